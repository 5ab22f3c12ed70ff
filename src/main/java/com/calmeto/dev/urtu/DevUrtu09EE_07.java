/*
 * Checks, joins and parses the configuration of a device that arrives as eight fixed-size
 * segments, and builds the device's write commands. checkFormat4Segment tests each received
 * segment frame by length, strips one leading and one trailing byte, and hands the body to
 * parseUrtuSegment. format then joins the eight bodies into one 335-byte block, which parse wraps
 * in a DevDataUrtu09EE. fieldCtrl and ctrlRead map a field id to a command frame. Write frames end
 * with two CRC bytes from fillCrc and a carriage return; these are the three trailing bytes that
 * getCrcVal reports and that the CRC leaves out.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu09EE_07 extends DevUrtu {
	
	// 首尾各一个字节
	private static final int PREFIX_SUFFIX = 2;
	
	// seg0 0
	private static final int SEGO_LEN = 8;
	
	// seg1 1
	private static final int SEG1_LEN = 38;
	
	// seg2 2
	private static final int SEG2_LEN = 48;
	
	// seg3 3
	private static final int SEG3_LEN = 48;
	
	// seg4 4
	private static final int SEG4_LEN = 48;
	
	// seg5 5
	private static final int SEG5_LEN = 48;
	
	// seg6 6
	private static final int SEG6_LEN = 19;
	
	// seg7 7
	private static final int SEG7_LEN = 78;
	
	/**
	 * Returns eight new empty arrays, the same count as the segments 0 to 7 that
	 * checkFormat4Segment and format handle.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		ArrayList<byte[]> cmds = new ArrayList<>();
		cmds.add(new byte[] {});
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
	 * Accepts a segment frame only if its length is the body length plus PREFIX_SUFFIX and the
	 * body, read from offset 1, parses to a non-null value. For example, segment 6 needs a 21-byte
	 * frame, and bytes 1 to 19 are its body.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] data) {
		
		if(segment == 0) {
			// The length test must come first, because parseSegN copies length bytes from offset 1
			// and would throw ArrayIndexOutOfBoundsException on a shorter array; a mismatch is
			// logged only at debug level.
			if(data.length != SEGO_LEN + PREFIX_SUFFIX) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEGO_LEN + PREFIX_SUFFIX, data.length);
				}
				return false;
			}
			
			// Bytes 1 to 8 are the body; byte 0 and byte 9 are the prefix and suffix and are not
			// inspected here.
			UrtuSegmentVal zero = parseSeg0(data, 1, 8);
			if(zero != null) {
				return true;
			}
			
			return false;
		}
		
		
		if(segment == 1) {
			if(data.length != SEG1_LEN + PREFIX_SUFFIX) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, data.length);
				}
				return false;
			}
			
			// A segment 1 frame is 40 bytes, and the 38 bytes from index 1 go to the parser.
			UrtuSegmentVal zero = parseSeg1(data, 1, 38);
			if(zero != null) {
				return true;
			}
			
			return false;
		}
		
		if(segment == 2) {
			if(data.length != SEG2_LEN + PREFIX_SUFFIX) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, data.length);
				}
				return false;
			}
			
			UrtuSegmentVal zero = parseSeg2(data, 1, 48);
			if(zero != null) {
				return true;
			}
			
			return false;
		}
		
		if(segment == 3) {
			if(data.length != SEG3_LEN + PREFIX_SUFFIX) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, data.length);
				}
				return false;
			}
			
			UrtuSegmentVal zero = parseSeg3(data, 1, 48);
			if(zero != null) {
				return true;
			}
			
			return false;
		}
		
		if(segment == 4) {
			if(data.length != SEG4_LEN + PREFIX_SUFFIX) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, data.length);
				}
				return false;
			}
			
			UrtuSegmentVal zero = parseSeg4(data, 1, 48);
			if(zero != null) {
				return true;
			}
			
			return false;
		}
		
		if(segment == 5) {
			if(data.length != SEG5_LEN + PREFIX_SUFFIX) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX, data.length);
				}
				return false;
			}
			
			UrtuSegmentVal zero = parseSeg5(data, 1, 48);
			if(zero != null) {
				return true;
			}
			
			return false;
		}
		
		if(segment == 6) {
			if(data.length != SEG6_LEN + PREFIX_SUFFIX) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, data.length);
				}
				return false;
			}
			
			UrtuSegmentVal zero = parseSeg6(data, 1, 19);
			if(zero != null) {
				return true;
			}
			
			return false;
		}
		
		if(segment == 7) {
			if(data.length != SEG7_LEN + PREFIX_SUFFIX) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN + PREFIX_SUFFIX, data.length);
				}
				return false;
			}
			
			// The largest segment: an 80-byte frame with a 78-byte body.
			UrtuSegmentVal zero = parseSeg7(data, 1, 78);
			if(zero != null) {
				return true;
			}
			
			return false;
		}
		
		// Segment numbers outside 0 to 7, negatives included, are rejected without logging.
		return false;
	}

	/**
	 * Copies the body into a new array so that parseUrtuSegment gets exactly length bytes starting
	 * at index 0. The copy runs before the length check, so data must hold offset plus length
	 * bytes even when length is wrong; callers in this class always pass 8.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] data, int offset, int length) {
		byte[] dst = new byte[length];
		System.arraycopy(data, offset, dst, 0, length);
		
		if(length != 8) {
			return null;
		}
		
		return parseUrtuSegment(0, dst);
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] data, int offset, int length) {
		byte[] dst = new byte[length];
		System.arraycopy(data, offset, dst, 0, length);
		
		if(length != 38) {
			return null;
		}
		
		return parseUrtuSegment(1, dst);
	}
	
	/**
	 * parseSeg2 to parseSeg5 share the 48-byte body length and differ only in the segment index
	 * passed to parseUrtuSegment.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] data, int offset, int length) {
		byte[] dst = new byte[length];
		System.arraycopy(data, offset, dst, 0, length);
		
		if(length != 48) {
			return null;
		}
		
		return parseUrtuSegment(2, dst);
	}
	
	private final UrtuSegmentVal parseSeg3(byte[] data, int offset, int length) {
		byte[] dst = new byte[length];
		System.arraycopy(data, offset, dst, 0, length);
		
		if(length != 48) {
			return null;
		}
		
		return parseUrtuSegment(3, dst);
	}
	
	private final UrtuSegmentVal parseSeg4(byte[] data, int offset, int length) {
		byte[] dst = new byte[length];
		System.arraycopy(data, offset, dst, 0, length);
		
		if(length != 48) {
			return null;
		}
		
		return parseUrtuSegment(4, dst);
	}
	
	private final UrtuSegmentVal parseSeg5(byte[] data, int offset, int length) {
		byte[] dst = new byte[length];
		System.arraycopy(data, offset, dst, 0, length);
		
		if(length != 48) {
			return null;
		}
		
		return parseUrtuSegment(5, dst);
	}
	
	private final UrtuSegmentVal parseSeg6(byte[] data, int offset, int length) {
		byte[] dst = new byte[length];
		System.arraycopy(data, offset, dst, 0, length);
		
		if(length != 19) {
			return null;
		}
		
		return parseUrtuSegment(6, dst);
	}
	
	private final UrtuSegmentVal parseSeg7(byte[] data, int offset, int length) {
		byte[] dst = new byte[length];
		System.arraycopy(data, offset, dst, 0, length);
		
		if(length != 78) {
			return null;
		}
		
		return parseUrtuSegment(7, dst);
	}
	

	/**
	 * Joins the segment bodies in order into 335 bytes (8 + 38 + 4 × 48 + 19 + 78), skipping byte
	 * 0 of each frame. The bodies start at offsets 0, 8, 46, 94, 142, 190, 238 and 257, so segment
	 * 7 fills 257 to 334. pdus must hold at least eight frames in segment order, each at least one
	 * byte longer than its body, or arraycopy throws.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> pdus) {
		
		byte[] dst = new byte[SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN];
		System.arraycopy(pdus.get(0), 1, dst, 0, SEGO_LEN);
		System.arraycopy(pdus.get(1), 1, dst, SEGO_LEN, SEG1_LEN);
		System.arraycopy(pdus.get(2), 1, dst, SEGO_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(pdus.get(3), 1, dst, SEGO_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		System.arraycopy(pdus.get(4), 1, dst, SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		System.arraycopy(pdus.get(5), 1, dst, SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		System.arraycopy(pdus.get(6), 1, dst, SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
		System.arraycopy(pdus.get(7), 1, dst, SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);
		
		return dst;
	}
	
	/**
	 * Accepts only the 335-byte block that format builds. It also returns null when
	 * parseUrtuSegments reports failure, so a caller never gets a partly parsed DevDataUrtu09EE.
	 */
	@Override
	public DevData parse(byte[] data) {
		if(data.length != SEGO_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN) {
			return null;
		}
		
		DevDataUrtu09EE urtu = new DevDataUrtu09EE(this, data);
		if(urtu.parseUrtuSegments(data)) {
			return urtu;
		}
		
		return null;
	}
	
	/**
	 * Picks a frame builder by exact, case-sensitive id match, so "Low_electric_voltage" needs its
	 * capital L. Unknown ids give null, logged at error level with val in hex. On success the
	 * debug log shows val, not the built frame.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] val) {
		byte[] ctrl = null;
		if("work_modle".equals(id)) {
			ctrl = ctrl_work_modle(pn, devAddr, id, val);
		}else if("maximum_total_charging".equals(id)) {
			ctrl = ctrl_maximum_total_charging(pn, devAddr, id, val);
		}else if("main_maximum_charging".equals(id)) {
			ctrl = ctrl_main_maximum_charging(pn, devAddr, id, val);
		}else if("mains_input_range".equals(id)) {//电网输入范围
			ctrl = ctrl_mains_input_range(pn, devAddr, id, val);
		}else if("battery_type".equals(id)) {
			ctrl = ctrl_battery_type(pn, devAddr, id, val);
		}else if("bms_control_function".equals(id)) {//BMS控制功能
			ctrl = ctrl_bms_control_function(pn, devAddr, id, val);
		}else if("strong_charge_voltage".equals(id)) {//强充电压
			ctrl = ctrl_strong_charge_voltage(pn, devAddr, id, val);
		}else if("floating_charge_voltage".equals(id)) {//浮充电压
			ctrl = ctrl_floating_charge_voltage(pn, devAddr, id, val);
		}else if("Low_electric_voltage".equals(id)) {//低电单元电压
			ctrl = ctrl_Low_electric_voltage(pn, devAddr, id, val);
		}

		if(ctrl == null){
			if(Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s"
						, pn, devAddr, id, Net.byte2HexStrSpace(val));
			}
			return ctrl;
		}
		
		if(Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s"
					, pn, devAddr, id, Net.byte2HexStrSpace(val));
		}
		
		return ctrl;
	}
	
	/**
	 * Builds an 11-byte frame: four command letters at 0 to 3, val[0] to val[3] at 4 to 7, CRC at
	 * 8 and 9, and a carriage return at 10. val needs at least four bytes, and any extra bytes are
	 * ignored. The floating and strong charge builders below use the same layout with other
	 * letters.
	 */
	private byte[] ctrl_Low_electric_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] ctrl = new byte[PREFIX_SUFFIX + 9];
		ctrl[0] = 'P';
		ctrl[1] = 'S';
		ctrl[2] = 'D';
		ctrl[3] = 'V';
		ctrl[4] = val[0];
		ctrl[5] = val[1];
		ctrl[6] = val[2];
		ctrl[7] = val[3];
		// The terminator lies outside the CRC range, because fillCrc covers only the bytes before
		// length minus 3, so writing it before fillCrc leaves the CRC unchanged.
		ctrl[10] = '\r';
		fillCrc(ctrl);
		return ctrl;
	}
	
	private byte[] ctrl_floating_charge_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] ctrl = new byte[PREFIX_SUFFIX + 9];
		ctrl[0] = 'P';
		ctrl[1] = 'B';
		ctrl[2] = 'F';
		ctrl[3] = 'T';
		ctrl[4] = val[0];
		ctrl[5] = val[1];
		ctrl[6] = val[2];
		ctrl[7] = val[3];
		ctrl[10] = '\r';
		fillCrc(ctrl);
		return ctrl;
	}
	
	private byte[] ctrl_strong_charge_voltage(String pn, byte devAddr, String id, byte[] val) {
		byte[] ctrl = new byte[PREFIX_SUFFIX + 9];
		ctrl[0] = 'P';
		ctrl[1] = 'C';
		ctrl[2] = 'V';
		ctrl[3] = 'V';
		ctrl[4] = val[0];
		ctrl[5] = val[1];
		ctrl[6] = val[2];
		ctrl[7] = val[3];
		ctrl[10] = '\r';
		fillCrc(ctrl);
		return ctrl;
	}
	
	/**
	 * Builds a 9-byte frame: four letters, a fixed 0x30 byte at 4, val[0] at 5, CRC at 6 and 7,
	 * and a carriage return at 8.
	 */
	private byte[] ctrl_bms_control_function(String pn, byte devAddr, String id, byte[] val) {
		byte[] ctrl = new byte[PREFIX_SUFFIX + 7];
		ctrl[0] = 'B';
		ctrl[1] = 'M';
		ctrl[2] = 'S';
		ctrl[3] = 'C';
		ctrl[4] = 0X30;
		ctrl[5] = val[0];
		ctrl[8] = '\r';
		fillCrc(ctrl);
		return ctrl;
	}
	
	/**
	 * Builds an 8-byte frame: three letters, a fixed 0x30 byte at 3, val[0] at 4, CRC at 5 and 6,
	 * and a carriage return at 7. ctrl_mains_input_range and ctrl_work_modle share this layout
	 * with other letters.
	 */
	private byte[] ctrl_battery_type(String pn, byte devAddr, String id, byte[] val) {
		byte[] ctrl = new byte[PREFIX_SUFFIX + 6];
		ctrl[0] = 'P';
		ctrl[1] = 'B';
		ctrl[2] = 'T';
		ctrl[3] = 0X30;
		ctrl[4] = val[0];
		ctrl[7] = '\r';
		fillCrc(ctrl);
		return ctrl;
	}
	
	private byte[] ctrl_mains_input_range(String pn, byte devAddr, String id, byte[] val) {
		byte[] ctrl = new byte[PREFIX_SUFFIX + 6];
		ctrl[0] = 'P';
		ctrl[1] = 'G';
		ctrl[2] = 'R';
		ctrl[3] = 0X30;
		ctrl[4] = val[0];
		ctrl[7] = '\r';
		fillCrc(ctrl);
		return ctrl;
	}
	
	/**
	 * Builds a 12-byte frame: six command letters, val[0] to val[2] at 6 to 8, CRC at 9 and 10,
	 * and a carriage return at 11; val must hold at least three bytes. ctrl_maximum_total_charging
	 * differs only in its second letter.
	 */
	private byte[] ctrl_main_maximum_charging(String pn, byte devAddr, String id, byte[] val) {
		byte[] ctrl = new byte[PREFIX_SUFFIX + 10];
		ctrl[0] = 'M';
		ctrl[1] = 'U';
		ctrl[2] = 'C';
		ctrl[3] = 'H';
		ctrl[4] = 'G';
		ctrl[5] = 'C';
		ctrl[6] = val[0];
		ctrl[7] = val[1];
		ctrl[8] = val[2];
		ctrl[11] = '\r';
		fillCrc(ctrl);
		return ctrl;
	}
	
	private byte[] ctrl_maximum_total_charging(String pn, byte devAddr, String id, byte[] val) {
		byte[] ctrl = new byte[PREFIX_SUFFIX + 10];
		ctrl[0] = 'M';
		ctrl[1] = 'N';
		ctrl[2] = 'C';
		ctrl[3] = 'H';
		ctrl[4] = 'G';
		ctrl[5] = 'C';
		ctrl[6] = val[0];
		ctrl[7] = val[1];
		ctrl[8] = val[2];
		ctrl[11] = '\r';
		fillCrc(ctrl);
		return ctrl;
	}
	
	private byte[] ctrl_work_modle(String pn, byte devAddr, String id, byte[] val) {
		byte[] ctrl = new byte[PREFIX_SUFFIX + 6];
		ctrl[0] = 'P';
		ctrl[1] = 'O';
		ctrl[2] = 'P';
		ctrl[3] = 0X30;
		ctrl[4] = val[0];
		ctrl[7] = '\r';
		fillCrc(ctrl);
		return ctrl;
	}
	
	/**
	 * Every id listed here leads to the same read_sets_the_current_value call, so the id only
	 * decides between a frame and null. Unknown ids are logged at error level and give null.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String id) {
		byte[] ctrl = null;
		if("work_modle".equals(id)) {
			ctrl = read_sets_the_current_value(pn, devAddr, id);
		}else if("maximum_total_charging".equals(id)) {
			ctrl = read_sets_the_current_value(pn, devAddr, id);
		}else if("main_maximum_charging".equals(id)) {
			ctrl = read_sets_the_current_value(pn, devAddr, id);
		}else if("mains_input_range".equals(id)) {//电网输入范围
			ctrl = read_sets_the_current_value(pn, devAddr, id);
		}else if("battery_type".equals(id)) {
			ctrl = read_sets_the_current_value(pn, devAddr, id);
		}else if("bms_control_function".equals(id)) {//BMS控制功能
			ctrl = read_sets_the_current_value(pn, devAddr, id);
		}else if("strong_charge_voltage".equals(id)) {//强充电压
			ctrl = read_sets_the_current_value(pn, devAddr, id);
		}else if("floating_charge_voltage".equals(id)) {//浮充电压
			ctrl = read_sets_the_current_value(pn, devAddr, id);
		}else if("Low_electric_voltage".equals(id)) {//低电单元电压
			ctrl = read_sets_the_current_value(pn, devAddr, id);
		}

		if(ctrl == null){
			if(Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s"
						, pn, devAddr, id);
			}
			return ctrl;
		}
		
		if(Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s"
					, pn, devAddr, id);
		}
		
		return ctrl;
	}
	
	/**
	 * Ignores all of its arguments; the result depends only on Net.hex2bytesSpace and its constant
	 * argument.
	 */
	private byte[] read_sets_the_current_value(String pn, byte devAddr, String id) {
		return Net.hex2bytesSpace("");
	}
	
	// CRC16 覆盖末尾 3 字节之前的数据, 值为 0x28/0x0D/0x0A 的 CRC 字节加 1
	public final boolean checkCrc(byte[] data) {
		// Reads the two received CRC bytes at length minus 3, since the last byte is the
		// terminator and is not part of the CRC. data must hold at least three bytes.
		short recvCrc = Net.byte2short(data, data.length - 3);
		
		// Rebuilds the CRC exactly as fillCrc does, including the plus-one adjustment, so frames
		// built by fillCrc pass. Comparing the raw crc16 value would fail whenever a byte had been
		// adjusted; for example, a computed byte 0x0D is sent and expected as 0x0E.
		byte[] checksum = Net.short2byte(Crypto.crc16(data, 0, data.length - 3));
		for(int i=0; i<checksum.length; i++){
			if(checksum[i] == 0x28 || checksum[i] == 0x0D || checksum[i] == 0x0A){
				checksum[i] += 1;
			}
		}
		short calcCrc = Net.byte2short(checksum, 0);
		
		if(recvCrc != calcCrc) {
			return false;
		}
		
		return true;
	}
	
	// CRC 写在末尾 3 字节中的前 2 字节
	public final static byte[] fillCrc(byte[] data) {
		// Changes data in place and returns the same array. The bytes at length minus 3 and length
		// minus 2 are overwritten, and the last byte is left as the caller set it.
		byte[] checksum = Net.short2byte(Crypto.crc16(data, 0, data.length - 3));
		for(int i=0; i<checksum.length; i++){
			// After this step none of the three listed values can remain, since 0x27, 0x0C and
			// 0x09 are not adjusted; in particular no CRC byte can equal the carriage return that
			// the builders place last.
			if(checksum[i] == 0x28 || checksum[i] == 0x0D || checksum[i] == 0x0A){
				checksum[i] += 1;
			}
		}
		
		System.arraycopy(checksum, 0, data, data.length - 3, 2);
		return data;
	}
	
	/**
	 * Reports the three trailing bytes, two CRC bytes plus the terminator, that checkCrc and
	 * fillCrc leave out of the CRC.
	 */
	@Override
	public int getCrcVal() {
		return 3;
	}
}
