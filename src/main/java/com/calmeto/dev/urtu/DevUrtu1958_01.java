/*
 * Handles a device type whose data arrives as two reply segments. datFetchCmds issues one request
 * per segment, checkFormat4Segment checks each reply's length and payload, format joins the two
 * payloads, and parse decodes the joined 65 bytes. Each reply carries 8 framing bytes, with the
 * payload starting at index 5. fieldCtrl maps four system ids to write frames built by private
 * helpers.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1958_01 extends DevUrtu {
	/**
	 * List order matters: index 0 is the request for segment 0 and index 1 the request for segment
	 * 1, matching the seg numbers checkFormat4Segment accepts.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		byte seg0[] = Net.hex2bytesSpace("");
		cmds.add(seg0);
		byte seg1[] = Net.hex2bytesSpace("");
		cmds.add(seg1);
		return cmds;
	}

	/**
	 * Framing bytes per reply. PREFIX_SUFFIX - 3 = 5 is the payload start, so segment 0 replies
	 * are 47 bytes and segment 1 replies are 34.
	 */
	private static final int PREFIX_SUFFIX = 8;
	private static final int SEG0_LEN = 39;
	private static final int SEG1_LEN = 26;

	/**
	 * Any seg other than 0 or 1 is rejected.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		if (0 == seg) {
			if (dat.length != (SEG0_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match,pn: %s,need: %s,recv: %d", pn,
							(SEG0_LEN + PREFIX_SUFFIX), dat.length);
				return false;
			}
			return (null != parseSeg0(dat, PREFIX_SUFFIX - 3, SEG0_LEN));
		} else if (1 == seg) {
			if (dat.length != (SEG1_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match,pn: %s,need: %s,recv: %d", pn,
							(SEG1_LEN + PREFIX_SUFFIX), dat.length);
				return false;
			}

			return (null != parseSeg1(dat, PREFIX_SUFFIX - 3, SEG1_LEN));
		}
		return false;
	}

	/**
	 * Both helpers copy len bytes from ofst and return null unless len equals their own segment's
	 * length.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int ofst, int len) {
		byte by[] = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return (len != SEG0_LEN ? null : parseUrtuSegment(0, by));
	}

	private final UrtuSegmentVal parseSeg1(byte[] dat, int ofst, int len) {
		byte by[] = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return (len != SEG1_LEN ? null : parseUrtuSegment(1, by));
	}

	/**
	 * Sizes the result as both reply lengths minus 16 framing bytes: 47 + 34 - 16 = 65. Segment
	 * 0's payload goes to indices 0 to 38 and segment 1's to 39 to 64.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segdat) {
		byte by[] = new byte[segdat.get(0).length + segdat.get(1).length - 8 * 2];
		System.arraycopy(segdat.get(0), PREFIX_SUFFIX - 3, by, 0, SEG0_LEN);
		System.arraycopy(segdat.get(1), PREFIX_SUFFIX - 3, by, SEG0_LEN, SEG1_LEN);
		return by;
	}

	/**
	 * Requires 65 bytes, the output of format, and returns the DevDataUrtu1958 only when
	 * parseUrtuSegments succeeds.
	 */
	@Override
	public DevData parse(byte[] dat) {
		if (dat.length != (SEG0_LEN + SEG1_LEN)) {
			return null;
		}
		DevDataUrtu1958 ddu = new DevDataUrtu1958(this, dat);
		if (ddu.parseUrtuSegments(dat) == true) {
			return ddu;
		} else {
			return null;
		}

	}

	/**
	 * Unknown ids are logged with cmd in hex and give null. A recognised id returns whatever its
	 * helper builds.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] by = null;
		if ("sys_turn_on_the_inverter".equals(id)) {
			by = ctrl_turn_on_the_inverter(pn, devaddr, id, cmd);
		} else if ("sys_turn_off_the_inverter".equals(id)) {
			by = ctrl_turn_off_the_inverter(pn, devaddr, id, cmd);
		} else if ("sys_stops_the_inverter".equals(id)) {
			by = ctrl_stops_the_inverter(pn, devaddr, id, cmd);
		} else if ("sys_power_generation".equals(id)) {
			by = ctrl_sys_power_generation(pn, devaddr, id, cmd);
		} else {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
						Net.byte2HexStrSpace(cmd));
			return null;
		}
		if (null == by) {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
						Net.byte2HexStrSpace(cmd));
			return null;
		}

		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));
		}
		return by;
	}
	/**
	 * The four helpers share one signature so fieldCtrl can call each of them the same way.
	 */
	private byte[] ctrl_sys_power_generation(String pn, byte devaddr, String id, byte[] cmd) {
		byte by[] = {};
		return by;
	}

	private byte[] ctrl_stops_the_inverter(String pn, byte devaddr, String id, byte[] cmd) {
		byte by[] = {};
		return by;
	}

	private byte[] ctrl_turn_off_the_inverter(String pn, byte devaddr, String id, byte[] cmd) {
		byte by[] = {};
		return by;
	}

	private byte[] ctrl_turn_on_the_inverter(String pn, byte devaddr, String id, byte[] cmd) {
		byte by[] = {};
		return by;
	}
}
