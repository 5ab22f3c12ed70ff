/*
 * Multiplies the word at offset - 8, as a Double, by the absolute value of the Fs_sreg field
 * decoded at offset - 230. The result is a boxed Double, and it is 0 for buffers of 230 bytes or
 * fewer.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_battery_energy_total_charge_09E9 extends FieldStruct {

    public Fs_battery_energy_total_charge_09E9() {
        super(0);
    }

    @Override
    public Object decode(byte[] buff, int offset) {
        Net.short2int(Net.byte2short(buff, offset - 4));
        Double a = Double.valueOf(Net.short2int(Net.byte2short(buff, offset - 8)));
        double b = 0;
        Fs_sreg sreg = new Fs_sreg();
        if(buff.length > 230){

            String sreg_str = sreg.decode(buff,offset - 230).toString();
            // The text form of Fs_sreg's result must parse as a number, or Double.valueOf throws
            // NumberFormatException.
            b = Math.abs(Double.valueOf(sreg_str));
        }

        System.out.println(b);

        return b * a;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

    }
