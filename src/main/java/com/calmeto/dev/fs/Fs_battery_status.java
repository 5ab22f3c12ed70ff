/*
 * Reports battery state from the sign of the 16-bit word at offset + 10. Zero gives "静止" (idle), a
 * positive value gives "放电" (discharging) and a negative value gives "充电" (charging).
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_battery_status extends FieldStruct {

    public Fs_battery_status() {
        super(16);
    }

    @Override
    public Object decode(byte[] buff, int offset) {
        int bat_power = Net.byte2short(buff, offset + 10);
        if(bat_power == 0){
            return "静止";
        }else{
            if(bat_power > 0){
                return "放电";
            }else{
                return "充电";
            }
        }
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

}
