/*
 * Decodes three consecutive 16-bit registers into one decimal serial of five-digit groups,
 * returned as a StringBuilder. Encoding returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sn_16to10 extends FieldStruct {

	public Fs_sn_16to10() {
		super(48);
	}

	/**
	 * SN: three registers as decimal, each left-padded with zeros to five digits.
	 */
	@Override
	public Object decode(byte[] data, int off) {
		
		// Reverses, appends zeros, then reverses back in the return, which left-pads: 42 becomes
		// "24", then "24000", then "00042".
		StringBuilder sb = new StringBuilder(String.valueOf(Net.short2int(Net.byte2short(data, off)))).reverse(); 
		while(sb.length()<5){
			sb.append("0");
		}
		
		StringBuilder sb1 = new StringBuilder(String.valueOf(Net.short2int(Net.byte2short(data, off+2)))).reverse();
		while(sb1.length()<5){
			sb1.append("0");
		}
		
		StringBuilder sb2 = new StringBuilder(String.valueOf(Net.short2int(Net.byte2short(data, off+4)))).reverse();
		while(sb2.length()<5){
			sb2.append("0");
		}
		
		return sb.reverse().append(sb1.reverse().append(sb2.reverse()));
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}
