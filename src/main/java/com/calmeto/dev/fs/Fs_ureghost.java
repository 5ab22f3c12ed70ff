/*
 * Reads a 16-bit register at the seek offset after a high/low byte swap via Net.h2l_short, and
 * encode applies the same swap before writing.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/** 文件发送处理：01/10命令，遵循全地址片，地址段，每个地址分高低字节
 * 
 *
 */
public class Fs_ureghost extends FieldStruct {
    public Fs_ureghost() {
        super(16);
    }

    @Override
    public final Object decode(byte[] dat,int seek) {
    	return Net.short2int(Net.h2l_short(Net.byte2short(dat, seek)));
    }
    
    @Override
	public final byte[] encode(String val) {
		short ureg = (short) Misc.forceInt0(val);
		return Net.short2byte(Net.h2l_short(ureg));
	}
}
