package com.calmeto.modbus;

import misc.Net;

/**
 * Frame layout: addr, func, sreg(2), payload, CRC(2). There is no length field.
 */
public class ModBusRtuHeWangSingleReg {

	//由参数动态组装请求
	public ModBusRtuHeWangSingleReg(byte devaddr, byte func, short sreg, byte[] payload) {
	
		this.devaddr = devaddr;
		this.func = func;
		this.sreg = sreg;
		this.payload = payload;
	}

	//主动请求:
	public byte devaddr;
	public byte func;
	public short sreg;
	public byte payload[];
	
	public final byte[] bytes() {

		//拼接数据包
		byte[] rsp = new byte[6 + this.payload.length];
		
		rsp[0] = this.devaddr;
		rsp[1] = this.func;
		rsp[2] = Net.short2byte(this.sreg)[0];
		rsp[3] = Net.short2byte(this.sreg)[1];
		System.arraycopy(this.payload, 0, rsp, 4, this.payload.length);

		//计算crc
        int crc = CalmetoCollector.crc(rsp, 0, (rsp.length-2));

        //在数据包后面填充crc校验
		System.arraycopy(Net.short2byte(Net.h2l_short((short)crc)), 0, rsp, (rsp.length-2), 2);
		
		return rsp;
	}
}
