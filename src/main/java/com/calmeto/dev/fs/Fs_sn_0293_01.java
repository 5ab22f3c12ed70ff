/*
 * Builds a serial string from three 16-bit registers starting at index. The first selects a model
 * prefix from the code table, the second is appended as decimal, and the third is zero-padded to
 * five digits. For example, codes 103, 21 and 7 give "15K2100007".
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sn_0293_01 extends FieldStruct{

	public Fs_sn_0293_01() {
		super(48);
	}

	@Override	
	public final Object decode(byte[] buf, int index) {
		String str1 = "xxx";
		int a = Net.short2int(Net.byte2short(buf, index));
		int b = Net.short2int(Net.byte2short(buf, index+2));
		int c = Net.short2int(Net.byte2short(buf, index+4));
		
		// Codes outside the table, such as 105, 110 or 112 to 130, keep the prefix "xxx". Codes
		// 111 and 138 give "20K" and "20k", which differ only in case.
		switch (a) {
		case 101:
			str1 = "10K";
			break;
		case 102:
			str1 = "12K";
			break;
		case 103:
			str1 = "15K";
			break;
		case 104:
			str1 = "17K";
			break;
		case 106:
			str1 = "5K0";
			break;
		case 107:
			str1 = "6K0";
			break;
		case 108:
			str1 = "7K0";
			break;
		case 109:
			str1 = "8K0";
			break;
		case 111:
			str1 = "20K";
			break;
		case 131:
			str1 = "30K";
			break;
		case 132:
			str1 = "40K";
			break;
		case 133:
			str1 = "50K";
			break;
		case 134:
			str1 = "60K";
			break;
		case 138:
			str1 = "20k";
			break;
		case 135:
			str1 = "60KHV";
			break;
		case 136:
			str1 = "70KHV";
			break;
		case 137:
			str1 = "72KHV";
			break;
		}
		
		String high = String.valueOf(b);
		String low = String.valueOf(c);
		// Only short values are padded; a low value of five or more digits is appended unchanged.
		while(5 > low.length()) {
			low = "0"+low;
		}
		StringBuilder sb = new StringBuilder(str1);
		sb.append(high).append(low);
		return sb.toString();
	}
	
	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}
