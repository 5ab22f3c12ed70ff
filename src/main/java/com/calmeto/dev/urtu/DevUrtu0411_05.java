/*
 * Builds the eight read frames for the device whose address is given in pn. It checks each reply
 * by exact length and a mod-256 checksum, then joins the reply payloads into one 64-byte block
 * that parse turns into a DevDataUrtu040E_01. Data flows from datFetchCmds, through
 * checkFormat4Segment for each seg 0 to 7, into format and then parse. format expects its list in
 * that same segment order, because each position has a fixed payload length. The static helpers
 * hold no state: fillCrc works on frames that still carry their lead bytes, while checkCrc expects
 * frames already passed through parseDatas.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0411_05 extends DevUrtu
{
	/**
	 * Each frame is 20 bytes: four 0xFE lead bytes, 0x68, six address bytes at indexes 5–10 taken
	 * from pn, 0x68, two fixed bytes, four per-command bytes at 14–17, the checksum slot at 18 and
	 * 0x16 at 19. Only bytes 14–17 differ between the eight frames. adapterFc is not read. pn must
	 * decode to at least six bytes, or the arraycopy throws; any further bytes are ignored.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte adapterFc)
	{
		byte[] pnByts = Net.hex2bytes(pn);
		ArrayList<byte[]> lst = new ArrayList<byte[]>();

		byte[] cmd1 = new byte[]
		{ (byte) 0xfe, (byte) 0xfe, (byte) 0xfe, (byte) 0xfe, 0x68, 0, 0, 0, 0, 0, 0, 0x68, 0x11, 0x04, 0x36, 0x37, 0x33, 0x37, 0, 0x16 };
		// The address is copied before fillCrc because indexes 5–10 fall inside the summed range,
		// so reversing these two steps would leave a wrong checksum.
		System.arraycopy(pnByts, 0, cmd1, 5, 6);
		fillCrc(cmd1);
		lst.add(cmd1);

		byte[] cmd2 = new byte[]
		{ (byte) 0xfe, (byte) 0xfe, (byte) 0xfe, (byte) 0xfe, 0x68, 0, 0, 0, 0, 0, 0, 0x68, 0x11, 0x04, 0x37, 0x37, 0x33, 0x37, 0, 0x16 };
		System.arraycopy(pnByts, 0, cmd2, 5, 6);
		fillCrc(cmd2);
		lst.add(cmd2);

		byte[] cmd3 = new byte[]
		{ (byte) 0xfe, (byte) 0xfe, (byte) 0xfe, (byte) 0xfe, 0x68, 0, 0, 0, 0, 0, 0, 0x68, 0x11, 0x04, 0x38, 0x37, 0x33, 0x37, 0, 0x16 };
		System.arraycopy(pnByts, 0, cmd3, 5, 6);
		fillCrc(cmd3);
		lst.add(cmd3);

		byte[] cmd4 = new byte[]
		{ (byte) 0xfe, (byte) 0xfe, (byte) 0xfe, (byte) 0xfe, 0x68, 0, 0, 0, 0, 0, 0, 0x68, 0x11, 0x04, 0x33, 0x33, 0x33, 0x33, 0, 0x16 };
		System.arraycopy(pnByts, 0, cmd4, 5, 6);
		fillCrc(cmd4);
		lst.add(cmd4);

		byte[] cmd5 = new byte[]
		{ (byte) 0xfe, (byte) 0xfe, (byte) 0xfe, (byte) 0xfe, 0x68, 0, 0, 0, 0, 0, 0, 0x68, 0x11, 0x04, 0x33, 0x33, 0x34, 0x33, 0, 0x16 };
		System.arraycopy(pnByts, 0, cmd5, 5, 6);
		fillCrc(cmd5);
		lst.add(cmd5);

		byte[] cmd6 = new byte[]
		{ (byte) 0xfe, (byte) 0xfe, (byte) 0xfe, (byte) 0xfe, 0x68, 0, 0, 0, 0, 0, 0, 0x68, 0x11, 0x04, 0x33, 0x33, 0x35, 0x33, 0, 0x16 };
		System.arraycopy(pnByts, 0, cmd6, 5, 6);
		fillCrc(cmd6);
		lst.add(cmd6);

		byte[] cmd7 = new byte[]
		{ (byte) 0xfe, (byte) 0xfe, (byte) 0xfe, (byte) 0xfe, 0x68, 0, 0, 0, 0, 0, 0, 0x68, 0x11, 0x04, 0x33, 0x33, 0x36, 0x33, 0, 0x16 };
		System.arraycopy(pnByts, 0, cmd7, 5, 6);
		fillCrc(cmd7);
		lst.add(cmd7);

		byte[] cmd8 = new byte[]
		{ (byte) 0xfe, (byte) 0xfe, (byte) 0xfe, (byte) 0xfe, 0x68, 0, 0, 0, 0, 0, 0, 0x68, 0x11, 0x04, 0x33, 0x33, 0x37, 0x33, 0, 0x16 };
		System.arraycopy(pnByts, 0, cmd8, 5, 6);
		fillCrc(cmd8);
		lst.add(cmd8);

		return lst;
	}

	/**
	 * Each branch strips the lead bytes, requires an exact length, verifies the checksum and hands
	 * the payload at index 14 to the matching parseSegN. Each length is 14 header bytes plus the
	 * payload plus 2 trailing bytes (checksum and end byte): 14+32+2=48 for seg 0, 14+6+2=22 for
	 * segs 1 and 2, and 14+4+2=20 for segs 3 to 7.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat)
	{
		if(seg == 0)
		{
			byte[] pduDat = DevUrtu0411_05.parseDatas(dat);
			// The length test comes before checkCrc, so a short frame never reaches checkCrc's
			// read at index length-2.
			if(pduDat.length != 48)
			{
				if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 48, pduDat.length);
				return false;
			}
			if(DevUrtu0411_05.checkCrc(pduDat)==false)
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pduDat));
				return false;
			}
			// The segment passes only when the inherited parseUrtuSegment returns non-null for
			// these 32 payload bytes.
			return (parseSeg0(pduDat, 14,  32) != null);
		}
		if(seg == 1)
		{
			byte[] pduDat = DevUrtu0411_05.parseDatas(dat);
			if(pduDat.length != 22)
			{
				if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 22, pduDat.length);
				return false;
			}
			if(DevUrtu0411_05.checkCrc(pduDat)==false)
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pduDat));
				return false;
			}
			return (parseSeg1(pduDat, 14,  6) != null);
		}
		if(seg == 2)
		{
			byte[] pduDat = DevUrtu0411_05.parseDatas(dat);
			if(pduDat.length != 22)
			{
				if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 22, pduDat.length);
				return false;
			}
			if(DevUrtu0411_05.checkCrc(pduDat)==false)
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pduDat));
				return false;
			}
			return (parseSeg2(pduDat, 14,  6) != null);
		}
		if(seg == 3)
		{
			byte[] pduDat = DevUrtu0411_05.parseDatas(dat);
			if(pduDat.length != 20)
			{
				if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 20, pduDat.length);
				return false;
			}
			if(DevUrtu0411_05.checkCrc(pduDat)==false)
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pduDat));
				return false;
			}
			return (parseSeg3(pduDat, 14,  4) != null);
		}
		if(seg == 4)
		{
			byte[] pduDat = DevUrtu0411_05.parseDatas(dat);
			if(pduDat.length != 20)
			{
				if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 20, pduDat.length);
				return false;
			}
			if(DevUrtu0411_05.checkCrc(pduDat)==false)
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pduDat));
				return false;
			}
			return (parseSeg4(pduDat, 14,  4) != null);
		}
		if(seg == 5)
		{
			byte[] pduDat = DevUrtu0411_05.parseDatas(dat);
			if(pduDat.length != 20)
			{
				if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 20, pduDat.length);
				return false;
			}
			if(DevUrtu0411_05.checkCrc(pduDat)==false)
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pduDat));
				return false;
			}
			return (parseSeg5(pduDat, 14,  4) != null);
		}
		if(seg == 6)
		{
			byte[] pduDat = DevUrtu0411_05.parseDatas(dat);
			if(pduDat.length != 20)
			{
				if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 20, pduDat.length);
				return false;
			}
			if(DevUrtu0411_05.checkCrc(pduDat)==false)
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pduDat));
				return false;
			}
			return (parseSeg6(pduDat, 14,  4) != null);
		}
		if(seg == 7)
		{
			byte[] pduDat = DevUrtu0411_05.parseDatas(dat);
			if(pduDat.length != 20)
			{
				if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 20, pduDat.length);
				return false;
			}
			if(DevUrtu0411_05.checkCrc(pduDat)==false)
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pduDat));
				return false;
			}
			return (parseSeg7(pduDat, 14,  4) != null);
		}
		// Any seg outside 0–7 is rejected.
		return false;
	}

	/**
	 * Takes raw reply frames (lead bytes included) and strips each with parseDatas before copying
	 * from index 14. Destination offsets add up: 32 at 0, 6 at 32, 6 at 38, then 4 bytes each at
	 * 44, 48, 52, 56 and 60, giving exactly 64. lst needs at least eight entries in segment order,
	 * or get throws.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> lst)
	{
		byte[] pduDat = new byte[64];
		System.arraycopy(DevUrtu0411_05.parseDatas(lst.get(0)), 14, pduDat,  0, 32);
		System.arraycopy(DevUrtu0411_05.parseDatas(lst.get(1)), 14, pduDat, 32, 6);
		System.arraycopy(DevUrtu0411_05.parseDatas(lst.get(2)), 14, pduDat, 38, 6);
		System.arraycopy(DevUrtu0411_05.parseDatas(lst.get(3)), 14, pduDat, 44, 4);
		System.arraycopy(DevUrtu0411_05.parseDatas(lst.get(4)), 14, pduDat, 48, 4);
		System.arraycopy(DevUrtu0411_05.parseDatas(lst.get(5)), 14, pduDat, 52, 4);
		System.arraycopy(DevUrtu0411_05.parseDatas(lst.get(6)), 14, pduDat, 56, 4);
		System.arraycopy(DevUrtu0411_05.parseDatas(lst.get(7)), 14, pduDat, 60, 4);
		return pduDat;
	}

	@Override
	public DevData parse(byte[] dat)
	{
		// Anything other than the 64 bytes built by format returns null, the same result as a
		// failed parseUrtuSegments.
		if(dat.length != 64) return null;

		DevDataUrtu040E_01 data = new DevDataUrtu040E_01(this, dat);

		return (data.parseUrtuSegments(dat) ? data : null);
	}
	
	/**
	 * Expected payload lengths: SEG0_LEN for segment 0, LEN6 for segments 1–2, LEN4 for segments
	 * 3–7.
	 */
	private final static int SEG0_LEN = 32;
	private final static int LEN4 = 4;
	private final static int LEN6 = 6;
	private final static int PREFIX_SUFFIX = 16;
	
	/**
	 * Copies pduLen bytes from pduIdx before testing pduLen, so a range past the end of pduDat
	 * throws from System.arraycopy rather than returning null. With the literal lengths
	 * checkFormat4Segment passes, the test always holds. parseSeg1 to parseSeg7 differ only in
	 * expected length and segment index.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] pduDat, int pduIdx, int pduLen)
	{
		byte[] dat = new byte[pduLen];
		System.arraycopy(pduDat, pduIdx, dat, 0, pduLen);
		if(pduLen != SEG0_LEN) return null;
		return parseUrtuSegment(0, dat);
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] pduDat, int pduIdx, int pduLen)
	{
		byte[] dat = new byte[pduLen];
		System.arraycopy(pduDat, pduIdx, dat, 0, pduLen);
		if(pduLen != LEN6) return null;
		return parseUrtuSegment(1, dat);
	}
	
	private final UrtuSegmentVal parseSeg2(byte[] pduDat, int pduIdx, int pduLen)
	{
		byte[] dat = new byte[pduLen];
		System.arraycopy(pduDat, pduIdx, dat, 0, pduLen);
		if(pduLen != LEN6) return null;
		return parseUrtuSegment(2, dat);
	}
	
	private final UrtuSegmentVal parseSeg3(byte[] pduDat, int pduIdx, int pduLen)
	{
		byte[] dat = new byte[pduLen];
		System.arraycopy(pduDat, pduIdx, dat, 0, pduLen);
		if(pduLen != LEN4) return null;
		return parseUrtuSegment(3, dat);
	}
	
	private final UrtuSegmentVal parseSeg4(byte[] pduDat, int pduIdx, int pduLen)
	{
		byte[] dat = new byte[pduLen];
		System.arraycopy(pduDat, pduIdx, dat, 0, pduLen);
		if(pduLen != LEN4) return null;
		return parseUrtuSegment(4, dat);
	}
	
	private final UrtuSegmentVal parseSeg5(byte[] pduDat, int pduIdx, int pduLen)
	{
		byte[] dat = new byte[pduLen];
		System.arraycopy(pduDat, pduIdx, dat, 0, pduLen);
		if(pduLen != LEN4) return null;
		return parseUrtuSegment(5, dat);
	}
	
	private final UrtuSegmentVal parseSeg6(byte[] pduDat, int pduIdx, int pduLen)
	{
		byte[] dat = new byte[pduLen];
		System.arraycopy(pduDat, pduIdx, dat, 0, pduLen);
		if(pduLen != LEN4) return null;
		return parseUrtuSegment(6, dat);
	}
	
	private final UrtuSegmentVal parseSeg7(byte[] pduDat, int pduIdx, int pduLen)
	{
		byte[] dat = new byte[pduLen];
		System.arraycopy(pduDat, pduIdx, dat, 0, pduLen);
		if(pduLen != LEN4) return null;
		return parseUrtuSegment(7, dat);
	}
	
	/** Writes the mod-256 byte sum (after the four 0xFE lead bytes) into the checksum slot. */
	public final static void fillCrc(byte[] dat)
	{
		int n = 0;
		// Stopping at length-2 leaves the checksum slot and the closing byte out of the sum; in a
		// 20-byte command frame it covers indexes 4–17.
		for(int i=4; i<dat.length-2; i++)
		{
			n += Net.byte2int(dat[i]);
		}
		
		// The hex round trip yields n % 256 unchanged: a sum of 0x1A3 gives "a3" and then 163, and
		// a sum of 0x105 gives "5", padded to "05", then 5.
		String s = Integer.toHexString(n % 256);
		if(s.length() < 2) s = "0"+s;
		
		n = Integer.parseInt(s, 16);
		// The element at index 3 of Net.int2byte's array becomes the single checksum byte, written
		// at length-2, just before the closing byte.
		byte[] aa = Net.int2byte(n);

		byte[] bb = new byte[1];
		System.arraycopy(aa, 3, bb, 0, 1);
		System.arraycopy(bb, 0, dat, dat.length-2, 1);
	}
	
	/** Verifies the mod-256 byte sum of a frame already stripped of its 0xFE lead bytes. */
	public final static boolean checkCrc(byte[] dat)
	{
		int n = 0;
		// Starts at 0, not 4, because parseDatas has already removed the lead bytes; for a frame
		// that had exactly four of them, this sums the same bytes fillCrc summed.
		for(int i=0; i<dat.length-2; i++)
		{
			n += Net.byte2int(dat[i]);
		}

		String s = Integer.toHexString(n % 256);
		if(s.length() < 2) s = "0"+s;

		int crc = Integer.parseInt(s, 16);
		// Only the byte at length-2 is compared; the final byte is not checked.
		int curCrcVal = Net.byte2int(dat[dat.length-2]);

		return (curCrcVal == crc);
	}
	
	/** Drops the 0xFE lead bytes found among the first five bytes of a frame. */
	public final static byte[] parseDatas(byte[] dat)
	{
		// Counts 0xFE bytes at any of indexes 0–4, not only a leading run, then drops that many
		// bytes from the front. For FE FE FE FE 68 … n is 4 and the 0x68 lands at index 0. Input
		// shorter than five bytes throws ArrayIndexOutOfBoundsException.
		int n = 0;
		for(int i=0; i<5; i++)
		{
			if(Net.byte2int(dat[i]) != 0xfe)
			{
				continue;
			}
			n ++;
		}
		byte[] datNew = new byte[dat.length-n];
		System.arraycopy(dat, n, datNew, 0, dat.length-n);
		return datNew;
	}
}
