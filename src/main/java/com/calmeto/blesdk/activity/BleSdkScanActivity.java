/*
 * Runs a Bluetooth LE device picker. It handles the permission, Bluetooth and location prompts,
 * scans through BleSdkCommandManager, keeps only advertisers whose PN passes isPnCode, then
 * connects to the device the user taps. Control runs setUpView, then setUpData, which registers
 * the enable-Bluetooth launcher and posts the first permission prompt whose callback calls
 * startScan. The scan callback fills bleDevices, the list shared with the adapter. A tap leads to
 * connect, an MTU request, choosing the service UUIDs and opening BleSdkSettingActivity with
 * request code 1001. RxJava interval polls watch Bluetooth, location and permissions, and a 1002
 * result or an EventBus string triggers a rescan.
 */
package com.calmeto.blesdk.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.calmeto.blesdk.R;
import com.calmeto.blesdk.adapter.BleSdkDeviceAdapter;
import com.calmeto.blesdk.base.baseui.BaseBleSdkActivity;
import com.calmeto.blesdk.base.testLog.BleSdkXLog;
import com.calmeto.blesdk.base.utils.BleSdkBlueNameFixer;
import com.calmeto.blesdk.base.view.BleSdkFailDialog;
import com.calmeto.blesdk.base.view.BleSdkLocationPermissionDialog;
import com.calmeto.blesdk.bean.BleSdkBtParseInfo;
import com.calmeto.blesdk.ble.BleSdkCommandManager;
import com.calmeto.blesdk.ble.BleSdkConstants;
import com.calmeto.bleh5.ble.UUIDInfo;
import com.calmeto.bleh5.listener.BleSdkStartScanCallBack;
import com.calmeto.blesdk.util.BleSdkEmptyUtil;
import com.calmeto.bleh5.util.BleSdkOtherUtils;
import com.calmeto.blesdk.util.BleSdkPermissionUtils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleSdkScanActivity extends BaseBleSdkActivity {

    /**
     * Fetched once in setUpData and may be null; toRefresh is the only place that fetches it again
     * when null.
     */
    private BluetoothAdapter bluetoothAdapter;

    /**
     * 重启页面
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        BleSdkXLog.d("bleConfig_common", "重启页面parsingData解析指令回复===" + event);
        // EventBus delivers every posted String here on the main thread, but only this exact value
        // resets the panel and rescans; any other string is just logged.
        if (event.equals("BleConfigProcessActivity001")) {

            // The linked-device panel is redrawn only when BleManager reports no connection, so a
            // still-connected device keeps its panel during the rescan.
            if (BleManager.getInstance().getAllConnectedDevice().isEmpty()){
                bleDeviceAdapter.showLayout(clLinkedLayout, bleDevices);
            }
            toRefresh();
        }

    }

    @Override
    public int setLayout() {
        return R.layout.activity_ble_sdk_scan;
    }

    @Override
    public void setUpView() {
        // One dialog instance is reused for every connection attempt; it is closed on connect
        // failure, MTU failure, in toClickConnected and in onPause.
        loadingDialog = new LoadingDialog(BleSdkScanActivity.this);
        loadingDialog.setLoadingText(getResources().getString(R.string.ble_sdk_loading_linking));
        loadingDialog.setShowTime(1500);
        loadingDialog.setRepeatCount(1500);

        // Must run before the lines below, which dereference the view fields it assigns.
        findViewId();

        ivHelp.setVisibility(View.VISIBLE);
        tvTitleName.setText(getString(R.string.ble_sdk_ble_scan));

        // isenergymate picks the filtering branch in onScanning; isHg goes into a static field, so
        // it is shared by every instance and outlives this one.
        isenergymate = getIntent().getBooleanExtra("isenergymate", false);
        isHg = getIntent().getBooleanExtra("isHg", false);

        // The rule is set here, before startScan can run, because the first scan starts only later
        // from setUpData's posted prompt.
        BleSdkCommandManager.getInstance().setScanRule(getApplication(), 1, 2000);

        clLayoutConst.setVisibility(View.GONE);
        ivRadar.setVisibility(View.GONE);
        tvRefresh.setVisibility(View.GONE);
        // Publishes this instance through a static field, where any code can read it without a
        // reference to the activity.
        mContext = BleSdkScanActivity.this;
        // Paired with the unregister in onDestroy; without it onEvent never fires.
        EventBus.getDefault().register(this);

    }

    private void findViewId() {
        tvTitleName = findViewById(R.id.tv_title_name);
        ivHelp = findViewById(R.id.iv_help);
        ivRadar = findViewById(R.id.iv_radar);
        rvScanDevices = findViewById(R.id.rv_scan_device);
        tvRefresh = findViewById(R.id.tv_refresh);
        tvDeviceTips = findViewById(R.id.tv_add_device_tips);
        tvDeviceTitle = findViewById(R.id.tv_add_device);
        tvBleDevice = findViewById(R.id.tv_ble_device);
        clLayoutConst = findViewById(R.id.const_nearby_device);
        cl_hint_refresh = findViewById(R.id.cl_hint_refresh);
        llBleTips = findViewById(R.id.layout_ble_tips);
        ivBleNotFind = findViewById(R.id.img_ble_not_find);
        clLinkedLayout = findViewById(R.id.cl_linked_layout);
        tvDeviceName = findViewById(R.id.tv_device_name);
        tvPNAddressDetail = findViewById(R.id.tv_pn_address_detail);

        findViewById(R.id.tv_help).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_help).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_finish).setOnClickListener(this::onViewClicked);
        tvRefresh.setOnClickListener(this::onViewClicked);
        clLinkedLayout.setOnClickListener(this::onViewClicked);
    }

    @Override
    public void setUpData() {

        // Creates bleDeviceAdapter on the shared bleDevices list; every later adapter call depends
        // on this having run first.
        setDefaultData();

        tvBleDevice.setText(String.format(getString(R.string.ble_sdk_ble_device), 0));


        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The AndroidX launcher has to be registered before the activity is started, which is why
        // it is done here and not in the click or poll paths that launch it.
        enableBluetooth = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                // A granted request resets the refusal counter, so a later refusal again gets one
                // extra prompt before the screen closes.
                openBle = 1;
                if (bluetoothAdapter != null) {
                    if (bluetoothAdapter.isEnabled()) {
                        BleSdkPermissionUtils.getInstance().setPermissions(BleSdkScanActivity.this, bluetoothAdapter, enableBluetooth, this::startScan);
                    }
                }
            } else {

                // openBle starts at 1. The first refusal finds 1 <= 1, bumps it to 2 and shows the
                // Bluetooth popup again; a second refusal finds 2 and takes the teardown branch
                // below.
                if (openBle <= 1) {
                    openBle++;
                    BleSdkPermissionUtils.getInstance().setBlePopWindow(BleSdkScanActivity.this, enableBluetooth);

                } else {

                    // Same teardown as refusing the location dialog: stop any scan, drop all
                    // connections, destroy BleManager, then close the screen.
                    if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                        BleManager.getInstance().cancelScan();
                    }
                    BleManager.getInstance().disconnectAllDevice();
                    BleManager.getInstance().destroy();
                    finish();
                }


            }
        });


        // Posting defers the first permission prompt until after setUpData returns and the decor
        // view runs its queue, rather than showing it during setup.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                BleSdkPermissionUtils.getInstance().setFirstPermissionPrompt(BleSdkScanActivity.this, bluetoothAdapter, enableBluetooth, () -> {
                    startScan();
                });
            }
        });
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_finish) {//完成
            // Cancels the link before leaving; onDestroy makes the same call again.
            BleSdkCommandManager.getInstance().cancelLink(0);
            finish();
        } else if (view.getId() == R.id.iv_help || view.getId() == R.id.tv_help) {//帮助
            startActivity(new Intent(BleSdkScanActivity.this, BleSdkHelpPageActivity.class));

        } else if (view.getId() == R.id.tv_refresh) {
            toRefresh();
        } else if (view.getId() == R.id.iv_radar) {

        } else if (view.getId() == R.id.cl_linked_layout) {
            // The loading dialog shows first; it is closed by toClickConnected, by a connect
            // outcome or by onPause.
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            if (selectBleDevice != null) {
                // Panel click: a device that is still connected goes straight to settings;
                // otherwise the same device is reconnected.
                if (BleManager.getInstance().isConnected(selectBleDevice)) {
                    toClickConnected();
                } else {
                    // These two flags are reset before every connect call, matching startScan and
                    // the list-click path.
                    isGoto = false;
                    mUsedNewCom = false;
                    connect(selectBleDevice);
                }
            }
        }
    }

    /**
     * Opens settings for the device already connected. Here "ble_name" carries pnCode, whereas the
     * post-MTU path puts mDeviceName under the same key.
     */
    private void toClickConnected() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        //如果已连接则直接跳转到蓝牙控制页面
        Intent intent = new Intent(BleSdkScanActivity.this, BleSdkSettingActivity.class);
        intent.putExtra("bleDevice", selectBleDevice);
        intent.putExtra("ble_name", pnCode);
        intent.putExtra("type", 0);
        // Request code 1001 is matched in onActivityResult, where result code 1002 triggers a
        // rescan.
        startActivityForResult(intent, 1001);
    }

    public void toRefresh() {
        // The adapter is only reset when there is something to clear; the count text returns to 0
        // together with it.
        if (!bleDevices.isEmpty()) {
            bleDevices.clear();
            tvBleDevice.setText(String.format(getString(R.string.ble_sdk_ble_device), 0));
            bleDeviceAdapter.setList(bleDevices);
            bleDeviceAdapter.notifyDataSetChanged();
        }
        ivRadar.setVisibility(View.VISIBLE);
        tvRefresh.setVisibility(View.GONE);
        tvDeviceTips.setText(R.string.ble_sdk_network_loading_6);
        llBleTips.setVisibility(View.GONE);
        ivBleNotFind.setVisibility(View.GONE);

        // With no adapter yet, this branch only fetches one and does not scan; a later refresh is
        // needed to start scanning.
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        } else {
            if (bluetoothAdapter.isEnabled()) {
                startScan();
            } else {
                // Bluetooth off: the helper receives the launcher so it can ask the user, and
                // calls startScan through the lambda once it proceeds.
                BleSdkPermissionUtils.getInstance().initBluetooth(BleSdkScanActivity.this, bluetoothAdapter,
                        enableBluetooth, () -> {
                            startScan();
                        });
            }
        }
    }

    private void setDefaultData() {
        rvScanDevices.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same list object that the scan callbacks mutate in place, so
        // notifyDataSetChanged is enough to show new entries.
        bleDeviceAdapter = new BleSdkDeviceAdapter(BleSdkScanActivity.this, bleDevices);
        rvScanDevices.setAdapter(bleDeviceAdapter);

        bleDeviceAdapter.setOnItemClickListener((adapter, view, position) -> {

            //已连接则跳转到蓝牙控制页面
            if (selectBleDevice == null || selectBleDevice != bleDevices.get(position).getBleDevice()
                    || !BleManager.getInstance().isConnected(selectBleDevice)) {//如果不是有选中设备或者有选中设备但是当前点击的蓝牙条目和之前选择不是同一个，则重新连接
                bleDeviceAdapter.showLayout(clLinkedLayout, bleDevices);

                // An empty list returns before the loading dialog is shown.
                if (BleSdkEmptyUtil.isEmpty(bleDevices)) {
                    return;
                }
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                // Cached in fields because onMtuChanged, which runs later and has no position,
                // reads them for the panel texts and the intent.
                mDeviceName = bleDevices.get(position).getLocalName();
                pnCode = bleDevices.get(position).getLocalPN();

                // An existing connection is dropped first and the new connect waits 1000 ms; the
                // position is looked up in bleDevices only when the delayed task runs.
                if (!BleManager.getInstance().getAllConnectedDevice().isEmpty()) {
                    BleManager.getInstance().disconnectAllDevice();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isGoto = false;
                            mUsedNewCom = false;
                            connect(bleDevices.get(position).getBleDevice());
                        }
                    }, 1000);
                } else {
                    isGoto = false;
                    mUsedNewCom = false;
                    connect(bleDevices.get(position).getBleDevice());
                }

            } else {
                mDeviceName = bleDevices.get(position).getLocalName();
                pnCode = bleDevices.get(position).getLocalPN();
                // Re-assigns the same connected object before opening settings for it.
                selectBleDevice = bleDevices.get(position).getBleDevice();
                Intent intent = new Intent(BleSdkScanActivity.this, BleSdkSettingActivity.class);
                intent.putExtra("bleDevice", selectBleDevice);
                intent.putExtra("ble_name", pnCode);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 1001);
            }
        });
    }

    /**
     * 是否是第一次扫描
     */
    private boolean isFirst = true;
    private Disposable mDisposable, mCheckPreDisposable, mGpsDisposable;

    /**
     * Synchronized on the activity because the permission helper, setPre, checkGps and toRefresh
     * can all call it. This serializes the setup but does not stop two scans from being started in
     * turn.
     */
    private synchronized void startScan() {
        // A permission-helper dialog state of 8 is cleared and its dialogs dismissed before
        // scanning continues.
        if (BleSdkPermissionUtils.getInstance().getIsOpenDialog() == 8) {
            BleSdkPermissionUtils.getInstance().setIsOpenDialog(0);
            BleSdkPermissionUtils.getInstance().dissAllDialog(this);
        }

        // On HarmonyOS the scan needs location services on. Confirming opens the system settings
        // and starts the checkGps poll; refusing tears BleManager down and closes the screen.
        if (BleSdkPermissionUtils.getInstance().isHarmonyOs()) {
            boolean gpsOpen = BleSdkPermissionUtils.getInstance().checkGPSIsOpen(BleSdkScanActivity.this);
            if (!gpsOpen) {
                new BleSdkLocationPermissionDialog(BleSdkScanActivity.this, R.style.BleSdkCommonDialog, (dialogInterface, confirm) -> {
                    if (confirm) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        dialogInterface.dismiss();
                        checkGps();
                    } else {
                        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                            BleManager.getInstance().cancelScan();
                        }
                        BleManager.getInstance().disconnectAllDevice();
                        BleManager.getInstance().destroy();
                        dialogInterface.dismiss();
                        finish();
                    }
                }).show();
                // No scan starts in this case; the checkGps poll re-enters through setPermissions
                // once location is on or the user returns.
                return;
            }
        }
        isGoto = false;
        mUsedNewCom = false;

        // Starts the Bluetooth-still-on poll for this scan; it is disposed in onScanFinished, by
        // itself when Bluetooth turns off, or in onDestroy.
        checkBlePer();
        ivRadar.setVisibility(View.VISIBLE);
        BleSdkOtherUtils.setAnimation(ivRadar, 1000);
        clLayoutConst.setVisibility(View.VISIBLE);
        // 加载层
        cl_hint_refresh.setVisibility(View.VISIBLE);

        tvDeviceTips.setText(R.string.ble_sdk_network_loading_6);
        tvRefresh.setVisibility(View.GONE);
        llBleTips.setVisibility(View.GONE);
        ivBleNotFind.setVisibility(View.GONE);
        // Results are appended to bleDevices as they arrive, and onScanFinished decides between
        // the list view and the not-found view.
        BleSdkCommandManager.getInstance().startScan(new BleSdkStartScanCallBack() {
            @Override
            public void onScanStarted(boolean success) {
                // On a successful start, entries from the previous scan are dropped so the list
                // holds only this scan's results.
                if (success) {
                    if (!bleDevices.isEmpty()) {
                        bleDevices.clear();
                        tvBleDevice.setText(String.format(getString(R.string.ble_sdk_ble_device), 0));
                        bleDeviceAdapter.setList(bleDevices);
                        bleDeviceAdapter.notifyDataSetChanged();
                    }
                    tvDeviceTitle.setText(R.string.ble_sdk_ble_scan_title);

                }
            }

            @Override
            public void onScanning(BleDevice result) {
                // Advertisers without a name are ignored entirely, even if their scan record would
                // parse.
                if (!TextUtils.isEmpty(result.getName())) {

                    // 判断名称本身是否为pn码
                    boolean isPhone = BleSdkOtherUtils.isPnCode(result.getName());

                    // A name that is itself a PN skips record parsing; the name serves as both
                    // display name and PN.
                    if (isPhone) {
                        // 直接把这个就当做一个pn地址伪解析数据，添加到蓝牙列表
                        BleSdkBtParseInfo parseInfo = new BleSdkBtParseInfo();
                        parseInfo.setLocalName(result.getName());   // 本地名称
                        parseInfo.setLocalPN(result.getName());     // 本地pn地址
                        parseInfo.setBleDevice(result);             // 配套扫描数据
                        bleDevices.add(parseInfo);
                    } else {
                        // 先解析，解析出pn地址符合，才筛选这个蓝牙设备显示
                        try {
                            // Otherwise the advertising record is parsed, and the device is kept
                            // only if the parsed PN passes isPnCode. The energymate branch also
                            // drops a parsed name equal to the text "null" and rewrites every
                            // other name through the fixer.
                            BleSdkBtParseInfo parseInfo = new BleSdkBtParseInfo(result.getScanRecord());

                            // 判断是否为能源派广播
                            if (isenergymate) {
                                // 判断pn是否符合标准、是否满足规则
                                if (BleSdkOtherUtils.isPnCode(parseInfo.getLocalPN())) {

                                    // 排除不必要的nll
                                    if (!"null".equals(parseInfo.getLocalName())) {
                                        // 所有能源派的蓝牙名称都特殊处理
                                        parseInfo.setLocalName(BleSdkBlueNameFixer.fixBluetoothName(parseInfo.getLocalName()));
                                        parseInfo.setBleDevice(result);
                                        bleDevices.add(parseInfo);
                                    }
                                }
                            } else {
                                // 常规处理
                                // 判断是否符合pn规则
                                if (BleSdkOtherUtils.isPnCode(parseInfo.getLocalPN())) {

                                    // 如果扫描出来的名字是null
                                    if ("null".equals(result.getName())) {
                                        // 把pn地址塞进去即可
                                        parseInfo.setLocalName(parseInfo.getLocalPN());
                                    }

                                    // In the regular branch a scanned name of "null" is replaced
                                    // by the PN rather than dropped. Every device that passes is
                                    // appended, with no duplicate check here.
                                    parseInfo.setBleDevice(result);
                                    bleDevices.add(parseInfo);
                                }
                            }



                        } catch (Exception e) {
                            // A record that fails to parse only prints the trace; that device is
                            // skipped and the scan goes on.
                            e.printStackTrace();
                        }
                    }


                    // 延迟更新
                    rvScanDevices.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Each named result schedules this refresh 200 ms later, and it reads
                            // the list size when it runs. For example, three results within 50 ms
                            // give three refreshes that all show 3.
                            tvBleDevice.setText(String.format(getString(R.string.ble_sdk_ble_device), bleDevices.size()));
                            bleDeviceAdapter.notifyDataSetChanged();
                        }
                    }, 200);

                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {

                // 释放定时器
                if (mCheckPreDisposable != null) {
                    // All three polls stop when the scan ends: the Bluetooth check, the permission
                    // poll and the location poll.
                    mCheckPreDisposable.dispose();
                }
                if (mPreDisposable != null) {
                    mPreDisposable.dispose();
                }

                if (mGpsDisposable != null) {
                    mGpsDisposable.dispose();
                }

                if (ivRadar != null) {
                    if (tvRefresh != null) {
                        // Clearing isFirst makes the next onResume dispose the permission poll
                        // instead of starting it.
                        isFirst = false;
                        ivRadar.clearAnimation();
                        ivRadar.setVisibility(View.GONE);
                        tvRefresh.setVisibility(View.VISIBLE);

                        // Not-found shows when the scanner returned nothing or nothing passed the
                        // PN filter; for example, 5 raw results with no valid PN still show
                        // not-found.
                        if (scanResultList.isEmpty() || bleDevices.isEmpty()) {
                            tvDeviceTips.setText(getString(R.string.ble_sdk_device_not_found));
                            llBleTips.setVisibility(View.VISIBLE);
                            ivBleNotFind.setVisibility(View.VISIBLE);
                        } else {
                            tvBleDevice.setText(String.format(getString(R.string.ble_sdk_ble_device), bleDevices.size()));
                            bleDeviceAdapter.notifyDataSetChanged();
                            tvDeviceTips.setText(getString(R.string.ble_sdk_please_select_ble));
                            clLayoutConst.setVisibility(View.VISIBLE);
                            llBleTips.setVisibility(View.GONE);
                            ivBleNotFind.setVisibility(View.GONE);
                        }
                    }
                }

                // The title changes whichever view was chosen.
                tvDeviceTitle.setText(R.string.ble_sdk_connecting_device);
            }
        });
    }

    private void checkBlePer() {

        // Checks every 500 ms, delivered on the main thread, whether Bluetooth was turned off
        // during the scan.
        mCheckPreDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {

                    // When Bluetooth goes off, the poll disposes itself so only one enable request
                    // is launched. It then stops the scan, shows the same end-of-scan views as
                    // onScanFinished, and asks to re-enable; the answer goes to the launcher
                    // registered in setUpData.
                    if (!bluetoothAdapter.isEnabled()) {

                        if (mCheckPreDisposable != null) {
                            mCheckPreDisposable.dispose();
                        }
                        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                            BleManager.getInstance().cancelScan();
                        }

                        if (ivRadar != null) {
                            if (tvRefresh != null) {
                                isFirst = false;
                                ivRadar.clearAnimation();
                                ivRadar.setVisibility(View.GONE);
                                tvRefresh.setVisibility(View.VISIBLE);


                                if (bleDevices.isEmpty()) {
                                    tvDeviceTips.setText(getString(R.string.ble_sdk_device_not_found));
                                    llBleTips.setVisibility(View.VISIBLE);
                                    ivBleNotFind.setVisibility(View.VISIBLE);
                                } else {
                                    tvBleDevice.setText(String.format(getString(R.string.ble_sdk_ble_device), bleDevices.size()));
                                    bleDeviceAdapter.notifyDataSetChanged();
                                    tvDeviceTips.setText(getString(R.string.ble_sdk_please_select_ble));
                                    clLayoutConst.setVisibility(View.VISIBLE);
                                    llBleTips.setVisibility(View.GONE);
                                    ivBleNotFind.setVisibility(View.GONE);
                                }
                            }
                        }

                        tvDeviceTitle.setText(R.string.ble_sdk_connecting_device);
                        enableBluetooth.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                    }

                });


    }

    /**
     * 1 表示默认值
     * 2 表示页面已恢复
     * 3 表示正在等待打开定位
     */
    private int isGps = 1;

    /**
     * Polls every 500 ms after the user is sent to location settings, and stops as soon as
     * location is on or the screen has resumed.
     */
    @SuppressLint("CheckResult")
    private void checkGps() {
        // Set to 3 after the settings screen was started; onResume then sets 2, which the poll
        // below reads as the user having returned.
        isGps = 3;
        mGpsDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    boolean gpsOpen = BleSdkPermissionUtils.getInstance().checkGPSIsOpen(BleSdkScanActivity.this);
                    if (gpsOpen) {
                        BleSdkXLog.d("权限获取了=====");
                        if (mGpsDisposable != null) {
                            mGpsDisposable.dispose();
                        }
                        BleSdkPermissionUtils.getInstance().setPermissions(BleSdkScanActivity.this, bluetoothAdapter, enableBluetooth, this::startScan);
                    } else {
                        // Example: the user leaves settings without enabling location. onResume
                        // sets 2, and within about 500 ms the poll stops and hands over to
                        // setPermissions anyway, which decides what follows.
                        if (isGps == 2) {
                            BleSdkXLog.d("权限获取了444444=====");
                            if (mGpsDisposable != null) {
                                mGpsDisposable.dispose();
                            }
                            BleSdkPermissionUtils.getInstance().setPermissions(BleSdkScanActivity.this, bluetoothAdapter, enableBluetooth, this::startScan);
                        }
                    }

                });
    }


    /**
     * 连接状态的蓝牙
     */
    private BleDevice selectBleDevice = null;

    /**
     * 连接设备
     *
     * @param bleDevice
     */
    private void connect(BleDevice bleDevice) {
        // The scan animation stops for the connect attempt, but the scan itself is not cancelled
        // here.
        if (ivRadar != null) {
            if (tvRefresh != null) {
                ivRadar.clearAnimation();
                ivRadar.setVisibility(View.GONE);
                tvRefresh.setVisibility(View.VISIBLE);
            }
        }
        Log.e("bleConfig_common", "bleDevice=" + bleDevice.getName());
        // The device becomes selectBleDevice and the settings screen opens only after the MTU
        // change succeeds, not on connect alone.
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {

            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                if (loadingDialog != null)
                    loadingDialog.close();
                new BleSdkFailDialog(BleSdkScanActivity.this, R.style.BleSdkCommonDialog, "").show();

                // After a failure the panel is redrawn only if no device is left connected.
                if (BleManager.getInstance().getAllConnectedDevice().isEmpty()){
                    bleDeviceAdapter.showLayout(clLinkedLayout, bleDevices);
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Requests an MTU of 247. On failure the connection stays open and selectBleDevice
                // keeps its previous value.
                BleManager.getInstance().setMtu(bleDevice, 247, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        showToast(getString(R.string.ble_sdk_link_disconnect_dk));
                        if (loadingDialog != null)
                            loadingDialog.close();

                    }

                    @Override
                    public void onMtuChanged(int mtu) {

                        // The only place a freshly connected device becomes selectBleDevice, the
                        // field that panel and list clicks test with isConnected.
                        BleSdkScanActivity.this.selectBleDevice = bleDevice;
                        bleDeviceAdapter.showLayout(clLinkedLayout, bleDevices);

                        tvDeviceName.setText(mDeviceName);
                        tvPNAddressDetail.setText(pnCode);
                        bleDeviceAdapter.setList(bleDevices);
                        bleDeviceAdapter.notifyDataSetChanged();
                        // Runs before notifyMessage and before settings opens, so the static
                        // BleSdkConstants values are already set for this device when those start.
                        initBleDeviceUUID(bleDevice);// 选择通信通道的UUID
                        // 通知蓝牙状态
                        BleSdkCommandManager.getInstance().notifyMessage(bleDevice);

                        Intent intent = new Intent(BleSdkScanActivity.this, BleSdkSettingActivity.class);
                        intent.putExtra("bleDevice", bleDevice);
                        // This path sends the display name under "ble_name".
                        intent.putExtra("ble_name", mDeviceName);
                        intent.putExtra("type", 0);
                        startActivityForResult(intent, 1001);
                    }
                });


            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // A disconnect is only logged; the panel and selectBleDevice are left unchanged
                // here.
                BleSdkXLog.d("d", "蓝牙断开连接======" + bleDevice.getName());
            }
        });
    }

    /**
     * Picks the service and characteristic UUIDs from the connected device's discovered services
     * and writes them into static constants that every user of BleSdkConstants sees.
     */
    public void initBleDeviceUUID(BleDevice bleDevice) {
        BluetoothGatt gatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
        try {
            List<BluetoothGattService> gattServices = gatt.getServices();

            for (int i = 0; i < gattServices.size(); i++) {
                BluetoothGattService gattService = gattServices.get(i);
                // java.util.UUID.toString gives lowercase hex, so uppercasing is what lets the
                // uppercase case labels match.
                String uuidStr = gattService.getUuid().toString().toUpperCase();
                switch (uuidStr) {

                    // The first 0x1827 or 0x1828 service found decides the final values and ends
                    // the search. Any other service selects the fixed 5330… set unless one of those
                    // follows it.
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
        } catch (Exception e) {
            // An empty service list or an exception while reading services leaves the constants as
            // last assigned, possibly from a previous device.
            e.printStackTrace();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        // Setting 2 tells a running checkGps poll that the user has come back.
        isGps = 2;

        // On the first visit, the permission poll starts 2000 ms later only if the helper's dialog
        // state is 4 or 5; on later visits any permission poll is disposed.
        if (isFirst) {
            //如果是第一次进来
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (BleSdkPermissionUtils.getInstance().getIsOpenDialog() == 4
                            || BleSdkPermissionUtils.getInstance().getIsOpenDialog() == 5) {
                        setPre();
                    }
                }
            }, 2000);
        } else {
            if (mPreDisposable != null) {
                mPreDisposable.dispose();
            }
        }


    }

    private Disposable mPreDisposable;

    /**
     * While the helper's dialog state is 4 or 5, checks once a second for the Android 12 Bluetooth
     * permissions or the location permissions on older versions. When they are granted and
     * Bluetooth is on, it resets the state, dismisses the dialogs and starts a scan.
     */
    @SuppressLint("CheckResult")
    private void setPre() {

        // Disposing the previous subscription keeps only one permission poll alive.
        if (mPreDisposable != null) {
            mPreDisposable.dispose();
        }
        mPreDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()) // 子线程中发射数据
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (BleSdkPermissionUtils.getInstance().getIsOpenDialog() == 4
                            || BleSdkPermissionUtils.getInstance().getIsOpenDialog() == 5) {
                        if (BleSdkPermissionUtils.getInstance().isAndroid12()) {
                            if (BleSdkPermissionUtils.getInstance().verifyPermissions(BleSdkScanActivity.this, Manifest.permission.BLUETOOTH_ADVERTISE,
                                    Manifest.permission.BLUETOOTH_CONNECT
                                    , Manifest.permission.BLUETOOTH_SCAN
                                    , Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                if (bluetoothAdapter.isEnabled()) {
                                    // Resetting the state to 0 makes later ticks do nothing, but
                                    // the poll stays subscribed until onScanFinished, a later
                                    // onResume or onDestroy disposes it.
                                    BleSdkPermissionUtils.getInstance().setIsOpenDialog(0);
                                    BleSdkPermissionUtils.getInstance().dissAllDialog(BleSdkScanActivity.this);
                                    // Ticks are already on the main thread through observeOn; this
                                    // post only defers startScan until after the current tick.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            startScan();
                                        }
                                    });
                                }
                            }
                        } else {
                            if (BleSdkPermissionUtils.getInstance().verifyPermissions(BleSdkScanActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                if (bluetoothAdapter.isEnabled()) {
                                    BleSdkPermissionUtils.getInstance().setIsOpenDialog(0);
                                    BleSdkPermissionUtils.getInstance().dissAllDialog(BleSdkScanActivity.this);
                                    startScan();
                                }
                            }
                        }


                    }

                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the dialog here stops it from staying on screen after another activity, such as
        // settings, comes to the front.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        isResume = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the helper's shared dialog state and its dialogs, since the helper is a singleton
        // and outlives this screen.
        BleSdkPermissionUtils.getInstance().setIsOpenDialog(0);
        BleSdkPermissionUtils.getInstance().dissAllDialog(BleSdkScanActivity.this);
        if (ivRadar != null) {
            if (tvRefresh != null) {
                ivRadar.clearAnimation();
            }
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mPreDisposable != null) {
            mPreDisposable.dispose();
        }
        if (mCheckPreDisposable != null) {
            mCheckPreDisposable.dispose();
        }
        // Matches the register in setUpView.
        EventBus.getDefault().unregister(this);

        BleSdkCommandManager.getInstance().cancelLink(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result 1002 from the settings screen with request 1001 rescans; any other result
        // leaves the list as it is.
        if (requestCode == 1001 && resultCode == 1002) {
            if (BleManager.getInstance().getAllConnectedDevice().isEmpty()){
                bleDeviceAdapter.showLayout(clLinkedLayout, bleDevices);
            }
            toRefresh();
        }
    }

    public static BleSdkScanActivity mContext;
    TextView tvTitleName, tvDeviceTitle, tvBleDevice, tvDeviceTips, tvRefresh, tvDeviceName, tvPNAddressDetail;
    ImageView ivHelp, ivRadar, ivBleNotFind;
    RecyclerView rvScanDevices;
    LinearLayout llBleTips;
    ConstraintLayout cl_hint_refresh, clLayoutConst, clLinkedLayout;
    private ActivityResultLauncher<Intent> enableBluetooth;
    private BleSdkDeviceAdapter bleDeviceAdapter;
    /**
     * A single list instance, cleared and refilled in place, that the adapter and every callback
     * share.
     */
    private List<BleSdkBtParseInfo> bleDevices = new ArrayList<>();
    /**
     * Refusal counter for the enable-Bluetooth request; see the launcher in setUpData.
     */
    private int openBle = 1;

    private boolean isResume = false;

    private String mDeviceName;
    private String pnCode;
    private LoadingDialog loadingDialog;

    /**
     * 标识是否为能源派
     */
    private boolean isenergymate = false;

    public static boolean isHg = false;


    /**
     * Reset to false before every connect and scan.
     */
    private volatile boolean isGoto = false;

    private boolean mUsedNewCom = false;



}
