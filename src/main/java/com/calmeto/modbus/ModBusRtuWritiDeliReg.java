/*
 * Assembles a Modbus RTU frame laid out like the multi-register one but with one extra zero byte
 * after the payload. The order is address, function, start register, register count, byte count
 * (len * 2 truncated to a byte), payload, 0x00, and then a two-byte CRC.
 */
package com.calmeto.modbus;

import misc.Net;

public class ModBusRtuWritiDeliReg {

	//由参数动态组装请求
	public ModBusRtuWritiDeliReg(byte devaddr, byte func, short sreg, short len, byte[] payload) {
	
		this.devaddr = devaddr;
		this.func = func;
		this.sreg = sreg;
		this.len = len;		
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
		byte[] req = new byte[10 + this.payload.length];
		
		req[0] = this.devaddr;
		req[1] = this.func;
		req[2] = Net.short2byte(this.sreg)[0];
		req[3] = Net.short2byte(this.sreg)[1];
		req[4] = Net.short2byte(this.len)[0];
		req[5] = Net.short2byte(this.len)[1];
		req[6] = this.blen;
		System.arraycopy(this.payload, 0, req, 7, this.payload.length);
		// The pad is written before the CRC is computed, so it is included in the checksum, which
		// spans every byte up to length - 2.
		req[7+payload.length] = 0x00;

		//计算crc
        int crc = CalmetoCollector.crc(req, 0, (req.length-2));

        //在数据包后面填充crc校验
		System.arraycopy(Net.short2byte(Net.h2l_short((short)crc)), 0, req, (req.length-2), 2);
		
		return req;
	}
}
