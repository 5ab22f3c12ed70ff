/*
 * Checks the five reply segments of one 09C1 controller layout and joins their payloads into a
 * 97-byte record. Each reply is first cut after its first 0x0D byte by paseData.
 * checkFormat4Segment then checks the trimmed length and passes the payload slice, through a
 * parseSegN helper, to the inherited parseUrtuSegment with the same index. format copies the five
 * payloads back to back in index order, and parse accepts only a 97-byte array before handing it
 * to DevDataUrtu09C1. The checks, format and parse all use the same offsets and lengths, so
 * changing a segment size means changing all three.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

/**
 * 09C1 控制器型号
 */
public class DevUrtu09C1_01 extends DevUrtu
{
	/**
	 * Every length check adds these two framing bytes to the payload size, e.g. 4 + 2 = 6 bytes
	 * for index 0.
	 */
	private static final int PREFIX_SUFFIX = 2;
	private static final int SEG0_LEN = 4;
	private static final int SEG1_LEN = 45;
	private static final int SEG2_LEN = 17;
	private static final int SEG3_LEN = 11;
	private static final int SEG4_LEN = 20;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte ctrlrVers)
	{
		// Five entries, one for each segment index 0 to 4 that checkFormat4Segment accepts.
		ArrayList<byte[]> cmds = new ArrayList<>();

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
		// Trimming comes first, so each check below sees only the bytes up to and including the
		// first 0x0D. A 6-byte segment 0 passes only if its first 0x0D is at index 5.
		bs = paseData(bs);

		if (index == 0)
		{
			if (bs.length != SEG0_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG0_LEN + PREFIX_SUFFIX), bs.length);

				return false;
			}

			// The payload starts after the leading framing byte: bytes 1..4 of the 6.
			return parseSeg0(bs, 1, SEG0_LEN) != null;
		}
		else if (index == 1)
		{
			if (bs.length != SEG1_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG1_LEN + PREFIX_SUFFIX), bs.length);

				return false;
			}

			return parseSeg1(bs, 1, SEG1_LEN) != null;
		}
		else if (index == 2)
		{
			if (bs.length != SEG2_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG2_LEN + PREFIX_SUFFIX), bs.length);

				return false;
			}

			return parseSeg2(bs, 1, SEG2_LEN) != null;
		}
		else if (index == 3)
		{
			if (bs.length != SEG3_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG3_LEN + PREFIX_SUFFIX), bs.length);

				return false;
			}

			// Segment 3 is read from index 0, so its 11 payload bytes are bs[0..10] and bs[11],
			// bs[12] are left out.
			return parseSeg3(bs, 0, SEG3_LEN) != null;
		}
		else if (index == 4)
		{
			if (bs.length != SEG4_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG4_LEN + PREFIX_SUFFIX), bs.length);

				return false;
			}

			if (parseSeg4(bs, 1, SEG4_LEN) != null)
				return true;
		}

		// Reached for an index outside 0..4, which is not logged, or when segment 4 fails to
		// parse.
		return false;
	}

	private byte[] paseData(byte[] bs)
	{
		int i;

		for (i = 0; i < bs.length; i++)
		{
			if (bs[i] == 0x0D)
			{
				break;
			}
		}

		// no 0x0D terminator found: keep only the first byte
		if (i >= bs.length)
			i = 0;

		// Turns the terminator index into a length that includes it. With no terminator, i is 0
		// here, giving a one-byte result. For an empty bs, Math.min makes the result an empty
		// array.
		i++;
		byte[] data = new byte[Math.min(i, bs.length)];
		System.arraycopy(bs, 0, data, 0, data.length);
		return data;
	}

	private final UrtuSegmentVal parseSeg0(byte[] bs, int offset, int len)
	{
		byte[] bytes = new byte[len];
		// The copy runs before the length check, and every caller passes SEG0_LEN, so a null
		// result can only come from parseUrtuSegment.
		System.arraycopy(bs, offset, bytes, 0, len);

		if (len != SEG0_LEN)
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

	@Override
	public byte[] format(ArrayList<byte[]> bas)
	{
		// 4 + 45 + 17 + 11 = 77, so segment 4 fills offsets 77..96 of the 97 bytes. Each copy uses
		// the same source offset as its check, including 0 for segment 3.
		byte[] dat = new byte[4 + 45 + 17 + 11 + 20];
		System.arraycopy(bas.get(0), 1, dat, 0, 4);
		System.arraycopy(bas.get(1), 1, dat, 4, 45);
		System.arraycopy(bas.get(2), 1, dat, 4 + 45, 17);
		System.arraycopy(bas.get(3), 0, dat, 4 + 45 + 17, 11);
		System.arraycopy(bas.get(4), 1, dat, 4 + 45 + 17 + 11, 20);
		return dat;
	}

	@Override
	public DevData parse(byte[] bs)
	{
		// Only the exact 97-byte size that format produces is accepted; any other size returns
		// null without building a DevDataUrtu09C1.
		if (bs.length != 4 + 45 + 17 + 11 + 20)
			return null;

		DevDataUrtu09C1 dat = new DevDataUrtu09C1(this, bs);
		// The record object is returned only when its own segment parse succeeds; otherwise the
		// result is null.
		if (dat.parseUrtuSegments(bs))
			return dat;

		return null;
	}
}
