/*
 * Adapts a second device model whose three segments are fetched with checksummed binary requests.
 * Replies are framed by three leading bytes and one trailing checksum byte. checkFormat4Segment
 * checks length and checksum before decoding the payload, format joins the three payloads into a
 * 182-byte block, and parse hands that block to DevDataUrtu1979. fillCrc and checkCrc apply one
 * additive checksum rule to both requests and replies.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1979 extends DevUrtu {

	private static final int SEG0_LEN = 89;
	private static final int SEG1_LEN = 60;
	private static final int SEG2_LEN = 33;

	/**
	 * Three header bytes before the payload (read from index 3) plus the trailing checksum byte.
	 */
	private static final int PREFIX_SUFFIX = 4;

	/**
	 * Each request holds the address, a per-segment code 0xB1 to 0xB3, 0x01, four zero bytes, and
	 * a checksum in the last slot. fillCrc must run after the other bytes are set.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
	{
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		byte[] cmd = null;

		// seg 0
		cmd = new byte[] { devaddr, (byte)0xB1, 0x01, 0, 0, 0, 0, 0 };
		fillCrc(cmd);
		cmds.add(cmd);

		// seg 1
		cmd = new byte[] { devaddr, (byte)0xB2, 0x01, 0, 0, 0, 0, 0 };
		fillCrc(cmd);
		cmds.add(cmd);

		// seg 2
		cmd = new byte[] { devaddr, (byte)0xB3, 0x01, 0, 0, 0, 0, 0 };
		fillCrc(cmd);
		cmds.add(cmd);

		return cmds;
	}

	/**
	 * Length is checked before the checksum so checkCrc reads a real last byte, and both run
	 * before decoding. For segment 0, a 93-byte reply yields payload bytes 3 to 91.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] dat)
	{
		if (segment == 0) {
			if (dat.length != SEG0_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (! checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (null == parseSeg0(dat, 3, SEG0_LEN)) {
				return false;
			}
			return true;
		} else if (segment == 1) {
			if (dat.length != SEG1_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (! checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (null == parseSeg1(dat, 3, SEG1_LEN)) {
				return false;
			}
			return true;
		} else if (segment == 2) {
			if (dat.length != SEG2_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (! checkCrc(dat)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (null == parseSeg2(dat, 3, SEG2_LEN)) {
				return false;
			}
			return true;
		}

		return false;
	}

	/**
	 * The total is each reply length minus its four framing bytes, which equals the payload
	 * constants only for replies that passed checkFormat4Segment. Payloads land at offsets 0, 89
	 * and 149.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segments)
	{
		int len = 0, offset = 0;
		int[] seg_lens = new int[] { SEG0_LEN, SEG1_LEN, SEG2_LEN };
		for (int i = 0; i < seg_lens.length; i ++) {
			len += (segments.get(i).length - 4);
		}

		byte[] newDat = new byte[len];

		offset = 0;
		for (int i = 0; i < seg_lens.length; i ++) {
			System.arraycopy(segments.get(i), 3, newDat, offset, seg_lens[i]);
			offset += seg_lens[i];
		}

		return newDat;
	}

	@Override
	public DevData parse(byte[] data)
	{
		// The framing terms cancel, so the accepted length is 89 + 60 + 33 = 182, the size format
		// produces.
		int len = SEG0_LEN + SEG1_LEN + SEG2_LEN + PREFIX_SUFFIX * 3 - 4 * 3;
		if (data.length != len)
			return null;

		DevDataUrtu1979 devData = new DevDataUrtu1979(this, data);;
		if (! devData.parseUrtuSegments(data))
			return null;

		return devData;
	}

	private final UrtuSegmentVal parseSeg2(byte[] data, int pos, int len)
	{
		byte[] seg2 = new byte[len];
		System.arraycopy(data, pos, seg2, 0, len);

		if (len != SEG2_LEN)
			return null;

		return parseUrtuSegment(2, seg2);
	}

	private final UrtuSegmentVal parseSeg1(byte[] data, int pos, int len)
	{
		byte[] seg1 = new byte[len];
		System.arraycopy(data, pos, seg1, 0, len);

		if (len != SEG1_LEN)
			return null;

		return parseUrtuSegment(1, seg1);
	}

	private final UrtuSegmentVal parseSeg0(byte[] data, int pos, int len)
	{
		byte[] seg0 = new byte[len];
		System.arraycopy(data, pos, seg0, 0, len);

		if (len != SEG0_LEN)
			return null;

		return parseUrtuSegment(0, seg0);
	}

	/**
	 * Sums every byte except the last as signed values and stores the low eight bits in the last
	 * slot; signedness does not change those bits. For address 0x01 and code 0xB1, 1 + 177 + 1 =
	 * 179, so the checksum is 0xB3.
	 */
	public static final void fillCrc(byte[] dat)
	{
		int crc = 0;
		for (int i=0; i < dat.length - 1; i ++) {
			crc += dat[i];
		}
		dat[dat.length -1] = (byte)(crc & 0xFF);
	}

	/**
	 * Recomputes the same sum and compares it with the last byte; casting to byte keeps both sides
	 * in signed byte range.
	 */
	public final boolean checkCrc(byte[] dat)
	{
		int crc = 0;
		for (int i=0; i < dat.length - 1; i ++) {
			crc += dat[i];
		}
		if (dat[dat.length -1] != (byte)(crc & 0xFF))
			return false;
		return true;
	}


}
