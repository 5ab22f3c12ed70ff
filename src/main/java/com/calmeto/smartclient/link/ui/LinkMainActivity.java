/*
 * Runs the setup flow's lifecycle. initViews restores the entered SSID, passwords and Wi-Fi result
 * from the saved state. It then creates the fragments and adds them under their class names, or
 * finds them again by those names after recreation, and initFragments shows only the connect page.
 * The service is started in initListeners, bound in every onResume and, once connected, handed to
 * the connect page; the other pages fetch it through getService, which stays null until then.
 * Pages change through selectTab, and onDestroy unbinds and stops the service.
 */
package com.calmeto.smartclient.link.ui;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;

import com.calmeto.smartclient.R;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;
import com.calmeto.wificonfig.Link.ui.AnimateBaseActivity;
import com.calmeto.wificonfig.Link.ui.LinkConnectFragment;
import com.calmeto.wificonfig.Link.ui.LinkDeviceMsgFragment;
import com.calmeto.smartclient.link.util.WiFiAdmin;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

/**
 * Hosts five fragments in one container and switches between them with show and hide. It also owns
 * the bound ModbusTCPService and the Wi-Fi values entered in the pages.
 */
public class LinkMainActivity extends AnimateBaseActivity implements BaseFragment.onFragmentChangeListener {

    private SparseArray<Fragment> mFragments;
    private WiFiAdmin mWifiAdmin;

    /**
     * This is static, so it survives recreation of the activity within the process and is never
     * written to the bundle. onKeyDown reads it to decide whether back returns to the connect
     * page.
     */
    private static int TAG_CURRENT_FARGMENT = 0;

    private final static String TAG = "com.calmeto.smartlink.ClientMainActivity";

    public final static String ACTION_COLLECOR_SET_RESP = "com.calmeto.smartlink.MainActivity.collector_set";
    public static final String EXTRA_PN = "com.calmeto.smartlink.MainActivity.pn";
    public static final String EXTRA_KEY = "com.calmeto.smartlink.MainActivity.key";
    public static final String EXTRA_KEY_AGAIN = "com.calmeto.smartlink.MainActivity.key_again";
    public static final String EXTRA_RET = "com.calmeto.smartlink.MainActivity.ret";

    private Fragment mCurrentFragment;
    private LinkConnectFragment connectFragment;
    private LinkRouterSettingFragment routerSettingFragment;
    private LinkDiagnosisFragment diagnosisFragment;
    private LinkReconnectFragment reconnectFragment;
    private LinkDeviceMsgFragment deviceMsgFragment;

    /** The collector's firmware version, as the connect page reads it; null after each Wi-Fi change. */
    public static String collectorVersion;
    /** Set when the collector's protocol has a flow page. */
    public static boolean DISPLAY_FLOW_FRAGMENT;


    private ModbusTCPService mModbusTCPService;
    public final static String KEY_SSID = "com.calmeto.modbus.indep.LinkMainActivity.SSID";
    public final static String KEY_PWD = "com.calmeto.modbus.indep.LinkMainActivity.PWD";
    public final static String KEY_PWD_AGAIN = "com.calmeto.modbus.indep.LinkMainActivity.PWD_AGAIN";
    public final static String KEY_WIFI_RESULT = "com.calmeto.modbus.indep.LinkMainActivity.WIFI_RESULT";

    public static final int ID_FRAGMENT_CONNECT = 0;
    public static final int ID_FRAGMENT_ROUNTER_SETTING = 1;
    public static final int ID_FRAGMENT_DIAGNOSIS = 2;
    public static final int ID_FRAGMENT_RECONNECT = 3;
    public static final int ID_FRAGMENT_DEVICE_MSG = 4;


    /**
     * These are the start values for the two password entries. storePwd and storePwdAgain replace
     * them, and so does the saved state on recreation.
     */
    private String currentPwd = "12345678";
    private String currentPwdAgain = "12345678";
    private String currentSSID;
    /**
     * Kept as a HashMap so that it can go into the bundle as a Serializable.
     */
    private HashMap<String, String> currentWifiResult;

    /**
     * Saves the four entered values, and initViews reads them back under the same keys.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存参数状态
        outState.putString(KEY_SSID,currentSSID);
        outState.putString(KEY_PWD,currentPwd);
        outState.putString(KEY_PWD_AGAIN,currentPwdAgain);
        outState.putSerializable(KEY_WIFI_RESULT,currentWifiResult);
    }

    /**
     * 获取最新的SSID信息
     */
    public String getStoredSSID() {
        return currentSSID;
    }

    public String getStoredPwd() {
        return currentPwd;
    }

    public String getStoredPwdAgain() {
        return currentPwdAgain;
    }

    public HashMap<String, String> getStoredWifiResult() {
        return currentWifiResult;
    }

    public void storeSSID(String ssid) {
        this.currentSSID = ssid;
    }

    public void storePwd(String pwd) {
        this.currentPwd = pwd;
    }

    public void storePwdAgain(String pwdAgain) {
        this.currentPwdAgain = pwdAgain;
    }

    public void storeWifiResult(HashMap<String, String> wifiResult) {
        this.currentWifiResult = wifiResult;
    }

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_client_link_main);
        Log.e(TAG, "onCreate");
    }

    public ModbusTCPService getService() {
        return mModbusTCPService;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentSSID = savedInstanceState.getString(KEY_SSID);
            // If null was saved, these calls replace the default passwords with null.
            currentPwd = savedInstanceState.getString(KEY_PWD);
            currentPwdAgain = savedInstanceState.getString(KEY_PWD_AGAIN);

            Serializable result = savedInstanceState.getSerializable(KEY_WIFI_RESULT);
            if (result != null) {
                // The key only ever holds the map written in onSaveInstanceState, which is why
                // this unchecked cast holds.
                currentWifiResult = (HashMap<String, String>) result;
            }
        }

        mFragments = new SparseArray<Fragment>();


        if (savedInstanceState == null) {
            Log.e(TAG, "savedInstance is null , instance fragment");
            connectFragment = new LinkConnectFragment();
            routerSettingFragment = new LinkRouterSettingFragment();
            diagnosisFragment = new LinkDiagnosisFragment();
            reconnectFragment = new LinkReconnectFragment();
            deviceMsgFragment = new LinkDeviceMsgFragment();

            // SparseArray.append falls back to a normal put when a key is not larger than the last
            // one. So adding DIAGNOSIS (2) before ROUNTER_SETTING (1) still stores both correctly.
            mFragments.append(ID_FRAGMENT_CONNECT, connectFragment);
            mFragments.append(ID_FRAGMENT_DIAGNOSIS, diagnosisFragment);
            mFragments.append(ID_FRAGMENT_ROUNTER_SETTING, routerSettingFragment);
            mFragments.append(ID_FRAGMENT_RECONNECT, reconnectFragment);
            mFragments.append(ID_FRAGMENT_DEVICE_MSG, deviceMsgFragment);

            // Each fragment is added with its class name as its tag. That tag is how the else
            // branch finds the same instances again after the framework restores them.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_main_content, connectFragment, LinkConnectFragment.class.getName())
                    .add(R.id.fl_main_content, routerSettingFragment, LinkRouterSettingFragment.class.getName())
                    .add(R.id.fl_main_content, diagnosisFragment, LinkDiagnosisFragment.class.getName())
                    .add(R.id.fl_main_content, reconnectFragment, LinkReconnectFragment.class.getName())
                    .add(R.id.fl_main_content, deviceMsgFragment, LinkDeviceMsgFragment.class.getName())
                    .commit();

        } else {
            // After recreation the fragment manager has already re-added the fragments, so adding
            // them again would put duplicates in the container.
            Log.e(TAG, "savedInstance is not null , find fragment");
            connectFragment = (LinkConnectFragment) getSupportFragmentManager().findFragmentByTag(LinkConnectFragment.class.getName());
            Log.e(TAG, "savedInstance is not null , find connect fragment" + connectFragment);
            diagnosisFragment = (LinkDiagnosisFragment) getSupportFragmentManager().findFragmentByTag(LinkDiagnosisFragment.class.getName());
            routerSettingFragment = (LinkRouterSettingFragment) getSupportFragmentManager().findFragmentByTag(LinkRouterSettingFragment.class.getName());
            reconnectFragment = (LinkReconnectFragment) getSupportFragmentManager().findFragmentByTag(LinkReconnectFragment.class.getName());
            deviceMsgFragment = (LinkDeviceMsgFragment) getSupportFragmentManager().findFragmentByTag(LinkDeviceMsgFragment.class.getName());

            mFragments.append(ID_FRAGMENT_CONNECT, connectFragment);
            mFragments.append(ID_FRAGMENT_ROUNTER_SETTING, routerSettingFragment);
            mFragments.append(ID_FRAGMENT_DIAGNOSIS, diagnosisFragment);
            mFragments.append(ID_FRAGMENT_RECONNECT, reconnectFragment);
            mFragments.append(ID_FRAGMENT_DEVICE_MSG, deviceMsgFragment);
        }

        // The activity starts on the connect page even after recreation, and initFragments makes
        // the visible views match.
        mCurrentFragment = connectFragment;

        initFragments();

    }

    /**
     * Shows the connect page and hides the other four in one transaction. It needs all five
     * entries in mFragments, which initViews fills just before calling it.
     */
    private void initFragments() {

        Log.e(TAG, "init fragments begin.......");
        getSupportFragmentManager().beginTransaction()
                .show(mFragments.get(ID_FRAGMENT_CONNECT))
                .hide(mFragments.get(ID_FRAGMENT_ROUNTER_SETTING))
                .hide(mFragments.get(ID_FRAGMENT_DIAGNOSIS))
                .hide(mFragments.get(ID_FRAGMENT_RECONNECT))
                .hide(mFragments.get(ID_FRAGMENT_DEVICE_MSG))
                .commit();
        Log.e(TAG, "init fragments end.......");

    }

    @Override
    protected void initData() {

        mWifiAdmin = new WiFiAdmin(this, "WIFI");
        // 打开网卡
        mWifiAdmin.openNetCard();

    }

    /**
     * Hides the current page and shows the target, adding the target to the container first if it
     * has not been added yet. commitAllowingStateLoss lets a switch happen after the state has
     * been saved without throwing, but such a switch is not restored later.
     */
    private void switchFragment(Fragment to) {
        if (mCurrentFragment == to) {
            return;
        }

        if (!to.isAdded())
            getSupportFragmentManager().beginTransaction()
                    .hide(mCurrentFragment).add(R.id.fl_main_content, to)
                    .commitAllowingStateLoss();
        else
            getSupportFragmentManager().beginTransaction()
                    .hide(mCurrentFragment).show(to).commitAllowingStateLoss();
        mCurrentFragment = to;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取当前语言
        Locale locale = this.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        Log.e(TAG, "locale lang=" + language);
        // Binds on every resume with BIND_AUTO_CREATE. The service is also started in
        // initListeners, so it stays running between bindings.
        bindService(new Intent(this, ModbusTCPService.class), mServiceConnection, Service.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void initListeners() {
        // The service is started as well as bound, so its life is not tied only to the binding;
        // onDestroy stops it.
        Intent intent = new Intent(this, ModbusTCPService.class);
        startService(intent);
    }

    /**
     * An id missing from mFragments falls back to the current fragment, which switchFragment
     * treats as no change.
     */
    public void selectTab(int i) {
        TAG_CURRENT_FARGMENT = i;
        switchFragment(mFragments.get(i, mCurrentFragment));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "MainActivity destory");
        // Unbinds first and then stops the started service, so the service ends together with this
        // activity.
        unbindService(mServiceConnection);
        stopService(new Intent(this, ModbusTCPService.class));
    }


    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // The cast works only because the binder is the service's LocalBinder, meaning the
            // service runs in this process. Only the connect page is handed the service here.
            mModbusTCPService = ((ModbusTCPService.LocalBinder) service).getService();
            if (mModbusTCPService != null) {
                connectFragment.initService(mModbusTCPService);
            }
        }
    };

    @Override
    public void onFragmentChange(BaseFragment newFragment) {
    }

    private long mExitTime = 0;

    public WiFiAdmin getWifiAdmin() {
        return mWifiAdmin;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // On any page other than connect, back returns to the connect page and skips super, so the
        // activity stays open. On the connect page back keeps its default behaviour.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (TAG_CURRENT_FARGMENT != ID_FRAGMENT_CONNECT)) {
            selectTab(ID_FRAGMENT_CONNECT);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    /**
     * Passes the SSID straight to the reconnect page through its entry in mFragments.
     */
    public void setReconnectSSID(String currentSSID) {
        ((LinkReconnectFragment) mFragments.get(ID_FRAGMENT_RECONNECT)).setStoredSSID(currentSSID);
    }
}
