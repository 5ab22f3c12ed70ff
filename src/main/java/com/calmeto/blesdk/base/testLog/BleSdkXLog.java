/*
 * Thin logging entry points. i writes to Android Log only while isOpen is true, while each d
 * overload forwards to Logcat under the fixed tag devlog, ignoring the tag argument and isOpen.
 */
package com.calmeto.blesdk.base.testLog;

import android.util.Log;

public class BleSdkXLog {

    public static boolean isOpen = true;

    public static void i(String s) {
        if (isOpen)
            Log.i("Contract.TAG",s);
    }

    public static void d(String tag, String s) {
       Logcat.d("devlog",s);
    }
    public static void d(String s) {
       Logcat.d("devlog",s);
    }

    public static void d(String tag, Object obj) {
      Logcat.d("devlog",obj);
    }

}
