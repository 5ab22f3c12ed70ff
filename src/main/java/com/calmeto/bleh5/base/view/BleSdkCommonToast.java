/*
 * Shows short or long system toasts from either a string resource id or a literal string. Each
 * public method drops a null context or empty text, then passes the text to one private helper.
 * The helper shows the toast at once on the main thread, or posts it to the main looper from any
 * other thread.
 */
package com.calmeto.bleh5.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast显示公共类
 */
public class BleSdkCommonToast {

    private static Toast mToast;

    /**
     * Passed straight through as the Toast duration; these match the values of Toast.LENGTH_SHORT
     * and Toast.LENGTH_LONG.
     */
    private static final int LENGTH_SHORT = 0;
    private static final int LENGTH_LONG = 1;

    /**
     * Repeats the null-context check because all four public methods route through here; msg is
     * not checked, so callers must filter out empty text first.
     */
    private static void showToast(Context context, String msg, int toastType) {
        if (context == null) {
            return;
        }
        // Toast must be created on the main thread. Off it, the toast is posted to the main looper.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // 当前为主线程，直接在主线程中显示Toast
            Toast.makeText(context, msg, toastType).show();
        } else {
            // 当前为子线程，切换回主线程进行Toast显示
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, toastType).show());
        }
    }

    /**
     * 短时Toast
     *
     * @param id 字符串id
     */
    public static void shortToast(Context context, int id) {
        if (context == null) {
            return;
        }
        // The resource is resolved before the empty check, so a blank string resource shows
        // nothing; an unknown id makes getString throw.
        String content = context.getResources().getString(id);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        showToast(context, content, LENGTH_SHORT);
    }

    /**
     * 长时Toast
     *
     * @param id 字符串id
     */
    public static void longToast(Context context, int id) {
        if (context == null) {
            return;
        }
        String content = context.getResources().getString(id);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        showToast(context, content, LENGTH_LONG);
    }

    /**
     * 长时Toast
     *
     * @param msg 显示的字符串
     */
    public static void longToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        showToast(context, msg, LENGTH_LONG);
    }

    /**
     * 短时Toast
     *
     * @param msg 显示的字符串
     */
    public static void shortToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        showToast(context, msg, LENGTH_SHORT);
    }

    public static void calcelToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
