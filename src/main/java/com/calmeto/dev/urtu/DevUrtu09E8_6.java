/*
 * Builds the checksummed ASCII commands sent to one family of devices and checks and reshapes the
 * replies to them. Every command ends with two CRC bytes and a carriage return, and fillCrc and
 * checkCrc share one CRC rule, so frames made by one pass the other. datFetchCmds lists fifteen
 * queries, and checkFormat4Segment accepts a reply for segment numbers 0 to 14 only if its CRC
 * matches and its segment parser returns a value. format joins segments into one buffer, spacing
 * out the bytes of segment 7's field 16 and of segment 10's body so that each byte becomes its own
 * field, as parseSeg7 and parseSeg10 do for single segments. fieldCtrl and ctrlRead turn a field
 * id into a set command or a read query.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * Overrides the DevUrtu hooks for fetch commands, per-segment checks, joining and parsing, and for
 * building control frames.
 */
public class DevUrtu09E8_6 extends DevUrtu {
	/**
	 * Field separator byte, the space, inside reply bodies; format, parseSeg7 and parseSeg10 also
	 * insert it to split bytes into separate fields.
	 */
	private static final byte CHAR_FIELD = 0x20;
	/**
	 * Terminator byte ending each command built here, also passed to parse as the segment
	 * separator.
	 */
	private static final byte CHAR_SEG = 0x0d;
	/**
	 * Offset of the first body byte, so the leading byte of a reply is left out of segment
	 * parsing.
	 */
	private static final int HEAD = 1;
	private static final int TAIL = 2;
	/**
	 * Bytes dropped to get a body length: the HEAD byte, two CRC bytes and the terminator; an
	 * 8-byte reply gives a 4-byte body starting at index 1.
	 */
	private static final int PREFIX_SUFFIX = 4;
	@SuppressWarnings("unused")
	private static final int DEVICE = 4;

	public DevUrtu09E8_6() {
		super();
	}

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {
		// Each command is ASCII letters, two zero placeholders and a CR, and fillCrc overwrites
		// the placeholders; pn and addr are not used.
		ArrayList<byte[]> data = new ArrayList<byte[]>();
		// Example: this 6-byte array gets the CRC of 'Q','P','I' written at indexes 3 and 4, with
		// the CR left at index 5.
		data.add(fillCrc(new byte[] { 'Q', 'P', 'I', 0, 0, CHAR_SEG }));
		data.add(fillCrc(new byte[] { 'Q', 'I', 'D', 0, 0, CHAR_SEG }));
		data.add(fillCrc(new byte[] { 'Q', 'S', 'I', 'D', 0, 0, CHAR_SEG }));
		data.add(fillCrc(new byte[] { 'Q', 'V', 'F', 'W', 0, 0, CHAR_SEG }));
		data.add(fillCrc(new byte[] { 'Q', 'V', 'F', 'W', '2', 0, 0, CHAR_SEG }));
		data.add(fillCrc(new byte[] { 'Q', 'P', 'I', 'R', 'I', 0, 0, CHAR_SEG }));
		data.add(fillCrc(new byte[] { 'Q', 'F', 'L', 'A', 'G', 0, 0, CHAR_SEG }));
		data.add(fillCrc(new byte[] { 'Q', 'P', 'I', 'G', 'S', 0, 0, CHAR_SEG }));
		data.add(fillCrc(new byte[] { 'Q', 'P', 'I', 'G', 'S', '2', 0, 0, CHAR_SEG }));
		data.add(fillCrc(new byte[] { 'Q', 'M', 'O', 'D', 0, 0, CHAR_SEG }));
		data.add(fillCrc(new byte[] { 'Q', 'P', 'I', 'W', 'S', 0, 0, CHAR_SEG }));
		data.add(fillCrc(new byte[] { 'Q', 'D', 'I', 0, 0, CHAR_SEG }));
		data.add(fillCrc(new byte[] { 'Q', 'M', 'C', 'H', 'G', 'C', 'R', 0, 0, CHAR_SEG }));
		data.add(fillCrc(new byte[] { 'Q', 'M', 'U', 'C', 'H', 'G', 'C', 'R', 0, 0, CHAR_SEG }));
		data.add(fillCrc(new byte[] { 'Q', 'O', 'P', 'M', 0, 0, CHAR_SEG }));
		return data;
	}

	@Override
	public byte[] format(ArrayList<byte[]> src) {
		// The first pass works out the exact output size so that ret is allocated once; the second
		// loop must write exactly that many bytes, or the copy overruns ret or leaves zero bytes
		// at its end.
		int len = 0;
		for (int i = 0; i < src.size(); i++) {
			// Segment 7 grows by one separator byte for each byte in field 16, which is why its
			// decoded length is added again, less the one separator that followed field 16 when
			// more fields come after it. The segment must split into at least 17 fields.
			if (7 == i) {
				List<String> list = stringSplit(src.get(i), CHAR_FIELD);
				len += src.get(i).length;
				len += Net.hex2bytesSpace(list.get(16)).length;
				if (list.size() > 17) {
					len -= 1;
				}
			} else if (10 == i) {
				// Segment 10 of length L grows to 2L-4: one leading byte, L-4 body bytes each
				// followed by a space, and the last three bytes; for L=8 that is 1+8+3=12. L must
				// be at least 4.
				len += src.get(i).length;
				len += src.get(i).length - 4;
			} else {
				// All other segments are counted and later copied unchanged.
				len += src.get(i).length;
			}
		}
		byte[] ret = new byte[len];

		// pos is the next write offset in ret and advances by the length of each piece copied.
		for (int i = 0, pos = 0; i < src.size(); i++) {
			if (7 == i) {
				// The whole segment, leading byte and tail included, is split, so the leading byte
				// sits inside field 0 and index 16 counts fields from the segment's start.
				List<String> list = stringSplit(src.get(i), CHAR_FIELD);
				StringBuilder sb = new StringBuilder();

				for (int j = 0; j < list.size(); j++) {
					// Field 16 is rewritten as each of its bytes followed by a space, for example
					// the field 31 32 becomes 31 20 32 20; no separator is added after it, because
					// the space after its last byte already divides it from field 17.
					if (j == 16) {
						byte[] charbyte = Net.hex2bytesSpace(list.get(j));
						StringBuilder ss = new StringBuilder();
						for (byte b : charbyte) {
							ss.append(Misc.printf2Str("%02X", b));
							ss.append(Misc.printf2Str("%02X", CHAR_FIELD));
						}
						list.set(j, ss.toString());
						sb.append(list.get(j));
					} else {
						// Other fields are joined with one space, none after the last, which
						// rebuilds their original spacing, empty fields included.
						sb.append(list.get(j));
						if (j != list.size() - 1) {
							sb.append(Misc.printf2Str("%02X", CHAR_FIELD));
						}
					}
				}
				// The hex text is decoded back into bytes and copied at pos.
				System.arraycopy(Net.hex2bytesSpace(sb.toString()), 0, ret, pos,
						Net.hex2bytesSpace(sb.toString()).length);
				pos += Net.hex2bytesSpace(sb.toString()).length;
			} else if (10 == i) {
				byte[] indata = src.get(i);
				// Holds body bytes 1 to L-4, the ones between the leading byte and the last three
				// bytes (two CRC bytes and the terminator).
				byte[] check_out_byte = new byte[src.get(i).length - 4];
				System.arraycopy(indata, 1, check_out_byte, 0, check_out_byte.length);
				StringBuilder ss = new StringBuilder();
				// The leading byte is kept with no space after it.
				ss.append(Misc.printf2Str("%02X", indata[0]));
				for (int j = 0; j < check_out_byte.length; j++) {
					ss.append(Misc.printf2Str("%02X", check_out_byte[j]));
					ss.append(Misc.printf2Str("%02X", CHAR_FIELD));
				}
				// The last three bytes are appended as received, so the CRC is not recomputed over
				// the spaced body.
				ss.append(Misc.printf2Str("%02X", indata[indata.length - 3]));
				ss.append(Misc.printf2Str("%02X", indata[indata.length - 2]));
				ss.append(Misc.printf2Str("%02X", indata[indata.length - 1]));
				System.arraycopy(Net.hex2bytesSpace(ss.toString()), 0, ret, pos,
						Net.hex2bytesSpace(ss.toString()).length);
				pos += Net.hex2bytesSpace(ss.toString()).length;

			} else {
				System.arraycopy(src.get(i), 0, ret, pos, src.get(i).length);
				pos += src.get(i).length;
			}
		}
		return ret;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int segno, byte[] dat) {
		if (segno == 0) {
			// Segment 0 must be exactly 8 bytes, which leaves a 4-byte body.
			if (dat.length != 8) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 8, dat.length);
				return false;
			}
			if (!checkCrc(dat)) {
				String hexDat = Net.byte2HexStrSpace(dat);
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							hexDat);
				return false;
			} else {
				// The body starts at HEAD and is dat.length-4 bytes long, cutting the leading
				// byte, the CRC and the terminator.
				UrtuSegmentVal data = parseSeg0(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == data) {
					return false;
				}
			}
		} else if (segno == 1) {
			// Segment 1 rejects null and the fixed seven-byte reply 284E414B73730D before the CRC
			// check; null is tested first, so byte2HexStr and checkCrc never receive it in this
			// branch.
			if (null == dat || Net.byte2HexStr(dat).equals("284E414B73730D")) {
				if (Log.isDebug())
					Log.debug("pdu return null, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (!checkCrc(dat)) {
				String hexDat = Net.byte2HexStrSpace(dat);
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, hexDat);
				return false;
			} else {
				UrtuSegmentVal data = parseSeg1(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == data) {
					return false;
				}
			}
		} else if (segno == 2 || (segno < 8 && Net.byte2HexStr(dat).equals("284E414B73730D"))) {
			if (!checkCrc(dat)) {
				String hexDat = Net.byte2HexStrSpace(dat);
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							hexDat);
				return false;
			} else {
				// Same body window as segment 0, without a prior length test.
				UrtuSegmentVal data = parseSeg2(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == data) {
					return false;
				}
			}
		} else if (segno == 3 || (segno < 8 && Net.byte2HexStr(dat).equals("284E414B73730D"))) {
			if (!checkCrc(dat)) {
				String hexDat = Net.byte2HexStrSpace(dat);
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							hexDat);
				return false;
			} else {
				UrtuSegmentVal data = parseSeg3(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == data) {
					return false;
				}
			}
		} else if (segno == 4 || (segno < 8 && Net.byte2HexStr(dat).equals("284E414B73730D"))) {
			if (!checkCrc(dat)) {
				String hexDat = Net.byte2HexStrSpace(dat);
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, hexDat);
				return false;
			} else {
				UrtuSegmentVal data = parseSeg4(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == data) {
					return false;
				}
			}
		} else if (segno == 5 || (segno < 8 && Net.byte2HexStr(dat).equals("284E414B73730D"))) {
			if (!checkCrc(dat)) {
				String hexDat = Net.byte2HexStrSpace(dat);
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, hexDat);
				return false;
			} else {
				UrtuSegmentVal data = parseSeg5(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == data) {
					return false;
				}
			}
		} else if (segno == 6 || (segno < 8 && Net.byte2HexStr(dat).equals("284E414B73730D"))) {
			if (!checkCrc(dat)) {
				String hexDat = Net.byte2HexStrSpace(dat);
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							hexDat);
				return false;
			} else {
				UrtuSegmentVal data = parseSeg6(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == data) {
					return false;
				}
			}
		} else if (segno == 7 || (segno < 8 && Net.byte2HexStr(dat).equals("284E414B73730D"))) {
			if (!checkCrc(dat)) {
				String hexDat = Net.byte2HexStrSpace(dat);
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, hexDat);
				return false;
			} else {
				// parseSeg7 reshapes field 16 before parsing, so this check fails if the reshaped
				// bytes do not parse.
				UrtuSegmentVal data = parseSeg7(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == data) {
					return false;
				}
			}
		} else if (segno == 8) {
			if (!checkCrc(dat)) {
				String hexDat = Net.byte2HexStrSpace(dat);
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, hexDat);
				return false;
			} else {
				// The CRC is checked on the reply as received, so the fixed reply must itself pass
				// checkCrc before it is replaced here; the replacement is not checked again. Its
				// body is 4 bytes from index 1, where the 7-byte original gave 3.
				if (Net.byte2HexStr(dat).equals("284E414B73730D")) {
					dat = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
				}
				UrtuSegmentVal data = parseSeg8(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == data) {
					return false;
				}
			}
		} else if (segno == 9) {
			if (!checkCrc(dat)) {
				String hexDat = Net.byte2HexStrSpace(dat);
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, hexDat);
				return false;
			} else {
				// Same replacement as segment 8, applied before the segment 9 parser.
				if (Net.byte2HexStr(dat).equals("284E414B73730D")) {
					dat = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
				}
				UrtuSegmentVal data = parseSeg9(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == data) {
					return false;
				}
			}
		} else if (segno == 10) {
			if (!checkCrc(dat)) {
				String hexDat = Net.byte2HexStrSpace(dat);
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, hexDat);
				return false;
			} else {
				if (Net.byte2HexStr(dat).equals("284E414B73730D")) {
					dat = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
				}
				// parseSeg10 puts a space after every body byte, so each byte is parsed as its own
				// field.
				UrtuSegmentVal data = parseSeg10(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == data) {
					return false;
				}
			}
		} else if (segno == 11) {
			if (!checkCrc(dat)) {
				String hexDat = Net.byte2HexStrSpace(dat);
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, hexDat);
				return false;
			} else {
				if (Net.byte2HexStr(dat).equals("284E414B73730D")) {
					dat = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
				}
				UrtuSegmentVal data = parseSeg11(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == data) {
					return false;
				}
			}
		} else if (segno == 12) {
			if (!checkCrc(dat)) {
				String hexDat = Net.byte2HexStrSpace(dat);
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, hexDat);
				return false;
			} else {
				if (Net.byte2HexStr(dat).equals("284E414B73730D")) {
					dat = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
				}
				// Same substitution rule as segments 8 to 11; only the parser's segment number
				// differs.
				UrtuSegmentVal data = parseSeg12(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == data) {
					return false;
				}
			}
		} else if (segno == 13) {
			if (!checkCrc(dat)) {
				String hexDat = Net.byte2HexStrSpace(dat);
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, hexDat);
				return false;
			} else {
				if (Net.byte2HexStr(dat).equals("284E414B73730D")) {
					dat = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
				}
				UrtuSegmentVal data = parseSeg13(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == data) {
					return false;
				}
			}
		} else if (segno == 14) {
			if (!checkCrc(dat)) {
				String hexDat = Net.byte2HexStrSpace(dat);
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							hexDat);
				return false;
			} else {
				if (Net.byte2HexStr(dat).equals("284E414B73730D")) {
					dat = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
				}
				// Segment 14 is the last number accepted; it follows the same CRC-then-substitute
				// order.
				UrtuSegmentVal data = parseSeg14(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == data) {
					return false;
				}
			}
		} else {
			// Any other segment number, including negative ones, fails the check.
			return false;
		}
		return true;
	}

	@Override
	public DevData parse(byte[] indata) {
		// The device data object is built around the whole buffer and splits it itself, using CR
		// between segments, space between fields and the HEAD and TAIL counts; null is returned
		// when that split fails.
		DevDataUrtu09E8_1 dat = new DevDataUrtu09E8_1(this, indata);
		if (!dat.parseUrtuSegmentFields(indata, CHAR_SEG, CHAR_FIELD, HEAD, TAIL))
			return null;
		return dat;
	}

	private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int length) {
		// A fresh body array is made from dat; offset plus length must lie within dat, so a reply
		// shorter than 4 bytes makes length negative and the array creation throws.
		byte[] data = new byte[length];
		System.arraycopy(dat, offset, data, 0, length);
		return parseUrtuSegmentField(0, data, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int length) {
		byte[] data = new byte[length];
		System.arraycopy(dat, offset, data, 0, length);
		return parseUrtuSegmentField(1, data, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int length) {
		byte[] data = new byte[length];
		System.arraycopy(dat, offset, data, 0, length);
		return parseUrtuSegmentField(2, data, CHAR_FIELD);
	}

	public final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int length) {
		byte[] data = new byte[length];
		System.arraycopy(dat, offset, data, 0, length);
		return parseUrtuSegmentField(3, data, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg4(byte[] dat, int offset, int length) {
		byte[] data = new byte[length];
		System.arraycopy(dat, offset, data, 0, length);
		return parseUrtuSegmentField(4, data, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg5(byte[] dat, int offset, int length) {
		byte[] data = new byte[length];
		System.arraycopy(dat, offset, data, 0, length);
		return parseUrtuSegmentField(5, data, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg6(byte[] dat, int offset, int length) {
		byte[] data = new byte[length];
		System.arraycopy(dat, offset, data, 0, length);
		return parseUrtuSegmentField(6, data, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg7(byte[] dat, int offset, int length) {
		byte[] data = new byte[length];
		System.arraycopy(dat, offset, data, 0, length);

		// Boxed byte with the same value as CHAR_FIELD, unboxed when passed to stringSplit.
		Byte CHAR_PART = 0x20;
		List<String> list = stringSplit(data, CHAR_PART);
		StringBuilder sb = new StringBuilder();

		// Same rewriting of field 16 as in format, applied to the body only; with fewer than 17
		// fields the loop never reaches index 16 and the body is rebuilt unchanged.
		for (int i = 0; i < list.size(); i++) {

			if (i == 16)
			{
				byte[] charbyte = Net.hex2bytesSpace(list.get(i));
				StringBuilder ss = new StringBuilder();
				for (byte b : charbyte) {
					ss.append(Misc.printf2Str("%02X", b));
					ss.append(Misc.printf2Str("%02X", CHAR_PART));
				}
				list.set(i, ss.toString());
				sb.append(list.get(i));

			} else {
				sb.append(list.get(i));
				if (i != list.size() - 1) {
					sb.append(Misc.printf2Str("%02X", CHAR_PART));
				}
			}
		}
		// The decoded bytes are parsed as segment 7, with field 16's bytes now counted as separate
		// fields.
		return parseUrtuSegmentField(7, Net.hex2bytesSpace(sb.toString()), CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg8(byte[] dat, int offset, int length) {
		byte[] data = new byte[length];
		System.arraycopy(dat, offset, data, 0, length);
		return parseUrtuSegmentField(8, data, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg9(byte[] dat, int offset, int length) {
		byte[] data = new byte[length];
		System.arraycopy(dat, offset, data, 0, length);
		return parseUrtuSegmentField(9, data, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg10(byte[] dat, int offset, int length) {
		byte[] data = new byte[length];
		System.arraycopy(dat, offset, data, 0, length);
		StringBuilder sb = new StringBuilder();
		// Every body byte is followed by a space, giving one field per byte and a trailing space;
		// for example 31 30 becomes 31 20 30 20.
		for (int i = 0; i < data.length; i++) {
			sb.append(Misc.printf2Str("%02X", data[i]));
			sb.append(Misc.printf2Str("%02X", CHAR_FIELD));
		}
		return parseUrtuSegmentField(10, Net.hex2bytesSpace(sb.toString()), CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg11(byte[] dat, int offset, int length) {
		byte[] data = new byte[length];
		System.arraycopy(dat, offset, data, 0, length);
		return parseUrtuSegmentField(11, data, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg12(byte[] dat, int offset, int length) {
		byte[] data = new byte[length];
		System.arraycopy(dat, offset, data, 0, length);
		return parseUrtuSegmentField(12, data, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg13(byte[] dat, int offset, int length) {
		byte[] data = new byte[length];
		System.arraycopy(dat, offset, data, 0, length);
		return parseUrtuSegmentField(13, data, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg14(byte[] dat, int offset, int length) {
		byte[] data = new byte[length];
		System.arraycopy(dat, offset, data, 0, length);
		return parseUrtuSegmentField(14, data, CHAR_FIELD);
	}

	public final boolean checkCrc(byte[] dat) {
		// Needs at least 3 bytes; the received CRC is read from the two bytes just before the
		// terminator.
		byte crc1 = dat[dat.length - 3];
		byte crc2 = dat[dat.length - 2];
		// The CRC covers every byte before the CRC slots, leading byte included, and gets the same
		// bump for 0x28, 0x0D and 0x0A as in fillCrc, so a frame built by fillCrc passes here.
		byte[] crc3 = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
		for (int i = 0; i < crc3.length; i++) {
			if (crc3[i] == 0x28 || crc3[i] == 0x0d || crc3[i] == 0x0a) {
				crc3[i] = (byte) (crc3[i] + 1);
			}
		} 
		// Both values go through byte2short, so the comparison holds whatever byte order
		// short2byte produced when fillCrc wrote the CRC.
		short mask = Net.byte2short(new byte[] { crc1, crc2 }, 0);
		if (Net.byte2short(crc3, 0) == mask) {
			return true;
		} else {
			return false;
		}
	}

	/** Writes the CRC into the two bytes before the terminator, bumping bytes that collide with '(', CR or LF. */
	public static final byte[] fillCrc(byte[] dat) {
		// The array is changed in place and returned; callers must reserve its last three slots
		// for the CRC and terminator, and the CRC is computed over every byte before them.
		byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
		for (int i = 0; i < crc.length; i++) {
			if (crc[i] == 0x28 || crc[i] == 0x0d || crc[i] == 0x0a) {
				crc[i] = (byte) (crc[i] + 1);
			}
		}
		System.arraycopy(crc, 0, dat, dat.length - 3, 2);
		return dat;
	}

	/**
	 * Splits dat at CHAR_PART and gives each field as uppercase hex text with no spaces; for
	 * example 41 20 42 gives "41" and "42". Empty input gives an empty list, adjacent separators
	 * give an empty field, and a trailing separator adds a final empty field.
	 */
	private List<String> stringSplit(byte[] dat, byte CHAR_PART) {
		StringBuilder sb = new StringBuilder();
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < dat.length; i++) {
			if (CHAR_PART == dat[i]) {
				list.add(sb.toString());
				sb = new StringBuilder();
			} else {
				sb.append(Misc.printf2Str("%02X", dat[i]));
			}
			// The final field is added at the last byte, since no separator follows it.
			if (i == dat.length - 1) {
				list.add(sb.toString());
			}
		}
		return list;
	}

	@Override
	public byte[] fieldCtrl(String pn, byte addr, String id, byte[] val) {
		byte[] ret = null;
		if ("bse_output_source_priority".equals(id)) {
			ret = ctrl_bse_output_source_priority(pn, addr, id, val);
		} else if ("grd_ac_input_range".equals(id)) {
			ret = ctrl_bse_ac_input_range(pn, addr, id, val);
		} else if ("grd_output_voltage".equals(id)) {
			ret = ctrl_gd_bse_input_voltage(pn, addr, id, val);
		} else if ("grd_output_frequency".equals(id)) {
			ret = ctrl_gd_bse_output_frequency(pn, addr, id, val);
		} else if ("bat_battery_type".equals(id)) {
			ret = ctrl_bat_battery_type(pn, addr, id, val);
		} else if ("bat_battery_cut_off_voltage".equals(id)) {
			ret = ctrl_bat_battery_cut_off_voltage(pn, addr, id, val);
		} else if ("bat_charging_bulk_voltage".equals(id)) {
			ret = ctrl_bat_charging_bulk_voltage(pn, addr, id, val);
		} else if ("bat_charging_float_voltage".equals(id)) {
			ret = ctrl_bat_charging_float_voltage(pn, addr, id, val);
		} else if ("bat_max_charging_current".equals(id)) {
			ret = ctrl_bat_max_charging_current(pn, addr, id, val);
		} else if ("bat_ac_charging_current".equals(id)) {
			ret = ctrl_bat_ac_charging_current(pn, addr, id, val);
		} else if ("bat_mac_charging_current".equals(id)) {
			ret = ctrl_bat_mac_charging_current(pn, addr, id, val);
		}
		if (ret == null) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, id,
						Net.byte2HexStrSpace(val));
			return null;
		}
		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, id, Net.byte2HexStrSpace(val));
		return ret;
	}

	@Override
	public byte[] ctrlRead(String pn, byte addr, String id) {
		byte[] ret = null;
		if ("bse_output_source_priority".equals(id)) {
			ret = read_device_rating_Information(pn, addr, id);
		} else if ("grd_ac_input_range".equals(id)) {
			ret = read_device_rating_Information(pn, addr, id);
		} else if ("grd_output_voltage".equals(id)) {
			ret = read_device_rating_Information(pn, addr, id);
		} else if ("grd_output_frequency".equals(id)) {
			ret = read_device_rating_Information(pn, addr, id);
		} else if ("bat_battery_type".equals(id)) {
			ret = read_device_rating_Information(pn, addr, id);
		} else if ("bat_battery_cut_off_voltage".equals(id)) {
			ret = read_device_rating_Information(pn, addr, id);
		} else if ("bat_charging_bulk_voltage".equals(id)) {
			ret = read_device_rating_Information(pn, addr, id);
		} else if ("bat_charging_float_voltage".equals(id)) {
			ret = read_device_rating_Information(pn, addr, id);
		} else if ("bat_max_charging_current".equals(id)) {
			ret = read_device_rating_Information(pn, addr, id);
		} else if ("bat_ac_charging_current".equals(id)) {
			ret = read_device_rating_Information(pn, addr, id);
		}
		if (ret == null) {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, addr, id);
			return null;
		}
		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, addr, id);
		return ret;
	}

	private byte[] read_device_rating_Information(String pn, byte addr, String id) {
		// Builds a new array on each call because fillCrc writes into the array it gets; the bytes
		// match the QPIRI query in datFetchCmds.
		return fillCrc(new byte[] { 'Q', 'P', 'I', 'R', 'I', 0, 0, CHAR_SEG });
	}

	private byte[] ctrl_bse_output_source_priority(String pn, byte addr, String id, byte[] val) {
		// Uses val[0] and val[1] after POP; a shorter val throws ArrayIndexOutOfBoundsException
		// instead of returning null.
		return fillCrc(new byte[] { 'P', 'O', 'P', val[0], val[1], 0, 0, CHAR_SEG });
	}

	private byte[] ctrl_bse_ac_input_range(String pn, byte addr, String id, byte[] val) {
		return fillCrc(new byte[] { 'P', 'G', 'R', val[0], val[1], 0, 0, CHAR_SEG });
	}

	private byte[] ctrl_gd_bse_input_voltage(String pn, byte addr, String id, byte[] val) {
		// Copies four value bytes after POPV; val needs at least four bytes.
		return fillCrc(new byte[] { 'P', 'O', 'P', 'V', val[0], val[1], val[2], val[3], 0, 0, CHAR_SEG });
	}

	private byte[] ctrl_gd_bse_output_frequency(String pn, byte addr, String id, byte[] val) {
		// A single F then two value bytes.
		return fillCrc(new byte[] { 'F', val[0], val[1], 0, 0, CHAR_SEG });
	}

	private byte[] ctrl_bat_battery_type(String pn, byte addr, String id, byte[] val) {
		// PBT then two value bytes.
		return fillCrc(new byte[] { 'P', 'B', 'T', val[0], val[1], 0, 0, CHAR_SEG });
	}

	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte addr, String id, byte[] val) {
		byte[] ret = null;
		// A value of two or three bytes has its first two bytes followed by '.' and '0', so "48"
		// becomes PSDV48.0; four bytes such as "42.0" are copied as they are. Other lengths give
		// null.
		if (val.length == 2 || val.length == 3) {
			ret = fillCrc(new byte[] { 'P', 'S', 'D', 'V', val[0], val[1], '.', '0', 0, 0, CHAR_SEG });
		} else if (val.length == 4) {
			ret = fillCrc(new byte[] { 'P', 'S', 'D', 'V', val[0], val[1], val[2], val[3], 0, 0, CHAR_SEG });
		}
		return ret;
	}

	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte addr, String id, byte[] val) {
		byte[] ret = null;
		if (val.length == 2 || val.length == 3) {
			// Same length rule as the cut-off voltage, with PCVV as the command letters.
			ret = fillCrc(new byte[] { 'P', 'C', 'V', 'V', val[0], val[1], '.', '0', 0, 0, CHAR_SEG });
		} else if (val.length == 4) {
			ret = fillCrc(new byte[] { 'P', 'C', 'V', 'V', val[0], val[1], val[2], val[3], 0, 0, CHAR_SEG });
		}
		return ret;
	}

	private byte[] ctrl_bat_charging_float_voltage(String pn, byte addr, String id, byte[] val) {
		byte[] ret = null;
		if (val.length == 2 || val.length == 3) {
			// Same length rule again, with PBFT as the command letters.
			ret = fillCrc(new byte[] { 'P', 'B', 'F', 'T', val[0], val[1], '.', '0', 0, 0, CHAR_SEG });
		} else if (val.length == 4) {
			ret = fillCrc(new byte[] { 'P', 'B', 'F', 'T', val[0], val[1], val[2], val[3], 0, 0, CHAR_SEG });
		}
		return ret;
	}

	private byte[] ctrl_bat_max_charging_current(String pn, byte addr, String id, byte[] val) { 
		// Uses exactly three value bytes after MCHGC; a shorter val throws.
		return fillCrc(new byte[] { 'M', 'C', 'H', 'G', 'C', val[0], val[1], val[2], 0, 0, CHAR_SEG });
	}

	private byte[] ctrl_bat_ac_charging_current(String pn, byte addr, String id, byte[] val) { 
		byte[] ret = null;
		// Only values of two or three bytes are accepted; a two-byte value is padded with a
		// leading '0', so "30" becomes MUCHGC030.
		if (val.length > 1 && val.length < 4) {
			if (val.length == 2) {
				ret = fillCrc(new byte[] { 'M', 'U', 'C', 'H', 'G', 'C', '0', val[0], val[1], 0, 0, CHAR_SEG });
			} else {
				ret = fillCrc(new byte[] { 'M', 'U', 'C', 'H', 'G', 'C', val[0], val[1], val[2], 0, 0, CHAR_SEG });
			}
		}
		return ret;
	}

	private byte[] ctrl_bat_mac_charging_current(String pn, byte addr, String id, byte[] val) { 
		// Three value bytes after MNCHGC; ctrlRead offers no read query for this id.
		return fillCrc(new byte[] { 'M', 'N', 'C', 'H', 'G', 'C', val[0], val[1], val[2], 0, 0, CHAR_SEG });
	}
}
