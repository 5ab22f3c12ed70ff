/*
 * Builds four 8-byte request frames for one device address and signs each with fillCrc. Each reply
 * is checked first by length and then by CRC before its payload, read from offset 3, goes to the
 * base segment parser as segment 0 to 3. format joins the payloads of 1, 1, 20 and 40 bytes in
 * list order into 62 bytes. parse accepts only that length when building DevDataUrtu0A02LittoPro.
 * The same CalmetoCollector CRC routine both signs the requests and verifies the replies.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0A02LittoPro extends DevUrtu {

	/**
	 * Payload sizes per segment; each reply is PREFIX_SUFFIX bytes longer: 3 leading bytes and 2
	 * CRC bytes.
	 */
	private static final int SEG0_LEN = 1;
	private static final int SEG1_LEN = 1;
	private static final int SEG2_LEN = 20;
	private static final int SEG3_LEN = 40;
	/**
	 * 设备应答格式
	 */
	private static final int PREFIX_SUFFIX = 5;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {
		ArrayList<byte[]> reply = new ArrayList<byte[]>();
		
		byte[] dat = new byte[8];
		dat[0] = addr;
		dat[1] = (byte)0x02;
		dat[2] = (byte)0x08;
		dat[5] = (byte)0x08;
		fillCrc(dat);
		reply.add(dat);
		
		// Differs from the first frame only in bytes 3 and 5, and therefore in its CRC.
		dat = new byte[8];
		dat[0] = addr;
		dat[1] = (byte)0x02;
		dat[2] = (byte)0x08;
		dat[3] = (byte)0x20;
		dat[5] = (byte)0x04;
		fillCrc(dat);
		reply.add(dat);
		
		dat = new byte[8];
		dat[0] = addr;
		dat[1] = (byte)0x03;
		dat[2] = (byte)0x19;
		dat[5] = (byte)0x0a;
		fillCrc(dat);
		reply.add(dat);
		
		dat = new byte[8];
		dat[0] = addr;
		dat[1] = (byte)0x04;
		dat[2] = (byte)0x06;
		dat[5] = (byte)0x14;
		fillCrc(dat);
		reply.add(dat);
		
		return reply;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		if (seg == 0) {
			//长度
			if (dat.length != PREFIX_SUFFIX + SEG0_LEN) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
							pn, PREFIX_SUFFIX + SEG0_LEN, dat.length);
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
			
			// Offset 3 with a 6-byte reply copies index 3 only, leaving the CRC at indices 4 and 5
			// out.
			UrtuSegmentVal usv = parseSeg0(dat, 3, SEG0_LEN);
			if (usv == null) return false;

			return true;
		}
		else if (seg == 1) {
			//长度
			if (dat.length != PREFIX_SUFFIX + SEG1_LEN) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
							pn, PREFIX_SUFFIX + SEG1_LEN, dat.length);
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
			
			UrtuSegmentVal usv = parseSeg1(dat, 3, SEG1_LEN);
			if (usv == null) return false;

			return true;
		}
		else if (seg == 2) {
			//长度
			if (dat.length != PREFIX_SUFFIX + SEG2_LEN) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
							pn, PREFIX_SUFFIX + SEG2_LEN, dat.length);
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
			
			UrtuSegmentVal usv = parseSeg2(dat, 3, SEG2_LEN);
			if (usv == null) return false;

			return true;
		}
		else if (seg == 3) {
			//长度
			if (dat.length != PREFIX_SUFFIX + SEG3_LEN) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
							pn, PREFIX_SUFFIX + SEG3_LEN, dat.length);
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
			
			UrtuSegmentVal usv = parseSeg3(dat, 3, SEG3_LEN);
			if (usv == null) return false;

			return true;
		}
		
		// Any index other than 0 to 3 is rejected.
		return false;
	}

	@Override
	public byte[] format(ArrayList<byte[]> dats) {
		// Subtracting 20 removes 5 framing bytes from each of the four replies: 6 + 6 + 25 + 45 -
		// 20 = 62, the same total parse checks for.
		final int len = dats.get(0).length + dats.get(1).length + dats.get(2).length + dats.get(3).length - 20;
		final byte[] data = new byte[len];
		final byte[] dat0 = dats.get(0);
		final byte[] dat1 = dats.get(1);
		final byte[] dat2 = dats.get(2);
		final byte[] dat3 = dats.get(3);
		
		System.arraycopy(dat0, 3, data, 0, SEG0_LEN);
		System.arraycopy(dat1, 3, data, SEG0_LEN, SEG1_LEN);
		System.arraycopy(dat2, 3, data, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(dat3, 3, data, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		
		return data;
	}

	@Override
	public DevData parse(byte[] input) {
		if (input.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN) return null;
		
		final DevDataUrtu0A02LittoPro dat = new DevDataUrtu0A02LittoPro(this, input);
		if (dat.parseUrtuSegments(input)) {
			return dat;
		}
		return null;
	}
	
	/**
	 * Copies len bytes from offset, then returns null unless len equals SEG0_LEN; otherwise it
	 * returns what the base parser gives for segment 0.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int len) {
		final byte[] data = new byte[len];
		System.arraycopy(dat, offset, data, 0, len);
		if (len != SEG0_LEN) return null;
		
		return parseUrtuSegment(0, data);
	}

	private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int len) {
		final byte[] data = new byte[len];
		System.arraycopy(dat, offset, data, 0, len);
		if (len != SEG1_LEN) return null;
		
		return parseUrtuSegment(1, data);
	}
	
	private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int len) {
		final byte[] data = new byte[len];
		System.arraycopy(dat, offset, data, 0, len);
		if (len != SEG2_LEN) return null;
		
		return parseUrtuSegment(2, data);
	}
	
	private final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int len) {
		final byte[] data = new byte[len];
		System.arraycopy(dat, offset, data, 0, len);
		if (len != SEG3_LEN) return null;
		
		return parseUrtuSegment(3, data);
	}
	
	/**
	 * Computes the CRC over all bytes except the last two, passes it through Net.h2l_short and
	 * writes the two resulting bytes into the last two positions, overwriting what was there.
	 */
	public static final void fillCrc(byte[] dat) {
		System.arraycopy(Net.short2byte(
				Net.h2l_short(
						CalmetoCollector.crc(dat, 0, dat.length - 2))),
				0, dat,
				dat.length - 2, 2);
	}
	
	/**
	 * Recomputes the CRC over all bytes except the last two, in the same h2l_short form that
	 * fillCrc writes, and compares it with the short that Net.byte2short reads from the last two
	 * bytes.
	 */
	public final boolean checkCrc(byte[] dat) {
		final short calc = Net.h2l_short(
				CalmetoCollector.crc(dat, 0, dat.length - 2));
		final short recv = Net.byte2short(dat, dat.length - 2);
		return (calc == recv);
	}
}
