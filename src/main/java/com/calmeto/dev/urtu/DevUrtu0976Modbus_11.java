/*
 * Talks to one device over Modbus RTU. It builds six read requests, and each reply becomes one
 * segment: checkFormat4Segment checks a segment on its own, format joins all six in request order
 * into a 172-byte block, and parse hands that block to DevDataUrtu0976Modbus. Every reply is
 * treated as a 16-byte head, then the register bytes, then a 2-byte CRC, which matches getheadVal
 * and getCrcVal. It also builds a write frame (function 6) or a one-register read frame (function
 * 3) for a field id. The frame is built with a fixed address byte of 17, then fieldCtrl or
 * ctrlRead stamps in the real device address and recomputes the CRC.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Overrides the fetch, check, format, parse and control hooks of DevUrtu and declares no instance
 * fields, so one instance can serve any device address passed in.
 */
public class DevUrtu0976Modbus_11 extends DevUrtu {
	
	/**
	 * Payload bytes per segment, each twice the register count requested in datFetchCmds: 16, 16,
	 * 2, 14, 16 and 22 registers give 32, 32, 4, 28, 32 and 44 bytes, 172 in total.
	 */
	private static final int SEG0_LEN = 32;
	private static final int SEG1_LEN = 32;
	private static final int SEG2_LEN = 4;
	private static final int SEG3_LEN = 28;
	private static final int SEG4_LEN = 32;
	private static final int SEG5_LEN = 44;
	
	public DevUrtu0976Modbus_11() {
	}
	
	/**
	 * Returns the requests in segment order, and the list index is the seg number that
	 * checkFormat4Segment and format use, so reordering or inserting a request shifts the meaning
	 * of every later segment.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(final String pn, final byte devAddr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		byte[] cmd = null;
		
		// Segment 0 reads 16 holding registers from 0x000D, that is registers 13 to 28.
		cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x000D, 16).bytes();
		cmds.add(cmd);
		// The hex dump is only built when debug logging is on, because byte2HexStrSpace runs
		// eagerly as an argument.
		if (Log.isDebug()) {
			Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
		}
		
		// Segment 1 reads 16 holding registers from 0x002C, registers 44 to 59.
		cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x002C, 16).bytes();
		cmds.add(cmd);
		if (Log.isDebug()) {
			Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
		}
		
		// Segment 2 reads two holding registers from 0x005E (94 and 95), giving 4 payload bytes.
		cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x005E, 2).bytes();
		cmds.add(cmd);
		if (Log.isDebug()) {
			Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
		}
		
		// Function code 4, passed as a bare number, is the Modbus read-input-registers code;
		// segments 3 to 5 read the input-register space, here 14 registers from address 0 (0x0000
		// to 0x000D).
		cmd = new ModBusReq(devAddr, 4, 0x0000, 14).bytes();
		cmds.add(cmd);
		if (Log.isDebug()) {
			Log.debug("seg3 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
		}
		
		// Segment 4 starts at 0x0011, so input registers 0x000E to 0x0010 between segments 3 and 4
		// are not fetched.
		cmd = new ModBusReq(devAddr, 4, 0x0011, 16).bytes();
		cmds.add(cmd);
		if (Log.isDebug()) {
			Log.debug("seg4 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
		}
		
		// 22 registers from 0x0023 give the 44-byte SEG5_LEN, the largest segment; 0x0021 and
		// 0x0022 are skipped.
		cmd = new ModBusReq(devAddr, 4, 0x0023, 22).bytes();
		cmds.add(cmd);
		if (Log.isDebug()) {
			Log.debug("seg5 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
		}
				
		return cmds;
	}
	
	/**
	 * Checks in a fixed order: exact length, then CRC, then a trial parse of the payload. The
	 * length test runs first, so checkCrc never sees a frame of the wrong size. For segment 0 the
	 * expected length is 16 + 32 + 2 = 50 bytes, so a 49- or 51-byte reply is rejected and logged
	 * at debug level. A seg outside 0 to 5 falls through and returns false.
	 */
	@Override
	public boolean checkFormat4Segment(final String pn, final int seg, final byte[] data) {
		if (seg == 0) {
			if (data.length != (16 + SEG0_LEN + 2)) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(data));
				}
				return false;
			} else if (!CalmetoCollector.checkCrc(data)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			} else {
				// The payload starts right after the 16-byte head; the parsed value only serves as
				// pass or fail and is then dropped.
				return (parseSeg0(data, 16, SEG0_LEN) != null);
			}
		} else if (seg == 1) {
			if (data.length != (16 + SEG1_LEN + 2)) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(data));
				}
				return false;
			} else if (!CalmetoCollector.checkCrc(data)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			} else {
				return (parseSeg1(data, 16, SEG1_LEN) != null);
			}
		} else if (seg == 2) {
			// Segment 2 is the short one: 16 + 4 + 2 = 22 bytes.
			if (data.length != (16 + SEG2_LEN + 2)) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(data));
				}
				return false;
			} else if (!CalmetoCollector.checkCrc(data)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			} else {
				return (parseSeg2(data, 16, SEG2_LEN) != null);
			}
		} else if (seg == 3) {
			// Segment 3 expects 16 + 28 + 2 = 46 bytes.
			if (data.length != (16 + SEG3_LEN + 2)) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(data));
				}
				return false;
			} else if (!CalmetoCollector.checkCrc(data)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			} else {
				return (parseSeg3(data, 16, SEG3_LEN) != null);
			}
		} else if (seg == 4) {
			if (data.length != (16 + SEG4_LEN + 2)) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(data));
				}
				return false;
			} else if (!CalmetoCollector.checkCrc(data)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			} else {
				return (parseSeg4(data, 16, SEG4_LEN) != null);
			}
		} else if (seg == 5) {
			// Segment 5 expects 16 + 44 + 2 = 62 bytes.
			if (data.length != (16 + SEG5_LEN + 2)) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(data));
				}
				return false;
			} else if (!CalmetoCollector.checkCrc(data)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			} else {
				return (parseSeg5(data, 16, SEG5_LEN) != null);
			}
		}
		
		return false;
	}
	
	/**
	 * Expects six segments that each passed checkFormat4Segment; with fewer entries or a shorter
	 * array, get or arraycopy throws IndexOutOfBoundsException. The payloads are packed back to
	 * back at offsets 0, 32, 64, 68, 96 and 128, and every head and CRC is dropped.
	 */
	@Override
	public final byte[] format(final ArrayList<byte[]> segments) {
		final byte[] out = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN];
		System.arraycopy(segments.get(0), 16, out, 0, SEG0_LEN);
		System.arraycopy(segments.get(1), 16, out, SEG0_LEN, SEG1_LEN);
		System.arraycopy(segments.get(2), 16, out, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(segments.get(3), 16, out, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		System.arraycopy(segments.get(4), 16, out, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		System.arraycopy(segments.get(5), 16, out, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		return out;
	}
	
	@Override
	public final DevData parse(final byte[] data) {
		// Only the 172-byte block that format produces is accepted; any other length returns null
		// without building a data object.
		if (data.length != (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN)) {
			return null;
		}
		// The data object gets this device and the block, and it is returned only when
		// parseUrtuSegments reports success.
		final DevDataUrtu0976Modbus d = new DevDataUrtu0976Modbus(this, data);
		return d.parseUrtuSegments(data) ? d : null;
	}
	
	/**
	 * The slice is copied before the length test, so if offset + length runs past data.length,
	 * arraycopy throws IndexOutOfBoundsException instead of returning null.
	 */
	private final UrtuSegmentVal parseSeg0(final byte[] data, final int offset, final int length) {
		final byte[] seg0 = new byte[length];
		System.arraycopy(data, offset, seg0, 0, length);
		// Only a 32-byte slice passes; checkFormat4Segment always passes SEG0_LEN, so from there
		// the test holds.
		if (length != (SEG0_LEN)) {
			return null;
		}
		
		return parseUrtuSegment(0, seg0);
	}
	
	/**
	 * Same copy-then-check steps as parseSeg0, handing the 32-byte slice to parseUrtuSegment as
	 * segment 1.
	 */
	private final UrtuSegmentVal parseSeg1(final byte[] data, final int offset, final int length) {
		final byte[] seg1 = new byte[length];
		System.arraycopy(data, offset, seg1, 0, length);
		if (length != (SEG1_LEN)) {
			return null;
		}
		
		return parseUrtuSegment(1, seg1);
	}
	
	/**
	 * Segment 2 slices just 4 bytes, the two registers 94 and 95.
	 */
	private final UrtuSegmentVal parseSeg2(final byte[] data, final int offset, final int length) {
		final byte[] seg2 = new byte[length];
		System.arraycopy(data, offset, seg2, 0, length);
		if (length != (SEG2_LEN)) {
			return null;
		}
		
		return parseUrtuSegment(2, seg2);
	}
	
	/**
	 * Segment 3 slice: 28 bytes, that is 14 input registers.
	 */
	private final UrtuSegmentVal parseSeg3(final byte[] data, final int offset, final int length) {
		final byte[] seg3 = new byte[length];
		System.arraycopy(data, offset, seg3, 0, length);
		if (length != (SEG3_LEN)) {
			return null;
		}
		
		return parseUrtuSegment(3, seg3);
	}
	
	/**
	 * Segment 4 slice: 32 bytes, handed over with index 4.
	 */
	private final UrtuSegmentVal parseSeg4(final byte[] data, final int offset, final int length) {
		final byte[] seg4 = new byte[length];
		System.arraycopy(data, offset, seg4, 0, length);
		if (length != (SEG4_LEN)) {
			return null;
		}
		
		return parseUrtuSegment(4, seg4);
	}
	
	/**
	 * Segment 5 slice: 44 bytes, the last index passed to parseUrtuSegment.
	 */
	private final UrtuSegmentVal parseSeg5(final byte[] data, final int offset, final int length) {
		final byte[] seg5 = new byte[length];
		System.arraycopy(data, offset, seg5, 0, length);
		if (length != (SEG5_LEN)) {
			return null;
		}
		
		return parseUrtuSegment(5, seg5);
	}
	
	/**
	 * Returns a copy of data minus its last two bytes, the CRC trailer; a 50-byte segment-0 reply
	 * yields 48 bytes with the head still included. An array shorter than 2 gives a negative size,
	 * and Java throws NegativeArraySizeException.
	 */
	public static byte[] parseData(byte[] data) {
		byte[] dat2 = new byte[data.length - 2];
		System.arraycopy(data, 0, dat2, 0, data.length - 2);
		return dat2;
	}
	
	/**
	 * Maps a field id to a write-single-register frame. Ids are matched exactly and
	 * case-sensitively, and equals is called on the literal, so a null id does not throw. An
	 * unknown or null id leaves ret null, logs at error level and returns null.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] dat) {
		
		byte[] ret = null;
		if ("sys_facility_switch".equals(id)) {
			ret = ctrl_sys_facility_switch(pn, devaddr, id, dat);
		}else if ("bse_input_starting_voltage".equals(id)) {
			ret = ctrl_bse_input_starting_voltage(pn, devaddr, id, dat);
		}else if ("grd_lower_limit_of_grid_voltage".equals(id)) {
			ret = ctrl_grd_lower_limit_of_grid_voltage(pn, devaddr, id, dat);
		}else if ("grd_upper_limit_of_grid_voltage".equals(id)) {
			ret = ctrl_grd_upper_limit_of_grid_voltage(pn, devaddr, id, dat);
		}else if ("std_discharge_enablement".equals(id)) {
			ret = ctrl_std_discharge_enablement(pn, devaddr, id, dat);
		}else if ("std_charging_enable".equals(id)) {
			ret = ctrl_std_charging_enable(pn, devaddr, id, dat);
		}else if ("bat_battery_discharge_low".equals(id)) {
			ret = ctrl_bat_battery_discharge_low(pn, devaddr, id, dat);
		}else if ("bat_battery_charging_high".equals(id)) {
			ret = ctrl_bat_battery_charging_high(pn, devaddr, id, dat);
		}else if ("bat_battery_floating_charge_voltage".equals(id)) {
			ret = ctrl_bat_battery_floating_charge_voltage(pn, devaddr, id, dat);
		}else if ("bat_discharge_cutoff_soc".equals(id)) {
			ret = ctrl_bat_discharge_cutoff_soc(pn, devaddr, id, dat);
		}else if ("bse_type_battery".equals(id)) {
			ret = ctrl_bse_type_battery(pn, devaddr, id, dat);
		}else if ("bse_bms_type".equals(id)) {
			ret = ctrl_bse_bms_type(pn, devaddr, id, dat);
		}else if ("bse_bms_manufacturer".equals(id)) {
			ret = ctrl_bse_bms_manufacturer(pn, devaddr, id, dat);
		}else if ("bse_bms_number_of_strings".equals(id)) {
			ret = ctrl_bse_bms_number_of_strings(pn, devaddr, id, dat);
		}else if ("bse_battery_capacity".equals(id)) {
			ret = ctrl_bse_battery_capacity(pn, devaddr, id, dat);
		}else if ("bse_shallow_charge_and_shallow_release".equals(id)) {
			ret = ctrl_bse_shallow_charge_and_shallow_release(pn, devaddr, id, dat);
		}else if ("bse_soc_correction".equals(id)) {
			ret = ctrl_bse_soc_correction(pn, devaddr, id, dat);
		}else if ("bse_maximum_power_output_of_the_grid".equals(id)) {
			ret = ctrl_bse_maximum_power_output_of_the_grid(pn, devaddr, id, dat);
		}else if ("std_battery_mode".equals(id)) {
			ret = ctrl_std_battery_mode(pn, devaddr, id, dat);
		}else if ("std_charging_start_time".equals(id)) {
			ret = ctrl_std_charging_start_time(pn, devaddr, id, dat);
		}else if ("std_charging_end_time".equals(id)) {
			ret = ctrl_std_charging_end_time(pn, devaddr, id, dat);
		}else if ("std_forced_discharge_interval_1".equals(id)) {
			ret = ctrl_std_forced_discharge_interval_1(pn, devaddr, id, dat);
		}else if ("std_discharge_end_time_1".equals(id)) {
			ret = ctrl_std_discharge_end_time_1(pn, devaddr, id, dat);
		}else if ("std_discharge_end_time_2".equals(id)) {
			ret = ctrl_std_discharge_end_time_2(pn, devaddr, id, dat);
		}else if ("std_put_some_end_time_2".equals(id)) {
			ret = ctrl_std_put_some_end_time_2(pn, devaddr, id, dat);
		}else if ("sys_remote_restart_function".equals(id)) {
			ret = ctrl_sys_remote_restart_function(pn, devaddr, id, dat);
		}else if ("sys_forced_activation_battery".equals(id)) {
			ret = ctrl_sys_forced_activation_battery(pn, devaddr, id, dat);
		}
		
		if (ret == null) {
			if (Log.isError()){
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,Net.byte2HexStrSpace(dat));
			}
			
			return null;
		}
		
		// The builders fix the address byte at 17, and it is replaced here by the caller's
		// devaddr. The CRC covers byte 0, so fillCrc must run again afterwards, or the frame would
		// carry the CRC computed for address 17.
		ret[0] = devaddr;
		fillCrc(ret);
		
		// This debug line dumps the incoming value bytes, not the built frame.
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,Net.byte2HexStrSpace(dat));
		}
		
		return ret;
	}
	
	/**
	 * Writes a CRC over every byte except the last two into those last two, so the array must hold
	 * at least 2 bytes. The int from CalmetoCollector.crc passes through Net.h2l_short,
	 * Net.short2byte splits it, and the two bytes go to positions length-2 and length-1, which are
	 * bytes 6 and 7 of an 8-byte frame.
	 */
	public static final void fillCrc(byte[] dat) {
		int ret = CalmetoCollector.crc(dat, 0, dat.length - 2);
		ret = Net.h2l_short(ret);
		byte[] crc = Net.short2byte(ret);
		System.arraycopy(crc, 0, dat, dat.length - 2, 2); 
	}
	
	/**
	 * Frame layout shared by every ctrl_ builder: address 17, function 6, register high byte 0,
	 * register low byte, value high, value low, then two CRC bytes. val must hold at least two
	 * bytes or ArrayIndexOutOfBoundsException is thrown, and any further bytes are ignored.
	 */
	private final byte[] ctrl_sys_facility_switch(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		// dat[2] stays 0 from array initialisation, so only registers 0 to 255 can be addressed;
		// this one is register 53 (0x0035).
		dat[3] = 53;
		// val is copied as raw bytes, not converted from a number, so the caller supplies the
		// big-endian register value: 0x00 0x01 writes 1.
		dat[4] = val[0];
		dat[5] = val[1];
		
		// This CRC covers address 17; fieldCtrl recomputes it after changing byte 0.
		fillCrc(dat);
		
		return dat;
	}
	
	/**
	 * Register 60 sits just past the 44 to 59 block that segment 1 fetches.
	 */
	private final byte[] ctrl_bse_input_starting_voltage(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 60;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	private final byte[] ctrl_grd_lower_limit_of_grid_voltage(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 63;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	private final byte[] ctrl_grd_upper_limit_of_grid_voltage(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 64;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	/**
	 * Register 59 is the last register of segment 1's block, so its current value also comes in
	 * with each full fetch.
	 */
	private final byte[] ctrl_std_discharge_enablement(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 59;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	/**
	 * Registers 96 to 99, 109, 110, 114, 116 and 117, written by this and later builders, lie
	 * outside all three holding blocks read in datFetchCmds.
	 */
	private final byte[] ctrl_std_charging_enable(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 96;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	private final byte[] ctrl_bat_battery_discharge_low(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 97;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	private final byte[] ctrl_bat_battery_charging_high(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 98;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	private final byte[] ctrl_bat_battery_floating_charge_voltage(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 99;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	private final byte[] ctrl_bat_discharge_cutoff_soc(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 114;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	/**
	 * Registers 54 and 55 (this builder and ctrl_bse_battery_capacity) fall within segment 1's
	 * span of 44 to 59.
	 */
	private final byte[] ctrl_bse_type_battery(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 54;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	private final byte[] ctrl_bse_bms_type(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 109;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	private final byte[] ctrl_bse_bms_manufacturer(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 116;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	private final byte[] ctrl_bse_bms_number_of_strings(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 117;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	private final byte[] ctrl_bse_battery_capacity(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 55;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	private final byte[] ctrl_bse_shallow_charge_and_shallow_release(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 110;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	/**
	 * Register 29 is one past segment 0's span of 13 to 28.
	 */
	private final byte[] ctrl_bse_soc_correction(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 29;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	/**
	 * Register 26 falls inside segment 0's span of 13 to 28 (0x0D to 0x1C), as does register 27
	 * for ctrl_std_battery_mode.
	 */
	private final byte[] ctrl_bse_maximum_power_output_of_the_grid(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 26;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	private final byte[] ctrl_std_battery_mode(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 27;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	/**
	 * Registers 94 and 95 (this builder and the next) are exactly the two registers fetched as
	 * segment 2 from 0x005E.
	 */
	private final byte[] ctrl_std_charging_start_time(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 94;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	private final byte[] ctrl_std_charging_end_time(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 95;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	private final byte[] ctrl_std_forced_discharge_interval_1(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 56;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	private final byte[] ctrl_std_discharge_end_time_1(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 57;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	/**
	 * Register 44 is 0x002C, the first register of segment 1.
	 */
	private final byte[] ctrl_std_discharge_end_time_2(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 44;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	private final byte[] ctrl_std_put_some_end_time_2(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		dat[3] = 45;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	private final byte[] ctrl_sys_remote_restart_function(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		// 0xB2 (178) does not fit Java's signed byte range, so the cast is required; the byte sent
		// is still 0xB2.
		dat[3] = (byte) 0xB2;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}
	
	private final byte[] ctrl_sys_forced_activation_battery(String pn, byte devaddr, String code, byte[] val) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 6;
		// Register 0xAF (175) needs the same cast.
		dat[3] = (byte) 0xAF;
		dat[4] = val[0];
		dat[5] = val[1];
		
		fillCrc(dat);
		
		return dat;
	}

	/**
	 * Uses the same id table and dispatch as fieldCtrl, but builds a function-3 read of the
	 * register that the matching ctrl_ builder writes, so a value written under an id can be read
	 * back under the same id. An unknown or null id logs at error level and returns null.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {
		byte[] ret = null;
		if ("sys_facility_switch".equals(id)) {
			ret = read_sys_facility_switch(pn, devaddr, id);
		}else if ("bse_input_starting_voltage".equals(id)) {
			ret = read_bse_input_starting_voltage(pn, devaddr, id);
		}else if ("grd_lower_limit_of_grid_voltage".equals(id)) {
			ret = read_grd_lower_limit_of_grid_voltage(pn, devaddr, id);
		}else if ("grd_upper_limit_of_grid_voltage".equals(id)) {
			ret = read_grd_upper_limit_of_grid_voltage(pn, devaddr, id);
		}else if ("std_discharge_enablement".equals(id)) {
			ret = read_std_discharge_enablement(pn, devaddr, id);
		}else if ("std_charging_enable".equals(id)) {
			ret = read_std_charging_enable(pn, devaddr, id);
		}else if ("bat_battery_discharge_low".equals(id)) {
			ret = read_bat_battery_discharge_low(pn, devaddr, id);
		}else if ("bat_battery_charging_high".equals(id)) {
			ret = read_bat_battery_charging_high(pn, devaddr, id);
		}else if ("bat_battery_floating_charge_voltage".equals(id)) {
			ret = read_bat_battery_floating_charge_voltage(pn, devaddr, id);
		}else if ("bat_discharge_cutoff_soc".equals(id)) {
			ret = read_bat_discharge_cutoff_soc(pn, devaddr, id);
		}else if ("bse_type_battery".equals(id)) {
			ret = read_bse_type_battery(pn, devaddr, id);
		}else if ("bse_bms_type".equals(id)) {
			ret = read_bse_bms_type(pn, devaddr, id);
		}else if ("bse_bms_manufacturer".equals(id)) {
			ret = read_bse_bms_manufacturer(pn, devaddr, id);
		}else if ("bse_bms_number_of_strings".equals(id)) {
			ret = read_bse_bms_number_of_strings(pn, devaddr, id);
		}else if ("bse_battery_capacity".equals(id)) {
			ret = read_bse_battery_capacity(pn, devaddr, id);
		}else if ("bse_shallow_charge_and_shallow_release".equals(id)) {
			ret = read_bse_shallow_charge_and_shallow_release(pn, devaddr, id);
		}else if ("bse_soc_correction".equals(id)) {
			ret = read_bse_soc_correction(pn, devaddr, id);
		}else if ("bse_maximum_power_output_of_the_grid".equals(id)) {
			ret = read_bse_maximum_power_output_of_the_grid(pn, devaddr, id);
		}else if ("std_battery_mode".equals(id)) {
			ret = read_std_battery_mode(pn, devaddr, id);
		}else if ("std_charging_start_time".equals(id)) {
			ret = read_std_charging_start_time(pn, devaddr, id);
		}else if ("std_charging_end_time".equals(id)) {
			ret = read_std_charging_end_time(pn, devaddr, id);
		}else if ("std_forced_discharge_interval_1".equals(id)) {
			ret = read_std_forced_discharge_interval_1(pn, devaddr, id);
		}else if ("std_discharge_end_time_1".equals(id)) {
			ret = read_std_discharge_end_time_1(pn, devaddr, id);
		}else if ("std_discharge_end_time_2".equals(id)) {
			ret = read_std_discharge_end_time_2(pn, devaddr, id);
		}else if ("std_put_some_end_time_2".equals(id)) {
			ret = read_std_put_some_end_time_2(pn, devaddr, id);
		}else if ("sys_remote_restart_function".equals(id)) {
			ret = read_sys_remote_restart_function(pn, devaddr, id);
		}else if ("sys_forced_activation_battery".equals(id)) {
			ret = read_sys_forced_activation_battery(pn, devaddr, id);
		}
		
		if (ret == null) {
			if (Log.isError()){
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			
			return null;
		}
		
		// As in fieldCtrl, the CRC is redone after the address change; without it the frame keeps
		// the CRC computed for address 17.
		ret[0] = devaddr;
		fillCrc(ret);
		
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
		}
		
		return ret;
	}
	
	
	/**
	 * Read frame layout: address 17, function 3, register high 0, register low, count high 0,
	 * count low 1, then two CRC bytes. Bytes 2 and 4 rely on zero initialisation.
	 */
	private byte[] read_sys_facility_switch(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 53;
		// A count of 1 requests one register, so under Modbus the reply carries a byte count of 2
		// and two data bytes.
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_bse_input_starting_voltage(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 60;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_grd_lower_limit_of_grid_voltage(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 63;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_grd_upper_limit_of_grid_voltage(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 64;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_std_discharge_enablement(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 59;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_std_charging_enable(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 96;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_bat_battery_discharge_low(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 97;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_bat_battery_charging_high(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 98;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_bat_battery_floating_charge_voltage(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 99;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_bat_discharge_cutoff_soc(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 114;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_bse_type_battery(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 54;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_bse_bms_type(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 109;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_bse_bms_manufacturer(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 116;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_bse_bms_number_of_strings(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 117;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_bse_battery_capacity(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 55;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_bse_shallow_charge_and_shallow_release(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 110;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	/**
	 * Reads register 29, which segment 0's block from 13 stops one short of.
	 */
	private byte[] read_bse_soc_correction(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 29;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_bse_maximum_power_output_of_the_grid(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 26;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_std_battery_mode(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 27;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_std_charging_start_time(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 94;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_std_charging_end_time(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 95;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	/**
	 * Register 56 lies inside segment 1's span, so the same value also arrives in each full fetch.
	 */
	private byte[] read_std_forced_discharge_interval_1(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 56;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_std_discharge_end_time_1(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 57;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_std_discharge_end_time_2(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 44;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_std_put_some_end_time_2(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = 45;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_sys_remote_restart_function(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		// The 0xB2 cast is needed here as in the write builder.
		dat[3] = (byte) 0xB2;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}
	
	private byte[] read_sys_forced_activation_battery(String pn, byte devaddr, String code) {
		byte dat[] = new byte[8];
		dat[0] = 17;
		dat[1] = 3;
		dat[3] = (byte) 0xAF;
		dat[5] = 1;
		
		fillCrc(dat);
		
		return dat;
	}

	/**
	 * 2 is the CRC trailer length, the same 2 added in every checkFormat4Segment length test and
	 * stripped by parseData.
	 */
	@Override
	public int getCrcVal() {
		return 2;
	}

	/**
	 * 16 is the head length, the offset where checkFormat4Segment, format and the parseSeg calls
	 * take each payload. Those places use a literal 16, so changing this value alone leaves them
	 * as they are.
	 */
	@Override
	public int getheadVal() {
		return 16;
		
	}
	
}
