/*
 * Connects a web page shown in a WebView to the native Android app. Once an instance is added to a
 * WebView as a JavaScript interface, the page can call its @JavascriptInterface methods, each with
 * one string argument. Most of these methods only post a MessageEvent on the default EventBus,
 * with a fixed key and often the raw string, and a subscribing screen does the real work. A few
 * start activities, show a toast or clear the session themselves. Two static helpers set up a
 * WebView and build the JSON parameter string passed to the page from stored preferences, the skin
 * colour and app data.
 */
package com.calmeto.smartclient.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.LogoMainActivity;
import com.calmeto.smartclient.activitys.VideoListActivity;
import com.calmeto.smartclient.activitys.device.ChargerActivity;
import com.calmeto.smartclient.activitys.device.CollectorActivity;
import com.calmeto.smartclient.activitys.device.DeviceBoxesActivity;
import com.calmeto.smartclient.activitys.device.DianbiaoAct;
import com.calmeto.smartclient.activitys.device.EnergyStorageActivity;
import com.calmeto.smartclient.activitys.device.FanggudaoAct;
import com.calmeto.smartclient.activitys.device.InverterInfoAct;
import com.calmeto.smartclient.activitys.device.MonitorActivity;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.SavedAccountBean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.testlog.XLog;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.calmeto.smartclient.thirdsdk.push.PushManage;
import com.calmeto.smartclient.ui.h5.AddCollectorH5Activity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page calls these methods on a WebView background thread, not the main thread, so EventBus
 * subscribers must choose their own thread mode before they touch views.
 */
public class WebAppInterface {
    private static final String TAG = "WebAppInterface";
    public static final String appApply = "A";
    public static final String appVersion = "1.0.0";
    public static final String bizName = "act3android-gf";
    public static final String bizName_test = "testaz-gf";
    public static final String osName = "Android";
    /**
     * This context starts activities, shows toasts and reads preferences. toAlarmDetails and
     * appLogOn skip their work when it is null, and the other methods assume it is set.
     */
    Context mContext;
    String className;


    /**
     * Applies one fixed configuration to the given WebView. JavaScript must be on or the bridge
     * methods below can never be called; DOM storage, zoom and wide-viewport layout are turned on
     * as well.
     */
    public static void initWebViewSettings(WebView mWebView) {
        // The listener returns false, so it never consumes an event and the WebView still handles
        // scrolling and taps itself.
        mWebView.setOnTouchListener((View v, MotionEvent event) -> false);
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);//加载js
        webSettings.setBuiltInZoomControls(true);//缩放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);//缓存
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        webSettings.setAllowFileAccess(true); // 是否可访问本地文件
        // 是否允许通过file url加载的Javascript读取本地文件，默认值 false
        webSettings.setAllowFileAccessFromFileURLs(false);
        // 是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)，默认值 false
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 设置出现缩放工具 是否使用缩放
        webSettings.setSupportZoom(true);
        // With setLoadWithOverviewMode below, the page is laid out at its viewport width and first
        // shown zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        // 是否支持多窗口(参数 true,同时 setJavaScriptCanOpenWindowsAutomatically()参数也为true才有用) , 默认值 false
        webSettings.setSupportMultipleWindows(true);
        webSettings.setGeolocationEnabled(true);// 是否使用地理位置，默认值 true
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 是否阻止网络图象 ,默认值 false
        webSettings.setBlockNetworkImage(false);
        // Lets an https page load http subresources; this constant and setter need API 21 or
        // later.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // Android 5.0+
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // This second call replaces the earlier true, so multiple windows end up disabled.
        // Window-opening requests from the page then load in this same WebView.
        webSettings.setSupportMultipleWindows(false);

    }


    /**
     * The context given here is the one every direct action below uses; className is stored next
     * to it.
     */
    public WebAppInterface(Context c, String className) {
        mContext = c;
        this.className = className;
    }

    /**
     * The argument is ignored. Only the event key is posted, and whatever subscribes to
     * H5_WEBVIEW_GOBACK decides how to step back.
     */
    @JavascriptInterface
    public void goBack(String str) {
        XLog.d(TAG, "goBack: goBack");
        // 通知 WEBVIEW 返回上一个页面
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_GOBACK"));
    }

    @JavascriptInterface
    public void backToApp(String str) {
        XLog.d(TAG, "backToApp: " + str);
        // 通知 WEBVIEW 返回 App
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_BACKTOAPP"));
    }

    /**
     * The string is forwarded unchanged as the event payload; this method parses nothing, so the
     * subscriber must read the format.
     */
    @JavascriptInterface
    public void getLanguageandcaching(String str) {
        Log.e(TAG, "getLanguageandcaching: " + str);
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_GET_LANGUAGE_AND_CACHING", str));
    }

    @JavascriptInterface
    public void getRetrieveCacheNodes(String str) {
        Log.e(TAG, "getRetrieveCacheNodes: " + str);
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_GET_RETRIEVE_CACHE_NODES", str));
    }

    /**
     * This method acts at once instead of posting an event and shows the page's text as a long
     * toast.
     */
    @JavascriptInterface
    public void popUps(String str) {
        Log.e(TAG, "popUps: " + str);
        // 弹出提示
        CustomToast.longToast(mContext, str);
    }

    /**
     * Expects a JSON object with integer devcode and devaddr and string sn, pn and alias, and
     * opens the detail screen that matches devcode. A missing key or malformed JSON throws a
     * JSONException, the catch below takes it, and no screen opens.
     */
    @JavascriptInterface
    public void toAlarmDetails(String str) {
        Log.e("", "toAlarmDetails: " + str);
        try {
            JSONObject jsonObject = new JSONObject(str);
            // getInt also accepts numeric strings, so {"devcode":"12"} reads as 12, but a
            // non-numeric value throws.
            int devcode = jsonObject.getInt("devcode");
            int devaddr = jsonObject.getInt("devaddr");
            Intent intentDevice = new Intent();
            intentDevice.putExtra("devicesn", jsonObject.getString("sn"));
            intentDevice.putExtra("devicepn", jsonObject.getString("pn"));
            // Codes go into the extras as strings, for example devcode 5 becomes "5", so receiving
            // screens must read them with getStringExtra.
            intentDevice.putExtra("devicecode", String.valueOf(devcode));
            intentDevice.putExtra("devicename", jsonObject.getString("alias"));
            intentDevice.putExtra("deviceaddr", String.valueOf(devaddr));
            Class<?> classTemp = null;
            // The checks run in order and the first match wins, so a code that several predicates
            // accept opens the earlier screen. A code that matches none leaves classTemp null.
            if (Utils.isInverter(devcode) || Utils.isSmallInverter(devcode)) {
                classTemp = InverterInfoAct.class;
            } else if (Utils.isCollect(devcode)) {
                classTemp = CollectorActivity.class;
            } else if (Utils.isEnvMonitor(devcode)) {
                classTemp = MonitorActivity.class;
            } else if (Utils.isSupplyMeter(devcode)) {
                classTemp = DianbiaoAct.class;
            } else if (Utils.isCombinerBox(devcode)) {
                classTemp = DeviceBoxesActivity.class;
            } else if (Utils.isfanggudao(devcode)) {
                classTemp = FanggudaoAct.class;
            } else if (Utils.isEnergyStorage(devcode)) {
                classTemp = EnergyStorageActivity.class;
            } else if (Utils.isCharger(devcode)) {
                classTemp = ChargerActivity.class;
            }
            // An unknown device code or a null context ends the call quietly, with no feedback to
            // the page.
            if (classTemp == null || mContext == null) {
                return;
            }
            // No FLAG_ACTIVITY_NEW_TASK is added, so mContext has to be an Activity. From an
            // application context startActivity throws, and the catch below swallows the
            // exception.
            intentDevice.setClass(mContext, classTemp);
            mContext.startActivity(intentDevice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * H5 API urlParams 拼接模板
     */
    public static String setWebUrl(Context context, int theme_name) {
        // Returns an empty string, not JSON, when there is no context.
        if (context == null) return "";
        // Only the value 1 selects the fixed visitor domain below; any other value uses
        // WapConstant.NodeURLPREFIX.
        int isVisitor = SharedPreferencesUtils.getsum(context, "ems_account_visitor");

        JSONObject urlParams = new JSONObject();
        String theme = "";

        String i18n = MyApplication.getI18n();
        String role = "";
        String token = "";
        String secret = "";
        // theme_name picks the credential set. 0 reads token, secret and role; any other value,
        // for example 1, reads venderToken, vensecret and venderrol.
        if (theme_name == 0) {
            token = SharedPreferencesUtils.get(context, "token");
            secret = SharedPreferencesUtils.get(context, "secret");
            // Role is stored as an int and sent as its decimal string, so 3 becomes "3".
            role = String.valueOf(SharedPreferencesUtils.getsum(context, "role"));
        } else {
            token = SharedPreferencesUtils.get(context, "venderToken");
            secret = SharedPreferencesUtils.get(context, "vensecret");
            role = String.valueOf(SharedPreferencesUtils.getsum(context, "venderrol"));
        }

        theme = getSkinColorText(context);

        String appId = "";
        // If reading the process name throws, _app_id_ is sent as an empty string.
        try {
            // 以应用的进程名作为应用标识
            appId = context.getApplicationInfo().processName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This local hides the static appVersion constant, so the parameters carry the installed
        // version name, not the fixed field.
        String appVersion = AppUtil.getVersionName(context);

        String uid = SharedPreferencesUtils.get(context, "User_id");
        String url = "";
        if (isVisitor == 1) {
            url = "http://visitor.example/vss/api";
        } else {
            url = WapConstant.NodeURLPREFIX;
        }
        // If a stored value comes back null, JSONObject.put drops that key instead of writing
        // null, so the key is simply absent from the output.
        try {
            urlParams.put("theme", theme);
            urlParams.put("i18n", i18n);
            urlParams.put("domain", url);
            urlParams.put("_app_id_", appId);
            urlParams.put("uid", uid);
            urlParams.put("role", role);
            urlParams.put("_app_client_", "android");
            urlParams.put("_app_version_", appVersion);
            // Token and secret are added only when non-empty, so a logged-out state gives JSON
            // without those keys. The other keys are written even when their values are empty.
            if (!TextUtils.isEmpty(token)) {
                urlParams.put("token", token);
            }
            if (!TextUtils.isEmpty(secret)) {
                urlParams.put("secret", secret);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result looks like
        // {"theme":"blue","i18n":...,"domain":...,"_app_client_":"android",...}, a JSON text, not
        // a query string.
        return urlParams.toString(); // 将json改为String
    }

    /**
     * Maps the current skin colour resource id to the theme name sent to the page. Any id other
     * than the three checked gives "blue". "Cyan" is capitalised, unlike the others, so page code
     * must match that exact text.
     */
    public static String getSkinColorText(Context context) {
        int skinColor = SkinResUtils.getSkinColor(context);
        String theme = "blue";
        if (skinColor == R.color.skin_title_lay_light_orangered) {
            theme = "red";
        } else if (skinColor == R.color.skin_title_lay_light_green) {
            theme = "green";
        } else if (skinColor == R.color.skin_title_lay_light_tibetanblue) {
            theme = "Cyan";
        }
        return theme;
    }

    @JavascriptInterface
    public void jsgoLogin(String str) {
        XLog.d("jsgoLogin" + str + "123");
        //  退出登录  跳转到登录 清空 Service 创建的环境
        loginOutDataClear();
        // Only receivers registered for the HomeActaction action get this implicit broadcast, with
        // message set to "finish".
        Intent gohomeActbroadcast = new Intent("HomeActaction");
        gohomeActbroadcast.putExtra("message", "finish");//添加数据
        mContext.sendBroadcast(gohomeActbroadcast);  //发送广播
        // These four reads must happen before ClearData below; otherwise the username, remember
        // flag, policy consent and saved accounts would already be gone.
        String accountName = SharedPreferencesUtils.getData(mContext, "username");    //记录用户名
        String rem = SharedPreferencesUtils.getData(mContext, "remember");    //判断记住账户的值
        boolean isPolicyAgree = SharedPreferencesUtils.getSplash(mContext, "POLICY_AGREE_FLAG");          // 获取对隐私政策协议的读取状态
        List<SavedAccountBean> accountData = SharedPreferencesUtils.getListData(mContext, "EbSaveAccountList", SavedAccountBean.class);  // 获取所有账户名

        // This erases everything in the preference store, and the lines below write back only the
        // values kept above.
        SharedPreferencesUtils.ClearData(mContext); //   退出登录
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("POLICY_AGREE_FLAG", isPolicyAgree);
        params.put("username", accountName);

        // Any remember value other than exactly "1", including null, is written back as "0".
        if ("1".equals(rem)) {
            params.put("remember", "1");
        } else {
            params.put("remember", "0");   //按钮默认值
        }
        //找到对应的单个记录账号对象，清除密码字段
        if (accountName != null && !TextUtils.isEmpty(accountName) && accountData != null && accountData.size() > 0) {
            for (SavedAccountBean ac : accountData) {
                if (accountName.equals(ac.getAccountName())) {
                    ac.setAccountPwd(null);
                    SharedPreferencesUtils.removeData(mContext, "pass");
                    break;
                }
            }
        }
        // The account list is written back after the wipe so saved accounts survive logout, even
        // when no entry changed.
        SharedPreferencesUtils.setListData(mContext, "EbSaveAccountList", accountData);
        // This runs after ClearData, so the kept username, remember flag and policy consent land
        // in the emptied store.
        SharedPreferencesUtils.setData(mContext, params);
    }

    private void loginOutDataClear() {
        // Stops push and clears the device token, starts the login screen, and then empties the
        // static device and carousel lists in Utils so the next account starts with none of this
        // one's data.
        PushManage.stopPush();
        PushManage.clearUserDeviceToken(mContext);   // 清空token
        Intent myIntent = new Intent(mContext, LogoMainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing activities in the task, so the
        // login screen becomes its only one and back cannot return to logged-in pages. NEW_TASK
        // also allows this start from a non-activity context.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(myIntent);
        // These lists are static, so they outlive any activity and keep their contents until they
        // are cleared here.
        Utils.jianceyi.clear();
        Utils.nibainqidata.clear();
        Utils.dianbiao.clear();
        Utils.huiliuxiang.clear();
        Utils.fanggudao.clear();
        Utils.alldevice.clear();
        Utils.caijiqi.clear();
        Utils.carousels.clear();
    }

    /**
     * The argument is ignored; only the event key goes out, with no payload.
     */
    @JavascriptInterface
    public void Scan(String str) {
        // 跳转到扫描蓝牙
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_SCAN_BLUETOOTH"));
    }

    @JavascriptInterface
    public void GetscanCode(String str) {

        // 跳转到扫描二维码
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_GET_SCAN_CODE"));
    }

    @JavascriptInterface
    public void godevList(String str) {
        Log.e(TAG, "godevList: " + str);
        // 跳转到设备列表
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_GO_DEV_LIST"));
    }

    @JavascriptInterface
    public void goBluetoothscanning(String str) {
        Log.e(TAG, "goBluetoothscanning: " + str);
        // 跳转到蓝牙扫描
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_GO_BLUETOOTH_SCANNING"));
    }

    /**
     * Only logs the argument. No event is posted, and no other work is done.
     */
    @JavascriptInterface
    public void upData(String str) {
        Log.e(TAG, "upData: " + str);
    }

    /**
     * The raw string is passed on as the payload, and the subscriber has to parse any order or
     * amount data in it.
     */
    @JavascriptInterface
    public void goWeChatrecharge(String str) {
        Log.e(TAG, "goWeChatrecharge: " + str);
        // 微信充值
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_GO_WECHATRE_CHARGE", str));
    }

    @JavascriptInterface
    public void callCustomerService(String str) {
        Log.e(TAG, "callCustomerService: " + str);
        // 联系客服
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_CALL_CUSTOMER_SERVICE"));
    }

    @JavascriptInterface
    public void goPaypal(String str) {
        Log.e(TAG, "goPaypal: " + str);
        // PayPal 支付
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_GO_PAY_PAL", str));
    }

    @JavascriptInterface
    public void downloadPDF(String str) {
        Log.e(TAG, "downloadPDF: " + str);
        // 下载 PDF
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_DOWNLOAD_PDF", str));
    }

    @JavascriptInterface
    public void goFeedback(String str) {
        Log.e(TAG, "goFeedback: " + str);
        // 跳转到意见反馈
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_GO_FEEDBACK", str));
    }

    @JavascriptInterface
    public void Listenkeyboard(String str) {
        Log.e(TAG, "goAlarmDetails: " + str);
        // 监听键盘
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_LISTEN_KEYBOARD", str));
    }

    @JavascriptInterface
    public void scanpn(String str) {
        Log.e(TAG, "scanpn: " + str);
        // 跳转到扫描PN
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_SCAN_PN", str));
    }

    @JavascriptInterface
    public void PrivacyPolicys(String str) {
        Log.e(TAG, "PrivacyPolicys: " + str);
        // 隐私政策
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_PRIVACY_POLICYS", str));
    }

    @JavascriptInterface
    public void gologin(String str) {
        Log.e(TAG, "gologin: " + str);
        // 跳转到登录
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_GO_LOGIN", str));
    }

    @JavascriptInterface
    public void sweep(String str) {
        Log.e(TAG, "sweep: " + str);
        // 跳转到扫码
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_SWEEP", str));
    }

    @JavascriptInterface
    public void toGoNavigation(String str) {
        Log.e(TAG, "toGoNavigation: " + str);
        // 跳转到导航
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_TO_GO_NAVIGATION", str));
    }

    @JavascriptInterface
    public void choosePlantAddress(String str) {
        Log.e(TAG, "choosePlantAddress: " + str);
        // 选择电站地址
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_CHOOSE_PLANT_ADDRESS", str));
    }

    /**
     * Starts VideoListActivity directly and puts the page's string in a Bundle as the pid extra.
     * No task flag is added, so mContext must be an Activity for the start to succeed.
     */
    @JavascriptInterface
    public void toCameraList(String str) {
        Log.e(TAG, "toCameraList: " + str);
        // 跳转摄像头列表
        Intent intent = new Intent(mContext, VideoListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("pid", str);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


    @JavascriptInterface
    public void replaceGopeiwang(String str) {
        Log.e(TAG, "replaceGopeiwang: " + str);
        // 跳转到摄像头页面
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_TO_CAMERA_LIST", str));
    }

    @JavascriptInterface
    public void replaceScanCode(String str) {
        Log.e(TAG, "replaceScanCode: " + str);
        // 跳转到替换扫码页面
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_REPLACE_SCAN_CODE", str));
    }

    @JavascriptInterface
    public void goBackDeviceList(String str) {
        Log.e(TAG, "goBackDeviceList: " + str);
        // 跳转返回设备列表
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_GO_BACK_DEVICE_LIST", str));
    }

    @JavascriptInterface
    public void toGoUploadPic(String str) {
        Log.e(TAG, "toGoUploadPic: " + str);
        // 跳转返回设备列表
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_GO_BACK_DEVICE_LIST", str));
    }

    @JavascriptInterface
    public void share(String str) {
        Log.e(TAG, "share: " + str);
        // 跳转分享
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_SHARE", str));
    }

    @JavascriptInterface
    public void closeApp(String str) {
        Log.e(TAG, "closeApp: " + str);
        // 关闭应用
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_CLOSE_APP", str));
    }

    /**
     * Integer.parseInt turns "12" into id 12, but an empty or non-numeric string such as "abc"
     * throws NumberFormatException. Nothing here catches it, so the exception goes back through
     * the bridge and no screen opens.
     */
    @JavascriptInterface
    public void goadddevice(String str) {
        Log.e(TAG, "goadddevice: " + str);
        // 跳转到添加设备
        Intent intent = new Intent(mContext, AddCollectorH5Activity.class);
        intent.putExtra("id", Integer.parseInt(str));
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void Addelectmeter(String str) {
        Log.e(TAG, "Addelectmeter: " + str);
        // 添加电表
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_Addelectmeter", str));
    }

    @JavascriptInterface
    public void noticeScanToLogin(String str) {
        Log.e(TAG, "noticeScanToLogin: " + str);
        // 跳转扫码界面登录
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_NOTICE_SCAN_TO_LOGIN", str));
    }

    /**
     * The argument is ignored; the event carries no payload.
     */
    @JavascriptInterface
    public void toDisSysNetwork(String str) {
        Log.d(TAG, "toDisSysNetwork");
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_TO_DIS_SYS_NETWORK"));
    }

    @JavascriptInterface
    public void toLocalSysMon(String str) {
        Log.d(TAG, "toLocalSysMon");
        // 打开切换监控界面
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_TO_LOCAL_SYS_MON"));
    }

    @JavascriptInterface
    public void toGetSystemTheme(String str) {
        Log.d(TAG, "toGetSystemTheme");
        // 获取当前app主题
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_TO_GET_SYSTEM_THEME"));
    }

    @JavascriptInterface
    public void toSysNodeSet(String str) {
        Log.d(TAG, "toSysNodeSet");
        // 获取当前app线路配置
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_TO_SYS_NODE_SET"));
    }

    @JavascriptInterface
    public void toSysclearCache(String str) {
        Log.d(TAG, "toSysclearCache:" + str);
        // 清除缓存
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_TO_SYS_CLEAR_CACHE"));
    }

    @JavascriptInterface
    public void toSysLogout(String str) {
        Log.d(TAG, "toSysLogout");
        // 退出登陆
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_TO_SYS_LOGOUT"));
    }

    @JavascriptInterface
    public void noticeOpenFirstMenu(String str) {
        Log.e(TAG, "noticeOpenFirstMenu: " + str);
        // 通知打开一级菜单
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_NOTICE_OPEN_FIRST_MENU", str));
    }

    @JavascriptInterface
    public void noticeHideFirstMenu(String str) {
        Log.e(TAG, "noticeHideFirstMenu: " + str);
        // 通知隐藏一级菜单
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_NOTICE_HIDE_FIRST_MENU", str));
    }

    @JavascriptInterface
    public void saveImg(String str) {
        Log.d(TAG, "saveImg");
        // 保存图片到相册
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_SAVE_IMG", str));
    }

    @JavascriptInterface
    public void goshare(String str) {
        Log.d(TAG, "goshare:" + str);
        // 分享
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_GOSHARE", str));
    }


    @JavascriptInterface
    public void contactUs(String str) {
        Log.d(TAG, "contactUs:" + str);
        // 联系我们
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_CONTACT_US", str));
    }

    @JavascriptInterface
    public void osMeicha(String str) {
        Log.d(TAG, "osMeicha");
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_OS_MEICHA"));
    }

    @JavascriptInterface
    public void Askmarketplace(String str) {
        Log.d(TAG, "Askmarketplace");
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_ASK_MARKETPLACE"));
    }

    @JavascriptInterface
    public void goshopLso(String str) {
        Log.d(TAG, "goshopLso");
        // 进入商城二级接口
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_GOSHOP_LSO", str));
    }

    /**
     * Turns a menu name into the code sent with the event: plant gives "0", usr "1", device "3"
     * and alarm "4". Anything else, for example "home", gives "2". A null str makes the string
     * switch throw NullPointerException before any event is posted.
     */
    @JavascriptInterface
    public void toChangeFirstMenu(String str) {
        Log.d(TAG, "toChangeFirstMenu: " + str);
        // 切换菜单
        String menuStr = "";
        switch (str) {
            case "plant":
                menuStr = "0";
                break;
            case "usr":
                menuStr = "1";
                break;
            case "device":
                menuStr = "3";
                break;
            case "alarm":
                menuStr = "4";
                break;
            default:
                menuStr = "2";
                break;
        }
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_TO_CHANGE_FIRST_MENU", menuStr));
    }

    @JavascriptInterface
    public void LoginSubUser(String str) {
        Log.d(TAG, "LoginSubUser:" + str);
        // 登录子账号
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_LOGIN_SUB_USER", str));
    }

    @JavascriptInterface
    public void Getinformation(String str) {
        Log.d(TAG, "Getinformation" + str);
        // 获取信息
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_GET_INFORMATION", str));
    }

    @JavascriptInterface
    public void toChangePushStatus(String str) {
        Log.e(TAG, "toChangePushStatus: " + str);
        // 切换推送状态
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_TO_CHANGE_PUSH_STATUS", str));
    }

    /**
     * Opens the login screen with class set to "ShopH5Activity" as an extra. It returns early when
     * the context is null. No task flags are added, so the current activities stay below the login
     * screen.
     */
    @JavascriptInterface
    public void appLogOn(String str) {
        Log.e(TAG, "appLogOn:11111 " + str);
        // 登录
        if (mContext == null) return;
        Intent intent = new Intent(mContext, LogoMainActivity.class);
        intent.putExtra("class", "ShopH5Activity");
        mContext.startActivity(intent);
    }


    /**
     * The page's string is forwarded unchanged, and the subscriber reads whatever version data it
     * holds.
     */
    @JavascriptInterface
    public void notifyOfflineVersion(String str) {
        Log.e(TAG, "notifyOfflineVersion: " + str);
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_NOTIFY_OFFLINE_VERSION", str));
    }


    @JavascriptInterface
    public void setVersionsWitching(String str) {
        Log.e(TAG, "notifyOfflineVersion: " + str);
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_SETVERSIONSWITCHING", str));
    }


    /**
     * The language value from the page goes unchanged to the subscriber, which applies it; this
     * method changes no locale itself.
     */
    @JavascriptInterface
    public void settheLanguage(String str) {
        Log.e(TAG, "settheLanguage: " + str);
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_SET_THE_LANGUAGE", str));
    }


    /**
     * Forwards the page's request and payload so a subscriber can supply the picture; this method
     * does no picking itself.
     */
    @JavascriptInterface
    public void shopGetPic(String str) {
        Log.e(TAG, "shopGetPic: " + str);
        EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_SHOP_GETPIC", str));
    }


}
