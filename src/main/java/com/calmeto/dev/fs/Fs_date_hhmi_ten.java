package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_date_hhmi_ten extends FieldStruct {

    public Fs_date_hhmi_ten() {
        super(16);
    }

    /**
     * @param off start offset
     * @return "hh:mm" from a decimal HHMM value; "00:00" if it has more than 4 digits
     */
    @Override
    public Object decode(byte[] data, int off) {
				short tmp = Net.byte2short(data, off);
				int i = Net.short2int(tmp);
		    // A value of 830 becomes "0830" and then "08:30".
		    String dec = i+"";
		    if (dec.length() < 4) {
		        dec = "0000".substring(dec.length()) + dec;
		    } else if (dec.length() > 4) {
		        dec = "0000";
		    }
				StringBuffer buffer = new StringBuffer();
				buffer.append(dec);
				buffer.insert(dec.length()-2, ":");
		    return buffer.toString();
    }

	/**
	 * @param inData "hh:mm"
	 * @return byte[]
	 */
	@Override
	public byte[] encode(String inData) {
		inData = inData.trim();
		inData = inData.replace(":","");
		// "08:30" is stored as 830.
		short i = (short) Misc.forceInt0(inData);

		return Net.short2byte(i);
	}
}
