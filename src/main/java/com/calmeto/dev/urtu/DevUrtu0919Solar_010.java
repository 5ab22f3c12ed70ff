/*
 * Builds the query and control frames for one device model and validates, assembles and parses its
 * replies. datFetchCmds produces fifteen query frames, and checkFormat4Segment checks each reply
 * by its index 0 to 14. format concatenates the fifteen reply payloads into a 431-byte block, and
 * parse hands such a block to DevDataUrtu0919Solar01. Every outgoing frame starts with 0x5E, a
 * type byte and three ASCII digits that count the bytes after them, and ends with two CRC bytes
 * and 0x0D; fillCrc writes that CRC and checkCrc verifies it. fieldCtrl and ctrlRead route a
 * setting id to a per-setting frame builder. The class holds no mutable state, and its layout
 * lives in PREFIX_SUFFIX and the SEGn_LEN constants, so format and the segment parsers must change
 * together.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu0919Solar_010 extends DevUrtu {

	/**
	 * Framing bytes around each reply payload. The payload starts at PREFIX_SUFFIX - 3 = 5, and
	 * the last three bytes are two CRC bytes and the terminator, so a reply carrying an n-byte
	 * payload is n + 8 bytes long.
	 */
	private static final int PREFIX_SUFFIX = 0x08; /* 前后缀长度 */

	/**
	 * Fixed payload sizes of reply segments 0 to 14, laid end to end by format:
	 * 2+14+8+22+17+86+103+2+17+9+9+36+55+43+8 = 431, the block size format allocates and parse
	 * accepts.
	 */
	private static final int SEG0_LEN = 0x02;
	private static final int SEG1_LEN = 0x0E;
	private static final int SEG2_LEN = 0x08;
	private static final int SEG3_LEN = 0x16;
	private static final int SEG4_LEN = 0x11;
	private static final int SEG5_LEN = 0x56;
	private static final int SEG6_LEN = 0x67;
	private static final int SEG7_LEN = 0x02;
	private static final int SEG8_LEN = 0x11;
	private static final int SEG9_LEN = 0x09;
	/**
	 * Size of the short segment-9 payload that checkFormat4Segment takes when the reply is not 17
	 * bytes; parseSeg91 pads it with '0' bytes up to SEG9_LEN.
	 */
	private static final int SEG91_LEN = 0x01;
	private static final int SEG10_LEN = 0x09;
	/**
	 * Short-form payload size for segment 10, padded by parseSeg101 up to SEG10_LEN in the same
	 * way as segment 9.
	 */
	private static final int SEG101_LEN = 0x01;
	private static final int SEG11_LEN = 0x24;
	private static final int SEG12_LEN = 0x37;
	private static final int SEG13_LEN = 0x2B;
	private static final int SEG14_LEN = 0x08;
	private static final int SEG111_LEN = 0x22;

	
	/**
	 * Returns fifteen freshly built query frames in a fixed order. Each frame has 0x5E, 'P', three
	 * ASCII digits, the command letters, two zero bytes that fillCrc overwrites, and 0x0D. The
	 * digits count everything after the header, e.g. 005 for two letters + two CRC bytes +
	 * terminator. devAddr is not read; pn only feeds the last frame.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		final ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		// In this 10-byte frame, indexes 7 and 8 stay zero until fillCrc writes the checksum
		// there; index 9 holds the terminator.
		byte[] cmd = new byte[10];
		cmd[0] = 0x5E; // ^
		cmd[1] = 'P';
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x35;
		cmd[5] = 'P';
		cmd[6] = 'I';
		cmd[9] = 0x0D; // \r
		cmd = fillCrc(cmd);
		cmds.add(cmd);

		// One command letter gives 1 + 2 + 1 = 4 bytes after the header, hence the digits 004 and
		// a 9-byte frame.
		cmd = new byte[9];
		cmd[0] = 0x5E; // ^
		cmd[1] = 'P';
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x34;
		cmd[5] = 'T';
		cmd[8] = 0x0D; // \r
		cmd = fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[10];
		cmd[0] = 0x5E; // ^
		cmd[1] = 'P';
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x35;
		cmd[5] = 'E';
		cmd[6] = 'T';
		cmd[9] = 0x0D; // \r
		cmd = fillCrc(cmd);
		cmds.add(cmd);

		cmd = new byte[10];
		cmd[0] = 0x5E; // ^
		cmd[1] = 'P';
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x35;
		cmd[5] = 'I';
		cmd[6] = 'D';
		cmd[9] = 0x0D; // \r
		cmd = fillCrc(cmd);
		cmds.add(cmd);

		// Three command letters give 3 + 3 = 6 bytes after the header: digits 006, CRC at indexes
		// 8 and 9, terminator at 10.
		cmd = new byte[11];
		cmd[0] = 0x5E; // ^
		cmd[1] = 'P';
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x36;
		cmd[5] = 'V';
		cmd[6] = 'F';
		cmd[7] = 'W';
		cmd[10] = 0x0D; // \r
		cmd = fillCrc(cmd);
		cmds.add(cmd);

		// Four command letters make a 12-byte frame with digits 007 and the CRC slots at indexes 9
		// and 10.
		cmd = new byte[12];
		cmd[0] = 0x5E; // ^
		cmd[1] = 'P';
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x37;
		cmd[5] = 'P';
		cmd[6] = 'I';
		cmd[7] = 'R';
		cmd[8] = 'I';
		cmd[11] = 0x0D; // \r
		cmd = fillCrc(cmd);
		cmds.add(cmd);
		
		cmd = new byte[10];
		cmd[0] = 0x5E; // ^
		cmd[1] = 'P';
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x35;
		cmd[5] = 'G';
		cmd[6] = 'S';
		cmd[9] = 0x0D; // \r
		cmd = fillCrc(cmd);
		cmds.add(cmd);
		
		cmd = new byte[11];
		cmd[0] = 0x5E; // ^
		cmd[1] = 'P';
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x36;
		cmd[5] = 'M';
		cmd[6] = 'O';
		cmd[7] = 'D';
		cmd[10] = 0x0D; // \r
		cmd = fillCrc(cmd);
		cmds.add(cmd);
		
		cmd = new byte[12];
		cmd[0] = 0x5E; // ^
		cmd[1] = 'P';
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x37;
		cmd[5] = 'F';
		cmd[6] = 'L';
		cmd[7] = 'A';
		cmd[8] = 'G';
		cmd[11] = 0x0D; // \r
		cmd = fillCrc(cmd);
		cmds.add(cmd);
		
		cmd = new byte[12];
		cmd[0] = 0x5E; // ^
		cmd[1] = 'P';
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x37;
		cmd[5] = 'A';
		cmd[6] = 'C';
		cmd[7] = 'C';
		cmd[8] = 'T';
		cmd[11] = 0x0D; // \r
		cmd = fillCrc(cmd);
		cmds.add(cmd);
		
		cmd = new byte[12];
		cmd[0] = 0x5E; // ^
		cmd[1] = 'P';
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x37;
		cmd[5] = 'A';
		cmd[6] = 'C';
		cmd[7] = 'L';
		cmd[8] = 'T';
		cmd[11] = 0x0D; // \r
		cmd = fillCrc(cmd);
		cmds.add(cmd);
		
		cmd = new byte[11];
		cmd[0] = 0x5E; // ^
		cmd[1] = 'P';
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x36;
		cmd[5] = 'F';
		cmd[6] = 'W';
		cmd[7] = 'S';
		cmd[10] = 0x0D; // \r
		cmd = fillCrc(cmd);
		cmds.add(cmd);
		
		// Six command letters give 6 + 3 = 9 after the header, so the digits are 009 and the frame
		// is 14 bytes.
		cmd = new byte[14];
		cmd[0] = 0x5E; // ^
		cmd[1] = 'P';
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x39;
		cmd[5] = 'M';
		cmd[6] = 'C';
		cmd[7] = 'H';
		cmd[8] = 'G';
		cmd[9] = 'C';
		cmd[10] = 'R';
		cmd[13] = 0x0D; // \r
		cmd = fillCrc(cmd);
		cmds.add(cmd);
		
		// Seven letters push the count to two digits: 7 + 3 = 10, written as '0','1','0', in a
		// 15-byte frame.
		cmd = new byte[15];
		cmd[0] = 0x5E; // ^
		cmd[1] = 'P';
		cmd[2] = 0x30;
		cmd[3] = 0x31;
		cmd[4] = 0x30;
		cmd[5] = 'M';
		cmd[6] = 'U';
		cmd[7] = 'C';
		cmd[8] = 'H';
		cmd[9] = 'G';
		cmd[10] = 'C';
		cmd[11] = 'R';
		cmd[14] = 0x0D; // \r
		cmd = fillCrc(cmd);
		cmds.add(cmd);

		// getBytes uses the platform default charset. Only the first eight bytes are sent, so pn
		// must encode to at least eight bytes or the arraycopy below throws
		// IndexOutOfBoundsException.
		byte[] sn = pn.getBytes();

		// Two letters, eight pn bytes, two CRC bytes and the terminator make 13 bytes after the
		// header, hence the digits 013 in an 18-byte frame.
		cmd = new byte[18];
		cmd[0] = 0x5E; // ^
		cmd[1] = 'P';
		cmd[2] = 0x30;
		cmd[3] = 0x31;
		cmd[4] = 0x33;
		cmd[5] = 'E';
		cmd[6] = 'D';
		cmd[17] = 0x0D; // \r
		// The pn bytes fill indexes 7 to 14, between the command letters and the CRC slots at 15
		// and 16, so the checksum covers them.
		System.arraycopy(sn, 0, cmd, 7, 8);
		cmd = fillCrc(cmd);
		cmds.add(cmd);

		return cmds;
	}

	/**
	 * Validates one reply by its segment index. Fixed-size segments first need exactly SEGn_LEN +
	 * 8 bytes, every known index must pass checkCrc, and the payload at offset 5 must be accepted
	 * by the matching parseSegN, which passes it, padded where needed, to parseUrtuSegment. A null
	 * parse result, an index outside 0 to 14 or any exception gives false.
	 */
	@Override
	public boolean checkFormat4Segment(final String pn, final int segment, final byte[] dat) {
		try {
			if (segment == 0) {

				// Segment 0 must be 2 + 8 = 10 bytes. The length is checked before the CRC, so the
				// CRC and payload offsets are only applied to a frame of known size.
				if (dat.length != SEG0_LEN + 8) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + 8,
								dat.length);
					}

					return false;
				}

				// The CRC covers the whole frame except its last three bytes, so a corrupted reply
				// is rejected before parseUrtuSegment sees it.
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}

				// PREFIX_SUFFIX - 3 = 5 skips the five header bytes to reach the payload.
				final UrtuSegmentVal val = parseSeg0(dat, PREFIX_SUFFIX - 3, SEG0_LEN);
				if (val == null)
					return false;

			} else if (segment == 1) {
				if (dat.length != SEG1_LEN + 8) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + 8,
								dat.length);
					}

					return false;
				}

				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}

				final UrtuSegmentVal val = parseSeg1(dat, PREFIX_SUFFIX - 3, dat.length - SEG1_LEN);
				if (val == null)
					return false;
			} else if (segment == 2) {
				if (dat.length != SEG2_LEN + 8) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + 8,
								dat.length);
					}

					return false;
				}

				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}

				final UrtuSegmentVal val = parseSeg2(dat, PREFIX_SUFFIX - 3, SEG2_LEN);
				if (val == null)
					return false;
			} else if (segment == 3) {
				// Segment 3 has no length gate. A frame too short for 5 + 22 bytes makes
				// parseSeg3's copy throw, and the catch below turns that into false; bytes past
				// the payload are ignored.
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}

				final UrtuSegmentVal val = parseSeg3(dat, PREFIX_SUFFIX - 3, SEG3_LEN);
				if (val == null)
					return false;
			} else if (segment == 4) {
				if (dat.length != SEG4_LEN + 8) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + 8,
								dat.length);
					}

					return false;
				}

				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}

				final UrtuSegmentVal val = parseSeg4(dat, PREFIX_SUFFIX - 3, SEG4_LEN);
				if (val == null)
					return false;
			} else if (segment == 5) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}

				// The payload length comes from the frame itself (length minus 8), so parseSeg5
				// can tell a full 86-byte payload from a shortened one.
				final UrtuSegmentVal val = parseSeg5(dat, PREFIX_SUFFIX - 3, dat.length - PREFIX_SUFFIX);
				if (val == null)
					return false;
			} else if (segment == 6) {
				if (dat.length != SEG6_LEN + 8) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + 8,
								dat.length);
					}

					return false;
				}

				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}

				final UrtuSegmentVal val = parseSeg6(dat, PREFIX_SUFFIX - 3, SEG6_LEN);
				if (val == null)
					return false;
			} else if (segment == 7) {
				// Segment 7 is not length-checked; parseSeg7 always receives SEG7_LEN, so it
				// copies exactly two bytes from offset 5.
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}

				final UrtuSegmentVal val = parseSeg7(dat, PREFIX_SUFFIX - 3, SEG7_LEN);
				if (val == null)
					return false;
			} else if (segment == 8) {
				if (dat.length != SEG8_LEN + 8) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + 8,
								dat.length);
					}

					return false;
				}

				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}

				final UrtuSegmentVal val = parseSeg8(dat, PREFIX_SUFFIX - 3, SEG8_LEN);
				if (val == null)
					return false;
			} else if (segment == 9) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}

				// A 17-byte reply carries the full 9-byte payload. Any other length is treated as
				// the short form: only the byte at offset PREFIX_SUFFIX - 7 = 1 is taken, then
				// padded to nine bytes.
				if (dat.length != SEG9_LEN + PREFIX_SUFFIX) {
					final UrtuSegmentVal val = parseSeg91(dat, PREFIX_SUFFIX - 7, SEG91_LEN);
					if (val == null)
						return false;
				} else {
					final UrtuSegmentVal val = parseSeg9(dat, PREFIX_SUFFIX - 3, SEG9_LEN);
					if (val == null)
						return false;
				}
			} else if (segment == 10) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}

				// Same split as segment 9. A 17-byte reply goes to parseSeg10; anything else goes
				// to parseSeg101 with the single byte at offset 1.
				if (dat.length != SEG10_LEN + PREFIX_SUFFIX) {
					final UrtuSegmentVal val = parseSeg101(dat, PREFIX_SUFFIX - 7, SEG101_LEN);
					if (val == null)
						return false;
				} else {
					final UrtuSegmentVal val = parseSeg10(dat, PREFIX_SUFFIX - 3, SEG10_LEN);
					if (val == null)
						return false;
				}
			} else if(segment == 11) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				
				// Segments 11 to 14 accept variable lengths. The payload length is the frame
				// length minus 8, and the parser pads a shorter payload with '0' bytes up to the
				// fixed size.
				final UrtuSegmentVal val = parseSeg11(dat, PREFIX_SUFFIX - 3, dat.length - PREFIX_SUFFIX);
				if (val == null)
					return false;
				
			}else if(segment == 12) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				
				final UrtuSegmentVal val = parseSeg12(dat, PREFIX_SUFFIX - 3, dat.length - PREFIX_SUFFIX);
				if (val == null)
					return false;
			}else if(segment == 13) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				
				final UrtuSegmentVal val = parseSeg13(dat, PREFIX_SUFFIX - 3, dat.length - PREFIX_SUFFIX);
				if (val == null)
					return false;
			}else if(segment == 14) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				
				final UrtuSegmentVal val = parseSeg14(dat, PREFIX_SUFFIX - 3, dat.length - PREFIX_SUFFIX);
				if (val == null)
					return false;
			} else {
				return false;
			}

			return true;
		} catch (Exception e) {
			Log.info("this segment is :%s", segment);
			e.printStackTrace();
		}
		
		return false;
	}

	// PI 0
	private final UrtuSegmentVal parseSeg0(final byte[] dat, final int start, final int len) {
		// The length check below tests the copy, so it passes whenever the caller's len is
		// SEG0_LEN; checkFormat4Segment always passes that value.
		final byte[] buf = new byte[len];
		System.arraycopy(dat, start, buf, 0, len);

		if (buf.length != SEG0_LEN)
			return null;

		// parseUrtuSegment gets the segment index and a payload of exactly the segment's fixed
		// length.
		return parseUrtuSegment(0, buf);
	}

	// PI 1
	private final UrtuSegmentVal parseSeg1(final byte[] dat, final int start, final int len) {
		final byte[] buf = new byte[len];
		System.arraycopy(dat, start, buf, 0, len);

		// A payload shorter than SEG1_LEN is padded on the right with 0x23 bytes, unlike the '0'
		// padding of later segments. A longer payload falls through to null.
		if (buf.length == SEG1_LEN) {
			return parseUrtuSegment(1, buf);
		} else {
			int fils = SEG1_LEN - buf.length;
			if(fils>0) {
				final byte[] filler = new byte[fils];
				for (int i = 0; i < fils; i++) {
					filler[i] = 0x23;
				}
				final byte[] buffer = new byte[SEG1_LEN];
				System.arraycopy(buf, 0, buffer, 0, buf.length);
				System.arraycopy(filler, 0, buffer, buf.length, fils);

				return parseUrtuSegment(1, buffer);
			}
		}

		return null;
	}

	// PI 2
	private final UrtuSegmentVal parseSeg2(final byte[] dat, final int start, final int len) {
		if (len == SEG2_LEN) {
			final byte[] buf = new byte[len];
			System.arraycopy(dat, start, buf, 0, len);
			return parseUrtuSegment(2, buf);
		} else {
			byte[] buf = new byte[dat.length - 1];
			System.arraycopy(dat, start, buf, 0, dat.length - 1);
			int filCount = SEG2_LEN - buf.length;
			if(filCount>0) {
				final byte[] filler = new byte[filCount ];
				for (int i = 0; i < filCount ; i++) {
					filler[i] = 0x23;
				}

				final byte[] buffer = new byte[SEG2_LEN ];
				System.arraycopy(buf, 0, buffer, 0, buf.length);
				System.arraycopy(filler, 0, buffer, buf.length, filCount);
				return parseUrtuSegment(2, buffer);
			}
		}

		return null;
	}

	// PI 3
	private final UrtuSegmentVal parseSeg3(final byte[] dat, final int start, final int len) {
		// A dat shorter than 5 + 22 bytes makes this copy throw; checkFormat4Segment catches that
		// and returns false.
		final byte[] buf = new byte[len];
		System.arraycopy(dat, start, buf, 0, len);
		if (buf.length != SEG3_LEN)
			return null;

		return parseUrtuSegment(3, buf);
	}

	// PI 4
	private final UrtuSegmentVal parseSeg4(final byte[] dat, final int start, final int len) {
		final byte[] buf = new byte[len];
		System.arraycopy(dat, start, buf, 0, len);
		if (buf.length != SEG4_LEN)
			return null;

		return parseUrtuSegment(4, buf);
	}

	// PI 5
	private final UrtuSegmentVal parseSeg5(final byte[] dat, final int start, final int len) {
		final byte[] buf = new byte[len];
		System.arraycopy(dat, start, buf, 0, len);
		// A full 86-byte payload goes straight to parseUrtuSegment.
		if (buf.length == SEG5_LEN) {
			return parseUrtuSegment(5, buf);
		} else {
			// For a shorter payload, one '0' is inserted at index 58 and the next 27 bytes move up
			// by one: 58 + 1 + 27 = 86. This reads buf up to index 84, so it needs an 85-byte
			// payload; fewer bytes throw. More than 86 bytes give a negative diff and null.
			final int diff = SEG5_LEN - len;
			if(diff>0) {
				final byte[] filler = new byte[1];
				for (int i = 0; i < filler.length; i++) {
					filler[i] = 0x30; // 0
				}
				final byte[] buffer = new byte[SEG5_LEN]; // 86
				System.arraycopy(buf, 0, buffer, 0, 58);
				System.arraycopy(filler, 0, buffer, 58, 1);
				System.arraycopy(buf, 58, buffer, 59, 27);


				return parseUrtuSegment(5, buffer);
			}
		}

		return null;
	}

	// PI 6
	private final UrtuSegmentVal parseSeg6(final byte[] dat, final int start, final int len) {
		final byte[] buf = new byte[len];
		System.arraycopy(dat, start, buf, 0, len);
		// A shorter payload is padded at the end with '0' bytes up to 103; a longer one gives
		// null.
		if (buf.length == SEG6_LEN) {
			return parseUrtuSegment(6, buf);
		} else {
			final int diff = SEG6_LEN - len;
			if(diff>0) {
				final byte[] filler = new byte[diff];
				for (int i = 0; i < filler.length; i++) {
					filler[i] = 0x30;
				}

				final byte[] buffer = new byte[SEG6_LEN];
				System.arraycopy(buf, 0, buffer, 0, buf.length);
				System.arraycopy(filler, 0, buffer, buf.length, diff);
				return parseUrtuSegment(6, buffer);
			}
		}

		return null;
	}

	// PI 7
	private final UrtuSegmentVal parseSeg7(final byte[] dat, final int start, final int len) {
		final byte[] buf = new byte[len];
		System.arraycopy(dat, start, buf, 0, len);
		// Same end-padding rule as segment 6, with the 2-byte SEG7_LEN.
		if (buf.length == SEG7_LEN) {
			return parseUrtuSegment(7, buf);
		} else {
			final int diff = SEG7_LEN - len;
			if(diff>0) {
				final byte[] filler = new byte[diff];
				for (int i = 0; i < filler.length; i++) {
					filler[i] = 0x30;
				}

				final byte[] buffer = new byte[SEG7_LEN];
				System.arraycopy(buf, 0, buffer, 0, buf.length);
				System.arraycopy(filler, 0, buffer, buf.length, diff);
				return parseUrtuSegment(7, buffer);
			}
		}

		return null;
	}

	// PI 8
	private final UrtuSegmentVal parseSeg8(final byte[] dat, final int start, final int len) {
		final byte[] buf = new byte[len];
		System.arraycopy(dat, start, buf, 0, len);
		if (buf.length != SEG8_LEN)
			return null;

		return parseUrtuSegment(8, buf);
	}

	// PI 9
	private final UrtuSegmentVal parseSeg9(final byte[] dat, final int start, final int len) {
		final byte[] buf = new byte[len];
		System.arraycopy(dat, start, buf, 0, len);
		if (buf.length != SEG9_LEN)
			return null;

		return parseUrtuSegment(9, buf);
	}

	// PI 9
	private final UrtuSegmentVal parseSeg91(final byte[] dat, final int start, final int len) {
		// Pads the short payload with '0' up to SEG9_LEN. With the one-byte payload from
		// checkFormat4Segment, diff is 8, giving that byte followed by eight '0' bytes, the same
		// layout format writes for a short segment 9.
		final byte[] buf = new byte[len];
		System.arraycopy(dat, start, buf, 0, len);
		final int diff = SEG9_LEN - len;
		if (diff > 0) {
			final byte[] filler = new byte[diff];
			for (int i = 0; i < filler.length; i++) {
				filler[i] = 0x30;
			}

			final byte[] buffer = new byte[SEG9_LEN];
			System.arraycopy(buf, 0, buffer, 0, buf.length);
			System.arraycopy(filler, 0, buffer, buf.length, diff);
			return parseUrtuSegment(9, buffer);

		}
		return null;
	}

	// PI 10
	private final UrtuSegmentVal parseSeg10(final byte[] dat, final int start, final int len) {
		final byte[] buf = new byte[len];
		System.arraycopy(dat, start, buf, 0, len);
		if (buf.length != SEG10_LEN)
			return null;

		return parseUrtuSegment(10, buf);
	}

	// PI 10
	private final UrtuSegmentVal parseSeg101(final byte[] dat, final int start, final int len) {
		// Same padding as parseSeg91, up to SEG10_LEN, reported under segment index 10.
		final byte[] buf = new byte[len];
		System.arraycopy(dat, start, buf, 0, len);
		final int diff = SEG10_LEN - len;
		if (diff > 0) {
			final byte[] filler = new byte[diff];
			for (int i = 0; i < filler.length; i++) {
				filler[i] = 0x30;
			}

			final byte[] buffer = new byte[SEG10_LEN];
			System.arraycopy(buf, 0, buffer, 0, buf.length);
			System.arraycopy(filler, 0, buffer, buf.length, diff);
			return parseUrtuSegment(10, buffer);
		}

		return null;
	}
	
	private final UrtuSegmentVal parseSeg11(final byte[] dat, final int start, final int len) {
		final byte[] buf = new byte[len];
		System.arraycopy(dat, start, buf, 0, len);
		// When diff > 0 the payload is padded with '0' up to 36 bytes; for example, 30 bytes get
		// six '0' bytes. Exactly 36 skips the padding. A longer payload fails the length test
		// below and yields null, so format never sees a segment 11 longer than its slot.
		final int diff = SEG11_LEN - len;
		if (diff > 0) {
			final byte[] filler = new byte[diff];
			for (int i = 0; i < filler.length; i++) {
				filler[i] = 0x30;
			}

			final byte[] buffer = new byte[SEG11_LEN];
			System.arraycopy(buf, 0, buffer, 0, buf.length);
			System.arraycopy(filler, 0, buffer, buf.length, diff);
			return parseUrtuSegment(11, buffer);
		}
		if (buf.length != SEG11_LEN)
			return null;

		return parseUrtuSegment(11, buf);
	}
	
	private final UrtuSegmentVal parseSeg12(final byte[] dat, final int start, final int len) {
		final byte[] buf = new byte[len];
		System.arraycopy(dat, start, buf, 0, len);
		// Same padding rule with SEG12_LEN = 55; a longer payload yields null.
		final int diff = SEG12_LEN - len;
		if (diff > 0) {
			final byte[] filler = new byte[diff];
			for (int i = 0; i < filler.length; i++) {
				filler[i] = 0x30;
			}

			final byte[] buffer = new byte[SEG12_LEN];
			System.arraycopy(buf, 0, buffer, 0, buf.length);
			System.arraycopy(filler, 0, buffer, buf.length, diff);
			return parseUrtuSegment(12, buffer);
		}
		if (buf.length != SEG12_LEN)
			return null;

		return parseUrtuSegment(12, buf);
	}
	
	private final UrtuSegmentVal parseSeg13(final byte[] dat, final int start, final int len) {
		final byte[] buf = new byte[len];
		System.arraycopy(dat, start, buf, 0, len);
		// Same padding rule with SEG13_LEN = 43; a longer payload yields null.
		final int diff = SEG13_LEN - len;
		if (diff > 0) {
			final byte[] filler = new byte[diff];
			for (int i = 0; i < filler.length; i++) {
				filler[i] = 0x30;
			}

			final byte[] buffer = new byte[SEG13_LEN];
			System.arraycopy(buf, 0, buffer, 0, buf.length);
			System.arraycopy(filler, 0, buffer, buf.length, diff);
			return parseUrtuSegment(13, buffer);
		}
		if (buf.length != SEG13_LEN)
			return null;

		return parseUrtuSegment(13, buf);
	}
	
	private final UrtuSegmentVal parseSeg14(final byte[] dat, final int start, final int len) {
		// A frame shorter than PREFIX_SUFFIX makes len negative. Clamping it to 0 gives an empty
		// copy and then eight '0' bytes, instead of a NegativeArraySizeException.
		int ll = len;
		if(ll<0) {
			ll = 0;
		}
		final byte[] buf = new byte[ll];
		System.arraycopy(dat, start, buf, 0, ll);
		final int diff = SEG14_LEN - ll;
		if (diff > 0) {
			final byte[] filler = new byte[diff];
			for (int i = 0; i < filler.length; i++) {
				filler[i] = 0x30;
			}

			final byte[] buffer = new byte[SEG14_LEN];
			System.arraycopy(buf, 0, buffer, 0, buf.length);
			System.arraycopy(filler, 0, buffer, buf.length, diff);
			return parseUrtuSegment(14, buffer);
		}
		// A payload longer than eight bytes reaches this test and yields null.
		if (buf.length != SEG14_LEN)
			return null;

		return parseUrtuSegment(14, buf);
	}

	/**
	 * Concatenates the fifteen reply frames in index order into one block, taking each payload
	 * from offset 5 of dats.get(i). dats needs at least fifteen frames, and they should already
	 * have passed checkFormat4Segment. Variable-length segments are repaired with the same rules
	 * the parsers use, so every segment keeps its fixed position.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> dats) {
		// Equals the sum of the fifteen SEGn_LEN values, so the last segment ends exactly at the
		// end of the array.
		final int ncfg = 431;
		byte[] cfg = new byte[ncfg];
		// copyed is the running write offset. Each segment advances it by its fixed length even
		// when padded, which keeps the next start fixed: segment 5 starts at 63, segment 11 at 289
		// and segment 14 at 423.
		int copyed = 0;
		// 0
		System.arraycopy(dats.get(0), PREFIX_SUFFIX - 3, cfg, copyed, SEG0_LEN);
		copyed += SEG0_LEN;
		// 1
		System.arraycopy(dats.get(1), PREFIX_SUFFIX - 3, cfg, copyed, SEG1_LEN);
		copyed += SEG1_LEN;
		// 2
		System.arraycopy(dats.get(2), PREFIX_SUFFIX - 3, cfg, copyed, SEG2_LEN);
		copyed += SEG2_LEN;
		// 3
		System.arraycopy(dats.get(3), PREFIX_SUFFIX - 3, cfg, copyed, SEG3_LEN);
		copyed += SEG3_LEN;
		// 4
		System.arraycopy(dats.get(4), PREFIX_SUFFIX - 3, cfg, copyed, SEG4_LEN);
		copyed += SEG4_LEN;

		// 5
		int temhh = dats.get(5).length-PREFIX_SUFFIX;
		if (temhh == SEG5_LEN) {
			System.arraycopy(dats.get(5), PREFIX_SUFFIX - 3, cfg, copyed, SEG5_LEN);
		} else { // 前58字节后补一个'0'
			final byte[] filler = new byte[1];
			filler[0] = 0x30;

			// The tail is read from frame offset 5 + 58 = 63 for 27 bytes, so this branch, like
			// parseSeg5, assumes an 85-byte payload.
			System.arraycopy(dats.get(5), PREFIX_SUFFIX - 3, cfg, copyed, 58);
			System.arraycopy(filler, 0, cfg, copyed + 58, filler.length);
			System.arraycopy(dats.get(5), PREFIX_SUFFIX - 3 + 58, cfg, copyed + 59, 27);
		}
		copyed += SEG5_LEN;

		// 6
		System.arraycopy(dats.get(6), PREFIX_SUFFIX - 3, cfg, copyed, SEG6_LEN);
		copyed += SEG6_LEN;
		// 7
		System.arraycopy(dats.get(7), PREFIX_SUFFIX - 3, cfg, copyed, SEG7_LEN);
		copyed += SEG7_LEN;
		// 8
		System.arraycopy(dats.get(8), PREFIX_SUFFIX - 3, cfg, copyed, SEG8_LEN);
		copyed += SEG8_LEN;
		// 9

		temhh = dats.get(9).length-PREFIX_SUFFIX;
		if (temhh != SEG9_LEN) {
			final byte[] filler = new byte[PREFIX_SUFFIX];
			for (int i = 0; i < PREFIX_SUFFIX; i++) {
				filler[i] = 0x30;
			}
			System.arraycopy(dats.get(9), PREFIX_SUFFIX - 7, cfg, copyed, 1);
			System.arraycopy(filler, 0, cfg, copyed + 1, PREFIX_SUFFIX);
			copyed += SEG9_LEN;
		} else {
			System.arraycopy(dats.get(9), PREFIX_SUFFIX - 3, cfg, copyed, SEG9_LEN);
			copyed += SEG9_LEN;
		}
		// 10

		
		temhh = dats.get(10).length-PREFIX_SUFFIX;
		if (temhh != SEG10_LEN) {
			final byte[] filler = new byte[PREFIX_SUFFIX];
			for (int i = 0; i < PREFIX_SUFFIX; i++) {
				filler[i] = 0x30;
			}
			System.arraycopy(dats.get(10), PREFIX_SUFFIX - 7, cfg, copyed, 1);
			System.arraycopy(filler, 0, cfg, copyed + 1, PREFIX_SUFFIX);
			copyed += SEG10_LEN;
		} else {
			System.arraycopy(dats.get(10), PREFIX_SUFFIX - 3, cfg, copyed, SEG10_LEN);
			copyed += SEG10_LEN;
		}

		// 11
		
		temhh = dats.get(11).length-PREFIX_SUFFIX;
		if (temhh != SEG11_LEN) {
			final byte[] filler = new byte[SEG11_LEN - temhh];
			for (int i = 0; i < filler.length; i++) {
				filler[i] = 0x30;
			}
			System.arraycopy(dats.get(11), PREFIX_SUFFIX - 3, cfg, copyed, temhh);
			System.arraycopy(filler, 0, cfg, copyed + temhh, filler.length);
			copyed += SEG11_LEN;
		} else {
			System.arraycopy(dats.get(11), PREFIX_SUFFIX - 3, cfg, copyed, SEG11_LEN);
			copyed += SEG11_LEN;
		}
		
		// 12
		
		temhh = dats.get(12).length-PREFIX_SUFFIX;
		if (temhh != SEG12_LEN) {
			final byte[] filler = new byte[SEG12_LEN - (dats.get(12).length-PREFIX_SUFFIX)];
			for (int i = 0; i < SEG12_LEN - (dats.get(12).length-PREFIX_SUFFIX); i++) {
				filler[i] = 0x30;
			}
			System.arraycopy(dats.get(12), PREFIX_SUFFIX - 3, cfg, copyed, dats.get(12).length-PREFIX_SUFFIX);
			System.arraycopy(filler, 0, cfg, copyed + dats.get(12).length-PREFIX_SUFFIX, SEG12_LEN - (dats.get(12).length-PREFIX_SUFFIX));
			copyed += SEG12_LEN;
		} else {
			System.arraycopy(dats.get(12), PREFIX_SUFFIX - 3, cfg, copyed, SEG12_LEN);
			copyed += SEG12_LEN;
		}
		// 13
		
		temhh = dats.get(13).length-PREFIX_SUFFIX;
		if (temhh != SEG13_LEN) {
			final byte[] filler = new byte[SEG13_LEN - (dats.get(13).length-PREFIX_SUFFIX)];
			for (int i = 0; i < SEG13_LEN - (dats.get(13).length-PREFIX_SUFFIX); i++) {
				filler[i] = 0x30;
			}
			System.arraycopy(dats.get(13), PREFIX_SUFFIX - 3, cfg, copyed, dats.get(13).length-PREFIX_SUFFIX);
			System.arraycopy(filler, 0, cfg, copyed + dats.get(13).length-PREFIX_SUFFIX, SEG13_LEN - (dats.get(13).length-PREFIX_SUFFIX));
			copyed += SEG13_LEN;
		} else {
			System.arraycopy(dats.get(13), PREFIX_SUFFIX - 3, cfg, copyed, SEG13_LEN);
			copyed += SEG13_LEN;
		}
		
		// 14
		
		temhh = dats.get(14).length-PREFIX_SUFFIX;
		if (temhh < SEG14_LEN) {
			final byte[] filler = new byte[SEG14_LEN];
			for (int i = 0; i < filler.length; i++) {
				filler[i] = 0x30;
			}
			System.arraycopy(dats.get(14), PREFIX_SUFFIX - 3, filler, 0, Math.max(0, temhh));
			System.arraycopy(filler, 0, cfg, copyed, SEG14_LEN);
		} else {
			System.arraycopy(dats.get(14), PREFIX_SUFFIX - 3, cfg, copyed, SEG14_LEN);
		}
		// copyed is not advanced after segment 14 because it is the final slot, ending at 431.
		return cfg;
	}

	/**
	 * Accepts only 431- or 429-byte blocks. A 429-byte block is widened to 431 before
	 * DevDataUrtu0919Solar01 parses it. Null comes back for any other length, or when
	 * parseUrtuSegments reports failure.
	 */
	@Override
	public DevData parse(final byte[] dat) {
		DevDataUrtu0919Solar01 devData = null;
		// The log always prints 431 as the expected size, although a 429-byte block also passes
		// this gate.
		if (dat.length != 431 && dat.length != 429) {
			Log.info("dat.leng:%s, actural.leng:%s", dat.length, 431);
			return devData;
		}
		if(dat.length == 422) {
			byte[] nweDat = new byte[431];
			final byte[] filler = new byte[1];
			for (int i = 0; i < filler.length; i++) {
				filler[i] = 0x30;
			}
			final byte[] filler1 = new byte[]{};
			System.arraycopy(dat, 0, nweDat, 0, 121);
			System.arraycopy(filler, 0, nweDat, 121, 1);
			System.arraycopy(dat, 121, nweDat, 122, 293);
			System.arraycopy(filler1, 0, nweDat, 415, 8);
			System.arraycopy(dat, 414, nweDat, 422, 8);
			devData = new DevDataUrtu0919Solar01(this, nweDat);
			if (devData.parseUrtuSegments(nweDat)) {
				return devData;
			} else {
				return null;
			}
		}
		
		// Inserts two '0' bytes (48 is ASCII '0') at offset 322 and moves bytes 322..428 up by
		// two: 322 + 2 + 107 = 431. Offset 322 falls inside the 289..324 range that format assigns
		// to segment 11.
		if(dat.length == 429) {
			byte[] nweDat = new byte[431];
			final byte[] filler1 = new byte[]{48,48};
			System.arraycopy(dat, 0, nweDat, 0, 322);
			System.arraycopy(filler1, 0, nweDat, 322, 2);
			System.arraycopy(dat, 322, nweDat, 324, 107);
			devData = new DevDataUrtu0919Solar01(this, nweDat);
			if (devData.parseUrtuSegments(nweDat)) {
				return devData;
			} else {
				return null;
			}
		}
		
		// A 431-byte block is parsed without any repair.
		devData = new DevDataUrtu0919Solar01(this, dat);
		if (devData.parseUrtuSegments(dat)) {
			return devData;
		}

		return null;
	}
	/**
	 * Has the same length gate as parse: any block other than 431 or 429 bytes is logged and
	 * returns null before the repair branches below run.
	 */
	public DevData parse1(final byte[] dat) {
		DevDataUrtu0919Solar01 devData = null;
		if (dat.length != 431 && dat.length != 429) {
			Log.info("dat.lengDevUrtu0919Solar_07%s, actural.leng:%s", dat.length, 431);
			return devData;
		}
		if(dat.length == 420) {
			byte[] nweDat = new byte[422];
			final byte[] filler1 = new byte[]{};
			System.arraycopy(dat, 0, nweDat, 0, 322);
			System.arraycopy(filler1, 0, nweDat, 322, 2);
			System.arraycopy(dat, 322, nweDat, 324, 98);
			devData = new DevDataUrtu0919Solar01(this, nweDat);
			if (devData.parseUrtuSegments(nweDat)) {
				return devData;
			} else {
				return null;
			}
		}
		if(dat.length == 422) {
			byte[] nweDat = new byte[431];
			final byte[] filler = new byte[1];
			for (int i = 0; i < filler.length; i++) {
				filler[i] = 0x30;
			}
			final byte[] filler1 = new byte[]{};
			System.arraycopy(dat, 0, nweDat, 0, 121);
			System.arraycopy(filler, 0, nweDat, 121, 1);
			System.arraycopy(dat, 121, nweDat, 122, 293);
			System.arraycopy(filler1, 0, nweDat, 415, 8);
			System.arraycopy(dat, 414, nweDat, 422, 8);
			devData = new DevDataUrtu0919Solar01(this, nweDat);
			if (devData.parseUrtuSegments(nweDat)) {
				return devData;
			} else {
				return null;
			}
		}
		
		if(dat.length == 412) {
			byte[] nweDat = new byte[431];
			final byte[] filler = new byte[]{48,48,48,48,48,48,48,48};
			final byte[] filler1 = new byte[]{44,48};
			final byte[] filler2 = new byte[]{48};
			System.arraycopy(dat, 0, nweDat, 0, 121);
			System.arraycopy(filler2, 0, nweDat, 121, 1);
			System.arraycopy(dat, 121, nweDat, 122, 201);
			System.arraycopy(filler1, 0, nweDat, 323, 2);
			System.arraycopy(dat, 322, nweDat, 325, 90);
			System.arraycopy(new byte[] {}, 0, nweDat, 415, 8);
			System.arraycopy(filler, 0, nweDat, 423, 8);
			devData = new DevDataUrtu0919Solar01(this, nweDat);
			if (devData.parseUrtuSegments(nweDat)) {
				return devData;
			} else {
				return null;
			}
		}
		
		// Same two-byte '0' insertion at offset 322 as in parse, widening 429 bytes to 431.
		if(dat.length == 429) {
			byte[] nweDat = new byte[431];
			final byte[] filler1 = new byte[]{48,48};
			System.arraycopy(dat, 0, nweDat, 0, 322);
			System.arraycopy(filler1, 0, nweDat, 322, 2);
			System.arraycopy(dat, 322, nweDat, 324, 107);
			devData = new DevDataUrtu0919Solar01(this, nweDat);
			if (devData.parseUrtuSegments(nweDat)) {
				return devData;
			} else {
				return null;
			}
		}
		
		// A 431-byte block goes straight to parseUrtuSegments, as in parse.
		devData = new DevDataUrtu0919Solar01(this, dat);
		if (devData.parseUrtuSegments(dat)) {
			return devData;
		}

		return null;
	}
	/**
	 * Recomputes Crypto.crc16 over everything before the last three bytes, applies the same byte
	 * bump as fillCrc, and compares the result with the two stored bytes at length-3 and length-2.
	 * Both sides go through Net.byte2short, so the test is a two-byte equality whatever byte order
	 * Net uses. The terminator at the final index is not examined.
	 */
	public final boolean checkCrc(final byte[] pdu) {
		final byte[] dst = Net.short2byte(Crypto.crc16(pdu, 0, pdu.length - 3));
		for (int idx = 0; idx < dst.length; idx++) {
			// A checksum byte equal to 0x28, 0x0D or 0x0A is raised by one, so the stored CRC
			// never holds the 0x0D terminator value; for example, a computed 0x0D is stored as
			// 0x0E. Sender and receiver must bump identically or every frame fails.
			if (dst[idx] == 0x28 || dst[idx] == 0x0D || dst[idx] == 0x0A) {
				dst[idx]++;
			}
		}
		if (Net.byte2short(pdu, pdu.length - 3) == Net.byte2short(dst, 0))
			return true;

		return false;
	}

	/**
	 * Writes the bumped CRC into the two bytes just before the terminator, in place, and returns
	 * the same array. The checksum covers indexes 0 to length-4, so callers must size cmd with
	 * three trailing bytes reserved and set the 0x0D first.
	 */
	public static final byte[] fillCrc(byte[] cmd) {
		final byte[] dst = Net.short2byte(Crypto.crc16(cmd, 0, cmd.length - 3));
		for (int idx = 0; idx < dst.length; idx++) {
			if (dst[idx] == 0x28 || dst[idx] == 0x0D || dst[idx] == 0x0A)
				dst[idx]++;
		}

		System.arraycopy(dst, 0, cmd, cmd.length - 3, 2);

		return cmd;
	}

	/**
	 * Routes a setting id to the builder for its write frame and returns that frame. An unknown
	 * id, or a builder that returns null, is logged and gives null. Builders copy value bytes from
	 * dat at fixed indexes and do not read pn, da or id, so dat must be at least as long as the
	 * chosen builder reads, or an ArrayIndexOutOfBoundsException escapes this method.
	 */
	@Override
	public byte[] fieldCtrl(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] cmd = null;
		if ("bse_output_source_priority".equals(id)) { // 输出源优先级
			cmd = ctrl_bse_output_source_priority(pn, da, id, dat);
		} else if ("bse_input_voltage_range".equals(id)) { // 输入电压范围
			cmd = ctrl_bse_input_voltage_range(pn, da, id, dat);
		} else if ("gd_bse_input_voltage".equals(id)) { // 市电电压波动范围
			cmd = ctrl_gd_bse_input_voltage(pn, da, id, dat);
		} else if ("gd_bse_output_frequency".equals(id)) { // 市电频率波动范围
			cmd = ctrl_gd_bse_output_frequency(pn, da, id, dat);
		} else if ("bat_battery_type".equals(id)) { // 电池类型
			cmd = ctrl_bat_battery_type(pn, da, id, dat);
		
		} else if ("bat_battery_cut_off_voltage".equals(id)) { 
			cmd = ctrl_bat_battery_cut_off_voltage(pn, da, id, dat);
		} else if ("bat_charging_bulk_voltage".equals(id)) { // 电池整体充电电压
			cmd = ctrl_bat_charging_bulk_voltage(pn, da, id, dat);
		} else if ("bat_charging_float_voltage".equals(id)) { // 充电浮华电压
			cmd = ctrl_bat_charging_float_voltage(pn, da, id, dat);
		} else if ("bat_max_charging_current".equals(id)) { 
			cmd = ctrl_bat_max_charging_current(pn, da, id, dat);
		} else if ("bat_ac_charging_current".equals(id)) { // AC充电电流
			cmd = ctrl_bat_ac_charging_current(pn, da, id, dat);
		} else if ("bat_charging_source".equals(id)) { // 充电优先级
			cmd = ctrl_bat_charging_source(pn, da, id, dat);
		} else if ("bat_ac_output_mode".equals(id)) { // ac输出源优先级
			cmd = ctrl_bat_ac_output_mode(pn, da, id, dat);
		} else if ("bat_battery_charging_voltage".equals(id)) { // 经充电回电压
			cmd = ctrl_bat_battery_charging_voltage(pn, da, id, dat);
		} else if ("bat_battery_dischargevoltage".equals(id)) { // 电池放电终止电压
			cmd = ctrl_bat_battery_dischargevoltage(pn, da, id, dat);
		} else if ("".equals(id)) {// 蜂鸣器开关
			cmd = ctrl_std_buzzer_ctrl_a(pn, da, id, dat);
		} else if ("std_overload_restart_ctrl_d".equals(id)) {// 过载自动重启
			cmd = ctrl_std_overload_restart_ctrl_d(pn, da, id, dat);
		} else if ("std_temperature_restart_ctrl_e".equals(id)) {// 温度过高自动重启
			cmd = ctrl_std_temperature_restart_ctrl_e(pn, da, id, dat);
		} else if ("std_backlight_function_ctrl_f".equals(id)) {//连续屏保功能
			cmd = ctrl_std_backlight_function_ctrl_f(pn, da, id, dat);
		} else if ("std_primary_source_alarm_ctrl_g".equals(id)) {//主电源警报
			cmd = ctrl_std_primary_source_alarm_ctrl_g(pn, da, id, dat);
		} else if ("std_fault_code_record_ctrl_h".equals(id)) {//故障代码记录
			cmd = ctrl_std_fault_code_record_ctrl_h(pn, da, id, dat);
		} else if ("std_overload_bypass_ctrl_b".equals(id)) {//过载旁路
			cmd = ctrl_std_overload_bypass_ctrl_b(pn, da, id, dat);
		} else if ("std_lcd_return_to_default_display_ctrl_c".equals(id)) {//返回lcd的默认显示
			cmd = ctrl_std_lcd_return_to_default_display_ctrl_c(pn, da, id, dat);
		} else if ("std_supply_power_to_the_load_ctrl_n".equals(id)) {//对负载供电
			cmd = ctrl_std_supply_power_to_the_load_ctrl_n(pn, da, id, dat);
		} else if ("std_machine_type_ctrl_i".equals(id)) {//机器类型
			cmd = ctrl_std_machine_type_ctrl_i(pn, da, id, dat);
		} else if ("cts_power_priority".equals(id)) {//power_priority
			cmd = ctrl_std_power_priority(pn, da, id, dat);
		} else if ("cts_reset_pv_energy_storage".equals(id)) {//重置光伏储能总用电能量
			cmd = ctrl_std_reset_pv_energy_storage(pn, da, id, dat);
		} else if ("cts_start_time_for_enable_ac_charger_working".equals(id)) {//启用AC充电器工作的开始时间
			cmd = ctrl_cts_start_time_for_enable_ac_charger_working(pn, da, id, dat);
		} else if ("cts_endin_time_for_enable_ac_charger_working".equals(id)) {//启用交流充电器工作的结束时间
			cmd = ctrl_cts_endin_time_for_enable_ac_charger_working(pn, da, id, dat);
		} else if ("cts_scheduled_time_for_ac_output_on".equals(id)) {//交流输出开启出的计划时间
			cmd = ctrl_cts_scheduled_time_for_ac_output_on(pn, da, id, dat);
		} else if ("cts_scheduled_time_for_ac_output_off".equals(id)) {//交流输出程序的时间
			cmd = ctrl_cts_scheduled_time_for_ac_output_off(pn, da, id, dat);
		} else if ("cts_set_date_time".equals(id)) {//时间设置
			cmd = ctrl_cts_set_date_time(pn, da, id, dat);
		} else if ("cts_regulations_state".equals(id)) {//安规认证设置
			cmd = ctrl_cts_regulations_state(pn, da, id, dat);
		}else if("sys_set_default".equals(id)){ // 恢复出厂设置
			cmd = ctrl_sys_set_default(pn, da, id, dat);
		} else {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, da, id,
						Net.byte2HexStrSpace(dat));

			return null;
		}

		// A builder that returns null is reported exactly like an unknown id.
		if (cmd == null) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, da, id,
						Net.byte2HexStrSpace(dat));

			return null;
		}
		
		// The debug line logs the caller's dat, not the built frame.
		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, da, id, Net.byte2HexStrSpace(dat));

		return cmd;
	}

	/**
	 * Two value bytes, dat[0] and dat[1], follow the two command letters: 2 + 2 + 3 = 7 after the
	 * header, digits 007, 12 bytes in all.
	 */
	private byte[] ctrl_cts_regulations_state(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] cmd = new byte[8 + 4];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x37;
		cmd[5] = 0x52;
		cmd[6] = 0x53;
		cmd[7] = dat[0];
		cmd[8] = dat[1];

		cmd[11] = 0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * Twelve value bytes dat[0..11] follow three command letters, giving 3 + 12 + 3 = 18 after the
	 * header (digits 018) and a 23-byte frame.
	 */
	private byte[] ctrl_cts_set_date_time(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] cmd = new byte[8 + 15];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x31;
		cmd[4] = 0x38;    
		cmd[5] = 0x44;
		cmd[6] = 0x41;
		cmd[7] = 0x54;
		cmd[8] = dat[0];
		cmd[9] = dat[1];
		cmd[10] = dat[2];
		cmd[11] = dat[3];
		cmd[12] = dat[4];
		cmd[13] = dat[5];
		cmd[14] = dat[6];
		cmd[15] = dat[7];
		cmd[16] = dat[8];
		cmd[17] = dat[9];
		cmd[18] = dat[10];
		cmd[19] = dat[11];


		cmd[22] = 0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * Same bytes as ctrl_cts_scheduled_time_for_ac_output_on, so the two ids differ only by the
	 * values in dat.
	 */
	private byte[] ctrl_cts_scheduled_time_for_ac_output_off(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] cmd = new byte[8 + 13];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x31;
		cmd[4] = 0x36;    
		cmd[5] = 0x41;
		cmd[6] = 0x43;
		cmd[7] = 0x4C;
		cmd[8] = 0x54;
		cmd[9] = dat[0];
		cmd[10] = dat[1];
		cmd[11] = dat[2];
		cmd[12] = dat[3];
		cmd[13] = 0X2C;
		cmd[14] = dat[4];
		cmd[15] = dat[5];
		cmd[16] = dat[6];
		cmd[17] = dat[7];

		cmd[20] = 0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * Four command bytes, dat[0..3], a 0x2C comma, then dat[4..7]: 4 + 4 + 1 + 4 + 3 = 16 after
	 * the header, digits 016, a 21-byte frame.
	 */
	private byte[] ctrl_cts_scheduled_time_for_ac_output_on(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] cmd = new byte[8 + 13];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x31;
		cmd[4] = 0x36;    
		cmd[5] = 0x41;
		cmd[6] = 0x43;
		cmd[7] = 0x4C;
		cmd[8] = 0x54;
		cmd[9] = dat[0];
		cmd[10] = dat[1];
		cmd[11] = dat[2];
		cmd[12] = dat[3];
		cmd[13] = 0X2C;
		cmd[14] = dat[4];
		cmd[15] = dat[5];
		cmd[16] = dat[6];
		cmd[17] = dat[7];

		cmd[20] = 0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * Same frame as ctrl_cts_start_time_for_enable_ac_charger_working; only dat distinguishes the
	 * two ids.
	 */
	private byte[] ctrl_cts_endin_time_for_enable_ac_charger_working(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] cmd = new byte[8 + 13];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x31;
		cmd[4] = 0x36;    
		cmd[5] = 0x41;
		cmd[6] = 0x43;
		cmd[7] = 0x43;
		cmd[8] = 0x54;
		cmd[9] = dat[0];
		cmd[10] = dat[1];
		cmd[11] = dat[2];
		cmd[12] = dat[3];
		cmd[13] = 0X2C;
		cmd[14] = dat[4];
		cmd[15] = dat[5];
		cmd[16] = dat[6];
		cmd[17] = dat[7];

		cmd[20] = 0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * Same 21-byte two-value layout as the scheduled-time frames. The four command bytes match the
	 * tenth query in datFetchCmds, but the type byte is 0x53 instead of 'P'.
	 */
	private byte[] ctrl_cts_start_time_for_enable_ac_charger_working(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] cmd = new byte[8 + 13];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x31;
		cmd[4] = 0x36;    
		cmd[5] = 0x41;
		cmd[6] = 0x43;
		cmd[7] = 0x43;
		cmd[8] = 0x54;
		cmd[9] = dat[0];
		cmd[10] = dat[1];
		cmd[11] = dat[2];
		cmd[12] = dat[3];
		cmd[13] = 0X2C;
		cmd[14] = dat[4];
		cmd[15] = dat[5];
		cmd[16] = dat[6];
		cmd[17] = dat[7];

		cmd[20] = 0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * Carries no value and does not read dat: three fixed command bytes, the CRC and the
	 * terminator, digits 006.
	 */
	private byte[] ctrl_std_reset_pv_energy_storage(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] cmd = new byte[8 + 3];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x36;    
		cmd[5] = 0x43;
		cmd[6] = 0x4C;
		cmd[7] = 0x45;

		cmd[10] = 0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * One value byte dat[0] after three command letters; 12 bytes, digits 007.
	 */
	private byte[] ctrl_std_power_priority(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] cmd = new byte[8 + 4];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x37;    
		cmd[5] = 0x50;
		cmd[6] = 0x53;
		cmd[7] = 0x50;
		cmd[8] = dat[0];

		cmd[11] = 0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * One of a family of 11-byte frames that place dat[0] at index 6 between the fixed byte 0x50
	 * and a final letter. Across the family that final byte runs 0x41 to 0x49 (buzzer, overload
	 * bypass, LCD return, overload restart, temperature restart, backlight, primary source alarm,
	 * fault code record, machine type), and it alone tells the settings apart.
	 */
	private byte[] ctrl_std_machine_type_ctrl_i(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] cmd = new byte[8 + 3];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x36;    
		cmd[5] = 0x50;
		cmd[6] = dat[0];
		cmd[7] = 0x49;

		cmd[10] = 0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * Three command letters then dat[0], 12 bytes; read_std_supply_power_to_the_load_ctrl_n
	 * queries the same setting with a different command.
	 */
	private byte[] ctrl_std_supply_power_to_the_load_ctrl_n(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] cmd = new byte[8 + 4];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x37;    
		cmd[5] = 0x4C;
		cmd[6] = 0x4F;
		cmd[7] = 0x4E;
		cmd[8] = dat[0];

		cmd[11] = 0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * Member of the dat[0] flag family; the final byte 0x43 selects this setting.
	 */
	private byte[] ctrl_std_lcd_return_to_default_display_ctrl_c(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] cmd = new byte[8 + 3];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x36;    
		cmd[5] = 0x50;
		cmd[6] = dat[0];
		cmd[7] = 0x43;

		cmd[10] = 0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * Member of the dat[0] flag family; the final byte 0x42 selects this setting.
	 */
	private byte[] ctrl_std_overload_bypass_ctrl_b(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] cmd = new byte[8 + 3];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x36;    
		cmd[5] = 0x50;
		cmd[6] = dat[0];
		cmd[7] = 0x42;

		cmd[10] = 0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * Member of the dat[0] flag family; the final byte 0x48 selects this setting.
	 */
	private byte[] ctrl_std_fault_code_record_ctrl_h(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] cmd = new byte[8 + 3];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x36;    
		cmd[5] = 0x50;
		cmd[6] = dat[0];
		cmd[7] = 0x48;

		cmd[10] = 0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * Member of the dat[0] flag family; the final byte 0x47 selects this setting.
	 */
	private byte[] ctrl_std_primary_source_alarm_ctrl_g(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] cmd = new byte[8 + 3];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x36;    
		cmd[5] = 0x50;
		cmd[6] = dat[0];
		cmd[7] = 0x47;

		cmd[10] = 0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * Member of the dat[0] flag family; the final byte 0x46 selects this setting.
	 */
	private byte[] ctrl_std_backlight_function_ctrl_f(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] cmd = new byte[8 + 3];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x36;    
		cmd[5] = 0x50;
		cmd[6] = dat[0];
		cmd[7] = 0x46;

		cmd[10] = 0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * Member of the dat[0] flag family; the final byte 0x45 selects this setting.
	 */
	private byte[] ctrl_std_temperature_restart_ctrl_e(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] cmd = new byte[8 + 3];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x36;    
		cmd[5] = 0x50;
		cmd[6] = dat[0];
		cmd[7] = 0x45;

		cmd[10] = 0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * Member of the dat[0] flag family; the final byte 0x44 selects this setting.
	 */
	private byte[] ctrl_std_overload_restart_ctrl_d(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] cmd = new byte[8 + 3];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x36;    
		cmd[5] = 0x50;
		cmd[6] = dat[0];
		cmd[7] = 0x44;

		cmd[10] = 0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * dat[0] and dat[1] are separated by a comma after four command bytes: 4 + 1 + 1 + 1 + 3 = 10
	 * after the header, digits 010, a 15-byte frame.
	 */
	private byte[] ctrl_bat_ac_output_mode(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] data = new byte[8 + 3 + 4];
		data[0] = 0x5e;
		data[1] = 0x53;
		data[2] = 0x30;
		data[3] = 0x31;
		data[4] = 0x30;    
		data[5] = 0x50;
		data[6] = 0x4F;
		data[7] = 0x50;
		data[8] = 0x4D;
		data[9] = dat[0];
		data[10] = 0X2C;

		data[11] = dat[1];

		data[14] = 0x0D;

		data = fillCrc(data);
		return data;
	}

	/**
	 * One value byte dat[0] after three command letters; 12-byte frame with digits 007.
	 */
	private byte[] ctrl_bse_input_voltage_range(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] cmd = new byte[8 + 4];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x37;    
		cmd[5] = 0x50;
		cmd[6] = 0x47;
		cmd[7] = 0x52;

		cmd[8] = dat[0];

		cmd[11] = 0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * Member of the dat[0] flag family with final byte 0x41; fieldCtrl reaches it through the
	 * empty id.
	 */
	private byte[] ctrl_std_buzzer_ctrl_a(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] cmd = new byte[8 + 3];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x36;    
		cmd[5] = 0x50;
		cmd[6] = dat[0];
		cmd[7] = 0x41;

		cmd[10] = 0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Takes no value and does not read dat. Indexes 7 and 8 are left for fillCrc.
	 */
	private final byte[] ctrl_sys_set_default(final String pn, final byte da, final String id, final byte[] dat) {
		// ^S005PF<cr>
		byte[] cmd = new byte[8 + 2];
		cmd[0] = 0x5e; // ^
		cmd[1] = 'S';
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x35;
		cmd[5] = 'P';
		cmd[6] = 'F';
		cmd[9] = 0x0D; // \r
		
		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * Two three-byte values, dat[0..2] and dat[3..5], separated by a comma after four command
	 * bytes: 4 + 3 + 1 + 3 + 3 = 14 after the header, digits 014.
	 * ctrl_bat_battery_charging_voltage emits the same command bytes, so the two ids differ only
	 * by dat.
	 */
	private byte[] ctrl_bat_battery_dischargevoltage(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] data = new byte[8 + 6 + 5];
		data[0] = 0x5e;
		data[1] = 0x53;
		data[2] = 0x30;
		data[3] = 0x31;
		data[4] = 0x34;    
		data[5] = 0x42;
		data[6] = 0x55;
		data[7] = 0x43;
		data[8] = 0x44;
		data[9] = dat[0];
		data[10] = dat[1];
		data[11] = dat[2];
		data[12] = 0X2C;

		data[13] = dat[3];
		data[14] = dat[4];
		data[15] = dat[5];

		data[18] = 0x0D;

		data = fillCrc(data);
		return data;
	}

	/**
	 * Same 19-byte layout and command bytes as ctrl_bat_battery_dischargevoltage.
	 */
	private byte[] ctrl_bat_battery_charging_voltage(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] data = new byte[8 + 6 + 5];
		data[0] = 0x5e;
		data[1] = 0x53;
		data[2] = 0x30;
		data[3] = 0x31;
		data[4] = 0x34;    
		data[5] = 0x42;
		data[6] = 0x55;
		data[7] = 0x43;
		data[8] = 0x44;
		data[9] = dat[0];
		data[10] = dat[1];
		data[11] = dat[2];
		data[12] = 0X2C;

		data[13] = dat[3];
		data[14] = dat[4];
		data[15] = dat[5];

		data[18] = 0x0D;

		data = fillCrc(data);
		return data;
	}

	/**
	 * A fixed 0x30 and a comma come before the single value byte dat[0]: 3 + 1 + 1 + 1 + 3 = 9
	 * after the header, digits 009.
	 */
	private byte[] ctrl_bat_charging_source(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] data = new byte[8 + 5 + 1];
		data[0] = 0x5e;
		data[1] = 0x53;
		data[2] = 0x30;
		data[3] = 0x30;
		data[4] = 0x39;    
		data[5] = 0x50;
		data[6] = 0x43;
		data[7] = 0x50;
		data[8] = 0x30;
		data[9] = 0x2C;
		data[10] = dat[0];

		data[13] = 0x0D;

		data = fillCrc(data);
		return data;
	}

	/**
	 * Seven fixed bytes (six command bytes and 0x30), a comma and three value bytes dat[0..2]: 7 +
	 * 1 + 3 + 3 = 14 after the header, digits 014.
	 */
	private byte[] ctrl_bat_ac_charging_current(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] data = new byte[8 + 6 + 5];
		data[0] = 0x5e;
		data[1] = 0x53;
		data[2] = 0x30;
		data[3] = 0x31;
		data[4] = 0x34;    
		data[5] = 0x4D; //4D
		data[6] = 0x55; //55
		data[7] = 0x43;
		data[8] = 0x48;
		data[9] = 0x47;
		data[10] = 0x43;
		data[11] = 0x30;
		data[12] = 0X2C;

		data[13] = dat[0];
		data[14] = dat[1];
		data[15] = dat[2];

		data[18] = 0x0D;

		data = fillCrc(data);
		return data;
	}

	/**
	 * Six fixed bytes, a comma and dat[0..2]: 6 + 1 + 3 + 3 = 13 after the header, digits 013, an
	 * 18-byte frame.
	 */
	private byte[] ctrl_bat_max_charging_current(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] data = new byte[8 + 6 + 4];
		data[0] = 0x5e;
		data[1] = 0x53;
		data[2] = 0x30;
		data[3] = 0x31;
		data[4] = 0x33;    
		data[5] = 0x4D; //4D
		data[6] = 0x43;
		data[7] = 0x48;
		data[8] = 0x47;
		data[9] = 0x43;
		data[10] = 0x30;
		data[11] = 0X2C;

		data[12] = dat[0];
		data[13] = dat[1];
		data[14] = dat[2];

		data[17] = 0x0D;

		data = fillCrc(data);
		return data;
	}

	/**
	 * Five command bytes, dat[0..2], a comma, dat[3..5]: 5 + 3 + 1 + 3 + 3 = 15 after the header,
	 * digits 015. ctrl_bat_charging_bulk_voltage builds identical command bytes.
	 */
	private byte[] ctrl_bat_charging_float_voltage(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] data = new byte[8 + 6 + 6];
		data[0] = 0x5e;
		data[1] = 0x53;
		data[2] = 0x30;
		data[3] = 0x31;
		data[4] = 0x35;    
		data[5] = 0x4D; //4D
		data[6] = 0x43;
		data[7] = 0x48;
		data[8] = 0x47;
		data[9] = 0x56;
		data[10] = dat[0];
		data[11] = dat[1];
		data[12] = dat[2];
		data[13] = 0X2C;

		data[14] = dat[3];
		data[15] = dat[4];
		data[16] = dat[5];

		data[19] = 0x0D;

		data = fillCrc(data);
		return data;
	}

	/**
	 * Same 20-byte layout and command bytes as ctrl_bat_charging_float_voltage; only dat differs.
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] data = new byte[8 + 6 + 6];
		data[0] = 0x5e;
		data[1] = 0x53;
		data[2] = 0x30;
		data[3] = 0x31;
		data[4] = 0x35;    
		data[5] = 0x4D; //4D
		data[6] = 0x43;
		data[7] = 0x48;
		data[8] = 0x47;
		data[9] = 0x56;
		data[10] = dat[0];
		data[11] = dat[1];
		data[12] = dat[2];
		data[13] = 0X2C;

		data[14] = dat[3];
		data[15] = dat[4];
		data[16] = dat[5];

		data[19] = 0x0D;

		data = fillCrc(data);
		return data;
	}

	/**
	 * Three value bytes dat[0..2] follow four command bytes with no separator: 4 + 3 + 3 = 10
	 * after the header, digits 010.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] data = new byte[8 + 7];
		data[0] = 0x5e;
		data[1] = 0x53;
		data[2] = 0x30;
		data[3] = 0x31;
		data[4] = 0x30;    
		data[5] = 0x50;
		data[6] = 0x53;
		data[7] = 0x44;
		data[8] = 0x56;
		data[9] = dat[0];

		data[10] = dat[1];
		data[11] = dat[2];

		data[14] = 0x0D;

		data = fillCrc(data);
		return data;
	}

	/**
	 * One value byte dat[0] after three command letters, 12 bytes, digits 007.
	 */
	private byte[] ctrl_bat_battery_type(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] data = new byte[8 + 4];
		data[0] = 0x5e;
		data[1] = 0x53;
		data[2] = 0x30;
		data[3] = 0x30;
		data[4] = 0x37;    
		data[5] = 0x50;
		data[6] = 0x42;
		data[7] = 0x54;
		data[8] = dat[0];

		data[11] = 0x0D;

		data = fillCrc(data);
		return data;
	}

	/**
	 * A single command byte then two value bytes dat[0] and dat[1]: 1 + 2 + 3 = 6 after the
	 * header, an 11-byte frame.
	 */
	private byte[] ctrl_gd_bse_output_frequency(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] data = new byte[8 + 3];
		data[0] = 0x5e;
		data[1] = 0x53;
		data[2] = 0x30;
		data[3] = 0x30;
		data[4] = 0x36;    
		data[5] = 0x46;
		data[6] = dat[0];
		data[7] = dat[1];

		data[10] = 0x0D;

		data = fillCrc(data);
		return data;
	}

	/**
	 * A single command byte then four value bytes dat[0..3]: 1 + 4 + 3 = 8 after the header,
	 * digits 008, a 13-byte frame.
	 */
	private byte[] ctrl_gd_bse_input_voltage(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] data = new byte[8 + 5];
		data[0] = 0x5e;
		data[1] = 0x53;
		data[2] = 0x30;
		data[3] = 0x30;
		data[4] = 0x38;    
		data[5] = 0x56;
		data[6] = dat[0];
		data[7] = dat[1];
		data[8] = dat[2];
		data[9] = dat[3];

		data[12] = 0x0D;

		data = fillCrc(data);
		return data;
	}

	/**
	 * One value byte dat[0] after three command letters, 12 bytes, digits 007.
	 */
	private byte[] ctrl_bse_output_source_priority(final String pn, final byte da, final String id, final byte[] dat) {
		byte[] cmd = new byte[8 + 4];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x37;    
		cmd[5] = 0x50;
		cmd[6] = 0x4F;
		cmd[7] = 0x50;
		cmd[8] = dat[0];

		cmd[11] = 0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}
	/**
	 * Routes a setting id to a read-frame builder. It uses the same id names as fieldCtrl, except
	 * that cts_reset_pv_energy_storage and sys_set_default have no entry here and land in the
	 * unsupported branch. Unknown ids and null builder results are logged and give null.
	 */
	@Override
	public byte[] ctrlRead(final String pn, final byte da, final String id) {
		byte[] cmd = null;
		if ("bse_output_source_priority".equals(id)) { // 输出源优先级
			cmd = read_bse_output_source_priority(pn, da, id);
		} else if ("bse_input_voltage_range".equals(id)) { // 输入电压范围
			cmd = read_bse_input_voltage_range(pn, da, id);
		} else if ("gd_bse_input_voltage".equals(id)) { // 市电电压波动范围
			cmd = read_gd_bse_input_voltage(pn, da, id);
		} else if ("gd_bse_output_frequency".equals(id)) { // 市电频率波动范围
			cmd = read_gd_bse_output_frequency(pn, da, id);
		} else if ("bat_battery_type".equals(id)) { // 电池类型
			cmd = read_bat_battery_type(pn, da, id);
		
		} else if ("bat_battery_cut_off_voltage".equals(id)) { 
			cmd = read_bat_battery_cut_off_voltage(pn, da, id);
		} else if ("bat_charging_bulk_voltage".equals(id)) { // 电池整体充电电压
			cmd = read_bat_charging_bulk_voltage(pn, da, id);
		} else if ("bat_charging_float_voltage".equals(id)) { // 充电浮华电压
			cmd = read_bat_charging_float_voltage(pn, da, id);
		} else if ("bat_max_charging_current".equals(id)) { 
			cmd = read_bat_max_charging_current(pn, da, id);
		} else if ("bat_ac_charging_current".equals(id)) { // AC充电电流
			cmd = read_bat_ac_charging_current(pn, da, id);
		} else if ("bat_charging_source".equals(id)) { // 充电优先级
			cmd = read_bat_charging_source(pn, da, id);
		} else if ("bat_ac_output_mode".equals(id)) { // ac输出源优先级
			cmd = read_bat_ac_output_mode(pn, da, id);
		} else if ("bat_battery_charging_voltage".equals(id)) { // 经充电回电压
			cmd = read_bat_battery_charging_voltage(pn, da, id);
		} else if ("bat_battery_dischargevoltage".equals(id)) { // 电池放电终止电压
			cmd = read_bat_battery_dischargevoltage(pn, da, id);
		} else if ("".equals(id)) {// 蜂鸣器开关
			cmd = read_std_buzzer_ctrl_a(pn, da, id);
		} else if ("std_overload_restart_ctrl_d".equals(id)) {// 过载自动重启
			cmd = read_std_overload_restart_ctrl_d(pn, da, id);
		} else if ("std_temperature_restart_ctrl_e".equals(id)) {// 温度过高自动重启
			cmd = read_std_temperature_restart_ctrl_e(pn, da, id);
		} else if ("std_backlight_function_ctrl_f".equals(id)) {//连续屏保功能
			cmd = read_std_backlight_function_ctrl_f(pn, da, id);
		} else if ("std_primary_source_alarm_ctrl_g".equals(id)) {//主电源警报
			cmd = read_std_primary_source_alarm_ctrl_g(pn, da, id);
		} else if ("std_fault_code_record_ctrl_h".equals(id)) {//故障代码记录
			cmd = read_std_fault_code_record_ctrl_h(pn, da, id);
		} else if ("std_overload_bypass_ctrl_b".equals(id)) {//过载旁路
			cmd = read_std_overload_bypass_ctrl_b(pn, da, id);
		} else if ("std_lcd_return_to_default_display_ctrl_c".equals(id)) {//返回lcd的默认显示
			cmd = read_std_lcd_return_to_default_display_ctrl_c(pn, da, id);
		} else if ("std_supply_power_to_the_load_ctrl_n".equals(id)) {//对负载供电
			cmd = read_std_supply_power_to_the_load_ctrl_n(pn, da, id);
		} else if ("std_machine_type_ctrl_i".equals(id)) {//机器类型
			cmd = read_std_machine_type_ctrl_i(pn, da, id);
		} else if ("cts_power_priority".equals(id)) {//power_priority
			cmd = read_std_power_priority(pn, da, id);
		} else if ("cts_start_time_for_enable_ac_charger_working".equals(id)) {//启用AC充电器工作的开始时间
			cmd = read_cts_start_time_for_enable_ac_charger_working(pn, da, id);
		} else if ("cts_endin_time_for_enable_ac_charger_working".equals(id)) {//启用交流充电器工作的结束时间
			cmd = read_cts_endin_time_for_enable_ac_charger_working(pn, da, id);
		} else if ("cts_scheduled_time_for_ac_output_on".equals(id)) {//交流输出开启出的计划时间
			cmd = read_cts_scheduled_time_for_ac_output_on(pn, da, id);
		} else if ("cts_scheduled_time_for_ac_output_off".equals(id)) {//交流输出程序的时间
			cmd = read_cts_scheduled_time_for_ac_output_off(pn, da, id);
		} else if ("cts_set_date_time".equals(id)) {//时间设置
			cmd = read_cts_set_date_time(pn, da, id);
		}else if ("cts_regulations_state".equals(id)) {//安规认证设置
			cmd = read_cts_regulations_state(pn, da, id);
		} else {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, da, id);

			return null;
		}

		// A builder that returns null is reported the same way as an unknown id.
		if (cmd == null) {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, da, id);

			return null;
		}
		
		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, da, id);

		return cmd;
	}
	private byte[] read_cts_regulations_state(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	/**
	 * Produces the same bytes as the second query in datFetchCmds: one command letter, digits 004,
	 * a 9-byte frame.
	 */
	private byte[] read_cts_set_date_time(final String pn, final byte da, final String id) {
		byte[] data = new byte[8 + 1];
		data[0] = 0x5e;
		data[1] = 0x50;
		data[2] = 0x30;
		data[3] = 0x30;
		data[4] = 0x34;    
		data[5] = 0x54;
		
		data[8] = 0x0D;

		data = fillCrc(data);
		return data;
	}

	/**
	 * Same command bytes as the eleventh query in datFetchCmds;
	 * read_cts_scheduled_time_for_ac_output_on builds an identical frame.
	 */
	private byte[] read_cts_scheduled_time_for_ac_output_off(final String pn, final byte da, final String id) {
		byte[] data = new byte[8 + 4];
		data[0] = 0x5e;
		data[1] = 0x50;
		data[2] = 0x30;
		data[3] = 0x30;
		data[4] = 0x37;    
		data[5] = 0x41;
		data[6] = 0x43;
		data[7] = 0x4C;
		data[8] = 0x54;
		
		data[11] = 0x0D;

		data = fillCrc(data);
		return data;
	}

	/**
	 * Identical frame to read_cts_scheduled_time_for_ac_output_off.
	 */
	private byte[] read_cts_scheduled_time_for_ac_output_on(final String pn, final byte da, final String id) {
		byte[] data = new byte[8 + 4];
		data[0] = 0x5e;
		data[1] = 0x50;
		data[2] = 0x30;
		data[3] = 0x30;
		data[4] = 0x37;    
		data[5] = 0x41;
		data[6] = 0x43;
		data[7] = 0x4C;
		data[8] = 0x54;
		
		data[11] = 0x0D;

		data = fillCrc(data);
		return data;
	}

	/**
	 * Same frame as the tenth query in datFetchCmds, also produced by
	 * read_cts_start_time_for_enable_ac_charger_working.
	 */
	private byte[] read_cts_endin_time_for_enable_ac_charger_working(final String pn, final byte da, final String id) {
		byte[] data = new byte[8 + 4];
		data[0] = 0x5e;
		data[1] = 0x50;
		data[2] = 0x30;
		data[3] = 0x30;
		data[4] = 0x37;    
		data[5] = 0x41;
		data[6] = 0x43;
		data[7] = 0x43;
		data[8] = 0x54;
		
		data[11] = 0x0D;

		data = fillCrc(data);
		return data;
	}

	/**
	 * Identical to read_cts_endin_time_for_enable_ac_charger_working: four command letters, digits
	 * 007, 12 bytes.
	 */
	private byte[] read_cts_start_time_for_enable_ac_charger_working(final String pn, final byte da, final String id) {
		byte[] data = new byte[8 + 4];
		data[0] = 0x5e;
		data[1] = 0x50;
		data[2] = 0x30;
		data[3] = 0x30;
		data[4] = 0x37;    
		data[5] = 0x41;
		data[6] = 0x43;
		data[7] = 0x43;
		data[8] = 0x54;
		
		data[11] = 0x0D;

		data = fillCrc(data);
		return data;
	}

	private byte[] read_std_power_priority(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	/**
	 * Same 12-byte frame as the sixth query in datFetchCmds.
	 */
	private byte[] read_std_machine_type_ctrl_i(final String pn, final byte da, final String id) {
		byte[] data = new byte[8 + 4];
		data[0] = 0x5e;
		data[1] = 0x50;
		data[2] = 0x30;
		data[3] = 0x30;
		data[4] = 0x37;    
		data[5] = 0x50;
		data[6] = 0x49;
		data[7] = 0x52;
		data[8] = 0x49;
		
		data[11] = 0x0D;

		data = fillCrc(data);
		return data;
	}

	/**
	 * Same frame as the seventh query in datFetchCmds: two command letters, digits 005, 10 bytes.
	 */
	private byte[] read_std_supply_power_to_the_load_ctrl_n(final String pn, final byte da, final String id) {
		byte[] data = new byte[8 + 2];
		data[0] = 0x5e;
		data[1] = 0x50;
		data[2] = 0x30;
		data[3] = 0x30;
		data[4] = 0x35;    
		data[5] = 0x47;
		data[6] = 0x53;
		
		data[9] = 0x0D;

		data = fillCrc(data);
		return data;
	}

	private byte[] read_std_lcd_return_to_default_display_ctrl_c(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	private byte[] read_std_overload_bypass_ctrl_b(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	private byte[] read_std_fault_code_record_ctrl_h(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	private byte[] read_std_primary_source_alarm_ctrl_g(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	private byte[] read_std_backlight_function_ctrl_f(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	private byte[] read_std_temperature_restart_ctrl_e(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	private byte[] read_std_overload_restart_ctrl_d(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	private byte[] read_bat_ac_output_mode(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	private byte[] read_bse_input_voltage_range(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	private byte[] read_gd_bse_output_frequency(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	private byte[] read_gd_bse_input_voltage(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	private byte[] read_bse_output_source_priority(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	private byte[] read_bat_battery_type(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	private byte[] read_bat_battery_cut_off_voltage(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	private byte[] read_bat_charging_bulk_voltage(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	private byte[] read_bat_charging_float_voltage(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	private byte[] read_bat_max_charging_current(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	private byte[] read_bat_ac_charging_current(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	private byte[] read_bat_charging_source(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	private byte[] read_bat_battery_charging_voltage(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	private byte[] read_bat_battery_dischargevoltage(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}

	private byte[] read_std_buzzer_ctrl_a(final String pn, final byte da, final String id) {
		byte[] data = new byte[0];
		
		data = fillCrc(data);
		return data;
	}
}
