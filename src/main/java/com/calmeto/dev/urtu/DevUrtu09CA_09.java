/*
 * Converts between fifteen fixed-length configuration segments and one flat buffer, and builds
 * command frames chosen by field id. checkFormat4Segment accepts a received segment only if its
 * length is SEGn_LEN plus PREFIX_SUFFIX. It then passes the payload, starting at byte 1, to
 * parseUrtuSegment along with the segment number. format copies that same payload window from
 * every segment, in order 0 to 14, into one 638-byte array, and parse accepts only an array of
 * exactly that length before building a DevDataUrtu09CA from it. A list position in datFetchCmds,
 * the segIndex argument and a segment's place in format all use the same segment numbering.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu09CA_09 extends DevUrtu
{
	/**
	 * Payload byte counts for segments 0 to 9; each received segment is two bytes longer because
	 * of PREFIX_SUFFIX, so segment 0 must arrive as 45 + 2 = 47 bytes.
	 */
	private final static int SEG0_LEN = 45;
	private final static int SEG1_LEN = 20;
	private final static int SEG2_LEN = 1;
	private final static int SEG3_LEN = 16;
	private final static int SEG4_LEN = 29;
	private final static int SEG5_LEN = 75;
	private final static int SEG6_LEN = 25;
	private final static int SEG7_LEN = 17;
	private final static int SEG8_LEN = 110;
	private final static int SEG9_LEN = 88;

	/**
	 * Payload sizes for segments 10 to 14; together with SEG0_LEN to SEG9_LEN they sum to 638, the
	 * buffer size format allocates and the exact length parse demands.
	 */
	private final static int SEG10_LEN = 17;
	private final static int SEG11_LEN = 19;
	private final static int SEG12_LEN = 36;
	private final static int SEG13_LEN = 4;
	private final static int SEG14_LEN = 136;

	/**
	 * Readers skip the leading byte by starting at offset 1 and copy only SEGn_LEN bytes, so the
	 * trailing byte is never copied.
	 */
	private final static int PREFIX_SUFFIX = 2; // one leading and one trailing byte around the segment payload

	/**
	 * Fifteen entries are added, one per segment, so list position n lines up with segIndex n in
	 * checkFormat4Segment and with the n-th copy in format; pn and devAddr do not affect the
	 * result.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
	{
		ArrayList<byte[]> list = new ArrayList<byte[]>();

		list.add(new byte[] {}); // seg0

		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});

		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});

		return list;
	}

	/**
	 * Accepts a segment only when its length equals the payload size plus PREFIX_SUFFIX and the
	 * matching parseSegN returns non-null. For example, segIndex 13 needs 4 + 2 = 6 bytes; a
	 * 5-byte array is logged at debug level and rejected without being parsed.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] data)
	{
		if (segIndex == 0)
		{
			// The exact length check comes first, so parseSeg0 can copy 45 bytes from offset 1
			// without running past the end of the array.
			if (data.length != (SEG0_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG0_LEN + PREFIX_SUFFIX), data.length);
				}

				return false;
			}

			// Offset 1 skips the leading byte; the parsed value itself is discarded and only
			// whether it is null decides the return.
			return parseSeg0(data, 1, SEG0_LEN) != null ? true : false;
		}

		if (segIndex == 1)
		{
			if (data.length != (SEG1_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG1_LEN + PREFIX_SUFFIX), data.length);
				}

				return false;
			}

			// Same pattern for segment 1: 22 received bytes, 20 of them parsed.
			return parseSeg1(data, 1, SEG1_LEN) != null ? true : false;
		}

		if (segIndex == 2)
		{
			if (data.length != (SEG2_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG2_LEN + PREFIX_SUFFIX), data.length);
				}

				return false;
			}

			// Segment 2 carries a single payload byte, so exactly 3 bytes must be received.
			return parseSeg2(data, 1, SEG2_LEN) != null ? true : false;
		}

		if (segIndex == 3)
		{
			if (data.length != (SEG3_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG3_LEN + PREFIX_SUFFIX), data.length);
				}

				return false;
			}

			return parseSeg3(data, 1, SEG3_LEN) != null ? true : false;
		}

		if (segIndex == 4)
		{
			if (data.length != (SEG4_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG4_LEN + PREFIX_SUFFIX), data.length);
				}

				return false;
			}

			return parseSeg4(data, 1, SEG4_LEN) != null ? true : false;
		}

		if (segIndex == 5)
		{
			if (data.length != (SEG5_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG5_LEN + PREFIX_SUFFIX), data.length);
				}

				return false;
			}

			return parseSeg5(data, 1, SEG5_LEN) != null ? true : false;
		}

		if (segIndex == 6)
		{
			if (data.length != (SEG6_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG6_LEN + PREFIX_SUFFIX), data.length);
				}

				return false;
			}

			return parseSeg6(data, 1, SEG6_LEN) != null ? true : false;
		}

		if (segIndex == 7)
		{
			if (data.length != (SEG7_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG7_LEN + PREFIX_SUFFIX), data.length);
				}

				return false;
			}

			return parseSeg7(data, 1, SEG7_LEN) != null ? true : false;
		}

		if (segIndex == 8)
		{
			if (data.length != (SEG8_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG8_LEN + PREFIX_SUFFIX), data.length);
				}

				return false;
			}

			return parseSeg8(data, 1, SEG8_LEN) != null ? true : false;
		}

		if (segIndex == 9)
		{
			if (data.length != (SEG9_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG9_LEN + PREFIX_SUFFIX), data.length);
				}

				return false;
			}

			return parseSeg9(data, 1, SEG9_LEN) != null ? true : false;
		}

		if (segIndex == 10)
		{
			if (data.length != (SEG10_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG10_LEN + PREFIX_SUFFIX), data.length);
				}

				return false;
			}

			return parseSeg10(data, 1, SEG10_LEN) != null ? true : false;
		}

		if (segIndex == 11)
		{
			if (data.length != (SEG11_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG11_LEN + PREFIX_SUFFIX), data.length);
				}

				return false;
			}

			return parseSeg11(data, 1, SEG11_LEN) != null ? true : false;
		}

		if (segIndex == 12)
		{
			if (data.length != (SEG12_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG12_LEN + PREFIX_SUFFIX), data.length);
				}

				return false;
			}

			return parseSeg12(data, 1, SEG12_LEN) != null ? true : false;
		}

		if (segIndex == 13)
		{
			if (data.length != (SEG13_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG13_LEN + PREFIX_SUFFIX), data.length);
				}

				return false;
			}

			return parseSeg13(data, 1, SEG13_LEN) != null ? true : false;
		}

		if (segIndex == 14)
		{
			if (data.length != (SEG14_LEN + PREFIX_SUFFIX))
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG14_LEN + PREFIX_SUFFIX), data.length);
				}

				return false;
			}

			// The largest segment: 136 payload bytes, so 138 bytes must be received.
			return parseSeg14(data, 1, SEG14_LEN) != null ? true : false;
		}

		// Reached only for a segIndex with no branch above, such as 15 or any negative value.
		return false;
	}

	/**
	 * Copies len bytes starting at offset into a new array, then parses them as segment 0.
	 * System.arraycopy throws IndexOutOfBoundsException if offset + len exceeds recvSeg's length;
	 * checkFormat4Segment prevents this by checking the length before calling.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] recvSeg, int offset, int len)
	{
		byte[] data = new byte[len];

		System.arraycopy(recvSeg, offset, data, 0, len);

		// A window of the wrong size returns null; every caller in this class passes SEG0_LEN, so
		// the check passes for them.
		if (len != SEG0_LEN)
			return null;

		// parseUrtuSegment is not defined in this class; it receives segment number 0 with the
		// copied payload, and a null result marks a failed parse.
		return parseUrtuSegment(0, data);
	}

	/**
	 * Same copy, size check and parse as parseSeg0, applied to the 20-byte segment 1.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] recvSeg, int offset, int len)
	{
		byte[] data = new byte[len];

		System.arraycopy(recvSeg, offset, data, 0, len);

		if (len != SEG1_LEN)
			return null;

		return parseUrtuSegment(1, data);
	}

	private final UrtuSegmentVal parseSeg2(byte[] recvSeg, int offset, int len)
	{
		byte[] data = new byte[len];

		System.arraycopy(recvSeg, offset, data, 0, len);

		if (len != SEG2_LEN)
			return null;

		return parseUrtuSegment(2, data);
	}

	private final UrtuSegmentVal parseSeg3(byte[] recvSeg, int offset, int len)
	{
		byte[] data = new byte[len];

		System.arraycopy(recvSeg, offset, data, 0, len);

		if (len != SEG3_LEN)
			return null;

		return parseUrtuSegment(3, data);
	}

	/**
	 * Same steps for segment 4, whose payload is 29 bytes.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] recvSeg, int offset, int len)
	{
		byte[] data = new byte[len];

		System.arraycopy(recvSeg, offset, data, 0, len);

		if (len != SEG4_LEN)
			return null;

		return parseUrtuSegment(4, data);
	}

	private final UrtuSegmentVal parseSeg5(byte[] recvSeg, int offset, int len)
	{
		byte[] data = new byte[len];

		System.arraycopy(recvSeg, offset, data, 0, len);

		if (len != SEG5_LEN)
			return null;

		return parseUrtuSegment(5, data);
	}

	private final UrtuSegmentVal parseSeg6(byte[] recvSeg, int offset, int len)
	{
		byte[] data = new byte[len];

		System.arraycopy(recvSeg, offset, data, 0, len);

		if (len != SEG6_LEN)
			return null;

		return parseUrtuSegment(6, data);
	}

	private final UrtuSegmentVal parseSeg7(byte[] recvSeg, int offset, int len)
	{
		byte[] data = new byte[len];

		System.arraycopy(recvSeg, offset, data, 0, len);

		if (len != SEG7_LEN)
			return null;

		return parseUrtuSegment(7, data);
	}

	/**
	 * Same steps for segment 8; its 110-byte payload is the second largest.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] recvSeg, int offset, int len)
	{
		byte[] data = new byte[len];

		System.arraycopy(recvSeg, offset, data, 0, len);

		if (len != SEG8_LEN)
			return null;

		return parseUrtuSegment(8, data);
	}

	private final UrtuSegmentVal parseSeg9(byte[] recvSeg, int offset, int len)
	{
		byte[] data = new byte[len];

		System.arraycopy(recvSeg, offset, data, 0, len);

		if (len != SEG9_LEN)
			return null;

		return parseUrtuSegment(9, data);
	}

	private final UrtuSegmentVal parseSeg10(byte[] recvSeg, int offset, int len)
	{
		byte[] data = new byte[len];

		System.arraycopy(recvSeg, offset, data, 0, len);

		if (len != SEG10_LEN)
			return null;

		return parseUrtuSegment(10, data);
	}

	private final UrtuSegmentVal parseSeg11(byte[] recvSeg, int offset, int len)
	{
		byte[] data = new byte[len];

		System.arraycopy(recvSeg, offset, data, 0, len);

		if (len != SEG11_LEN)
			return null;

		return parseUrtuSegment(11, data);
	}

	private final UrtuSegmentVal parseSeg12(byte[] recvSeg, int offset, int len)
	{
		byte[] data = new byte[len];

		System.arraycopy(recvSeg, offset, data, 0, len);

		if (len != SEG12_LEN)
			return null;

		return parseUrtuSegment(12, data);
	}

	private final UrtuSegmentVal parseSeg13(byte[] recvSeg, int offset, int len)
	{
		byte[] data = new byte[len];

		System.arraycopy(recvSeg, offset, data, 0, len);

		if (len != SEG13_LEN)
			return null;

		return parseUrtuSegment(13, data);
	}

	/**
	 * Same steps for segment 14, the last and largest segment at 136 bytes.
	 */
	private final UrtuSegmentVal parseSeg14(byte[] recvSeg, int offset, int len)
	{
		byte[] data = new byte[len];

		System.arraycopy(recvSeg, offset, data, 0, len);

		if (len != SEG14_LEN)
			return null;

		return parseUrtuSegment(14, data);
	}

	/**
	 * Joins the payloads of segments 0 to 14, in order, into one 638-byte buffer, dropping each
	 * segment's leading and trailing byte. segments needs at least fifteen entries, and entry n
	 * must be at least SEGn_LEN + 1 bytes long; otherwise get or arraycopy throws.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segments)
	{
		byte[] data = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
				+ SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN];

		// Running write position: segment 1 starts at 45, segment 2 at 65 and segment 3 at 66,
		// each start being the sum of all earlier payload lengths.
		int destOffset = 0;

		// SEG0
		byte[] SEG = segments.get(0);
		// Source offset 1 skips the leading byte, the same offset checkFormat4Segment parses from,
		// so the buffer holds exactly what was validated.
		System.arraycopy(SEG, 1, data, destOffset, SEG0_LEN);

		destOffset += SEG0_LEN;

		// SEG1
		SEG = segments.get(1);
		System.arraycopy(SEG, 1, data, destOffset, SEG1_LEN);

		destOffset += SEG1_LEN;

		// SEG2
		SEG = segments.get(2);
		System.arraycopy(SEG, 1, data, destOffset, SEG2_LEN);

		destOffset += SEG2_LEN;

		// SEG3
		SEG = segments.get(3);
		System.arraycopy(SEG, 1, data, destOffset, SEG3_LEN);

		destOffset += SEG3_LEN;

		// SEG4
		SEG = segments.get(4);
		System.arraycopy(SEG, 1, data, destOffset, SEG4_LEN);

		destOffset += SEG4_LEN;

		// SEG5
		SEG = segments.get(5);
		System.arraycopy(SEG, 1, data, destOffset, SEG5_LEN);

		destOffset += SEG5_LEN;

		// SEG6
		SEG = segments.get(6);
		System.arraycopy(SEG, 1, data, destOffset, SEG6_LEN);

		destOffset += SEG6_LEN;

		// SEG7
		SEG = segments.get(7);
		System.arraycopy(SEG, 1, data, destOffset, SEG7_LEN);

		destOffset += SEG7_LEN;

		// SEG8
		SEG = segments.get(8);
		System.arraycopy(SEG, 1, data, destOffset, SEG8_LEN);

		destOffset += SEG8_LEN;

		// SEG9
		SEG = segments.get(9);
		System.arraycopy(SEG, 1, data, destOffset, SEG9_LEN);

		destOffset += SEG9_LEN;

		// SEG10
		SEG = segments.get(10);
		System.arraycopy(SEG, 1, data, destOffset, SEG10_LEN);

		destOffset += SEG10_LEN;

		// SEG11
		SEG = segments.get(11);
		System.arraycopy(SEG, 1, data, destOffset, SEG11_LEN);

		destOffset += SEG11_LEN;

		// SEG12
		SEG = segments.get(12);
		System.arraycopy(SEG, 1, data, destOffset, SEG12_LEN);

		destOffset += SEG12_LEN;

		// SEG13
		SEG = segments.get(13);
		System.arraycopy(SEG, 1, data, destOffset, SEG13_LEN);

		destOffset += SEG13_LEN;

		// SEG14
		SEG = segments.get(14);
		// Segment 14 lands at offset 502 and fills the buffer to exactly 638 bytes, so destOffset
		// is not advanced afterwards.
		System.arraycopy(SEG, 1, data, destOffset, SEG14_LEN);

		return data;
	}

	/**
	 * Accepts only a buffer shaped like format's output: exactly 638 bytes with no prefix or
	 * suffix bytes. A length mismatch, or a failed parseUrtuSegments call on the new
	 * DevDataUrtu09CA, returns null.
	 */
	@Override
	public DevData parse(byte[] data)
	{
		if (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN
				+ SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN != data.length)
			return null;

		// The data object receives both this device and the raw buffer; parseUrtuSegments then
		// reads the same buffer.
		DevDataUrtu09CA val = new DevDataUrtu09CA(this, data);

		if (!val.parseUrtuSegments(data))
			return null;

		return val;
	}

	/**
	 * Picks a command builder by an exact, case-sensitive match on id and returns its frame. An
	 * unknown id is logged at error level and returns null before any builder runs. Builders put
	 * only the value bytes into the frame, between fixed leading bytes and a fixed trailing byte.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] val)
	{
		byte[] cmd = null;

		if ("cltd_inverter_remote_switch".equals(id))
		{
			cmd = ctrl_cltd_inverter_remote_switch(pn, devAddr, id, val);
		}

		else if ("cltd_inverter_output_voltage".equals(id))
		{
			cmd = ctrl_cltd_inverter_output_voltage(pn, devAddr, id, val);
		}

		else if ("cltd_set_output_priority".equals(id))
		{
			cmd = ctrl_cltd_set_output_priority(pn, devAddr, id, val);
		}

		else if ("cltd_set_output_mode".equals(id))
		{
			cmd = ctrl_cltd_set_output_mode(pn, devAddr, id, val);
		}

		else if ("cltd_battery_mode".equals(id))
		{
			cmd = ctrl_cltd_battery_mode(pn, devAddr, id, val);
		}

		else if ("cltd_charging_priority".equals(id))
		{
			cmd = ctrl_cltd_charging_priority(pn, devAddr, id, val);
		}

		else if ("cltd_mains_charging_current".equals(id))
		{
			cmd = ctrl_cltd_mains_charging_current(pn, devAddr, id, val);
		}

		else if ("cltd_maximum_charging_current".equals(id))
		{
			cmd = ctrl_cltd_maximum_charging_current(pn, devAddr, id, val);
		}

		else if ("cltd_12Vbattery_input".equals(id))
		{
			cmd = ctrl_cltd_12Vbattery_input(pn, devAddr, id, val);
		}

		else if ("cltd_24Vbattery_input".equals(id))
		{
			cmd = ctrl_cltd_12Vbattery_input(pn, devAddr, id, val);
		}

		else if ("cltd_48Vbattery_input".equals(id))
		{
			cmd = ctrl_cltd_12Vbattery_input(pn, devAddr, id, val);
		}

		else if ("cltd_restore_default".equals(id))
		{
			cmd = ctrl_cltd_restore_default(pn, devAddr, id, val);
		}

		else if ("cltd_system_time".equals(id))
		{
			cmd = ctrl_cltd_system_time(pn, devAddr, id, val);
		}

		else if ("cltd_rating_power".equals(id))
		{
			cmd = ctrl_cltd_rating_power(pn, devAddr, id, val);
		}

		else
		{
			if (Log.isError())
			{
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id,
						Net.byte2HexStrSpace(val));
			}

			return null;
		}

		// Catches builders that reject the value length, for example
		// ctrl_cltd_maximum_charging_current given one byte or ctrl_cltd_12Vbattery_input given
		// three.
		if (cmd == null)
		{
			if (Log.isError())
			{
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id,
						Net.byte2HexStrSpace(val));
			}

			return null;
		}

		if (Log.isDebug())
		{
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(val));
		}

		return cmd;
	}

	/**
	 * Returns an empty array, not null, so fieldCtrl accepts it and passes it on without logging
	 * an error.
	 */
	private byte[] ctrl_cltd_restore_default(String pn, byte devAddr, String id, byte[] val)
	{
		return new byte[] {};
	}

	/**
	 * The condition admits only a value of exactly four bytes, placed after a three-byte fixed
	 * prefix to form an eight-byte frame. Any other length returns null, which fieldCtrl logs as
	 * unsupported.
	 */
	private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devAddr, String id, byte[] val)
	{
		if (val.length > 3 && val.length <= 4)
		{
			return new byte[] { 0x45, 0x4f, 0x44, val[0], val[1], val[2], val[3], 0x0d };
		}

		return null;
	}

	/**
	 * A three-byte value is used as is. A two-byte value {a, b} is padded on the left to 0x30, a,
	 * b, so the field after the four-byte prefix stays three bytes wide. Other lengths return
	 * null.
	 */
	private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devAddr, String id, byte[] val)
	{
		if (val.length == 3)
			return new byte[] { 0x43, 0x48, 0x47, 0x43, val[0], val[1], val[2], 0x0d };

		if (val.length == 2)
			return new byte[] { 0x43, 0x48, 0x47, 0x43, 0x30, val[0], val[1], 0x0d };

		return null;
	}

	/**
	 * Pads short values on the left with 0x30 bytes to a three-byte field: {a} gives 0x30, 0x30, a
	 * and {a, b} gives 0x30, a, b. An empty value or one longer than three bytes returns null.
	 */
	private byte[] ctrl_cltd_mains_charging_current(String pn, byte devAddr, String id, byte[] val)
	{
		if (val.length == 3)
			return new byte[] { 0x47, 0x43, 0x43, val[0], val[1], val[2], 0x0d };

		if (val.length == 2)
			return new byte[] { 0x47, 0x43, 0x43, 0x30, val[0], val[1], 0x0d };

		if (val.length == 1)
			return new byte[] { 0x47, 0x43, 0x43, 0x30, 0x30, val[0], 0x0d };

		return null;
	}

	/**
	 * Takes the first two value bytes without a length check: a shorter val throws
	 * ArrayIndexOutOfBoundsException rather than returning null, and any extra bytes are ignored.
	 */
	private byte[] ctrl_cltd_charging_priority(String pn, byte devAddr, String id, byte[] val)
	{
		return new byte[] { 0x43, 0x50, 0x52, val[0], val[1], 0x0d };
	}

	/**
	 * Uses only val[0]; an empty val throws ArrayIndexOutOfBoundsException.
	 */
	private byte[] ctrl_cltd_battery_mode(String pn, byte devAddr, String id, byte[] val)
	{
		return new byte[] { 0x54, 0x42, 0x41, 0x54, val[0], 0x0d };
	}

	/**
	 * Two value bytes follow a three-byte prefix, the same layout as
	 * ctrl_cltd_set_output_priority; the two builders differ only in the prefix.
	 */
	private byte[] ctrl_cltd_set_output_mode(String pn, byte devAddr, String id, byte[] val)
	{
		return new byte[] { 0x4f, 0x50, 0x4d, val[0], val[1], 0x0d };
	}

	private byte[] ctrl_cltd_set_output_priority(String pn, byte devAddr, String id, byte[] val)
	{
		return new byte[] { 0x4f, 0x50, 0x52, val[0], val[1], 0x0d };
	}

	/**
	 * Three value bytes follow a one-byte prefix, giving a five-byte frame; fewer than three bytes
	 * throws.
	 */
	private byte[] ctrl_cltd_inverter_output_voltage(String pn, byte devAddr, String id, byte[] val)
	{
		return new byte[] { 0x56, val[0], val[1], val[2], 0x0d };
	}

	private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devAddr, String id, byte[] val)
	{
		String hexStr = Net.byte2HexStr(val);

		if (hexStr.contains("00"))
		{
			return new byte[] {};
		}

		return new byte[] {};
	}

	/**
	 * Six value bytes sit between a four-byte prefix and the trailing byte, giving an eleven-byte
	 * frame; a shorter val throws.
	 */
	private byte[] ctrl_cltd_system_time(String pn, byte devAddr, String id, byte[] val)
	{
		return new byte[] { 0x44, 0x41, 0x54, 0x45, val[0], val[1], val[2], val[3], val[4], val[5], 0x0d };
	}

	/**
	 * Same layout as ctrl_cltd_system_time, six value bytes in an eleven-byte frame, differing
	 * only in the prefix.
	 */
	private byte[] ctrl_cltd_rating_power(String pn, byte devAddr, String id, byte[] val)
	{
		return new byte[] { 0x54, 0x49, 0x4d, 0x45, val[0], val[1], val[2], val[3], val[4], val[5], 0x0d };
	}

	/**
	 * Dispatches by id like fieldCtrl, but without a value. Its id set has no entries for the
	 * remote switch or restore default, so those ids are logged as unsupported and return null
	 * here.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String id)
	{
		byte[] cmd = null;

		if ("cltd_inverter_output_voltage".equals(id))
		{
			cmd = read_cltd_inverter_output_voltage(pn, devAddr, id);
		}

		else if ("cltd_set_output_priority".equals(id))
		{
			cmd = read_cltd_set_output_priority(pn, devAddr, id);
		}

		else if ("cltd_set_output_mode".equals(id))
		{
			cmd = read_cltd_set_output_mode(pn, devAddr, id);
		}

		else if ("cltd_battery_mode".equals(id))
		{
			cmd = read_cltd_battery_mode(pn, devAddr, id);
		}

		else if ("cltd_charging_priority".equals(id))
		{
			cmd = read_cltd_charging_priority(pn, devAddr, id);
		}

		else if ("cltd_mains_charging_current".equals(id))
		{
			cmd = read_cltd_mains_charging_current(pn, devAddr, id);
		}

		else if ("cltd_maximum_charging_current".equals(id))
		{
			cmd = read_cltd_maximum_charging_current(pn, devAddr, id);
		}

		else if ("cltd_12Vbattery_input".equals(id))
		{
			cmd = read_cltd_12Vbattery_input(pn, devAddr, id);
		}

		else if ("cltd_24Vbattery_input".equals(id))
		{
			cmd = read_cltd_12Vbattery_input(pn, devAddr, id);
		}

		else if ("cltd_48Vbattery_input".equals(id))
		{
			cmd = read_cltd_12Vbattery_input(pn, devAddr, id);
		}

		else if ("cltd_system_time".equals(id))
		{
			cmd = read_cltd_system_time(pn, devAddr, id);
		}

		else if ("cltd_rating_power".equals(id))
		{
			cmd = read_cltd_rating_power(pn, devAddr, id);
		}

		else
		{
			if (Log.isError())
			{
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}

			return null;
		}

		// Lets a read builder that returns null be reported the same way as an unknown id.
		if (cmd == null)
		{
			if (Log.isError())
			{
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}

			return null;
		}

		return cmd;
	}

	/**
	 * Returns an empty array, not null, so ctrlRead returns it instead of reporting failure.
	 */
	private byte[] read_cltd_inverter_output_voltage(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_cltd_set_output_priority(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_cltd_set_output_mode(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_cltd_battery_mode(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_cltd_charging_priority(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_cltd_mains_charging_current(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_cltd_maximum_charging_current(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}

	private byte[] read_cltd_12Vbattery_input(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	
	private byte[] read_cltd_system_time(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}
	
	/**
	 * Like the other read builders, returns an empty array, which ctrlRead hands back unchanged.
	 */
	private byte[] read_cltd_rating_power(String pn, byte devAddr, String id)
	{
		return new byte[] {};
	}

}
