/*
 * Decodes a model name from three shorts. A type code at offset picks a pattern. The short at
 * offset+4 fills in the power, and in the -H patterns the scaled short at offset+20 fills in a
 * second number. Codes 50 and 51 give fixed names, and any other unlisted code gives a dash. When
 * either number reads 0xFFFF, the numbers in the pattern are replaced by fixed placeholder text.
 * All spaces are then removed before the result is returned.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_model_09F4_1 extends FieldStruct {

	public Fs_model_09F4_1() {
		super(176);
	}

	@Override
	public Object decode(byte[] srcData, int offset) {
		int power = 0;
		power = Net.short2int(Net.byte2short(srcData, offset + 4));
		var temp = Net.short2int(Net.byte2short(srcData, offset + 20));
		// temp is an int, so this compound assignment truncates after scaling; for example 253
		// becomes 25.
		temp *= 0.1;
		var val = Net.short2int(Net.byte2short(srcData, offset));
		String modelTmp1 = null;
		// Codes with identical text, such as 5 to 7, share one pattern. Codes not listed, such as
		// 9 or 35, fall through to the default dash.
		switch (val) {
		case 5:
			modelTmp1 = Misc.printf2Str("HFP48 %d S80-145", power);
			break;
		case 6:
			modelTmp1 = Misc.printf2Str("HFP48 %d S80-145", power);
			break;
		case 7:
			modelTmp1 = Misc.printf2Str("HFP48 %d S80-145", power);
			break;
		case 8:
			modelTmp1 = Misc.printf2Str("HFP24 %d U60-100", power);
			break;
		case 10:
			modelTmp1 = Misc.printf2Str("HF48 %d S80-145", power);
			break;
		case 11:
			modelTmp1 = Misc.printf2Str("HF48 %d U80-145", power);
			break;
		case 12:
			modelTmp1 = Misc.printf2Str("HF24 %d S60-100", power);
			break;
		case 13:
			modelTmp1 = Misc.printf2Str("HF24 %d S60-100", power);
			break;
		case 14:
			modelTmp1 = Misc.printf2Str("HF48 %d S60-145", power);
			break;
		case 15:
			modelTmp1 = Misc.printf2Str("HF48 %d S60-145", power);
			break;

		case 20:
			// Example: code 20 with power 3000 and temp 48 gives HF48 3000 S 48 -H. The final
			// space strip turns this into HF483000S48-H.
			modelTmp1 = Misc.printf2Str("HF48 %d S %d -H", power, temp);
			break;
		case 21:
			modelTmp1 = Misc.printf2Str("HF48 %d S %d -H", power, temp);
			break;
		case 22:
			modelTmp1 = Misc.printf2Str("HF48 %d U %d -H", power, temp);
			break;
		case 23:
			modelTmp1 = Misc.printf2Str("HF24 %d U %d -H", power, temp);
			break;
		case 24:
			modelTmp1 = Misc.printf2Str("HF48 %d U %d -H", power, temp);
			break;
		case 25:
			modelTmp1 = Misc.printf2Str("HES24 %d S %d -H", power, temp);
			break;
		case 26:
			modelTmp1 = Misc.printf2Str("HES48 %d S %d -H", power, temp);
			break;
		case 27:
			modelTmp1 = Misc.printf2Str("HES24 %d U %d -H", power, temp);
			break;
		case 28:
			modelTmp1 = Misc.printf2Str("HES48 %d U %d -H", power, temp);
			break;

		case 30:
			modelTmp1 = Misc.printf2Str("HFP48 %d S %d -H", power, temp);
			break;
		case 31:
			modelTmp1 = Misc.printf2Str("HFP24 %d S %d -H", power, temp);
			break;
		case 32:
			modelTmp1 = Misc.printf2Str("HFP48 %d U %d -H", power, temp);
			break;
		case 33:
			modelTmp1 = Misc.printf2Str("HFP24 %d U %d -H", power, temp);
			break;
		case 34:
			modelTmp1 = Misc.printf2Str("HFP48 %d U %d -H", power, temp);
			break;
		case 36:
			modelTmp1 = Misc.printf2Str("HESP48 %d S %d -H", power, temp);
			break;
		case 37:
			modelTmp1 = Misc.printf2Str("HESP48 %d S %d -H", power, temp);
			break;

		case 40:
			modelTmp1 = Misc.printf2Str("ASF48 %d S %d -H", power, temp);
			break;
		case 41:
			modelTmp1 = Misc.printf2Str("ASF48 %d S %d -H", power, temp);
			break;
		case 42:
			modelTmp1 = Misc.printf2Str("ASF48 %d S %d -H", power, temp);
			break;
		case 43:
			modelTmp1 = Misc.printf2Str("ASF24 %d S %d -H", power, temp);
			break;
		case 44:
			modelTmp1 = Misc.printf2Str("ASF24 %d S %d -H", power, temp);
			break;
		case 45:
			modelTmp1 = Misc.printf2Str("ASF48 %d U %d -H", power, temp);
			break;
		case 46:
			modelTmp1 = Misc.printf2Str("ASF24 %d U %d -H", power, temp);
			break;

		case 50:
			modelTmp1 = "RVI1230S100";
			break;
		case 51:
			modelTmp1 = "RVI1230U100";
			break;

		default:
			modelTmp1 = "-";
			break;
		}

		// The split count picks the case. The -H patterns split into five parts, so parts 1 and 3,
		// the two numbers, are replaced. Three-part patterns such as HFP48 %d S80-145 have only
		// the power replaced. The fixed names and the dash split into one part and are left
		// unchanged.
		if (power == 0xFFFF || temp == 0xFFFF) {
			var tmpArr = modelTmp1.split(" ");
			if (tmpArr.length == 5) {
				tmpArr[1] = "(0xE118)";
				tmpArr[3] = "(0xE120)";
				modelTmp1 = tmpArr[0] + tmpArr[1] + tmpArr[2] + tmpArr[3] + tmpArr[4];
			} else if (tmpArr.length == 3) {
				tmpArr[1] = "(0xE118)";
				modelTmp1 = tmpArr[0] + tmpArr[1] + tmpArr[2];
			}
		}

		// Removing spaces last makes every result compact; for example HFP48 3000 S80-145 becomes
		// HFP483000S80-145.
		modelTmp1 = modelTmp1.replaceAll(" ", "");
		return modelTmp1;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}
