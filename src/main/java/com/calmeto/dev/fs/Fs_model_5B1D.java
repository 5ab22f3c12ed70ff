/*
 * Builds an identifier from 8 bytes: two 2-byte text pieces, each followed by a number, joined
 * into one string.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Net;

public class Fs_model_5B1D
extends FieldStruct
{
    public Fs_model_5B1D()
    {
	super(8 * 8);
    }
    @Override
    public Object decode(byte[] dat, int offset)
    {
	// Any exception, such as dat being shorter than offset+8, is logged and yields "--".
	try
	{
	    Fs_string s = new Fs_string(2);
	    // len: 2
	    String size1 = s.decode(new byte[] { dat[offset + 0], dat[offset + 1] }, 0).toString();
	    // len: 2
	    int sn1 = Net.short2int(Net.byte2short(new byte[] { dat[offset + 2], dat[offset + 3] }, 0));
	    // len: 2
	    String size2 = s.decode(new byte[] { dat[offset + 4], dat[offset + 5] }, 0).toString();
	    // len: 2
	    int sn2 = Net.short2int(Net.byte2short(new byte[] { dat[offset + 6], dat[offset + 7] }, 0));
	    
	    // A literal "0" always precedes sn2, so "AB", 12, "CD", 5 give "AB12CD05".
	    return	size1 + sn1 + size2 + "0" + sn2;
	}catch (Exception e)
	{
	    Log.trace(e);
	    return "--";
	}
    }
    @Override
    public byte[] encode(String value)
    {
	return value.getBytes();
    }
}
