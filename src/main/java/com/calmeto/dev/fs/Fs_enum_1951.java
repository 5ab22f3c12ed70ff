/*
 * Decodes a two-character ASCII number at offset, but only when a second two-character field 574
 * bytes earlier reads 4; otherwise the result is 0. encode writes the integer as a single byte.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_enum_1951 extends FieldStruct {
	public Fs_enum_1951(){
		super(16); //目前假设2个字节来表示
	}
	
	@Override
	public Object decode(byte[] data, int offset){
		Object obj;
		String s1=Misc.trim(new String(data,offset,2));
		int t1=0;
        if(s1!=null&&Misc.isReadableAscii(s1.getBytes())) {
            if (s1 != null && Misc.isReadableAscii(s1.getBytes())) {
                t1=Integer.parseInt(s1);
            }

        }
        if (Log.isTrace()) Log.trace("STRING(%d) format error: %s", 5,Net.byte2HexStrSpace(data, offset+2, 2));
            int index=offset-574;
		// An offset of 574 or less leaves no earlier field to check and yields 0.
		if(index>0) {
			String s3=Misc.trim(new String(data,index,2));
			int t3=0;
			if(s3!=null&&Misc.isReadableAscii(s3.getBytes())) {
				if (s3 != null && Misc.isReadableAscii(s3.getBytes())) {
					t3 = Integer.parseInt(s3);
				}
			}
			if (Log.isTrace()) Log.trace("STRING(%d) format error: %s", 2,Net.byte2HexStrSpace(data, index, 2));
			obj=(t3==4)?t1:0;
		}
		else
		{
			obj=0;
		}
		return obj;
	}
	
	@Override
	public byte[] encode(String value){
		// The cast keeps the low 8 bits, so 300 becomes 44.
		byte[] data = new byte[]{
				(byte) Misc.forceInt0(value)
		};
		return data;
	}
}
