/*
 * Small static helpers over a Context or Activity: they read the version name and build labels
 * from it, map the UI language to a code, dim an activity window, open the dialer and tell whether
 * the app's process is in the foreground.
 */
package com.calmeto.smartclient.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.view.WindowManager;

import com.calmeto.smartclient.R;

import java.util.List;
import java.util.Locale;

public class AppUtil {
    /**
     * Window alpha values for backgroundAlpha: 1.0 keeps the window fully opaque, and 0.4 makes it
     * mostly see-through.
     */
    public static final float ALPHA_DEFAULT = 1.0f;
    public static final float ALPHA_SHOW = 0.4f;

    public static String getVersionName(Context ctx) {
        if (ctx != null) {
            try {
                PackageManager pm = ctx.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
                return packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns 0 for Chinese, 1 for English and 3 for any other language. A null context also gives
     * 0. contains is used, so any code containing "zh" counts as Chinese.
     */
    public static int isZh(Context ctx) {
        int ret = 0;
        if (ctx != null) {
            Locale locale = ctx.getResources().getConfiguration().locale;
            String language = locale.getLanguage();
            language = language.toLowerCase();
            if (language.contains("zh")) {
                ret = 0;
            } else if (language.contains("en")) {
                ret = 1;
            } else {
                ret = 3;
            }
        }
        return ret;
    }

    /**
     * The dim-behind flag is added on every call and never cleared here, so it stays set even
     * after alpha is restored to ALPHA_DEFAULT.
     */
    public static void backgroundAlpha(Activity act, float alpha) {
        if (act == null) {
            return;
        }
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = alpha; // 0.0 透明 1.0 不透明
        act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        act.getWindow().setAttributes(lp);
    }

    /**
     * ACTION_DIAL only pre-fills the dialer, so no call permission is needed. NEW_TASK lets a
     * non-Activity context start it.
     */
    public static void call(Context ctx, String number) {
        if (ctx != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }

    }


    /**
     * Looks for the process whose name equals the package name. Any importance other than
     * foreground counts as background, so a visible-but-not-focused app also returns true. A null
     * manager, a null list or no matching process gives false.
     */
    public static boolean isAppBackground(Context ctx) {
        boolean ret = false;
        if (ctx != null) {
            ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> pList = am.getRunningAppProcesses();
                if (pList != null) {
                    for (ActivityManager.RunningAppProcessInfo p : pList) {
                        if (p.processName.equals(ctx.getPackageName())) {
                            ret = p.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                            break;
                        }
                    }
                }
            }

        }
        return ret;

    }

    /**
     * index 0 returns the app name and 1 returns the version name; any other value joins both, for
     * example version "2.1.0" gives the app name followed by " V2.1.0".
     */
    public static String getAppMsg(Context ctx, int index) {
        if (ctx == null) {
            return null;
        }
        String versionName = AppUtil.getVersionName(ctx);
        Resources resources = ctx.getResources();
        if (index == 0) {
            return resources.getString(R.string.eb_app_name);
        } else if (index == 1) {
            return versionName;
        } else {
            return resources.getString(R.string.eb_app_name) + " V" + versionName;
        }
    }
}
