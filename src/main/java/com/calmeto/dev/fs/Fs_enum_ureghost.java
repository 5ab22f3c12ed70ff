package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * Both directions pass the 16-bit value through Net.h2l_short, so decode and encode apply the same
 * step. Both methods are final.
 */
public class Fs_enum_ureghost extends FieldStruct {

	public Fs_enum_ureghost() {
		super(16);
	}

	@Override
	public final Object decode(byte[] dat, int seek) {
		return Net.short2int(Net.h2l_short(Net.byte2short(dat, seek)));
	}

	@Override
	public final byte[] encode(String val) {
		short ureg = (short) Misc.forceInt0(val);
		return Net.short2byte(Net.h2l_short(ureg));
	}

}
