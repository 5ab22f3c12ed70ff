/*
 * Builds a serial from two 16-bit registers printed as four-digit decimals, such as 12 and 345
 * giving "00120345". It then prefixes the first i18n name of the device_type enum entry that
 * matches the register just before the offset.
 */
package com.calmeto.dev.fs;

import com.calmeto.dev.core.Dev;
import com.calmeto.dev.core.DevMgr;
import com.calmeto.dev.core.Field;

import misc.Misc;
import misc.Net;

public class Fs_sn_moso_bcd extends FieldStruct {

	public Fs_sn_moso_bcd() {
		super(32);
	}

	/**
	 * SN prefixed with the device type name read from the register before the offset.
	 */
	@Override
	public Object decode(byte[] data, int off) {	
		short high = Net.byte2short(data, off);
		short low = Net.byte2short(data, off+2);
		String sn = Misc.printf2Str("%04d%04d", Net.short2int(high),Net.short2int(low));
		
		int i;
    	
		i = (int) new Fs_enum().decode(data, off-2);

    	Dev dev;
		// Codes below 100 are looked up in device 528's definition and the rest in 529's. When no
		// enum entry matches, the bare serial is returned.
		if(i < 100) {
			dev = DevMgr.devs.get(528);
		}
		else {
			dev = DevMgr.devs.get(529);
		}

		Field.EnumFieldDesc desc = dev.getField(dev.getOptionalField("device_type")).enumval.get(Integer.toString(i));
		if(desc == null)
			return sn;

		
		return desc.i18n[0]+sn;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}
