/*
 * On start it restores the stored server node, applies the stored language to the application
 * context and installs the resources of the two Bluetooth libraries. The public static fields are
 * global state that any screen may read or change.
 */
package com.calmeto.smartclient.thirdsdk.push;

import android.text.TextUtils;

import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.constant.ConstantAction;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.selrivia.frame10.frame.FrameApplication;
import com.selrivia.frame10.util.LocaleHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's Application: restores the chosen server node and language, and holds the switches the
 * server sends (H5 pages, shop) and the shop's pending amount.
 */
public class MyApplication extends FrameApplication {
    /**
     * Static and mutable: one value shared by the whole process, reset only when the process
     * starts again.
     */
    public static boolean HtmlSwitch = false;
    public static boolean ShopSwitch = false;
    public static boolean isClickShop = false;
    public static String amount = "";

    @Override
    public void onCreate() {
        super.onCreate();
        String node = SharedPreferencesUtils.get(this, "BASE_URL");
        // With no stored node, the default base URL is kept.
        if (!TextUtils.isEmpty(node)) {
            Utils.updateBaseUrl(node);
        }
        // Runs before the Bluetooth libraries install, so they start with the chosen language
        // already on the application context.
        WifiConfigLanguage();
        // the Bluetooth libraries' skins and languages, which their screens take from here
        com.calmeto.blesdk.base.shik.BleSdkResourceManager.getInstance().install(this);
        com.calmeto.bleh5.util.BleSdkResourceManager.getInstance().install(this, false);
    }

    /** The name of the language chosen in the app, empty while it follows the system. */
    public static String getLanguageName() {
        // Read from stored data, so it stays the same across restarts.
        return SharedPreferencesUtils.getData(getAppContext(), "EB_CURRENT_LANGUAGE_NAME");
    }

    public static void initPush() {
        // The PushManage object does its work in its constructor and is not kept.
        new PushManage(getAppContext());
    }

    /** The customer-service chat is a stand-in here: it needs no set-up. */
    public static void MeiQiaInit() {
    }

    /** Gives the application context the chosen language, which the configuration screens read. */
    public static void WifiConfigLanguage() {
        // The same language_country form as in BaseActivity; without an underscore nothing
        // changes.
        String[] split = getI18n().split("_");
        if (split.length >= 2) {
            LocaleHelper.setLocale(getAppContext(), split[0], split[1]);
        }
    }

    /** Asks the open screens to show the shop picture again, in the new language. */
    public static void queryMallAds() {
        // The event is posted to the default bus, so only subscribers registered at that moment
        // receive it.
        EventBus.getDefault().post(new MessageEvent(ConstantAction.SHOP_VIEW_SHOW));
    }
}
