/*
 * Runs the local Bluetooth mode: it walks the user through location and Bluetooth permissions and
 * turns on the adapter and location service. It then scans for BLE devices whose name or
 * advertised data carries a PN code and lists them. The permission chain goes from disNetworkJump
 * to setFirstPermissionPrompt, initBluetooth, setPermissions and finally startScan, and the two
 * activity-result launchers re-enter it after the system screens close. Tapping a row connects
 * through BleManager, negotiates the MTU and calls getDeviceInfo. Online, getDeviceInfo queries
 * the server by PN; for a single protocol it sends a UART setup string, downloads and caches the
 * protocol file and opens DeviceMessageActivity, and for several it opens MultiProtocolActivity.
 * Offline, it loads the cached <pn>.json or fixed values, with the device details kept in public
 * fields that each step fills and reads in turn.
 */
package com.calmeto.smartclient.activitys;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.BtParseInfoAdapter;
import com.calmeto.smartclient.bean.AbleNewDownLoadInfo;
import com.calmeto.smartclient.bean.BtParseInfo;
import com.calmeto.smartclient.bean.FindProtocolBean;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.databinding.ActivityAbleBinding;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.PermissionPageUtils;
import com.calmeto.smartclient.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selrivia.datalibrary.AbleDownLoadInfo;
import com.selrivia.datalibrary.LocalDeviceInfo;
import com.selrivia.frame10.frame.BaseActivity;
import com.selrivia.frame10.util.StatusBarUtil;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.yiyatech.utils.ext.StringUtils;
import com.yiyatech.utils.ext.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地模式：扫描并连接蓝牙设备
 */
public class AbleActivity extends BaseActivity<ActivityAbleBinding> implements OnRefreshListener {
    /**
     * A PN code of this form is one uppercase ASCII letter followed by exactly 13 digits, 14
     * characters in all; "A" plus thirteen digits matches, while a lowercase first letter or a
     * fourteenth digit does not.
     */
    public final static String PN_CODE_14 = "^[A-Z]\\d{13}$";
    /**
     * The longer PN form is one uppercase letter followed by exactly 17 digits, 18 characters in
     * all; isPnCode accepts a name that matches either this pattern or the 14-character one.
     */
    public final static String PN_CODE_18 = "^[A-Z]\\d{17}$";
    /**
     * Set to the running instance in onCreate and used as the Context for toasts, dialogs, file
     * paths and URL building in all the callbacks below.
     */
    public static AbleActivity mContext;
    TextView titleText;
    ImageView titleFinish;
    RecyclerView recycler;
    SmartRefreshLayout smart;
    private BluetoothAdapter bluetoothAdapter;//蓝牙适配器
    private LoadingDialog ld;
    private ActivityResultLauncher<Intent> enableBluetooth;
    private ActivityResultLauncher<Intent> enableGps;
    private Disposable subscribe;
    private BtParseInfoAdapter bleDeviceAdapter;
    /**
     * Backing list of the RecyclerView adapter. startScan adds entries and replaces them by device
     * key, and the enable-Bluetooth result clears it; each change is followed by
     * notifyDataSetChanged.
     */
    private List<BtParseInfo> bleDevices = new ArrayList<>();
    /**
     * Device being connected or used. It is set on a row tap before connect, then used by the read
     * and write calls and passed on to the next activity.
     */
    private BleDevice myBleDevice;
    /**
     * Characteristic and service UUIDs used by both WirteStr and readStr, and forwarded as extras
     * to DeviceMessageActivity.
     */
    public String rw_uuid_chara = "53300001-0023-4BD4-BBD5-A6920E4C5653";
    public String rw_uuid_service = "53300000-0023-4BD4-BBD5-A6920E4C5653";
    /**
     * PN of the tapped row. It is the query key for the protocol request and the name of the
     * cached <pn>.json file.
     */
    public String pn;
    /**
     * Last tick of the polling Observable in WirteStr; readStr reads it to decide whether to stop
     * polling after a reply without the marker.
     */
    private Long MyLong;
    public String devcodeHex;
    public String prName;
    /**
     * Status label of the most recently tapped row. The connect callbacks write the connection
     * state into it, so it has to be assigned before connect is called.
     */
    private TextView lianJie;
    public ArrayList<AbleDownLoadInfo.QueryKanbanField> kanbanFieldList;//看板字段列表
    public ArrayList<AbleDownLoadInfo.Packet> list;//数据包（有很多类别）列表
    /**
     * These device fields are filled in one of three ways: from the server reply in initProtocol,
     * from the cached JSON in getDeviceInfo, or from fixed offline values. SaveDeviceData then
     * writes them and initActivity forwards them.
     */
    public int devcode;
    public String devtype;
    public String devbrand;
    public String type;
    public String fileName;
    public String baud;
    public String devtemp;
    public int devaddr;
    public String version;
    /**
     * Set to true once downLoadNotProtocol has downloaded and written a protocol file; the value
     * is stored in the cache file and passed on as an extra.
     */
    public boolean isCacheProtocol = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_able);
        // Assigned before any view setup, because initViewValue and the later callbacks use
        // mContext.
        mContext = this;
        initView();
        titleText.setText(R.string.local_model);
        initViewValue();
        // init must run before the configuration calls below. setReConnectCount(1, 5000) allows
        // one reconnect attempt after 5000 ms, connections time out after 20000 ms and single
        // operations after 5000 ms.
        BleManager.getInstance().init(getApplication());
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(1, 5000)
                .setConnectOverTime(20000)
                .setOperateTimeout(5000);
        // The activity is its own refresh listener, so pulling the list down runs onRefresh and
        // starts a new scan.
        smart.setOnRefreshListener(this::onRefresh);
        // The scan dialog must exist before disNetworkJump runs, because the permission chain can
        // reach startScan, and its onScanStarted shows this dialog.
        dialog = new CustomProgressDialog(mContext, getString(R.string.scanning_luetooth_devices), R.drawable.frame);

        // Starts the permission and Bluetooth chain; no scan begins until that chain reaches
        // startScan.
        disNetworkJump();
    }

    private void initView() {
        recycler = binding.recycler;
        titleFinish = binding.titleBar.titleFinish;
        titleText = binding.titleBar.titleText;
        smart = binding.smart;
        initListener();
    }

    private void initListener() {
        titleFinish.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected ActivityAbleBinding getBindingClass() {
        return ActivityAbleBinding.inflate(getLayoutInflater());
    }

    /**
     * 网络状态是否联网
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network. A network that is
        // still connecting counts as connected, so getDeviceInfo can take the online path before
        // traffic flows.
        boolean result = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();

            if (info != null && info.isConnectedOrConnecting()) {
                result = true;
            }
        }
        return result;
    }


    private void initViewValue() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.StatusBarLightMode(this);
        // The loader intercepts Back, so it cannot be dismissed while a connection or request is
        // pending. It is closed by the request callbacks, by onResume and by onDestroy.
        ld = new LoadingDialog(this);
        ld.setInterceptBack(true);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        bleDeviceAdapter = new BtParseInfoAdapter(bleDevices);
        recycler.setAdapter(bleDeviceAdapter);
        bleDeviceAdapter.addChildClickViewIds(R.id.lian_jie);

        // On a row tap the row's label and PN are stored. If the device is not connected it is
        // connected, which ends in getDeviceInfo through the MTU callbacks; if it is already
        // connected, getDeviceInfo runs at once.
        bleDeviceAdapter.setOnItemClickListener((baseAdapter, view, position) -> {
            lianJie = (TextView) view.findViewById(R.id.lian_jie);
            smart.finishRefresh();
            ld.setLoadingText(getString(R.string.loding)).show();
            pn = bleDevices.get(position).getLocalPN();//获取pn码
            if (!BleManager.getInstance().isConnected(bleDevices.get(position).getBleDevice())) {
                // Only one device is used at a time: all existing connections are dropped and
                // scanning is stopped before the tapped device is connected.
                BleManager.getInstance().disconnectAllDevice();
                bleDeviceAdapter.notifyDataSetChanged();
                myBleDevice = bleDevices.get(position).getBleDevice();
                BleManager.getInstance().cancelScan();
                connect(bleDevices.get(position).getBleDevice());
            } else {
                // myBleDevice is not reassigned on this path, so it keeps the device set by the
                // earlier tap that connected it.
                getDeviceInfo();
            }
        });

        // Handles the result of the system enable-Bluetooth screen. If the user accepts, the old
        // list is cleared and the chain resumes at setPermissions; if the user refuses, the
        // activity closes.
        enableBluetooth = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {// 表示同意打开蓝牙
                if (!bleDevices.isEmpty()) {
                    bleDevices.clear();
                }
                bleDeviceAdapter.notifyDataSetChanged();
                // initBluetooth assigns bluetoothAdapter before launching this screen. The extra
                // isEnabled check keeps the scan from starting if the adapter still reports off.
                if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                    setPermissions();
                }
            } else {
                CustomToast.longToast(mContext, R.string.turn_on_bluetooth);
                finish();
            }
        });
        // The result code of the location settings screen is not used, so the GPS provider is
        // checked directly. If it is on, initBluetooth restarts the chain from the adapter check.
        enableGps = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (checkGPSIsOpen()) {
                initBluetooth();
            } else {
                CustomToast.longToast(mContext, R.string.ble_position);
            }
        });
    }

    private void connect(BleDevice bleDevice) {
        // BleManager reports the connection outcome through these callbacks. A successful
        // connection leads to MTU negotiation and then to getDeviceInfo.
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                showLog(getString(R.string.connection_failed));
                // The failed device is disconnected explicitly so a later tap starts again from
                // the unconnected branch, and the loader shows its failure text.
                BleManager.getInstance().disconnect(bleDevice);
                ld.setFailedText(getString(R.string.connection_failed)).loadFailed();
                lianJie.setText(R.string.not_connected);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // A scan still in progress is stopped once a connection is made.
                if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                    BleManager.getInstance().cancelScan();
                }
                // An MTU of 247 is requested before any data exchange. getDeviceInfo runs once the
                // MTU request completes, whether it succeeds or fails.
                BleManager.getInstance().setMtu(bleDevice, 247, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        // Both MTU callbacks run the same UI update and getDeviceInfo, so the flow
                        // continues with the current MTU when negotiation fails.
                        Log.e(TAG, "onSetMTUFailure  exception=" + exception.toString());
                        ld.setSuccessText(getString(R.string.connection_successful)).loadSuccess();
                        lianJie.setText(R.string.connect_wifi_connected);
                        bleDeviceAdapter.notifyDataSetChanged();
                        getDeviceInfo();
                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        Log.e(TAG, "onMtuChanged  mtu=" + mtu);
                        ld.setSuccessText(getString(R.string.connection_successful)).loadSuccess();
                        lianJie.setText(R.string.connect_wifi_connected);
                        bleDeviceAdapter.notifyDataSetChanged();
                        getDeviceInfo();
                    }
                });
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // The label reads "not connected" after any disconnect; the isActiveDisConnected
                // branch sets the same text again.
                lianJie.setText(getString(R.string.not_connected));
                if (isActiveDisConnected) {
                    lianJie.setText(R.string.not_connected);
                }
            }
        });
    }

    // 获取设备信息
    private void getDeviceInfo() {
        // Online, the protocol is fetched from the server and the loader is closed in that
        // callback. Offline, the loader is closed here and the device details come from local
        // data.
        if (isNetworkConnected(mContext)) {
            initProtocol(pn);
        } else {
            if (ld != null)
                ld.close();

            String text = getString(R.string.net_work_no_net);
            // Path of the file SaveDeviceData writes: the app's external "download" directory plus
            // the PN and ".json".
            String path = mContext.getExternalFilesDir("download") + "/" + pn + ".json";
            // readJsonFile returns null when the file is missing or is not valid JSON, and a null
            // result selects the fixed-values branch below.
            JSONObject myJsonObject = readJsonFile(path);
            if (myJsonObject != null) {
                //使用Gson将JSON数据转换为JavaBean对象
                Gson gson = new Gson();
                // The cache keys match those SaveDeviceData writes. The JSON field devNum fills
                // devtype and the JSON field devtype fills type, the same crossing used for the
                // extras in initActivity.
                LocalDeviceInfo localDeviceInfo = gson.fromJson(myJsonObject.toString(), LocalDeviceInfo.class);
                devcode = localDeviceInfo.devcode;
                devtype = localDeviceInfo.devNum;
                devbrand = localDeviceInfo.devbrand;
                type = localDeviceInfo.devtype;
                fileName = localDeviceInfo.fileName;
                baud = localDeviceInfo.baudrate;
                devtemp = localDeviceInfo.devtemp;
                devaddr = localDeviceInfo.devaddr;
                isCacheProtocol = localDeviceInfo.isCacheProtocol;
                kanbanFieldList = localDeviceInfo.kanbanList;
                list = localDeviceInfo.typeList;
                initActivity();
            } else {
                // No cache exists for this PN, so the no-network toast is shown. Fixed values and
                // empty kanban and packet lists are used so the device screen can still open.
                CustomToast.longToast(mContext, text);
                // The type and brand text depend on the language check in Utils.isCh; all the
                // other fixed values are the same for both languages.
                if (Utils.isCh(mContext)) {
                    devtype = "逆变器";
                    type = "逆变器";
                    devbrand = "示例品牌";
                } else {
                    devtype = "inverter";
                    type = "inverter";
                    devbrand = "Samplebrand";
                }
                devtemp = "KSY";
                devcode = 632;
                fileName = "0278.xml";
                baud = "9600";
                devaddr = 1;
                isCacheProtocol = false;
                kanbanFieldList = new ArrayList<>();
                list = new ArrayList<>();
                initActivity();
            }
        }
    }

    private void initActivity() {
        // Passes the connected device and every current device field to DeviceMessageActivity.
        // Extras are looked up by key, so each key here must match the name the receiving side
        // uses.
        Intent intent = new Intent(this, DeviceMessageActivity.class);
        intent.putExtra("bleDevice", myBleDevice);
        intent.putExtra("rw_uuid_chara", rw_uuid_chara);
        intent.putExtra("rw_uuid_service", rw_uuid_service);
        intent.putExtra("devcode", devcode);
        intent.putExtra("devNum", devtype);
        intent.putExtra("devbrand", devbrand);
        intent.putExtra("devtype", type);
        intent.putExtra("fileName", fileName);
        intent.putExtra("baudrate", baud);
        intent.putExtra("devtemp", devtemp);
        intent.putExtra("devaddr", devaddr);
        intent.putExtra("isCacheProtocol", isCacheProtocol);
        intent.putExtra("pn", pn);
        // putParcelableArrayListExtra only accepts lists of Parcelable elements, so both element
        // types have to stay Parcelable.
        intent.putParcelableArrayListExtra("kanbanList", kanbanFieldList);
        intent.putParcelableArrayListExtra("typeList", list);
        startActivity(intent);
        // Refreshes the list so the row labels changed by the connect callbacks are shown.
        bleDeviceAdapter.notifyDataSetChanged();
    }

    /**
     * On a new thread, serializes the current device fields and protocol lists to <pn>.json in the
     * download directory. This is the file getDeviceInfo reads when there is no network.
     */
    private void SaveDeviceData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The fields are read here on a background thread while initActivity, called right
                // after SaveDeviceData, reads the same values on the main thread.
                final JSONObject obj = new JSONObject();
                final JSONArray kanbanListArr = new JSONArray();
                final JSONArray typeListArr = new JSONArray();
                try {
                    obj.put("devcode", devcode);
                    obj.put("devNum", devtype);
                    obj.put("devbrand", devbrand);
                    obj.put("devtype", type);
                    obj.put("fileName", fileName);
                    obj.put("baudrate", baud);
                    obj.put("devtemp", devtemp);
                    obj.put("devaddr", devaddr);
                    obj.put("isCacheProtocol", isCacheProtocol);
                    obj.put("pn", pn);

                    // kanbanFieldList and list must not be null here. Only JSONException is
                    // caught, so any other exception ends the thread and no file is written.
                    for (int i = 0; i < kanbanFieldList.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("optional", kanbanFieldList.get(i).optional);
                        jsonObject.put("name", kanbanFieldList.get(i).name);
                        jsonObject.put("order", kanbanFieldList.get(i).order);
                        jsonObject.put("uint", kanbanFieldList.get(i).uint);
                        kanbanListArr.put(jsonObject);
                    }
                    obj.put("kanbanList", kanbanListArr);

                    // Each group is written with packNameE, packNameC, number and a nested packets
                    // array, whose entries carry the same four keys as the kanban fields.
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject typeObject = new JSONObject();
                        typeObject.put("packNameE", list.get(i).packNameE);
                        typeObject.put("packNameC", list.get(i).packNameC);
                        typeObject.put("number", list.get(i).number);
                        final JSONArray packetArr = new JSONArray();
                        for (int j = 0; j < list.get(i).packets.size(); j++) {
                            JSONObject packets = new JSONObject();
                            packets.put("optional", list.get(i).packets.get(j).optional);
                            packets.put("name", list.get(i).packets.get(j).name);
                            packets.put("order", list.get(i).packets.get(j).order);
                            packets.put("uint", list.get(i).packets.get(j).uint);
                            packetArr.put(packets);
                        }
                        typeObject.put("packets", packetArr);
                        typeListArr.put(typeObject);
                    }
                    obj.put("typeList", typeListArr);
                    String data = obj.toString();
                    // The file name is read back from the "pn" value. org.json drops a key that is
                    // put with a null value, so a null pn makes getString throw JSONException and
                    // no file is written.
                    createFileWithByte(data.getBytes(), obj.getString("pn") + ".json");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Writes a text command to the read/write characteristic. After a successful write it polls
     * the same characteristic once for the device's reply.
     */
    private void WirteStr(String str) {
        Log.i(TAG, "WirteStr: " + str);
        BleManager.getInstance().write(
                myBleDevice,
                rw_uuid_service,
                rw_uuid_chara,
                str.getBytes(),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.i("Device", "onWriteSuccess: 111发送数据到设备成功");
                        // 写入后第1秒读取应答，第2秒结束轮询
                        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    // The tick is stored for readStr. The interval emits 0 at
                                    // once, 1 after one second and 2 after two seconds, so a reply
                                    // read at tick 1 without the marker is followed by disposal at
                                    // tick 2.
                                    MyLong = aLong;
                                    if (aLong == 2) {
                                        // subscribe is replaced on each successful write, so only
                                        // the latest polling sequence can be stopped here, in
                                        // readStr and in onStop.
                                        subscribe.dispose();
                                    }
                                    if (aLong == 1) {
                                        readStr();
                                    }
                                });
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        // A failed write is only logged: no polling starts and the caller is not
                        // told.
                        Log.i("Device", "onWriteFailure: 111发送数据到设备失败");
                    }
                });
    }

    /**
     * Reads the characteristic once and checks the reply text. The polling sequence started by
     * WirteStr is stopped when the marker is found.
     */
    private void readStr() {
        BleManager.getInstance().read(
                myBleDevice,
                rw_uuid_service,
                rw_uuid_chara,

                new BleReadCallback() {
                    @Override
                    public void onReadSuccess(byte[] data) {
                        // The raw bytes go through BinaryConversionUtils.byte2hex and then decode,
                        // and the resulting text is searched for the marker "AT+UART:W000".
                        String hex = BinaryConversionUtils.byte2hex(data);
                        String reply = BinaryConversionUtils.decode(hex);
                        if (reply.contains("AT+UART:W000")) {
                            // countTag counts replies that contain the marker; this class only
                            // ever increases it and never resets it.
                            countTag++;
                            subscribe.dispose();
                        } else {
                            // If the read completed only after the third tick, when MyLong is 2,
                            // polling is stopped here as well.
                            if (MyLong == 2) {
                                subscribe.dispose();
                            }
                        }
                    }

                    @Override
                    public void onReadFailure(BleException exception) {
                    }
                });
    }

    public int countTag = 0;

    /**
     * Asks the server for the protocols registered to the PN and branches on how many come back:
     * one, several or none.
     */
    private void initProtocol(String sn) {
        // A PN such as "A" plus thirteen digits gives "&action=queryCollectorProtocol&pn="
        // followed by that PN, which Utils.ownerVenderFormatUrl turns into the request URL.
        final String param = Misc.printf2Str("&action=queryCollectorProtocol&pn=%s",
                sn);

        String url = Utils.ownerVenderFormatUrl(mContext, param);
        Log.d(TAG, "生成的url = " + url);
        OkHttpUtils
                .get()
                .url(url)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The loader is closed for every response, including an empty one, which
                        // returns with no further action.
                        if (ld != null)
                            ld.close();

                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        FindProtocolBean findProtocolBean = null;
                        try {
                            // Malformed JSON leaves findProtocolBean null, and the response is
                            // then ignored.
                            findProtocolBean = new Gson().fromJson(response, FindProtocolBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (findProtocolBean != null) {
                            // err returns 1 only for code 0. Any other code shows its toast, and
                            // then a pull-to-refresh starts.
                            int err = err(findProtocolBean.err);
                            if (err == 1) {
                                if (findProtocolBean.dat.size() == 1) {
                                    FindProtocolBean.Dat dat = findProtocolBean.dat.get(0);
                                    devcode = dat.devcode;
                                    devcodeHex = dat.devcodeHex;
                                    baud = dat.baud;
                                    type = dat.type;
                                    prName = dat.prName;
                                    devtype = dat.devtype;
                                    devbrand = dat.devbrand;
                                    devtemp = dat.devtemp;
                                    version = dat.version;
                                    devaddr = dat.devaddr;
                                    Log.d(TAG, "收到一个dat");
                                    // The UART setup command is sent first and downLoadNotProtocol
                                    // starts right after it. Both are asynchronous, so the
                                    // download does not wait for the write or the reply polling.
                                    String LianJie = "AT+UART=" + "9600" + ",8,1,NONE\r\n";
                                    WirteStr(LianJie);
                                    downLoadNotProtocol();
                                } else if (findProtocolBean.dat.size() > 1) {
                                    // When several protocols come back, the list is kept in dats,
                                    // proNum is set to 1 and MultiProtocolActivity is left to make
                                    // the choice.
                                    proNum = 1;
                                    dats = findProtocolBean.dat;
                                    Log.d(TAG, "收到多个dat");
                                    initMultiPro(dats);
                                } else {
                                    Log.d(TAG, "没收到dat");
                                    // An empty protocol list starts a new scan through autoRefresh
                                    // and then shows the null-value toast.
                                    refresh();
                                    specialErr();
                                }
                            } else {
                                Log.d(TAG, "有错误码");
                                refresh();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (ld != null)
                            ld.close();
                    }
                });
    }

    /**
     * 读取本地的json文件
     */
    public static JSONObject readJsonFile(String filePath) {
        // Lines are joined without their line breaks. JSON treats line breaks outside strings as
        // whitespace, so parsing is not affected.
        JSONObject jsonObject = null;
        try {
            File jsonFile = new File(filePath);
            BufferedReader reader = new BufferedReader(new FileReader(jsonFile));
            String line;
            StringBuilder stringBuilder = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            jsonObject = new JSONObject(stringBuilder.toString());
            reader.close();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Protocol list from the last reply that held several protocols; it is forwarded to
     * MultiProtocolActivity.
     */
    ArrayList<FindProtocolBean.Dat> dats;
    /**
     * Set to 1 when several protocols came back. It starts at 0 and this class never sets it back.
     */
    public int proNum = 0;

    /**
     * 特殊的错误操作
     */
    private void specialErr() {
        // Shown when the server reports success but returns no protocol.
        ToastUtils.show(this, getString(R.string.null_value));
    }

    private void refresh() {
        // autoRefresh plays the pull-to-refresh animation and calls onRefresh, which scans again.
        smart.autoRefresh();
    }

    /**
     * 判断接口出错
     */
    private int err(int err) {
        // Maps the response code to a toast and a flag. Code 0 returns 1 with no toast; 0x103 and
        // 0x101 show their own messages, and any other code shows the generic one, all returning
        // 0. For example, 0x101 shows wrong_sys and returns 0.
        if (err == 0x103) {
            ToastUtils.show(this, getString(R.string.wrong_pn));
        } else if (err == 0x101) {
            ToastUtils.show(this, getString(R.string.wrong_sys));
        } else if (err == 0x000) {
            return 1;
        } else {
            ToastUtils.show(this, getString(R.string.other_mistake));
        }
        return 0;
    }

    /**
     * ble多协议跳转
     */
    private void initMultiPro(ArrayList<FindProtocolBean.Dat> dats) {
        // Only the device, the PN and the protocol list are passed; the device fields are not
        // filled on this branch.
        Intent intent = new Intent(this, MultiProtocolActivity.class);
        intent.putExtra("bleDevice", myBleDevice);
        intent.putExtra("pn", pn);
        intent.putParcelableArrayListExtra("dats", dats);
        startActivity(intent);
    }

    /**
     * 从网络下载协议的接口
     */
    private void downLoadNotProtocol() {
        // devcode comes from the single-protocol reply; devcode 5, for example, gives the
        // parameter "&action=downLoadNotProtocol&devcode=5".
        final String param = Misc.printf2Str("&action=downLoadNotProtocol&devcode=%s",
                devcode);

        String url = Utils.ownerVenderFormatUrl(mContext, param);
        Log.d(TAG, "生成的url = " + url);
        OkHttpUtils
                .get()
                .url(url)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // An unparseable reply, a non-zero err or a transport error all end here
                        // with no message.
                        AbleNewDownLoadInfo ableNewDownLoadInfo = null;
                        try {
                            ableNewDownLoadInfo = new Gson().fromJson(response, AbleNewDownLoadInfo.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (null != ableNewDownLoadInfo) {
                            if (ableNewDownLoadInfo.err == 0) {
                                AbleDownLoadInfo dat = ableNewDownLoadInfo.dat;
                                // The protocol file arrives as Base64 text. base64dec returns null
                                // for invalid input or below API 26, and a null result shows
                                // phone_version_low instead of opening the device screen.
                                byte[] bytes = base64dec(dat.data);
                                if (bytes != null) {
                                    // A dat.name of "P1", for example, is written as P1.xml in the
                                    // download directory, and fileName becomes "P1.xml".
                                    createFileWithByte(bytes, dat.name + ".xml");
                                    fileName = dat.name + ".xml";
                                    kanbanFieldList = dat.kanbanFieldList;
                                    list = dat.list;
                                    // These fields are set before SaveDeviceData and initActivity
                                    // run, because both of them read these fields.
                                    isCacheProtocol = true;
                                    SaveDeviceData();
                                    initActivity();
                                } else {
                                    showToast(mContext.getString(R.string.phone_version_low));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * base64解码
     */
    public final static byte[] base64dec(String source) {
        // java.util.Base64 exists only from API 26, so on older systems the result stays null. A
        // null source or a character outside the Base64 alphabet throws; the exception is logged
        // and null is returned too.
        byte[] result = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                result = Base64.getDecoder().decode(source);
            }
        } catch (Exception e) {
            Log.i("base64dec", "base64dec: " + e.toString());
        }
        return result;
    }

    /**
     * Writes the bytes to a file named str in the app's external "download" directory, replacing
     * any existing file of that name.
     */
    private void createFileWithByte(byte[] bytes, String str) {

        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File baseDir = getExternalFilesDir("download");
        File file = new File(baseDir, str);
        // Names that resolve outside the directory are rejected; "../x.json", for example,
        // resolves to the parent of download and is refused. If getExternalFilesDir returns null,
        // the check is made against the current directory instead.
        if (!isInsideDir(baseDir != null ? baseDir : new File("."), file)) {
            Log.e(TAG, "xieYe: invalid file name " + str);
            return;
        }
        Log.i(TAG, "xieYe: " + file.getAbsolutePath());
        File dir = file.getParentFile();
        if (!file.exists() && dir != null) {// 文件不存在时创建所在目录
            dir.mkdirs();
        }
        try {
            // Any existing file is deleted and created again, so each write replaces the whole
            // content.
            if (file.exists()) file.delete();
            file.createNewFile();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. A separator is added to the
     * base so that a sibling such as ".../download2/a" does not pass as inside ".../download". Any
     * canonicalization error counts as outside.
     */
    private static boolean isInsideDir(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Scan progress dialog. It is shown when a scan starts and dismissed on the first result, or
     * when a scan ends with no device kept.
     */
    CustomProgressDialog dialog;

    /**
     * Gets the adapter. If it is on, the chain continues at setPermissions; otherwise the user is
     * asked to turn it on through enableBluetooth, whose result re-enters the chain.
     */
    private void initBluetooth() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            setPermissions();
        } else {
            CustomToast.longToast(mContext, R.string.request_ble);
            // From Android 12 on, the enable request needs BLUETOOTH_CONNECT, so that permission
            // is asked for first; the enable screen opens only when it is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                    // The action string is the value of BluetoothAdapter.ACTION_REQUEST_ENABLE.
                    enableBluetooth.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
                } else {
                    XXPermissions.with(this)
                            .permission(Manifest.permission.BLUETOOTH_CONNECT)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        enableBluetooth.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // A permanent denial only shows a toast, and the chain stops
                                    // until the user refreshes.
                                    if (never) {
                                        CustomToast.longToast(mContext, R.string.request_ble);
                                    }
                                }
                            });
                }
            } else {
                enableBluetooth.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
            }
        }
    }

    //判断是否是第一次请求权限
    private void disNetworkJump() {
        String key = Manifest.permission.ACCESS_FINE_LOCATION;
        // The first value is always replaced: API 28 and later check fine location, older versions
        // check coarse location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            key = Manifest.permission.ACCESS_FINE_LOCATION;
        } else {
            key = Manifest.permission.ACCESS_COARSE_LOCATION;
        }
        // If the permission is missing, an explanation dialog comes first. Confirming on API 28 or
        // later asks for both location permissions with request code 1, and
        // onRequestPermissionsResult continues from there; declining ends the chain.
        if (PermissionPageUtils.lacksPermission(mContext, key)) {
            CommonDialog commonDialog = new CommonDialog(mContext, R.style.CommonDialog,
                    getString(R.string.scanning_bluetooth_permissions), (dialog, confirm) -> {
                Utils.dismissDialogSilently(dialog);
                if (confirm) {
                    // 显示动态权限申请
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        requestPermissions(
                                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                                1);
                    } else {
                        // Below API 28 the system request is skipped here, and
                        // setFirstPermissionPrompt handles the remaining checks.
                        setFirstPermissionPrompt();
                    }
                } else {
                    dialog.dismiss();
                }
            });
            commonDialog.show();
        } else {
            setFirstPermissionPrompt();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The chain continues whether or not the permissions were granted; a denied fine location
        // only adds a toast.
        if (requestCode == 1) {
            if (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                CustomToast.longToast(mContext, R.string.manual_authorization);
            }
            setFirstPermissionPrompt();
        }
    }

    private void setFirstPermissionPrompt() {
        // On Android 12 and later the three Bluetooth runtime permissions decide the path, and
        // below that fine location does. If they are granted, initBluetooth runs directly.
        // Otherwise an XPopup confirm explains the need: confirming calls initBluetooth, and the
        // other button leaves through onBackPressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (hasPermission(Manifest.permission.BLUETOOTH_ADVERTISE) &&
                    hasPermission(Manifest.permission.BLUETOOTH_CONNECT) &&
                    hasPermission(Manifest.permission.BLUETOOTH_SCAN)) {
                initBluetooth();
            } else {
                new XPopup.Builder(this)
                        .asConfirm(getString(R.string.tips), getString(R.string.able_bluetooth_permission_tip),
                                getString(R.string.policy_not_use), getString(R.string.confirm), this::initBluetooth, this::onBackPressed, false)
                        .show();
            }
        } else {
            if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                new XPopup.Builder(this)
                        .asConfirm(getString(R.string.tips), getString(R.string.able_bluetooth_permission_tip),
                                getString(R.string.policy_not_use), getString(R.string.confirm), this::initBluetooth, this::onBackPressed, false)
                        .show();
            } else {
                initBluetooth();
            }
        }
    }

    private void setPermissions() {
        // Last check before scanning. On Android 12 and later all three Bluetooth permissions are
        // needed, and a partial grant does nothing. A permanent denial opens the app's permission
        // settings page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (hasPermission(Manifest.permission.BLUETOOTH_ADVERTISE) &&
                    hasPermission(Manifest.permission.BLUETOOTH_CONNECT) &&
                    hasPermission(Manifest.permission.BLUETOOTH_SCAN)) {
                //扫描蓝牙设备
                startScan();
            } else {
                XXPermissions.with(this)
                        .permission(Manifest.permission.BLUETOOTH_SCAN)
                        .permission(Manifest.permission.BLUETOOTH_CONNECT)
                        .permission(Manifest.permission.BLUETOOTH_ADVERTISE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    startScan();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    CustomToast.longToast(mContext, R.string.manual_authorization);
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(AbleActivity.this, permissions);
                                }
                            }
                        });
            }
        } else {
            // Below Android 12, scanning also needs fine location and an enabled GPS provider. If
            // GPS is off, the location settings open, and enableGps resumes the chain when the
            // user returns.
            if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                XXPermissions.setCheckMode(false);
                XXPermissions.with(this)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    if (checkGPSIsOpen()) {
                                        startScan();
                                    } else {
                                        CustomToast.longToast(mContext, R.string.ble_position);
                                        enableGps.launch(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                    }
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    CustomToast.longToast(mContext, R.string.manual_authorization);
                                    XXPermissions.startPermissionActivity(AbleActivity.this, permissions);
                                }
                            }
                        });
            } else {
                if (checkGPSIsOpen()) {
                    startScan();
                } else {
                    CustomToast.longToast(mContext, R.string.ble_position);
                    enableGps.launch(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }
        }

    }

    private void startScan() {
        // Results arrive one device at a time. Devices that carry a PN code are kept and merged
        // into bleDevices by device key.
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                Log.e(TAG, "onScanning: 扫描开始");
                // The dialog is shown even if the scan failed to start; the failure branch only
                // ends the refresh and shows the pull-down hint.
                dialog.show();
                if (!success) {
                    Log.e(TAG, "onScanning: 扫描失败");
                    smart.finishRefresh();
                    CustomToast.longToast(mContext, R.string.pull_down);
                }
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }

            // 有符合条件的蓝牙设备
            @Override
            public void onScanning(BleDevice result) {
                // The first result closes the progress dialog and the refresh indicator.
                dialog.dismiss();
                smart.finishRefresh();
                // An entry with the same device key is removed first, so a repeated result
                // replaces it. A device whose name is now empty or has no PN is not added back.
                for (int i = 0; i < bleDevices.size(); i++) {
                    if (bleDevices.get(i).getBleDevice().getKey().equals(result.getKey())) {
                        bleDevices.remove(i);
                    }
                }
                if (!TextUtils.isEmpty(result.getName())) {
                    // The advertised name itself may be the PN, such as "A" plus 13 digits, and is
                    // then used as both name and PN. Otherwise BtParseInfo is built from the raw
                    // scan record and kept only if the PN it yields matches.
                    if (isPnCode(result.getName())) {
                        BtParseInfo btParseInfo = new BtParseInfo();
                        btParseInfo.setLocalName(result.getName());
                        btParseInfo.setLocalPN(result.getName());
                        btParseInfo.setBleDevice(result);
                        bleDevices.add(btParseInfo);
                    } else {
                        BtParseInfo btParseInfo = new BtParseInfo(result.getScanRecord());
                        btParseInfo.setBleDevice(result);
                        if (isPnCode(btParseInfo.getLocalPN())) {
                            bleDevices.add(btParseInfo);
                        }
                    }
                }
                Log.e(TAG, "onScanning: 扫描到的设备数" + bleDevices.size());
                bleDeviceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                Log.e(TAG, "onScanning: 扫描完成的设备数" + bleDevices.size());
                // When no device with a PN was kept, the dialog closes and the pull-down hint
                // appears. The refresh indicator is finished here only if the raw result list was
                // empty too.
                if (bleDevices.size() <= 0) {
                    dialog.dismiss();
                    CustomToast.longToast(mContext, R.string.pull_down);
                }
                if (scanResultList.isEmpty()) {
                    smart.finishRefresh();
                }
            }
        });
    }

    /**
     * For example, "A" plus 13 digits or "B" plus 17 digits passes, while "A" plus 15 digits
     * matches neither length.
     */
    public static boolean isPnCode(String pnCode) {
        return isMatch(PN_CODE_14, pnCode) || isMatch(PN_CODE_18, pnCode);
    }

    public static boolean isMatch(String regex, String inputStr) {
        // Empty input is rejected before Pattern.matches, which requires the whole string to match
        // the regex, not just part of it.
        return !StringUtils.isEmpty(inputStr) && Pattern.matches(regex, inputStr);
    }

    @Override
    protected void onResume() {
        // Closes the loader when the activity comes back to the foreground, for example returning
        // from DeviceMessageActivity, so the loader does not stay on screen.
        if (ld != null)
            ld.close();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The loader is closed so its window does not outlive the activity.
        if (ld != null)
            ld.close();
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
            BleManager.getInstance().disconnectAllDevice();
            BleManager.getInstance().destroy();
        }
        super.onDestroy();
    }

    private boolean hasPermission(String permission) {
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    //判断是否打开了位置信息
    private boolean checkGPSIsOpen() {
        // Only the GPS provider counts, and a missing LocationManager is treated as location being
        // off.
        LocationManager locationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return false;
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh stops any scan and drops the current connection. After 500 ms it
        // restarts at setPermissions, or at initBluetooth if the adapter is missing or off.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
        if (BleManager.getInstance().isConnected(myBleDevice)) {
            BleManager.getInstance().disconnect(myBleDevice);
        }
        // The no-argument Handler uses the looper of the calling thread, and onRefresh runs on the
        // UI thread, so the delayed restart runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                    setPermissions();
                } else {
                    smart.finishRefresh();
                    initBluetooth();
                }
            }
        }, 500);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.title_finish) {
            // Result code 500 is set for the caller before the activity closes.
            setResult(500);
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the reply polling when the activity stops, so no further reads are scheduled after
        // the screen leaves the foreground.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }
}
