/*
 * Exchanges frames whose payload travels as hex-digit text between one leading and one trailing
 * byte. datFetchCmds builds two fixed 20-byte requests and fills their checksum with fillCrc.
 * checkFormat4Segment tests each reply by length and checkCrc; parseDatas then turns the text into
 * bytes, and the part after the 6-byte decoded header goes to parseUrtuSegment. format joins the
 * two decoded bodies into 124 bytes, which parse wraps in a DevDataUrtu09EF.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtu09EF_04 extends DevUrtu {
	
	// 帧头 1 字节 + 头部 12 字节 + 校验 4 字节 + 结束符 1 字节
	private static final int PREFIX_SUFFIX = 18;
	
	// seg0 0
	private static final int SEG0_LEN = 75;
	
	// seg1 1
	private static final int SEG1_LEN = 49;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		ArrayList<byte[]> cmds = new ArrayList<>();
		
		// Bytes 15 to 18 stay zero until fillCrc writes the checksum there, and byte 19 is the
		// terminator. The two commands differ only at index 8.
		byte[] dc = new byte[20];
		dc[0] = 126;
		dc[1] = 50;
		dc[2] = 48;
		dc[3] = 48;
		dc[4] = 49;
		dc[5] = 52;
		dc[6] = 54;
		dc[7] = 52;
		dc[8] = 50;
		dc[9] = 69;
		dc[10] = 48;
		dc[11] = 48;
		dc[12] = 50;
		dc[13] = 48;
		dc[14] = 49;
		dc[19] = 13;
		fillCrc(dc);
		cmds.add(dc);
		
		byte[] da = new byte[20];
		da[0] = 126;
		da[1] = 50;
		da[2] = 48;
		da[3] = 48;
		da[4] = 49;
		da[5] = 52;
		da[6] = 54;
		da[7] = 52;
		da[8] = 52;
		da[9] = 69;
		da[10] = 48;
		da[11] = 48;
		da[12] = 50;
		da[13] = 48;
		da[14] = 49;
		da[19] = 13;
		fillCrc(da);
		cmds.add(da);

		return cmds;
	}

	/**
	 * A segment 0 frame must be 168 bytes (75 × 2 + 18) and a segment 1 frame 116, because each
	 * body byte travels as two text characters. The checksum is verified before any decoding.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] data) {
		
		if(segment == 0) {
			if(data.length != SEG0_LEN * 2 + PREFIX_SUFFIX) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN * 2 + PREFIX_SUFFIX, data.length);
				}
				return false;
			}
			
			if(!checkCrc(data)) {
				if(Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			
			// parseDatas drops the first and last byte and decodes the remaining 166 characters to
			// 83 bytes: 6 header bytes, the 75-byte body read from offset 6, then 2 checksum
			// bytes.
			UrtuSegmentVal zero = parseSeg0(parseDatas(data), 6, SEG0_LEN);
			if(zero != null) {
				return true;
			}
			
			return false;
		}
		
		if(segment == 1) {
			if(data.length != SEG1_LEN * 2 + PREFIX_SUFFIX) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN * 2 + PREFIX_SUFFIX, data.length);
				}
				return false;
			}
			
			if(!checkCrc(data)) {
				if(Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			
			UrtuSegmentVal zero = parseSeg1(parseDatas(data), 6, SEG1_LEN);
			if(zero != null) {
				return true;
			}
			
			return false;
		}
		
		return false;
	}
	
	private final UrtuSegmentVal parseSeg0(byte[] data, int offset, int length) {
		byte[] dst = new byte[length];
		System.arraycopy(data, offset, dst, 0, length);
		
		if(length != SEG0_LEN) {
			return null;
		}
		
		return this.parseUrtuSegment(0, dst);
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] data, int offset, int length) {
		byte[] dst = new byte[length];
		System.arraycopy(data, offset, dst, 0, length);
		
		if(length != SEG1_LEN) {
			return null;
		}
		
		return this.parseUrtuSegment(1, dst);
	}

	/**
	 * Decodes each frame again and copies the body that follows the 6 header bytes, placing
	 * segment 0 at 0 to 74 and segment 1 at 75 to 123. The frames must be ones that passed
	 * checkFormat4Segment.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> pdus) {
		byte[] dst = new byte[SEG0_LEN + SEG1_LEN];
		byte[] SEG0 = parseDatas(pdus.get(0));
		byte[] SEG1 = parseDatas(pdus.get(1));
		System.arraycopy(SEG0, 6, dst, 0, SEG0_LEN);
		System.arraycopy(SEG1, 6, dst, SEG0_LEN, SEG1_LEN);
		
		return dst;
	}
	
	@Override
	public DevData parse(byte[] data) {
		if(data.length != SEG0_LEN + SEG1_LEN) {
			return null;
		}
		
		DevDataUrtu09EF urtu = new DevDataUrtu09EF(this, data);
		if(urtu.parseUrtuSegments(data)) {
			return urtu;
		}
		
		return null;
	}
	
	/**
	 * 校验方式：除~和校验和以外的所有字符的 ASCII 码求和后除以 65536 的余数，求反加 1
	 */
	public static final byte[] fillCrc(byte[] data) {
		// Sums bytes 1 through length minus 6 and stores the two's complement of that sum modulo
		// 65536; for a sum of 0x0123 the value is 0xFEDD. dataChange expands it to four bytes at
		// the fixed index 15, so this fits only 20-byte frames like those from datFetchCmds.
		byte[] dst = new byte[data.length - 6];
		System.arraycopy(data, 1, dst, 0, data.length - 6);
		int hm = 0;
		for(int i=0; i<dst.length; i++) {
			hm += Net.byte2short(dst[i]);
		}
		
		int hm_h = hm % 65536;
		short ych = (short) (~hm_h + 1);
		byte[] hex = Net.short2byte(ych);
		byte[] datach = dataChange(hex);
		System.arraycopy(datach, 0, data, 15, 4);
		return data;
	}
	
	public static final byte[] parseDatas(byte[] pdus) {
		byte[] dc = new byte[pdus.length - 2];
		System.arraycopy(pdus, 1, dc, 0, dc.length);
		return parseData(dc);
	}
	
	private static final byte[] dataChange(byte[] data) {
		String str = Net.byte2HexStr(data);
		StringBuilder sb = new StringBuilder();
		for(int i=0; i<str.length(); i++) {
			 char c1 = str.charAt(i);
			 sb.append(Misc.printf2Str("", Integer.valueOf(c1)));
		}
		String dss = sb.toString();
		return Net.hex2bytes(dss);
	}
	
	/**
	 * Reads each pair of bytes as two hex-digit characters and returns their value; for example,
	 * bytes 0x34 0x31 become 0x41. An odd length gives null, because the last character would have
	 * no partner.
	 */
	public static final byte[] parseData(byte[] data) {
		if(data.length % 2 != 0) {
			Log.debug("");
			return null;
		}
		
		String pstr = Net.byte2HexStr(data);
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < pstr.length() - 1; i += 2) {
			 char c1 = (char) Integer.parseInt(pstr.substring(i, i+2), 16);
			 sb.append(c1);
		}
		data = Net.hex2bytes(sb.toString());
		return data;
	}
	
	/**
	 * Sums bytes 1 through length minus 6 in a short, so the sum wraps at 65536. It decodes the
	 * four text characters at length minus 5 into the received value and accepts the frame only if
	 * that equals 65536 minus the sum as a short; for example, a sum of 0x0123 expects 0xFEDD.
	 */
	public final static boolean checkCrc(byte[] data) {
		short calcCrc = 0;
		for(int i=1; i<data.length - 5; i++) {
			calcCrc += Net.byte2int(data[i]);
		}
		byte[] crcs = new byte[4];
		System.arraycopy(data, data.length - 5, crcs, 0, 4);
		byte[] crc16 = parseData(crcs);
		short recvCrc = Net.byte2short(crc16, 0);
		short hm_h = calcCrc;
		short ych = (short) (65536 - hm_h);
		if(recvCrc != ych) {
			return false;
		}
		
		return true;
	}
}
