/*
 * Polls a device in three segments and builds raw control and read frames for it. datFetchCmds
 * wraps three short device commands in ModBus forward requests; each reply is then validated by
 * checkFormat4Segment using its segment index. format cuts the payloads out of the three replies
 * and joins them into one 102-byte block, which parse checks and hands to DevDataUrtu1920.
 * fieldCtrl and ctrlRead map field ids to frames built here. The only shared state is the static
 * segment lengths, which the length checks, payload offsets, format and parse all depend on.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.ModBus;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1920_01 extends DevUrtu {
	
	/**
	 * Payload sizes of the three segments: 35, 47 and 20 bytes, 102 in total. The length checks,
	 * format and parse all rely on these values, so changing one changes what each of them
	 * accepts.
	 */
	private static final int SEG0_LEN = 34 + 1;
	private static final int SEG1_LEN = 46 + 1;
	private static final int SEG2_LEN = 19 + 1;

	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> reqs = new ArrayList<byte[]>();

		byte[] body0;
		byte[] body1;
		byte[] body2;
		byte[] mb_req0;
		byte[] mb_req1;
		byte[] mb_req2;
		 // Each body is two command bytes, the device address, then 0x0D. Only the command bytes
		 // differ between the three segments.
		 body0 = new byte[]{0x4d,0x50   ,devaddr   ,0x0d}; 
		 body1 = new byte[]{0x51,0x31 ,devaddr   ,0x0d};
		 body2 = new byte[]{0x4d,0x44 ,devaddr   ,0x0d};
		mb_req0 = ModBus.encodeForward2DeviceReq((short) 1, (short) 767, (byte) -1, body0);
		mb_req1 = ModBus.encodeForward2DeviceReq((short) 2, (short) 767, (byte) -1, body1);
		mb_req2= ModBus.encodeForward2DeviceReq((short) 3, (short) 767, (byte) -1, body2);
		reqs.add(mb_req0);
		reqs.add(mb_req1);
		reqs.add(mb_req2);
		
		
		return reqs;
	}
	@Override
	public boolean checkFormat4Segment(String pn, int seg_no, byte[] response) {
		// len is used only in the debug messages; the actual length checks below use the literals
		// 45, 57 and 32.
		Integer len = 35 + 1;
		if (seg_no == 0) {
			// A segment 0 reply must be exactly 45 bytes: the 35-byte payload starts at offset 9
			// and ends at 44, leaving one trailing byte.
			if (response.length != 45) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, len, response.length);
				}
				return false;
			}
			return parseSeg0(response, 9,SEG0_LEN) != null;
		} else if (seg_no == 1) {
			// A segment 1 reply must be exactly 57 bytes: 9 + 47 = 56, with one trailing byte.
			if (response.length != 57) {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, len, response.length);
				}
				return false;
			}
			return parseSeg1(response, 9,SEG1_LEN) != null;
		} else if (seg_no == 2 ) {
			// A segment 2 reply is 32 bytes, and its payload starts one byte earlier, at offset 8.
			// The payload ends at 28, leaving 4 trailing bytes.
			if (response.length == 32) {
				return parseSeg2(response, 8,SEG2_LEN) != null;
			} else  {
				if (Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, len, response.length);
				}
			}
			return false;
		} 
		// Any seg_no other than 0, 1 or 2 is rejected without logging.
		return false;
	}

	@Override
	public byte[] format(ArrayList<byte[]> segments) {		
		byte[] all = new byte[SEG0_LEN + SEG1_LEN +SEG2_LEN];
		System.arraycopy(segments.get(0), 9, all, 0, SEG0_LEN);
		System.arraycopy(segments.get(1), 9, all, SEG0_LEN, SEG1_LEN);
		System.arraycopy(segments.get(2), 8, all, SEG0_LEN + SEG1_LEN, SEG2_LEN);
		return all;
	}

	@Override
	public DevData parse(byte[] data) {
		// Only a block of exactly 102 bytes, the size format produces, is parsed. Anything else
		// returns null, as does a failed parseUrtuSegments.
		if (data.length != (SEG0_LEN + SEG1_LEN + SEG2_LEN)) {
			return null;
		}

		DevDataUrtu1920 d = new DevDataUrtu1920(this, data);
		return d.parseUrtuSegments(data) ? d : null;
	}

	/**
	 * Copies length bytes starting at offset and parses them as segment 0. It returns null when
	 * length is not SEG0_LEN, and arraycopy throws if offset + length goes past the end of data.
	 */
	public final UrtuSegmentVal parseSeg0(byte[] data, int offset,int length) {

		byte[] tmp = new byte[length];
		System.arraycopy(data, offset, tmp, 0, tmp.length);

		return tmp.length == SEG0_LEN ? this.parseUrtuSegment(0, tmp) : null;
	}

	/**
	 * Same as parseSeg0, but for segment 1 with a required length of 47.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] data, int offset,int length) {

		byte[] tmp = new byte[length];
		System.arraycopy(data, offset, tmp, 0, tmp.length);
		
		return tmp.length == SEG1_LEN ? this.parseUrtuSegment(1, tmp) : null;
	}
	
	
	/**
	 * Same as parseSeg0, but for segment 2 with a required length of 20.
	 */
	private final UrtuSegmentVal parseSeg2(byte[] data, int offset,int len) {

		byte[] tmp = new byte[len];
		System.arraycopy(data, offset, tmp, 0, tmp.length);

		return tmp.length == SEG2_LEN ? this.parseUrtuSegment(2, tmp) : null;
	}
	
	
	
	/**
	 * Sums the signed bytes from index 1 through length-4. The result is compared with the value
	 * Net.byte2short reads from the two bytes at length-3 and length-2; the last byte is left out
	 * of both.
	 */
	public final boolean checkCrc(byte[] inputBuffer)
    {
        int crc = 0;
        for (int i = 1; i < inputBuffer.length-3; i++)
        {
            crc += inputBuffer[i];
        }
        byte[] crc1 = new byte[2];
		System.arraycopy(inputBuffer, inputBuffer.length - 3, crc1, 0, crc1.length);		
        int crcValue  = Net.byte2short(crc1, 0 );
        return  (crcValue == crc);
    }

	@Override
	public int getheadVal() {
		return 1;
	}

	@Override
	public int getCrcVal() {
		return 1;
	}

	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] value) {
		byte[] cmd = null;

		if ("bse_crtu_1".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		}   else if ("bse_crtu_2".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		} else if ("bse_crtu_3".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		} else if ("bse_crtu_4".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		} else if ("bse_crtu_5".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		} else if ("bse_crtu_6".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		} else if ("bse_crtu_7".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		} else if ("bse_crtu_8".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		} else if ("bse_crtu_9".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		} else if ("bse_crtu_10".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		} else if ("bse_crtu_11".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		} else if ("bse_crtu_12".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		} else if ("bse_crtu_13".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		} else if ("bse_crtu_14".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		} else if ("bse_crtu_15".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		} else if ("bse_crtu_16".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		} else if ("bse_crtu_17".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		} else if ("bse_crtu_18".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		} else if ("bse_crtu_19".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		} else if ("bse_crtu_21".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		} else if ("bse_crtu_22".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		} else if ("bse_crtu_23".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		}    else if ("bse_crtu_25".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		}    else if ("bse_crtu_35".equals(id)) {
			cmd = ctrl_bse_output_source_priority(pn, devaddr, id, value);
		}else if ("control_inverter_startup".equals(id)) {
			cmd = ctrl_control_inverter_startup(pn, devaddr, id, value);
		}
		else {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(value));
			}
			return null;
		}

		if (cmd == null) {
			if (Log.isError()) {
				Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(value));
			}
			return null;
		}

		if (Log.isDebug()) {
			// This debug line logs the incoming value bytes, not the frame that is returned.
			Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(value));
		}
		return cmd;
	}
	/**
	 * Picks one of two fixed frames depending on whether value renders as the hex string "01".
	 * Both arrays are built fresh on each call, so writing devaddr into them never leaks into
	 * later calls.
	 */
	private byte[] ctrl_control_inverter_startup(String pn, byte devaddr, String id, byte[] value) {
		byte[] cmd1=Net.hex2bytesSpace("53 4F 4E 00 0D 0A");
		byte[] cmd0=Net.hex2bytesSpace("53 4F 46 46 00 0D 0A");
		
		if ("01".equals(Net.byte2HexStr(value))) {
			// In the 6-byte frame the address goes at index 3; in the 7-byte frame below it goes
			// at index 4.
			cmd1[3]=devaddr;
			return cmd1;
		}
		else {
			cmd0[4]=devaddr;
			return cmd0;
		}
		
	}

	/**
	 * Builds a 76-byte frame laid out as: byte 0 is 0x57, byte 1 is devaddr, bytes 2–73 are
	 * value[0..71], byte 74 is the checksum and byte 75 is 0x0D. value must hold at least 72
	 * bytes, or indexing throws ArrayIndexOutOfBoundsException. Any extra bytes are ignored.
	 */
	private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String id, byte[] value) {
		byte[] cmd = new byte[76];		
		
		cmd[0] = (byte) 0x57;
		cmd[1] = devaddr;
		cmd[2] = value[0];
		cmd[3] = value[1];
		cmd[4] = value[2];
		cmd[5] = value[3];
		cmd[6] =  value[4];
		cmd[7] = value[5];
		cmd[8] = value[6]; 
		cmd[9] = value[7]; 
		cmd[10] = value[8]; 
		cmd[11] = value[9]; 
		cmd[12] = value[10];
		cmd[13] = value[11];
		cmd[14] = value[12];
		cmd[15] = value[13];
		cmd[16] = value[14]; 
		cmd[17] = value[15]; 
		cmd[18] = value[16];
		cmd[19] = value[17];
		cmd[20] = value[18];
		cmd[21] = value[19];
		cmd[22] = value[20]; 
		cmd[23] = value[21]; 
		cmd[24] = value[22];
		cmd[25] = value[23];
		cmd[26] = value[24];
		cmd[27] = value[25];
		cmd[28] = value[26]; 
		cmd[29] = value[27]; 
		cmd[30] = value[28];
		cmd[31] = value[29];
		cmd[32] = value[30];
		cmd[33] = value[31];
		cmd[34] = value[32]; 
		cmd[35] = value[33]; 
		cmd[36] = value[34];
		cmd[37] = value[35];
		cmd[38] = value[36];
		cmd[39] = value[37];
		cmd[40] = value[38]; 
		cmd[41] = value[39]; 
		cmd[42] = value[40];
		cmd[43] = value[41];
		cmd[44] = value[42];
		cmd[45] = value[43];
		cmd[46] = value[44]; 
		cmd[47] = value[45];
		cmd[48] = value[46];
		cmd[49] = value[47];
		cmd[50] = value[48];
		cmd[51] = value[49];
		cmd[52] = value[50]; 
		cmd[53] = value[51]; 
		cmd[54] = value[52];
		cmd[55] = value[53];
		cmd[56] = value[54];
		cmd[57] = value[55];
		cmd[58] = value[56]; 
		cmd[59] = value[57]; 
		cmd[60] = value[58];
		cmd[61] = value[59];
		cmd[62] = value[60];
		cmd[63] = value[61];
		cmd[64] = value[62]; 
		cmd[65] = value[63]; 
		cmd[66] = value[64];
		cmd[67] = value[65];
		cmd[68] = value[66];
		cmd[69] = value[67];
		cmd[70] = value[68]; 
		cmd[71] = value[69]; 
		cmd[72] = value[70];
		cmd[73] = value[71];
		cmd[75] = 0x0D;
		// Must run after bytes 2–73 are filled, since the checksum covers them. For the 76-byte
		// frame the loop covers 72 bytes; for example, a sum of 300 stores 300 % 256 = 44 in
		// cmd[74].
		fillCrc(cmd);
		
	
		return cmd;
	}

	/**
	 * Works on any length of at least 2. The last byte is never written, and the slot at length-2
	 * is not part of the sum.
	 */
	public static void fillCrc(byte[] cmd) {
       int crc = 0;
       // checksum: sum of the bytes from index 2 up to the last two, stored as its low byte
       for (int i = 2; i < cmd.length-2; i++) {
           crc+=Net.byte2int(cmd[i]);
       }
       byte crc1 = (byte) (crc % 256);
       cmd[cmd.length-2]=crc1;
   }	
	
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String id) {
		byte[] req = null;

		if ("bse_crtu_1".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		}   else if ("bse_crtu_2".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bse_crtu_3".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bse_crtu_4".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bse_crtu_5".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bse_crtu_6".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bse_crtu_7".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bse_crtu_8".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bse_crtu_9".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bse_crtu_10".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bse_crtu_11".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bse_crtu_12".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bse_crtu_13".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bse_crtu_14".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bse_crtu_15".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bse_crtu_16".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bse_crtu_17".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bse_crtu_18".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bse_crtu_19".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bse_crtu_21".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bse_crtu_22".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		} else if ("bse_crtu_23".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		}    else if ("bse_crtu_25".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		}    else if ("bse_crtu_35".equals(id)) {
			req = read_bse_output_source_priority(pn, devaddr, id);
		} 
		else {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			return null;
		}

		if (req == null) {
			if (Log.isError()) {
				Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
			}
			return null;
		}

		if (Log.isDebug()) {
			Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
		}
		return req;
	}

	/**
	 * Returns the same 4-byte frame as segment 0's body in datFetchCmds, but raw, without the
	 * ModBus forward wrapper. The id is not used, so every accepted id produces the same request.
	 */
	private byte[] read_bse_output_source_priority(String pn, byte devaddr, String id) {
		return new byte[]{0x4D,0x50 ,devaddr,0x0D};
	}

}
