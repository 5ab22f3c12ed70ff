/*
 * A positive current 166 bytes back selects the value 2 bytes before offset times the voltage 168
 * bytes back. Zero or negative current gives 0.
 */
package com.calmeto.dev.fs;

import misc.Net;

/*
 * BMS 放电量 BQ:1 B0:1
 */
public class Fs_09F4_battery_energy_today_discharge_18 extends FieldStruct
{

	public Fs_09F4_battery_energy_today_discharge_18()
	{
		super(0);
	}

	@Override
	public Object decode( byte[] bytes, int offset )
	{


		// The current needs more than 168 bytes and the voltage more than 170. A 160-byte frame
		// zeroes both and returns 0.
		double charge_current = bytes.length > 336 / 2 ? Net.byte2short( bytes, offset - 166 ) : 0;
		double Battery_voltage = bytes.length > 340 / 2 ? Net.byte2short( bytes, offset - 168 ) : 0;
		int _EnerG_mulit = Net.byte2short( bytes, offset - 4 );// Energy
		int _EnerG_Int = Net.byte2short( bytes, offset - 2 );// Energy

		if( charge_current > 0 )
			return _EnerG_Int * Battery_voltage;
		else return 0;
	}

	@Override
	public byte[] encode( String str )
	{
		return str.getBytes();
	}
}
