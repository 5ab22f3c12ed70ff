/*
 * Encodes through ModBus from the header's tid, devcode and devaddr plus par and dat. The header's
 * len and fcode are not used here.
 */
package com.calmeto.modbus;

import misc.Misc;

/**
 * Sets one collector parameter to a text value.
 */
public class SetCollectorReq extends ModBusMsg {

	public byte par;
	public String dat;

	@Override
	public byte[] bytes() {
		return ModBus.encodeSetCollectorReq(header.tid, header.devcode, header.devaddr, par, dat);
	}

	@Override
	public String toString() {
		return Misc.printf2Str("%s, par: %02X, dat: %s", header, par, dat);
	}
}
