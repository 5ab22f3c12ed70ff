/*
 * Implements one device protocol on top of DevUrtu, where every frame is a byte array ending in
 * 0x0d. datFetchCmds builds the ordered poll frames, and the list index is the segment number.
 * checkFormat4Segment checks each reply's CRC and then hands its payload to the parseSegN method
 * for that segment. format joins the accepted replies into one buffer, which parse splits back
 * into segments on byte 13 and into fields on byte 44, decoding them through the inherited seg
 * table into a DevDataUrtu1967. fieldCtrl, fieldCtrls, ctrlRead and ctrlReads map a field id
 * string to the frame or frames to send, and return null with an error log for an id they do not
 * handle.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtu1967 extends DevUrtu {
	private static final int HEAD = 5;// head
	/**
	 * checkCrc reads the stored CRC at src.length - TAIL - 1. With 2 here the two CRC bytes sit at
	 * length - 3 and length - 2, which leaves the final byte for the 0x0d terminator.
	 */
	private static final int TAIL = 2;// tail (2)
	private static final byte CHAR_SEG = 13;// segment separate char
	/**
	 * Every parseSegN except parseSeg8 passes this to parseUrtuSegmentField as the field
	 * separator; parseSeg8 and parse use the literal 44 instead. The two charge-voltage builders
	 * insert the same value, 0x2c, between their two cmd groups, so those values arrive in the
	 * field-separated layout.
	 */
	private static final byte CHAR_FIELD = 44;// field separate char
	private static final int DEVICE = 2;// devices number (2)
	private static final int PREFIX_SUFFIX = 8;

	/**
	 * Returns one entry per segment index, 51 in all (indices 0 to 50), and callers pair entry i
	 * with checkFormat4Segment(pn, i, reply). Only indices 14, 48 and 49 are built from pn and
	 * stamped with checksum. The other entries are fixed. Because the index is the segment number,
	 * inserting or removing an entry shifts every later segment onto the wrong parser and field
	 * table.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {
		ArrayList<byte[]> list = new ArrayList<>();
		
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		
		
		// getBytes uses the platform default charset, and the copies below read 8, 4 and 6 bytes
		// from the result. A pn that encodes to fewer than 8 bytes therefore makes the first
		// System.arraycopy throw IndexOutOfBoundsException. Nothing in this method catches it, so
		// it reaches the caller.
		byte[] bat1 = pn.getBytes();
		
		// the pn is copied in at offset 7, the checksum fills the last 3 bytes before CR
		byte[] batCmd = new byte[]{
				(byte)0x5e,(byte)0x50,(byte)0x30,(byte)0x31,(byte)0x34,(byte)0x45,
				(byte)0x44,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,
				(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,
				(byte)0x0d
		};
		// batCmd is 19 bytes. pn bytes 0 to 7 land at positions 7 to 14, and checksum later sums
		// positions 0 to 14 (it stops at length - 4 = 15). The last byte, position 18, is never
		// touched.
		System.arraycopy(bat1, 0, batCmd, 7, 8);
		// checksum writes into the array it is given and returns that same array, so ignoring the
		// return value is enough. It must run after the arraycopy, because the pn bytes are part
		// of the sum it writes.
		checksum(batCmd);
		
		// batCmd sits at index 14 because the 14 entries added above fill indices 0 to 13.
		list.add(batCmd);
		
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		list.add(new byte[]{});
		
		
		// bat2 is 15 bytes. Four pn bytes go to positions 7 to 10, checksum sums positions 0 to 10
		// and writes three digits to positions 11 to 13, and position 14 keeps 0x0d.
		byte[] bat2 = new byte[]{
				(byte)0x5e,(byte)0x50,(byte)0x30,(byte)0x31,(byte)0x30,(byte)0x45,
				(byte)0x59,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,
				(byte)0x00,(byte)0x00,(byte)0x0d
		};
		System.arraycopy(bat1, 0, bat2, 7, 4);
		checksum(bat2);
		
		// Lands at index 48, after the 33 entries at indices 15 to 47.
		list.add(bat2);
		
		// bat3 is 17 bytes. Six pn bytes go to positions 7 to 12, the checksum digits go to
		// positions 13 to 15, and position 16 keeps 0x0d. The sum covers positions 0 to 12.
		byte[] bat3 = new byte[]{
				(byte)0x5e,(byte)0x50,(byte)0x30,(byte)0x31,(byte)0x32,(byte)0x45,
				(byte)0x4d,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,
				(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x0d
		};
		System.arraycopy(bat1, 0, bat3, 7, 6);
		checksum(bat3);
		
		list.add(bat3);
		// Index 50 is the last entry, so the list size is 51.
		list.add(new byte[]{});
		
		return list;
	}
	/**
	 * Validates one reply for segment seg. Every branch first requires checkCrc(dat), then passes
	 * the bytes from offset 5 for length - 8 bytes to the matching parseSegN and accepts the reply
	 * if the result is non-null. That range skips the first 5 bytes and the last 3, which are the
	 * two CRC bytes checkCrc reads plus the terminator. For example, a 20-byte reply gives a
	 * 12-byte payload at positions 5 to 16. A seg outside 0..49 falls through to false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		try {
			
			// Segment 0 is stricter than the rest. Besides the CRC it must be exactly 10 bytes
			// long, and its two payload bytes must read "17" after Misc.trim. Any other length or
			// content returns false without parsing.
			if (seg == 0) {
				// check the crc
				if (!checkCrc(dat)) {
					// The debug log is conditional, but the return false after it is not, so a bad
					// CRC is always rejected.
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field
				
				if(dat.length == 10) {
					// In a 10-byte reply, positions 5 and 6 are the whole payload: 10 - 8 = 2
					// bytes starting at offset 5. The text compared here is therefore exactly what
					// parseSeg0 will decode.
					byte[] bcheckf = new byte[2];
					System.arraycopy(dat, 5, bcheckf  , 0, 2);
					String checkf = Misc.trim(new String(bcheckf,0,2));
					if ("17".equals(checkf)) {
						// Gets offset 5 and length 2 for the 10-byte frame accepted above.
						if (parseSeg0(dat, 5, dat.length - 8) != null) {
							return true;
						}else {
							return false;
						}
					}else {
						return false;
					}
				}else {
					return false;
				}
				
			} else if (seg == 1) {
				// check the crc
				if (!checkCrc(dat)) {
					// Segments 1 to 12 and 15 to 36 repeat this exact pattern, differing only in
					// which parseSegN is called. Their parsers also throw on replies shorter than
					// 8 bytes, because length - 8 goes negative and new byte[len] raises
					// NegativeArraySizeException. The catch at the bottom turns that into false.
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg1(dat, 5, dat.length - 8) != null;
				
			} else if (seg == 2) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg2(dat, 5, dat.length - 8) != null;
			} else if (seg == 3) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg3(dat, 5, dat.length - 8) != null;
			} else if (seg == 4) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg4(dat, 5, dat.length - 8) != null;
			} else if (seg == 5) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg5(dat, 5, dat.length - 8) != null;
			} else if (seg == 6) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg6(dat, 5, dat.length - 8) != null;
			} else if (seg == 7) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg7(dat, 5, dat.length - 8) != null;
			} else if (seg == 8) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg8(dat, 5, dat.length - 8) != null;
			} else if (seg == 9) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg9(dat, 5, dat.length - 8) != null;
			} else if (seg == 10) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg10(dat, 5, dat.length - 8) != null;
			} else if (seg == 11) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg11(dat, 5, dat.length - 8) != null;
			} else if (seg == 12) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg12(dat, 5, dat.length - 8) != null;
			} else if (seg == 13) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field
				if(dat.length == 5) {
					if("".equals(Net.byte2HexStr(dat))) {
						return parseSeg13(new byte[]{}, 5, 3)!=null;
					}else {
						// For a 5-byte reply this general call gets length 5 - 8 = -3. new
						// byte[-3] throws NegativeArraySizeException, and the catch below returns
						// false.
						return parseSeg13(dat, 5, dat.length - 8) != null;
					}
				}else {
						// For any other length this behaves like segments 1 to 12: the payload
						// runs from offset 5 to length - 4, and failures inside parsing are caught
						// below.
						return parseSeg13(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 14) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field
				if(dat.length == 5) {
					if("".equals(Net.byte2HexStr(dat))) {
						return parseSeg14(new byte[]{}, 5, 3)!=null;
					}else {
						return parseSeg14(dat, 5, dat.length - 8) != null;
					}
				}else {
						return parseSeg14(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 15) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg15(dat, 5, dat.length - 8) != null;
			} else if (seg == 16) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg16(dat, 5, dat.length - 8) != null;
			} else if (seg == 17) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg17(dat, 5, dat.length - 8) != null;
			} else if (seg == 18) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg18(dat, 5, dat.length - 8) != null;
			} else if (seg == 19) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg19(dat, 5, dat.length - 8) != null;
			} else if (seg == 20) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg20(dat, 5, dat.length - 8) != null;
			} else if (seg == 21) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg21(dat, 5, dat.length - 8) != null;
			} else if (seg == 22) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg22(dat, 5, dat.length - 8) != null;
			} else if (seg == 23) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg23(dat, 5, dat.length - 8) != null;
			} else if (seg == 24) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg24(dat, 5, dat.length - 8) != null;
			} else if (seg == 25) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg25(dat, 5, dat.length - 8) != null;
			} else if (seg == 26) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg26(dat, 5, dat.length - 8) != null;
			} else if (seg == 27) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg27(dat, 5, dat.length - 8) != null;
			} else if (seg == 28) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg28(dat, 5, dat.length - 8) != null;
			} else if (seg == 29) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg29(dat, 5, dat.length - 8) != null;
			} else if (seg == 30) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg30(dat, 5, dat.length - 8) != null;
			} else if (seg == 31) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg31(dat, 5, dat.length - 8) != null;
			} else if (seg == 32) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg32(dat, 5, dat.length - 8) != null;
			} else if (seg == 33) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg33(dat, 5, dat.length - 8) != null;
			} else if (seg == 34) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg34(dat, 5, dat.length - 8) != null;
			} else if (seg == 35) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg35(dat, 5, dat.length - 8) != null;
			} else if (seg == 36) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field

				return parseSeg36(dat, 5, dat.length - 8) != null;
			} else if (seg == 37) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field
				if(dat.length == 5) {
					if("".equals(Net.byte2HexStr(dat))) {
						return parseSeg37(new byte[]{}, 5, 3)!=null;
					}else {
						return parseSeg37(dat, 5, dat.length - 8) != null;
					}
				}else {
						return parseSeg37(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 38) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field
				if(dat.length == 5) {
					if("".equals(Net.byte2HexStr(dat))) {
						return parseSeg38(new byte[]{}, 5, 3)!=null;
					}else {
						return parseSeg38(dat, 5, dat.length - 8) != null;
					}
				}else {
						return parseSeg38(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 39) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field
				if(dat.length == 5) {
					if("".equals(Net.byte2HexStr(dat))) {
						return parseSeg39(new byte[]{}, 5, 3)!=null;
					}else {
						return parseSeg39(dat, 5, dat.length - 8) != null;
					}
				}else {
						return parseSeg39(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 40) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field
				if(dat.length == 5) {
					if("".equals(Net.byte2HexStr(dat))) {
						return parseSeg40(new byte[]{}, 5, 3)!=null;
					}else {
						return parseSeg40(dat, 5, dat.length - 8) != null;
					}
				}else {
						return parseSeg40(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 41) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field
				if(dat.length == 5) {
					if("".equals(Net.byte2HexStr(dat))) {
						return parseSeg41(new byte[]{}, 5, 3)!=null;
					}else {
						return parseSeg41(dat, 5, dat.length - 8) != null;
					}
				}else {
						return parseSeg41(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 42) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field
				if(dat.length == 5) {
					if("".equals(Net.byte2HexStr(dat))) {
						return parseSeg42(new byte[]{}, 5, 3)!=null;
					}else {
						return parseSeg42(dat, 5, dat.length - 8) != null;
					}
				}else {
						return parseSeg42(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 43) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field
				if(dat.length == 5) {
					if("".equals(Net.byte2HexStr(dat))) {
						return parseSeg43(new byte[]{}, 5, 3)!=null;
					}else {
						return parseSeg43(dat, 5, dat.length - 8) != null;
					}
				}else {
						return parseSeg43(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 44) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field
				if(dat.length == 5) {
					if("".equals(Net.byte2HexStr(dat))) {
						return parseSeg44(new byte[]{}, 5, 3)!=null;
					}else {
						return parseSeg44(dat, 5, dat.length - 8) != null;
					}
				}else {
						return parseSeg44(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 45) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field
				if(dat.length == 5) {
					if("".equals(Net.byte2HexStr(dat))) {
						return parseSeg45(new byte[]{}, 5, 3)!=null;
					}else {
						return parseSeg45(dat, 5, dat.length - 8) != null;
					}
				}else {
						return parseSeg45(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 46) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field
				if(dat.length == 5) {
					if("".equals(Net.byte2HexStr(dat))) {
						return false;
					}else {
						return parseSeg46(dat, 5, dat.length - 8) != null;
					}
				}else {
						return parseSeg46(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 47) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field
				if(dat.length == 5) {
					if("".equals(Net.byte2HexStr(dat))) {
						return parseSeg47(new byte[]{}, 5, 3)!=null;
					}else {
						return parseSeg47(dat, 5, dat.length - 8) != null;
					}
				}else {
						return parseSeg47(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 48) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field
				if(dat.length == 5) {
					if("".equals(Net.byte2HexStr(dat))) {
						return parseSeg48(new byte[]{}, 5, 3)!=null;
					}else {
						return parseSeg48(dat, 5, dat.length - 8) != null;
					}
				}else {
						return parseSeg48(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 49) {
				// check the crc
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));

					return false;
				}
				// check every field
				if(dat.length == 5) {
					if("".equals(Net.byte2HexStr(dat))) {
						return parseSeg49(new byte[]{}, 5, 3)!=null;
					}else {
						return parseSeg49(dat, 5, dat.length - 8) != null;
					}
				}else {
						return parseSeg49(dat, 5, dat.length - 8) != null;
				}
			}
		} catch (Exception e) {
			// Logged at info level with no level check, then the stack trace goes to standard
			// error. The exception is swallowed, so callers only see the false returned below.
			Log.info("this segment is :%s",seg);
			e.printStackTrace();
		}
		// Reached for a seg outside 0..49 and after any caught exception.
		return false;
	}
	

	/**
	 * Copies len bytes starting at offset into a fresh array and decodes them with the inherited
	 * parseUrtuSegmentField, using segment 0's field table and CHAR_FIELD as separator. The other
	 * delegating parseSegN methods have the same body with their own index. A len larger than
	 * dat.length - offset makes System.arraycopy throw, which checkFormat4Segment catches.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(0, dst, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(1, dst, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(2, dst, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(3, dst, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg4(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(4, dst, CHAR_FIELD);
	}
	

	private final UrtuSegmentVal parseSeg5(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(5, dst, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg6(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(6, dst, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg7(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(7, dst, CHAR_FIELD);
	}

	/**
	 * The only parseSeg that does not delegate to parseUrtuSegmentField. It splits the payload
	 * itself and fills a UrtuSegmentVal sized from seg[8].field. Output slots are counted by k,
	 * separately from the token index i, because one branch writes two slots for a single token.
	 * Any write past the end of segVal.field throws ArrayIndexOutOfBoundsException, which
	 * checkFormat4Segment turns into false.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		
		// seg is the inherited per-segment table. Entry 8 supplies both the slot count and the
		// decoders used below.
		UrtuSegment segment = seg[8];
		
		UrtuSegmentVal segVal = new UrtuSegmentVal();
		segVal.field = new Object[segment.field.length];
			
		List<String> firsttermlist = stringSplit(dst, (byte) 44);
		// k is the next free slot in segVal.field. It starts equal to i but drifts ahead of i each
		// time the two-slot branch runs.
		int k = 0 ;
		
		for (int i = 0; i < firsttermlist.size(); i++) {
		
			if (firsttermlist.get(i) != null && firsttermlist.get(i).length() > 0) {
				Field field;
				// A null entry in the field table at token position i is replaced by a fresh Field
				// so the branch test has an object to read. The decoders themselves are taken from
				// segment.field[k].
				if(segment.field[i]==null) {
					field = new Field();
				}else {
					field = segment.field[i];
				}
				
				if (field.struct.toString().endsWith("")) {
					// This slot is decoded from dst at offset 0, the whole payload, not from the
					// current token. The slot after it is then filled from the token's bytes.
					segVal.field[k] = segment.field[k].struct.decode(dst,0);
					k++;
					segVal.field[k] = segment.field[k].struct.decode(Net.hex2bytesSpace(firsttermlist.get(i)), 0);
				} else {
					segVal.field[k] = field.struct.decode(Net.hex2bytesSpace(firsttermlist.get(i)), 0);
				}
				// The k++ runs for both branches, so after the two-slot branch k has advanced by
				// two for one token.
				k++;
			} else {
				// An empty or null token still uses a slot, holding "-". This keeps the later
				// fields at the slot positions the field table expects.
				segVal.field[k++] = "-";

			}
		}		
		return segVal;
	}
	

	private final UrtuSegmentVal parseSeg9(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(9, dst, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg10(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(10, dst, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg11(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(11, dst, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg12(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(12, dst, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg13(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(13, dst, CHAR_FIELD);
	}
	
	
	
	/**
	 * From segment 14 on, most parsers are declared to return Object rather than UrtuSegmentVal.
	 * The only caller compares the result with null, so the declared type does not affect
	 * validation.
	 */
	private Object parseSeg14(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(14, dst, CHAR_FIELD);
	}

	private Object parseSeg15(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(15, dst, CHAR_FIELD);
	}

	private Object parseSeg16(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(16, dst, CHAR_FIELD);
	}

	private Object parseSeg17(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(17, dst, CHAR_FIELD);
	}

	private Object parseSeg18(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(18, dst, CHAR_FIELD);
	}

	private Object parseSeg19(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(19, dst, CHAR_FIELD);
	}

	private Object parseSeg20(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(20, dst, CHAR_FIELD);
	}

	private Object parseSeg21(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(21, dst, CHAR_FIELD);
	}

	private Object parseSeg22(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(22, dst, CHAR_FIELD);
	}

	private Object parseSeg23(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(23, dst, CHAR_FIELD);
	}

	private Object parseSeg24(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(24, dst, CHAR_FIELD);
	}

	private Object parseSeg25(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(25, dst, CHAR_FIELD);
	}

	private Object parseSeg26(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(26, dst, CHAR_FIELD);
	}

	private Object parseSeg27(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(27, dst, CHAR_FIELD);
	}

	private Object parseSeg28(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(28, dst, CHAR_FIELD);
	}

	private Object parseSeg29(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(29, dst, CHAR_FIELD);
	}

	private Object parseSeg30(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(30, dst, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg31(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(31, dst, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg32(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(32, dst, CHAR_FIELD);
	}

	private Object parseSeg33(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(33, dst, CHAR_FIELD);
	}

	private Object parseSeg34(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(34, dst, CHAR_FIELD);
	}

	private Object parseSeg35(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(35, dst, CHAR_FIELD);
	}

	private Object parseSeg36(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(36, dst, CHAR_FIELD);
	}

	private Object parseSeg37(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(37, dst, CHAR_FIELD);
	}

	private Object parseSeg38(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(38, dst, CHAR_FIELD);
	}

	private Object parseSeg39(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(39, dst, CHAR_FIELD);
	}

	private Object parseSeg40(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(40, dst, CHAR_FIELD);
	}

	private Object parseSeg41(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(41, dst, CHAR_FIELD);
	}

	private Object parseSeg42(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(42, dst, CHAR_FIELD);
	}

	private Object parseSeg43(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(43, dst, CHAR_FIELD);
	}

	private Object parseSeg44(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(44, dst, CHAR_FIELD);
	}

	private Object parseSeg45(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(45, dst, CHAR_FIELD);
	}

	private Object parseSeg46(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(46, dst, CHAR_FIELD);
	}

	private Object parseSeg47(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(47, dst, CHAR_FIELD);
	}

	private Object parseSeg48(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(48, dst, CHAR_FIELD);
	}

	private Object parseSeg49(byte[] dat, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);

		return parseUrtuSegmentField(49, dst, CHAR_FIELD);
	}

	/**
	 * Concatenates the per-segment replies in list order, with nothing inserted between them; list
	 * position must equal segment index. A 5-byte entry at index 13, 14 or above 36 is replaced
	 * with an empty array in the caller's own list before its length is counted, so it adds
	 * nothing. For example, lengths 20, 5, 5 at indices 12, 13, 14 give a 20-byte result, while
	 * the same 5-byte entry at index 12 would be kept.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> list) {
		int len = 0;

		for (int i = 0; i < list.size(); i++) {
			// Index 13 and the branch for 14 or above 36 apply the same rule. Together they cover
			// the indices for which checkFormat4Segment has a 5-byte branch.
			if(13 == i) {
				if (list.get(i).length == 5) {
					list.set(i, new byte[] {});
				}
			}else {
				if(14 == i || i > 36) {
					if (list.get(i).length == 5) {
						list.set(i, new byte[] {});
					}
				}
			}
			// Counted after the replacement, so a dropped entry contributes 0 to len, and dst
			// below is sized exactly.
			len += list.get(i).length;
		}
		byte[] dst = new byte[len];

		int j = 0;
		for (int i = 0; i < list.size(); i++) {

			// j is the write offset, advanced by each entry's length, so entries follow one
			// another with no gaps or separators.
			System.arraycopy(list.get(i), 0, dst, j, list.get(i).length);
			j = j + list.get(i).length;
		}
		return dst;
	}

	/**
	 * Rebuilds field values from a buffer laid out as format produces it. The buffer is split at
	 * byte 13 into one piece per segment, each piece is trimmed, and the trimmed bytes are split
	 * at byte 44 into tokens that are decoded with seg[i]'s field table. There is no catch here,
	 * so a missing segment or a decode failure raises an exception to the caller.
	 */
	@Override
	public DevData parse(byte[] dat) {
		// base info
		DevDataUrtu1967 data = new DevDataUrtu1967(this, dat);

		// The array is attached to data before it is filled. Data sees the values written in the
		// loop because both refer to the same array.
		UrtuSegmentVal[] segVal = new UrtuSegmentVal[seg.length];
		data.seg = segVal;

		// Splits at byte 13, the CHAR_SEG value. Piece i is read as segment i, so the buffer must
		// contain one separator-ended piece per seg entry, in segment order.
		List<String> list = stringSplit(dat, (byte) 13);//segment
		
		// Iterates over the seg table, not over the split pieces. If the split yields fewer pieces
		// than seg.length, list.get(i) throws IndexOutOfBoundsException.
		for (int i = 0; i < seg.length; i++) {
			UrtuSegmentVal m = new UrtuSegmentVal();
			UrtuSegment segment = seg[i];

			segVal[i] = m;
			// Each segment's value array is sized from its field table, so a reply with more
			// tokens than fields overflows it with ArrayIndexOutOfBoundsException.
			m.field = new Object[segment.field.length];
			
			byte[] bb  =Net.hex2bytesSpace(list.get(i));
			// Drops the first 5 bytes and the last 2, one trailing byte fewer than
			// checkFormat4Segment's length - 8. For example, a 12-byte piece gives 5 payload bytes
			// taken from positions 5 to 9. A piece shorter than 7 bytes makes alen negative, and
			// the allocation throws.
			int alen = bb.length - 7;
			byte[] newbyte = new byte[alen];
			System.arraycopy(bb, 5, newbyte  , 0, newbyte.length );
			
			List<String> firsttermlist = stringSplit(newbyte, (byte) 44);
			
			// k is the slot index into the field table and the value array, kept apart from the
			// token index j because one token can fill two slots.
			int k = 0 ;
			
			for (int j = 0; j < firsttermlist.size(); j++) {
			
				if (firsttermlist.get(j) != null && firsttermlist.get(j).length() > 0) {
					// The decoder is picked by slot k, not by token j, so a shift in k moves every
					// later token onto a different field definition.
					Field field = segment.field[k];
					
					if (field.struct.toString().endsWith("")) {
						// This slot is decoded from the whole input buffer dat at offset 0, not
						// from the current segment or token.
						segVal[i].field[k] = segment.field[k].struct.decode(dat,0);
						k++;
						
						segVal[i].field[k] = segment.field[k].struct.decode(Net.hex2bytesSpace(firsttermlist.get(j)), 0);
						// j-- together with continue makes the loop revisit the same token, with k
						// one slot further on and without the k++ at the bottom.
						j--;
						continue;
					} else {
						segVal[i].field[k] = field.struct.decode(Net.hex2bytesSpace(firsttermlist.get(j)), 0);
					}
				} else {
					// An empty token still takes its slot, holding "-", so later tokens stay
					// aligned with their field definitions.
					segVal[i].field[k] = "-";
				}
				// Only reached on the single-decode path and the empty-token path; the two-slot
				// branch skips it through continue.
				k++;

			}
		}
		return data;
	}

	/**
	 * Recomputes Crypto.crc16 over every byte except the last 3, remaps the two resulting bytes,
	 * and compares them with the two stored bytes at length - 3 and length - 2. paseDate writes
	 * that same field the same way, so frames stamped there pass here.
	 */
	public final boolean checkCrc(byte[] src) {
		// The CRC range ends before the CRC bytes and the terminator. Writing the CRC into the
		// frame therefore does not change the value computed over it.
		byte[] inputhex = Net.short2byte(Crypto.crc16(src, 0, src.length - 3));
		
		for(int i = 0;i<inputhex.length;i++) {
			// Byte values 40, 13 and 10 are each raised by one. This keeps the separator value 13,
			// which parse splits on, out of the CRC bytes. For example, a CRC whose bytes are 0x0D
			// and 0x28 is compared as 0x0E and 0x29.
			if(inputhex[i] == 40) {
				inputhex[i] = 0x29;
			}else if(inputhex[i] == 13) {
				inputhex[i] = 0x0e;
			}else if(inputhex[i] == 10) {
				inputhex[i] = 0x0b;
			}
			
		}
		// Both sides become shorts through Net.byte2short, so the byte order only has to match
		// between Net.short2byte and Net.byte2short. A frame shorter than 3 bytes makes the crc16
		// length negative and the read offset invalid.
		return Net.byte2short(src, src.length - TAIL - 1) == Net.byte2short(inputhex, 0);
	}
	
	/**
	 * Stamps a frame's CRC in place and returns the same array. It takes the CRC16 of every byte
	 * except the last 3, applies the same 40/13/10 remapping as checkCrc, and stores the two bytes
	 * at length - 3 and length - 2. A frame stamped here then satisfies checkCrc, and its last
	 * byte is left unchanged.
	 */
	public static final byte[] paseDate(byte[] src) {
		String outputhex = Net.byte2HexStr(src);
		int len = 2;
		for (int i = 0; i < src.length; i++) {
			if ("".equals(outputhex)) {
				break;
			}

		}
		
		// Computed over the same range checkCrc uses. Changing either range alone makes every
		// stamped frame fail validation.
		byte[] outputbyte = Net.short2byte(Crypto.crc16(src, 0, src.length - 3));
		
		// The remapping must stay identical to checkCrc's loop, otherwise stamped CRCs containing
		// 40, 13 or 10 would no longer compare equal.
		for(int i = 0;i<outputbyte.length;i++) {
			if(outputbyte[i] == 40) {
				outputbyte[i] = 0x29;
			}else if(outputbyte[i] == 13) {
				outputbyte[i] = 0x0e;
			}else if(outputbyte[i] == 10) {
				outputbyte[i] = 0x0b;
			}
		}
		
		// With len 2 the destination offset is length - 3. For a 20-byte frame that is positions
		// 17 and 18, and position 19 is untouched.
		System.arraycopy(outputbyte, 0, src, src.length - len -1, len);
		
		return src;
	}
	
	/**
	 * Writes a three-digit decimal checksum into the frame in place and returns the same array. It
	 * sums every byte before the last 4, keeps the low 8 bits, zero-pads the result to three
	 * digits, and stores the digits' bytes at length - 4 to length - 2. The last byte is left
	 * alone. For example, a sum of 499 gives 499 & 0xFF = 243 and the digits "243", while a sum of
	 * 5 gives "005".
	 */
	public static final byte[] checksum(byte[] src) {

		int sum = 0;
		// The bound length - 4 excludes the three checksum slots and the final byte. The sum
		// therefore never includes its own previous output, and re-running checksum on the same
		// array gives the same digits.
		for (int i = 0; i < src.length - 4; i++) {
			// Each byte is read as its unsigned value by parsing Net's hex text for that one byte
			// in base 16. A byte 0xF0 therefore adds 240, not -16.
			int r = Integer.valueOf(Net.byte2HexStr(src, i, 1), 16);
			sum += r;

		}
		// The mask keeps the value in 0 to 255, which is at most three decimal digits, so the
		// padded text always fits the three slots.
		sum = sum & 0XFF;
		int len = 3;
		String checksum = String.valueOf(sum);
		String zero = "0";

		int randomLength = String.valueOf(sum).length();
		// Prepends one "0" for each missing digit. A two-digit 47 becomes "047", and a three-digit
		// value is left as is.
		if (randomLength < len) {
			for (int i = 0; i < len - randomLength; i++) {
				checksum = zero + checksum;
			}
		}
		byte[] c = checksum.getBytes();

		// Copies exactly 3 bytes. For a 19-byte frame they land at positions 15, 16 and 17.
		System.arraycopy(c, 0, src, src.length - 4, len);

		return src;
	}

	private List<String> stringSplit(byte[] src, byte data) {
		Object[] jk = new Object[src.length];
		StringBuilder sb1 = new StringBuilder();
		for (int i = 0; i < src.length; i++) {
			sb1.append("");
			jk[i] = src[i];
		}

		String st = String.format(sb1.toString(), jk);
		String string = String.format("", data);

		List<String> list = new ArrayList<String>(Arrays.asList(st.split(string)));
		list.replaceAll(item -> item.replaceAll("", ""));
		return list;
	}

	/**
	 * Handles writes that need several frames. It maps id to a builder returning the frames to
	 * send in list order. An id that matches no branch logs an error and returns null, and so does
	 * a builder that returns null, which ctrl_bse_solar_ct_cmds does for any cmd it does not list.
	 */
	@Override
	public List<byte[]> fieldCtrls(String pn, byte addr, String id, byte[] cmd) {
		List<byte[]> pduList = null;
		
		if("".equals(id)) {
			pduList = ctrl_std_life_battery_ct_cmds(pn,  addr, id,  cmd);
		}else if("".equals(id)) {
			pduList = ctrl_sys_ac_charge_battery(pn,  addr, id,  cmd);
		}else if("cts_feed_power_to_utility_cmds".equals(id)) {
			pduList = ctrl_sys_feed_power_to_utility(pn,  addr, id,  cmd);
		}else if("bse_solar_supply_cmds".equals(id)) {
			pduList = ctrl_bse_solar_ct_cmds(pn,  addr, id,  cmd);
		}else {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, id,
						Net.byte2HexStrSpace(cmd));
			}

			return null;
		}
		
		// Catches builders that reject their cmd by returning null, so callers see null instead of
		// a list containing nothing.
		if (pduList == null) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, id,
						Net.byte2HexStrSpace(cmd));
			}

			return null;
		}
		
		// Debug logging only runs after a list has been built; failed lookups are logged at error
		// level above.
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, id, Net.byte2HexStrSpace(cmd));
		}
		
		return pduList;
	}

	/**
	 * Handles writes that need a single frame. It maps the field id to a builder, and every
	 * builder shown copies cmd bytes verbatim between a fixed prefix and a final 0x0d, with no
	 * checksum or CRC added. The id does not reach the frame, so ids sharing a builder differ only
	 * through cmd. A cmd shorter than the builder indexes throws ArrayIndexOutOfBoundsException,
	 * which is not caught here.
	 */
	@Override
	public byte[] fieldCtrl(String sn, byte addr, String field, byte[] cmd) {
		byte[] pdu = null;
		

		if ("cts_solar_charge_battery".equals(field)) {
			pdu = ctrl_sys_solar_charge_battery(sn, addr, field, cmd);
		} else if ("cts_loads_when_solar_input_normal".equals(field)) {
			pdu = ctrl_sys_loads_when_solar_input_normal(sn, addr, field, cmd);
		} else if ("cts_loads_when_solar_input_loss".equals(field)) {
			pdu = ctrl_sys_loads_when_solar_input_loss(sn, addr, field, cmd);
		} else if ("cts_utility_when_solar_input_normal".equals(field)) {
			pdu = ctrl_sys_utility_when_solar_input_normal(sn, addr, field, cmd);
		} else if ("cts_utility_when_solar_input_loss".equals(field)) {
			pdu = ctrl_sys_utility_when_solar_input_loss(sn, addr, field, cmd);
		} else if ("std_derating_funcation".equals(field)) {
			pdu = ctrl_sys_derating_funcation(sn, addr, field, cmd);
		} else if ("gd_bse_input_voltage".equals(field)) {
			pdu = ctrl_gd_bse_input_voltage(sn, addr, field, cmd);
		} else if ("gd_bse_output_frequency".equals(field)) {
			pdu = ctrl_gd_bse_output_frequency(sn, addr, field, cmd);
		} else if ("cts_start_time_for_enable_ac_charger_working".equals(field)) {
			// The four charger-time ids all use one builder that copies 19 cmd bytes. Which time
			// slot is meant must therefore already be encoded in cmd.
			pdu = ctrl_cts_start_time_for_enable_ac_charger_working(sn, addr, field, cmd);
		} else if ("cts_endin_time_for_enable_ac_charger_working".equals(field)) {
			pdu = ctrl_cts_start_time_for_enable_ac_charger_working(sn, addr, field, cmd);
		} else if ("cts_secstart_time_for_enable_ac_charger_working".equals(field)) {
			pdu = ctrl_cts_start_time_for_enable_ac_charger_working(sn, addr, field, cmd);
		} else if ("cts_secendin_time_for_enable_ac_charger_working".equals(field)) {
			pdu = ctrl_cts_start_time_for_enable_ac_charger_working(sn, addr, field, cmd);
		} else if ("cts_scheduled_time_for_ac_output_on".equals(field)) {
			pdu = ctrl_cts_scheduled_time_for_ac_output_on(sn, addr, field, cmd);
		} else if ("cts_scheduled_time_for_ac_output_off".equals(field)) {
			pdu = ctrl_cts_scheduled_time_for_ac_output_off(sn, addr, field, cmd);
		} else if ("gcp_set_ac_input_highest_voltage".equals(field)) {
			pdu = ctrl_gd_set_ac_input_highest_voltage(sn, addr, field, cmd);
		} else if ("gcp_set_ac_input_lowest_voltage".equals(field)) {
			pdu = ctrl_gd_set_ac_input_lowest_voltage(sn, addr, field, cmd);
		} else if ("gcp_set_ac_input_highest_frequency".equals(field)) {
			pdu = ctrl_gd_set_ac_input_highest_frequency(sn, addr, field, cmd);
		} else if ("gcp_set_ac_input_lowest_frequency".equals(field)) {
			pdu = ctrl_gd_set_ac_input_lowest_frequency(sn, addr, field, cmd);
		} else if ("gcp_set_wait_time_for_feed_power".equals(field)) {
			pdu = ctrl_gd_set_wait_time_for_feed_power(sn, addr, field, cmd);
		} else if ("gcp_grid_connected_reactive_power".equals(field)) {
			pdu = ctrl_gd_grid_connected_reactive_power(sn, addr, field, cmd);
		} else if ("gcp_max_grid_connected_average_voltage".equals(field)) {
			pdu = ctrl_gd_max_grid_connected_average_voltage(sn, addr, field, cmd);
		} else if ("gcp_set_max_feed_in_power".equals(field)) {
			pdu = ctrl_gd_set_max_feed_in_power(sn, addr, field, cmd);
		} else if ("gcp_set_feed_in_power_factor".equals(field)) {
			pdu = ctrl_gd_set_feed_in_power_factor(sn, addr, field, cmd);
		} else if ("bat_set_solar_input_highest_voltage".equals(field)) {
			pdu = ctrl_gd_set_solar_input_highest_voltage(sn, addr, field, cmd);
		} else if ("bat_set_solar_input_lowest_voltage".equals(field)) {
			pdu = ctrl_gd_set_solar_input_lowest_voltage(sn, addr, field, cmd);
		} else if ("bat_set_solar_input_highest_mppt_voltage".equals(field)) {
			pdu = ctrl_gd_set_solar_input_highest_mppt_voltage(sn, addr, field, cmd);
		} else if ("bat_set_solar_input_lowest_mppt_voltage".equals(field)) {
			pdu = ctrl_gd_set_solar_input_lowest_mppt_voltage(sn, addr, field, cmd);
		} else if ("bat_set_battery_maximum_charge_current".equals(field)) {
			pdu = ctrl_gd_set_battery_maximum_charge_current(sn, addr, field, cmd);
		} else if ("bat_set_max_ac_charging_current".equals(field)) {
			pdu = ctrl_gd_set_max_ac_charging_current(sn, addr, field, cmd);
		} else if ("bat_charging_bulk_voltage".equals(field)) {
			// The bulk and float ids call builders whose prefixes are identical. Both take 8 cmd
			// bytes and insert 0x2c after the fourth.
			pdu = ctrl_bat_set_battery_maximum_constant_charge_voltage(sn, addr, field, cmd);
		} else if ("bat_charging_float_voltage".equals(field)) {
			pdu = ctrl_bat_set_battery_maximum_float_charge_voltage(sn, addr, field, cmd);
		} else if ("bat_battery_cut_off_voltage".equals(field)) {
			// These four ids go to builders with identical prefixes, each copying 19 cmd bytes.
			// For the same cmd all four produce the same 30-byte frame.
			pdu = ctrl_bat_set_battery_under_voltage(sn, addr, field, cmd);
		} else if ("bat_battery_charging_voltage".equals(field)) {
			pdu = ctrl_bat_set_battery_under_back_voltage(sn, addr, field, cmd);
		} else if ("bat_battery_dischargevoltage".equals(field)) {
			pdu = ctrl_bat_set_battery_weak_voltage_hybrid_mode(sn, addr, field, cmd);
		} else if ("bat_equalization_period".equals(field)) {
			pdu = ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(sn, addr, field, cmd);
		} else if ("bat_set_discharge_max_current_in_hybrid_mode".equals(field)) {
			pdu = ctrl_bat_set_discharge_max_current_in_hybrid_mode(sn, addr, field, cmd);
		} else if ("bat_set_r_phass_feeding_grid_power_calibration".equals(field)) {
			pdu = ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(sn, addr, field, cmd);
		} else if ("bat_set_s_phass_feeding_grid_power_calibration".equals(field)) {
			pdu = ctrl_gd_set_s_phass_feeding_grid_power_calibration(sn, addr, field, cmd);
		} else if ("bat_set_t_phass_feeding_grid_power_calibration".equals(field)) {
			pdu = gd_set_t_phass_feeding_grid_power_calibration(sn, addr, field, cmd);
		} else if ("bat_set_lcd_sleep_wait_time".equals(field)) {
			pdu = ctrl_bse_set_lcd_sleep_wait_time(sn, addr, field, cmd);
		} else if ("std_parallel_for_output".equals(field)) {
			pdu = ctrl_bat_parallel_for_output(sn, addr, field, cmd);
		} else if ("cts_machine_supply_power_to_the_loads".equals(field)) {
			pdu = ctrl_bat_machine_supply_power_to_the_loads(sn, addr, field, cmd);
		} else if ("std_buzzer".equals(field)) {
			pdu = ctrl_std_buzzer_ctrl_a(sn, addr, field, cmd);
		} else if ("std_overload_restart".equals(field)) {
			pdu = ctrl_std_overload_restart_ctrl_d(sn, addr, field, cmd);
		} else if ("std_temperature_restart".equals(field)) {
			pdu = ctrl_std_temperature_restart_ctrl_e(sn, addr, field, cmd);
		} else if ("std_backlight_function".equals(field)) {
			pdu = ctrl_std_backlight_function_ctrl_f(sn, addr, field, cmd);
		} else if ("std_primary_source_alarm".equals(field)) {
			pdu = ctrl_std_primary_source_alarm_ctrl_g(sn, addr, field, cmd);
		} else if ("std_power_for_grid_frequency".equals(field)) {
			pdu = ctrl_std_fault_code_record_ctrl_h(sn, addr, field, cmd);
		} else if ("std_fault_code_record".equals(field)) {
			pdu = ctrl_std_machine_type_ctrl_i(sn, addr, field, cmd);
		} else if ("std_overload_bypass".equals(field)) {
			pdu = ctrl_std_overload_bypass_ctrl_b(sn, addr, field, cmd);
		} else if ("std_lcd_return_to_default_display".equals(field)) {
			pdu = ctrl_std_lcd_return_to_default_display_ctrl_c(sn, addr, field, cmd);
		} else if ("std_supply_power_to_the_load".equals(field)) {
			pdu = ctrl_std_supply_power_to_the_load_ctrl_n(sn, addr, field, cmd);
		} else if ("cts_set_date_time".equals(field)) {
			pdu = ctrl_cts_set_date_time(sn, addr, field, cmd);
		} else if ("sys_set_default".equals(field)) {
			pdu = ctrl_sys_set_default(sn, addr, field, cmd);
		} else if ("std_life_battery".equals(field)) {
			pdu = ctrl_std_life_battery_ctrl(sn, addr, field, cmd);
		} else if ("std_autoadjust_with_powers".equals(field)) {
			pdu = ctrl_std_autoadjust_with_powers(sn, addr, field, cmd);
		} else if ("std_djust_the_starting_power".equals(field)) {
			pdu = ctrl_std_autoadjust_with_powers(sn, addr, field, cmd);
		} else if ("std_pf_when_the_power_reache".equals(field)) {
			pdu = ctrl_std_autoadjust_with_powers(sn, addr, field, cmd);
		}
		
		else if ("bat_set_battery_under_soc".equals(field)) {
			pdu = ctrl_bat_set_battery_under_soc(sn, addr, field, cmd);
		}else if ("bat_set_battery_under_back_soc".equals(field)) {
			pdu = ctrl_bat_set_battery_under_soc(sn, addr, field, cmd);
		}else if ("bat_set_battery_weak_soc_in_hybrid_mode".equals(field)) {
			pdu = ctrl_bat_set_battery_under_soc(sn, addr, field, cmd);
		}else if ("bat_set_battery_weak_back_soc_in_hybrid_mode".equals(field)) {
			pdu = ctrl_bat_set_battery_under_soc(sn, addr, field, cmd);
		}else if ("bat_set_battery_type".equals(field)) {
			pdu = ctrl_bat_set_battery_type(sn, addr, field, cmd);
		}else if ("ac_gcp_highest_back_voltage".equals(field)) {
			pdu = ctrl_ac_gcp_highest_back_voltage(sn, addr, field, cmd);
		}else if ("ac_gcp_lowest_back_voltage".equals(field)) {
			pdu = ctrl_ac_gcp_lowest_back_voltage(sn, addr, field, cmd);
		}else if ("ac_gcp_highest_back_frequency".equals(field)) {
			pdu = ctrl_ac_gcp_highest_back_frequency(sn, addr, field, cmd);
		}else if ("ac_gcp_lowest_back_frequency".equals(field)) {
			pdu = ctrl_ac_gcp_lowest_back_frequency(sn, addr, field, cmd);
		}
		else {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", sn, addr, field,
						Net.byte2HexStrSpace(cmd));
			}

			return null;
		}
		
		// Only reached when a matched builder returned null; none of the byte[] builders shown do,
		// so for a handled id this log does not fire.
		if (pdu == null) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", sn, addr, field,
						Net.byte2HexStrSpace(cmd));
			}

			return null;
		}
		
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", sn, addr, field, Net.byte2HexStrSpace(cmd));
		}
		return pdu;
	}

	/**
	 * Builds a 26-byte frame: a 10-byte prefix, cmd[0] to cmd[14], then 0x0d. cmd must hold at
	 * least 15 bytes.
	 */
	private byte[] ctrl_bat_set_battery_under_soc(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x32, 0x31, 0x42, 0x41, 0x54, 0x44, 0x53, 
				cmd[0], cmd[1], cmd[2], cmd[3], cmd[4], cmd[5], cmd[6], cmd[7], cmd[8], cmd[9], 
				cmd[10], cmd[11], cmd[12], cmd[13], cmd[14], 0x0d };
	}

	/**
	 * Builds a 10-byte frame around a single cmd byte at position 8.
	 */
	private byte[] ctrl_bat_set_battery_type(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x35, 0x50, 0x42, 0x54, cmd[0], 0x0d };
	}

	/**
	 * Takes 9 cmd bytes and builds a 19-byte frame. The lowest-back-voltage builder below uses the
	 * same prefix, so the two produce equal frames for equal cmd.
	 */
	private byte[] ctrl_ac_gcp_highest_back_voltage(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x34, 0x47, 0x56, 0x52, 0x50, cmd[0], cmd[1], cmd[2], cmd[3], 
				cmd[4], cmd[5], cmd[6], cmd[7], cmd[8], 0x0d };
	}

	private byte[] ctrl_ac_gcp_lowest_back_voltage(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x34, 0x47, 0x56, 0x52, 0x50, cmd[0], cmd[1], cmd[2], cmd[3], 
				cmd[4], cmd[5], cmd[6], cmd[7], cmd[8], 0x0d };
	}

	/**
	 * Takes 9 cmd bytes after an 8-byte prefix and builds an 18-byte frame. The
	 * lowest-back-frequency builder below has the same prefix.
	 */
	private byte[] ctrl_ac_gcp_highest_back_frequency(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x33, 0x46, 0x52, 0x50, cmd[0], cmd[1], cmd[2], cmd[3], 
				cmd[4], cmd[5], cmd[6], cmd[7], cmd[8], 0x0d };
	}

	private byte[] ctrl_ac_gcp_lowest_back_frequency(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x33, 0x46, 0x52, 0x50, cmd[0], cmd[1], cmd[2], cmd[3], 
				cmd[4], cmd[5], cmd[6], cmd[7], cmd[8], 0x0d };
	}

	/**
	 * Picks a fixed sequence of the prepared frames by the hex text of cmd, which must match one
	 * of 3030 to 3036. Each case returns 3 to 8 frames in a fixed order, and fieldCtrls passes
	 * them on in that order. The same array objects are reused across entries rather than rebuilt.
	 * Any other cmd, including a longer or shorter one, returns null.
	 */
	private List<byte[]> ctrl_bse_solar_ct_cmds(String pn, byte addr, String id, byte[] cmd) {
		List<byte[]> list = new ArrayList<>();
		
		byte[] disable = new byte[] { };
		byte[] disableCmd1 = new byte[] { };
		byte[] disableCmd2 = new byte[] { };
		byte[] disableCmd3 = new byte[] { };
		byte[] disableCmd4 = new byte[] { };
		byte[] disableCmd5 = new byte[] { };
		byte[] disableCmd6 = new byte[] { };
		byte[] disableCmd7 = new byte[] { };
		byte[] disableCmd8 = new byte[] { };
		byte[] disableCmd9 = new byte[] { };
		byte[] disableCmd10 = new byte[] { };
		byte[] disableCmd11 = new byte[] { };
		byte[] enable = new byte[] { };
		
		
		// Net.byte2HexStr is recomputed for every comparison. Its text must exactly equal the
		// literals, so the case and spacing of that helper's output matter here.
		if(Net.byte2HexStr(cmd).equals("3030")) {
			list.add(disable);
			list.add(disableCmd4);
			list.add(disableCmd5);
			list.add(disableCmd6);
			list.add(disableCmd8);
			list.add(disableCmd10);
			list.add(disableCmd11);
			list.add(enable);
			return list;
		}else if(Net.byte2HexStr(cmd).equals("3031")) {
			list.add(disableCmd1);
			list.add(disableCmd4);
			list.add(disableCmd5);
			list.add(disableCmd6);
			list.add(disableCmd7);
			list.add(disableCmd9);
			list.add(disableCmd11);
			list.add(enable);
			return list;
		}else if(Net.byte2HexStr(cmd).equals("3032")) {
			list.add(disableCmd2);
			list.add(disableCmd4);
			list.add(disableCmd5);
			list.add(disableCmd6);
			list.add(disableCmd7);
			list.add(disableCmd9);
			list.add(disableCmd11);
			list.add(enable);
			return list;
		}else if(Net.byte2HexStr(cmd).equals("3033")) {
			// The 3033 to 3035 cases return 4 or 5 frames and omit the final enable frame that
			// 3030 to 3032 end with.
			list.add(disableCmd3);
			list.add(disableCmd4);
			list.add(disableCmd5);
			list.add(disableCmd6);
			return list;
		}else if(Net.byte2HexStr(cmd).equals("3034")) {
			list.add(disableCmd1);
			list.add(disableCmd4);
			list.add(disableCmd5);
			list.add(disableCmd7);
			list.add(disableCmd9);
			return list;
		}else if(Net.byte2HexStr(cmd).equals("3035")) {
			list.add(disable);
			list.add(disableCmd4);
			list.add(disableCmd5);
			list.add(disableCmd8);
			list.add(disableCmd10);
			return list;
		}else if(Net.byte2HexStr(cmd).equals("3036")) {
			list.add(new byte[] { });
			list.add(disable);
			list.add(disableCmd10);
			return list;
		}
		
		// Reached for any unlisted cmd. fieldCtrls logs this null at error level and returns null.
		return null;
	}

	

	/**
	 * Takes 9 cmd bytes after a 9-byte prefix and builds a 19-byte frame. Three ids in fieldCtrl
	 * share it.
	 */
	private byte[] ctrl_std_autoadjust_with_powers(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x34, 0x41, 0x41, 0x50, 0x46, 
				cmd[0], cmd[1], cmd[2], cmd[3],cmd[4], cmd[5], cmd[6], cmd[7], cmd[8], 
				  0x0d };
	}

	/**
	 * Builds a 9-byte frame with cmd[0] at position 7.
	 */
	private byte[] ctrl_std_life_battery_ctrl(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 0x42, 0x54, cmd[0], 0x0d };
	}
	
	/**
	 * Builds a 10-byte frame with cmd[0] at position 8.
	 */
	private byte[] ctrl_bat_machine_supply_power_to_the_loads(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x35, 0x4c, 0x4f, 0x4e, cmd[0], 0x0d };
	}
	
	/**
	 * Builds an 11-byte frame with cmd[0] at position 9.
	 */
	private byte[] ctrl_bat_parallel_for_output(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x36, 0x50, 0x41, 0x4c, 0x45, cmd[0], 0x0d };
	}

	/**
	 * Takes 2 cmd bytes at positions 8 and 9 and builds an 11-byte frame.
	 */
	private byte[] ctrl_bse_set_lcd_sleep_wait_time(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x36, 0x4c, 0x53, 0x54, cmd[0], cmd[1], 0x0d };
	}
	
	
	/**
	 * Takes 6 cmd bytes after an 11-byte prefix and builds an 18-byte frame. The other two phase
	 * builders below differ from it only in the prefix byte at position 7.
	 */
	private byte[] gd_set_t_phass_feeding_grid_power_calibration(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x33, 0x46, 0x50, 0x54, 0x41, 0x44, 0x4a,
				cmd[0], cmd[1], cmd[2], cmd[3], cmd[4], cmd[5], 0x0d };
	}
	
	private byte[] ctrl_gd_set_s_phass_feeding_grid_power_calibration(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x33, 0x46, 0x50, 0x53, 0x41, 0x44, 0x4a,
				cmd[0], cmd[1], cmd[2], cmd[3], cmd[4], cmd[5], 0x0d };
	}

	private byte[] ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(String sn, byte addr, String field,
			byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x33, 0x46, 0x50, 0x52, 0x41, 0x44, 0x4a,
				cmd[0], cmd[1], cmd[2], cmd[3],cmd[4], cmd[5], 0x0d };
	}

	/**
	 * Takes 4 cmd bytes after a 9-byte prefix and builds a 14-byte frame.
	 */
	private byte[] ctrl_bat_set_discharge_max_current_in_hybrid_mode(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x39, 0x42, 0x44, 0x43, 0x4d, cmd[0], cmd[1],
				cmd[2], cmd[3], 0x0d };
	}

	/**
	 * Copies cmd[0] to cmd[18] after a 10-byte prefix and builds a 30-byte frame. The next three
	 * builders have the same prefix and body.
	 */
	private byte[] ctrl_bat_set_battery_weak_voltage_hybrid_mode(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x32, 0x35, 0x42, 0x41, 0x54, 0x44, 0x56, cmd[0], cmd[1],
				cmd[2], cmd[3], cmd[4], cmd[5], cmd[6], cmd[7], cmd[8], cmd[9],cmd[10],
				cmd[11], cmd[12],cmd[13], cmd[14],cmd[15],cmd[16],cmd[17],cmd[18],0x0d };
	}

	private byte[] ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(String sn, byte addr, String field,
			byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x32, 0x35, 0x42, 0x41, 0x54, 0x44, 0x56, cmd[0], cmd[1],
				cmd[2], cmd[3], cmd[4], cmd[5], cmd[6], cmd[7], cmd[8], cmd[9],cmd[10],
				cmd[11], cmd[12],cmd[13], cmd[14],cmd[15],cmd[16],cmd[17],cmd[18],0x0d };
	}

	private byte[] ctrl_bat_set_battery_under_back_voltage(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x32, 0x35, 0x42, 0x41, 0x54, 0x44, 0x56, cmd[0], cmd[1], cmd[2],
				cmd[3], cmd[4], cmd[5], cmd[6], cmd[7], cmd[8], cmd[9], cmd[10], cmd[11], cmd[12], cmd[13], cmd[14],
				cmd[15], cmd[16], cmd[17], cmd[18], 0x0d };
	}

	private byte[] ctrl_bat_set_battery_under_voltage(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x32, 0x35, 0x42, 0x41, 0x54, 0x44, 0x56, cmd[0], cmd[1], cmd[2],
				cmd[3], cmd[4], cmd[5], cmd[6], cmd[7], cmd[8], cmd[9], cmd[10], cmd[11], cmd[12], cmd[13], cmd[14],
				cmd[15], cmd[16], cmd[17], cmd[18], 0x0d };
	}

	private byte[] ctrl_bat_set_battery_maximum_float_charge_voltage(String sn, byte addr, String field,
			byte[] cmd) {
		// Splits 8 cmd bytes into two groups of four with 0x2c between them, giving 20 bytes. The
		// constant-charge builder below is byte for byte the same.
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x35, 0x4d, 0x43, 0x48, 0x47, 0x56, cmd[0], cmd[1], cmd[2], cmd[3],
				0x2c, cmd[4], cmd[5], cmd[6], cmd[7], 0x0d };
	}

	private byte[] ctrl_bat_set_battery_maximum_constant_charge_voltage(String sn, byte addr, String field,
			byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x35, 0x4d, 0x43, 0x48, 0x47, 0x56, cmd[0], cmd[1], cmd[2], cmd[3],
				0x2c, cmd[4], cmd[5], cmd[6], cmd[7], 0x0d };
	}

	/**
	 * Takes 4 cmd bytes after an 11-byte prefix and builds a 16-byte frame.
	 */
	private byte[] ctrl_gd_set_max_ac_charging_current(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x31, 0x4d, 0x55, 0x43, 0x48, 0x47, 0x43, cmd[0], cmd[1], cmd[2],
				cmd[3], 0x0d };
	}

	/**
	 * Takes 4 cmd bytes after a 10-byte prefix and builds a 15-byte frame.
	 */
	private byte[] ctrl_gd_set_battery_maximum_charge_current(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x30, 0x4d, 0x43, 0x48, 0x47, 0x43, cmd[0], cmd[1], cmd[2],
				cmd[3], 0x0d };
	}

	/**
	 * Takes 4 cmd bytes and builds a 16-byte frame. The highest-MPPT builder below differs only at
	 * position 9.
	 */
	private byte[] ctrl_gd_set_solar_input_lowest_mppt_voltage(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x31, 0x4d, 0x50, 0x50, 0x54, 0x4c, 0x56, cmd[0], cmd[1], cmd[2],
				cmd[3], 0x0d };
	}

	private byte[] ctrl_gd_set_solar_input_highest_mppt_voltage(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x31, 0x4d, 0x50, 0x50, 0x54, 0x48, 0x56, cmd[0], cmd[1], cmd[2],
				cmd[3], 0x0d };
	}

	/**
	 * Takes 4 cmd bytes and builds a 14-byte frame. The highest-input builder below differs only
	 * at position 7.
	 */
	private byte[] ctrl_gd_set_solar_input_lowest_voltage(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x39, 0x53, 0x49, 0x4c, 0x56, cmd[0], cmd[1], cmd[2], cmd[3],
				0x0d };
	}

	private byte[] ctrl_gd_set_solar_input_highest_voltage(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x39, 0x53, 0x49, 0x48, 0x56, cmd[0], cmd[1], cmd[2], cmd[3],
				0x0d };
	}

	/**
	 * Takes 3 cmd bytes and builds a 13-byte frame.
	 */
	private byte[] ctrl_gd_set_feed_in_power_factor(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x38, 0x46, 0x50, 0x50, 0x46, cmd[0], cmd[1], cmd[2], 0x0d };
	}

	/**
	 * Takes 6 cmd bytes and builds a 16-byte frame.
	 */
	private byte[] ctrl_gd_set_max_feed_in_power(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x31, 0x47, 0x50, 0x4d, 0x50, cmd[0], cmd[1], cmd[2], cmd[3],
				cmd[4], cmd[5], 0x0d };
	}

	/**
	 * Takes 4 cmd bytes after a 10-byte prefix and builds a 15-byte frame.
	 */
	private byte[] ctrl_gd_max_grid_connected_average_voltage(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x30, 0x47, 0x4c, 0x54, 0x48, 0x56, cmd[0], cmd[1], cmd[2], cmd[3],
				0x0d };
	}

	/**
	 * Takes 5 cmd bytes and builds a 15-byte frame.
	 */
	private byte[] ctrl_gd_grid_connected_reactive_power(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x30, 0x46, 0x50, 0x52, 0x41, cmd[0], cmd[1], cmd[2], cmd[3],
				cmd[4], 0x0d };
	}

	/**
	 * Takes 3 cmd bytes after a 7-byte prefix and builds an 11-byte frame.
	 */
	private byte[] ctrl_gd_set_wait_time_for_feed_power(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x36, 0x46, 0x54, cmd[0], cmd[1], cmd[2], 0x0d };
	}

	/**
	 * Each of the four AC-input builders takes 4 cmd bytes and builds a 14-byte frame. Their
	 * prefixes differ only at positions 7 and 8.
	 */
	private byte[] ctrl_gd_set_ac_input_lowest_frequency(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x39, 0x47, 0x4f, 0x4c, 0x46, cmd[0], cmd[1], cmd[2], cmd[3],
				0x0d };
	}

	private byte[] ctrl_gd_set_ac_input_highest_frequency(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x39, 0x47, 0x4f, 0x48, 0x46, cmd[0], cmd[1], cmd[2], cmd[3],
				0x0d };
	}

	private byte[] ctrl_gd_set_ac_input_lowest_voltage(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x39, 0x47, 0x4f, 0x4c, 0x56, cmd[0], cmd[1], cmd[2], cmd[3],
				0x0d };
	}

	private byte[] ctrl_gd_set_ac_input_highest_voltage(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x39, 0x47, 0x4f, 0x48, 0x56, cmd[0], cmd[1], cmd[2], cmd[3],
				0x0d };
	}

	/**
	 * Returns a new non-null array without reading cmd. fieldCtrl therefore accepts this id for
	 * any cmd, including an empty one.
	 */
	private final byte[] ctrl_sys_set_default(String sn, byte addr, String field, byte[] cmd) {
		return new byte[]{};
	}

	/**
	 * This builder and the four below put the single cmd byte at position 8 of a 10-byte frame,
	 * and differ only at position 7.
	 */
	private byte[] ctrl_sys_derating_funcation(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x48, cmd[0], 0x0d };
	}

	private byte[] ctrl_sys_utility_when_solar_input_loss(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x47, cmd[0], 0x0d };
	}

	private byte[] ctrl_sys_utility_when_solar_input_normal(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x46, cmd[0], 0x0d };
	}

	private byte[] ctrl_sys_loads_when_solar_input_loss(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x45, cmd[0], 0x0d };
	}

	private byte[] ctrl_sys_loads_when_solar_input_normal(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x44, cmd[0], 0x0d };
	}

	/**
	 * If cmd's hex text is exactly 31, the result is a single frame; any other cmd gives three
	 * frames in a fixed order. A non-matching cmd is read at cmd[0], so an empty cmd fails there.
	 */
	private List<byte[]> ctrl_sys_feed_power_to_utility(String sn, byte addr, String field, byte[] cmd) {
		List<byte[]> list = new ArrayList<>();
		
		if((Net.byte2HexStr(cmd)).equals("31")) {
			list.add(new byte[] { });
		}else {
			byte choice = cmd[0];
			
			byte[] pdu1 = new byte[] { };
			byte[] pdu2 = new byte[] { };
			byte[] pdu3 = new byte[] { };
			
			list.add(pdu1);
			list.add(pdu2);
			list.add(pdu3);
			
		}
		return list;
	}

	
	/**
	 * Chooses by cmd's hex text: 30 gives four frames, 31 gives one, and anything else gives six.
	 * A list is always returned, never null.
	 */
	private List<byte[]> ctrl_std_life_battery_ct_cmds(String sn, byte addr, String field,
			byte[] cmd) {
		List<byte[]> list = new ArrayList<>();
		
		if((Net.byte2HexStr(cmd)).equals("30")) {
			list.add(new byte[] { });
			list.add(new byte[] { });
			list.add(new byte[] { });
			list.add(new byte[] { });
		}else if((Net.byte2HexStr(cmd)).equals("31")) {
			list.add(new byte[] { });
		}else {
			list.add(new byte[] { });
			list.add(new byte[] { });
			list.add(new byte[] { });
			list.add(new byte[] { });
			list.add(new byte[] { });
			list.add(new byte[] { });
		}
		return list;
	}

	/**
	 * Hex text 32, 31 or 30 each yields two fixed frames. Any other cmd yields one 10-byte frame
	 * with cmd[0] at position 8, so this builder also accepts unlisted values rather than
	 * rejecting them.
	 */
	private List<byte[]> ctrl_sys_ac_charge_battery(String sn, byte addr, String field, byte[] cmd) {
		List<byte[]> list = new ArrayList<>();
		
		if((Net.byte2HexStr(cmd)).equals("32")) {
			list.add(new byte[] { });
			list.add(new byte[] { });
		}else if((Net.byte2HexStr(cmd)).equals("31")) {
			list.add(new byte[] { });
			list.add(new byte[] { });
		}else if((Net.byte2HexStr(cmd)).equals("30")) {
			list.add(new byte[] { });
			list.add(new byte[] { });
		}else {
			list.add(new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x42, cmd[0], 0x0d });
		}
		return list;
	}

	/**
	 * Takes 12 cmd bytes after an 8-byte prefix and builds a 21-byte frame.
	 */
	private byte[] ctrl_cts_set_date_time(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x36, 0x44, 0x41, 0x54, cmd[0], cmd[1], cmd[2], cmd[3], cmd[4],
				cmd[5], cmd[6], cmd[7], cmd[8], cmd[9], cmd[10], cmd[11], 0x0d };
	}

	/**
	 * Takes 9 cmd bytes and builds a 19-byte frame. The on builder below is identical, so cmd
	 * alone distinguishes the two settings.
	 */
	private byte[] ctrl_cts_scheduled_time_for_ac_output_off(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x34, 0x41, 0x43, 0x4c, 0x54, cmd[0], cmd[1], cmd[2], cmd[3], cmd[4],
				cmd[5], cmd[6], cmd[7],cmd[8], 0x0d };
	}

	private byte[] ctrl_cts_scheduled_time_for_ac_output_on(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x34, 0x41, 0x43, 0x4c, 0x54, cmd[0], cmd[1], cmd[2], cmd[3], cmd[4],
				cmd[5], cmd[6], cmd[7],cmd[8], 0x0d };
	}

	/**
	 * Copies 19 cmd bytes after a 9-byte prefix into a 29-byte frame. This one builder serves all
	 * four charger-time ids.
	 */
	private byte[] ctrl_cts_start_time_for_enable_ac_charger_working(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x32, 0x34, 0x41, 0x43, 0x43, 0x54, cmd[0], cmd[1], cmd[2], cmd[3], cmd[4],
				cmd[5], cmd[6], cmd[7],cmd[8],cmd[9], cmd[10], cmd[11], cmd[12], cmd[13], cmd[14], cmd[15],
				cmd[16], cmd[17],cmd[18],0x0d };
	}

	/**
	 * Builds a 10-byte frame with cmd[0] at position 8.
	 */
	private byte[] ctrl_std_supply_power_to_the_load_ctrl_n(String sn, byte addr, String field, byte[] cmd) {
		return new byte[]  { 0x5e, 0x53, 0x30, 0x30, 0x37, 0x4c, 0x4f, 0x4e, cmd[0], 0x0d };
	}

	/**
	 * This builder and the similar ones below build 9-byte frames with cmd[0] at position 6,
	 * followed by a per-builder byte at position 7 and then 0x0d.
	 */
	private byte[]  ctrl_std_machine_type_ctrl_i(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 0x50, cmd[0], 0x49, 0x0d};
	}

	private byte[]  ctrl_std_fault_code_record_ctrl_h(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 0x50, cmd[0], 0x48,  0x0d };
	}

	private byte[] ctrl_std_primary_source_alarm_ctrl_g(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 0x50, cmd[0], 0x47,  0x0d };
	}

	private byte[]  ctrl_std_backlight_function_ctrl_f(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 0x50, cmd[0], 0x46,  0x0d };
	}

	private byte[]  ctrl_std_temperature_restart_ctrl_e(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 0x50, cmd[0], 0x45,  0x0d };
	}

	private byte[] ctrl_std_overload_restart_ctrl_d(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 0x50, cmd[0], 0x44,  0x0d };
	}

	private byte[] ctrl_std_lcd_return_to_default_display_ctrl_c(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 0x50, cmd[0], 0x43,  0x0d };
	}

	private byte[] ctrl_std_overload_bypass_ctrl_b(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 0x50, cmd[0], 0x42,  0x0d };
	}

	private byte[]  ctrl_std_buzzer_ctrl_a(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 0x50, cmd[0], 0x41,  0x0d };
	}

	private byte[] ctrl_sys_solar_charge_battery(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x41, cmd[0], 0x0d };
	}

	
	/**
	 * Takes 2 cmd bytes at positions 6 and 7 and builds a 9-byte frame.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 0x46, cmd[0], cmd[1], 0x0d };
	}

	/**
	 * Takes 4 cmd bytes at positions 6 to 9 and builds an 11-byte frame.
	 */
	private byte[] ctrl_gd_bse_input_voltage(String sn, byte addr, String field, byte[] cmd) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x36, 0x56, cmd[0], cmd[1], cmd[2], cmd[3], 0x0d };
	}

	/**
	 * Maps a field id to the single frame that reads its current value back. Many ids share one
	 * read builder, for example all std_* switches and all four SOC ids. An unknown id logs an
	 * error and returns null.
	 */
	@Override
	public byte[] ctrlRead(String sn, byte addr, String id) {
		byte[] pdu = null;
		
		if ("cts_solar_charge_battery".equals(id)) {
			pdu = read_bse_output_source_priority(sn, addr, id);
		} else if ("".equals(id)) {
			pdu = read_bse_output_source_priority(sn, addr, id);
		} else if ("cts_feed_power_to_utility_cmds".equals(id)) {
			pdu = read_bse_output_source_priority(sn, addr, id);
		} else if ("cts_loads_when_solar_input_normal".equals(id)) {
			pdu = read_bse_output_source_priority(sn, addr, id);
		} else if ("cts_loads_when_solar_input_loss".equals(id)) {
			pdu = read_bse_output_source_priority(sn, addr, id);
		} else if ("cts_utility_when_solar_input_normal".equals(id)) {
			pdu = read_bse_output_source_priority(sn, addr, id);
		} else if ("cts_utility_when_solar_input_loss".equals(id)) {
			pdu = read_bse_output_source_priority(sn, addr, id);
		} else if ("std_derating_funcation".equals(id)) {
			pdu = read_bse_output_source_priority(sn, addr, id);
		} else if ("gd_bse_input_voltage".equals(id)) {
			pdu = read_gd_bse_input_voltage(sn, addr, id);
		} else if ("gd_bse_output_frequency".equals(id)) {
			pdu = read_gd_bse_output_frequency(sn, addr, id);
		} else if ("cts_start_time_for_enable_ac_charger_working".equals(id)) {
			pdu = read_cts_endin_time_for_enable_ac_charger_working(sn, addr, id);
		} else if ("cts_endin_time_for_enable_ac_charger_working".equals(id)) {
			pdu = read_cts_endin_time_for_enable_ac_charger_working(sn, addr, id);
		} else if ("cts_secstart_time_for_enable_ac_charger_working".equals(id)) {
			pdu = read_cts_endin_time_for_enable_ac_charger_working(sn, addr, id);
		} else if ("cts_secendin_time_for_enable_ac_charger_working".equals(id)) {
			pdu = read_cts_endin_time_for_enable_ac_charger_working(sn, addr, id);
		} else if ("cts_scheduled_time_for_ac_output_on".equals(id)) {
			pdu = read_cts_scheduled_time_for_ac_output_off(sn, addr, id);
		} else if ("cts_scheduled_time_for_ac_output_off".equals(id)) {
			pdu = read_cts_scheduled_time_for_ac_output_off(sn, addr, id);
		} else if ("gcp_set_ac_input_highest_voltage".equals(id)) {
			pdu = read_gd_set_ac_input_voltage(sn, addr, id);
		} else if ("gcp_set_ac_input_lowest_voltage".equals(id)) {
			pdu = read_gd_set_ac_input_voltage(sn, addr, id);
		} else if ("gcp_set_ac_input_highest_frequency".equals(id)) {
			pdu = read_gd_set_ac_input_lowest_frequency(sn, addr, id);
		} else if ("gcp_set_ac_input_lowest_frequency".equals(id)) {
			pdu = read_gd_set_ac_input_lowest_frequency(sn, addr, id);
		} else if ("gcp_set_wait_time_for_feed_power".equals(id)) {
			pdu = read_gd_set_wait_time_for_feed_power(sn, addr, id);
		} else if ("gcp_grid_connected_reactive_power".equals(id)) {
			pdu = read_gd_grid_connected_reactive_power(sn, addr, id);
		} else if ("gcp_max_grid_connected_average_voltage".equals(id)) {
			pdu = read_gd_max_grid_connected_average_voltage(sn, addr, id);
		} else if ("gcp_set_max_feed_in_power".equals(id)) {
			pdu = read_gd_set_max_feed_in_power(sn, addr, id);
		}  else if ("gcp_set_feed_in_power_factor".equals(id)) {
			pdu = read_gd_set_feed_in_power_factor(sn, addr, id);
		} else if ("bat_set_solar_input_highest_voltage".equals(id)) {
			pdu = read_gd_set_solar_input_highest_voltage(sn, addr, id);
		} else if ("bat_set_solar_input_lowest_voltage".equals(id)) {
			pdu = read_gd_set_solar_input_lowest_voltage(sn, addr, id);
		} else if ("bat_set_solar_input_highest_mppt_voltage".equals(id)) {
			pdu = read_gd_set_solar_input_highest_mppt_voltage(sn, addr, id);
		} else if ("bat_set_solar_input_lowest_mppt_voltage".equals(id)) {
			pdu = read_gd_set_solar_input_lowest_mppt_voltage(sn, addr, id);
		} else if ("bat_set_battery_maximum_charge_current".equals(id)) {
			pdu = read_gd_set_battery_maximum_charge_current(sn, addr, id);
		} else if ("bat_set_max_ac_charging_current".equals(id)) {
			pdu = read_gd_set_max_ac_charging_current(sn, addr, id);
		} else if ("bat_charging_bulk_voltage".equals(id)) {
			pdu = read_bat_set_battery_maximum_constant_charge_voltage(sn, addr, id);
		} else if ("bat_charging_float_voltage".equals(id)) {
			pdu = read_bat_set_battery_maximum_float_charge_voltage(sn, addr, id);
		} else if ("bat_battery_cut_off_voltage".equals(id)) {
			pdu = read_bat_set_battery_under_voltage(sn, addr, id);
		} else if ("bat_battery_charging_voltage".equals(id)) {
			pdu = read_bat_set_battery_under_back_voltage(sn, addr, id);
		} else if ("bat_battery_dischargevoltage".equals(id)) {
			pdu = read_bat_set_battery_weak_voltage_hybrid_mode(sn, addr, id);
		} else if ("bat_equalization_period".equals(id)) {
			pdu = read_bat_set_battery_weak_back_voltage_hybrid_mode(sn, addr, id);
		} else if ("bat_set_discharge_max_current_in_hybrid_mode".equals(id)) {
			pdu = read_bat_set_discharge_max_current_in_hybrid_mode(sn, addr, id);
		} else if ("bat_set_s_phass_feeding_grid_power_calibration".equals(id)) {
			pdu = read_bat_gd_set_r_phass_feeding_grid_power_calibration(sn, addr, id);
		} else if ("bat_set_r_phass_feeding_grid_power_calibration".equals(id)) {
			pdu = read_gd_set_s_phass_feeding_grid_power_calibration(sn, addr, id);
		} else if ("bat_set_t_phass_feeding_grid_power_calibration".equals(id)) {
			pdu = read_gd_set_t_phass_feeding_grid_power_calibration(sn, addr, id);
		} else if ("bat_set_lcd_sleep_wait_time".equals(id)) {
			pdu = read_bse_set_lcd_sleep_wait_time(sn, addr, id);
		} else if ("std_parallel_for_output".equals(id)) {
			pdu = read_bat_parallel_for_output(sn, addr, id);
		} else if ("cts_machine_supply_power_to_the_loads".equals(id)) {
			pdu = read_cts_machine_supply_power_to_the_loads(sn, addr, id);
		} else if ("std_buzzer".equals(id)) {
			pdu = read_ctrl_std_buzzer_ctrl(sn, addr, id);
		} else if ("std_overload_restart".equals(id)) {
			pdu = read_ctrl_std_buzzer_ctrl(sn, addr, id);
		} else if ("std_temperature_restart".equals(id)) {
			pdu = read_ctrl_std_buzzer_ctrl(sn, addr, id);
		} else if ("std_backlight_function".equals(id)) {
			pdu = read_ctrl_std_buzzer_ctrl(sn, addr, id);
		} else if ("std_primary_source_alarm".equals(id)) {
			pdu = read_ctrl_std_buzzer_ctrl(sn, addr, id);
		} else if ("std_fault_code_record".equals(id)) {
			pdu = read_ctrl_std_buzzer_ctrl(sn, addr, id);
		} else if ("std_overload_bypass".equals(id)) {
			pdu = read_ctrl_std_buzzer_ctrl(sn, addr, id);
		} else if ("std_lcd_return_to_default_display".equals(id)) {
			pdu = read_ctrl_std_buzzer_ctrl(sn, addr, id);
		} else if ("std_supply_power_to_the_load".equals(id)) {
			pdu = read_ctrl_std_buzzer_ctrl(sn, addr, id);
		} else if ("std_machine_type".equals(id)) {
			pdu = read_ctrl_std_buzzer_ctrl(sn, addr, id);
		} else if ("std_power_for_grid_frequency".equals(id)) {
			pdu = read_ctrl_std_buzzer_ctrl(sn, addr, id);
		} else if ("cts_set_date_time".equals(id)) {
			pdu = read_cts_set_date_time(sn, addr, id);
		} else if ("std_autoadjust_with_powers".equals(id)) {
			pdu = read_std_autoadjust_with_powers(sn, addr, id);
		} else if ("std_djust_the_starting_power".equals(id)) {
			pdu = read_std_autoadjust_with_powers(sn, addr, id);
		} else if ("std_pf_when_the_power_reache".equals(id)) {
			pdu = read_std_autoadjust_with_powers(sn, addr, id);
		} else if ("std_life_battery".equals(id)) {
			pdu = read_bat_set_battery_maximum_constant_charge_voltage(sn, addr, id);
		}else if ("".equals(id)) {
			pdu = read_std_life_battery_ct_cmds(sn, addr, id);
		}
		else if ("bat_set_battery_under_soc".equals(id)) {
			pdu = read_bat_set_battery_maximum_constant_charge_voltage(sn, addr, id);
		}else if ("bat_set_battery_under_back_soc".equals(id)) {
			pdu = read_bat_set_battery_maximum_constant_charge_voltage(sn, addr, id);
		}else if ("bat_set_battery_weak_soc_in_hybrid_mode".equals(id)) {
			pdu = read_bat_set_battery_maximum_constant_charge_voltage(sn, addr, id);
		}else if ("bat_set_battery_weak_back_soc_in_hybrid_mode".equals(id)) {
			pdu = read_bat_set_battery_maximum_constant_charge_voltage(sn, addr, id);
		}else if ("bat_set_battery_type".equals(id)) {
			pdu = read_bat_set_battery_type(sn, addr, id);
		}else if ("ac_gcp_highest_back_voltage".equals(id)) {
			pdu = read_ac_gcp_highest_back_voltage(sn, addr, id);
		}else if ("ac_gcp_lowest_back_voltage".equals(id)) {
			pdu = read_ac_gcp_highest_back_voltage(sn, addr, id);
		}else if ("ac_gcp_highest_back_frequency".equals(id)) {
			pdu = read_ac_gcp_highest_back_frequency(sn, addr, id);
		}else if ("ac_gcp_lowest_back_frequency".equals(id)) {
			pdu = read_ac_gcp_highest_back_frequency(sn, addr, id);
		}
		else {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", sn, addr, id);

			return null;
		}
		
		// Each read_* method called above returns a new array, so for a matched id this check does
		// not fire; only the final else yields null.
		if (pdu == null) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", sn, addr, id);
			}

			return null;
		}
		
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s", sn, addr, id);
		}
		return pdu;
	}
	
	private byte[] read_std_life_battery_ct_cmds(String sn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_std_autoadjust_with_powers(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_ctrl_std_buzzer_ctrl(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_bse_set_lcd_sleep_wait_time(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_gd_set_t_phass_feeding_grid_power_calibration(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_gd_set_s_phass_feeding_grid_power_calibration(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_bat_gd_set_r_phass_feeding_grid_power_calibration(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_bat_set_discharge_max_current_in_hybrid_mode(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_bat_set_battery_weak_back_voltage_hybrid_mode(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_bat_set_battery_weak_voltage_hybrid_mode(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_bat_set_battery_under_back_voltage(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_bat_set_battery_under_voltage(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_bat_set_battery_maximum_float_charge_voltage(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_bat_set_battery_maximum_constant_charge_voltage(String pn, byte addr, String id) {
		return new byte[] {};
	}
	
	private byte[] read_bat_set_battery_type(String pn, byte addr, String id) {
		return new byte[] {};
	}

	private byte[] read_ac_gcp_highest_back_voltage(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_ac_gcp_highest_back_frequency(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_gd_set_max_ac_charging_current(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_gd_set_battery_maximum_charge_current(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_gd_set_solar_input_lowest_mppt_voltage(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_gd_set_solar_input_highest_mppt_voltage(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_gd_set_solar_input_lowest_voltage(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_gd_set_solar_input_highest_voltage(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_gd_set_feed_in_power_factor(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_gd_set_max_feed_in_power(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_bat_parallel_for_output(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_gd_bse_input_voltage(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_cts_machine_supply_power_to_the_loads(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_gd_max_grid_connected_average_voltage(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_gd_grid_connected_reactive_power(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_gd_set_wait_time_for_feed_power(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_gd_set_ac_input_lowest_frequency(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_gd_set_ac_input_voltage(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_cts_set_date_time(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_cts_scheduled_time_for_ac_output_off(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_cts_endin_time_for_enable_ac_charger_working(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_gd_bse_output_frequency(String pn, byte addr, String id) {
		return new byte[]{};
	}

	private byte[] read_bse_output_source_priority(String pn, byte addr, String id) {
		return new byte[]{};
	}
	private byte[] read_bse_solar_supply(String pn, byte addr, String id) {
		return new byte[]{};
	}

	/**
	 * Only "bse_solar_supply_cmds" is accepted. Every other id, including ones ctrlRead handles,
	 * logs an error and returns null.
	 */
	@Override
	public List<byte[]> ctrlReads(String pn, byte addr, String id) {
	
		if ("bse_solar_supply_cmds".equals(id)) {
			List<byte[]> pduList = read_bse_solar_supply_cmds(pn,  addr, id);
			if (pduList == null) {
				if (Log.isError())
					Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, addr, id);

				return null;
			}
			
			if (Log.isDebug()) {
				Log.debug("pn: %s, devaddr: %d, id: %s", pn, addr, id);
			}
			
			return pduList;
		}else {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, addr, id);
			}

			return null;
		}
	}
	
	/**
	 * Always returns a list of one frame, so the null check in ctrlReads never fires for this id.
	 */
	private List<byte[]> read_bse_solar_supply_cmds(String pn, byte addr, String id) {
		List<byte[]> pduList = new ArrayList<>();
		
		pduList.add(new byte[] {  });
		
		return pduList;
	}
	
	/**
	 * Matches the 3 trailing bytes that checkCrc and paseDate leave out of the CRC range: two CRC
	 * bytes and the terminator.
	 */
	@Override
	public int getCrcVal() {
		return 3;
	}

	@Override
	public int getheadVal() {
		return 4;
	}

}
