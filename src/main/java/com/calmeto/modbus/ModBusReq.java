/*
 * Builds the 8-byte frame of a Modbus RTU read request: address, function, start register and
 * count, then a CRC computed over those first six bytes.
 */
package com.calmeto.modbus;

import misc.Net;

/**
 * A Modbus RTU read request: address, function, start register, register count and CRC.
 */
public class ModBusReq {

	public static final byte T_03_READ_HOLDING_REGISTER = 0x03;

	public byte devaddr;
	public byte func;
	public short sreg;
	public short count;

	/**
	 * The casts narrow the arguments, e.g. sreg 0x12345 is stored as 0x2345 and devaddr 256 as 0.
	 */
	public ModBusReq(int devaddr, int func, int sreg, int count) {
		this.devaddr = (byte) devaddr;
		this.func = (byte) func;
		this.sreg = (short) sreg;
		this.count = (short) count;
	}

	public final byte[] bytes() {
		byte[] req = new byte[8];
		req[0] = devaddr;
		req[1] = func;
		System.arraycopy(Net.short2byte(sreg), 0, req, 2, 2);
		System.arraycopy(Net.short2byte(count), 0, req, 4, 2);
		System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(req, 0, 6))), 0, req, 6, 2);
		return req;
	}
}
