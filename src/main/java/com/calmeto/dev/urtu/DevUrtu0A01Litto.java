/*
 * Builds four 8-byte request frames for one device address, each ending in a 2-byte CRC. Each
 * reply is checked by CRC and then by length before its payload, taken from offset 3, goes to the
 * base segment parser under that segment index. format joins the four payloads of 5, 6, 20 and 50
 * bytes in list order into 81 bytes. parse accepts only that length when building
 * DevDataUrtu0A01Litto.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0A01Litto extends DevUrtu {

	private static final int SEG0_LEN = 5;
	private static final int SEG1_LEN = 6;
	private static final int SEG2_LEN = 20;
	private static final int SEG3_LEN = 50;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {
		ArrayList<byte[]> reply = new ArrayList<byte[]>();
		
		// Bytes 3 and 4 stay zero from array creation; the CRC over the first 6 bytes is passed
		// through Net.h2l_short and written into bytes 6 and 7.
		byte[] dat = new byte[8];
		dat[0] = addr;
		dat[1] = (byte)0x01;
		dat[2] = (byte)0x0b;
		dat[5] = (byte)0x14;
		System.arraycopy(Net.short2byte(
				Net.h2l_short(
						CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, 6, 2);
		if (Log.isDebug()) {
			Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(dat));
		}
		reply.add(dat);
		
		dat = new byte[8];
		dat[0] = addr;
		dat[1] = (byte)0x02;
		dat[2] = (byte)0x08;
		dat[5] = (byte)0x20;
		System.arraycopy(Net.short2byte(
				Net.h2l_short(
						CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, 6, 2);
		if (Log.isDebug()) {
			Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(dat));
		}
		reply.add(dat);
		
		dat = new byte[8];
		dat[0] = addr;
		dat[1] = (byte)0x03;
		dat[2] = (byte)0x19;
		dat[5] = (byte)0x09;
		System.arraycopy(Net.short2byte(
				Net.h2l_short(
						CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, 6, 2);
		if (Log.isDebug()) {
			Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(dat));
		}
		reply.add(dat);
		
		dat = new byte[8];
		dat[0] = addr;
		dat[1] = (byte)0x04;
		dat[2] = (byte)0x06;
		dat[5] = (byte)0x18;
		System.arraycopy(Net.short2byte(
				Net.h2l_short(
						CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, 6, 2);
		if (Log.isDebug()) {
			Log.debug("seg3 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(dat));
		}
		reply.add(dat);
		
		return reply;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		//crc 检查
		if (!CalmetoCollector.checkCrc(dat)) {
			if (Log.isDebug()) {
				Log.debug("pdu crc check error, we will discard it, pn: %s, seg: %d, dat: %s",
						pn, seg, Net.byte2HexStrSpace(dat));
			}
			return false;
		}
		
		switch (seg) {
		case 0:
			{
				// A reply holds 3 leading bytes, the payload and 2 CRC bytes, so segment 0 needs 5
				// + 5 = 10 bytes.
				if (dat.length != 5 + SEG0_LEN) {
					if (Log.isDebug()) {
						Log.debug("length not match, pn: %s, seg: %d, dat: %s",
								pn, seg, Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				
				final UrtuSegmentVal usv = parseSegX(seg, dat, 3, SEG0_LEN);
				if (usv == null) return false;
				return true;
			}
			
		case 1:
			{
				if (dat.length != 5 + SEG1_LEN) {
					if (Log.isDebug()) {
						Log.debug("length not match, pn: %s, seg: %d, dat: %s",
								pn, seg, Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				
				final UrtuSegmentVal usv = parseSegX(seg, dat, 3, SEG1_LEN);
				if (usv == null) return false;
				return true;
			}
			
		case 2:
			{
				if (dat.length != 5 + SEG2_LEN) {
					if (Log.isDebug()) {
						Log.debug("length not match, pn: %s, seg: %d, dat: %s",
								pn, seg, Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				
				final UrtuSegmentVal usv = parseSegX(seg, dat, 3, SEG2_LEN);
				if (usv == null) return false;
				return true;
			}
			
		case 3:
			{
				if (dat.length != 5 + SEG3_LEN) {
					if (Log.isDebug()) {
						Log.debug("length not match, pn: %s, seg: %d, dat: %s",
								pn, seg, Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				
				final UrtuSegmentVal usv = parseSegX(seg, dat, 3, SEG3_LEN);
				if (usv == null) return false;
				return true;
			}
		}
		
		// Indices other than 0 to 3 can pass the CRC check but still end here as rejected.
		return false;
	}

	@Override
	public byte[] format(ArrayList<byte[]> dats) {
		// Subtracting 20 removes the 5 framing bytes of each of the four replies: with valid
		// lengths, 10 + 11 + 25 + 55 - 20 = 81, the sum of the segment lengths that parse
		// requires.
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
		
		DevDataUrtu0A01Litto dat = new DevDataUrtu0A01Litto(this, input);
		if (dat.parseUrtuSegments(input)) {
			return dat;
		}
		return null;
	}
	
	/**
	 * No length check is done here; checkFormat4Segment has already matched the reply length to
	 * len before calling it.
	 */
	private final UrtuSegmentVal parseSegX(int seg, byte[] dat, int offset, int len) {
		final byte[] data = new byte[len];
		System.arraycopy(dat, offset, data, 0, len);
		
		return parseUrtuSegment(seg, data);
	}

}
