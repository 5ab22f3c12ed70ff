/*
 * Polls a device with nine fixed framed requests, one per data segment, and checks each reply by
 * removing its byte escaping and verifying its CRC. It then joins the nine payloads into a
 * 116-byte record that DevDataUrtu1223 parses. Replies are handled by position:
 * checkFormat4Segment receives the index of the request that produced the reply, and format
 * expects the replies in the order datFetchCmds returns them. chageDat runs both when checking and
 * when formatting, so both work on the unescaped frame, where the payload starts at offset 6 and
 * is followed by three bytes.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;
import java.util.Arrays;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu1223_03 extends DevUrtu {

	/**
	 * Payload sizes of segments 0..8 in request order; they add up to 116, the size of the record
	 * format builds and parse requires.
	 */
	private static final int SEG0_LEN	= 12;
	private static final int SEG1_LEN	= 28;
	private static final int SEG2_LEN	= 20;
	private static final int SEG3_LEN	= 12;
	private static final int SEG4_LEN	= 16;
	private static final int SEG5_LEN	= 12;
	private static final int SEG6_LEN	= 1;
	private static final int SEG7_LEN	= 7;
	private static final int SEG8_LEN	= 8;
	
	/**
	 * Framing bytes around each unescaped payload: 6 before it and 3 after it, which are the two
	 * CRC bytes read by checkCrc and the end byte written by chageDat.
	 */
	private static final int PREFIX_SUFFIX		= 9;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		
		// The frames are fixed and take nothing from pn or addr; a frame's position in the list is
		// the segment index its reply is checked and formatted under.
		cmds.add(Net.hex2bytesSpace("02 00 01 00 01 01 55 A4 03"));
		
		cmds.add(Net.hex2bytesSpace("02 00 01 00 01 1B E7 65 C7 03"));
		
		cmds.add(Net.hex2bytesSpace("02 00 01 00 01 1B E8 75 E6 03"));
		
		cmds.add(Net.hex2bytesSpace("02 00 01 00 01 04 05 01 03"));
		
		cmds.add(Net.hex2bytesSpace("02 00 01 00 01 05 15 20 03"));
	
		cmds.add(Net.hex2bytesSpace("02 00 01 00 01 13 67 D7 03"));
		
		cmds.add(Net.hex2bytesSpace("02 00 01 00 01 16 37 72 03"));
		
		cmds.add(Net.hex2bytesSpace("02 00 01 00 01 24 21 63 03"));
		
		cmds.add(Net.hex2bytesSpace("02 00 01 00 01 31 63 F7 03"));

		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int subIdx, byte[] dat) {
		
		// Unescaping comes first because the raw reply can be longer than the lengths below: each
		// escaped byte takes two bytes on the wire.
		byte[] data =chageDat(dat);
		
		try {
			if(subIdx == 0){
				// Example for segment 0: the unescaped frame must be 12 + 9 = 21 bytes, with the
				// payload at 6..17, the CRC at 18..19 and the end byte at 20.
				if(data.length != SEG0_LEN + PREFIX_SUFFIX) {
					if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, data.length);
					return false;
				}
		
				if(!checkCrc(data)) {
					if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
		
				// Slices the decoded data, the same bytes that format() copies.
				UrtuSegmentVal val = parseSeg0(data, 6, SEG0_LEN);
				if(val == null) return false;
				
			}else if(subIdx == 1){
				if(data.length != SEG1_LEN + PREFIX_SUFFIX) {
					if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, data.length);
					return false;
				}
				
				if(!checkCrc(data)) {
					if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
						
				UrtuSegmentVal val = parseSeg1(data, 6, SEG1_LEN);
				if(val == null) return false;
			}else if(subIdx == 2){
				if(data.length != SEG2_LEN + PREFIX_SUFFIX) {
					if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, data.length);
					return false;
				}
				
				if(!checkCrc(data)) {
					if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
		
				UrtuSegmentVal val = parseSeg2(data, 6, SEG2_LEN);
				if(val == null) return false;
			}else if(subIdx == 3){
				if(data.length != SEG3_LEN + PREFIX_SUFFIX) {
					if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, data.length);
					return false;
				}
				
				if(!checkCrc(data)) {
					if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
				
				UrtuSegmentVal val = parseSeg3(data, 6, SEG3_LEN);
				if(val == null) return false;
				
			}else if(subIdx == 4){
				if(data.length != SEG4_LEN + PREFIX_SUFFIX) {
					if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, data.length);
					return false;
				}
				
				if(!checkCrc(data)) {
					if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
						
				UrtuSegmentVal val = parseSeg4(data, 6, SEG4_LEN);
				if(val == null) return false;
			}else if(subIdx == 5){
				if(data.length != SEG5_LEN + PREFIX_SUFFIX) {
					if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX, data.length);
					return false;
				}
				
				if(!checkCrc(data)) {
					if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
					
				UrtuSegmentVal val = parseSeg5(data, 6, SEG5_LEN);
				if(val == null) return false;
			}else if(subIdx == 6){
				// Segment 6 carries a single payload byte, so its frame is 10 bytes long.
				if(data.length != SEG6_LEN + PREFIX_SUFFIX) {
					if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, data.length);
					return false;
				}
				
				if(!checkCrc(data)) {
					if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
			
				UrtuSegmentVal val = parseSeg6(data, 6, SEG6_LEN);
				if(val == null) return false;
			}else if(subIdx == 7){
				if(data.length != SEG7_LEN + PREFIX_SUFFIX) {
					if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN + PREFIX_SUFFIX, data.length);
					return false;
				}
				
				if(!checkCrc(data)) {
					if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
			
				UrtuSegmentVal val = parseSeg7(data, 6, SEG7_LEN);
				if(val == null) return false;
			}else if(subIdx == 8){
				if(data.length != SEG8_LEN + PREFIX_SUFFIX) {
					if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + PREFIX_SUFFIX, data.length);
					return false;
				}
				
				if(!checkCrc(data)) {
					if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					return false;
				}
			
				UrtuSegmentVal val = parseSeg8(data, 6, SEG8_LEN);
				if(val == null) return false;
			}else{
				return false;
			}
			return true;
		} catch (Exception e) {
			Log.info("fail segment:%s",subIdx);
			e.printStackTrace();
		}
		
		
		return false;
	}

	/**
	 * Copies the payload into its own array and has the base class decode it as segment 0. The
	 * nine parseSegN helpers differ only in the expected length and the index passed to
	 * parseUrtuSegment, and checkFormat4Segment uses their result only as a pass/fail signal.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int len) {
		
		byte[] seg0 = new byte[len];
		
		System.arraycopy(dat, offset, seg0, 0, seg0.length);
		
		if(seg0.length != SEG0_LEN) return null;
		
		UrtuSegmentVal val0 = super.parseUrtuSegment(0, seg0);
		if(val0 == null) return null;
		
		return val0;
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int len) {
		
		byte[] seg0 = new byte[len];
		System.arraycopy(dat, offset, seg0, 0, seg0.length);
		
		if(seg0.length != SEG1_LEN) return null;
		
		UrtuSegmentVal val0 = super.parseUrtuSegment(1, seg0);
		if(val0 == null)  return null;
		
		return val0;
	}
	
	private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int len) {
		
		byte[] seg0 = new byte[len];
		System.arraycopy(dat, offset, seg0, 0, seg0.length);
		
		if(seg0.length != SEG2_LEN) return null;
		
		UrtuSegmentVal val0 = super.parseUrtuSegment(2, seg0);
		if(val0 == null) return null;
		
		return val0;
	}
	
	private final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int len) {
		
		byte[] seg0 = new byte[len];
		System.arraycopy(dat, offset, seg0, 0, seg0.length);
		
		if(seg0.length != SEG3_LEN) return null;
		
		UrtuSegmentVal val0 = super.parseUrtuSegment(3, seg0);
		if(val0 == null) return null;
		
		return val0;
	}
	
	private final UrtuSegmentVal parseSeg4(byte[] dat, int offset, int len) {
		
		byte[] seg0 = new byte[len];
		System.arraycopy(dat, offset, seg0, 0, seg0.length);
		
		if(seg0.length != SEG4_LEN) return null;
		
		UrtuSegmentVal val0 = super.parseUrtuSegment(4, seg0);
		if(val0 == null) return null;
		
		return val0;
	}
	
	private final UrtuSegmentVal parseSeg5(byte[] dat, int offset, int len) {
		
		byte[] seg0 = new byte[len];
		System.arraycopy(dat, offset, seg0, 0, seg0.length);
		
		if(seg0.length != SEG5_LEN) return null;
		
		UrtuSegmentVal val0 = super.parseUrtuSegment(5, seg0);
		if(val0 == null) return null;
		
		return val0;
	}
	
	private final UrtuSegmentVal parseSeg6(byte[] dat, int offset, int len) {
		
		byte[] seg0 = new byte[len];
		System.arraycopy(dat, offset, seg0, 0, seg0.length);
		
		if(seg0.length != SEG6_LEN) return null;
		
		UrtuSegmentVal val0 = super.parseUrtuSegment(6, seg0);
		if(val0 == null) return null;
		
		return val0;
	}
	
	private final UrtuSegmentVal parseSeg7(byte[] dat, int offset, int len) {
		
		byte[] seg0 = new byte[len];
		System.arraycopy(dat, offset, seg0, 0, seg0.length);
		
		if(seg0.length != SEG7_LEN) return null;
		
		UrtuSegmentVal val0 = super.parseUrtuSegment(7, seg0);
		if(val0 == null) return null;
		
		return val0;
	}
	
	private final UrtuSegmentVal parseSeg8(byte[] dat, int offset, int len) {
		
		byte[] seg0 = new byte[len];
		System.arraycopy(dat, offset, seg0, 0, seg0.length);
		
		if(seg0.length != SEG8_LEN) return null;
		
		UrtuSegmentVal val0 = super.parseUrtuSegment(8, seg0);
		if(val0 == null) return null;
		
		return val0;
	}
	
	@Override
	public byte[] format(ArrayList<byte[]> src) {
		
		// Segment i lands at the sum of the lengths before it; for example, segment 6 starts at
		// 12+28+20+12+16+12 = 100 and segment 8 at 108. The replies must already have passed
		// checkFormat4Segment, because a short frame makes arraycopy throw.
		byte[] dst = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN];
		
		System.arraycopy(chageDat(src.get(0)), 6, dst, 0, SEG0_LEN);
		System.arraycopy(chageDat(src.get(1)), 6, dst, SEG0_LEN , SEG1_LEN);
		System.arraycopy(chageDat(src.get(2)), 6, dst, SEG0_LEN+SEG1_LEN, SEG2_LEN);
		System.arraycopy(chageDat(src.get(3)), 6, dst, SEG0_LEN+SEG1_LEN+SEG2_LEN, SEG3_LEN);
		System.arraycopy(chageDat(src.get(4)), 6, dst, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN, SEG4_LEN);
		System.arraycopy(chageDat(src.get(5)), 6, dst, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN, SEG5_LEN);
		System.arraycopy(chageDat(src.get(6)), 6, dst, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN, SEG6_LEN);
		System.arraycopy(chageDat(src.get(7)), 6, dst, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN, SEG7_LEN);
		System.arraycopy(chageDat(src.get(8)), 6, dst, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN, SEG8_LEN);
		
		return dst;
	}

	@Override
	public DevData parse(byte[] dat) {
		
		// Only the 116-byte record that format builds is accepted; a different length or a failed
		// parseUrtuSegments gives null.
		if(dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN) return null;
		
		DevDataUrtu1223 dd = new DevDataUrtu1223(this, dat);
		return dd.parseUrtuSegments(dat) ? dd : null;
	}

	
	/**
	 * Returns the unescaped frame. Byte 0 is always written as 0x02 and the last byte as 0x03; the
	 * input's own first and last bytes are skipped, and only the bytes between them are unescaped.
	 * A 0x1B followed by any other byte is copied unchanged. Example: 02 00 01 1B E7 03 becomes 02
	 * 00 01 02 03. The buffer is sized dat.length + 2 so that even an input shorter than two bytes
	 * leaves room for both end markers, and Arrays.copyOf trims the result.
	 */
	public byte[] chageDat(byte[] dat){
		// 替换 1BE7和1BE8
		// 1BE7为02的转义 1BE8为03的转义 1B00为1B的转义
		byte[] out = new byte[dat.length + 2];
		int n = 0;
		out[n++] = 0x02;
		for (int i = 1; i < dat.length - 1; i++) {
			byte b = dat[i];
			// The i + 1 < dat.length - 1 guard stops a pair from using the final input byte, which
			// is never copied.
			if (b == 0x1B && i + 1 < dat.length - 1) {
				byte nx = dat[i + 1];
				if (nx == (byte) 0xE7) { b = 0x02; i++; }
				else if (nx == (byte) 0xE8) { b = 0x03; i++; }
				else if (nx == 0x00) { b = 0x1B; i++; }
			}
			out[n++] = b;
		}
		out[n++] = 0x03;
		return Arrays.copyOf(out, n);
	}
	// 校验crc
	public final boolean checkCrc(byte[] pdu) {
		
		// Computes Crypto.crc16 from index 1, skipping the start byte, with pdu.length - 3 as its
		// last argument, and compares it with the short that Net.byte2short reads at pdu.length -
		// 3, the two bytes before the end byte.
		short crc = Crypto.crc16(pdu, 1, pdu.length-3);
		short crc2 = Net.byte2short(pdu, pdu.length-3);
		
		return crc2 == crc;
	}
}
