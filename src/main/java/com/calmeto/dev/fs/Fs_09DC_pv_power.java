/*
 * Total PV power: two signed register values, 2 and 18 bytes before offset, are converted to
 * double and added, with no check or scaling.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_09DC_pv_power extends FieldStruct
{

	public Fs_09DC_pv_power()
	{
		super(0);
	}

	@Override
	public Object decode( byte[] bytes, int offset )
	{
		double power1 =Net.short2int(Net.byte2short( bytes, offset -2));//PV1功率;
		double power2 =Net.short2int(Net.byte2short( bytes, offset -18));// PV2功率
		return power1+power2;

	}



	@Override
	public byte[] encode( String inStr )
	{
		return inStr.getBytes();
	}
}
