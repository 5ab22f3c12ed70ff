/*
 * Validates and assembles a single 106-byte configuration segment. checkFormat4Segment accepts
 * only position 0 with 110 bytes and parses the 106 bytes after the first byte. format strips that
 * framing to produce the 106-byte block, and parse wraps such a block in a DevDataUrtu09C5 only if
 * its segments parse.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

public class DevUrtu09C5_03 extends DevUrtu
{
	/**
	 * Framing bytes around the segment payload. With one leading byte skipped, a 110-byte frame
	 * leaves 3 trailing bytes unused.
	 */
	private static final int PREFIX_SUFFIX= 4;
	private static final int SEGO_LEN= 106;

 	@Override
 	public ArrayList<byte[]> datFetchCmds(String pn, byte ctrlCode)
	{
		ArrayList<byte[]> cmds= new ArrayList<byte[]>();
		// One empty command, matching the single segment position.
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
				if (segDat.length != SEGO_LEN + PREFIX_SUFFIX)
				{
					if (Log.isDebug())
						Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", oricode, SEGO_LEN + PREFIX_SUFFIX, segDat.length);
					return false;
				}

				UrtuSegmentVal seg0= parseSeg0(segDat, 1, SEGO_LEN);
				if (seg0 == null)
					return false;
				break;
			}
			default:
				return false;
		}
		return true;
	}

	@Override
	public byte[] format(ArrayList<byte[]> segList)
	{
		int idx= 0;
		final byte[] segCfg= new byte[SEGO_LEN];
		System.arraycopy(segList.get(idx++), 1, segCfg, 0, SEGO_LEN);

		return segCfg;
	}

	@Override
	public DevData parse(byte[] dat)
	{
		if (dat.length != SEGO_LEN)
			return null;

		DevDataUrtu09C5 d= new DevDataUrtu09C5(this, dat);
		return d.parseUrtuSegments(dat) ? d : null;
	}

	private final UrtuSegmentVal parseSeg0(final byte[] segs, final int off, final int len)
	{
		final byte[] segDat= new byte[len];
		System.arraycopy(segs, off, segDat, 0, len);

		return len != SEGO_LEN ? null : parseUrtuSegment(0, segDat);
	}
}
