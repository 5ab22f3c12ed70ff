/*
 * Checks and joins four fixed-length configuration segments of 10, 7, 7 and 5 bytes.
 * checkFormat4Segment validates one segment by position, rejecting a wrong length before passing
 * an exact copy to parseUrtuSegment under the same index. format concatenates the first four list
 * entries in order into a 29-byte block. parse accepts only that length and keeps the
 * DevDataUrtu09C6 only when its segment parse succeeds.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

public class DevUrtu09C6_04 extends DevUrtu
{
	private static final int SEG0_LEN= 10;
	private static final int SEG1_LEN= 7;
	private static final int SEG2_LEN= 7;
	private static final int SEG3_LEN= 5;

 	@Override
 	public ArrayList<byte[]> datFetchCmds(String pn, byte ctrlCode)
	{
		ArrayList<byte[]> cmds= new ArrayList<byte[]>();
		// Four empty commands, one for each segment position 0 to 3.
		cmds.add(new byte[]{});
		cmds.add(new byte[]{});
		cmds.add(new byte[]{});
		cmds.add(new byte[]{});
		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String oricode, int pos, byte[] segDat)
	{
		switch (pos)
		{
			case 0://--seg0
			{
				// Checking the length first means the copy in parseSeg0 cannot overrun; the same
				// guard precedes every case.
				if (segDat.length != SEG0_LEN)
				{
					if (Log.isDebug())
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", oricode, SEG0_LEN, segDat.length);
					return false;
				}

				UrtuSegmentVal seg0= parseSeg0(segDat, 0, SEG0_LEN);
				if (seg0 == null)
					return false;
				break;
			}
			case 1://--seg1
			{
				if (segDat.length != SEG1_LEN)
				{
					if (Log.isDebug())
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", oricode, SEG1_LEN, segDat.length);
					return false;
				}

				UrtuSegmentVal seg1= parseSeg1(segDat, 0, SEG1_LEN);
				if (seg1 == null)
					return false;
				break;
			}
			case 2://--seg2
			{
				if (segDat.length != SEG2_LEN)
				{
					if (Log.isDebug())
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", oricode, SEG2_LEN, segDat.length);
					return false;
				}

				UrtuSegmentVal seg2= parseSeg2(segDat, 0, SEG2_LEN);
				if (seg2 == null)
					return false;
				break;
			}
			case 3://--seg3
			{
				if (segDat.length != SEG3_LEN)
				{
					if (Log.isDebug())
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", oricode, SEG3_LEN, segDat.length);
					return false;
				}

				UrtuSegmentVal seg3= parseSeg3(segDat, 0, SEG3_LEN);
				if (seg3 == null)
					return false;
				break;
			}
			// Any position outside 0 to 3 is rejected.
			default:
				return false;
		}
		return true;
	}

	/**
	 * Copies len bytes starting at off, so off plus len must fit in segs or arraycopy throws.
	 * Returns null when len differs from SEG0_LEN, otherwise whatever the base parser returns for
	 * index 0.
	 */
	private final UrtuSegmentVal parseSeg0(final byte[] segs, final int off, final int len)
	{
		final byte[] segDat= new byte[len];
		System.arraycopy(segs, off, segDat, 0, len);

		return len != SEG0_LEN ? null : parseUrtuSegment(0, segDat);
	}

	private final UrtuSegmentVal parseSeg1(final byte[] segs, final int off, final int len)
	{
		final byte[] segDat= new byte[len];
		System.arraycopy(segs, off, segDat, 0, len);

		return len != SEG1_LEN ? null : parseUrtuSegment(1, segDat);
	}

	private final UrtuSegmentVal parseSeg2(final byte[] segs, final int off, final int len)
	{
		final byte[] segDat= new byte[len];
		System.arraycopy(segs, off, segDat, 0, len);

		return len != SEG2_LEN ? null : parseUrtuSegment(2, segDat);
	}

	private final UrtuSegmentVal parseSeg3(final byte[] segs, final int off, final int len)
	{
		final byte[] segDat= new byte[len];
		System.arraycopy(segs, off, segDat, 0, len);

		return len != SEG3_LEN ? null : parseUrtuSegment(3, segDat);
	}

	@Override
	public byte[] format(ArrayList<byte[]> segList)
	{
		int idx= 0;
		// 10 + 7 + 7 + 5 = 29 bytes, with segments placed at offsets 0, 10, 17 and 24. The list
		// needs at least four entries, each holding at least its segment length.
		final byte[] segCfg= new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN];
		System.arraycopy(segList.get(idx++), 0, segCfg, 0, SEG0_LEN);
		System.arraycopy(segList.get(idx++), 0, segCfg, SEG0_LEN, SEG1_LEN);
		System.arraycopy(segList.get(idx++), 0, segCfg, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(segList.get(idx++), 0, segCfg, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);

		return segCfg;
	}

	@Override
	public DevData parse(byte[] dat)
	{
		// Only a block of exactly 29 bytes, as produced by format, is accepted.
		if (dat.length != (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN))
			return null;

		DevDataUrtu09C6 d= new DevDataUrtu09C6(this, dat);
		return d.parseUrtuSegments(dat) ? d : null;
	}
}
