/*
 * Defines a device with seven fixed-size data segments and the text commands used to control it.
 * Each raw segment response is checked for exact length and passed through the inherited segment
 * parser in checkFormat4Segment. format then joins the payloads into one 693-byte buffer, which
 * parse requires before handing it to DevDataUrtu098A. fieldCtrl and ctrlRead map string ids to
 * command builders; every write command is ASCII letters plus parameter bytes, ended by a carriage
 * return. format assumes each segment has already passed checkFormat4Segment, because it copies
 * without checking lengths.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu098A extends DevUrtu {

	/**
	 * Payload sizes of segments 0 to 6. They sum to 107+107+35+136+110+88+110 = 693 bytes, the
	 * size format allocates and parse demands.
	 */
	private static final int SEG0_LEN = 107;
	private static final int SEG1_LEN = 107;
	private static final int SEG2_LEN = 35;
	private static final int SEG3_LEN = 136;
	private static final int SEG4_LEN = 110;
	private static final int SEG5_LEN = 88;
	private static final int SEG6_LEN = 110;

	/**
	 * Each raw response has one byte before the payload and one after it, so the payload is read
	 * from offset 1 and the full response is the segment length plus 2.
	 */
	private static final int PREFIX_SUFFIX = 2;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		// The list position is the segment index: entry n is the request for segment n, and it
		// matches idx in checkFormat4Segment and segs.get(n) in format.
		ArrayList<byte[]> cmds = new ArrayList<byte[]>();

		cmds.add(new byte[] {}); // segment 0
		cmds.add(new byte[] {}); // segment 1
		cmds.add(new byte[] {}); // segment 2
		cmds.add(new byte[] {}); // segment 3
		cmds.add(new byte[] {}); // segment 4
		cmds.add(new byte[] {}); // segment 5
		cmds.add(new byte[] {}); // segment 6

		return cmds;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int idx, byte[] resp) {
		// Every case works the same way: compare the whole response length with payload plus 2,
		// then parse the payload. Example: idx 2 needs a 37-byte response, and bytes 1 to 35 are
		// parsed. Any idx outside 0 to 6 returns false.
		int length = 0;
		int contentLength = 0;
		switch (idx) {
		case 0:
			length = SEG0_LEN + PREFIX_SUFFIX;
			contentLength = resp.length;
			// The length check must come before parsing, because the parse helpers copy with
			// System.arraycopy, which throws IndexOutOfBoundsException on a response that is too
			// short.
			if (contentLength != length) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, length, contentLength);
				}
				return false;
			}

			// Only whether the result is null matters here; the parsed values are not kept.
			UrtuSegmentVal seg0Vals = parseSeg0(resp, 1, SEG0_LEN);
			if (seg0Vals == null) {
				return false;
			}
			break;
		case 1:
			length = SEG1_LEN + PREFIX_SUFFIX;
			contentLength = resp.length;
			if (contentLength != length) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, length, contentLength);
				}
				return false;
			}
			UrtuSegmentVal seg1Vals = parseSeg1(resp, 1, SEG1_LEN);
			if (seg1Vals == null) {
				return false;
			}
			break;
		case 2:
			length = SEG2_LEN + PREFIX_SUFFIX;
			contentLength = resp.length;
			if (contentLength != length) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, length, contentLength);
				}
				return false;
			}
			UrtuSegmentVal seg2Vals = parseSeg2(resp, 1, SEG2_LEN);
			if (seg2Vals == null) {
				return false;
			}
			break;
		case 3:
			length = SEG3_LEN + PREFIX_SUFFIX;
			contentLength = resp.length;
			if (contentLength != length) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, length, contentLength);
				}
				return false;
			}
			UrtuSegmentVal seg3Vals = parseSeg3(resp, 1, SEG3_LEN);
			if (seg3Vals == null) {
				return false;
			}
			break;
		case 4:
			length = SEG4_LEN + PREFIX_SUFFIX;
			contentLength = resp.length;
			if (contentLength != length) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, length, contentLength);
				}
				return false;
			}
			UrtuSegmentVal seg4Vals = parseSeg4(resp, 1, SEG4_LEN);
			if (seg4Vals == null) {
				return false;
			}

			break;
		case 5:
			length = SEG5_LEN + PREFIX_SUFFIX;
			contentLength = resp.length;
			if (contentLength != length) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, length, contentLength);
				}
				return false;
			}
			UrtuSegmentVal seg5Vals = parseSeg5(resp, 1, SEG5_LEN);
			if (seg5Vals == null) {
				return false;
			}

			break;
		case 6:
			length = SEG6_LEN + PREFIX_SUFFIX;
			contentLength = resp.length;
			if (contentLength != length) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, length, contentLength);
				}
				return false;
			}
			UrtuSegmentVal seg6Vals = parseSeg6(resp, 1, SEG6_LEN);
			if (seg6Vals == null) {
				return false;
			}
			break;
		default:
			return false;
		}

		return true;
	}

	/**
	 * Copies length bytes from datBuf, starting at offset, into a new array, then passes the copy
	 * to parseUrtuSegment with segment index 0. The copy happens before the length test, so datBuf
	 * must hold at least offset + length bytes even when the result will be null.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] datBuf, int offset, int length) {
		byte[] buf = new byte[length];
		System.arraycopy(datBuf, offset, buf, 0, buf.length);
		return length != SEG0_LEN ? null : parseUrtuSegment(0, buf);
	}

	private final UrtuSegmentVal parseSeg1(byte[] datBuf, int offset, int length) {
		byte[] buf = new byte[length];
		System.arraycopy(datBuf, offset, buf, 0, buf.length);
		return length != SEG1_LEN ? null : parseUrtuSegment(1, buf);
	}

	private final UrtuSegmentVal parseSeg2(byte[] datBuf, int offset, int length) {
		byte[] buf = new byte[length];
		System.arraycopy(datBuf, offset, buf, 0, buf.length);
		return length != SEG2_LEN ? null : parseUrtuSegment(2, buf);
	}

	private final UrtuSegmentVal parseSeg3(byte[] datBuf, int offset, int length) {
		byte[] buf = new byte[length];
		System.arraycopy(datBuf, offset, buf, 0, buf.length);
		return length != SEG3_LEN ? null : parseUrtuSegment(3, buf);
	}

	private final UrtuSegmentVal parseSeg4(byte[] datBuf, int offset, int length) {
		byte[] buf = new byte[length];
		System.arraycopy(datBuf, offset, buf, 0, buf.length);
		return length != SEG4_LEN ? null : parseUrtuSegment(4, buf);
	}

	private final UrtuSegmentVal parseSeg5(byte[] datBuf, int offset, int length) {
		byte[] buf = new byte[length];
		System.arraycopy(datBuf, offset, buf, 0, buf.length);
		return length != SEG5_LEN ? null : parseUrtuSegment(5, buf);
	}

	/**
	 * Same pattern for index 6. With offset 1 and 110 bytes, the copy ends at response byte 110,
	 * so the last byte of the 112-byte response is never read.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] datBuf, int offset, int length) {
		byte[] buf = new byte[length];
		System.arraycopy(datBuf, offset, buf, 0, buf.length);
		return length != SEG6_LEN ? null : parseUrtuSegment(6, buf);
	}

	@Override
	public byte[] format(ArrayList<byte[]> segs) {
		// The buffer is the sum of all seven payloads, 693 bytes, with no prefix or suffix bytes
		// kept.
		int length = 0;
		length += SEG0_LEN;
		length += SEG1_LEN;
		length += SEG2_LEN;
		length += SEG3_LEN;
		length += SEG4_LEN;
		length += SEG5_LEN;
		length += SEG6_LEN;

		byte[] buf = new byte[length];
		// Each source segment skips its first byte. The payloads land at offsets 0, 107, 214, 249,
		// 385, 495 and 583. segs must hold at least seven entries, each at least its payload
		// length plus 1; otherwise get or arraycopy throws.
		System.arraycopy(segs.get(0), 1, buf, 0, SEG0_LEN);
		System.arraycopy(segs.get(1), 1, buf, SEG0_LEN, SEG1_LEN);
		System.arraycopy(segs.get(2), 1, buf, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(segs.get(3), 1, buf, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		System.arraycopy(segs.get(4), 1, buf, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		System.arraycopy(segs.get(5), 1, buf, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		System.arraycopy(segs.get(6), 1, buf, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN,
				SEG6_LEN);

		return buf;
	}

	@Override
	public DevData parse(byte[] datas) {
		// Only a buffer of exactly 693 bytes, the shape format produces, is accepted. A false
		// result from parseUrtuSegments also makes this return null.
		if (datas.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN) {
			return null;
		}

		DevDataUrtu098A devData = new DevDataUrtu098A(this, datas);
		return devData.parseUrtuSegments(datas) ? devData : null;
	}

	/*
	 * ctrl
	 */

	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] param) {
		// Dispatches on the exact id string. ctrl stays null both for an unknown id and when a
		// builder rejects the length of param.
		byte[] ctrl =null;
		if ("cltd_inverter_remote_switch".equals(id)) {
			ctrl = ctrl_cltd_inverter_remote_switch(pn, devaddr, id, param);
		}else if ("cltd_set_output_priority".equals(id)) {
			ctrl = ctrl_cltd_set_output_priority(pn, devaddr, id, param);
		}else if ("cltd_set_output_mode".equals(id)) {
			ctrl = ctrl_cltd_set_output_mode(pn, devaddr, id, param);
		}else if ("cltd_battery_mode".equals(id)) {
			ctrl = ctrl_cltd_battery_mode(pn, devaddr, id, param);
		}else if ("cltd_charging_priority".equals(id)) {
			ctrl = ctrl_cltd_charging_priority(pn, devaddr, id, param);
		}else if ("cltd_mains_charging_current".equals(id)) {
			ctrl = ctrl_cltd_mains_charging_current(pn, devaddr, id, param);
		}else if ("cltd_maximum_charging_current".equals(id)) {
			ctrl = ctrl_cltd_maximum_charging_current(pn, devaddr, id, param);
		}else if ("cltd_12Vbattery_input".equals(id)) {
			ctrl = ctrl_cltd_12Vbattery_input(pn, devaddr, id, param);
		}else if ("cltd_24Vbattery_input".equals(id)) {
			// The id is not passed on in any way the builder uses, so the battery command is built
			// from the param bytes alone.
			ctrl = ctrl_cltd_12Vbattery_input(pn, devaddr, id, param);
		}else if ("cltd_48Vbattery_input".equals(id)) {
			ctrl = ctrl_cltd_12Vbattery_input(pn, devaddr, id, param);
		}
		
		
		
		/* 过滤不支持的id */
		if (ctrl ==null) {
			// This error is logged for unknown ids and also for ids whose builder returned null
			// because param had an unsupported length.
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id,
						Net.byte2HexStrSpace(param));
			}
			return null;
		}

		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(param));
		}
		return ctrl;
	}
	/*
	 *	12/24/48V电池组只是输入电池类型不同，其他相同
	 */
	private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devaddr, String id, byte[] param) {
		
		// The condition passes only for exactly 4 bytes. The command is 'E','O','D', then the 4
		// param bytes, then 0x0D: 8 bytes in all.
		if (param.length>3&&param.length<=4) {
			
			byte[] ctrl = new byte[8];
			ctrl[0] = 'E';
			ctrl[1] = 'O';
			ctrl[2] = 'D';
			
			ctrl[3] = param[0];
			ctrl[4] = param[1];
			ctrl[5] = param[2];
			ctrl[6] = param[3];
			// 0x0D is the ASCII carriage return; it ends every command built in this class.
			ctrl[7] = 0x0D;
			return ctrl;
		}
		return null;
	}
	/*
	 *	设置最大充电电流
	 */
	private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devaddr, String id, byte[] param) {
		
		// Three bytes are copied as they are. Two bytes are left-padded with 0x30, ASCII '0', to
		// make three, so {'6','0'} gives "CHGC060" plus a carriage return. Any other length
		// returns null.
		if (param.length==3) {
			
			byte[] ctrl = new byte[8];
			ctrl[0] = 'C';
			ctrl[1] = 'H';
			ctrl[2] = 'G';
			ctrl[3] = 'C';
			
			ctrl[4] = param[0];
			ctrl[5] = param[1];
			ctrl[6] = param[2];
			
			ctrl[7] = 0x0D;
			return ctrl;
		}else if (param.length==2) {
			byte[] ctrl = new byte[8];
			ctrl[0] = 'C';
			ctrl[1] = 'H';
			ctrl[2] = 'G';
			ctrl[3] = 'C';
			ctrl[4] = 0x30;
			ctrl[5] = param[0];
			ctrl[6] = param[1];
			
			ctrl[7] = 0x0D;
			return ctrl;
		}
		
		return null;
	}
	/*
	 *	设置市电充电电流
	 */
	private byte[] ctrl_cltd_mains_charging_current(String pn, byte devaddr, String id, byte[] param) {
		// Pads 1 or 2 param bytes on the left with ASCII '0' to three digits. For example, {'5'}
		// becomes "GCC005" plus a carriage return. An empty param, or more than 3 bytes, returns
		// null.
		if (param.length==3) {
			
			byte[] ctrl = new byte[7];
			ctrl[0] = 'G';
			ctrl[1] = 'C';
			ctrl[2] = 'C';
			
			ctrl[3] = param[0];
			ctrl[4] = param[1];
			ctrl[5] = param[2];
			ctrl[6] = 0x0D;
			return ctrl;
		}else if (param.length==2) {
			byte[] ctrl = new byte[7];
			ctrl[0] = 'G';
			ctrl[1] = 'C';
			ctrl[2] = 'C';
			
			ctrl[3] = 0x30;
			ctrl[4] = param[0];
			ctrl[5] = param[1];
			ctrl[6] = 0x0D;
			return ctrl;
		}else if (param.length==1) {
			byte[] ctrl = new byte[7];
			ctrl[0] = 'G';
			ctrl[1] = 'C';
			ctrl[2] = 'C';
			
			ctrl[3] = 0x30;
			ctrl[4] = 0x30;
			ctrl[5] = param[0];
			ctrl[6] = 0x0D;
			return ctrl;
		}
		
		return null;
	}
	/*
	 *设置充电优先级
	 */
	private byte[] ctrl_cltd_charging_priority(String pn, byte devaddr, String id, byte[] param) {
		// There is no length check: param must hold at least 2 bytes, or
		// ArrayIndexOutOfBoundsException is thrown. Any bytes beyond the first two are ignored.
		byte[] ctrl = new byte[6];
		ctrl[0] = 'C';
		ctrl[1] = 'P';
		ctrl[2] = 'R';
		
		ctrl[3] = param[0];
		ctrl[4] = param[1];
		ctrl[5] = 0x0D;
		return ctrl;
	}
	
	/*
	 *设置电池模式
	 */
	private byte[] ctrl_cltd_battery_mode(String pn, byte devaddr, String id, byte[] param) {
		// param must hold at least 1 byte; only param[0] is used, and the result is 6 bytes.
		byte[] ctrl = new byte[6];
		ctrl[0] = 'T';
		ctrl[1] = 'B';
		ctrl[2] = 'A';
		ctrl[3] = 'T';
		
		ctrl[4] = param[0];
		
		ctrl[5] = 0x0D;
		return ctrl;
	}
	/*
	 *设置输出模式
	 */
	private byte[] ctrl_cltd_set_output_mode(String pn, byte devaddr, String id, byte[] param) {
		// Same layout as the charging-priority command: three letters, two param bytes, then a
		// carriage return. param again needs at least 2 bytes.
		byte[] ctrl = new byte[6];
		ctrl[0] = 'O';
		ctrl[1] = 'P';
		ctrl[2] = 'M';
		
		ctrl[3] = param[0];
		ctrl[4] = param[1];
		ctrl[5] = 0x0D;
		return ctrl;
	}
	/*
	 *设置输出优先级：
	 */
	private byte[] ctrl_cltd_set_output_priority(String pn, byte devaddr, String id, byte[] param) {
		// Differs from the output-mode command only in its third letter, 'R' instead of 'M'.
		byte[] ctrl = new byte[6];
		ctrl[0] = 'O';
		ctrl[1] = 'P';
		ctrl[2] = 'R';
		
		ctrl[3] = param[0];
		ctrl[4] = param[1];
		ctrl[5] = 0x0D;
		return ctrl;
	}

	/*
	 *设置 逆变器远程控制 开关
	 */
	private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devaddr, String id, byte[] param) {
		// Both branches return a zero-length array, which is not null, so fieldCtrl treats this id
		// as supported and returns that array.
		if (Net.byte2HexStr(param).contains("00")) {
			return new byte[] {};	
		}else {
			return new byte[] {};
		}
	}

	/*
	 * read
	 */

	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {
		// Covers the same ids as fieldCtrl except the remote switch; the 24V and 48V ids share the
		// 12V read helper.
		byte[] ctrl =null;
		
		if ("cltd_set_output_priority".equals(id)) {
			ctrl = read_cltd_set_output_priority(pn, devaddr, id);
		}else if ("cltd_set_output_mode".equals(id)) {
			ctrl = read_cltd_set_output_mode(pn, devaddr, id);
		}else if ("cltd_battery_mode".equals(id)) {
			ctrl = read_cltd_battery_mode(pn, devaddr, id);
		}else if ("cltd_charging_priority".equals(id)) {
			ctrl = read_cltd_charging_priority(pn, devaddr, id);
		}else if ("cltd_mains_charging_current".equals(id)) {
			ctrl = read_cltd_mains_charging_current(pn, devaddr, id);
		}else if ("cltd_maximum_charging_current".equals(id)) {
			ctrl = read_cltd_maximum_charging_current(pn, devaddr, id);
		}else if ("cltd_12Vbattery_input".equals(id)) {
			ctrl = read_cltd_12Vbattery_input(pn, devaddr, id);
		}else if ("cltd_24Vbattery_input".equals(id)) {
			ctrl = read_cltd_12Vbattery_input(pn, devaddr, id);
		}else if ("cltd_48Vbattery_input".equals(id)) {
			ctrl = read_cltd_12Vbattery_input(pn, devaddr, id);
		}
		
		 
		/* 过滤不支持的id */
		if (ctrl ==null) {

			// Every read helper returns a zero-length, non-null array, so only ids missing from
			// the chain above reach this error path.
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			return null;
		}

		return ctrl;
	}

	private byte[] read_cltd_set_output_priority(String pn, byte devaddr, String id) {
		return new byte[] {};
	}
	private byte[] read_cltd_set_output_mode(String pn, byte devaddr, String id) {
		return new byte[] {};
	}
	private byte[] read_cltd_battery_mode(String pn, byte devaddr, String id) {
		return new byte[] {};
	}
	private byte[] read_cltd_charging_priority(String pn, byte devaddr, String id) {
		return new byte[] {};
	}
	private byte[] read_cltd_mains_charging_current(String pn, byte devaddr, String id) {
		return new byte[] {};
	}
	private byte[] read_cltd_maximum_charging_current(String pn, byte devaddr, String id) {
		return new byte[] {};
	}
	private byte[] read_cltd_12Vbattery_input(String pn, byte devaddr, String id) {
		return new byte[] {};
	}

}
