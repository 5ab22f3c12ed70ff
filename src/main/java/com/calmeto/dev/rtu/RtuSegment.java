package com.calmeto.dev.rtu;

import com.calmeto.dev.core.Field;

/**
 * One register range of an RTU protocol: the read range and function, the write range and
 * functions, and the fields laid over the range in order.
 */
public class RtuSegment {

	public byte rfunc = 0x03;
	public short rsreg;
	public short rereg;

	/** Write single and write multiple function codes. */
	public byte wfunc = 0x06;
	public byte wmfunc = 0x10;
	public short wsreg;
	public short wereg;

	public Field[] field = null;
}
