/*
 * Builds the byte frames sent to a unit and checks and assembles the two reply segments it
 * returns. datFetchCmds yields two 6-byte polling frames, and checkFormat4Segment checks each
 * reply for length, checksum and inherited segment parsing. format expects two segments of those
 * lengths and joins their payloads into one 45-byte array, which parse hands to
 * DevDataUrtu0914kyblue. fieldCtrl and ctrlRead map a field id to a 9-byte write or read frame
 * whose third byte selects the field. Every frame built here ends in the one-byte additive
 * checksum written by fillCrc, and checkCrc verifies the same sum on replies.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0914kyblue_13 extends DevUrtu {

	/**
	 * Framing bytes around each reply segment's payload: the payload is read from offset 2, so two
	 * leading bytes plus the single trailing checksum byte make 3.
	 */
	private static final int PREFIX_SUFFIX = 3;
	/**
	 * Payload length of segment 0; a whole segment-0 reply must therefore be 17 + 3 = 20 bytes.
	 */
	private static final int SEG0_LEN = 17;
	/**
	 * Payload length of segment 1; a whole segment-1 reply must therefore be 28 + 3 = 31 bytes.
	 */
	private static final int SEG1_LEN = 28;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmdList = new ArrayList<>();
		{
			// Polling frame: byte 0 and byte 1 set, bytes 2 to 4 left zero, byte 5 written by
			// fillCrc. Only byte 1 is in the sum here, so the checksum equals it: 0x55 gives 0x55.
			byte[] data = new byte[6];
			data[0] = (byte) 0xAA;
			data[1] = 0x55;
			fillCrc(data);
			cmdList.add(data);
		}
		
		{
			byte[] data = new byte[6];
			data[0] = (byte) 0xAA;
			// 0xEE is -18 as a signed byte, the sum is -18, and -18 & 0xFF gives back 0xEE as the
			// checksum.
			data[1] = (byte) 0xEE;
			fillCrc(data);
			cmdList.add(data);
		}
		
		return cmdList;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] segData) {
		// Length is tested before the checksum because checkCrc reads the last byte and parseSeg0
		// copies 17 bytes from offset 2, both of which would throw on a short array.
		if (seg == 0) {
			if(segData.length != (SEG0_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, segData.length);
				return false;
			}
			
			if (!checkCrc(segData)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segData));
				return false;
			}
			
			// Only null versus non-null matters here; the parsed value itself is discarded.
			UrtuSegmentVal v = parseSeg0(segData, 2, SEG0_LEN);
			if (v == null)
				return false;

			return true;
		}
		
		if (seg == 1) {
			if(segData.length != (SEG1_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, segData.length);
				return false; 
			}
			
			if (!checkCrc(segData)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segData));
				return false;
			}
			
			UrtuSegmentVal v = parseSeg1(segData, 2, SEG1_LEN);
			if (v == null)
				return false;

			return true;
		}
		
		// Any segment index other than 0 or 1 is rejected.
		return false;
	}

	@Override
	public byte[] format(ArrayList<byte[]> datSegmentList) {
		// Result is 45 bytes, with segment 0's payload at 0..16 and segment 1's at 17..44; each
		// segment's two leading bytes and checksum are dropped. The list needs at least two
		// entries of at least 19 and 30 bytes, or get or arraycopy throws.
		byte[] all_dat = new byte[SEG0_LEN + SEG1_LEN];
		byte[] rt = datSegmentList.get(0);
		System.arraycopy(rt , 2, all_dat, 0, SEG0_LEN);
		rt = datSegmentList.get(1);
		System.arraycopy(rt , 2, all_dat, SEG0_LEN, SEG1_LEN);
		return all_dat;
	}

	@Override
	public DevData parse(byte[] pdu) {
		// Accepts only the 45-byte shape that format produces; any other length yields null before
		// a data object is built.
		if (pdu.length != SEG0_LEN + SEG1_LEN)
			return null;
		
		DevDataUrtu0914kyblue data = new DevDataUrtu0914kyblue(this, pdu);
		// If the data object reports failure from parseUrtuSegments, it is dropped and null is
		// returned.
		if (!data.parseUrtuSegments(pdu))
			return null;
		
		return data;
	}

	private final UrtuSegmentVal parseSeg0(byte[] segData, int offset, int len) {
		// The copy runs before the length check, so offset + len must fit inside segData even when
		// len is wrong; the only caller passes SEG0_LEN and a 20-byte array.
		byte[] dst = new byte[len];
		System.arraycopy(segData, offset, dst, 0, len);
		
		if (len != SEG0_LEN)
			return null;
		
		// The segment index and the bare payload go to the inherited parseUrtuSegment, and a null
		// from it is what makes checkFormat4Segment fail.
		return parseUrtuSegment(0, dst);
	}

	private final UrtuSegmentVal parseSeg1(byte[] segData, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(segData, offset, dst, 0, len);


		// Same order as parseSeg0: the 28 bytes are copied first, then a len other than SEG1_LEN
		// yields null.
		if (len != SEG1_LEN)
			return null;


		return parseUrtuSegment(1, dst);
	}

	

	// checksum: sum of all bytes except the first and the last, stored in the last byte
	public static final void fillCrc(byte[] data) {
		// Sums signed bytes from index 1 through length-2 into an int and keeps the low 8 bits, so
		// byte 0 is outside the sum and wrap-around is harmless. Example write frame AA CA 01 00
		// 00 00 0A 00: 0xCA is -54, and -54 + 1 + 10 = -43, so -43 & 0xFF stores 0xD5.
		int crc = 0;
		for(int i=2-1; i<data.length-1; i++) {
			crc += data[i];
		}
		data[data.length-1] = (byte) (crc & 0xFF);
	}
	
	public final boolean checkCrc(byte[] data) {
		int crc = 0;
		// Repeats fillCrc's sum exactly, so any frame built by fillCrc passes. An empty array
		// throws on data[-1], which checkFormat4Segment avoids by testing the length first.
		for(int i=2-1; i<data.length-1; i++) {
			crc += data[i];
		}
		// Both sides are truncated to a byte the same way, so the sign of the stored byte does not
		// affect the match.
		if (data[data.length-1] != (byte) (crc & 0xFF))
			return false;
			
		return true;
	}
	
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] data) {
		byte[] todev = null;
		
		
		// Exact, case-sensitive id match; every branch returns a 9-byte write frame that differs
		// only in its selector byte. An id matching no branch, including null, is logged and null
		// is returned.
		if("sys_charging_bulk_voltage".equals(id)) {
			todev = ctrl_bat_charging_bulk_voltage(pn, devaddr, id, data);
		} else if("sys_charging_float_voltage".equals(id)) {
			todev = ctrl_bat_charging_float_voltage(pn, devaddr, id, data);
		} else if("sys_battery_discharge_current".equals(id)) {
			todev = ctrl_bt_battery_discharge_current(pn, devaddr, id, data);
		} else if("sys_battery_type".equals(id)) {
			todev = ctrl_bat_battery_type(pn, devaddr, id, data);
		} else if("".equals(id)) {
			todev = ctrl_sy_invvolt(pn, devaddr, id, data);
		} else if("sys_grid_frequency".equals(id)) {
			todev = ctrl_bt_grid_frequency(pn, devaddr, id, data);
		} else if("sys_grid_voltage".equals(id)) {
			todev = ctrl_bt_grid_voltage(pn, devaddr, id, data);
		} else if("sys_voltage".equals(id)) {
			todev = ctrl_bt_voltage(pn, devaddr, id, data);
		} else if("sys_input_voltage".equals(id)) {
			todev = ctrl_gd_bse_input_voltage(pn, devaddr, id, data);
		} else if("sys_output_source_priority".equals(id)) {
			todev = ctrl_bse_output_source_priority(pn, devaddr, id, data);
		} else {
			if (Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(data));
			return null;
		}
		
		if (todev == null) {
			if (Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(data));
			return null;
		}
		
		if (Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(data));
		return todev;
	}
	
	private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String id, byte[] data) {

		// Layout 1+1+1+1+4+1 = 9 bytes: 0xAA, 0xCA, a field selector, data[0..3] in bytes 3 to 6,
		// byte 7 left zero, and the checksum in byte 8. data must hold at least 4 bytes or this
		// throws ArrayIndexOutOfBoundsException; any extra bytes are ignored.
		byte[] ControlCommand = new byte[1+1+1+1+4+1];


		ControlCommand[0] = (byte) 0xAA;
		ControlCommand[1] = (byte) 0xCA;
		ControlCommand[2] = 0x01;
		ControlCommand[3] = data[0];
		ControlCommand[4] = data[1];
		ControlCommand[5] = data[2];
		ControlCommand[6] = data[3];
		fillCrc(ControlCommand);



		return ControlCommand;
	}
	
	private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String id, byte[] data) {

		// Same layout as the bulk-voltage frame; only the selector byte 0x02 differs.
		byte[] ControlCommand = new byte[1+1+1+1+4+1];


		ControlCommand[0] = (byte) 0xAA;
		ControlCommand[1] = (byte) 0xCA;
		ControlCommand[2] = 0x02;
		ControlCommand[3] = data[0];
		ControlCommand[4] = data[1];
		ControlCommand[5] = data[2];
		ControlCommand[6] = data[3];
		fillCrc(ControlCommand);



		return ControlCommand;
	}
	
	private byte[] ctrl_bt_battery_discharge_current(String pn, byte devaddr, String id, byte[] data) {

		byte[] ControlCommand = new byte[1+1+1+1+4+1];


		ControlCommand[0] = (byte) 0xAA;
		ControlCommand[1] = (byte) 0xCA;
		ControlCommand[2] = 0x04;
		ControlCommand[3] = data[0];
		ControlCommand[4] = data[1];
		ControlCommand[5] = data[2];
		ControlCommand[6] = data[3];
		fillCrc(ControlCommand);



		return ControlCommand;
	}
	
	private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String id, byte[] data) {

		// The four data bytes are copied unchanged, so any scaling or encoding of the value is up
		// to the caller.
		byte[] ControlCommand = new byte[1+1+1+1+4+1];


		ControlCommand[0] = (byte) 0xAA;
		ControlCommand[1] = (byte) 0xCA;
		ControlCommand[2] = 0x08;
		ControlCommand[3] = data[0];
		ControlCommand[4] = data[1];
		ControlCommand[5] = data[2];
		ControlCommand[6] = data[3];
		fillCrc(ControlCommand);



		return ControlCommand;
	}
	
	private byte[] ctrl_sy_invvolt(String pn, byte devaddr, String id, byte[] data) {

		byte[] ControlCommand = new byte[1+1+1+1+4+1];


		ControlCommand[0] = (byte) 0xAA;
		ControlCommand[1] = (byte) 0xCA;
		ControlCommand[2] = 0x10;
		ControlCommand[3] = data[0];
		ControlCommand[4] = data[1];
		ControlCommand[5] = data[2];
		ControlCommand[6] = data[3];
		fillCrc(ControlCommand);



		return ControlCommand;
	}
	
	private byte[] ctrl_bt_grid_frequency(String pn, byte devaddr, String id, byte[] data) {

		byte[] ControlCommand = new byte[1+1+1+1+4+1];


		ControlCommand[0] = (byte) 0xAA;
		ControlCommand[1] = (byte) 0xCA;
		ControlCommand[2] = 0x13;
		ControlCommand[3] = data[0];
		ControlCommand[4] = data[1];
		ControlCommand[5] = data[2];
		ControlCommand[6] = data[3];
		fillCrc(ControlCommand);



		return ControlCommand;
	}
	
	private byte[] ctrl_bt_grid_voltage(String pn, byte devaddr, String id, byte[] data) {

		byte[] ControlCommand = new byte[1+1+1+1+4+1];


		ControlCommand[0] = (byte) 0xAA;
		ControlCommand[1] = (byte) 0xCA;
		ControlCommand[2] = 0x15;
		ControlCommand[3] = data[0];
		ControlCommand[4] = data[1];
		ControlCommand[5] = data[2];
		ControlCommand[6] = data[3];
		fillCrc(ControlCommand);



		return ControlCommand;
	}
	
	private byte[] ctrl_bt_voltage(String pn, byte devaddr, String id, byte[] data) {

		byte[] ControlCommand = new byte[1+1+1+1+4+1];


		ControlCommand[0] = (byte) 0xAA;
		ControlCommand[1] = (byte) 0xCA;
		// Same 9-byte write layout, with selector 0x1A.
		ControlCommand[2] = 0x1A;
		ControlCommand[3] = data[0];
		ControlCommand[4] = data[1];
		ControlCommand[5] = data[2];
		ControlCommand[6] = data[3];
		fillCrc(ControlCommand);



		return ControlCommand;
	}
	
	private byte[] ctrl_gd_bse_input_voltage(String pn, byte devaddr, String id, byte[] data) {

		byte[] ControlCommand = new byte[1+1+1+1+4+1];


		ControlCommand[0] = (byte) 0xAA;
		ControlCommand[1] = (byte) 0xCA;
		ControlCommand[2] = 0x1B;
		ControlCommand[3] = data[0];
		ControlCommand[4] = data[1];
		ControlCommand[5] = data[2];
		ControlCommand[6] = data[3];
		fillCrc(ControlCommand);



		return ControlCommand;
	}
	
	private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String id, byte[] data) {

		byte[] ControlCommand = new byte[1+1+1+1+4+1];


		ControlCommand[0] = (byte) 0xAA;
		ControlCommand[1] = (byte) 0xCA;
		ControlCommand[2] = 0x1C;
		ControlCommand[3] = data[0];
		ControlCommand[4] = data[1];
		ControlCommand[5] = data[2];
		ControlCommand[6] = data[3];
		fillCrc(ControlCommand);



		return ControlCommand;
	}
	
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {
		byte[] todev = null;
		
		// Same id table and order as fieldCtrl, each id paired with a read frame carrying the same
		// selector byte as its write frame. A null or unmatched id is logged and null is returned.
		if("sys_charging_bulk_voltage".equals(id)) {
			todev = read_bat_charging_bulk_voltage(pn, devaddr, id);
		} else if("sys_charging_float_voltage".equals(id)) {
			todev = read_bat_charging_float_voltage(pn, devaddr, id);
		} else if("sys_battery_discharge_current".equals(id)) {
			todev = read_bt_battery_discharge_current(pn, devaddr, id);
		} else if("sys_battery_type".equals(id)) {
			todev = read_bat_battery_type(pn, devaddr, id);
		} else if("".equals(id)) {
			todev = read_sy_invvolt(pn, devaddr, id);
		} else if("sys_grid_frequency".equals(id)) {
			todev = read_bt_grid_frequency(pn, devaddr, id);
		} else if("sys_grid_voltage".equals(id)) {
			todev = read_bt_grid_voltage(pn, devaddr, id);
		} else if("sys_voltage".equals(id)) {
			todev = read_bt_voltage(pn, devaddr, id);
		} else if("sys_input_voltage".equals(id)) {
			todev = read_gd_bse_input_voltage(pn, devaddr, id);
		} else if("sys_output_source_priority".equals(id)) {
			todev = read_bse_output_source_priority(pn, devaddr, id);
		} else {
			if (Log.isError()) Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			return null;
		}
		

		if (todev == null) {
			if (Log.isError()) Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			return null;
		}
		
		if (Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
		return todev;
	}
	
	private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String id) {

		// Read frames have the write frames' 9-byte shape but carry 0xCB in byte 1 and leave bytes
		// 3 to 7 zero. The checksum is therefore 0xCB plus the selector: -53 + 1 = -52, and -52 &
		// 0xFF = 0xCC.
		byte[] ControlCommand = new byte[1+1+1+1+4+1];


		ControlCommand[0] = (byte) 0xAA;
		ControlCommand[1] = (byte) 0xCB;
		ControlCommand[2] = 0x01;
		fillCrc(ControlCommand);



		return ControlCommand;
	}
	
	private byte[] read_bat_charging_float_voltage(String pn, byte devaddr, String id) {

		byte[] ControlCommand = new byte[1+1+1+1+4+1];


		ControlCommand[0] = (byte) 0xAA;
		ControlCommand[1] = (byte) 0xCB;
		ControlCommand[2] = 0x02;
		fillCrc(ControlCommand);



		return ControlCommand;
	}
	
	private byte[] read_bt_battery_discharge_current(String pn, byte devaddr, String id) {

		byte[] ControlCommand = new byte[1+1+1+1+4+1];


		ControlCommand[0] = (byte) 0xAA;
		ControlCommand[1] = (byte) 0xCB;
		ControlCommand[2] = 0x04;
		fillCrc(ControlCommand);



		return ControlCommand;
	}
	
	private byte[] read_bat_battery_type(String pn, byte devaddr, String id) {

		byte[] ControlCommand = new byte[1+1+1+1+4+1];


		ControlCommand[0] = (byte) 0xAA;
		ControlCommand[1] = (byte) 0xCB;
		ControlCommand[2] = 0x08;
		fillCrc(ControlCommand);



		return ControlCommand;
	}
	
	private byte[] read_sy_invvolt(String pn, byte devaddr, String id) {

		byte[] ControlCommand = new byte[1+1+1+1+4+1];


		ControlCommand[0] = (byte) 0xAA;
		ControlCommand[1] = (byte) 0xCB;
		ControlCommand[2] = 0x10;
		fillCrc(ControlCommand);



		return ControlCommand;
	}
	
	private byte[] read_bt_grid_frequency(String pn, byte devaddr, String id) {

		byte[] ControlCommand = new byte[1+1+1+1+4+1];


		ControlCommand[0] = (byte) 0xAA;
		ControlCommand[1] = (byte) 0xCB;
		ControlCommand[2] = 0x13;
		fillCrc(ControlCommand);



		return ControlCommand;
	}
	
	private byte[] read_bt_grid_voltage(String pn, byte devaddr, String id) {

		byte[] ControlCommand = new byte[1+1+1+1+4+1];


		ControlCommand[0] = (byte) 0xAA;
		ControlCommand[1] = (byte) 0xCB;
		ControlCommand[2] = 0x15;
		fillCrc(ControlCommand);



		return ControlCommand;
	}
	
	private byte[] read_bt_voltage(String pn, byte devaddr, String id) {

		byte[] ControlCommand = new byte[1+1+1+1+4+1];


		ControlCommand[0] = (byte) 0xAA;
		ControlCommand[1] = (byte) 0xCB;
		ControlCommand[2] = 0x1A;
		fillCrc(ControlCommand);



		return ControlCommand;
	}
	
	private byte[] read_gd_bse_input_voltage(String pn, byte devaddr, String id) {

		byte[] ControlCommand = new byte[1+1+1+1+4+1];


		ControlCommand[0] = (byte) 0xAA;
		ControlCommand[1] = (byte) 0xCB;
		ControlCommand[2] = 0x1B;
		fillCrc(ControlCommand);



		return ControlCommand;
	}
	
	private byte[] read_bse_output_source_priority(String pn, byte devaddr, String id) {

		byte[] ControlCommand = new byte[1+1+1+1+4+1];


		ControlCommand[0] = (byte) 0xAA;
		ControlCommand[1] = (byte) 0xCB;
		// For selector 0x1C the checksum is -53 + 28 = -25, stored as 0xE7.
		ControlCommand[2] = 0x1C;
		fillCrc(ControlCommand);



		return ControlCommand;
	}
	
	@Override
	public int getCrcVal() {
		// Same value as PREFIX_SUFFIX.
		return 3;
	}
	@Override
	public int getheadVal() {
		// Same value as the payload offset used by checkFormat4Segment and format.
		return 2;
	}
	
}
