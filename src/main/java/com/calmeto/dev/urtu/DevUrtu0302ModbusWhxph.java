/*
 * Reads one block of 16 holding registers over Modbus and hands the 32 data bytes to the segment
 * parser. checkFormat4Segment accepts a raw reply only for segment 0. format strips the 3-byte
 * header and the 2-byte CRC, and parse builds a DevDataUrtu0302ModbusWhxph from exactly those 32
 * bytes.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0302ModbusWhxph extends DevUrtu {
	
	/**
	 * 16 registers of two bytes each give these 32 data bytes.
	 */
	private static final int SEG0_LEN = 32;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		
		ArrayList<byte[]> cmds = new ArrayList<>();
		
		//
		// query 16 registers starting at 0
		//
		byte[] seg0 = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0, 16).bytes();
		cmds.add(seg0);
		if (Log.isDebug()) Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg0));
		
		return cmds;
		
	}
	
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		
		if ( seg == 0 ) {
			
			// A full reply is 3 header bytes (address, function, byte count), 32 data bytes and a
			// 2-byte CRC, so at least 37 bytes.
			if ( dat.length < 3 + SEG0_LEN + 2 ) {
				if ( Log.isDebug() ) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			if ( !CalmetoCollector.checkCrc(dat) ) {
				if ( Log.isDebug() ) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			if ( parseSeg0(dat, 3, SEG0_LEN) != null ) return true;
			
		}
		
		return false;
	}
	
	@Override
	public final byte[] format(ArrayList<byte[]> segdat) {
		// The array length is the reply length minus the 5 framing bytes, which is 32 for a
		// 37-byte reply. Only SEG0_LEN bytes are copied, starting at offset 3.
		byte[] dat = new byte[ segdat.get(0).length - 5 ];
		System.arraycopy(segdat.get(0), 3, dat, 0, SEG0_LEN);
		
		return dat;
	}
	
	@Override
	public final DevData parse(byte[] dat) {
		if ( dat.length != SEG0_LEN ) return null;
		
		DevDataUrtu0302ModbusWhxph dd = new DevDataUrtu0302ModbusWhxph(this, dat);
		return dd.parseUrtuSegments(dat)? dd : null;
	}
	
	private final UrtuSegmentVal parseSeg0(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		// The result serves only as a pass/fail signal for checkFormat4Segment.
		return len == SEG0_LEN? parseUrtuSegment(0, by) : null;
	}
	
}
