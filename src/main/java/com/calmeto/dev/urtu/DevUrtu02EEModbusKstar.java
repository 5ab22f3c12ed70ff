/*
 * Polls a Modbus RTU device with three holding-register reads and joins their payloads into one
 * 88-byte record. datFetchCmds emits segments 0, 1 and 2 in order; each reply is checked by
 * checkFormat4Segment with its index, and format and then parse take the three replies in that
 * same order. Replies may carry leading bytes, so takeOffSegX first locates the frame by its
 * address and function code. It cuts out exactly header, payload and CRC before any check or copy.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu02EEModbusKstar extends DevUrtu{
	
	/**
	 * The register counts requested below, 4, 0x17 = 23 and 0x11 = 17, give these payload sizes of
	 * 8, 46 and 34 bytes.
	 */
	private final static int SEG0_LEN	= 8;
    private final static int SEG1_LEN	= 46;
    private final static int SEG2_LEN	= 34;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmdList = new ArrayList<>();
		byte[] seg_cmd	= new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0406, 0x4).bytes();
		cmdList.add(seg_cmd);
		if (Log.isDebug()) {
			Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg_cmd));
		}
		
		seg_cmd	= new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x041A, 0x0017).bytes();
		cmdList.add(seg_cmd);
		if(Log.isDebug()) {
			Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg_cmd));
		}
		
		seg_cmd	= new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0x0431, 0x0011).bytes();
		cmdList.add(seg_cmd);
		if(Log.isDebug()) {
			Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg_cmd));
		}
		return cmdList;
	}

	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] data) {
		if(segment == 0) { // check the cfg
			if (data.length < (SEG0_LEN+5)) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			
			// Cuts the 13-byte frame out of the raw reply; null means no frame start was found or
			// too few bytes follow it.
			byte[] realSeg = takeOffSegX(data, SEG0_LEN + 5);
			
			if(realSeg == null || !CalmetoCollector.checkCrc(realSeg)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error or takeOffSegX have a bug, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			
			return parseSeg0(realSeg, 3, SEG0_LEN)!=null;
		}else if(segment == 1){ // check the dat
			if (data.length < (SEG1_LEN+5)) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			
			byte[] realSeg = takeOffSegX(data, SEG1_LEN + 5);
			
			if(realSeg == null || !CalmetoCollector.checkCrc(realSeg)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error or takeOffSegX have a bug, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			
			return parseSeg1(realSeg, 3, SEG1_LEN)!=null;
		}else if(segment == 2) { // check the dat
			if (data.length < (SEG2_LEN+5)) {
				if (Log.isDebug()) {
					Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			
			byte[] realSeg = takeOffSegX(data, SEG2_LEN + 5);
			
			if(realSeg == null || !CalmetoCollector.checkCrc(realSeg)) {
				if (Log.isDebug()) {
					Log.debug("pdu crc check error or takeOffSegX have a bug, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
				}
				return false;
			}
			
			return parseSeg2(realSeg, 3, SEG2_LEN)!=null;
		}
		return false;
	}

	@Override
	public final byte[] format(ArrayList<byte[]> datas) {
		// Each reply is trimmed again here, but format repeats neither the CRC check nor the null
		// test, so every segment must already have passed checkFormat4Segment.
		byte[] realSeg0 = takeOffSegX(datas.get(0), SEG0_LEN + 5);
		byte[] realSeg1 = takeOffSegX(datas.get(1), SEG1_LEN + 5);
		byte[] realSeg2 = takeOffSegX(datas.get(2), SEG2_LEN + 5);
		
		// 13 + 51 + 39 − 15 = 88 bytes, the three payloads back to back.
		byte[] send_datas	= new byte[realSeg0.length+realSeg1.length+realSeg2.length-15];
		System.arraycopy(realSeg0, 3, send_datas, 0, SEG0_LEN);
		System.arraycopy(realSeg1, 3, send_datas, SEG0_LEN, SEG1_LEN);
		System.arraycopy(realSeg2, 3, send_datas, SEG0_LEN+SEG1_LEN, SEG2_LEN);
		
		return send_datas;
	}

	@Override
	public final DevData parse(byte[] fullData) {
		// Only the full 8 + 46 + 34 = 88-byte record is parsed.
		if(!(fullData.length == (SEG0_LEN + SEG1_LEN + SEG2_LEN))) {
			return null;
		}
		
		
		DevDataUrtu02EEModbusKstar devDataUrtu	= new DevDataUrtu02EEModbusKstar(this, fullData);
		if (devDataUrtu.parseUrtuSegments(fullData)) {
			return devDataUrtu;
		}
		return null;
	}
	
	private final UrtuSegmentVal parseSeg0(byte[] data, int off, int len) {
		byte[] seg_data	= new byte[len];
		System.arraycopy(data, off, seg_data, 0, len);
		return len==SEG0_LEN ? parseUrtuSegment(0, seg_data) : null;
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] data, int off, int len) {
		byte[] seg_data	= new byte[len];
		System.arraycopy(data, off, seg_data, 0, len);
		return len==SEG1_LEN ? parseUrtuSegment(1, seg_data) : null;
	}
	
	private final UrtuSegmentVal parseSeg2(byte[] data, int off, int len) {
		byte[] seg_data	= new byte[len];
		System.arraycopy(data, off, seg_data, 0, len);
		return len==SEG2_LEN ? parseUrtuSegment(2, seg_data) : null;
	}	

	private final byte[] takeOffSegX(byte[] data , int len) {
		int start = -1;
		
		// The first position whose byte is at most 0x05 and is followed by 0x03 is taken as the
		// frame start; Java bytes are signed, so values 0x80–0xFF also pass the first test.
		for(int i = 0 ; i < data.length ; i++) {
			if(data[i] <= 0x05 // check the id
					&& (i + 1) < data.length
					&& (data[i + 1] & 0xFF) == 0x03) { // check the modbus function code
				start = i;
				break;
			}
		}
		
		// The frame must fit in what follows the start; for a 15-byte segment 0 reply whose frame
		// starts at index 2, 15 − 2 = 13 is enough and bytes 2–14 are copied. Bytes after the cut
		// are dropped.
		if(start != -1 && (data.length - start) >= len) {
			byte[] realSeg = new byte[len];
			System.arraycopy(data, start, realSeg, 0, realSeg.length);
			return realSeg;
		}
		
		return null;
	}
	
}
