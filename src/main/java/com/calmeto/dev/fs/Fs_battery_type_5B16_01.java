/*
 * Maps two 16-bit codes to a battery model label. The product code at offset - 2 picks a family,
 * and the system code at offset - 10 picks the module count within it. Each row needs both codes
 * to match, and any pair not listed returns null, so callers must expect null.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_battery_type_5B16_01 extends FieldStruct {

    public Fs_battery_type_5B16_01() {
        super(0);
    }

    @Override
    public Object decode(byte[] buff, int offset) {
        int bat_system = 0;
        int bat_product = Net.short2int(Net.byte2short(buff, offset - 2));
        // With a buffer of 4 bytes or fewer the system code stays 0, and no row uses 0, so the
        // method returns null.
        if(buff.length > 4){
             bat_system = Net.short2int(Net.byte2short(buff, offset - 10));
        }
        // For product 0x101, system codes 0x100 to 0x105 follow the count suffix in order, so
        // 0x102 returns the label ending in *6.
        if (bat_system == 0x100 && bat_product == 0x101) return "PYLON H1*4";
        if (bat_system == 0x101 && bat_product == 0x101) return "PYLON H1*5";
        if (bat_system == 0x102 && bat_product == 0x101) return "PYLON H1*6";
        if (bat_system == 0x103 && bat_product == 0x101) return "PYLON H1*7";
        if (bat_system == 0x104 && bat_product == 0x101) return "PYLON H1*8";
        if (bat_system == 0x105 && bat_product == 0x101) return "PYLON H1*9";

        if (bat_system == 0x11f && bat_product == 0x102) return "BYD Battery-Box H 5.0*4";
        if (bat_system == 0x120 && bat_product == 0x102) return "BYD Battery-Box H 6.4*5";
        if (bat_system == 0x121 && bat_product == 0x102) return "BYD Battery-Box H 7.7*6";
        if (bat_system == 0x122 && bat_product == 0x102) return "BYD Battery-Box H 9.0*7";
        if (bat_system == 0x123 && bat_product == 0x102) return "BYD Battery-Box H 10.2*8";
        if (bat_system == 0x124 && bat_product == 0x102) return "BYD Battery-Box H 11.5*9";

        // Product 0x105 has two runs. Codes 0x130–0x133 give counts 2 to 5, and 0x137–0x13c give
        // counts 3 to 8 of a second series; 0x134–0x136 match nothing.
        if (bat_system == 0x130 && bat_product == 0x105) return "BYD-Box Premium HVS 5.1*2";
        if (bat_system == 0x131 && bat_product == 0x105) return "BYD-Box Premium HVS 5.1*3";
        if (bat_system == 0x132 && bat_product == 0x105) return "BYD-Box Premium HVS 5.1*4";
        if (bat_system == 0x133 && bat_product == 0x105) return "BYD-Box Premium HVS 5.1*5";
        if (bat_system == 0x137 && bat_product == 0x105) return "BYD-Box Premium HVM 8.3*3";
        if (bat_system == 0x138 && bat_product == 0x105) return "BYD-Box Premium HVM 11*4";
        if (bat_system == 0x139 && bat_product == 0x105) return "BYD-Box Premium HVM 13.8*5";
        if (bat_system == 0x13a && bat_product == 0x105) return "BYD-Box Premium HVM 16.6*6";
        if (bat_system == 0x13b && bat_product == 0x105) return "BYD-Box Premium HVM 19.3*7";
        if (bat_system == 0x13c && bat_product == 0x105) return "BYD-Box Premium HVM 22.1*8";
        // For product 0x11e the count is the system code minus 0x1ef, so 0x1f4 gives *5.
        if (bat_system == 0x1f1 && bat_product == 0x11e) return "default *2";
        if (bat_system == 0x1f2 && bat_product == 0x11e) return "default *3";
        if (bat_system == 0x1f3 && bat_product == 0x11e) return "default *4";
        if (bat_system == 0x1f4 && bat_product == 0x11e) return "default *5";
        if (bat_system == 0x1f5 && bat_product == 0x11e) return "default *6";
        if (bat_system == 0x1f6 && bat_product == 0x11e) return "default *7";
        if (bat_system == 0x1f7 && bat_product == 0x11e) return "default *8";
        if (bat_system == 0x1f8 && bat_product == 0x11e) return "default *9";

        // These two rows each need their own product code, so 0x1f9 paired with 0x11e returns
        // null.
        if (bat_system == 0x1f9 && bat_product == 0x11f) return "EMS Battery";
        if (bat_system == 0x1ff && bat_product == 0x120) return "Lead Acid";

        return null;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }
}
