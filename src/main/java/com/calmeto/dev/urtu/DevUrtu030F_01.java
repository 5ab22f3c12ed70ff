/*
 * Reads 6 holding registers from address 0 over Modbus and turns the 12 data bytes of the reply
 * into a DevDataUrtu030F_01. The CRC is verified for any segment index before the index is looked
 * at. The reply must then be exactly 17 bytes for segment 0, and format reduces it to the 12 bytes
 * that parse requires.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu030F_01 extends DevUrtu {
	
	/**
	 * Six two-byte registers give these 12 data bytes.
	 */
	private static final int SEG0_LEN = 12;
	
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		
		ArrayList<byte[]> cmds = new ArrayList<>();
		
		byte[] cmd = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0, 6).bytes(); // 发送命令取数据
		cmds.add(cmd);
		
		return cmds;
		
	}
	
	@Override
	public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
		
		if ( !CalmetoCollector.checkCrc(dat) ) {
			if ( Log.isDebug() ) Log.debug("pdu crc check error, we will discard it, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
			return false;
		}
		
		if ( seg == 0 ) { // modbus型的数据返回处理
			
			// 17 = 3 header bytes + 12 data bytes + 2 CRC bytes; any other length is rejected.
			if ( dat.length != 17 ) {
				if ( Log.isDebug() ) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
				return false;
			}
			
			if ( parseSegX(seg, dat, 3, SEG0_LEN) != null ) return true;
			
		}
		
		return false;
		
	}
	
	@Override
	public byte[] format(ArrayList<byte[]> segdat) {
		byte[] dat = new byte[ segdat.get(0).length - 5 ];
		System.arraycopy(segdat.get(0), 3, dat, 0, SEG0_LEN);
		
		return dat;
	}
	
	@Override
	public DevData parse(byte[] dat) {
		// parse expects the output of format, with the header and CRC already removed.
		if ( dat.length != SEG0_LEN ) return null;
		
		DevDataUrtu030F_01 dd = new DevDataUrtu030F_01(this, dat);
		return dd.parseUrtuSegments(dat)? dd : null;
	}
	
	/**
	 * The segment index is passed through to parseUrtuSegment, although checkFormat4Segment calls
	 * this only with seg 0.
	 */
	private final UrtuSegmentVal parseSegX(int indx, byte[] dat, int ofst, int len) {
		byte[] by = new byte[len];
		System.arraycopy(dat, ofst, by, 0, len);
		return parseUrtuSegment(indx, by);
	}
	
}
