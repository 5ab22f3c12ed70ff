package com.calmeto.smartclient.activitys;

import com.calmeto.bleh5.util.BleSdkBinaryConversionUtils;

/** The app's name for the Bluetooth library's byte, hex and text conversions. */
public class BinaryConversionUtils extends BleSdkBinaryConversionUtils {
}
