/*
 * Shows short or long toasts centred on screen, each built from an inflated custom layout whose
 * toast_text view holds the message, and skips null or empty messages. All four show methods share
 * one static Toast, which is created on first use with that caller's context. Each new message
 * therefore replaces the view and duration of the shared toast, and cancelToast hides whichever
 * toast is current. The overloads that take a layout id inflate that layout instead, where 0
 * selects the default one.
 */
package com.calmeto.blesdk.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calmeto.blesdk.R;

public class BleSdkToastUtils {

    /**
     * The shared instance keeps the context passed by the first caller for as long as the class is
     * loaded.
     */
    private static Toast toast;

    public static void showToastSHORT(Context context, String message) {

        if (!TextUtils.isEmpty(message)) {
            // The empty text and duration given at creation are replaced below by setView and
            // setDuration.
            if (toast == null) {
                toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            }

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View toastView = inflater.inflate(R.layout.ble_sdk_toast_view, null);

            TextView toast_text = toastView.findViewById(R.id.toast_text);
            toast_text.setText(message);

            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(toastView);
            toast.setDuration(Toast.LENGTH_SHORT);

            toast.show();
        }
    }

    /**
     * A custom layout must contain a TextView with id toast_text, otherwise findViewById returns
     * null and setText throws.
     */
    public static void showToastSHORT(Context context, String message, int layout) {

        if (!TextUtils.isEmpty(message)) {
            if (toast == null) {
                toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            }

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // For example, a layout of 0 falls back to ble_sdk_toast_view, and any other id is
            // inflated as given.
            View toastView = inflater.inflate(layout == 0 ? R.layout.ble_sdk_toast_view : layout, null);

            TextView toast_text = toastView.findViewById(R.id.toast_text);
            toast_text.setText(message);

            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(toastView);

            toast.setDuration(Toast.LENGTH_SHORT);

            toast.show();
        }
    }

    public static void showToastLONG(Context context, String message) {

        if (!TextUtils.isEmpty(message)) {
            if (toast == null) {
                toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
            }

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View toastView = inflater.inflate(R.layout.ble_sdk_toast_view, null);

            TextView toast_text = toastView.findViewById(R.id.toast_text);
            toast_text.setText(message);

            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(toastView);
            toast.setDuration(Toast.LENGTH_LONG);

            toast.show();
        }

    }

    public static void showToastLONG(Context context, String message, int layout) {

        if (!TextUtils.isEmpty(message)) {
            if (toast == null) {
                toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
            }

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View toastView = inflater.inflate(layout == 0 ? R.layout.ble_sdk_toast_view : layout, null);

            TextView toast_text = toastView.findViewById(R.id.toast_text);
            toast_text.setText(message);

            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(toastView);
            toast.setDuration(Toast.LENGTH_LONG);

            toast.show();
        }

    }

    /**
     * This does nothing if no toast has been created yet.
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
