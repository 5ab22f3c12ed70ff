/*
 * Compensation percentage for a custom layout. It sums the value 5 bytes back with, on frames
 * longer than 240 bytes, one read 246 bytes past offset, compares that sum with a reference 95
 * bytes back, and rounds to two decimals.
 */
package com.calmeto.dev.fs;

import java.text.DecimalFormat;

import misc.Net;

/**
 * @descp 定制化协议功率因素补偿百分比。
 */
public class Fs_1943_compensation extends FieldStruct
{

	public Fs_1943_compensation()
	{
		super(0);
	}

	@Override
	public Object decode( byte[] bytes, int offset )
	{

		double reactiveSum = 0;
		double reactiveRef = 0;
		double reactiveExtra = 0;

		// A frame of 7 bytes or fewer leaves the sum at 0, and the result then stays 0 whatever
		// the reference is.
		if( bytes.length > 7 )
		{
			byte[] _bs1 = Net.hex2bytesSpace(Net.byte2HexStr(bytes, offset -5 , 5)) ;
			reactiveSum = Double.parseDouble( new Fs_double_string( 5 ).decode( _bs1, 0 ).toString() );
		}

		if( bytes.length > 240 )
		{
			short rp = Net.byte2short( bytes, offset - 5 );
			// This extra term adds to the sum, so it can push the sum past the reference and
			// trigger the 99.99 cap.
			byte[] _bs1 = Net.hex2bytesSpace(Net.byte2HexStr(bytes, offset +246 , 5)) ;
			reactiveExtra = Double.parseDouble( new Fs_double_string( 5 ).decode( _bs1, 0 ).toString() );
			reactiveSum += reactiveExtra;
		}

		if( bytes.length > 103 )
		{
			byte[] _bs2 = Net.hex2bytesSpace(Net.byte2HexStr(bytes, offset -95 , 5)) ;
			reactiveRef = Double.parseDouble( new Fs_double_string( 5 ).decode( _bs2, 0 ).toString() );
		}

		DecimalFormat df = new DecimalFormat("#.00");
		double rtval = Double.parseDouble(df.format( 0 ));

		// Equal positive values, such as 40 and 40, give 99.99 rather than 100.
		if( reactiveSum >= reactiveRef && reactiveRef > 0 )
		{
			rtval = 99.99;
		}
		else if( reactiveRef > reactiveSum )
		{
			// A percentage, as in 1913: 30 against 60 gives 50.00.
			rtval = reactiveSum * 100 / reactiveRef;
		}

		return Double.parseDouble(df.format( rtval ));
	}

	@Override
	public byte[] encode( String str )
	{
		return str.getBytes();
	}
}
