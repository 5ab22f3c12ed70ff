/*
 * Handles a date-time laid out as one binary byte each for two-digit year, month, day, hour,
 * minute and second, in big halves of three 16-bit words. decode adds 2000 to the year, and encode
 * builds the same six bytes from text and appends two zero bytes to fill the 64-bit field.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_date_srne_02C5_05   extends FieldStruct{

	public Fs_date_srne_02C5_05() {
		super(64);
	}

	@Override
	public Object decode(byte[] infobuf, int offset) {
		short sh1 = Net.byte2short(infobuf, offset);
		short sh2 = Net.byte2short(infobuf, offset+2);
		short sh3 = Net.byte2short(infobuf, offset+4);
		int y = (sh1 >> 8) &0xFF;
		int m = (sh1&0xFF);
		int d = (sh2>>8) &0xFF;
		int h = sh2&0xFF;
		int mi= sh3 >> 8&0xFF;
		int ss= (sh3)&0xFF;
		
		
		return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d", 2000+y,m,d,h,mi,ss);
	}

	@Override
	public byte[] encode(String svalue) {
		//2024-04-23 16:02:00
		svalue = svalue.replaceAll("(?:：|:|-| |/)",""); 
		StringBuffer bf = new StringBuffer();
		// The loop starts at index 2 to drop the century and turns each decimal pair into one
		// byte. "2024-04-23 16:02:00" becomes pairs 24,04,23,16,02,00, giving bytes 18 04 17 10 02
		// 00.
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
		 System.arraycopy(b, 0, b2, 0, b.length);	
		 return b2;
		
		
		
	}

	

}
