package com.calmeto.bleh5.ble;

import java.util.UUID;

/**
 * The services a datalogger may offer for configuration: the provisioning service (commands in on PB_IN,
 * replies out on PB_OUT) and the proxy service (PROXY_IN, PROXY_OUT).
 */
public class UUIDInfo {
    public static final UUID SERVICE_PROVISION = UUID.fromString("00001827-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_PB_IN = UUID.fromString("00002adb-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_PB_OUT = UUID.fromString("00002adc-0000-1000-8000-00805f9b34fb");
    public static final UUID SERVICE_PROXY = UUID.fromString("00001828-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_PROXY_IN = UUID.fromString("00002add-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_PROXY_OUT = UUID.fromString("00002ade-0000-1000-8000-00805f9b34fb");
}
