/*
 * Handles a device read in four segments rather than three. It builds four 11-byte read requests
 * and checks each reply by its exact length. It then concatenates the four payloads into a
 * 205-byte region and parses that into DevDataUrtu1210. Replies carry 7 header bytes before the
 * payload and 4 bytes after it, so validation and format both copy from offset 7. format relies on
 * the cache holding the replies for indexes 0 to 3 in order, and parse takes only the 205-byte
 * result. Two control commands are built separately: a three-byte switch command and a two-byte
 * cancel command.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1210_08 extends DevUrtu
{
	/**
	 * Request frame size and the four payload sizes; 12 + 76 + 28 + 89 = 205 is the region length
	 * format produces and parse requires.
	 */
	private static final int PREFIX_SUFFIX = 11, SEG0_LEN = 12, SEG1_LEN = 76, SEG2_LEN = 28,
			SEG3_LEN = 89;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
	{
		ArrayList<byte[]> datFetchCmds = new ArrayList<>();
		// Frame layout: 'S', 'E', device address, 160, a selector byte, zeros at 5 and 6, a
		// two-byte sum at 7 and 8, then LF and CR.
		byte[] req0 = new byte[PREFIX_SUFFIX];
		req0[0] = 'S';
		req0[1] = 'E';
		req0[2] = devaddr;
		req0[3] = (byte) 160;
		req0[4] = (byte) 164;
		req0[9] = 10;
		req0[10] = 13;
		// Called last so every summed byte is final; the sum spans indexes 0 to 8, and 7 and 8 are
		// still zero.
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


		// The fourth request uses selector 172; the list order matches segment indexes 0 to 3.
		byte[] req3 = new byte[PREFIX_SUFFIX];
		req3[0] = 'S';
		req3[1] = 'E';
		req3[2] = devaddr;
		req3[3] = (byte) 160;
		req3[4] = (byte) 172;
		req3[9] = 10;
		req3[10] = 13;
		fillsun(req3, 0, req3.length - 4);

		datFetchCmds.add(req3);

		return datFetchCmds;
	}

	@Override

	public boolean checkFormat4Segment(String pn, int index, byte[] segData)
	{
		if (index == 0)
		{
			// Expected reply length is 7 + payload + 4, e.g. 7 + 12 + 4 = 23 here; it also
			// guarantees the copy from offset 7 stays in range.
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
		else if (index == 3)
		{
			// Segment 3 reply: 7 + 89 + 4 = 100 bytes.
			if (segData.length != 100)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							100, segData.length);
				}
				return false;
			}
			UrtuSegmentVal seg3 = parseSeg3(segData, 7, SEG3_LEN);

			return seg3 != null;

		}
		else
		{
			// Indexes outside 0 to 3 are rejected.
			return false;
		}
	}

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

	/**
	 * Copies the 89-byte payload and passes it to the inherited parser as segment 3; null signals
	 * a rejected payload.
	 */
	private final UrtuSegmentVal parseSeg3(byte[] data, int pos, int len)
	{

		UrtuSegmentVal urtuSegVal = null;

		byte[] seg3 = new byte[len];
		System.arraycopy(data, pos, seg3, 0, len);
		if (seg3.length != SEG3_LEN)
		{
			return null;
		}
		urtuSegVal = parseUrtuSegment(3, seg3);

		return urtuSegVal;
	}

	@Override
	public byte[] format(ArrayList<byte[]> cache)
	{
		// get throws IndexOutOfBoundsException if the cache holds fewer than four replies.
		byte[] seg0 = cache.get(0);
		byte[] seg1 = cache.get(1);
		byte[] seg2 = cache.get(2);
		byte[] seg3 = cache.get(3);

		byte[] dataRegion = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN];

		// Strips each 7-byte header; payloads land at offsets 0, 12, 88 and 116.
		System.arraycopy(seg0, 7, dataRegion, 0, SEG0_LEN);
		System.arraycopy(seg1, 7, dataRegion, SEG0_LEN, SEG1_LEN);
		System.arraycopy(seg2, 7, dataRegion, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(seg3, 7, dataRegion, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);

		return dataRegion;
	}

	@Override
	public DevData parse(byte[] buff)
	{
		// Rejects any region not exactly 205 bytes; null is also returned when segment parsing
		// fails.
		if (buff.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN)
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
		// Only these two field ids produce a command; any other id is logged and returns null.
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
		// Always the two bytes 'C' and CR.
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
		// writeVal[0] is passed through as the second byte; an empty writeVal throws
		// ArrayIndexOutOfBoundsException.
		ctrlCmd[1] = writeVal[0];
		ctrlCmd[2] = 13;
		return ctrlCmd;
	}

	// sums all bytes except the last two and stores the sum in the two bytes before them
	public static final void fillsun(byte[] bytes, int pos, int len)
	{
		int sum = 0;
		// Example: with devaddr 1, selector 172 and unsigned byte values, the sum is 83 + 69 + 1 +
		// 160 + 172 = 485.
		for (int i = 0; i < bytes.length - 2; i++)
		{

			sum += Net.byte2int(bytes[i]);
		}
		// The sum of nine bytes is at most 2295 in magnitude, so the short cast keeps it whole.
		byte[] sumBytes = Net.short2byte((short) sum);
		System.arraycopy(sumBytes, 0, bytes, bytes.length - 4, 2);
	}
}
