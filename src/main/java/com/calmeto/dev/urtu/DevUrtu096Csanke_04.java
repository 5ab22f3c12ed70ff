/*
 * Validates, assembles and parses a seven-segment reply from a device, and builds the ASCII
 * command frames used to write or read its settings. Each received segment is one leading byte, a
 * fixed-length payload, a two-byte CRC and one final byte. checkFormat4Segment checks length and
 * CRC per index, format strips that framing and joins the seven payloads into 271 bytes, and parse
 * hands that buffer to DevDataUrtu0951sanke. Outgoing frames are ASCII bytes followed by a CRC
 * placed three bytes from the end and a closing CR (0x0D), and fillCrc and checkCrc apply the same
 * CRC byte adjustment. fieldCtrl and fieldCtrls pick a write builder by field id, ctrlRead picks a
 * read builder, and each returns null for ids it does not know.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * Subclass of DevUrtu overriding its segment, parse and command hooks; it holds no instance
 * fields, so every method depends only on its arguments and the static constants.
 */
public class DevUrtu096Csanke_04 extends DevUrtu {


	public DevUrtu096Csanke_04() {
	}


	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		// Returns seven entries in order, the same count as the segment indexes 0 to 6 that
		// checkFormat4Segment and format work with; pn and devaddr are not read.
		ArrayList<byte[]> list = new ArrayList<byte[]>();
		list.add(new byte[] { });
		list.add(new byte[] { });
		list.add(new byte[] { });
		list.add(new byte[] { });
		list.add(new byte[] { });
		list.add(new byte[] { });
		list.add(new byte[] { });
		return list;
	}


	private static final int PREFIX_SUFFIX = 4;

	// 偏离量, 段长占了1个字节
	private static final int SEG0_LEN = 105;
	/**
	 * Payload lengths of segments 1 to 6, without the leading byte and the three trailing bytes;
	 * together with SEG0_LEN they sum to 271, the exact size format builds and parse requires.
	 */
	private static final int SEG1_LEN = 94;
	private static final int SEG2_LEN = 1;
	private static final int SEG3_LEN = 31;
	private static final int SEG4_LEN = 14;
	private static final int SEG5_LEN = 14;
	private static final int SEG6_LEN = 12;

	/**
	 * Validates one received segment by index: first its length, then its CRC, then a copy of the
	 * payload through the matching parseSegN. A framed segment is its payload plus 4 bytes, so
	 * index 3 must be exactly 35 bytes. An index outside 0 to 6 skips every branch and returns
	 * false, and any exception, such as from a null segment, is caught, logged and turned into
	 * false.
	 */
	@Override
	public boolean checkFormat4Segment(String sn, int index, byte[] segment) {
		try {

		// 长度越界保护
		if (index == 0) {
			// Index 0 only demands a minimum length, unlike the exact checks of the other indexes;
			// a longer segment still fails later, because parseSeg0 receives length - 4 bytes and
			// rejects any size but 105, so a 110-byte segment gives 106 and false.
			if (segment.length < (SEG0_LEN + 4)) {
				// The isDebug guard keeps the log arguments from being formatted when debug output
				// is off.
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", sn, SEG0_LEN + 4,
							segment.length);
				return false;
			}

			// crc check
			if (!checkCrc(segment)) {
				// The hex dump of the whole segment is built only when debug logging is enabled.
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn,
							Net.byte2HexStrSpace(segment));
				return false;
			}

			// 丢弃头部1个字节
			UrtuSegmentVal segmentVal = parseSeg0(segment, 1, segment.length - 4);

			// Only whether parsing succeeded is reported; the parsed value itself is not kept.
			return segmentVal != null;
		} else if (index == 1) {
			// From index 1 on the length must match exactly, e.g. 98 bytes for segment 1, before
			// the CRC is checked.
			if (segment.length != (SEG1_LEN + 4)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", sn, SEG1_LEN + 4,
							segment.length);
				return false;
			}

			// crc check
			if (!checkCrc(segment)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn,
							Net.byte2HexStrSpace(segment));
				return false;
			}

			// 丢弃头部1个字节
			UrtuSegmentVal segmentVal = parseSeg1(segment, 1, SEG1_LEN);

			return segmentVal != null;
		} else if (index == 2) {
			if (segment.length != (SEG2_LEN + 4)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", sn, SEG2_LEN + 4,
							segment.length);
				return false;
			}

			// crc check
			if (!checkCrc(segment)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn,
							Net.byte2HexStrSpace(segment));
				return false;
			}

			// 丢弃头部1个字节
			UrtuSegmentVal segmentVal = parseSeg2(segment, 1, segment.length - 4);

			return segmentVal != null;
		} else if (index == 3) {
			if (segment.length != (SEG3_LEN + 4)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", sn, SEG3_LEN + 4,
							segment.length);
				return false;
			}

			// crc check
			if (!checkCrc(segment)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn,
							Net.byte2HexStrSpace(segment));
				return false;
			}

			// 丢弃头部1个字节
			UrtuSegmentVal segmentVal = parseSeg3(segment, 1, segment.length - 4);

			return segmentVal != null;
		} else if (index == 4) {
			if (segment.length != (SEG4_LEN + 4)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", sn, SEG4_LEN + 4,
							segment.length);
				return false;
			}

			// crc check
			if (!checkCrc(segment)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn,
							Net.byte2HexStrSpace(segment));
				return false;
			}

			// 丢弃头部1个字节
			UrtuSegmentVal segmentVal = parseSeg4(segment, 1, SEG4_LEN);

			return segmentVal != null;
		} else if (index == 5) {
			if (segment.length != (SEG5_LEN + 4)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", sn, SEG5_LEN + 4,
							segment.length);
				return false;
			}

			// crc check
			if (!checkCrc(segment)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn,
							Net.byte2HexStrSpace(segment));
				return false;
			}

			// 丢弃头部1个字节
			UrtuSegmentVal segmentVal = parseSeg5(segment, 1, SEG5_LEN);

			return segmentVal != null;
		} else if (index == 6) {
			if (segment.length != (SEG6_LEN + 4)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", sn, SEG6_LEN + 4,
							segment.length);
				return false;
			}

			// crc check
			if (!checkCrc(segment)) {
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", sn,
							Net.byte2HexStrSpace(segment));
				return false;
			}

			// 丢弃头部1个字节
			UrtuSegmentVal segmentVal = parseSeg6(segment, 1, segment.length - 4);

			return segmentVal != null;
		}
		}
		catch (Exception e) {
			// Logged without an isDebug guard, then the stack trace is printed; control falls
			// through to return false.
			Log.debug("error segment :%s",index);
			e.printStackTrace();
		}
		// Reached for an unknown index or after an exception.
		return false;
	}

	/**
	 * Copies tmpSegLen bytes starting at pos into a new array and passes them to parseUrtuSegment
	 * as segment 0, returning null when the copied length is not SEG0_LEN. The copy throws if pos
	 * plus tmpSegLen runs past the segment, which checkFormat4Segment turns into false.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] segment, int pos, int tmpSegLen) {
		byte[] tmpSegData = new byte[tmpSegLen];
		System.arraycopy(segment, pos, tmpSegData, 0, tmpSegData.length);
		if (tmpSegData.length != SEG0_LEN)
			return null;
		return parseUrtuSegment(0, tmpSegData);
	}

	/**
	 * Same copy-and-check pattern as parseSeg0 for segment 1; the caller passes SEG1_LEN directly,
	 * so the length test passes whenever the copy succeeds.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] segment, int pos, int tmpSegLen) {
		byte[] tmpSegData = new byte[tmpSegLen];
		System.arraycopy(segment, pos, tmpSegData, 0, tmpSegData.length);
		if (tmpSegData.length != SEG1_LEN)
			return null;
		return parseUrtuSegment(1, tmpSegData);
	}

	/**
	 * The caller passes length - 4, which equals SEG2_LEN = 1 after the exact 5-byte length check.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] segment, int pos, int tmpSegLen) {
		byte[] tmpSegData = new byte[tmpSegLen];
		System.arraycopy(segment, pos, tmpSegData, 0, tmpSegData.length);
		if (tmpSegData.length != SEG2_LEN)
			return null;
		return parseUrtuSegment(2, tmpSegData);
	}

	private final UrtuSegmentVal parseSeg3(byte[] segment, int pos, int tmpSegLen) {
		byte[] tmpSegData = new byte[tmpSegLen];
		System.arraycopy(segment, pos, tmpSegData, 0, tmpSegData.length);
		if (tmpSegData.length != SEG3_LEN)
			return null;
		return parseUrtuSegment(3, tmpSegData);
	}

	/**
	 * Segments 4 and 5 share a 14-byte payload length but are parsed under their own segment
	 * numbers.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] segment, int pos, int tmpSegLen) {
		byte[] tmpSegData = new byte[tmpSegLen];
		System.arraycopy(segment, pos, tmpSegData, 0, tmpSegData.length);
		if (tmpSegData.length != SEG4_LEN)
			return null;
		return parseUrtuSegment(4, tmpSegData);
	}

	private final UrtuSegmentVal parseSeg5(byte[] segment, int pos, int tmpSegLen) {
		byte[] tmpSegData = new byte[tmpSegLen];
		System.arraycopy(segment, pos, tmpSegData, 0, tmpSegData.length);
		if (tmpSegData.length != SEG5_LEN)
			return null;
		return parseUrtuSegment(5, tmpSegData);
	}

	private final UrtuSegmentVal parseSeg6(byte[] segment, int pos, int tmpSegLen) {
		byte[] tmpSegData = new byte[tmpSegLen];
		System.arraycopy(segment, pos, tmpSegData, 0, tmpSegData.length);
		if (tmpSegData.length != SEG6_LEN)
			return null;
		return parseUrtuSegment(6, tmpSegData);
	}

	// 长度前缀未包含
	@Override
	public byte[] format(ArrayList<byte[]> segmentList) {
		// Joins the seven payloads into one 271-byte buffer, skipping byte 0 of each list entry
		// and copying exactly its SEG_LEN bytes, so the CRC and final bytes are left out.
		// Destination offsets are running sums: segment 2 lands at 199, segment 3 at 200 and
		// segment 6 at 259. The list must hold at least seven entries, each at least its payload
		// length plus one, or the copy throws.
		byte[] list = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN ];// 因为有段长
		System.arraycopy(segmentList.get(0), 1, list, 0, SEG0_LEN);
		System.arraycopy(segmentList.get(1), 1, list, SEG0_LEN, SEG1_LEN);
		System.arraycopy(segmentList.get(2), 1, list, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(segmentList.get(3), 1, list, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		System.arraycopy(segmentList.get(4), 1, list, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		System.arraycopy(segmentList.get(5), 1, list, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		System.arraycopy(segmentList.get(6), 1, list, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);

		return list;
	}

	@Override
	public DevData parse(byte[] data) {
		// Accepts only a buffer of exactly 271 bytes, the size format produces; anything else
		// returns null before any parsing.
		if (data.length != (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN))
			return null;

		// The data object receives both this protocol object and the raw buffer, and is returned
		// only if its own segment parsing succeeds.
		DevDataUrtu0951sanke devData = new DevDataUrtu0951sanke(this, data);
		if (!devData.parseUrtuSegments(data))
			return null;

		return devData;
	}

	/**
	 * Recomputes CRC16 from offset 0 with pdu.length - 3 as the bound, so the leading byte is
	 * covered and the CRC field at length - 3 and length - 2 plus the final byte are not. Each
	 * computed byte equal to 0x28, 0x0D or 0x0A is raised by one before comparing, so a computed
	 * 0x0D28 is expected on the wire as 0x0E29; a sender that skips this adjustment fails the
	 * check.
	 */
	public final boolean checkCrc(byte[] pdu) {
		byte[] wantCrc = Net.short2byte(Crypto.crc16(pdu,  0, pdu.length - 3));
		// crc bytes must not collide with '(', CR or LF
		for (int i = 0; i < wantCrc.length; i++) {
			if (wantCrc[i] == 0x28 /* 0x28-( */ || wantCrc[i] == 0x0D /* 0x0D-CR */ || wantCrc[i] == 0x0A /* 0x0A-LF */) {
				wantCrc[i] += 0x01;
			}
		}

		// Both values go through Net's short conversion, so byte order is the same on each side of
		// the comparison.
		short gotCrc = Net.byte2short(pdu, pdu.length - 3);
		return gotCrc == Net.byte2short(wantCrc, 0);
	}

	/**
	 * Writes the adjusted CRC into data in place at length - 3 and length - 2 and returns the same
	 * array. The last byte is not touched; callers set the closing 0x0D themselves. The input must
	 * be at least 3 bytes, and because the adjustment matches checkCrc, frames built here pass
	 * that check.
	 */
	public static final byte[] fillCrc(byte[] data) {
		byte[] wantCrc = Net.short2byte(Crypto.crc16(data, 0, data.length - 3));

		// crc bytes must not collide with '(', CR or LF
		for (int i = 0; i < wantCrc.length; i++) {
			if (wantCrc[i] == 0x28 /* 0x28-( */ || wantCrc[i] == 0x0D /* 0x0D-CR */ || wantCrc[i] == 0x0A /* 0x0A-LF */) {
				wantCrc[i] += 0x01;
			}
		}
		// fill
		System.arraycopy(wantCrc, 0, data, data.length - 3, 2);
		return data;
	}





	// =======================================================================



	@Override
	public byte[] fieldCtrl(String devuid, byte devaddr, String fieldId, byte[] ffValues) {
		// Dispatches a write by field id to one builder. An unknown id returns null at once, and a
		// builder returning null for a value of unsupported length is logged the same way.
		// bat_charging_source_cmds is not listed here because it needs two frames and goes through
		// fieldCtrls. The debug line logs the input values, not the built frame.
		byte[] cmdData = null;

		// bse_output_source_priority
		if ("bse_output_source_priority".equals(fieldId))
			cmdData = ctrl_bse_output_source_priority(devuid, devaddr, fieldId, ffValues);
		// bat_battery_type
		else if ("bat_battery_type".equals(fieldId))
			cmdData = ctrl_bat_battery_type(devuid, devaddr, fieldId, ffValues);
		// gd_bse_output_frequency
		else if ("gd_bse_output_frequency".equals(fieldId))
			cmdData = ctrl_gd_bse_output_frequency(devuid, devaddr, fieldId, ffValues);
		// bat_max_charging_current
		else if ("bat_max_charging_current".equals(fieldId))
			cmdData = ctrl_bat_max_charging_current(devuid, devaddr, fieldId, ffValues);
		// bat_ac_charging_current
		else if ("bat_ac_charging_current".equals(fieldId))
			cmdData = ctrl_bat_ac_charging_current(devuid, devaddr, fieldId, ffValues);
		// bat_battery_cut_off_voltage
		else if ("bat_battery_cut_off_voltage".equals(fieldId))
			cmdData = ctrl_bat_battery_cut_off_voltage(devuid, devaddr, fieldId, ffValues);
		// bat_charging_bulk_voltage
		else if ("bat_charging_bulk_voltage".equals(fieldId))
			cmdData = ctrl_bat_charging_bulk_voltage(devuid, devaddr, fieldId, ffValues);
		// bat_charging_float_voltage
		else if ("bat_charging_float_voltage".equals(fieldId))
			cmdData = ctrl_bat_charging_float_voltage(devuid, devaddr, fieldId, ffValues);
		// bat_restore_default_settings
		else if ("bat_restore_default_settings".equals(fieldId))
			cmdData = ctrl_bat_restore_default_settings(devuid, devaddr, fieldId, ffValues);
		// unexpected write operation
		else {
			// The hex dump of ffValues is built only when error logging is on.
			if (misc.Log.isError())
				misc.Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", devuid, devaddr,
						fieldId, Net.byte2HexStrSpace(ffValues));
			return null;
		}

		if (cmdData == null) {
			if (misc.Log.isError())
				misc.Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", devuid, devaddr,
						fieldId, Net.byte2HexStrSpace(ffValues));
			return null;
		}

		if (misc.Log.isDebug())
			misc.Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", devuid, devaddr, fieldId,
					Net.byte2HexStrSpace(ffValues));

		return cmdData;
	}

	// 写操作需要拆分成多条指令时使用
	@Override
	public List<byte[]> fieldCtrls(String sn, byte devAddress, String id, byte[] values) {
		// Only bat_charging_source_cmds is handled; it yields a list of frames kept in build
		// order, and any other id is logged and returns null.
		if ("bat_charging_source_cmds".equals(id)) {
			List<byte[]> cmdList = ctrl_bat_charging_source_cmds(sn, devAddress, id, values);
			if (cmdList == null) {
				if (misc.Log.isError())
					misc.Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", sn,
							devAddress, id, Net.byte2HexStrSpace(values));
				return null;
			}
			if (misc.Log.isDebug())
				misc.Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", sn, devAddress, id,
						Net.byte2HexStrSpace(values));
			return cmdList;
		}

		if (misc.Log.isError())
			misc.Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", sn,
					devAddress, id, Net.byte2HexStrSpace(values));
		return null;
	}
	/**
	 * Builds two frames in order. The second is the 8-byte frame 'PCP' plus ffValues[0] and
	 * ffValues[1], CRC at bytes 5 and 6, and CR at byte 7; ffValues needs at least two bytes or
	 * the index access throws, and any further bytes are ignored.
	 */
	private List<byte[]> ctrl_bat_charging_source_cmds(String devuid, byte devaddr, String fieldId, byte[] ffValues) {
		List<byte[]> list = new ArrayList<byte[]>();

		byte[] cmd1 = Net.hex2bytesSpace("");
		fillCrc(cmd1);
		list.add(cmd1);

		byte[] cmd2 = new byte[8];
		cmd2[0] = 0x50; //P
		cmd2[1] = 0x43; //C
		cmd2[2] = 0x50; //P
		cmd2[3] = ffValues[0];
		cmd2[4] = ffValues[1];
		cmd2[7] = 0x0D;
		cmd2 = fillCrc(cmd2);
		list.add(cmd2);

		return list;
	}


	/**
	 * 8-byte layout shared by the three-letter write commands: ASCII letters at 0 to 2, the two
	 * value bytes at 3 and 4, CRC at 5 and 6 written by fillCrc, CR at 7. The CRC is computed over
	 * bytes 0 to 4 only, so the zero placeholders at 5 and 6 do not affect it.
	 */
	private byte[] ctrl_bse_output_source_priority(String devuid, byte devaddr, String fieldId, byte[] ffValues) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x50; //P
		cmd[1] = 0x4F; //O
		cmd[2] = 0x50; //P
		cmd[3] = ffValues[0];
		cmd[4] = ffValues[1];
		cmd[7] = 0x0D;
		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * Same 8-byte layout as ctrl_bse_output_source_priority with the letters 'PBT'.
	 */
	private byte[] ctrl_bat_battery_type(String devuid, byte devaddr, String fieldId, byte[] ffValues) {
		byte[] cmd = new byte[8];
		cmd[0] = 0x50; //P
		cmd[1] = 0x42; //B
		cmd[2] = 0x54; //T
		cmd[3] = ffValues[0];
		cmd[4] = ffValues[1];
		cmd[7] = 0x0D;
		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * Shorter 6-byte frame: 'F', two value bytes, CRC at 3 and 4, CR at 5; the CRC covers only the
	 * first three bytes.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String devuid, byte devaddr, String fieldId, byte[] ffValues) {
		byte[] cmd = new byte[6];
		cmd[0] = 0x46; //F
		cmd[1] = ffValues[0];
		cmd[2] = ffValues[1];
		cmd[5] = 0x0D;
		cmd = fillCrc(cmd);
		return cmd;
	}

	private byte[] ctrl_bat_max_charging_current(String devuid, byte devaddr, String fieldId, byte[] ffValues) {
		// Accepts 2 to 4 value bytes and returns null otherwise, which fieldCtrl reports as
		// unsupported. Two bytes are padded with a leading '0' so the number after 'MNCHGC' is at
		// least three characters: {'6','0'} gives 'MNCHGC060', a 12-byte frame with CRC at 9 and
		// 10 and CR at 11. Three bytes fill the same 12-byte frame directly; four bytes need 13
		// bytes with CRC at 10 and 11 and CR at 12.
		if ((ffValues.length > 1) && (ffValues.length < 5)) {
			byte[] cmd;

			if (ffValues.length == 2) {
				cmd = new byte[12];
				cmd[0] = 0x4D; //M
				cmd[1] = 0x4E; //N
				cmd[2] = 0x43; //C
				cmd[3] = 0x48; //H
				cmd[4] = 0x47; //G
				cmd[5] = 0x43; //C
				cmd[6] = 0x30; //0
				cmd[7] = ffValues[0];
				cmd[8] = ffValues[1];

				cmd[11] = 0x0D;

			} else if (ffValues.length == 3) {
				cmd = new byte[12];
				cmd[0] = 0x4D; //M
				cmd[1] = 0x4E; //N
				cmd[2] = 0x43; //C
				cmd[3] = 0x48; //H
				cmd[4] = 0x47; //G
				cmd[5] = 0x43; //C
				cmd[6] = ffValues[0];
				cmd[7] = ffValues[1];
				cmd[8] = ffValues[2];
				cmd[11] = 0x0D;

			} else {
				cmd = new byte[13];
				cmd[0] = 0x4D; //M
				cmd[1] = 0x4E; //N
				cmd[2] = 0x43; //C
				cmd[3] = 0x48; //H
				cmd[4] = 0x47; //G
				cmd[5] = 0x43; //C
				cmd[6] = ffValues[0];
				cmd[7] = ffValues[1];
				cmd[8] = ffValues[2];
				cmd[9] = ffValues[3];

				cmd[12] = 0x0D;
			}
			cmd = fillCrc(cmd);
			return cmd;

		} else
			return null;

	}

	/**
	 * Same three length cases and frame sizes as ctrl_bat_max_charging_current, with the prefix
	 * 'MUCHGC' instead of 'MNCHGC'.
	 */
	private byte[] ctrl_bat_ac_charging_current(String devuid, byte devaddr, String fieldId, byte[] ffValues) {
		if ((ffValues.length > 1) && (ffValues.length < 5)) {
			byte[] cmd;

			if (ffValues.length == 2) {
				cmd = new byte[12];
				cmd[0] = 0x4D; //M
				cmd[1] = 0x55; //U
				cmd[2] = 0x43; //C
				cmd[3] = 0x48; //H
				cmd[4] = 0x47; //G
				cmd[5] = 0x43; //C
				cmd[6] = 0x30; //0
				cmd[7] = ffValues[0];
				cmd[8] = ffValues[1];

				cmd[11] = 0x0D;

			} else if (ffValues.length == 3) {
				cmd = new byte[12];
				cmd[0] = 0x4D; //M
				cmd[1] = 0x55; //U
				cmd[2] = 0x43; //C
				cmd[3] = 0x48; //H
				cmd[4] = 0x47; //G
				cmd[5] = 0x43; //C
				cmd[6] = ffValues[0];
				cmd[7] = ffValues[1];
				cmd[8] = ffValues[2];
				cmd[11] = 0x0D;

			} else {
				cmd = new byte[13];
				cmd[0] = 0x4D; //M
				cmd[1] = 0x55; //U
				cmd[2] = 0x43; //C
				cmd[3] = 0x48; //H
				cmd[4] = 0x47; //G
				cmd[5] = 0x43; //C
				cmd[6] = ffValues[0];
				cmd[7] = ffValues[1];
				cmd[8] = ffValues[2];
				cmd[9] = ffValues[3];

				cmd[12] = 0x0D;
			}
			cmd = fillCrc(cmd);
			return cmd;

		} else
			return null;

	}

	private byte[] ctrl_bat_battery_cut_off_voltage(String devuid, byte devaddr, String fieldId, byte[] ffValues) {
		// Always an 11-byte frame: 'PSDV', four value characters at 4 to 7, CRC at 8 and 9, CR at
		// 10. For two or three input bytes only the first two are used and '.0' is appended, so
		// {'4','8'} becomes 'PSDV48.0'; four bytes are copied as given. Fewer than two or more
		// than four bytes return null.
		if ((ffValues.length > 1) && (ffValues.length < 5)) {
			byte[] cmd;

			if (ffValues.length == 2) {
				cmd = new byte[11];
				cmd[0] = 0x50; //P
				cmd[1] = 0x53; //S
				cmd[2] = 0x44; //D
				cmd[3] = 0x56; //V
				cmd[4] = ffValues[0];
				cmd[5] = ffValues[1];
				cmd[6] = 0x2E; // .
				cmd[7] = 0x30; //0

				cmd[10] = 0x0D;

			} else if (ffValues.length == 3) {
				cmd = new byte[11];
				cmd[0] = 0x50; //P
				cmd[1] = 0x53; //S
				cmd[2] = 0x44; //D
				cmd[3] = 0x56; //V
				cmd[4] = ffValues[0];
				cmd[5] = ffValues[1];
				cmd[6] = 0x2E; // .
				cmd[7] = 0x30; //0
				cmd[10] = 0x0D;
			} else if (ffValues.length == 4) {
				cmd = new byte[11];
				cmd[0] = 0x50; //P
				cmd[1] = 0x53; //S
				cmd[2] = 0x44; //D
				cmd[3] = 0x56; //V
				cmd[4] = ffValues[0];
				cmd[5] = ffValues[1];
				cmd[6] = ffValues[2];
				cmd[7] = ffValues[3];

				cmd[10] = 0x0D;
			} else
				return null;
			cmd = fillCrc(cmd);
			return cmd;

		} else
			return null;

	}

	private byte[] ctrl_bat_charging_bulk_voltage(String devuid, byte devaddr, String fieldId, byte[] ffValues) {

		// Same 11-byte scheme and length cases as the cut-off voltage builder, with the prefix
		// 'PCVV'.
		if ((ffValues.length > 1) && (ffValues.length < 5)) {
			byte[] cmd;

			if (ffValues.length == 2) {
				cmd = new byte[11];
				cmd[0] = 0x50; //P
				cmd[1] = 0x43; //C
				cmd[2] = 0x56; //V
				cmd[3] = 0x56; //V
				cmd[4] = ffValues[0];
				cmd[5] = ffValues[1];
				cmd[6] = 0x2E; // .
				cmd[7] = 0x30; //0

				cmd[10] = 0x0D;

			} else if (ffValues.length == 3) {
				cmd = new byte[11];
				cmd[0] = 0x50; //P
				cmd[1] = 0x43; //C
				cmd[2] = 0x56; //V
				cmd[3] = 0x56; //V
				cmd[4] = ffValues[0];
				cmd[5] = ffValues[1];
				cmd[6] = 0x2E; // .
				cmd[7] = 0x30; //0
				cmd[10] = 0x0D;
			} else if (ffValues.length == 4) {
				cmd = new byte[11];
				cmd[0] = 0x50; //P
				cmd[1] = 0x43; //C
				cmd[2] = 0x56; //V
				cmd[3] = 0x56; //V
				cmd[4] = ffValues[0];
				cmd[5] = ffValues[1];
				cmd[6] = ffValues[2];
				cmd[7] = ffValues[3];

				cmd[10] = 0x0D;
			} else
				return null;
			cmd = fillCrc(cmd);
			return cmd;

		} else
			return null;

	}

	private byte[] ctrl_bat_charging_float_voltage(String devuid, byte devaddr, String fieldId, byte[] ffValues) {
		// Same 11-byte scheme and length cases again, with the prefix 'PBFT'.
		if ((ffValues.length > 1) && (ffValues.length < 5)) {
			byte[] cmd;

			if (ffValues.length == 2) {
				cmd = new byte[11];
				cmd[0] = 0x50; //P
				cmd[1] = 0x42; //B
				cmd[2] = 0x46; //F
				cmd[3] = 0x54; //T
				cmd[4] = ffValues[0];
				cmd[5] = ffValues[1];
				cmd[6] = 0x2E; // .
				cmd[7] = 0x30; //0

				cmd[10] = 0x0D;

			} else if (ffValues.length == 3) {
				cmd = new byte[11];
				cmd[0] = 0x50; //P
				cmd[1] = 0x42; //B
				cmd[2] = 0x46; //F
				cmd[3] = 0x54; //T
				cmd[4] = ffValues[0];
				cmd[5] = ffValues[1];
				cmd[6] = 0x2E; // .
				cmd[7] = 0x30; //0
				cmd[10] = 0x0D;
			} else if (ffValues.length == 4) {
				cmd = new byte[11];
				cmd[0] = 0x50; //P
				cmd[1] = 0x42; //B
				cmd[2] = 0x46; //F
				cmd[3] = 0x54; //T
				cmd[4] = ffValues[0];
				cmd[5] = ffValues[1];
				cmd[6] = ffValues[2];
				cmd[7] = ffValues[3];

				cmd[10] = 0x0D;
			} else
				return null;
			cmd = fillCrc(cmd);
			return cmd;

		} else
			return null;

	}

	/**
	 * Fixed 5-byte frame: 'PF', CRC of those two letters at 2 and 3, CR at 4; ffValues is not
	 * read, so every call produces the same bytes.
	 */
	private byte[] ctrl_bat_restore_default_settings(String devuid, byte devaddr, String fieldId, byte[] ffValues) {
		byte[] cmd = new byte[5];
		cmd[0] = 0x50; //P
		cmd[1] = 0x46; //F

		cmd[4] = 0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}



	@Override
	public byte[] ctrlRead(String sn, byte devAddress, String id) {
		// Chooses a read builder by id, including bat_charging_source_cmds, which fieldCtrl does
		// not handle. Every builder returns the same 8-byte 'QPIRI' query, so the id only decides
		// whether a frame is produced at all; unknown ids are logged and return null.
		byte[] cmd = null;

		// bse_output_source_priority
		if ("bse_output_source_priority".equals(id))
			cmd = read_bse_output_source_priority(sn, devAddress, id);
		// bat_charging_source_cmds
		else if ("bat_charging_source_cmds".equals(id))
			cmd = read_bat_charging_source_cmds(sn, devAddress, id);
		// bat_battery_type
		else if ("bat_battery_type".equals(id))
			cmd = read_bat_battery_type(sn, devAddress, id);
		// gd_bse_output_frequency
		else if ("gd_bse_output_frequency".equals(id))
			cmd = read_gd_bse_output_frequency(sn, devAddress, id);
		// bat_max_charging_current
		else if ("bat_max_charging_current".equals(id))
			cmd = read_bat_max_charging_current(sn, devAddress, id);
		// bat_ac_charging_current
		else if ("bat_ac_charging_current".equals(id))
			cmd = read_bat_ac_charging_current(sn, devAddress, id);
		// bat_battery_cut_off_voltage
		else if ("bat_battery_cut_off_voltage".equals(id))
			cmd = read_bat_battery_cut_off_voltage(sn, devAddress, id);
		// bat_charging_bulk_voltage
		else if ("bat_charging_bulk_voltage".equals(id))
			cmd = read_bat_charging_bulk_voltage(sn, devAddress, id);
		// bat_charging_float_voltage
		else if ("bat_charging_float_voltage".equals(id))
			cmd = read_bat_charging_float_voltage(sn, devAddress, id);
		// unexpected read operation
		else {
			if (misc.Log.isError())
				misc.Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", sn, devAddress, id);
			return null;
		}

		if (cmd == null) {
			if (misc.Log.isError())
				misc.Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", sn, devAddress, id);
			return null;
		}

		if (misc.Log.isDebug())
			misc.Log.debug("pn: %s, devaddr: %d, id: %s", sn, devAddress, id);

		return cmd;
	}


	/**
	 * 8-byte query frame: 'QPIRI' in bytes 0 to 4, CRC of those five bytes at 5 and 6, CR at 7. A
	 * fresh array is allocated on each call because fillCrc writes into its argument.
	 */
	private byte[] read_bse_output_source_priority(String sn, byte devAddress, String id) {
		byte[] cmd = new byte[8];
		cmd[0] =  0x51; // Q
		cmd[1] =  0x50; //P
		cmd[2] =  0x49; //I
		cmd[3] =  0x52; //R
		cmd[4] =  0x49; //I
		cmd[7] =  0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * Produces bytes identical to read_bse_output_source_priority.
	 */
	private byte[] read_bat_charging_source_cmds(String sn, byte devAddress, String id) {
		byte[] cmd = new byte[8];
		cmd[0] =  0x51; // Q
		cmd[1] =  0x50; //P
		cmd[2] =  0x49; //I
		cmd[3] =  0x52; //R
		cmd[4] =  0x49; //I
		cmd[7] =  0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_battery_type(String sn, byte devAddress, String id) {
		byte[] cmd = new byte[8];
		cmd[0] =  0x51; // Q
		cmd[1] =  0x50; //P
		cmd[2] =  0x49; //I
		cmd[3] =  0x52; //R
		cmd[4] =  0x49; //I
		cmd[7] =  0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	private byte[] read_gd_bse_output_frequency(String sn, byte devAddress, String id) {
		byte[] cmd = new byte[8];
		cmd[0] =  0x51; // Q
		cmd[1] =  0x50; //P
		cmd[2] =  0x49; //I
		cmd[3] =  0x52; //R
		cmd[4] =  0x49; //I
		cmd[7] =  0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_max_charging_current(String sn, byte devAddress, String id) {
		byte[] cmd = new byte[8];
		cmd[0] =  0x51; // Q
		cmd[1] =  0x50; //P
		cmd[2] =  0x49; //I
		cmd[3] =  0x52; //R
		cmd[4] =  0x49; //I
		cmd[7] =  0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_ac_charging_current(String sn, byte devAddress, String id) {
		byte[] cmd = new byte[8];
		cmd[0] =  0x51; // Q
		cmd[1] =  0x50; //P
		cmd[2] =  0x49; //I
		cmd[3] =  0x52; //R
		cmd[4] =  0x49; //I
		cmd[7] =  0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_battery_cut_off_voltage(String sn, byte devAddress, String id) {
		byte[] cmd = new byte[8];
		cmd[0] =  0x51; // Q
		cmd[1] =  0x50; //P
		cmd[2] =  0x49; //I
		cmd[3] =  0x52; //R
		cmd[4] =  0x49; //I
		cmd[7] =  0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_charging_bulk_voltage(String sn, byte devAddress, String id) {
		byte[] cmd = new byte[8];
		cmd[0] =  0x51; // Q
		cmd[1] =  0x50; //P
		cmd[2] =  0x49; //I
		cmd[3] =  0x52; //R
		cmd[4] =  0x49; //I
		cmd[7] =  0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	private byte[] read_bat_charging_float_voltage(String sn, byte devAddress, String id) {
		byte[] cmd = new byte[8];
		cmd[0] =  0x51; // Q
		cmd[1] =  0x50; //P
		cmd[2] =  0x49; //I
		cmd[3] =  0x52; //R
		cmd[4] =  0x49; //I
		cmd[7] =  0x0D;

		cmd = fillCrc(cmd);
		return cmd;
	}

	/**
	 * Returns 3, the same distance from the end of a frame at which checkCrc and fillCrc place the
	 * CRC field.
	 */
	@Override
	public int getCrcVal() {
		return 3;
	}
}
