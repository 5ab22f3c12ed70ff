/*
 * Builds ten fixed request frames for a device, checks each reply by segment index, packs the
 * reply bodies into one 42-byte record and hands that record to a data object for decoding. Data
 * flows from datFetchCmds, whose frames get their two checksums from fillCrc, through
 * checkFormat4Segment(pn, i, reply) for each reply, then format, which copies the same byte ranges
 * out of the ten replies in index order, and finally parse, which accepts only that 42-byte
 * layout. Checksums come from tryfcs16, which runs pppfcs16 over the fcstab lookup table. The
 * class declares no instance fields.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

public class DevUrtu0422_01 extends DevUrtu
{
	/**
	 * Lookup table of 256 sixteen-bit entries read only by pppfcs16; its index is masked to one
	 * byte (0..255), so it never goes out of range.
	 */
	public static final int[] fcstab = {
	    0x0000, 0x1189, 0x2312, 0x329B, 0x4624, 0x57AD, 0x6536, 0x74BF,
	    0x8C48, 0x9DC1, 0xAF5A, 0xBED3, 0xCA6C, 0xDBE5, 0xE97E, 0xF8F7,
	    0x1081, 0x0108, 0x3393, 0x221A, 0x56A5, 0x472C, 0x75B7, 0x643E,
	    0x9CC9, 0x8D40, 0xBFDB, 0xAE52, 0xDAED, 0xCB64, 0xF9FF, 0xE876,
	    0x2102, 0x308B, 0x0210, 0x1399, 0x6726, 0x76AF, 0x4434, 0x55BD,
	    0xAD4A, 0xBCC3, 0x8E58, 0x9FD1, 0xEB6E, 0xFAE7, 0xC87C, 0xD9F5,
	    0x3183, 0x200A, 0x1291, 0x0318, 0x77A7, 0x662E, 0x54B5, 0x453C,
	    0xBDCB, 0xAC42, 0x9ED9, 0x8F50, 0xFBEF, 0xEA66, 0xD8FD, 0xC974,
	    0x4204, 0x538D, 0x6116, 0x709F, 0x0420, 0x15A9, 0x2732, 0x36BB,
	    0xCE4C, 0xDFC5, 0xED5E, 0xFCD7, 0x8868, 0x99E1, 0xAB7A, 0xBAF3,
	    0x5285, 0x430C, 0x7197, 0x601E, 0x14A1, 0x0528, 0x37B3, 0x263A,
	    0xDECD, 0xCF44, 0xFDDF, 0xEC56, 0x98E9, 0x8960, 0xBBFB, 0xAA72,
	    0x6306, 0x728F, 0x4014, 0x519D, 0x2522, 0x34AB, 0x0630, 0x17B9,
	    0xEF4E, 0xFEC7, 0xCC5C, 0xDDD5, 0xA96A, 0xB8E3, 0x8A78, 0x9BF1,
	    0x7387, 0x620E, 0x5095, 0x411C, 0x35A3, 0x242A, 0x16B1, 0x0738,
	    0xFFCF, 0xEE46, 0xDCDD, 0xCD54, 0xB9EB, 0xA862, 0x9AF9, 0x8B70,
	    0x8408, 0x9581, 0xA71A, 0xB693, 0xC22C, 0xD3A5, 0xE13E, 0xF0B7,
	    0x0840, 0x19C9, 0x2B52, 0x3ADB, 0x4E64, 0x5FED, 0x6D76, 0x7CFF,
	    0x9489, 0x8500, 0xB79B, 0xA612, 0xD2AD, 0xC324, 0xF1BF, 0xE036,
	    0x18C1, 0x0948, 0x3BD3, 0x2A5A, 0x5EE5, 0x4F6C, 0x7DF7, 0x6C7E,
	    0xA50A, 0xB483, 0x8618, 0x9791, 0xE32E, 0xF2A7, 0xC03C, 0xD1B5,
	    0x2942, 0x38CB, 0x0A50, 0x1BD9, 0x6F66, 0x7EEF, 0x4C74, 0x5DFD,
	    0xB58B, 0xA402, 0x9699, 0x8710, 0xF3AF, 0xE226, 0xD0BD, 0xC134,
	    0x39C3, 0x284A, 0x1AD1, 0x0B58, 0x7FE7, 0x6E6E, 0x5CF5, 0x4D7C,
	    0xC60C, 0xD785, 0xE51E, 0xF497, 0x8028, 0x91A1, 0xA33A, 0xB2B3,
	    0x4A44, 0x5BCD, 0x6956, 0x78DF, 0x0C60, 0x1DE9, 0x2F72, 0x3EFB,
	    0xD68D, 0xC704, 0xF59F, 0xE416, 0x90A9, 0x8120, 0xB3BB, 0xA232,
	    0x5AC5, 0x4B4C, 0x79D7, 0x685E, 0x1CE1, 0x0D68, 0x3FF3, 0x2E7A,
	    0xE70E, 0xF687, 0xC41C, 0xD595, 0xA12A, 0xB0A3, 0x8238, 0x93B1,
	    0x6B46, 0x7ACF, 0x4854, 0x59DD, 0x2D62, 0x3CEB, 0x0E70, 0x1FF9,
	    0xF78F, 0xE606, 0xD49D, 0xC514, 0xB1AB, 0xA022, 0x92B9, 0x8330,
	    0x7BC7, 0x6A4E, 0x58D5, 0x495C, 0x3DE3, 0x2C6A, 0x1EF1, 0x0F78
	};
	
	/**
	 * LEN4 is the body length of segments 0 to 8, and LEN6 (LEN4 + LEN2) is the body length of
	 * segment 9; checkFormat4Segment, the parseSeg methods and format all rely on these values
	 * agreeing.
	 */
	private static final int LEN2 = 2;
	private static final int LEN4 = 4;
	private static final int LEN6 = 6;
	
	private static final int PREFIX_SUFFIX = 32;
	private static final int PREFIX_SUFFIX1 = 34;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte ip)
	{
		// Ten frames are returned in a fixed order. They differ only in byte 18, which steps 0x00,
		// 0x10, up to 0x90, and in byte 20, which is 0x01 from the sixth frame on.
		ArrayList<byte[]> rlt = new ArrayList<byte[]>();
		byte[] cmd = null;
		
		// Java zero-fills new arrays, so every byte not assigned here (2, 12, 13, 16, 17, 21, and
		// 18 and 20 in this first frame) is 0 until fillCrc writes 12-13 and 22-23.
		cmd = new byte[25];
		cmd[0] = 0x68;
		cmd[1] = 0x17;
		cmd[3] = 0x43;
		cmd[4] = 0x45;
		cmd[5] = (byte)0xaa;
		cmd[6] = (byte)0xaa;
		cmd[7] = (byte)0xaa;
		cmd[8] = (byte)0xaa;
		cmd[9] = (byte)0xaa;
		cmd[10] = (byte)0xaa;
		cmd[11] = 0x01;		
		cmd[14] = 0x05;
		cmd[15] = 0x01;
		cmd[19] = 0x02;
		cmd[24] = 0x16;
		// fillCrc must run after all other bytes are set, because both checksums cover bytes from
		// index 1 on. The first checksum (bytes 1..11) comes out the same in all ten frames
		// because those bytes never vary; only the second one changes.
		fillCrc(cmd);
		rlt.add(cmd);
		
		cmd = new byte[25];
		cmd[0] = 0x68;
		cmd[1] = 0x17;
		cmd[3] = 0x43;
		cmd[4] = 0x45;
		cmd[5] = (byte)0xaa;
		cmd[6] = (byte)0xaa;
		cmd[7] = (byte)0xaa;
		cmd[8] = (byte)0xaa;
		cmd[9] = (byte)0xaa;
		cmd[10] = (byte)0xaa;
		cmd[11] = 0x01;		
		cmd[14] = 0x05;
		cmd[15] = 0x01;
		cmd[18] = 0x10;
		cmd[19] = 0x02;
		cmd[24] = 0x16;
		fillCrc(cmd);
		rlt.add(cmd);
		
		cmd = new byte[25];
		cmd[0] = 0x68;
		cmd[1] = 0x17;
		cmd[3] = 0x43;
		cmd[4] = 0x45;
		cmd[5] = (byte)0xaa;
		cmd[6] = (byte)0xaa;
		cmd[7] = (byte)0xaa;
		cmd[8] = (byte)0xaa;
		cmd[9] = (byte)0xaa;
		cmd[10] = (byte)0xaa;
		cmd[11] = 0x01;		
		cmd[14] = 0x05;
		cmd[15] = 0x01;
		cmd[18] = 0x20;
		cmd[19] = 0x02;
		cmd[24] = 0x16;
		fillCrc(cmd);
		rlt.add(cmd);
		
		cmd = new byte[25];
		cmd[0] = 0x68;
		cmd[1] = 0x17;
		cmd[3] = 0x43;
		cmd[4] = 0x45;
		cmd[5] = (byte)0xaa;
		cmd[6] = (byte)0xaa;
		cmd[7] = (byte)0xaa;
		cmd[8] = (byte)0xaa;
		cmd[9] = (byte)0xaa;
		cmd[10] = (byte)0xaa;
		cmd[11] = 0x01;		
		cmd[14] = 0x05;
		cmd[15] = 0x01;
		cmd[18] = 0x30;
		cmd[19] = 0x02;
		cmd[24] = 0x16;
		fillCrc(cmd);
		rlt.add(cmd);
		
		cmd = new byte[25];
		cmd[0] = 0x68;
		cmd[1] = 0x17;
		cmd[3] = 0x43;
		cmd[4] = 0x45;
		cmd[5] = (byte)0xaa;
		cmd[6] = (byte)0xaa;
		cmd[7] = (byte)0xaa;
		cmd[8] = (byte)0xaa;
		cmd[9] = (byte)0xaa;
		cmd[10] = (byte)0xaa;
		cmd[11] = 0x01;		
		cmd[14] = 0x05;
		cmd[15] = 0x01;
		cmd[18] = 0x40;
		cmd[19] = 0x02;
		cmd[24] = 0x16;
		fillCrc(cmd);
		rlt.add(cmd);
		
		cmd = new byte[25];
		cmd[0] = 0x68;
		cmd[1] = 0x17;
		cmd[3] = 0x43;
		cmd[4] = 0x45;
		cmd[5] = (byte)0xaa;
		cmd[6] = (byte)0xaa;
		cmd[7] = (byte)0xaa;
		cmd[8] = (byte)0xaa;
		cmd[9] = (byte)0xaa;
		cmd[10] = (byte)0xaa;
		cmd[11] = 0x01;		
		cmd[14] = 0x05;
		cmd[15] = 0x01;
		cmd[18] = 0x50;
		cmd[19] = 0x02;
		// Byte 20 lies inside the second checksum's range (bytes 1..21), so setting it changes
		// bytes 22-23 of this frame.
		cmd[20] = 0x01;
		cmd[24] = 0x16;
		fillCrc(cmd);
		rlt.add(cmd);
		
		cmd = new byte[25];
		cmd[0] = 0x68;
		cmd[1] = 0x17;
		cmd[3] = 0x43;
		cmd[4] = 0x45;
		cmd[5] = (byte)0xaa;
		cmd[6] = (byte)0xaa;
		cmd[7] = (byte)0xaa;
		cmd[8] = (byte)0xaa;
		cmd[9] = (byte)0xaa;
		cmd[10] = (byte)0xaa;
		cmd[11] = 0x01;		
		cmd[14] = 0x05;
		cmd[15] = 0x01;
		cmd[18] = 0x60;
		cmd[19] = 0x02;
		cmd[20] = 0x01;
		cmd[24] = 0x16;
		fillCrc(cmd);
		rlt.add(cmd);
		
		cmd = new byte[25];
		cmd[0] = 0x68;
		cmd[1] = 0x17;
		cmd[3] = 0x43;
		cmd[4] = 0x45;
		cmd[5] = (byte)0xaa;
		cmd[6] = (byte)0xaa;
		cmd[7] = (byte)0xaa;
		cmd[8] = (byte)0xaa;
		cmd[9] = (byte)0xaa;
		cmd[10] = (byte)0xaa;
		cmd[11] = 0x01;		
		cmd[14] = 0x05;
		cmd[15] = 0x01;
		cmd[18] = 0x70;
		cmd[19] = 0x02;
		cmd[20] = 0x01;
		cmd[24] = 0x16;
		fillCrc(cmd);
		rlt.add(cmd);
		
		cmd = new byte[25];
		cmd[0] = 0x68;
		cmd[1] = 0x17;
		cmd[3] = 0x43;
		cmd[4] = 0x45;
		cmd[5] = (byte)0xaa;
		cmd[6] = (byte)0xaa;
		cmd[7] = (byte)0xaa;
		cmd[8] = (byte)0xaa;
		cmd[9] = (byte)0xaa;
		cmd[10] = (byte)0xaa;
		cmd[11] = 0x01;		
		cmd[14] = 0x05;
		cmd[15] = 0x01;
		cmd[18] = (byte)0x80;
		cmd[19] = 0x02;
		cmd[20] = 0x01;
		cmd[24] = 0x16;
		fillCrc(cmd);
		rlt.add(cmd);
		
		cmd = new byte[25];
		cmd[0] = 0x68;
		cmd[1] = 0x17;
		cmd[3] = 0x43;
		cmd[4] = 0x45;
		cmd[5] = (byte)0xaa;
		cmd[6] = (byte)0xaa;
		cmd[7] = (byte)0xaa;
		cmd[8] = (byte)0xaa;
		cmd[9] = (byte)0xaa;
		cmd[10] = (byte)0xaa;
		cmd[11] = 0x01;		
		cmd[14] = 0x05;
		cmd[15] = 0x01;
		cmd[18] = (byte)0x90;
		cmd[19] = 0x02;
		cmd[20] = 0x01;
		cmd[24] = 0x16;
		fillCrc(cmd);
		rlt.add(cmd);
		
		return rlt;
	}
	
	@Override
	public boolean checkFormat4Segment(String pn, int segIdx, byte[] dat1)
	{
		// Each index has a fixed reply length and body position: 0-4 need 38 bytes with a 4-byte
		// body at offset 29, 5-8 need 36 bytes with a 4-byte body at 27, and 9 needs 36 bytes with
		// a 6-byte body at 9. The length test runs first so the copy in the parseSeg method stays
		// inside the array.
		if (segIdx == 0)
		{
			// For example, a 37-byte reply for index 0 fails here and, with debug logging on, logs
			// need 38, recv 37.
			Integer needLen = 38;
			if (dat1.length != needLen)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, dat1.length);
					
				return false;
			}
			
			// The body is bytes 29..32; the segment passes only when the inherited
			// parseUrtuSegment returns non-null for it.
			UrtuSegmentVal v = parseSeg0(dat1, 29, LEN4);
			if (v != null)
				return true;
			
			return false;
			
		}
		else if (segIdx == 1)
		{
			Integer needLen = 38;
			if (dat1.length != needLen)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, dat1.length);
					
				return false;
			}
			
			UrtuSegmentVal v = parseSeg1(dat1, 29, LEN4);
			if (v != null)
				return true;
			
			return false;
			
		}
		else if (segIdx == 2)
		{
			Integer needLen = 38;
			if (dat1.length != needLen)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, dat1.length);
					
				return false;
			}
			
			UrtuSegmentVal v = parseSeg2(dat1, 29, LEN4);
			if (v != null)
				return true;
			
			return false;
			
		}
		
		else if (segIdx == 3)
		{
			Integer needLen = 38;
			if (dat1.length != needLen)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, dat1.length);
					
				return false;
			}
			
			UrtuSegmentVal v = parseSeg3(dat1, 29, LEN4);
			if (v != null)
				return true;
			
			return false;
			
		}
		
		else if (segIdx == 4)
		{
			Integer needLen = 38;
			if (dat1.length != needLen)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, dat1.length);
					
				return false;
			}
			
			UrtuSegmentVal v = parseSeg4(dat1, 29, LEN4);
			if (v != null)
				return true;
			
			return false;
			
		}
		
		else if (segIdx == 5)
		{
			// From index 5 on, the reply is two bytes shorter and the body starts two bytes
			// earlier (27..30), so five bytes still follow the body, as in 33..37 for indices 0-4.
			Integer needLen = 36;
			if (dat1.length != needLen)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, dat1.length);
					
				return false;
			}
			
			UrtuSegmentVal v = parseSeg5(dat1, 27, LEN4);
			if (v != null)
				return true;
			
			return false;
			
		}
		
		else if (segIdx == 6)
		{
			Integer needLen = 36;
			if (dat1.length != needLen)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, dat1.length);
					
				return false;
			}
			
			UrtuSegmentVal v = parseSeg6(dat1, 27, LEN4);
			if (v != null)
				return true;
			
			return false;
			
		}
		
		else if (segIdx == 7)
		{
			Integer needLen = 36;
			if (dat1.length != needLen)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, dat1.length);
					
				return false;
			}
			
			UrtuSegmentVal v = parseSeg7(dat1, 27, LEN4);
			if (v != null)
				return true;
			
			return false;
			
		}
		else if (segIdx == 8)
		{
			Integer needLen = 36;
			if (dat1.length != needLen)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, dat1.length);
					
				return false;
			}
			
			UrtuSegmentVal v = parseSeg8(dat1, 27, LEN4);
			if (v != null)
				return true;
			
			return false;
			
		}
		
		else if (segIdx == 9)
		{
			Integer needLen = 36;
			if (dat1.length != needLen)
			{
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, needLen, dat1.length);
					
				return false;
			}
			
			// Segment 9 reads six bytes, 9..14, far earlier in the reply than the other segments.
			UrtuSegmentVal v = parseSeg9(dat1, 9, LEN6);
			if (v != null)
				return true;
			
			return false;
			
		}
		
		// Any index outside 0..9 is rejected.
		return false;
	}
	
	
	@Override
	public byte[] format(ArrayList<byte[]> segs)
	{
		// 9 * 4 + 6 = 42 bytes: the body of segment i (0..8) lands at offset 4 * i and segment 9's
		// six bytes at 36..41. A list with fewer than ten entries throws from get, and a reply too
		// short for its offset throws from arraycopy, so replies should have passed
		// checkFormat4Segment first.
		byte[] rlt = new byte[9 * 4 + LEN6]; // 9 段 * 4 + 报警
		
		System.arraycopy(segs.get(0), 29, rlt, 0, LEN4);
		System.arraycopy(segs.get(1), 29, rlt, LEN4 * 1, LEN4);
		System.arraycopy(segs.get(2), 29, rlt, LEN4 * 2, LEN4);
		System.arraycopy(segs.get(3), 29, rlt, LEN4 * 3, LEN4);
		System.arraycopy(segs.get(4), 29, rlt, LEN4 * 4, LEN4);
		
		// These offsets must match checkFormat4Segment: 27 for indices 5-8, against 29 for 0-4.
		System.arraycopy(segs.get(5), 27, rlt, LEN4 * 5, LEN4);
		System.arraycopy(segs.get(6), 27, rlt, LEN4 * 6, LEN4);
		System.arraycopy(segs.get(7), 27, rlt, LEN4 * 7, LEN4);
		System.arraycopy(segs.get(8), 27, rlt, LEN4 * 8, LEN4);
		
		System.arraycopy(segs.get(9), 9, rlt, LEN4 * 9, LEN6);
		
		return rlt;
	}
	
	
	@Override
	public DevData parse(byte[] dat)
	{
		DevData rlt = null;
		
		
		// Only format's 42-byte layout is accepted; any other length returns null.
		if (dat.length != 9 * 4 + LEN6) // 36 + 报警长度
		{
			return rlt;
		}
		
		DevDataUrtu0420 obj = new DevDataUrtu0420(this, dat);
		
		// A failed decode also returns null, so the caller cannot tell it apart from a wrong
		// length.
		if (obj.parseUrtuSegments(dat) == false)
			return rlt;
		
		rlt = obj;
		
		return rlt;
	}
	
	/**
	 * Copies bodyLen bytes starting at start into a new array and passes it with index 0 to the
	 * inherited parseUrtuSegment. The copy runs before the length test, so a start beyond the
	 * array throws before null could be returned.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat1, int start, int bodyLen)
	{
		
		byte[] dat2 = new byte[bodyLen];
		System.arraycopy(dat1, start, dat2, 0, bodyLen);
		
		// Only a 4-byte body is accepted; checkFormat4Segment always passes LEN4 here.
		if (bodyLen != LEN4)
			return null;
		
		return parseUrtuSegment(0, dat2);
	}
	
	/**
	 * Same steps as parseSeg0 with index 1; parseSeg2 to parseSeg8 differ only in the index they
	 * pass.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] dat1, int start, int bodyLen)
	{
		
		byte[] dat2 = new byte[bodyLen];
		System.arraycopy(dat1, start, dat2, 0, bodyLen);
		
		if (bodyLen != LEN4)
			return null;
		
		return parseUrtuSegment(1, dat2);
	}
	
	private final UrtuSegmentVal parseSeg2(byte[] dat1, int start, int bodyLen)
	{
		
		byte[] dat2 = new byte[bodyLen];
		System.arraycopy(dat1, start, dat2, 0, bodyLen);
		
		if (bodyLen != LEN4)
			return null;
		
		return parseUrtuSegment(2, dat2);
	}
	
	private final UrtuSegmentVal parseSeg3(byte[] dat1, int start, int bodyLen)
	{
		
		byte[] dat2 = new byte[bodyLen];
		System.arraycopy(dat1, start, dat2, 0, bodyLen);
		
		if (bodyLen != LEN4)
			return null;
		
		return parseUrtuSegment(3, dat2);
	}
	
	private final UrtuSegmentVal parseSeg4(byte[] dat1, int start, int bodyLen)
	{
		
		byte[] dat2 = new byte[bodyLen];
		System.arraycopy(dat1, start, dat2, 0, bodyLen);
		
		if (bodyLen != LEN4)
			return null;
		
		return parseUrtuSegment(4, dat2);
	}
	
	private final UrtuSegmentVal parseSeg5(byte[] dat1, int start, int bodyLen)
	{
		
		byte[] dat2 = new byte[bodyLen];
		System.arraycopy(dat1, start, dat2, 0, bodyLen);
		
		if (bodyLen != LEN4)
			return null;
		
		return parseUrtuSegment(5, dat2);
	}
	
	private final UrtuSegmentVal parseSeg6(byte[] dat1, int start, int bodyLen)
	{
		
		byte[] dat2 = new byte[bodyLen];
		System.arraycopy(dat1, start, dat2, 0, bodyLen);
		
		if (bodyLen != LEN4)
			return null;
		
		return parseUrtuSegment(6, dat2);
	}
	
	private final UrtuSegmentVal parseSeg7(byte[] dat1, int start, int bodyLen)
	{
		
		byte[] dat2 = new byte[bodyLen];
		System.arraycopy(dat1, start, dat2, 0, bodyLen);
		
		if (bodyLen != LEN4)
			return null;
		
		return parseUrtuSegment(7, dat2);
	}
	
	private final UrtuSegmentVal parseSeg8(byte[] dat1, int start, int bodyLen)
	{
		
		byte[] dat2 = new byte[bodyLen];
		System.arraycopy(dat1, start, dat2, 0, bodyLen);
		
		if (bodyLen != LEN4)
			return null;
		
		return parseUrtuSegment(8, dat2);
	}
	
	/**
	 * Same steps as parseSeg0 with index 9, but only a body of LEN4 + LEN2 = 6 bytes is accepted.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] dat1, int start, int bodyLen)
	{
		
		byte[] dat2 = new byte[bodyLen];
		System.arraycopy(dat1, start, dat2, 0, bodyLen);
		
		if (bodyLen != LEN4 + LEN2)
			return null;
		
		return parseUrtuSegment(9, dat2);
	}
	
	
	/**
	 * Writes two checksums into the frame in place and returns the same array. Bytes 1..11 are
	 * summed into 12-13, then bytes 1..21 into 22-23. The order matters because the second range
	 * includes bytes 12-13, so the first checksum must already be stored. The frame needs at least
	 * 24 bytes.
	 */
	public static final byte[] fillCrc(byte[] pv)
	
	{
		
		int crc1 = tryfcs16(pv, 1, 11);
		
		// Low byte first: a checksum of 0xF078 puts 0x78 at index 12 and 0xF0 at 13.
		pv[12] = (byte)(crc1 & 0xff);
		
		pv[13] = (byte)((crc1 >> 8) & 0xff);
		
		int crc2 = tryfcs16(pv, 1, 21);
		
		pv[22] = (byte)(crc2 & 0xff);
		
		pv[23] = (byte)((crc2 >> 8) & 0xff);
		
		return pv;
		
	}
	
	
	
	public static int pppfcs16(int fcs, byte[] cp, int off, int len)
	
	{
		
		// With len 0 the loop does not run and fcs comes back unchanged.
		for (int i = off; i < off + len; i++)
		
			fcs = (fcs >> 8) ^ fcstab[(fcs ^ cp[i] & 0xffff) & 0xff];
		
		
		
		return (fcs);
		
	}
	
	/**
	 * Starts from 0xFFFF and inverts the result. An empty range gives 0xFFFF ^ 0xFFFF = 0, and one
	 * zero byte gives 0x0F87 ^ 0xFFFF = 0xF078.
	 */
	public static int tryfcs16(byte[] cp, int off, int len)
	
	{
		
		return (pppfcs16(0xffff, cp, off, len) ^ 0xffff);
		
	}
}
