/*
 * Shows the Wi-Fi networks a BLE device reports and returns the one the user taps to the calling
 * screen. On creation it sends the query command through the command manager and starts a 500 ms
 * poll on the BLE link. A dropped link leads to a reconnect prompt, a Bluetooth-enable request, or
 * up to three connect attempts driven by handler messages; once the MTU is set, the poll restarts.
 * Replies reach parsingData, which rebuilds wifiList in place from one of two formats, keeps the
 * stronger level for repeated names, sorts it, and switches between the list and the no-data
 * layout. The shared fields isReconnecting, reconnectSize and sendCount tie the callbacks
 * together, and onDispose stops the poll and unregisters from EventBus.
 */
package com.calmeto.blesdk.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.calmeto.blesdk.R;
import com.calmeto.blesdk.adapter.BleSdkWiFiListAdapter;
import com.calmeto.blesdk.base.baseui.BaseBleSdkBindingActivity;
import com.calmeto.blesdk.base.testLog.BleSdkXLog;
import com.calmeto.blesdk.base.view.BleSdkCommonToast;
import com.calmeto.blesdk.base.view.BleSdkConTipsDialog;
import com.calmeto.bleh5.bean.BleSdkSendDataInfo;
import com.calmeto.blesdk.bean.BleSdkWifiInfoBean;
import com.calmeto.blesdk.ble.BleSdkCommandManager;
import com.calmeto.blesdk.ble.BleSdkConstants;
import com.calmeto.bleh5.ble.UUIDInfo;
import com.calmeto.blesdk.databinding.ActivityBleSdkWifiListBinding;
import com.calmeto.bleh5.listener.BleSdkReadCommandCallback;
import com.calmeto.bleh5.listener.BleSdkWriteCommandCallback;
import com.calmeto.bleh5.util.BleSdkOtherUtils;
import com.calmeto.blesdk.util.BleSdkPermissionUtils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleSdkWiFiListActivity extends BaseBleSdkBindingActivity<ActivityBleSdkWifiListBinding> {
    public static final String TAG = "WiFiListActivity";


    /**
     * wifi列表数据
     */
    private List<BleSdkWifiInfoBean> wifiList = new ArrayList<>();
    /**
     * 绘制列表适配器
     */
    private BleSdkWiFiListAdapter wiFiListAdapter;
    /**
     * Read by the poll and the enable-request result to tell whether Bluetooth is on; it is
     * assigned in initBleConnect, so it is null until then.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Taken from the launching intent and reused for every command and every reconnect attempt.
     */
    private BleDevice bleDevice;
    /**
     * 选中的WIFI名称
     */
    private String wifiName;


    /**
     * loading框
     */
    private LoadingDialog loadingDialog;
    /**
     * Holds the current 500 ms link poll. It is disposed whenever the poll hands control to a
     * dialog, an enable request or a reconnect, and it is replaced when checkConnect runs again
     * after a successful MTU change.
     */
    private Disposable mDisposable;

    /**
     * A single request object reused across sends; each sendData call overwrites all its fields
     * before handing it to the command manager.
     */
    private BleSdkSendDataInfo mInfo;
    private ActivityResultLauncher<Intent> enableBluetooth;
    private BleSdkConTipsDialog mSdkConTipsDialog;
    /**
     * Read from the intent, but both of its branches send the same query.
     */
    private boolean mUsedNewCom = false;
    /**
     * True from the start of connect until the MTU is changed. While it is set, the poll does not
     * treat the missing link as a new disconnect.
     */
    private boolean isReconnecting = false;
    /**
     * Counts connect attempts starting from 1. Each failure message adds one, and reaching 4 ends
     * the screen. Trace: the first attempt fails and the count goes to 2, then a retry; the second
     * fails and it goes to 3, then a retry; the third fails and it goes to 4, so the user gets
     * three connect attempts in total.
     */
    private volatile int reconnectSize = 1;
    /**
     * 1 means the user has not yet refused the Bluetooth-enable request. The first refusal raises
     * it to 2 and shows a follow-up popup; a second refusal closes the screen. Accepting the
     * request resets it to 1.
     */
    private int openBle = 1;
    /**
     * Runs on the main looper so that connect callbacks, which post message 1 on any failure,
     * retry or give up on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // A failure message can arrive after the activity has started finishing; this
                // guard stops a reconnect or a second finish on a dead screen.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                BleSdkXLog.d("设备断开重连" + reconnectSize);
                reconnectSize += 1;
                // Giving up stops the poll, tells listeners through the string event, and also
                // closes the settings screen held in BleSdkSettingActivity.mContext before
                // finishing this one.
                if (reconnectSize >= 4) {
                    if (mDisposable != null) {
                        mDisposable.dispose();
                    }
                    BleSdkCommonToast.longToast(BleSdkWiFiListActivity.this, getString(R.string.ble_sdk_tips_con_4));
                    EventBus.getDefault().post("BleConfigProcessActivity001");
                    if (BleSdkSettingActivity.mContext != null) {
                        BleSdkSettingActivity.mContext.finish();
                    }
                    finish();
                } else {
                    connect(bleDevice);
                }
            }
        }
    };

    @Override
    protected ActivityBleSdkWifiListBinding getLayout() {
        return ActivityBleSdkWifiListBinding.inflate(getLayoutInflater());
    }

    /**
     * Order matters here. The adapter is bound to the wifiList instance that parsingData later
     * fills, the activity is registered with EventBus before the first query, and initBleConnect
     * then registers the enable-request launcher and starts the link poll.
     */
    @Override
    protected void initView() {
        setTheme(R.style.ble_sdk_AppThemePrimary);
        //获取蓝牙对象
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        //WiFi名称
        wifiName = getIntent().getStringExtra("wifiName");
        mUsedNewCom = getIntent().getBooleanExtra("usedNewCom", false);
        binding.rvRouter.setLayoutManager(new LinearLayoutManager(this));
        wiFiListAdapter = new BleSdkWiFiListAdapter(wifiList);
        binding.rvRouter.setAdapter(wiFiListAdapter);
        wiFiListAdapter.setWifiItemOnClickListener(new BleSdkWiFiListAdapter.WifiItemOnClickListener() {
            @Override
            public void onClick(int position) {
                // The size check guards against a click arriving after the list was cleared for a
                // new reply. The caller receives the tapped name under "wifi_name" with result
                // code 9898.
                if (wifiList.size() > 0) {
                    if (wifiList.size() > position) {
                        BleSdkWifiInfoBean item = wifiList.get(position);
                        setResult(9898, new Intent().putExtra("wifi_name", item.getName()));
                        finish();
                    }
                }
            }
        });
        EventBus.getDefault().register(this);
        if (mUsedNewCom) {
            // sendData returns before any reply arrives, so resetting sendCount right after the
            // call gives the new query its full set of retries.
            sendData("AT+INTPARA49?", true, 3);
            sendCount = 0;
        } else {
            sendData("AT+INTPARA49?", true, 3);
            sendCount = 0;
        }
        initBleConnect();
        binding.finish.setOnClickListener(this::onViewClicked);
        binding.tvRefresh.setOnClickListener(this::onViewClicked);
    }

    /**
     * The loading dialog and the launcher are created before checkConnect, because a poll tick can
     * call connect or launch the enable request. AndroidX requires registerForActivityResult to
     * run before the activity is started, so this setup must stay on the creation path.
     */
    private void initBleConnect() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText(getResources().getString(R.string.ble_sdk_loading_linking));
        loadingDialog.setShowTime(1500);
        loadingDialog.setRepeatCount(1500);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        enableBluetooth = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // After the user agrees, connect runs only if the adapter really reports that
                    // Bluetooth is enabled. Otherwise nothing happens, because the poll was
                    // disposed before the request was launched.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        openBle = 1;
                        //同意打开蓝牙
                        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                            connect(bleDevice);
                        }
                    } else {
                        if (openBle == 1) {
                            openBle++;
                            BleSdkPermissionUtils.getInstance().setBlePopWindow(this, enableBluetooth);
                        } else {
                            onDispose();
                            //不允许打开蓝牙
                            BleSdkCommonToast.longToast(this, getString(R.string.ble_sdk_tips_con_4));
                            EventBus.getDefault().post("BleConfigProcessActivity001");
                            finish();
                        }
                    }
                });

        checkConnect();
    }

    /**
     * Each tick runs on the main thread. It acts only when the device is not connected and no
     * reconnect is underway. The subscription is disposed before a dialog or the enable request is
     * shown, so one drop triggers one prompt rather than one every 500 ms.
     */
    private void checkConnect() {
        mDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (BleManager.getInstance().getBluetoothManager() != null) {
                        if (!BleManager.getInstance().isConnected(bleDevice) && !isReconnecting) {
                            //已经打开了蓝牙
                            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                                // On the first tick mDisposable already holds this subscription,
                                // because interval waits 500 ms before its first emission.
                                if (null != mDisposable) {
                                    mDisposable.dispose();
                                }
                                // The existing dialog is dismissed and then shown again rather
                                // than rebuilt. Its close listener starts a connect whatever the
                                // isClose value is.
                                if (mSdkConTipsDialog != null && mSdkConTipsDialog.isShowing()) {
                                    mSdkConTipsDialog.dismiss();
                                }
                                if (mSdkConTipsDialog != null) {
                                    mSdkConTipsDialog.show();
                                } else {
                                    mSdkConTipsDialog = new BleSdkConTipsDialog(BleSdkWiFiListActivity.this,
                                            R.style.BleSdkCommonDialog,
                                            "",
                                            new BleSdkConTipsDialog.OnCloseListener() {
                                                @Override
                                                public void onClick(boolean isClose) {
                                                    connect(bleDevice);
                                                }
                                            });
                                    mSdkConTipsDialog.show();
                                }

                            } else {
                                if (null != mDisposable) {
                                    mDisposable.dispose();
                                }
                                //没有打开蓝牙
                                enableBluetooth.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                            }
                        }
                    } else {
                        // If the BLE manager has no Bluetooth manager, the screen cannot connect
                        // at all, so it closes itself and the settings screen, the same way it
                        // does when reconnect attempts run out.
                        if (null != mDisposable) {
                            mDisposable.dispose();
                        }
                        BleSdkCommonToast.longToast(this, getString(R.string.ble_sdk_tips_con_4));
                        EventBus.getDefault().post("BleConfigProcessActivity001");
                        if (BleSdkSettingActivity.mContext != null) {
                            BleSdkSettingActivity.mContext.finish();
                        }
                        finish();
                    }

                });
    }

    /**
     * Sets isReconnecting first so the poll stays quiet during the attempt. Every failure, whether
     * in connecting or in setting the MTU, sends message 1 to the handler, which decides whether
     * to retry or give up.
     */
    private void connect(BleDevice device) {
        isReconnecting = true;
        BleSdkXLog.d("设备断开重连" + "connect====" + reconnectSize);
        Log.e(TAG, "bleDevice=" + device.getName());
        if (loading != null) {
            loading.close();
        }
        // While reconnecting, an empty list is replaced by the no-data layout so that the loading
        // dialog does not sit over a blank list.
        if (wifiList == null || isEmpty(wifiList)) {
            binding.rvRouter.setVisibility(View.GONE);
            binding.clNoDataLayout.setVisibility(View.VISIBLE);
        }
        // loadingDialog is created in initBleConnect, and every path into connect runs after that.
        loadingDialog.show();

        BleManager.getInstance().connect(device, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice device, BleException exception) {
                BleSdkXLog.d("设备断开重连" + "connect====" + "失败" + reconnectSize + "######" + exception.toString());
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Connection counts as complete only after a 247-byte MTU is granted. A failed MTU
                // request takes the same retry path as a failed connect.
                BleManager.getInstance().setMtu(bleDevice, 247, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        BleSdkXLog.d("设备断开重连" + "设置MTU失败" + reconnectSize + "######" + exception.toString());
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        // Only a successful MTU change clears the reconnect state, so the next
                        // failure starts counting from 1 again.
                        isReconnecting = false;
                        reconnectSize = 1;
                        BleSdkXLog.d("设备断开重连" + "设置MTU成功" + reconnectSize + "######");
                        if (loadingDialog != null) {
                            loadingDialog.close();
                        }
                        //列举蓝牙连接支持的UUID
                        initBleDeviceUUID(bleDevice);
                        BleSdkCommandManager.getInstance().notifyMessage(bleDevice);
                        checkConnect();
                    }
                });

            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                if (BleManager.getInstance().getAllConnectedDevice().isEmpty()) {

                }

            }
        });
    }

    /**
     * 根据UUID初始化
     *
     * @param device 设备
     */
    public void initBleDeviceUUID(BleDevice device) {
        // Chooses the service, write and notify UUIDs that the static BleSdkConstants hold for
        // later commands. A null gatt or service list throws inside the try and is caught, which
        // leaves the previous constants in place.
        BluetoothGatt bluetoothGatt = BleManager.getInstance().getBluetoothGatt(device);
        try {
            List<BluetoothGattService> serviceList = bluetoothGatt.getServices();
            for (int j = 0; j < serviceList.size(); ++j) {
                BluetoothGattService gattService = serviceList.get(j);
                //根据设备提供的服务选择对应的UUID组
                switch (gattService.getUuid().toString().toUpperCase()) {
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
                        BleSdkConstants.SERVICE_UUID = "53300000-0023-4BD4-BBD5-A6920E4C5653";
                        BleSdkConstants.WRITE_UUID = "53300001-0023-4BD4-BBD5-A6920E4C5653";
                        BleSdkConstants.NOTIFY_UUID = "53300005-0023-4BD4-BBD5-A6920E4C5653";
                        break;
                }

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Every reply, timeout or write failure arrives through these callbacks. A timeout and a write
     * failure share one retry rule.
     */
    private void sendData(String byteStr, boolean read, int type) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // loading is shown on each attempt, including retries, and each callback closes it before
        // doing anything else.
        loading.setLoadingText(getString(R.string.ble_sdk_loading_loading)).show();
        BleSdkXLog.d(TAG, "蓝牙发送数据: decode == AT+INTPARA49?");
        if (mInfo == null) {
            mInfo = new BleSdkSendDataInfo();
        }
        mInfo.setStr(byteStr);
        mInfo.setBleDevice(bleDevice);
        mInfo.setRead(read);
        mInfo.setGetStatus(false);
        mInfo.setType(type);
        mInfo.setTimeout(4000);

        BleSdkCommandManager.getInstance().sendData(mInfo, new BleSdkReadCommandCallback() {
            @Override
            public void onDataSuc(String content, String command) {
                BleSdkXLog.d(TAG, "指令发送回复正确====" + content + "发送的指令===" + command);
                if (loading != null) {
                    loading.close();
                }
                parsingData(content);
            }

            @Override
            public void onDataTimeout(String command) {
                BleSdkXLog.d(TAG, "指令发送回复超时====" + command);
                if (loading != null) {
                    loading.close();
                }
                // sendCount values 0, 1 and 2 each allow one resend, so a command is sent at most
                // four times. After the last failure, the no-data layout appears only if no
                // earlier list is on screen, and only in that case is the counter reset here.
                if (sendCount < 3) {
                    sendCount++;
                    sendData(byteStr, read, type);
                } else {
                    if (wifiList == null || isEmpty(wifiList)) {
                        binding.rvRouter.setVisibility(View.GONE);
                        binding.clNoDataLayout.setVisibility(View.VISIBLE);
                        sendCount = 0;
                    }
                }

            }
        }, new BleSdkWriteCommandCallback() {
            @Override
            public void onWriteSuc(String command, boolean suc) {
                BleSdkXLog.d("发送指令AT+INTPARA49?到设备成功");
            }

            @Override
            public void onWriteFail(String command, BleException exception) {
                BleSdkXLog.d("发送指令AT+INTPARA49?失败" + exception.toString());
                if (loading != null) {
                    loading.close();
                }
                if (sendCount < 3) {
                    sendCount++;
                    sendData(byteStr, read, type);
                } else {
                    if (wifiList == null || isEmpty(wifiList)) {
                        binding.rvRouter.setVisibility(View.GONE);
                        binding.clNoDataLayout.setVisibility(View.VISIBLE);
                        sendCount = 0;
                    }
                }

            }
        });

    }

    /**
     * Null-safe: a null or empty collection counts as empty.
     */
    public boolean isEmpty(Collection collection) {
        return collection == null || collection.size() == 0;
    }


    /**
     * A reply counts as a success, so the retry counter is reset. Which format is parsed depends
     * on the marker in the reply; a reply with neither marker leaves the list and the layouts
     * untouched.
     */
    private void parsingData(String string) {
        BleSdkXLog.d(TAG, "parsingData解析指令回复===" + string);
        sendCount = 0;
        // The scan format is parsed into a new list and copied into wifiList. A null result from
        // the parser leaves wifiList empty and shows the no-data layout.
        if (string.contains("AT+WFSCAN")) {
            if (loading != null) {
                loading.close();
            }
            if (wifiList != null && wifiList.size() != 0) {
                wifiList.clear();
            }
            // The parsed entries are copied into the list the adapter was built on, so the field
            // keeps that instance and is never null.
            List<BleSdkWifiInfoBean> scanList = getWifiListFromStringAt(string);
            if (scanList != null) {
                wifiList.addAll(scanList);
            }
            if (wifiList != null && !isEmpty(wifiList)) {
                BleSdkXLog.d(TAG, "刷新列表成功，显示WiFi列表");
                binding.rvRouter.setVisibility(View.VISIBLE);
                binding.clNoDataLayout.setVisibility(View.GONE);
                wiFiListAdapter.notifyDataSetChanged();
            } else {
                BleSdkXLog.d(TAG, "刷新列表成功，列表为空");
                binding.rvRouter.setVisibility(View.GONE);
                binding.clNoDataLayout.setVisibility(View.VISIBLE);
            }
        } else if (string.contains("AT+INTPARA:49")) {
            if (loading != null) {
                loading.close();
            }
            // A reply without a bracket shows the no-data layout but leaves the old entries in
            // wifiList.
            if (!string.contains("[")) {
                binding.rvRouter.setVisibility(View.GONE);
                binding.clNoDataLayout.setVisibility(View.VISIBLE);
                return;
            }
            if (wifiList != null && wifiList.size() != 0) {
                wifiList.clear();
            }
            int firstIndex = string.indexOf("[");
            int lastIndex = string.lastIndexOf("]");
            if (firstIndex != -1 && lastIndex != -1) {
                // For a bracketed part "[a,5],[b,3]", cutting between the first '[' and the last
                // ']' gives "a,5],[b,3". Splitting on "],[" then gives "a,5" and "b,3", and in
                // each piece the first field is the name and the second is the level.
                String substring = string.substring(firstIndex + 1, lastIndex);
                Log.i(TAG, "setUpView: substring=" + substring);
                String[] split = substring.split("],\\[");
                for (int i = 0; i < split.length; i++) {
                    Log.i(TAG, "setUpView: 总段切割=" + split[i]);
                    // An entry without a name and a level, like "a", is skipped.
                    if (split[i].split(",").length < 2) {
                        continue;
                    }
                    Log.i(TAG, "onReadSuccess: wifi名称=" + split[i].split(",")[0] + "====wifi等级=" + split[i].split(",")[1]);
                    String pname = split[i].split(",")[0];
                    String level = split[i].split(",")[1];
                    //过滤空字母
                    if (BleSdkOtherUtils.isEmpty(pname)) {
                        continue;
                    }
                    BleSdkWifiInfoBean routerInfo = new BleSdkWifiInfoBean();
                    routerInfo.setName(pname);
                    int iL = 0;
                    try {
                        // An empty level becomes 0. A level that is not an integer drops the whole
                        // entry instead of giving it a default.
                        iL = TextUtils.isEmpty(level) ? 0 : Integer.parseInt(level);
                    } catch (Exception e) {
                        continue;
                    }
                    routerInfo.setLevel(iL);
                    // The network whose name matches the one passed in by the caller is marked as
                    // checked, so the list can show the current choice.
                    if (!TextUtils.isEmpty(wifiName) && wifiName.equals(pname)) {
                        routerInfo.setCheck(true);
                    }
                    boolean isAdd = true;
                    // A name that appears again is not added a second time. Only its level is
                    // raised if the new value is higher, and the first entry's checked flag is
                    // kept.
                    for (BleSdkWifiInfoBean router : wifiList) {
                        if (router.getName().equals(routerInfo.getName())) {
                            isAdd = false;
                            //如果信号比之前的高，则替换
                            if (router.getLevel() < routerInfo.getLevel()) {
                                router.setLevel(routerInfo.getLevel());
                            }
                            break;
                        }
                    }

                    if (isAdd) {
                        wifiList.add(routerInfo);
                    }
                }
                // Ordered by BleSdkWifiInfoBean's own comparison.
                Collections.sort(wifiList);
                if (wifiList != null && !isEmpty(wifiList)) {
                    BleSdkXLog.d(TAG, "刷新列表成功，显示WiFi列表");
                    binding.rvRouter.setVisibility(View.VISIBLE);
                    binding.clNoDataLayout.setVisibility(View.GONE);
                    wiFiListAdapter.notifyDataSetChanged();
                } else {
                    BleSdkXLog.d(TAG, "刷新列表成功，列表为空");
                    binding.rvRouter.setVisibility(View.GONE);
                    binding.clNoDataLayout.setVisibility(View.VISIBLE);
                }
            } else {
                binding.rvRouter.setVisibility(View.GONE);
                binding.clNoDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获得wifi列表
     */
    private List<BleSdkWifiInfoBean> getWifiListFromStringAt(String strStringAt) {
        // Parses the scan format: the text after the first ':' is split into lines, and each line
        // holds comma-separated fields. Field 0 is a signal code and field 2 is the name. Returns
        // null when the input is empty, when it lacks a ':' or a ',', or when no line yields a
        // named entry.
        if (strStringAt != null && strStringAt.length() > 0) {
            List<BleSdkWifiInfoBean> list = new ArrayList<>();

            //要使用的第一个字符的索引
            int firstIndex = strStringAt.indexOf(":");

            //要使用的最后一个字符的索引
            int lastIndex = strStringAt.lastIndexOf(",");

            // lastIndex is used only for this check. Its absence means the reply has no field
            // separators at all, and then the no-data layout is shown here as well.
            if (firstIndex == -1 || lastIndex == -1) {
                binding.rvRouter.setVisibility(View.GONE);
                binding.clNoDataLayout.setVisibility(View.VISIBLE);
                return null;
            }

            //截取后的字符串
            String substring = strStringAt.substring(firstIndex + 1);
            Log.i(TAG, "setUpView: substring=" + substring);

            //根据 "\n "切割字符串 ，因为每组数据都是用这个分割的
            String[] split = substring.split("\\n");

            BleSdkXLog.d(TAG, "第一次切割后字符串数组为==");
            BleSdkXLog.d(TAG, split);
            for (int i = 0; i < split.length; i++) {
                Log.i(TAG, "setUpView: 总段切割=" + split[i]);
                // A line with fewer than three fields, such as a blank line, is skipped.
                if (split[i].replaceAll("[\\r\\n]+", "").split(",").length < 3) {
                    continue;
                }
                Log.i(TAG, "onReadSuccess: wifi名称=" + split[i].split(",")[0] + "====wifi等级=" + split[i].split(",")[1]);
                //记得去掉\r
                split[i] = split[i].replaceAll("[\\r\\n]+", "");
                BleSdkXLog.d(TAG, "第一次切割后字符串数组的第" + i + "组数据===" + split[i]);
                //第二次分割：根据，分割。
                // 这里切割一次之后，将集合中的，分割出来的值添加到集合中，将其属性名称对应起来，便于实例化
                String[] pWifiInfo = split[i].split(",");
                // Trace: the line "2,x,home\r" becomes "2,x,home", which splits into "2", "x" and
                // "home". The name is "home", and getSignalLevel("2") gives 70.
                String pname = pWifiInfo[2];
                int level = getSignalLevel(pWifiInfo[0]);
                //过滤空字母
                if (BleSdkOtherUtils.isEmpty(pname)) {
                    continue;
                }
                BleSdkWifiInfoBean routerInfo = new BleSdkWifiInfoBean();
                routerInfo.setName(pname);
                routerInfo.setLevel(level);
                if (!TextUtils.isEmpty(wifiName) && wifiName.equals(pname)) {
                    routerInfo.setCheck(true);
                }
                boolean isAdd = true;
                // Names repeated within one scan merge in the same way as in the bracketed format,
                // keeping the higher level.
                for (BleSdkWifiInfoBean router : list) {
                    if (router.getName().equals(routerInfo.getName())) {
                        isAdd = false;
                        //如果信号比之前的高，则替换
                        if (router.getLevel() < routerInfo.getLevel()) {
                            router.setLevel(routerInfo.getLevel());
                        }
                        break;
                    }
                }

                if (isAdd) {
                    list.add(routerInfo);
                }
            }
            if (list.size() > 0) {
                Collections.sort(list);
                return list;
            }
        }
        return null;
    }

    /**
     * Turns a device signal code into a display level, where a smaller code means a stronger
     * signal. Codes 1, 2, 3 and 4 give 90, 70, 50 and 30, and anything above 4 gives 10. A code
     * that is not a number stays 0 and so gives 90, as does any negative code.
     */
    private int getSignalLevel(String level) {
        int sc = 0;
        try {
            sc = Integer.parseInt(level);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (sc <= 1) {
            return 90;
        } else if (sc <= 2) {
            return 70;
        } else if (sc <= 3) {
            return 50;
        } else if (sc <= 4) {
            return 30;
        } else {
            return 10;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending reconnect message so the handler cannot call connect after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        onDispose();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onDispose();
    }

    /**
     * Closes the loading view, stops the link poll and unregisters from EventBus. It runs both on
     * back press and on destroy.
     */
    private void onDispose() {
        if (loading != null) {
            loading.close();
        }
        if (null != mDisposable) {
            mDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.finish) {
            //返回
            finish();
        } else if (view.getId() == R.id.tv_refresh) {
            // A refresh resends the query and resets sendCount, so it also clears a counter left
            // at 3 by an earlier run of failures.
            if (mUsedNewCom) {
                sendData("AT+INTPARA49?", true, 3);
                sendCount = 0;
            } else {
                sendData("AT+INTPARA49?", true, 3);
                sendCount = 0;
            }
        }
    }

    /**
     * Shared by both retry callbacks in sendData, and reset by parsingData and after every
     * user-triggered send.
     */
    private volatile int sendCount = 0;
    private volatile ArrayList<String> notifyList = new ArrayList<>();
    private volatile int isData = 0;
    private ConcurrentHashMap<String, Long> decodeMap = new ConcurrentHashMap<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String string) {
    }
}
