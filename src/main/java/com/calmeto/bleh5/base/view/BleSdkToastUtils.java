/*
 * Shows a centered toast with a custom inflated view, reusing one static Toast across all calls.
 * The first show call creates the toast with an empty message, using that call's context. Every
 * later call inflates a fresh view, writes the text into its toast_text view, and swaps that view
 * into the shared toast before showing it. Null or empty text makes every show method do nothing.
 * Cancelling hides the shared toast but keeps the instance for reuse.
 */
package com.calmeto.bleh5.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calmeto.bleh5.R;

public class BleSdkToastUtils {

    /**
     * Created lazily by whichever show method runs first and never reset, so its context and
     * starting duration come from that first call.
     */
    private static Toast toast;

    public static void showToastSHORT(Context context, String text) {
        if (!TextUtils.isEmpty(text)) {
            if (toast == null){
                toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            }
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root layout params from the XML are not applied; a
            // new view is built on every call.
            View view = inflater.inflate(R.layout.ble_sdk_toast_view,null);
            TextView textView = view.findViewById(R.id.toast_text);
            textView.setText(text);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            // Set on each short call because a long call may have created the shared toast.
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public static void showToastSHORT(Context context, String text, int layout) {
        if (!TextUtils.isEmpty(text)) {
            if (toast == null){
                toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            }
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A layout id of 0 falls back to the default toast layout. Any other layout must
            // contain a view with id toast_text, because the text view is used without a null
            // check.
            View view = inflater.inflate((layout == 0 ? R.layout.ble_sdk_toast_view : layout), null);
            TextView textView = view.findViewById(R.id.toast_text);
            textView.setText(text);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public static void showToastLONG(Context context,String text){
        if(!TextUtils.isEmpty(text)){
            if (toast == null){
                toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
            }
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.ble_sdk_toast_view,null);
            TextView textView = view.findViewById(R.id.toast_text);
            textView.setText(text);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            // The long variants leave the duration unchanged, so it is whatever the shared toast
            // last held: LENGTH_LONG only if a long call created it and no short call has run
            // since.
            toast.show();
        }
    }

    public static void showToastLONG(Context context,String text,int layout){
        if(!TextUtils.isEmpty(text)){
            if (toast == null){
                toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
            }
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate((layout == 0 ? R.layout.ble_sdk_toast_view : layout), null);
            TextView textView = view.findViewById(R.id.toast_text);
            textView.setText(text);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.show();
        }
    }

    /**
     * The field is not cleared, so the next show call reuses this same cancelled instance.
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
