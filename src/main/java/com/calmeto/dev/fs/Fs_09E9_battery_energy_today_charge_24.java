/*
 * Charge energy as the value 4 bytes before offset times the absolute Fs_sreg value 216 bytes
 * back, so the sign is dropped and 3 with -20 gives 60.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * @descp BMS B2:1
 */
public class Fs_09E9_battery_energy_today_charge_24 extends FieldStruct
{

	public Fs_09E9_battery_energy_today_charge_24()
	{
		super(0);
	}

	@Override
	public Object decode( byte[] bytes, int offset )
	{
		int _EnerG_Int = Net.short2int( Net.byte2short( bytes, offset - 2 ) );// Energy G
		int _EnerG_mulit = Net.short2int( Net.byte2short( bytes, offset - 4 ) );

		Fs_sreg sreg = new Fs_sreg();

		// Frames of 216 bytes or fewer use 0, making the product 0.
		double current = bytes.length > 432 / 2 ? Math.abs( Double.valueOf( sreg.decode( bytes, offset - 216 ).toString() ) ) : 0;

		return _EnerG_mulit * current;
	}

	@Override
	public byte[] encode( String str )
	{
		return str.getBytes();
	}
}
