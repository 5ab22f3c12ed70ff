/*
 * Today's charge energy: when the current read 214 bytes back is negative, returns the value 4
 * bytes back times the voltage read 216 bytes back. Otherwise it returns 0.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * @descp BMS B0:1
 */
public class Fs_09E9_battery_energy_today_charge_18 extends FieldStruct
{

	public Fs_09E9_battery_energy_today_charge_18()
	{
		super(0);
	}

	@Override
	public Object decode( byte[] bytes, int offset )
	{
		int _EnerG_Int = Net.short2int( Net.byte2short( bytes, offset - 2 ) );// Energy G
		int _EnerG_mulit = Net.short2int( Net.byte2short( bytes, offset - 4 ) );
		// Frames of 214 bytes or fewer leave the current at 0, which takes the else branch and
		// returns 0.
		double charge_current = bytes.length > 428 / 2 ? Net.short2int( Net.byte2short( bytes, offset - 214 ) ) : 0;
		double Battery_voltage = bytes.length > 432 / 2 ? Net.short2int( Net.byte2short( bytes, offset - 216 ) ) : 0;

		if( charge_current < 0 )
			return _EnerG_mulit * Battery_voltage;
		else return 0;
	}

	@Override
	public byte[] encode( String str )
	{
		return str.getBytes();
	}
}
