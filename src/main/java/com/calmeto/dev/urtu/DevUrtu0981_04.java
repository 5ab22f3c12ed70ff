/*
 * Handles a device whose data comes as two raw segments of 13 and 7 bytes, with no framing or
 * checksum. checkFormat4Segment checks a segment's exact length and parses it whole with the
 * inherited parseUrtuSegment. format joins both segments into 20 bytes, the only length parse
 * accepts. Write requests are three fixed-layout bytes around one value byte.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0981_04 extends DevUrtu {

	private static final int SEG0_LEN = 13;
	private static final int SEG1_LEN = 7;
	
	/**
	 * Returns a new list holding two zero-length arrays; no address or checksum is added to them.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		cmds.add(new byte[]{});
		cmds.add(new byte[]{});
		return cmds;
	}

	/**
	 * Index 0 needs exactly 13 bytes and index 1 exactly 7. Other indexes, wrong lengths or a null
	 * parse return false. Offset 0 is used because the segments carry no header.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int index, byte[] dat) {
		if (index == 0) {
			if (dat.length != SEG0_LEN) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN, dat.length);
				}
				return false;
			}
			
			return this.parseSeg0(dat, 0, SEG0_LEN) != null;
		} else if (index == 1) {
			if (dat.length != SEG1_LEN) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN, dat.length);
				}
				return false;
			}
			
			return this.parseSeg1(dat, 0, SEG1_LEN) != null;
		} else {
			return false;
		}
	}
	
	/**
	 * Copies before the length check; the only caller passes SEG0_LEN, so the null branch is not
	 * reached from this class.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int len) {
		byte[] data = new byte[len];
		System.arraycopy(dat, offset, data, 0, len);

		if (len != SEG0_LEN) {
			return null;
		}

		return this.parseUrtuSegment(0, data);
	}

	private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int len) {
		byte[] data = new byte[len];
		System.arraycopy(dat, offset, data, 0, len);

		if (len != SEG1_LEN) {
			return null;
		}

		return this.parseUrtuSegment(1, data);
	}

	/**
	 * Precondition: entry 0 holds at least 13 bytes and entry 1 at least 7. Only those leading
	 * bytes are copied, giving 13 + 7 = 20.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> dats) {
		byte[] cfg = new byte[SEG0_LEN + SEG1_LEN];
		System.arraycopy(dats.get(0), 0, cfg, 0, SEG0_LEN);
		System.arraycopy(dats.get(1), 0, cfg, SEG0_LEN, SEG1_LEN);
		return cfg;
	}

	@Override
	public DevData parse(byte[] dat) {
		if (dat.length != SEG0_LEN + SEG1_LEN) {
			return null;
		}

		DevDataUrtu0981 dev = new DevDataUrtu0981(this, dat);
		return dev.parseUrtuSegments(dat) ? dev : null;
	}
	
	/**
	 * All three accepted ids use the same builder, so they produce identical bytes for the same
	 * cmd; the id itself is not encoded. Other ids log an error and return null.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte addr, String id, byte[] cmd) {
		byte[] ctrl = null;
		if ("sys_turn_on_the_inverter".equals(id)) {
			ctrl = ctrl_turn_on_the_inverter(pn, addr, id, cmd);
		} else if ("sys_cancel_shutdown".equals(id)) {
			ctrl = ctrl_turn_on_the_inverter(pn, addr, id, cmd);
		} else if ("sys_output_shutdown".equals(id)) {
			ctrl = ctrl_turn_on_the_inverter(pn, addr, id, cmd);
		} else {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, id, Net.byte2HexStrSpace(cmd));
			}
			return null;
		}
		
		if (ctrl == null) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, id, Net.byte2HexStrSpace(cmd));
			}
			return null;
		} else {
			if (Log.isDebug()) {
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, id, Net.byte2HexStrSpace(cmd));
			}

			return ctrl;
		}
	}
	
	/**
	 * Uses only data[0], so cmd must hold at least one byte; addr is not part of the frame.
	 * Example: data {0x01} gives {0x57, 0x01, 0x0D}.
	 */
	private byte[] ctrl_turn_on_the_inverter(String pn, byte addr, String id, byte[] data) {
		return new byte[] {0x57, data[0], 0x0D};
	}
}
