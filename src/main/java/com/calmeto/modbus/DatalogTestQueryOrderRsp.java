package com.calmeto.modbus;

import misc.Misc;

/**
 * Holds a RET_ result code and, when present, a dat object carrying an integer order type, both
 * handed to ModBus.encodeDatalogTestQueryOrderRsp with the header's tid, devcode and devaddr.
 */
public class DatalogTestQueryOrderRsp extends ModBusMsg {
	
	final public static byte RET_SUCCESS 			= 0x00;
	final public static byte RET_NOT_FOUND 			= 0x01;
	final public static byte RET_TYPE_ERROR 			= 0x02;
	final public static byte RET_EXCEPTION 			= 0x03;
	
	public byte ret;
	public DatalogTestQueryOrderRspDat dat;

	public static class DatalogTestQueryOrderRspDat {
		public int type;
	}	

    public byte[] bytes() {

    	return ModBus.encodeDatalogTestQueryOrderRsp(this.header.tid, this.header.devcode, this.header.devaddr, this.ret, this.dat);
    }

    public String toString() {
       
		return Misc.printf2Str("%s, ret: %02X, dat: %s",
				this.header,
				this.ret,
				dat == null ? "null" :  Misc.obj2json(dat)
				);
    }
}
