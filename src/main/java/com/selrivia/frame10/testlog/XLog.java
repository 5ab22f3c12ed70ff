/*
 * Wraps the logging calls: i writes straight to android.util.Log under a fixed tag and only while
 * isOpen is true. The d overloads and longLog always forward to Logcat.d under the tag "applog",
 * ignoring both their tag argument and isOpen.
 */
package com.selrivia.frame10.testlog;

import android.util.Log;

public class XLog {


    public static boolean isOpen = true;
    private static final int LOGCAT_MAX_LENGTH = 2000;

    public static void i(String custom) {
        if (isOpen) {
            Log.i("Contract.TAG", custom);
        }
    }

    /**
     * 打印日志在logcat日志中
     *
     * @param tag 标识
     * @param msg 日志
     */
    public static void d(String tag, String msg) {
        Logcat.d("applog", msg);
    }
    public static void d(String msg) {
        Logcat.d("applog", msg);
    }
    public static void d(String tag, Object msg) {
        Logcat.d("applog", msg);
    }

    public static void d(Object msg) {
        Logcat.d("applog", msg);
    }
    /**
     * 超长数据打印
     *
     * @param msg 待打印的字符串
     */
    public static void longLog(String tag, String msg) {
        // Splits the text into 2000-character chunks. For 4500 characters, maxSize is 2 and the
        // loop logs 0–2000, 2000–4000 and 4000–4500. At exactly 4000, the last pass gets an empty
        // chunk, which Logcat.log prints as its placeholder.
        if (msg.length() > LOGCAT_MAX_LENGTH) {
            int maxSize = msg.length() / LOGCAT_MAX_LENGTH;
            for (int i = 0; i <= maxSize; i++) {
                int start = i * LOGCAT_MAX_LENGTH;
                int end = Math.min((i + 1) * LOGCAT_MAX_LENGTH, msg.length());
                String subMsg = msg.substring(start, end);
                Logcat.d("applog", subMsg);
            }
        } else { //调用原始的d方法打印
            Logcat.d("applog", msg);
        }
    }
}
