/*
 * Validates, merges and decodes the five reply segments of one device type, and builds the ASCII
 * command frames used to read and change its settings. On the read path, checkFormat4Segment vets
 * each raw reply by index. It checks the length first, then the CRC, then does a trial parse of
 * the payload. format then joins the five payloads into one 301-byte record, which parse turns
 * into a DevDataUrtu1980. On the write path, fieldCtrl and ctrlRead pick a builder by item id.
 * Each builder lays out the command bytes, reserves two CRC bytes and a trailing 0x0d. fillCrc
 * then fills in the CRC, using the same checksum-and-escape rule that checkCrc applies to replies.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * A received segment is one leading byte, then the payload, then two CRC bytes, then one trailing
 * byte. That is why every payload is read from offset 1 and sized as the frame length minus
 * PREFIX_SUFFIX.
 */
public class DevUrtu1980 extends DevUrtu {
	/**
	 * Payload sizes of the five segments in index order: rating info, status, mode, warnings and
	 * PV. Their sum (94+106+1+31+69 = 301) is the record length that format builds and parse
	 * requires.
	 */
	private static final int RAT_LEN = 94;
	/**
	 * The shorter accepted rating payload, one byte under RAT_LEN. format and parseRatingInfo
	 * insert 0x30 at payload position 67 so both variants end up 94 bytes long.
	 */
	private static final int RAT_LEN1 = 93;
	private static final int DAT_LEN = 106;
	private static final int MOD_LEN = 1;
	private static final int WAR_LEN = 31;
	private static final int PV_LEN = 69;

	/**
	 * Frame overhead around each payload: 1 leading byte, 2 CRC bytes and 1 trailing byte.
	 */
	private static final int PREFIX_SUFFIX = 4;

	/**
	 * Returns one entry per segment index 0..4, in the order checkFormat4Segment and format
	 * expect. Each entry here is an empty array.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String prodPn, byte devAddr) {
		ArrayList<byte[]> cmds = new ArrayList<>();
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		return cmds;
	}

	/**
	 * Returns true only when the segment at idx has an accepted length, a matching CRC and a
	 * payload that the matching parseXxx accepts. The length test runs first because checkCrc
	 * reads at dat.length - 3 and needs at least three bytes.
	 */
	@Override
	public boolean checkFormat4Segment(String prodPn, int idx, byte[] dat) {

		if (idx == 0) {

			// Rating frames must be exactly 98 or 97 bytes long, that is a 94- or 93-byte payload
			// plus 4.
			if (dat.length != RAT_LEN + PREFIX_SUFFIX && dat.length != RAT_LEN1 + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", prodPn, idx, dat.length,
							Net.byte2HexStrSpace(dat));
				return false;
			}
			
			// Reached only after the length test, so checkCrc has enough bytes to locate the CRC
			// pair.
			if(!checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", prodPn, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			// The payload length passed here is 94 or 93. The 93 case gets padded inside
			// parseRatingInfo.
			if (parseRatingInfo(dat, 1, dat.length - PREFIX_SUFFIX) == null)
				return false;

		} else if (idx == 1) {//QPIGS

			// The status frame must be exactly 110 bytes.
			if (dat.length != DAT_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", prodPn, idx, dat.length,
							Net.byte2HexStrSpace(dat));
				return false;
			}
			
			if(!checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", prodPn, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			// The trial parse only decides acceptance. Its result is dropped, and decoding happens
			// again in parse after format.
			if (parseDat(dat, 1, DAT_LEN) == null)
				return false;

		} else if (idx == 2) {//QMOD

			if (dat.length != MOD_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", prodPn, idx, dat.length,
							Net.byte2HexStrSpace(dat));
				return false;
			}
			
			if(!checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", prodPn, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			if (parseMod(dat, 1, MOD_LEN) == null)
				return false;

		} else if (idx == 3) {//QPIWS

			// Here, and for PV below, the length test is a minimum. Longer frames pass, and only
			// the first WAR_LEN bytes after the lead byte are parsed. The CRC is still taken at
			// the real end of the frame.
			if (dat.length < WAR_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", prodPn, idx, dat.length,
							Net.byte2HexStrSpace(dat));
				return false;
			}
			
			if(!checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", prodPn, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			// For example, a 40-byte warning frame passes the 35-byte minimum, and its payload is
			// taken from bytes 1..31.
			if (parseWar(dat, 1, WAR_LEN) == null)
				return false;

		} else if (idx == 4) {//PV

			if (dat.length < PV_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", prodPn, idx, dat.length,
							Net.byte2HexStrSpace(dat));
				return false;
			}
			
			if(!checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", prodPn, Net.byte2HexStrSpace(dat));
				return false;
			}

			if (parsePV(dat, 1, PV_LEN) == null)
				return false;

		}
		else {
			// Any index outside 0..4 is rejected without logging.
			return false;
		}

		return true;
	}

	/**
	 * Expects segs in index order 0..4, each already accepted by checkFormat4Segment. It copies
	 * each payload, skipping the lead byte, into a 301-byte record. Rating info starts at 0,
	 * status at 94, mode at 200, warnings at 201 and PV at 232.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segs) {//rating info may be 93 or 94 bytes

		// 94 + 106 + 1 + 31 + 69 = 301, the exact length parse requires.
		byte[] ret = new byte[94 + 106 + 1 + 31 + 69];
		
		// A 97-byte rating frame carries a 93-byte payload. It is widened to 94 so that every
		// later field keeps the same offset in the record.
		if((segs.get(0).length - PREFIX_SUFFIX) == RAT_LEN1) {//查看segs.get(0)长度
			byte[] rat0 = new byte[RAT_LEN];
			// Payload bytes 0..66 (frame bytes 1..67) are copied unchanged, 0x30 is written at
			// position 67, and payload bytes 67..92 (frame bytes 68..93) move up one place to
			// 68..93.
			System.arraycopy(segs.get(0), 1, rat0, 0, 67);
			rat0[67] = 0x30;//加0
			System.arraycopy(segs.get(0), 68, rat0, 68, 26);
			System.arraycopy(rat0, 0, ret, 0, RAT_LEN);			
		}else {
			System.arraycopy(segs.get(0), 1, ret, 0, RAT_LEN);
		}
				
		// The status, mode, warning and PV payloads follow back to back. Each destination offset
		// is the sum of the preceding lengths.
		System.arraycopy(segs.get(1), 1, ret, RAT_LEN, DAT_LEN);
		
		System.arraycopy(segs.get(2), 1, ret, RAT_LEN + DAT_LEN, MOD_LEN);
		
		System.arraycopy(segs.get(3), 1, ret, RAT_LEN + DAT_LEN + MOD_LEN, WAR_LEN);

		System.arraycopy(segs.get(4), 1, ret, RAT_LEN + DAT_LEN + MOD_LEN + WAR_LEN, PV_LEN);
		
		return ret;
	}

	/**
	 * Returns null unless dat is exactly the 301-byte record from format and
	 * DevDataUrtu1980.parseUrtuSegments accepts it.
	 */
	@Override
	public DevData parse(byte[] dat) {
		// A record of any other length, such as one built from a 93-byte rating payload without
		// padding, is rejected before any decoding.
		if (dat.length != (RAT_LEN + DAT_LEN + MOD_LEN + WAR_LEN + PV_LEN))
			return null;

		DevDataUrtu1980 devDataUrtu1980 = new DevDataUrtu1980(this, dat);
		if (devDataUrtu1980.parseUrtuSegments(dat))
			return devDataUrtu1980;
		else
			return null;
	}

	/**
	 * Normalises the rating payload to 94 bytes and hands it to parseUrtuSegment as slot 0. A null
	 * return means the payload is rejected.
	 */
	private final UrtuSegmentVal parseRatingInfo(byte[] dat, int offset, int len) {
		byte[] rat = new byte[RAT_LEN];

		// For a 93-byte payload: offset bytes 0..66 go to rat[0..66], rat[67] becomes 0x30, and
		// the remaining 26 bytes are read from frame index 68 into rat[68..93]. That source index
		// equals offset + 67 when offset is 1, which is how checkFormat4Segment calls it. len is
		// then bumped to 94.
		if(len == RAT_LEN1) {
			System.arraycopy(dat, offset, rat, 0, 67);//加0
			rat[67] = 0x30;
			System.arraycopy(dat, 68, rat, 68, len-67);
			len++;
		}else {//distinguish rating info
			System.arraycopy(dat, offset, rat, 0, len);
		}

		// After padding, the only length that reaches parseUrtuSegment is 94.
		if (len != RAT_LEN)
			return null;

		return parseUrtuSegment(0, rat);
		
	}

	/**
	 * Copies the status payload and parses it as slot 1. The mode, warning and PV helpers below
	 * follow the same pattern for slots 2, 3 and 4.
	 */
	private final UrtuSegmentVal parseDat(byte[] dat, int offset, int len) {

		byte[] da = new byte[len];
		System.arraycopy(dat, offset, da, 0, len);

		// The copy happens before this check, so len must not run past dat. Callers pass the fixed
		// constant, so the check passes for them.
		if (len != DAT_LEN)
			return null;

		return parseUrtuSegment(1, da);
	}

	private final UrtuSegmentVal parseMod(byte[] dat, int offset, int len) {

		byte[] mod = new byte[len];
		System.arraycopy(dat, offset, mod, 0, len);

		if (len != MOD_LEN)
			return null;

		return parseUrtuSegment(2, mod);
	}

	private final UrtuSegmentVal parseWar(byte[] dat, int offset, int len) {

		byte[] war = new byte[len];
		System.arraycopy(dat, offset, war, 0, len);

		if (len != WAR_LEN)
			return null;

		return parseUrtuSegment(3, war);
	}
	
	private final UrtuSegmentVal parsePV(byte[] dat, int offset, int len) {

		byte[] pv = new byte[len];
		System.arraycopy(dat, offset, pv, 0, len);

		if (len != PV_LEN)
			return null;

		return parseUrtuSegment(4, pv);
	}

	/**
	 * Recomputes CRC-16 over every byte except the last three, escapes it like fillCrc, and
	 * compares it with the two bytes stored at dat.length - 3. The trailing byte is excluded from
	 * both.
	 */
	public final boolean checkCrc(byte[] dat) {
		// For a 110-byte status frame, the CRC covers bytes 0..106 and is compared against bytes
		// 107..108.
		byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));

		// A CRC byte equal to 0x28, 0x0d or 0x0a is raised by one, so that 0x0d becomes 0x0e. This
		// keeps the checksum from matching the 0x0d that ends each command. Sender and receiver
		// must escape alike, or valid frames fail here.
		for (int i = 0; i < crc.length; i++) {// crc转义
			if (crc[i] == 0x28 || crc[i] == 0x0d || crc[i] == 0x0a)
				crc[i]++;
		}

		// Both sides pass through the same byte2short conversion, so the stored pair must equal
		// the escaped computed pair byte for byte.
		return Net.byte2short(dat, dat.length - 3) == Net.byte2short(crc, 0);
	}
	
	/**
	 * Writes the escaped CRC of bytes 0..length-4 into positions length-3 and length-2 of the same
	 * array, then returns that array. Callers must size the array so that those two slots plus the
	 * final 0x0d follow the payload.
	 */
	public static final byte[] fillCrc(byte[] dat) {

		byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));

		for (int i = 0; i < crc.length; i++) {//	crc转义
			if (crc[i] == 0x28 || crc[i] == 0x0d || crc[i] == 0x0a)
				crc[i]++;
		}

		// Overwrites the two zero bytes the builders left before the trailing 0x0d. For an 8-byte
		// read command, that is bytes 5 and 6.
		System.arraycopy(crc, 0, dat, dat.length - 3, 2);

		return dat;
	}
	
	//|------------------------------------------------------------写操作------------------------------------------------------------|

		@Override
		public byte[] fieldCtrl(String prodPn, byte devAddr, String itemid, byte[] writeCmd) {//control用户传进来的参数  控制写过程
			// Dispatches on itemid to a builder that turns the caller's ASCII value bytes in
			// writeCmd into a complete command frame. It returns null, with an error log, when the
			// id is unknown or when the builder rejects the length of writeCmd.
			byte[] ret = null;
			if ("bse_output_source_priority".equals(itemid)) {
				ret = ctrl_bse_output_source_priority(prodPn, devAddr, itemid, writeCmd);
			}else if ("bse_ac_input_range".equals(itemid)) {//input voltage range
				ret = ctrl_bse_ac_input_range(prodPn, devAddr, itemid, writeCmd);
			}else if ("gd_bse_input_voltage".equals(itemid)) {
				ret = ctrl_gd_bse_input_voltage(prodPn, devAddr, itemid, writeCmd);//投入输入电压
			}else if ("gd_bse_output_frequency".equals(itemid)) {
				ret = ctrl_gd_bse_output_frequency(prodPn, devAddr, itemid, writeCmd);
			}else if ("bat_battery_type".equals(itemid)) {
				ret = ctrl_bat_battery_type(prodPn, devAddr, itemid, writeCmd);
			}else if ("bat_battery_cut_off_voltage".equals(itemid)) {
				ret = ctrl_bat_battery_cut_off_voltage(prodPn, devAddr, itemid, writeCmd);
			}else if ("bat_charging_bulk_voltage".equals(itemid)) {
				ret = ctrl_bat_charging_bulk_voltage(prodPn, devAddr, itemid, writeCmd);
			}else if ("bat_charging_float_voltage".equals(itemid)) {
				ret = ctrl_bat_charging_float_voltage(prodPn, devAddr, itemid, writeCmd);
			}else if ("bat_max_charging_current".equals(itemid)) {
				ret = ctrl_bat_max_charging_current(prodPn, devAddr, itemid, writeCmd);
			}else if ("bat_ac_charging_current".equals(itemid)) {
				ret = ctrl_bat_ac_charging_current(prodPn, devAddr, itemid, writeCmd);
			}else if ("bat_battery_charging_voltage".equals(itemid)) {
				ret = ctrl_bat_battery_charging_voltage(prodPn, devAddr, itemid, writeCmd);
			}else if ("bat_battery_dischargevoltage".equals(itemid)) {
				ret = ctrl_bat_battery_dischargevoltage(prodPn, devAddr, itemid, writeCmd);
			}else if ("bse_system_time".equals(itemid)) {
				ret = ctrl_bse_system_time(prodPn, devAddr, itemid, writeCmd);
			}else if ("".equals(itemid)) {
				ret = ctrl_bse_powr_cltr(prodPn, devAddr, itemid, writeCmd);
			} 		
			else {
				if (Log.isError())
					Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", prodPn, devAddr,
							itemid, Net.byte2HexStrSpace(writeCmd));
				return null;
			}
			// Builders with length checks return null for writeCmd outside their accepted sizes.
			// This branch reports those cases the same way as an unknown id.
			if (ret == null) {
				if (Log.isError())
					Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", prodPn, devAddr,
							itemid, Net.byte2HexStrSpace(writeCmd));
				return null;
			}
			if (Log.isDebug())
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", prodPn, devAddr, itemid, Net.byte2HexStrSpace(writeCmd));
			return ret;
		}


		/**
		 * Builds an 11-byte frame: 6 fixed letters, the first two bytes of writeCmd, two CRC bytes
		 * and 0x0d. writeCmd must hold at least two bytes.
		 */
		private byte[] ctrl_bse_powr_cltr(String prodPn, byte devAddr, String itemid, byte[] writeCmd) {
			byte[] cmd = new byte[11];
			cmd[0] = (byte) 0x51;// Q
			cmd[1] = (byte) 0x50;// P
			cmd[2] = (byte) 0x4F;// O
			cmd[3] = (byte) 0x57;// W
			cmd[4] = (byte) 0x45;// E
			cmd[5] = (byte) 0x52;// R
			
			cmd[6] = writeCmd[0];
			cmd[7] = writeCmd[1];
			
			cmd[10] = (byte) 0x0d;
					
			cmd = fillCrc(cmd);//crc校验
			return cmd;
				
		}
		
		/**
		 * Copies the first 16 bytes of writeCmd into positions 6..21 after the fixed 6-letter
		 * prefix. writeCmd must hold at least 16 bytes. The CRC then goes into 22..23.
		 */
		private byte[] ctrl_bse_system_time(String prodPn, byte devAddr, String itemid, byte[] writeCmd) {//设置时间
			byte[] cmd = new byte[25];
			cmd[0] = (byte) 0x51;// Q
			cmd[1] = (byte) 0x54;// T
			cmd[2] = (byte) 0x49;// I
			cmd[3] = (byte) 0x4D;// M
			cmd[4] = (byte) 0x45;// E
			
			cmd[5] = (byte) 0x53;// S
			cmd[6] = writeCmd[0];
			cmd[7] = writeCmd[1];
			cmd[8] = writeCmd[2];
			cmd[9] = writeCmd[3];
			
			cmd[10] = writeCmd[4];
			cmd[11] = writeCmd[5];
			cmd[12] = writeCmd[6];
			cmd[13] = writeCmd[7];
			cmd[14] = writeCmd[8];
			
			cmd[15] = writeCmd[9];
			cmd[16] = writeCmd[10];
			cmd[17] = writeCmd[11];
			cmd[18] = writeCmd[12];
			cmd[19] = writeCmd[13];
			
			cmd[20] = writeCmd[14];
			cmd[21] = writeCmd[15];
			
			// With 25 bytes in total, fillCrc covers bytes 0..21 and writes bytes 22 and 23.
			cmd[24] = (byte) 0x0d;
					
			cmd = fillCrc(cmd);//crc校验
			return cmd;
				
		}

	/**
	 * Accepts a value of 2, 3 or 4 ASCII digits and builds a 3- or 4-digit field after the MUCHGC
	 * prefix. Any other length returns null, which fieldCtrl logs.
	 */
	private byte[] ctrl_bat_ac_charging_current(String prodPn, byte devAddr, String itemid, byte[] writeCmd) {
		byte[] cmd = null;
		
		if (writeCmd.length > 1 && writeCmd.length<5) {
			
			// Two digits are padded with a leading '0' to three. For example, "30" becomes
			// MUCHGC030, followed by CRC and 0x0d in a 12-byte frame.
			if(writeCmd.length==2) {
				cmd = new byte[12];//标准程度 10000~99000转换为0~9
				cmd[0] = (byte) 0x4D;// M
				cmd[1] = (byte) 0x55;// U
				cmd[2] = (byte) 0x43;// C
				cmd[3] = (byte) 0x48;// H
				cmd[4] = (byte) 0x47;// G
				cmd[5] = (byte) 0x43;// C
				
				cmd[6] = (byte) 0x30;// 0
				
				cmd[7] = writeCmd[0];
				cmd[8] = writeCmd[1];
				
				cmd[11] = (byte) 0x0d;
				
			}else if(writeCmd.length==3) {
				// Three digits fill the field directly. For example, "120" becomes MUCHGC120,
				// using the same 12-byte frame.
				cmd = new byte[12];//标准程度 100000~999000转换为10~99
				cmd[0] = (byte) 0x4D;// M
				cmd[1] = (byte) 0x55;// U
				cmd[2] = (byte) 0x43;// C
				cmd[3] = (byte) 0x48;// H
				cmd[4] = (byte) 0x47;// G
				cmd[5] = (byte) 0x43;// C
				
				cmd[6] = writeCmd[0];
				cmd[7] = writeCmd[1];
				cmd[8] = writeCmd[2];
				
				cmd[11] = (byte) 0x0d;
				
			}else {
				// Four digits make the frame one byte longer (13 bytes), so the CRC moves to
				// 10..11 and 0x0d to 12.
				cmd = new byte[13];//标准程度 1000000~9998000转换为100~998
				cmd[0] = (byte) 0x4D;// M
				cmd[1] = (byte) 0x55;// U
				cmd[2] = (byte) 0x43;// C
				cmd[3] = (byte) 0x48;// H
				cmd[4] = (byte) 0x47;// G
				cmd[5] = (byte) 0x43;// C
				
				cmd[6] = writeCmd[0];
				cmd[7] = writeCmd[1];
				cmd[8] = writeCmd[2];
				cmd[9] = writeCmd[3];
				
				cmd[12] = (byte) 0x0d;
				
			}
					
			cmd = fillCrc(cmd);//crc校验
			return cmd;
				
		} else {
			return null;
		}
	}
	
	/**
	 * An 8-byte frame of 3 letters and the first two writeCmd bytes. There is no length check, so
	 * writeCmd shorter than two bytes throws ArrayIndexOutOfBoundsException.
	 */
	private byte[] ctrl_bse_output_source_priority(String prodPn, byte devAddr, String itemid, byte[] writeCmd) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte) 0x50;// P
		cmd[1] = (byte) 0x4F;// O
		cmd[2] = (byte) 0x50;// P 
		cmd[3] = writeCmd[0];
		cmd[4] = writeCmd[1];	
		cmd[7] = (byte) 0x0d;
		
		cmd = fillCrc(cmd);//crc校验
		return cmd;
	}

	/**
	 * Like the AC charging current builder, but the MNCHGC field is zero-padded to four digits.
	 * "30" becomes MNCHGC0030 and "120" becomes MNCHGC0120, both in 13 bytes, while four digits
	 * give a 14-byte frame.
	 */
	private byte[] ctrl_bat_max_charging_current(String prodPn, byte devAddr, String itemid, byte[] writeCmd) {
		byte[] cmd = null;
		if (writeCmd.length > 1 && writeCmd.length<5) {
			
			if(writeCmd.length==2) {
				cmd = new byte[13];//标准程度 10000~99000转换为0~9
				cmd[0] = (byte) 0x4D;// M
				cmd[1] = (byte) 0x4E;// N
				cmd[2] = (byte) 0x43;// C
				cmd[3] = (byte) 0x48;// H
				cmd[4] = (byte) 0x47;// G
				cmd[5] = (byte) 0x43;// C
				cmd[6] = (byte) 0x30;// 0
				cmd[7] = (byte) 0x30;// 0
				
				cmd[8] = writeCmd[0];
				cmd[9] = writeCmd[1];
				
				cmd[12] = (byte) 0x0d;
				
			}else if(writeCmd.length==3) {
				cmd = new byte[13];//标准程度 100000~999000转换为10~99
				cmd[0] = (byte) 0x4D;// M
				cmd[1] = (byte) 0x4E;// N
				cmd[2] = (byte) 0x43;// C
				cmd[3] = (byte) 0x48;// H
				cmd[4] = (byte) 0x47;// G
				cmd[5] = (byte) 0x43;// C
				cmd[6] = (byte) 0x30;// 0
				
				cmd[7] = writeCmd[0];
				cmd[8] = writeCmd[1];
				cmd[9] = writeCmd[2];
				
				cmd[12] = (byte) 0x0d;
				
			}else {
				cmd = new byte[14];//标准程度 1000000~9998000转换为100~998
				cmd[0] = (byte) 0x4D;// M
				cmd[1] = (byte) 0x4E;// N
				cmd[2] = (byte) 0x43;// C
				cmd[3] = (byte) 0x48;// H
				cmd[4] = (byte) 0x47;// G
				cmd[5] = (byte) 0x43;// C
				cmd[6] = (byte) 0x30;// 0
				cmd[7] = writeCmd[0];
				cmd[8] = writeCmd[1];
				cmd[9] = writeCmd[2];
				cmd[10] = writeCmd[3];
				
				cmd[13] = (byte) 0x0d;
				
			}
					
			cmd = fillCrc(cmd);//crc校验
			return cmd;
				
		} else {
			return null;
		}
	}



	/**
	 * Same 8-byte, two-value-byte layout as the output source priority frame, with a different
	 * 3-letter prefix.
	 */
	private byte[] ctrl_bse_ac_input_range(String prodPn, byte devAddr, String itemid, byte[] writeCmd) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte) 0x50;// P
		cmd[1] = (byte) 0x47;// G
		cmd[2] = (byte) 0x52;// R
		
		cmd[3] = writeCmd[0];
		cmd[4] = writeCmd[1];
		
		cmd[7] = (byte) 0x0d;
		
		cmd = fillCrc(cmd);//crc校验
		return cmd;
	}
	
	/**
	 * Same 8-byte layout again. Only the prefix letters differ.
	 */
	private byte[] ctrl_bat_battery_type(String prodPn, byte devAddr, String itemid, byte[] writeCmd) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte) 0x50;// P
		cmd[1] = (byte) 0x42;// B
		cmd[2] = (byte) 0x54;// T
		
		cmd[3] = writeCmd[0];
		cmd[4] = writeCmd[1];	
		
		
		cmd[7] = (byte) 0x0d;
		
		cmd = fillCrc(cmd);//crc校验
		return cmd;
	}

	/**
	 * Builds PSDV followed by a 4-character voltage field in an 11-byte frame. writeCmd lengths
	 * outside 2..4 return null.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(String prodPn, byte devAddr, String itemid, byte[] writeCmd) {//电池低压关机电压
		byte[] cmd = null;
		if (writeCmd.length > 1 && writeCmd.length<5) {
			
			// Only the first two bytes are used, followed by ".0". For example, "48" becomes
			// PSDV48.0.
			if(writeCmd.length==2 || writeCmd.length==3) {
				cmd = new byte[11];
				//00.0~99.0
				cmd[0] = (byte) 0x50;// P
				cmd[1] = (byte) 0x53;// S
				cmd[2] = (byte) 0x44;// D
				cmd[3] = (byte) 0x56;// V
				
				cmd[4] = writeCmd[0];
				cmd[5] = writeCmd[1];
				cmd[6] = (byte) 0x2E;// .
				cmd[7] = (byte) 0x30;// 0
				
				cmd[10] = (byte) 0x0d;
				
			}else if(writeCmd.length==4) {
				cmd = new byte[11];
				cmd[0] = (byte) 0x50;// P
				cmd[1] = (byte) 0x53;// S
				cmd[2] = (byte) 0x44;// D
				cmd[3] = (byte) 0x56;// V
				
				cmd[4] = writeCmd[0];
				cmd[5] = writeCmd[1];
				cmd[6] = writeCmd[2];
				cmd[7] = writeCmd[3];
				
				cmd[10] = (byte) 0x0d;
				
			}else {
				// Unreachable, because the outer check already limits the length to 2..4.
				return null;
			}
					
			cmd = fillCrc(cmd);//crc校验
			return cmd;
				
		} else {
			return null;
		}
	}

	/**
	 * Same field rules as the cut-off voltage builder, with prefix PCVV. For example, "56" becomes
	 * PCVV56.0 and "56.4" becomes PCVV56.4.
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(String prodPn, byte devAddr, String itemid, byte[] writeCmd) {
		byte[] cmd = null;
		if (writeCmd.length > 1 && writeCmd.length<5) {
			
			if(writeCmd.length==2 || writeCmd.length==3) {
				cmd = new byte[11];
				//00.0~99.0
				cmd[0] = (byte) 0x50;// P
				cmd[1] = (byte) 0x43;// C
				cmd[2] = (byte) 0x56;// V
				cmd[3] = (byte) 0x56;// V
				
				cmd[4] = writeCmd[0];
				cmd[5] = writeCmd[1];
				cmd[6] = (byte) 0x2E;// .
				cmd[7] = (byte) 0x30;// 0
				
				cmd[10] = (byte) 0x0d;
				
			}else if(writeCmd.length==4) {
				cmd = new byte[11];
				cmd[0] = (byte) 0x50;// P
				cmd[1] = (byte) 0x43;// C
				cmd[2] = (byte) 0x56;// V
				cmd[3] = (byte) 0x56;// V
				
				cmd[4] = writeCmd[0];
				cmd[5] = writeCmd[1];
				cmd[6] = writeCmd[2];
				cmd[7] = writeCmd[3];
				
				cmd[10] = (byte) 0x0d;
				
			}else {
				return null;
			}
					
			cmd = fillCrc(cmd);//crc校验
			return cmd;
				
		} else {
			return null;
		}
	}

	/**
	 * Same field rules again, with prefix PBFT. For example, "54" becomes PBFT54.0.
	 */
	private byte[] ctrl_bat_charging_float_voltage(String prodPn, byte devAddr, String itemid, byte[] writeCmd) {
		byte[] cmd = null;
		if (writeCmd.length > 1 && writeCmd.length<5) {
			
			if(writeCmd.length==2 || writeCmd.length==3) {
				cmd = new byte[11];
				//00.0~99.0
				cmd[0] = (byte) 0x50;// P
				cmd[1] = (byte) 0x42;// B
				cmd[2] = (byte) 0x46;// F
				cmd[3] = (byte) 0x54;// T
				
				cmd[4] = writeCmd[0];
				cmd[5] = writeCmd[1];
				cmd[6] = (byte) 0x2E;// .
				cmd[7] = (byte) 0x30;// 0
				
				cmd[10] = (byte) 0x0d;
				
			}else if(writeCmd.length==4) {
				cmd = new byte[11];
				cmd[0] = (byte) 0x50;// P
				cmd[1] = (byte) 0x42;// B
				cmd[2] = (byte) 0x46;// F
				cmd[3] = (byte) 0x54;// T
				
				cmd[4] = writeCmd[0];
				cmd[5] = writeCmd[1];
				cmd[6] = writeCmd[2];
				cmd[7] = writeCmd[3];
				
				cmd[10] = (byte) 0x0d;
				
			}else {
				return null;
			}
					
			cmd = fillCrc(cmd);//crc校验
			return cmd;
				
		} else {
			return null;
		}
	}



	/**
	 * A 6-byte frame: one letter and the first two writeCmd bytes, with the CRC in 3..4 and 0x0d
	 * in 5.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String prodPn, byte devAddr, String itemid, byte[] writeCmd) {
		byte[] cmd = new byte[6];
		cmd[0] = (byte) 0x46;// F
		cmd[1] = writeCmd[0];
		cmd[2] = writeCmd[1];

		cmd[5] = (byte) 0x0d;
		
		cmd = fillCrc(cmd);//crc校验
		return cmd;
		
	}

	/**
	 * The length of writeCmd selects between two frame layouts: an 11-byte POPV frame or a 7-byte
	 * V frame.
	 */
	private byte[] ctrl_gd_bse_input_voltage(String prodPn, byte devAddr, String itemid, byte[] writeCmd) {
		byte[] cmd = null;
		
		// Four or more bytes take the POPV form, and only the first four are copied into 4..7.
		if (writeCmd.length > 3) {

			cmd = new byte[11];//适配不同厂家
			
			cmd[0] = (byte) 0x50;// P
			cmd[1] = (byte) 0x4F;// O
			cmd[2] = (byte) 0x50;// P
			cmd[3] = (byte) 0x56;// V

			cmd[4] = writeCmd[0];
			cmd[5] = writeCmd[1];
			cmd[6] = writeCmd[2];
			cmd[7] = writeCmd[3];

			cmd[10] = (byte) 0x0d;
					
		} else {
			// Fewer than four bytes take the single-letter form, which reads three bytes. A
			// writeCmd shorter than three bytes throws ArrayIndexOutOfBoundsException.
			cmd = new byte[7];

			cmd[0] = (byte) 0x56;// V
			
			cmd[1] = writeCmd[0];
			cmd[2] = writeCmd[1];
			cmd[3] = writeCmd[2];
			cmd[6] = (byte) 0x0d;
			
		}
		
		cmd = fillCrc(cmd);//crc校验
		return cmd;
		
	}
	
	/**
	 * Builds PBDV followed by a 4-character voltage field in an 11-byte frame. writeCmd lengths
	 * outside 2..4 return null.
	 */
	private byte[] ctrl_bat_battery_dischargevoltage(String prodPn, byte devAddr, String itemid, byte[] writeCmd) {
		byte[] cmd = null;
		if (writeCmd.length > 1 && writeCmd.length<5) {
			
			// Two digits get ".0" appended. For example, "44" becomes PBDV44.0.
			if(writeCmd.length==2) {//10.0~99.9
				cmd = new byte[11];
				cmd[0] = (byte) 0x50;// P
				cmd[1] = (byte) 0x42;// B
				cmd[2] = (byte) 0x44;// D
				cmd[3] = (byte) 0x56;// V
				
				cmd[4] = writeCmd[0];
				cmd[5] = writeCmd[1];
				cmd[6] = (byte) 0x2E;// .
				cmd[7] = (byte) 0x30;// 0
				
				cmd[10] = (byte) 0x0d;
				
			}else if(writeCmd.length==3) {//100~999
				cmd = new byte[11];
				cmd[0] = (byte) 0x50;// P
				cmd[1] = (byte) 0x42;// B
				cmd[2] = (byte) 0x44;// D
				cmd[3] = (byte) 0x56;// V
				
				cmd[4] = (byte) 0x30;// 0
				
				cmd[5] = writeCmd[0];
				cmd[6] = (byte) 0x2E;// .
				cmd[7] = writeCmd[2];
				
				cmd[10] = (byte) 0x0d;
				
			}else if(writeCmd.length==4) {//1000~9999
				cmd = new byte[11];
				cmd[0] = (byte) 0x50;// P
				cmd[1] = (byte) 0x42;// B
				cmd[2] = (byte) 0x44;// D
				cmd[3] = (byte) 0x56;// V
				
				cmd[4] = writeCmd[0];
				cmd[5] = writeCmd[1];
				cmd[6] = writeCmd[2];
				cmd[7] = writeCmd[3];
				
				cmd[10] = (byte) 0x0d;
				
			}else {
				return null;
			}
					
			cmd = fillCrc(cmd);//crc校验
			return cmd;
				
		} else {
			return null;
		}
	}


	/**
	 * Same field rules as the cut-off voltage builder, with prefix PBCV. For example, "52" becomes
	 * PBCV52.0 and "52.5" becomes PBCV52.5.
	 */
	private byte[] ctrl_bat_battery_charging_voltage(String prodPn, byte devAddr, String itemid, byte[] writeCmd) {
		byte[] cmd = null;
		if (writeCmd.length > 1 && writeCmd.length<5) {
			
			if(writeCmd.length==2 || writeCmd.length==3) {
				cmd = new byte[11];
				//00.0~99.0
				cmd[0] = (byte) 0x50;// P
				cmd[1] = (byte) 0x42;// B
				cmd[2] = (byte) 0x43;// C
				cmd[3] = (byte) 0x56;// V
				
				cmd[4] = writeCmd[0];
				cmd[5] = writeCmd[1];
				cmd[6] = (byte) 0x2E;// .
				cmd[7] = (byte) 0x30;// 0
				
				cmd[10] = (byte) 0x0d;
				
			}else if(writeCmd.length==4) {
				cmd = new byte[11];
				cmd[0] = (byte) 0x50;// P
				cmd[1] = (byte) 0x42;// B
				cmd[2] = (byte) 0x43;// C
				cmd[3] = (byte) 0x56;// V
				
				cmd[4] = writeCmd[0];
				cmd[5] = writeCmd[1];
				cmd[6] = writeCmd[2];
				cmd[7] = writeCmd[3];
				
				cmd[10] = (byte) 0x0d;
				
			}else {
				return null;
			}
					
			cmd = fillCrc(cmd);//crc校验
			return cmd;
				
		} else {
			return null;
		}
	}


	//------------------------------------------------------------读操作------------------------------------------------------------


	@Override
	public byte[] ctrlRead(String prodPn, byte devAddr, String itemid) {
		// Maps itemid to an 8-byte query frame. Unknown ids log an error and return null. Every
		// setting listed here except the system time sends the same 5-letter query.
		byte[] ret = null;
		
		if ("bse_output_source_priority".equals(itemid)) {
			ret = read_bse_output_source_priority(prodPn, devAddr, itemid);
		}else if ("bse_ac_input_range".equals(itemid)) {//input voltage range
			ret = read_bse_ac_input_range(prodPn, devAddr, itemid);
		} else if ("gd_bse_input_voltage".equals(itemid)) {
			ret = read_gd_bse_input_voltage(prodPn, devAddr, itemid);
		} else if ("gd_bse_output_frequency".equals(itemid)) {
			ret = read_gd_bse_output_frequency(prodPn, devAddr, itemid);
		} else if ("bat_battery_type".equals(itemid)) {
			ret = read_bat_battery_type(prodPn, devAddr, itemid);
		} else if ("bat_battery_cut_off_voltage".equals(itemid)) {
			ret = read_bat_battery_cut_off_voltage(prodPn, devAddr, itemid);
		} else if ("bat_charging_bulk_voltage".equals(itemid)) {
			ret = read_bat_charging_bulk_voltage(prodPn, devAddr, itemid);
		} else if ("bat_charging_float_voltage".equals(itemid)) {
			ret = read_bat_charging_float_voltage(prodPn, devAddr, itemid);
		} else if ("bat_max_charging_current".equals(itemid)) {
			ret = read_bat_max_charging_current(prodPn, devAddr, itemid);
		} else if ("bat_ac_charging_current".equals(itemid)) {
			ret = read_bat_ac_charging_current(prodPn, devAddr, itemid);
		} else if ("bat_battery_charging_voltage".equals(itemid)) {
			ret = read_bat_battery_charging_voltage(prodPn, devAddr, itemid);
		} else if ("bat_battery_dischargevoltage".equals(itemid)) {
			ret = read_bat_battery_dischargevoltage(prodPn, devAddr, itemid);
		} else if ("bse_system_time".equals(itemid)) {
			ret = read_bse_system_time(prodPn, devAddr, itemid);
		} else {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", prodPn, devAddr, itemid);
			return null;
		}
		if (ret == null) {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", prodPn, devAddr, itemid);
			return null;
		}
		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s", prodPn, devAddr, itemid);
		return ret;
	}

	//<Query Device Time>
	private byte[] read_bse_system_time(String prodPn, byte devAddr, String itemid) {//读取设置的时间,每秒都有变化
		// 5 query letters, CRC in bytes 5..6 and 0x0d in byte 7. The other read builders share
		// this 8-byte layout.
		byte[] cmd = new byte[8];

		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x54;// T
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x4D;// M
		cmd[4] = (byte) 0x45;// E

		cmd[7] = (byte) 0x0d;
		
		
		cmd = fillCrc(cmd);//crc校验
		return cmd;
	}


	private byte[] read_bat_ac_charging_current(String prodPn, byte devAddr, String itemid) {
		
		// Uses the same query bytes as every other setting read below. Only bse_system_time
		// differs.
		byte[] cmd = new byte[8];

		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0d;
		
		
		cmd = fillCrc(cmd);//crc校验
		return cmd;
	}

	/**
	 * Same frame as the AC charging current read.
	 */
	private byte[] read_bse_output_source_priority(String prodPn, byte devAddr, String itemid) {
		byte[] cmd = new byte[8];

		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0d;
		
		
		cmd = fillCrc(cmd);//crc校验
		return cmd;
	}

	/**
	 * Same shared query frame.
	 */
	private byte[] read_bat_max_charging_current(String prodPn, byte devAddr, String itemid) {
		byte[] cmd = new byte[8];

		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0d;
		
		
		cmd = fillCrc(cmd);//crc校验
		return cmd;
	}


	/**
	 * Same shared query frame.
	 */
	private byte[] read_bse_ac_input_range(String prodPn, byte devAddr, String itemid) {
		byte[] cmd = new byte[8];

		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0d;
		
		
		cmd = fillCrc(cmd);//crc校验
		return cmd;
	}

	/**
	 * Same shared query frame.
	 */
	private byte[] read_bat_battery_type(String prodPn, byte devAddr, String itemid) {
		byte[] cmd = new byte[8];

		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0d;
		
		
		cmd = fillCrc(cmd);//crc校验
		return cmd;
	}


	/**
	 * Same shared query frame.
	 */
	private byte[] read_bat_battery_cut_off_voltage(String prodPn, byte devAddr, String itemid) {
		byte[] cmd = new byte[8];

		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0d;
		
		
		cmd = fillCrc(cmd);//crc校验
		return cmd;
	}

	/**
	 * Same shared query frame.
	 */
	private byte[] read_bat_charging_bulk_voltage(String prodPn, byte devAddr, String itemid) {
		byte[] cmd = new byte[8];

		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0d;
		
		
		cmd = fillCrc(cmd);//crc校验
		return cmd;
	}


	/**
	 * Same shared query frame.
	 */
	private byte[] read_bat_charging_float_voltage(String prodPn, byte devAddr, String itemid) {
		byte[] cmd = new byte[8];

		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0d;
		
		
		cmd = fillCrc(cmd);//crc校验
		return cmd;
	}


	/**
	 * Same shared query frame.
	 */
	private byte[] read_gd_bse_output_frequency(String prodPn, byte devAddr, String itemid) {
		byte[] cmd = new byte[8];

		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0d;
		
		
		cmd = fillCrc(cmd);//crc校验
		return cmd;
	}
	

	/**
	 * Same shared query frame.
	 */
	private byte[] read_gd_bse_input_voltage(String prodPn, byte devAddr, String itemid) {
		byte[] cmd = new byte[8];

		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0d;
		
		
		cmd = fillCrc(cmd);//crc校验
		return cmd;
	}
	
	//读取电池放电以下电压
	private byte[] read_bat_battery_dischargevoltage(String prodPn, byte devAddr, String itemid) {
		// Same shared query frame.
		byte[] cmd = new byte[8];

		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0d;
		
		
		cmd = fillCrc(cmd);//crc校验
		return cmd;
	}
	//读取电池从放电重启到以上电压
	private byte[] read_bat_battery_charging_voltage(String prodPn, byte devAddr, String itemid) {
		// Same shared query frame as the other setting reads.
		byte[] cmd = new byte[8];

		cmd[0] = (byte) 0x51;// Q
		cmd[1] = (byte) 0x50;// P
		cmd[2] = (byte) 0x49;// I
		cmd[3] = (byte) 0x52;// R
		cmd[4] = (byte) 0x49;// I

		cmd[7] = (byte) 0x0d;
		
		
		cmd = fillCrc(cmd);//crc校验
		return cmd;
	}
	

}
