/*
 * Sends the device one fixed command and accepts its reply only at 47 bytes, which is 45 payload
 * bytes plus 2 framing bytes. The payload, taken from offset 1, goes to the base class's segment
 * parser. format strips the framing from the first reply, and parse turns the 45-byte result into
 * DevDataUrtu09F7.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

public class DevUrtu09F7 extends DevUrtu {
	
	/**
	 * Payload size of the single segment; the length check, format and parse all depend on it
	 * agreeing.
	 */
	private static final int SEGO_LEN = 45;
	
	/**
	 * 设备应答格式
	 */
	private static final int PREFIX_SUFFIX = 2;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {
		ArrayList<byte[]> reply = new ArrayList<byte[]>();
		
		//0x51 0x31 0x0d
		byte[] dat = new byte[] { (byte)0x51, 0x31, 0x0d };
		reply.add(dat);
		
		return reply;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		if (seg == 0) {
			final int len = PREFIX_SUFFIX + SEGO_LEN; 
			
			//长度检查
			if (dat.length != len) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, len, dat.length);
				}
				return false;
			}
			
			// Offset 1 skips the leading byte; of the 47 received bytes this copies indices 1 to
			// 45 and leaves the last one out.
			UrtuSegmentVal usv = parseSeg0(dat, 1, SEGO_LEN);
			if (usv == null) return false;
			
			return true;
		}
		return false;
	}

	private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int len) {
		final byte[] data = new byte[len];
		System.arraycopy(dat, offset, data, 0, len);
		if (len != SEGO_LEN) return null;
		
		return parseUrtuSegment(0, data);
	}

	@Override
	public byte[] format(ArrayList<byte[]> dats) {
		final byte[] data = new byte[SEGO_LEN];
		final byte[] dat = dats.get(0);
		
		System.arraycopy(dat, 1, data, 0, SEGO_LEN);
		return data;
	}

	@Override
	public DevData parse(byte[] input) {
		if (input.length != SEGO_LEN) return null;
		
		DevDataUrtu09F7 dat = new DevDataUrtu09F7(this, input);
		if (dat.parseUrtuSegments(input)) {
			return dat;
		}
		return null;
	}

}
