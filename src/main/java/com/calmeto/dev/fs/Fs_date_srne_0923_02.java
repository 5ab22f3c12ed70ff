/*
 * Handles a date-time spread over four 16-bit words in a shuffled order. The first word holds
 * minute and second, the second day and hour, the third a fraction byte and month, and the low
 * byte of the fourth the year from 2000. encode parses text into six bytes and places them in this
 * layout.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_date_srne_0923_02   extends FieldStruct{

	public Fs_date_srne_0923_02() {
		super(64);
	}

	@Override
	public Object decode(byte[] infobuf, int offset) {
		short sh1 = Net.byte2short(infobuf, offset);
		short sh2 = Net.byte2short(infobuf, offset+2);
		short sh3 = Net.byte2short(infobuf, offset+4);
		short sh4 = Net.byte2short(infobuf, offset+6);
		int y = (sh1 >> 8) &0xFF;
		int m = (sh1&0xFF);
		int d = (sh2>>8) &0xFF;
		int h = sh2&0xFF;
		int mi= sh3 >> 8&0xFF;
		int ss= (sh3)&0xFF;
		
		int ms = sh4&0xFF;
		// A zero year byte, which is also what an all-zero field holds, is reported as "none".
		if(ms == 0)return "none";
		
		// The arguments follow the word layout rather than the variable names: ms is the year, ss
		// the month, y the minute, m the second, and mi the fraction after the dot.
		return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d.%d", 2000+ms,ss,d,h,y,m,mi);
	}

	@Override
	public byte[] encode(String svalue) {
		//2024-04-08 10:02:17

		//2024-04-22 18:05
		svalue = svalue.replaceAll("(?:：|:|-| |/)",""); 
		StringBuffer bf = new StringBuffer();
		
		for(int i=2; i < svalue.length() -1; ){
			String  s = svalue.substring(i, i+2);
			int v = Integer.parseInt(s);
			s = Integer.toHexString(v);
			if(s.length() < 2){
				s = "0" + s;
				bf.append( s);
			}
			else{
				bf.append(s+"");
			}
			
			i+=2;
		}
		
		 byte[] b = Net.hex2bytes(bf.toString());
		 byte[] b2= new byte[b.length + 2];
		 
		 byte[] bret= new byte[8];
		 
		 
		 System.arraycopy(b, 0, b2, 0, b.length);	
		 
		 // The day byte is checked. If it is zero, all eight bytes stay zero, which decode reports
		 // as "none".
		 if(b2[2] > 0){
			 bret[0] = b2[4];
			 bret[1] = b2[5];
			 bret[2] = b2[2];
			 bret[3] = b2[3];
			 // The fraction byte and the fourth word's high byte are written as zero.
			 bret[4] = 0;
			 bret[5] = b2[1]; //月
			 bret[6] = 0;
			 bret[7] = b2[0]; //年
		}
		 return bret;
		
		
		
	}

	
}
