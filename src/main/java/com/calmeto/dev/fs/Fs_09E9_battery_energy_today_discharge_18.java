/*
 * When the current 214 bytes back is positive, returns the value 2 bytes before offset times the
 * voltage 216 bytes back. Otherwise it returns 0.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * @descp BMS 放电量。 B0:1
 */
public class Fs_09E9_battery_energy_today_discharge_18 extends FieldStruct
{

	public Fs_09E9_battery_energy_today_discharge_18()
	{
		super(0);
	}

	@Override
	public Object decode( byte[] bytes, int offset )
	{
		int _EnerG_mulit = Net.short2int( Net.byte2short( bytes, offset - 2 ) );// Energy G
		int _EnerG_Int = Net.short2int( Net.byte2short( bytes, offset - 4 ) );

		// The current needs a frame longer than 216 bytes and the voltage one longer than 218.
		// Shorter frames give a current of 0 and so a result of 0.
		double charge_current = bytes.length > 432 / 2 ? Net.short2int( Net.byte2short( bytes, offset - 214 ) ) : 0;
		double Battery_voltage = bytes.length > 436 / 2 ? Net.short2int( Net.byte2short( bytes, offset - 216 ) ) : 0;

		if( charge_current > 0 )
			return _EnerG_mulit * Battery_voltage;
		else return 0;
	}

	@Override
	public byte[] encode( String str )
	{
		return str.getBytes();
	}
}
