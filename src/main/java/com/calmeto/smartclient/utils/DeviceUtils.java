package com.calmeto.smartclient.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.calmeto.smartclient.thirdsdk.push.AppManager;

/**
 * The app's notifications and open screens.
 */
public class DeviceUtils {
    /** Removes the app's notifications from the status bar. */
    public static void clearNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancelAll();
    }

    /** Finishes every open screen but those of the activity's class. */
    public static void closeOtherActivity(Activity activity) {
        AppManager.getInstance().finishOthersActivity(activity.getClass());
    }
}
