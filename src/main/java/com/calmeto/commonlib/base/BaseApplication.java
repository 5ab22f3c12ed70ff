package com.calmeto.commonlib.base;

import android.app.Application;
import android.content.Context;

/**
 * Application base of the common library: keeps the application context for code that has none.
 */
public class BaseApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
