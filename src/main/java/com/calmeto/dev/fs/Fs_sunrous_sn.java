/*
 * Hex-encodes the six bytes starting at i + 2 and drops the first hex digit, so 12 digits become
 * 11.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sunrous_sn extends FieldStruct
{

	public Fs_sunrous_sn()
	{
		super(64);
	}
	
	@Override
	public Object decode(byte[] dat, int i)
	{
		String sn = Net.byte2HexStr(dat, i + 2, 6);
		return sn.substring(1, sn.length());
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}
