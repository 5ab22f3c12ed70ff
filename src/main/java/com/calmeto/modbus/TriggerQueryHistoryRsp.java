/*
 * Holds a code, a timestamp split into six byte fields, a type byte and raw segment bytes. bytes()
 * runs ModBus.parseSegments over the whole segment array before encoding with the header's tid,
 * devcode and devaddr.
 */
package com.calmeto.modbus;

import misc.Misc;
import misc.Net;

public class TriggerQueryHistoryRsp extends ModBusMsg {
	public byte  code;
	public byte y;
	public byte m;
	public byte d;
	public byte h;
	public byte mi;
	public byte s;
	public byte type;
	public byte segments[] = null;
	
    public byte[] bytes() {

    	return ModBus.encodeTriggerQueryHistoryRsp(this.header.tid, this.header.devcode, this.header.devaddr, this.code, this.y, this.m, this.d, this.h, this.mi, this.s, this.type, 
    			this.segments == null ? null : ModBus.parseSegments(this.segments, 0, this.segments.length));
    }

    /**
     * Formats the six fields as year-month-day hour:minute:second. Each field goes through
     * Net.byte2int, and 2000 is added to y, so the year byte is an offset from 2000.
     */
    public final String getTs() {
		return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d",
				Net.byte2int(this.y)+2000,
				Net.byte2int(this.m),
				Net.byte2int(this.d),
				Net.byte2int(this.h),
				Net.byte2int(this.mi),
				Net.byte2int(this.s)
				);
    }
    
    public String toString() {
       
		// The type byte is sent by bytes() but left out of this string.
		return Misc.printf2Str("%s, code: %02X, ts: %s, segments: %s",
				this.header,
				this.code,
				this.getTs(),
				this.segments == null ? null : Net.byte2HexStrSpace(this.segments)
				);
			
    }
}
