/*
 * Shows the result of a Bluetooth network-configuration diagnosis for one BLE device, and keeps
 * the phone connected to that device while the page is open. initView reads the diagnosis flags
 * from the launching Intent and draws the status diagram with setView or setViewAt. It then starts
 * a 500 ms RxJava poll. When the device drops, the poll either prompts and reconnects (MTU 247,
 * then service UUID selection) or asks the user to turn Bluetooth on. Tapping re-diagnose sends an
 * AT query through BleSdkCommandManager, and parsingData turns the reply into a redraw, a re-query
 * or a jump to the success page. The poll, connect and the retry handler share mDisposable,
 * isReconnecting and reconnectSize.
 */
package com.calmeto.blesdk.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.calmeto.blesdk.R;
import com.calmeto.blesdk.base.baseui.BaseBleSdkBindingActivity;
import com.calmeto.blesdk.base.shik.BleSdkResourceManager;
import com.calmeto.blesdk.base.testLog.BleSdkXLog;
import com.calmeto.blesdk.base.view.BleSdkCommonToast;
import com.calmeto.blesdk.base.view.BleSdkConTipsDialog;
import com.calmeto.bleh5.bean.BleSdkSendDataInfo;
import com.calmeto.blesdk.ble.BleSdkCommandManager;
import com.calmeto.blesdk.ble.BleSdkConstants;
import com.calmeto.bleh5.ble.UUIDInfo;
import com.calmeto.blesdk.databinding.ActivityBleSdkFailBeifenBinding;
import com.calmeto.bleh5.listener.BleSdkReadCommandCallback;
import com.calmeto.bleh5.listener.BleSdkWriteCommandCallback;
import com.calmeto.blesdk.util.BleSdkEmptyUtil;
import com.calmeto.blesdk.util.BleSdkLanguageUtil;
import com.calmeto.blesdk.util.BleSdkPermissionUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * MissingPermission is suppressed for the whole class, so no Bluetooth call here checks
 * permissions itself; connect and the adapter queries depend on them already being granted.
 */
@SuppressLint("SetTextI18n,MissingPermission")
public class BleSdkFailActivity extends BaseBleSdkBindingActivity<ActivityBleSdkFailBeifenBinding> {
    private static final String TAG = "BleDiagnosisActivity";
    /**
     * Diagnosis flags from the Intent, read only by the first setView call; parsingData computes
     * its own local flags instead of updating these fields.
     */
    private boolean isOne = false, isTwo = false, isThree = false;
    private String pnCode;//设备pn号
    private boolean isConnected;//是否连接手机
    /**
     * Selects the protocol: true uses the AT+LINK? query and setViewAt, false uses AT+INTPARA48?
     * and setView; the value is forwarded to every page this screen opens.
     */
    private boolean mUsedNewCom = false;
    /**
     * Status from the Intent for setViewAt, using the 1–4 meanings listed on that method; -1 when
     * the extra is absent.
     */
    private int mAtStatus = -1;
    private boolean mIsRestart = false;
    private BleSdkSendDataInfo mInfo;
    /**
     * Flow type forwarded to the next pages and passed to BleSdkCommandManager.cancelLink when the
     * user exits.
     */
    private int mType = 0;
    /**
     * Static reference to the live instance, assigned in initView; finishAllActivity closes the
     * other flow screens through their own mContext fields in the same way.
     */
    public static BleSdkFailActivity mContext;
    private BleDevice bleDevice;
    /**
     * Outcome code set by the drawing methods (0 not connected, then 2, 3, 4 or 6 by branch) and
     * reported through update by finishAllActivity; it stays 0 if no branch sets it.
     */
    private int mNetStatus;

    /**
     * Upper limit on re-queries after a W099 reply before the result is shown as not connected.
     */
    private final int SEND_REQUEST_COUNT = 2;
    /**
     * Counts consecutive W099 re-queries; every setViewAt call resets it, as does reaching the
     * limit.
     */
    private int reqVerCount = 0;


    /**
     * True from the start of connect until the MTU change succeeds, so the poll does not start a
     * second connect while one is in progress.
     */
    private boolean isReconnecting = false;
    /**
     * Attempt counter for the retry handler, starting at 1 and reset to 1 after a successful MTU
     * change; it is touched from BLE callbacks and the main thread, hence volatile.
     */
    private volatile int reconnectSize = 1;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Stays 1 until the enable-Bluetooth request is refused once; a refusal while it is 2 ends the
     * screen.
     */
    private int openBle = 1;
    private ActivityResultLauncher<Intent> enableBluetooth;
    private LoadingDialog loadingDialog;
    /**
     * Subscription of the 500 ms connection poll; it is disposed whenever the poll hands over to a
     * dialog, a reconnect or an enable request, and checkConnect creates a new one.
     */
    private Disposable mDisposable;
    private BleSdkConTipsDialog mSdkConTipsDialog;
    /**
     * Main-thread handler; message 1 means a connect or MTU step failed, and it drives the
     * retry-or-give-up decision.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // No retry once the user is leaving; onDestroy also clears pending messages.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                BleSdkXLog.d("设备断开重连" + reconnectSize);
                reconnectSize++;
                // Trace: the first failure raises the count to 2 and retries, the second to 3 and
                // retries, the third to 4 and gives up, so at most three connect attempts are made
                // per drop.
                if (reconnectSize >= 4) {
                    if (mDisposable != null)
                        mDisposable.dispose();
                    BleSdkCommonToast.longToast(BleSdkFailActivity.this, getString(R.string.ble_sdk_tips_con_4));
                    // The same event string is posted before finish on every give-up path in this
                    // class.
                    EventBus.getDefault().post("BleConfigProcessActivity001");
                    finish();
                    return;
                } else {
                    connect(bleDevice);
                }
            }
        }
    };
    private ConcurrentHashMap<String, Long> decodeMap = new ConcurrentHashMap<>();


    @NotNull
    @Override
    protected ActivityBleSdkFailBeifenBinding getLayout() {
        return ActivityBleSdkFailBeifenBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {


        // All values come from the launching Intent; bleDevice must be present because connect
        // reads its name immediately.
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        isOne = getIntent().getBooleanExtra("isOne", false);
        isTwo = getIntent().getBooleanExtra("isTwo", false);
        isThree = getIntent().getBooleanExtra("isThree", false);
        pnCode = getIntent().getStringExtra("ble_name");
        // Defaults to connected when the extra is absent, so the connected branches of the drawing
        // methods run.
        isConnected = getIntent().getBooleanExtra("isConnected", true);
        mType = getIntent().getIntExtra("type", 0);
        mUsedNewCom = getIntent().getBooleanExtra("usedNewCom", false);
        mIsRestart = getIntent().getBooleanExtra("isRestart", false);
        mAtStatus = getIntent().getIntExtra("at_status", -1);
        binding.tvCurrentBle.setText(BleSdkEmptyUtil.isEmpty(pnCode) ? "--" : pnCode);

        // Unregistered in onBackPressed or onDestroy, whichever runs first; both check
        // isRegistered, so the second call is skipped.
        EventBus.getDefault().register(this);
        skinManager = BleSdkResourceManager.getInstance().getQMUISkinManager();
        // Dark status-bar icons unless the current skin is SKIN_2 or SKIN_4.
        ImmersionBar.with(this)
                .statusBarDarkFont(skinManager.getCurrentSkin() != BleSdkResourceManager.SKIN_2 && skinManager.getCurrentSkin() != BleSdkResourceManager.SKIN_4)
                .applySystemFits(false).keyboardEnable(false)
                .init();
        // All four buttons share onViewClicked, which dispatches on the view id.
        binding.tvReLink.setOnClickListener(this::onViewClicked);
        binding.tvReDiagnosis.setOnClickListener(this::onViewClicked);
        binding.ivFinish.setOnClickListener(this::onViewClicked);
        binding.tvReExit.setOnClickListener(this::onViewClicked);
        mContext = this;


        // The first diagram comes from the Intent; later redraws come from parsingData after a
        // re-diagnosis.
        if (mUsedNewCom) {
            setViewAt(isConnected, mAtStatus);
        } else {
            setView(isOne, isTwo, isThree, isConnected);
        }

        // Connection keeping starts only after the first diagram has been drawn.
        initBleConnect();

    }

    private void initBleConnect() {

        // Dialog shown during connect and closed on MTU success; it is separate from the loading
        // indicator used for commands.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText(getResources().getString(R.string.ble_sdk_loading_linking));
        loadingDialog.setShowTime(1500);
        loadingDialog.setRepeatCount(1500);

        // Can be null on hardware without Bluetooth; every later use checks for null first.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Registered once, before checkConnect can launch it; the same launcher is passed to the
        // popup helper so the user can be asked a second time.
        enableBluetooth = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                // Accepting resets the refusal counter, so a later refusal again gets one extra
                // popup before the screen closes.
                openBle = 1;
                // 用户同意开启蓝牙
                if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                    connect(bleDevice);
                }
            } else {
                // 用户拒绝
                if (openBle == 1) {
                    // First refusal: record it and show the helper's popup, which is given the
                    // launcher to request again.
                    openBle += 1;
                    BleSdkPermissionUtils.getInstance().setBlePopWindow(this, enableBluetooth);
                } else {
                    // 再次拒绝后的处理
                    onDispose();
                    // Second refusal ends the flow; the poll was already disposed before the
                    // launch, and onDispose closes the command indicator.
                    EventBus.getDefault().post("BleConfigProcessActivity001");
                    BleSdkCommonToast.longToast(this, getString(R.string.ble_sdk_tips_con_4));
                    finish();
                }
            }
        });


        // Starts polling; the first tick arrives after 500 ms.
        checkConnect();
    }

    private void checkConnect() {
        // interval emits on its own scheduler; observeOn moves handling to the main thread, so
        // dialogs, toasts and finish can be called in the subscriber.
        mDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // A null BluetoothManager from BleManager ends the flow the same way as an
                    // exhausted reconnect.
                    if (BleManager.getInstance().getBluetoothManager() == null) {
                        if (mDisposable != null)
                            mDisposable.dispose();
                        BleSdkCommonToast.longToast(this, getString(R.string.ble_sdk_tips_con_4));
                        EventBus.getDefault().post("BleConfigProcessActivity001");
                        finish();
                        return;
                    }
                    //长时间保持和设备连接
                    if (!BleManager.getInstance().isConnected(bleDevice) && !isReconnecting) {
                        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                            // The poll stops before any prompt so that later ticks do not handle
                            // the same drop again; onMtuChanged restarts it.
                            if (mDisposable != null)
                                mDisposable.dispose();
                            // Only one dialog instance is used: one already showing is dismissed
                            // and shown again instead of stacking a second.
                            if (mSdkConTipsDialog != null && mSdkConTipsDialog.isShowing()) {
                                mSdkConTipsDialog.dismiss();
                            }
                            if (mSdkConTipsDialog != null) {
                                mSdkConTipsDialog.show();
                            } else {
                                // The close listener reconnects whatever confirm is, so either
                                // dialog button starts connect.
                                mSdkConTipsDialog = new BleSdkConTipsDialog(this, R.style.BleSdkCommonDialog, "", new BleSdkConTipsDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(boolean confirm) {
                                        connect(bleDevice);
                                    }
                                });
                                mSdkConTipsDialog.show();
                            }
                        } else {
                            //弹框提示 开启蓝牙
                            if (mDisposable != null)
                                mDisposable.dispose();
                            // Bluetooth is off, so the system is asked to enable it; the answer
                            // arrives in the enableBluetooth callback.
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            enableBluetooth.launch(intent);
                        }
                    }
                });

    }


    /**
     * @param bleDevice 连接设备
     */
    private void connect(BleDevice bleDevice) {
        // Set before the asynchronous connect so that a running poll will not start another one.
        isReconnecting = true;
        BleSdkXLog.d("设备断开重连connect====" + reconnectSize);
        Log.e(TAG, "bleDevice=" + bleDevice.getName());
        // Closes the command indicator so that only the connection dialog is visible.
        if (loading != null)
            loading.close();
        loadingDialog.show();
        // A failure at the connect or the MTU stage posts message 1 to mHandler; only MTU success
        // completes the reconnect.
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                BleSdkXLog.d("设备断开重连connect====失败" + reconnectSize + "######" + exception.toString());
                // The retry decision runs on the main thread through the handler, not inside this
                // callback.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Requests a 247-byte MTU; the reconnect counts as finished on MTU success, not on
                // the connection itself.
                BleManager.getInstance().setMtu(bleDevice, 247, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        BleSdkXLog.d("设备断开重连设置MTU失败" + reconnectSize + "######" + exception.toString());
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        // Order matters: clear the flags, resolve the UUIDs, call notifyMessage
                        // for the device, then restart the poll, so the poll sees a connected
                        // device and commands use the new UUIDs.
                        isReconnecting = false;
                        // A later drop gets a fresh budget of three attempts.
                        reconnectSize = 1;
                        BleSdkXLog.d("设备断开重连设置MTU成功" + reconnectSize + "######");
                        if (loadingDialog != null)
                            loadingDialog.close();
                        initBleDeviceUUID(bleDevice);
                        BleSdkCommandManager.getInstance().notifyMessage(bleDevice);
                        checkConnect();
                    }
                });
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                BleManager.getInstance().getAllConnectedDevice().isEmpty();
            }
        });
    }

    /**
     * 初始化 UUID
     */
    public void initBleDeviceUUID(BleDevice bleDevice) {
        // Sets the service, write and notify UUIDs that BleSdkConstants holds for later commands,
        // by scanning the discovered GATT services.
        BluetoothGatt mBluetoothGatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
        try {
            //服务
            List<BluetoothGattService> bluetoothGattServices = mBluetoothGatt.getServices();
            // The first service matching one of the two fixed UUIDs sets all three constants and
            // returns. Any other service writes the default triple and the scan continues, so a
            // matching service later in the list still overrides it. With an empty list the
            // constants keep their previous values.
            for (BluetoothGattService gattService : bluetoothGattServices) {
                // UUID.toString yields lower-case hex, so the value is upper-cased to match the
                // case labels.
                String uuid = gattService.getUuid().toString().toUpperCase();
                switch (uuid) {
                    case "00001827-0000-1000-8000-00805F9B34FB":
                        BleSdkConstants.SERVICE_UUID = UUIDInfo.SERVICE_PROVISION.toString();
                        BleSdkConstants.WRITE_UUID = UUIDInfo.CHARACTERISTIC_PB_IN.toString();
                        BleSdkConstants.NOTIFY_UUID = UUIDInfo.CHARACTERISTIC_PB_OUT.toString();
                        return;
                    case "00001828-0000-1000-8000-00805F9B34FB":
                        BleSdkConstants.SERVICE_UUID = UUIDInfo.SERVICE_PROXY.toString();
                        BleSdkConstants.WRITE_UUID = UUIDInfo.CHARACTERISTIC_PROXY_IN.toString();
                        BleSdkConstants.NOTIFY_UUID = UUIDInfo.CHARACTERISTIC_PROXY_OUT.toString();
                        return;
                    default:
                        // Default triple, written for every service that matches neither fixed
                        // UUID.
                        BleSdkConstants.SERVICE_UUID = "53300000-0023-4BD4-BBD5-A6920E4C5653";
                        BleSdkConstants.WRITE_UUID = "53300001-0023-4BD4-BBD5-A6920E4C5653";
                        BleSdkConstants.NOTIFY_UUID = "53300005-0023-4BD4-BBD5-A6920E4C5653";
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception, including one from a null gatt returned by getBluetoothGatt, is only
            // printed; the constants keep whatever had been set before.
            e.printStackTrace();
        }
    }


    /***
     * 设置页面加载显示
     * @param isConnected 是否连接设备
     */
    private void setView(boolean isOne, boolean isTwo, boolean isThree, boolean isConnected) {
        // Restores the default device–collector–router–cloud layout first, because parsingData can
        // call this again on a screen that was already drawn.
        binding.ivDevice.setVisibility(View.VISIBLE);
        binding.ivDeviceBtCollector.setVisibility(View.VISIBLE);
        binding.ivCloud.setVisibility(View.VISIBLE);
        binding.ivRouterBtCloud.setVisibility(View.VISIBLE);
        binding.tvDevice.setVisibility(View.VISIBLE);
        binding.tvCloud.setVisibility(View.VISIBLE);
        binding.tvCollector.setText(getString(R.string.ble_sdk_data_collectors));
        binding.tvRouter.setText(getString(R.string.ble_sdk_router));
        binding.ivCollector.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_collector));
        binding.ivRouter.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_router));

        // Not connected: shows the phone-to-device view with mNetStatus 0.
        if (!isConnected) {//是否连接设备
            mNetStatus = 0;
            //手机未连接设备
            binding.ivDevice.setVisibility(View.GONE);
            binding.ivDeviceBtCollector.setVisibility(View.GONE);
            binding.ivCloud.setVisibility(View.GONE);
            binding.ivRouterBtCloud.setVisibility(View.GONE);
            binding.tvDevice.setVisibility(View.GONE);
            binding.tvCloud.setVisibility(View.GONE);
            binding.tvCollector.setText(getString(R.string.ble_sdk_mobile));
            binding.tvRouter.setText(getString(R.string.ble_sdk_device));
            binding.ivCollector.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_phone_icon));
            binding.ivRouter.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_device));
            binding.ivCollectorBtRouter.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_zero_by_zero));
            binding.tvDisSug.setVisibility(View.VISIBLE);
            binding.tvSucTips.setVisibility(View.GONE);
            binding.tvDiagnosisAdvice.setText(getString(R.string.ble_sdk_diagnosis_collector_router5));
            binding.tvDiagnosisResult.setText(getString(R.string.ble_sdk_mobile_phone_disconnect));

            binding.tvBleTitle.setText(getString(R.string.ble_sdk_networking_failure));

        } else {
            // Collector step failed while the other two passed (isOne false, isTwo and isThree
            // true): the title shows success and the advice carries a restart link, mNetStatus 2.
            if (!isOne && isTwo && isThree) {
                mNetStatus = 2;
                binding.ivDeviceBtCollector.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_fail_loading));
                binding.ivCollectorBtRouter.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_five_by_five));
                binding.ivRouterBtCloud.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_five_by_five));
                binding.tvDisSug.setVisibility(View.GONE);
                binding.tvSucTips.setVisibility(View.VISIBLE);
                binding.tvBleTitle.setText(getString(R.string.ble_sdk_networking_successfully));
                binding.tvDiagnosisResult.setText(getString(R.string.ble_sdk_fail_dec));
                String text = getString(R.string.ble_sdk_diagnosis_collector_router4);
                toSetRestartClick(text);
            } else {
                //未联网失败
                Log.e("yin", "执行了滚动");
                // Failure cases below can have long advice, so it is made scrollable. When isOne,
                // isTwo and isThree are all true, neither inner branch matches and only this setup
                // runs, leaving the images and mNetStatus unchanged.
                binding.tvDiagnosisAdvice.setVerticalScrollBarEnabled(true);
                binding.tvDiagnosisAdvice.setScrollBarFadeDuration(1000);
                binding.tvDiagnosisAdvice.setVerticalFadingEdgeEnabled(true);
                binding.tvDiagnosisAdvice.setMovementMethod(ScrollingMovementMethod.getInstance());
                String text;
                // isTwo false: collector-to-router failure, mNetStatus 4.
                if (!isTwo) {
                    mNetStatus = 4;
                    binding.ivDeviceBtCollector.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_line_by_line));
                    binding.ivCollectorBtRouter.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_zero_by_zero));
                    binding.ivRouterBtCloud.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_line_by_line));
                    binding.tvDisSug.setVisibility(View.VISIBLE);
                    binding.tvSucTips.setVisibility(View.GONE);
                    binding.tvBleTitle.setText(getString(R.string.ble_sdk_networking_failure));
                    binding.tvDiagnosisResult.setText(getString(R.string.ble_sdk_collector_bt_router));
                    // With BleSdkScanActivity.isHg set, the advice contains a tappable reset link;
                    // otherwise it is plain text.
                    if (BleSdkScanActivity.isHg) {
                        text = getString(R.string.ble_sdk_diagnosis_collector_router1);
                        toResetDevClick(text);
                    } else {
                        text = String.format(getResources().getString(R.string.ble_sdk_diagnosis_collector_router1));
                        binding.tvDiagnosisAdvice.setText(text);
                    }
                } else if (isTwo && !isThree) {
                    // isTwo true and isThree false: router-to-cloud failure, mNetStatus 6.
                    mNetStatus = 6;
                    binding.ivDeviceBtCollector.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_line_by_line));
                    binding.ivCollectorBtRouter.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_five_by_five));
                    binding.ivRouterBtCloud.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_zero_by_zero));
                    binding.tvDisSug.setVisibility(View.VISIBLE);
                    binding.tvSucTips.setVisibility(View.GONE);
                    binding.tvBleTitle.setText(getString(R.string.ble_sdk_networking_failure));
                    binding.tvDiagnosisResult.setText(getString(R.string.ble_sdk_router_bt_cloud));
                    text = String.format(getResources().getString(R.string.ble_sdk_diagnosis_collector_router2));
                    binding.tvDiagnosisAdvice.setText(text);
                }
            }
        }
    }

    /***
     * 设置页面加载显示
     * @param isConnected 是否连接设备
     * @param atStatus 网络状态反馈
     * 1 W008/W012/W049
     * 2 W051/W052/W053
     * 3 W301
     * 4 W302
     */
    private void setViewAt(boolean isConnected, int atStatus) {

        // Every redraw restarts the W099 re-query budget.
        reqVerCount = 0;


        // Same reset to the default layout as in setView, so repeated calls start from a known
        // state.
        binding.ivDevice.setVisibility(View.VISIBLE);
        binding.ivDeviceBtCollector.setVisibility(View.VISIBLE);
        binding.ivCloud.setVisibility(View.VISIBLE);
        binding.ivRouterBtCloud.setVisibility(View.VISIBLE);
        binding.tvDevice.setVisibility(View.VISIBLE);
        binding.tvCloud.setVisibility(View.VISIBLE);
        binding.tvCollector.setText(getString(R.string.ble_sdk_data_collectors));
        binding.tvRouter.setText(getString(R.string.ble_sdk_router));
        binding.ivCollector.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_collector));
        binding.ivRouter.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_router));

        // Not connected: phone-to-device view with mNetStatus 0; parsingData also comes here with
        // atStatus -1 when re-queries run out.
        if (!isConnected) {//是否连接设备
            //手机未连接设备
            mNetStatus = 0;
            binding.ivDevice.setVisibility(View.GONE);
            binding.ivDeviceBtCollector.setVisibility(View.GONE);
            binding.ivCloud.setVisibility(View.GONE);
            binding.ivRouterBtCloud.setVisibility(View.GONE);
            binding.tvDevice.setVisibility(View.GONE);
            binding.tvCloud.setVisibility(View.GONE);
            binding.tvCollector.setText(getString(R.string.ble_sdk_mobile));
            binding.tvRouter.setText(getString(R.string.ble_sdk_device));
            binding.tvDisSug.setVisibility(View.VISIBLE);
            binding.tvSucTips.setVisibility(View.GONE);
            binding.ivCollector.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_phone_icon));
            binding.ivRouter.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_device));
            binding.ivCollectorBtRouter.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_zero_by_zero));
            binding.tvDiagnosisResult.setText(getString(R.string.ble_sdk_mobile_phone_disconnect));
            binding.tvDiagnosisAdvice.setText(getString(R.string.ble_sdk_diagnosis_collector_router5));
            binding.tvBleTitle.setText(getString(R.string.ble_sdk_networking_failure));

        } else {

            // atStatus 4 and 3 draw the same screen with the restart link and differ only in
            // mNetStatus (2 versus 3).
            if (atStatus == 4) {
                mNetStatus = 2;
                binding.ivDeviceBtCollector.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_fail_loading));
                binding.ivCollectorBtRouter.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_five_by_five));
                binding.ivRouterBtCloud.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_five_by_five));
                binding.tvDisSug.setVisibility(View.GONE);
                binding.tvSucTips.setVisibility(View.VISIBLE);
                binding.tvBleTitle.setText(getString(R.string.ble_sdk_networking_successfully));
                binding.tvDiagnosisResult.setText(getString(R.string.ble_sdk_fail_dec));
                String text = getString(R.string.ble_sdk_diagnosis_collector_router4);
                toSetRestartClick(text);
            } else if (atStatus == 3) {
                mNetStatus = 3;
                binding.ivDeviceBtCollector.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_fail_loading));
                binding.ivCollectorBtRouter.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_five_by_five));
                binding.ivRouterBtCloud.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_five_by_five));
                binding.tvDisSug.setVisibility(View.GONE);
                binding.tvSucTips.setVisibility(View.VISIBLE);
                binding.tvBleTitle.setText(getString(R.string.ble_sdk_networking_successfully));
                binding.tvDiagnosisResult.setText(getString(R.string.ble_sdk_fail_dec));
                String text = getString(R.string.ble_sdk_diagnosis_collector_router4);
                toSetRestartClick(text);
            } else {
                //未联网失败
                Log.e("yin", "执行了滚动");
                // Any other atStatus, including -1 while connected, only gets scrolling enabled
                // unless it is 1 or 2.
                binding.tvDiagnosisAdvice.setVerticalScrollBarEnabled(true);
                binding.tvDiagnosisAdvice.setScrollBarFadeDuration(1000);
                binding.tvDiagnosisAdvice.setVerticalFadingEdgeEnabled(true);
                binding.tvDiagnosisAdvice.setMovementMethod(ScrollingMovementMethod.getInstance());
                String text;
                // atStatus 1: collector-to-router failure, mNetStatus 4; the isHg variant uses the
                // _hg advice string with a reset link.
                if (atStatus == 1) {
                    mNetStatus = 4;
                    binding.ivDeviceBtCollector.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_line_by_line));
                    binding.ivCollectorBtRouter.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_zero_by_zero));
                    binding.ivRouterBtCloud.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_line_by_line));
                    binding.tvDisSug.setVisibility(View.VISIBLE);
                    binding.tvSucTips.setVisibility(View.GONE);
                    binding.tvBleTitle.setText(getString(R.string.ble_sdk_networking_failure));
                    binding.tvDiagnosisResult.setText(getString(R.string.ble_sdk_collector_bt_router));
                    if (BleSdkScanActivity.isHg) {
                        text = getString(R.string.ble_sdk_diagnosis_collector_router1_hg);
                        toResetDevClick(text);
                    } else {
                        text = String.format(getResources().getString(R.string.ble_sdk_diagnosis_collector_router1));
                        binding.tvDiagnosisAdvice.setText(text);
                    }
                } else if (atStatus == 2) {
                    // atStatus 2: router-to-cloud failure, mNetStatus 6.
                    mNetStatus = 6;
                    binding.ivDeviceBtCollector.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_line_by_line));
                    binding.ivCollectorBtRouter.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_five_by_five));
                    binding.ivRouterBtCloud.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ble_sdk_zero_by_zero));
                    binding.tvDisSug.setVisibility(View.VISIBLE);
                    binding.tvSucTips.setVisibility(View.GONE);
                    binding.tvBleTitle.setText(getString(R.string.ble_sdk_networking_failure));
                    binding.tvDiagnosisResult.setText(getString(R.string.ble_sdk_router_bt_cloud));
                    text = String.format(getResources().getString(R.string.ble_sdk_diagnosis_collector_router2));
                    binding.tvDiagnosisAdvice.setText(text);
                }
            }
        }
    }


    /**
     * Makes the text between the first ( and the first ) tappable to send the reset command.
     * Example: for Try (reset) now the span runs from 5 to 10 and covers reset. The text must
     * contain both brackets in that order, or setSpan gets an invalid range.
     */
    private void toResetDevClick(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);


        int specialTextStart;
        int specialTextEnd;

        if (BleSdkLanguageUtil.checkLanguageZh(this)) {
            specialTextStart = text.indexOf("(") + 1;
            specialTextEnd = text.indexOf(")");
        } else {

            specialTextStart = text.indexOf("(") + 1;
            specialTextEnd = text.indexOf(")");
        }
        ResetDevClickableSpan clickableSpan = new ResetDevClickableSpan();
        builder.setSpan(clickableSpan, specialTextStart, specialTextEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Despite its type, this span removes the underline: it recolours the text and clears the
        // background, so the link shows as coloured text only.
        UnderlineSpan underlineSpan = new UnderlineSpan() {//删除下换线
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.ble_sdk_color_5B8FF9));//设置文字颜色
                ds.setUnderlineText(false);//去掉下划线
                ds.bgColor = 0;
            }
        };
        builder.setSpan(underlineSpan, specialTextStart, specialTextEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvDiagnosisAdvice.setText(builder);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; it replaces the
        // caller's ScrollingMovementMethod but, as a subclass of it, still scrolls.
        binding.tvDiagnosisAdvice.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the selection colour that a tap on the span would
        // otherwise show.
        binding.tvDiagnosisAdvice.setHighlightColor(Color.TRANSPARENT);

    }

    /**
     * Same span setup as toResetDevClick, but a tap sends the restart command, and in Chinese the
     * span ends at the first )。 instead of ). Example: for 请点击(重启)。 the start is 4 and the end is
     * 6.
     */
    private void toSetRestartClick(String text) {

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);

        int specialTextStart;
        int specialTextEnd;

        if (BleSdkLanguageUtil.checkLanguageZh(this)) {
            specialTextStart = text.indexOf("(") + 1;
            specialTextEnd = text.indexOf(")。");
        } else {

            specialTextStart = text.indexOf("(") + 1;
            specialTextEnd = text.indexOf(")");
        }
        //设置点击事件
        RestartClickableSpan clickableSpan = new RestartClickableSpan();
        builder.setSpan(clickableSpan, specialTextStart, specialTextEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        UnderlineSpan underlineSpan = new UnderlineSpan() {//删除下换线
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.ble_sdk_color_5B8FF9));//设置文字颜色
                ds.setUnderlineText(false);//去掉下划线
                ds.bgColor = 0;
            }
        };
        builder.setSpan(underlineSpan, specialTextStart, specialTextEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvDiagnosisAdvice.setText(builder);
        binding.tvDiagnosisAdvice.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvDiagnosisAdvice.setHighlightColor(Color.TRANSPARENT);

    }


    /**
     * Tap target for the restart link; it goes through restartDeviceInstruction, which shows the
     * indicator and writes the command.
     */
    private class RestartClickableSpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            restartDeviceInstruction();
        }
    }

    /**
     * Tap target for the reset link: it shows the indicator and writes AT+RESTORE=S with type 2;
     * sendData's write callback closes the indicator later.
     */
    private class ResetDevClickableSpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            loading.setLoadingText(getString(R.string.ble_sdk_loading_restart)).show();
            sendData("AT+RESTORE=S", false, 2);

        }
    }

    /**
     * 指令发送
     *
     * @param command 发送指令
     */
    private void sendData(String command, boolean isRead, int type) {
        // A single BleSdkSendDataInfo is reused for every command, with all five fields
        // overwritten on each call. isRead and type are passed through as given: the queries use
        // read with type 1 or 3, and restart and reset use write-only with type 2.
        if (mInfo == null) {
            mInfo = new BleSdkSendDataInfo();
        }
        mInfo.setStr(command);
        mInfo.setBleDevice(bleDevice);
        mInfo.setRead(isRead);
        mInfo.setGetStatus(false);
        mInfo.setType(type);

        // The read callback handles replies and timeouts; the write callback handles the outcome
        // of the write itself.
        BleSdkCommandManager.getInstance().sendData(mInfo, new BleSdkReadCommandCallback() {
            @Override
            public void onDataSuc(String data, String sendData) {
                BleSdkXLog.d(TAG, "指令发送回复正确====" + data + "发送的指令===" + sendData);
                if (loading != null)
                    loading.close();
                // Every reply goes to parsingData, which ignores replies that match neither
                // diagnosis format.
                parsingData(data);
            }

            @Override
            public void onDataTimeout(String sendData) {
                BleSdkXLog.d(TAG, "指令发送回复超时====" + sendData);
                if (loading != null)
                    loading.close();
                // Only the diagnosis queries show the failure toast; a timeout on any other
                // command just closes the indicator.
                if (sendData.contains("AT+LINK")
                        || sendData.contains("AT+INTPARA48")) {
                    BleSdkCommonToast.longToast(BleSdkFailActivity.this, getString(R.string.ble_sdk_dia_fail));
                }
            }
        }, new BleSdkWriteCommandCallback() {
            @Override
            public void onWriteSuc(String sendCmd, boolean isReset) {

                // After a successful restart or reset write, the indicator stays up for another
                // 2000 ms before closing; other successful writes leave it open until a reply,
                // timeout or failure.
                if (sendCmd.contains("AT+INTPARA=29,1")
                        || sendCmd.contains("AT+RESTORE")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (loading != null)
                                loading.close();
                        }
                    }, 2000);
                }
            }

            @Override
            public void onWriteFail(String sendCmd, BleException exception) {
                BleSdkXLog.d("发送指令失败" + sendCmd + "########" + exception.toString());
                if (loading != null)
                    loading.close();
                // As with timeouts, only a failed diagnosis query is reported to the user.
                if (sendCmd.contains("AT+LINK")
                        || sendCmd.contains("AT+INTPARA48")) {
                    BleSdkCommonToast.longToast(BleSdkFailActivity.this, getString(R.string.ble_sdk_dia_fail));
                }
            }
        });
    }

    /**
     * 解析设备返回的诊断数据
     */
    private void parsingData(String data) {
        // Legacy reply. Trace with AT+INTPARA:48,1,0,0: atData is 1,0,0, trim is 1, trim1 is 0,0,
        // trim2 is 0 and trim3 is 0, so all three flags are true and the success page opens.
        if (data.contains("AT+INTPARA:48")) {//重新设备指令发送 点击诊断调用
            // Replies are dropped while the screen is stopped, and before checkWifiBle has started
            // a diagnosis.
            if (mIsonStop) return;
            if (!mISDis) return;
            //{data=AT+INTPARA:48,1,0,0}
            String atData = null;
            try {
                atData = data.substring(data.indexOf(",") + 1);
                atData = atData.trim();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // atData needs at least two commas (three fields); 1,0 has only one, so it is ignored.
            if (atData == null || atData.indexOf(",") == atData.lastIndexOf(",")) {
                return;
            }
            //针对atData 再次处理
            String trim = atData.substring(0, atData.indexOf(",")).trim();
            String trim1 = atData.substring(atData.indexOf(",") + 1).trim();
            String trim2 = trim1.substring(0, trim1.indexOf(",")).trim();
            String trim3 = trim1.substring(trim1.indexOf(",") + 1).trim();

            BleSdkXLog.d(TAG, "AT+INTPARA:48指令诊断返回数据 : trim=" + trim + "   trim1=" + trim1 + "   trim2=" + trim2 + "   trim3=" + trim3);
            // The first field must be 1, and the second and third must be 0, for the flags to be
            // true.
            boolean isOne = "1".equals(trim);
            boolean isTwo = "0".equals(trim2);
            boolean isThree = "0".equals(trim3);
            Log.e(TAG, "剪切 : isOne=" + isOne + "   isTwo=" + isTwo + "   isThree=" + isThree);
            if (isOne && isTwo && isThree) {//采集器连接成功和数据同步成功，进入成功
                intoSuccessActivity();
            } else {
                // Partial results redraw with the legacy layout, forcing the connected branch.
                setView(isOne, isTwo, isThree, true);
            }
        } else if (data.contains("AT+LINK")) {
            if (mIsonStop) return;
            if (!mISDis) return;
            BleSdkXLog.d(TAG, "AT+LINK指令配网诊断成功返回" + String.format(" 成功：ver=%s", data));

            String substring = null;
            try {
                // {data=AT+LINK?:W000}
                substring = data.substring(data.indexOf(":") + 1);
                substring = substring.trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
            BleSdkXLog.d(TAG, "AT指令配网诊断成功返回" + String.format(" 成功：ver=%s", substring));

            // substring is null only if the parsing above threw.
            if (substring == null) {
                setViewAt(false, -1);
            } else {

                // W000 means success; other codes map to the setViewAt statuses listed on that
                // method.
                if (substring.contains("W000")) {//联网成功
                    intoSuccessActivity();
                } else {

                    int atStatus = -1;

                    if (substring.contains("W008") || substring.contains("W012")
                            || substring.contains("W049")) {
                        atStatus = 1;
                    } else if (substring.contains("W051") || substring.contains("W052")
                            || substring.contains("W053")) {
                        atStatus = 2;
                    } else if (substring.contains("W099")) {
                        // 重新查询联网状态，超过次数后按未连接处理
                        if (reqVerCount < SEND_REQUEST_COUNT) {
                            BleSdkXLog.d(TAG, "   查询数采器联网状态，发送次数：" + reqVerCount + ",重新请求ver数据");
                            reqVerCount++;
                            // The re-query uses the same protocol and type as checkWifiBle.
                            sendData(mUsedNewCom ? "AT+LINK?" : "AT+INTPARA48?", true, mUsedNewCom ? 1 : 3);
                            return;
                        } else {
                            reqVerCount = 0;
                            setViewAt(false, -1);
                            BleSdkXLog.d(TAG, "   查询数采器联网状态，发送次数：" + reqVerCount);
                            return;
                        }

                    } else if (substring.contains("W301")) {
                        atStatus = 3;
                    } else if (substring.contains("W302")) {
                        atStatus = 4;
                    }
                    // Codes not listed leave atStatus at -1, which draws the connected layout with
                    // no failure branch.
                    setViewAt(true, atStatus);
                }
            }
        }
    }

    /**
     * True between onStop and onResume; parsingData drops replies during that window.
     */
    private boolean mIsonStop = false;

    @Override
    protected void onResume() {
        super.onResume();
        mIsonStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsonStop = true;
    }

    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        int id = view.getId();
        // The back arrow and re-link do the same thing: stop the poll and the indicator, then
        // return to BleSdkSettingActivity with the current device and flags plus
        // isBleSdkFailActivity set to true.
        if (id == R.id.iv_finish) {//点击返回
            onDispose();
            Intent intent = new Intent(this, BleSdkSettingActivity.class);
            intent.putExtra("bleDevice", bleDevice);
            intent.putExtra("ble_name", pnCode);
            intent.putExtra("type", mType);
            intent.putExtra("usedNewCom", mUsedNewCom);
            intent.putExtra("isRestart", mIsRestart);
            intent.putExtra("isBleSdkFailActivity", true);
            startActivity(intent);
            finish();
        } else if (id == R.id.tv_re_link) {//重新连接采集器
            onDispose();
            Intent intent = new Intent(this, BleSdkSettingActivity.class);
            intent.putExtra("bleDevice", bleDevice);
            intent.putExtra("ble_name", pnCode);
            intent.putExtra("type", mType);
            intent.putExtra("usedNewCom", mUsedNewCom);
            intent.putExtra("isRestart", mIsRestart);
            intent.putExtra("isBleSdkFailActivity", true);
            startActivity(intent);
            finish();
        } else if (id == R.id.tv_re_diagnosis) {//重新诊断
            // Re-diagnose: queries the device again; the reply redraws this screen through
            // parsingData.
            checkWifiBle();
        } else if (id == R.id.tv_re_exit) {//退出蓝牙配网
            finishAllActivity();
        }
    }

    /**
     * Finishes every flow screen still referenced by its static mContext, then reports mNetStatus
     * and cancels with mType before finishing this one.
     */
    private void finishAllActivity() {
        if (BleSdkScanActivity.mContext != null)
            BleSdkScanActivity.mContext.finish();
        if (BleSdkSettingActivity.mContext != null)
            BleSdkSettingActivity.mContext.finish();
        if (BleSdkRestartActivity.mContext != null)
            BleSdkRestartActivity.mContext.finish();
        if (BleSdkSuccessActivity.mContext != null)
            BleSdkSuccessActivity.mContext.finish();

        // update runs before cancelLink and reports the outcome of the last drawn diagram.
        BleSdkCommandManager.getInstance().update(mNetStatus);
        BleSdkCommandManager.getInstance().cancelLink(mType);
        finish();
    }

    private boolean isGoto = false;

    private void intoSuccessActivity() {
        // Prevents the success page from starting twice if more than one success reply is parsed.
        if (isGoto) return;
        isGoto = true;
        //跳转成功页面   BleSdkSuccessActivity
        Intent intent = new Intent(this, BleSdkSuccessActivity.class);
        // Forwards the same device and flags; finish removes this page from the back stack.
        intent.putExtra("ble_name", pnCode);
        intent.putExtra("type", mType);
        intent.putExtra("bleDevice", bleDevice);
        intent.putExtra("usedNewCom", mUsedNewCom);
        intent.putExtra("isRestart", mIsRestart);
        startActivity(intent);
        finish();
    }

    /**
     * 指令诊断
     */
    private boolean mISDis = false;

    /**
     * Shows the diagnosis indicator, sets mISDis so parsingData accepts replies, and sends the
     * query for the active protocol.
     */
    public void checkWifiBle() {
        loading.setLoadingText(getString(R.string.ble_sdk_loading_diagnosis)).show();
        mISDis = true;
        sendData(mUsedNewCom ? "AT+LINK?" : "AT+INTPARA48?", true, mUsedNewCom ? 1 : 3);
    }

    /**
     * 重启设备
     */
    public void restartDeviceInstruction() {
        // Writes the restart command; sendData closes the indicator 2000 ms after the write
        // succeeds.
        loading.setLoadingText(getString(R.string.ble_sdk_loading_restart)).show();
        sendData("AT+INTPARA=29,1", false, 2);
    }

    /**
     * Shared teardown: stops the poll and closes the command indicator; it leaves loadingDialog
     * and mHandler alone.
     */
    private void onDispose() {
        if (mDisposable != null)
            mDisposable.dispose();
        if (loading != null)
            loading.close();
    }

    @Override
    public void onBackPressed() {
        // Besides returning to the settings page, back unregisters EventBus early; onDestroy
        // checks isRegistered, so its own unregister is then skipped.
        super.onBackPressed();
        onDispose();
        Intent intent = new Intent(this, BleSdkSettingActivity.class);
        intent.putExtra("bleDevice", bleDevice);
        intent.putExtra("ble_name", pnCode);
        intent.putExtra("type", mType);
        intent.putExtra("usedNewCom", mUsedNewCom);
        intent.putExtra("isRestart", mIsRestart);
        intent.putExtra("isBleSdkFailActivity", true);
        startActivity(intent);
        finish();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending retry messages so that no connect starts after destruction.
        mHandler.removeCallbacksAndMessages(null);
        onDispose();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
    }
}
