/*
 * Gives each device kind a distinct int code, which getDeviceType looks up from a number and
 * toString prints in decimal.
 */
package com.calmeto.smartclient.eneity.enumbean;

public enum DEVICE_TYPE {
    DEVICE_COLLECTOR(0x0100),
    DEVICE_INVERTER(0x0200),
    DEVICE_MONITOR(0x0300),
    DEVICE_METER(0x0400),
    DEVICE_METER_NEW(0x0C00),
    DEVICE_BOX(0x0500),
    DEVICE_CHARGER(0x0800),
    DEVICE_ENERGY_STORAGE(0x0900),
    DEVICE_ANTI_ISLAND(0x0A00),
    DEVICE_SMALL_INVERTER(0x0B00),;

    private int deviceCode;

    DEVICE_TYPE(int deviceCode) {
        this.deviceCode = deviceCode;
    }

    /**
     * Scans values() one by one and returns null for an unknown code: for example, 0x0200 gives
     * DEVICE_INVERTER but 0x0700 gives null, so callers must check the result.
     */
    public static DEVICE_TYPE getDeviceType(int code){
        DEVICE_TYPE[] values = DEVICE_TYPE.values();
        for (DEVICE_TYPE value : values) {
            if (value.deviceCode == code) {
                return value;
            }
        }
        return null;
    }

    /**
     * Prints the code in decimal, so DEVICE_INVERTER prints 512; use name() to get the constant's
     * name.
     */
    @Override
    public String toString() {
        return String.valueOf(deviceCode);
    }

}
