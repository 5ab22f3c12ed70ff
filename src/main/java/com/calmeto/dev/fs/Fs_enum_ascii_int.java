/*
 * Decodes the text from seek to the array's end as an int, with 0 when trim yields null.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_enum_ascii_int extends FieldStruct {

    public Fs_enum_ascii_int() {
        super(0);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        Object text = Misc.trim(new String(dat, seek, dat.length - seek));
        if(text == null) {
            return 0;
        }
        // Throws NumberFormatException for text that is not a decimal integer, such as "12a".
        Integer number = Integer.parseInt(text+"");
        return number;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }

}
