/*
 * Converts between a 16-bit number holding hours times 100 plus minutes and "HH:MI" text. Encode
 * builds that number from the two parts, so "17:30" gives 1730. Decode splits it back using
 * division and remainder by 100.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_date_hm_1946 extends FieldStruct {

	public Fs_date_hm_1946() {
		super(16);
	}



	/**
	 * @param off start offset
	 * @return hh:MI
	 */
	@Override
	public Object decode(byte[] data, int off) {
		int tmp = Net.short2int(Net.byte2short(data, off));

		int floor = tmp/100;
		int hh = floor;
		int i = Net.short2int(Net.byte2short(data, off));
		int MI = i%100;

		// Minutes above 59 roll over to the next hour
		if (MI > 59){

			hh++;

			// So 1775 reads as 18:00, and 2360 reads as 00:00 because hour 24 wraps to zero.
			if (hh > 23){

				hh = 0 ;
				MI = 0;
			}else {
				MI = 0;
			}
		}

		String str_hh = hh+"";
		if(str_hh.length() < 2){

			str_hh = "0"+str_hh;
		}

		String str_MI = MI+"";
		if (str_MI.length() < 2){

			str_MI = "0" + str_MI;

		}

		return str_hh+":"+str_MI;
	}

	@Override
	public byte[] encode(String inData) {
		String[] split = inData.split(":");
		short dataS = (short) (Integer.valueOf(split[0]) * 100 + Integer.valueOf(split[1]));
		return Net.short2byte(dataS);
	}
}
