/*
 * Decodes a byte-swapped 16-bit register at the seek offset and caps the result at 100; encode
 * swaps bytes without any cap.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/** 文件发送处理：01/10命令，遵循全地址片，地址段，每个地址分高低字节
 * 
 *
 */
public class Fs_ureghost0925 extends FieldStruct {
    public Fs_ureghost0925() {
        super(16);
    }
    /**
     * 高低字节交换后取值，超过100时按100返回
     */
    @Override
    public final Object decode(byte[] dat,int seek) {
    	// The read and swap run twice, once for the test and once for the value, so a word of 150
    	// yields 100 while 42 yields 42.
    	return  Net.short2int(Net.h2l_short(Net.byte2short(dat, seek)))>100?100:Net.short2int(Net.h2l_short(Net.byte2short(dat, seek)));
    }
    
    @Override
	public final byte[] encode(String val) {
		short ureg = (short) Misc.forceInt0(val);
		return Net.short2byte(Net.h2l_short(ureg));
	}
}
