/*
 * Decode reads eight characters at the offset, trims them and splits them 2-2-2-rest into
 * "HH:MM~HH:MM". Encode strips "~" and ":" and writes the remaining characters, so "08:30~17:30"
 * becomes "08301730".
 */
package com.calmeto.dev.fs;

import misc.Misc;

/**
 * Time range stored as 8 ASCII digits HHMMHHMM, e.g. "08301730" -> 08:30~17:30.
 */
public class Fs_date_09BF extends FieldStruct {

	public Fs_date_09BF() {
		super(64);
	}

		@Override
		public Object decode(byte[] data, int off) {
				String time = Misc.trim(new String(data, off, 8));
				return Misc.printf2Str("%s:%s~%s:%s",time.substring(0,2),time.substring(2,4),time.substring(4,6),time.substring(6));
		}

		/**
		 * Input format: HH:MI~HH:MI  (e.g. 08:30~17:30)
		 */
		@Override
		public byte[] encode(String inData) {
			String str = inData.trim().replace("~","").replace(":","");
			if (str.length() > 8) return null;
				return str.getBytes();
    }
}
