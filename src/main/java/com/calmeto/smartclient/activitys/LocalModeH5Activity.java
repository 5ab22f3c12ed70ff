/*
 * Shows a Bluetooth-connected device in a WebView page and relays traffic between the page's
 * JavaScript and the device. On start it asks the device for its type and firmware with text AT
 * commands. When online it then walks a chain of HTTP calls: page bundle version, collector
 * record, adaptation script, parameter and control groupings, and protocol XML, ending with the
 * page load; offline it loads a stored or bundled protocol XML instead. Once the page reports it
 * has loaded, the activity may run a probe command, calls initFun with the protocol data, and then
 * polls: it fetches the page's command list, writes the frames one by one, and feeds each
 * notification back to parseResFun before fetching the list again. The field isNotifyFlow tells
 * onEvent which of these exchanges a notification belongs to, and all page calls go through
 * evaluateJavascript on the main thread.
 */
package com.calmeto.smartclient.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.ble.bean.AdaptiveDownloadInfo;
import com.calmeto.smartclient.ble.bean.AdaptivePathInfo;
import com.calmeto.smartclient.ble.bean.ControlItemGroupingInfo;
import com.calmeto.smartclient.ble.bean.CustomStyle;
import com.calmeto.smartclient.ble.bean.DataloggerBean;
import com.calmeto.smartclient.ble.bean.DeviceData;
import com.calmeto.smartclient.ble.bean.GetHtmlReadBean;
import com.calmeto.smartclient.ble.bean.GetHtmlSendBean;
import com.calmeto.smartclient.ble.bean.JSVersionInfo;
import com.calmeto.smartclient.ble.bean.ParameterGroupingInfo;
import com.calmeto.smartclient.ble.bean.ProtocolItemBean;
import com.calmeto.smartclient.ble.bean.Rtu1945_HandleRspBean;
import com.calmeto.smartclient.ble.bean.V2BaseInfo;
import com.calmeto.smartclient.ble.bean.VersionDownloadInfo;
import com.calmeto.smartclient.ble.utils.BlePermissionPop;
import com.calmeto.smartclient.ble.utils.BleUtils;
import com.calmeto.smartclient.ble.utils.CenterDescriptionPop;
import com.calmeto.smartclient.ble.utils.WriteListener;
import com.calmeto.smartclient.ble.utils.ZipFolderUtil;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.testlog.XLog;
import com.calmeto.smartclient.thirdsdk.push.BaseBleActivity;
import com.calmeto.smartclient.utils.OtherUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.selrivia.frame10.design.LoadView;
import com.yiyatech.utils.EmptyUtil;
import com.yiyatech.utils.ext.ToastUtils;
import com.yiyatech.utils.newAdd.SharedPrefrenceUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 蓝牙直连 设备详情
 */
public class LocalModeH5Activity extends BaseBleActivity {

    /**
     * Set to the running activity in setUpView and cleared in onDestroy only while it still points
     * at this object, so an older screen's teardown cannot clear a newer one.
     */
    private static LocalModeH5Activity instance;
    /**
     * Static context set in setUpView; toIsProtocolFolder, the network callbacks and the toasts
     * read it afterwards, so it must be assigned before toIsNetwork runs.
     */
    public static Context mContext;

    /**
     * Returns the object recorded by setUpView; when none is recorded it builds one with new, and
     * that object has not gone through setUpView.
     */
    public static LocalModeH5Activity getInstance() {
        if (instance == null) {
            instance = new LocalModeH5Activity();
        }
        return instance;
    }

    /**
     * The layout must hold the WebView with id web_view that setUpView looks up.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_local_mode_h5;
    }

    private static final String TAG = "DeviceSimulationActivity";

    /**
     * Static, so it outlives this object: the page's restart request sets it, and the next
     * link-loss event reads it once to show the reboot message instead of the disconnect message,
     * then resets it.
     */
    private static boolean isRefresh = false;

    /**
     * Built on first use by toHintPop and reused afterwards, so its title and text come from the
     * first call; both callers pass the tips title and the no-protocol message.
     */
    private CenterDescriptionPop hintPop = null;

    /**
     * Device passed in by the scanning screen; every write, the signal value in setUpData and the
     * cached brand lookup in toDeviceInfo use it, so the extra must be present.
     */
    private BleDevice mBleDevice;

    /**
     * Chooses how onEvent handles a notification: 0 sends polling replies to parseResFun, 1 sends
     * probe replies to initHandleRsp, 2 echoes a control read to the page, 3 only reports a
     * control write. Each sender sets it just before writing.
     */
    private int isNotifyFlow = 0;

    /**
     * Last read request from the page, kept so the reply handled in onEvent can be echoed back
     * under the same control id.
     */
    private GetHtmlReadBean mReadBean = new GetHtmlReadBean();
    /**
     * Becomes true only when the page's initFun returns the text true; until then getCmdPrepare
     * and initHandleRsp call initFunCreateFile again instead of polling.
     */
    private boolean isInitFun = false;

    /**
     * Gates polling: while false, flow 0 replies are not passed to parseResFun, so the command
     * cycle stops; the page switches it through goBack and noticeTabStatus.
     */
    private boolean isNotifyCmd = true;

    /**
     * Index in mCmdBytes of the frame last written; parseResFun advances it, getAllCmdFun resets
     * it to 0 and emptyRunnable wraps it.
     */
    private int mCmdIndex = 0;

    /**
     * Command frames returned by the page's getAllCmdFun, written one at a time and replaced on
     * every cycle.
     */
    private List<byte[]> mCmdBytes = new ArrayList<>();

    //重要参数协议适配页相关
    private ArrayList<ProtocolItemBean> mImportantParametersList = new ArrayList<>();
    /**
     * These lists start empty and are replaced by the server chain; initFunCreateFile serializes
     * them for initFun. When a request fails or returns a non-zero code the earlier list, possibly
     * still empty, is what the page receives.
     */
    private ArrayList<ParameterGroupingInfo> mGroupingParametersList = new ArrayList<>();
    private ArrayList<ControlItemGroupingInfo> mControlGroupingList = new ArrayList<>();
    private ArrayList<CustomStyle> mCustomStyleList = new ArrayList<>();

    /**
     * Placeholders show as -- on the page until a real value arrives; mPn is overwritten from the
     * intent and also keys the stored protocol code in preferences.
     */
    private String mPn = "--";
    private String mSn = "--";
    /**
     * Protocol code, 0 until known. It is set from preferences, the collector record, the probe
     * reply or the name of the downloaded protocol file, and is sent as devcode to every
     * adaptation request.
     */
    private int mDevCode = 0;
    /**
     * Device address passed to Rtu1945_TryCmd, initFun and getAllCmdFun; stays 1 until the
     * collector record supplies one.
     */
    private int mDevAddr = 1;
    /**
     * Counts probe retries after empty replies in onEvent; retries continue while it is at most 5,
     * so up to six extra probes are sent.
     */
    private int isTryCmdNum = 0;
    private String mBaudrate = "--";
    private String mTypeName = "--";//型号
    /**
     * Starts as the absolute RSSI of the scanned device and is later replaced by the collector
     * record's signal value.
     */
    private int mDevSignal = 0;//信号强度
    private String mFirmwareVersion = "--";//固件版本

    private String mDeviceName = "--";//制造商及型号
    private String mDeviceType = "--";//设备型号
    private String mDeviceBrand = "--";//品牌

    /**
     * True selects the logged-in vendor URL for the collector query, false the token-free one.
     */
    private boolean isLogin = false;//是否登录
    /**
     * First record of the collector query; its fields fill the device panels and the protocol
     * code.
     */
    private DeviceData mNoLoginInfo = null;//无登录信息

    /**
     * Adaptation info from protocolAdaptation; when it is present, has a URL and has its adaption
     * flag set, getCmdPrepare probes the device before polling.
     */
    private AdaptivePathInfo mAdaptivePathInfo = null;
    private JSVersionInfo mJSVersionInfo = null;
    private VersionDownloadInfo mVersionDownloadInfo = null;
    private AdaptiveDownloadInfo mAdaptionDownloadInfo = null;

    private String mAdaptionName;
    /**
     * File name of the downloaded adaptation script that viewOnLoad injects into the page; only
     * protocolAdaptation sets it.
     */
    private String mJsAdaptionName;
    /**
     * Name of the protocol XML read from private storage or assets and handed to the page as its
     * protocol folder argument.
     */
    private String mXmlAdaptionDownloadInfoName;

    /**
     * Set when the page has injected the adaptation script and called resultCallBack.
     */
    private boolean isAllInit = false;
    private boolean isOneInit = true;

    /**
     * Pending retry scheduled by getAllCmdFun when the page has no commands; at most one exists
     * because a new one cancels the old.
     */
    private TimerTask timerTask;
    /**
     * Timer thread that runs the retry task; stopTimer cancels it and clears the field in
     * onDestroy.
     */
    private Timer timer = new Timer();
    /**
     * Time of the last accepted getAllCmdFun call, used to drop calls that come less than 300 ms
     * later.
     */
    private Long lastSendTime = 0L;

    /**
     * Main-thread handler used for delays and to move bridge and timer callbacks back onto the UI
     * thread, where the WebView must be used.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Language sent to the page in initFun and as the i18n header on server requests; refreshed
     * whenever the page is set up.
     */
    private String i18n;

    /**
     * Default base of the adaptation service; adaptationServer uses it unless the system property
     * is set.
     */
    private static final String LOCALHOST = "https://api.vendor.example/ppe/api/auth/web/";
    private static final String LOCALHOST_TEST = "http://api.vendor.example/ppe/api/auth/web/";
    /**
     * Preferences key for the version of the unpacked page bundle, compared with the server
     * version in adaptivePath.
     */
    private static String H5_LOCAL_VERSION = "H5_LOCAL_VERSION";//用于比较接口返回js文件版本号
    /** The setting that points the adaptation service (LOCALHOST) at another server. */
    public static final String ADAPTATION_URL_PROPERTY = "smartclient.ppe.url";

    /**
     * Reads the base from the system property, falling back to the default, and adds a trailing
     * slash when it lacks one so names such as adaptivePath append as a path segment; a value
     * already ending in a slash is kept unchanged.
     */
    private static String adaptationServer() {
        String url = System.getProperty(ADAPTATION_URL_PROPERTY, LOCALHOST);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Page host; assigned in setUpView and destroyed in onDestroy after super.
     */
    WebView mWebView;

    /**
     * Reads the launch extras and records this object as the static instance and context;
     * setUpData relies on mBleDevice being set here.
     */
    @Override
    public void setUpView() {
        mContext = this;
        instance = this;
        i18n = Utils.getLanguage(this);
        Intent intent = getIntent();
        mPn = intent.getStringExtra(ScanNewActivity.BLE_PN);
        isLogin = intent.getBooleanExtra(ScanNewActivity.BLE_IS_LOGIN, false);
        mBleDevice = getIntent().getParcelableExtra(ScanNewActivity.BLE_IS_DEVICE);
        mWebView = findViewById(R.id.web_view);

    }

    @Override
    public void setUpData() {
        // getRssi is negative in dBm, so the absolute value is shown, for example -67 becomes 67.
        mDevSignal = Math.abs(mBleDevice.getRssi());     //信号强度

        // After one second: show the loading dialog, ask the device for parameter 1, whose reply
        // triggers the firmware query in onEvent, and start the online or offline path.
        handler.postDelayed(() -> {
            showLoading();
            toH5_SendDirective_Str("AT+INTPARA1?");
            toIsNetwork();
        }, 1000);
    }

    /**
     * Online goes straight into the server chain; offline waits 500 ms and then looks for a stored
     * or bundled protocol.
     */
    private void toIsNetwork() {
        if (isNetworkConnected(this)) {
            adaptivePath();
        } else {
            handler.postDelayed(() -> toIsProtocolFolder(), 500);
        }
    }

    /**
     * A null context, no active network, or a network neither connected nor connecting all give
     * false; a network that is still connecting counts as connected.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            result = ni != null && ni.isConnectedOrConnecting();
        }
        return result;
    }

    /**
     * Connectivity is checked again here because this runs later than toIsNetwork.
     */
    private void toIsProtocolFolder() {
        boolean isNetworkConnected = isNetworkConnected(mContext);

        // A saved code under the PN key means a protocol XML was downloaded before: its name is
        // the decimal code plus .xml, and the page loads 500 ms later only when that file has
        // content; a code of 0 or an empty file ends this path.
        if (SharedPrefrenceUtils.containsKey(mContext, mPn)) {
            int code = SharedPrefrenceUtils.getInteger(mContext, mPn, 0);
            if (code != 0) {
                mDevCode = code;
                mXmlAdaptionDownloadInfoName = mDevCode + ".xml";

                String protocolFolderPath = OtherUtils.getXmlData(this, mXmlAdaptionDownloadInfoName);
                if (!EmptyUtil.isEmpty(protocolFolderPath)) {
                    handler.postDelayed(this::setToWebViewClient, 500);

                }
            }

        } else {
            // No saved code: online, download the protocol; offline, fall back to the bundled
            // asset for code 632.
            if (isNetworkConnected) {
                adaptiveProtocolDownload();

            } else {
                mDevCode = 632;
                // The asset name is the code as four uppercase hex digits, so 632 gives 0278.xml,
                // while downloaded files use the decimal code.
                mXmlAdaptionDownloadInfoName = String.format("%04X", mDevCode) + ".xml";

                String protocolFolderPath = OtherUtils.getXmlDataFromAssets(this, mXmlAdaptionDownloadInfoName);
                if (!EmptyUtil.isEmpty(protocolFolderPath)) {
                    handler.postDelayed(this::setToWebViewClient, 500);

                }
            }
        }
    }

    /**
     * Gathers initFun's arguments; the protocol XML comes from private storage, or, when offline
     * and nothing is stored, from assets under the same name.
     */
    private void initFunCreateFile() {
        String protocolFolderPath = OtherUtils.getXmlData(this, mXmlAdaptionDownloadInfoName);
        boolean isNetworkConnected = isNetworkConnected(mContext);
        if (!isNetworkConnected && EmptyUtil.isEmpty(protocolFolderPath)) {
            protocolFolderPath = OtherUtils.getXmlDataFromAssets(this, mXmlAdaptionDownloadInfoName);
        }

        // Each list becomes a JSON array string so the page can parse it.
        String importantParametersList = new Gson().toJson(mImportantParametersList);
        String groupingParametersList = new Gson().toJson(mGroupingParametersList);
        String controlGroupingList = new Gson().toJson(mControlGroupingList);
        // Passed to initFun in its style position.
        final String os = "Android";

        // Evaluates on the WebView, so this must run on the main thread after the page has loaded.
        initFun(mPn, importantParametersList, groupingParametersList, protocolFolderPath, i18n, os, mDevAddr, controlGroupingList);

    }

    private void setToWebViewClient() {
        // Refreshes the language before initFun sends it to the page.
        i18n = Utils.getLanguage(mContext);
        // A bundle unpacked by versionDownload into the private h5 folder takes precedence over
        // the copy shipped in assets.
        String privateJSPath = ZipFolderUtil.getPrivateDirDownloadPath(this) + "/h5/index.html";
        String JSPath;
        if (!new File(privateJSPath).exists()) {
            JSPath = "file:///android_asset/LocalModeH5/index.html";
        } else {
            JSPath = "file://" + privateJSPath;
        }
        Log.e(TAG, "setToWebViewClient: " + JSPath);
        mWebView.loadUrl(JSPath);
        openJavaScript();
        //允许js调用本地方法
        mWebView.addJavascriptInterface(new JSGoBack(), "goBack");
        // The names given here are the global objects the page calls, for example
        // window.resultCallBack in the snippet that viewOnLoad injects.
        mWebView.addJavascriptInterface(new JSShowToast(), "showToast");
        mWebView.addJavascriptInterface(new JSNoticeStatus(), "noticeTabStatus");
        mWebView.addJavascriptInterface(new JSGetHtmlRestart(), "getHtmlRestart");
        mWebView.addJavascriptInterface(new JSGetHtmlRead(), "getHtmlRead");
        mWebView.addJavascriptInterface(new JSGetHtmlSend(), "getHtmlSend");
        mWebView.addJavascriptInterface(new JSOnLoad(), "viewOnLoad");
        mWebView.addJavascriptInterface(new JSResultCallBack(), "resultCallBack");

        // Keeps every link inside this WebView and refuses the load on any certificate error by
        // cancelling the handler.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("url   = ", url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation in this view instead of
                // handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
                super.onReceivedSslError(view, handler, error);

            }
        });
        // Console output is consumed: returning true suppresses default logging, and only ERROR
        // messages are logged with their source and line.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

                ConsoleMessage.MessageLevel logLevel = consoleMessage.messageLevel();
                String logMessage = consoleMessage.message();
                String logSourceID = consoleMessage.sourceId();
                int logLineNumber = consoleMessage.lineNumber();

                // 根据日志级别进行相应的处理
                if (logLevel == ConsoleMessage.MessageLevel.ERROR) {
                    Log.d("LocalModeH5Activity", "Console error= " + logMessage + " -- From line= " + logLineNumber + " -- of= " + logSourceID);
                }

                return true;
            }
        });
        // Cache, form data and history are cleared on every setup; with LOAD_NO_CACHE set in
        // openJavaScript, page files are read again from disk.
        mWebView.clearCache(true);
        //清除网页访问留下的表单数据
        mWebView.clearFormData();
        //清除网页访问历史记录
        mWebView.clearHistory();
    }

    /**
     * Starts the probe: flow 1 routes the reply to initHandleRsp, the adaptation script builds the
     * probe frame for this address, and the frame is written; a null result writes nothing.
     */
    private void initTryCmd(int mDevAddr) {
        isNotifyFlow = 1;
        String FUN = "Rtu1945_TryCmd('" + mDevAddr + "')";

        mWebView.evaluateJavascript("javascript:" + FUN, value -> {
            Log.d("Rtu1945_TryCmd   = ", value);
            if ("null".equals(value)) {
                return;
            }
            // evaluateJavascript returns the result as JSON, so a script number array such as
            // [1,3,0] parses straight into a byte array.
            Type type = new TypeToken<byte[]>() {
            }.getType();
            byte[] bytes = new Gson().fromJson(value, type);
            toH5_SendDirective_Byte(bytes);
        });

    }

    /**
     * Passes the probe reply hex to the script's Rtu1945_HandleRsp; a null result or code -1 means
     * no matching protocol and shows the hint dialog.
     */
    private void initHandleRsp(String resp) {
        Log.d("initHandleRsp", "Rtu1945_HandleRsp" + resp);
        String FUN = "Rtu1945_HandleRsp('" + resp + "')";

        mWebView.evaluateJavascript("javascript:" + FUN, value -> {
            Log.d("Rtu1945_HandleRsp   = ", value);
            if ("null".equals(value)) {
                toHintPop(getString(R.string.tips), getString(R.string.device_not_find_protocol));
                return;
            }
            Gson gson = new Gson();
            Type type = new TypeToken<Rtu1945_HandleRspBean>() {
            }.getType();
            Rtu1945_HandleRspBean rspBean = gson.fromJson(value, type);
            if (rspBean.getCode() == -1) {
                toHintPop(getString(R.string.tips), getString(R.string.device_not_find_protocol));
            } else {
                Type type2 = new TypeToken<Integer>() {
                }.getType();
                // The protocol value is turned into text and passed through
                // OtherUtils.subZeroAndDot before Gson reads it as an Integer.
                Integer devCode = gson.fromJson(OtherUtils.subZeroAndDot(rspBean.getProtocol().toString()), type2);
                // A code different from the one in use fetches adaptation data again, restarting
                // the server chain at protocolAdaptation; the same code calls initFun once, or
                // polls after 500 ms when initFun already succeeded.
                if (mDevCode != devCode) {
                    mDevCode = devCode;
                    protocolAdaptation();
                } else {
                    if (!isInitFun) {
                        initFunCreateFile();
                    } else {
                        handler.postDelayed(() -> getAllCmdFun(mDevAddr), 500);
                    }
                }
            }
        });
    }

    /**
     * Builds the call by concatenation: JSON lists and the XML text go in backtick template
     * literals so their double quotes need no escaping, short values go in single quotes, and
     * mDevCode is appended as the last argument.
     */
    private void initFun(String pn, String importantParametersList, String groupingParametersList, String protocolFolderPath, String i18n, String style, int devaddr, String controlGroupingList) {
        String FUN = "initFun('" + pn + "',`" + importantParametersList + "`,`" + groupingParametersList + "`,`" + protocolFolderPath + "`,'" + i18n + "','" + style + "','" + devaddr + "',`" + controlGroupingList + "`,'" + mDevCode + "')";
        XLog.d("initFun==" + FUN);
        mWebView.evaluateJavascript("javascript:" + FUN, value -> {
            Log.d("initFun   = ", value);
            // Any result other than the text true leaves isInitFun false, so the next prepare step
            // calls initFun again.
            if ("true".equals(value)) {
                isInitFun = true;
            }
            // Tells the page to show its offline marker when there is no network, otherwise sends
            // an empty flag.
            if (!isNetworkConnected(this)) {
                showWifiFun("show");
            } else {
                showWifiFun("");
            }
            // Fills the info panels, starts the first polling cycle and closes the loading dialog
            // whatever initFun returned.
            toDeviceInfo();
            getAllCmdFun(devaddr);
            cancelLoading();
        });
    }

    /**
     * Sends the style list as a JSON template literal with a theme name; viewOnLoad passes light.
     */
    private void customStyle(ArrayList<CustomStyle> mCustomStyleList, String style) {
        Gson gson = new Gson();
        String json = gson.toJson(mCustomStyleList);
        String FUN = "customStyle(`" + json + "`,'" + style + "')";
        mWebView.evaluateJavascript("javascript:" + FUN, value -> Log.d("customStyle  = ", value));
    }

    /**
     * Asks the page to show msg as its own toast; msg is placed in single quotes as given.
     */
    private void showH5Toast(String msg) {
        String FUN = "showH5Toast('" + msg + "')";
        mWebView.evaluateJavascript("javascript:" + FUN, value -> Log.d("showH5Toast  = ", value));
    }

    /**
     * Receives show or an empty string from initFun.
     */
    private void showWifiFun(String isWifi) {

        String FUN = "showWifiFun('" + isWifi + "')";
        mWebView.evaluateJavascript("javascript:" + FUN, value -> Log.d("showWifiFun  = ", value));
    }

    /**
     * Picks the step after page start-up or a null command list: probe first when adaptation is
     * active, otherwise initFun if it has not succeeded, otherwise poll after 200 ms.
     */
    private void getCmdPrepare() {
        if (!EmptyUtil.isEmpty(mAdaptivePathInfo) && !EmptyUtil.isEmpty(mAdaptivePathInfo.getAdaptionUrl()) && mAdaptivePathInfo.isAdaption()) {
            initTryCmd(mDevAddr);
        } else {
            if (!isInitFun) {
                initFunCreateFile();
            } else {
                handler.postDelayed(() -> getAllCmdFun(mDevAddr), 200);
            }
        }
    }

    /**
     * Starts a polling cycle by asking the page for all frames and writing the first. A call less
     * than 300 ms after the last accepted one returns at once, for example 250 ms later;
     * parseResFun, emptyRunnable and noticeTabStatus can all start cycles, and this throttle keeps
     * them from overlapping.
     */
    private void getAllCmdFun(int devaddr) {
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastSendTime;
        if (timeDiff < 300) {
            Log.d("getAllCmdFun", "getAllCmdFun() 速度太快，不处理");
            return;
        }
        // Set before the call so replies to these frames go to parseResFun.
        isNotifyFlow = 0;
        lastSendTime = currentTime;
        String FUN = "getAllCmdFun('" + devaddr + "')";
        mWebView.evaluateJavascript("javascript:" + FUN, value -> {
            try {
                Log.d("getAllCmdFun", "value: " + value);
                // A null result means the page has no commands yet: any earlier retry is cancelled
                // and getCmdPrepare runs again 100 ms later, moved from the timer thread back to
                // the main thread.
                if ("null".equals(value)) {
                    Log.d("getAllCmdFun", "timer -> timerTask: " + timerTask);

                    if (timerTask != null) {
                        timerTask.cancel();
                        timerTask = null;
                    }
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(() -> {
                                getCmdPrepare();
                            });
                        }
                    };
                    timer.schedule(timerTask, 100);
                    return;
                } else {
                    // Frames exist, so a pending retry is no longer needed.
                    if (timerTask != null) {
                        timerTask.cancel();
                        timerTask = null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The result is parsed twice: evaluateJavascript wraps the page's string in JSON
            // quotes, so a result of "[[1,3],[1,4]]" with quotes first unwraps to [[1,3],[1,4]]
            // and then becomes two frames.
            Gson gson = new Gson();
            Type type2 = new TypeToken<String>() {
            }.getType();
            String endData = gson.fromJson(value, type2);

            Type type3 = new TypeToken<List<byte[]>>() {
            }.getType();
            mCmdBytes = gson.fromJson(endData, type3);

            // The first frame goes out 100 ms later with the index reset to 0; an empty list
            // writes nothing.
            handler.postDelayed(() -> {
                //发送第一次数据
                mCmdIndex = 0;
                Log.d("javascript 下发首次 getAllCmdFun  = ", "mCmdIndex=" + mCmdIndex);
                if (!EmptyUtil.isEmpty(mCmdBytes)) {
                    toH5_SendDirective_Byte(mCmdBytes.get(mCmdIndex));
                }
            }, 100);


        });
    }

    /**
     * Hands one polling reply and the index of the frame it answers to the page, then writes the
     * next frame 100 ms later; after the last frame a new cycle starts. With three frames the
     * indices run 0, 1, 2, and the reply to frame 2 raises the index to 3, which calls
     * getAllCmdFun. With no frames the reply is ignored.
     */
    private void parseResFun(String data) {

        if (mCmdBytes == null || mCmdBytes.isEmpty()) {
            return;
        }

        String FUN = "parseResFun('" + data + "','" + mCmdIndex + "')";
        mWebView.evaluateJavascript("javascript:" + FUN, value -> {
            // The index advances only after the page has parsed the reply, so frames are written
            // in order.
            mCmdIndex++;
            if (mCmdIndex >= mCmdBytes.size()) {
                getAllCmdFun(mDevAddr);
            } else {
                Log.d("javascript 下发 parseResFun  = ", "mCmdIndex=" + mCmdIndex);
                if (!EmptyUtil.isEmpty(mCmdBytes)) {
                    if (mCmdIndex < mCmdBytes.size()) {
                        handler.postDelayed(() -> toH5_SendDirective_Byte(mCmdBytes.get(mCmdIndex)), 100);
                    }
                }
            }
        });
    }

    /**
     * 得到当前时间
     *
     * @return
     */
    public static String getYyyyMmDdHms() {
        // Formats the current time of day as HH:mm:ss; on any error the empty string is returned.
        String current = "";
        try {
            Date str = new Date();
            @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            current = simpleDateFormat.format(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return current;
    }

    /**
     * Bridge methods run off the main thread, so the work is posted to the WebView; turning
     * notifications on starts a new cycle, still subject to the 300 ms throttle.
     */
    private void toNoticeStatus(boolean isFlag) {
        mWebView.post(() -> {
            isNotifyCmd = isFlag;
            Log.e("isNotifyCmd", "toNoticeStatus = " + isNotifyCmd);
            if (isNotifyCmd) {
                //发送第一次数据
                getAllCmdFun(mDevAddr);
            }
        });

    }

    /**
     * Pushes brand, model, serial, type, signal, firmware and PN to the page. While the brand is
     * still --, a cached file named from the device name, its MAC and _0.xml is read as JSON for
     * the brand and product name; values never found show as --.
     */
    private void toDeviceInfo() {
        if ("--".equals(mDeviceBrand)) {
            String deviceBrand = mBleDevice.getName() + "_" + mBleDevice.getMac() + "_0.xml";
            String deviceBrandName = OtherUtils.getXmlData(this, deviceBrand);

            if (!EmptyUtil.isEmpty(deviceBrandName)) {
                AdaptiveDownloadInfo downloadInfo = new Gson().fromJson(deviceBrandName, AdaptiveDownloadInfo.class);
                mDeviceBrand = downloadInfo.getDevbrand();
                mDeviceType = downloadInfo.getPrName();
            }
        }
        //品牌
        updateBaseInfo("info_base_1", mDeviceBrand);
        //设备型号
        updateBaseInfo("info_base_2", mDeviceType);
        //序列号
        updateBaseInfo("info_base_3", mSn);
        //型号
        updateModuleInfo("info_module_1", mTypeName);
        //信号强度
        updateModuleInfo("info_module_2", String.valueOf(mDevSignal));
        //固件版本号
        updateModuleInfo("info_module_3", mFirmwareVersion);
        //PN号
        updateModuleInfo("info_module_4", mPn);
    }

    /**
     * Fills one field of the page's base info panel by element id.
     */
    private void updateBaseInfo(String id, String val) {
        Log.d("基本信息   = ", "id=" + id + "----val=" + val);
        String FUN = "updateBaseInfo('" + id + "','" + val + "')";
        mWebView.evaluateJavascript("javascript:" + FUN, value -> Log.d("updateBaseInfo  = ", value));
    }

    /**
     * Fills one field of the page's collector module panel by element id.
     */
    private void updateModuleInfo(String id, String val) {
        Log.d("采集模块   = ", "id=" + id + "----val=" + val);
        String FUN = "updateModuleInfo('" + id + "','" + val + "')";
        mWebView.evaluateJavascript("javascript:" + FUN, value -> Log.d("updateModuleInfo  = ", value));
    }

    /**
     * Handles a read request from the page: flow 2 routes the reply to readControlEchoFun. The
     * bean's val is turned into text, passed through OtherUtils.subZeroAndDot and parsed as a byte
     * array before it is written.
     */
    private void toGetHtmlRead(String json) {
        //send
        isNotifyFlow = 2;
        Gson gson = new Gson();
        Type type = new TypeToken<GetHtmlReadBean>() {
        }.getType();
        mReadBean = gson.fromJson(json, type);
        byte[] bytes = gson.fromJson(OtherUtils.subZeroAndDot(String.valueOf(mReadBean.getVal())), new TypeToken<byte[]>() {
        }.getType());
        toH5_SendDirective_Byte(bytes);      //received  readControlEcho
    }

    /**
     * Same parsing as a read, but flow 3 only reports the write outcome by toast, with no echo to
     * the page.
     */
    private void toGetHtmlSend(String json) {
        //send
        isNotifyFlow = 3;
        Gson gson = new Gson();
        Type type = new TypeToken<GetHtmlSendBean>() {
        }.getType();
        GetHtmlSendBean sendBean = gson.fromJson(json, type);
        byte[] bytes = gson.fromJson(OtherUtils.subZeroAndDot(String.valueOf(sendBean.getVal())), new TypeToken<byte[]>() {
        }.getType());
        toH5_SendDirective_Byte(bytes);
    }

    /**
     * Returns a read reply to the page under the id of the control that asked; an empty value goes
     * back when nothing was received.
     */
    private void readControlEchoFun(String id, String state) {
        String FUN = "readControlEchoFun('" + id + "','" + state + "')";
        mWebView.evaluateJavascript("javascript:" + FUN, value -> Log.d("readControlEchoFun  = ", value));
    }

    /**
     * 16进制字节码发送指令
     *
     * @param bytes
     */
    private void toH5_SendDirective_Byte(byte[] bytes) {
        // The frame is turned into hex text by BinaryConversionUtils.byte2hex and back into bytes
        // before it is written.
        String hexString = BinaryConversionUtils.byte2hex(bytes);
        byte[] bytes16 = BinaryConversionUtils.hexStringToBytes(hexString);
        // A null controller means the Bluetooth link is gone: the user is told and the screen
        // closes.
        if (BleManager.getInstance().getMultipleBluetoothController() != null) {
            BleUtils.getInstance().sendDirective(mBleDevice, bytes16, new WriteListener() {
                @Override
                public void writeSuccess(int current, int total, byte[] justWrite) {
                    // Each successful write arms a three-second watch; a notification in onEvent
                    // clears readEmpty and removes it, otherwise emptyRunnable moves to the next
                    // frame.
                    readEmpty = true;
                    handler.postDelayed(emptyRunnable, 3000);
                }

                @Override
                public void writeFailure() {
                }
            });

        } else {
            runOnUiThread(() -> ToastUtils.show(this, getString(R.string.link_disconnect)));
            finish();
        }
    }

    /**
     * 16进制字符发送指令
     *
     * @param hex
     */
    private void toH5_SendDirective_Str(String hex) {
        // AT commands are written as text with no listener, so they arm no reply watch.
        if (BleManager.getInstance().getMultipleBluetoothController() != null) {
            BleUtils.getInstance().sendDirective(mBleDevice, hex, null);

        } else {
            runOnUiThread(() -> ToastUtils.show(this, getString(R.string.link_disconnect)));
            finish();
        }
    }

    /**
     * True from a successful frame write until the next notification arrives.
     */
    private boolean readEmpty = false;

    /**
     * Runs three seconds after a write with no reply and writes the next frame without asking the
     * page to parse anything.
     */
    private Runnable emptyRunnable = () -> {
        if (readEmpty) {
            if (!mCmdBytes.isEmpty()) {
                //处理读取结果为空时，再次下发
                int index = mCmdIndex;
                // Wraps at the end of the list, for example with three frames index 2 becomes 0.
                index = (index + 1) % mCmdBytes.size();
                mCmdIndex = index;
                toH5_SendDirective_Byte(mCmdBytes.get(index));
            }
        }
    };

    /**
     * Link-loss event from the event bus: shows the reboot message after a requested restart,
     * otherwise the disconnect message, returns result code 1001 to the caller and closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String message = event.getMessage();
        Log.d("onEvent", "发指令回调走错地方");
        if ("ble_disconnected".equals(message)) {
            //蓝牙断开
            if (isRefresh) {
                isRefresh = false;
                CustomToast.shortToast(mContext, getString(R.string.collector_result_tip_success_reboot));
            } else {
                CustomToast.shortToast(mContext, getString(R.string.link_disconnect));
            }
            setResult(1001);
            cancelLoading();
            finish();
        }
    }

    /**
     * Every device notification lands here on the main thread, and any pending no-reply watch is
     * cancelled first. The hex is also decoded as text to catch AT replies: a parameter 1 reply
     * sets the type name if it is still unknown and asks for parameter 5, whose reply sets the
     * firmware version.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(byte[] bytes) {
        String hex = BinaryConversionUtils.byte2hex(bytes);
        Log.d("onEvent", "[ 本地监控H5 ]" + hex);

        readEmpty = false;
        handler.removeCallbacks(emptyRunnable);

        String decodeHex = BinaryConversionUtils.decode(hex);
        // Decoded text equal to 11111111 is not treated as an AT reply.
        if (!EmptyUtil.isEmpty(decodeHex) && !"11111111".equals(decodeHex)) {
            decodeHex = decodeHex.trim();
            // split[0] always exists because the text is not empty, so only the length is checked
            // before split[1] is read.
            String[] split = decodeHex.split(",");

            if (split[0].equals("AT+INTPARA:1")) {
                if (split.length > 1) {
                    if (TextUtils.isEmpty(mTypeName) || "--".equals(mTypeName)) {
                        mTypeName = split[1];//型号
                    }
                }
                toH5_SendDirective_Str("AT+INTPARA5?");//获取软件版本号
            } else if (split[0].equals("AT+INTPARA:5")) {
                if (split.length > 1) {
                    mFirmwareVersion = split[1];//固件版本号
                }
            }
        }

        // The first 16 hex characters, eight bytes, are dropped; a notification of 16 characters
        // or fewer leaves an empty value, and a 20-character one leaves its last 4.
        String value = hex.length() > 16 ? hex.substring(16) : "";
        switch (isNotifyFlow) {
            case 0: {
                Log.e("isNotifyCmd", "xxx=" + isNotifyCmd);
                if (isNotifyCmd) {
                    parseResFun(value);
                }
                break;
            }
            case 1: {
                // An empty probe reply is retried while isTryCmdNum is 0 to 5; after six retries
                // the empty value goes on to initHandleRsp.
                if (EmptyUtil.isEmpty(value)) {
                    if (isTryCmdNum <= 5) {
                        isTryCmdNum++;
                        initTryCmd(mDevAddr); //TryCmd结果为空，再次尝试
                        return;
                    }
                }
                // A value longer than 16 characters keeps only its second half, for example 24
                // characters keep the last 12.
                if (value.length() > 16) {
                    value = value.substring(value.length() / 2);
                }
                initHandleRsp(value);
            }
            break;

            // The reply is echoed even when empty, so the control on the page learns of a failed
            // read as well.
            case 2: {        //设备控制点 - readControlEcho结果反馈
                if (EmptyUtil.isEmpty(value)) {
                    CustomToast.shortToast(mContext, getString(R.string.read_failure));
                } else {
                    CustomToast.shortToast(mContext, getString(R.string.read_successfully));
                }
                readControlEchoFun(mReadBean.getId(), value);

            }
            break;
            case 3: {        //设备控制点 - 下发结果反馈
                if (EmptyUtil.isEmpty(value)) {
                    CustomToast.shortToast(mContext, getString(R.string.issued_failure));
                } else {
                    CustomToast.shortToast(mContext, getString(R.string.issued_successfully));
                }
            }
            break;
        }
    }

    /**
     * Closes the loading dialog and shows the hint unless it is already visible; back and outside
     * taps are disabled, so it closes only from its own controls.
     */
    private void toHintPop(String title, String value) {
        cancelLoading();
        if (hintPop == null) {
            hintPop = new CenterDescriptionPop(this, title, value);
        }
        if (hintPop.getWindowVisibility() == View.VISIBLE) {
            return;
        }
        new XPopup.Builder(this)
                .autoOpenSoftInput(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isCenterHorizontal(true)
                .isViewMode(false)
                .isDestroyOnDismiss(true)
                .asCustom(hintPop)
                .show();
    }

    /**
     * Confirm opens the system settings and cancel closes this screen; back and outside taps do
     * not dismiss it.
     */
    private void toNetworkHintPop(String value, int sort) {
        BlePermissionPop blePermissionPop = new BlePermissionPop(this, value, sort);
        blePermissionPop.setCustomConfirmListener(() -> {
            openWirelessSettings(this);
        });

        blePermissionPop.setCustomCancelListener(this::finish);

        new XPopup.Builder(this)
                .autoOpenSoftInput(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isCenterHorizontal(true)
                .isViewMode(false)
                .isDestroyOnDismiss(true)
                .asCustom(blePermissionPop)
                .show();
    }

    /**
     * 跳转至网络设置界面
     */
    public static void openWirelessSettings(Context context) {
        // ACTION_SETTINGS opens the general settings screen rather than a network-specific page.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(intent);
    }

    /**
     * 设置webview是否开启JavaScript
     */
    private void openJavaScript() {
        // Turns on JavaScript, DOM storage and file access for the local page and the script files
        // it loads, allows mixed content on API 21 and above, and disables caching.
        WebSettings mWebSettings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDatabaseEnabled(false);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setJavaScriptEnabled(true);  //设置JS可用
        mWebSettings.setBlockNetworkImage(false);
        String agent = mWebSettings.getUserAgentString();
        // Appends Android to the default user agent with no separator.
        mWebSettings.setUserAgentString(agent + "Android");
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setTextZoom(100);
    }

    /**
     * 物理返回键调用webview内部方法
     */
    @Override
    public void onBackPressed() {
        // Back is forwarded to the page's goHome; the screen closes only when the page calls
        // goBack with close.
        mWebView.evaluateJavascript("javascript:goHome()", null);
    }

    @Override
    public void onStart() {
        // Registers with the event bus once; EventBus throws if the same subscriber registers
        // twice, and onStart can run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Resets the style list to an empty list every time the screen starts.
        setCustomStyleList();

        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Transparent status bar with dark icons, content drawn under it, and layout adjusted for
        // the soft keyboard.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Cancels the retry task and the timer; a cancelled java.util.Timer rejects further schedule
     * calls, and both fields are set to null.
     */
    private void stopTimer() {
        try {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Event delivery, the timer and pending handler posts are stopped before the WebView is
        // destroyed after super.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopTimer();
        cancelLoading();
        handler.removeCallbacksAndMessages(null);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }

    }

    /**
     * The list passed to customStyle; in this class it is only ever replaced by an empty list.
     */
    public ArrayList<CustomStyle> getCustomStyleList() {
        return mCustomStyleList;
    }

    public void setCustomStyleList() {
        mCustomStyleList = new ArrayList<>();
    }

    //加载对话框
    private LoadView mLoadView = null;

    /**
     * Reuses one loading dialog that neither back nor outside taps can cancel; cancelLoading does
     * nothing when it was never created.
     */
    private void showLoading() {
        if (mLoadView == null) {
            mLoadView = new LoadView(this, getResources().getString(R.string.loding));
        }
        mLoadView.setCanceledOnTouchOutside(false);
        mLoadView.setCancelable(false);
        mLoadView.show();
    }

    private void cancelLoading() {
        if (mLoadView != null) {
            mLoadView.dismiss();
        }
    }

    /**
     * Bridge object named goBack: close turns polling off and closes the screen; any other flag
     * turns polling on without starting a cycle.
     */
    public class JSGoBack {
        @JavascriptInterface
        public void goBack(String flag) {
            if ("close".equals(flag)) {
                isNotifyCmd = false;
                finish();
            } else {
                isNotifyCmd = true;
            }
        }
    }

    /**
     * Bridge object for tab changes: the flag gates polling, and true also starts a new cycle on
     * the WebView's thread.
     */
    public class JSNoticeStatus {
        @JavascriptInterface
        public void noticeTabStatus(boolean status) {
            isNotifyCmd = status;
            toNoticeStatus(isNotifyCmd);
        }
    }

    /**
     * Forwards a message to the page's own toast.
     */
    public class JSLog {
        @JavascriptInterface
        public void log(String msg) {
            showH5Toast(msg);
        }
    }

    /**
     * Shows page text as a short native toast.
     */
    public class JSShowToast {
        @JavascriptInterface
        public void showToast(String msg) {
            Log.e(TAG, "showToast: " + msg);
            CustomToast.shortToast(mContext,msg);
        }
    }

    /**
     * Bridge entry for control reads; the JSON is handled on the calling thread by toGetHtmlRead.
     */
    public class JSGetHtmlRead {
        @JavascriptInterface
        public void getHtmlRead(String json) {
            toGetHtmlRead(json);

        }
    }

    /**
     * Bridge entry for control writes, handled by toGetHtmlSend.
     */
    public class JSGetHtmlSend {
        @JavascriptInterface
        public void getHtmlSend(String json) {
            toGetHtmlSend(json);
        }
    }

    /**
     * A true flag marks the restart, so the following link loss shows the reboot message, and then
     * sends the reset command.
     */
    public class JSGetHtmlRestart {
        @JavascriptInterface
        public void getHtmlRestart(boolean jsonObj) {
            if (jsonObj) {
                isRefresh = true;
                toH5_SendDirective_Str("AT+RESET=S");
            }
        }
    }

    /**
     * Called by the page once it has loaded; on the main thread it sends the light style list,
     * appends a script tag for the downloaded adaptation script, and calls resultCallBack from the
     * same snippet right after the tag is appended.
     */
    public class JSOnLoad {
        @JavascriptInterface
        public void viewOnLoad() {
            Log.d("privateJSPath   = ", "viewOnLoad");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    customStyle(getCustomStyleList(), "light");

                    String privateDirDownloadPath = ZipFolderUtil.getPrivateDirDownloadPath(LocalModeH5Activity.this);
                    String privateJSPath = privateDirDownloadPath + File.separator + mJsAdaptionName;
                    String jsUrl = "file://" + privateJSPath;
                    mWebView.loadUrl("javascript:(function(){" + "var script = document.createElement('script');" + "script.setAttribute('type','text/javascript'); "
                            + "script.setAttribute('src', '" + jsUrl + "');"
                            + "document.head.appendChild(script);"
                            + "window.resultCallBack.resultCallBack();"
                            + "})()");

                }
            });
        }
    }

    /**
     * Final step of page start-up: marks everything loaded and, on the main thread, lets
     * getCmdPrepare choose between probe, initFun and polling.
     */
    public class JSResultCallBack {
        @JavascriptInterface
        public void resultCallBack() {
            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            isAllInit = true;
                            getCmdPrepare();
                        }
                    });
        }
    }

    /**
     * 查采集协议
     */
    public void queryCollectorProtocolApp() {
        // Token-free collector query by PN, used when the user is not logged in.
        String paramsUrl = "&action=queryCollectorProtocolApp&pn=" + mPn;
        String url = Utils.getNotTokenUrl(mContext, paramsUrl);

        Log.e(TAG, "queryCollectorProtocolApp: " + url);
        queryCollectorProtocol(url);
    }

    /**
     * 查采集协议-内部服务器
     */
    public void queryInCollectorProtocolApp() {
        // Same collector query through the logged-in vendor URL.
        String paramsUrl = "&action=queryCollectorProtocolApp&pn=" + mPn;
        String url = Utils.ownerVenderFormatUrl(mContext, paramsUrl);
        Log.e(TAG, "queryInCollectorProtocolApp: " + url);
        queryCollectorProtocol(url);
    }

    /**
     * 查采集协议-链接
     *
     * @param url
     */
    public void queryCollectorProtocol(String url) {
        // Fetches the collector record for this PN. With err 0 it copies baud rate, code, address,
        // signal, type and firmware and moves on to protocolAdaptation; an error code, an empty
        // record, a failed request or an exception shows a message where one exists and closes the
        // screen after one second.
        OkHttpUtils.get()
                .url(url)
                .tag(this)
                .build()
                .execute(new ServerJsonGenericsCallback<DataloggerBean>() {
                    @Override
                    public void onServerRspSuccess(DataloggerBean syncResp) {
                        if (syncResp != null) {
                            try {
                                if (syncResp.getErr() == 0) {
                                    // An empty dat list throws here and ends in the catch below,
                                    // which closes the screen.
                                    mNoLoginInfo = syncResp.getDat().get(0);
                                    if (EmptyUtil.isEmpty(mNoLoginInfo)) {
                                        CustomToast.shortToast(mContext, getString(R.string.device_not_find_protocol));
                                        handler.postDelayed(() -> {
                                            cancelLoading();
                                            finish();
                                        }, 1000);
                                    } else {
                                        mBaudrate = mNoLoginInfo.getBaud();
                                        mDevCode = mNoLoginInfo.getDevcode();
                                        mDevAddr = mNoLoginInfo.getDevaddr();
                                        mDevSignal = mNoLoginInfo.getSignal();
                                        mTypeName = mNoLoginInfo.getTypeName();
                                        mFirmwareVersion = mNoLoginInfo.getFirmwareVersion();

                                        if (EmptyUtil.isEmpty(mDevCode)) {
                                            handler.postDelayed(() -> {
                                                cancelLoading();
                                                finish();
                                            }, 1000);
                                        } else {
                                            protocolAdaptation();
                                        }
                                    }
                                } else {
                                    String errMsg = Utils.getErrMsg(LocalModeH5Activity.this, syncResp.getErr(), syncResp.getDesc());
                                    CustomToast.longToast(mContext, errMsg);
                                    handler.postDelayed(() -> {
                                        cancelLoading();
                                        finish();
                                    }, 1000);
                                }
                            } catch (Exception e) {
                                CustomToast.shortToast(mContext, getString(R.string.device_not_find_protocol));
                                handler.postDelayed(() -> {
                                    cancelLoading();
                                    finish();
                                }, 1000);
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onServerRspException(Rsp response) {
                        String errMsg;

                        // Error 0x101 has its own message; other codes are turned into text by
                        // Utils.getErrMsg.
                        if (response.err == 0x101) {
                            errMsg = getString(R.string.wrong_sys);
                        } else {
                            errMsg = Utils.getErrMsg(LocalModeH5Activity.this, response.err, response.desc);
                        }

                        CustomToast.shortToast(mContext, errMsg);
                        handler.postDelayed(() -> {
                            cancelLoading();
                            finish();
                        }, 1000);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        handler.postDelayed(() -> {
                            cancelLoading();
                            finish();
                        }, 1000);
                    }
                });
    }

    /**
     * 适配路径
     */
    public void adaptivePath() {
        // First server call when online: fetches the current page bundle version. No stored
        // version, or a different one, downloads the bundle; an equal one goes straight to the
        // collector query. A non-zero code only shows a toast, and nothing further is requested.
        String url = adaptationServer() + "adaptivePath";
        Log.e(TAG, "adaptivePath: " + url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("i18n", i18n)
                .tag(this)
                .build()
                .execute(new StringCallback() {

                    // In this and the later requests a transport error closes the screen after one
                    // second.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        handler.postDelayed(() -> {
                            cancelLoading();
                            finish();
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body is ignored, so nothing further is requested.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Gson gson = new Gson();
                                Type type = new TypeToken<V2BaseInfo<JSVersionInfo>>() {
                                }.getType();
                                V2BaseInfo<JSVersionInfo> baseInfo = gson.fromJson(response, type);
                                if (baseInfo.code == 0) {
                                    mJSVersionInfo = baseInfo.data;
                                    String mLocalVersion = SharedPrefrenceUtils.getString(mContext, H5_LOCAL_VERSION, "");
                                    if (EmptyUtil.isEmpty(mLocalVersion)) {
                                        versionDownload();
                                    } else {
                                        if (mLocalVersion.equals(mJSVersionInfo.getVersion())) {
                                            if (isLogin) {
                                                queryInCollectorProtocolApp();
                                            } else {
                                                queryCollectorProtocolApp();
                                            }
                                        } else {
                                            versionDownload();
                                        }
                                    }
                                } else {
                                    CustomToast.shortToast(mContext, EmptyUtil.isEmpty(baseInfo.message) ? baseInfo.errorMessage : baseInfo.message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 下载H5版本包
     */
    public void versionDownload() {
        // Downloads the page bundle from the path given by adaptivePath; without a path it returns
        // and the chain ends.
        String url = adaptationServer() + "versionDownload?url=";

        if (!TextUtils.isEmpty(mJSVersionInfo.getVersionPath())) {
            url += mJSVersionInfo.getVersionPath();
        } else {
            return;
        }
        Log.e(TAG, "versionDownload: " + url);

        OkHttpUtils.get()
                .url(url)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        handler.postDelayed(() -> {
                            cancelLoading();
                            finish();
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Gson gson = new Gson();
                                Type type = new TypeToken<V2BaseInfo<VersionDownloadInfo>>() {
                                }.getType();
                                V2BaseInfo<VersionDownloadInfo> baseInfo = gson.fromJson(response, type);
                                if (baseInfo.code == 0) {
                                    mVersionDownloadInfo = baseInfo.data;
                                    if (EmptyUtil.isEmpty(mVersionDownloadInfo)) return;

                                    // The bundle arrives as base64 and is written as a file named
                                    // md5_version, which ZipFolderUtil copies and unzips into the
                                    // private h5 folder that setToWebViewClient prefers; the
                                    // archive is then deleted and the version saved so the next
                                    // start can skip the download.
                                    String data = mVersionDownloadInfo.getData();
                                    String fileVersion = mJSVersionInfo.getVersion();
                                    String fileName = mJSVersionInfo.getVersionMd5() + "_" + fileVersion;

                                    byte[] base64Dec = OtherUtils.base64dec(data);
                                    OtherUtils.createFileWithByte(mContext, base64Dec, fileName);

                                    String privateDirectory = ZipFolderUtil.getPrivateDirDownloadPath(LocalModeH5Activity.this);
                                    String file = privateDirectory + File.separator;
                                    String unzipPath = file + fileName;

                                    String copyToDirPath = file + "h5";
                                    ZipFolderUtil.copyFileToDirPath(unzipPath, copyToDirPath);
                                    ZipFolderUtil.unzip(unzipPath, copyToDirPath);
                                    ZipFolderUtil.deleteFile(privateDirectory, fileName);
                                    SharedPrefrenceUtils.saveString(mContext, H5_LOCAL_VERSION, mJSVersionInfo.getVersion());
                                } else {
                                    CustomToast.shortToast(mContext, EmptyUtil.isEmpty(baseInfo.message) ? baseInfo.errorMessage : baseInfo.message);
                                }

                                // Reached after success or a non-zero code, so the collector query
                                // runs either way; a null data block returns earlier.
                                if (isLogin) {
                                    queryInCollectorProtocolApp();
                                } else {
                                    queryCollectorProtocolApp();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 下载适配协议
     */
    public void protocolAdaptation() {
        // Fetches adaptation info for the current code. When adaption is on and a URL is given,
        // the base64 script is saved as name_md5.js unless that file exists, so a script with a
        // new MD5 is written under a new name.
        String url = adaptationServer() + "protocolAdaptation?devcode=" + mDevCode;
        Log.e(TAG, "protocolAdaptation: " + url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("i18n", i18n)
                .tag(this)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        handler.postDelayed(() -> {
                            cancelLoading();
                            finish();
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Gson gson = new Gson();
                                Type type = new TypeToken<V2BaseInfo<AdaptivePathInfo>>() {
                                }.getType();
                                V2BaseInfo<AdaptivePathInfo> baseInfo = gson.fromJson(response, type);
                                if (baseInfo.code == 0) {
                                    mAdaptivePathInfo = baseInfo.data;
                                    if (!EmptyUtil.isEmpty(mAdaptivePathInfo) && !EmptyUtil.isEmpty(mAdaptivePathInfo.getAdaptionUrl()) && mAdaptivePathInfo.isAdaption()) {
                                        String base64 = mAdaptivePathInfo.getAdaptionJs();

                                        mAdaptionName = mAdaptivePathInfo.getName();
                                        mJsAdaptionName = mAdaptionName + "_" + mAdaptivePathInfo.getAdaptionMd5() + ".js";

                                        if (!OtherUtils.fileIsExists(mContext, mJsAdaptionName)) {//判断文件名是否存在
                                            byte[] bytes = OtherUtils.base64dec(base64);
                                            OtherUtils.createFileWithByte(mContext, bytes, mJsAdaptionName);

                                        }
                                    }
                                } else {
                                    String msg = EmptyUtil.isEmpty(baseInfo.message) ? baseInfo.errorMessage : baseInfo.message;
                                    showToast(msg);
                                }
                                // Runs whether or not adaptation was found or the code was
                                // non-zero, so the parameter lists are always requested.
                                importantParametersProtocol();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 下载适配协议文件
     */
    public void adaptiveProtocolDownload() {
        // Last server step: fetches the protocol XML for the current code, then loads the page 500
        // ms later. Brand and model come from the response, and the code is replaced by the file
        // name read through hexStringToAlgorism.
        String url = adaptationServer() + "adaptiveProtocolDownload?devcode=" + mDevCode;
        Log.e(TAG, "adaptiveProtocolDownload: " + url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("i18n", i18n)
                .tag(this)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        handler.postDelayed(() -> {
                            cancelLoading();
                            finish();
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Gson gson = new Gson();
                                Type type = new TypeToken<V2BaseInfo<AdaptiveDownloadInfo>>() {
                                }.getType();
                                V2BaseInfo<AdaptiveDownloadInfo> baseInfo = gson.fromJson(response, type);
                                if (baseInfo.code == 0) {
                                    mAdaptionDownloadInfo = baseInfo.data;
                                    if (EmptyUtil.isEmpty(mAdaptionDownloadInfo)) return;

                                    String data = mAdaptionDownloadInfo.getData();

                                    mDeviceBrand = mAdaptionDownloadInfo.getDevbrand();
                                    mDeviceType = mAdaptionDownloadInfo.getDevtype();
                                    String name = mAdaptionDownloadInfo.getName();
                                    mDevCode = BleUtils.getInstance().hexStringToAlgorism(name);
                                    // The XML is stored under the decimal code, the same name
                                    // initFunCreateFile and toIsProtocolFolder later read.
                                    mXmlAdaptionDownloadInfoName = mDevCode + ".xml";

                                    // Saves the MD5 under the code and the code under the PN key,
                                    // which is what toIsProtocolFolder checks on a later offline
                                    // start.
                                    SharedPrefrenceUtils.saveString(mContext, mDevCode + "", mAdaptionDownloadInfo.getMd5());
                                    SharedPrefrenceUtils.saveInteger(mContext, mPn, mDevCode);

                                    byte[] base64Dec = OtherUtils.base64dec(data);
                                    OtherUtils.createFileWithByte(mContext, base64Dec, mXmlAdaptionDownloadInfoName);
                                    new Handler().postDelayed(() -> setToWebViewClient(), 500);
                                } else {
                                    CustomToast.shortToast(mContext, EmptyUtil.isEmpty(baseInfo.message) ? baseInfo.errorMessage : baseInfo.message);
                                    handler.postDelayed(() -> {
                                        cancelLoading();
                                        finish();
                                    }, 1000);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 获取重要参数协议
     */
    public void importantParametersProtocol() {
        // Fetches the important-parameter list for the current code and always continues to
        // parameterGrouping; on a non-zero code the previous list is kept.
        String url = adaptationServer() + "importantParametersProtocol?devcode=" + mDevCode;
        Log.e(TAG, "importantParametersProtocol: " + url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("i18n", i18n)
                .tag(this)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        handler.postDelayed(() -> {
                            cancelLoading();
                            finish();
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Gson gson = new Gson();
                                Type type = new TypeToken<V2BaseInfo<ArrayList<ProtocolItemBean>>>() {
                                }.getType();
                                V2BaseInfo<ArrayList<ProtocolItemBean>> baseInfo = gson.fromJson(response, type);
                                if (baseInfo.code == 0) {
                                    mImportantParametersList = baseInfo.data;
                                } else {
                                    CustomToast.shortToast(mContext, EmptyUtil.isEmpty(baseInfo.message) ? baseInfo.errorMessage : baseInfo.message);
                                }

                                parameterGrouping();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 获取参数分组协议
     */
    public void parameterGrouping() {
        // Fetches the parameter groupings and always continues to controlItemGrouping; on a
        // non-zero code the previous list is kept.
        String url = adaptationServer() + "parameterGrouping?devcode=" + mDevCode;
        Log.e(TAG, "parameterGrouping: " + url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("i18n", i18n)
                .tag(this)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        handler.postDelayed(() -> {
                            cancelLoading();
                            finish();
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Gson gson = new Gson();
                                Type type = new TypeToken<V2BaseInfo<ArrayList<ParameterGroupingInfo>>>() {
                                }.getType();
                                V2BaseInfo<ArrayList<ParameterGroupingInfo>> baseInfo = gson.fromJson(response, type);
                                if (baseInfo.code == 0) {
                                    mGroupingParametersList = baseInfo.data;
                                } else {
                                    CustomToast.shortToast(mContext, EmptyUtil.isEmpty(baseInfo.message) ? baseInfo.errorMessage : baseInfo.message);
                                }
                                controlItemGrouping();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 获取控制项分组协议
     */
    public void controlItemGrouping() {
        // Fetches the control groupings, keeping the previous list on a non-zero code, and 500 ms
        // later requests the protocol XML that ends the chain.
        String url = adaptationServer() + "controlItemGrouping?devcode=" + mDevCode;
        Log.e(TAG, "controlItemGrouping: " + url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("i18n", i18n)
                .tag(this)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        handler.postDelayed(() -> {
                            cancelLoading();
                            finish();
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Gson gson = new Gson();
                                Type type = new TypeToken<V2BaseInfo<ArrayList<ControlItemGroupingInfo>>>() {
                                }.getType();
                                V2BaseInfo<ArrayList<ControlItemGroupingInfo>> baseInfo = gson.fromJson(response, type);
                                if (baseInfo.code == 0) {
                                    mControlGroupingList = baseInfo.data;
                                } else {
                                    CustomToast.shortToast(mContext, EmptyUtil.isEmpty(baseInfo.message) ? baseInfo.errorMessage : baseInfo.message);
                                }
                                handler.postDelayed(() -> adaptiveProtocolDownload(), 500);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


}
