/*
 * Adds two numeric fields from record 6 of a reply whose records are separated by 0x0D bytes. It
 * gives a Double, or Integer 0 when there are six records or fewer. The record is turned back into
 * bytes, trimmed, split on commas, and two of its fields are decoded with Fs_ascii_16_doubles.
 * encode returns the text's default-charset bytes.
 */
package com.calmeto.dev.fs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Net;

public class Fs_ascii0990_01_tem extends FieldStruct {
	
	public Fs_ascii0990_01_tem() {
		super(0);
	}

	@Override
	public Object decode(byte[] data, int offset) {
		
		// Six segments or fewer are a format error and returns Integer 0.
		List<String> all_segment = stringSplit(data,(byte)0x0d);//按0x0d分段
		Fs_ascii_16_doubles read_code = new Fs_ascii_16_doubles();
		
		Object temp = 0;
		if (all_segment.size()>6) {

			// Both terms default to 0, so a record equal to the constant 284E414B7373 returns 0.0.
			double t1 = 0;
			double t2 = 0;
			
			// 第6段按逗号拆分后取第16和第17个字段求和
			if (!all_segment.get(6).equals("284E414B7373"))
			{
				byte[] mid_seg_6 = Net.hex2bytesSpace(all_segment.get(6));
				// Removes five leading bytes and two trailing ones, so 25 bytes leave 18.
				byte[] recv_data = new byte[mid_seg_6.length-7];
				System.arraycopy(mid_seg_6, 5, recv_data, 0, recv_data.length);
				List<String> tem_data = stringSplit(recv_data,(byte)',');//获取的16进制对应的字符串
				
				// Fields 16 and 17 must both exist. Each "-" result counts as 0, and each other
				// result is parsed as a double.
				Object tem_temp1 = read_code.decode(Net.hex2bytesSpace(tem_data.get(16)), 0).equals("-")?temp:read_code.decode(Net.hex2bytesSpace(tem_data.get(16)), 0);
				Object tem_temp2 = read_code.decode(Net.hex2bytesSpace(tem_data.get(17)), 0).equals("-")?temp:read_code.decode(Net.hex2bytesSpace(tem_data.get(17)), 0);
				t1 = Double.parseDouble(tem_temp1+"");
				t2 = Double.parseDouble(tem_temp2+"");
			}
			return t1+t2;
		}
		return temp; //出现格式错误的情况下先赋值为0
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
	/**
	 * Hex-encodes every byte as an uppercase pair followed by a space, splits on the separator's
	 * pair and strips whitespace from the pieces.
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
