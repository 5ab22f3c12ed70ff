/*
 * Parses trimmed ASCII text as a signed number and returns a Double, or a placeholder string for
 * markers and empty input.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_ascii_16_2D2B extends FieldStruct {

    public Fs_ascii_16_2D2B() {
        super(0);
    }

    @Override
    public Object decode(byte[] data, int offset) {

        String s = new String(data,offset,data.length-offset);
        String str = Misc.trim(s);


       if (str!=null && str!="" && !"-".equals(str) ){
           // The trailing-minus test comes before the sign tests, so "12-" yields "-" and never
           // reaches parsing.
           if (str.toString().endsWith("-")){
               return "-";
           }else if (str.toString().startsWith("-")) {
              // "-5" gives -5.0; "-0" gives 0.0, because the value is negated only when the
              // magnitude is above zero.
              return   (Double.parseDouble(str.toString().substring(1))>0)?
                      -Double.parseDouble(str.toString().substring(1)):
                      Double.parseDouble(str.toString().substring(1));
           }else if (str.toString().startsWith("+")) {
               return Double.parseDouble(str.toString().substring(1));
           }else if (str.toString().contains("NAK")) {
               return "-";
           }else if (str.toString().contains("FFFF")) {
               return "--.-";
           }
           // Text that none of the cases above catches and that is not numeric throws
           // NumberFormatException here.
           return Double.parseDouble(""+str);
       }else {
           return "-";
       }




    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }
}
