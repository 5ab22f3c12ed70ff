/*
 * Collector-query response holding a code, a parameter type and text; bytes() encodes them with
 * the header fields, passing dat as default-charset bytes or null.
 */
package com.calmeto.modbus;

import misc.Misc;

public class QueryCollectorRsp extends ModBusMsg {

	/** 响应码 **/
	public byte code;
	/** 参数类型 **/
	public byte par;
	/** 参数内容 **/
	public String dat;
	
	@Override
	public byte[] bytes() {
		return ModBus.encodeQueryCollectorRsp(header.tid, header.devcode, header.devaddr, code, par, dat==null?null:dat.getBytes());
	}
	
	@Override
	public String toString() {
		return Misc.printf2Str("%s, par: %04X, dat: %s", header, par, dat);
	}
}
