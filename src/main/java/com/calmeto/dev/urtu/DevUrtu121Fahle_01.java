/*
 * Builds the read requests for a two-segment device, checks each raw reply, joins the two payloads
 * into one 150-byte record and hands that record to DevDataUrtu121F for parsing; it also builds
 * single-register write frames and a read frame for named fields. The calls go in this order:
 * datFetchCmds, then checkFormat4Segment on each reply with its index, then format on the replies
 * in request order, then parse on what format returns. Each reply carries 7 bytes before its
 * payload and 2 after it, so expected lengths are payload plus 9 and slices start at offset 7.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu121Fahle_01 extends DevUrtu {

	/**
	 * Payload sizes in bytes; each request asks for half as many registers, 36 and 39.
	 */
	private static final int SEG0_LEN	= 72;
	private static final int SEG1_LEN	= 78;
	/**
	 * Framing bytes around each payload: 7 before it (the offset PREFIX_SUFFIX - 2 used by format,
	 * and the literal 7 in checkFormat4Segment) and 2 after it.
	 */
	private static final int PREFIX_SUFFIX		= 9;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();
		
		// Request order sets reply order: reply 0 must be the 0x1000 block and reply 1 the 0x1024
		// block, because checkFormat4Segment and format choose the layout by position.
		cmds.add(new ModBusReq(addr, (byte)0x12, (short)0x1000, (short)(SEG0_LEN/2)).bytes());
		cmds.add(new ModBusReq(addr, (byte)0x16, (short)0x1024, (short)(SEG1_LEN/2)).bytes());
		
		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int subIdx, byte[] dat) {
		
		// Example: a segment 0 reply must be exactly 72 + 9 = 81 bytes, with the payload at bytes
		// 7..78. Any index other than 0 or 1 is rejected, and a reply passes only on its exact
		// length and on parseUrtuSegment accepting the payload.
		if(subIdx == 0){
			if(dat.length != SEG0_LEN + PREFIX_SUFFIX) {
				if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN, dat.length);
				return false;
			}
		
			UrtuSegmentVal val = parseSeg0(dat, 7, SEG0_LEN);
			if(val == null) return false;
				
		}else if(subIdx == 1){
			if(dat.length != SEG1_LEN + PREFIX_SUFFIX) {
				if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN, dat.length);
				return false;
			}
					
			UrtuSegmentVal val = parseSeg1(dat, 7, SEG1_LEN);
			if(val == null) return false;
			
		}else{
			return false;
		}
		
		return true;
	}

	/**
	 * Copies len bytes from offset into a new array and has the base class decode it as segment 0;
	 * null from the length guard or from parseUrtuSegment rejects the reply, and
	 * checkFormat4Segment uses the value only as a pass/fail signal.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int len) {
		
		byte[] seg0 = new byte[len];
		
		// Throws if dat is shorter than offset + len; checkFormat4Segment checks the length
		// first.
		System.arraycopy(dat, offset, seg0, 0, seg0.length);
		
		if(seg0.length != SEG0_LEN) return null;
		
		UrtuSegmentVal val0 = super.parseUrtuSegment(0, seg0);
		if(val0 == null) return null;
		
		return val0;
	}
	
	/**
	 * Same as parseSeg0, but for the 78-byte segment 1, with index 1 passed to parseUrtuSegment.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int len) {
		
		byte[] seg0 = new byte[len];
		System.arraycopy(dat, offset, seg0, 0, seg0.length);
		
		if(seg0.length != SEG1_LEN) return null;
		
		UrtuSegmentVal val0 = super.parseUrtuSegment(1, seg0);
		if(val0 == null)  return null;
		
		return val0;
	}

	@Override
	public byte[] format(ArrayList<byte[]> src) {
		
		// The record holds the segment 0 payload at bytes 0..71 and the segment 1 payload at bytes
		// 72..149. Both replies must already have passed checkFormat4Segment, because a shorter
		// reply makes arraycopy throw.
		byte[] dst = new byte[SEG0_LEN + SEG1_LEN];
		
		System.arraycopy(src.get(0), PREFIX_SUFFIX - 2, dst, 0, SEG0_LEN);
		System.arraycopy(src.get(1), PREFIX_SUFFIX - 2, dst, SEG0_LEN, SEG1_LEN);
		
		return dst;
	}

	@Override
	public DevData parse(byte[] dat) {
		
		// Only the 150-byte record that format builds is accepted; a different length, or segments
		// rejected by DevDataUrtu121F, gives null.
		if(dat.length != SEG0_LEN + SEG1_LEN) return null;
		
		DevDataUrtu121F dd = new DevDataUrtu121F(this, dat);
		return dd.parseUrtuSegments(dat) ? dd : null;
	}
	
	@Override
	public int getCrcVal(){
		return 3;
	}
	@Override
		public int getheadVal(){
			return 6;
	}

	@Override
	public byte[] fieldCtrl(String pn, byte addr, String field, byte[] vals) {
				
		byte[] cmd = null;
		
		// Each supported field maps to one register byte placed in the fourth frame byte, for
		// example 0x24 for bt_over_voltage and 0x39 for bt_inverter_switch. The 0x00ff mask leaves
		// these one-byte constants unchanged. Any other field is logged and gives null.
		if("bt_over_voltage".equals(field)){
			cmd = ctrl_turn_on_the_inverter(pn,addr,field,vals,(byte)(0x00ff&0x0024));
		}else if("bt_charging_limit_voltage".equals(field)){
			cmd = ctrl_turn_on_the_inverter(pn,addr,field,vals,(byte)(0x00ff&0x0025));
		}else if("bt_overvoltage_recovery_voltage".equals(field)){
			cmd = ctrl_turn_on_the_inverter(pn,addr,field,vals,(byte)(0x00ff&0x0026));
		}else if("bt_boost_charging_coltage".equals(field)){
			cmd = ctrl_turn_on_the_inverter(pn,addr,field,vals,(byte)(0x00ff&0x0027));
		}else if("bt_boost_charging_return_voltage".equals(field)){
			cmd = ctrl_turn_on_the_inverter(pn,addr,field,vals,(byte)(0x00ff&0x0028));
		}else if("bt_floating_charge_voltage".equals(field)){
			cmd = ctrl_turn_on_the_inverter(pn,addr,field,vals,(byte)(0x00ff&0x0029));
		}else if("bt_over_discharge_voltage".equals(field)){
			cmd = ctrl_turn_on_the_inverter(pn,addr,field,vals,(byte)(0x00ff&0x002a));
		}else if("bt_undervoltage_recovery_voltage".equals(field)){
			cmd = ctrl_turn_on_the_inverter(pn,addr,field,vals,(byte)(0x00ff&0x002b));		
		}else if("bt_battery_undervoltag".equals(field)){
			cmd = ctrl_turn_on_the_inverter(pn,addr,field,vals,(byte)(0x00ff&0x002c));	
		}else if("bt_inverter_switch".equals(field)){
			cmd = ctrl_turn_on_the_inverter(pn,addr,field,vals,(byte)(0x00ff&0x0039));		
		}else{
			if(Log.isError()) 
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, field, Net.byte2HexStrSpace(vals));
			return null;
		} 
		
		if(cmd == null){
			if(Log.isError()) 
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, field, Net.byte2HexStrSpace(vals));
			return null;
		}
		
		if(Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, field, Net.byte2HexStrSpace(vals));
		
		return cmd;
	}

	/**
	 * Builds an 8-byte frame: the address, 0x18, 0x10, the register byte, the first two bytes of
	 * vals (vals must hold at least two, or indexing throws), then a CRC over the first six bytes.
	 * The CRC short passes through Net.h2l_short before it is split, so that helper sets the byte
	 * order of bytes 6 and 7.
	 */
	private byte[] ctrl_turn_on_the_inverter(String pn, byte addr, String field, byte[] vals,byte value) {
		byte[] cmd = new byte[6 + 2];
		cmd[0] = addr;
		cmd[1] = 0x18;
		cmd[2] = 0x10;
		cmd[3] = value;
		cmd[4] = vals[0];
		cmd[5] = vals[1];
		short crc = CalmetoCollector.crc(cmd, 0, 6);
		byte[] crcarr = Net.short2byte(Net.h2l_short(crc));
		System.arraycopy(crcarr, 0, cmd, 6, 2);

		return cmd;
	}

	@Override
	public byte[] ctrlRead(String pn, byte addr, String field) {

		byte[] cmd = null;

		// Every supported field produces the same read frame, so the caller gets the whole block
		// and has to pick the field out of it; an unknown field gives null.
		if ("bt_over_voltage".equals(field)) {
			cmd = read_bse_output_source_priority(pn, addr, field);
		} else if ("bt_charging_limit_voltage".equals(field)) {
			cmd = read_bse_output_source_priority(pn, addr, field);
		} else if ("bt_overvoltage_recovery_voltage".equals(field)) {
			cmd = read_bse_output_source_priority(pn, addr, field);
		} else if ("bt_boost_charging_coltage".equals(field)) {
			cmd = read_bse_output_source_priority(pn, addr, field);
		} else if ("bt_boost_charging_return_voltage".equals(field)) {
			cmd = read_bse_output_source_priority(pn, addr, field);
		} else if ("bt_floating_charge_voltage".equals(field)) {
			cmd = read_bse_output_source_priority(pn, addr, field);
		} else if ("bt_over_discharge_voltage".equals(field)) {
			cmd = read_bse_output_source_priority(pn, addr, field);
		} else if ("bt_undervoltage_recovery_voltage".equals(field)) {
			cmd = read_bse_output_source_priority(pn, addr, field);
		} else if ("bt_battery_undervoltag".equals(field)) {
			cmd = read_bse_output_source_priority(pn, addr, field);
		} else if ("bt_inverter_switch".equals(field)) {
			cmd = read_bse_output_source_priority(pn, addr, field);
		} else {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, addr, field);
			return null;
		}

		if (cmd == null) {
			if (Log.isError())
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, addr, field);
			return null;
		}

		if (Log.isDebug())
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, addr, field);

		return cmd;
	}

	private byte[] read_bse_output_source_priority(String pn, byte addr, String field) {
		
		// Uses the same function, start and count (39 = SEG1_LEN / 2) as the second fetch request,
		// so the reply has the segment 1 layout.
		return new ModBusReq(addr, (byte)0x16, (short)0x1024, (short)39).bytes();
	}
}
