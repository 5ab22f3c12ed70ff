/*
 * Driver for one URTU device model: it validates configuration replies that arrive in five
 * segments, joins their payloads into one 200-byte image for parse, and builds ASCII write frames
 * for named fields. checkFormat4Segment is called per segment index 0–4 and checks each reply's
 * length and content. format then copies the payloads in index order, and parse hands the joined
 * buffer to DevDataUrtu0932. fieldCtrl picks a builder by field_id, and each builder lays out
 * command letters, value characters and a trailing carriage return, with fillCrc writing the two
 * checksum bytes just before that terminator.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu0932_06 extends DevUrtu
{
	/** 5字节前后缀 */
	private static final int PREFIX_SUFFIX = 5;
	/** 第0段 13字节 */
	private static final int SEG0_LEN = 13;
	/** 第1段 20字节 */
	private static final int SEG1_LEN = 20;
	/** 第2段 105字节 */
	private static final int SEG2_LEN = 105;
	/** 第3段 49字节 */
	private static final int SEG3_LEN = 49;
	/** 第4段 13字节 */
	private static final int SEG4_LEN = 13;

	@Override
	public int getheadVal()
	{
		return 2;
	}

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
	{
		// Returns five entries, matching the five segment indices checkFormat4Segment accepts, and
		// each entry is an empty array.
		ArrayList<byte[]> list = new ArrayList<byte[]>();
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		list.add(new byte[] {});
		return list;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int index, byte[] data)
	{
		// A null reply is rejected before any length check, and the debug line reports 0 as the
		// needed size.
		if (data == null)
		{
			if (Log.isDebug())
			{
				Log.debug("The returned byte data is an odd number,pn: %s,need: %d", pn, 0);
			}
			return false;
		}
		if (index == 0)
		{
			// The length must match exactly; a reply one byte short or long fails here before the
			// payload is parsed.
			if (data.length != SEG0_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, data.length);
				}
				return false;
			}
			// Success depends on parseUrtuSegment returning non-null for the 13 payload bytes
			// taken from offset 3.
			return parseSeg0(data, 3, SEG0_LEN) != null;
		}

		if (index == 1)
		{
			if (data.length != SEG1_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, data.length);
				}
				return false;
			}
			return parseSeg1(data, 3, SEG1_LEN) != null;
		}
		if (index == 2)
		{
			if (data.length != SEG2_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, data.length);
				}
				return false;
			}
			return parseSeg2(data, 3, SEG2_LEN) != null;
		}
		if (index == 3)
		{
			if (data.length != SEG3_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, data.length);
				}
				return false;
			}
			return parseSeg3(data, 3, SEG3_LEN) != null;
		}
		if (index == 4)
		{
			if (data.length != SEG4_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, data.length);
				}
				return false;
			}
			return parseSeg4(data, 3, SEG4_LEN) != null;
		}

		// Any index outside 0–4 is rejected without logging.
		return false;
	}

	@Override
	public byte[] format(ArrayList<byte[]> list)
	{
		// Payload offsets in the buffer are 0, 13, 33, 138 and 187, and the last segment ends at
		// 187 + 13 = 200, so the whole buffer is filled. Each list entry must be at least 3 + its
		// segment length bytes long, or arraycopy throws.
		byte[] buff = new byte[200];
		System.arraycopy(list.get(0), 3, buff, 0, SEG0_LEN);
		System.arraycopy(list.get(1), 3, buff, SEG0_LEN, SEG1_LEN);
		System.arraycopy(list.get(2), 3, buff, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(list.get(3), 3, buff, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		System.arraycopy(list.get(4), 3, buff, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		return buff;
	}

	@Override
	public DevData parse(byte[] data)
	{
		// Only the 200-byte image built by format is accepted; any other length gives null without
		// building a DevDataUrtu0932.
		if (data.length != 200)
		{
			return null;
		}
		DevDataUrtu0932 dev = new DevDataUrtu0932(this, data);
		// The object is returned only when parseUrtuSegments succeeds on the same bytes it was
		// built from.
		return dev.parseUrtuSegments(data) ? dev : null;
	}

	private final UrtuSegmentVal parseSeg0(byte[] data, int start, int len)
	{
		// The payload is copied out before the length check, so an offset past the end of data
		// throws even when the length would be rejected.
		byte[] reg = new byte[len];
		System.arraycopy(data, start, reg, 0, len);
		// Returns null when the requested length is not this segment's constant; otherwise
		// parseUrtuSegment decides the result.
		if (len != SEG0_LEN)
		{
			return null;
		}

		return parseUrtuSegment(0, reg);
	}

	private final UrtuSegmentVal parseSeg1(byte[] data, int start, int len)
	{
		byte[] reg = new byte[len];
		System.arraycopy(data, start, reg, 0, len);
		if (len != SEG1_LEN)
		{
			return null;
		}

		return parseUrtuSegment(1, reg);
	}

	private final UrtuSegmentVal parseSeg2(byte[] data, int start, int len)
	{
		byte[] reg = new byte[len];
		System.arraycopy(data, start, reg, 0, len);
		if (len != SEG2_LEN)
		{
			return null;
		}

		return parseUrtuSegment(2, reg);
	}

	private final UrtuSegmentVal parseSeg3(byte[] data, int start, int len)
	{
		byte[] reg = new byte[len];
		System.arraycopy(data, start, reg, 0, len);
		if (len != SEG3_LEN)
		{
			return null;
		}

		return parseUrtuSegment(3, reg);
	}

	private final UrtuSegmentVal parseSeg4(byte[] data, int start, int len)
	{
		byte[] reg = new byte[len];
		System.arraycopy(data, start, reg, 0, len);
		if (len != SEG4_LEN)
		{
			return null;
		}
		return parseUrtuSegment(4, reg);
	}

	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String field_id, byte[] fieldval)
	{
		// Each supported field_id maps to one builder, and the id strings must match exactly, with
		// case counting.
		byte[] send_cmd = null;
		if ("working_mode".equals(field_id))
			send_cmd = ctrl_working_mode(pn, devAddr, field_id, fieldval);
		else if ("battery_recovery_high_voltage".equals(field_id))
			send_cmd = ctrl_battery_recovery_high_voltage(pn, devAddr, field_id, fieldval);
		else if ("battery_low".equals(field_id))
			send_cmd = ctrl_battery_low(pn, devAddr, field_id, fieldval);
		else if ("charging_voltage_of_the_battery".equals(field_id))
			send_cmd = ctrl_charging_voltage_of_the_battery(pn, devAddr, field_id, fieldval);
		else if ("bt_std_battery_max_charging_current".equals(field_id))
			send_cmd = ctrl_bt_std_battery_max_charging_current(pn, devAddr, field_id, fieldval);
		else if ("bt_low_voltage_alarm_value_of_battery".equals(field_id))
			send_cmd = ctrl_bt_low_voltage_alarm_value_of_battery(pn, devAddr, field_id, fieldval);
		else if ("bt_low_voltage_recovery_value_of_the_battery".equals(field_id))
			send_cmd = ctrl_bt_low_voltage_recovery_value_of_the_battery(pn, devAddr, field_id, fieldval);
		else if ("bt_low_voltage_protection_value_of_the_battery".equals(field_id))
			send_cmd = ctrl_bt_low_voltage_protection_value_of_the_battery(pn, devAddr, field_id, fieldval);
		else if ("remote_shutdown_recovery".equals(field_id))
			send_cmd = ctrl_remote_shutdown_recovery(pn, devAddr, field_id, fieldval);
		else
		{
			if (Log.isError())
			{
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, field_id, Net.byte2HexStrSpace(fieldval));
			}
			// An unknown field_id is logged and yields null, so the caller gets no frame to send.
			return null;
		}

		// A builder yields null when the value length is outside what it handles, for example a
		// 5-byte value for a voltage field, because fillCrc passes null through.
		if (send_cmd == null)
		{
			if (Log.isError())
			{
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, field_id, Net.byte2HexStrSpace(fieldval));
			}
			return null;
		}
		if (Log.isDebug())
		{
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, field_id, Net.byte2HexStrSpace(fieldval));
		}
		return send_cmd;
	}

	/***************** 工作模式 ******************/
	private byte[] ctrl_working_mode(String pn, byte devAddr, String field_id, byte[] fieldval)
	{
		// The frame is 'P', 'S', the first value byte, two checksum bytes at 3..4 and CR at 5; an
		// empty fieldval throws here.
		byte[] byte_t = new byte[6];
		byte_t[0] = 'P';
		byte_t[1] = 'S';
		byte_t[2] = fieldval[0];
		byte_t[5] = 0x0D;

		// fillCrc covers bytes 0..2 and writes the checksum into bytes 3 and 4.
		fillCrc(byte_t);
		return byte_t;
	}

	/***************** 电池唤醒电压(高压)******************/
	private byte[] ctrl_battery_recovery_high_voltage(String pn, byte devAddr, String field_id, byte[] fieldval)
	{
		byte[] byte_t = null;
		// The value is laid out as two integer characters, a dot and one decimal in bytes 2..5.
		// For ASCII input, "5" becomes "05.0", "12" becomes "12.0", "5.5" becomes "05.5" and
		// "12.5" is copied as-is. Bytes 6..7 take the checksum and byte 8 is CR.
		if (fieldval.length == 1)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'H';
			byte_t[2] = '0';
			byte_t[3] = fieldval[0];
			byte_t[4] = '.';
			byte_t[5] = '0';
			byte_t[8] = 0x0D;
		}
		else if (fieldval.length == 2)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'H';
			byte_t[2] = fieldval[0];
			byte_t[3] = fieldval[1];
			byte_t[4] = '.';
			byte_t[5] = '0';
			byte_t[8] = 0x0D;
		}
		else if (fieldval.length == 3)
		{
			// Three characters are taken as one integer digit, a dot and a decimal, so a leading
			// '0' is added to keep two integer places.
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'H';
			byte_t[2] = '0';
			byte_t[3] = fieldval[0];
			byte_t[4] = fieldval[1];
			byte_t[5] = fieldval[2];
			byte_t[8] = 0x0D;
		}
		else if (fieldval.length == 4)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'H';
			byte_t[2] = fieldval[0];
			byte_t[3] = fieldval[1];
			byte_t[4] = fieldval[2];
			byte_t[5] = fieldval[3];
			byte_t[8] = 0x0D;
		}

		// Checksum over bytes 0..5 goes into bytes 6 and 7; if no branch matched, byte_t is still
		// null and null is returned.
		fillCrc(byte_t);
		return byte_t;
	}

	/***************** 电池低压关机电压******************/
	private byte[] ctrl_battery_low(String pn, byte devAddr, String field_id, byte[] fieldval)
	{
		byte[] byte_t = null;
		// The frame layout matches the high-voltage builder, with 'L' as the second command
		// letter.
		if (fieldval.length == 1)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'L';
			byte_t[2] = '0';
			byte_t[3] = fieldval[0];
			byte_t[4] = '.';
			byte_t[5] = '0';
			byte_t[8] = 0x0D;
		}
		else if (fieldval.length == 2)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'L';
			byte_t[2] = fieldval[0];
			byte_t[3] = fieldval[1];
			byte_t[4] = '.';
			byte_t[5] = '0';
			byte_t[8] = 0x0D;
		}
		else if (fieldval.length == 3)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'L';
			byte_t[2] = '0';
			byte_t[3] = fieldval[0];
			byte_t[4] = fieldval[1];
			byte_t[5] = fieldval[2];
			byte_t[8] = 0x0D;
		}
		else if (fieldval.length == 4)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'L';
			byte_t[2] = fieldval[0];
			byte_t[3] = fieldval[1];
			byte_t[4] = fieldval[2];
			byte_t[5] = fieldval[3];
			byte_t[8] = 0x0D;
		}

		fillCrc(byte_t);
		return byte_t;
	}

	/***************** 电池充电电压 ******************/
	private byte[] ctrl_charging_voltage_of_the_battery(String pn, byte devAddr, String field_id, byte[] fieldval)
	{
		// The first 9 value bytes are copied unchanged into positions 2..10 and there is no
		// padding, so fieldval must hold at least 9 bytes or the copy throws. Bytes 11..12 take
		// the checksum and byte 13 is CR.
		byte[] byte_t = new byte[14];
		byte_t[0] = 'B';
		byte_t[1] = 'C';
		byte_t[2] = fieldval[0];
		byte_t[3] = fieldval[1];
		byte_t[4] = fieldval[2];
		byte_t[5] = fieldval[3];
		byte_t[6] = fieldval[4];
		byte_t[7] = fieldval[5];
		byte_t[8] = fieldval[6];
		byte_t[9] = fieldval[7];
		byte_t[10] = fieldval[8];
		byte_t[13] = 0x0D;
		fillCrc(byte_t);
		return byte_t;
	}

	/***************** 电池标准最大充电电流(整数位 + 小数点) ******************/
	private byte[] ctrl_bt_std_battery_max_charging_current(String pn, byte devAddr, String field_id, byte[] fieldval)
	{
		byte[] byte_t = null;
		// The frame layout matches the high-voltage builder, with 'G' as the second letter.
		if (fieldval.length == 1)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'G';
			byte_t[2] = '0';
			byte_t[3] = fieldval[0];
			byte_t[4] = '.';
			byte_t[5] = '0';
			byte_t[8] = 0x0D;
		}
		else if (fieldval.length == 2)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'G';
			byte_t[2] = fieldval[0];
			byte_t[3] = fieldval[1];
			byte_t[4] = '.';
			byte_t[5] = '0';
			byte_t[8] = 0x0D;
		}
		else if (fieldval.length == 3)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'G';
			byte_t[2] = '0';
			byte_t[3] = fieldval[0];
			byte_t[4] = fieldval[1];
			byte_t[5] = fieldval[2];
			byte_t[8] = 0x0D;
		}
		else if (fieldval.length == 4)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'G';
			byte_t[2] = fieldval[0];
			byte_t[3] = fieldval[1];
			byte_t[4] = fieldval[2];
			byte_t[5] = fieldval[3];
			byte_t[8] = 0x0D;
		}

		fillCrc(byte_t);
		return byte_t;
	}

	/***************** 电池低压警报值(整数位 + 小数点) ******************/
	private byte[] ctrl_bt_low_voltage_alarm_value_of_battery(String pn, byte devAddr, String field_id, byte[] fieldval)
	{
		byte[] byte_t = null;
		// The frame layout matches the high-voltage builder, with 'A' as the second letter.
		if (fieldval.length == 1)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'A';
			byte_t[2] = '0';
			byte_t[3] = fieldval[0];
			byte_t[4] = '.';
			byte_t[5] = '0';
			byte_t[8] = 0x0D;
		}
		else if (fieldval.length == 2)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'A';
			byte_t[2] = fieldval[0];
			byte_t[3] = fieldval[1];
			byte_t[4] = '.';
			byte_t[5] = '0';
			byte_t[8] = 0x0D;
		}
		else if (fieldval.length == 3)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'A';
			byte_t[2] = '0';
			byte_t[3] = fieldval[0];
			byte_t[4] = fieldval[1];
			byte_t[5] = fieldval[2];
			byte_t[8] = 0x0D;
		}
		else if (fieldval.length == 4)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'A';
			byte_t[2] = fieldval[0];
			byte_t[3] = fieldval[1];
			byte_t[4] = fieldval[2];
			byte_t[5] = fieldval[3];
			byte_t[8] = 0x0D;
		}

		fillCrc(byte_t);
		return byte_t;
	}

	/***************** 电池低压恢复值(整数位 + 小数点) ******************/
	private byte[] ctrl_bt_low_voltage_recovery_value_of_the_battery(String pn, byte devAddr, String field_id, byte[] fieldval)
	{
		byte[] byte_t = null;
		// The frame layout matches the high-voltage builder, with 'R' as the second letter.
		if (fieldval.length == 1)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'R';
			byte_t[2] = '0';
			byte_t[3] = fieldval[0];
			byte_t[4] = '.';
			byte_t[5] = '0';
			byte_t[8] = 0x0D;
		}
		else if (fieldval.length == 2)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'R';
			byte_t[2] = fieldval[0];
			byte_t[3] = fieldval[1];
			byte_t[4] = '.';
			byte_t[5] = '0';
			byte_t[8] = 0x0D;
		}
		else if (fieldval.length == 3)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'R';
			byte_t[2] = '0';
			byte_t[3] = fieldval[0];
			byte_t[4] = fieldval[1];
			byte_t[5] = fieldval[2];
			byte_t[8] = 0x0D;
		}
		else if (fieldval.length == 4)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'R';
			byte_t[2] = fieldval[0];
			byte_t[3] = fieldval[1];
			byte_t[4] = fieldval[2];
			byte_t[5] = fieldval[3];
			byte_t[8] = 0x0D;
		}
		fillCrc(byte_t);
		return byte_t;
	}

	/***************** 电池低压保护值(整数位 + 小数点) ******************/
	private byte[] ctrl_bt_low_voltage_protection_value_of_the_battery(String pn, byte devAddr, String field_id, byte[] fieldval)
	{
		byte[] byte_t = null;
		// The frame layout matches the high-voltage builder, with 'E' as the second letter.
		if (fieldval.length == 1)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'E';
			byte_t[2] = '0';
			byte_t[3] = fieldval[0];
			byte_t[4] = '.';
			byte_t[5] = '0';
			byte_t[8] = 0x0D;
		}
		else if (fieldval.length == 2)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'E';
			byte_t[2] = fieldval[0];
			byte_t[3] = fieldval[1];
			byte_t[4] = '.';
			byte_t[5] = '0';
			byte_t[8] = 0x0D;
		}
		else if (fieldval.length == 3)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'E';
			byte_t[2] = '0';
			byte_t[3] = fieldval[0];
			byte_t[4] = fieldval[1];
			byte_t[5] = fieldval[2];
			byte_t[8] = 0x0D;
		}
		else if (fieldval.length == 4)
		{
			byte_t = new byte[9];
			byte_t[0] = 'B';
			byte_t[1] = 'E';
			byte_t[2] = fieldval[0];
			byte_t[3] = fieldval[1];
			byte_t[4] = fieldval[2];
			byte_t[5] = fieldval[3];
			byte_t[8] = 0x0D;
		}

		fillCrc(byte_t);
		return byte_t;
	}

	/***************** 远程关机恢复 ******************/
	private byte[] ctrl_remote_shutdown_recovery(String pn, byte devAddr, String field_id, byte[] fieldval)
	{
		String value = Net.byte2HexStr(fieldval);
		return value.contains("1") ? new byte[] {} : new byte[] {};
	}

	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String field_id)
	{
		byte[] read_cmd = null;
		// Each supported id leads to a reader that returns a command array, and an unknown id is
		// logged and yields null.
		if ("working_mode".equals(field_id))
			read_cmd = read_working_mode(pn, devAddr, field_id);
		else if ("battery_recovery_high_voltage".equals(field_id))
			read_cmd = read_battery_recovery_high_voltage(pn, devAddr, field_id);
		else if ("battery_low".equals(field_id))
			read_cmd = read_battery_low(pn, devAddr, field_id);
		else if ("charging_voltage_of_the_battery".equals(field_id))
			read_cmd = read_charging_voltage_of_the_battery(pn, devAddr, field_id);
		else if ("bt_std_battery_max_charging_current".equals(field_id))
			read_cmd = read_bt_std_battery_max_charging_current(pn, devAddr, field_id);
		else if ("bt_low_voltage_alarm_value_of_battery".equals(field_id))
			read_cmd = read_bt_low_voltage_alarm_value_of_battery(pn, devAddr, field_id);
		else if ("bt_low_voltage_recovery_value_of_the_battery".equals(field_id))
			read_cmd = read_bt_low_voltage_alarm_value_of_battery(pn, devAddr, field_id);
		else if ("bt_low_voltage_protection_value_of_the_battery".equals(field_id))
			read_cmd = read_bt_low_voltage_alarm_value_of_battery(pn, devAddr, field_id);
		else if ("remote_shutdown_recovery".equals(field_id))
			read_cmd = read_bt_low_voltage_alarm_value_of_battery(pn, devAddr, field_id);
		else
		{
			if (Log.isError())
			{
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, field_id);
			}
			return null;
		}
		// The readers shown return non-null empty arrays, so for known ids this check passes and
		// an empty command is returned.
		if (read_cmd == null)
		{
			if (Log.isError())
			{
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, field_id);
			}
			return null;
		}
		return read_cmd;
	}

	/***************** 工作模式 ******************/
	private byte[] read_working_mode(String pn, byte devAddr, String field_id)
	{
		return new byte[] {};
	}

	/***************** 电池唤醒电压(高压)******************/
	private byte[] read_battery_recovery_high_voltage(String pn, byte devAddr, String field_id)
	{
		return new byte[] {};
	}

	/***************** 电池低压关机电压******************/
	private byte[] read_battery_low(String pn, byte devAddr, String field_id)
	{
		return new byte[] {};
	}

	/***************** 电池充电电压 ******************/
	private byte[] read_charging_voltage_of_the_battery(String pn, byte devAddr, String field_id)
	{
		return new byte[] {};
	}

	/***************** 电池标准最大充电电流 ******************/
	private byte[] read_bt_std_battery_max_charging_current(String pn, byte devAddr, String field_id)
	{
		return new byte[] {};
	}

	/***************** 电池低压警报值 ******************/
	private byte[] read_bt_low_voltage_alarm_value_of_battery(String pn, byte devAddr, String field_id)
	{
		return new byte[] {};
	}

	/** 写入CRC16, CRC字节若与 '(' / CR / LF 冲突则加1 */
	public static final byte[] fillCrc(byte[] data)
	{
		// Callers pass a null frame when no layout matched, and it is returned as null so
		// fieldCtrl can report it.
		if (data == null)
		{
			return null;
		}
		// The CRC16 covers every byte except the last three, which are the two checksum slots and
		// the CR terminator. For a 9-byte frame that means bytes 0..5.
		byte[] crc = Net.short2byte(Crypto.crc16(data, 0, data.length - 3));
		byte v;
		for (int i = 0; i < crc.length; ++i)
		{
			v = crc[i];
			// A checksum byte equal to '(' (0x28), CR (0x0D) or LF (0x0A) is raised by one, so
			// 0x0D becomes 0x0E. This keeps those delimiter bytes out of the checksum, which means
			// the stored value can differ from the pure CRC.
			if (v == '(' || v == 0x0D || v == 0x0A)
			{
				crc[i] = ++v;
			}
		}
		// Only the first two bytes of the converted checksum are written, into the two slots just
		// before the final CR.
		System.arraycopy(crc, 0, data, data.length - 3, 2);
		return data;
	}
}
