/*
 * If the current 186 bytes back is negative, returns the value 4 bytes back times the voltage 188
 * bytes back. Otherwise it returns 0.
 */
package com.calmeto.dev.fs;

import misc.Net;

/*
 * BMS BQ:1协议电池充电量 B0:1
 */
public class Fs_09F4_battery_energy_today_charge_18 extends FieldStruct
{

	public Fs_09F4_battery_energy_today_charge_18()
	{
		super(0);
	}

	@Override
	public Object decode( byte[] bytes, int offset )
	{

		// Raw shorts are used without short2int. The current needs a frame longer than 188 bytes
		// and the voltage one longer than 190, or each counts as 0.
		double charge_current = bytes.length > 376 / 2 ? Net.byte2short( bytes, offset - 186 ) : 0;
		double Battery_voltage = bytes.length > 380 / 2 ? Net.byte2short( bytes, offset - 188 ) : 0;
		int _EnerG_mulit = Net.byte2short( bytes, offset - 4 );// Energy

		int _EnerG_Int = Net.byte2short( bytes, offset - 2 );// Energy G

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
