/*
 * Holds a RET_ result code and an optional dat carrying one PN string, both passed with the
 * header's tid, devcode and devaddr to ModBus.encodeDatalogTestQueryPnRsp.
 */
package com.calmeto.modbus;

import misc.Misc;

public class DatalogTestQueryPnRsp extends ModBusMsg {
	
	final public static byte RET_SUCCESS 			= 0x00;
	final public static byte RET_NOT_FOUND 		= 0x01;
	/**
	 * Here RET_EXCEPTION is 0x02, while the order query class uses 0x03, so code values differ
	 * between these classes.
	 */
	final public static byte RET_EXCEPTION 		= 0x02;
	
	public byte ret;
	public DatalogTestQueryPnRspDat dat;

	public static class DatalogTestQueryPnRspDat {
		public String pn;
	}
	

    public byte[] bytes() {

    	return ModBus.encodeDatalogTestQueryPnRsp(this.header.tid, this.header.devcode, this.header.devaddr, this.ret, this.dat);
    }

    public String toString() {
       
		return Misc.printf2Str("%s, ret: %02X, dat: %s",
				this.header,
				this.ret,
				dat == null ? "null" :  Misc.obj2json(dat)
				);
    }
}
