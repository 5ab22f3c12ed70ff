/*
 * Decodes a 10-byte text field at seek into a trimmed string when it is readable ASCII, and
 * encodes a string as its raw bytes.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_monitor_version_sineng extends FieldStruct
{
	public Fs_monitor_version_sineng()
	{
		super(0x0050);
	}

    @Override
	public Object decode(byte[] dat, int seek)
	{
		int width = 10;
		String fieldVal = Misc.trim(new String(dat, seek, width));
		if ((fieldVal != null) && Misc.isReadableAscii(fieldVal.getBytes()))
		{
			return fieldVal;
		}
		else
		{
			// Tracing only logs the spaced hex dump; the value returned is decided separately by
			// checkField.
			if (Log.isTrace())
				Log.trace("MONITOR_VERSION_SINENG format error: %s", Net.byte2HexStrSpace(dat, seek, width));

			return (checkField) ? ("none") : ("err:" + Net.byte2HexStr(dat, seek, width));
		}
	}

    @Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}
}
