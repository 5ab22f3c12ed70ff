/*
 * Holds a PN, a result byte from the PN_PRODUCE_RET_ pair and optional device details (PN, SIM
 * CCID, MAC), and encodes them with the inherited header's tid, devcode and devaddr.
 */
package com.calmeto.modbus;

import misc.Misc;

public class DatalogTestPnProduceReq extends ModBusMsg {
	
	final public static byte PN_PRODUCE_RET_SUCCESS = 0x00;
	final public static byte PN_PRODUCE_RET_FAILED = 0x01;
	
	final public static int CCID_LEN = 20;	
	
	public static class DatalogTestPnProduceReqExtra {
		public String pn;                            //设备PN流水
		public String ccid;                            //设备SIMCCID
		public String mac;                           //设备MAC地址
	}
	
	/**
	 * Kept apart from extra.pn, and bytes() passes both to the encoder, so the two values can
	 * differ.
	 */
	public String pn;
	public byte ret;
	public DatalogTestPnProduceReqExtra extra;
	
	public byte[] bytes() {
		return ModBus.encodeDatalogTestPnProduceReq(this.header.tid, this.header.devcode, this.header.devaddr, this.pn, this.ret, this.extra);
	}

    public String toString() {
       
		return Misc.printf2Str("%s, pn: %s, ret: %02X, extra: %s",
				this.header,
				this.pn,
				this.ret,
				this.extra == null ? "null" :  Misc.obj2json(this.extra)
				);
    }
}
