/*
 * Checks three framed data segments of a device reply, joins their payloads into an 84-byte record
 * and builds inverter control commands. Each raw frame has one byte before and one after its
 * payload, and no CRC is tested here. Segment 0 is tolerant of length: checkFormat4Segment and
 * format both zero-pad a short first payload to 20 bytes, while segments 1 and 2 must match
 * exactly. fieldCtrl maps three command ids to fixed six-byte commands.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu095A_fsnst_01 extends DevUrtu {

	private static final int SEG0_LEN = 20;
	private static final int SEG1_LEN = 45;
	private static final int SEG2_LEN = 19;

	/**
	 * One byte before and one after each payload, so a full segment-0 frame is 22 bytes.
	 */
	private static final int PREFIX_SUFFIX = 2;

	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] dat) {
		if (segment == 0) {
			// A frame of any other length is still parsed, with its payload length clamped to zero
			// when dat.length - 2 is negative; for example a 12-byte frame gives 10 payload bytes,
			// which parseSeg0 follows with 10 zeros.
			if (dat.length != SEG0_LEN + PREFIX_SUFFIX) {
				return parseSeg0(dat, 1, dat.length - PREFIX_SUFFIX < 0 ? 0 : dat.length - PREFIX_SUFFIX) != null;
			} else {
				String str = Net.byte2HexStr(dat);
				str = str.substring(PREFIX_SUFFIX, PREFIX_SUFFIX + 8);
				if (str.equals(""))
					return parseSeg0(dat, 1, 0) != null;
				return parseSeg0(dat, 1, SEG0_LEN) != null;
			}
		} else if (segment == 1) {
			if (dat.length != SEG1_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			return parseSeg1(dat, 1, SEG1_LEN) != null;
		} else if (segment == 2) {
			if (dat.length != SEG2_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			return parseSeg2(dat, 1, SEG2_LEN) != null;
		}

		return false;
	}

	/**
	 * Parses segment 0 from len payload bytes at srcPos; a len other than SEG0_LEN takes the
	 * zero-filled branch, so this method has no length rejection of its own.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int srcPos, int len) {
		byte[] data;
		// a short segment is padded with zeros up to SEG0_LEN
		if (len != SEG0_LEN) {
			byte[] tmp = new byte[SEG0_LEN];
			System.arraycopy(dat, srcPos, tmp, 0, len);
			data = tmp;
			return parseUrtuSegment(0, data);
		} else {
			data = new byte[len];
			System.arraycopy(dat, srcPos, data, 0, len);
		}
		if (len != SEG0_LEN)
			return null;
		return parseUrtuSegment(0, data);
	}

	/**
	 * Copies len bytes from srcPos and returns null on a length mismatch; parseSeg2 does the same
	 * for segment 2.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] dat, int srcPos, int len) {
		byte[] data = new byte[len];
		System.arraycopy(dat, srcPos, data, 0, len);
		if (len != SEG1_LEN)
			return null;
		return parseUrtuSegment(1, data);
	}

	private final UrtuSegmentVal parseSeg2(byte[] dat, int srcPos, int len) {
		byte[] data = new byte[len];
		System.arraycopy(dat, srcPos, data, 0, len);
		if (len != SEG2_LEN)
			return null;
		return parseUrtuSegment(2, data);
	}

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		// One empty command per segment.
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});

		return cmds;
	}

	@Override
	public byte[] format(ArrayList<byte[]> listVal) {
		// Payloads land at offsets 0, 20 and 65, each taken from index 1 of its frame.
		byte[] format = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN];
		byte[] val1 = listVal.get(0);
		// A first frame whose length is not 22 has its payload copied into 20 zeroed bytes first,
		// matching the padding in parseSeg0.
		if (val1.length - 2 != SEG0_LEN) {
            byte[] tmp = new byte[SEG0_LEN];
            System.arraycopy(listVal.get(0), 1, tmp, 0, listVal.get(0).length - PREFIX_SUFFIX < 0 ? 0 : listVal.get(0).length - PREFIX_SUFFIX);
            System.arraycopy(tmp, 0, format, 0, SEG0_LEN);
        } else {
            System.arraycopy(listVal.get(0), 1, format, 0, SEG0_LEN);
        }
		System.arraycopy(listVal.get(1), 1, format, SEG0_LEN, SEG1_LEN);
		System.arraycopy(listVal.get(2), 1, format, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		return format;
	}

	@Override
	public DevData parse(byte[] recv) {
		// 84 is 20 + 45 + 19, the size format produces; a failed parseUrtuSegments also gives
		// null.
		if (recv.length != 84)
			return null;

		DevDataUrtu093EBaoXing dev = new DevDataUrtu093EBaoXing(this, recv);
		if (!dev.parseUrtuSegments(recv))
			dev = null;
		return dev;
	}

	/**
	 * Chooses a fixed six-byte command by id; pn, devAddr and cmd do not change the bytes and only
	 * appear in logs. An unknown id, or a builder returning null, gives null with an error log.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] data = null;

		if ("turn_on_the_inverter".equals(id))
			data = ctrl_turn_on_the_inverter(pn, devAddr, id, cmd);
		else if ("turn_off_the_inverter".equals(id))
			data = ctrl_turn_off_the_inverter(pn, devAddr, id, cmd);
		else if ("stops_the_inverter".equals(id))
			data = ctrl_stops_the_inverter(pn, devAddr, id, cmd);
		else {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
			return null;
		}
		if (data == null) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
			return null;
		}
		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(cmd));
		return data;
	}

	/**
	 * The three commands share their first, second and fourth bytes and differ in the rest.
	 */
	private byte[] ctrl_stops_the_inverter(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] data = new byte[6];
		data[0] = (byte) 0xA5;
		data[1] = (byte) 0xC0;
		data[2] = (byte) 0xAF;
		data[3] = 0;
		data[4] = 0x5F;
		data[5] = 0x24;
		return data;
	}

	private byte[] ctrl_turn_off_the_inverter(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] data = new byte[6];
		data[0] = (byte) 0xA5;
		data[1] = (byte) 0xC0;
		data[2] = 0x02;
		data[3] = 0;
		data[4] = 0x23;
		data[5] = (byte) 0xB4;
		return data;
	}

	private byte[] ctrl_turn_on_the_inverter(String pn, byte devAddr, String id, byte[] cmd) {
		byte[] data = new byte[6];
		data[0] = (byte) 0xA5;
		data[1] = (byte) 0xC0;
		data[2] = 0x01;
		data[3] = 0;
		data[4] = 0x23;
		data[5] = 0x44;
		return data;
	}

}
