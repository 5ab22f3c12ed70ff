/*
 * Hosts an H5 page in a WebView and carries out its Bluetooth LE pairing and Wi-Fi setup requests.
 * The page's requests arrive as MessageEvent objects on EventBus, and onEvent hands each one to a
 * permission check, a scan, a connect, an instruction send, a Wi-Fi lookup or account caching.
 * Every answer goes back as a JavaScript call through webviewSendData, which is always posted to
 * the main-looper handler. While a scan runs, found devices collect in bleDevices, and a
 * self-reposting runnable pushes them to the page every 500 ms until the scan ends. bleDevicesMap,
 * keyed by PN, turns the page's choice back into a BleDevice when it connects. A successful
 * connection writes the service, write and notify UUIDs into static fields of BleSdkConstants,
 * which later sends read. Subclasses can change the scan-result JS call and handle extra events.
 */
package com.calmeto.bleh5.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.http.SslError;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.calmeto.bleh5.R;
import com.calmeto.bleh5.base.testLog.BleSdkXLog;
import com.calmeto.bleh5.base.utils.BleSdkSpUtils;
import com.calmeto.bleh5.bean.BleSdkBtParseInfo;
import com.calmeto.bleh5.bean.BleSdkSendDataInfo;
import com.calmeto.bleh5.bean.BleSdkWifiAccountBean;
import com.calmeto.bleh5.ble.BleSdkCommandManager;
import com.calmeto.bleh5.ble.BleSdkConstants;
import com.calmeto.bleh5.ble.UUIDInfo;
import com.calmeto.bleh5.listener.BleSdkReadCommandCallback;
import com.calmeto.bleh5.listener.BleSdkStartScanCallBack;
import com.calmeto.bleh5.listener.BleSdkWriteCommandCallback;
import com.calmeto.bleh5.util.BleDeviceControlWebAppInterface;
import com.calmeto.bleh5.util.BleSdkBinaryConversionUtils;
import com.calmeto.bleh5.util.BleSdkBlueNameFixer;
import com.calmeto.blesdk.util.BleSdkJumpPermissionManagement;
import com.calmeto.bleh5.util.BleSdkOtherUtils;
import com.calmeto.bleh5.util.BleSdkPermissionUtils;
import com.calmeto.bleh5.util.BleSdkResourceManager;
import com.calmeto.bleh5.util.MessageEvent;
import com.calmeto.bleh5.util.WriteListener;
import com.calmeto.offline.webview.testlog.XLog;
import com.calmeto.offline.webview.utils.OfflinePackageUtil;
import com.calmeto.offline.webview.widget.OfflineWebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BleSdkH5Activity extends AppCompatActivity {
    /**
     * Log tag used by webviewSendData, connect and the WebView lifecycle logging.
     */
    private static final String TAG = "bleConfig_common";
    public static final String CLIENT_TYPE = "android";
    /**
     * Main-looper handler. It runs the scan-result push loop and every JavaScript call, so the
     * WebView is only touched on the main thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Period of the scan-result push loop, and also its first delay after a scan starts.
     */
    public static final int DELAYMILLIS = 500;
    /**
     * Bound to the thread that creates the activity. onDestroy clears its pending messages; the
     * page load in setToWebViewClient uses its own local Handler, not this one.
     */
    protected Handler handler = new Handler();
    protected Context mContext;
    protected OfflineWebView mWebView;
    protected FrameLayout webContainer;
    private String routerName;
    private String mDeviceName;
    /**
     * Passed to cancelLink when the page asks for an active disconnect. Back navigation and
     * onDestroy pass 0 instead.
     */
    private int mType = 0;//任务类型
    private String webViewUrl;
    protected BluetoothAdapter bluetoothAdapter;
    /**
     * Filled by the push runnable, not during the scan itself, so a device can only be connected
     * after at least one tick has sent it to the page. The connect event looks up the PN the page
     * returns; an unknown PN makes requireNonNull throw.
     */
    protected Map<String, BleSdkBtParseInfo> bleDevicesMap = new ArrayMap<>();
    /**
     * Grows by one entry on each accepted onScanning callback, with no de-duplication, and is
     * cleared when a scan starts successfully. Every tick resends the whole list.
     */
    protected List<BleSdkBtParseInfo> bleDevices = new ArrayList<>();
    /**
     * Target of every send. It is first taken from the intent extra, then replaced when the page
     * picks a device and again once the MTU step finishes.
     */
    protected BleDevice selectBleDevice = null;
    /**
     * Last known Wi-Fi name. An empty string means no name was found.
     */
    private String SSID = "";
    /**
     * Recomputed by getBluetoothPermission just before transferSystemPermissions reports it; true
     * when the adapter exists and is enabled.
     */
    private boolean bluetooth;
    /**
     * Whether the version-specific Bluetooth runtime permissions are all granted.
     */
    private boolean systemBluetooth;
    /**
     * Whether the version-specific location permissions are all granted.
     */
    private boolean systemLocation;
    /**
     * Default language tag. getWebViewUrl overwrites it from BleSdkResourceManager unless that
     * call throws.
     */
    private String i18n = "zh_CN";
    private int skinIndex = BleSdkResourceManager.SKIN_DEFAULT_1;
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    /**
     * Matches Wi-Fi transports only, so the Android 12+ callback sees capability changes for Wi-Fi
     * networks alone.
     */
    NetworkRequest mRequest = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
    /**
     * Loaded from shared preferences in onCreate and again on the cache-account event. Its first
     * entry is the fallback Wi-Fi name when the live SSID cannot be read.
     */
    private List<BleSdkWifiAccountBean> wifiList = new ArrayList<>();//缓存之前输过的账户名称和密码
    /**
     * Counts refusals of the enable-Bluetooth dialog. At 1, a refusal shows a prompt and raises it
     * to 2; a second refusal ends the activity. Any accepted dialog resets it to 1.
     */
    private int openBle = 1;//判断打开蓝牙的次数

    /**
     * When true, scanned devices parsed from the scan record are kept only if they have a local
     * name, and that name is passed through BleSdkBlueNameFixer.
     */
    private boolean isenergymate = false;
    /**
     * From the "ble_name" extra; when non-empty it is appended to the page route as the pn
     * parameter.
     */
    private String pnCode;
    /**
     * Set false when a scan starts and true when it finishes. The push runnable checks it on every
     * tick to decide whether to repost itself.
     */
    private boolean isStop = false;
    /**
     * Each tick builds a JSON array of {pn, name} objects from bleDevices, records each entry in
     * bleDevicesMap under its PN, and sends the array with getScanResultJsFormat. An empty list
     * sends nothing, but polling continues.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isStop) {
                JSONArray array = new JSONArray();
                if (!bleDevices.isEmpty()) {
                    for (int i = 0; i < bleDevices.size(); i++) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("pn", bleDevices.get(i).getLocalPN());
                            // Names are sent as the hex from convertToHex, not as raw text. When
                            // the local name gives an empty hex result, the hex of the PN is used
                            // instead.
                            String a_bluename = BleSdkOtherUtils.convertToHex(bleDevices.get(i).getLocalName());
                            String b_bluename = BleSdkOtherUtils.convertToHex(bleDevices.get(i).getLocalPN());
                            if (TextUtils.isEmpty(a_bluename)) {
                                a_bluename = b_bluename;
                            }
                            object.put("name", a_bluename);
                            // A later entry with the same PN replaces the earlier one, so
                            // connecting uses the last parsed record for that PN.
                            bleDevicesMap.put(bleDevices.get(i).getLocalPN(), bleDevices.get(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        array.put(object);
                    }
                    // The whole accumulated list is sent each time, not only the devices found
                    // since the last tick.
                    webviewSendData(getScanResultJsFormat(), array.toString());
                }
                // Reposts itself every 500 ms for as long as isStop stays false.
                mHandler.postDelayed(runnable, DELAYMILLIS);
            } else {
                // Reached on the first tick after onScanFinished sets isStop; no further tick is
                // scheduled.
                mHandler.removeCallbacks(runnable);
            }
        }
    };

    /**
     * 打开蓝牙回调
     */
    protected ActivityResultLauncher<Intent> enableBluetooth;

    /**
     * Builds the WebView in code inside web_container, reads the intent extras, sets the scan
     * rule, loads the cached Wi-Fi accounts and registers the enable-Bluetooth launcher, then
     * configures and loads the page and starts the Wi-Fi lookup. registerForActivityResult has to
     * be called here, before the activity starts, or AndroidX rejects the registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_sdk_h5_scan);
            webContainer = findViewById(R.id.web_container);
            mContext = this;
            // 动态创建WebView
            mWebView = new OfflineWebView(mContext);
            // The WebView fills its container in both directions.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            webContainer.addView(mWebView, params);

            Intent intent = getIntent();
            if (null != intent) {
                // May be null. In that case no send target exists until the page selects a device.
                selectBleDevice = intent.getParcelableExtra("bleDevice");
                pnCode = intent.getStringExtra("ble_name");
                mType = intent.getIntExtra("type", 0);
                String name = intent.getStringExtra("routerName");
                isenergymate = getIntent().getBooleanExtra("isenergymate", false);
                if (!TextUtils.isEmpty(name)) {
                    routerName = name;
                } else {
                    // Default route. onBackPressed also treats any URL containing this name as the
                    // point where back leaves the activity instead of moving through page history.
                    routerName = "bluetoothPairing";
                }
                webViewUrl = intent.getStringExtra("webViewUrl");
            }
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Applied once per activity creation, with the application context.
            BleSdkCommandManager.getInstance().setScanRule(this.getApplication(), 1, 2000);
            wifiList = BleSdkSpUtils.getListData(this, BleSdkConstants.BLE_WIFI_NAME_KEY, BleSdkWifiAccountBean.class);
            // When RESULT_OK comes back, the refusal count is reset and, if the adapter is really
            // on, the permission state goes to the page. On the first refusal (openBle 1), openBle
            // becomes 2 and setBlePopWindow is shown with this same launcher. A second refusal
            // (openBle 2 > 1) cancels any scan, disconnects all devices, destroys BleManager and
            // finishes.
            enableBluetooth = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == RESULT_OK) {//蓝牙已打开，重置打开蓝牙的次数
                            openBle = 1;
                            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) transferSystemPermissions();
                        } else {
                            if (openBle > 1) {
                                //取消
                                if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                                    BleManager.getInstance().cancelScan();
                                }
                                BleManager.getInstance().disconnectAllDevice();
                                BleManager.getInstance().destroy();
                                finish();
                            } else {
                                openBle = openBle + 1;
                                BleSdkPermissionUtils.getInstance().setBlePopWindow(BleSdkH5Activity.this, enableBluetooth);
                            }
                        }
                    });
            // Runs after the launcher is registered, because page events can call initBluetooth,
            // which launches it.
            setToWebViewClient();

        getCurrentWiFi();
    }

    public void setIsenergymate(boolean isenergymate) {
        this.isenergymate = isenergymate;
    }

    /**
     * Android 12+ with fine location: registers a Wi-Fi callback whose capability updates carry
     * the SSID. Android 12+ without it: sends the first cached account name, or nothing if the
     * cache is empty. Older versions: reads the SSID once through BleSdkCommandManager. Any
     * earlier callback is unregistered first, so repeated page requests do not stack callbacks.
     */
    private void getCurrentWiFi() {
        connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        unregisterWifiCallback();
        if (BleSdkPermissionUtils.getInstance().isAndroid12()) {
            // FLAG_INCLUDE_LOCATION_INFO asks the platform to include location-sensitive fields in
            // the callback's WifiInfo. Without it the SSID comes back redacted.
            mNetworkCallback = new ConnectivityManager.NetworkCallback(
                    ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    // getTransportInfo is null when the capabilities carry no transport info; the
                    // cast assumes a Wi-Fi network, which mRequest restricts to.
                    WifiInfo wifiInfo = (WifiInfo) networkCapabilities.getTransportInfo();
                    BleSdkXLog.d("xx", "当前连接的wifi==wifiInfo == " + (wifiInfo == null));
                    if (wifiInfo != null) {
                        // Strips quotes and angle brackets. For example "\"Home\"" becomes Home,
                        // and "<unknown ssid>" becomes unknown ssid, which the next check clears
                        // to empty.
                        SSID = wifiInfo.getSSID().replace("\"", "").replace("<", "").replace(">", "");
                        BleSdkXLog.d("xx", "当前连接的wifi==wifiInfo == " + SSID);
                        if (!TextUtils.isEmpty(SSID) && SSID.contains("unknown ssid")) {
                            SSID = "";
                        } else if (TextUtils.isEmpty(SSID)) {
                            SSID = "";
                        }
                    }
                    // When a real SSID is found, the callback unregisters itself so no further
                    // updates arrive. mNetworkCallback still points to it, which is why
                    // unregisterWifiCallback tolerates IllegalArgumentException.
                    if (wifiInfo != null && !TextUtils.isEmpty(SSID)) {
                        connectivityManager.unregisterNetworkCallback(this);
                    } else if (wifiList != null && !wifiList.isEmpty()) {//wifi缓存列表中选第一个
                        BleSdkWifiAccountBean wifiAccountBean = wifiList.get(0);
                        SSID = wifiAccountBean.getName();
                    }
                    // Sent on every capability change, including an empty string when neither the
                    // live name nor the cache gave one.
                    webviewSendData("sendCurrentWiFi('%s')", escapeJs(SSID));
                }
            };
        }
        if (BleSdkPermissionUtils.getInstance().isAndroid12()) {//判断有没有定位权限
            if (BleSdkPermissionUtils.getInstance().verifyPermissions(BleSdkH5Activity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {//有定位权限
                if (mNetworkCallback != null) {
                    connectivityManager.registerNetworkCallback(mRequest, mNetworkCallback);
                }
            } else {
                if (wifiList != null && !wifiList.isEmpty()) {//wifi缓存列表中选第一个
                    webviewSendData("sendCurrentWiFi('%s')", escapeJs(wifiList.get(0).getName()));
                }
            }
        } else {
            // Read once, with no callback involved.
            SSID = BleSdkCommandManager.getInstance().getSSID(this);
            webviewSendData("sendCurrentWiFi('%s')", escapeJs(SSID));
        }
    }

    /**
     * 转义后放入JS单引号字符串
     */
    private static String escapeJs(String value) {
        // Null passes through unchanged; String.format then renders it as the text null.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again. Example: a'b\ becomes a\'b\\.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    private void unregisterWifiCallback() {
        if (connectivityManager != null && mNetworkCallback != null) {
            try {
                // Thrown when the callback is no longer registered, for example after it
                // unregistered itself on finding an SSID.
                connectivityManager.unregisterNetworkCallback(mNetworkCallback);
            } catch (IllegalArgumentException e) {
                // 已注销
            }
            // Cleared so that a second call does nothing.
            mNetworkCallback = null;
        }
    }

    /**
     * Synchronized on the activity. A successful start clears the old results, resets isStop and
     * starts the push loop. onScanning keeps only devices whose advertised name is itself a PN, or
     * whose scan record parses to a PN. onScanFinished stops the loop and tells the page.
     */
    protected synchronized void startScan() {
        BleSdkXLog.d("开始扫描");
        BleSdkCommandManager.getInstance().startScan(new BleSdkStartScanCallBack() {

            @Override
            public void onScanStarted(boolean success) {
                if (success) {
                    // Clearing happens only when the scan really started, so a failed start leaves
                    // the previous results in place.
                    if (!bleDevices.isEmpty()) bleDevices.clear();
                    isStop = false;
                    mHandler.postDelayed(runnable, DELAYMILLIS);
                }
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // Devices without an advertised name never reach the list.
                if (TextUtils.isEmpty(bleDevice.getName())) {
                    return; // 过滤掉名字为空的设备
                }
                // The advertised name is already a PN, so it serves as both local name and PN, and
                // the scan record is not parsed.
                if (BleSdkOtherUtils.isPnCode(bleDevice.getName())) {
                    BleSdkBtParseInfo bleSdkBtParseInfo = new BleSdkBtParseInfo();
                    bleSdkBtParseInfo.setLocalName(bleDevice.getName());
                    bleSdkBtParseInfo.setLocalPN(bleDevice.getName());
                    bleSdkBtParseInfo.setBleDevice(bleDevice);
                    bleDevices.add(bleSdkBtParseInfo);
                } else {
                    try {
                        byte[] scanRecord = bleDevice.getScanRecord();
                        // Otherwise the PN and local name come from the raw scan record. A parse
                        // exception skips just this device and is logged.
                        BleSdkBtParseInfo parseInfo = new BleSdkBtParseInfo(scanRecord);

                        // 检查是否是PN码
                        String pn = parseInfo.getLocalPN();

                        if (BleSdkOtherUtils.isPnCode(pn)) {
                            String localName = parseInfo.getLocalName();
                            String name = bleDevice.getName();
                            BleSdkXLog.d("startScan==" + localName + "==" + name + "===" + parseInfo.getLocalPN());
                            // energymate mode drops devices whose parsed record has no local name.
                            if (isenergymate) {
                                if (!TextUtils.isEmpty(localName)) {
                                    localName = BleSdkBlueNameFixer.fixBluetoothName(localName);
                                    parseInfo.setLocalName(localName);
                                    parseInfo.setBleDevice(bleDevice);
                                    bleDevices.add(parseInfo);
                                }
                            } else {
                                // Outside energymate mode, a device with no usable name shows its
                                // PN as its name.
                                if (TextUtils.isEmpty(name)) {
                                    parseInfo.setLocalName(parseInfo.getLocalPN());
                                }
                                parseInfo.setBleDevice(bleDevice);
                                bleDevices.add(parseInfo);
                            }
                        }

                    } catch (Exception e) {
                        // 增加异常捕获，防止单个设备解析失败导致整体崩溃
                        Log.e("BleScanner", "解析蓝牙设备失败: " + bleDevice, e);
                    }
                }
            }


            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // Logs how many devices the library reported and whether the filtered list is
                // empty.
                BleSdkXLog.d("d", "startScan扫描蓝牙完成" + scanResultList.size() + bleDevices.isEmpty());
                BleSdkXLog.d("d", bleDevices.size());
                // Stops the push loop at its next tick. The page then receives endScan.
                isStop = true;
                webviewSendData("endScan()");
            }

        });
    }

    /**
     * 获取当前App版本号
     */
    public static String getVersionName(Context context) {
        // Returns null when context is null or the package lookup fails. JSONObject.put with a
        // null value removes the key, so _app_version_ is then left out of the URL data.
        String name = null;
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                name = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return name;
    }

    /**
     * 获取WebViewUrl
     */
    protected String getWebViewUrl() {
        // On failure, the previous i18n and skinIndex values are kept.
        try {
            i18n = BleSdkResourceManager.getInstance().getLanguage();
            skinIndex = BleSdkResourceManager.getInstance().getSkinIndex();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String offweb = "bluetoothnetwork-az-gf";
        // The directory for this offline package name comes from OfflinePackageUtil; the page is
        // cur/index.html inside it.
        String offlineDir = OfflinePackageUtil.getBisDir(offweb);
        String url = "file://" + offlineDir + File.separator + "cur" + File.separator + "index.html";
        // SKIN_DEFAULT_1 maps to light, and every other skin index maps to dark.
        String Skin = skinIndex == BleSdkResourceManager.SKIN_DEFAULT_1 ? "light" : "dark";
        String version_name = getVersionName(mContext);
        JSONObject object = new JSONObject();
        try {
            object.put("i18n", i18n);//语言
            object.put("_app_client_", CLIENT_TYPE);//平台标识
            object.put("_app_version_", version_name);//版本号
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        String urls = url + "?offweb=" + offweb + "&data=" + object.toString();
        String url_config = String.format("#/%s?app=android&mode=%s&i18n=%s", routerName, Skin, i18n);
        if (!TextUtils.isEmpty(pnCode)) {
            url_config = url_config + String.format("&pn=%s", pnCode);
        }
        return urls + url_config;
    }


    /**
     * Subclasses may override this to change which page function receives scan results; the format
     * must hold exactly one %s for the JSON array text.
     */
    protected String getScanResultJsFormat() {
        return "transferBluetooth('%s')";
    }

    /**
     * 设置WebViewClient
     */
    protected void setToWebViewClient() {
        // Settings are applied before any load is scheduled.
        openJavaScript();
        String url;
        // A webViewUrl from the intent takes priority over the locally built offline URL.
        if (TextUtils.isEmpty(webViewUrl)) {
            url = getWebViewUrl();
        } else {
            url = webViewUrl;
        }
        String finalUrl = url;
        Handler handler = new Handler();
        // The load waits 100 ms on a new main-thread handler. By then the JS interface, the
        // clients and the cache clearing below are all set up, so the first page already sees
        // JSMore.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl((finalUrl));
            }
        }, 100);
        BleSdkXLog.d("setToWebViewClient111==" + url);
        // The page reaches this interface under the global name JSMore.
        mWebView.addJavascriptInterface(new BleDeviceControlWebAppInterface(this, "BleDeviceControlWebAppInterface"), "JSMore");
        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 页面加载结束后回调
             * @param view
             * @param url
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("url", url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation stays inside this WebView instead of opening another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any certificate error the load is cancelled.
                handler.cancel();// Android默认的处理方式
                super.onReceivedSslError(view, handler, error);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // 捕获JS错误
                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    // Only console errors are logged. Returning true stops the WebView's own
                    // console logging for all levels.
                    Log.d("LocalModeH5Activity", "Console error= " + consoleMessage.message());
                }
                return true;
            }

        });
        //解决缓存数据，注意先后
        mWebView.clearCache(true);
        // These clears run before the delayed first load, so the page starts with no cached data,
        // form data or history.
        mWebView.clearFormData();
        mWebView.clearHistory();
    }

    /**
     * WebView 支持 JavaScript
     */
    private void openJavaScript() {
        // Applies all WebSettings at once. JavaScript, DOM storage and file access are needed for
        // the local page and its bridge calls.
        WebSettings setting = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        setting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        setting.setDomStorageEnabled(true);// 设置WebView 可以使用localStorage
        setting.setAllowFileAccess(true);// 启用或禁止WebView访问文件数据
        // Together with clearCache, this makes the WebView load resources without using its cache
        // each time the page opens.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);//取消WebView缓存
        setting.setDatabaseEnabled(false);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);// 使JS可以自动打开windows
        setting.setJavaScriptEnabled(true);// 启用JS
        setting.setBlockNetworkImage(false);// 解决图片不显示
        // 设置 WebView 的 UA
        String Ua = setting.getUserAgentString() + "Android";
        setting.setUserAgentString(Ua);
        setting.setLoadsImagesAutomatically(true);
        setting.setDefaultTextEncodingName("utf-8");//设置编码格式
        setting.setGeolocationEnabled(true);//启用地理定位
        // Fixed at 100 percent so the system font-size setting does not change the page layout.
        setting.setTextZoom(100);// 防止强制系统字体变大导致的页面错乱
    }

    /**
     * 接收h5数据
     */
    @Override
    public void onStart() {
        // Guarded because onStart runs each time the activity returns to the foreground.
        // Unregistration happens only in onDestroy, so events still arrive while the activity is
        // stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    /**
     * Runs on the main thread and matches the event's message against the known page commands.
     * Unknown messages go to handleCustomEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        final String message = event.getMessage();
        final String data = event.getData();
        BleSdkXLog.d("H5配网===" + event.toString());
        if (message.equals("H5_WEBVIEW_GOBACK")) {//点击返回上一页
            // Uses link type 0 no matter what mType is.
            BleSdkCommandManager.getInstance().cancelLink(0);
            finish();
        } else if (message.equals("H5_WEBVIEW_GET_SYSTEM_PERMISSIONS")) {//查询系统权限----正常
            transferSystemPermissions();
        } else if (message.equals("H5_WEBVIEW_OPEN_PERMISSIONS")) {//申请权限
            openPermissions();
        } else if (message.equals("H5_WEBVIEW_GET_BLUETOOTH")) {//开始扫描----正常
            startScan();
        } else if (message.equals("H5_WEBVIEW_CONNECT_BLUETOOTH")) {//连接蓝牙
            // data is the PN the page got from the scan push; the matching device becomes the send
            // target before the connect starts.
            BleDevice selectConnectBluetoothDevice = Objects.requireNonNull(bleDevicesMap.get(data)).getBleDevice();
            selectBleDevice = selectConnectBluetoothDevice;
            connect(selectConnectBluetoothDevice);
        } else if (message.equals("H5_WEBVIEW_ISSUE_INSTRUCTIONS")) {//蓝牙下发指令
            // Expects data such as {"data":[1,2,255],"instruction":[...]}. The data array becomes
            // raw bytes, and the instruction array is passed to sendDirective unchanged, as JSON
            // text.
            try {
                JSONObject object = new JSONObject(data);
                JSONArray dataArray = object.getJSONArray("data");
                JSONArray instruction = object.getJSONArray("instruction");

                byte[] dataBytes = JSONArrayToBytes(dataArray);
                String instructionString = instruction.toString();

                // Only JSONException is caught here. A non-number or out-of-range element makes
                // JSONArrayToBytes throw IllegalArgumentException, which leaves this handler.
                BleSdkXLog.d("H5_WEBVIEW_ISSUE_INSTRUCTIONS蓝牙配网发送指令==data==" + new String(dataBytes, StandardCharsets.US_ASCII) + "instruction==" + new String(JSONArrayToBytes(instruction), StandardCharsets.US_ASCII));
                toH5_SendDirective_Byte(dataBytes, instructionString);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (message.equals("H5_WEBVIEW_GET_CURRENT_WIFI")) {//查询WiFi
            getCurrentWiFi();
        } else if (message.equals("H5_WEBVIEW_GET_CACHE_ACCOUNT")) {
            try {
                // Reread from preferences so the reply includes accounts saved earlier in this
                // session.
                wifiList = BleSdkSpUtils.getListData(this, BleSdkConstants.BLE_WIFI_NAME_KEY, BleSdkWifiAccountBean.class);
                // The list goes through Gson and then JSONArray, then is escaped for the
                // single-quoted argument of sendCacheAccount.
                String accountcache = new Gson().toJson(wifiList);
                JSONArray array = new JSONArray(accountcache);
                String toh5value = array.toString();
                webviewSendData("sendCacheAccount('%s')", escapeJs(toh5value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (message.equals("H5_WEBVIEW_SAVE_ACCOUNT")) {//保存连接成功的账号密码
            try {
                // data must be a JSON array of account objects; Gson maps it onto
                // BleSdkWifiAccountBean before it is stored under BLE_WIFI_NAME_KEY.
                JSONArray jsonArray = new JSONArray(data);
                Gson gson = new Gson();
                Type listType = new TypeToken<List<BleSdkWifiAccountBean>>() {
                }.getType();
                List<BleSdkWifiAccountBean> beans = gson.fromJson(jsonArray.toString(), listType);
                BleSdkSpUtils.setListData(this, BleSdkConstants.BLE_WIFI_NAME_KEY, beans);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (message.equals("H5_WEBVIEW_ACTIVELY_DISCONNECT")) {//主动断开连接
            // Unlike the back action, this passes the task type from the intent.
            BleSdkCommandManager.getInstance().cancelLink(mType);
        } else {
            handleCustomEvent(event);
        }
    }

    /**
     * 子Activity可重写此方法处理自定义事件
     */
    protected void handleCustomEvent(MessageEvent event) {
        // Forwards only events with a non-empty message and isSendOrder set. The message is parsed
        // as the instruction array and the bytes are sent as uppercase hex, for example {0x0A,
        // (byte)0xFF} becomes "0AFF". The object text goes unquoted into replyToInstructions, so
        // the page receives an object literal, not a string.
        String message = event.getMessage();
        // Concatenating the byte array logs its identity, not its contents; the decoded contents
        // are logged a few lines below.
        BleSdkXLog.d("handleCustomEvent蓝牙配网给H5发送的指令==data==" + event.getBytes() + (TextUtils.isEmpty(message)) + event.isSendOrder());
        if (!TextUtils.isEmpty(message) && event.isSendOrder()) {
            try {
                JSONObject object = new JSONObject();
                object.put("instruction", new JSONArray(message));
                object.put("data", bytesToHexString(event.getBytes()));
                BleSdkXLog.d("handleCustomEvent蓝牙配网给H5发送的指令==data==" + new String(event.getBytes(), StandardCharsets.US_ASCII));
                webviewSendData("replyToInstructions(%s)", object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every element must be a JSON number in 0..255, or IllegalArgumentException is thrown.
     * intValue truncates fractions, so 3.7 becomes 3. Example: [0,128,255] gives the bytes 0x00,
     * 0x80 and 0xFF, stored as the signed values 0, -128 and -1.
     */
    private byte[] JSONArrayToBytes(JSONArray array) throws JSONException {
        byte[] bytes = new byte[array.length()];
        for (int index = 0; index < array.length(); index++) {
            Object element = array.get(index);
            if (element instanceof Number) {
                int intValue = ((Number) element).intValue();
                if (intValue < 0 || intValue > 255) {
                    throw new IllegalArgumentException("Value out of byte range (0-255): " + intValue);
                }
                bytes[index] = (byte) (intValue & 0xFF);
            } else {
                throw new IllegalArgumentException("Element at index " + index + " is not a number: " + element);
            }
        }
        return bytes;
    }

    /**
     * Masking with 0xFF keeps negative bytes at two digits: (byte)-1 becomes "FF", not a
     * sign-extended value. An empty array gives "". A null array gives null, and JSONObject.put
     * then leaves out the data key.
     */
    private String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Refreshes the three flags first, then sends them as a JSON string such as
     * {"systemBluetooth":true,"systemLocation":false,"bluetooth":true}. systemBluetooth is the
     * permission state; bluetooth is whether the adapter is on.
     */
    public void transferSystemPermissions() {
        getBluetoothPermission();
        JSONObject systemPermissions = new JSONObject();
        try {
            systemPermissions.put("systemBluetooth", systemBluetooth);//系统蓝牙
            systemPermissions.put("systemLocation", systemLocation);//定位权限
            systemPermissions.put("bluetooth", bluetooth);//蓝牙
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webviewSendData("transferSystemPermissions('%s')", systemPermissions.toString());
    }

    @Override
    public void onBackPressed() {
        // Back moves through page history unless the current URL contains the bluetoothPairing
        // route; in that case, or with no history, the activity handles back normally.
        String resDetailUrl = mWebView.getUrl();
        if (mWebView != null && mWebView.canGoBack() && !resDetailUrl.contains("bluetoothPairing")) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Android 12+: asks for scan, connect, advertise and fine location. Older versions: asks for
     * advertise and coarse location, and also requires location services to be on. If everything
     * is granted, initBluetooth runs. Any denial, or location services being off, opens the app's
     * settings. A partial grant without a denial does nothing.
     */
    private void openPermissions() {
        if (BleSdkPermissionUtils.getInstance().isAndroid12()) {
            //Android 12 权限
            XXPermissions.with(mContext)
                    .permission(Permission.BLUETOOTH_SCAN)
                    .permission(Permission.BLUETOOTH_CONNECT)
                    .permission(Permission.BLUETOOTH_ADVERTISE)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                initBluetooth();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            BleSdkJumpPermissionManagement.GoToSetting(BleSdkH5Activity.this, null);
                        }
                    });
        } else {
            //Android 12以下版本请求的蓝牙权限
            XXPermissions.with(mContext)
                    .permission(Permission.BLUETOOTH_ADVERTISE)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                if (BleSdkPermissionUtils.getInstance().checkGPSIsOpen(mContext)) {
                                    initBluetooth();
                                } else {
                                    BleSdkJumpPermissionManagement.GoToSetting(BleSdkH5Activity.this, null);
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            BleSdkJumpPermissionManagement.GoToSetting(BleSdkH5Activity.this, null);
                        }
                    });
        }
    }


    /**
     * 初始化
     */
    public void initBluetooth() {
        // With no Bluetooth adapter the method returns and the page gets no reply.
        if (bluetoothAdapter == null) {
            return;
        }
        // If the adapter is already on, the permission state goes to the page immediately.
        // Otherwise the enable dialog is requested, and its result handler sends the same state.
        if (bluetoothAdapter.isEnabled()) {//判断是否打开蓝牙
            transferSystemPermissions();
            return;
        }
        requestEnableBluetooth();
    }

    /**
     * On Android 12+ the enable request needs BLUETOOTH_CONNECT, so that permission is requested
     * first when it is missing. A permanent denial opens settings; a one-time denial does nothing.
     */
    private void requestEnableBluetooth() {
        if (BleSdkPermissionUtils.getInstance().isAndroid12()) {//Android 12 适配权限
            if (BleSdkPermissionUtils.getInstance().verifyPermissions(mContext, Manifest.permission.BLUETOOTH_CONNECT)) {
                launchEnableBluetooth(enableBluetooth);
            } else {
                XXPermissions.with(mContext)
                        .permission(Permission.BLUETOOTH_CONNECT)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    launchEnableBluetooth(enableBluetooth);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    BleSdkJumpPermissionManagement.GoToSetting(BleSdkH5Activity.this, null);
                                }
                            }
                        });
            }
        } else {
            launchEnableBluetooth(enableBluetooth);
        }
    }

    /**
     * Any exception from launching is printed and swallowed, so the page gets no reply in that
     * case.
     */
    private void launchEnableBluetooth(ActivityResultLauncher<Intent> launcher) {
        try {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            launcher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取蓝牙权限
     */
    private void getBluetoothPermission() {
        // The Bluetooth permissions checked differ by version: advertise, connect and scan on
        // Android 12+, or BLUETOOTH and BLUETOOTH_ADMIN before it. Location needs fine on 12+, or
        // both fine and coarse before it.
        bluetooth = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
        if (BleSdkPermissionUtils.getInstance().isAndroid12()) {
            systemBluetooth = BleSdkPermissionUtils.getInstance().verifyPermissions(mContext, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
            systemLocation = BleSdkPermissionUtils.getInstance().verifyPermissions(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            systemBluetooth = BleSdkPermissionUtils.getInstance().verifyPermissions(mContext, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
            systemLocation = BleSdkPermissionUtils.getInstance().verifyPermissions(mContext, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * 向H5传递数据
     */
    public void webviewSendData(final String order) {
        // The order is evaluated as given, without formatting, so a % in it stays literal. After
        // onDestroy sets mWebView to null, queued calls return without effect.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mWebView == null) return;
                mWebView.evaluateJavascript("javascript:" + order, null);
            }
        });
    }

    /**
     * 向H5传递数据
     */
    public void webviewSendData(final String order, final Object... args) {
        // Formatting happens inside the posted runnable, so args are read when it runs on the main
        // thread. Example: ("connectResult('%s')", 1) evaluates connectResult('1'), so the page
        // receives numbers as quoted strings.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mWebView == null) return;
                String s = String.format(order, args);
                Log.e(TAG, "webviewSendData: " + s + "," + mWebView.getUrl());
                XLog.d(TAG, "webviewSendData: " + s + "," + mWebView.getUrl());
                mWebView.evaluateJavascript("javascript:" + s, null);
            }
        });
    }


    /**
     * Reports 0 to connectResult when the connection fails, 1 after the MTU step and 2 on any
     * disconnect, active or not. Success is reported whether the MTU change works or fails. Both
     * MTU outcomes set the send target, choose the UUIDs and then call notifyMessage, so the UUID
     * fields hold this device's values when notifications are set up.
     */
    protected void connect(BleDevice bleDevice) {
        Log.e(TAG, "bleDevice=" + bleDevice.getName());
        BleSdkXLog.d(TAG, "bleDevice=" + bleDevice.getName());
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                webviewSendData("connectResult('%s')", 0);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                BleSdkXLog.d("d", "蓝牙连接成功======" + bleDevice.getName());
                //蓝牙连接回调
                BleManager.getInstance().setMtu(bleDevice, 512, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        selectBleDevice = bleDevice;
                        initBleDeviceUUID(bleDevice);
                        BleSdkCommandManager.getInstance().notifyMessage(bleDevice);
                        webviewSendData("connectResult('%s')", 1);
                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        selectBleDevice = bleDevice;
                        initBleDeviceUUID(bleDevice);
                        BleSdkCommandManager.getInstance().notifyMessage(bleDevice);
                        BleSdkXLog.d("蓝牙连接成功onMtuChang===");
                        webviewSendData("connectResult('%s')", 1);
                    }
                });

            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                BleSdkXLog.d("d", "蓝牙断开连接======" + device.getName());
                //断开连接
                webviewSendData("connectResult('%s')", 2);
            }
        });
    }

    /**
     * Walks the device's services in order. Either known service UUID sets its UUIDInfo group and
     * marks a match; any other service sets the default group only while nothing has matched.
     * Example: services [1800, 1827, 180A] set the defaults, then the UUIDInfo.SERVICE_PROVISION
     * group, and 180A is ignored. With no services the fields keep their old values. A missing
     * GATT throws inside the try, which also leaves them unchanged.
     */
    public void initBleDeviceUUID(BleDevice bleDevice) {
        BluetoothGatt bluetoothGatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
        try {
            boolean matched = false;
            for (BluetoothGattService service : bluetoothGatt.getServices()) {
                switch (service.getUuid().toString().toUpperCase()) {
                    case "00001827-0000-1000-8000-00805F9B34FB": {//匹配第一组蓝牙
                        BleSdkConstants.SERVICE_UUID = UUIDInfo.SERVICE_PROVISION.toString();
                        BleSdkConstants.WRITE_UUID = UUIDInfo.CHARACTERISTIC_PB_IN.toString();
                        BleSdkConstants.NOTIFY_UUID = UUIDInfo.CHARACTERISTIC_PB_OUT.toString();
                        matched = true;
                        // This break only leaves the switch; the loop keeps checking later
                        // services, so a later known service overwrites an earlier one.
                        break;
                    }
                    case "00001828-0000-1000-8000-00805F9B34FB": {//匹配第二组蓝牙
                        BleSdkConstants.SERVICE_UUID = UUIDInfo.SERVICE_PROXY.toString();
                        BleSdkConstants.WRITE_UUID = UUIDInfo.CHARACTERISTIC_PROXY_IN.toString();
                        BleSdkConstants.NOTIFY_UUID = UUIDInfo.CHARACTERISTIC_PROXY_OUT.toString();
                        matched = true;
                        break;
                    }
                    default: {//其他服务，设定默认的UUID
                        // Once a known service has matched, later unknown services no longer reset
                        // the fields to the defaults.
                        if (matched) break;
                        BleSdkConstants.SERVICE_UUID = "53300000-0023-4BD4-BBD5-A6920E4C5653";
                        BleSdkConstants.WRITE_UUID = "53300001-0023-4BD4-BBD5-A6920E4C5653";
                        BleSdkConstants.NOTIFY_UUID = "53300005-0023-4BD4-BBD5-A6920E4C5653";
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * byte数据发送指令
     */
    private void toH5_SendDirective_Byte(final byte[] data, String str) {
        byte[] bytes = BleSdkBinaryConversionUtils.hexStringToBytes(BleSdkBinaryConversionUtils.byte2hex(data));
        // Sends only when BleManager has a controller; otherwise the data is dropped silently. The
        // write listener ignores both outcomes, and the instruction text goes along as the last
        // argument.
        if (null != BleManager.getInstance().getMultipleBluetoothController()) {
            BleSdkCommandManager.getInstance().sendDirective(selectBleDevice, bytes, new WriteListener() {
                @Override
                public void writeSuccess(int current, int total, byte[] justWrite) {

                }

                @Override
                public void writeFailure() {

                }
            }, str);
        }
    }

    /**
     * String 数据发送指令
     */
    private void toH5_SendDirective_Str(final String data) {
        // Takes a hex string and sends its bytes to selectBleDevice, with no listener and no
        // instruction text.
        if (null != BleManager.getInstance().getMultipleBluetoothController()) {
            byte[] bytes = BleSdkBinaryConversionUtils.hexStringToBytes(data);
            BleSdkCommandManager.getInstance().sendDirective(selectBleDevice, bytes, null, null);
        }
    }

    /**
     * Packs the bytes, the text, the target device, the read flag and the type into a
     * BleSdkSendDataInfo, with getStatus false, for sendDataBytes. The reply, timeout and write
     * callbacks only log.
     */
    private void sendData(byte[] bytes, String data, boolean isRead, int type) {
        BleSdkSendDataInfo bleSdkSendDataInfo = new BleSdkSendDataInfo();
        bleSdkSendDataInfo.setBytes(bytes);
        bleSdkSendDataInfo.setStr(data);
        bleSdkSendDataInfo.setBleDevice(selectBleDevice);
        bleSdkSendDataInfo.setRead(isRead);
        bleSdkSendDataInfo.setGetStatus(false);
        bleSdkSendDataInfo.setType(type);
        BleSdkCommandManager.getInstance().sendDataBytes(bleSdkSendDataInfo, new BleSdkReadCommandCallback() {
            @Override
            public void onDataSuc(String str, String tolocal) {
                BleSdkXLog.d(TAG, "指令发送回复正确====" + str + "发送的指令===" + tolocal);
            }

            @Override
            public void onDataTimeout(String toLocal) {
                BleSdkXLog.d(TAG, "指令发送回复超时====" + toLocal);
            }


        }, new BleSdkWriteCommandCallback() {
            @Override
            public void onWriteFail(String tolocal, BleException exception) {
                BleSdkXLog.d("发送指令失败" + tolocal + "########" + exception.toString());
            }

            @Override
            public void onWriteSuc(String tolocal, boolean isYardLink) {

            }

        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground cancels any scan in progress.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
    }

    @Override
    protected void onResume() {
        // Sets a transparent status bar with dark icons. On API 29+, a WebView with no render
        // process is reloaded and the rest of the resume is skipped. Otherwise the WebView and its
        // timers are resumed, and after 200 ms it is made visible and redrawn.
        super.onResume();
        //设置状态栏
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();

        if (mWebView != null) {
            // 渲染进程为空时重新加载WebView
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && mWebView.getWebViewRenderProcess() == null) {
                Log.w(TAG, "WebView render process is null, reload");
                reloadWebView();
                return;
            }

            mWebView.onResume();
            mWebView.resumeTimers();
            mWebView.postDelayed(() -> {
                mWebView.setVisibility(View.VISIBLE);
                mWebView.invalidate();
            }, 200);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            // Pauses only this WebView; its JavaScript timers are resumed again in onResume.
            mWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // 释放资源
        if (mHandler != null && runnable != null) {
            // Stops the scan-result push loop before anything else is released.
            mHandler.removeCallbacks(runnable);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Releases the device link with type 0, as the back action does.
        BleSdkCommandManager.getInstance().cancelLink(0);
        unregisterWifiCallback();

        // 防止内存泄漏
        try {
            if (mWebView != null) {
                // 从父容器移除
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                // 停止并释放
                mWebView.stopLoading();
                // Once destroyed, the WebView must not be used again. mWebView is cleared so that
                // any webviewSendData runnable still queued returns early.
                mWebView.clearHistory();
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "onDestroy clear error: " + e.getMessage());
        }
        // Drops every pending JS call, push tick and delayed action left on the main-looper
        // handler.
        mHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 重新加载WebView
     */
    private void reloadWebView() {
        try {
            if (mWebView != null) {
                // Reloads the current URL, or the intent's webViewUrl if the WebView has none.
                // When both are empty nothing is loaded, because the offline URL from
                // getWebViewUrl is not rebuilt here.
                String url = !TextUtils.isEmpty(mWebView.getUrl()) ? mWebView.getUrl() : webViewUrl;
                if (!TextUtils.isEmpty(url)) {
                    Log.i(TAG, "Reloading WebView: " + url);
                    mWebView.loadUrl(url);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "reloadWebView error: " + e.getMessage());
        }
    }
}
