/*
 * Bridges page script in a WebView to the native side. Each @JavascriptInterface method logs its
 * call to Logcat and BleSdkXLog, then posts a MessageEvent through EventBus carrying one of the
 * H5_WEBVIEW action constants and, for most methods, the raw message string. A subscriber matching
 * that action then does the work. customerService is the exception: it starts the activity named
 * by ConfigManager directly. initClient is a separate static factory for a logged OkHttpClient.
 */
package com.calmeto.bleh5.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.calmeto.bleh5.base.testLog.BleSdkXLog;
import com.calmeto.bleh5.base.testLog.OkLogger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public class BleDeviceControlWebAppInterface {

    /**
     * 获取缓存的账号密码
     */
    public static final String H5_WEBVIEW_GET_CACHE_ACCOUNT = "H5_WEBVIEW_GET_CACHE_ACCOUNT";

    /**
     * 保存账号密码
     */
    public static final String H5_WEBVIEW_SAVE_ACCOUNT = "H5_WEBVIEW_SAVE_ACCOUNT";
    /**
     * Each H5_WEBVIEW constant equals its own name and is the action a posted MessageEvent
     * carries.
     */
    public static final String H5_WEBVIEW_GET_CURRENT_WIFI = "H5_WEBVIEW_GET_CURRENT_WIFI";

    public static final String appApply = "A";
    public static final String appVersion = "1.0.0";
    public static final String bizName = "h5_config";
    private static final String TAG = "WebAppInterface";
    /**
     * 系统平台
     */
    public static final String osName = "Android";

    /**
     * 申请权限状态
     */
    public static final String H5_WEBVIEW_GET_SYSTEM_PERMISSIONS = "H5_WEBVIEW_GET_SYSTEM_PERMISSIONS";
    public static final String H5_WEBVIEW_GET_BLUETOOTH = "H5_WEBVIEW_GET_BLUETOOTH";
    /**
     * 打开权限设置 */
    public static final String H5_WEBVIEW_OPEN_PERMISSIONS = "H5_WEBVIEW_OPEN_PERMISSIONS";
    /**
     * 连接蓝牙 */
    public static final String H5_WEBVIEW_CONNECT_BLUETOOTH = "H5_WEBVIEW_CONNECT_BLUETOOTH";
    /**
     * 返回 */
    public static final String H5_WEBVIEW_GOBACK = "H5_WEBVIEW_GOBACK";

    /**
     * 返回添加设备 */
    public static final String H5_WEBVIEW_BACKTOADDDEV = "H5_WEBVIEW_BACKTOADDDEV";
    /**
     * 返回添加设备-跳转设备详情 */
    public static final String H5_WEBVIEW_TODEVICEDETAILFROMADDDEV = "H5_WEBVIEW_TODEVICEDETAILFROMADDDEV";
    public static final String H5_WEBVIEW_ISSUE_INSTRUCTIONS = "H5_WEBVIEW_ISSUE_INSTRUCTIONS";
    public static final String H5_WEBVIEW_ACTIVELY_DISCONNECT = "H5_WEBVIEW_ACTIVELY_DISCONNECT";
    public static final String H5_WEBVIEW_CUSTOMER_SERVICE= "H5_WEBVIEW_CUSTOMER_SERVICE";

    /**
     * Used only by customerService to start an activity; it may be an Activity or another kind of
     * Context.
     */
    Context mContext;

    String className;

    public BleDeviceControlWebAppInterface(Context c) {
        mContext = c;
    }
    public BleDeviceControlWebAppInterface(Context c, String className) {
        mContext = c;
        this.className = className;
    }
    /**
     * Each call builds a new client with the OkLogger interceptor and 20-second connect and read
     * timeouts; the write timeout is left at the OkHttp default.
     */
    public static OkHttpClient initClient(){

        // logging
        OkLogger httpLoggingInterceptor = new OkLogger ();

        return new OkHttpClient().newBuilder()
                .addInterceptor(httpLoggingInterceptor)
                //设置超时
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

    }

    /**
     * Page script calls these methods on a WebView background thread, not the main thread, so
     * EventBus delivers on that thread unless a subscriber asks for another.
     */
    @JavascriptInterface
    public void goBack(String msg){
        Log.e(TAG, "goBack: "+msg);
        BleSdkXLog.d(TAG, "goBack: "+msg);
        EventBus.getDefault().post(new MessageEvent(H5_WEBVIEW_GOBACK));
    }

    /**
     * Posts the same payload-free back event as goBack; msg is only logged.
     */
    @JavascriptInterface
    public void jsgoBack(String msg){
        Log.e(TAG, "jsgoBack: "+msg);
        BleSdkXLog.d(TAG, "jsgoBack: "+msg);
        EventBus.getDefault().post(new MessageEvent(H5_WEBVIEW_GOBACK));
    }



    //申请权限状态
    @JavascriptInterface
    public void getSystemPermissions(String msg){
        Log.e(TAG, "getSystemPermissions: "+msg);
        BleSdkXLog.d(TAG, "getSystemPermissions: "+msg);
        // msg is forwarded unchanged as the event payload; no parsing or validation happens here.
        EventBus.getDefault().post(new MessageEvent(H5_WEBVIEW_GET_SYSTEM_PERMISSIONS, msg));
    }

    @JavascriptInterface
    public void openPermissions(String msg){
        Log.e(TAG, "openPermissions: "+msg);
        BleSdkXLog.d(TAG, "openPermissions: "+msg);
        EventBus.getDefault().post(new MessageEvent(H5_WEBVIEW_OPEN_PERMISSIONS, msg));


    }


    @JavascriptInterface
    public void getBluetooth(String  msg){
        Log.e(TAG, "getBluetooth: "+msg);
        BleSdkXLog.d(TAG, "getBluetooth: "+msg);
        EventBus.getDefault().post(new MessageEvent(H5_WEBVIEW_GET_BLUETOOTH, msg));


    }


    @JavascriptInterface
    public void connectBluetooth(String  msg){
        Log.e(TAG, "connectBluetooth: "+msg);
        BleSdkXLog.d(TAG, "connectBluetooth: "+msg);

        EventBus.getDefault().post(new MessageEvent(H5_WEBVIEW_CONNECT_BLUETOOTH, msg));


    }

    @JavascriptInterface
    public void saveAccount(String  msg){
        // the payload carries account credentials, so it is not logged
        Log.e(TAG, "saveAccount");
        BleSdkXLog.d(TAG, "saveAccount");
        EventBus.getDefault().post(new MessageEvent(H5_WEBVIEW_SAVE_ACCOUNT, msg));
    }

    @JavascriptInterface
    public void getCacheAccount(String  msg){
        Log.e(TAG, "getCacheAccount: "+msg);
        BleSdkXLog.d(TAG, "getCacheAccount: "+msg);
        EventBus.getDefault().post(new MessageEvent(H5_WEBVIEW_GET_CACHE_ACCOUNT, msg));
    }

    @JavascriptInterface
    public void getCurrentWiFi(String  msg){
        Log.e(TAG, "getCurrentWiFi: "+msg);
        BleSdkXLog.d(TAG, "getCurrentWiFi: "+msg);
        EventBus.getDefault().post(new MessageEvent(H5_WEBVIEW_GET_CURRENT_WIFI, msg));
    }

    @JavascriptInterface
    public void activelyDisconnect(String  msg){
        Log.e(TAG, "activelyDisconnect: "+msg);
        BleSdkXLog.d(TAG, "activelyDisconnect: "+msg);
        // Only posts the disconnect request; no Bluetooth call is made here.
        EventBus.getDefault().post(new MessageEvent(H5_WEBVIEW_ACTIVELY_DISCONNECT, msg));
    }

    @JavascriptInterface
    public void customerService(String  msg){
        Log.e(TAG, "customerService: "+msg);
        BleSdkXLog.d(TAG, "customerService: "+msg);

        // Nothing happens when no target activity is configured or the context is null.
        Class targetClass = ConfigManager.getInstance().getTargetActivity();
        if (targetClass != null && mContext != null) {
            Intent intent = new Intent(mContext, targetClass);
            // A non-Activity context cannot start an activity without NEW_TASK, so the flag is
            // added only in that case.
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void issueInstructions(String  msg){
        Log.e(TAG, "issueInstructions: "+msg);
        BleSdkXLog.d(TAG, "issueInstructions: "+msg);

        EventBus.getDefault().post(new MessageEvent(H5_WEBVIEW_ISSUE_INSTRUCTIONS, msg));


    }


}
