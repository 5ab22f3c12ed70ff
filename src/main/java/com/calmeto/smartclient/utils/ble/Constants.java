/*
 * Holds the GATT service, write and notify characteristic UUID strings that BleUtils passes to its
 * read, write and notify calls, plus two mutable boolean flags.
 */
package com.calmeto.smartclient.utils.ble;

public class Constants {

    public static String SERVICE_UUID = "53300000-0023-4BD4-BBD5-A6920E4C5653";
    public static String NOTIFY_UUID = "53300005-0023-4BD4-BBD5-A6920E4C5653";
    public static String WRITE_UUID = "53300001-0023-4BD4-BBD5-A6920E4C5653";

    public static boolean isPV_WI = true;
    public static boolean isTdp = false;

}
