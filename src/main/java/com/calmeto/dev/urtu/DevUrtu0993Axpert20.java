/*
 * Builds the query and setting frames for a device that talks in ASCII commands ending in two CRC
 * bytes and a carriage return, checks and decodes its replies, and packs a batch of replies into
 * one buffer for later parsing. datFetchCmds fixes the order of 22 queries, and
 * checkFormat4Segment validates each reply by that same index. format concatenates the replies,
 * widening segments 9 and 12 with extra space separators, and parse splits the combined buffer on
 * carriage returns and then on spaces to fill one value array per configured segment. fieldCtrl
 * and ctrlRead map a setting id to a write frame or a read query, and every outgoing frame built
 * here passes through fillCrc.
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
 * Device class built on the inherited DevUrtu machinery: this.seg, parseUrtuSegmentField and the
 * UrtuSegment field tables come from the superclass. This class supplies the wire framing, the CRC
 * rule, and the two segments (9 and 12) whose replies get extra separators before field decoding.
 */
public class DevUrtu0993Axpert20 extends DevUrtu {
	/**
	 * Framing bytes around a reply payload: one leading byte, two CRC bytes and the closing
	 * carriage return. A reply of length L therefore carries L - 4 payload bytes starting at HEAD,
	 * so a 7-byte reply carries 3.
	 */
	private final static int PREFIX_SUFFIX = 4; 
	/**
	 * Index of the first payload byte, just after the single leading byte of every reply.
	 */
	private final static int HEAD = 1;
	private final static int TAIL = 2;
	private final static int DEVICE = 3;
	/**
	 * stringSplit and format compare against the hex text 20 of this byte, so any change here must
	 * also hold for the hex-level splitting.
	 */
	private static final byte CHAR_FIELD = (byte)' '; // field split
	/**
	 * parse splits the combined buffer on this byte, which is why fillCrc never leaves a CRC byte
	 * equal to 0x0D.
	 */
	private static final byte CHAR_SEG = (byte)0x0D; // segment split
	
	/**
	 * Returns the 22 polling frames in a fixed order. That list index is the seg number
	 * checkFormat4Segment switches on and the segment index format and parse use, so inserting or
	 * reordering a command shifts every segment after it.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr){
		// Every literal is the command letters, two placeholder bytes and 0x0D, so fillCrc
		// computes the CRC over exactly the letters and writes it over the placeholders; the
		// 7-byte QGMN frame gets its CRC at indices 4 and 5.
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		//QGMN
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'G', 'M', 'N', 
				0x00, 0x00, (byte)0x0D}) ) );
		

		//QMN
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'M', 'N',
				0x00, 0x00, (byte)0x0D}) ) );
		
		//QPI
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'P', 'I',
				0x00, 0x00, (byte)0x0D}) ) );

		
		//QID
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'I', 'D',
				0x00, 0x00, (byte)0x0D}) ) );

		
		//QSID
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'S', 'I', 'D',
				0x00, 0x00, (byte)0x0D}) ) );

		
		//QVFW
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'V', 'F', 'W',
				0x00, 0x00, (byte)0x0D}) ) );

		
		//QVFW3
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'V', 'F', 'W', '3', 
				0x00, 0x00, (byte)0x0D}) ) );
		
		//QPIRI
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'P', 'I', 'R', 'I', 
				0x00, 0x00, (byte)0x0D}) ) );
		
		
		//QFLAG
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'F', 'L', 'A', 'G', 
				0x00, 0x00, (byte)0x0D}) ) );

		//QPIGS
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'P', 'I', 'G', 'S', 
				0x00, 0x00, (byte)0x0D}) ) );

		//QPIGS2
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'P', 'I', 'G', 'S', '2', 
				0x00, 0x00, (byte)0x0D}) ) );
		
		//QMOD
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'M', 'O', 'D', 
				0x00, 0x00, (byte)0x0D}) ) );

		//QPIWS
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'P', 'I', 'W', 'S', 
				0x00, 0x00, (byte)0x0D}) ) );
		
		//QDI
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'D', 'I', 
				0x00, 0x00, (byte)0x0D}) ) );

		
		//QMCHGCR
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'M', 'C', 'H', 'G', 'C', 'R', 
				0x00, 0x00, (byte)0x0D}) ) );
		
		
		//QMUCHGCR
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'M', 'U', 'C', 'H', 'G', 'C', 'R', 
				0x00, 0x00, (byte)0x0D}) ) );
		
		
		//QOPM
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'O', 'P', 'M', 
				0x00, 0x00, (byte)0x0D}) ) );
		
		
		//QBEQI
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'B', 'E', 'Q', 'I', 
				0x00, 0x00, (byte)0x0D}) ) );
		
		//QLED
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'L', 'E', 'D', 
				0x00, 0x00, (byte)0x0D}) ) );
		
		//QET
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'E', 'T', 
				0x00, 0x00, (byte)0x0D}) ) );
		

		// The QED frame embeds the first eight bytes of pn, encoded by getBytes with the platform
		// default charset. A pn shorter than eight bytes makes the sno indexing throw
		// ArrayIndexOutOfBoundsException before any list is returned.
		byte[] sno = pn.getBytes();
		//QED
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'E', 'D', 
				sno[0],sno[1],sno[2],sno[3],sno[4],sno[5],sno[6],sno[7],
				0x00, 0x00, (byte)0x0D}) ) );
		
		
		//QDOP
		cmds.add( DevUrtu0993Axpert20.fillCrc( (new byte[] {
				'Q', 'D', 'O', 'P', 
				0x00, 0x00, (byte)0x0D}) ) );


		// Twenty-two frames, indices 0 (QGMN) through 21 (QDOP).
		return cmds;
	}

	/**
	 * Validates one reply whose position in the polling list is seg. Every branch first recomputes
	 * the CRC with checkCrc and then parses the payload, length - 4 bytes starting at HEAD, with
	 * the matching parseSegN; the reply counts as valid only when that parser returns non-null. A
	 * seg outside 0 to 21 falls through to false, and any exception thrown while checking or
	 * parsing, such as a negative array size from a too-short pdu, is logged and also becomes
	 * false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] pdu){
		try{

			// Segment 0 is the only one with a content check on top of the CRC and the parse.
			if( 0 == seg  ) {
				//QGMN
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
			
				
				// Only a 7-byte reply is accepted: one leading byte, three payload characters, two
				// CRC bytes and the carriage return.
				if( 7 == pdu.length   ) {
					byte[] rsp = new byte[3];
					System.arraycopy(pdu, HEAD, rsp,0, 3);
					String rspStr = Misc.trim(new String(rsp,0,3) );
					// The three payload characters, after Misc.trim, must equal one of nine fixed
					// codes; anything else is logged at info level and rejected even though its
					// CRC matched.
					if( !"054".equals(rspStr) && !"055".equals(rspStr) && !"056".equals(rspStr) 
							&& !"057".equals(rspStr)&& !"058".equals(rspStr)&& !"059".equals(rspStr)
							&& !"065".equals(rspStr) && !"064".equals(rspStr)&& !"066".equals(rspStr)) {
						Log.info("pdu no number equer, we will discard it, pn: %s, dat: %s", pn, rspStr);
						return false;
					}
					
					// Payload length is 7 - PREFIX_SUFFIX = 3, starting at HEAD, so the parser
					// sees exactly the code just checked.
					return parseSeg0(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
				}
				// Any other length rejects segment 0 without logging.
				return false;
			}else  if( 1 == seg  ) {
				//QMN
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				// Segments 1 to 21 have no length or content check: any reply that passes the CRC
				// and yields a non-null parse is accepted.
				return parseSeg1(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
			}else if( 2 == seg  ) {
			//QPI
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				
				return parseSeg2(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
			}else if( 3 == seg  ) {
				//QID
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				
				return parseSeg3(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
			}else if( 4 == seg  ) {
				//QSID
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				return parseSeg4(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
			}else if( 5 == seg  ) {
				//QVFW
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				
				return parseSeg5(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
			}else if( 6 == seg  ) {
				//QVFW3
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				return parseSeg6(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
			}else if( 7 == seg  ) {
				//QPIRI
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				
				return parseSeg7(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
			}else if( 8 == seg  ) {
				//QFLAG
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				
				return parseSeg8(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
			}else if( 9 == seg  ) {
				//QPIGS
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				
				// Segment 9 goes through the custom parseSeg9, which splits field 16 into single
				// bytes before decoding.
				return parseSeg9(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
			}else if( 10 == seg  ) {
				//QPIGS2
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				return parseSeg10(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
			}else if( 11 == seg  ) {
				//QMOD
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				
				return parseSeg11(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
			}else if( 12 == seg  ) {
				//QPIWS
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				// Segment 12 uses parseSeg12, which inserts a space after every payload byte so
				// each byte becomes its own field.
				return parseSeg12(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
			}else if( 13 == seg  ) {
				//QDI
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				
				return parseSeg13(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
			}else if( 14 == seg  ) {
				//QMCHGCR
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				return parseSeg14(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
			}else if( 15 == seg  ) {
				//QMUCHGCR
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				return parseSeg15(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
			}else if( 16 == seg  ) {
				//QOPM
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				
				return parseSeg16(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
			}else if( 17 == seg  ) {
				//QBEQI
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				
				return parseSeg17(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
			}else if( 18 == seg  ) {
				//QLED
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				
				return parseSeg18(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
			}else if( 19 == seg  ) {
				//QET
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				
				return parseSeg19(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
			}else if( 20 == seg  ) {
				//QED
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				
				return parseSeg20(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
			}else if( 21 == seg  ) {
				//QDOP
				if( !checkCrc(pdu) ){
					if( Log.isDebug() ) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pdu));
					}
					return false;
				}
				
				return parseSeg21(pdu, HEAD, pdu.length-PREFIX_SUFFIX) != null;
			}

		}catch(Exception e){
			// The exception is printed and swallowed, so callers see only false and cannot tell a
			// parse failure from a CRC mismatch.
			Log.debug("error segment :%s", seg);
			e.printStackTrace();
		}
		
		// Reached for an unknown seg number or after an exception.
		return false;
	}
	

	/**
	 * Generic segment parser: copies the len payload bytes starting at offset into a fresh array
	 * and hands them, with CHAR_FIELD as separator, to the inherited parseUrtuSegmentField for
	 * segment 0. The other one-line parseSegN methods differ only in the segment index they pass.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		return parseUrtuSegmentField( 0, dst, CHAR_FIELD );
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		return parseUrtuSegmentField( 1, dst, CHAR_FIELD );
	}

	private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		return parseUrtuSegmentField( 2, dst, CHAR_FIELD );
	}

	/**
	 * Same body as the other simple segment parsers but public; the caller supplies the offset and
	 * length of the payload inside the raw reply, as checkFormat4Segment does with HEAD and length
	 * - 4.
	 */
	public final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		return parseUrtuSegmentField( 3, dst, CHAR_FIELD );
	}

	private final UrtuSegmentVal parseSeg4(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		return parseUrtuSegmentField( 4, dst, CHAR_FIELD );
	}
	
	private final UrtuSegmentVal parseSeg5(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		return parseUrtuSegmentField( 5, dst, CHAR_FIELD );
	}
	private final UrtuSegmentVal parseSeg6(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		return parseUrtuSegmentField( 6, dst, CHAR_FIELD );
	}
	
	private final UrtuSegmentVal parseSeg7(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		return parseUrtuSegmentField( 7, dst, CHAR_FIELD );
	}
	
	private final UrtuSegmentVal parseSeg8(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		return parseUrtuSegmentField( 8, dst, CHAR_FIELD );
	}

	/**
	 * Decodes segment 9 without parseUrtuSegmentField. The payload is split on spaces into hex
	 * tokens, field 16 is widened so every one of its bytes is followed by a space, and the tokens
	 * are joined back into bytes and split again. Each non-empty token is then decoded with the
	 * struct of the matching entry in this.seg[9], and the result holds one slot per configured
	 * field.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
 
		//解析16进制显示的字符串存储到指定字节数组中
		byte CHAR_FIELD = ' ';
		// The local CHAR_FIELD shadows the class constant with the same space value. For a payload
		// A, space, B, C, stringSplit returns the hex text of A and the hex text of BC as two
		// tokens.
		List<String> resultStr = stringSplit(dst, CHAR_FIELD);
		StringBuilder stringBuilder = new StringBuilder();
		// Tokens other than 16 are rejoined with the hex text of a space between them and none
		// after the last, so those fields keep their original split.
		for (int j = 0; j < resultStr.size(); j++) {
			//第16个字段的每个字节之后插入分隔字节
			if (j==16) {
				// Field 16 is turned back into bytes, and each byte is written followed by a
				// space, so a token b1 b2 b3 becomes b1 20 b2 20 b3 20 and later splits into three
				// fields. No extra separator is appended after it, because its last byte already
				// carries one.
				String eachStr = resultStr.get(j);
				byte[] chinrtArray = Net.hex2bytesSpace(eachStr);
				StringBuilder chinaS = new StringBuilder();
				for (byte b : chinrtArray) {
					chinaS.append(Misc.printf2Str("%02X", b));
					chinaS.append(Misc.printf2Str("%02X", CHAR_FIELD));
				}
				resultStr.set(j, chinaS.toString());
				stringBuilder.append(resultStr.get(j));
			} else {
				String eachStr = resultStr.get(j);
				stringBuilder.append(eachStr);
				if (j!=resultStr.size()-1) {
					stringBuilder.append(Misc.printf2Str("%02X", CHAR_FIELD));
				}
			}
		}
		// Back to raw bytes with field 16 widened; this buffer feeds the second split and any
		// "_tem" field decode.
		byte[] bresultStr = Net.hex2bytesSpace(stringBuilder.toString());
		
		
		
		// The field table for segment 9 fixes how many value slots the result has. Each token
		// fills the next slot j, which can run ahead of the token index i.
		final UrtuSegment vCmd = this.seg[9];
		UrtuSegmentVal vVal = new UrtuSegmentVal();
		vVal.field = new Object[vCmd.field.length];
		
		// This split yields one token per original field, except that field 16 now contributes one
		// token per byte.
		List<String> stringResultStr = stringSplit(bresultStr,CHAR_FIELD);

		
		for (int i = 0,j=0; i < stringResultStr.size(); i++) { 
			Field fld = null;
			// Non-empty tokens are decoded. Empty ones come from adjacent separators or a trailing
			// one and take the "-" branch.
			if(stringResultStr.get(i)!= null && stringResultStr.get(i).length()>0) {
				if( vCmd.field[j] == null ) {
					fld = new Field();
				}else {
					fld = vCmd.field[j];
				}
				
				// A field whose struct text ends in "_tem" does not consume a token: its slot is
				// decoded from offset 0 of the whole widened buffer, then the current token is
				// decoded into the next slot with that slot's struct, and j advances by two in
				// total.
				if( fld.struct.toString().endsWith("_tem") ) {
					vVal.field[j] = vCmd.field[j].struct.decode(bresultStr, 0);
					j= j+1;
					Object objva = vCmd.field[j].struct.decode(Net.hex2bytesSpace(stringResultStr.get(i)), 0);
					vVal.field[j] = objva;
				} else {
					// Ordinary field: the hex token is turned back into bytes and decoded from
					// offset 0 by the field's struct.
					Object objva = fld.struct.decode(Net.hex2bytesSpace(stringResultStr.get(i)), 0);
					vVal.field[j] = objva;
				}
				j=j+1;
			}else {
				// An empty token (two adjacent separators) stores "-" in slot j and advances j.
				vVal.field[j] = "-";
				j=j+1;
			}
			
			
		}
		
	
		// Slots past the last token stay null, because the array is sized by the field table and
		// not by the token count.
		return vVal;
	}
	
	private final UrtuSegmentVal parseSeg10(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		return parseUrtuSegmentField( 10, dst, CHAR_FIELD );
	}
	
	
	private final UrtuSegmentVal parseSeg11(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		return parseUrtuSegmentField( 11, dst, CHAR_FIELD );
	}
	/**
	 * Decodes segment 12 with every payload byte as its own field. Each byte is written as two hex
	 * digits followed by the hex of a space, so payload b1 b2 b3 becomes b1 20 b2 20 b3 20, twice
	 * the payload length. The result is passed to parseUrtuSegmentField with CHAR_FIELD as
	 * separator.
	 */
	private final UrtuSegmentVal parseSeg12(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		StringBuilder hexStringBuilder = new StringBuilder();
        for (byte b : dst) {
            hexStringBuilder.append(Misc.printf2Str("%02X", b));
            hexStringBuilder.append(Misc.printf2Str("%02X", CHAR_FIELD));
        }
        // Net.hex2bytesSpace turns the accumulated hex text back into the widened byte array.
        byte[] bresultStr = Net.hex2bytesSpace(hexStringBuilder.toString());
		return parseUrtuSegmentField( 12, bresultStr, CHAR_FIELD );
	}
	private final UrtuSegmentVal parseSeg13(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		return parseUrtuSegmentField( 13, dst, CHAR_FIELD );
	}
	
	private final UrtuSegmentVal parseSeg14(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		return parseUrtuSegmentField( 14, dst, CHAR_FIELD );
	}
	
	private final UrtuSegmentVal parseSeg15(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		return parseUrtuSegmentField( 15, dst, CHAR_FIELD );
	}
	
	private final UrtuSegmentVal parseSeg16(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		return parseUrtuSegmentField( 16, dst, CHAR_FIELD );
	}
	
	private final UrtuSegmentVal parseSeg17(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		return parseUrtuSegmentField( 17, dst, CHAR_FIELD );
	}
	
	private final UrtuSegmentVal parseSeg18(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		return parseUrtuSegmentField( 18, dst, CHAR_FIELD );
	}
	
	
	private final UrtuSegmentVal parseSeg19(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		return parseUrtuSegmentField( 19, dst, CHAR_FIELD );
	}
	
	private final UrtuSegmentVal parseSeg20(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		return parseUrtuSegmentField( 20, dst, CHAR_FIELD );
	}
	
	private final UrtuSegmentVal parseSeg21(byte[] dat, int offset, int len){
		byte[] dst = new byte[len];
		System.arraycopy(dat, offset, dst, 0, len);
		return parseUrtuSegmentField( 21, dst, CHAR_FIELD );
	}
	
	
	
	
	/**
	 * Concatenates the per-segment replies into one buffer for parse. The list index must match
	 * the polling order from datFetchCmds, because segments 9 and 12 are widened here the same way
	 * parseSeg9 and parseSeg12 widen them during validation. Every other reply is copied
	 * unchanged, CRC and closing carriage return included, so each segment still ends in 0x0D for
	 * parse to split on.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segmentList){
		//计算pdu长度
		int pduLen = 0;
		// The first pass only sums sizes, and the second pass writes in the same order. Segment 12
		// reserves its length plus length - 4, one separator per payload byte, so an 8-byte reply
		// (lead, four payload bytes, two CRC bytes, CR) takes 12 bytes.
		for( int i = 0; i < segmentList.size(); ++i ){
			// For segment 9 the whole reply, leading byte and CRC included, is split on 0x20, and
			// the byte count of token 16 is added, since each of those bytes gains a separator.
			if (9 == i) {

				List<String> resultStr = stringSplit(segmentList.get(i),  (byte) 0x20);
				//第16个字段展开后增加的长度
				byte[] dynamicLeng = Net.hex2bytesSpace(resultStr.get(16));
				pduLen += segmentList.get(i).length + dynamicLeng.length;
			} else if( 12 == i){
				//每个字段字节之后插入分隔字节
				pduLen += segmentList.get(i).length  + segmentList.get(i).length - 4;
			}else {
				// Other segments are copied byte for byte, so they contribute exactly their own
				// length.
				pduLen += segmentList.get(i).length;
			}

		}
		
		// Sized by the first pass; offset tracks the next free byte while each segment is
		// appended.
		byte[] pdu = new byte[pduLen];
		for( int i = 0, offset = 0; i < segmentList.size(); ++i ){
			//该段需要单独处理，字段之间插入分隔字节
			if (9 == i ) {
				// Same widening as parseSeg9, but applied to the full reply: tokens are rejoined
				// with 20 between them, and token 16 becomes byte, 20, byte, 20 and so on. The
				// leading byte, the CRC bytes and the carriage return travel inside the first and
				// last tokens and come back unchanged.
				List<String> resultStr = stringSplit(segmentList.get(i),  (byte) 0x20);
				StringBuilder stringBuilder = new StringBuilder();
				for (int j = 0; j < resultStr.size(); j++) {
					//第16个字段的每个字节之后插入分隔字节
					if (j==16) {
						String eachStr = resultStr.get(j);
						byte[] chinrtArray = Net.hex2bytesSpace(eachStr);
						StringBuilder chinaS = new StringBuilder();
						for (byte b : chinrtArray) {
							chinaS.append(Misc.printf2Str("%02X", b));
							chinaS.append(Misc.printf2Str("%02X", CHAR_FIELD));
						}
						resultStr.set(j, chinaS.toString());
						stringBuilder.append(resultStr.get(j));
					} else {
						String eachStr = resultStr.get(j);
						stringBuilder.append(eachStr);
						if (j!=resultStr.size()-1) {
							stringBuilder.append(Misc.printf2Str("%02X", CHAR_FIELD));
						}
					}
				}
				
				// The rebuilt hex string is converted to bytes and copied at offset, and offset
				// then moves by that converted length.
				System.arraycopy(Net.hex2bytesSpace(stringBuilder.toString()), 0, pdu, offset, Net.hex2bytesSpace(stringBuilder.toString()).length );

				offset += Net.hex2bytesSpace(stringBuilder.toString()).length ;
			} else if( 12 == i){
					//该段需要单独处理，每个字段字节之后插入分隔字节
					byte[] aciputFields = segmentList.get(i);
					
					// The segment 12 payload is the reply minus its leading byte and its last
					// three bytes (two CRC bytes and the carriage return).
					byte[] aciputFields1 = new byte[ ((segmentList.get(i).length - 4) ) ];
					
					System.arraycopy(aciputFields, HEAD, aciputFields1,0, ((segmentList.get(i).length - 4) ));

					StringBuilder bytesStr = new StringBuilder();
					// Each payload byte is written as two hex digits followed by the hex of a
					// space.
					for (int j = 0; j < aciputFields1.length; j++) {
						String eachStr = Misc.printf2Str("%02X", aciputFields1[j]);
						bytesStr.append(eachStr);
						bytesStr.append(Misc.printf2Str("%02X", CHAR_FIELD));

					}
					
				
					byte[] editbys = new byte[1];
					editbys[0] = aciputFields[0];
					// The leading byte is put back in front of the widened payload.
					bytesStr.insert(0,Misc.printf2Str("%02X", editbys[0]));
					
					
					// The last three bytes, the CRC pair and the carriage return, are appended as
					// they were. That CRC still covers the unwidened reply, and parse does not
					// check it.
					byte[] crc16bys = new byte[3];

					crc16bys[0] = aciputFields[aciputFields.length-3];
					crc16bys[1] = aciputFields[aciputFields.length-2];
					crc16bys[2] = aciputFields[aciputFields.length-1];

					bytesStr.append(Misc.printf2Str("%02X", crc16bys[0]));
					bytesStr.append(Misc.printf2Str("%02X", crc16bys[1]));
					bytesStr.append(Misc.printf2Str("%02X", crc16bys[2]));
				
				
					// For the 8-byte example the written block is lead, p1 20 p2 20 p3 20 p4 20,
					// crc, crc, CR: 12 bytes, matching the first pass.
					System.arraycopy(Net.hex2bytesSpace(bytesStr.toString()), 0, pdu, offset, Net.hex2bytesSpace(bytesStr.toString()).length );

					offset += Net.hex2bytesSpace(bytesStr.toString()).length ;
				
				
			}else {
			
				// Every other segment is copied verbatim and keeps its closing 0x0D as the
				// boundary parse splits on.
				System.arraycopy(segmentList.get(i), 0, pdu, offset, segmentList.get(i).length );
				offset += segmentList.get(i).length  ;
			}
		}
			
		return pdu;
	}

	/**
	 * Decodes a buffer produced by format into a DevDataUrtu0993Axpert holding one UrtuSegmentVal
	 * per entry of this.seg. The buffer is split on carriage returns, so segment i is the i-th
	 * CR-terminated reply, and each reply's payload is split on spaces and decoded field by field
	 * against this.seg[i]. CRCs are not checked here; validation happens earlier in
	 * checkFormat4Segment.
	 */
	@Override
	public DevData parse(byte[] dat){
		DevDataUrtu0993Axpert ret = new DevDataUrtu0993Axpert(this, dat);
		
		//分解解析
		ret.seg = new UrtuSegmentVal[this.seg.length];
		
		// Splitting on 0x0D separates the replies because fillCrc bumps any CRC byte equal to
		// 0x0D, so a CRC byte is never taken for a segment end. The split also drops the carriage
		// return itself.
		List<String> resultStr = stringSplit(dat,  CHAR_SEG);
		
		// The loop walks the configured segments, not the tokens, so the buffer must hold at least
		// this.seg.length replies or resultStr.get throws.
		for( int i = 0; i < this.seg.length; i++ ){
			//字段分解
			final UrtuSegment vCmd = this.seg[i];
			ret.seg[i] = new UrtuSegmentVal();
			ret.seg[i].field = new Object[vCmd.field.length];
			

			// Token i is hex text. Turned back into bytes it is lead, payload, CRC, CRC, with the
			// carriage return already removed by the split.
			byte[] dst = Net.hex2bytesSpace(resultStr.get(i));
			
			// Payload length is dst.length - 3: a reply of 1 lead + 5 payload + 2 CRC bytes gives
			// 5 bytes copied from HEAD.
			byte[] dst1 = new byte[((dst.length - 3))];
			
			System.arraycopy(dst, HEAD, dst1,0, ((dst.length - 3)));
			// Fields are separated by spaces, including those format inserted into segments 9 and
			// 12.
			List<String> stringResultStr = stringSplit(dst1, CHAR_FIELD);
			
			
			// j1 walks tokens and j walks value slots. They stay in step except at "_tem" fields.
			for (int j1 = 0, j=0; j1 < stringResultStr.size(); j1++) {  
				if(stringResultStr.get(j1)!= null && stringResultStr.get(j1).length()>0) {
					Field fld = vCmd.field[j];
					// A "_tem" field takes no token: its slot is decoded from offset 0 of the
					// whole input buffer dat, and the current token goes into the next slot. j1 is
					// then stepped back, so the loop revisits the same token with j pointing at
					// that next slot, decodes it again there with that slot's struct and then
					// advances j.
					if( fld.struct.toString().endsWith("_tem") ) {
						ret.seg[i].field[j] = vCmd.field[j].struct.decode(dat, 0);
						j= j+1;
						Object objva = vCmd.field[j].struct.decode(Net.hex2bytesSpace(stringResultStr.get(j1)), 0);
						ret.seg[i].field[j] = objva;
						j1= j1-1;
					} else {
						Object objva = fld.struct.decode(Net.hex2bytesSpace(stringResultStr.get(j1)), 0);
						ret.seg[i].field[j] = objva;
						j=j+1;
					}
				}else {
					// Empty tokens store "-" and advance j, so the following value lands in the
					// next slot.
					ret.seg[i].field[j] = "-";
					j=j+1;
				}
			}
		}
		// Slots beyond the last token remain null.
		return ret;
	}
	
	
	 /**
	  * Recomputes the CRC exactly as fillCrc builds it, over every byte except the last three,
	  * with the same bump for 0x28, 0x0D and 0x0A, and compares it with the pair stored in the
	  * frame. Both the stored pair and the recomputed pair are turned into shorts with
	  * Net.byte2short before the comparison.
	  */
	 public final  boolean checkCrc(byte[] pdu){
		// 2 crc bytes + CR at the end
		byte[] crc = Net.short2byte( Crypto.crc16(pdu, 0, pdu.length-3) );
		//与'('、CR、LF冲突的crc字节加1
		for( int i = 0; i < crc.length; ++i ) {
			// A computed byte of 0x28, 0x0D or 0x0A is raised by one (to 0x29, 0x0E or 0x0B),
			// matching fillCrc; without this, frames whose CRC hit one of those values would never
			// verify.
			if(crc[i] == 0x28  || crc[i] == 0x0D || crc[i] == 0x0A  ) {
				crc[i] = (byte) (crc[i] + 1);
			}
		}
		// The stored pair sits at length - 3 and length - 2, just before the carriage return.
		short crc16 = Net.byte2short(pdu, pdu.length-3);
		short crc16Get = Net.byte2short(crc,0);
		
		return crc16 == crc16Get;
	}
	
	/**
	 * Fills the two CRC slots of a frame in place and returns the same array. The CRC16 covers
	 * bytes 0 to length - 4: for the 6-byte QMN frame that is the three command letters, the
	 * result goes to indices 3 and 4, and index 5 keeps the 0x0D the caller placed there. Callers
	 * must therefore size every frame as content plus three bytes and set the last byte
	 * themselves.
	 */
	public final static byte[] fillCrc(byte[] pdu){
		// 2 crc bytes + CR at the end
		byte[] crc = Net.short2byte( Crypto.crc16(pdu, 0, pdu.length-3) );
		//与'('、CR、LF冲突的crc字节加1
		for( int i = 0; i < crc.length; ++i ) {
			// CRC bytes equal to 0x28, 0x0D or 0x0A are raised by one, so no CRC byte takes one of
			// those framing values. parse relies on this when it splits on 0x0D, and checkCrc
			// repeats the same adjustment.
			if(crc[i] == 0x28 || crc[i] == 0x0D  || crc[i] == 0x0A  ) {
				crc[i] = (byte) (crc[i] + 1);
			}
		}
		// Only two bytes are written, so the final byte of the frame stays as the caller set it.
		System.arraycopy(crc, 0, pdu, pdu.length-3, 2);
		return pdu;
	}
	
	
	/**
	 * Splits a byte array on one separator byte and returns each piece as uppercase hex text with
	 * no spaces. Every byte is formatted as two hex digits plus a space, the text is split on the
	 * separator's two hex digits, and whitespace is stripped from each piece. Because bytes are
	 * space-separated, those two digits can only match a whole byte equal to the separator: bytes
	 * 41 20 42 give "41 20 42 " and the tokens "41" and "42".
	 */
	private List<String> stringSplit(byte[] bytes , byte CHAR_FIELD2) {
		Object[] objs = new Object[bytes.length];
	    StringBuilder hexadecimalSequence = new StringBuilder();
	    for (int i = 0; i < bytes.length; i++) {
	        String hexString = "%02X ";
	        hexadecimalSequence.append(hexString);
	        objs[i] = bytes[i];
	    }
	    // Byte arguments format as unsigned two-digit hex under %02X, so 0xFF prints as FF.
	    String rspStr = String.format(hexadecimalSequence.toString(), objs);
	    // 将拼接的字符串按照分隔字节拆分成字符串集合
	    String charSplit = String.format("%02X", CHAR_FIELD2);
	    // 去除字符串周围的空格,去掉所有空格，包括空格（ ），换行（\n），回车（\r）和Tab空格（\t）
	    List<String> resultStr = new ArrayList<>(Arrays.asList(rspStr.split(charSplit)));
	    // Adjacent separators leave a piece that is only a space, which becomes an empty string
	    // here: 41 20 20 42 gives "41", "" and "42". A trailing separator likewise yields a final
	    // empty token, because String.split drops only trailing pieces that are already empty.
	    resultStr.replaceAll(s -> s.replaceAll("\\s", ""));
        return resultStr;
	}

	
	/**
	 * Turns a setting id and its value bytes into one write frame, or null. Each recognised id
	 * goes to a ctrl_ builder that copies the cmd bytes into a fixed frame and calls fillCrc. An
	 * unknown id, or a builder that rejects the cmd length by returning null, is logged as an
	 * error and yields null. Builders that index cmd without a length check need at least as many
	 * bytes as they read; a shorter cmd throws ArrayIndexOutOfBoundsException out of this method.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] cmd) {
			
			byte[] ret = null;
			if(  "bse_output_source_priority".equals(id) ){
				ret = ctrl_bse_output_source_priority(pn, devAddr, id, cmd);
			}else if(  "bse_ac_input_range".equals(id) ){
				ret = ctrl_bse_ac_input_range(pn, devAddr, id, cmd);
			}else if(  "gd_bse_input_voltage".equals(id) ){
				ret = ctrl_gd_bse_input_voltage(pn, devAddr, id, cmd);
			}else if(  "gd_bse_output_frequency".equals(id) ){
				ret = ctrl_gd_bse_output_frequency(pn, devAddr, id, cmd);
			}else if(  "bat_battery_type".equals(id) ){
				ret = ctrl_bat_battery_type(pn, devAddr, id, cmd);
			}else if(  "bat_battery_cut_off_voltage".equals(id) ){
				ret = ctrl_bat_battery_cut_off_voltage(pn, devAddr, id, cmd);
			}else if(  "bat_charging_bulk_voltage".equals(id) ){
				ret = ctrl_bat_charging_bulk_voltage(pn, devAddr, id, cmd);
			}else if(  "bat_charging_float_voltage".equals(id) ){
				ret = ctrl_bat_charging_float_voltage(pn, devAddr, id, cmd);
			}else if(  "bat_max_charging_current".equals(id) ){
				ret = ctrl_bat_max_charging_current(pn, devAddr, id, cmd);
			}else if(  "bat_max_charging_current_0960".equals(id) ){
				ret = ctrl_bat_max_charging_current_0960(pn, devAddr, id, cmd);
			}else if(  "bat_maximum_battery_discharge_current".equals(id) ){
				ret = ctrl_bat_maximum_battery_discharge_current(pn, devAddr, id, cmd);
			}else if(  "bat_ac_charging_current".equals(id) ){
				ret = ctrl_bat_ac_charging_current(pn, devAddr, id, cmd);
			}else if(  "bat_charging_source".equals(id) ){
				ret = ctrl_bat_charging_source(pn, devAddr, id, cmd);
			}else if(  "bat_battery_equalization".equals(id) ){
				ret = ctrl_bat_battery_equalization(pn, devAddr, id, cmd);
			}else if(  "bat_activate_battery_equalization".equals(id) ){
				ret = ctrl_bat_activate_battery_equalization(pn, devAddr, id, cmd);
			}else if(  "bat_equalization_time".equals(id) ){
				ret = ctrl_bat_equalization_time(pn, devAddr, id, cmd);
			}else if(  "bat_equalization_time_out".equals(id) ){
				ret = ctrl_bat_equalization_time_out(pn, devAddr, id, cmd);
			}else if(  "bat_equalization_period".equals(id) ){
				ret = ctrl_bat_equalization_period(pn, devAddr, id, cmd);
			}else if(  "bat_equalization_voltage".equals(id) ){
				ret = ctrl_bat_equalization_voltage(pn, devAddr, id, cmd);
			}else if(  "bat_battery_charging_voltage".equals(id) ){
				ret = ctrl_bat_battery_charging_voltage(pn, devAddr, id, cmd);
			}else if(  "bat_battery_dischargevoltage".equals(id) ){
				ret = ctrl_bat_battery_dischargevoltage(pn, devAddr, id, cmd);
			}else if(  "bse_ac_output_mode".equals(id) ){
				ret = ctrl_bse_ac_output_mode(pn, devAddr, id, cmd);
			}else if(  "sys_set_default".equals(id) ){
				ret = ctrl_sys_set_default(pn, devAddr, id, cmd);
			}else if(  "std_buzzer_ctrl_a".equals(id) ){
				ret = ctrl_std_buzzer_ctrl_a(pn, devAddr, id, cmd);
			}else if(  "std_bypass_function_ctrl_b".equals(id) ){
				ret = ctrl_std_bypass_function_ctrl_b(pn, devAddr, id, cmd);
			}else if(  "std_solar_feed_to_grid_ctrl_d".equals(id) ){
				ret = ctrl_std_solar_feed_to_grid_ctrl_d(pn, devAddr, id, cmd);
			}else if(  "std_power_saving_function_ctrl_j".equals(id) ){
				ret = ctrl_std_power_saving_function_ctrl_j(pn, devAddr, id, cmd);
			}else if(  "std_lcd_display_ctrl_k".equals(id) ){
				ret = ctrl_std_lcd_display_ctrl_k(pn, devAddr, id, cmd);
			}else if(  "std_overload_restart_ctrl_u".equals(id) ){
				ret = ctrl_std_overload_restart_ctrl_u(pn, devAddr, id, cmd);
			}else if(  "std_temperature_restart_ctrl_v".equals(id) ){
				ret = ctrl_std_temperature_restart_ctrl_v(pn, devAddr, id, cmd);
			}else if(  "std_backlight_function_ctrl_x".equals(id) ){
				ret = ctrl_std_backlight_function_ctrl_x(pn, devAddr, id, cmd);
			}else if(  "std_primary_source_alarm_ctrl_y".equals(id) ){
				ret = ctrl_std_primary_source_alarm_ctrl_y(pn, devAddr, id, cmd);
			}else if(  "std_fault_code_record_ctrl_z".equals(id) ){
				ret = ctrl_std_fault_code_record_ctrl_z(pn, devAddr, id, cmd);
			}else if(  "sled_led_status".equals(id) ){
				ret = ctrl_sled_led_status(pn, devAddr, id, cmd);
			}else if(  "sled_led_speed".equals(id) ){
				ret = ctrl_sled_led_speed(pn, devAddr, id, cmd);
			}else if(  "sled_led_effect".equals(id) ){
				ret = ctrl_sled_led_effect(pn, devAddr, id, cmd);
			}else if(  "sled_led_brightness".equals(id) ){
				ret = ctrl_sled_led_brightness(pn, devAddr, id, cmd);
			}else if(  "sled_led_total_number_of_colors".equals(id) ){
				ret = ctrl_sled_led_total_number_of_colors(pn, devAddr, id, cmd);
			}else if(  "sled_led_color".equals(id) ){
				ret = ctrl_sled_led_color(pn, devAddr, id, cmd);
			}else if(  "sled_led_color_2".equals(id) ){
				ret = ctrl_sled_led_color_2(pn, devAddr, id, cmd);
			}else if(  "sled_led_color_3".equals(id) ){
				ret = ctrl_sled_led_color_3(pn, devAddr, id, cmd);
			}else if(  "bse_battery_voltage_time_turnoff".equals(id) ){
				ret = ctrl_bse_battery_voltage_time_turnoff(pn, devAddr, id, cmd);
			}else if(  "bse_battery_discharge_time_turnoff".equals(id) ){
				ret = ctrl_bse_battery_discharge_time_turnoff(pn, devAddr, id, cmd);
			}else if(  "bat_battery_recharge_capacity".equals(id) ){
				ret = ctrl_bat_battery_recharge_capacity(pn, devAddr, id, cmd);
			}else if(  "bat_battery_redischarge_capacity".equals(id) ){
				ret = ctrl_bat_battery_redischarge_capacity(pn, devAddr, id, cmd);
			}else if(  "bat_battery_under_capacity".equals(id) ){
				ret = ctrl_bat_battery_under_capacity(pn, devAddr, id, cmd);
			}else if(  "bse_battery_capacity_turnoff".equals(id) ){
				ret = ctrl_bse_battery_capacity_turnoff(pn, devAddr, id, cmd);
			}else if(  "bse_time_interval_turnon".equals(id) ){
				ret = ctrl_bse_time_interval_turnon(pn, devAddr, id, cmd);
			}else if(  "bse_time_interval_turnoff".equals(id) ){
				ret = ctrl_bse_time_interval_turnon(pn, devAddr, id, cmd);
			}else if(  "bse_turnoff_voltage".equals(id) ){	
				ret = ctrl_bse_turnoff_voltage(pn, devAddr, id, cmd);
			}else if(  "bse_turnoff_capacity".equals(id) ){
				ret = ctrl_bse_turnoff_capacity(pn, devAddr, id, cmd);
			}else if(  "bse_turnoff_time".equals(id) ){
				ret = ctrl_bse_turnoff_time(pn, devAddr, id, cmd);
			}
			else{
				// Unknown ids return here before any builder runs.
				if( Log.isError() ) {
					Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
				}
				
				return null;
			}

			// Only builders with a length check can return null; the rest return a frame or throw.
			if( ret == null ) {
				if( Log.isError() ) {
					Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
				}
				return null;
			}else {
				if( Log.isDebug() ) {
					Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
				}
			}
			return ret;
	}
	
	/**
	 * Builds a 12-byte frame: six fixed bytes, a three-character value left-padded with '0', two
	 * CRC slots and the carriage return. cmd of length 1, 2 or 3 is accepted, so cmd "5" is sent
	 * as "005", and any other length returns null before fillCrc.
	 */
	private byte[] ctrl_bse_turnoff_time(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		if( cmd.length == 1) {
			ret = new byte[12];
			ret[0] = (byte) 'P';//50
			ret[1] = (byte) 'T';//54
			ret[2] = (byte) 'O';//4F
			ret[3] = (byte) 'P';//50
			ret[4] = (byte) 'D';//44
			ret[5] = (byte) 0x42;
			ret[6] = (byte) '0';
			ret[7] = (byte) '0';
			ret[8] = cmd[0]; 
			ret[11] =(byte) 0x0D;
		} else if( cmd.length == 2) {
			ret = new byte[12];
			ret[0] = (byte) 'P';//50
			ret[1] = (byte) 'T';//54
			ret[2] = (byte) 'O';//4F
			ret[3] = (byte) 'P';//50
			ret[4] = (byte) 'D';//44
			ret[5] = (byte) 0x42;
			ret[6] = (byte) '0';
			ret[7] = cmd[0];
			ret[8] = cmd[1]; 
			ret[11] =(byte) 0x0D;
		} else if( cmd.length == 3) {
			ret = new byte[12];
			ret[0] = (byte) 'P';//50
			ret[1] = (byte) 'T';//54
			ret[2] = (byte) 'O';//4F
			ret[3] = (byte) 'P';//50
			ret[4] = (byte) 'D';//44
			ret[5] = (byte) 0x42;
			ret[6] = cmd[0];
			ret[7] = cmd[1];
			ret[8] = cmd[2]; 
			ret[11] =(byte) 0x0D;
		}
		if( ret == null ) {
			return null;
		}
		ret = fillCrc( ret );
		return ret;
	}
	
	
	/**
	 * 13-byte frame: seven fixed bytes, cmd[0] to cmd[2], two CRC slots and the carriage return.
	 * cmd needs at least three bytes, and any extra bytes are ignored.
	 */
	private byte[] ctrl_bse_turnoff_capacity(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[13];
		ret[0] = 0x50;
		ret[1] = 0x54;
		ret[2] = 0x4F;
		ret[3] = 0x50;
		ret[4] = 0x56;
		ret[5] = 0x43;
		ret[6] = 0x42;
		ret[7] = cmd[0];
		ret[8] = cmd[1];
		ret[9] = cmd[2];
		ret[12] = 0x0D; 
		ret = fillCrc( ret );
		return ret;
	}
		
    
	/**
	 * 13-byte frame of six fixed bytes and a four-character value. A two-byte cmd such as "48" is
	 * written as "48.0", a four-byte cmd is copied as it is, and any other length returns null.
	 */
	private byte[] ctrl_bse_turnoff_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		if( cmd.length == 2) {
			ret = new byte[13];
			ret[0] = 0x50;
			ret[1] = 0x54;
			ret[2] = 0x4F;
			ret[3] = 0x50;
			ret[4] = 0x56;
			ret[5] = 0x42;
			ret[6] = cmd[0];
			ret[7] = cmd[1];
			ret[8] = 0x2E; // 点
			ret[9] = 0x30; // 0
			ret[12] = 0x0D;
		} else if( cmd.length == 4) {
			ret = new byte[13];
			ret[0] = 0x50;
			ret[1] = 0x54;
			ret[2] = 0x4F;
			ret[3] = 0x50;
			ret[4] = 0x56;
			ret[5] = 0x42;
			ret[6] = cmd[0];
			ret[7] = cmd[1];
			ret[8] = cmd[2];
			ret[9] = cmd[3]; 
			ret[12] = 0x0D;
		}
		if( ret == null ) {
			return null;
		}
		ret = fillCrc( ret );
		return ret;
	}
	
	
	/**
	 * 13-byte frame with five fixed bytes followed by cmd[0] to cmd[4], two CRC slots and the
	 * carriage return; cmd must hold at least five bytes.
	 */
	private byte[] ctrl_bse_time_interval_turnon(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[13];
		ret[0] = 0x50;
		ret[1] = 0x54;
		ret[2] = 0x4F;
		ret[3] = 0x50;
		ret[4] = (byte) 0x53;
		ret[5] = cmd[0];
		ret[6] = cmd[1];
		ret[7] = cmd[2];
		ret[8] = cmd[3];
		ret[9] = cmd[4]; 
		ret[12] = 0x0D;
		ret = fillCrc( ret );
		return ret;
	}
	/**
	 * 12-byte frame: six fixed bytes, cmd[0] to cmd[2], two CRC slots and the carriage return.
	 * There is no length check, so cmd needs three bytes.
	 */
	private byte[] ctrl_bse_battery_capacity_turnoff(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[12];
		ret[0] = 0x50;
		ret[1] = 0x54;
		ret[2] = 0x4F;
		ret[3] = 0x50;
		ret[4] = 0x56;
		ret[5] = 0x43;
		ret[6] = cmd[0];
		ret[7] = cmd[1];
		ret[8] = cmd[2]; 
		ret[11] = 0x0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	/**
	 * 10-byte frame of four fixed bytes and three cmd bytes. The redischarge and recharge builders
	 * below use the same layout with a different fixed prefix.
	 */
	private byte[] ctrl_bat_battery_under_capacity(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[10];
		ret[0] = 0x50;
		ret[1] = 0x53;
		ret[2] = 0x44;
		ret[3] = 0x43;
		ret[4] = cmd[0];
		ret[5] = cmd[1];
		ret[6] = cmd[2];
		ret[9] = 0x0D; 
		ret = fillCrc( ret );
		return ret;
	}


	private byte[] ctrl_bat_battery_redischarge_capacity(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[10];
		ret[0] = 0x50;
		ret[1] = 0x42;
		ret[2] = 0x44;
		ret[3] = 0x43;
		ret[4] = cmd[0];
		ret[5] = cmd[1];
		ret[6] = cmd[2];
		ret[9] = 0x0D; 
		ret = fillCrc( ret );
		return ret;
	}
	
	
	private byte[] ctrl_bat_battery_recharge_capacity(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[10];
		ret[0] = 0x50;
		ret[1] = 0x42;
		ret[2] = 0x43;
		ret[3] = 0x43;
		ret[4] = cmd[0];
		ret[5] = cmd[1];
		ret[6] = cmd[2];
		ret[9] = 0x0D; 
		ret = fillCrc( ret );
		return ret;
	}
	
	/**
	 * 11-byte frame of five fixed letters and a three-character value left-padded with '0'. cmd
	 * "7" becomes "007" and "45" becomes "045", while a length outside 1 to 3 returns null.
	 */
	private byte[] ctrl_bse_battery_discharge_time_turnoff(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		if( cmd.length == 1) {
			ret = new byte[11];
			ret[0] = (byte) 'P';//50
			ret[1] = (byte) 'T';//54
			ret[2] = (byte) 'O';//4F
			ret[3] = (byte) 'P';//50
			ret[4] = (byte) 'D';//44
			ret[5] =(byte) '0';
			ret[6] =(byte) '0';
			ret[7] =cmd[0];
			ret[10] =(byte) 0x0D;
		} else if( cmd.length == 2) {
			ret = new byte[11];
			ret[0] = (byte) 'P';//50
			ret[1] = (byte) 'T';//54
			ret[2] = (byte) 'O';//4F
			ret[3] = (byte) 'P';//50
			ret[4] = (byte) 'D';//44
			ret[5] =(byte) '0';
			ret[6] =cmd[0];
			ret[7] =cmd[1]; 
			ret[10] =(byte) 0x0D;
		} else if( cmd.length == 3) {
			ret = new byte[11];
			ret[0] = (byte) 'P';//50
			ret[1] = (byte) 'T';//54
			ret[2] = (byte) 'O';//4F
			ret[3] = (byte) 'P';//50
			ret[4] = (byte) 'D';//44
			ret[5] =cmd[0];
			ret[6] =cmd[1];
			ret[7] =cmd[2];
			ret[10] =(byte) 0x0D;
		} else {
			return null;
		}
		ret = fillCrc( ret );
		return ret;
	}
	
	
	/**
	 * 12-byte frame of five fixed letters and a four-character value. A four-byte cmd is copied, a
	 * two-byte cmd such as "52" is completed to "52.0", and any other length returns null.
	 */
	private byte[] ctrl_bse_battery_voltage_time_turnoff(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		if( cmd.length == 4) {
			ret = new byte[12];
			ret[0] = (byte) 'P';//50
			ret[1] = (byte) 'T';//54
			ret[2] = (byte) 'O';//4F
			ret[3] = (byte) 'P';//50
			ret[4] = (byte) 'V';//56
			ret[5] =cmd[0];
			ret[6] =cmd[1];
			ret[7] =cmd[2]; 
			ret[8] =cmd[3]; 
			ret[11] =(byte) 0x0D;
		} else if( cmd.length == 2) {
			ret = new byte[12];
			ret[0] = (byte) 'P';//50
			ret[1] = (byte) 'T';//54
			ret[2] = (byte) 'O';//4F
			ret[3] = (byte) 'P';//50
			ret[4] = (byte) 'V';//56
			ret[5] =cmd[0];
			ret[6] =cmd[1];
			ret[7] =(byte) '.'; 
			ret[8] =(byte) '0'; 
			ret[11] =(byte) 0x0D;
		} else {
			return null;
		}
		ret = fillCrc( ret );
		return ret;
	}
	
	
	/**
	 * 18-byte frame: six fixed bytes, nine cmd bytes, two CRC slots and the carriage return. The
	 * two builders below differ only in the sixth fixed byte, and all three need at least nine cmd
	 * bytes.
	 */
	private byte[] ctrl_sled_led_color(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[18];
		ret[0] =  0x50;
		ret[1] = 0x4C;
		ret[2] = 0x45;
		ret[3] = 0x44;
		ret[4] =  0x43;
		ret[5] =  0x31;
		ret[6] =  cmd[0];
		ret[7] =  cmd[1];
		ret[8] =  cmd[2];
		ret[9] =  cmd[3];
		ret[10] =  cmd[4];
		ret[11] =  cmd[5];
		ret[12] =  cmd[6];
		ret[13] =  cmd[7];
		ret[14] =  cmd[8];
		ret[17] =  0x0D;
		ret = fillCrc( ret );
		return ret; 

		
	}
	
	private byte[] ctrl_sled_led_color_2(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[18];
		ret[0] =  0x50;
		ret[1] = 0x4C;
		ret[2] = 0x45;
		ret[3] = 0x44;
		ret[4] =  0x43;
		ret[5] =  0x32;
		ret[6] =  cmd[0];
		ret[7] =  cmd[1];
		ret[8] =  cmd[2];
		ret[9] =  cmd[3];
		ret[10] =  cmd[4];
		ret[11] =  cmd[5];
		ret[12] =  cmd[6];
		ret[13] =  cmd[7];
		ret[14] =  cmd[8];
		ret[17] =  0x0D;
		ret = fillCrc( ret );
		return ret; 
		
	}
	
	private byte[] ctrl_sled_led_color_3(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[18];
		ret[0] =  0x50;
		ret[1] = 0x4C;
		ret[2] = 0x45;
		ret[3] = 0x44;
		ret[4] =  0x43;
		ret[5] =  0x33;
		ret[6] =  cmd[0];
		ret[7] =  cmd[1];
		ret[8] =  cmd[2];
		ret[9] =  cmd[3];
		ret[10] =  cmd[4];
		ret[11] =  cmd[5];
		ret[12] =  cmd[6];
		ret[13] =  cmd[7];
		ret[14] =  cmd[8];
		ret[17] =  0x0D;
		ret = fillCrc( ret );
		return ret; 
		
	}
	
	/**
	 * 9-byte frame of five fixed bytes and one cmd byte. The brightness, effect, speed and status
	 * builders below share this layout and differ only in the fifth fixed byte.
	 */
	private byte[] ctrl_sled_led_total_number_of_colors(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[9];
		ret[0] =  0x50;
		ret[1] = 0x4C;
		ret[2] = 0x45;
		ret[3] = 0x44;
		ret[4] =  0x44;
		ret[5] =  cmd[0];
		ret[8] =  0x0D;
		ret = fillCrc( ret );
		return ret; 

		
	}
	
	private byte[] ctrl_sled_led_brightness(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[9];
		ret[0] =  0x50;
		ret[1] = 0x4C;
		ret[2] = 0x45;
		ret[3] = 0x44;
		ret[4] =  0x42;
		ret[5] =  cmd[0];
		ret[8] =  0x0D;
		ret = fillCrc( ret );
		return ret; 

		
	}
	
	private byte[] ctrl_sled_led_effect(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[9];
		ret[0] =  0x50;
		ret[1] = 0x4C;
		ret[2] = 0x45;
		ret[3] = 0x44;
		ret[4] =  0x4D;
		ret[5] =  cmd[0];
		ret[8] =  0x0D;
		ret = fillCrc( ret );
		return ret; 

		
	}
	private byte[] ctrl_sled_led_speed(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[9];
		ret[0] =  0x50;
		ret[1] = 0x4C;
		ret[2] = 0x45;
		ret[3] = 0x44;
		ret[4] =  0x53;
		ret[5] =  cmd[0];
		ret[8] =  0x0D;
		ret = fillCrc( ret );
		return ret; 
		
	}
	private byte[] ctrl_sled_led_status(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[9];
		ret[0] =  0x50;
		ret[1] = 0x4C;
		ret[2] = 0x45;
		ret[3] = 0x44;
		ret[4] =  0x45;
		ret[5] =  cmd[0];
		ret[8] =  0x0D;
		ret = fillCrc( ret );
		return ret; 

	}

	/**
	 * 6-byte frame with cmd[0] between a fixed leading byte and a fixed letter byte, then two CRC
	 * slots and the carriage return. The other std_ builders use the same layout with their own
	 * third byte.
	 */
	private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[6];
		ret[0] =  0x50;
		ret[1] = cmd[0];
		ret[2] = 0x61;
		ret[5] =  0x0D;
		ret = fillCrc( ret );
		return ret; 

	}
	
	private byte[] ctrl_std_fault_code_record_ctrl_z(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[6];
		ret[0] =  0x50;
		ret[1] = cmd[0];
		ret[2] = 0x7A;
		ret[5] =  0x0D;
		ret = fillCrc( ret );
		return ret; 

	}
	
	private byte[] ctrl_std_primary_source_alarm_ctrl_y(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[6];
		ret[0] =  0x50;
		ret[1] = cmd[0];
		ret[2] = 0x79;
		ret[5] =  0x0D;
		ret = fillCrc( ret );
		return ret; 

	}
	
	private byte[] ctrl_std_backlight_function_ctrl_x(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[6];
		ret[0] =  0x50;
		ret[1] = cmd[0];
		ret[2] = 0x78;
		ret[5] =  0x0D;
		ret = fillCrc( ret );
		return ret; 

	}
	
	private byte[] ctrl_std_temperature_restart_ctrl_v(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[6];
		ret[0] =  0x50;
		ret[1] = cmd[0];
		ret[2] = 0x76;
		ret[5] =  0x0D;
		ret = fillCrc( ret );
		return ret; 

	}
	
	private byte[] ctrl_std_overload_restart_ctrl_u(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[6];
		ret[0] =  0x50;
		ret[1] = cmd[0];
		ret[2] = 0x75;
		ret[5] =  0x0D;
		ret = fillCrc( ret );
		return ret; 

	}
	
	private byte[] ctrl_std_lcd_display_ctrl_k(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[6];
		ret[0] =  0x50;
		ret[1] = cmd[0];
		ret[2] = 0x6B;
		ret[5] =  0x0D;
		ret = fillCrc( ret );
		return ret; 

	}
	
	private byte[] ctrl_std_solar_feed_to_grid_ctrl_d(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[6];
		ret[0] =  0x50;
		ret[1] = cmd[0];
		ret[2] = 0x64;
		ret[5] =  0x0D;
		ret = fillCrc( ret );
		return ret; 

	}
	
	private byte[] ctrl_std_power_saving_function_ctrl_j(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[6];
		ret[0] =  0x50;
		ret[1] = cmd[0];
		ret[2] = 0x6A;
		ret[5] =  0x0D;
		ret = fillCrc( ret );
		return ret; 

	}
	
	private byte[] ctrl_std_bypass_function_ctrl_b(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[6];
		ret[0] =  0x50;
		ret[1] = cmd[0];
		ret[2] = 0x62;
		ret[5] =  0x0D;
		ret = fillCrc( ret );
		return ret; 

	}
	/**
	 * Ignores cmd entirely: a 5-byte frame of two fixed bytes, the CRC and the carriage return.
	 */
	private final byte[] ctrl_sys_set_default(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[5];
		ret[0] =  0x50;
		ret[1] = 0x46;
		ret[4] =  0x0D;
		ret = fillCrc( ret );
		return ret; 

	}
	
	/**
	 * Accepts a cmd of two to four bytes, and anything else returns null. The frame is 11 bytes:
	 * four fixed letters and a four-character value, where a two-byte cmd such as "48" becomes
	 * "48.0" and a four-byte cmd is copied.
	 */
	private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		if( cmd.length <=  1 || cmd.length >= 5) {
			return null;
		}
		if( cmd.length == 2 ) {
			ret = new byte[11];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'D';
			ret[3] = (byte) 'V';
			ret[4] = cmd[0];
			ret[5] = cmd[1];
			ret[6] = (byte) '.';
			ret[7] = (byte) '0';
			ret[10] =  0x0D;
		} else if(cmd.length == 3) {
			ret = new byte[11];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'D';
			ret[3] = (byte) 'V';
			ret[4] = (byte) '0';
			ret[5] = cmd[0];
			ret[6] = (byte) '.';
			ret[7] = cmd[2];
			ret[10] =  0x0D;
		} else if(cmd.length == 4){
			ret = new byte[11];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'D';
			ret[3] = (byte) 'V';
			ret[4] = cmd[0];
			ret[5] = cmd[1];
			ret[6] = cmd[2];
			ret[7] = cmd[3];
			ret[10] =  0x0D;
		}
		ret = fillCrc( ret );
		return ret; 

	}
	/**
	 * 9-byte frame of four fixed bytes followed by cmd[0] and cmd[1]; cmd needs at least two
	 * bytes.
	 */
	private byte[] ctrl_bse_ac_output_mode(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[9];
		ret[0] =  0x50;
		ret[1] = (byte) 'O';
		ret[2] = (byte) 'P';
		ret[3] = (byte) 'M';
		ret[4] = cmd[0];
		ret[5] = cmd[1];
		ret[8] =  0x0D;
		ret = fillCrc( ret );
		return ret; 

	}
	
	/**
	 * Same framing as the discharge builder with a different prefix: cmd of two to four bytes,
	 * where two bytes such as "56" are sent as "56.0" and four are copied as given.
	 */
	private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		if( cmd.length <=  1 || cmd.length >= 5) {
			return null;
		}
		if( cmd.length == 2 ) {
			ret = new byte[11];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'C';
			ret[3] = (byte) 'V';
			ret[4] = cmd[0];
			ret[5] = cmd[1];
			ret[6] = (byte) '.';
			ret[7] = (byte) '0';
			ret[10] =  0x0D;
		} else if(cmd.length == 3) {
			ret = new byte[11];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'C';
			ret[3] = (byte) 'V';
			ret[4] = cmd[0];
			ret[5] = cmd[1];
			ret[6] = (byte) '.';
			ret[7] = (byte) '0';
			ret[10] =  0x0D;
		} else if(cmd.length == 4){
			ret = new byte[11];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'C';
			ret[3] = (byte) 'V';
			ret[4] = cmd[0];
			ret[5] = cmd[1];
			ret[6] = cmd[2];
			ret[7] = cmd[3];
			ret[10] =  0x0D;
		}
		ret = fillCrc( ret );
		return ret; 

	}
	/**
	 * 13-byte frame with a five-letter prefix and a five-character value. Two bytes "58" become
	 * "58.00" and four bytes "58.4" become "58.40"; lengths outside 2 to 4 return null.
	 */
	private byte[] ctrl_bat_equalization_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		if( cmd.length <=  1 || cmd.length >= 5) {
			return null;
		}
		if( cmd.length == 2 ) {
			ret = new byte[13];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'E';
			ret[3] = (byte) 'Q';
			ret[4] = (byte) 'V';
			ret[5] = cmd[0];
			ret[6] = cmd[1];
			ret[7] = (byte) '.';
			ret[8] = (byte) '0';
			ret[9] = (byte) '0';
			ret[12] =  0x0D;
		} else if(cmd.length == 3) {
			ret = new byte[13];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'E';
			ret[3] = (byte) 'Q';
			ret[4] = (byte) 'V';
			ret[5] = cmd[0];
			ret[6] = cmd[1];
			ret[7] = (byte) '.';
			ret[8] = (byte) '0';
			ret[9] = (byte) '0';
			ret[12] =  0x0D;
		} else if(cmd.length == 4){
			ret = new byte[13];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'E';
			ret[3] = (byte) 'Q';
			ret[4] = (byte) 'V';
			ret[5] = cmd[0];
			ret[6] = cmd[1];
			ret[7] = cmd[2];
			ret[8] = cmd[3];
			ret[9] = (byte) '0';
			ret[12] =  0x0D;
		}
		ret = fillCrc( ret );
		return ret; 

	}
	/**
	 * 11-byte frame with five fixed letters and a three-digit value padded with '0'. cmd "30"
	 * gives "030" and cmd "7" gives "007"; only lengths 1 and 2 are accepted.
	 */
	private byte[] ctrl_bat_equalization_period(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		if( cmd.length <=  0 || cmd.length >= 3) {
			return null;
		}
		if( cmd.length == 1 ) {
			ret = new byte[11];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'E';
			ret[3] = (byte) 'Q';
			ret[4] = (byte) 'P';
			ret[5] = (byte) '0';
			ret[6] = (byte) '0';
			ret[7] = cmd[0];
			ret[10] =  0x0D;
		} else if(cmd.length == 2) {
			ret = new byte[11];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'E';
			ret[3] = (byte) 'Q';
			ret[4] = (byte) 'P';
			ret[5] = (byte) '0';
			ret[6] = cmd[0];
			ret[7] = cmd[1];
			ret[10] =  0x0D;
		}
		ret = fillCrc( ret );
		return ret; 

	}
	
	/**
	 * Same layout as the period builder, but a three-byte value is also accepted and copied
	 * without padding; lengths outside 1 to 3 return null.
	 */
	private byte[] ctrl_bat_equalization_time(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		if( cmd.length <=  0 || cmd.length >= 4) {
			return null;
		}
		if( cmd.length == 1 ) {
			ret = new byte[11];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'E';
			ret[3] = (byte) 'Q';
			ret[4] = (byte) 'T';
			ret[5] = (byte) '0';
			ret[6] = (byte) '0';
			ret[7] = cmd[0];
			ret[10] =  0x0D;
		} else if(cmd.length == 2) {
			ret = new byte[11];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'E';
			ret[3] = (byte) 'Q';
			ret[4] = (byte) 'T';
			ret[5] = (byte) '0';
			ret[6] = cmd[0];
			ret[7] = cmd[1];
			ret[10] =  0x0D;
		} else {
			ret = new byte[11];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'E';
			ret[3] = (byte) 'Q';
			ret[4] = (byte) 'T';
			ret[5] = cmd[0];
			ret[6] = cmd[1];
			ret[7] = cmd[2];
			ret[10] =  0x0D;
		}
		ret = fillCrc( ret );
		return ret; 

	}
	
	/**
	 * 12-byte frame with a six-letter prefix and a three-digit value, padded with '0' the same way
	 * as the equalization time builder.
	 */
	private byte[] ctrl_bat_equalization_time_out(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		if( cmd.length <=  0 || cmd.length >= 4) {
			return null;
		}
		if( cmd.length == 1 ) {
			ret = new byte[12];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'E';
			ret[3] = (byte) 'Q';
			ret[4] = (byte) 'O';
			ret[5] = (byte) 'T';
			ret[6] = (byte) '0';
			ret[7] = (byte) '0';
			ret[8] = cmd[0];
			ret[11] =  0x0D;
		} else if(cmd.length == 2) {
			ret = new byte[12];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'E';
			ret[3] = (byte) 'Q';
			ret[4] = (byte) 'O';
			ret[5] = (byte) 'T';
			ret[6] = (byte) '0';
			ret[7] = cmd[0];
			ret[8] = cmd[1];
			ret[11] =  0x0D;
		} else {
			ret = new byte[12];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'E';
			ret[3] = (byte) 'Q';
			ret[4] = (byte) 'O';
			ret[5] = (byte) 'T';
			ret[6] = cmd[0];
			ret[7] = cmd[1];
			ret[8] = cmd[2];
			ret[11] =  0x0D;
		}
		ret = fillCrc( ret );
		return ret; 
	}
	/**
	 * 9-byte frame of five fixed letters and cmd[0]. The activate builder below differs only in
	 * the fifth letter.
	 */
	private byte[] ctrl_bat_battery_equalization(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[9];
		ret[0] =  (byte) 'P';
		ret[1] = (byte) 'B';
		ret[2] = (byte) 'E';
		ret[3] = (byte) 'Q';
		ret[4] = (byte) 'E';
		ret[5] = cmd[0];
		ret[8] =  0x0D;
		ret = fillCrc( ret );
		return ret; 
	}
	private byte[] ctrl_bat_activate_battery_equalization(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[9];
		ret[0] =  (byte) 'P';
		ret[1] = (byte) 'B';
		ret[2] = (byte) 'E';
		ret[3] = (byte) 'Q';
		ret[4] = (byte) 'A';
		ret[5] = cmd[0];
		ret[8] =  0x0D;
		ret = fillCrc( ret );
		return ret; 
	}
	/**
	 * 8-byte frame of three fixed letters and two cmd bytes. The battery type, input range and
	 * output priority builders use the same shape.
	 */
	private byte[] ctrl_bat_charging_source(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[8];
		ret[0] =  (byte) 'P';
		ret[1] = (byte) 'C';
		ret[2] = (byte) 'P';
		ret[3] = cmd[0];
		ret[4] = cmd[1];
		ret[7] =  0x0D;
		ret = fillCrc( ret );
		return ret; 
	}
	
	/**
	 * The current value is padded to three digits: "30" becomes "030", and a three-byte cmd is
	 * copied. A four-byte cmd gets a 13-byte frame with all four digits, and lengths outside 2 to
	 * 4 return null. fillCrc places the CRC from each array's own length, so the longer frame
	 * needs no other change.
	 */
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		if( cmd.length <=  1 || cmd.length >= 5) {
			return null;
		}
		if( cmd.length == 2 ) {
			ret = new byte[12];
			ret[0] =  (byte) 'M';
			ret[1] = (byte) 'U';
			ret[2] = (byte) 'C';
			ret[3] = (byte) 'H';
			ret[4] = (byte) 'G';
			ret[5] = (byte) 'C';
			ret[6] = (byte) '0';
			ret[7] = cmd[0];
			ret[8] = cmd[1];
			ret[11] =  0x0D;
		} else if(cmd.length == 3) {
			ret = new byte[12];
			ret[0] =  (byte) 'M';
			ret[1] = (byte) 'U';
			ret[2] = (byte) 'C';
			ret[3] = (byte) 'H';
			ret[4] = (byte) 'G';
			ret[5] = (byte) 'C';
			ret[6] = cmd[0];
			ret[7] = cmd[1];
			ret[8] = cmd[2];
			ret[11] =  0x0D;
		} else {
			ret = new byte[13];
			ret[0] =  (byte) 'M';
			ret[1] = (byte) 'U';
			ret[2] = (byte) 'C';
			ret[3] = (byte) 'H';
			ret[4] = (byte) 'G';
			ret[5] = (byte) 'C';
			ret[6] = cmd[0];
			ret[7] = cmd[1];
			ret[8] = cmd[2];
			ret[9] = cmd[3];
			ret[12] =  0x0D;
		}
		ret = fillCrc( ret );
		return ret; 
	}
	
	/**
	 * Same padding as the AC charging builder with a different prefix letter: two digits are
	 * padded to three, three are copied, and four go into a 13-byte frame.
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		if( cmd.length <=  1 || cmd.length >= 5) {
			return null;
		}
		if( cmd.length == 2 ) {
			ret = new byte[12];
			ret[0] =  (byte) 'M';
			ret[1] = (byte) 'N';
			ret[2] = (byte) 'C';
			ret[3] = (byte) 'H';
			ret[4] = (byte) 'G';
			ret[5] = (byte) 'C';
			ret[6] = (byte) '0';
			ret[7] = cmd[0];
			ret[8] = cmd[1];
			ret[11] =  0x0D;
		} else if(cmd.length == 3) {
			ret = new byte[12];
			ret[0] =  (byte) 'M';
			ret[1] = (byte) 'N';
			ret[2] = (byte) 'C';
			ret[3] = (byte) 'H';
			ret[4] = (byte) 'G';
			ret[5] = (byte) 'C';
			ret[6] = cmd[0];
			ret[7] = cmd[1];
			ret[8] = cmd[2];
			ret[11] =  0x0D;
		} else {
			ret = new byte[13];
			ret[0] =  (byte) 'M';
			ret[1] = (byte) 'N';
			ret[2] = (byte) 'C';
			ret[3] = (byte) 'H';
			ret[4] = (byte) 'G';
			ret[5] = (byte) 'C';
			ret[6] = cmd[0];
			ret[7] = cmd[1];
			ret[8] = cmd[2];
			ret[9] = cmd[3];
			ret[12] =  0x0D;
		}
		ret = fillCrc( ret );
		return ret; 
	}
	
	/**
	 * One digit wider than the builder above. Two bytes get two leading '0's, three get one, and
	 * four are also preceded by one '0' in a 14-byte frame, so "120" is sent as "0120".
	 */
	private byte[] ctrl_bat_max_charging_current_0960(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		if( cmd.length <=  1 || cmd.length >= 5) {
			return null;
		}
		if( cmd.length == 2 ) {
			ret = new byte[13];
			ret[0] =  (byte) 'M';
			ret[1] = (byte) 'N';
			ret[2] = (byte) 'C';
			ret[3] = (byte) 'H';
			ret[4] = (byte) 'G';
			ret[5] = (byte) 'C';
			ret[6] = (byte) '0';
			ret[7] = (byte) '0';
			ret[8] = cmd[0];
			ret[9] = cmd[1];
			ret[12] =  0x0D;
		} else if(cmd.length == 3) {
			ret = new byte[13];
			ret[0] =  (byte) 'M';
			ret[1] = (byte) 'N';
			ret[2] = (byte) 'C';
			ret[3] = (byte) 'H';
			ret[4] = (byte) 'G';
			ret[5] = (byte) 'C';
			ret[6] = (byte) '0';
			ret[7] = cmd[0];
			ret[8] = cmd[1];
			ret[9] = cmd[2];
			ret[12] =  0x0D;
		} else {
			ret = new byte[14];
			ret[0] =  (byte) 'M';
			ret[1] = (byte) 'N';
			ret[2] = (byte) 'C';
			ret[3] = (byte) 'H';
			ret[4] = (byte) 'G';
			ret[5] = (byte) 'C';
			ret[6] = (byte) '0';
			ret[7] = cmd[0];
			ret[8] = cmd[1];
			ret[9] = cmd[2];
			ret[10] = cmd[3];
			ret[13] =  0x0D;
		}
		ret = fillCrc( ret );
		return ret; 
	}
	
	/**
	 * 17-byte frame with an eleven-letter prefix and a three-digit value. "50" becomes "050" and
	 * "150" is copied; lengths outside 2 and 3 return null.
	 */
	private byte[] ctrl_bat_maximum_battery_discharge_current(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		if( cmd.length <=  1 || cmd.length >= 4) {
			return null;
		}
		
		if( cmd.length == 2 ) {
			ret = new byte[17];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'A';
			ret[3] = (byte) 'T';
			ret[4] = (byte) 'M';
			ret[5] = (byte) 'A';
			ret[6] = (byte) 'X';
			ret[7] = (byte) 'D';
			ret[8] = (byte) 'I';
			ret[9] = (byte) 'S';
			ret[10] = (byte) 'C';
			ret[11] = (byte) '0';
			ret[12] = cmd[0];
			ret[13] = cmd[1];
			ret[16] =  0x0D;
		} else {
			ret = new byte[17];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'A';
			ret[3] = (byte) 'T';
			ret[4] = (byte) 'M';
			ret[5] = (byte) 'A';
			ret[6] = (byte) 'X';
			ret[7] = (byte) 'D';
			ret[8] = (byte) 'I';
			ret[9] = (byte) 'S';
			ret[10] = (byte) 'C';
			ret[11] = cmd[0];
			ret[12] = cmd[1];
			ret[13] = cmd[2];
			ret[16] =  0x0D;
		}
		ret = fillCrc( ret );
		return ret; 
	}
	/**
	 * 11-byte frame of four fixed letters and a four-character value. A two-byte cmd is completed
	 * with ".0", four bytes are copied, and lengths outside 2 to 4 return null.
	 */
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		if( cmd.length <=  1 || cmd.length >= 5) {
			return null;
		}
		if( cmd.length == 2 ) {
			ret = new byte[11];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'F';
			ret[3] = (byte) 'T';
			ret[4] = cmd[0];
			ret[5] = cmd[1];
			ret[6] = (byte) '.';
			ret[7] = (byte) '0';
			ret[10] =  0x0D;
		} else if(cmd.length == 3) {
			ret = new byte[11];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'F';
			ret[3] = (byte) 'T';
			ret[4] = cmd[0];
			ret[5] = cmd[1];
			ret[6] = (byte) '.';
			ret[7] = (byte) '0';
			ret[10] =  0x0D;
		} else if(cmd.length == 4){
			ret = new byte[11];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'B';
			ret[2] = (byte) 'F';
			ret[3] = (byte) 'T';
			ret[4] = cmd[0];
			ret[5] = cmd[1];
			ret[6] = cmd[2];
			ret[7] = cmd[3];
			ret[10] =  0x0D;
		}
		ret = fillCrc( ret );
		return ret; 
	}
	/**
	 * Same 11-byte layout and length rules as the float builder, differing only in the prefix.
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		if( cmd.length <=  1 || cmd.length >= 5) {
			return null;
		}
		if( cmd.length == 2 ) {
			ret = new byte[11];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'C';
			ret[2] = (byte) 'V';
			ret[3] = (byte) 'V';
			ret[4] = cmd[0];
			ret[5] = cmd[1];
			ret[6] = (byte) '.';
			ret[7] = (byte) '0';
			ret[10] =  0x0D;
		} else if(cmd.length == 3) {
			ret = new byte[11];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'C';
			ret[2] = (byte) 'V';
			ret[3] = (byte) 'V';
			ret[4] = cmd[0];
			ret[5] = cmd[1];
			ret[6] = (byte) '.';
			ret[7] = (byte) '0';
			ret[10] =  0x0D;
		} else if(cmd.length == 4){
			ret = new byte[11];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'C';
			ret[2] = (byte) 'V';
			ret[3] = (byte) 'V';
			ret[4] = cmd[0];
			ret[5] = cmd[1];
			ret[6] = cmd[2];
			ret[7] = cmd[3];
			ret[10] =  0x0D;
		}
		ret = fillCrc( ret );
		return ret; 
	}
	
	/**
	 * Same layout and length rules as the bulk and float builders, with its own prefix.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		if( cmd.length <=  1 || cmd.length >= 5) {
			return null;
		}
		if( cmd.length == 2 ) {
			ret = new byte[11];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'S';
			ret[2] = (byte) 'D';
			ret[3] = (byte) 'V';
			ret[4] = cmd[0];
			ret[5] = cmd[1];
			ret[6] = (byte) '.';
			ret[7] = (byte) '0';
			ret[10] =  0x0D;
		} else if(cmd.length == 3) {
			ret = new byte[11];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'S';
			ret[2] = (byte) 'D';
			ret[3] = (byte) 'V';
			ret[4] = cmd[0];
			ret[5] = cmd[1];
			ret[6] = (byte) '.';
			ret[7] = (byte) '0';
			ret[10] =  0x0D;
		} else if(cmd.length == 4){
			ret = new byte[11];
			ret[0] =  (byte) 'P';
			ret[1] = (byte) 'S';
			ret[2] = (byte) 'D';
			ret[3] = (byte) 'V';
			ret[4] = cmd[0];
			ret[5] = cmd[1];
			ret[6] = cmd[2];
			ret[7] = cmd[3];
			ret[10] =  0x0D;
		}
		ret = fillCrc( ret );
		return ret; 
	}
	
	private byte[] ctrl_bat_battery_type(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[8];
		ret[0] =  (byte) 'P';
		ret[1] = (byte) 'B';
		ret[2] = (byte) 'T';
		ret[3] = cmd[0];
		ret[4] = cmd[1];
		ret[7] =  0x0D;
		ret = fillCrc( ret );
		return ret; 

	}
	/**
	 * 6-byte frame: one fixed letter, cmd[0] and cmd[1], two CRC slots and the carriage return.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[6];
		ret[0] =  (byte) 'F';
		ret[1] = cmd[0];
		ret[2] = cmd[1];
		ret[5] =  0x0D;
		ret = fillCrc( ret );
		return ret; 

	}
	/**
	 * The frame is chosen by cmd length. More than three bytes gives an 11-byte frame of four
	 * fixed bytes plus the first four cmd bytes; otherwise a 7-byte frame of one fixed letter plus
	 * three cmd bytes is built, so a cmd shorter than three bytes throws.
	 */
	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		if(cmd.length > 3) {
			ret = new byte[11];
			ret[0] = 0x50;
			ret[1] = (byte) 'O';
			ret[2] = (byte) 'P';
			ret[3] = (byte) 'V';
			ret[4] = cmd[0];
			ret[5] = cmd[1];
			ret[6] = cmd[2];
			ret[7] = cmd[3];
			ret[10] =  0x0D;
			ret = fillCrc( ret );
			return ret; 
		}
		ret = new byte[7];
		ret[0] =  (byte) 'V';
		ret[1] = cmd[0];
		ret[2] = cmd[1];
		ret[3] = cmd[2];
		ret[6] =  0x0D;
		ret = fillCrc( ret );
		return ret; 

	}
	private byte[] ctrl_bse_ac_input_range(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[8];
		ret[0] =  (byte) 'P';
		ret[1] = (byte) 'G';
		ret[2] = (byte) 'R';
		ret[3] = cmd[0];
		ret[4] = cmd[1];
		ret[7] =  0x0D;
		ret = fillCrc( ret );
		return ret; 
	}
	
	private byte[] ctrl_bse_output_source_priority(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] ret = null; 
		ret = new byte[8];
		ret[0] =  (byte) 'P';
		ret[1] = (byte) 'O';
		ret[2] = (byte) 'P';
		ret[3] = cmd[0];
		ret[4] = cmd[1];
		ret[7] =  0x0D;
		ret = fillCrc( ret );
		return ret; 
	}
	
	/**
	 * Maps a setting id to the query frame sent to read it. Every builder returns a finished
	 * frame, so null comes back only for an unknown id, which is logged as an error. Many ids map
	 * to byte-identical queries that differ only in which builder method produces them.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String id) {
		byte[] ret = null;
		if(  "bse_output_source_priority".equals(id) ){
			ret = read_bse_output_source_priority(pn, devAddr, id);
		}else if(  "bse_ac_input_range".equals(id) ){
			ret = read_bse_ac_input_range(pn, devAddr, id);
		}else if(  "gd_bse_input_voltage".equals(id) ){
			ret = read_gd_bse_input_voltage(pn, devAddr, id);
		}else if(  "gd_bse_output_frequency".equals(id) ){
			ret = read_gd_bse_output_frequency(pn, devAddr, id);
		}else if(  "bat_battery_type".equals(id) ){
			ret = read_bat_battery_type(pn, devAddr, id);
		}else if(  "bat_battery_cut_off_voltage".equals(id) ){
			ret = read_bat_battery_cut_off_voltage(pn, devAddr, id);
		}else if(  "bat_charging_bulk_voltage".equals(id) ){
			ret = read_bat_charging_bulk_voltage(pn, devAddr, id);
		}else if(  "bat_charging_float_voltage".equals(id) ){
			ret = read_bat_charging_float_voltage(pn, devAddr, id);
		}else if(  "bat_max_charging_current".equals(id) ){
			ret = read_bat_max_charging_current(pn, devAddr, id);
		}else if(  "bat_maximum_battery_discharge_current".equals(id) ){
			ret = read_bat_maximum_battery_discharge_current(pn, devAddr, id);
		}else if(  "bat_ac_charging_current".equals(id) ){
			ret = read_bat_ac_charging_current(pn, devAddr, id);
		}else if(  "bat_charging_source".equals(id) ){
			ret = read_bat_charging_source(pn, devAddr, id);
		}else if(  "bat_battery_equalization".equals(id) ){
			ret = read_bat_battery_equalization(pn, devAddr, id);
		}else if(  "bat_activate_battery_equalization".equals(id) ){
			ret = read_bat_activate_battery_equalization(pn, devAddr, id);
		}else if(  "bat_equalization_time".equals(id) ){
			ret = read_bat_equalization_time(pn, devAddr, id);
		}else if(  "bat_equalization_time_out".equals(id) ){
			ret = read_bat_equalization_time_out(pn, devAddr, id);
		}else if(  "bat_equalization_period".equals(id) ){
			ret = read_bat_equalization_period(pn, devAddr, id);
		}else if(  "bat_equalization_voltage".equals(id) ){
			ret = read_bat_equalization_voltage(pn, devAddr, id);
		}else if(  "bat_battery_charging_voltage".equals(id) ){
			ret = read_bat_battery_charging_voltage(pn, devAddr, id);
		}else if(  "bat_battery_dischargevoltage".equals(id) ){
			ret = read_bat_battery_dischargevoltage(pn, devAddr, id);
		}else if(  "bse_ac_output_mode".equals(id) ){
			ret = read_bse_ac_output_mode(pn, devAddr, id);
		}else if(  "std_buzzer_ctrl_a".equals(id) ){
			ret = read_std_buzzer_ctrl_a(pn, devAddr, id);
		}else if(  "std_bypass_function_ctrl_b".equals(id) ){
			ret = read_std_bypass_function_ctrl_b(pn, devAddr, id);
		}else if(  "std_solar_feed_to_grid_ctrl_d".equals(id) ){
			ret = read_std_solar_feed_to_grid_ctrl_d(pn, devAddr, id);
		}else if(  "std_power_saving_function_ctrl_j".equals(id) ){
			ret = read_std_power_saving_function_ctrl_j(pn, devAddr, id);
		}else if(  "std_lcd_display_ctrl_k".equals(id) ){
			ret = read_std_lcd_display_ctrl_k(pn, devAddr, id);
		}else if(  "std_overload_restart_ctrl_u".equals(id) ){
			ret = read_std_overload_restart_ctrl_u(pn, devAddr, id);
		}else if(  "std_temperature_restart_ctrl_v".equals(id) ){
			ret = read_std_temperature_restart_ctrl_v(pn, devAddr, id);
		}else if(  "std_backlight_function_ctrl_x".equals(id) ){
			ret = read_std_backlight_function_ctrl_x(pn, devAddr, id);
		}else if(  "std_primary_source_alarm_ctrl_y".equals(id) ){
			ret = read_std_primary_source_alarm_ctrl_y(pn, devAddr, id);
		}else if(  "std_fault_code_record_ctrl_z".equals(id) ){
			ret = read_std_fault_code_record_ctrl_z(pn, devAddr, id);
		}else if(  "sled_led_status".equals(id) ){
			ret = read_sled_led_status(pn, devAddr, id);
		}else if(  "sled_led_speed".equals(id) ){
			ret = read_sled_led_speed(pn, devAddr, id);
		}else if(  "sled_led_effect".equals(id) ){
			ret = read_sled_led_effect(pn, devAddr, id);
		}else if(  "sled_led_brightness".equals(id) ){
			ret = read_sled_led_brightness(pn, devAddr, id);
		}else if(  "sled_led_total_number_of_colors".equals(id) ){
			ret = read_sled_led_total_number_of_colors(pn, devAddr, id);
		}else if(  "sled_led_color".equals(id) ){
			ret = read_sled_led_color(pn, devAddr, id);
		}else if(  "sled_led_color_2".equals(id) ){
			ret = read_sled_led_color_2(pn, devAddr, id);
		}else if(  "sled_led_color_3".equals(id) ){
			ret = read_sled_led_color_3(pn, devAddr, id);
		}else if(  "bse_battery_voltage_time_turnoff".equals(id) ){
			ret = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}else if(  "bse_battery_discharge_time_turnoff".equals(id) ){
			ret = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}else if(  "bat_battery_recharge_capacity".equals(id) ){
			ret = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}else if(  "bat_battery_redischarge_capacity".equals(id) ){
			ret = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}else if(  "bat_battery_under_capacity".equals(id) ){
			ret = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}else if(  "bse_battery_capacity_turnoff".equals(id) ){
			ret = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}else if(  "bse_time_interval_turnon".equals(id) ){
			ret = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}else if(  "bse_time_interval_turnoff".equals(id) ){
			ret = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}else if(  "bse_turnoff_voltage".equals(id) ){
			ret = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}else if(  "bse_turnoff_capacity".equals(id) ){
			ret = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}else if(  "bse_turnoff_time".equals(id) ){
			ret = read_bse_battery_voltage_time_turnoff(pn, devAddr, id);
		}else {
			if( Log.isError() ) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}
			
			return null;
		}

		if( ret == null ) {
			if( Log.isError() ) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}
			return null;
		}else {
			if( Log.isDebug() ) {
				Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}
		}
		return ret;
	}
	
	/**
	 * 7-byte query: four fixed bytes, two CRC slots and the carriage return. The empty array
	 * assigned first is replaced at once.
	 */
	private byte[] read_bse_battery_voltage_time_turnoff(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[7];
		ret[0] = 0x51;
		ret[1] = 0x44;
		ret[2] = 0x4F;
		ret[3] = 0x50;
		ret[6] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	/**
	 * All read_sled_ builders produce byte-identical 7-byte queries, so the same query goes out
	 * whichever LED id is asked for.
	 */
	private byte[] read_sled_led_color(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[7];
		ret[0] = 0x51;
		ret[1] = 0x4C;
		ret[2] = 0x45;
		ret[3] = 0x44;
		ret[6] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_sled_led_color_2(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[7];
		ret[0] = 0x51;
		ret[1] = 0x4C;
		ret[2] = 0x45;
		ret[3] = 0x44;
		ret[6] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	
	private byte[] read_sled_led_color_3(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[7];
		ret[0] = 0x51;
		ret[1] = 0x4C;
		ret[2] = 0x45;
		ret[3] = 0x44;
		ret[6] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_sled_led_total_number_of_colors(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[7];
		ret[0] = 0x51;
		ret[1] = 0x4C;
		ret[2] = 0x45;
		ret[3] = 0x44;
		ret[6] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	private byte[] read_sled_led_brightness(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[7];
		ret[0] = 0x51;
		ret[1] = 0x4C;
		ret[2] = 0x45;
		ret[3] = 0x44;
		ret[6] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_sled_led_effect(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[7];
		ret[0] = 0x51;
		ret[1] = 0x4C;
		ret[2] = 0x45;
		ret[3] = 0x44;
		ret[6] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_sled_led_speed(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[7];
		ret[0] = 0x51;
		ret[1] = 0x4C;
		ret[2] = 0x45;
		ret[3] = 0x44;
		ret[6] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_sled_led_status(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[7];
		ret[0] = 0x51;
		ret[1] = 0x4C;
		ret[2] = 0x45;
		ret[3] = 0x44;
		ret[6] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}

	/**
	 * 8-byte query of five fixed bytes, the CRC slots and the carriage return. The input, range,
	 * priority, battery voltage, current, source and output mode read builders below return
	 * identical frames.
	 */
	private byte[] read_gd_bse_output_frequency(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x50;
		ret[2] = 0x49;
		ret[3] = 0x52;
		ret[4] = 0x49;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_gd_bse_input_voltage(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x50;
		ret[2] = 0x49;
		ret[3] = 0x52;
		ret[4] = 0x49;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_bse_ac_input_range(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x50;
		ret[2] = 0x49;
		ret[3] = 0x52;
		ret[4] = 0x49;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_bse_output_source_priority(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x50;
		ret[2] = 0x49;
		ret[3] = 0x52;
		ret[4] = 0x49;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_bat_battery_type(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x50;
		ret[2] = 0x49;
		ret[3] = 0x52;
		ret[4] = 0x49;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x50;
		ret[2] = 0x49;
		ret[3] = 0x52;
		ret[4] = 0x49;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_bat_charging_bulk_voltage(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x50;
		ret[2] = 0x49;
		ret[3] = 0x52;
		ret[4] = 0x49;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_bat_charging_float_voltage(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x50;
		ret[2] = 0x49;
		ret[3] = 0x52;
		ret[4] = 0x49;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}

	private byte[] read_bat_max_charging_current(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x50;
		ret[2] = 0x49;
		ret[3] = 0x52;
		ret[4] = 0x49;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_bat_maximum_battery_discharge_current(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x50;
		ret[2] = 0x49;
		ret[3] = 0x52;
		ret[4] = 0x49;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
		
	}
	
	private byte[] read_bat_ac_charging_current(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x50;
		ret[2] = 0x49;
		ret[3] = 0x52;
		ret[4] = 0x49;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_bat_charging_source(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x50;
		ret[2] = 0x49;
		ret[3] = 0x52;
		ret[4] = 0x49;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	
	/**
	 * The five equalization read builders share a second 8-byte query that differs from the one
	 * above in bytes 1 to 3.
	 */
	private byte[] read_bat_battery_equalization(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x42;
		ret[2] = 0x45;
		ret[3] = 0x51;
		ret[4] = 0x49;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_bat_activate_battery_equalization(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x42;
		ret[2] = 0x45;
		ret[3] = 0x51;
		ret[4] = 0x49;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_bat_equalization_time(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x42;
		ret[2] = 0x45;
		ret[3] = 0x51;
		ret[4] = 0x49;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_bat_equalization_time_out(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x42;
		ret[2] = 0x45;
		ret[3] = 0x51;
		ret[4] = 0x49;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_bat_equalization_period(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x42;
		ret[2] = 0x45;
		ret[3] = 0x51;
		ret[4] = 0x49;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_bat_equalization_voltage(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x42;
		ret[2] = 0x45;
		ret[3] = 0x51;
		ret[4] = 0x49;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	

	private byte[] read_bat_battery_charging_voltage(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x50;
		ret[2] = 0x49;
		ret[3] = 0x52;
		ret[4] = 0x49;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_bat_battery_dischargevoltage(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x50;
		ret[2] = 0x49;
		ret[3] = 0x52;
		ret[4] = 0x49;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_bse_ac_output_mode(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x50;
		ret[2] = 0x49;
		ret[3] = 0x52;
		ret[4] = 0x49;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}

	/**
	 * The std_ read builders all return a third shared 8-byte query with the same layout.
	 */
	private byte[] read_std_buzzer_ctrl_a(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x46;
		ret[2] = 0x4C;
		ret[3] = 0x41;
		ret[4] = 0x47;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	private byte[] read_std_bypass_function_ctrl_b(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x46;
		ret[2] = 0x4C;
		ret[3] = 0x41;
		ret[4] = 0x47;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_std_solar_feed_to_grid_ctrl_d(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x46;
		ret[2] = 0x4C;
		ret[3] = 0x41;
		ret[4] = 0x47;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_std_power_saving_function_ctrl_j(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x46;
		ret[2] = 0x4C;
		ret[3] = 0x41;
		ret[4] = 0x47;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_std_lcd_display_ctrl_k(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x46;
		ret[2] = 0x4C;
		ret[3] = 0x41;
		ret[4] = 0x47;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_std_overload_restart_ctrl_u(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x46;
		ret[2] = 0x4C;
		ret[3] = 0x41;
		ret[4] = 0x47;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_std_temperature_restart_ctrl_v(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x46;
		ret[2] = 0x4C;
		ret[3] = 0x41;
		ret[4] = 0x47;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_std_backlight_function_ctrl_x(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x46;
		ret[2] = 0x4C;
		ret[3] = 0x41;
		ret[4] = 0x47;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	private byte[] read_std_primary_source_alarm_ctrl_y(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x46;
		ret[2] = 0x4C;
		ret[3] = 0x41;
		ret[4] = 0x47;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}
	
	private byte[] read_std_fault_code_record_ctrl_z(String pn, byte devAddr, String id) {
		byte[] ret = new byte[0];
		ret = new byte[8];
		ret[0] = 0x51;
		ret[1] = 0x46;
		ret[2] = 0x4C;
		ret[3] = 0x41;
		ret[4] = 0x47;
		ret[7] = 0X0D;
		ret = fillCrc( ret );
		return ret;
	}

}
