/*
 * Configures Umeng push and reports the device's push state to the app's server. The constructor
 * initializes the common SDK, and initPush then sets up the PushAgent singleton, registers the
 * device, installs the click handler and adds a tag. The static startPush and stopPush enable or
 * disable push and record the result under "isPushOpen" in shared preferences. updatePushStatus
 * and clearUserDeviceToken send HTTP requests whose replies reach the one static handler. That
 * handler tells the two kinds of reply apart by comparing msg.what with the hash code of the URL
 * last stored in each static URL field.
 */
package com.calmeto.smartclient.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.calmeto.smartclient.WelcomeActivity;
import com.calmeto.smartclient.utils.DeviceUtils;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PushManage {
    /**
     * Created once in the static initializer and shared by every request sent from this class, so
     * instances and static callers all route replies through it.
     */
    @SuppressLint("HandlerLeak")
    static Handler handler;
    /**
     * Each field holds the most recent URL of its request kind and is overwritten on every call,
     * so the handler can only match a reply against the latest request of that kind.
     */
    private static String updatePushStatusUrl = "",clearDeviceTokenUrl = "";
    private PushAgent mPushAgent;

    /**
     * The common SDK must be initialized before initPush touches PushAgent, which is why the two
     * steps run in this order.
     */
    public PushManage(Context mContext) {
        //初始化组件化基础库, 统计SDK/推送SDK/分享SDK都必须调用此初始化接口
        UMConfigure.init(mContext, null, null, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APPKEY");

        initPush(mContext);
    }

    /**
     * The device token is only logged here; clearUserDeviceToken later reads it again through
     * getRegistrationId instead of keeping this value.
     */
    IUmengRegisterCallback registerCallBackImpl = new IUmengRegisterCallback() {
        @Override
        public void onSuccess(final String deviceToken) {
            Log.e("PUSH", "注册成功，当前设备Token：" + deviceToken);
        }

        // 这个是在调用注册时返回的错误码和错误信息
        @Override
        public void onFailure(String errorCode, String errorMsg) {
            Log.e("PUSH", "注册失败，返回值s：" + errorCode + ",返回值s1：" + errorMsg);
        }
    };

    /**
     * launchApp and openActivity both open WelcomeActivity with the extra "isPush" set to "true",
     * so the welcome screen can tell a push-driven start from a normal one.
     */
    UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
        @Override
        public void launchApp(Context context, UMessage msg) {
            Intent intent = new Intent(context, WelcomeActivity.class);
            intent.putExtra("isPush", "true");
            // The context handed to the click handler need not be an Activity, and starting an
            // activity from such a context needs FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        public void openActivity(Context context, UMessage msg) {
            //自定义消息打开自启动的Activity
            Intent intent = new Intent(context, WelcomeActivity.class);
            intent.putExtra("isPush", "true");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        public void dealWithCustomAction(Context context, UMessage msg) {
        }
    };

    UmengMessageHandler messageHandler = new UmengMessageHandler() {

        @Override
        public Notification getNotification(Context context, UMessage msg) {
            return null;

        }

        @Override
        public void dealWithCustomMessage(final Context context, final UMessage msg) {

        }
    };

    /**
     * May be called again after construction; register reports through registerCallBackImpl on
     * every call, and the tag step at the end uses this same agent.
     */
    public void initPush(Context mContext) {
        Log.i("PUSH", "PushManage initPush初始化");
        mPushAgent = PushAgent.getInstance(mContext);
        mPushAgent.setPushCheck(false);
        //应用在前台时也弹出通知
        mPushAgent.setNotificaitonOnForeground(true);
        //通知栏最多显示1条通知
        mPushAgent.setDisplayNotificationNumber(1);
        //注册推送服务 每次调用register方法都会回调该接口
        mPushAgent.register(registerCallBackImpl);
        //设置通知栏点击事件的方法
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        // Passing a null tag makes setUserTag fall back to the application name.
        setUserTag(mPushAgent, mContext, null);
    }

    /**
     * Returns the input unchanged for 0, 1 and 2, and 0 for any other value; for example, 5 or -1
     * both yield 0.
     */
    public int setControlAction(int contralAction) {
        int action = 0;
        switch (contralAction) {
            case 0:
                action = 0;
                break;
            case 1:
                action = 1;
                break;
            case 2:
                action = 2;
                break;
        }
        return action;
    }

    public static void startPush(final Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // enable completes asynchronously, and "isPushOpen" becomes "true" only on success, so a
        // failure leaves the stored flag as it was.
        mPushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                Log.e("push", "restart push successful！");
                SharedPreferencesUtils.setData(context,"isPushOpen","true");
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("push", "restart push failed");
            }
        });
    }

    public static void stopPush(final Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // Mirrors startPush: "isPushOpen" becomes "false" only when disable reports success.
        mPushAgent.disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                Log.e("push", "stop push successful");
                SharedPreferencesUtils.setData(context,"isPushOpen","false");
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("push", "stop push failed");
            }
        });
    }

    static {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Each reply is parsed as JSON, and a "desc" of "ERR_NONE" counts as success; a
                // reply that is not valid JSON is only printed as a stack trace.
                if (msg.what == updatePushStatusUrl.hashCode()) {
                    JSONObject response;
                    try {
                        response = new JSONObject(msg.obj.toString());
                        if(response.optString("desc").equals("ERR_NONE")){
                            Log.e("push","Update push status success:"+response);
                        }else{
                            Log.e("push","Update push status failed:"+response);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == clearDeviceTokenUrl.hashCode()) {
                    JSONObject response;
                    try {
                        response = new JSONObject(msg.obj.toString());
                        if(response.optString("desc").equals("ERR_NONE")){
                            Log.e("push","Clear local user DeviceToken success:"+response);
                        }else{
                            Log.e("push","Clear local user DeviceToken failed:"+response);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * A zero isChanged sends nothing; any other value sends the stored "isPushOpen" string as the
     * open parameter, so the server receives whatever startPush or stopPush last recorded.
     */
    public static void updatePushStatus(Context context, int isChanged) {
        if (isChanged != 0) {
            String isPushOpen = SharedPreferencesUtils.getData(context, "isPushOpen");
            String parameter = Misc.printf2Str("&action=editUsrMessageTokenOpen&open=%s", isPushOpen);
            updatePushStatusUrl = Utils.ownervenderfomaturl(context, parameter);
            NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, updatePushStatusUrl, false, "");
        }
    }

    /**
     * Unlike the int overload, this always sends a request and takes the open value from the
     * caller rather than from preferences.
     */
    public static void updatePushStatus(Context context, Boolean open) {
        String parameter = Misc.printf2Str("&action=editUsrMessageTokenOpen&open=%s", open);
        updatePushStatusUrl = Utils.ownervenderfomaturl(context, parameter);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, updatePushStatusUrl, false, "");
    }

    public static void clearUserDeviceToken(Context context) {
        // stopPush runs asynchronously and is not awaited, so the token request below may go out
        // before push is actually disabled.
        PushManage.stopPush(context);
        final String deviceToken = PushAgent.getInstance(context).getRegistrationId();
        // With no registration id there is no token to delete, and no request is sent.
        if (!TextUtils.isEmpty(deviceToken)) {
            Log.e("push", "clearUserDeviceToken,deviceToken:" + deviceToken);
            final String parameter = Misc.printf2Str("&action=webDelUsrMessageToken&deviceToken=%s", deviceToken);
            // A stored type of exactly "0" selects the owner URL builder; any other value,
            // including no stored value, selects venderfomaturl.
            String tyle = SharedPreferencesUtils.getData(context, "type");
            if("0".equals(tyle)){
                clearDeviceTokenUrl = Utils.ownervenderfomaturl(context,parameter);
            }else{
                clearDeviceTokenUrl = Utils.venderfomaturl(context,parameter);
            }
            Log.e("push", "*****clearDeviceTokenUrl:" + clearDeviceTokenUrl);
            NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, clearDeviceTokenUrl, false,"");
        }
    }

    /**
     * A null context does nothing, a null agent is replaced by the singleton for the context, and
     * an empty or null tag becomes the app name. The callback logs the same line whether or not
     * isSuccess is true.
     */
    public void setUserTag(PushAgent pushAgent, Context context, String tag) {
        if (context != null) {
            if (pushAgent == null)
                pushAgent = PushAgent.getInstance(context);
            if (TextUtils.isEmpty(tag))
                tag = DeviceUtils.getAppName(context);
            pushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                    Log.e("push", "Failed to generate alias。。。。。。。。。。");
                }
            }, tag);
        }
    }

}
