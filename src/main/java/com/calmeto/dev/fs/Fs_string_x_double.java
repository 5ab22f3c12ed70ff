/*
 * Declares zero bits; decode always returns null and encode returns the string's default-charset
 * bytes.
 */
package com.calmeto.dev.fs;

public class Fs_string_x_double extends FieldStruct
{

	public Fs_string_x_double()
	{
		super(0);
	}
	
	@Override
	public Object decode(byte[] dat, int i)
	{
		return null;
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}
