/*
 * Checks, joins and parses a device's seven-segment reply, and builds ASCII command frames that
 * set or query device fields. checkFormat4Segment checks each received segment by length and CRC,
 * then hands its payload to the inherited parseUrtuSegment. format joins the seven payloads into
 * one 310-byte buffer, and parse turns that buffer into a DevDataUrtu09C8. fieldCtrl and ctrlRead
 * map a field name to a frame built by a private helper and sealed by fillCrc. fillCrc and
 * checkCrc apply the same CRC byte adjustment, so both must change together.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu09F2_1 extends DevUrtu {
	/**
	 * Framing bytes per segment beyond the payload: one leading byte before the payload, then two
	 * CRC bytes at length-3 and one final byte. For example, segment 1 must be 107 + 4 = 111 bytes
	 * long.
	 */
	private final static int PREFIX_SUFFIX = 4;
	/**
	 * Payload lengths for segments 0 to 6; they sum to 300 and fix the offsets used in format.
	 */
	private static final int SEG0_LEN = 118;
	private static final int SEG1_LEN = 107;
	private static final int SEG2_LEN = 1;
	private static final int SEG3_LEN = 36;
	private static final int SEG4_LEN = 14;
	private static final int SEG5_LEN = 14;
	private static final int SEG6_LEN = 10;


	/**
	 * Returns seven empty byte arrays, one for each segment index 0 to 6 that checkFormat4Segment
	 * accepts.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> segments = new ArrayList<>();
		segments.add(new byte[] {});
		segments.add(new byte[] {});
		segments.add(new byte[] {});
		segments.add(new byte[] {});
		segments.add(new byte[] {});
		segments.add(new byte[] {});
		segments.add(new byte[] {});
		return segments;
	}

	/**
	 * Returns true only if the segment for this index passes the checks and parseUrtuSegment
	 * returns non-null. Any exception, such as a segment too short for the copy, is caught below
	 * and gives false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int index, byte[] segment) {
		try {
			// Segment 0 has no length check: a segment shorter than 119 bytes makes the copy throw
			// and the catch return false. A longer segment still has its CRC read at length-3, but
			// only payload bytes 1 to 118 are parsed.
			if (index == 0) {// total length is : 118 + 4
				if (!checkCrc(segment)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
								pn, Net.byte2HexStrSpace(segment));
					}
					return false;
				}
				return parseSeg0(segment,1,118) != null;
			} else if (index == 1) {// total length is : 107 + 4
				// The length check comes before checkCrc, because checkCrc places the CRC by
				// length-3.
				if (segment.length != SEG1_LEN + PREFIX_SUFFIX) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
								pn, SEG1_LEN + PREFIX_SUFFIX, segment.length);
					}
					return false;
				}
				if (!checkCrc(segment)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
								pn, Net.byte2HexStrSpace(segment));
					}
					return false;
				}
				return parseSeg1(segment,1,SEG1_LEN) != null;
			} else if (index == 2) {// total length is 1 + 4
				if (segment.length != SEG2_LEN + PREFIX_SUFFIX) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
								pn, SEG2_LEN + PREFIX_SUFFIX, segment.length);
					}
					return false;
				}
				if (!checkCrc(segment)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
								pn, Net.byte2HexStrSpace(segment));
					}
					return false;
				}
				// Here length-4 is always 1, since the length check above has already passed.
				return parseSeg2(segment,1,segment.length - PREFIX_SUFFIX) != null;
			} else if (index == 3) {// total length is 36 + 4
				if (segment.length != SEG3_LEN + PREFIX_SUFFIX) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
								pn, SEG3_LEN + PREFIX_SUFFIX, segment.length);
					}
					return false;
				}
				if (!checkCrc(segment)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
								pn, Net.byte2HexStrSpace(segment));
					}
					return false;
				}
				return parseSeg3(segment,1,segment.length - 4) != null;
			} else if (index == 4) {// total length is 14 + 4
				if (segment.length != SEG4_LEN + PREFIX_SUFFIX) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
								pn, SEG4_LEN + PREFIX_SUFFIX, segment.length);
					}
					return false;
				}
				if (!checkCrc(segment)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
								pn, Net.byte2HexStrSpace(segment));
					}
					return false;
				}
				return parseSeg4(segment,1,14) != null;
			} else if (index == 5) {// total length is 14 + 4
				if (segment.length != SEG5_LEN + PREFIX_SUFFIX) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
								pn, SEG5_LEN + PREFIX_SUFFIX, segment.length);
					}
					return false;
				}
				if (!checkCrc(segment)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
								pn, Net.byte2HexStrSpace(segment));
					}
					return false;
				}
				return parseSeg5(segment,1,14) != null;
			} else if (index == 6) {// total length is 10 + 4
				if (segment.length != SEG6_LEN + PREFIX_SUFFIX) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
								pn, SEG6_LEN + PREFIX_SUFFIX, segment.length);
					}
					return false;
				}
				if (!checkCrc(segment)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
								pn, Net.byte2HexStrSpace(segment));
					}
					return false;
				}
				return parseSeg6(segment,1,segment.length - 4) != null;

			}
		}catch (Exception e){
			Log.debug("error segment :%s",index);
			e.printStackTrace();
			return false;
		}
		// Reached for any index outside 0 to 6.
		return false;
	}

	/**
	 * Copies reallen payload bytes from startoff and parses them as segment 0. It returns null
	 * when reallen is not the expected length, so a caller passing a wrong length gets a rejection
	 * and not a misparse.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] segment, int startoff, int reallen) {
		byte[] realdat = new byte[reallen];
		System.arraycopy(segment, startoff, realdat, 0, reallen);
		return reallen != 118 ? null : parseUrtuSegment(0, realdat);
	}

	private final UrtuSegmentVal parseSeg1(byte[] segment, int startoff, int reallen) {
		byte[] realdat = new byte[reallen];
		System.arraycopy(segment, startoff, realdat, 0, reallen);

		return reallen != 107 ? null : parseUrtuSegment(1, realdat);
	}
	private final UrtuSegmentVal parseSeg2(byte[] segment, int startoff, int reallen) {
		byte[] realdat = new byte[reallen];
		System.arraycopy(segment, startoff, realdat, 0, reallen);

		return reallen != 1 ? null : parseUrtuSegment(2, realdat);
	}

	private final UrtuSegmentVal parseSeg3(byte[] segment, int startoff, int reallen) {
		byte[] realdat = new byte[reallen];
		System.arraycopy(segment, startoff, realdat, 0, reallen);

		return reallen != 36 ? null : parseUrtuSegment(3, realdat);
	}


	private final UrtuSegmentVal parseSeg4(byte[] segment, int startoff, int reallen) {
		byte[] realdat = new byte[reallen];
		System.arraycopy(segment, startoff, realdat, 0, reallen);

		return reallen != SEG4_LEN ? null : parseUrtuSegment(4, realdat);
	}

	private final UrtuSegmentVal parseSeg5(byte[] segment, int startoff, int reallen) {
		byte[] realdat = new byte[reallen];
		System.arraycopy(segment, startoff, realdat, 0, reallen);

		return reallen != SEG5_LEN ? null : parseUrtuSegment(5, realdat);
	}

	private final UrtuSegmentVal parseSeg6(byte[] segment, int startoff, int reallen) {
		byte[] realdat = new byte[reallen];
		System.arraycopy(segment, startoff, realdat, 0, reallen);

		return reallen != SEG6_LEN ? null : parseUrtuSegment(6, realdat);
	}
	/**
	 * Drops the leading byte of each segment and places the payloads end to end: segment 1 at
	 * offset 118, 2 at 225, 3 at 226, 4 at 262, 5 at 276 and 6 at 290, ending at 300. Bytes 300 to
	 * 309 stay zero. Each list entry must hold at least its payload length plus one byte, or the
	 * copy throws.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segments) {
		byte[] ret = new byte[310];
		System.arraycopy(segments.get(0), 1, ret, 0,  SEG0_LEN);
		System.arraycopy(segments.get(1), 1, ret, SEG0_LEN,  SEG1_LEN);
		System.arraycopy(segments.get(2), 1, ret, SEG0_LEN+SEG1_LEN,  SEG2_LEN);
		System.arraycopy(segments.get(3), 1, ret, SEG0_LEN+SEG1_LEN+SEG2_LEN,  SEG3_LEN);
		System.arraycopy(segments.get(4), 1, ret, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN,  SEG4_LEN);
		System.arraycopy(segments.get(5), 1, ret, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN,  SEG5_LEN);
		System.arraycopy(segments.get(6), 1, ret, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN,  SEG6_LEN);
		return ret;
	}

	@Override
	public  DevData parse(byte[] pdu) {
		// Only a buffer of exactly the 310 bytes that format produces is parsed; any other length
		// yields null.
		if (pdu.length != 310) {
			return null;
		}
		DevDataUrtu09C8 devData = new DevDataUrtu09C8(this, pdu);
		return devData.parseUrtuSegments(pdu) ? devData : null;
	}

	/**
	 * Computes crc16 over every byte before the last three and writes the two CRC bytes in place
	 * at length-3 and length-2; the final byte is left as is. The array must hold at least three
	 * bytes. The caller's array is changed and also returned.
	 */
	public static final byte[] fillCrc(byte[] dat) {
		byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
		for (int i = 0; i < crc.length; i++) {
			int t = 0x000000ff & crc[i];
			// A CRC byte equal to 0x28, 0x0D or 0x0A is raised by one. For example, a CRC byte of
			// 0x0D becomes 0x0E, so it cannot match the 0x0D each command ends with.
			if (t == 0x28 || t == 0x0d || t == 0x0a) {
				++t;
				crc[i] = (byte) t;
			}
		}
		System.arraycopy(crc, 0, dat, dat.length - 3, 2);
		return dat;
	}

	/**
	 * Recomputes the CRC the same way fillCrc does, including the byte adjustment, and compares it
	 * with the two bytes at length-3. Any change to the adjustment here must be matched in
	 * fillCrc.
	 */
	public final boolean checkCrc(byte[] dat) {
		byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
		for (int i = 0; i < crc.length; i++) {
			int t = 0x000000ff & crc[i];
			if (t == 0x28 || t == 0x0d || t == 0x0a) {
				++t;
				crc[i] = (byte) t;
			}
		}
		int crc1 = Net.byte2short(dat, dat.length - 3);
		int crc2 = Net.byte2short(crc, 0);
		return crc1 == crc2;
	}

	/**
	 * Selects a builder by exact field name. An unknown name, or a builder that rejects the
	 * value's length, leaves cdat null; that is logged as an error and null is returned.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String devfield, byte[] dat) {
		byte[] cdat = null;
		if("bat_charging_source".equals(devfield)) {

			cdat = ctrl_bat_charging_source(pn, devaddr, devfield, dat);
		}
		else if("bse_output_source_priority".equals(devfield)) {

			cdat = ctrl_bse_output_source_priority(pn, devaddr, devfield, dat);
		}
		else if("bat_battery_type".equals(devfield)) {

			cdat = ctrl_bat_battery_type(pn, devaddr, devfield, dat);
		}
		else if("gd_bse_output_frequency".equals(devfield)) {

			cdat = ctrl_gd_bse_output_frequency(pn, devaddr, devfield, dat);
		}
		else if("bat_max_charging_current".equals(devfield)) {

			cdat = ctrl_bat_max_charging_current(pn, devaddr, devfield, dat);
		}
		else if("bat_ac_charging_current".equals(devfield)) {

			cdat = ctrl_bat_ac_charging_current(pn, devaddr, devfield, dat);
		}
		else if("bat_battery_cut_off_voltage".equals(devfield)) {

			cdat = ctrl_bat_battery_cut_off_voltage(pn, devaddr, devfield, dat);
		}
		else if("bat_charging_bulk_voltage".equals(devfield)) {

			cdat = ctrl_bat_charging_bulk_voltage(pn, devaddr, devfield, dat);
		}
		else if("bat_charging_float_voltage".equals(devfield)) {

			cdat = ctrl_bat_charging_float_voltage(pn, devaddr, devfield, dat);
		}
		else if("bat_restore_default_settings".equals(devfield)) {

			cdat = ctrl_bat_restore_default_settings(pn, devaddr, devfield, dat);
		}
		if(null == cdat) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
						pn, devaddr, devfield, Net.byte2HexStrSpace(dat));
			}
			return null;
		}
		// The debug log prints the input value, not the built frame.
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr,
					devfield, Net.byte2HexStrSpace(dat));
		}
		return cdat;

	}

	/**
	 * Builds an 8-byte frame: "PCP", dat[0], dat[1], CRC at 5 and 6, then 0x0D. dat must hold at
	 * least two bytes. The header must be written before fillCrc, because the CRC covers bytes 0
	 * to 4.
	 */
	private byte[] ctrl_bat_charging_source(String pn, byte devaddr, String devfield, byte[] dat) {

		byte[] cdat = new byte[PREFIX_SUFFIX+4];
		cdat[0] = 'P';
		cdat[1] = 'C';
		cdat[2] = 'P';
		cdat[3] = dat[0];
		cdat[4] = dat[1];
		cdat[7] = 0x0D;
		fillCrc(cdat);
		return cdat;

	}

	private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String devfield, byte[] dat) {
		byte[] cdat = new byte[PREFIX_SUFFIX+4];
		cdat[0] = 'P';
		cdat[1] = 'O';
		cdat[2] = 'P';
		cdat[3] = dat[0];
		cdat[4] = dat[1];
		cdat[7] = 0x0D;
		fillCrc(cdat);
		return cdat;
	}
	/**
	 * Same 8-byte layout as the charging-source frame, with the "PBT" header.
	 */
	private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String devfield, byte[] dat) {

		byte[] cdat = new byte[PREFIX_SUFFIX+4];
		cdat[0] = 'P';
		cdat[1] = 'B';
		cdat[2] = 'T';
		cdat[3] = dat[0];
		cdat[4] = dat[1];
		cdat[7] = 0x0D;
		fillCrc(cdat);
		return cdat;

	}
	/**
	 * Builds a 6-byte frame: 'F', dat[0], dat[1], CRC at 3 and 4, then 0x0D.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String devfield, byte[] dat) {

		byte[] cdat = new byte[PREFIX_SUFFIX+2];
		cdat[0] = 'F';
		cdat[1] = dat[0];
		cdat[2] = dat[1];
		cdat[5] = 0x0D;
		fillCrc(cdat);
		return cdat;

	}
	/**
	 * Accepts 2 to 4 value bytes; any other length gives null. A 2-byte value is padded with one
	 * '0', so "30" becomes "MCHGC030" in an 11-byte frame. A 4-byte value gives a 12-byte frame
	 * with its CRC at 9 and 10.
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String devfield, byte[] dat) {
		if(dat.length<=1||dat.length>=5)return null;
		if(dat.length==2) {
			byte[] cdat = new byte[PREFIX_SUFFIX+7];
			cdat[0] = 'M';
			cdat[1] = 'C';
			cdat[2] = 'H';
			cdat[3] = 'G';
			cdat[4] = 'C';
			cdat[5] = '0';

			cdat[6] = dat[0];
			cdat[7] = dat[1];
			// These zeros fill the CRC slots, which fillCrc then overwrites.
			cdat[8] = 0;
			cdat[9] = 0;
			cdat[10] = 0x0D;
			fillCrc(cdat);
			return cdat;
		}else if(dat.length==3) {
			byte[] cdat = new byte[PREFIX_SUFFIX+7];
			cdat[0] = 'M';
			cdat[1] = 'C';
			cdat[2] = 'H';
			cdat[3] = 'G';
			cdat[4] = 'C';

			cdat[5] = dat[0];
			cdat[6] = dat[1];
			cdat[7] = dat[2];
			cdat[8] = 0;
			cdat[9] = 0;
			cdat[10] = 0x0D;
			fillCrc(cdat);
			return cdat;
		}else {
			byte[] cdat = new byte[PREFIX_SUFFIX+8];
			cdat[0] = 'M';
			cdat[1] = 'C';
			cdat[2] = 'H';
			cdat[3] = 'G';
			cdat[4] = 'C';

			cdat[5] = dat[0];
			cdat[6] = dat[1];
			cdat[7] = dat[2];
			cdat[8] = dat[3];
			cdat[9] = 0;
			cdat[10] = 0;
			cdat[11] = 0x0D;
			fillCrc(cdat);
			return cdat;
		}

	}
	/**
	 * Pads the value on the left with '0' to four characters, so "30" becomes "MUCHGC0030", "120"
	 * becomes "MUCHGC0120", and "1200" is copied as is. Each case gives a 13-byte frame with its
	 * CRC at 10 and 11, and 0x0D at 12.
	 */
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String devfield, byte[] dat) {
		if(dat.length<=1||dat.length>=5)return null;
		if(dat.length==2) {
			byte[] cdat = new byte[PREFIX_SUFFIX+9];
			cdat[0] = 'M';
			cdat[1] = 'U';
			cdat[2] = 'C';
			cdat[3] = 'H';
			cdat[4] = 'G';
			cdat[5] = 'C';
			cdat[6] = '0';
			cdat[7] = '0';

			cdat[8] = dat[0];
			cdat[9] = dat[1];
			cdat[12] = 0x0D;
			fillCrc(cdat);
			return cdat;
		}else if(dat.length==3) {
			byte[] cdat = new byte[PREFIX_SUFFIX+9];
			cdat[0] = 'M';
			cdat[1] = 'U';
			cdat[2] = 'C';
			cdat[3] = 'H';
			cdat[4] = 'G';
			cdat[5] = 'C';
			cdat[6] = '0';
			cdat[7] = dat[0];

			cdat[8] = dat[1];
			cdat[9] = dat[2];
			cdat[12] = 0x0D;
			fillCrc(cdat);
			return cdat;
		}else {
			byte[] cdat = new byte[PREFIX_SUFFIX+9];
			cdat[0] = 'M';
			cdat[1] = 'U';
			cdat[2] = 'C';
			cdat[3] = 'H';
			cdat[4] = 'G';
			cdat[5] = 'C';
			cdat[6] = dat[0];
			cdat[7] = dat[1];

			cdat[8] = dat[2];
			cdat[9] = dat[3];
			cdat[12] = 0x0D;
			fillCrc(cdat);
			return cdat;
		}
	}
	/**
	 * A 2- or 3-byte value keeps only its first two bytes and appends ".0", so "48" and "485" both
	 * become "PSDV48.0". A 4-byte value is copied as is, for example "48.5" gives "PSDV48.5".
	 * Every accepted value gives an 11-byte frame with its CRC at 8 and 9.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String devfield, byte[] dat) {
		if(dat.length<=1||dat.length>=5)return null;
		if(dat.length==2||dat.length==3) {
			byte[] cdat = new byte[PREFIX_SUFFIX+7];
			cdat[0] = 'P';
			cdat[1] = 'S';
			cdat[2] = 'D';
			cdat[3] = 'V';

			cdat[4] = dat[0];
			cdat[5] = dat[1];
			cdat[6] = '.';
			cdat[7] = '0';
			cdat[8] = 0;
			cdat[9] = 0;
			cdat[10] = 0x0D;
			fillCrc(cdat);
			return cdat;
		}else if(dat.length==4) {
			byte[] cdat = new byte[PREFIX_SUFFIX+7];
			cdat[0] = 'P';
			cdat[1] = 'S';
			cdat[2] = 'D';
			cdat[3] = 'V';

			cdat[4] = dat[0];
			cdat[5] = dat[1];
			cdat[6] = dat[2];
			cdat[7] = dat[3];
			cdat[8] = 0;
			cdat[9] = 0;
			cdat[10] = 0x0D;
			fillCrc(cdat);
			return cdat;
		}else {
			return null;
		}
	}
	/**
	 * Same value handling and 11-byte layout as the cut-off voltage frame, with the "PCVV" header.
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String devfield, byte[] dat) {
		if(dat.length<=1||dat.length>=5)return null;
		if(dat.length==2||dat.length==3) {
			byte[] cdat = new byte[PREFIX_SUFFIX+7];
			cdat[0] = 'P';
			cdat[1] = 'C';
			cdat[2] = 'V';
			cdat[3] = 'V';

			cdat[4] = dat[0];
			cdat[5] = dat[1];
			cdat[6] = '.';
			cdat[7] = '0';
			cdat[8] = 0;
			cdat[9] = 0;
			cdat[10] = 0x0D;
			fillCrc(cdat);
			return cdat;
		}else if(dat.length==4) {
			byte[] cdat = new byte[PREFIX_SUFFIX+7];
			cdat[0] = 'P';
			cdat[1] = 'C';
			cdat[2] = 'V';
			cdat[3] = 'V';

			cdat[4] = dat[0];
			cdat[5] = dat[1];
			cdat[6] = dat[2];
			cdat[7] = dat[3];
			cdat[8] = 0;
			cdat[9] = 0;
			cdat[10] = 0x0D;
			fillCrc(cdat);
			return cdat;
		}else {
			return null;
		}
	}
	/**
	 * Same value handling and 11-byte layout as the cut-off voltage frame, with the "PBFT" header.
	 */
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String devfield, byte[] dat) {
		if(dat.length<=1||dat.length>=5)return null;
		if(dat.length==2||dat.length==3) {
			byte[] cdat = new byte[PREFIX_SUFFIX+7];
			cdat[0] = 'P';
			cdat[1] = 'B';
			cdat[2] = 'F';
			cdat[3] = 'T';

			cdat[4] = dat[0];
			cdat[5] = dat[1];
			cdat[6] = '.';
			cdat[7] = '0';
			cdat[8] = 0;
			cdat[9] = 0;
			cdat[10] = 0x0D;
			fillCrc(cdat);
			return cdat;
		}else if(dat.length==4) {
			byte[] cdat = new byte[PREFIX_SUFFIX+7];
			cdat[0] = 'P';
			cdat[1] = 'B';
			cdat[2] = 'F';
			cdat[3] = 'T';

			cdat[4] = dat[0];
			cdat[5] = dat[1];
			cdat[6] = dat[2];
			cdat[7] = dat[3];
			cdat[8] = 0;
			cdat[9] = 0;
			cdat[10] = 0x0D;
			fillCrc(cdat);
			return cdat;
		}else {
			return null;
		}
	}
	/**
	 * Builds a 5-byte frame: "PF", CRC at 2 and 3, then 0x0D. dat is ignored.
	 */
	private byte[] ctrl_bat_restore_default_settings(String pn, byte devaddr, String devfield, byte[] dat) {

		byte[] cdat = new byte[PREFIX_SUFFIX+1];
		cdat[0] = 'P';
		cdat[1] = 'F';

		cdat[4] = 0x0D;
		fillCrc(cdat);
		return cdat;

	}
	
	/**
	 * Every supported field maps to the same "QPIRI" query frame. bat_restore_default_settings has
	 * no read mapping here, so it falls through to the error log and null.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String devfield) {
		byte[] cdat = null;

		 if("bse_output_source_priority".equals(devfield)) {
			cdat = read_bse_output_source_priority(pn, devaddr, devfield);
		}
		else if("bat_charging_source".equals(devfield)) {
			cdat = read_bat_charging_source(pn, devaddr, devfield);
		}
		else if("bat_battery_type".equals(devfield)) {
			cdat = read_bat_battery_type(pn, devaddr, devfield);
		}
		else if("gd_bse_output_frequency".equals(devfield)) {
			cdat = read_gd_bse_output_frequency(pn, devaddr, devfield);
		}
		else if("bat_max_charging_current".equals(devfield)) {
			cdat = read_bat_max_charging_current(pn, devaddr, devfield);
		}
		else if("bat_ac_charging_current".equals(devfield)) {
			cdat = read_bat_ac_charging_current(pn, devaddr, devfield);
		}
		else if("bat_battery_cut_off_voltage".equals(devfield)) {
			cdat = read_bat_battery_cut_off_voltage(pn, devaddr, devfield);
		}
		else if("bat_charging_bulk_voltage".equals(devfield)) {
			cdat = read_bat_charging_bulk_voltage(pn, devaddr, devfield);
		}
		else if("bat_charging_float_voltage".equals(devfield)) {
			cdat = read_bat_charging_float_voltage(pn, devaddr, devfield);
		}
		if(null == cdat) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s",
						pn, devaddr, devfield);
			}
			return null;
		}
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr,
					devfield);
		}
		return cdat;
	}
	/**
	 * Builds an 8-byte frame: "QPIRI", CRC at 5 and 6, then 0x0D. The zeros written at 5 and 6 are
	 * overwritten by fillCrc.
	 */
	private byte[] read_bse_output_source_priority(String pn, byte devaddr, String devfield) {
		byte[] cdat = new byte[PREFIX_SUFFIX+4];
		cdat[0] = 'Q';
		cdat[1] = 'P';
		cdat[2] = 'I';
		cdat[3] = 'R';
		cdat[4] = 'I';
		cdat[5] = 0;
		cdat[6] = 0;
		cdat[7] = 0x0D;
		fillCrc(cdat);
		return cdat;
	}
	/**
	 * Identical to the output-source-priority query frame.
	 */
	private byte[] read_bat_charging_source(String pn, byte devaddr, String devfield) {
		byte[] cdat = new byte[PREFIX_SUFFIX+4];
		cdat[0] = 'Q';
		cdat[1] = 'P';
		cdat[2] = 'I';
		cdat[3] = 'R';
		cdat[4] = 'I';
		cdat[5] = 0;
		cdat[6] = 0;
		cdat[7] = 0x0D;
		fillCrc(cdat);
		return cdat;
	}
	private byte[] read_bat_battery_type(String pn, byte devaddr, String devfield) {
		byte[] cdat = new byte[PREFIX_SUFFIX+4];
		cdat[0] = 'Q';
		cdat[1] = 'P';
		cdat[2] = 'I';
		cdat[3] = 'R';
		cdat[4] = 'I';
		cdat[5] = 0;
		cdat[6] = 0;
		cdat[7] = 0x0D;
		fillCrc(cdat);
		return cdat;
	}
	private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String devfield) {
		byte[] cdat = new byte[PREFIX_SUFFIX+4];
		cdat[0] = 'Q';
		cdat[1] = 'P';
		cdat[2] = 'I';
		cdat[3] = 'R';
		cdat[4] = 'I';
		cdat[5] = 0;
		cdat[6] = 0;
		cdat[7] = 0x0D;
		fillCrc(cdat);
		return cdat;
	}
	/**
	 * Identical "QPIRI" frame; the field name does not change the bytes.
	 */
	private byte[] read_bat_max_charging_current(String pn, byte devaddr, String devfield) {
		byte[] cdat = new byte[PREFIX_SUFFIX+4];
		cdat[0] = 'Q';
		cdat[1] = 'P';
		cdat[2] = 'I';
		cdat[3] = 'R';
		cdat[4] = 'I';
		cdat[5] = 0;
		cdat[6] = 0;
		cdat[7] = 0x0D;
		fillCrc(cdat);
		return cdat;
	}
	private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String devfield) {
		byte[] cdat = new byte[PREFIX_SUFFIX+4];
		cdat[0] = 'Q';
		cdat[1] = 'P';
		cdat[2] = 'I';
		cdat[3] = 'R';
		cdat[4] = 'I';
		cdat[5] = 0;
		cdat[6] = 0;
		cdat[7] = 0x0D;
		fillCrc(cdat);
		return cdat;
	}
	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String devfield) {
		byte[] cdat = new byte[PREFIX_SUFFIX+4];
		cdat[0] = 'Q';
		cdat[1] = 'P';
		cdat[2] = 'I';
		cdat[3] = 'R';
		cdat[4] = 'I';
		cdat[5] = 0;
		cdat[6] = 0;
		cdat[7] = 0x0D;
		fillCrc(cdat);
		return cdat;
	}
	private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String devfield) {
		byte[] cdat = new byte[PREFIX_SUFFIX+4];
		cdat[0] = 'Q';
		cdat[1] = 'P';
		cdat[2] = 'I';
		cdat[3] = 'R';
		cdat[4] = 'I';
		cdat[5] = 0;
		cdat[6] = 0;
		cdat[7] = 0x0D;
		fillCrc(cdat);
		return cdat;
	}
	/**
	 * Identical "QPIRI" frame. The reply must be read by field elsewhere, since the request is the
	 * same for every field.
	 */
	private byte[] read_bat_charging_float_voltage(String pn, byte devaddr, String devfield) {
		byte[] cdat = new byte[PREFIX_SUFFIX+4];
		cdat[0] = 'Q';
		cdat[1] = 'P';
		cdat[2] = 'I';
		cdat[3] = 'R';
		cdat[4] = 'I';
		cdat[5] = 0;
		cdat[6] = 0;
		cdat[7] = 0x0D;
		fillCrc(cdat);
		return cdat;
	}

}
