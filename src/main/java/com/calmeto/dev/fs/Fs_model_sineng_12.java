/*
 * Decodes a fixed 12-byte text field starting at seek into a trimmed string, and encodes a string
 * as its raw bytes.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_model_sineng_12 extends FieldStruct
{
	public Fs_model_sineng_12()
	{
		super(0x0060);
	}

    @Override
	public Object decode(byte[] dat, int seek)
	{
		int width = 12;
		String fieldVal = Misc.trim(new String(dat, seek, width));
		if ((fieldVal != null) && Misc.isReadableAscii(fieldVal.getBytes()))
		{
			return fieldVal;
		}
		else
		{
			if (Log.isTrace())
				Log.trace("MODEL_SINENG_12 format error: %s", Net.byte2HexStrSpace(dat, seek, width));

			// A bad field yields "none" when checkField is set, otherwise "err:" followed by the
			// hex of all 12 bytes.
			return (checkField) ? ("none") : ("err:" + Net.byte2HexStr(dat, seek, width));
		}
	}

    @Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}
}
