/*
 * Sums three 32-bit readings, each built from a high and a low short at offset-4/-2, -12/-10 and
 * -20/-18. Each reading is widened through int2long before the sum, so offset must be at least 20.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_load_power_uinthl_5BFC extends FieldStruct {

	public Fs_load_power_uinthl_5BFC() {
		super(0);
	}

	@Override
	public Object decode(byte[] srcData, int offset) {
		long outA = 0L;
		{
			// A
			int valA = Net.short2int(Net.byte2short(srcData, offset - 4),
					Net.byte2short(srcData, offset - 2));
			// Widening each reading before adding means the total is computed in long arithmetic
			// and cannot overflow an int.
			outA = Net.int2long(valA);
		}

		long outB = 0L;
		{
			// B
			int valB = Net.short2int(Net.byte2short(srcData, offset - 12),
					Net.byte2short(srcData, offset - 10));
			outB = Net.int2long(valB);
		}

		long outC = 0L;
		{
			// C
			int valC = Net.short2int(Net.byte2short(srcData, offset - 20),
					Net.byte2short(srcData, offset - 18));
			outC = Net.int2long(valC);
		}

		return outA + outB + outC;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}
