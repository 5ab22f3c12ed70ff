package com.calmeto.bleh5.ble;

//发送的数据标识
public class BleSdkConstants {
    //私有的serviceUUID
    public static  String SERVICE_UUID = "53300000-0023-4BD4-BBD5-A6920E4C5653";
    //私有的读取数据notifyUUID
    public static  String NOTIFY_UUID = "53300005-0023-4BD4-BBD5-A6920E4C5653";
    //私有的写入数据writeUUID
    public static  String WRITE_UUID = "53300001-0023-4BD4-BBD5-A6920E4C5653";
    //蓝牙配网--保存的wifi名字和密码
    public static  String BLE_WIFI_NAME_KEY = "eb_ble_sdk_wifi_info_key";
}
