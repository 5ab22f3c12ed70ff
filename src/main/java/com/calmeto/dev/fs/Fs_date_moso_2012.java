package com.calmeto.dev.fs;

import java.util.Date;

import misc.Dateu;
import misc.Misc;
import misc.Net;

/**
 * Date and time packed into 32 bits, from LSB to MSB:
 * <br>
 * bit[0-5]: second <br>
 * bit[6-11]: minute <br>
 * bit[12-15]: hour, ones digit <br>
 * bit[16-17]: hour, tens digit <br>
 * bit[18-22]: day <br>
 * bit[23-26]: month <br>
 * bit[27-31]: year-2012 <br>
 */
public class Fs_date_moso_2012 extends FieldStruct {

  public Fs_date_moso_2012() {
    super(8 * 4);
  }

  @Override
  public Object decode(byte[] data, int off) {
    // The first short holds year, month, day and the hour tens digit; the second holds the hour
    // ones digit, minute and second.
    final short year_d17 = Net.byte2short(data, off);
    final short year_d19 = Net.byte2short(data, off+2);

    int yl = year_d17 &0x3;
    int sec = year_d19 & 0x3f;
    int min = year_d19 >>6 &0x3f;
    int hr = year_d19>>12& 0xf;
    int day = year_d17 >>2 &0x1f;
    int mon = year_d17 >>7& 0xf;
    int yr = year_d17>>11 &0x1F;
    // The hour is split into digits, so tens 1 and ones 7 give 17.
    hr = yl*10+hr;
    // The 5-bit year covers 2012 to 2043.
    yr=yr+2012;

    return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d",yr,mon,day,hr,min,sec);
  }

  @Override
	public byte[] encode(String inData) {
		Date d = Dateu.parseDateyyyy_MM_dd_HH_mm_ss(inData);
		int y = Dateu.yearInt(d);
		int m = Dateu.monthInt(d);
		int day = Dateu.dayInt(d);
		int h = Dateu.hourInt(d);

		int min = Dateu.minuteInt(d);
		int s = Dateu.secondInt(d);
		y -= 2012;
		// Each mask keeps a field in its own bits so out-of-range values cannot spill into
		// neighbours.
		int year=y<<27 & 0xF8000000;
		m= m<<23 & 0x07800000;
		day= day << 18 & 0x007C0000;
		// The hour goes in as two decimal digits, e.g. 17 puts 1 in bits 16-17 and 7 in bits
		// 12-15.
		int hh= h/10 << 16 & 0x00030000;
		int hl= h %10 << 12 & 0x0000F000;
		int mi= min << 6  & 0x00000FC0;
		int se=s & 0x0000003f;
		int i = year |m |day  |hh |hl |mi |se;

		return Net.int2byte(i);
	}
}
