/*
 * Builds the query and setting frames for one kind of serial device and turns its replies into
 * decoded field values. Every outgoing frame is a byte command, then two CRC bytes, then a 0x0D
 * terminator. fillCrc fills in the CRC, and checkCrc verifies the same layout on replies.
 * checkFormat4Segment validates one reply segment by its number; a parser then splits it on 0x20
 * into fields and decodes them with the inherited segment definitions. format joins a list of
 * segments into one buffer, inserting extra separators into those at index 9 and 12, and parse
 * splits that buffer on 0x0D and decodes every segment into a DevDataUrtu0993Axpert. fieldCtrl and
 * ctrlRead map a field id to the frame that writes or reads it, and return null for ids they do
 * not know.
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
 * Relies on the inherited seg array, whose entry i holds the field definitions of segment i.
 * parseSeg9 and parse read it directly, and the other parsers hand the segment number to the
 * inherited parseUrtuSegmentField.
 */
public class DevUrtu0993Axpert21 extends DevUrtu {

	private static final int HEAD = 1;
	private static final int TAIL = 2;
	private static final int DEVICE = 3;
	private static final int PREFIX_SUFFIX = 4;

	/**
	 * Separator between fields inside one segment. stringSplit splits on it, and parseSeg9,
	 * parseSeg12 and format insert extra copies of it so that single bytes become fields of their
	 * own.
	 */
	private static final byte CHAR_FIELD = 0x20;
	/**
	 * Terminator of every frame and the byte parse splits the joined buffer on. fillCrc and
	 * checkCrc raise any CRC byte equal to it by one, so a CRC can never end a segment early.
	 */
	private static final byte CHAR_SEG = 0x0D;

	/**
	 * Returns 22 fixed query frames. They are built fresh on every call because fillCrc writes
	 * into each array. devAddr is not used, and pn only feeds the frame that embeds it.
	 * checkFormat4Segment handles the same count of segment numbers, 0 to 21.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		// Every frame ends with two zero bytes and 0x0D. fillCrc computes the CRC over the bytes
		// before those three, writes it into the two zero slots and returns the same array.
		byte[] cmd = new byte[] {0x51,0x47,0x4D,0x4E,0x00,0x00,0x0D};
		cmds.add(fillCrc(cmd));
		
		byte[] cmd1 = new byte[] {0x51,0x4D,0x4E,0x00,0x00,0x0D};
		cmds.add(fillCrc(cmd1));
		
		byte[] cmd2 = new byte[] {0x51,0x50,0x49,0x00,0x00,0x0D};
		cmds.add(fillCrc(cmd2));
		
		byte[] cmd3 = new byte[] {0x51,0x49,0x44,0x00,0x00,0x0D};
		cmds.add(fillCrc(cmd3));
		
		byte[] cmd4 = new byte[] {0x51,0x53,0x49,0x44,0x00,0x00,0x0D};
		cmds.add(fillCrc(cmd4));
		
		byte[] cmd5 = new byte[] {0x51,0x56,0x46,0x57,0x00,0x00,0x0D};
		cmds.add(fillCrc(cmd5));
		
		byte[] cmd6 = new byte[] {0x51,0x56,0x46,0x57,0x33,0x00,0x00,0x0D};
		cmds.add(fillCrc(cmd6));
		
		byte[] cmd7 = new byte[] {0x51,0x50,0x49,0x52,0x49,0x00,0x00,0x0D};
		cmds.add(fillCrc(cmd7));
		
		byte[] cmd8 = new byte[] {0x51,0x46,0x4C,0x41,0x47,0x00,0x00,0x0D};
		cmds.add(fillCrc(cmd8));
		
		byte[] cmd9 = new byte[] {0x51,0x50,0x49,0x47,0x53,0x00,0x00,0x0D};
		cmds.add(fillCrc(cmd9));
		
		byte[] cmd10 = new byte[] {0x51,0x50,0x49,0x47,0x53,0x32,0x00,0x00,0x0D};
		cmds.add(fillCrc(cmd10));
		
		byte[] cmd11 = new byte[] {0x51,0x4D,0x4F,0x44,0x00,0x00,0x0D};
		cmds.add(fillCrc(cmd11));
		
		byte[] cmd12 = new byte[] {0x51,0x50,0x49,0x57,0x53,0x00,0x00,0x0D};
		cmds.add(fillCrc(cmd12));
		
		byte[] cmd13 = new byte[] {0x51,0x44,0x49,0x00,0x00,0x0D};
		cmds.add(fillCrc(cmd13));
		
		byte[] cmd14 = new byte[] {0x51,0x4D,0x43,0x48,0x47,0x43,0x52,0x00,0x00,0x0D};
		cmds.add(fillCrc(cmd14));
	
		byte[] cmd15 = new byte[] {0x51,0x4D,0x55,0x43,0x48,0x47,0x43,0x52,0x00,0x00,0x0D};
		cmds.add(fillCrc(cmd15));
		
		byte[] cmd16 = new byte[] {0x51,0x4F,0x50,0x4D,0x00,0x00,0x0D};
		cmds.add(fillCrc(cmd16));
		
		byte[] cmd17 = new byte[] {0x51,0x42,0x45,0x51,0x49,0x00,0x00,0x0D};
		cmds.add(fillCrc(cmd17));
		
		byte[] cmd18 = new byte[] {0x51,0x4C,0x45,0x44,0x00,0x00,0x0D};
		cmds.add(fillCrc(cmd18));
		
		byte[] cmd19 = new byte[] {0x51,0x45,0x54,0x00,0x00,0x0D};
		cmds.add(fillCrc(cmd19));
		
		// QED + the first 8 characters of pn
		byte[] init = pn.getBytes();
		// This 14-byte frame is 3 command bytes, then 8 bytes from pn at positions 3 to 10, then
		// the CRC slots at 11 and 12 and the terminator at 13.
		byte[] cmd20 = new byte[] {0x51,0x45,0x44,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x0D};
		// pn.getBytes uses the platform default charset. If it yields fewer than 8 bytes,
		// arraycopy throws IndexOutOfBoundsException and no list is returned; bytes past the
		// eighth are ignored.
		System.arraycopy(init, 0, cmd20, 3, 8);
		cmds.add(fillCrc(cmd20));
		
		byte[] cmd21 = new byte[] {0x51,0x44,0x4F,0x50,0x00,0x00,0x0D};
		cmds.add(fillCrc(cmd21));
		
		
		return cmds;
	}

	/**
	 * Validates one reply segment: its CRC must match and its parser must return a non-null
	 * result. Every parser gets the bytes from offset 1 for seg.length - 4 bytes, which drops the
	 * lead byte, the two CRC bytes and the terminator; for a 20-byte frame that is bytes 1 to 16.
	 * Any exception thrown while checking or parsing yields false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] seg) {
		try {
			// Segment 0 is the only one with a further check: after the CRC it must be exactly 7
			// bytes long and carry one of the listed three-character codes.
			if (segment == 0) {
				if (!checkCrc(seg)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(seg));
					}
					return false;
				}
				// The 7 bytes are one lead byte, three code bytes, two CRC bytes and the
				// terminator, so the parser below receives 7 - 4 = 3 bytes, the code itself.
				if (seg.length == 7) {
					byte[] bytes = new byte[3];
					System.arraycopy(seg, 1, bytes, 0, 3);
					// new String(bytes, 0, length) decodes the three code bytes with the platform
					// default charset.
					String str = new String(bytes, 0, bytes.length);
					str = Misc.trim(str);
					// Only these ten codes pass. Any other code is logged at info level and the
					// segment is rejected.
					if ("054".equals(str) ||"055".equals(str) || "056".equals(str) || "057".equals(str) || "058".equals(str) || "059".equals(str)
						|| "065".equals(str) || "064".equals(str)||"066".equals(str) ||"082".equals(str)) {
						return parseSeg0(seg, 1, seg.length - 4) != null ? true : false;
					} else {
						Log.info("pdu no number equer, we will discard it, pn: %s, dat: %s", pn, str);
					}
				}
				// Reached by a 7-byte frame with an unlisted code, and by a frame of any other
				// length, which is rejected without a log entry.
				return false;
			} else if (segment == 1) {
				if (!checkCrc(seg)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(seg));
					}
					return false;
				}
				// If a 3-byte frame passes the CRC check, the length passed here is -1. The array
				// allocation in the parser then throws NegativeArraySizeException, which the catch
				// below turns into false.
				return parseSeg1(seg, 1, seg.length - 4) != null ? true : false;
			} else if (segment == 2) {
				if (!checkCrc(seg)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(seg));
					}
					return false;
				}
				return parseSeg2(seg, 1, seg.length - 4) != null ? true : false;
			} else if (segment == 3) {
				if (!checkCrc(seg)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(seg));
					}
					return false;
				}
				return parseSeg3(seg, 1, seg.length - 4) != null ? true : false;
			} else if (segment == 4) {
				if (!checkCrc(seg)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
								Net.byte2HexStrSpace(seg));
					}
					return false;
				}
				return parseSeg4(seg, 1, seg.length - 4) != null ? true : false;
			}
			 else if (segment == 5) {
					if (!checkCrc(seg)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(seg));
						}
						return false;
					}
					return parseSeg5(seg, 1, seg.length - 4) != null ? true : false;
				}
			else if (segment == 6) {
					if (!checkCrc(seg)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(seg));
						}
						return false;
					}
					return parseSeg6(seg, 1, seg.length - 4) != null ? true : false;
				}
			else if (segment == 7) {
					if (!checkCrc(seg)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(seg));
						}
						return false;
					}
					return parseSeg7(seg, 1, seg.length - 4) != null ? true : false;
				}
			else if (segment == 8) {
					if (!checkCrc(seg)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(seg));
						}
						return false;
					}
					return parseSeg8(seg, 1, seg.length - 4) != null ? true : false;
				}
			else if (segment == 9) {
					if (!checkCrc(seg)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(seg));
						}
						return false;
					}
					return parseSeg9(seg, 1, seg.length - 4) != null ? true : false;
				}
			else if (segment == 10) {
					if (!checkCrc(seg)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(seg));
						}
						return false;
					}
					return parseSeg10(seg, 1, seg.length - 4) != null ? true : false;
				}
			else if (segment == 11) {
					if (!checkCrc(seg)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(seg));
						}
						return false;
					}
					return parseSeg11(seg, 1, seg.length - 4) != null ? true : false;
				}
			else if (segment == 12) {
					if (!checkCrc(seg)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(seg));
						}
						return false;
					}
					return parseSeg12(seg, 1, seg.length - 4) != null ? true : false;
				}
			else if (segment == 13) {
					if (!checkCrc(seg)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(seg));
						}
						return false;
					}
					return parseSeg13(seg, 1, seg.length - 4) != null ? true : false;
				}
			else if (segment == 14) {
					if (!checkCrc(seg)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(seg));
						}
						return false;
					}
					return parseSeg14(seg, 1, seg.length - 4) != null ? true : false;
				}
			else if (segment == 15) {
					if (!checkCrc(seg)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(seg));
						}
						return false;
					}
					return parseSeg15(seg, 1, seg.length - 4) != null ? true : false;
				}
			else if (segment == 16) {
					if (!checkCrc(seg)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(seg));
						}
						return false;
					}
					return parseSeg16(seg, 1, seg.length - 4) != null ? true : false;
				}
			else if (segment == 17) {
					if (!checkCrc(seg)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(seg));
						}
						return false;
					}
					return parseSeg17(seg, 1, seg.length - 4) != null ? true : false;
				}
			else if (segment == 18) {
					if (!checkCrc(seg)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(seg));
						}
						return false;
					}
					return parseSeg18(seg, 1, seg.length - 4) != null ? true : false;
				}
			else if (segment == 19) {
					if (!checkCrc(seg)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(seg));
						}
						return false;
					}
					return parseSeg19(seg, 1, seg.length - 4) != null ? true : false;
				}
			else if (segment == 20) {
					if (!checkCrc(seg)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(seg));
						}
						return false;
					}
					return parseSeg20(seg, 1, seg.length - 4) != null ? true : false;
				}
			else if (segment == 21) {
					if (!checkCrc(seg)) {
						if (Log.isDebug()) {
							Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
									Net.byte2HexStrSpace(seg));
						}
						return false;
					}
					// Segment 21 is the highest number handled. Larger or negative numbers skip
					// every branch and reach the final return false.
					return parseSeg21(seg, 1, seg.length - 4) != null ? true : false;
				}
		} catch (Exception e) {
			// Exceptions such as an index past the end of a field list are logged with the segment
			// number and a printed stack trace. The method then returns false instead of passing
			// them on.
			Log.debug("error segment :%s", segment);
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Copies the payload slice and hands it to the inherited parseUrtuSegmentField, together with
	 * segment number 0 and the 0x20 separator. A null result makes checkFormat4Segment reject the
	 * segment. The other plain parseSegN methods differ only in the number they pass.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] segment, int offset, int length) {
		// The slice must lie within segment: arraycopy throws IndexOutOfBoundsException if offset
		// + length runs past its end.
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		return parseUrtuSegmentField(0, bytes, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] segment, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		return parseUrtuSegmentField(1, bytes, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg2(byte[] segment, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		return parseUrtuSegmentField(2, bytes, CHAR_FIELD);
	}
	
	/**
	 * Same copy-and-delegate pattern as the private parsers, with segment number 3; it is the only
	 * one of them declared public.
	 */
	public final UrtuSegmentVal parseSeg3(byte[] segment, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		return parseUrtuSegmentField(3, bytes, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg4(byte[] segment, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		return parseUrtuSegmentField(4, bytes, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg5(byte[] segment, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		return parseUrtuSegmentField(5, bytes, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg6(byte[] segment, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		return parseUrtuSegmentField(6, bytes, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg7(byte[] segment, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		return parseUrtuSegmentField(7, bytes, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg8(byte[] segment, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		return parseUrtuSegmentField(8, bytes, CHAR_FIELD);
	}
	
	/**
	 * Decodes segment 9 itself instead of delegating. It first rewrites field 16 so that each of
	 * its bytes becomes a separate field, then splits again and decodes each token with the field
	 * definitions of this.seg[9]. Tokens fill result slots in order, so when no _tem slot
	 * intervenes, the slots after field 16 run ahead of the wire field numbers by the byte count
	 * of field 16 minus one.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] segment, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		// This local Byte hides the class constant and has the same value 0x20, so printf2Str and
		// stringSplit get 0x20 either way.
		Byte CHAR_FIELD = 0x20;
		
		// Each list entry is one field as uppercase hex without spaces; for example, bytes 0x12
		// 0x34 give 1234.
		List<String> list = stringSplit(bytes, CHAR_FIELD);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			// Field 16 is rewritten as one field per byte: a token 0A1B becomes 0A 20 1B 20 and so
			// yields the two fields 0A and 1B. If the segment has 16 fields or fewer, this branch
			// never runs.
			if(i==16){
				byte[] fault = Net.hex2bytesSpace(list.get(i));
				StringBuilder sb2 = new StringBuilder();
				for (byte b : fault) {
					sb2.append(Misc.printf2Str("%02X", b));
					sb2.append(Misc.printf2Str("%02X", CHAR_FIELD));
				}
				list.set(i, sb2.toString());
				// No extra separator follows, because the loop above already ended the last byte
				// of field 16 with one.
				sb.append(list.get(i));
			}else
			{
				sb.append(list.get(i));
				// Every other field gets one separator after it except the last, which rebuilds
				// the original layout around the expanded field 16.
				if (i != list.size() - 1) {
					sb.append(Misc.printf2Str("%02X", CHAR_FIELD));
				}
			}
		}
		
		// The hex text is turned back into bytes. rsSegment is also what a _tem slot decodes from
		// below.
		byte[] rsSegment = Net.hex2bytesSpace(sb.toString());
		// rs.field has one slot per definition in this.seg[9]. More tokens than definitions throws
		// ArrayIndexOutOfBoundsException, which checkFormat4Segment turns into false.
		UrtuSegment seg = this.seg[9];
		UrtuSegmentVal rs = new UrtuSegmentVal();
		rs.field = new Object[seg.field.length];

		byte[] field = rsSegment;
		List<String> segList = stringSplit(field, CHAR_FIELD);
		int fieldIndex = 0;
		for (int i = 0; i < segList.size(); i++) {
			// An empty token (two separators in a row) stores "-" in the current slot and advances
			// fieldIndex.
			if (segList.get(i) != null&&segList.get(i).length()>0) {
				// A slot without a definition gets a default Field.
				Field f = seg.field[fieldIndex] == null ? new Field() : seg.field[fieldIndex];
				// A definition whose struct name ends in _tem fills two slots. That slot decodes
				// the whole rebuilt segment from offset 0, and the following slot decodes the
				// current token; with the increment below, fieldIndex advances by two.
				if (f.struct.toString().endsWith("_tem")) {
					rs.field[fieldIndex] = seg.field[fieldIndex].struct.decode(rsSegment, 0);
					rs.field[fieldIndex+1] = seg.field[++fieldIndex].struct.decode(Net.hex2bytesSpace(segList.get(i)), 0);
				} else {
					Object fval = f.struct.decode(Net.hex2bytesSpace(segList.get(i)), 0);
					rs.field[fieldIndex] = fval;
				}
				fieldIndex++;
			}else {
				rs.field[fieldIndex] = "-";
				fieldIndex++;
			}
		}
		// Slots that no token reached stay null.
		return rs;
	}
	
	
	private final UrtuSegmentVal parseSeg10(byte[] segment, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		return parseUrtuSegmentField(10, bytes, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg11(byte[] segment, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		return parseUrtuSegmentField(11, bytes, CHAR_FIELD);
	}
	/**
	 * Payload bytes become separate fields before the inherited parser sees them: a 3-byte payload
	 * 01 02 03 turns into 01 20 02 20 03 20, six bytes in all.
	 */
	private final UrtuSegmentVal parseSeg12(byte[] segment, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		
		// every byte is a field of its own: put a separator after each one
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			sb.append(Misc.printf2Str("%02X", bytes[i]));
			sb.append(Misc.printf2Str("%02X", CHAR_FIELD));
		}
		// The separator after the last byte is part of what parseUrtuSegmentField receives.
		return parseUrtuSegmentField(12, Net.hex2bytesSpace(sb.toString()), CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg13(byte[] segment, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		return parseUrtuSegmentField(13, bytes, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg14(byte[] segment, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		return parseUrtuSegmentField(14, bytes, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg15(byte[] segment, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		return parseUrtuSegmentField(15, bytes, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg16(byte[] segment, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		return parseUrtuSegmentField(16, bytes, CHAR_FIELD);
	}
	
	
	private final UrtuSegmentVal parseSeg17(byte[] segment, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		return parseUrtuSegmentField(17, bytes, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg18(byte[] segment, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		return parseUrtuSegmentField(18, bytes, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg19(byte[] segment, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		return parseUrtuSegmentField(19, bytes, CHAR_FIELD);
	}
	
	private final UrtuSegmentVal parseSeg20(byte[] segment, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		return parseUrtuSegmentField(20, bytes, CHAR_FIELD);
	}
	
	/**
	 * Segment 21 is the last one checkFormat4Segment dispatches; it follows the same pattern as
	 * parseSeg0.
	 */
	private final UrtuSegmentVal parseSeg21(byte[] segment, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(segment, offset, bytes, 0, length);
		return parseUrtuSegmentField(21, bytes, CHAR_FIELD);
	}
	/**
	 * Joins the segments into one buffer in list order. Each frame's bytes stay as they are,
	 * except at index 9 and 12, which get the extra 0x20 separators that parseSeg9 and parseSeg12
	 * add, so parse sees the same field layout those parsers decoded. The first pass computes the
	 * size and the second copies the bytes.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segments) {
		int length = 0;
		// Sizing pass: every segment contributes its own length, plus room for the inserted
		// separators at index 9 and 12.
		for (int i = 0; i < segments.size(); i++) {
			if(9==i){
				List<String> list = stringSplit(segments.get(i), CHAR_FIELD);
				// Segment 9 must split into at least 17 fields, or list.get(16) throws
				// IndexOutOfBoundsException.
				length += segments.get(i).length;
				length += Net.hex2bytesSpace(list.get(16)).length;//separators added inside field 16
			}else if(12==i){
				// For an 8-byte frame (one lead byte, four payload bytes, three trailer bytes)
				// this reserves 8 + 4 = 12 bytes.
				length += segments.get(i).length;
				length += (segments.get(i).length-4);//separators added after each payload byte
			}else {
				length += segments.get(i).length;
			}
		}
		byte[] rs = new byte[length];
		int pos = 0;
		for (int i = 0; i < segments.size(); i++) {
			if(9 == i){
				// The whole frame is split here, not just its payload, so the lead byte joins
				// field 0 and the CRC and terminator join the last field. Unless one of those
				// bytes is itself 0x20, field 16 is therefore the same field parseSeg9 expands.
				List<String> list = stringSplit(segments.get(i), CHAR_FIELD);
				
				StringBuilder sb = new StringBuilder();
				for (int j = 0; j < list.size(); j++) {
					if(j == 16){
						byte[] your = Net.hex2bytesSpace(list.get(j));
						StringBuilder sb2 = new StringBuilder();
						for (byte b : your) {
						    sb2.append(Misc.printf2Str("%02X", b));
						    sb2.append(Misc.printf2Str("%02X", CHAR_FIELD));
						}
						list.set(j,sb2.toString());
						sb.append(list.get(j));
					}else
					{
						sb.append(list.get(j));
						if (j != list.size() - 1) {
							sb.append(Misc.printf2Str("%02X", CHAR_FIELD));
						}
					}
				}
				
				// The rebuilt frame is copied at pos, and pos moves past it.
				System.arraycopy(Net.hex2bytesSpace(sb.toString()), 0, rs, pos, Net.hex2bytesSpace(sb.toString()).length);
				pos += Net.hex2bytesSpace(sb.toString()).length;
			}else if(12 == i)
			{
				// Segment 12 is rebuilt as the lead byte, then each of the length - 4 payload
				// bytes followed by 0x20, then the two CRC bytes and the terminator exactly as
				// received. The CRC is not recomputed, and parse never checks it.
				byte[] a = segments.get(i);
			
				int num = (segments.get(i).length-4);
				byte[] b = new byte[num];
				System.arraycopy(a, 1, b, 0, num);

				StringBuilder sb = new StringBuilder();
				sb.append(Misc.printf2Str("%02X", a[0]));
				for (int j = 0; j < b.length; j++) {
					sb.append(Misc.printf2Str("%02X", b[j]));
					sb.append(Misc.printf2Str("%02X", CHAR_FIELD));
				}
				// a.length - 3 and a.length - 2 are the CRC bytes and a.length - 1 is the last
				// byte, so the rebuilt frame ends the way the received one did, for parse to split
				// on.
				sb.append(Misc.printf2Str("%02X", a[a.length-3]));
				sb.append(Misc.printf2Str("%02X", a[a.length-2]));
				sb.append(Misc.printf2Str("%02X", a[a.length-1]));
				
				System.arraycopy(Net.hex2bytesSpace(sb.toString()), 0, rs, pos, Net.hex2bytesSpace(sb.toString()).length);
				pos += Net.hex2bytesSpace(sb.toString()).length;
			}
			else {
				// All other segments are copied byte for byte.
				System.arraycopy(segments.get(i), 0, rs, pos, segments.get(i).length);
				pos += segments.get(i).length;
			}
		}
		// Each segment in rs keeps its own trailing byte, and parse relies on that 0x0D to find
		// segment boundaries.
		return rs;
	}

	/**
	 * Decodes a buffer laid out as format builds it. It splits the buffer on 0x0D into segments,
	 * strips each segment's lead byte and CRC, splits the rest on 0x20 and decodes each token with
	 * the field definition at the current slot. The DevDataUrtu0993Axpert holds one UrtuSegmentVal
	 * per segment definition. No CRC is checked here.
	 */
	@Override
	public DevData parse(byte[] payload) {
		final DevDataUrtu0993Axpert ddo = new DevDataUrtu0993Axpert(this, payload);
		// Sizing by this.seg.length means any segments in the buffer beyond that count are
		// ignored.
		ddo.seg = new UrtuSegmentVal[this.seg.length];
		// Each entry is one segment as hex without its terminator. There must be at least
		// this.seg.length entries, or list.get(i) throws IndexOutOfBoundsException.
		List<String> list = stringSplit(payload, CHAR_SEG);
		for (int i = 0; i < this.seg.length; i++) {
			UrtuSegment seg = this.seg[i];
			UrtuSegmentVal rs = new UrtuSegmentVal();
			// One slot per field definition of segment i. More tokens than slots throws
			// ArrayIndexOutOfBoundsException, which parse does not catch.
			rs.field = new Object[seg.field.length];

			byte[] field = Net.hex2bytesSpace(list.get(i));
			// The split already removed the terminator, so length - 3 drops only the lead byte and
			// the two CRC bytes: an 8-byte entry leaves the 5 bytes at positions 1 to 5.
			byte[] payloadSegment = new byte[field.length-3];
			System.arraycopy(field, 1, payloadSegment, 0, field.length-3);
			
			List<String> segList = stringSplit(payloadSegment, CHAR_FIELD);
			int fieldIndex = 0;
			for (int j = 0; j < segList.size(); j++) {
				// j counts tokens and fieldIndex counts result slots; the two drift apart whenever
				// an empty token or a _tem slot is met.
				if (segList.get(j) != null&&segList.get(j).length()>0) {
					Field f = seg.field[fieldIndex];

					// A _tem slot decodes from the whole joined payload at offset 0, not from its
					// own segment, and the following slot decodes the current token.
					if (f.struct.toString().endsWith("_tem")) {
						rs.field[fieldIndex] = seg.field[fieldIndex].struct.decode(payload, 0);
						Object fval = seg.field[++fieldIndex].struct
								.decode(Net.hex2bytesSpace(segList.get(j)), 0);
						rs.field[fieldIndex] = fval;
						// j-- replays the same token, so on the next pass the ordinary branch
						// decodes it again into the slot after the _tem slot and moves fieldIndex
						// past it. The net effect matches the double advance in parseSeg9.
						j--;
					} else {
						// Each token is turned back into its own bytes and decoded from offset 0,
						// so a field's decoder sees only that field's bytes.
						Object fval = f.struct.decode(Net.hex2bytesSpace(segList.get(j)), 0);
						rs.field[fieldIndex] = fval;
						fieldIndex++;
					}
				}else {
					// An empty token marks the current field as "-" and advances fieldIndex, so
					// the next token fills the next slot.
					rs.field[fieldIndex] = "-";
					fieldIndex++;
				}
			}

			// Slots left without a token stay null, as in parseSeg9.
			ddo.seg[i] = rs;
		}
		return ddo;
	}
	
	/**
	 * Verifies a frame laid out as data, two CRC bytes, then one trailing byte. The CRC is
	 * recomputed over the data, adjusted exactly as fillCrc adjusts it, and compared as a short
	 * with the two stored bytes, so a frame completed by fillCrc passes.
	 */
	public final boolean checkCrc(byte[] segment) {
		short crcHi = Crypto.crc16(segment, 0, segment.length - 3);
		byte[] crcBytes = Net.short2byte(crcHi);
		for (int i = 0; i < crcBytes.length; i++) {
		    int byteValue = crcBytes[i];
		    // 0x28, 0x0D and 0x0A are each raised by one; for example, a computed 0x0D becomes
		    // 0x0E. The stored CRC must carry the same raised value to match.
		    if (byteValue == 0x28 || byteValue == 0x0D || byteValue == 0x0A) {
		        byteValue++;
		        crcBytes[i] =(byte) byteValue;
		    }
		}
		// The stored pair is read starting at length - 3, the first byte after the data.
		return Net.byte2short(segment, segment.length - 3) == Net.byte2short(crcBytes, 0);
	}

	/**
	 * Writes the CRC of everything before the last three bytes into the first two of them, in
	 * place, and returns the same array so it can be used inline. The caller must reserve those
	 * three slots for the CRC and the terminator. Several builders call it without using the
	 * return value, because the array itself is changed.
	 */
	public static final byte[] fillCrc(byte[] buffer) {
		short crcHi = Crypto.crc16(buffer, 0, buffer.length - 3);
		byte[] crcBytes = Net.short2byte(crcHi);
		for (int i = 0; i < crcBytes.length; i++) {
			int byteValue = crcBytes[i];
			// Raising these values keeps any CRC byte from equalling the 0x0D terminator that
			// parse splits on. checkCrc applies the same raise before comparing.
			if (byteValue == 0x28 || byteValue == 0x0D || byteValue == 0x0A) {
				byteValue++;
				crcBytes[i] = (byte) byteValue;
			}
		}
		// Only two bytes are written; the terminator at length - 1 is left as the caller set it.
		System.arraycopy(crcBytes, 0, buffer, buffer.length - 3, 2);
		return buffer;
	}

	/**
	 * Splits bytes on a one-byte separator by printing each byte as two hex digits plus a space,
	 * then splitting that text on the separator's hex. The space keeps a match inside one byte:
	 * bytes 0x12 0x03 print as 12 03, so the 20 of a 0x20 separator cannot match across the
	 * boundary. Each returned token is one field's hex with the spaces removed.
	 */
	private List<String> stringSplit(byte[] field, byte CHAR_FIELD) {
		Object[] values = new Object[field.length];
		StringBuilder fmt = new StringBuilder();
		for (int i = 0; i < field.length; i++) {
			fmt.append("%02X ");
			// Masking with 0xFF keeps negative bytes to two digits, so (byte) 0xC8 prints as C8,
			// not FFFFFFC8.
			values[i] = (field[i] & 0xFF);
		}
		// 将字节数组转换为字符串
		String string = String.format(fmt.toString(), values);
		
		String spaceStr = String.format("%02X", CHAR_FIELD);
		// String.split drops only trailing pieces that are completely empty. Here a piece is empty
		// before space removal only when the input starts with the separator, which gives an empty
		// first token.
		List<String> list = new ArrayList<>(Arrays.asList(string.split(spaceStr)));
		// Removing whitespace turns space-only pieces into empty tokens. Bytes 41 20 20 42 give
		// 41, empty, 42; a trailing separator, as in 41 20, gives 41 plus an empty last token; an
		// empty input gives one empty token. parse and parseSeg9 store - for each empty token.
		list.replaceAll(s -> s.replaceAll("\\s", ""));
		return list;
	}
	
	/******************************** 写操作 ********************************/

	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] val) {
		// Maps the field id to its frame builder. An unknown id, or a builder that rejects the
		// value's length, leaves cmd null. Builders that index val without a length check throw
		// ArrayIndexOutOfBoundsException for a short val, and that exception propagates to the
		// caller.
		byte[] cmd = null;
		if ("bse_output_source_priority".equals(id)) {//设置输出源优先级
			cmd = ctrl_bse_output_source_priority(pn, devAddr, id, val);
	    } else if ("bse_ac_input_range".equals(id)) {//设置输入电源的电压范围
			cmd = ctrl_bse_ac_input_range(pn, devAddr, id, val);
		} else if ("gd_bse_input_voltage".equals(id)) {//切换输入电源的电压范围 
			cmd = ctrl_gd_bse_input_voltage(pn, devAddr, id, val);
		} else if ("gd_bse_output_frequency".equals(id)) {//切换输出频率
			cmd = ctrl_gd_bse_output_frequency(pn, devAddr, id, val);
		} else if ("bat_battery_type".equals(id)) {//设置电池类型
			cmd = ctrl_bat_battery_type(pn, devAddr, id, val);
		} else if ("bat_battery_cut_off_voltage".equals(id)) {//设置电池截止电压
			cmd = ctrl_bat_battery_cut_off_voltage(pn, devAddr, id, val);
		} else if ("bat_charging_bulk_voltage".equals(id)) {//设置恒压充电电压
			cmd = ctrl_bat_charging_bulk_voltage(pn, devAddr, id, val);
		} else if ("bat_charging_float_voltage".equals(id)) {//设置浮压电压
			cmd = ctrl_bat_charging_float_voltage(pn, devAddr, id, val);
		} else if ("bat_max_charging_current".equals(id)) {//设置最大充电电流
			cmd = ctrl_bat_max_charging_current(pn, devAddr, id, val);
		} else if ("bat_max_charging_current_0960".equals(id)) {//设置最大充电电流
			cmd = ctrl_bat_max_charging_current_0960(pn, devAddr, id, val);
		} else if ("bat_maximum_battery_discharge_current".equals(id)) {//设置最大放电电流
			cmd = ctrl_bat_maximum_battery_discharge_current(pn, devAddr, id, val);
		} else if ("bat_ac_charging_current".equals(id)) {//设置AC充电电流
			cmd = ctrl_bat_ac_charging_current(pn, devAddr, id, val);
		} else if ("bat_charging_source".equals(id)) {//设置充电源优先级
			cmd = ctrl_bat_charging_source(pn, devAddr, id, val);
		} else if ("bat_battery_equalization".equals(id)) {//设置电池均衡 
			cmd = ctrl_bat_battery_equalization(pn, devAddr, id, val);
		} else if ("bat_activate_battery_equalization".equals(id)) {//立刻激活电池均衡
			cmd = ctrl_bat_activate_battery_equalization(pn, devAddr, id, val);
		} else if ("bat_equalization_time".equals(id)) {//设置电池均衡时间
			cmd = ctrl_bat_equalization_time(pn, devAddr, id, val);
		} else if ("bat_equalization_time_out".equals(id)) {//设置电池均衡超时
			cmd = ctrl_bat_equalization_time_out(pn, devAddr, id, val);
		} else if ("bat_equalization_period".equals(id)) {//设置电池均衡周期
			cmd = ctrl_bat_equalization_period(pn, devAddr, id, val);
		} else if ("bat_equalization_voltage".equals(id)) {//设置均衡电压
			cmd = ctrl_bat_equalization_voltage(pn, devAddr, id, val);
		} else if ("bat_battery_charging_voltage".equals(id)) {//设置电池充电电压
			cmd = ctrl_bat_battery_charging_voltage(pn, devAddr, id, val);
		} else if ("bat_battery_dischargevoltage".equals(id)) {//设置电池放电电压
			cmd = ctrl_bat_battery_dischargevoltage(pn, devAddr, id, val);
		} else if ("bse_ac_output_mode".equals(id)) {//设置交流输出模式
			cmd = ctrl_bse_ac_output_mode(pn, devAddr, id, val);
		} else if ("sys_set_default".equals(id)) {//恢复出厂设置
			cmd = ctrl_sys_set_default(pn, devAddr, id, val);
		} else if ("std_buzzer_ctrl_a".equals(id)) {//a （蜂鸣器控制）
			cmd = ctrl_std_buzzer_ctrl_a(pn, devAddr, id, val);
		} else if ("std_bypass_function_ctrl_b".equals(id)) {//b （旁路功能控制）
			cmd = ctrl_std_bypass_function_ctrl_b(pn, devAddr, id, val);
		} else if ("std_solar_feed_to_grid_ctrl_d".equals(id)) {//d
			cmd = ctrl_std_solar_feed_to_grid_ctrl_d(pn, devAddr, id, val);
		} else if ("std_power_saving_function_ctrl_j".equals(id)) {//j（节能功能控制）
			cmd = ctrl_std_power_saving_function_ctrl_j(pn, devAddr, id, val);
		} else if ("std_lcd_display_ctrl_k".equals(id)) {//k（LCD显示控制）
			cmd = ctrl_std_lcd_display_ctrl_k(pn, devAddr, id, val);
		} else if ("std_overload_restart_ctrl_u".equals(id)) {//u（过载重启控制）
			cmd = ctrl_std_overload_restart_ctrl_u(pn, devAddr, id, val);
		} else if ("std_temperature_restart_ctrl_v".equals(id)) {//v（温度重启控制）
			cmd = ctrl_std_temperature_restart_ctrl_v(pn, devAddr, id, val);
		} else if ("std_backlight_function_ctrl_x".equals(id)) {//x（背光功能控制）
			cmd = ctrl_std_backlight_function_ctrl_x(pn, devAddr, id, val);
		} else if ("std_primary_source_alarm_ctrl_y".equals(id)) {//y （主电源报警控制 ）
			cmd = ctrl_std_primary_source_alarm_ctrl_y(pn, devAddr, id, val);
		} else if ("std_fault_code_record_ctrl_z".equals(id)) {//z （故障代码记录控制）
			cmd = ctrl_std_fault_code_record_ctrl_z(pn, devAddr, id, val);
		} else if ("sled_led_status".equals(id)) {//LED状态
			cmd = ctrl_sled_led_status(pn, devAddr, id, val);
		} else if ("sled_led_speed".equals(id)) {//LED速度
			cmd = ctrl_sled_led_speed(pn, devAddr, id, val);
		} else if ("sled_led_effect".equals(id)) {//LED效果 特效
			cmd = ctrl_sled_led_effect(pn, devAddr, id, val);
		} else if ("sled_led_brightness".equals(id)) {//LED亮度
			cmd = ctrl_sled_led_brightness(pn, devAddr, id, val);
		} else if ("sled_led_total_number_of_colors".equals(id)) {//LED总颜色个数
			cmd = ctrl_sled_led_total_number_of_colors(pn, devAddr, id, val);
		} else if ("sled_led_color".equals(id)) {//LED指令颜色1
			cmd = ctrl_sled_led_color(pn, devAddr, id, val);
		} else if ("sled_led_color_2".equals(id)) {//LED指令颜色2
			cmd = ctrl_sled_led_color_2(pn, devAddr, id, val);
		} else if ("sled_led_color_3".equals(id)) {//LED指令颜色3
			cmd = ctrl_sled_led_color_3(pn, devAddr, id, val);
		} else if ("bse_battery_voltage_time_turnoff".equals(id)) {//逆变器电池电压时间关断
			cmd = ctrl_bse_battery_voltage_time_turnoff(pn, devAddr, id, val);
		} else if ("bse_battery_discharge_time_turnoff".equals(id)) {//逆变器电池放电时间关断
			cmd = ctrl_bse_battery_discharge_time_turnoff(pn, devAddr, id, val);
		} else if ("bat_battery_recharge_capacity".equals(id)) {//电池再充电容量
			cmd = ctrl_bat_battery_recharge_capacity(pn, devAddr, id, val);
		} else if ("bat_battery_redischarge_capacity".equals(id)) {//电池再放电容量
			cmd = ctrl_bat_battery_redischarge_capacity(pn, devAddr, id, val);
		} else if ("bat_battery_under_capacity".equals(id)) {//电池低于容量
			cmd = ctrl_bat_battery_under_capacity(pn, devAddr, id, val);
		} else if ("bse_battery_capacity_turnoff".equals(id)) {//逆变器电池容量关断
			cmd = ctrl_bse_battery_capacity_turnoff(pn, devAddr, id, val);
		} else if ("bse_time_interval_turnon".equals(id)) {//逆变器时间开启时间间隔
			cmd = ctrl_bse_time_interval_turnon(pn, devAddr, id, val);
		} else if ("bse_time_interval_turnoff".equals(id)) {//逆变器时间关断时间间隔
			cmd = ctrl_bse_time_interval_turnon(pn, devAddr, id, val);
		} else if ("bse_turnoff_voltage".equals(id)) {//逆变器关断电压
			cmd = ctrl_bse_turnoff_voltage(pn, devAddr, id, val);
		} else if ("bse_turnoff_capacity".equals(id)) {//逆变器关断容量
			cmd = ctrl_bse_turnoff_capacity(pn, devAddr, id, val);
		} else if ("bse_turnoff_time".equals(id)) {//逆变器关断时间
			cmd = ctrl_bse_turnoff_time(pn, devAddr, id, val);
		}

		// null goes back to the caller after an error log, whether the id was unknown or the value
		// length unsupported.
		if (cmd == null) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(val));
			}
			return null;
		}
		if (Log.isDebug()) {
			// The debug line logs the requested value, not the built frame.
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(val));
		}
		return cmd;
	}
	
	/**
	 * Puts a one- to three-byte value right-aligned into positions 6 to 8 and fills unused leading
	 * positions with 0x30, so val {0x35} gives 0x30 0x30 0x35. Any other length returns null,
	 * which fieldCtrl reports as unsupported.
	 */
	private byte[] ctrl_bse_turnoff_time(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = null;
		if(val.length ==1)
		{
			cmd = new byte[12];
			cmd[0] = 0x50;
			cmd[1] = 0x54;
			cmd[2] = 0x4F;
			cmd[3] = 0x50;
			cmd[4] = 0x44;
			cmd[5] = 0x42;
			cmd[6] = 0x30;
			cmd[7] = 0x30;
			cmd[8] = val[0];
			cmd[9] = 0x00;
			cmd[10] = 0x00;
			cmd[11] = 0x0D;
		}else if(val.length ==2)
		{
			cmd = new byte[12];
			cmd[0] = 0x50;
			cmd[1] = 0x54;
			cmd[2] = 0x4F;
			cmd[3] = 0x50;
			cmd[4] = 0x44;
			cmd[5] = 0x42;
			cmd[6] = 0x30;
			cmd[7] = val[0];
			cmd[8] = val[1];
			cmd[9] = 0x00;
			cmd[10] = 0x00;
			cmd[11] = 0x0D;
		}else if(val.length ==3)
		{
			cmd = new byte[12];
			cmd[0] = 0x50;
			cmd[1] = 0x54;
			cmd[2] = 0x4F;
			cmd[3] = 0x50;
			cmd[4] = 0x44;
			cmd[5] = 0x42;
			cmd[6] = val[0];
			cmd[7] = val[1];
			cmd[8] = val[2];
			cmd[9] = 0x00;
			cmd[10] = 0x00;
			cmd[11] = 0x0D;
		}else
		{
			return null;
		}
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Copies val[0] to val[2] into positions 7 to 9 of a 13-byte frame. There is no length check:
	 * a shorter val throws ArrayIndexOutOfBoundsException, and extra bytes are ignored.
	 */
	private byte[] ctrl_bse_turnoff_capacity(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[13];
		cmd[0] = 0x50;
		cmd[1] = 0x54;
		cmd[2] = 0x4F;
		cmd[3] = 0x50;
		cmd[4] = 0x56;
		cmd[5] = 0x43;
		cmd[6] = 0x42;
		cmd[7] = val[0];
		cmd[8] = val[1];
		cmd[9] = val[2];
		cmd[10] = 0x00;
		cmd[11] = 0x00;
		cmd[12] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Fills positions 6 to 9 either from a four-byte value as given, or from a two-byte value
	 * followed by the fixed bytes 0x2E 0x30. Other lengths return null.
	 */
	private byte[] ctrl_bse_turnoff_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = null;
		if(val.length ==2)
		{
			cmd = new byte[13];
			cmd[0] = 0x50;
			cmd[1] = 0x54;
			cmd[2] = 0x4F;
			cmd[3] = 0x50;
			cmd[4] = 0x56;
			cmd[5] = 0x42;
			cmd[6] = val[0];
			cmd[7] = val[1];
			cmd[8] = 0x2E;
			cmd[9] = 0x30;
			cmd[10] = 0x00;
			cmd[11] = 0x00;
			cmd[12] = 0x0D;
		}else if(val.length == 4)
		{
			cmd = new byte[13];
			cmd[0] = 0x50;
			cmd[1] = 0x54;
			cmd[2] = 0x4F;
			cmd[3] = 0x50;
			cmd[4] = 0x56;
			cmd[5] = 0x42;
			cmd[6] = val[0];
			cmd[7] = val[1];
			cmd[8] = val[2];
			cmd[9] = val[3];
			cmd[10] = 0x00;
			cmd[11] = 0x00;
			cmd[12] = 0x0D;
		}else
		{
			return null;
		}
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Copies val[0] to val[4] into positions 5 to 9, so val needs at least five bytes.
	 */
	private byte[] ctrl_bse_time_interval_turnon(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[13];
		cmd[0] = 0x50;
		cmd[1] = 0x54;
		cmd[2] = 0x4F;
		cmd[3] = 0x50;
		cmd[4] = 0x53;
		cmd[5] = val[0];
		cmd[6] = val[1];
		cmd[7] = val[2];
		cmd[8] = val[3];
		cmd[9] = val[4];
		cmd[10] = 0x00;
		cmd[11] = 0x00;
		cmd[12] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * A 12-byte frame with val[0] to val[2] at positions 6 to 8. It shares its first six bytes
	 * with the frame of ctrl_bse_turnoff_capacity, which is one byte longer.
	 */
	private byte[] ctrl_bse_battery_capacity_turnoff(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[12];
		cmd[0] = 0x50;
		cmd[1] = 0x54;
		cmd[2] = 0x4F;
		cmd[3] = 0x50;
		cmd[4] = 0x56;
		cmd[5] = 0x43;
		cmd[6] = val[0];
		cmd[7] = val[1];
		cmd[8] = val[2];
		cmd[9] = 0x00;
		cmd[10] = 0x00;
		cmd[11] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Ten-byte frame: four command bytes, val[0] to val[2] at positions 4 to 6, then the CRC slots
	 * and the terminator.
	 */
	private byte[] ctrl_bat_battery_under_capacity(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[10];
		cmd[0] = 0x50;
		cmd[1] = 0x53;
		cmd[2] = 0x44;
		cmd[3] = 0x43;
		cmd[4] = val[0];
		cmd[5] = val[1];
		cmd[6] = val[2];
		cmd[7] = 0x00;
		cmd[8] = 0x00;
		cmd[9] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Same layout as ctrl_bat_battery_under_capacity and ctrl_bat_battery_recharge_capacity; the
	 * three builders differ only in bytes 1 and 2.
	 */
	private byte[] ctrl_bat_battery_redischarge_capacity(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[10];
		cmd[0] = 0x50;
		cmd[1] = 0x42;
		cmd[2] = 0x44;
		cmd[3] = 0x43;
		cmd[4] = val[0];
		cmd[5] = val[1];
		cmd[6] = val[2];
		cmd[7] = 0x00;
		cmd[8] = 0x00;
		cmd[9] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Differs from the redischarge frame only in byte 2, which is 0x43 here against 0x44 there.
	 */
	private byte[] ctrl_bat_battery_recharge_capacity(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[10];
		cmd[0] = 0x50;
		cmd[1] = 0x42;
		cmd[2] = 0x43;
		cmd[3] = 0x43;
		cmd[4] = val[0];
		cmd[5] = val[1];
		cmd[6] = val[2];
		cmd[7] = 0x00;
		cmd[8] = 0x00;
		cmd[9] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Right-aligns a one- to three-byte value into positions 5 to 7, with 0x30 filling the gap, so
	 * the frame is always 11 bytes. Other lengths return null.
	 */
	private byte[] ctrl_bse_battery_discharge_time_turnoff(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = null;
		if(val.length ==1)
		{
			cmd = new byte[11];
			cmd[0] = 0x50;
			cmd[1] = 0x54;
			cmd[2] = 0x4F;
			cmd[3] = 0x50;
			cmd[4] = 0x44;
			cmd[5] = 0x30;
			cmd[6] = 0x30;
			cmd[7] = val[0];
			cmd[8] = 0x00;
			cmd[9] = 0x00;
			cmd[10] = 0x0D;
		}else if(val.length ==2)
		{
			cmd = new byte[11];
			cmd[0] = 0x50;
			cmd[1] = 0x54;
			cmd[2] = 0x4F;
			cmd[3] = 0x50;
			cmd[4] = 0x44;
			cmd[5] = 0x30;
			cmd[6] = val[0];
			cmd[7] = val[1];
			cmd[8] = 0x00;
			cmd[9] = 0x00;
			cmd[10] = 0x0D;
		}else if(val.length ==3)
		{
			cmd = new byte[11];
			cmd[0] = 0x50;
			cmd[1] = 0x54;
			cmd[2] = 0x4F;
			cmd[3] = 0x50;
			cmd[4] = 0x44;
			cmd[5] = val[0];
			cmd[6] = val[1];
			cmd[7] = val[2];
			cmd[8] = 0x00;
			cmd[9] = 0x00;
			cmd[10] = 0x0D;
		}else
		{
			return null;
		}
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Positions 5 to 8 take either a four-byte value as given, or a two-byte value followed by
	 * 0x2E 0x30, the same padding ctrl_bse_turnoff_voltage uses. Other lengths give null.
	 */
	private byte[] ctrl_bse_battery_voltage_time_turnoff(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = null;
		if(val.length ==4)
		{
			cmd = new byte[12];
			cmd[0] = 0x50;
			cmd[1] = 0x54;
			cmd[2] = 0x4F;
			cmd[3] = 0x50;
			cmd[4] = 0x56;
			cmd[5] = val[0];
			cmd[6] = val[1];
			cmd[7] = val[2];
			cmd[8] = val[3];
			cmd[9] = 0x00;
			cmd[10] = 0x00;
			cmd[11] = 0x0D;
		}else if(val.length ==2)
		{
			cmd = new byte[12];
			cmd[0] = 0x50;
			cmd[1] = 0x54;
			cmd[2] = 0x4F;
			cmd[3] = 0x50;
			cmd[4] = 0x56;
			cmd[5] = val[0];
			cmd[6] = val[1];
			cmd[7] = 0x2E;
			cmd[8] = 0x30;
			cmd[9] = 0x00;
			cmd[10] = 0x00;
			cmd[11] = 0x0D;
		}else
		{
			return null;
		}
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Needs a value of at least nine bytes, copied to positions 6 to 14 of an 18-byte frame. Byte
	 * 5 tells the three colour builders apart and is 0x31 here.
	 */
	private byte[] ctrl_sled_led_color(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[18];
		cmd[0] = 0x50;
		cmd[1] = 0x4C;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x43;
		cmd[5] = 0x31;
		cmd[6] = val[0];
		cmd[7] = val[1];
		cmd[8] = val[2];
		cmd[9] = val[3];
		cmd[10] = val[4];
		cmd[11] = val[5];
		cmd[12] = val[6];
		cmd[13] = val[7];
		cmd[14] = val[8];
		cmd[15] = 0x00;
		cmd[16] = 0x00;
		cmd[17] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Identical to ctrl_sled_led_color except that byte 5 is 0x32.
	 */
	private byte[] ctrl_sled_led_color_2(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[18];
		cmd[0] = 0x50;
		cmd[1] = 0x4C;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x43;
		cmd[5] = 0x32;
		cmd[6] = val[0];
		cmd[7] = val[1];
		cmd[8] = val[2];
		cmd[9] = val[3];
		cmd[10] = val[4];
		cmd[11] = val[5];
		cmd[12] = val[6];
		cmd[13] = val[7];
		cmd[14] = val[8];
		cmd[15] = 0x00;
		cmd[16] = 0x00;
		cmd[17] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Identical to ctrl_sled_led_color except that byte 5 is 0x33.
	 */
	private byte[] ctrl_sled_led_color_3(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[18];
		cmd[0] = 0x50;
		cmd[1] = 0x4C;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x43;
		cmd[5] = 0x33;
		cmd[6] = val[0];
		cmd[7] = val[1];
		cmd[8] = val[2];
		cmd[9] = val[3];
		cmd[10] = val[4];
		cmd[11] = val[5];
		cmd[12] = val[6];
		cmd[13] = val[7];
		cmd[14] = val[8];
		cmd[15] = 0x00;
		cmd[16] = 0x00;
		cmd[17] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * One value byte at position 5 of a 9-byte frame. The five single-byte LED builders share
	 * bytes 0 to 3 and differ only in byte 4.
	 */
	private byte[] ctrl_sled_led_total_number_of_colors(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[9];
		cmd[0] = 0x50;
		cmd[1] = 0x4C;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x44;
		cmd[5] = val[0];
		cmd[6] = 0x00;
		cmd[7] = 0x00;
		cmd[8] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Byte 4 is 0x42 here. Only val[0] is read, so longer values are cut to one byte without
	 * notice.
	 */
	private byte[] ctrl_sled_led_brightness(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[9];
		cmd[0] = 0x50;
		cmd[1] = 0x4C;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x42;
		cmd[5] = val[0];
		cmd[6] = 0x00;
		cmd[7] = 0x00;
		cmd[8] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Byte 4 is 0x4D here; val must hold at least one byte.
	 */
	private byte[] ctrl_sled_led_effect(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[9];
		cmd[0] = 0x50;
		cmd[1] = 0x4C;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x4D;
		cmd[5] = val[0];
		cmd[6] = 0x00;
		cmd[7] = 0x00;
		cmd[8] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Byte 4 is 0x53 here.
	 */
	private byte[] ctrl_sled_led_speed(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[9];
		cmd[0] = 0x50;
		cmd[1] = 0x4C;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x53;
		cmd[5] = val[0];
		cmd[6] = 0x00;
		cmd[7] = 0x00;
		cmd[8] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Byte 4 is 0x45 here.
	 */
	private byte[] ctrl_sled_led_status(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[9];
		cmd[0] = 0x50;
		cmd[1] = 0x4C;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x45;
		cmd[5] = val[0];
		cmd[6] = 0x00;
		cmd[7] = 0x00;
		cmd[8] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * The value byte sits at position 1, between the leading 0x50 and a fixed byte at position 2
	 * (0x61 here). Every std_* builder uses this 6-byte layout and differs only in that fixed
	 * byte.
	 */
	private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = 0x50;
		cmd[1] = val[0];
		cmd[2] = 0x61;
		cmd[3] = 0x00;
		cmd[4] = 0x00;
		cmd[5] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Position 2 is 0x7A here; otherwise this is the same frame as ctrl_std_buzzer_ctrl_a.
	 */
	private byte[] ctrl_std_fault_code_record_ctrl_z(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = 0x50;
		cmd[1] = val[0];
		cmd[2] = 0x7A;
		cmd[3] = 0x00;
		cmd[4] = 0x00;
		cmd[5] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Position 2 is 0x79 here.
	 */
	private byte[] ctrl_std_primary_source_alarm_ctrl_y(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = 0x50;
		cmd[1] = val[0];
		cmd[2] = 0x79;
		cmd[3] = 0x00;
		cmd[4] = 0x00;
		cmd[5] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Position 2 is 0x78 here.
	 */
	private byte[] ctrl_std_backlight_function_ctrl_x(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = 0x50;
		cmd[1] = val[0];
		cmd[2] = 0x78;
		cmd[3] = 0x00;
		cmd[4] = 0x00;
		cmd[5] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Position 2 is 0x76 here.
	 */
	private byte[] ctrl_std_temperature_restart_ctrl_v(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = 0x50;
		cmd[1] = val[0];
		cmd[2] = 0x76;
		cmd[3] = 0x00;
		cmd[4] = 0x00;
		cmd[5] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_std_overload_restart_ctrl_u(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = 0x50;
		cmd[1] = val[0];
		cmd[2] = 0x75;
		cmd[3] = 0x00;
		cmd[4] = 0x00;
		cmd[5] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_std_lcd_display_ctrl_k(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = 0x50;
		cmd[1] = val[0];
		cmd[2] = 0x6B;
		cmd[3] = 0x00;
		cmd[4] = 0x00;
		cmd[5] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_std_solar_feed_to_grid_ctrl_d(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = 0x50;
		cmd[1] = val[0];
		cmd[2] = 0x64;
		cmd[3] = 0x00;
		cmd[4] = 0x00;
		cmd[5] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_std_power_saving_function_ctrl_j(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = 0x50;
		cmd[1] = val[0];
		cmd[2] = 0x6A;
		cmd[3] = 0x00;
		cmd[4] = 0x00;
		cmd[5] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Position 2 is 0x62 here; val[0] is the only byte read.
	 */
	private byte[] ctrl_std_bypass_function_ctrl_b(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = 0x50;
		cmd[1] = val[0];
		cmd[2] = 0x62;
		cmd[3] = 0x00;
		cmd[4] = 0x00;
		cmd[5] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Ignores all of its arguments and returns the same fixed 5-byte frame with its CRC on every
	 * call.
	 */
	private final byte[] ctrl_sys_set_default(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[5];
		cmd[0] = 0x50;
		cmd[1] = 0x46;
		cmd[2] = 0x00;
		cmd[3] = 0x00;
		cmd[4] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Accepts two to four value bytes and otherwise returns null. A four-byte value goes to
	 * positions 4 to 7 as given; a two-byte value is followed by 0x2E 0x30.
	 */
	private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = null;
		if (val.length > 1 && val.length < 5) {
			if (val.length == 2) {
				cmd = new byte[11];
				cmd[0] = 0x50;
				cmd[1] = 0x42;
				cmd[2] = 0x44;
				cmd[3] = 0x56;
				cmd[4] = val[0];
				cmd[5] = val[1];
				cmd[6] = 0x2E;
				cmd[7] = 0x30;
				cmd[8] = 0x00;
				cmd[9] = 0x00;
				cmd[10] = 0x0D;
			} else if (val.length == 3) {
				cmd = new byte[11];
				cmd[0] = 0x50;
				cmd[1] = 0x42;
				cmd[2] = 0x44;
				cmd[3] = 0x56;
				cmd[4] = 0x30;
				cmd[5] = val[0];
				cmd[6] = 0x2E;
				cmd[7] = val[2];
				cmd[8] = 0x00;
				cmd[9] = 0x00;
				cmd[10] = 0x0D;
			} else if (val.length == 4) {
				cmd = new byte[11];
				cmd[0] = 0x50;
				cmd[1] = 0x42;
				cmd[2] = 0x44;
				cmd[3] = 0x56;
				cmd[4] = val[0];
				cmd[5] = val[1];
				cmd[6] = val[2];
				cmd[7] = val[3];
				cmd[8] = 0x00;
				cmd[9] = 0x00;
				cmd[10] = 0x0D;
			} else {
				return null;
			}
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * Two value bytes at positions 4 and 5 of a 9-byte frame, so val must hold at least two bytes.
	 */
	private byte[] ctrl_bse_ac_output_mode(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[9];
		cmd[0] = 0x50;
		cmd[1] = 0x4F;
		cmd[2] = 0x50;
		cmd[3] = 0x4D;
		cmd[4] = val[0];
		cmd[5] = val[1];
		cmd[6] = 0x00;
		cmd[7] = 0x00;
		cmd[8] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Values outside two to four bytes return null. A four-byte value fills positions 4 to 7, and
	 * a two-byte value is followed by 0x2E 0x30, as in the float, bulk and cut-off voltage
	 * builders.
	 */
	private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = null;
		if (val.length > 1 && val.length < 5) {
			if (val.length == 2 || val.length == 3) {
				cmd = new byte[11];
				cmd[0] = 0x50;
				cmd[1] = 0x42;
				cmd[2] = 0x43;
				cmd[3] = 0x56;
				cmd[4] = val[0];
				cmd[5] = val[1];
				cmd[6] = 0x2E;
				cmd[7] = 0x30;
				cmd[8] = 0x00;
				cmd[9] = 0x00;
				cmd[10] = 0x0D;
			} else if (val.length == 4) {
				cmd = new byte[11];
				cmd[0] = 0x50;
				cmd[1] = 0x42;
				cmd[2] = 0x43;
				cmd[3] = 0x56;
				cmd[4] = val[0];
				cmd[5] = val[1];
				cmd[6] = val[2];
				cmd[7] = val[3];
				cmd[8] = 0x00;
				cmd[9] = 0x00;
				cmd[10] = 0x0D;
			} else {
				return null;
			}
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * A 13-byte frame whose value area is positions 5 to 9: either a four-byte value plus one
	 * 0x30, or a two-byte value plus 0x2E 0x30 0x30. Lengths outside two to four give null.
	 */
	private byte[] ctrl_bat_equalization_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = null;
		if (val.length > 1 && val.length < 5) {
			if (val.length == 2 || val.length == 3) {
				cmd = new byte[13];
				cmd[0] = 0x50;
				cmd[1] = 0x42;
				cmd[2] = 0x45;
				cmd[3] = 0x51;
				cmd[4] = 0x56;
				cmd[5] = val[0];
				cmd[6] = val[1];
				cmd[7] = 0x2E;
				cmd[8] = 0x30;
				cmd[9] = 0x30;
				cmd[10] = 0x00;
				cmd[11] = 0x00;
				cmd[12] = 0x0D;
			} else if (val.length == 4) {
				cmd = new byte[13];
				cmd[0] = 0x50;
				cmd[1] = 0x42;
				cmd[2] = 0x45;
				cmd[3] = 0x51;
				cmd[4] = 0x56;
				cmd[5] = val[0];
				cmd[6] = val[1];
				cmd[7] = val[2];
				cmd[8] = val[3];
				cmd[9] = 0x30;
				cmd[10] = 0x00;
				cmd[11] = 0x00;
				cmd[12] = 0x0D;
			} else {
				return null;
			}
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * Right-aligns the value into positions 5 to 7 with 0x30 fill. Position 5 never takes a value
	 * byte, so only one- or two-byte values are accepted, and any other length returns null.
	 */
	private byte[] ctrl_bat_equalization_period(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = null;
		if (val.length > 0 && val.length < 3) {
			if (val.length == 1) {
				cmd = new byte[11];
				cmd[0] = 0x50;
				cmd[1] = 0x42;
				cmd[2] = 0x45;
				cmd[3] = 0x51;
				cmd[4] = 0x50;
				cmd[5] = 0x30;
				cmd[6] = 0x30;
				cmd[7] = val[0];
				cmd[8] = 0x00;
				cmd[9] = 0x00;
				cmd[10] = 0x0D;
			} else {
				cmd = new byte[11];
				cmd[0] = 0x50;
				cmd[1] = 0x42;
				cmd[2] = 0x45;
				cmd[3] = 0x51;
				cmd[4] = 0x50;
				cmd[5] = 0x30;
				cmd[6] = val[0];
				cmd[7] = val[1];
				cmd[8] = 0x00;
				cmd[9] = 0x00;
				cmd[10] = 0x0D;
			}
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * One to three value bytes are right-aligned into positions 5 to 7 with 0x30 fill, so val
	 * {0x31, 0x32} gives 0x30 0x31 0x32. Empty or longer values return null.
	 */
	private byte[] ctrl_bat_equalization_time(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = null;
		if (val.length > 0 && val.length < 4) {
			if (val.length == 1) {
				cmd = new byte[11];
				cmd[0] = 0x50;
				cmd[1] = 0x42;
				cmd[2] = 0x45;
				cmd[3] = 0x51;
				cmd[4] = 0x54;
				cmd[5] = 0x30;
				cmd[6] = 0x30;
				cmd[7] = val[0];
				cmd[8] = 0x00;
				cmd[9] = 0x00;
				cmd[10] = 0x0D;
			} else if (val.length == 2) {
				cmd = new byte[11];
				cmd[0] = 0x50;
				cmd[1] = 0x42;
				cmd[2] = 0x45;
				cmd[3] = 0x51;
				cmd[4] = 0x54;
				cmd[5] = 0x30;
				cmd[6] = val[0];
				cmd[7] = val[1];
				cmd[8] = 0x00;
				cmd[9] = 0x00;
				cmd[10] = 0x0D;
			} else {
				cmd = new byte[11];
				cmd[0] = 0x50;
				cmd[1] = 0x42;
				cmd[2] = 0x45;
				cmd[3] = 0x51;
				cmd[4] = 0x54;
				cmd[5] = val[0];
				cmd[6] = val[1];
				cmd[7] = val[2];
				cmd[8] = 0x00;
				cmd[9] = 0x00;
				cmd[10] = 0x0D;
			}
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * Same right-aligned three-position layout as ctrl_bat_equalization_time, but at positions 6
	 * to 8, after a six-byte command in a 12-byte frame.
	 */
	private byte[] ctrl_bat_equalization_time_out(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = null;
		if (val.length > 0 && val.length < 4) {
			if (val.length == 1) {
				cmd = new byte[12];
				cmd[0] = 0x50;
				cmd[1] = 0x42;
				cmd[2] = 0x45;
				cmd[3] = 0x51;
				cmd[4] = 0x4F;
				cmd[5] = 0x54;
				cmd[6] = 0x30;
				cmd[7] = 0x30;
				cmd[8] = val[0];
				cmd[9] = 0x00;
				cmd[10] = 0x00;
				cmd[11] = 0x0D;
			} else if (val.length == 2) {
				cmd = new byte[12];
				cmd[0] = 0x50;
				cmd[1] = 0x42;
				cmd[2] = 0x45;
				cmd[3] = 0x51;
				cmd[4] = 0x4F;
				cmd[5] = 0x54;
				cmd[6] = 0x30;
				cmd[7] = val[0];
				cmd[8] = val[1];
				cmd[9] = 0x00;
				cmd[10] = 0x00;
				cmd[11] = 0x0D;
			} else {
				cmd = new byte[12];
				cmd[0] = 0x50;
				cmd[1] = 0x42;
				cmd[2] = 0x45;
				cmd[3] = 0x51;
				cmd[4] = 0x4F;
				cmd[5] = 0x54;
				cmd[6] = val[0];
				cmd[7] = val[1];
				cmd[8] = val[2];
				cmd[9] = 0x00;
				cmd[10] = 0x00;
				cmd[11] = 0x0D;
			}
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * Single value byte at position 5. The frame differs from
	 * ctrl_bat_activate_battery_equalization only in byte 4.
	 */
	private byte[] ctrl_bat_battery_equalization(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[9];
		cmd[0] = 0x50;
		cmd[1] = 0x42;
		cmd[2] = 0x45;
		cmd[3] = 0x51;
		cmd[4] = 0x45;
		cmd[5] = val[0];
		cmd[6] = 0x00;
		cmd[7] = 0x00;
		cmd[8] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Byte 4 is 0x41 here, against 0x45 in ctrl_bat_battery_equalization.
	 */
	private byte[] ctrl_bat_activate_battery_equalization(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[9];
		cmd[0] = 0x50;
		cmd[1] = 0x42;
		cmd[2] = 0x45;
		cmd[3] = 0x51;
		cmd[4] = 0x41;
		cmd[5] = val[0];
		cmd[6] = 0x00;
		cmd[7] = 0x00;
		cmd[8] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Two value bytes at positions 3 and 4 after a three-byte command. This is the same 8-byte
	 * shape as ctrl_bat_battery_type, ctrl_bse_ac_input_range and ctrl_bse_output_source_priority.
	 */
	private byte[] ctrl_bat_charging_source(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x50;
		cmd[1] = 0x43;
		cmd[2] = 0x50;
		cmd[3] = val[0];
		cmd[4] = val[1];
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * The command has six bytes, and the frame grows with the value. Two bytes get one 0x30 in
	 * front and three bytes fill positions 6 to 8 of a 12-byte frame, while four bytes use
	 * positions 6 to 9 of a 13-byte frame. Lengths outside two to four return null.
	 */
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = null;
		if (val.length > 1 && val.length < 5) {
			if (val.length == 2) {
				cmd = new byte[12];
				cmd[0] = 0x4D;
				cmd[1] = 0x55;
				cmd[2] = 0x43;
				cmd[3] = 0x48;
				cmd[4] = 0x47;
				cmd[5] = 0x43;
				cmd[6] = 0x30;
				cmd[7] = val[0];
				cmd[8] = val[1];
				cmd[9] = 0x00;
				cmd[10] = 0x00;
				cmd[11] = 0x0D;
			} else if (val.length == 3) {
				cmd = new byte[12];
				cmd[0] = 0x4D;
				cmd[1] = 0x55;
				cmd[2] = 0x43;
				cmd[3] = 0x48;
				cmd[4] = 0x47;
				cmd[5] = 0x43;
				cmd[6] = val[0];
				cmd[7] = val[1];
				cmd[8] = val[2];
				cmd[9] = 0x00;
				cmd[10] = 0x00;
				cmd[11] = 0x0D;
			} else {
				cmd = new byte[13];
				cmd[0] = 0x4D;
				cmd[1] = 0x55;
				cmd[2] = 0x43;
				cmd[3] = 0x48;
				cmd[4] = 0x47;
				cmd[5] = 0x43;
				cmd[6] = val[0];
				cmd[7] = val[1];
				cmd[8] = val[2];
				cmd[9] = val[3];
				cmd[10] = 0x00;
				cmd[11] = 0x00;
				cmd[12] = 0x0D;
			}
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * Same layouts and frame lengths as ctrl_bat_ac_charging_current; only byte 1 of the command
	 * differs.
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = null;
		if (val.length > 1 && val.length < 5) {
			if (val.length == 2) {
				cmd = new byte[12];
				cmd[0] = 0x4D;
				cmd[1] = 0x4E;
				cmd[2] = 0x43;
				cmd[3] = 0x48;
				cmd[4] = 0x47;
				cmd[5] = 0x43;
				cmd[6] = 0x30;
				cmd[7] = val[0];
				cmd[8] = val[1];
				cmd[9] = 0x00;
				cmd[10] = 0x00;
				cmd[11] = 0x0D;
			} else if (val.length == 3) {
				cmd = new byte[12];
				cmd[0] = 0x4D;
				cmd[1] = 0x4E;
				cmd[2] = 0x43;
				cmd[3] = 0x48;
				cmd[4] = 0x47;
				cmd[5] = 0x43;
				cmd[6] = val[0];
				cmd[7] = val[1];
				cmd[8] = val[2];
				cmd[9] = 0x00;
				cmd[10] = 0x00;
				cmd[11] = 0x0D;
			} else {
				cmd = new byte[13];
				cmd[0] = 0x4D;
				cmd[1] = 0x4E;
				cmd[2] = 0x43;
				cmd[3] = 0x48;
				cmd[4] = 0x47;
				cmd[5] = 0x43;
				cmd[6] = val[0];
				cmd[7] = val[1];
				cmd[8] = val[2];
				cmd[9] = val[3];
				cmd[10] = 0x00;
				cmd[11] = 0x00;
				cmd[12] = 0x0D;
			}
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * Same command bytes as ctrl_bat_max_charging_current, but with one more position. Two- and
	 * three-byte values are right-aligned into positions 6 to 9 of a 13-byte frame with 0x30 fill,
	 * and a four-byte value goes to positions 7 to 10 of a 14-byte frame after a fixed 0x30.
	 */
	private byte[] ctrl_bat_max_charging_current_0960(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = null;
		if (val.length > 1 && val.length < 5) {
			if (val.length == 2) {
				cmd = new byte[13];
				cmd[0] = 0x4D;
				cmd[1] = 0x4E;
				cmd[2] = 0x43;
				cmd[3] = 0x48;
				cmd[4] = 0x47;
				cmd[5] = 0x43;
				cmd[6] = 0x30;
				cmd[7] = 0x30;
				cmd[8] = val[0];
				cmd[9] = val[1];
				cmd[10] = 0x00;
				cmd[11] = 0x00;
				cmd[12] = 0x0D;
			} else if (val.length == 3) {
				cmd = new byte[13];
				cmd[0] = 0x4D;
				cmd[1] = 0x4E;
				cmd[2] = 0x43;
				cmd[3] = 0x48;
				cmd[4] = 0x47;
				cmd[5] = 0x43;
				cmd[6] = 0x30;
				cmd[7] = val[0];
				cmd[8] = val[1];
				cmd[9] = val[2];
				cmd[10] = 0x00;
				cmd[11] = 0x00;
				cmd[12] = 0x0D;
			} else {
				cmd = new byte[14];
				cmd[0] = 0x4D;
				cmd[1] = 0x4E;
				cmd[2] = 0x43;
				cmd[3] = 0x48;
				cmd[4] = 0x47;
				cmd[5] = 0x43;
				cmd[6] = 0x30;
				cmd[7] = val[0];
				cmd[8] = val[1];
				cmd[9] = val[2];
				cmd[10] = val[3];
				cmd[11] = 0x00;
				cmd[12] = 0x00;
				cmd[13] = 0x0D;
			}
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * Accepts two or three value bytes, right-aligned into positions 11 to 13 of a 17-byte frame,
	 * with one 0x30 fill for two bytes. Any other length returns null.
	 */
	private byte[] ctrl_bat_maximum_battery_discharge_current(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = null;
		if (val.length > 1 && val.length < 4) {
			if (val.length == 2) {
				cmd = new byte[17];
				cmd[0] = 0x50;
				cmd[1] = 0x42;
				cmd[2] = 0x41;
				cmd[3] = 0x54;
				cmd[4] = 0x4D;
				cmd[5] = 0x41;
				cmd[6] = 0x58;
				cmd[7] = 0x44;
				cmd[8] = 0x49;
				cmd[9] = 0x53;
				cmd[10] = 0x43;
				cmd[11] = 0x30;
				cmd[12] = val[0];
				cmd[13] = val[1];
				cmd[14] = 0x00;
				cmd[15] = 0x00;
				cmd[16] = 0x0D;
			} else {
				cmd = new byte[17];
				cmd[0] = 0x50;
				cmd[1] = 0x42;
				cmd[2] = 0x41;
				cmd[3] = 0x54;
				cmd[4] = 0x4D;
				cmd[5] = 0x41;
				cmd[6] = 0x58;
				cmd[7] = 0x44;
				cmd[8] = 0x49;
				cmd[9] = 0x53;
				cmd[10] = 0x43;
				cmd[11] = val[0];
				cmd[12] = val[1];
				cmd[13] = val[2];
				cmd[14] = 0x00;
				cmd[15] = 0x00;
				cmd[16] = 0x0D;
			}
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * Same value rules as ctrl_bat_battery_charging_voltage, with a different four-byte command.
	 */
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = null;
		if (val.length > 1 && val.length < 5) {
			if (val.length == 2 || val.length == 3) {
				cmd = new byte[11];
				cmd[0] = 0x50;
				cmd[1] = 0x42;
				cmd[2] = 0x46;
				cmd[3] = 0x54;
				cmd[4] = val[0];
				cmd[5] = val[1];
				cmd[6] = 0x2E;
				cmd[7] = 0x30;
				cmd[8] = 0x00;
				cmd[9] = 0x00;
				cmd[10] = 0x0D;
			} else if (val.length == 4) {
				cmd = new byte[11];
				cmd[0] = 0x50;
				cmd[1] = 0x42;
				cmd[2] = 0x46;
				cmd[3] = 0x54;
				cmd[4] = val[0];
				cmd[5] = val[1];
				cmd[6] = val[2];
				cmd[7] = val[3];
				cmd[8] = 0x00;
				cmd[9] = 0x00;
				cmd[10] = 0x0D;
			} else {
				return null;
			}
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * Uses the same 11-byte layout; only bytes 1 to 3 of the command differ from the float voltage
	 * frame.
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = null;
		if (val.length > 1 && val.length < 5) {
			if (val.length == 2 || val.length == 3) {
				cmd = new byte[11];
				cmd[0] = 0x50;
				cmd[1] = 0x43;
				cmd[2] = 0x56;
				cmd[3] = 0x56;
				cmd[4] = val[0];
				cmd[5] = val[1];
				cmd[6] = 0x2E;
				cmd[7] = 0x30;
				cmd[8] = 0x00;
				cmd[9] = 0x00;
				cmd[10] = 0x0D;
			} else if (val.length == 4) {
				cmd = new byte[11];
				cmd[0] = 0x50;
				cmd[1] = 0x43;
				cmd[2] = 0x56;
				cmd[3] = 0x56;
				cmd[4] = val[0];
				cmd[5] = val[1];
				cmd[6] = val[2];
				cmd[7] = val[3];
				cmd[8] = 0x00;
				cmd[9] = 0x00;
				cmd[10] = 0x0D;
			} else {
				return null;
			}
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * Unsupported lengths return null before fillCrc runs, so no CRC is computed for them.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = null;
		if (val.length > 1 && val.length < 5) {
			if (val.length == 2 || val.length == 3) {
				cmd = new byte[11];
				cmd[0] = 0x50;
				cmd[1] = 0x53;
				cmd[2] = 0x44;
				cmd[3] = 0x56;
				cmd[4] = val[0];
				cmd[5] = val[1];
				cmd[6] = 0x2E;
				cmd[7] = 0x30;
				cmd[8] = 0x00;
				cmd[9] = 0x00;
				cmd[10] = 0x0D;
			} else if (val.length == 4) {
				cmd = new byte[11];
				cmd[0] = 0x50;
				cmd[1] = 0x53;
				cmd[2] = 0x44;
				cmd[3] = 0x56;
				cmd[4] = val[0];
				cmd[5] = val[1];
				cmd[6] = val[2];
				cmd[7] = val[3];
				cmd[8] = 0x00;
				cmd[9] = 0x00;
				cmd[10] = 0x0D;
			} else {
				return null;
			}
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * Two value bytes at positions 3 and 4; val must hold at least two bytes or indexing throws.
	 */
	private byte[] ctrl_bat_battery_type(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x50;
		cmd[1] = 0x42;
		cmd[2] = 0x54;
		cmd[3] = val[0];
		cmd[4] = val[1];
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Six-byte frame with only one command byte before the two value bytes at positions 1 and 2.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = 0x46;
		cmd[1] = val[0];
		cmd[2] = val[1];
		cmd[3] = 0x00;
		cmd[4] = 0x00;
		cmd[5] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Chooses the frame by value length. More than three bytes gives an 11-byte frame with val[0]
	 * to val[3] after a four-byte command whose first three bytes match
	 * ctrl_bse_output_source_priority. Otherwise a 7-byte frame holds val[0] to val[2] after one
	 * command byte, so a value shorter than three bytes throws.
	 */
	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd;
		if (val.length > 3) {
			cmd = new byte[11];
			cmd[0] = 0x50;
			cmd[1] = 0x4F;
			cmd[2] = 0x50;
			cmd[3] = 0x56;
			cmd[4] = val[0];
			cmd[5] = val[1];
			cmd[6] = val[2];
			cmd[7] = val[3];
			cmd[8] = 0x00;
			cmd[9] = 0x00;
			cmd[10] = 0x0D;
			fillCrc(cmd);
		} else {
			cmd = new byte[7];
			cmd[0] = 0x56;
			cmd[1] = val[0];
			cmd[2] = val[1];
			cmd[3] = val[2];
			cmd[4] = 0x00;
			cmd[5] = 0x00;
			cmd[6] = 0x0D;
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * Eight-byte frame with two value bytes at positions 3 and 4.
	 */
	private byte[] ctrl_bse_ac_input_range(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x50;
		cmd[1] = 0x47;
		cmd[2] = 0x52;
		cmd[3] = val[0];
		cmd[4] = val[1];
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Two value bytes follow the three command bytes that also start the long input-voltage frame.
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x50;
		cmd[1] = 0x4F;
		cmd[2] = 0x50;
		cmd[3] = val[0];
		cmd[4] = val[1];
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Maps a field id to the query frame that reads it back; none of these frames carries a value.
	 * Several ids share byte-identical frames. Ids without a read builder here, such as
	 * bat_max_charging_current_0960 and sys_set_default, end as null with an error log.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String id) {
		byte[] cmd = null;
		if ("bse_output_source_priority".equals(id)) {
			cmd = read_bse_output_source_priority(pn, devAddr, id);
	    }  else if ("bse_ac_input_range".equals(id)) {
			cmd = read_bse_ac_input_range(pn, devAddr, id);
		} else if ("gd_bse_input_voltage".equals(id)) {
			cmd = read_gd_bse_input_voltage(pn, devAddr, id);
		} else if ("gd_bse_output_frequency".equals(id)) {
			cmd = read_gd_bse_output_frequency(pn, devAddr, id);
		} else if ("bat_battery_type".equals(id)) {
			cmd = read_bat_battery_type(pn, devAddr, id);
		} else if ("bat_battery_cut_off_voltage".equals(id)) {
			cmd = read_bat_battery_cut_off_voltage(pn, devAddr, id);
		} else if ("bat_charging_bulk_voltage".equals(id)) {
			cmd = read_bat_charging_bulk_voltage(pn, devAddr, id);
		} else if ("bat_charging_float_voltage".equals(id)) {
			cmd = read_bat_charging_float_voltage(pn, devAddr, id);
		} else if ("bat_max_charging_current".equals(id)) {
			cmd = read_bat_max_charging_current(pn, devAddr, id);
		} else if ("bat_maximum_battery_discharge_current".equals(id)) {
			cmd = read_bat_maximum_battery_discharge_current(pn, devAddr, id);
		} else if ("bat_ac_charging_current".equals(id)) {
			cmd = read_bat_ac_charging_current(pn, devAddr, id);
		} else if ("bat_charging_source".equals(id)) {
			cmd = read_bat_charging_source(pn, devAddr, id);
		} else if ("bat_battery_equalization".equals(id)) {
			cmd = read_bat_battery_equalization(pn, devAddr, id);
		} else if ("bat_activate_battery_equalization".equals(id)) {
			cmd = read_bat_activate_battery_equalization(pn, devAddr, id);
		} else if ("bat_equalization_time".equals(id)) {
			cmd = read_bat_equalization_time(pn, devAddr, id);
		} else if ("bat_equalization_time_out".equals(id)) {
			cmd = read_bat_equalization_time_out(pn, devAddr, id);
		} else if ("bat_equalization_period".equals(id)) {
			cmd = read_bat_equalization_period(pn, devAddr, id);
		} else if ("bat_equalization_voltage".equals(id)) {
			cmd = read_bat_equalization_voltage(pn, devAddr, id);
		} else if ("bat_battery_charging_voltage".equals(id)) {
			cmd = read_bat_battery_charging_voltage(pn, devAddr, id);
		} else if ("bat_battery_dischargevoltage".equals(id)) {
			cmd = read_bat_battery_dischargevoltage(pn, devAddr, id);
		} else if ("bse_ac_output_mode".equals(id)) {
			cmd = read_bse_ac_output_mode(pn, devAddr, id);
		} else if ("std_buzzer_ctrl_a".equals(id)) {
			cmd = read_std_buzzer_ctrl_a(pn, devAddr, id);
		} else if ("std_bypass_function_ctrl_b".equals(id)) {
			cmd = read_std_bypass_function_ctrl_b(pn, devAddr, id);
		} else if ("std_solar_feed_to_grid_ctrl_d".equals(id)) {
			cmd = read_std_solar_feed_to_grid_ctrl_d(pn, devAddr, id);
		} else if ("std_power_saving_function_ctrl_j".equals(id)) {
			cmd = read_std_power_saving_function_ctrl_j(pn, devAddr, id);
		} else if ("std_lcd_display_ctrl_k".equals(id)) {
			cmd = read_std_lcd_display_ctrl_k(pn, devAddr, id);
		} else if ("std_overload_restart_ctrl_u".equals(id)) {
			cmd = read_std_overload_restart_ctrl_u(pn, devAddr, id);
		} else if ("std_temperature_restart_ctrl_v".equals(id)) {
			cmd = read_std_temperature_restart_ctrl_v(pn, devAddr, id);
		} else if ("std_backlight_function_ctrl_x".equals(id)) {
			cmd = read_std_backlight_function_ctrl_x(pn, devAddr, id);
		} else if ("std_primary_source_alarm_ctrl_y".equals(id)) {
			cmd = read_std_primary_source_alarm_ctrl_y(pn, devAddr, id);
		} else if ("std_fault_code_record_ctrl_z".equals(id)) {
			cmd = read_std_fault_code_record_ctrl_z(pn, devAddr, id);
		} else if ("sled_led_status".equals(id)) {
			cmd = read_sled_led_status(pn, devAddr, id);
		}else if ("sled_led_speed".equals(id)) {
			cmd = read_sled_led_speed(pn, devAddr, id);
		}else if ("sled_led_effect".equals(id)) {
			cmd = read_sled_led_effect(pn, devAddr, id);
		}else if ("sled_led_brightness".equals(id)) {
			cmd = read_sled_led_brightness(pn, devAddr, id);
		}else if ("sled_led_total_number_of_colors".equals(id)) {
			cmd = read_sled_led_total_number_of_colors(pn, devAddr, id);
		}else if ("sled_led_color".equals(id)) { 
			cmd = read_sled_led_color(pn, devAddr, id);
		}else if ("sled_led_color_2".equals(id)) { 
			cmd = read_sled_led_color_2(pn, devAddr, id);
		}else if ("sled_led_color_3".equals(id)) { 
			cmd = read_sled_led_color_3(pn, devAddr, id);
		}else if ("bse_battery_voltage_time_turnoff".equals(id)) {
			// This id and every id after it use the same builder, whose frame equals the last
			// query datFetchCmds builds.
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}else if ("bse_battery_discharge_time_turnoff".equals(id)) {
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}else if ("bat_battery_recharge_capacity".equals(id)) {
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}else if ("bat_battery_redischarge_capacity".equals(id)) {
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}else if ("bat_battery_under_capacity".equals(id)) {
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}else if ("bse_battery_capacity_turnoff".equals(id)) {
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}else if ("bse_time_interval_turnon".equals(id)) {
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}else if ("bse_time_interval_turnoff".equals(id)) {
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}else if ("bse_turnoff_voltage".equals(id)) {
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}else if ("bse_turnoff_capacity".equals(id)) {
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}else if ("bse_turnoff_time".equals(id)) {
			cmd = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}
		
		// Every read builder returns a frame, so an unknown id is the only way cmd stays null
		// here.
		if (cmd == null) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}
			return null;
		}
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
		}
		return cmd;
	}
	
	/**
	 * Seven-byte query with no value; its bytes equal those of cmd21 in datFetchCmds.
	 */
	private byte[] read_bse_battery_voltage_time_turnoff(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[7];
		cmd[0] = 0x51;
		cmd[1] = 0x44;
		cmd[2] = 0x4F;
		cmd[3] = 0x50;
		cmd[4] = 0x00;
		cmd[5] = 0x00;
		cmd[6] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * All the LED read builders return this same frame, which equals cmd18 in datFetchCmds.
	 */
	private byte[] read_sled_led_color(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[7];
		cmd[0] = 0x51;
		cmd[1] = 0x4C;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x00;
		cmd[5] = 0x00;
		cmd[6] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_sled_led_color_2(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[7];
		cmd[0] = 0x51;
		cmd[1] = 0x4C;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x00;
		cmd[5] = 0x00;
		cmd[6] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_sled_led_color_3(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[7];
		cmd[0] = 0x51;
		cmd[1] = 0x4C;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x00;
		cmd[5] = 0x00;
		cmd[6] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_sled_led_total_number_of_colors(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[7];
		cmd[0] = 0x51;
		cmd[1] = 0x4C;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x00;
		cmd[5] = 0x00;
		cmd[6] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_sled_led_brightness(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[7];
		cmd[0] = 0x51;
		cmd[1] = 0x4C;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x00;
		cmd[5] = 0x00;
		cmd[6] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_sled_led_effect(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[7];
		cmd[0] = 0x51;
		cmd[1] = 0x4C;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x00;
		cmd[5] = 0x00;
		cmd[6] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_sled_led_speed(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[7];
		cmd[0] = 0x51;
		cmd[1] = 0x4C;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x00;
		cmd[5] = 0x00;
		cmd[6] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Last of the identical LED reads. A new array is built on each call because fillCrc writes
	 * into it.
	 */
	private byte[] read_sled_led_status(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[7];
		cmd[0] = 0x51;
		cmd[1] = 0x4C;
		cmd[2] = 0x45;
		cmd[3] = 0x44;
		cmd[4] = 0x00;
		cmd[5] = 0x00;
		cmd[6] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Eight-byte query equal to cmd7 in datFetchCmds. Every read builder below returns these same
	 * bytes, except the equalization and std_* ones.
	 */
	private byte[] read_gd_bse_output_frequency(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_gd_bse_input_voltage(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bse_ac_input_range(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bse_output_source_priority(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_battery_type(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_charging_bulk_voltage(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_bat_charging_float_voltage(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_max_charging_current(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_maximum_battery_discharge_current(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_ac_charging_current(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_charging_source(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * The six equalization reads all return this frame, which equals cmd17 in datFetchCmds.
	 */
	private byte[] read_bat_battery_equalization(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x42;
		cmd[2] = 0x45;
		cmd[3] = 0x51;
		cmd[4] = 0x49;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_activate_battery_equalization(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x42;
		cmd[2] = 0x45;
		cmd[3] = 0x51;
		cmd[4] = 0x49;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_equalization_time(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x42;
		cmd[2] = 0x45;
		cmd[3] = 0x51;
		cmd[4] = 0x49;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_equalization_time_out(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x42;
		cmd[2] = 0x45;
		cmd[3] = 0x51;
		cmd[4] = 0x49;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_equalization_period(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x42;
		cmd[2] = 0x45;
		cmd[3] = 0x51;
		cmd[4] = 0x49;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_equalization_voltage(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x42;
		cmd[2] = 0x45;
		cmd[3] = 0x51;
		cmd[4] = 0x49;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Returns the cmd7 frame again, like the other voltage and current setting reads.
	 */
	private byte[] read_bat_battery_charging_voltage(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_battery_dischargevoltage(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bse_ac_output_mode(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x50;
		cmd[2] = 0x49;
		cmd[3] = 0x52;
		cmd[4] = 0x49;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * The std_* reads all return this frame, which equals cmd8 in datFetchCmds; none of them
	 * depends on pn, devAddr or id.
	 */
	private byte[] read_std_buzzer_ctrl_a(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x46;
		cmd[2] = 0x4C;
		cmd[3] = 0x41;
		cmd[4] = 0x47;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_std_bypass_function_ctrl_b(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x46;
		cmd[2] = 0x4C;
		cmd[3] = 0x41;
		cmd[4] = 0x47;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_std_solar_feed_to_grid_ctrl_d(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x46;
		cmd[2] = 0x4C;
		cmd[3] = 0x41;
		cmd[4] = 0x47;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_std_power_saving_function_ctrl_j(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x46;
		cmd[2] = 0x4C;
		cmd[3] = 0x41;
		cmd[4] = 0x47;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_std_lcd_display_ctrl_k(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x46;
		cmd[2] = 0x4C;
		cmd[3] = 0x41;
		cmd[4] = 0x47;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_std_overload_restart_ctrl_u(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x46;
		cmd[2] = 0x4C;
		cmd[3] = 0x41;
		cmd[4] = 0x47;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_std_temperature_restart_ctrl_v(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x46;
		cmd[2] = 0x4C;
		cmd[3] = 0x41;
		cmd[4] = 0x47;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_std_backlight_function_ctrl_x(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x46;
		cmd[2] = 0x4C;
		cmd[3] = 0x41;
		cmd[4] = 0x47;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	private byte[] read_std_primary_source_alarm_ctrl_y(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x46;
		cmd[2] = 0x4C;
		cmd[3] = 0x41;
		cmd[4] = 0x47;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

	/**
	 * Last of the std_* reads, with the same eight bytes as read_std_buzzer_ctrl_a.
	 */
	private byte[] read_std_fault_code_record_ctrl_z(String pn, byte devAddr, String id) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x51;
		cmd[1] = 0x46;
		cmd[2] = 0x4C;
		cmd[3] = 0x41;
		cmd[4] = 0x47;
		cmd[5] = 0x00;
		cmd[6] = 0x00;
		cmd[7] = 0x0D;
		fillCrc(cmd);
		return cmd;
	}

}
