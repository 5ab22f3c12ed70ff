/*
 * Acts only on the system locale broadcast, and only while no app language is stored (getI18n is
 * empty). In that case the current activity is recreated so its new instance picks up the changed
 * system language.
 */
package com.calmeto.smartclient.thirdsdk.broadcastreceiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calmeto.smartclient.thirdsdk.push.AppManager;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;

/**
 * On a change of the system language, redraws the top screen when the app follows the system
 * language.
 */
public class LanguageChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction()) || !MyApplication.getI18n().isEmpty()) {
            return;
        }
        // When no activity is current, nothing is redrawn.
        Activity activity = AppManager.getCurrentActivity();
        if (activity != null) {
            activity.recreate();
        }
    }
}
