/*
 * Talks to a device over a byte protocol with a one-byte sum checksum. datFetchCmds builds the
 * single read-all request. checkFormat4Segment checks the 32-byte reply by length and checksum and
 * test-parses its 28 data bytes. format strips the header and checksum from the accepted reply,
 * and parse turns those 28 bytes into a DevDataUrtu0949pwm. fieldCtrl and ctrlRead build 8-byte
 * write and read frames for the "switching_machine" field only, and every frame built here gets
 * its checksum from fillCrc.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * <pre>
 * Device address 01H, frames end with a one-byte sum checksum
 * (low byte of the sum of all preceding bytes).
 *
 * Read all data:        01 8F 03 ... checksum
 * Read switch state:    01 8F 02 ... checksum
 * Switch mode:          01 AA 02 value ... checksum
 *
 * Reply: 3 header bytes (address, function, length), 28 data bytes, 1 checksum byte.
 * </pre>
 */

public class DevUrtu0949Farpwm02 extends DevUrtu {

	private static final int PREFIX_SUFFIX = 3 + 1;// 3 header bytes + 1 checksum byte

	/**
	 * 28 data bytes: a 32-byte reply minus the 3 header bytes and the 1 checksum byte.
	 */
	private static final int SEG0_LEN = 32 - PREFIX_SUFFIX;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		// Segment 0 is the only segment for this device; any other index is rejected.
		if (seg == SEG_INDEX_0) {
			int len = dat.length;
			if (len != SEG0_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug(
							"length not match, pn: %s, seg: %d, dat: %s",
							pn, seg, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			// Runs after the length check, so checkCrc always indexes the last byte of a full
			// 32-byte frame here.
			if (!checkCrc(dat)) {
				if (Log.isDebug()) {
					Log.debug(
							"pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			// Test-parses the 28 data bytes after the 3-byte header; the frame is accepted only if
			// parsing yields a value.
			UrtuSegmentVal sv = this.parseSeg0(dat,
					3, SEG0_LEN);
			if (sv != null) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] format(ArrayList<byte[]> datFetched) {
		// Assumes segment 0 passed checkFormat4Segment, so it is 32 bytes long and bytes 3 to 30
		// are the data.
		byte[] rb = new byte[SEG0_LEN];
		System.arraycopy(datFetched.get(SEG_INDEX_0), 3, rb, 0,
				 SEG0_LEN);
		return rb;
	}

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		// The request is 01 8F 03 padded with zeros to 8 bytes; fillCrc puts the sum
		// 0x01+0x8F+0x03 = 0x93 into the last byte.
		byte[] cmd0 = new byte[8];
		cmd0[0] = 0x01;
		cmd0[1] = (byte) 0x8F;
		cmd0[2] = 0x03;
		DevUrtu0949Farpwm02.fillCrc(cmd0);
		cmds.add(cmd0);
		return cmds;
	}

	@Override
	public DevData parse(byte[] dat) {
		// Expects the 28-byte output of format; any other length, or a failed segment parse, gives
		// null.
		if (dat.length != SEG0_LEN) {
			return null;
		}

		DevDataUrtu0949pwm o = new DevDataUrtu0949pwm(this, dat);

		if (o.parseUrtuSegments(dat)) {
			return o;
		}
		return null;
	}

	private final UrtuSegmentVal parseSeg0(byte[] dat, int os, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(dat, os, seg, 0, len);
		// The copy runs before the length check, so an os/len outside dat throws before null can
		// be returned.
		if (len != SEG0_LEN) {
			return null;
		}
		return this.parseUrtuSegment(SEG_INDEX_0, seg);
	}

	/**
	 * Sums every byte including the last one, which equals the sum of the preceding bytes only
	 * while that last slot is still zero, as it is in freshly built frames. The last two hex
	 * digits of the sum become the checksum byte, e.g. a sum of 0x1A3 yields 0xA3.
	 */
	private static void fillCrc(byte[] cmdArray) {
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
	 * Recomputes the low byte of the sum of all bytes but the last and compares it, read as
	 * unsigned, with the last byte; the array must not be empty.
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
		// Only the "switching_machine" field can be written; any other id is logged and gives
		// null.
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
		}else {
			if (Log.isError()) {
				Log.error(
						"unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
						pn, devaddr, fieldId, Net.byte2HexStrSpace(args));
			}
			return null;
		}
	}
	/**
	 * Builds 01 AA 02 followed by args[0], so args must hold at least one byte; with value 0x01
	 * the checksum is 0x01+0xAA+0x02+0x01 = 0xAE.
	 */
	private byte[] ctrl_switch_disable(String pn, byte devaddr, String fieldId,
			byte[] args) {
		byte[] cmd0 = new byte[8];
		cmd0[0] = 0x01;
		cmd0[1] = (byte) 0xaa;
		cmd0[2] = 0x02;
		cmd0[3] = args[0];
		
		fillCrc(cmd0);
		
		return cmd0;
	}

	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String fieldId) {
		byte[] bytes = null;
		if ("switching_machine".equals(fieldId)) {
		bytes =  this.read_field_switching_machine(pn, devaddr, fieldId);
		if (bytes == null) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn,
						devaddr, fieldId);
			}
			return null;
		}
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, fieldId);
		}
		return bytes;
	}else {
		if (Log.isDebug()) {
			Log.error("unsupported read operation,pn: %s.devadd: %s", pn, devaddr, fieldId);
		}
		return null;
	}
	}
	/**
	 * Same layout as the read-all request but with 0x02 in byte 2, which gives checksum
	 * 0x01+0x8F+0x02 = 0x92.
	 */
	private byte[] read_field_switching_machine(String pn, byte devaddr, String fieldId) {
		byte[] cmd0 = new byte[8];
		cmd0[0] = 0x01;
		cmd0[1] = (byte) 0x8F;
		cmd0[2] = 0x02;
		fillCrc(cmd0);
		return cmd0;
	}

	/**
	 * One checksum byte here and three header bytes below, matching the layout in PREFIX_SUFFIX.
	 */
	@Override
	public int getCrcVal() {
		return 1;
	}

	@Override
	public int getheadVal() {
		return 3;
	}
}
