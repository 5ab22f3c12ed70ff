/*
 * Builds devaddr-specific request frames for four segments, checks and decodes the replies, and
 * joins their payloads into one 594-byte buffer for DevDataUrtu09E9Modbus. Replies carry their
 * body as ASCII hex between a leading 0x7E and a trailing 0x0D. parseDatas decodes that body to
 * raw bytes and keeps the two framing bytes, while datasChange does the reverse.
 * checkFormat4Segment and format both decode the reply and take the payload at offset 7, so format
 * relies on the same layout that checkFormat4Segment tests.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtu1937 extends DevUrtu
{

	/**
	 * Each command is built in raw form for devaddr and then hex-encoded with its checksum
	 * recomputed, so a raw body of 9 bytes goes out as 18 ASCII bytes plus the two framing bytes.
	 * The list order fixes the segment index.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
	{
		ArrayList<byte[]> cmds = new ArrayList();
		
		// devaddr is placed at index 2; the four frames differ only at indices 3, 4 and 9.
		byte[] seg0 = {0x7E,0x21,devaddr,0x40,0x41,(byte)0xE0,0x02,0x01,(byte)0xFD,0x3B,0x0D};
		byte[] bytes0 = DevUrtu1937_3.fillCrc(seg0);
		
		cmds.add(bytes0);
		
		byte[] seg1 = {0x7E,0x21,devaddr,0x40,0x44,(byte)0xE0,0x02,0x01,(byte)0xFD,0x38,0x0D};
        byte[] bytes1 = DevUrtu1937_3.fillCrc(seg1);
		cmds.add(bytes1);
		
		byte[] seg2 = {0x7E,0x21,devaddr,0x42,0x41,(byte)0xE0,0x02,0x01,(byte)0xFD,0x39,0x0D};
        byte[] bytes2 = DevUrtu1937_3.fillCrc(seg2);
		cmds.add(bytes2);
		
		byte[] seg3 = {0x7E,0x21,devaddr,0x42,0x44,(byte)0xE0,0x02,0x01,(byte)0xFD,0x36,0x0D};
        byte[] bytes3 = DevUrtu1937_3.fillCrc(seg3);
		cmds.add(bytes3);

		return cmds;
	}
	
	private final static int SEG0_LEN = 151;

	private final static int SEG1_LEN = 29;

	private final static int SEG2_LEN = 236;

	private final static int SEG3_LEN = 178;
	/**
	 * Decoded framing around each payload: 0x7E plus six bytes before it and three bytes after it,
	 * ending with 0x0D. A segment 1 reply decodes to 39 bytes, with its payload at indices 7 to
	 * 35.
	 */
	private final static int PREFIX_SUFFIX = 10;
	

	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat)
	{  
		if(dat == null) {
			if (Log.isDebug())
			{
				Log.debug("Return data is empty, pn: %s", pn);
			}
			return false;
		}
		
		// A reply equal to this fixed seven-byte hex text is treated as carrying no data and is
		// rejected before decoding.
		if(("284E414B73730D").equals(Net.byte2HexStr(dat))) {
			if (Log.isDebug())
			{
				Log.debug("Return data is empty, pn: %s", pn);
			}
			
			return false;
		}
		
		// Decoding halves the body, so a segment 0 reply must be 320 raw bytes to decode to 161,
		// which is SEG0_LEN plus PREFIX_SUFFIX.
		byte[] da = parseDatas(dat);
		if (seg == 0)
		{
			if (da.length != SEG0_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX,
							dat.length);
				}

				return false;
			}

			return parseSeg0(da, 7, SEG0_LEN) != null;
		}
		else if (seg == 1)
		{
			if (da.length != SEG1_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX,
							dat.length);
				}

				return false;
			}

			return parseSeg1(da, 7, SEG1_LEN) != null;
		}
		else if (seg == 2)
		{
			if (da.length != SEG2_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX,
							dat.length);
				}

				return false;
			}

			return parseSeg2(da, 7, SEG2_LEN) != null;
		}
		else if (seg == 3)
		{
			if (da.length != SEG3_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
							pn, SEG3_LEN + PREFIX_SUFFIX, dat.length);
				}

				return false;
			}

			return parseSeg3(da, 7, SEG3_LEN) != null;
		}
		
		return false;
	}
	
	private UrtuSegmentVal parseSeg0(byte[] dat, int ofst, int len)
	{
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return len != SEG0_LEN ? null : parseUrtuSegment(0,by);
	}
		
	private UrtuSegmentVal parseSeg1(byte[] dat, int ofst, int len)
	{
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return len != SEG1_LEN ? null : parseUrtuSegment(1,by);
	}
	
	private UrtuSegmentVal parseSeg2(byte[] dat, int ofst, int len)
	{
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return len != SEG2_LEN ? null : parseUrtuSegment(2,by);
	}
	
	private UrtuSegmentVal parseSeg3(byte[] dat, int ofst, int len)
	{
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return len != SEG3_LEN ? null : parseUrtuSegment(3,by);
	}

	@Override
	public byte[] format(ArrayList<byte[]> segdat)
	{
		int totallen = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN;
		byte[] dat = new byte[totallen]; // 虚拟制空后的总长度
		// Each reply is decoded again and its payload copied from offset 7; the payloads land at
		// offsets 0, 151, 180 and 416.
		System.arraycopy(parseDatas(segdat.get(0)), 7, dat, 0, SEG0_LEN);

		System.arraycopy(parseDatas(segdat.get(1)), 7, dat, SEG0_LEN, SEG1_LEN);

		System.arraycopy(parseDatas(segdat.get(2)), 7, dat, SEG0_LEN + SEG1_LEN, SEG2_LEN);

		System.arraycopy(parseDatas(segdat.get(3)), 7, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		
		return dat;
	}

	/**
	 * dat is the output of format, which is already raw bytes, so it is used as it is.
	 */
	@Override
	public DevData parse(byte[] dat)
	{
		byte[] data = dat;
		int totallen = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN;
		// Only a 594-byte buffer, as produced by format, is accepted.
		if (data.length != totallen)
		{
			return null;
		}
		
		DevDataUrtu09E9Modbus dd = new DevDataUrtu09E9Modbus(this, data);
		return dd.parseUrtuSegments(data) ? dd : null;
	}
	
	// Encodes the bytes between the 0x7E prefix and the 0x0D suffix as ASCII hex characters.
	public static final byte[] datasChange(byte[] dat) {
		// A body of n bytes comes back as 2n bytes, so the result is 2n + 2 bytes long.
		byte[] old = new byte[dat.length - 2];
		System.arraycopy(dat, 1, old, 0, old.length);
		byte[] bye = dataChange(old);
		byte[] news = new byte[bye.length + 2];
		news[0] = 0x7E;
		news[news.length - 1] = 0x0D;
		System.arraycopy(bye, 0, news, 1, bye.length);
		return news;
	}
		
	/**
	 * Maps each byte to the ASCII codes of its two hex digits: 0x12 gives the text 12 and then the
	 * bytes 0x31 0x32, so the output is twice the input length.
	 */
	private static final byte[] dataChange(byte[] dat) {
		String str = Net.byte2HexStr(dat);
		StringBuilder stb = new StringBuilder();
		for (int i =0; i < str.length();i++) {
			int aa = (int)str.charAt(i);
			stb.append(Misc.printf2Str("%02X", aa));
		}
		
		return Net.hex2bytes(stb.toString());
	}
	
	// Decodes the ASCII hex characters between the 0x7E prefix and the 0x0D suffix back to bytes.
	public static final byte[] parseDatas(byte[] dat) 
	{
		// dat must hold at least the two framing bytes; the result is (dat.length - 2) / 2 + 2
		// bytes long.
		byte[] old = new byte[dat.length - 2];
		System.arraycopy(dat, 1, old, 0, old.length);
		byte[] bye = parseData(old);
		
		byte[] news = new byte[bye.length + 2];
		news[0] = 0x7E;
		news[news.length - 1] = 0x0D;
		System.arraycopy(bye, 0, news, 1, bye.length);
		
		return news;
	}
	
	/**
	 * Inverse of dataChange: each pair of input bytes is read as two hex digit characters and
	 * becomes one byte, so 0x31 0x32 gives the hex 3132, then the text 12, then 0x12. An odd
	 * length is logged and returns null.
	 */
	public static final byte[] parseData(byte[] dat) {
		if (dat.length % 2 != 0) {
			Log.debug("指令格式错误");
			return null;
		}
		
		String hex = Net.byte2HexStr(dat);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < hex.length() - 1; i += 2) {
			String output = hex.substring(i, (i + 2));
			int decimal = Integer.parseInt(output, 16);
			sb.append((char) decimal);
		}		
		
		
		return  Net.hex2bytes(sb.toString());
	}
}
