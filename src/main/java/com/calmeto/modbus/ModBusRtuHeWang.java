/*
 * Assembles a Modbus RTU frame in this order: address, function, start register, register count,
 * byte count, payload, and then a two-byte CRC computed over every byte before it.
 */
package com.calmeto.modbus;

import misc.Net;

public class ModBusRtuHeWang {

	//由参数动态组装请求
	public ModBusRtuHeWang(byte devaddr, byte func, short sreg, short len, byte[] payload) {
	
		this.devaddr = devaddr;
		this.func = func;
		this.sreg = sreg;
		this.len = len;		
		// The byte count is len * 2 truncated to a byte, so len 3 gives 6 and len 200 gives 400 -
		// 256 = 144. It comes from len alone, so it matches the payload only when the caller
		// passes len * 2 bytes.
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
		req[2] = Net.short2byte(this.sreg)[0];
		req[3] = Net.short2byte(this.sreg)[1];
		req[4] = Net.short2byte(this.len)[0];
		req[5] = Net.short2byte(this.len)[1];
		req[6] = this.blen;
		System.arraycopy(this.payload, 0, req, 7, this.payload.length);

		//计算crc
        int crc = CalmetoCollector.crc(req, 0, (req.length-2));

        //在数据包后面填充crc校验
		System.arraycopy(Net.short2byte(Net.h2l_short((short)crc)), 0, req, (req.length-2), 2);
		
		return req;
	}
}
