/*
 * Sums phase A, phase B and, when offset exceeds 47, phase C read 50 bytes back. Otherwise C
 * counts as 0, so offset 100 sums all three.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_09DC_bc_total_active_03 extends FieldStruct
{

	public Fs_09DC_bc_total_active_03()
	{
		super(0);
	}

	@Override
	public Object decode(byte[] bytes, int offset)
	{
		double bcrActivePower_A = Net.short2int( Net.byte2short( bytes, offset - 2 ) );
		double bcrActivePower_B = Net.short2int( Net.byte2short( bytes, offset - 4 ) );
		double bcrActivePower_C = offset - 47 > 0 ? Net.short2int(Net.byte2short(bytes, offset -50)) : 0;
		return bcrActivePower_A + bcrActivePower_B + bcrActivePower_C;
	}

	@Override
	public byte[] encode( String inStr )
	{
		return inStr.getBytes();
	}
}
