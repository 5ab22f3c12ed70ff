/*
 * Shows a password recovery page as H5 content inside an OfflineWebView created at runtime. The
 * intent's "type" extra becomes the hash route of the loaded URL and is also given to
 * CustomNewWebViewClient. setWebUrl packs theme, language, app identity and any stored token and
 * secret into a JSON data parameter. The page calls back through JavaScript interfaces and
 * EventBus messages: H5_WEBVIEW_GOBACK runs the back logic, and H5_WEBVIEW_LISTEN_KEYBOARD sets a
 * flag that a layout listener clears once the soft keyboard hides. The bus is registered in
 * initData and unregistered in onDestroy.
 */
package com.calmeto.smartclient.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calmeto.offline.webview.widget.OfflineWebView;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.databinding.ActivityFrogetPasswordPhoneH5Binding;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.h5.CustomNewWebViewClient;
import com.calmeto.smartclient.utils.AppUtil;
import com.calmeto.smartclient.utils.KeyBoardUtils;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.WapConstant;
import com.calmeto.smartclient.utils.WebAppInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordH5Activity extends BaseActivity1<ActivityFrogetPasswordPhoneH5Binding> implements View.OnClickListener {
    public static final String TAG = "ForgetPasswordPhoneH5Activity";
    private OfflineWebView webView;
    /**
     * Route name from the intent's "type" extra; stays null if the activity has no intent.
     */
    private String ForgetPwdType;
    private CustomNewWebViewClient webViewClient;
    private CustomProgressDialog dialog;
    /**
     * Static, so every instance of this activity shares it; set by the keyboard event and cleared
     * by the layout listener once the keyboard counts as hidden.
     */
    private static boolean isStartKeyboard;
    FrameLayout webContainer;
    ImageView loadIv;
    View networkOutageView;
    ImageButton finishIb;
    Button networkoutageBtn;

    @Override
    protected ActivityFrogetPasswordPhoneH5Binding getBindingClass() {
        return ActivityFrogetPasswordPhoneH5Binding.inflate(getLayoutInflater());
    }

    private void initView() {
        webContainer = binding.webContainer;
        loadIv = binding.loadIv;
        networkOutageView = binding.h5NetworkOutage.getRoot();
        finishIb = binding.h5NetworkOutage.titleLayout.titleFinish;
        networkoutageBtn = binding.h5NetworkOutage.networkOutageBtn;

    }
    private void initListener() {
        finishIb.setOnClickListener(this::onClick);
        networkoutageBtn.setOnClickListener(this::onClick);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_froget_password_phone_h5;
    }

    @Override
    protected void initData() {
        initView();
        initListener();
        setIsH5View(true);
        Intent intent = getIntent();
        if (intent != null) {
            ForgetPwdType = intent.getStringExtra("type");
        }
        Glide.with(this)
                .load(R.mipmap.icon_web_load)
                .placeholder(R.mipmap.icon_web_load)
                .error(R.mipmap.icon_web_load).into(loadIv);
        EventBus.getDefault().register(this);
        //加载信息
        dialog = new CustomProgressDialog(mContext, getResources().getString(R.string.wanming), R.drawable.frame);
        //打开WebView页
        webView = new OfflineWebView(this);

        // The WebView is built in code and added to webContainer at full size; it must exist
        // before the client, settings and interfaces below are applied to it.
        webContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The client gets the container, the outage view, the loading image and the route type;
        // onClick later clears its error flag before a retry.
        webViewClient = new CustomNewWebViewClient(mContext, webContainer, networkOutageView, loadIv, ForgetPwdType);

        WebAppInterface.initWebViewSettings(webView);
        initWebView();
        View activityRootView = findViewById(android.R.id.content);
        // Detects the soft keyboard by height. heightDiff is the root height minus the bottom of
        // the visible frame; a 2000 px root with a visible bottom of 1200 gives 800, above the 300
        // px threshold, so the keyboard counts as shown. Below the threshold it counts as hidden,
        // and isStartKeyboard is reset.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(r);
                int heightDiff = activityRootView.getRootView().getHeight() - r.bottom;
                if (heightDiff > activityRootView.getRootView().getHeight() * 0.15) { // 假设15%的高度变化认为是软键盘弹出
                    Log.d("Keyboard", "软键盘显示");
                } else {
                    Log.d("Keyboard", "软键盘隐藏");
                    if (isStartKeyboard) {
                        isStartKeyboard = false;
                    }
                }
            }
        });

    }


    private void webviewSendData(String param) {
        webView.evaluateJavascript(param, null);
    }

    /**
     * Three separate WebAppInterface instances are exposed under the names Android, goBack and
     * popUps, each tagged with this activity's name.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        /*WebSettings设置*/
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // The page receives the offweb flag, the JSON from setWebUrl as data, and ForgetPwdType as
        // the hash route.
        String url = Misc.printf2Str("https://h5.vendor.example/shinemonitor/?offweb=%s&data=%s#/%s", "act3android-gf", setWebUrl(), ForgetPwdType);
        Log.e(TAG, "initWebView: " + ForgetPwdType);
        //添加方法到 JS 上下文
        webView.addJavascriptInterface(new WebAppInterface(ForgetPasswordH5Activity.this, "ForgetPasswordH5Activity"), "Android");
        webView.addJavascriptInterface(new WebAppInterface(ForgetPasswordH5Activity.this, "ForgetPasswordH5Activity"), "goBack");
        webView.addJavascriptInterface(new WebAppInterface(ForgetPasswordH5Activity.this, "ForgetPasswordH5Activity"), "popUps");
        final String finalUrl = url;
        // loadUrl is posted 50 ms later on the same looper, so setWebViewClient below is already
        // in place when the first load starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //要打开的网页地址
                webView.loadUrl(finalUrl);
            }
        }, 50);

        webView.setWebViewClient(webViewClient);
    }

    /**
     * Builds the data JSON. Token and secret from SharedPreferencesUtils are added only when
     * non-empty. If the process-name lookup throws, _app_id_ stays empty. A JSONException skips
     * the remaining puts, but whatever was already added is still returned.
     */
    private String setWebUrl() {
        String theme;
        JSONObject jsonObject = new JSONObject();
        String i18n = MyApplication.getI18n();
        String token = SharedPreferencesUtils.get(mContext, "token");
        String secret = SharedPreferencesUtils.get(mContext, "secret");
        theme = getSkinColorText();
        String appPackageName = "";
        try {
            appPackageName = mContext.getApplicationInfo().processName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String versionName = AppUtil.getVersionName(mContext);

        try {
            jsonObject.put("theme", theme);
            jsonObject.put("i18n", i18n);
            jsonObject.put("domain", WapConstant.NodeURLPREFIX);
            jsonObject.put("_app_id_", appPackageName);
            jsonObject.put("_app_client_", "android");
            jsonObject.put("_app_version_", versionName);
            if (!TextUtils.isEmpty(token)) {
                jsonObject.put("token", token);
            }
            if (!TextUtils.isEmpty(secret)) {
                jsonObject.put("secret", secret);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back walks the page's own history first; only at its first entry is the keyboard closed and
     * the press passed to the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            KeyBoardUtils.closeKeybord(this);
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * H5_WEBVIEW_GOBACK takes the same path as the hardware back key, so the page can step back or
     * close this screen; other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String message = event.getMessage();
        if ("H5_WEBVIEW_GOBACK".equals(message)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            });
        } else if ("H5_WEBVIEW_LISTEN_KEYBOARD".equals(message)) {
            isStartKeyboard = true;
        }
    }

    /**
     * The close button hides the keyboard and finishes; the retry button clears the client's error
     * flag and then reloads the current page.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_finish) {//关闭当前activity
            KeyBoardUtils.closeKeybord(this);
            finish();

        } else if (id == R.id.network_outage_btn) {
            webViewClient.setError(false);
            webView.reload();
        }
    }

}
