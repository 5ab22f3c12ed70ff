/*
 * Builds and checks the byte frames for one device type, and joins its seven configuration
 * segments into a single 298-byte block. Each received segment frame is screened by
 * checkFormat4Segment, which checks its length and a CRC-16 and then has parseUrtuSegment decode
 * the payload. format copies the payloads out of the seven frames and concatenates them, and parse
 * accepts only a block of exactly that total length. fieldCtrl, fieldCtrls and ctrlRead turn a
 * control id and its value bytes into outgoing frames. Every outgoing frame is finished by
 * fillCrc, which uses the same CRC layout that checkCrc verifies.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu0954sanke_06 extends DevUrtu
{
	/**
	 * Payload lengths of the seven segments, in the order format concatenates them:
	 * 116+98+36+14+14+1+19 = 298 bytes.
	 */
	private static final int SEG0_LEN = 116;
	private static final int SEG1_LEN = 98;
	private static final int SEG2_LEN = 36;
	private static final int SEG3_LEN = 14;
	private static final int SEG6_LEN = 14;
	private static final int SEG9_LEN = 1;
	private static final int SEG10_LEN = 19;

	/**
	 * One byte before the payload plus three after it: two CRC bytes at length-3 and length-2,
	 * then a final byte. For example, a segment 1 frame is 98+4 = 102 bytes, with its payload in
	 * dat[1..98].
	 */
	private static final int PREFIX_SUFFIX = 4;

	/**
	 * Returns seven entries, the same count as the segment indexes 0 to 6 that checkFormat4Segment
	 * and format handle.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
	{
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		return cmds;
	}

	/**
	 * Checks in this order: frame length, then CRC, then payload decoding. Each failure logs at
	 * debug level and returns false. Segment index 4 is sized by SEG6_LEN and index 5 by SEG9_LEN.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] dat)
	{
		if (segIndex == 0)
		{
			// Unlike the other indexes, this branch only rejects frames that are too short. A
			// longer frame still gets through here, but parseSeg0 then returns null because
			// length-4 is not 116, so only 120-byte frames pass.
			if (dat.length < SEG0_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (!checkCrc(dat))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			// The payload starts after the single leading byte, and the trailing CRC and final
			// byte are left off, so it spans length-4 bytes.
			return parseSeg0(dat, 1, dat.length - PREFIX_SUFFIX) != null;
		} else if (segIndex == 1)
		{
			if (dat.length != SEG1_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (!checkCrc(dat))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg1(dat, 1, SEG1_LEN) != null;
		} else if (segIndex == 2)
		{
			if (dat.length != SEG2_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (!checkCrc(dat))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg2(dat, 1, dat.length - PREFIX_SUFFIX) != null;
		} else if (segIndex == 3)
		{
			if (dat.length != SEG3_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (!checkCrc(dat))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg3(dat, 1, dat.length - PREFIX_SUFFIX) != null;
		} else if (segIndex == 4)
		{
			// parseSeg6 hands this payload to parseUrtuSegment as segment index 4, not 6.
			if (dat.length != SEG6_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (!checkCrc(dat))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg6(dat, 1, SEG6_LEN) != null;
		} else if (segIndex == 5)
		{
			if (dat.length != SEG9_LEN + PREFIX_SUFFIX)
			{
				if (Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG9_LEN + PREFIX_SUFFIX, dat.length);
				return false;
			}
			if (!checkCrc(dat))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg9(dat, 1, SEG9_LEN) != null;
		} else if (segIndex == 6)
		{
			// Segment 6 has no length check. A frame of any length with a valid CRC is accepted,
			// and parseSeg10 replaces a wrong-sized payload with filler.
			if (!checkCrc(dat))
			{
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg10(dat, 1, dat.length - PREFIX_SUFFIX) != null;
		}
		return false;
	}

	/**
	 * Copies len bytes starting at offset into a new array, then returns null unless len equals
	 * the segment's constant. The helpers below follow the same pattern, each with its own length
	 * and the index it passes to parseUrtuSegment.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int len)
	{
		byte[] ydat = new byte[len];
		System.arraycopy(dat, offset, ydat, 0, ydat.length);
		if (len != SEG0_LEN) return null;
		return parseUrtuSegment(0, ydat);
	}

	private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int len)
	{
		byte[] ydat = new byte[len];
		System.arraycopy(dat, offset, ydat, 0, ydat.length);
		if (len != SEG1_LEN) return null;
		return parseUrtuSegment(1, ydat);
	}

	private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int len)
	{
		byte[] ydat = new byte[len];
		System.arraycopy(dat, offset, ydat, 0, ydat.length);
		if (len != SEG2_LEN) return null;
		return parseUrtuSegment(2, ydat);
	}

	private final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int len)
	{
		byte[] ydat = new byte[len];
		System.arraycopy(dat, offset, ydat, 0, ydat.length);
		if (len != SEG3_LEN) return null;
		return parseUrtuSegment(3, ydat);
	}

	private final UrtuSegmentVal parseSeg6(byte[] dat, int offset, int len)
	{
		byte[] ydat = new byte[len];
		System.arraycopy(dat, offset, ydat, 0, ydat.length);
		if (len != SEG6_LEN) return null;
		return parseUrtuSegment(4, ydat);
	}

	private final UrtuSegmentVal parseSeg9(byte[] dat, int offset, int len)
	{
		byte[] ydat = new byte[len];
		System.arraycopy(dat, offset, ydat, 0, ydat.length);
		if (len != SEG9_LEN) return null;
		return parseUrtuSegment(5, ydat);
	}

	/**
	 * When the payload is not 19 bytes, it is replaced by 19 bytes of 0x30 instead of being
	 * rejected, so this segment always decodes from a 19-byte array.
	 */
	private final UrtuSegmentVal parseSeg10(byte[] dat, int offset, int len)
	{
		if (len != SEG10_LEN)
		{// 长度不符时以 '0' 填充
			byte[] ydat = new byte[SEG10_LEN];
			for (int i = 0; i < SEG10_LEN; i++)
			{
				ydat[i] = 0x30;
			}
			return parseUrtuSegment(6, ydat);
		}
		byte[] ydat = new byte[len];
		System.arraycopy(dat, offset, ydat, 0, ydat.length);
		return parseUrtuSegment(6, ydat);
	}

	/**
	 * Expects seven frames in segment order. From each frame it copies the payload that starts at
	 * index 1, skipping the leading byte, to running offsets 0, 116, 214, 250, 264, 278 and 279. A
	 * frame shorter than its segment needs makes arraycopy throw.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> pdus)
	{
		int dstLength = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG6_LEN + SEG9_LEN + SEG10_LEN;
		byte[] dat = new byte[dstLength];
		System.arraycopy(pdus.get(0), 1, dat, 0, SEG0_LEN);
		System.arraycopy(pdus.get(1), 1, dat, SEG0_LEN, SEG1_LEN);
		System.arraycopy(pdus.get(2), 1, dat, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(pdus.get(3), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		System.arraycopy(pdus.get(4), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG6_LEN);
		System.arraycopy(pdus.get(5), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG6_LEN, SEG9_LEN);// 处理多余的一个字节
		// Uses the same rule as parseSeg10: when frame 6 does not carry a 19-byte payload, bytes
		// 279 to 297 are filled with 0x30. This keeps format and checkFormat4Segment in agreement
		// on that segment.
		if (pdus.get(6).length - 4 != SEG10_LEN)
		{
			byte[] ydat = new byte[SEG10_LEN];
			for (int i = 0; i < SEG10_LEN; i++)
			{
				ydat[i] = 0x30;
			}
			System.arraycopy(ydat, 0, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG6_LEN + SEG9_LEN, SEG10_LEN);
			return dat;
		}
		System.arraycopy(pdus.get(6), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG6_LEN + SEG9_LEN, SEG10_LEN);
		return dat;
	}

	/**
	 * Accepts only the 298-byte block that format produces. The block is then split and decoded by
	 * the data object, and a decoding failure yields null.
	 */
	@Override
	public DevData parse(byte[] dat)
	{
		int dstLength = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG6_LEN + SEG9_LEN + SEG10_LEN;
		if (dat.length != dstLength) return null;
		
		DevDataUrtu0951sanke devData = new DevDataUrtu0951sanke(this, dat);
		if(!devData.parseUrtuSegments(dat)){
			return null;
		}
		return devData; 
	}
	
	/**
	 * Computes a CRC-16 over every byte except the last three. It then compares that CRC with the
	 * two bytes at length-3 and length-2, so the final byte is never covered.
	 */
	public final boolean checkCrc(byte[] dat)
	{
		byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
		for (int i = 0; i < crc.length; i++)
		{
			// A CRC byte equal to 0x28, 0x0D or 0x0A is raised by one. fillCrc applies the same
			// rule, so both sides agree on the substituted value. For example, a computed byte of
			// 0x0D is sent and expected as 0x0E.
			if ((crc[i] == 0x28) || (crc[i] == 0x0D) || (crc[i] == 0x0A))
			{
				crc[i] += 1;
			}
		}

		return Net.byte2short(dat, dat.length - 3) == Net.byte2short(crc, 0);
	}

	/**
	 * Writes the adjusted CRC into the two bytes before the last one. The array is changed in
	 * place and also returned. Callers must set every other byte first, because the CRC covers
	 * bytes 0 to length-4.
	 */
	public static final byte[] fillCrc(byte[] dat)
	{
		byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
		for (int i = 0; i < crc.length; i++)
		{
			if ((crc[i] == 0x28) || (crc[i] == 0x0D) || (crc[i] == 0x0A))
			{
				crc[i] += 1;
			}
		}
		System.arraycopy(crc, 0, dat, dat.length - 3, 2);
		return dat;
	}

	/**
	 * Dispatches on ctrlId to one of nine frame builders. An unknown id and a builder that returns
	 * null both log an error and return null. bat_charging_source_cmds is not handled here because
	 * it needs more than one frame; fieldCtrls handles it.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String ctrlId, byte[] cmd)
	{
		byte[] data0 = null;
		if ("bse_output_source_priority".equals(ctrlId))
		{
			data0 = ctrl_bse_output_source_priority(pn, devaddr, ctrlId, cmd);
		} else if ("bat_battery_type".equals(ctrlId))
		{
			data0 = ctrl_bat_battery_type(pn, devaddr, ctrlId, cmd);
		} else if ("gd_bse_output_frequency".equals(ctrlId))
		{
			data0 = ctrl_gd_bse_output_frequency(pn, devaddr, ctrlId, cmd);
		} else if ("bat_max_charging_current".equals(ctrlId))
		{
			data0 = ctrl_bat_max_charging_current(pn, devaddr, ctrlId, cmd);
		} else if ("bat_ac_charging_current".equals(ctrlId))
		{
			data0 = ctrl_bat_ac_charging_current(pn, devaddr, ctrlId, cmd);
		} else if ("bat_battery_cut_off_voltage".equals(ctrlId))
		{
			data0 = ctrl_bat_battery_cut_off_voltage(pn, devaddr, ctrlId, cmd);
		} else if ("bat_charging_bulk_voltage".equals(ctrlId))
		{
			data0 = ctrl_bat_charging_bulk_voltage(pn, devaddr, ctrlId, cmd);
		} else if ("bat_charging_float_voltage".equals(ctrlId))
		{
			data0 = ctrl_bat_charging_float_voltage(pn, devaddr, ctrlId, cmd);
		} else if ("bat_restore_default_settings".equals(ctrlId))
		{
			data0 = ctrl_bat_restore_default_settings(pn, devaddr, ctrlId, cmd);
		} else
		{
			if (Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, ctrlId, Net.byte2HexStrSpace(cmd));
			return null;
		}
		
		if(data0 == null)
		{
			if (Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, ctrlId, Net.byte2HexStrSpace(cmd));
			return null;
		}
		
		if (Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, ctrlId, Net.byte2HexStrSpace(cmd));
		
		return data0;
	}

	/**
	 * Handles only bat_charging_source_cmds, which returns a list of frames. Every other id logs
	 * an error and returns null.
	 */
	@Override
	public List<byte[]> fieldCtrls(String pn, byte devaddr, String ctrlId, byte[] cmd)
	{
		if ("bat_charging_source_cmds".equals(ctrlId))
		{
			List<byte[]> datas = ctrl_bat_charging_source_cmds(pn, devaddr, ctrlId, cmd);
			
			if(datas == null)
			{
				if (Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, ctrlId, Net.byte2HexStrSpace(cmd));
				return null;
			}
			
			if (Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, ctrlId, Net.byte2HexStrSpace(cmd));
			
			return datas;
		}
		if (Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, ctrlId, Net.byte2HexStrSpace(cmd));
		return null;
	}

	/**
	 * Returns two frames in order. The first is built from an empty hex string, and the second is
	 * an 8-byte value frame with the same layout as ctrl_bse_output_source_priority. cmd must hold
	 * at least two bytes.
	 */
	private List<byte[]> ctrl_bat_charging_source_cmds(String pn, byte devaddr, String ctrlId, byte[] cmd)
	{
		List<byte[]> cmds = new ArrayList<>();
		byte[] cmd0 = Net.hex2bytesSpace("");
		fillCrc(cmd0);
		cmds.add(cmd0);

		byte[] cmd1 = new byte[8];
		cmd1[0] = 0x50;
		cmd1[1] = 0x43;
		cmd1[2] = 0x50;
		// cmd1[3] 4 为设备参数值设置
		cmd1[3] = cmd[0];
		cmd1[4] = cmd[1];
		// cmd1[5] 6 为CRC
		cmd1[7] = 0x0D;
		fillCrc(cmd1);
		cmds.add(cmd1);
		return cmds;
	}

	/**
	 * Builds an 8-byte frame: a three-byte header, the value bytes cmd[0..1] in positions 3 and 4,
	 * the CRC in positions 5 and 6, and 0x0D last. A cmd shorter than two bytes throws
	 * ArrayIndexOutOfBoundsException. ctrl_bat_battery_type uses the same layout with a different
	 * header.
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String ctrlId, byte[] cmd)
	{
		byte[] data = new byte[8];
		data[0] = 0x50;
		data[1] = 0x4F;
		data[2] = 0x50;
		// data[3] 4 为设备参数值设置
		data[3] = cmd[0];
		data[4] = cmd[1];
		// data[5] 6 为CRC
		data[7] = 0x0D;
		return fillCrc(data);
	}

	private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String ctrlId, byte[] cmd)
	{
		byte[] data = new byte[8];
		data[0] = 0x50;
		data[1] = 0x42;
		data[2] = 0x54;
		// data[3] 4 为设备参数值设置
		data[3] = cmd[0];
		data[4] = cmd[1];
		// data[5] 6 为CRC
		data[7] = 0x0D;
		return fillCrc(data);
	}

	/**
	 * Builds a 6-byte frame with a one-byte header, so the CRC lands in positions 3 and 4, which
	 * is length-3 and length-2 for this size.
	 */
	private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String ctrlId, byte[] cmd)
	{
		byte[] data = new byte[6];
		data[0] = 0x46;
		// data[1] 2 为设备参数值设置
		data[1] = cmd[0];
		data[2] = cmd[1];
		// data[3] 4 为CRC
		data[5] = 0x0D;
		return fillCrc(data);
	}

	/**
	 * Accepts cmd lengths 2 to 4 and returns null otherwise, which fieldCtrl reports as
	 * unsupported. The value always ends at position 8 or 9, just before the CRC.
	 */
	private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String ctrlId, byte[] cmd)
	{
		if (cmd.length <= 1 || cmd.length >= 5) return null;
		byte[] data;
		// A two-byte value is preceded by 0x30 in position 6, so it fills the same three positions
		// as a three-byte value. For example, cmd {a,b} gives ...,0x30,a,b,CRC,CRC,0x0D in 12
		// bytes.
		if (cmd.length == 2)
		{
			data = new byte[12];
			data[0] = 0x4D;
			data[1] = 0x4E;
			data[2] = 0x43;
			data[3] = 0x48;
			data[4] = 0x47;
			data[5] = 0x43;
			data[6] = 0x30;
			// data[7] 8 为充电电流
			data[7] = cmd[0];
			data[8] = cmd[1];
			// data[9] 10 为CRC
			data[11] = 0x0D;
		} else if (cmd.length == 3)
		{
			data = new byte[12];
			data[0] = 0x4D;
			data[1] = 0x4E;
			data[2] = 0x43;
			data[3] = 0x48;
			data[4] = 0x47;
			data[5] = 0x43;
			// data[6] 7 8 为充电电流
			data[6] = cmd[0];
			data[7] = cmd[1];
			data[8] = cmd[2];
			// data[9] 10 为CRC
			data[11] = 0x0D;
		} else
		{
			data = new byte[13];
			data[0] = 0x4D;
			data[1] = 0x4E;
			data[2] = 0x43;
			data[3] = 0x48;
			data[4] = 0x47;
			data[5] = 0x43;
			// data[6] 7 8 9 为充电电流
			data[6] = cmd[0];
			data[7] = cmd[1];
			data[8] = cmd[2];
			data[9] = cmd[3];
			// data[10] 11 为CRC
			data[12] = 0x0D;
		}
		return fillCrc(data);
	}

	/**
	 * Uses the same length rules and layouts as ctrl_bat_max_charging_current; only the second
	 * header byte differs.
	 */
	private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String ctrlId, byte[] cmd)
	{
		if (cmd.length <= 1 || cmd.length >= 5) return null;
		byte[] data;
		if (cmd.length == 2)
		{
			data = new byte[12];
			data[0] = 0x4D;
			data[1] = 0x55;
			data[2] = 0x43;
			data[3] = 0x48;
			data[4] = 0x47;
			data[5] = 0x43;
			data[6] = 0x30;
			// data[7] 8 为充电电流
			data[7] = cmd[0];
			data[8] = cmd[1];
			// data[9] 10 为CRC
			data[11] = 0x0D;
		} else if (cmd.length == 3)
		{
			data = new byte[12];
			data[0] = 0x4D;
			data[1] = 0x55;
			data[2] = 0x43;
			data[3] = 0x48;
			data[4] = 0x47;
			data[5] = 0x43;
			// data[6] 7 8 为充电电流
			data[6] = cmd[0];
			data[7] = cmd[1];
			data[8] = cmd[2];
			// data[9] 10 为CRC
			data[11] = 0x0D;
		} else
		{
			data = new byte[13];
			data[0] = 0x4D;
			data[1] = 0x55;
			data[2] = 0x43;
			data[3] = 0x48;
			data[4] = 0x47;
			data[5] = 0x43;
			// data[6] 7 8 9 为充电电流
			data[6] = cmd[0];
			data[7] = cmd[1];
			data[8] = cmd[2];
			data[9] = cmd[3];
			// data[10] 11 为CRC
			data[12] = 0x0D;
		}
		return fillCrc(data);
	}

	/**
	 * Always builds an 11-byte frame: a four-byte header, four value bytes in positions 4 to 7,
	 * the CRC in 8 and 9, and 0x0D last. The value-length rules are shared with the bulk and float
	 * voltage builders below.
	 */
	private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String ctrlId, byte[] cmd)
	{
		if (cmd.length <= 1 || cmd.length >= 5) return null;
		byte[] data;
		// For two- or three-byte input only cmd[0] and cmd[1] are used, followed by the fixed
		// ".0". A third byte is dropped, so {a,b,c} yields a,b,'.','0'.
		if (cmd.length == 2 || cmd.length == 3)
		{
			data = new byte[11];
			data[0] = 0x50;
			data[1] = 0x53;
			data[2] = 0x44;
			data[3] = 0x56;
			data[4] = cmd[0];
			data[5] = cmd[1];
			// data[6] 7 为 ".0"
			data[6] = 0x2E;
			data[7] = 0x30;
			data[10] = 0x0D;
		} else if (cmd.length == 4)
		{
			data = new byte[11];
			data[0] = 0x50;
			data[1] = 0x53;
			data[2] = 0x44;
			data[3] = 0x56;
			data[4] = cmd[0];
			data[5] = cmd[1];
			// data[8] 9 为CRC
			data[6] = cmd[2];
			data[7] = cmd[3];
			data[10] = 0x0D;
		} else
		{
			return null;
		}

		return fillCrc(data);
	}

	/**
	 * Uses the same length handling and frame layout as the cut-off voltage builder, with its own
	 * header.
	 */
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String ctrlId, byte[] cmd)
	{
		if (cmd.length <= 1 || cmd.length >= 5) return null;
		byte[] data;
		if (cmd.length == 2 || cmd.length == 3)
		{
			data = new byte[11];
			data[0] = 0x50;
			data[1] = 0x43;
			data[2] = 0x56;
			data[3] = 0x56;
			// data[4] 5 为设备参数赋值
			data[4] = cmd[0];
			data[5] = cmd[1];
			// data[6] 7 为 ".0"
			data[6] = 0x2E;
			data[7] = 0x30;
			data[10] = 0x0D;
		} else if (cmd.length == 4)
		{
			data = new byte[11];
			data[0] = 0x50;
			data[1] = 0x43;
			data[2] = 0x56;
			data[3] = 0x56;
			// data[4] 5 6 7 为设备参数赋值
			data[4] = cmd[0];
			data[5] = cmd[1];
			// data[8] 9 为CRC
			data[6] = cmd[2];
			data[7] = cmd[3];
			data[10] = 0x0D;
		} else
		{
			return null;
		}
		return fillCrc(data);
	}

	/**
	 * Uses the same length handling and frame layout as the cut-off voltage builder, with its own
	 * header.
	 */
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String ctrlId, byte[] cmd)
	{
		if (cmd.length <= 1 || cmd.length >= 5) return null;
		byte[] data;
		if (cmd.length == 2 || cmd.length == 3)
		{
			data = new byte[11];
			data[0] = 0x50;
			data[1] = 0x42;
			data[2] = 0x46;
			data[3] = 0x54;
			// data[4] 5 为设备参数赋值
			data[4] = cmd[0];
			data[5] = cmd[1];
			// data[6] 7 为 ".0"
			data[6] = 0x2E;
			data[7] = 0x30;
			data[10] = 0x0D;
		} else if (cmd.length == 4)
		{
			data = new byte[11];
			data[0] = 0x50;
			data[1] = 0x42;
			data[2] = 0x46;
			data[3] = 0x54;
			// data[4] 5 6 7 为设备参数赋值
			data[4] = cmd[0];
			data[5] = cmd[1];
			// data[8] 9 为CRC
			data[6] = cmd[2];
			data[7] = cmd[3];
			data[10] = 0x0D;
		} else
		{
			return null;
		}
		return fillCrc(data);
	}

	/**
	 * Takes no value: cmd is ignored, and the 5-byte frame holds just the header, the CRC and
	 * 0x0D.
	 */
	private byte[] ctrl_bat_restore_default_settings(String pn, byte devaddr, String ctrlId, byte[] cmd)
	{
		byte[] data = new byte[5];
		data[0] = 0x50;
		data[1] = 0x46;
		// data[2] 3 为CRC
		data[4] = 0x0D;
		return fillCrc(data);
	}

	/**
	 * Maps each of nine ids to a query frame, and errors are logged the same way as in fieldCtrl.
	 * bat_restore_default_settings has no read entry. bat_charging_source_cmds does have one, even
	 * though it is written through fieldCtrls.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String ctrlId)
	{
		byte[] cmd = null;
		if ("bse_output_source_priority".equals(ctrlId))
		{
			cmd = read_bse_output_source_priority(pn, devaddr, ctrlId);
		} else if ("bat_charging_source_cmds".equals(ctrlId))
		{
			cmd = read_bat_charging_source_cmds(pn, devaddr, ctrlId);
		} else if ("bat_battery_type".equals(ctrlId))
		{
			cmd = read_bat_battery_type(pn, devaddr, ctrlId);
		} else if ("gd_bse_output_frequency".equals(ctrlId))
		{
			cmd = read_gd_bse_output_frequency(pn, devaddr, ctrlId);
		} else if ("bat_max_charging_current".equals(ctrlId))
		{
			cmd = read_bat_max_charging_current(pn, devaddr, ctrlId);
		} else if ("bat_ac_charging_current".equals(ctrlId))
		{
			cmd = read_bat_ac_charging_current(pn, devaddr, ctrlId);
		} else if ("bat_battery_cut_off_voltage".equals(ctrlId))
		{
			cmd = read_bat_battery_cut_off_voltage(pn, devaddr, ctrlId);
		} else if ("bat_charging_bulk_voltage".equals(ctrlId))
		{
			cmd = read_bat_charging_bulk_voltage(pn, devaddr, ctrlId);
		} else if ("bat_charging_float_voltage".equals(ctrlId))
		{
			cmd = read_bat_charging_float_voltage(pn, devaddr, ctrlId);
		} else
		{
			if (Log.isError()) Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, ctrlId);
			return null;
		}
		
		if(cmd == null)
		{
			if (Log.isError()) Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, ctrlId);
			return null;
		}
		if (Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, ctrlId);
		
		return cmd;
	}

	/**
	 * Each read_ builder in this class produces the same 8-byte query frame, so every supported id
	 * sends an identical request. The builders differ only in name.
	 */
	private byte[] read_bse_output_source_priority(String pn, byte devaddr, String ctrlId)
	{
		byte[] data = new byte[8];
		data[0] = 0x51;
		data[1] = 0x50;
		data[2] = 0x49;
		data[3] = 0x52;
		data[4] = 0x49;
		// data[5] 6 为CRC
		data[7] = 0x0D;
		return fillCrc(data);
	}

	private byte[] read_bat_charging_source_cmds(String pn, byte devaddr, String ctrlId)
	{
		byte[] data = new byte[8];
		data[0] = 0x51;
		data[1] = 0x50;
		data[2] = 0x49;
		data[3] = 0x52;
		data[4] = 0x49;
		// data[5] 6 为CRC
		data[7] = 0x0D;
		return fillCrc(data);
	}

	private byte[] read_bat_battery_type(String pn, byte devaddr, String ctrlId)
	{
		byte[] data = new byte[8];
		data[0] = 0x51;
		data[1] = 0x50;
		data[2] = 0x49;
		data[3] = 0x52;
		data[4] = 0x49;
		// data[5] 6 为CRC
		data[7] = 0x0D;
		return fillCrc(data);
	}

	private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String ctrlId)
	{
		byte[] data = new byte[8];
		data[0] = 0x51;
		data[1] = 0x50;
		data[2] = 0x49;
		data[3] = 0x52;
		data[4] = 0x49;
		// data[5] 6 为CRC
		data[7] = 0x0D;
		return fillCrc(data);
	}

	private byte[] read_bat_max_charging_current(String pn, byte devaddr, String ctrlId)
	{
		byte[] data = new byte[8];
		data[0] = 0x51;
		data[1] = 0x50;
		data[2] = 0x49;
		data[3] = 0x52;
		data[4] = 0x49;
		// data[5] 6 为CRC
		data[7] = 0x0D;
		return fillCrc(data);
	}

	private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String ctrlId)
	{
		byte[] data = new byte[8];
		data[0] = 0x51;
		data[1] = 0x50;
		data[2] = 0x49;
		data[3] = 0x52;
		data[4] = 0x49;
		// data[5] 6 为CRC
		data[7] = 0x0D;
		return fillCrc(data);
	}

	private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String ctrlId)
	{
		byte[] data = new byte[8];
		data[0] = 0x51;
		data[1] = 0x50;
		data[2] = 0x49;
		data[3] = 0x52;
		data[4] = 0x49;
		// data[5] 6 为CRC
		data[7] = 0x0D;
		return fillCrc(data);
	}

	private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String ctrlId)
	{
		byte[] data = new byte[8];
		data[0] = 0x51;
		data[1] = 0x50;
		data[2] = 0x49;
		data[3] = 0x52;
		data[4] = 0x49;
		// data[5] 6 为CRC
		data[7] = 0x0D;
		return fillCrc(data);
	}

	private byte[] read_bat_charging_float_voltage(String pn, byte devaddr, String ctrlId)
	{
		byte[] data = new byte[8];
		data[0] = 0x51;
		data[1] = 0x50;
		data[2] = 0x49;
		data[3] = 0x52;
		data[4] = 0x49;
		// data[5] 6 为CRC
		data[7] = 0x0D;
		return fillCrc(data);
	}
	
	/**
	 * Returns 3, which matches the three trailing bytes (two CRC bytes and the final byte) that
	 * checkCrc and fillCrc leave out of the CRC.
	 */
	@Override
	public int getCrcVal(){
		return 3;
	}
}
