/*
 * Builds a serial number from data before seek: the 32-bit value at seek-10 as eight hex digits,
 * then the 16-bit value at seek-2 as four hex digits.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sn_mustsolar extends FieldStruct
{
	public Fs_sn_mustsolar() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{
		final short snLow = Net.byte2short(dat,seek-1 * 2);
		final int   snHigMid = Net.byte2int  (dat,seek-5 * 2);
		return Misc.printf2Str("%08X%04X",snHigMid,snLow) ;
	}

	@Override
	public byte[] encode(String val){
		return val.getBytes();
	}
}
