/*
 * Multiplies two five-character text numbers found before index: one in the 5 bytes just before
 * it, the other starting 25 bytes back. Each is trimmed and parsed with Double.valueOf only when
 * Misc.isReadableAscii accepts it. A part left unparsed stays 0, which makes the product 0.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_power_1958 extends FieldStruct {

	public Fs_power_1958() {
		super(0);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		double iPacOut = 0;
		double iPfmains = 0;
		
		// new String uses the platform default charset. Readable text that is not a number, such
		// as "12a", makes Double.valueOf throw NumberFormatException.
		String pacOut = Misc.trim(new String(buf, index-5, 5));
		if (pacOut != null && Misc.isReadableAscii(pacOut.getBytes())) {
			if (pacOut != null && Misc.isReadableAscii(pacOut.getBytes())) {
				iPacOut =  Double.valueOf(pacOut);
			}
		}
		if (Log.isTrace()) {
			Log.trace("STRING(%d) format error: %s", 5, Net.byte2HexStrSpace(buf, index-5, 5));
		}
		// The second number is read only when index is above 25. For example, index 30 reads bytes
		// 5 to 9, while index 25 or less leaves iPfmains at 0 and the result 0.
		if(index - 25 > 0)
		{
			String pfMains = Misc.trim(new String(buf, index-25, 5));
			if (pfMains != null && Misc.isReadableAscii(pfMains.getBytes())) {
				if (pfMains != null && Misc.isReadableAscii(pfMains.getBytes())) {
					iPfmains = Double.valueOf(pfMains);
				}
			}
			if (Log.isTrace()) {
				Log.trace("STRING(%d) format error: %s", 5, Net.byte2HexStrSpace(buf, index-11, 5));
			}
		}
		return iPacOut*iPfmains;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}
