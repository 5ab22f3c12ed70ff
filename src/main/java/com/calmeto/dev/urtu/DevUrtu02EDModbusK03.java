/*
 * Polls an inverter over Modbus RTU with two reads and merges the replies into one record, and
 * builds single-register write and read frames for named settings. datFetchCmds emits the segment
 * 0 and segment 1 requests in that order. The caller hands each reply to checkFormat4Segment with
 * the matching index, then passes the replies, in the same order, to format, whose 110-byte result
 * parse accepts. Each reply is a 3-byte header (address, function, byte count), the register
 * payload and a 2-byte CRC, which is where the recurring offset 3 and overhead of 5 come from.
 * fieldCtrl and ctrlRead each map a string id to a register address.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu02EDModbusK03 extends DevUrtu{
    
    /**
     * Payload bytes of segment 0: the 6 registers requested at 0x0C80, two bytes each.
     */
    private final static int SEG0_LEN	= 12;
    /**
     * Payload bytes of segment 1: 0x31 = 49 registers from 0x0BB8, times two bytes, gives 98.
     */
    private final static int SEG1_LEN	= 98;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmdList = new ArrayList<>();
		// Function 03 on holding registers; the count of 6 yields the 12 payload bytes that
		// SEG0_LEN expects.
		byte[] seg_cmd	= new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0C80, 6).bytes();
		cmdList.add(seg_cmd);
		if (Log.isDebug()) {
			Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg_cmd));
		}
		
		// Function 0x04 reads input registers here, unlike segment 0; ctrlRead sends this same
		// request for the grid settings.
		seg_cmd	= new ModBusReq(devaddr, 0x04, 0x0BB8, 0x0031).bytes();
		cmdList.add(seg_cmd);
		if(Log.isDebug()) {
			Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg_cmd));
		}
		return cmdList;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] data) {
		if (segment == 0) { // check the cfg
			// A complete reply needs 12 payload bytes plus 5 bytes of framing, so anything shorter
			// than 17 bytes is rejected before the CRC is checked; longer input still goes on.
			if (data.length < (SEG0_LEN + 5)) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			if (!CalmetoCollector.checkCrc(data)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			
			// Validation ends by parsing the payload after the 3-byte header; a null segment value
			// marks the reply as bad.
			return parseSeg0(data, 3, SEG0_LEN)!=null;
		} else if (segment == 1) { // check the dat
			// Segment 1 needs at least 98 + 5 = 103 bytes.
			if (data.length < (SEG1_LEN+5)) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			if (!CalmetoCollector.checkCrc(data)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			
			return parseSeg1(data, 3, SEG1_LEN)!=null;
		}
		return false;
	}

	@Override
	public final byte[] format(ArrayList<byte[]> datas) {
		// The output size is the two reply lengths minus 5 bytes of framing each. With 17- and
		// 103-byte replies that is 110, the only size parse takes; any extra reply length leaves
		// zero bytes at the end and parse then returns null.
		byte[] send_datas	= new byte[(datas.get(0).length+datas.get(1).length)-10];
		// Segment 0 payload goes first, then segment 1, so the record holds segment 0 at bytes
		// 0–11 and segment 1 at bytes 12–109.
		System.arraycopy(datas.get(0), 3, send_datas, 0, SEG0_LEN);
		System.arraycopy(datas.get(1), 3, send_datas, SEG0_LEN, SEG1_LEN);
		return send_datas;
	}

	@Override
	public final DevData parse(byte[] fullData) {
		// Only the exact concatenation of both payloads, 12 + 98 = 110 bytes, is parsed.
		if(!(fullData.length == (SEG0_LEN + SEG1_LEN))) {
			return null;
		}
		
		
		DevDataUrtu02EDModbusKstar devDataUrtu	= new DevDataUrtu02EDModbusKstar(this, fullData);
		// The record is returned only when its own segment parsing succeeds; otherwise the caller
		// gets null.
		if (devDataUrtu.parseUrtuSegments(fullData)) {
			return devDataUrtu;
		}
		return null;
	}
	
	private final UrtuSegmentVal parseSeg0(byte[] data, int off, int len) {
		// The payload is copied before the length is checked, so off + len must lie inside data or
		// arraycopy throws; the length test accepts only SEG0_LEN.
		byte[] seg_data	= new byte[len];
		System.arraycopy(data, off, seg_data, 0, len);
		return len==SEG0_LEN ? parseUrtuSegment(0, seg_data) : null;
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] data, int off, int len) {
		byte[] seg_data	= new byte[len];
		System.arraycopy(data, off, seg_data, 0, len);
		return len==SEG1_LEN ? parseUrtuSegment(1, seg_data) : null;
	}	

	 @Override 	
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] value) {
		// Each known id becomes a single-register write at a fixed address; an unknown id returns
		// null without logging.
		switch (id) {
		case "cltd_reactive_control_setting":
			return sendControlCom(devaddr, 0x0FA6,value);
		case "cltd_reactive_power_setting":
			return sendControlCom(devaddr, 0x0FA5,value);
		case "cltd_restore_factory_default":
			return sendControlCom(devaddr, 0x0FC2,value);
		case "cltd_release_remote_shutdown":
			return sendControlCom(devaddr, 0x0FA2,value);
		case "cltd_power_factor2_setting":
			return sendControlCom(devaddr, 0x0FB4,value);
		case "sy_grid_standard_setting":
			return sendControlCom(devaddr, 0x0FAD,value);
		case "gd_grid_frequency_max_setting":
			return sendControlCom(devaddr, 0x0FB3,value);
		case "cltd_over_voltage_derating_point":
			return sendControlCom(devaddr, 0x0FB5,value);
		case "bse_power_factor_setting":
			return sendControlCom(devaddr, 0x0FA3,value);
		case "cltd_device_enable_setting":
			return sendControlCom(devaddr, 0x0FBF,value);
		case "gd_grid_voltage_max_setting":
			return sendControlCom(devaddr, 0x0FB1,value);
		case "cltd_remote_control_start":
			return sendControlCom(devaddr, 0x0FBD,value);
		case "cltd_over_frequency_prohibited":
			return sendControlCom(devaddr, 0x0FA7,value);
		case "cltd_over_frequency_derating_point":
			return sendControlCom(devaddr, 0x0FA8,value);
		case "gd_grid_voltage_limits_setting":
			return sendControlCom(devaddr, 0x0FB0,value);
		case "gd_grid_frequency_limit_setting":
			return sendControlCom(devaddr, 0x0FB2,value);
		case "cltd_device_disenable_setting":
			return sendControlCom(devaddr, 0x0FC0,value);
		case "cltd_remote_shutdown":
			return sendControlCom(devaddr, 0x0FA1,value);	
		default:
			return null;
		}
	}
	
	// Builds a Modbus 0x06 frame: addr, func, register (2 bytes), value, CRC (2 bytes)
	private byte[] sendControlCom(byte devaddr,int add,byte[] value) {
		// A null value is logged as a fault and yields null instead of a frame.
		if (value == null) {
			if (Log.isFault()) {
				Log.fault("%s", "cmd is null");
			}
			return null;
		}
		// Four header bytes, then the value, then two CRC bytes; a 2-byte value gives an 8-byte
		// frame.
		int  len=6+value.length;
		byte[] data	= new byte[len];
		data[0]		= devaddr;
		data[1]		= (byte) 0x06;
		// The register address is masked to 16 bits and split by Net.short2byte: index 0 goes to
		// byte 2 and index 1 to byte 3.
		data[2]		= Net.short2byte((short) (add&0xffff))[0];

		data[3]		= Net.short2byte((short) (add&0xffff))[1];
		// The value lands just before the CRC, at offset length − 2 − value.length, which always
		// works out to 4; in the 8-byte example it fills bytes 4 and 5.
		System.arraycopy(value, 0, data, data.length-2-value.length, value.length);
		// The CRC covers every byte but the last two, so it must be computed after the value is in
		// place; it passes through Net.h2l_short and is written into the final two bytes.
		System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(data, 0, data.length-2))), 0, data, data.length-2, 2);
		
		return data;
	}

	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {
		// Each branch only builds a read-request frame; nothing is sent or decoded here, and the
		// caller receives the request bytes.
		byte[] value	=null;
		
		if("gd_grid_voltage_limits_setting".equals(id)){
			value	= read_grid_voltage_limits_setting( pn,  devaddr,  id);
		}else if("gd_grid_voltage_max_setting".equals(id)){
			value	= read_grid_voltage_max_setting( pn,  devaddr,  id);
		}else if("gd_grid_frequency_limit_setting".equals(id)){
			value	= read_grid_frequency_limit_settingg( pn,  devaddr,  id);
		}else if("gd_grid_frequency_max_setting".equals(id)){
			value	= read_grid_frequency_max_setting( pn,  devaddr,  id);
		}else if("sy_grid_standard_setting".equals(id)){
			value	= read_grid_standard_setting( pn,  devaddr,  id);
		}else if("bse_power_factor_setting".equals(id)){
			value	= read_bse_power_factor_setting( pn,  devaddr,  id);
		}else if("cltd_over_frequency_derating_point".equals(id)){
			value	= read_gd_over_frequency_derating_point( pn,  devaddr,  id);
		}else if("cltd_over_frequency_prohibited".equals(id)){
			value	= read_gd_over_frequency_prohibited( pn,  devaddr,  id);
		}else if("cltd_reactive_power_setting".equals(id)){
			value	= read_bse_reactive_power_setting( pn,  devaddr,  id);
		}else if("cltd_reactive_control_setting".equals(id)){
			value	= read_bse_reactive_control_setting( pn,  devaddr,  id);
		}else if("cltd_power_factor2_setting".equals(id)){
			value	= read_gd_reverse_current_power_limit( pn,  devaddr,  id);
		}else if("cltd_over_voltage_derating_point".equals(id)){
			value	= read_gd_over_voltage_derating_point( pn,  devaddr,  id);
		}else if("cltd_device_consistent_setting".equals(id)){
			value	= read_sy_device_self_device_start_setting( pn,  devaddr,  id);
		}else if("cltd_device_gfci_setting".equals(id)){
			value	= read_sy_device_self_device_start_setting( pn,  devaddr,  id);
		}else if("cltd_device_iso_setting".equals(id)){
			value	= read_sy_device_self_device_start_setting( pn,  devaddr,  id);
		}else if("cltd_device_relay_setting".equals(id)){
			value	= read_sy_device_self_device_start_setting( pn,  devaddr,  id);
		}else if("cltd_device_currinv_setting".equals(id)){
			value	= read_sy_device_self_device_start_setting( pn,  devaddr,  id);
		}else if("cltd_device_dci_setting".equals(id)){
			value	= read_sy_device_self_device_start_setting( pn,  devaddr,  id);
		}else if("cltd_device_island_setting".equals(id)){
			value	= read_sy_device_self_device_start_setting( pn,  devaddr,  id);
		}else if("cltd_device_chkarray_setting".equals(id)){
			value	= read_sy_device_self_device_start_setting( pn,  devaddr,  id);
		}else if("cltd_device_voltload_setting".equals(id)){
			value	= read_sy_device_self_device_start_setting( pn,  devaddr,  id);
		}else if("cltd_drm_setting".equals(id)){
			value	= read_sy_device_self_device_start_setting( pn,  devaddr,  id);
		}else if("cltd_remote_control_start".equals(id)){
			value	= read_sy_remote_control_start( pn,  devaddr,  id);
		}
		
		// Ids without a branch, including write-only ones such as cltd_remote_shutdown and
		// cltd_restore_factory_default, end here with an error log and null.
		if (value == null) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			return null;
		}
		
		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
		}
		return value;
	}
	/**
	 * The helpers below ignore pn and id, use function 0x04, and differ only in start address and
	 * register count.
	 */
	private byte[] read_sy_device_self_device_start_setting(String pn, byte devaddr, String id) {// 自检配置
		byte[] value = new ModBusReq(devaddr,0x04,0x0C35, 0x0001).bytes();// 起始地址，数量	
		return value;
	}
	private byte[] read_sy_remote_control_start(String pn, byte devaddr, String id) {// 远程控制
		byte[] value = new ModBusReq(devaddr,0x04,0x0C33, 0x0001).bytes();// 起始地址，数量	
		return value;
	}
	private byte[] read_gd_over_voltage_derating_point(String pn, byte devaddr, String id) {// 过压降额点
		byte[] value = new ModBusReq(devaddr,0x04,0x0BF5, 0x0001).bytes();// 起始地址，数量	
		return value;
	}
	private byte[] read_gd_reverse_current_power_limit(String pn, byte devaddr, String id) {// 功率上限百分比
		byte[] value = new ModBusReq(devaddr,0x04,0x0C2A, 0x0001).bytes();// 起始地址，数量	
		return value;
	}
	private byte[] read_bse_reactive_control_setting(String pn, byte devaddr, String id) {// 无功控制调度方式
		byte[] value = new ModBusReq(devaddr,0x04,0x0BEB, 0x0001).bytes();// 起始地址，数量	
		return value;
	}
	/**
	 * Requests the same register, 0x0BEB, as the reactive control helper above.
	 */
	private byte[] read_bse_reactive_power_setting(String pn, byte devaddr, String id) {// 无功功率
		byte[] value = new ModBusReq(devaddr,0x04,0x0BEB, 0x0001).bytes();// 起始地址，数量	
		return value;
	}
	private byte[] read_gd_over_frequency_prohibited(String pn, byte devaddr, String id) {// 过频率禁止
		byte[] value = new ModBusReq(devaddr,0x04,0x0BF2, 0x0001).bytes();// 起始地址，数量	
		return value;
	}	
	private byte[] read_gd_over_frequency_derating_point(String pn, byte devaddr, String id) {//过频率降额点
		byte[] value = new ModBusReq(devaddr,0x04,0x0BF3, 0x0001).bytes();// 起始地址，数量	
		return value;
	}
	private byte[] read_bse_power_factor_setting(String pn, byte devaddr, String id) {//功率因子设置方式
		byte[] value = new ModBusReq(devaddr,0x04,0x0BE9, 0x0001).bytes();// 起始地址，数量	
		return value;
	}
	/**
	 * This and the next four grid helpers request the full 49-register block at 0x0BB8 that
	 * segment 1 polls, not a single register.
	 */
	private byte[] read_grid_standard_setting(String pn, byte devaddr, String id) {//电网标准设置
		byte[] value = new ModBusReq(devaddr,0x04,0x0BB8, 0x0031).bytes();// 起始地址，数量	
		return value;
	}
	private byte[] read_grid_frequency_max_setting(String pn, byte devaddr, String id) {//电网传播频率设置
		byte[] value = new ModBusReq(devaddr,0x04,0x0BB8, 0x0031).bytes();// 起始地址，数量	
		return value;
	}
	private byte[] read_grid_frequency_limit_settingg(String pn, byte devaddr, String id) {//电网频率运行限制设置
		byte[] value = new ModBusReq(devaddr,0x04,0x0BB8, 0x0031).bytes();// 起始地址，数量	
		return value;
	}
	private byte[] read_grid_voltage_max_setting(String pn, byte devaddr, String id) {//电网电压最大值设置
		byte[] value = new ModBusReq(devaddr,0x04,0x0BB8, 0x0031).bytes();// 起始地址，数量	
		return value;
	}
	private byte[] read_grid_voltage_limits_setting(String pn, byte devaddr, String id) {//电网运行电压限值设置
		byte[] value = new ModBusReq(devaddr,0x04,0x0BB8, 0x0031).bytes();// 起始地址，数量	
		return value;
	}
	
	 @Override
	public int getCrcVal() {
		return 2;
	}
	@Override
	public int getheadVal() {
		return 2;
	}
	
}
