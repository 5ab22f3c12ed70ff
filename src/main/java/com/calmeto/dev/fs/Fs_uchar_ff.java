package com.calmeto.dev.fs;

import misc.Net;

/**
 * Reads the byte at seek as an int, with 0xFF returned as the marker "NA".
 */
public class Fs_uchar_ff extends FieldStruct
{
	public Fs_uchar_ff()
	{
		super(8);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{
		// The test compares hex text, so only the exact byte FF matches.
		if(Net.byte2HexStr(dat, seek, 1).equals("FF")) {
			return "NA";
		}else {
			return Net.byte2int(dat[seek]);
		}
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}
}
