/*
 * Talks to a device over a framed ASCII protocol with a CRC. It builds the fixed list of 24
 * polling requests, checks and parses each reply, joins the replies into one buffer and decodes
 * that buffer into per-segment field values. It also builds set frames and query frames for single
 * settings. Each outgoing frame is built with two placeholder bytes before a trailing '\r', and
 * fillCrc writes the CRC into them; checkCrc recomputes the same value on replies. A request's
 * position in the datFetchCmds list is the segment index that checkFormat4Segment, format and
 * parse use, so all four must keep the same order.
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
 * Implements the DevUrtu hooks for one device model. The seg layout array and
 * parseUrtuSegmentField that the parsers here rely on are not declared in this class and come from
 * the superclass side.
 */
public class DevUrtu0994Solar_V06 extends DevUrtu {

	private static final int TAIL = 2;
	/**
	 * Offset of the first payload byte in a reply segment. checkFormat4Segment passes it as the
	 * copy offset to every parseSegN.
	 */
	private static final int HEAD = 5;
	/**
	 * Bytes around the payload: five head bytes, two CRC bytes and the '\r' terminator. A 10-byte
	 * reply therefore carries 10 - 8 = 2 payload bytes, at offsets 5 and 6.
	 */
	private static final int PREFIX_SUFFIX = 8;
	/**
	 * Separator between field values inside one segment payload, used both by the parseSegN calls
	 * and by parse.
	 */
	private static final byte CHAR_FIELD = ',';
	/**
	 * Separator between segments; parse splits the buffer joined by format on this byte.
	 */
	private static final byte CHAR_SEG = '\r';
	private static final int DEVICE=2;
	
	/**
	 * Returns the 24 polling requests as new arrays, in the order that defines segment indices 0
	 * to 23. Each template ends with two zero bytes and 0x0D, and fillCrc overwrites the two zero
	 * bytes with the CRC of everything before them, so any new template must keep that three-byte
	 * tail. Only segments 4 to 6 use pn; devAddr plays no part in the frames.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		ArrayList<byte[]> cmds = new ArrayList<>();
		byte[] cmd ;
		//seg0
		cmd = Net.hex2bytesSpace("5E 50 30 30 35 50 49 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);
		
		//seg1
		cmd = Net.hex2bytesSpace("5E 50 30 30 36 47 4D 4E 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);
		
		//seg2 
		cmd = Net.hex2bytesSpace("5E 50 30 30 34 54 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);
		
		//seg3
		cmd = Net.hex2bytesSpace("5E 50 30 30 35 45 54 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);
		
		//seg4 
		byte[] sened = pn.getBytes();
		cmd = Net.hex2bytesSpace("5E 50 30 30 39 45 59 00 00 00 00 00 00 0D");
		// The 14-byte template holds 7 fixed bytes, then pn bytes 0 to 3 at offsets 7 to 10. The
		// CRC goes to 11 and 12 and the terminator stays at 13.
		System.arraycopy(sened, 0, cmd, 7,4);
		fillCrc(cmd);
		cmds.add(cmd);
		
		//seg5 
		cmd = Net.hex2bytesSpace("5E 50 30 31 31 45 4D 00 00 00 00 00 00 00 00 0D");
		// In this 16-byte template the first 6 pn bytes fill offsets 7 to 12, which leaves 13 and
		// 14 for the CRC and 15 for the terminator.
		System.arraycopy(sened, 0, cmd, 7,6);
		fillCrc(cmd);
		cmds.add(cmd);
		
		//seg6 
		cmd = Net.hex2bytesSpace("5E 50 30 31 33 45 44 00 00 00 00 00 00 00 00 00 00 0D");
		// In this 18-byte template the first 8 pn bytes fill offsets 7 to 14, the CRC lands at 15
		// and 16 and the terminator stays at 17.
		System.arraycopy(sened, 0, cmd, 7,8);
		fillCrc(cmd);
		cmds.add(cmd);
		
		//seg7 
		cmd = Net.hex2bytesSpace("5E 50 30 30 35 49 44 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);
		
		//seg8 
		cmd = Net.hex2bytesSpace("5E 50 30 30 36 56 46 57 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);
		
		//seg9 
		cmd = Net.hex2bytesSpace("5E 50 30 30 37 50 49 52 49 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);
		
		//seg10 
		cmd = Net.hex2bytesSpace("5E 50 30 30 35 47 53 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);
		
		//seg11 
		cmd = Net.hex2bytesSpace("5E 50 30 30 36 47 53 32 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);
		
		//seg12 
		cmd = Net.hex2bytesSpace("5E 50 30 30 36 4D 4F 44 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);
		
		//seg13 
		cmd = Net.hex2bytesSpace("5E 50 30 30 36 46 57 53 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);
		
		//seg14 
		cmd = Net.hex2bytesSpace("5E 50 30 30 37 46 4C 41 47 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);
		
		//seg15 
		cmd = Net.hex2bytesSpace("5E 50 30 30 35 44 49 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);
		
		//seg16 
		cmd = Net.hex2bytesSpace("5E 50 30 30 39 4D 43 48 47 43 52 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);
		
		//seg17 
		cmd = Net.hex2bytesSpace("5E 50 30 31 30 4D 55 43 48 47 43 52 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);
		//seg18 
		cmd = Net.hex2bytesSpace("5E 50 30 30 37 50 52 49 30 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);
		
		//seg19 
		cmd = Net.hex2bytesSpace("5E 50 30 30 37 50 47 53 30 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);
		
		//seg20 
		cmd = Net.hex2bytesSpace("5E 50 30 30 37 41 43 43 54 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);
		
		//seg21 
		cmd = Net.hex2bytesSpace("5E 50 30 30 37 41 43 4C 54 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);
		
		//seg22 
		cmd = Net.hex2bytesSpace("5E 50 30 30 39 4D 4F 44 42 55 53 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);

		
		//seg23 
		cmd = Net.hex2bytesSpace("5E 50 30 30 36 4C 45 44 00 00 0D");
		fillCrc(cmd);
		cmds.add(cmd);
		

		// The list and its arrays are built fresh on each call, so a caller can change them
		// without affecting later calls.
		return cmds;
	}

	/**
	 * Accepts or rejects one reply by its segment index. Each branch first checks the CRC, with a
	 * length or content check before it for some segments. It then runs the matching parseSegN on
	 * the payload starting at HEAD with length seg.length - PREFIX_SUFFIX, and returns true only
	 * if that parser returns non-null. Any exception thrown along the way, for example by a reply
	 * too short for the CRC positions, is caught and yields false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] seg) {
		try {
			if (segIndex ==0) {
				// Segment 0 must be exactly 10 bytes long, which leaves a 2-byte payload at
				// offsets 5 and 6.
				int toRecv = 10;
				if (seg.length != toRecv) {
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, toRecv, seg.length);
					return false;
				}
				if (!checkCrc(seg)) {
					if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
					return false;
				}
				// The conditional keeps the length from going negative. For the only length
				// accepted above it gives 10 - 8 = 2.
				return null !=parseSeg0(seg, HEAD, seg.length- PREFIX_SUFFIX>0? seg.length-PREFIX_SUFFIX:0);
			
			}else if (segIndex ==1) {
				// Segment 1 also has to be exactly 10 bytes before its code is examined.
				int toRecv=10;
				if (seg.length!=toRecv) {
					if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, toRecv, seg.length);
					return false ;}				
				if (!checkCrc(seg)) {
					if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
					return false ; }				
				// The length check above already guarantees this, so every reply that passes the
				// CRC enters this block.
				if (seg.length ==10) {
					byte[] prefix = new byte[2];
					// The two payload bytes at offsets 5 and 6 are read as text and trimmed before
					// the whitelist test below, so a padded single digit does not match a
					// two-character code.
					System.arraycopy(seg, HEAD, prefix, 0, 2);
					String code = Misc.trim(new String(prefix, 0, 2));
					// only these codes are accepted
					if (!"02".equals(code) && !"06".equals(code) && !"07".equals(code) && !"09".equals(code) && !"12".equals(code)) {return false;}
					// For the 10-byte reply this passes a payload length of 10 - 8 = 2.
					return null != parseSeg1(seg, HEAD, seg.length-PREFIX_SUFFIX);
				}
				
				return false;
			}else if (segIndex ==2) {
				// Segment 2 has no length check. If a short reply gets past the CRC check, its
				// negative payload length is clamped to zero inside parseSeg2.
				if (!checkCrc(seg)) {
					if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
					return false ;}
				return  null != parseSeg2(seg, HEAD, seg.length-PREFIX_SUFFIX);
			}else if (segIndex ==3) {
				// Two fixed seven-byte replies are compared as spaced hex text before any CRC
				// work. Either one rejects the segment with a debug log, while every other reply
				// goes through the CRC check and the parser.
				if(!Net.byte2HexStrSpace(seg).equals("28 4E 41 4B 73 73 0D")&& !Net.byte2HexStrSpace(seg).equals("28 41 43 4B 39 20 0D")) {
					if (!checkCrc(seg)) {
						if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
						return false ;}
					return null != parseSeg3(seg, HEAD, seg.length-PREFIX_SUFFIX);
				}else {
					if (Log.isDebug())Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 6, Net.byte2HexStr(seg));
					return false;
				}
			}else if (segIndex ==4) {
				// Segments 4, 5 and 6 apply the same fixed-reply filter as segment 3 and differ
				// only in the parser they call. Their parsers replace an empty payload with a
				// default value.
				if(!Net.byte2HexStrSpace(seg).equals("28 4E 41 4B 73 73 0D")&& !Net.byte2HexStrSpace(seg).equals("28 41 43 4B 39 20 0D")) {
					if (!checkCrc(seg)) {
						if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
						return false ;}
					return null != parseSeg4(seg, HEAD, seg.length-PREFIX_SUFFIX);
				}else {
					if (Log.isDebug())Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 6, Net.byte2HexStr(seg));
					return false;
				}
			}else if (segIndex ==5) {
				if(!Net.byte2HexStrSpace(seg).equals("28 4E 41 4B 73 73 0D")&& !Net.byte2HexStrSpace(seg).equals("28 41 43 4B 39 20 0D")) {
					if (!checkCrc(seg)) {
						if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
						return false ;}
					return null != parseSeg5(seg, HEAD, seg.length-PREFIX_SUFFIX);
				}else {
					if (Log.isDebug())Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 6, Net.byte2HexStr(seg));
					return false;
				}
			}else if (segIndex ==6) {
				if(!Net.byte2HexStrSpace(seg).equals("28 4E 41 4B 73 73 0D")&& !Net.byte2HexStrSpace(seg).equals("28 41 43 4B 39 20 0D")) {
					if (!checkCrc(seg)) {
						if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
						return false ;}
					return null != parseSeg6(seg, HEAD, seg.length-PREFIX_SUFFIX);
				}else {
					if (Log.isDebug())Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 6, Net.byte2HexStr(seg));
					return false;
				}
			}else if (segIndex ==7) {
				// Segments 7 to 23 share one shape: the CRC check first, then the matching parser
				// on the payload from HEAD.
				if (!checkCrc(seg)) {
					if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
					return false ;}
				return null != parseSeg7(seg, HEAD, seg.length-PREFIX_SUFFIX);
			}else if (segIndex ==8) {
				if (!checkCrc(seg)) {
					if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
					return false ;}
				return null != parseSeg8(seg, HEAD, seg.length-PREFIX_SUFFIX);
			}else if (segIndex ==9) {
				if (!checkCrc(seg)) {
					if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
					return false ;}
				return null != parseSeg9(seg, HEAD, seg.length-PREFIX_SUFFIX);
			}else if (segIndex ==10) {
				if (!checkCrc(seg)) {
					if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
					return false ;}
				return null != parseSeg10(seg, HEAD, seg.length-PREFIX_SUFFIX);
			}else if (segIndex ==11) {
				if (!checkCrc(seg)) {
					if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
					return false ;}
				return null != parseSeg11(seg, HEAD, seg.length-PREFIX_SUFFIX);
			}else if (segIndex ==12) {
				if (!checkCrc(seg)) {
					if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
					return false ;}
				return null != parseSeg12(seg, HEAD, seg.length-PREFIX_SUFFIX);
			}else if (segIndex ==13) {
				if (!checkCrc(seg)) {
					if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
					return false ;}
				return null != parseSeg13(seg, HEAD, seg.length-PREFIX_SUFFIX);
			}else if (segIndex ==14) {
				if (!checkCrc(seg)) {
					if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
					return false ;}
				return null != parseSeg14(seg, HEAD, seg.length-PREFIX_SUFFIX);
			}else if (segIndex ==15) {
				if (!checkCrc(seg)) {
					if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
					return false ;}
				return null != parseSeg15(seg, HEAD, seg.length-PREFIX_SUFFIX);
			}else if (segIndex ==16) {
				if (!checkCrc(seg)) {
					if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
					return false ;}
				return null != parseSeg16(seg, HEAD, seg.length-PREFIX_SUFFIX);
			}else if (segIndex ==17) {
				if (!checkCrc(seg)) {
					if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
					return false ;}
				return null != parseSeg17(seg, HEAD, seg.length-PREFIX_SUFFIX);
			}else if (segIndex ==18) {
				if (!checkCrc(seg)) {
					if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
					return false ;}
				return null != parseSeg18(seg, HEAD, seg.length-PREFIX_SUFFIX);
			}else if (segIndex ==19) {
				if (!checkCrc(seg)) {
					if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
					return false ;}
				return null != parseSeg19(seg, HEAD, seg.length-PREFIX_SUFFIX);
			}else if (segIndex ==20) {
				if (!checkCrc(seg)) {
					if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
					return false ;}
				return null != parseSeg20(seg, HEAD, seg.length-PREFIX_SUFFIX);
			}else if (segIndex ==21) {
				if (!checkCrc(seg)) {
					if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
					return false ;}
				return null != parseSeg21(seg, HEAD, seg.length-PREFIX_SUFFIX);			
			}else if (segIndex ==22) {
				if (!checkCrc(seg)) {
					if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
					return false ;}
				return null != parseSeg22(seg, HEAD, seg.length-PREFIX_SUFFIX);			
				
			}else if (segIndex ==23) {
				if (!checkCrc(seg)) {
					if (Log.isDebug())Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(seg));
					return false ;}
				return null != parseSeg23(seg, HEAD, seg.length-PREFIX_SUFFIX);			
				
			}	
			// An index outside 0 to 23 matches no branch and is rejected without logging.
			return false;
		} catch (Exception e) {
			// Only the segment index is logged; the exception itself is dropped, and the method
			// still returns false.
			Log.debug("error segment :%s" ,segIndex);
			return false;
		}
	}

	/**
	 * Copies len payload bytes starting at off into a new buffer and hands it to
	 * parseUrtuSegmentField with segment index 0 and the ',' separator. A negative len becomes an
	 * empty buffer instead of a NegativeArraySizeException. parseSeg1 to parseSeg3 follow the same
	 * pattern for their own index.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] seg, int off, int len) {
		if (len<0)len=0;
		byte[] stringbuffer = new byte[len];
		System.arraycopy(seg, off,stringbuffer, 0 , len);
		return parseUrtuSegmentField(0,stringbuffer,CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg1(byte[] seg, int off, int len) {
		if (len<0)len=0;
		byte[] stringbuffer = new byte[len];
		System.arraycopy(seg, off,stringbuffer, 0 , len);
		return parseUrtuSegmentField(1,stringbuffer,CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg2(byte[] seg, int off, int len) {
		if (len<0)len=0;
		byte[] stringbuffer = new byte[len];
		System.arraycopy(seg, off,stringbuffer, 0 , len);
		return parseUrtuSegmentField(2,stringbuffer,CHAR_FIELD);
	}
	/**
	 * Unlike its neighbours this parser is public, so code outside the class can run the segment 3
	 * field split directly on a raw reply.
	 */
	public final UrtuSegmentVal parseSeg3(byte[] seg, int off, int len) {
		if (len<0)len=0;
		byte[] stringbuffer = new byte[len];
		System.arraycopy(seg, off,stringbuffer, 0 , len);
		return parseUrtuSegmentField(3,stringbuffer,CHAR_FIELD);
	}
	/**
	 * When the payload is empty or negative (len < 1), a two-byte buffer of ASCII '0' (0x30) is
	 * parsed instead, so segment 4 still yields a value. For example, a 7-byte reply gives len = 7
	 * - 8 = -1 and takes this path. Otherwise the payload is copied and parsed as in parseSeg0.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] seg, int off, int len) {
		if (len<1) {
			byte[] random_v = new byte[2];	
			for(int i=0;i<2;i++) {
				random_v[i]=0x30;}
			return parseUrtuSegmentField(4,random_v,CHAR_FIELD);
		}else {
			byte[] stringbuffer = new byte[len];
			System.arraycopy(seg, off,stringbuffer, 0 , len);
			return parseUrtuSegmentField(4,stringbuffer,CHAR_FIELD);
		}		
	}
	/**
	 * Segment 5 uses the same rule as parseSeg4: any payload of length below 1 is replaced by two
	 * ASCII '0' bytes before the field split.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] seg, int off, int len) {
		if (len<1) {
			byte[] random_v = new byte[2];	
			for(int i=0;i<2;i++) {
				random_v[i]=0x30;}
			return parseUrtuSegmentField(5,random_v,CHAR_FIELD);
		}else {
			byte[] stringbuffer = new byte[len];
			System.arraycopy(seg, off,stringbuffer, 0 , len);
			return parseUrtuSegmentField(5,stringbuffer,CHAR_FIELD);
		}	
	}
	/**
	 * Segment 6 uses the same substitution of two ASCII '0' bytes for an empty or negative
	 * payload.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] seg, int off, int len) {
		if (len<1) {
			byte[] random_v = new byte[2];	
			for(int i=0;i<2;i++) {
				random_v[i]=0x30;}
			return parseUrtuSegmentField(6,random_v,CHAR_FIELD);
		}else {
			byte[] stringbuffer = new byte[len];
			System.arraycopy(seg, off,stringbuffer, 0 , len);
			return parseUrtuSegmentField(6,stringbuffer,CHAR_FIELD);
		}	
	}
	/**
	 * This parser has no clamp, so a negative len makes new byte[len] throw
	 * NegativeArraySizeException. checkFormat4Segment catches it and returns false. Segments 8, 9,
	 * 10, 12 to 19 and 21 follow the same unguarded pattern.
	 */
	private final UrtuSegmentVal parseSeg7(byte[] seg, int off, int len) {
		byte[] stringbuffer = new byte[len];
		System.arraycopy(seg, off,stringbuffer, 0 , len);
		return parseUrtuSegmentField(7,stringbuffer,CHAR_FIELD);
		
	}
	private final UrtuSegmentVal parseSeg8(byte[] seg, int off, int len) {
		byte[] stringbuffer = new byte[len];
		System.arraycopy(seg, off,stringbuffer, 0 , len);
		return parseUrtuSegmentField(8,stringbuffer,CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg9(byte[] seg, int off, int len) {
		byte[] stringbuffer = new byte[len];
		System.arraycopy(seg, off,stringbuffer, 0 , len);
		return parseUrtuSegmentField(9,stringbuffer,CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg10(byte[] seg, int off, int len) {
		byte[] stringbuffer = new byte[len];
		System.arraycopy(seg, off,stringbuffer, 0 , len);
		return parseUrtuSegmentField(10,stringbuffer,CHAR_FIELD);

	}
	/**
	 * Here the substitution fires only for len < 0. A zero-length payload is therefore parsed as
	 * an empty buffer, not as the two '0' bytes that parseSeg4 would use.
	 */
	private final UrtuSegmentVal parseSeg11(byte[] seg, int off, int len) {
		if (len<0) {
			byte[] random_v = new byte[2];	
			for(int i=0;i<2;i++) {
				random_v[i]=0x30;}
			return parseUrtuSegmentField(11,random_v,CHAR_FIELD);
		}else {
			byte[] stringbuffer = new byte[len];
			System.arraycopy(seg, off,stringbuffer, 0 , len);
			return parseUrtuSegmentField(11,stringbuffer,CHAR_FIELD);
		}
		
	}
	private final UrtuSegmentVal parseSeg12(byte[] seg, int off, int len) {
		byte[] stringbuffer = new byte[len];
		System.arraycopy(seg, off,stringbuffer, 0 , len);
		return parseUrtuSegmentField(12,stringbuffer,CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg13(byte[] seg, int off, int len) {
		byte[] stringbuffer = new byte[len];
		System.arraycopy(seg, off,stringbuffer, 0 , len);
		return parseUrtuSegmentField(13,stringbuffer,CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg14(byte[] seg, int off, int len) {
		byte[] stringbuffer = new byte[len];
		System.arraycopy(seg, off,stringbuffer, 0 , len);
		return parseUrtuSegmentField(14,stringbuffer,CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg15(byte[] seg, int off, int len) {
		byte[] stringbuffer = new byte[len];
		System.arraycopy(seg, off,stringbuffer, 0 , len);
		return parseUrtuSegmentField(15,stringbuffer,CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg16(byte[] seg, int off, int len) {		
		byte[] stringbuffer = new byte[len];
		System.arraycopy(seg, off,stringbuffer, 0 , len);
		return parseUrtuSegmentField(16,stringbuffer,CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg17(byte[] seg, int off, int len) {		
		byte[] stringbuffer = new byte[len];
		System.arraycopy(seg, off,stringbuffer, 0 , len);
		return parseUrtuSegmentField(17,stringbuffer,CHAR_FIELD);
	}		
	private final UrtuSegmentVal parseSeg18(byte[] seg, int off, int len) {		
		byte[] stringbuffer = new byte[len];
		System.arraycopy(seg, off,stringbuffer, 0 , len);
		return parseUrtuSegmentField(18,stringbuffer,CHAR_FIELD);
	}
	private final UrtuSegmentVal parseSeg19(byte[] seg, int off, int len) {		
		byte[] stringbuffer = new byte[len];
		System.arraycopy(seg, off,stringbuffer, 0 , len);
		return parseUrtuSegmentField(19,stringbuffer,CHAR_FIELD);
	}
	/**
	 * Segment 20 replaces any payload shorter than one byte with two ASCII '0' bytes, as parseSeg4
	 * does.
	 */
	private final UrtuSegmentVal parseSeg20(byte[] seg, int off, int len) {		
		if (len<1) {
			byte[] random_v = new byte[2];	
			for(int i=0;i<2;i++) {
				random_v[i]=0x30;}
			return parseUrtuSegmentField(20,random_v,CHAR_FIELD);
		}else {
			byte[] stringbuffer = new byte[len];
			System.arraycopy(seg, off,stringbuffer, 0 , len);
			return parseUrtuSegmentField(20,stringbuffer,CHAR_FIELD);
		}
	}
	private final UrtuSegmentVal parseSeg21(byte[] seg, int off, int len) {		
		byte[] stringbuffer = new byte[len];
		System.arraycopy(seg, off,stringbuffer, 0 , len);
		return parseUrtuSegmentField(21,stringbuffer,CHAR_FIELD);
	}
	/**
	 * Segment 22 uses the same len < 1 substitution with two ASCII '0' bytes.
	 */
	private final UrtuSegmentVal parseSeg22(byte[] seg, int off, int len) {	
		if (len<1) {
			byte[] random_v = new byte[2];	
			for(int i=0;i<2;i++) {
				random_v[i]=0x30;}
			return parseUrtuSegmentField(22,random_v,CHAR_FIELD);
		}else {
			byte[] stringbuffer = new byte[len];
			System.arraycopy(seg, off,stringbuffer, 0 , len);
			return parseUrtuSegmentField(22,stringbuffer,CHAR_FIELD);
		}

	}
	/**
	 * Segment 23 uses the same len < 1 substitution, so even a reply with no payload produces a
	 * parsed value.
	 */
	private final UrtuSegmentVal parseSeg23(byte[] seg, int off, int len) {	
		if (len<1) {
			byte[] random_v = new byte[2];	
			for(int i=0;i<2;i++) {
				random_v[i]=0x30;}
			return parseUrtuSegmentField(23,random_v,CHAR_FIELD);
		}else {
			byte[] stringbuffer = new byte[len];
			System.arraycopy(seg, off,stringbuffer, 0 , len);
			return parseUrtuSegmentField(23,stringbuffer,CHAR_FIELD);
		}

	}

	/**
	 * Joins the replies in segment order into one buffer that parse later splits. For segments 4,
	 * 5, 6, 11, 20, 22 and 23, a reply shorter than 8 bytes is replaced by a fixed 10-byte
	 * placeholder frame. The first loop sizes the output with exactly the same rule, so the second
	 * loop fills the array with no gap or overflow.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segs) {

			int len = 0;
			for (int i = 0; i < segs.size(); i++) {
				// Example: a 7-byte reply at index 4 counts as 10 here, matching the 10-byte
				// placeholder copied below, while a 12-byte reply counts as its own 12.
				if(i ==4||i == 5 ||i == 6 ||i == 22||i ==23||i ==11 ||i ==20) {
					len +=segs.get(i).length<8?10: segs.get(i).length;
				}else {
				len += segs.get(i).length;
				}
			}
			byte[] fbytes = new byte[len];
			len = 0;
			for (int i = 0; i < segs.size(); i++) {
				if(i ==4||i == 5 ||i == 6 ||i == 22||i ==23||i ==11 ||i ==20) {
					if(segs.get(i).length<8) {
						byte[] dummy_content ;
						// The placeholder's only 0x0D is its last byte, so parse's split on '\r'
						// still yields exactly one chunk for this segment and the later segments
						// keep their positions.
						dummy_content= Net.hex2bytesSpace("5E 44 30 30 35 30 30 89 3A 0D");
						System.arraycopy(dummy_content, 0, fbytes, len,dummy_content.length);
						len += dummy_content.length;
					}else {
						System.arraycopy(segs.get(i), 0, fbytes, len, segs.get(i).length);
					len += segs.get(i).length;}
				}else {
				// All other segments are copied byte for byte at whatever length they arrived,
				// with no substitution.
				System.arraycopy(segs.get(i), 0, fbytes, len, segs.get(i).length);
				len += segs.get(i).length;
				}
			}
			return fbytes;
	}

	/**
	 * Decodes the buffer built by format into a DevDataUrtu0994Solar. It splits on '\r' into one
	 * hex chunk per segment, cuts off each chunk's 5 head bytes and last 2 bytes, and splits the
	 * rest on ','. Each token is decoded with the matching Field struct of the seg layout. The
	 * chunk list needs at least seg.length entries, otherwise dev_inf.get(i) throws
	 * IndexOutOfBoundsException.
	 */
	@Override
	public DevData parse(byte[] dat) {
		DevDataUrtu0994Solar datas = new DevDataUrtu0994Solar(this, dat);
		datas.seg = new UrtuSegmentVal[seg.length];
		UrtuSegmentVal val;
		// stringSplit returns upper-case hex text without spaces, two characters per byte, with
		// the separator bytes removed. Chunk i therefore holds segment i, as long as no reply
		// contains an extra 0x0D.
		List<String> dev_inf = stringSplit(dat,CHAR_SEG) ;
		for (int i = 0; i < seg.length; i++) {
			UrtuSegment segment = seg[i];
			// Every segment gets a field array sized to its layout even when its chunk is skipped
			// below, so a skipped segment keeps null entries rather than a missing array.
			datas.seg[i] = new UrtuSegmentVal();
			datas.seg[i].field = new Object[segment.field.length];
			val = datas.seg[i];
			// Chunks shorter than 10 hex characters (fewer than 5 bytes) are left undecoded. A
			// 10-byte placeholder from format becomes 9 bytes (18 characters) once its '\r' is
			// removed, so it is decoded like a reply.
			if(dev_inf.get(i).length()<10) {}else{  //绕过不需要的报文
			// strip the head and the crc bytes
			int length=Net.hex2bytesSpace(dev_inf.get(i)).length-(7);
			byte[] addr = new byte[length];
			// Example: a 10-byte reply becomes a 9-byte chunk after the split, which leaves 9 - 7
			// = 2 payload bytes copied from offset 5.
			System.arraycopy(Net.hex2bytesSpace(dev_inf.get(i)), 5, addr, 0, length);
			// Consecutive commas give empty tokens, which become "-" below. String.split drops
			// trailing empty tokens, so fields at the end of a short payload stay null.
			List<String> segmentVal = stringSplit(addr,CHAR_FIELD) ;
			// j walks the layout's fields while k walks the tokens. They step together except when
			// a _tem field is met.
			int j = 0 ;
			for (int k=0;k<segmentVal.size();k++) {
				if(segmentVal.get(k)!=null&&segmentVal.get(k).length()>0) {	
					Field front_field = segment.field[j] ;					
					// A field whose struct name ends in _tem takes no token. It is decoded from
					// the whole buffer dat at offset 0, and then the current token is decoded into
					// the next field.
					if(front_field.struct.toString().endsWith("_tem")) {//特殊处理
						Object fields = front_field.struct.decode(dat, 0);
						val.field[j] =fields ;
						j++;
						fields = segment.field[j].struct.decode(Net.hex2bytesSpace(segmentVal.get(k)), 0);
						val.field[j] =fields ;
						// Stepping k back makes the loop visit the same token again. On that pass
						// field j, already set just above, is decoded again from the same token
						// and j advances, so the token ends up in the field after the _tem one.
						k--;
					}else {
						// In the ordinary case the hex token is turned back into bytes and decoded
						// from offset 0 by the field's struct, one token per field.
						Object fields = segment.field[j].struct.decode(Net.hex2bytesSpace(segmentVal.get(k)), 0);
						val.field[j] =fields ;
						j++;
					}
				}else {val.field[j] ="-";j++;}						
			}
			}
		}
		
		// Segments whose chunk was skipped come back with all-null fields; parse does not treat
		// them as a failure.
		return datas;
		
		}
	
	/**
	 * Recomputes the CRC16 over every byte except the last three and applies the same byte
	 * adjustment as fillCrc. It then compares the result with the two bytes stored at length - 3
	 * and length - 2; the final byte is never examined. Example: for a 10-byte reply the CRC
	 * covers bytes 0 to 6 and is compared with bytes 7 and 8.
	 */
	public final boolean checkCrc(byte[] dabs) {
		byte[] cks = Net.short2byte(Crypto.crc16(dabs, 0, dabs.length - 3));
		for (int i = 0; i < cks.length; i++) {
			int rridx = cks[i];
			// CRC bytes equal to 40, 13 or 10 are raised by one, so 13 becomes 14. After this a
			// checksum byte can never be '\r' (13), the separator parse splits on. A stored CRC
			// only matches if it carries the same adjustment.
			if (rridx == 40 || rridx == 13 || rridx == 10) {
				rridx += 1;
				cks[i] = (byte) rridx;
			}
		}
		if (Net.byte2short(dabs, dabs.length - 3) == Net.byte2short(cks, 0))
			return true;
		return false;
	}
	/**
	 * Writes the adjusted CRC16 of bytes 0 to length - 4 into positions length - 3 and length - 2,
	 * in place, and returns the same array. The final byte, which is the '\r' in every frame built
	 * here, is left alone. Frames must therefore be sized with those three trailing bytes
	 * reserved.
	 */
	public final static byte[] fillCrc(byte[] dabs) {
		byte[] cks = Net.short2byte(Crypto.crc16(dabs, 0, dabs.length - 3));
		for (int i = 0; i < cks.length; i++) {
			int rridx = cks[i];
			if (rridx == 40 || rridx == 13 || rridx == 10) {
				rridx += 1;
				cks[i] = (byte) rridx;
			}
		}
		// Example: for an 11-byte frame the CRC covers bytes 0 to 7 and is written to 8 and 9,
		// leaving byte 10 untouched.
		System.arraycopy(cks, 0, dabs, dabs.length - 3, 2);
		return dabs;
	}
	/**
	 * Adds up every byte except the last four as unsigned values 0 to 255, read through each
	 * byte's hex text, and keeps the low 8 bits. The result is written as three ASCII decimal
	 * digits at length - 4 to length - 2, and the final byte is left unchanged. Example: a byte
	 * sum of 499 gives 499 & 0xff = 243, written as "243"; a sum of 261 gives 5, padded to "005".
	 */
	public static final byte[] checksum(byte[] cmmm) {
	int sumLength = 0;
	for (int i = 0; i < cmmm.length - 4; i++) {
		sumLength += Integer.valueOf(Net.byte2HexStr(cmmm, i, 1), 16);
	}
	sumLength &= 0xff;
	String hex = String.valueOf(sumLength);
	int intAddrLength = String.valueOf(sumLength).length();
	// Left-pads with '0' to exactly three digits. The masked value never exceeds 255, so it never
	// needs more than three.
	if (intAddrLength < 3) {
		for (int i = 0; i < 3 - intAddrLength; i++) {
			hex = "0" + hex;
		}
	}
	System.arraycopy(hex.getBytes(), 0, cmmm, cmmm.length - 4, 3);
	return cmmm;
}

	
	/**
	 * Renders src as upper-case two-digit hex with a space after every byte, splits that text on
	 * the hex form of the separator, and strips all whitespace from each piece. Because every byte
	 * is followed by a space, the two-character pattern can only match a whole byte. Example:
	 * bytes 41 0D 42 with separator 0x0D give "41 0D 42 ", then the pieces "41 " and " 42 ", then
	 * "41" and "42".
	 */
	private List<String> stringSplit(byte[] src,byte separate){
		String strContent="";
		StringBuilder strBuilder = new StringBuilder();
		Object[] objs=new Object[src.length];
		for(int i=0;i<src.length;i++){
			
			// %02X applied to a Byte prints its unsigned value, so (byte) -1 appears as FF and the
			// text stays two characters per byte.
			strBuilder.append("%02X "); 
		  objs[i]=src[i];
		}
		strContent=String.format(strBuilder.toString(), objs);
		String separateStr=String.format("%02X", separate);
		// String.split drops trailing empty strings, so a buffer that ends with the separator
		// yields no empty last piece. Leading and inner empty pieces are kept.
		List<String> list = new ArrayList<String>(Arrays.asList(strContent.split(separateStr)));
		list.replaceAll(s -> s.replaceAll("\\s", "")); //去除掉字符串中的空格
		return list; 
	}
	/**
	 * Maps a setting id to the builder for its set frame and returns that frame with the CRC
	 * already filled in. An unknown id, or a builder that returns null, is logged as an error and
	 * yields null. Each builder indexes val directly, so a val shorter than the builder expects
	 * throws ArrayIndexOutOfBoundsException out of this method.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] val) {
		byte[] cmd  = null;
		if("bse_output_source_priority".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devAddr, id, val);
		}else if("bse_input_voltage_range".equals(id)) {
			cmd = ctrl_bse_input_voltage_range(pn, devAddr, id, val);
		}else if("gd_bse_input_voltage".equals(id)) {
			cmd = ctrl_gd_bse_input_voltage(pn, devAddr, id, val);
		}else if("gd_bse_output_frequency".equals(id)) {
			cmd = ctrl_gd_bse_output_frequency(pn, devAddr, id, val);
		}else if("bat_battery_type".equals(id)) {
			cmd = ctrl_bat_battery_type(pn, devAddr, id, val);
		}else if("bat_battery_cut_off_voltage".equals(id)) {
			cmd = ctrl_bat_battery_cut_off_voltage(pn, devAddr, id, val);
		}else if("bat_charging_bulk_voltage".equals(id)) {
			cmd = ctrl_bat_charging_bulk_voltage(pn, devAddr, id, val);
		}else if("bat_charging_float_voltage".equals(id)) {
			cmd = ctrl_bat_battery_float_voltage(pn, devAddr, id, val);
		}else if("bat_max_charging_current".equals(id)) {
			cmd = ctrl_bat_max_charging_current(pn, devAddr, id, val);
		}else if("bat_ac_charging_current".equals(id)) {
			cmd = ctrl_bat_ac_charging_current(pn, devAddr, id, val);
		}else if("bat_charging_source".equals(id)) {
			cmd = ctrl_bat_charging_source(pn, devAddr, id, val);
		}else if("bat_ac_output_mode".equals(id)) {
			cmd = ctrl_bat_ac_output_mode(pn, devAddr, id, val);
		}else if("bat_battery_charging_voltage".equals(id)) {
			cmd = ctrl_bat_battery_charging_voltage(pn, devAddr, id, val);
		}else if("bat_battery_dischargevoltage".equals(id)) {
			cmd = ctrl_bat_battery_dischargevoltage(pn, devAddr, id, val);
		}else if("std_buzzer_ctrl_a".equals(id)) {
			cmd = ctrl_std_buzzer_ctrl_a(pn, devAddr, id, val);
		}else if("std_overload_restart_ctrl_d".equals(id)) {
			cmd = ctrl_std_overload_restart_ctrl_d(pn, devAddr, id, val);
		}else if("std_temperature_restart_ctrl_e".equals(id)) {
			cmd = ctrl_std_temperature_restart_ctrl_e(pn, devAddr, id, val);
		}else if("std_backlight_function_ctrl_f".equals(id)) {
			cmd = ctrl_std_backlight_function_ctrl_f(pn, devAddr, id, val);
		}else if("std_primary_source_alarm_ctrl_g".equals(id)) {
			cmd = ctrl_std_primary_source_alarm_ctrl_g(pn, devAddr, id, val);
		}else if("std_fault_code_record_ctrl_h".equals(id)) {
			cmd = ctrl_std_fault_code_record_ctrl_h(pn, devAddr, id, val);
		}else if("std_overload_bypass_ctrl_b".equals(id)) {
			cmd = ctrl_std_overload_bypass_ctrl_b(pn, devAddr, id, val);
		}else if("std_lcd_return_to_default_display_ctrl_c".equals(id)) {
			cmd = ctrl_std_lcd_return_to_default_display_ctrl_c(pn, devAddr, id, val);
		}else if("std_power_for_grid_frequency_ctrl_i".equals(id)) {
			cmd = ctrl_std_machine_type_ctrl_i(pn, devAddr, id, val);
		}else if("std_battrey_immediately_turnon_ctrl_j".equals(id)) {
			cmd = ctrl_std_battrey_immediately_turnon_ctrl_j(pn, devAddr, id, val);
		}else if("std_battrey_auto_turnon_ctrl_k".equals(id)) {
			cmd = ctrl_std_battrey_auto_turnon_ctrl_k(pn, devAddr, id, val);
		}else if("cts_power_priority".equals(id)) {
			cmd = ctrl_std_power_priority(pn, devAddr, id, val);
		}else if("cts_reset_pv_energy_storage".equals(id)) {
			cmd = ctrl_std_reset_pv_energy_storage(pn, devAddr, id, val);
		}else if("cts_start_time_for_enable_ac_charger_working".equals(id)) {
			cmd = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devAddr, id, val);
		}else if("cts_endin_time_for_enable_ac_charger_working".equals(id)) {
			cmd = ctrl_cts_endin_time_for_enable_ac_charger_working(pn, devAddr, id, val);
		}else if("cts_scheduled_time_for_ac_output_on".equals(id)) {
			cmd = ctrl_cts_scheduled_time_for_ac_output_on(pn, devAddr, id, val);
		}else if("cts_scheduled_time_for_ac_output_off".equals(id)) {
			cmd = ctrl_cts_scheduled_time_for_ac_output_off(pn, devAddr, id, val);
		}else if("cts_set_date_time".equals(id)) {
			cmd = ctrl_cts_set_date_time(pn, devAddr, id, val);
		}else if("cts_regulations_state".equals(id)) {
			cmd = ctrl_cts_regulations_state(pn, devAddr, id, val);
		}else if("sys_set_default".equals(id)) {
			// sys_set_default and cts_reset_pv_energy_storage build frames from fixed bytes only,
			// so the contents of val do not change what is sent for them.
			cmd = ctrl_sys_set_default(pn, devAddr, id, val);}
		else if("sled_on_off_control_for_rgb".equals(id)) {
			cmd = ctrl_sled_on_off_control_for_rgb(pn, devAddr, id, val);
		}else if("sled_brightness_for_rgb".equals(id)) {
			cmd = ctrl_sled_brightness_for_rgb(pn, devAddr, id, val);
		}else if("sled_scrolling_style_for_rgb".equals(id)) {
			cmd = ctrl_sled_scrolling_style_for_rgb(pn, devAddr, id, val);
		}else if("sled_scrolling_speed_for_rgb".equals(id)) {
			cmd = ctrl_sled_scrolling_speed_for_rgb(pn, devAddr, id, val);
		}else if("sled_data_presentation_of_data_color".equals(id)) {
			cmd = ctrl_sled_data_presentation_of_data_color(pn, devAddr, id, val);
		}else if("sled_color_of_led1_rgb".equals(id)) {
			cmd = ctrl_sled_color_of_led1_rgb(pn, devAddr, id, val);
		}else if("sled_color_of_led2_rgb".equals(id)) {
			cmd = ctrl_sled_color_of_led2_rgb(pn, devAddr, id, val);
		}else if("sled_color_of_led3_rgb".equals(id)) {
			cmd = ctrl_sled_color_of_led3_rgb(pn, devAddr, id, val);
		}
		else {
			if (Log.isError())Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(val));
			return null;
		}
		// Of the builders above, only ctrl_bat_battery_cut_off_voltage can return null, and only
		// when its data is neither 2 nor 4 bytes long.
		if (cmd==null) {
			if (Log.isError())Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(val));
			return null;
		}
		
		// The debug line logs the value bytes that were passed in, not the frame that was built.
		if (Log.isDebug())Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(val));
		
		return cmd;
	}

	/**
	 * Every set builder below uses one frame shape. It is '^', 'S', three ASCII digits, command
	 * letters, value bytes, two zero bytes that fillCrc replaces, and '\r'. The three digits
	 * always equal the frame length minus 5, here 22 - 5 = 17.
	 */
	private byte[] ctrl_sled_color_of_led3_rgb(String pn, byte devAddr, String id, byte[] val) {
		// The layout is '^' S 017 LEDC plus the LED digit, then 9 value bytes at 10 to 18, the CRC
		// at 19 and 20, and '\r' at 21. val must hold at least 9 bytes.
		byte[] fcmd=new byte[22];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '1';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'L';
		fcmd[6]= (byte) 'E';
		fcmd[7]= (byte) 'D';
		fcmd[8]= (byte) 'C';
		fcmd[9]= (byte) '3';
		fcmd[10]= val[0];
		fcmd[11]= val[1];	
		fcmd[12]= val[2];
		fcmd[13]= val[3];
		fcmd[14]= val[4];
		fcmd[15]= val[5];
		fcmd[16]= val[6];
		fcmd[17]= val[7];
		fcmd[18]= val[8];
		fcmd[21]= '\r';
		fillCrc(fcmd);
		return fcmd;
		}

	/**
	 * Same 22-byte frame as the LED3 builder, with '2' at offset 9; val again needs at least 9
	 * bytes.
	 */
	private byte[] ctrl_sled_color_of_led2_rgb(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[22];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '1';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'L';
		fcmd[6]= (byte) 'E';
		fcmd[7]= (byte) 'D';
		fcmd[8]= (byte) 'C';
		fcmd[9]= (byte) '2';
		fcmd[10]= val[0];
		fcmd[11]= val[1];	
		fcmd[12]= val[2];
		fcmd[13]= val[3];
		fcmd[14]= val[4];
		fcmd[15]= val[5];
		fcmd[16]= val[6];
		fcmd[17]= val[7];
		fcmd[18]= val[8];
		fcmd[21]= '\r';
		fillCrc(fcmd);
		return fcmd;
		}

	/**
	 * Same 22-byte frame with '1' at offset 9, the value bytes at 10 to 18 and the CRC at 19 and
	 * 20.
	 */
	private byte[] ctrl_sled_color_of_led1_rgb(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[22];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '1';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'L';
		fcmd[6]= (byte) 'E';
		fcmd[7]= (byte) 'D';
		fcmd[8]= (byte) 'C';
		fcmd[9]= (byte) '1';
		fcmd[10]= val[0];
		fcmd[11]= val[1];	
		fcmd[12]= val[2];
		fcmd[13]= val[3];
		fcmd[14]= val[4];
		fcmd[15]= val[5];
		fcmd[16]= val[6];
		fcmd[17]= val[7];
		fcmd[18]= val[8];
		fcmd[21]= '\r';
		fillCrc(fcmd);
		return fcmd;
		}

	/**
	 * 13-byte frame (digits 008 = 13 - 5) with four command letters ending in 'D', one value byte
	 * at 9 and the CRC at 10 and 11.
	 */
	private byte[] ctrl_sled_data_presentation_of_data_color(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[13];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '8';
		fcmd[5]= (byte) 'L';
		fcmd[6]= (byte) 'E';
		fcmd[7]= (byte) 'D';
		fcmd[8]= (byte) 'D';
		fcmd[9]= val[0];
		fcmd[12]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * Same 13-byte shape as the data-colour frame; only the letter 'B' at offset 8 differs.
	 */
	private byte[] ctrl_sled_scrolling_speed_for_rgb(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[13];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '8';
		fcmd[5]= (byte) 'L';
		fcmd[6]= (byte) 'E';
		fcmd[7]= (byte) 'D';
		fcmd[8]= (byte) 'B';
		fcmd[9]= val[0];
		fcmd[12]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * Same 13-byte shape with 'M' at offset 8 and a single value byte at 9.
	 */
	private byte[] ctrl_sled_scrolling_style_for_rgb(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[13];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '8';
		fcmd[5]= (byte) 'L';
		fcmd[6]= (byte) 'E';
		fcmd[7]= (byte) 'D';
		fcmd[8]= (byte) 'M';
		fcmd[9]= val[0];
		fcmd[12]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * Same 13-byte shape with 'S' at offset 8; only val[0] is used.
	 */
	private byte[] ctrl_sled_brightness_for_rgb(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[13];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '8';
		fcmd[5]= (byte) 'L';
		fcmd[6]= (byte) 'E';
		fcmd[7]= (byte) 'D';
		fcmd[8]= (byte) 'S';
		fcmd[9]= val[0];
		fcmd[12]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * Same 13-byte shape with 'E' at offset 8; any further bytes in val are ignored.
	 */
	private byte[] ctrl_sled_on_off_control_for_rgb(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[13];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '8';
		fcmd[5]= (byte) 'L';
		fcmd[6]= (byte) 'E';
		fcmd[7]= (byte) 'D';
		fcmd[8]= (byte) 'E';
		fcmd[9]= val[0];
		fcmd[12]= '\r';		
		fillCrc(fcmd);
		return fcmd;
		
	}

	/**
	 * 12-byte frame (12 - 5 = 7) with two command letters, two value bytes at 7 and 8 and the CRC
	 * at 9 and 10.
	 */
	private byte[] ctrl_cts_regulations_state(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'R';
		fcmd[6]= (byte) 'S';
		fcmd[7]= val[0];
		fcmd[8]= val[1];
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * 23-byte frame (23 - 5 = 18) with three command letters and twelve value bytes at 8 to 19.
	 * The CRC goes to 20 and 21, so val needs at least 12 bytes.
	 */
	private byte[] ctrl_cts_set_date_time(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[23];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '1';
		fcmd[4]= (byte) '8';
		fcmd[5]= (byte) 'D';
		fcmd[6]= (byte) 'A';
		fcmd[7]= (byte) 'T';
		fcmd[8]= val[0];
		fcmd[9]= val[1];	
		fcmd[10]= val[2];
		fcmd[11]= val[3];
		fcmd[12]= val[4];
		fcmd[13]= val[5];
		fcmd[14]= val[6];
		fcmd[15]= val[7];
		fcmd[16]= val[8];
		fcmd[17]= val[9];
		fcmd[18]= val[10];
		fcmd[19]= val[11];
		fcmd[22]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * 21-byte frame with four letters, val[0] to val[3] at 9 to 12, a ',' at 13 and val[4] to
	 * val[7] at 14 to 17. The CRC goes to 18 and 19.
	 */
	private byte[] ctrl_cts_scheduled_time_for_ac_output_off(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[21];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '1';
		fcmd[4]= (byte) '6';
		fcmd[5]= (byte) 'A';
		fcmd[6]= (byte) 'C';
		fcmd[7]= (byte) 'L';
		fcmd[8]= (byte) 'T';
		fcmd[9]= val[0];
		fcmd[10]= val[1];
		fcmd[11]= val[2];
		fcmd[12]= val[3];
		fcmd[13]= ',';
		fcmd[14]= val[4];
		fcmd[15]= val[5];
		fcmd[16]= val[6];
		fcmd[17]= val[7];
		fcmd[20]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}
	/**
	 * The letters at offsets 5 to 8 match the off builder, so for the same val this produces the
	 * same bytes as ctrl_cts_scheduled_time_for_ac_output_off.
	 */
	private byte[] ctrl_cts_scheduled_time_for_ac_output_on(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[21];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '1';
		fcmd[4]= (byte) '6';
		fcmd[5]= (byte) 'A';
		fcmd[6]= (byte) 'C';
		fcmd[7]= (byte) 'L';
		fcmd[8]= (byte) 'T';
		fcmd[9]= val[0];
		fcmd[10]= val[1];
		fcmd[11]= val[2];
		fcmd[12]= val[3];
		fcmd[13]= ',';
		fcmd[14]= val[4];
		fcmd[15]= val[5];
		fcmd[16]= val[6];
		fcmd[17]= val[7];
		fcmd[20]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * Same 21-byte layout with its own letters. ctrl_cts_start_time_for_enable_ac_charger_working
	 * builds the same bytes for the same val.
	 */
	private byte[] ctrl_cts_endin_time_for_enable_ac_charger_working(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[21];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '1';
		fcmd[4]= (byte) '6';
		fcmd[5]= (byte) 'A';
		fcmd[6]= (byte) 'C';
		fcmd[7]= (byte) 'C';
		fcmd[8]= (byte) 'T';		
		fcmd[9]= val[0];
		fcmd[10]= val[1];
		fcmd[11]= val[2];
		fcmd[12]= val[3];
		fcmd[13]= ',';
		fcmd[14]= val[4];
		fcmd[15]= val[5];
		fcmd[16]= val[6];
		fcmd[17]= val[7];		
		fcmd[20]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * Identical layout and letters to the end-time builder: eight value bytes split four and four
	 * around a ',' at 13.
	 */
	private byte[] ctrl_cts_start_time_for_enable_ac_charger_working(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[21];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '1';
		fcmd[4]= (byte) '6';
		fcmd[5]= (byte) 'A';
		fcmd[6]= (byte) 'C';
		fcmd[7]= (byte) 'C';
		fcmd[8]= (byte) 'T';
		fcmd[9]= val[0];
		fcmd[10]= val[1];
		fcmd[11]= val[2];
		fcmd[12]= val[3];
		fcmd[13]= ',';
		fcmd[14]= val[4];
		fcmd[15]= val[5];
		fcmd[16]= val[6];
		fcmd[17]= val[7];		
		fcmd[20]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * 11-byte frame with three letters and no value bytes. val is not read, so the CRC is always
	 * over the same bytes and the frame never changes.
	 */
	private byte[] ctrl_std_reset_pv_energy_storage(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[11];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '6';
		fcmd[5]= (byte) 'C';
		fcmd[6]= (byte) 'L';
		fcmd[7]= (byte) 'E';
		fcmd[10]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * 12-byte frame with three letters and one value byte at 8, CRC at 9 and 10.
	 */
	private byte[] ctrl_std_power_priority(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'S';
		fcmd[7]= (byte) 'P';
		fcmd[8]= val[0];
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * 11-byte single-flag frame: the value byte sits at offset 6, between 'P' and the flag letter
	 * at 7, here 'I'. The buzzer, bypass, LCD, restart, backlight, alarm, fault-record and
	 * battery-turn-on builders share this shape and differ only in that letter.
	 */
	private byte[] ctrl_std_machine_type_ctrl_i(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[11];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '6';
		fcmd[5]= (byte) 'P';
		fcmd[6]= val[0];
		fcmd[7]= (byte) 'I';
		fcmd[10]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}


	/**
	 * Single-flag frame with letter 'J'; val[0] at offset 6 carries the setting.
	 */
	private byte[] ctrl_std_battrey_immediately_turnon_ctrl_j(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[11];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '6';
		fcmd[5]= (byte) 'P';
		fcmd[6]= val[0];
		fcmd[7]= (byte) 'J';
		fcmd[10]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * Single-flag frame with letter 'K'.
	 */
	private byte[] ctrl_std_battrey_auto_turnon_ctrl_k(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[11];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '6';
		fcmd[5]= (byte) 'P';
		fcmd[6]= val[0];
		fcmd[7]= (byte) 'K';
		fcmd[10]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * Single-flag frame with letter 'C'.
	 */
	private byte[] ctrl_std_lcd_return_to_default_display_ctrl_c(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[11];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '6';
		fcmd[5]= (byte) 'P';
		fcmd[6]= val[0];
		fcmd[7]= (byte) 'C';
		fcmd[10]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * Single-flag frame with letter 'B'.
	 */
	private byte[] ctrl_std_overload_bypass_ctrl_b(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[11];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '6';
		fcmd[5]= (byte) 'P';
		fcmd[6]= val[0];
		fcmd[7]= (byte) 'B';
		fcmd[10]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * Single-flag frame with letter 'H'.
	 */
	private byte[] ctrl_std_fault_code_record_ctrl_h(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[11];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '6';
		fcmd[5]= (byte) 'P';
		fcmd[6]= val[0];
		fcmd[7]= (byte) 'H';
		fcmd[10]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * Single-flag frame with letter 'G'.
	 */
	private byte[] ctrl_std_primary_source_alarm_ctrl_g(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[11];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '6';
		fcmd[5]= (byte) 'P';
		fcmd[6]= val[0];
		fcmd[7]= (byte) 'G';
		fcmd[10]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * Single-flag frame with letter 'F'.
	 */
	private byte[] ctrl_std_backlight_function_ctrl_f(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[11];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '6';
		fcmd[5]= (byte) 'P';
		fcmd[6]= val[0];
		fcmd[7]= (byte) 'F';
		fcmd[10]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * Single-flag frame with letter 'E'.
	 */
	private byte[] ctrl_std_temperature_restart_ctrl_e(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[11];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '6';
		fcmd[5]= (byte) 'P';
		fcmd[6]= val[0];
		fcmd[7]= (byte) 'E';
		fcmd[10]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * Single-flag frame with letter 'D'.
	 */
	private byte[] ctrl_std_overload_restart_ctrl_d(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[11];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '6';
		fcmd[5]= (byte) 'P';
		fcmd[6]= val[0];
		fcmd[7]= (byte) 'D';
		fcmd[10]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * 15-byte frame with four letters, val[0] at 9, a ',' at 10 and val[1] at 11, then the CRC at
	 * 12 and 13.
	 */
	private byte[] ctrl_bat_ac_output_mode(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[15];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '1';
		fcmd[4]= (byte) '0';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'O';
		fcmd[7]= (byte) 'P';
		fcmd[8]= (byte) 'M';
		fcmd[9]= val[0];	
		fcmd[10]= ',';
		fcmd[11]= val[1];
		fcmd[14]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * 12-byte frame with three letters and one value byte at 8.
	 */
	private byte[] ctrl_bse_input_voltage_range(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'G';
		fcmd[7]= (byte) 'R';
		fcmd[8]= val[0];
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}
	/**
	 * Single-flag frame with letter 'A', the same 11-byte shape as ctrl_std_machine_type_ctrl_i.
	 */
	private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[11];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '6';
		fcmd[5]= (byte) 'P';
		fcmd[6]= val[0];
		fcmd[7]= (byte) 'A';
		fcmd[10]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * 10-byte frame (10 - 5 = 5) with two letters and no value, so val is not read.
	 */
	private final byte[] ctrl_sys_set_default(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[10];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '5';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'F';
		fcmd[9]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * 19-byte frame with four letters, val[0] to val[2] at 9 to 11, a ',' at 12, val[3] to val[5]
	 * at 13 to 15 and the CRC at 16 and 17.
	 */
	private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[19];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '1';
		fcmd[4]= (byte) '4';
		fcmd[5]= (byte) 'B';
		fcmd[6]= (byte) 'U';
		fcmd[7]= (byte) 'C';
		fcmd[8]= (byte) 'D';
		fcmd[9]= val[0];	
		fcmd[10]= val[1];
		fcmd[11]= val[2];
		fcmd[12]= (byte) ',';
		fcmd[13]= val[3];
		fcmd[14]= val[4];
		fcmd[15]= val[5];
		fcmd[18]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * Uses the same four command letters and layout as the discharge-voltage builder, so both ids
	 * send identical bytes for the same val.
	 */
	private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[19];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '1';
		fcmd[4]= (byte) '4';
		fcmd[5]= (byte) 'B';
		fcmd[6]= (byte) 'U';
		fcmd[7]= (byte) 'C';
		fcmd[8]= (byte) 'D';
		fcmd[9]= val[0];	
		fcmd[10]= val[1];
		fcmd[11]= val[2];
		fcmd[12]= (byte) ',';
		fcmd[13]= val[3];
		fcmd[14]= val[4];
		fcmd[15]= val[5];
		fcmd[18]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * 14-byte frame with a fixed '0' and ',' after the letters, then one value byte at 10.
	 */
	private byte[] ctrl_bat_charging_source(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[14];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '9';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'C';
		fcmd[7]= (byte) 'P';
		fcmd[8]= (byte) '0';
		fcmd[9]= (byte) ',';
		fcmd[10]= val[0];
		fcmd[13]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * 19-byte frame with six letters, a fixed '0' and ',' at 11 and 12, and three value bytes at
	 * 13 to 15.
	 */
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[19];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '1';
		fcmd[4]= (byte) '4';
		fcmd[5]= (byte) 'M';
		fcmd[6]= (byte) 'U';
		fcmd[7]= (byte) 'C';
		fcmd[8]= (byte) 'H';
		fcmd[9]= (byte) 'G';
		fcmd[10]= (byte) 'C';
		fcmd[11]= (byte) '0';
		fcmd[12]= (byte) ',';
		
		fcmd[13]= val[0];
		fcmd[14]= val[1];
		fcmd[15]= val[2];

		fcmd[18]= '\r';	
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * 18-byte frame with five letters, a '0' and ',' at 10 and 11, and three value bytes at 12 to
	 * 14.
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[18];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '1';
		fcmd[4]= (byte) '3';
		fcmd[5]= (byte) 'M';
		fcmd[6]= (byte) 'C';
		fcmd[7]= (byte) 'H';
		fcmd[8]= (byte) 'G';
		fcmd[9]= (byte) 'C';
		fcmd[10]= (byte) '0';
		fcmd[11]= (byte) ',';
		fcmd[12]= val[0];
		fcmd[13]= val[1];
		fcmd[14]= val[2];
		fcmd[17]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * 20-byte frame with five letters, val[0] to val[2] at 10 to 12, a ',' at 13 and val[3] to
	 * val[5] at 14 to 16. The CRC goes to 17 and 18.
	 */
	private byte[] ctrl_bat_battery_float_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[20];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '1';
		fcmd[4]= (byte) '5';
		fcmd[5]= (byte) 'M';
		fcmd[6]= (byte) 'C';
		fcmd[7]= (byte) 'H';
		fcmd[8]= (byte) 'G';
		fcmd[9]= (byte) 'V';
		fcmd[10]= val[0];
		fcmd[11]= val[1];
		fcmd[12]= val[2];
		fcmd[13]= ',';
		fcmd[14]= val[3];
		fcmd[15]= val[4];
		fcmd[16]= val[5];
		fcmd[19]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * Same letters and layout as the float-voltage builder, so the two ids produce the same frame
	 * for the same val.
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[20];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '1';
		fcmd[4]= (byte) '5';
		fcmd[5]= (byte) 'M';
		fcmd[6]= (byte) 'C';
		fcmd[7]= (byte) 'H';
		fcmd[8]= (byte) 'G';
		fcmd[9]= (byte) 'V';

		fcmd[10]= val[0];
		fcmd[11]= val[1];
		fcmd[12]= val[2];
		fcmd[13]= ',';
		fcmd[14]= val[3];
		fcmd[15]= val[4];
		fcmd[16]= val[5];
		fcmd[19]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * Both accepted input lengths produce a 15-byte frame with three value bytes at 9 to 11. Any
	 * other length returns null, which fieldCtrl logs and rejects.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devAddr, String id, byte[] data) {
		byte[] fcmd=null;
		// With two bytes, they fill offsets 9 and 10 and a '0' is appended at 11. Example: data
		// {'4','2'} gives '4','2','0'.
		if(data.length ==2) {
			fcmd= new byte[15];
			fcmd[0]= (byte) '^';
			fcmd[1]= (byte) 'S';
			fcmd[2]= (byte) '0';
			fcmd[3]= (byte) '1';
			fcmd[4]= (byte) '0';
			fcmd[5]= (byte) 'P';
			fcmd[6]= (byte) 'S';
			fcmd[7]= (byte) 'D';
			fcmd[8]= (byte) 'V';
			fcmd[9]= data[0];
			fcmd[10]= data[1];
			fcmd[11]= (byte) '0';
			fcmd[14]= '\r';		
		}else if(data.length ==4) {
			fcmd= new byte[15];
			fcmd[0]= (byte) '^';
			fcmd[1]= (byte) 'S';
			fcmd[2]= (byte) '0';
			fcmd[3]= (byte) '1';
			fcmd[4]= (byte) '0';
			fcmd[5]= (byte) 'P';
			fcmd[6]= (byte) 'S';
			fcmd[7]= (byte) 'D';
			fcmd[8]= (byte) 'V';
			fcmd[9]= data[0];
			fcmd[10]= data[1];
			fcmd[11]= data[3];
			fcmd[14]= '\r';
		}
		else {	return fcmd;}
	
		// Only reached after one of the two branches has built a frame, so fillCrc never receives
		// null.
		fillCrc(fcmd);
		return fcmd;
	}

	
	/**
	 * 12-byte frame with three letters and one value byte at 8.
	 */
	private byte[] ctrl_bat_battery_type(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'B';
		fcmd[7]= (byte) 'T';
		fcmd[8]= val[0];
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}
	
	/**
	 * 11-byte frame with one letter at 5 and two value bytes at 6 and 7.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String id, byte[] val) {
		byte[] fcmd=new byte[11];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '6';
		fcmd[5]= (byte) 'F';
		fcmd[6]= val[0];
		fcmd[7]= val[1];
		fcmd[10]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}
	/**
	 * 13-byte frame with one letter at 5 and four value bytes, taken from the last argument, at 6
	 * to 9.
	 */
	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devAddr, String id, byte[] sled_brightness) {
		byte[] fcmd=new byte[13];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '8';
		fcmd[5]= (byte) 'V';
		fcmd[6]= sled_brightness[0];
		fcmd[7]= sled_brightness[1];
		fcmd[8]= sled_brightness[2];
		fcmd[9]= sled_brightness[3];
		fcmd[12]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * 12-byte frame with three letters and one value byte at 8, CRC at 9 and 10.
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devAddr, String id, byte[] data) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'S';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'O';
		fcmd[7]= (byte) 'P';
		fcmd[8]= data[0];
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}


	/**
	 * Maps a setting id to the query frame that reads it back; unlike fieldCtrl it takes no value.
	 * Many ids share a frame: the eleven std ids use read_std_primary_flag, every sled id uses
	 * read_sled_color_of_led1_rgb, and most bse, gd, bat and cts ids build the same 12-byte query.
	 * Unknown ids are logged as errors and yield null.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String id) {
		byte[] cmd = null;
		if("bse_output_source_priority".equals(id)) {
			cmd = read_bse_output_source_priority(pn, devAddr, id);
		}else if("bse_input_voltage_range".equals(id)) {
			cmd = read_bse_input_voltage_range(pn, devAddr, id);
		}else if("gd_bse_input_voltage".equals(id)) {
			cmd = read_gd_bse_input_voltage(pn, devAddr, id);
		}else if("gd_bse_output_frequency".equals(id)) {
			cmd = read_gd_bse_output_frequency(pn, devAddr, id);
		}else if("bat_battery_type".equals(id)) {
			cmd = read_bat_battery_type(pn, devAddr, id);
		}else if("bat_battery_cut_off_voltage".equals(id)) {
			cmd = read_bat_battery_cut_off_voltage(pn, devAddr, id);
		}else if("bat_charging_bulk_voltage".equals(id)) {
			cmd = read_bat_charging_bulk_voltage(pn, devAddr, id);
		}else if("bat_charging_float_voltage".equals(id)) {
			cmd = read_bat_battery_float_voltage(pn, devAddr, id);
		}else if("bat_max_charging_current".equals(id)) {
			cmd = read_bat_max_charging_current(pn, devAddr, id);
		}else if("bat_ac_charging_current".equals(id)) {
			cmd = read_bat_ac_charging_current(pn, devAddr, id);
		}else if("bat_charging_source".equals(id)) {
			cmd = read_bat_charging_source(pn, devAddr, id);
		}else if("bat_ac_output_mode".equals(id)) {
			cmd = read_bat_ac_output_mode(pn, devAddr, id);
		}else if("bat_battery_charging_voltage".equals(id)) {
			cmd = read_bat_battery_charging_voltage(pn, devAddr, id);
		}else if("bat_battery_dischargevoltage".equals(id)) {
			cmd = read_bat_battery_dischargevoltage(pn, devAddr, id);
		}else if("std_buzzer_ctrl_a".equals(id)) {
			cmd = read_std_primary_flag(pn, devAddr, id);
		}else if("std_overload_bypass_ctrl_b".equals(id)) {
			cmd = read_std_primary_flag(pn, devAddr, id);
		}else if("std_lcd_return_to_default_display_ctrl_c".equals(id)) {
			cmd = read_std_primary_flag(pn, devAddr, id);
		}else if("std_overload_restart_ctrl_d".equals(id)) {
			cmd = read_std_primary_flag(pn, devAddr, id);
		}else if("std_temperature_restart_ctrl_e".equals(id)) {
			cmd = read_std_primary_flag(pn, devAddr, id);
		}else if("std_backlight_function_ctrl_f".equals(id)) {
			cmd = read_std_primary_flag(pn, devAddr, id);
		}else if("std_primary_source_alarm_ctrl_g".equals(id)) {
			cmd = read_std_primary_flag(pn, devAddr, id);
		}else if("std_fault_code_record_ctrl_h".equals(id)) {
			cmd = read_std_primary_flag(pn, devAddr, id);
		}else if("std_power_for_grid_frequency_ctrl_i".equals(id)) {
			cmd = read_std_primary_flag(pn, devAddr, id);
		}else if("std_battrey_immediately_turnon_ctrl_j".equals(id)) {
			cmd = read_std_primary_flag(pn, devAddr, id);
		}else if("std_battrey_auto_turnon_ctrl_k".equals(id)) {
			cmd = read_std_primary_flag(pn, devAddr, id);
		}else if("cts_power_priority".equals(id)) {
			cmd = read_std_power_priority(pn, devAddr, id);
		}else if("cts_start_time_for_enable_ac_charger_working".equals(id)) {
			cmd = read_cts_start_time_for_enable_ac_charger_working(pn, devAddr, id);
		}else if("cts_endin_time_for_enable_ac_charger_working".equals(id)) {
			cmd = read_cts_endin_time_for_enable_ac_charger_working(pn, devAddr, id);
		}else if("cts_scheduled_time_for_ac_output_on".equals(id)) {
			cmd = read_cts_scheduled_time_for_ac_output_on(pn, devAddr, id);
		}else if("cts_scheduled_time_for_ac_output_off".equals(id)) {
			cmd = read_cts_scheduled_time_for_ac_output_off(pn, devAddr, id);
		}else if("cts_set_date_time".equals(id)) {
			cmd = read_cts_set_date_time(pn, devAddr, id);
		}else if("cts_regulations_state".equals(id)) {
			cmd = read_cts_regulations_state(pn, devAddr, id);
		}else if("sled_on_off_control_for_rgb".equals(id)) {
			cmd = read_sled_color_of_led1_rgb(pn, devAddr, id);
		}else if("sled_brightness_for_rgb".equals(id)) {
			cmd = read_sled_color_of_led1_rgb(pn, devAddr, id);
		}else if("sled_scrolling_style_for_rgb".equals(id)) {
			cmd = read_sled_color_of_led1_rgb(pn, devAddr, id);
		}else if("sled_scrolling_speed_for_rgb".equals(id)) {
			cmd = read_sled_color_of_led1_rgb(pn, devAddr, id);
		}else if("sled_data_presentation_of_data_color".equals(id)) {
			cmd = read_sled_color_of_led1_rgb(pn, devAddr, id);
		}else if("sled_color_of_led1_rgb".equals(id)) {
			cmd = read_sled_color_of_led1_rgb(pn, devAddr, id);
		}else if("sled_color_of_led2_rgb".equals(id)) {
			cmd = read_sled_color_of_led1_rgb(pn, devAddr, id);
		}else if("sled_color_of_led3_rgb".equals(id)) {
			cmd = read_sled_color_of_led1_rgb(pn, devAddr, id);
		}
		else {
			// cts_reset_pv_energy_storage and sys_set_default have no read frame and end up here,
			// even though fieldCtrl accepts them.
			if (Log.isError())Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			return null;
		}
		// Every read builder here returns a non-null frame, so with the builders as written this
		// check never fires.
		if (cmd==null) {
			if (Log.isError())Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			return null;
		}
		
		if (Log.isDebug())Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
		
		return cmd;
		
	}


	/**
	 * 11-byte query frame: '^', then 'P' where set frames have 'S', then digits 006 = 11 - 5,
	 * three letters, the CRC and '\r'. All eight LED ids read through this one frame.
	 */
	private byte[] read_sled_color_of_led1_rgb(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[11];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '6';
		fcmd[5]= (byte) 'L';
		fcmd[6]= (byte) 'E';
		fcmd[7]= (byte) 'D';
		fcmd[10]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * 12-byte query with four letters at 5 to 8. read_std_power_priority and the bat, bse and gd
	 * readers build the same bytes.
	 */
	private byte[] read_cts_regulations_state(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'I';
		fcmd[7]= (byte) 'R';
		fcmd[8]= (byte) 'I';
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * 9-byte query (9 - 5 = 4) with a single letter at 5 and the CRC at 6 and 7.
	 */
	private byte[] read_cts_set_date_time(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[9];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '4';
		fcmd[5]= (byte) 'T';
		fcmd[8]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * 12-byte query with letters at 5 to 8; the on and off time readers build identical frames.
	 */
	private byte[] read_cts_scheduled_time_for_ac_output_off(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'A';
		fcmd[6]= (byte) 'C';
		fcmd[7]= (byte) 'L';
		fcmd[8]= (byte) 'T';
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}
	/**
	 * Same bytes as the off-time query, as the letters at 5 to 8 are the same.
	 */
	private byte[] read_cts_scheduled_time_for_ac_output_on(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'A';
		fcmd[6]= (byte) 'C';
		fcmd[7]= (byte) 'L';
		fcmd[8]= (byte) 'T';
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * The start and end charger-time readers also build identical 12-byte frames.
	 */
	private byte[] read_cts_endin_time_for_enable_ac_charger_working(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'A';
		fcmd[6]= (byte) 'C';
		fcmd[7]= (byte) 'C';
		fcmd[8]= (byte) 'T';
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	private byte[] read_cts_start_time_for_enable_ac_charger_working(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'A';
		fcmd[6]= (byte) 'C';
		fcmd[7]= (byte) 'C';
		fcmd[8]= (byte) 'T';
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * Same 12-byte query as read_cts_regulations_state.
	 */
	private byte[] read_std_power_priority(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'I';
		fcmd[7]= (byte) 'R';
		fcmd[8]= (byte) 'I';
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * 12-byte query shared by all eleven std_*_ctrl_* ids that ctrlRead lists.
	 */
	private byte[] read_std_primary_flag(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'F';
		fcmd[6]= (byte) 'L';
		fcmd[7]= (byte) 'A';
		fcmd[8]= (byte) 'G';
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}


	/**
	 * Same 12-byte query as read_cts_regulations_state, although the set frame for this id uses
	 * its own letters.
	 */
	private byte[] read_bat_ac_output_mode(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'I';
		fcmd[7]= (byte) 'R';
		fcmd[8]= (byte) 'I';
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * Same four-letter 12-byte query as the other bse and gd readers.
	 */
	private byte[] read_bse_input_voltage_range(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'I';
		fcmd[7]= (byte) 'R';
		fcmd[8]= (byte) 'I';
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}


	private byte[] read_gd_bse_output_frequency(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'I';
		fcmd[7]= (byte) 'R';
		fcmd[8]= (byte) 'I';
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}


	private byte[] read_gd_bse_input_voltage(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'I';
		fcmd[7]= (byte) 'R';
		fcmd[8]= (byte) 'I';
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}


	private byte[] read_bse_output_source_priority(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'I';
		fcmd[7]= (byte) 'R';
		fcmd[8]= (byte) 'I';
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}


	private byte[] read_bat_battery_type(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'I';
		fcmd[7]= (byte) 'R';
		fcmd[8]= (byte) 'I';
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}


	/**
	 * Same 12-byte query as the other bat readers, whatever data length the matching set builder
	 * took.
	 */
	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'I';
		fcmd[7]= (byte) 'R';
		fcmd[8]= (byte) 'I';
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	private byte[] read_bat_charging_bulk_voltage(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'I';
		fcmd[7]= (byte) 'R';
		fcmd[8]= (byte) 'I';
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	private byte[] read_bat_battery_float_voltage(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'I';
		fcmd[7]= (byte) 'R';
		fcmd[8]= (byte) 'I';
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}


	private byte[] read_bat_max_charging_current(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'I';
		fcmd[7]= (byte) 'R';
		fcmd[8]= (byte) 'I';
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	private byte[] read_bat_ac_charging_current(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'I';
		fcmd[7]= (byte) 'R';
		fcmd[8]= (byte) 'I';
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}


	private byte[] read_bat_charging_source(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'I';
		fcmd[7]= (byte) 'R';
		fcmd[8]= (byte) 'I';
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}


	private byte[] read_bat_battery_charging_voltage(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'I';
		fcmd[7]= (byte) 'R';
		fcmd[8]= (byte) 'I';
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}

	/**
	 * Same 12-byte query as the other bat readers; only the id that selected it differs.
	 */
	private byte[] read_bat_battery_dischargevoltage(String pn, byte devAddr, String id) {
		byte[] fcmd=new byte[12];
		fcmd[0]= (byte) '^';
		fcmd[1]= (byte) 'P';
		fcmd[2]= (byte) '0';
		fcmd[3]= (byte) '0';
		fcmd[4]= (byte) '7';
		fcmd[5]= (byte) 'P';
		fcmd[6]= (byte) 'I';
		fcmd[7]= (byte) 'R';
		fcmd[8]= (byte) 'I';
		fcmd[11]= '\r';		
		fillCrc(fcmd);
		return fcmd;
	}


	/**
	 * Returns a fixed 3, the same count as the trailing bytes (two CRC bytes and the terminator)
	 * that fillCrc and checkCrc leave out of the CRC.
	 */
	@Override
	public int getCrcVal() {
		return 3;
	}


	/**
	 * Returns a fixed 4; the segment parsers in this class use HEAD = 5 on their own and do not
	 * read this value.
	 */
	@Override
	public int getheadVal() {
		return 4;
	}
}
