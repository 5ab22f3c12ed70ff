/*
 * Builds and checks framed commands for a device whose configuration arrives as two 21-byte
 * frames. Each frame holds two leading bytes, an 18-byte payload and a trailing checksum byte.
 * checkFormat4Segment checks a received frame's length and checksum, then hands its payload to the
 * inherited parseUrtuSegment. format strips the framing from both frames and joins the payloads
 * into 36 bytes, the only length parse accepts. Write and read requests are built as frames too:
 * the device address goes at index 2 and fillCrc writes the checksum last, so a frame built here
 * passes this class's own checkCrc.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0980_09 extends DevUrtu {

	/**
	 * Payload bytes per frame; a whole frame is payload plus PREFIX_SUFFIX, so 18 + 3 = 21 bytes.
	 */
	private static final int SEG0_LEN = 18;
	private static final int SEG1_LEN = 18;
	/**
	 * Framing bytes per frame: the two bytes before the payload plus the one checksum byte after
	 * it.
	 */
	private static final int PREFIX_SUFFIX = 3;
	
	/**
	 * Returns two request frames in the order they are added. Each has the device address written
	 * at index 2 before its checksum is computed, because the checksum covers that byte.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		byte[] cmd = Net.hex2bytesSpace("");
		cmd[2] = addr;
		// Must run after the address write; filling it earlier would leave a checksum computed
		// over the old byte at index 2.
		DevUrtu0980_09.fillCrc(cmd);
		
		byte[] cmd2 = Net.hex2bytesSpace("");
		cmd2[2] = addr;
		DevUrtu0980_09.fillCrc(cmd2);
		
		cmds.add(cmd);
		cmds.add(cmd2);
		
		
		return cmds;
	}

	/**
	 * Only index 0 and 1 are accepted; any other index returns false. For either index the frame
	 * must be exactly 21 bytes and carry a matching checksum before its 18-byte payload, taken
	 * from offset 2, is parsed. A null parse result also gives false.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int index, byte[] dat) {
		if (index == 0) {
			// Checked first so that the checksum and the 18-byte copy in parseSeg0 only run on a
			// full frame; on an empty array checkCrc would otherwise read index -1.
			if (dat.length != SEG0_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, dat.length);
				}
				return false;
			}
			
			if (!this.checkCrc(dat)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			
			return this.parseSeg0(dat, 2, SEG0_LEN) != null;
		} else if (index == 1) {
			// SEG0_LEN and SEG1_LEN are both 18, so segment 1 faces the same 21-byte requirement
			// as segment 0.
			if (dat.length != SEG0_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, dat.length);
				}
				return false;
			}
			
			if (!this.checkCrc(dat)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				}
				return false;
			}
			
			return this.parseSeg1(dat, 2, SEG1_LEN) != null;
		} else {
			return false;
		}
	}

	/**
	 * Precondition: both entries passed checkFormat4Segment, so each is 21 bytes. The result is
	 * then 21 + 21 - 3 - 3 = 36 bytes, with payload 0 at 0..17 and payload 1 at 18..35. Each copy
	 * is fixed at 18 bytes from offset 2, so an entry shorter than 20 bytes makes arraycopy throw.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> dats) {
		byte[] cfg = new byte[dats.get(0).length + dats.get(1).length - PREFIX_SUFFIX - PREFIX_SUFFIX];
		System.arraycopy(dats.get(0), 2, cfg, 0, SEG0_LEN);
		System.arraycopy(dats.get(1), 2, cfg, SEG0_LEN, SEG1_LEN);
		return cfg;
	}

	/**
	 * Takes the 36-byte joined payload from format. Any other length, or a failed
	 * parseUrtuSegments, yields null rather than a partly filled object.
	 */
	@Override
	public DevData parse(byte[] dat) {
		if (dat.length != SEG0_LEN + SEG1_LEN) {
			return null;
		}

		DevDataUrtu0980_02 dev = new DevDataUrtu0980_02(this, dat);
		return dev.parseUrtuSegments(dat) ? dev : null;
	}

	/**
	 * Copies len bytes from offset before checking len, so a dat shorter than offset + len throws
	 * from arraycopy instead of returning null. The only caller passes SEG0_LEN, so the length
	 * check passes. The payload is tagged as segment 0 for parseUrtuSegment.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int len) {
		byte[] data = new byte[len];
		System.arraycopy(dat, offset, data, 0, len);

		if (len != SEG0_LEN) {
			return null;
		}

		return this.parseUrtuSegment(0, data);
	}

	/**
	 * Works like parseSeg0, but checks against SEG1_LEN and tags the payload as segment 1.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int len) {
		byte[] data = new byte[len];
		System.arraycopy(dat, offset, data, 0, len);

		if (len != SEG1_LEN) {
			return null;
		}

		return this.parseUrtuSegment(1, data);
	}

	/* checksum: low byte of the sum of all bytes from index 2 up to the last one */
	public final static void fillCrc(byte[] cmd) {
		int check = 0;
		for (int i = 2; i < cmd.length - 1; i++) {
			check += cmd[i] & 0xff;
		}
		// Example: in a 5-byte array with 0xF0 at index 2 and 0x20 at index 3, the sum is 0x110,
		// so the last byte becomes 0x10 and the carry is dropped. Bytes 0 and 1 never count.
		cmd[cmd.length - 1] = (byte) (check & 0xff);
	}

	/**
	 * Recomputes the fillCrc sum over index 2 through the second-to-last byte and compares it with
	 * the last byte. Both sides are cut to a byte, so a stored 0x10 matches a sum of 0x110.
	 * Callers check the length first, since an empty array would fail on dat[-1].
	 */
	public final boolean checkCrc(byte[] dat) {
		int check = 0;
		for (int i = 2; i < dat.length - 1; i++) {
			check += dat[i] & 0xff;
		}
		
		return dat[dat.length - 1] == (byte) (check & 0xff);
	}
	
	/**
	 * Maps a field id to its frame builder; unknown ids are logged and return null. Each builder
	 * reads cmd[0] through cmd[15], so cmd needs at least 16 bytes, or an
	 * ArrayIndexOutOfBoundsException escapes before any logging.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte addr, String id, byte[] cmd) {
		byte[] ctrl = null;
		if ("sy_current".equals(id)) {
			ctrl = ctrl_sy_current(pn, addr, id, cmd);
		} else if ("sy_battery_type".equals(id)) {
			ctrl = ctrl_sy_batt_type(pn, addr, id, cmd);
		} else if ("sy_charging_voltage".equals(id)) {
			ctrl = ctrl_sy_charging_voltage(pn, addr, id, cmd);
		} else if ("sy_maxcharging_voltage".equals(id)) {
			ctrl = ctrl_sy_maxcharging_voltage(pn, addr, id, cmd);
		} else if ("sy_lamp_current".equals(id)) {
			ctrl = ctrl_sy_lamp_current(pn, addr, id, cmd);
		} else if ("sy_protection_value".equals(id)) {
			ctrl = ctrl_sy_protection_value(pn, addr, id, cmd);
		} else if ("sy_lamp_recovery_value".equals(id)) {
			ctrl = ctrl_recovery_value(pn, addr, id, cmd);
		} else if ("sy_estart_cleared".equals(id)) {
			ctrl = ctrl_sy_estart_cleared(pn, addr, id, cmd);
		} else if ("sy_street_lamp".equals(id)) {
			ctrl = ctrl_sy_street_lamp(pn, addr, id, cmd);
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
			// This debug line logs the caller's cmd bytes, not the built frame returned in ctrl.
			if (Log.isDebug()) {
				Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, id, Net.byte2HexStrSpace(cmd));
			}

			return ctrl;
		}
	}
	
	/**
	 * Builds a 21-byte write frame: 0x5A and 0xA5 first, the address at index 2 and 0x01 at index
	 * 3. data[0..15] fills indices 4..19, and the checksum at index 20 covers indices 2..19. Bytes
	 * past data[15] are ignored.
	 */
	private byte[] ctrl_sy_lamp_current(String pn, byte addr, String id, byte[] data) {
		byte[] dat = new byte[SEG0_LEN + PREFIX_SUFFIX];
		dat[0] = (byte) 0x5A;
		dat[1] = (byte) 0xA5;
		dat[2] = addr;
		dat[3] = (byte) 0x01;
		dat[4] = data[0];
		dat[5] = data[1];
		dat[6] = data[2];
		dat[7] = data[3];
		dat[8] = data[4];
		dat[9] = data[5];
		dat[10] = data[6];
		dat[11] = data[7];
		dat[12] = data[8];
		dat[13] = data[9];
		dat[14] = data[10];
		dat[15] = data[11];
		dat[16] = data[12];
		dat[17] = data[13];
		dat[18] = data[14];
		dat[19] = data[15];
		// Runs last, once all 20 leading bytes are set, since the checksum covers indices 2
		// through 19.
		DevUrtu0980_09.fillCrc(dat);
		return dat;
	}
	
	/**
	 * Same layout and byte-for-byte output as ctrl_sy_lamp_current for the same addr and data; the
	 * id does not change the bytes.
	 */
	private byte[] ctrl_sy_current(String pn, byte addr, String id, byte[] data) {
		byte[] dat = new byte[SEG0_LEN + PREFIX_SUFFIX];
		dat[0] = (byte) 0x5A;
		dat[1] = (byte) 0xA5;
		dat[2] = addr;
		dat[3] = (byte) 0x01;
		dat[4] = data[0];
		dat[5] = data[1];
		dat[6] = data[2];
		dat[7] = data[3];
		dat[8] = data[4];
		dat[9] = data[5];
		dat[10] = data[6];
		dat[11] = data[7];
		dat[12] = data[8];
		dat[13] = data[9];
		dat[14] = data[10];
		dat[15] = data[11];
		dat[16] = data[12];
		dat[17] = data[13];
		dat[18] = data[14];
		dat[19] = data[15];
		DevUrtu0980_09.fillCrc(dat);
		return dat;
	}
	
	private byte[] ctrl_sy_batt_type(String pn, byte addr, String id, byte[] data) {
		byte[] dat = new byte[SEG0_LEN + PREFIX_SUFFIX];
		dat[0] = (byte) 0x5A;
		dat[1] = (byte) 0xA5;
		dat[2] = addr;
		dat[3] = (byte) 0x01;
		dat[4] = data[0];
		dat[5] = data[1];
		dat[6] = data[2];
		dat[7] = data[3];
		dat[8] = data[4];
		dat[9] = data[5];
		dat[10] = data[6];
		dat[11] = data[7];
		dat[12] = data[8];
		dat[13] = data[9];
		dat[14] = data[10];
		dat[15] = data[11];
		dat[16] = data[12];
		dat[17] = data[13];
		dat[18] = data[14];
		dat[19] = data[15];
		DevUrtu0980_09.fillCrc(dat);
		return dat;
	}
	
	private byte[] ctrl_sy_charging_voltage(String pn, byte addr, String id, byte[] data) {
		byte[] dat = new byte[SEG0_LEN + PREFIX_SUFFIX];
		dat[0] = (byte) 0x5A;
		dat[1] = (byte) 0xA5;
		dat[2] = addr;
		dat[3] = (byte) 0x01;
		dat[4] = data[0];
		dat[5] = data[1];
		dat[6] = data[2];
		dat[7] = data[3];
		dat[8] = data[4];
		dat[9] = data[5];
		dat[10] = data[6];
		dat[11] = data[7];
		dat[12] = data[8];
		dat[13] = data[9];
		dat[14] = data[10];
		dat[15] = data[11];
		dat[16] = data[12];
		dat[17] = data[13];
		dat[18] = data[14];
		dat[19] = data[15];
		DevUrtu0980_09.fillCrc(dat);
		return dat;
	}
	
	private byte[] ctrl_sy_maxcharging_voltage(String pn, byte addr, String id, byte[] data) {
		byte[] dat = new byte[SEG0_LEN + PREFIX_SUFFIX];
		dat[0] = (byte) 0x5A;
		dat[1] = (byte) 0xA5;
		dat[2] = addr;
		dat[3] = (byte) 0x01;
		dat[4] = data[0];
		dat[5] = data[1];
		dat[6] = data[2];
		dat[7] = data[3];
		dat[8] = data[4];
		dat[9] = data[5];
		dat[10] = data[6];
		dat[11] = data[7];
		dat[12] = data[8];
		dat[13] = data[9];
		dat[14] = data[10];
		dat[15] = data[11];
		dat[16] = data[12];
		dat[17] = data[13];
		dat[18] = data[14];
		dat[19] = data[15];
		DevUrtu0980_09.fillCrc(dat);
		return dat;
	}
	
	private byte[] ctrl_sy_protection_value(String pn, byte addr, String id, byte[] data) {
		byte[] dat = new byte[SEG0_LEN + PREFIX_SUFFIX];
		dat[0] = (byte) 0x5A;
		dat[1] = (byte) 0xA5;
		dat[2] = addr;
		dat[3] = (byte) 0x01;
		dat[4] = data[0];
		dat[5] = data[1];
		dat[6] = data[2];
		dat[7] = data[3];
		dat[8] = data[4];
		dat[9] = data[5];
		dat[10] = data[6];
		dat[11] = data[7];
		dat[12] = data[8];
		dat[13] = data[9];
		dat[14] = data[10];
		dat[15] = data[11];
		dat[16] = data[12];
		dat[17] = data[13];
		dat[18] = data[14];
		dat[19] = data[15];
		DevUrtu0980_09.fillCrc(dat);
		return dat;
	}
	
	/**
	 * Serves the id sy_lamp_recovery_value and builds the same frame as the other ctrl_ methods.
	 */
	private byte[] ctrl_recovery_value(String pn, byte addr, String id, byte[] data) {
		byte[] dat = new byte[SEG0_LEN + PREFIX_SUFFIX];
		dat[0] = (byte) 0x5A;
		dat[1] = (byte) 0xA5;
		dat[2] = addr;
		dat[3] = (byte) 0x01;
		dat[4] = data[0];
		dat[5] = data[1];
		dat[6] = data[2];
		dat[7] = data[3];
		dat[8] = data[4];
		dat[9] = data[5];
		dat[10] = data[6];
		dat[11] = data[7];
		dat[12] = data[8];
		dat[13] = data[9];
		dat[14] = data[10];
		dat[15] = data[11];
		dat[16] = data[12];
		dat[17] = data[13];
		dat[18] = data[14];
		dat[19] = data[15];
		DevUrtu0980_09.fillCrc(dat);
		return dat;
	}
	
	private byte[] ctrl_sy_estart_cleared(String pn, byte addr, String id, byte[] data) {
		byte[] dat = new byte[SEG0_LEN + PREFIX_SUFFIX];
		dat[0] = (byte) 0x5A;
		dat[1] = (byte) 0xA5;
		dat[2] = addr;
		dat[3] = (byte) 0x01;
		dat[4] = data[0];
		dat[5] = data[1];
		dat[6] = data[2];
		dat[7] = data[3];
		dat[8] = data[4];
		dat[9] = data[5];
		dat[10] = data[6];
		dat[11] = data[7];
		dat[12] = data[8];
		dat[13] = data[9];
		dat[14] = data[10];
		dat[15] = data[11];
		dat[16] = data[12];
		dat[17] = data[13];
		dat[18] = data[14];
		dat[19] = data[15];
		DevUrtu0980_09.fillCrc(dat);
		return dat;
	}
	
	private byte[] ctrl_sy_street_lamp(String pn, byte addr, String id, byte[] data) {
		byte[] dat = new byte[SEG0_LEN + PREFIX_SUFFIX];
		dat[0] = (byte) 0x5A;
		dat[1] = (byte) 0xA5;
		dat[2] = addr;
		dat[3] = (byte) 0x01;
		dat[4] = data[0];
		dat[5] = data[1];
		dat[6] = data[2];
		dat[7] = data[3];
		dat[8] = data[4];
		dat[9] = data[5];
		dat[10] = data[6];
		dat[11] = data[7];
		dat[12] = data[8];
		dat[13] = data[9];
		dat[14] = data[10];
		dat[15] = data[11];
		dat[16] = data[12];
		dat[17] = data[13];
		dat[18] = data[14];
		dat[19] = data[15];
		DevUrtu0980_09.fillCrc(dat);
		return dat;
	}
	
	/**
	 * Each of the nine accepted ids goes to read_sy_parameter, which ignores the id, so for a
	 * given address they all get the same frame. Other ids log an error and return null.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte addr, String id) {
		byte[] ctrl = null;
		if ("sy_current".equals(id)) {
			ctrl = this.read_sy_parameter(pn, addr, id);
		} else if ("sy_battery_type".equals(id)) {
			ctrl = this.read_sy_parameter(pn, addr, id);
		} else if ("sy_charging_voltage".equals(id)) {
			ctrl = this.read_sy_parameter(pn, addr, id);
		} else if ("sy_maxcharging_voltage".equals(id)) {
			ctrl = this.read_sy_parameter(pn, addr, id);
		} else if ("sy_lamp_current".equals(id)) {
			ctrl = this.read_sy_parameter(pn, addr, id);
		} else if ("sy_protection_value".equals(id)) {
			ctrl = this.read_sy_parameter(pn, addr, id);
		} else if ("sy_lamp_recovery_value".equals(id)) {
			ctrl = this.read_sy_parameter(pn, addr, id);
		} else if ("sy_estart_cleared".equals(id)) {
			ctrl = this.read_sy_parameter(pn, addr, id);
		} else if ("sy_street_lamp".equals(id)) {
			ctrl = this.read_sy_parameter(pn, addr, id);
		} else {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, addr, id);
			}
			return null;
		}
		
		if (ctrl == null) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, addr, id);
			}
			return null;
		} else {
			if (Log.isDebug()) {
				Log.debug("pn: %s, devaddr: %d, id: %s", pn, addr, id);
			}

			return ctrl;
		}
	}
	
	/**
	 * Builds a read frame the same way datFetchCmds builds its requests: the address is stamped at
	 * index 2, then the checksum is recomputed over it. pn and id are not used.
	 */
	private byte[] read_sy_parameter(String pn, byte addr, String id) {
		byte[] cmd = Net.hex2bytesSpace("");
		cmd[2] = addr;

		DevUrtu0980_09.fillCrc(cmd);
		
		return cmd;
	}
}
