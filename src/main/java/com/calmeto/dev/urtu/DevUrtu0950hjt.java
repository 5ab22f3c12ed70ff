/*
 * Handles a device that is not polled: datFetchCmds yields a single empty command. An incoming
 * 19-byte frame is accepted for segment 0 on its length and a successful parse of the 16 bytes at
 * offset 1. format cuts out those 16 bytes and parse wraps them in a DevDataUrtu0950hjt.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

/**
 * <pre>
 * No fetch command is sent; a received frame is 19 bytes long and its data
 * are the 16 bytes starting at offset 1.
 * </pre>
 */

public class DevUrtu0950hjt extends DevUrtu {

	private static final int PREFIX_SUFFIX = 3;

	private static final int LEN = 19 - 3;// frame length minus the non-data bytes

	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		if (seg == SEG_INDEX_0) {
			int len = dat.length;
			// Length is the only frame check; the three bytes outside the data are not examined.
			if (len != LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug(
							"cfg segment length not match, pn: %s, need: %d, recv: %d",
							pn, LEN + PREFIX_SUFFIX, dat.length);
				}
				return false;
			}
			UrtuSegmentVal sv = this.parseSeg(dat,
					1, 16);
			if (sv != null) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] format(ArrayList<byte[]> datFetched) {
		// Relies on checkFormat4Segment having accepted a 19-byte frame, so bytes 1 to 16 exist.
		byte[] rb = new byte[LEN];
		System.arraycopy(datFetched.get(SEG_INDEX_0), 1, rb, 0,
				 LEN);
		return rb;
	}

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		
		// One empty command keeps a single entry, for segment 0, in the command list.
		cmds.add(new byte[0]);
		return cmds;
	}

	@Override
	public DevData parse(byte[] dat) {
		// Takes the 16-byte output of format; other lengths give null.
		if (dat.length != LEN) {
			return null;
		}

		DevDataUrtu0950hjt o = new DevDataUrtu0950hjt(this, dat);

		if (o.parseUrtuSegments(dat)) {
			return o;
		}
		return null;
	}

	private final UrtuSegmentVal parseSeg(byte[] dat, int os, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(dat, os, seg, 0, len);
		if (len != LEN) {
			return null;
		}
		return this.parseUrtuSegment(SEG_INDEX_0, seg);
	}

}
