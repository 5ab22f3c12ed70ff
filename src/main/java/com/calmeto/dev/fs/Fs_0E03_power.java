/*
 * Adds the signed registers 2 and 58 bytes before offset and returns the sum as a double, so 300
 * and -50 give 250.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * @descp  两个功率寄存器之和
 */
public class Fs_0E03_power extends FieldStruct
{

	public Fs_0E03_power()
	{
		super(0);
	}

	@Override
	public Object decode( byte[] bytes, int offset )
	{
		double apparentPower = Net.short2int( Net.byte2short( bytes, offset - 2 ) );
		double activePower = Net.short2int( Net.byte2short( bytes, offset - 58 ) );
		return apparentPower + activePower;
	}

	@Override
	public byte[] encode( String inStr )
	{
		return inStr.getBytes();
	}
}
