/*
 * Decodes the text from seek to the array's end, as a plain text field does, but passes it through
 * only if it is one of eight fixed codes.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_enum_ascii2 extends FieldStruct {

    public Fs_enum_ascii2() {
        super(0);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        Object text = Misc.trim(new String(dat, seek, dat.length - seek));
        if(text == null) {
            return "-";
        }
        // Any other text returns the Integer 1, so callers get either a String or an Integer.
        if(!(text.equals("255020147") || text.equals("255069000") || text.equals("255180000") || text.equals("000255000")||
                text.equals("000000255") || text.equals("000139139") || text.equals("148000255") || text.equals("255255255"))) {
            return 1;
        }
        return text;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }

}
