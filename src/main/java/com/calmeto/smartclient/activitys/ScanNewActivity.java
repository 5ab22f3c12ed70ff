/*
 * Scans for nearby BLE devices, keeps only those whose advertised name or parsed scan record
 * yields a PN code, and lists them in a RecyclerView. Tapping an entry connects through
 * BleManager, asks for a 512-byte MTU, and after the MTU change opens LocalModeH5Activity with the
 * device, PN code and login flag under request code 1001. Returning from that page, or the
 * EventBus string "BleConfigProcessActivity001", restores the linked layout and rescans.
 * Bluetooth, location and permission state is handled by an enable-Bluetooth launcher plus three
 * RxJava interval pollers, whose Disposable fields are stopped when a scan finishes. bleDevices,
 * selectBleDevice, mDeviceName and pnCode are shared state: they are written before a connect and
 * read once the MTU is set.
 */
package com.calmeto.smartclient.activitys;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Build;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.calmeto.blesdk.activity.BleSdkHelpPageActivity;
import com.calmeto.blesdk.adapter.BleSdkDeviceAdapter;
import com.calmeto.blesdk.base.testLog.BleSdkXLog;
import com.calmeto.blesdk.base.view.BleSdkFailDialog;
import com.calmeto.blesdk.base.view.BleSdkLocationPermissionDialog;
import com.calmeto.blesdk.bean.BleSdkBtParseInfo;
import com.calmeto.blesdk.ble.BleSdkCommandManager;
import com.calmeto.bleh5.listener.BleSdkStartScanCallBack;
import com.calmeto.blesdk.util.BleSdkEmptyUtil;
import com.calmeto.bleh5.util.BleSdkOtherUtils;
import com.calmeto.blesdk.util.BleSdkPermissionUtils;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.ble.utils.BleUtils;
import com.calmeto.smartclient.thirdsdk.push.BaseBleActivity;
import com.calmeto.smartclient.utils.SkinResUtils;
import com.gyf.immersionbar.ImmersionBar;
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

/**
 * 类描述： 本地直连蓝牙扫描弹窗
 */
public class ScanNewActivity extends BaseBleActivity{

    /**
     * Holds the instance that last ran setUpView.
     */
    public static ScanNewActivity mContext = null;

    TextView tvTitleName;
    ImageView titleFinish;
    ImageView ivRadar;
    RecyclerView rvScanDevices;
    TextView tvRefresh;
    TextView tvDeviceTips;
    TextView tvDeviceTitle;
    TextView tvBleDevice;
    ConstraintLayout clLayoutConst;
    ConstraintLayout cl_hint_refresh;
    LinearLayout llBleTips;
    ImageView ivBleNotFind;
    TextView tvDevicePair;
    ConstraintLayout clLinkedLayout;
    TextView tvDeviceName;
    TextView tvPNAddressDetail;

    /**
     * Backing list for bleDeviceAdapter. The list is passed to the adapter's constructor and again
     * through setList. Scan callbacks append to it, refreshes clear it, and item-click positions
     * index into it.
     */
    private List<BleSdkBtParseInfo> bleDevices = new ArrayList<>();
    private BleSdkDeviceAdapter bleDeviceAdapter;
    private Disposable mDisposable;
    private LoadingDialog loadingDialog;
    /**
     * Assigned only in onMtuChanged, so it names a device whose connection got through MTU
     * negotiation. The item click compares it by reference to choose between reopening the H5 page
     * and reconnecting.
     */
    private BleDevice selectBleDevice = null;
    /**
     * Cleared when a scan finishes or when checkBlePer sees Bluetooth turned off. While it is
     * true, onResume may start the setPre poller; after that it disposes the poller instead.
     */
    private boolean isFirst = true;//是否第一次进入页面

    /**
     * Read from the launching intent (default false) and forwarded unchanged to
     * LocalModeH5Activity.
     */
    private boolean isLogin = false;
    /**
     * Intent extra keys: BLE_IS_LOGIN is read from the incoming intent, and all three label the
     * extras passed to LocalModeH5Activity.
     */
    public static String BLE_IS_LOGIN = "isLogin";
    public static String BLE_IS_DEVICE = "bleDevice";
    public static String BLE_PN = "mPn";
    /**
     * Binds the views. Every click listener routes to onViewClicked, which dispatches on the view
     * id, so any new clickable view also needs a branch there.
     */
    private void findViewId() {
        tvTitleName = findViewById(R.id.title_text);
        titleFinish = findViewById(R.id.title_finish);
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
        tvDevicePair =  findViewById(R.id.ble_device_pair);
        clLinkedLayout =  findViewById(R.id.cl_linked_layout);
        tvDeviceName =  findViewById(R.id.tv_device_name);
        tvPNAddressDetail =  findViewById(R.id.tv_pn_address_detail);

        findViewById(R.id.tv_help).setOnClickListener(this::onViewClicked);
        titleFinish.setOnClickListener(this::onViewClicked);
        tvRefresh.setOnClickListener(this::onViewClicked);
        clLinkedLayout.setOnClickListener(this::onViewClicked);
    }
    /**
     * Receives every String posted on EventBus, on the main thread. Only the exact value
     * "BleConfigProcessActivity001" acts: if no device is still connected, the adapter updates
     * clLinkedLayout, and then a full rescan runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final String message) {

        BleSdkXLog.d("bleConfig_common","重启页面parsingData解析指令回复==="+message);
        if(message.equals("BleConfigProcessActivity001")){//重启扫描页面
            if(BleManager.getInstance().getAllConnectedDevice().isEmpty()){
                bleDeviceAdapter.showLayout(clLinkedLayout,bleDevices);
            }
            toRefresh();
        }
    }
    private String mDeviceName;
    private String pnCode;
    @Override
    public int setLayout() {
        return R.layout.activity_ble_scan_new;
    }

    @Override
    public void setUpView() {
        findViewId();

        // Defaults to false when the extra is absent.
        isLogin = getIntent().getBooleanExtra(BLE_IS_LOGIN,false);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText(getResources().getString(com.calmeto.blesdk.R.string.ble_sdk_loading_linking));
        loadingDialog.setShowTime(1500);
        loadingDialog.setRepeatCount(1500);
        tvTitleName.setText(getString(R.string.local_model));
        //设置扫描规则，为了更好搜索
        BleSdkCommandManager.getInstance()
                .setScanRule(getApplication(),1,2000);
        // The device area, radar and refresh button stay hidden until startScan reveals them.
        clLayoutConst.setVisibility(View.GONE);
        ivRadar.setVisibility(View.GONE);
        tvRefresh.setVisibility(View.GONE);
        mContext = this;
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUpData() {
        setDefaultData();

        // Shows a device count of 0 before any scan runs.
        tvBleDevice.setText(String.format(getString(com.calmeto.blesdk.R.string.ble_sdk_ble_device),0));

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Handles the system enable-Bluetooth request. On RESULT_OK, openBle resets to 1 and, if
        // the adapter reports enabled, the permission flow runs and then startScan. On refusal,
        // openBle counts the attempts. Example: starting at 1, a refusal passes the <=1 test, so
        // openBle becomes 2 and the popup is shown again. A second refusal fails the test, so
        // scanning is cancelled, all devices are disconnected, BleManager is destroyed and the
        // activity finishes.
        enableBluetooth = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        //蓝牙已开启,搜索蓝牙
                        openBle = 1;
                        if(bluetoothAdapter!=null) {
                            if (bluetoothAdapter.isEnabled()) {
                                BleSdkPermissionUtils.getInstance().setPermissions(this,bluetoothAdapter, enableBluetooth, () -> {
                                    startScan();
                                });
                            }
                        }
                    } else {//蓝牙开启失败
                        if (openBle <= 1) {
                            openBle++;
                            BleSdkPermissionUtils.getInstance().setBlePopWindow(this,enableBluetooth);
                        }else{
                            if(BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING){
                                BleManager.getInstance().cancelScan();
                            }
                            BleManager.getInstance().disconnectAllDevice();
                            BleManager.getInstance().destroy();
                            finish();
                        }

                    }
                });
        // Posting to the decor view delays the prompt until the view's message queue runs, after
        // the current setup pass.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                BleSdkPermissionUtils.getInstance().setFirstPermissionPrompt(ScanNewActivity.this,bluetoothAdapter, enableBluetooth, () -> {
                    startScan();
                });
            }
        });


    }

    /**
     * Click dispatch. The back arrow cancels any link before finishing. The linked-device card
     * reopens the H5 page when selectBleDevice is still connected, and reconnects it otherwise.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.title_finish) {
            BleSdkCommandManager.getInstance().cancelLink(0);
            finish();
        }else if (view.getId() == R.id.tv_refresh) {//重新搜索
            toRefresh();
        }else if (view.getId() == R.id.tv_help) {
            startActivity(new Intent(this, BleSdkHelpPageActivity.class));
            //帮助弹窗
        }else if (view.getId() == R.id.cl_linked_layout) {
            // The dialog is shown before the selectBleDevice check, and toClickConnected or the
            // connect callbacks close it.
            if(loadingDialog!=null) loadingDialog.show();
            if (selectBleDevice != null) {
                if (BleManager.getInstance().isConnected(selectBleDevice)) {
                    toClickConnected();
                } else {
                    // The same two flags are reset to false before every connect and before each
                    // scan.
                    isGoto = false;
                    mUsedNewCom = false;
                    connect(selectBleDevice);
                }
            }

        }
    }

    /**
     * Opens the H5 page for the selected, still connected device. Request code 1001 makes
     * onActivityResult restore the layout and rescan when that page returns.
     */
    private void toClickConnected() {
        if(loadingDialog!=null) loadingDialog.close();
        Intent intent = new Intent(this, LocalModeH5Activity.class);
        intent.putExtra(BLE_IS_DEVICE,selectBleDevice);
        intent.putExtra(BLE_PN,pnCode);
        intent.putExtra(BLE_IS_LOGIN,isLogin);
        startActivityForResult(intent,1001);
    }

    /**
     * Clears the list and shows the radar state, then starts a new scan. The list and count are
     * reset only when the list is not empty. When bluetoothAdapter is null, this call only fetches
     * the adapter and starts no scan, so a later call performs the scan.
     */
    public void toRefresh(){
        if(!bleDevices.isEmpty()) {
            bleDevices.clear();
            tvBleDevice.setText(String.format(getString(com.calmeto.blesdk.R.string.ble_sdk_ble_device),0));
            bleDeviceAdapter.setList(bleDevices);
            bleDeviceAdapter.notifyDataSetChanged();
        }
        ivRadar.setVisibility(View.VISIBLE);
        tvRefresh.setVisibility(View.GONE);
        tvDeviceTips.setText(com.calmeto.blesdk.R.string.ble_sdk_network_loading_6);
        llBleTips.setVisibility(View.GONE);
        ivBleNotFind.setVisibility(View.GONE);
        //重新搜索
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        } else {
            if (bluetoothAdapter.isEnabled()) {
                startScan();
            } else {
                // A disabled adapter goes through initBluetooth, which takes startScan as its
                // continuation.
                BleSdkPermissionUtils.getInstance().initBluetooth(this,bluetoothAdapter, enableBluetooth, () -> {
                    startScan();
                });

            }
        }
    }

    /**
     * Attaches the adapter to the shared bleDevices list and defines the tap behaviour. All
     * connect paths reset isGoto and mUsedNewCom first.
     */
    private void setDefaultData() {
        rvScanDevices.setLayoutManager(new LinearLayoutManager(this));
        bleDeviceAdapter = new BleSdkDeviceAdapter(this, bleDevices);
        rvScanDevices.setAdapter(bleDeviceAdapter);

        bleDeviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reference comparison with selectBleDevice. Tapping the device that is already
            // selected and still connected skips reconnection and opens the H5 page directly,
            // after refreshing mDeviceName and pnCode from that row.
            if(selectBleDevice !=null && selectBleDevice == bleDevices.get(position).getBleDevice()){
                if(BleManager.getInstance().isConnected(selectBleDevice)){
                    mDeviceName = bleDevices.get(position).getLocalName();
                    pnCode = bleDevices.get(position).getLocalPN();
                    selectBleDevice = bleDevices.get(position).getBleDevice();

                    Intent intent = new Intent(this, LocalModeH5Activity.class);
                    intent.putExtra(BLE_IS_DEVICE, selectBleDevice);
                    intent.putExtra(BLE_PN, pnCode);
                    intent.putExtra(BLE_IS_LOGIN, isLogin);
                    startActivityForResult(intent,1001);
                    return;
                }
            }
            // From here on, the tap is treated as a new connection attempt.
            bleDeviceAdapter.showLayout(clLinkedLayout,bleDevices);

            // Guards the get(position) calls below against an empty list.
            if(BleSdkEmptyUtil.isEmpty(bleDevices))return;
            if(loadingDialog!=null) loadingDialog.show();
            // mDeviceName and pnCode are stored now because onMtuChanged reads them later to fill
            // the linked-device card and the intent.
            mDeviceName = bleDevices.get(position).getLocalName();
            pnCode = bleDevices.get(position).getLocalPN();
            // When any device is still connected, everything is disconnected first and the new
            // connect waits 1000 ms. The row is looked up again by position when the delay ends.
            if(!BleManager.getInstance().getAllConnectedDevice().isEmpty()){
                BleManager.getInstance().disconnectAllDevice();//先清一下之前的连接
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        isGoto = false;
                        mUsedNewCom = false;
                        connect(bleDevices.get(position).getBleDevice());
                    }
                }, 1000);

            }else{
                isGoto = false;
                mUsedNewCom = false;
                connect(bleDevices.get(position).getBleDevice());
            }
        });
    }

    /**
     * 开启扫描
     */
    private synchronized void startScan(){
        BleSdkXLog.d("开始扫描");

        // Dialog state 8 is reset to 0 and all SDK permission dialogs are dismissed before
        // scanning.
        if(BleSdkPermissionUtils.getInstance().getIsOpenDialog() == 8){
            BleSdkPermissionUtils.getInstance().setIsOpenDialog(0);
            BleSdkPermissionUtils.getInstance().dissAllDialog(this);
        }

        // The location-service check applies only when isHarmonyOs() reports true. If location is
        // off, a dialog is shown and the method returns before any scan. The positive button opens
        // location settings and starts the checkGps poller, which later calls startScan. The
        // negative button cancels scanning, disconnects all devices, destroys BleManager and
        // finishes.
        if(BleSdkPermissionUtils.getInstance().isHarmonyOs()){
            if(!BleSdkPermissionUtils.getInstance().checkGPSIsOpen(this)) {
                //没有打开定位服务
                BleSdkLocationPermissionDialog dialog = new BleSdkLocationPermissionDialog(ScanNewActivity.this, R.style.CommonDialog, (dialogInterface, isPermission) -> {
                    if (isPermission) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        dialogInterface.dismiss();
                        checkGps();
                    } else {
                        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                            BleManager.getInstance().cancelScan();
                        }
                        BleManager.getInstance().disconnectAllDevice();
                        BleManager.getInstance().destroy();//取消扫描，销毁
                        dialogInterface.dismiss();
                        finish();
                    }
                });



                dialog.show();
                return;
            }
        }

        isGoto = false;
        mUsedNewCom = false;
        // The Bluetooth-off poller starts before the scan so that Bluetooth switched off mid-scan
        // is detected.
        checkBlePer();
        ivRadar.setVisibility(View.VISIBLE);
        BleSdkOtherUtils.setAnimation(ivRadar,1000);
        clLayoutConst.setVisibility(View.VISIBLE);
        cl_hint_refresh.setVisibility(View.VISIBLE);
        tvDeviceTips.setText(com.calmeto.blesdk.R.string.ble_sdk_network_loading_6);
        tvRefresh.setVisibility(View.GONE);
        llBleTips.setVisibility(View.GONE);
        ivBleNotFind.setVisibility(View.GONE);

        BleSdkCommandManager.getInstance().startScan(new BleSdkStartScanCallBack(){
            @Override
            public void onScanStarted(boolean success) {

                // Clears leftovers when the scan starts, so only results of this run are listed.
                if(success){
                    if(!bleDevices.isEmpty()) {
                        bleDevices.clear();
                        tvBleDevice.setText(String.format(getString(com.calmeto.blesdk.R.string.ble_sdk_ble_device),0));
                        bleDeviceAdapter.setList(bleDevices);
                        bleDeviceAdapter.notifyDataSetChanged();
                    }

                    tvDeviceTitle.setText(com.calmeto.blesdk.R.string.ble_sdk_ble_scan_title);
                }
            }

            @Override
            public void onScanning(BleDevice result) {
                // Results without a name are skipped. A name that is itself a PN code is used as
                // both the name and the PN. Otherwise the scan record is parsed and kept only if
                // its PN passes isPnCode; a literal name of "null" is then replaced by that PN. A
                // parse exception is printed and the device is dropped. This method does not check
                // for duplicates.
                if(!TextUtils.isEmpty(result.getName())){
                    if(BleSdkOtherUtils.isPnCode(result.getName())){
                        BleSdkBtParseInfo ble = new BleSdkBtParseInfo();
                        ble.setLocalName(result.getName());
                        ble.setLocalPN(result.getName());
                        ble.setBleDevice(result);
                        bleDevices.add(ble);
                    }else{
                        try {
                            BleSdkBtParseInfo ble = new BleSdkBtParseInfo(result.getScanRecord());
                            if(BleSdkOtherUtils.isPnCode(ble.getLocalPN())){
                                if("null".equals(result.getName())){
                                    ble.setLocalName(ble.getLocalPN());
                                }
                                ble.setBleDevice(result);
                                bleDevices.add(ble);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // Each named result schedules one count and adapter refresh 200 ms later. The
                    // count is read when the runnable runs, so it includes results added in the
                    // meantime.
                    rvScanDevices.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvBleDevice.setText(String.format(getString(com.calmeto.blesdk.R.string.ble_sdk_ble_device),bleDevices.size()));
                            bleDeviceAdapter.notifyDataSetChanged();
                        }
                    }, 200);

                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {

                if(mCheckPreDisposable!=null) mCheckPreDisposable.dispose();
                if(mPreDisposable!=null) mPreDisposable.dispose();
                if(mGpsDisposable!=null) mGpsDisposable.dispose();

                if(ivRadar != null && tvRefresh!=null){
                    isFirst = false;
                    ivRadar.clearAnimation();
                    ivRadar.setVisibility(View.GONE);
                    tvRefresh.setVisibility(View.VISIBLE);
                    if(scanResultList.isEmpty() || bleDevices.isEmpty()){
                        tvDeviceTips.setText(getString(com.calmeto.blesdk.R.string.ble_sdk_device_not_found));
                        llBleTips.setVisibility(View.VISIBLE);
                        ivBleNotFind.setVisibility(View.VISIBLE);
                    }else{
                        tvBleDevice.setText(String.format(getString(com.calmeto.blesdk.R.string.ble_sdk_ble_device),bleDevices.size()));
                        bleDeviceAdapter.notifyDataSetChanged();
                        tvDeviceTips.setText(getString(com.calmeto.blesdk.R.string.ble_sdk_please_select_ble));
                        clLayoutConst.setVisibility(View.VISIBLE);
                        llBleTips.setVisibility(View.GONE);
                        ivBleNotFind.setVisibility(View.GONE);
                    }
                }
                tvDeviceTitle.setText(com.calmeto.blesdk.R.string.ble_sdk_connecting_device);
            }
        });
    }


    /**
     * Every 500 ms on the main thread, checks whether Bluetooth has been switched off. While
     * Bluetooth stays on it keeps polling until onScanFinished or onDestroy disposes it. On the
     * first tick that sees Bluetooth off, it disposes itself, cancels any scan, shows the same
     * final UI as onScanFinished, and launches the enable request, whose result goes to the
     * launcher in setUpData.
     */
    private void checkBlePer(){
        // 创建 rx 订阅
        mCheckPreDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if(!bluetoothAdapter.isEnabled()) {
                        if(mCheckPreDisposable!=null) mCheckPreDisposable.dispose();
                        if(BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING){
                            BleManager.getInstance().cancelScan();
                        }
                        if(ivRadar != null && tvRefresh!=null){
                            isFirst = false;
                            ivRadar.clearAnimation();
                            ivRadar.setVisibility(View.GONE);
                            tvRefresh.setVisibility(View.VISIBLE);
                            if(bleDevices.isEmpty()){
                                tvDeviceTips.setText(getString(com.calmeto.blesdk.R.string.ble_sdk_device_not_found));
                                llBleTips.setVisibility(View.VISIBLE);
                                ivBleNotFind.setVisibility(View.VISIBLE);
                            }else{
                                tvBleDevice.setText(String.format(getString(com.calmeto.blesdk.R.string.ble_sdk_ble_device),bleDevices.size()));
                                bleDeviceAdapter.notifyDataSetChanged();
                                tvDeviceTips.setText(getString(com.calmeto.blesdk.R.string.ble_sdk_please_select_ble));
                                clLayoutConst.setVisibility(View.VISIBLE);
                                llBleTips.setVisibility(View.GONE);
                                ivBleNotFind.setVisibility(View.GONE);
                            }
                        }
                        tvDeviceTitle.setText(com.calmeto.blesdk.R.string.ble_sdk_connecting_device);


                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        enableBluetooth.launch(enableBtIntent);
                    }
                });
    }


    /**
     * Created by checkBlePer; disposed by that method itself, by onScanFinished and by onDestroy.
     */
    private Disposable mCheckPreDisposable;
    /**
     * Created by checkGps; disposed by that method itself and by onScanFinished.
     */
    private Disposable mGpsDisposable;
    /**
     * Created by setPre; disposed by setPre before it creates a new poller, by onScanFinished, by
     * onResume once isFirst is false, and by onDestroy.
     */
    private Disposable mPreDisposable;


    /**
     * Sets isGps to 3, then polls every 500 ms. Once location is on, it stops and runs the
     * permission flow followed by startScan. It also continues when isGps has become 2, which
     * onResume sets on each resume. Example: the user opens settings (isGps 3), comes back without
     * turning location on, onResume sets isGps to 2, and the next tick stops polling and runs the
     * permission flow anyway.
     */
    private void checkGps(){
        isGps = 3;
        // 创建 rx 订阅
        mGpsDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if(BleSdkPermissionUtils.getInstance().checkGPSIsOpen(this)) {
                        BleSdkXLog.d("权限获取了=====");
                        if(mGpsDisposable!=null) mGpsDisposable.dispose();

                        BleSdkPermissionUtils.getInstance().setPermissions(this,bluetoothAdapter, enableBluetooth, () -> {
                            //蓝牙已开启,搜索蓝牙
                            startScan();
                        });
                    }else{
                        if(isGps ==2){
                            BleSdkXLog.d("权限获取了444444=====");
                            if(mGpsDisposable!=null) mGpsDisposable.dispose();
                            BleSdkPermissionUtils.getInstance().setPermissions(this,bluetoothAdapter, enableBluetooth, () -> {
                                //蓝牙已开启,搜索蓝牙
                                startScan();
                            });

                        }
                    }
                });
    }

    private boolean isGoto = false;
    /**
     * Counts enable-Bluetooth refusals for the launcher. Reset to 1 on success.
     */
    private int openBle = 1;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Registered in setUpData. Launched by checkBlePer, and passed to the permission helpers so
     * they can launch it.
     */
    private ActivityResultLauncher<Intent> enableBluetooth;//开启蓝牙
    //uuid 服务和特征
    public String rw_uuid_chara="53300001-0023-4BD4-BBD5-A6920E4C5653";
    public String rw_uuid_service="53300000-0023-4BD4-BBD5-A6920E4C5653";
    /**
     * Starts at 23. onMtuChanged overwrites it with the negotiated MTU minus the 3-byte ATT
     * header, for example 512 becomes 509. It is static, so it holds the value from the last
     * negotiation.
     */
    public static int BleMtu =23;

    private boolean mUsedNewCom = false;
    /**
     * Stops the radar, then connects. A failure closes the loading dialog, shows the fail dialog,
     * and restores the layout when nothing is connected. A success only requests MTU 512. The
     * device is selected and the H5 page opened only inside onMtuChanged. If the MTU request
     * fails, only a toast appears and selectBleDevice is not updated.
     */
    private void connect(final BleDevice bleDevice) {
        if(ivRadar != null && tvRefresh!=null){
            ivRadar.clearAnimation();
            ivRadar.setVisibility(View.GONE);
            tvRefresh.setVisibility(View.VISIBLE);
        }
        // bleDevice must be non-null, because getName is called on it here.
        Log.e("bleConfig_common", "bleDevice="+bleDevice.getName());
        BleManager.getInstance().connect(bleDevice,new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                if(loadingDialog!=null) loadingDialog.close();
                new BleSdkFailDialog(ScanNewActivity.this, R.style.CommonDialog,"").show();
                if(BleManager.getInstance().getAllConnectedDevice().isEmpty()){
                    bleDeviceAdapter.showLayout(clLinkedLayout,bleDevices);
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // 连接成功后，设置MTU
                BleManager.getInstance().setMtu(bleDevice,512,new BleMtuChangedCallback() {
                         @Override
                         public void onSetMTUFailure(BleException exception) {
                             showToast(getString(com.calmeto.blesdk.R.string.ble_sdk_link_disconnect_dk));

                             if(loadingDialog!=null) loadingDialog.close();
                         }

                         @Override
                         public void onMtuChanged(int mtu) {
                             // Example: a negotiated MTU of 185 stores 182 as the usable payload
                             // size.
                             BleMtu = mtu - 3;
                             // This is the only assignment of a non-null selectBleDevice, and the
                             // click handlers depend on it.
                             selectBleDevice=bleDevice;
                             bleDeviceAdapter.showLayout(clLinkedLayout,bleDevices);

                             tvDeviceName.setText(mDeviceName);
                             tvPNAddressDetail.setText(pnCode);
                             bleDeviceAdapter.setList(bleDevices);
                             bleDeviceAdapter.notifyDataSetChanged();
                             BleUtils.getInstance().notifyMessage(bleDevice,null);
                             Intent intent = new Intent(ScanNewActivity.this, LocalModeH5Activity.class);

                             intent.putExtra(BLE_IS_DEVICE, selectBleDevice);
                             intent.putExtra(BLE_PN, pnCode);
                             intent.putExtra(BLE_IS_LOGIN, isLogin);
                             startActivityForResult(intent,1001);
                         }
                     });
            }
            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Posted sticky, so subscribers that register later still receive
                // "ble_disconnected".
                EventBus.getDefault().postSticky(new MessageEvent("ble_disconnected"));
                BleSdkXLog.d("d","蓝牙断开连接======" + bleDevice.getName());
            }
        });
    }

    /**
     * True between onResume and onPause.
     */
    private boolean isResume = false;
    private int isGps = 1;
    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;

        // Setting isGps to 2 on every resume is the signal checkGps uses to stop waiting for
        // location to be switched on.
        isGps = 2;
        // On API 35 (VANILLA_ICE_CREAM) and above, the status bar is styled through SkinResUtils.
        // Below that, ImmersionBar is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            SkinResUtils.setColor(this,ContextCompat.getColor(this, R.color.white),true);
            SkinResUtils.setLightStatusBars(this,false);
        }else{
            initImmersionBar();
        }

        // While no scan has finished, and 2 s after resume, dialog state 4 or 5 starts the setPre
        // poller. After a scan has finished, any running poller is disposed instead.
        if(isFirst){
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    if(BleSdkPermissionUtils.getInstance().getIsOpenDialog() == 4 || BleSdkPermissionUtils.getInstance().getIsOpenDialog() == 5){
                        setPre();
                    }
                }
            }, 2000);
        }else{
            if(mPreDisposable!=null) mPreDisposable.dispose();
        }
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();

    }

    /**
     * Replaces any earlier poller, then checks each second while dialog state is 4 or 5. On
     * Android 12 and above it needs the scan, connect, advertise and coarse location permissions;
     * below that, fine and coarse location. Bluetooth must also be enabled. When all conditions
     * hold, resetting the state to 0 makes later ticks do nothing, so startScan is not started
     * again each second.
     */
    private void setPre(){
        if(mPreDisposable!=null) mPreDisposable.dispose();
        mPreDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if(BleSdkPermissionUtils.getInstance().getIsOpenDialog() == 4 || BleSdkPermissionUtils.getInstance().getIsOpenDialog() == 5){
                        if(BleSdkPermissionUtils.getInstance().isAndroid12()){
                            if(BleSdkPermissionUtils.getInstance().verifyPermissions(this,Manifest.permission.BLUETOOTH_ADVERTISE,Manifest.permission.BLUETOOTH_CONNECT,Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.ACCESS_COARSE_LOCATION)){
                                if(bluetoothAdapter.isEnabled()){
                                    BleSdkPermissionUtils.getInstance().setIsOpenDialog(0);
                                    BleSdkPermissionUtils.getInstance().dissAllDialog(this);

                                    Handler handler1 = new Handler(Looper.getMainLooper());
                                    handler1.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            startScan();

                                        }
                                    });
                                }
                            }
                        }else{
                            if(BleSdkPermissionUtils.getInstance().verifyPermissions(this,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)){
                                if(bluetoothAdapter.isEnabled()){
                                    BleSdkPermissionUtils.getInstance().setIsOpenDialog(0);
                                    BleSdkPermissionUtils.getInstance().dissAllDialog(this);

                                    startScan();
                                }
                            }

                        }
                    }


                });
    }
    /**
     * Closes the loading dialog whenever the activity pauses, for example when the H5 page covers
     * it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(loadingDialog!=null) loadingDialog.close();
        isResume = false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BleSdkPermissionUtils.getInstance().setIsOpenDialog(0);
        BleSdkPermissionUtils.getInstance().dissAllDialog(this);
        if(ivRadar!=null && tvRefresh!=null){
            ivRadar.clearAnimation();
        }

        if(mDisposable!=null) mDisposable.dispose();
        if(mPreDisposable!=null) mPreDisposable.dispose();
        if(mCheckPreDisposable!=null) mCheckPreDisposable.dispose();

        EventBus.getDefault().unregister(this);
        BleSdkCommandManager.getInstance().cancelLink(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1001){
            if(BleManager.getInstance().getAllConnectedDevice().isEmpty()){
                bleDeviceAdapter.showLayout(clLinkedLayout,bleDevices);
            }
            toRefresh();
        }
    }
}
