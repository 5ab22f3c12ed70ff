/*
 * Sums three signed register values read 2, 4 and 50 bytes before offset, and returns the total
 * active power as a double with no scaling.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_09DC_bc_total_active extends FieldStruct
{

	public Fs_09DC_bc_total_active()
	{
		super( 0 );
	}

	@Override
	public Object decode( byte[] bytes, int offset )
	{
		double bcrActivePower_A = Net.short2int( Net.byte2short( bytes, offset - 2 ) );
		double bcrActivePower_B = Net.short2int( Net.byte2short( bytes, offset - 4 ) );
		// Phases A and B sit back to back, but phase C lies 46 bytes further back.
		double bcrActivePower_C = Net.short2int( Net.byte2short( bytes, offset - 50 ) );
		return bcrActivePower_A + bcrActivePower_B + bcrActivePower_C;
	}

	@Override
	public byte[] encode( String inStr )
	{
		return inStr.getBytes();
	}
}
