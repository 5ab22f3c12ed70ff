/*
 * Sums three numeric fields from record 6 of a reply whose records are separated by 0x0D bytes. It
 * returns a Double, or Integer 0 on the short-input paths. The record's hex text is turned back
 * into bytes, trimmed, split on spaces, and fields 14 to 16 are decoded by Fs_ascii_16_doubles.
 * encode returns the string's default-charset bytes.
 */
package com.calmeto.dev.fs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Net;

public class Fs_ascii0992_03_tem extends FieldStruct {

	public Fs_ascii0992_03_tem() {
		super(0);
	}

	@Override
	public Object decode(byte[] data, int offset) {
		
		// Six segments or fewer return Integer 0. Otherwise segment 6 is parsed, and 16 fields
		// or fewer there (such as the fixed negative reply) also return 0.
		List<String> all_segment = stringSplit(data,(byte)0x0d);
		
		Fs_ascii_16_doubles read_code = new Fs_ascii_16_doubles();
		
		Object temp = 0;
		if (all_segment.size()>6) {
			// There is no marker check here; record 6 is reopened directly, without its first byte
			// and last two.
			byte[] mid_seg = Net.hex2bytesSpace(all_segment.get(6));
			byte[] recv_data = new byte[mid_seg.length-3];
			System.arraycopy(mid_seg, 1, recv_data, 0, recv_data.length);
			List<String> ele_data = stringSplit(recv_data,(byte)' ');
			if (ele_data.size() <= 16) {
				return temp;
			}
			
			// Indexes 14, 15 and 16 are the 15th to 17th tokens. A decoded "-" counts as 0, and
			// any other value is parsed as a double from its string form.
			Object sourceTemperature1Ascii=read_code.decode(Net.hex2bytesSpace(ele_data.get(14)), 0).equals("-")?temp:read_code.decode(Net.hex2bytesSpace(ele_data.get(14)), 0);
			Object sourceTemperature2Ascii = read_code.decode(Net.hex2bytesSpace(ele_data.get(15)), 0).equals("-")?temp:read_code.decode(Net.hex2bytesSpace(ele_data.get(15)), 0);
			Object sinkTemperatureAscii = read_code.decode(Net.hex2bytesSpace(ele_data.get(16)), 0).equals("-")?temp:read_code.decode(Net.hex2bytesSpace(ele_data.get(16)), 0);
			double t1=Double.parseDouble(sourceTemperature1Ascii+"");
			double t2=Double.parseDouble(sourceTemperature2Ascii+"");
			double t3=Double.parseDouble(sinkTemperatureAscii+"");
			
			// The sum is boxed as a Double, while both early exits return Integer 0, so callers
			// can receive either type.
			return t1+t2+t3;
		}
		return temp; //出现格式错误的情况下先赋值为0
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
	/**
	 * Turns the bytes into space-separated uppercase hex pairs, splits on the separator's pair and
	 * removes whitespace. For example, 31 20 32 split on a space gives ["31", "32"].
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
