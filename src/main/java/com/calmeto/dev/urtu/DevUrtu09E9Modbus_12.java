/*
 * Drives one Modbus RTU device model through the DevUrtu contract. datFetchCmds builds nine
 * function-03 read requests, and checkFormat4Segment checks each reply by length and CRC and hands
 * its payload to parseUrtuSegment. format joins the nine payloads into one 274-byte block, and
 * parse turns that block into a DevDataUrtu09E9Modbus. The segment index used by
 * checkFormat4Segment and the list positions read by format must follow the request order in
 * datFetchCmds, because the SEG*_LEN constants tie each position to one register count. fieldCtrl
 * builds write frames, and ctrlRead builds matching read requests keyed by the same field ids and
 * register addresses.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu09E9Modbus_12 extends DevUrtu
{
	/**
	 * Payload byte lengths of the nine reply segments, each twice the register count of the
	 * matching request in datFetchCmds (SEG1_LEN is 32 for 16 registers at 256). Together they sum
	 * to 274, the size format produces and parse accepts.
	 */
	private static final int SEG0_LEN = 2;
	private static final int SEG1_LEN = 32;
	private static final int SEG2_LEN = 28;
	private static final int SEG3_LEN = 40;
	private static final int SEG4_LEN = 2;
	private static final int SEG5_LEN = 22;
	private static final int SEG6_LEN = 56;
	private static final int SEG7_LEN = 44;
	private static final int SEG8_LEN = 48;
	/**
	 * Builds the polling requests in a fixed order, and each list index is the segment number that
	 * checkFormat4Segment and format expect. The register ranges are 0xB, 0x100-0x10F,
	 * 0x204-0x211, 0x212-0x225, 0xE004, 0xE116-0xE120, 0xF000-0xF01B, 0xF01C-0xF031 and
	 * 0xF034-0xF04B. A change to any count must be mirrored in the matching SEG*_LEN; pn is used
	 * only in debug logs.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr)
	{
		ArrayList<byte[]> cmds = new ArrayList<>();
		byte[] cmd0 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xB, 1).bytes();
		cmds.add(cmd0);
		if (Log.isDebug())
			Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd0));

		byte[] cmd1 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 256, 16).bytes();
		cmds.add(cmd1);
		if (Log.isDebug())
			Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd1));

		// Segments 2 and 3 are adjacent (516 + 14 = 530), and segment 2 covers 0x20C-0x20E, the
		// registers that system_time_1 writes through fieldCtrl.
		byte[] cmd2 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 516, 14).bytes();
		cmds.add(cmd2);
		if (Log.isDebug())
			Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd2));

		byte[] cmd3 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 530, 20).bytes();
		cmds.add(cmd3);
		if (Log.isDebug())
			Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd3));

		// Segment 4 is the single register 0xE004, which gives the 2-byte SEG4_LEN.
		byte[] cmd4 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57348, 1).bytes();
		cmds.add(cmd4);
		if (Log.isDebug())
			Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd4));

		// Segment 5 spans 0xE116-0xE120, so it includes 0xE118, 0xE11F and 0xE120, which fieldCtrl
		// and ctrlRead also address; parse pads most of this segment when a short block arrives.
		byte[] cmd5 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57622, 11).bytes();
		cmds.add(cmd5);
		if (Log.isDebug())
			Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd5));

		byte[] cmd6 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 61440, 28).bytes();
		cmds.add(cmd6);
		if (Log.isDebug())
			Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd6));

		byte[] cmd7 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 61468, 22).bytes();
		cmds.add(cmd7);
		if (Log.isDebug())
			Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd7));

		// This range starts at 61492, two registers past the end of the previous one (61468 + 22 =
		// 61490), so those two registers are not polled.
		byte[] cmd8 = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 61492, 24).bytes();
		cmds.add(cmd8);
		if (Log.isDebug())
			Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd8));
		return cmds;
	}
	/**
	 * Three bytes of each reply come before the payload (address, function code and byte count in
	 * a Modbus RTU function-03 reply). checkFormat4Segment and format hard-code the same 3 as
	 * their offset, so they would need changing together.
	 */
	@Override
	public int getheadVal() {
		return 3;
	}

	/**
	 * Two trailing CRC bytes per reply, matching the + 2 in each length check of
	 * checkFormat4Segment.
	 */
	@Override
	public int getCrcVal() {
		return 2;
	}

	/**
	 * Accepts a reply for segment seg only when its total length is 3 + SEGn_LEN + 2,
	 * CalmetoCollector.checkCrc passes and parseUrtuSegment returns non-null for its payload; any
	 * failure, or seg outside 0-8, yields false. The length test comes first, so the parseSegN
	 * copy never reads past the end of the array.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat)
	{
		if (seg == 0)
		{
			// Example: seg 0 reads one register, so a valid reply is 3 + 2 + 2 = 7 bytes; any
			// other size is rejected before the CRC is checked.
			if (dat.length != 3 + SEG0_LEN + 2)
			{
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}

			// checkCrc receives the whole reply array, header and trailer included, and runs only
			// after the size matches.
			if (!CalmetoCollector.checkCrc(dat))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			// The payload starts after the 3 header bytes; a null from parseUrtuSegment marks the
			// segment invalid even though length and CRC passed.
			return parseSeg0(dat, 3, SEG0_LEN) != null;
		}
		else if (seg == 1)
		{
			if (dat.length != 3 + SEG1_LEN + 2)
			{
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}

			if (!CalmetoCollector.checkCrc(dat))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg1(dat, 3, SEG1_LEN) != null;
		}
		else if (seg == 2)
		{
			if (dat.length != 3 + SEG2_LEN + 2)
			{
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}

			if (!CalmetoCollector.checkCrc(dat))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg2(dat, 3, SEG2_LEN) != null;
		}
		else if (seg == 3)
		{
			if (dat.length != 3 + SEG3_LEN + 2)
			{
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}

			if (!CalmetoCollector.checkCrc(dat))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg3(dat, 3, SEG3_LEN) != null;
		}
		else if (seg == 4)
		{
			if (dat.length != 3 + SEG4_LEN + 2)
			{
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}

			if (!CalmetoCollector.checkCrc(dat))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg4(dat, 3, SEG4_LEN) != null;
		}
		else if (seg == 5)
		{
			if (dat.length != 3 + SEG5_LEN + 2)
			{
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}

			if (!CalmetoCollector.checkCrc(dat))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg5(dat, 3, SEG5_LEN) != null;
		}
		else if (seg == 6)
		{
			if (dat.length != 3 + SEG6_LEN + 2)
			{
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}

			if (!CalmetoCollector.checkCrc(dat))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg6(dat, 3, SEG6_LEN) != null;
		}
		else if (seg == 7)
		{
			if (dat.length != 3 + SEG7_LEN + 2)
			{
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}

			if (!CalmetoCollector.checkCrc(dat))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg7(dat, 3, SEG7_LEN) != null;
		}
		else if (seg == 8)
		{
			// Segment 8 is the largest reply: 3 + 48 + 2 = 53 bytes.
			if (dat.length != 3 + SEG8_LEN + 2)
			{
				if (Log.isDebug())
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}

			if (!CalmetoCollector.checkCrc(dat))
			{
				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			return parseSeg8(dat, 3, SEG8_LEN) != null;
		}
		else
		{
			// Indexes beyond the nine requests of datFetchCmds are rejected.
			return false;
		}
	}
	/************************************************************************************************
	 *
	 * 												设备数据格式化
	 *
	 ************************************************************************************************/
	/****************************************** 组合数据 *******************************************/
	/**
	 * <p>
	 * 格式化数据，它可以将总包([SEG * 帧数]过程中的临时数据)
	 * 格式化成传感器报文, 方便后面的解析.
	 * </p>
	 *
	 * @param list 总包
	 * @return 采集器报文
	 */
	@Override
	public final byte[] format(ArrayList<byte[]> list) {
		// The output size is fixed at 274 bytes. list must hold at least nine replies in
		// datFetchCmds order, each already sized by checkFormat4Segment, or arraycopy throws. Each
		// copy skips the 3 header bytes and leaves out the trailing CRC by copying only SEGn_LEN
		// bytes.
		byte[] dat = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN];
		System.arraycopy(list.get(0), 3, dat, 0, SEG0_LEN);
		System.arraycopy(list.get(1), 3, dat, SEG0_LEN, SEG1_LEN);
		System.arraycopy(list.get(2), 3, dat, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		// Destination offsets are running sums of the lengths: segment 0 at 0, 1 at 2, 2 at 34, 3
		// at 62, 4 at 102, 5 at 104, 6 at 126, 7 at 182 and 8 at 226.
		System.arraycopy(list.get(3), 3, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		System.arraycopy(list.get(4), 3, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		System.arraycopy(list.get(5), 3, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		System.arraycopy(list.get(6), 3, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
		System.arraycopy(list.get(7), 3, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);
		System.arraycopy(list.get(8), 3, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);
		return dat;
	}

	/****************************************** 解析数据 *******************************************/

	/**
	 * <p>
	 * 解析数据: 采集器报文--&gt;数据模型
	 * </p>
	 *
	 * @param dat 采集器报文(需要格式化)
	 * @return 数据模型
	 */
	@Override
	public final DevData parse(byte[] dat) {
		// Only two sizes are accepted: 274, the full block from format, and 254, which is 20 bytes
		// short. Offset 106 is 104 + 2, one register into segment 5, and the fill ends at 126
		// where segment 6 begins. So the 0xFF bytes occupy the place of registers 0xE117-0xE120,
		// and every later segment keeps its offset from format's layout.
		if (dat.length == 254) {// 短报文: 在偏移106处补入20字节0xFF
			// 3*6+2*1 evaluates to 20, the length of reserved, which brings 254 up to 274.
			byte[] dat_append = new byte[dat.length + (3*6+2*1)];
			byte[] reserved = new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
					(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
					(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
			System.arraycopy(dat, 0, dat_append, 0, 106);
			System.arraycopy(reserved, 0, dat_append, 106, 3*6+2*1);
			// Copies the remaining 148 bytes (254 - 106) into positions 126 to 273.
			System.arraycopy(dat, 106, dat_append, 126, 254-106);
			DevDataUrtu09E9Modbus data = new DevDataUrtu09E9Modbus(this, dat_append);
			// A false from parseUrtuSegments becomes null, the same result as an unsupported
			// length.
			return data.parseUrtuSegments(dat_append) ? data : null;
		}
		else if (dat.length == 274) {
			// A full-size block is passed on as is, without copying.
			DevDataUrtu09E9Modbus data = new DevDataUrtu09E9Modbus(this, dat);
			return data.parseUrtuSegments(dat) ? data : null;
		}

		// Any length other than 254 or 274 returns null without building a data object.
		return null;
	}

	/**
	 * <p>
	 * 去掉报文末尾的2个字节.
	 * </p>
	 *
	 * @param dat 数据Body
	 * @return 去掉末尾2字节后的报文
	 */
	public static byte[] parseData(byte[] dat) {
		// Returns a copy without the last two bytes; a 2-byte input gives an empty array, and a
		// shorter one throws NegativeArraySizeException.
		byte[] b = new byte[dat.length - 2];
		System.arraycopy(dat, 0, b, 0, dat.length - 2);
		return b;
	}

	/************************************************************************************************
	 *
	 * 													设备管理
	 *
	 ************************************************************************************************/
	/**
	 * @param pn      pn
	 * @param devaddr 设备地址
	 * @param id      字段标识
	 * @param _value  字段数值
	 * @return 命令
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] _value) {
		// Maps each field id to one register address. system_time_1 goes out as a function 0x10
		// multi-register write at 0x20C, and every other id as a function 0x06 write at its
		// address. _value is copied into the frame as given, so its byte order and width must
		// already suit the device.
		switch (id) {
			case "system_time_1": {
				// Only this id uses sendControl10Com, and the length of its _value sets how many
				// registers are written.
				return sendControl10Com(devaddr, 0x20C, _value);
			}
			case "increase_charging_return_voltage": {
				return sendControlCom(devaddr, 0xE00A, _value);
			}
			case "clear_history": {
				return sendControlCom(devaddr, 0xDF05, _value);
			}
			case "battery_nominal_voltage": {
				return sendControlCom(devaddr, 0xE003, _value);
			}
			case "batt_equal_chg": {
				return sendControlCom(devaddr, 0xDF0D, _value);
			}
			case "pv_charging_current": {
				return sendControlCom(devaddr, 0xE120, _value);
			}
			case "battery_nominal_capacity": {
				return sendControlCom(devaddr, 0xE002, _value);
			}
			case "model_pv_voltage": {
				return sendControlCom(devaddr, 0xE11F, _value);
			}
			case "record_the_fault_code": {
				return sendControlCom(devaddr, 0xE213, _value);
			}
			case "charging_limit_voltage": {
				return sendControlCom(devaddr, 0xE006, _value);
			}
			case "generator_switching_command": {
				return sendControlCom(devaddr, 0xDF0C, _value);
			}
			case "stop_charging_current": {
				return sendControlCom(devaddr, 0xE01C, _value);
			}
			case "photovoltaic_charging_current_setting": {
				return sendControlCom(devaddr, 0xE001, _value);
			}
			case "app_software_version": {
				return sendControlCom(devaddr, 0x0014, _value);
			}
			case "password_input": {
				return sendControlCom(devaddr, 0xE203, _value);
			}
			case "bootloader_software_version": {
				return sendControlCom(devaddr, 0x0015, _value);
			}
			case "inverter_485_address_setting": {
				return sendControlCom(devaddr, 0xE200, _value);
			}
			case "overvoltage": {
				return sendControlCom(devaddr, 0xE005, _value);
			}
			case "model_output_power": {
				return sendControlCom(devaddr, 0xE118, _value);
			}
			case "cmd_power_onoff": {
				return sendControlCom(devaddr, 0xDF00, _value);
			}
			case "clear_current_alarm": {
				return sendControlCom(devaddr, 0xDF03, _value);
			}
			case "cmd_restore_factory": {
				return sendControlCom(devaddr, 0xDF02, _value);
			}
			case "over_discharge_voltage": {
				return sendControlCom(devaddr, 0xE00D, _value);
			}
			case "cmd_machine_reset": {
				return sendControlCom(devaddr, 0xDF01, _value);
			}
			case "user_password_setting_value": {
				return sendControlCom(devaddr, 0xE202, _value);
			}
		}
		// Unknown ids return null, and unlike ctrlRead, no log entry is written here.
		return null;
	}
	/**
	 * Builds a function 0x10 frame of 9 + n bytes for an n-byte _value: address, function, start
	 * register, register count q = n / 2, byte count, the value from index 7, then CRC. Example: a
	 * 6-byte value gives q = 3, a byte count of 6 and a 15-byte frame with the value at 7..12 and
	 * CRC at 13..14. A null _value is logged and returns null.
	 */
	private byte[] sendControl10Com(byte devaddr, int addr, byte[] _value) {
		if (_value == null) {
			if (Log.isFault())
				Log.fault("%s", "cmd is null");
			return null;
		}
		byte[] response = new byte[9+_value.length];
		int q = _value.length / 2;
		response[0] = devaddr;
		response[1] = 0x10;
		response[2] = Net.short2byte((short) addr)[0];
		response[3] = Net.short2byte((short) addr)[1];
		response[4] = Net.short2byte((short) q)[0];
		response[5] = Net.short2byte((short) q)[1];
		// The byte count takes the second byte of the two-byte form of q * 2.
		response[6] = Net.short2byte((short) (q * 2))[1];
		// response.length - (n + 2) equals 7 for every n, the first byte after the 7-byte header.
		System.arraycopy(_value, 0, response, response.length - (_value.length + 2), _value.length);
		// The CRC covers every byte before the last two; its value passes through Net.h2l_short
		// before being split into the two tail bytes.
		System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(response, 0, response.length - 2))), 0, response, response.length - 2, 2);
		return response;
	}
	/**
	 * Builds a function 0x06 frame of 6 + n bytes: address, function, register, the value from
	 * index 4, then CRC. A 2-byte _value gives an 8-byte frame with the CRC at 6..7. There is no
	 * register count field, so a longer value only lengthens the frame.
	 */
	private byte[] sendControlCom(byte devaddr, int addr, byte[] _value) {
		if (_value == null) {
			if (Log.isFault())
				Log.fault("%s", "cmd is null");
			return null;
		}
		byte[] response = new byte[6+_value.length];
		response[0] = devaddr;
		response[1] = 0x06;
		response[2] = Net.short2byte((short) addr)[0];
		response[3] = Net.short2byte((short) addr)[1];
		// 6 + n - (n + 2) places the value at index 4, right after the register address.
		System.arraycopy(_value, 0, response, response.length - (_value.length + 2), _value.length);
		System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(response, 0, response.length - 2))), 0, response, response.length - 2, 2);
		return response;
	}
	/**
	 * For each id, builds a read request for the same register that fieldCtrl writes, so a write
	 * can be read back. The id is matched by ordered string comparisons, and an unknown id logs an
	 * error and returns null.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {
		byte[] retPdu = null;
		if ("system_time_1".equals(id)) {
			retPdu = read_system_time_1(pn, devaddr, id);
		} else if ("cmd_power_onoff".equals(id)) {
			retPdu = read_cmd_power_onoff(pn, devaddr, id);
		} else if ("cmd_machine_reset".equals(id)) {
			retPdu = read_cmd_machine_reset(pn, devaddr, id);
		} else if ("cmd_restore_factory".equals(id)) {
			retPdu = read_cmd_restore_factory(pn, devaddr, id);
		} else if ("clear_current_alarm".equals(id)) {
			retPdu = read_clear_current_alarm(pn, devaddr, id);
		} else if ("clear_history".equals(id)) {
			retPdu = read_clear_history(pn, devaddr, id);
		} else if ("generator_switching_command".equals(id)) {
			retPdu = read_generator_switching_command(pn, devaddr, id);
		} else if ("photovoltaic_charging_current_setting".equals(id)) {
			retPdu = read_photovoltaic_charging_current_setting(pn, devaddr, id);
		} else if ("battery_nominal_capacity".equals(id)) {
			retPdu = read_battery_nominal_capacity(pn, devaddr, id);
		} else if ("battery_nominal_voltage".equals(id)) {
			retPdu = read_battery_nominal_voltage(pn, devaddr, id);
		} else if ("overvoltage".equals(id)) {
			retPdu = read_overvoltage(pn, devaddr, id);
		} else if ("charging_limit_voltage".equals(id)) {
			retPdu = read_charging_limit_voltage(pn, devaddr, id);
		} else if ("increase_charging_return_voltage".equals(id)) {
			retPdu = read_increase_charging_return_voltage(pn, devaddr, id);
		} else if ("over_discharge_voltage".equals(id)) {
			retPdu = read_over_discharge_voltage(pn, devaddr, id);
		} else if ("stop_charging_current".equals(id)) {
			retPdu = read_stop_charging_current(pn, devaddr, id);
		} else if ("inverter_485_address_setting".equals(id)) {
			retPdu = read_inverter_485_address_setting(pn, devaddr, id);
		} else if ("user_password_setting_value".equals(id)) {
			retPdu = read_user_password_setting_value(pn, devaddr, id);
		} else if ("password_input".equals(id)) {
			retPdu = read_password_input(pn, devaddr, id);
		} else if ("record_the_fault_code".equals(id)) {
			retPdu = read_record_the_fault_code(pn, devaddr, id);
		} else if ("batt_equal_chg".equals(id)) {
			retPdu = read_batt_equal_chg(pn, devaddr, id);
		} else if ("app_software_version".equals(id)) {
			retPdu = read_app_software_version(pn, devaddr, id);
		} else if ("bootloader_software_version".equals(id)) {
			retPdu = read_bootloader_software_version(pn, devaddr, id);
		} else if ("model_pv_voltage".equals(id)) {
			retPdu = read_model_pv_voltage(pn, devaddr, id);
		} else if ("pv_charging_current".equals(id)) {
			retPdu = read_pv_charging_current(pn, devaddr, id);
		} else if ("model_output_power".equals(id)) {
			retPdu = read_model_output_power(pn, devaddr, id);
		} else {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			return null;
		}

		// Guards against a null from a builder, logged with the same message as an unknown id.
		if (retPdu == null) {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			return null;
		}
		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
		return retPdu;
	}
	/**
	 * Each read helper asks for one register with function 03 at the address fieldCtrl uses for
	 * its id; pn and _id are not used.
	 */
	private byte[] read_model_output_power(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE118, 1).bytes();
	}
	private byte[] read_pv_charging_current(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE120, 1).bytes();
	}
	private byte[] read_model_pv_voltage(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE11F, 1).bytes();
	}
	private byte[] read_bootloader_software_version(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0015, 1).bytes();
	}
	private byte[] read_app_software_version(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0014, 1).bytes();
	}
	private byte[] read_batt_equal_chg(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF0D, 1).bytes();
	}
	private byte[] read_record_the_fault_code(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE213, 1).bytes();
	}
	private byte[] read_password_input(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE203, 1).bytes();
	}
	private byte[] read_user_password_setting_value(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE202, 1).bytes();
	}
	private byte[] read_inverter_485_address_setting(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE200, 1).bytes();
	}
	private byte[] read_stop_charging_current(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE01C, 1).bytes();
	}
	private byte[] read_over_discharge_voltage(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE00D, 1).bytes();
	}
	private byte[] read_increase_charging_return_voltage(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE00A, 1).bytes();
	}
	private byte[] read_charging_limit_voltage(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE006, 1).bytes();
	}
	private byte[] read_overvoltage(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE005, 1).bytes();
	}
	private byte[] read_battery_nominal_voltage(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE003, 1).bytes();
	}
	private byte[] read_battery_nominal_capacity(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE002, 1).bytes();
	}
	private byte[] read_photovoltaic_charging_current_setting(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE001, 1).bytes();
	}
	private byte[] read_generator_switching_command(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF0C, 1).bytes();
	}
	private byte[] read_clear_history(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF05, 1).bytes();
	}
	private byte[] read_clear_current_alarm(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF03, 1).bytes();
	}
	private byte[] read_cmd_restore_factory(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF02, 1).bytes();
	}
	private byte[] read_cmd_machine_reset(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF01, 1).bytes();
	}
	private byte[] read_cmd_power_onoff(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF00, 1).bytes();
	}
	/**
	 * Reads three registers, 0x20C-0x20E, which matches a 6-byte value written through
	 * sendControl10Com.
	 */
	private byte[] read_system_time_1(String pn, byte devaddr, String _id) {
		return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x020C, 3).bytes();
	}

	/************************************************************************************************
	 *
	 * 												解析设备分段数据
	 *
	 ************************************************************************************************/
	private final UrtuSegmentVal parseSeg0(final byte[] rb, final int offset, final int len) {
		// Each parseSegN copies len bytes starting at offset out of the reply and passes them to
		// parseUrtuSegment with its own segment index. rb must hold offset + len bytes, which the
		// length test in checkFormat4Segment ensures.
		byte[] value = new byte[len];
		System.arraycopy(rb, offset, value, 0, value.length);
		// A len other than SEG0_LEN yields null, which checkFormat4Segment turns into false.
		return len == SEG0_LEN ? parseUrtuSegment(0, value) : null;
	}
	private final UrtuSegmentVal parseSeg1(final byte[] rb, final int offset, final int len) {
		byte[] value = new byte[len];
		System.arraycopy(rb, offset, value, 0, value.length);
		return len == SEG1_LEN ? parseUrtuSegment(1, value) : null;
	}
	private final UrtuSegmentVal parseSeg2(final byte[] rb, final int offset, final int len) {
		byte[] value = new byte[len];
		System.arraycopy(rb, offset, value, 0, value.length);
		return len == SEG2_LEN ? parseUrtuSegment(2, value) : null;
	}
	private final UrtuSegmentVal parseSeg3(final byte[] rb, final int offset, final int len) {
		byte[] value = new byte[len];
		System.arraycopy(rb, offset, value, 0, value.length);
		return len == SEG3_LEN ? parseUrtuSegment(3, value) : null;
	}
	private final UrtuSegmentVal parseSeg4(final byte[] rb, final int offset, final int len) {
		byte[] value = new byte[len];
		System.arraycopy(rb, offset, value, 0, value.length);
		return len == SEG4_LEN ? parseUrtuSegment(4, value) : null;
	}
	private final UrtuSegmentVal parseSeg5(final byte[] rb, final int offset, final int len) {
		byte[] value = new byte[len];
		System.arraycopy(rb, offset, value, 0, value.length);
		return len == SEG5_LEN ? parseUrtuSegment(5, value) : null;
	}
	private final UrtuSegmentVal parseSeg6(final byte[] rb, final int offset, final int len) {
		byte[] value = new byte[len];
		System.arraycopy(rb, offset, value, 0, value.length);
		return len == SEG6_LEN ? parseUrtuSegment(6, value) : null;
	}
	private final UrtuSegmentVal parseSeg7(final byte[] rb, final int offset, final int len) {
		byte[] value = new byte[len];
		System.arraycopy(rb, offset, value, 0, value.length);
		return len == SEG7_LEN ? parseUrtuSegment(7, value) : null;
	}
	/**
	 * Segment 8, the last and largest at 48 bytes, fills offsets 226 to 273 of format's block.
	 */
	private final UrtuSegmentVal parseSeg8(final byte[] rb, final int offset, final int len) {
		byte[] value = new byte[len];
		System.arraycopy(rb, offset, value, 0, value.length);
		return len == SEG8_LEN ? parseUrtuSegment(8, value) : null;
	}

}
