/*
 * Builds the three 11-byte read requests for a device, checks each reply by its fixed length,
 * joins the reply payloads into one 116-byte region and parses that into DevDataUrtu1210; it also
 * builds two short control commands. Each reply has 7 header bytes, then the payload, then 4 more
 * bytes, so checkFormat4Segment, the parseSeg methods and format all read the payload from offset
 * 7. format expects the replies for segments 0, 1 and 2 in that order. parse accepts only a region
 * of exactly their combined length.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1210_06 extends DevUrtu
{
	/**
	 * PREFIX_SUFFIX is the size of every request frame; the SEGn_LEN values are payload sizes, and
	 * 12 + 76 + 28 = 116 is the only length parse accepts.
	 */
	private static final int PREFIX_SUFFIX = 11, SEG0_LEN = 12, SEG1_LEN = 76, SEG2_LEN = 28;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
	{
		ArrayList<byte[]> datFetchCmds = new ArrayList<>();
		// Frame layout: 'S', 'E', device address, 160, a selector byte, zeros at 5 and 6, a
		// two-byte sum at 7 and 8, then LF and CR. The three requests differ only in the selector
		// (164, 160, 195), and they are added in the order of segment indexes 0 to 2.
		byte[] req0 = new byte[PREFIX_SUFFIX];
		req0[0] = 'S';
		req0[1] = 'E';
		req0[2] = devaddr;
		req0[3] = (byte) 160;
		req0[4] = (byte) 164;
		req0[9] = 10;
		req0[10] = 13;
		// Must run after every other byte is set, because the sum covers indexes 0 to 8; bytes 7
		// and 8 are still zero here, so they add nothing.
		fillsun(req0, 0, req0.length - 4);

		datFetchCmds.add(req0);

		byte[] req1 = new byte[PREFIX_SUFFIX];
		req1[0] = 'S';
		req1[1] = 'E';
		req1[2] = devaddr;
		req1[3] = (byte) 160;
		req1[4] = (byte) 160;
		req1[9] = 10;
		req1[10] = 13;
		fillsun(req1, 0, req1.length - 4);

		datFetchCmds.add(req1);


		byte[] req2 = new byte[PREFIX_SUFFIX];
		req2[0] = 'S';
		req2[1] = 'E';
		req2[2] = devaddr;
		req2[3] = (byte) 160;
		req2[4] = (byte) 195;
		req2[9] = 10;
		req2[10] = 13;
		fillsun(req2, 0, req2.length - 4);

		datFetchCmds.add(req2);

		return datFetchCmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int index, byte[] segData)
	{
		if (index == 0)
		{
			// Expected length is header, payload and trailer, e.g. 7 + 12 + 4 = 23. The check also
			// keeps the copy from offset 7 within the array.
			if (segData.length != 23)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							23, segData.length);
				}
				return false;
			}
			UrtuSegmentVal seg0 = parseSeg0(segData, 7, SEG0_LEN);

			return seg0 != null;
		}
		else if (index == 1)
		{
			if (segData.length != 87)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							87, segData.length);
				}
				return false;
			}
			UrtuSegmentVal seg1 = parseSeg1(segData, 7, SEG1_LEN);

			return seg1 != null;
		}
		else if (index == 2)
		{
			if (segData.length != 39)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							39, segData.length);
				}
				return false;
			}
			UrtuSegmentVal seg2 = parseSeg2(segData, 7, SEG2_LEN);

			return seg2 != null;
		}
		else
		{
			// Any index other than 0 to 2 is rejected.
			return false;
		}
	}

	/**
	 * Copies len bytes from pos and hands them to the inherited segment parser for index 0; a null
	 * result means the payload was rejected.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] data, int pos, int len)
	{

		UrtuSegmentVal urtuSegVal = null;

		byte[] seg0 = new byte[len];
		System.arraycopy(data, pos, seg0, 0, len);
		if (seg0.length != SEG0_LEN)
		{
			return null;
		}
		urtuSegVal = parseUrtuSegment(0, seg0);

		return urtuSegVal;
	}

	private final UrtuSegmentVal parseSeg1(byte[] data, int pos, int len)
	{

		UrtuSegmentVal urtuSegVal = null;

		byte[] seg1 = new byte[len];
		System.arraycopy(data, pos, seg1, 0, len);
		if (seg1.length != SEG1_LEN)
		{
			return null;
		}
		urtuSegVal = parseUrtuSegment(1, seg1);

		return urtuSegVal;
	}

	private final UrtuSegmentVal parseSeg2(byte[] data, int pos, int len)
	{

		UrtuSegmentVal urtuSegVal = null;

		byte[] seg2 = new byte[len];
		System.arraycopy(data, pos, seg2, 0, len);
		if (seg2.length != SEG2_LEN)
		{
			return null;
		}
		urtuSegVal = parseUrtuSegment(2, seg2);

		return urtuSegVal;
	}

	@Override
	public byte[] format(ArrayList<byte[]> cache)
	{
		// cache must hold at least three replies in index order; get throws
		// IndexOutOfBoundsException otherwise.
		byte[] seg0 = cache.get(0);
		byte[] seg1 = cache.get(1);
		byte[] seg2 = cache.get(2);

		byte[] dataRegion = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN];

		// Drops each 7-byte header and packs the payloads at offsets 0, 12 and 88.
		System.arraycopy(seg0, 7, dataRegion, 0, SEG0_LEN);
		System.arraycopy(seg1, 7, dataRegion, SEG0_LEN, SEG1_LEN);
		System.arraycopy(seg2, 7, dataRegion, SEG0_LEN + SEG1_LEN, SEG2_LEN);

		return dataRegion;
	}

	@Override
	public DevData parse(byte[] buff)
	{
		if (buff.length != SEG0_LEN + SEG1_LEN + SEG2_LEN)
		{
			return null;
		}
		DevDataUrtu1210 RSDat = new DevDataUrtu1210(this, buff);
		if (RSDat.parseUrtuSegments(buff))
		{
			return RSDat;
		}
		return null;
	}

	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String fieldId, byte[] writeVal)
	{
		byte[] ctlCmd = null;
		// Dispatches on the field id; unknown ids are logged and yield null.
		if ("sys_inverter_remote_switch".equals(fieldId))
		{
			ctlCmd = ctrl_turn_on_the_inverter(pn, devaddr, fieldId, writeVal);

		}
		else if ("sys_cancel_shutdown".equals(fieldId))
		{
			ctlCmd = ctrl_sys_cancel_shutdown(pn, devaddr, fieldId, writeVal);
		}
		else
		{
			if (Log.isError())
			{
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn,
						devaddr, fieldId, Net.byte2HexStrSpace(writeVal));
			}
			return null;
		}
		if (ctlCmd == null)
		{
			if (Log.isError())
			{
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn,
						devaddr, fieldId, Net.byte2HexStrSpace(writeVal));
			}
		}
		else
		{
			if (Log.isDebug())
			{
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, fieldId,
						Net.byte2HexStrSpace(writeVal));
			}
		}
		return ctlCmd;
	}

	// cancel shutdown
	private byte[] ctrl_sys_cancel_shutdown(String pn, byte devaddr, String fieldId, byte[] writeVal)
	{
		// Fixed two-byte command, 'C' then CR, built the same way whatever the arguments.
		byte[] ctrlCmd = new byte[2];
		ctrlCmd[0] = 'C';
		ctrlCmd[1] = 13;
		return ctrlCmd;
	}

	// turn on inverter remotely
	private byte[] ctrl_turn_on_the_inverter(String pn, byte devaddr, String fieldId,
			byte[] writeVal)
	{
		byte[] ctrlCmd = new byte[3];
		ctrlCmd[0] = 'S';
		// The first byte of writeVal is sent unchanged; an empty writeVal throws
		// ArrayIndexOutOfBoundsException.
		ctrlCmd[1] = writeVal[0];
		ctrlCmd[2] = 13;
		return ctrlCmd;
	}

	// sums all bytes except the last two and stores the sum in the two bytes before them
	public static final void fillsun(byte[] bytes, int pos, int len)
	{
		int sum = 0;
		// Example: with devaddr 1, selector 164 and bytes read as unsigned values, the sum is 83 +
		// 69 + 1 + 160 + 164 = 477.
		for (int i = 0; i < bytes.length - 2; i++)
		{
			sum += Net.byte2int(bytes[i]);
		}
		// Nine bytes sum to at most 9 × 255 = 2295 in magnitude, so the cast to short loses
		// nothing.
		byte[] sumBytes = Net.short2byte((short) sum);
		System.arraycopy(sumBytes, 0, bytes, bytes.length - 4, 2);
	}
}
