/*
 * Checks, unwraps and joins eleven fixed-length framed segments into one 603-byte block, then
 * builds a DevDataUrtu0932Alex from that block. Each received frame goes through
 * checkFormat4Segment, which checks its length and CRC and then runs its payload through the
 * inherited parseUrtuSegment. format strips the framing from all eleven accepted frames and
 * concatenates the payloads in index order. parse checks the joined length and hands the block to
 * the data object. All fields are constants, so no mutable state is shared between calls.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu0932Alex extends DevUrtu 
{
	/**
	 * Framing overhead per frame: 5 bytes before the payload (payloads are always read from offset
	 * 5) and 3 after it, of which checkCrc reads the CRC starting at length - 3.
	 */
	private static final int PREFIX_SUFFIX = 3 + 5;
	/**
	 * Payload lengths per segment index; segment n arrives as a frame of SEGn_LEN + 8 bytes, and
	 * the eleven payloads sum to 603 bytes, which parse requires.
	 */
	private static final int SEG0_LEN = 74;
	private static final int SEG1_LEN = 44;
	private static final int SEG2_LEN = 107;
	private static final int SEG3_LEN = 34;
	private static final int SEG4_LEN = 2;
	private static final int SEG5_LEN = 17;
	private static final int SEG6_LEN = 120;
	private static final int SEG7_LEN = 73;
	private static final int SEG8_LEN = 119;
	private static final int SEG9_LEN = 5;
	private static final int SEG10_LEN = 8;
	
	public DevUrtu0932Alex()
	{
		
	}
	
	/**
	 * Returns eleven entries, one per segment index 0 to 10, matching the eleven frames that
	 * format expects; every entry is an empty array.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte ctrlDid)
	{
		ArrayList<byte[]> result = new ArrayList<byte[]>();
		result.add(new byte[] {});	
		result.add(new byte[] {});
		result.add(new byte[] {});
		result.add(new byte[] {});
		result.add(new byte[] {});
		result.add(new byte[] {});
		result.add(new byte[] {});
		result.add(new byte[] {});
		result.add(new byte[] {});
		result.add(new byte[] {});
		result.add(new byte[] {});
		return result;
	}
	
		
	/**
	 * Returns true only when the frame for segIndex has exactly its segment length plus 8 bytes,
	 * passes checkCrc, and the inherited parseUrtuSegment yields a non-null value for its payload.
	 * Every other case, including an index outside 0 to 10, ends in false. The ten branches below
	 * segment 0 follow the same three steps with their own lengths.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] adu)
	{	
		//first segment
		if (segIndex == 0)
		{
			// The length check runs first so that checkCrc and the copy from offset 5 always see a
			// full frame; for segment 0 this means 74 + 8 = 82 bytes.
			if (adu.length != SEG0_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, adu.length);
				}
				
				return false;
			}
			
			// A frame with a bad CRC is rejected before any payload parsing, and is logged in hex
			// only when debug logging is on.
			if (!checkCrc(adu))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", 
							pn, Net.byte2HexStrSpace(adu));
				}
				return false;
			}
			
			// A null result here falls through to the final return false instead of returning from
			// inside the branch.
			if (parseSeg0(adu, 5, SEG0_LEN) != null)
			{
				return true;
			}
		}
		else if (segIndex == 1)
		{
			if (adu.length != SEG1_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, adu.length);
				}
				
				return false;
			}
			
			if (!checkCrc(adu))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", 
							pn, Net.byte2HexStrSpace(adu));
				}
				return false;
			}
			
			if (parseSeg1(adu, 5, SEG1_LEN) != null)
			{
				return true;
			}
		}
		else if (segIndex == 2)
		{
			if (adu.length != SEG2_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, adu.length);
				}
				
				return false;
			}
			
			if (!checkCrc(adu))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", 
							pn, Net.byte2HexStrSpace(adu));
				}
				return false;
			}
			
			if (parseSeg2(adu, 5, SEG2_LEN) != null)
			{
				return true;
			}
		}
		else if (segIndex == 3)
		{
			if (adu.length != SEG3_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, adu.length);
				}
				
				return false;
			}
			
			if (!checkCrc(adu))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", 
							pn, Net.byte2HexStrSpace(adu));
				}
				return false;
			}
			
			if (parseSeg3(adu, 5, SEG3_LEN) != null)
			{
				return true;
			}
		}
		else if (segIndex == 4)
		{
			if (adu.length != SEG4_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, adu.length);
				}
				
				return false;
			}
			
			if (!checkCrc(adu))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", 
							pn, Net.byte2HexStrSpace(adu));
				}
				return false;
			}
			
			if (parseSeg4(adu, 5, SEG4_LEN) != null)
			{
				return true;
			}
		}
		else if (segIndex == 5)
		{
			if (adu.length != SEG5_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX, adu.length);
				}
				
				return false;
			}
			
			if (!checkCrc(adu))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", 
							pn, Net.byte2HexStrSpace(adu));
				}
				return false;
			}
			
			if (parseSeg5(adu, 5, SEG5_LEN) != null)
			{
				return true;
			}
		}
		else if (segIndex == 6)
		{
			if (adu.length != SEG6_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, adu.length);
				}
				
				return false;
			}
			
			if (!checkCrc(adu))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", 
							pn, Net.byte2HexStrSpace(adu));
				}
				return false;
			}
			
			if (parseSeg6(adu, 5, SEG6_LEN) != null)
			{
				return true;
			}
		}
		else if (segIndex == 7)
		{
			if (adu.length != SEG7_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN + PREFIX_SUFFIX, adu.length);
				}
				
				return false;
			}
			
			if (!checkCrc(adu))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", 
							pn, Net.byte2HexStrSpace(adu));
				}
				return false;
			}
			
			if (parseSeg7(adu, 5, SEG7_LEN) != null)
			{
				return true;
			}
		}
		else if (segIndex == 8)
		{
			if (adu.length != SEG8_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + PREFIX_SUFFIX, adu.length);
				}
				
				return false;
			}
			
			if (!checkCrc(adu))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", 
							pn, Net.byte2HexStrSpace(adu));
				}
				return false;
			}
			
			if (parseSeg8(adu, 5, SEG8_LEN) != null)
			{
				return true;
			}
		}
		else if (segIndex == 9)
		{
			if (adu.length != SEG9_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG9_LEN + PREFIX_SUFFIX, adu.length);
				}
				
				return false;
			}
			
			if (!checkCrc(adu))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", 
							pn, Net.byte2HexStrSpace(adu));
				}
				return false;
			}
			
			if (parseSeg9(adu, 5, SEG9_LEN) != null)
			{
				return true;
			}
		}
		else if (segIndex == 10)
		{
			if (adu.length != SEG10_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG10_LEN + PREFIX_SUFFIX, adu.length);
				}
				
				return false;
			}
			
			if (!checkCrc(adu))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", 
							pn, Net.byte2HexStrSpace(adu));
				}
				return false;
			}
			
			if (parseSeg10(adu, 5, SEG10_LEN) != null)
			{
				return true;
			}
		}
			
		// Reached for an index outside 0 to 10, or when a segment's payload parse returns null.
		return false;
	}
	
	/**
	 * Copies segLen bytes from recv starting at offset and passes them to parseUrtuSegment with
	 * segment index 0; returns null if segLen differs from SEG0_LEN. The other parseSeg methods do
	 * the same for their own index and length.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] recv, int offset, int segLen)
	{
		byte[] dat = new byte[segLen];
		// The copy needs recv to hold offset + segLen bytes; checkFormat4Segment ensures this by
		// checking the frame length before calling.
		System.arraycopy(recv, offset, dat, 0, dat.length);

		if (dat.length != SEG0_LEN)
		{
			return null;
		}
		
		// The index passed here has to match the segment whose bytes are in dat, because the same
		// index picks the parse path in parseUrtuSegment.
		return parseUrtuSegment(0, dat);
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] recv, int offset, int segLen)
	{
		byte[] dat = new byte[segLen];
		System.arraycopy(recv, offset, dat, 0, dat.length);

		if (dat.length != SEG1_LEN)
		{
			return null;
		}
		
		return parseUrtuSegment(1, dat);
	}
	
	private final UrtuSegmentVal parseSeg2(byte[] recv, int offset, int segLen)
	{
		byte[] dat = new byte[segLen];
		System.arraycopy(recv, offset, dat, 0, dat.length);

		if (dat.length != SEG2_LEN)
		{
			return null;
		}
		
		return parseUrtuSegment(2, dat);
	}
	
	private final UrtuSegmentVal parseSeg3(byte[] recv, int offset, int segLen)
	{
		byte[] dat = new byte[segLen];
		System.arraycopy(recv, offset, dat, 0, dat.length);

		if (dat.length != SEG3_LEN)
		{
			return null;
		}
		
		return parseUrtuSegment(3, dat);
	}
	
	private final UrtuSegmentVal parseSeg4(byte[] recv, int offset, int segLen)
	{
		byte[] dat = new byte[segLen];
		System.arraycopy(recv, offset, dat, 0, dat.length);

		if (dat.length != SEG4_LEN)
		{
			return null;
		}
		
		return parseUrtuSegment(4, dat);
	}
	
	private final UrtuSegmentVal parseSeg5(byte[] recv, int offset, int segLen)
	{
		byte[] dat = new byte[segLen];
		System.arraycopy(recv, offset, dat, 0, dat.length);

		if (dat.length != SEG5_LEN)
		{
			return null;
		}
		
		return parseUrtuSegment(5, dat);
	}
	
	private final UrtuSegmentVal parseSeg6(byte[] recv, int offset, int segLen)
	{
		byte[] dat = new byte[segLen];
		System.arraycopy(recv, offset, dat, 0, dat.length);

		if (dat.length != SEG6_LEN)
		{
			return null;
		}
		
		return parseUrtuSegment(6, dat);
	}
	
	private final UrtuSegmentVal parseSeg7(byte[] recv, int offset, int segLen)
	{
		byte[] dat = new byte[segLen];
		System.arraycopy(recv, offset, dat, 0, dat.length);

		if (dat.length != SEG7_LEN)
		{
			return null;
		}
		
		return parseUrtuSegment(7, dat);
	}
	
	private final UrtuSegmentVal parseSeg8(byte[] recv, int offset, int segLen)
	{
		byte[] dat = new byte[segLen];
		System.arraycopy(recv, offset, dat, 0, dat.length);

		if (dat.length != SEG8_LEN)
		{
			return null;
		}
		
		return parseUrtuSegment(8, dat);
	}
	
	private final UrtuSegmentVal parseSeg9(byte[] recv, int offset, int segLen)
	{
		byte[] dat = new byte[segLen];
		System.arraycopy(recv, offset, dat, 0, dat.length);

		if (dat.length != SEG9_LEN)
		{
			return null;
		}
		
		return parseUrtuSegment(9, dat);
	}
	
	private final UrtuSegmentVal parseSeg10(byte[] recv, int offset, int segLen)
	{
		byte[] dat = new byte[segLen];
		System.arraycopy(recv, offset, dat, 0, dat.length);

		if (dat.length != SEG10_LEN)
		{
			return null;
		}
		
		return parseUrtuSegment(10, dat);
	}
	
	/**
	 * Expects all eleven frames in segment order, indices 0 to 10, each already accepted by
	 * checkFormat4Segment. A missing index throws from get, and a frame shorter than offset 5 plus
	 * its payload length throws from arraycopy.
	 */
	@Override 
	public byte[] format(ArrayList<byte[]> fullSegments)
	{
		// The size is the total frame length minus 8 bytes of framing per frame, 11 × 8 = 88. With
		// correctly sized frames this is 691 - 88 = 603 bytes, the length parse requires.
		byte[] valid = new byte[fullSegments.get(0).length + fullSegments.get(1).length + fullSegments.get(2).length + fullSegments.get(3).length + 
				fullSegments.get(4).length + fullSegments.get(5).length + fullSegments.get(6).length + fullSegments.get(7).length + fullSegments.get(8).length + 
				fullSegments.get(9).length + fullSegments.get(10).length - PREFIX_SUFFIX * 11];
		// Each payload is taken from offset 5 of its frame and placed right after the previous
		// one; for example segment 2 lands at 74 + 44 = 118.
		System.arraycopy(fullSegments.get(0), 5, valid, 0, SEG0_LEN);
		System.arraycopy(fullSegments.get(1), 5, valid, SEG0_LEN, SEG1_LEN);
		System.arraycopy(fullSegments.get(2), 5, valid, SEG0_LEN+SEG1_LEN, SEG2_LEN);
		System.arraycopy(fullSegments.get(3), 5, valid, SEG0_LEN+SEG1_LEN+SEG2_LEN, SEG3_LEN);
		System.arraycopy(fullSegments.get(4), 5, valid, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN, SEG4_LEN);
		System.arraycopy(fullSegments.get(5), 5, valid, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN, SEG5_LEN);
		System.arraycopy(fullSegments.get(6), 5, valid, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN, SEG6_LEN);
		System.arraycopy(fullSegments.get(7), 5, valid, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN, SEG7_LEN);
		System.arraycopy(fullSegments.get(8), 5, valid, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN, SEG8_LEN);
		System.arraycopy(fullSegments.get(9), 5, valid, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN, SEG9_LEN);
		// Segment 10 starts at 595 and fills the last 8 bytes, up to 603.
		System.arraycopy(fullSegments.get(10), 5, valid, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN+SEG8_LEN+SEG9_LEN, SEG10_LEN);
		return valid;
	}
		
	/**
	 * Returns null unless valid is exactly the 603-byte block that format builds and the data
	 * object accepts its segments.
	 */
	@Override 
	public DevData parse(byte[] valid)
	{
		
		// The check against the summed constants rejects blocks of any other size before the data
		// object is built.
		if (valid.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN)
	{
			return null;
		}
		
		// The data object gets this decoder and the block; a failure in parseUrtuSegments below
		// discards it, so callers never receive a half-parsed object.
		DevDataUrtu0932Alex dd = new DevDataUrtu0932Alex(this, valid);
		if (!dd.parseUrtuSegments(valid))
		{
			return null;
		}	
		return dd;
	}
	
	/**
	 * Computes CRC16 over every byte except the last 3 and compares it with the two-byte value
	 * stored at length - 3. The shortest frame reaching it from checkFormat4Segment is 10 bytes,
	 * for segment 4.
	 */
	public final boolean checkCrc(byte[] recv)
	{
		// The CRC covers the 5-byte prefix as well as the payload, so a changed header byte also
		// fails the check.
		byte[] crc16 = Net.short2byte(Crypto.crc16(recv, 0, recv.length - 3));
		for (int i=0; i<crc16.length; i++)
		{
			// Any computed CRC byte equal to 0x28, 0x0D or 0x0A is raised by one before the
			// comparison, so the computed value is adjusted the same way as the stored one; for
			// example 0x0D is compared as 0x0E.
			if (crc16[i] == 0x28 || crc16[i] == 0x0D || crc16[i] == 0x0A)
			{
				crc16[i] += 1;
			}
		}
		// Both sides are read with Net.byte2short, so the stored CRC and the adjusted computed one
		// are decoded in the same byte order before they are compared as shorts.
		return Net.byte2short(recv, recv.length - 3) == Net.byte2short(crc16, 0);
	}
}
