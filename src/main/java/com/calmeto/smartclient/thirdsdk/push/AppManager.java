/*
 * A static facade: each call goes to frame10's AppManager singleton, or to its static
 * getCurrentActivity, so app code and the frame library share one activity stack.
 */
package com.calmeto.smartclient.thirdsdk.push;

import android.app.Activity;

/**
 * The app's activity stack, kept by frame10's AppManager.
 */
public class AppManager {
    public static com.selrivia.frame10.frame.AppManager getInstance() {
        return com.selrivia.frame10.frame.AppManager.getInstance();
    }

    public static void addActivity(Activity activity) {
        getInstance().addActivity(activity);
    }

    public static void removeFromStack(Activity activity) {
        getInstance().removeFromStack(activity);
    }

    public static Activity getCurrentActivity() {
        return com.selrivia.frame10.frame.AppManager.getCurrentActivity();
    }
}
