/*
 * Holds the decoded fields of a collector message header. toString prints tid, devcode and the
 * address and function as hex, and len in decimal.
 */
package com.calmeto.modbus;

import misc.Misc;

/**
 * The 8-byte header of a collector message: tid(2), devcode(2), len(2) (the bytes after it),
 * devaddr(1) and fcode(1).
 */
public class ModBusHeader {

	public short tid;
	public short devcode;
	public short len;
	public byte devaddr;
	public byte fcode;

	@Override
	public String toString() {
		return Misc.printf2Str("tid: %04X, devcode: %04X, len: %d, devaddr: %02X, fcode: %02X", tid, devcode, len, devaddr, fcode);
	}
}
