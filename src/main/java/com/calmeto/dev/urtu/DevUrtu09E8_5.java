/*
 * Builds query and command frames for a serial device, checks each reply by its segment number,
 * and joins the replies into one buffer for field parsing. Every frame is ASCII text followed by
 * two CRC bytes and a final 0x0D. fillCrc and checkCrc share the same CRC rule, so outgoing and
 * incoming frames agree. checkFormat4Segment verifies one reply's CRC, cuts its payload with HEAD
 * and PREFIX_SUFFIX, and hands it to the matching parseSegN built on parseUrtuSegmentField. format
 * joins the replies, widening segments 7 and 10 the way their parsers do, and parse splits the
 * result again through DevDataUrtu09E8_1.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtu09E8_5 extends DevUrtu {
	/**
	 * CHAR_SEG ends every frame and is the segment separator passed to parse for the joined
	 * buffer. CHAR_FIELD (0x20) separates fields inside a payload.
	 */
	private static final byte CHAR_SEG        = 0x0D;
	private static final byte CHAR_FIELD     = 0x20;

	/**
	 * HEAD is the count of leading bytes skipped before a reply's payload. TAIL + 1 is the
	 * distance from the frame end to the first CRC byte, so in a 6-byte command the CRC goes at
	 * indexes 3 and 4 and index 5 holds 0x0D.
	 */
	private static final int  HEAD           = 1;
	private static final int  TAIL           = 2;
	private static final int DEVICE  = 4;
	/**
	 * Bytes that surround the payload: one head byte, two CRC bytes and the closing 0x0D. An
	 * 8-byte reply therefore leaves 4 payload bytes, starting at index 1.
	 */
	private static final int PREFIX_SUFFIX = 4;
	
	/**
	 * Returns fifteen query frames in a fixed order. Each frame is the command letters, two zero
	 * bytes that fillCrc overwrites with the CRC, then 0x0D. The position of each command matches
	 * the case label in checkFormat4Segment that names the same command. pn and devaddr do not
	 * affect the frames.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> reqs = new ArrayList<>();

		// Array length is the letter count plus three: QPI has 3 letters, plus 2 CRC bytes, plus
		// 0x0D, giving 6.
		byte[] cmd0 = new byte[6];
		cmd0[0] = 'Q';
		cmd0[1] = 'P';
		cmd0[2] = 'I';
		cmd0[5] = 0x0D;

		// fillCrc writes into cmd0 and returns that same array, so the list holds the frame
		// itself.
		reqs.add(fillCrc(cmd0));
		
		byte[] cmd1 = new byte[6];
		cmd1[0] = 'Q';
		cmd1[1] = 'I';
		cmd1[2] = 'D';
		cmd1[5] = 0x0D;

		reqs.add(fillCrc(cmd1));

		byte[] cmd2 = new byte[7];
		cmd2[0] = 'Q';
		cmd2[1] = 'S';
		cmd2[2] = 'I';
		cmd2[3] = 'D';
		cmd2[6] = 0x0D;

		reqs.add(fillCrc(cmd2));

		byte[] cmd3 = new byte[7];
		cmd3[0] = 'Q';
		cmd3[1] = 'V';
		cmd3[2] = 'F';
		cmd3[3] = 'W';
		cmd3[6] = 0x0D;

		reqs.add(fillCrc(cmd3));

		byte[] cmd4 = new byte[8];
		cmd4[0] = 'Q';
		cmd4[1] = 'V';
		cmd4[2] = 'F';
		cmd4[3] = 'W';
		cmd4[4] = '2';
		cmd4[7] = 0x0D;

		reqs.add(fillCrc(cmd4));

		byte[] cmd5 = new byte[8];
		cmd5[0] = 'Q';
		cmd5[1] = 'P';
		cmd5[2] = 'I';
		cmd5[3] = 'R';
		cmd5[4] = 'I';
		cmd5[7] = 0x0D;
		reqs.add(fillCrc(cmd5));
		
		byte[] cmd6 = new byte[8];
		cmd6[0] = 'Q';
		cmd6[1] = 'F';
		cmd6[2] = 'L';
		cmd6[3] = 'A';
		cmd6[4] = 'G';
		cmd6[7] = 0x0D;
		reqs.add(fillCrc(cmd6));

		byte[] cmd7 = new byte[8];
		cmd7[0] = 'Q';
		cmd7[1] = 'P';
		cmd7[2] = 'I';
		cmd7[3] = 'G';
		cmd7[4] = 'S';
		cmd7[7] = 0x0D;
		reqs.add(fillCrc(cmd7));

		byte[] cmd8=new byte[9];
		cmd8[0]='Q';
		cmd8[1]='P';
		cmd8[2]='I';
		cmd8[3]='G';
		cmd8[4]='S';
		cmd8[5]='2';
		cmd8[8]=0x0D;
		reqs.add(fillCrc(cmd8));
		
		byte[] cmd9=new byte[7];
		cmd9[0]='Q';
		cmd9[1]='M';
		cmd9[2]='O';
		cmd9[3]='D';
		cmd9[6]=0x0D;
		reqs.add(fillCrc(cmd9));
		
		byte[] cmd10=new byte[8];
		cmd10[0]='Q';
		cmd10[1]='P';
		cmd10[2]='I';
		cmd10[3]='W';
		cmd10[4]='S';
		cmd10[7]=0x0D;
		reqs.add(fillCrc(cmd10));

		byte[] cmd11=new byte[6];
		cmd11[0]='Q';
		cmd11[1]='D';
		cmd11[2]='I';
		cmd11[5]=0x0D;
		reqs.add(fillCrc(cmd11));

		// QMCHGCR has seven letters, so the frame needs 7 + 3 = 10 bytes, with the CRC at indexes
		// 7 and 8.
		byte[] cmd12=new byte[10];
		cmd12[0]='Q';
		cmd12[1]='M';
		cmd12[2]='C';
		cmd12[3]='H';
		cmd12[4]='G';
		cmd12[5]='C';
		cmd12[6]='R';
		cmd12[9]=0x0D;
		reqs.add(fillCrc(cmd12));

		byte[] cmd13=new byte[11];
		cmd13[0]='Q';
		cmd13[1]='M';
		cmd13[2]='U';
		cmd13[3]='C';
		cmd13[4]='H';
		cmd13[5]='G';
		cmd13[6]='C';
		cmd13[7]='R';
		cmd13[10]=0x0D;
		reqs.add(fillCrc(cmd13));
		
		byte[] cmd14=new byte[7];
		cmd14[0]='Q';
		cmd14[1]='O';
		cmd14[2]='P';
		cmd14[3]='M';
		cmd14[6]=0x0D;
		reqs.add(fillCrc(cmd14));
		
		
		return reqs;
	}

	/**
	 * Validates one reply for the given segment number. Each numbered case checks the CRC, cuts
	 * out the payload, and succeeds only when the matching parseSegN yields a value; numbers
	 * outside 0 to 14 give false. The parsed value is dropped, so the result only tells whether
	 * the reply parses.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] dat) {
		// segments 3 to 7 answered with NAK are checked as segment 2
		if (segment != 0 && segment != 1 && segment != 2 && segment < 8 && Net.byte2HexStr(dat).equals("284E414B73730D")) {
			segment = 2;
		}

		switch (segment) {
			case 0:{// QPI 响应
				
				// A QPI reply must be exactly 8 bytes: one head byte, four payload bytes, two CRC
				// bytes and 0x0D.
				if (dat.length != 8) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 8, dat.length);
					}
					return false;
				}

				// The length is tested first, so a frame of the wrong size is refused before
				// checkCrc indexes back from its end.
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				// dat.length - PREFIX_SUFFIX is 4 here, so parseSeg0 receives bytes 1 to 4.
				UrtuSegmentVal uval = parseSeg0(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == uval) {
					return false;
				}

				return true;
			}
			case 1:{// QID 响应
				// For segment 1 the fixed reply is refused outright, because the remap before the
				// switch leaves segments 0 to 2 unchanged.
				if(null == dat || Net.byte2HexStr(dat).equals("284E414B73730D") ) {
					if (Log.isDebug()) {
						Log.debug("pdu return null, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
					
				}
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				UrtuSegmentVal uval = parseSeg1(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == uval) {
					return false;
				}

				return true;
			}
			case 2:{// QSID 响应
				// Remapped replies from segments 3 to 7 also land here, so for those segments the
				// fixed reply is accepted only if it passes both the CRC check and parseSeg2.
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				UrtuSegmentVal uval = parseSeg2(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == uval) {
					return false;
				}

				return true;
		}
			case 3:{// QVFW 响应
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				UrtuSegmentVal uval = parseSeg3(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == uval) {
					return false;
				}

				return true;
			}
			case 4:{// QVFW2 响应
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				UrtuSegmentVal uval = parseSeg4(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == uval) {
					return false;
				}

				return true;
			}
			case 5:{// QPIRI 响应
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				UrtuSegmentVal uval = parseSeg5(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == uval) {
					return false;
				}

				return true;
		}
			case 6:{// QFLAG 响应
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				UrtuSegmentVal uval = parseSeg6(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == uval) {
					return false;
				}

				return true;
			}
			case 7:{// QPIGS 响应
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				UrtuSegmentVal uval = parseSeg7(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == uval) {
					return false;
				}

				return true;
		}
			case 8:{// QPIGS2 响应
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				// In segments 8 to 14 the fixed reply is replaced after its CRC check by the
				// 8-byte frame below, so parseSeg8 receives a 4-byte payload.
				if(Net.byte2HexStr(dat).equals("284E414B73730D")){
					dat=Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
				}
				UrtuSegmentVal uval = parseSeg8(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == uval) {
					return false;
				}
				
				return true;
		}
			case 9:{// QMOD 响应
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				if(Net.byte2HexStr(dat).equals("284E414B73730D")){
					dat=Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
				}
				UrtuSegmentVal uval = parseSeg9(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == uval) {
					return false;
				}

				return true;
		}
			case 10:{// QPIWS 响应
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				if(Net.byte2HexStr(dat).equals("284E414B73730D")){
					dat=Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
				}
				UrtuSegmentVal uval = parseSeg10(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == uval) {
					return false;
				}

				return true;
		}
			case 11:{// QDI 响应
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				if(Net.byte2HexStr(dat).equals("284E414B73730D")){
					dat=Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
				}
				UrtuSegmentVal uval = parseSeg11(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == uval) {
					return false;
				}

				return true;
		}
			case 12:{// QMCHGCR 响应
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				if(Net.byte2HexStr(dat).equals("284E414B73730D")){
					dat=Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
				}
				UrtuSegmentVal uval = parseSeg12(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == uval) {
					return false;
				}

				return true;
		}
			case 13:{// QMUCHGCR 响应
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				if(Net.byte2HexStr(dat).equals("284E414B73730D")){
					dat=Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
				}
				UrtuSegmentVal uval = parseSeg13(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == uval) {
					return false;
				}

				return true;
		}
			case 14:{// QOPM 响应
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				if(Net.byte2HexStr(dat).equals("284E414B73730D")){
					dat=Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
				}
				UrtuSegmentVal uval = parseSeg14(dat, HEAD, dat.length - PREFIX_SUFFIX);
				if (null == uval) {
					return false;
				}
				
				return true;
			}
			default:
				return false;
		}
	}

	/**
	 * Concatenates the stored replies, in list order, into one buffer. A first pass computes the
	 * size and a second pass copies. The two passes must agree on the growth of segments 7 and 10;
	 * otherwise arraycopy runs past the end or leaves trailing zero bytes.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> vals) {
		// 处理可能存在的空格
		int len = 0;
		for (int i = 0; i < vals.size(); i++) {
			// Segment 7 gets one extra separator per byte of field 16, so the length grows by the
			// byte count of that field, less the separator that followed field 16 when more fields
			// come after it; the response must have at least 17 fields or split.get(16) throws.
			if (7 == i) {
				List<String> split = stringSplit(vals.get(i), CHAR_FIELD);
				len += vals.get(i).length;
				len += Net.hex2bytesSpace(split.get(16)).length;
				if (split.size() > 17) {
					len -= 1;
				}
			} else if (10 == i) {
				// Segment 10 becomes the head byte, then each of the n - 4 middle bytes followed
				// by a separator, then the last three bytes. That totals 1 + 2(n - 4) + 3 = 2n -
				// 4, which equals n + (n - 4); a 10-byte reply becomes 16 bytes.
				len += vals.get(i).length;
				len += vals.get(i).length - 4;
			} else {
				len += vals.get(i).length;
			}

		}

		byte[] dat = new byte[len];
		int startPos = 0;

		for (int i = 0; i < vals.size(); i++) {
			if (7 == i) {
				// Rebuilds segment 7 as hex text. Other fields are rejoined with a separator,
				// except after the last field. Field 16 is expanded so each of its bytes is
				// followed by a separator, and no extra separator is added after it. A 30-byte
				// reply with 20 fields and a 3-byte field 16 becomes 30 + 3 - 1 = 32 bytes.
				List<String> split = stringSplit(vals.get(i), CHAR_FIELD);
				StringBuilder sb = new StringBuilder();
				for (int j = 0; j < split.size(); j++) {
					if (j == 16) {
						byte[] bs = Net.hex2bytesSpace(split.get(j));
						StringBuilder sbEx = new StringBuilder();
						for (byte b : bs) {
							sbEx.append(Misc.printf2Str("%02X", b));
							sbEx.append(Misc.printf2Str("%02X", CHAR_FIELD));
						}
						split.set(j, sbEx.toString());
						sb.append(split.get(j));
					} else {
						sb.append(split.get(j));
						if (j != split.size() - 1) {
							sb.append(Misc.printf2Str("%02X", CHAR_FIELD));
						}
					}
				}
				System.arraycopy(Net.hex2bytesSpace(sb.toString()), 0, dat, startPos, Net.hex2bytesSpace(sb.toString()).length);
				startPos += Net.hex2bytesSpace(sb.toString()).length;
			} else if (10 == i) {
				byte[] cpyTar = vals.get(i);
				byte[] cpySrc = new byte[vals.get(i).length - 4];
				// Copies bytes 1 through n - 4. Together with byte 0 before it and the last three
				// bytes appended below, every byte of the reply appears once and in order.
				System.arraycopy(cpyTar, HEAD, cpySrc, 0, vals.get(i).length - 4);
				StringBuilder sb = new StringBuilder();
				sb.append(Misc.printf2Str("%02X", cpyTar[0]));
				for (int j = 0; j < cpySrc.length; j++) {
					sb.append(Misc.printf2Str("%02X", cpySrc[j]));
					sb.append(Misc.printf2Str("%02X", CHAR_FIELD));
				}
				// These are the two bytes at the CRC positions that checkCrc reads, plus the
				// closing byte, appended without separators.
				sb.append(Misc.printf2Str("%02X", cpyTar[cpyTar.length - 3]));
				sb.append(Misc.printf2Str("%02X", cpyTar[cpyTar.length - 2]));
				sb.append(Misc.printf2Str("%02X", cpyTar[cpyTar.length - 1]));
				System.arraycopy(Net.hex2bytesSpace(sb.toString()), 0, dat, startPos, Net.hex2bytesSpace(sb.toString()).length);
				startPos += Net.hex2bytesSpace(sb.toString()).length;
			} else {
				System.arraycopy(vals.get(i), 0, dat, startPos, vals.get(i).length);

				startPos += vals.get(i).length;
			}
		}
		return dat;
	}

	/**
	 * Wraps the joined buffer in DevDataUrtu09E8_1 and has it split segments on 0x0D and fields on
	 * 0x20, with HEAD and TAIL passed through. A failed split returns null instead of the data
	 * object.
	 */
	@Override
	public DevData parse(byte[] dat) {
		DevDataUrtu09E8_1 data = new DevDataUrtu09E8_1(this, dat);
		if (!data.parseUrtuSegmentFields(dat, CHAR_SEG, CHAR_FIELD, HEAD, TAIL)) {
			return null;
		}
		return data;
	}

	/**
	 * Copies len bytes starting at headLen into a new array and parses them as segment 0 fields
	 * separated by 0x20; for an 8-byte QPI reply that is bytes 1 to 4. The other parseSegN methods
	 * make the same cut and pass their own segment number, except 7 and 10, which reshape the
	 * payload first.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int headLen, int len) {// QPI 响应
			byte[] tmp = new byte[len];
	
			System.arraycopy(dat, headLen, tmp, 0, len);
			UrtuSegmentVal uval = parseUrtuSegmentField(0, tmp, CHAR_FIELD);

			return uval;
		
	}

	private final UrtuSegmentVal parseSeg1(byte[] dat, int headLen, int len) {// QID 响应
			byte[] tmp = new byte[len];
	
			System.arraycopy(dat, headLen, tmp, 0, len);
			UrtuSegmentVal uval = parseUrtuSegmentField(1, tmp, CHAR_FIELD);

			return uval;
		}
	
	private final UrtuSegmentVal parseSeg2(byte[] dat, int headLen, int len) {// QSID 响应
			byte[] tmp = new byte[len];
	
			System.arraycopy(dat, headLen, tmp, 0, len);
			UrtuSegmentVal uval = parseUrtuSegmentField(2, tmp, CHAR_FIELD);

			return uval;
		}

	public final UrtuSegmentVal parseSeg3(byte[] dat, int headLen, int len) {// QVFW 响应
		byte[] tmp = new byte[len];

		System.arraycopy(dat, headLen, tmp, 0, len);
		UrtuSegmentVal uval = parseUrtuSegmentField(3, tmp, CHAR_FIELD);

		return uval;
	}

	private final UrtuSegmentVal parseSeg4(byte[] dat, int headLen, int len) {// QVFW2 响应
			byte[] tmp = new byte[len];

			System.arraycopy(dat, headLen, tmp, 0, len);
			UrtuSegmentVal uval = parseUrtuSegmentField(4, tmp, CHAR_FIELD);
			

			return uval;
		
	}

	private final UrtuSegmentVal parseSeg5(byte[] dat, int headLen, int len) {// QPIRI 响应
			byte[] tmp = new byte[len];

			System.arraycopy(dat, headLen, tmp, 0, len);
			UrtuSegmentVal uval = parseUrtuSegmentField(5, tmp, CHAR_FIELD);

			return uval;
		
	}

	private final UrtuSegmentVal parseSeg6(byte[] dat, int headLen, int len) {// QFLAG 响应
			byte[] tmp = new byte[len];

			System.arraycopy(dat, headLen, tmp, 0, len);
			return parseUrtuSegmentField(6, tmp, CHAR_FIELD);
		
	}

	/**
	 * Re-encodes the payload so that field 16 becomes one field per byte. If field 16 holds 0x41
	 * 0x42 and more fields follow, the bytes 0x41 0x42 0x20 become 0x41 0x20 0x42 0x20. The
	 * rebuilt payload is then parsed as segment 7.
	 */
	private final UrtuSegmentVal parseSeg7(byte[] dat, int headLen, int len) {// QPIGS 响应, field 16 is split into one field per byte
			byte charValue = CHAR_FIELD;
			byte[] tmp = new byte[len];
	
			System.arraycopy(dat, headLen, tmp, 0, len);
			
			List<String> split = stringSplit(tmp, CHAR_FIELD);
			StringBuilder sb = new StringBuilder();
			// With fewer than 17 fields the j == 16 branch never runs, and the payload is rebuilt
			// unchanged, empty fields included.
			for (int j = 0; j < split.size(); j++) {
				if (j == 16) {
					
						byte[] bs = Net.hex2bytesSpace(split.get(j));
						StringBuilder sbEx = new StringBuilder();
						for (byte b : bs) {
							sbEx.append(Misc.printf2Str("%02X", b));
							sbEx.append(Misc.printf2Str("%02X", charValue));
						}
						split.set(j, sbEx.toString());
						sb.append(split.get(j));
					
				} else {
						sb.append(split.get(j));
					
					
					if (j != split.size() - 1) {
						sb.append(Misc.printf2Str("%02X", charValue));
					}

				}

			}
			// The rebuilt hex text is turned back into bytes, so parseUrtuSegmentField receives
			// the widened payload instead of tmp.
			return parseUrtuSegmentField(7, Net.hex2bytesSpace(sb.toString()), CHAR_FIELD);

		
	}
	
	private final UrtuSegmentVal parseSeg8(byte[] dat, int headLen, int len) {// QPIGS2 响应
			
			byte[] tmp = new byte[len];
	
			System.arraycopy(dat, headLen, tmp, 0, len);
			
			UrtuSegmentVal uval = parseUrtuSegmentField(8, tmp, CHAR_FIELD);
			if(null == uval) {
				return null;
			}

			return uval;

		
	}
	
	private final UrtuSegmentVal parseSeg9(byte[] dat, int headLen, int len) {// QMOD 响应
			byte[] tmp = new byte[len];
	
			System.arraycopy(dat, headLen, tmp, 0, len);
			
			
			UrtuSegmentVal uval = parseUrtuSegmentField(9, tmp, CHAR_FIELD);
		
			if(null == uval) {
				return null;
			}
		
			return uval;

		
	}
	
	/**
	 * Appends 0x20 after every payload byte so that each byte is its own field for segment 10; a
	 * 4-byte payload becomes 8 bytes. format widens segment 10 the same way when it joins the
	 * replies.
	 */
	private final UrtuSegmentVal parseSeg10(byte[] dat, int headLen, int len) {// QPIWS 响应, one field per byte
			byte[] tmp = new byte[len];
	
			System.arraycopy(dat, headLen, tmp, 0, len);
			
			
			StringBuilder sb = new StringBuilder();
			for (byte b : tmp) {
				sb.append(Misc.printf2Str("%02X", b));
				sb.append(Misc.printf2Str("%02X", CHAR_FIELD));
			}
			UrtuSegmentVal uval = parseUrtuSegmentField(10, Net.hex2bytesSpace(sb.toString()), CHAR_FIELD);
			if(null == uval) {
				return null;
			}
			return uval;

		
	}
	
	private final UrtuSegmentVal parseSeg11(byte[] dat, int headLen, int len) {// QDI 响应
			byte[] tmp = new byte[len];
	
			System.arraycopy(dat, headLen, tmp, 0, len);
			
			UrtuSegmentVal uval = parseUrtuSegmentField(11, tmp, CHAR_FIELD);
			if(null == uval) {
				return null;
			}
			return uval;

		
	}
	
	private final UrtuSegmentVal parseSeg12(byte[] dat, int headLen, int len) {// QMCHGCR 响应
			
			byte[] tmp = new byte[len];
	
			System.arraycopy(dat, headLen, tmp, 0, len);
			
			UrtuSegmentVal uval = parseUrtuSegmentField(12, tmp, CHAR_FIELD);
			if(null == uval) {
				return null;
			}

			return uval;

		
	}
	
	private final UrtuSegmentVal parseSeg13(byte[] dat, int headLen, int len) {// QMUCHGCR 响应
			
			byte[] tmp = new byte[len];
	
			System.arraycopy(dat, headLen, tmp, 0, len);
			
			UrtuSegmentVal uval = parseUrtuSegmentField(13, tmp, CHAR_FIELD);
			if(null == uval) {
				return null;
			}

			return uval;

		
	}
	
	private final UrtuSegmentVal parseSeg14(byte[] dat, int headLen, int len) {// QOPM 响应
			
			byte[] tmp = new byte[len];
	
			System.arraycopy(dat, headLen, tmp, 0, len);
			
			UrtuSegmentVal uval = parseUrtuSegmentField(14, tmp, CHAR_FIELD);
			if(null == uval) {
				return null;
			}
			
			return uval;

		
	}

	/**
	 * Recomputes the CRC over everything before the last three bytes and raises reserved byte
	 * values exactly as fillCrc does. It then compares the result with the two stored bytes at
	 * dat.length - 3.
	 */
	public final boolean checkCrc(byte[] dat) {// CRC sits in the two bytes before the trailing CR
		byte[] crcRec = Net.short2byte(Crypto.crc16(dat, 0, dat.length - (TAIL + 1)));
		
		for (int i = 0; i < crcRec.length; i++) {
			// Without the same raise-by-one step as fillCrc, a frame whose CRC byte had been
			// raised from a reserved value would never match.
			if (crcRec[i] == 0x28 || crcRec[i] == 0x0D || crcRec[i] == 0x0A) {
				crcRec[i] = (byte)(crcRec[i] + 1);
			}
		}

		return Net.byte2short(dat, dat.length - (TAIL + 1)) == Net.byte2short(crcRec, 0);
	}
	
	// writes the CRC into the two bytes before the trailing CR; reserved bytes 0x28, 0x0D, 0x0A are bumped by one
	public static final byte[] fillCrc(byte[] dat) {

		// The CRC covers the head and command letters, which is everything before the last three
		// bytes; for the 6-byte QPI frame that is bytes 0 to 2. The passed array is changed in
		// place and returned.
		byte[] crcRec = Net.short2byte(Crypto.crc16(dat, 0, dat.length - (TAIL + 1)));

		for (int i = 0; i < crcRec.length; i++) {
			// Raising such a byte by one keeps 0x0D, the segment separator that parse splits on,
			// out of the CRC positions; a CRC byte of 0x0D is stored as 0x0E.
			if (crcRec[i] == 0x28 || crcRec[i] == 0x0D || crcRec[i] == 0x0A) {
				crcRec[i] = (byte)(crcRec[i] + 1);
			}
		}

		System.arraycopy(crcRec, 0, dat, dat.length - (TAIL + 1), 2);
		return dat;

	}
	
	/**
	 * Splits the bytes on charValue into a list of hex strings, one per field. Adjacent separators
	 * give empty strings, a trailing separator gives a final empty string, and an empty array
	 * gives an empty list. For example, 41 20 42 yields "41" and "42".
	 */
	private List<String> stringSplit(byte[] sources, byte charValue) {
		StringBuilder sb = new StringBuilder();
		List<String> list = new ArrayList<>();
		for (int i = 0; i < sources.length; i++) {
			byte bStr = sources[i];
			if (charValue == bStr) {
				list.add(sb.toString());
				sb = new StringBuilder();
			} else {
				sb.append(Misc.printf2Str("%02X", bStr));
			}
		
			// The last field is added when the final byte is reached, whether or not that byte was
			// a separator.
			if (i == sources.length - 1) {
				list.add(sb.toString());
			}
		}
		
		return list;
	}

	/**
	 * Maps a setting id to its command builder and returns the CRC-filled frame, or null for an
	 * unknown id or when the builder refuses val. The bytes of val are copied straight into the
	 * frame text.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String optId, byte[] val) {
		byte[] ret = null;
		if ("bse_output_source_priority".equals(optId)) {
			ret = ctrl_bse_output_source_priority(pn, devaddr, optId, val);
		}else if("grd_ac_input_range".equals(optId)){
			ret = ctrl_bse_ac_input_range(pn, devaddr, optId, val);

		}else if("grd_output_voltage".equals(optId)) {
			ret = ctrl_gd_bse_input_voltage(pn, devaddr, optId, val);
			
		}else if("grd_output_frequency".equals(optId)) {
		    ret = ctrl_gd_bse_output_frequency(pn, devaddr, optId, val);
		    
		}else if("bat_battery_type".equals(optId)) {
			ret = ctrl_bat_battery_type(pn, devaddr, optId, val);
			
		}else if("bat_battery_cut_off_voltage".equals(optId)) {
			ret = ctrl_bat_battery_cut_off_voltage(pn, devaddr, optId, val);
			
		}else if("bat_charging_bulk_voltage".equals(optId)) {
			ret = ctrl_bat_charging_bulk_voltage(pn, devaddr, optId, val);
			
		}else if("bat_charging_float_voltage".equals(optId)) {
			ret = ctrl_bat_charging_float_voltage(pn, devaddr, optId, val);
			
		}else if("bat_max_charging_current".equals(optId)) {
			ret = ctrl_bat_max_charging_current(pn, devaddr, optId, val);
		
		}else if("bat_ac_charging_current".equals(optId)) {
			ret = ctrl_bat_ac_charging_current(pn, devaddr, optId, val);
			
		}else if("bat_mac_charging_current".equals(optId)) {//设置市电+光伏最大充电电流
			ret = ctrl_bat_mac_charging_current(pn, devaddr, optId, val);
			
		}else {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, optId, Net.byte2HexStrSpace(val));
			}
			return null;
		}
		if (null == ret) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, optId, Net.byte2HexStrSpace(val));
			}
			return null;
		}

		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, optId, Net.byte2HexStrSpace(val));
		}

		return ret;
	}
	
	/**
	 * Needs at least three bytes in val. They fill indexes 6 to 8 after the six command letters,
	 * and fillCrc writes indexes 9 and 10.
	 */
	private byte[] ctrl_bat_mac_charging_current(String pn, byte devaddr, String optId, byte[] val) {
		//设置市电+光伏最大充电电流
		byte[] cmd=new byte[12];
		cmd[0]='M';
		cmd[1]='N';
		cmd[2]='C';
		cmd[3]='H';
		cmd[4]='G';
		cmd[5]='C';
		cmd[6]=val[0];
		cmd[7]=val[1];
		cmd[8]=val[2];
		cmd[11]=0x0D;	
		
		return fillCrc(cmd);
	}

	/**
	 * Accepts two or three bytes and always fills three value positions. Two bytes are left-padded
	 * with '0', so val "30" gives MUCHGC030 before the CRC. Any other length returns null.
	 */
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String optId, byte[] val) {
		//设置市电最大充电电流
		if(val.length < 2 || val.length > 3) {
			return null;
		}
		byte[] cmd=null;
		if(val.length == 2) {
			cmd=new byte[12];
			cmd[0]='M';
			cmd[1]='U';
			cmd[2]='C';
			cmd[3]='H';
			cmd[4]='G';
			cmd[5]='C';
			cmd[6]='0';
			cmd[7]=val[0];
			cmd[8]=val[1];
			cmd[11]=0x0D;	
		}else {
			cmd=new byte[12];
			cmd[0]='M';
			cmd[1]='U';
			cmd[2]='C';
			cmd[3]='H';
			cmd[4]='G';
			cmd[5]='C';
			cmd[6]=val[0];
			cmd[7]=val[1];
			cmd[8]=val[2];
			cmd[11]=0x0D;	
		}
		
		return fillCrc(cmd);
	}

	/**
	 * Needs at least three bytes, placed at indexes 5 to 7; the 11-byte frame keeps 8 and 9 for
	 * the CRC.
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String optId, byte[] val) {
		//设置PV+市电的最大充电电流
		byte[] cmd=new byte[11];
		cmd[0]='M';
		cmd[1]='C';
		cmd[2]='H';
		cmd[3]='G';
		cmd[4]='C';
		cmd[5]=val[0];
		cmd[6]=val[1];
		cmd[7]=val[2];
		cmd[10]=0x0D;
		return fillCrc(cmd);
		
	}

	/**
	 * The value field is four bytes wide. Length 4 is copied as given. Lengths 2 and 3 use only
	 * the first two bytes and add ".0", so "54" becomes PBFT54.0. Length 1 falls through to the
	 * else branch and returns null.
	 */
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String optId, byte[] val) {
		if(val.length < 1 || val.length >4) {
			return null;
		}
		byte[] cmd=null;
		if(val.length == 2 || val.length == 3) {
			cmd=new byte[11];
			cmd[0]='P';
			cmd[1]='B';
			cmd[2]='F';
			cmd[3]='T';
			cmd[4]=val[0];
			cmd[5]=val[1];
			cmd[6]='.';
			cmd[7]='0';
			cmd[10]=0x0D;
			
		}else if(val.length == 4) {
			cmd=new byte[11];
			cmd[0]='P';
			cmd[1]='B';
			cmd[2]='F';
			cmd[3]='T';
			cmd[4]=val[0];
			cmd[5]=val[1];
			cmd[6]=val[2];
			cmd[7]=val[3];
			cmd[10]=0x0D;
		}else {
			return null;
		}
		
		return fillCrc(cmd);

	}

	/**
	 * Same value rules as the float voltage builder, under the letters PCVV: four bytes copied as
	 * given, or two bytes followed by ".0".
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String optId, byte[] val) {
		//设置电池的充电端电压
		if(val.length < 1 || val.length >4) {
			return null;
		}
		byte[] cmd=null;
		if(val.length == 2 || val.length == 3) {
			cmd=new byte[11];
			cmd[0]='P';
			cmd[1]='C';
			cmd[2]='V';
			cmd[3]='V';
			cmd[4]=val[0];
			cmd[5]=val[1];
			cmd[6]='.';
			cmd[7]='0';
			cmd[10]=0x0D;
			
		}else if(val.length == 4) {
			cmd=new byte[11];
			cmd[0]='P';
			cmd[1]='C';
			cmd[2]='V';
			cmd[3]='V';
			cmd[4]=val[0];
			cmd[5]=val[1];
			cmd[6]=val[2];
			cmd[7]=val[3];
			cmd[10]=0x0D;
		}else {
			return null;
		}
		
		return fillCrc(cmd);
	}

	/**
	 * Same value rules again, under PSDV: lengths 2 and 3 give two digits plus ".0", length 4 is
	 * copied, and any other length returns null.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String optId, byte[] val) {
		//设置电池放电( 放电)关闭电压
		if(val.length < 1 || val.length >4) {
			return null;
		}
		byte[] cmd=null;
		if(val.length == 2 || val.length == 3) {
			cmd=new byte[11];
			cmd[0]='P';
			cmd[1]='S';
			cmd[2]='D';
			cmd[3]='V';
			cmd[4]=val[0];
			cmd[5]=val[1];
			cmd[6]='.';
			cmd[7]='0';
			cmd[10]=0x0D;
			
		}else if(val.length == 4) {
			cmd=new byte[11];
			cmd[0]='P';
			cmd[1]='S';
			cmd[2]='D';
			cmd[3]='V';
			cmd[4]=val[0];
			cmd[5]=val[1];
			cmd[6]=val[2];
			cmd[7]=val[3];
			cmd[10]=0x0D;
		}else {
			return null;
		}
		
		return fillCrc(cmd);
	}

	/**
	 * Needs at least two bytes, placed at indexes 3 and 4 after the three letters; indexes 5 and 6
	 * take the CRC.
	 */
	private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String optId, byte[] val) {
		//电池类型设置命令
		byte[] cmd=new byte[8];
		cmd[0]='P';
		cmd[1]='B';
		cmd[2]='T';
		cmd[3]=val[0];
		cmd[4]=val[1];
		cmd[7]=0x0D;
		
		return fillCrc(cmd);
	}

	/**
	 * The shortest command: one letter, two value bytes at indexes 1 and 2, the CRC at 3 and 4,
	 * and 0x0D at 5.
	 */
	private byte [] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String optId, byte[] val) {
		//输出频率设置
		byte[] cmd=new byte[6];
		cmd[0]='F';
		cmd[1]=val[0];
		cmd[2]=val[1];
		cmd[5]=0x0D;

	
		return fillCrc(cmd);
	}
	
	/**
	 * Needs four bytes in val, placed at indexes 4 to 7 after the POPV letters.
	 */
	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devaddr, String optId, byte[] val) {
		//设置输出电压
		byte[] cmd=new byte[11];
		cmd[0]='P';
		cmd[1]='O';
		cmd[2]='P';
		cmd[3]='V';
		cmd[4]=val[0];
		cmd[5]=val[1];
		cmd[6]=val[2];
		cmd[7]=val[3];
		cmd[10]=0x0D;

	
		return fillCrc(cmd);
	}

	/**
	 * Needs two bytes in val, at indexes 3 and 4 of the 8-byte frame.
	 */
	private byte[] ctrl_bse_ac_input_range(String pn, byte devaddr, String optId, byte[] val) {
		// 设置输入电压范围
		byte[] cmd=new byte[8];
		cmd[0]='P';
		cmd[1]='G';
		cmd[2]='R';
		cmd[3]=val[0];
		cmd[4]=val[1];
		cmd[7]=0x0D;
	
		return fillCrc(cmd);
	}

	/**
	 * Needs two bytes in val, at indexes 3 and 4 of the 8-byte frame, after the POP letters.
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String optId, byte[] val) {
		//设置锁存中的输出源优先级配置
		byte[] cmd=new byte[8];
		cmd[0]='P';
		cmd[1]='O';
		cmd[2]='P';
		cmd[3]=val[0];
		cmd[4]=val[1];
		cmd[7]=0x0D;
		
		return fillCrc(cmd);
	}

	/**
	 * Every supported id returns the same QPIRI query, which datFetchCmds also sends at list
	 * position 5, so each current value is read from that one reply. bat_mac_charging_current,
	 * accepted by fieldCtrl, is not in this list and returns null here.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {
		byte[] ret = null;
		if ("bse_output_source_priority".equals(id)) {
			ret = read_device_rating_Information(pn, devaddr, id);
		}else if("grd_ac_input_range".equals(id)){
			ret = read_device_rating_Information(pn, devaddr, id);
		}else if("grd_output_voltage".equals(id)) {
			ret = read_device_rating_Information(pn, devaddr, id);
		}else if("grd_output_frequency".equals(id)) {
			ret = read_device_rating_Information(pn, devaddr, id);
		}else if("bat_battery_type".equals(id)) {
			ret = read_device_rating_Information(pn, devaddr, id);
		}else if("bat_battery_cut_off_voltage".equals(id)) {
			ret = read_device_rating_Information(pn, devaddr, id);
		}else if("bat_charging_bulk_voltage".equals(id)) {
			ret = read_device_rating_Information(pn, devaddr, id);
		}else if("bat_charging_float_voltage".equals(id)) {
			ret = read_device_rating_Information(pn, devaddr, id);
		}else if("bat_max_charging_current".equals(id)) {
			ret = read_device_rating_Information(pn, devaddr, id);
		}else if("bat_ac_charging_current".equals(id)) {
			ret = read_device_rating_Information(pn, devaddr, id);
		}else {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			return null;
		}
		
		if (null == ret) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}

			return null;
		}

		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
		}

		return ret;
	}

	/**
	 * Builds the fixed 8-byte QPIRI frame with its CRC; none of the arguments affect it.
	 */
	private byte[] read_device_rating_Information(String pn, byte devaddr, String optId) {
		byte[] cmd=new byte[8];
		cmd[0]='Q';
		cmd[1]='P';
		cmd[2]='I';
		cmd[3]='R';
		cmd[4]='I';
		cmd[7]=0x0D;
		return fillCrc(cmd);
	}
}
