/*
 * Converts between two bytes, hour then minute, and "HH:MM" text. Encode turns each decimal part
 * into a two-digit hex pair for Net.hex2bytes. Decode prints each byte's value as a decimal
 * number.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_date_hhmiset extends FieldStruct {

	public Fs_date_hhmiset() {
		super(16);
	}

	/**
	 * 
	 * @param off Offset to start the decode.
	 * @return Decoded parameter object.
	 */

		@Override
		public Object decode(byte[] data, int off) {
				int high = Integer.parseInt(String.valueOf(data[off]), 10);
				int low = Integer.parseInt(String.valueOf(data[off+1]), 10);
				return Misc.printf2Str("%02d:%02d",high,low);
		}


		@Override
		public byte[] encode(String inData) {
			String[] split = inData.split(":");
			if (split!=null&&split.length==2) {
				// Hour 8 becomes "8" and then "08", and minute 30 becomes "1e", so "08:30" gives
				// the hex "081e".
				String home = Integer.toString(Integer.parseInt(split[0],10),16);
				if (home.length()<2) {
					home = "0"+home;
				}
				String minute = Integer.toString(Integer.parseInt(split[1],10),16);
				if (minute.length()<2) {
					minute = "0"+minute;
				}
				return Net.hex2bytes(home+minute);
			}else {
				return null;
			}
		}
}
