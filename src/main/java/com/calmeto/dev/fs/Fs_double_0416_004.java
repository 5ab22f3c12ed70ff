/*
 * Sums three consecutive 32-bit floats at offset, offset+4 and offset+8. It then scales the sum by
 * the 16-bit registers 74 and 72 bytes before offset, times 0.01, as the _001 variant does.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_double_0416_004 extends FieldStruct {


	public Fs_double_0416_004() {
		// The field is declared with zero bits even though decode reads twelve bytes from offset.
		super(0);
	}

	@Override
	public Object decode(byte[] infobuf, int offset) {

		float f= Float.intBitsToFloat(Net.byte2int(infobuf, offset));
		double x = Double.parseDouble( f + "" );
		
		float aPhase= Float.intBitsToFloat(Net.byte2int(infobuf, offset+4));
		double aPhaseD = Double.parseDouble( aPhase + "" );

		float bPhase= Float.intBitsToFloat(Net.byte2int(infobuf, offset+8));
		double bPhaseD = Double.parseDouble( bPhase + "" );
		
		// With floats 1, 2 and 3 and registers 10 and 10, the sum 6 scales to 6 * 10 * 10 * 0.01 =
		// 6.0.
		x = x + aPhaseD + bPhaseD;
		
		return x * (Net.short2int(Net.byte2short(infobuf, offset-74)))*(Net.short2int(Net.byte2short(infobuf, offset-72)))* 0.01d;
	
	}

	@Override
	public byte[] encode(String svalue) {
		return svalue.getBytes();
	}

}
