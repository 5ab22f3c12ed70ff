/*
 * Builds and checks the byte frames for one device type behind the DevUrtu base class.
 * datFetchCmds returns two read frames, checkFormat4Segment validates each reply, format joins the
 * two reply data areas into one 290-byte block, and parse turns that block into a DevDataUrtu099A.
 * fieldCtrl maps a field id to one write frame and ctrlRead maps it to one read frame. Every frame
 * starts 0x55 0xAA, keeps its total size minus four in byte 3, the device address in byte 4 and
 * register range entries from byte 13 on. The last two bytes are an additive sum that fullsum
 * writes and checksum verifies, and reply data is taken from byte 19 up to those two bytes, which
 * is where PREFIX_SUFFIX = 19 + 2 = 21 comes from.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Bytes never assigned in any frame here (2, 6 to 11, and the third byte of each range entry) stay
 * zero because Java zero-fills new arrays, so the builders rely on a freshly allocated array every
 * time.
 */
public class DevUrtu099A_19 extends DevUrtu {

	// 前缀(19) + 校验(2) 的总长度
	private final static int PREFIX_SUFFIX = 21;

	// seg0 的数据长度
	private final static int SEG0_LEN = 200;

	// seg1 的数据长度
	private final static int SEG1_LEN = 90;

	/**
	 * Returns a new list holding two read frames in a fixed order, each with its sum already
	 * filled in by fullsum.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr){

		ArrayList<byte[]> cmds = new ArrayList<>();

		byte[] cmd;

		// First frame is the 21-byte minimum with one range entry; byte 3 is 0x11 = 17, which is
		// 21 - 4, the same size-minus-four rule every frame in this class keeps.
		cmd = new byte[PREFIX_SUFFIX];
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		// 长度
		cmd[3] = (byte) 0x11;

		// dev addr
		cmd[4] = devaddr;

		// fun
		cmd[5] = (byte) 0x08;

		// sub fun
		cmd[12] = (byte) 0x02;

		// bit type
		cmd[13] = (byte) 0x80;
		// Byte 14 matches the number of 4-byte range entries that follow from byte 15: one here,
		// three in the second frame. Each entry is address high byte, address low byte, a zero
		// byte, then the register count, here 0x6F = 111.
		cmd[14] = (byte) 0x01;

		// 起始地址 0x03E8 -> 1000
		cmd[15] = (byte) 0x03;
		cmd[16] = (byte) 0xe8;

		// 寄存器个数
		cmd[18] = (byte) 0x6F;

		// fullsum must be the last step, because it sums every byte before the final two and
		// writes into those two; setting a byte afterwards would leave a stale sum.
		fullsum(cmd);

		cmds.add(cmd);

		// Two more range entries of four bytes each follow the first, giving 21 + 8 = 29 bytes,
		// and byte 3 = 0x19 = 25 = 29 - 4.
		cmd = new byte[PREFIX_SUFFIX + 8];
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		// 长度
		cmd[3] = (byte) 0x19;

		// dev addr
		cmd[4] = devaddr;

		// fun
		cmd[5] = (byte) 0x08;

		// sub fun
		cmd[12] = (byte) 0x02;

		// bit type
		cmd[13] = (byte) 0x80;
		cmd[14] = (byte) 0x03;

		// 起始地址 0x0FA7 -> 4007
		cmd[15] = (byte) 0x0F;
		cmd[16] = (byte) 0xa7;

		// 寄存器个数
		cmd[18] = (byte) 0x05;

		// 起始地址 0x1004 -> 4100
		cmd[19] = (byte) 0x10;
		// Entries sit back to back, so the second occupies 19 to 22 and the third starts at 23;
		// counts are 5, 0x12 = 18 and 0x27 = 39 registers.
		cmd[20] = (byte) 0x04;

		// 寄存器个数
		cmd[22]	= (byte) 0x12;

		// 起始地址 0x1068 -> 4200
		cmd[23]	= (byte) 0x10;
		cmd[24] = (byte) 0x68;

		// 寄存器个数
		cmd[26] = (byte) 0x27;

		fullsum(cmd);

		cmds.add(cmd);

		return cmds;
	}


	/**
	 * A reply passes only if its total length equals the segment's data length plus 21, its
	 * trailing sum matches, and parseUrtuSegment from the base class returns a value for the data
	 * area. For segment 0 that means exactly 221 bytes, so 220 or 222 fails before any sum is
	 * computed. The parsed value is only tested for null here.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] data){

		UrtuSegmentVal segmentVal;

		if (segment == 0){
			// length
			if (data.length != (SEG0_LEN + PREFIX_SUFFIX)){
				if (Log.isDebug()){
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, data.length);
				}

				return false;
			}

			// Length is checked first, so checksum always gets an array long enough to hold its
			// two sum bytes.
			if (!checksum(data)){

				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));

				return false;
			}

			// The data area starts at byte 19 and runs 221 - 21 = 200 bytes, stopping just before
			// the two sum bytes.
			segmentVal = parseSeg0(data, 19, data.length - PREFIX_SUFFIX);


			if (segmentVal == null)return false;
		}else if (segment == 1) {
			// length
			if (data.length != (SEG1_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, data.length);
				}

				return false;
			}

			if (!checksum(data)) {

				if (Log.isDebug())
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));

				return false;
			}

			// For segment 1 the reply must be 111 bytes, leaving 111 - 21 = 90 data bytes.
			segmentVal = parseSeg1(data, 19, data.length - PREFIX_SUFFIX);

			if (segmentVal == null)return false;

		}else {
			// Only segment numbers 0 and 1 are handled; any other is rejected without logging.
			return false;
		}

		return true;
	}



	/**
	 * Copies copylen bytes starting at offset and hands them to parseUrtuSegment as segment 0. The
	 * copy is allocated with length copylen, so the check below rejects exactly the calls whose
	 * copylen is not 200; a copylen reaching past the end of data makes arraycopy throw first.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] data, int offset, int copylen){

		byte[] copydata = new byte[copylen];

		System.arraycopy(data, offset, copydata, 0, copylen);


		if (copydata.length != SEG0_LEN){
			return null;
		}

		return parseUrtuSegment(0, copydata);
	}

	/**
	 * Same steps as parseSeg0, but for segment 1 and a 90-byte data area.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] data, int offset, int copylen){

		byte[] copydata = new byte[copylen];

		System.arraycopy(data, offset, copydata, 0, copylen);


		if (copydata.length != SEG1_LEN){
			return null;
		}

		return parseUrtuSegment(1, copydata);
	}



	/**
	 * Joins the two data areas into one array: bytes 0 to 199 come from resps.get(0) and bytes 200
	 * to 289 from resps.get(1), so the reply list must keep that order. Lengths and sums are not
	 * checked again here, so each reply should already have passed checkFormat4Segment; a first
	 * reply shorter than 219 bytes or a second shorter than 109 makes arraycopy throw.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> resps){

		byte[] copydata = new byte[SEG0_LEN + SEG1_LEN];

		System.arraycopy(resps.get(0), 19, copydata, 0, SEG0_LEN);

		System.arraycopy(resps.get(1), 19, copydata, SEG0_LEN, SEG1_LEN);



		return copydata;
	}

	/**
	 * Accepts only the 290-byte block that format builds; any other length, or false from
	 * parseUrtuSegments, gives null.
	 */
	@Override
	public DevData parse(byte[] data){

		if (data.length != (SEG0_LEN + SEG1_LEN)){
			return null;
		}

		DevDataUrtu099A devdata = new DevDataUrtu099A(this, data);
		if (devdata.parseUrtuSegments(data)){
			return devdata;
		}

		return null;
	}

	// 累加和, 写入末尾两个字节
	public static final byte[] fullsum(byte[] cmd){
		// The total is kept in an int over every byte except the last two, each converted by
		// Net.byte2int. The short cast then keeps only the low 16 bits, so a total of 0x10005 is
		// stored as 0x0005. The array is changed in place and also returned.
		int sum = 0;
		for (int i = 0; i < cmd.length - 2; i++){
			sum += Net.byte2int(cmd[i]);
		}
		System.arraycopy(Net.short2byte((short) sum), 0, cmd, cmd.length - 2, 2);
		return cmd;
	}

	// 校验末尾两个字节的累加和
	public static final boolean checksum(byte[] data){
		// Recomputes the same total as fullsum and compares it as a short with the two stored
		// bytes read by Net.byte2short, so both sides drop the same high bits and a frame built by
		// fullsum always passes.
		int sum = 0;
		for (int i = 0; i < data.length - 2; i++){
			sum += Net.byte2int(data[i]);
		}
		return Net.byte2short(data, data.length - 2) == (short) sum;
	}



	/**
	 * Finds the builder for the id by exact, case-sensitive string match and returns its finished
	 * frame. Because each literal is the receiver of equals, a null id falls through to the else
	 * branch, is logged as an error and yields null, just like an unknown id.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] value)
	{
		byte[] cmd;

		if("bse_grid_standard".equals(id)){
			cmd = ctrl_bse_grid_standard(pn, devaddr, id, value);
		}else if("bse_battery_type".equals(id)){
			cmd = ctrl_bse_battery_type(pn, devaddr, id, value);
		}else if("bse_operating_mode".equals(id)){
			cmd = ctrl_bse_operating_mode(pn, devaddr, id, value);
		}else if("bse_charge_limit_percentage".equals(id)){
			cmd = ctrl_bse_charge_limit_percentage(pn, devaddr, id, value);
		}else if("bse_discharge_limit_percentage".equals(id)){
			cmd = ctrl_bse_discharge_limit_percentage(pn, devaddr, id, value);
		}else if("bse_daylight_saving_time_month".equals(id)){
			cmd = ctrl_bse_daylight_saving_time_month(pn, devaddr, id, value);
		}else if("bse_summer_starting_valley_value".equals(id)){
			cmd = ctrl_bse_summer_starting_valley_value(pn, devaddr, id, value);
		}else if("bse_summer_end_valley_value".equals(id)){
			cmd = ctrl_bse_summer_end_valley_value(pn, devaddr, id, value);
		}else if("bse_winter_starting_valley_value".equals(id)){
			// The builder for this id is named without the bse_ prefix; the match is made on the
			// id string, not the method name.
			cmd = ctrl_winter_starting_valley_value(pn, devaddr, id, value);
		}else if("bse_winter_end_valley_value".equals(id)){
			cmd = ctrl_bse_winter_end_valley_value(pn, devaddr, id, value);
		}else if("bse_starting_time_of_holiday".equals(id)){
			cmd = ctrl_bse_starting_time_of_holiday(pn, devaddr, id, value);
		}else if("bse_end_time_of_holiday".equals(id)){
			cmd = ctrl_bse_end_time_of_holiday(pn, devaddr, id, value);
		}else if("bse_weekend_starting_valley_value".equals(id)){
			cmd = ctrl_bse_weekend_starting_valley_value(pn, devaddr, id, value);
		}else if("bse_weekend_end_valley_value".equals(id)){
			cmd = ctrl_bse_weekend_end_valley_value(pn, devaddr, id, value);
		}else if("bse_feeder_power_limit".equals(id)){
			cmd = ctrl_bse_feeder_power_limit(pn, devaddr, id, value);
		}else if("bse_maximum_limit_percentage".equals(id)){
			cmd = ctrl_bse_maximum_limit_percentage(pn, devaddr, id, value);
		}else if("bse_input_mode".equals(id)){
			cmd = ctrl_bse_input_mode(pn, devaddr, id, value);
		}else if("bse_grid_output".equals(id)){
			cmd = ctrl_bse_grid_output(pn, devaddr, id, value);
		}else if("bse_clearing_events".equals(id)){
			cmd = ctrl_bse_clearing_events(pn, devaddr, id, value);
		}else if("bse_clear_electricity".equals(id)){
			cmd = ctrl_bse_clear_electricity(pn, devaddr, id, value);
		}else if("bse_charging_restore_settings".equals(id)){
			cmd = ctrl_bse_charging_restore_settings(pn, devaddr, id, value);
		}else if("bse_switch_machine_settings".equals(id)){
			cmd = ctrl_bse_switch_machine_settings(pn, devaddr, id, value);
		}else if("bse_address_setting".equals(id)){
			cmd = ctrl_bse_address_setting(pn, devaddr, id, value);
		}else if("bse_detection_enable".equals(id)){
			cmd = ctrl_bse_detection_enable(pn, devaddr, id, value);
		}else if("bse_iso_detection_enable".equals(id)){
			cmd = ctrl_bse_iso_detection_enable(pn, devaddr, id, value);
		}else if("bse_clear_the_overload_fault".equals(id)){
			cmd = ctrl_bse_clear_the_overload_fault(pn, devaddr, id, value);
		}else if("bse_clear_arc_fault".equals(id)){
			cmd = ctrl_bse_clear_arc_fault(pn, devaddr, id, value);
		}else if("system_time".equals(id)){
			cmd = ctrl_system_time(pn, devaddr, id, value);
		}else if("bse_school_time_enable".equals(id)){
			cmd = ctrl_bse_school_time_enable(pn, devaddr, id, value);
		}else {
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(value));

			return null;
		}

		if (cmd == null){
			if (Log.isError())
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(value));

			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(value));

		return cmd;
	}

	/**
	 * Single-byte writes share one shape: 22 bytes, byte 3 = 0x12 = 18, byte 13 = 0x81, one range
	 * entry with count 1, and value[0] at byte 19. value must hold at least one byte or the access
	 * throws. This one targets 0x1071.
	 */
	private byte[] ctrl_bse_school_time_enable(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[22];
		
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x12;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = (byte) 0x01;

		// msgid
		cmd[15] = (byte) 0x10;
		cmd[16] = (byte) 0x71;


		cmd[18] = (byte) 0x01;

		cmd[19] = value[0];





		fullsum(cmd);
		
		return cmd;
	}

	/**
	 * Seven value bytes go to address 0x0FA0 with count 7, so the frame is 21 + 7 = 28 bytes and
	 * byte 3 is 0x18 = 24; value must hold at least seven bytes.
	 */
	private byte[] ctrl_system_time(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[28];

		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x18;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0xF;
		cmd[16] = (byte) 0xA0;


		cmd[18] = (byte) 0x07;

		cmd[19] = value[0];
		cmd[20] = value[1];
		cmd[21] = value[2];
		cmd[22] = value[3];
		cmd[23] = value[4];
		cmd[24] = value[5];
		cmd[25] = value[6];

		fullsum(cmd);

		return cmd;
	}


	/**
	 * Clear commands use byte 13 = 0x82 and append no value bytes, so the frame stays at the
	 * 21-byte minimum with byte 3 = 0x11 even though the count is 1. This one targets 0x1B5B.
	 */
	private byte[] ctrl_bse_clear_arc_fault(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[21];

		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x11;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x82;
		cmd[14] = 0x01;


		cmd[15] = 0x1b;
		cmd[16] = 0x5b;


		cmd[18] = (byte) 0x01;


		fullsum(cmd);

		return cmd;
	}


	/**
	 * Same 0x82 shape as the arc fault frame, targeting 0x1B5A.
	 */
	private byte[] ctrl_bse_clear_the_overload_fault(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[21];

		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x11;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x82;
		cmd[14] = 0x01;


		cmd[15] = 0x1b;
		cmd[16] = 0x5a;


		cmd[18] = (byte) 0x01;


		fullsum(cmd);

		return cmd;
	}

	/**
	 * Single-byte write to 0x1070.
	 */
	private byte[] ctrl_bse_iso_detection_enable(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[22];

		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x12;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x10;
		cmd[16] = 0x70;


		cmd[18] = (byte) 0x01;

		cmd[19] = value[0];


		fullsum(cmd);

		return cmd;
	}


	/**
	 * Single-byte write to 0x106F.
	 */
	private byte[] ctrl_bse_detection_enable(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[22];

		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x12;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x10;
		cmd[16] = 0x6f;


		cmd[18] = (byte) 0x01;

		cmd[19] = value[0];


		fullsum(cmd);

		return cmd;
	}

	/**
	 * Single-byte write to 0x106E.
	 */
	private byte[] ctrl_bse_address_setting(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[22];

		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x12;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x10;
		cmd[16] = 0x6e;


		cmd[18] = (byte) 0x01;

		cmd[19] = value[0];


		fullsum(cmd);

		return cmd;
	}

	private byte[] ctrl_bse_switch_machine_settings(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[22];
		
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x12;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x10;
		cmd[16] = 0x6d;


		cmd[18] = (byte) 0x01;

		cmd[19] = value[0];





		fullsum(cmd);
		
		return cmd;
	}

	private byte[] ctrl_bse_charging_restore_settings(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[22];
		
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x12;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x10;
		cmd[16] = 0x6c;


		cmd[18] = (byte) 0x01;

		cmd[19] = value[0];





		fullsum(cmd);
		
		return cmd;
	}





	/**
	 * Same 0x82 shape with no value bytes, targeting 0x1B59.
	 */
	private byte[] ctrl_bse_clear_electricity(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[21];
		
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x11;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x82;
		cmd[14] = 0x01;


		cmd[15] = 0x1b;
		cmd[16] = 0x59;


		cmd[18] = (byte) 0x01;





		fullsum(cmd);
		
		return cmd;
	}

	/**
	 * Same 0x82 shape with no value bytes, targeting 0x1B58.
	 */
	private byte[] ctrl_bse_clearing_events(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[21];

		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x11;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x82;
		cmd[14] = 0x01;


		cmd[15] = 0x1b;
		cmd[16] = 0x58;


		cmd[18] = (byte) 0x01;





		fullsum(cmd);

		return cmd;
	}

	/**
	 * Single-byte writes from 0x106A to 0x1071 all fall inside the third range read by the poll
	 * frame, which starts at 0x1068 and covers 39 registers.
	 */
	private byte[] ctrl_bse_grid_output(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[22];
		
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x12;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x10;
		cmd[16] = 0x6b;


		cmd[18] = (byte) 0x01;

		cmd[19] = value[0];





		fullsum(cmd);
		
		return cmd;
	}

	private byte[] ctrl_bse_input_mode(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[22];
		
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x12;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x10;
		cmd[16] = 0x6a;


		cmd[18] = (byte) 0x01;

		cmd[19] = value[0];





		fullsum(cmd);
		
		return cmd;
	}

	/**
	 * Two-byte writes use 23 bytes, byte 3 = 0x13 = 19, count 2, and value[0], value[1] at bytes
	 * 19 and 20; a value shorter than two bytes throws.
	 */
	private byte[] ctrl_bse_maximum_limit_percentage(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[23];
		
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x13;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x10;
		cmd[16] = 0x68;


		cmd[18] = (byte) 0x02;

		cmd[19] = value[0];
		cmd[20] = value[1];





		fullsum(cmd);
		
		return cmd;
	}

	private byte[] ctrl_bse_feeder_power_limit(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[22];
		
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x12;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x10;
		cmd[16] = 0x68;


		cmd[18] = (byte) 0x01;

		cmd[19] = value[0];





		fullsum(cmd);
		
		return cmd;
	}

	private byte[] ctrl_bse_weekend_end_valley_value(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[23];
		
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x13;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x10;
		cmd[16] = 0x14;


		cmd[18] = (byte) 0x02;

		cmd[19] = value[0];
		cmd[20] = value[1];





		fullsum(cmd);
		
		return cmd;
	}

	private byte[] ctrl_bse_weekend_starting_valley_value(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[23];
		
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x13;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x10;
		cmd[16] = 0x12;


		cmd[18] = (byte) 0x02;

		cmd[19] = value[0];
		cmd[20] = value[1];





		fullsum(cmd);
		
		return cmd;
	}

	private byte[] ctrl_bse_end_time_of_holiday(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[23];
		
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x13;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x10;
		cmd[16] = 0x10;


		cmd[18] = (byte) 0x02;

		cmd[19] = value[0];
		cmd[20] = value[1];





		fullsum(cmd);
		
		return cmd;
	}

	private byte[] ctrl_bse_starting_time_of_holiday(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[23];
		
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x13;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x10;
		cmd[16] = 0x0e;


		cmd[18] = (byte) 0x02;

		cmd[19] = value[0];
		cmd[20] = value[1];





		fullsum(cmd);
		
		return cmd;
	}

	private byte[] ctrl_bse_winter_end_valley_value(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[23];
		
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x13;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x10;
		cmd[16] = 0x0c;


		cmd[18] = (byte) 0x02;

		cmd[19] = value[0];
		cmd[20] = value[1];





		fullsum(cmd);
		
		return cmd;
	}

	private byte[] ctrl_winter_starting_valley_value(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[23];
		
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x13;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x10;
		cmd[16] = 0x0a;


		cmd[18] = (byte) 0x02;

		cmd[19] = value[0];
		cmd[20] = value[1];





		fullsum(cmd);
		
		return cmd;
	}

	private byte[] ctrl_bse_summer_end_valley_value(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[23];
		
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x13;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x10;
		cmd[16] = 0x08;


		cmd[18] = (byte) 0x02;

		cmd[19] = value[0];
		cmd[20] = value[1];





		fullsum(cmd);
		
		return cmd;
	}

	private byte[] ctrl_bse_summer_starting_valley_value(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[23];
		
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x13;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x10;
		cmd[16] = 0x06;


		cmd[18] = (byte) 0x02;

		cmd[19] = value[0];
		cmd[20] = value[1];





		fullsum(cmd);
		
		return cmd;
	}

	/**
	 * The two-byte settings sit two addresses apart from 0x1004 up to 0x1014, inside the poll
	 * frame's second range of 18 registers from 0x1004, which ends at 0x1015.
	 */
	private byte[] ctrl_bse_daylight_saving_time_month(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[23];
		
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x13;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x10;
		cmd[16] = 0x04;


		cmd[18] = (byte) 0x02;

		cmd[19] = value[0];
		cmd[20] = value[1];





		fullsum(cmd);
		
		return cmd;
	}

	/**
	 * Single-byte write to 0x0FAB, the last register of the poll frame's first range (0x0FA7 plus
	 * 5 registers).
	 */
	private byte[] ctrl_bse_discharge_limit_percentage(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[22];
		
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x12;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x0f;
		cmd[16] = (byte) 0xab;


		cmd[18] = (byte) 0x01;

		cmd[19] = value[0];





		fullsum(cmd);
		
		return cmd;
	}

	/**
	 * Three-byte write: 24 bytes, byte 3 = 0x14 = 20, count 3, and value[0] to value[2] at bytes
	 * 19 to 21; value needs at least three bytes.
	 */
	private byte[] ctrl_bse_charge_limit_percentage(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[24];
		
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x14;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x0f;
		cmd[16] = (byte) 0xa9;


		cmd[18] = (byte) 0x03;

		cmd[19] = value[0];
		cmd[20] = value[1];
		cmd[21] = value[2];





		fullsum(cmd);
		
		return cmd;
	}

	private byte[] ctrl_bse_operating_mode(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[22];
		
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x12;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x0f;
		cmd[16] = (byte) 0xa9;


		cmd[18] = (byte) 0x01;

		cmd[19] = value[0];





		fullsum(cmd);
		
		return cmd;
	}

	private byte[] ctrl_bse_battery_type(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[22];
		
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x12;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x0f;
		cmd[16] = (byte) 0xa8;


		cmd[18] = (byte) 0x01;

		cmd[19] = value[0];





		fullsum(cmd);
		
		return cmd;
	}

	/**
	 * Single-byte write to 0x0FA7, the first register of the poll frame's first range.
	 */
	private byte[] ctrl_bse_grid_standard(String pn, byte devaddr, String id, byte[] value){
		byte[] cmd = new byte[22];

		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		cmd[3] = (byte) 0x12;
		cmd[4] = devaddr;
		cmd[5] = (byte) 0x08;
		cmd[12] = (byte) 0x02;
		cmd[13] = (byte) 0x81;
		cmd[14] = 0x01;


		cmd[15] = 0x0f;
		cmd[16] = (byte) 0xa7;


		cmd[18] = (byte) 0x01;

		cmd[19] = value[0];





		fullsum(cmd);

		return cmd;
	}




	/**
	 * Every id listed here gets the same 29-byte frame, with content identical to the second poll
	 * frame of datFetchCmds. Ids that fieldCtrl accepts but that are missing here (the four clear
	 * commands and system_time) are logged as errors and give null.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id){
		byte[] cmd;

		if("bse_grid_standard".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_battery_type".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_operating_mode".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_charge_limit_percentage".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_discharge_limit_percentage".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_daylight_saving_time_month".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_summer_starting_valley_value".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_summer_end_valley_value".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_winter_starting_valley_value".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_winter_end_valley_value".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_starting_time_of_holiday".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_end_time_of_holiday".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_weekend_starting_valley_value".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_weekend_end_valley_value".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_feeder_power_limit".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_maximum_limit_percentage".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_input_mode".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_grid_output".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_charging_restore_settings".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_switch_machine_settings".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_address_setting".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_detection_enable".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_iso_detection_enable".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else if("bse_school_time_enable".equals(id)){
			cmd = read_bse_output_source_priority(pn, devaddr, id);
		}else {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);

			return null;
		}

		if (cmd == null){
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);

			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);

		return cmd;
	}

	/**
	 * Builds a 29-byte read frame with three register ranges, laid out like the second poll frame.
	 * fullsum fills the two trailing bytes once every other byte is set.
	 */
	private byte[] read_bse_output_source_priority(String pn, byte devaddr, String id){
		// 29 bytes is the 21-byte minimum plus two extra 4-byte range entries; byte 3 holds 25,
		// the size minus four, as in every frame in this class.
		byte[] cmd = new byte[29];

		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) 0xAA;

		// 长度 29
		cmd[3] = 25;

		// dev addr
		cmd[4] = devaddr;

		// fun  读寄存器
		cmd[5] = (byte) 0x08;

		// sub fun
		cmd[12] = (byte) 0x02;

		// bit type
		cmd[13] = (byte) 0x80;
		// Three range entries follow: 0x0FA7 with 5 registers, 0x1004 with 18 and 0x1068 with 39.
		cmd[14] = 3;

		// 起始地址 0x0FA7
		cmd[15] = 0x0F;
		cmd[16] = (byte) 0xa7;

		// 寄存器个数
		cmd[18] = (byte) 0x05;

		// 起始地址 0x1004
		cmd[19] = (byte) 0x10;
		cmd[20] = 0x04;

		// 寄存器个数
		cmd[22]	= 0x12;

		// 起始地址 0x1068
		cmd[23]	= 0x10;
		cmd[24] = 0x68;

		// 寄存器个数
		cmd[26] = (byte) 0x27;

		// The sum lands in bytes 27 and 28, so it has to be computed after the last range entry is
		// written.
		fullsum(cmd);

		return cmd;
	}

	@Override
	public int getheadVal(){
		return 0x12;
	}
	@Override
	public int getCrcVal(){
		return 0x02;
	}

}
