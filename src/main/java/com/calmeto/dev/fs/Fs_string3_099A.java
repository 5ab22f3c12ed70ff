/*
 * Packs a battery mode code and two percentages into three bytes. Decode names modes 1 to 5,
 * prints "--" for other codes, and joins the three parts with dashes.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_string3_099A extends FieldStruct {

	public Fs_string3_099A() {
		super(3 * 8);
	}

	@Override
	public final Object decode(byte[] src, int off) {
		String batteryMode = "--";
		int batteryMode1 = Net.byte2int(src[off]);
		switch (batteryMode1) {
			case 1:	batteryMode = "Backup"; break;
			case 2:	batteryMode = "Residential"; break;
			case 3:	batteryMode = "Off-Grid"; break;
			case 4:	batteryMode = "Feed-in w/o Bat"; break;
			case 5:	batteryMode = "Time of Use"; break;
		}

		int gridSignal1 = Net.byte2int(src[off + 1]);
		int gridSignal2 = Net.byte2int(src[off + 2]);
		return Misc.printf2Str("%s-%s-%s",
			batteryMode,
			gridSignal1+"%",
			gridSignal2+"%"
		);
	}

	@Override
	public byte[] encode(String value) {
		value = value.replaceAll(" ", "");
		// After spaces are removed, the text is split on "-" or "——", so "5-80-20" gives mode 5
		// and percentages 80 and 20. Fewer than three parts returns null.
		String[] values = value.split("(?:-|——)");
		if(values.length < 3)return null;
		int batteryMode = Integer.parseInt(values[0]);
		int gridSignal = Integer.parseInt(values[1]);
		int gridSignal1 = Integer.parseInt(values[2]);

		// A mode up to 5 and percentages up to 100 are accepted, and each is then narrowed to one
		// byte; otherwise null is returned.
		if(batteryMode <= 5 && gridSignal <= 100 && gridSignal1 <= 100)
			return new byte[] {(byte)batteryMode, (byte)gridSignal, (byte)gridSignal1};

		return null;
	}
}
