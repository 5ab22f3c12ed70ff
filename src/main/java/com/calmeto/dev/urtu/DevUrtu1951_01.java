/*
 * Polls one device model over a framed byte protocol and turns the replies into one record.
 * datFetchCmds builds a 35-entry list of per-segment poll frames whose index is the segment
 * number. Each reply goes to checkFormat4Segment under that same number, which checks the CRC and
 * then runs the matching parseSegN to check, and where allowed pad, the payload length. format
 * expects the 35 reply frames in segment order and joins their payloads at fixed offsets into a
 * 787-byte record, and parse accepts only a buffer of exactly that size. The rest maps setting ids
 * to write frames (fieldCtrl, fieldCtrls) and read frames (ctrlRead, ctrlReads), logging and
 * returning null for ids they do not recognise.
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
 * Declares no instance fields of its own; every method shown works only on its arguments and the
 * static length constants below.
 */
public class DevUrtu1951_01 extends DevUrtu {
	/**
	 * Equals the per-frame overhead that the parsers subtract as dat.length-8: five bytes ahead of
	 * the payload (parsing starts at offset 5) and three after it (two CRC bytes at length-3 and
	 * length-2, plus one final byte).
	 */
	private static final int PREFIX_SUFFIX = 8;
	/**
	 * Payload length in bytes of each reply segment, 0 through 34. They add up to 787, the record
	 * size format builds and parse requires. Each segment's start offset in that record is the sum
	 * of the lengths before it, e.g. segment 3 starts at 2+14+22 = 38, so changing any length
	 * moves every later offset that format hard-codes.
	 */
	private static final int SEG0_LEN = 2;
	private static final int SEG1_LEN = 14;
	private static final int SEG2_LEN = 22;
	private static final int SEG3_LEN = 14;
	/**
	 * Segment 4 is one of the segments that may arrive short; both parseSeg4 and format pad it
	 * with 0x30 up to this length.
	 */
	private static final int SEG4_LEN = 46;
	/**
	 * Segment 5 must always arrive at exactly this length; parseSeg5 has no padding path and
	 * format copies all 107 bytes unconditionally.
	 */
	private static final int SEG5_LEN = 107;
	private static final int SEG6_LEN = 2;
	private static final int SEG7_LEN = 25;
	private static final int SEG8_LEN = 19;
	private static final int SEG9_LEN = 9;
	private static final int SEG10_LEN = 44;
	private static final int SEG11_LEN = 89;
	private static final int SEG12_LEN = 6;
	private static final int SEG13_LEN = 8;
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
	private static final int SEG31_LEN = 7;
	private static final int SEG32_LEN = 8;
	private static final int SEG33_LEN = 5;
	private static final int SEG34_LEN = 3;
	
	
	
	/**
	 * Returns exactly 35 frames, so list position and segment number coincide; a zero-length entry
	 * stands for a segment that gets no poll frame. Only segments 12, 31 and 32 get a real frame.
	 * Each is built as a 7-byte header, a prefix of pn's bytes, three checksum digits and a final
	 * 13. devaddr is not read.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {

		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		// 请一个一个地输出指令，如果这个指令不应该发送，那么请将对应的指令长度设置为 0
		// 第 0 段
		cmds.add(new byte[] {});
		// 第 1 段
		cmds.add(new byte[] {});
		// 第 2 段
		cmds.add(new byte[] {});
		// 第 3 段
		cmds.add(new byte[] {});
		// 第 4 段
		cmds.add(new byte[] {});
		// 第 5 段
		cmds.add(new byte[] {});
		// 第 6 段
		cmds.add(new byte[] {});
		// 第 7 段
		cmds.add(new byte[] {});
		// 第 8 段
		cmds.add(new byte[] {});
		// 第 9 段
		cmds.add(new byte[] {});
		// 第 10 段
		cmds.add(new byte[] {});
		// 第 11 段
		cmds.add(new byte[] {});
		// 第 12 段
		byte[] q13 = pn.getBytes();
		// 19 bytes: 7 header, 8 from pn, 3 checksum digits, 1 terminator. checksum() writes its
		// digits at length-4, which is indices 15 to 17, just ahead of the terminator at 18.
		byte[] cmd_q13 = new byte[7+8+3+1];
		cmd_q13[0] = 0x5E;
		cmd_q13[1] = 'P';
		cmd_q13[2] = '0';
		cmd_q13[3] = '1';
		cmd_q13[4] = '4';
		cmd_q13[5] = 'E';
		cmd_q13[6] = 'D';
		// The terminator index is outside the range checksum() sums (indices 0 to 14), so setting
		// it before or after the checksum gives the same frame.
		cmd_q13[19-1] = 13;
		// Takes the first 8 bytes of pn in the platform default charset. If pn encodes to fewer
		// than 8 bytes, arraycopy throws IndexOutOfBoundsException, and any bytes past the eighth
		// are ignored.
		System.arraycopy(q13, 0, cmd_q13, 7, 8);
		// Must run after the header and pn bytes are in place, because it sums them and writes its
		// digits into the same array. The returned reference is that same array, so it is not
		// needed.
		checksum(cmd_q13);
		cmds.add(cmd_q13);
		// 第 13 段
		cmds.add(new byte[] {});
		// 第 14 段
		cmds.add(new byte[] {});
		// 第 15 段
		cmds.add(new byte[] {});
		// 第 16 段
		cmds.add(new byte[] {});
		// 第 17 段
		cmds.add(new byte[] {});
		// 第 18 段
		cmds.add(new byte[] {});
		// 第 19 段
		cmds.add(new byte[] {});
		// 第 20 段
		cmds.add(new byte[] {});
		// 第 21 段
		cmds.add(new byte[] {});
		// 第 22 段
		cmds.add(new byte[] {});
		// 第 23 段
		cmds.add(new byte[] {});
		// 第 24 段
		cmds.add(new byte[] {});
		// 第 25 段
		cmds.add(new byte[] {});
		// 第 26 段
		cmds.add(new byte[] {});
		// 第 27 段
		cmds.add(new byte[] {});
		// 第 28 段
		cmds.add(new byte[] {});
		// 第 29 段
		cmds.add(new byte[] {});
		// 第 30 段
		cmds.add(new byte[] {});
		// 第 31 段
		q13 = pn.getBytes();
		// 17 bytes: 7 header, 6 from pn, checksum digits at 13 to 15 and the terminator at 16.
		cmd_q13 = new byte[7+6+3+1];
		cmd_q13[0] = 0x5E;
		cmd_q13[1] = 'P';
		cmd_q13[2] = '0';
		cmd_q13[3] = '1';
		cmd_q13[4] = '2';
		cmd_q13[5] = 'E';
		cmd_q13[6] = 'M';
		cmd_q13[17-1] = 13;
		// pn must encode to at least 6 bytes here, or arraycopy throws.
		System.arraycopy(q13, 0, cmd_q13, 7, 6);
		checksum(cmd_q13);
		cmds.add(cmd_q13);
		
		// 第 32 段
		q13 = pn.getBytes();
		// 15 bytes: 7 header, 4 from pn, checksum digits at 11 to 13 and the terminator at 14.
		cmd_q13 = new byte[7+4+3+1];
		cmd_q13[0] = 0x5E;
		cmd_q13[1] = 'P';
		cmd_q13[2] = '0';
		cmd_q13[3] = '1';
		cmd_q13[4] = '0';
		cmd_q13[5] = 'E';
		cmd_q13[6] = 'Y';
		cmd_q13[15-1] = 13;
		// pn must encode to at least 4 bytes here.
		System.arraycopy(q13, 0, cmd_q13, 7, 4);
		checksum(cmd_q13);
		cmds.add(cmd_q13);

		// 第 33 段
		cmds.add(new byte[] {});
		// 第 34 段
		cmds.add(new byte[] {});
		// The 35 entries line up with the segment numbers checkFormat4Segment accepts and with the
		// segxx indexes format reads.
		return cmds;
	}

	/**
	 * Validates one raw reply frame for the given segment. The CRC must match, and the payload
	 * (dat minus 5 leading and 3 trailing bytes) must be accepted by that segment's parser,
	 * meaning a non-null result. Example: a 22-byte frame for segment 3 gives len 14 = SEG3_LEN
	 * and passes, while a 23-byte frame gives 15 and fails. A segment number outside 0 to 34
	 * returns false. Any exception from the CRC check or a parser is caught, logged with the
	 * segment number, and also yields false. pn appears only in log text.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] dat) {
		try {
			if (segment == 0) {
				// Every branch checks the CRC before parsing, so a frame with a bad CRC is never
				// padded or parsed. The hex dump of dat is only built when debug logging is
				// enabled.
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				// Segment 0 has no padding path, so only an exact 2-byte payload passes.
				return parseSeg0(dat, 5, dat.length-8)==null ? false : true;
			} else if (segment == 1) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				// Segment 1 also passes when short, because parseSeg1 pads it with 0x23. A longer
				// payload fails.
				return parseSeg1(dat, 5, dat.length-8) == null ? false : true;
			} else if (segment == 2) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				// Segment 2 follows the same short-is-padded rule with 0x23 filler.
				return parseSeg2(dat, 5, dat.length-8)==null ? false : true;
			} else if (segment == 3) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				// Segment 3 accepts only exactly 14 payload bytes.
				return parseSeg3(dat, 5, dat.length-8)==null ? false : true;
			} 
			
			else if (segment == 4) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				// Segment 4 passes when short, padded with 0x30 to 46.
				return parseSeg4(dat, 5, dat.length-8) == null ? false : true;
			}else if (segment == 5) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				// Segment 5 accepts only exactly 107 payload bytes.
				return parseSeg5(dat, 5, dat.length-8) == null ? false : true;
			}else if (segment == 6) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				// Segments 6 and 7 pass when short, padded with 0x30.
				return parseSeg6(dat, 5, dat.length-8) == null ? false : true;
			}else if (segment == 7) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				return parseSeg7(dat, 5, dat.length-8) == null ? false : true;
			}else if (segment == 8) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				// Segment 8 accepts only exactly 19 payload bytes.
				return parseSeg8(dat, 5, dat.length-8) == null ? false : true;
			}else if (segment == 9) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				// Segments 9 and 10 pass when short, padded with 0x30.
				return parseSeg9(dat, 5, dat.length-8) == null ? false : true;
			}else if (segment == 10) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				return parseSeg10(dat, 5, dat.length-8) == null ? false : true;
			}else if (segment == 11) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				// Segment 11 accepts only exactly 89 payload bytes.
				return parseSeg11(dat, 5, dat.length-8) == null ? false : true;
			}else if (segment == 12) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				// parseSeg12 passes even on a frame under 8 bytes, because it substitutes six 0x30
				// bytes for a negative length.
				return parseSeg12(dat, 5, dat.length-8) == null ? false : true;
			}else if (segment == 13) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				// parseSeg13 clamps a negative length to zero, so a frame under 8 bytes still
				// passes as eight 0x30 bytes.
				return parseSeg13(dat, 5, dat.length-8) == null ? false : true;
			}else if (segment == 14) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				// Segments 14 and 15 pass when short, padded with 0x30.
				return parseSeg14(dat, 5, dat.length-8) == null ? false : true;
			}else if (segment == 15) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				return parseSeg15(dat, 5, dat.length-8) == null ? false : true;
			}else if (segment == 16) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				// Segments 16 through 30 accept only their exact SEG length.
				return parseSeg16(dat, 5, dat.length-8) == null ? false : true;
			}else if (segment == 17) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				return parseSeg17(dat, 5, dat.length-8) == null ? false : true;
			}else if (segment == 18) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				return parseSeg18(dat, 5, dat.length-8) == null ? false : true;
			}else if (segment == 19) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				return parseSeg19(dat, 5, dat.length-8) == null ? false : true;
			}else if (segment == 20) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				return parseSeg20(dat, 5, dat.length-8) == null ? false : true;
			}else if (segment == 21) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				return parseSeg21(dat, 5, dat.length-8) == null ? false : true;
			}else if (segment == 22) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				return parseSeg22(dat, 5, dat.length-8)==null ? false : true;
			}else if (segment == 23) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				return parseSeg23(dat, 5, dat.length-8)==null ? false : true;
			}else if (segment == 24) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				return parseSeg24(dat, 5, dat.length-8)==null ? false : true;
			}else if (segment == 25) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				return parseSeg25(dat, 5, dat.length-8)==null ? false : true;
			}else if (segment == 26) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				return parseSeg26(dat, 5, dat.length-8)==null ? false : true;
			}else if (segment == 27) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				return parseSeg27(dat, 5, dat.length-8)==null ? false : true;
			}else if (segment == 28) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				return parseSeg28(dat, 5, dat.length-8)==null ? false : true;
			}else if (segment == 29) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				return parseSeg29(dat, 5, dat.length-8)==null ? false : true;
			}else if (segment == 30) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				return parseSeg30(dat, 5, dat.length-8)==null ? false : true;
			}else if (segment == 31) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				// Segments 31 and 32 behave like segment 12: a negative length gives an all-0x30
				// segment, a short one is padded, and a long one fails.
				return parseSeg31(dat, 5, dat.length-8)==null ? false : true;
			}else if (segment == 32) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				return parseSeg32(dat, 5, dat.length-8)==null ? false : true;
			}else if (segment == 33) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				// Segments 33 and 34 accept only their exact SEG length.
				return parseSeg33(dat, 5, dat.length-8)==null ? false : true;
			}else if (segment == 34) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, " + "pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					return false;
				}
				return parseSeg34(dat, 5, dat.length-8)==null ? false : true;
			}
		} catch (Exception e) {
			// Logged at info level whatever the debug setting. The stack trace goes to standard
			// error, and control falls through to the shared false.
			Log.info("this segment is :%s",segment);
			e.printStackTrace();
		}
		// Reached for a segment number outside 0 to 34, or after a caught exception.
		return false;
	}

	/**
	 * Copies len bytes starting at adv and parses them as segment 0 only when exactly SEG0_LEN
	 * long; any other length gives null. A negative len throws NegativeArraySizeException at the
	 * allocation, which checkFormat4Segment catches.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG0_LEN) {
			return parseUrtuSegment(0, x);
		} 
		return null;
	}

	/**
	 * An exact-length payload is parsed as is. A shorter one is right-padded with 0x23 to
	 * SEG1_LEN, e.g. len 10 gets 4 filler bytes to make 14. A longer one returns null.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG1_LEN) {
			return parseUrtuSegment(1, x);
		} 
		else{
			// Positive only when the payload is short. A longer payload makes this negative and
			// falls through to null.
			int discrepancy_len = SEG1_LEN - len;
			if(discrepancy_len > 0){
				byte[] x_end = new byte[discrepancy_len];
				for(int i=0; i<x_end.length; i++){
					x_end[i] = 0x23;
				}
				// Payload first and filler after, so the received bytes keep their offsets within
				// the segment.
				byte[] x_all = new byte[SEG1_LEN];
				System.arraycopy(x, 0, x_all, 0, len);
				System.arraycopy(x_end, 0, x_all, len, discrepancy_len);
				return parseUrtuSegment(1, x_all);
			}
		}
		return null;
	}

	/**
	 * Same rule as parseSeg1, with 0x23 filler up to 22 bytes; e.g. 20 received bytes gain 2
	 * filler bytes. The copy is done inside each branch instead of up front, with the same result.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] dat, int adv, int len) {
		byte[] x ;
		if (len == SEG2_LEN) {
			x = new byte[len];
			System.arraycopy(dat, adv, x, 0, len);
			return parseUrtuSegment(2, x);
		}
		else{
			int now_len = len;
			x = new byte[now_len];
			System.arraycopy(dat, adv, x, 0, now_len);
			int discrepancy_len = SEG2_LEN - now_len;
			if(discrepancy_len > 0){
				byte[] x_end = new byte[discrepancy_len];
				for(int i=0; i<x_end.length; i++){
					x_end[i] = 0x23;
				}
				byte[] x_all = new byte[SEG2_LEN];
				System.arraycopy(x, 0, x_all, 0, now_len);
				System.arraycopy(x_end, 0, x_all, now_len, discrepancy_len);
				return parseUrtuSegment(2, x_all);
			}
		}
		
		return null;
	}

	/**
	 * Parses only an exact 14-byte payload; any other length returns null.
	 */
	private final UrtuSegmentVal parseSeg3(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG3_LEN) {
			return parseUrtuSegment(3, x);
		} 
		return null;
	}

	/**
	 * Like parseSeg1 but pads with 0x30 up to 46. format pads segment 4 the same way, so the
	 * record and this check agree on short payloads.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG4_LEN) {
			return parseUrtuSegment(4, x);
		} 
		else{
			int discrepancy_len = SEG4_LEN - len;
			if(discrepancy_len > 0){
				byte[] x_end = new byte[discrepancy_len];
				for(int i=0; i<x_end.length; i++){
					x_end[i] = 0x30;
				}
				byte[] x_all = new byte[SEG4_LEN];
				System.arraycopy(x, 0, x_all, 0, len);
				System.arraycopy(x_end, 0, x_all, len, discrepancy_len);
				return parseUrtuSegment(4, x_all);
			}
		}
		return null;
	}

	/**
	 * Parses only an exact 107-byte payload.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG5_LEN) {
			return parseUrtuSegment(5, x);
		} 
		
		return null;
	}

	/**
	 * Pads with 0x30 up to 2 bytes, so even len 0 (an 8-byte frame) is accepted as two filler
	 * bytes. Longer payloads return null.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG6_LEN) {
			return parseUrtuSegment(6, x);
		} 
		else{
			int discrepancy_len = SEG6_LEN - len;
			if(discrepancy_len > 0){
				byte[] x_end = new byte[discrepancy_len];
				for(int i=0; i<x_end.length; i++){
					x_end[i] = 0x30;
				}
				byte[] x_all = new byte[SEG6_LEN];
				System.arraycopy(x, 0, x_all, 0, len);
				System.arraycopy(x_end, 0, x_all, len, discrepancy_len);
				return parseUrtuSegment(6, x_all);
			}
		}
		return null;
	}

	/**
	 * Pads with 0x30 up to 25 bytes. format fills the unused tail of segment 7 with the same byte.
	 */
	private final UrtuSegmentVal parseSeg7(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG7_LEN) {
			return parseUrtuSegment(7, x);
		} 
		else{
			int discrepancy_len = SEG7_LEN - len;
			if(discrepancy_len > 0){
				byte[] x_end = new byte[discrepancy_len];
				for(int i=0; i<x_end.length; i++){
					x_end[i] = 0x30;
				}
				byte[] x_all = new byte[SEG7_LEN];
				System.arraycopy(x, 0, x_all, 0, len);
				System.arraycopy(x_end, 0, x_all, len, discrepancy_len);
				return parseUrtuSegment(7, x_all);
			}
		}
		return null;
	}

	/**
	 * Parses only an exact 19-byte payload.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG8_LEN) {
			return parseUrtuSegment(8, x);
		} 
		return null;
	}

	/**
	 * Checks the short case before the exact one. The order does not matter, since exactly one of
	 * short, exact or too long holds. Short payloads are padded with 0x30 to 9, which matches the
	 * pre-fill format uses for this segment.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] dat, int adv, int len) {
		byte[]  x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		int discrepancy_len = SEG9_LEN - len;
		if(discrepancy_len > 0){
			byte[] x_end = new byte[discrepancy_len];
			for(int i=0; i<x_end.length; i++){
				x_end[i] = 0x30;
			}
			byte[] x_all = new byte[SEG9_LEN];
			System.arraycopy(x, 0, x_all, 0, len);
			System.arraycopy(x_end, 0, x_all, len, discrepancy_len);
			return parseUrtuSegment(9, x_all);
		}else if(len == SEG9_LEN){
			return parseUrtuSegment(9, x);
		}
		return null;
	}

	/**
	 * Pads with 0x30 up to 44 bytes, matching format's pre-fill of the segment 10 region.
	 */
	private final UrtuSegmentVal parseSeg10(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		int discrepancy_len = SEG10_LEN - len;
		if(discrepancy_len > 0){
			byte[] x_end = new byte[discrepancy_len];
			for(int i=0; i<x_end.length; i++){
				x_end[i] = 0x30;
			}
			byte[] x_all = new byte[SEG10_LEN];
			System.arraycopy(x, 0, x_all, 0, len);
			System.arraycopy(x_end, 0, x_all, len, discrepancy_len);
			return parseUrtuSegment(10, x_all);
		}else if(len == SEG10_LEN){
			return parseUrtuSegment(10, x);
		}
		return null;
	}

	/**
	 * Parses only an exact 89-byte payload.
	 */
	private final UrtuSegmentVal parseSeg11(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG11_LEN) {
			return parseUrtuSegment(11, x);
		} 
		return null;
	}

	/**
	 * Tolerates a negative len, which comes from a frame under 8 bytes: it then parses six 0x30
	 * bytes without reading dat. Otherwise a short payload is padded with 0x30 to 6 and a longer
	 * one returns null. Example: a 7-byte frame gives len -1 and still yields an all-filler
	 * segment.
	 */
	private final UrtuSegmentVal parseSeg12(byte[] dat, int adv, int len) {
		byte[] x;
		if(len<0){
			x = new byte[SEG12_LEN];
			for(int i=0; i<SEG12_LEN; i++){
				x[i] = 0x30;
			}
			return parseUrtuSegment(12, x);
		}
		x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		int discrepancy_len = SEG12_LEN - len;
		if(discrepancy_len > 0){
			byte[] x_end = new byte[discrepancy_len];
			for(int i=0; i<x_end.length; i++){
				x_end[i] = 0x30;
			}
			byte[] x_all = new byte[SEG12_LEN];
			System.arraycopy(x, 0, x_all, 0, len);
			System.arraycopy(x_end, 0, x_all, len, discrepancy_len);
			return parseUrtuSegment(12, x_all);
		}else if(len == SEG12_LEN){
			return parseUrtuSegment(12, x);
		}
		return null;
	}

	/**
	 * Clamps a negative len to 0, so nothing is copied and the whole segment becomes eight 0x30
	 * bytes. Otherwise the same pad-to-length rule applies up to SEG13_LEN.
	 */
	private final UrtuSegmentVal parseSeg13(byte[] dat, int adv, int len) {
		if(len<0){
			len = 0;
		}
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		int discrepancy_len = SEG13_LEN - len;
		if(discrepancy_len > 0){
			byte[] x_end = new byte[discrepancy_len];
			for(int i=0; i<x_end.length; i++){
				x_end[i] = 0x30;
			}
			byte[] x_all = new byte[SEG13_LEN];
			System.arraycopy(x, 0, x_all, 0, len);
			System.arraycopy(x_end, 0, x_all, len, discrepancy_len);
			return parseUrtuSegment(13, x_all);
		}else if(len == SEG13_LEN){
			return parseUrtuSegment(13, x);
		}
		return null;
	}

	/**
	 * Declared to return Object; its only caller compares the result with null, so the wider type
	 * makes no difference there. Pads with 0x30 up to 98 bytes, matching format's pre-fill of this
	 * region.
	 */
	private Object parseSeg14(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		int discrepancy_len = SEG14_LEN - len;
		if(discrepancy_len > 0){
			byte[] x_end = new byte[discrepancy_len];
			for(int i=0; i<x_end.length; i++){
				x_end[i] = 0x30;
			}
			byte[] x_all = new byte[SEG14_LEN];
			System.arraycopy(x, 0, x_all, 0, len);
			System.arraycopy(x_end, 0, x_all, len, discrepancy_len);
			return parseUrtuSegment(14, x_all);
		}else if(len == SEG14_LEN){
			return parseUrtuSegment(14, x);
		}
		return null;
	}

	/**
	 * Pads with 0x30 up to 5 bytes. format applies the same copy-then-pad to segment 15.
	 */
	private Object parseSeg15(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		int discrepancy_len = SEG15_LEN - len;
		if(discrepancy_len > 0){
			byte[] x_end = new byte[discrepancy_len];
			for(int i=0; i<x_end.length; i++){
				x_end[i] = 0x30;
			}
			byte[] x_all = new byte[SEG15_LEN];
			System.arraycopy(x, 0, x_all, 0, len);
			System.arraycopy(x_end, 0, x_all, len, discrepancy_len);
			return parseUrtuSegment(15, x_all);
		}else if(len == SEG15_LEN){
			return parseUrtuSegment(15, x);
		}
		return null;
	}

	/**
	 * Parses only an exact 18-byte payload.
	 */
	private Object parseSeg16(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG16_LEN) {
			return parseUrtuSegment(16, x);
		} 
		return null;
	}

	/**
	 * Parses only an exact 19-byte payload.
	 */
	private Object parseSeg17(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG17_LEN) {
			return parseUrtuSegment(17, x);
		} 
		return null;
	}

	/**
	 * Parses only an exact 19-byte payload.
	 */
	private Object parseSeg18(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG18_LEN) {
			return parseUrtuSegment(18, x);
		} 
		return null;
	}

	/**
	 * Parses only an exact 3-byte payload.
	 */
	private Object parseSeg19(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG19_LEN) {
			return parseUrtuSegment(19, x);
		} 
		return null;
	}

	/**
	 * Parses only an exact 5-byte payload.
	 */
	private Object parseSeg20(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG20_LEN) {
			return parseUrtuSegment(20, x);
		} 
		return null;
	}

	/**
	 * Parses only an exact 5-byte payload.
	 */
	private Object parseSeg21(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG21_LEN) {
			return parseUrtuSegment(21, x);
		} 
		return null;
	}

	/**
	 * Parses only an exact 3-byte payload.
	 */
	private Object parseSeg22(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG22_LEN) {
			return parseUrtuSegment(22, x);
		} 
		return null;
	}

	/**
	 * Parses only an exact 9-byte payload.
	 */
	private Object parseSeg23(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG23_LEN) {
			return parseUrtuSegment(23, x);
		} 
		return null;
	}

	/**
	 * Parses only an exact 9-byte payload.
	 */
	private Object parseSeg24(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG24_LEN) {
			return parseUrtuSegment(24, x);
		} 
		return null;
	}

	/**
	 * Parses only an exact 27-byte payload.
	 */
	private Object parseSeg25(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG25_LEN) {
			return parseUrtuSegment(25, x);
		} 
		return null;
	}

	/**
	 * Parses only an exact 9-byte payload.
	 */
	private Object parseSeg26(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG26_LEN) {
			return parseUrtuSegment(26, x);
		} 
		return null;
	}

	/**
	 * Parses only an exact 2-byte payload.
	 */
	private Object parseSeg27(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG27_LEN) {
			return parseUrtuSegment(27, x);
		} 
		return null;
	}

	/**
	 * Parses only an exact 39-byte payload.
	 */
	private Object parseSeg28(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG28_LEN) {
			return parseUrtuSegment(28, x);
		} 
		return null;
	}

	/**
	 * Parses only an exact 34-byte payload.
	 */
	private Object parseSeg29(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG29_LEN) {
			return parseUrtuSegment(29, x);
		} 
		return null;
	}

	/**
	 * Parses only an exact 53-byte payload.
	 */
	private Object parseSeg30(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG30_LEN) {
			return parseUrtuSegment(30, x);
		} 
		return null;
	}

	/**
	 * Same three-way rule as parseSeg12, over 7 bytes. A negative len parses seven 0x30 bytes, a
	 * short payload is padded with 0x30, and a longer one returns null.
	 */
	private final UrtuSegmentVal parseSeg31(byte[] dat, int adv, int len) {
		byte[] x;
		if(len<0){
			x = new byte[SEG31_LEN];
			for(int i=0; i<SEG31_LEN; i++){
				x[i] = 0x30;
			}
			return parseUrtuSegment(31, x);
		}
		x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		int discrepancy_len = SEG31_LEN - len;
		if(discrepancy_len > 0){
			byte[] x_end = new byte[discrepancy_len];
			for(int i=0; i<x_end.length; i++){
				x_end[i] = 0x30;
			}
			byte[] x_all = new byte[SEG31_LEN];
			System.arraycopy(x, 0, x_all, 0, len);
			System.arraycopy(x_end, 0, x_all, len, discrepancy_len);
			return parseUrtuSegment(31, x_all);
		}else if(len == SEG31_LEN){
			return parseUrtuSegment(31, x);
		}
		return null;
	}

	/**
	 * Same three-way rule as parseSeg12, over 8 bytes.
	 */
	private final UrtuSegmentVal parseSeg32(byte[] dat, int adv, int len) {
		byte[] x;
		if(len<0){
			x = new byte[SEG32_LEN];
			for(int i=0; i<SEG32_LEN; i++){
				x[i] = 0x30;
			}
			return parseUrtuSegment(32, x);
		}
		x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		int discrepancy_len = SEG32_LEN - len;
		if(discrepancy_len > 0){
			byte[] x_end = new byte[discrepancy_len];
			for(int i=0; i<x_end.length; i++){
				x_end[i] = 0x30;
			}
			byte[] x_all = new byte[SEG32_LEN];
			System.arraycopy(x, 0, x_all, 0, len);
			System.arraycopy(x_end, 0, x_all, len, discrepancy_len);
			return parseUrtuSegment(32, x_all);
		}else if(len == SEG32_LEN){
			return parseUrtuSegment(32, x);
		}
		return null;
	}

	/**
	 * Parses only an exact 5-byte payload.
	 */
	private Object parseSeg33(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG33_LEN) {
			return parseUrtuSegment(33, x);
		} 
		return null;
	}

	/**
	 * Parses only an exact 3-byte payload.
	 */
	private Object parseSeg34(byte[] dat, int adv, int len) {
		byte[] x = new byte[len];
		System.arraycopy(dat, adv, x, 0, len);
		if (len == SEG34_LEN) {
			return parseUrtuSegment(34, x);
		} 
		return null;
	}

	/**
	 * Joins the payloads of the 35 reply frames in segxx, each read from offset 5 and taken in
	 * index order, into one 787-byte record at fixed offsets. Segment 0 goes to 0, 1 to 2, 2 to
	 * 16, and so on up to 34 at 784. Fixed segments are copied at their full SEG length, so each
	 * such frame must hold at least 5 plus that many bytes. Variable segments use one of three
	 * schemes: pre-fill then overlay (1, 2, 9, 10, 14), copy then pad (4, 7, 15), or all-or-filler
	 * (12, 13, 31, 32).
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segxx) {
		byte[] dat = new byte[787];
		// Segment 0 takes exactly 2 bytes from offset 5 of its frame.
		System.arraycopy(segxx.get(0), 5, dat, 0, 2);
		// The fill has to come before the copy. The region is set to 0x23 first, and the received
		// bytes then overwrite its start. A 10-byte segment-1 payload therefore leaves filler at
		// offsets 12 to 15, the same padding parseSeg1 applies.
		Arrays.fill(dat, 2, 16, (byte) 0x23);
		System.arraycopy(segxx.get(1), 5, dat, 2, segxx.get(1).length - 8);
		// Segment 2's 22-byte region (16 to 37) is pre-filled the same way before its payload is
		// laid over it.
		Arrays.fill(dat, 16, 38, (byte) 0x23);
		System.arraycopy(segxx.get(2), 5, dat, 16, segxx.get(2).length - 8);
		// Segment 3 is fixed at 14 bytes starting at 38 = 2 + 14 + 22.
		System.arraycopy(segxx.get(3), 5, dat, 38, 14);
		// Copy-then-pad path for a payload that is not exactly 46 bytes. A negative payload length
		// counts as empty, the received bytes go to 52 onward, and 0x30 fills the rest of the
		// region; e.g. 40 bytes received leaves filler at 92 to 97.
		if(segxx.get(4).length-8 != SEG4_LEN){
			int shou_len = segxx.get(4).length-8;
			if(shou_len<0){
				shou_len = 0;
			}
			int discrepancy_len = SEG4_LEN - shou_len;
			
			byte[] x_end = new byte[discrepancy_len];
			for(int i=0; i<x_end.length; i++){
				x_end[i] = 0x30;
			}
			System.arraycopy(segxx.get(4), 5, dat, 52, shou_len);
			System.arraycopy(x_end, 0, dat, shou_len+52, discrepancy_len);
		}else{
			System.arraycopy(segxx.get(4), 5, dat, 52, 46);
		}

		// Segments 5 and 6 are fixed: 107 bytes at 98, then 2 bytes at 205.
		System.arraycopy(segxx.get(5), 5, dat, 98, 107);
		System.arraycopy(segxx.get(6), 5, dat, 205, 2);
		// Segment 7 uses the same copy-then-pad scheme as segment 4, over the 25-byte region at
		// 207.
		if(segxx.get(7).length-8 != SEG7_LEN){
			int shou_len = segxx.get(7).length-8;
			if(shou_len<0){
				shou_len = 0;
			}
			int discrepancy_len = SEG7_LEN - shou_len;
			
			byte[] x_end = new byte[discrepancy_len];
			for(int i=0; i<x_end.length; i++){
				x_end[i] = 0x30;
			}
			System.arraycopy(segxx.get(7), 5, dat, 207, shou_len);
			System.arraycopy(x_end, 0, dat, shou_len+207, discrepancy_len);
		}else{
			System.arraycopy(segxx.get(7), 5, dat, 207, 25);
		}
		// Segment 8 is fixed at 19 bytes at 232.
		System.arraycopy(segxx.get(8), 5, dat, 232, 19);
		// Pre-fill then overlay with 0x30 for segments 9 (251 to 259) and 10 (260 to 303),
		// mirroring parseSeg9 and parseSeg10.
		Arrays.fill(dat, 251, 260, (byte) 0x30);
		System.arraycopy(segxx.get(9), 5, dat, 251, segxx.get(9).length - 8);
		Arrays.fill(dat, 260, 304, (byte) 0x30);
		System.arraycopy(segxx.get(10), 5, dat, 260, segxx.get(10).length - 8);
		// Segment 11 is fixed at 89 bytes at 304.
		System.arraycopy(segxx.get(11), 5, dat, 304, 89);
		// All-or-filler: a payload shorter than 6 bytes, including one from a frame under 8 bytes,
		// is replaced entirely by six 0x30 bytes at 393. Otherwise only its first 6 bytes are
		// taken. Unlike parseSeg12, which keeps short received bytes and pads after them, a short
		// payload here is dropped whole.
		if(segxx.get(12).length-8 < SEG12_LEN){
			int x_len = segxx.get(12).length;
			byte[] x_end = new byte[SEG12_LEN];
			for(int i=0; i<x_end.length; i++){
				x_end[i] = 0x30;
			}
			System.arraycopy(x_end, 0, dat, 393, SEG12_LEN);
		}else{
			int shou_len = SEG12_LEN;
			System.arraycopy(segxx.get(12), 5, dat, 393, shou_len);
		}
		// Segment 13 is taken only at exactly 8 bytes. Any other length, shorter or longer, puts
		// eight 0x30 bytes at 399.
		if(segxx.get(13).length-8 != SEG13_LEN){
			int shou_len = SEG13_LEN;
			byte[] x_end = new byte[SEG13_LEN];
			for(int i=0; i<x_end.length; i++){
				x_end[i] = 0x30;
			}
			System.arraycopy(x_end, 0, dat, 399, shou_len);
		}else{
			int shou_len = SEG13_LEN;
			System.arraycopy(segxx.get(13), 5, dat, 399, shou_len);
		}
		
		// Pre-fill then overlay for segment 14 over 407 to 504.
		Arrays.fill(dat, 407, 505, (byte) 0x30);
		System.arraycopy(segxx.get(14), 5, dat, 407, segxx.get(14).length - 8);
		// Segment 15 uses copy-then-pad over the 5-byte region at 505.
		if(segxx.get(15).length-8 != SEG15_LEN){
			int shou_len = segxx.get(15).length-8;
			if(shou_len<0){
				shou_len = 0;
			}
			int discrepancy_len = SEG15_LEN - shou_len;
			
			byte[] x_end = new byte[discrepancy_len];
			for(int i=0; i<x_end.length; i++){
				x_end[i] = 0x30;
			}
			System.arraycopy(segxx.get(15), 5, dat, 505, shou_len);
			System.arraycopy(x_end, 0, dat, shou_len+505, discrepancy_len);
		}else{
			System.arraycopy(segxx.get(15), 5, dat, 505, 5);
		}
		// Segments 16 to 30 are fixed-length copies placed back to back from 510 to 763. Each
		// frame must carry at least its SEG length after offset 5.
		System.arraycopy(segxx.get(16), 5, dat, 510, 18);
		System.arraycopy(segxx.get(17), 5, dat, 528, 19);
		System.arraycopy(segxx.get(18), 5, dat, 547, 19);
		System.arraycopy(segxx.get(19), 5, dat, 566, 3);
		System.arraycopy(segxx.get(20), 5, dat, 569, 5);
		System.arraycopy(segxx.get(21), 5, dat, 574, 5);
		System.arraycopy(segxx.get(22), 5, dat, 579, 3);
		System.arraycopy(segxx.get(23), 5, dat, 582, 9);
		System.arraycopy(segxx.get(24), 5, dat, 591, 9);
		System.arraycopy(segxx.get(25), 5, dat, 600, 27);
		System.arraycopy(segxx.get(26), 5, dat, 627, 9);
		System.arraycopy(segxx.get(27), 5, dat, 636, 2);
		System.arraycopy(segxx.get(28), 5, dat, 638, 39);
		System.arraycopy(segxx.get(29), 5, dat, 677, 34);
		System.arraycopy(segxx.get(30), 5, dat, 711, 53);
		
		// Segments 31 and 32 follow segment 12's all-or-filler rule, at 764 (7 bytes) and 771 (8
		// bytes).
		if(segxx.get(31).length-8 < SEG31_LEN){
			int x_len = segxx.get(31).length;
			byte[] x_end = new byte[SEG31_LEN];
			for(int i=0; i<x_end.length; i++){
				x_end[i] = 0x30;
			}
			System.arraycopy(x_end, 0, dat, 764, SEG31_LEN);
		}else{
			int shou_len = SEG31_LEN;
			System.arraycopy(segxx.get(31), 5, dat, 764, shou_len);
		}
		
		if(segxx.get(32).length-8 < SEG32_LEN){
			int x_len = segxx.get(32).length;
			byte[] x_end = new byte[SEG32_LEN];
			for(int i=0; i<x_end.length; i++){
				x_end[i] = 0x30;
			}
			System.arraycopy(x_end, 0, dat, 771, SEG32_LEN);
		}else{
			int shou_len = SEG32_LEN;
			System.arraycopy(segxx.get(32), 5, dat, 771, shou_len);
		}
		
		// The last two fixed copies end at 784 + 3 = 787, filling the record exactly.
		System.arraycopy(segxx.get(33), 5, dat, 779, 5);
		System.arraycopy(segxx.get(34), 5, dat, 784, 3);
		// Returns a newly allocated array; the frames in segxx are only read.
		return dat;
	}

	@Override
	public DevData parse(byte[] dat) {
		// Any size other than 787, the size format produces, is refused before any segment is
		// examined.
		if (dat.length != 787) {
			return null; // ignore
		}
		// DevDataUrtu1951 receives this instance and the record, and the same array is then passed
		// to parseUrtuSegments.
		DevDataUrtu1951 dd = new DevDataUrtu1951(this, dat);
		return (dd.parseUrtuSegments(dat)) ? dd : null; // 如果没有有效的数据片段，则不上报
	}

	/**
	 * Computes Crypto.crc16 over every byte except the last three. It then applies the same byte
	 * adjustment that paseDate applies when stamping a frame, so that '(' and 0x0D and 0x0A never
	 * appear in the CRC bytes. Finally it compares the result, as a short, with the two bytes
	 * starting at length-3. The final byte of the frame is outside both the CRC and the
	 * comparison.
	 */
	public final boolean checkCrc(byte[] dat) {
		byte[] sum = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
		for (int i = 0; i < sum.length; i++) { // CRC 中从不允许 '(',回车 or 换行 出现
			if (sum[i] == '(' || sum[i] == 0x0D || sum[i] == 0x0A) {
				// Example: a CRC byte of 0x0D becomes 0x0E, and 0x28 becomes 0x29. The expected
				// value must be adjusted exactly like this, or a valid frame would not compare
				// equal.
				sum[i]++;
			}
		}
		// The stored CRC is read with the Net helper paired with short2byte, so both sides are
		// laid out the same way.
		int exc = Net.byte2short(dat, dat.length - 3);
		int rel = Net.byte2short(sum, 0);
		return (exc == rel);
	}

	/**
	 * Stamps an adjusted CRC into a frame. It computes CRC-16 over all but the last three bytes,
	 * raises any '(' / 0x0D / 0x0A byte by one as checkCrc expects, and writes the two bytes at
	 * length-3 and length-2. dat is changed in place and returned, so a frame stamped here
	 * satisfies checkCrc.
	 */
	public final static byte[] paseDate(byte[] dat) {
		String dat_str = Net.byte2HexStr(dat);
		for (int i = 0; i < dat.length; i++) {
			if ("".equals(dat_str)) {
			} else {
			}
		}
		byte[] sum = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
		for (int i = 0; i < sum.length; i++) { // CRC 中从不允许 '(',回车 or 换行 出现
			if (sum[i] == '(' || sum[i] == 0x0D || sum[i] == 0x0A) {
				sum[i]++;
			}
		}
		// Only two bytes are written, leaving the frame's final byte as it was.
		System.arraycopy(sum, 0, dat, dat.length - 3, 2);
		return dat;
	}

	/**
	 * Writes a three-digit decimal checksum into a frame. Each byte up to length-5 is added after
	 * its Net.byte2HexStr text is parsed back as a base-16 number. The low 8 bits of the sum are
	 * kept, and the zero-padded decimal digits are stored as bytes at length-4 to length-2,
	 * leaving the last byte alone. Example: a sum of 261 gives 261 & 0xFF = 5, written as "005"; a
	 * sum of 419 gives 163, written as "163".
	 */
	public final static byte[] checksum(byte[] dat) {
		int sum = 0;
		for (int i = 0; i < dat.length - 4; i++) {
			sum = sum + Integer.valueOf(Net.byte2HexStr(dat, i, 1), 16);
		}
		// Masking keeps the value within 0 to 255, so the decimal form never exceeds three digits
		// and the padding loop adds at most two zeros.
		int sun = sum & 0x00FF;
		String str = String.valueOf(sun);
		int len = String.valueOf(sun).length();
		if (len < 3) {
			for (int i = 0; i < 3 - len; i++) {
				str = 0 + str;
			}
		}
		// The frame must be at least 4 bytes long; the three digit bytes overwrite whatever was at
		// length-4 to length-2.
		System.arraycopy(str.getBytes(), 0, dat, dat.length - 4, 3);
		return dat;
	}

	// ----------------------------------------------------------------------------------------------
	// used for control by server
	// ----------------------------------------------------------------------------------------------

 

	@Override
	public List<byte[]> fieldCtrls(String pn, byte devaddr, String id, byte[] val) {
		// Multi-command writes: the chosen builder turns val into an ordered list of frames. A
		// null result, whether from an unknown id or from a builder that rejects val, is logged as
		// an error together with val in hex and returned as null.
		List<byte[]> cmds;
		if ("".equals(id)) {
			cmds = ctrl_sys_ac_charge_battery(pn, devaddr, id, val);
		} else if ("cts_feed_power_to_utility_cmds".equals(id)) {
			cmds = ctrl_sys_feed_power_to_utility(pn, devaddr, id, val);
		} else if ("".equals(id)) {
			cmds = ctrl_std_life_battery_ct_cmds(pn, devaddr, id, val);
		} else if ("bse_solar_supply_cmds".equals(id)) {
			cmds = ctrl_bse_solar_ct_cmds(pn, devaddr, id, val);

		} else {
			cmds = null;
		}

		if (null == cmds) {
			if (Log.isError())
				Log.error("unsupported wirte operation, " + "pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(val));
			return null;
		}

		// Success is logged at debug level only, and the log shows val rather than the commands
		// produced.
		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(val));
		return cmds;
	}

	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] val) {
		// Single-command writes: each recognised id picks a builder that wraps val's bytes between
		// a fixed header and a 0x0D terminator, with no checksum added. Builders index fixed
		// positions of val, so a val shorter than a builder expects throws
		// ArrayIndexOutOfBoundsException, which is not caught here. Where several ids share one
		// builder, or builders with identical bytes, only val tells them apart in the frame.
		byte[] cmd;
		
		if ("cts_solar_charge_battery".equals(id)) {
			cmd = ctrl_sys_solar_charge_battery(pn, devaddr, id, val);
		} else if ("cts_loads_when_solar_input_normal".equals(id)) {
			cmd = ctrl_sys_loads_when_solar_input_normal(pn, devaddr, id, val);
		} else if ("cts_loads_when_solar_input_loss".equals(id)) {
			cmd = ctrl_sys_loads_when_solar_input_loss(pn, devaddr, id, val);
		} else if ("cts_utility_when_solar_input_normal".equals(id)) {
			cmd = ctrl_sys_utility_when_solar_input_normal(pn, devaddr, id, val);
		} else if ("cts_utility_when_solar_input_loss".equals(id)) {
			cmd = ctrl_sys_utility_when_solar_input_loss(pn, devaddr, id, val);

		} else if ("std_derating_funcation".equals(id)) {
			cmd = ctrl_sys_derating_funcation(pn, devaddr, id, val);

		} else if ("gd_bse_input_voltage".equals(id)) {
			cmd = ctrl_gd_bse_input_voltage(pn, devaddr, id, val);
		} else if ("gd_bse_output_frequency".equals(id)) {
			cmd = ctrl_gd_bse_output_frequency(pn, devaddr, id, val);

		} else if ("cts_start_time_for_enable_ac_charger_working".equals(id)) {
			// All four AC-charger time ids go to the same builder, which copies 19 bytes of val.
			cmd = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devaddr, id, val);
		} else if ("cts_endin_time_for_enable_ac_charger_working".equals(id)) {
			cmd = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devaddr, id, val);
		} else if ("cts_secstart_time_for_enable_ac_charger_working".equals(id)) {
			cmd = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devaddr, id, val);
		} else if ("cts_secendin_time_for_enable_ac_charger_working".equals(id)) {
			cmd = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devaddr, id, val);

		} else if ("cts_scheduled_time_for_ac_output_on".equals(id)) {
			cmd = ctrl_cts_scheduled_time_for_ac_output_on(pn, devaddr, id, val);
		} else if ("cts_scheduled_time_for_ac_output_off".equals(id)) {
			cmd = ctrl_cts_scheduled_time_for_ac_output_off(pn, devaddr, id, val);

		} else if ("gcp_set_ac_input_highest_voltage".equals(id)) {
			cmd = ctrl_gd_set_ac_input_highest_voltage(pn, devaddr, id, val);
		} else if ("gcp_set_ac_input_lowest_voltage".equals(id)) {
			cmd = ctrl_gd_set_ac_input_lowest_voltage(pn, devaddr, id, val);

		} else if ("gcp_set_ac_input_highest_frequency".equals(id)) {
			cmd = ctrl_gd_set_ac_input_highest_frequency(pn, devaddr, id, val);
		} else if ("gcp_set_ac_input_lowest_frequency".equals(id)) {
			cmd = ctrl_gd_set_ac_input_lowest_frequency(pn, devaddr, id, val);

		} else if ("gcp_set_wait_time_for_feed_power".equals(id)) {
			cmd = ctrl_gd_set_wait_time_for_feed_power(pn, devaddr, id, val);

		} else if ("gcp_grid_connected_reactive_power".equals(id)) {
			cmd = ctrl_gd_grid_connected_reactive_power(pn, devaddr, id, val);

		} else if ("gcp_max_grid_connected_average_voltage".equals(id)) {
			cmd = ctrl_gd_max_grid_connected_average_voltage(pn, devaddr, id, val);
		} else if ("gcp_set_max_feed_in_power".equals(id)) {
			cmd = ctrl_gd_set_max_feed_in_power(pn, devaddr, id, val);
		} else if ("gcp_set_feed_in_power_factor".equals(id)) {
			cmd = ctrl_gd_set_feed_in_power_factor(pn, devaddr, id, val);

		} else if ("bat_set_solar_input_highest_voltage".equals(id)) {
			cmd = ctrl_gd_set_solar_input_highest_voltage(pn, devaddr, id, val);
		} else if ("bat_set_solar_input_lowest_voltage".equals(id)) {
			cmd = ctrl_gd_set_solar_input_lowest_voltage(pn, devaddr, id, val);
		} else if ("bat_set_solar_input_highest_mppt_voltage".equals(id)) {
			cmd = ctrl_gd_set_solar_input_highest_mppt_voltage(pn, devaddr, id, val);
		} else if ("bat_set_solar_input_lowest_mppt_voltage".equals(id)) {
			cmd = ctrl_gd_set_solar_input_lowest_mppt_voltage(pn, devaddr, id, val);
		} else if ("bat_set_battery_maximum_charge_current".equals(id)) {
			cmd = ctrl_gd_set_battery_maximum_charge_current(pn, devaddr, id, val);
		} else if ("bat_set_max_ac_charging_current".equals(id)) {
			cmd = ctrl_gd_set_max_ac_charging_current(pn, devaddr, id, val);

		} else if ("bat_charging_bulk_voltage".equals(id)) {
			// The bulk and float voltage builders emit the same header and both put a 0x2C between
			// val[3] and val[4].
			cmd = ctrl_bat_set_battery_maximum_constant_charge_voltage(pn, devaddr, id, val);

		} else if ("bat_charging_float_voltage".equals(id)) {
			cmd = ctrl_bat_set_battery_maximum_float_charge_voltage(pn, devaddr, id, val);

		} else if ("bat_battery_cut_off_voltage".equals(id)) {
			// The cut-off, charging, discharge and equalization ids all reach builders with the
			// same 10-byte header that copy 19 bytes of val.
			cmd = ctrl_bat_set_battery_under_voltage(pn, devaddr, id, val);

		} else if ("bat_battery_charging_voltage".equals(id)) {
			cmd = ctrl_bat_set_battery_under_back_voltage(pn, devaddr, id, val);

		} else if ("bat_battery_dischargevoltage".equals(id)) {
			cmd = ctrl_bat_set_battery_weak_voltage_hybrid_mode(pn, devaddr, id, val);
		} else if ("bat_equalization_period".equals(id)) {
			cmd = ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(pn, devaddr, id, val);

		} else if ("bat_set_discharge_max_current_in_hybrid_mode".equals(id)) {
			cmd = ctrl_bat_set_discharge_max_current_in_hybrid_mode(pn, devaddr, id, val);
		} else if ("bat_set_r_phass_feeding_grid_power_calibration".equals(id)) {
			cmd = ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(pn, devaddr, id, val);
		} else if ("bat_set_s_phass_feeding_grid_power_calibration".equals(id)) {
			cmd = ctrl_gd_set_s_phass_feeding_grid_power_calibration(pn, devaddr, id, val);
		} else if ("bat_set_t_phass_feeding_grid_power_calibration".equals(id)) {
			cmd = gd_set_t_phass_feeding_grid_power_calibration(pn, devaddr, id, val);
		} else if ("bat_set_lcd_sleep_wait_time".equals(id)) {
			cmd = ctrl_bse_set_lcd_sleep_wait_time(pn, devaddr, id, val);

		} else if ("std_parallel_for_output".equals(id)) {
			cmd = ctrl_bat_parallel_for_output(pn, devaddr, id, val);
		} else if ("cts_machine_supply_power_to_the_loads".equals(id)) {
			cmd = ctrl_bat_machine_supply_power_to_the_loads(pn, devaddr, id, val);
		} else if ("".equals(id)) {
			cmd = ctrl_std_buzzer_ctrl_a(pn, devaddr, id, val);
		} else if ("std_overload_restart_ctrl".equals(id)) {
			cmd = ctrl_std_overload_restart_ctrl_d(pn, devaddr, id, val);
		} else if ("std_temperature_restart_ctrl".equals(id)) {
			cmd = ctrl_std_temperature_restart_ctrl_e(pn, devaddr, id, val);
		} else if ("std_backlight_function_ctrl".equals(id)) {
			cmd = ctrl_std_backlight_function_ctrl_f(pn, devaddr, id, val);
		} else if ("std_primary_source_alarm_ctrl".equals(id)) {
			cmd = ctrl_std_primary_source_alarm_ctrl_g(pn, devaddr, id, val);
		} else if ("std_power_for_grid_frequency_ctrl".equals(id)) {
			cmd = ctrl_std_fault_code_record_ctrl_h(pn, devaddr, id, val);
		} else if ("std_fault_code_record_ctrl".equals(id)) {
			cmd = ctrl_std_machine_type_ctrl_i(pn, devaddr, id, val);
		} else if ("std_overload_bypass_ctrl".equals(id)) {
			cmd = ctrl_std_overload_bypass_ctrl_b(pn, devaddr, id, val);
		} else if ("std_lcd_return_to_default_display_ctrl".equals(id)) {
			cmd = ctrl_std_lcd_return_to_default_display_ctrl_c(pn, devaddr, id, val);
		} else if ("std_supply_power_to_the_load_ctrl".equals(id)) {
			cmd = ctrl_std_supply_power_to_the_load_ctrl_n(pn, devaddr, id, val);

		} else if ("cts_set_date_time".equals(id)) {
			cmd = ctrl_cts_set_date_time(pn, devaddr, id, val);

		} else if ("sys_set_default".equals(id)) {
			// The builder returns a zero-length array. That is non-null, so it is logged as
			// success and returned as is.
			cmd = ctrl_sys_set_default(pn, devaddr, id, val);
		} else if ("std_life_battery_ctrl".equals(id)) {
			cmd = ctrl_std_life_battery_ctrl(pn, devaddr, id, val);
		} else if ("std_autoadjust_with_powers".equals(id)) {
			// Three ids share the autoadjust builder, which copies 9 bytes of val.
			cmd = ctrl_std_autoadjust_with_powers(pn, devaddr, id, val);
		} else if ("std_djust_the_starting_power".equals(id)) {
			cmd = ctrl_std_autoadjust_with_powers(pn, devaddr, id, val);
		} else if ("std_pf_when_the_power_reache".equals(id)) {
			cmd = ctrl_std_autoadjust_with_powers(pn, devaddr, id, val);
		} else if ("ac_gcp_highest_back_voltage".equals(id)) {
			cmd = ctrl_ac_gcp_highest_back_voltage(pn, devaddr, id, val);
		} else if ("ac_gcp_lowest_back_voltage".equals(id)) {
			cmd = ctrl_ac_gcp_lowest_back_voltage(pn, devaddr, id, val);
		} else if ("ac_gcp_highest_back_frequency".equals(id)) {
			cmd = ctrl_ac_gcp_highest_back_frequency(pn, devaddr, id, val);
		} else if ("ac_gcp_lowest_back_frequency".equals(id)) {
			cmd = ctrl_ac_gcp_lowest_back_frequency(pn, devaddr, id, val);
		} else if ("".equals(id)) {
			cmd = ctrl_bse_l1l2_op_angle(pn, devaddr, id, val);
		} else if ("bat_set_battery_under_soc".equals(id)) {
			cmd = ctrl_bat_set_battery_under_soc(pn, devaddr, id, val);
		} else if ("bat_set_battery_under_back_soc".equals(id)) {
			cmd = ctrl_bat_set_battery_under_back_soc(pn, devaddr, id, val);
		} else if ("bat_set_battery_weak_soc_in_hybrid_mode".equals(id)) {
			cmd = ctrl_bat_set_battery_weak_soc_in_hybrid_mode(pn, devaddr, id, val);
		} else if ("bat_set_battery_weak_back_soc_in_hybrid_mode".equals(id)) {
			cmd = ctrl_bat_set_battery_weak_back_soc_in_hybrid_mode(pn, devaddr, id, val);
		} else {
			cmd = null;
		}

		if (null == cmd) {
			if (Log.isError())
				Log.error("unsupported wirte operation, " + "pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(val));
			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(val));
		return cmd;
	}

	/**
	 * val must have at least 9 bytes. The frame is 9 header bytes, val[0..8] and 0x0D, for 19
	 * bytes in all. None of the ctrl_ builders in this class read pn, devaddr or id.
	 */
	private byte[] ctrl_std_autoadjust_with_powers(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x34, 0x41, 0x41, 0x50, 0x46, val[0], val[1], val[2], val[3], val[4], val[5], val[6], val[7],
				val[8], 0x0D };
		return cmd;
	}

	/**
	 * Emits the same header as ctrl_ac_gcp_lowest_back_voltage, followed by 9 bytes of val.
	 */
	private byte[] ctrl_ac_gcp_highest_back_voltage(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x34, 0x47, 0x56, 0x52, 0x50, val[0], val[1], val[2], val[3], val[4], val[5], val[6], val[7],
				val[8], 0x0D };
		return cmd;
	}

	private byte[] ctrl_ac_gcp_lowest_back_voltage(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x34, 0x47, 0x56, 0x52, 0x50, val[0], val[1], val[2], val[3], val[4], val[5], val[6], val[7],
				val[8], 0x0D };
		return cmd;
	}

	/**
	 * 8 header bytes plus 9 bytes of val, identical to the lowest-frequency builder.
	 */
	private byte[] ctrl_ac_gcp_highest_back_frequency(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x33, 0x46, 0x52, 0x50, val[0], val[1], val[2], val[3], val[4], val[5], val[6], val[7],
				val[8], 0x0D };
		return cmd;
	}

	private byte[] ctrl_ac_gcp_lowest_back_frequency(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x33, 0x46, 0x52, 0x50, val[0], val[1], val[2], val[3], val[4], val[5], val[6], val[7],
				val[8], 0x0D };
		return cmd;
	}

	/**
	 * Uses only val[0], giving a 12-byte frame.
	 */
	private byte[] ctrl_bse_l1l2_op_angle(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x37, 0x4F, 0x50, 0x41, 0x4E, 0x47, val[0], 0x0D };
	}

	/**
	 * 15 bytes of val after a 10-byte header. The four SOC builders share this exact header.
	 */
	private byte[] ctrl_bat_set_battery_under_soc(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x32, 0x31, 0x42, 0x41, 0x54, 0x44, 0x53, val[0], val[1], val[2], val[3], val[4], val[5], val[6], val[7],
				val[8], val[9], val[10], val[11], val[12], val[13], val[14], 0x0D };
		return cmd;
	}

	private byte[] ctrl_bat_set_battery_under_back_soc(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x32, 0x31, 0x42, 0x41, 0x54, 0x44, 0x53, val[0], val[1], val[2], val[3], val[4], val[5], val[6], val[7],
				val[8], val[9], val[10], val[11], val[12], val[13], val[14], 0x0D };
		return cmd;
	}

	private byte[] ctrl_bat_set_battery_weak_soc_in_hybrid_mode(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x32, 0x31, 0x42, 0x41, 0x54, 0x44, 0x53, val[0], val[1], val[2], val[3], val[4], val[5], val[6], val[7],
				val[8], val[9], val[10], val[11], val[12], val[13], val[14], 0x0D };

		return cmd;
	}

	private byte[] ctrl_bat_set_battery_weak_back_soc_in_hybrid_mode(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x32, 0x31, 0x42, 0x41, 0x54, 0x44, 0x53, val[0], val[1], val[2], val[3], val[4], val[5], val[6], val[7],
				val[8], val[9], val[10], val[11], val[12], val[13], val[14], 0x0D };
		return cmd;
	}

	/**
	 * Uses only val[0], giving a 9-byte frame.
	 */
	private byte[] ctrl_std_life_battery_ctrl(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x34, 0x42, 0x54, val[0], 0x0D };

		return cmd;
	}

	/**
	 * Emits the same bytes as ctrl_std_supply_power_to_the_load_ctrl_n, so both ids give identical
	 * frames for the same val.
	 */
	private byte[] ctrl_bat_machine_supply_power_to_the_loads(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x35, 0x4C, 0x4F, 0x4E, val[0], 0x0D };

		return cmd;
	}

	/**
	 * Uses only val[0].
	 */
	private byte[] ctrl_bat_parallel_for_output(String pn, byte devaddr, String id, byte[] val) {

		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, 0x41, 0x4C, 0x45, val[0], 0x0D };

		return cmd;
	}

	/**
	 * Copies two bytes of val.
	 */
	private byte[] ctrl_bse_set_lcd_sleep_wait_time(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x36, 0x4C, 0x53, 0x54, val[0], val[1], 0x0D };
	}

	/**
	 * The three phase calibration builders differ only in their eighth byte (0x54, 0x53, 0x52).
	 * Each copies 6 bytes of val into an 18-byte frame.
	 */
	private byte[] gd_set_t_phass_feeding_grid_power_calibration(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x33, 0x46, 0x50, 0x54, 0x41, 0x44, 0x4A, val[0], val[1], val[2], val[3], val[4], val[5], 0x0D };
	}

	private byte[] ctrl_gd_set_s_phass_feeding_grid_power_calibration(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x33, 0x46, 0x50, 0x53, 0x41, 0x44, 0x4A, val[0], val[1], val[2], val[3], val[4], val[5], 0x0D };

		return cmd;
	}

	private byte[] ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x33, 0x46, 0x50, 0x52, 0x41, 0x44, 0x4A, val[0], val[1], val[2], val[3], val[4], val[5], 0x0D };

		return cmd;
	}

	/**
	 * Copies 4 bytes of val after a 9-byte header.
	 */
	private byte[] ctrl_bat_set_discharge_max_current_in_hybrid_mode(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x39, 0x42, 0x44, 0x43, 0x4D, val[0], val[1], val[2], val[3], 0x0D };

		return cmd;
	}

	/**
	 * Copies 19 bytes of val after a 10-byte header, giving a 30-byte frame. The next three
	 * builders emit the same header.
	 */
	private byte[] ctrl_bat_set_battery_weak_voltage_hybrid_mode(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x32, 0x35, 0x42, 0x41, 0x54, 0x44, 0x56, val[0], val[1], val[2], val[3], val[4], val[5], val[6],
				val[7], val[8], val[9], val[10], val[11], val[12], val[13], val[14], val[15], val[16], val[17], val[18], 0x0D };

		return cmd;
	}

	private byte[] ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x32, 0x35, 0x42, 0x41, 0x54, 0x44, 0x56, val[0], val[1], val[2], val[3], val[4], val[5], val[6],
				val[7], val[8], val[9], val[10], val[11], val[12], val[13], val[14], val[15], val[16], val[17], val[18], 0x0D };
		return cmd;
	}

	private byte[] ctrl_bat_set_battery_under_back_voltage(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x32, 0x35, 0x42, 0x41, 0x54, 0x44, 0x56, val[0], val[1], val[2], val[3], val[4], val[5], val[6],
				val[7], val[8], val[9], val[10], val[11], val[12], val[13], val[14], val[15], val[16], val[17], val[18], 0x0D };

		return cmd;
	}

	private byte[] ctrl_bat_set_battery_under_voltage(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x32, 0x35, 0x42, 0x41, 0x54, 0x44, 0x56, val[0], val[1], val[2], val[3], val[4], val[5], val[6],
				val[7], val[8], val[9], val[10], val[11], val[12], val[13], val[14], val[15], val[16], val[17], val[18], 0x0D };

		return cmd;
	}

	/**
	 * Takes 8 bytes of val split four and four around a fixed 0x2C, giving a 20-byte frame. It is
	 * byte-for-byte the same as the constant-charge builder.
	 */
	private byte[] ctrl_bat_set_battery_maximum_float_charge_voltage(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x35, 0x4D, 0x43, 0x48, 0x47, 0x56, val[0], val[1], val[2], val[3], 0x2C, val[4], val[5], val[6],
				val[7], 0x0D };

		return cmd;
	}

	private byte[] ctrl_bat_set_battery_maximum_constant_charge_voltage(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x35, 0x4D, 0x43, 0x48, 0x47, 0x56, val[0], val[1], val[2], val[3], 0x2C, val[4], val[5], val[6],
				val[7], 0x0D };

		return cmd;
	}

	/**
	 * Copies 4 bytes of val after an 11-byte header, giving 16 bytes.
	 */
	private byte[] ctrl_gd_set_max_ac_charging_current(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x31, 0x4D, 0x55, 0x43, 0x48, 0x47, 0x43, val[0], val[1], val[2], val[3], 0x0D };

		return cmd;
	}

	/**
	 * Copies 4 bytes of val after a 10-byte header, giving 15 bytes.
	 */
	private byte[] ctrl_gd_set_battery_maximum_charge_current(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x30, 0x4D, 0x43, 0x48, 0x47, 0x43, val[0], val[1], val[2], val[3], 0x0D };

		return cmd;
	}

	/**
	 * The lowest and highest MPPT builders differ only at index 9 (0x4C versus 0x48).
	 */
	private byte[] ctrl_gd_set_solar_input_lowest_mppt_voltage(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x31, 0x4D, 0x50, 0x50, 0x54, 0x4C, 0x56, val[0], val[1], val[2], val[3], 0x0D };

		return cmd;
	}

	private byte[] ctrl_gd_set_solar_input_highest_mppt_voltage(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x31, 0x4D, 0x50, 0x50, 0x54, 0x48, 0x56, val[0], val[1], val[2], val[3], 0x0D };

		return cmd;
	}

	/**
	 * The lowest and highest solar-input builders differ only at index 7 (0x4C versus 0x48). Each
	 * copies 4 bytes of val.
	 */
	private byte[] ctrl_gd_set_solar_input_lowest_voltage(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x39, 0x53, 0x49, 0x4C, 0x56, val[0], val[1], val[2], val[3], 0x0D };

		return cmd;
	}

	private byte[] ctrl_gd_set_solar_input_highest_voltage(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x39, 0x53, 0x49, 0x48, 0x56, val[0], val[1], val[2], val[3], 0x0D };

		return cmd;
	}

	/**
	 * Copies 3 bytes of val.
	 */
	private byte[] ctrl_gd_set_feed_in_power_factor(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x38, 0x46, 0x50, 0x50, 0x46, val[0], val[1], val[2], 0x0D };

		return cmd;
	}

	/**
	 * Copies 6 bytes of val.
	 */
	private byte[] ctrl_gd_set_max_feed_in_power(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x31, 0x47, 0x50, 0x4D, 0x50, val[0], val[1], val[2], val[3], val[4], val[5], 0x0D };

		return cmd;
	}

	/**
	 * Copies 4 bytes of val after a 10-byte header.
	 */
	private byte[] ctrl_gd_max_grid_connected_average_voltage(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x30, 0x47, 0x4C, 0x54, 0x48, 0x56, val[0], val[1], val[2], val[3], 0x0D };

		return cmd;
	}

	/**
	 * Copies 5 bytes of val.
	 */
	private byte[] ctrl_gd_grid_connected_reactive_power(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x30, 0x46, 0x50, 0x52, 0x41, val[0], val[1], val[2], val[3], val[4], 0x0D };

		return cmd;
	}

	/**
	 * Copies 3 bytes of val after a 7-byte header.
	 */
	private byte[] ctrl_gd_set_wait_time_for_feed_power(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x36, 0x46, 0x54, val[0], val[1], val[2], 0x0D };

		return cmd;
	}

	/**
	 * The frequency builders differ from each other at index 7, and from the matching voltage
	 * builders below only at index 8 (0x46 versus 0x56).
	 */
	private byte[] ctrl_gd_set_ac_input_lowest_frequency(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x39, 0x47, 0x4F, 0x4C, 0x46, val[0], val[1], val[2], val[3], 0x0D };

		return cmd;
	}

	private byte[] ctrl_gd_set_ac_input_highest_frequency(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x39, 0x47, 0x4F, 0x48, 0x46, val[0], val[1], val[2], val[3], 0x0D };

		return cmd;
	}

	/**
	 * Same layout as the frequency builders: 9 header bytes and 4 bytes of val.
	 */
	private byte[] ctrl_gd_set_ac_input_lowest_voltage(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x39, 0x47, 0x4F, 0x4C, 0x56, val[0], val[1], val[2], val[3], 0x0D };
	}

	private byte[] ctrl_gd_set_ac_input_highest_voltage(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x39, 0x47, 0x4F, 0x48, 0x56, val[0], val[1], val[2], val[3], 0x0D };
	}

	/**
	 * Copies 2 bytes of val.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x34, 0x46, val[0], val[1], 0x0D };

		return cmd;
	}

	/**
	 * Copies 4 bytes of val.
	 */
	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x36, 0x56, val[0], val[1], val[2], val[3], 0x0D };

		return cmd;
	}

	/**
	 * Returns a new zero-length array, which fieldCtrl passes on as a successful result.
	 */
	private final byte[] ctrl_sys_set_default(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = {};
		return cmd;
	}

	/**
	 * Puts val[0] after an eight-byte header. The solar, loads, utility and derating builders
	 * share the first seven header bytes and differ in the eighth (0x41, 0x44 to 0x48).
	 * ctrl_sys_ac_charge_battery's fallback frame uses 0x42 there.
	 */
	private byte[] ctrl_sys_solar_charge_battery(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x41, val[0], 0x0D };
	}

	/**
	 * The nine ctrl_std_*_ctrl_ builders lettered a to i put val[0] at index 6 and a fixed
	 * selector byte at index 7 (0x41 to 0x49), making 9-byte frames.
	 */
	private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x34, 0x50, val[0], 0x41, 0x0D };
	}

	private byte[] ctrl_std_overload_bypass_ctrl_b(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x34, 0x50, val[0], 0x42, 0x0D };
	}

	private byte[] ctrl_std_lcd_return_to_default_display_ctrl_c(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x34, 0x50, val[0], 0x43, 0x0D };
	}

	private byte[] ctrl_std_overload_restart_ctrl_d(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x34, 0x50, val[0], 0x44, 0x0D };
	}

	private byte[] ctrl_std_temperature_restart_ctrl_e(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x34, 0x50, val[0], 0x45, 0x0D };
	}

	private byte[] ctrl_std_backlight_function_ctrl_f(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x34, 0x50, val[0], 0x46, 0x0D };
	}

	private byte[] ctrl_std_primary_source_alarm_ctrl_g(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x34, 0x50, val[0], 0x47, 0x0D };
	}

	private byte[] ctrl_std_fault_code_record_ctrl_h(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x34, 0x50, val[0], 0x48, 0x0D };
	}

	private byte[] ctrl_std_machine_type_ctrl_i(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x34, 0x50, val[0], 0x49, 0x0D };
	}

	/**
	 * Same bytes as ctrl_bat_machine_supply_power_to_the_loads.
	 */
	private byte[] ctrl_std_supply_power_to_the_load_ctrl_n(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x35, 0x4C, 0x4F, 0x4E, val[0], 0x0D };
	}

	/**
	 * Copies 19 bytes of val after a 9-byte header, giving a 29-byte frame.
	 */
	private byte[] ctrl_cts_start_time_for_enable_ac_charger_working(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x32, 0x34, 0x41, 0x43, 0x43, 0x54, val[0], val[1], val[2], val[3], val[4], val[5], val[6], val[7],
				val[8], val[9], val[10], val[11], val[12], val[13], val[14], val[15], val[16], val[17], val[18], 0x0D };
		return cmd;
	}

	/**
	 * The on and off schedule builders are identical; each copies 9 bytes of val.
	 */
	private byte[] ctrl_cts_scheduled_time_for_ac_output_on(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x34, 0x41, 0x43, 0x4C, 0x54, val[0], val[1], val[2], val[3], val[4], val[5], val[6], val[7],
				val[8], 0x0D };
		return cmd;
	}

	private byte[] ctrl_cts_scheduled_time_for_ac_output_off(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x34, 0x41, 0x43, 0x4C, 0x54, val[0], val[1], val[2], val[3], val[4], val[5], val[6], val[7],
				val[8], 0x0D };
		return cmd;
	}

	/**
	 * Copies 12 bytes of val after an 8-byte header, giving a 21-byte frame.
	 */
	private byte[] ctrl_cts_set_date_time(String pn, byte devaddr, String id, byte[] val) {
		byte[] cmd = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x36, 0x44, 0x41, 0x54, val[0], val[1], val[2], val[3], val[4], val[5], val[6], val[7], val[8],
				val[9], val[10], val[11], 0x0D };
		return cmd;
	}

	private byte[] ctrl_sys_derating_funcation(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x48, val[0], 0x0D };
	}

	private byte[] ctrl_sys_utility_when_solar_input_loss(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x47, val[0], 0x0D };
	}

	private byte[] ctrl_sys_utility_when_solar_input_normal(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x46, val[0], 0x0D };
	}

	private byte[] ctrl_sys_loads_when_solar_input_loss(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x45, val[0], 0x0D };
	}

	private byte[] ctrl_sys_loads_when_solar_input_normal(String pn, byte devaddr, String id, byte[] val) {
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x44, val[0], 0x0D };
	}

	/**
	 * Chooses an ordered sequence of the local command arrays by the hex text of val. "3030" to
	 * "3036" (val {0x30,0x30} to {0x30,0x36}) select lists of 8, 8, 8, 4, 5, 5 and 3 entries. Any
	 * other val, including a longer one, returns null so fieldCtrls reports it. Example: val
	 * {0x30,0x33} gives "3033" and the four-entry list.
	 */
	private List<byte[]> ctrl_bse_solar_ct_cmds(String pn, byte devaddr, String id, byte[] val) {

		List<byte[]> cmds = new ArrayList<byte[]>();
		byte[] cmd_segment_5 = {};
		byte[] cmd_segment_6 = {};
		byte[] cmd_segment_7 = {};
		byte[] cmd_segment_8 = {};
		byte[] cmd_segment_13 = {};
		byte[] cmd_segment_24_6 = {};
		byte[] cmd_segment_24_7 = {};
		byte[] cmd_segment_24_8 = {};
		byte[] cmd_segment_24_10 = {};
		byte[] cmd_segment_24_11 = {};
		byte[] cmd_segment_24_12 = {};
		byte[] cmd_segment_24_13 = {};
		byte[] cmd_segment_25_10 = {};
		byte[] cmd_segment_25_12 = {};
		byte[] cmd_segment_25_11 = {};
		byte[] cmd_segment_25_9 = {};

		// each value selects its own sequence of commands; other values are unsupported
		if (Net.byte2HexStr(val).equals("3030")) {
			// Entries are added in send order. The same array object can appear in several
			// branches' lists, but never twice within one list.
			cmds.add(cmd_segment_5);
			cmds.add(cmd_segment_24_6);
			cmds.add(cmd_segment_24_7);
			cmds.add(cmd_segment_24_8);
			cmds.add(cmd_segment_24_10);
			cmds.add(cmd_segment_24_12);
			cmds.add(cmd_segment_24_13);
			cmds.add(cmd_segment_13);

		} else if (Net.byte2HexStr(val).equals("3031")) {
			cmds.add(cmd_segment_6);
			cmds.add(cmd_segment_24_6);
			cmds.add(cmd_segment_24_7);
			cmds.add(cmd_segment_24_8);
			cmds.add(cmd_segment_25_9);
			cmds.add(cmd_segment_24_11);
			cmds.add(cmd_segment_24_13);
			cmds.add(cmd_segment_13);

		} else if (Net.byte2HexStr(val).equals("3032")) {
			cmds.add(cmd_segment_7);
			cmds.add(cmd_segment_24_6);
			cmds.add(cmd_segment_24_7);
			cmds.add(cmd_segment_24_8);
			cmds.add(cmd_segment_25_9);
			cmds.add(cmd_segment_25_11);
			cmds.add(cmd_segment_24_13);
			cmds.add(cmd_segment_13);

		} else if (Net.byte2HexStr(val).equals("3033")) {
			cmds.add(cmd_segment_8);
			cmds.add(cmd_segment_24_6);
			cmds.add(cmd_segment_24_7);
			cmds.add(cmd_segment_24_8);

		} else if (Net.byte2HexStr(val).equals("3034")) {
			cmds.add(cmd_segment_6);
			cmds.add(cmd_segment_24_6);
			cmds.add(cmd_segment_24_7);
			cmds.add(cmd_segment_25_9);
			cmds.add(cmd_segment_25_11);

		} else if (Net.byte2HexStr(val).equals("3035")) {
			cmds.add(cmd_segment_5);
			cmds.add(cmd_segment_24_6);
			cmds.add(cmd_segment_24_7);
			cmds.add(cmd_segment_25_10);
			cmds.add(cmd_segment_25_12);

		} else if (Net.byte2HexStr(val).equals("3036")) {
			cmds.add(cmd_segment_6);
			cmds.add(cmd_segment_5);
			cmds.add(cmd_segment_25_12);
		} else {
			return null;
		}

		return cmds;
	}

	/**
	 * A val whose hex text is "31" yields one entry, and any other val yields three. val must be
	 * non-empty, because val[0] is read in the other branch.
	 */
	private List<byte[]> ctrl_sys_feed_power_to_utility(String pn, byte devaddr, String id, byte[] val) {
		List<byte[]> cmds = new ArrayList<byte[]>();
		if (Net.byte2HexStr(val).equals("31")) {
			cmds.add(new byte[] {});
		} else {
			byte mode = val[0];
			cmds.add(new byte[] {});
			cmds.add(new byte[] {});
			cmds.add(new byte[] {});
		}
		return cmds;
	}

	/**
	 * "30" yields four entries, "31" yields one, and any other val yields six.
	 */
	private List<byte[]> ctrl_std_life_battery_ct_cmds(String pn, byte devaddr, String id, byte[] val) {
		List<byte[]> cmds = new ArrayList<byte[]>();

		if (Net.byte2HexStr(val).equals("30")) {
			cmds.add(new byte[] {});
			cmds.add(new byte[] {});
			cmds.add(new byte[] {});
			cmds.add(new byte[] {});
			 
		} else if (Net.byte2HexStr(val).equals("31")) {
			cmds.add(new byte[] {});
			 
		} else {
			cmds.add(new byte[] {});
			cmds.add(new byte[] {});
			cmds.add(new byte[] {});
			cmds.add(new byte[] {});
			cmds.add(new byte[] {});
			cmds.add(new byte[] {});
		}
		return cmds;
	}

	/**
	 * "32", "31" and "30" each yield two entries. Any other val yields one frame carrying val[0]
	 * after the shared eight-byte header with selector 0x42, so val must be non-empty there.
	 */
	private List<byte[]> ctrl_sys_ac_charge_battery(String pn, byte devaddr, String id, byte[] val) {
		List<byte[]> cmds = new ArrayList<byte[]>();

		if (Net.byte2HexStr(val).equals("32")) {// 2
			// issue the cmds in queue
			cmds.add(new byte[] {});
			// again
			cmds.add(new byte[] {});
		} else if (Net.byte2HexStr(val).equals("31")) {// 1
			cmds.add(new byte[] {});
			cmds.add(new byte[] {});

		} else if (Net.byte2HexStr(val).equals("30")) {// 0
			cmds.add(new byte[] {});
			cmds.add(new byte[] {});
		}

		else {
			cmds.add(new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x42, val[0], 0x0D });
		}
		return cmds;
	}

	// ----------------------------------------------------------------------------------------------
	// used for collecting data
	// ----------------------------------------------------------------------------------------------

	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {
		// Maps an id to the frame used to read that setting back, with many ids sharing one read
		// builder. Every read_ builder shown returns a zero-length array, which is non-null. A
		// recognised id is therefore logged at debug level and returned, and only an unrecognised
		// id reaches the error log and null.
		byte[] cmd;
		if ("cts_solar_charge_battery".equals(id)) {
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("".equals(id)) {
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("cts_feed_power_to_utility_cmds".equals(id)) {
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("cts_loads_when_solar_input_normal".equals(id)) {
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("cts_loads_when_solar_input_loss".equals(id)) {
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("cts_utility_when_solar_input_normal".equals(id)) {
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("cts_utility_when_solar_input_loss".equals(id)) {
			cmd = read_bse_output_source_priority(pn, devaddr, id);

		} else if ("std_derating_funcation".equals(id)) {
			cmd = read_bse_output_source_priority(pn, devaddr, id);

		} else if ("gd_bse_input_voltage".equals(id)) {
			cmd = read_bat_parallel_for_output(pn, devaddr, id);

		} else if ("gd_bse_output_frequency".equals(id)) {
			cmd = read_gd_bse_output_frequency(pn, devaddr, id);
		} else if ("cts_start_time_for_enable_ac_charger_working".equals(id)) {
			cmd = read_cts_endin_time_for_enable_ac_charger_working(pn, devaddr, id);
		} else if ("cts_endin_time_for_enable_ac_charger_working".equals(id)) {
			cmd = read_cts_endin_time_for_enable_ac_charger_working(pn, devaddr, id);
		} else if ("cts_secstart_time_for_enable_ac_charger_working".equals(id)) {
			cmd = read_cts_endin_time_for_enable_ac_charger_working(pn, devaddr, id);
		} else if ("cts_secendin_time_for_enable_ac_charger_working".equals(id)) {
			cmd = read_cts_endin_time_for_enable_ac_charger_working(pn, devaddr, id);

		} else if ("cts_scheduled_time_for_ac_output_on".equals(id)) {
			cmd = read_cts_scheduled_time_for_ac_output_off(pn, devaddr, id);
		} else if ("cts_scheduled_time_for_ac_output_off".equals(id)) {
			cmd = read_cts_scheduled_time_for_ac_output_off(pn, devaddr, id);

		} else if ("gcp_set_ac_input_highest_voltage".equals(id)) {
			cmd = read_gd_set_ac_input_voltage(pn, devaddr, id);
		} else if ("gcp_set_ac_input_lowest_voltage".equals(id)) {
			cmd = read_gd_set_ac_input_voltage(pn, devaddr, id);

		} else if ("gcp_set_ac_input_highest_frequency".equals(id)) {
			cmd = read_gd_set_ac_input_lowest_frequency(pn, devaddr, id);
		} else if ("gcp_set_ac_input_lowest_frequency".equals(id)) {
			cmd = read_gd_set_ac_input_lowest_frequency(pn, devaddr, id);

		} else if ("gcp_set_wait_time_for_feed_power".equals(id)) {
			cmd = read_gd_set_wait_time_for_feed_power(pn, devaddr, id);

		} else if ("gcp_grid_connected_reactive_power".equals(id)) {
			cmd = read_gd_grid_connected_reactive_power(pn, devaddr, id);

		} else if ("gcp_max_grid_connected_average_voltage".equals(id)) {
			cmd = read_gd_max_grid_connected_average_voltage(pn, devaddr, id);
		} else if ("gcp_set_max_feed_in_power".equals(id)) {
			cmd = read_gd_set_max_feed_in_power(pn, devaddr, id);

		} else if ("gcp_set_feed_in_power_factor".equals(id)) {
			cmd = read_gd_set_feed_in_power_factor(pn, devaddr, id);

		} else if ("bat_set_solar_input_highest_voltage".equals(id)) {
			cmd = read_gd_set_solar_input_highest_voltage(pn, devaddr, id);
		} else if ("bat_set_solar_input_lowest_voltage".equals(id)) {
			cmd = read_gd_set_solar_input_lowest_voltage(pn, devaddr, id);
		} else if ("bat_set_solar_input_highest_mppt_voltage".equals(id)) {
			cmd = read_gd_set_solar_input_highest_mppt_voltage(pn, devaddr, id);
		} else if ("bat_set_solar_input_lowest_mppt_voltage".equals(id)) {
			cmd = read_gd_set_solar_input_lowest_mppt_voltage(pn, devaddr, id);
		} else if ("bat_set_battery_maximum_charge_current".equals(id)) {
			cmd = read_gd_set_battery_maximum_charge_current(pn, devaddr, id);
		} else if ("bat_set_max_ac_charging_current".equals(id)) {
			cmd = read_gd_set_max_ac_charging_current(pn, devaddr, id);

		} else if ("bat_charging_bulk_voltage".equals(id)) {
			cmd = read_bat_set_battery_maximum_constant_charge_voltage(pn, devaddr, id);

		} else if ("bat_charging_float_voltage".equals(id)) {
			cmd = read_bat_set_battery_maximum_float_charge_voltage(pn, devaddr, id);

		} else if ("bat_battery_cut_off_voltage".equals(id)) {
			cmd = read_bat_set_battery_under_voltage(pn, devaddr, id);

		} else if ("bat_battery_charging_voltage".equals(id)) {
			cmd = read_bat_set_battery_under_back_voltage(pn, devaddr, id);

		} else if ("bat_battery_dischargevoltage".equals(id)) {
			cmd = read_bat_set_battery_weak_voltage_hybrid_mode(pn, devaddr, id);
		} else if ("bat_equalization_period".equals(id)) {
			cmd = read_bat_set_battery_weak_back_voltage_hybrid_mode(pn, devaddr, id);

		} else if ("bat_set_discharge_max_current_in_hybrid_mode".equals(id)) {
			cmd = read_bat_set_discharge_max_current_in_hybrid_mode(pn, devaddr, id);
		} else if ("bat_set_s_phass_feeding_grid_power_calibration".equals(id)) {
			cmd = read_bat_gd_set_r_phass_feeding_grid_power_calibration(pn, devaddr, id);
		} else if ("bat_set_r_phass_feeding_grid_power_calibration".equals(id)) {
			cmd = read_gd_set_s_phass_feeding_grid_power_calibration(pn, devaddr, id);
		} else if ("bat_set_t_phass_feeding_grid_power_calibration".equals(id)) {
			cmd = read_gd_set_t_phass_feeding_grid_power_calibration(pn, devaddr, id);
		} else if ("bat_set_lcd_sleep_wait_time".equals(id)) {
			cmd = read_bse_set_lcd_sleep_wait_time(pn, devaddr, id);

		} else if ("std_parallel_for_output".equals(id)) {
			cmd = read_bat_parallel_for_output(pn, devaddr, id);
		} else if ("cts_machine_supply_power_to_the_loads".equals(id)) {
			cmd = read_bat_parallel_for_output(pn, devaddr, id);
		} else if ("".equals(id)) {
			cmd = read_ctrl_std_buzzer_ctrl(pn, devaddr, id);
		} else if ("std_overload_restart_ctrl".equals(id)) {
			cmd = read_ctrl_std_buzzer_ctrl(pn, devaddr, id);
		} else if ("std_temperature_restart_ctrl".equals(id)) {
			cmd = read_ctrl_std_buzzer_ctrl(pn, devaddr, id);
		} else if ("std_backlight_function_ctrl".equals(id)) {
			cmd = read_ctrl_std_buzzer_ctrl(pn, devaddr, id);
		} else if ("std_primary_source_alarm_ctrl".equals(id)) {
			cmd = read_ctrl_std_buzzer_ctrl(pn, devaddr, id);
		} else if ("std_fault_code_record_ctrl".equals(id)) {
			cmd = read_ctrl_std_buzzer_ctrl(pn, devaddr, id);
		} else if ("std_overload_bypass_ctrl".equals(id)) {
			cmd = read_ctrl_std_buzzer_ctrl(pn, devaddr, id);
		} else if ("std_lcd_return_to_default_display_ctrl".equals(id)) {
			cmd = read_ctrl_std_buzzer_ctrl(pn, devaddr, id);

		} else if ("std_supply_power_to_the_load_ctrl".equals(id)) {
			cmd = read_ctrl_std_buzzer_ctrl(pn, devaddr, id);

		} else if ("std_machine_type_ctrl".equals(id)) {
			cmd = read_ctrl_std_buzzer_ctrl(pn, devaddr, id);
		} else if ("std_power_for_grid_frequency_ctrl".equals(id)) {
			cmd = read_ctrl_std_buzzer_ctrl(pn, devaddr, id);

		} else if ("cts_set_date_time".equals(id)) {
			cmd = read_cts_set_date_time(pn, devaddr, id);

		} else if ("std_autoadjust_with_powers".equals(id)) {
			cmd = read_std_autoadjust_with_powers(pn, devaddr, id);
		}

		else if ("std_djust_the_starting_power".equals(id)) {
			cmd = read_std_autoadjust_with_powers(pn, devaddr, id);
		}

		else if ("std_pf_when_the_power_reache".equals(id)) {
			cmd = read_std_autoadjust_with_powers(pn, devaddr, id);
		} else if ("std_life_battery_ctrl".equals(id)) {
			cmd = read_bat_set_battery_maximum_constant_charge_voltage(pn, devaddr, id);
		} else if ("".equals(id)) {
			cmd = read_std_life_battery_ct_cmds(pn, devaddr, id);
		} else if ("ac_gcp_highest_back_voltage".equals(id)) {
			cmd = read_ac_gcp_highest_back_voltage(pn, devaddr, id);
		} else if ("ac_gcp_lowest_back_voltage".equals(id)) {
			cmd = read_ac_gcp_highest_back_voltage(pn, devaddr, id);
		} else if ("ac_gcp_highest_back_frequency".equals(id)) {
			cmd = read_ac_gcp_highest_back_frequency(pn, devaddr, id);
		} else if ("ac_gcp_lowest_back_frequency".equals(id)) {
			cmd = read_ac_gcp_highest_back_frequency(pn, devaddr, id);
		} else if ("".equals(id)) {
			cmd = read_bse_l1l2_op_angle(pn, devaddr, id);
		} else if ("bat_set_battery_under_soc".equals(id)) {
			cmd = read_bat_set_battery_maximum_constant_charge_voltage(pn, devaddr, id);
		} else if ("bat_set_battery_under_back_soc".equals(id)) {
			cmd = read_bat_set_battery_maximum_constant_charge_voltage(pn, devaddr, id);
		} else if ("bat_set_battery_weak_soc_in_hybrid_mode".equals(id)) {
			cmd = read_bat_set_battery_maximum_constant_charge_voltage(pn, devaddr, id);
		} else if ("bat_set_battery_weak_back_soc_in_hybrid_mode".equals(id)) {
			cmd = read_bat_set_battery_maximum_constant_charge_voltage(pn, devaddr, id);
		} else {
			cmd = null;
		}

		// Only the final else branch leaves cmd null.
		if (null == cmd) {
			if (Log.isError())
				Log.error("unsupported read operation, " + "pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
		return cmd;
	}

	/**
	 * Returns a new zero-length array and ignores its arguments, as every read_ builder below
	 * does.
	 */
	private byte[] read_std_life_battery_ct_cmds(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_ac_gcp_highest_back_voltage(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_ac_gcp_highest_back_frequency(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_bse_l1l2_op_angle(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_std_autoadjust_with_powers(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_ctrl_std_buzzer_ctrl(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_bse_set_lcd_sleep_wait_time(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_gd_set_t_phass_feeding_grid_power_calibration(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_gd_set_s_phass_feeding_grid_power_calibration(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_bat_gd_set_r_phass_feeding_grid_power_calibration(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_bat_set_discharge_max_current_in_hybrid_mode(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_bat_set_battery_weak_back_voltage_hybrid_mode(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_bat_set_battery_weak_voltage_hybrid_mode(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_bat_set_battery_under_back_voltage(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_bat_set_battery_under_voltage(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_bat_set_battery_maximum_float_charge_voltage(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_bat_set_battery_maximum_constant_charge_voltage(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_gd_set_max_ac_charging_current(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_gd_set_battery_maximum_charge_current(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_gd_set_solar_input_lowest_mppt_voltage(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_gd_set_solar_input_highest_mppt_voltage(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_gd_set_solar_input_lowest_voltage(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_gd_set_solar_input_highest_voltage(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_gd_set_feed_in_power_factor(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_gd_set_max_feed_in_power(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_bat_parallel_for_output(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_gd_max_grid_connected_average_voltage(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_gd_grid_connected_reactive_power(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_gd_set_wait_time_for_feed_power(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_gd_set_ac_input_lowest_frequency(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_gd_set_ac_input_voltage(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_cts_set_date_time(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_cts_scheduled_time_for_ac_output_off(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_cts_endin_time_for_enable_ac_charger_working(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	private byte[] read_bse_output_source_priority(String pn, byte devaddr, String id) {
		byte[] cmd = {};
		return cmd;
	}

	/**
	 * Only bse_solar_supply_cmds is recognised, and it yields a two-entry list. Every other id is
	 * logged as an unsupported read and returns null.
	 */
	@Override
	public List<byte[]> ctrlReads(String pn, byte devaddr, String id) {
		List<byte[]> cmds;
		if ("bse_solar_supply_cmds".equals(id)) {
			cmds = read_bse_solar_supply_cmds(pn, devaddr, id);
		} else {
			cmds = null;
		}

		if (null == cmds) {
			if (Log.isError())
				Log.error("unsupported read operation, " + "pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
		return cmds;

	}

	/**
	 * Returns a new two-entry list on every call; pn, devaddr and id are not read.
	 */
	private List<byte[]> read_bse_solar_supply_cmds(String pn, byte devaddr, String id) {
		List<byte[]> cmds = new ArrayList<byte[]>();
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		return cmds;
	}

}
