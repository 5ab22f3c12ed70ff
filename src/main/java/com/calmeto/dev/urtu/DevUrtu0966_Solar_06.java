/*
 * Drives a device that answers polled frames. datFetchCmds builds a 34-entry request list, one
 * slot per response segment. checkFormat4Segment validates each response by CRC and by a
 * segment-specific payload length rule. format stitches the 34 validated responses into one
 * 768-byte record, and parse turns that record into a device data object. Payloads sit between 5
 * leading and 3 trailing frame bytes, and list index equals segment number in all three steps, so
 * the lists must stay aligned. fieldCtrl, fieldCtrls, ctrlRead and ctrlReads map a control id to
 * request bytes, logging and returning null for ids they do not handle.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * Implements the DevUrtu hooks for polling, segment validation, record assembly, parsing and
 * controls. The class declares no instance fields, only static constants, so each method works
 * purely on the arrays and strings passed in.
 */
public class DevUrtu0966_Solar_06 extends DevUrtu {

	/**
	 * Combined size of the 5 bytes before a payload and the 3 after it: the 2 CRC bytes that
	 * checkCrc compares plus the final byte. Every payload length used below is the frame length
	 * minus this 8, e.g. a 22-byte frame carries a 14-byte payload.
	 */
	private static final int PREFIX_SUFFIX = 8;
	/**
	 * Payload lengths in bytes for segments 0 to 33, in record order. They sum to 768, the size
	 * format allocates and parse requires. Each segment's start in the record is the sum of the
	 * lengths before it, e.g. segment 4 starts at 2 + 14 + 22 + 14 = 52 and segment 33 at 763.
	 */
	private static final int SEG0_LEN = 2;
	/**
	 * Segments 1 and 2 are the only ones padded with '#' rather than '0' when short, both in their
	 * parsers and in format.
	 */
	private static final int SEG1_LEN = 14;
	private static final int SEG2_LEN = 22;
	private static final int SEG3_LEN = 14;
	private static final int SEG4_LEN = 46;
	/**
	 * Largest fixed block. parseSeg5 accepts exactly 107 bytes with no padding, and format copies
	 * 107 bytes from frame offset 5 into record bytes 98 to 204.
	 */
	private static final int SEG5_LEN = 107;
	private static final int SEG6_LEN = 2;
	private static final int SEG7_LEN = 25;
	private static final int SEG8_LEN = 19;
	private static final int SEG9_LEN = 9;
	private static final int SEG10_LEN = 44;
	private static final int SEG11_LEN = 73;
	/**
	 * Segment 12 starts at record offset 377. Its request is the 19-byte checksummed frame that
	 * datFetchCmds places at list index 12.
	 */
	private static final int SEG12_LEN = 6;
	private static final int SEG13_LEN = 8;
	/**
	 * Segment 14 occupies record bytes 391 to 488. Short payloads are padded with '0' by both
	 * parseSeg14 and format.
	 */
	private static final int SEG14_LEN = 98;
	private static final int SEG15_LEN = 5;
	private static final int SEG16_LEN = 18;
	private static final int SEG17_LEN = 19;
	private static final int SEG18_LEN = 19;
	private static final int SEG19_LEN = 3;
	private static final int SEG20_LEN = 5;
	private static final int SEG21_LEN = 5;
	private static final int SEG22_LEN = 3;
	private static final int SEG23_LEN = 9;
	private static final int SEG24_LEN = 9;
	private static final int SEG25_LEN = 27;
	private static final int SEG26_LEN = 9;
	private static final int SEG27_LEN = 2;
	private static final int SEG28_LEN = 39;
	private static final int SEG29_LEN = 34;
	private static final int SEG30_LEN = 53;
	/**
	 * Segments 31 and 32 start at 748 and 755 and are polled by the two shorter checksummed
	 * requests at list indexes 31 and 32. SEG31_LEN also sizes the frame in
	 * ctrl_std_autoadjust_with_powers: 7 + 12 = 19 bytes.
	 */
	private static final int SEG31_LEN = 7;
	private static final int SEG32_LEN = 8;
	/**
	 * Final segment, record bytes 763 to 767, ending exactly at 768.
	 */
	private static final int SEG33_LEN = 5;

	/**
	 * Builds the polling list in which index i is the request for segment i, 34 entries in all.
	 * Only indexes 12, 31 and 32 carry bytes. The other 31 are empty arrays that keep positions
	 * aligned with checkFormat4Segment and format. pn must yield at least 8 bytes under the
	 * platform default charset, because up to 8 of them are copied and fewer make System.arraycopy
	 * throw IndexOutOfBoundsException.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		// Indexes 0 to 11: empty requests for segments 0 to 11.
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		// Default-charset bytes of pn. The three frames below embed its first 8, 6 and 4 bytes
		// respectively.
		byte[] pnByte = pn.getBytes();
		// 19-byte frame: 7 fixed header bytes, pn bytes at 7 to 14, three checksum digits at 15 to
		// 17 written by checksum, and 13 (carriage return) at 18.
		byte[] RMG10 = new byte[19];
		RMG10[0] = 94;
		RMG10[1] = 80;
		RMG10[2] = 48;
		RMG10[3] = 49;
		RMG10[4] = 52;
		RMG10[5] = 69;
		RMG10[6] = 68;
		// The terminator is set before checksum runs. checksum only sums indexes below length - 4,
		// so indexes 15 to 18 never feed the sum and their order of filling does not matter.
		RMG10[18] = 13;
		System.arraycopy(pnByte,0,RMG10,7,8);
		// checksum fills indexes 15 to 17 in place and returns the same array, so the reassignment
		// keeps the variable pointing at the finished frame.
		RMG10 = checksum(RMG10);
		// Index 12, matching segment 12.
		cmds.add(RMG10);//rmg10

		// Indexes 13 to 30: empty requests for segments 13 to 30.
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		// 17-byte frame: header at 0 to 6, 6 pn bytes at 7 to 12, checksum digits at 13 to 15,
		// carriage return at 16.
		byte[] RMG20 = new byte[17];
		RMG20[0] = 94;
		RMG20[1] = 80;
		RMG20[2] = 48;
		RMG20[3] = 49;
		RMG20[4] = 50;
		RMG20[5] = 69;
		RMG20[6] = 77;
		RMG20[16] = 13;
		System.arraycopy(pnByte,0,RMG20,7,6);
		RMG20 = checksum(RMG20);
		// Index 31, matching segment 31.
		cmds.add(RMG20);
		// 15-byte frame: header at 0 to 6, 4 pn bytes at 7 to 10, checksum digits at 11 to 13,
		// carriage return at 14.
		byte[] RMG30 = new byte[15];
		RMG30[0] = 94;
		RMG30[1] = 80;
		RMG30[2] = 48;
		RMG30[3] = 49;
		RMG30[4] = 48;
		RMG30[5] = 69;
		RMG30[6] = 89;
		RMG30[14] = 13;
		System.arraycopy(pnByte,0,RMG30,7,4);
		RMG30 = checksum(RMG30);
		// Index 32, matching segment 32.
		cmds.add(RMG30);//rmg30

		// Index 33: empty request for the last segment, bringing the list to 34 entries.
		cmds.add(new byte[] {});

		return cmds;
	}

	/**
	 * Accepts response frame dat for segment seg when its CRC matches and that segment's parser
	 * turns the payload into a non-null value. The payload starts at byte 5 and is dat.length - 8
	 * bytes long. Every branch has the same two steps and differs only in the parser called. A seg
	 * outside 0 to 33 matches no branch and returns false. An exception from a parser, such as a
	 * negative array size for a frame under 8 bytes in the exact-length parsers, is caught, logged
	 * with the segment number, and also yields false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		try {
			if (seg == 0) {
				// The CRC is checked before any slicing, so a corrupt frame is rejected without
				// touching the payload.
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					// Segment 0 needs exactly a 2-byte payload.
					return parseSeg0(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 1) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					// Segment 1 accepts 0 to 14 payload bytes and pads short ones with '#'.
					return parseSeg1(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 2) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					// Segment 2 accepts up to 22 bytes, also padded with '#'.
					return parseSeg2(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 3) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					// Segment 3 needs exactly 14 bytes.
					return parseSeg3(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 4) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					// Segments 4, 6, 7, 9, 10, 13, 14 and 15 accept short payloads and pad them
					// with '0' to the segment length.
					return parseSeg4(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 5) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					// Exact-length segments (5, 8, 11, 16 to 30 and 33) reject any payload whose
					// length differs from the constant.
					return parseSeg5(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 6) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					return parseSeg6(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 7) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					return parseSeg7(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 8) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					return parseSeg8(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 9) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					return parseSeg9(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 10) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					return parseSeg10(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 11) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					return parseSeg11(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 12) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					// Segment 12 is one of three, with 31 and 32, that still yields a value for a
					// frame shorter than 8 bytes, by parsing an all-'0' payload instead.
					return parseSeg12(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 13) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					// Segment 13 clamps a negative payload length to 0, so a short frame also
					// becomes all '0' rather than an exception.
					return parseSeg13(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 14) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					// From segment 14 on, the parser result is held as Object. Only its nullness
					// is used here.
					Object parseSeg14 = parseSeg14(dat, 5, dat.length - 8);
					return parseSeg14 != null;
				}
			} else if (seg == 15) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					Object parseSeg15 = parseSeg15(dat, 5, dat.length - 8);
					return parseSeg15 != null;
				}
			} else if (seg == 16) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					Object parseSeg16 = parseSeg16(dat, 5, dat.length - 8);
					return parseSeg16 != null;
				}
			} else if (seg == 17) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					Object parseSeg17 = parseSeg17(dat, 5, dat.length - 8);
					return parseSeg17 != null;
				}
			} else if (seg == 18) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					Object parseSeg18 = parseSeg18(dat, 5, dat.length - 8);
					return parseSeg18 != null;
				}
			} else if (seg == 19) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					Object parseSeg19 = parseSeg19(dat, 5, dat.length - 8);
					return parseSeg19 != null;
				}
			} else if (seg == 20) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					Object parseSeg20 = parseSeg20(dat, 5, dat.length - 8);
					return parseSeg20 != null;
				}
			} else if (seg == 21) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					Object parseSeg21 = parseSeg21(dat, 5, dat.length - 8);
					return parseSeg21 != null;
				}
			} else if (seg == 22) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					Object parseSeg22 = parseSeg22(dat, 5, dat.length - 8);
					return parseSeg22 != null;
				}
			} else if (seg == 23) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					Object parseSeg23 = parseSeg23(dat, 5, dat.length - 8);
					return parseSeg23 != null;
				}
			} else if (seg == 24) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					Object parseSeg24 = parseSeg24(dat, 5, dat.length - 8);
					return parseSeg24 != null;
				}
			} else if (seg == 25) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					Object parseSeg25 = parseSeg25(dat, 5, dat.length - 8);
					return parseSeg25 != null;
				}
			} else if (seg == 26) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					Object parseSeg26 = parseSeg26(dat, 5, dat.length - 8);
					return parseSeg26 != null;
				}
			} else if (seg == 27) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					Object parseSeg27 = parseSeg27(dat, 5, dat.length - 8);
					return parseSeg27 != null;
				}
			} else if (seg == 28) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					Object parseSeg28 = parseSeg28(dat, 5, dat.length - 8);
					return parseSeg28 != null;
				}
			} else if (seg == 29) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					Object parseSeg29 = parseSeg29(dat, 5, dat.length - 8);
					return parseSeg29 != null;
				}
			} else if (seg == 30) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					Object parseSeg30 = parseSeg30(dat, 5, dat.length - 8);
					return parseSeg30 != null;
				}
			} else if (seg == 31) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					// Segment 31 follows the same negative-length rule as segment 12, with a
					// 7-byte all-'0' fallback.
					return parseSeg31(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 32) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					// Segment 32 does the same with an 8-byte fallback.
					return parseSeg32(dat, 5, dat.length - 8) != null;
				}
			} else if (seg == 33) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				} else {
					Object parseSeg33 = parseSeg33(dat, 5, dat.length - 8);
					return parseSeg33 != null;
				}
			} 
		} catch (Exception e) {
			// Only the segment number is logged on this path; the stack trace goes to standard
			// error through printStackTrace.
			Log.info("this segment is :%s",seg);
            e.printStackTrace();
		}
		// Reached after a caught exception or for a seg with no matching branch.
		return false;
	}

	/**
	 * Copies the payload out of the frame and passes it to the inherited parseUrtuSegment with
	 * index 0 only when it is exactly 2 bytes. The copy is made before the length test, so a
	 * negative dat_len throws NegativeArraySizeException here rather than returning null.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);
		if (dat_len == 2) {
			return parseUrtuSegment(0, subDat);
		} else {
			return null;
		}
	}

	/**
	 * Normalises segment 1 to exactly 14 bytes. An exact payload is parsed as is, a shorter one is
	 * right-padded with '#', and a longer one gives null. Example: 10 payload bytes give
	 * offset_bytes 4, so the buffer is those 10 bytes followed by '####'. format applies the same
	 * '#' filler at record bytes 2 to 15, so a validated short segment and the assembled record
	 * agree.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG1_LEN) {
			return parseUrtuSegment(1, subDat);
		} else {
			// Positive only when the payload is short. Zero was handled above, and a negative
			// value (payload too long) falls through to return null.
			int offset_bytes = SEG1_LEN - dat_len;
			if (offset_bytes > 0) {
				byte[] temp = new byte[offset_bytes];
				for (int i = 0; i < offset_bytes; i++)
					temp[i] = '#';
				// Payload first, filler after, giving the fixed length the segment parser expects.
				byte[] newDat = new byte[SEG1_LEN];
				System.arraycopy(subDat, 0, newDat, 0, dat_len);
				System.arraycopy(temp, 0, newDat, dat_len, offset_bytes);

				return parseUrtuSegment(1, newDat);
			}
		}
		return null;

	}

	/**
	 * Same '#' padding rule as parseSeg1 but with a 22-byte target: a 20-byte payload gets '##'
	 * appended, and payloads over 22 bytes return null.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] data, int offset, int dat_len) {

		if (dat_len == SEG2_LEN) {
			byte[] subDat = new byte[dat_len];
			System.arraycopy(data, offset, subDat, 0, dat_len);
			return parseUrtuSegment(2, subDat);
		} else {

			byte[] subDat = new byte[dat_len];
			System.arraycopy(data, offset, subDat, 0, dat_len);

			// Uses subDat.length, which equals dat_len here, so the arithmetic matches parseSeg1.
			int offset_bytes = SEG2_LEN - subDat.length;
			if (offset_bytes > 0) {
				byte[] temp = new byte[offset_bytes];
				for (int i = 0; i < offset_bytes; i++)
					temp[i] = '#';
				byte[] newDat = new byte[SEG2_LEN];
				System.arraycopy(subDat, 0, newDat, 0, subDat.length);
				System.arraycopy(temp, 0, newDat, subDat.length, offset_bytes);

				return parseUrtuSegment(2, newDat);
			}
		}
		return null;

	}

	/**
	 * Segment 3 is accepted only at exactly 14 bytes. There is no padding, which is why format can
	 * copy a fixed 14 bytes for it into record offset 38.
	 */
	private final UrtuSegmentVal parseSeg3(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == DevUrtu0966_Solar_06.SEG3_LEN) {
			return this.parseUrtuSegment(3, subDat);
		}
		return null;
	
	}

	/**
	 * Pads a short segment 4 payload with '0' up to 46 bytes, e.g. 40 bytes become 40 plus six
	 * '0'. Longer payloads return null. format mirrors this padding at record offset 52.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG4_LEN) {
			return parseUrtuSegment(4, subDat);
		} else {
			int offset_bytes = SEG4_LEN - dat_len;
			if (offset_bytes > 0) {
				byte[] temp = new byte[offset_bytes];
				for (int i = 0; i < offset_bytes; i++)
					temp[i] = '0';
				byte[] newDat = new byte[SEG4_LEN];
				System.arraycopy(subDat, 0, newDat, 0, dat_len);
				System.arraycopy(temp, 0, newDat, dat_len, offset_bytes);

				return parseUrtuSegment(4, newDat);
			}
		}
		return null;

	}

	/**
	 * Accepts only exactly 107 bytes. Any other length returns null, and a frame under 8 bytes
	 * throws on the negative array size.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG5_LEN) {
			return parseUrtuSegment(5, subDat);
		} else {
			return null;
		}
	}

	/**
	 * Two-byte segment padded with '0'. A 1-byte payload becomes that byte followed by '0', and an
	 * empty payload becomes '00'.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG6_LEN) {
			return parseUrtuSegment(6, subDat);
		} else {
			int offset_bytes = SEG6_LEN - dat_len;
			if (offset_bytes > 0) {
				byte[] temp = new byte[offset_bytes];
				for (int i = 0; i < offset_bytes; i++)
					temp[i] = '0';
				byte[] newDat = new byte[SEG6_LEN];
				System.arraycopy(subDat, 0, newDat, 0, dat_len);
				System.arraycopy(temp, 0, newDat, dat_len, offset_bytes);

				return parseUrtuSegment(6, newDat);
			}
		}
		return null;

	}

	/**
	 * Pads to 25 bytes with '0', e.g. 22 bytes get three '0' appended. format repeats this padding
	 * at record offset 207.
	 */
	private final UrtuSegmentVal parseSeg7(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG7_LEN) {
			return parseUrtuSegment(7, subDat);
		} else {
			int offset_bytes = SEG7_LEN - dat_len;
			if (offset_bytes > 0) {
				byte[] temp = new byte[offset_bytes];
				for (int i = 0; i < offset_bytes; i++)
					temp[i] = '0';
				byte[] newDat = new byte[SEG7_LEN];
				System.arraycopy(subDat, 0, newDat, 0, dat_len);
				System.arraycopy(temp, 0, newDat, dat_len, offset_bytes);

				return parseUrtuSegment(7, newDat);
			}
		}
		return null;

	}

	/**
	 * Accepts only exactly 19 bytes. format copies 19 bytes into record offset 232 with no
	 * padding.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG8_LEN) {
			return parseUrtuSegment(8, subDat);
		} else {
			return null;
		}
	}

	/**
	 * Tests for a short payload first and pads it with '0' to 9 bytes. Only when no padding is
	 * needed does the final ternary choose between an exact match and null. Example: 5 bytes give
	 * offset_bytes 4, so the buffer is those 5 bytes plus '0000'.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		int offset_bytes = SEG9_LEN - dat_len;
		if (offset_bytes > 0) {
			byte[] temp = new byte[offset_bytes];
			for (int i = 0; i < offset_bytes; i++)
				temp[i] = '0';
			byte[] newDat = new byte[SEG9_LEN];
			System.arraycopy(subDat, 0, newDat, 0, dat_len);
			System.arraycopy(temp, 0, newDat, dat_len, offset_bytes);

			return parseUrtuSegment(9, newDat);
		}

		// offset_bytes is 0 or negative here, so only an exact 9-byte payload is parsed and a
		// longer one returns null.
		return dat_len == SEG9_LEN ? parseUrtuSegment(9, subDat) : null;

	}

	/**
	 * Same order of tests as parseSeg9 with a 44-byte target, e.g. 40 bytes get '0000'. format
	 * pre-fills record bytes 260 to 303 with '0' before overlaying the payload, matching this
	 * padding.
	 */
	private final UrtuSegmentVal parseSeg10(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		int offset_bytes = SEG10_LEN - dat_len;
		if (offset_bytes > 0) {
			byte[] temp = new byte[offset_bytes];
			for (int i = 0; i < offset_bytes; i++)
				temp[i] = '0';
			byte[] newDat = new byte[SEG10_LEN];
			System.arraycopy(subDat, 0, newDat, 0, dat_len);
			System.arraycopy(temp, 0, newDat, dat_len, offset_bytes);

			return parseUrtuSegment(10, newDat);
		}

		return dat_len == SEG10_LEN ? parseUrtuSegment(10, subDat) : null;

	}

	/**
	 * Accepts only exactly 73 bytes, placed by format at record offset 304.
	 */
	private final UrtuSegmentVal parseSeg11(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG11_LEN) {
			return parseUrtuSegment(11, subDat);
		} else {
			return null;
		}
	}

	/**
	 * Unlike most parsers, tests for a negative length before slicing, so a frame shorter than 8
	 * bytes yields a parse of six '0' bytes instead of an exception. Otherwise short payloads are
	 * '0'-padded to 6 and longer ones return null. Example: a 3-byte payload becomes those 3 bytes
	 * plus '000'.
	 */
	private final UrtuSegmentVal parseSeg12(byte[] data, int offset, int dat_len) {

		if (dat_len < 0) {
			byte[] temp = new byte[SEG12_LEN];
			for (int i = 0; i < SEG12_LEN; i++)
				temp[i] = '0';
			return parseUrtuSegment(12, temp);
		} else {
			byte[] subDat = new byte[dat_len];
			System.arraycopy(data, offset, subDat, 0, dat_len);

			int offset_bytes = SEG12_LEN - dat_len;
			if (offset_bytes > 0) {
				byte[] temp = new byte[offset_bytes];
				for (int i = 0; i < offset_bytes; i++)
					temp[i] = '0';
				byte[] newDat = new byte[SEG12_LEN];
				System.arraycopy(subDat, 0, newDat, 0, dat_len);
				System.arraycopy(temp, 0, newDat, dat_len, offset_bytes);

				return parseUrtuSegment(12, newDat);
			}
			return dat_len == SEG12_LEN ? parseUrtuSegment(12, subDat) : null;
		}
	}

	/**
	 * Clamps a negative length to 0, so the padding path below turns a frame shorter than 8 bytes
	 * into eight '0' bytes. The clamp must come before new byte[dat_len], which would otherwise
	 * throw on a negative size.
	 */
	private final UrtuSegmentVal parseSeg13(byte[] data, int offset, int dat_len) {
		if (dat_len < 0)
			dat_len = 0;

		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		int offset_bytes = SEG13_LEN - dat_len;
		if (offset_bytes > 0) {
			byte[] temp = new byte[offset_bytes];
			for (int i = 0; i < offset_bytes; i++)
				temp[i] = '0';
			byte[] newDat = new byte[SEG13_LEN];
			System.arraycopy(subDat, 0, newDat, 0, dat_len);
			System.arraycopy(temp, 0, newDat, dat_len, offset_bytes);

			return parseUrtuSegment(13, newDat);
		}

		return dat_len == SEG13_LEN ? parseUrtuSegment(13, subDat) : null;

	}

	/**
	 * Pads to 98 bytes with '0' and returns Object, since the caller only tests for null. Example:
	 * 90 bytes get eight '0' appended, and 99 bytes return null.
	 */
	private Object parseSeg14(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		int offset_bytes = SEG14_LEN - dat_len;
		if (offset_bytes > 0) {
			byte[] temp = new byte[offset_bytes];
			for (int i = 0; i < offset_bytes; i++)
				temp[i] = '0';
			byte[] newDat = new byte[SEG14_LEN];
			System.arraycopy(subDat, 0, newDat, 0, dat_len);
			System.arraycopy(temp, 0, newDat, dat_len, offset_bytes);

			return parseUrtuSegment(14, newDat);
		}

		return dat_len == SEG14_LEN ? parseUrtuSegment(14, subDat) : null;

	}

	/**
	 * Pads to 5 bytes with '0', e.g. a 2-byte payload gets '000'. Payloads longer than 5 bytes
	 * return null.
	 */
	private Object parseSeg15(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		int offset_bytes = SEG15_LEN - dat_len;
		if (offset_bytes > 0) {
			byte[] temp = new byte[offset_bytes];
			for (int i = 0; i < offset_bytes; i++)
				temp[i] = '0';
			byte[] newDat = new byte[SEG15_LEN];
			System.arraycopy(subDat, 0, newDat, 0, dat_len);
			System.arraycopy(temp, 0, newDat, dat_len, offset_bytes);

			return parseUrtuSegment(15, newDat);
		}

		return dat_len == SEG15_LEN ? parseUrtuSegment(15, subDat) : null;

	}

	/**
	 * Segments 16 to 30 follow the same exact-length rule with no padding. This one needs 18
	 * bytes, which format places at record offset 494.
	 */
	private Object parseSeg16(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG16_LEN) {
			return parseUrtuSegment(16, subDat);
		} else {
			return null;
		}
	}

	/**
	 * Needs exactly 19 bytes, placed at record offset 512 (494 + 18).
	 */
	private Object parseSeg17(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG17_LEN) {
			return parseUrtuSegment(17, subDat);
		} else {
			return null;
		}
	}

	/**
	 * Needs exactly 19 bytes, placed at record offset 531 (512 + 19).
	 */
	private Object parseSeg18(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG18_LEN) {
			return parseUrtuSegment(18, subDat);
		} else {
			return null;
		}
	}

	/**
	 * Needs exactly 3 bytes, placed at record offset 550.
	 */
	private Object parseSeg19(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG19_LEN) {
			return parseUrtuSegment(19, subDat);
		} else {
			return null;
		}
	}

	/**
	 * Needs exactly 5 bytes, placed at record offset 553 (550 + 3).
	 */
	private Object parseSeg20(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG20_LEN) {
			return parseUrtuSegment(20, subDat);
		} else {
			return null;
		}
	}

	/**
	 * Needs exactly 5 bytes, placed at record offset 558.
	 */
	private Object parseSeg21(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG21_LEN) {
			return parseUrtuSegment(21, subDat);
		} else {
			return null;
		}
	}

	/**
	 * Needs exactly 3 bytes, placed at record offset 563.
	 */
	private Object parseSeg22(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG22_LEN) {
			return parseUrtuSegment(22, subDat);
		} else {
			return null;
		}
	}

	/**
	 * Needs exactly 9 bytes, placed at record offset 566.
	 */
	private Object parseSeg23(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG23_LEN) {
			return parseUrtuSegment(23, subDat);
		} else {
			return null;
		}
	}

	/**
	 * Needs exactly 9 bytes, placed at record offset 575.
	 */
	private Object parseSeg24(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG24_LEN) {
			return parseUrtuSegment(24, subDat);
		} else {
			return null;
		}
	}

	/**
	 * Needs exactly 27 bytes, placed at record offset 584.
	 */
	private Object parseSeg25(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG25_LEN) {
			return parseUrtuSegment(25, subDat);
		} else {
			return null;
		}
	}

	/**
	 * Needs exactly 9 bytes, placed at record offset 611 (584 + 27).
	 */
	private Object parseSeg26(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG26_LEN) {
			return parseUrtuSegment(26, subDat);
		} else {
			return null;
		}
	}

	/**
	 * Needs exactly 2 bytes, placed at record offset 620.
	 */
	private Object parseSeg27(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG27_LEN) {
			return parseUrtuSegment(27, subDat);
		} else {
			return null;
		}
	}

	/**
	 * Needs exactly 39 bytes, placed at record offset 622.
	 */
	private Object parseSeg28(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG28_LEN) {
			return parseUrtuSegment(28, subDat);
		} else {
			return null;
		}
	}

	/**
	 * Needs exactly 34 bytes, placed at record offset 661 (622 + 39).
	 */
	private Object parseSeg29(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG29_LEN) {
			return parseUrtuSegment(29, subDat);
		} else {
			return null;
		}
	}

	/**
	 * Needs exactly 53 bytes, placed at record offset 695 and ending at 747.
	 */
	private Object parseSeg30(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG30_LEN) {
			return parseUrtuSegment(30, subDat);
		} else {
			return null;
		}
	}

	/**
	 * Same shape as parseSeg12 with a 7-byte target. A frame under 8 bytes gives seven '0', a
	 * short payload is '0'-padded, and a longer one returns null. This segment is polled by the
	 * 17-byte checksummed frame at request index 31.
	 */
	private final UrtuSegmentVal parseSeg31(byte[] data, int offset, int dat_len) {

		if (dat_len < 0) {
			byte[] temp = new byte[SEG31_LEN];
			for (int i = 0; i < SEG31_LEN; i++)
				temp[i] = '0';
			return parseUrtuSegment(31, temp);
		} else {
			byte[] subDat = new byte[dat_len];
			System.arraycopy(data, offset, subDat, 0, dat_len);

			int offset_bytes = SEG31_LEN - dat_len;
			if (offset_bytes > 0) {
				byte[] temp = new byte[offset_bytes];
				for (int i = 0; i < offset_bytes; i++)
					temp[i] = '0';
				byte[] newDat = new byte[SEG31_LEN];
				System.arraycopy(subDat, 0, newDat, 0, dat_len);
				System.arraycopy(temp, 0, newDat, dat_len, offset_bytes);

				return parseUrtuSegment(31, newDat);
			}
			return dat_len == SEG31_LEN ? parseUrtuSegment(31, subDat) : null;
		}

	}

	/**
	 * Same as parseSeg31 with an 8-byte target. A 5-byte payload, for example, gets '000'
	 * appended. This segment is polled by the 15-byte frame at request index 32.
	 */
	private final UrtuSegmentVal parseSeg32(byte[] data, int offset, int dat_len) {

		if (dat_len < 0) {
			byte[] temp = new byte[SEG32_LEN];
			for (int i = 0; i < SEG32_LEN; i++)
				temp[i] = '0';
			return parseUrtuSegment(32, temp);
		} else {
			byte[] subDat = new byte[dat_len];
			System.arraycopy(data, offset, subDat, 0, dat_len);

			int offset_bytes = SEG32_LEN - dat_len;
			if (offset_bytes > 0) {
				byte[] temp = new byte[offset_bytes];
				for (int i = 0; i < offset_bytes; i++)
					temp[i] = '0';
				byte[] newDat = new byte[SEG32_LEN];
				System.arraycopy(subDat, 0, newDat, 0, dat_len);
				System.arraycopy(temp, 0, newDat, dat_len, offset_bytes);

				return parseUrtuSegment(32, newDat);
			}
			return dat_len == SEG32_LEN ? parseUrtuSegment(32, subDat) : null;
		}

	}

	/**
	 * Last segment. It needs exactly 5 bytes, which format places at record offset 763.
	 */
	private Object parseSeg33(byte[] data, int offset, int dat_len) {
		byte[] subDat = new byte[dat_len];
		System.arraycopy(data, offset, subDat, 0, dat_len);

		if (dat_len == SEG33_LEN) {
			return parseUrtuSegment(33, subDat);
		} else {
			return null;
		}
	}

	/**
	 * Builds the 768-byte record by copying each frame's payload, starting at frame byte 5, into
	 * that segment's slot, whose start is the sum of earlier segment lengths. Index i of
	 * datPackets must hold the response for segment i, and all 34 must be present. Exact-length
	 * segments copy their constant length and rely on the frame having passed the matching
	 * parser's exact test. Padded segments either pre-fill the slot with '#' or '0' and overlay
	 * the payload, or build the filler explicitly, producing the bytes their parsers would
	 * produce.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> datPackets) {

		// 741 + 27 = 768, the sum of all SEGn_LEN values and the length parse insists on.
		byte[] output = new byte[741+27];
		// Segment 0 is copied at its fixed 2 bytes into record bytes 0 and 1.
		System.arraycopy(datPackets.get(0), 5, output, 0, SEG0_LEN);

		// Fill first, then overlay: a payload of n bytes leaves bytes 2 + n to 15 as '#', matching
		// parseSeg1.
		Arrays.fill(output, 2, 2 + SEG1_LEN, (byte) '#');
		// The copy length is the payload length, dat.length - 8, not the slot size, so the filler
		// after it survives.
		System.arraycopy(datPackets.get(1), 5, output, 2, datPackets.get(1).length - 8);

		// Segment 2 slot, bytes 16 to 37, handled the same way with '#'.
		Arrays.fill(output, 16, 16 + SEG2_LEN, (byte) '#');
		System.arraycopy(datPackets.get(2), 5, output, 16, datPackets.get(2).length - 8);

		// Offset 38 = 2 + 14 + 22. Exactly 14 bytes are taken.
		System.arraycopy(datPackets.get(3), 5, output, 38, SEG3_LEN);

		// Segment 4 is padded explicitly rather than by pre-filling the slot. Payloads over 46
		// bytes were already rejected by parseSeg4.
		byte[] tmpDat_old = datPackets.get(4);

		if ((tmpDat_old.length - 8) != SEG4_LEN) {
			int dat_len = (tmpDat_old.length - 8);
			// A frame under 8 bytes is treated as an empty payload, so the whole slot becomes '0'.
			dat_len = dat_len < 0 ? 0 : dat_len;
			// Example: a 40-byte payload gives 6 filler bytes, written right after it at 52 + 40 =
			// 92.
			int offset_bytes = SEG4_LEN - dat_len;
			byte[] temp = new byte[offset_bytes];
			for (int i = 0; i < offset_bytes; i++)
				temp[i] = '0';

			System.arraycopy(tmpDat_old, 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN, dat_len);
			System.arraycopy(temp, 0, output, dat_len + 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN, offset_bytes);
		} else {
			System.arraycopy(tmpDat_old, 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		}

		// Segment 5 at offset 98 = 52 + 46, exactly 107 bytes.
		System.arraycopy(datPackets.get(5), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);

		// Segment 6 slot, bytes 205 and 206, pre-filled with '0' before the payload overlays it.
		Arrays.fill(output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, (byte) '0');
		System.arraycopy(datPackets.get(6), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, datPackets.get(6).length - 8);

		// Segment 7 at offset 207 uses the same explicit padding as segment 4.
		tmpDat_old = datPackets.get(7);

		if ((tmpDat_old.length - 8) != SEG7_LEN) {

			int dat_len = tmpDat_old.length - 8;
			// Negative payload lengths are clamped so the filler spans the full 25 bytes.
			dat_len = dat_len < 0 ? 0 : dat_len;
			int offset_bytes = SEG7_LEN - dat_len;
			byte[] temp = new byte[offset_bytes];
			for (int i = 0; i < offset_bytes; i++)
				temp[i] = '0';

			System.arraycopy(tmpDat_old, 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, dat_len);
			System.arraycopy(temp, 0, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + dat_len,
					offset_bytes);

		} else {
			System.arraycopy(tmpDat_old, 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN,
					SEG7_LEN);
		}

		// Segment 8 at offset 232, fixed 19 bytes.
		System.arraycopy(datPackets.get(8), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN, SEG8_LEN);

		// Segment 9 slot, bytes 251 to 259, pre-filled with '0'.
		Arrays.fill(output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN, (byte) '0');
		System.arraycopy(datPackets.get(9), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN, datPackets.get(9).length - 8);

		// Segment 10 slot, bytes 260 to 303, pre-filled with '0'.
		Arrays.fill(output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN, (byte) '0');
		System.arraycopy(datPackets.get(10), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN, datPackets.get(10).length - 8);

		// Segment 11 at offset 304, fixed 73 bytes.
		System.arraycopy(datPackets.get(11), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN, SEG11_LEN);

		// Segment 12 goes through a six-'0' scratch buffer, so a short or missing payload still
		// fills the whole slot at 377.
		tmpDat_old = datPackets.get(12);
		if (tmpDat_old.length - 8 < SEG12_LEN) {
			// Holds the full frame length. The payload length is dat_len - 8, clamped at 0 below.
			// Example: an 11-byte frame copies 3 payload bytes and leaves 3 '0'.
			int dat_len = tmpDat_old.length;
			byte[] temp = new byte[SEG12_LEN];
			for (int i = 0; i < SEG12_LEN; i++)
				temp[i] = '0';
			System.arraycopy(tmpDat_old, 5, temp, 0, Math.max(0, dat_len - 8));
			System.arraycopy(temp, 0, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
					+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN, SEG12_LEN);
		} else {
			// Payloads of 6 or more bytes contribute exactly their first 6.
			System.arraycopy(tmpDat_old, 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
					+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN, SEG12_LEN);
		}

		// Segment 13 at 383 uses an eight-'0' scratch buffer for any payload length other than 8.
		tmpDat_old = datPackets.get(13);
		if (tmpDat_old.length - 8 != SEG13_LEN) {
			byte[] temp = new byte[SEG13_LEN];
			for (int i = 0; i < SEG13_LEN; i++)
				temp[i] = '0';
			// A frame under 8 bytes copies nothing, leaving all eight '0'.
			System.arraycopy(tmpDat_old, 5, temp, 0, Math.max(0, tmpDat_old.length - 8));
			System.arraycopy(temp, 0, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
					+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN, SEG13_LEN);

		} else {
			System.arraycopy(tmpDat_old, 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
					+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN, SEG13_LEN);
		}

		// Segment 14 slot, bytes 391 to 488, pre-filled with '0'.
		Arrays.fill(output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN, (byte) '0');
		System.arraycopy(datPackets.get(14), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN, datPackets.get(14).length - 8);

		// Segment 15 at 489 uses explicit '0' padding, as for segments 4 and 7.
		tmpDat_old = datPackets.get(15);
		if (tmpDat_old.length - 8 != SEG15_LEN) {
			int dat_len = tmpDat_old.length - 8;
			dat_len = dat_len < 0 ? 0 : dat_len;
			int offset_bytes = SEG15_LEN - dat_len;
			byte[] temp = new byte[offset_bytes];
			for (int i = 0; i < offset_bytes; i++)
				temp[i] = '0';

			System.arraycopy(tmpDat_old, 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
					+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN, dat_len);
			System.arraycopy(temp, 0, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
					+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + dat_len,
					offset_bytes);
		} else {
			System.arraycopy(tmpDat_old, 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
					+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN, SEG15_LEN);
		}

		// Segments 16 to 30 are copied at their fixed lengths, starting at 494.
		System.arraycopy(datPackets.get(16), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN, SEG16_LEN);

		System.arraycopy(datPackets.get(17), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN, SEG17_LEN);

		System.arraycopy(datPackets.get(18), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN, SEG18_LEN);

		System.arraycopy(datPackets.get(19), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN, SEG19_LEN);

		// Segment 20, 5 bytes at 553.
		System.arraycopy(datPackets.get(20), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN, SEG20_LEN);

		System.arraycopy(datPackets.get(21), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN, SEG21_LEN);

		System.arraycopy(datPackets.get(22), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN, SEG22_LEN);

		System.arraycopy(datPackets.get(23), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN, SEG23_LEN);

		System.arraycopy(datPackets.get(24), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN, SEG24_LEN);

		// Segment 25, 27 bytes at 584.
		System.arraycopy(datPackets.get(25), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN + SEG24_LEN, SEG25_LEN);

		System.arraycopy(datPackets.get(26), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN + SEG24_LEN + SEG25_LEN, SEG26_LEN);

		System.arraycopy(datPackets.get(27), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN + SEG24_LEN + SEG25_LEN + SEG26_LEN, SEG27_LEN);

		System.arraycopy(datPackets.get(28), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN + SEG24_LEN + SEG25_LEN + SEG26_LEN + SEG27_LEN, SEG28_LEN);

		System.arraycopy(datPackets.get(29), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN + SEG24_LEN + SEG25_LEN + SEG26_LEN + SEG27_LEN + SEG28_LEN, SEG29_LEN);

		// Segment 30, 53 bytes at 695.
		System.arraycopy(datPackets.get(30), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN + SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN + SEG24_LEN + SEG25_LEN + SEG26_LEN + SEG27_LEN + SEG28_LEN + SEG29_LEN, SEG30_LEN);

		// Segment 31 at 748 uses a seven-'0' scratch buffer, like segment 12.
		tmpDat_old = datPackets.get(31);
		if (tmpDat_old.length - 8 < SEG31_LEN) {
			int dat_len = tmpDat_old.length;
			byte[] temp = new byte[SEG31_LEN];
			for (int i = 0; i < SEG31_LEN; i++)
				temp[i] = '0';
			// Example: a 12-byte frame has a 4-byte payload, giving those 4 bytes then '000'.
			System.arraycopy(tmpDat_old, 5, temp, 0, Math.max(0, dat_len - 8));
			System.arraycopy(temp, 0, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
					+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN
					+ SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN
					+ SEG24_LEN + SEG25_LEN + SEG26_LEN + SEG27_LEN + SEG28_LEN + SEG29_LEN + SEG30_LEN, SEG31_LEN);
		} else {
			System.arraycopy(tmpDat_old, 5, output,  2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
					+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN
					+ SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN
					+ SEG24_LEN + SEG25_LEN + SEG26_LEN + SEG27_LEN + SEG28_LEN + SEG29_LEN + SEG30_LEN, SEG31_LEN);
		}

		// Segment 32 at 755 uses an eight-'0' scratch buffer.
		tmpDat_old = datPackets.get(32);
		if (tmpDat_old.length - 8 < SEG32_LEN) {
			int dat_len = tmpDat_old.length;
			byte[] temp = new byte[SEG32_LEN];
			for (int i = 0; i < SEG32_LEN; i++)
				temp[i] = '0';
			System.arraycopy(tmpDat_old, 5, temp, 0, Math.max(0, dat_len - 8));
			System.arraycopy(temp, 0, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
					+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN
					+ SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN
					+ SEG24_LEN + SEG25_LEN + SEG26_LEN + SEG27_LEN + SEG28_LEN + SEG29_LEN + SEG30_LEN + SEG31_LEN, SEG32_LEN);
		} else {
			System.arraycopy(tmpDat_old, 5, output,   2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
					+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN
					+ SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN
					+ SEG24_LEN + SEG25_LEN + SEG26_LEN + SEG27_LEN + SEG28_LEN + SEG29_LEN + SEG30_LEN + SEG31_LEN, SEG32_LEN);
		}

		// Segment 33 fills the last 5 bytes, 763 to 767.
		System.arraycopy(datPackets.get(33), 5, output, 2 + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN
				+ SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN
				+ SEG16_LEN + SEG17_LEN + SEG18_LEN + SEG19_LEN + SEG20_LEN + SEG21_LEN + SEG22_LEN + SEG23_LEN
				+ SEG24_LEN + SEG25_LEN + SEG26_LEN + SEG27_LEN + SEG28_LEN + SEG29_LEN + SEG30_LEN + SEG31_LEN + SEG32_LEN, SEG33_LEN);
		// The returned record is the input parse expects.
		return output;
	}

	/**
	 * Accepts only a 768-byte record, the size format produces. It returns the data object only
	 * when that object's parseUrtuSegments reports success, and null otherwise.
	 */
	@Override
	public DevData parse(byte[] datPacket) {
		if (datPacket.length != 768)
			return null;

		DevDataUrtu0966_SolarInfini_01 devData = new DevDataUrtu0966_SolarInfini_01(this, datPacket);
		return devData.parseUrtuSegments(datPacket) ? devData : null;
	}

	/**
	 * Recomputes the CRC-16 over every byte except the last three and adjusts each of its two
	 * bytes as the comment below describes. It then compares the result with the two bytes stored
	 * at length - 3 and length - 2. The final byte is in neither range. Example: a computed byte
	 * 0x0D is compared as 0x0E, so a frame passes only if its stored CRC carries the same
	 * adjustment. paseDate writes a CRC with this same rule.
	 */
	public final boolean checkCrc(byte[] data) {
		byte[] crc16 = Net.short2byte(Crypto.crc16(data, 0, data.length - 3));
		for (int i = 0; i < crc16.length; i++) {
			if (crc16[i] == 0x28 || crc16[i] == 0x0D || crc16[i] == 0x0A) {
				// 若出现以上问题，则在此基础上再加1
				crc16[i] = (byte) (crc16[i] + 0x01);
			}
		}
		int crcFromDev = Net.byte2short(data, data.length - 3);
		int crcInput = Net.byte2short(crc16, 0);
		// Equal 16-bit values mean the frame is accepted.
		return (crcFromDev == crcInput);
	}

	/**
	 * Writes the adjusted CRC-16 of every byte but the last three into positions length - 3 and
	 * length - 2 of dat, in place, and returns the same array. It is the writing counterpart of
	 * checkCrc.
	 */
	public final static byte[] paseDate(byte[] dat) {
		String hexStr = Net.byte2HexStr(dat);

		for (int i = 0; i < dat.length; i++) {
			"".equals(hexStr);
		}
		// Same input range as checkCrc: bytes 0 to length - 4.
		byte[] checksum = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));

		for (int i = 0; i < checksum.length; i++) {
			if (checksum[i] == 0x28 || checksum[i] == 0x0D || checksum[i] == 0x0A) {
				// 若出现以上问题，则在此基础上再加1
				checksum[i] = (byte) (checksum[i] + 0x01);
			}
		}

		// Overwrites the CRC slot in the caller's array; the final byte is left as it was.
		System.arraycopy(checksum, 0, dat, dat.length - 3, 2);

		return dat;
	}

	// writes the byte sum (low 8 bits) as three ASCII decimal digits in front of the trailing CR
	public final static byte[] checksum(byte[] dat) {
		// Used by datFetchCmds on each checksummed request frame. The last four bytes, the three
		// digit slots and the terminator, are excluded from the sum.
		int sum = 0;
		for (int i = 0; i < dat.length - 4; i++) {
			// Formatting one byte as hex and parsing it back yields its unsigned value, 0 to 255,
			// so bytes above 127 add positively.
			String exBiHex = Net.byte2HexStr(dat, i, 1);
			int exBiDen = Integer.valueOf(exBiHex, 16);
			sum += exBiDen;
		}
		// Keeps the low 8 bits, e.g. a sum of 1000 gives 1000 & 0xFF = 232.
		int exBi = sum & 0xFF;
		String exBiStr = String.valueOf(exBi);
		int length = String.valueOf(exBi).length();
		// Left-pads with '0' to three characters: 7 becomes 007, and 45 becomes 045.
		if (length < 3) {
			int offset = 3 - length;
			for (int i = 0; i < offset; i++) {
				exBiStr = 0 + exBiStr;
			}
		}

		// Three ASCII digits under the default charset.
		byte[] exBiDecimal = exBiStr.getBytes();
		int offset = dat.length - 4;
		// Written at length - 4 to length - 2, just before the terminator.
		System.arraycopy(exBiDecimal, 0, dat, offset, 3);
		return dat;
	}

	/**
	 * Maps a control id to a list of request frames for controls sent as several steps. Only three
	 * ids reach a builder: the empty string, cts_feed_power_to_utility_cmds and
	 * bse_solar_supply_cmds. Any other id, or a builder that returns null, logs an error and
	 * returns null. Branches are tested in order, so the first empty-string test is the one that
	 * applies to an empty id.
	 */
	@Override
	public List<byte[]> fieldCtrls(String pn, byte devAddr, String id, byte[] val) {
		List<byte[]> writeData = null;
		if ("".equals(id)) {
			// An empty id selects the AC-charge builder, which varies its list by val.
			writeData = ctrl_sys_ac_charge_battery(pn, devAddr, id, val);
		} else if ("cts_feed_power_to_utility_cmds".equals(id)) {
			writeData = ctrl_sys_feed_power_to_utility(pn, devAddr, id, val);
		} else if ("".equals(id)) {
			writeData = ctrl_std_life_battery_ct_cmds(pn, devAddr, id, val);
		} else if ("bse_solar_supply_cmds".equals(id)) {
			// Returns null for a val outside the seven recognised codes, which the check below
			// logs as unsupported.
			writeData = ctrl_bse_solar_ct_cmds(pn, devAddr, id, val);
		} else {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id,
						Net.byte2HexStrSpace(val));
			return null;
		}
		if (writeData == null) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id,
						Net.byte2HexStrSpace(val));
			return null;
		} else {
			// Success is logged only at debug level, with val as spaced hex.
			if (Log.isDebug()) {
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(val));
			}
			return writeData;
		}
	}

	/**
	 * Maps a single-frame control id to its request bytes. Builders write fixed leading bytes,
	 * then val bytes at fixed positions, then 13, and add no checksum. Each reads a fixed number
	 * of val bytes, so a shorter val throws ArrayIndexOutOfBoundsException to the caller. Several
	 * ids share one builder, and an unknown id logs an error and returns null.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] val) {
		byte[] writeData = null;
		if ("cts_solar_charge_battery".equals(id)) {
			writeData = ctrl_sys_solar_charge_battery(pn, devAddr, id, val);
		} else if ("cts_loads_when_solar_input_normal".equals(id)) {
			writeData = ctrl_sys_loads_when_solar_input_normal(pn, devAddr, id, val);
		} else if ("cts_loads_when_solar_input_loss".equals(id)) {
			writeData = ctrl_sys_loads_when_solar_input_loss(pn, devAddr, id, val);
		} else if ("cts_utility_when_solar_input_normal".equals(id)) {
			writeData = ctrl_sys_utility_when_solar_input_normal(pn, devAddr, id, val);
		} else if ("cts_utility_when_solar_input_loss".equals(id)) {
			writeData = ctrl_sys_utility_when_solar_input_loss(pn, devAddr, id, val);
		} else if ("std_derating_funcation".equals(id)) {
			writeData = ctrl_sys_derating_funcation(pn, devAddr, id, val);
		} else if ("gd_bse_input_voltage".equals(id)) {
			writeData = ctrl_gd_bse_input_voltage(pn, devAddr, id, val);
		} else if ("gd_bse_output_frequency".equals(id)) {
			writeData = ctrl_gd_bse_output_frequency(pn, devAddr, id, val);
		} else if ("cts_start_time_for_enable_ac_charger_working".equals(id)) {
			// All four AC-charger time ids build the same 29-byte frame from 19 val bytes.
			writeData = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devAddr, id, val);
		} else if ("cts_endin_time_for_enable_ac_charger_working".equals(id)) {
			writeData = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devAddr, id, val);
		} else if ("cts_secstart_time_for_enable_ac_charger_working".equals(id)) {
			writeData = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devAddr, id, val);
		} else if ("cts_secendin_time_for_enable_ac_charger_working".equals(id)) {
			writeData = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devAddr, id, val);
		} else if ("cts_scheduled_time_for_ac_output_on".equals(id)) {
			// The on and off ids use builders that write identical frames.
			writeData = ctrl_cts_scheduled_time_for_ac_output_on(pn, devAddr, id, val);
		} else if ("cts_scheduled_time_for_ac_output_off".equals(id)) {
			writeData = ctrl_cts_scheduled_time_for_ac_output_off(pn, devAddr, id, val);
		} else if ("gcp_set_ac_input_highest_voltage".equals(id)) {
			writeData = ctrl_gd_set_ac_input_highest_voltage(pn, devAddr, id, val);
		} else if ("gcp_set_ac_input_lowest_voltage".equals(id)) {
			writeData = ctrl_gd_set_ac_input_lowest_voltage(pn, devAddr, id, val);
		} else if ("gcp_set_ac_input_highest_frequency".equals(id)) {
			writeData = ctrl_gd_set_ac_input_highest_frequency(pn, devAddr, id, val);
		} else if ("gcp_set_ac_input_lowest_frequency".equals(id)) {
			writeData = ctrl_gd_set_ac_input_lowest_frequency(pn, devAddr, id, val);
		} else if ("gcp_set_wait_time_for_feed_power".equals(id)) {
			writeData = ctrl_gd_set_wait_time_for_feed_power(pn, devAddr, id, val);
		} else if ("gcp_grid_connected_reactive_power".equals(id)) {
			writeData = ctrl_gd_grid_connected_reactive_power(pn, devAddr, id, val);
		} else if ("gcp_max_grid_connected_average_voltage".equals(id)) {
			writeData = ctrl_gd_max_grid_connected_average_voltage(pn, devAddr, id, val);
		} else if ("gcp_set_max_feed_in_power".equals(id)) {
			writeData = ctrl_gd_set_max_feed_in_power(pn, devAddr, id, val);
		} else if ("gcp_set_feed_in_power_factor".equals(id)) {
			writeData = ctrl_gd_set_feed_in_power_factor(pn, devAddr, id, val);
		} else if ("bat_set_solar_input_highest_voltage".equals(id)) {
			writeData = ctrl_gd_set_solar_input_highest_voltage(pn, devAddr, id, val);
		} else if ("bat_set_solar_input_lowest_voltage".equals(id)) {
			writeData = ctrl_gd_set_solar_input_lowest_voltage(pn, devAddr, id, val);
		} else if ("bat_set_solar_input_highest_mppt_voltage".equals(id)) {
			writeData = ctrl_gd_set_solar_input_highest_mppt_voltage(pn, devAddr, id, val);
		} else if ("bat_set_solar_input_lowest_mppt_voltage".equals(id)) {
			writeData = ctrl_gd_set_solar_input_lowest_mppt_voltage(pn, devAddr, id, val);
		} else if ("bat_set_battery_maximum_charge_current".equals(id)) {
			writeData = ctrl_gd_set_battery_maximum_charge_current(pn, devAddr, id, val);
		} else if ("bat_set_max_ac_charging_current".equals(id)) {
			writeData = ctrl_gd_set_max_ac_charging_current(pn, devAddr, id, val);
		} else if ("bat_charging_bulk_voltage".equals(id)) {
			// The bulk and float ids build identical 20-byte frames; only the val contents differ.
			writeData = ctrl_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id, val);
		} else if ("bat_charging_float_voltage".equals(id)) {
			writeData = ctrl_bat_set_battery_maximum_float_charge_voltage(pn, devAddr, id, val);
		} else if ("bat_battery_cut_off_voltage".equals(id)) {
			// The next four ids all build the same 30-byte frame from 19 val bytes.
			writeData = ctrl_bat_set_battery_under_voltage(pn, devAddr, id, val);
		} else if ("bat_battery_charging_voltage".equals(id)) {
			writeData = ctrl_bat_set_battery_under_back_voltage(pn, devAddr, id, val);
		} else if ("bat_battery_dischargevoltage".equals(id)) {
			writeData = ctrl_bat_set_battery_weak_voltage_hybrid_mode(pn, devAddr, id, val);
		} else if ("bat_equalization_period".equals(id)) {
			writeData = ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(pn, devAddr, id, val);
		} else if ("bat_set_discharge_max_current_in_hybrid_mode".equals(id)) {
			writeData = ctrl_bat_set_discharge_max_current_in_hybrid_mode(pn, devAddr, id, val);
		} else if ("bat_set_r_phass_feeding_grid_power_calibration".equals(id)) {
			// The three phase-calibration builders differ only in byte 7 (82, 83, 84).
			writeData = ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(pn, devAddr, id, val);
		} else if ("bat_set_s_phass_feeding_grid_power_calibration".equals(id)) {
			writeData = ctrl_gd_set_s_phass_feeding_grid_power_calibration(pn, devAddr, id, val);
		} else if ("bat_set_t_phass_feeding_grid_power_calibration".equals(id)) {
			writeData = gd_set_t_phass_feeding_grid_power_calibration(pn, devAddr, id, val);
		} else if ("bat_set_lcd_sleep_wait_time".equals(id)) {
			writeData = ctrl_bse_set_lcd_sleep_wait_time(pn, devAddr, id, val);
		} else if ("std_parallel_for_output".equals(id)) {
			writeData = ctrl_bat_parallel_for_output(pn, devAddr, id, val);
		} else if ("cts_machine_supply_power_to_the_loads".equals(id)) {
			writeData = ctrl_bat_machine_supply_power_to_the_loads(pn, devAddr, id, val);
		} else if ("".equals(id)) {
			writeData = ctrl_std_buzzer_ctrl_a(pn, devAddr, id, val);
		} else if ("std_overload_restart_ctrl".equals(id)) {
			writeData = ctrl_std_overload_restart_ctrl_d(pn, devAddr, id, val);
		} else if ("std_temperature_restart_ctrl".equals(id)) {
			writeData = ctrl_std_temperature_restart_ctrl_e(pn, devAddr, id, val);
		} else if ("std_backlight_function_ctrl".equals(id)) {
			writeData = ctrl_std_backlight_function_ctrl_f(pn, devAddr, id, val);
		} else if ("std_primary_source_alarm_ctrl".equals(id)) {
			writeData = ctrl_std_primary_source_alarm_ctrl_g(pn, devAddr, id, val);
		} else if ("std_power_for_grid_frequency_ctrl".equals(id)) {
			writeData = ctrl_std_fault_code_record_ctrl_h(pn, devAddr, id, val);
		} else if ("std_fault_code_record_ctrl".equals(id)) {
			writeData = ctrl_std_machine_type_ctrl_i(pn, devAddr, id, val);
		} else if ("std_overload_bypass_ctrl".equals(id)) {
			writeData = ctrl_std_overload_bypass_ctrl_b(pn, devAddr, id, val);
		} else if ("std_lcd_return_to_default_display_ctrl".equals(id)) {
			writeData = ctrl_std_lcd_return_to_default_display_ctrl_c(pn, devAddr, id, val);
		} else if ("std_supply_power_to_the_load_ctrl".equals(id)) {
			writeData = ctrl_std_supply_power_to_the_load_ctrl_n(pn, devAddr, id, val);
		} else if ("cts_set_date_time".equals(id)) {
			writeData = ctrl_cts_set_date_time(pn, devAddr, id, val);
		} else if ("sys_set_default".equals(id)) {
			writeData = ctrl_sys_set_default(pn, devAddr, id, val);
		} else if ("std_life_battery_ctrl".equals(id)) {
			writeData = ctrl_std_life_battery_ctrl(pn, devAddr, id, val);
		} else if ("std_autoadjust_with_powers".equals(id)) {
			writeData = ctrl_std_autoadjust_with_powers(pn, devAddr, id, val);
		} else if ("std_djust_the_starting_power".equals(id)) {
			writeData = ctrl_std_autoadjust_with_powers(pn, devAddr, id, val);
		} else if ("std_pf_when_the_power_reache".equals(id)) {
			writeData = ctrl_std_autoadjust_with_powers(pn, devAddr, id, val);

		} else {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id,
						Net.byte2HexStrSpace(val));
			return null;
		}
		if (writeData == null) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id,
						Net.byte2HexStrSpace(val));
			return null;
		} else {
			if (Log.isDebug()) {
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(val));
			}
			return writeData;
		}
	}

	/**
	 * 19 bytes, sized as SEG31_LEN + 12 = 7 + 12: 9 fixed bytes, val[0..8] at 9 to 17, and 13 at
	 * 18. val needs at least 9 bytes.
	 */
	private byte[] ctrl_std_autoadjust_with_powers(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[SEG31_LEN+12];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 49;
		value[4] = 52;
		value[5] = 65;
		value[6] = 65;
		value[7] = 80;
		value[8] = 70;
		value[9] = val[0];
		value[10] = val[1];
		value[11] = val[2];
		value[12] = val[3];
		value[13] = val[4];
		value[14] = val[5];
		value[15] = val[6];
		value[16] = val[7];
		value[17] = val[8];
		value[18] = 13;
		return value;
	}

	/**
	 * 9-byte frame with a single val byte at index 7 and 13 at index 8.
	 */
	private byte[] ctrl_std_life_battery_ctrl(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[9];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 52;
		value[5] = 66;
		value[6] = 84;
		value[7] = val[0];
		value[8] = 13;
		return value;
	}

	/**
	 * 10-byte frame carrying val[0] at index 8. It differs from
	 * ctrl_std_supply_power_to_the_load_ctrl_n only at index 4 (53 versus 55).
	 */
	private byte[] ctrl_bat_machine_supply_power_to_the_loads(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[10];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 53;
		value[5] = 76;
		value[6] = 79;
		value[7] = 78;
		value[8] = val[0];
		value[9] = 13;
		return value;
	}

	/**
	 * 11-byte frame with four fixed bytes after the first five and val[0] at index 9.
	 */
	private byte[] ctrl_bat_parallel_for_output(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[11];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 54;
		value[5] = 80;
		value[6] = 65;
		value[7] = 76;
		value[8] = 69;
		value[9] = val[0];
		value[10] = 13;
		return value;
	}

	/**
	 * 11-byte frame taking two val bytes at indexes 8 and 9.
	 */
	private byte[] ctrl_bse_set_lcd_sleep_wait_time(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[11];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 54;
		value[5] = 76;
		value[6] = 83;
		value[7] = 84;
		value[8] = val[0];
		value[9] = val[1];
		value[10] = 13;
		return value;
	}

	/**
	 * 18 bytes: 11 fixed bytes, six val bytes at 11 to 16, and 13 at 17. Index 7 is 84 here,
	 * against 83 and 82 in the two sibling builders.
	 */
	private byte[] gd_set_t_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[18];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 49;
		value[4] = 51;
		value[5] = 70;
		value[6] = 80;
		value[7] = 84;
		value[8] = 65;
		value[9] = 68;
		value[10] = 74;
		value[11] = val[0];
		value[12] = val[1];
		value[13] = val[2];
		value[14] = val[3];
		value[15] = val[4];
		value[16] = val[5];
		value[17] = 13;
		return value;
	}

	/**
	 * Same layout as the builder above, with 83 at index 7.
	 */
	private byte[] ctrl_gd_set_s_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[18];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 49;
		value[4] = 51;
		value[5] = 70;
		value[6] = 80;
		value[7] = 83;
		value[8] = 65;
		value[9] = 68;
		value[10] = 74;
		value[11] = val[0];
		value[12] = val[1];
		value[13] = val[2];
		value[14] = val[3];
		value[15] = val[4];
		value[16] = val[5];
		value[17] = 13;
		return value;
	}

	/**
	 * Same layout again, with 82 at index 7.
	 */
	private byte[] ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[18];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 49;
		value[4] = 51;
		value[5] = 70;
		value[6] = 80;
		value[7] = 82;
		value[8] = 65;
		value[9] = 68;
		value[10] = 74;
		value[11] = val[0];
		value[12] = val[1];
		value[13] = val[2];
		value[14] = val[3];
		value[15] = val[4];
		value[16] = val[5];
		value[17] = 13;
		return value;
	}

	/**
	 * 14 bytes with four val bytes at 9 to 12.
	 */
	private byte[] ctrl_bat_set_discharge_max_current_in_hybrid_mode(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[14];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 57;
		value[5] = 66;
		value[6] = 68;
		value[7] = 67;
		value[8] = 77;
		value[9] = val[0];
		value[10] = val[1];
		value[11] = val[2];
		value[12] = val[3];
		value[13] = 13;
		return value;
	}

	/**
	 * 30 bytes: 10 fixed bytes, val[0..18] at 10 to 28, and 13 at 29, so val needs 19 bytes. The
	 * three builders that follow write byte-for-byte the same frame.
	 */
	private byte[] ctrl_bat_set_battery_weak_voltage_hybrid_mode(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[30];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 50;
		value[4] = 53;
		value[5] = 66;
		value[6] = 65;
		value[7] = 84;
		value[8] = 68;
		value[9] = 86;
		value[10] = val[0];
		value[11] = val[1];
		value[12] = val[2];
		value[13] = val[3];
		value[14] = val[4];
		value[15] = val[5];
		value[16] = val[6];
		value[17] = val[7];
		value[18] = val[8];
		value[19] = val[9];
		value[20] = val[10];
		value[21] = val[11];
		value[22] = val[12];
		value[23] = val[13];
		value[24] = val[14];
		value[25] = val[15];
		value[26] = val[16];
		value[27] = val[17];
		value[28] = val[18];
		value[29] = 13;
		return value;
	}

	/**
	 * Identical layout and fixed bytes to ctrl_bat_set_battery_weak_voltage_hybrid_mode.
	 */
	private byte[] ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[30];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 50;
		value[4] = 53;
		value[5] = 66;
		value[6] = 65;
		value[7] = 84;
		value[8] = 68;
		value[9] = 86;
		value[10] = val[0];
		value[11] = val[1];
		value[12] = val[2];
		value[13] = val[3];
		value[14] = val[4];
		value[15] = val[5];
		value[16] = val[6];
		value[17] = val[7];
		value[18] = val[8];
		value[19] = val[9];
		value[20] = val[10];
		value[21] = val[11];
		value[22] = val[12];
		value[23] = val[13];
		value[24] = val[14];
		value[25] = val[15];
		value[26] = val[16];
		value[27] = val[17];
		value[28] = val[18];
		value[29] = 13;
		return value;
	}

	/**
	 * Identical layout and fixed bytes to the two builders above.
	 */
	private byte[] ctrl_bat_set_battery_under_back_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[30];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 50;
		value[4] = 53;
		value[5] = 66;
		value[6] = 65;
		value[7] = 84;
		value[8] = 68;
		value[9] = 86;
		value[10] = val[0];
		value[11] = val[1];
		value[12] = val[2];
		value[13] = val[3];
		value[14] = val[4];
		value[15] = val[5];
		value[16] = val[6];
		value[17] = val[7];
		value[18] = val[8];
		value[19] = val[9];
		value[20] = val[10];
		value[21] = val[11];
		value[22] = val[12];
		value[23] = val[13];
		value[24] = val[14];
		value[25] = val[15];
		value[26] = val[16];
		value[27] = val[17];
		value[28] = val[18];
		value[29] = 13;
		return value;
	}

	/**
	 * Identical layout and fixed bytes to the three builders above.
	 */
	private byte[] ctrl_bat_set_battery_under_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[30];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 50;
		value[4] = 53;
		value[5] = 66;
		value[6] = 65;
		value[7] = 84;
		value[8] = 68;
		value[9] = 86;
		value[10] = val[0];
		value[11] = val[1];
		value[12] = val[2];
		value[13] = val[3];
		value[14] = val[4];
		value[15] = val[5];
		value[16] = val[6];
		value[17] = val[7];
		value[18] = val[8];
		value[19] = val[9];
		value[20] = val[10];
		value[21] = val[11];
		value[22] = val[12];
		value[23] = val[13];
		value[24] = val[14];
		value[25] = val[15];
		value[26] = val[16];
		value[27] = val[17];
		value[28] = val[18];
		value[29] = 13;
		return value;
	}

	/**
	 * 20 bytes: val[0..3] at 10 to 13, a fixed byte 44 at 14 between the two groups, and val[4..7]
	 * at 15 to 18, so val needs 8 bytes. It produces the same frame as
	 * ctrl_bat_set_battery_maximum_constant_charge_voltage for the same val.
	 */
	private byte[] ctrl_bat_set_battery_maximum_float_charge_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[20];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 49;
		value[4] = 53;
		value[5] = 77;
		value[6] = 67;
		value[7] = 72;
		value[8] = 71;
		value[9] = 86;
		value[10] = val[0];
		value[11] = val[1];
		value[12] = val[2];
		value[13] = val[3];
		value[14] = 44;
		value[15] = val[4];
		value[16] = val[5];
		value[17] = val[6];
		value[18] = val[7];
		value[19] = 13;
		return value;
	}

	/**
	 * Same layout and fixed bytes as the float builder above.
	 */
	private byte[] ctrl_bat_set_battery_maximum_constant_charge_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[20];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 49;
		value[4] = 53;
		value[5] = 77;
		value[6] = 67;
		value[7] = 72;
		value[8] = 71;
		value[9] = 86;
		value[10] = val[0];
		value[11] = val[1];
		value[12] = val[2];
		value[13] = val[3];
		value[14] = 44;
		value[15] = val[4];
		value[16] = val[5];
		value[17] = val[6];
		value[18] = val[7];
		value[19] = 13;
		return value;
	}

	/**
	 * 16 bytes with four val bytes at 11 to 14.
	 */
	private byte[] ctrl_gd_set_max_ac_charging_current(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[16];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 49;
		value[4] = 49;
		value[5] = 77;
		value[6] = 85;
		value[7] = 67;
		value[8] = 72;
		value[9] = 71;
		value[10] = 67;
		value[11] = val[0];
		value[12] = val[1];
		value[13] = val[2];
		value[14] = val[3];
		value[15] = 13;
		return value;
	}

	/**
	 * 15 bytes with four val bytes at 10 to 13.
	 */
	private byte[] ctrl_gd_set_battery_maximum_charge_current(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[15];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 49;
		value[4] = 48;
		value[5] = 77;
		value[6] = 67;
		value[7] = 72;
		value[8] = 71;
		value[9] = 67;
		value[10] = val[0];
		value[11] = val[1];
		value[12] = val[2];
		value[13] = val[3];
		value[14] = 13;
		return value;
	}

	/**
	 * 16 bytes with four val bytes at 11 to 14. It differs from the highest-MPPT builder only at
	 * index 9 (76 versus 72).
	 */
	private byte[] ctrl_gd_set_solar_input_lowest_mppt_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[16];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 49;
		value[4] = 49;
		value[5] = 77;
		value[6] = 80;
		value[7] = 80;
		value[8] = 84;
		value[9] = 76;
		value[10] = 86;
		value[11] = val[0];
		value[12] = val[1];
		value[13] = val[2];
		value[14] = val[3];
		value[15] = 13;
		return value;
	}

	/**
	 * Same layout as the lowest-MPPT builder, with 72 at index 9.
	 */
	private byte[] ctrl_gd_set_solar_input_highest_mppt_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[16];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 49;
		value[4] = 49;
		value[5] = 77;
		value[6] = 80;
		value[7] = 80;
		value[8] = 84;
		value[9] = 72;
		value[10] = 86;
		value[11] = val[0];
		value[12] = val[1];
		value[13] = val[2];
		value[14] = val[3];
		value[15] = 13;
		return value;
	}

	/**
	 * 14 bytes with val at 9 to 12. It differs from the next builder only at index 7 (76 versus
	 * 72).
	 */
	private byte[] ctrl_gd_set_solar_input_lowest_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[14];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 57;
		value[5] = 83;
		value[6] = 73;
		value[7] = 76;
		value[8] = 86;
		value[9] = val[0];
		value[10] = val[1];
		value[11] = val[2];
		value[12] = val[3];
		value[13] = 13;
		return value;
	}

	/**
	 * Same layout as the lowest-voltage builder, with 72 at index 7.
	 */
	private byte[] ctrl_gd_set_solar_input_highest_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[14];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 57;
		value[5] = 83;
		value[6] = 73;
		value[7] = 72;
		value[8] = 86;
		value[9] = val[0];
		value[10] = val[1];
		value[11] = val[2];
		value[12] = val[3];
		value[13] = 13;
		return value;
	}

	/**
	 * 13 bytes with three val bytes at 9 to 11.
	 */
	private byte[] ctrl_gd_set_feed_in_power_factor(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[13];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 56;
		value[5] = 70;
		value[6] = 80;
		value[7] = 80;
		value[8] = 70;
		value[9] = val[0];
		value[10] = val[1];
		value[11] = val[2];
		value[12] = 13;
		return value;
	}

	/**
	 * 16 bytes with six val bytes at 9 to 14.
	 */
	private byte[] ctrl_gd_set_max_feed_in_power(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[16];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 49;
		value[4] = 49;
		value[5] = 71;
		value[6] = 80;
		value[7] = 77;
		value[8] = 80;
		value[9] = val[0];
		value[10] = val[1];
		value[11] = val[2];
		value[12] = val[3];
		value[13] = val[4];
		value[14] = val[5];
		value[15] = 13;
		return value;
	}

	/**
	 * 15 bytes with four val bytes at 10 to 13.
	 */
	private byte[] ctrl_gd_max_grid_connected_average_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[15];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 49;
		value[4] = 48;
		value[5] = 71;
		value[6] = 76;
		value[7] = 84;
		value[8] = 72;
		value[9] = 86;
		value[10] = val[0];
		value[11] = val[1];
		value[12] = val[2];
		value[13] = val[3];
		value[14] = 13;
		return value;
	}

	/**
	 * 15 bytes with five val bytes at 9 to 13.
	 */
	private byte[] ctrl_gd_grid_connected_reactive_power(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[15];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 49;
		value[4] = 48;
		value[5] = 70;
		value[6] = 80;
		value[7] = 82;
		value[8] = 65;
		value[9] = val[0];
		value[10] = val[1];
		value[11] = val[2];
		value[12] = val[3];
		value[13] = val[4];
		value[14] = 13;
		return value;
	}

	/**
	 * 11 bytes with three val bytes at 7 to 9.
	 */
	private byte[] ctrl_gd_set_wait_time_for_feed_power(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[11];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 54;
		value[5] = 70;
		value[6] = 84;
		value[7] = val[0];
		value[8] = val[1];
		value[9] = val[2];
		value[10] = 13;
		return value;
	}

	/**
	 * 14 bytes with four val bytes at 9 to 12. The four AC-input limit builders share indexes 0 to
	 * 6 and differ at 7 and 8: 76 or 72, then 70 or 86.
	 */
	private byte[] ctrl_gd_set_ac_input_lowest_frequency(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[14];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 57;
		value[5] = 71;
		value[6] = 79;
		value[7] = 76;
		value[8] = 70;
		value[9] = val[0];
		value[10] = val[1];
		value[11] = val[2];
		value[12] = val[3];
		value[13] = 13;
		return value;
	}

	/**
	 * Index 7 is 72 and index 8 is 70.
	 */
	private byte[] ctrl_gd_set_ac_input_highest_frequency(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[14];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 57;
		value[5] = 71;
		value[6] = 79;
		value[7] = 72;
		value[8] = 70;
		value[9] = val[0];
		value[10] = val[1];
		value[11] = val[2];
		value[12] = val[3];
		value[13] = 13;
		return value;
	}

	/**
	 * Index 7 is 76 and index 8 is 86.
	 */
	private byte[] ctrl_gd_set_ac_input_lowest_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[14];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 57;
		value[5] = 71;
		value[6] = 79;
		value[7] = 76;
		value[8] = 86;
		value[9] = val[0];
		value[10] = val[1];
		value[11] = val[2];
		value[12] = val[3];
		value[13] = 13;
		return value;
	}

	/**
	 * Index 7 is 72 and index 8 is 86.
	 */
	private byte[] ctrl_gd_set_ac_input_highest_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[14];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 57;
		value[5] = 71;
		value[6] = 79;
		value[7] = 72;
		value[8] = 86;
		value[9] = val[0];
		value[10] = val[1];
		value[11] = val[2];
		value[12] = val[3];
		value[13] = 13;
		return value;
	}

	/**
	 * 10 bytes with val[0] at 8. This builder, the four below it and ctrl_sys_solar_charge_battery
	 * differ only at index 7, whose values run from 65 to 72.
	 */
	private byte[] ctrl_sys_derating_funcation(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[10];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 53;
		value[5] = 69;
		value[6] = 68;
		value[7] = 72;
		value[8] = val[0];
		value[9] = 13;
		return value;
	}

	/**
	 * Index 7 is 71.
	 */
	private byte[] ctrl_sys_utility_when_solar_input_loss(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[10];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 53;
		value[5] = 69;
		value[6] = 68;
		value[7] = 71;
		value[8] = val[0];
		value[9] = 13;
		return value;
	}

	/**
	 * Index 7 is 70.
	 */
	private byte[] ctrl_sys_utility_when_solar_input_normal(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[10];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 53;
		value[5] = 69;
		value[6] = 68;
		value[7] = 70;
		value[8] = val[0];
		value[9] = 13;
		return value;
	}

	/**
	 * Index 7 is 69.
	 */
	private byte[] ctrl_sys_loads_when_solar_input_loss(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[10];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 53;
		value[5] = 69;
		value[6] = 68;
		value[7] = 69;
		value[8] = val[0];
		value[9] = 13;
		return value;
	}

	/**
	 * Index 7 is 68.
	 */
	private byte[] ctrl_sys_loads_when_solar_input_normal(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[10];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 53;
		value[5] = 69;
		value[6] = 68;
		value[7] = 68;
		value[8] = val[0];
		value[9] = 13;
		return value;
	}

	/**
	 * For a val that formats as hex 31, returns one empty request. Any other val returns three
	 * empty requests. Every entry is an empty array.
	 */
	private List<byte[]> ctrl_sys_feed_power_to_utility(String pn, byte devAddr, String id, byte[] val) {
		List<byte[]> value = new ArrayList<byte[]>();
		String forShort = Net.byte2HexStr(val);
		if (forShort.equals("31")) {
			value.add(new byte[] {});
			return value;
		}
		byte fragment_value = val[0];
		byte[] sec0 = {};
		byte[] sec1 = {};
		byte[] sec2 = {};
		value.add(sec0);
		value.add(sec1);
		value.add(sec2);
		return value;
	}

	/**
	 * Returns four empty requests for hex 30, one for hex 31 and six otherwise.
	 */
	private List<byte[]> ctrl_std_life_battery_ct_cmds(String pn, byte devAddr, String id, byte[] val) {
		List<byte[]> value = new ArrayList<byte[]>();
		if (Net.byte2HexStr(val).equals("30")) {
			value.add(new byte[] {});
			value.add(new byte[] {});
			value.add(new byte[] {});
			value.add(new byte[] {});
			return value;
		} else if (Net.byte2HexStr(val).equals("31")) {
			val = new byte[] {};
			value.add(val);
			return value;
		} else {
			value.add(new byte[] {});
			value.add(new byte[] {});
			value.add(new byte[] {});
			value.add(new byte[] {});
			value.add(new byte[] {});
			value.add(new byte[] {});
			return value;
		}
	}

	/**
	 * Chooses an ordered list of requests by the two-byte val. Hex 3030, 3031 and 3032 give 8
	 * entries, 3033 gives 4, 3034 and 3035 give 5, and 3036 gives 3. Anything else returns null,
	 * which fieldCtrls logs as unsupported. All sec arrays are empty, so only the count and order
	 * of entries differ.
	 */
	private List<byte[]> ctrl_bse_solar_ct_cmds(String pn, byte devAddr, String id, byte[] val) {
		List<byte[]> value = new ArrayList<byte[]>();
		byte[] sec1 = {};
		byte[] sec2 = {};
		byte[] sec3 = {};
		byte[] sec4 = {};
		byte[] sec5 = {};
		byte[] sec6 = {};
		byte[] sec7 = {};
		byte[] sec8 = {};
		byte[] sec9 = {};
		byte[] sec10 = {};
		byte[] sec11 = {};
		byte[] sec12 = {};
		byte[] sec13 = {};
		if (Net.byte2HexStr(val).equals("3030")) {
			value.add(sec1);
			value.add(sec5);
			value.add(sec6);
			value.add(sec7);
			value.add(sec9);
			value.add(sec11);
			value.add(sec12);
			value.add(sec13);

		} else if (Net.byte2HexStr(val).equals("3031")) {
			value.add(sec2);
			value.add(sec5);
			value.add(sec6);
			value.add(sec7);
			value.add(sec8);
			value.add(sec10);
			value.add(sec12);
			value.add(sec13);

		} else if (Net.byte2HexStr(val).equals("3032")) {
			value.add(sec3);
			value.add(sec5);
			value.add(sec6);
			value.add(sec7);
			value.add(sec8);
			value.add(sec10);
			value.add(sec12);
			value.add(sec13);

		} else if (Net.byte2HexStr(val).equals("3033")) {
			value.add(sec4);
			value.add(sec5);
			value.add(sec6);
			value.add(sec7);
		} else if (Net.byte2HexStr(val).equals("3034")) {
			value.add(sec2);
			value.add(sec5);
			value.add(sec6);
			value.add(sec8);
			value.add(sec10);
		} else if (Net.byte2HexStr(val).equals("3035")) {
			value.add(sec1);
			value.add(sec5);
			value.add(sec6);
			value.add(sec9);
			value.add(sec11);
		} else if (Net.byte2HexStr(val).equals("3036")) {
			value.add(new byte[] {});
			value.add(sec1);
			value.add(sec11);
		} else {
			return null;
		}
		return value;
	}

	/**
	 * For hex 32, 31 or 30, returns two empty requests. Any other val becomes one 10-byte frame
	 * with val[0] at index 8, laid out like ctrl_sys_solar_charge_battery but with 66 at index 7,
	 * so val must then hold at least one byte.
	 */
	private List<byte[]> ctrl_sys_ac_charge_battery(String pn, byte devAddr, String id, byte[] val) {
		List<byte[]> value = new ArrayList<byte[]>();
		if (Net.byte2HexStr(val).equals("32")) {
			value.add(new byte[] {});
			value.add(new byte[] {});
		} else if (Net.byte2HexStr(val).equals("31")) {
			value.add(new byte[] {});
			value.add(new byte[] {});
		} else if (Net.byte2HexStr(val).equals("30")) {
			value.add(new byte[] {});
			value.add(new byte[] {});
		} else {
			byte[] value1 = new byte[] { 94, 83, 48, 48, 53, 69, 68, 66, val[0], 13};
			value.add(value1);
		}

		return value;
	}

	/**
	 * 27 - 6 = 21 bytes: 8 fixed bytes, 12 val bytes at 8 to 19, and 13 at 20.
	 */
	private byte[] ctrl_cts_set_date_time(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[27 - 6];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 49;
		value[4] = 54;
		value[5] = 68;
		value[6] = 65;
		value[7] = 84;
		value[8] = val[0];
		value[9] = val[1];
		value[10] = val[2];
		value[11] = val[3];
		value[12] = val[4];
		value[13] = val[5];
		value[14] = val[6];
		value[15] = val[7];
		value[16] = val[8];
		value[17] = val[9];
		value[18] = val[10];
		value[19] = val[11];
		value[20] = 13;
		return value;
	}

	/**
	 * 19 bytes with 9 val bytes at 9 to 17. The on and off builders produce the same frame for the
	 * same val.
	 */
	private byte[] ctrl_cts_scheduled_time_for_ac_output_off(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[19];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 49;
		value[4] = 52;
		value[5] = 65;
		value[6] = 67;
		value[7] = 76;
		value[8] = 84;
		value[9] = val[0];
		value[10] = val[1];
		value[11] = val[2];
		value[12] = val[3];
		value[13] = val[4];
		value[14] = val[5];
		value[15] = val[6];
		value[16] = val[7];
		value[17] = val[8];
		value[18] = 13;
		return value;
	}

	/**
	 * Same bytes as ctrl_cts_scheduled_time_for_ac_output_off.
	 */
	private byte[] ctrl_cts_scheduled_time_for_ac_output_on(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[19];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 49;
		value[4] = 52;
		value[5] = 65;
		value[6] = 67;
		value[7] = 76;
		value[8] = 84;
		value[9] = val[0];
		value[10] = val[1];
		value[11] = val[2];
		value[12] = val[3];
		value[13] = val[4];
		value[14] = val[5];
		value[15] = val[6];
		value[16] = val[7];
		value[17] = val[8];
		value[18] = 13;
		return value;
	}

	/**
	 * 29 bytes: 9 fixed bytes, 19 val bytes at 9 to 27, and 13 at 28. Shared by all four charger
	 * time ids.
	 */
	private byte[] ctrl_cts_start_time_for_enable_ac_charger_working(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[29];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 50;
		value[4] = 52;
		value[5] = 65;
		value[6] = 67;
		value[7] = 67;
		value[8] = 84;

		value[9] = val[0];
		value[10] = val[1];
		value[11] = val[2];
		value[12] = val[3];
		value[13] = val[4];
		value[14] = val[5];
		value[15] = val[6];
		value[16] = val[7];
		value[17] = val[8];

		value[18] = val[9];
		value[19] = val[10];
		value[20] = val[11];
		value[21] = val[12];
		value[22] = val[13];
		value[23] = val[14];
		value[24] = val[15];
		value[25] = val[16];
		value[26] = val[17];
		value[27] = val[18];
		value[28] = 13;
		return value;
	}

	/**
	 * 10 bytes with val[0] at 8.
	 */
	private byte[] ctrl_std_supply_power_to_the_load_ctrl_n(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[10];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 55;
		value[5] = 76;
		value[6] = 79;
		value[7] = 78;
		value[8] = val[0];
		value[9] = 13;
		return value;
	}

	/**
	 * First of a family of nine-byte builders: this one and the seven below. Each puts val[0] at
	 * index 6 and a selector byte at index 7, from 65 to 73; here it is 73.
	 */
	private byte[] ctrl_std_machine_type_ctrl_i(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[9];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 52;
		value[5] = 80;
		value[6] = val[0];
		value[7] = 73;
		value[8] = 13;
		return value;
	}

	/**
	 * Selector byte 72.
	 */
	private byte[] ctrl_std_fault_code_record_ctrl_h(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[9];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 52;
		value[5] = 80;
		value[6] = val[0];
		value[7] = 72;
		value[8] = 13;
		return value;
	}

	/**
	 * Selector byte 71.
	 */
	private byte[] ctrl_std_primary_source_alarm_ctrl_g(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[9];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 52;
		value[5] = 80;
		value[6] = val[0];
		value[7] = 71;
		value[8] = 13;
		return value;
	}

	/**
	 * Selector byte 70.
	 */
	private byte[] ctrl_std_backlight_function_ctrl_f(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[9];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 52;
		value[5] = 80;
		value[6] = val[0];
		value[7] = 70;
		value[8] = 13;
		return value;
	}

	/**
	 * Selector byte 69.
	 */
	private byte[] ctrl_std_temperature_restart_ctrl_e(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[9];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 52;
		value[5] = 80;
		value[6] = val[0];
		value[7] = 69;
		value[8] = 13;
		return value;
	}

	/**
	 * Selector byte 68.
	 */
	private byte[] ctrl_std_overload_restart_ctrl_d(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[9];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 52;
		value[5] = 80;
		value[6] = val[0];
		value[7] = 68;
		value[8] = 13;
		return value;
	}

	/**
	 * Selector byte 67.
	 */
	private byte[] ctrl_std_lcd_return_to_default_display_ctrl_c(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[9];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 52;
		value[5] = 80;
		value[6] = val[0];
		value[7] = 67;
		value[8] = 13;
		return value;
	}

	/**
	 * Selector byte 66.
	 */
	private byte[] ctrl_std_overload_bypass_ctrl_b(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[9];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 52;
		value[5] = 80;
		value[6] = val[0];
		value[7] = 66;
		value[8] = 13;
		return value;
	}

	/**
	 * Selector byte 65.
	 */
	private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[9];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 52;
		value[5] = 80;
		value[6] = val[0];
		value[7] = 65;
		value[8] = 13;
		return value;
	}

	/**
	 * 10 bytes with selector 65 at index 7 and val[0] at 8.
	 */
	private byte[] ctrl_sys_solar_charge_battery(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[10];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 53;
		value[5] = 69;
		value[6] = 68;
		value[7] = 65;
		value[8] = val[0];
		value[9] = 13;
		return value;
	}

	/**
	 * Returns an empty array, which fieldCtrl treats as a non-null success.
	 */
	private final byte[] ctrl_sys_set_default(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[] {};

		return value;
	}

	/**
	 * 9 bytes with two val bytes at 6 and 7.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[9];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 52;
		value[5] = 70;
		value[6] = val[0];
		value[7] = val[1];
		value[8] = 13;
		return value;
	}

	/**
	 * 11 bytes with four val bytes at 6 to 9.
	 */
	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] value = new byte[11];
		value[0] = 94;
		value[1] = 83;
		value[2] = 48;
		value[3] = 48;
		value[4] = 54;
		value[5] = 86;
		value[6] = val[0];
		value[7] = val[1];
		value[8] = val[2];
		value[9] = val[3];
		value[10] = 13;
		return value;
	}

	/**
	 * Maps a read id to its request bytes. Each read builder here returns a new empty array, so a
	 * recognised id yields an empty, non-null result with a debug log, and an unrecognised id logs
	 * an error and returns null. Branches are tested in order, so the first empty-string test is
	 * the one that matches an empty id.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String id) {
		byte[] writeData = null;
        if( "cts_solar_charge_battery".equals(id)){
            writeData = read_bse_output_source_priority(pn,devAddr,id);
        }else if( "".equals(id)){
            writeData = read_bse_output_source_priority(pn,devAddr,id);
        }else if( "cts_feed_power_to_utility_cmds".equals(id)){
            writeData = read_bse_output_source_priority(pn,devAddr,id);
        }else if( "cts_loads_when_solar_input_normal".equals(id)){
            writeData = read_bse_output_source_priority(pn,devAddr,id);
        }else if( "cts_loads_when_solar_input_loss".equals(id)){
            writeData = read_bse_output_source_priority(pn,devAddr,id);
        }else if( "cts_utility_when_solar_input_normal".equals(id)){
            writeData = read_bse_output_source_priority(pn,devAddr,id);
        }else if( "cts_utility_when_solar_input_loss".equals(id)){
            writeData = read_bse_output_source_priority(pn,devAddr,id);
        }else if( "std_derating_funcation".equals(id)){
            writeData = read_bse_output_source_priority(pn,devAddr,id);
        }else if( "gd_bse_input_voltage".equals(id)){
            // Input-voltage reads share read_bat_parallel_for_output with two other ids.
            writeData = read_bat_parallel_for_output(pn,devAddr,id);
        }else if( "gd_bse_output_frequency".equals(id)){
            writeData = read_gd_bse_output_frequency(pn,devAddr,id);
        }else if( "cts_start_time_for_enable_ac_charger_working".equals(id)){
            writeData = read_cts_endin_time_for_enable_ac_charger_working(pn,devAddr,id);
        }else if( "cts_endin_time_for_enable_ac_charger_working".equals(id)){
            writeData = read_cts_endin_time_for_enable_ac_charger_working(pn,devAddr,id);
        }else if( "cts_secstart_time_for_enable_ac_charger_working".equals(id)){
            writeData = read_cts_endin_time_for_enable_ac_charger_working(pn,devAddr,id);
        }else if( "cts_secendin_time_for_enable_ac_charger_working".equals(id)){
            writeData = read_cts_endin_time_for_enable_ac_charger_working(pn,devAddr,id);
        }else if( "cts_scheduled_time_for_ac_output_on".equals(id)){
            writeData = read_cts_scheduled_time_for_ac_output_off(pn,devAddr,id);
        }else if( "cts_scheduled_time_for_ac_output_off".equals(id)){
            writeData = read_cts_scheduled_time_for_ac_output_off(pn,devAddr,id);
        }else if( "gcp_set_ac_input_highest_voltage".equals(id)){
            writeData = read_gd_set_ac_input_voltage(pn,devAddr,id);
        }else if( "gcp_set_ac_input_lowest_voltage".equals(id)){
            writeData = read_gd_set_ac_input_voltage(pn,devAddr,id);
        }else if( "gcp_set_ac_input_highest_frequency".equals(id)){
            writeData = read_gd_set_ac_input_lowest_frequency(pn,devAddr,id);
        }else if( "gcp_set_ac_input_lowest_frequency".equals(id)){
            writeData = read_gd_set_ac_input_lowest_frequency(pn,devAddr,id);
        }else if( "gcp_set_wait_time_for_feed_power".equals(id)){
            writeData = read_gd_set_wait_time_for_feed_power(pn,devAddr,id);
        }else if( "gcp_grid_connected_reactive_power".equals(id)){
            writeData = read_gd_grid_connected_reactive_power(pn,devAddr,id);
        }else if( "gcp_max_grid_connected_average_voltage".equals(id)){
            writeData = read_gd_max_grid_connected_average_voltage(pn,devAddr,id);
        }else if( "gcp_set_max_feed_in_power".equals(id)){
            writeData = read_gd_set_max_feed_in_power(pn,devAddr,id);
        }else if( "gcp_set_feed_in_power_factor".equals(id)){
            writeData = read_gd_set_feed_in_power_factor(pn,devAddr,id);
        }else if( "bat_set_solar_input_highest_voltage".equals(id)){
            writeData = read_gd_set_solar_input_highest_voltage(pn,devAddr,id);
        }else if( "bat_set_solar_input_lowest_voltage".equals(id)){
            writeData = read_gd_set_solar_input_lowest_voltage(pn,devAddr,id);
        }else if( "bat_set_solar_input_highest_mppt_voltage".equals(id)){
            writeData = read_gd_set_solar_input_highest_mppt_voltage(pn,devAddr,id);
        }else if( "bat_set_solar_input_lowest_mppt_voltage".equals(id)){
            writeData = read_gd_set_solar_input_lowest_mppt_voltage(pn,devAddr,id);
        }else if( "bat_set_battery_maximum_charge_current".equals(id)){
            writeData = read_gd_set_battery_maximum_charge_current(pn,devAddr,id);
        }else if( "bat_set_max_ac_charging_current".equals(id)){
            writeData = read_gd_set_max_ac_charging_current(pn,devAddr,id);
        }else if( "bat_charging_bulk_voltage".equals(id)){
            writeData = read_bat_set_battery_maximum_constant_charge_voltage(pn,devAddr,id);
        }else if( "bat_charging_float_voltage".equals(id)){
            writeData = read_bat_set_battery_maximum_float_charge_voltage(pn,devAddr,id);
        }else if( "bat_battery_cut_off_voltage".equals(id)){
            writeData = read_bat_set_battery_under_voltage(pn, devAddr,id);
        }else if( "bat_battery_charging_voltage".equals(id)){
            writeData = read_bat_set_battery_under_back_voltage(pn, devAddr,id);
        }else if( "bat_battery_dischargevoltage".equals(id)){
            writeData = read_bat_set_battery_weak_voltage_hybrid_mode(pn, devAddr,id);
        }else if( "bat_equalization_period".equals(id)){
            writeData = read_bat_set_battery_weak_back_voltage_hybrid_mode(pn, devAddr,id);
        }else if( "bat_set_discharge_max_current_in_hybrid_mode".equals(id)){
            writeData = read_bat_set_discharge_max_current_in_hybrid_mode(pn,devAddr,id);
        }else if( "bat_set_s_phass_feeding_grid_power_calibration".equals(id)){
            // The s-phase id maps to the r-named reader, and the r-phase id to the s-named one.
            writeData = read_bat_gd_set_r_phass_feeding_grid_power_calibration(pn,devAddr,id);
        }else if( "bat_set_r_phass_feeding_grid_power_calibration".equals(id)){
            writeData = read_gd_set_s_phass_feeding_grid_power_calibration(pn,devAddr,id);
        }else if( "bat_set_t_phass_feeding_grid_power_calibration".equals(id)){
            writeData = read_gd_set_t_phass_feeding_grid_power_calibration(pn,devAddr,id);
        }else if( "bat_set_lcd_sleep_wait_time".equals(id)){
            writeData = read_bse_set_lcd_sleep_wait_time(pn,devAddr,id);
        }else if( "std_parallel_for_output".equals(id)){
            writeData = read_bat_parallel_for_output(pn,devAddr,id);
        }else if( "cts_machine_supply_power_to_the_loads".equals(id)){
            writeData = read_bat_parallel_for_output(pn,devAddr,id);
        }else if( "".equals(id)){
            writeData = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);
        }else if( "std_overload_restart_ctrl".equals(id)){
            writeData = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);
        }else if( "std_temperature_restart_ctrl".equals(id)){
            writeData = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);
        }else if( "std_backlight_function_ctrl".equals(id)){
            writeData = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);
        }else if( "std_primary_source_alarm_ctrl".equals(id)){
            writeData = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);
        }else if( "std_fault_code_record_ctrl".equals(id)){
            writeData = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);
        }else if( "std_overload_bypass_ctrl".equals(id)){
            writeData = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);
        }else if( "std_lcd_return_to_default_display_ctrl".equals(id)){
            writeData = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);
        }else if( "std_supply_power_to_the_load_ctrl".equals(id)){
            writeData = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);
        }else if( "std_machine_type_ctrl".equals(id)){
            writeData = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);
        }else if( "std_power_for_grid_frequency_ctrl".equals(id)){
            writeData = read_ctrl_std_buzzer_ctrl(pn,devAddr,id);
        }else if( "cts_set_date_time".equals(id)){
            writeData = read_cts_set_date_time(pn,devAddr,id);
        }else if( "std_autoadjust_with_powers".equals(id)){
            writeData = read_std_autoadjust_with_powers(pn,devAddr,id);
        }else if( "std_djust_the_starting_power".equals(id)){
            writeData = read_std_autoadjust_with_powers(pn,devAddr,id);
        }else if( "std_pf_when_the_power_reache".equals(id)){
            writeData = read_std_autoadjust_with_powers(pn,devAddr,id);
        }else if( "std_life_battery_ctrl".equals(id)){
            // std_life_battery_ctrl uses the bulk-voltage reader.
            writeData = read_bat_set_battery_maximum_constant_charge_voltage(pn,devAddr,id);
        }else if( "".equals(id)){
            writeData = read_std_life_battery_ct_cmds(pn,devAddr,id);

		} else {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			return null;
		}
		if (writeData == null) {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			return null;
		} else {
			if (Log.isDebug()) {
				Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}
			return writeData;
		}
	}

    private byte[] read_std_life_battery_ct_cmds(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_std_autoadjust_with_powers(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    /**
     * Used for the ten std_* ids from std_overload_restart_ctrl to
     * std_power_for_grid_frequency_ctrl.
     */
    private byte[] read_ctrl_std_buzzer_ctrl(String pn, byte devAddr, String id){
        return new byte[] {};
    }
    private byte[] read_bse_set_lcd_sleep_wait_time(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_gd_set_t_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_gd_set_s_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_bat_gd_set_r_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_bat_set_discharge_max_current_in_hybrid_mode(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_bat_set_battery_weak_back_voltage_hybrid_mode(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_bat_set_battery_weak_voltage_hybrid_mode(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_bat_set_battery_under_back_voltage(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_bat_set_battery_under_voltage(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_bat_set_battery_maximum_float_charge_voltage(String pn, byte devAddr, String id){
        return new byte[] {};
    }
    private byte[] read_bat_set_battery_maximum_constant_charge_voltage(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_gd_set_max_ac_charging_current(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_gd_set_battery_maximum_charge_current(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_gd_set_solar_input_lowest_mppt_voltage(String pn, byte devAddr, String id){
        return new byte[] {};
    }
    private byte[] read_gd_set_solar_input_highest_mppt_voltage(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_gd_set_solar_input_lowest_voltage(String pn, byte devAddr, String id){
        return new byte[] {};
    }
    private byte[] read_gd_set_solar_input_highest_voltage(String pn, byte devAddr, String id){
        return new byte[] {};
    }
    private byte[] read_gd_set_feed_in_power_factor(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_gd_set_max_feed_in_power(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    /**
     * Used by three ids: gd_bse_input_voltage, std_parallel_for_output and
     * cts_machine_supply_power_to_the_loads.
     */
    private byte[] read_bat_parallel_for_output(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_gd_max_grid_connected_average_voltage(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_gd_grid_connected_reactive_power(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_gd_set_wait_time_for_feed_power(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_gd_set_ac_input_lowest_frequency(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_gd_set_ac_input_voltage(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_cts_set_date_time(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_cts_scheduled_time_for_ac_output_off(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    /**
     * Used by all four charger time ids.
     */
    private byte[] read_cts_endin_time_for_enable_ac_charger_working(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    private byte[] read_gd_bse_output_frequency(String pn, byte devAddr, String id){
        return new byte[] {};
    }

    /**
     * Shared by the eight ids at the top of ctrlRead, from cts_solar_charge_battery to
     * std_derating_funcation.
     */
    private byte[] read_bse_output_source_priority(String pn, byte devAddr, String id){
        return new byte[] {};
    }

	/**
	 * Only bse_solar_supply_cmds is supported, yielding two empty requests. Any other id logs an
	 * error and returns null.
	 */
	@Override
	public List<byte[]> ctrlReads(String pn, byte devAddr, String id) {
		if ("bse_solar_supply_cmds".equals(id)) {
			List<byte[]> writeData = read_bse_solar_supply_cmds(pn, devAddr, id);
			if (writeData == null) {
				if (Log.isError())
					Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
				return null;
			} else {
				if (Log.isDebug()) {
					Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
				}
				return writeData;
			}
		} else {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			return null;
		}

	}

	/**
	 * Returns a new list with two empty entries, so for this id the null branch in ctrlReads is
	 * not taken.
	 */
	private List<byte[]> read_bse_solar_supply_cmds(String pn, byte devAddr, String id) {
		List<byte[]> value = new ArrayList<byte[]>();
		value.add(new byte[] {});
		value.add(new byte[] {});
		return value;
	}

}
