/*
 * Multiplies the byte just before the offset by a number parsed from four ASCII characters
 * starting 27 bytes after it. The text is read only when the frame is longer than 36 bytes;
 * unreadable or unparsable text leaves the factor at 0.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_bt_098E_05 extends FieldStruct {

	public Fs_bt_098E_05() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {

		int bt_battery_type_int = Net.byte2int(dat[seek - 1]);

		double bt_battery_soc = 0;
		String start = "";
		if (dat.length > 36 ) {
			start = Misc.trim(new String(dat, seek + 27, 4));
			if (start != null && Misc.isReadableAscii(start.getBytes())){
				if (start != null && Misc.isReadableAscii(start.getBytes())){
					try {
						bt_battery_soc = Double.parseDouble(start);
					} catch (NumberFormatException e) {
						bt_battery_soc = 0;
					}
				}
			}
			if (Log.isTrace())
				Log.trace("STRING(%d) format error: %s",
						4,
						Net.byte2HexStrSpace(dat, seek + 27, 4));
		}


		// E.g. type byte 2 and text "12.5" give 25.0.
		double total = bt_battery_type_int*bt_battery_soc;
		return total;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}
