/*
 * Validates and merges a seven-segment device reply into one 482-byte record. Each raw segment
 * wraps its payload in framing bytes; most payloads start at offset 1, but segment 4's starts at
 * offset 2. checkFormat4Segment checks a segment's length, then runs the matching parseSegN, which
 * copies the payload out and passes it to parseUrtuSegment with the segment index. format strips
 * the framing, pads short segments 2, 3 and 5 to full size, and concatenates segments 0 to 6 in
 * order. parse checks the total length and hands the record to DevDataUrtu09E1.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

public class DevUrtu09E1_1 extends DevUrtu
{
	/**
	 * One framing byte before the payload and one after, so a full segment 0 reply is 45 + 2 = 47
	 * bytes.
	 */
	private static final int PREFIX_SUFFIX = 2;
	
	private static final int SEG0_LEN = 45;
	private static final int SEG1_LEN = 25;
	private static final int SEG2_LEN = 136;
	private static final int SEG3_LEN = 88;
	private static final int SEG4_LEN = 3;
	private static final int SEG5_LEN = 75;
	private static final int SEG6_LEN = 110;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
	{
		// Seven empty entries, one for each segment index 0 to 6 that checkFormat4Segment and
		// format handle.
		ArrayList<byte[]> list = new ArrayList<byte[]>();
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		return list;
	}
	
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] data)
	{
		if (segment == 0)
		{
			if (data.length != (SEG0_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG0_LEN + PREFIX_SUFFIX), data.length);
				return false;
			}
			return parseSeg0(data, 1, SEG0_LEN) != null;
		}
		else if (segment == 1)
		{
			if (data.length != (SEG1_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG1_LEN + PREFIX_SUFFIX), data.length);
				return false;
			}
			return parseSeg1(data, 1, SEG1_LEN) != null;
		}
		else if (segment == 2)
		{
			// Segment 2 only needs its first 101 payload bytes; parseSeg2 zero-fills the rest up
			// to 136.
			if (data.length < (101 + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (101 + PREFIX_SUFFIX), data.length);
				return false;
			}
			return parseSeg2(data, 1, SEG2_LEN) != null;
		}
		else if (segment == 3)
		{
			// Any reply holding at least the two framing bytes is accepted; a 50-byte reply yields
			// 48 payload bytes, and parseSeg3 appends 40 zeros to reach 88.
			if (data.length < PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX, data.length);
				return false;
			}
			return parseSeg3(data, 1, SEG3_LEN) != null;
		}
		else if (segment == 4)
		{
			// At least 6 bytes are needed because segment 4's 3-byte payload starts at offset 2,
			// not 1.
			if (data.length < (SEG4_LEN + PREFIX_SUFFIX + 1))
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG4_LEN + PREFIX_SUFFIX + 1), data.length);
				return false;
			}
			return parseSeg4(data, 2, SEG4_LEN) != null;
		}
		else if (segment == 5)
		{
			// Same rule as segment 3: a short payload is zero-padded to 75 bytes by parseSeg5.
			if (data.length < PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX, data.length);
				return false;
			}
			return parseSeg5(data, 1, SEG5_LEN) != null;
		}
		else if (segment == 6)
		{
			if (data.length != (SEG6_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG6_LEN + PREFIX_SUFFIX), data.length);
				return false;
			}
			return parseSeg6(data, 1, SEG6_LEN) != null;
		}
		return false;
	}
	
	@Override
	public byte[] format(ArrayList<byte[]> list)
	{
		// 45 + 25 + 136 + 88 + 3 + 75 + 110 = 482 bytes, the exact length parse requires; each
		// segment is written at the running sum of the lengths before it.
		byte[] dat = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN];
		System.arraycopy(list.get(0), 1, dat, 0, SEG0_LEN);
		System.arraycopy(list.get(1), 1, dat, SEG0_LEN, SEG1_LEN);
		// A full payload is copied as is, and anything past 136 bytes is dropped.
		if ((list.get(2).length - PREFIX_SUFFIX) >= SEG2_LEN)
			System.arraycopy(list.get(2), 1, dat, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		else
		{
			// short reply: insert 18 ASCII '0' after the first 101 bytes
			byte[] bs = new byte[] { 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30 };
			// This path fills the 136 bytes exactly when the reply is 120 bytes long: 101 payload
			// bytes, then the 18 inserted bytes, then 120 - 103 = 17 bytes from offset 102. Unlike
			// parseSeg2, which appends zero bytes at the end, this inserts its filler after byte
			// 101.
			System.arraycopy(list.get(2), 1, dat, SEG0_LEN + SEG1_LEN, 101);
			System.arraycopy(bs, 0, dat, SEG0_LEN + SEG1_LEN + 101, bs.length);
			System.arraycopy(list.get(2), 102, dat, SEG0_LEN + SEG1_LEN + 101 + bs.length, list.get(2).length - 103);
		}
		if ((list.get(3).length - PREFIX_SUFFIX) >= SEG3_LEN)
			System.arraycopy(list.get(3), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		else
		{
			// n counts the missing bytes, and the new array is all zeros, so the gap is
			// zero-filled; a 50-byte reply gives n = 88 - 48 = 40.
			int n = SEG3_LEN - (list.get(3).length - PREFIX_SUFFIX);
			byte[] bs = new byte[n];
			System.arraycopy(list.get(3), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN, list.get(3).length - PREFIX_SUFFIX);
			System.arraycopy(bs, 0, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + list.get(3).length - PREFIX_SUFFIX, n);
		}
		// Two leading bytes are skipped, the same offset checkFormat4Segment used for this
		// segment.
		System.arraycopy(list.get(4), 2, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		
		if ((list.get(5).length - PREFIX_SUFFIX) >= SEG5_LEN)
			System.arraycopy(list.get(5), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		else
		{
			// Same zero-padding as segment 3, up to 75 bytes.
			int n = SEG5_LEN - (list.get(5).length - PREFIX_SUFFIX);
			byte[] bs = new byte[n];
			System.arraycopy(list.get(5), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, list.get(5).length - PREFIX_SUFFIX);
			System.arraycopy(bs, 0, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + list.get(5).length - PREFIX_SUFFIX, n);
		}
		System.arraycopy(list.get(6), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
		
		return dat;
	}
	
	@Override
	public DevData parse(byte[] dat)
	{
		// Any array not exactly 482 bytes long, the size format builds, yields null before
		// DevDataUrtu09E1 is created.
		if (dat.length != (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN))
			return null;
		
		DevDataUrtu09E1 dd = new DevDataUrtu09E1(this, dat);
		return dd.parseUrtuSegments(dat) ? dd : null;
	}
	
	/**
	 * The copy runs before the len check, so a src shorter than srcPos + len throws
	 * IndexOutOfBoundsException; checkFormat4Segment's length checks run first to rule that out.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] src, int srcPos, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(src, srcPos, dat, 0, len);
		if (len != SEG0_LEN)
			return null;
		return parseUrtuSegment(0, dat);
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] src, int srcPos, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(src, srcPos, dat, 0, len);
		if (len != SEG1_LEN)
			return null;
		return parseUrtuSegment(1, dat);
	}
	
	private final UrtuSegmentVal parseSeg2(byte[] src, int srcPos, int len)
	{
		byte[] dat = new byte[len];
		// When the payload (src length minus the two framing bytes) is shorter than len, only the
		// received bytes are copied and the rest of dat stays zero, and the len check is skipped.
		// A 110-byte reply gives 108 payload bytes and 28 trailing zeros.
		if ((src.length - PREFIX_SUFFIX) < len)
		{
			byte[] bs = new byte[len - (src.length - PREFIX_SUFFIX)];
			System.arraycopy(src, srcPos, dat, 0, src.length - PREFIX_SUFFIX);
			System.arraycopy(bs, 0, dat, src.length - PREFIX_SUFFIX, len - (src.length - PREFIX_SUFFIX));
			return parseUrtuSegment(2, dat);
		}
		
		System.arraycopy(src, srcPos, dat, 0, len);
		if (len != SEG2_LEN)
			return null;
		return parseUrtuSegment(2, dat);
	}
	
	private final UrtuSegmentVal parseSeg3(byte[] src, int srcPos, int len)
	{
		byte[] dat = new byte[len];
		// Same padding rule as parseSeg2 with len 88; a reply of exactly 2 bytes gives an all-zero
		// segment.
		if ((src.length - PREFIX_SUFFIX) < len)
		{
			byte[] bs = new byte[len - (src.length - PREFIX_SUFFIX)];
			System.arraycopy(src, srcPos, dat, 0, src.length - PREFIX_SUFFIX);
			System.arraycopy(bs, 0, dat, src.length - PREFIX_SUFFIX, len - (src.length - PREFIX_SUFFIX));
			
			return parseUrtuSegment(3, dat);
		}
		
		System.arraycopy(src, srcPos, dat, 0, len);
		if (len != SEG3_LEN)
			return null;
		return parseUrtuSegment(3, dat);
	}
	
	private final UrtuSegmentVal parseSeg4(byte[] src, int srcPos, int len)
	{
		// Reads from offset 2 as checkFormat4Segment passes it; bytes past the third payload byte
		// are ignored.
		byte[] dat = new byte[len];
		System.arraycopy(src, srcPos, dat, 0, len);
		if (len != SEG4_LEN)
			return null;
		return parseUrtuSegment(4, dat);
	}
	
	private final UrtuSegmentVal parseSeg5(byte[] src, int srcPos, int len)
	{
		byte[] dat = new byte[len];
		// Same padding rule as parseSeg2, up to 75 bytes for segment 5.
		if ((src.length - PREFIX_SUFFIX) < len)
		{
			byte[] bs = new byte[len - (src.length - PREFIX_SUFFIX)];
			System.arraycopy(src, srcPos, dat, 0, src.length - PREFIX_SUFFIX);
			System.arraycopy(bs, 0, dat, src.length - PREFIX_SUFFIX, len - (src.length - PREFIX_SUFFIX));
			
			return parseUrtuSegment(5, dat);
		}
		
		System.arraycopy(src, srcPos, dat, 0, len);
		if (len != SEG5_LEN)
			return null;
		return parseUrtuSegment(5, dat);
	}
	
	private final UrtuSegmentVal parseSeg6(byte[] src, int srcPos, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(src, srcPos, dat, 0, len);
		if (len != SEG6_LEN)
			return null;
		return parseUrtuSegment(6, dat);
	}
}
