/*
 * Reads 12 bytes as characters and returns trimmed readable text. Unreadable data gives null in
 * field-check mode, or "err:" plus the hex of all 12 bytes, since 12 is under the 16-byte cap.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sn_ascii2char extends FieldStruct {

	public Fs_sn_ascii2char() {
		super(96);
	}
	
	/**
	 *  	办法：把sn当成ASC2返回字节，需要把第个字节转换成十进制，根据对应码表映射成对应的字符后保存
	 *  例：0x57 :0x57=87 --->87对应W(查ASC2表)
	 */
	@Override
	public Object decode(byte[] data, int off)
	{
		
		StringBuilder sb = new StringBuilder();
		for(int i=off ;i<(off+12) ;i++){
			// & 0xff keeps bytes above 0x7F as codes 128–255 rather than negative values.
			int k = (char)data[i] & 0xff ;
			sb.append((char)k);
		}
		String s = Misc.trim(sb.toString());
		//check any no-readable
		if(s != null && Misc.isReadableAscii(s.getBytes())) return s;
		else {
			if(FieldStruct.checkField)return null;
			return "err:"+Net.byte2HexStr(data, off, (bits/8)<=16 ? (bits/8):16);
		}
		
}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}
