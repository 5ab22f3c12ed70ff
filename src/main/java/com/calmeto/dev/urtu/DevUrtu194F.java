/*
 * Builds and checks the byte frames for one device type: datFetchCmds and ctrlRead give request
 * frames, checkFormat4Segment vets a reply, format strips its framing, and parse turns the 22-byte
 * payload into device data. A reply segment is 30 bytes: a 5-byte head, 22 data bytes and a 3-byte
 * tail. getheadVal and getCrcVal report the same 5 and 3. Every outgoing frame built here passes
 * through fillCrc, which writes a checksum into the two bytes before the last one.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu194F extends DevUrtu {

	/**
	 * Returns a single request, so the device is read as one segment, number 0.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		byte[] cmd0 = fillCrc(new byte[]{});
		cmds.add(cmd0);
		return cmds;
	}

	private static final int DISPLAY_PREFIX = 5;
	private static final int DISPLAY_SUFFIX = 3;
	/**
	 * Payload length, which makes SEG0_LEN + DISPLAY_PREFIX + DISPLAY_SUFFIX = 30 the only reply
	 * length accepted.
	 */
	private static final int SEG0_LEN = 22;
	private static final int CONTROLLER_PREFIX = DISPLAY_PREFIX;
	private static final int CONTROLLER_SUFFIX = DISPLAY_SUFFIX;

	/**
	 * Accepts only segment 0, and only when its length is 30 and the 22 bytes after the 5-byte
	 * head parse as segment 0. Any other segment number is rejected.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		if (0 == seg) {
			if (dat.length != (SEG0_LEN + DISPLAY_PREFIX + DISPLAY_SUFFIX)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
							(SEG0_LEN + DISPLAY_PREFIX + DISPLAY_SUFFIX), dat.length);
				
				return false;
			}

			return (null != parseSeg0(dat, DISPLAY_PREFIX, SEG0_LEN));
		}
		
		return false;
	}
	
	/**
	 * Copies len bytes starting at index DISPLAY_PREFIX. Yields null when len is not 22, otherwise
	 * the result of parseUrtuSegment for segment 0.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int ofst, int len){
		byte[] by = new byte[len];
		
		System.arraycopy(dat, DISPLAY_PREFIX, by, 0, len);
		
		return (len != SEG0_LEN ? null : parseUrtuSegment(0, by));
	}

	/**
	 * Takes bytes 5 to 26 of the first segment, giving the 22-byte array that parse expects. Any
	 * further segments in the list are ignored.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segdat) {
		byte[] dat = new byte[SEG0_LEN];
		System.arraycopy(segdat.get(0), DISPLAY_PREFIX, dat, 0, SEG0_LEN);
		return dat;
	}

	/**
	 * Rejects any length but 22, then returns the DevDataUrtu09E9Modbus only when
	 * parseUrtuSegments succeeds.
	 */
	@Override
	public DevData parse(byte[] dat) {
		if (dat.length != (SEG0_LEN)) {
			return null;
		}
		DevDataUrtu09E9Modbus duu = new DevDataUrtu09E9Modbus(this, dat);
		return duu.parseUrtuSegments(dat) ? duu : null;
	}

	/**
	 * Every recognised id yields a frame from fillCrc. Any other id is logged and gives null.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {
		byte[] by = null;
		if ("battery_type".equals(id)|| "battery_level".equals(id) || "charging_current".equals(id)
				|| "overdischarge_voltage".equals(id) || "increase_voltage".equals(id) || "overcharge_voltage".equals(id)
				|| "load_output_mode".equals(id) || "recovery_voltage".equals(id)) {
			by = fillCrc(new byte[] {});
		}else if("battery_strings_number".equals(id)) {
			by = fillCrc(new byte[] {});
		}else {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			return null;
		}	

		if (null == by) {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			return null;
		}

		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
		}

		return by;
	}

	/**
	 * Maps a field id to a write frame built around cmd[0], so cmd must hold at least one byte for
	 * those ids. open_load puts cmd[0] at index 2 of a 6-byte frame, and change_device_address
	 * puts it at index 3 of a 7-byte frame, after 0x08. Unknown ids are logged with cmd in hex and
	 * give null.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] by = null;
		// Each of the eight setting ids builds a 9-byte frame that differs only in byte 3,
		// numbered 0 to 7 by the trailing comments, with cmd[0] at index 5.
		if ("battery_type".equals(id)) {
			by = fillCrc(new byte[] { (byte) 0xAA, devaddr, 0x01, 0x00, 0x01, cmd[0], 0x00, 0x00, (byte) 0x55 });// 0
		} else if ("battery_level".equals(id)) {
			by = fillCrc(new byte[] { (byte) 0xAA, devaddr, 0x01, 0x01, 0x01, cmd[0], 0x00, 0x00, (byte) 0x55 });// 1
		} else if ("charging_current".equals(id)) {
			by = fillCrc(new byte[] { (byte) 0xAA, devaddr, 0x01, 0x02, 0x01, cmd[0], 0x00, 0x00, (byte) 0x55 });// 2
		} else if ("overdischarge_voltage".equals(id)) {
			by = fillCrc(new byte[] { (byte) 0xAA, devaddr, 0x01, 0x03, 0x01, cmd[0], 0x00, 0x00, (byte) 0x55 });// 3
		} else if ("increase_voltage".equals(id)) {
			by = fillCrc(new byte[] { (byte) 0xAA, devaddr, 0x01, 0x04, 0x01, cmd[0], 0x00, 0x00, (byte) 0x55 });// 4
		} else if ("overcharge_voltage".equals(id)) {
			by = fillCrc(new byte[] { (byte) 0xAA, devaddr, 0x01, 0x05, 0x01, cmd[0], 0x00, 0x00, (byte) 0x55 });// 5
		} else if ("load_output_mode".equals(id)) {
			by = fillCrc(new byte[] { (byte) 0xAA, devaddr, 0x01, 0x06, 0x01, cmd[0], 0x00, 0x00, (byte) 0x55 });// 6
		} else if ("recovery_voltage".equals(id)) {
			by = fillCrc(new byte[] { (byte) 0xAA, devaddr, 0x01, 0x07, 0x01, cmd[0], 0x00, 0x00, (byte) 0x55 });// 7
		}  else if ("open_load".equals(id)) {
			by = fillCrc(new byte[] { (byte) 0xAA, devaddr, cmd[0], 0x00, 0x00, (byte) 0x55 });
		} else if ("clearing_power_generation".equals(id)) {
			by = fillCrc(new byte[] {});
		} else if ("clear_discharge_capacity".equals(id)) {
			by = fillCrc(new byte[] {});
		} else if ("change_device_address".equals(id)) {
			by = fillCrc(new byte[] { (byte) 0xAA, devaddr, 0x08, cmd[0], 0x00, 0x00, (byte) 0x55 });// 8
		} else if ("restore_factory".equals(id)) {
			by = fillCrc(new byte[] {});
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
	 * Checksums the first length minus 3 bytes, then writes the two bytes of the converted CRC in
	 * swapped order: byte 1 goes to index length-3 and byte 0 to index length-2. The last byte is
	 * left as it was. For the 9-byte setting frames, that is a CRC over indices 0 to 5, written to
	 * 6 and 7, with 0x55 kept at 8. The same array is modified and returned.
	 */
	public static final byte[] fillCrc(byte[] dat) {
		short crc = CalmetoCollector.crc(dat, 0, dat.length - 3);
		System.arraycopy(Net.short2byte(Net.h2l_short(crc)), 0, dat, dat.length - 2, 1);
		System.arraycopy(Net.short2byte(Net.h2l_short(crc)), 1, dat, dat.length - 3, 1);
		return dat;
	}

	/**
	 * Matches DISPLAY_SUFFIX, the 3-byte tail in which fillCrc places the checksum.
	 */
	@Override
	public int getCrcVal() {
		return 3;
	}
	
	/**
	 * Matches DISPLAY_PREFIX, the head length skipped before the payload.
	 */
	@Override
	public int getheadVal() {
		return 5;
	}
}
