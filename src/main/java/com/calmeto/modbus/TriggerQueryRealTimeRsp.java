/*
 * Holds a code, a type byte and raw segment bytes, which bytes() runs through ModBus.parseSegments
 * over the full array before encoding with the header's tid, devcode and devaddr.
 */
package com.calmeto.modbus;

import misc.Misc;
import misc.Net;

public class TriggerQueryRealTimeRsp extends ModBusMsg {
	public byte  code;
	public byte type;
	public byte segments[] = null;
	
    public byte[] bytes() {

    	return ModBus.encodeTriggerQueryRealTimeRsp(this.header.tid, this.header.devcode, this.header.devaddr, this.code, this.type, 
    			this.segments == null ? null : ModBus.parseSegments(this.segments, 0, this.segments.length));
    }

    public String toString() {
       
		return Misc.printf2Str("%s, code: %02X, type: %02X, segments: %s",
				this.header,
				this.code,
				this.type,
				this.segments == null ? null : Net.byte2HexStrSpace(this.segments)
				);
			
    }
}
