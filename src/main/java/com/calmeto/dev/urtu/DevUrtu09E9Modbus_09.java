/*
 * Reads nine fixed Modbus holding-register blocks from one device, checks each reply, joins the
 * replies into one 254-byte record and parses it. It also builds the frames that read or write
 * single named settings. The nine requests from datFetchCmds are indexed 0 to 8. The same index
 * selects the length check in checkFormat4Segment and the slot that format copies into. format
 * then passes a record to parse. The SEGn_LEN constants tie the three stages together: each one
 * sets the register count requested, the reply length expected and the offset in the joined
 * buffer. Changing one constant changes all three stages.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu09E9Modbus_09 extends DevUrtu {
	
	// segment lengths in bytes
	private static final int SEG0_LEN = 2;
	/**
	 * Each length must stay even, because datFetchCmds halves it to get a register count. For
	 * example, SEG1_LEN 32 asks for 16 registers.
	 */
	private static final int SEG1_LEN = 32;
	private static final int SEG2_LEN = 28;
	private static final int SEG3_LEN = 40;
	private static final int SEG4_LEN = 2;
	private static final int SEG5_LEN = 2;
	private static final int SEG6_LEN = 56;
	private static final int SEG7_LEN = 44;
	private static final int SEG8_LEN = 48;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
		// The list order carries meaning: position n must hold the request for segment n, because
		// the replies are later checked and joined by that same index.
		ArrayList<byte[]> commands = new ArrayList<byte[]>();
		byte[] cmd;
		// seg 0
		int off = 11;
		int len = SEG0_LEN / 2;  // 单位是占用的寄存器个数
		// Segment 0 is a single register at address 11, since SEG0_LEN 2 halved gives 1.
		cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, off, len).bytes();
		commands.add(cmd);
		if(Log.isDebug())
			Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));	
		// seg 1
		off = 256;
		len = SEG1_LEN / 2; // 单位是占用的寄存器个数
		// Segment 1 is 16 registers starting at address 256.
		cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, off, len).bytes();
		commands.add(cmd);
		if(Log.isDebug())
			Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));			
		// seg 2
		off = 516;
		len = SEG2_LEN / 2;
		// Segment 2 is 14 registers at 516, so it ends at 529. Segment 3 then starts right after
		// it, at 530.
		cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, off, len).bytes();
		commands.add(cmd);
		if(Log.isDebug())
			Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));			
		// seg 3
		off = 530;
		len = SEG3_LEN / 2;
		// Segment 3 is 20 registers at 530, covering addresses 530 to 549.
		cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, off, len).bytes();
		commands.add(cmd);
		if(Log.isDebug())
			Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));				
		// seg 4
		off = 57348;
		len = SEG4_LEN / 2;
		// Segments 4 and 5 are one register each, at 57348 and 57622. Each gets its own request
		// because the two addresses are far apart.
		cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, off, len).bytes();
		commands.add(cmd);
		if(Log.isDebug())
			Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));				
		// seg 5
		off = 57622;
		len = SEG5_LEN / 2;
		cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, off, len).bytes();
		commands.add(cmd);
		if(Log.isDebug())
			Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));			
		// seg 6
		off = 61440;
		len = SEG6_LEN / 2;
		// Segment 6 is 28 registers from 61440. 61440 plus 28 gives 61468, where segment 7 starts.
		// Its 22 registers reach 61490, and segment 8 starts two addresses later at 61492.
		cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, off, len).bytes();
		commands.add(cmd);
		if(Log.isDebug())
			Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));			
		// seg 7
		off = 61468;
		len = SEG7_LEN / 2;
		cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, off, len).bytes();
		commands.add(cmd);
		if(Log.isDebug())
			Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));			
		// seg 8
		off = 61492;
		len = SEG8_LEN / 2;
		cmd = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, off, len).bytes();
		commands.add(cmd);
		if(Log.isDebug())
			Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));			
		// The list always holds nine frames, one for each segment, with no check on devAddr or pn.
		return commands;
	}

	/**
	 * segIndex is the segment index here, 0 to 8, not a register address. Any index outside that range
	 * is rejected.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segIndex, byte[] dat) {
		if (segIndex == 0) {
			// The reply must be 3 header bytes, then the segment's data bytes, then 2 CRC bytes.
			// For segment 0 that is 3 + 2 + 2 = 7 bytes.
			if (dat.length != 3 + SEG0_LEN + 2) {
				if (Log.isDebug()) 
					Log.debug("length not match, pn: %s, seg: %d, dat: %s",  pn, segIndex, Net.byte2HexStrSpace(dat));
				return false;
			}
			// The CRC check runs only after the length matches, so a short or long frame is
			// rejected without its checksum being computed.
			if(!CalmetoCollector.checkCrc(dat)){
				if (Log.isDebug()) 
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}

			// Offset 3 skips the header so that only the data bytes reach parseSeg0. A null result
			// from the segment parser turns into false.
			if (parseSeg0(dat, 3, SEG0_LEN) == null)
				return false;
			else
				return true;
		} else if (segIndex == 1) {
			// Expected length here is 3 + 32 + 2 = 37 bytes.
			if (dat.length != 3 + SEG1_LEN + 2) {
				if (Log.isDebug()) 
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segIndex, Net.byte2HexStrSpace(dat));
				return false;
			}
			if(!CalmetoCollector.checkCrc(dat)){
				if (Log.isDebug()) 
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			if (parseSeg1(dat, 3, SEG1_LEN) == null)
				return false;
			else
				return true;			
		} else if (segIndex == 2) {
			// Expected length here is 3 + 28 + 2 = 33 bytes.
			if (dat.length != 3 + SEG2_LEN + 2) {
				if (Log.isDebug()) 
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segIndex, Net.byte2HexStrSpace(dat));
				return false;
			}
			if(!CalmetoCollector.checkCrc(dat)){
				if (Log.isDebug()) 
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			if (parseSeg2(dat, 3, SEG2_LEN) == null)
				return false;
			else
				return true;			
		} else if (segIndex == 3) {
			// Expected length here is 3 + 40 + 2 = 45 bytes.
			if (dat.length != 3 + SEG3_LEN + 2) {
				if (Log.isDebug()) 
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segIndex, Net.byte2HexStrSpace(dat));
				return false;
			}
			if(!CalmetoCollector.checkCrc(dat)){
				if (Log.isDebug()) 
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			if (parseSeg3(dat, 3, SEG3_LEN) == null)
				return false;
			else
				return true;			
		} else if (segIndex == 4) {
			// Segments 4 and 5 each carry one register, so their replies are 3 + 2 + 2 = 7 bytes,
			// the same size as segment 0.
			if (dat.length != 3 + SEG4_LEN + 2) {
				if (Log.isDebug()) 
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segIndex, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			if(!CalmetoCollector.checkCrc(dat)){
				if (Log.isDebug()) 
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			if (parseSeg4(dat, 3, SEG4_LEN) == null)
				return false;
			else
				return true;			
		} else if (segIndex == 5) {
			if (dat.length != 3 + SEG5_LEN + 2) {
				if (Log.isDebug()) 
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segIndex, Net.byte2HexStrSpace(dat));
				return false;
			}
			if(!CalmetoCollector.checkCrc(dat)){
				if (Log.isDebug()) 
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			if (parseSeg5(dat, 3, SEG5_LEN) == null)
				return false;
			else
				return true;			
		} else if (segIndex == 6) {
			// Expected length here is 3 + 56 + 2 = 61 bytes.
			if (dat.length != 3 + SEG6_LEN + 2) {
				if (Log.isDebug()) 
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segIndex, Net.byte2HexStrSpace(dat));
				return false;
			}
			if(!CalmetoCollector.checkCrc(dat)){
				if (Log.isDebug()) 
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			if (parseSeg6(dat, 3, SEG6_LEN) == null)
				return false;
			else
				return true;			
		} else if (segIndex == 7) {
			// Expected length here is 3 + 44 + 2 = 49 bytes.
			if (dat.length != 3 + SEG7_LEN + 2) {
				if (Log.isDebug()) 
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segIndex, Net.byte2HexStrSpace(dat));
				return false;
			}
			if(!CalmetoCollector.checkCrc(dat)){
				if (Log.isDebug()) 
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			if (parseSeg7(dat, 3, SEG7_LEN) == null)
				return false;
			else
				return true;			
		} else if (segIndex == 8) {
			// Expected length here is 3 + 48 + 2 = 53 bytes.
			if (dat.length != 3 + SEG8_LEN + 2) {
				if (Log.isDebug()) 
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segIndex, Net.byte2HexStrSpace(dat));
				return false;
			}
			if(!CalmetoCollector.checkCrc(dat)){
				if (Log.isDebug()) 
					Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			if (parseSeg8(dat, 3, SEG8_LEN) == null)
				return false;
			else
				return true;			
		}
		// Only a segIndex that matches none of the nine branches gets here.
		return false;
	}

	@Override
	public final byte[] format(ArrayList<byte[]> heads) {
		// heads must hold the nine replies in the order datFetchCmds issued them. Fewer than nine,
		// or a reply shorter than 3 header bytes plus its segment, makes get or arraycopy throw.
		byte[] des = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN];
		// Each copy starts at byte 3 to drop the header and stops before the trailing CRC. The
		// destination offset is the sum of all earlier segment lengths. For example, segment 3
		// lands at 2 + 32 + 28 = 62.
		System.arraycopy(heads.get(0), 3, des, 0, SEG0_LEN);
		System.arraycopy(heads.get(1), 3, des, 0 + SEG0_LEN, SEG1_LEN);
		System.arraycopy(heads.get(2), 3, des, 0 + SEG0_LEN + SEG1_LEN, SEG2_LEN);
		System.arraycopy(heads.get(3), 3, des, 0 + SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
		System.arraycopy(heads.get(4), 3, des, 0 + SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
		System.arraycopy(heads.get(5), 3, des, 0 + SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
		System.arraycopy(heads.get(6), 3, des, 0 + SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
		System.arraycopy(heads.get(7), 3, des, 0 + SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);
		System.arraycopy(heads.get(8), 3, des, 0 + SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);
		return des;
	}

	@Override
	public final DevData parse(byte[] dat) {
		// Only a buffer of exactly 254 bytes, the size format produces, is accepted. Any other
		// length returns null without building a DevDataUrtu09E9Modbus.
		if (dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN) {
			return null;
		}
		
		// The device object is built from the whole record and fills itself through
		// parseUrtuSegments. If that call reports false, the half-built object is dropped and null
		// is returned.
		DevDataUrtu09E9Modbus dev = new DevDataUrtu09E9Modbus(this, dat);
		boolean ok = dev.parseUrtuSegments(dat);
		if (ok) {
		    return dev;
		} else {
		    return null;
		}
	}

	/**
	 * Copies len bytes starting at posStart before the length comparison. An array too short for
	 * posStart + len therefore throws an exception rather than returning null. The inherited
	 * parseUrtuSegment receives the copied bytes along with index 0.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int posStart, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, posStart, val, 0, len);
		if (len != SEG0_LEN)
			return null;

		return parseUrtuSegment(0, val);
	}

	/**
	 * Same pattern as parseSeg0, for segment index 1 with 32 bytes.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] dat, int posStart, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, posStart, val, 0, len);
		if (len != SEG1_LEN)
			return null;

		return parseUrtuSegment(1, val);
	}

	/**
	 * Same pattern for segment index 2 with 28 bytes.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] dat, int posStart, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, posStart, val, 0, len);
		if (len != SEG2_LEN)
			return null;

		return parseUrtuSegment(2, val);
	}
	
	/**
	 * Same pattern for segment index 3 with 40 bytes.
	 */
	private final UrtuSegmentVal parseSeg3(byte[] dat, int posStart, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, posStart, val, 0, len);
		if (len != SEG3_LEN)
			return null;

		return parseUrtuSegment(3, val);
	}
	/**
	 * Same pattern for segment index 4, one register.
	 */
	private final UrtuSegmentVal parseSeg4(byte[] dat, int posStart, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, posStart, val, 0, len);
		if (len != SEG4_LEN)
			return null;

		return parseUrtuSegment(4, val);
	}
	/**
	 * Same pattern for segment index 5, one register.
	 */
	private final UrtuSegmentVal parseSeg5(byte[] dat, int posStart, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, posStart, val, 0, len);
		if (len != SEG5_LEN)
			return null;

		return parseUrtuSegment(5, val);
	}
	
	/**
	 * Same pattern for segment index 6 with 56 bytes.
	 */
	private final UrtuSegmentVal parseSeg6(byte[] dat, int posStart, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, posStart, val, 0, len);
		if (len != SEG6_LEN)
			return null;

		return parseUrtuSegment(6, val);
	}
	
	/**
	 * Same pattern for segment index 7 with 44 bytes.
	 */
	private final UrtuSegmentVal parseSeg7(byte[] dat, int posStart, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, posStart, val, 0, len);
		if (len != SEG7_LEN)
			return null;

		return parseUrtuSegment(7, val);
	}
	/**
	 * Same pattern for segment index 8 with 48 bytes.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] dat, int posStart, int len) {
		byte[] val = new byte[len];
		System.arraycopy(dat, posStart, val, 0, len);
		if (len != SEG8_LEN)
			return null;

		return parseUrtuSegment(8, val);
	}
	
	/**
	 * Returns a new array without the last two bytes. A 7-byte frame gives 5 bytes, a 2-byte input
	 * gives an empty array, and anything shorter than 2 bytes makes the allocation throw
	 * NegativeArraySizeException.
	 */
	public static byte[] parseData(byte[] dat) {
		byte[] des = new byte[dat.length - 2];
		System.arraycopy(dat, 0, des, 0, dat.length - 2);
		return des;

	}

	@Override
	public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] cmd) {
		// Maps each setting id to its register address. Only system_time_1 goes through the
		// multi-register write. Every other id writes one register. An id not listed returns null,
		// and a null id makes the String switch throw NullPointerException.
		switch (id) {
        case "system_time_1":
        	// Address 524 is where ctrlRead reads three registers for the same id, so cmd is
        	// expected to carry several registers of data.
        	return sendControl10Com(devAddr, 524, cmd);
        case "increase_charging_return_voltage":
        	return sendControlCom(devAddr, 57354, cmd);
        case "clear_history":
        	return sendControlCom(devAddr, 57093, cmd);
        case "battery_nominal_voltage":
        	return sendControlCom(devAddr, 57347, cmd);
        case "batt_equal_chg":
        	return sendControlCom(devAddr, 57101, cmd);
        case "pv_charging_current":
        	return sendControlCom(devAddr, 57632, cmd);
        case "battery_nominal_capacity":
        	return sendControlCom(devAddr, 57346, cmd);
        case "model_pv_voltage":
        	return sendControlCom(devAddr, 57631, cmd);
        case "record_the_fault_code":
        	return sendControlCom(devAddr, 57875, cmd);
        case "charging_limit_voltage":
        	return sendControlCom(devAddr, 57350, cmd);
        case "generator_switching_command":
        	return sendControlCom(devAddr, 57100, cmd);
        case "stop_charging_current":
        	return sendControlCom(devAddr, 57372, cmd);
        case "photovoltaic_charging_current_setting":
        	return sendControlCom(devAddr, 57345, cmd);
        case "app_software_version":
        	return sendControlCom(devAddr, 20, cmd);
        case "password_input":
        	return sendControlCom(devAddr, 57859, cmd);
        case "bootloader_software_version":
        	return sendControlCom(devAddr, 21, cmd);
        case "inverter_485_address_setting":
        	return sendControlCom(devAddr, 57856, cmd);
        case "overvoltage":
        	return sendControlCom(devAddr, 57349, cmd);
        case "model_output_power":
        	return sendControlCom(devAddr, 57624, cmd);
        case "cmd_power_onoff":
        	return sendControlCom(devAddr, 57088, cmd);
        case "clear_current_alarm":
        	return sendControlCom(devAddr, 57091, cmd);
        case "cmd_restore_factory":
        	return sendControlCom(devAddr, 57090, cmd);
        case "over_discharge_voltage":
        	return sendControlCom(devAddr, 57357, cmd);
        case "cmd_machine_reset":
        	return sendControlCom(devAddr, 57089, cmd);
        case "user_password_setting_value":
        	return sendControlCom(devAddr, 57858, cmd);
		}
		return null;
	}
	
    /**
     * Builds a function-16 frame laid out as address, function code, two start-address bytes, two
     * register-count bytes, one byte-count byte, then the data, then the CRC. The 9 extra bytes
     * are the 7 header bytes plus the 2 CRC bytes.
     */
    private byte[] sendControl10Com(byte KLOAddr, int registeraddress, byte[] cmd) {
		if (cmd == null) {
			if (Log.isFault()) {
				Log.fault("%s", "cmd is null");
			}
			return null;
		}
        
        byte[] msg = new byte[cmd.length + 9]; 

        // Register count is half the data length. For example, 6 data bytes give sum 3, byte count
        // 6 and a 15-byte frame.
        int sum = cmd.length /2;  //数据点数
        msg[0] = KLOAddr;
        msg[1] = 16;      // function code: write multiple registers

        msg[2] = Net.short2byte((short)registeraddress)[0];
        msg[3] = Net.short2byte((short)registeraddress)[1];
        msg[4] = Net.short2byte((short)sum)[0];
        msg[5] = Net.short2byte((short)sum)[1];
        // Only the second byte that short2byte returns is kept for the byte count, because the
        // frame has room for a single byte there.
        msg[6] = Net.short2byte((short)(sum * 2))[1];
        
		// The data begins at msg.length minus (cmd.length + 2), which always works out to index 7,
		// right after the header.
		System.arraycopy(cmd, 0, msg, msg.length - (cmd.length + 2), cmd.length);
		// The CRC covers every byte before the last two. Its value goes through Net.h2l_short
		// before being split, which sets the byte order of the two trailing CRC bytes.
		System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(msg, 0, msg.length - 2))), 0, msg, msg.length - 2, 2);
        return msg;
    }
	
    /**
     * Builds a function-06 frame: address, function code, two register-address bytes, the caller's
     * data, then the CRC. cmd is copied as given, so a single-register write needs it to be
     * exactly 2 bytes. That case gives an 8-byte frame.
     */
    private byte[] sendControlCom(byte KLOAddr, int registerAddress, byte[] cmd) {
		if (cmd == null) {
			if (Log.isFault()) {
				Log.fault("%s", "cmd is null");
			}
			return null;
		}
        
        // The 6 extra bytes are 4 header bytes plus 2 CRC bytes. As a result, the data offset
        // msg.length - (cmd.length + 2) is always 4.
        byte[] msg = new byte[cmd.length + 6]; 

        msg[0] = KLOAddr;
        msg[1] = 6;      // function code: write single register

        msg[2] = Net.short2byte((short)registerAddress)[0];
        msg[3] = Net.short2byte((short)registerAddress)[1];
        
		System.arraycopy(cmd, 0, msg, msg.length - (cmd.length + 2), cmd.length);
		// The CRC is computed and placed the same way as in sendControl10Com.
		System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(msg, 0, msg.length - 2))), 0, msg, msg.length - 2, 2);
        return msg;
    }

	@Override
	public byte[] ctrlRead(String pn, byte devAddr, String id) {
		byte[] cmd = null;
		if ("system_time_1".equals(id)) {
			cmd = read_system_time_1(pn, devAddr, id);
		} else if ("cmd_power_onoff".equals(id)) {
			cmd = read_cmd_power_onoff(pn, devAddr, id);
		} else if ("cmd_machine_reset".equals(id)) {
			cmd = read_cmd_machine_reset(pn, devAddr, id);
		} else if ("cmd_restore_factory".equals(id)) {
			cmd = read_cmd_restore_factory(pn, devAddr, id);
		} else if ("clear_current_alarm".equals(id)) {
			cmd = read_clear_current_alarm(pn, devAddr, id);
		} else if ("clear_history".equals(id)) {
			cmd = read_clear_history(pn, devAddr, id);
		} else if ("generator_switching_command".equals(id)) {
			cmd = read_generator_switching_command(pn, devAddr, id);
		} else if ("photovoltaic_charging_current_setting".equals(id)) {
			cmd = read_photovoltaic_charging_current_setting(pn, devAddr, id);
		} else if ("battery_nominal_capacity".equals(id)) {
			cmd = read_battery_nominal_capacity(pn, devAddr, id);
		} else if ("battery_nominal_voltage".equals(id)) {
			cmd = read_battery_nominal_voltage(pn, devAddr, id);
		} else if ("overvoltage".equals(id)) {
			cmd = read_overvoltage(pn, devAddr, id);
		} else if ("charging_limit_voltage".equals(id)) {
			cmd = read_charging_limit_voltage(pn, devAddr, id);
		} else if ("increase_charging_return_voltage".equals(id)) {
			cmd = read_increase_charging_return_voltage(pn, devAddr, id);
		} else if ("over_discharge_voltage".equals(id)) {
			cmd = read_over_discharge_voltage(pn, devAddr, id);
		} else if ("stop_charging_current".equals(id)) {
			cmd = read_stop_charging_current(pn, devAddr, id);
		} else if ("inverter_485_address_setting".equals(id)) {
			cmd = read_inverter_485_address_setting(pn, devAddr, id);
		} else if ("user_password_setting_value".equals(id)) {
			cmd = read_user_password_setting_value(pn, devAddr, id);
		} else if ("password_input".equals(id)) {
			cmd = read_password_input(pn, devAddr, id);
		} else if ("record_the_fault_code".equals(id)) {
			cmd = read_record_the_fault_code(pn, devAddr, id);
		} else if ("batt_equal_chg".equals(id)) {
			cmd = read_batt_equal_chg(pn, devAddr, id);
		} else if ("app_software_version".equals(id)) {
			cmd = read_app_software_version(pn, devAddr, id);
		} else if ("bootloader_software_version".equals(id)) {
			cmd = read_bootloader_software_version(pn, devAddr, id);
		} else if ("model_pv_voltage".equals(id)) {
			cmd = read_model_pv_voltage(pn, devAddr, id);
		} else if ("pv_charging_current".equals(id)) {
			cmd = read_pv_charging_current(pn, devAddr, id);
		} else if ("model_output_power".equals(id)) {
			cmd = read_model_output_power(pn, devAddr, id);
		}

		// A null cmd here can only mean the id matched no branch, since every read_ helper returns
		// a built frame.
		if (cmd != null) {
			if (Log.isDebug()) {
				Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}
			return cmd;
		} else {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
			}
			return null;
		}
	}
		
	/**
	 * Each single-setting reader asks for exactly one holding register, at the address fieldCtrl
	 * uses for that id. pn and id do not affect the frame.
	 */
	private byte[] read_model_output_power(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57624, 1).bytes();
	}

	private byte[] read_pv_charging_current(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57632, 1).bytes();
	}

	private byte[] read_model_pv_voltage(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57631, 1).bytes();
	}

	private byte[] read_bootloader_software_version(String pn, byte devAddr,
			String id) {
		
		// The two software-version registers, 20 and 21, sit at low addresses, far from the 57xxx
		// block that most other settings use.
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 21, 1).bytes();
	}

	private byte[] read_app_software_version(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 20, 1).bytes();
	}

	private byte[] read_batt_equal_chg(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57101, 1).bytes();
	}

	private byte[] read_record_the_fault_code(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57875, 1).bytes();
	}

	private byte[] read_password_input(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57859, 1).bytes();
	}

	private byte[] read_user_password_setting_value(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57858, 1).bytes();
	}

	private byte[] read_inverter_485_address_setting(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57856, 1).bytes();
	}

	private byte[] read_stop_charging_current(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57372, 1).bytes();
	}

	private byte[] read_over_discharge_voltage(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57357, 1).bytes();
	}

	private byte[] read_increase_charging_return_voltage(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57354, 1).bytes();
	}

	private byte[] read_charging_limit_voltage(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57350, 1).bytes();
	}

	private byte[] read_overvoltage(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57349, 1).bytes();
	}

	private byte[] read_battery_nominal_voltage(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57347, 1).bytes();
	}

	private byte[] read_battery_nominal_capacity(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57346, 1).bytes();
	}

	private byte[] read_photovoltaic_charging_current_setting(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57345, 1).bytes();
	}

	private byte[] read_generator_switching_command(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57100, 1).bytes();
	}

	private byte[] read_clear_history(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57093, 1).bytes();
	}

	private byte[] read_clear_current_alarm(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57091, 1).bytes();
	}

	private byte[] read_cmd_restore_factory(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57090, 1).bytes();
	}

	private byte[] read_cmd_machine_reset(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57089, 1).bytes();
	}

	private byte[] read_cmd_power_onoff(String pn, byte devAddr,
			String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57088, 1).bytes();
	}

	/**
	 * Reads three registers from 524, the same span the multi-register write in fieldCtrl targets
	 * for this id.
	 */
	private byte[] read_system_time_1(String pn, byte devAddr, String id) {
		
		return new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 524, 3).bytes();
	}

	@Override
	public int getCrcVal() {
		// Two trailing bytes, matching the + 2 for the CRC in every reply length check.
		return 2;
	}

	@Override
	public int getheadVal() {
		// Three leading bytes, matching the offset 3 that checkFormat4Segment and format both use
		// to reach the data.
		return 3;
	}
}
