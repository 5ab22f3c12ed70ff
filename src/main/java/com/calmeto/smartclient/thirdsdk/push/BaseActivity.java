/*
 * attachBaseContext runs before onCreate and wraps the context in the stored app language.
 * onCreate registers the screen with SkinManager and pushes it on the app's activity stack, and
 * onDestroy undoes both and also drops the language receiver if initRegister added one. onResume
 * redraws the status bar each time the screen returns, using the isH5View and isMainUI flags that
 * subclasses set.
 */
package com.calmeto.smartclient.thirdsdk.push;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.calmeto.smartclient.thirdsdk.broadcastreceiver.LanguageChangeReceiver;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.SkinResUtils;
import com.calmeto.smartclient.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.selrivia.frame10.util.LocaleHelper;
import com.umeng.message.PushAgent;
import com.yiyatech.utils.ext.StringUtils;
import com.zhy.changeskin.SkinManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * Base of the screens that set their own layout: it registers the screen for skinning and on the
 * activity stack, gives it the app's language and colours the status bar with the skin, or leaves
 * it to the page in an H5 screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The same object as this, set in onCreate; it gives anonymous callbacks, where this is the
     * callback, a way to reach the activity.
     */
    public Context context;
    private boolean isH5View = false;
    private boolean isMainUI = false;
    private LanguageChangeReceiver languageChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        SkinManager.getInstance().register(this);
        AppManager.addActivity(this);
    }

    /** The main screens follow a change of the system language. */
    protected void initRegister() {
        // The null test stops a second call from registering a second receiver, which onDestroy
        // would not unregister.
        if (languageChangeReceiver == null) {
            languageChangeReceiver = new LanguageChangeReceiver();
            registerReceiver(languageChangeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        }
    }

    /** The string, or "" when the id is unknown. */
    public String getStringRes(int strId) {
        try {
            return getResources().getString(strId);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    public void setIsH5View(boolean isH5View) {
        this.isH5View = isH5View;
    }

    public boolean getIsH5View() {
        return isH5View;
    }

    public void setIsMainUI(boolean isMainUI) {
        this.isMainUI = isMainUI;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on create, so a skin changed on another screen reaches
        // this bar when the user comes back.
        initImmersionBar();
    }

    /**
     * An H5 screen draws its own bar: the status bar is transparent with dark text. Other screens
     * take the skin's colour; a main screen draws under the bar itself.
     */
    protected void initImmersionBar() {
        if (isH5View) {
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
            return;
        }
        int color = SkinResUtils.getSkinColor(context);
        L.e(String.format("color id:%s", color));
        // -1 is taken as no skin colour, and the bar is then left unchanged.
        if (color == -1)
            return;
        // Normal screens get fitsSystemWindows(true), which pads the content below the bar; a main
        // screen gets false and lays out under it.
        ImmersionBar.with(this)
                .fitsSystemWindows(!isMainUI)
                .statusBarColor(color)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate, and removeFromStack pairs with
        // addActivity.
        SkinManager.getInstance().unregister(this);
        AppManager.removeFromStack(this);
        if (languageChangeReceiver != null) {
            unregisterReceiver(languageChangeReceiver);
            // Reset to null so that a later initRegister would register afresh.
            languageChangeReceiver = null;
        }
    }

    /** After a sign-in, gives the server the push service's device id (once, until it is taken). */
    public void sendDeviceToken2Server(PushAgent pushAgent) {
        String deviceToken = pushAgent.getRegistrationId();
        // parseBoolean gives false for null or any text other than "true", so a missing flag means
        // the token is sent.
        if (TextUtils.isEmpty(deviceToken) || Boolean.parseBoolean(SharedPreferencesUtils.get(this, "isSendDeviceTokenSuccess"))) {
            return;
        }
        String url = Utils.urlFormatUrl(this, Misc.printf2Str("&action=editUsrMessageToken&deviceToken=%s&type=1", deviceToken));
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            // A failed request leaves the flag unset, so the next call tries again.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Only a JSON "desc" of "ERR_NONE" sets the flag; any other answer leaves it
                    // for a later try.
                    if ("ERR_NONE".equals(new JSONObject(response).optString("desc"))) {
                        SharedPreferencesUtils.setData(context, "isSendDeviceTokenSuccess", "true");
                    }
                } catch (JSONException e) {
                    // A response that is not JSON is logged, and the flag stays unset.
                    L.e(response);
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        String i18n = MyApplication.getI18n();
        // The stored value has the form language_country; for example "en_US" splits into "en" and
        // "US".
        String[] split = i18n.split("_");
        // With nothing stored or no underscore, the context is left in the system language.
        if (StringUtils.isEmpty(i18n) || split.length < 2) {
            super.attachBaseContext(newBase);
            return;
        }
        // Parts after the second are ignored; for example "a_b_c" applies a and b.
        super.attachBaseContext(LocaleHelper.applyLocale(newBase, split[0], split[1]));
    }
}
