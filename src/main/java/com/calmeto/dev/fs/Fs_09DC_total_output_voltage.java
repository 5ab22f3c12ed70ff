/*
 * Sums three signed output voltage registers found 2, 4 and 50 bytes before offset, and returns
 * their total as a double with no scaling.
 */
package com.calmeto.dev.fs;

import misc.Net;

/*
总输出电压*/

public class Fs_09DC_total_output_voltage extends FieldStruct
{

	public Fs_09DC_total_output_voltage()
	{
		super(0);
	}

	@Override
	public Object decode( byte[] bytes, int offset )
	{
		double output_voltage_A = Net.short2int( Net.byte2short( bytes, offset - 2 ) );
		double output_voltage_B = Net.short2int( Net.byte2short( bytes, offset - 4 ) );
		// Unlike the A and B reads, this read has no guard on offset.
		double output_voltage_C = Net.short2int( Net.byte2short( bytes, offset - 50 ) );
		return output_voltage_A+output_voltage_B+output_voltage_C ;
	}

	@Override
	public byte[] encode( String inStr )
	{
		return inStr.getBytes();
	}
}
