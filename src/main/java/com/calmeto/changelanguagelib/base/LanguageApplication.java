/*
 * An application that registers ChangeLanguageUtils.callbacks once, at creation, for the lifecycle
 * events of its activities.
 */
package com.calmeto.changelanguagelib.base;

import android.app.Application;

import com.calmeto.changelanguagelib.ChangeLanguageUtils;

public class LanguageApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(ChangeLanguageUtils.callbacks);
    }
}
