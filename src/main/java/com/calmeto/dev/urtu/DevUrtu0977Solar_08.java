/*
 * Checks, joins and decodes the eleven framed data segments a device sends, and turns named field
 * writes into byte commands. checkFormat4Segment takes one frame and its segment index from 0 to
 * 10. It checks the frame length and a modified CRC16, then trial-parses the payload through the
 * inherited parseUrtuSegment. format cuts the payloads out of eleven such frames at offset 5 and
 * joins them into one 629-byte block, which is exactly the size parse needs before it builds
 * DevDataUrtu0977Solar_01. fieldCtrl and ctrlRead map field ids to builder methods, and most
 * builders place a value between a fixed header and a closing byte.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * Overrides the DevUrtu hooks for fetching, format checks, assembly, parsing and control, and adds
 * no instance fields of its own beyond the static length constants.
 */
public class DevUrtu0977Solar_08 extends DevUrtu {
	
	/**
	 * SEGn_LEN is the payload length for segment index n. A received frame for index n is SEGn_LEN
	 * plus PREFIX_SUFFIX bytes long, except for index 1, whose payload length varies.
	 */
	private static final int SEG0_LEN = 34;
	private static final int SEG1_LEN = 46;
	private static final int SEG2_LEN = 107;
	private static final int SEG3_LEN = 98;
	private static final int SEG4_LEN = 2;
	private static final int SEG5_LEN = 17;
	private static final int SEG6_LEN = 120;
	private static final int SEG7_LEN = 73;
	private static final int SEG8_LEN = 119;
	private static final int SEG9_LEN = 5;
	private static final int SEG10_LEN = 8;
	/**
	 * Extra bytes around every payload: 5 before it (PREFIX_SUFFIX / 2 + 1) and 3 after it.
	 * checkCrc reads the first two of those 3 trailing bytes as the stored checksum.
	 */
	private static final int PREFIX_SUFFIX = 8;
	
	public DevUrtu0977Solar_08() {
		super();
	}

	/**
	 * Returns eleven zero-length byte arrays, one for each segment index 0 to 10 that
	 * checkFormat4Segment accepts; pn and scn are not read.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte scn) {
		ArrayList<byte[]> r = new ArrayList<byte[]>();
		r.add(new byte[] {});
		r.add(new byte[] {});
		r.add(new byte[] {});
		r.add(new byte[] {});
		r.add(new byte[] {});
		r.add(new byte[] {});
		r.add(new byte[] {});
		r.add(new byte[] {});
		r.add(new byte[] {});
		r.add(new byte[] {});
		r.add(new byte[] {});
		return r;
	}

	/**
	 * Each index branch runs the same steps in this order: exact frame length, CRC, then trial
	 * parse of the payload. The length test comes first, so checkCrc and the arraycopy in
	 * parseSegN never see a frame of the wrong size. The parsed value is thrown away, and only
	 * whether it is non-null counts. Index 1 has no length test because its payload is padded
	 * instead.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int urtuIdx, byte[] segDat) {
		if (urtuIdx == 0) {
			if (segDat.length != SEG0_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, segDat.length);
				}
				
				return false;
			}
			
			if (!checkCrc(segDat)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat));
				}
				
				return false;
			}
			
			// The payload starts at 8 / 2 + 1 = 5. A 42-byte segment-0 frame yields payload bytes
			// 5 through 38, and the three bytes after it hold the CRC and one final byte.
			UrtuSegmentVal segment = this.parseSeg0(segDat, PREFIX_SUFFIX / 2 + 1, SEG0_LEN);
			if (segment == null) return false;
			return true;
		} else if (urtuIdx == 1) {
			if (!checkCrc(segDat)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat));
				}
				
				return false;
			}
			
			// For index 1 the payload length is the frame length minus 8. A 30-byte frame gives 22
			// payload bytes, which parseSeg1 then pads out to 46.
			UrtuSegmentVal segment = this.parseSeg1(segDat, PREFIX_SUFFIX / 2 + 1, segDat.length - PREFIX_SUFFIX);
			if (segment == null) return false;
			return true;
		} else if (urtuIdx == 2) {
			if (segDat.length != SEG2_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, segDat.length);
				}
				
				return false;
			}
			
			if (!checkCrc(segDat)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat));
				}
				
				return false;
			}
			
			UrtuSegmentVal segment = this.parseSeg2(segDat, PREFIX_SUFFIX / 2 + 1, SEG2_LEN);
			if (segment == null) return false;
			return true;
		} else if (urtuIdx == 3) {
			if (segDat.length != SEG3_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, segDat.length);
				}
				
				return false;
			}
			
			if (!checkCrc(segDat)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat));
				}
				
				return false;
			}
			
			UrtuSegmentVal segment = this.parseSeg3(segDat, PREFIX_SUFFIX / 2 + 1, SEG3_LEN);
			if (segment == null) return false;
			return true;
		} else if (urtuIdx == 4) {
			// Smallest fixed frame: 10 bytes, with payload bytes 5 and 6, CRC bytes 7 and 8, and
			// byte 9 last.
			if (segDat.length != SEG4_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, segDat.length);
				}
				
				return false;
			}
			
			if (!checkCrc(segDat)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat));
				}
				
				return false;
			}
			
			UrtuSegmentVal segment = this.parseSeg4(segDat, PREFIX_SUFFIX / 2 + 1, SEG4_LEN);
			if (segment == null) return false;
			return true;
		} else if (urtuIdx == 5) {
			if (segDat.length != SEG5_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX, segDat.length);
				}
				
				return false;
			}
			
			if (!checkCrc(segDat)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat));
				}
				
				return false;
			}
			
			UrtuSegmentVal segment = this.parseSeg5(segDat, PREFIX_SUFFIX / 2 + 1, SEG5_LEN);
			if (segment == null) return false;
			return true;
		} else if (urtuIdx == 6) {
			if (segDat.length != SEG6_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, segDat.length);
				}
				
				return false;
			}
			
			if (!checkCrc(segDat)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat));
				}
				
				return false;
			}
			
			UrtuSegmentVal segment = this.parseSeg6(segDat, PREFIX_SUFFIX / 2 + 1, SEG6_LEN);
			if (segment == null) return false;
			return true;
		} else if (urtuIdx == 7) {
			if (segDat.length != SEG7_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN + PREFIX_SUFFIX, segDat.length);
				}
				
				return false;
			}
			
			if (!checkCrc(segDat)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat));
				}
				
				return false;
			}
			
			UrtuSegmentVal segment = this.parseSeg7(segDat, PREFIX_SUFFIX / 2 + 1, SEG7_LEN);
			if (segment == null) return false;
			return true;
		} else if (urtuIdx == 8) {
			if (segDat.length != SEG8_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + PREFIX_SUFFIX, segDat.length);
				}
				
				return false;
			}
			
			if (!checkCrc(segDat)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat));
				}
				
				return false;
			}
			
			UrtuSegmentVal segment = this.parseSeg8(segDat, PREFIX_SUFFIX / 2 + 1, SEG8_LEN);
			if (segment == null) return false;
			return true;
		} else if (urtuIdx == 9) {
			if (segDat.length != SEG9_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG9_LEN + PREFIX_SUFFIX, segDat.length);
				}
				
				return false;
			}
			
			if (!checkCrc(segDat)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat));
				}
				
				return false;
			}
			
			UrtuSegmentVal segment = this.parseSeg9(segDat, PREFIX_SUFFIX / 2 + 1, SEG9_LEN);
			if (segment == null) return false;
			return true;
		} else if (urtuIdx == 10) {
			if (segDat.length != SEG10_LEN + PREFIX_SUFFIX) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG10_LEN + PREFIX_SUFFIX, segDat.length);
				}
				
				return false;
			}
			
			if (!checkCrc(segDat)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segDat));
				}
				
				return false;
			}
			
			UrtuSegmentVal segment = this.parseSeg10(segDat, PREFIX_SUFFIX / 2 + 1, SEG10_LEN);
			if (segment == null) return false;
			return true;
		}
		// An index outside 0 to 10 matches no branch and is rejected without logging.
		return false;
	}

	/**
	 * Copies len bytes from offset start into a new array and passes it, together with its index,
	 * to parseUrtuSegment. Every fixed-length parseSegN works the same way. Callers pass the
	 * segment constant as len, so on that path the length test passes and a null result comes from
	 * parseUrtuSegment.
	 */
	private final UrtuSegmentVal parseSeg10(byte[] dat, int start, int len)
	{
		byte[] segDat = new byte[len];
		System.arraycopy(dat, start, segDat, 0, segDat.length);

		if (segDat.length != SEG10_LEN) return null;

		return this.parseUrtuSegment(10, segDat);		
	}

	private final UrtuSegmentVal parseSeg9(byte[] dat, int start, int len)
	{
		byte[] segDat = new byte[len];
		System.arraycopy(dat, start, segDat, 0, segDat.length);

		if (segDat.length != SEG9_LEN) return null;

		return this.parseUrtuSegment(9, segDat);		
	}

	private final UrtuSegmentVal parseSeg8(byte[] dat, int start, int len)
	{
		byte[] segDat = new byte[len];
		System.arraycopy(dat, start, segDat, 0, segDat.length);

		if (segDat.length != SEG8_LEN) return null;

		return this.parseUrtuSegment(8, segDat);		
	}

	private final UrtuSegmentVal parseSeg7(byte[] dat, int start, int len)
	{
		byte[] segDat = new byte[len];
		System.arraycopy(dat, start, segDat, 0, segDat.length);

		if (segDat.length != SEG7_LEN) return null;

		return this.parseUrtuSegment(7, segDat);		
	}

	private final UrtuSegmentVal parseSeg6(byte[] dat, int start, int len)
	{
		byte[] segDat = new byte[len];
		System.arraycopy(dat, start, segDat, 0, segDat.length);

		if (segDat.length != SEG6_LEN) return null;

		return this.parseUrtuSegment(6, segDat);		
	}

	private final UrtuSegmentVal parseSeg5(byte[] dat, int start, int len)
	{
		byte[] segDat = new byte[len];
		System.arraycopy(dat, start, segDat, 0, segDat.length);

		if (segDat.length != SEG5_LEN) return null;

		return this.parseUrtuSegment(5, segDat);		
	}

	private final UrtuSegmentVal parseSeg4(byte[] dat, int start, int len)
	{
		byte[] segDat = new byte[len];
		System.arraycopy(dat, start, segDat, 0, segDat.length);

		if (segDat.length != SEG4_LEN) return null;

		return this.parseUrtuSegment(4, segDat);
	}

	private final UrtuSegmentVal parseSeg3(byte[] dat, int start, int len)
	{
		byte[] segDat = new byte[len];
		System.arraycopy(dat, start, segDat, 0, segDat.length);

		if (segDat.length != SEG3_LEN) return null;

		return this.parseUrtuSegment(3, segDat);
	}

	private final UrtuSegmentVal parseSeg2(byte[] dat, int start, int len)
	{
		byte[] segDat = new byte[len];
		System.arraycopy(dat, start, segDat, 0, segDat.length);

		if (segDat.length != SEG2_LEN) return null;

		return this.parseUrtuSegment(2, segDat);
	}

	/**
	 * Brings the segment-1 payload to exactly SEG1_LEN bytes before parsing. A negative len, from
	 * a frame shorter than 8 bytes, is raised to 0, which produces a payload made entirely of '0'
	 * bytes.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] dat, int start, int len)
	{
		if (len < 0) len = 0;
		byte[] segDat = new byte[SEG1_LEN];
		if (len < SEG1_LEN) {
			// short segment: pad the tail with '0' characters
			int len0 = SEG1_LEN - len;
			byte[] segDat1 = new byte[len0];
			for (int i = 0; i < len0; ++i) segDat1[i] = 48;
			// Payload bytes go first and padding after. With len 30, bytes 0 to 29 come from the
			// frame and bytes 30 to 45 are 48.
			System.arraycopy(dat, start, segDat, 0, len);
			System.arraycopy(segDat1, 0, segDat, len, len0);
			return this.parseUrtuSegment(1, segDat);
		} else {
			// When len is SEG1_LEN or more, all len bytes are copied, so only a len of exactly 46
			// passes the test below; a longer payload returns null.
			segDat = new byte[len];
		}
		System.arraycopy(dat, start, segDat, 0, segDat.length);

		if (segDat.length != SEG1_LEN) return null;

		return this.parseUrtuSegment(1, segDat);
	}

	private final UrtuSegmentVal parseSeg0(byte[] dat, int start, int len)
	{
		byte[] segDat = new byte[len];
		System.arraycopy(dat, start, segDat, 0, segDat.length);

		if (segDat.length != SEG0_LEN) return null;
		
		return this.parseUrtuSegment(0, segDat);
	}

	/**
	 * Joins each frame's payload, read from offset 5 as in checkFormat4Segment, in index order 0
	 * to 10. Each destination offset is the sum of the earlier segment lengths: segment 2 starts
	 * at 34 + 46 = 80 and segment 10 at 621. The list must hold at least eleven frames, each long
	 * enough for offset 5 plus its segment length.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segments) {
		byte[] dat = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN];
		System.arraycopy(segments.get(0), 5, dat, 0, SEG0_LEN);
		// Segment 1 gets the same '0' padding as parseSeg1, so the joined layout matches what
		// checkFormat4Segment parsed. A 30-byte frame adds 22 payload bytes and 24 bytes of 48. A
		// payload of 46 or more contributes only its first 46 bytes.
		if (segments.get(1).length - 8 < SEG1_LEN) {
			int len1 = (segments.get(1).length - 8);
			if (len1 < 0) len1 = 0;
			int len0 = SEG1_LEN - len1;
			byte[] segDat1 = new byte[len0];
			for (int i = 0; i < len0; ++i) segDat1[i] = 48;
			System.arraycopy(segments.get(1), 5, dat, SEG0_LEN, len1);
			System.arraycopy(segDat1, 0, dat, len1 + SEG0_LEN, len0);
		} else {
			System.arraycopy(segments.get(1), 5, dat, SEG0_LEN, SEG1_LEN);
		}
		System.arraycopy(segments.get(2), 5, dat, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(segments.get(3), 5, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		System.arraycopy(segments.get(4), 5, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		System.arraycopy(segments.get(5), 5, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		System.arraycopy(segments.get(6), 5, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
		System.arraycopy(segments.get(7), 5, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);
		System.arraycopy(segments.get(8), 5, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);
		System.arraycopy(segments.get(9), 5, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN, SEG9_LEN);
		System.arraycopy(segments.get(10), 5, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN, SEG10_LEN);
		return dat;
	}

	@Override
	public DevData parse(byte[] dat) {
		// Accepts only the 629-byte block that format builds, the sum of all eleven segment
		// lengths. Callers get either an object whose segments all parsed, or null.
		if (dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN) return null;

		DevDataUrtu0977Solar_01 data = null;
		data = new DevDataUrtu0977Solar_01(this, dat);
		if (!data.parseUrtuSegments(dat)) return null;

		return data;
	}
	
	/**
	 * Computes CRC16 over the frame from byte 0 up to dat.length - 3, which is everything before
	 * the two stored CRC bytes, and compares the adjusted result with the short stored at
	 * dat.length - 3. For a 42-byte segment-0 frame, bytes 0 to 38 are covered, the CRC is read
	 * from bytes 39 and 40, and byte 41 takes part in neither.
	 */
	public final boolean checkCrc(byte[] dat) {
		byte[] crc8 = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));

		// non-standard crc16: any crc byte equal to 0x28, 0x0d or 0x0a is incremented by one
		for (int i = 0; i < crc8.length; ++i)
		{
			if (!(crc8[i] == 0x28 || crc8[i] == 0x0d || crc8[i] == 0x0a)) continue;

			// Each of the two bytes is adjusted on its own. A computed byte of 0x0a is compared as
			// 0x0b, while the other byte stays unchanged unless it also matches.
			crc8[i] = (byte) (crc8[i] + 1);
		}
		
		return Net.byte2short(dat, dat.length - 3) == Net.byte2short(crc8, 0);
	}
	
	/**
	 * Dispatches on the exact field id string, and each id maps to one builder. None of the
	 * builders read pn, scn or fieldId; only val shapes the command. Most builders copy a fixed
	 * number of bytes out of val or its converted form, so a val that is too short makes
	 * System.arraycopy throw rather than return null.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte scn, String fieldId, byte[] val)
	{
		byte[] cmd = null;
		
		if ("set_battery_maximum_charge_current".equals(fieldId)) {
			cmd = this.ctrl_field_set_battery_maximum_charge_current(pn, scn, fieldId, val);
		} else if ("set_battery_discharge_voltage".equals(fieldId)) {
			cmd = this.ctrl_field_set_battery_discharge_voltage(pn, scn, fieldId, val);
		} else if ("set_energy_distribution".equals(fieldId)) {
			cmd = this.ctrl_field_set_energy_distribution(pn, scn, fieldId, val);
		} else if ("set_wait_time_for_feed_power".equals(fieldId)) {
			cmd = this.ctrl_field_set_wait_time_for_feed_power(pn, scn, fieldId, val);
		} else if ("set_ac_charge_time_bucket".equals(fieldId)) {
			cmd = this.ctrl_field_set_ac_charge_time_bucket(pn, scn, fieldId, val);
		} else if ("set_supply_load_time_bucket".equals(fieldId)) {
			cmd = this.ctrl_field_set_supply_load_time_bucket(pn, scn, fieldId, val);
		} else if ("set_feed_in_power_factor".equals(fieldId)) {
			cmd = this.ctrl_field_set_feed_in_power_factor(pn, scn, fieldId, val);
		} else if ("set_max_power_of_feeding_grid".equals(fieldId)) {
			cmd = this.ctrl_field_set_max_power_of_feeding_grid(pn, scn, fieldId, val);
		} else if ("set_date_and_time".equals(fieldId)) {
			cmd = this.ctrl_field_set_date_and_time(pn, scn, fieldId, val);
		} else if ("set_machine_supply_power_to_the_loads".equals(fieldId)) {
			cmd = this.ctrl_field_set_machine_supply_power_to_the_loads(pn, scn, fieldId, val);
		} else if ("set_solar_energy_distribution_of_priority".equals(fieldId)) {
			cmd = this.ctrl_field_set_solar_energy_distribution_of_priority(pn, scn, fieldId, val);
		} else if ("set_battery_charger_application_in_floating_charging".equals(fieldId)) {
			cmd = this.ctrl_field_set_battery_charger_application_in_floating_charging(pn, scn, fieldId, val);
		} else if ("set_changeable_parameter_restore_to_default_value".equals(fieldId)) {
			cmd = this.ctrl_field_set_changeable_parameter_restore_to_default_value(pn, scn, fieldId, val);
		} else if ("set_ac_output_rated_voltage".equals(fieldId)) {
			cmd = this.ctrl_field_set_ac_output_rated_voltage(pn, scn, fieldId, val);
		} else if ("max_ac_charging_current".equals(fieldId)) {
			cmd = this.ctrl_field_set_max_ac_charging_current(pn, scn, fieldId, val);
		} else if ("feeding_grid_power_calibration".equals(fieldId)) {
			cmd = this.ctrl_field_set_feeding_grid_power_calibration(pn, scn, fieldId, val);
		} else if ("battery_discharge_max_current_in_hybrid_mode".equals(fieldId)) {
			cmd = this.ctrl_field_set_battery_discharge_max_current_in_hybrid_mode(pn, scn, fieldId, val);
		} else if ("auto_adjust_pf_with_power".equals(fieldId)) {
			cmd = this.ctrl_field_set_auto_adjust_pf_with_power(pn, scn, fieldId, val);
		} else if ("set_battery_maximum_charge_voltager".equals(fieldId)) {
			cmd = this.ctrl_field_set_battery_maximum_charge_voltager(pn, scn, fieldId, val);
		} else if ("ac_charger_keep_battery_voltage_setting".equals(fieldId)) {
			cmd = this.ctrl_field_set_ac_charger_keep_battery_voltage(pn, scn, fieldId, val);
		} else if ("set_ac_supply_load_time_bucket".equals(fieldId)) {
			cmd = this.ctrl_field_set_ac_supply_load_time_bucket(pn, scn, fieldId, val);
		} else if ("set_ac_input_highest_voltage_for_feeding_power".equals(fieldId)) {
			cmd = this.ctrl_field_set_ac_input_highest_voltage_for_feeding_power(pn, scn, fieldId, val);
		} else if ("set_ac_input_lowest_voltage_for_feeding_power".equals(fieldId)) {
			cmd = this.ctrl_field_set_ac_input_lowest_voltage_for_feeding_power(pn, scn, fieldId, val);
		} else if ("set_ac_input_highest_frequency_for_feeding_power".equals(fieldId)) {
			cmd = this.ctrl_field_set_ac_input_highest_frequency_for_feeding_power(pn, scn, fieldId, val);
		} else if ("set_ac_input_lowest_frequency_for_feeding_power".equals(fieldId)) {
			cmd = this.ctrl_field_set_ac_input_lowest_frequency_for_feeding_power(pn, scn, fieldId, val);
		} else if ("set_feed_in_reactive_power".equals(fieldId)) {
			cmd = this.ctrl_field_set_feed_in_reactive_powerr(pn, scn, fieldId, val);
		}
		
		// cmd is null both for an id that is not listed and when a builder refuses the value. The
		// restore-to-default builder refuses any value other than 1.
		if (cmd == null) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, scn, fieldId, Net.byte2HexStrSpace(val));
			}
			
			return null;
		}
		
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, scn, fieldId, Net.byte2HexStrSpace(val));
		}
		
		return cmd;
	}
	

	/**
	 * Keeps the hex pair of the first val byte in front, inserts one "30" pair for each byte val
	 * is short of five, then appends the rest. A 3-byte val becomes its first byte, two '0'
	 * characters, then its last two bytes. Five bytes go to indices 9 to 13, after the nine-byte
	 * header.
	 */
	private byte[] ctrl_field_set_feed_in_reactive_powerr(String pn, byte scn,
			String fieldId, byte[] val) {
		byte[] cmd = new byte[15];
		String s = Net.byte2HexStr(val);
		StringBuffer sb = new StringBuffer();
		sb.append(s.substring(0,2));
		for (int i = 0; i < 5 - val.length; i++) {
			sb.append("30");
		}
		sb.append(s.substring(2));
		byte[] s1 = convertHexToString(sb.substring(0, sb.length())).getBytes();
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x31;
		cmd[4] = 0x30;
		cmd[5] = 0x46;
		cmd[6] = 0x50;
		cmd[7] = 0x52;
		cmd[8] = 0x41;
		System.arraycopy(s1, 0, cmd, 9, 5);
		cmd[14] = 0x0D;
		return cmd;
	}

	/**
	 * Left-pads val to four characters with "30" pairs, each of which convertHexToString turns
	 * into '0'. A 2-byte val yields two '0' characters followed by its own two bytes. The three
	 * feeding-power limit builders below use the same layout, and all four differ only in header
	 * bytes 7 and 8.
	 */
	private byte[] ctrl_field_set_ac_input_lowest_frequency_for_feeding_power(
			String pn, byte scn, String fieldId, byte[] val) {
		byte[] cmd = new byte[14];
		String s = Net.byte2HexStr(val);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 4 - val.length; i++) {
			sb.append("30");
		}
		sb.append(s);
		// A val of four or more bytes gets no padding, and only the first four converted bytes are
		// copied into indices 9 to 12.
		byte[] s1 = convertHexToString(sb.substring(0, sb.length())).getBytes();
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x39;
		cmd[5] = 0x47;
		cmd[6] = 0x4F;
		cmd[7] = 0x4C;
		cmd[8] = 0x46;
		System.arraycopy(s1, 0, cmd, 9, 4);
		cmd[13] = 0x0D;
		return cmd;
	}

	private byte[] ctrl_field_set_ac_input_highest_frequency_for_feeding_power(
			String pn, byte scn, String fieldId, byte[] val) {
		byte[] cmd = new byte[14];
		String s = Net.byte2HexStr(val);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 4 - val.length; i++) {
			sb.append("30");
		}
		sb.append(s);
		byte[] s1 = convertHexToString(sb.substring(0, sb.length())).getBytes();
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x39;
		cmd[5] = 0x47;
		cmd[6] = 0x4F;
		cmd[7] = 0x48;
		cmd[8] = 0x46;
		System.arraycopy(s1, 0, cmd, 9, 4);
		cmd[13] = 0x0D;
		return cmd;
	}

	private byte[] ctrl_field_set_ac_input_lowest_voltage_for_feeding_power(
			String pn, byte scn, String fieldId, byte[] val) {
		byte[] cmd = new byte[14];
		String s = Net.byte2HexStr(val);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 4 - val.length; i++) {
			sb.append("30");
		}
		sb.append(s);
		byte[] s1 = convertHexToString(sb.substring(0, sb.length())).getBytes();
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x39;
		cmd[5] = 0x47;
		cmd[6] = 0x4F;
		cmd[7] = 0x4C;
		cmd[8] = 0x56;
		System.arraycopy(s1, 0, cmd, 9, 4);
		cmd[13] = 0x0D;
		return cmd;
	}

	private byte[] ctrl_field_set_ac_input_highest_voltage_for_feeding_power(
			String pn, byte scn, String fieldId, byte[] val) {
		byte[] cmd = new byte[14];
		String s = Net.byte2HexStr(val);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 4 - val.length; i++) {
			sb.append("30");
		}
		sb.append(s);
		byte[] s1 = convertHexToString(sb.substring(0, sb.length())).getBytes();
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x39;
		cmd[5] = 0x47;
		cmd[6] = 0x4F;
		cmd[7] = 0x48;
		cmd[8] = 0x56;
		System.arraycopy(s1, 0, cmd, 9, 4);
		cmd[13] = 0x0D;
		return cmd;
	}

	/**
	 * val is turned into hex text and back into characters, and nine bytes of the result go to
	 * indices 9 to 17. If fewer than nine result, System.arraycopy throws
	 * IndexOutOfBoundsException.
	 */
	private byte[] ctrl_field_set_ac_supply_load_time_bucket(String pn,
			byte scn, String fieldId, byte[] val) {
		byte[] cmd = new byte[19];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x31;
		cmd[4] = 0x34;
		cmd[5] = 0x41;
		cmd[6] = 0x43;
		cmd[7] = 0x4C;
		cmd[8] = 0x54;
		byte[] s = convertHexToString(Net.byte2HexStr(val)).getBytes();
		System.arraycopy(s, 0, cmd, 9, 9);
		cmd[18] = 0x0D;
		return cmd;
	}

	/**
	 * Copies six raw val bytes, with no hex conversion, into indices 9 to 14. val must hold at
	 * least six bytes.
	 */
	private byte[] ctrl_field_set_ac_charger_keep_battery_voltage(String pn,
			byte scn, String fieldId, byte[] val) {
		byte[] cmd = new byte[16];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x31;
		cmd[4] = 0x36;
		cmd[5] = 0x41;
		cmd[6] = 0x43;
		cmd[7] = 0x43;
		cmd[8] = 0x42;
		System.arraycopy(val, 0, cmd, 9, 6);
		cmd[15] = 0x0D;
		return cmd;
	}

	/**
	 * The header here is ten bytes (indices 0 to 9), so the nine value bytes start at index 10 and
	 * the closing byte sits at 19.
	 */
	private byte[] ctrl_field_set_battery_maximum_charge_voltager(String pn,
			byte scn, String fieldId, byte[] val) {
		byte[] cmd = new byte[20];
		String s = Net.byte2HexStr(val);
		StringBuffer sb = new StringBuffer();
		for (int i = 0;i<s.split("").length;i++){
			int length = s.split("")[i].length();
			for(int j=0;j<((8-length)/2);j++){
				sb.append("30");
			}
			sb.append( s.split("")[i] );
			sb.append("");
		}
		byte[] s1 = convertHexToString(sb.substring(0, sb.length() - 2)).getBytes();
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x31;
		cmd[4] = 0x35;
		cmd[5] = 0x4D;
		cmd[6] = 0x43;
		cmd[7] = 0x48;
		cmd[8] = 0x47;
		cmd[9] = 0x56;
		System.arraycopy(s1, 0, cmd, 10, 9);
		cmd[19] = 0x0D;
		return cmd;
	}

	/**
	 * Nine raw val bytes go to indices 9 to 17, with no conversion or padding.
	 */
	private byte[] ctrl_field_set_auto_adjust_pf_with_power(String pn,
			byte scn, String fieldId, byte[] val) {
		byte[] cmd = new byte[19];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x31;
		cmd[4] = 0x34;
		cmd[5] = 0x41;
		cmd[6] = 0x41;
		cmd[7] = 0x50;
		cmd[8] = 0x46;
		System.arraycopy(val, 0, cmd, 9, 9);
		cmd[18] = 0x0D;
		return cmd;
	}

	/**
	 * Same four-character left padding as the feeding-power limit builders, placed after its own
	 * nine-byte header at indices 9 to 12.
	 */
	private byte[] ctrl_field_set_battery_discharge_max_current_in_hybrid_mode(
			String pn, byte scn, String fieldId, byte[] val) {
		byte[] cmd = new byte[14];
		String s = Net.byte2HexStr(val);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 4 - val.length; i++) {
			sb.append("30");
		}
		sb.append(s);		
		byte[] s1 = convertHexToString(sb.substring(0, sb.length())).getBytes();
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x39;
		cmd[5] = 0x42;
		cmd[6] = 0x44;
		cmd[7] = 0x43;
		cmd[8] = 0x4D;
		System.arraycopy(s1, 0, cmd, 9, 4);
		cmd[13] = 0x0D;
		return cmd;
	}

	/**
	 * Ten-byte header, then six raw val bytes at indices 10 to 15, then the closing byte at 16.
	 */
	private byte[] ctrl_field_set_feeding_grid_power_calibration(String pn,
			byte scn, String fieldId, byte[] val) {
		byte[] cmd = new byte[17];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x31;
		cmd[4] = 0x32;
		cmd[5] = 0x46;
		cmd[6] = 0x50;
		cmd[7] = 0x41;
		cmd[8] = 0x44;
		cmd[9] = 0x4A;
		System.arraycopy(val, 0, cmd, 10, 6);
		cmd[16] = 0x0D;
		return cmd;
	}

	/**
	 * Builds the whole 16-byte command as one literal: an eleven-byte header, the four padded
	 * value bytes, then the closing byte. s1 must hold at least four bytes; the padding ensures
	 * this whenever the conversion yields one character per byte.
	 */
	private byte[] ctrl_field_set_max_ac_charging_current(String pn, byte scn,
			String fieldId, byte[] val) {
		String s = Net.byte2HexStr(val);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 4 - val.length; i++) {
			sb.append("30");
		}
		sb.append(s);
		byte[] s1 = convertHexToString(sb.substring(0, sb.length())).getBytes();
		return new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x31, 0x4D, 0x55, 0x43, 0x48, 0x47, 0x43, s1[0], s1[1], s1[2], s1[3], 0x0D };
	}

	/**
	 * Six-byte header, four padded value bytes and the closing byte, eleven bytes in all.
	 */
	private byte[] ctrl_field_set_ac_output_rated_voltage(String pn, byte scn,
			String fieldId, byte[] val) {
		String s = Net.byte2HexStr(val);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 4 - val.length; i++) {
			sb.append("30");
		}
		sb.append(s);
		byte[] s1 = convertHexToString(sb.substring(0, sb.length())).getBytes();
		return new byte[] { 0x5e, 0x53, 0x30, 0x30, 0x36, 0x56, s1[0], s1[1], s1[2], s1[3], 0x0d };
	}

	/**
	 * Sends no bytes. The value is read as a short from val offset 0, and only 1 yields a
	 * zero-length command, which fieldCtrl treats as non-null and returns. Any other value returns
	 * null and is logged as unsupported.
	 */
	private byte[] ctrl_field_set_changeable_parameter_restore_to_default_value(
			String pn, byte scn, String fieldId, byte[] val) {
		byte[] cmd = new byte[0];
		int dat = Net.byte2short(val, 0);
		if (dat == 1) {
			return cmd;
		} else {
			return null;
		}
	}

	/**
	 * Eight-byte header, then thirteen raw val bytes at indices 8 to 20, then the closing byte at
	 * 21.
	 */
	private byte[] ctrl_field_set_battery_charger_application_in_floating_charging(
			String pn, byte scn, String fieldId, byte[] val) {
		byte[] cmd = new byte[22];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x31;
		cmd[4] = 0x37;
		cmd[5] = 0x42;
		cmd[6] = 0x43;
		cmd[7] = 0x41;
		System.arraycopy(val, 0, cmd, 8, 13);
		cmd[21] = 0x0D;
		return cmd;
	}

	/**
	 * Eight-byte header followed by exactly two raw val bytes at indices 8 and 9.
	 */
	private byte[] ctrl_field_set_solar_energy_distribution_of_priority(
			String pn, byte scn, String fieldId, byte[] val) {
		byte[] cmd = new byte[11];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x36;
		cmd[5] = 0x53;
		cmd[6] = 0x45;
		cmd[7] = 0x50;
		System.arraycopy(val, 0, cmd, 8, 2);
		cmd[10] = 0x0D;
		return cmd;
	}

	/**
	 * Copies a single raw val byte into index 8; any further bytes in val are ignored.
	 */
	private byte[] ctrl_field_set_machine_supply_power_to_the_loads(String pn,
			byte scn, String fieldId, byte[] val) {
		byte[] cmd = new byte[10];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x35;
		cmd[5] = 0x4C;
		cmd[6] = 0x4F;
		cmd[7] = 0x4E;
		System.arraycopy(val, 0, cmd, 8, 1);
		cmd[9] = 0x0D;
		return cmd;
	}

	/**
	 * Ten-byte header, four padded value bytes and the closing byte, fifteen bytes in all, using
	 * the same padding as the other four-character builders.
	 */
	private byte[] ctrl_field_set_battery_maximum_charge_current(String pn,
			byte scn, String fieldId, byte[] val) {
		String s = Net.byte2HexStr(val);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 4 - val.length; i++) {
			sb.append("30");
		}
		sb.append(s);
		byte[] s1 = convertHexToString(sb.substring(0, sb.length())).getBytes();
		return new byte[] { 0x5e, 0x53, 0x30, 0x31, 0x30, 0x4D, 0x43, 0x48, 0x47, 0x43, s1[0], s1[1], s1[2], s1[3], 0x0d };
	}
	
	/**
	 * Ten-byte header, then nineteen raw val bytes at indices 10 to 28, then the closing byte at
	 * 29.
	 */
	private byte[] ctrl_field_set_battery_discharge_voltage(String pn,
			byte scn, String fieldId, byte[] val) {
		byte[] cmd = new byte[30];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x32;
		cmd[4] = 0x35;
		cmd[5] = 0x42;
		cmd[6] = 0x41;
		cmd[7] = 0x54;
		cmd[8] = 0x44;
		cmd[9] = 0x56;
		System.arraycopy(val, 0, cmd, 10, 19);
		cmd[29] = 0x0D;
		return cmd;
	}

	/**
	 * Seven-byte header, then two raw val bytes at indices 7 and 8.
	 */
	private byte[] ctrl_field_set_energy_distribution(String pn, byte scn,
			String fieldId, byte[] val) {
		byte[] cmd = new byte[10];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x35;
		cmd[5] = 0x45;
		cmd[6] = 0x44;
		System.arraycopy(val, 0, cmd, 7, 2);
		cmd[9] = 0x0D;
		return cmd;
	}

	/**
	 * Pads to three characters, not four: a 1-byte val gets two '0' characters in front. The three
	 * bytes go to indices 7 to 9, after a seven-byte header.
	 */
	private byte[] ctrl_field_set_wait_time_for_feed_power(String pn, byte scn,
			String fieldId, byte[] val) {
		byte[] cmd = new byte[11];
		String s = Net.byte2HexStr(val);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 3 - val.length; i++) {
			sb.append("30");
		}
		sb.append(s);
		byte[] s1 = convertHexToString(sb.substring(0, sb.length())).getBytes();
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x36;
		cmd[5] = 0x46;
		cmd[6] = 0x54;
		System.arraycopy(s1, 0, cmd, 7, 3);
		cmd[10] = 0x0D;
		return cmd;
	}

	/**
	 * Nineteen converted bytes go to indices 9 to 27, and the closing byte to 28.
	 */
	private byte[] ctrl_field_set_ac_charge_time_bucket(String pn, byte scn,
			String fieldId, byte[] val) {
		byte[] cmd = new byte[29];
		cmd[0] = 0x5E;
		cmd[1] = 0x53; 
		cmd[2] = 0x30;
		cmd[3] = 0x32;
		cmd[4] = 0x34;
		cmd[5] = 0x41;
		cmd[6] = 0x43;
		cmd[7] = 0x43;
		cmd[8] = 0x54;
		byte[] s = convertHexToString(Net.byte2HexStr(val)).getBytes();
		System.arraycopy(s, 0, cmd, 9, 19);
		cmd[28] = 0x0D;
		return cmd;
	}

	/**
	 * Same layout as the AC supply-load builder: nine converted val bytes at indices 9 to 17.
	 */
	private byte[] ctrl_field_set_supply_load_time_bucket(String pn, byte scn,
			String fieldId, byte[] val) {
		byte[] cmd = new byte[19];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x31;
		cmd[4] = 0x34;
		cmd[5] = 0x40;
		cmd[6] = 0x43;
		cmd[7] = 0x4C;
		cmd[8] = 0x54;
		byte[] s = convertHexToString(Net.byte2HexStr(val)).getBytes();
		System.arraycopy(s, 0, cmd, 9, 9);
		cmd[18] = 0x0D;
		return cmd;
	}

	/**
	 * Three raw val bytes at indices 9 to 11, with no padding.
	 */
	private byte[] ctrl_field_set_feed_in_power_factor(String pn, byte scn,
			String fieldId, byte[] val) {
		byte[] cmd = new byte[13];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x30;
		cmd[4] = 0x38;
		cmd[5] = 0x46;
		cmd[6] = 0x50;
		cmd[7] = 0x50;
		cmd[8] = 0x46;
		System.arraycopy(val, 0, cmd, 9, 3);
		cmd[12] = 0x0D;
		return cmd;
	}

	/**
	 * Pads to six characters with "30" pairs, so a 4-byte val gets two leading '0' characters. Six
	 * bytes go to indices 9 to 14.
	 */
	private byte[] ctrl_field_set_max_power_of_feeding_grid(String pn,
			byte scn, String fieldId, byte[] val) {
		byte[] cmd = new byte[16];
		String s = Net.byte2HexStr(val);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 6 - val.length; i++) {
			sb.append("30");
		}
		sb.append(s);
		byte[] s1 = convertHexToString(sb.substring(0, sb.length())).getBytes();
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x31;
		cmd[4] = 0x31;
		cmd[5] = 0x47;
		cmd[6] = 0x50;
		cmd[7] = 0x4D;
		cmd[8] = 0x50;
		System.arraycopy(s1, 0, cmd, 9, 6);
		cmd[15] = 0x0D;
		return cmd;
	}

	/**
	 * Eight-byte header, then twelve converted val bytes at indices 8 to 19, then the closing byte
	 * at 20.
	 */
	private byte[] ctrl_field_set_date_and_time(String pn, byte scn,
			String fieldId, byte[] val) {
		byte[] cmd = new byte[21];
		cmd[0] = 0x5e;
		cmd[1] = 0x53;
		cmd[2] = 0x30;
		cmd[3] = 0x31;
		cmd[4] = 0x36;
		cmd[5] = 0x44;
		cmd[6] = 0x41;
		cmd[7] = 0x54;
		byte[] s = convertHexToString(Net.byte2HexStr(val)).getBytes();
		System.arraycopy(s, 0, cmd, 8, 12);
		cmd[20] = 0x0D;
		return cmd;
	}	
	
	/**
	 * Reads hex digits two at a time and appends the char with that code, so "3030" becomes "00".
	 * An odd trailing digit is dropped because the loop stops at length - 1. A pair that is not
	 * hex makes Integer.parseInt throw NumberFormatException.
	 */
	public static String convertHexToString(String hex){

		StringBuilder sb = new StringBuilder();

		//49204c6f7665204a617661 split into two characters 49, 20, 4c...

		for( int i=0; i<hex.length()-1; i+=2 ){

			//grab the hex in pairs
		String output = hex.substring(i, (i + 2));
			//convert hex to decimal
		int decimal = Integer.parseInt(output, 16);
			//convert the decimal to character
		sb.append((char)decimal);

		}

		return sb.toString();
	}
	
	/**
	 * Handles hex text one digit at a time: each char is parsed on its own and written back as one
	 * upper-case digit, so "a1f" becomes "A1F". Any char that is not hex throws
	 * NumberFormatException. The result is then handed to Net.charArr2Byte.
	 */
	public static byte[] convertStringToByteArray(String str) {
		StringBuffer sb = new StringBuffer();
		for (int k = 0; k < str.length(); k++) {

			// take one hex digit
			String s = str.substring(k, k + 1);

			// parse it and append it back as upper-case hex
			int i = Integer.parseInt(s, 16);

			String s1 = Integer.toHexString(i);

			sb.append(s1.toUpperCase());
		}

		return  Net.charArr2Byte(sb.toString().toCharArray());
	}
	
	/**
	 * Only query_energy_control_status is recognised. Its builder returns a zero-length array,
	 * which is non-null and is returned after the debug log; any other id gets the error log and
	 * null.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte scn, String fieldId)
	{
		byte[] cmd = null;
		
		if ("query_energy_control_status".equals(fieldId)) {
			cmd = this.ctrl_field_red_query_energy_control_status(pn, scn, fieldId);
		}
		
		if (cmd == null) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, scn, fieldId);
			}
			
			return null;
		}
		
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, scn, fieldId);
		}
		
		return cmd;
	}
	private byte[] ctrl_field_red_query_energy_control_status(String pn, byte scn,
			String fieldId) {
		return new byte[] {};
	}

}
