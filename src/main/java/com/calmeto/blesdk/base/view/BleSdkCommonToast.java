/*
 * Static helpers that show a toast from any thread. Each public method returns early on a null
 * context or an empty message, or on an empty resource string. showToast then builds a fresh Toast
 * and shows it on the calling thread when that thread is the main thread, or posts the work to the
 * main looper otherwise.
 */
package com.calmeto.blesdk.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class BleSdkCommonToast {
    private static Toast mToast;
    /**
     * These values equal Toast.LENGTH_SHORT (0) and Toast.LENGTH_LONG (1) and go straight to
     * Toast.makeText.
     */
    private static final int LENGTH_SHORT = 0;

    private static final int LENGTH_LONG = 1;

    private static void showToast(Context context, String message, int duration) {
        if (context == null) {
            return;
        }

        // A Toast has to be made on a thread with a Looper, so calls from other threads are handed
        // to the main thread.
        if (Looper.getMainLooper().getThread() ==
                Thread.currentThread()) {//UI线程

            Toast toast = Toast.makeText(context, message, duration);
            toast.show();

        }//非UI线程
        else {
            // The posted lambda holds the context until the main thread runs it.
            new Handler(Looper.getMainLooper()).post(() -> {
                Toast toast = Toast.makeText(context, message, duration);
                toast.show();
            });
        }

    }

    public static void shortToast(Context context, int res_id) {
        if (context == null) {
            return;
        }
        // An unknown id throws Resources.NotFoundException from getString, and the empty check
        // below only skips an empty string.
        String mMsg = context.getResources().getString(res_id);
        if (TextUtils.isEmpty(mMsg)) {
            return;
        }
        showToast(context, mMsg, LENGTH_SHORT);
    }

    public static void longToast(Context context, int res_id) {
        if (context == null) {
            return;
        }
        String mMsg = context.getResources().getString(res_id);
        if (TextUtils.isEmpty(mMsg)) {
            return;
        }
        showToast(context, mMsg, LENGTH_LONG);
    }


    public static void longToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        showToast(context, message, LENGTH_LONG);
    }

    public static void shortToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        showToast(context, message, LENGTH_SHORT);
    }

    public static void calcelToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

}
