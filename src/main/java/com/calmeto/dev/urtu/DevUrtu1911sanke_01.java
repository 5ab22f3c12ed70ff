/*
 * Encodes and decodes the ASCII, CR-terminated, CRC-checked frames of one device type on top of
 * DevUrtu. Incoming data arrives in six segments. checkFormat4Segment checks each one by length
 * and CRC and test-parses its payload. format joins the six payloads into one 286-byte block, and
 * parse hands that block to a DevDataUrtu0951sanke. Outgoing frames come from fieldCtrl,
 * fieldCtrls and ctrlRead, which pick a builder by field id; each builder lays out letters, value
 * bytes, two zero CRC placeholders and a final 0x0D, then calls fillCrc, whose byte adjustment
 * matches checkCrc's. The class keeps no instance state; every field is a constant.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu1911sanke_01 extends DevUrtu {
	
	/**
	 * Framing bytes around each segment payload: one leading byte that the parsers and format
	 * skip, plus the two CRC bytes and one final byte that checkCrc leaves out by reading from
	 * position length-3.
	 */
	private static final int PREFIX_SUFFIX = 4;
	
	/**
	 * Payload lengths of the six segments in index order; index 4 uses SEG6_LEN and index 5 uses
	 * SEG9_LEN. Together they total 116+105+36+14+14+1 = 286, the block size that format builds
	 * and parse demands.
	 */
	private static final int SEG0_LEN = 116;
	
	private static final int SEG1_LEN = 105;
	
	private static final int SEG2_LEN = 36;
	
	private static final int SEG3_LEN = 14;
	
	private static final int SEG6_LEN = 14;
	
	private static final int SEG9_LEN = 1;
	
	@Override
	public int getCrcVal() {
		return 3;
	}

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		ArrayList<byte[]> le = new ArrayList<>();

		le.add(new byte[] {});
		le.add(new byte[] {});
		le.add(new byte[] {});
		le.add(new byte[] {});
		le.add(new byte[] {});
        le.add(new byte[] {});
        
		return le;
	}

	/**
	 * Every branch runs the same three steps: a length check, the CRC check, and a trial parse of
	 * the payload. The first step that fails returns false, with a debug log for the first two.
	 * Indices outside 0..5 fall through to false. For example, segIndex 2 needs a 40-byte frame
	 * with its CRC in bytes 37 and 38, and its payload dat[1..36] goes to parseSeg2.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] dat) {
		
		if (segIndex == 0) {
			// Segment 0 alone passes this step with a longer frame. parseSeg0 then gets
			// dat.length-4 as its payload length and returns null unless that is exactly 116, so
			// only 120-byte frames succeed. A longer frame fails after the CRC step with no length
			// log.
			if (dat.length < (SEG0_LEN + PREFIX_SUFFIX)) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
							pn, (SEG0_LEN + PREFIX_SUFFIX), dat.length);
				}
				
				return false;
			}
			
			// The CRC is checked before parsing, so parseUrtuSegment never sees a corrupt frame.
			if(!checkCrc(dat)) {
				if(Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(dat));
				}
				
				return false;
			}
			
			// Offset 1 skips the leading byte, and dat.length-4 drops that byte plus the three
			// trailing ones.
			UrtuSegmentVal segVal = parseSeg0(dat, 1, dat.length - 4);
			
			return segVal != null;
		} else if (segIndex == 1) {
			if (dat.length != (SEG1_LEN + PREFIX_SUFFIX)) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
							pn, (SEG1_LEN + PREFIX_SUFFIX), dat.length);
				}
				
				return false;
			}
			
			if(!checkCrc(dat)) {
				if(Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(dat));
				}
				
				return false;
			}
			
			// The constant equals dat.length-4 here, because the check above demands exactly 109
			// bytes.
			UrtuSegmentVal segVal = parseSeg1(dat, 1, SEG1_LEN);
			
			return segVal != null;
		} else if (segIndex == 2) {
			if (dat.length != (SEG2_LEN + PREFIX_SUFFIX)) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
							pn, (SEG2_LEN + PREFIX_SUFFIX), dat.length);
				}
				
				return false;
			}
			
			if(!checkCrc(dat)) {
				if(Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(dat));
				}
				
				return false;
			}
			
			UrtuSegmentVal segVal = parseSeg2(dat, 1, dat.length - 4);
			
			return segVal != null;
		} else if (segIndex == 3) {
			if (dat.length != (SEG3_LEN + PREFIX_SUFFIX)) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
							pn, (SEG3_LEN + PREFIX_SUFFIX), dat.length);
				}
				
				return false;
			}
			
			if(!checkCrc(dat)) {
				if(Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(dat));
				}
				
				return false;
			}
			
			UrtuSegmentVal segVal = parseSeg3(dat, 1, dat.length - 4);
			
			return segVal != null;
		} else if (segIndex == 4) {
			// Index 4 is measured against SEG6_LEN, and parseSeg6 tags its result as segment 4 for
			// parseUrtuSegment.
			if (dat.length != (SEG6_LEN + PREFIX_SUFFIX)) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
							pn, (SEG6_LEN + PREFIX_SUFFIX), dat.length);
				}
				
				return false;
			}
			
			if(!checkCrc(dat)) {
				if(Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(dat));
				}
				
				return false;
			}
			
			UrtuSegmentVal segVal = parseSeg6(dat, 1, SEG6_LEN);
			
			return segVal != null;
		} else if (segIndex == 5) {
			// Index 5 is a 5-byte frame whose single payload byte sits at dat[1].
			if (dat.length != (SEG9_LEN + PREFIX_SUFFIX)) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
							pn, (SEG9_LEN + PREFIX_SUFFIX), dat.length);
				}
				
				return false;
			}
			
			if(!checkCrc(dat)) {
				if(Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(dat));
				}
				
				return false;
			}
			
			UrtuSegmentVal segVal = parseSeg9(dat, 1, SEG9_LEN);
			
			return segVal != null;
		}
		
		return false;
	}


	/**
	 * Copies the payload, then returns null on a length mismatch; otherwise it returns
	 * parseUrtuSegment's result for segment number 0. Copying before the check stays in bounds
	 * because the caller passes off 1 and len = dat.length-4.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int off, int len) {
		byte[] segBts = new byte[len];
		System.arraycopy(dat, off, segBts, 0, len);
		
		if (len != SEG0_LEN) {
			return null;
		}
		
		return parseUrtuSegment(0, segBts);
	}

	private final UrtuSegmentVal parseSeg1(byte[] dat, int off, int len) {
		byte[] segBts = new byte[len];
		System.arraycopy(dat, off, segBts, 0, len);
		
		if (len != SEG1_LEN) {
			return null;
		}
		
		return parseUrtuSegment(1, segBts);
	}

	private final UrtuSegmentVal parseSeg2(byte[] dat, int off, int len) {
		byte[] segBts = new byte[len];
		System.arraycopy(dat, off, segBts, 0, len);
		
		if (len != SEG2_LEN) {
			return null;
		}
		
		return parseUrtuSegment(2, segBts);
	}

	private final UrtuSegmentVal parseSeg3(byte[] dat, int off, int len) {
		byte[] segBts = new byte[len];
		System.arraycopy(dat, off, segBts, 0, len);
		
		if (len != SEG3_LEN) {
			return null;
		}
		
		return parseUrtuSegment(3, segBts);
	}

	/**
	 * The segment number given to parseUrtuSegment is 4, not 6, keeping it in step with segIndex
	 * in checkFormat4Segment.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] dat, int off, int len) {
		byte[] segBts = new byte[len];
		System.arraycopy(dat, off, segBts, 0, len);
		
		if (len != SEG6_LEN) {
			return null;
		}
		
		return parseUrtuSegment(4, segBts);
	}

	/**
	 * The segment number given to parseUrtuSegment is 5, matching segIndex 5.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] dat, int off, int len) {
		byte[] segBts = new byte[len];
		System.arraycopy(dat, off, segBts, 0, len);
		
		if (len != SEG9_LEN) {
			return null;
		}
		
		return parseUrtuSegment(5, segBts);
	}

	@Override
	public byte[] format(ArrayList<byte[]> segs) {
		byte[] pdu = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG6_LEN + SEG9_LEN];
		
		System.arraycopy(segs.get(0), 1, pdu, 0, SEG0_LEN);
		
		System.arraycopy(segs.get(1), 1, pdu, SEG0_LEN, SEG1_LEN);
		
		System.arraycopy(segs.get(2), 1, pdu, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		
		System.arraycopy(segs.get(3), 1, pdu, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		
		System.arraycopy(segs.get(4), 1, pdu, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG6_LEN);
		
		System.arraycopy(segs.get(5), 1, pdu, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG6_LEN, SEG9_LEN);
		
		return pdu;
	}

	@Override
	public DevData parse(byte[] dat) {
		// Only a block of exactly 286 bytes, the size format produces, is accepted.
		if(dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG6_LEN + SEG9_LEN) {
			return null;
		}
		
		DevDataUrtu0951sanke devData = new DevDataUrtu0951sanke(this, dat);
		
		// The result is discarded, and null is returned, when parseUrtuSegments reports failure.
		return devData.parseUrtuSegments(dat) ? devData : null;
	}
	
	/**
	 * Passes crc16 offset 0 and count length-3, so the CRC covers everything ahead of the two CRC
	 * bytes. It applies the same adjustment as fillCrc, then compares against the two bytes at
	 * length-3. For a 40-byte segment, bytes 0..36 are covered, bytes 37 and 38 are compared, and
	 * byte 39 plays no part.
	 */
	public final boolean checkCrc(byte[] pdu) {
		byte[] crcBts = Net.short2byte(Crypto.crc16(pdu, 0, pdu.length-3));
		
		// CRC bytes that collide with '(', CR or LF are shifted by one
		for (int i = 0; i < crcBts.length; i++) {
			if(crcBts[i] == 0x28 || crcBts[i] == 0x0d || crcBts[i] == 0x0a) {
				crcBts[i]++;
			}
		}
		
		// Both sides are decoded with the same Net.byte2short call, so byte order cannot cause a
		// mismatch.
		int crcRecv = Net.byte2short(pdu, pdu.length-3);
		int crcNeed = Net.byte2short(crcBts, 0);
		
		return crcRecv == crcNeed;
	}
	
	/**
	 * Writes the CRC into the array in place and returns that same array. The caller must leave
	 * two placeholder bytes just before the final byte. For an 8-byte frame, the CRC covers bytes
	 * 0..4 and lands in bytes 5 and 6, and the 0x0D at byte 7 is kept.
	 */
	public final static byte[] fillCrc(byte[] pdu) {
		byte[] crcBts = Net.short2byte(Crypto.crc16(pdu, 0, pdu.length-3));
		
		// This adjustment must stay identical to the one in checkCrc, or frames built here would
		// fail the check done here. For example, a CRC byte of 0x0D is sent as 0x0E.
		for (int i = 0; i < crcBts.length; i++) {
			if(crcBts[i] == 0x28 || crcBts[i] == 0x0d || crcBts[i] == 0x0a) {
				crcBts[i]++;
			}
		}
		
		System.arraycopy(crcBts, 0, pdu, pdu.length-3, 2);
		
		return pdu;
	}
	
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String fid, byte[] val) {
		byte[] cmd = null;
		
		if("bse_output_source_priority".equals(fid)) {
			cmd = ctrl_bse_output_source_priority(pn, devAddr, fid, val);
		} else if("bat_battery_type".equals(fid)) {
			cmd = ctrl_bat_battery_type(pn, devAddr, fid, val);
		} else if("gd_bse_output_frequency".equals(fid)) {
			cmd = ctrl_gd_bse_output_frequency(pn, devAddr, fid, val);
		} else if("bat_max_charging_current".equals(fid)) {
			cmd = ctrl_bat_max_charging_current(pn, devAddr, fid, val);
		} else if("bat_ac_charging_current".equals(fid)) {
			cmd = ctrl_bat_ac_charging_current(pn, devAddr, fid, val);
		} else if("bat_battery_cut_off_voltage".equals(fid)) {
			cmd = ctrl_bat_battery_cut_off_voltage(pn, devAddr, fid, val);
		} else if("bat_charging_bulk_voltage".equals(fid)) {
			cmd = ctrl_bat_charging_bulk_voltage(pn, devAddr, fid, val);
		} else if("bat_charging_float_voltage".equals(fid)) {
			cmd = ctrl_bat_charging_float_voltage(pn, devAddr, fid, val);
		} else if("bat_restore_default_settings".equals(fid)) {
			cmd = ctrl_bat_restore_default_settings(pn, devAddr, fid, val);
		}
		
		if(cmd == null) {
			if(Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
						pn, devAddr, fid, Net.byte2HexStrSpace(val));
			}
			
			return null;
		}
		
		if(Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s",
					pn, devAddr, fid, Net.byte2HexStrSpace(val));
		}
		
		return cmd;
	}
	
	@Override
	public List<byte[]> fieldCtrls(String pn, byte devAddr, String fid, byte[] val) {
		List<byte[]> cmds = null;
		
		if("bat_charging_source_cmds".equals(fid)) {
			cmds = ctrl_bat_charging_source_cmds(pn, devAddr, fid, val);			
		}
		
		if(cmds == null) {
			if(Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
						pn, devAddr, fid, Net.byte2HexStrSpace(val));
			}
			
			return null;
		}
		
		if(Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s",
					pn, devAddr, fid, Net.byte2HexStrSpace(val));
		}
		
		return cmds;
	}
	
	private List<byte[]> ctrl_bat_charging_source_cmds(String pn, byte devAddr,
			String fid, byte[] val) {
		List<byte[]> cmds = new ArrayList<>();
		
		byte[] cmd0 = Net.hex2bytesSpace("");
		fillCrc(cmd0);
		cmds.add(cmd0);
		
		// Layout: three letters, then val[0] and val[1], then CRC placeholders at 5 and 6 filled
		// by fillCrc, then CR at 7. A val shorter than two bytes throws
		// ArrayIndexOutOfBoundsException.
		byte[] cmd1 = new byte[8];
		int ix = 0;
		cmd1[ix++] = 'P';
		cmd1[ix++] = 'C';
		cmd1[ix++] = 'P';
		cmd1[ix++] = val[0];
		cmd1[ix++] = val[1];
		cmd1[ix++] = 0x00;
		cmd1[ix++] = 0x00;
		cmd1[ix++] = 0x0D;
		fillCrc(cmd1);
		cmds.add(cmd1);
		
		return cmds;
	}

	/**
	 * Same 8-byte layout as the second charging-source frame, with letters POP. Value bytes beyond
	 * the first two are ignored.
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devAddr,
			String fid, byte[] val) {
		byte[] cmd = new byte[8];
		int ix = 0;
		cmd[ix++] = 'P';
		cmd[ix++] = 'O';
		cmd[ix++] = 'P';
		cmd[ix++] = val[0];
		cmd[ix++] = val[1];
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x0D;
		
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Same 8-byte layout with letters PBT.
	 */
	private byte[] ctrl_bat_battery_type(String pn, byte devAddr,
			String fid, byte[] val) {
		byte[] cmd = new byte[8];
		int ix = 0;
		cmd[ix++] = 'P';
		cmd[ix++] = 'B';
		cmd[ix++] = 'T';
		cmd[ix++] = val[0];
		cmd[ix++] = val[1];
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x0D;
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr,
			String fid, byte[] val) {
		// A 6-byte frame: one letter, two value bytes, the CRC at 3 and 4, and CR at 5.
		byte[] cmd = new byte[6];
		int ix = 0;
		cmd[ix++] = 'F';
		cmd[ix++] = val[0];
		cmd[ix++] = val[1];
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x0D;
		
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Accepts 2- to 4-byte values; any other length returns null. A 2-byte value gets a '0' pad,
	 * so the 2- and 3-byte cases both give 12 bytes with the CRC at 9 and 10. For example, '6','0'
	 * becomes MNCHGC060. A 4-byte value gives a 13-byte frame.
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devAddr,
			String fid, byte[] val) {
		if(val.length < 2 || val.length > 4) {
			return null;
		}
		
		byte[] cmd;
		
		if(val.length == 2) {
			cmd = new byte[12]; // MNCHGC0nn
			
			int ix = 0;
			cmd[ix++] = 'M';
			cmd[ix++] = 'N';
			cmd[ix++] = 'C';
			cmd[ix++] = 'H';
			cmd[ix++] = 'G';
			cmd[ix++] = 'C';
			cmd[ix++] = '0';
			cmd[ix++] = val[0];
			cmd[ix++] = val[1];
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x0D;
		} else if(val.length == 3) {
			cmd = new byte[12]; // MNCHGCnnn
			
			int ix = 0;
			cmd[ix++] = 'M';
			cmd[ix++] = 'N';
			cmd[ix++] = 'C';
			cmd[ix++] = 'H';
			cmd[ix++] = 'G';
			cmd[ix++] = 'C';
			cmd[ix++] = val[0];
			cmd[ix++] = val[1];
			cmd[ix++] = val[2];
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x0D;
		} else {
			cmd = new byte[13]; // MNCHGCnnnn
			
			int ix = 0;
			cmd[ix++] = 'M';
			cmd[ix++] = 'N';
			cmd[ix++] = 'C';
			cmd[ix++] = 'H';
			cmd[ix++] = 'G';
			cmd[ix++] = 'C';
			cmd[ix++] = val[0];
			cmd[ix++] = val[1];
			cmd[ix++] = val[2];
			cmd[ix++] = val[3];
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x0D;
		}
		
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Same length rules and frame sizes as ctrl_bat_max_charging_current, with the prefix MUCHGC.
	 */
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devAddr,
			String fid, byte[] val) {
		if(val.length < 2 || val.length > 4) {
			return null;
		}
		
		byte[] cmd;
		
		if(val.length == 2) {
			cmd = new byte[12]; // MUCHGC0nn
			
			int ix = 0;
			cmd[ix++] = 'M';
			cmd[ix++] = 'U';
			cmd[ix++] = 'C';
			cmd[ix++] = 'H';
			cmd[ix++] = 'G';
			cmd[ix++] = 'C';
			cmd[ix++] = '0';
			cmd[ix++] = val[0];
			cmd[ix++] = val[1];
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x0D;
		} else if(val.length == 3) {
			cmd = new byte[12]; // MUCHGCnnn
			
			int ix = 0;
			cmd[ix++] = 'M';
			cmd[ix++] = 'U';
			cmd[ix++] = 'C';
			cmd[ix++] = 'H';
			cmd[ix++] = 'G';
			cmd[ix++] = 'C';
			cmd[ix++] = val[0];
			cmd[ix++] = val[1];
			cmd[ix++] = val[2];
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x0D;
		} else {
			cmd = new byte[13]; // MUCHGCnnnn
			
			int ix = 0;
			cmd[ix++] = 'M';
			cmd[ix++] = 'U';
			cmd[ix++] = 'C';
			cmd[ix++] = 'H';
			cmd[ix++] = 'G';
			cmd[ix++] = 'C';
			cmd[ix++] = val[0];
			cmd[ix++] = val[1];
			cmd[ix++] = val[2];
			cmd[ix++] = val[3];
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x0D;
		}
		
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * For 2 or 3 bytes, only val[0] and val[1] are sent, followed by ".0", so '4','4' becomes
	 * PSDV44.0. Four bytes are copied verbatim, so "42.5" becomes PSDV42.5. Both cases give 11
	 * bytes, with the CRC at 8 and 9 and CR at 10.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devAddr,
			String fid, byte[] val) {
		if(val.length < 2 || val.length > 4) {
			return null;
		}
		
		byte[] cmd;
		
		if(val.length == 2 || val.length == 3) {
			cmd = new byte[11]; // PSDV00.0
			
			int ix = 0;
			cmd[ix++] = 'P';
			cmd[ix++] = 'S';
			cmd[ix++] = 'D';
			cmd[ix++] = 'V';
			cmd[ix++] = val[0];
			cmd[ix++] = val[1];
			cmd[ix++] = '.';
			cmd[ix++] = '0';
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x0D;
		} else if(val.length == 4) {
			cmd = new byte[11]; //PSDV00.0
			
			int ix = 0;
			cmd[ix++] = 'P';
			cmd[ix++] = 'S';
			cmd[ix++] = 'D';
			cmd[ix++] = 'V';
			cmd[ix++] = val[0];
			cmd[ix++] = val[1];
			cmd[ix++] = val[2];
			cmd[ix++] = val[3];
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x0D;
		} else {
			return null;
		}
		
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Same length handling and 11-byte layout as ctrl_bat_battery_cut_off_voltage, with the prefix
	 * PCVV.
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devAddr,
			String fid, byte[] val) {
		if(val.length < 2 || val.length > 4) {
			return null;
		}
		
		byte[] cmd;
		
		if(val.length == 2 || val.length == 3) {
			cmd = new byte[11]; // PCVV00.0
			
			int ix = 0;
			cmd[ix++] = 'P';
			cmd[ix++] = 'C';
			cmd[ix++] = 'V';
			cmd[ix++] = 'V';
			cmd[ix++] = val[0];
			cmd[ix++] = val[1];
			cmd[ix++] = '.';
			cmd[ix++] = '0';
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x0D;
		} else if(val.length == 4) {
			cmd = new byte[11]; //PCVV00.0
			
			int ix = 0;
			cmd[ix++] = 'P';
			cmd[ix++] = 'C';
			cmd[ix++] = 'V';
			cmd[ix++] = 'V';
			cmd[ix++] = val[0];
			cmd[ix++] = val[1];
			cmd[ix++] = val[2];
			cmd[ix++] = val[3];
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x0D;
		} else {
			return null;
		}
		
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Same length handling and 11-byte layout as ctrl_bat_battery_cut_off_voltage, with the prefix
	 * PBFT.
	 */
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devAddr,
			String fid, byte[] val) {
		if(val.length < 2 || val.length > 4) {
			return null;
		}
		
		byte[] cmd;
		
		if(val.length == 2 || val.length == 3) {
			cmd = new byte[11]; // PBFT00.0
			
			int ix = 0;
			cmd[ix++] = 'P';
			cmd[ix++] = 'B';
			cmd[ix++] = 'F';
			cmd[ix++] = 'T';
			cmd[ix++] = val[0];
			cmd[ix++] = val[1];
			cmd[ix++] = '.';
			cmd[ix++] = '0';
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x0D;
		} else if(val.length == 4) {
			cmd = new byte[11]; //PBFT00.0
			
			int ix = 0;
			cmd[ix++] = 'P';
			cmd[ix++] = 'B';
			cmd[ix++] = 'F';
			cmd[ix++] = 'T';
			cmd[ix++] = val[0];
			cmd[ix++] = val[1];
			cmd[ix++] = val[2];
			cmd[ix++] = val[3];
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x00;
			cmd[ix++] = 0x0D;
		} else {
			return null;
		}
		
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * A 5-byte frame with the CRC at 2 and 3 and CR at 4. val is never read, so it may be empty.
	 */
	private byte[] ctrl_bat_restore_default_settings(String pn, byte devAddr,
			String fid, byte[] val) { //PF....
		byte[] cmd = new byte[5];
		int ix = 0;
		cmd[ix++] = 'P';
		cmd[ix++] = 'F';
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x0D;
		
		fillCrc(cmd);
		return cmd;
	}

	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String fid) {
		byte[] cmd = null;
		
		if("bse_output_source_priority".equals(fid)) {
			cmd = read_bse_output_source_priority(pn, devAddr, fid);
		} else if("bat_charging_source_cmds".equals(fid)) {
			cmd = read_bat_charging_source_cmds(pn, devAddr, fid);
		} else if("bat_battery_type".equals(fid)) {
			cmd = read_bat_battery_type(pn, devAddr, fid);
		} else if("gd_bse_output_frequency".equals(fid)) {
			cmd = read_gd_bse_output_frequency(pn, devAddr, fid);
		} else if("bat_max_charging_current".equals(fid)) {
			cmd = read_bat_max_charging_current(pn, devAddr, fid);
		} else if("bat_ac_charging_current".equals(fid)) {
			cmd = read_bat_ac_charging_current(pn, devAddr, fid);
		} else if("bat_battery_cut_off_voltage".equals(fid)) {
			cmd = read_bat_battery_cut_off_voltage(pn, devAddr, fid);
		} else if("bat_charging_bulk_voltage".equals(fid)) {
			cmd = read_bat_charging_bulk_voltage(pn, devAddr, fid);
		} else if("bat_charging_float_voltage".equals(fid)) {
			cmd = read_bat_charging_float_voltage(pn, devAddr, fid);
		}
		
		if(cmd == null) {
			if(Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s",
						pn, devAddr, fid);
			}
			
			return null;
		}
		
		if(Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s",
					pn, devAddr, fid);
		}
		
		return cmd;
	}
	
	/**
	 * Each read builder below produces the same 8-byte query QPIRI, with the CRC at 5 and 6 and CR
	 * at 7. The field id only decides whether a frame is made, and changing one builder leaves the
	 * others unchanged.
	 */
	private byte[] read_bse_output_source_priority(String pn, byte devAddr,
			String fid) {
		byte[] cmd = new byte[8];
		int ix = 0;
		cmd[ix++] = 'Q';
		cmd[ix++] = 'P';
		cmd[ix++] = 'I';
		cmd[ix++] = 'R';
		cmd[ix++] = 'I';
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x0D;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	/**
	 * Same query frame as read_bse_output_source_priority.
	 */
	private byte[] read_bat_charging_source_cmds(String pn, byte devAddr,
			String fid) {
		byte[] cmd = new byte[8];
		int ix = 0;
		cmd[ix++] = 'Q';
		cmd[ix++] = 'P';
		cmd[ix++] = 'I';
		cmd[ix++] = 'R';
		cmd[ix++] = 'I';
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x0D;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	private byte[] read_bat_battery_type(String pn, byte devAddr,
			String fid) {
		byte[] cmd = new byte[8];
		int ix = 0;
		cmd[ix++] = 'Q';
		cmd[ix++] = 'P';
		cmd[ix++] = 'I';
		cmd[ix++] = 'R';
		cmd[ix++] = 'I';
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x0D;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	private byte[] read_gd_bse_output_frequency(String pn, byte devAddr,
			String fid) {
		byte[] cmd = new byte[8];
		int ix = 0;
		cmd[ix++] = 'Q';
		cmd[ix++] = 'P';
		cmd[ix++] = 'I';
		cmd[ix++] = 'R';
		cmd[ix++] = 'I';
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x0D;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	/**
	 * Same query frame as read_bse_output_source_priority.
	 */
	private byte[] read_bat_max_charging_current(String pn, byte devAddr,
			String fid) {
		byte[] cmd =  new byte[8];
		int ix = 0;
		cmd[ix++] = 'Q';
		cmd[ix++] = 'P';
		cmd[ix++] = 'I';
		cmd[ix++] = 'R';
		cmd[ix++] = 'I';
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x0D;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	private byte[] read_bat_ac_charging_current(String pn, byte devAddr,
			String fid) {
		byte[] cmd =  new byte[8];
		int ix = 0;
		cmd[ix++] = 'Q';
		cmd[ix++] = 'P';
		cmd[ix++] = 'I';
		cmd[ix++] = 'R';
		cmd[ix++] = 'I';
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x0D;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	/**
	 * Same query frame as read_bse_output_source_priority.
	 */
	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devAddr,
			String fid) {
		byte[] cmd =  new byte[8];
		int ix = 0;
		cmd[ix++] = 'Q';
		cmd[ix++] = 'P';
		cmd[ix++] = 'I';
		cmd[ix++] = 'R';
		cmd[ix++] = 'I';
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x0D;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	private byte[] read_bat_charging_bulk_voltage(String pn, byte devAddr,
			String fid) {
		byte[] cmd =  new byte[8];
		int ix = 0;
		cmd[ix++] = 'Q';
		cmd[ix++] = 'P';
		cmd[ix++] = 'I';
		cmd[ix++] = 'R';
		cmd[ix++] = 'I';
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x0D;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
	/**
	 * Same query frame as read_bse_output_source_priority.
	 */
	private byte[] read_bat_charging_float_voltage(String pn, byte devAddr,
			String fid) {
		byte[] cmd =  new byte[8];
		int ix = 0;
		cmd[ix++] = 'Q';
		cmd[ix++] = 'P';
		cmd[ix++] = 'I';
		cmd[ix++] = 'R';
		cmd[ix++] = 'I';
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x00;
		cmd[ix++] = 0x0D;
		
		fillCrc(cmd);
		
		return cmd;
	}
	
}
