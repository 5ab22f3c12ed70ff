/*
 * Sums one field from record 9 and one from record 10 of a reply whose records are separated by
 * 0x0D bytes. It returns a Double, or Integer 0 when there are ten records or fewer. Each record's
 * hex text is turned back into bytes, its first byte and last two are removed, it is split on
 * spaces and one field is decoded by Fs_ascii_16_doubles. encode returns the default-charset
 * bytes.
 */
package com.calmeto.dev.fs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Net;

public class Fs_ascii0993_02_tem extends FieldStruct {

	public Fs_ascii0993_02_tem() {
		super(0);
	}

	@Override
	public Object decode(byte[] data, int offset) {
		
		// Ten segments or fewer count as a format error and returns Integer 0.
		List<String> all_segment = stringSplit(data,(byte)0x0d);
		
		Fs_ascii_16_doubles read_code = new Fs_ascii_16_doubles();
		
		Object temp = 0;
		if (all_segment.size()>10) {
			
			double t1 = 0;
			// A record 9 equal to the constant 284E414B7373 leaves t1 at 0.
			if (!all_segment.get(9).equals("284E414B7373"))
			{
				byte[] mid_seg_9 = Net.hex2bytesSpace(all_segment.get(9));
				byte[] recv_data = new byte[mid_seg_9.length-3];
				System.arraycopy(mid_seg_9, 1, recv_data, 0, recv_data.length);
				List<String> inv_data = stringSplit(recv_data,(byte)' ');
				
				// Index 26 is the 27th token, and a decoded "-" counts as 0.
				Object inv_temp = read_code.decode(Net.hex2bytesSpace(inv_data.get(26)), 0).equals("-")?temp:read_code.decode(Net.hex2bytesSpace(inv_data.get(26)), 0);
				t1 = Double.parseDouble(inv_temp+"");
			}
			double t2 = 0;
			
			// If record 10 equals the constant, only t1 is returned, which gives the same value as
			// adding a zero t2.
			if (!all_segment.get(10).equals("284E414B7373"))
			{
				byte[] mid_seg_10 = Net.hex2bytesSpace(all_segment.get(10));
				byte[] recv_data = new byte[mid_seg_10.length-3];
				System.arraycopy(mid_seg_10, 1, recv_data, 0, recv_data.length);
				List<String> wea_data = stringSplit(recv_data,(byte)' ');
				
				// Record 10 contributes its third token, under the same "-" rule.
				Object wea_temp = read_code.decode(Net.hex2bytesSpace(wea_data.get(2)), 0).equals("-")?temp:read_code.decode(Net.hex2bytesSpace(wea_data.get(2)), 0);
				t2 = Double.parseDouble(wea_temp+"");
				return t1+t2;
			}else{
				return t1;
			}
		}
		return temp; //出现格式错误的情况下先赋值为0
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
	/**
	 * Writes each byte as "%02X " and splits on the separator's hex pair. Bytes 41 0D 42 split on
	 * 0x0D give ["41", "42"] after the spaces are stripped.
	 */
	private List<String> stringSplit(byte[] data,byte sym){
		
		Object[] objda = new Object[data.length];
		StringBuilder str_build = new StringBuilder();
		for(int i = 0;i<data.length;i++){
			str_build.append("%02X ");
			objda[i] = data[i];
		}
		String str = String.format(str_build.toString(), objda);
		String regex = String.format("%02X", sym);
		List<String> seg = new ArrayList<String>(Arrays.asList(str.split(regex)));
		//剔除空格
		seg.replaceAll(mid->mid.replaceAll("\\s", ""));
		return seg;
	}

}
