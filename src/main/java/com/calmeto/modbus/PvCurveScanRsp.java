/*
 * Holds a RET_CODE_ status, indx, count and total values, and raw segment bytes. bytes() narrows
 * the three ints to bytes and runs segments through ModBus.parseSegments before encoding with the
 * header's tid, devcode and devaddr.
 */
package com.calmeto.modbus;

import misc.Misc;
import misc.Net;

public class PvCurveScanRsp extends ModBusMsg {
	final public static byte RET_CODE_START_SCAN	    = 0x00;
	final public static byte RET_CODE_SCANING		= 0x01;
	final public static byte RET_CODE_UPLOAD		    = 0x02;
	final public static byte RET_CODE_SCAN_FAILED    = 0x11;
	final public static byte RET_CODE_BUSY		    = 0x12;
	final public static byte RET_CODE_UPLOAD_FAILED  = 0x13;

	public byte code;
	public int indx;
	public int count;
	public int total;
	public byte segments[] = null;
	
    public byte[] bytes() {

    	// Each int cast keeps only the low eight bits, so an indx of 300 is sent as 44 (0x2C).
    	// toString() applies the same casts, so the log shows the values that are sent.
    	return ModBus.encodePvCurveScanRsp(this.header.tid, this.header.devcode, this.header.devaddr, this.code, (byte)this.indx, (byte)this.count, (byte)this.total, this.segments == null ? null : ModBus.parseSegments(this.segments));
    }

    public String toString() {
       
		return Misc.printf2Str("%s, code: %02X, indx: %02X, count: %02X, total: %02X, segments: %s",
				this.header,
				this.code, (byte)this.indx, (byte)this.count, (byte)this.total,
				this.segments == null ? "null" : Net.byte2HexStrSpace(this.segments)
				);
    }
}
