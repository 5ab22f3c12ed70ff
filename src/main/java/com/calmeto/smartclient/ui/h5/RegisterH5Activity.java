/*
 * Hosts a registration web page inside an offline-capable WebView and bridges it to native login,
 * camera scanning and push registration. initData builds the views and WebView, then initWebView
 * loads a page whose query carries a JSON blob of app and session data. The page talks back
 * through the registered JavaScript interfaces, which arrive here as EventBus MessageEvents;
 * onEvent turns them into back navigation, a scan, the policy screen or a login. A scan result
 * returns through the launcher registered in onCreate and is pushed into the page with
 * webviewSendData. A successful login stores the credentials and account keys, opens the home
 * screen matching the role, and reports the push device token.
 */
package com.calmeto.smartclient.ui.h5;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calmeto.offline.webview.widget.OfflineWebView;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.DefinedActivity;
import com.calmeto.smartclient.activitys.HomeMainActivity;
import com.calmeto.smartclient.activitys.PolicyDetailActivity;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.manager.ManagerMainActivity;
import com.calmeto.smartclient.thirdsdk.push.BaseActivityNoViewBinding;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.AppUtil;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.PermissionPageUtils;
import com.calmeto.smartclient.utils.PermissionUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;
import com.calmeto.smartclient.utils.WebAppInterface;
import com.calmeto.smartclient.vender.VendermainAct;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.message.PushAgent;
import com.yiyatech.utils.newAdd.BigToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description： 注册
 */
public class RegisterH5Activity extends BaseActivityNoViewBinding implements View.OnClickListener {
    public static final String TAG = "H5Activity";

    View networkOutageView;
    ImageView finishIb;
    Button networkoutageBtn;
    FrameLayout webContainer;
    ImageView loadIv;

    /**
     * Created in code rather than inflated, so it only exists after initData has run; every later
     * WebView call depends on that.
     */
    private OfflineWebView webView;
    /**
     * Holds the network-outage view and loading image, so onClick can clear its error flag before
     * a reload.
     */
    private CustomNewWebViewClient webViewClient;

    private CustomProgressDialog dialog;
    /**
     * Main-thread handler used to delay the first page load and to run evaluateJavascript calls on
     * the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Last device-token request URL; pushHandler matches replies by comparing its hash code with
     * Message.what.
     */
    private String statusUrl = "";

    /**
     * Used both as the hash route appended after "#/" in the page URL and as a constructor
     * argument of the web client.
     */
    private String ForgetPwdType = "incorporated";


    @Override
    protected int initLayout() {
        return R.layout.activity_webview_h5;
    }

    @Override
    protected void initData() {
        // Views must be looked up first, since the listeners, the Glide target and the WebView
        // container below all use them.
        findViewId();
        // Registered here and unregistered in onDestroy; without it none of the page's
        // MessageEvents reach onEvent.
        EventBus.getDefault().register(this);
        dialog = new CustomProgressDialog(mContext, getResources().getString(R.string.wanming), R.drawable.frame);

        Glide.with(this)
                .load(R.mipmap.icon_web_load)
                .placeholder(R.mipmap.icon_web_load)
                .error(R.mipmap.icon_web_load)
                .into(loadIv);
        finishIb.setOnClickListener(this::onClick);
        networkoutageBtn.setOnClickListener(this::onClick);
        webView = new OfflineWebView(this);
        // Filling the container to MATCH_PARENT on both axes lets the page cover the whole web
        // area.
        webContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webViewClient = new CustomNewWebViewClient(mContext, webContainer, networkOutageView, loadIv, ForgetPwdType);
        // Settings are applied before initWebView adds the interfaces and schedules the load, so
        // they hold for the first page.
        WebAppInterface.initWebViewSettings(webView);
        initWebView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (launcher == null) {
            // Registered once, while the activity is still being created, as the Activity Result
            // API requires; initActivity later launches the scanner through it.
            launcher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                // 处理 scanResult 数据
                                String scanResult = data.getStringExtra("scanResult");
                                // Whitespace is trimmed only from a non-empty result; a null
                                // result becomes the text "null" in the next line.
                                String pn = !TextUtils.isEmpty(scanResult) ? scanResult.trim() : scanResult;
                                // Turns the scan into a JavaScript call; for a result of ABC123
                                // the page runs getPn("ABC123"), with JSONObject.quote escaping
                                // any quotes or backslashes.
                                webviewSendData("getPn(%s)", JSONObject.quote(String.valueOf(pn)));
                            }
                        }
                    });
        }

    }

    private void findViewId() {
        networkOutageView = findViewById(R.id.h5_network_outage);
        finishIb = (ImageView) findViewById(R.id.title_finish);
        networkoutageBtn = (Button) findViewById(R.id.network_outage_btn);
        webContainer = (FrameLayout) findViewById(R.id.web_container);
        loadIv = (ImageView) findViewById(R.id.load_iv);
        networkoutageBtn.setOnClickListener(this::onClick);
        finishIb.setOnClickListener(this::onClick);
    }


    private void initWebView() {
        // The WebView package name is only readable from API 26 (O) onward, so older devices log
        // null.
        Log.d("WebView", "WebView Version: " + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WebView.getCurrentWebViewPackage().versionName : null));

        String data = setWebUrl();
        // Builds base?offweb=...&data=<JSON>#/incorporated, where the JSON comes from setWebUrl
        // and the last part is the client-side route.
        String webUrl = Misc.printf2Str("%s?offweb=%s&data=%s#/%s", "https://h5.portal.example/app/", "act3android-gf", data, ForgetPwdType == null ? "" : ForgetPwdType);
        Log.e(TAG, "initWebView");
        // Four interface objects are exposed under the names the page calls, all built with the
        // same label string.
        webView.addJavascriptInterface(new WebAppInterface(this, "ForgetPasswordH5Activity"), "Android");
        webView.addJavascriptInterface(new WebAppInterface(this, "ForgetPasswordH5Activity"), "goBack");
        webView.addJavascriptInterface(new WebAppInterface(this, "ForgetPasswordH5Activity"), "popUps");
        webView.addJavascriptInterface(new WebAppInterface(this, "ForgetPasswordH5Activity"), "authMobileData");

        // The load is posted with a 10 ms delay, so setWebViewClient below runs first and the
        // client sees the very first navigation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(webUrl);
            }
        }, 10);

        webView.setWebViewClient(webViewClient);
    }

    /**
     * 获取系统信息
     *
     * @return
     */
    private String setWebUrl() {
        // Gathers the theme, language, domain, package, client type and version the page needs,
        // and adds the stored session only when one exists.
        JSONObject jsonObject1 = new JSONObject();
        String i18n = MyApplication.getI18n();
        String token = SharedPreferencesUtils.get(mContext, "token");
        String secret = SharedPreferencesUtils.get(mContext, "secret");

        String theme = getSkinColorText();
        String packageName = "";
        try {
            // processName is read as the app id; if reading it throws, the id falls back to an
            // empty string.
            packageName = mContext.getApplicationInfo().processName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String versionName = AppUtil.getVersionName(mContext);
        try {
            jsonObject1.put("theme", theme);
            jsonObject1.put("i18n", i18n);
            jsonObject1.put("domain", WapConstant.NodeURLPREFIX);
            jsonObject1.put("_app_id_", packageName);
            jsonObject1.put("_app_client_", "android");
            jsonObject1.put("_app_version_", versionName);

            // token and secret are added only when non-empty, so a user without a session gets a
            // JSON without these keys.
            if (!TextUtils.isEmpty(token)) {
                jsonObject1.put("token", token);
            }
            if (!TextUtils.isEmpty(secret)) {
                jsonObject1.put("secret", secret);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject1.toString();
    }


    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this)//初始化，默认透明状态栏和黑色导航栏
                .fitsSystemWindows(false)
                .statusBarColor(R.color.color_transparency)//状态栏颜色
                .init();
    }

    @Override
    public void onBackPressed() {
        // Walks back through the page's own history first and leaves the activity only when
        // nothing is left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程中执行
    public void onEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        // A go-back request from the page goes through the same path as the hardware back key.
        if ("H5_WEBVIEW_GOBACK".equals(message)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            });
        } else if ("H5_WEBVIEW_SCAN_PN".equals(message)) {
            //判断是否有相机权限
            if (PermissionPageUtils.lacksPermission(this, Manifest.permission.CAMERA)) {
                CommonDialog commonDialog = new CommonDialog(mContext, R.style.CommonDialog, getString(R.string.scanning_login_permissions), (dialog, confirm) -> {
                    Utils.dismissDialogSilently(dialog);
                    if (confirm) {
                        PermissionUtils.requestPermission(mContext, new PermissionUtils.IPermissionListener() {
                            @Override
                            public void permissionGranted() {
                                initActivity();
                            }

                            @Override
                            public void permissionDenied() {
                                // After a refusal the user is offered the permission settings
                                // page, and on declining gets a toast instead.
                                CommonDialog commonDialog = new CommonDialog(mContext, R.style.CommonDialog, getString(R.string.permission_camera_scan_not_use), ((dialog, confirm) -> {
                                    Utils.dismissDialogSilently(dialog);
                                    if (confirm) {
                                        new PermissionPageUtils(mContext).jumpPermissionPage();
                                    } else {
                                        CustomToast.longToast(mContext, R.string.permission_reg_scan);
                                    }
                                }));
                                commonDialog.show();
                            }
                        }, getString(R.string.no_camera_permission), Manifest.permission.CAMERA);
                    } else {
                        //点击关闭
                        BigToast.dismiss();
                    }
                });
                commonDialog.show();
            } else {
                initActivity();
            }
        } else if ("H5_WEBVIEW_PRIVACY_POLICYS".equals(message)) {
            // Opens the policy screen with extras naming this flow as registration.
            Intent intent = new Intent(this, PolicyDetailActivity.class);
            intent.putExtra("activity", "RegisterActivity");
            intent.putExtra("eb_policy_extra", true);
            startActivity(intent);
        } else if ("H5_WEBVIEW_GO_LOGIN".equals(messageEvent.getMessage())) {
            // The event data must be JSON holding usr and pwd strings; a missing key or bad JSON
            // is caught and no login starts.
            String userInfo = messageEvent.getData();
            try {
                JSONObject jsonObject = new JSONObject(userInfo);

                String usr = jsonObject.getString("usr");
                String pwd = jsonObject.getString("pwd");
                ToLogin(usr, pwd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The activity finishes right after the login starts, whether or not parsing worked;
            // the request itself carries on asynchronously.
            finish();
        }

    }

    //登录
    private void ToLogin(final String user, final String pass) {
        Utils.showDialogSilently(dialog);

        try {
            // Signature: passEnc is the lowercase SHA-1 hex of the password, sign is salt +
            // passEnc + action, and the URL carries SHA-1(sign) plus the salt; with salt 123 the
            // hashed text is 123, the hex, then &action=auth&usr=....
            final String passEnc = Misc.sha1StrLowerCase(pass.getBytes());
            String action = "";
            // The current time in milliseconds serves as the salt, so every request gets a
            // different signature.
            String salt = System.currentTimeMillis() + "";
            // The user name is URL-encoded before it goes into the query string.
            action = Misc.printf2Str("&action=auth&usr=%s&company-key=%s", Utils.getValueUrlEncode(user), "YOUR_COMPANY_KEY");
            String sign = salt + passEnc + action;
            String dataHash = Misc.sha1StrLowerCase(sign.getBytes());
            String url = Misc.printf2Str(WapConstant.Network_Node + "?sign=%s&salt=%s%s", dataHash, salt, action);
            OkHttpUtils.get().url(url).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject json = new JSONObject(response);
                        String err = json.optString("desc");
                        // Only a desc of ERR_NONE counts as success; any other reply shows a toast
                        // built from the JSON.
                        if (err.equals("ERR_NONE")) {
                            String deviceUserName = user;
                            SharedPreferencesUtils.setData(mContext, "username", deviceUserName);
                            SharedPreferencesUtils.setData(mContext, "pass", pass);
                            SharedPreferencesUtils.setData(mContext, "isLogin", "true");
                            SharedPreferencesUtils.setData(mContext, "remember", "1");
                            JSONObject dat = json.optJSONObject("dat");
                            // HomeMainActivity is the default target with an empty bundle; roles
                            // below swap in another screen and add extras.
                            Class<?> targetActivity = HomeMainActivity.class;
                            Bundle bundle = new Bundle();
                            int uid = dat.optInt("uid");
                            SharedPreferencesUtils.setData(mContext, "User_id", String.valueOf(uid));

                            // Roles 1 and 2 open VendermainAct and role 15 opens
                            // ManagerMainActivity; both pass the raw dat text and the trimmed user
                            // name and save with type 1, all other roles save with type 0.
                            if (dat.optInt("role") == 1 || dat.optInt("role") == 2) {
                                targetActivity = VendermainAct.class;
                                bundle.putString("dat", json.optString("dat").toString());
                                bundle.putString("uname", deviceUserName.trim());
                                saveAccountMsg(1, dat);
                            } else if (dat.optInt("role") == 15) {
                                SharedPreferencesUtils.removeData(mContext, "isVenderChildLogin");
                                targetActivity = ManagerMainActivity.class;
                                bundle.putString("dat", json.optString("dat"));
                                bundle.putString("uname", deviceUserName.trim());
                                saveAccountMsg(1, dat);
                            } else {
                                saveAccountMsg(0, dat);
                            }

                            Intent intent = new Intent(mContext, targetActivity);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Called after isLogin has been set to true, so the token upload
                            // condition can pass.
                            sendDeviceToken2Server(PushAgent.getInstance(MyApplication.getAppContext()));
                            finish();
                        } else {
                            CustomToast.longToast(mContext, Utils.getErrMsg(mContext, json));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set in onCreate; initActivity assumes this is non-null.
     */
    public ActivityResultLauncher<Intent> launcher;

    private void initActivity() {
        // The scanner gets this activity's class name and login=false; its reply must carry a
        // scanResult extra for the launcher callback.
        Intent intent = new Intent(this, DefinedActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("class", this.getClass().getName());
        L.d("tag", "class:>>>>>>>>>>" + this.getClass().getName());
        bundle.putBoolean("login", false);
        intent.putExtras(bundle);
        launcher.launch(intent);
    }

    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;

    public void sendDeviceToken2Server(PushAgent mPushAgent) {
        // parseBoolean returns false for anything other than "true", including a missing value, so
        // a missing flag counts as not yet sent and not logged in.
        boolean isSendDeviceTokenSuccess = Boolean.parseBoolean(SharedPreferencesUtils.get(mContext, "isSendDeviceTokenSuccess"));
        boolean isLogin = Boolean.parseBoolean(SharedPreferencesUtils.get(mContext, "isLogin"));
        //尚未成功发送且已登录时，发送 token 到服务端
        if (!isSendDeviceTokenSuccess && (isLogin)) {
            // Nothing is sent while the push SDK has no registration id yet.
            String deviceToken = mPushAgent.getRegistrationId();
            if (!TextUtils.isEmpty(deviceToken)) {
                String action = "&action=editUsrMessageToken&deviceToken=%s&type=1";
                action = Misc.printf2Str(action, deviceToken);
                // The request URL is kept in statusUrl so the reply can be recognised by its hash
                // code in pushHandler.
                statusUrl = Utils.urlFormatUrl(mContext, action);
                NetWorkUtil.getInstance().startMultiHttpRequestWithParams(mContext, pushHandler, statusUrl, false, "");
            }
        }
    }


    private Handler pushHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Messages whose what does not equal the hash of the latest statusUrl are ignored.
            if (msg.what == statusUrl.hashCode()) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (jsonObject.optString("desc").equals("ERR_NONE")) {
                        L.e("push", "Send deviceToken to service update success:" + jsonObject);
                        // Once saved as true, later calls to sendDeviceToken2Server skip the
                        // upload.
                        SharedPreferencesUtils.setData(mContext, "isSendDeviceTokenSuccess", "true");
                    } else {
                        L.e("push", "Send deviceToken to service update failed:" + jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback, as the
            // Handler contract states.
            return false;
        }
    });


    @Override//处理点击事件
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_finish) {
            finish();
        } else if (id == R.id.network_outage_btn) {
            // The error flag is cleared before reloading so the client can show the page again if
            // the reload succeeds.
            webViewClient.setError(false);
            webView.reload();
        }

    }

    /**
     * Stores the account under vendor-specific keys for roles 1 and 2 and under plain keys
     * otherwise, removing the other set's role or token entry; for role 2 the map is venderrol=2,
     * type, venderToken and vensecret.
     */
    private void saveAccountMsg(int type, JSONObject json) {
        // A null account object stores nothing.
        if (json == null) {
            return;
        }

        String rolekey = "role";
        String secretKey = "secret";
        String tokenKey = "token";
        int role = json.optInt("role");
        if (role == 1 || role == 2) {
            rolekey = "venderrol";
            secretKey = "vensecret";
            tokenKey = "venderToken";
            SharedPreferencesUtils.removeData(mContext, "role");
        } else {
            SharedPreferencesUtils.removeData(mContext, "venderToken");
        }

        Map<String, Object> map = new HashMap<>();
        map.put(rolekey, role);
        map.put("type", type);
        map.put(tokenKey, json.optString("token"));
        map.put(secretKey, json.optString("secret"));
        SharedPreferencesUtils.setData(mContext, map);
    }

    public void webviewSendData(String action) {
        // Posted to the main handler because WebView methods must run on the UI thread, whatever
        // thread calls this.
        handler.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(action, null);
            }
        });
    }

    //webview 与 H5 交互传值
    public void webviewSendData(final String action_, Object... format) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Formatting happens inside the posted task, so the arguments are read when it
                // runs; getPn(%s) with "\"X\"" gives getPn("X").
                String action = String.format(action_, format);
                Log.e(TAG, "webviewSendData: " + action);
                webView.evaluateJavascript(action, null);
            }
        });
    }


}
