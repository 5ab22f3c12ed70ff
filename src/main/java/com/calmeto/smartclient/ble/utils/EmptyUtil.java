package com.calmeto.smartclient.ble.utils;

import com.calmeto.blesdk.util.BleSdkEmptyUtil;

/** The app's name for the Bluetooth library's emptiness check. */
public class EmptyUtil extends BleSdkEmptyUtil {
}
