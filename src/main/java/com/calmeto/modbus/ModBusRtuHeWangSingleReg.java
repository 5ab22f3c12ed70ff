/*
 * Assembles a Modbus RTU frame with no count fields: address, function, two register-address
 * bytes, the payload, and a two-byte CRC over all bytes before it.
 */
package com.calmeto.modbus;

import misc.Net;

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
		byte[] req = new byte[6 + this.payload.length];
		
		req[0] = this.devaddr;
		req[1] = this.func;
		req[2] = Net.short2byte(this.sreg)[0];
		req[3] = Net.short2byte(this.sreg)[1];
		System.arraycopy(this.payload, 0, req, 4, this.payload.length);

		//计算crc
        int crc = CalmetoCollector.crc(req, 0, (req.length-2));

        //在数据包后面填充crc校验
		System.arraycopy(Net.short2byte(Net.h2l_short((short)crc)), 0, req, (req.length-2), 2);
		
		return req;
	}
}
