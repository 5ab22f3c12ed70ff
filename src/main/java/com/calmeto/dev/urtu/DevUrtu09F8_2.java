/*
 * Sends two fixed commands and expects two 106-byte replies, each made of 5 leading bytes, 100
 * payload bytes and a trailing checksum byte. checkFormat4Segment checks the length, then the
 * checksum, then hands the payload to the base segment parser as segment 0 or 1. format joins the
 * two payloads in list order into 200 bytes. parse accepts only that length when building
 * DevDataUrtu09F8.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu09F8_2 extends DevUrtu {

	private static final int SEGO_LEN = 100;
	private static final int SEG1_LEN = 100;
	
	/**
	 * 设备应答格式
	 */
	private static final int PREFIX_SUFFIX = 6;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {
		ArrayList<byte[]> reply = new ArrayList<byte[]>();
		
		//0x5aa5 0x10 0x0001 0x00 0x10
		byte[] dat = new byte[] { 0x5a, (byte)0xa5, 0x10, 0x00, 0x01, 0x00, 0x10 };
		reply.add(dat);
		
		//0x5aa5 0x20 0x0001 0x00 0x20
		dat = new byte[] { 0x5a, (byte)0xa5, 0x20, 0x00, 0x01, 0x00, 0x20 };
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
			
			//crc 检查
			if (!checkCrc(dat)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			
			// Offset 5 with 106 bytes copies indices 5 to 104, leaving the checksum byte at index
			// 105 out of the payload.
			UrtuSegmentVal usv = parseSeg0(dat, 5, SEGO_LEN);
			if (usv == null) return false;
			
			return true;
		}
		else if (seg == 1) {
			final int len = PREFIX_SUFFIX + SEG1_LEN; 
			
			//长度检查
			if (dat.length != len) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, len, dat.length);
				}
				return false;
			}
			
			//crc 检查
			if (!checkCrc(dat)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			
			final UrtuSegmentVal usv = parseSeg1(dat, 5, SEG1_LEN);
			if (usv == null) return false;
			
			return true;
		}
		
		return false;
	}

	/**
	 * Adds every byte but the last as signed values, keeps the low 8 bits and compares them with
	 * the last byte; signed adding gives the same low 8 bits as unsigned adding. Example: 0x10 and
	 * 0xF0 add to 16 + (-16) = 0, so the last byte must be 0x00. An empty array throws.
	 */
	public static final boolean checkCrc(byte[] dat) {
		int sum = 0;
		for (int i = 0; i < dat.length - 1; i++) {
			sum += dat[i];
		}
		sum = sum & 0xff;
		return (dat[dat.length - 1] == (byte)sum);
	}
	
	private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int len) {
		final byte[] data = new byte[len];
		System.arraycopy(dat, offset, data, 0, len);
		if (len != SEGO_LEN) return null;
		
		return parseUrtuSegment(0, data);
	}

	private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int len) {
		final byte[] data = new byte[len];
		System.arraycopy(dat, offset, data, 0, len);
		if (len != SEG1_LEN) return null;
		
		return parseUrtuSegment(1, data);
	}
	
	@Override
	public byte[] format(ArrayList<byte[]> dats) {
		// Segment 0 fills bytes 0 to 99 and segment 1 fills bytes 100 to 199; each stored reply
		// must hold at least 105 bytes.
		final byte[] data = new byte[SEGO_LEN + SEG1_LEN];
		final byte[] dat0 = dats.get(0);
		final byte[] dat1 = dats.get(1);
		
		System.arraycopy(dat0, 5, data, 0, SEGO_LEN);
		System.arraycopy(dat1, 5, data, SEGO_LEN, SEG1_LEN);
		return data;
	}

	@Override
	public DevData parse(byte[] input) {
		if (input.length != SEGO_LEN + SEG1_LEN) return null;
		
		DevDataUrtu09F8 dat = new DevDataUrtu09F8(this, input);
		if (dat.parseUrtuSegments(input)) {
			return dat;
		}
		return null;
	}

}
