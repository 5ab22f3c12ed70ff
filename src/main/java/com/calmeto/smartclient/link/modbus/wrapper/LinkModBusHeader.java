/*
 * A Modbus header whose constructor presets tid to 1, devaddr to 0xFF and devcode to 1.
 */
package com.calmeto.smartclient.link.modbus.wrapper;

import com.calmeto.modbus.ModBusHeader;

/**
 * CalmeTo modbus的tid、devaddr、devcode相关设置
 *
 */
public class LinkModBusHeader extends ModBusHeader {
    public LinkModBusHeader(){
        tid = (short) 0x01;
        devaddr = (byte) 0xFF;
        devcode = (byte) 0x01;
    }
}
