/*
 * Joins the short at offset with the short 4 bytes back through the two-argument short2int, then
 * converts the combined int with int2long.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_1946_uintlh extends FieldStruct
{
	public Fs_1946_uintlh()
	{
		super( 16 );
	}

	@Override
	public Object decode( byte[] bytes, int offset )
	{
		// LH
		return Net.int2long( Net.short2int( Net.byte2short( bytes, offset  ), Net.byte2short( bytes, offset - 4) ) );
	}

	@Override
	public byte[] encode( String inStr )
	{
		return inStr.getBytes();
	}
}
