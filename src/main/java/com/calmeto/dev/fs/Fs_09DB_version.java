/*
 * Formats two bytes at offset as a version label, with the first byte before the dot and the
 * second after it.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_09DB_version extends FieldStruct
{

	public Fs_09DB_version()
	{
		super(16);
	}

	@Override
	public Object decode( byte[] bytes, int offset )
	{
		 // The first byte's hex text is parsed as a decimal int, so a leading zero is dropped,
		 // while the second byte keeps its hex text as it is.
		 int version_front= Integer.parseInt(Net.byte2HexStr(bytes, offset, 1));
		 String version_back= Net.byte2HexStr(bytes, offset+1, 1);

		return Misc.printf2Str( "V%s.%s",  version_front, version_back );
	}

	@Override
	public byte[] encode( String inStr )
	{
		return inStr.getBytes();
	}
}
