/*
 * Sums one field from record 7 and one from record 8 of a reply split on 0x0D bytes. The result is
 * a Double, or Integer 0 if there are no more than eight records. Each record goes from hex text
 * back to bytes, loses its edge bytes, is split on spaces and has one field decoded by
 * Fs_ascii_16_doubles. encode returns the string's default-charset bytes.
 */
package com.calmeto.dev.fs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Net;

public class Fs_ascii096D_01_tem extends FieldStruct {

	public Fs_ascii096D_01_tem() {
		super(0);
	}

	@Override
	public Object decode(byte[] data, int offset) {
		// Splitting on 0x0D gives hex-text segments. Eight segments or fewer return Integer 0.
		List<String> all_segment = stringSplit(data,(byte)0x0d);
		
		Fs_ascii_16_doubles read_code = new Fs_ascii_16_doubles();
		
		Object temp = 0;
		if (all_segment.size()>8) {
			double t1 = 0;
			
			// A record equal to the constant 284E414B7373 leaves its term at 0.
			if (!all_segment.get(7).equals("284E414B7373"))
			{
				byte[] mid_seg_7 = Net.hex2bytesSpace(all_segment.get(7));
				// The first byte and the last two are dropped, so 20 bytes become 17.
				byte[] recv_data = new byte[mid_seg_7.length-3];
				System.arraycopy(mid_seg_7, 1, recv_data, 0, recv_data.length);
				List<String> inv_data = stringSplit(recv_data,(byte)' ');
				
				// This takes the 27th token. A decoded "-" counts as 0; other values are parsed as
				// doubles from their printed form.
				Object inv_temp = read_code.decode(Net.hex2bytesSpace(inv_data.get(26)), 0).equals("-")?temp:read_code.decode(Net.hex2bytesSpace(inv_data.get(26)), 0);
				t1 = Double.parseDouble(inv_temp+"");
			}
			
			double t2 = 0;
			if (!all_segment.get(8).equals("284E414B7373"))
			{
				byte[] mid_seg_8 = Net.hex2bytesSpace(all_segment.get(8));
				byte[] recv_data = new byte[mid_seg_8.length-3];
				System.arraycopy(mid_seg_8, 1, recv_data, 0, recv_data.length);
				List<String> wea_data = stringSplit(recv_data,(byte)' ');
				
				// Unlike record 7, record 8 contributes its fourth token, at index 3.
				Object wea_temp = read_code.decode(Net.hex2bytesSpace(wea_data.get(3)), 0).equals("-")?temp:read_code.decode(Net.hex2bytesSpace(wea_data.get(3)), 0);
				t2 = Double.parseDouble(wea_temp+"");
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
	 * Renders each byte as "%02X " (for example -1 prints FF), splits the text on the separator's
	 * two hex digits and deletes whitespace. String.split drops trailing empty pieces but keeps a
	 * leading one.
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
