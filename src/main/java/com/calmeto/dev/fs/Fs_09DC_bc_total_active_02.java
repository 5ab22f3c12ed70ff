/*
 * Total load power as A + B + C, where A and B are read 2 and 4 bytes back and C is read 48 bytes
 * back only when offset exceeds 47.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * @descp BOB的总负载功率：a+b+（C如果有）
 */
public class Fs_09DC_bc_total_active_02 extends FieldStruct
{

	public Fs_09DC_bc_total_active_02()
	{
		super(0);
	}

	@Override
	public Object decode( byte[] bytes, int offset )
	{
		double bcrActivePower_A = Net.short2int( Net.byte2short( bytes, offset - 2 ) );
		double bcrActivePower_B = Net.short2int( Net.byte2short( bytes, offset - 4 ) );
		// For offset 40 the guard fails, C counts as 0 and only A and B are summed.
		double bcrActivePower_C = offset - 47 > 0 ? Net.short2int( Net.byte2short( bytes, offset - 48 ) ) : 0;
		return bcrActivePower_A + bcrActivePower_B + bcrActivePower_C;
	}

	@Override
	public byte[] encode( String inStr )
	{
		return inStr.getBytes();
	}
}
