package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * Decodes a ten-byte ASCII version string at seek and returns it trimmed.
 */
public class Fs_extra_version_clou extends FieldStruct {

	public Fs_extra_version_clou() {
		super(80);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		String str = Misc.trim(new String(dat, seek, 10));
		// Null or unreadable text is hex-dumped to the trace log when tracing is on. The inherited
		// checkField flag then picks between "none" and "err:" followed by the ten bytes in hex.
		if(str == null || !Misc.isReadableAscii(str.getBytes())){
			if(Log.isTrace()){
				Log.trace("EXTRA_VERSION_CLOU format error: %s", Net.byte2HexStrSpace(dat, seek, 10));
			}
			return checkField ? "none" : "err:" + Net.byte2HexStr(dat, seek, 10);
		}else{
			return str;
		}
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}
