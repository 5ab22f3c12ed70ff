/*
 * Keeps the activity given at construction. On every broadcast it receives, it builds a new
 * SkinManage for that activity, which is used only for what its constructor does, and then calls
 * the optional listener. The intent is never checked, so the filter it is registered with decides
 * which broadcasts trigger it.
 */
package com.calmeto.smartclient.thirdsdk.broadcastreceiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calmeto.smartclient.utils.SkinManage;

/**
 * Re-applies the skin to the activity's tab bar when a skin is chosen, then tells the listener.
 */
public class SkinChangeReceiver extends BroadcastReceiver {

    public interface SkinChangeListener {
        void onSkinChange();
    }

    private final Activity activity;
    private SkinChangeListener listener;

    public SkinChangeReceiver(Activity activity) {
        this.activity = activity;
    }

    /**
     * The one-argument constructor leaves listener null, which onReceive allows for.
     */
    public SkinChangeReceiver(Activity activity, SkinChangeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The object is not kept; each broadcast builds a new one.
        new SkinManage(activity);
        if (listener != null) {
            listener.onSkinChange();
        }
    }
}
