/*
 * Checks two unframed data segments of 13 and 7 bytes, joins them into a 20-byte record and parses
 * that record into a DevDataUrtu095F. Segments are used whole from index 0, with exact length
 * checks and no CRC.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

public class DevUrtu095FSenTe_02 extends DevUrtu  {
	
	private static final int SEG0_LEN = 13;
	private static final int SEG1_LEN = 7;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		// One empty command for each of the two segments.
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		
		return cmds;
	}
	
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] dat) {
		// The length test runs first, so parseSeg0 and parseSeg1 are always called with their
		// exact lengths.
		if (segment == 0) {
			if (dat.length != SEG0_LEN) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN, dat.length);
				return false;
			}
			return parseSeg0(dat,0,SEG0_LEN) != null;
		} else if (segment == 1) {
			if (dat.length != SEG1_LEN) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN, dat.length);
				return false;
			}
			return parseSeg1(dat,0,SEG1_LEN) != null;
		}
		
		return false;
	}
	
	private final UrtuSegmentVal parseSeg0(byte[] dat,int srcPos,int len) {
		byte[] data = new byte[len];
		System.arraycopy(dat, srcPos, data, 0, len);
		if(len != SEG0_LEN)
			return null;
		return parseUrtuSegment(0, data);
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] dat,int srcPos,int len) {
		byte[] data = new byte[len];
		System.arraycopy(dat, srcPos, data, 0, len);
		if(len != SEG1_LEN )
			return null;
		return parseUrtuSegment(1, data);
	}
	
	@Override
	public byte[] format(ArrayList<byte[]> listVal) {
		// Segment 0 fills bytes 0 to 12 and segment 1 fills bytes 13 to 19.
		byte[] format = new byte[SEG0_LEN+SEG1_LEN];
		System.arraycopy(listVal.get(0), 0, format, 0, SEG0_LEN);
		System.arraycopy(listVal.get(1), 0, format, SEG0_LEN, SEG1_LEN);
		return format;
	}

	@Override
	public DevData parse(byte[] recv) {
		// Accepts only the 20-byte size that format produces; a failed parseUrtuSegments also
		// gives null.
		if (recv.length != SEG0_LEN + SEG1_LEN)
			return null;
		
		DevDataUrtu095F dev = new DevDataUrtu095F(this, recv);
		if (!dev.parseUrtuSegments(recv))
			dev = null;
		return dev;
	} 


}
