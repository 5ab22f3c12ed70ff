/*
 * Builds a serial string from three two-byte registers: the first picks a model label and the next
 * two are appended as decimals.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sn_0215 extends FieldStruct {
	public Fs_sn_0215() {
		super(8 * 6);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		String type = null;
		// Unknown codes give "XXX", and some codes share a label: 0x65 and 0x6E both give 10K.
		switch (Net.short2int(Net.byte2short(dat, seek))) {


		case 0x65:
			type = "10K";
			break;
		case 0x66:
			type = "12K";
			break;
		case 0x67:
			type = "15K";
			break;
		case 0x68:
			type = "17K";
			break;
		case 0x69:
			type = "12K";
			break;
		case 0x6A:
			type = "5K0";
			break;
		case 0x6B:
			type = "6K0";
			break;
		case 0x6C:
			type = "7K0";
			break;
		case 0x6D:
			type = "8K0";
			break;

		case 0x6E:
			type = "10K";
			break;

		case 0x6F:
			type = "20K";
			break;

		case 0x70:
			type = "25K";
			break;

		case 0x71:
			type = "30K";
			break;

		case 0x72:
			type = "28K";
			break;
		case 0x83:
			type = "30K";
			break;

		case 0x84:
			type = "40K";
			break;

		case 0x85:
			type = "50K";
			break;
		case 0x86:
			type = "60K";
			break;

		case 0x87:
			type = "60Khv";
			break;
		case 0x88:
			type = "70Khv";
			break;
		case 0x89:
			type = "72Khv";
			break;
		case 0x8A:
			type = "75Khv";
			break;

		default:
			type = "XXX";
			break;
		}
		int reg1, reg2;
		reg1 = Net.short2int(Net.byte2short(dat, seek + 2));
		reg2 = Net.short2int(Net.byte2short(dat, seek + 4));

		// Each number is zero-padded to four digits, so 0x67, 12 and 345 give 15K00120345; values
		// up to 9999 keep the length fixed.
		return Misc.printf2Str("%s%04d%04d", type, reg1, reg2);

	}
	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}
