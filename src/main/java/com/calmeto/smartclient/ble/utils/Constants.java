/*
 * Shared GATT UUIDs that BleUtils uses for writes, reads and notifications, plus two global flags.
 */
package com.calmeto.smartclient.ble.utils;

public class Constants {
    /**
     * Uppercase; BleUtils lowercases NOTIFY_UUID before comparing it with discovered UUIDs.
     */
    public static String SERVICE_UUID = "53300000-0023-4BD4-BBD5-A6920E4C5653";
    public static String NOTIFY_UUID = "53300005-0023-4BD4-BBD5-A6920E4C5653";
    public static String WRITE_UUID = "53300001-0023-4BD4-BBD5-A6920E4C5653";

    public static boolean isPV_WI = true;
    public static boolean isTdp;
}
