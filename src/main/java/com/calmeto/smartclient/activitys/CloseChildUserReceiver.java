/*
 * Finishes the activity it was made with on every broadcast it gets. The intent is never checked,
 * so the filter it is registered with alone decides what closes the screen.
 */
package com.calmeto.smartclient.activitys;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes a screen that shows a sub-account when the broadcast "com.calmeto.childUserClose" says
 * the browsing of that account ended.
 */
public class CloseChildUserReceiver extends BroadcastReceiver {

    /**
     * Held strongly until the receiver is unregistered.
     */
    private final Activity activity;

    public CloseChildUserReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
