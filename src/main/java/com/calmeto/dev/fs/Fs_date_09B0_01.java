/*
 * Converts between a 16-bit decimal HHMM number and "HH:MM" text. Decode zero-pads the digits and
 * puts a colon before the last two. Encode checks both parts before writing the digits, without
 * the colon, as one short.
 */
package com.calmeto.dev.fs;

import java.util.regex.Pattern;

import misc.Misc;
import misc.Net;

/**
 * Time of day stored as an unsigned 16-bit decimal HHMM value, e.g. 830 -> 08:30.
 */
public class Fs_date_09B0_01 extends FieldStruct {

    public Fs_date_09B0_01() {
        super(16);
    }

    @Override
    public Object decode(byte[] data, int off) {
	   
	    String str_ten="";
	    str_ten = str_ten + Net.short2int(Net.byte2short(data, off));
	    int len = str_ten.length();
	    // Left-pad to four digits so the last two are always the minutes
	    if (len < 4) {
	        for (int i = 0; i < 4-len; i++) {
	        	str_ten = 0 + str_ten;
	        }
	    }
	    
	    String str_hm = "";
    	// After padding, 5 becomes "0005" and then "00:05".
    	str_hm = str_ten.substring(0,str_ten.length()-2) + ":" + str_ten.substring(str_ten.length()-2);
    
        return str_hm;
    }

    /**
     * Input format: HH:MI  (e.g. 08:30)
     */
    @Override
    public byte[] encode(String inData) {
        if (!inData.contains(":")) {
            return null;
        }

        String str_split = inData;
        str_split = str_split.trim();
        
        String arr_[] = str_split.split(":");
        
        Pattern pattern = Pattern.compile("[0-9]*");
        
        // Parts longer than two digits, an hour over 23 or a minute over 59 return null.
        if (pattern.matcher(arr_[0]).matches() 
        		&&  pattern.matcher(arr_[1]).matches() 
        		&& Integer.parseInt(arr_[0])<=23 
        		&& Integer.parseInt(arr_[1])<=59 
        		&& arr_[0].length()<=2 
        		&& arr_[1].length()<=2 
        		&& arr_.length<=2  ) {
			// Dropping the colon turns "08:30" into 830, the number decode reads back.
			return Net.short2byte((short) Integer.parseInt(inData.replaceAll(":", "").trim()));
		}else {
			return null;
		}
    }
}
