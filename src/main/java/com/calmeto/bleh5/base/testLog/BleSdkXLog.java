/*
 * Logging front: i writes to Android's log only while isOpen is true, and each d overload forwards
 * to Logcat under the ble_dev tag.
 */
package com.calmeto.bleh5.base.testLog;

import android.util.Log;

public class BleSdkXLog {
	public static boolean isOpen = true;

	public static void i(String msg) {
		if (isOpen) {
			Log.i("Contract.TAG", msg);
		}
	}
	
	public static void d(String key, String msg) {
		Logcat.d("ble_dev",msg);
	}
	
	public static void d(String msg) {
		Logcat.d("ble_dev",msg);
	}
	
	public static void d(String key, Object msg) {
		Logcat.d("ble_dev",msg);
	}
	
	
}
