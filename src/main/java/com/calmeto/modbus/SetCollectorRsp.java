/*
 * Encodes the reply through ModBus from the header's tid, devcode and devaddr plus par and status.
 * toString shows par and status as two hex digits each.
 */
package com.calmeto.modbus;

import misc.Misc;

/**
 * The collector's answer to a SetCollectorReq: the parameter and a status, 0 when it was set.
 */
public class SetCollectorRsp extends ModBusMsg {

	public byte par;
	public byte status;

	@Override
	public byte[] bytes() {
		return ModBus.encodeSetCollectorRsp(header.tid, header.devcode, header.devaddr, par, status);
	}

	@Override
	public String toString() {
		return Misc.printf2Str("%s, par: %02X, status: %02X", header, par, status);
	}
}
