/*
 * Output voltage total as A + B + C, where C is taken 46 bytes back only when offset exceeds 35.
 * For offset 30 the result is just A + B.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_09DC_total_output_voltage_02 extends FieldStruct
{

	public Fs_09DC_total_output_voltage_02()
	{
		super(0);
	}

	@Override
	public Object decode( byte[] bytes, int offset )
	{
		double output_voltage_A = Net.short2int( Net.byte2short( bytes, offset - 2 ) );
		double output_voltage_B = Net.short2int( Net.byte2short( bytes, offset - 4 ) );
		double output_voltage_C = offset - 35 > 0 ? Net.short2int(Net.byte2short(bytes, offset -46)) : 0;
		return output_voltage_A+output_voltage_B+output_voltage_C ;
	}

	@Override
	public byte[] encode( String inStr )
	{
		return inStr.getBytes();
	}
}
