/*
 * Static toast helpers sharing one Toast field: showToast cancels the previous toast, inflates the
 * layout with the message and shows a new toast built on the application context. The int
 * overloads turn a string resource into text first, and every entry returns quietly on a null
 * context.
 */
package com.calmeto.smartclient.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.calmeto.smartclient.databinding.ToastCustomViewBinding;

/**
 * The app's toast: the message in the toast_custom_view layout. A new toast replaces the one
 * showing.
 */
public class CustomToast {
    /**
     * Only touched on the main thread, because showToast reposts itself there before reading or
     * writing it.
     */
    private static Toast toast;

    public static void showToast(Context context, String message, int duration) {
        if (context == null) return;
        // A toast asked for on a worker thread (NetWorkUtil's request threads) is shown on the main one.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToast(context, message, duration));
            return;
        }
        if (toast != null) toast.cancel();
        ToastCustomViewBinding binding = ToastCustomViewBinding.inflate(LayoutInflater.from(context));
        binding.message.setText(message);
        toast = new Toast(context.getApplicationContext());
        toast.setView(binding.getRoot());
        toast.setDuration(duration);
        toast.show();
    }

    public static void longToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    public static void longToast(Context context, int resId) {
        if (context != null) longToast(context, context.getString(resId));
    }

    public static void shortToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void shortToast(Context context, int resId) {
        if (context != null) shortToast(context, context.getString(resId));
    }

    /** A short toast of plain text. */
    public static void shortToastNew(Context context, String message) {
        if (context == null) return;
        // Builds a standard toast outside the shared field, so it neither cancels nor is cancelled
        // by the others, and it is not reposted to the main thread.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
