/*
 * Reads a 45-byte binary frame and a comma-separated text frame and merges them into a 50-byte
 * record for DevDataUrtu09A2. Segment 0 carries one byte before and one after its payload. Segment
 * 1 is text: byteConversion joins its sixth and seventh comma fields, writes each character as
 * hexadecimal digits and turns that hex text into bytes, of which the first five are kept.
 * checkFormat4Segment tests each reply, format joins them in fetch order, and parse builds the
 * data object.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Log;
import misc.Net;

public class DevUrtu09A2ST_01 extends DevUrtu {

	private static final int PREFIX_SUFFIX = 2;
	private static final int SEG0_LEN = 45;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds = new ArrayList<>();
		// Both fetch commands are empty arrays, one per expected segment, in segment order.
		byte[] b1 = new byte[] {};
		cmds.add(b1);
		byte[] b2 = new byte[] {};
		cmds.add(b2);
		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] datFrag) {
		if (seg == 0) {
			if (datFrag.length != SEG0_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG0_LEN + PREFIX_SUFFIX), datFrag.length);
				}
				return false;
			}
			return parseSeg0(datFrag, PREFIX_SUFFIX - 1, SEG0_LEN) != null;
		} else if (seg == 1) {
			// SEG0_LEN / 9 is 5, the number of bytes segment 1 contributes to the record.
			if (datFrag.length < SEG0_LEN / 9) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG0_LEN / 9), datFrag.length);
				}
				return false;
			}
			// byteConversion reads fields 5 and 6, so text with fewer than seven fields would
			// throw there.
			if (new String(datFrag).split(",").length < 7) {
				if (Log.isDebug()) {
					Log.debug("cfg segment field count not match, pn: %s, recv: %d", pn, datFrag.length);
				}
				return false;
			}

			return parseSeg1(datFrag, 0, SEG0_LEN / 9) != null;
		}

		return false;
	}

	@Override
	public byte[] format(ArrayList<byte[]> cmds) {
		int i = 0;
		
		// 45 bytes of segment 0 plus 5 converted bytes gives 50.
		int j = 45 + SEG0_LEN / 9;
		byte[] bbase = new byte[j];

		// seg0
		System.arraycopy(cmds.get(i++), PREFIX_SUFFIX - 1, bbase, 0, SEG0_LEN);
		// seg1
		System.arraycopy(byteConversion(cmds.get(i++)), 0, bbase, SEG0_LEN, SEG0_LEN / 9);
		return bbase;
	}

	@Override
	public DevData parse(byte[] data) {
		// Must match the 50 bytes built by format.
		if (data.length != 45 + SEG0_LEN / 9) {
			return null;
		}
		DevDataUrtu09A2 dev = new DevDataUrtu09A2(this, data);
		if (!dev.parseUrtuSegments(data)) {
			return null;
		}

		return dev;
	}

	private final UrtuSegmentVal parseSeg0(byte[] data, int off, int len) {
		byte[] bfrag = new byte[len];

		System.arraycopy(data, off, bfrag, 0, len);

		if (len != SEG0_LEN) {
			return null;
		}

		return parseUrtuSegment(0, bfrag);
	}

	private final UrtuSegmentVal parseSeg1(byte[] data, int off, int len) {
		byte[] bfrag = new byte[len];

		byte[] conv = byteConversion(data);
		// Rejects a conversion shorter than off + len, so the copy below stays inside conv.
		if (conv == null || off < 0 || conv.length - off < len) {
			return null;
		}

		System.arraycopy(conv, off, bfrag, 0, len);

		if (len != SEG0_LEN / 9) {
			return null;
		}

		return parseUrtuSegment(1, bfrag);
	}

	/**
	 * Example: fields "AB" and "C" give "ABC", then "414243", which is passed to
	 * Net.hex2bytesSpace. It throws if the text has fewer than seven comma fields, and new String
	 * uses the platform default charset.
	 */
	public static byte[] byteConversion(byte[] data) {
		String str = new String(data);
		List x = Arrays.asList(str.split(","));
		String strring = x.get(5) + "" + x.get(6);
		String AA = convertStringToHex(strring);
		return Net.hex2bytesSpace(AA);
	}

	public static String convertStringToHex(String str) {
		char[] chars = str.toCharArray();
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < chars.length; i++) {
			// Integer.toHexString adds no leading zero, so a character below 0x10 yields one digit
			// and one above 0xFF yields more than two.
			hex.append(Integer.toHexString((int) chars[i]));
		}
		return hex.toString();
	}
	
 
	/**
	 * Turns each pair of hex digits into one character, so "4142" becomes "AB". An odd last digit
	 * is dropped by the loop bound, and a pair that is not hex makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public static String convertHexToString(String hex) {

		StringBuilder sb = new StringBuilder();
	
		for (int i = 0; i < hex.length() - 1; i += 2) {
 
			String output = hex.substring(i, (i + 2));
	 
			int decimal = Integer.parseInt(output, 16);
			sb.append((char) decimal);
		}
		return sb.toString();
	}
}
