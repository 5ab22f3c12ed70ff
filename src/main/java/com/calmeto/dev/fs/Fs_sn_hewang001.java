/*
 * Decodes a 60-byte field by skipping every zero byte and turning the rest into characters. An
 * all-zero field reads as nineteen '0' characters. Encoding writes each character as a zero byte
 * followed by its code, then zero-fills to 60 bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sn_hewang001 extends FieldStruct {

	public Fs_sn_hewang001() {
		super(480);
	}

	public static String convertHexToString(String hex){

		StringBuilder sb = new StringBuilder();

		//49204c6f7665204a617661 split into two characters 49, 20, 4c...
		for( int i=0; i<hex.length()-1; i+=2 ){

			int decimal = Integer.parseInt(hex.substring( i, (i + 2) ), 16 );
			sb.append((char)decimal);
		}

		return sb.toString();

	}


	@Override
	public Object decode(byte[] data, int off) {
		String sn;
		sn = Net.byte2HexStrSpace(data, off, 60);
		if(sn.equals("00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00")){
			sn = "0000000000000000000";
			return sn;
		}
		String[] arrSN =sn.split(" ");
		String code = "";
		sn= "";
		for(int i = 0;i<arrSN.length;i++){
			if(arrSN[i]!="00"&& !arrSN[i].equals("00")){
				code = arrSN[i];
				sn=sn +convertHexToString (code);
			}
		}
		return sn;
	}
	@Override
	public byte[] encode(String val) {
		String code ="";
		byte [] ret= Net.charArr2Byte(val.toCharArray());
		for (int i = 0; i < ret.length; i++) {
			// 'A' becomes "0041", bytes 00 41, which decode reads back as "A" by dropping the 00.
			String aa = "00"+Integer.toHexString(ret[i]);
			code = code + aa ;
		}

		// pad with zeros to 60 bytes
		while(code.length() < 120){
			code = code + "0";
		}

		return Net.hex2bytes(code);

	}
}
