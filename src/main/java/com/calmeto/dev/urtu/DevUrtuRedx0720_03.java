/*
 * Builds and checks the byte frames for one device type. datFetchCmds makes two read frames, one
 * per data segment. Each reply goes through checkFormat4Segment, which checks its exact length,
 * its trailing two-byte checksum and the inherited segment parser. format then strips the 6-byte
 * head and 2-byte checksum from both accepted replies and joins the payloads into one 336-byte
 * block, which parse hands to DevDataUrtuRedx0720_01. fieldCtrl maps a text id to one of the ctrl_
 * builders, each of which fills a fixed frame and seals it with fillCrc; the class itself holds
 * only constants.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Every frame this class builds starts with 0xFE, 0xFE and the device address and ends with two
 * checksum bytes written by fillCrc. Replies are checked only for length and checksum, not for
 * those lead bytes.
 */
public class DevUrtuRedx0720_03 extends DevUrtu {

	/**
	 * Eight bytes surround each segment payload: the payload is read from offset 6 and the last
	 * two bytes are the checksum, so a reply is payload + 8 bytes. Fetch frames are PREFIX_SUFFIX
	 * + 2 = 10 bytes long.
	 */
	private static final int PREFIX_SUFFIX = 8; //前后缀
	/**
	 * Payload of the second segment, 0x80 = 128 bytes, so its reply frame is 136 bytes with the
	 * checksum at indexes 134 and 135.
	 */
	private static final int SEG1_LEN = 0x80; //最后一个块的长度
	/**
	 * Payload of the first segment, 0xd0 = 208 bytes, so its reply frame is 216 bytes; the joined
	 * block checked by parse is 208 + 128 = 336 bytes.
	 */
	private static final int SEG_LEN = 0xd0; //数据块的长度

	/**
	 * Returns the two read frames in segment order, index 0 then index 1, which is the numbering
	 * checkFormat4Segment uses for segIndex. pn is not read. Bytes 4 to 6 of each frame stay zero
	 * from array creation, and the last two bytes receive the checksum.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> devdatFetchCmds = new ArrayList<>();

		// one fetch command per segment
		byte[] cmd = new byte[PREFIX_SUFFIX + 2];
		cmd[0] = (byte) 0xFE;
		cmd[1] = (byte) 0xFE;
		cmd[2] = devaddr;
		// Byte 3 is 0x08 here and 0x09 in the second frame; apart from byte 7, it is the only
		// header byte that differs between the two frames.
		cmd[3] = (byte) 0x08;
		// 0x68 is 104, which is half of SEG_LEN (2 × 104 = 208), just as 0x40 = 64 in the second
		// frame is half of SEG1_LEN.
		cmd[7] = 0x68;
		// fillCrc must run after every other byte is set, since it sums bytes 0..7 and writes
		// indexes 8 and 9.
		fillCrc(cmd);
		devdatFetchCmds.add(cmd);

		byte[] cmd1 = new byte[PREFIX_SUFFIX + 2];
		cmd1[0] = (byte) 0xFE;
		cmd1[1] = (byte) 0xFE;
		cmd1[2] = devaddr;
		cmd1[3] = (byte) 0x09;
		cmd1[7] = 0x40;
		fillCrc(cmd1);
		devdatFetchCmds.add(cmd1);

		return devdatFetchCmds;
	}

	/**
	 * Accepts a reply for segment 0 or 1 only. The checks run in this order because checkCrc reads
	 * the last two bytes and the parse step copies a fixed range from offset 6, and both of these
	 * rely on the exact length having been confirmed first. The parsed value is thrown away; only
	 * whether it is null decides the result.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] pdus) {
		if (segIndex == 0) {
			// Segment 0 frames must be exactly 208 + 8 = 216 bytes. Any other length, shorter or
			// longer, is rejected before anything else reads the frame.
			if (pdus.length != (SEG_LEN + 8)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG_LEN + 8, pdus.length);
				}
				return false;
			} // ~if

			// A frame whose stored last two bytes differ from the checksum recomputed over the
			// rest is dropped, and its full hex dump is logged at debug level.
			if (!checkCrc(pdus)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(pdus));
				}
				return false;
			} // ~if

			// Offset 6 skips the six head bytes, so the payload is bytes 6..213. A null from
			// parseSeg0 ends the check with false.
			UrtuSegmentVal val = parseSeg0(pdus, 6, SEG_LEN);
			if (val == null) {
				return false;
			} // ~if

			return true;

		} else if (segIndex == 1) {
			// Segment 1 frames must be exactly 128 + 8 = 136 bytes.
			if (pdus.length != (SEG1_LEN + 8)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + 8, pdus.length);
				}
				return false;
			}

			if (!checkCrc(pdus)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn,
							Net.byte2HexStrSpace(pdus));
				}
				return false;
			}

			// Uses the same offset 6 as segment 0, so the payload is bytes 6..133 and the checksum
			// bytes 134..135 are left out.
			UrtuSegmentVal val = parseSeg1(pdus, 6, SEG1_LEN);
			if (val == null) {
				return false;
			} // ~if

			return true;
		} // ~if

		// Reached for any segIndex other than 0 or 1, such as 2 or -1, and nothing is logged.
		return false;
	}

	/**
	 * Expects exactly the two frames accepted by checkFormat4Segment, in segment order. With
	 * lengths 216 and 136 the result is 216 + 136 - 16 = 336 bytes. Bytes 6..213 of the first
	 * frame fill result indexes 0..207, and bytes 6..133 of the second frame fill 208..335. The
	 * copies use the fixed SEG_LEN and SEG1_LEN, so the frames must have the checked sizes for the
	 * copies to fill the array exactly.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> pdus4Segment) {
		// 不要前缀和crc
		byte[] dat = new byte[pdus4Segment.get(0).length + pdus4Segment.get(1).length - 16];
		System.arraycopy(pdus4Segment.get(0), 6, dat, 0, SEG_LEN);
		System.arraycopy(pdus4Segment.get(1), 6, dat, SEG_LEN, SEG1_LEN);

		return dat;
	}

	/**
	 * Takes the 336-byte block built by format and returns null for any other length, such as the
	 * 208 bytes of one segment alone. Otherwise it wraps the block in DevDataUrtuRedx0720_01 and
	 * keeps that object only if its parseUrtuSegments accepts the same bytes. A false result there
	 * turns the return value into null.
	 */
	@Override
	public DevData parse(byte[] dat) {
		if (dat.length != SEG_LEN + SEG1_LEN) {
			return null;
		} // ~if

		DevData devdata = new DevDataUrtuRedx0720_01(this, dat);
		if (!(((DevDataUrtuRedx0720_01) devdata).parseUrtuSegments(dat))) {
			devdata = null;
		} // ~if

		return devdata;
	}

	/**
	 * Copies datlen bytes, starting at start, into a fresh array, so the inherited parser sees
	 * only the payload and never the head or the checksum. The caller's length check ensures the
	 * source holds start + datlen bytes. Any datlen other than SEG_LEN gives null; otherwise
	 * segment index 0 is passed with the payload to parseUrtuSegment.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] pdu, int start, int datlen) {
		byte[] segdat = new byte[datlen];
		System.arraycopy(pdu, start, segdat, 0, datlen);
		if (datlen != SEG_LEN) {
			return null;
		} // ~if

		return parseUrtuSegment(0, segdat);
	}

	/**
	 * Works like parseSeg0 but requires datlen to equal SEG1_LEN (128) and passes segment index 1
	 * to parseUrtuSegment.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] pdu, int start, int datlen) {
		byte[] segdat = new byte[datlen];
		System.arraycopy(pdu, start, segdat, 0, datlen);
		if (datlen != SEG1_LEN) {
			return null;
		} // ~if

		return parseUrtuSegment(1, segdat);
	}

	/**
	 * Computes a 16-bit table-driven checksum over every byte except the last two, then writes it
	 * into those last two bytes, overwriting whatever they held. The array must have at least 2
	 * bytes. Outgoing frames from datFetchCmds and the ctrl_ builders, and the verification copy
	 * in checkCrc, all go through this one routine, so sending and checking stay consistent.
	 */
	public final static void fillCrc(byte[] dat) {
		char crc;
		// Each byte is widened with & 0xff, so a value like (byte) 0xFE becomes 254 rather than a
		// negative number, which keeps every later table index within 0..255.
		char[] data = new char[dat.length - 2];
		for (int i = 0; i < dat.length - 2; i++) {
			data[i] = (char) (dat[i] & 0xff);
		} // ~for
		final char auchCRCHi[] = new char[] { 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41,
				0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01,
				0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0,
				0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81,
				0x40, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
				0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00,
				0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0,
				0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80,
				0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
				0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01,
				0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1,
				0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80,
				0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
				0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x00,
				0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0,
				0x80, 0x41, 0x00, 0xC1, 0x81, 0x40 };
		final char auchCRCLo[] = new char[] { 0x00, 0xC0, 0xC1, 0x01, 0xC3, 0x03, 0x02, 0xC2, 0xC6, 0x06, 0x07, 0xC7,
				0x05, 0xC5, 0xC4, 0x04, 0xCC, 0x0C, 0x0D, 0xCD, 0x0F, 0xCF, 0xCE, 0x0E, 0x0A, 0xCA, 0xCB, 0x0B, 0xC9,
				0x09, 0x08, 0xC8, 0xD8, 0x18, 0x19, 0xD9, 0x1B, 0xDB, 0xDA, 0x1A, 0x1E, 0xDE, 0xDF, 0x1F, 0xDD, 0x1D,
				0x1C, 0xDC, 0x14, 0xD4, 0xD5, 0x15, 0xD7, 0x17, 0x16, 0xD6, 0xD2, 0x12, 0x13, 0xD3, 0x11, 0xD1, 0xD0,
				0x10, 0xF0, 0x30, 0x31, 0xF1, 0x33, 0xF3, 0xF2, 0x32, 0x36, 0xF6, 0xF7, 0x37, 0xF5, 0x35, 0x34, 0xF4,
				0x3C, 0xFC, 0xFD, 0x3D, 0xFF, 0x3F, 0x3E, 0xFE, 0xFA, 0x3A, 0x3B, 0xFB, 0x39, 0xF9, 0xF8, 0x38, 0x28,
				0xE8, 0xE9, 0x29, 0xEB, 0x2B, 0x2A, 0xEA, 0xEE, 0x2E, 0x2F, 0xEF, 0x2D, 0xED, 0xEC, 0x2C, 0xE4, 0x24,
				0x25, 0xE5, 0x27, 0xE7, 0xE6, 0x26, 0x22, 0xE2, 0xE3, 0x23, 0xE1, 0x21, 0x20, 0xE0, 0xA0, 0x60, 0x61,
				0xA1, 0x63, 0xA3, 0xA2, 0x62, 0x66, 0xA6, 0xA7, 0x67, 0xA5, 0x65, 0x64, 0xA4, 0x6C, 0xAC, 0xAD, 0x6D,
				0xAF, 0x6F, 0x6E, 0xAE, 0xAA, 0x6A, 0x6B, 0xAB, 0x69, 0xA9, 0xA8, 0x68, 0x78, 0xB8, 0xB9, 0x79, 0xBB,
				0x7B, 0x7A, 0xBA, 0xBE, 0x7E, 0x7F, 0xBF, 0x7D, 0xBD, 0xBC, 0x7C, 0xB4, 0x74, 0x75, 0xB5, 0x77, 0xB7,
				0xB6, 0x76, 0x72, 0xB2, 0xB3, 0x73, 0xB1, 0x71, 0x70, 0xB0, 0x50, 0x90, 0x91, 0x51, 0x93, 0x53, 0x52,
				0x92, 0x96, 0x56, 0x57, 0x97, 0x55, 0x95, 0x94, 0x54, 0x9C, 0x5C, 0x5D, 0x9D, 0x5F, 0x9F, 0x9E, 0x5E,
				0x5A, 0x9A, 0x9B, 0x5B, 0x99, 0x59, 0x58, 0x98, 0x88, 0x48, 0x49, 0x89, 0x4B, 0x8B, 0x8A, 0x4A, 0x4E,
				0x8E, 0x8F, 0x4F, 0x8D, 0x4D, 0x4C, 0x8C, 0x44, 0x84, 0x85, 0x45, 0x87, 0x47, 0x46, 0x86, 0x82, 0x42,
				0x43, 0x83, 0x41, 0x81, 0x80, 0x40 };

		int usDataLen = data.length;
		// Both running registers start at 0xFF. For a 2-byte array the loop runs zero times, and
		// the written value is (0xFF << 8) | 0xFF = 0xFFFF.
		int uchCRCHi = 0xFF;
		int uchCRCLo = 0xFF;
		int uIndex = 0;
		int pos = 0;
		// Each step XORs the next data byte into the high register to pick a table position. The
		// new high register is the old low register XOR the first table's entry, and the new low
		// register is the second table's entry. All values stay within 0..255 because the table
		// entries and the masked data bytes do.
		while (usDataLen-- != 0) {
			uIndex = uchCRCHi ^ data[pos++];
			uchCRCHi = (char) (uchCRCLo ^ auchCRCHi[uIndex]);
			uchCRCLo = auchCRCLo[uIndex];
		} // ~while ~for

		// The register named uchCRCLo goes into the upper 8 bits and uchCRCHi into the lower 8
		// bits. Net.short2byte then decides which of those two bytes lands at index length - 2.
		crc = (char) ((uchCRCLo << 8) | uchCRCHi);
		System.arraycopy(Net.short2byte((short) crc), 0, dat, dat.length - 2, 2);
	}

	/**
	 * Returns true when the last two bytes equal the checksum that fillCrc would write for the
	 * rest of the array, which needs at least 2 bytes. It works on a copy, so the caller's frame
	 * is left unchanged. The stored value and the recomputed value are both read with
	 * Net.byte2short and Net.short2int at the same offset, so the comparison holds whatever byte
	 * order those helpers use.
	 */
	public final static boolean checkCrc(byte[] dat) {
		int inCrc = Net.short2int(Net.byte2short(dat, dat.length - 2));
		int pduLength = dat.length;
		byte[] crcPdu = new byte[pduLength];

		System.arraycopy(dat, 0, crcPdu, 0, pduLength);
		// Zeroing these two bytes does not change the result, because fillCrc reads only indexes
		// 0..length-3 and then overwrites these two.
		crcPdu[pduLength - 2] = 0x00;
		crcPdu[pduLength - 1] = 0x00;

		fillCrc(crcPdu);
		int outCrc = Net.short2int(Net.byte2short(crcPdu, crcPdu.length - 2));

		if (inCrc != outCrc) {
			return false;
		} // ~if

		return true;
	}

	/**
	 * Picks the frame builder by an exact, case-sensitive match on id; a null id matches none of
	 * the literals and takes the final else. Unknown ids are logged at error level with the hex of
	 * cmd and return null. On success the debug line logs the input cmd, not the built frame. The
	 * start, stop, clear_fault, boot_up and shutdown builders ignore cmd, while every parameter
	 * and SOC builder reads cmd[0] and cmd[1].
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] buf = null;
		if ("charge_1".equals(id)) {
			buf = ctrl_first_charging(pn, devaddr, id, cmd);
		} else if ("stop_charge_1".equals(id)) {
			buf = ctrl_stop_charging_the_first_way(pn, devaddr, id, cmd);
		} else if ("discharge_1".equals(id)) {
			buf = ctrl_first_discharge(pn, devaddr, id, cmd);
		} else if ("stop_discharge_1".equals(id)) {
			buf = ctrl_stop_discharge_on_the_first_route(pn, devaddr, id, cmd);
		} else if ("charge_2".equals(id)) {
			buf = ctrl_second_charging(pn, devaddr, id, cmd);
		} else if ("stop_charge_2".equals(id)) {
			buf = ctrl_stop_charging_the_second_way(pn, devaddr, id, cmd);
		} else if ("discharge_2".equals(id)) {
			buf = ctrl_second_discharge(pn, devaddr, id, cmd);
		} else if ("stop_discharge_2".equals(id)) {
			buf = ctrl_stop_discharge_on_the_second_route(pn, devaddr, id, cmd);
		} else if ("clear_fault".equals(id)) {
			buf = ctrl_clear_fault(pn, devaddr, id, cmd);
		} else if ("boot_up".equals(id)) {
			buf = ctrl_boot_up(pn, devaddr, id, cmd);
		} else if ("shutdown".equals(id)) {
			buf = ctrl_shutdown(pn, devaddr, id, cmd);
		} else if ("set_boost_voltage".equals(id)) {
			buf = ctrl_set_boost_voltage(pn, devaddr, id, cmd);
		} else if ("busbar_maximum_voltage".equals(id)) {
			buf = ctrl_busbar_maximum_voltage(pn, devaddr, id, cmd);
		} else if ("busbar_charging_voltage".equals(id)) {
			buf = ctrl_busbar_charging_voltage(pn, devaddr, id, cmd);
		} else if ("single_battery_recharge_voltage".equals(id)) {
			buf = ctrl_single_battery_recharge_voltage(pn, devaddr, id, cmd);
		} else if ("battery_charge_shutdown_voltage".equals(id)) {
			buf = ctrl_battery_charge_shutdown_voltage(pn, devaddr, id, cmd);
		} else if ("battery_constant_voltage_charging_voltage".equals(id)) {
			buf = ctrl_battery_constant_voltage_charging_voltage(pn, devaddr, id, cmd);
		} else if ("charge_and_discharge_maximum_current".equals(id)) {
			buf = ctrl_charge_and_discharge_maximum_current(pn, devaddr, id, cmd);
		} else if ("battery_pack1_battery_type".equals(id)) {
			buf = ctrl_battery_pack1_battery_type(pn, devaddr, id, cmd);
		} else if ("battery_pack2_battery_type".equals(id)) {
			buf = ctrl_battery_pack2_battery_type(pn, devaddr, id, cmd);
		} else if ("number_of_battery_pack1".equals(id)) {
			buf = ctrl_number_of_battery_pack1(pn, devaddr, id, cmd);
		} else if ("number_of_battery_pack2".equals(id)) {
			buf = ctrl_number_of_battery_pack2(pn, devaddr, id, cmd);
		} else if ("battery_minimum_discharge_voltage".equals(id)) {
			buf = ctrl_battery_minimum_discharge_voltage(pn, devaddr, id, cmd);
		} else if ("battery_pack1_minimum_number".equals(id)) {
			buf = ctrl_battery_pack1_minimum_number(pn, devaddr, id, cmd);
		} else if ("battery_pack2_minimum_number".equals(id)) {
			buf = ctrl_battery_pack2_minimum_number(pn, devaddr, id, cmd);
		} else if ("maximum_temperature_protection_value_of_equipment".equals(id)) {
			buf = ctrl_maximum_temperature_protection_value_of_equipment(pn, devaddr, id, cmd);
		} else if ("battery_pack1_standard_capacity".equals(id)) {
			buf = ctrl_battery_pack1_standard_capacity(pn, devaddr, id, cmd);
		} else if ("battery_pack2_standard_capacity".equals(id)) {
			buf = ctrl_battery_pack2_standard_capacity(pn, devaddr, id, cmd);
		} else if ("battery_pack1_maximum_discharge_current".equals(id)) {
			buf = ctrl_battery_pack1_maximum_discharge_current(pn, devaddr, id, cmd);
		} else if ("battery_pack2_maximum_discharge_current".equals(id)) {
			buf = ctrl_battery_pack2_maximum_discharge_current(pn, devaddr, id, cmd);
		} else if ("set_the_bus_voltage".equals(id)) {
			buf = ctrl_set_the_bus_voltage(pn, devaddr, id, cmd);
		} else if ("set_battery_capacity_alarm_value".equals(id)) {
			buf = ctrl_set_battery_capacity_alarm_value(pn, devaddr, id, cmd);
		} else if ("device_battery_internal_resistance_alarm_value".equals(id)) {
			buf = ctrl_device_battery_internal_resistance_alarm_value(pn, devaddr, id, cmd);
		} else if ("parameter1_setting".equals(id)) {
			buf = ctrl_parameter1_setting(pn, devaddr, id, cmd);
		} else if ("battery_open_circuit_voltage".equals(id)) {
			buf = ctrl_battery_open_circuit_voltage(pn, devaddr, id, cmd);
		} else if ("current1_correction_parameters".equals(id)) {
			buf = ctrl_current1_correction_parameters(pn, devaddr, id, cmd);
		} else if ("current2_correction_parameters".equals(id)) {
			buf = ctrl_current2_correction_parameters(pn, devaddr, id, cmd);
		} else if ("automatic_charging_enable_flag".equals(id)) {
			buf = ctrl_automatic_charging_enable_flag(pn, devaddr, id, cmd);
		} else if ("charge_max_time".equals(id)) {
			buf = ctrl_charge_max_time(pn, devaddr, id, cmd);
		} else if ("second_power_off_time_limit".equals(id)) {
			buf = ctrl_second_power_off_time_limit(pn, devaddr, id, cmd);
		} else if ("bat1_soc1".equals(id)) {
			buf = ctrl_bat1_soc1(pn, devaddr, id, cmd);
		} else if ("bat1_soc2".equals(id)) {
			buf = ctrl_bat1_soc2(pn, devaddr, id, cmd);
		} else if ("bat1_soc3".equals(id)) {
			buf = ctrl_bat1_soc3(pn, devaddr, id, cmd);
		} else if ("bat1_soc4".equals(id)) {
			buf = ctrl_bat1_soc4(pn, devaddr, id, cmd);
		} else if ("bat1_soc5".equals(id)) {
			buf = ctrl_bat1_soc5(pn, devaddr, id, cmd);
		} else if ("bat1_soc6".equals(id)) {
			buf = ctrl_bat1_soc6(pn, devaddr, id, cmd);
		} else if ("bat1_soc7".equals(id)) {
			buf = ctrl_bat1_soc7(pn, devaddr, id, cmd);
		} else if ("bat1_soc8".equals(id)) {
			buf = ctrl_bat1_soc8(pn, devaddr, id, cmd);
		} else if ("bat1_soc9".equals(id)) {
			buf = ctrl_bat1_soc9(pn, devaddr, id, cmd);
		} else if ("bat1_soc10".equals(id)) {
			buf = ctrl_bat1_soc10(pn, devaddr, id, cmd);
		} else if ("bat1_soc11".equals(id)) {
			buf = ctrl_bat1_soc11(pn, devaddr, id, cmd);
		} else if ("bat1_soc12".equals(id)) {
			buf = ctrl_bat1_soc12(pn, devaddr, id, cmd);
		} else if ("bat2_soc1".equals(id)) {
			buf = ctrl_bat2_soc1(pn, devaddr, id, cmd);
		} else if ("bat2_soc2".equals(id)) {
			buf = ctrl_bat2_soc2(pn, devaddr, id, cmd);
		} else if ("bat2_soc3".equals(id)) {
			buf = ctrl_bat2_soc3(pn, devaddr, id, cmd);
		} else if ("bat2_soc4".equals(id)) {
			buf = ctrl_bat2_soc4(pn, devaddr, id, cmd);
		} else if ("bat2_soc5".equals(id)) {
			buf = ctrl_bat2_soc5(pn, devaddr, id, cmd);
		} else if ("bat2_soc6".equals(id)) {
			buf = ctrl_bat2_soc6(pn, devaddr, id, cmd);
		} else if ("bat2_soc7".equals(id)) {
			buf = ctrl_bat2_soc7(pn, devaddr, id, cmd);
		} else if ("bat2_soc8".equals(id)) {
			buf = ctrl_bat2_soc8(pn, devaddr, id, cmd);
		} else if ("bat2_soc9".equals(id)) {
			buf = ctrl_bat2_soc9(pn, devaddr, id, cmd);
		} else if ("bat2_soc10".equals(id)) {
			buf = ctrl_bat2_soc10(pn, devaddr, id, cmd);
		} else if ("bat2_soc11".equals(id)) {
			buf = ctrl_bat2_soc11(pn, devaddr, id, cmd);
		} else if ("bat2_soc12".equals(id)) {
			buf = ctrl_bat2_soc12(pn, devaddr, id, cmd);
		} else {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
						Net.byte2HexStrSpace(cmd));
			} // ~if

			return null;
		} // ~if ~else

		if (buf == null) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
						Net.byte2HexStrSpace(cmd));
			} // ~if

			return null;
		} // ~if

		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));
		} // ~if

		return buf;
	}

	/**
	 * Builds a 13-byte write frame: 0xFE 0xFE, devaddr, byte 3 = 16, byte 5 = register 0x2d, byte
	 * 7 = 0x01, byte 8 = 0x02, then cmd[0] and cmd[1] at indexes 9 and 10, and the checksum at 11
	 * and 12. Bytes 4 and 6 stay zero. cmd needs at least two bytes or indexing throws
	 * ArrayIndexOutOfBoundsException, and any bytes after the second are ignored. The bat2
	 * registers run 0x2d..0x38, each 12 above the matching bat1 register.
	 */
	private byte[] ctrl_bat2_soc1(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x2d;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Same layout as ctrl_bat2_soc1, with register 0x2e (0x22 + 12).
	 */
	private byte[] ctrl_bat2_soc2(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x2e;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Same layout, with register 0x2f for bat2 index 3.
	 */
	private byte[] ctrl_bat2_soc3(String pn, byte devaddr, String id, byte[] cmd) {

		byte[] code = new byte[13];
		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x2f;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Same layout, with register 0x30. That value also appears at byte 5 of ctrl_clear_fault, but
	 * that frame is 10 bytes long and has byte 3 = 6, so the two frames differ.
	 */
	private byte[] ctrl_bat2_soc4(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x30;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Same layout, with register 0x31 for bat2 index 5.
	 */
	private byte[] ctrl_bat2_soc5(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x31;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Same layout, with register 0x32 for bat2 index 6.
	 */
	private byte[] ctrl_bat2_soc6(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x32;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Same layout, with register 0x33 for bat2 index 7.
	 */
	private byte[] ctrl_bat2_soc7(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x33;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Same layout, with register 0x34 for bat2 index 8.
	 */
	private byte[] ctrl_bat2_soc8(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x34;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Same layout, with register 0x35 for bat2 index 9.
	 */
	private byte[] ctrl_bat2_soc9(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x35;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Same layout, with register 0x36 for bat2 index 10.
	 */
	private byte[] ctrl_bat2_soc10(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x36;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Same layout, with register 0x37 for bat2 index 11.
	 */
	private byte[] ctrl_bat2_soc11(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x37;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Same layout, with register 0x38, the highest register byte any builder in this class writes.
	 */
	private byte[] ctrl_bat2_soc12(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x38;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}

	/**
	 * The bat1 registers start at 0x21 and rise by one per index, up to 0x2c for bat1_soc12; the
	 * frame otherwise matches ctrl_bat2_soc1. For example, a cmd of {0x00, 0x32} puts 0x00 and
	 * 0x32 at indexes 9 and 10.
	 */
	private byte[] ctrl_bat1_soc1(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x21;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x22 for bat1 index 2.
	 */
	private byte[] ctrl_bat1_soc2(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x22;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x23 for bat1 index 3; the frame is identical in shape to its neighbours.
	 */
	private byte[] ctrl_bat1_soc3(String pn, byte devaddr, String id, byte[] cmd) {

		byte[] code = new byte[13];
		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x23;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x24 for bat1 index 4.
	 */
	private byte[] ctrl_bat1_soc4(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x24;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x25 for bat1 index 5.
	 */
	private byte[] ctrl_bat1_soc5(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x25;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x26 for bat1 index 6.
	 */
	private byte[] ctrl_bat1_soc6(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x26;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x27 for bat1 index 7.
	 */
	private byte[] ctrl_bat1_soc7(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x27;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x28 for bat1 index 8.
	 */
	private byte[] ctrl_bat1_soc8(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x28;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x29 for bat1 index 9.
	 */
	private byte[] ctrl_bat1_soc9(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x29;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x2a for bat1 index 10.
	 */
	private byte[] ctrl_bat1_soc10(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x2a;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x2b for bat1 index 11.
	 */
	private byte[] ctrl_bat1_soc11(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x2b;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x2c for bat1 index 12, which sits just below bat2_soc1's 0x2d.
	 */
	private byte[] ctrl_bat1_soc12(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x2c;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * One of the single-value parameter writes. Together these use registers 0x01 through 0x1d,
	 * one id each, in the same 13-byte layout as the SOC frames; this one writes register 0x14.
	 */
	private byte[] ctrl_set_the_bus_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x14;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x15; the two cmd bytes are copied unchanged, without any range check.
	 */
	private byte[] ctrl_set_battery_capacity_alarm_value(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x15;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x16.
	 */
	private byte[] ctrl_device_battery_internal_resistance_alarm_value(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x16;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x17.
	 */
	private byte[] ctrl_parameter1_setting(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x17;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x18.
	 */
	private byte[] ctrl_battery_open_circuit_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x18;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x19; the current2 builder below uses the next register, 0x1a.
	 */
	private byte[] ctrl_current1_correction_parameters(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x19;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x1a.
	 */
	private byte[] ctrl_current2_correction_parameters(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x1a;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x1b; as with the other builders, the flag value comes straight from cmd[0] and
	 * cmd[1].
	 */
	private byte[] ctrl_automatic_charging_enable_flag(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x1b;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x1c.
	 */
	private byte[] ctrl_charge_max_time(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x1c;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x1d, the highest of the parameter registers.
	 */
	private byte[] ctrl_second_power_off_time_limit(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x1d;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x13, one above the pack1 variant's 0x12.
	 */
	private byte[] ctrl_battery_pack2_maximum_discharge_current(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x13;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x12.
	 */
	private byte[] ctrl_battery_pack1_maximum_discharge_current(String pn, byte devaddr, String id, byte[] cmd) {

		byte[] code = new byte[13];
		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x12;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x11, one above the pack1 capacity register.
	 */
	private byte[] ctrl_battery_pack2_standard_capacity(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x11;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x10.
	 */
	private byte[] ctrl_battery_pack1_standard_capacity(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x10;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x0f.
	 */
	private byte[] ctrl_maximum_temperature_protection_value_of_equipment(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x0f;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x0e, one above the pack1 variant's 0x0d.
	 */
	private byte[] ctrl_battery_pack2_minimum_number(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x0e;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x0d.
	 */
	private byte[] ctrl_battery_pack1_minimum_number(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x0d;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x0c.
	 */
	private byte[] ctrl_battery_minimum_discharge_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x0c;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x0b, one above the pack1 count register 0x0a.
	 */
	private byte[] ctrl_number_of_battery_pack2(String pn, byte devaddr, String id, byte[] cmd) {

		byte[] code = new byte[13];
		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x0b;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x0a.
	 */
	private byte[] ctrl_number_of_battery_pack1(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x0a;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x09, one above the pack1 type register.
	 */
	private byte[] ctrl_battery_pack2_battery_type(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x09;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x08.
	 */
	private byte[] ctrl_battery_pack1_battery_type(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x08;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x07.
	 */
	private byte[] ctrl_charge_and_discharge_maximum_current(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x07;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x05. This builder comes before the charge-shutdown one in dispatch order, but its
	 * register number is one lower.
	 */
	private byte[] ctrl_battery_constant_voltage_charging_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x05;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x06.
	 */
	private byte[] ctrl_battery_charge_shutdown_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x06;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x04.
	 */
	private byte[] ctrl_single_battery_recharge_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x04;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x03.
	 */
	private byte[] ctrl_busbar_charging_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x03;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}
	/**
	 * Register 0x02.
	 */
	private byte[] ctrl_busbar_maximum_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x02;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}

	/**
	 * Register 0x01, the lowest register that any write frame in this class uses.
	 */
	private byte[] ctrl_set_boost_voltage(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[13];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (16);
		code[5] = (byte) 0x01;
		code[7] = (byte) 0x01;
		code[8] = (byte) 0x02;
		code[9] = cmd[0];
		code[10] =cmd[1];

		fillCrc(code);
		return code;
	}

	/**
	 * Builds a 10-byte control frame: 0xFE 0xFE, devaddr, byte 3 = 2 + 4 = 6, byte 5 = command
	 * 0x55, bytes 4, 6 and 7 zero, and the checksum at indexes 8 and 9. cmd is not read.
	 */
	private byte[] ctrl_shutdown(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[10];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (2 + 4);
		code[5] = (byte) 0x55;

		fillCrc(code);
		return code;
	}

	/**
	 * Same 10-byte control frame, with command byte 0x50.
	 */
	private byte[] ctrl_boot_up(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[10];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (2 + 4);
		code[5] = (byte) 0x50;

		fillCrc(code);
		return code;
	}

	/**
	 * Same 10-byte control frame, with command byte 0x30.
	 */
	private byte[] ctrl_clear_fault(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[10];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (2 + 4);
		code[5] = (byte) 0x30;

		fillCrc(code);
		return code;
	}

	/**
	 * Command byte 0x23. The second-route commands 0x20..0x23 are the first-route commands
	 * 0x10..0x13 plus 0x10.
	 */
	private byte[] ctrl_stop_discharge_on_the_second_route(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[10];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (2 + 4);
		code[5] = (byte) 0x23;

		fillCrc(code);
		return code;
	}

	/**
	 * Command byte 0x22.
	 */
	private byte[] ctrl_second_discharge(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[10];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (2 + 4);
		code[5] = (byte) 0x22;

		fillCrc(code);
		return code;
	}

	/**
	 * Command byte 0x21.
	 */
	private byte[] ctrl_stop_charging_the_second_way(String pn, byte devaddr, String id, byte[] cmd) {

		byte[] code = new byte[10];
		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (2 + 4);
		code[5] = (byte) 0x21;

		fillCrc(code);
		return code;
	}

	/**
	 * Command byte 0x20, the first of the second-route commands.
	 */
	private byte[] ctrl_second_charging(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[10];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (2 + 4);
		code[5] = (byte) 0x20;

		fillCrc(code);
		return code;
	}

	/**
	 * Command byte 0x13.
	 */
	private byte[] ctrl_stop_discharge_on_the_first_route(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[10];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (2 + 4);
		code[5] = (byte) 0x13;

		fillCrc(code);
		return code;
	}

	/**
	 * Command byte 0x12.
	 */
	private byte[] ctrl_first_discharge(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[10];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (2 + 4);
		code[5] = (byte) 0x12;

		fillCrc(code);
		return code;
	}

	/**
	 * Command byte 0x11.
	 */
	private byte[] ctrl_stop_charging_the_first_way(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[10];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (2 + 4);
		code[5] = (byte) 0x11;

		fillCrc(code);
		return code;
	}

	/**
	 * Command byte 0x10, the lowest control command byte; like the other 10-byte builders, it
	 * leaves cmd unread.
	 */
	private byte[] ctrl_first_charging(String pn, byte devaddr, String id, byte[] cmd) {
		byte[] code = new byte[10];

		code[0] = (byte) 0xFE;
		code[1] = (byte) 0xFE;
		code[2] = devaddr;
		code[3] = (byte) (2 + 4);
		code[5] = (byte) 0x10;

		fillCrc(code);
		return code;
	}
}
