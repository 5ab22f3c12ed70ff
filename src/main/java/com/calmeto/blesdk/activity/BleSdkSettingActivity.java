/*
 * Lets the user choose the Wi-Fi name and password to hand to a BLE device, and meanwhile queries
 * the device with AT commands for its host setting, command-set version and firmware version.
 * initView fills the fields from the current Wi-Fi network or the saved accounts, wires the views
 * and calls initBle, which starts a 500 ms link poll and sends the first query. Replies pass from
 * sendData's callbacks into parsingData, which steps through the state kept in mIsSendATVER and
 * sets mUsedNewCom and mIsRestart for the next screens. A lost link leads to a reconnect dialog
 * and retries through mHandler. A clickable tip starts a diagnosis that routes to the success or
 * failure screen, while mIsOnStop and isGoto gate sending, polling and navigation.
 */
package com.calmeto.blesdk.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.calmeto.blesdk.R;
import com.calmeto.blesdk.base.baseui.BaseBleSdkBindingActivity;
import com.calmeto.blesdk.base.testLog.BleSdkXLog;
import com.calmeto.blesdk.base.utils.BleSdkSpUtils;
import com.calmeto.blesdk.base.view.BleSdkCommonToast;
import com.calmeto.blesdk.base.view.BleSdkConTipsDialog;
import com.calmeto.blesdk.base.view.BleSdkSaveWifiPopWindow;
import com.calmeto.blesdk.base.shik.BleSdkResourceManager;
import com.calmeto.bleh5.bean.BleSdkSendDataInfo;
import com.calmeto.bleh5.bean.BleSdkWifiAccountBean;
import com.calmeto.blesdk.ble.BleSdkCommandManager;
import com.calmeto.blesdk.ble.BleSdkConstants;
import com.calmeto.bleh5.ble.UUIDInfo;
import com.calmeto.blesdk.databinding.ActivityBleSdkSettingBinding;
import com.calmeto.bleh5.listener.BleSdkReadCommandCallback;
import com.calmeto.bleh5.listener.BleSdkWriteCommandCallback;
import com.calmeto.blesdk.util.BleSdkLanguageUtil;
import com.calmeto.bleh5.util.BleSdkOtherUtils;
import com.calmeto.blesdk.util.BleSdkPermissionUtils;
import com.calmeto.blesdk.util.BleSdkViewUtils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * WiFi配网设置界面
 */
public class BleSdkSettingActivity extends BaseBleSdkBindingActivity<ActivityBleSdkSettingBinding> {

    /**
     * Holds the SSID read by the Android 12+ network callback after quotes and angle brackets are
     * stripped; it is "" when no usable name was found.
     */
    private String SSID = "";//存放WiFi名称
    public static String TAG = "BleConfigActivity";
    /**
     * Static reference to the most recent instance, assigned as the last step of initView.
     */
    public static BleSdkSettingActivity mContext;

    private LoadingDialog loadingDialog;

    private BluetoothAdapter bluetoothAdapter;

    private BleDevice bleDevice;

    /**
     * Starts from the intent and is forwarded as the isRestart extra; parsingData replaces it when
     * a firmware reply arrives, setting true when that version is in restartList.
     */
    private boolean mIsRestart = false;//是否重启
    /**
     * Chooses between the two diagnosis commands in checkWifiBle and is forwarded to the next
     * screens; parsingData sets it from the version reply, and an empty reply while the version
     * query is pending forces it false.
     */
    private boolean mUsedNewCom = false;//是否使用新的AT指令

    /**
     * Counts refusals of the enable-Bluetooth request: the first refusal at 1 shows a popup and
     * raises it to 2, a refusal at 2 closes the page, and a successful enable resets it to 1.
     */
    private int openBle = 1;//=1时拒绝打开蓝牙给出弹窗，再次拒绝则退出页面

    /**
     * Subscription of the 500 ms link poll; it is disposed whenever the poll hands off to a
     * dialog, an enable request or an exit, and checkConnect creates a new one after a successful
     * reconnect.
     */
    private Disposable mDisposable;

    private String pnCode;//设备名称
    /**
     * A nonzero type makes the exit paths also call cancelLink with it, and makes initBle set up
     * UUIDs and notifications at once unless the page came from the failure screen.
     */
    private int mType = 0;//跳转过来的页面的类型
    /**
     * One instance reused by every sendData call, so each command overwrites the fields set for
     * the previous one.
     */
    private BleSdkSendDataInfo mInfo;//发送指令的数据
    private ActivityResultLauncher<Intent> launcher;
    private ActivityResultLauncher<Intent> enableBluetooth;

    /**
     * Saved Wi-Fi accounts from shared storage; every use checks for null before reading the size,
     * so a missing list is handled.
     */
    private List<BleSdkWifiAccountBean> wifiList = new ArrayList<>();
    private BleSdkSaveWifiPopWindow wifiListPopWindow;//wifi列表选择弹框

    /**
     * Values: 0 before the version query, 1 after it was sent, 2 once the flow moved to the
     * firmware query; version replies are ignored at 2, so each move to 2 ends version handling.
     */
    private volatile int mIsSendATVER = 0;//是否发送 ATVER 指令 0=没有 1=已发送 2=已转为查询重启版本
    /**
     * Set only by checkWifiBle; parsingData ignores INTPARA and LINK replies until it is true, so
     * ordinary query replies do not cause navigation.
     */
    private volatile boolean mISDis = false;//是否进行数采器诊断

    private boolean mIsFailAct = false;//是否从失败页面跳转过来
    /**
     * Runs the 800 ms follow-up after a host write and the 300 ms resend after a failed write;
     * created during field setup on the UI thread, so its tasks run on that thread.
     */
    private Handler atHandler = new Handler();//延迟
    private ConnectivityManager connectivityManager;//网络管理

    NetworkRequest mRequest;//监听wifi状态回调
    private ConnectivityManager.NetworkCallback mNetworkCallback = null;//获取网络状态
    private BleSdkConTipsDialog mSdkConTipsDialog;//蓝牙重连提示弹框

    private ArrayList<String> restartList = new ArrayList<>();
    private volatile ArrayList<String> readList = new ArrayList<>();
    private volatile ArrayList<String> notifyList = new ArrayList<>();


    /**
     * Set before navigating to a result screen; intoSuccessActivity and the INTPARA failure branch
     * check it so several replies do not open two screens, and onRestart clears it.
     */
    private volatile boolean isGoto = false;
    private String mCodeNum = "";

    private ConcurrentHashMap<String, Long> decodeMap = new ConcurrentHashMap<>();

    @Override
    protected ActivityBleSdkSettingBinding getLayout() {
        return ActivityBleSdkSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // connect logs bleDevice.getName(), so any reconnect path needs the bleDevice extra to be
        // present.
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        pnCode = getIntent().getStringExtra("ble_name");
        mType = getIntent().getIntExtra("type", 0);
        mUsedNewCom = getIntent().getBooleanExtra("usedNewCom", false);
        mIsRestart = getIntent().getBooleanExtra("isRestart", false);
        mIsFailAct = getIntent().getBooleanExtra("isBleSdkFailActivity", false);
        BleSdkXLog.d("是否使用的新的AT指令" + mUsedNewCom);
        binding.tvWifiName.setText(pnCode);
        // Loaded before the network callback is built, because the callback looks up the password
        // for the detected SSID in this list.
        wifiList = BleSdkSpUtils.getListData(this, BleSdkConstants.BLE_WIFI_NAME_KEY, BleSdkWifiAccountBean.class);

        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        mRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
        // On Android 12 and later the SSID comes from the Wi-Fi transport info of a registered
        // network callback; older versions read it at once through the command manager.
        if (BleSdkPermissionUtils.getInstance().isAndroid12()) {
            mNetworkCallback = new ConnectivityManager.NetworkCallback(NetworkCapabilities.TRANSPORT_WIFI) {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                }

                @RequiresApi(api = Build.VERSION_CODES.S)
                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities
                        networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    // When the transport info is null, SSID keeps its previous value and only the
                    // saved-account fallback in the else branch runs.
                    final WifiInfo wifiInfo = (WifiInfo) networkCapabilities.getTransportInfo();
                    BleSdkXLog.d("xx", "当前连接的wifi==wifiInfo == " + (wifiInfo == null));
                    if (wifiInfo != null) {
                        //获取wifi名称
                        SSID = wifiInfo.getSSID();
                        // Example: a name reported as HomeNet wrapped in quotes becomes HomeNet,
                        // while the placeholder <unknown ssid> becomes unknown ssid and the check
                        // below clears it to "".
                        SSID = SSID.replace("\"", "");
                        SSID = SSID.replace("<", "");
                        SSID = SSID.replace(">", "");
                        BleSdkXLog.d("xx", "当前连接的wifi==wifiInfo == " + SSID);
                        if (!TextUtils.isEmpty(SSID)) {
                            if (SSID.contains("unknown ssid")) {
                                SSID = "";
                            }
                        } else {
                            SSID = "";
                        }
                    }
                    // A usable name fills the router field and unregisters the callback, so later
                    // capability changes do not overwrite what the user typed.
                    if (wifiInfo != null && !TextUtils.isEmpty(SSID)) {
                        binding.etRouterInput.setText(SSID);
                        binding.etRouterInput.setSelection(BleSdkViewUtils.getContent(binding.etRouterInput).length());
                        //解除网络回调注册
                        connectivityManager.unregisterNetworkCallback(mNetworkCallback);
                        // The loop clears the password on each non-matching entry and stops at the
                        // first match, so the field ends with the saved password for this SSID or
                        // empty when none matches.
                        if (wifiList != null && wifiList.size() >= 1 && !TextUtils.isEmpty(SSID)) {
                            //查询保存的密码
                            for (BleSdkWifiAccountBean wifi : wifiList) {
                                if (wifi.getName().equals(SSID)) {
                                    binding.etPwdInput.setText(wifi.getPwd());
                                    binding.etPwdInput.setSelection(BleSdkViewUtils.getContent(binding.etPwdInput).length());
                                    break;
                                } else {
                                    binding.etPwdInput.setText("");
                                }
                            }
                        } else {
                            binding.etPwdInput.setText("");
                        }
                    } else {
                        //默认查询保存的第一个wifi
                        if (wifiList != null && wifiList.size() >= 1 && TextUtils.isEmpty(BleSdkViewUtils.getContent(binding.etRouterInput))) {
                            BleSdkWifiAccountBean wifi = wifiList.get(0);
                            binding.etRouterInput.setText(wifi.getName());
                            binding.etPwdInput.setText(wifi.getPwd());
                            binding.etPwdInput.setSelection(BleSdkViewUtils.getContent(binding.etPwdInput).length());
                        }
                    }

                }
            };
        }


        // The callback is registered only when fine location is granted; otherwise the first saved
        // account is shown and no callback is registered.
        if (BleSdkPermissionUtils.getInstance().isAndroid12()) {
            if (BleSdkPermissionUtils.getInstance().verifyPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                //注册网络回调
                if (mNetworkCallback != null) {
                    // Delivered on the main looper because the callback updates views directly.
                    connectivityManager.registerNetworkCallback(mRequest, mNetworkCallback, new Handler(Looper.getMainLooper()));
                }
            } else {
                if (wifiList != null && wifiList.size() >= 1) {
                    BleSdkWifiAccountBean wifi = wifiList.get(0);
                    binding.etRouterInput.setText(wifi.getName());
                    binding.etPwdInput.setText(wifi.getPwd());
                    binding.etPwdInput.setSelection(BleSdkViewUtils.getContent(binding.etPwdInput).length());
                }
            }
        } else {
            binding.etRouterInput.setText(BleSdkCommandManager.getInstance().getSSID(this));
            binding.etRouterInput.setSelection(BleSdkViewUtils.getContent(binding.etRouterInput).length());
        }

        //注册页面声明周期，并传递给回调值
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            //WiFi列表页返回选中的wifi名称
            Intent data = result.getData();
            if (data != null && result.getResultCode() == 9898) {
                String wifiName = data.getStringExtra("wifi_name");
                if (!TextUtils.isEmpty(wifiName)) {
                    binding.etRouterInput.setText(wifiName);
                    binding.etRouterInput.setSelection(BleSdkViewUtils.getContent(binding.etRouterInput).length());
                    // When the picked name has a saved account, its password is filled and the
                    // handler returns; otherwise the password field keeps its previous text.
                    if (wifiList != null && wifiList.size() >= 1) {
                        //查询保存的密码
                        for (BleSdkWifiAccountBean wifi : wifiList) {
                            if (wifi.getName().equals(wifiName)) {
                                binding.etPwdInput.setText(wifi.getPwd());
                                binding.etPwdInput.setSelection(BleSdkViewUtils.getContent(binding.etPwdInput).length());
                                return;
                            }
                        }
                    }
                }
            }
            if (result.getResultCode() == 9899) {
                if (null != BleManager.getInstance().getBluetoothManager()) {
                    // isReconnecting keeps this path from opening another dialog while connect is
                    // still running.
                    if (!BleManager.getInstance().isConnected(bleDevice) && !isReconnecting) {
                        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                            // 有蓝牙权限，进行设备检查等操作
                            if (mDisposable != null) {
                                mDisposable.dispose();
                            }
                            // A visible dialog is dismissed and shown again; the dialog is built
                            // once and kept in mSdkConTipsDialog, and its listener calls connect
                            // whatever the confirm flag is.
                            if (mSdkConTipsDialog != null && mSdkConTipsDialog.isShowing()) {
                                mSdkConTipsDialog.dismiss();
                            }
                            if (mSdkConTipsDialog != null) {
                                mSdkConTipsDialog.show();
                            } else {
                                mSdkConTipsDialog = new BleSdkConTipsDialog(BleSdkSettingActivity.this, R.style.BleSdkCommonDialog, "", new BleSdkConTipsDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(boolean confirm) {
                                        connect(bleDevice);
                                    }
                                });
                                mSdkConTipsDialog.show();
                            }
                        } else {
                            // 用户未打开蓝牙，进行提示或其他处理
                            if (mDisposable != null) {
                                mDisposable.dispose();
                            }
                            //没有打开弹出弹出对话框
                            enableBluetooth.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                        }
                    }
                } else {
                    // When BleManager has no BluetoothManager, the page shows a toast and closes
                    // with result 1002 after update(7) and cancelLink, the same exit used by the
                    // poll and by the retry limit.
                    if (mDisposable != null) {
                        mDisposable.dispose();
                    }
                    BleSdkCommonToast.longToast(BleSdkSettingActivity.this, getString(R.string.ble_sdk_tips_con_4));
                    setResult(1002);
                    BleSdkCommandManager.getInstance().update(7);
                    if (mType != 0) {
                        BleSdkCommandManager.getInstance().cancelLink(mType);
                    }
                    finish();
                }
            }
        });
        if (wifiList == null || wifiList.isEmpty()) {
            //WIFI为空
            BleSdkXLog.d("dd", "保存的wifi信息为空");
        }

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi off, the first saved account overwrites any name set above, on every Android
        // version.
        if (!wifiManager.isWifiEnabled()) {//wifi未开启
            //默认查询保存的第一个wifi
            if (wifiList != null && wifiList.size() >= 1) {
                BleSdkWifiAccountBean wifi = wifiList.get(0);
                binding.etRouterInput.setText(wifi.getName());
                binding.etPwdInput.setText(wifi.getPwd());
                binding.etPwdInput.setSelection(BleSdkViewUtils.getContent(binding.etPwdInput).length());
            }
        }

        BleSdkXLog.d("dd", "当前连接的wifi==" + binding.etRouterInput.getText().toString().trim());
        // Posted so it runs after initView returns; the save icon is shown only when saved
        // accounts exist.
        binding.etRouterInput.post(new Runnable() {
            @Override
            public void run() {
                if (wifiList != null && wifiList.size() >= 1) {
                    binding.ivWifiSave.setVisibility(View.VISIBLE);
                    binding.etPwdInput.setSelection(BleSdkViewUtils.getContent(binding.etPwdInput).length());
                } else {
                    binding.ivWifiSave.setVisibility(View.GONE);
                }
            }
        });
        // Focusing or typing in the router field closes the saved-account popup and resets its
        // icon, so the dropdown closes once the user edits the name.
        binding.etRouterInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (wifiListPopWindow != null && wifiListPopWindow.isShowing()) {
                        binding.ivWifiSave.setImageResource(R.mipmap.ble_sdk_wifi_close);
                        wifiListPopWindow.dismiss();
                    }
                }
            }
        });
        binding.etRouterInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (wifiListPopWindow != null && wifiListPopWindow.isShowing()) {
                    binding.ivWifiSave.setImageResource(R.mipmap.ble_sdk_wifi_close);
                    wifiListPopWindow.dismiss();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // All six clickable views share onViewClicked, which dispatches by view id.
        binding.btnSave.setOnClickListener(this::onViewClicked);
        binding.ivFinish.setOnClickListener(this::onViewClicked);
        binding.ivWifiList.setOnClickListener(this::onViewClicked);
        binding.tvConfirm.setOnClickListener(this::onViewClicked);
        binding.cbPwdVisi.setOnClickListener(this::onViewClicked);
        binding.ivWifiSave.setOnClickListener(this::onViewClicked);
        initTvNetwork();
        // Paired with the unregister in onDestroy; onEvent only logs what it receives.
        EventBus.getDefault().register(this);   // 注册EventBus
        // initBle starts the link poll and the first query, so it runs after the listeners and the
        // network callback are in place.
        initBle();
        mContext = this;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        BleSdkXLog.d("onRestart重新打开=====");
        // Clearing isGoto lets a result screen be opened again after the user comes back to this
        // page.
        isGoto = false;
    }

    /**
     * Receives message 1 from connect's failure callbacks. reconnectSize starts at 1 and rises by
     * one per failure: failures that bring it to 2 and 3 retry connect, and the one that brings it
     * to 4 gives up, so three attempts are made before the page closes with result 1002.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Messages can still arrive while the page is closing; they are dropped so no
                // connect starts then.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                //蓝牙重连
                BleSdkXLog.d("设备断开重连" + reconnectSize);
                reconnectSize++;
                if (reconnectSize >= 4) {
                    if (mDisposable != null) {
                        mDisposable.dispose();
                    }
                    BleSdkCommonToast.longToast(BleSdkSettingActivity.this, getString(R.string.ble_sdk_tips_con_4));
                    setResult(1002);
                    BleSdkCommandManager.getInstance().update(7);
                    if (mType != 0) {
                        BleSdkCommandManager.getInstance().cancelLink(mType);
                    }
                    finish();
                } else {
                    connect(bleDevice);
                }
            }
        }
    };
    /**
     * Reset to 1 by onMtuChanged after a successful reconnect, so each later loss of the link gets
     * a fresh count.
     */
    private volatile int reconnectSize = 1;


    private void initBle() {
        // Firmware versions compared as exact strings with the trimmed firmware reply in
        // parsingData; a match sets mIsRestart.
        restartList.add("7.6.1.1");
        restartList.add("7.3.1.8");
        restartList.add("7.5.1.1");
        restartList.add("7.4.1.1");
        restartList.add("7.3.2.1");
        restartList.add("7.2.1.1");
        restartList.add("7.1.1.1");

        restartList.add("7.60.3.1");
        restartList.add("7.53.1.1");
        restartList.add("7.52.1.1");
        restartList.add("7.51.2.2");
        restartList.add("13.2.3.6");
        restartList.add("13.1.2.6");

        // The failure-screen path skips this setup and also skips the host query sent at the end
        // of initBle.
        if (mType != 0 && !mIsFailAct) {
            initBleDeviceUUID(bleDevice);
            BleSdkCommandManager.getInstance().notifyMessage(bleDevice);
        }
        BleSdkCommandManager.getInstance().initwork();
        // Shown while connect runs; closed on MTU success and in onDispose and onDestroy.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText(getResources().getString(R.string.ble_sdk_loading_linking));
        loadingDialog.setShowTime(1500);
        loadingDialog.setRepeatCount(1500);
         // Read before the enable-Bluetooth launcher and the poll, which both check whether the
         // adapter is enabled.
         bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Registered while initView runs, because AndroidX result launchers have to be registered
        // before the activity is started.
        enableBluetooth = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // 处理从系统设置页返回的逻辑
            if (result.getResultCode() == Activity.RESULT_OK) {
                // 用户成功打开蓝牙，进行后续操作
                openBle = 1;
                // After the user enables Bluetooth, connect runs directly; the poll stays stopped
                // until onMtuChanged restarts it.
                if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                    // 有蓝牙权限，进行设备检查等操作
                    connect(bleDevice);
                }
            } else {
                // 用户未成功打开蓝牙，进行提示或其他处理
                if (openBle == 1) {
                    openBle += 1;
                    BleSdkPermissionUtils.getInstance().setBlePopWindow(BleSdkSettingActivity.this, enableBluetooth);
                } else {
                    setResult(1002);
                    BleSdkCommandManager.getInstance().update(7);
                    if (mType != 0) {
                        BleSdkCommandManager.getInstance().cancelLink(mType);
                    }
                    finish();
                }
            }
        });
        // The poll starts before the first query, so a lost link is noticed while replies are
        // awaited.
        checkConnect();
        if (!mIsFailAct) {
            // Starts the reply chain in parsingData; if the device stays silent, onDataTimeout
            // moves on to the version query instead.
            sendDirective("AT+CLDSRVHOST1?", true, 1);
        }
    }

    /**
     * Makes the tip text from the first "? " onward clickable. Example: for a tip "No network?
     * Diagnose", indexOf gives 10, start is 11, and the span covers " Diagnose" to the end;
     * without "? " the result is -1 + 1 = 0 and the whole text becomes clickable.
     */
    private void initTvNetwork() {
        String tip = getString(R.string.ble_sdk_devices_not_network_li);
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(tip);
        //获取String对应段落坐标起始位置
        int start, end;
        if (BleSdkLanguageUtil.checkLanguageZh(this)) {
            start = tip.indexOf("? ") + 1;
            end = tip.length();
        } else {
            start = tip.indexOf("? ") + 1;
            end = tip.length();
        }
        //点击事件
        text.setSpan(new RestartClickableSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours the clickable part by the current skin, using the first colour for unknown
        // skins, and turns the underline off.
        text.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                if (skinManager.getCurrentSkin() == BleSdkResourceManager.SKIN_DEFAULT_1) {
                    ds.setColor(getResources().getColor(R.color.ble_sdk_color_008860));
                }else if (skinManager.getCurrentSkin() == BleSdkResourceManager.SKIN_2) {
                    ds.setColor(getResources().getColor(R.color.ble_sdk_color_38C59B));
                }else if (skinManager.getCurrentSkin() == BleSdkResourceManager.SKIN_3) {
                    ds.setColor(getResources().getColor(R.color.ble_sdk_color_4E75FF));
                }else if (skinManager.getCurrentSkin() == BleSdkResourceManager.SKIN_4) {
                    ds.setColor(getResources().getColor(R.color.ble_sdk_color_97ABF1));
                } else {
                    ds.setColor(getResources().getColor(R.color.ble_sdk_color_008860));
                }
                ds.setUnderlineText(false);
                ds.bgColor = Color.TRANSPARENT;
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.tvNetworkDiagnosis.setText(text);
        // LinkMovementMethod passes taps to the ClickableSpan; the transparent highlight hides the
        // press colour.
        binding.tvNetworkDiagnosis.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvNetworkDiagnosis.setHighlightColor(Color.TRANSPARENT);
    }

    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Passes the current name and command-set flag; the picked name comes back through
        // launcher with code 9898.
        if (view.getId() == R.id.iv_wifi_list) {
            //WiFi列表
            Intent intent = new Intent(BleSdkSettingActivity.this, BleSdkWiFiListActivity.class);
            intent.putExtra("bleDevice", bleDevice);
            intent.putExtra("wifiName", binding.etRouterInput.getText().toString());//默认显示wifi名称
            intent.putExtra("usedNewCom", mUsedNewCom);
            launcher.launch(intent);
        } else if (view.getId() == R.id.tv_confirm) {
            // The account is saved and wifiList reloaded from storage before leaving; mIsOnStop is
            // set so the poll and any pending resend stop before this page finishes.
            if (!TextUtils.isEmpty(binding.etRouterInput.getText())) {
                //保存wifi列表
                BleSdkWifiAccountBean account = new BleSdkWifiAccountBean();
                account.setName(binding.etRouterInput.getText().toString().trim());
                account.setPwd(binding.etPwdInput.getText().toString().trim());
                BleSdkSpUtils.SaveListData(this, BleSdkConstants.BLE_WIFI_NAME_KEY, account);
                wifiList = BleSdkSpUtils.getListData(this, BleSdkConstants.BLE_WIFI_NAME_KEY, BleSdkWifiAccountBean.class);
                //不管有没有保存，点击保存的时候只有这里是可见的
                binding.ivWifiSave.setVisibility(View.VISIBLE);
                mIsOnStop = true;
                //跳转蓝牙重启配网页面
                Intent intent = new Intent(BleSdkSettingActivity.this, BleSdkRestartActivity.class);
                intent.putExtra("bleDevice", bleDevice);
                intent.putExtra("ble_name", pnCode);
                intent.putExtra("type", mType);
                intent.putExtra("isRestart", mIsRestart);
                intent.putExtra("usedNewCom", mUsedNewCom);
                intent.putExtra("wifiName", BleSdkViewUtils.getContent(binding.etRouterInput));//配网wifi名称
                intent.putExtra("wifiPwd", BleSdkViewUtils.getContent(binding.etPwdInput));//配网wifi密码
                startActivity(intent);
                finish();
            } else {
                //Router名称为空
                BleSdkCommonToast.shortToast(this, getString(R.string.ble_sdk_error_empty_router_input));
            }
        } else if (view.getId() == R.id.cb_pwd_visi) {
            //密码可见
            if (binding.cbPwdVisi.isChecked()) {
                //显示密码
                binding.etPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //隐藏密码
                binding.etPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Keeps the cursor at the end of the password after switching visibility.
            binding.etPwdInput.setSelection(BleSdkViewUtils.getContent(binding.etPwdInput).length());
        } else if (view.getId() == R.id.iv_finish) {
            //关闭页面
            if (null != BleManager.getInstance().getBluetoothManager() && bleDevice != null && !BleManager.getInstance().isConnected(bleDevice)) {
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                onDispose();
                setResult(1002);
                BleSdkCommandManager.getInstance().update(7);
                if (mType != 0) {
                    BleSdkCommandManager.getInstance().cancelLink(mType);
                }
                finish();
            } else {
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                onDispose();
                BleSdkCommandManager.getInstance().update(7);
                if (mType != 0) {
                    BleSdkCommandManager.getInstance().cancelLink(mType);
                }
                finish();
            }
        } else if (view.getId() == R.id.iv_wifi_save) {
            // The keyboard is closed before the dropdown, whose width follows the router row, is
            // shown.
            BleSdkOtherUtils.closeKeyboard(this);
            showSaveAccountListPop();
        }
    }

    /**
     * 显示保存WiFi密码列表
     */
    private void showSaveAccountListPop() {
        // Tapping the icon while the popup is open closes it, so the icon toggles the list.
        if (wifiListPopWindow != null && wifiListPopWindow.isShowing()) {
            binding.ivWifiSave.setImageResource(R.mipmap.ble_sdk_wifi_close);
            wifiListPopWindow.dismiss();
            return;
        }
        binding.ivWifiSave.setImageResource(R.mipmap.ble_sdk_wifi_open);
        // With no saved list the icon still switches to its open image, but no popup is built.
        if (wifiList == null) {
            return;
        }
        wifiListPopWindow = new BleSdkSaveWifiPopWindow(this, binding.linearRouter.getWidth(), wifiList, new BleSdkSaveWifiPopWindow.SaveAccountOnClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                //item点击回调
                BleSdkWifiAccountBean model = wifiList.get(position);
                if (model != null) {
                    binding.etRouterInput.setText(model.getName());
                    binding.etPwdInput.setText(model.getPwd());
                    binding.etRouterInput.setSelection(binding.etRouterInput.getText().length());
                }
                wifiListPopWindow.dismiss();
                binding.ivWifiSave.setImageResource(R.mipmap.ble_sdk_wifi_close);
            }

            @Override
            public void onItemDeleteClickListener(int position) {
                //item删除回调
                BleSdkSpUtils.removeListItem(BleSdkSettingActivity.this, BleSdkConstants.BLE_WIFI_NAME_KEY, wifiList.get(position).getName());
                wifiList.remove(position);
                if (wifiList.size() <= 0) {
                    wifiListPopWindow.dismiss();
                    binding.ivWifiSave.setVisibility(View.GONE);
                    binding.ivWifiSave.setImageResource(R.mipmap.ble_sdk_wifi_close);
                }
            }
        });
        // Neither focusable nor outside-touchable, so the router field keeps input while the list
        // is shown; it closes through the icon, focus, typing or picking an item.
        wifiListPopWindow.setFocusable(false);
        wifiListPopWindow.setOutsideTouchable(false);
        wifiListPopWindow.showAsDropDown(binding.linearRouter);
    }

    /**
     * 点击重新诊断
     */
    public void checkWifiBle() {
        // mISDis is set before sending because parsingData handles LINK and INTPARA replies only
        // while it is true. The new command set sends AT+LINK? with type 1, the old one
        // AT+INTPARA48? with type 3.
        loading.setLoadingText(getString(R.string.ble_sdk_loading_diagnosis)).show();
        mISDis = true;
        //新老com区分
        sendDirective(mUsedNewCom ? "AT+LINK?" : "AT+INTPARA48?", true, mUsedNewCom ? 1 : 3);
    }

    private void checkConnect() {
        // Polls the link every 500 ms, observed on the main thread so dialogs and finish run
        // there.
        mDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // While stopped, ticks are skipped but the subscription stays alive, so checks
                    // resume once onResume clears mIsOnStop.
                    if (mIsOnStop) {
                        return;
                    }
                    if (null != BleManager.getInstance().getBluetoothManager()) {
                        // Each reaction to a lost link disposes the poll first, so one dialog or
                        // enable request is started per loss; a successful MTU change starts a new
                        // poll.
                        if (!BleManager.getInstance().isConnected(bleDevice) && !isReconnecting) {
                            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                                // 有蓝牙权限，进行设备检查等操作
                                if (mDisposable != null) {
                                    mDisposable.dispose();
                                }
                                if (mSdkConTipsDialog != null && mSdkConTipsDialog.isShowing()) {
                                    mSdkConTipsDialog.dismiss();
                                }
                                if (mSdkConTipsDialog != null) {
                                    // Any loading indicator still open is closed before the
                                    // reconnect dialog appears.
                                    if (loading != null) {
                                        loading.close();
                                    }
                                    mSdkConTipsDialog.show();
                                } else {
                                    mSdkConTipsDialog = new BleSdkConTipsDialog(BleSdkSettingActivity.this, R.style.BleSdkCommonDialog, "", new BleSdkConTipsDialog.OnCloseListener() {
                                        @Override
                                        public void onClick(boolean confirm) {
                                            connect(bleDevice);
                                        }
                                    });
                                    if (loading != null) {
                                        loading.close();
                                    }
                                    mSdkConTipsDialog.show();
                                }
                            } else {
                                // 用户未打开蓝牙，进行提示或其他处理
                                if (mDisposable != null) {
                                    mDisposable.dispose();
                                }
                                //没有打开弹出弹出对话框
                                enableBluetooth.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                            }

                        }
                    } else {
                        if (mDisposable != null) {
                            mDisposable.dispose();
                        }
                        BleSdkCommonToast.longToast(BleSdkSettingActivity.this, getString(R.string.ble_sdk_tips_con_4));
                        setResult(1002);
                        BleSdkCommandManager.getInstance().update(7);
                        if (mType != 0) {
                            BleSdkCommandManager.getInstance().cancelLink(mType);
                        }
                        finish();
                    }
                });
    }

    /**
     * Set when connect starts and cleared only after the MTU change succeeds; while set, the poll
     * and the 9899 handler do not treat the link as lost.
     */
    private boolean isReconnecting = false;

    private void connect(BleDevice bleDevice) {
        isReconnecting = true;
        BleSdkXLog.d("设备断开重连connect====" + reconnectSize);
        Log.e(TAG, "bleDevice=" + bleDevice.getName());
        loadingDialog.show();
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                BleSdkXLog.d("设备断开重连connect====失败" + reconnectSize + "######" + exception.toString());
                // Connection failures and MTU failures both post message 1, so mHandler counts
                // them against the same retry limit.
                mHandler.sendEmptyMessage(1);

            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // onMtuChanged resets the retry state, selects UUIDs from the new GATT services,
                // enables notifications and restarts the poll, with the UUIDs chosen before
                // notifyMessage runs.
                BleManager.getInstance().setMtu(bleDevice, 247, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        BleSdkXLog.d("设备断开重连设置MTU失败" + reconnectSize + "######" + exception.toString());
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        isReconnecting = false;
                        reconnectSize = 1;
                        BleSdkXLog.d("设备断开重连设置MTU成功" + reconnectSize + "######");
                        if (loadingDialog != null) {
                            loadingDialog.close();
                        }
                        initBleDeviceUUID(bleDevice);
                        BleSdkCommandManager.getInstance().notifyMessage(bleDevice);
                        checkConnect();
                    }
                });
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                BleManager.getInstance().getAllConnectedDevice().isEmpty();
            }
        });
    }

    /**
     * Picks the GATT service and characteristic UUIDs from the services the device advertises. The
     * values are written to static fields shared by the SDK. The first known service decides the
     * result; until one is found, an unknown service selects the fixed default set. If there is
     * no GATT, the null is caught and the previous values stay in place.
     */
    public void initBleDeviceUUID(BleDevice device) {
        BluetoothGatt gatt = BleManager.getInstance().getBluetoothGatt(device);
        List<BluetoothGattService> services;
        try {
            services = gatt.getServices();
            for (BluetoothGattService service : services) {
                // Upper-cased because the case labels are written in upper case.
                switch (service.getUuid().toString().toUpperCase()) {
                    case "00001828-0000-1000-8000-00805F9B34FB":
                        BleSdkConstants.SERVICE_UUID = UUIDInfo.SERVICE_PROXY.toString();
                        BleSdkConstants.WRITE_UUID = UUIDInfo.CHARACTERISTIC_PROXY_IN.toString();
                        BleSdkConstants.NOTIFY_UUID = UUIDInfo.CHARACTERISTIC_PROXY_OUT.toString();
                        return;
                    case "00001827-0000-1000-8000-00805F9B34FB":
                        BleSdkConstants.SERVICE_UUID = UUIDInfo.SERVICE_PROVISION.toString();
                        BleSdkConstants.WRITE_UUID = UUIDInfo.CHARACTERISTIC_PB_IN.toString();
                        BleSdkConstants.NOTIFY_UUID = UUIDInfo.CHARACTERISTIC_PB_OUT.toString();
                        return;
                    default:
                        BleSdkConstants.SERVICE_UUID = "53300000-0023-4BD4-BBD5-A6920E4C5653";
                        BleSdkConstants.WRITE_UUID = "53300001-0023-4BD4-BBD5-A6920E4C5653";
                        BleSdkConstants.NOTIFY_UUID = "53300005-0023-4BD4-BBD5-A6920E4C5653";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends one command through the command manager: isRead selects a query or a write, and type
     * is passed through. It returns at once while mIsOnStop is set, which also ends the chains of
     * resends and follow-up queries below.
     */
    private void sendData(String byteStr, boolean isRead, int type) {
        if (mIsOnStop) {
            return;
        }
        if (mInfo == null) {
            mInfo = new BleSdkSendDataInfo();
        }
        mInfo.setStr(byteStr);
        mInfo.setBleDevice(bleDevice);
        mInfo.setRead(isRead);
        mInfo.setGetStatus(false);
        mInfo.setType(type);
        BleSdkCommandManager.getInstance().sendData(mInfo, new BleSdkReadCommandCallback() {
            @Override
            public void onDataSuc(String data, String title) {
                // A non-empty reply closes loading and goes to parsingData. An empty reply matters
                // only in state 1: the old command set is assumed and the firmware query sent,
                // with state 2 so this happens once.
                if (!"".equals(data) && !TextUtils.isEmpty(data)) {
                    if (loading != null) {
                        loading.close();
                    }
                    BleSdkXLog.d(TAG, "指令发送回复正确====" + data + "发送的指令===" + title);
                    parsingData(data);
                } else {
                    //回复空数据时，发送查询重启版本指令===AT+FWVER
                    if (mIsSendATVER == 1 && !mIsOnStop) {
                        mUsedNewCom = false;
                        mIsSendATVER = 2;
                        BleSdkXLog.d(TAG, "回复其他数据 后 发送查询重启版本指令===AT+FWVER");
                        sendData("AT+FWVER?", true, 1);
                    }
                }
            }

            @Override
            public void onDataTimeout(String title) {
                BleSdkXLog.d(TAG, "指令发送回复超时====" + title);
                if (loading != null) {
                    loading.close();
                }
                // Timeout chain: a silent host query in state 0 leads to the version query and
                // state 1; a silent version query before state 2 leads to the firmware query and
                // state 2.
                if (title.contains("AT+CLDSRVHOST1?") && mIsSendATVER == 0 && !mIsOnStop) {
                    BleSdkXLog.d(TAG, "查询数采器域名指令发送后不回复,发送查询AT版本指令===AT+ATVER");
                    mIsSendATVER = 1;
                    sendData("AT+ATVER?", true, 1);
                }
                if (title.contains("AT+ATVER") && mIsSendATVER != 2 && !mIsOnStop) {
                    mIsSendATVER = 2;
                    BleSdkXLog.d(TAG, "数采器版本 没有回复数据,延迟4s 后 发送查询重启版本指令===AT+FWVER");
                    sendData("AT+FWVER?", true, 1);
                }
                // Diagnosis commands are not retried on timeout; the user sees a failure toast and
                // can tap the tip again.
                if (title.contains("AT+LINK") || title.contains("AT+INTPARA48")) {
                    BleSdkCommonToast.longToast(BleSdkSettingActivity.this, getString(R.string.ble_sdk_dia_fail));
                }
            }
        }, new BleSdkWriteCommandCallback() {
            @Override
            public void onWriteFail(String title, BleException exception) {
                //写入失败，诊断指令提示失败，其他指令300ms后重发
                BleSdkXLog.d("发送指令失败" + title + "########" + exception.toString());
                if (loading != null) {
                    loading.close();
                }
                // Other commands are resent after 300 ms with the same arguments, again on each
                // failed write, until mIsOnStop makes sendData return early.
                if (title.contains("AT+LINK") || title.contains("AT+INTPARA48")) {
                    BleSdkCommonToast.longToast(BleSdkSettingActivity.this, getString(R.string.ble_sdk_dia_fail));
                } else {
                    atHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendData(byteStr, isRead, type);
                        }
                    }, 300);
                }
            }

            @Override
            public void onWriteSuc(String info, boolean suc) {
                //写入成功
            }
        });

    }


    private void sendDirective(String byteStr, boolean isRead, int type) {
        sendData(byteStr, isRead, type);
    }


    /**
     * True from onStop until onResume and from the save click onward; sendData, the poll and
     * several parsingData branches check it.
     */
    private boolean mIsOnStop = false;

    @Override
    protected void onResume() {
        super.onResume();
        mIsOnStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsOnStop = true;
    }

    @Override
    public void onBackPressed() {
        // Both branches release resources, report update(7) and cancel the link when a type was
        // passed in. Only the disconnected branch sets result 1002. The base call runs last.
        if (null != BleManager.getInstance().getBluetoothManager() && bleDevice != null && !BleManager.getInstance().isConnected(bleDevice)) {
            onDispose();
            setResult(1002);
            BleSdkCommandManager.getInstance().update(7);
            if (mType != 0) {
                BleSdkCommandManager.getInstance().cancelLink(mType);
            }
            finish();
        } else {
            onDispose();
            BleSdkCommandManager.getInstance().update(7);
            if (mType != 0) {
                BleSdkCommandManager.getInstance().cancelLink(mType);
            }
            finish();
        }
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String str) {
        BleSdkXLog.d(TAG, "onCharacteristicChanged: decode=" + str);
    }

    /**
     * Number of extra AT+LINK? queries that W099 replies may trigger before the failure screen
     * opens.
     */
    private final int SEND_REQUEST_COUNT = 2;
    private int reqVerCount = 0;
    private boolean mIsSendCLDSRVHOS = false;//是否发送 修改域名指令

    /**
     * Dispatches on substrings of the reply, and the first matching branch wins; for example, a
     * reply containing both CLDSRVHOST1 and AT+FWVER is handled only as a host reply.
     */
    private void parsingData(String str) {
        BleSdkXLog.d(TAG, "parsingData解析指令回复===" + str + "========mIsOnStop===" + mIsOnStop + "========mISDis===" + mISDis);
        // Skips the exact text "AT+ CLDSRVHOST1:W000". A host containing "m2m" but differing from
        // the target is rewritten once, guarded by mIsSendCLDSRVHOS, and the version query follows
        // 800 ms later; otherwise it is sent at once. Both paths send it only in state 0.
        if (str.contains("CLDSRVHOST1") && !str.contains("AT+ CLDSRVHOST1:W000")) {
            if (str.contains("m2m") && !str.contains("m2m.datalogger.example,18899,TCP") && !mIsSendCLDSRVHOS) {
                sendDirective("AT+CLDSRVHOST1=m2m.datalogger.example,18899,TCP\r\n", false, 2);
                mIsSendCLDSRVHOS = true;
                atHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsSendATVER == 0) {
                            BleSdkXLog.d(TAG, "需要修改数采器域名后,发送查询AT版本指令===AT+ATVER");
                            sendDirective("AT+ATVER?", true, 1);
                            mIsSendATVER = 1;
                        }
                    }
                }, 800);
            } else {
                if (mIsSendATVER == 0) {
                    BleSdkXLog.d(TAG, "不用修改数采器域名后发送查询AT版本指令===AT+ATVER");
                    mIsSendATVER = 1;
                    sendDirective("AT+ATVER?", true, 1);
                }
            }
        } else if (str.contains("AT+FWVER")) {
            if (mIsOnStop) {
                return;
            }
            try {
                mCodeNum = str.substring(str.indexOf(":") + 1);
                mCodeNum = mCodeNum.trim();
                mIsRestart = restartList.contains(mCodeNum);
                BleSdkXLog.d("x", "设备版本号==" + mCodeNum + mIsRestart);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (str.contains("AT+ATVER")) {
            // Once state 2 is reached, a late version reply cannot switch mUsedNewCom after the
            // firmware query was chosen.
            if (mIsSendATVER == 2 || mIsOnStop) {
                return;
            }
            int verINt;
            String verInfo = str;
            BleSdkXLog.d(TAG, "AT+ATVER指令配网诊断成功返回" + String.format(" 成功：ver=%s", str));
            if (!TextUtils.isEmpty(verInfo)) {
                // Line breaks are removed, the text after the last ':' trimmed and its dots
                // dropped before parsing: "AT+ATVER:1.1.1" gives 111, which meets the threshold
                // and selects the new set, while "1.1.0" gives 110 and the old set. Empty or
                // unparsable text gives -1 and the old set.
                verInfo = verInfo.replaceAll("[\\r\\n]", "");
                BleSdkXLog.d(TAG, "wifi配网 AT指令校验成功返回111===" + verInfo);
                verInfo = verInfo.substring(verInfo.lastIndexOf(":") + 1).trim();
                BleSdkXLog.d(TAG, "wifi配网 AT指令校验成功返回222===" + verInfo);
                if (!TextUtils.isEmpty(verInfo)) {
                    try {
                        verINt = Integer.parseInt(verInfo.replace(".", ""));
                        BleSdkXLog.d(TAG, "wifi配网 AT指令校验成功返回333==" + verINt);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        verINt = -1;
                    }
                } else {
                    verINt = -1;
                }
                BleSdkXLog.d(TAG, "wifi配网 AT指令校验成功返回444===" + verInfo + "==444==" + verINt);
                if (verINt == -1) {
                    mUsedNewCom = false;
                } else {
                    if (verINt >= 111) {
                        mUsedNewCom = true;
                    } else {
                        mUsedNewCom = false;
                    }
                }
            } else {
                mUsedNewCom = false;
            }
            // Only the old command set leads on to the firmware query; with the new set the state
            // stays 1 and nothing further is sent.
            if (!mUsedNewCom) {
                //不使用新指令时，发送查询重启版本指令===AT+FWVER
                mIsSendATVER = 2;
                BleSdkXLog.d(TAG, "回复的版本号小于110 发送重启版本指令===AT+FWVER");
                sendDirective("AT+FWVER?", true, 1);
            }
        } else if (str.contains("AT+INTPARA:48")) {
            if (mIsOnStop) {
                return;
            }
            // Example: "AT+INTPARA:48,1,0,0" leaves "1,0,0" after the first comma, so trim1 is
            // "1", trim3 "0" and trim4 "0", and the success screen opens.
            if (mISDis) {
                BleSdkXLog.d(TAG, "AT+INTPARA指令配网诊断成功返回" + String.format(" 成功：ver=%s", str));
                String trim1 = "";
                String trim2 = "";
                String trim3 = "";
                String trim4 = "";
                try {
                    // Expected reply form: a prefix, then three comma-separated values after the
                    // first comma. The first value must be "1" and the second and third must be
                    // "0" for success. If the reply has fewer commas, a substring call throws and
                    // the reply counts as failed.
                    str = str.substring(str.indexOf(",") + 1);
                    str = str.trim();
                    trim1 = str.substring(0, str.indexOf(",")).trim();
                    trim2 = str.substring(str.indexOf(",") + 1).trim();
                    trim3 = trim2.substring(0, trim2.indexOf(",")).trim();
                    trim4 = trim2.substring(trim2.indexOf(",") + 1).trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "剪切 : trim=" + trim1 + "   trim1=" + trim2 + "   trim2=" + trim3 + "   trim3=" + trim4);

                //三项状态均正常时跳转成功页
                boolean isOne = "1".equals(trim1);
                boolean isTwo = "0".equals(trim3);
                boolean isThree = "0".equals(trim4);
                BleSdkXLog.d(TAG, "剪切 : isOne=" + isOne + "   isTwo=" + isTwo + "   isThree=" + isThree);
                if (isOne && isTwo && isThree) {
                    intoSuccessActivity();
                } else {
                    // The failure screen receives the three check results and at_status -1; isGoto
                    // keeps a second reply from opening it again.
                    if (!isGoto) {
                        isGoto = true;
                        Intent intent = new Intent(BleSdkSettingActivity.this, BleSdkFailActivity.class);
                        intent.putExtra("bleDevice", bleDevice);
                        intent.putExtra("isOne", isOne);
                        intent.putExtra("isTwo", isTwo);
                        intent.putExtra("isThree", isThree);
                        intent.putExtra("ble_name", pnCode);
                        intent.putExtra("usedNewCom", mUsedNewCom);
                        intent.putExtra("at_status", -1);
                        intent.putExtra("isRestart", mIsRestart);
                        startActivity(intent);
                        finish();
                    }
                }
            }

        } else if (str.contains("AT+LINK") && !mIsOnStop && mISDis) {
            //AT+LINK诊断结果
            BleSdkXLog.d(TAG, "AT+LINK指令配网诊断成功返回" + String.format(" 成功：ver=%s", str));
            try {
                // The status code is the text after the first ':'; W000 opens the success screen,
                // and the listed codes map to at_status 1 to 4, sent with isConnected true.
                str = str.substring(str.indexOf(":") + 1);
                str = str.trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
            BleSdkXLog.d(TAG, "AT指令配网诊断成功返回" + String.format(" 成功：ver=%s", str));

            if (str == null) {
                intoFailActivity(false, -1);
            } else {
                int status = -1;
                if (str.contains("W000")) {
                    intoSuccessActivity();
                } else {
                    if (str.contains("W008") || str.contains("W012") || str.contains("W049")) {
                        status = 1;
                    } else if (str.contains("W051") || str.contains("W052") || str.contains("W053")) {
                        status = 2;
                    } else if (str.contains("W099")) {
                        status = -1;
                        // reqVerCount goes 0 to 1 and 1 to 2, each time resending AT+LINK?; the
                        // third W099 reply, with the count at 2, opens the failure screen with
                        // isConnected false and resets the count to 0.
                        if (reqVerCount < SEND_REQUEST_COUNT) {
                            BleSdkXLog.d(TAG, "   查询数采器联网状态，发送次数：" + reqVerCount + ",重新请求ver数据");
                            reqVerCount++;
                            sendDirective("AT+LINK?", true, 1);
                        } else {
                            intoFailActivity(false, status);
                            reqVerCount = 0;
                            BleSdkXLog.d(TAG, "   查询数采器联网状态，发送次数：" + reqVerCount);
                        }
                        return;
                    } else if (str.contains("W301")) {
                        status = 3;
                    } else if (str.contains("W302")) {
                        status = 4;
                    }
                    // A code matching none of the cases above also ends here, with status -1 and
                    // isConnected true.
                    intoFailActivity(true, status);
                }
            }
        }
    }

    /**
     * Sets isGoto, then opens the failure screen with all three checks false, the given connection
     * flag and status, and the flags learned from the replies; this page finishes afterwards.
     */
    private void intoFailActivity(boolean isConnect, int status) {
        isGoto = true;
        Intent intent = new Intent(BleSdkSettingActivity.this, BleSdkFailActivity.class);
        intent.putExtra("isConnected", isConnect);
        intent.putExtra("bleDevice", bleDevice);
        intent.putExtra("isOne", false);
        intent.putExtra("isTwo", false);
        intent.putExtra("isThree", false);
        intent.putExtra("ble_name", pnCode);
        intent.putExtra("usedNewCom", mUsedNewCom);
        intent.putExtra("at_status", status);
        intent.putExtra("isRestart", mIsRestart);
        startActivity(intent);
        finish();
    }

    /**
     * Returns when isGoto is already set, so competing replies open this screen at most once.
     */
    private void intoSuccessActivity() {
        if (isGoto) {
            return;
        }
        isGoto = true;
        Intent intent = new Intent(BleSdkSettingActivity.this, BleSdkSuccessActivity.class);
        intent.putExtra("ble_name", pnCode);
        intent.putExtra("bleDevice", bleDevice);
        startActivity(intent);
        finish();
    }

    //释放资源
    private void onDispose() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (null != loading) {
            loading.close();
        }
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages keeps a queued reconnect from running after destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (null != loading) {
            loading.close();
        }
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        // The callback may already have been unregistered in onCapabilitiesChanged, or never
        // registered without location permission; unregistering then throws
        // IllegalArgumentException, which is caught here.
        if (mNetworkCallback != null && connectivityManager != null) {
            try {
                connectivityManager.unregisterNetworkCallback(mNetworkCallback);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点击重新诊断
     */
    private class RestartClickableSpan extends ClickableSpan {
        /**
         * Tapping the tip text starts a diagnosis through checkWifiBle.
         */
        @Override
        public void onClick(@NonNull View widget) {
            //重新诊断
            checkWifiBle();
        }
    }
}
