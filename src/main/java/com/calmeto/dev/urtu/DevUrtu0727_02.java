/*
 * Talks to a device over an ASCII-hex framed protocol. Each command is built as raw bytes between
 * 0x7e and 0x0d, then every inner byte is expanded into two hex-digit characters and a negated
 * additive checksum is written near the end. Four queries fetch four data segments. Each reply is
 * decoded back to raw bytes with parseDatas, length-checked, passed to the inherited
 * parseUrtuSegment, and its checksum is verified on the undecoded form. format joins the four
 * payloads into one 111-byte block that parse wraps in a DevDataUrtu0727, and a shutdown command
 * is the only field write built here.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtu0727_02 extends DevUrtu
{		
	/**
	 * Payload sizes of the four segments in decoded bytes; their sum, 111, is the block length
	 * that format produces and parse requires.
	 */
	private static final int SEG0_LEN = 49;
	private static final int SEG1_LEN = 49;
	private static final int SEG2_LEN = 4;
	private static final int SEG3_LEN = 9;
	
	/**
	 * Framing overhead of a decoded reply: 0x7e plus six header bytes before the payload at offset
	 * 7, and three bytes after it, the last being 0x0D. It is also the size of each raw command
	 * before encoding.
	 */
	private static final int PREFIX_SUFFIX = 10;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
	{
		// The four queries differ only in byte 4 (0x60 to 0x63) and are returned in segment order
		// 0 to 3, which format relies on when it picks payloads by list index. Bytes 5 to 8 stay
		// zero, and fillCrc turns each 10-byte frame into 18 bytes whose checksum characters sit
		// where bytes 7 and 8 were encoded.
		ArrayList<byte[]> datCmds = new ArrayList<>();
		byte[] cmd0 = new byte[PREFIX_SUFFIX];
		cmd0[0] = 0x7e;
		cmd0[1] = 0x20;
		cmd0[2] = devaddr;
		cmd0[3] = 0x46;
		cmd0[4] = 0x60;
		cmd0[9] = 0x0d;
		
		
		byte[] cmd0_1 = fillCrc(cmd0);
		
		
		byte[] cmd1 = new byte[PREFIX_SUFFIX];
		cmd1[0] = 0x7e;
		cmd1[1] = 0x20;
		cmd1[2] = devaddr;
		cmd1[3] = 0x46;
		cmd1[4] = 0x61;
		cmd1[9] = 0x0d;
		
		
		byte[] cmd1_1 = fillCrc(cmd1);
		
		
		byte[] cmd2 = new byte[PREFIX_SUFFIX];
		cmd2[0] = 0x7e;
		cmd2[1] = 0x20;
		cmd2[2] = devaddr;
		cmd2[3] = 0x46;
		cmd2[4] = 0x62;
		cmd2[9] = 0x0d;
		
		
		byte[] cmd2_1 = fillCrc(cmd2);
		
		
		byte[] cmd3 = new byte[PREFIX_SUFFIX];
		cmd3[0] = 0x7e;
		cmd3[1] = 0x20;
		cmd3[2] = devaddr;
		cmd3[3] = 0x46;
		cmd3[4] = 0x63;
		cmd3[9] = 0x0d;
		
		byte[] cmd3_1 = fillCrc(cmd3);
		
		datCmds.add(cmd0_1);
		datCmds.add(cmd1_1);
		datCmds.add(cmd2_1);
		datCmds.add(cmd3_1);
		
		return datCmds;
	}
	
	@Override
	public boolean checkFormat4Segment(String pn,int seg,byte[] dat)
	{
		if(dat == null)
		{
			if(Log.isDebug())
			{
				Log.debug("The returned byte data is an odd number,pn: %s",pn);
			}
			
			return false;
		}
		
		// Decodes the hex characters between the frame bytes; an odd count of them makes
		// parseDatas return null. The lengths below are checked on this decoded form, so a seg 0
		// reply must decode to 49 + 10 = 59 bytes, which is 2 + 57 * 2 = 116 bytes as received.
		byte[] datas = parseDatas(dat);
		
		if(datas == null)
		{
			return false;
		}
		
		if(seg == 0)
		{
			if(datas.length != SEG0_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",pn,SEG0_LEN + PREFIX_SUFFIX,datas.length);
				}
				
				return false;
			}
			
			// The payload starts at decoded offset 7, and a null from parseUrtuSegment rejects the
			// reply before the checksum is looked at.
			UrtuSegmentVal seg0 = parseSeg0(datas,7,SEG0_LEN);
			
			if(seg0 == null)
			{
				return false;
			}
			
			// The checksum is verified on the received ASCII form, since that is the form fillCrc
			// sums.
			return checkCrc(dat);
		}
		else if(seg == 1)
		{
			if(datas.length != SEG1_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",pn,SEG1_LEN + PREFIX_SUFFIX,dat.length);
				}
				
				return false;
			}
			
			UrtuSegmentVal seg1 = parseSeg1(datas,7,SEG1_LEN);
			
			if(seg1 == null)
			{
				return false;
			}
			
			return checkCrc(dat);			
		}
		else if(seg == 2)
		{
			if(datas.length != SEG2_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",pn,SEG2_LEN + PREFIX_SUFFIX,dat.length);
				}
				
				return false;
			}
			
			UrtuSegmentVal seg2 = parseSeg2(datas,7,SEG2_LEN);
			
			if(seg2 == null)
			{
				return false;
			}
			
			return checkCrc(dat);
		}
		else if(seg == 3)
		{
			if(datas.length != SEG3_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",pn,SEG3_LEN + PREFIX_SUFFIX,dat.length);
				}
				
				return false;
			}
			
			UrtuSegmentVal seg3 = parseSeg3(datas,7,SEG3_LEN);
			
			if(seg3 == null)
			{
				return false;
			}
			
			return checkCrc(dat);
		}
		
		// Any segment number other than 0 to 3 is rejected.
		return false;
	}
	
	@Override
	public byte[] format(ArrayList<byte[]> cmds)
	{
		// Each decoded reply contributes its length minus the 10 framing bytes: 59 + 59 + 14 + 19
		// - 40 = 111 when all four passed checkFormat4Segment. Payloads are laid end to end at 0,
		// 49, 98 and 102, so cmds must hold the replies in segment order.
		int cmdsLen = parseDatas(cmds.get(0)).length + parseDatas(cmds.get(1)).length + parseDatas(cmds.get(2)).length + parseDatas(cmds.get(3)).length - 4 * PREFIX_SUFFIX;
		byte[] datas0 = new byte[cmdsLen];
		
		System.arraycopy(parseDatas(cmds.get(0)), 7, datas0, 0, 49);
		System.arraycopy(parseDatas(cmds.get(1)), 7, datas0, 49, 49);
		System.arraycopy(parseDatas(cmds.get(2)), 7, datas0, 49 + 49, 4);
		System.arraycopy(parseDatas(cmds.get(3)), 7, datas0, 49 + 49 + 4, 9);

		return datas0;
	}
	
	@Override
	public DevData parse(byte[] udat)
	{
		// Accepts only the 111-byte block from format; the DevDataUrtu0727 is returned only when
		// parseUrtuSegments succeeds, otherwise null.
		if(udat.length != SEG3_LEN + SEG2_LEN + SEG1_LEN + SEG0_LEN)
			return null;
		
		DevDataUrtu0727 data = new DevDataUrtu0727(this,udat);
		
		if(!data.parseUrtuSegments(udat))
			return null;
		
		return data;
	}
	
	/**
	 * The copy runs before the length check, so offset + len must fit inside seg0 or arraycopy
	 * throws, and a len other than SEG0_LEN yields null. The three parsers below follow the same
	 * pattern with their own segment index.
	 */
	private final UrtuSegmentVal parseSeg0(final byte[] seg0, final int offset, final int len)
	{		
		byte[] dst = new byte[len];
		
		System.arraycopy(seg0, offset, dst, 0, len);
		
		if(len != SEG0_LEN)
			return null;
		
		return parseUrtuSegment(0,dst);
	}
	
	private final UrtuSegmentVal parseSeg1(final byte[] seg1, final int offset, final int len)
	{		
		byte[] dst = new byte[len];
		
		System.arraycopy(seg1, offset, dst, 0, len);
		
		if(len != SEG1_LEN)
			return null;
		
		return parseUrtuSegment(1,dst);
	}
	
	private final UrtuSegmentVal parseSeg2(final byte[] seg2, final int offset, final int len)
	{		
		byte[] dst = new byte[len];
		
		System.arraycopy(seg2, offset, dst, 0, len);
		
		if(len != SEG2_LEN)
			return null;
		
		return parseUrtuSegment(2,dst);
	}
	
	private final UrtuSegmentVal parseSeg3(final byte[] seg3, final int offset, final int len)
	{		
		byte[] dst = new byte[len];
		
		System.arraycopy(seg3, offset, dst, 0, len);
		
		if(len != SEG3_LEN)
			return null;
		
		return parseUrtuSegment(3,dst);
	}
	
	/**
	 * Works on the 10-byte raw frame and returns a new array. datasChange makes it 18 bytes,
	 * characters 1 to 12 (raw bytes 1 to 6 encoded) are summed, and the negated sum, as two bytes
	 * encoded into four characters, fills characters 13 to 16 just before the trailing 0x0D, so
	 * sum plus stored value is zero modulo 65536.
	 */
	public static final byte[] fillCrc(byte[] cmdData) 
	{
		byte[] strData = datasChange(cmdData);
		
		// The compound += narrows to short on every step, so the sum wraps at 16 bits, matching
		// the short compare in checkCrc.
		short sum = 0;
		for (int idx = 1; idx < strData.length - 5; idx++) 
		{
			sum += Net.byte2int(strData[idx]);
		}
		
		byte[] dat = dataChange(Net.short2byte((short)((~sum) + 1)));
		
		System.arraycopy(dat, 0, strData, strData.length - 5, dat.length);	
		return strData;
	}

	/**
	 * Mirrors fillCrc on a received ASCII frame: sums characters 1 up to length - 6, decodes the
	 * four checksum characters at length - 5 back to two bytes with parseData, and compares them
	 * as a short with the negated sum.
	 */
	public final boolean checkCrc(final byte[] dat)
	{
		short sum = 0;
		for (int idx = 1; idx < dat.length - 5; idx ++) 
		{
			sum += Net.byte2int(dat[idx]);
		}
		
		byte[] check_sum = new byte[4];
		System.arraycopy(dat,dat.length - 5,check_sum,0,4);

		return Net.byte2short(parseData(check_sum), 0) == (short) ((~sum) + 1);
	}
	
	/**
	 * Replaces each byte with the character codes of its two hex digits, doubling the length; for
	 * example, if byte2HexStr yields "46" for a byte, the result is the two bytes 0x34 0x36.
	 */
	private static final byte[] dataChange(byte[] datas)
	{
		String str = Net.byte2HexStr(datas);

		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < str.length(); i++) 
		{
			char c = str.charAt(i);
			sb.append(Misc.printf2Str("%02X", Integer.valueOf(c)));
		}
		return Net.hex2bytes(sb.toString());
	}
	
	/**
	 * Inverse of dataChange: each pair of hex digits from byte2HexStr becomes one character, and
	 * that character string is read back as hex, so the bytes 0x34 0x36 become 0x46. An odd input
	 * length returns null after a debug log.
	 */
	public static final byte[] parseData(byte[] dataStr) 
	{
		if (dataStr.length % 2 != 0) {
			Log.debug("指令格式错误");
			return null;
		}
		
		String hexStr = Net.byte2HexStr(dataStr);
		
		StringBuffer sb = new StringBuffer();
		
		for (int idx = 0; idx < hexStr.length() - 1; idx = idx + 2) 
		{
			sb.append((char)Integer.parseInt(hexStr.substring(idx, idx + 2), 16));
		}
		
		byte[] data = Net.hex2bytes(sb.toString());
		
		return data;
	}
	
	/**
	 * Leaves the first and last byte out of the encoding and puts 0x7e and 0x0D around the
	 * expanded interior, so an n-byte frame becomes 2n - 2 bytes, e.g. 10 becomes 18.
	 */
	public static final byte[] datasChange(byte[] bytesDatas)
	{
		byte[] strData = new byte[bytesDatas.length - 2];
		
		System.arraycopy(bytesDatas, 1, strData, 0, strData.length);

		strData = dataChange(strData);

		byte[] chr0D = new byte[strData.length + 2];

		chr0D[0] = 0x7e;
		chr0D[chr0D.length - 1] = 0x0D;

		System.arraycopy(strData, 0, chr0D, 1, strData.length);
		
		return chr0D;
	}
	
	/**
	 * Reverse of datasChange for replies: the interior is decoded to half its length and framed
	 * again with 0x7e and 0x0D, giving (n - 2) / 2 + 2 bytes, or null when the interior length is
	 * odd.
	 */
	public static final byte[] parseDatas(byte[] dataStr)
	{		
		byte[] strData = new byte[dataStr.length - 2];
		System.arraycopy(dataStr, 1, strData, 0, strData.length);
		
		byte[] bytesDatas = parseData(strData);
		
		if(bytesDatas == null)
		{
			return null;
		}

		byte[] chr0D = new byte[bytesDatas.length + 2];

		chr0D[0] = 0x7e;
		chr0D[chr0D.length - 1] = 0x0D;

		System.arraycopy(bytesDatas, 0, chr0D, 1, bytesDatas.length);
		
		return chr0D;
	}
	
	@Override
	public byte[] fieldCtrl(String pn,byte devaddr,String id,byte[] values)
	{
		// Only the shutdown id is handled; values appear only in the log lines, and any other id
		// is logged as an error and gets null.
		if("battery_system_shutdown".equals(id))
		{
			byte[] cmds = ctrl_battery_system_shutdown(pn, devaddr, id, values);
			
			if(cmds == null)
			{
				if(Log.isError())
				{
					Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",pn,devaddr,id,Net.byte2HexStrSpace(values));
				}
				
				return null;
			}
			
			if(Log.isDebug())
			{
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s",pn,devaddr,id,Net.byte2HexStrSpace(values));
			}
			
			return cmds;
		}
		else
		{
			if(Log.isError())
			{
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",pn,devaddr,id,Net.byte2HexStrSpace(values));
			}
			
			return null;			
		}
	}
	
	/**
	 * Same 10-byte layout as the queries with function byte 0x64, encoded and checksummed by
	 * fillCrc into an 18-byte frame.
	 */
	private byte[] ctrl_battery_system_shutdown(String pn,byte devaddr,String id,byte[] values)
	{
		byte[] datas = new byte[10];
		
		datas[0] = 0x7e;
		datas[1] = 0x20;
		datas[2] = devaddr;
		datas[3] = 0x46;
		datas[4] = 0x64;
		datas[9] = 0x0D;
				
		datas = DevUrtu0727_02.fillCrc(datas);
		
		return datas;
	}
}
