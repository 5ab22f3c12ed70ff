/*
 * Decodes like Fs_sintlh and encodes a decimal string into bytes through Net.int2byte.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**低位在前，高位在后*/
public class Fs_sintlh_set extends FieldStruct{

	public Fs_sintlh_set() {
		super(32);
	}
	@Override
	public Object decode(byte[] dat, int seek) {
        return Net.short2int(Net.byte2short(dat,seek+2),Net.byte2short(dat,seek));
	}
	@Override
	public byte[] encode(String val) {
		// A leading minus is stripped and the magnitude negated as two's complement, so "-5" gives
		// ~5+1 = -5; non-numeric text throws NumberFormatException.
		if(val.startsWith("-")){
			String str = val.substring(1);
			int n = Integer.valueOf(str);
			int nr = ~n+1;
			return Net.int2byte(nr);
		}else{
			int n = Misc.forceInt0(val);
			return Net.int2byte(n);
		}
	}

}
