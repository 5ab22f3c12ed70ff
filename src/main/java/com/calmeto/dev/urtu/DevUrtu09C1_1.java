/*
 * Checks the seven reply segments of one 09C1 controller layout and joins their payloads into a
 * 110-byte record. checkFormat4Segment measures each reply as received, with no trimming, against
 * its framed length. It then slices out the payload and passes it, through a parseSegN helper, to
 * the inherited parseUrtuSegment under the same index. format copies the seven payloads back to
 * back in index order. parse accepts only an array of that total size before handing it to
 * DevDataUrtu09C1. Offsets and lengths must stay the same in the checks and in format.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

/**
 * 09C1 控制器型号<br>
 */
public class DevUrtu09C1_1 extends DevUrtu
{
	/**
	 * Most payloads have one byte on each side; the payload offset used throughout is
	 * PREFIX_SUFFIX - 1 = 1.
	 */
	private static final int PREFIX_SUFFIX = 2;
	/**
	 * Used only in the index 3 check, where SEG3_LEN + PREFIX4_SUFFIX + 1 = 12, the same total as
	 * SEG3_LEN + PREFIX_SUFFIX.
	 */
	private static final int PREFIX4_SUFFIX = 1;
	private static final int SEGO_LEN = 45;
	private static final int SEG1_LEN = 4;
	private static final int SEG2_LEN = 20;
	private static final int SEG3_LEN = 10;
	/**
	 * Segment 4 has no leading byte: it arrives as 3 + 1 = 4 bytes and is read from index 0.
	 */
	private static final int SEG4_LEN = 3;
	private static final int SEG5_LEN = 17;
	private static final int SEG6_LEN = 11;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte ctrlrVers)
	{
		// Seven entries, one for each segment index 0 to 6 that checkFormat4Segment accepts.
		ArrayList<byte[]> cmds = new ArrayList<>();

		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});

		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int index, byte[] bs)
	{
		if (index == 0)
		{
			if (bs.length != SEGO_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEGO_LEN + PREFIX_SUFFIX), bs.length);

				return false;
			}

			// The payload is bs[1..45] of the 47-byte reply.
			return parseSeg0(bs, PREFIX_SUFFIX - 1, SEGO_LEN) != null;
		}
		else if (index == 1)
		{
			if (bs.length != SEG1_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG1_LEN + PREFIX_SUFFIX), bs.length);

				return false;
			}

			return parseSeg1(bs, PREFIX_SUFFIX - 1, SEG1_LEN) != null;
		}
		else if (index == 2)
		{
			if (bs.length != SEG2_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG2_LEN + PREFIX_SUFFIX), bs.length);

				return false;
			}

			return parseSeg2(bs, PREFIX_SUFFIX - 1, SEG2_LEN) != null;
		}
		else if (index == 3)
		{
			// Index 3 needs 12 bytes: 10 payload bytes plus one byte on each side, read from index
			// 1.
			if (bs.length != SEG3_LEN + PREFIX4_SUFFIX + 1)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG3_LEN + PREFIX4_SUFFIX + 1), bs.length);

				return false;
			}

			return parseSeg3(bs, PREFIX_SUFFIX - 1, SEG3_LEN) != null;
		}
		else if (index == 4)
		{
			// Index 4 needs 3 + 1 = 4 bytes. Its payload is read from index 0, so bs[0..2] is used
			// and bs[3] is left out.
			if (bs.length != SEG4_LEN + 1)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG4_LEN + 1), bs.length);

				return false;
			}

			return parseSeg4(bs, 0, SEG4_LEN) != null;
		}
		else if (index == 5)
		{
			if (bs.length != SEG5_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG5_LEN + PREFIX_SUFFIX), bs.length);

				return false;
			}

			return parseSeg5(bs, PREFIX_SUFFIX - 1, SEG5_LEN) != null;
		}
		else if (index == 6)
		{
			if (bs.length != SEG6_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG6_LEN + PREFIX_SUFFIX), bs.length);

				return false;
			}

			if (parseSeg6(bs, PREFIX_SUFFIX - 1, SEG6_LEN) != null)
				return true;
		}

		// Reached for an index outside 0..6, which is not logged, or when segment 6 fails to
		// parse.
		return false;
	}

	private final UrtuSegmentVal parseSeg0(byte[] bs, int offset, int len)
	{
		byte[] bytes = new byte[len];
		// The copy runs before the length check, and every caller passes the matching constant, so
		// a null result can only come from parseUrtuSegment.
		System.arraycopy(bs, offset, bytes, 0, len);

		if (len != SEGO_LEN)
			return null;

		return parseUrtuSegment(0, bytes);
	}

	private final UrtuSegmentVal parseSeg1(byte[] bs, int offset, int len)
	{
		byte[] bytes = new byte[len];
		System.arraycopy(bs, offset, bytes, 0, len);

		if (len != SEG1_LEN)
			return null;

		return parseUrtuSegment(1, bytes);
	}

	private final UrtuSegmentVal parseSeg2(byte[] bs, int offset, int len)
	{
		byte[] bytes = new byte[len];
		System.arraycopy(bs, offset, bytes, 0, len);

		if (len != SEG2_LEN)
			return null;

		return parseUrtuSegment(2, bytes);
	}

	private final UrtuSegmentVal parseSeg3(byte[] bs, int offset, int len)
	{
		byte[] bytes = new byte[len];
		System.arraycopy(bs, offset, bytes, 0, len);

		if (len != SEG3_LEN)
			return null;

		return parseUrtuSegment(3, bytes);
	}

	private final UrtuSegmentVal parseSeg4(byte[] bs, int offset, int len)
	{
		byte[] bytes = new byte[len];
		System.arraycopy(bs, offset, bytes, 0, len);

		if (len != SEG4_LEN)
			return null;

		return parseUrtuSegment(4, bytes);
	}

	private final UrtuSegmentVal parseSeg5(byte[] bs, int offset, int len)
	{
		byte[] bytes = new byte[len];
		System.arraycopy(bs, offset, bytes, 0, len);

		if (len != SEG5_LEN)
			return null;

		return parseUrtuSegment(5, bytes);
	}

	private final UrtuSegmentVal parseSeg6(byte[] bs, int offset, int len)
	{
		byte[] bytes = new byte[len];
		System.arraycopy(bs, offset, bytes, 0, len);

		if (len != SEG6_LEN)
			return null;

		return parseUrtuSegment(6, bytes);
	}

	@Override
	public byte[] format(ArrayList<byte[]> bas)
	{
		// 45 + 4 + 20 + 10 + 3 + 17 + 11 = 110 bytes. Each destination offset is the sum of the
		// lengths before it, e.g. segment 4 starts at 45 + 4 + 20 + 10 = 79.
		byte[] dat = new byte[SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN];
		System.arraycopy(bas.get(0), PREFIX_SUFFIX - 1, dat, 0, SEGO_LEN);
		System.arraycopy(bas.get(1), PREFIX_SUFFIX - 1, dat, SEGO_LEN, SEG1_LEN);
		System.arraycopy(bas.get(2), PREFIX_SUFFIX - 1, dat, SEGO_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(bas.get(3), PREFIX_SUFFIX - 1, dat, SEGO_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		// Segment 4 is the only payload copied from index 0, matching its check.
		System.arraycopy(bas.get(4), 0, dat, SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		System.arraycopy(bas.get(5), PREFIX_SUFFIX - 1, dat, SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		System.arraycopy(bas.get(6), PREFIX_SUFFIX - 1, dat, SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
		return dat;
	}

	@Override
	public DevData parse(byte[] bs)
	{
		// Only the exact 110-byte size built by format is accepted; any other size returns null.
		if (bs.length != SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN)
			return null;

		DevDataUrtu09C1 dat = new DevDataUrtu09C1(this, bs);
		// The record object is returned only when its own segment parse succeeds; otherwise the
		// result is null.
		if (dat.parseUrtuSegments(bs))
			return dat;

		return null;
	}
}
