/*
 * Polls a Modbus RTU device with nine fixed read-holding-register requests, checks each reply, and
 * joins the data bytes of the replies into one 254-byte frame that is then parsed into device
 * data. datFetchCmds sends the requests in a fixed order. checkFormat4Segment receives each reply
 * with a segment index equal to that request's position. format concatenates the payloads in the
 * same order, and parse checks the joined length before handing it to DevDataUrtu09E9Modbus. The
 * SEGn_LEN constants bind these steps together, so a change to one request's register count must
 * be matched in its constant. fieldCtrl and ctrlRead map string ids to register addresses to build
 * write and read frames for single settings.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu09E9Modbus_06 extends DevUrtu {
	/**
	 * Each SEGn_LEN is the data byte count of the reply to request n, which is two bytes per
	 * register read. For example, seg1 reads 0x0010 = 16 registers, so it is 32 bytes; seg6 reads
	 * 0x001C = 28 registers, so it is 56 bytes.
	 */
	private final static int SEG0_LEN = 2;
	private final static int SEG1_LEN = 32;
	private final static int SEG2_LEN = 28;
	private final static int SEG3_LEN = 40;
	private final static int SEG4_LEN = 2;
	private final static int SEG5_LEN = 2;
	private final static int SEG6_LEN = 56;
	private final static int SEG7_LEN = 44;
	private final static int SEG8_LEN = 48;

	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		// The list position of each request becomes its segment number in checkFormat4Segment and
		// format, so requests must not be reordered, inserted or removed without updating both.
		ArrayList<byte[]> cmds;
		byte[] sendCmd = null;
		//Modbus segs
		cmds = new ArrayList<>();

		// Seg0 reads one register at 0x000B, so the reply carries 2 data bytes (SEG0_LEN).
		sendCmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0x000B, (short)0x0001).bytes();
		cmds.add(sendCmd);
		if (Log.isDebug())
		Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(sendCmd)); 


		// Sixteen registers from 0x0100 give the 32 bytes of SEG1_LEN.
		sendCmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0x0100, (short)0x0010).bytes();
		cmds.add(sendCmd);
		if (Log.isDebug())
		Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(sendCmd));


		// Fourteen registers from 0x0204 give the 28 bytes of SEG2_LEN.
		sendCmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0x0204, (short)0x000E).bytes();
		cmds.add(sendCmd);
		if (Log.isDebug())
		Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(sendCmd));


		// This is the fourth request (seg3). Twenty registers from 0x0212 give the 40 bytes of
		// SEG3_LEN.
		sendCmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0x0212, (short)0x0014).bytes();
		cmds.add(sendCmd);
		if (Log.isDebug())
		Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(sendCmd));


		// Seg4 and seg5 are single-register reads at 0xE004 and 0xE116, giving 2 bytes each.
		sendCmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xe004, (short)0x0001).bytes();
		cmds.add(sendCmd);
		if (Log.isDebug())
		Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(sendCmd));


		sendCmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xe116, (short)0x0001).bytes();
		cmds.add(sendCmd);
		if (Log.isDebug())
		Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(sendCmd));


		// Seg6 reads 28 registers from 0xF000, so the reply carries 56 bytes.
		sendCmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xf000, (short)0x001C).bytes();
		cmds.add(sendCmd);
		if (Log.isDebug())
		Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(sendCmd));


		// Seg7 reads 22 registers from 0xF01C, giving 44 bytes. Seg8 below reads 24 registers from
		// 0xF034, giving 48 bytes.
		sendCmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xf01C, (short)0x0016).bytes();
		cmds.add(sendCmd);
		if (Log.isDebug())
		Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(sendCmd));


		sendCmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xf034, (short)0x0018).bytes();
		cmds.add(sendCmd);
		if (Log.isDebug())
		Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(sendCmd));
		
		
		return cmds;
	}
	/**
	 * Accepts a reply only if its total length, its CRC and its segment parse all pass, in that
	 * order. A reply is address, function and byte-count bytes, then data, then two CRC bytes, so
	 * its length must be SEGn_LEN + 5. For seg1 that is 32 + 5 = 37 bytes.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		switch (seg) 
		{
		case 0:
			// The length test comes first so that the copy of SEG0_LEN bytes from offset 3 in
			// parseSeg0 cannot run past the end of the array.
			if (dat.length != SEG0_LEN+5) 
			{
				if(Log.isDebug()){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));	
				}
				return false;
			}
			// The CRC is checked over the whole reply before any field is read, so a corrupted
			// frame is dropped without being parsed.
			if(!CalmetoCollector.checkCrc(dat)){
				if(Log.isDebug())
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			// Offset 0X03 skips the address, function and byte-count bytes, so only the register
			// data is parsed. A null result rejects the segment.
			if (parseSeg0(dat, 0X03, SEG0_LEN) == null) 
			{
				return false;
			}
			break;
		case 1:
			if (dat.length != SEG1_LEN+5) 
			{
				if(Log.isDebug()){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));	
				}
				return false;
			}
			if(!CalmetoCollector.checkCrc(dat)){
				if(Log.isDebug())
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (parseSeg1(dat, 0X03, SEG1_LEN) == null) 
			{
				return false;
			}
			break;
		case 2:
			if (dat.length != SEG2_LEN+5) 
			{
				if(Log.isDebug()){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));	
				}
				return false;
			}
			if(!CalmetoCollector.checkCrc(dat)){
				if(Log.isDebug())
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (parseSeg2(dat, 0X03, SEG2_LEN) == null) 
			{
				return false;
			}
			break;
		case 3:
			if (dat.length != SEG3_LEN+5) 
			{
				if(Log.isDebug()){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));	
				}
				return false;
			}
			if(!CalmetoCollector.checkCrc(dat)){
				if(Log.isDebug())
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (parseSeg3(dat, 0X03, SEG3_LEN) == null) 
			{
				return false;
			}
			break;
		case 4:
			if (dat.length != SEG4_LEN+5) 
			{
				if(Log.isDebug()){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));	
				}
				return false;
			}
			if(!CalmetoCollector.checkCrc(dat)){
				if(Log.isDebug())
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (parseSeg4(dat, 0X03, SEG4_LEN) == null) 
			{
				return false;
			}
			break;
		case 5:
			if (dat.length != SEG5_LEN+5) 
			{
				if(Log.isDebug()){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));	
				}
				return false;
			}
			if(!CalmetoCollector.checkCrc(dat)){
				if(Log.isDebug())
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (parseSeg5(dat, 0X03, SEG5_LEN) == null) 
			{
				return false;
			}
			break;
		case 6:
			if (dat.length != SEG6_LEN+5) 
			{
				if(Log.isDebug()){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));	
				}
				return false;
			}
			if(!CalmetoCollector.checkCrc(dat)){
				if(Log.isDebug())
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (parseSeg6(dat, 0X03, SEG6_LEN) == null) 
			{
				return false;
			}
			break;
		case 7:
			if (dat.length != SEG7_LEN+5) 
			{
				if(Log.isDebug()){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));	
				}
				return false;
			}
			if(!CalmetoCollector.checkCrc(dat)){
				if(Log.isDebug())
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (parseSeg7(dat, 0X03, SEG7_LEN) == null) 
			{
				return false;
			}
			break;
		case 8:
			if (dat.length != SEG8_LEN+5) 
			{
				if(Log.isDebug()){
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));	
				}
				return false;
			}
			if(!CalmetoCollector.checkCrc(dat)){
				if(Log.isDebug())
				Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			if (parseSeg8(dat, 0X03, SEG8_LEN) == null) 
			{
				return false;
			}
			break;
		// Any segment index outside 0 to 8, negatives included, is rejected.
		default:
		return false;
		}
		return true;
	}

	/**
	 * Builds the joined frame by copying each reply's data bytes, starting after its 3-byte
	 * header, one after another. The total is 2+32+28+40+2+2+56+44+48 = 254 bytes. The segs list
	 * must hold the nine replies in request order, each already accepted by checkFormat4Segment; a
	 * shorter list or shorter arrays would throw.
	 */
	@Override
	public final byte[] format(ArrayList<byte[]> segs) {
		byte[] dat;

			dat = new byte[SEG0_LEN+
				SEG1_LEN+
				SEG2_LEN+
				SEG3_LEN+
				SEG4_LEN+
				SEG5_LEN+
				SEG6_LEN+
				SEG7_LEN+
				SEG8_LEN];
			// Each destination offset is the sum of the lengths before it. For example, seg3
			// starts at 2+32+28 = 62, and seg8 starts at 206 and fills through byte 253.
			System.arraycopy(segs.get(0), 0X03, dat, 0, SEG0_LEN);
			System.arraycopy(segs.get(1), 0X03, dat, SEG0_LEN, SEG1_LEN);
			System.arraycopy(segs.get(2), 0X03, dat, SEG0_LEN+SEG1_LEN, SEG2_LEN);
			System.arraycopy(segs.get(3), 0X03, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN, SEG3_LEN);
			System.arraycopy(segs.get(4), 0X03, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN, SEG4_LEN);
			System.arraycopy(segs.get(5), 0X03, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN, SEG5_LEN);
			System.arraycopy(segs.get(6), 0X03, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN, SEG6_LEN);
			System.arraycopy(segs.get(7), 0X03, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN, SEG7_LEN);
			System.arraycopy(segs.get(8), 0X03, dat, SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN+SEG7_LEN, SEG8_LEN);
			return dat;
	}
	
	/**
	 * Parses only a frame of exactly 254 bytes, the size format produces, and returns null for any
	 * other length.
	 */
	@Override
	public final DevData parse(byte[] dataFrame) {
		if	(dataFrame.length !=SEG0_LEN+
				SEG1_LEN+
				SEG2_LEN+
				SEG3_LEN+
				SEG4_LEN+
				SEG5_LEN+
				SEG6_LEN+
				SEG7_LEN+
				SEG8_LEN)
			return null;
		DevDataUrtu09E9Modbus dd = new DevDataUrtu09E9Modbus(this, dataFrame);
		// The object is built before the segments are checked, and it is dropped to null if any
		// segment fails. Callers therefore get either a fully parsed object or null.
		if (!dd.parseUrtuSegments(dataFrame)) 
		{
			dd = null;
		}
		return dd;
	}
	 /**
	  * Copies len bytes from the given offset into a new array and parses them as segment 0 with
	  * the inherited parseUrtuSegment. The len check runs after the copy, so a caller passing the
	  * wrong len gets null only if the copy itself did not throw. The other parseSegN methods
	  * follow the same steps for their own index and length.
	  */
	 private final UrtuSegmentVal parseSeg0(byte[] dataFrame, int offset, int len) 
	 {
		byte[] dat;
		UrtuSegmentVal segValue;

		dat = new byte[len];
		System.arraycopy(dataFrame, offset, dat, 0, len);
		if (len != SEG0_LEN)
			return null;

		segValue = parseUrtuSegment(0, dat);
		return segValue;
	}
	private final UrtuSegmentVal parseSeg1(byte[] dataFrame, int offset, int len) 
	{
			byte[] dat;
			UrtuSegmentVal segValue;

			dat = new byte[len];
			System.arraycopy(dataFrame, offset, dat, 0, len);
			if (len != SEG1_LEN)
				return null;

			segValue = parseUrtuSegment(1, dat);

			return segValue;
	}
	private final UrtuSegmentVal parseSeg2(byte[] dataFrame, int offset, int len) 
	{
		byte[] dat;
		UrtuSegmentVal segValue;

		dat = new byte[len];
		System.arraycopy(dataFrame, offset, dat, 0, len);
		if (len != SEG2_LEN)
			return null;

		segValue = parseUrtuSegment(2, dat);

		return segValue;
	}
	private final UrtuSegmentVal parseSeg3(byte[] dataFrame, int offset, int len) 
	{
		byte[] dat;
		UrtuSegmentVal segValue;

		dat = new byte[len];
		System.arraycopy(dataFrame, offset, dat, 0, len);
		if (len != SEG3_LEN)
			return null;

		segValue = parseUrtuSegment(3, dat);

		return segValue;
	}
	private final UrtuSegmentVal parseSeg4(byte[] dataFrame, int offset, int len) 
	{
		byte[] dat;
		UrtuSegmentVal segValue;

		dat = new byte[len];
		System.arraycopy(dataFrame, offset, dat, 0, len);
		if (len != SEG4_LEN)
			return null;

		segValue = parseUrtuSegment(4, dat);

		return segValue;
	}
	private final UrtuSegmentVal parseSeg5(byte[] dataFrame, int offset, int len) 
	{
		byte[] dat;
		UrtuSegmentVal segValue;

		dat = new byte[len];
		System.arraycopy(dataFrame, offset, dat, 0, len);
		if (len != SEG5_LEN)
			return null;

		segValue = parseUrtuSegment(5, dat);

		return segValue;
	}
	private final UrtuSegmentVal parseSeg6(byte[] dataFrame, int offset, int len) 
	{
		byte[] dat;
		UrtuSegmentVal segValue;

		dat = new byte[len];
		System.arraycopy(dataFrame, offset, dat, 0, len);
		if (len != SEG6_LEN)
			return null;

		segValue = parseUrtuSegment(6, dat);

		return segValue;
	}
	private final UrtuSegmentVal parseSeg7(byte[] dataFrame, int offset, int len) 
	{
		byte[] dat;
		UrtuSegmentVal segValue;

		dat = new byte[len];
		System.arraycopy(dataFrame, offset, dat, 0, len);
		if (len != SEG7_LEN)
			return null;

		segValue = parseUrtuSegment(7, dat);

		return segValue;
	}
	private final UrtuSegmentVal parseSeg8(byte[] dataFrame, int offset, int len) 
	{
		byte[] dat;
		UrtuSegmentVal segValue;

		dat = new byte[len];
		System.arraycopy(dataFrame, offset, dat, 0, len);
		if (len != SEG8_LEN)
			return null;

		segValue = parseUrtuSegment(8, dat);

		return segValue;
	}
	/**
	 * Returns a copy of the data with its last two bytes removed; for a full reply, those are the
	 * CRC. Input shorter than two bytes gives a negative array size and throws.
	 */
	public static byte[] parseData(byte[] data) {
		byte[] dat = new byte[data.length-2];
		System.arraycopy(data, 0, dat, 0 , data.length-2);
		return dat;
	}



	/* 控制指令开始 */
	@Override
	public byte[] fieldCtrl(String pn,byte devAddr,String id,byte[] cmd){
		
		// Write register addresses are given in decimal and match the hex addresses used by the
		// read methods. For example, 57624 is 0xE118 for model_output_power, and 524 is 0x020C for
		// system_time_1. An id with no case here, including any that ctrlRead accepts, returns
		// null.
		switch(id){
		
			case "model_output_power" : return sendControlCom(devAddr,57624,cmd);
			case "pv_charging_current" : return sendControlCom(devAddr,57632,cmd);
			case "model_pv_voltage" : return sendControlCom(devAddr,57631,cmd);
			case "bootloader_software_version" : return sendControlCom(devAddr,21,cmd);
			case "app_software_version" : return sendControlCom(devAddr,20,cmd);
			case "batt_equal_chg" : return sendControlCom(devAddr,57101,cmd);
			case "record_the_fault_code" : return sendControlCom(devAddr,57875,cmd);
			case "password_input" : return sendControlCom(devAddr,57859,cmd);
			case "user_password_setting_value" : return sendControlCom(devAddr,57858,cmd);
			case "inverter_485_address_setting" : return sendControlCom(devAddr,57856,cmd);
			case "system_time_1" : return sendControlCom(devAddr,524,cmd);
			case "cmd_power_onoff" : return sendControlCom(devAddr,57088,cmd);
			case "cmd_machine_reset" : return sendControlCom(devAddr,57089,cmd);
			case "cmd_restore_factory" : return sendControlCom(devAddr,57090,cmd);
			case "clear_current_alarm" : return sendControlCom(devAddr,57091,cmd);
			case "clear_history" : return sendControlCom(devAddr,57093,cmd);
			case "generator_switching_command" : return sendControlCom(devAddr,57100,cmd);
			case "photovoltaic_charging_current_setting" : return sendControlCom(devAddr,57345,cmd);
			case "battery_nominal_capacity" : return sendControlCom(devAddr,57346,cmd);
			case "battery_nominal_voltage" : return sendControlCom(devAddr,57347,cmd);
			case "overvoltage" : return sendControlCom(devAddr,57349,cmd);
			case "charging_limit_voltage" : return sendControlCom(devAddr,57350,cmd);
			case "increase_charging_return_voltage" : return sendControlCom(devAddr,57354,cmd);
			case "over_discharge_voltage" : return sendControlCom(devAddr,57357,cmd);
		}
		return null;
	}

	// Builds a write-multiple-registers frame; dat carries register count, byte count and values
	private byte[] sendControlCom(byte devAddr,int addr,byte[] dat){
		if(dat==null){
			if(Log.isFault())
			Log.fault("%s", "cmd is null");
			return null;
		}
		// Six extra bytes hold the address, function code, two register-address bytes and two CRC
		// bytes.
		byte[] tmp = new byte[dat.length+6];
		tmp[0] = devAddr;
		tmp[1] = 0x10;
		// The int address is narrowed to short. Values above 32767, such as 57624, wrap to
		// negative, but their 16 bits still equal 0xE118, so the bytes sent are correct.
		tmp[2] = Net.short2byte((short)addr)[0];
		tmp[3] = Net.short2byte((short)addr)[1];
		// The destination index is tmp.length - (dat.length + 2), which always equals 4, placing
		// dat right after the register address and before the CRC.
		System.arraycopy(dat, 0, tmp, tmp.length-(dat.length+2) , dat.length);
		// The CRC covers every byte except the last two, so dat must be copied in before this
		// line. h2l_short swaps its bytes so the CRC is appended low byte first, as Modbus RTU
		// requires, unlike the register address above.
		System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(tmp, 0, tmp.length-2))), 0, tmp, tmp.length-2, 2);
		return tmp;
	}
	/* 控制指令结束 */



	/* 读指令开始 */
	@Override
	public byte[] ctrlRead(String pn,byte devAddr,String id){
		byte[] ret = null;

		// Each id maps to a single-register read, except system_time_1, which reads three. The
		// constant-first equals means a null id matches nothing and falls through to the
		// unsupported-read path below, with no exception thrown.
		if("system_time_1".equals(id))
			ret = read_system_time_1(pn,devAddr,id);
		else if("cmd_power_onoff".equals(id))
			ret = read_cmd_power_onoff(pn,devAddr,id);
		else if("cmd_machine_reset".equals(id))
			ret = read_cmd_machine_reset(pn,devAddr,id);
		else if("cmd_restore_factory".equals(id))
			ret = read_cmd_restore_factory(pn,devAddr,id);
		else if("clear_current_alarm".equals(id))
			ret = read_clear_current_alarm(pn,devAddr,id);
		else if("clear_history".equals(id))
			ret = read_clear_history(pn,devAddr,id);
		else if("generator_switching_command".equals(id))
			ret = read_generator_switching_command(pn,devAddr,id);
		else if("photovoltaic_charging_current_setting".equals(id))
			ret = read_photovoltaic_charging_current_setting(pn,devAddr,id);
		else if("battery_nominal_capacity".equals(id))
			ret = read_battery_nominal_capacity(pn,devAddr,id);
		else if("battery_nominal_voltage".equals(id))
			ret = read_battery_nominal_voltage(pn,devAddr,id);
		else if("overvoltage".equals(id))
			ret = read_overvoltage(pn,devAddr,id);
		else if("charging_limit_voltage".equals(id))
			ret = read_charging_limit_voltage(pn,devAddr,id);
		else if("increase_charging_return_voltage".equals(id))
			ret = read_increase_charging_return_voltage(pn,devAddr,id);
		else if("over_discharge_voltage".equals(id))
			ret = read_over_discharge_voltage(pn,devAddr,id);
		else if("stop_charging_current".equals(id))
			ret = read_stop_charging_current(pn,devAddr,id);
		else if("inverter_485_address_setting".equals(id))
			ret = read_inverter_485_address_setting(pn,devAddr,id);
		else if("user_password_setting_value".equals(id))
			ret = read_user_password_setting_value(pn,devAddr,id);
		else if("password_input".equals(id))
			ret = read_password_input(pn,devAddr,id);
		else if("record_the_fault_code".equals(id))
			ret = read_record_the_fault_code(pn,devAddr,id);
		else if("batt_equal_chg".equals(id))
			ret = read_batt_equal_chg(pn,devAddr,id);
		else if("app_software_version".equals(id))
			ret = read_app_software_version(pn,devAddr,id);
		else if("bootloader_software_version".equals(id))
			ret = read_bootloader_software_version(pn,devAddr,id);
		else if("model_pv_voltage".equals(id))
			ret = read_model_pv_voltage(pn,devAddr,id);
		else if("pv_charging_current".equals(id))
			ret = read_pv_charging_current(pn,devAddr,id);
		else if("model_output_power".equals(id))
			ret = read_model_output_power(pn,devAddr,id);

		// A null result here only means that no branch matched, because every read helper builds a
		// frame unconditionally.
		if(ret==null){
			if (Log.isError()){
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}
			return null;
		}

		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
		}

		return ret;
	}

	/**
	 * Each read helper ignores pn and id and builds a function 03 request for its register. For
	 * example, this one reads one register at 0xE118, the same register model_output_power writes
	 * in fieldCtrl.
	 */
	private byte[] read_model_output_power(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xe118, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_pv_charging_current(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xe120, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_model_pv_voltage(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xe11f, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_bootloader_software_version(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0x0015, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_app_software_version(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0x0014, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_batt_equal_chg(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xdf0d, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_record_the_fault_code(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xe213, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_password_input(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xe203, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_user_password_setting_value(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xe202, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_inverter_485_address_setting(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xe200, (short)1).bytes();
		return tmp;	
	}
	/**
	 * stop_charging_current reads 0xE01C. fieldCtrl has no matching write case, so this id can be
	 * read through ctrlRead but not written.
	 */
	private byte[] read_stop_charging_current(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xe01C, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_over_discharge_voltage(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xe00d, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_increase_charging_return_voltage(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xe00a, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_charging_limit_voltage(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xe006, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_overvoltage(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xe005, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_battery_nominal_voltage(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xe003, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_battery_nominal_capacity(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xe002, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_photovoltaic_charging_current_setting(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xe001, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_generator_switching_command(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xdf0c, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_clear_history(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xdf05, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_clear_current_alarm(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xdf03, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_cmd_restore_factory(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xdf02, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_cmd_machine_reset(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xdf01, (short)1).bytes();
		return tmp;	
	}
	private byte[] read_cmd_power_onoff(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0xdf00, (short)1).bytes();
		return tmp;	
	}
	/**
	 * Reads three consecutive registers starting at 0x020C (524), the same start register used for
	 * the system_time_1 write.
	 */
	private byte[] read_system_time_1(String pn,byte devAddr,String id){
		byte[] tmp = null;
		tmp = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, (short)0x020C, (short)3).bytes();
		return tmp;	
	}
	/* 读指令结束 */
	@Override
	public int getCrcVal() {

		// Two bytes is the size of the CRC that ends every reply, the same two bytes
		// checkFormat4Segment counts in its SEGn_LEN + 5 length test.
		return 2;
	}
	@Override
	public int getheadVal() {
		
		return 2;
	}
}
