/*
 * Builds and decodes Modbus RTU frames for one device type. datFetchCmds builds eight function-03
 * holding-register reads. checkFormat4Segment validates each reply by length, CRC and a
 * per-segment parse. format joins the eight data payloads into one 254-byte block, and parse turns
 * that block into a DevDataUrtu09F4Modbus. The segment index links these steps, so replies must be
 * checked and handed to format in the same order the requests were built. For control, fieldCtrl
 * maps a field name to a register and builds a function-06 or function-0x10 write frame with CRC,
 * and ctrlRead builds a one-register function-03 read of the same register for each of those
 * names.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Overrides the DevUrtu hooks for fetching, checking, formatting, parsing and control. getheadVal
 * and getCrcVal report the 3-byte header and 2-byte CRC that the fixed offsets in this class
 * assume.
 */
public class DevUrtu09F4Modbus_02 extends DevUrtu 
{
	/**
	 * Each SEGn_LEN is the data byte count of one reply and equals twice the register count
	 * requested for segment n in datFetchCmds. A full reply frame adds a 3-byte header and a
	 * 2-byte CRC, which is where the +5 in checkFormat4Segment comes from.
	 */
	private static final int SEG0_LEN = 30;
	private static final int SEG1_LEN = 36;
	private static final int SEG2_LEN = 50;
	private static final int SEG3_LEN = 52;
	private static final int SEG4_LEN = 2;
	private static final int SEG5_LEN = 2;
	private static final int SEG6_LEN = 24;
	private static final int SEG7_LEN = 58;
	
	@Override
	public ArrayList<byte[]> datFetchCmds (String pn, byte devaddr)
	{
		// The order of adds is the contract: list index n is segment n for checkFormat4Segment and
		// for format. pn is used only in the debug logs.
		ArrayList<byte[]> list = new ArrayList<> ();
		//0x000B~0x0019 30
		byte[] seg0B = new ModBusReq (devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,0x000B,0x000F).bytes();
		list.add (seg0B);
		if (Log.isDebug()) Log.debug ("seg0 pn: %s, cmd: %s",pn ,Net.byte2HexStrSpace (seg0B));

		//0x0100~0x0111 36
		byte[] seg1B = new ModBusReq (devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,0x0100,0x0012).bytes();
		list.add (seg1B);
		if (Log.isDebug()) Log.debug ("seg1 pn: %s, cmd: %s",pn ,Net.byte2HexStrSpace (seg1B));

		//0x0204~0x021C 50
		byte[] seg2B = new ModBusReq (devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,0x0204,0x0019).bytes();
		list.add (seg2B);
		if (Log.isDebug()) Log.debug ("seg2 pn: %s, cmd: %s",pn ,Net.byte2HexStrSpace (seg2B));

		//0x021E~0x0237 52
		byte[] seg3B = new ModBusReq (devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,0x021E,0x001A).bytes();
		list.add (seg3B);
		if (Log.isDebug()) Log.debug ("seg3 pn: %s, cmd: %s",pn ,Net.byte2HexStrSpace (seg3B));

		//0xE004~0xE004 2
		byte[] seg4B = new ModBusReq (devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,0xE004,0x0001).bytes();
		list.add (seg4B);
		if (Log.isDebug()) Log.debug ("seg4 pn: %s, cmd: %s",pn ,Net.byte2HexStrSpace (seg4B));

		//0xE116~0xE116 2
		byte[] seg5B = new ModBusReq (devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,0xE116,0x0001).bytes();
		list.add (seg5B);
		if (Log.isDebug()) Log.debug ("seg5 pn: %s, cmd: %s",pn ,Net.byte2HexStrSpace (seg5B));

		//0xE204~0xE20F 24
		byte[] seg6B = new ModBusReq (devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,0xE204,0x000C).bytes();
		list.add (seg6B);
		if (Log.isDebug()) Log.debug ("seg6 pn: %s, cmd: %s",pn ,Net.byte2HexStrSpace (seg6B));

		//0xF02D~0xF049 58
		byte[] seg7B = new ModBusReq (devaddr,ModBusReq.T_03_READ_HOLDING_REGISTER,0xF02D,0x001D).bytes();
		list.add (seg7B);
		if (Log.isDebug()) Log.debug ("seg7 pn: %s, cmd: %s",pn ,Net.byte2HexStrSpace (seg7B));
		return list;
	}
	
	/**
	 * Each branch runs the same three tests on a full reply frame, in order: the length must equal
	 * the data length plus 5, the CRC must pass, and the per-segment parse must return non-null.
	 * For example, segment 2 needs exactly 55 bytes. Because length is checked first, the parse
	 * copy of segLen bytes from offset 3 ends at most at byte length-2 and stays inside the array.
	 * An index outside 0..7 is rejected.
	 */
	@Override
	public boolean checkFormat4Segment (String pn, int segIdx, byte[] seg)
	{
		// Never reassigned, so every branch that passes all its tests returns true.
		boolean checkIdx = true;
		if (segIdx == 0) 
		{
			if (seg.length != SEG0_LEN+5) 
			{
				if(Log.isDebug()) 
				{
					Log.debug ("length not match, pn: %s, seg: %d, dat: %s", pn, segIdx, Net.byte2HexStrSpace (seg));
				}
				return false;
			}
			// Runs only after the length matches, so checkCrc never sees a truncated frame.
			if (!CalmetoCollector.checkCrc(seg))
			{
				if (Log.isDebug()) 
				{
					Log.debug ("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace (seg));
				}
				return false;
			}

			// The parsed value is not kept; only whether it is null decides acceptance.
			if(parseSeg0(seg,3,SEG0_LEN) == null) 
			{
				return false;
			}
			return checkIdx;
		}
		else if (segIdx == 1) 
		{
			if (seg.length != SEG1_LEN+5) 
			{
				if(Log.isDebug()) 
				{
					Log.debug ("length not match, pn: %s, seg: %d, dat: %s", pn, segIdx, Net.byte2HexStrSpace (seg));
				}
				return false;
			}
			if (!CalmetoCollector.checkCrc(seg))
			{
				if (Log.isDebug()) 
				{
					Log.debug ("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace (seg));
				}
				return false;
			}

			if(parseSeg1(seg,3,SEG1_LEN) == null) 
			{
				return false;
			}
			return checkIdx;
		}
		else if (segIdx == 2) 
		{
			if (seg.length != SEG2_LEN+5) 
			{
				if(Log.isDebug()) 
				{
					Log.debug ("length not match, pn: %s, seg: %d, dat: %s", pn, segIdx, Net.byte2HexStrSpace (seg));
				}
				return false;
			}
			if (!CalmetoCollector.checkCrc(seg))
			{
				if (Log.isDebug()) 
				{
					Log.debug ("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace (seg));
				}
				return false;
			}

			if(parseSeg2(seg,3,SEG2_LEN) == null) 
			{
				return false;
			}
			return checkIdx;
		}
		else if (segIdx == 3) 
		{
			if (seg.length != SEG3_LEN+5) 
			{
				if(Log.isDebug()) 
				{
					Log.debug ("length not match, pn: %s, seg: %d, dat: %s", pn, segIdx, Net.byte2HexStrSpace (seg));
				}
				return false;
			}
			if (!CalmetoCollector.checkCrc(seg))
			{
				if (Log.isDebug()) 
				{
					Log.debug ("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace (seg));
				}
				return false;
			}

			if(parseSeg3(seg,3,SEG3_LEN) == null) 
			{
				return false;
			}
			return checkIdx;
		}
		else if (segIdx == 4) 
		{
			if (seg.length != SEG4_LEN+5) 
			{
				if(Log.isDebug()) 
				{
					Log.debug ("length not match, pn: %s, seg: %d, dat: %s", pn, segIdx, Net.byte2HexStrSpace (seg));
				}
				return false;
			}
			if (!CalmetoCollector.checkCrc(seg))
			{
				if (Log.isDebug()) 
				{
					Log.debug ("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace (seg));
				}
				return false;
			}

			if(parseSeg4(seg,3,SEG4_LEN) == null) 
			{
				return false;
			}
			return checkIdx;
		}
		else if (segIdx == 5) 
		{
			if (seg.length != SEG5_LEN+5) 
			{
				if(Log.isDebug()) 
				{
					Log.debug ("length not match, pn: %s, seg: %d, dat: %s", pn, segIdx, Net.byte2HexStrSpace (seg));
				}
				return false;
			}
			if (!CalmetoCollector.checkCrc(seg))
			{
				if (Log.isDebug()) 
				{
					Log.debug ("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace (seg));
				}
				return false;
			}

			if(parseSeg5(seg,3,SEG5_LEN) == null) 
			{
				return false;
			}
			return checkIdx;
		}
		else if (segIdx == 6) 
		{
			if (seg.length != SEG6_LEN+5) 
			{
				if(Log.isDebug()) 
				{
					Log.debug ("length not match, pn: %s, seg: %d, dat: %s", pn, segIdx, Net.byte2HexStrSpace (seg));
				}
				return false;
			}
			if (!CalmetoCollector.checkCrc(seg))
			{
				if (Log.isDebug()) 
				{
					Log.debug ("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace (seg));
				}
				return false;
			}

			if(parseSeg6(seg,3,SEG6_LEN) == null) 
			{
				return false;
			}
			return checkIdx;
		}
		else if (segIdx == 7) 
		{
			if (seg.length != SEG7_LEN+5) 
			{
				if(Log.isDebug()) 
				{
					Log.debug ("length not match, pn: %s, seg: %d, dat: %s", pn, segIdx, Net.byte2HexStrSpace (seg));
				}
				return false;
			}
			if (!CalmetoCollector.checkCrc(seg))
			{
				if (Log.isDebug()) 
				{
					Log.debug ("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace (seg));
				}
				return false;
			}

			if(parseSeg7(seg,3,SEG7_LEN) == null) 
			{
				return false;
			}
			return checkIdx;
		}
		else 
		{
			// Any segment index outside 0..7 fails the check.
			return false;
		}
	}
	
	/**
	 * The list must hold the eight reply frames in segment order, each already accepted by
	 * checkFormat4Segment; fewer entries or shorter frames make get or arraycopy throw. Each copy
	 * skips the 3-byte header and copies exactly SEGn_LEN bytes, which leaves out the CRC. The
	 * payloads are packed back to back into 254 bytes: segment 1 starts at 30, 2 at 66, 3 at 116,
	 * 4 at 168, 5 at 170, 6 at 172 and 7 at 196.
	 */
	@Override
	public final byte[] format (ArrayList<byte[]> list)
	{
			byte[] arr = new byte[SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN];
			System.arraycopy (list.get(0), 3, arr, 0, SEG0_LEN);
			System.arraycopy (list.get(1), 3, arr, 0+SEG0_LEN, SEG1_LEN);
			System.arraycopy (list.get(2), 3, arr, 0+SEG0_LEN+SEG1_LEN, SEG2_LEN);
			System.arraycopy (list.get(3), 3, arr, 0+SEG0_LEN+SEG1_LEN+SEG2_LEN, SEG3_LEN);
			System.arraycopy (list.get(4), 3, arr, 0+SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN, SEG4_LEN);
			System.arraycopy (list.get(5), 3, arr, 0+SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN, SEG5_LEN);
			System.arraycopy (list.get(6), 3, arr, 0+SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN, SEG6_LEN);
			System.arraycopy (list.get(7), 3, arr, 0+SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN, SEG7_LEN);
			return arr;
	}
	
	@Override
	public final DevData parse (byte[] raw)
	{
			// 254 is the sum of all eight segment lengths, so only a block built by format passes
			// this check.
			if (raw.length != SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN) return null; // length is error
			DevDataUrtu09F4Modbus dt = new DevDataUrtu09F4Modbus (this, raw);
			// A false from parseUrtuSegments yields null rather than a partly filled DevData.
			if (!dt.parseUrtuSegments (raw)) return null;
			return dt;
	}

	/**
	 * Copies segLen bytes starting at headVal (3, just past the frame header) and passes them to
	 * the inherited parseUrtuSegment as segment 0. The size test runs after the copy, so a raw
	 * array shorter than headVal+segLen throws instead of returning null. Any segLen other than 30
	 * returns null.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] raw, int headVal, int segLen)
	{
		byte[] arr = new byte[segLen];
		System.arraycopy (raw, headVal, arr, 0, segLen);
		if (segLen == 30) 
		{
			return parseUrtuSegment (0, arr);
		}
		return null;
	}

	/**
	 * Same steps as parseSeg0, for segment 1 with 36 bytes.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] raw, int headVal, int segLen)
	{
		byte[] arr = new byte[segLen];
		System.arraycopy (raw, headVal, arr, 0, segLen);
		if (segLen == 36) 
		{
			return parseUrtuSegment (1, arr);
		}
		return null;
	}

	/**
	 * Same steps as parseSeg0, for segment 2 with 50 bytes.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] raw, int headVal, int segLen)
	{
		byte[] arr = new byte[segLen];
		System.arraycopy (raw, headVal, arr, 0, segLen);
		if (segLen == 50) 
		{
			return parseUrtuSegment (2, arr);
		}
		return null;
	}

	/**
	 * Same steps as parseSeg0, for segment 3 with 52 bytes.
	 */
	private final UrtuSegmentVal parseSeg3(byte[] raw, int headVal, int segLen)
	{
		byte[] arr = new byte[segLen];
		System.arraycopy (raw, headVal, arr, 0, segLen);
		if (segLen == 52) 
		{
			return parseUrtuSegment (3, arr);
		}
		return null;
	}

	/**
	 * Same steps as parseSeg0, for segment 4 with 2 bytes.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] raw, int headVal, int segLen)
	{
		byte[] arr = new byte[segLen];
		System.arraycopy (raw, headVal, arr, 0, segLen);
		if (segLen == 2) 
		{
			return parseUrtuSegment (4, arr);
		}
		return null;
	}

	/**
	 * Same steps as parseSeg0, for segment 5 with 2 bytes.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] raw, int headVal, int segLen)
	{
		byte[] arr = new byte[segLen];
		System.arraycopy (raw, headVal, arr, 0, segLen);
		if (segLen == 2) 
		{
			return parseUrtuSegment (5, arr);
		}
		return null;
	}

	/**
	 * Same steps as parseSeg0, for segment 6 with 24 bytes.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] raw, int headVal, int segLen)
	{
		byte[] arr = new byte[segLen];
		System.arraycopy (raw, headVal, arr, 0, segLen);
		if (segLen == 24) 
		{
			return parseUrtuSegment (6, arr);
		}
		return null;
	}

	/**
	 * Same steps as parseSeg0, for segment 7 with 58 bytes.
	 */
	private final UrtuSegmentVal parseSeg7(byte[] raw, int headVal, int segLen)
	{
		byte[] arr = new byte[segLen];
		System.arraycopy (raw, headVal, arr, 0, segLen);
		if (segLen == 58) 
		{
			return parseUrtuSegment (7, arr);
		}
		return null;
	}
	
	/**
	 * Returns a copy of data without its last two bytes and keeps any header bytes at the front.
	 * data must hold at least two bytes; otherwise the array size is negative and the allocation
	 * throws NegativeArraySizeException.
	 */
	public static byte[] parseData(byte[] data) 
	{
		//排除crc2位
		byte[] b=new byte[data.length-2];
		
		System.arraycopy(data, 0, b,0, data.length-2);
		return b;
	}

	//控制命令下发
	@Override
	public byte[] fieldCtrl(String pn, byte addr, String fn, byte[] val) 
	{
		// system_time_1 is the only multi-register write, using function 0x10 at 0x020C; every
		// other name uses a single-register function-06 write. val is copied into the frame
		// unchanged, so it must already hold the register bytes in wire order. An unknown name
		// returns null, and fn must be non-null because a switch on a null String throws
		// NullPointerException.
		switch(fn) 
		{
		//远程控制
		case "system_time_1":
			return sendControl10Com(addr,0x20c,val);
		case "cmd_power_onoff"://开关机设置
			return sendControlCom(addr,0xdf00,val);
		case "cmd_machine_reset":
			return sendControlCom(addr,0xdf01,val);
		case "cmd_restore_factory":
			return sendControlCom(addr,0xdf02,val);
		case "clear_current_alarm":
			return sendControlCom(addr,0xdf03,val);
		case "clear_history":
			return sendControlCom(addr,0xdf05,val);
		case "generator_switching_command":
			return sendControlCom(addr,0xdf0c,val);
		//充电
		case "photovoltaic_charging_current_setting":
			return sendControlCom(addr,0xe001,val);
		case "battery_nominal_capacity":
			return sendControlCom(addr,0xe002,val);
		case "battery_nominal_voltage":
			return sendControlCom(addr,0xe003,val);
		case "overvoltage":
			return sendControlCom(addr,0xe005,val);
		case "charging_limit_voltage":
			return sendControlCom(addr,0xe006,val);
		case "increase_charging_return_voltage":
			return sendControlCom(addr,0xe00a,val);
		case "over_discharge_voltage":
			return sendControlCom(addr,0xe00d,val);
		case "stop_charging_current":
			return sendControlCom(addr,0xe01c,val);
		//高级密码
		case "inverter_485_address_setting":
			return sendControlCom(addr,0xe200,val);
		case "user_password_setting_value":
			return sendControlCom(addr,0xe202,val);
		case "password_input":
			return sendControlCom(addr,0xe203,val);
		case "record_the_fault_code":
			return sendControlCom(addr,0xe213,val);
		case "batt_equal_chg":
			return sendControlCom(addr,0xDF0D,val);
		case "app_software_version":
			return sendControlCom(addr,0x0014,val);
		case "bootloader_software_version":
			return sendControlCom(addr,0x0015,val);
		case "model_pv_voltage":
			return sendControlCom(addr,0xE11F,val);
		case "pv_charging_current":
			return sendControlCom(addr,0xE120,val);
		case "model_output_power":
			return sendControlCom(addr,0xE118,val);
		case "charging_priority"://充电优先级
			return sendControlCom(addr,0xE20F,val);

		default:
			return null;
		}

	}

	/**
	 * Builds a function-06 frame: device address, 0x06, two register-address bytes, val from index
	 * 4, then a 2-byte CRC over everything before it. A 2-byte val gives an 8-byte frame with the
	 * value at indices 4-5 and the CRC at 6-7. A null val is logged at fault level and returns
	 * null.
	 */
	private byte[] sendControlCom(byte devaddr,int model,byte[] val) 
	{
		if(val == null) 
		{
			 if (Log.isFault()) Log.fault("%s","cmd is null");
			 return null;
		}
		byte[] b;
		b=new byte[val.length+6];
		b[0]=devaddr;
		b[1]=0x06;
		// Bytes 0 and 1 of Net.short2byte's result fill frame bytes 2 and 3, so the register
		// address appears in the frame in that byte order.
		b[2]=Net.short2byte((short)model)[0];
		b[3]=Net.short2byte((short)model)[1];
		// b.length-(2+val.length) always works out to 4, the slot right after the register
		// address.
		System.arraycopy (val, 0, b, b.length-(2+val.length), val.length);
		// The CRC covers bytes 0 through length-3. It passes through Net.h2l_short before being
		// split, which sets the byte order written into the last two slots.
		System.arraycopy (Net.short2byte(Net.h2l_short(CalmetoCollector.crc(b,0,b.length-2))), 0, b,b.length-2,2);
		return b;
	}
	
	/**
	 * Builds a function-0x10 frame: device address, 0x10, register address, register count
	 * val.length/2, one byte-count byte, val from index 7, then the CRC. For example, a 6-byte val
	 * gives count 3, byte count 6 and a 15-byte frame with the CRC at 13-14. A null val is logged
	 * and returns null.
	 */
	private byte[] sendControl10Com(byte devaddr,int model,byte[] val) 
	{
		if(val == null) 
		{
			 if (Log.isFault()) Log.fault("%s","cmd is null");
			 return null;
		}
		byte[] b;
		b=new byte[val.length+9];
		b[0]=devaddr;
		b[1]=0x10;
		b[2]=Net.short2byte((short)model)[0];
		b[3]=Net.short2byte((short)model)[1];
		b[4]=Net.short2byte((short)(val.length/2))[0];
		b[5]=Net.short2byte((short)(val.length/2))[1];
		// byte count derived from the register count
		b[6]=Net.short2byte((short)((val.length/2)*2))[1];
		
		// The destination offset works out to 7, the slot just after the byte-count byte.
		System.arraycopy (val, 0, b, b.length-(2+val.length), val.length);
		System.arraycopy (Net.short2byte(Net.h2l_short(CalmetoCollector.crc(b,0,b.length-2))), 0, b,b.length-2,2);
		return b;
	}

	/**
	 * For each name that fieldCtrl writes, ctrlRead builds a one-register function-03 read at the
	 * same register address. Because the literal is the receiver of equals, a null fn reaches the
	 * else branch and is logged and answered with null like any unknown name.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String fn) 
	{
		byte[] arr = null;

		if("system_time_1".equals(fn)) { arr = read_system_time_1(pn,devaddr,fn);}


		else if("cmd_power_onoff".equals(fn)) {arr = read_cmd_power_onoff(pn,devaddr,fn);}

		else if("cmd_machine_reset".equals(fn)) {arr = read_cmd_machine_reset(pn,devaddr,fn);}

		else if("cmd_restore_factory".equals(fn)) {arr = read_cmd_restore_factory(pn,devaddr,fn);}

		else if("clear_current_alarm".equals(fn)) {arr = read_clear_current_alarm(pn,devaddr,fn);}

		else if("clear_history".equals(fn)) {arr = read_clear_history(pn,devaddr,fn);}

		else if("generator_switching_command".equals(fn)) {arr = read_generator_switching_command(pn,devaddr,fn);}


		else if("photovoltaic_charging_current_setting".equals(fn)) {arr = read_photovoltaic_charging_current_setting(pn,devaddr,fn);}

		else if("battery_nominal_capacity".equals(fn)) {arr = read_battery_nominal_capacity(pn,devaddr,fn);}

		else if("battery_nominal_voltage".equals(fn)) {arr = read_battery_nominal_voltage(pn,devaddr,fn);}

		else if("overvoltage".equals(fn)) {arr = read_overvoltage(pn,devaddr,fn);}

		else if("charging_limit_voltage".equals(fn)) {arr = read_charging_limit_voltage(pn,devaddr,fn);}

		else if("increase_charging_return_voltage".equals(fn)) {arr = read_increase_charging_return_voltage(pn,devaddr,fn);}

		else if("over_discharge_voltage".equals(fn)) {arr = read_over_discharge_voltage(pn,devaddr,fn);}

		else if("stop_charging_current".equals(fn)) {arr = read_stop_charging_current(pn,devaddr,fn);}



		else if("inverter_485_address_setting".equals(fn)) {arr = read_inverter_485_address_setting(pn,devaddr,fn);}

		else if("user_password_setting_value".equals(fn)) {arr = read_user_password_setting_value(pn,devaddr,fn);}

		else if("password_input".equals(fn)) {arr = read_password_input(pn,devaddr,fn);}

		else if("record_the_fault_code".equals(fn)) {arr = read_record_the_fault_code(pn,devaddr,fn);}

		else if("batt_equal_chg".equals(fn)) {arr = read_batt_equal_chg(pn,devaddr,fn);}

		else if("app_software_version".equals(fn)) {arr = read_app_software_version(pn,devaddr,fn);}
		else if("bootloader_software_version".equals(fn)) {arr = read_bootloader_software_version(pn,devaddr,fn);}


		else if("model_pv_voltage".equals(fn)) {arr = read_model_pv_voltage(pn,devaddr,fn);}

		else if("pv_charging_current".equals(fn)) {arr = read_pv_charging_current(pn,devaddr,fn);}

		else if("model_output_power".equals(fn)) {arr = read_model_output_power(pn,devaddr,fn);}

		else if("charging_priority".equals(fn)) {arr = read_charging_priority(pn,devaddr,fn);}

		else 
		{
			if (Log.isError()) Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, fn);
			return null;
		}

		// This second guard reports a null from a read helper with the same message as an unknown
		// name.
		if (arr == null)
		{
			if (Log.isError()) Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, fn);
			return null;
		}
		if (Log.isDebug()) Log.debug ("pn: %s, devaddr: %d, id: %s", pn, devaddr, fn);
		return arr;
	}
	
	
	/**
	 * Each read_ helper ignores pn and fn and reads exactly one register. 0xE20F also lies inside
	 * the range segment 6 fetches (0xE204-0xE20F).
	 */
	private byte[] read_charging_priority(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE20F, 0x0001).bytes ();
	}
	
	private byte[] read_model_output_power(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE118, 0x0001).bytes ();
	}
	
	private byte[] read_pv_charging_current(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE120, 0x0001).bytes ();
	}
	
	private byte[] read_model_pv_voltage(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE11F, 0x0001).bytes ();
	}
	
	/**
	 * Registers 0x0014 and 0x0015 lie inside the range segment 0 already fetches (0x000B-0x0019);
	 * this builds a direct read of one of them.
	 */
	private byte[] read_bootloader_software_version(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0015, 0x0001).bytes ();
	}
	
	private byte[] read_app_software_version(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0014, 0x0001).bytes ();
	}
	
	private byte[] read_batt_equal_chg(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF0D, 0x0001).bytes ();
		
	}
	
	/**
	 * Reads the single register 0xE213, the same address the record_the_fault_code write in
	 * fieldCtrl targets.
	 */
	private byte[] read_record_the_fault_code(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE213, 0x0001).bytes ();
	}
	
	private byte[] read_password_input(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE203, 0x0001).bytes ();
	}
	
	private byte[] read_user_password_setting_value(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE202, 0x0001).bytes ();
	}
	
	private byte[] read_inverter_485_address_setting(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE200, 0x0001).bytes ();
	}
	
	
	/**
	 * Reads the single register 0xE01C, the address fieldCtrl writes for stop_charging_current.
	 */
	private byte[] read_stop_charging_current(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE01C, 0x0001).bytes ();
	}
	
	private byte[] read_over_discharge_voltage(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE00D, 0x0001).bytes ();
	}
	
	
	private byte[] read_increase_charging_return_voltage(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE00A, 0x0001).bytes ();
	}
	
	private byte[] read_charging_limit_voltage(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE006, 0x0001).bytes ();
	}
	
	private byte[] read_overvoltage(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE005, 0x0001).bytes ();
	}
	
	private byte[] read_battery_nominal_voltage(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE003, 0x0001).bytes ();
	}
	
	private byte[] read_battery_nominal_capacity(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE002, 0x0001).bytes ();
	}
	
	private byte[] read_photovoltaic_charging_current_setting(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE001, 0x0001).bytes ();
	}
	
	/**
	 * Reads the single register 0xDF0C, the address fieldCtrl writes for
	 * generator_switching_command.
	 */
	private byte[] read_generator_switching_command(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF0C, 0x0001).bytes ();
	}
	
	
	
	private byte[] read_clear_history(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF05, 0x0001).bytes ();
	}
	
	private byte[] read_clear_current_alarm(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF03, 0x0001).bytes ();
	}

	private byte[] read_cmd_restore_factory(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF02, 0x0001).bytes ();
	}
	
	private byte[] read_cmd_machine_reset(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF01, 0x0001).bytes ();
	}

	private byte[] read_cmd_power_onoff(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF00, 0x0001).bytes ();
	}

	/**
	 * Reads only the first register at 0x020C, which also lies inside segment 2's range
	 * (0x0204-0x021C), while fieldCtrl writes val.length/2 registers starting at that address.
	 */
	private byte[] read_system_time_1(String pn, byte devaddr, String fn) 
	{
		return new ModBusReq (devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x020c, 0x0001).bytes ();
	}

	
	/**
	 * Reports the 2 CRC bytes that end each reply, the same 2 counted in the +5 of
	 * checkFormat4Segment and removed by parseData.
	 */
	@Override
	public int getCrcVal ()
	{
		return 2;
	}

	/**
	 * Reports the 3 header bytes before the data. format and the parseSeg calls use this offset as
	 * a literal 3, so changing one without the other would misalign every copy.
	 */
	@Override
	public int getheadVal()
	{
		return 3;
	}
}
