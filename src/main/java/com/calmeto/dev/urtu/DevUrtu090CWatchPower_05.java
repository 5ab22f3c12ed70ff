/*
 * Sends five ASCII queries (QVFW, QPIRI, QPIGS, QPIGS2, QET) and decodes the space-separated
 * replies into field values. fillCrc and checkCrc both raise a CRC16 byte by one when it equals
 * '(', CR or LF. checkFormat4Segment checks and decodes a reply by its list position through
 * parseSeg0 to parseSeg4. format joins the whole reply frames into one buffer and spreads field 16
 * of the third reply so that each of its bytes becomes a separate field. parse splits that buffer
 * on 0x0D back into segments and fills DevDataUrtu0991Solar. The text handling works on the hex
 * strings that stringSplit produces.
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
 * <p>
 * 090C_05
 * </p>
 */
public class DevUrtu090CWatchPower_05 extends DevUrtu {
	/**
	 * Head byte plus two CRC bytes plus the 0x0D terminator, all trimmed from a reply before its
	 * fields are parsed.
	 */
	private static final int PREFIX_SUFFIX = 4;
	private static final byte CHAR_FIELD = ' ';
	/**
	 * Terminator of each frame; parse splits the joined buffer on it to get the segments back.
	 */
	private static final byte CHAR_SEG = 0x0D;
	/**
	 * HEAD is skipped before each body; TAIL is the two CRC bytes left after parse has split off
	 * the 0x0D.
	 */
	private static final int HEAD = 1;
	private static final int TAIL = 2;

	/**
	 * 生成CMD
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte type) {
		ArrayList<byte[]> list = new ArrayList<>();
		// QVFW
		byte cmds0[] = new byte[7];
		// Frame layout is command text, two CRC bytes written by fillCrc, then 0x0D; QVFW is 7
		// bytes, with the CRC at indexes 4 and 5.
		cmds0[0] = 'Q';
		cmds0[1] = 'V';
		cmds0[2] = 'F';
		cmds0[3] = 'W';

		cmds0[6] = 0x0D;
		list.add(fillCrc(cmds0));
		// QPIRI
		byte cmds1[] = new byte[8];
		cmds1[0] = 'Q';
		cmds1[1] = 'P';
		cmds1[2] = 'I';
		cmds1[3] = 'R';
		cmds1[4] = 'I';
		cmds1[7] = 0x0D;
		list.add(fillCrc(cmds1));
		// QPIGS
		byte cmds2[] = new byte[8];
		cmds2[0] = 'Q';
		cmds2[1] = 'P';
		cmds2[2] = 'I';
		cmds2[3] = 'G';
		cmds2[4] = 'S';
		cmds2[7] = 0x0D;
		list.add(fillCrc(cmds2));

		// QPIGS2
		byte cmds3[] = new byte[9];
		cmds3[0] = 'Q';
		cmds3[1] = 'P';
		cmds3[2] = 'I';
		cmds3[3] = 'G';
		cmds3[4] = 'S';
		cmds3[5] = '2';
		cmds3[8] = 0x0D;
		list.add(fillCrc(cmds3));

		// QET
		byte cmds4[] = new byte[6];
		cmds4[0] = 'Q';
		cmds4[1] = 'E';
		cmds4[2] = 'T';

		cmds4[5] = 0x0D;
		list.add(fillCrc(cmds4));
		// The list order sets segment numbers 0 to 4 for checkFormat4Segment, format and parse.
		return list;
	}

	/**
	 * 检查格式
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		// Any exception raised while decoding is caught, logged and returned as false.
		try {
			if (seg == 0) {
				// Replies have no fixed length; only the CRC and a successful decode of the body
				// are checked, where the body starts at offset 1 and drops the three tail bytes.
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				if (parseSeg0(dat, HEAD, dat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
			} else if (seg == 1) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				if (parseSeg1(dat, HEAD, dat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
			} else if (seg == 2) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				if (parseSeg2(dat, HEAD, dat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
			} else if (seg == 3) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				if (parseSeg3(dat, HEAD, dat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
			} else if (seg == 4) {
				if (!checkCrc(dat)) {
					if (Log.isDebug())
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(dat));
					return false;
				}
				if (parseSeg4(dat, HEAD, dat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
			}
		} catch (Exception e) {
			Log.debug("error segment :%s", seg);
			e.printStackTrace();
		}
		return false;
	}

	/** 解析固件版本信息 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int start, int len) {
		byte[] bytes = new byte[len];
		System.arraycopy(dat, start, bytes, 0, bytes.length);
		return parseUrtuSegmentField(0, bytes, CHAR_FIELD);
	}

	/** 解析Power Rating Information */
	private final UrtuSegmentVal parseSeg1(byte[] dat, int start, int len) {
		byte[] bytes = new byte[len];
		System.arraycopy(dat, start, bytes, 0, bytes.length);
		return parseUrtuSegmentField(1, bytes, CHAR_FIELD);
	}

	/** 解析测量信息 */
	private final UrtuSegmentVal parseSeg2(byte[] dat, int start, int len) {
		byte[] bytes = new byte[len];
		System.arraycopy(dat, start, bytes, 0, bytes.length);

		// Fields are split on space as hex strings; for example, bytes 31 20 32 2E 35 give "31"
		// and "322E35".
		List<String> split = stringSplit(bytes, CHAR_FIELD);
		StringBuilder result = new StringBuilder();
		// 重新拼接各字段，第16个字段按字节拆开
		for (int i = 0; i < split.size(); i++) {
			// Field 16 is written again with a separator after each of its bytes, so bytes 30 31
			// become "30203120", which later splits into two fields. Other fields are rejoined
			// with one separator between them and none after the last.
			if (i == 16) {
				// 每个字节后补一个字段分隔符
				StringBuilder str = new StringBuilder();
				for (byte ff : Net.hex2bytesSpace(split.get(i))) {
					String s = Misc.printf2Str("%02X", ff);
					String aa = Misc.printf2Str("%02X", CHAR_FIELD);
					str.append(s).append(aa);
				}

				split.set(i, str.toString());
				result.append(split.get(i));

			} else {
				result.append(split.get(i));

				if (i != split.size() - 1)
					result.append(Misc.printf2Str("%02X", CHAR_FIELD));
			}
		}
		// The rebuilt hex text is turned back into bytes and split again, so the later indexes
		// count field 16's bytes as separate fields.
		byte[] bytes1 = Net.hex2bytesSpace(result.toString());

		// Values go into a new array sized from the inherited definition of segment 2. l is the
		// field index and can move ahead of the fragment index i.
		UrtuSegment segment = seg[2];
		UrtuSegmentVal val = new UrtuSegmentVal();
		val.field = new Object[segment.field.length];
		int l = 0;
		List<String> split02 = stringSplit(bytes1, CHAR_FIELD);

		for (int i = 0; i < split02.size(); i++) {
			if (split02.get(i) != null && split02.get(i).length() > 0) {

				Field fil = segment.field[l] == null ? new Field() : segment.field[l];
				String str = fil.struct.toString();
				// For a struct name ending in "_tem", fields [X_tem, Y] with fragment "33" put
				// decode(whole body) in slot 0 and decode(33) in slot 1, so l moves forward by
				// two.
				if (str.endsWith("_tem")) {
					// _tem字段用整段数据解析，当前片段写入下一字段
					val.field[l] = segment.field[l].struct.decode(bytes1, 0);
					Object o0 = segment.field[l + 1].struct.decode(Net.hex2bytesSpace(split02.get(i)), 0);
					val.field[l + 1] = o0;
					l++;
				} else {
					Object o0 = fil.struct.decode(Net.hex2bytesSpace(split02.get(i)), 0);
					val.field[l] = o0;
				}
				l++;
			} else {

				// An empty fragment writes "-" and advances l.
				val.field[l] = "-";
				l++;
			}
		}

		return val;
	}

	/** 解析第二组测量信息 */
	private final UrtuSegmentVal parseSeg3(byte[] dat, int start, int len) {
		byte[] bytes = new byte[len];
		System.arraycopy(dat, start, bytes, 0, bytes.length);
		return parseUrtuSegmentField(3, bytes, CHAR_FIELD);
	}

	/** 解析QET应答数据 */
	private final UrtuSegmentVal parseSeg4(byte[] dat, int start, int len) {
		byte[] bytes = new byte[len];
		System.arraycopy(dat, start, bytes, 0, bytes.length);
		return parseUrtuSegmentField(4, bytes, CHAR_FIELD);
	}

	/**
	 * 组装协议，拼包
	 */
	@Override
	public byte[] format(ArrayList<byte[]> list) {
		// The first pass sizes the buffer as each frame's length, plus, for frame 2, one byte for
		// each byte of field 16, to cover the separators added after them.
		int len = 0;
		for (int i = 0; i < list.size(); i++) {
			if (2 == i) {
				List<String> split = stringSplit(list.get(i), CHAR_FIELD);
				int j = Net.hex2bytesSpace(split.get(16)).length;
				len = len + list.get(i).length + j;
			} else {
				len += list.get(i).length;
			}
		}

		// Frames are copied whole, with head, CRC and 0x0D included, so parse can split on 0x0D
		// and strip HEAD and TAIL itself.
		byte[] ret = new byte[len];
		int l = 0;
		for (int i = 0; i < list.size(); i++) {
			if (2 == i) {
				// Applies the same field-16 expansion as parseSeg2, but to all of frame 2,
				// including its head and CRC bytes.
				List<String> split = stringSplit(list.get(i), CHAR_FIELD);
				StringBuilder result = new StringBuilder();
				// 重新拼接各字段，第16个字段按字节拆开
				for (int j = 0; j < split.size(); j++) {
					if (j == 16) {
						// 每个字节后补一个字段分隔符
						StringBuilder str = new StringBuilder();
						for (byte ff : Net.hex2bytesSpace(split.get(j))) {
							String s = Misc.printf2Str("%02X", ff);
							String aa = Misc.printf2Str("%02X", CHAR_FIELD);
							str.append(s).append(aa);
						}

						split.set(j, str.toString());
						result.append(split.get(j));

					} else {
						result.append(split.get(j));

						if (j != split.size() - 1)
							result.append(Misc.printf2Str("%02X", CHAR_FIELD));
					}
				}
				byte[] bytes = Net.hex2bytesSpace(result.toString());
				System.arraycopy(bytes, 0, ret, l, bytes.length);
				l += Net.hex2bytesSpace(result.toString()).length;
			} else {
				System.arraycopy(list.get(i), 0, ret, l, list.get(i).length);
				l += list.get(i).length;
			}
		}

		return ret;
	}

	/**
	 * 解析数据
	 */
	@Override
	public DevData parse(byte[] dat) {
		// rets is attached to the result before it is filled, and any exception along the way
		// returns null instead of the partly filled result.
		DevDataUrtu0991Solar devDataUrtu0991Solar = new DevDataUrtu0991Solar(this, dat);
		try {
			// Splitting on the hex code of 0x0D gives one hex string per reply; if there are fewer
			// than seg.length pieces, split.get throws, which leads to null.
			List<String> split = stringSplit(dat, CHAR_SEG);

			UrtuSegmentVal[] rets = new UrtuSegmentVal[seg.length];

			devDataUrtu0991Solar.seg = rets;
			for (int i = 0; i < seg.length; ++i) {
				UrtuSegment segment = seg[i];
				UrtuSegmentVal val = new UrtuSegmentVal();
				val.field = new Object[segment.field.length];
				rets[i] = val;
				byte[] bytes = Net.hex2bytesSpace(split.get(i));
				// The split has already removed the 0x0D, so only HEAD (1) and TAIL (2) are
				// trimmed; a 10-byte piece leaves 7 body bytes.
				byte[] bytes1 = new byte[bytes.length - HEAD - TAIL];
				System.arraycopy(bytes, HEAD, bytes1, 0, bytes1.length);

				int l = 0;
				List<String> split1 = stringSplit(bytes1, CHAR_FIELD);

				for (int k = 0; k < split1.size(); k++) {
					if (split1.get(k) != null && split1.get(k).length() > 0) {

						Field field = segment.field[l];
						String str = field.struct.toString();
						Object o=null;
						// Because of k--, the same fragment is decoded a second time into the next
						// field and l advances then. For fields [A_tem, B] and fragment "31":
						// field 0 comes from all of dat, field 1 gets decode(31) twice, and l ends
						// at 2.
						if (str.endsWith("_tem")) {
							// _tem字段用整段数据解析，当前片段交给下一字段重新处理
							o = field.struct.decode(dat, 0);
							rets[i].field[l] = o;
							l++;
							o = segment.field[l].struct.decode(Net.hex2bytesSpace(split1.get(k)), 0);
							rets[i].field[l] = o;
							k--;
						} else {
							o = field.struct.decode(Net.hex2bytesSpace(split1.get(k)), 0);
							rets[i].field[l] = o;
							l++;
						}
					} else {
						// Empty fragments from adjacent spaces become "-" but still take up a
						// field slot.
						rets[i].field[l] = "-";
						l++;
					}
				}
			}

			return devDataUrtu0991Solar;
		} catch (Exception e) {
			if (Log.isDebug())
				Log.debug("parse err: %s", Log.trace(e));
			return null;
		}

	}

	/**
	 * 检查crc值
	 * 
	 * @param dat
	 *            要检查的数据
	 * @return boolean
	 */
	public final boolean checkCrc(byte[] dat) {
		// Computes the CRC16 over all bytes before the last three and raises any byte equal to
		// '(', CR or LF by one (0x0D becomes 0x0E), as fillCrc does, before comparing it with the
		// stored two bytes.
		byte[] bytes = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));

		for (int i = 0; i < bytes.length; i++) {
			if (bytes[i] == '(' || bytes[i] == '\r' || bytes[i] == '\n') {

				bytes[i] = (byte) (bytes[i] + 1);

			}
		}

		return Net.byte2short(dat, dat.length - 3) == Net.byte2short(bytes, 0);
	}

	/**
	 * 填充CRC
	 * 
	 * @param dat
	 *            要填充的数据
	 */
	public static final byte[] fillCrc(byte dat[]) {
		// Because of this adjustment, no CRC byte equals '(' or the 0x0D that parse splits frames
		// on. The method returns dat so that calls can feed straight into list.add.
		byte[] bytes = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));

		for (int i = 0; i < bytes.length; i++) {
			if (bytes[i] == '(' || bytes[i] == '\r' || bytes[i] == '\n') {

				bytes[i] = (byte) (bytes[i] + 1);

			}
		}
		System.arraycopy(bytes, 0, dat, dat.length - 3, 2);
		return dat;
	}

	/**
	 * Formats every byte as two hex digits plus a space, splits that text on the separator's hex
	 * code and removes the spaces, giving one hex string per piece; for example, 41 20 42 gives
	 * ["41", "42"]. Tokens are always two digits set off by spaces, so the pattern matches only
	 * the separator byte itself. Empty pieces between adjacent separators are kept, and trailing
	 * ones are dropped by String.split.
	 */
	private List<String> stringSplit(byte[] data, byte by) {

		Object[] parms = new Object[data.length];
		StringBuilder printf = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			printf.append("%02X ");
			parms[i] = data[i];
		}

		String str = String.format(printf.toString(), parms);
		String format = String.format("%02X", by);
		List<String> list = new ArrayList<>(Arrays.asList(str.split(format)));
		list.replaceAll((e) -> {
			String regex = "\\s";
			return e.replaceAll(regex, "");
		});
		return list;
	}

}
