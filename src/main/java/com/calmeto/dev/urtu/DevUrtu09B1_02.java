/*
 * Validates a single 47-byte reply and takes the 45 bytes after its first byte as segment 0. That
 * payload is the whole record for DevDataUrtu09B1. The constant named SEG1_LEN holds the length of
 * this one segment.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

public class DevUrtu09B1_02 extends DevUrtu {

	private static final int SEG1_LEN = 45;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds = new ArrayList<>();
		byte[] b1 = new byte[] {};
		cmds.add(b1);
		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] datFrag) {
		if (seg == 0) {
			// 47 is SEG1_LEN plus one byte before and one after the payload.
			if (datFrag.length != 47) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 47, datFrag.length);
				}
				return false;
			}

			return parseSeg(datFrag, 1, SEG1_LEN) != null;
		}

		return false;
	}

	@Override
	public byte[] format(ArrayList<byte[]> cmds) {
		
		// The record is only the payload, skipping byte 0 of the reply.
		int j = SEG1_LEN;
		byte[] bbase = new byte[j];

		// seg0
		System.arraycopy(cmds.get(0), 1, bbase, 0, SEG1_LEN);
		
		return bbase;
	}

	@Override
	public DevData parse(byte[] data) {
		if (data.length != SEG1_LEN) {
			return null;
		}
		DevDataUrtu09B1 dev = new DevDataUrtu09B1(this, data);
		if (!dev.parseUrtuSegments(data)) {
			return null;
		}

		return dev;
	}

	/**
	 * Parses as segment 0 despite the constant name; a len other than 45 returns null after the
	 * copy.
	 */
	private final UrtuSegmentVal parseSeg(byte[] data, int off, int len) {
		byte[] bfrag = new byte[len];

		System.arraycopy(data, off, bfrag, 0, len);

		if (len != SEG1_LEN) {
			return null;
		}

		return parseUrtuSegment(0, bfrag);
	}

	

	

}
