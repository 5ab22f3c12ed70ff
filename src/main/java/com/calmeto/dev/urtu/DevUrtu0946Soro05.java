/*
 * Validates and assembles device responses, and builds command frames for a device that reports in
 * four segments, numbered 0 to 3. Each segment frame carries one leading byte, a payload, a
 * two-byte CRC and one final byte. checkFormat4Segment checks one frame at a time by length, CRC
 * and a trial parse. format then strips the framing from the four frames and joins their payloads
 * into one 232-byte record, which parse hands to DevDataUrtu0946Soro001. ctrlRead and fieldCtrl
 * map a setting id to an ASCII command ending in 0x0d, and fillCrc writes the command's CRC just
 * before that byte.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu0946Soro05 extends DevUrtu
{
	/**
	 * Payload length of segment 2, stored at offset 200 of the joined record.
	 */
	private final static int MOD_LEN = 1;

	/**
	 * Payload length of segment 1, stored at offset 94 of the joined record, right after the
	 * rating payload.
	 */
	private final static int DAT_LEN = 106;

	/**
	 * Shorter accepted segment-0 payload; format and parseRatingInfo widen it to RAT_LEN by
	 * inserting one byte.
	 */
	private final static int RAT_LEN1 = 93;
	private final static int RAT_LEN = 94;

	/**
	 * Number of segment-3 payload bytes that are kept; a segment-3 frame may be longer, and the
	 * extra bytes are dropped.
	 */
	private final static int WAR_LEN = 31;
	/**
	 * Framing overhead per segment: one leading byte (skipped by the copies from index 1), two CRC
	 * bytes at length-3 and length-2, and one final byte. A segment-1 frame, for example, is 106 +
	 * 4 = 110 bytes.
	 */
	private final static int PREFIX_SUFFIX = 4;



	/**
	 * Returns four empty byte arrays, one for each segment number 0 to 3 that checkFormat4Segment
	 * and format handle; pn and devAddr are not used.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
	{
		ArrayList<byte[]> list = new ArrayList<byte[]>();
		list.add("".getBytes());
		list.add("".getBytes());
		list.add("".getBytes());
		list.add("".getBytes());
		return list;
	}

	/**
	 * Accepts a frame only if its length fits the segment, its CRC matches and its payload parses;
	 * any failure, or a segment number outside 0 to 3, gives false. The length test runs first, so
	 * checkCrc never gets an array too short for its length-3 index.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] data)
	{
		if(seg == 0)
		{
			// Segment 0 accepts two frame sizes: 98 bytes (94-byte payload) or 97 bytes (93-byte
			// payload).
			if(data.length != RAT_LEN + PREFIX_SUFFIX && data.length != RAT_LEN1 + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s",
							pn, seg, data.length, Net.byte2HexStrSpace(data));
				}
				return false;
			}

			if(!checkCrc(data))
			{
				if(Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}

			// Passes the payload length, 93 or 94. The parsed value is discarded; a null result
			// only rejects the frame.
			if(parseRatingInfo(data, 1, data.length - PREFIX_SUFFIX) == null)
			{
				return false;
			}
		}
		else if(seg == 1)
		{
			if(data.length != DAT_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s",
							pn, seg, data.length, Net.byte2HexStrSpace(data));
				}
				return false;
			}

			if(!checkCrc(data))
			{
				if(Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}

			// The parse result is used only as a pass or fail test here.
			if(parseDat(data, 1, DAT_LEN) == null)
			{
				return false;
			}
		}
		else if(seg == 2)
		{
			if(data.length != MOD_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s",
							pn, seg, data.length, Net.byte2HexStrSpace(data));
				}
				return false;
			}

			if(!checkCrc(data))
			{
				if(Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}

			if(parseMod(data, 1, MOD_LEN) == null)
			{
				return false;
			}
		}
		else if(seg == 3)
		{
			// Segment 3 sets only a minimum length of 35 bytes. checkCrc reads the CRC at length-3
			// of the whole frame, so in a longer frame the CRC still sits just before the final
			// byte.
			if(data.length < WAR_LEN + PREFIX_SUFFIX)
			{
				if(Log.isDebug())
				{
					Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s",
							pn, seg, data.length, Net.byte2HexStrSpace(data));
				}
				return false;
			}

			if(!checkCrc(data))
			{
				if(Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
							pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}

			// Only the first WAR_LEN payload bytes are test-parsed, even when the frame is longer.
			if(parseWar(data, 1, WAR_LEN) != null)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}

		return true;
	}

	/**
	 * Expects the four frames in segment order, each already accepted by checkFormat4Segment. The
	 * record is 94 + 106 + 1 + 31 = 232 bytes: rating at 0-93, segment 1 at 94-199, segment 2 at
	 * 200 and segment 3 at 201-231.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segments)
	{
		byte[] dat = new byte[RAT_LEN + DAT_LEN + MOD_LEN + WAR_LEN]; // remove crc

		// 93解析成94
		if(segments.get(0).length - PREFIX_SUFFIX == RAT_LEN1)
		{
			// Trace for a 97-byte frame: frame bytes 1-67 go to dat1[0-66], dat1[67] becomes 48
			// (ASCII '0'), and frame bytes 68-93 go to dat1[68-93], giving 94 bytes. Frame bytes
			// 94-96, the CRC and final byte, are not copied.
			int startPos = 1;
			int destPos = 0;
			byte[] dat1 = new byte[RAT_LEN];
			System.arraycopy(segments.get(0), startPos, dat1, destPos, 67);
			startPos = 67 + 1;
			destPos = 68;
			dat1[destPos-1] = 48;
			System.arraycopy(segments.get(0), startPos, dat1, destPos, 26);

			// destPos-destPos is 0, so the whole 94-byte rating copy lands at the start of the
			// record.
			System.arraycopy(dat1, destPos-destPos, dat, destPos-destPos, RAT_LEN);
		}
		else
		{
			System.arraycopy(segments.get(0), 1, dat, 0, RAT_LEN);
		}

		System.arraycopy(segments.get(1), 1, dat, RAT_LEN, DAT_LEN);
		System.arraycopy(segments.get(2), 1, dat, RAT_LEN + DAT_LEN, MOD_LEN);
		// Any segment-3 bytes beyond the first 31 payload bytes are left out of the record.
		System.arraycopy(segments.get(3), 1, dat, RAT_LEN + DAT_LEN + MOD_LEN, WAR_LEN);

		return dat;
	}

	/**
	 * Accepts only an array of exactly the size format produces; any other length returns null
	 * before a DevDataUrtu0946Soro001 is created.
	 */
	@Override
	public DevData parse(byte[] data)
	{
		if(data.length != RAT_LEN + DAT_LEN + MOD_LEN + WAR_LEN) return null;

		DevDataUrtu0946Soro001 dev = new DevDataUrtu0946Soro001(this, data);

		return dev.parseUrtuSegments(data) ? dev : null;
	}

	/**
	 * Widens a 93-byte payload to 94 bytes in the same way as format, so validation sees the same
	 * layout the record will have. A len other than 93 or 94 returns null; callers here pass only
	 * those two values.
	 */
	private final UrtuSegmentVal parseRatingInfo(byte[] data, int offset, int len)
	{
		int destPos = 0;
		byte[] dat = new byte[RAT_LEN];
		if(len == RAT_LEN1)
		{
			System.arraycopy(data, offset, dat, destPos, 67);
			dat[destPos + 67] = 48;
			// The fixed source index 68 equals offset + 67 only when offset is 1, which is what
			// checkFormat4Segment passes.
			System.arraycopy(data, 68, dat, destPos + 68, len - 67);
			// Counts the inserted byte, so a 93-byte input passes the RAT_LEN test below.
			len++;
		}
		else {
			System.arraycopy(data, offset, dat, destPos, len);
		}

		if(len != RAT_LEN)
		{
			return null;
		}
		return parseUrtuSegment(0, dat);
	}

	/**
	 * Copies the segment-1 payload and parses it as segment 1. parseMod and parseWar below do the
	 * same for segments 2 and 3, and every caller here passes the matching length constant.
	 */
	private final UrtuSegmentVal parseDat(byte[] data, int offset, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(data, offset, dat, 0, len);
		if(len != DAT_LEN)
		{
			return null;
		}
		return parseUrtuSegment(1, dat);
	}

	private final UrtuSegmentVal parseMod(byte[] data, int offset, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(data, offset, dat, 0, len);
		if(len != MOD_LEN)
		{
			return null;
		}
		return parseUrtuSegment(2, dat);
	}

	private final UrtuSegmentVal parseWar(byte[] data, int offset, int len)
	{
		byte[] dat = new byte[len];
		System.arraycopy(data, offset, dat, 0, len);
		if(len != WAR_LEN)
		{
			return null;
		}
		return parseUrtuSegment(3, dat);
	}

	/**
	 * Recomputes the CRC with Crypto.crc16, starting at index 0 with data.length - 3 (everything
	 * except the CRC and the final byte). It applies the same byte adjustment as fillCrc, then
	 * compares the result with the two bytes stored at length-3.
	 */
	public final boolean checkCrc(byte[] data)
	{
		byte[] crc = Net.short2byte(Crypto.crc16(data, 0, data.length - 3));
		for(int i = 0; i < crc.length; i++)
		{
			// A CRC byte equal to 0x28, 0x0d or 0x0a is raised by one (for example 0x0d becomes
			// 0x0e), so the CRC never contains the 0x0d terminator used in the commands built
			// here. Frames must carry the adjusted value to match.
			if(crc[i] == 0x28 || crc[i] == 0x0d || crc[i] == 0x0a)
			{
				++crc[i];
			}
		}

		return Net.byte2short(data, data.length - 3) == Net.byte2short(crc, 0);
	}

	/**
	 * Writes the adjusted CRC into the array in place and returns that same array. The array must
	 * end with three reserved bytes: the CRC goes into length-3 and length-2, and the last byte is
	 * left alone. For an 8-byte command, the CRC covers bytes 0-4 and is stored at 5-6.
	 */
	public final static byte[] fillCrc(byte[] data)
	{
		byte[] crc = Net.short2byte(Crypto.crc16(data, 0, data.length - 3));
		for(int i = 0; i < crc.length; i++)
		{
			if(crc[i] == 0x28 || crc[i] == 0x0d || crc[i] == 0x0a)
			{
				++crc[i];
			}
		}

		System.arraycopy(crc, 0, data, data.length - 3, 2);
		return data;
	}

	/**
	 * Maps a setting id to its read command. An unknown id is logged at error level and returns
	 * null.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id)
	{
		byte[] cmd = null;

		if("bse_output_source_priority".equals(id))
		{
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}
		else if("bse_ac_input_range".equals(id))
		{
			cmd = read_bse_ac_input_range(pn, devaddr, id);
		}
		else if("gd_bse_input_voltage".equals(id))
		{
			cmd = read_gd_bse_input_voltage(pn, devaddr, id);
		}
		else if("gd_bse_output_frequency".equals(id))
		{
			cmd = read_gd_bse_output_frequency(pn, devaddr, id);
		}
		else if("bat_battery_type".equals(id))
		{
			cmd = read_bat_battery_type(pn, devaddr, id);
		}
		else if("bat_battery_cut_off_voltage".equals(id))
		{
			cmd = read_bat_battery_cut_off_voltage(pn, devaddr, id);
		}
		else if("bat_charging_bulk_voltage".equals(id))
		{
			cmd = read_bat_charging_bulk_voltage(pn, devaddr, id);
		}
		else if("bat_charging_float_voltage".equals(id))
		{
			cmd = read_bat_charging_float_voltage(pn, devaddr, id);
		}
		else if("bat_max_charging_current".equals(id))
		{
			cmd = read_bat_max_charging_current(pn, devaddr, id);
		}
		else if("bat_ac_charging_current".equals(id))
		{
			cmd = read_bat_ac_charging_current(pn, devaddr, id);
		}
		else if("bat_battery_charging_voltage".equals(id))
		{
			cmd = read_bat_battery_charging_voltage(pn, devaddr, id);
		}
		else if("bat_battery_dischargevoltage".equals(id))
		{
			cmd = read_bat_battery_dischargevoltage(pn, devaddr, id);
		}

		if(cmd == null)
		{
			if(Log.isError())
			{
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s",
						pn, devaddr, id);
			}
			return null;
		}

		if(Log.isDebug())
		{
			Log.debug("pn: %s, devaddr: %d, id: %s",
					pn, devaddr, id);
		}

		return cmd;
	}

	/**
	 * Builds an 8-byte frame: "QPIRI", two CRC bytes and 0x0d. The other eleven read_ methods
	 * below build the same frame byte for byte, so every supported id sends this one query; pn,
	 * devaddr and id are not used.
	 */
	private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[8];

		cmd[0] = 'Q';

		cmd[1] = 'P';

		cmd[2] = 'I';

		cmd[3] = 'R';

		cmd[4] = 'I';

		// The final byte lies outside the CRC range, so it can be set before fillCrc runs.
		cmd[7] = 0x0d;

		fillCrc(cmd);

		return cmd;

	}

	private byte[] read_bse_output_source_priority(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[8];

		cmd[0] = 'Q';

		cmd[1] = 'P';

		cmd[2] = 'I';

		cmd[3] = 'R';

		cmd[4] = 'I';

		cmd[7] = 0x0d;

		fillCrc(cmd);

		return cmd;

	}

	private byte[] read_bat_max_charging_current(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[8];

		cmd[0] = 'Q';

		cmd[1] = 'P';

		cmd[2] = 'I';

		cmd[3] = 'R';

		cmd[4] = 'I';

		cmd[7] = 0x0d;

		fillCrc(cmd);

		return cmd;

	}

	private byte[] read_bse_ac_input_range(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[8];

		cmd[0] = 'Q';

		cmd[1] = 'P';

		cmd[2] = 'I';

		cmd[3] = 'R';

		cmd[4] = 'I';

		cmd[7] = 0x0d;

		fillCrc(cmd);

		return cmd;

	}

	private byte[] read_bat_battery_type(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[8];

		cmd[0] = 'Q';

		cmd[1] = 'P';

		cmd[2] = 'I';

		cmd[3] = 'R';

		cmd[4] = 'I';

		cmd[7] = 0x0d;

		fillCrc(cmd);

		return cmd;

	}

	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[8];

		cmd[0] = 'Q';

		cmd[1] = 'P';

		cmd[2] = 'I';

		cmd[3] = 'R';

		cmd[4] = 'I';

		cmd[7] = 0x0d;

		fillCrc(cmd);

		return cmd;

	}

	private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[8];

		cmd[0] = 'Q';

		cmd[1] = 'P';

		cmd[2] = 'I';

		cmd[3] = 'R';

		cmd[4] = 'I';

		cmd[7] = 0x0d;

		fillCrc(cmd);

		return cmd;

	}

	private byte[] read_bat_charging_float_voltage(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[8];

		cmd[0] = 'Q';

		cmd[1] = 'P';

		cmd[2] = 'I';

		cmd[3] = 'R';

		cmd[4] = 'I';

		cmd[7] = 0x0d;

		fillCrc(cmd);

		return cmd;

	}

	private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[8];

		cmd[0] = 'Q';

		cmd[1] = 'P';

		cmd[2] = 'I';

		cmd[3] = 'R';

		cmd[4] = 'I';

		cmd[7] = 0x0d;

		fillCrc(cmd);

		return cmd;

	}

	private byte[] read_gd_bse_input_voltage(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[8];

		cmd[0] = 'Q';

		cmd[1] = 'P';

		cmd[2] = 'I';

		cmd[3] = 'R';

		cmd[4] = 'I';

		cmd[7] = 0x0d;

		fillCrc(cmd);

		return cmd;

	}

	private byte[] read_bat_battery_dischargevoltage(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[8];

		cmd[0] = 'Q';

		cmd[1] = 'P';

		cmd[2] = 'I';

		cmd[3] = 'R';

		cmd[4] = 'I';

		cmd[7] = 0x0d;

		fillCrc(cmd);

		return cmd;

	}

	private byte[] read_bat_battery_charging_voltage(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[8];

		cmd[0] = 'Q';

		cmd[1] = 'P';

		cmd[2] = 'I';

		cmd[3] = 'R';

		cmd[4] = 'I';

		cmd[7] = 0x0d;

		fillCrc(cmd);

		return cmd;

	}

	/**
	 * Maps a setting id to its write command. A null result, from an unknown id or from a builder
	 * that rejects the value's length, is logged as unsupported. Both log lines print the input
	 * value, not the built command.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] value)
	{
		byte[] cmd = null;

		if("bse_output_source_priority".equals(id))
		{
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		}
		else if("bse_ac_input_range".equals(id))
		{
			cmd = ctrl_bse_ac_input_range(pn, devaddr, id, value);
		}
		else if("gd_bse_input_voltage".equals(id))
		{
			cmd = ctrl_gd_bse_input_voltage(pn, devaddr, id, value);
		}
		else if("gd_bse_output_frequency".equals(id))
		{
			cmd = ctrl_gd_bse_output_frequency(pn, devaddr, id, value);
		}
		else if("bat_battery_type".equals(id))
		{
			cmd = ctrl_bat_battery_type(pn, devaddr, id, value);
		}
		else if("bat_battery_cut_off_voltage".equals(id))
		{
			cmd = ctrl_bat_battery_cut_off_voltage(pn, devaddr, id, value);
		}
		else if("bat_charging_bulk_voltage".equals(id))
		{
			cmd = ctrl_bat_charging_bulk_voltage(pn, devaddr, id, value);
		}
		else if("bat_charging_float_voltage".equals(id))
		{
			cmd = ctrl_bat_charging_float_voltage(pn, devaddr, id, value);
		}
		else if("bat_max_charging_current".equals(id))
		{
			cmd = ctrl_bat_max_charging_current(pn, devaddr, id, value);
		}
		else if("bat_ac_charging_current".equals(id))
		{
			cmd = ctrl_bat_ac_charging_current(pn, devaddr, id, value);
		}
		else if("bat_battery_charging_voltage".equals(id))
		{
			cmd = ctrl_bat_battery_charging_voltage(pn, devaddr, id, value);
		}
		else if("bat_battery_dischargevoltage".equals(id))
		{
			cmd = ctrl_bat_battery_dischargevoltage(pn, devaddr, id, value);
		}

		if(cmd == null)
		{
			if(Log.isError())
			{
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
						pn, devaddr, id, Net.byte2HexStrSpace(value));
			}
			return null;
		}

		if(Log.isDebug())
		{
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s",
					pn, devaddr, id, Net.byte2HexStrSpace(value));
		}

		return cmd;
	}

	/**
	 * Builds "MUCHGC" plus a zero-padded number. A two-byte value "30" gives "MUCHGC030" in 12
	 * bytes, three bytes are copied as they are, and four bytes make a 13-byte frame.
	 */
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String id, byte[] value)
	{
		byte[] cmd = null;
		// Only values of two to four bytes are accepted; any other length returns null without a
		// CRC.
		if(value.length > 1 && value.length < 5) {

			if (value.length == 2) {
				cmd = new byte[12];
				cmd[0] = 'M';

				cmd[1] = 'U';

				cmd[2] = 'C';

				cmd[3] = 'H';

				cmd[4] = 'G';

				cmd[5] = 'C';

				cmd[6] = '0';

				cmd[7] = value[0];

				cmd[8] = value[1];

				cmd[11] = 0x0d;

			} else if (value.length == 3) {
				cmd = new byte[12];
				cmd[0] = 'M';

				cmd[1] = 'U';

				cmd[2] = 'C';

				cmd[3] = 'H';

				cmd[4] = 'G';

				cmd[5] = 'C';

				cmd[6] = value[0];

				cmd[7] = value[1];

				cmd[8] = value[2];

				cmd[11] = 0x0d;

			} else {
				cmd = new byte[13];
				cmd[0] = 'M';

				cmd[1] = 'U';

				cmd[2] = 'C';

				cmd[3] = 'H';

				cmd[4] = 'G';

				cmd[5] = 'C';

				cmd[6] = value[0];

				cmd[7] = value[1];

				cmd[8] = value[2];

				cmd[9] = value[3];

				cmd[12] = 0x0d;
			}
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * Builds "POP" plus the first two value bytes in an 8-byte frame. A value shorter than two
	 * bytes throws ArrayIndexOutOfBoundsException, and any extra bytes are ignored.
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String id, byte[] value)
	{
		byte[] cmd = new byte[8];

		cmd[0] = 'P';

		cmd[1] = 'O';

		cmd[2] = 'P';

		cmd[3] = value[0];

		cmd[4] = value[1];

		cmd[7] = 0x0d;

		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Pads the number to at least four digits: "30" gives "MNCHGC0030" (13 bytes), "120" gives
	 * "MNCHGC0120", and four bytes make "MNCHGC0" plus those bytes in 14 bytes.
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String id, byte[] value)
	{
		byte[] cmd = null;
		if(value.length > 1 && value.length < 5) {

			if (value.length == 2) {
				cmd = new byte[13];
				cmd[0] = 'M';

				cmd[1] = 'N';

				cmd[2] = 'C';

				cmd[3] = 'H';

				cmd[4] = 'G';

				cmd[5] = 'C';

				cmd[6] = '0';

				cmd[7] = '0';

				cmd[8] = value[0];

				cmd[9] = value[1];

				cmd[12] = 0x0d;

			} else if (value.length == 3) {
				cmd = new byte[13];
				cmd[0] = 'M';

				cmd[1] = 'N';

				cmd[2] = 'C';

				cmd[3] = 'H';

				cmd[4] = 'G';

				cmd[5] = 'C';

				cmd[6] = '0';

				cmd[7] = value[0];

				cmd[8] = value[1];

				cmd[9] = value[2];

				cmd[12] = 0x0d;

			} else {
				cmd = new byte[14];
				cmd[0] = 'M';

				cmd[1] = 'N';

				cmd[2] = 'C';

				cmd[3] = 'H';

				cmd[4] = 'G';

				cmd[5] = 'C';

				cmd[6] = '0';

				cmd[7] = value[0];

				cmd[8] = value[1];

				cmd[9] = value[2];

				cmd[10] = value[3];

				cmd[13] = 0x0d;
			}
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * Same 8-byte layout as ctrl_bse_output_source_priority, with the prefix "PGR".
	 */
	private byte[] ctrl_bse_ac_input_range(String pn, byte devaddr, String id, byte[] value)
	{
		byte[] cmd = new byte[8];

		cmd[0] = 'P';

		cmd[1] = 'G';

		cmd[2] = 'R';

		cmd[3] = value[0];

		cmd[4] = value[1];

		cmd[7] = 0x0d;

		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Same 8-byte layout as ctrl_bse_output_source_priority, with the prefix "PBT".
	 */
	private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String id, byte[] value)
	{
		byte[] cmd = new byte[8];

		cmd[0] = 'P';

		cmd[1] = 'B'; //* P B T

		cmd[2] = 'T';

		cmd[3] = value[0];

		cmd[4] = value[1];

		cmd[7] = 0x0d;

		fillCrc(cmd);

		return cmd;
	}

	/**
	 * Builds an 11-byte frame: eight text bytes, the CRC and 0x0d. A two-byte value "42" becomes
	 * "PSDV42.0", and a four-byte value such as "42.0" is copied as it is.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String id, byte[] value)
	{
		byte[] cmd = null;
		if(value.length > 1 && value.length < 5) {

			if (value.length == 2) {
				cmd = new byte[11];
				cmd[0] = 'P';

				cmd[1] = 'S';

				cmd[2] = 'D';

				cmd[3] = 'V';

				cmd[4] = value[0];

				cmd[5] = value[1];

				cmd[6] = '.';

				cmd[7] = '0';

				cmd[10] = 0x0d;

			} else if (value.length == 3) {
				cmd = new byte[11];
				cmd[0] = 'P';

				cmd[1] = 'S';

				cmd[2] = 'D';

				cmd[3] = 'V';

				cmd[4] = value[0];

				cmd[5] = value[1];

				cmd[6] = '.';

				cmd[7] = '0';

				cmd[10] = 0x0d;

			} else if (value.length == 4) {
				cmd = new byte[11];
				cmd[0] = 'P';

				cmd[1] = 'S';

				cmd[2] = 'D';

				cmd[3] = 'V';

				cmd[4] = value[0];

				cmd[5] = value[1];

				cmd[6] = value[2];

				cmd[7] = value[3];

				cmd[10] = 0x0d;
			}
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * Same 11-byte layout and length handling as the cut-off voltage command, with the prefix
	 * "PCVV".
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String id, byte[] value)
	{
		byte[] cmd = null;
		if(value.length > 1 && value.length < 5) {

			if (value.length == 2) {
				cmd = new byte[11];
				cmd[0] = 'P';

				cmd[1] = 'C';

				cmd[2] = 'V';

				cmd[3] = 'V';

				cmd[4] = value[0];

				cmd[5] = value[1];

				cmd[6] = '.';

				cmd[7] = '0';

				cmd[10] = 0x0d;

			} else if (value.length == 3) {
				cmd = new byte[11];
				cmd[0] = 'P';

				cmd[1] = 'C';

				cmd[2] = 'V';

				cmd[3] = 'V';

				cmd[4] = value[0];

				cmd[5] = value[1];

				cmd[6] = '.';

				cmd[7] = '0';

				cmd[10] = 0x0d;

			} else if (value.length == 4) {
				cmd = new byte[11];
				cmd[0] = 'P';

				cmd[1] = 'C';

				cmd[2] = 'V';

				cmd[3] = 'V';

				cmd[4] = value[0];

				cmd[5] = value[1];

				cmd[6] = value[2];

				cmd[7] = value[3];

				cmd[10] = 0x0d;
			}
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * Same 11-byte layout and length handling as the cut-off voltage command, with the prefix
	 * "PBFT".
	 */
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String id, byte[] value)
	{
		byte[] cmd = null;
		if(value.length > 1 && value.length < 5) {

			if (value.length == 2) {
				cmd = new byte[11];
				cmd[0] = 'P';

				cmd[1] = 'B';

				cmd[2] = 'F';

				cmd[3] = 'T';

				cmd[4] = value[0];

				cmd[5] = value[1];

				cmd[6] = '.';

				cmd[7] = '0';

				cmd[10] = 0x0d;

			} else if (value.length == 3) {
				cmd = new byte[11];
				cmd[0] = 'P';

				cmd[1] = 'B';

				cmd[2] = 'F';

				cmd[3] = 'T';

				cmd[4] = value[0];

				cmd[5] = value[1];

				cmd[6] = '.';

				cmd[7] = '0';

				cmd[10] = 0x0d;

			} else if (value.length == 4) {
				cmd = new byte[11];
				cmd[0] = 'P';

				cmd[1] = 'B';

				cmd[2] = 'F';

				cmd[3] = 'T';

				cmd[4] = value[0];

				cmd[5] = value[1];

				cmd[6] = value[2];

				cmd[7] = value[3];

				cmd[10] = 0x0d;
			}
			fillCrc(cmd);
		}
		return cmd;
	}

	/**
	 * Builds a 6-byte frame: 'F' and two value bytes, with the CRC over those three bytes at 3-4
	 * and 0x0d at 5. The value needs at least two bytes.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String id, byte[] value)
	{
		byte[] cmd = new byte[6];

		cmd[0] = 'F';

		cmd[1] = value[0];

		cmd[2] = value[1];

		cmd[5] = 0x0d;

		fillCrc(cmd);

		return cmd;
	}

	/**
	 * The branch depends on value length. Four or more bytes use only the first four, in an
	 * 11-byte frame. Otherwise exactly three bytes are needed: "220" gives "V220" plus the CRC and
	 * 0x0d in 7 bytes, and fewer bytes throw ArrayIndexOutOfBoundsException.
	 */
	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devaddr, String id, byte[] value)
	{
		byte[] cmd = null;

		if (value.length > 3) {  //数值大于3 格式---POPV00.0

			cmd = new byte[11];

			cmd[0] = 'P';

			cmd[1] = 'O';

			cmd[2] = 'P';

			cmd[3] = 'V';

			cmd[4] = value[0];

			cmd[5] = value[1];

			cmd[6] = value[2];

			cmd[7] = value[3];

			cmd[10] = 0x0d;

			fillCrc(cmd);

		}
		else 	 //数值不大于3 格式---V000.0
		{
			cmd = new byte[7];

			cmd[0] = 'V';

			cmd[1] = value[0];

			cmd[2] = value[1];

			cmd[3] = value[2];

			cmd[6] = 0x0d;

			fillCrc(cmd);
		}

		return cmd;
	}

	/**
	 * Two bytes "48" become "PBDV48.0". With three bytes, value[1] is not copied, so '4','.','8'
	 * becomes "PBDV04.8". Four bytes are copied as they are.
	 */
	private byte[] ctrl_bat_battery_dischargevoltage(String pn, byte devaddr, String id, byte[] value)
	{
		byte[] cmd = null;
		if(value.length > 1 && value.length < 5) {

			if (value.length == 2) {
				cmd = new byte[11];
				cmd[0] = 'P';

				cmd[1] = 'B';

				cmd[2] = 'D';

				cmd[3] = 'V';

				cmd[4] = value[0];

				cmd[5] = value[1];

				cmd[6] = '.';

				cmd[7] = '0';

				cmd[10] = 0x0d;

			} else if (value.length == 3) {
				cmd = new byte[11];
				cmd[0] = 'P';

				cmd[1] = 'B';

				cmd[2] = 'D';

				cmd[3] = 'V';

				cmd[4] = '0';

				cmd[5] = value[0];

				cmd[6] = '.';

				cmd[7] = value[2];

				cmd[10] = 0x0d;

			} else if (value.length == 4) {
				cmd = new byte[11];
				cmd[0] = 'P';

				cmd[1] = 'B';

				cmd[2] = 'D';

				cmd[3] = 'V';

				cmd[4] = value[0];

				cmd[5] = value[1];

				cmd[6] = value[2];

				cmd[7] = value[3];

				cmd[10] = 0x0d;
			}
			fillCrc(cmd);
		}

		return cmd;
	}

	/**
	 * Same 11-byte layout and length handling as the cut-off voltage command, with the prefix
	 * "PBCV".
	 */
	private byte[] ctrl_bat_battery_charging_voltage(String pn, byte devaddr, String id, byte[] value)
	{
		byte[] cmd = null;
		if(value.length > 1 && value.length < 5) {

			if (value.length == 2) {
				cmd = new byte[11];
				cmd[0] = 'P';

				cmd[1] = 'B';

				cmd[2] = 'C';

				cmd[3] = 'V';

				cmd[4] = value[0];

				cmd[5] = value[1];

				cmd[6] = '.';

				cmd[7] = '0';

				cmd[10] = 0x0d;

			} else if (value.length == 3) {
				cmd = new byte[11];
				cmd[0] = 'P';

				cmd[1] = 'B';

				cmd[2] = 'C';

				cmd[3] = 'V';

				cmd[4] = value[0];

				cmd[5] = value[1];

				cmd[6] = '.';

				cmd[7] = '0';

				cmd[10] = 0x0d;

			} else if (value.length == 4) {
				cmd = new byte[11];
				cmd[0] = 'P';

				cmd[1] = 'B';

				cmd[2] = 'C';

				cmd[3] = 'V';

				cmd[4] = value[0];

				cmd[5] = value[1];

				cmd[6] = value[2];

				cmd[7] = value[3];

				cmd[10] = 0x0d;
			}
			fillCrc(cmd);
		}
		return cmd;
	}

}
