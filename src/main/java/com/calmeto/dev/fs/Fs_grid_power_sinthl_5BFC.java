/*
 * Decodes one total by adding three 32-bit readings that lie before offset, not at it. Each
 * reading is built from a high short and a low short. encode only returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_grid_power_sinthl_5BFC extends FieldStruct {

	public Fs_grid_power_sinthl_5BFC() {
		super(0);
	}

	@Override
	public Object decode(byte[] srcData, int offset) {
		long inA = 0L;
		// A
		{
			short inPowerH = Net.byte2short(srcData, offset - 4);
			short inPowerL = Net.byte2short(srcData, offset - 2);
			// The pairs sit at offset-4/-2, -12/-10 and -20/-18, so offset must be at least 20 for
			// every read to stay inside srcData.
			inA = Net.short2int(inPowerH, inPowerL);
		}

		long inB = 0L;
		{
			short inPowerH = Net.byte2short(srcData, offset - 12);
			short inPowerL = Net.byte2short(srcData, offset - 10);
			inB = Net.short2int(inPowerH, inPowerL);
		}

		long inC = 0L;
		{
			short inPowerH = Net.byte2short(srcData, offset - 20);
			short inPowerL = Net.byte2short(srcData, offset - 18);
			inC = Net.short2int(inPowerH, inPowerL);
		}

		// All three terms are long, so adding three int-sized readings cannot overflow.
		return inA + inB + inC;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}
