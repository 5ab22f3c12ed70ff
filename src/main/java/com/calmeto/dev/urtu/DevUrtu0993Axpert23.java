/*
 * Builds the ASCII query and setting frames for this device type, and checks, joins and decodes
 * the replies. datFetchCmds returns a fixed list of 22 query frames. checkFormat4Segment validates
 * one reply at a time under a segment index from 0 to 21. format joins the reply segments into one
 * buffer, and parse splits that buffer on CR into one UrtuSegmentVal per entry of the inherited
 * seg table. fieldCtrl and ctrlRead map a field id to a single write or read frame. Every frame
 * ends with two CRC bytes and a CR: fillCrc writes them, checkCrc verifies them with the same byte
 * adjustment, and stringSplit turns bytes into per-field hex strings for all of the splitting.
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

public class DevUrtu0993Axpert23 extends DevUrtu {
	private static final int HEAD = 1;//数据字段加上后message头尾的偏移量
	private static final int TAIL = 2;//数据字段加上后message头尾的偏移量
	private static final int DEVICE = 3;
	/**
	 * Bytes around a reply's payload: one leading byte in front, and two CRC bytes plus the CR at
	 * the end. Offset 1 with length len - 4 therefore selects only the payload, so a 7-byte reply
	 * leaves 3 payload bytes.
	 */
	private static final int PREFIX_SUFFIX = 4;//数据字段加上后message头尾的偏移量
	/**
	 * stringSplit looks for this byte as the hex text 20, so fields are split only on a real space
	 * byte.
	 */
	private static final byte CHAR_FIELD = 0x20;//' '
	/**
	 * parse splits the joined reply buffer into segments on this byte. The +1 adjustment in
	 * fillCrc and checkCrc keeps a CRC byte from ever equalling it.
	 */
	private static final byte CHAR_SEG = 0x0D;//'\r'

	/**获取Urtu广播0993数据所需的指令
	 * 
	 * @param devSn 设备号
	 * @param devaddr 设备地址
	 * @return 指令列表
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String devSn, byte devaddr) {
		// Each frame is the ASCII command, two 0x00 slots that fillCrc overwrites in place with
		// the CRC, and a final CR. The list holds 22 frames, the same count as the segment indexes
		// 0 to 21 that checkFormat4Segment handles. Keeping the adds in this order keeps them
		// aligned with those indexes, where indexes 9 and 12 get the special field handling in
		// parseSeg9, parseSeg12 and format.
		ArrayList<byte[]> cmds = new ArrayList<>();
		//规定上报顺序，设备进行相应的上报
		byte[] QGMN = new byte[] { 0x51/*Q*/,0x47/*G*/,0x4D/*M*/, 0x4E/*N*/,0x00,0x00,0x0D };
		cmds.add(fillCrc(QGMN));
		byte[] QMN = new byte[] { 0x51/*Q*/,0x4D/*M*/,0x4E/*N*/,0x00,0x00,0x0D };
		cmds.add(fillCrc(QMN));
		byte[] QPI = new byte[] { 0x51/*Q*/,0x50/*P*/,0x49/*I*/,0x00,0x00,0x0D };
		cmds.add(fillCrc(QPI));
		byte[] QID = new byte[] { 0x51/*Q*/,0x49/*I*/,0x44/*D*/,0x00,0x00,0x0D };
		cmds.add(fillCrc(QID));
		byte[] QSID = new byte[] { 0x51/*Q*/,0x53/*S*/,0x49/*I*/,0x44/*D*/,0x00,0x00,0x0D };
		cmds.add(fillCrc(QSID));
		byte[] QVFW = new byte[] { 0x51/*Q*/,0x56/*V*/,0x46/*F*/,0x57/*W*/,0x00,0x00,0x0D };
		cmds.add(fillCrc(QVFW));
		byte[] QVFW3 = new byte[] { 0x51/*Q*/,0x56/*V*/,0x46/*F*/,0x57/*W*/,0x33/*3*/,0x00,0x00,0x0D };
		cmds.add(fillCrc(QVFW3));
		byte[] QPIRI = new byte[] { 0x51/*Q*/,0x50/*P*/,0x49/*I*/,0x52/*R*/,0x49/*I*/,0x00,0x00,0x0D };
		cmds.add(fillCrc(QPIRI));
		byte[] QFLAG = new byte[] { 0x51/*Q*/,0x46/*F*/,0x4C/*L*/,0x41/*A*/,0x47/*G*/,0x00,0x00,0x0D };
		cmds.add(fillCrc(QFLAG));
		byte[] QPIGS = new byte[] { 0x51/*Q*/,0x50/*P*/,0x49/*I*/,0x47/*G*/,0x53/*S*/,0x00,0x00,0x0D };
		cmds.add(fillCrc(QPIGS));
		byte[] QPIGS2 = new byte[] { 0x51/*Q*/,0x50/*P*/,0x49/*I*/,0x47/*G*/,0x53/*S*/,0x32/*2*/,0x00,0x00,0x0D };
		cmds.add(fillCrc(QPIGS2));
		byte[] QMOD = new byte[] { 0x51/*Q*/,0x4D/*M*/,0x4F/*O*/,0x44/*D*/,0x00,0x00,0x0D };
		cmds.add(fillCrc(QMOD));
		byte[] QPIWS = new byte[] { 0x51/*Q*/,0x50/*P*/,0x49/*I*/,0x57/*W*/,0x53/*S*/,0x00,0x00,0x0D };
		cmds.add(fillCrc(QPIWS));
		byte[] QDI = new byte[] { 0x51/*Q*/,0x44/*D*/,0x49/*I*/,0x00,0x00,0x0D };
		cmds.add(fillCrc(QDI));
		byte[] QMCHGCR = new byte[] { 0x51/*Q*/,0x4D/*M*/,0x43/*C*/,0x48/*H*/,0x47/*G*/,0x43/*C*/,0x52/*R*/,0x00,0x00,0x0D };
		cmds.add(fillCrc(QMCHGCR));
		byte[] QMUCHGCR = new byte[] { 0x51/*Q*/,0x4D/*M*/,0x55/*U*/,0x43/*C*/,0x48/*H*/,0x47/*G*/,0x43/*C*/,0x52/*R*/,0x00,0x00,0x0D };
		cmds.add(fillCrc(QMUCHGCR));
		byte[] QOPM = new byte[] { 0x51/*Q*/,0x4F/*O*/,0x50/*P*/,0x4D/*M*/,0x00,0x00,0x0D };
		cmds.add(fillCrc(QOPM));
		byte[] QBEQI = new byte[] { 0x51/*Q*/,0x42/*B*/,0x45/*E*/,0x51/*Q*/,0x49/*I*/,0x00,0x00,0x0D };
		cmds.add(fillCrc(QBEQI));
		byte[] QLED = new byte[] { 0x51/*Q*/,0x4C/*L*/,0x45/*E*/,0x44/*D*/,0x00,0x00,0x0D };
		cmds.add(fillCrc(QLED));
		byte[] QET = new byte[] { 0x51/*Q*/,0x45/*E*/,0x54/*T*/,0x00,0x00,0x0D };
		cmds.add(fillCrc(QET));
		// QED后接设备号的前8个字符
		byte[] QED = new byte[] { 0x51/*Q*/,0x45/*E*/,0x44/*D*/,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x0D };
		// getBytes uses the platform default charset, and arraycopy takes exactly 8 bytes. A
		// serial number that encodes to fewer than 8 bytes therefore throws
		// IndexOutOfBoundsException, and a longer one is cut. The frame is 3 + 8 + 2 + 1 = 14
		// bytes.
		byte[] QED_data = devSn.getBytes();
		System.arraycopy(QED_data, 0, QED, 3, 8);
		cmds.add(fillCrc(QED));
		byte[] QDOP = new byte[] { 0x51/*Q*/,0x44/*D*/,0x4F/*O*/,0x50/*P*/,0x00,0x00,0x0D };
		cmds.add(fillCrc(QDOP));

		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String devSn, int segi, byte[] segdat) {
		// Any exception thrown in any branch ends in the catch below, which logs the segment index
		// and returns false instead of propagating.
		try {
			// Every index from 0 to 21 runs the same two checks. The CRC must match, and the
			// segment's parser must return non-null for the payload between the leading byte and
			// the CRC+CR trailer.
			if (0 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}
				// Only a 7-byte reply is accepted for segment 0: one leading byte, a 3-character
				// code, two CRC bytes and the CR.
				if (7 == segdat.length) {
					// Bytes 1 to 3 hold the code. It is trimmed with Misc.trim before the
					// comparison, so surrounding blanks do not count.
					byte[] bytes = new byte[3];
					System.arraycopy(segdat, 1, bytes, 0, 3);
					//QGMN返回的编号须在支持列表中
					String pdu_QGMN = Misc.trim(new String(bytes, 0, 3));
					// The code must equal one of the listed three-character strings exactly. Any
					// other value is logged at info level and rejects the segment before the
					// parser runs.
					if (!"054".equals(pdu_QGMN) && !"055".equals(pdu_QGMN) && !"056".equals(pdu_QGMN) && !"057".equals(pdu_QGMN) && !"058".equals(pdu_QGMN) && !"059".equals(pdu_QGMN)&& !"065".equals(pdu_QGMN)&& !"064".equals(pdu_QGMN)&& !"066".equals(pdu_QGMN)&& !"082".equals(pdu_QGMN)&& !"083".equals(pdu_QGMN)) {
						Log.info("pdu no number equer, we will discard it, pn: %s, dat: %s", devSn, pdu_QGMN);
						return false;
					}
					// class Seg0
					if (null == parseSeg0(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
						return false;
					}
				} else {
					return false;
				}
			} else if (1 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}
				//check format by parse // class Seg1
				if (null == parseSeg1(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
					return false;
				}
			} else if (2 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}
				if (null == parseSeg2(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
					return false;
				}
			} else if (3 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}
				if (null == parseSeg3(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
					return false;
				}
			} else if (4 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}

				if (null == parseSeg4(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
					return false;
				}
			} else if (5 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}

				if (null == parseSeg5(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
					return false;
				}
			} else if (6 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}

				if (null == parseSeg6(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
					return false;
				}
			} else if (7 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}

				if (null == parseSeg7(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
					return false;
				}
			} else if (8 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}

				if (null == parseSeg8(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
					return false;
				}
			} else if (9 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}

				if (null == parseSeg9(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
					return false;
				}
			} else if (10 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}

				if (null == parseSeg10(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
					return false;
				}
			} else if (11 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}

				if (null == parseSeg11(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
					return false;
				}
			} else if (12 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}

				if (null == parseSeg12(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
					return false;
				}
			} else if (13 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}

				if (null == parseSeg13(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
					return false;
				}
			} else if (14 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}

				if (null == parseSeg14(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
					return false;
				}
			} else if (15 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}

				if (null == parseSeg15(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
					return false;
				}
			} else if (16 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}

				if (null == parseSeg16(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
					return false;
				}
			} else if (17 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}

				if (null == parseSeg17(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
					return false;
				}
			} else if (18 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}

				if (null == parseSeg18(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
					return false;
				}
			} else if (19 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}

				if (null == parseSeg19(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
					return false;
				}
			} else if (20 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}

				if (null == parseSeg20(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
					return false;
				}
			} else if (21 == segi) {
				if (!checkCrc(segdat)) {
					if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devSn, Net.byte2HexStrSpace(segdat));
					return false;
				}

				if (null == parseSeg21(segdat, 1, segdat.length - PREFIX_SUFFIX)) {
					return false;
				}
			} else {
				// Indexes outside 0 to 21, including negative ones, are rejected without touching
				// segdat.
				return false;
			}
			return true;
		} catch (Exception e) {
			// Only the segment index is logged here. The stack trace goes to standard error, and
			// the method falls through to return false.
			Log.debug("error segment :%s", segi);
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Copies len bytes starting at offset into a new array and hands them, with segment index 0
	 * and the space separator, to the inherited parseUrtuSegmentField. The other plain parseSegN
	 * methods differ only in the index they pass.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int len) {
		// len comes from the caller as length - PREFIX_SUFFIX. A negative value makes this
		// allocation throw NegativeArraySizeException, and a len past the end of dat makes the
		// copy throw; checkFormat4Segment catches both.
		byte[] dat2 = new byte[len];
		System.arraycopy(dat, offset, dat2, 0, len);
		return parseUrtuSegmentField(0, dat2, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int len) {
		byte[] dat2 = new byte[len];
		System.arraycopy(dat, offset, dat2, 0, len);
		return parseUrtuSegmentField(1, dat2, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int len) {
		byte[] dat2 = new byte[len];
		System.arraycopy(dat, offset, dat2, 0, len);

		return parseUrtuSegmentField(2, dat2, CHAR_FIELD);
	}

	public final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int len) {
		byte[] dat2 = new byte[len];
		System.arraycopy(dat, offset, dat2, 0, len);
		return parseUrtuSegmentField(3, dat2, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg4(byte[] dat, int offset, int len) {
		byte[] dat2 = new byte[len];
		System.arraycopy(dat, offset, dat2, 0, len);
		return parseUrtuSegmentField(4, dat2, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg5(byte[] dat, int offset, int len) {
		byte[] dat2 = new byte[len];
		System.arraycopy(dat, offset, dat2, 0, len);
		return parseUrtuSegmentField(5, dat2, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg6(byte[] dat, int offset, int len) {
		byte[] dat2 = new byte[len];
		System.arraycopy(dat, offset, dat2, 0, len);
		return parseUrtuSegmentField(6, dat2, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg7(byte[] dat, int offset, int len) {
		byte[] dat2 = new byte[len];
		System.arraycopy(dat, offset, dat2, 0, len);
		return parseUrtuSegmentField(7, dat2, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg8(byte[] dat, int offset, int len) {
		byte[] dat2 = new byte[len];
		System.arraycopy(dat, offset, dat2, 0, len);
		return parseUrtuSegmentField(8, dat2, CHAR_FIELD);
	}

	//第16个字段的每个字节拆成单独的字段后再解析
	private final UrtuSegmentVal parseSeg9(byte[] dat, int offset, int len) {
		// Rebuilds the payload so that each byte of field 16 becomes a field of its own, then
		// decodes the result against seg[9] here instead of through parseUrtuSegmentField.
		// Example: if field 16 is the hex text 313130, it is rewritten as 31 20 31 20 30 20, so
		// the next split yields 31, 31 and 30 as three fields.
		byte[] dat2 = new byte[len];
		System.arraycopy(dat, offset, dat2, 0, len);
		byte field = CHAR_FIELD;

		// stringSplit returns each field as hex text without spaces. Field 16 can therefore be
		// turned back into its bytes, and all the pieces can be rejoined as one hex string.
		List<String> fields = stringSplit(dat2, field);
		StringBuilder segregation1 = new StringBuilder();
		for (int i = 0; i < fields.size(); i++) {
			// Field 16 receives a separator after every one of its bytes, including the last, so
			// nothing more is appended after it. Every other field is followed by one separator
			// unless it is the last field.
			if (16 == i) {
				byte[] bytes = Net.hex2bytesSpace(fields.get(i));
				StringBuilder value = new StringBuilder();
				for (byte aByte : bytes) {
					value.append(Misc.printf2Str("%02X", aByte)).append(Misc.printf2Str("%02X", field));
				}
				fields.set(i,value.toString());
				segregation1.append(fields.get(i));
			} else {
				segregation1.append(fields.get(i));
				if (i != fields.size()-1){
					segregation1.append(Misc.printf2Str("%02X", field));
				}
			}

		}
		// Turns the rejoined hex text back into bytes, so that stringSplit can split it again with
		// the new one-byte fields in place.
		byte[] dat3 = Net.hex2bytesSpace(segregation1.toString());

		// segVal.field has one slot per definition in seg[9]. Index j must stay below
		// seg.field.length: more non-empty values than slots raises
		// ArrayIndexOutOfBoundsException, which checkFormat4Segment catches.
		UrtuSegment seg = this.seg[9];
		UrtuSegmentVal segVal = new UrtuSegmentVal();
		segVal.field = new Object[seg.field.length];
		List<String> list = stringSplit(dat3, field);
		for (int i = 0, j = 0; i < list.size(); i++) {

			Field f;
			// An empty value is stored as "-" in slot j, and j is advanced.
			if (list.get(i) == null || list.get(i).length() <= 0) {
				segVal.field[j] = "-";
				j++;
			} else {
				// A missing definition is replaced by a fresh Field, and that Field's struct is
				// used for the decode.
				if(seg.field[j] ==null){
					f = new Field();
				}else {
					f = seg.field[j];
				}
				// A definition whose struct text ends in _tem takes two slots. Slot j is decoded
				// from the whole rebuilt payload at offset 0, slot j+1 is decoded from the current
				// value, and j then moves past both.
				if (f.struct.toString().endsWith("_tem")){
					segVal.field[j] = seg.field[j].struct.decode(dat3, 0);
					segVal.field[j+1] = seg.field[j+1].struct.decode(Net.hex2bytesSpace(list.get(i)), 0);
					j++;
				}else {
					Object d = f.struct.decode(Net.hex2bytesSpace(list.get(i)), 0);
					segVal.field[j] = d;
				}
				j++;
			}
		}

		return  segVal;
	}

	private final UrtuSegmentVal parseSeg10(byte[] dat, int offset, int len) {
		byte[] dat2 = new byte[len];
		System.arraycopy(dat, offset, dat2, 0, len);
		return parseUrtuSegmentField(10, dat2, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg11(byte[] dat, int offset, int len) {
		byte[] dat2 = new byte[len];
		System.arraycopy(dat, offset, dat2, 0, len);
		return parseUrtuSegmentField(11, dat2, CHAR_FIELD);
	}

	//每个字节作为一个单独的字段
	private final UrtuSegmentVal parseSeg12(byte[] dat, int offset, int len) {
		// Inserts a separator after every payload byte, so each byte becomes its own field before
		// the generic parser runs. Example: payload 31 30 31 becomes 31 20 30 20 31 20, which
		// stringSplit would read as 31, 30, 31 and a trailing empty piece.
		byte[] dat2 = new byte[len];
		System.arraycopy(dat, offset, dat2, 0, len);

		StringBuilder segregation = new StringBuilder();
		for (int i = 0; i < len; i++) {
			// The hex text round trip through printf2Str and hex2bytesSpace only serves to build
			// the interleaved byte sequence, which is twice the payload length.
			segregation.append(Misc.printf2Str("%02X", dat2[i])).append(Misc.printf2Str("%02X", CHAR_FIELD));
		}

		byte[] dat3  = Net.hex2bytesSpace(segregation.toString());

		return parseUrtuSegmentField(12, dat3, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg13(byte[] dat, int offset, int len) {
			byte[] dat2 = new byte[len];
			System.arraycopy(dat, offset, dat2, 0, len);

			return parseUrtuSegmentField(13, dat2, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg14(byte[] dat, int offset, int len) {
				byte[] dat2 = new byte[len];
				System.arraycopy(dat, offset, dat2, 0, len);

				return parseUrtuSegmentField(14, dat2, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg15(byte[] dat, int offset, int len) {
				byte[] dat2 = new byte[len];
				System.arraycopy(dat, offset, dat2, 0, len);

				return parseUrtuSegmentField(15, dat2, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg16(byte[] dat, int offset, int len) {
					byte[] dat2 = new byte[len];
					System.arraycopy(dat, offset, dat2, 0, len);

					return parseUrtuSegmentField(16, dat2, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg17(byte[] dat, int offset, int len) {
					byte[] dat2 = new byte[len];
					System.arraycopy(dat, offset, dat2, 0, len);

					return parseUrtuSegmentField(17, dat2, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg18(byte[] dat, int offset, int len) {
					byte[] dat2 = new byte[len];
					System.arraycopy(dat, offset, dat2, 0, len);

					return parseUrtuSegmentField(18, dat2, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg19(byte[] dat, int offset, int len) {
					byte[] dat2 = new byte[len];
					System.arraycopy(dat, offset, dat2, 0, len);

					return parseUrtuSegmentField(19, dat2, CHAR_FIELD);
	}

	private final UrtuSegmentVal parseSeg20(byte[] dat, int offset, int len) {
					byte[] dat2 = new byte[len];
					System.arraycopy(dat, offset, dat2, 0, len);
					return  parseUrtuSegmentField(20, dat2, CHAR_FIELD);
	}


	private final UrtuSegmentVal parseSeg21(byte[] dat, int offset, int len) {
					byte[] dat2 = new byte[len];
					System.arraycopy(dat, offset, dat2, 0, len);

					return parseUrtuSegmentField(21, dat2, CHAR_FIELD);
	}
	/**拼接各段应答数据，第9段与第12段按字节插入分隔符
	 * 
	 * @param afters 各段应答数据
	 * @return 拼接后的数据
	 */
	@Override
	public byte[] format(ArrayList<byte[]> afters) {
		// A first pass sizes the output and a second pass copies each segment in list order.
		// Segments 9 and 12 are widened with separators in the same way that parseSeg9 and
		// parseSeg12 widen them during checking.
		byte[] dat = null;
		int pos = 0;
		int len = 0;
		for (int i = 0; i < afters.size(); i++) {
			// For segment 9, the size grows by one byte per byte of field 16. The split runs over
			// the whole segment, so the leading byte sits inside field 0 and the CRC and CR sit
			// inside the last field.
			if (9 == i) {
				List<String> fields = stringSplit(afters.get(i), CHAR_FIELD);
				len += afters.get(i).length + Net.hex2bytesSpace(fields.get(16)).length;
			}else if (12 == i) {
				// Segment 12 grows by one separator per payload byte, that is, the length minus
				// the leading byte and the 3-byte trailer. A 7-byte segment becomes 7 + 3 = 10
				// bytes.
				len += afters.get(i).length + (afters.get(i).length - 4);
			} else {
				len += afters.get(i).length;
			}
		}

		// Segments are concatenated with nothing between them, so each segment's own trailing CR
		// is what marks the boundary between segments.
		dat = new byte[len];

		for (int i = 0; i < afters.size(); i++) {
			if (9 == i) {
				List<String> fields = stringSplit(afters.get(i), CHAR_FIELD);

				// Field 16 is rewritten with a separator after each of its bytes, and the other
				// fields are rejoined with one separator between neighbours. The leading byte and
				// the trailer stay attached to the first and last fields.
				StringBuilder segregation1 = new StringBuilder();
				for (int j = 0; j < fields.size(); j++) {
					if (16 == j) {
						byte[] bytes = Net.hex2bytesSpace(fields.get(j));
						StringBuilder value = new StringBuilder();
						for (byte aByte : bytes) {
							value.append(Misc.printf2Str("%02X", aByte)).append(Misc.printf2Str("%02X", CHAR_FIELD));
						}
						fields.set(j,value.toString());
						segregation1.append(fields.get(j));
					} else {
						segregation1.append(fields.get(j));
						if (j != fields.size()-1){
							segregation1.append(Misc.printf2Str("%02X", CHAR_FIELD));
						}
					}

				}

				// pos advances by the length of the rebuilt segment, not by the length of the
				// segment as received.
				System.arraycopy(Net.hex2bytesSpace(segregation1.toString()), 0, dat, pos, Net.hex2bytesSpace(segregation1.toString()).length);
				pos += Net.hex2bytesSpace(segregation1.toString()).length;
			}else if (12 == i) {
				// Segment 12 keeps its leading byte and its last three bytes (two CRC bytes and
				// the CR) as they are, and a separator follows each byte between them. The CRC
				// bytes are copied unchanged, not recomputed.
				byte[] segdat = afters.get(i);

				//去掉头和校验尾后的数据，每个字节后补一个分隔符
				byte[] subSegdat = new byte[afters.get(i).length - 4];
				System.arraycopy(segdat, 1, subSegdat, 0, subSegdat.length);
				StringBuilder segregation = new StringBuilder();
				segregation.append(Misc.printf2Str("%02X", segdat[0]));
				for (byte b : subSegdat) {
					segregation.append(Misc.printf2Str("%02X", b)).append(Misc.printf2Str("%02X", CHAR_FIELD));
				}
				segregation.append(Misc.printf2Str("%02X", segdat[segdat.length - 3]));
				segregation.append(Misc.printf2Str("%02X", segdat[segdat.length - 2]));
				segregation.append(Misc.printf2Str("%02X", segdat[segdat.length - 1]));

				System.arraycopy(Net.hex2bytesSpace(segregation.toString()), 0, dat, pos, Net.hex2bytesSpace(segregation.toString()).length);
				pos += Net.hex2bytesSpace(segregation.toString()).length;
			} else {
				// Every other segment is copied byte for byte.
				System.arraycopy(afters.get(i), 0, dat, pos, afters.get(i).length);
				pos += afters.get(i).length;
			}
		}

		return dat;
	}

	/**解析数据包
	 * 
	 * @param dat 解包后的数据域
	 * @return 返回解析后的指令体
	 */
	@Override
	public DevData parse(byte[] dat) {
		DevDataUrtu0993Axpert devdat = new DevDataUrtu0993Axpert(this, dat);//返回给后端的dat为没解前的dat
		// One value object per inherited segment definition. It is attached to devdat before it is
		// filled, so devdat.seg and segm are the same array.
		UrtuSegmentVal[] segm = new UrtuSegmentVal[this.seg.length];
		devdat.seg = segm;

		// Splitting the whole buffer on CR gives one hex string per segment, in the order they
		// were joined. Every hex pair in stringSplit's text is followed by a space, so the pattern
		// 0D can match only a real CR byte, never the digits of two neighbouring bytes.
		List<String> datas_splite = stringSplit(dat, CHAR_SEG);

		// Segment i of the buffer is decoded with definition this.seg[i], so the buffer must hold
		// at least seg.length CR-terminated segments, in the same order as the definitions.
		for (int i = 0; i < this.seg.length; i++) {
			UrtuSegment seg = this.seg[i];
			UrtuSegmentVal mdatval0 = null;
			mdatval0 = segm[i] = new UrtuSegmentVal();
			mdatval0.field = new Object[seg.field.length];

			// Once the split has removed the CR, a segment is its leading byte, the payload and
			// two CRC bytes. Copying length - 3 bytes from offset 1 keeps only the payload.
			// Example: the 6-byte piece L 0 5 4 c1 c2 leaves the payload 0 5 4.
			byte[] datfield =  Net.hex2bytesSpace(datas_splite.get(i));
			byte[] subDatfield = new byte[datfield.length - 3];
			System.arraycopy(datfield, 1, subDatfield, 0, subDatfield.length);
			// Splitting on the space byte gives one hex string per field. Two adjacent separators
			// give an empty string. A trailing separator leaves an empty last piece, because the
			// formatted text always ends in a space.
			List<String> fields = stringSplit(subDatfield, CHAR_FIELD);

			// j walks the split values and k walks the field definitions. They move apart because
			// a "_tem" field fills two slots.
			for (int j = 0, k = 0; j < fields.size(); j++) {
				// An empty value between two separators is stored as "-", and k is advanced.
				if (fields.get(j) == null || fields.get(j).length() <= 0) {
					mdatval0.field[k] = "-";
					k++;
				}else {
					// Unlike parseSeg9, a null definition is not replaced here, so seg.field[k]
					// must be set for every slot that receives a value.
					Field f = seg.field[k];
					// For a _tem definition, slot k is decoded from the whole unsplit input dat at
					// offset 0, not from this field. k then moves to the next definition, which
					// receives the decoded field value.
					if (f.struct.toString().endsWith("_tem")){
						mdatval0.field[k] = seg.field[k].struct.decode(dat, 0);
						Object d = seg.field[++k].struct.decode(Net.hex2bytesSpace(fields.get(j)), 0);
						mdatval0.field[k] = d;
						//同一字段值再交给下一个字段解析
						j--;
						// With j decremented and k not advanced, the loop's j++ returns to the
						// same value. When the next definition is not itself _tem, it decodes that
						// value again into the same slot k, and only then is k advanced.
						continue;
					}else{
						Object d = f.struct.decode(Net.hex2bytesSpace(fields.get(j)), 0);
						mdatval0.field[k] = d;
					}
					k++;
				}
			}

		}
		return devdat;
	}

	/**检测校验字节
	 * 
	 * @param dat 需要检验的数据域
	 * @return true校验成功，false校验失败
	 */
	public final boolean checkCrc(byte[] dat) {
		// Computes the CRC over every byte except the last three, turns it into two bytes with
		// Net.short2byte, and applies the same +1 adjustment as fillCrc, so a frame built by
		// fillCrc checks true. Example: raw CRC bytes 0x0D 0x41 become 0x0E 0x41, and those must
		// be the two bytes just before the final byte.
		byte[] c = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
		//CRC字节等于'(', CR, LF时加1
		for(int i =0; i< c.length ; i++){
			if( c[i] == 0x28 || c[i] == 0x0D || c[i] == 0x0A){
				c[i] = (byte) (c[i] + 1);
			}
		}
		// Both pairs are read the same way through Net.byte2short, so the received pair is
		// compared with the adjusted pair, not with the raw CRC.
		return Net.byte2short(dat, dat.length - 3) == Net.byte2short(c, 0);
	}

	public static final byte[] fillCrc(byte[] dat) {
		// Works in place. The CRC covers all bytes before the two slots at length - 3 and length -
		// 2, the last byte is left untouched, and the same array is returned, which is why callers
		// can ignore the return value. A raw CRC byte of 0x28, 0x0D or 0x0A is stored as 0x29,
		// 0x0E or 0x0B.
		byte[] c = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
		//CRC字节等于'(', CR, LF时加1, 避免被截取
		for(int i =0; i< c.length ; i++){
			if( c[i] == 0x28 || c[i] == 0x0D|| c[i] == 0x0A){
				c[i] = (byte) (c[i] + 1);
			}
		}
		// The array must be at least 3 bytes long, with the two CRC slots directly before the
		// final CR. Every frame built in this class reserves them as 0x00 0x00.
		System.arraycopy(c, 0, dat, dat.length - 3, 2);
		return dat;
	}

	/**拆分设备返回的数据包
	 *
	 *
	 * @param srcs 解包后的数据域
	 * @param regex 拆包标识
	 * @return field 结果
	 */
	private List<String> stringSplit(byte[] srcs, byte regex) {
		// Renders every byte as two upper-case hex digits plus a space, splits that text on the
		// separator's own two hex digits, then strips all whitespace from each piece. Example:
		// bytes 31 20 20 32 give the text 31 20 20 32 with a trailing space, which splits into 31,
		// an empty string and 32. Empty input yields a list holding one empty string.
		Object[] bytes2Strs = new Object[srcs.length];
		StringBuilder formatStr = new StringBuilder();
		for (int i = 0; i < srcs.length; i++) {
			formatStr.append("%02X ");
			bytes2Strs[i] = srcs[i];
		}
		// %02X prints a Byte argument as an unsigned two-digit value, so (byte) 0xD0 prints as D0
		// and never as a negative number.
		String converysStr = String.format(formatStr.toString(), bytes2Strs);
		String regexhex = String.format("%02X", regex);
		String[] split = converysStr.split(regexhex);
		ArrayList<String> list = new ArrayList<>(Arrays.asList(split));
		// The pieces still carry the spaces from the formatting. Removing them leaves plain hex
		// text for Net.hex2bytesSpace. The list is a modifiable ArrayList because parseSeg9 and
		// format replace entries with set.
		list.replaceAll(str -> str.replaceAll("\\s", ""));

		return list;
	}

	@Override
	public byte[] fieldCtrl(String devSn, byte devaddr, String idfull, byte[] dat) {
		// Dispatches on the exact field id to one frame builder. Each builder copies dat between
		// the command letters and the CRC slots, some padding it with ASCII '0' or '.0', and
		// returns a complete frame with its CRC filled, or null for a length it rejects. Builders
		// without a length check throw ArrayIndexOutOfBoundsException on a short dat, and nothing
		// here catches it.
		byte[] c = null;

		if ("bse_output_source_priority".equals(idfull)) {
			c = ctrl_bse_output_source_priority(devSn, devaddr, idfull, dat);

		}else if ("bse_ac_input_range".equals(idfull)) {
			c = ctrl_bse_ac_input_range(devSn, devaddr, idfull, dat);

		}else if ("gd_bse_input_voltage".equals(idfull)) {
			c = ctrl_gd_bse_input_voltage(devSn, devaddr, idfull, dat);

		}else if ("gd_bse_output_frequency".equals(idfull)) {
			c = ctrl_gd_bse_output_frequency(devSn, devaddr, idfull, dat);

		}else if ("bat_battery_type".equals(idfull)) {
			c = ctrl_bat_battery_type(devSn, devaddr, idfull, dat);

		}else if ("bat_battery_cut_off_voltage".equals(idfull)) {
			c = ctrl_bat_battery_cut_off_voltage(devSn, devaddr, idfull, dat);

		}else if ("bat_charging_bulk_voltage".equals(idfull)) {
			c = ctrl_bat_charging_bulk_voltage(devSn, devaddr, idfull, dat);

		}else if ("bat_charging_float_voltage".equals(idfull)) {
			c = ctrl_bat_charging_float_voltage(devSn, devaddr, idfull, dat);

		}else if ("bat_max_charging_current".equals(idfull)) {
			c = ctrl_bat_max_charging_current(devSn, devaddr, idfull, dat);

		}else if ("bat_max_charging_current_0960".equals(idfull)) {
			c = ctrl_bat_max_charging_current_0960(devSn, devaddr, idfull, dat);

		}else if ("bat_maximum_battery_discharge_current".equals(idfull)) {
			c = ctrl_bat_maximum_battery_discharge_current(devSn, devaddr, idfull, dat);

		}else if ("bat_ac_charging_current".equals(idfull)) {
			c = ctrl_bat_ac_charging_current(devSn, devaddr, idfull, dat);

		}else if ("bat_charging_source".equals(idfull)) {
			c = ctrl_bat_charging_source(devSn, devaddr, idfull, dat);

		}else if ("bat_battery_equalization".equals(idfull)) {
			c = ctrl_bat_battery_equalization(devSn, devaddr, idfull, dat);
			
		}else if ("bat_activate_battery_equalization".equals(idfull)) {
			c = ctrl_bat_activate_battery_equalization(devSn, devaddr, idfull, dat);

		}else if ("bat_equalization_time".equals(idfull)) {
			c = ctrl_bat_equalization_time(devSn, devaddr, idfull, dat);

		}else if ("bat_equalization_time_out".equals(idfull)) {
			c = ctrl_bat_equalization_time_out(devSn, devaddr, idfull, dat);

		}else if ("bat_equalization_period".equals(idfull)) {
			c = ctrl_bat_equalization_period(devSn, devaddr, idfull, dat);

		}else if ("bat_equalization_voltage".equals(idfull)) {
			c = ctrl_bat_equalization_voltage(devSn, devaddr, idfull, dat);

		}else if ("bat_battery_charging_voltage".equals(idfull)) {
			c = ctrl_bat_battery_charging_voltage(devSn, devaddr, idfull, dat);

		}else if ("bat_battery_dischargevoltage".equals(idfull)) {
			c = ctrl_bat_battery_dischargevoltage(devSn, devaddr, idfull, dat);

		}else if ("bse_ac_output_mode".equals(idfull)) {
			c = ctrl_bse_ac_output_mode(devSn, devaddr, idfull, dat);

		}else if ("sys_set_default".equals(idfull)) {
			c = ctrl_sys_set_default(devSn, devaddr, idfull, dat);

		}else if ("std_buzzer_ctrl_a".equals(idfull)) {
			c = ctrl_std_buzzer_ctrl_a(devSn, devaddr, idfull, dat);

		}else if ("std_bypass_function_ctrl_b".equals(idfull)) {
			c = ctrl_std_bypass_function_ctrl_b(devSn, devaddr, idfull, dat);

		}else if ("std_solar_feed_to_grid_ctrl_d".equals(idfull)) {
			c = ctrl_std_solar_feed_to_grid_ctrl_d(devSn, devaddr, idfull, dat);

		}else if ("std_power_saving_function_ctrl_j".equals(idfull)) {
			c = ctrl_std_power_saving_function_ctrl_j(devSn, devaddr, idfull, dat);

		}else if ("std_lcd_display_ctrl_k".equals(idfull)) {
			c = ctrl_std_lcd_display_ctrl_k(devSn, devaddr, idfull, dat);

		}else if ("std_overload_restart_ctrl_u".equals(idfull)) {
			c = ctrl_std_overload_restart_ctrl_u(devSn, devaddr, idfull, dat);

		}else if ("std_temperature_restart_ctrl_v".equals(idfull)) {
			c = ctrl_std_temperature_restart_ctrl_v(devSn, devaddr, idfull, dat);

		}else if ("std_backlight_function_ctrl_x".equals(idfull)) {
			c = ctrl_std_backlight_function_ctrl_x(devSn, devaddr, idfull, dat);

		}else if ("std_primary_source_alarm_ctrl_y".equals(idfull)) {
			c = ctrl_std_primary_source_alarm_ctrl_y(devSn, devaddr, idfull, dat);

		}else if ("std_fault_code_record_ctrl_z".equals(idfull)) {
			c = ctrl_std_fault_code_record_ctrl_z(devSn, devaddr, idfull, dat);

		}else if ("sled_led_status".equals(idfull)) {
			c = ctrl_sled_led_status(devSn, devaddr, idfull, dat);

		}else if ("sled_led_speed".equals(idfull)) {
			c = ctrl_sled_led_speed(devSn, devaddr, idfull, dat);

		}else if ("sled_led_effect".equals(idfull)) {
			c = ctrl_sled_led_effect(devSn, devaddr, idfull, dat);

		}else if ("sled_led_brightness".equals(idfull)) {
			c = ctrl_sled_led_brightness(devSn, devaddr, idfull, dat);

		}else if ("sled_led_total_number_of_colors".equals(idfull)) {
			c = ctrl_sled_led_total_number_of_colors(devSn, devaddr, idfull, dat);

		}else if ("sled_led_color".equals(idfull)) {
			c = ctrl_sled_led_color(devSn, devaddr, idfull, dat);

		}else if ("sled_led_color_2".equals(idfull)) {
			c = ctrl_sled_led_color_2(devSn, devaddr, idfull, dat);

		}else if ("sled_led_color_3".equals(idfull)) {
			c = ctrl_sled_led_color_3(devSn, devaddr, idfull, dat);

		} else if ("bse_battery_voltage_time_turnoff".equals(idfull)) {
			c = ctrl_bse_battery_voltage_time_turnoff(devSn, devaddr, idfull, dat);
			
		}else if ("bse_battery_discharge_time_turnoff".equals(idfull)) {
			c = ctrl_bse_battery_discharge_time_turnoff(devSn, devaddr, idfull, dat);
			
		}else if ("bat_battery_recharge_capacity".equals(idfull)) {
			c = ctrl_bat_battery_recharge_capacity(devSn, devaddr, idfull, dat);
			
		}else if ("bat_battery_redischarge_capacity".equals(idfull)) {
			c = ctrl_bat_battery_redischarge_capacity(devSn, devaddr, idfull, dat);
			
		}else if ("bat_battery_under_capacity".equals(idfull)) {
			c = ctrl_bat_battery_under_capacity(devSn, devaddr, idfull, dat);
			
		}else if ("bse_battery_capacity_turnoff".equals(idfull)) {
			c = ctrl_bse_battery_capacity_turnoff(devSn, devaddr, idfull, dat);

		}else if ("bse_time_interval_turnon".equals(idfull)) {
			c = ctrl_bse_time_interval_turnon(devSn, devaddr, idfull, dat);

		}else if ("bse_time_interval_turnoff".equals(idfull)) {
			// This id uses the same builder as bse_time_interval_turnon, so both ids produce the
			// same PTOPS frame from dat.
			c = ctrl_bse_time_interval_turnon(devSn, devaddr, idfull, dat);

		}else if ("bse_turnoff_voltage".equals(idfull)) {
			c = ctrl_bse_turnoff_voltage(devSn, devaddr, idfull, dat);

		}else if ("bse_turnoff_capacity".equals(idfull)) {
			c = ctrl_bse_turnoff_capacity(devSn, devaddr, idfull, dat);

		}else if ("bse_turnoff_time".equals(idfull)) {
			c = ctrl_bse_turnoff_time(devSn, devaddr, idfull, dat);

		}


		// A null result, from an unknown id or a rejected length, is logged at error level with
		// the requested value in hex and passed on as null.
		if (null == c) {
			if (Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", devSn, devaddr, idfull, Net.byte2HexStrSpace(dat));
			return null;
		}
		if (Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", devSn, devaddr, idfull, Net.byte2HexStrSpace(dat));
		return c;
	}

	/**
	 * Left-pads the value with ASCII '0' to three characters after PTOPDB: a 1-byte value 5 gives
	 * PTOPDB005, and a 2-byte value 12 gives PTOPDB012. Any other length returns null before the
	 * CRC is written.
	 */
	private byte[] ctrl_bse_turnoff_time(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		if (dat.length == 1) {
			c = new byte[] { 0x50/*P*/,0x54/*T*/,0x4F/*O*/,0x50/*P*/,0x44/*D*/,0x42/*B*/,0x30/*0*/,0x30/*0*/,dat[0],0x00,0x00,0x0D/*CR*/};
		}else if (dat.length == 2) {
			c = new byte[] { 0x50/*P*/,0x54/*T*/,0x4F/*O*/,0x50/*P*/,0x44/*D*/,0x42/*B*/,0x30/*0*/,dat[0],dat[1],0x00,0x00,0x0D/*CR*/};
		}else if (dat.length == 3) {
			c = new byte[] { 0x50/*P*/,0x54/*T*/,0x4F/*O*/,0x50/*P*/,0x44/*D*/,0x42/*B*/,dat[0],dat[1],dat[2],0x00,0x00,0x0D/*CR*/};
		}else {
			return null;
		}
		fillCrc(c);
		return c;
	}

	/**
	 * Uses exactly the first three bytes of dat after PTOPVCB. A shorter array throws
	 * ArrayIndexOutOfBoundsException, and extra bytes are ignored.
	 */
	private byte[] ctrl_bse_turnoff_capacity(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c;
		c = new byte[] { 0x50/*P*/,0x54/*T*/,0x4F/*O*/,0x50/*P*/,0x56/*V*/,0x43/*C*/,0x42/*B*/,dat[0],dat[1],dat[2],0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	/**
	 * A 2-byte value has .0 appended, so 48 becomes PTOPVB48.0. A 4-byte value such as 48.5 is
	 * used as given, and other lengths return null.
	 */
	private byte[] ctrl_bse_turnoff_voltage(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		if (dat.length == 2) {
			c = new byte[] { 0x50/*P*/,0x54/*T*/,0x4F/*O*/,0x50/*P*/,0x56/*V*/,0x42/*B*/,dat[0],dat[1],0x2E/*.*/,0x30/*0*/,0x00,0x00,0x0D/*CR*/};
		}else if (dat.length == 4) {
			c = new byte[] { 0x50/*P*/,0x54/*T*/,0x4F/*O*/,0x50/*P*/,0x56/*V*/,0x42/*B*/,dat[0],dat[1],dat[2],dat[3],0x00,0x00,0x0D/*CR*/};
		}else {
			return null;
		}
		fillCrc(c);
		return c;
	}

	/**
	 * Uses exactly the first five bytes of dat after PTOPS. Fewer bytes throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private byte[] ctrl_bse_time_interval_turnon(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c;
		c = new byte[] { 0x50/*P*/,0x54/*T*/,0x4F/*O*/,0x50/*P*/,0x53/*S*/,dat[0],dat[1],dat[2],dat[3],dat[4],0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	/**
	 * The first three bytes follow PTOPVC with no padding or length check.
	 */
	private byte[] ctrl_bse_battery_capacity_turnoff(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c;
		c = new byte[] { 0x50/*P*/,0x54/*T*/,0x4F/*O*/,0x50/*P*/,0x56/*V*/,0x43/*C*/,dat[0],dat[1],dat[2],0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	/**
	 * PSDC followed by the first three bytes of dat. The next two builders use the same layout and
	 * differ only in their command letters.
	 */
	private byte[] ctrl_bat_battery_under_capacity(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c;
		c = new byte[] { 0x50/*P*/,0x53/*S*/,0x44/*D*/,0x43/*C*/,dat[0],dat[1],dat[2], 0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] ctrl_bat_battery_redischarge_capacity(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c;
		c = new byte[] { 0x50/*P*/,0x42/*B*/,0x44/*D*/,0x43/*C*/,dat[0],dat[1],dat[2], 0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] ctrl_bat_battery_recharge_capacity(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c;
		c = new byte[] { 0x50/*P*/,0x42/*B*/,0x43/*C*/,0x43/*C*/,dat[0],dat[1],dat[2], 0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	//控制指令
	private byte[] ctrl_bse_battery_discharge_time_turnoff(String devSn, byte devaddr, String idfull, byte[] dat) {
		// Left-pads to three characters after PTOPD: one byte gets 00, two bytes get 0, and three
		// bytes are used as given. Other lengths return null.
		byte[] c = null;

		if (dat.length == 1) {
			c = new byte[] { 0x50/*P*/,0x54/*T*/,0x4F/*O*/,0x50/*P*/,0x44/*D*/,0x30/*0*/,0x30/*0*/,dat[0], 0x00,0x00,0x0D/*CR*/};
		}else if (dat.length == 2) {
			c = new byte[] { 0x50/*P*/,0x54/*T*/,0x4F/*O*/,0x50/*P*/,0x44/*D*/,0x30/*0*/,dat[0],dat[1], 0x00,0x00,0x0D/*CR*/};
		}else if (dat.length == 3) {
			c = new byte[] { 0x50/*P*/,0x54/*T*/,0x4F/*O*/,0x50/*P*/,0x44/*D*/,dat[0],dat[1],dat[2], 0x00,0x00,0x0D/*CR*/};
		}else {
			return null;
		}
		fillCrc(c);
		return c;
	}


	/**
	 * Four bytes are used as given after PTOPV. Two bytes get .0 appended, so 44 becomes
	 * PTOPV44.0. Other lengths return null.
	 */
	private byte[] ctrl_bse_battery_voltage_time_turnoff(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		
		if (dat.length == 4) {
			c = new byte[] { 0x50/*P*/,0x54/*T*/,0x4F/*O*/,0x50/*P*/,0x56/*V*/,dat[0],dat[1],dat[2],dat[3], 0x00,0x00,0x0D/*CR*/};
		}else if (dat.length == 2) {
			c = new byte[] { 0x50/*P*/,0x54/*T*/,0x4F/*O*/,0x50/*P*/,0x56/*V*/,dat[0],dat[1],0x2E/*.*/,0x30/*0*/, 0x00,0x00,0x0D/*CR*/};
		}else {
			return null;
		}
		fillCrc(c);
		return c;
	}

	/**
	 * Copies nine bytes of dat after PLEDC3. The digit after PLEDC selects 1, 2 or 3 in the three
	 * colour builders, which are otherwise identical and need at least nine bytes.
	 */
	private byte[] ctrl_sled_led_color_3(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c;
		c = new byte[] {0x50/*P*/,0x4C/*L*/,0x45/*E*/,0x44/*D*/,0x43/*C*/,0x33/*3*/,
				dat[0],dat[1],dat[2],dat[3],dat[4],dat[5],dat[6],dat[7],dat[8],
				0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] ctrl_sled_led_color_2(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c;
		c = new byte[] {0x50/*P*/,0x4C/*L*/,0x45/*E*/,0x44/*D*/,0x43/*C*/,0x32/*2*/,
				dat[0],dat[1],dat[2],dat[3],dat[4],dat[5],dat[6],dat[7],dat[8],
				0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] ctrl_sled_led_color(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c;
		c = new byte[] {0x50/*P*/,0x4C/*L*/,0x45/*E*/,0x44/*D*/,0x43/*C*/,0x31/*1*/,
				dat[0],dat[1],dat[2],dat[3],dat[4],dat[5],dat[6],dat[7],dat[8],
				0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	/**
	 * The five single-byte LED builders share the layout PLED, a selector letter (D, B, M, S or E)
	 * and dat[0]. Only the first byte of dat is used.
	 */
	private byte[] ctrl_sled_led_total_number_of_colors(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c;
		c = new byte[] {0x50/*P*/,0x4C/*L*/,0x45/*E*/,0x44/*D*/,0x44/*D*/,dat[0],0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] ctrl_sled_led_brightness(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c;
		c = new byte[] {0x50/*P*/,0x4C/*L*/,0x45/*E*/,0x44/*D*/,0x42/*B*/,dat[0],0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] ctrl_sled_led_effect(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c;
		c = new byte[] {0x50/*P*/,0x4C/*L*/,0x45/*E*/,0x44/*D*/,0x4D/*M*/,dat[0],0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] ctrl_sled_led_speed(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c;
		c = new byte[] {0x50/*P*/,0x4C/*L*/,0x45/*E*/,0x44/*D*/,0x53/*S*/,dat[0],0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] ctrl_sled_led_status(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = new byte[] {0x50/*P*/,0x4C/*L*/,0x45/*E*/,0x44/*D*/,0x45/*E*/,dat[0],0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	/**
	 * Every std_* builder places dat[0] between P and a fixed lower-case letter. They share this
	 * six-byte layout and differ only in that letter.
	 */
	private byte[] ctrl_std_fault_code_record_ctrl_z(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = new byte[] {0x50/*P*/,dat[0],0x7A/*z*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] ctrl_std_primary_source_alarm_ctrl_y(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = new byte[] {0x50/*P*/,dat[0],0x79/*y*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] ctrl_std_backlight_function_ctrl_x(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = new byte[] {0x50/*P*/,dat[0],0x78/*x*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] ctrl_std_temperature_restart_ctrl_v(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = new byte[] {0x50/*P*/,dat[0],0x76/*v*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] ctrl_std_overload_restart_ctrl_u(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = new byte[] {0x50/*P*/,dat[0],0x75/*u*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] ctrl_std_lcd_display_ctrl_k(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = new byte[] {0x50/*P*/,dat[0],0x6B/*k*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] ctrl_std_solar_feed_to_grid_ctrl_d(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = new byte[] {0x50/*P*/,dat[0],0x64/*d*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] ctrl_std_power_saving_function_ctrl_j(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = new byte[] {0x50/*P*/,dat[0],0x6A/*j*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] ctrl_std_bypass_function_ctrl_b(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = new byte[] {0x50/*P*/,dat[0],0x62/*b*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] ctrl_std_buzzer_ctrl_a(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = new byte[] {0x50/*P*/,dat[0],0x61/*a*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	/**
	 * Ignores dat; the frame is always PF with its CRC.
	 */
	private final byte[] ctrl_sys_set_default(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = new byte[] {0x50/*P*/,0x46/*F*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	/**
	 * Accepts 2 to 4 bytes. Two bytes get .0 appended (48 gives PBDV48.0). Three bytes are taken
	 * as digit, point, digit and rewritten with a leading 0 and a forced point, so 5.2 gives
	 * PBDV05.2. Four bytes are used as given.
	 */
	private byte[] ctrl_bat_battery_dischargevoltage(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		if (dat.length > 1 && dat.length < 5){
			if (dat.length ==2) {
				c = new byte[] {0x50/*P*/,0x42/*B*/,0x44/*D*/,0x56/*V*/,dat[0],dat[1],0x2E/*.*/,0x30/*0*/, 0x00,0x00,0x0D/*CR*/};
			}else if(dat.length ==3) {
				c = new byte[] {0x50/*P*/,0x42/*B*/,0x44/*D*/,0x56/*V*/,0x30/*0*/,dat[0],0x2E/*.*/,dat[2], 0x00,0x00,0x0D/*CR*/};
			}else if(dat.length ==4) {
				c = new byte[] {0x50/*P*/,0x42/*B*/,0x44/*D*/,0x56/*V*/,dat[0],dat[1],dat[2],dat[3], 0x00,0x00,0x0D/*CR*/};
			} else {
				return null;
			}
		}else {
			return null;
		}
		fillCrc(c);
		return c;
	}

	/**
	 * POPM followed by the first two bytes of dat, with no length check.
	 */
	private byte[] ctrl_bse_ac_output_mode(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		c = new byte[] {0x50/*P*/,0x4F/*O*/,0x50/*P*/,0x4D/*M*/,dat[0],dat[1], 0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	/**
	 * Two or three bytes both yield the first two bytes plus .0, so 48 and 485 both give PBCV48.0.
	 * Four bytes are used as given, and any other length returns null.
	 */
	private byte[] ctrl_bat_battery_charging_voltage(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		if (dat.length > 1 && dat.length < 5){
			if (dat.length == 2 || dat.length == 3) {
				c = new byte[] {0x50/*P*/,0x42/*B*/,0x43/*C*/,0x56/*V*/,dat[0],dat[1],0x2E/*.*/,0x30/*0*/, 0x00,0x00,0x0D/*CR*/};
			}else if(dat.length ==4) {
				c = new byte[] {0x50/*P*/,0x42/*B*/,0x43/*C*/,0x56/*V*/,dat[0],dat[1],dat[2],dat[3], 0x00,0x00,0x0D/*CR*/};
			} else {
				return null;
			}
		}else {
			return null;
		}
		fillCrc(c);
		return c;
	}

	/**
	 * Widens the value to five characters after PBEQV. Two or three bytes give the first two plus
	 * .00. Four bytes get a 0 appended, so 58.4 becomes 58.40. Five bytes are used as given.
	 */
	private byte[] ctrl_bat_equalization_voltage(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		if (dat.length > 1 && dat.length <= 5){
			if (dat.length == 2 || dat.length == 3) {
				c = new byte[] {0x50/*P*/,0x42/*B*/,0x45/*E*/,0x51/*Q*/,0x56/*V*/,dat[0],dat[1],0x2E/*.*/,0x30/*0*/,0x30/*0*/, 0x00,0x00,0x0D/*CR*/};
			}else if(dat.length ==4) {
				c = new byte[] {0x50/*P*/,0x42/*B*/,0x45/*E*/,0x51/*Q*/,0x56/*V*/,dat[0],dat[1],dat[2],dat[3],0x30/*0*/, 0x00,0x00,0x0D/*CR*/};
			}else if(dat.length ==5) {
				c = new byte[] {0x50/*P*/,0x42/*B*/,0x45/*E*/,0x51/*Q*/,0x56/*V*/,dat[0],dat[1],dat[2],dat[3],dat[4], 0x00,0x00,0x0D/*CR*/};
			} else {
				return null;
			}
		}else {
			return null;
		}
		fillCrc(c);
		return c;
	}

	/**
	 * Pads one or two bytes to three characters after PBEQP, so 7 becomes 007. Zero bytes, or
	 * three or more, return null.
	 */
	private byte[] ctrl_bat_equalization_period(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		if (dat.length > 0 && dat.length < 3){
			if (dat.length == 1) {
				c = new byte[] {0x50/*P*/,0x42/*B*/,0x45/*E*/,0x51/*Q*/,0x50/*P*/,0x30/*0*/,0x30/*0*/,dat[0], 0x00,0x00,0x0D/*CR*/};
			}else if(dat.length ==2) {
				c = new byte[] {0x50/*P*/,0x42/*B*/,0x45/*E*/,0x51/*Q*/,0x50/*P*/,0x30/*0*/,dat[0],dat[1], 0x00,0x00,0x0D/*CR*/};
			}else {
				return null;
			}
		}else {
			return null;
		}
		fillCrc(c);
		return c;
	}

	/**
	 * Pads 1 to 3 bytes to three characters after PBEQT. The last branch can only see exactly
	 * three bytes because of the range check.
	 */
	private byte[] ctrl_bat_equalization_time(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		if (dat.length > 0 && dat.length < 4){
			if (dat.length == 1) {
				c = new byte[] {0x50/*P*/,0x42/*B*/,0x45/*E*/,0x51/*Q*/,0x54/*T*/,0x30/*0*/,0x30/*0*/,dat[0], 0x00,0x00,0x0D/*CR*/};
			}else if(dat.length ==2) {
				c = new byte[] {0x50/*P*/,0x42/*B*/,0x45/*E*/,0x51/*Q*/,0x54/*T*/,0x30/*0*/,dat[0],dat[1], 0x00,0x00,0x0D/*CR*/};
			}else {
				c = new byte[] {0x50/*P*/,0x42/*B*/,0x45/*E*/,0x51/*Q*/,0x54/*T*/,dat[0],dat[1],dat[2], 0x00,0x00,0x0D/*CR*/};
			}
		}else {
			return null;
		}
		fillCrc(c);
		return c;
	}

	/**
	 * Same padding rules as ctrl_bat_equalization_time, after PBEQOT.
	 */
	private byte[] ctrl_bat_equalization_time_out(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		if (dat.length > 0 && dat.length < 4){
			if (dat.length == 1) {
				c = new byte[] {0x50/*P*/,0x42/*B*/,0x45/*E*/,0x51/*Q*/,0x4F/*O*/,0x54/*T*/,0x30/*0*/,0x30/*0*/,dat[0], 0x00,0x00,0x0D/*CR*/};
			}else if(dat.length ==2) {
				c = new byte[] {0x50/*P*/,0x42/*B*/,0x45/*E*/,0x51/*Q*/,0x4F/*O*/,0x54/*T*/,0x30/*0*/,dat[0],dat[1], 0x00,0x00,0x0D/*CR*/};
			}else {
				c = new byte[] {0x50/*P*/,0x42/*B*/,0x45/*E*/,0x51/*Q*/,0x4F/*O*/,0x54/*T*/,dat[0],dat[1],dat[2], 0x00,0x00,0x0D/*CR*/};
			}
		}else {
			return null;
		}
		fillCrc(c);
		return c;
	}

	/**
	 * PBEQE followed by dat[0]; only the first byte is used.
	 */
	private byte[] ctrl_bat_battery_equalization(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		c = new byte[] {0x50/*P*/,0x42/*B*/,0x45/*E*/,0x51/*Q*/,0x45/*E*/,dat[0], 0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}
	
	private byte[] ctrl_bat_activate_battery_equalization(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		c = new byte[] {0x50/*P*/,0x42/*B*/,0x45/*E*/,0x51/*Q*/,0x41/*A*/,dat[0], 0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	/**
	 * PCP followed by the first two bytes of dat.
	 */
	private byte[] ctrl_bat_charging_source(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		c = new byte[] {0x50/*P*/,0x43/*C*/,0x50/*P*/,dat[0],dat[1], 0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	/**
	 * The frame starts with MUCHGC, with no P. Two bytes get one leading 0 (30 gives MUCHGC030),
	 * and three or four bytes are used as given. The 0x00 after the value is the first CRC slot,
	 * not padding.
	 */
	private byte[] ctrl_bat_ac_charging_current(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		if (dat.length > 1 && dat.length < 5){
			if (dat.length == 2) {
				c = new byte[] {0x4D/*M*/,0x55/*U*/,0x43/*C*/,0x48/*H*/,0x47/*G*/,0x43/*C*/,0x30/*0*/,dat[0],dat[1],0x00, 0x00,0x0D/*CR*/};
			}else if(dat.length ==3) {
				c = new byte[] {0x4D/*M*/,0x55/*U*/,0x43/*C*/,0x48/*H*/,0x47/*G*/,0x43/*C*/,dat[0],dat[1],dat[2],0x00, 0x00,0x0D/*CR*/};
			}else {
				c = new byte[] {0x4D/*M*/,0x55/*U*/,0x43/*C*/,0x48/*H*/,0x47/*G*/,0x43/*C*/,dat[0],dat[1],dat[2],dat[3],0x00, 0x00,0x0D/*CR*/};
			}
		}else {
			return null;
		}
		fillCrc(c);
		return c;
	}
	
	/**
	 * Same length rules as the AC charging current builder, after MNCHGC.
	 */
	private byte[] ctrl_bat_max_charging_current(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		if (dat.length > 1 && dat.length < 5){
			if (dat.length == 2) {
				c = new byte[] {0x4D/*M*/,0x4E/*N*/,0x43/*C*/,0x48/*H*/,0x47/*G*/,0x43/*C*/,0x30/*0*/,dat[0],dat[1],0x00, 0x00,0x0D/*CR*/};
			}else if(dat.length ==3) {
				c = new byte[] {0x4D/*M*/,0x4E/*N*/,0x43/*C*/,0x48/*H*/,0x47/*G*/,0x43/*C*/,dat[0],dat[1],dat[2],0x00, 0x00,0x0D/*CR*/};
			}else {
				c = new byte[] {0x4D/*M*/,0x4E/*N*/,0x43/*C*/,0x48/*H*/,0x47/*G*/,0x43/*C*/,dat[0],dat[1],dat[2],dat[3],0x00, 0x00,0x0D/*CR*/};
			}
		}else {
			return null;
		}
		fillCrc(c);
		return c;
	}
	/**
	 * Always prepends at least one 0 after MNCHGC. Two bytes get 00 and three bytes get 0, giving
	 * four digits. Four bytes also get 0 and become five digits, so 120 gives MNCHGC0120.
	 */
	private byte[] ctrl_bat_max_charging_current_0960(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		if (dat.length > 1 && dat.length < 5){
			if (dat.length == 2) {
				c = new byte[] {0x4D/*M*/,0x4E/*N*/,0x43/*C*/,0x48/*H*/,0x47/*G*/,0x43/*C*/,0x30/*0*/,0x30/*0*/,dat[0],dat[1],0x00, 0x00,0x0D/*CR*/};
			}else if(dat.length ==3) {
				c = new byte[] {0x4D/*M*/,0x4E/*N*/,0x43/*C*/,0x48/*H*/,0x47/*G*/,0x43/*C*/,0x30/*0*/,dat[0],dat[1],dat[2],0x00, 0x00,0x0D/*CR*/};
			}else {
				c = new byte[] {0x4D/*M*/,0x4E/*N*/,0x43/*C*/,0x48/*H*/,0x47/*G*/,0x43/*C*/,0x30/*0*/,dat[0],dat[1],dat[2],dat[3],0x00, 0x00,0x0D/*CR*/};
			}
		}else {
			return null;
		}
		fillCrc(c);
		return c;
	}

	/**
	 * After PBATMAXDISC, two bytes get a leading 0 and three are used as given. One byte, or four
	 * or more, return null.
	 */
	private byte[] ctrl_bat_maximum_battery_discharge_current(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		if (dat.length > 1 && dat.length < 4){
			if (dat.length == 2) {
				c = new byte[] {0x50/*P*/,0x42/*B*/,0x41/*A*/,0x54/*T*/,0x4D/*M*/,0x41/*A*/,0x58/*X*/,0x44/*D*/,0x49/*I*/,0x53/*S*/,0x43/*C*/,0x30/*0*/,dat[0],dat[1],0x00, 0x00,0x0D/*CR*/};
			}else {
				c = new byte[] {0x50/*P*/,0x42/*B*/,0x41/*A*/,0x54/*T*/,0x4D/*M*/,0x41/*A*/,0x58/*X*/,0x44/*D*/,0x49/*I*/,0x53/*S*/,0x43/*C*/,dat[0],dat[1],dat[2],0x00, 0x00,0x0D/*CR*/};
			}
		}else {
			return null;
		}
		fillCrc(c);
		return c;
	}

	/**
	 * Same length rules as ctrl_bat_battery_charging_voltage, after PBFT.
	 */
	private byte[] ctrl_bat_charging_float_voltage(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		if (dat.length > 1 && dat.length < 5){
			if (dat.length == 2 || dat.length == 3) {
				c = new byte[] {0x50/*P*/,0x42/*B*/,0x46/*F*/,0x54/*T*/,dat[0],dat[1],0x2E/*.*/,0x30/*0*/, 0x00,0x00,0x0D/*CR*/};
			}else if(dat.length ==4) {
				c = new byte[] {0x50/*P*/,0x42/*B*/,0x46/*F*/,0x54/*T*/,dat[0],dat[1],dat[2],dat[3], 0x00,0x00,0x0D/*CR*/};
			} else {
				return null;
			}
		}else {
			return null;
		}
		fillCrc(c);
		return c;
	}

	/**
	 * Same length rules as ctrl_bat_battery_charging_voltage, after PCVV.
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		if (dat.length > 1 && dat.length < 5){
			if (dat.length == 2 || dat.length == 3) {
				c = new byte[] {0x50/*P*/,0x43/*C*/,0x56/*V*/,0x56/*V*/,dat[0],dat[1],0x2E/*.*/,0x30/*0*/, 0x00,0x00,0x0D/*CR*/};
			}else if(dat.length ==4) {
				c = new byte[] {0x50/*P*/,0x43/*C*/,0x56/*V*/,0x56/*V*/,dat[0],dat[1],dat[2],dat[3], 0x00,0x00,0x0D/*CR*/};
			} else {
				return null;
			}
		}else {
			return null;
		}
		fillCrc(c);
		return c;
	}

	/**
	 * Same length rules as ctrl_bat_battery_charging_voltage, after PSDV, so 44 gives PSDV44.0.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		if (dat.length > 1 && dat.length < 5){
			if (dat.length == 2 || dat.length ==3) {
				c = new byte[] {0x50/*P*/,0x53/*S*/,0x44/*D*/,0x56/*V*/,dat[0],dat[1],0x2E/*.*/,0x30/*0*/,0x00,0x00,0x0D/*CR*/};
			}else if(dat.length ==4) {
				c = new byte[] {0x50/*P*/,0x53/*S*/,0x44/*D*/,0x56/*V*/,dat[0],dat[1],dat[2],dat[3],0x00,0x00,0x0D/*CR*/};
			} else {
				return null;
			}
		}else {
			return null;
		}
		fillCrc(c);
		return c;
	}

	/**
	 * PBT followed by the first two bytes of dat, which must hold at least two bytes.
	 */
	private byte[] ctrl_bat_battery_type(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		c = new byte[] {0x50/*P*/,0x42/*B*/,0x54/*T*/,dat[0],dat[1], 0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}
	
	/**
	 * F followed by two bytes of dat, with no P prefix.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		c = new byte[] {0x46/*F*/,dat[0],dat[1], 0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}
	
	/**
	 * More than three bytes selects POPV with the first four bytes. Three or fewer selects V with
	 * the first three, so exactly three are needed on that path. The first branch returns early
	 * with its own CRC fill.
	 */
	private byte[] ctrl_gd_bse_input_voltage(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		if (dat.length > 3){
			c = new byte[] {0x50/*P*/,0x4F/*O*/,0x50/*P*/,0x56/*V*/,dat[0],dat[1],dat[2],dat[3], 0x00,0x00,0x0D/*CR*/};
			fillCrc(c);
			return c;
		} else {
			c = new byte[] {0x56/*V*/,dat[0],dat[1],dat[2], 0x00,0x00 ,0x0D/*CR*/};
		}
		
		fillCrc(c);
		return c;
	}
	
	/**
	 * PGR followed by the first two bytes of dat.
	 */
	private byte[] ctrl_bse_ac_input_range(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		c = new byte[] {0x50/*P*/,0x47/*G*/,0x52/*R*/,dat[0],dat[1], 0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	/**
	 * POP followed by the first two bytes of dat.
	 */
	private byte[] ctrl_bse_output_source_priority(String devSn, byte devaddr, String idfull, byte[] dat) {
		byte[] c = null;
		c = new byte[] {0x50/*P*/,0x4F/*O*/,0x50/*P*/,dat[0],dat[1], 0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	@Override
	public byte[] ctrlRead(String devSn, byte devaddr, String idfull) {
		// Maps the field id to the query whose reply holds its value, and many ids share one
		// query: every std_* id sends QFLAG and every sled_* id sends QLED. sys_set_default and
		// bat_max_charging_current_0960 have write builders only, so here they return null like
		// any unknown id.
		byte[] c = null;

		if ("bse_output_source_priority".equals(idfull)) {
			c = read_bse_output_source_priority(devSn, devaddr, idfull);
			
		}else if ("bse_ac_input_range".equals(idfull)) {
			c = read_bse_ac_input_range(devSn, devaddr, idfull);
			
		}else if ("gd_bse_input_voltage".equals(idfull)) {
			c = read_gd_bse_input_voltage(devSn, devaddr, idfull);
			
		}else if ("gd_bse_output_frequency".equals(idfull)) {
			c = read_gd_bse_output_frequency(devSn, devaddr, idfull);
			
		}else if ("bat_battery_type".equals(idfull)) {
			c = read_bat_battery_type(devSn, devaddr, idfull);
			
		}else if ("bat_battery_cut_off_voltage".equals(idfull)) {
			c = read_bat_battery_cut_off_voltage(devSn, devaddr, idfull);
			
		}else if ("bat_charging_bulk_voltage".equals(idfull)) {
			c = read_bat_charging_bulk_voltage(devSn, devaddr, idfull);
			
		}else if ("bat_charging_float_voltage".equals(idfull)) {
			c = read_bat_charging_float_voltage(devSn, devaddr, idfull);
			
		}else if ("bat_max_charging_current".equals(idfull)) {
			c = read_bat_max_charging_current(devSn, devaddr, idfull);
			
		}else if ("bat_maximum_battery_discharge_current".equals(idfull)) {
			c = read_bat_maximum_battery_discharge_current(devSn, devaddr, idfull);
			
		}else if ("bat_ac_charging_current".equals(idfull)) {
			c = read_bat_ac_charging_current(devSn, devaddr, idfull);
			
		}else if ("bat_charging_source".equals(idfull)) {
			c = read_bat_charging_source(devSn, devaddr, idfull);
			
		}else if ("bat_battery_equalization".equals(idfull)) {
			c = read_bat_battery_equalization(devSn, devaddr, idfull);

		}else if ("bat_activate_battery_equalization".equals(idfull)) {
			c = read_bat_activate_battery_equalization(devSn, devaddr, idfull);
			
		}else if ("bat_equalization_time".equals(idfull)) {
			c = read_bat_equalization_time(devSn, devaddr, idfull);
			
		}else if ("bat_equalization_time_out".equals(idfull)) {
			c = read_bat_equalization_time_out(devSn, devaddr, idfull);
			
		}else if ("bat_equalization_period".equals(idfull)) {
			c = read_bat_equalization_period(devSn, devaddr, idfull);
			
		}else if ("bat_equalization_voltage".equals(idfull)) {
			c = read_bat_equalization_voltage(devSn, devaddr, idfull);
			
		}else if ("bat_battery_charging_voltage".equals(idfull)) {
			c = read_bat_battery_charging_voltage(devSn, devaddr, idfull);
			
		}else if ("bat_battery_dischargevoltage".equals(idfull)) {
			c = read_bat_battery_dischargevoltage(devSn, devaddr, idfull);
			
		}else if ("bse_ac_output_mode".equals(idfull)) {
			c = read_bse_ac_output_mode(devSn, devaddr, idfull);
			
		}else if ("std_buzzer_ctrl_a".equals(idfull)) {
			c = read_std_buzzer_ctrl_a(devSn, devaddr, idfull);
			
		}else if ("std_bypass_function_ctrl_b".equals(idfull)) {
			c = read_std_bypass_function_ctrl_b(devSn, devaddr, idfull);
			
		}else if ("std_solar_feed_to_grid_ctrl_d".equals(idfull)) {
			c = read_std_solar_feed_to_grid_ctrl_d(devSn, devaddr, idfull);
			
		}else if ("std_power_saving_function_ctrl_j".equals(idfull)) {
			c = read_std_power_saving_function_ctrl_j(devSn, devaddr, idfull);
			
		}else if ("std_lcd_display_ctrl_k".equals(idfull)) {
			c = read_std_lcd_display_ctrl_k(devSn, devaddr, idfull);
			
		}else if ("std_overload_restart_ctrl_u".equals(idfull)) {
			c = read_std_overload_restart_ctrl_u(devSn, devaddr, idfull);
			
		}else if ("std_temperature_restart_ctrl_v".equals(idfull)) {
			c = read_std_temperature_restart_ctrl_v(devSn, devaddr, idfull);
			
		}else if ("std_backlight_function_ctrl_x".equals(idfull)) {
			c = read_std_backlight_function_ctrl_x(devSn, devaddr, idfull);
			
		}else if ("std_primary_source_alarm_ctrl_y".equals(idfull)) {
			c = read_std_primary_source_alarm_ctrl_y(devSn, devaddr, idfull);
			
		}else if ("std_fault_code_record_ctrl_z".equals(idfull)) {
			c = read_std_fault_code_record_ctrl_z(devSn, devaddr, idfull);
			
		}else if ("sled_led_status".equals(idfull)) {
			c = read_sled_led_status(devSn, devaddr, idfull);
			
		}else if ("sled_led_speed".equals(idfull)) {
			c = read_sled_led_speed(devSn, devaddr, idfull);
			
		}else if ("sled_led_effect".equals(idfull)) {
			c = read_sled_led_effect(devSn, devaddr, idfull);
			
		}else if ("sled_led_brightness".equals(idfull)) {
			c = read_sled_led_brightness(devSn, devaddr, idfull);
			
		}else if ("sled_led_total_number_of_colors".equals(idfull)) {
			c = read_sled_led_total_number_of_colors(devSn, devaddr, idfull);
			
		}else if ("sled_led_color".equals(idfull)) {
			c = read_sled_led_color(devSn, devaddr, idfull);
			
		}else if ("sled_led_color_2".equals(idfull)) {
			c = read_sled_led_color_2(devSn, devaddr, idfull);
			
		}else if ("sled_led_color_3".equals(idfull)) {
			c = read_sled_led_color_3(devSn, devaddr, idfull);
		}else if ("bse_battery_voltage_time_turnoff".equals(idfull)) {
			// Every id from here to the end of the chain uses this same QDOP builder, whatever the
			// id's name.
			c = read_bse_battery_voltage_time_turnoff(devSn, devaddr, idfull);
			
		}else if ("bse_battery_discharge_time_turnoff".equals(idfull)) {
			c = read_bse_battery_voltage_time_turnoff(devSn, devaddr, idfull);
			
		}else if ("bat_battery_recharge_capacity".equals(idfull)) {
			c = read_bse_battery_voltage_time_turnoff(devSn, devaddr, idfull);
			
		}else if ("bat_battery_redischarge_capacity".equals(idfull)) {
			c = read_bse_battery_voltage_time_turnoff(devSn, devaddr, idfull);
			
		}else if ("bat_battery_under_capacity".equals(idfull)) {
			c = read_bse_battery_voltage_time_turnoff(devSn, devaddr, idfull);
			
		}else if ("bse_battery_capacity_turnoff".equals(idfull)) {
			c = read_bse_battery_voltage_time_turnoff(devSn, devaddr, idfull);

		}else if ("bse_time_interval_turnon".equals(idfull)) {
			c = read_bse_battery_voltage_time_turnoff(devSn, devaddr, idfull);

		}else if ("bse_time_interval_turnoff".equals(idfull)) {
			c = read_bse_battery_voltage_time_turnoff(devSn, devaddr, idfull);

		}else if ("bse_turnoff_voltage".equals(idfull)) {
			c = read_bse_battery_voltage_time_turnoff(devSn, devaddr, idfull);

		}else if ("bse_turnoff_capacity".equals(idfull)) {
			c = read_bse_battery_voltage_time_turnoff(devSn, devaddr, idfull);

		}else if ("bse_turnoff_time".equals(idfull)) {
			c = read_bse_battery_voltage_time_turnoff(devSn, devaddr, idfull);

		}


		// An id without a branch leaves c null, is logged as an unsupported read, and returns
		// null.
		if (null == c) {
			if (Log.isError()) Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", devSn, devaddr, idfull);
			return null;
		}
		if (Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s", devSn, devaddr, idfull);
		return c;
	}

	/**
	 * Builds a fresh QDOP frame on each call, so fillCrc never writes into a shared array. It is
	 * the same frame as the last query in datFetchCmds.
	 */
	private byte[] read_bse_battery_voltage_time_turnoff(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x44/*D*/,0x4F/*O*/,0x50/*P*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	/**
	 * Each of the sled readers builds the same QLED frame.
	 */
	private byte[] read_sled_led_color(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x4C/*L*/,0x45/*E*/,0x44/*D*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_sled_led_color_2(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x4C/*L*/,0x45/*E*/,0x44/*D*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_sled_led_color_3(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x4C/*L*/,0x45/*E*/,0x44/*D*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_sled_led_total_number_of_colors(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x4C/*L*/,0x45/*E*/,0x44/*D*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_sled_led_brightness(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x4C/*L*/,0x45/*E*/,0x44/*D*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_sled_led_effect(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x4C/*L*/,0x45/*E*/,0x44/*D*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_sled_led_speed(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x4C/*L*/,0x45/*E*/,0x44/*D*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_sled_led_status(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x4C/*L*/,0x45/*E*/,0x44/*D*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	/**
	 * Each of the std readers builds the same QFLAG frame.
	 */
	private byte[] read_std_fault_code_record_ctrl_z(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x46/*F*/,0x4C/*L*/,0x41/*A*/,0x47/*G*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_std_primary_source_alarm_ctrl_y(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x46/*F*/,0x4C/*L*/,0x41/*A*/,0x47/*G*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_std_backlight_function_ctrl_x(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x46/*F*/,0x4C/*L*/,0x41/*A*/,0x47/*G*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_std_temperature_restart_ctrl_v(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x46/*F*/,0x4C/*L*/,0x41/*A*/,0x47/*G*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_std_overload_restart_ctrl_u(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x46/*F*/,0x4C/*L*/,0x41/*A*/,0x47/*G*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_std_lcd_display_ctrl_k(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x46/*F*/,0x4C/*L*/,0x41/*A*/,0x47/*G*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_std_power_saving_function_ctrl_j(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x46/*F*/,0x4C/*L*/,0x41/*A*/,0x47/*G*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_std_solar_feed_to_grid_ctrl_d(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x46/*F*/,0x4C/*L*/,0x41/*A*/,0x47/*G*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_std_bypass_function_ctrl_b(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x46/*F*/,0x4C/*L*/,0x41/*A*/,0x47/*G*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_std_buzzer_ctrl_a(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x46/*F*/,0x4C/*L*/,0x41/*A*/,0x47/*G*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	/**
	 * The bat_*, bse_* and gd_* readers below, apart from the equalization ones, all build QPIRI.
	 */
	private byte[] read_bse_ac_output_mode(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x50/*P*/,0x49/*I*/,0x52/*R*/,0x49/*I*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_bat_battery_dischargevoltage(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x50/*P*/,0x49/*I*/,0x52/*R*/,0x49/*I*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_bat_battery_charging_voltage(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x50/*P*/,0x49/*I*/,0x52/*R*/,0x49/*I*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	/**
	 * Each of the equalization readers builds the same QBEQI frame.
	 */
	private byte[] read_bat_equalization_voltage(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x42/*B*/,0x45/*E*/,0x51/*Q*/,0x49/*I*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_bat_equalization_period(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x42/*B*/,0x45/*E*/,0x51/*Q*/,0x49/*I*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_bat_equalization_time_out(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x42/*B*/,0x45/*E*/,0x51/*Q*/,0x49/*I*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_bat_equalization_time(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x42/*B*/,0x45/*E*/,0x51/*Q*/,0x49/*I*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_bat_activate_battery_equalization(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x42/*B*/,0x45/*E*/,0x51/*Q*/,0x49/*I*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_bat_battery_equalization(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x42/*B*/,0x45/*E*/,0x51/*Q*/,0x49/*I*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}
	
	private byte[] read_bat_charging_source(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x50/*P*/,0x49/*I*/,0x52/*R*/,0x49/*I*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_bat_ac_charging_current(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x50/*P*/,0x49/*I*/,0x52/*R*/,0x49/*I*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}
	
	private byte[] read_bat_maximum_battery_discharge_current(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x50/*P*/,0x49/*I*/,0x52/*R*/,0x49/*I*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}
	
	private byte[] read_bat_max_charging_current(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x50/*P*/,0x49/*I*/,0x52/*R*/,0x49/*I*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}
	
	private byte[] read_bat_charging_float_voltage(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x50/*P*/,0x49/*I*/,0x52/*R*/,0x49/*I*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}
	
	private byte[] read_bat_charging_bulk_voltage(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x50/*P*/,0x49/*I*/,0x52/*R*/,0x49/*I*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}
	
	private byte[] read_bat_battery_cut_off_voltage(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x50/*P*/,0x49/*I*/,0x52/*R*/,0x49/*I*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}
	
	private byte[] read_bat_battery_type(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x50/*P*/,0x49/*I*/,0x52/*R*/,0x49/*I*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	private byte[] read_gd_bse_output_frequency(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x50/*P*/,0x49/*I*/,0x52/*R*/,0x49/*I*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}
	
	private byte[] read_gd_bse_input_voltage(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x50/*P*/,0x49/*I*/,0x52/*R*/,0x49/*I*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}
	 
	private byte[] read_bse_ac_input_range(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x50/*P*/,0x49/*I*/,0x52/*R*/,0x49/*I*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

	/**
	 * Returns the 8-byte QPIRI frame with its CRC filled in.
	 */
	private byte[] read_bse_output_source_priority(String devSn, byte devaddr, String idfull) {
		byte[] c = new byte[] {0x51/*Q*/,0x50/*P*/,0x49/*I*/,0x52/*R*/,0x49/*I*/,0x00,0x00,0x0D/*CR*/};
		fillCrc(c);
		return c;
	}

}
