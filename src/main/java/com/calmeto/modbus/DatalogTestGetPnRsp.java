/*
 * Holds a result code from the DATALOGTESTGETPNRSP_RET_ constants and, optionally, a PN with its
 * psucc count, encoded with the inherited header's tid, devcode and devaddr.
 */
package com.calmeto.modbus;

import misc.Misc;

public class DatalogTestGetPnRsp extends ModBusMsg {
	
	public static class DatalogTestGetPnRspExtra {
		public String pn;
		public int psucc;
	}
	
	final public static byte DATALOGTESTGETPNRSP_RET_SUCCESS 		= 0;
	final public static byte DATALOGTESTGETPNRSP_RET_EXCEPTION		= 1;
	final public static byte DATALOGTESTGETPNRSP_RET_NOMORE		    = 2;
	final public static byte DATALOGTESTGETPNRSP_RET_NOT_FOUND		= 3;
	final public static byte DATALOGTESTGETPNRSP_RET_SOMEONE_LOCKED	= 4;
	
	public byte ret;
	/**
	 * May stay null: bytes() hands it to the encoder as is, and toString() renders it as JSON only
	 * when it is set.
	 */
	public DatalogTestGetPnRspExtra extra;		
	
    public byte[] bytes() {

    	return ModBus.encodeDatalogTestGetPnRsp(this.header.tid, this.header.devcode, this.header.devaddr, this.ret, this.extra);
    }

    public String toString() {			
		return Misc.printf2Str("%s, ret: %02X, extra: %s",
				this.header,
				this.ret,
				this.extra == null ? null : Misc.obj2json(this.extra)
				);
    }
}
