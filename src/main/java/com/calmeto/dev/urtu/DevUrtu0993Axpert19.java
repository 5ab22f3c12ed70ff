/*
 * Builds the query frames for one device type, checks and decodes the device's replies, and builds
 * frames that write or read single settings. Every frame is command bytes, then two CRC bytes
 * written by fillCrc, then CHAR_SEG. datFetchCmds returns the polling list and checkFormat4Segment
 * checks one reply by its segment index. format joins the replies into one buffer and gives
 * segments 9 and 12 one CHAR_FIELD token per byte. parse splits that buffer on CHAR_SEG and
 * CHAR_FIELD and decodes the tokens against the inherited seg definitions, while fieldCtrl and
 * ctrlRead map a field id to a builder and return null for ids they do not know.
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

/**
 * Uses the inherited seg array for the field definitions of each segment index and the inherited
 * parseUrtuSegmentField for most reply bodies; apart from the constants below it keeps no state of
 * its own, so its methods can be called in any order.
 */
public class DevUrtu0993Axpert19 extends DevUrtu {
	/**
	 * Ends every outgoing frame, and parse splits a joined reply buffer on this byte. For that
	 * reason fillCrc and checkCrc never let a CRC byte equal 0x0D.
	 */
	private static final byte CHAR_SEG = 0x0D;
	/**
	 * Separates the fields inside a reply body; stringSplit turns each run of bytes between two of
	 * these into one hex token.
	 */
	private static final byte CHAR_FIELD = 0x20;

	/**
	 * Evaluates to 4, so PREFIX_SUFFIX + 3 gives the same 7-byte length as HEAD + 3 + TAIL + 1 for
	 * a four-letter command.
	 */
	private static final int PREFIX_SUFFIX = (0x1) << 2;
	/**
	 * Frame sizes are written as HEAD + n + TAIL + 1, where HEAD + n counts the command bytes.
	 * With HEAD at 1, "HEAD + 2" sizes a three-letter command.
	 */
	private static final int HEAD = 0x1;
	/**
	 * Room for the two CRC bytes that fillCrc writes at length - 3 and length - 2.
	 */
	private static final int TAIL = 0x2;
	private static final int DEVICE = 0x3;

	/**
	 * Returns 22 query frames, the same count as the segment indices 0 to 21 that
	 * checkFormat4Segment handles. Each frame is built the same way: command letters, two zero
	 * bytes that fillCrc overwrites, and CHAR_SEG last. pn is read only by the QED frame, and
	 * devAddr is not read at all.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {

		// A new list on every call, so a caller may keep it or change it without affecting later
		// calls.
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		// qgmn
		byte[] cmd = new byte[PREFIX_SUFFIX + 3];
		cmd[0] = (byte) 'Q';
		cmd[1] = (byte) 'G';
		cmd[2] = (byte) 'M';
		cmd[3] = (byte) 'N';
		// Indices 4 and 5 stay zero here; fillCrc computes the CRC over indices 0 to 3 (a 7-byte
		// array gives length - 3 = 4) and writes it into them.
		cmd[6] = CHAR_SEG;
		// fillCrc fills the array in place and returns that same array, so the list holds the
		// finished frame.
		cmds.add(fillCrc(cmd));

		// qmn
		cmd = new byte[HEAD + 2 + TAIL + 1];
		cmd[0] = (byte) 'Q';
		cmd[1] = (byte) 'M';
		cmd[2] = (byte) 'N';
		// Six bytes in all: three command letters at 0 to 2, CRC at 3 and 4, and CHAR_SEG at 5.
		cmd[5] = CHAR_SEG;
		// Second frame in the list, at index 1.
		cmds.add(fillCrc(cmd));

		// qpi
		cmd = new byte[HEAD + 2 + TAIL + 1];
		cmd[0] = (byte) 'Q';
		cmd[1] = (byte) 'P';
		cmd[2] = (byte) 'I';
		cmd[5] = CHAR_SEG;
		cmds.add(fillCrc(cmd));

		// qid
		cmd = new byte[HEAD + 2 + TAIL + 1];
		cmd[0] = (byte) 'Q';
		cmd[1] = (byte) 'I';
		cmd[2] = (byte) 'D';
		cmd[5] = CHAR_SEG;
		cmds.add(fillCrc(cmd));

		// qsid
		cmd = new byte[HEAD + 3 + TAIL + 1];
		cmd[0] = (byte) 'Q';
		cmd[1] = (byte) 'S';
		cmd[2] = (byte) 'I';
		cmd[3] = (byte) 'D';
		cmd[6] = CHAR_SEG;
		// List index 4; the four-letter frames put the CRC at 4 and 5 and the terminator at 6.
		cmds.add(fillCrc(cmd));

		// qvfw
		cmd = new byte[HEAD + 3 + TAIL + 1];
		cmd[0] = (byte) 'Q';
		cmd[1] = (byte) 'V';
		cmd[2] = (byte) 'F';
		cmd[3] = (byte) 'W';
		cmd[6] = CHAR_SEG;
		cmds.add(fillCrc(cmd));

		// qvfw3
		cmd = new byte[HEAD + 4 + TAIL + 1];
		cmd[0] = (byte) 'Q';
		cmd[1] = (byte) 'V';
		cmd[2] = (byte) 'F';
		cmd[3] = (byte) 'W';
		cmd[4] = (byte) '3';
		// HEAD + 4 gives five command bytes, so the CRC goes to 5 and 6 and CHAR_SEG to 7.
		cmd[7] = CHAR_SEG;
		cmds.add(fillCrc(cmd));

		// qpiri
		cmd = new byte[HEAD + 4 + TAIL + 1];
		cmd[0] = (byte) 'Q';
		cmd[1] = (byte) 'P';
		cmd[2] = (byte) 'I';
		cmd[3] = (byte) 'R';
		cmd[4] = (byte) 'I';
		cmd[7] = CHAR_SEG;
		// List index 7.
		cmds.add(fillCrc(cmd));

		// qflag
		cmd = new byte[HEAD + 4 + TAIL + 1];
		cmd[0] = (byte) 'Q';
		cmd[1] = (byte) 'F';
		cmd[2] = (byte) 'L';
		cmd[3] = (byte) 'A';
		cmd[4] = (byte) 'G';
		cmd[7] = CHAR_SEG;
		cmds.add(fillCrc(cmd));

		// qpigs
		cmd = new byte[HEAD + 4 + TAIL + 1];
		cmd[0] = (byte) 'Q';
		cmd[1] = (byte) 'P';
		cmd[2] = (byte) 'I';
		cmd[3] = (byte) 'G';
		cmd[4] = (byte) 'S';
		cmd[7] = CHAR_SEG;
		// List index 9. format and checkFormat4Segment also give index 9 its own handling.
		cmds.add(fillCrc(cmd));

		// qpigs2
		cmd = new byte[HEAD + 4 + TAIL + 2];
		cmd[0] = (byte) 'Q';
		cmd[1] = (byte) 'P';
		cmd[2] = (byte) 'I';
		cmd[3] = (byte) 'G';
		cmd[4] = (byte) 'S';
		// The size has one more command byte than the other five-letter queries, so the terminator
		// moves to index 8 and the CRC to 6 and 7.
		cmd[5] = (byte) '2';
		cmd[8] = CHAR_SEG;
		cmds.add(fillCrc(cmd));

		// qmod
		cmd = new byte[HEAD + 3 + TAIL + 1];
		cmd[0] = (byte) 'Q';
		cmd[1] = (byte) 'M';
		cmd[2] = (byte) 'O';
		cmd[3] = (byte) 'D';
		cmd[6] = CHAR_SEG;
		cmds.add(fillCrc(cmd));

		// qpiws
		cmd = new byte[HEAD + 4 + TAIL + 1];
		cmd[0] = (byte) 'Q';
		cmd[1] = (byte) 'P';
		cmd[2] = (byte) 'I';
		cmd[3] = (byte) 'W';
		cmd[4] = (byte) 'S';
		cmd[7] = CHAR_SEG;
		// List index 12, the other index that format and checkFormat4Segment handle in their own
		// way.
		cmds.add(fillCrc(cmd));

		// qdi
		cmd = new byte[HEAD + 2 + TAIL + 1];
		cmd[0] = (byte) 'Q';
		cmd[1] = (byte) 'D';
		cmd[2] = (byte) 'I';
		cmd[5] = CHAR_SEG;
		cmds.add(fillCrc(cmd));

		// qmchgcr
		cmd = new byte[HEAD + 6 + TAIL + 1];
		cmd[0] = (byte) 'Q';
		cmd[1] = (byte) 'M';
		cmd[2] = (byte) 'C';
		cmd[3] = (byte) 'H';
		cmd[4] = (byte) 'G';
		cmd[5] = (byte) 'C';
		cmd[6] = (byte) 'R';
		// Seven command bytes at indices 0 to 6, CRC at 7 and 8, terminator at 9.
		cmd[9] = CHAR_SEG;
		cmds.add(fillCrc(cmd));

		// qmuchgcr
		cmd = new byte[HEAD + 7 + TAIL + 1];
		cmd[0] = (byte) 'Q';
		cmd[1] = (byte) 'M';
		cmd[2] = (byte) 'U';
		cmd[3] = (byte) 'C';
		cmd[4] = (byte) 'H';
		cmd[5] = (byte) 'G';
		cmd[6] = (byte) 'C';
		cmd[7] = (byte) 'R';
		// Eight command bytes, so the terminator sits at index 10.
		cmd[10] = CHAR_SEG;
		cmds.add(fillCrc(cmd));

		// qopm
		cmd = new byte[HEAD + 3 + TAIL + 1];
		cmd[0] = (byte) 'Q';
		cmd[1] = (byte) 'O';
		cmd[2] = (byte) 'P';
		cmd[3] = (byte) 'M';
		cmd[6] = CHAR_SEG;
		cmds.add(fillCrc(cmd));

		// qbeqi
		cmd = new byte[HEAD + 4 + TAIL + 1];
		cmd[0] = (byte) 'Q';
		cmd[1] = (byte) 'B';
		cmd[2] = (byte) 'E';
		cmd[3] = (byte) 'Q';
		cmd[4] = (byte) 'I';
		cmd[7] = CHAR_SEG;
		cmds.add(fillCrc(cmd));

		// qled
		cmd = new byte[HEAD + 3 + TAIL + 1];
		cmd[0] = (byte) 'Q';
		cmd[1] = (byte) 'L';
		cmd[2] = (byte) 'E';
		cmd[3] = (byte) 'D';
		cmd[6] = CHAR_SEG;
		cmds.add(fillCrc(cmd));

		// qet
		cmd = new byte[HEAD + 2 + TAIL + 1];
		cmd[0] = (byte) 'Q';
		cmd[1] = (byte) 'E';
		cmd[2] = (byte) 'T';
		cmd[5] = CHAR_SEG;
		cmds.add(fillCrc(cmd));

		// qed followed by the first 8 bytes of the pn
		byte[] bytes = pn.getBytes();
		// Length 1 + 2 + 8 + 2 + 1 = 14: three command letters, eight pn bytes at 3 to 10, CRC at
		// 11 and 12, and CHAR_SEG at 13.
		byte[] cmds1 = new byte[HEAD + 2 + 8 + TAIL + 1];
		cmds1[0] = (byte) 'Q';
		cmds1[1] = (byte) 'E';
		cmds1[2] = (byte) 'D';
		// length - 1 is index 13, the same last slot the fixed indices above point to in their own
		// frames.
		cmds1[cmds1.length - 1] = CHAR_SEG;
		// pn.getBytes() uses the platform default charset. pn must yield at least eight bytes or
		// arraycopy throws IndexOutOfBoundsException, and any bytes after the eighth are ignored.
		System.arraycopy(bytes, 0, cmds1, 3, 8);
		// List index 20, the only frame whose content depends on an argument.
		cmds.add(fillCrc(cmds1));

		// qdop
		cmd = new byte[HEAD + 3 + TAIL + 1];
		cmd[0] = (byte) 'Q';
		cmd[1] = (byte) 'D';
		cmd[2] = (byte) 'O';
		cmd[3] = (byte) 'P';
		cmd[6] = CHAR_SEG;
		cmds.add(fillCrc(cmd));
		// Twenty-two frames, in the order they were added above.
		return cmds;
	}

	/**
	 * Accepts one reply only if its CRC matches and its body parses to a non-null value. It
	 * returns false for a bad CRC, a segIndex outside 0 to 21, or any exception. Each parser gets
	 * offset 1 and length pdu.length - 4, which drops the first byte, the two CRC bytes and the
	 * trailing CHAR_SEG.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] pdu) {
		// Any exception from the checks or the parsers ends in the catch below and a false result.
		// Examples are a size error from a pdu that is too short, or more tokens than field
		// definitions.
		try {
			if (0 == segIndex) {
				// The CRC is checked before any parsing, so a corrupted frame never reaches the
				// field decoders.
				if (!checkCrc(pdu)) {
					// The hex dump of the whole pdu is built only when debug logging is on.
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				// Segment 0 must be exactly 7 bytes: one leading byte, a three-character body, two
				// CRC bytes and CHAR_SEG. Any other length is rejected without parsing.
				if (pdu.length == 7)
				{
					byte[] dst = new byte[3];
					// Copies pdu[1] to pdu[3], the three body characters.
					System.arraycopy(pdu, 1, dst, 0, dst.length);
					// This String constructor decodes the bytes with the platform default charset.
					String str = new String(dst, 0, dst.length);
					str = Misc.trim(str);
					// Only these eight three-character values pass. Anything else is logged at
					// info level, whatever the debug setting, and rejected.
					if ("055".equals(str) || "056".equals(str) || "057".equals(str) || "058".equals(str)
							|| "059".equals(str) || "065".equals(str) || "064".equals(str) || "066".equals(str)) {
						// supported model number
					} else {
						Log.info("pdu no number equer, we will discard it, pn: %s, dat: %s", pn, str);
						return false;
					}
					// With a 7-byte pdu, offset 1 and length 7 - 4 = 3 select the same three bytes
					// checked above.
					return parseSeg0(pdu, 1, pdu.length - 4) != null;
				} else {
					// Any length other than 7 for segment 0.
					return false;
				}
			} else if (1 == segIndex) {
				// Same check-CRC-then-parse pattern as segment 0 but without the length and value
				// checks. Each branch below differs only in the parser it calls.
				if (!checkCrc(pdu)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				// A non-null parse result is taken as a valid format; the parsed value itself is
				// thrown away.
				return parseSeg1(pdu, 1, pdu.length - 4) != null;
			} else if (2 == segIndex) {
				if (!checkCrc(pdu)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				return parseSeg2(pdu, 1, pdu.length - 4) != null;
			} else if (3 == segIndex) {
				if (!checkCrc(pdu)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}

				// Segment 3 uses the public parseSeg3, which works like the private parsers.
				return parseSeg3(pdu, 1, pdu.length - 4) != null;
			} else if (4 == segIndex) {
				if (!checkCrc(pdu)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				return parseSeg4(pdu, 1, pdu.length - 4) != null;
			} else if (5 == segIndex) {
				if (!checkCrc(pdu)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				return parseSeg5(pdu, 1, pdu.length - 4) != null;
			} else if (6 == segIndex) {
				if (!checkCrc(pdu)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				return parseSeg6(pdu, 1, pdu.length - 4) != null;
			} else if (7 == segIndex) {
				if (!checkCrc(pdu)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				return parseSeg7(pdu, 1, pdu.length - 4) != null;
			} else if (8 == segIndex) {
				if (!checkCrc(pdu)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				return parseSeg8(pdu, 1, pdu.length - 4) != null;
			} else if (9 == segIndex) {
				if (!checkCrc(pdu)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				// Segment 9 goes through parseSeg9, which splits the body's token 16 into single
				// bytes before decoding.
				return parseSeg9(pdu, 1, pdu.length - 4) != null;
			} else if (10 == segIndex) {
				if (!checkCrc(pdu)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				return parseSeg10(pdu, 1, pdu.length - 4) != null;
			} else if (11 == segIndex) {
				if (!checkCrc(pdu)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				return parseSeg11(pdu, 1, pdu.length - 4) != null;
			} else if (12 == segIndex) {
				if (!checkCrc(pdu)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				// Segment 12 goes through parseSeg12, which treats every body byte as a field of
				// its own.
				return parseSeg12(pdu, 1, pdu.length - 4) != null;
			} else if (13 == segIndex) {
				if (!checkCrc(pdu)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}

				return parseSeg13(pdu, 1, pdu.length - 4) != null;
			} else if (14 == segIndex) {
				if (!checkCrc(pdu)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				return parseSeg14(pdu, 1, pdu.length - 4) != null;
			} else if (15 == segIndex) {
				if (!checkCrc(pdu)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				return parseSeg15(pdu, 1, pdu.length - 4) != null;
			} else if (16 == segIndex) {
				if (!checkCrc(pdu)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				return parseSeg16(pdu, 1, pdu.length - 4) != null;
			} else if (17 == segIndex) {
				if (!checkCrc(pdu)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				return parseSeg17(pdu, 1, pdu.length - 4) != null;
			} else if (18 == segIndex) {
				if (!checkCrc(pdu)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				return parseSeg18(pdu, 1, pdu.length - 4) != null;
			} else if (19 == segIndex) {
				if (!checkCrc(pdu)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				return parseSeg19(pdu, 1, pdu.length - 4) != null;
			} else if (20 == segIndex) {
				if (!checkCrc(pdu)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				return parseSeg20(pdu, 1, pdu.length - 4) != null;
			} else if (21 == segIndex) {
				if (!checkCrc(pdu)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				// Index 21 is the highest handled; a higher segIndex falls out of the chain and
				// returns false.
				return parseSeg21(pdu, 1, pdu.length - 4) != null;
			}

		} catch (Exception e) {
			// segIndex is logged only at debug level; printStackTrace sends the trace to standard
			// error.
			Log.debug("error segment :%s", segIndex);
			e.printStackTrace();
		}
		// Reached after a caught exception or when no branch matched segIndex.
		return false;
	}

	/**
	 * Copies length bytes from offset into a new block and hands it to the inherited
	 * parseUrtuSegmentField with segment index 0 and CHAR_FIELD as the separator. parseSeg1 to
	 * parseSeg21, except 9 and 12, do the same with their own index.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		// arraycopy throws if offset + length runs past the end of pdu, and new byte[] throws on a
		// negative length.
		System.arraycopy(pdu, offset, block, 0, block.length);
		return parseUrtuSegmentField(0, block, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg1(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		System.arraycopy(pdu, offset, block, 0, block.length);
		return parseUrtuSegmentField(1, block, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg2(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		System.arraycopy(pdu, offset, block, 0, block.length);
		return parseUrtuSegmentField(2, block, CHAR_FIELD);
	}

	/**
	 * Public, unlike the other per-segment parsers, so code outside this class can call it with
	 * the same arguments.
	 */
	public final UrtuSegmentVal parseSeg3(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		System.arraycopy(pdu, offset, block, 0, block.length);
		return parseUrtuSegmentField(3, block, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg4(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		System.arraycopy(pdu, offset, block, 0, block.length);
		return parseUrtuSegmentField(4, block, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg5(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		System.arraycopy(pdu, offset, block, 0, block.length);
		return parseUrtuSegmentField(5, block, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg6(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		System.arraycopy(pdu, offset, block, 0, block.length);
		return parseUrtuSegmentField(6, block, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg7(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		System.arraycopy(pdu, offset, block, 0, block.length);
		return parseUrtuSegmentField(7, block, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg8(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		System.arraycopy(pdu, offset, block, 0, block.length);
		return parseUrtuSegmentField(8, block, CHAR_FIELD);
	}

	/**
	 * Decodes segment 9 without parseUrtuSegmentField. It first rewrites the body's token 16 so
	 * that each of its bytes becomes a separate token, then matches the tokens to seg[9]'s field
	 * definitions in order.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		System.arraycopy(pdu, offset, block, 0, block.length);
		// Same value as CHAR_FIELD.
		Byte data = (byte) 0x20;
		// Position of the token that is split byte by byte, counted from 0 at the first token of
		// the body.
		int index = 16;
		// The tokens are uppercase hex strings without spaces, one for each run between
		// separators.
		List<String> hexDat = stringSplit(block, data);
		StringBuilder stb = new StringBuilder();
		// Rebuilds the body as hex text. The tokens are joined with "20" between them, except
		// after the last token and after token 16, whose bytes already carry their own trailing
		// separators.
		for (int i = 0; i < hexDat.size(); i++) {
			if (i == index) {
				// Turns the hex token back into bytes so that each byte can be written out with
				// its own separator.
				byte[] dat = Net.hex2bytesSpace(hexDat.get(i));
				StringBuilder stringBuilder = new StringBuilder();
				// field 16 is binary: put a separator after each of its bytes
				for (int j = 0, len = dat.length; j < len; j++) {
					// Example: token "3132" becomes "31" "20" "32" "20", which splits again into
					// the two tokens "31" and "32".
					stringBuilder.append(Misc.printf2Str("%02X", dat[j]));
					stringBuilder.append(Misc.printf2Str("%02X", data));
				}
				hexDat.set(i, stringBuilder.toString());
				stb.append(hexDat.get(i));
			} else {
				stb.append(hexDat.get(i));
				// No separator after the last token, so the rebuilt body does not gain an extra
				// empty field at its end.
				if (i!=hexDat.size()-1) {
					stb.append(Misc.printf2Str("%02X",data));
				}
			}
		}
		// The rebuilt hex text turned back into bytes; token 16 now takes one token per byte.
		block = Net.hex2bytesSpace(stb.toString());
		// seg comes from DevUrtu, and index 9 holds the field definitions for this segment.
		UrtuSegment segment = seg[9];
		UrtuSegmentVal val = new UrtuSegmentVal();
		// One slot per field definition. More tokens than definitions makes the writes below throw
		// ArrayIndexOutOfBoundsException.
		val.field = new Object[segment.field.length];
		// Second split, over the rebuilt body; this list, not hexDat, drives the decoding.
		List<String> hexSt = stringSplit(block, data);
		// i walks the tokens and j walks the field definitions; the two drift apart only through
		// the empty-token and "_tem" cases.
		for (int i = 0, j = 0; i < hexSt.size(); i++) {
			// An empty token, from two adjacent separators, is stored as "-" and consumes its field
			// definition.
			if (hexSt.get(i) == null || hexSt.get(i).length() <= 0) {
				val.field[j++] = "-";
				continue;
			}
			Field field;
			// A null definition is replaced by a new Field before its struct is read.
			if (segment.field[j] == null) {
				field = new Field();
			} else {
				field = segment.field[j];
			}
			// The field kind is recognised from the text of the struct's toString, not from its
			// type.
			String fd = field.struct.toString();
			// A "_tem" definition takes no token of its own. It is decoded from the whole block at
			// offset 0, and the current token is decoded into the next definition instead.
			if (fd.endsWith("_tem")) {
				val.field[j] = segment.field[j].struct.decode(block, 0);
				// The array index expression on the left, with its ++j, is evaluated before the
				// right side, so both the slot and segment.field[j] refer to the following
				// definition.
				val.field[++j] = segment.field[j].struct.decode(Net.hex2bytesSpace(hexSt.get(i)), 0);
			} else {
				Object o = field.struct.decode(Net.hex2bytesSpace(hexSt.get(i)), 0);
				val.field[j] = o;
			}
			// After a "_tem" pair, j has moved on twice for one token.
			j++;
		}
		// Slots that no token reached stay null.
		return val;
	}

	private final UrtuSegmentVal parseSeg10(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		System.arraycopy(pdu, offset, block, 0, block.length);
		return parseUrtuSegmentField(10, block, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg11(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		System.arraycopy(pdu, offset, block, 0, block.length);
		return parseUrtuSegmentField(11, block, CHAR_FIELD);
	}

	/**
	 * Treats every body byte as its own field by writing a CHAR_FIELD after each byte before the
	 * inherited parser splits the body. Example: body 31 30 becomes 31 20 30 20, which gives the
	 * tokens 31 and 30.
	 */
	private final UrtuSegmentVal parseSeg12(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		System.arraycopy(pdu, offset, block, 0, block.length);
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < block.length; i++) {
			stringBuilder.append(Misc.printf2Str("%02X", block[i]));
			stringBuilder.append(Misc.printf2Str("%02X", CHAR_FIELD));
		}
		// Twice the body length; the separator after the last byte is left in place.
		byte[] sbBuf = Net.hex2bytesSpace(stringBuilder.toString());

		// The widened buffer, not block, goes to the parser for segment index 12.
		return parseUrtuSegmentField(12, sbBuf, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg13(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		System.arraycopy(pdu, offset, block, 0, block.length);
		return parseUrtuSegmentField(13, block, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg14(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		System.arraycopy(pdu, offset, block, 0, block.length);
		return parseUrtuSegmentField(14, block, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg15(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		System.arraycopy(pdu, offset, block, 0, block.length);
		return parseUrtuSegmentField(15, block, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg16(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		System.arraycopy(pdu, offset, block, 0, block.length);
		return parseUrtuSegmentField(16, block, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg17(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		System.arraycopy(pdu, offset, block, 0, block.length);
		return parseUrtuSegmentField(17, block, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg18(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		System.arraycopy(pdu, offset, block, 0, block.length);
		return parseUrtuSegmentField(18, block, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg19(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		System.arraycopy(pdu, offset, block, 0, block.length);
		return parseUrtuSegmentField(19, block, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg20(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		System.arraycopy(pdu, offset, block, 0, block.length);
		return parseUrtuSegmentField(20, block, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg21(byte[] pdu, int offset, int length) {
		byte[] block = new byte[length];
		System.arraycopy(pdu, offset, block, 0, block.length);
		return parseUrtuSegmentField(21, block, CHAR_FIELD);
	}

	/**
	 * Joins the replies in dat into one buffer in list order and rewrites segments 9 and 12 on the
	 * way. The first loop only works out the buffer size, and the second fills it using offset as
	 * the write position.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> dat) {
		int offset = 0;
		for (int i = 0; i < dat.size(); ++i) {
			// Segment 9 is sized as its own length plus the byte count of token 16, the token that
			// gets a separator after every byte. The whole reply is split, so the list must reach
			// index 16 or get throws IndexOutOfBoundsException.
			if (9 == i) {
				Byte data = (byte) 0x20;
				int index = 16;
				List<String> hexDat = stringSplit(dat.get(i), data);
				offset = dat.get(i).length + offset + Net.hex2bytesSpace(hexDat.get(index)).length;
			} else if (12 == i) {
				// Segment 12 needs n + (n - 4) bytes. Example: a 9-byte reply (leading byte, 5
				// body bytes, 2 CRC bytes, CHAR_SEG) becomes 1 + 5 × 2 + 3 = 14, which equals 9 +
				// 9 - 4.
				offset = dat.get(i).length + offset + dat.get(i).length - 4;
			} else {
				// Every other segment keeps its length.
				offset = dat.get(i).length + offset;
			}
		}
		// Zero-filled, so any slot the second loop does not write stays 0.
		byte[] buf = new byte[offset];
		// Reset so that the second loop uses offset as the write position.
		offset = 0;
		for (int i = 0; i < dat.size(); ++i) {
			if (9 == i) {
				Byte data = (byte) 0x20;
				int index = 16;
				List<String> hexDat = stringSplit(dat.get(i), data);
				StringBuilder stringBuilder = new StringBuilder();

				// Same rebuild as in parseSeg9, but here on the whole reply, so the leading byte
				// and the CRC tail stay inside the first and last tokens.
				for (int j = 0; j < hexDat.size(); j++) {
					if (j == index) {
						byte[] hex2bytesSpace = Net.hex2bytesSpace(hexDat.get(j));
						StringBuilder stringBuilder1 = new StringBuilder();
						// field 16 is binary: put a separator after each of its bytes
						for (int q = 0, len = hex2bytesSpace.length; q < len; q++) {
							stringBuilder1.append(Misc.printf2Str("%02X", hex2bytesSpace[q]));
							stringBuilder1.append(Misc.printf2Str("%02X", data));
						}
						hexDat.set(j, stringBuilder1.toString());
						stringBuilder.append(hexDat.get(j));
					} else {
						stringBuilder.append(hexDat.get(j));
						if (j!=hexDat.size()-1) {
							stringBuilder.append(Misc.printf2Str("%02X",data));
						}
					}
				}
				// The same hex text is converted three times with the same result; each conversion
				// makes a new array.
				System.arraycopy(Net.hex2bytesSpace(stringBuilder.toString()), 0, buf, offset,
						Net.hex2bytesSpace(stringBuilder.toString()).length);
				offset += Net.hex2bytesSpace(stringBuilder.toString()).length;
			} else if (12 == i) {
				// Expects the layout: one leading byte, the body, two CRC bytes, CHAR_SEG. A reply
				// shorter than 4 bytes gives a negative length, and new byte[] throws.
				byte[] src = dat.get(i);
				int len = dat.get(i).length - 4;
				byte[] dst = new byte[len];
				// The body starts after the leading byte, and its length - 4 bytes stop just
				// before the CRC.
				System.arraycopy(src, 1, dst, 0, dst.length);
				StringBuilder stringBuilder = new StringBuilder();
				// The leading byte is kept as it is, with no separator after it.
				stringBuilder.append(Misc.printf2Str("%02X", src[0]));
				for (int i1 = 0; i1 < dst.length; i1++) {
					stringBuilder.append(Misc.printf2Str("%02X", dst[i1]));
					stringBuilder.append(Misc.printf2Str("%02X", CHAR_FIELD));
				}
				// The last three bytes, the CRC and CHAR_SEG, are copied unchanged, so the CRC
				// still covers the original body and not the widened one.
				stringBuilder.append(Misc.printf2Str("%02X", src[src.length - 3]));
				stringBuilder.append(Misc.printf2Str("%02X", src[src.length - 2]));
				stringBuilder.append(Misc.printf2Str("%02X", src[src.length - 1]));
				System.arraycopy(Net.hex2bytesSpace(stringBuilder.toString()), 0, buf, offset,
						Net.hex2bytesSpace(stringBuilder.toString()).length);
				offset += Net.hex2bytesSpace(stringBuilder.toString()).length;
			} else {
				// Other segments are copied byte for byte.
				System.arraycopy(dat.get(i), 0, buf, offset, dat.get(i).length);
				offset += dat.get(i).length;
			}
		}
		// The joined buffer, which parse can split on CHAR_SEG.
		return buf;
	}

	/**
	 * Rebuilds per-segment field values from a joined buffer such as the one format returns. It
	 * splits on 0x0D into one hex token per reply, strips each reply's first byte and CRC, splits
	 * the rest on 0x20 and decodes token by token against seg. Segments 9 and 12 get no special
	 * handling here, so they have byte-level tokens only when format built the buffer.
	 */
	@Override
	public DevData parse(byte[] dat) {
		// Holds the raw buffer. The value array is attached through devData.seg before it is
		// filled, so the returned object carries the filled values.
		DevDataUrtu0993Axpert devData = new DevDataUrtu0993Axpert(this, dat);
		UrtuSegmentVal[] uSegmentVal = new UrtuSegmentVal[seg.length];
		devData.seg = uSegmentVal;

		// fillCrc changes a CRC byte of 0x0D to 0x0E, so a CRC cannot end a reply early here; only
		// a body byte equal to 0x0D could split a reply in two.
		List<String> hexSt = stringSplit(dat, (byte) 0x0D);
		// Driven by seg.length, not by the number of replies; fewer replies than segments makes
		// hexSt.get(i) throw.
		for (int i = 0; i < seg.length; i++) {
			UrtuSegment segment = seg[i];
			uSegmentVal[i] = new UrtuSegmentVal();
			uSegmentVal[i].field = new Object[segment.field.length];
			// The split removed the terminator, so ch is the leading byte, the body and the two
			// CRC bytes.
			byte[] ch = Net.hex2bytesSpace(hexSt.get(i));
			// ch.length - 3 drops the leading byte and the two CRC bytes. Example: an 8-byte ch
			// gives a 5-byte body copied from index 1.
			byte[] data = new byte[ch.length - 3];
			System.arraycopy(ch, 1, data, 0, data.length);
			List<String> hexStr = stringSplit(data, (byte) 0x20);
			// j walks the tokens and k walks the field definitions of segment i.
			for (int j = 0, k = 0; j < hexStr.size(); j++) {
				// Empty tokens become "-" and advance k.
				if (hexStr.get(j) == null || hexStr.get(j).length() <= 0) {
					uSegmentVal[i].field[k++] = "-";
					continue;
				}
				// There is no null fallback here as in parseSeg9; a null definition throws
				// NullPointerException at field.struct.
				Field field = segment.field[k];
				String fd = field.struct.toString();
				// Same "_tem" rule as parseSeg9: this definition is decoded from the start of the
				// whole buffer dat, and the token goes to the next definition.
				if (fd.endsWith("_tem")) {
					uSegmentVal[i].field[k] = field.struct.decode(dat, 0);
					// ++k moves to the next definition, which receives the decoded token.
					Object o = segment.field[++k].struct.decode(Net.hex2bytesSpace(hexStr.get(j)), 0);
					uSegmentVal[i].field[k] = o;
					// j-- makes the loop visit the same token again. Unless that next definition
					// is also "_tem", the else branch decodes the token into slot k once more and
					// then moves k on.
					j--;
				} else {
					Object o = field.struct.decode(Net.hex2bytesSpace(hexStr.get(j)), 0);
					uSegmentVal[i].field[k] = o;
					// One token per ordinary field.
					k++;
				}
			}
		}
		// Segments with more definitions than tokens keep null in their trailing slots.
		return devData;
	}

	/**
	 * 校验和
	 */
	public final boolean checkCrc(byte[] dat) {
		// The CRC covers every byte except the last three, which are the two stored CRC bytes and
		// CHAR_SEG; the leading byte of a reply is included.
		byte[] short2byte = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
		for (int i = 0; i < short2byte.length; i++) {
			int temp = short2byte[i];
			// Same adjustment as fillCrc, so frames built there pass this check. Example: a
			// computed byte 0x0D becomes 0x0E. The test runs on the sign-extended int, so a
			// negative byte never matches these three positive values.
			if (temp == 0x28 || temp == 0x0d || temp == 0x0a) {
				temp += 1;
				short2byte[i] = (byte) temp;
			}
		}

		// Reads the two stored bytes at length - 3, the position fillCrc writes to.
		short sum = Net.byte2short(dat, dat.length - 3);
		short calc = Net.byte2short(short2byte, 0);
		// Both sides go through Net.byte2short, so the bytes compare equal exactly when they sit
		// in the order Net.short2byte produces.
		return sum == calc;
	}

	/**
	 * 校验和
	 */
	public static final byte[] fillCrc(byte[] dat) {
		// The CRC covers everything before the last three bytes. The caller must therefore size
		// dat with exactly two CRC slots and one trailing byte after the command; a 7-byte QGMN
		// frame, for example, is checksummed over indices 0 to 3.
		byte[] short2byte = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));

		for (int i = 0; i < short2byte.length; i++) {
			int temp = short2byte[i];
			// Each CRC byte equal to 0x28, 0x0D or 0x0A is raised by one, so 0x0D becomes 0x0E and
			// never looks like CHAR_SEG. The raised values 0x29, 0x0E and 0x0B are not in the set,
			// so one pass is enough.
			if (temp == 0x28 || temp == 0x0d || temp == 0x0a) {
				temp += 1;
				short2byte[i] = (byte) temp;
			}
		}

		// Writes into dat in place; only the first two bytes of short2byte are used.
		System.arraycopy(short2byte, 0, dat, dat.length - 3, 2);

		// Returns the argument itself, not a copy.
		return dat;
	}

	/**
	 * Splits data on every byte equal to regex and returns each piece as uppercase hex text
	 * without spaces. Two adjacent separators, or a trailing separator, produce an empty string,
	 * which the callers store as "-". Example: bytes 31 20 20 32 give "31", "", "32".
	 */
	private List<String> stringSplit(byte[] data, byte regex) {
		StringBuilder format = new StringBuilder();
		Object[] args = new Object[data.length];
		for (int i = 0; i < data.length; i++) {
			// The space after each byte keeps the search below aligned: "0D" can only match a
			// whole byte, never the second digit of one byte together with the first digit of the
			// next.
			format.append("%02X ");
			// A boxed Byte formatted with %X prints as two unsigned digits, so (byte) 0xFF becomes
			// FF and not a sign-extended value.
			args[i] = data[i];
		}
		String format2 = String.format(format.toString(), args);
		// Uppercase like the text above, so the pattern and the text match case for case.
		String hex = String.format("%02X", regex);
		// Two hex digits contain no regex metacharacters, so replaceAll treats the pattern
		// literally.
		format2 = format2.replaceAll(hex, "\n");

		// A leading separator gives a leading empty piece. A trailing separator leaves one space
		// after the last line break, which becomes "" below instead of being dropped by split.
		String[] split = format2.split("\n");
		List<String> list = new ArrayList<String>(Arrays.asList(split));
		for (int i = 0; i < list.size(); i++) {
			String string = list.get(i);
			// Removes the spaces between bytes, so "31 32 " becomes "3132".
			string = string.replaceAll("\\s", "");
			list.set(i, string);
		}
		return list;
	}

	/**
	 * Maps fieldId to a frame builder. It returns null and logs at error level for an unknown id,
	 * or when the builder returns null because value has a length it does not accept. pn, devAddr
	 * and fieldId are passed through, but no builder reads them; each builder copies value bytes
	 * into the frame, padding or appending fixed bytes where its layout needs them.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String fieldId, byte[] value) {
		byte[] ctrl = null;
		// 写指令
		if ("bse_output_source_priority".equals(fieldId)) {
			// Each branch only assigns ctrl. A builder that indexes value directly throws
			// ArrayIndexOutOfBoundsException when value is too short, and that exception leaves
			// this method.
			ctrl = ctrl_bse_output_source_priority(pn, devAddr, fieldId, value);
		} else if ("bse_ac_input_range".equals(fieldId)) {
			ctrl = ctrl_bse_ac_input_range(pn, devAddr, fieldId, value);
		} else if ("gd_bse_input_voltage".equals(fieldId)) {
			ctrl = ctrl_gd_bse_input_voltage(pn, devAddr, fieldId, value);
		} else if ("gd_bse_output_frequency".equals(fieldId)) {
			ctrl = ctrl_gd_bse_output_frequency(pn, devAddr, fieldId, value);
		} else if ("bat_battery_type".equals(fieldId)) {
			// -------------------------BATTERY related ctrl_fields ---------------begin---------------
			ctrl = ctrl_bat_battery_type(pn, devAddr, fieldId, value);
		} else if ("bat_battery_cut_off_voltage".equals(fieldId)) {
			ctrl = ctrl_bat_battery_cut_off_voltage(pn, devAddr, fieldId, value);
		} else if ("bat_charging_bulk_voltage".equals(fieldId)) {
			ctrl = ctrl_bat_charging_bulk_voltage(pn, devAddr, fieldId, value);
		} else if ("bat_charging_float_voltage".equals(fieldId)) {
			ctrl = ctrl_bat_charging_float_voltage(pn, devAddr, fieldId, value);
		} else if ("bat_max_charging_current".equals(fieldId)) {
			ctrl = ctrl_bat_max_charging_current(pn, devAddr, fieldId, value);
		} else if ("bat_max_charging_current_0960".equals(fieldId)) {
			ctrl = ctrl_bat_max_charging_current_0960(pn, devAddr, fieldId, value);
		} else if ("bat_maximum_battery_discharge_current".equals(fieldId)) {
			ctrl = ctrl_bat_maximum_battery_discharge_current(pn, devAddr, fieldId, value);
		} else if ("bat_ac_charging_current".equals(fieldId)) {
			ctrl = ctrl_bat_ac_charging_current(pn, devAddr, fieldId, value);
		} else if ("bat_charging_source".equals(fieldId)) {
			ctrl = ctrl_bat_charging_source(pn, devAddr, fieldId, value);
		} else if ("bat_battery_equalization".equals(fieldId)) {
			ctrl = ctrl_bat_battery_equalization(pn, devAddr, fieldId, value);
		} else if ("bat_activate_battery_equalization".equals(fieldId)) {
			ctrl = ctrl_bat_activate_battery_equalization(pn, devAddr, fieldId, value);
		} else if ("bat_equalization_time".equals(fieldId)) {
			ctrl = ctrl_bat_equalization_time(pn, devAddr, fieldId, value);
		} else if ("bat_equalization_time_out".equals(fieldId)) {
			ctrl = ctrl_bat_equalization_time_out(pn, devAddr, fieldId, value);
		} else if ("bat_equalization_period".equals(fieldId)) {
			ctrl = ctrl_bat_equalization_period(pn, devAddr, fieldId, value);
		} else if ("bat_equalization_voltage".equals(fieldId)) {
			ctrl = ctrl_bat_equalization_voltage(pn, devAddr, fieldId, value);
		} else if ("bat_battery_charging_voltage".equals(fieldId)) {
			ctrl = ctrl_bat_battery_charging_voltage(pn, devAddr, fieldId, value);
		} else if ("bat_battery_dischargevoltage".equals(fieldId)) {
			ctrl = ctrl_bat_battery_dischargevoltage(pn, devAddr, fieldId, value);
		}
		// -------------------------BSE related CTRL_FIELDs ---------------begin---------------
		else if ("bse_ac_output_mode".equals(fieldId)) {
			ctrl = ctrl_bse_ac_output_mode(pn, devAddr, fieldId, value);
		} else if ("sys_set_default".equals(fieldId)) {
			ctrl = ctrl_sys_set_default(pn, devAddr, fieldId, value);
		}
		else if ("std_buzzer_ctrl_a".equals(fieldId)) {
			ctrl = ctrl_std_buzzer_ctrl_a(pn, devAddr, fieldId, value);
		} else if ("std_bypass_function_ctrl_b".equals(fieldId)) {
			ctrl = ctrl_std_bypass_function_ctrl_b(pn, devAddr, fieldId, value);
		} else if ("std_solar_feed_to_grid_ctrl_d".equals(fieldId)) {
			ctrl = ctrl_std_solar_feed_to_grid_ctrl_d(pn, devAddr, fieldId, value);
		} else if ("std_power_saving_function_ctrl_j".equals(fieldId)) {
			ctrl = ctrl_std_power_saving_function_ctrl_j(pn, devAddr, fieldId, value);
		} else if ("std_lcd_display_ctrl_k".equals(fieldId)) {
			ctrl = ctrl_std_lcd_display_ctrl_k(pn, devAddr, fieldId, value);
		} else if ("std_overload_restart_ctrl_u".equals(fieldId)) {
			ctrl = ctrl_std_overload_restart_ctrl_u(pn, devAddr, fieldId, value);
		} else if ("std_temperature_restart_ctrl_v".equals(fieldId)) {
			ctrl = ctrl_std_temperature_restart_ctrl_v(pn, devAddr, fieldId, value);
		} else if ("std_backlight_function_ctrl_x".equals(fieldId)) {
			ctrl = ctrl_std_backlight_function_ctrl_x(pn, devAddr, fieldId, value);
		} else if ("std_primary_source_alarm_ctrl_y".equals(fieldId)) {
			ctrl = ctrl_std_primary_source_alarm_ctrl_y(pn, devAddr, fieldId, value);
		} else if ("std_fault_code_record_ctrl_z".equals(fieldId)) {
			ctrl = ctrl_std_fault_code_record_ctrl_z(pn, devAddr, fieldId, value);
		}
		// LED fields
		else if ("sled_led_status".equals(fieldId)) {
			ctrl = ctrl_sled_led_status(pn, devAddr, fieldId, value);
		} else if ("sled_led_speed".equals(fieldId)) {
			ctrl = ctrl_sled_led_speed(pn, devAddr, fieldId, value);
		} else if ("sled_led_effect".equals(fieldId)) {
			ctrl = ctrl_sled_led_effect(pn, devAddr, fieldId, value);
		} else if ("sled_led_brightness".equals(fieldId)) {
			ctrl = ctrl_sled_led_brightness(pn, devAddr, fieldId, value);
		} else if ("sled_led_total_number_of_colors".equals(fieldId)) {
			ctrl = ctrl_sled_led_total_number_of_colors(pn, devAddr, fieldId, value);
		} else if ("sled_led_color".equals(fieldId)) {
			ctrl = ctrl_sled_led_color(pn, devAddr, fieldId, value);
		} else if ("sled_led_color_2".equals(fieldId)) {
			ctrl = ctrl_sled_led_color_2(pn, devAddr, fieldId, value);
		} else if ("sled_led_color_3".equals(fieldId)) {
			ctrl = ctrl_sled_led_color_3(pn, devAddr, fieldId, value);
		}
		else if ("bse_battery_voltage_time_turnoff".equals(fieldId)) {
			ctrl = ctrl_bse_battery_voltage_time_turnoff(pn, devAddr, fieldId, value);
		}
		else if ("bse_battery_discharge_time_turnoff".equals(fieldId)) {
			ctrl = ctrl_bse_battery_discharge_time_turnoff(pn, devAddr, fieldId, value);
		}
		else if ("bat_battery_recharge_capacity".equals(fieldId)) {
			ctrl = ctrl_bat_battery_recharge_capacity(pn, devAddr, fieldId, value);
		}
		else if ("bat_battery_redischarge_capacity".equals(fieldId)) {
			ctrl = ctrl_bat_battery_redischarge_capacity(pn, devAddr, fieldId, value);
		}
		else if ("bat_battery_under_capacity".equals(fieldId)) {
			ctrl = ctrl_bat_battery_under_capacity(pn, devAddr, fieldId, value);
		}
		else if ("bse_battery_capacity_turnoff".equals(fieldId)) {
			ctrl = ctrl_bse_battery_capacity_turnoff(pn, devAddr, fieldId, value);
		}
		else if ("bse_time_interval_turnon".equals(fieldId)) {
			ctrl = ctrl_bse_time_interval_turnon(pn, devAddr, fieldId, value);
		}
		else if ("bse_time_interval_turnoff".equals(fieldId)) {
			// The turn-off interval id uses the same builder as the turn-on interval id, so both
			// ids give the same frame for the same value.
			ctrl = ctrl_bse_time_interval_turnon(pn, devAddr, fieldId, value);
		}
		else if ("bse_turnoff_voltage".equals(fieldId)) {
			ctrl = ctrl_bse_turnoff_voltage(pn, devAddr, fieldId, value);
		}
		else if ("bse_turnoff_capacity".equals(fieldId)) {
			ctrl = ctrl_bse_turnoff_capacity(pn, devAddr, fieldId, value);
		}
		else if ("bse_turnoff_time".equals(fieldId)) {
			ctrl = ctrl_bse_turnoff_time(pn, devAddr, fieldId, value);
		}
		// null means either no id matched or the builder turned down the length of value.
		if (null == ctrl) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, fieldId,
						Net.byte2HexStrSpace(value));
			}

			return null;
		}

		// The debug log shows the requested value, not the frame that was built.
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, fieldId, Net.byte2HexStrSpace(value));
		}

		// The finished frame, CRC already filled.
		return ctrl;
	}

	/**
	 * Builds a 12-byte frame: six fixed bytes, a three-digit field at 6 to 8, CRC at 9 and 10, and
	 * CHAR_SEG at 11. A value of 1, 2 or 3 bytes is right-aligned by padding with 0x30 on the
	 * left; any other length returns null.
	 */
	private byte[] ctrl_bse_turnoff_time(String pn, byte devAddr, String fieldId, byte[] val) {
		byte[] ctrl;
		// The conditional expression just passes the comparison result through.
		if(val.length==1?
				true:false){
			ctrl=new byte[HEAD+8+TAIL+1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x54;
			ctrl[2] = (byte) 0x4F;
			ctrl[3] = (byte) 0x50;
			ctrl[4] = (byte) 0x44;
			ctrl[5] = (byte) 0x42;
			// Example: a one-byte value x becomes 0x30, 0x30, x at indices 6, 7 and 8.
			ctrl[6] = (byte) 0x30;
			ctrl[7] = (byte) 0x30;
			ctrl[8] = val[0];
			ctrl[11] = CHAR_SEG;
		}
		else if(val.length==2?
				true:false){
			ctrl=new byte[HEAD+8+TAIL+1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x54;
			ctrl[2] = (byte) 0x4F;
			ctrl[3] = (byte) 0x50;
			ctrl[4] = (byte) 0x44;
			ctrl[5] = (byte) 0x42;
			ctrl[6] = (byte) 0x30;
			// Two bytes: one pad byte at 6, then the value at 7 and 8.
			ctrl[7] = val[0];
			ctrl[8] = val[1];
			ctrl[11] = CHAR_SEG;
		}
		else if(val.length==3?
				true:false){
			ctrl=new byte[HEAD+8+TAIL+1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x54;
			ctrl[2] = (byte) 0x4F;
			ctrl[3] = (byte) 0x50;
			ctrl[4] = (byte) 0x44;
			ctrl[5] = (byte) 0x42;
			ctrl[6] = val[0];
			ctrl[7] = val[1];
			ctrl[8] = val[2];
			ctrl[11] = CHAR_SEG;
		}
		else return null;

		// null was already returned for unsupported lengths, so ctrl is always assigned here.
		return fillCrc(ctrl);
	}

	/**
	 * Builds a 13-byte frame: seven fixed bytes, value[0] to value[2] at 7 to 9, CRC at 10 and 11,
	 * CHAR_SEG at 12. There is no length check, so value needs at least three bytes; any bytes
	 * after the third are ignored.
	 */
	private byte[] ctrl_bse_turnoff_capacity(String pn, byte devAddr, String fieldId, byte[] val) {
		byte[] ctrl=new byte[HEAD+9+TAIL+1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = (byte) 0x54;
		ctrl[2] = (byte) 0x4F;
		ctrl[3] = (byte) 0x50;
		ctrl[4] = (byte) 0x56;
		ctrl[5] = (byte) 0x43;
		ctrl[6] = (byte) 0x42;
		ctrl[7] = val[0];
		ctrl[8] = val[1];
		ctrl[9] = val[2];
		ctrl[12] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Builds a 13-byte frame: six fixed bytes and a four-byte field at 6 to 9. A two-byte value
	 * gets '.' and '0' appended, so "48" is sent as "48.0"; a four-byte value is copied as it is,
	 * and any other length returns null.
	 */
	private byte[] ctrl_bse_turnoff_voltage(String pn, byte devAddr, String fieldId, byte[] val) {
		byte[] ctrl;
		if(val.length==2?
				true:false){
			ctrl=new byte[HEAD+9+TAIL+1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x54;
			ctrl[2] = (byte) 0x4F;
			ctrl[3] = (byte) 0x50;
			ctrl[4] = (byte) 0x56;
			ctrl[5] = (byte) 0x42;
			ctrl[6] = val[0];
			ctrl[7] = val[1];
			ctrl[8] = '.';
			ctrl[9] = '0';
			ctrl[12] = CHAR_SEG;
		}
		else if(val.length==4?
				true:false){
			ctrl=new byte[HEAD+9+TAIL+1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x54;
			ctrl[2] = (byte) 0x4F;
			ctrl[3] = (byte) 0x50;
			ctrl[4] = (byte) 0x56;
			ctrl[5] = (byte) 0x42;
			ctrl[6] = val[0];
			ctrl[7] = val[1];
			ctrl[8] = val[2];
			ctrl[9] = val[3];
			ctrl[12] = CHAR_SEG;
		}
		else return null;
		return fillCrc(ctrl);
	}

	/**
	 * Builds a 13-byte frame: five fixed bytes and value[0] to value[4] at 5 to 9. value needs at
	 * least five bytes, and extra bytes are ignored.
	 */
	private byte[] ctrl_bse_time_interval_turnon(String pn, byte devAddr, String fieldId, byte[] val) {
		byte[] ctrl=new byte[HEAD+9+TAIL+1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = (byte) 0x54;
		ctrl[2] = (byte) 0x4F;
		ctrl[3] = (byte) 0x50;
		ctrl[4] = (byte) 0x53;
		ctrl[5]=val[0];
		ctrl[6]=val[1];
		ctrl[7]=val[2];
		ctrl[8]=val[3];
		ctrl[9]=val[4];
		ctrl[12] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Builds a 12-byte frame: six fixed bytes and value[0] to value[2] at 6 to 8. There is no
	 * length check, so value needs at least three bytes.
	 */
	private byte[] ctrl_bse_battery_capacity_turnoff(String pn, byte devAddr, String fieldId, byte[] val) {
		byte[] ctrl=new byte[HEAD+8+TAIL+1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = (byte) 0x54;
		ctrl[2] = (byte) 0x4F;
		ctrl[3] = (byte) 0x50;
		ctrl[4] = (byte) 0x56;
		ctrl[5] = (byte) 0x43;
		ctrl[6] = val[0];
		ctrl[7] = val[1];
		ctrl[8] = val[2];
		ctrl[11] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Builds a 10-byte frame: four fixed bytes, value[0] to value[2] at 4 to 6, CRC at 7 and 8,
	 * and CHAR_SEG at 9. value needs at least three bytes.
	 */
	private byte[] ctrl_bat_battery_under_capacity(String pn, byte devAddr, String fieldId, byte[] val) {
		byte[] ctrl=new byte[HEAD+6+TAIL+1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = (byte) 0x53;
		ctrl[2] = (byte) 0x44;
		ctrl[3] = (byte) 0x43;
		ctrl[4]=val[0];
		ctrl[5]=val[1];
		ctrl[6]=val[2];
		ctrl[9] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same layout as ctrl_bat_battery_under_capacity except for fixed byte 1.
	 */
	private byte[] ctrl_bat_battery_redischarge_capacity(String pn, byte devAddr, String fieldId, byte[] val) {
		byte[] ctrl=new byte[HEAD+6+TAIL+1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = (byte) 0x42;
		ctrl[2] = (byte) 0x44;
		ctrl[3] = (byte) 0x43;
		ctrl[4]=val[0];
		ctrl[5]=val[1];
		ctrl[6]=val[2];
		ctrl[9] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same layout as ctrl_bat_battery_redischarge_capacity except for fixed byte 2.
	 */
	private byte[] ctrl_bat_battery_recharge_capacity(String pn, byte devAddr, String fieldId, byte[] val) {
		byte[] ctrl=new byte[HEAD+6+TAIL+1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = (byte) 0x42;
		ctrl[2] = (byte) 0x43;
		ctrl[3] = (byte) 0x43;
		ctrl[4]=val[0];
		ctrl[5]=val[1];
		ctrl[6]=val[2];
		ctrl[9] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Builds an 11-byte frame: five fixed bytes and a three-digit field at 5 to 7, right-aligned
	 * with 0x30 padding for 1- or 2-byte values. Any other length returns null.
	 */
	private byte[] ctrl_bse_battery_discharge_time_turnoff(String pn, byte devAddr, String fieldId, byte[] val) {
		byte[] ctrl;
		if(val.length==1?
				true:false){
			ctrl=new byte[HEAD+7+TAIL+1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x54;
			ctrl[2] = (byte) 0x4F;
			ctrl[3] = (byte) 0x50;
			ctrl[4] = (byte) 0x44;
			ctrl[5] = (byte) 0x30;
			ctrl[6] = (byte) 0x30;
			ctrl[7] = val[0];
			ctrl[10] = CHAR_SEG;
		}
		else if(val.length==2?
				true:false){
			// Two bytes: one pad byte at 5, then the value at 6 and 7.
			ctrl=new byte[HEAD+7+TAIL+1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x54;
			ctrl[2] = (byte) 0x4F;
			ctrl[3] = (byte) 0x50;
			ctrl[4] = (byte) 0x44;
			ctrl[5] = (byte) 0x30;
			ctrl[6] = val[0];
			ctrl[7] = val[1];
			ctrl[10] = CHAR_SEG;
		}
		else if(val.length==3?
				true:false){
			ctrl=new byte[HEAD+7+TAIL+1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x54;
			ctrl[2] = (byte) 0x4F;
			ctrl[3] = (byte) 0x50;
			ctrl[4] = (byte) 0x44;
			ctrl[5] = val[0];
			ctrl[6] = val[1];
			ctrl[7] = val[2];
			ctrl[10] = CHAR_SEG;
		}
		else return null;
		return fillCrc(ctrl);
	}

	/**
	 * Builds a 12-byte frame: five fixed bytes and a four-byte field at 5 to 8. Four bytes are
	 * copied as they are, two bytes get ".0" appended (so "52" becomes "52.0"), and other lengths
	 * return null.
	 */
	private byte[] ctrl_bse_battery_voltage_time_turnoff(String pn, byte devAddr, String fieldId, byte[] value) {
		byte[] ctrl;
		if(value.length==4?
				true:false){
			ctrl=new byte[HEAD+8+TAIL+1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x54;
			ctrl[2] = (byte) 0x4F;
			ctrl[3] = (byte) 0x50;
			ctrl[4] = (byte) 0x56;
			ctrl[5] = value[0];
			ctrl[6] = value[1];
			ctrl[7] = value[2];
			ctrl[8] = value[3];
			ctrl[11] = CHAR_SEG;
		}
		else if(value.length==2?
				true:false){
			ctrl=new byte[HEAD+8+TAIL+1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x54;
			ctrl[2] = (byte) 0x4F;
			ctrl[3] = (byte) 0x50;
			ctrl[4] = (byte) 0x56;
			ctrl[5] = value[0];
			ctrl[6] = value[1];
			ctrl[7] = '.';
			ctrl[8] = '0';
			ctrl[11] = CHAR_SEG;
		}
		else return null;
		return fillCrc(ctrl);
	}

	/**
	 * Builds an 18-byte frame: six fixed bytes, nine value bytes at 6 to 14, CRC at 15 and 16, and
	 * CHAR_SEG at 17. value must hold at least nine bytes or arraycopy throws; extra bytes are
	 * ignored.
	 */
	private byte[] ctrl_sled_led_color(String pn, byte devAddr, String fieldId, byte[] value) {
		byte[] ctrl = new byte[HEAD + 14 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = (byte) 0x4C;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x44;
		ctrl[4] = (byte) 0x43;
		ctrl[5] = (byte) 0x31;
		System.arraycopy(value, 0, ctrl, 6, 9);
		ctrl[17] = CHAR_SEG;
		return fillCrc(ctrl);
	}
	/**
	 * Same frame as ctrl_sled_led_color except for fixed byte 5.
	 */
	private byte[] ctrl_sled_led_color_2(String pn, byte devAddr, String fieldId, byte[] value) {
		byte[] ctrl = new byte[HEAD + 14 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = (byte) 0x4C;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x44;
		ctrl[4] = (byte) 0x43;
		ctrl[5] = (byte) 0x32;
		System.arraycopy(value, 0, ctrl, 6, 9);
		ctrl[17] = CHAR_SEG;
		return fillCrc(ctrl);
	}
	/**
	 * Same frame as ctrl_sled_led_color except for fixed byte 5.
	 */
	private byte[] ctrl_sled_led_color_3(String pn, byte devAddr, String fieldId, byte[] value) {
		byte[] ctrl = new byte[HEAD + 14 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = (byte) 0x4C;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x44;
		ctrl[4] = (byte) 0x43;
		ctrl[5] = (byte) 0x33;
		System.arraycopy(value, 0, ctrl, 6, 9);
		ctrl[17] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Builds a 9-byte frame: five fixed bytes, value[0] at 5, CRC at 6 and 7, and CHAR_SEG at 8.
	 * Only the first value byte is sent, and an empty value makes arraycopy throw.
	 */
	private byte[] ctrl_sled_led_total_number_of_colors(String pn, byte devAddr, String fieldId, byte[] value) {

		byte[] ctrl = new byte[HEAD + 5 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = (byte) 0x4C;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x44;
		ctrl[4] = (byte) 0x44;
		System.arraycopy(value, 0, ctrl, 5, 1);
		ctrl[8] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same shape as ctrl_sled_led_total_number_of_colors; fixed byte 4 is the only difference.
	 */
	private byte[] ctrl_sled_led_brightness(String pn, byte devAddr, String fieldId, byte[] value) {

		byte[] ctrl = new byte[HEAD + 5 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = (byte) 0x4C;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x44;
		ctrl[4] = (byte) 0x42;
		System.arraycopy(value, 0, ctrl, 5, 1);
		ctrl[8] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same shape as the other one-byte LED builders, with its own fixed byte 4.
	 */
	private byte[] ctrl_sled_led_effect(String pn, byte devAddr, String fieldId, byte[] value) {

		byte[] ctrl = new byte[HEAD + 5 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = (byte) 0x4C;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x44;
		ctrl[4] = (byte) 0x4D;
		System.arraycopy(value, 0, ctrl, 5, 1);
		ctrl[8] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same shape as the other one-byte LED builders, with its own fixed byte 4.
	 */
	private byte[] ctrl_sled_led_speed(String pn, byte devAddr, String fieldId, byte[] value) {
		byte[] ctrl = new byte[HEAD + 5 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = (byte) 0x4C;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x44;
		ctrl[4] = (byte) 0x53;
		System.arraycopy(value, 0, ctrl, 5, 1);
		ctrl[8] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same shape as the other one-byte LED builders, with its own fixed byte 4.
	 */
	private byte[] ctrl_sled_led_status(String pn, byte devAddr, String fieldId, byte[] value) {
		byte[] ctrl = new byte[HEAD + 5 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = (byte) 0x4C;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x44;
		ctrl[4] = (byte) 0x45;
		System.arraycopy(value, 0, ctrl, 5, 1);
		ctrl[8] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Builds a 6-byte frame: fixed byte 0, value[0] at 1, a selector byte at 2, CRC at 3 and 4,
	 * and CHAR_SEG at 5. The selector byte at index 2 is the only difference between the std_*
	 * builders; value[0] is sent unchanged and the rest of value is ignored.
	 */
	private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devAddr, String fieldId, byte[] val) {
		// HEAD + 1 + 1 counts three payload bytes.
		byte[] ctrl = new byte[HEAD + 1 + 1 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = val[0];
		ctrl[2] = (byte) 0x61;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same layout as ctrl_std_buzzer_ctrl_a, with another selector byte at index 2.
	 */
	private byte[] ctrl_std_fault_code_record_ctrl_z(String pn, byte devAddr, String fieldId, byte[] val) {
		byte[] ctrl = new byte[HEAD + 1 + 1 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = val[0];
		ctrl[2] = (byte) 0x7A;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same layout as ctrl_std_buzzer_ctrl_a, with another selector byte at index 2.
	 */
	private byte[] ctrl_std_primary_source_alarm_ctrl_y(String pn, byte devAddr, String fieldId, byte[] val) {
		byte[] ctrl = new byte[HEAD + 1 + 1 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = val[0];
		ctrl[2] = (byte) 0x79;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same layout as ctrl_std_buzzer_ctrl_a, with another selector byte at index 2.
	 */
	private byte[] ctrl_std_backlight_function_ctrl_x(String pn, byte devAddr, String fieldId, byte[] val) {
		byte[] ctrl = new byte[HEAD + 1 + 1 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = val[0];
		ctrl[2] = (byte) 0x78;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same layout as ctrl_std_buzzer_ctrl_a, with another selector byte at index 2.
	 */
	private byte[] ctrl_std_temperature_restart_ctrl_v(String pn, byte devAddr, String fieldId, byte[] val) {
		byte[] ctrl = new byte[HEAD + 1 + 1 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = val[0];
		ctrl[2] = (byte) 0x76;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same layout as ctrl_std_buzzer_ctrl_a, with another selector byte at index 2.
	 */
	private byte[] ctrl_std_overload_restart_ctrl_u(String pn, byte devAddr, String fieldId, byte[] val) {
		byte[] ctrl = new byte[HEAD + 1 + 1 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = val[0];
		ctrl[2] = (byte) 0x75;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same layout as ctrl_std_buzzer_ctrl_a, with another selector byte at index 2.
	 */
	private byte[] ctrl_std_lcd_display_ctrl_k(String pn, byte devAddr, String fieldId, byte[] val) {
		byte[] ctrl = new byte[HEAD + 1 + 1 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = val[0];
		ctrl[2] = (byte) 0x6B;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same layout as ctrl_std_buzzer_ctrl_a, with another selector byte at index 2.
	 */
	private byte[] ctrl_std_solar_feed_to_grid_ctrl_d(String pn, byte devAddr, String fieldId, byte[] val) {
		byte[] ctrl = new byte[HEAD + 1 + 1 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = val[0];
		ctrl[2] = (byte) 0x64;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same layout as ctrl_std_buzzer_ctrl_a, with another selector byte at index 2.
	 */
	private byte[] ctrl_std_power_saving_function_ctrl_j(String pn, byte devAddr, String fieldId, byte[] val) {
		byte[] ctrl = new byte[HEAD + 1 + 1 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = val[0];
		ctrl[2] = (byte) 0x6A;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same layout as ctrl_std_buzzer_ctrl_a, with another selector byte at index 2.
	 */
	private byte[] ctrl_std_bypass_function_ctrl_b(String pn, byte devAddr, String fieldId, byte[] val) {
		byte[] ctrl = new byte[HEAD + 1 + 1 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = val[0];
		ctrl[2] = (byte) 0x62;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * PF: restore factory defaults.
	 */
	private final byte[] ctrl_sys_set_default(String pn, byte devAddr, String fieldId, byte[] val) {
		// Five bytes: two command letters, CRC at 2 and 3, and CHAR_SEG at 4. val is not read, so
		// every value gives the same frame.
		byte[] ctrl = new byte[HEAD + 1 + TAIL + 1];
		ctrl[0] = (byte) 'P';
		ctrl[1] = (byte) 'F';
		ctrl[ctrl.length - 1] = CHAR_SEG;

		return fillCrc(ctrl);
	}

	/**
	 * Builds an 11-byte frame: four command letters and a four-character field at 4 to 7. Only
	 * lengths 2, 3 and 4 are accepted; the first check already returns null for the rest, and the
	 * final else repeats that rule.
	 */
	private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devAddr, String fieldId, byte[] value) {
		if (value.length <= 1 || value.length >= 5)
			return null;
		byte[] ctrl;
		if (value.length == 2) {
			ctrl = new byte[HEAD + 7 + TAIL + 1];
			ctrl[0] = (byte) 'P';
			ctrl[1] = (byte) 'B';
			ctrl[2] = (byte) 'D';
			ctrl[3] = (byte) 'V';
			// Two bytes: "48" becomes "48.0".
			ctrl[4] = value[0];
			ctrl[5] = value[1];
			ctrl[6] = (byte) '.';
			ctrl[7] = (byte) '0';
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else if (value.length == 3) {
			ctrl = new byte[HEAD + 7 + TAIL + 1];
			ctrl[0] = (byte) 'P';
			ctrl[1] = (byte) 'B';
			ctrl[2] = (byte) 'D';
			ctrl[3] = (byte) 'V';
			// Three bytes: a '0' goes first and value[1] is skipped, so "5.5" becomes "05.5".
			ctrl[4] = (byte) '0';
			ctrl[5] = value[0];
			ctrl[6] = (byte) '.';
			ctrl[7] = value[2];
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else if (value.length == 4) {
			ctrl = new byte[HEAD + 7 + TAIL + 1];
			ctrl[0] = (byte) 'P';
			ctrl[1] = (byte) 'B';
			ctrl[2] = (byte) 'D';
			ctrl[3] = (byte) 'V';
			ctrl[4] = value[0];
			ctrl[5] = value[1];
			// Four bytes are copied to 4 to 7 in order.
			int i = 6;
			for (int j = 2; j < value.length; j++) {
				ctrl[i++] = value[j];
			}
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else {
			return null;
		}
		return fillCrc(ctrl);
	}

	/**
	 * Builds a 9-byte frame: four fixed bytes, value[0] and value[1] at 4 and 5, CRC at 6 and 7,
	 * and CHAR_SEG at 8. value needs at least two bytes.
	 */
	private byte[] ctrl_bse_ac_output_mode(String pn, byte devAddr, String fieldId, byte[] value) {
		byte[] ctrl = new byte[HEAD + 5 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = (byte) 0x4F;
		ctrl[2] = (byte) 0x50;
		ctrl[3] = (byte) 0x4D;
		System.arraycopy(value, 0, ctrl, 4, 2);
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Builds an 11-byte frame: four fixed bytes and a four-character field at 4 to 7. A value of 2
	 * or 3 bytes sends its first two bytes plus ".0" and ignores any third byte; 4 bytes are
	 * copied as they are; other lengths return null.
	 */
	private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devAddr, String fieldId, byte[] value) {

		if (value.length <= 1 || value.length >= 5)
			return null;
		byte[] ctrl;
		if (value.length == 2 || value.length == 3) {
			ctrl = new byte[HEAD + 7 + TAIL + 1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x42;
			ctrl[2] = (byte) 0x43;
			ctrl[3] = (byte) 0x56;
			ctrl[4] = value[0];
			// Example: "56" becomes "56.0".
			ctrl[5] = value[1];
			ctrl[6] = (byte) '.';
			ctrl[7] = (byte) '0';
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else if (value.length == 4) {
			ctrl = new byte[HEAD + 7 + TAIL + 1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x42;
			ctrl[2] = (byte) 0x43;
			ctrl[3] = (byte) 0x56;
			System.arraycopy(value, 0, ctrl, 4, value.length);
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else {
			return null;
		}
		return fillCrc(ctrl);
	}

	/**
	 * Builds a 13-byte frame: five fixed bytes and a five-character field at 5 to 9. A value of 2
	 * or 3 bytes sends its first two bytes plus ".00"; a 4-byte value is copied and gets one '0'
	 * added, so "58.4" becomes "58.40"; other lengths return null.
	 */
	private byte[] ctrl_bat_equalization_voltage(String pn, byte devAddr, String fieldId, byte[] value) {
		if (value.length <= 1 || value.length >= 5)
			return null;
		byte[] ctrl;
		if (value.length == 2 || value.length == 3) {
			ctrl = new byte[HEAD + 9 + TAIL + 1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x42;
			ctrl[2] = (byte) 0x45;
			ctrl[3] = (byte) 0x51;
			ctrl[4] = (byte) 0x56;
			ctrl[5] = value[0];
			ctrl[6] = value[1];
			ctrl[7] = (byte) '.';
			ctrl[8] = (byte) '0';
			ctrl[9] = (byte) '0';
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else if (value.length == 4) {
			ctrl = new byte[HEAD + 9 + TAIL + 1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x42;
			ctrl[2] = (byte) 0x45;
			ctrl[3] = (byte) 0x51;
			ctrl[4] = (byte) 0x56;
			System.arraycopy(value, 0, ctrl, 5, value.length);
			// The fifth field character after a four-byte value.
			ctrl[9] = (byte) '0';
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else {
			return null;
		}
		return fillCrc(ctrl);
	}

	/**
	 * Builds an 11-byte frame: five fixed bytes and a three-digit field at 5 to 7, right-aligned
	 * with '0'. Only values of 1 or 2 bytes are accepted. Example: "7" becomes "007".
	 */
	private byte[] ctrl_bat_equalization_period(String pn, byte devAddr, String fieldId, byte[] value) {
		if (value.length <= 0 || value.length >= 3)
			return null;
		byte[] ctrl;
		if (value.length == 1) {
			ctrl = new byte[HEAD + 7 + TAIL + 1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x42;
			ctrl[2] = (byte) 0x45;
			ctrl[3] = (byte) 0x51;
			ctrl[4] = (byte) 0x50;
			ctrl[5] = (byte) '0';
			ctrl[6] = (byte) '0';
			ctrl[7] = value[0];
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else {
			// Two bytes: one '0', then both bytes.
			ctrl = new byte[HEAD + 7 + TAIL + 1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x42;
			ctrl[2] = (byte) 0x45;
			ctrl[3] = (byte) 0x51;
			ctrl[4] = (byte) 0x50;
			ctrl[5] = (byte) '0';
			ctrl[6] = value[0];
			ctrl[7] = value[1];
			ctrl[ctrl.length - 1] = CHAR_SEG;
		}

		return fillCrc(ctrl);
	}

	/**
	 * Builds an 11-byte frame: five fixed bytes and a three-digit field at 5 to 7. Values of 1 to
	 * 3 bytes are right-aligned with '0'; other lengths return null. Example: "45" becomes "045".
	 */
	private byte[] ctrl_bat_equalization_time(String pn, byte devAddr, String fieldId, byte[] value) {
		if (value.length <= 0 || value.length >= 4)
			return null;
		byte[] ctrl;
		if (value.length == 1) {
			ctrl = new byte[HEAD + 7 + TAIL + 1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x42;
			ctrl[2] = (byte) 0x45;
			ctrl[3] = (byte) 0x51;
			ctrl[4] = (byte) 0x54;
			ctrl[5] = (byte) '0';
			ctrl[6] = (byte) '0';
			ctrl[7] = value[0];
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else if (value.length == 2) {
			ctrl = new byte[HEAD + 7 + TAIL + 1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x42;
			ctrl[2] = (byte) 0x45;
			ctrl[3] = (byte) 0x51;
			ctrl[4] = (byte) 0x54;
			ctrl[5] = (byte) '0';
			ctrl[6] = value[0];
			ctrl[7] = value[1];
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else {
			// Three bytes fill the field without padding.
			ctrl = new byte[HEAD + 7 + TAIL + 1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x42;
			ctrl[2] = (byte) 0x45;
			ctrl[3] = (byte) 0x51;
			ctrl[4] = (byte) 0x54;
			ctrl[5] = value[0];
			ctrl[6] = value[1];
			ctrl[7] = value[2];
			ctrl[ctrl.length - 1] = CHAR_SEG;
		}

		return fillCrc(ctrl);
	}

	/**
	 * Builds a 12-byte frame: six fixed bytes and a three-digit field at 6 to 8. Values of 1 to 3
	 * bytes are right-aligned with '0', as in ctrl_bat_equalization_time.
	 */
	private byte[] ctrl_bat_equalization_time_out(String pn, byte devAddr, String fieldId, byte[] value) {
		if (value.length <= 0 || value.length >= 4)
			return null;
		byte[] ctrl;
		if (value.length == 1) {
			ctrl = new byte[HEAD + 8 + TAIL + 1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x42;
			ctrl[2] = (byte) 0x45;
			ctrl[3] = (byte) 0x51;
			ctrl[4] = (byte) 0x4F;
			ctrl[5] = (byte) 0x54;
			ctrl[6] = (byte) '0';
			ctrl[7] = (byte) '0';
			ctrl[8] = value[0];
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else if (value.length == 2) {
			ctrl = new byte[HEAD + 8 + TAIL + 1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x42;
			ctrl[2] = (byte) 0x45;
			ctrl[3] = (byte) 0x51;
			ctrl[4] = (byte) 0x4F;
			ctrl[5] = (byte) 0x54;
			ctrl[6] = (byte) '0';
			ctrl[7] = value[0];
			ctrl[8] = value[1];
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else {
			ctrl = new byte[HEAD + 8 + TAIL + 1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x42;
			ctrl[2] = (byte) 0x45;
			ctrl[3] = (byte) 0x51;
			ctrl[4] = (byte) 0x4F;
			ctrl[5] = (byte) 0x54;
			ctrl[6] = value[0];
			ctrl[7] = value[1];
			ctrl[8] = value[2];
			ctrl[ctrl.length - 1] = CHAR_SEG;
		}

		return fillCrc(ctrl);
	}

	/**
	 * Builds a 9-byte frame: five fixed bytes, value[0] at 5, CRC at 6 and 7, and CHAR_SEG at 8.
	 */
	private byte[] ctrl_bat_battery_equalization(String pn, byte devAddr, String fieldId, byte[] value) {
		byte[] ctrl = new byte[HEAD + 5 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = (byte) 0x42;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x51;
		ctrl[4] = (byte) 0x45;
		System.arraycopy(value, 0, ctrl, 5, 1);
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same layout as ctrl_bat_battery_equalization except for fixed byte 4.
	 */
	private byte[] ctrl_bat_activate_battery_equalization(String pn, byte devAddr, String fieldId, byte[] value) {
		byte[] ctrl = new byte[HEAD + 5 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = (byte) 0x42;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x51;
		ctrl[4] = (byte) 0x41;
		System.arraycopy(value, 0, ctrl, 5, 1);
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Builds an 8-byte frame: three command letters, value[0] and value[1] at 3 and 4, CRC at 5
	 * and 6, and CHAR_SEG at 7.
	 */
	private byte[] ctrl_bat_charging_source(String pn, byte devAddr, String fieldId, byte[] value) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 'P';
		ctrl[1] = (byte) 'C';
		ctrl[2] = (byte) 'P';
		ctrl[3] = value[0];
		ctrl[4] = value[1];
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Sends the value as a three-digit field at 6 to 8 in a 12-byte frame. A two-byte value gets
	 * one leading '0'; a four-byte value switches to a 13-byte frame with four digits at 6 to 9;
	 * lengths outside 2 to 4 return null.
	 */
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devAddr, String fieldId, byte[] value) {
		if (value.length <= 1 || value.length >= 5)
			return null;
		byte[] ctrl;
		if (value.length == 2) {
			ctrl = new byte[HEAD + 8 + TAIL + 1];
			ctrl[0] = (byte) 0x4D;
			ctrl[1] = (byte) 0x55;
			ctrl[2] = (byte) 0x43;
			ctrl[3] = (byte) 0x48;
			ctrl[4] = (byte) 0x47;
			ctrl[5] = (byte) 0x43;
			// Example: "30" becomes "030".
			ctrl[6] = (byte) '0';
			ctrl[7] = value[0];
			ctrl[8] = value[1];
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else if (value.length == 3) {
			ctrl = new byte[HEAD + 8 + TAIL + 1];
			ctrl[0] = (byte) 0x4D;
			ctrl[1] = (byte) 0x55;
			ctrl[2] = (byte) 0x43;
			ctrl[3] = (byte) 0x48;
			ctrl[4] = (byte) 0x47;
			ctrl[5] = (byte) 0x43;
			ctrl[6] = value[0];
			ctrl[7] = value[1];
			ctrl[8] = value[2];
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else {
			// Four bytes need one more slot, so CRC and CHAR_SEG move one place to the right.
			ctrl = new byte[HEAD + 9 + TAIL + 1];
			ctrl[0] = (byte) 0x4D;
			ctrl[1] = (byte) 0x55;
			ctrl[2] = (byte) 0x43;
			ctrl[3] = (byte) 0x48;
			ctrl[4] = (byte) 0x47;
			ctrl[5] = (byte) 0x43;
			System.arraycopy(value, 0, ctrl, 6, value.length);
			ctrl[ctrl.length - 1] = CHAR_SEG;
		}
		return fillCrc(ctrl);
	}

	/**
	 * Same padding and frame sizes as ctrl_bat_ac_charging_current, with fixed byte 1 different.
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devAddr, String fieldId, byte[] value) {
		if (value.length <= 1 || value.length >= 5)
			return null;
		byte[] ctrl;
		if (value.length == 2) {
			ctrl = new byte[HEAD + 8 + TAIL + 1];
			ctrl[0] = (byte) 0x4D;
			ctrl[1] = (byte) 0x4E;
			ctrl[2] = (byte) 0x43;
			ctrl[3] = (byte) 0x48;
			ctrl[4] = (byte) 0x47;
			ctrl[5] = (byte) 0x43;
			ctrl[6] = (byte) '0';
			ctrl[7] = value[0];
			ctrl[8] = value[1];
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else if (value.length == 3) {
			ctrl = new byte[HEAD + 8 + TAIL + 1];
			ctrl[0] = (byte) 0x4D;
			ctrl[1] = (byte) 0x4E;
			ctrl[2] = (byte) 0x43;
			ctrl[3] = (byte) 0x48;
			ctrl[4] = (byte) 0x47;
			ctrl[5] = (byte) 0x43;
			ctrl[6] = value[0];
			ctrl[7] = value[1];
			ctrl[8] = value[2];
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else {
			ctrl = new byte[HEAD + 9 + TAIL + 1];
			ctrl[0] = (byte) 0x4D;
			ctrl[1] = (byte) 0x4E;
			ctrl[2] = (byte) 0x43;
			ctrl[3] = (byte) 0x48;
			ctrl[4] = (byte) 0x47;
			ctrl[5] = (byte) 0x43;
			System.arraycopy(value, 0, ctrl, 6, value.length);
			ctrl[ctrl.length - 1] = CHAR_SEG;
		}
		return fillCrc(ctrl);
	}

	/**
	 * Sends a field one digit wider than ctrl_bat_max_charging_current. In a 13-byte frame, two
	 * bytes get "00" in front and three bytes get "0"; four bytes get "0" in front in a 14-byte
	 * frame, making five digits at 6 to 10.
	 */
	private byte[] ctrl_bat_max_charging_current_0960(String pn, byte devAddr, String fieldId, byte[] value) {
		if (value.length <= 1 || value.length >= 5)
			return null;
		byte[] ctrl;
		if (value.length == 2) {
			ctrl = new byte[HEAD + 9 + TAIL + 1];
			ctrl[0] = (byte) 0x4D;
			ctrl[1] = (byte) 0x4E;
			ctrl[2] = (byte) 0x43;
			ctrl[3] = (byte) 0x48;
			ctrl[4] = (byte) 0x47;
			ctrl[5] = (byte) 0x43;
			// Example: "60" becomes "0060".
			ctrl[6] = (byte) 0x30;
			ctrl[7] = (byte) 0x30;
			ctrl[8] = value[0];
			ctrl[9] = value[1];
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else if (value.length == 3) {
			ctrl = new byte[HEAD + 9 + TAIL + 1];
			ctrl[0] = (byte) 0x4D;
			ctrl[1] = (byte) 0x4E;
			ctrl[2] = (byte) 0x43;
			ctrl[3] = (byte) 0x48;
			ctrl[4] = (byte) 0x47;
			ctrl[5] = (byte) 0x43;
			ctrl[6] = (byte) 0x30;
			ctrl[7] = value[0];
			ctrl[8] = value[1];
			ctrl[9] = value[2];
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else {
			ctrl = new byte[HEAD + 10 + TAIL + 1];
			ctrl[0] = (byte) 0x4D;
			ctrl[1] = (byte) 0x4E;
			ctrl[2] = (byte) 0x43;
			ctrl[3] = (byte) 0x48;
			ctrl[4] = (byte) 0x47;
			ctrl[5] = (byte) 0x43;
			ctrl[6] = (byte) 0x30;
			// Copied after the single '0' at 6, so "1200" becomes "01200".
			System.arraycopy(value, 0, ctrl, 7, value.length);
			ctrl[ctrl.length - 1] = CHAR_SEG;
		}
		return fillCrc(ctrl);
	}

	/**
	 * Builds a 17-byte frame: eleven command letters and a three-digit field at 11 to 13. Two
	 * bytes get one leading '0'; three are copied as they are; other lengths return null.
	 */
	private byte[] ctrl_bat_maximum_battery_discharge_current(String pn, byte devAddr, String fieldId, byte[] value) {
		if (value.length <= 1 || value.length >= 4)
			return null;
		byte[] ctrl;
		if (value.length == 2) {
			ctrl = new byte[HEAD + 13 + TAIL + 1];
			ctrl[0] = (byte) 'P';
			ctrl[1] = (byte) 'B';
			ctrl[2] = (byte) 'A';
			ctrl[3] = (byte) 'T';
			ctrl[4] = (byte) 'M';
			ctrl[5] = (byte) 'A';
			ctrl[6] = (byte) 'X';
			ctrl[7] = (byte) 'D';
			ctrl[8] = (byte) 'I';
			ctrl[9] = (byte) 'S';
			ctrl[10] = (byte) 'C';
			ctrl[11] = (byte) '0';
			ctrl[12] = value[0];
			ctrl[13] = value[1];
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else {
			ctrl = new byte[HEAD + 13 + TAIL + 1];
			ctrl[0] = (byte) 'P';
			ctrl[1] = (byte) 'B';
			ctrl[2] = (byte) 'A';
			ctrl[3] = (byte) 'T';
			ctrl[4] = (byte) 'M';
			ctrl[5] = (byte) 'A';
			ctrl[6] = (byte) 'X';
			ctrl[7] = (byte) 'D';
			ctrl[8] = (byte) 'I';
			ctrl[9] = (byte) 'S';
			ctrl[10] = (byte) 'C';
			System.arraycopy(value, 0, ctrl, 11, value.length);
			ctrl[ctrl.length - 1] = CHAR_SEG;
		}
		return fillCrc(ctrl);
	}

	/**
	 * Same rules as ctrl_bat_battery_charging_voltage, with different fixed bytes.
	 */
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devAddr, String fieldId, byte[] value) {

		if (value.length <= 1 || value.length >= 5)
			return null;
		byte[] ctrl;
		if (value.length == 2 || value.length == 3) {
			ctrl = new byte[HEAD + 7 + TAIL + 1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x42;
			ctrl[2] = (byte) 0x46;
			ctrl[3] = (byte) 0x54;
			ctrl[4] = value[0];
			ctrl[5] = value[1];
			ctrl[6] = (byte) '.';
			ctrl[7] = (byte) '0';
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else if (value.length == 4) {
			ctrl = new byte[HEAD + 7 + TAIL + 1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x42;
			ctrl[2] = (byte) 0x46;
			ctrl[3] = (byte) 0x54;
			System.arraycopy(value, 0, ctrl, 4, value.length);
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else {
			return null;
		}
		return fillCrc(ctrl);
	}

	/**
	 * Same rules as ctrl_bat_battery_charging_voltage, with different fixed bytes.
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devAddr, String fieldId, byte[] value) {

		if (value.length <= 1 || value.length >= 5)
			return null;
		byte[] ctrl;
		if (value.length == 2 || value.length == 3) {
			ctrl = new byte[HEAD + 7 + TAIL + 1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x43;
			ctrl[2] = (byte) 0x56;
			ctrl[3] = (byte) 0x56;
			ctrl[4] = value[0];
			ctrl[5] = value[1];
			ctrl[6] = (byte) '.';
			ctrl[7] = (byte) '0';
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else if (value.length == 4) {
			ctrl = new byte[HEAD + 7 + TAIL + 1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x43;
			ctrl[2] = (byte) 0x56;
			ctrl[3] = (byte) 0x56;
			System.arraycopy(value, 0, ctrl, 4, value.length);
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else {
			return null;
		}
		return fillCrc(ctrl);
	}

	/**
	 * Same rules as ctrl_bat_battery_charging_voltage, with different fixed bytes; a three-byte
	 * value also loses its third byte.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devAddr, String fieldId, byte[] value) {
		if (value.length <= 1 || value.length >= 5)
			return null;
		byte[] ctrl;
		if (value.length == 2 || value.length == 3) {
			ctrl = new byte[HEAD + 7 + TAIL + 1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x53;
			ctrl[2] = (byte) 0x44;
			ctrl[3] = (byte) 0x56;
			ctrl[4] = value[0];
			ctrl[5] = value[1];
			ctrl[6] = '.';
			ctrl[7] = '0';
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else if (value.length == 4) {
			ctrl = new byte[HEAD + 7 + TAIL + 1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x53;
			ctrl[2] = (byte) 0x44;
			ctrl[3] = (byte) 0x56;
			System.arraycopy(value, 0, ctrl, 4, value.length);
			ctrl[ctrl.length - 1] = CHAR_SEG;
		} else {
			return null;
		}
		return fillCrc(ctrl);
	}

	/**
	 * Builds an 8-byte frame: three fixed bytes, value[0] and value[1] at 3 and 4, CRC, and
	 * CHAR_SEG. value needs at least two bytes.
	 */
	private byte[] ctrl_bat_battery_type(String pn, byte devAddr, String fieldId, byte[] value) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = (byte) 0x42;
		ctrl[2] = (byte) 0x54;
		System.arraycopy(value, 0, ctrl, 3, 2);
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Builds a 6-byte frame: one command letter, two value bytes at 1 and 2, CRC at 3 and 4, and
	 * CHAR_SEG at 5.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String fieldId, byte[] value) {
		byte[] ctrl = new byte[HEAD + 2 + TAIL + 1];
		ctrl[0] = (byte) 'F';
		System.arraycopy(value, 0, ctrl, 1, 2);
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);

	}

	/**
	 * The length of value picks one of two frame shapes.
	 */
	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devAddr, String fieldId, byte[] value) {
		// More than three bytes: an 11-byte frame with four fixed bytes and only the first four
		// value bytes at 4 to 7.
		if (value.length > 3) {
			byte[] ctrl = new byte[HEAD + 7 + TAIL + 1];
			ctrl[0] = (byte) 0x50;
			ctrl[1] = (byte) 0x4F;
			ctrl[2] = (byte) 0x50;
			ctrl[3] = (byte) 0x56;
			System.arraycopy(value, 0, ctrl, 4, 4);
			ctrl[ctrl.length - 1] = CHAR_SEG;
			return fillCrc(ctrl);
		} else {
			// Three or fewer bytes: a 7-byte frame with one command letter and three value bytes.
			// A value shorter than three bytes makes arraycopy throw.
			byte[] ctrl = new byte[HEAD + 3 + TAIL + 1];
			ctrl[0] = (byte) 'V';
			System.arraycopy(value, 0, ctrl, 1, 3);
			ctrl[ctrl.length - 1] = CHAR_SEG;
			return fillCrc(ctrl);
		}
	}

	/**
	 * Builds an 8-byte frame: three fixed bytes, value[0] and value[1] at 3 and 4, CRC at 5 and 6,
	 * and CHAR_SEG at 7.
	 */
	private byte[] ctrl_bse_ac_input_range(String pn, byte devAddr, String fieldId, byte[] value) {
		byte[] ctrl = new byte[HEAD + 3 + 1 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = (byte) 0x47;
		ctrl[2] = (byte) 0x52;
		System.arraycopy(value, 0, ctrl, 3, 2);
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);

	}

	/**
	 * Same layout as ctrl_bse_ac_input_range except for fixed byte 1.
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devAddr, String fieldId, byte[] value) {

		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x50;
		ctrl[1] = (byte) 0x4F;
		ctrl[2] = (byte) 0x50;
		System.arraycopy(value, 0, ctrl, 3, 2);
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);

	}

	// ======================================================================
	// ===============read begin=================
	// =======================================================================
	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String fieldId) {
		// Maps fieldId to a fixed query frame. The id is not written into the frame, so many ids
		// share the same frame; for example, every std_* id gets the same query. Unknown ids give
		// null and an error log.
		byte[] ctrl = null;
		// 读指令
		if ("bse_output_source_priority".equals(fieldId)) {
			// The four bse and gd ids at the top, bse_ac_output_mode and ten of the sixteen bat
			// ids here all get the same five query bytes.
			ctrl = read_bse_output_source_priority(pn, devAddr, fieldId);
		} else if ("bse_ac_input_range".equals(fieldId)) {
			ctrl = read_bse_ac_input_range(pn, devAddr, fieldId);
		} else if ("gd_bse_input_voltage".equals(fieldId)) {
			ctrl = read_gd_bse_input_voltage(pn, devAddr, fieldId);
		} else if ("gd_bse_output_frequency".equals(fieldId)) {
			ctrl = read_gd_bse_output_frequency(pn, devAddr, fieldId);
		} else if ("bat_battery_type".equals(fieldId)) {
			// -------------------------BATTERY related ctrl_fields ---------------begin---------------
			ctrl = read_bat_battery_type(pn, devAddr, fieldId);
		}else if ("bat_battery_cut_off_voltage".equals(fieldId)) {
			ctrl = read_bat_battery_cut_off_voltage(pn, devAddr, fieldId);
		} else if ("bat_charging_bulk_voltage".equals(fieldId)) {
			ctrl = read_bat_charging_bulk_voltage(pn, devAddr, fieldId);
		} else if ("bat_charging_float_voltage".equals(fieldId)) {
			ctrl = read_bat_charging_float_voltage(pn, devAddr, fieldId);
		} else if ("bat_max_charging_current".equals(fieldId)) {
			ctrl = read_bat_max_charging_current(pn, devAddr, fieldId);
		} else if ("bat_maximum_battery_discharge_current".equals(fieldId)) {
			ctrl = read_bat_maximum_battery_discharge_current(pn, devAddr, fieldId);
		} else if ("bat_ac_charging_current".equals(fieldId)) {
			ctrl = read_bat_ac_charging_current(pn, devAddr, fieldId);
		} else if ("bat_charging_source".equals(fieldId)) {
			ctrl = read_bat_charging_source(pn, devAddr, fieldId);
		} else if ("bat_battery_equalization".equals(fieldId)) {
			ctrl = read_bat_battery_equalization(pn, devAddr, fieldId);
		} else if ("bat_activate_battery_equalization".equals(fieldId)) {
			ctrl = read_bat_activate_battery_equalization(pn, devAddr, fieldId);
		} else if ("bat_equalization_time".equals(fieldId)) {
			ctrl = read_bat_equalization_time(pn, devAddr, fieldId);
		} else if ("bat_equalization_time_out".equals(fieldId)) {
			ctrl = read_bat_equalization_time_out(pn, devAddr, fieldId);
		} else if ("bat_equalization_period".equals(fieldId)) {
			ctrl = read_bat_equalization_period(pn, devAddr, fieldId);
		} else if ("bat_equalization_voltage".equals(fieldId)) {
			ctrl = read_bat_equalization_voltage(pn, devAddr, fieldId);
		} else if ("bat_battery_charging_voltage".equals(fieldId)) {
			ctrl = read_bat_battery_charging_voltage(pn, devAddr, fieldId);
		} else if ("bat_battery_dischargevoltage".equals(fieldId)) {
			ctrl = read_bat_battery_dischargevoltage(pn, devAddr, fieldId);
		}
		// -------------------------BSE related ctrl_fields ---------------begin---------------
		else if ("bse_ac_output_mode".equals(fieldId)) {
			ctrl = read_bse_ac_output_mode(pn, devAddr, fieldId);
		} 
		else if ("std_buzzer_ctrl_a".equals(fieldId)) {
			ctrl = read_std_buzzer_ctrl_a(pn, devAddr, fieldId);
		} else if ("std_bypass_function_ctrl_b".equals(fieldId)) {
			ctrl = read_std_bypass_function_ctrl_b(pn, devAddr, fieldId);
		} else if ("std_solar_feed_to_grid_ctrl_d".equals(fieldId)) {
			ctrl = read_std_solar_feed_to_grid_ctrl_d(pn, devAddr, fieldId);
		} else if ("std_power_saving_function_ctrl_j".equals(fieldId)) {
			ctrl = read_std_power_saving_function_ctrl_j(pn, devAddr, fieldId);
		} else if ("std_lcd_display_ctrl_k".equals(fieldId)) {
			ctrl = read_std_lcd_display_ctrl_k(pn, devAddr, fieldId);
		} else if ("std_overload_restart_ctrl_u".equals(fieldId)) {
			ctrl = read_std_overload_restart_ctrl_u(pn, devAddr, fieldId);
		} else if ("std_temperature_restart_ctrl_v".equals(fieldId)) {
			ctrl = read_std_temperature_restart_ctrl_v(pn, devAddr, fieldId);
		} else if ("std_backlight_function_ctrl_x".equals(fieldId)) {
			ctrl = read_std_backlight_function_ctrl_x(pn, devAddr, fieldId);
		} else if ("std_primary_source_alarm_ctrl_y".equals(fieldId)) {
			ctrl = read_std_primary_source_alarm_ctrl_y(pn, devAddr, fieldId);
		} else if ("std_fault_code_record_ctrl_z".equals(fieldId)) {
			ctrl = read_std_fault_code_record_ctrl_z(pn, devAddr, fieldId);
		}
		// LED fields
		else if ("sled_led_status".equals(fieldId)) {
			ctrl = read_sled_led_status(pn, devAddr, fieldId);
		} else if ("sled_led_speed".equals(fieldId)) {
			ctrl = read_sled_led_speed(pn, devAddr, fieldId);
		} else if ("sled_led_effect".equals(fieldId)) {
			ctrl = read_sled_led_effect(pn, devAddr, fieldId);
		} else if ("sled_led_brightness".equals(fieldId)) {
			ctrl = read_sled_led_brightness(pn, devAddr, fieldId);
		} else if ("sled_led_total_number_of_colors".equals(fieldId)) {
			ctrl = read_sled_led_total_number_of_colors(pn, devAddr, fieldId);
		} else if ("sled_led_color".equals(fieldId)) {
			ctrl = read_sled_led_color(pn, devAddr, fieldId);
		} else if ("sled_led_color_2".equals(fieldId)) {
			ctrl = read_sled_led_color_2(pn, devAddr, fieldId);
		} else if ("sled_led_color_3".equals(fieldId)) {
			ctrl = read_sled_led_color_3(pn, devAddr, fieldId);
		}
		//各种时间，电压、电量关机;蓄电池充电容量,蓄电池充电电量等
		else if ("bse_battery_voltage_time_turnoff".equals(fieldId)) {
			// This id and every id down to bse_turnoff_time share one four-byte query builder.
			ctrl = read_bse_battery_voltage_time_turnoff(pn, devAddr, fieldId);
		}
		else if ("bse_battery_discharge_time_turnoff".equals(fieldId)) {
			ctrl = read_bse_battery_voltage_time_turnoff(pn, devAddr, fieldId);
		}
		else if ("bat_battery_recharge_capacity".equals(fieldId)) {
			ctrl = read_bse_battery_voltage_time_turnoff(pn, devAddr, fieldId);
		}
		else if ("bat_battery_redischarge_capacity".equals(fieldId)) {
			ctrl = read_bse_battery_voltage_time_turnoff(pn, devAddr, fieldId);
		}
		else if ("bat_battery_under_capacity".equals(fieldId)) {
			ctrl = read_bse_battery_voltage_time_turnoff(pn, devAddr, fieldId);
		}
		else if ("bse_battery_capacity_turnoff".equals(fieldId)) {
			ctrl = read_bse_battery_voltage_time_turnoff(pn, devAddr, fieldId);
		}
		else if ("bse_time_interval_turnon".equals(fieldId)) {
			ctrl = read_bse_battery_voltage_time_turnoff(pn, devAddr, fieldId);
		}
		else if ("bse_time_interval_turnoff".equals(fieldId)) {
			ctrl = read_bse_battery_voltage_time_turnoff(pn, devAddr, fieldId);
		}
		else if ("bse_turnoff_voltage".equals(fieldId)) {
			ctrl = read_bse_battery_voltage_time_turnoff(pn, devAddr, fieldId);
		}
		else if ("bse_turnoff_capacity".equals(fieldId)) {
			ctrl = read_bse_battery_voltage_time_turnoff(pn, devAddr, fieldId);
		}
		else if ("bse_turnoff_time".equals(fieldId)) {
			ctrl = read_bse_battery_voltage_time_turnoff(pn, devAddr, fieldId);
		}
		

		// Ids that only fieldCtrl handles, such as sys_set_default and
		// bat_max_charging_current_0960, end up here.
		if (null == ctrl) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, fieldId);
			}

			return null;
		}

		// Logs only the request; the frame itself is not logged.
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, fieldId);
		}

		return ctrl;

	}

	/**
	 * Builds a 7-byte frame: four fixed query bytes, CRC at 4 and 5, and CHAR_SEG at 6. id is not
	 * read, and eleven ids in ctrlRead call this builder.
	 */
	private byte[] read_bse_battery_voltage_time_turnoff(String pn, byte devAddr, String id) {
		byte[] ctrl;
		
		ctrl=new byte[HEAD + 3 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x44;
		ctrl[2] = (byte) 0x4F;
		ctrl[3] = (byte) 0x50;
		// Index 6 is ctrl.length - 1, the slot the other builders set through length - 1.
		ctrl[6] = CHAR_SEG;
	
		return fillCrc(ctrl);
	}

	/**
	 * A 7-byte query of four fixed bytes, CRC and CHAR_SEG, shared byte for byte by all eight
	 * sled_* read builders.
	 */
	private byte[] read_sled_led_color(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 3 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x4C;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x44;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}
	/**
	 * Same frame as read_sled_led_color.
	 */
	private byte[] read_sled_led_color_2(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 3 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x4C;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x44;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}private byte[] read_sled_led_color_3(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 3 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x4C;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x44;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_sled_led_color.
	 */
	private byte[] read_sled_led_total_number_of_colors(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 3 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x4C;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x44;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_sled_led_color.
	 */
	private byte[] read_sled_led_brightness(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 3 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x4C;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x44;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_sled_led_color.
	 */
	private byte[] read_sled_led_effect(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 3 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x4C;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x44;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_sled_led_color.
	 */
	private byte[] read_sled_led_speed(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 3 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x4C;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x44;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_sled_led_color.
	 */
	private byte[] read_sled_led_status(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 3 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x4C;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x44;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * An 8-byte query: five fixed bytes, CRC at 5 and 6, and CHAR_SEG at 7. The same five bytes
	 * are used by the other bse and gd read builders, read_bse_ac_output_mode, and ten read_bat_*
	 * builders.
	 */
	private byte[] read_gd_bse_output_frequency(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x50;
		ctrl[2] = (byte) 0x49;
		ctrl[3] = (byte) 0x52;
		ctrl[4] = (byte) 0x49;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_gd_bse_output_frequency.
	 */
	private byte[] read_gd_bse_input_voltage(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x50;
		ctrl[2] = (byte) 0x49;
		ctrl[3] = (byte) 0x52;
		ctrl[4] = (byte) 0x49;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_gd_bse_output_frequency.
	 */
	private byte[] read_bse_ac_input_range(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x50;
		ctrl[2] = (byte) 0x49;
		ctrl[3] = (byte) 0x52;
		ctrl[4] = (byte) 0x49;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_gd_bse_output_frequency.
	 */
	private byte[] read_bse_output_source_priority(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x50;
		ctrl[2] = (byte) 0x49;
		ctrl[3] = (byte) 0x52;
		ctrl[4] = (byte) 0x49;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}
	/**
	 * Same frame as read_gd_bse_output_frequency.
	 */
	private byte[] read_bat_battery_type(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x50;
		ctrl[2] = (byte) 0x49;
		ctrl[3] = (byte) 0x52;
		ctrl[4] = (byte) 0x49;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}
	/**
	 * Same frame as read_gd_bse_output_frequency.
	 */
	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x50;
		ctrl[2] = (byte) 0x49;
		ctrl[3] = (byte) 0x52;
		ctrl[4] = (byte) 0x49;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_gd_bse_output_frequency.
	 */
	private byte[] read_bat_charging_bulk_voltage(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x50;
		ctrl[2] = (byte) 0x49;
		ctrl[3] = (byte) 0x52;
		ctrl[4] = (byte) 0x49;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_gd_bse_output_frequency.
	 */
	private byte[] read_bat_charging_float_voltage(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x50;
		ctrl[2] = (byte) 0x49;
		ctrl[3] = (byte) 0x52;
		ctrl[4] = (byte) 0x49;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_gd_bse_output_frequency.
	 */
	private byte[] read_bat_max_charging_current(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x50;
		ctrl[2] = (byte) 0x49;
		ctrl[3] = (byte) 0x52;
		ctrl[4] = (byte) 0x49;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_gd_bse_output_frequency.
	 */
	private byte[] read_bat_maximum_battery_discharge_current(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x50;
		ctrl[2] = (byte) 0x49;
		ctrl[3] = (byte) 0x52;
		ctrl[4] = (byte) 0x49;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_gd_bse_output_frequency.
	 */
	private byte[] read_bat_ac_charging_current(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x50;
		ctrl[2] = (byte) 0x49;
		ctrl[3] = (byte) 0x52;
		ctrl[4] = (byte) 0x49;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_gd_bse_output_frequency.
	 */
	private byte[] read_bat_charging_source(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x50;
		ctrl[2] = (byte) 0x49;
		ctrl[3] = (byte) 0x52;
		ctrl[4] = (byte) 0x49;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * An 8-byte query with its own five fixed bytes, shared by all six equalization read builders.
	 */
	private byte[] read_bat_battery_equalization(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x42;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x51;
		ctrl[4] = (byte) 0x49;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_bat_battery_equalization.
	 */
	private byte[] read_bat_activate_battery_equalization(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x42;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x51;
		ctrl[4] = (byte) 0x49;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_bat_battery_equalization.
	 */
	private byte[] read_bat_equalization_time(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x42;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x51;
		ctrl[4] = (byte) 0x49;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_bat_battery_equalization.
	 */
	private byte[] read_bat_equalization_time_out(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x42;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x51;
		ctrl[4] = (byte) 0x49;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_bat_battery_equalization.
	 */
	private byte[] read_bat_equalization_period(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x42;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x51;
		ctrl[4] = (byte) 0x49;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_bat_battery_equalization.
	 */
	private byte[] read_bat_equalization_voltage(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x42;
		ctrl[2] = (byte) 0x45;
		ctrl[3] = (byte) 0x51;
		ctrl[4] = (byte) 0x49;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_gd_bse_output_frequency.
	 */
	private byte[] read_bat_battery_charging_voltage(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x50;
		ctrl[2] = (byte) 0x49;
		ctrl[3] = (byte) 0x52;
		ctrl[4] = (byte) 0x49;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_gd_bse_output_frequency.
	 */
	private byte[] read_bat_battery_dischargevoltage(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x50;
		ctrl[2] = (byte) 0x49;
		ctrl[3] = (byte) 0x52;
		ctrl[4] = (byte) 0x49;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_gd_bse_output_frequency.
	 */
	private byte[] read_bse_ac_output_mode(String pn, byte devAddr, String id) {
		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x50;
		ctrl[2] = (byte) 0x49;
		ctrl[3] = (byte) 0x52;
		ctrl[4] = (byte) 0x49;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * An 8-byte query with a third set of five fixed bytes, shared by all ten std_* read builders.
	 */
	private byte[] read_std_buzzer_ctrl_a(String pn, byte devAddr, String id) {

		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x46;
		ctrl[2] = (byte) 0x4C;
		ctrl[3] = (byte) 0x41;
		ctrl[4] = (byte) 0x47;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_std_buzzer_ctrl_a.
	 */
	private byte[] read_std_bypass_function_ctrl_b(String pn, byte devAddr, String id) {

		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x46;
		ctrl[2] = (byte) 0x4C;
		ctrl[3] = (byte) 0x41;
		ctrl[4] = (byte) 0x47;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_std_buzzer_ctrl_a.
	 */
	private byte[] read_std_solar_feed_to_grid_ctrl_d(String pn, byte devAddr, String id) {

		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x46;
		ctrl[2] = (byte) 0x4C;
		ctrl[3] = (byte) 0x41;
		ctrl[4] = (byte) 0x47;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_std_buzzer_ctrl_a.
	 */
	private byte[] read_std_power_saving_function_ctrl_j(String pn, byte devAddr, String id) {

		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x46;
		ctrl[2] = (byte) 0x4C;
		ctrl[3] = (byte) 0x41;
		ctrl[4] = (byte) 0x47;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_std_buzzer_ctrl_a.
	 */
	private byte[] read_std_lcd_display_ctrl_k(String pn, byte devAddr, String id) {

		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x46;
		ctrl[2] = (byte) 0x4C;
		ctrl[3] = (byte) 0x41;
		ctrl[4] = (byte) 0x47;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_std_buzzer_ctrl_a.
	 */
	private byte[] read_std_overload_restart_ctrl_u(String pn, byte devAddr, String id) {

		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x46;
		ctrl[2] = (byte) 0x4C;
		ctrl[3] = (byte) 0x41;
		ctrl[4] = (byte) 0x47;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_std_buzzer_ctrl_a.
	 */
	private byte[] read_std_temperature_restart_ctrl_v(String pn, byte devAddr, String id) {

		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x46;
		ctrl[2] = (byte) 0x4C;
		ctrl[3] = (byte) 0x41;
		ctrl[4] = (byte) 0x47;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_std_buzzer_ctrl_a.
	 */
	private byte[] read_std_backlight_function_ctrl_x(String pn, byte devAddr, String id) {

		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x46;
		ctrl[2] = (byte) 0x4C;
		ctrl[3] = (byte) 0x41;
		ctrl[4] = (byte) 0x47;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_std_buzzer_ctrl_a.
	 */
	private byte[] read_std_primary_source_alarm_ctrl_y(String pn, byte devAddr, String id) {

		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x46;
		ctrl[2] = (byte) 0x4C;
		ctrl[3] = (byte) 0x41;
		ctrl[4] = (byte) 0x47;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}

	/**
	 * Same frame as read_std_buzzer_ctrl_a.
	 */
	private byte[] read_std_fault_code_record_ctrl_z(String pn, byte devAddr, String id) {

		byte[] ctrl = new byte[HEAD + 4 + TAIL + 1];
		ctrl[0] = (byte) 0x51;
		ctrl[1] = (byte) 0x46;
		ctrl[2] = (byte) 0x4C;
		ctrl[3] = (byte) 0x41;
		ctrl[4] = (byte) 0x47;
		ctrl[ctrl.length - 1] = CHAR_SEG;
		return fillCrc(ctrl);
	}
	// ============================================================
	// =============read end=========================

}
