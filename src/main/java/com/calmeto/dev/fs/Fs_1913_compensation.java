/*
 * Computes a compensation percentage from two five-character numbers, one ending at offset and one
 * 96 bytes earlier. Each is turned into hex text and back so it can be decoded from index 0, and
 * the result is rounded to two decimals.
 */
package com.calmeto.dev.fs;

import java.text.DecimalFormat;

import misc.Net;

/**
 * @descp 功率因素补偿百分比。
 */
public class Fs_1913_compensation extends FieldStruct
{

	public Fs_1913_compensation()
	{
		super(0);
	}

	@Override
	public Object decode( byte[] bytes, int offset )
	{

		double reactiveCombined = 0;
		double reactiveSeparated = 0;

		// Each read is guarded by frame length, and a skipped read leaves its value at 0.
		if( bytes.length > 7 )
		{
			short rPower = Net.byte2short( bytes, offset - 5 );
			byte[] data1 = Net.hex2bytesSpace(Net.byte2HexStr(bytes, offset - 5 , 5)) ;
			reactiveCombined = Double.parseDouble( new Fs_double_string( 5 ).decode( data1, 0 ).toString() );
		}

		if( bytes.length > 103 )
		{
			byte[] _bs2 = Net.hex2bytesSpace(Net.byte2HexStr(bytes, offset -101 , 5)) ;
			reactiveSeparated = Double.parseDouble( new Fs_double_string( 5 ).decode( _bs2, 0 ).toString() );
		}

		DecimalFormat df = new DecimalFormat("#.00");
		double rtval = Double.parseDouble(df.format( 0 ));

		// If the first value is at least the second and the second is positive, the result is
		// capped at 99.99. A larger second value gives the ratio, so 45 over 60 gives 75.00. Both
		// zero leaves 0.
		if( reactiveCombined >= reactiveSeparated && reactiveSeparated > 0 )
		{
			rtval = 99.99;
		} else if( reactiveSeparated > reactiveCombined )
		{
			rtval = reactiveCombined * 100 / reactiveSeparated;
		}

		// The "#.00" format rounds before parsing back, so 66.666 becomes 66.67.
		return Double.parseDouble(df.format( rtval ));
	}

	@Override
	public byte[] encode( String str )
	{
		return str.getBytes();
	}
}
