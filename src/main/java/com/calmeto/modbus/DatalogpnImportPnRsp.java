/*
 * Holds an overall CODE_ result and an optional list of segments, each pairing its own code with
 * the PNs it covers, and encodes them with the header's tid, devcode and devaddr.
 */
package com.calmeto.modbus;

import java.util.ArrayList;

import misc.Misc;

public class DatalogpnImportPnRsp extends ModBusMsg {
	final public static byte CODE_SUCCESS 		= 0x00;
	final public static byte CODE_CHECKSUM_ERR 	= 0x01;
	final public static byte CODE_EXISTED_ERR 		= 0x02;
	final public static byte CODE_STORAGE_ERR 		= 0x03;
	
	
	public byte code;
	/**
	 * Null unless filled: toString() then prints NULL, and bytes() passes null to the encoder.
	 */
	public ArrayList<DatalogpnImportPnRspSeg> segs = null;
	
	public static class DatalogpnImportPnRspSeg {
		public byte code;
		/**
		 * Each segment starts with an empty list, so callers can add PNs without creating it.
		 */
		public ArrayList<String> pns = new ArrayList<String>();
	}

    public byte[] bytes() {

    	return ModBus.encodeDatalogpnImportPnRsp(this.header.tid, this.header.devcode, this.header.devaddr, this.code, this.segs);
    }

    public String toString() {
       
		return Misc.printf2Str("%s, code: %02X, segs: %s",
				this.header,
				this.code,
				this.segs != null ? Misc.obj2json(this.segs) : "NULL");
    }
}
