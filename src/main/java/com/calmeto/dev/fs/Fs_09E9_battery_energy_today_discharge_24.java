/*
 * Discharge energy as the value 2 bytes before offset times the absolute Fs_sreg value 216 bytes
 * back, so 5 with -12 gives 60. Frames of 216 bytes or fewer give 0.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * @descp BMS 放电量。 B2:1
 */
public class Fs_09E9_battery_energy_today_discharge_24 extends FieldStruct
{

	public Fs_09E9_battery_energy_today_discharge_24()
	{
		super(0);
	}

	@Override
	public Object decode( byte[] bytes, int offset )
	{
		int _EnerG_mulit = Net.short2int( Net.byte2short( bytes, offset - 2 ) );// Energy G

		Fs_sreg sreg = new Fs_sreg();

		double current = bytes.length > 432 / 2 ? Math.abs( Double.valueOf( sreg.decode( bytes, offset - 216 ).toString() ) ) : 0;

		return _EnerG_mulit * current;

	}

	@Override
	public byte[] encode( String str )
	{
		return str.getBytes();
	}
}
