package com.calmeto.modbus;

import misc.Net;

/**
 * Builds a write-style RTU frame: addr, func, sreg(2), len(2), blen(1), payload, CRC(2).
 */
public class ModBusRtuHeWang {

	//由参数动态组装请求
	public ModBusRtuHeWang(byte devaddr, byte func, short sreg, short len, byte[] payload) {
	
		this.devaddr = devaddr;
		this.func = func;
		this.sreg = sreg;
		this.len = len;		
		// Byte count is register count times two, truncated to a byte. For example, len 3 gives
		// blen 6; len 200 gives 400, which wraps to 0x90.
		this.blen = (byte)(len * 2);
		this.payload = payload;
	}

	//主动请求:
	public byte devaddr;
	public byte func;
	public short sreg;
	public short len;
	public byte blen;
	public byte payload[];
	
	public final byte[] bytes() {

		//拼接数据包
		byte[] rsp = new byte[9 + this.payload.length];
		
		rsp[0] = this.devaddr;
		rsp[1] = this.func;
		rsp[2] = Net.short2byte(this.sreg)[0];
		rsp[3] = Net.short2byte(this.sreg)[1];
		rsp[4] = Net.short2byte(this.len)[0];
		rsp[5] = Net.short2byte(this.len)[1];
		rsp[6] = this.blen;
		System.arraycopy(this.payload, 0, rsp, 7, this.payload.length);

		//计算crc
        int crc = CalmetoCollector.crc(rsp, 0, (rsp.length-2));

        //在数据包后面填充crc校验
		System.arraycopy(Net.short2byte(Net.h2l_short((short)crc)), 0, rsp, (rsp.length-2), 2);
		
		return rsp;
	}
}
