/*
 * Returns the four-character power at offset, but forces it to 0 when the voltage text 30 bytes
 * earlier reads below 30, so 29.5 gives 0 and 30.0 keeps the power.
 */
package com.calmeto.dev.fs;

/**
 * @descp PV功率 如果pv1 <30v 那么显示为0
 */
public class Fs_09D9_pv_power extends FieldStruct
{
	public Fs_09D9_pv_power()
	{
		super( 32 );
	}

	@Override
	public Object decode( byte[] bytes, int offset )
	{
		Integer power = (Integer) new Fs_int_string( 4 ).decode( bytes, offset );

		power.intValue();

		double pv1 = (Double) new Fs_double_string( 5 ).decode( bytes, offset - 30 );

		if( pv1 < 30 )
			return 0;

		return power;
	}

	@Override
	public byte[] encode( String str )
	{
		return str.getBytes();
	}
}
