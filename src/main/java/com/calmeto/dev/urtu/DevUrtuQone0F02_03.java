/*
 * Builds the query frames for one device model, checks each reply, joins the accepted replies into
 * one buffer and parses it, and builds frames that write or read settings. The caller sends the
 * datFetchCmds frames in list order and checks each reply with checkFormat4Segment, passing that
 * frame's list index. It then passes the accepted replies to format in the same order and hands
 * the joined buffer to parse. Every outgoing frame ends with two CRC bytes and 0x0D, filled by
 * fillCrc, and checkCrc verifies replies the same way. Segments 7 and 9 get extra CHAR_FIELD
 * separators both in format and in their parse helpers, so those bytes are separated the same way
 * in both places.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtuQone0F02_03 extends DevUrtu {
	
	/**
	 * Start index of the body within a reply. format's segment 9 branch copies from here, and
	 * parse passes it on to parseUrtuSegmentFields.
	 */
	private final static int HEAD = 1;
	/**
	 * Passed to parseUrtuSegmentFields together with HEAD and used nowhere else in this class.
	 */
	private final static int TAIL = 2;
	/**
	 * PREFIX_SUFFIX/DEVICE is 4/4 = 1, the offset of the reply body. 8-DEVICE is 4, the bytes
	 * removed from the length: one leading byte plus the two CRC bytes and the final 0x0D. For an
	 * 8-byte reply the body is bytes 1 to 4.
	 */
	private final static int PREFIX_SUFFIX = 4;
	/**
	 * Field separator. format, parseSeg7 and parseSeg9 insert it, and stringSplit splits on it.
	 */
	private final static byte CHAR_FIELD = 0x20;
	/**
	 * Segment separator handed to parseUrtuSegmentFields when the joined buffer is parsed.
	 */
	private final static byte CHAR_SEG = 0x0D;
	private final static int DEVICE = 4;
	
	/**
	 * The list order is the segment order. The index of each frame is the segIndex later passed to
	 * checkFormat4Segment. format() also treats positions 7 and 9 specially, so reordering or
	 * inserting frames breaks both.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		ArrayList<byte[]> frames = new ArrayList<byte[]>();

		// Each template ends with two zero bytes and 0x0D. fillCrc overwrites the two zeros with
		// the CRC of the bytes before them and returns the same array, so the list holds the
		// finished frames.
		byte[] cmd0 = new byte[]{0x51,0x50,0x49,0x00,0x00,0x0D};
		frames.add(fillCrc(cmd0));
		byte[] cmd1 = new byte[]{0x51,0x49,0x44,0x00,0x00,0x0D};
		frames.add(fillCrc(cmd1));
		byte[] cmd2 = new byte[]{0x51,0x53,0x49,0x44,0x00,0x00,0x0D};
		frames.add(fillCrc(cmd2));
		byte[] cmd3 = new byte[]{0x51,0x56,0x46,0x57,0x00,0x00,0x0D};
		frames.add(fillCrc(cmd3));
		byte[] cmd4 = new byte[]{0x51,0x56,0x46,0x57,0x32,0x00,0x00,0x0D};
		frames.add(fillCrc(cmd4));
		byte[] cmd5 = new byte[]{0x51,0x50,0x49,0x52,0x49,0x00,0x00,0x0D};
		frames.add(fillCrc(cmd5));
		byte[] cmd6 = new byte[]{0x51,0x46,0x4C,0x41,0x47,0x00,0x00,0x0D};
		frames.add(fillCrc(cmd6));
		byte[] cmd7 = new byte[]{0x51,0x50,0x49,0x47,0x53,0x00,0x00,0x0D};
		frames.add(fillCrc(cmd7));
		byte[] cmd8 = new byte[]{0x51,0x4D,0x4F,0x44,0x00,0x00,0x0D};
		frames.add(fillCrc(cmd8));
		byte[] cmd9 = new byte[]{0x51,0x50,0x49,0x57,0x53,0x00,0x00,0x0D};
		frames.add(fillCrc(cmd9));
		byte[] cmd10 = new byte[]{0x51,0x44,0x49,0x00,0x00,0x0D};
		frames.add(fillCrc(cmd10));
		byte[] cmd11 = new byte[]{0x51,0x4D,0x43,0x48,0x47,0x43,0x52,0x00,0x00,0x0D};
		frames.add(fillCrc(cmd11));
		byte[] cmd12 = new byte[]{0x51,0x4D,0x55,0x43,0x48,0x47,0x43,0x52,0x00,0x00,0x0D};
		frames.add(fillCrc(cmd12));
		byte[] cmd13 = new byte[]{0x51,0x4F,0x50,0x4D,0x00,0x00,0x0D};
		frames.add(fillCrc(cmd13));
		return frames;
	}
	

	/**
	 * Validates one reply, where segIndex is its index in datFetchCmds. It returns false on a wrong
	 * length, a bad CRC, an unparsable body or any exception.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte []dat) {
		try {
			if(segIndex==0) {
				// Only segment 0 has a fixed length. With 8 bytes, the parsed body is bytes 1 to
				// 4.
				if(dat.length != 8) {
					if(Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 8, dat.length);
					}	
					return false;
				}
				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}	
					return false;
				}
				
				return (parseSeg0(dat, PREFIX_SUFFIX/DEVICE, dat.length - (8-DEVICE)) != null);
			
			}else if(segIndex==1) {
				// Segment 1 rejects a null reply and the fixed NAK reply outright instead of
				// parsing them.
				if(dat == null || Net.byte2HexStr(dat).equals("284E414B73730D")) {
					if(Log.isDebug()) {
						Log.debug("pdu return null, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}	
					return false;
				}
				// A reply under 4 bytes gives a negative len, so new byte[len] in the parse helper
				// throws, and the catch below returns false.
				return (parseSeg1(dat, PREFIX_SUFFIX/DEVICE, dat.length - (8-DEVICE)) != null);
			}else if (segIndex==2 || (segIndex<8 && Net.byte2HexStr(dat).equals("284E414B73730D"))) {
				// a NAK reply on segments 2 to 7 is checked as segment 2
				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}	
					return false;
				}
				// The helper passes index 2 to parseUrtuSegmentField, so a NAK on segments 3 to 7
				// is parsed as segment 2, and it must still carry a valid CRC.
				return (parseSeg2(dat, PREFIX_SUFFIX/DEVICE, dat.length - (8-DEVICE)) != null);
			}else if (segIndex==3) {
				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}	
					return false;
				}
				return (parseSeg3(dat, PREFIX_SUFFIX/DEVICE, dat.length - (8-DEVICE)) != null);
			}else if (segIndex==4) {
				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}	
					return false;
				}
				return (parseSeg4(dat, PREFIX_SUFFIX/DEVICE, dat.length - (8-DEVICE)) != null);
			}else if (segIndex==5) {
				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}	
					return false;
				}
				return (parseSeg5(dat, PREFIX_SUFFIX/DEVICE, dat.length - (8-DEVICE)) != null);
			}else if (segIndex==6) {
				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}	
					return false;
				}
				return (parseSeg6(dat, PREFIX_SUFFIX/DEVICE, dat.length - (8-DEVICE)) != null);
			}else if (segIndex==7) {
				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}	
					return false;
				}
				// parseSeg7 expands field 16 the same way format does before parsing.
				return (parseSeg7(dat, PREFIX_SUFFIX/DEVICE, dat.length - (8-DEVICE)) != null);
			}else if (segIndex==8) {
				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}	
					return false;
				}
				// a NAK reply is replaced by an all-zero answer
				if(Net.byte2HexStr(dat).equals("284E414B73730D")) {
					dat = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
				}
				return (parseSeg8(dat, PREFIX_SUFFIX/DEVICE, dat.length - (8-DEVICE)) != null);
			}else if (segIndex==9) {
				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}	
					return false;
				}
				if(Net.byte2HexStr(dat).equals("284E414B73730D")) {
					dat = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
				}
				// parseSeg9 puts a CHAR_FIELD after every body byte before parsing.
				return (parseSeg9(dat, PREFIX_SUFFIX/DEVICE, dat.length - (8-DEVICE)) != null);
			}else if (segIndex==10) {
				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}	
					return false;
				}
				if(Net.byte2HexStr(dat).equals("284E414B73730D")) {
					dat = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
				}
				return (parseSeg10(dat, PREFIX_SUFFIX/DEVICE, dat.length - (8-DEVICE)) != null);
			}else if (segIndex==11) {
				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}	
					return false;
				}
				if(Net.byte2HexStr(dat).equals("284E414B73730D")) {
					dat = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
				}
				return (parseSeg11(dat, PREFIX_SUFFIX/DEVICE, dat.length - (8-DEVICE)) != null);
			}else if (segIndex==12) {
				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}	
					return false;
				}
				if(Net.byte2HexStr(dat).equals("284E414B73730D")) {
					dat = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
				}
				return (parseSeg12(dat, PREFIX_SUFFIX/DEVICE, dat.length - (8-DEVICE)) != null);
			}else if (segIndex==13) {
				if(!checkCrc(dat)) {
					if(Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}	
					return false;
				}
				if(Net.byte2HexStr(dat).equals("284E414B73730D")) {
					dat = Net.hex2bytesSpace("28 30 30 30 30 30 30 0D");
				}
				return (parseSeg13(dat, PREFIX_SUFFIX/DEVICE, dat.length - (8-DEVICE)) != null);
			}
		}catch (Exception e) {
			// Any runtime exception, such as a too-short array or a failed hex conversion, is
			// logged at debug level and rejects the reply.
			Log.debug("%s", Log.trace(e));
			return false;
		}
		// Indexes outside 0 to 13 match no branch and are rejected.
		return false; 
	}
	

	/**
	 * Joins the accepted replies in list order into one buffer for parse. The first loop sizes the
	 * array and the second copies, so both loops must treat segments 7 and 9 identically. A
	 * mismatch leaves zero bytes at the end or indexes past the array. All other segments are
	 * copied unchanged, including their leading byte, CRC and final 0x0D.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> pduSegments) {
		int totalLen = 0;
		for(int i = 0; i < pduSegments.size(); i++) {
			if(7 == i) {
				// In segment 7, field 16 is expanded by inserting CHAR_FIELD after each of its
				// bytes. The total therefore grows by that field's byte count, less the separator
				// it replaces when other fields follow it. For example, a 3-byte field adds 2 bytes.
				List<String> splits = stringSplit(pduSegments.get(i), CHAR_FIELD);
				totalLen += pduSegments.get(i).length + (Net.hex2bytesSpace(splits.get(16)).length - (splits.size() > 17 ? 1 : 0));
			}else if(9 == i) {
				// Segment 9 becomes its first byte, then every body byte followed by CHAR_FIELD,
				// then its last three bytes: 1 + 2*(len-4) + 3 = len + (len-4). An 8-byte reply
				// becomes 12 bytes.
				totalLen += pduSegments.get(i).length + (pduSegments.get(i).length - 4);
			}else {
				totalLen += pduSegments.get(i).length;
			}
		}
		byte[] pdu = new byte[totalLen];
		int offset = 0;
		for(int i = 0; i < pduSegments.size(); i++) {
			if(7 == i) {
				// Fields are rebuilt as hex text. Field 16 gets a CHAR_FIELD after each of its
				// bytes and no extra separator after it, and every other field except the last
				// gets one separator. The whole reply is split here, so field 0 starts with the
				// leading byte and the last field holds the CRC bytes and the final 0x0D. Fewer
				// than 17 fields makes get(16) throw, already in the sizing loop.
				List<String> splits = stringSplit(pduSegments.get(i), CHAR_FIELD);
				StringBuilder asciiSb = new StringBuilder();
				for(int j = 0; j < splits.size(); j++) {
					if(16 == j) {
						byte[] ascii = Net.hex2bytesSpace(splits.get(j));
						StringBuilder sb = new StringBuilder();
						for(byte ch : ascii) {
							sb.append(Misc.printf2Str("%02X", ch));
							sb.append(Misc.printf2Str("%02X", Byte.valueOf(CHAR_FIELD)));
						}
						splits.set(j, sb.toString());
						asciiSb.append(splits.get(j));
					}else {
						asciiSb.append(splits.get(j));
						if(j != splits.size() - 1) {
							asciiSb.append(Misc.printf2Str("%02X", CHAR_FIELD));
						}
					}
				}
						
				// The hex text is turned back into bytes and copied. Its length equals what the
				// sizing loop added for this segment.
				System.arraycopy(Net.hex2bytesSpace(asciiSb.toString()), 0, pdu, offset, Net.hex2bytesSpace(asciiSb.toString()).length);
				offset += Net.hex2bytesSpace(asciiSb.toString()).length;
			}else if(9 == i) {
				byte[] segment = pduSegments.get(i);
				int lenTmp = pduSegments.get(i).length - 4;		
				byte[] segmentTemp = new byte[lenTmp];

				// Copies lenTmp = length-4 body bytes starting at HEAD. The last three bytes are
				// appended below without separators.
				System.arraycopy(segment, HEAD, segmentTemp, 0, lenTmp);
				StringBuilder sb = new StringBuilder();
				sb.append(Misc.printf2Str("%02X", segment[0]));
				for(byte b : segmentTemp) {
					sb.append(Misc.printf2Str("%02X", b));
					sb.append(Misc.printf2Str("%02X", Byte.valueOf(CHAR_FIELD)));
				}
				sb.append(Misc.printf2Str("%02X", segment[segment.length-3]));
				sb.append(Misc.printf2Str("%02X", segment[segment.length-2]));
				sb.append(Misc.printf2Str("%02X", segment[segment.length-1]));
				System.arraycopy(Net.hex2bytesSpace(sb.toString()), 0, pdu, offset, Net.hex2bytesSpace(sb.toString()).length);
				offset += Net.hex2bytesSpace(sb.toString()).length;
			}else {
				System.arraycopy(pduSegments.get(i), 0, pdu, offset, pduSegments.get(i).length);
				offset += pduSegments.get(i).length;
			}
		}	
		return pdu;
	}

	/**
	 * Wraps the joined buffer in a DevDataUrtu0F02 and returns it only if parseUrtuSegmentFields
	 * accepts the buffer with these separators and offsets; otherwise it returns null.
	 */
	@Override
	public DevData parse(byte[] pdu) {
		DevDataUrtu0F02 data = new DevDataUrtu0F02(this, pdu);
		if(data.parseUrtuSegmentFields(pdu, CHAR_SEG, CHAR_FIELD, HEAD, TAIL)) {
			return data;
		}
		return null;
	}
 

    /**
     * Each parseSegN copies len bytes from offset into a new array and hands it to
     * parseUrtuSegmentField with its own index. checkFormat4Segment only tests the result for
     * null.
     */
    private final UrtuSegmentVal parseSeg0(byte[] fields, int offset, int len) {
    	byte[] segment = new byte[len];
    	System.arraycopy(fields, offset, segment, 0, len);
    	
    	return parseUrtuSegmentField(0, segment, CHAR_FIELD);
    }
    
    private final UrtuSegmentVal parseSeg1(byte[] fields, int offset, int len) {
    	byte[] segment = new byte[len];
    	System.arraycopy(fields, offset, segment, 0, len);

    	return parseUrtuSegmentField(1, segment, CHAR_FIELD);
    }
    
    private final UrtuSegmentVal parseSeg2(byte[] fields, int offset, int len) {
    	byte[] segment = new byte[len];
    	System.arraycopy(fields, offset, segment, 0, len);

    	return parseUrtuSegmentField(2, segment, CHAR_FIELD);
    }
   
    public final UrtuSegmentVal parseSeg3(byte[] fields, int offset, int len) {
      	byte[] segment = new byte[len];
      	System.arraycopy(fields, offset, segment, 0, len);

      	return parseUrtuSegmentField(3, segment, CHAR_FIELD);
    }
    
    private final UrtuSegmentVal parseSeg4(byte[] fields, int offset, int len) {
       	byte[] segment = new byte[len];
      	System.arraycopy(fields, offset, segment, 0, len);

      	return parseUrtuSegmentField(4, segment, CHAR_FIELD);
    }
    
    private final UrtuSegmentVal parseSeg5(byte[] fields, int offset, int len) {

    	byte[] segment = new byte[len];
    	System.arraycopy(fields, offset, segment, 0, len);
    	
    	return parseUrtuSegmentField(5, segment, CHAR_FIELD);
    }
    
    private final UrtuSegmentVal parseSeg6(byte[] fields, int offset, int len) {
    	byte[] segment = new byte[len];
    	System.arraycopy(fields, offset, segment, 0, len);

    	return parseUrtuSegmentField(6, segment, CHAR_FIELD);
    }
    
    /**
     * Rebuilds the body like format's segment 7 branch before parsing it as segment 7. For
     * example, a field 16 of bytes 31 32 becomes 31 20 32 20 and is followed directly by field 17,
     * with no extra separator.
     */
    private final UrtuSegmentVal parseSeg7(byte[] fields, int offset, int len) {
    	byte[] segment = new byte[len];
    	System.arraycopy(fields, offset, segment, 0, len);
    	StringBuilder sb = new StringBuilder();
    	List<String> splits = stringSplit(segment, CHAR_FIELD);
    	for(int j = 0; j < splits.size(); j++) {
    		if(16 == j) {
    			byte[] ascii = Net.hex2bytesSpace(splits.get(j));
    			StringBuilder sbTemp = new StringBuilder();
    			for(byte ch : ascii) {
    				sbTemp.append(Misc.printf2Str("%02X", ch));
    				sbTemp.append(Misc.printf2Str("%02X", Byte.valueOf(CHAR_FIELD)));
    			}
    			splits.set(j, sbTemp.toString());
    			sb.append(splits.get(j));
    		}else {
    			sb.append(splits.get(j));
    			if(j != splits.size() - 1) {
    				sb.append(Misc.printf2Str("%02X", CHAR_FIELD));
    			}
    		}
    	}
    	return parseUrtuSegmentField(7, Net.hex2bytesSpace(sb.toString()), CHAR_FIELD);
    }
    
    private final UrtuSegmentVal parseSeg8(byte[] fields, int offset, int len) {
    	byte[] segment = new byte[len];
    	System.arraycopy(fields, offset, segment, 0, len);

    	return parseUrtuSegmentField(8, segment, CHAR_FIELD);
    }
    
    /**
     * Every body byte is followed by CHAR_FIELD, the last one included, matching format's segment
     * 9 layout. A 4-byte body becomes 8 bytes.
     */
    private final UrtuSegmentVal parseSeg9(byte[] fields, int offset, int len) {
    	byte[] segment = new byte[len];
    	System.arraycopy(fields, offset, segment, 0, len);
    	StringBuilder sbTemp = new StringBuilder();
		for(byte ch : segment) {
			sbTemp.append(Misc.printf2Str("%02X", ch));
			sbTemp.append(Misc.printf2Str("%02X", Byte.valueOf(CHAR_FIELD)));
		}

    	return parseUrtuSegmentField(9, Net.hex2bytesSpace(sbTemp.toString()), CHAR_FIELD);
    }
    
    private final UrtuSegmentVal parseSeg10(byte[] fields, int offset, int len) {
    	byte[] segment = new byte[len];
    	System.arraycopy(fields, offset, segment, 0, len);
  
    	return parseUrtuSegmentField(10, segment, CHAR_FIELD);
    }
    
    private final UrtuSegmentVal parseSeg11(byte[] fields, int offset, int len) {
       	byte[] segment = new byte[len];
    	System.arraycopy(fields, offset, segment, 0, len);
  
    	return parseUrtuSegmentField(11, segment, CHAR_FIELD);
    }
    
    private final UrtuSegmentVal parseSeg12(byte[] fields, int offset, int len) {
       	byte[] segment = new byte[len];
    	System.arraycopy(fields, offset, segment, 0, len);

    	return parseUrtuSegmentField(12, segment, CHAR_FIELD);
    }
    
    private final UrtuSegmentVal parseSeg13(byte[] fields, int offset, int len) {
       	byte[] segment = new byte[len];
    	System.arraycopy(fields, offset, segment, 0, len);

    	return parseUrtuSegmentField(13, segment, CHAR_FIELD);
    }



	/**
	 * Recomputes the CRC over all bytes except the last three and applies the same delimiter
	 * adjustment as fillCrc. It then compares the result, read as a short, with the two bytes
	 * before the final one. For a 7-byte reply, bytes 0 to 3 are checked against bytes 4 and 5.
	 */
	public final boolean checkCrc(byte[] pdu) {
		byte[] srcCrc = Net.short2byte(Crypto.crc16(pdu, 0, pdu.length - 3));
		for(int i = 0; i < srcCrc.length; i++) {
			int x = srcCrc[i];
			if(40 == x || 13 == x || 10 == x) {
				x = x + 1;
				srcCrc[i] = (byte)x;
			}
		}
		if (Net.byte2short(pdu, pdu.length - 3) == Net.byte2short(srcCrc, 0)) {
			return true;
		}
		return false;
	}
	/**
	 * Writes in place. The CRC of bytes 0 to length-4 goes into the two bytes before the final
	 * one, and the same array is returned. Callers must reserve those two bytes and the last byte.
	 * For a 6-byte template, the CRC covers bytes 0 to 2 and lands at indexes 3 and 4.
	 */
	public final static byte[] fillCrc(byte[] pdu) {
		byte[] crc = Net.short2byte(Crypto.crc16(pdu, 0, pdu.length - 3));
		// CRC bytes equal to '(', CR or LF are bumped by one so they never look like frame delimiters
		for(int i = 0; i < crc.length; i++) {
			int x = crc[i];
			if(40 == x || 13 == x || 10 == x) {
				x = x + 1;
				crc[i] = (byte)x;
			}
		}
		System.arraycopy(crc, 0, pdu, pdu.length - 3, 2);
		return pdu;
	}
	/**
	 * Turns each run of bytes between delimiters into hex text, two digits per byte, and leaves
	 * the delimiter out. The field in progress is added at the last byte, so a trailing delimiter
	 * yields a final empty string and an empty array yields an empty list. For example, 31 20 32
	 * gives "31", "32", and 31 20 gives "31", "".
	 */
	private List<String> stringSplit(byte[] dat, byte delimiter) {
		StringBuilder sb = new StringBuilder();
		List<String> segments = new ArrayList<String>();
		for(int i = 0; i < dat.length; i++) {
			byte ch = dat[i];
			if(delimiter == ch) {
				String string = sb.toString();
				segments.add(string);
				sb = new StringBuilder();
			}else {
				sb.append(Misc.printf2Str("%02X", ch));
			}
			if(i == dat.length - 1) {
				segments.add(sb.toString());
			}
		}
		return segments;
	}


	/**
	 * Maps a setting id to its frame builder, which copies cmd's value bytes into the frame. An
	 * unknown id, or a builder that returns null for a cmd length it does not accept, is logged as
	 * an error and yields null.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] wCmd = null;
		if("bse_output_source_priority".equals(id)) {
			wCmd = ctrl_bse_output_source_priority(pn, devAddr, id, cmd);
		}else if("grd_ac_input_range".equals(id)) {
			wCmd = ctrl_bse_ac_input_range(pn, devAddr, id, cmd);
		}else if("grd_output_voltage".equals(id)) {
			wCmd = ctrl_gd_bse_input_voltage(pn, devAddr, id, cmd);
		}else if("grd_output_frequency".equals(id)) {		
			wCmd = ctrl_gd_bse_output_frequency(pn, devAddr, id, cmd);
		}else if("bat_battery_type".equals(id)) {			
			wCmd = ctrl_bat_battery_type(pn, devAddr, id, cmd);
		}else if("bat_battery_cut_off_voltage".equals(id)) {	
			wCmd = ctrl_bat_battery_cut_off_voltage(pn, devAddr, id, cmd);
		}else if("bat_charging_bulk_voltage".equals(id)) {
			wCmd = ctrl_bat_charging_bulk_voltage(pn, devAddr, id, cmd);
		}else if("bat_charging_float_voltage".equals(id)) {		
			wCmd = ctrl_bat_charging_float_voltage(pn, devAddr, id, cmd);
		}else if("bat_max_charging_current".equals(id)) {	
			wCmd = ctrl_bat_max_charging_current(pn, devAddr, id, cmd);
		}else if("bat_ac_charging_current".equals(id)) {		
			wCmd = ctrl_bat_ac_charging_current(pn, devAddr, id, cmd);
		}else {
			if(Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
			}
			return null;
		}
		if(wCmd == null) {
			if(Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
			}
			return null;
		}	
		if(Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
		}
		return wCmd;
	}
	  
	  /**
	   * Accepts a 2- or 3-byte value. A 2-byte value is padded with '0' at index 6, so both forms
	   * fill indexes 6 to 8. The CRC goes to 9 and 10, and 11 is 0x0D. Any other length returns
	   * null.
	   */
	  private byte[] ctrl_bat_ac_charging_current(String pn, byte devAddr, String id, byte[] cmd) {
		if(cmd.length >1 && cmd.length <4) {
		  if(cmd.length==2) { 	
			byte[] wCmd = new byte[12];
			wCmd[0]=(byte) 'M';wCmd[1]=(byte) 'U';wCmd[2]=(byte) 'C';wCmd[3]=(byte) 'H';wCmd[4]=(byte) 'G';wCmd[5]=(byte) 'C';  wCmd[6]=(byte) '0';wCmd[7]=cmd[0]; wCmd[8]=cmd[1]; wCmd[11]=0x0d;
			fillCrc(wCmd);
			return wCmd;
		  }else {
			byte[] wCmd = new byte[12];
			wCmd[0]=(byte) 'M';wCmd[1]=(byte) 'U';wCmd[2]=(byte) 'C';wCmd[3]=(byte) 'H';wCmd[4]=(byte) 'G';wCmd[5]=(byte) 'C';  wCmd[6]=cmd[0];wCmd[7]=cmd[1]; wCmd[8]=cmd[2]; wCmd[11]=0x0d;
			fillCrc(wCmd);
			return wCmd;
		  }	
		}
		return null;
	  }
	  
	  /**
	   * 13-byte frame with the value right-aligned in indexes 6 to 9: a 2-byte value gets two '0'
	   * bytes before it and a 3-byte value gets one. The CRC goes to 10 and 11.
	   */
	  private byte[] ctrl_bat_max_charging_current(String pn, byte devAddr, String id, byte[] cmd) {
		if(cmd.length >1 && cmd.length <4) {
		  if(cmd.length==2) { 	
			byte[] wCmd = new byte[13];
			wCmd[0]=(byte) 'M';wCmd[1]=(byte) 'N';wCmd[2]=(byte) 'C';wCmd[3]=(byte) 'H';wCmd[4]=(byte) 'G';wCmd[5]=(byte) 'C'; wCmd[6]=(byte)'0'; wCmd[7]=(byte) '0'; wCmd[8]=cmd[0]; wCmd[9]=cmd[1]; wCmd[12]=0x0d;
			fillCrc(wCmd);
			return wCmd;
		  }else {
			byte[] wCmd = new byte[13];
			wCmd[0]=(byte) 'M';wCmd[1]=(byte) 'N';wCmd[2]=(byte) 'C';wCmd[3]=(byte) 'H';wCmd[4]=(byte) 'G';wCmd[5]=(byte) 'C'; wCmd[6]=(byte) '0'; wCmd[7]=cmd[0]; wCmd[8]=cmd[1]; wCmd[9]=cmd[2]; wCmd[12]=0x0d;
			fillCrc(wCmd);
			return wCmd;
		  }	
		}
		return null;
	  }
	  /**
	   * A 2-byte value is completed with '.' and '0', so 5 4 becomes "54.0" in indexes 4 to 7. A
	   * 4-byte value is copied as given. A 3-byte value matches neither branch and returns null.
	   */
	  private byte[] ctrl_bat_charging_float_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		if(cmd.length >1 && cmd.length <5) {
		  if(cmd.length==2) { 		
			byte[] wCmd = new byte[11];
			wCmd[0]=(byte) 'P';wCmd[1]=(byte) 'B';wCmd[2]=(byte) 'F';wCmd[3]=(byte) 'T';wCmd[4]=cmd[0];wCmd[5]=cmd[1];  wCmd[6]=(byte) '.';wCmd[7]=(byte) '0'; wCmd[10]=0x0d;
			fillCrc(wCmd);
			return wCmd;
		  }else if(cmd.length==4) {
			byte[] wCmd = new byte[11];
			wCmd[0]=(byte) 'P';wCmd[1]=(byte) 'B';wCmd[2]=(byte) 'F';wCmd[3]=(byte) 'T';wCmd[4]=cmd[0];wCmd[5]=cmd[1];  wCmd[6]=cmd[2]; wCmd[7]=cmd[3]; wCmd[10]=0x0d;
			fillCrc(wCmd);
			return wCmd;
		  }
		}
		return null;
	  }
	  /**
	   * Same layout and length rules as the float-voltage builder, with a different four-byte
	   * prefix.
	   */
	  private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		if(cmd.length >1 && cmd.length <5) {
		  if(cmd.length==2) { 		
			byte[] wCmd = new byte[11];
			wCmd[0]=(byte) 'P';wCmd[1]=(byte) 'C';wCmd[2]=(byte) 'V';wCmd[3]=(byte) 'V';wCmd[4]=cmd[0];wCmd[5]=cmd[1];  wCmd[6]=(byte) '.';wCmd[7]=(byte) '0'; wCmd[10]=0x0d;
			fillCrc(wCmd);
			return wCmd;
		  }else if(cmd.length==4) {
			byte[] wCmd = new byte[11];
			wCmd[0]=(byte) 'P';wCmd[1]=(byte) 'C';wCmd[2]=(byte) 'V';wCmd[3]=(byte) 'V';wCmd[4]=cmd[0];wCmd[5]=cmd[1];  wCmd[6]=cmd[2]; wCmd[7]=cmd[3]; wCmd[10]=0x0d;
			fillCrc(wCmd);
			return wCmd;
		  }
		}
		return null;
	  }

	  /**
	   * Same layout and length rules as the float-voltage builder, with a different four-byte
	   * prefix.
	   */
	  private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		if(cmd.length >1 && cmd.length <5) {
		  if(cmd.length==2) { 		
			byte[] wCmd = new byte[11];
			wCmd[0]=(byte) 'P';wCmd[1]=(byte) 'S';wCmd[2]=(byte) 'D';wCmd[3]=(byte) 'V';wCmd[4]=cmd[0];wCmd[5]=cmd[1];  wCmd[6]=(byte) '.';wCmd[7]=(byte) '0'; wCmd[10]=0x0d;
			fillCrc(wCmd);
			return wCmd;
		  }else if(cmd.length==4) {
			byte[] wCmd = new byte[11];
			wCmd[0]=(byte) 'P';wCmd[1]=(byte) 'S';wCmd[2]=(byte) 'D';wCmd[3]=(byte) 'V';wCmd[4]=cmd[0];wCmd[5]=cmd[1];  wCmd[6]=cmd[2]; wCmd[7]=cmd[3]; wCmd[10]=0x0d;
			fillCrc(wCmd);
			return wCmd;
		  }
		}
		return null;
	  }
	  
	  /**
	   * Copies two value bytes into indexes 3 and 4. The CRC goes to 5 and 6, then 0x0D.
	   */
	  private byte[] ctrl_bat_battery_type(String pn, byte devAddr, String id, byte[] cmd) {
		  		
		byte[] wCmd = new byte[8];
		wCmd[0]=(byte) 'P';wCmd[1]=(byte) 'B';wCmd[2]=(byte) 'T';wCmd[3]=cmd[0];wCmd[4]=cmd[1]; wCmd[7]=0x0d;
		fillCrc(wCmd);
		return wCmd;
		  
	  }
	  /**
	   * 6-byte frame: a one-byte prefix, two value bytes, the CRC at 3 and 4, then 0x0D.
	   */
	  private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String id, byte[] cmd) {
		
		byte[] wCmd = new byte[6];
		wCmd[0]=(byte) 'F';wCmd[1]=cmd[0]; wCmd[2]=cmd[1]; wCmd[5]=0x0d;
		fillCrc(wCmd);
		return wCmd;
		
	  }
	  /**
	   * Copies four value bytes into indexes 4 to 7. The CRC goes to 8 and 9.
	   */
	  private byte[] ctrl_gd_bse_input_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		  byte[] wCmd = new byte[11];
		  wCmd[0]=(byte) 'P';wCmd[1]=(byte) 'O';wCmd[2]=(byte) 'P';wCmd[3]=(byte) 'V'; wCmd[4]=cmd[0];wCmd[5]=cmd[1]; wCmd[6]=cmd[2]; wCmd[7]=cmd[3];	wCmd[10]=0x0d;
		  fillCrc(wCmd);
		  return wCmd;
	  }
	  /**
	   * Copies two value bytes into indexes 3 and 4. The CRC goes to 5 and 6.
	   */
	  private byte[] ctrl_bse_ac_input_range(String pn, byte devAddr, String id, byte[] cmd) {
		  byte[] wCmd = new byte[8];
		  wCmd[0]=(byte) 'P';wCmd[1]=(byte) 'G';wCmd[2]=(byte) 'R';wCmd[3]=cmd[0];wCmd[4]=cmd[1]; wCmd[7]=0x0d;
		  fillCrc(wCmd);
		  return wCmd;
	  }
	  /**
	   * Copies two value bytes into indexes 3 and 4. The CRC goes to 5 and 6.
	   */
	  private byte[] ctrl_bse_output_source_priority(String pn, byte devAddr, String id, byte[] cmd) {
		
		byte[] wCmd = new byte[8];
		wCmd[0]=(byte) 'P';wCmd[1]=(byte) 'O';wCmd[2]=(byte) 'P';wCmd[3]=cmd[0]; wCmd[4]=cmd[1]; wCmd[7]=0x0d;
		fillCrc(wCmd);
		return wCmd;
		  
	  }						  
	
	
	/**
	 * Every supported id gets the same fixed query frame, built fresh on each call. Only an
	 * unknown id yields null and an error log.
	 */
	@Override
	public byte[] ctrlRead(String pn,byte devAddr, String id) {
		byte[] rCmd = null;
		if("bse_output_source_priority".equals(id)) {
			rCmd = read_device_rating_Information(pn, devAddr, id);
		}else if("grd_ac_input_range".equals(id)) {
			rCmd = read_device_rating_Information(pn, devAddr, id);
		}else if("grd_output_voltage".equals(id)) {
			rCmd = read_device_rating_Information(pn, devAddr, id);
		}else if("grd_output_frequency".equals(id)) {		
			rCmd = read_device_rating_Information(pn, devAddr, id);
		}else if("bat_battery_type".equals(id)) {			
			rCmd = read_device_rating_Information(pn, devAddr, id);
		}else if("bat_battery_cut_off_voltage".equals(id)) {	
			rCmd = read_device_rating_Information(pn, devAddr, id);
		}else if("bat_charging_bulk_voltage".equals(id)) {
			rCmd = read_device_rating_Information(pn, devAddr, id);
		}else if("bat_charging_float_voltage".equals(id)) {		
			rCmd = read_device_rating_Information(pn, devAddr, id);
		}else if("bat_max_charging_current".equals(id)) {	
			rCmd = read_device_rating_Information(pn, devAddr, id);
		}else if("bat_ac_charging_current".equals(id)) {		
			rCmd = read_device_rating_Information(pn, devAddr, id);
		}else {
			if(Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}
			return null;
		}
		if(rCmd == null) {
			if(Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}
			return null;
		}
		
		if(Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
		}
		
		return rCmd;
	}


	/**
	 * Fixed 8-byte frame: five prefix bytes, the CRC at 5 and 6, then 0x0D.
	 */
	private byte[] read_device_rating_Information(String pn, byte devAddr, String id) {
		byte[] wCmd = new byte[8];
		wCmd[0]=(byte) 'Q';wCmd[1]=(byte) 'P';wCmd[2]=(byte) 'I';wCmd[3]=(byte) 'R';wCmd[4]=(byte) 'I'; wCmd[7]=0x0d;
		fillCrc(wCmd);
		return wCmd;
	}


}
