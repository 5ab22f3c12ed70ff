/*
 * The constructor sets up the push SDK and registers the device. The static methods switch push on
 * or off and store the result under "isPushOpen". updatePushStatus sends the push switch to the
 * server, and clearUserDeviceToken asks the server to forget this device's token. Server requests
 * go through request, which only logs the outcome.
 */
package com.calmeto.smartclient.thirdsdk.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calmeto.smartclient.utils.HttpUtils;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Push notifications (umeng): registering this device, switching push on and off, and telling the
 * server the switch and the device token.
 */
public class PushManage {

    /**
     * Every construction sets up the SDK and registers again, so it is meant to run once per
     * process.
     */
    public PushManage(Context mContext) {
        //初始化组件化基础库, 统计SDK/推送SDK/分享SDK都必须调用此初始化接口
        UMConfigure.init(mContext, null, null, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APPKEY");
        // The outcome is only logged; the token is read later from PushAgent.getRegistrationId.
        PushAgent.getInstance(mContext).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.e("PUSH", "注册成功，当前设备Token：" + deviceToken);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Log.e("PUSH", "注册失败，返回值s：" + errorCode + ",返回值s1：" + errorMsg);
            }
        });
    }

    /** "isPushOpen" is stored as "true" once push is on again. */
    public static void startPush(final Context context) {
        // The flag is written only in the success callback, so a failed enable leaves the stored
        // state as it was.
        PushAgent.getInstance(context).enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                SharedPreferencesUtils.setData(context, "isPushOpen", "true");
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("push", "restart push failed");
            }
        });
    }

    /** "isPushOpen" is stored as "false" once push is off. */
    public static void stopPush() {
        // Takes the application context, so it can run without a screen.
        final Context context = MyApplication.getAppContext();
        PushAgent.getInstance(context).disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                SharedPreferencesUtils.setData(context, "isPushOpen", "false");
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("push", "stop push failed");
            }
        });
    }

    /** Sends the stored "isPushOpen" only when isChanged is non-zero. */
    public static void updatePushStatus(Context context, int isChanged) {
        // 0 means nothing changed and nothing is sent; any other value sends the stored flag,
        // which may be empty if it was never saved.
        if (isChanged != 0) {
            send(context, SharedPreferencesUtils.getData(context, "isPushOpen"));
        }
    }

    public static void updatePushStatus(Context context, Boolean open) {
        // A null Boolean is sent as the text "null".
        send(context, String.valueOf(open));
    }

    private static void send(Context context, String open) {
        // open is put as text into the action parameters.
        String parameter = Misc.printf2Str("&action=editUsrMessageTokenOpen&open=%s", open);
        request(Utils.ownervenderfomaturl(context, parameter), context);
    }

    /** Switches push off, then asks the server to forget this device's token. */
    public static void clearUserDeviceToken(Context context) {
        // stopPush works asynchronously, so the token below is read before push has actually been
        // switched off.
        stopPush();
        // An empty token means this device never registered, and nothing is sent.
        String deviceToken = PushAgent.getInstance(context).getRegistrationId();
        if (!TextUtils.isEmpty(deviceToken)) {
            String parameter = Misc.printf2Str("&action=webDelUsrMessageToken&deviceToken=%s", deviceToken);
            // A stored "type" of 0 is an owner account; any other value a vendor's.
            String url = SharedPreferencesUtils.getsum(context, "type") == 0
                    ? Utils.ownervenderfomaturl(context, parameter) : Utils.venderfomaturl(context, parameter);
            request(url, context);
        }
    }

    /**
     * Results are only logged; nothing is retried or stored.
     */
    private static void request(String url, Context context) {
        HttpUtils.httpGet(url, context, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("push", "request failed: " + url);
            }

            @Override
            public void onResponse(String response, int id) {
                // Only a "desc" of "ERR_NONE" counts as success.
                Log.e("push", response.contains("\"desc\":\"ERR_NONE\"") ? "push update success" : "push update failed: " + response);
            }
        });
    }
}
