/*
 * Uses the same sum-checksum scheme, but the device address comes from devaddr. datFetchCmds
 * builds one read-all request, and checkFormat4Segment accepts a 45-byte reply whose checksum
 * matches and whose 41 data bytes parse. format cuts those 41 bytes out and parse wraps them in a
 * DevDataUrtu094A_MPPT. fieldCtrl turns a write to "switching_machine" into an 8-byte switch
 * frame; other fields give null.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * <pre>
 * Frames end with a one-byte sum checksum (low byte of the sum of all preceding bytes).
 *
 * Read all data:  addr A1 01 ... checksum
 * Switch:         addr C0 value ... checksum
 *
 * Reply: 3 header bytes, 41 data bytes, 1 checksum byte.
 * </pre>
 */

public class DevUrtu094A_MPPT02 extends DevUrtu {

	private static final int PREFIX_SUFFIX = 3 + 1;// 3 header bytes + 1 checksum byte

	/**
	 * 41 data bytes: the 45-byte reply minus the 3 header bytes and the checksum.
	 */
	private static final int SEG0_LNE = 45 - PREFIX_SUFFIX;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		// Segment 0 is the only segment; other indices are rejected.
		if (seg == SEG_INDEX_0) {
			int len = dat.length;
			if (len != SEG0_LNE + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug(
							"length not match, pn: %s, seg: %d, dat: %s",
							pn, seg, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			// Checked after the length, so checkCrc always sees a full 45-byte frame here.
			if (!checkCrc(dat)) {
				if (Log.isDebug()) {
					Log.debug(
							"pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			// The data start after the 3 header bytes.
			UrtuSegmentVal sv = this.parseSeg0(dat,
					3, SEG0_LNE);
			if (sv != null) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		byte[] cmd0 = new byte[8];
		// With devaddr 0x01 the frame is 01 A1 01 followed by zeros, and the checksum is
		// 0x01+0xA1+0x01 = 0xA3.
		cmd0[0] = devaddr;
		cmd0[1] = (byte) 0xa1;
		cmd0[2] = 0x01;
		DevUrtu094A_MPPT02.fillCrc(cmd0);
		cmds.add(cmd0);
		return cmds;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] format(ArrayList<byte[]> datFetched) {
		// Relies on segment 0 having passed checkFormat4Segment, so bytes 3 to 43 exist.
		byte[] rb = new byte[ SEG0_LNE];
		System.arraycopy(datFetched.get(SEG_INDEX_0), 3, rb, 0,
				 SEG0_LNE);
		return rb;
	}

	@Override
	public DevData parse(byte[] dat) {
		// Takes the 41-byte output of format; other lengths give null.
		if (dat.length != SEG0_LNE) {
			return null;
		}

		DevDataUrtu094A_MPPT o = new DevDataUrtu094A_MPPT(this, dat);

		if (o.parseUrtuSegments(dat)) {
			return o;
		}
		return null;
	}

	private final UrtuSegmentVal parseSeg0(byte[] dat, int os, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(dat, os, seg, 0, len);
		if (len != SEG0_LNE) {
			return null;
		}
		return this.parseUrtuSegment(SEG_INDEX_0, seg);
	}

	/**
	 * Writes the low byte of the byte sum into the last byte of the frame.
	 * 
	 * @param cmdArray
	 */

	private static void fillCrc(byte[] cmdArray) {
		// The last byte is included in the sum, so the frame's last slot must still be zero when
		// this runs.
		int val = 0;
		for (int i = 0; i < cmdArray.length; i++) {
			val += Net.byte2int(cmdArray[i]);
		}
		String check = Net.byte2HexStr(Net.int2byte(val));
		String crc = check.substring(check.length() - 2);
		System.arraycopy(Net.hex2bytes(crc), 0, cmdArray, cmdArray.length - 1,
				1);

	}

	/**
	 * Compares the low byte of the sum of all bytes except the last with that last byte, read as
	 * unsigned.
	 */
	public static final boolean checkCrc(byte[] dat) {
		int check = Net.byte2int(dat[dat.length - 1]);// crc
		String crc = null;
		int val = 0;
		for (int i = 0; i < dat.length - 1; i++) {
			val += Net.byte2int(dat[i]);
		}
		crc = Net.byte2HexStr(Net.int2byte(val));
		crc = crc.substring(crc.length() - 2);
		int cal = Net.byte2int(Net.hex2bytes(crc)[0]);
		if (cal == check) {
			return true;
		}
		return false;
	}

	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String fieldId,
			byte[] args) {
		byte[] bytes = null;
		if ("switching_machine".equals(fieldId)) {
			bytes = ctrl_switch_disable(pn, devaddr, fieldId, args);
			if (bytes == null) {
				if (Log.isError()) {
					Log.error(
							"unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
							pn, devaddr, fieldId, Net.byte2HexStrSpace(args));
				}
				return null;
			}
			if (Log.isDebug()) {
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr,
						fieldId, Net.byte2HexStrSpace(args));
			}
			return bytes;
		} else {
			if (Log.isError()) {
				Log.error(
						"unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
						pn, devaddr, fieldId, Net.byte2HexStrSpace(args));
			}
			return null;
		}
	}

	/**
	 * args[0] must exist; for devaddr 0x01 and value 0x01 the frame is 01 C0 01 followed by zeros,
	 * with checksum 0x01+0xC0+0x01 = 0xC2.
	 */
	private byte[] ctrl_switch_disable(String pn, byte devaddr, String fieldId,
			byte[] args) {
		byte[] cmd0 = new byte[8];
		cmd0[0] = devaddr;
		cmd0[1] = (byte) 0xC0;
		cmd0[2] = args[0];
		fillCrc(cmd0);
		return cmd0;
	}

}
