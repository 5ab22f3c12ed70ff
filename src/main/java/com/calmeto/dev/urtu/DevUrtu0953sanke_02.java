/*
 * Converts between one device type's serial frames and the platform's segment data, and builds
 * that device's ASCII command frames. checkFormat4Segment checks each received frame by segment
 * index: it tests the size and the CRC, then passes the bytes between the one-byte lead and the
 * three-byte tail to parseUrtuSegment. format then joins the payloads of the eight frames, in
 * index order, into one 295-byte array, which parse accepts and hands to a DevDataUrtu0951sanke.
 * Write requests go through fieldCtrl and read requests through ctrlRead, and every command they
 * build ends with two CRC bytes written by fillCrc and a carriage return.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu0953sanke_02 extends DevUrtu
{
	/**
	 * Payload sizes in bytes, not counting the frame's lead byte and three-byte tail. The number
	 * in a name is not the segment index it serves: SEG6_LEN is used for index 5, SEG9_LEN for
	 * index 6 and SEG10_LEN for index 7.
	 */
	private static final int SEG0_LEN = 106;
	private static final int SEG1_LEN = 94;
	private static final int SEG2_LEN = 32;
	private static final int SEG3_LEN = 14;
	private static final int SEG4_LEN = 15;
	private static final int SEG6_LEN = 14;
	private static final int SEG9_LEN = 1;
	private static final int SEG10_LEN = 19;
	/**
	 * Frame overhead around each payload: one byte before it, since payloads are read from offset
	 * 1, then two CRC bytes and one final byte. For index 1, for example, a frame must be 94 + 4 =
	 * 98 bytes.
	 */
	private static final int PREFIX_SUFFIX = 4;

	/**
	 * Returns eight empty arrays, one for each segment index 0 to 7 that checkFormat4Segment and
	 * format handle.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
	{
		ArrayList<byte[]> cfgFetchCmds = new ArrayList<byte[]>();
		cfgFetchCmds.add(new byte[] {});
		cfgFetchCmds.add(new byte[] {});
		cfgFetchCmds.add(new byte[] {});
		cfgFetchCmds.add(new byte[] {});
		cfgFetchCmds.add(new byte[] {});
		cfgFetchCmds.add(new byte[] {});
		cfgFetchCmds.add(new byte[] {});
		cfgFetchCmds.add(new byte[] {});
		return cfgFetchCmds;
	}

	/**
	 * Returns true only when the frame for the given index has the expected size, passes checkCrc
	 * and yields a non-null result from parseUrtuSegment. Any index outside 0 to 7 returns false.
	 * Size and CRC failures are logged only at debug level.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] pkg)
	{
		if (segment == 0)
		{
			// Index 0 is tested against a lower bound here, but parseSeg0 rejects any payload
			// other than 106 bytes, so the frame must in effect be exactly 110 bytes. A 112-byte
			// frame passes this test, gives a 108-byte payload and is refused there.
			if (pkg.length < SEG0_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, pkg.length);
				}
				return false;
			}

			if (!checkCrc(pkg))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pkg));
				}
				return false;
			}

			return parseSeg0(pkg, 1, pkg.length - PREFIX_SUFFIX) != null;
		}
		else if (segment == 1)
		{
			if (pkg.length != SEG1_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, pkg.length);
				}
				return false;
			}

			if (!checkCrc(pkg))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pkg));
				}
				return false;
			}

			return parseSeg1(pkg, 1, SEG1_LEN) != null;
		}
		else if (segment == 2)
		{
			if (pkg.length != SEG2_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, pkg.length);
				}
				return false;
			}

			if (!checkCrc(pkg))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pkg));
				}
				return false;
			}
			return parseSeg2(pkg, 1, pkg.length - PREFIX_SUFFIX) != null;
		}
		else if (segment == 3)
		{
			if (pkg.length != SEG3_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, pkg.length);
				}
				return false;
			}

			if (!checkCrc(pkg))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pkg));
				}
				return false;
			}
			return parseSeg3(pkg, 1, pkg.length - PREFIX_SUFFIX) != null;
		}
		else if (segment == 4)
		{
			if (pkg.length != SEG4_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, pkg.length);
				}
				return false;
			}
			if (!checkCrc(pkg))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pkg));
				}
				return false;
			}
			return parseSeg4(pkg, 1, pkg.length - PREFIX_SUFFIX) != null;
		}
		else if (segment == 5)
		{
			// Index 5 is measured with SEG6_LEN, so its frame must be 14 + 4 = 18 bytes.
			if (pkg.length != SEG6_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, pkg.length);
				}
				return false;
			}

			if (!checkCrc(pkg))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pkg));
				}
				return false;
			}

			return parseSeg6(pkg, 1, SEG6_LEN) != null;
		}
		else if (segment == 6)
		{
			// Index 6 carries a single payload byte, so its frame is 5 bytes long.
			if (pkg.length != SEG9_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug())
				{
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG9_LEN + PREFIX_SUFFIX, pkg.length);
				}
				return false;
			}

			if (!checkCrc(pkg))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pkg));
				}
				return false;
			}
			return parseSeg9(pkg, 1, SEG9_LEN) != null;
		}
		else if (segment == 7)
		{
			// Index 7 gets no size test here. After the CRC test, a payload of any size is passed
			// on, and parseSeg10 deals with sizes other than 19.
			if (!checkCrc(pkg))
			{
				if (Log.isDebug())
				{
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(pkg));
				}
				return false;
			}
			return parseSeg10(pkg, 1, pkg.length - PREFIX_SUFFIX) != null;
		}

		return false;
	}

	/**
	 * Copies length bytes starting at offset into a new array, returns null unless length equals
	 * SEG0_LEN, and otherwise hands the copy to parseUrtuSegment as segment 0. The helpers below
	 * follow the same pattern, each with its own size and index.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] pkg, int offset, int length)
	{
		byte[] data = new byte[length];
		System.arraycopy(pkg, offset, data, 0, length);
		if (length != SEG0_LEN)
		{
			return null;
		}

		return parseUrtuSegment(0, data);
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] pkg, int offset, int length)
	{
		byte[] data = new byte[length];
		System.arraycopy(pkg, offset, data, 0, length);
		if (length != SEG1_LEN)
		{
			return null;
		}

		return parseUrtuSegment(1, data);
	}

	private final UrtuSegmentVal parseSeg2(byte[] pkg, int offset, int length)
	{
		byte[] data = new byte[length];
		System.arraycopy(pkg, offset, data, 0, length);
		if (length != SEG2_LEN)
		{
			return null;
		}
		return parseUrtuSegment(2, data);
	}

	private final UrtuSegmentVal parseSeg3(byte[] pkg, int offset, int length)
	{
		byte[] data = new byte[length];
		System.arraycopy(pkg, offset, data, 0, length);
		if (length != SEG3_LEN)
		{
			return null;
		}
		return parseUrtuSegment(3, data);
	}

	private final UrtuSegmentVal parseSeg4(byte[] pkg, int offset, int length)
	{
		byte[] data = new byte[length];
		System.arraycopy(pkg, offset, data, 0, length);
		if (length != SEG4_LEN)
		{
			return null;
		}
		return parseUrtuSegment(4, data);
	}

	/**
	 * Serves segment index 5, with a 14-byte payload.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] pkg, int offset, int length)
	{
		byte[] data = new byte[length];
		System.arraycopy(pkg, offset, data, 0, length);
		if (length != SEG6_LEN)
		{
			return null;
		}
		return parseUrtuSegment(5, data);
	}

	/**
	 * Serves segment index 6, with a one-byte payload.
	 */
	private final UrtuSegmentVal parseSeg9(byte[] pkg, int offset, int length)
	{
		byte[] data = new byte[length];
		System.arraycopy(pkg, offset, data, 0, length);
		if (length != SEG9_LEN)
		{
			return null;
		}
		return parseUrtuSegment(6, data);
	}
	
	/**
	 * Serves index 7 and, unlike the other helpers, never rejects a payload for its size. A
	 * wrong-sized index-7 frame can therefore still pass checkFormat4Segment, and only a null from
	 * parseUrtuSegment makes it fail.
	 */
	private final UrtuSegmentVal parseSeg10(byte[] pkg, int offset, int length)
	{
		if (length != SEG10_LEN)
		{
			// unexpected length: substitute a segment of ASCII '0'
			byte[] data = new byte[SEG10_LEN];
			for (int i = 0; i < SEG10_LEN; i++)
			{
				data[i] = '0';
			}
			return parseUrtuSegment(7, data);
			
		}
		
		byte[] data = new byte[length];
		System.arraycopy(pkg, offset, data, 0, length);
		return parseUrtuSegment(7, data);
	}

	/**
	 * Expects the eight frames in index order and copies each payload from offset 1, dropping the
	 * lead byte and the three-byte tail. Payloads start at offsets 0, 106, 200, 232, 246, 261, 275
	 * and 276, for a total of 106+94+32+14+15+14+1+19 = 295 bytes, the size parse requires.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> pkgs)
	{
		byte[] pkg = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG6_LEN + SEG9_LEN + SEG10_LEN];
		
		/* 数据的复制走起 */
		int offset = 0;
		System.arraycopy(pkgs.get(0), 1, pkg, offset, SEG0_LEN);
		offset += SEG0_LEN;
		System.arraycopy(pkgs.get(1), 1, pkg, offset, SEG1_LEN);
		offset += SEG1_LEN;
		System.arraycopy(pkgs.get(2), 1, pkg, offset, SEG2_LEN);
		offset += SEG2_LEN;
		System.arraycopy(pkgs.get(3), 1, pkg, offset, SEG3_LEN);
		offset += SEG3_LEN;
		System.arraycopy(pkgs.get(4), 1, pkg, offset, SEG4_LEN);
		offset += SEG4_LEN;
		System.arraycopy(pkgs.get(5), 1, pkg, offset, SEG6_LEN);
		offset += SEG6_LEN;
		System.arraycopy(pkgs.get(6), 1, pkg, offset, SEG9_LEN);
		offset += SEG9_LEN;
		// Follows the same rule as parseSeg10: when the index-7 frame is not 19 + 4 = 23 bytes,
		// its slot is filled with ASCII '0' so the result keeps its 295-byte size.
		if (pkgs.get(7).length - 4 != SEG10_LEN)
		{
			byte[] data = new byte[SEG10_LEN];
			for (int i = 0; i < SEG10_LEN; i++)
			{
				data[i] = '0';
			}
			System.arraycopy(data, 0, pkg, offset, SEG10_LEN);
		} else 
		System.arraycopy(pkgs.get(7), 1, pkg, offset, SEG10_LEN);
		/* 数据的复制完成 */
		
		return pkg;
	}

	/**
	 * Accepts only a 295-byte array, the size format builds; any other size returns null. The data
	 * object is returned only if its parseUrtuSegments call succeeds.
	 */
	@Override
	public DevData parse(byte[] pkg)
	{
		if (pkg.length != 295)
		{
			return null;
		}
		DevDataUrtu0951sanke devData = new DevDataUrtu0951sanke(this, pkg);
		return devData.parseUrtuSegments(pkg) ? devData : null;
	}

	/**
	 * Recomputes Crypto.crc16 over every byte except the last three, converts it to two bytes,
	 * applies the same adjustment as fillCrc, and compares the result with the bytes at pkg.length
	 * - 3 and pkg.length - 2. The final byte is never checked. Both values are read through
	 * Net.byte2short, so byte order follows Net's helpers.
	 */
	public final boolean checkCrc(byte[] pkg)
	{
		byte[] newCrc = Net.short2byte(Crypto.crc16(pkg, 0, pkg.length - 3));
		for (int i = 0; i < newCrc.length; i++)
		{
			// Raises any CRC byte equal to '(' (0x28), LF (0x0A) or CR (0x0D) by one, giving 0x29,
			// 0x0B or 0x0E, so neither CRC byte can take those three values.
			if (newCrc[i] == '(' || newCrc[i] == '\r' || newCrc[i] == '\n')
			{
				newCrc[i] = (byte)(newCrc[i] + 1);
			}
		}
		int newCrcVal = Net.byte2short(pkg, pkg.length - 3);
		int oldCrcVal = Net.byte2short(newCrc, 0);

		return newCrcVal == oldCrcVal;
	}

	/**
	 * Writes the adjusted CRC of all bytes except the last three into positions length - 3 and
	 * length - 2 of the given array, changing it in place and returning the same array. For the
	 * 8-byte "PCP" command, bytes 0 to 4 are covered, bytes 5 and 6 receive the CRC, and byte 7
	 * keeps its 0x0D.
	 */
	public static final byte[] fillCrc(byte[] pkg)
	{
		byte[] newCrc = Net.short2byte(Crypto.crc16(pkg, 0, pkg.length - 3));
		for (int i = 0; i < newCrc.length; i++)
		{
			if (newCrc[i] == '(' || newCrc[i] == '\r' || newCrc[i] == '\n')
			{
				newCrc[i] = (byte)(newCrc[i] + 1);
			}
		}
		System.arraycopy(newCrc, 0, pkg, pkg.length - 3, 2);
		return pkg;
	}

	/**
	 * Picks a command builder by field id. An unknown id, or a builder that rejects the size of
	 * data, returns null after an error log. Both log lines show the input data, not the built
	 * command.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String fieldId, byte[] data)
	{
		byte[] cmd = null;

		if ("bat_charging_source".equals(fieldId))
		{
			cmd = ctrl_bat_charging_source(pn, devaddr, fieldId, data);
		}
		else if ("bse_output_source_priority".equals(fieldId))
		{
			cmd = ctrl_bse_output_source_priority(pn, devaddr, fieldId, data);
		}
		else if ("bat_battery_type".equals(fieldId))
		{
			cmd = ctrl_bat_battery_type(pn, devaddr, fieldId, data);
		}
		else if ("gd_bse_output_frequency".equals(fieldId))
		{
			cmd = ctrl_gd_bse_output_frequency(pn, devaddr, fieldId, data);
		}
		else if ("bat_max_charging_current".equals(fieldId))
		{
			cmd = ctrl_bat_max_charging_current(pn, devaddr, fieldId, data);
		}
		else if ("bat_ac_charging_current".equals(fieldId))
		{
			cmd = ctrl_bat_ac_charging_current(pn, devaddr, fieldId, data);
		}
		else if ("bat_battery_cut_off_voltage".equals(fieldId))
		{
			cmd = ctrl_bat_battery_cut_off_voltage(pn, devaddr, fieldId, data);
		}
		else if ("bat_charging_bulk_voltage".equals(fieldId))
		{
			cmd = ctrl_bat_charging_bulk_voltage(pn, devaddr, fieldId, data);
		}
		else if ("bat_charging_float_voltage".equals(fieldId))
		{
			cmd = ctrl_bat_charging_float_voltage(pn, devaddr, fieldId, data);
		}
		else if ("bat_restore_default_settings".equals(fieldId))
		{
			cmd = ctrl_bat_restore_default_settings(pn, devaddr, fieldId, data);
		}
	
		if (cmd == null)
		{
			if (Log.isError())
			{
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, fieldId, Net.byte2HexStrSpace(data));
			}
			return null;
		}
		if (Log.isDebug())
		{
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, fieldId, Net.byte2HexStrSpace(data));
		}
		return cmd;
	}
	
	/**
	 * Builds an 8-byte frame: "PCP", the first two bytes of data, the CRC at 5 and 6, and CR at 7.
	 * data must hold at least two bytes, and any further bytes are ignored. The next two builders
	 * use the same layout with "POP" and "PBT".
	 */
	private byte[] ctrl_bat_charging_source(String pn, byte devaddr, String fieldId, byte[] data)
	{
		byte[] cmd = new byte[8];
		
		cmd[0] = 'P';
		cmd[1] = 'C';
		cmd[2] = 'P';
		cmd[3] = data[0];
		cmd[4] = data[1];
		cmd[7] = 0x0D;

		return DevUrtu0953sanke_02.fillCrc(cmd);
	}
	
	private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String fieldId, byte[] data)
	{
		byte[] cmd = new byte[8];
		
		cmd[0] = 'P';
		cmd[1] = 'O';
		cmd[2] = 'P';
		cmd[3] = data[0];
		cmd[4] = data[1];
		cmd[7] = 0x0D;

		return DevUrtu0953sanke_02.fillCrc(cmd);
	}
	
	private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String fieldId, byte[] data)
	{
		byte[] cmd = new byte[8];
		
		cmd[0] = 'P';
		cmd[1] = 'B';
		cmd[2] = 'T';
		cmd[3] = data[0];
		cmd[4] = data[1];
		cmd[7] = 0x0D;

		return DevUrtu0953sanke_02.fillCrc(cmd);
	}

	/**
	 * Builds a six-byte frame: 'F', two data bytes, the CRC at 3 and 4, and CR at 5.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String fieldId, byte[] data)
	{
		byte[] cmd = new byte[6];
		
		cmd[0] = 'F';
		cmd[1] = data[0];
		cmd[2] = data[1];
		cmd[5] = 0x0D;
		
		return DevUrtu0953sanke_02.fillCrc(cmd);
	}
	
	/**
	 * Accepts two to four bytes; any other size returns null. Two bytes are padded with a leading
	 * '0', so "60" becomes "MNCHGC060". Three bytes are copied as given into a 12-byte frame, and
	 * four bytes give a 13-byte frame, so the CRC always sits just before the CR.
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String fieldId, byte[] data)
	{
		byte[] cmd;
		int strlen = data.length;
		if(strlen<=1 || strlen>=5)
		{
			return null;
		}else if(strlen==2)
		{
			cmd = new byte[12];
			cmd[0] = 'M';
			cmd[1] = (byte)'N';
			cmd[2] = (byte)'C';
			cmd[3] = (byte)'H';
			cmd[4] = (byte)'G';
			cmd[5] = (byte)'C';
			cmd[6] = '0';
			cmd[7] = data[0];
			cmd[8] = data[1];
			cmd[11] = 0x0D;
		}else if(strlen==3)
		{
			cmd = new byte[12];
			cmd[0] = 'M';
			cmd[1] = (byte)'N';
			cmd[2] = (byte)'C';
			cmd[3] = (byte)'H';
			cmd[4] = (byte)'G';
			cmd[5] = (byte)'C';
			cmd[6] = data[0];
			cmd[7] = data[1];
			cmd[8] = data[2];
			cmd[11] = 0x0D;
		}
		else
		{
			cmd = new byte[13];
			cmd[0] = 'M';
			cmd[1] = (byte)'N';
			cmd[2] = (byte)'C';
			cmd[3] = (byte)'H';
			cmd[4] = (byte)'G';
			cmd[5] = (byte)'C';
			cmd[6] = data[0];
			cmd[7] = data[1];
			cmd[8] = data[2];
			cmd[9] = data[3];
			cmd[12] = 0x0D;
		}
		return DevUrtu0953sanke_02.fillCrc(cmd);
	}
	
	/**
	 * Uses the same size rules and layout as the maximum-current builder, with the prefix
	 * "MUCHGC".
	 */
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String fieldId, byte[] data)
	{
		byte[] cmd;
		int strlen = data.length;
		if(strlen<=1 || strlen>=5)
		{
			return null;
		}else if(strlen==2)
		{
			cmd = new byte[12];
			cmd[0] = (byte)'M';
			cmd[1] = (byte)'U';
			cmd[2] = (byte)'C';
			cmd[3] = (byte)'H';
			cmd[4] = (byte)'G';
			cmd[5] = (byte)'C';
			cmd[6] = '0';
			cmd[7] = data[0];
			cmd[8] = data[1];
			cmd[11] = 0x0D;
		}else if(strlen==3)
		{
			cmd = new byte[12];
			cmd[0] = (byte)'M';
			cmd[1] = (byte)'U';
			cmd[2] = (byte)'C';
			cmd[3] = (byte)'H';
			cmd[4] = (byte)'G';
			cmd[5] = (byte)'C';
			cmd[6] = data[0];
			cmd[7] = data[1];
			cmd[8] = data[2];
			cmd[11] = 0x0D;
		}
		else
		{
			cmd = new byte[13];
			cmd[0] = (byte)'M';
			cmd[1] = (byte)'U';
			cmd[2] = (byte)'C';
			cmd[3] = (byte)'H';
			cmd[4] = (byte)'G';
			cmd[5] = (byte)'C';
			cmd[6] = data[0];
			cmd[7] = data[1];
			cmd[8] = data[2];
			cmd[9] = data[3];
			cmd[12] = 0x0D;
		}
		return DevUrtu0953sanke_02.fillCrc(cmd);
	}
	/**
	 * Builds an 11-byte "PSDV" frame carrying a four-byte value. With two or three input bytes,
	 * only the first two are kept and ".0" is appended, so "48" and "485" both become "48.0". Four
	 * bytes are copied as given, such as "48.5". Sizes below 2 or above 4 return null.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String fieldId, byte[] data)
	{
		byte[] cmd;
		int strlen = data.length;
		if(strlen<=1 || strlen>=5)
		{
			return null;
		}else if(strlen==2 || strlen ==3)
		{
			cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'S';
			cmd[2] = (byte)'D';
			cmd[3] = (byte)'V';
			cmd[4] = data[0];
			cmd[5] = data[1];
			cmd[6] = 0x2E;//小数点
			cmd[7] = 0x30;
			cmd[10] = 0x0D;
		}else if(strlen==4)
		{
			cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'S';
			cmd[2] = (byte)'D';
			cmd[3] = (byte)'V';
			cmd[4] = data[0];
			cmd[5] = data[1];
			cmd[6] = data[2];
			cmd[7] = data[3];
			cmd[10] = 0x0D;
		}else
		{
			return null;
		}
		return DevUrtu0953sanke_02.fillCrc(cmd);
	}
	/**
	 * Uses the same size rules and layout as the cut-off builder, with the prefix "PCVV".
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String fieldId, byte[] data)
	{
		byte[] cmd;
		int strlen = data.length;
		if(strlen<=1 || strlen>=5)
		{
			return null;
		}else if(strlen==2 || strlen ==3)
		{
			cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'C';
			cmd[2] = (byte)'V';
			cmd[3] = (byte)'V';
			cmd[4] = data[0];
			cmd[5] = data[1];
			cmd[6] = 0x2E;//小数点
			cmd[7] = 0x30;
			cmd[10] = 0x0D;
		}else if(strlen==4)
		{
			cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'C';
			cmd[2] = (byte)'V';
			cmd[3] = (byte)'V';
			cmd[4] = data[0];
			cmd[5] = data[1];
			cmd[6] = data[2];
			cmd[7] = data[3];
			cmd[10] = 0x0D;
		}else
		{
			return null;
		}
		return DevUrtu0953sanke_02.fillCrc(cmd);
	}
	/**
	 * Uses the same size rules and layout as the cut-off builder, with the prefix "PBFT".
	 */
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String fieldId, byte[] data)
	{
		byte[] cmd;
		int strlen = data.length;
		if(strlen<=1 || strlen>=5)
		{
			return null;
		}else if(strlen==2 || strlen ==3)
		{
			cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'B';
			cmd[2] = (byte)'F';
			cmd[3] = (byte)'T';
			cmd[4] = data[0];
			cmd[5] = data[1];
			cmd[6] = 0x2E;//小数点
			cmd[7] = 0x30;
			cmd[10] = 0x0D;
		}else if(strlen==4)
		{
			cmd = new byte[11];
			cmd[0] = (byte)'P';
			cmd[1] = (byte)'B';
			cmd[2] = (byte)'F';
			cmd[3] = (byte)'T';
			cmd[4] = data[0];
			cmd[5] = data[1];
			cmd[6] = data[2];
			cmd[7] = data[3];
			cmd[10] = 0x0D;
		}else
		{
			return null;
		}
		return DevUrtu0953sanke_02.fillCrc(cmd);
	}
	/**
	 * Builds a five-byte frame: "PF", the CRC at 2 and 3, and CR at 4. data is not used.
	 */
	private byte[] ctrl_bat_restore_default_settings(String pn, byte devaddr, String fieldId, byte[] data)
	{
		byte[] cmd = new byte[5];
		cmd[0] = 'P';
		cmd[1] = (byte)'F';
		cmd[4] = 0x0D;

		return DevUrtu0953sanke_02.fillCrc(cmd);
	}

	/**
	 * Returns 3, the number of trailing bytes that checkCrc and fillCrc leave out of the CRC: two
	 * CRC bytes and the final byte.
	 */
	@Override
	public int getCrcVal() {
		return 3;
	}

	/**
	 * Every supported id gets the same 8-byte "QPIRI" query from its builder, so the id only
	 * decides whether a query is built. bat_restore_default_settings and unknown ids return null
	 * after an error log.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {
		byte[] cmd = null;

		if ("bse_output_source_priority".equals(id))
		{
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}
		else if ("bat_charging_source".equals(id))
		{
			cmd = read_bat_charging_source(pn, devaddr, id);
		}
		else if ("bat_battery_type".equals(id))
		{
			cmd = read_bat_battery_type(pn, devaddr, id);
		}
		else if ("gd_bse_output_frequency".equals(id))
		{
			cmd = read_gd_bse_output_frequency(pn, devaddr, id);
		}
		else if ("bat_max_charging_current".equals(id))
		{
			cmd = read_bat_max_charging_current(pn, devaddr, id);
		}
		else if ("bat_ac_charging_current".equals(id))
		{
			cmd = read_bat_ac_charging_current(pn, devaddr, id);
		}
		else if ("bat_battery_cut_off_voltage".equals(id))
		{
			cmd = read_bat_battery_cut_off_voltage(pn, devaddr, id);
		}
		else if ("bat_charging_bulk_voltage".equals(id))
		{
			cmd = read_bat_charging_bulk_voltage(pn, devaddr, id);
		}
		else if ("bat_charging_float_voltage".equals(id))
		{
			cmd = read_bat_charging_float_voltage(pn, devaddr, id);
		}
	
		if (cmd == null)
		{
			if (Log.isError())
			{
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			return null;
		}
		if (Log.isDebug())
		{
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
		}
		return cmd;
	}
	/**
	 * Builds the frame "QPIRI", the CRC at 5 and 6, and CR at 7. Each read builder below produces
	 * these same bytes.
	 */
	private byte[] read_bse_output_source_priority(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[8];
		
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[7] = 0x0D;

		return DevUrtu0953sanke_02.fillCrc(cmd);
	}
	
	private byte[] read_bat_charging_source(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[8];
		
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[7] = 0x0D;

		return DevUrtu0953sanke_02.fillCrc(cmd);
	}
	
	private byte[] read_bat_battery_type(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[8];
		
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[7] = 0x0D;

		return DevUrtu0953sanke_02.fillCrc(cmd);
	}
	
	private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[8];
		
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[7] = 0x0D;

		return DevUrtu0953sanke_02.fillCrc(cmd);
	}
	
	private byte[] read_bat_max_charging_current(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[8];
		
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[7] = 0x0D;

		return DevUrtu0953sanke_02.fillCrc(cmd);
	}
	
	private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[8];
		
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[7] = 0x0D;

		return DevUrtu0953sanke_02.fillCrc(cmd);
	}

	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[8];
		
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[7] = 0x0D;

		return DevUrtu0953sanke_02.fillCrc(cmd);
	}

	private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[8];
		
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[7] = 0x0D;

		return DevUrtu0953sanke_02.fillCrc(cmd);
	}
	private byte[] read_bat_charging_float_voltage(String pn, byte devaddr, String id)
	{
		byte[] cmd = new byte[8];
		
		cmd[0] = 'Q';
		cmd[1] = 'P';
		cmd[2] = 'I';
		cmd[3] = 'R';
		cmd[4] = 'I';
		cmd[7] = 0x0D;

		return DevUrtu0953sanke_02.fillCrc(cmd);
	}

}
