/*
 * Wraps raw device bytes, which bytes() frames with the header's tid, devcode and devaddr and
 * toString() renders through Net.byte2HexStrSpace.
 */
package com.calmeto.modbus;

import misc.Misc;
import misc.Net;

//功能:通过采集器 对设备下发远程操作命令
public class Forward2DeviceRsp extends ModBusMsg {
	public byte dat[];

    public byte[] bytes() {

    	return ModBus.encodeForward2DeviceRsp(this.header.tid, this.header.devcode, this.header.devaddr, this.dat);
    }

    public String toString() {
       
		return Misc.printf2Str("%s, dat: (%s)",
				this.header,
				this.dat == null ? "null" : Net.byte2HexStrSpace(this.dat)
				);
    }
}
