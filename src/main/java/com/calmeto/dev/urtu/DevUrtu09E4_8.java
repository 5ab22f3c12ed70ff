/*
 * Drives one device model over a framed protocol in which every byte between a 0x7e start and a
 * 0x0d end travels as two ASCII hex digits, with a four-digit checksum before the end byte.
 * datFetchCmds yields twelve read frames whose list position is the segment index. Each reply is
 * checked by checkFormat4Segment with that index. format then joins the twelve decoded payloads
 * into one 1651-byte image, padding the variable-length ones with 0xf0, and parse hands that image
 * to DevDataUrtu09E4. fieldCtrl builds single-setting write frames, and the static fillCrc,
 * parseDatas and checkCrc helpers encode, decode and verify every frame.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * Declares no fields of its own besides the constants below. The segment count, lengths and order
 * must agree across datFetchCmds, the per-index branches of checkFormat4Segment and the fixed
 * offsets used by format.
 */
public class DevUrtu09E4_8 extends DevUrtu {
	/**
	 * Bytes of a decoded frame that are not payload. Before offset 7 are the 0x7e start and six
	 * header bytes; after the payload are two checksum bytes and the 0x0d end (7 + 3 = 10). A
	 * decoded reply of length n therefore carries n - 10 payload bytes starting at offset 7.
	 */
	private final static int PREFIX_SUFFIX = 10;
	/**
	 * Payload lengths of segments 0 to 11, summing to 1651, which is the size format builds and
	 * parse demands. For segments 4, 9, 10 and 11 the constant is a maximum, and shorter payloads
	 * are filled up to it with 0xf0.
	 */
	private final static int SEG0_LEN = 201;
	private final static int SEG1_LEN = 19;
	private final static int SEG2_LEN = 94;
	private final static int SEG3_LEN = 211;
	/**
	 * 336 = 6 + 10 * 33. Padding treats this payload as a 6-byte head followed by up to ten
	 * 33-byte blocks. SEG9_LEN uses the same split.
	 */
	private final static int SEG4_LEN = 336;
	private final static int SEG5_LEN = 43;
	private final static int SEG6_LEN = 102;
	private final static int SEG7_LEN = 36;
	private final static int SEG8_LEN = 129;
	private final static int SEG9_LEN = 336;
	/**
	 * 102 = 2 + 10 * 10: a 2-byte head and up to ten 10-byte blocks for segment 10.
	 */
	private final static int SEG10_LEN = 102;
	/**
	 * 42 = 2 + 10 * 4: a 2-byte head and up to ten 4-byte blocks for segment 11.
	 */
	private final static int SEG11_LEN = 42;

	/**
	 * Returns twelve read frames in segment order. The reply to the frame at list position i must
	 * be checked with segIndex i and passed to format at position i. Each raw frame is 0x7e, 0x21,
	 * 0x01, two command bytes, four zero bytes and 0x0d before fillCrc expands it.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {

		ArrayList<byte[]> fetchCmds = new ArrayList<byte[]>();
		byte[] sendBuff0 = new byte[10];
		// Bytes 5 and 6 stay zero, and bytes 7 and 8 are placeholders that fillCrc covers with the
		// checksum. fillCrc returns a new array, so its result must be reassigned.
		sendBuff0[0] = 0x7e;
		sendBuff0[1] = 0x21;
		sendBuff0[2] = 0x01;
		sendBuff0[3] = (byte) 0x44;
		sendBuff0[4] = (byte) 0x41;
		sendBuff0[9] = 0x0d;
		// The 8 inner bytes become 16 hex-digit characters, giving an 18-byte wire frame (1 + 16 +
		// 1). The checksum is summed over wire bytes 1 to 12 and written into wire bytes 13 to 16.
		sendBuff0 = fillCrc(sendBuff0);
		byte[] sendBuff1 = new byte[10];
		sendBuff1[0] = 0x7e;
		sendBuff1[1] = 0x21;
		sendBuff1[2] = 0x01;
		sendBuff1[3] = (byte) 0x45;
		sendBuff1[4] = (byte) 0x41;
		sendBuff1[9] = 0x0d;
		sendBuff1 = fillCrc(sendBuff1);
		// The remaining frames differ from the first only in the two command bytes at indexes 3
		// and 4.
		byte[] sendBuff2 = new byte[10];
		sendBuff2[0] = 0x7e;
		sendBuff2[1] = 0x21;
		sendBuff2[2] = 0x01;
		sendBuff2[3] = (byte) 0xe1;
		sendBuff2[4] = (byte) 0x97;
		sendBuff2[9] = 0x0d;
		sendBuff2 = fillCrc(sendBuff2);
		byte[] sendBuff3 = new byte[10];
		sendBuff3[0] = 0x7e;
		sendBuff3[1] = 0x21;
		sendBuff3[2] = 0x01;
		sendBuff3[3] = (byte) 0x46;
		sendBuff3[4] = (byte) 0x41;
		sendBuff3[9] = 0x0d;
		sendBuff3 = fillCrc(sendBuff3);
		byte[] sendBuff4 = new byte[10];
		sendBuff4[0] = 0x7e;
		sendBuff4[1] = 0x21;
		sendBuff4[2] = 0x01;
		sendBuff4[3] = (byte) 0x43;
		sendBuff4[4] = (byte) 0x41;
		sendBuff4[9] = 0x0d;
		sendBuff4 = fillCrc(sendBuff4);
		byte[] sendBuff5 = new byte[10];
		sendBuff5[0] = 0x7e;
		sendBuff5[1] = 0x21;
		sendBuff5[2] = 0x01;
		sendBuff5[3] = (byte) 0xe1;
		sendBuff5[4] = (byte) 0x95;
		sendBuff5[9] = 0x0d;
		sendBuff5 = fillCrc(sendBuff5);
		byte[] sendBuff6 = new byte[10];
		sendBuff6[0] = 0x7e;
		sendBuff6[1] = 0x21;
		sendBuff6[2] = 0x01;
		sendBuff6[3] = (byte) 0x42;
		sendBuff6[4] = (byte) 0x44;
		sendBuff6[9] = 0x0d;
		sendBuff6 = fillCrc(sendBuff6);
		byte[] sendBuff7 = new byte[10];
		sendBuff7[0] = 0x7e;
		sendBuff7[1] = 0x21;
		sendBuff7[2] = 0x01;
		sendBuff7[3] = (byte) 0xe1;
		sendBuff7[4] = (byte) 0xf7;
		sendBuff7[9] = 0x0d;
		sendBuff7 = fillCrc(sendBuff7);
		byte[] sendBuff8 = new byte[10];
		sendBuff8[0] = 0x7e;
		sendBuff8[1] = 0x21;
		sendBuff8[2] = 0x01;
		sendBuff8[3] = (byte) 0x42;
		sendBuff8[4] = (byte) 0x41;
		sendBuff8[9] = 0x0d;
		sendBuff8 = fillCrc(sendBuff8);
		byte[] sendBuff9 = new byte[10];
		sendBuff9[0] = 0x7e;
		sendBuff9[1] = 0x21;
		sendBuff9[2] = 0x01;
		sendBuff9[3] = (byte) 0x41;
		sendBuff9[4] = (byte) 0x41;
		sendBuff9[9] = 0x0d;
		sendBuff9 = fillCrc(sendBuff9);
		byte[] sendBuff10 = new byte[10];
		sendBuff10[0] = 0x7e;
		sendBuff10[1] = 0x21;
		sendBuff10[2] = 0x01;
		sendBuff10[3] = (byte) 0x41;
		sendBuff10[4] = (byte) 0x44;
		sendBuff10[9] = 0x0d;
		sendBuff10 = fillCrc(sendBuff10);
		byte[] sendBuff11 = new byte[10];
		sendBuff11[0] = 0x7e;
		sendBuff11[1] = 0x21;
		sendBuff11[2] = 0x01;
		sendBuff11[3] = (byte) 0x41;
		sendBuff11[4] = (byte) 0xe1;
		sendBuff11[9] = 0x0d;
		sendBuff11 = fillCrc(sendBuff11);

		// This order fixes the segment index that checkFormat4Segment and format use for each
		// reply.
		fetchCmds.add(sendBuff0);
		fetchCmds.add(sendBuff1);
		fetchCmds.add(sendBuff2);
		fetchCmds.add(sendBuff3);
		fetchCmds.add(sendBuff4);
		fetchCmds.add(sendBuff5);
		fetchCmds.add(sendBuff6);
		fetchCmds.add(sendBuff7);
		fetchCmds.add(sendBuff8);
		fetchCmds.add(sendBuff9);
		fetchCmds.add(sendBuff10);
		fetchCmds.add(sendBuff11);
		return fetchCmds;
	}

	/**
	 * Validates one raw reply for segment segIndex. It rejects null and one fixed reply, requires
	 * an even raw length, decodes the frame, and checks the decoded length against the segment's
	 * rule. It then verifies the checksum on the raw bytes and runs the segment parser, succeeding
	 * only if that yields a value.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] data) {

		if (data == null) {
			if (Log.isDebug())
				Log.debug("Return data is empty, pn: %s", pn);
			return false;
		}
		// A reply whose hex text equals this constant is treated like a missing one and rejected
		// before any decoding.
		if ("284E414B73730D".equals(Net.byte2HexStr(data))) {
			if (Log.isDebug())
				Log.debug("Return data is empty, pn: %s", pn);
			return false;
		}
		// An even raw length makes the part between the start and end bytes even as well, so
		// parseDatas can pair every hex digit; parseData returns null on an odd count. For a
		// decoded length n, the raw length is 2 + 2 * (n - 2).
		if (data.length < 2 || data.length % 2 != 0) {
			if (Log.isDebug())
				Log.debug("pdu length error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
			return false;
		}
		// temp is the decoded frame (0x7e, decoded bytes, 0x0d), and its payload starts at offset
		// 7.
		byte[] temp = parseDatas(data);
		if (segIndex == 0) {
			// Fixed-length segment. The decoded frame must be 211 bytes, which means a raw reply
			// of 2 + 2 * 209 = 420 bytes.
			if (temp.length != SEG0_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							SEG0_LEN + PREFIX_SUFFIX, data.length);
				return false;
			}
			// The checksum is checked on the raw ASCII bytes rather than on temp, because fillCrc
			// computes it over the encoded form.
			if (!checkCrc(data)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(data));
				}
				return false;
			}
			// Offset 7 skips the start byte and six header bytes, and the parser copies exactly
			// SEG0_LEN payload bytes from there.
			return parseSeg0(temp, 7, SEG0_LEN) != null;
		}

		if (segIndex == 1) {
			if (temp.length != SEG1_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							SEG1_LEN + PREFIX_SUFFIX, data.length);
				return false;
			}
			if (!checkCrc(data)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(data));
				}
				return false;
			}
			return parseSeg1(temp, 7, SEG1_LEN) != null;
		}

		if (segIndex == 2) {
			if (temp.length != SEG2_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							SEG2_LEN + PREFIX_SUFFIX, data.length);
				return false;
			}
			if (!checkCrc(data)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(data));
				}
				return false;
			}
			return parseSeg2(temp, 7, SEG2_LEN) != null;
		}

		if (segIndex == 3) {
			if (temp.length != SEG3_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							SEG3_LEN + PREFIX_SUFFIX, data.length);
				return false;
			}
			if (!checkCrc(data)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(data));
				}
				return false;
			}
			return parseSeg3(temp, 7, SEG3_LEN) != null;
		}

		if (segIndex == 4) {
			// Segment 4 may arrive short. Any decoded length from 10 (empty payload) to 346 passes
			// here, and parseSeg4 then gets the real payload length, temp.length - 10, so it can
			// pad.
			if (temp.length < PREFIX_SUFFIX || temp.length > SEG4_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							SEG4_LEN + PREFIX_SUFFIX, data.length);
				return false;
			}
			if (!checkCrc(data)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(data));
				}
				return false;
			}
			return parseSeg4(temp, 7, temp.length - PREFIX_SUFFIX) != null;
		}

		if (segIndex == 5) {
			if (temp.length != SEG5_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							SEG5_LEN + PREFIX_SUFFIX, data.length);
				return false;
			}
			if (!checkCrc(data)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(data));
				}
				return false;
			}
			return parseSeg5(temp, 7, SEG5_LEN) != null;
		}

		if (segIndex == 6) {
			if (temp.length != SEG6_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							SEG6_LEN + PREFIX_SUFFIX, data.length);
				return false;
			}
			if (!checkCrc(data)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(data));
				}
				return false;
			}
			return parseSeg6(temp, 7, SEG6_LEN) != null;
		}

		if (segIndex == 7) {
			if (temp.length != SEG7_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							SEG7_LEN + PREFIX_SUFFIX, data.length);
				return false;
			}
			if (!checkCrc(data)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(data));
				}
				return false;
			}
			return parseSeg7(temp, 7, SEG7_LEN) != null;
		}

		if (segIndex == 8) {
			if (temp.length != SEG8_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							SEG8_LEN + PREFIX_SUFFIX, data.length);
				return false;
			}
			if (!checkCrc(data)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(data));
				}
				return false;
			}
			return parseSeg8(temp, 7, SEG8_LEN) != null;
		}

		if (segIndex == 9) {
			// Same variable-length rule as segment 4: decoded lengths 10 to 346 pass.
			if (temp.length < PREFIX_SUFFIX || temp.length > SEG9_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							SEG9_LEN + PREFIX_SUFFIX, data.length);
				return false;
			}
			if (!checkCrc(data)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(data));
				}
				return false;
			}
			return parseSeg9(temp, 7, temp.length - PREFIX_SUFFIX) != null;
		}

		if (segIndex == 10) {
			// Variable length: decoded lengths 10 to 112 pass, giving payloads of 0 to 102 bytes.
			if (temp.length < PREFIX_SUFFIX || temp.length > SEG10_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							SEG10_LEN + PREFIX_SUFFIX, data.length);
				return false;
			}
			if (!checkCrc(data)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(data));
				}
				return false;
			}
			return parseSeg10(temp, 7, temp.length - PREFIX_SUFFIX) != null;
		}

		if (segIndex == 11) {
			// Variable length: decoded lengths 10 to 52 pass, giving payloads of 0 to 42 bytes.
			if (temp.length < PREFIX_SUFFIX || temp.length > SEG11_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							SEG11_LEN + PREFIX_SUFFIX, data.length);
				return false;
			}
			if (!checkCrc(data)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			return parseSeg11(temp, 7, temp.length - PREFIX_SUFFIX) != null;
		}

		// Any segIndex outside 0 to 11 is rejected.
		return false;
	}

	/**
	 * Joins the twelve replies, in datFetchCmds order, into one 1651-byte image. Each reply is
	 * decoded and its payload copied from offset 7 to the running sum of the earlier segment
	 * lengths. Every entry is expected to have passed checkFormat4Segment for its index; otherwise
	 * a short fixed segment makes System.arraycopy throw, and a list under twelve entries makes
	 * get throw. Segments 4, 9, 10 and 11 are staged in a zeroed full-length buffer whose unfilled
	 * tail is set to 0xf0.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> datUnitList) {

		byte[] result = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
				+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN];
		// Segment 0 starts at offset 0, segment 1 at 201, segment 2 at 220 and segment 3 at 314.
		System.arraycopy(parseDatas(datUnitList.get(0)), 7, result, 0, SEG0_LEN);
		System.arraycopy(parseDatas(datUnitList.get(1)), 7, result, SEG0_LEN, SEG1_LEN);
		System.arraycopy(parseDatas(datUnitList.get(2)), 7, result, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(parseDatas(datUnitList.get(3)), 7, result, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		// data4 starts zeroed, and the payload goes to its front before the tail padding is
		// chosen. Segment 4 lands at offset 525 in result.
		byte[] data4 = new byte[SEG4_LEN];
		System.arraycopy(parseDatas(datUnitList.get(4)), 7, data4, 0,
				parseDatas(datUnitList.get(4)).length - PREFIX_SUFFIX);
		// A full payload is copied straight from the decoded frame, and data4 is not used.
		if (SEG4_LEN == parseDatas(datUnitList.get(4)).length - PREFIX_SUFFIX) {
			System.arraycopy(parseDatas(datUnitList.get(4)), 7, result,
					SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		} else {
			// Only the 6-byte head arrived, so bytes 6 to 335 of data4 all become 0xf0.
			if(parseDatas(datUnitList.get(4)).length - PREFIX_SUFFIX-6 == 0)
			{
				byte[] append = new byte[330];	
				for(int i=0;i<330;i++)
				{
					append[i]=(byte)0xf0;
				}
				System.arraycopy(append, 0, data4, 6, append.length);
				System.arraycopy(data4, 0, result,
						SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
				
			}else {
				// k = (payload - 6) / 33 whole blocks arrived, and the last 330 - 33k bytes are
				// set to 0xf0. For example, a 72-byte payload gives k = 2, so 264 bytes from
				// offset 72 are filled. Payloads of 0 to 38 bytes other than 6 give k = 0 and
				// reach the default, which fills only the last 33 bytes and leaves any gap after
				// the payload at zero.
				switch ((parseDatas(datUnitList.get(4)).length - PREFIX_SUFFIX-6) / 33) {
				case 1:
					byte[] append1 = new byte[297];	
					for(int i=0;i<297;i++)
					{
						append1[i]=(byte)0xf0;
					}
					System.arraycopy(append1, 0, data4, SEG4_LEN - append1.length, append1.length);
					break;
				case 2:
					byte[] append2 = new byte[264];	
					for(int i=0;i<264;i++)
					{
						append2[i]=(byte)0xf0;
					}
					System.arraycopy(append2, 0, data4, SEG4_LEN - append2.length, append2.length);
					break;
				case 3:
					byte[] append3 = new byte[231];	
					for(int i=0;i<231;i++)
					{
						append3[i]=(byte)0xf0;
					}
					System.arraycopy(append3, 0, data4, SEG4_LEN - append3.length, append3.length);
					break;
				case 4:
					byte[] append4 = new byte[198];	
					for(int i=0;i<198;i++)
					{
						append4[i]=(byte)0xf0;
					}
					System.arraycopy(append4, 0, data4, SEG4_LEN - append4.length, append4.length);
					break;
				case 5:
					byte[] append5 = new byte[165];	
					for(int i=0;i<165;i++)
					{
						append5[i]=(byte)0xf0;
					}
					System.arraycopy(append5, 0, data4, SEG4_LEN - append5.length, append5.length);
					break;
				case 6:
					byte[] append6 = new byte[132];	
					for(int i=0;i<132;i++)
					{
						append6[i]=(byte)0xf0;
					}
					System.arraycopy(append6, 0, data4, SEG4_LEN - append6.length, append6.length);
					break;
				case 7:
					byte[] append7 = new byte[99];	
					for(int i=0;i<99;i++)
					{
						append7[i]=(byte)0xf0;
					}
					System.arraycopy(append7, 0, data4, SEG4_LEN - append7.length, append7.length);
					break;
				case 8:
					byte[] append8 = new byte[66];	
					for(int i=0;i<66;i++)
					{
						append8[i]=(byte)0xf0;
					}
					System.arraycopy(append8, 0, data4, SEG4_LEN - append8.length, append8.length);
					break;
				// Also reached for k = 9, where 33 bytes exactly complete a 303-byte payload.
				default:
					byte[] append = new byte[33];	
					for(int i=0;i<33;i++)
					{
						append[i]=(byte)0xf0;
					}
					System.arraycopy(append, 0, data4, SEG4_LEN - append.length, append.length);
					break;
				}
				System.arraycopy(data4, 0, result,
						SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
			}
		}
		// Fixed segments 5 to 8 follow at offsets 861, 904, 1006 and 1042.
		System.arraycopy(parseDatas(datUnitList.get(5)), 7, result,
				SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		System.arraycopy(parseDatas(datUnitList.get(6)), 7, result,
				SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
		System.arraycopy(parseDatas(datUnitList.get(7)), 7, result,
				SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);
		System.arraycopy(parseDatas(datUnitList.get(8)), 7, result,
				SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);
		// Segment 9 is staged and padded the same way as segment 4, then placed at offset 1171.
		byte[] data9 = new byte[SEG9_LEN];
		System.arraycopy(parseDatas(datUnitList.get(9)), 7, data9, 0,
				parseDatas(datUnitList.get(9)).length - PREFIX_SUFFIX);
		if (SEG9_LEN == parseDatas(datUnitList.get(9)).length - PREFIX_SUFFIX) {
			System.arraycopy(parseDatas(datUnitList.get(9)), 7, result,
					SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN,
					SEG9_LEN);
		} else {
			// Only the head arrived, so bytes 6 to 335 become 0xf0.
			if(parseDatas(datUnitList.get(9)).length - PREFIX_SUFFIX-6 == 0)
			{
				byte[] append = new byte[330];	
				for(int i=0;i<330;i++)
				{
					append[i]=(byte)0xf0;
				}
				System.arraycopy(append, 0, data9, 6, append.length);
				System.arraycopy(data9, 0, result,
						SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
								+ SEG8_LEN,
						SEG9_LEN);
				
			}else {
				// Same block-count rule as segment 4: the last 330 - 33k bytes get 0xf0.
				switch ((parseDatas(datUnitList.get(9)).length - PREFIX_SUFFIX-6) / 33) {
				case 1:
					byte[] append1 = new byte[297];	
					for(int i=0;i<297;i++)
					{
						append1[i]=(byte)0xf0;
					}
					System.arraycopy(append1, 0, data9, SEG9_LEN - append1.length, append1.length);
					break;
				case 2:
					byte[] append2 = new byte[264];	
					for(int i=0;i<264;i++)
					{
						append2[i]=(byte)0xf0;
					}
					System.arraycopy(append2, 0, data9, SEG9_LEN - append2.length, append2.length);
					break;
				case 3:
					byte[] append3 = new byte[231];	
					for(int i=0;i<231;i++)
					{
						append3[i]=(byte)0xf0;
					}
					System.arraycopy(append3, 0, data9, SEG9_LEN - append3.length, append3.length);
					break;
				case 4:
					byte[] append4 = new byte[198];	
					for(int i=0;i<198;i++)
					{
						append4[i]=(byte)0xf0;
					}
					System.arraycopy(append4, 0, data9, SEG9_LEN - append4.length, append4.length);
					break;
				case 5:
					byte[] append5 = new byte[165];	
					for(int i=0;i<165;i++)
					{
						append5[i]=(byte)0xf0;
					}
					System.arraycopy(append5, 0, data9, SEG9_LEN - append5.length, append5.length);
					break;
				case 6:
					byte[] append6 = new byte[132];	
					for(int i=0;i<132;i++)
					{
						append6[i]=(byte)0xf0;
					}
					System.arraycopy(append6, 0, data9, SEG9_LEN - append6.length, append6.length);
					break;
				case 7:
					byte[] append7 = new byte[99];	
					for(int i=0;i<99;i++)
					{
						append7[i]=(byte)0xf0;
					}
					System.arraycopy(append7, 0, data9, SEG9_LEN - append7.length, append7.length);
					break;
				case 8:
					byte[] append8 = new byte[66];	
					for(int i=0;i<66;i++)
					{
						append8[i]=(byte)0xf0;
					}
					System.arraycopy(append8, 0, data9, SEG9_LEN - append8.length, append8.length);
					break;
				default:
					byte[] append = new byte[33];	
					for(int i=0;i<33;i++)
					{
						append[i]=(byte)0xf0;
					}
					System.arraycopy(append, 0, data9, SEG9_LEN - append.length, append.length);
					break;
				}
				System.arraycopy(data9, 0, result,
						SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
								+ SEG8_LEN,
						SEG9_LEN);
			}
		}
		
		// Segment 10 has a 2-byte head and 10-byte blocks and is placed at offset 1507.
		byte[] data10 = new byte[SEG10_LEN];
		System.arraycopy(parseDatas(datUnitList.get(10)), 7, data10, 0,
				parseDatas(datUnitList.get(10)).length - PREFIX_SUFFIX);
		if (SEG10_LEN == parseDatas(datUnitList.get(10)).length - PREFIX_SUFFIX) {
			System.arraycopy(parseDatas(datUnitList.get(10)), 7, result,
					SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN+SEG9_LEN,
					SEG10_LEN);
		} else {
			// Only the head arrived, so bytes 2 to 101 become 0xf0.
			if(parseDatas(datUnitList.get(10)).length - PREFIX_SUFFIX-2 == 0)
			{
				byte[] append = new byte[100];	
				for(int i=0;i<100;i++)
				{
					append[i]=(byte)0xf0;
				}
				System.arraycopy(append, 0, data10, 2, append.length);
				System.arraycopy(data10, 0, result,
						SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
								+ SEG8_LEN+SEG9_LEN,
						SEG10_LEN);
				
			}else {
				// k = (payload - 2) / 10 blocks arrived, and the last 100 - 10k bytes are filled.
				// For example, a 32-byte payload gives k = 3 and 70 bytes of 0xf0 from offset 32.
				switch ((parseDatas(datUnitList.get(10)).length - PREFIX_SUFFIX-2) / 10) {
				case 1:
					byte[] append1 = new byte[90];	
					for(int i=0;i<90;i++)
					{
						append1[i]=(byte)0xf0;
					}
					System.arraycopy(append1, 0, data10, SEG10_LEN - append1.length, append1.length);
					break;
				case 2:
					byte[] append2 = new byte[80];	
					for(int i=0;i<80;i++)
					{
						append2[i]=(byte)0xf0;
					}
					System.arraycopy(append2, 0, data10, SEG10_LEN - append2.length, append2.length);
					break;
				case 3:
					byte[] append3 = new byte[70];	
					for(int i=0;i<70;i++)
					{
						append3[i]=(byte)0xf0;
					}
					System.arraycopy(append3, 0, data10, SEG10_LEN - append3.length, append3.length);
					break;
				case 4:
					byte[] append4 = new byte[60];	
					for(int i=0;i<60;i++)
					{
						append4[i]=(byte)0xf0;
					}
					System.arraycopy(append4, 0, data10, SEG10_LEN - append4.length, append4.length);
					break;
				case 5:
					byte[] append5 = new byte[50];	
					for(int i=0;i<50;i++)
					{
						append5[i]=(byte)0xf0;
					}
					System.arraycopy(append5, 0, data10, SEG10_LEN - append5.length, append5.length);
					break;
				case 6:
					byte[] append6 = new byte[40];	
					for(int i=0;i<40;i++)
					{
						append6[i]=(byte)0xf0;
					}
					System.arraycopy(append6, 0, data10, SEG10_LEN - append6.length, append6.length);
					break;
				case 7:
					byte[] append7 = new byte[30];	
					for(int i=0;i<30;i++)
					{
						append7[i]=(byte)0xf0;
					}
					System.arraycopy(append7, 0, data10, SEG10_LEN - append7.length, append7.length);
					break;
				case 8:
					byte[] append8 = new byte[20];	
					for(int i=0;i<20;i++)
					{
						append8[i]=(byte)0xf0;
					}
					System.arraycopy(append8, 0, data10, SEG10_LEN - append8.length, append8.length);
					break;
				// Covers k = 9 and payloads too short to hold one whole block.
				default:
					byte[] append = new byte[10];	
					for(int i=0;i<10;i++)
					{
						append[i]=(byte)0xf0;
					}
					System.arraycopy(append, 0, data10, SEG10_LEN - append.length, append.length);
					break;
				}
				System.arraycopy(data10, 0, result,
						SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
								+ SEG8_LEN+SEG9_LEN,
						SEG10_LEN);
			}
		}
		
		// Segment 11 has a 2-byte head and 4-byte blocks and fills the last 42 bytes of result,
		// from offset 1609.
		byte[] data11 = new byte[SEG11_LEN];
		System.arraycopy(parseDatas(datUnitList.get(11)), 7, data11, 0,
				parseDatas(datUnitList.get(11)).length - PREFIX_SUFFIX);
		if (SEG11_LEN == parseDatas(datUnitList.get(11)).length - PREFIX_SUFFIX) {
			System.arraycopy(parseDatas(datUnitList.get(11)), 7, result,
					SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN+SEG9_LEN+SEG10_LEN,
					SEG11_LEN);
		} else {
			// Only the head arrived, so bytes 2 to 41 become 0xf0.
			if(parseDatas(datUnitList.get(11)).length - PREFIX_SUFFIX-2 == 0)
			{
				byte[] append = new byte[40];	
				for(int i=0;i<40;i++)
				{
					append[i]=(byte)0xf0;
				}
				System.arraycopy(append, 0, data11, 2, append.length);
				System.arraycopy(data11, 0, result,
						SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
								+ SEG8_LEN+SEG9_LEN+SEG10_LEN,
						SEG11_LEN);
				// Returns early with the same completed image the final return would give.
				return result;
				
			}else {
				// k = (payload - 2) / 4, and the last 40 - 4k bytes are filled. For example, a
				// 14-byte payload gives k = 3 and 28 bytes from offset 14.
				switch ((parseDatas(datUnitList.get(11)).length - PREFIX_SUFFIX-2) / 4) {
				case 1:
					byte[] append1 = new byte[36];	
					for(int i=0;i<36;i++)
					{
						append1[i]=(byte)0xf0;
					}
					System.arraycopy(append1, 0, data11, SEG11_LEN - append1.length, append1.length);
					break;
				case 2:
					byte[] append2 = new byte[32];	
					for(int i=0;i<32;i++)
					{
						append2[i]=(byte)0xf0;
					}
					System.arraycopy(append2, 0, data11, SEG11_LEN - append2.length, append2.length);
					break;
				case 3:
					byte[] append3 = new byte[28];	
					for(int i=0;i<28;i++)
					{
						append3[i]=(byte)0xf0;
					}
					System.arraycopy(append3, 0, data11, SEG11_LEN - append3.length, append3.length);
					break;
				case 4:
					byte[] append4 = new byte[24];	
					for(int i=0;i<24;i++)
					{
						append4[i]=(byte)0xf0;
					}
					System.arraycopy(append4, 0, data11, SEG11_LEN - append4.length, append4.length);
					break;
				case 5:
					byte[] append5 = new byte[20];	
					for(int i=0;i<20;i++)
					{
						append5[i]=(byte)0xf0;
					}
					System.arraycopy(append5, 0, data11, SEG11_LEN - append5.length, append5.length);
					break;
				case 6:
					byte[] append6 = new byte[16];	
					for(int i=0;i<16;i++)
					{
						append6[i]=(byte)0xf0;
					}
					System.arraycopy(append6, 0, data11, SEG11_LEN - append6.length, append6.length);
					break;
				case 7:
					byte[] append7 = new byte[12];	
					for(int i=0;i<12;i++)
					{
						append7[i]=(byte)0xf0;
					}
					System.arraycopy(append7, 0, data11, SEG11_LEN - append7.length, append7.length);
					break;
				case 8:
					byte[] append8 = new byte[8];	
					for(int i=0;i<8;i++)
					{
						append8[i]=(byte)0xf0;
					}
					System.arraycopy(append8, 0, data11, SEG11_LEN - append8.length, append8.length);
					break;
				default:
					byte[] append = new byte[4];	
					for(int i=0;i<4;i++)
					{
						append[i]=(byte)0xf0;
					}
					System.arraycopy(append, 0, data11, SEG11_LEN - append.length, append.length);
					break;
				}
				System.arraycopy(data11, 0, result,
						SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
								+ SEG8_LEN+SEG9_LEN+SEG10_LEN,
						SEG11_LEN);
			}
		}

		return result;
	}

	/**
	 * Accepts only an image of exactly 1651 bytes, as format produces; any other length returns
	 * null before a data object is built. Otherwise it wraps the image in DevDataUrtu09E4 and
	 * returns it only if parseUrtuSegments reports success.
	 */
	@Override
	public DevData parse(byte[] data) {
		if (data.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
				+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN)
			return null;
		DevDataUrtu09E4 devData = new DevDataUrtu09E4(this, data);
		return devData.parseUrtuSegments(data) ? devData : null;
	}

	/**
	 * Copies len bytes from offset and hands them to parseUrtuSegment as segment 0 only when len
	 * equals SEG0_LEN; otherwise it returns null. The copy runs first, so an offset plus len
	 * beyond data throws instead of returning null. parseSeg1 to parseSeg3 and parseSeg5 to
	 * parseSeg8 follow the same pattern.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] data, int offset, int len) {
		byte[] temp = new byte[len];
		System.arraycopy(data, offset, temp, 0, len);
		return len == SEG0_LEN ? parseUrtuSegment(0, temp) : null;
	}

	private final UrtuSegmentVal parseSeg1(byte[] data, int offset, int len) {
		byte[] temp = new byte[len];
		System.arraycopy(data, offset, temp, 0, len);
		return len == SEG1_LEN ? parseUrtuSegment(1, temp) : null;
	}

	private final UrtuSegmentVal parseSeg2(byte[] data, int offset, int len) {
		byte[] temp = new byte[len];
		System.arraycopy(data, offset, temp, 0, len);
		return len == SEG2_LEN ? parseUrtuSegment(2, temp) : null;
	}

	private final UrtuSegmentVal parseSeg3(byte[] data, int offset, int len) {
		byte[] temp = new byte[len];
		System.arraycopy(data, offset, temp, 0, len);
		return len == SEG3_LEN ? parseUrtuSegment(3, temp) : null;
	}

	/**
	 * Unlike format, pads by appending instead of overwriting. The len payload bytes are kept and
	 * 0xf0 bytes are added after them, so a short segment reaches 336 bytes before
	 * parseUrtuSegment sees it. A full 336-byte payload is passed unchanged.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] data, int offset, int len) {
		byte[] temp = new byte[len];
		System.arraycopy(data, offset, temp, 0, len);
		if (len == SEG4_LEN)
		{
			return parseUrtuSegment(4, temp);
		}
		else 
		{
			// Head only: 6 + 330 = 336.
			if(len-6 == 0)
			{
				byte[] append = new byte[330];	
				for(int i=0;i<330;i++)
				{
					append[i]=(byte)0xf0;
				}
				byte[] newAppend = new byte[len+append.length];
				System.arraycopy(temp, 0, newAppend, 0, len);
				System.arraycopy(append, 0, newAppend, len, append.length);
				return parseUrtuSegment(4, newAppend);
				
			}else {
				byte[] append ;
				// The block count k = (len - 6) / 33 selects 330 - 33k bytes of padding, so len =
				// 6 + 33k becomes exactly 336. For example, len 105 (k = 3) gets 231 bytes. A len
				// that is not 6 plus whole blocks gives a total other than 336.
				switch ((len-6) / 33) {
				case 1:
					append = new byte[297];		
					for(int i=0;i<297;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 2:
					append = new byte[264];		
					for(int i=0;i<264;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 3:
					append = new byte[231];		
					for(int i=0;i<231;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 4:
					append = new byte[198];		
					for(int i=0;i<198;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 5:
					append = new byte[165];		
					for(int i=0;i<165;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 6:
					append = new byte[132];		
					for(int i=0;i<132;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 7:
					append = new byte[99];		
					for(int i=0;i<99;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 8:
					append = new byte[66];		
					for(int i=0;i<66;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				// Used for k = 9 (len 303 + 33 = 336) and for any len under 39 other than 6, where
				// the total stays below 336.
				default:
					append = new byte[33];		
					for(int i=0;i<33;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				}
				
				// newAppend holds the payload followed by the padding.
				byte[] newAppend = new byte[len+append.length];
				System.arraycopy(temp, 0, newAppend, 0, len);
				System.arraycopy(append, 0, newAppend, len, append.length);
				return parseUrtuSegment(4, newAppend);
				
			}
		}
	}

	private final UrtuSegmentVal parseSeg5(byte[] data, int offset, int len) {
		byte[] temp = new byte[len];
		System.arraycopy(data, offset, temp, 0, len);
		return len == SEG5_LEN ? parseUrtuSegment(5, temp) : null;
	}

	private final UrtuSegmentVal parseSeg6(byte[] data, int offset, int len) {
		byte[] temp = new byte[len];
		System.arraycopy(data, offset, temp, 0, len);
		return len == SEG6_LEN ? parseUrtuSegment(6, temp) : null;
	}
	private final UrtuSegmentVal parseSeg7(byte[] data, int offset, int len) {
		byte[] temp = new byte[len];
		System.arraycopy(data, offset, temp, 0, len);
		return len == SEG7_LEN ? parseUrtuSegment(7, temp) : null;
	}

	private final UrtuSegmentVal parseSeg8(byte[] data, int offset, int len) {
		byte[] temp = new byte[len];
		System.arraycopy(data, offset, temp, 0, len);
		return len == SEG8_LEN ? parseUrtuSegment(8, temp) : null;
	}

	/**
	 * Pads segment 9 exactly as parseSeg4 pads segment 4.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] data, int offset, int len) {
		byte[] temp = new byte[len];
		System.arraycopy(data, offset, temp, 0, len);
		if (len == SEG9_LEN)
		{
			return parseUrtuSegment(9, temp);
		}
		else 
		{
			if(len-6 == 0)
			{
				byte[] append = new byte[330];	
				for(int i=0;i<330;i++)
				{
					append[i]=(byte)0xf0;
				}
				byte[] newAppend = new byte[len+append.length];
				System.arraycopy(temp, 0, newAppend, 0, len);
				System.arraycopy(append, 0, newAppend, len, append.length);
				return parseUrtuSegment(9, newAppend);
				
			}else {
				byte[] append ;
				switch ((len-6) / 33) {
				case 1:
					append = new byte[297];		
					for(int i=0;i<297;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 2:
					append = new byte[264];		
					for(int i=0;i<264;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 3:
					append = new byte[231];		
					for(int i=0;i<231;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 4:
					append = new byte[198];		
					for(int i=0;i<198;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 5:
					append = new byte[165];		
					for(int i=0;i<165;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 6:
					append = new byte[132];		
					for(int i=0;i<132;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 7:
					append = new byte[99];		
					for(int i=0;i<99;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 8:
					append = new byte[66];		
					for(int i=0;i<66;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				default:
					append = new byte[33];		
					for(int i=0;i<33;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				}
				
				byte[] newAppend = new byte[len+append.length];
				System.arraycopy(temp, 0, newAppend, 0, len);
				System.arraycopy(append, 0, newAppend, len, append.length);
				return parseUrtuSegment(9, newAppend);
				
			}
		}
	}
	/**
	 * Pads a short segment 10 to 102 bytes, treating it as a 2-byte head plus 10-byte blocks. It
	 * appends 100 - 10k bytes of 0xf0 for k = (len - 2) / 10; for example, len 42 (k = 4) gets 60.
	 */
	private final UrtuSegmentVal parseSeg10(byte[] data, int offset, int len) {
		byte[] temp = new byte[len];
		System.arraycopy(data, offset, temp, 0, len);
		if (len == SEG10_LEN)
		{
			return parseUrtuSegment(10, temp);
		}
		else 
		{
			if(len-2 == 0)
			{
				byte[] append = new byte[100];	
				for(int i=0;i<100;i++)
				{
					append[i]=(byte)0xf0;
				}
				byte[] newAppend = new byte[len+append.length];
				System.arraycopy(temp, 0, newAppend, 0, len);
				System.arraycopy(append, 0, newAppend, len, append.length);
				return parseUrtuSegment(10, newAppend);
				
			}else {
				byte[] append ;
				switch ((len-2) / 10) {
				case 1:
					append = new byte[90];		
					for(int i=0;i<90;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 2:
					append = new byte[80];		
					for(int i=0;i<80;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 3:
					append = new byte[70];		
					for(int i=0;i<70;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 4:
					append = new byte[60];		
					for(int i=0;i<60;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 5:
					append = new byte[50];		
					for(int i=0;i<50;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 6:
					append = new byte[40];		
					for(int i=0;i<40;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 7:
					append = new byte[30];		
					for(int i=0;i<30;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 8:
					append = new byte[20];		
					for(int i=0;i<20;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				// Covers k = 9 (len 92 + 10 = 102) and any len under 12 other than 2.
				default:
					append = new byte[10];		
					for(int i=0;i<10;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				}
				
				byte[] newAppend = new byte[len+append.length];
				System.arraycopy(temp, 0, newAppend, 0, len);
				System.arraycopy(append, 0, newAppend, len, append.length);
				return parseUrtuSegment(10, newAppend);
				
			}
		}
	}
	/**
	 * Pads a short segment 11 to 42 bytes by appending 40 - 4k bytes of 0xf0 for k = (len - 2) /
	 * 4. For example, len 10 (k = 2) gets 32.
	 */
	private final UrtuSegmentVal parseSeg11(byte[] data, int offset, int len) {
		byte[] temp = new byte[len];
		System.arraycopy(data, offset, temp, 0, len);
		if (len == SEG11_LEN)
		{
			return parseUrtuSegment(11, temp);
		}
		else 
		{
			if(len-2 == 0)
			{
				byte[] append = new byte[40];	
				for(int i=0;i<40;i++)
				{
					append[i]=(byte)0xf0;
				}
				byte[] newAppend = new byte[len+append.length];
				System.arraycopy(temp, 0, newAppend, 0, len);
				System.arraycopy(append, 0, newAppend, len, append.length);
				return parseUrtuSegment(11, newAppend);
				
			}else {
				byte[] append ;
				switch ((len-2) / 4) {
				case 1:
					append = new byte[36];		
					for(int i=0;i<36;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 2:
					append = new byte[32];		
					for(int i=0;i<32;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 3:
					append = new byte[28];		
					for(int i=0;i<28;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 4:
					append = new byte[24];		
					for(int i=0;i<24;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 5:
					append = new byte[20];		
					for(int i=0;i<20;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 6:
					append = new byte[16];		
					for(int i=0;i<16;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 7:
					append = new byte[12];		
					for(int i=0;i<12;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				case 8:
					append = new byte[8];		
					for(int i=0;i<8;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				// Covers k = 9 (len 38 + 4 = 42) and any len under 6 other than 2.
				default:
					append = new byte[4];		
					for(int i=0;i<4;i++)
					{
						append[i]=(byte)0xf0;
					}
					break;
				}
				
				byte[] newAppend = new byte[len+append.length];
				System.arraycopy(temp, 0, newAppend, 0, len);
				System.arraycopy(append, 0, newAppend, len, append.length);
				return parseUrtuSegment(11, newAppend);
				
			}
		}
	}

	/**
	 * Turns a raw frame (0x7e, inner bytes, 0x0d) into its wire form and writes the checksum. The
	 * inner bytes are first expanded to ASCII hex digits, which doubles them. The bytes from index
	 * 1 up to the last five are then summed into a short, negated, split by Net.short2byte, and
	 * expanded to four digits written just before 0x0d. The raw frame must therefore end with two
	 * placeholder bytes before 0x0d.
	 */
	public final static byte[] fillCrc(byte[] sendBuff) {

		sendBuff = datasChange(sendBuff);
		short crcValue = 0;
		// Summing stops before the last five bytes, which are the four checksum digits and the
		// 0x0d end; overflow wraps within the short.
		for (int i = 1; i < sendBuff.length - 5; i++) {
			crcValue = (short) (crcValue + (short) Net.byte2int(sendBuff[i]));
		}
		// Two's complement, so the summed bytes plus this value total zero modulo 65536.
		crcValue = (short) (~crcValue + 1);
		byte[] changeValue = dataChange(Net.short2byte(crcValue));
		System.arraycopy(changeValue, 0, sendBuff, sendBuff.length - 5, changeValue.length);
		return sendBuff;
	}

	/**
	 * Drops the first and last byte, hex-encodes the bytes between them and frames the result with
	 * 0x7e and 0x0d. A 15-byte command becomes 2 + 2 * 13 = 28 bytes.
	 */
	public final static byte[] datasChange(byte[] data) {

		byte[] temp = new byte[data.length - 2];
		System.arraycopy(data, 1, temp, 0, temp.length);
		temp = dataChange(temp);
		byte[] temp2 = new byte[temp.length + 2];
		temp2[0] = 0x7e;
		temp2[temp2.length - 1] = 0x0d;
		System.arraycopy(temp, 0, temp2, 1, temp.length);
		return temp2;
	}

	/**
	 * Encodes each byte as the character codes of its two hex digits. The hex text from
	 * Net.byte2HexStr is read one character at a time, each character code is printed as two hex
	 * digits, and Net.hex2bytes turns that text into bytes, so n bytes become 2n.
	 */
	private final static byte[] dataChange(byte[] data) {

		String HexStr = Net.byte2HexStr(data);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < HexStr.length(); i++) {
			int ch = (int) HexStr.charAt(i);
			sb.append(Misc.printf2Str("%02X", ch));
		}
		return Net.hex2bytes(sb.toString());
	}

	/**
	 * Reverses datasChange: drops the first and last byte, decodes the ASCII hex pairs between
	 * them and re-frames with 0x7e and 0x0d. A raw frame of length m becomes (m - 2) / 2 + 2
	 * bytes. Callers must pass an even length, since parseData returns null for an odd count.
	 */
	public final static byte[] parseDatas(byte[] data) {

		byte[] temp = new byte[data.length - 2];
		System.arraycopy(data, 1, temp, 0, temp.length);
		temp = parseData(temp);
		byte[] temp2 = new byte[temp.length + 2];
		temp2[0] = 0x7e;
		temp2[temp2.length - 1] = 0x0d;
		System.arraycopy(temp, 0, temp2, 1, temp.length);

		return temp2;
	}

	/**
	 * Reads the hex text of data two characters at a time and turns each pair into the character
	 * with that code, then parses the collected characters as hex. Each pair of ASCII hex-digit
	 * bytes thus becomes the one byte those digits spell, so four checksum bytes become two.
	 */
	public final static byte[] parseData(byte[] data) {
		// 返回映射成ascii码的十进制数值，再转换成二进制
		if (data.length % 2 != 0) {
			Log.debug("指令格式错误");
			return null;
		}

		String HexStr = Net.byte2HexStr(data);

		StringBuffer sb = new StringBuffer();
		// The bound length - 1 keeps substring inside the even-length hex text.
		for (int i = 0; i < HexStr.length() - 1; i = i + 2) {
			String output = HexStr.substring(i, (i + 2));
			int decimal = Integer.parseInt(output, 16);
			sb.append((char) (decimal));
		}

		return Net.hex2bytes(sb.toString());
	}

	/**
	 * Recomputes the checksum over raw bytes 1 to length - 6, the same span fillCrc sums, and
	 * compares it with the four ASCII digits before the 0x0d end after decoding them to two bytes.
	 * The sum is held in an int and narrowed to short only after negation, which keeps the same
	 * low 16 bits as fillCrc's wrapping short sum.
	 */
	public final boolean checkCrc(byte[] data) {
		byte[] temp = new byte[4];
		int crcValue = 0;
		for (int i = 1; i < data.length - 5; i++) {
			crcValue = crcValue + Net.byte2int(data[i]);
		}
		crcValue = (short) (~crcValue + 1);
		System.arraycopy(data, data.length - 5, temp, 0, temp.length);
		temp = parseData(temp);
		return Net.byte2short(temp, 0) == crcValue;
	}

	/**
	 * Maps a setting id to its frame builder and returns the finished wire frame. An id outside
	 * the ten listed logs an error and returns null. Each builder reads dat at fixed indexes, so
	 * dat must be long enough for the highest index it uses: four bytes for setters that read
	 * dat[3], and one for those reading only dat[0].
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] dat) {

		byte[] cmd = null;

		if ("set_floating_voltage".equals(id)) {
			cmd = ctrl_field_set_floating_voltage(pn, devAddr, id, dat);
		} else if ("set_equal_charging_voltage".equals(id)) {
			cmd = ctrl_field_set_equal_charging_voltage(pn, devAddr, id, dat);
		} else if ("set_engine_control_allowed".equals(id)) {
			cmd = ctrl_field_set_engine_control_allowed(pn, devAddr, id, dat);
		} else if ("set_oil_machine_timing_start_enable".equals(id)) {
			cmd = ctrl_field_set_oil_machine_timing_start_enable(pn, devAddr, id, dat);
		} else if ("set_oil_machine_timing_start_time_hour".equals(id)) {
			cmd = ctrl_field_set_oil_machine_timing_start_time_hour(pn, devAddr, id, dat);
		} else if ("set_oil_machine_timing_start_time_minute".equals(id)) {
			cmd = ctrl_field_set_oil_machine_timing_start_time_minute(pn, devAddr, id, dat);
		} else if ("set_engine_enable_battery_capacity".equals(id)) {
			cmd = ctrl_field_set_engine_enable_battery_capacity(pn, devAddr, id, dat);
		} else if ("set_engine_enable_on_voltage".equals(id)) {
			cmd = ctrl_field_set_engine_enable_on_voltage(pn, devAddr, id, dat);
		} else if ("set_engine_starting_voltage".equals(id)) {
			cmd = ctrl_field_set_engine_starting_voltage(pn, devAddr, id, dat);
		} else if ("set_engine_stop_voltage".equals(id)) {
			cmd = ctrl_field_set_engine_stop_voltage(pn, devAddr, id, dat);
		} else {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id,
						Net.byte2HexStrSpace(dat));
			return null;
		}
		// Guards against a builder that yields no frame.
		if (cmd == null) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id,
						Net.byte2HexStrSpace(dat));
			return null;
		}
		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(dat));
		return cmd;

	}

	/**
	 * 设置浮充电压
	 */
	private byte[] ctrl_field_set_floating_voltage(String pn, byte devAddr, String id, byte[] dat) {

		// Raw 15-byte write frame: header 0x7E 0x21 0x01, command bytes 0x42 0x48, then 0x60 0x0a,
		// and selector 0xf1 at index 7. The value sits at indexes 8 to 11, the checksum
		// placeholders at 12 and 13, and 0x0d at 14. The four value bytes are taken from dat in
		// reverse order, dat[3] first.
		byte[] buffer = new byte[15];
		buffer[0] = 0x7E;
		buffer[1] = 0x21;
		buffer[2] = 0x01;
		buffer[3] = (byte) 0x42;
		buffer[4] = (byte) 0x48;
		buffer[5] = 0x60;
		buffer[6] = 0x0a;
		buffer[7] = (byte) 0xf1;
		buffer[8] = dat[3];
		buffer[9] = dat[2];
		buffer[10] = dat[1];
		buffer[11] = dat[0];
		buffer[14] = 0x0d;
		// fillCrc returns a new 28-byte wire frame, which replaces the raw buffer.
		buffer = fillCrc(buffer);
		return buffer;
	}

	/**
	 * 设置均充电压
	 */
	private byte[] ctrl_field_set_equal_charging_voltage(String pn, byte devAddr, String id, byte[] dat) {

		byte[] buffer = new byte[15];
		buffer[0] = 0x7E;
		buffer[1] = 0x21;
		buffer[2] = 0x01;
		buffer[3] = (byte) 0x42;
		buffer[4] = (byte) 0x48;
		buffer[5] = 0x60;
		buffer[6] = 0x0a;
		// Matches the floating-voltage frame except for selector 0xf2.
		buffer[7] = (byte) 0xf2;
		buffer[8] = dat[3];
		buffer[9] = dat[2];
		buffer[10] = dat[1];
		buffer[11] = dat[0];
		buffer[14] = 0x0d;
		buffer = fillCrc(buffer);
		return buffer;
	}

	/**
	 * 设置发电允许
	 */
	private byte[] ctrl_field_set_engine_control_allowed(String pn, byte devAddr, String id, byte[] dat) {

		// Single-byte setting under command bytes 0xE1 0x94 with selector 0xE1. Only dat[0] goes
		// to index 8, and indexes 9 to 11 stay zero.
		byte[] buffer = new byte[15];
		buffer[0] = 0x7E;
		buffer[1] = 0x21;
		buffer[2] = 0x01;
		buffer[3] = (byte) 0xE1;
		buffer[4] = (byte) 0x94;
		buffer[5] = 0x60;
		buffer[6] = 0x0a;
		buffer[7] = (byte) 0xE1;
		buffer[8] = dat[0];
		buffer[14] = 0x0d;
		buffer = fillCrc(buffer);
		return buffer;
	}

	/**
	 * 设置定时启动开关
	 */
	private byte[] ctrl_field_set_oil_machine_timing_start_enable(String pn, byte devAddr, String id, byte[] dat) {

		byte[] buffer = new byte[15];
		buffer[0] = 0x7E;
		buffer[1] = 0x21;
		buffer[2] = 0x01;
		buffer[3] = (byte) 0xE1;
		buffer[4] = (byte) 0x94;
		buffer[5] = 0x60;
		buffer[6] = 0x0a;
		// Selector 0xED, with one value byte from dat[0].
		buffer[7] = (byte) 0xED;
		buffer[8] = dat[0];
		buffer[14] = 0x0d;
		buffer = fillCrc(buffer);
		return buffer;
	}

	/**
	 * 设置定时时
	 */
	private byte[] ctrl_field_set_oil_machine_timing_start_time_hour(String pn, byte devAddr, String id, byte[] dat) {

		byte[] buffer = new byte[15];
		buffer[0] = 0x7E;
		buffer[1] = 0x21;
		buffer[2] = 0x01;
		buffer[3] = (byte) 0xE1;
		buffer[4] = (byte) 0x94;
		buffer[5] = 0x60;
		buffer[6] = 0x0a;
		// Selector 0xEE. The one value byte is dat[3], the last byte of a four-byte dat, rather
		// than dat[0].
		buffer[7] = (byte) 0xEE;
		buffer[8] = dat[3];
		buffer[14] = 0x0d;
		buffer = fillCrc(buffer);
		return buffer;
	}

	/**
	 * 设置定时分
	 */
	private byte[] ctrl_field_set_oil_machine_timing_start_time_minute(String pn, byte devAddr, String id, byte[] dat) {

		byte[] buffer = new byte[15];
		buffer[0] = 0x7E;
		buffer[1] = 0x21;
		buffer[2] = 0x01;
		buffer[3] = (byte) 0xE1;
		buffer[4] = (byte) 0x94;
		buffer[5] = 0x60;
		buffer[6] = 0x0a;
		// Same as the hour setter with selector 0xEF, so dat needs at least four bytes.
		buffer[7] = (byte) 0xEF;
		buffer[8] = dat[3];
		buffer[14] = 0x0d;
		buffer = fillCrc(buffer);
		return buffer;
	}

	/**
	 * 发电机启动电池SOC值
	 */
	private byte[] ctrl_field_set_engine_enable_battery_capacity(String pn, byte devAddr, String id, byte[] dat) {

		byte[] buffer = new byte[15];
		buffer[0] = 0x7E;
		buffer[1] = 0x21;
		buffer[2] = 0x01;
		buffer[3] = (byte) 0xE1;
		buffer[4] = (byte) 0x94;
		buffer[5] = 0x60;
		buffer[6] = 0x0a;
		// Selector 0xF0, with one value byte from dat[0].
		buffer[7] = (byte) 0xF0;
		buffer[8] = dat[0];
		buffer[14] = 0x0d;
		buffer = fillCrc(buffer);
		return buffer;
	}

	/**
	 * 发电机启动电池电压值
	 */
	private byte[] ctrl_field_set_engine_enable_on_voltage(String pn, byte devAddr, String id, byte[] dat) {

		byte[] buffer = new byte[15];
		buffer[0] = 0x7E;
		buffer[1] = 0x21;
		buffer[2] = 0x01;
		buffer[3] = (byte) 0xE1;
		buffer[4] = (byte) 0x94;
		buffer[5] = 0x60;
		buffer[6] = 0x0a;
		// Selector 0xF1, with one byte from dat[0]. The floating-voltage frame uses the same
		// selector value but differs in its command bytes and carries four value bytes.
		buffer[7] = (byte) 0xF1;
		buffer[8] = dat[0];
		buffer[14] = 0x0d;
		buffer = fillCrc(buffer);
		return buffer;
	}

	/**
	 * 发电机启动市电电压值
	 */
	private byte[] ctrl_field_set_engine_starting_voltage(String pn, byte devAddr, String id, byte[] dat) {

		byte[] buffer = new byte[15];
		buffer[0] = 0x7E;
		buffer[1] = 0x21;
		buffer[2] = 0x01;
		buffer[3] = (byte) 0xE1;
		buffer[4] = (byte) 0x94;
		buffer[5] = 0x60;
		buffer[6] = 0x0a;
		// Selector 0xf5. The four value bytes are reversed from dat, as in the voltage setters
		// above.
		buffer[7] = (byte) 0xf5;
		buffer[8] = dat[3];
		buffer[9] = dat[2];
		buffer[10] = dat[1];
		buffer[11] = dat[0];
		buffer[14] = 0x0d;
		buffer = fillCrc(buffer);
		return buffer;
	}

	/**
	 * 发电机停止市电电压值
	 */
	private byte[] ctrl_field_set_engine_stop_voltage(String pn, byte devAddr, String id, byte[] dat) {

		byte[] buffer = new byte[15];
		buffer[0] = 0x7E;
		buffer[1] = 0x21;
		buffer[2] = 0x01;
		buffer[3] = (byte) 0xE1;
		buffer[4] = (byte) 0x94;
		buffer[5] = 0x60;
		buffer[6] = 0x0a;
		// Selector 0xf6, with four value bytes reversed from dat.
		buffer[7] = (byte) 0xf6;
		buffer[8] = dat[3];
		buffer[9] = dat[2];
		buffer[10] = dat[1];
		buffer[11] = dat[0];
		buffer[14] = 0x0d;
		buffer = fillCrc(buffer);
		return buffer;
	}

}
