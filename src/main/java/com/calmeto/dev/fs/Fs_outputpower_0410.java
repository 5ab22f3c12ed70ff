/*
 * Reports the fixed value 1500 whatever the bytes hold; encoding returns the string's bytes.
 */
package com.calmeto.dev.fs;

public class Fs_outputpower_0410 extends FieldStruct
{
	public Fs_outputpower_0410()
	{
		super(0);
	}

    @Override
	public Object decode(byte[] dat, int seek)
	{
        return 1500;
	}

    @Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}
}
