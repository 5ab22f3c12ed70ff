/*
 * Encodes a parameter query through ModBus from the header's tid, devcode and devaddr and the pars
 * list. The header's len and fcode are not used here.
 */
package com.calmeto.modbus;

import misc.Misc;
import misc.Net;

/**
 * Asks the collector for the values of the parameters named in pars.
 */
public class QueryCollectorReq extends ModBusMsg {

	/** Parameter numbers to query. */
	public byte[] pars;

	@Override
	public byte[] bytes() {
		return ModBus.encodeQueryCollectorReq(header.tid, header.devcode, header.devaddr, pars);
	}

	@Override
	public String toString() {
		// A null pars prints as null instead of failing.
		return Misc.printf2Str("%s, pars: %s", header, pars == null ? "null" : Net.byte2HexStrSpace(pars));
	}
}
