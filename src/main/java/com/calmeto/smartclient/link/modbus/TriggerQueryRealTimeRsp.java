/*
 * Real-time query response carrying a code, a data type and raw segment bytes. bytes() encodes
 * them with the header's tid, devcode and devaddr, first passing non-null segments through
 * ModBus.parseSegments over their full length. toString prints them in hex.
 */
package com.calmeto.smartclient.link.modbus;

import com.calmeto.modbus.ModBus;
import com.calmeto.modbus.ModBusMsg;

import misc.Misc;
import misc.Net;

public class TriggerQueryRealTimeRsp extends ModBusMsg {

	/**
	 * 响应码
	 */
	public byte code;
	/**
	 * 数据类型
	 */
	public byte type;
	/**
	 * 数据段
	 */
	public byte[] segments = null;
	
	@Override
	public byte[] bytes() {
		return ModBus.encodeTriggerQueryRealTimeRsp(header.tid, header.devcode, header.devaddr, code, type, segments == null ? null : ModBus.parseSegments(segments, 0, segments.length));
	}
	
	@Override
	public String toString() {
		return Misc.printf2Str("%s, code: %02X, type: %02X, segments: %s", header, code, type, segments == null ? null : Net.byte2HexStrSpace(segments));
	}
	
}
