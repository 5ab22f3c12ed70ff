/*
 * Builds and checks the serial frames for one device type: twelve read commands, per-segment
 * validation of their replies, and write and query commands for named fields. Every outgoing frame
 * is laid out as payload, two CRC bytes and one final byte; fillCrc fills the CRC bytes in place,
 * and checkCrc applies the same rule to incoming frames. datFetchCmds produces twelve query
 * frames. checkFormat4Segment validates each reply by length, CRC and parseUrtuSegment. format
 * strips the framing from the twelve replies and joins their payloads into one 357-byte block,
 * which parse checks and hands to DevDataUrtu0963Salor. fieldCtrl and ctrlRead map a field key to
 * a write frame or a query frame.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu0963Salor03 extends DevUrtu
{

	/**
	 * Framing bytes around every reply payload: one leading byte (skipped because parsing starts
	 * at index 1), two CRC bytes and one final byte (checkCrc reads the CRC at length-3). For
	 * segment 0 the frame is 6 bytes: byte 0 leading, bytes 1-2 payload, bytes 3-4 CRC, byte 5
	 * final.
	 */
	private static final int PREFIX_SUFFIX = 4;

	/**
	 * Payload lengths per segment index, used three ways: checkFormat4Segment expects a frame of
	 * PREFIX_SUFFIX plus this length, parseSegN copies this many bytes, and format and parse sum
	 * all twelve (2+14+15+94+11+106+1+32+38+23+7+14 = 357).
	 */
	private static final int SEG0_LEN   = 2;

	private static final int SEG1_LEN   = 14;

	private static final int SEG2_LEN   = 15;

	private static final int SEG3_LEN   = 94;

	private static final int SEG4_LEN   = 11;

	/**
	 * Largest payload; its reply frame must be exactly 110 bytes (106 + 4) to pass
	 * checkFormat4Segment.
	 */
	private static final int SEG5_LEN   = 106;

	private static final int SEG6_LEN   = 1;

	private static final int SEG7_LEN   = 32;

	private static final int SEG8_LEN   = 38;

	private static final int SEG9_LEN   = 23;

	private static final int SEG10_LEN   = 7;

	private static final int SEG11_LEN   = 14;

	
	
	/**
	 * Returns the twelve read commands in list order, indexes 0 to 11, the same range of segment
	 * numbers that checkFormat4Segment accepts and format reads. pn and devAddr do not affect the
	 * bytes.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
	{
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		// Each literal ends with two zero bytes and a final byte; the zeros are the CRC slots at
		// length-3 and length-2 that fillCrc overwrites. The CRC covers only the bytes before
		// those slots.
		byte[] seg000 = { 0x51, 0x4D, 0x4E, 0, 0, 0x0D };
		seg000 = fillCrc(seg000);
		cmds.add(seg000);
		
		byte[] seg001 = { 0x51, 0x56, 0x46, 0x57, 0, 0, 0x0D };
		seg001 = fillCrc(seg001);
		cmds.add(seg001);
		
		byte[] seg002 = { 0x51, 0x56, 0x46, 0x57, 0x32, 0, 0, 0x0D };
		seg002 = fillCrc(seg002);
		cmds.add(seg002);
		
		byte[] seg003 = { 0x51, 0x50, 0x49, 0x52, 0x49, 0, 0, 0x0D };
		seg003 = fillCrc(seg003);
		cmds.add(seg003);
		
		byte[] seg004 = { 0x51, 0x46, 0x4C, 0x41, 0x47, 0, 0, 0x0D };
		seg004 = fillCrc(seg004);
		cmds.add(seg004);
		
		byte[] seg005 = { 0x51, 0x50, 0x49, 0x47, 0x53, 0, 0, 0x0D };
		seg005 = fillCrc(seg005);
		cmds.add(seg005);
		
		byte[] seg006 = { 0x51, 0x4D, 0x4F, 0x44, 0, 0, 0x0D };
		seg006 = fillCrc(seg006);
		cmds.add(seg006);
		
		byte[] seg007 = { 0x51, 0x50, 0x49, 0x57, 0x53, 0, 0, 0x0D };
		seg007 = fillCrc(seg007);
		cmds.add(seg007);
		
		byte[] seg008 = { 0x51, 0x42, 0x45, 0x51, 0x49, 0, 0, 0x0D };
		seg008 = fillCrc(seg008);
		cmds.add(seg008);
		
		// Longer commands follow the same layout: fillCrc takes the CRC slot position from the
		// array length, so any payload length works as long as the two zero slots and the final
		// byte stay at the end.
		byte[] seg009 = { 0x51, 0x4D, 0x43, 0x48, 0x47, 0x43, 0x52, 0, 0, 0x0D };
		seg009 = fillCrc(seg009);
		cmds.add(seg009);
		
		byte[] seg010 = { 0x51, 0x4D, 0x55, 0x43, 0x48, 0x47, 0x43, 0x52, 0, 0, 0x0D };
		seg010 = fillCrc(seg010);
		cmds.add(seg010);
		
		byte[] seg011 = { 0x51, 0x49, 0x44, 0, 0, 0x0D };
		seg011 = fillCrc(seg011);
		cmds.add(seg011);

		// A new list is built on each call, so callers may modify it without touching other calls'
		// results.
		return cmds;
	}

	/**
	 * Validates one reply frame for the given segment index in three steps: exact frame length,
	 * CRC, then a parse of the payload through parseUrtuSegment. Any failure returns false and the
	 * debug log records the length or the hex dump. A segment index outside 0 to 11 matches no
	 * branch and falls through to false. A null dat throws at dat.length; the catch below turns
	 * that, and any exception from parsing, into false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] dat)
	{
		try {
			// Length is checked before the CRC because checkCrc reads at length-3 and would
			// compute over the wrong span, or fail on a frame shorter than 3 bytes.
			if(segment == 0)
			{
				// Segment 0 needs exactly 4 + 2 = 6 bytes; a 7-byte frame is rejected here even if
				// its CRC is valid.
				if(dat.length != PREFIX_SUFFIX+SEG0_LEN)
				{
					if(Log.isDebug())
					{
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX+SEG0_LEN, dat.length);
					}

					return false;
				}
				
				// CRC is verified only after the length matches, so the CRC position at length-3
				// lines up with the expected frame layout.
				if(! checkCrc(dat))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				
				// Payload starts at index 1, skipping the single leading byte that PREFIX_SUFFIX
				// counts; a null from the parser means the segment content was rejected.
				return parseSeg0(dat, 1, SEG0_LEN) != null;
			}

			if(segment == 1)
			{
				if(dat.length != PREFIX_SUFFIX+SEG1_LEN)
				{
					if(Log.isDebug())
					{
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX+SEG1_LEN, dat.length);
					}

					return false;
				}
				
				if(! checkCrc(dat))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				
				return parseSeg1(dat, 1, SEG1_LEN) != null;
			}
			

			if(segment == 2)
			{
				if(dat.length != PREFIX_SUFFIX+SEG2_LEN)
				{
					if(Log.isDebug())
					{
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX+SEG2_LEN, dat.length);
					}

					return false;
				}
				
				if(! checkCrc(dat))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				
				return parseSeg2(dat, 1, SEG2_LEN) != null;
			}
			if(segment == 3)
			{
				if(dat.length != PREFIX_SUFFIX+SEG3_LEN)
				{
					if(Log.isDebug())
					{
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX+SEG3_LEN, dat.length);
					}

					return false;
				}
				
				if(! checkCrc(dat))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				
				return parseSeg3(dat, 1, SEG3_LEN) != null;
			}
			
			if(segment == 4)
			{
				if(dat.length != PREFIX_SUFFIX+SEG4_LEN)
				{
					if(Log.isDebug())
					{
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX+SEG4_LEN, dat.length);
					}

					return false;
				}
				
				if(! checkCrc(dat))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				
				return parseSeg4(dat, 1, SEG4_LEN) != null;
			}
			
			
			if(segment == 5)
			{
				if(dat.length != PREFIX_SUFFIX+SEG5_LEN)
				{
					if(Log.isDebug())
					{
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX+SEG5_LEN, dat.length);
					}

					return false;
				}
				
				if(! checkCrc(dat))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				
				return parseSeg5(dat, 1, SEG5_LEN) != null;
			}
			
			
			// Segment 6 carries a one-byte payload, so its frame is exactly 5 bytes: leading byte,
			// payload, two CRC bytes and the final byte.
			if(segment == 6)
			{
				if(dat.length != PREFIX_SUFFIX+SEG6_LEN)
				{
					if(Log.isDebug())
					{
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX+SEG6_LEN, dat.length);
					}

					return false;
				}
				
				if(! checkCrc(dat))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				
				return parseSeg6(dat, 1, SEG6_LEN) != null;
			}
			
			
			if(segment == 7)
			{
				if(dat.length != PREFIX_SUFFIX+SEG7_LEN)
				{
					if(Log.isDebug())
					{
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX+SEG7_LEN, dat.length);
					}

					return false;
				}
				
				if(! checkCrc(dat))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				
				return parseSeg7(dat, 1, SEG7_LEN) != null;
			}
			
			
			if(segment == 8)
			{
				if(dat.length != PREFIX_SUFFIX+SEG8_LEN)
				{
					if(Log.isDebug())
					{
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX+SEG8_LEN, dat.length);
					}

					return false;
				}
				
				if(! checkCrc(dat))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				
				return parseSeg8(dat, 1, SEG8_LEN) != null;
			}
			
			
			if(segment == 9) {
				if (dat.length != PREFIX_SUFFIX + SEG9_LEN) {
					if (Log.isDebug()) {
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
								PREFIX_SUFFIX + SEG9_LEN, dat.length);
					}

					return false;
				}
				
				if(! checkCrc(dat))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				
				return parseSeg9(dat, 1, SEG9_LEN) != null;
			}
			
			
			if(segment == 10)
			{
				if(dat.length != PREFIX_SUFFIX+SEG10_LEN)
				{
					if(Log.isDebug())
					{
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX+SEG10_LEN, dat.length);
					}

					return false;
				}
				
				if(! checkCrc(dat))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				
				return parseSeg10(dat, 1, SEG10_LEN) != null;
			}
			
			
			if(segment == 11)
			{
				if(dat.length != PREFIX_SUFFIX+SEG11_LEN)
				{
					if(Log.isDebug())
					{
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX+SEG11_LEN, dat.length);
					}

					return false;
				}
				
				if(! checkCrc(dat))
				{
					if(Log.isDebug())
					{
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
					}
					
					return false;
				}
				
				return parseSeg11(dat, 1, SEG11_LEN) != null;
			}


		}catch (Exception e){
			// Logs which segment failed and prints the stack trace, then falls through to the
			// shared false result.
			Log.info("this segment is :%s",segment);
			e.printStackTrace();
		}

		// Reached for an unknown segment index or after an exception.
		return false;
	}
	
	
	
	/**
	 * Copies count bytes starting at start into a new array and hands it to parseUrtuSegment with
	 * segment index 0. An out-of-range start or count throws from System.arraycopy, which
	 * checkFormat4Segment catches.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int start, int count) {
		byte[] segmentVal = new byte[count];
		
		System.arraycopy(dat, start, segmentVal, 0, count);
		
		// With the count passed by checkFormat4Segment this length equals SEG0_LEN; null is
		// returned only when another caller passes a different count.
		if(segmentVal.length != SEG0_LEN) {
			return null;
		}
		
		return parseUrtuSegment(0, segmentVal);
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] dat, int start, int count) {
		byte[] segmentVal = new byte[count];
		
		System.arraycopy(dat, start, segmentVal, 0, count);
		
		if(segmentVal.length != SEG1_LEN) {
			return null;
		}
		
		return parseUrtuSegment(1, segmentVal);
	}
	
	private final UrtuSegmentVal parseSeg2(byte[] dat, int start, int count) {
		byte[] segmentVal = new byte[count];
		
		System.arraycopy(dat, start, segmentVal, 0, count);
		
		if(segmentVal.length != SEG2_LEN) {
			return null;
		}
		
		return parseUrtuSegment(2, segmentVal);
	}
	
	
	/**
	 * Unlike the other segment parsers this one is public, so code outside the class can parse a
	 * segment-3 payload directly; it applies the same copy, length check and index-3 parse.
	 */
	public final UrtuSegmentVal parseSeg3(byte[] dat, int start, int count) {
		byte[] segmentVal = new byte[count];
		
		System.arraycopy(dat, start, segmentVal, 0, count);
		
		if(segmentVal.length != SEG3_LEN) {
			return null;
		}
		
		return parseUrtuSegment(3, segmentVal);
	}
	
	
	private final UrtuSegmentVal parseSeg4(byte[] dat, int start, int count) {
		byte[] segmentVal = new byte[count];
		
		System.arraycopy(dat, start, segmentVal, 0, count);
		
		if(segmentVal.length != SEG4_LEN) {
			return null;
		}
		
		return parseUrtuSegment(4, segmentVal);
	}
	
	
	private final UrtuSegmentVal parseSeg5(byte[] dat, int start, int count) {
		byte[] segmentVal = new byte[count];
		
		System.arraycopy(dat, start, segmentVal, 0, count);
		
		if(segmentVal.length != SEG5_LEN) {
			return null;
		}
		
		return parseUrtuSegment(5, segmentVal);
	}
	
	
	private final UrtuSegmentVal parseSeg6(byte[] dat, int start, int count) {
		byte[] segmentVal = new byte[count];
		
		System.arraycopy(dat, start, segmentVal, 0, count);
		
		if(segmentVal.length != SEG6_LEN) {
			return null;
		}
		
		return parseUrtuSegment(6, segmentVal);
	}
	
	
	private final UrtuSegmentVal parseSeg7(byte[] dat, int start, int count) {
		byte[] segmentVal = new byte[count];
		
		System.arraycopy(dat, start, segmentVal, 0, count);
		
		if(segmentVal.length != SEG7_LEN) {
			return null;
		}
		
		return parseUrtuSegment(7, segmentVal);
	}
	
    
	private final UrtuSegmentVal parseSeg8(byte[] dat, int start, int count) {
		byte[] segmentVal = new byte[count];
		
		System.arraycopy(dat, start, segmentVal, 0, count);
		
		if(segmentVal.length != SEG8_LEN) {
			return null;
		}
		
		return parseUrtuSegment(8, segmentVal);
	}
	
	
	
	private final UrtuSegmentVal parseSeg9(byte[] dat, int start, int count) {
		byte[] segmentVal = new byte[count];
		
		System.arraycopy(dat, start, segmentVal, 0, count);
		
		if(segmentVal.length != SEG9_LEN) {
			return null;
		}
		
		return parseUrtuSegment(9, segmentVal);
	}
	
	
	private final UrtuSegmentVal parseSeg10(byte[] dat, int start, int count) {
		byte[] segmentVal = new byte[count];
		
		System.arraycopy(dat, start, segmentVal, 0, count);
		if(segmentVal.length != SEG10_LEN) {
			return null;
		}
		
		return parseUrtuSegment(10, segmentVal);
	}
	
	
	private final UrtuSegmentVal parseSeg11(byte[] dat, int start, int count) {
		byte[] segmentVal = new byte[count];
		
		System.arraycopy(dat, start, segmentVal, 0, count);
		if(segmentVal.length != SEG11_LEN) {
			return null;
		}
		
		return parseUrtuSegment(11, segmentVal);
	}
	
	

	/**
	 * Joins the payloads of twelve reply frames into one array, in segment order. It expects at
	 * least twelve entries whose frames are already validated: each copy skips index 0 and takes
	 * SEGn_LEN bytes, dropping the CRC and final byte. A shorter list or frame throws from get or
	 * System.arraycopy, and nothing here catches it.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segments)
	{
		// Sum of all payload lengths, 357 bytes, the same total that parse requires.
		int	len = SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN+SEG10_LEN+SEG11_LEN;

		int offset = 0;
		byte[] dat = new byte[len];
		// Offset advances by each segment's length, so segment 1 lands at 2, segment 2 at 16,
		// segment 3 at 31, and so on up to segment 11 at 343.
		System.arraycopy(segments.get(0), 1, dat, offset, SEG0_LEN);
		offset += SEG0_LEN;

		System.arraycopy(segments.get(1), 1, dat, offset, SEG1_LEN);
		offset += SEG1_LEN;

		System.arraycopy(segments.get(2), 1, dat, offset, SEG2_LEN);
		offset += SEG2_LEN;
		
		System.arraycopy(segments.get(3), 1, dat, offset, SEG3_LEN);
		offset += SEG3_LEN;
		
		System.arraycopy(segments.get(4), 1, dat, offset, SEG4_LEN);
		offset += SEG4_LEN;
		
		System.arraycopy(segments.get(5), 1, dat, offset, SEG5_LEN);
		offset += SEG5_LEN;
		
		System.arraycopy(segments.get(6), 1, dat, offset, SEG6_LEN);
		offset += SEG6_LEN;

		System.arraycopy(segments.get(7), 1, dat, offset, SEG7_LEN);
		offset += SEG7_LEN;
		
		System.arraycopy(segments.get(8), 1, dat, offset, SEG8_LEN);
		offset += SEG8_LEN;
		
		System.arraycopy(segments.get(9), 1, dat, offset, SEG9_LEN);
		offset += SEG9_LEN;
		
		System.arraycopy(segments.get(10), 1, dat, offset, SEG10_LEN);
		offset += SEG10_LEN;
		
		// No offset update after the last copy, since 343 + 14 = 357 already fills the array.
		System.arraycopy(segments.get(11), 1, dat, offset, SEG11_LEN);

		return dat;
	}

	/**
	 * Accepts only a block of exactly 357 bytes, the shape that format produces, and returns null
	 * on any other length or when DevDataUrtu0963Salor cannot parse its segments.
	 */
	@Override
	public DevData parse(byte[] dat)
	{
		int	len = SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN+SEG10_LEN+SEG11_LEN;

		// Length check first, so the data object is built only for a block of the right shape.
		if(dat.length != len)
		{
			return null;
		}
		
		// The data object receives the block both at construction and in parseUrtuSegments; only a
		// successful parse returns it.
		DevDataUrtu0963Salor data = new DevDataUrtu0963Salor(this, dat);
		
		return data.parseUrtuSegments(dat) ? data : null;
	}
	
	

	/**
	 * Recomputes the CRC16 over every byte before the last three (leading byte plus payload),
	 * adjusts it the same way fillCrc does, and compares it with the two bytes at length-3.
	 * Because both sides go through the same adjustment, a frame produced by fillCrc passes this
	 * check. Frames shorter than 3 bytes give a negative span; checkFormat4Segment rules that out
	 * by checking the length first.
	 */
	public final boolean checkCrc(byte[] data)
	{
		int crcDataOffset = 0;
		// Excludes the two CRC bytes and the final byte from the checksum span.
		int crcDataLen = data.length-3;

		int crcValue = Crypto.crc16(data, crcDataOffset, crcDataLen);
		// Splits the 16-bit CRC into two bytes so each byte can be adjusted on its own.
		byte[] crcBuf = Net.short2byte(crcValue);
		
		for(int crcIdx = 0; crcIdx < crcBuf.length; ++crcIdx)
		{
			// A CRC byte equal to '(', '\r' or '\n' is raised by one, giving ')', 14 or 11; none
			// of these is in the set, so after this step neither CRC byte can equal one of those
			// three characters.
			switch(crcBuf[crcIdx])
			{
			case '(':
			case '\r':
			case '\n':
				crcBuf[crcIdx] += 1;
				break;

			default:
				break;
			}
		}
		
		// Reassembles the adjusted bytes with byte2short, the same call used on the received CRC
		// below, so both values are read in the same byte order.
		int crcCalc = Net.byte2short(crcBuf, 0);

		// Received CRC sits at length-3 and length-2, just before the final byte.
		int crcRecv = Net.byte2short(data, data.length-3);

		return crcRecv == crcCalc;
	}
	
	

	/**
	 * Computes the CRC16 over all but the last three bytes, applies the '(' / '\r' / '\n'
	 * adjustment, and writes the two result bytes into positions length-3 and length-2. The array
	 * is modified in place and also returned, so callers that ignore the return value still get
	 * the filled frame. The final byte is left as the caller set it; the array must hold at least
	 * 3 bytes.
	 */
	public static final byte[] fillCrc(byte[] data)
	{
		int crcDataOffset = 0;
		int crcDataLen = data.length-3;

		int crcValue = Crypto.crc16(data, crcDataOffset, crcDataLen);
		byte[] crcBuf = Net.short2byte(crcValue);
		
		for(int crcIdx = 0; crcIdx < crcBuf.length; ++crcIdx)
		{
			switch(crcBuf[crcIdx])
			{
			case '(':
			case '\r':
			case '\n':
				crcBuf[crcIdx] += 1;
				break;

			default:
				break;
			}
		}

		// Overwrites the two zero placeholders that every command builder leaves before its final
		// byte.
		System.arraycopy(crcBuf, 0, data, data.length-3, 2);
		
		// Returns the same array it was given, not a copy.
		return data;
	}
	
	
	/**
	 * Maps a field key to its write-command builder and returns the frame to send. An unknown key
	 * logs an error and returns null at once. A builder returning null, which the voltage,
	 * current, time and period builders do for value lengths they do not handle, is logged the
	 * same way and also gives null. val must hold as many bytes as the chosen builder reads; a
	 * shorter array throws an index exception that this method does not catch. The debug log
	 * prints the input val bytes, not the built frame.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String key, byte[] val) {
		
		byte[] cmd = null;
		// build the write command for the requested field
		if ("bse_output_source_priority".equals(key)){
			cmd = ctrl_bse_output_source_priority( pn,  devAddr,  key,  val);
		}
		else if ("bse_ac_input_range".equals(key)){
			cmd = ctrl_bse_ac_input_range( pn,  devAddr,  key,  val);
		}
		else if ("gd_bse_input_voltage".equals(key)){
			cmd = ctrl_gd_bse_input_voltage( pn,  devAddr,  key,  val);
		}
		else if ("gd_bse_output_frequency".equals(key)){
			cmd = ctrl_gd_bse_output_frequency( pn,  devAddr,  key,  val);
		}
		else if ("bat_battery_type".equals(key)){
			cmd = ctrl_bat_battery_type( pn,  devAddr,  key,  val);
		}
		else if ("bat_battery_cut_off_voltage".equals(key)){
			cmd = ctrl_bat_battery_cut_off_voltage( pn,  devAddr,  key,  val);
		}
		else if ("bat_charging_bulk_voltage".equals(key)){
			cmd = ctrl_bat_charging_bulk_voltage( pn,  devAddr,  key,  val);
		}
		else if ("bat_charging_float_voltage".equals(key)){
			cmd = ctrl_bat_charging_float_voltage( pn,  devAddr,  key,  val);
		}
		else if ("bat_max_charging_current".equals(key)){
			cmd = ctrl_bat_max_charging_current( pn,  devAddr,  key,  val);
		}
		else if ("bat_max_charging_current_5".equals(key)){
			cmd = ctrl_bat_max_charging_current_5( pn,  devAddr,  key,  val);
		}
		else if ("bat_ac_charging_current".equals(key)){
			cmd = ctrl_bat_ac_charging_current( pn,  devAddr,  key,  val);
		}
		else if ("bat_charging_source".equals(key)){
			cmd = ctrl_bat_charging_source( pn,  devAddr,  key,  val);
		}
		else if ("bat_battery_equalization".equals(key)){
			cmd = ctrl_bat_battery_equalization( pn,  devAddr,  key,  val);
		}
		else if ("bat_activate_battery_equalization".equals(key)){
			cmd = ctrl_bat_activate_battery_equalization( pn,  devAddr,  key,  val);
		}
		else if ("bat_equalization_time".equals(key)){
			cmd = ctrl_bat_equalization_time( pn,  devAddr,  key,  val);
		}
		else if ("bat_equalization_time_out".equals(key)){
			cmd = ctrl_bat_equalization_time_out( pn,  devAddr,  key,  val);
		}
		else if ("bat_equalization_period".equals(key)){
			cmd = ctrl_bat_equalization_period( pn,  devAddr,  key,  val);
		}
		else if ("bat_equalization_voltage".equals(key)){
			cmd = ctrl_bat_equalization_voltage( pn,  devAddr,  key,  val);
		}
		else if ("bat_battery_charging_voltage".equals(key)){
			cmd = ctrl_bat_battery_charging_voltage( pn,  devAddr,  key,  val);
		}
		else if ("bat_battery_dischargevoltage".equals(key)){
			cmd = ctrl_bat_battery_dischargevoltage( pn,  devAddr,  key,  val);
		}
		else if ("sys_set_default".equals(key)){
			cmd = ctrl_sys_set_default( pn,  devAddr,  key,  val);
		}
		else if ("std_buzzer_ctrl_a".equals(key)){
			cmd = ctrl_std_buzzer_ctrl_a( pn,  devAddr,  key,  val);
		}
		else if ("std_bypass_function_ctrl_b".equals(key)){
			cmd = ctrl_std_bypass_function_ctrl_b( pn,  devAddr,  key,  val);
		}
		else if ("std_allow_bypass_ctrl_c".equals(key)){
			cmd = ctrl_std_allow_bypass_ctrl_c( pn,  devAddr,  key,  val);
		}
		else if ("std_power_saving_function_ctrl_j".equals(key)){
			cmd = ctrl_std_power_saving_function_ctrl_j( pn,  devAddr,  key,  val);
		}
		else if ("std_lcd_display_ctrl_k".equals(key)){
			cmd = ctrl_std_lcd_display_ctrl_k( pn,  devAddr,  key,  val);
		}
		else if ("std_overload_restart_ctrl_u".equals(key)){
			cmd = ctrl_std_overload_restart_ctrl_u( pn,  devAddr,  key,  val);
		}
		else if ("std_temperature_restart_ctrl_v".equals(key)){
			cmd = ctrl_std_temperature_restart_ctrl_v( pn,  devAddr,  key,  val);
		}
		else if ("std_backlight_function_ctrl_x".equals(key)){
			cmd = ctrl_std_backlight_function_ctrl_x( pn,  devAddr,  key,  val);
		}
		else if ("std_primary_source_alarm_ctrl_y".equals(key)){
			cmd = ctrl_std_primary_source_alarm_ctrl_y( pn,  devAddr,  key,  val);
		}
		else if ("std_fault_code_record_ctrl_z".equals(key)){
			cmd = ctrl_std_fault_code_record_ctrl_z( pn,  devAddr,  key,  val);
		}
		else{
			// Reached for any key not listed above; nothing is built.
			if(Log.isError())
			{
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, key, Net.byte2HexStrSpace(val));
			}
			return null;
		}
		// Covers builders that reject the value length.
		if(cmd == null)
			{
				if(Log.isError())
				{
					Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, key, Net.byte2HexStrSpace(val));
				}
				
				return null;
			}
			// Logs the hex of val, which differs from the frame that is returned.
			if(Log.isDebug())
			{
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, key, Net.byte2HexStrSpace(val));
			}
			
			return cmd;
		
	}
	
	/**
	 * Six-byte frame: 'P', the first value byte, 'a', two CRC bytes, '\r'. Only val[0] is used.
	 * For example val {X} gives 'P', X, 'a', CRC, CRC, '\r'; the other std_* builders below differ
	 * only in the third byte.
	 */
	private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devAddr, String key, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = (byte)'P';
		cmd[1] = val[0];
		cmd[2] = (byte)'a';
		cmd[5] = (byte)'\r';

		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Same six-byte layout as ctrl_std_buzzer_ctrl_a, with 'z' as the third byte.
	 */
	private byte[] ctrl_std_fault_code_record_ctrl_z(String pn, byte devAddr, String key, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = (byte)'P';
		cmd[1] = val[0];
		cmd[2] = (byte)'z';
		cmd[5] = (byte)'\r';

		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] ctrl_std_primary_source_alarm_ctrl_y(String pn, byte devAddr, String key, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = (byte)'P';
		cmd[1] = val[0];
		cmd[2] = (byte)'y';
		cmd[5] = (byte)'\r';

		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] ctrl_std_backlight_function_ctrl_x(String pn, byte devAddr, String key, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = (byte)'P';
		cmd[1] = val[0];
		cmd[2] = (byte)'x';
		cmd[5] = (byte)'\r';

		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] ctrl_std_temperature_restart_ctrl_v(String pn, byte devAddr, String key, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = (byte)'P';
		cmd[1] = val[0];
		cmd[2] = (byte)'v';
		cmd[5] = (byte)'\r';

		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] ctrl_std_overload_restart_ctrl_u(String pn, byte devAddr, String key, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = (byte)'P';
		cmd[1] = val[0];
		cmd[2] = (byte)'u';
		cmd[5] = (byte)'\r';

		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] ctrl_std_lcd_display_ctrl_k(String pn, byte devAddr, String key, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = (byte)'P';
		cmd[1] = val[0];
		cmd[2] = (byte)'k';
		cmd[5] = (byte)'\r';

		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] ctrl_std_power_saving_function_ctrl_j(String pn, byte devAddr, String key, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = (byte)'P';
		cmd[1] = val[0];
		cmd[2] = (byte)'j';
		cmd[5] = (byte)'\r';

		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] ctrl_std_allow_bypass_ctrl_c(String pn, byte devAddr, String key, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = (byte)'P';
		cmd[1] = val[0];
		cmd[2] = (byte)'c';
		cmd[5] = (byte)'\r';

		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] ctrl_std_bypass_function_ctrl_b(String pn, byte devAddr, String key, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = (byte)'P';
		cmd[1] = val[0];
		cmd[2] = (byte)'b';
		cmd[5] = (byte)'\r';

		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Five-byte frame 'P', 'F', CRC, CRC, '\r'; val is not read, so any value, even an empty
	 * array, gives the same bytes.
	 */
	private final byte[] ctrl_sys_set_default(String pn, byte devAddr, String key, byte[] val) {
		
		byte[] cmd = new byte[5];
		cmd[0] = (byte)'P';
		cmd[1] = (byte)'F';
		cmd[4] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Builds an 11-byte frame: "PBDV" (bytes 0-3), four value characters (bytes 4-7), CRC (bytes
	 * 8-9), '\r' (byte 10). Values of length 2 to 4 are accepted; any other length returns null.
	 */
	private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devAddr, String key, byte[] val) {
		
		if(val.length<=1||val.length>=5){
			return null;
		}
		byte byte0_2[] = new byte[2];
		byte byte3 = new Byte((byte) '.');
		// Two characters get ".0" appended, so val "48" fills bytes 4-7 with "48.0".
		if(val.length==2){
			byte0_2[0] = val[0];
			byte0_2[1] = val[1];

			byte[] cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'B';
			cmd[2] = (byte)'D';
			cmd[3] = (byte)'V';
			cmd[4] = byte0_2[0];
			cmd[5] = byte0_2[1];
			cmd[6] = byte3;
			cmd[7] = (byte)'0';
			cmd[10] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
		// Three characters are padded on the left with byte 48, take val[0] as the second
		// character, '.' as the third and val[2] as the fourth; val[1] is not copied. For example
		// val {'4', '.', '5'} fills bytes 4-7 with byte 48, '4', '.', '5'.
		if(val.length==3){
			byte0_2[1] = val[2];

			byte[] cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'B';
			cmd[2] = (byte)'D';
			cmd[3] = (byte)'V';
			cmd[4] = (byte)48;
			cmd[5] = val[0];
			cmd[6] = byte3;
			cmd[7] = byte0_2[1];
			cmd[10] = (byte)'\r';
			
			fillCrc(cmd);
			return cmd;
		}
		// Four characters are copied as given, so val "52.0" produces "PBDV52.0"; the caller must
		// include the decimal point itself.
		if(val.length==4){
			byte[] cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'B';
			cmd[2] = (byte)'D';
			cmd[3] = (byte)'V';
			cmd[4] = val[0];
			cmd[5] = val[1];
			cmd[6] = val[2];
			cmd[7] = val[3];
			cmd[10] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
	
		return null;
	}
	
	/**
	 * 11-byte frame "PBCV" plus four value characters, CRC at bytes 8-9 and '\r' at byte 10.
	 * Lengths outside 2 to 4 return null.
	 */
	private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devAddr, String key, byte[] val) {
		
		if(val.length<=1||val.length>=5){
			return null;
		}
		byte byte0_2[] = new byte[2];
		byte byte3 = new Byte((byte) '.');
		// Two and three characters take the same path: only val[0] and val[1] are copied, followed
		// by ".0", so val "575" produces "PBCV57.0" and the third character is dropped.
		if(val.length==2||val.length==3){
			byte0_2[0] = val[0];
			byte0_2[1] = val[1];

			byte[] cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'B';
			cmd[2] = (byte)'C';
			cmd[3] = (byte)'V';
			cmd[4] = byte0_2[0];
			cmd[5] = byte0_2[1];
			cmd[6] = byte3;
			cmd[7] = (byte)'0';
			cmd[10] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
		if(val.length==4){
			byte[] cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'B';
			cmd[2] = (byte)'C';
			cmd[3] = (byte)'V';
			cmd[4] = val[0];
			cmd[5] = val[1];
			cmd[6] = val[2];
			cmd[7] = val[3];
			cmd[10] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
	
		return null;
	}
	
	
	
	/**
	 * 13-byte frame: "PBEQV" (bytes 0-4), five value characters (bytes 5-9), CRC (bytes 10-11),
	 * '\r' (byte 12). Lengths outside 2 to 4 return null.
	 */
	private byte[] ctrl_bat_equalization_voltage(String pn, byte devAddr, String key, byte[] val) {
		
		if(val.length<=1||val.length>=5){
			return null;
		}
		byte byte0_3[] = new byte[4];
		byte byte3 = new Byte((byte) '.');
		// Two or three characters yield the first two followed by ".00", so val "58" produces
		// "PBEQV58.00".
		if(val.length==2||val.length==3){
			byte0_3[0] = val[0];
			byte0_3[1] = val[1];

			byte[] cmd = new byte[13];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'B';
			cmd[2] = (byte)'E';
			cmd[3] = (byte)'Q';
			cmd[4] = (byte)'V';
			cmd[5] = byte0_3[0];
			cmd[6] = byte0_3[1];
			cmd[7] = byte3;
			cmd[8] = (byte)'0';
			cmd[9] = (byte)'0';
			cmd[12] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
		// Four characters are copied and one '0' is appended, so val "58.5" produces "PBEQV58.50".
		if(val.length==4){
			byte[] cmd = new byte[13];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'B';
			cmd[2] = (byte)'E';
			cmd[3] = (byte)'Q';
			cmd[4] = (byte)'V';
			cmd[5] = val[0];
			cmd[6] = val[1];
			cmd[7] = val[2];
			cmd[8] = val[3];
			cmd[9] = (byte)'0';
			cmd[12] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
	
		return null;
	}
	
	
	/**
	 * 11-byte frame "PBEQP" plus three characters at bytes 5-7, CRC at bytes 8-9, '\r' at byte 10.
	 * Only one- or two-byte values are accepted; an empty array or three or more bytes returns
	 * null.
	 */
	private byte[] ctrl_bat_equalization_period(String pn, byte devAddr, String key, byte[] val) {
		
		if(val.length<=0||val.length>=3){
			return null;
		}
	
		// One character is left-padded with two bytes of value 48 so it sits in the last position;
		// two characters get one padding byte at byte 5.
		if(val.length==1){
			byte byte3 = new Byte(val[0]);

			byte[] cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'B';
			cmd[2] = (byte)'E';
			cmd[3] = (byte)'Q';
			cmd[4] = (byte)'P';
			cmd[5] = (byte)48;
			cmd[6] = (byte)48;
			cmd[7] = byte3;
			cmd[10] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
		else{
			byte byte0_1[] = new byte[2];
			byte0_1[0] = val[0];
			byte0_1[1] = val[1];

			byte[] cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'B';
			cmd[2] = (byte)'E';
			cmd[3] = (byte)'Q';
			cmd[4] = (byte)'P';
			cmd[5] = (byte)48;
			cmd[6] = byte0_1[0];
			cmd[7] = byte0_1[1];
			cmd[10] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
	}
	
	/**
	 * 11-byte frame "PBEQT" plus three characters at bytes 5-7, CRC at 8-9 and '\r' at 10. Values
	 * of one to three bytes are accepted; an empty array or more than three bytes returns null.
	 */
	private byte[] ctrl_bat_equalization_time(String pn, byte devAddr, String key, byte[] val) {
		
		if(val.length<=0||val.length>=4){
			return null;
		}
	
		// Shorter values are right-aligned by padding with byte 48: one byte fills byte 7 only,
		// two bytes fill bytes 6-7.
		if(val.length==1){
			byte byte3 = new Byte(val[0]);

			byte[] cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'B';
			cmd[2] = (byte)'E';
			cmd[3] = (byte)'Q';
			cmd[4] = (byte)'T';
			cmd[5] = (byte)48;
			cmd[6] = (byte)48;
			cmd[7] = byte3;
			cmd[10] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
		if(val.length==2){
			byte byte0_1[] = new byte[2];
			byte0_1[0] = val[0];
			byte0_1[1] = val[1];
			
			byte[] cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'B';
			cmd[2] = (byte)'E';
			cmd[3] = (byte)'Q';
			cmd[4] = (byte)'T';
			cmd[5] = (byte)48;
			cmd[6] = byte0_1[0];
			cmd[7] = byte0_1[1];
			cmd[10] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
		else{
			// Three bytes fill bytes 5-7 directly with no padding.
			byte byte0_2[] = new byte[3];
			
			byte0_2[0] = val[0];
			byte0_2[1] = val[1];
			byte0_2[2] = val[2];

			byte[] cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'B';
			cmd[2] = (byte)'E';
			cmd[3] = (byte)'Q';
			cmd[4] = (byte)'T';
			cmd[5] = byte0_2[0];
			cmd[6] = byte0_2[1];
			cmd[7] = byte0_2[2];
			cmd[10] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
	
	}
	
	/**
	 * Same padding scheme as ctrl_bat_equalization_time but with the six-letter prefix "PBEQOT",
	 * so the frame is 12 bytes: value at bytes 6-8, CRC at bytes 9-10, '\r' at byte 11. Values of
	 * one to three bytes are accepted; other lengths return null.
	 */
	private byte[] ctrl_bat_equalization_time_out(String pn, byte devAddr, String key, byte[] val) {
		
		if(val.length<=0||val.length>=4){
			return null;
		}
	
		if(val.length==1){
			byte byte3 = new Byte(val[0]);

			byte[] cmd = new byte[12];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'B';
			cmd[2] = (byte)'E';
			cmd[3] = (byte)'Q';
			cmd[4] = (byte)'O';
			cmd[5] = (byte)'T';
			cmd[6] = (byte)48;
			cmd[7] = (byte)48;
			cmd[8] = byte3;
			cmd[11] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
		if(val.length==2){
			byte byte0_1[] = new byte[2];
			byte0_1[0] = val[0];
			byte0_1[1] = val[1];
			
			byte[] cmd = new byte[12];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'B';
			cmd[2] = (byte)'E';
			cmd[3] = (byte)'Q';
			cmd[4] = (byte)'O';
			cmd[5] = (byte)'T';
			cmd[6] = (byte)48;
			cmd[7] = byte0_1[0];
			cmd[8] = byte0_1[1];
			cmd[11] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
		else{
			byte byte0_2[] = new byte[3];
			
			byte0_2[0] = val[0];
			byte0_2[1] = val[1];
			byte0_2[2] = val[2];

			byte[] cmd = new byte[12];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'B';
			cmd[2] = (byte)'E';
			cmd[3] = (byte)'Q';
			cmd[4] = (byte)'O';
			cmd[5] = (byte)'T';
			cmd[6] = byte0_2[0];
			cmd[7] = byte0_2[1];
			cmd[8] = byte0_2[2];
			cmd[11] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
	
	}
	
	/**
	 * Nine-byte frame "PBEQE" plus val[0] at byte 5, CRC at bytes 6-7 and '\r' at byte 8. No
	 * length check, so val must hold at least one byte.
	 */
	private byte[] ctrl_bat_battery_equalization(String pn, byte devAddr, String key, byte[] val) {

		byte[] cmd = new byte[9];
		cmd[0] = (byte)'P';
		cmd[1] = (byte)'B';
		cmd[2] = (byte)'E';
		cmd[3] = (byte)'Q';
		cmd[4] = (byte)'E';
		cmd[5] = val[0];
		cmd[8] = (byte)'\r';
	
		fillCrc(cmd);
		return cmd;
	}
	
	
	/**
	 * Same nine-byte layout as ctrl_bat_battery_equalization, but byte 4 is the fixed value 65
	 * instead of 'E'.
	 */
	private byte[] ctrl_bat_activate_battery_equalization(String pn, byte devAddr, String key, byte[] val) {

		byte[] cmd = new byte[9];
		cmd[0] = (byte)'P';
		cmd[1] = (byte)'B';
		cmd[2] = (byte)'E';
		cmd[3] = (byte)'Q';
		cmd[4] = (byte)65;
		cmd[5] = val[0];
		cmd[8] = (byte)'\r';
	
		fillCrc(cmd);
		return cmd;
	}
	
	
	/**
	 * Eight-byte frame "PCP" plus two value bytes at 3-4, CRC at 5-6 and '\r' at 7. There is no
	 * length check; val must hold at least two bytes, and any bytes past the second are ignored.
	 */
	private byte[] ctrl_bat_charging_source(String pn, byte devAddr, String key, byte[] val) {

		byte[] cmd = new byte[8];
		cmd[0] = (byte)'P';
		cmd[1] = (byte)'C';
		cmd[2] = (byte)'P';
		cmd[3] = val[0];
		cmd[4] = val[1];
		cmd[7] = (byte)'\r';
	
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * 12-byte frame: fixed prefix bytes 0-5, three value characters at bytes 6-8, CRC at bytes
	 * 9-10, '\r' at byte 11. Two- or three-byte values are accepted; other lengths return null.
	 */
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devAddr, String key, byte[] val) {
		
		if(val.length<=1||val.length>=4){
			return null;
		}
	
		// Two characters are left-padded with byte 48, so val "30" gives "MUCHGC" followed by byte
		// 48, '3', '0'.
		if(val.length==2){
			byte byte3 = new Byte((byte) 'C');

			byte[] cmd = new byte[12];
			cmd[0] = (byte)'M';
			cmd[1] = (byte)'U';
			cmd[2] = (byte)'C';
			cmd[3] = (byte)'H';
			cmd[4] = (byte)'G';
			cmd[5] = byte3;
			cmd[6] = (byte)48;
			cmd[7] = val[0];
			cmd[8] = val[1];
			cmd[11] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
		else{
			byte byte0_2[] = new byte[3];
			byte0_2[0] = val[0];
			byte0_2[1] = val[1];
			byte0_2[2] = val[2];

			byte[] cmd = new byte[12];
			cmd[0] = (byte)'M';
			cmd[1] = (byte)'U';
			cmd[2] = (byte)'C';
			cmd[3] = (byte)'H';
			cmd[4] = (byte)'G';
			cmd[5] = (byte)67;
			cmd[6] = byte0_2[0];
			cmd[7] = byte0_2[1];
			cmd[8] = byte0_2[2];
			cmd[11] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
	
	}
	
	/**
	 * 11-byte variant with a five-byte prefix: value at bytes 5-7, CRC at bytes 8-9, '\r' at byte
	 * 10. Two characters are left-padded with byte 48; three characters are copied directly. Other
	 * lengths return null.
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devAddr, String key, byte[] val) {
		
		if(val.length<=1||val.length>=4){
			return null;
		}
	
		if(val.length==2){
			byte byte3 = new Byte((byte) 'C');

			byte[] cmd = new byte[11];
			cmd[0] = (byte)'M';
			cmd[1] = (byte)'C';
			cmd[2] = (byte)'H';
			cmd[3] = (byte)'G';
			cmd[4] = byte3;
			cmd[5] = (byte)48;
			cmd[6] = val[0];
			cmd[7] = val[1];
			cmd[10] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
		else{
			byte byte0_2[] = new byte[3];
			byte0_2[0] = val[0];
			byte0_2[1] = val[1];
			byte0_2[2] = val[2];

			byte[] cmd = new byte[11];
			cmd[0] = (byte)'M';
			cmd[1] = (byte)'C';
			cmd[2] = (byte)'H';
			cmd[3] = (byte)'G';
			cmd[4] = (byte)67;
			cmd[5] = byte0_2[0];
			cmd[6] = byte0_2[1];
			cmd[7] = byte0_2[2];
			cmd[10] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
	
	}
	
	/**
	 * Same scheme as ctrl_bat_ac_charging_current with prefix "MNCHG" and byte 5 fixed, giving a
	 * 12-byte frame with the value at bytes 6-8.
	 */
	private byte[] ctrl_bat_max_charging_current_5(String pn, byte devAddr, String key, byte[] val) {
		
		if(val.length<=1||val.length>=4){
			return null;
		}
	
		if(val.length==2){
			byte byte3 = new Byte((byte) 'C');

			byte[] cmd = new byte[12];
			cmd[0] = (byte)'M';
			cmd[1] = (byte)'N';
			cmd[2] = (byte)'C';
			cmd[3] = (byte)'H';
			cmd[4] = (byte)'G';
			cmd[5] = byte3;
			cmd[6] = (byte)48;
			cmd[7] = val[0];
			cmd[8] = val[1];
			cmd[11] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
		else{
			byte byte0_2[] = new byte[3];
			byte0_2[0] = val[0];
			byte0_2[1] = val[1];
			byte0_2[2] = val[2];

			byte[] cmd = new byte[12];
			cmd[0] = (byte)'M';
			cmd[1] = (byte)'N';
			cmd[2] = (byte)'C';
			cmd[3] = (byte)'H';
			cmd[4] = (byte)'G';
			cmd[5] = (byte)67;
			cmd[6] = byte0_2[0];
			cmd[7] = byte0_2[1];
			cmd[8] = byte0_2[2];
			cmd[11] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
	
	}
	
	
	/**
	 * Same layout and length rules as ctrl_bat_battery_charging_voltage, with "PBFT" as the
	 * prefix. For two or three characters, bytes 4-7 become val[0], val[1], '.', then byte 48.
	 */
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devAddr, String key, byte[] val) {
		
		if(val.length<=1||val.length>=5){
			return null;
		}
		byte byte0_2[] = new byte[2];
		byte byte3 = new Byte((byte) '.');
		if(val.length==2||val.length==3){
			byte0_2[0] = val[0];
			byte0_2[1] = val[1];

			byte[] cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'B';
			cmd[2] = (byte)'F';
			cmd[3] = (byte)'T';
			cmd[4] = byte0_2[0];
			cmd[5] = byte0_2[1];
			cmd[6] = byte3;
			cmd[7] = (byte)48;
			cmd[10] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
		if(val.length==4){
			byte[] cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'B';
			cmd[2] = (byte)'F';
			cmd[3] = (byte)'T';
			cmd[4] = val[0];
			cmd[5] = val[1];
			cmd[6] = val[2];
			cmd[7] = val[3];
			cmd[10] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
	
		return null;
	}


	
	/**
	 * Same layout and length rules as the float-voltage builder, with "PCVV" as the prefix; a
	 * four-byte value is copied verbatim to bytes 4-7.
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devAddr, String key, byte[] val) {
		
		if(val.length<=1||val.length>=5){
			return null;
		}
		byte byte0_2[] = new byte[2];
		byte byte3 = new Byte((byte) '.');
		if(val.length==2||val.length==3){
			byte0_2[0] = val[0];
			byte0_2[1] = val[1];

			byte[] cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'C';
			cmd[2] = (byte)'V';
			cmd[3] = (byte)'V';
			cmd[4] = byte0_2[0];
			cmd[5] = byte0_2[1];
			cmd[6] = byte3;
			cmd[7] = (byte)48;
			cmd[10] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
		if(val.length==4){
			byte[] cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'C';
			cmd[2] = (byte)'V';
			cmd[3] = (byte)'V';
			cmd[4] = val[0];
			cmd[5] = val[1];
			cmd[6] = val[2];
			cmd[7] = val[3];
			cmd[10] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
	
		return null;
	}

	/**
	 * Same layout and length rules again, with "PSDV" as the prefix; lengths 1 and 5 or more
	 * return null.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devAddr, String key, byte[] val) {
		if(val.length<=1||val.length>=5){
			return null;
		}
		byte byte0_2[] = new byte[2];
		byte byte3 = new Byte((byte) '.');
		if(val.length==2||val.length==3){
			byte0_2[0] = val[0];
			byte0_2[1] = val[1];

			byte[] cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'S';
			cmd[2] = (byte)'D';
			cmd[3] = (byte)'V';
			cmd[4] = byte0_2[0];
			cmd[5] = byte0_2[1];
			cmd[6] = byte3;
			cmd[7] = (byte)48;
			cmd[10] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
		if(val.length==4){
			byte[] cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'S';
			cmd[2] = (byte)'D';
			cmd[3] = (byte)'V';
			cmd[4] = val[0];
			cmd[5] = val[1];
			cmd[6] = val[2];
			cmd[7] = val[3];
			cmd[10] = (byte)'\r';
		
			fillCrc(cmd);
			return cmd;
		}
	
		return null;
	}
	
	
	/**
	 * Eight-byte frame "PBT" plus two value bytes, CRC at bytes 5-6 and '\r' at byte 7; val must
	 * hold at least two bytes.
	 */
	private byte[] ctrl_bat_battery_type(String pn, byte devAddr, String key, byte[] val) {
		
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'P';
		cmd[1] = (byte)'B';
		cmd[2] = (byte)'T';
		cmd[3] = val[0];
		cmd[4] = val[1];
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	
	/**
	 * Six-byte frame 'F' plus two value bytes, CRC at bytes 3-4 and '\r' at byte 5.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devAddr, String key, byte[] val) {
		byte[] cmd = new byte[6];
		cmd[0] = (byte)'F';
		cmd[1] = val[0];
		cmd[2] = val[1];
		cmd[5] = (byte)'\r';

		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Seven-byte frame 'V' plus three value bytes, CRC at bytes 4-5 and '\r' at byte 6; val must
	 * hold at least three bytes.
	 */
	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devAddr, String key, byte[] val) {
		byte[] cmd = new byte[7];
		cmd[0] = (byte)'V';
		cmd[1] = val[0];
		cmd[2] = val[1];
		cmd[3] = val[2];
		cmd[6] = (byte)'\r';

		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Eight-byte frame "PGR" plus two value bytes, in the same layout as ctrl_bat_battery_type.
	 */
	private byte[] ctrl_bse_ac_input_range(String pn, byte devAddr, String key, byte[] val) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'P';
		cmd[1] = (byte)'G';
		cmd[2] = (byte)'R';
		cmd[3] = val[0];
		cmd[4] = val[1];
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Eight-byte frame "POP" plus two value bytes, in the same layout as ctrl_bat_battery_type.
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devAddr, String key, byte[] val) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'P';
		cmd[1] = (byte)'O';
		cmd[2] = (byte)'P';
		cmd[3] = val[0];
		cmd[4] = val[1];
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Maps a field key to the query frame that reads it back. Many keys share one frame: the
	 * source, input and voltage or current keys all build "QPIRI", the equalization keys build
	 * "QBEQI", and the std_* keys build "QFLAG". sys_set_default and bat_max_charging_current_5
	 * are not listed here, so reading them takes the unsupported branch and returns null.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String key) {
		
		byte[] cmd = null;
		// build the query command for the requested field
		if ("bse_output_source_priority".equals(key)){
			cmd = read_bse_output_source_priority( pn,  devAddr,  key);
		}
		else if ("bse_ac_input_range".equals(key)){
			cmd = read_bse_ac_input_range( pn,  devAddr,  key);
		}
		else if ("gd_bse_input_voltage".equals(key)){
			cmd = read_gd_bse_input_voltage( pn,  devAddr,  key);
		}
		else if ("gd_bse_output_frequency".equals(key)){
			cmd = read_gd_bse_output_frequency( pn,  devAddr,  key);
		}
		else if ("bat_battery_type".equals(key)){
			cmd = read_bat_battery_type( pn,  devAddr,  key);
		}
		else if ("bat_battery_cut_off_voltage".equals(key)){
			cmd = read_bat_battery_cut_off_voltage( pn,  devAddr,  key);
		}
		else if ("bat_charging_bulk_voltage".equals(key)){
			cmd = read_bat_charging_bulk_voltage( pn,  devAddr,  key);
		}
		else if ("bat_charging_float_voltage".equals(key)){
			cmd = read_bat_charging_float_voltage( pn,  devAddr,  key);
		}
		else if ("bat_max_charging_current".equals(key)){
			cmd = read_bat_max_charging_current( pn,  devAddr,  key);
		}
		else if ("bat_ac_charging_current".equals(key)){
			cmd = read_bat_ac_charging_current( pn,  devAddr,  key);
		}
		else if ("bat_charging_source".equals(key)){
			cmd = read_bat_charging_source( pn,  devAddr,  key);
		}
		else if ("bat_battery_equalization".equals(key)){
			cmd = read_bat_battery_equalization( pn,  devAddr,  key);
		}
		else if ("bat_activate_battery_equalization".equals(key)){
			cmd = read_bat_activate_battery_equalization( pn,  devAddr,  key);
		}
		else if ("bat_equalization_time".equals(key)){
			cmd = read_bat_equalization_time( pn,  devAddr,  key);
		}
		else if ("bat_equalization_time_out".equals(key)){
			cmd = read_bat_equalization_time_out( pn,  devAddr,  key);
		}
		else if ("bat_equalization_period".equals(key)){
			cmd = read_bat_equalization_period( pn,  devAddr,  key);
		}
		else if ("bat_equalization_voltage".equals(key)){
			cmd = read_bat_equalization_voltage( pn,  devAddr,  key);
		}
		else if ("bat_battery_charging_voltage".equals(key)){
			cmd = read_bat_battery_charging_voltage( pn,  devAddr,  key);
		}
		else if ("bat_battery_dischargevoltage".equals(key)){
			cmd = read_bat_battery_dischargevoltage( pn,  devAddr,  key);
		}
		else if ("std_buzzer_ctrl_a".equals(key)){
			cmd = read_std_buzzer_ctrl_a( pn,  devAddr,  key);
		}
		else if ("std_bypass_function_ctrl_b".equals(key)){
			cmd = read_std_bypass_function_ctrl_b( pn,  devAddr,  key);
		}
		else if ("std_allow_bypass_ctrl_c".equals(key)){
			cmd = read_std_allow_bypass_ctrl_c( pn,  devAddr,  key);
		}
		else if ("std_power_saving_function_ctrl_j".equals(key)){
			cmd = read_std_power_saving_function_ctrl_j( pn,  devAddr,  key);
		}
		else if ("std_lcd_display_ctrl_k".equals(key)){
			cmd = read_std_lcd_display_ctrl_k( pn,  devAddr,  key);
		}
		else if ("std_overload_restart_ctrl_u".equals(key)){
			cmd = read_std_overload_restart_ctrl_u( pn,  devAddr,  key);
		}
		else if ("std_temperature_restart_ctrl_v".equals(key)){
			cmd = read_std_temperature_restart_ctrl_v( pn,  devAddr,  key);
		}
		else if ("std_backlight_function_ctrl_x".equals(key)){
			cmd = read_std_backlight_function_ctrl_x( pn,  devAddr,  key);
		}
		else if ("std_primary_source_alarm_ctrl_y".equals(key)){
			cmd = read_std_primary_source_alarm_ctrl_y( pn,  devAddr,  key);
		}
		else if ("std_fault_code_record_ctrl_z".equals(key)){
			cmd = read_std_fault_code_record_ctrl_z( pn,  devAddr,  key);
		}
		else{
			// Unknown keys log an error and return null without building a frame.
			if(Log.isError())
			{
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, key);
			}
			return null;
		}
		// The read builders shown all return a frame, so this branch is taken only if one is
		// changed to return null.
		if(cmd == null)
		{
			if(Log.isError())
			{
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, key);
			}
			
			return null;
		}
		if(Log.isDebug())
		{
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, key);
		}
		
		return cmd;
		
	}
	
	/**
	 * Eight-byte query "QPIRI", CRC at bytes 5-6, '\r' at byte 7. The builders for the bse, gd_bse
	 * and non-equalization bat_* keys produce exactly these bytes, so their replies carry the same
	 * content.
	 */
	private byte[] read_gd_bse_output_frequency(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'P';
		cmd[2] = (byte)'I';
		cmd[3] = (byte)'R';
		cmd[4] = (byte)'I';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
private byte[] read_gd_bse_input_voltage(String pn, byte devAddr, String key) {
	byte[] cmd = new byte[8];
	cmd[0] = (byte)'Q';
	cmd[1] = (byte)'P';
	cmd[2] = (byte)'I';
	cmd[3] = (byte)'R';
	cmd[4] = (byte)'I';
	cmd[7] = (byte)'\r';
	
	fillCrc(cmd);
	return cmd;
}

private byte[] read_bse_ac_input_range(String pn, byte devAddr, String key) {
	byte[] cmd = new byte[8];
	cmd[0] = (byte)'Q';
	cmd[1] = (byte)'P';
	cmd[2] = (byte)'I';
	cmd[3] = (byte)'R';
	cmd[4] = (byte)'I';
	cmd[7] = (byte)'\r';
	
	fillCrc(cmd);
	return cmd;
}

private byte[] read_bse_output_source_priority(String pn, byte devAddr, String key) {
	byte[] cmd = new byte[8];
	cmd[0] = (byte)'Q';
	cmd[1] = (byte)'P';
	cmd[2] = (byte)'I';
	cmd[3] = (byte)'R';
	cmd[4] = (byte)'I';
	cmd[7] = (byte)'\r';
	
	fillCrc(cmd);
	return cmd;
}

	/**
	 * Same "QPIRI" query as read_gd_bse_output_frequency; pn, devAddr and key do not change the
	 * bytes.
	 */
	private byte[] read_bat_battery_type(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'P';
		cmd[2] = (byte)'I';
		cmd[3] = (byte)'R';
		cmd[4] = (byte)'I';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'P';
		cmd[2] = (byte)'I';
		cmd[3] = (byte)'R';
		cmd[4] = (byte)'I';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_bat_charging_bulk_voltage(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'P';
		cmd[2] = (byte)'I';
		cmd[3] = (byte)'R';
		cmd[4] = (byte)'I';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_bat_charging_float_voltage(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'P';
		cmd[2] = (byte)'I';
		cmd[3] = (byte)'R';
		cmd[4] = (byte)'I';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_bat_max_charging_current(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'P';
		cmd[2] = (byte)'I';
		cmd[3] = (byte)'R';
		cmd[4] = (byte)'I';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_bat_ac_charging_current(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'P';
		cmd[2] = (byte)'I';
		cmd[3] = (byte)'R';
		cmd[4] = (byte)'I';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_bat_charging_source(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'P';
		cmd[2] = (byte)'I';
		cmd[3] = (byte)'R';
		cmd[4] = (byte)'I';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Eight-byte query "QBEQI" with CRC at bytes 5-6 and '\r' at byte 7; all six equalization read
	 * builders produce this frame.
	 */
	private byte[] read_bat_battery_equalization(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'B';
		cmd[2] = (byte)'E';
		cmd[3] = (byte)'Q';
		cmd[4] = (byte)'I';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_bat_activate_battery_equalization(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'B';
		cmd[2] = (byte)'E';
		cmd[3] = (byte)'Q';
		cmd[4] = (byte)'I';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_bat_equalization_time(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'B';
		cmd[2] = (byte)'E';
		cmd[3] = (byte)'Q';
		cmd[4] = (byte)'I';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_bat_equalization_time_out(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'B';
		cmd[2] = (byte)'E';
		cmd[3] = (byte)'Q';
		cmd[4] = (byte)'I';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_bat_equalization_period(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'B';
		cmd[2] = (byte)'E';
		cmd[3] = (byte)'Q';
		cmd[4] = (byte)'I';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_bat_equalization_voltage(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'B';
		cmd[2] = (byte)'E';
		cmd[3] = (byte)'Q';
		cmd[4] = (byte)'I';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_bat_battery_charging_voltage(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'P';
		cmd[2] = (byte)'I';
		cmd[3] = (byte)'R';
		cmd[4] = (byte)'I';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_bat_battery_dischargevoltage(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'P';
		cmd[2] = (byte)'I';
		cmd[3] = (byte)'R';
		cmd[4] = (byte)'I';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Eight-byte query "QFLAG" with CRC at bytes 5-6 and '\r' at byte 7; every std_* key reads
	 * through this same frame.
	 */
	private byte[] read_std_buzzer_ctrl_a(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'F';
		cmd[2] = (byte)'L';
		cmd[3] = (byte)'A';
		cmd[4] = (byte)'G';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_std_bypass_function_ctrl_b(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'F';
		cmd[2] = (byte)'L';
		cmd[3] = (byte)'A';
		cmd[4] = (byte)'G';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_std_allow_bypass_ctrl_c(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'F';
		cmd[2] = (byte)'L';
		cmd[3] = (byte)'A';
		cmd[4] = (byte)'G';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_std_power_saving_function_ctrl_j(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'F';
		cmd[2] = (byte)'L';
		cmd[3] = (byte)'A';
		cmd[4] = (byte)'G';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_std_lcd_display_ctrl_k(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'F';
		cmd[2] = (byte)'L';
		cmd[3] = (byte)'A';
		cmd[4] = (byte)'G';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_std_overload_restart_ctrl_u(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'F';
		cmd[2] = (byte)'L';
		cmd[3] = (byte)'A';
		cmd[4] = (byte)'G';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_std_temperature_restart_ctrl_v(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'F';
		cmd[2] = (byte)'L';
		cmd[3] = (byte)'A';
		cmd[4] = (byte)'G';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_std_backlight_function_ctrl_x(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'F';
		cmd[2] = (byte)'L';
		cmd[3] = (byte)'A';
		cmd[4] = (byte)'G';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	private byte[] read_std_primary_source_alarm_ctrl_y(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'F';
		cmd[2] = (byte)'L';
		cmd[3] = (byte)'A';
		cmd[4] = (byte)'G';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
	/**
	 * Last of the "QFLAG" builders; like the others it ignores its arguments and builds a new
	 * array on each call.
	 */
	private byte[] read_std_fault_code_record_ctrl_z(String pn, byte devAddr, String key) {
		byte[] cmd = new byte[8];
		cmd[0] = (byte)'Q';
		cmd[1] = (byte)'F';
		cmd[2] = (byte)'L';
		cmd[3] = (byte)'A';
		cmd[4] = (byte)'G';
		cmd[7] = (byte)'\r';
		
		fillCrc(cmd);
		return cmd;
	}
	
}
