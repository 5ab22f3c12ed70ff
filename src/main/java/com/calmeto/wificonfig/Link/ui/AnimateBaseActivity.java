/*
 * Base activity that fixes the setup order for its subclasses and ties a Wi-Fi change receiver to
 * the activity's lifetime. onCreate calls the subclass hooks setContentView, initViews, initData
 * and initListeners in that order. Status bar styling, a language update and receiver registration
 * run between initData and initListeners. The receiver is built with this activity, which
 * implements its WifiChangeListener through onWifiChange, and it is unregistered in onDestroy. The
 * class also offers a shared connect-interrupt dialog and helpers that launch activities with
 * optional extras and then call the forward hook.
 */
package com.calmeto.wificonfig.Link.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.calmeto.wificonfig.Link.broadcastreceiver.WifiBroadcastReceiver;
import com.calmeto.wificonfig.Link.util.AppUtils;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.wificonfig.Link.util.L;
import com.calmeto.smartclient.utils.SkinResUtils;
import com.calmeto.smartclient.link.util.WiFiAdmin;
import com.calmeto.wificonfig.R;
import com.gyf.immersionbar.ImmersionBar;

public abstract class AnimateBaseActivity extends FragmentActivity implements WifiBroadcastReceiver.WifiChangeListener {

    /**
     * Assigned only after setContentView and initViews, so those hooks see null here; initData and
     * later hooks see this activity.
     */
    public Context mContext;

    private WifiBroadcastReceiver wifiStatusReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        initViews(savedInstanceState);
        mContext = this;
        initData();

        // On API 35 and above the status bar colour and light icons go through SkinResUtils; older
        // versions use ImmersionBar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (mContext == null) {
                mContext = getApplicationContext();
            }
            SkinResUtils.setColor(this, ContextCompat.getColor(this, R.color.link_bg_title_start_color_default), true);
            SkinResUtils.setLightStatusBars(this, true);
        } else {
            initImmersionBar();
        }
        // Created after initData and before initListeners; this activity is passed in as the
        // receiver's WifiChangeListener.
        wifiStatusReceiver = new WifiBroadcastReceiver(this);
        AppUtils.updateLanguage(this);
        registerBroadCastReceiver();
        initListeners();
    }

    /**
     * 初始化immersionBar
     */
    protected void initImmersionBar() {
        // fitsSystemWindows keeps content below the status bar, and keyboardEnable lets the layout
        // adjust for the soft keyboard.
        ImmersionBar.with(this).
                fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.link_bg_title_start_color_default).
                init();
    }


    private void registerBroadCastReceiver() {
        registerReceiver(wifiStatusReceiver, WiFiAdmin.getWifiIntentFilter());
    }

    private void unregisterBroadCastReceiver() {
        // Must pair with the registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        if (wifiStatusReceiver != null)
            unregisterReceiver(wifiStatusReceiver);
    }

    /**
     * Empty default; subclasses override it to react to the new SSID.
     */
    @Override
    public void onWifiChange(String newWifiSsid) {
    }

    public CommonDialog mConnectDialog;

    /**
     * Builds the dialog once and reuses it on later calls. The context must be an Activity,
     * because it is cast for finish and isFinishing. Confirming finishes that activity and sends
     * the com.eb.link.action broadcast from this one; either choice dismisses the dialog.
     */
    public void initConnectDialog(Context mainActivity) {
        if (mainActivity == null) {
            return;
        }
        if (mConnectDialog == null) {
            mConnectDialog = new CommonDialog(mainActivity, R.style.CommonDialog,
                    mainActivity.getString(R.string.link_wifi_connect_interrupt),
                    false, (dialog, confirm) -> {
                if (confirm) {
                    ((Activity) mainActivity).finish();
                    Intent intent = new Intent();
                    intent.setAction("com.eb.link.action");
                    sendBroadcast(intent);
                }
                mConnectDialog.dismiss();
            }).setContentGravity(Gravity.LEFT);
        }
        L.d(" wifi change  >> initConnectDialog" + mainActivity);

        // The dialog is skipped while the activity is finishing and is not shown again while
        // already visible, so repeated Wi-Fi changes do not stack dialogs.
        if (!((Activity) mainActivity).isFinishing())
            if (!mConnectDialog.isShowing())
                mConnectDialog.show();
    }

    public void back() {
        finish();
    }

    protected abstract void initData();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void setContentView();

    protected abstract void initListeners();


    /**
     * Hook that runs after each launch through the two helpers below; it is empty here.
     */
    public void forward() {

    }

    /**
     * Extras are added only when bundle is non-null.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        forward();
    }

    public void startActivityforResult(Class<?> clz, Bundle bundle, int requestcode) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestcode);
        forward();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate so the receiver does not outlive the activity.
        unregisterBroadCastReceiver();
    }
}
