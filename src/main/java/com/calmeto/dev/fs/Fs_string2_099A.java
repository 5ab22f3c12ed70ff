/*
 * Packs a load-control flag and a percentage into two bytes. Decode prints them as text such as
 * "Enable-40%", with "--" for any flag other than 0 or 1.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_string2_099A extends FieldStruct {

	public Fs_string2_099A() {
		super(2 * 8);
	}

	@Override
	public final Object decode(byte[] src, int off) {
		String loadControl = "--";
		int loadControl1 = Net.byte2int(src[off]);
		if(loadControl1 == 1)loadControl = "Enable";
		else if(loadControl1 == 0)loadControl = "Disable";

		int gridSignal1 = Net.byte2int(src[off + 1]);

		return Misc.printf2Str("%s-%s",
			loadControl,
			gridSignal1+"%"
		);
	}

	@Override
	public byte[] encode(String value) {
		// Separators and spaces are removed, leaving the flag as the first digit and the rest as
		// the percentage, so "1-40" gives 1 and 40.
		value = value.replaceAll("(?:-|_|——| )", "");
		int loadControl = Integer.parseInt(value.substring(0, 1));
		int gridSignal = Integer.parseInt(value.substring(1));

		// Only a flag up to 1 and a percentage up to 100 are packed; other values give null.
		if(loadControl <= 1 && gridSignal <= 100)
			return new byte[] {(byte)loadControl, (byte)gridSignal};

		return null;
	}
}
