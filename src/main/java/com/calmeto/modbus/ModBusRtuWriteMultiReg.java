/*
 * Assembles a Modbus RTU frame for writing several registers: address, function, start register,
 * register count, byte count, payload, and a two-byte CRC over every earlier byte.
 */
package com.calmeto.modbus;

import misc.Net;

public class ModBusRtuWriteMultiReg {

	//由参数动态组装请求
	public ModBusRtuWriteMultiReg(byte devaddr, byte func, short sreg, short len, byte[] payload) {
	
		this.devaddr = devaddr;
		this.func = func;
		this.sreg = sreg;
		this.len = len;		
		// len 4 gives a byte count of 8, and the cast keeps only the low byte, so len 128 gives
		// 256, which is stored as 0.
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
		byte[] req = new byte[9 + this.payload.length];
		
		req[0] = this.devaddr;
		req[1] = this.func;
		//寄存器地址
		req[2] = Net.short2byte(this.sreg)[0];
		req[3] = Net.short2byte(this.sreg)[1];
		//寄存器数量
		req[4] = Net.short2byte(this.len)[0];
        req[5] = Net.short2byte(this.len)[1];
		//数据长度
        req[6] = this.blen;
		//数据体内容
		System.arraycopy(this.payload, 0, req, 7, this.payload.length);

		//计算crc
        int crc = CalmetoCollector.crc(req, 0, (req.length-2));

        //在数据包后面填充crc校验
		System.arraycopy(Net.short2byte(Net.h2l_short((short)crc)), 0, req, (req.length-2), 2);
		return req;
	}
}
