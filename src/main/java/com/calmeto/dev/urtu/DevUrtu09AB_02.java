/*
 * Checks two replies of 47 and 34 bytes, each carrying five bytes before its payload and three
 * after. format joins the 39- and 26-byte payloads into a 65-byte record, which parse wraps in a
 * DevDataUrtu0979. fieldCtrl maps a control field key to a command frame built by one of the ctrl_
 * methods.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu09AB_02 extends DevUrtu {
	/**
	 * Offset PREFIX_SUFFIX - 3 = 5 is where each payload starts, leaving 3 trailing bytes.
	 */
	private static final int PREFIX_SUFFIX = 8;
	private static final int SEG0_LEN = 39;
	private static final int SEG1_LEN = 26;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds = new ArrayList<>();

		byte[] b1 = Net
				.hex2bytesSpace("");
		// The order of the list fixes which reply becomes segment 0 and which segment 1.
		cmds.add(b1);

		byte[] b2 = Net
				.hex2bytesSpace("");
		cmds.add(b2);

		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] datFrag) {

		if (seg == 0) {
			// 39 + 8 = 47 bytes.
			if (datFrag.length != SEG0_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match," + "pn: %s,"
							+ "need: %s," + "recv: %d", pn,
							(SEG0_LEN + PREFIX_SUFFIX), datFrag.length);
				}
				return false;
			}
			return parseSeg0(datFrag, PREFIX_SUFFIX - 3, SEG0_LEN) != null;
		} else if (seg == 1) {
			// 26 + 8 = 34 bytes.
			if (datFrag.length != SEG1_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match," + "pn: %s,"
							+ "need: %s," + "recv: %d", pn,
							(SEG1_LEN + PREFIX_SUFFIX), datFrag.length);
				}
				return false;
			}

			return parseSeg1(datFrag, PREFIX_SUFFIX - 3, SEG1_LEN) != null;
		}

		return false;
	}

	private final UrtuSegmentVal parseSeg0(byte[] data, int off, int len) {
		byte[] bfrag = new byte[len];

		System.arraycopy(data, off, bfrag, 0, len);

		if (len != SEG0_LEN) {
			return null;
		}

		return parseUrtuSegment(0, bfrag);
	}

	private final UrtuSegmentVal parseSeg1(byte[] data, int off, int len) {
		byte[] bfrag = new byte[len];

		System.arraycopy(data, off, bfrag, 0, len);

		if (len != SEG1_LEN) {
			return null;
		}

		return parseUrtuSegment(1, bfrag);
	}

	@Override
	public byte[] format(ArrayList<byte[]> cmds) {
		int i = 0;
		// For valid replies this is 47 + 34 - 16 = 65, with the prefix and suffix removed from
		// each.
		int j = cmds.get(0).length + cmds.get(1).length - 2 * PREFIX_SUFFIX;
		byte[] bbase = new byte[j];

		// seg0
		System.arraycopy(cmds.get(i++), PREFIX_SUFFIX - 3, bbase, 0, SEG0_LEN);
		// seg1
		System.arraycopy(cmds.get(i++), PREFIX_SUFFIX - 3, bbase, SEG0_LEN,
				SEG1_LEN);
		return bbase;
	}

	@Override
	public DevData parse(byte[] data) {
		// Accepts only the 65 bytes from format.
		if (data.length != SEG0_LEN + SEG1_LEN) {
			return null;
		}
		DevDataUrtu0979 dev = new DevDataUrtu0979(this, data);
		if (!dev.parseUrtuSegments(data)) {
			return null;
		}

		return dev;
	}

	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String fk, byte[] fv) {
		byte[] data;

		if ("sys_turn_on_the_inverter".equals(fk)) {
			data = ctrl_turn_on_the_inverter(pn, devaddr, fk, fv);
		} else if ("sys_turn_off_the_inverter".equals(fk)) {
			data = ctrl_turn_off_the_inverter(pn, devaddr, fk, fv);
		} else if ("sys_stops_the_inverter".equals(fk)) {
			data = ctrl_stops_the_inverter(pn, devaddr, fk, fv);
		} else if ("sys_power_generation".equals(fk)) {
			data = ctrl_sys_power_generation(pn, devaddr, fk, fv);
		} else {
			data = null;
		}

		if (data == null) {
			if (Log.isError()) {
				Log.error(
						"unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
						pn, devaddr, fk, Net.byte2HexStrSpace(fv));
			}
			return null;
		}
		// The debug line logs the incoming fv, not the frame being returned.
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, fk,
					Net.byte2HexStrSpace(fv));
		}
		return data;
	}

	/**
	 * Returns an empty array, so fieldCtrl treats this key as supported but returns no bytes.
	 */
	private byte[] ctrl_sys_power_generation(String pn, byte devaddr,
			String fk, byte[] fv) {
		return new byte[] {};
	}

	private byte[] ctrl_stops_the_inverter(String pn, byte devaddr, String fk,
			byte[] fv) {
		// Fixed 7-byte frame. pn, devaddr, fk and fv are not read, so every device address gets
		// the same bytes.
		byte[] ctrl = new byte[7];

		ctrl[0] = (byte) 0xa5;
		ctrl[1] = (byte) 0xc0;
		ctrl[2] = (byte) 0xaf;
		ctrl[3] = (byte) 0x00;
		ctrl[4] = (byte) 0x5f;
		ctrl[5] = (byte) 0x24;
		ctrl[6] = (byte) 0x0d;

		return ctrl;
	}

	private byte[] ctrl_turn_off_the_inverter(String pn, byte devaddr,
			String fk, byte[] fv) {

		// Same fixed 7-byte pattern as ctrl_stops_the_inverter, with its own byte values; no
		// argument is read.
		byte[] ctrl = new byte[7];

		ctrl[0] = (byte) 0xa5;
		ctrl[1] = (byte) 0xc0;
		ctrl[2] = (byte) 0x02;
		ctrl[3] = (byte) 0x00;
		ctrl[4] = (byte) 0x23;
		ctrl[5] = (byte) 0xb4;
		ctrl[6] = (byte) 0x0d;

		return ctrl;
	}

	private byte[] ctrl_turn_on_the_inverter(String pn, byte devaddr,
			String fk, byte[] fv) {
		// Fixed 7-byte frame built the same way, ignoring all arguments.
		byte[] ctrl = new byte[7];

		ctrl[0] = (byte) 0xa5;
		ctrl[1] = (byte) 0xc0;
		ctrl[2] = (byte) 0x01;
		ctrl[3] = (byte) 0x00;
		ctrl[4] = (byte) 0x23;
		ctrl[5] = (byte) 0x44;
		ctrl[6] = (byte) 0x0d;

		return ctrl;
	}
}
