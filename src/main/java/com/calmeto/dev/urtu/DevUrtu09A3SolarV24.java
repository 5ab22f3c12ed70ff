/*
 * Builds the polling and control frames for one URTU device model and turns its replies into field
 * values. datFetchCmds returns 47 request slots whose list index is the segment index.
 * checkFormat4Segment accepts a reply for an index by CRC and a trial parse against the inherited
 * seg table, format joins accepted replies into one buffer, and parse splits that buffer on the
 * carriage-return separator and decodes each segment's comma-separated fields. fieldCtrl,
 * fieldCtrls, ctrlRead and ctrlReads map a field name to the frame or frames to send, or to null.
 * All of these steps must agree on the same segment index.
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
 * Relies on the inherited seg table and parseUrtuSegmentField: seg[i] supplies the Field layout
 * for segment i, and that same index i is used by the fetch list, by the per-segment check, by
 * format and by parse, so inserting or removing a segment anywhere shifts every later one.
 */
public class DevUrtu09A3SolarV24 extends DevUrtu {

	
	/**
	 * 合包字段分隔符：默认是逗号，发包时每个字段用","组织在一起
	 */
	private static final byte CHAR_FIELD = 44;
	/**
	 * 合包包段分隔符：回车符，发包时每段末尾都有"\r"结束
	 */
	private static final byte CHAR_SEG = 13;
	
	/**
	 * Width reserved after the header in the outgoing PN query; with HEAD at 5 the PN bytes start
	 * at offset 5 + 2 = 7.
	 */
	private static final int DEVICE = 2;
	/**
	 * 包头部分
	 */
	private static final int HEAD = 5;
	/**
	 * 包尾部分
	 */
	private static final int TAIL = 2;
	/**
	 * 包头、校验码及结束符的总长度
	 */
	private static final int PREFIX_SUFFIX = 8;

	/**
	 * Returns one entry per segment index 0 to 46, 47 entries in all; only index 14 carries a
	 * built query, and the other entries are zero-length arrays kept so that every later list
	 * position still lines up with its segment number.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String devPn, byte devAddr) {
		ArrayList<byte[]> cmds = new ArrayList<>();
		//seg0
		byte [] seg0 = {};
		cmds.add(seg0);
		//seg1
		byte [] seg1 = {};
		cmds.add(seg1);
		//seg2
		byte [] seg2 = {};
		cmds.add(seg2);
		//seg3
		byte [] seg3 = {};
		cmds.add(seg3);
		//seg4
		byte [] seg4 = {};
		cmds.add(seg4);
		//seg5
		byte [] seg5 = {};
		cmds.add(seg5);
		//seg6
		byte [] seg6 = {};
		cmds.add(seg6);
		//seg7
		byte [] seg7 = {};
		cmds.add(seg7);
		//seg8
		byte [] seg8 = {};
		cmds.add(seg8);
		//seg9
		byte [] seg9 = {};
		cmds.add(seg9);
		//seg10
		byte [] seg10 = {};
		cmds.add(seg10);
		//seg11
		byte [] seg11 = {};
		cmds.add(seg11);
		//seg12
		byte [] seg12 = {};
		cmds.add(seg12);
		//seg13
		byte [] seg13 = {};
		cmds.add(seg13);
		//seg14：以设备PN组装的查询指令
		byte[] seg14 = new byte[HEAD + DEVICE + TAIL + 8 + 2];
		// Fixed leading bytes of the query, written as they stand; none of them is derived from
		// the arguments.
		seg14[0] = 0x5e;
		seg14[1] = 0x50;
		seg14[2] = 0x30;
		seg14[3] = 0x31;
		seg14[4] = 0x34;
		seg14[5] = 0x45;
		seg14[6] = 0x44;
		// The terminator equals CHAR_SEG and lies outside the range summed by checksum, which
		// stops four bytes before the end of the array.
		seg14[18] = 0x0d;
		// Copies exactly eight bytes of the PN, encoded in the platform default charset, into
		// offsets 7 to 14; a PN that encodes to fewer than eight bytes makes System.arraycopy
		// throw, and bytes beyond the eighth are silently ignored.
		System.arraycopy(devPn.getBytes(), 0, seg14, HEAD + DEVICE, 8);
		// checksum fills offsets 15 to 17 of this same array in place, so its return value is not
		// needed; it has to run after the PN copy because the PN bytes are inside the summed
		// range.
		checksum(seg14);//校验
		cmds.add(seg14);
		
		//seg15
		byte [] seg15 = {};
		cmds.add(seg15);
		//seg16
		byte [] seg16 = {};
		cmds.add(seg16);
		//seg17
		byte [] seg17 = {};
		cmds.add(seg17);
		//seg18
		byte [] seg18 = {};
		cmds.add(seg18);
		//seg19
		byte [] seg19 = {};
		cmds.add(seg19);
		//seg20
		byte [] seg20 = {};
		cmds.add(seg20);
		//seg21
		byte [] seg21 = {};
		cmds.add(seg21);
		//seg22
		byte [] seg22 = {};
		cmds.add(seg22);
		//seg23
		byte [] seg23 = {};
		cmds.add(seg23);
		//seg24
		byte [] seg24 = {};
		cmds.add(seg24);
		//seg25
		byte [] seg25 = {};
		cmds.add(seg25);
		//seg26
		byte [] seg26 = {};
		cmds.add(seg26);
		//seg27
		byte [] seg27 = {};
		cmds.add(seg27);
		//seg28
		byte [] seg28 = {};
		cmds.add(seg28);
		//seg29
		byte [] seg29 = {};
		cmds.add(seg29);
		//seg30
		byte [] seg30 = {};
		cmds.add(seg30);
		//seg31
		byte [] seg31 = {};
		cmds.add(seg31);
		//seg32
		byte [] seg32 = {};
		cmds.add(seg32);
		//seg33
		byte [] seg33 = {};
		cmds.add(seg33);
		//seg34
		byte [] seg34 = {};
		cmds.add(seg34);
		//seg35
		byte [] seg35 = {};
		cmds.add(seg35);
		//seg36
		byte [] seg36 = {};
		cmds.add(seg36);
		//seg37
		byte [] seg37 = {};
		cmds.add(seg37);
		//seg38
		byte [] seg38 = {};
		cmds.add(seg38);
		//seg39
		byte [] seg39 = {};
		cmds.add(seg39);
		//seg40
		byte [] seg40 = {};
		cmds.add(seg40);
		//seg41
		byte [] seg41 = {};
		cmds.add(seg41);
		//seg42
		byte [] seg42 = {};
		cmds.add(seg42);
		//seg43
		byte [] seg43 = {};
		cmds.add(seg43);
		//seg44
		byte [] seg44 = {};
		cmds.add(seg44);
		//seg45
		byte [] seg45 = {};
		cmds.add(seg45);
		//seg46
		byte [] seg46 = {};
		cmds.add(seg46);
		return cmds;
	}

	/**
	 * Accepts a reply for one segment only if its CRC matches and the matching parseSegN returns
	 * non-null; the decoded value itself is discarded. Any exception thrown while checking, such
	 * as a negative payload size or a token index past the field table, is caught below and
	 * becomes false. An index outside 0 to 46 matches no branch and also returns false.
	 */
	@Override
	public boolean checkFormat4Segment(String devPn, int segIndex, byte[] segDat) {		
		try {			
			// Segment 0 is the strictest case: besides the CRC it must be exactly 10 bytes long
			// and its two payload bytes, trimmed, must read as the text 17 before the trial parse
			// is even attempted.
			if (segIndex == 0) {
				// The CRC is tested before any length rule; checkCrc reads two bytes at length -
				// 3, so a reply shorter than three bytes throws there and is turned into false by
				// the outer handler.
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}

				if (segDat.length == 10) {
					// Copies the two payload bytes at offsets 5 and 6 so they can be compared as
					// text without the CRC and terminator around them.
					byte[] copy = new byte[2];
					System.arraycopy(segDat, HEAD, copy, 0, 2);
					if ("17".equals(Misc.trim(new String(copy, 0, 2)))) {
						// With the length fixed at 10 the payload count is 10 - 8 = 2, the same
						// two bytes just compared, handed to the shared parser with the segment 0
						// layout.
						if (parseSeg0(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
							return true;
						}
						return false;
					}
				}
				// Reached both when the length is not 10 and when the text does not match, so
				// either condition alone rejects segment 0.
				return false;
			} else if (segIndex == 1) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg1(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 2) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg2(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 3) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg3(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 4) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg4(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 5) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg5(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 6) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg6(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 7) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg7(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 8) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				// parseSeg8 runs its own field loop instead of the shared parser, so a segment 8
				// reply with more tokens than the field table holds throws inside it and is
				// rejected through the catch block.
				if (parseSeg8(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 9) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg9(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 10) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg10(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 11) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg11(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 12) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg12(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 13) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				// Segment 13 has an extra branch: a five-byte reply whose hex form matches the
				// compared literal is not parsed itself; a locally created array is parsed in its
				// place with a fixed count of 3.
				if (segDat.length == 5 && "".equals(Net.byte2HexStr(segDat))) {
					byte [] seg13 = {};
					if (parseSeg13(seg13, HEAD, 3) != null) {
						return true;
					}
				}else {
				// Every other segment 13 reply goes through the usual payload parse starting at
				// HEAD.
				if (parseSeg13(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}}
				return false;
			} else if (segIndex == 14) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				// Segment 14 is the reply to the PN query built in datFetchCmds; a five-byte reply
				// whose hex form matches the literal is replaced by the bytes Net.hex2bytesSpace
				// produces from a literal, and the count is taken from that array's length.
				if (segDat.length == 5 && "".equals(Net.byte2HexStr(segDat))) {
					byte [] seg14 = Net.hex2bytesSpace("");
					if (parseSeg14(seg14, HEAD, seg14.length - PREFIX_SUFFIX) != null) {
						return true;
					}
				}else if(segDat == null){
					byte [] seg14 = Net.hex2bytesSpace("");
					if (parseSeg14(seg14, HEAD, seg14.length - PREFIX_SUFFIX) != null) {
						return true;
					}
				}else {
				// Ordinary segment 14 replies are parsed from HEAD with count length - 8, like the
				// other segments.
				if (parseSeg14(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}}
				return false;
			} else if (segIndex == 15) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg15(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 16) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg16(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 17) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg17(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 18) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg18(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 19) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg19(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 20) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg20(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 21) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg21(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 22) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg22(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 23) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg23(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 24) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg24(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 25) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg25(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 26) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg26(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 27) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg27(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 28) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg28(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 29) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg29(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 30) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg30(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 31) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg31(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 32) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg32(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 33) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg33(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 34) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg34(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 35) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg35(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 36) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (parseSeg36(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}
				return false;
			} else if (segIndex == 37) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				// Segments 37 to 46 use the same special five-byte branch as segment 13; format
				// empties five-byte replies for every index above 36, so both methods single out
				// the same range.
				if (segDat.length == 5 && "".equals(Net.byte2HexStr(segDat))) {
					byte [] seg37 = {};
					if (parseSeg37(seg37, HEAD, 3) != null) {
						return true;
					}
				}else {
				if (parseSeg37(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}}
				return false;
			} else if (segIndex == 38) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (segDat.length == 5 && "".equals(Net.byte2HexStr(segDat))) {
					byte [] seg38 = {};
					if (parseSeg38(seg38, HEAD, 3) != null) {
						return true;
					}
				}else {
				if (parseSeg38(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}}
				return false;
			} else if (segIndex == 39) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (segDat.length == 5 && "".equals(Net.byte2HexStr(segDat))) {
					byte [] seg39 = {};
					if (parseSeg39(seg39, HEAD, 3) != null) {
						return true;
					}
				}else {
				if (parseSeg39(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}}
				return false;
			} else if (segIndex == 40) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (segDat.length == 5 && "".equals(Net.byte2HexStr(segDat))) {
					byte [] seg40 = {};
					if (parseSeg40(seg40, HEAD, 3) != null) {
						return true;
					}
				}else {
				if (parseSeg40(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}}
				return false;
			} else if (segIndex == 41) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (segDat.length == 5 && "".equals(Net.byte2HexStr(segDat))) {
					byte [] seg41 = {};
					if (parseSeg41(seg41, HEAD, 3) != null) {
						return true;
					}
				}else {
				if (parseSeg41(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}}
				return false;
			} else if (segIndex == 42) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (segDat.length == 5 && "".equals(Net.byte2HexStr(segDat))) {
					byte [] seg42 = {};
					if (parseSeg42(seg42, HEAD, 3) != null) {
						return true;
					}
				}else {
				if (parseSeg42(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}}
				return false;
			} else if (segIndex == 43) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (segDat.length == 5 && "".equals(Net.byte2HexStr(segDat))) {
					byte [] seg43 = {};
					if (parseSeg43(seg43, HEAD, 3) != null) {
						return true;
					}
				}else {
				if (parseSeg43(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}}
				return false;
			} else if (segIndex == 44) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				
				if (segDat.length == 5 && "".equals(Net.byte2HexStr(segDat))) {
					byte [] seg44 = {};
					if (parseSeg44(seg44, HEAD, 3) != null) {
						return true;
					}
				}else if(segDat == null){
					byte [] seg44 = {};
					if (parseSeg44(seg44, HEAD, 3) != null) {
						return true;
					}
				}else {
				// Replies outside the special cases are parsed from HEAD with count length - 8.
				if (parseSeg44(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}}
				return false;
			} else if (segIndex == 45) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (segDat.length == 5 && "".equals(Net.byte2HexStr(segDat))) {
					byte [] seg45 = {};
					if (parseSeg45(seg45, HEAD, 3) != null) {
						return true;
					}
				}else {
				if (parseSeg45(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}}
				return false;
			} else if (segIndex == 46) {
				if (!checkCrc(segDat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devPn, Net.byte2HexStrSpace(segDat));
					}
					return false;
				}
				if (segDat.length == 5 && "".equals(Net.byte2HexStr(segDat))) {
					byte [] seg46 = {};
					if (parseSeg46(seg46, HEAD, 3) != null) {
						return true;
					}
				}else {
				if (parseSeg46(segDat, HEAD, segDat.length - PREFIX_SUFFIX) != null) {
					return true;
				}}
				return false;
			}
			
		}catch (Exception e) {
			// Logs the failing segment index at info level and prints the stack trace, then falls
			// through to the final false, so a failing segment is reported without any exception
			// reaching the caller.
			Log.info("this segment is :%s", segIndex);
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * 解析合包中的第0包
	 */
	private final UrtuSegmentVal parseSeg0(byte[] data, int offset, int count) {
		// Copies count bytes starting at offset into a fresh array so the shared parser sees only
		// the payload, without header, CRC or terminator, then decodes it against seg[0] with the
		// comma separator. Throws if count is negative or offset + count runs past the data.
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(0, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第1包
	 */
	private final UrtuSegmentVal parseSeg1(byte[] data, int offset, int count) {
		// Same copy-and-delegate shape as parseSeg0; from method to method only the segment index
		// handed to parseUrtuSegmentField changes, and that index selects the field layout used
		// for decoding.
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(1, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第2包
	 */
	private final UrtuSegmentVal parseSeg2(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(2, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第3包
	 */
	private final UrtuSegmentVal parseSeg3(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(3, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第4包
	 */
	private final UrtuSegmentVal parseSeg4(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(4, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第5包
	 */
	private final UrtuSegmentVal parseSeg5(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(5, dat, CHAR_FIELD); 
	}

	/**
	 * 解析合包中的第6包
	 */
	private final UrtuSegmentVal parseSeg6(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(6, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第7包
	 */
	private final UrtuSegmentVal parseSeg7(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(7, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第8包
	 */
	private final UrtuSegmentVal parseSeg8(byte[] data, int offset, int count) {
		// Unlike its neighbours, segment 8 is decoded here by hand: the payload is split on
		// CHAR_FIELD and each token is placed into a field slot of a newly built UrtuSegmentVal.
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		List<String> list = stringSplit(dat, CHAR_FIELD);
		UrtuSegment urtuSegment = seg[8];
		UrtuSegmentVal urtuSegmentVal = new UrtuSegmentVal();
		// The result gets one slot per field defined for segment 8, regardless of how many tokens
		// arrived; a token beyond the last slot indexes past the array and throws.
		urtuSegmentVal.field = new Object[urtuSegment.field.length];
		// n is the field slot and i the token; they start together, but n can move ahead of i when
		// one token fills two slots.
		int n=0;
		for (int i = 0; i < list.size(); i++) {
			// A null or empty token puts the placeholder dash in its slot instead of decoding, so
			// slots and tokens stay aligned.
			if (list.get(i) == null || list.get(i).length() <= 0) {
				urtuSegmentVal.field[n] = "-";
			}else {
				// A null table entry is swapped for a new Field before its struct is examined.
				Field field = urtuSegment.field[n]==null?new Field():urtuSegment.field[n];
				// When the struct test passes, the token fills two slots: slot n is decoded from
				// the start of the whole payload, and slot n + 1 from the token's own bytes, after
				// which n already points at the second slot.
				if (field.struct.toString().endsWith("")) {
					urtuSegmentVal.field[n] = urtuSegment.field[n].struct.decode(dat, 0);
					Object t = urtuSegment.field[++n].struct.decode(Net.hex2bytesSpace(list.get(i)), 0);
					urtuSegmentVal.field[n] = t;
				} else {
					// Ordinary case: the token text is turned back into bytes with
					// Net.hex2bytesSpace and decoded from offset 0 by that field's struct.
					Object t = field.struct.decode(Net.hex2bytesSpace(list.get(i)), 0);
					urtuSegmentVal.field[n] = t;
				}
			}
			// Advances the slot once per token; together with the increment inside the two-slot
			// branch, such a token moves n forward by two.
			n++;
		}
		return urtuSegmentVal;
	}

	/**
	 * 解析合包中的第9包
	 */
	private final UrtuSegmentVal parseSeg9(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(9, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第10包
	 */
	private final UrtuSegmentVal parseSeg10(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(10, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第11包
	 */
	private final UrtuSegmentVal parseSeg11(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(11, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第12包
	 */
	private final UrtuSegmentVal parseSeg12(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(12, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第13包
	 */
	private final UrtuSegmentVal parseSeg13(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(13, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第14包
	 */
	private Object parseSeg14(byte[] data, int offset, int count) {
		// From segment 14 on the return type is Object rather than UrtuSegmentVal;
		// checkFormat4Segment only tests the result for null, so either type serves the same
		// purpose.
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(14, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第15包
	 */
	private Object parseSeg15(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(15, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第16包
	 */
	private Object parseSeg16(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(16, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第17包
	 */
	private Object parseSeg17(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(17, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第18包
	 */
	private Object parseSeg18(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(18, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第19包
	 */
	private Object parseSeg19(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(19, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第20包
	 */
	private Object parseSeg20(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(20, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第21包
	 */
	private Object parseSeg21(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(21, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第22包
	 */
	private Object parseSeg22(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(22, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第23包
	 */
	private Object parseSeg23(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(23, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第24包
	 */
	private Object parseSeg24(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(24, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第25包
	 */
	private Object parseSeg25(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(25, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第26包
	 */
	private Object parseSeg26(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(26, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第27包
	 */
	private Object parseSeg27(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(27, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第28包
	 */
	private Object parseSeg28(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(28, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第29包
	 */
	private Object parseSeg29(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(29, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第30包
	 */
	private Object parseSeg30(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(30, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第31包
	 */
	private final UrtuSegmentVal parseSeg31(byte[] data, int offset, int count) {
		// Segments 31 and 32 keep the UrtuSegmentVal return type; the body is the same
		// copy-and-delegate used by the other segments.
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(31, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第32包
	 */
	private final UrtuSegmentVal parseSeg32(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(32, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第33包
	 */
	private Object parseSeg33(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(33, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第34包
	 */
	private Object parseSeg34(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(34, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第35包
	 */
	private Object parseSeg35(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(35, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第36包
	 */
	private Object parseSeg36(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(36, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第37包
	 */
	private Object parseSeg37(byte[] data, int offset, int count) {
		// Called both with a reply payload and, in the five-byte special case of
		// checkFormat4Segment, with a locally created array and a count of 3.
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(37, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第38包
	 */
	private Object parseSeg38(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(38, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第39包
	 */
	private Object parseSeg39(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(39, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第40包
	 */
	private Object parseSeg40(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(40, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第41包
	 */
	private Object parseSeg41(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(41, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第42包
	 */
	private Object parseSeg42(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(42, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第43包
	 */
	private Object parseSeg43(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(43, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第44包
	 */
	private Object parseSeg44(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(44, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第45包
	 */
	private Object parseSeg45(byte[] data, int offset, int count) {
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(45, dat, CHAR_FIELD);
	}

	/**
	 * 解析合包中的第46包
	 */
	private Object parseSeg46(byte[] data, int offset, int count) {
		// Last table entry; 46 is the highest index datFetchCmds produces and checkFormat4Segment
		// accepts.
		byte dat [] = new byte [count];
		System.arraycopy(data, offset, dat, 0, count);
		return parseUrtuSegmentField(46, dat, CHAR_FIELD);
	}

	/**
	 * 组装分包设备数据为合包数据
	 * @param cmds 设备发出的所有命令数据
	 * @return 合包后的数据
	 */
	@Override
	public byte[] format(ArrayList<byte[]> cmds) {
		// Mutates the caller's list in the first pass: five-byte replies at index 13, at index 14
		// and at every index above 36 are replaced by zero-length arrays, so those segments
		// contribute no bytes. Five-byte replies at other indices are kept as they are.
		int totalLen = 0;
		for (int i = 0; i < cmds.size(); i++) {
			// CHAR_SEG is used here only as a number: its value 13 makes this branch fire for
			// segment index 13, not for any separator byte in the data.
			if (CHAR_SEG == i) {
				if (cmds.get(i).length == 5) {
					cmds.set(i, new byte[]{});
				}
			}else if ((14) == i || i > 36) {
				if (cmds.get(i).length == 5) {
					cmds.set(i, new byte[]{});
				}
			}
			// The total is taken after the replacement, so a dropped reply counts as zero.
			// Example: lengths 20, 5 at index 14, and 30 give 20 + 0 + 30 = 50 bytes.
			totalLen += cmds.get(i).length;
		}
		byte[] data = new byte[totalLen];
		int packageLen = 0;
		// Concatenates in list order without adding separators; parse later splits the result on
		// CHAR_SEG, so segment boundaries depend on the terminator byte each reply carries.
		// Continuing the example, the third array is copied to offset 20.
		for (int i = 0; i < cmds.size(); i++) {
			System.arraycopy(cmds.get(i), 0, data, packageLen, cmds.get(i).length);
			packageLen += cmds.get(i).length;
		}
		return data;
	}

	/**
	 * 转换设备数据为Map存储的字段—值数据
	 * @param data 设备数据
	 * @return 字段—值数据
	 */
	@Override
	public DevData parse(byte[] data) {
		// Builds a DevDataUrtu09A3Solar holding this driver and the raw combined buffer, then
		// fills dData.seg with one decoded UrtuSegmentVal per entry of the inherited seg table.
		DevDataUrtu09A3Solar dData = new DevDataUrtu09A3Solar(this, data);
		dData.seg = new UrtuSegmentVal[seg.length];
		// Splitting the combined buffer on the carriage-return separator gives one token per
		// segment; token i is decoded with seg[i], so a buffer holding fewer segments than the
		// table makes list.get throw out of this method, which has no catch.
		List<String> list = stringSplit(data, CHAR_SEG);
		for (int i = 0; i < seg.length; i++) {
			UrtuSegment urtuSegment = seg[i];
			UrtuSegmentVal urtuSegmentVal = new UrtuSegmentVal();
			dData.seg[i] = urtuSegmentVal;
			// Each slot array is sized by the segment's field table, not by the number of tokens
			// that arrive.
			dData.seg[i].field = new Object[urtuSegment.field.length];
			// Tokens are hex text; Net.hex2bytesSpace turns token i back into the raw bytes of
			// that segment.
			byte[] dat = Net.hex2bytesSpace(list.get(i));
			// 按回车符拆分后已不含结束符，只去掉包头和校验码
			byte[] copy = new byte[dat.length - HEAD - TAIL];
			System.arraycopy(dat, HEAD, copy, 0, copy.length);
			
			List<String> stringList = stringSplit(copy, CHAR_FIELD);
			
			// n counts field slots and j counts tokens, as in parseSeg8.
			int n = 0;
			for (int j = 0; j < stringList.size(); j++) {
				// Empty or null tokens become the dash placeholder, the same convention parseSeg8
				// follows.
				if (stringList.get(j)==null || stringList.get(j).length() <= 0) {
					dData.seg[i].field[n] = "-";
				}else {
					Field field = urtuSegment.field[n];
					if(field.struct.toString().endsWith("")) {
						dData.seg[i].field[n] = urtuSegment.field[n].struct.decode(data, 0);
						Object t = urtuSegment.field[++n].struct.decode(Net.hex2bytesSpace(stringList.get(j)), 0);
						dData.seg[i].field[n] = t; j--;
						continue;
					}else {
						// Normal field: the token's bytes are decoded from offset 0 by the slot's
						// struct and stored at that slot.
						Object t = field.struct.decode(Net.hex2bytesSpace(stringList.get(j)), 0);
						dData.seg[i].field[n] = t;
					}	
				}
				// n moves one slot per token in the normal and empty cases.
				n++;
			}
		}
		
		return dData;
	}
	
	/**
	 * 校验包数据的crc
	 * @param data 数据
	 * @return true-成功；false-失败
	 */
	public final  boolean checkCrc(byte[] data) {
		// Computes Crypto.crc16 over the first length - 3 bytes, everything before the stored CRC
		// and the terminator with the header included, and splits the 16-bit result into two bytes
		// with Net.short2byte.
		byte[] bytes = Net.short2byte(Crypto.crc16(data, 0, data.length - TAIL-1));//校验码为结束符前的两个字节
		// Each CRC byte equal to 0x28, 0x0d or 0x0a is raised by one, so 0x0d becomes 0x0e; a
		// carriage return inside a CRC would otherwise be taken by parse as a segment boundary. A
		// match needs the sender to apply the same adjustment.
		for (int i = 0; i < bytes.length; i++) {
			//避开左括号、回车符、换行符
			if(bytes[i] == 0x28 || bytes[i] == 0x0d || bytes[i] == 0x0a) {
				bytes[i] += 1;
			}
		}
		
		// Compares the stored two bytes at length - 3 with the adjusted computed bytes, both read
		// through Net.byte2short, so the stored byte order must be the one Net.short2byte
		// produces.
		return Net.byte2short(data, data.length - TAIL-1) == Net.byte2short(bytes, 0);//校验码为结束符前的两个字节
	}
	
	/**
	 * 重新计算crc并写入结束符前的两个字节
	 * @return 写入校验码后的数据
	 */
	public static final  byte[] paseDate(byte[] data) {
		String bytes  = Net.byte2HexStr(data);

		for (int i = 0; i < data.length; i++) {
			"".equals(bytes);
		}
		
		// Recomputes the CRC exactly as checkCrc does, over the first length - 3 bytes and with
		// the same byte adjustment, so its output is the value checkCrc expects to find.
		byte[] bytes2 = Net.short2byte(Crypto.crc16(data, 0, data.length - TAIL-1));//校验码为结束符前的两个字节
		for (int i = 0; i < bytes2.length; i++) {
			//避开左括号、回车符、换行符
			if(bytes2[i] == 0x28 || bytes2[i] == 0x0d || bytes2[i] == 0x0a) {
				bytes2[i] += 1;
			}
		}
		
		// Overwrites the two bytes at length - 3 and length - 2 in place and returns the same
		// array; the input must already reserve those two bytes and one terminator byte after
		// them.
		System.arraycopy(bytes2, 0, data, data.length - TAIL-1, 2);
		return data;
	}
	/**
	 * 末尾4字节之前所有字节求和取低8位，以3位十进制字符写入结束符之前
	 * @return 写入校验码后的数据
	 */
	public static final  byte[] checksum(byte[] data) {
		// Sums every byte before the last four as an unsigned value: turning each byte into two
		// hex digits and parsing them in base 16 makes 0xFF count as 255 rather than -1.
		int sum = 0;
		for (int i = 0; i < data.length-4; i++) {
			String data2 = Net.byte2HexStr(data, i, 1);
			sum += Integer.valueOf(data2, 16);
		}
		// Keeps the low eight bits, so the result lies in 0 to 255 and never needs more than three
		// digits. Example: a sum of 499 gives 499 & 0xFF = 243.
		int checksum = sum & 0xFF;
		String str = String.valueOf(checksum);
		int strLen = String.valueOf(checksum).length();
		// Shorter results are left-padded with zeros to exactly three characters: 44 becomes 044
		// and 7 becomes 007.
		if (strLen < 3) {
			int i2 = 3-strLen;
			for (int i = 0; i < i2; i++) {
				str = 0+str;
			}
		}
		// Writes the three ASCII digits at length - 4 to length - 2 and leaves the final byte
		// untouched; in the 19-byte PN query these are offsets 15 to 17, just before the
		// terminator.
		System.arraycopy(str.getBytes(), 0, data, data.length-4, 3);
		return data;
	}
	
	@Override
	public List<byte[]> fieldCtrls(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Handles writes that need several frames; each branch returns a list, and a null list,
		// from an unmatched name or from a builder that itself returns null, is logged as
		// unsupported and returned as null.
		List<byte[]> cmds = null;
		
		if ("".equals(fieldName)) {
			cmds = ctrl_std_life_battery_ct_cmds(devPn, devAddr, fieldName, fieldVal);
		}else if ("".equals(fieldName)) {
			cmds = ctrl_sys_ac_charge_battery(devPn, devAddr, fieldName, fieldVal);
		} else if ("cts_feed_power_to_utility_cmds".equals(fieldName)) {
			cmds = ctrl_sys_feed_power_to_utility(devPn, devAddr, fieldName, fieldVal);
		} else if ("bse_solar_supply_cmds".equals(fieldName)) {
			cmds = ctrl_bse_solar_ct_cmds(devPn, devAddr, fieldName, fieldVal);
		} else {
			cmds = null;
		}
		
		
		// The hex conversion of fieldVal in the log call is evaluated only when error logging is
		// enabled, because it sits inside the guarded call.
		if (cmds == null) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", devPn, devAddr, fieldName, Net.byte2HexStrSpace(fieldVal));
			
			return null;
		}
		
		// Successful dispatches log the request, not the built frames, at debug level.
		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", devPn, devAddr, fieldName, Net.byte2HexStrSpace(fieldVal));
		
		return cmds;
	}

	@Override
	public byte[] fieldCtrl(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		
		// Maps one field name to one frame builder; each builder reads fixed positions of
		// fieldVal, so a value shorter than the builder expects throws
		// ArrayIndexOutOfBoundsException, which this method does not catch.
		byte[] cmd = null;
		
		if ("cts_solar_charge_battery".equals(fieldName)) {
			cmd = ctrl_sys_solar_charge_battery(devPn, devAddr, fieldName, fieldVal);
		} else if ("cts_loads_when_solar_input_normal".equals(fieldName)) {
			cmd = ctrl_sys_loads_when_solar_input_normal(devPn, devAddr, fieldName, fieldVal);
		} else if ("cts_loads_when_solar_input_loss".equals(fieldName)) {
			cmd = ctrl_sys_loads_when_solar_input_loss(devPn, devAddr, fieldName, fieldVal);
		} else if ("cts_utility_when_solar_input_normal".equals(fieldName)) {
			cmd = ctrl_sys_utility_when_solar_input_normal(devPn, devAddr, fieldName, fieldVal);
		} else if ("cts_utility_when_solar_input_loss".equals(fieldName)) {
			cmd = ctrl_sys_utility_when_solar_input_loss(devPn, devAddr, fieldName, fieldVal);
		} else if ("std_derating_funcation".equals(fieldName)) {
			cmd = ctrl_sys_derating_funcation(devPn, devAddr, fieldName, fieldVal);
		} else if ("gd_bse_input_voltage".equals(fieldName)) {
			cmd = ctrl_gd_bse_input_voltage(devPn, devAddr, fieldName, fieldVal);
		} else if ("gd_bse_output_frequency".equals(fieldName)) {
			cmd = ctrl_gd_bse_output_frequency(devPn, devAddr, fieldName, fieldVal);
		} else if ("cts_start_time_for_enable_ac_charger_working".equals(fieldName)) {
			// The four AC-charger time names share one builder that copies 19 value bytes; nothing
			// in the frame depends on fieldName, so the resulting frames differ only through
			// fieldVal.
			cmd = ctrl_cts_start_time_for_enable_ac_charger_working(devPn, devAddr, fieldName, fieldVal);
		} else if ("cts_endin_time_for_enable_ac_charger_working".equals(fieldName)) {
			cmd = ctrl_cts_start_time_for_enable_ac_charger_working(devPn, devAddr, fieldName, fieldVal);
		} else if ("cts_secstart_time_for_enable_ac_charger_working".equals(fieldName)) {
			cmd = ctrl_cts_start_time_for_enable_ac_charger_working(devPn, devAddr, fieldName, fieldVal);
		} else if ("cts_secendin_time_for_enable_ac_charger_working".equals(fieldName)) {
			cmd = ctrl_cts_start_time_for_enable_ac_charger_working(devPn, devAddr, fieldName, fieldVal);
		} else if ("cts_scheduled_time_for_ac_output_on".equals(fieldName)) {
			// The on and off schedule builders produce identical frame layouts, again differing
			// only through fieldVal.
			cmd = ctrl_cts_scheduled_time_for_ac_output_on(devPn, devAddr, fieldName, fieldVal);
		} else if ("cts_scheduled_time_for_ac_output_off".equals(fieldName)) {
			cmd = ctrl_cts_scheduled_time_for_ac_output_off(devPn, devAddr, fieldName, fieldVal);
		} else if ("gcp_set_ac_input_highest_voltage".equals(fieldName)) {
			cmd = ctrl_gd_set_ac_input_highest_voltage(devPn, devAddr, fieldName, fieldVal);
		} else if ("gcp_set_ac_input_lowest_voltage".equals(fieldName)) {
			cmd = ctrl_gd_set_ac_input_lowest_voltage(devPn, devAddr, fieldName, fieldVal);
		} else if ("gcp_set_ac_input_highest_frequency".equals(fieldName)) {
			cmd = ctrl_gd_set_ac_input_highest_frequency(devPn, devAddr, fieldName, fieldVal);
		} else if ("gcp_set_ac_input_lowest_frequency".equals(fieldName)) {
			cmd = ctrl_gd_set_ac_input_lowest_frequency(devPn, devAddr, fieldName, fieldVal);
		} else if ("gcp_set_wait_time_for_feed_power".equals(fieldName)) {
			cmd = ctrl_gd_set_wait_time_for_feed_power(devPn, devAddr, fieldName, fieldVal);
		} else if ("gcp_grid_connected_reactive_power".equals(fieldName)) {
			cmd = ctrl_gd_grid_connected_reactive_power(devPn, devAddr, fieldName, fieldVal);
		} else if ("gcp_max_grid_connected_average_voltage".equals(fieldName)) {
			cmd = ctrl_gd_max_grid_connected_average_voltage(devPn, devAddr, fieldName, fieldVal);
		} else if ("gcp_set_max_feed_in_power".equals(fieldName)) {
			cmd = ctrl_gd_set_max_feed_in_power(devPn, devAddr, fieldName, fieldVal);
		} else if ("gcp_set_feed_in_power_factor".equals(fieldName)) {
			cmd = ctrl_gd_set_feed_in_power_factor(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_set_solar_input_highest_voltage".equals(fieldName)) {
			cmd = ctrl_gd_set_solar_input_highest_voltage(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_set_solar_input_lowest_voltage".equals(fieldName)) {
			cmd = ctrl_gd_set_solar_input_lowest_voltage(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_set_solar_input_highest_mppt_voltage".equals(fieldName)) {
			cmd = ctrl_gd_set_solar_input_highest_mppt_voltage(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_set_solar_input_lowest_mppt_voltage".equals(fieldName)) {
			cmd = ctrl_gd_set_solar_input_lowest_mppt_voltage(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_set_battery_maximum_charge_current".equals(fieldName)) {
			cmd = ctrl_gd_set_battery_maximum_charge_current(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_set_max_ac_charging_current".equals(fieldName)) {
			cmd = ctrl_gd_set_max_ac_charging_current(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_charging_bulk_voltage".equals(fieldName)) {
			// The bulk and float charge voltage builders emit the same layout: eight value bytes
			// with a fixed separator byte in the middle.
			cmd = ctrl_bat_set_battery_maximum_constant_charge_voltage(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_charging_float_voltage".equals(fieldName)) {
			cmd = ctrl_bat_set_battery_maximum_float_charge_voltage(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_battery_cut_off_voltage".equals(fieldName)) {
			// The cut-off, charging, discharge and equalization names reach four builders that
			// produce the same 19-value-byte frame.
			cmd = ctrl_bat_set_battery_under_voltage(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_battery_charging_voltage".equals(fieldName)) {
			cmd = ctrl_bat_set_battery_under_back_voltage(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_battery_dischargevoltage".equals(fieldName)) {
			cmd = ctrl_bat_set_battery_weak_voltage_hybrid_mode(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_equalization_period".equals(fieldName)) {
			cmd = ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_set_battery_under_soc".equals(fieldName)) {
			// The four SOC names likewise reach builders that share one 15-value-byte frame
			// layout.
			cmd = ctrl_bat_set_battery_under_soc(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_set_battery_under_back_soc".equals(fieldName)) {
			cmd = ctrl_bat_set_battery_under_back_soc(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_set_battery_weak_soc_in_hybrid_mode".equals(fieldName)) {
			cmd = ctrl_bat_set_battery_weak_soc_in_hybrid_mode(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_set_battery_weak_back_soc_in_hybrid_mode".equals(fieldName)) {
			cmd = ctrl_bat_set_battery_weak_back_soc_in_hybrid_mode(devPn, devAddr, fieldName, fieldVal);
		} else if ("ac_gcp_highest_back_voltage".equals(fieldName)) {
			cmd = ctrl_ac_gcp_highest_back_voltage(devPn, devAddr, fieldName, fieldVal);
		} else if ("ac_gcp_lowest_back_voltage".equals(fieldName)) {
			cmd = ctrl_ac_gcp_lowest_back_voltage(devPn, devAddr, fieldName, fieldVal);
		} else if ("ac_gcp_highest_back_frequency".equals(fieldName)) {
			cmd = ctrl_ac_gcp_highest_back_frequency(devPn, devAddr, fieldName, fieldVal);
		} else if ("ac_gcp_lowest_back_frequency".equals(fieldName)) {
			cmd = ctrl_ac_gcp_lowest_back_frequency(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_set_discharge_max_current_in_hybrid_mode".equals(fieldName)) {
			cmd = ctrl_bat_set_discharge_max_current_in_hybrid_mode(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_set_r_phass_feeding_grid_power_calibration".equals(fieldName)) {
			cmd = ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_set_s_phass_feeding_grid_power_calibration".equals(fieldName)) {
			cmd = ctrl_gd_set_s_phass_feeding_grid_power_calibration(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_set_t_phass_feeding_grid_power_calibration".equals(fieldName)) {
			cmd = gd_set_t_phass_feeding_grid_power_calibration(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_set_lcd_sleep_wait_time".equals(fieldName)) {
			cmd = ctrl_bse_set_lcd_sleep_wait_time(devPn, devAddr, fieldName, fieldVal);
		} else if ("std_parallel_for_output".equals(fieldName)) {
			cmd = ctrl_bat_parallel_for_output(devPn, devAddr, fieldName, fieldVal);
		} else if ("cts_machine_supply_power_to_the_loads".equals(fieldName)) {
			cmd = ctrl_bat_machine_supply_power_to_the_loads(devPn, devAddr, fieldName, fieldVal);
		} else if ("std_buzzer".equals(fieldName)) {
			cmd = ctrl_std_buzzer_ctrl_a(devPn, devAddr, fieldName, fieldVal);
		} else if ("std_overload_restart".equals(fieldName)) {
			cmd = ctrl_std_overload_restart_ctrl_d(devPn, devAddr, fieldName, fieldVal);
		} else if ("std_temperature_restart".equals(fieldName)) {
			cmd = ctrl_std_temperature_restart_ctrl_e(devPn, devAddr, fieldName, fieldVal);
		} else if ("std_backlight_function".equals(fieldName)) {
			cmd = ctrl_std_backlight_function_ctrl_f(devPn, devAddr, fieldName, fieldVal);
		} else if ("std_primary_source_alarm".equals(fieldName)) {
			cmd = ctrl_std_primary_source_alarm_ctrl_g(devPn, devAddr, fieldName, fieldVal);
		} else if ("std_power_for_grid_frequency".equals(fieldName)) {
			cmd = ctrl_std_fault_code_record_ctrl_h(devPn, devAddr, fieldName, fieldVal);
		} else if ("std_fault_code_record".equals(fieldName)) {
			cmd = ctrl_std_machine_type_ctrl_i(devPn, devAddr, fieldName, fieldVal);
		} else if ("std_overload_bypass".equals(fieldName)) {
			cmd = ctrl_std_overload_bypass_ctrl_b(devPn, devAddr, fieldName, fieldVal);
		} else if ("std_lcd_return_to_default_display".equals(fieldName)) {
			cmd = ctrl_std_lcd_return_to_default_display_ctrl_c(devPn, devAddr, fieldName, fieldVal);
		} else if ("std_supply_power_to_the_load".equals(fieldName)) {
			cmd = ctrl_std_supply_power_to_the_load_ctrl_n(devPn, devAddr, fieldName, fieldVal);
		} else if ("cts_set_date_time".equals(fieldName)) {
			cmd = ctrl_cts_set_date_time(devPn, devAddr, fieldName, fieldVal);
		} else if ("sys_set_default".equals(fieldName)) {
			cmd = ctrl_sys_set_default(devPn, devAddr, fieldName, fieldVal);
		} else if ("std_life_battery".equals(fieldName)) {
			cmd = ctrl_std_life_battery_ctrl(devPn, devAddr, fieldName, fieldVal);
		} else if ("std_autoadjust_with_powers".equals(fieldName)) {
			// The three autoadjust names share one builder that reads nine value bytes.
			cmd = ctrl_std_autoadjust_with_powers(devPn, devAddr, fieldName, fieldVal);
		} else if ("std_djust_the_starting_power".equals(fieldName)) {
			cmd = ctrl_std_autoadjust_with_powers(devPn, devAddr, fieldName, fieldVal);
		} else if ("std_pf_when_the_power_reache".equals(fieldName)) {
			cmd = ctrl_std_autoadjust_with_powers(devPn, devAddr, fieldName, fieldVal);
		} else if ("".equals(fieldName)) {
			cmd = ctrl_bse_l1l2_op_angle(devPn, devAddr, fieldName, fieldVal);
		} else if ("std_pv_parallel".equals(fieldName)) {
			cmd = ctrl_std_pv_parallel(devPn, devAddr, fieldName, fieldVal);
		} else if ("std_ac_output_coupling".equals(fieldName)) {
			cmd = ctrl_std_ac_output_coupling(devPn, devAddr, fieldName, fieldVal);
		} else if ("bat_set_battery_type".equals(fieldName)) {
			cmd = ctrl_bat_set_battery_type(devPn, devAddr, fieldName, fieldVal);
		} else if ("std_ctrly_connect".equals(fieldName)) {
			cmd = ctrl_std_ctrly_connect(devPn, devAddr, fieldName, fieldVal);
		} else {
			cmd = null;
		}
		
		// Same unsupported-name handling as fieldCtrls: one error log, then null.
		if (cmd == null) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", devPn, devAddr, fieldName, Net.byte2HexStrSpace(fieldVal));
			
			return null;
		}
		
		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", devPn, devAddr, fieldName, Net.byte2HexStrSpace(fieldVal));
		
		return cmd;
	}

	/**
	 * 高频开关控制
	 */
	private byte[] ctrl_std_ctrly_connect(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// This builder, ctrl_std_ac_output_coupling and the ctrl_std_*_ctrl_a to ctrl_i builders
		// share the same six leading bytes followed by fieldVal[0]; only the byte after the value
		// differs between them. Nine bytes, one value byte read.
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x30, 0x34, 0x50, fieldVal[0], 0x4F, '\r' };
		return cmd_acon;
	}
	/**
	 * 单重并
	 */
	private byte[] ctrl_std_ac_output_coupling(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x30, 0x34, 0x50, fieldVal[0], 0x50, '\r' };
		return cmd_acon;
	}
	/**
	 * 电池选型
	 */
	private byte[] ctrl_bat_set_battery_type(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Ten bytes: eight fixed bytes, fieldVal[0] and the terminator.
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x30, 0x35, 0x50, 0x42, 0x54, fieldVal[0], '\r' };
		return cmd_acon;
	}
	/**
	 * 修改PV并机参数（00：Normal，01：手动并机, 02：自动并机）
	 */
	private byte[] ctrl_std_pv_parallel(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Eleven bytes: nine fixed bytes, fieldVal[0] and the terminator.
		byte cmd_acon[] = { 0x5E, 0x53 , 0x30, 0x30, 0x36, 0x53, 0x50, 0x56, 0x50, fieldVal[0], '\r' };
		return cmd_acon;
	}
	/**
	 * 修改L1、L2输出相位
	 */
	private byte[] ctrl_bse_l1l2_op_angle(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Twelve bytes: ten fixed bytes, fieldVal[0] and the terminator.
		byte cmd_acon[] = { 0x5E, 0x53 , 0x30, 0x30, 0x37, 0x4F, 0x50, 0x41, 0x4E, 0x47, fieldVal[0], '\r' };
		return cmd_acon;
	}
	/**
	 * 超时后机器开机并设置功率点和对应功率因
	 */
	private byte[] ctrl_std_autoadjust_with_powers(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Nineteen bytes: nine fixed, nine value bytes, then 0x0d written as a number where the
		// other builders write '\r'; both are the same byte.
		byte cmd_acon[] = {0x5E, 0x53, 0x30, 0x31, 0x34, 0x41, 0x41, 0x50, 0x46, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], fieldVal[5], fieldVal[6], fieldVal[7], fieldVal[8],0x0d};
		return cmd_acon;
	}
	/**
	 * AC-Live直通的常规类
	 */
	private byte[] ctrl_std_life_battery_ctrl(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Nine bytes: seven fixed, fieldVal[0], terminator.
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x30, 0x34, 0x42, 0x54, fieldVal[0], '\r' };
		return cmd_acon;
	}
	/**
	 * 机器供给负载
	 */
	private byte[] ctrl_bat_machine_supply_power_to_the_loads(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Produces a frame byte-for-byte identical to ctrl_std_supply_power_to_the_load_ctrl_n
		// further down.
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x30, 0x35, 0x4C, 0x4F, 0x4E, fieldVal[0], '\r' };
		return cmd_acon;
	}
	/**
	 * 并机输出
	 */
	private byte[] ctrl_bat_parallel_for_output(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Eleven bytes with one value byte.
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x30, 0x36, 0x50, 0x41, 0x4C, 0x45, fieldVal[0], '\r' };
		return cmd_acon;
	}
	/**
	 * LCD背光等待
	 */
	private byte[] ctrl_bse_set_lcd_sleep_wait_time(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Reads two value bytes, fieldVal[0] and fieldVal[1].
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x30, 0x36, 0x4C, 0x53, 0x54, fieldVal[0], fieldVal[1], '\r' };
		return cmd_acon;
	}
	/**
	 * T相电流校准
	 */
	private byte[] gd_set_t_phass_feeding_grid_power_calibration(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// The T, S and R calibration builders differ only in their eighth byte; each copies six
		// value bytes, 18 bytes in all.
		byte cmd_acon[] = { 0x5E, 0x53 , 0x30, 0x31, 0x33, 0x46, 0x50, 0x54, 0x41, 0x44, 0x4A, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], fieldVal[5], '\r' };
		return cmd_acon;
	}
	/**
	 * S相电流校准
	 */
	private byte[] ctrl_gd_set_s_phass_feeding_grid_power_calibration(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x31, 0x33, 0x46, 0x50, 0x53, 0x41, 0x44, 0x4A, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], fieldVal[5], '\r' };
		return cmd_acon;
	}
	/**
	 * R相电流校准
	 */
	private byte[] ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x31, 0x33, 0x46, 0x50, 0x52, 0x41, 0x44, 0x4A, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], fieldVal[5], '\r' };
		return cmd_acon;
	}
	/**
	 * 混合模式从电池放电最大电流值
	 */
	private byte[] ctrl_bat_set_discharge_max_current_in_hybrid_mode(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Fourteen bytes: nine fixed, four value bytes, terminator.
		byte cmd_acon[] = { 0x5E, 0x53 , 0x30, 0x30, 0x39, 0x42, 0x44, 0x43, 0x4D, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], '\r' };
		return cmd_acon;
	}
	/**
	 * 混合模式电池电压回充值
	 */
	private byte[] ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// The four battery-voltage builders produce identical frames: ten fixed bytes, 19 value
		// bytes and the terminator, 30 bytes in all.
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x32, 0x35, 0x42, 0x41, 0x54, 0x44, 0x56, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], fieldVal[5], fieldVal[6], fieldVal[7], fieldVal[8], fieldVal[9], fieldVal[10], fieldVal[11], fieldVal[12], fieldVal[13], fieldVal[14], fieldVal[15], fieldVal[16], fieldVal[17], fieldVal[18], '\r' };
		return cmd_acon;
	}
	/**
	 * 混合模式电池电压值
	 */
	private byte[] ctrl_bat_set_battery_weak_voltage_hybrid_mode(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x32, 0x35, 0x42, 0x41, 0x54, 0x44, 0x56, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], fieldVal[5], fieldVal[6], fieldVal[7], fieldVal[8], fieldVal[9], fieldVal[10], fieldVal[11], fieldVal[12], fieldVal[13], fieldVal[14], fieldVal[15], fieldVal[16], fieldVal[17], fieldVal[18], '\r' };
		return cmd_acon;
	}
	/**
	 * 电池电压回充值
	 */
	private byte[] ctrl_bat_set_battery_under_back_voltage(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x32, 0x35, 0x42, 0x41, 0x54, 0x44, 0x56, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], fieldVal[5], fieldVal[6], fieldVal[7], fieldVal[8], fieldVal[9], fieldVal[10], fieldVal[11], fieldVal[12], fieldVal[13], fieldVal[14], fieldVal[15], fieldVal[16], fieldVal[17], fieldVal[18], '\r' };
		return cmd_acon;
	}
	/**
	 * 电池切断电压
	 */
	private byte[] ctrl_bat_set_battery_under_voltage(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x32, 0x35, 0x42, 0x41, 0x54, 0x44, 0x56, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], fieldVal[5], fieldVal[6], fieldVal[7], fieldVal[8], fieldVal[9], fieldVal[10], fieldVal[11], fieldVal[12], fieldVal[13], fieldVal[14], fieldVal[15], fieldVal[16], fieldVal[17], fieldVal[18], '\r' };
		return cmd_acon;
	}
	/**
	 * 混合模式下电池电量百分比回充值
	 */
	private byte[] ctrl_bat_set_battery_weak_back_soc_in_hybrid_mode(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// The four SOC builders are likewise identical: ten fixed bytes, 15 value bytes and the
		// terminator.
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x32, 0x31, 0x42, 0x41, 0x54, 0x44, 0x53, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], fieldVal[5], fieldVal[6], fieldVal[7], fieldVal[8], fieldVal[9], fieldVal[10], fieldVal[11], fieldVal[12], fieldVal[13], fieldVal[14], '\r' };
		return cmd_acon;
	}
	/**
	 * 混合模式下电池电量百分比
	 */
	private byte[] ctrl_bat_set_battery_weak_soc_in_hybrid_mode(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x32, 0x31, 0x42, 0x41, 0x54, 0x44, 0x53, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], fieldVal[5], fieldVal[6], fieldVal[7], fieldVal[8], fieldVal[9], fieldVal[10], fieldVal[11], fieldVal[12], fieldVal[13], fieldVal[14], '\r' };
		return cmd_acon;
	}
	/**
	 * 电池回充电量百分比
	 */
	private byte[] ctrl_bat_set_battery_under_back_soc(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x32, 0x31, 0x42, 0x41, 0x54, 0x44, 0x53, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], fieldVal[5], fieldVal[6], fieldVal[7], fieldVal[8], fieldVal[9], fieldVal[10], fieldVal[11], fieldVal[12], fieldVal[13], fieldVal[14], '\r' };
		return cmd_acon;
	}
	/**
	 * 电池切断电量
	 */
	private byte[] ctrl_bat_set_battery_under_soc(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x32, 0x31, 0x42, 0x41, 0x54, 0x44, 0x53, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], fieldVal[5], fieldVal[6], fieldVal[7], fieldVal[8], fieldVal[9], fieldVal[10], fieldVal[11], fieldVal[12], fieldVal[13], fieldVal[14], '\r' };
		return cmd_acon;
	}
	/**
	 * 并网恢复电压上限
	 */
	private byte[] ctrl_ac_gcp_highest_back_voltage(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// The highest and lowest back-voltage builders are identical, each with nine value bytes.
		byte cmd_acon[] = { 0x5E, 0x53, 0x30, 0x31, 0x34, 0x47, 0x56, 0x52, 0x50, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], fieldVal[5], fieldVal[6], fieldVal[7], fieldVal[8], '\r' };
		return cmd_acon;
	}
	/**
	 * 并网恢复电压下限
	 */
	private byte[] ctrl_ac_gcp_lowest_back_voltage(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53, 0x30, 0x31, 0x34, 0x47, 0x56, 0x52, 0x50, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], fieldVal[5], fieldVal[6], fieldVal[7], fieldVal[8], '\r' };
		return cmd_acon;
	}
	/**
	 * 并网恢复频率上限
	 */
	private byte[] ctrl_ac_gcp_highest_back_frequency(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// The highest and lowest back-frequency builders are identical: eight fixed bytes, nine
		// value bytes, terminator, 18 in all.
		byte cmd_acon[] = { 0x5E, 0x53, 0x30, 0x31, 0x33, 0x46, 0x52, 0x50, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], fieldVal[5], fieldVal[6], fieldVal[7], fieldVal[8], '\r' };
		return cmd_acon;
	}
	/**
	 * 并网恢复频率下限
	 */
	private byte[] ctrl_ac_gcp_lowest_back_frequency(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53, 0x30, 0x31, 0x33, 0x46, 0x52, 0x50, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], fieldVal[5], fieldVal[6], fieldVal[7], fieldVal[8], '\r' };
		return cmd_acon;
	}
	/**
	 * 电池浮充电压
	 */
	private byte[] ctrl_bat_set_battery_maximum_float_charge_voltage(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Float and constant charge builders are identical: fieldVal[0] to [3], then the fixed
		// byte 0x2C, which equals CHAR_FIELD, then fieldVal[4] to [7]; eight value bytes in all.
		byte cmd_acon[] = { 0x5E, 0x53, 0x30, 0x31, 0x35, 0x4D, 0x43, 0x48, 0x47, 0x56, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], 0x2C, fieldVal[4], fieldVal[5], fieldVal[6], fieldVal[7], '\r' };
		return cmd_acon;
	}
	/**
	 * 电池充电(恒压点)电压
	 */
	private byte[] ctrl_bat_set_battery_maximum_constant_charge_voltage(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53, 0x30, 0x31, 0x35, 0x4D, 0x43, 0x48, 0x47, 0x56, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], 0x2C, fieldVal[4], fieldVal[5], fieldVal[6], fieldVal[7], '\r' };
		return cmd_acon;
	}
	/**
	 * 最大交流充电电流
	 */
	private byte[] ctrl_gd_set_max_ac_charging_current(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Sixteen bytes with four value bytes.
		byte cmd_acon[] = { 0x5E, 0x53, 0x30, 0x31, 0x31, 0x4D, 0x55, 0x43, 0x48, 0x47, 0x43, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], '\r' };
		return cmd_acon;
	}
	/**
	 * （电池）最大充电电流
	 */
	private byte[] ctrl_gd_set_battery_maximum_charge_current(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Fifteen bytes with four value bytes.
		byte cmd_acon[] = { 0x5E, 0x53, 0x30, 0x31, 0x30, 0x4D, 0x43, 0x48, 0x47, 0x43, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], '\r' };
		return cmd_acon;
	}
	/**
	 * 光伏MPPT输入最低电压
	 */
	private byte[] ctrl_gd_set_solar_input_lowest_mppt_voltage(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// The lowest and highest MPPT builders differ only in their tenth byte; each reads four
		// value bytes.
		byte cmd_acon[] = { 0x5E, 0x53, 0x30, 0x31, 0x31, 0x4D, 0x50, 0x50, 0x54, 0x4C, 0x56, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], '\r' };
		return cmd_acon;
	}
	/**
	 * 光伏MPPT输入最高电压
	 */
	private byte[] ctrl_gd_set_solar_input_highest_mppt_voltage(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53, 0x30, 0x31, 0x31, 0x4D, 0x50, 0x50, 0x54, 0x48, 0x56, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], '\r' };
		return cmd_acon;
	}
	/**
	 * 光伏输入最低电压
	 */
	private byte[] ctrl_gd_set_solar_input_lowest_voltage(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// The lowest solar input builder reads four value bytes while the highest one below reads
		// five.
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x30, 0x39, 0x53, 0x49, 0x4C, 0x56, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], '\r' };
		return cmd_acon;
	}
	/**
	 * 光伏输入最高电压
	 */
	private byte[] ctrl_gd_set_solar_input_highest_voltage(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53, 0x30, 0x31, 0x30, 0x53, 0x49, 0x48, 0x56, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], '\r' };
		return cmd_acon;
	}
	/**
	 * 并网功率因数
	 */
	private byte[] ctrl_gd_set_feed_in_power_factor(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Reads three value bytes.
		byte cmd_acon[] = { 0x5E, 0x53 , 0x30, 0x30, 0x38, 0x46, 0x50, 0x50, 0x46, fieldVal[0], fieldVal[1], fieldVal[2], '\r' };
		return cmd_acon;
	}
	/**
	 * GCP设置最大馈电功率
	 */
	private byte[] ctrl_gd_set_max_feed_in_power(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Reads six value bytes.
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x31, 0x31, 0x47, 0x50, 0x4D, 0x50, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], fieldVal[5], '\r' };
		return cmd_acon;
	}
	/**
	 * GCP最大并网平均电压
	 */
	private byte[] ctrl_gd_max_grid_connected_average_voltage(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Reads four value bytes.
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x31, 0x30, 0x47, 0x4C, 0x54, 0x48, 0x56, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], '\r' };
		return cmd_acon;
	}
	/**
	 * 并网Q(无功功率吸收)
	 */
	private byte[] ctrl_gd_grid_connected_reactive_power(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Reads five value bytes.
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x31, 0x30, 0x46, 0x50, 0x52, 0x41, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], '\r' };
		return cmd_acon;
	}
	/**
	 * GCP设置等待并网时间
	 */
	private byte[] ctrl_gd_set_wait_time_for_feed_power(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Eleven bytes with three value bytes.
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x30, 0x36, 0x46, 0x54, fieldVal[0], fieldVal[1], fieldVal[2], '\r' };
		return cmd_acon;
	}
	/**
	 * GCP输入频率下限
	 */
	private byte[] ctrl_gd_set_ac_input_lowest_frequency(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// The four GCP input limit builders share their first seven bytes and differ in bytes 7
		// and 8; each reads four value bytes.
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x30, 0x39, 0x47, 0x4F, 0x4C, 0x46, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], '\r' };
		return cmd_acon;
	}
	/**
	 * GCP输入频率上限
	 */
	private byte[] ctrl_gd_set_ac_input_highest_frequency(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x30, 0x39, 0x47, 0x4F, 0x48, 0x46, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], '\r' };
		return cmd_acon;
	}
	/**
	 * GCP输入电压最低值
	 */
	private byte[] ctrl_gd_set_ac_input_lowest_voltage(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x30, 0x39, 0x47, 0x4F, 0x4C, 0x56, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], '\r' };
		return cmd_acon;
	}
	/**
	 * GCP输入电压最高值
	 */
	private byte[] ctrl_gd_set_ac_input_highest_voltage(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x30, 0x39, 0x47, 0x4F, 0x48, 0x56, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], '\r' };
		return cmd_acon;
	}
	/**
	 * 降额功能
	 */
	private byte[] ctrl_sys_derating_funcation(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Derating, the solar, utility and load priority builders, ctrl_sys_solar_charge_battery
		// and the fallback in ctrl_sys_ac_charge_battery share seven fixed bytes, differ only in
		// the eighth, and end with one value byte.
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x30, 0x35, 0x45, 0x44, 0x48, fieldVal[0], '\r' };
		return cmd_acon;
	}
	/**
	 * 光伏输入丢失时的市电设置
	 */
	private byte[] ctrl_sys_utility_when_solar_input_loss(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x30, 0x35, 0x45, 0x44, 0x47, fieldVal[0], '\r' };
		return cmd_acon;
	}
	/**
	 * 光伏输入正常时的市电设置
	 */
	private byte[] ctrl_sys_utility_when_solar_input_normal(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x30, 0x35, 0x45, 0x44, 0x46, fieldVal[0], '\r' };
		return cmd_acon;
	}
	/**
	 * 光伏输入丢失时的负载设置
	 */
	private byte[] ctrl_sys_loads_when_solar_input_loss(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x30, 0x35, 0x45, 0x44, 0x45, fieldVal[0], '\r' };
		return cmd_acon;
	}
	/**
	 * 光伏输入正常时的负载设置
	 */
	private byte[] ctrl_sys_loads_when_solar_input_normal(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x30, 0x35, 0x45, 0x44, 0x44, fieldVal[0], '\r' };
		return cmd_acon;
	}
	/**
	 * 放电供市电
	 */
	private List<byte[]> ctrl_sys_feed_power_to_utility(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Compares the hex text of the whole value; when it equals 31 the list holds one entry,
		// otherwise three.
		List<byte[]> cmds = new ArrayList<>();
		if(Net.byte2HexStr(fieldVal).equals("31")) {
			byte[] cmd_no = {};
			cmds.add(cmd_no);
			return cmds;
		}else {
		byte filed_val = fieldVal[0];
		byte [] fvsb = {};
		byte [] fvc0 = {};
		byte [] fvc1 = {};
		// The entries reach the caller in the order added here.
		cmds.add(fvsb);
		cmds.add(fvc0);
		cmds.add(fvc1);
		return cmds;
		}
	}
	/**
	 * 光伏供电设置
	 */
	private List<byte[]> ctrl_bse_solar_ct_cmds(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Picks a subset of the prepared arrays by the two-byte value: 3030, 3031 and 3032 give
		// eight entries, 3033 gives four, 3034 and 3035 give five, 3036 gives three; any other
		// value returns null, which fieldCtrls reports as unsupported.
		List<byte[]> cmds = new ArrayList<>();
		
		
		byte fvsb[] = {}; byte fvc[] = {}; byte fvc0[] = {}; byte fvc1[] = {}; byte fvc2[] = {}; byte fvc3[] = {}; byte fvc4[] = {}; byte fvc5[] = {}; byte fvc6[] = {}; byte fvc7[] = {}; byte fvc8[] = {}; byte fvc9[] = {}; byte fvc10[] = {};

		// Each comparison converts fieldVal to hex text again; the value is matched as text, not
		// as a number.
		if (Net.byte2HexStr(fieldVal).equals("3030")) {
			cmds.add(fvsb);
			cmds.add(fvc2);
			cmds.add(fvc3);
			cmds.add(fvc4);
			cmds.add(fvc6);
			cmds.add(fvc8);
			cmds.add(fvc9);
			cmds.add(fvc10);
			return cmds;
		} else if (Net.byte2HexStr(fieldVal).equals("3031")) {
			cmds.add(fvc);
			cmds.add(fvc2);
			cmds.add(fvc3);
			cmds.add(fvc4);
			cmds.add(fvc5);
			cmds.add(fvc7);
			cmds.add(fvc9);
			cmds.add(fvc10);
	        return cmds;
		}else if (Net.byte2HexStr(fieldVal).equals("3032")) {
			cmds.add(fvc0);
			cmds.add(fvc2);
			cmds.add(fvc3);
			cmds.add(fvc4);
			cmds.add(fvc5);
			cmds.add(fvc7);
			cmds.add(fvc9);
			cmds.add(fvc10);
	        return cmds;
		}else if (Net.byte2HexStr(fieldVal).equals("3033")) {
			cmds.add(fvc1);
			cmds.add(fvc2);
			cmds.add(fvc3);
			cmds.add(fvc4);
	        return cmds;
		}else if (Net.byte2HexStr(fieldVal).equals("3034")) {
			cmds.add(fvc);
			cmds.add(fvc2);
			cmds.add(fvc3);
			cmds.add(fvc5);
			cmds.add(fvc7);
	        return cmds;
		}else if (Net.byte2HexStr(fieldVal).equals("3035")) {
			cmds.add(fvsb);
			cmds.add(fvc2);
			cmds.add(fvc3);
			cmds.add(fvc6);
			cmds.add(fvc8);
	        return cmds;
		}else if (Net.byte2HexStr(fieldVal).equals("3036")) {
			// Only this branch puts a locally created array ahead of the shared ones.
			byte [] seg18a = {};
			cmds.add(seg18a);
			cmds.add(fvsb);
			cmds.add(fvc8);
		return cmds;
		}
		
		
		return null;
	}
	
	/**
	 * 单机
	 */
	private List<byte[]> ctrl_std_life_battery_ct_cmds(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Value 30 yields five entries, 31 yields one, and any other value yields six entries that
		// are all the same array object.
		List<byte[]> cmds = new ArrayList<>();

		if (Net.byte2HexStr(fieldVal).equals("30")) {
			byte start[] = {}; byte parallel[] = {}; byte heavens_name[] = {}; 
			byte heavens_name_10f[] = {}; byte ds_mcgs[] = {};
			cmds.add(start);
			cmds.add(parallel);
			cmds.add(heavens_name);
			cmds.add(heavens_name_10f);
			cmds.add(ds_mcgs);
			return cmds;
		} else if (Net.byte2HexStr(fieldVal).equals("31")) {
			byte power_factor[] = {};
			cmds.add(power_factor);
	        return cmds;
		}
		byte [] seg = {};
		cmds.add(seg);
		cmds.add(seg);
		cmds.add(seg);
		cmds.add(seg);
		cmds.add(seg);
		cmds.add(seg);
		return cmds;
	}
	
	/**
	 * 市电充电电池设置
	 */
	private List<byte[]> ctrl_sys_ac_charge_battery(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		List<byte[]> cmds = new ArrayList<>();

		// 32, 31 and 30 each give two entries; any other value gives one frame built from
		// fieldVal[0] in the same layout as the derating and priority builders.
		if (Net.byte2HexStr(fieldVal).equals("32")) {
			byte[] hybrid = {};
			byte[] pv_ac_alone = {};
			cmds.add(hybrid);
			cmds.add(pv_ac_alone);
		} else if (Net.byte2HexStr(fieldVal).equals("31")) {
			byte[] privat = {};
			byte[] pv_ac_parallel = {};
			cmds.add(privat);
			cmds.add(pv_ac_parallel);
		} else if (Net.byte2HexStr(fieldVal).equals("30")) {
			byte[] Grid_feed = {};//并网
			byte[] no_feed = {};//不馈电
			cmds.add(Grid_feed);
			cmds.add(no_feed);
		}else {
			byte cmd_acoff[] = { 0x5E, 0x53 ,0x30, 0x30, 0x35, 0x45, 0x44, 0x42, fieldVal[0], '\r' };
			cmds.add(cmd_acoff);
		}
		return cmds;
	}
	
	/**
	 * 设置时间
	 */
	private byte[] ctrl_cts_set_date_time(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Twenty-one bytes: eight fixed, twelve value bytes, terminator.
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x31, 0x36, 0x44, 0x41, 0x54, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], fieldVal[5], fieldVal[6], fieldVal[7], fieldVal[8], fieldVal[9], fieldVal[10], fieldVal[11], '\r' };
		return cmd_acon;
	}

	/**
	 * 市电输出断开计划设置
	 */
	private byte[] ctrl_cts_scheduled_time_for_ac_output_off(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// The off and on schedule frames are identical, each with nine value bytes.
		byte cmd_acoff[] = { 0x5E, 0x53 ,0x30, 0x31, 0x34, 0x41, 0x43, 0x4C, 0x54, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], fieldVal[5], fieldVal[6], fieldVal[7], fieldVal[8], '\r' };
		return cmd_acoff;
	}

	/**
	 * 市电输出接通计划设置
	 */ //供电开始时间
	private byte[] ctrl_cts_scheduled_time_for_ac_output_on(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x31, 0x34, 0x41, 0x43, 0x4C, 0x54, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], fieldVal[5], fieldVal[6], fieldVal[7], fieldVal[8], '\r' };
		return cmd_acon;
	}

	/**
	 * 市电充电计划设置
	 */ //起始时间/结束时间
	private byte[] ctrl_cts_start_time_for_enable_ac_charger_working(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Twenty-nine bytes: nine fixed, 19 value bytes, terminator; shared by the four AC-charger
		// time fields.
		byte cmd_acon[] = { 0x5E, 0x53, 0x30, 0x32, 0x34, 0x41, 0x43, 0x43, 0x54, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], fieldVal[4], fieldVal[5], fieldVal[6], fieldVal[7], fieldVal[8], fieldVal[9], fieldVal[10], fieldVal[11], fieldVal[12], fieldVal[13], fieldVal[14], fieldVal[15], fieldVal[16], fieldVal[17], fieldVal[18], '\r' };
		return cmd_acon;
	}
	
	/**
	 * supply_power_despatch　     //供电类型分配
	 */
	private byte[] ctrl_std_supply_power_to_the_load_ctrl_n(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_usb_limit[] = { 0x5E, 0x53 ,0x30, 0x30, 0x35, 0x4C, 0x4F, 0x4E, fieldVal[0], '\r' };
		return cmd_usb_limit;
	}
	
	/**
	 * machine_type        //机器型号
	 */
	private byte[] ctrl_std_machine_type_ctrl_i(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acoff[] = { 0x5E, 0x53 ,0x30, 0x30, 0x34, 0x50, fieldVal[0], 0x49, '\r' };
		return cmd_acoff;
	}
	
	/**
	 * fault_code_record
	 */
	private byte[] ctrl_std_fault_code_record_ctrl_h(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acoff[] = { 0x5E, 0x53 ,0x30, 0x30, 0x34, 0x50, fieldVal[0], 0x48, '\r' };
		return cmd_acoff;
	}
	
	/**
	 * primary_source_alarm 　 //市电优先下显示市电异常报警
	 */
	private byte[] ctrl_std_primary_source_alarm_ctrl_g(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acoff[] = { 0x5E, 0x53 ,0x30, 0x30, 0x34, 0x50, fieldVal[0], 0x47, '\r' };
		return cmd_acoff;
	}
	
	/**
	 * backlight_function        //背光功能
	 */
	private byte[] ctrl_std_backlight_function_ctrl_f(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acoff[] = { 0x5E, 0x53 ,0x30, 0x30, 0x34, 0x50, fieldVal[0], 0x46, '\r' };
		return cmd_acoff;
	}
	
	/**
	 * temperature_restart     //温度过载重启
	 */
	private byte[] ctrl_std_temperature_restart_ctrl_e(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acoff[] = { 0x5E, 0x53 ,0x30, 0x30, 0x34, 0x50, fieldVal[0], 0x45, '\r' };
		return cmd_acoff;
	}
	
	/**
	 * overload_restart     //超载重启
	 */
	private byte[] ctrl_std_overload_restart_ctrl_d(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acoff[] = { 0x5E, 0x53 ,0x30, 0x30, 0x34, 0x50, fieldVal[0], 0x44, '\r' };
		return cmd_acoff;
	}
	
	/**
	 * lcd_return_to_default_display        //LCD返回默认显示
	 */
	private byte[] ctrl_std_lcd_return_to_default_display_ctrl_c(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acoff[] = { 0x5E, 0x53 ,0x30, 0x30, 0x34, 0x50, fieldVal[0], 0x43, '\r' };
		return cmd_acoff;
	}
	
	/**
	 * overload_bypass        //超载旁路
	 */
	private byte[] ctrl_std_overload_bypass_ctrl_b(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acoff[] = { 0x5E, 0x53 ,0x30, 0x30, 0x34, 0x50, fieldVal[0], 0x42, '\r' };
		return cmd_acoff;
	}
	
	/**
	 * buzzer            //蜂鸣器（开关）
	 */
	private byte[] ctrl_std_buzzer_ctrl_a(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_buzzer[] = { 0x5E, 0x53 ,0x30, 0x30, 0x34, 0x50, fieldVal[0], 0x41, '\r' };
		return cmd_buzzer;
	}
	
	/**
	 * 太阳能充电设置
	 */
	private byte[] ctrl_sys_solar_charge_battery(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		byte cmd_acon[] = { 0x5E, 0x53 ,0x30, 0x30, 0x35, 0x45, 0x44, 0x41, fieldVal[0], '\r' };
		return cmd_acon;
	}

	private final byte[] ctrl_sys_set_default(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Returns a new zero-length array; fieldCtrl treats it as a successful command.
		return new byte[]{};
	}

	private byte[] ctrl_gd_bse_output_frequency(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Reads two value bytes.
		byte cmd_blse_voltage[] = { 0x5E, 0x53 ,0x30, 0x30, 0x34, 0x46, fieldVal[0], fieldVal[1], '\r' };
		return cmd_blse_voltage;
	}

	private byte[] ctrl_gd_bse_input_voltage(String devPn, byte devAddr, String fieldName, byte[] fieldVal) {
		// Reads four value bytes.
		byte cmd_blse_voltage[] = { 0x5E, 0x53 ,0x30, 0x30, 0x36, 0x56, fieldVal[0], fieldVal[1], fieldVal[2], fieldVal[3], '\r' };
		return cmd_blse_voltage;
	}

	/**
	 * 读数
	 */
	@Override
	public byte[] ctrlRead(String devPn, byte devAddr, String fieldName) {
		
		// Maps a field name to a read frame; every read_ helper in this class returns a new
		// zero-length array, so a recognised name always yields a non-null result and only an
		// unrecognised one yields null and an error log.
		byte[] cmd = null;
		
		if ("cts_solar_charge_battery".equals(fieldName)) {
			// Many names share one helper; the priority and mode settings all go to
			// read_bse_output_source_priority.
			cmd = read_bse_output_source_priority(devPn, devAddr, fieldName);
		} else if ("".equals(fieldName)) {
			cmd = read_bse_output_source_priority(devPn, devAddr, fieldName);
		} else if ("cts_feed_power_to_utility_cmds".equals(fieldName)) {
			cmd = read_bse_output_source_priority(devPn, devAddr, fieldName);
		} else if ("cts_loads_when_solar_input_normal".equals(fieldName)) {
			cmd = read_bse_output_source_priority(devPn, devAddr, fieldName);
		} else if ("cts_loads_when_solar_input_loss".equals(fieldName)) {
			cmd = read_bse_output_source_priority(devPn, devAddr, fieldName);
		} else if ("cts_utility_when_solar_input_normal".equals(fieldName)) {
			cmd = read_bse_output_source_priority(devPn, devAddr, fieldName);
		} else if ("cts_utility_when_solar_input_loss".equals(fieldName)) {
			cmd = read_bse_output_source_priority(devPn, devAddr, fieldName);
		} else if ("std_derating_funcation".equals(fieldName)) {
			cmd = read_bse_output_source_priority(devPn, devAddr, fieldName);
		} else if ("gd_bse_input_voltage".equals(fieldName)) {
			cmd = read_gd_bse_input_voltage(devPn, devAddr, fieldName);
		} else if ("gd_bse_output_frequency".equals(fieldName)) {
			cmd = read_gd_bse_output_frequency(devPn, devAddr, fieldName);
		} else if ("cts_start_time_for_enable_ac_charger_working".equals(fieldName)) {
			cmd = read_cts_endin_time_for_enable_ac_charger_working(devPn, devAddr, fieldName);
		} else if ("cts_endin_time_for_enable_ac_charger_working".equals(fieldName)) {
			cmd = read_cts_endin_time_for_enable_ac_charger_working(devPn, devAddr, fieldName);
		} else if ("cts_secstart_time_for_enable_ac_charger_working".equals(fieldName)) {
			cmd = read_cts_endin_time_for_enable_ac_charger_working(devPn, devAddr, fieldName);
		} else if ("cts_secendin_time_for_enable_ac_charger_working".equals(fieldName)) {
			cmd = read_cts_endin_time_for_enable_ac_charger_working(devPn, devAddr, fieldName);
		} else if ("cts_scheduled_time_for_ac_output_on".equals(fieldName)) {
			cmd = read_cts_scheduled_time_for_ac_output_off(devPn, devAddr, fieldName);
		} else if ("cts_scheduled_time_for_ac_output_off".equals(fieldName)) {
			cmd = read_cts_scheduled_time_for_ac_output_off(devPn, devAddr, fieldName);
		} else if ("gcp_set_ac_input_highest_voltage".equals(fieldName)) {
			cmd = read_gd_set_ac_input_voltage(devPn, devAddr, fieldName);
		} else if ("gcp_set_ac_input_lowest_voltage".equals(fieldName)) {
			cmd = read_gd_set_ac_input_voltage(devPn, devAddr, fieldName);
		} else if ("gcp_set_ac_input_highest_frequency".equals(fieldName)) {
			cmd = read_gd_set_ac_input_lowest_frequency(devPn, devAddr, fieldName);
		} else if ("gcp_set_ac_input_lowest_frequency".equals(fieldName)) {
			cmd = read_gd_set_ac_input_lowest_frequency(devPn, devAddr, fieldName);
		} else if ("gcp_set_wait_time_for_feed_power".equals(fieldName)) {
			cmd = read_gd_set_wait_time_for_feed_power(devPn, devAddr, fieldName);
		} else if ("gcp_grid_connected_reactive_power".equals(fieldName)) {
			cmd = read_gd_grid_connected_reactive_power(devPn, devAddr, fieldName);
		} else if ("gcp_max_grid_connected_average_voltage".equals(fieldName)) {
			cmd = read_gd_max_grid_connected_average_voltage(devPn, devAddr, fieldName);
		} else if ("gcp_set_max_feed_in_power".equals(fieldName)) {
			cmd = read_gd_set_max_feed_in_power(devPn, devAddr, fieldName);
		} else if ("gcp_set_feed_in_power_factor".equals(fieldName)) {
			cmd = read_gd_set_feed_in_power_factor(devPn, devAddr, fieldName);
		} else if ("bat_set_solar_input_highest_voltage".equals(fieldName)) {
			cmd = read_gd_set_solar_input_highest_voltage(devPn, devAddr, fieldName);
		} else if ("bat_set_solar_input_lowest_voltage".equals(fieldName)) {
			cmd = read_gd_set_solar_input_lowest_voltage(devPn, devAddr, fieldName);
		} else if ("bat_set_solar_input_highest_mppt_voltage".equals(fieldName)) {
			cmd = read_gd_set_solar_input_highest_mppt_voltage(devPn, devAddr, fieldName);
		} else if ("bat_set_solar_input_lowest_mppt_voltage".equals(fieldName)) {
			cmd = read_gd_set_solar_input_lowest_mppt_voltage(devPn, devAddr, fieldName);
		} else if ("bat_set_battery_maximum_charge_current".equals(fieldName)) {
			cmd = read_gd_set_battery_maximum_charge_current(devPn, devAddr, fieldName);
		} else if ("bat_set_max_ac_charging_current".equals(fieldName)) {
			cmd = read_gd_set_max_ac_charging_current(devPn, devAddr, fieldName);
		} else if ("bat_charging_bulk_voltage".equals(fieldName)) {
			cmd = read_bat_set_battery_maximum_constant_charge_voltage(devPn, devAddr, fieldName);
		} else if ("bat_charging_float_voltage".equals(fieldName)) {
			cmd = read_bat_set_battery_maximum_float_charge_voltage(devPn, devAddr, fieldName);
		} else if ("bat_battery_cut_off_voltage".equals(fieldName)) {
			cmd = read_bat_set_battery_under_voltage(devPn, devAddr, fieldName);
		} else if ("bat_battery_charging_voltage".equals(fieldName)) {
			cmd = read_bat_set_battery_under_back_voltage(devPn, devAddr, fieldName);
		} else if ("bat_battery_dischargevoltage".equals(fieldName)) {
			cmd = read_bat_set_battery_weak_voltage_hybrid_mode(devPn, devAddr, fieldName);
		} else if ("bat_equalization_period".equals(fieldName)) {
			cmd = read_bat_set_battery_weak_back_voltage_hybrid_mode(devPn, devAddr, fieldName);
		} else if ("bat_set_discharge_max_current_in_hybrid_mode".equals(fieldName)) {
			cmd = read_bat_set_discharge_max_current_in_hybrid_mode(devPn, devAddr, fieldName);
		} else if ("bat_set_s_phass_feeding_grid_power_calibration".equals(fieldName)) {
			cmd = read_bat_gd_set_r_phass_feeding_grid_power_calibration(devPn, devAddr, fieldName);
		} else if ("bat_set_r_phass_feeding_grid_power_calibration".equals(fieldName)) {
			cmd = read_gd_set_s_phass_feeding_grid_power_calibration(devPn, devAddr, fieldName);
		} else if ("bat_set_t_phass_feeding_grid_power_calibration".equals(fieldName)) {
			cmd = read_gd_set_t_phass_feeding_grid_power_calibration(devPn, devAddr, fieldName);
		} else if ("bat_set_lcd_sleep_wait_time".equals(fieldName)) {
			cmd = read_bse_set_lcd_sleep_wait_time(devPn, devAddr, fieldName);
		} else if ("std_parallel_for_output".equals(fieldName)) {
			cmd = read_bat_parallel_for_output(devPn, devAddr, fieldName);
		} else if ("cts_machine_supply_power_to_the_loads".equals(fieldName)) {
			cmd = read_cts_machine_supply_power_to_the_loads(devPn, devAddr, fieldName);
		} else if ("std_buzzer".equals(fieldName)) {
			// The std_ switch settings, PV parallel, AC output coupling and relay connect names
			// all reuse read_ctrl_std_buzzer_ctrl.
			cmd = read_ctrl_std_buzzer_ctrl(devPn, devAddr, fieldName);
		} else if ("std_overload_restart".equals(fieldName)) {
			cmd = read_ctrl_std_buzzer_ctrl(devPn, devAddr, fieldName);
		} else if ("std_temperature_restart".equals(fieldName)) {
			cmd = read_ctrl_std_buzzer_ctrl(devPn, devAddr, fieldName);
		} else if ("std_backlight_function".equals(fieldName)) {
			cmd = read_ctrl_std_buzzer_ctrl(devPn, devAddr, fieldName);
		} else if ("std_primary_source_alarm".equals(fieldName)) {
			cmd = read_ctrl_std_buzzer_ctrl(devPn, devAddr, fieldName);
		} else if ("std_fault_code_record".equals(fieldName)) {
			cmd = read_ctrl_std_buzzer_ctrl(devPn, devAddr, fieldName);
		} else if ("std_overload_bypass".equals(fieldName)) {
			cmd = read_ctrl_std_buzzer_ctrl(devPn, devAddr, fieldName);
		} else if ("std_lcd_return_to_default_display".equals(fieldName)) {
			cmd = read_ctrl_std_buzzer_ctrl(devPn, devAddr, fieldName);
		} else if ("std_supply_power_to_the_load".equals(fieldName)) {
			cmd = read_ctrl_std_buzzer_ctrl(devPn, devAddr, fieldName);
		} else if ("std_machine_type".equals(fieldName)) {
			cmd = read_ctrl_std_buzzer_ctrl(devPn, devAddr, fieldName);
		} else if ("std_power_for_grid_frequency".equals(fieldName)) {
			cmd = read_ctrl_std_buzzer_ctrl(devPn, devAddr, fieldName);
		} else if ("cts_set_date_time".equals(fieldName)) {
			cmd = read_cts_set_date_time(devPn, devAddr, fieldName);
		} else if ("std_autoadjust_with_powers".equals(fieldName)) {
			cmd = read_std_autoadjust_with_powers(devPn, devAddr, fieldName);
		} else if ("std_djust_the_starting_power".equals(fieldName)) {
			cmd = read_std_autoadjust_with_powers(devPn, devAddr, fieldName);
		} else if ("std_pf_when_the_power_reache".equals(fieldName)) {
			cmd = read_std_autoadjust_with_powers(devPn, devAddr, fieldName);
		} else if ("std_life_battery".equals(fieldName)) {
			// std_life_battery and the four SOC names reuse the constant-charge-voltage helper, as
			// does bat_charging_bulk_voltage.
			cmd = read_bat_set_battery_maximum_constant_charge_voltage(devPn, devAddr, fieldName);
		} else if ("".equals(fieldName)) {
			cmd = read_std_life_battery_ct_cmds(devPn, devAddr, fieldName);
		} else if ("".equals(fieldName)) {
			cmd = read_bse_l1l2_op_angle(devPn, devAddr, fieldName);
		} else if ("std_pv_parallel".equals(fieldName)) {
			cmd = read_ctrl_std_buzzer_ctrl(devPn, devAddr, fieldName);
		} else if ("std_ac_output_coupling".equals(fieldName)) {
			cmd = read_ctrl_std_buzzer_ctrl(devPn, devAddr, fieldName);
		} else if ("bat_set_battery_type".equals(fieldName)) {
			cmd = read_bat_set_battery_type(devPn, devAddr, fieldName);
		} else if ("std_ctrly_connect".equals(fieldName)) {
			cmd = read_ctrl_std_buzzer_ctrl(devPn, devAddr, fieldName);
		} else if ("bat_set_battery_under_soc".equals(fieldName)) {
			cmd = read_bat_set_battery_maximum_constant_charge_voltage(devPn, devAddr, fieldName);
		} else if ("bat_set_battery_under_back_soc".equals(fieldName)) {
			cmd = read_bat_set_battery_maximum_constant_charge_voltage(devPn, devAddr, fieldName);
		} else if ("bat_set_battery_weak_soc_in_hybrid_mode".equals(fieldName)) {
			cmd = read_bat_set_battery_maximum_constant_charge_voltage(devPn, devAddr, fieldName);
		} else if ("bat_set_battery_weak_back_soc_in_hybrid_mode".equals(fieldName)) {
			cmd = read_bat_set_battery_maximum_constant_charge_voltage(devPn, devAddr, fieldName);
		} else if ("ac_gcp_highest_back_voltage".equals(fieldName)) {
			cmd = read_ac_gcp_highest_back_voltage(devPn, devAddr, fieldName);
		} else if ("ac_gcp_lowest_back_voltage".equals(fieldName)) {
			cmd = read_ac_gcp_highest_back_voltage(devPn, devAddr, fieldName);
		} else if ("ac_gcp_highest_back_frequency".equals(fieldName)) {
			cmd = read_ac_gcp_highest_back_frequency(devPn, devAddr, fieldName);
		} else if ("ac_gcp_lowest_back_frequency".equals(fieldName)) {
			cmd = read_ac_gcp_highest_back_frequency(devPn, devAddr, fieldName);
		} else {
			cmd = null;
		}
		
		// Same unsupported-name handling as the write dispatchers.
		if (cmd == null) {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", devPn, devAddr, fieldName);
			
			return null;
		}
		
		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s", devPn, devAddr, fieldName);
		
		return cmd;
	}
	
	

	
	/**
	 *电池类型
	 */
	private byte[] read_bat_set_battery_type(String devPn, byte devAddr, String fieldName) {
		// Each read_ helper from here on ignores its arguments and returns a fresh zero-length
		// array.
		byte[] cmd_pv_para = {};
		return cmd_pv_para;
	}
	
	/**
	 *机器供给负载
	 */
	private byte[] read_cts_machine_supply_power_to_the_loads(String devPn, byte devAddr, String fieldName) {	
		byte[] cmd_blse_l1l2 = {};
		return cmd_blse_l1l2;
	}
	
	/**
	 * L1、L2输出相位
	 */
	private byte[] read_bse_l1l2_op_angle(String devPn, byte devAddr, String fieldName) {	
		byte[] cmd_blse_l1l2 = {};
		return cmd_blse_l1l2;
	}
	
	/**
	 *  LCD背光等待
	 */
	private byte[] read_bse_set_lcd_sleep_wait_time(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_lcd = {};
		return cmd_lcd;
	}
	
	private byte[] read_gd_set_t_phass_feeding_grid_power_calibration(String devPn, byte devAddr, String fieldName) {	
		byte[] cmd_gd_set_t_phass = {};
		return cmd_gd_set_t_phass;
	}
	
	private byte[] read_gd_set_s_phass_feeding_grid_power_calibration(String devPn, byte devAddr, String fieldName) {	
		byte[] cmd_gd_set_s_phass = {};
		return cmd_gd_set_s_phass;
	}
	
	private byte[] read_bat_gd_set_r_phass_feeding_grid_power_calibration(String devPn, byte devAddr, String fieldName) {	
		byte[] cmd_gd_set_r_phass = {};
		return cmd_gd_set_r_phass;
	}
	
	private byte[] read_bat_set_discharge_max_current_in_hybrid_mode(String devPn, byte devAddr, String fieldName) {	
		byte[] cmd_bat_discharge = {};
		return cmd_bat_discharge;
	}
	
	private byte[] read_bat_set_battery_weak_back_voltage_hybrid_mode(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_bat_weak_back = {};
		return cmd_bat_weak_back;
	}
	
	private byte[] read_bat_set_battery_weak_voltage_hybrid_mode(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_bat_weak = {};
		return cmd_bat_weak;
	}
	
	private byte[] read_bat_set_battery_under_back_voltage(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_back_voltage = {};
		return cmd_back_voltage;
	}
	
	private byte[] read_bat_set_battery_under_voltage(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_cut_off_voltage = {};
		return cmd_cut_off_voltage;
	}
	
	private byte[] read_bat_set_battery_maximum_float_charge_voltage(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_float_voltage = {};
		return cmd_float_voltage;
	}
	
	private byte[] read_ac_gcp_highest_back_voltage(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_highest_back_voltage = {};
		return cmd_highest_back_voltage;
	}
	
	private byte[] read_ac_gcp_highest_back_frequency(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_ac_back_frequency = {};
		return cmd_ac_back_frequency;
	}
	
	private byte[] read_bat_set_battery_maximum_constant_charge_voltage(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_maximum_constant_charge = {};
		return cmd_maximum_constant_charge;
	}
	
	private byte[] read_gd_set_max_ac_charging_current(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_ac_charging = {};
		return cmd_ac_charging;
	}
	
	private byte[] read_gd_set_battery_maximum_charge_current(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_bat_maximum = {};
		return cmd_bat_maximum;
	}
	
	private byte[] read_gd_set_solar_input_lowest_mppt_voltage(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_mppt_voltage = {};
		return cmd_mppt_voltage;
	}
	
	private byte[] read_gd_set_solar_input_highest_mppt_voltage(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_mppt_voltage = {};
		return cmd_mppt_voltage;
	}
	
	private byte[] read_gd_set_solar_input_lowest_voltage(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_lowest_voltage = {};
		return cmd_lowest_voltage;
	}
	
	private byte[] read_gd_set_solar_input_highest_voltage(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_highest_voltage = {};
		return cmd_highest_voltage;
	}
	
	private byte[] read_gd_set_feed_in_power_factor(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_feed_in_power = {};
		return cmd_feed_in_power;
	}
	
	private byte[] read_gd_set_max_feed_in_power(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_max_feed_in_power = {};
		return cmd_max_feed_in_power;
	}
	
	private byte[] read_bat_parallel_for_output(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_bat_parallel_output = {};
		return cmd_bat_parallel_output;
	}
	
	private byte[] read_gd_bse_input_voltage(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_bse_input_voltage = {};
		return cmd_bse_input_voltage;
	}
	
	private byte[] read_gd_max_grid_connected_average_voltage(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_max_gcp_voltage = {};
		return cmd_max_gcp_voltage;
	}
	
	private byte[] read_gd_grid_connected_reactive_power(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_grid_reactive_power = {};
		return cmd_grid_reactive_power;
	}
	
	private byte[] read_gd_set_wait_time_for_feed_power(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_feed_power = {};
		return cmd_feed_power;
	}
	
	private byte[] read_gd_set_ac_input_lowest_frequency(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_ac_input_lowest_frequency = {};
		return cmd_ac_input_lowest_frequency;
	}
	
	private byte[] read_gd_set_ac_input_voltage(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_ac_input_voltage = {};
		return cmd_ac_input_voltage;
	}
	
	private byte[] read_cts_set_date_time(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_set_time = {};
		return cmd_set_time;
	}

	private byte[] read_std_autoadjust_with_powers(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_with_powers = {};
		return cmd_with_powers;
	}
	
	private byte[] read_cts_scheduled_time_for_ac_output_off(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_output_off = {};
		return cmd_output_off;
	}
	
	private byte[] read_cts_endin_time_for_enable_ac_charger_working(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_charger_working = {};
		return cmd_charger_working;
	}
	
	private byte[] read_gd_bse_output_frequency(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_gd_bse_frequency = {};
		return cmd_gd_bse_frequency;
	}
	
	private byte[] read_std_life_battery_ct_cmds(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_life_battery = {};
		return cmd_life_battery;
	}
	
	private byte[] read_bse_output_source_priority(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_output_pry = {};
		return cmd_output_pry;
	}
	
	private byte[] read_bse_solar_supply(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_solar_supply = {};
		return cmd_solar_supply;
	}
	
	private byte[] read_ctrl_std_buzzer_ctrl(String devPn, byte devAddr, String fieldName) {
		byte[] cmd_buzzer_ctrl = {};
		return cmd_buzzer_ctrl;
	}
	
	@Override
	public List<byte[]> ctrlReads(String devPn, byte devAddr, String fieldName) {
		
		// Only bse_solar_supply_cmds is recognised; it yields a two-entry list, and every other
		// name logs an error and returns null.
		List<byte[]> cmds = null;
		
		if ("bse_solar_supply_cmds".equals(fieldName)) {
			cmds = read_bse_solar_supply_cmds(devPn, devAddr, fieldName);
		} else {
			cmds = null;
		}
		
		if (cmds == null) {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", devPn, devAddr, fieldName);
			
			return null;
		}
		
		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s", devPn, devAddr, fieldName);
		
		return cmds;
	}
	
	private List<byte[]> read_bse_solar_supply_cmds(String devPn, byte devAddr, String fieldName) {
		// Two separate zero-length arrays, in this order.
		List<byte[]> cmds = new ArrayList<byte[]>();

		byte blse_solar_supply[] = {};
		byte blse_solar_supply_vic[] = {};
		cmds.add(blse_solar_supply);
		cmds.add(blse_solar_supply_vic);
		return cmds;
	}
	
	/**
	 * 字节流格式化为字符串，并按分隔符拆分
	 */
	private List<String> stringSplit(byte[] data, byte split){
		// Each byte is boxed into objArr so it can be passed as one format argument, one per byte,
		// in order.
		Object [] objArr = new Object[data.length];
		StringBuilder stringObj = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			stringObj.append("");
			objArr[i]=data[i];
		}
		// Formats all bytes with the assembled pattern, then splits on a regex formatted from the
		// separator byte; every caller feeds the resulting tokens to Net.hex2bytesSpace as hex
		// text.
		String str = String.format(stringObj.toString(),objArr);
		String regex = String.format("", Byte.valueOf(split));
		String [] string = str.split(regex);
		// Wraps the split result in an ArrayList before the per-token rewrite.
		List<String> list = new ArrayList<String>(Arrays.asList(string));
		list.replaceAll(item -> item.replaceAll("", ""));
		return list;
	}
	
	@Override
	public int getCrcVal() {
		// Returns a fixed value to callers of the base type; no method in this class reads it.
		return 3;
	}

	@Override
	public int getheadVal() {
		// Returns a fixed value to callers of the base type; no method in this class reads it.
		return 4;
	}
}
