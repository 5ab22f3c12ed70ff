/*
 * Reads 10 input registers starting at register 1 over Modbus and turns the 20 returned data bytes
 * into device data. A reply passes through checkFormat4Segment (length, CRC, segment parse), then
 * format, which drops the 3 header bytes and the 2 CRC bytes, then parse, which requires exactly
 * SEG_LEN bytes.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0304ModbusShcx extends DevUrtu {
	
	private static final int SEG_LEN = 20;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		
		ArrayList<byte[]> cmds = new ArrayList<>();
		
		// Function code 4 is the Modbus read-input-registers request, and 10 two-byte registers
		// match SEG_LEN of 20.
		byte[] seg = new ModBusReq(devaddr, 4, 1, 10).bytes();
		cmds.add(seg);
		if (Log.isDebug()) Log.debug("seg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg));
		
		return cmds;
		
	}
	
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		
		if ( seg == 0 ) {
			
			// The minimum reply size is 3 + 20 + 2 = 25 bytes; a longer reply also passes this
			// test.
			if ( dat.length < 3 + SEG_LEN + 2 ) {
				if ( Log.isDebug() ) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			if ( !CalmetoCollector.checkCrc(dat) ) {
				if ( Log.isDebug() ) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			if ( parseSeg(dat, 3, SEG_LEN) != null ) return true;
			
		}
		
		return false;
	}
	
	@Override
	public byte[] format(ArrayList<byte[]> segdat) {
		// The result length is the reply length minus 5, and the 20 data bytes are copied from
		// just after the header.
		byte[] dat = new byte[ segdat.get(0).length - 5 ];
		System.arraycopy(segdat.get(0), 3, dat, 0, SEG_LEN);
		
		return dat;
	}
	
	@Override
	public DevData parse(byte[] dat) {
		if ( dat.length != SEG_LEN ) return null;
		
		DevDataUrtu0304ModbusShcx dd = new DevDataUrtu0304ModbusShcx(this, dat);
		
		return dd.parseUrtuSegments(dat)? dd : null;
	}
	
	private final UrtuSegmentVal parseSeg(byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return len == SEG_LEN? parseUrtuSegment(0, by) : null;
	}
	
}
