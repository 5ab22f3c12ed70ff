/*
 * Builds and checks Modbus RTU frames for one device model. datFetchCmds issues eight
 * holding-register reads. checkFormat4Segment validates each reply by length and CRC and hands its
 * data bytes to the inherited segment parser. format joins the eight data blocks into one 274-byte
 * buffer, and parse turns that buffer, or a 254-byte one padded to 274, into a
 * DevDataUrtu09F4Modbus. The segment index ties these steps together: command i, reply segment i
 * and data.get(i) in format must all describe the same register range. fieldCtrl and ctrlRead map
 * the same field ids to single-setting write and read frames.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu09F4Modbus_05 extends DevUrtu {
	/* the data length of each segment, excluding the dev address, function, byte count and crc */
	private static final int SEG0_LEN = 30;
	/**
	 * Each length is twice the register count requested for that segment in datFetchCmds, e.g.
	 * 0x0012 = 18 registers gives 36 bytes here; a full reply frame is this value plus 5 bytes.
	 */
	private static final int SEG1_LEN = 36;
	private static final int SEG2_LEN = 50;
	private static final int SEG3_LEN = 52;
	private static final int SEG4_LEN = 2;
	private static final int SEG5_LEN = 22;
	private static final int SEG6_LEN = 24;
	/**
	 * The eight lengths add up to 30+36+50+52+2+22+24+58 = 274, the buffer size that format builds
	 * and parse accepts.
	 */
	private static final int SEG7_LEN = 58;

	
	
	/*********************************update functions***********************************************/
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		// The order of additions defines the segment index: checkFormat4Segment's segment numbers
		// and format's data.get(0..7) both assume seg0 through seg7 in exactly this sequence, so
		// reordering or inserting a request shifts every later segment.
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		
		byte[] modbusReq = null;
		
		// 0x000b-0x0019
		/**
		 * seg0: quote 15 registers */
		modbusReq = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x000b, 0x000f).bytes();
		// 0x000f = 15 registers starting at 0x000b, so the reply carries 15 × 2 = 30 data bytes,
		// matching SEG0_LEN.
		cmds.add(modbusReq);
		if (Log.isDebug()) {
			Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(modbusReq));
		}
		
		// 0x0100-0x0111
		/**
		 * seg1: quote 18 registers */
		modbusReq = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0100, 0x0012).bytes();
		// 0x0012 = 18 registers, 36 data bytes, matching SEG1_LEN.
		cmds.add(modbusReq);
		if (Log.isDebug()) {
			Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(modbusReq));
		}
		
		// 0x0204-0x021C
		/**
		 * seg2: quote 25 registers */
		modbusReq = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0204, 0x0019).bytes();
		// 0x0019 = 25 registers, 50 data bytes, matching SEG2_LEN.
		cmds.add(modbusReq);
		if (Log.isDebug()) {
			Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(modbusReq));
		}
		
		// 0x021E-0x0237
		/**
		 * seg3: quote 26 registers */
		modbusReq = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x021E, 0x001A).bytes();
		// 0x001A = 26 registers, 52 data bytes, matching SEG3_LEN.
		cmds.add(modbusReq);
		if (Log.isDebug()) {
			Log.debug("seg3 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(modbusReq));
		}
		
		// 0xE004-0xE004
		/**
		 * seg4: quote 1 register */
		modbusReq = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE004 , 0x0001).bytes();
		// A single register, so this reply carries only 2 data bytes (SEG4_LEN) and forms a 7-byte
		// frame.
		cmds.add(modbusReq);
		if (Log.isDebug()) {
			Log.debug("seg4 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(modbusReq));
		}

		// 0xE116-0xE120
		/**
		 * seg5: quote 11 registers */
		modbusReq = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE116, 0x000B).bytes();
		// 0x000B = 11 registers, 22 data bytes, matching SEG5_LEN.
		cmds.add(modbusReq);
		if (Log.isDebug()) {
			Log.debug("seg5 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(modbusReq));
		}

		// 0xE204-0xE20F
		/**
		 * seg6: quote 12 registers */
		modbusReq = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE204, 0x000C).bytes();
		// 0x000C = 12 registers, 24 data bytes, matching SEG6_LEN.
		cmds.add(modbusReq);
		if (Log.isDebug()) {
			Log.debug("seg6 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(modbusReq));
		}

		// 0xF02D-0xF049
		/**
		 * seg7: quote 29 registers */
		modbusReq = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xF02D, 0x001D).bytes();
		// 0x001D = 29 registers, 58 data bytes, matching SEG7_LEN; this is the last and largest
		// block.
		cmds.add(modbusReq);
		if (Log.isDebug()) {
			Log.debug("seg7 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(modbusReq));
		}
		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] data) {
		// Every branch applies the same three gates in order: exact frame length, then CRC, then
		// segment parsing. The length test comes first, so checkCrc and the copy from offset 3
		// only ever see a frame of the expected size.
		if (segment == 0) {
			// The 5 extra bytes are the 3-byte header (address, function, byte count) plus the
			// 2-byte CRC, so seg0 must arrive as exactly 35 bytes.
			if (data.length != SEG0_LEN + 5) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(data));
				}
				return false;
			} else {
				// The whole frame, including its trailing CRC bytes, is passed to checkCrc.
				if (!CalmetoCollector.checkCrc(data)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					}
					return false;
				}
				// Data starts at offset 3, the header size that getheadVal reports. The parsed
				// value is only tested for null and then dropped, so this call acts as a content
				// check on top of length and CRC.
				UrtuSegmentVal seg0 = parseSeg0(data, 3, 30);
				if (seg0 == null) {
					return false;
				}
			}
		} else if (segment == 1) {
			if (data.length != SEG1_LEN + 5) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(data));
				}
				return false;
			} else {
				if (!CalmetoCollector.checkCrc(data)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					}
					return false;
				}
				UrtuSegmentVal seg1 = parseSeg1(data, 3, 36);
				if (seg1 == null) {
					return false;
				}
			}
		} else if (segment == 2) {
			if (data.length != SEG2_LEN + 5) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(data));
				}
				return false;
			} else {
				if (!CalmetoCollector.checkCrc(data)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					}
					return false;
				}
				UrtuSegmentVal seg2 = parseSeg2(data, 3, 50);
				if (seg2 == null) {
					return false;
				}
			}
		} else if (segment == 3) {
			if (data.length != SEG3_LEN + 5) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(data));
				}
				return false;
			} else {
				if (!CalmetoCollector.checkCrc(data)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					}
					return false;
				}
				UrtuSegmentVal seg3 = parseSeg3(data, 3, 52);
				if (seg3 == null) {
					return false;
				}
			}
		} else if (segment == 4) {
			// For the one-register segment the expected frame is 2 + 5 = 7 bytes.
			if (data.length != SEG4_LEN + 5) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(data));
				}
				return false;
			} else {
				if (!CalmetoCollector.checkCrc(data)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					}
					return false;
				}
				UrtuSegmentVal seg4 = parseSeg4(data, 3, 2);
				if (seg4 == null) {
					return false;
				}
			}
		} else if (segment == 5) {
			if (data.length != SEG5_LEN + 5) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(data));
				}
				return false;
			} else {
				if (!CalmetoCollector.checkCrc(data)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					}
					return false;
				}
				UrtuSegmentVal seg5 = parseSeg5(data, 3, 22);
				if (seg5 == null) {
					return false;
				}
			}
		} else if (segment == 6) {
			if (data.length != SEG6_LEN + 5) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(data));
				}
				return false;
			} else {
				if (!CalmetoCollector.checkCrc(data)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					}
					return false;
				}
				UrtuSegmentVal seg6 = parseSeg6(data, 3, 24);
				if (seg6 == null) {
					return false;
				}
			}
		} else if (segment == 7) {
			if (data.length != SEG7_LEN + 5) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(data));
				}
				return false;
			} else {
				if (!CalmetoCollector.checkCrc(data)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
					}
					return false;
				}
				// The last branch expects a 63-byte frame (58 + 5).
				UrtuSegmentVal seg7 = parseSeg7(data, 3, 58);
				if (seg7 == null) {
					return false;
				}
			}
		}else {
			// Any segment number outside 0..7, negative ones included, is rejected without
			// logging.
			return false;
		}
		// Reached only when the branch for this segment passed all three gates.
		return true;
	}

	/**
	 * Expects at least eight frames in datFetchCmds order, each already accepted by
	 * checkFormat4Segment. Lengths are not re-checked here, so a shorter frame makes
	 * System.arraycopy throw rather than return partial data.
	 */
	@Override
	public final byte[] format(ArrayList<byte[]> data) {
		// concatenate the data part of each segment, skipping the 3-byte header
		byte[] output = new byte[274];
		byte[] temp1 = data.get(0);
		// Each copy skips the 3-byte header; the CRC at the end of each frame lies beyond the
		// copied length and is dropped.
		System.arraycopy(temp1, 3, output, 0, 30);
		byte[] temp2 = data.get(1);
		System.arraycopy(temp2, 3, output, 0 + 30, 36);
		byte[] temp3 = data.get(2);
		// The destination offset is the running sum of earlier segment lengths: seg2 starts at 30
		// + 36 = 66.
		System.arraycopy(temp3, 3, output, 0 + 30 + 36, 50);
		byte[] temp4 = data.get(3);
		System.arraycopy(temp4, 3, output, 0 + 30 + 36 + 50, 52);
		byte[] temp5 = data.get(4);
		// seg4 occupies offsets 168..169 of the output.
		System.arraycopy(temp5, 3, output, 0 + 30 + 36 + 50 + 52, 2);
		byte[] temp6 = data.get(5);
		// seg5 occupies offsets 170..191; parse pads part of this range when it receives a
		// 254-byte buffer.
		System.arraycopy(temp6, 3, output, 0 + 30 + 36 + 50 + 52 + 2, 22);
		byte[] temp7 = data.get(6);
		System.arraycopy(temp7, 3, output, 0 + 30 + 36 + 50 + 52 + 2 + 22, 24);
		byte[] temp8 = data.get(7);
		// seg7 starts at 216, and 216 + 58 = 274 fills the buffer exactly.
		System.arraycopy(temp8, 3, output, 0 + 30 + 36 + 50 + 52 + 2 + 22 + 24, 58);

		return output;
	}

	@Override
	public final DevData parse(byte[] pdu) {
		// Stays null for any buffer length other than 254 or 274, which makes the final return
		// null.
		DevDataUrtu09F4Modbus ddum = null;
		// a 254-byte pdu lacks 20 bytes at offset 172; fill them with 0xFF
		if (pdu.length == 254) {
			// 254 + 20 = 274, the size of the layout built by format.
			byte[] out = new byte[pdu.length + 20];
			// Twenty bytes of -1, which is 0xFF in each byte.
			byte[] bytes = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
			// The first 172 bytes are kept in place; in the 274-byte layout they cover seg0..seg4
			// (0..169) and the first 2 bytes of the seg5 range.
			System.arraycopy(pdu, 0, out, 0, 172);
			// Offsets 172..191, the last 20 bytes of the seg5 range, are filled with 0xFF.
			System.arraycopy(bytes, 0, out, 172, 20);
			// The remaining 254 - 172 = 82 bytes move to 192..273, where seg6 and seg7 sit in the
			// 274-byte layout.
			System.arraycopy(pdu, 172, out, 172+20, 82);
			ddum = new DevDataUrtu09F4Modbus(this, out);
			// Parsing runs on the padded buffer, so segment offsets are the same as in the
			// 274-byte case.
			boolean parsed = ddum.parseUrtuSegments(out);
			if (parsed) {
				return ddum;
			} else {
				return null;
			}

		} else if (pdu.length == 274) {
			// A full 274-byte buffer is used as-is.
			ddum = new DevDataUrtu09F4Modbus(this, pdu);
			boolean parsed = ddum.parseUrtuSegments(pdu);
			if (parsed) {
				return ddum;
			} else {
				return null;
			}
		}
		// Callers get null both for an unexpected length and for a failed parseUrtuSegments call.
		return ddum;
	}

	/**
	 * Copies len bytes starting at pos into a fresh array and hands it to the inherited
	 * parseUrtuSegment under segment id 0. Returns null if len is not 30, or if the inherited
	 * parser returns null.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] data, int pos, int len) {
		UrtuSegmentVal uval = null;

		byte[] segment = new byte[len];
        // The copy runs before the length check, so pos + len must already fit within data.
        System.arraycopy(data, pos, segment, 0, len);
		if (len != 30) {
			return uval;
		}
		// The first argument is the segment index (0x0000 here); parseSeg1..parseSeg7 pass 1..7 in
		// the same way.
		uval = this.parseUrtuSegment(0x0000, segment);
		return uval;
	}
	
	/**
	 * Same pattern as parseSeg0, for segment id 1 and a 36-byte block.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] data, int pos, int len) {
		UrtuSegmentVal uval = null;

		byte[] segment = new byte[len];
		System.arraycopy(data, pos, segment, 0, len);
		if (len != 36) {
			return uval;
		}
		uval = this.parseUrtuSegment(0x0001, segment);
		return uval;
	}
	
	private final UrtuSegmentVal parseSeg2(byte[] data, int pos, int len) {
		UrtuSegmentVal uval = null;

		byte[] segment = new byte[len];
		System.arraycopy(data, pos, segment, 0, len);
		if (len != 50) {
			return uval;
		}
		uval = this.parseUrtuSegment(0x0002, segment);
		return uval;
	}
	
	private final UrtuSegmentVal parseSeg3(byte[] data, int pos, int len) {
		UrtuSegmentVal uval = null;

		byte[] segment = new byte[len];
		System.arraycopy(data, pos, segment, 0, len);
		if (len != 52) {
			return uval;
		}
		uval = this.parseUrtuSegment(0x0003, segment);
		return uval;
	}
	
	/**
	 * Same pattern for segment id 4, whose block is a single 2-byte register.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] data, int pos, int len) {
		UrtuSegmentVal uval = null;

		byte[] segment = new byte[len];
		System.arraycopy(data, pos, segment, 0, len);
		if (len != 2) {
			return uval;
		}
		uval = this.parseUrtuSegment(0x0004, segment);
		return uval;
	}
	private final UrtuSegmentVal parseSeg5(byte[] data, int pos, int len) {
		UrtuSegmentVal uval = null;

		byte[] segment = new byte[len];
		System.arraycopy(data, pos, segment, 0, len);
		if (len != 22) {
			return uval;
		}
		uval = this.parseUrtuSegment(0x0005, segment);
		return uval;
	}

	private final UrtuSegmentVal parseSeg6(byte[] data, int pos, int len) {
		UrtuSegmentVal uval = null;

		byte[] segment = new byte[len];
		System.arraycopy(data, pos, segment, 0, len);
		if (len != 24) {
			return uval;
		}
		uval = this.parseUrtuSegment(0x0006, segment);
		return uval;
	}

	/**
	 * Same pattern for segment id 7 and a 58-byte block, the largest segment.
	 */
	private final UrtuSegmentVal parseSeg7(byte[] data, int pos, int len) {
		UrtuSegmentVal uval = null;

		byte[] segment = new byte[len];
		System.arraycopy(data, pos, segment, 0, len);
		if (len != 58) {
			return uval;
		}
		uval = this.parseUrtuSegment(0x0007, segment);
		return uval;
	}
	/****************************解析frame***********************************************/
	public static byte[] parseData(byte[] input) {
		// Drops the trailing 2 bytes (the CRC size from getCrcVal) and keeps header and data;
		// input shorter than 2 bytes gives a negative array size and throws.
		byte[] output = new byte[input.length - 2];
		System.arraycopy(input, 0, output, 0, input.length - 2);
		return output;
	}


	@Override
	public int getCrcVal() {
		// CRC size in bytes, the 2 that the +5 frame lengths include.
		return 2;
	}

	@Override
	public int getheadVal() {
		// Header size in bytes (address, function, byte count), matching the offset 3 used by the
		// segment parsers and format.
		return 3;
	}

	/***************************set　field **************************************/

	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] param) {
		byte[] cmd = null;
		// Register numbers here are decimal but equal the hex addresses read by ctrlRead for the
		// same id, e.g. 57088 = 0xDF00 for cmd_power_onoff and 57345 = 0xE001 for
		// photovoltaic_charging_current_setting. Ids not listed leave cmd null.
		switch (id) {
			case "system_time_1":
				// 524 = 0x020C, the start of the three-register block read_system_time_1 reads; it
				// is the only id sent as a multi-register write (function 16).
				cmd = sendControl10Com(devaddr, 524, param);
				break;
			case "cmd_power_onoff":
				cmd = sendControlCom(devaddr, 57088, param);
				break;
			case "cmd_machine_reset":
				cmd = sendControlCom(devaddr, 57089, param);
				break;
			case "cmd_restore_factory":
				cmd = sendControlCom(devaddr, 57090, param);
				break;
			case "clear_current_alarm":
				cmd = sendControlCom(devaddr, 57091, param);
				break;
			case "clear_history":
				cmd = sendControlCom(devaddr, 57093, param);
				break;
			case "generator_switching_command":
				cmd = sendControlCom(devaddr, 57100, param);
				break;
			case "photovoltaic_charging_current_setting":
				cmd = sendControlCom(devaddr, 57345, param);
				break;
			case "battery_nominal_capacity":
				cmd = sendControlCom(devaddr, 57346, param);
				break;
			case "battery_nominal_voltage":
				cmd = sendControlCom(devaddr, 57347, param);
				break;
			case "overvoltage":
				cmd = sendControlCom(devaddr, 57349, param);
				break;
			case "charging_limit_voltage":
				cmd = sendControlCom(devaddr, 57350, param);
				break;
			case "increase_charging_return_voltage":
				cmd = sendControlCom(devaddr, 57354, param);
				break;
			case "over_discharge_voltage":
				cmd = sendControlCom(devaddr, 57357, param);
				break;
			case "stop_charging_current":
				cmd = sendControlCom(devaddr, 57372, param);
				break;
			case "inverter_485_address_setting":
				cmd = sendControlCom(devaddr, 57856, param);
				break;
			case "user_password_setting_value":
				cmd = sendControlCom(devaddr, 57858, param);
				break;
			case "password_input":
				cmd = sendControlCom(devaddr, 57859, param);
				break;
			case "record_the_fault_code":
				cmd = sendControlCom(devaddr, 57875, param);
				break;
			case "batt_equal_chg":
				cmd = sendControlCom(devaddr, 57101, param);
				break;
			case "app_software_version":
				// This case and the next use small hex addresses 0x14 and 0x15, the same registers
				// read for these ids.
				cmd = sendControlCom(devaddr, 0x14, param);
				break;
			case "bootloader_software_version":
				cmd = sendControlCom(devaddr, 0x15, param);
				break;
			case "model_pv_voltage":
				cmd = sendControlCom(devaddr, 57631, param);
				break;
			case "pv_charging_current":
				cmd = sendControlCom(devaddr, 57632, param);
				break;
			case "model_output_power":
				cmd = sendControlCom(devaddr, 57624, param);
				break;
			case "charging_priority":
				cmd = sendControlCom(devaddr, 57871, param);
				break;
		}
		// null when the id is unknown or when the helper got a null param.
		return cmd;
	}

	/**
	 * Builds a function-6 frame: address, function code, 2 register-address bytes, the value
	 * bytes, then CRC.
	 */
	private byte[] sendControlCom(byte devaddr, int reg, byte[] cmd_string) {
		byte[] hex_cmd = cmd_string;

		// A null value yields no frame; the caller sees null from fieldCtrl.
		if (hex_cmd == null) {
			if (Log.isFault()) {
				Log.fault("%s", "cmd is null");
			}
			return null;
		}
		// 4 header bytes + value + 2 CRC bytes; a 2-byte value gives an 8-byte frame.
		byte[] data = new byte[hex_cmd.length+6];

		data[0] = devaddr;          //modbus的地址
		data[1] = 6;              //功能码
		data[2] = Net.short2byte((short) reg)[0];//起始地址
		data[3] = Net.short2byte((short) reg)[1];//起始地址
		// The destination offset data.length - (len + 2) always works out to 4, right after the
		// register address.
		System.arraycopy(hex_cmd, 0,
						data, data.length-(hex_cmd.length+2),
						hex_cmd.length);  //写入的值

		// The CRC covers bytes 0..3+len and passes through Net.h2l_short before being split into
		// two bytes; for an 8-byte frame it lands at offsets 6..7.
		byte[] crc = Net.short2byte(Net.h2l_short(CalmetoCollector.crc(data, 0, 4+hex_cmd.length)));
		System.arraycopy(crc, 0, data, 4+hex_cmd.length, 2); //crc

		return data;
	}

	/**
	 * Builds a function-16 frame: address, function code, register address, register count, byte
	 * count, the value bytes, then CRC.
	 */
	private byte[] sendControl10Com(byte devaddr, int reg, byte[] cmd_string) {
		byte[] hex_cmd = cmd_string;

		if (hex_cmd == null) {
			if (Log.isFault()) {
				Log.fault("%s", "cmd is null");
			}
			return null;
		}

		// 7 header bytes + value + 2 CRC bytes; a 6-byte value gives a 15-byte frame.
		byte[] data = new byte[hex_cmd.length+9];
		// Register count is the value length halved with integer division, so a 6-byte value gives
		// 3 registers.
		int foo = hex_cmd.length/2;
		//寄存器数量和字节数
		data[0] = devaddr;          //modbus的地址
		data[1] = 16;              //功能码
		data[2] = Net.short2byte((short) reg)[0];//起始地址
		data[3] = Net.short2byte((short) reg)[1];//起始地址
		// The register count fills offsets 4..5 as two bytes, in the same byte order as the
		// register address.
		data[4] = Net.short2byte((short) foo)[0];
		data[5] = Net.short2byte((short) foo)[1];
		// Only one byte is written for the byte count, element 1 of short2byte(foo*2). It equals
		// the value length only for even lengths: a 5-byte value gives count 2 and byte count 4.
		data[6] = Net.short2byte((short) (foo*2))[1];
		// The offset data.length - (len + 2) always works out to 7, right after the byte-count
		// byte.
		System.arraycopy(hex_cmd, 0,
				data, data.length-(hex_cmd.length+2),
				hex_cmd.length);  //写入的值

		// For a 6-byte value the CRC is computed over bytes 0..12 and stored at offsets 13..14.
		byte[] crc = Net.short2byte(Net.h2l_short(CalmetoCollector.crc(data, 0, 7+hex_cmd.length)));
		System.arraycopy(crc, 0, data, 7+hex_cmd.length, 2); //crc

		return data;
	}



	/*************************read field*************************************/

	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {
		// Builds a read request for the same ids that fieldCtrl accepts, each reading the register
		// that id writes.
		byte[] cmd = null;
		// A null id is handled, since the literal is the receiver of equals; it falls through to
		// the unsupported branch.
		if ("system_time_1".equals(id)) {
			cmd = read_system_time_1(pn, devaddr, id);
		} else if ("cmd_power_onoff".equals(id)) {
			cmd = read_cmd_power_onoff(pn, devaddr, id);
		} else if ("cmd_machine_reset".equals(id)) {
			cmd = read_cmd_machine_reset(pn, devaddr, id);
		} else if ("cmd_restore_factory".equals(id)) {
			cmd = read_cmd_restore_factory(pn, devaddr, id);
		} else if ("clear_current_alarm".equals(id)) {
			cmd = read_clear_current_alarm(pn, devaddr, id);
		} else if ("clear_history".equals(id)) {
			cmd = read_clear_history(pn, devaddr, id);
		} else if ("generator_switching_command".equals(id)) {
			cmd = read_generator_switching_command(pn, devaddr, id);
		} else if ("photovoltaic_charging_current_setting".equals(id)) {
			cmd = read_photovoltaic_charging_current_setting(pn, devaddr, id);
		} else if ("battery_nominal_capacity".equals(id)) {
			cmd = read_battery_nominal_capacity(pn, devaddr, id);
		} else if ("battery_nominal_voltage".equals(id)) {
			cmd = read_battery_nominal_voltage(pn, devaddr, id);
		} else if ("overvoltage".equals(id)) {
			cmd = read_overvoltage(pn, devaddr, id);
		} else if ("charging_limit_voltage".equals(id)) {
			cmd = read_charging_limit_voltage(pn, devaddr, id);
		} else if ("increase_charging_return_voltage".equals(id)) {
			cmd = read_increase_charging_return_voltage(pn, devaddr, id);
		} else if ("over_discharge_voltage".equals(id)) {
			cmd = read_over_discharge_voltage(pn, devaddr, id);
		} else if ("stop_charging_current".equals(id)) {
			cmd = read_stop_charging_current(pn, devaddr, id);
		} else if ("inverter_485_address_setting".equals(id)) {
			cmd = read_inverter_485_address_setting(pn, devaddr, id);
		} else if ("user_password_setting_value".equals(id)) {
			cmd = read_user_password_setting_value(pn, devaddr, id);
		} else if ("password_input".equals(id)) {
			cmd = read_password_input(pn, devaddr, id);
		} else if ("record_the_fault_code".equals(id)) {
			cmd = read_record_the_fault_code(pn, devaddr, id);
		} else if ("batt_equal_chg".equals(id)) {
			cmd = read_batt_equal_chg(pn, devaddr, id);
		} else if ("app_software_version".equals(id)) {
			cmd = read_app_software_version(pn, devaddr, id);
		} else if ("bootloader_software_version".equals(id)) {
			cmd = read_bootloader_software_version(pn, devaddr, id);
		} else if ("model_pv_voltage".equals(id)) {
			cmd = read_model_pv_voltage(pn, devaddr, id);
		} else if ("pv_charging_current".equals(id)) {
			cmd = read_pv_charging_current(pn, devaddr, id);
		} else if ("model_output_power".equals(id)) {
			cmd = read_model_output_power(pn, devaddr, id);
		} else if ("charging_priority".equals(id)) {
			cmd = read_charging_priority(pn, devaddr, id);
		}  else {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			return null;
		}

		// Guards against a helper that returns null; the log message matches the unknown-id case.
		if(cmd == null) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			return null;
		}else{
			if (Log.isDebug()) {
				Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
		}
		return cmd;
	}
	
	//读取電源開關状态
	private byte[] read_cmd_power_onoff(final String pn, final byte devaddr, final String id) {
		// Every read_* helper builds a function-03 request for one register, except
		// read_system_time_1 which reads three; this one reads 0xDF00, written as 57088 in
		// fieldCtrl.
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF00, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_cmd_machine_reset(final String pn, final byte devaddr, final String id) {
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF01, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_cmd_restore_factory(final String pn, final byte devaddr, final String id) {
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF02, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_clear_current_alarm(final String pn, final byte devaddr, final String id){
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF03, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_clear_history(final String pn, final byte devaddr, final String id){
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF05, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_generator_switching_command(final String pn, final byte devaddr, final String id){
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF0C, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_photovoltaic_charging_current_setting(final String pn, final byte devaddr, final String id){
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE001, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_battery_nominal_capacity(final String pn, final byte devaddr, final String id){
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE002, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_battery_nominal_voltage(final String pn, final byte devaddr, final String id){
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE003, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_overvoltage(final String pn, final byte devaddr, final String id){
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE005, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_charging_limit_voltage(final String pn, final byte devaddr, final String id){
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE006, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_increase_charging_return_voltage(final String pn, final byte devaddr, final String id){
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE00A, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_over_discharge_voltage(final String pn, final byte devaddr, final String id){
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE00D, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_stop_charging_current(final String pn, final byte devaddr, final String id){
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE01C, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_inverter_485_address_setting(final String pn, final byte devaddr, final String id){
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE200, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_user_password_setting_value(final String pn, final byte devaddr, final String id){
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE202, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_password_input(final String pn, final byte devaddr, final String id){
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE203, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_record_the_fault_code(final String pn, final byte devaddr, final String id){
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE213, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_batt_equal_chg(final String pn, final byte devaddr, final String id){
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF0D, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_app_software_version(final String pn, final byte devaddr, final String id){
		// The version ids use the low addresses 0x0014 and 0x0015 instead of the 0xDF00/0xE000
		// ranges used by the other settings.
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0014, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_bootloader_software_version(final String pn, final byte devaddr, final String id){
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0015, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_model_pv_voltage(final String pn, final byte devaddr, final String id){
		// 0xE11F and 0xE120 (next helper) also lie inside seg5's range 0xE116-0xE120 polled by
		// datFetchCmds.
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE11F, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_pv_charging_current(final String pn, final byte devaddr, final String id){
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE120, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_model_output_power(final String pn, final byte devaddr, final String id){
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE118, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_charging_priority(final String pn, final byte devaddr, final String id){
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE20F, 0x0001);
		return modbus.bytes();
	}

	private byte[] read_system_time_1(final String pn, final byte devaddr, final String id){
		// Reads 3 registers 0x020C..0x020E, the block that fieldCtrl writes for system_time_1 with
		// function 16.
		ModBusReq modbus = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x020C, 0x0003);
		return modbus.bytes();
	}

}
