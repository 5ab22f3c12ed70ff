package com.calmeto.dev.fs;

/**
 * Decodes one byte at seek, turning bytes with the top bit set into negatives.
 */
public class Fs_uchar_090D extends FieldStruct
{
	public Fs_uchar_090D()
	{
		super(8);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{
		int a=dat[seek];
		if(a>=0) {
			return a;
		}else {
			// Java bytes are signed, so 0x85 reads as -123, and -(-123+128) gives -5.
			return -(a+128);
		}
		}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}
	}
