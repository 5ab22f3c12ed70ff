/*
 * Static helpers for screens and notifications: clearing the notifications the app has posted,
 * finishing every other screen through AppManager's stack, and mapping a device code to the screen
 * class that shows it, using Utils' kind predicates.
 */
package com.calmeto.smartclient.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.calmeto.smartclient.activitys.device.ChargerActivity;
import com.calmeto.smartclient.activitys.device.CollectorActivity;
import com.calmeto.smartclient.activitys.device.DeviceBoxesActivity;
import com.calmeto.smartclient.activitys.device.DianbiaoAct;
import com.calmeto.smartclient.activitys.device.EnergyStorageActivity;
import com.calmeto.smartclient.activitys.device.FanggudaoAct;
import com.calmeto.smartclient.activitys.device.InverterInfoAct;
import com.calmeto.smartclient.activitys.device.MonitorActivity;
import com.calmeto.smartclient.thirdsdk.push.AppManager;

/**
 * The app's notifications, open screens and the screen each device type opens.
 */
public class DeviceUtils {
    /** Removes the app's notifications from the status bar. */
    public static void clearNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes only the notifications this app posted; a missing service is skipped.
        if (nm != null) nm.cancelAll();
    }

    /** Finishes every open screen but those of the activity's class. */
    public static void closeOtherActivity(Activity activity) {
        AppManager.getInstance().finishOthersActivity(activity.getClass());
    }

    /** The detail screen of a device code, as the plant's device and alarm lists choose it; null for none. */
    public static Class<?> getActivityByDeviceCode(int devcode) {
        // The kinds tested are disjoint values of the code's high byte, so the order of the tests
        // doesn't change the answer: 0x0B01 has kind 0x0B, a small inverter, and gets
        // InverterInfoAct.
        if (Utils.isInverter(devcode) || Utils.isSmallInverter(devcode)) return InverterInfoAct.class;
        if (Utils.isCollect(devcode)) return CollectorActivity.class;
        if (Utils.isEnvMonitor(devcode)) return MonitorActivity.class;
        if (Utils.isSupplyMeter(devcode)) return DianbiaoAct.class;
        if (Utils.isCombinerBox(devcode)) return DeviceBoxesActivity.class;
        if (Utils.isfanggudao(devcode)) return FanggudaoAct.class;
        if (Utils.isEnergyStorage(devcode)) return EnergyStorageActivity.class;
        if (Utils.isCharger(devcode)) return ChargerActivity.class;
        // Every kind not listed above gets null here, so callers must handle it.
        return null;
    }
}
