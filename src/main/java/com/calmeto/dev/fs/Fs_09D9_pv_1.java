/*
 * Returns the five-character voltage at offset, except that frames of 136 bytes or fewer give 0,
 * and a status of 48 gives 0 when the reading 12 bytes back is under 30, else null.
 */
package com.calmeto.dev.fs;

/**
 * @descp PV3电压；无PV3时，PV2电压低于30则显示0，否则为空
 */
public class Fs_09D9_pv_1 extends FieldStruct
{
	public Fs_09D9_pv_1()
	{
		super( 40 );
	}

	@Override
	public Object decode( byte[] bytes, int offset )
	{
		Double rtval = (Double) new Fs_double_string( 5 ).decode( bytes, offset );
		rtval.doubleValue();

		double pv1 = (Double) new Fs_double_string( 5 ).decode( bytes, offset - 12 );// PV2电压

		if( bytes.length <= 68 * 2 )
		{
			return 0;
		}

		Object iStatus = new Fs_enum_char().decode( bytes, offset - 177 );

		// For example, with that status a PV2 reading of 25 returns 0, while 31 returns null.
		if( ( (Integer) iStatus ).intValue( ) == 48 )
		{// 无PV3时
			if( pv1 < 30 )
				return 0;
			else return null;
		}

		return rtval;
	}

	@Override
	public byte[] encode( String str )
	{
		return str.getBytes();
	}
}
