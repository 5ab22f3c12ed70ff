/*
 * Checks, splits and decodes framed reply messages for one device, and turns named setting ids
 * into raw command bytes. datFetchCmds returns 47 entries, which line up with the segment indexes
 * 0..46 that checkFormat4Segment accepts. Each reply frame is CRC-checked, and the payload between
 * its five header bytes and three trailing bytes goes to the parseSeg method for its index. format
 * joins the collected replies into one buffer, and parse splits that buffer at CHAR_SEG into
 * values described by the inherited seg table. fieldCtrl, fieldCtrls, ctrlRead and ctrlReads map
 * id strings to byte builders, and they log and return null for ids they do not know.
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

public class DevUrtu09BDinfin_014 extends DevUrtu {
	/**
	 * Segment separator that parse and stringSplit break on, and the last byte of every command
	 * built in this class. Its value 13 also serves as a segment index, both in the
	 * checkFormat4Segment branch for segment 13 and as the base of the CHAR_SEG + n indexes passed
	 * by parseSeg14 through parseSeg46.
	 */
	private static final byte CHAR_SEG = 0x0d;
	/**
	 * Field separator inside one segment's payload. Every parseSeg method passes it on for
	 * splitting, and the two charge-voltage builders put it between their two four-byte value
	 * groups.
	 */
	private static final byte CHAR_FIELD = 0x2c;

	private static final int DEVICE = 0x02;
	// header 0x5e is ^, tailer 0x0d is CR in ASCII
	private static final int HEAD = 5;
	/**
	 * Two CRC bytes that follow the payload, placed where checkCrc reads them: at dat.length - 3
	 * and dat.length - 2, just before the single closing byte.
	 */
	private static final int TAIL = 2;
	/**
	 * Bytes around a payload in a whole frame: 5 header + 2 CRC + 1 closing byte = 8. A 10-byte
	 * frame therefore carries 10 - 8 = 2 payload bytes, at indexes 5 and 6.
	 */
	private static final int PREFIX_SUFFIX = HEAD + TAIL + 1;

	/**
	 * Returns 47 entries, one per segment index 0..46. Only index 14 holds a built command, and
	 * every other position is an empty array. format and checkFormat4Segment work by list
	 * position, so the order must stay aligned with the segment numbering.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		// The fourteen entries for indexes 0..13 come first, so the ED command added below lands
		// at index 14.
		for (int idx = 0; idx < 14; idx++)
			cmds.add(new byte[] {});

		// ^P014ED + 8 parameter bytes + 3-digit checksum + CR
		byte[] param = pn.getBytes();
		// Layout by index: header bytes 0..6, eight bytes of pn at 7..14, checksum digits at
		// 15..17 and the closing 0x0d at 18.
		byte[] edCmd = new byte[19];
		edCmd[0] = 0x5e;
		edCmd[1] = 0x50;
		edCmd[2] = 0x30;
		edCmd[3] = 0x31;
		edCmd[4] = 0x34;
		edCmd[5] = 0x45;
		edCmd[6] = 0x44;
		edCmd[18] = 0x0d;
		// Copies exactly the first eight bytes of pn, encoded with the platform default charset. A
		// pn that encodes to fewer than eight bytes throws ArrayIndexOutOfBoundsException, and any
		// bytes past the eighth are ignored.
		System.arraycopy(param, 0, edCmd, 7, 8);
		// Must come after the parameter copy. checksum sums bytes 0..14 (length 19 minus 4) and
		// overwrites 15..17, so copying pn afterwards would leave a stale checksum.
		checksum(edCmd);
		cmds.add(edCmd);

		// Thirty-two more empty entries fill indexes 15..46, giving 14 + 1 + 32 = 47 entries in
		// total.
		for (int idx = 0; idx < 32; idx++)
			cmds.add(new byte[] {});
		return cmds;
	}

	/**
	 * Validates one reply frame for segment segIdx. The CRC is checked first. Then a payload of
	 * dat.length - 8 bytes, starting at index 5, goes to the matching parseSeg method, and the
	 * answer is true only when that method returns non-null. Exceptions from any step are caught
	 * below and also yield false, for example the negative array size a frame shorter than eight
	 * bytes produces.
	 */
	@Override
	public boolean checkFormat4Segment(final String pn, final int segIdx, byte[] dat) {
		// only segments 0..46 are handled
		if (segIdx < 0 || segIdx > 46)
			return false;

		// The CRC check, the payload copy and all field decoding run inside this try, so none of
		// their exceptions reach the caller.
		try {
			// pdu crc检查错误, 丢弃当前包
			if (!checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}

			// Segment 0 accepts only a 10-byte frame, that is, a 2-byte payload at indexes 5..6.
			// That payload, decoded with the platform charset and passed through Misc.trim, must
			// read 17 before it is parsed at all.
			if (0 == segIdx) {
				if (dat.length != 10)
					return false;

				byte[] temp = new byte[2];
				System.arraycopy(dat, HEAD, temp, 0, 2);

				String type = new String(temp, 0, 2);
				type = Misc.trim(type);
				if (!"17".equals(type))
					return false;

				// The length check above fixes len at 10 - 8 = 2 here, so parseSeg0 always sees
				// exactly the two type bytes.
				return null != parseSeg0(dat, HEAD, dat.length - PREFIX_SUFFIX);
			}

			// Segments 1..12 and 15..36 share one shape: the payload window goes straight to the
			// parseSeg method with the same number, and only its null-ness is reported.
			if (1 == segIdx)
				return null != parseSeg1(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (2 == segIdx)
				return null != parseSeg2(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (3 == segIdx)
				return null != parseSeg3(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (4 == segIdx)
				return null != parseSeg4(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (5 == segIdx)
				return null != parseSeg5(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (6 == segIdx)
				return null != parseSeg6(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (7 == segIdx)
				return null != parseSeg7(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (8 == segIdx)
				return null != parseSeg8(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (9 == segIdx)
				return null != parseSeg9(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (10 == segIdx)
				return null != parseSeg10(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (11 == segIdx)
				return null != parseSeg11(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (12 == segIdx)
				return null != parseSeg12(dat, HEAD, dat.length - PREFIX_SUFFIX);

			// CHAR_SEG equals 13, so this branch serves segment 13. Segment 13, segment 14 and
			// segments 37..46 are the indexes with a separate path for 5-byte frames. They are
			// also the indexes whose 5-byte entries format replaces with empty arrays.
			if (CHAR_SEG == segIdx) {
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
					return null != parseSeg13(new byte[] {}, HEAD, 0x03);
				return null != parseSeg13(dat, HEAD, dat.length - PREFIX_SUFFIX);
			}

			if (14 == segIdx) {
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
					return null != parseSeg14(new byte[] {}, HEAD, 0x03);
				return null != parseSeg14(dat, HEAD, dat.length - PREFIX_SUFFIX);
			}

			if (15 == segIdx)
				return null != parseSeg15(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (16 == segIdx)
				return null != parseSeg16(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (17 == segIdx)
				return null != parseSeg17(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (18 == segIdx)
				return null != parseSeg18(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (19 == segIdx)
				return null != parseSeg19(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (20 == segIdx)
				return null != parseSeg20(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (21 == segIdx)
				return null != parseSeg21(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (22 == segIdx)
				return null != parseSeg22(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (23 == segIdx)
				return null != parseSeg23(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (24 == segIdx)
				return null != parseSeg24(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (25 == segIdx)
				return null != parseSeg25(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (26 == segIdx)
				return null != parseSeg26(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (27 == segIdx)
				return null != parseSeg27(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (28 == segIdx)
				return null != parseSeg28(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (29 == segIdx)
				return null != parseSeg29(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (30 == segIdx)
				return null != parseSeg30(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (31 == segIdx)
				return null != parseSeg31(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (32 == segIdx)
				return null != parseSeg32(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (33 == segIdx)
				return null != parseSeg33(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (34 == segIdx)
				return null != parseSeg34(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (35 == segIdx)
				return null != parseSeg35(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (36 == segIdx)
				return null != parseSeg36(dat, HEAD, dat.length - PREFIX_SUFFIX);

			if (37 == segIdx) {
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
					return null != parseSeg37(new byte[] {}, HEAD, 0x03);
				return null != parseSeg37(dat, HEAD, dat.length - PREFIX_SUFFIX);
			}
			if (38 == segIdx) {
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
					return null != parseSeg38(new byte[] {}, HEAD, 0x03);
				return null != parseSeg38(dat, HEAD, dat.length - PREFIX_SUFFIX);
			}
			if (39 == segIdx) {
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
					return null != parseSeg39(new byte[] {}, HEAD, 0x03);
				return null != parseSeg39(dat, HEAD, dat.length - PREFIX_SUFFIX);
			}
			if (40 == segIdx) {
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
					return null != parseSeg40(new byte[] {}, HEAD, 0x03);
				return null != parseSeg40(dat, HEAD, dat.length - PREFIX_SUFFIX);
			}
			if (41 == segIdx) {
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
					return null != parseSeg41(new byte[] {}, HEAD, 0x03);
				return null != parseSeg41(dat, HEAD, dat.length - PREFIX_SUFFIX);
			}
			if (42 == segIdx) {
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
					return null != parseSeg42(new byte[] {}, HEAD, 0x03);
				return null != parseSeg42(dat, HEAD, dat.length - PREFIX_SUFFIX);
			}
			if (43 == segIdx) {
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
					return null != parseSeg43(new byte[] {}, HEAD, 0x03);
				return null != parseSeg43(dat, HEAD, dat.length - PREFIX_SUFFIX);
			}
			if (44 == segIdx) {
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
					return null != parseSeg44(new byte[] {}, HEAD, 0x03);
				return null != parseSeg44(dat, HEAD, dat.length - PREFIX_SUFFIX);
			}
			if (45 == segIdx) {
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
					return null != parseSeg45(new byte[] {}, HEAD, 0x03);
				return null != parseSeg45(dat, HEAD, dat.length - PREFIX_SUFFIX);
			}
			// Segment 46 is the only index whose 5-byte case answers false directly instead of
			// calling a parser.
			if (46 == segIdx) {
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat)))
					return false;
				return null != parseSeg46(dat, HEAD, dat.length - PREFIX_SUFFIX);
			}
		} catch (final Exception e) {
			Log.info("this segment is :%s", segIdx);
			e.printStackTrace();
		}

		// Reached only after a caught exception or for the ranges already rejected, because every
		// index from 0 to 46 has a branch above that returns.
		return false;
	}

	/**
	 * Copies len bytes starting at start into a fresh array and hands them, with CHAR_FIELD as
	 * separator, to the inherited parseUrtuSegmentField under segment index 0. If start + len runs
	 * past dat, the copy throws, and checkFormat4Segment turns that into false.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(0, field, CHAR_FIELD);
	}

	/**
	 * Same copy-then-parse step as parseSeg0, under index 1. Every parseSeg method except
	 * parseSeg8 follows this pattern with its own index.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(1, field, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg2(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(2, field, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg3(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(3, field, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg4(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(4, field, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg5(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(5, field, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg6(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(6, field, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg7(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(7, field, CHAR_FIELD);
	}

	/**
	 * Decodes segment 8 here instead of through parseUrtuSegmentField. The payload is split at
	 * CHAR_FIELD, and each piece is decoded with the field descriptors of the inherited seg[8]
	 * into a value array with one slot per descriptor.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		// The descriptor table decides the result size. A payload that yields more values than
		// seg[8] has descriptors overflows us.field, and the resulting exception makes
		// checkFormat4Segment answer false.
		UrtuSegment urtuSegment = seg[8];
		UrtuSegmentVal us = new UrtuSegmentVal();
		us.field = new Object[urtuSegment.field.length];
		final List<String> data = stringSplit(field, CHAR_FIELD);
		// findex is the slot being written. It can run ahead of the piece index idx, because the
		// first branch below fills two slots from one piece.
		int findex = 0;
		for (int idx = 0; idx < data.size(); idx++) {
			if (null != data.get(idx) && data.get(idx).length() > 0) {
				Field f;
				// A null descriptor at the piece index is replaced by a fresh Field, so the struct
				// test below always has an object to inspect.
				if (urtuSegment.field[idx] == null) {
					f = new Field();
				} else {
					f = urtuSegment.field[idx];
				}

				// Two-slot branch. The slot at findex is decoded from the whole payload at offset
				// 0, then the next slot from this piece's hex text. Both of those descriptors are
				// taken by findex, while the one tested here was taken by idx.
				if (f.struct.toString().endsWith("")) {
					final Object val1 = urtuSegment.field[findex].struct.decode(field, 0);
					us.field[findex] = val1;
					findex++;
					final Object val2 = urtuSegment.field[findex].struct.decode(Net.hex2bytesSpace(data.get(idx)), 0);
					us.field[findex] = val2;
				} else {

					// One-slot branch: the piece's hex text becomes bytes through
					// Net.hex2bytesSpace and is decoded by the descriptor picked for this piece.
					final Object val2 = f.struct.decode(Net.hex2bytesSpace(data.get(idx)), 0);
					us.field[findex] = val2;
				}
				findex++;
			} else {
				// An empty or null piece still takes a slot, holding "-", so later values keep
				// their positions relative to the descriptors.
				us.field[findex++] = "-";
			}
		}
		return us;
	}

	private final UrtuSegmentVal parseSeg9(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(9, field, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg10(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(10, field, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg11(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(11, field, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg12(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(12, field, CHAR_FIELD);
	}

	/**
	 * CHAR_SEG is 13, so this passes the same index the method name carries. From parseSeg14 on,
	 * the index is written as CHAR_SEG plus an offset, for example 13 + 1 = 14 for parseSeg14.
	 */
	private final UrtuSegmentVal parseSeg13(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG, field, CHAR_FIELD);
	}

	/**
	 * Declared to return Object rather than UrtuSegmentVal. checkFormat4Segment only compares the
	 * result with null, so the declared type does not change its answer.
	 */
	private Object parseSeg14(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 1, field, CHAR_FIELD);
	}

	private Object parseSeg15(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 2, field, CHAR_FIELD);
	}

	private Object parseSeg16(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 3, field, CHAR_FIELD);
	}

	private Object parseSeg17(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 4, field, CHAR_FIELD);
	}

	private Object parseSeg18(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 5, field, CHAR_FIELD);
	}

	private Object parseSeg19(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 6, field, CHAR_FIELD);
	}

	/**
	 * Index 13 + 7 = 20, the same number as in the method name, as for every parseSeg method in
	 * this run.
	 */
	private Object parseSeg20(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 7, field, CHAR_FIELD);
	}

	private Object parseSeg21(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 8, field, CHAR_FIELD);
	}

	private Object parseSeg22(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 9, field, CHAR_FIELD);
	}

	private Object parseSeg23(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 10, field, CHAR_FIELD);
	}

	private Object parseSeg24(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 11, field, CHAR_FIELD);
	}

	private Object parseSeg25(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 12, field, CHAR_FIELD);
	}

	private Object parseSeg26(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 13, field, CHAR_FIELD);
	}

	private Object parseSeg27(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 14, field, CHAR_FIELD);
	}

	private Object parseSeg28(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 15, field, CHAR_FIELD);
	}

	private Object parseSeg29(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 16, field, CHAR_FIELD);
	}

	private Object parseSeg30(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 17, field, CHAR_FIELD);
	}

	/**
	 * Index 13 + 18 = 31. This method and parseSeg32 are declared with UrtuSegmentVal, unlike
	 * their Object-returning neighbours.
	 */
	private final UrtuSegmentVal parseSeg31(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 18, field, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg32(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 19, field, CHAR_FIELD);
	}

	private Object parseSeg33(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 20, field, CHAR_FIELD);
	}

	private Object parseSeg34(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 21, field, CHAR_FIELD);
	}

	private Object parseSeg35(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 22, field, CHAR_FIELD);
	}

	private Object parseSeg36(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 23, field, CHAR_FIELD);
	}

	/**
	 * Index 13 + 24 = 37, the first of the indexes from 37 up that format and checkFormat4Segment
	 * treat specially for 5-byte frames.
	 */
	private Object parseSeg37(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 24, field, CHAR_FIELD);
	}

	private Object parseSeg38(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 25, field, CHAR_FIELD);
	}

	private Object parseSeg39(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 26, field, CHAR_FIELD);
	}

	private Object parseSeg40(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 27, field, CHAR_FIELD);
	}

	private Object parseSeg41(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 28, field, CHAR_FIELD);
	}

	private Object parseSeg42(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 29, field, CHAR_FIELD);
	}

	private Object parseSeg43(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 30, field, CHAR_FIELD);
	}

	private Object parseSeg44(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 31, field, CHAR_FIELD);
	}

	private Object parseSeg45(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 32, field, CHAR_FIELD);
	}

	/**
	 * Index 13 + 33 = 46, the highest segment checkFormat4Segment accepts.
	 */
	private Object parseSeg46(byte[] dat, int start, int len) {
		byte[] field = new byte[len];
		System.arraycopy(dat, start, field, 0, len);
		return parseUrtuSegmentField(CHAR_SEG + 33, field, CHAR_FIELD);
	}

	/**
	 * Joins the per-segment replies, in list order, into one buffer, after replacing selected
	 * 5-byte entries with empty arrays. The replacements are written back into the caller's list,
	 * so the list is changed by this call. Every entry must be non-null, because each one's length
	 * is read.
	 */
	@Override
	public byte[] format(final ArrayList<byte[]> dat) {
		int size = 0;
		for (int idx = 0; idx < dat.size(); idx++) {
			// Index 13, the value of CHAR_SEG, gets its own branch, although its rule is the same
			// one the else branch applies to 14 and 37 up.
			if (CHAR_SEG == idx) { // 将指令为空包转为空数据
				if (dat.get(idx).length == 5) {
					dat.set(idx, new byte[] {});
				}
			} else {
				// CHAR_SEG + 1 is 14 and CHAR_SEG + 23 is 36, so this covers index 14 and every
				// index from 37 upward. For example, a 5-byte entry at index 40 adds 0 to size,
				// while one at index 20 keeps its 5 bytes.
				if (((CHAR_SEG + 1) == idx || idx > (CHAR_SEG + 23))) {
					if (dat.get(idx).length == 5) {
						dat.set(idx, new byte[] {});
					}
				}
			}
			// size is summed after any replacement, so it matches exactly what the copy loop below
			// writes.
			size += dat.get(idx).length;
		}

		final byte[] data = new byte[size];
		int start = 0;
		for (int idx = 0; idx < dat.size(); idx++) {
			// start moves on by each entry's length, so entries are laid end to end with no
			// separator added between them.
			System.arraycopy(dat.get(idx), 0, data, start, dat.get(idx).length);
			start += dat.get(idx).length;
		}

		return data;
	}

	/**
	 * Rebuilds per-segment values from a joined buffer. The buffer is split at CHAR_SEG, each
	 * piece is hex-decoded and trimmed, and its payload is split at CHAR_FIELD and decoded against
	 * the descriptors in seg. There must be at least seg.length pieces. Exceptions here are not
	 * caught and reach the caller.
	 */
	@Override
	public DevData parse(final byte[] dat) {

		// The device data object receives this class and the raw buffer; the decoded values are
		// attached to its seg array below.
		final DevDataUrtu09BDSolar devData = new DevDataUrtu09BDSolar(this, dat);
		// One value holder per segment descriptor, each with one slot per field descriptor of that
		// segment, filled in the loop below.
		devData.seg = new UrtuSegmentVal[seg.length];
		final List<String> segs = stringSplit(dat, CHAR_SEG);
		for (int sIndex = 0; sIndex < seg.length; sIndex++) {
			final UrtuSegment urtuSegment = seg[sIndex];
			final UrtuSegmentVal us = new UrtuSegmentVal();
			us.field = new Object[urtuSegment.field.length];
			devData.seg[sIndex] = us;
			// Piece sIndex is taken by position, so the pieces must come in the same order as the
			// descriptors in seg.
			final byte[] subSeg = Net.hex2bytesSpace(segs.get(sIndex));
			// Payload length is piece length minus HEAD and TAIL. A 9-byte piece leaves 9 - 5 - 2
			// = 2 bytes, and a piece shorter than 7 bytes gives a negative size and throws.
			final byte[] field = new byte[subSeg.length - HEAD - TAIL];
			// The offset 5 equals HEAD, so keep the two in step if the header size ever changes.
			System.arraycopy(subSeg, 5, field, 0, field.length);
			final List<String> data = stringSplit(field, CHAR_FIELD);
			// findex is the descriptor and slot index. It moves independently of the piece index
			// idx.
			int findex = 0;
			for (int idx = 0; idx < data.size(); idx++) {
				if (null != data.get(idx) && data.get(idx).length() > 0) {
					// The descriptor is chosen by findex, not by piece position. A null entry in
					// the descriptor table throws when its struct is read.
					final Field f = urtuSegment.field[findex];

					// First branch. The slot at findex is decoded from the whole buffer dat at
					// offset 0, then the next slot from the piece. idx-- with continue revisits
					// the same piece with findex already advanced by one, and it skips the
					// findex++ at the loop end.
					if (f.struct.toString().endsWith("")) {
						final Object val1 = f.struct.decode(dat, 0);
						devData.seg[sIndex].field[findex] = val1;
						findex++;
						final Object val2 = urtuSegment.field[findex].struct
								.decode(Net.hex2bytesSpace(data.get(idx)), 0);
						devData.seg[sIndex].field[findex] = val2;
						idx--;
						continue;
					} else {

						// Second branch: one slot per piece, decoded from the piece's hex text;
						// the findex++ at the loop end moves to the next descriptor.
						final Object val2 = f.struct.decode(Net.hex2bytesSpace(data.get(idx)), 0);
						devData.seg[sIndex].field[findex] = val2;
					}
				} else {
					// An empty or null piece keeps its slot as "-", so the following fields stay
					// aligned with their descriptors.
					devData.seg[sIndex].field[findex] = "-";
				}
				findex++;
			}

		}
		return devData;
	}

	/**
	 * Recomputes CRC-16 over every byte except the last three and compares it with the two bytes
	 * stored at dat.length - 3. Before the comparison, any CRC byte equal to 0x28, 0x0d or 0x0a is
	 * raised by one, the same adjustment paseDate applies when it writes a CRC. A computed byte
	 * 0x0d is therefore expected as 0x0e, so an adjusted CRC byte can never equal CHAR_SEG.
	 */
	public final boolean checkCrc(byte[] dat) {
		final byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
		for (int i = 0; i < crc.length; i++) {
			if (crc[i] == 0x28 || crc[i] == 0x0d || crc[i] == 0x0a) {
				crc[i]++;
			}
		}
		// Both sides are read with the same Net.byte2short call, so the byte order it uses affects
		// both equally.
		return Net.byte2short(dat, dat.length - 3) == Net.byte2short(crc, 0);
	}

	/**
	 * Computes the same adjusted CRC as checkCrc and writes its two bytes into dat at length - 3
	 * and length - 2. The array is changed in place and returned, and its final byte is left as it
	 * is.
	 */
	public final static byte[] paseDate(byte[] dat) {
		String some = Net.byte2HexStr(dat);
		for (int idx = 0; idx < dat.length; idx++) {
			if ("".equals(some)) {

			}
		}
		final byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
		for (int i = 0; i < crc.length; i++) {
			if (crc[i] == 0x28 || crc[i] == 0x0d || crc[i] == 0x0a) {
				crc[i]++;
			}
		}
		// The CRC covers only the bytes before length - 3, so writing it there does not alter the
		// input it was computed from. A frame filled in this way then satisfies checkCrc.
		System.arraycopy(crc, 0, dat, dat.length - 3, 2);
		return dat;
	}

	/**
	 * Writes a decimal checksum into the three bytes before the last. Each byte before length - 4
	 * is added as an unsigned value 0..255, parsed from its two hex digits. The sum is cut to its
	 * low 8 bits and written as three ASCII digits with leading zeros at length - 4..length - 2.
	 * The final byte is not touched, and the array is changed in place and returned.
	 */
	public final static byte[] checksum(byte[] dat) {
		String valueString = ""; // 累加求校验
		int temp = 0;
		for (int idx = 0; idx < dat.length - 4; idx++) {
			temp += Integer.valueOf((Net.byte2HexStr(dat, idx, 1)), 16).intValue();
		}

		// Only the low byte of the sum survives: 1234 & 0xff = 210, and 263 & 0xff = 7.
		temp = temp & 0xff; // 取低8位
		valueString = String.valueOf(temp);
		// 7 becomes 007, 42 becomes 042, and 210 stays 210. The loop bound uses the unpadded digit
		// count, so exactly 3 minus that count zeros are prepended.
		if (String.valueOf(temp).length() < 3) { // 不足三位补零
			for (int idx = 0; idx < (3 - String.valueOf(temp).length()); idx++) {
				valueString = String.valueOf(0) + valueString;
			}
		}
		// Always copies three bytes, which the padding guarantees. The array needs at least four
		// bytes, or the offset dat.length - 4 goes negative and the copy throws.
		System.arraycopy(valueString.getBytes(), 0, dat, dat.length - 4, 3);
		return dat;
	}

	// 按字节分割字符串
	private List<String> stringSplit(final byte[] dat, final byte rec) {
		// The returned pieces are strings that parse and parseSeg8 pass to Net.hex2bytesSpace, so
		// each piece must be in the text form that method reads.
		final Object[] objs = new Object[dat.length];
		final StringBuilder sbg = new StringBuilder();
		for (int idx = 0; idx < dat.length; idx++) {
			sbg.append("");
			objs[idx] = dat[idx];
		}
		final String da = String.format(sbg.toString(), objs);
		final String td = String.format("", rec);
		// The pieces are copied into an ArrayList, so the caller gets a list it can change freely.
		final List<String> sbs = new ArrayList<String>(Arrays.asList(da.split(td)));
		sbs.replaceAll(ag -> ag.replaceAll("", ""));
		return sbs;
	}

	/*
	 * =====================WRITE=========================
	 */

	@Override
	public List<byte[]> fieldCtrls(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Builds writes that take several commands. After the first if/else pair the checks are
		// separate ifs, so every one runs, and a later match would replace an earlier result. An
		// unknown id, or a builder that returns null, such as ctrl_bse_solar_ct_cmds for an
		// unlisted value, ends in an error log and null.
		List<byte[]> cmds = null;
		if ("".equals(id)) {
			cmds = ctrl_std_life_battery_ct_cmds(pn, devAddr, id, standardCmds);
		} else if ("".equals(id))
			cmds = ctrl_sys_ac_charge_battery(pn, devAddr, id, standardCmds);

		// cts_feed_power_to_utility_cmds gets one or three entries, depending on the value in
		// standardCmds.
		if ("cts_feed_power_to_utility_cmds".equals(id)) {
			cmds = ctrl_sys_feed_power_to_utility(pn, devAddr, id, standardCmds);
		}

		// bse_solar_supply_cmds picks an ordered mode list from the two-byte value in
		// standardCmds, or null when the value is not listed.
		if ("bse_solar_supply_cmds".equals(id)) {
			cmds = ctrl_bse_solar_ct_cmds(pn, devAddr, id, standardCmds);
		}

		// The error and debug logs both carry pn, devAddr, id and the spaced hex of standardCmds,
		// so a request can be matched with its outcome.
		if (null == cmds) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id,
						Net.byte2HexStrSpace(standardCmds));
			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(standardCmds));
		return cmds;
	}

	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Maps one write id to one command. Each id is compared in turn without else, and since no
		// literal repeats, at most one builder runs. Several ids share a builder, so for those ids
		// only the value bytes in standardCmds tell the settings apart. Exceptions from a
		// standardCmds that is too short for its builder are not caught here.
		byte[] cmds = null;

		if ("cts_solar_charge_battery".equals(id)) {
			cmds = ctrl_sys_solar_charge_battery(pn, devAddr, id, standardCmds);
		}

		if ("cts_loads_when_solar_input_normal".equals(id)) {
			cmds = ctrl_sys_loads_when_solar_input_normal(pn, devAddr, id, standardCmds);
		}

		if ("cts_loads_when_solar_input_loss".equals(id)) {
			cmds = ctrl_sys_loads_when_solar_input_loss(pn, devAddr, id, standardCmds);
		}

		if ("cts_utility_when_solar_input_normal".equals(id)) {
			cmds = ctrl_sys_utility_when_solar_input_normal(pn, devAddr, id, standardCmds);
		}

		if ("cts_utility_when_solar_input_loss".equals(id)) {
			cmds = ctrl_sys_utility_when_solar_input_loss(pn, devAddr, id, standardCmds);
		}

		if ("std_derating_funcation".equals(id)) {
			cmds = ctrl_sys_derating_funcation(pn, devAddr, id, standardCmds);
		}

		if ("gd_bse_input_voltage".equals(id)) {
			cmds = ctrl_gd_bse_input_voltage(pn, devAddr, id, standardCmds);
		}

		if ("gd_bse_output_frequency".equals(id)) {
			cmds = ctrl_gd_bse_output_frequency(pn, devAddr, id, standardCmds);
		}

		if ("cts_start_time_for_enable_ac_charger_working".equals(id)) {
			cmds = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devAddr, id, standardCmds);
		}

		// The end, second-start and second-end ids all reuse the start-time builder, so one
		// 29-byte layout carries every AC-charger time setting.
		if ("cts_endin_time_for_enable_ac_charger_working".equals(id)) {
			cmds = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devAddr, id, standardCmds);
		}

		if ("cts_secstart_time_for_enable_ac_charger_working".equals(id)) {
			cmds = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devAddr, id, standardCmds);
		}
		if ("cts_secendin_time_for_enable_ac_charger_working".equals(id)) {
			cmds = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devAddr, id, standardCmds);
		}

		if ("cts_scheduled_time_for_ac_output_on".equals(id)) {
			cmds = ctrl_cts_scheduled_time_for_ac_output_on(pn, devAddr, id, standardCmds);
		}

		if ("cts_scheduled_time_for_ac_output_off".equals(id)) {
			cmds = ctrl_cts_scheduled_time_for_ac_output_off(pn, devAddr, id, standardCmds);
		}

		if ("gcp_set_ac_input_highest_voltage".equals(id)) {
			cmds = ctrl_gd_set_ac_input_highest_voltage(pn, devAddr, id, standardCmds);
		}

		if ("gcp_set_ac_input_lowest_voltage".equals(id)) {
			cmds = ctrl_gd_set_ac_input_lowest_voltage(pn, devAddr, id, standardCmds);
		}

		if ("gcp_set_ac_input_highest_frequency".equals(id)) {
			cmds = ctrl_gd_set_ac_input_highest_frequency(pn, devAddr, id, standardCmds);
		}

		if ("gcp_set_ac_input_lowest_frequency".equals(id)) {
			cmds = ctrl_gd_set_ac_input_lowest_frequency(pn, devAddr, id, standardCmds);
		}

		if ("gcp_set_wait_time_for_feed_power".equals(id)) {
			cmds = ctrl_gd_set_wait_time_for_feed_power(pn, devAddr, id, standardCmds);
		}

		if ("gcp_grid_connected_reactive_power".equals(id)) {
			cmds = ctrl_gd_grid_connected_reactive_power(pn, devAddr, id, standardCmds);
		}

		if ("gcp_max_grid_connected_average_voltage".equals(id)) {
			cmds = ctrl_gd_max_grid_connected_average_voltage(pn, devAddr, id, standardCmds);
		}

		if ("gcp_set_max_feed_in_power".equals(id)) {
			cmds = ctrl_gd_set_max_feed_in_power(pn, devAddr, id, standardCmds);
		}

		if ("gcp_set_feed_in_power_factor".equals(id)) {
			cmds = ctrl_gd_set_feed_in_power_factor(pn, devAddr, id, standardCmds);
		}

		if ("bat_set_solar_input_highest_voltage".equals(id)) {
			cmds = ctrl_gd_set_solar_input_highest_voltage(pn, devAddr, id, standardCmds);
		}

		if ("bat_set_solar_input_lowest_voltage".equals(id)) {
			cmds = ctrl_gd_set_solar_input_lowest_voltage(pn, devAddr, id, standardCmds);
		}

		if ("bat_set_solar_input_highest_mppt_voltage".equals(id)) {
			cmds = ctrl_gd_set_solar_input_highest_mppt_voltage(pn, devAddr, id, standardCmds);
		}

		if ("bat_set_solar_input_lowest_mppt_voltage".equals(id)) {
			cmds = ctrl_gd_set_solar_input_lowest_mppt_voltage(pn, devAddr, id, standardCmds);
		}

		if ("bat_set_battery_maximum_charge_current".equals(id)) {
			cmds = ctrl_gd_set_battery_maximum_charge_current(pn, devAddr, id, standardCmds);
		}

		if ("bat_set_max_ac_charging_current".equals(id)) {
			cmds = ctrl_gd_set_max_ac_charging_current(pn, devAddr, id, standardCmds);
		}

		// The bulk and float ids map to two builders that emit identical bytes, so the eight value
		// bytes decide which voltage is meant.
		if ("bat_charging_bulk_voltage".equals(id)) {
			cmds = ctrl_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id, standardCmds);
		}

		if ("bat_charging_float_voltage".equals(id)) {
			cmds = ctrl_bat_set_battery_maximum_float_charge_voltage(pn, devAddr, id, standardCmds);
		}

		// These four battery-voltage ids reach four builders that produce identical 30-byte
		// arrays; the caller's 19 value bytes carry the difference.
		if ("bat_battery_cut_off_voltage".equals(id)) {
			cmds = ctrl_bat_set_battery_under_voltage(pn, devAddr, id, standardCmds);
		}

		if ("bat_battery_charging_voltage".equals(id)) {
			cmds = ctrl_bat_set_battery_under_back_voltage(pn, devAddr, id, standardCmds);
		}

		if ("bat_battery_dischargevoltage".equals(id)) {
			cmds = ctrl_bat_set_battery_weak_voltage_hybrid_mode(pn, devAddr, id, standardCmds);
		}

		if ("bat_equalization_period".equals(id)) {
			cmds = ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(pn, devAddr, id, standardCmds);
		}

		if ("bat_set_discharge_max_current_in_hybrid_mode".equals(id)) {
			cmds = ctrl_bat_set_discharge_max_current_in_hybrid_mode(pn, devAddr, id, standardCmds);
		}

		if ("bat_set_r_phass_feeding_grid_power_calibration".equals(id)) {
			cmds = ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(pn, devAddr, id, standardCmds);
		}

		if ("bat_set_s_phass_feeding_grid_power_calibration".equals(id)) {
			cmds = ctrl_gd_set_s_phass_feeding_grid_power_calibration(pn, devAddr, id, standardCmds);
		}

		if ("bat_set_t_phass_feeding_grid_power_calibration".equals(id)) {
			cmds = gd_set_t_phass_feeding_grid_power_calibration(pn, devAddr, id, standardCmds);
		}

		if ("bat_set_lcd_sleep_wait_time".equals(id)) {
			cmds = ctrl_bse_set_lcd_sleep_wait_time(pn, devAddr, id, standardCmds);
		}

		if ("std_parallel_for_output".equals(id)) {
			cmds = ctrl_bat_parallel_for_output(pn, devAddr, id, standardCmds);
		}

		if ("cts_machine_supply_power_to_the_loads".equals(id)) {
			cmds = ctrl_bat_machine_supply_power_to_the_loads(pn, devAddr, id, standardCmds);
		}

		if ("std_buzzer".equals(id)) {
			cmds = ctrl_std_buzzer_ctrl_a(pn, devAddr, id, standardCmds);
		}

		if ("std_overload_restart".equals(id)) {
			cmds = ctrl_std_overload_restart_ctrl_d(pn, devAddr, id, standardCmds);
		}

		if ("std_temperature_restart".equals(id)) {
			cmds = ctrl_std_temperature_restart_ctrl_e(pn, devAddr, id, standardCmds);
		}

		if ("std_backlight_function".equals(id)) {
			cmds = ctrl_std_backlight_function_ctrl_f(pn, devAddr, id, standardCmds);
		}

		if ("std_primary_source_alarm".equals(id)) {
			cmds = ctrl_std_primary_source_alarm_ctrl_g(pn, devAddr, id, standardCmds);
		}

		if ("std_power_for_grid_frequency".equals(id)) {
			cmds = ctrl_std_fault_code_record_ctrl_h(pn, devAddr, id, standardCmds);
		}

		if ("std_fault_code_record".equals(id)) {
			cmds = ctrl_std_machine_type_ctrl_i(pn, devAddr, id, standardCmds);
		}

		if ("std_overload_bypass".equals(id)) {
			cmds = ctrl_std_overload_bypass_ctrl_b(pn, devAddr, id, standardCmds);
		}

		if ("std_lcd_return_to_default_display".equals(id)) {
			cmds = ctrl_std_lcd_return_to_default_display_ctrl_c(pn, devAddr, id, standardCmds);
		}

		if ("std_supply_power_to_the_load".equals(id)) {
			cmds = ctrl_std_supply_power_to_the_load_ctrl_n(pn, devAddr, id, standardCmds);
		}

		if ("cts_set_date_time".equals(id)) {
			cmds = ctrl_cts_set_date_time(pn, devAddr, id, standardCmds);
		}

		// sys_set_default gets a non-null empty array, so it takes the debug path below rather
		// than the unsupported-write error.
		if ("sys_set_default".equals(id)) {
			cmds = ctrl_sys_set_default(pn, devAddr, id, standardCmds);
		}

		if ("std_life_battery".equals(id)) {
			cmds = ctrl_std_life_battery_ctrl(pn, devAddr, id, standardCmds);
		}

		// The three power-adjust ids share one builder, so the nine value bytes carry the
		// distinction between them.
		if ("std_autoadjust_with_powers".equals(id)) {
			cmds = ctrl_std_autoadjust_with_powers(pn, devAddr, id, standardCmds);
		}

		if ("std_djust_the_starting_power".equals(id)) {
			cmds = ctrl_std_autoadjust_with_powers(pn, devAddr, id, standardCmds);
		}

		if ("std_pf_when_the_power_reache".equals(id)) {
			cmds = ctrl_std_autoadjust_with_powers(pn, devAddr, id, standardCmds);
		}
		// All four SOC ids share bat_set_battery_under_soc and produce the same fixed prefix.
		if ("bat_set_battery_under_soc".equals(id)) {
			cmds = bat_set_battery_under_soc(pn, devAddr, id, standardCmds);
		}

		if ("bat_set_battery_under_back_soc".equals(id)) {
			cmds = bat_set_battery_under_soc(pn, devAddr, id, standardCmds);
		}
		if ("bat_set_battery_weak_soc_in_hybrid_mode".equals(id)) {
			cmds = bat_set_battery_under_soc(pn, devAddr, id, standardCmds);
		}

		if ("bat_set_battery_weak_back_soc_in_hybrid_mode".equals(id)) {
			cmds = bat_set_battery_under_soc(pn, devAddr, id, standardCmds);
		}

		// Reached only when no id matched, because every builder this method calls returns an
		// array rather than null.
		if (null == cmds) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id,
						Net.byte2HexStrSpace(standardCmds));
			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(standardCmds));
		return cmds;
	}

	// 电池欠SOC
	private byte[] bat_set_battery_under_soc(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Produces 26 bytes: ten fixed bytes, standardCmds[0..14] and CHAR_SEG. standardCmds must
		// hold at least 15 bytes, and anything past index 14 is ignored.
		return new byte[] { 0x5e, 0x53, 0x30, 0x32, 0x31, 66, 65, 84, 68, 83, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], standardCmds[4], standardCmds[5], standardCmds[6], standardCmds[7],
				standardCmds[8], standardCmds[9], standardCmds[10], standardCmds[11], standardCmds[12], standardCmds[13],
				standardCmds[14], CHAR_SEG

		};
	}

	/**
	 * Chooses an ordered list of mode commands from the hex form of standardCmds, 3030 through
	 * 3036. Other values return null, which fieldCtrls reports as unsupported. 3030, 3031 and 3032
	 * give eight entries, 3033 gives four, 3034 and 3035 give five, and 3036 gives three.
	 */
	private List<byte[]> ctrl_bse_solar_ct_cmds(String pn, byte devAddr, String id, byte[] standardCmds) {

		List<byte[]> cmds = new ArrayList<byte[]>();
		byte[] modeCmd1 = new byte[] {};
		byte[] modeCmd2 = new byte[] {};
		byte[] modeCmd3 = new byte[] {};
		byte[] modeCmd4 = new byte[] {};
		byte[] modeCmd5 = new byte[] {};
		byte[] modeCmd6 = new byte[] {};
		byte[] modeCmd7 = new byte[] {};
		byte[] modeCmd8 = new byte[] {};
		byte[] modeCmd9 = new byte[] {};
		byte[] modeCmd10 = new byte[] {};
		byte[] modeCmd11 = new byte[] {};
		byte[] modeCmd12 = new byte[] {};
		byte[] modeCmd13 = new byte[] {};

		// The order of additions is the order the commands are returned in. 3030 uses 1 and 9/11,
		// while 3031 and 3032 use their own first command with 8/10, and all three end with 12 and
		// 13.
		if (Net.byte2HexStr(standardCmds).equals("3030")) {
			cmds.add(modeCmd1);
			cmds.add(modeCmd5);
			cmds.add(modeCmd6);
			cmds.add(modeCmd7);
			cmds.add(modeCmd9);
			cmds.add(modeCmd11);
			cmds.add(modeCmd12);
			cmds.add(modeCmd13);
			return cmds;
		}
		if (Net.byte2HexStr(standardCmds).equals("3031")) {
			cmds.add(modeCmd2);
			cmds.add(modeCmd5);
			cmds.add(modeCmd6);
			cmds.add(modeCmd7);
			cmds.add(modeCmd8);
			cmds.add(modeCmd10);
			cmds.add(modeCmd12);
			cmds.add(modeCmd13);
			return cmds;
		}
		if (Net.byte2HexStr(standardCmds).equals("3032")) {
			cmds.add(modeCmd3);
			cmds.add(modeCmd5);
			cmds.add(modeCmd6);
			cmds.add(modeCmd7);
			cmds.add(modeCmd8);
			cmds.add(modeCmd10);
			cmds.add(modeCmd12);
			cmds.add(modeCmd13);
			return cmds;
		}
		if (Net.byte2HexStr(standardCmds).equals("3033")) {
			cmds.add(modeCmd4);
			cmds.add(modeCmd5);
			cmds.add(modeCmd6);
			cmds.add(modeCmd7);

			return cmds;

		}

		if (Net.byte2HexStr(standardCmds).equals("3034")) {
			cmds.add(modeCmd2);
			cmds.add(modeCmd5);
			cmds.add(modeCmd6);
			cmds.add(modeCmd8);
			cmds.add(modeCmd10);
			return cmds;
		}

		if (Net.byte2HexStr(standardCmds).equals("3035")) {
			cmds.add(modeCmd1);
			cmds.add(modeCmd5);
			cmds.add(modeCmd6);
			cmds.add(modeCmd9);
			cmds.add(modeCmd11);
			return cmds;
		}
		// 3036 starts with a freshly made array instead of one of the modeCmd arrays, followed by
		// modeCmd1 and modeCmd11.
		if (Net.byte2HexStr(standardCmds).equals("3036")) {
			cmds.add(new byte[] {});
			cmds.add(modeCmd1);
			cmds.add(modeCmd11);
			return cmds;
		}

		return null;
	}

	// 自适应功率
	private byte[] ctrl_std_autoadjust_with_powers(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Produces 19 bytes: nine fixed bytes, standardCmds[0..8] and CHAR_SEG. It is shared by
		// the three power-adjust ids.
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x34, 65, 65, 80, 70, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], standardCmds[4], standardCmds[5], standardCmds[6], standardCmds[7],
				standardCmds[8], CHAR_SEG };
	}

	// 生活电池
	private byte[] ctrl_std_life_battery_ctrl(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Produces nine bytes: seven fixed, one value byte from standardCmds[0] and CHAR_SEG.
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 66, 84, standardCmds[0], CHAR_SEG };
	}

	private byte[] ctrl_bat_machine_supply_power_to_the_loads(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Emits the same ten bytes as ctrl_std_supply_power_to_the_load_ctrl_n, because 76, 79 and
		// 78 here equal 0x4c, 0x4f and 0x4e there.
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x35, 76, 79, 78, standardCmds[0], CHAR_SEG };
	}

	private byte[] ctrl_bat_parallel_for_output(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Produces eleven bytes: nine fixed, standardCmds[0] and CHAR_SEG.
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x36, 80, 65, 76, 69, standardCmds[0], CHAR_SEG };
	}

	private byte[] ctrl_bse_set_lcd_sleep_wait_time(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Produces eleven bytes: eight fixed, two value bytes standardCmds[0..1] and CHAR_SEG.
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x36, 0x4c, 0x53, 0x54, standardCmds[0], standardCmds[1],
				CHAR_SEG };
	}

	/**
	 * Produces 18 bytes: eleven fixed, six value bytes standardCmds[0..5] and CHAR_SEG. The S and
	 * R builders below differ from this one only in the byte at index 7.
	 */
	private byte[] gd_set_t_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id,
			byte[] standardCmds) {
		// ^S013FPTADJ
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x33, 70, 80, 84, 65, 68, 74, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], standardCmds[4], standardCmds[5], CHAR_SEG };
	}

	private byte[] ctrl_gd_set_s_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id,
			byte[] standardCmds) {
		// ^S013FPSADJ
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x33, 70, 80, 83, 65, 68, 74, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], standardCmds[4], standardCmds[5], CHAR_SEG };
	}

	private byte[] ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id,
			byte[] standardCmds) {
		// ^S013FPRADJ
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x33, 70, 80, 82, 65, 68, 74, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], standardCmds[4], standardCmds[5], CHAR_SEG };
	}

	private byte[] ctrl_bat_set_discharge_max_current_in_hybrid_mode(String pn, byte devAddr, String id,
			byte[] standardCmds) {
		// Produces 14 bytes: nine fixed, four value bytes standardCmds[0..3] and CHAR_SEG.
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x39, 66, 68, 67, 77, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], CHAR_SEG };
	}

	/**
	 * Produces 30 bytes: ten fixed, standardCmds[0..18] and CHAR_SEG. This builder and the next
	 * three produce identical arrays, so the setting is chosen only by what the caller puts in the
	 * 19 value bytes.
	 */
	private byte[] ctrl_bat_set_battery_weak_voltage_hybrid_mode(String pn, byte devAddr, String id,
			byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x32, 0x35, 66, 65, 84, 68, 86, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], standardCmds[4], standardCmds[5], standardCmds[6], standardCmds[7],
				standardCmds[8], standardCmds[9], standardCmds[10], standardCmds[11], standardCmds[12], standardCmds[13],
				standardCmds[14], standardCmds[15], standardCmds[16], standardCmds[17], standardCmds[18], CHAR_SEG };
	}

	private byte[] ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(String pn, byte devAddr, String id,
			byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x32, 0x35, 66, 65, 84, 68, 86, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], standardCmds[4], standardCmds[5], standardCmds[6], standardCmds[7],
				standardCmds[8], standardCmds[9], standardCmds[10], standardCmds[11], standardCmds[12], standardCmds[13],
				standardCmds[14], standardCmds[15], standardCmds[16], standardCmds[17], standardCmds[18], CHAR_SEG };
	}

	private byte[] ctrl_bat_set_battery_under_back_voltage(String pn, byte devAddr, String id, byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x32, 0x35, 66, 65, 84, 68, 86, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], standardCmds[4], standardCmds[5], standardCmds[6], standardCmds[7],
				standardCmds[8], standardCmds[9], standardCmds[10], standardCmds[11], standardCmds[12], standardCmds[13],
				standardCmds[14], standardCmds[15], standardCmds[16], standardCmds[17], standardCmds[18], CHAR_SEG };
	}

	// 电池欠电压
	private byte[] ctrl_bat_set_battery_under_voltage(String pn, byte devAddr, String id, byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x32, 0x35, 66, 65, 84, 68, 86, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], standardCmds[4], standardCmds[5], standardCmds[6], standardCmds[7],
				standardCmds[8], standardCmds[9], standardCmds[10], standardCmds[11], standardCmds[12], standardCmds[13],
				standardCmds[14], standardCmds[15], standardCmds[16], standardCmds[17], standardCmds[18], CHAR_SEG };
	}

	// 电池float充电电压最大值
	private byte[] ctrl_bat_set_battery_maximum_float_charge_voltage(String pn, byte devAddr, String id,
			byte[] standardCmds) {
		// Produces 20 bytes: ten fixed, standardCmds[0..3], CHAR_FIELD, standardCmds[4..7] and
		// CHAR_SEG, so eight value bytes travel as two groups split by the field separator. The
		// constant-charge builder below emits the same bytes.
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x35, 77, 67, 72, 71, 86, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], CHAR_FIELD, standardCmds[4], standardCmds[5], standardCmds[6],
				standardCmds[7], CHAR_SEG };
	}

	// 最大恒定充电电压
	private byte[] ctrl_bat_set_battery_maximum_constant_charge_voltage(String pn, byte devAddr, String id,
			byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x35, 77, 67, 72, 71, 86, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], CHAR_FIELD, standardCmds[4], standardCmds[5], standardCmds[6],
				standardCmds[7], CHAR_SEG };
	}

	private byte[] ctrl_gd_set_max_ac_charging_current(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Produces 16 bytes: eleven fixed, four value bytes and CHAR_SEG.
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x31, 77, 85, 67, 72, 71, 67, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], CHAR_SEG };
	}

	private byte[] ctrl_gd_set_battery_maximum_charge_current(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Produces 15 bytes: ten fixed, four value bytes and CHAR_SEG.
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x30, 77, 67, 72, 71, 67, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], CHAR_SEG };
	}

	private byte[] ctrl_gd_set_solar_input_lowest_mppt_voltage(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Produces 16 bytes and differs from the highest-MPPT builder only at index 9, with 76
		// here and 72 there.
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x31, 77, 80, 80, 84, 76, 86, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], CHAR_SEG };
	}

	private byte[] ctrl_gd_set_solar_input_highest_mppt_voltage(String pn, byte devAddr, String id,
			byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x31, 77, 80, 80, 84, 72, 86, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], CHAR_SEG };
	}

	private byte[] ctrl_gd_set_solar_input_lowest_voltage(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Produces 14 bytes and differs from the highest-voltage builder only at index 7, with 76
		// here and 72 there.
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x39, 83, 73, 76, 86, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], CHAR_SEG };
	}

	private byte[] ctrl_gd_set_solar_input_highest_voltage(String pn, byte devAddr, String id, byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x39, 83, 73, 72, 86, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], CHAR_SEG };
	}

	private byte[] ctrl_gd_set_feed_in_power_factor(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Produces 13 bytes: nine fixed, three value bytes and CHAR_SEG.
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x38, 70, 80, 80, 70, standardCmds[0], standardCmds[1],
				standardCmds[2], CHAR_SEG };
	}

	private byte[] ctrl_gd_set_max_feed_in_power(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Produces 16 bytes: nine fixed, six value bytes and CHAR_SEG.
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x31, 71, 80, 77, 80, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], standardCmds[4], standardCmds[5], CHAR_SEG };
	}

	private byte[] ctrl_gd_max_grid_connected_average_voltage(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Produces 15 bytes: ten fixed, four value bytes and CHAR_SEG.
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x30, 71, 76, 84, 72, 86, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], CHAR_SEG };
	}

	private byte[] ctrl_gd_grid_connected_reactive_power(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Produces 15 bytes: nine fixed, five value bytes and CHAR_SEG.
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x30, 70, 80, 82, 65, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], standardCmds[4], CHAR_SEG };
	}

	private byte[] ctrl_gd_set_wait_time_for_feed_power(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Produces 11 bytes: seven fixed, three value bytes and CHAR_SEG.
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x36, 70, 84, standardCmds[0], standardCmds[1], standardCmds[2],
				CHAR_SEG };
	}

	private byte[] ctrl_gd_set_ac_input_lowest_frequency(String pn, byte devAddr, String id, byte[] standardCmds) {
		// The four AC-input limit builders share a 14-byte layout with four value bytes. They
		// differ only at indexes 7 and 8.
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x39, 71, 79, 76, 70, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], CHAR_SEG };
	}

	private byte[] ctrl_gd_set_ac_input_highest_frequency(String pn, byte devAddr, String id, byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x39, 71, 79, 72, 70, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], CHAR_SEG };
	}

	private byte[] ctrl_gd_set_ac_input_lowest_voltage(String pn, byte devAddr, String id, byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x39, 71, 79, 76, 86, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], CHAR_SEG };
	}

	private byte[] ctrl_gd_set_ac_input_highest_voltage(String pn, byte devAddr, String id, byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x39, 71, 79, 72, 86, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], CHAR_SEG };
	}

	// 减额功能
	private byte[] ctrl_sys_derating_funcation(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Produces ten bytes. This builder, the four after it, ctrl_sys_solar_charge_battery and
		// the fallback in ctrl_sys_ac_charge_battery share bytes 0..6 and differ only at index 7,
		// with the caller's byte at index 8.
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x35, 69, 68, 72, standardCmds[0], CHAR_SEG };
	}

	private byte[] ctrl_sys_utility_when_solar_input_loss(String pn, byte devAddr, String id, byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x35, 69, 68, 71, standardCmds[0], CHAR_SEG };
	}

	private byte[] ctrl_sys_utility_when_solar_input_normal(String pn, byte devAddr, String id, byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x35, 69, 68, 70, standardCmds[0], CHAR_SEG };
	}

	// 太阳能输入丢失时的负载
	private byte[] ctrl_sys_loads_when_solar_input_loss(String pn, byte devAddr, String id, byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x35, 69, 68, 69, standardCmds[0], CHAR_SEG };
	}

	// 太阳能输入正常时的负载
	private byte[] ctrl_sys_loads_when_solar_input_normal(String pn, byte devAddr, String id, byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x35, 69, 68, 68, standardCmds[0], CHAR_SEG };
	}

	// 反馈电网
	private List<byte[]> ctrl_sys_feed_power_to_utility(String pn, byte devAddr, String id, byte[] standardCmds) {
		// A standardCmds whose hex form is 31 yields one entry, and any other value yields three.
		// On that path standardCmds[0] is read, so an empty array throws.
		List<byte[]> ctrlCmds = new ArrayList<byte[]>();
		if (Net.byte2HexStr(standardCmds).equals("31")) {
			ctrlCmds.add(new byte[] {});
			return ctrlCmds;
		}
		byte mode = standardCmds[0];
		byte[] firstCmd = new byte[] {};
		byte[] secondCmd = new byte[] {};
		byte[] thirdCmd = new byte[] {};
		ctrlCmds.add(firstCmd);
		ctrlCmds.add(secondCmd);
		ctrlCmds.add(thirdCmd);
		return ctrlCmds;
	}

	// 生活电池
	private List<byte[]> ctrl_std_life_battery_ct_cmds(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Hex form 30 yields four entries, 31 yields one, and anything else yields six; each call
		// creates new arrays.
		List<byte[]> ctrlCmds = new ArrayList<byte[]>();

		if (Net.byte2HexStr(standardCmds).equals("30")) {
			ctrlCmds.add(new byte[] {});
			ctrlCmds.add(new byte[] {});
			ctrlCmds.add(new byte[] {});
			ctrlCmds.add(new byte[] {});
			return ctrlCmds;
		}

		if (Net.byte2HexStr(standardCmds).equals("31")) {
			ctrlCmds.add(new byte[] {});
			return ctrlCmds;
		}
		ctrlCmds.add(new byte[] {});
		ctrlCmds.add(new byte[] {});
		ctrlCmds.add(new byte[] {});
		ctrlCmds.add(new byte[] {});
		ctrlCmds.add(new byte[] {});
		ctrlCmds.add(new byte[] {});

		return ctrlCmds;

	}

	private List<byte[]> ctrl_sys_ac_charge_battery(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Hex forms 32, 31 and 30 each yield two entries. Any other value gets one 10-byte command
		// carrying standardCmds[0], so that path needs at least one byte.
		List<byte[]> ctrlCmds = new ArrayList<byte[]>();

		if (Net.byte2HexStr(standardCmds).equals("32")) {
			ctrlCmds.add(new byte[] {});
			ctrlCmds.add(new byte[] {});
		} else if (Net.byte2HexStr(standardCmds).equals("31")) {
			ctrlCmds.add(new byte[] {});
			ctrlCmds.add(new byte[] {});
		} else if (Net.byte2HexStr(standardCmds).equals("30")) {
			ctrlCmds.add(new byte[] {});
			ctrlCmds.add(new byte[] {});
		} else {
			byte[] paramCmd = { 0x5e, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x42, standardCmds[0], CHAR_SEG };
			ctrlCmds.add(paramCmd);

		}
		return ctrlCmds;
	}

	// 设置日期和时间
	private byte[] ctrl_cts_set_date_time(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Produces 21 bytes: eight fixed, standardCmds[0..11] and CHAR_SEG.
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x36, 68, 65, 84, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], standardCmds[4], standardCmds[5], standardCmds[6], standardCmds[7],
				standardCmds[8], standardCmds[9], standardCmds[10], standardCmds[11], CHAR_SEG };
	}

	private byte[] ctrl_cts_scheduled_time_for_ac_output_off(String pn, byte devAddr, String id, byte[] standardCmds) {

		// Produces 19 bytes. The on and off builders emit identical arrays, so the value bytes
		// decide which schedule is set.
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x34, 65, 67, 76, 84, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], standardCmds[4], standardCmds[5], standardCmds[6], standardCmds[7],
				standardCmds[8], CHAR_SEG };
	}

	// AC输出的预定时间
	private byte[] ctrl_cts_scheduled_time_for_ac_output_on(String pn, byte devAddr, String id, byte[] standardCmds) {

		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x34, 65, 67, 76, 84, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], standardCmds[4], standardCmds[5], standardCmds[6], standardCmds[7],
				standardCmds[8], CHAR_SEG };
	}

	// 启用AC充电的起动时间
	private byte[] ctrl_cts_start_time_for_enable_ac_charger_working(String pn, byte devAddr, String id,
			byte[] standardCmds) {
		// Produces 29 bytes: nine fixed, standardCmds[0..18] and CHAR_SEG. It serves all four
		// AC-charger time ids.
		return new byte[] { 0x5e, 0x53, 0x30, 0x32, 0x34, 65, 67, 67, 84, standardCmds[0], standardCmds[1],
				standardCmds[2], standardCmds[3], standardCmds[4], standardCmds[5], standardCmds[6], standardCmds[7],
				standardCmds[8], standardCmds[9], standardCmds[10], standardCmds[11], standardCmds[12], standardCmds[13],
				standardCmds[14], standardCmds[15], standardCmds[16], standardCmds[17], standardCmds[18], CHAR_SEG };
	}

	private byte[] ctrl_std_supply_power_to_the_load_ctrl_n(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Produces ten bytes: eight fixed, standardCmds[0] and CHAR_SEG.
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x35, 0x4c, 0x4f, 0x4e, standardCmds[0], CHAR_SEG };
	}

	private byte[] ctrl_std_machine_type_ctrl_i(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Uses a nine-byte layout shared with the builders ending _a through _h. The caller's byte
		// sits at index 6, ahead of a per-builder selector at index 7, which runs from 0x41 to
		// 0x49 across the nine builders, and CHAR_SEG ends the array.
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 0x50, standardCmds[0], 0x49, CHAR_SEG };
	}

	private byte[] ctrl_std_fault_code_record_ctrl_h(String pn, byte devAddr, String id, byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 0x50, standardCmds[0], 0x48, CHAR_SEG };
	}

	private byte[] ctrl_std_primary_source_alarm_ctrl_g(String pn, byte devAddr, String id, byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 0x50, standardCmds[0], 0x47, CHAR_SEG };
	}

	private byte[] ctrl_std_backlight_function_ctrl_f(String pn, byte devAddr, String id, byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 0x50, standardCmds[0], 0x46, CHAR_SEG };
	}

	private byte[] ctrl_std_temperature_restart_ctrl_e(String pn, byte devAddr, String id, byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 0x50, standardCmds[0], 0x45, CHAR_SEG };
	}

	private byte[] ctrl_std_overload_restart_ctrl_d(String pn, byte devAddr, String id, byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 0x50, standardCmds[0], 0x44, CHAR_SEG };
	}

	private byte[] ctrl_std_lcd_return_to_default_display_ctrl_c(String pn, byte devAddr, String id,
			byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 0x50, standardCmds[0], 0x43, CHAR_SEG };
	}

	private byte[] ctrl_std_overload_bypass_ctrl_b(String pn, byte devAddr, String id, byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 0x50, standardCmds[0], 0x42, CHAR_SEG };
	}

	private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devAddr, String id, byte[] standardCmds) {
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 0x50, standardCmds[0], 0x41, CHAR_SEG };
	}

	private byte[] ctrl_sys_solar_charge_battery(String pn, byte devAddr, String id, byte[] standardCmds) {

		// Produces ten bytes in the family described at ctrl_sys_derating_funcation, with its
		// selector at index 7.
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x41, standardCmds[0], CHAR_SEG

		};
	}

	private final byte[] ctrl_sys_set_default(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Returns a new empty array, never null.
		return new byte[] {};
	}

	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String id, byte[] standardCmds) {

		// Produces nine bytes: six fixed, standardCmds[0..1] and CHAR_SEG.
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x34, 0x46, standardCmds[0], standardCmds[1], CHAR_SEG

		};
	}

	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devAddr, String id, byte[] standardCmds) {
		// Produces eleven bytes: six fixed, standardCmds[0..3] and CHAR_SEG.
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x36, 0x56, standardCmds[0], standardCmds[1], standardCmds[2],
				standardCmds[3], CHAR_SEG };
	}

	/*
	 * =====================READ==========================
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String id) {
		// Maps a read id to a request. Every check runs in order with no else, so the last
		// matching block wins. Many ids share one builder, and eleven std ids alone go to
		// read_ctrl_std_buzzer_ctrl. Every read builder returns a non-null array, so a recognised
		// id always takes the debug path, and only an unknown id logs an error and returns null.
		byte[] cmds = null;

		if ("cts_solar_charge_battery".equals(id)) {
			cmds = read_bse_output_source_priority(pn, devAddr, id);
		}

		if ("".equals(id)) {
			cmds = read_bse_output_source_priority(pn, devAddr, id);
		}

		if ("cts_feed_power_to_utility_cmds".equals(id)) {
			cmds = read_bse_output_source_priority(pn, devAddr, id);
		}

		if ("cts_loads_when_solar_input_normal".equals(id)) {
			cmds = read_bse_output_source_priority(pn, devAddr, id);
		}

		if ("cts_loads_when_solar_input_loss".equals(id)) {
			cmds = read_bse_output_source_priority(pn, devAddr, id);
		}

		if ("cts_utility_when_solar_input_normal".equals(id)) {
			cmds = read_bse_output_source_priority(pn, devAddr, id);
		}

		if ("cts_utility_when_solar_input_loss".equals(id)) {
			cmds = read_bse_output_source_priority(pn, devAddr, id);
		}

		if ("std_derating_funcation".equals(id)) {
			cmds = read_bse_output_source_priority(pn, devAddr, id);
		}

		if ("gd_bse_input_voltage".equals(id)) {
			cmds = read_gd_bse_input_voltage(pn, devAddr, id);
		}

		if ("gd_bse_output_frequency".equals(id)) {
			cmds = read_gd_bse_output_frequency(pn, devAddr, id);
		}

		// All four AC-charger time ids read through the same builder.
		if ("cts_start_time_for_enable_ac_charger_working".equals(id)) {
			cmds = read_cts_endin_time_for_enable_ac_charger_working(pn, devAddr, id);
		}

		if ("cts_endin_time_for_enable_ac_charger_working".equals(id)) {
			cmds = read_cts_endin_time_for_enable_ac_charger_working(pn, devAddr, id);
		}

		if ("cts_secstart_time_for_enable_ac_charger_working".equals(id)) {
			cmds = read_cts_endin_time_for_enable_ac_charger_working(pn, devAddr, id);
		}

		if ("cts_secendin_time_for_enable_ac_charger_working".equals(id)) {
			cmds = read_cts_endin_time_for_enable_ac_charger_working(pn, devAddr, id);
		}

		if ("cts_scheduled_time_for_ac_output_on".equals(id)) {
			cmds = read_cts_scheduled_time_for_ac_output_off(pn, devAddr, id);
		}

		if ("cts_scheduled_time_for_ac_output_off".equals(id)) {
			cmds = read_cts_scheduled_time_for_ac_output_off(pn, devAddr, id);
		}

		if ("gcp_set_ac_input_highest_voltage".equals(id)) {
			cmds = read_gd_set_ac_input_voltage(pn, devAddr, id);
		}

		if ("gcp_set_ac_input_lowest_voltage".equals(id)) {
			cmds = read_gd_set_ac_input_voltage(pn, devAddr, id);
		}

		if ("gcp_set_ac_input_highest_frequency".equals(id)) {
			cmds = read_gd_set_ac_input_lowest_frequency(pn, devAddr, id);
		}

		if ("gcp_set_ac_input_lowest_frequency".equals(id)) {
			cmds = read_gd_set_ac_input_lowest_frequency(pn, devAddr, id);
		}

		if ("gcp_set_wait_time_for_feed_power".equals(id)) {
			cmds = read_gd_set_wait_time_for_feed_power(pn, devAddr, id);
		}

		if ("gcp_grid_connected_reactive_power".equals(id)) {
			cmds = read_gd_grid_connected_reactive_power(pn, devAddr, id);
		}

		if ("gcp_max_grid_connected_average_voltage".equals(id)) {
			cmds = read_gd_max_grid_connected_average_voltage(pn, devAddr, id);
		}

		if ("gcp_set_max_feed_in_power".equals(id)) {
			cmds = read_gd_set_max_feed_in_power(pn, devAddr, id);
		}

		if ("gcp_set_feed_in_power_factor".equals(id)) {
			cmds = read_gd_set_feed_in_power_factor(pn, devAddr, id);
		}

		if ("bat_set_solar_input_highest_voltage".equals(id)) {
			cmds = read_gd_set_solar_input_highest_voltage(pn, devAddr, id);
		}

		if ("bat_set_solar_input_lowest_voltage".equals(id)) {
			cmds = read_gd_set_solar_input_lowest_voltage(pn, devAddr, id);
		}

		if ("bat_set_solar_input_highest_mppt_voltage".equals(id)) {
			cmds = read_gd_set_solar_input_highest_mppt_voltage(pn, devAddr, id);
		}

		if ("bat_set_solar_input_lowest_mppt_voltage".equals(id)) {
			cmds = read_gd_set_solar_input_lowest_mppt_voltage(pn, devAddr, id);
		}

		if ("bat_set_battery_maximum_charge_current".equals(id)) {
			cmds = read_gd_set_battery_maximum_charge_current(pn, devAddr, id);
		}

		if ("bat_set_max_ac_charging_current".equals(id)) {
			cmds = read_gd_set_max_ac_charging_current(pn, devAddr, id);
		}

		if ("bat_charging_bulk_voltage".equals(id)) {
			cmds = read_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id);
		}

		if ("bat_charging_float_voltage".equals(id)) {
			cmds = read_bat_set_battery_maximum_float_charge_voltage(pn, devAddr, id);
		}

		if ("bat_battery_cut_off_voltage".equals(id)) {
			cmds = read_bat_set_battery_under_voltage(pn, devAddr, id);
		}

		if ("bat_battery_charging_voltage".equals(id)) {
			cmds = read_bat_set_battery_under_back_voltage(pn, devAddr, id);
		}

		if ("bat_battery_dischargevoltage".equals(id)) {
			cmds = read_bat_set_battery_weak_voltage_hybrid_mode(pn, devAddr, id);
		}

		if ("bat_equalization_period".equals(id)) {
			cmds = read_bat_set_battery_weak_back_voltage_hybrid_mode(pn, devAddr, id);
		}

		if ("bat_set_discharge_max_current_in_hybrid_mode".equals(id)) {
			cmds = read_bat_set_discharge_max_current_in_hybrid_mode(pn, devAddr, id);
		}

		if ("bat_set_s_phass_feeding_grid_power_calibration".equals(id)) {
			cmds = read_bat_gd_set_r_phass_feeding_grid_power_calibration(pn, devAddr, id);
		}

		if ("bat_set_r_phass_feeding_grid_power_calibration".equals(id)) {
			cmds = read_gd_set_s_phass_feeding_grid_power_calibration(pn, devAddr, id);
		}

		if ("bat_set_t_phass_feeding_grid_power_calibration".equals(id)) {
			cmds = read_gd_set_t_phass_feeding_grid_power_calibration(pn, devAddr, id);
		}

		if ("bat_set_lcd_sleep_wait_time".equals(id)) {
			cmds = read_bse_set_lcd_sleep_wait_time(pn, devAddr, id);
		}

		if ("std_parallel_for_output".equals(id)) {
			cmds = read_bat_parallel_for_output(pn, devAddr, id);
		}

		if ("cts_machine_supply_power_to_the_loads".equals(id)) {
			cmds = read_cts_machine_supply_power_to_the_loads(pn, devAddr, id);
		}

		// From here on, eleven std ids, including std_machine_type and
		// std_power_for_grid_frequency, share read_ctrl_std_buzzer_ctrl.
		if ("std_buzzer".equals(id)) {
			cmds = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}

		if ("std_overload_restart".equals(id)) {
			cmds = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}

		if ("std_temperature_restart".equals(id)) {
			cmds = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}

		if ("std_backlight_function".equals(id)) {
			cmds = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}

		if ("std_primary_source_alarm".equals(id)) {
			cmds = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}

		if ("std_fault_code_record".equals(id)) {
			cmds = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}

		if ("std_overload_bypass".equals(id)) {
			cmds = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}

		if ("std_lcd_return_to_default_display".equals(id)) {
			cmds = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}

		if ("std_supply_power_to_the_load".equals(id)) {
			cmds = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}

		if ("std_machine_type".equals(id)) {
			cmds = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}

		if ("std_power_for_grid_frequency".equals(id)) {
			cmds = read_ctrl_std_buzzer_ctrl(pn, devAddr, id);
		}

		if ("cts_set_date_time".equals(id)) {
			cmds = read_cts_set_date_time(pn, devAddr, id);
		}

		if ("std_autoadjust_with_powers".equals(id)) {
			cmds = read_std_autoadjust_with_powers(pn, devAddr, id);
		}

		if ("std_djust_the_starting_power".equals(id)) {
			cmds = read_std_autoadjust_with_powers(pn, devAddr, id);
		}

		if ("std_pf_when_the_power_reache".equals(id)) {
			cmds = read_std_autoadjust_with_powers(pn, devAddr, id);
		}
		if ("std_life_battery".equals(id)) {
			cmds = read_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id);
		}

		// This block is guarded by null == cmds, so it cannot replace a builder already chosen
		// above.
		if (null == cmds && "".equals(id)) {
			cmds = read_std_life_battery_ct_cmds(pn, devAddr, id);
		}
		// The four SOC ids and std_life_battery read through the constant-charge-voltage builder.
		if ("bat_set_battery_under_soc".equals(id)) {
			cmds = read_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id);
		}

		if ("bat_set_battery_under_back_soc".equals(id)) {
			cmds = read_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id);
		}
		if ("bat_set_battery_weak_soc_in_hybrid_mode".equals(id)) {
			cmds = read_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id);
		}

		if ("bat_set_battery_weak_back_soc_in_hybrid_mode".equals(id)) {
			cmds = read_bat_set_battery_maximum_constant_charge_voltage(pn, devAddr, id);
		}

		// Reached only for ids that match no check, because every builder above returns an array.
		if (null == cmds) {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
		return cmds;
	}

	private byte[] read_std_life_battery_ct_cmds(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_std_autoadjust_with_powers(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_ctrl_std_buzzer_ctrl(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bse_set_lcd_sleep_wait_time(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_t_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_s_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bat_gd_set_r_phass_feeding_grid_power_calibration(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bat_set_discharge_max_current_in_hybrid_mode(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bat_set_battery_weak_back_voltage_hybrid_mode(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bat_set_battery_weak_voltage_hybrid_mode(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bat_set_battery_under_back_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bat_set_battery_under_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bat_set_battery_maximum_float_charge_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bat_set_battery_maximum_constant_charge_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_max_ac_charging_current(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_battery_maximum_charge_current(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_solar_input_lowest_mppt_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_solar_input_highest_mppt_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_solar_input_lowest_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_solar_input_highest_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_feed_in_power_factor(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_max_feed_in_power(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bat_parallel_for_output(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_bse_input_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cts_machine_supply_power_to_the_loads(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_max_grid_connected_average_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_grid_connected_reactive_power(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_wait_time_for_feed_power(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_ac_input_lowest_frequency(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_set_ac_input_voltage(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cts_set_date_time(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cts_scheduled_time_for_ac_output_off(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_cts_endin_time_for_enable_ac_charger_working(String pn, byte devAddr, String id) {
		return new byte[] {};
	}

	private byte[] read_gd_bse_output_frequency(String pn, byte devAddr, String id) {

		return new byte[] {};
	}

	private byte[] read_bse_output_source_priority(String pn, byte devAddr, String id) {

		return new byte[] {};
	}

	private byte[] read_bse_solar_supply(String pn, byte devAddr, String id) {

		return new byte[] {};
	}

	@Override
	public List<byte[]> ctrlReads(String pn, byte devAddr, String id) {

		// Recognises only bse_solar_supply_cmds; any other id is logged as unsupported and gets
		// null.
		List<byte[]> cmds = null;

		if ("bse_solar_supply_cmds".equals(id)) {
			cmds = read_bse_solar_supply_cmds(pn, devAddr, id);
		}

		if (null == cmds) {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
		return cmds;
	}

	private List<byte[]> read_bse_solar_supply_cmds(String pn, byte devAddr, String id) {

		// Returns two entries, each a new array.
		List<byte[]> cmds = new ArrayList<byte[]>();
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		return cmds;
	}

	@Override
	public int getheadVal() {

		// Returns HEAD - 1 = 4, one less than the five header bytes skipped before a payload.
		return HEAD - 1;

	}

	@Override
	public int getCrcVal() {

		// Returns TAIL + 1 = 3, the trailing bytes checkCrc leaves out of the CRC: two CRC bytes
		// and the closing byte.
		return TAIL + 1;

	}

}
