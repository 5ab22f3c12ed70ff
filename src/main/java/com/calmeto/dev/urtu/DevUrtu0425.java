/*
 * Builds three read frames addressed by pn plus one fixed frame, checks each reply's checksum, and
 * packs the reply payloads into an 18-byte block that parse turns into a DevDataUrtu0425. Replies
 * for segs 0–2 carry 4 payload bytes at index 14 of the stripped frame; seg 3 carries 6 bytes at
 * index 10. format expects its list in segment order 0–3. The static helpers hold no state;
 * checkCrc expects frames already passed through parseDatas.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0425 extends DevUrtu 
{
	/**
	 * Same 20-byte layout as above: address at 5–10, checksum at 18. The three built frames differ
	 * only at index 16. adapterFc is not read.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte adapterFc) 
	{
		byte[] pnByts = Net.hex2bytes(pn);
		ArrayList<byte[]> lst = new ArrayList<byte[]>();
		
		byte[] cmd1 = new byte[]
		{ 
			(byte)0xfe, (byte)0xfe, (byte)0xfe, (byte)0xfe, 0x68, 0, 0, 0, 0, 0, 0, 0x68, 0x11, 0x04, 0x33, 0x33, 0x33, 0x33, 0, 0x16 
		};
		System.arraycopy(pnByts, 0, cmd1, 5, 6);
		DevUrtu0425.fillCrc(cmd1);
		lst.add(cmd1);
		
		byte[] cmd2 = new byte[]
		{ 
			(byte)0xfe, (byte)0xfe, (byte)0xfe, (byte)0xfe, 0x68, 0, 0, 0, 0, 0, 0, 0x68, 0x11, 0x04, 0x33, 0x33, 0x34, 0x33, 0, 0x16 
		};
		System.arraycopy(pnByts, 0, cmd2, 5, 6);
		DevUrtu0425.fillCrc(cmd2);
		lst.add(cmd2);
		
		byte[] cmd3 = new byte[]
		{ 
			(byte)0xfe, (byte)0xfe, (byte)0xfe, (byte)0xfe, 0x68, 0, 0, 0, 0, 0, 0, 0x68, 0x11, 0x04, 0x33, 0x33, 0x35, 0x33, 0, 0x16 
		};
		System.arraycopy(pnByts, 0, cmd3, 5, 6);
		DevUrtu0425.fillCrc(cmd3);
		lst.add(cmd3);
		
		// This frame ignores pn (address bytes are all 0xAA) and carries a literal checksum: 0x68
		// + 6×0xAA + 0x68 + 0x13 + 0x00 = 0x4DF, and 0x4DF mod 256 = 0xDF, which is why fillCrc is
		// not called.
		lst.add(Net.hex2bytesSpace("FE FE FE FE 68 AA AA AA AA AA AA 68 13 00 DF 16"));
		return lst;
	}

	/**
	 * There is no length check here. A stripped frame shorter than the payload's end (18 bytes for
	 * segs 0–2, 16 for seg 3) makes parseSegN's System.arraycopy throw instead of returning false.
	 * Any seg outside 0–3 returns false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) 
	{
		if(seg == 0)
		{
			byte[] pduDat = DevUrtu0425.parseDatas(dat);
			if(DevUrtu0425.checkCrc(pduDat)==false)
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pduDat));
				return false;
			}
			return (parseSeg0(pduDat, 14, SEG0_LEN) != null);
		}
		
		if(seg == 1)
		{
			byte[] pduDat = DevUrtu0425.parseDatas(dat);
			if(DevUrtu0425.checkCrc(pduDat)==false)
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pduDat));
				return false;
			}
			return (parseSeg1(pduDat, 14, SEG1_LEN) != null);
		}
		
		if(seg == 2)
		{
			byte[] pduDat = DevUrtu0425.parseDatas(dat);
			if(DevUrtu0425.checkCrc(pduDat)==false)
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pduDat));
				return false;
			}
			return (parseSeg2(pduDat, 14, SEG2_LEN) != null);
		}
		
		if(seg == 3)
		{
			byte[] pduDat = DevUrtu0425.parseDatas(dat);
			if(DevUrtu0425.checkCrc(pduDat)==false)
			{
				if(Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pduDat));
				return false;
			}
			// Seg 3's payload starts at index 10, not 14, and is six bytes long.
			return (parseSeg3(pduDat, 10, SEG3_LEN) != null);
		}
		
		return false;
	}

	/**
	 * Destination offsets 0, 4, 8 and 12 give 4+4+4+6 = 18 bytes. lst needs at least four raw
	 * frames in segment order. Seg 3 is again read from index 10.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> lst) 
	{
		byte[] pduDat = new byte[18];
		System.arraycopy(DevUrtu0425.parseDatas(lst.get(0)), 14, pduDat,  0, SEG0_LEN);
		System.arraycopy(DevUrtu0425.parseDatas(lst.get(1)), 14, pduDat,  4, SEG1_LEN);
		System.arraycopy(DevUrtu0425.parseDatas(lst.get(2)), 14, pduDat,  8, SEG2_LEN);
		System.arraycopy(DevUrtu0425.parseDatas(lst.get(3)), 10, pduDat, 12, SEG3_LEN);
		return pduDat;
	}

	@Override
	public DevData parse(byte[] dat) 
	{
		// Only exactly 18 bytes are accepted; otherwise, or when parseUrtuSegments fails, the
		// result is null.
		if(dat.length != (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN)) return null;

		DevDataUrtu0425 data = new DevDataUrtu0425(this, dat);

		return (data.parseUrtuSegments(dat) ? data : null);
	}

	/**
	 * format's destination offsets 4, 8 and 12 are literals, so changing a length here also means
	 * changing those offsets.
	 */
	private final static int SEG0_LEN = 4;
	private final static int SEG1_LEN = 4;
	private final static int SEG2_LEN = 4;
	private final static int SEG3_LEN = 6;

	/**
	 * The copy runs before the length test, so an out-of-range pduIdx throws rather than returning
	 * null. parseSeg1 to parseSeg3 differ only in expected length and segment index.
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
		if(pduLen != SEG1_LEN) return null;
		return parseUrtuSegment(1, dat);
	}

	private final UrtuSegmentVal parseSeg2(byte[] pduDat, int pduIdx, int pduLen)
	{
		byte[] dat = new byte[pduLen];
		System.arraycopy(pduDat, pduIdx, dat, 0, pduLen);
		if(pduLen != SEG2_LEN) return null;
		return parseUrtuSegment(2, dat);
	}

	private final UrtuSegmentVal parseSeg3(byte[] pduDat, int pduIdx, int pduLen)
	{
		byte[] dat = new byte[pduLen];
		System.arraycopy(pduDat, pduIdx, dat, 0, pduLen);
		if(pduLen != SEG3_LEN) return null;
		return parseUrtuSegment(3, dat);
	}

	/** Writes the mod-256 byte sum (after the four 0xFE lead bytes) into the checksum slot. */
	public final static void fillCrc(byte[] dat)
	{
		int n = 0;
		// Sums indexes 4 through length-3; for the 20-byte commands that is 4–17, covering the
		// address bytes.
		for(int i=4; i<dat.length-2; i++)
		{
			n += Net.byte2int(dat[i]);
		}

		String s = Integer.toHexString(n % 256);
		if(s.length() < 2) s = "0"+s;

		n = Integer.parseInt(s, 16);
		byte[] aa = Net.int2byte(n);

		byte[] bb = new byte[1];
		System.arraycopy(aa, 3, bb, 0, 1);
		System.arraycopy(bb, 0, dat, dat.length-2, 1);
	}

	/** Verifies the mod-256 byte sum of a frame already stripped of its 0xFE lead bytes. */
	public final static boolean checkCrc(byte[] dat)
	{
		int n = 0;
		// Starts at 0 because parseDatas has already removed the lead bytes.
		for(int i=0; i<dat.length-2; i++)
		{
			n += Net.byte2int(dat[i]);
		}

		String s = Integer.toHexString(n % 256);
		if(s.length() < 2) s = "0"+s;

		int crc = Integer.parseInt(s, 16);
		int curCrcVal = Net.byte2int(dat[dat.length-2]);

		return (curCrcVal == crc);
	}

	/** Drops the 0xFE lead bytes found among the first five bytes of a frame. */
	public final static byte[] parseDatas(byte[] dat)
	{
		// Drops as many front bytes as there are 0xFE values among indexes 0–4, so four lead bytes
		// put 0x68 at index 0.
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
