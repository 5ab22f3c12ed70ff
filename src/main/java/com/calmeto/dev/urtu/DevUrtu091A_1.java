/*
 * Validates and assembles the two reply segments of a unit, each framed by one leading byte and
 * three trailing bytes, the first two of which hold a CRC-16. checkFormat4Segment checks each
 * segment's length, then the CRC through checkCrc, then inherited segment parsing. format joins
 * the two payloads into one 148-byte array, which parse hands to DevDataUrtu091A.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu091A_1 extends DevUrtu {

	/**
	 * Payload starts at offset 1 and the CRC is read at length-3, so segment 0 must be 120 bytes
	 * and segment 1 must be 36.
	 */
	private static final int PREFIX_SUFFIX = 4;
	private static final int SEG0_LEN = 116;
	private static final int SEG1_LEN = 32;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmdList = new ArrayList<>();
		{
			byte[] data = new byte[]{};
			cmdList.add(data);
		}
		
		{
			byte[] data = new byte[]{};
			cmdList.add(data);
		}
		
		return cmdList;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] segData) {
		if (seg == 0) {
			// Length is tested first because checkCrc reads at length-3 and parseSeg0 copies 116
			// bytes from offset 1.
			if(segData.length != (SEG0_LEN + PREFIX_SUFFIX)) {
				if (Log.isDebug())
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, segData.length);
				return false;
			}
			
			if (!checkCrc(segData)) {
				if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segData));
				return false;
			}
			
			UrtuSegmentVal v = parseSeg0(segData, 1, SEG0_LEN);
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
			
			UrtuSegmentVal v = parseSeg1(segData, 1, SEG1_LEN);
			if (v == null)
				return false;

			return true;
		}
		
		return false;
	}

	private final UrtuSegmentVal parseSeg0(byte[] segData, int offset, int len) {
		byte[] dst = new byte[len];
		// The copy runs before the length check, so offset + len must fit inside segData even when
		// len is wrong.
		System.arraycopy(segData, offset, dst, 0, len);
		
		if (len != SEG0_LEN)
			return null;
		
		return parseUrtuSegment(0, dst);
	}

	private final UrtuSegmentVal parseSeg1(byte[] segData, int offset, int len) {
		byte[] dst = new byte[len];
		System.arraycopy(segData, offset, dst, 0, len);


		if (len != SEG1_LEN)
			return null;


		return parseUrtuSegment(1, dst);
	}


	@Override
	public byte[] format(ArrayList<byte[]> datSegmentList) {
		// Size comes from the actual segments: 120 + 36 - 8 = 148 for valid ones, matching
		// SEG0_LEN + SEG1_LEN. Each copy skips the leading byte.
		byte[] all_dat = new byte[datSegmentList.get(0).length + datSegmentList.get(1).length - PREFIX_SUFFIX*2];
		byte[] rt = datSegmentList.get(0);
		System.arraycopy(rt , 1, all_dat, 0, SEG0_LEN);
		rt = datSegmentList.get(1);
		System.arraycopy(rt , 1, all_dat, SEG0_LEN, SEG1_LEN);
		return all_dat;
	}

	@Override
	public DevData parse(byte[] pdu) {
		// Only the 148-byte shape that format produces is accepted.
		if (pdu.length != (SEG0_LEN + SEG1_LEN))
			return null;
		
		DevDataUrtu091A data = new DevDataUrtu091A(this, pdu);
		if (!data.parseUrtuSegments(pdu))
			return null;

		
		return data;
	}


	public final boolean checkCrc(byte[] data) {

		// Crypto.crc16 is called with 0 and data.length-3, and Net.short2byte splits the result
		// into two bytes before the adjustment below.
		byte[] crc16byte = Net.short2byte(Crypto.crc16(data,0,data.length-3));
		byte tmp;
		// crc bytes equal to '(', '\r' or '\n' are sent incremented by one
		for(int i = 0 ; i < crc16byte.length ; i ++) {
			tmp = crc16byte[i];
			if(tmp == '(' || tmp == '\r' || tmp == '\n') {
				crc16byte[i]++;
			}
		}
		// Both sides go through Net.byte2short, so the stored two bytes at length-3 and the
		// adjusted computed bytes are compared in the same byte order.
		if(Net.byte2short(data, data.length - 3) != Net.byte2short(crc16byte, 0)) {
			return false;
		}
			
		return true;
	}

	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] data) {
		byte[] todev = null;
		
		// Two ids are dispatched; any other id, or null, is logged and null is returned.
		if("cltd_inverter_remote_switch".equals(id)) {
			todev = ctrl_cltd_inverter_remote_switch(pn, devaddr, id, data);
		} else if("cltd_system_remote_switch".equals(id)) {
			todev = ctrl_cltd_system_remote_switch(pn, devaddr, id, data);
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
	
	private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devaddr, String id, byte[] data) {
		if(Net.byte2HexStr(data).contains("00")){
			return new byte[]{};
		}else{
			return new byte[]{};
		}
	}
	
	private byte[] ctrl_cltd_system_remote_switch(String pn, byte devaddr, String id, byte[] data) {
		if(Net.byte2HexStr(data).contains("00")){
			return new byte[]{};
		}else{
			return new byte[]{};
		}
	}



}
