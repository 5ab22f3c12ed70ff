/*
 * Reads a device type with three query frames. Each framed reply is length-checked and decoded by
 * the inherited segment parser. format strips one byte from each end of the three replies and
 * joins them, and parse builds DevDataUrtu0974EKSI from the joined 80 bytes.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

public class DevUrtu0974EKSI_01 extends DevUrtu {
	/**
	 * Raw replies are 32, 5 and 49 bytes; each loses one leading and one trailing byte, leaving
	 * payloads of 30, 3 and 47.
	 */
	private static final int PREFIX_SUFFIX = 2;
	private static final int SEG0_LEN = 32 - PREFIX_SUFFIX;
	private static final int SEG1_LEN = 5 - PREFIX_SUFFIX;
	private static final int SEG2_LEN = 49 - PREFIX_SUFFIX;
	
	/**
	 * Three frames, each ending in 13 and matching segment numbers 0 to 2; pn and devaddr do not
	 * change them.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds = new ArrayList<>();
		byte[] cmd = null;
		
		cmd = new byte[] { 'G', '1', 13 };
		cmds.add(cmd);
		
		cmd = new byte[] { 'G', '2', 13 };
		cmds.add(cmd);
		
		cmd = new byte[] { 'G', '3', 13 };
		cmds.add(cmd);
		
		return cmds;
	}

	/**
	 * A reply passes only at its exact raw length and if the payload from byte 1 decodes. seg
	 * values other than 0 to 2 return false without logging.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		if (seg == 0) {
			if (dat.length != SEG0_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			return parseSeg0(dat, 1, SEG0_LEN) != null;
		}
		else if (seg == 1) {
			if (dat.length != SEG1_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			return parseSeg1(dat, 1, SEG1_LEN) != null;
		}
		else if (seg == 2) {
			if (dat.length != SEG2_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			return parseSeg2(dat, 1, SEG2_LEN) != null;
		}
		
		return false;
	}
	
	/**
	 * Copies from ofst and decodes as segment 0; parseSeg1 and parseSeg2 repeat this with their
	 * own number and length.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return (len != SEG0_LEN) ? null : parseUrtuSegment(0, by);
	}

	private final UrtuSegmentVal parseSeg1(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return (len != SEG1_LEN) ? null : parseUrtuSegment(1, by);
	}
	
	private final UrtuSegmentVal parseSeg2(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return (len != SEG2_LEN) ? null : parseUrtuSegment(2, by);
	}

	/**
	 * Payloads land at offsets 0, 30 and 33, giving 80 bytes when each reply had its expected
	 * length. A shorter reply makes arraycopy throw.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segdat) {
		byte[] dat = new byte[(segdat.get(0).length + segdat.get(1).length + segdat.get(2).length) - PREFIX_SUFFIX * 3];
		System.arraycopy(segdat.get(0), 1, dat, 0, SEG0_LEN);
		System.arraycopy(segdat.get(1), 1, dat, SEG0_LEN, SEG1_LEN);
		System.arraycopy(segdat.get(2), 1, dat, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		return dat;
	}

	/**
	 * Accepts only the 80-byte joined record and returns the data object only if its segment
	 * parsing succeeds, else null.
	 */
	@Override
	public DevData parse(byte[] dat) {
		if (dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN)
			return null;

		DevDataUrtu0974EKSI dd = new DevDataUrtu0974EKSI(this, dat);
		return dd.parseUrtuSegments(dat) ? dd : null;
	}
}
