/*
 * Shows a user-security web page, such as password recovery, in a WebView, and switches to a
 * network-outage view when the main page fails to load. initData wires the views, reads the "type"
 * extra, registers for EventBus events and then builds and loads the URL. The URL's query carries
 * common parameters and its fragment carries the type. The isError flag is shared between the
 * WebViewClient callbacks and the retry button, so a finished load reveals the WebView only when
 * no main-frame error occurred. Back requests from the hardware key or from an H5_WEBVIEW_GOBACK
 * event first step back through the WebView history.
 */
package com.calmeto.smartclient.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.databinding.ActivityWebviewH5NotOfflineBinding;
import com.calmeto.smartclient.testlog.XLog;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.h5.WebViewUrlUtil;
import com.calmeto.smartclient.utils.AppUtil;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;
import com.calmeto.smartclient.utils.WebAppInterface;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码等用户安全相关的H5页面
 */
public class UserSecurityH5Activity extends BaseActivity1<ActivityWebviewH5NotOfflineBinding> implements View.OnClickListener {
    public static final String TAG = "ForgetPasswordPhoneH5Activity";
    WebView webView;
    View networkOutageView;//断网页面
    /**
     * Route appended after "#/" in the page URL; stays null when the launching intent has no
     * "type" extra.
     */
    private String ForgetPwdType;
    @Override
    protected int initLayout() {
        return R.layout.activity_froget_password_phone_h5;
    }

    @Override
    protected ActivityWebviewH5NotOfflineBinding getBindingClass() {
        return ActivityWebviewH5NotOfflineBinding.inflate(getLayoutInflater());
    }

    /**
     * Must run before initListener and initWebView, which dereference these fields and would throw
     * a NullPointerException if they were still unassigned.
     */
    private void initView() {
        webView = binding.webView;
        networkOutageView = binding.h5NetworkOutage.getRoot();//断网页面
        finishIb = binding.h5NetworkOutage.titleLayout.titleFinish;
        networkoutageBtn = binding.h5NetworkOutage.networkOutageBtn;
    }

    private void initListener() {
        finishIb.setOnClickListener(this::onClick);
        networkoutageBtn.setOnClickListener(this::onClick);
    }

    /**
     * Set only by a main-frame load error and cleared only by the retry button; onPageFinished
     * reads it to decide whether to reveal the WebView.
     */
    private boolean isError = false;
    private CustomProgressDialog dialog;

    @Override
    protected void initData() {
        initView();
        initListener();
        setIsH5View(true);
        Intent intent = getIntent();
        if (intent != null) {
            ForgetPwdType = intent.getStringExtra("type");
        }

        finishIb.setOnClickListener(this::onClick);
        networkoutageBtn.setOnClickListener(this::onClick);
        // Paired with the unregister in onDestroy; without that call EventBus would keep
        // delivering to, and holding, a destroyed activity.
        EventBus.getDefault().register(this);
        dialog = new CustomProgressDialog(mContext, getResources().getString(R.string.wanming), R.drawable.frame);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        WebAppInterface.initWebViewSettings(webView);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setWebChromeClient(new WebChromeClient());

        String url;
        // The first %s receives the common-parameter string as the data query value and the second
        // the route, so a type of "forget" makes the page open at the "#/forget" route.
        url = Misc.printf2Str("https://h5.portal.example/monitor/?data=%s#/%s", setWebUrl(), ForgetPwdType);
        XLog.d(TAG, "initWebView: " + url);
        // Each name exposes a separate WebAppInterface instance to page scripts, for example as
        // window.goBack. Injected objects only become visible after the next page load, so these
        // calls must come before loadUrl.
        webView.addJavascriptInterface(new WebAppInterface(this, "UserSecurityH5Activity"), "Android");
        webView.addJavascriptInterface(new WebAppInterface(this, "UserSecurityH5Activity"), "goBack");
        webView.addJavascriptInterface(new WebAppInterface(this, "UserSecurityH5Activity"), "popUps");
        webView.addJavascriptInterface(new WebAppInterface(this, "UserSecurityH5Activity"), "jsgoLogin");

        webView.loadUrl(url);
        webView.setWebViewClient(MyWebViewClient);

    }

    /**
     * The string returned here comes from WebViewUrlUtil.getCommonParameters and becomes the data
     * value in the page URL.
     */
    private String setWebUrl() {
        JSONObject jsonObject = new JSONObject();
        String lan = Utils.getLanguage(mContext);
        String token = SharedPreferencesUtils.get(mContext, "token");
        String secret = SharedPreferencesUtils.get(mContext, "secret");

        String themeColor = getSkinColorText();
        String pkg = "";
        try {
            pkg = mContext.getApplicationInfo().processName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String version = AppUtil.getVersionName(mContext);
        try {
            jsonObject.put("theme", themeColor);
            jsonObject.put("i18n", lan);
            jsonObject.put("domain", WapConstant.NodeURLPREFIX);
            jsonObject.put("_app_id_", pkg);
            jsonObject.put("_app_client_", "android");
            jsonObject.put("_app_version_", version);

            if (!TextUtils.isEmpty(token)) {
                jsonObject.put("token", token);
            }
            if (!TextUtils.isEmpty(secret)) {
                jsonObject.put("secret", secret);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return WebViewUrlUtil.getInstance().getCommonParameters(this).toString();
    }

    /**
     * 页面加载状态监听, 出错时显示断网页面
     */
    WebViewClient MyWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // onPageFinished also fires after a failed load, so without this check the WebView
            // would cover the outage view again.
            if (!isError) {
                webView.setVisibility(View.VISIBLE);
                networkOutageView.setVisibility(View.GONE);
            }
            // Runs whether or not the load failed, so the progress dialog never outlives a load.
            Utils.dismissDialog(dialog);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            XLog.d("shouldOverrideUrlLoading==" + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            XLog.d("onReceivedError==" + error.getErrorCode() + error.getDescription());
            // Failures of images, scripts or other subresources are only logged; only a failed
            // main document switches to the outage view.
            if (!request.isForMainFrame()) {
                return;
            }
            webView.setVisibility(View.GONE);
            networkOutageView.setVisibility(View.VISIBLE);
            isError = true;
        }
    };
    Button networkoutageBtn;
    ImageButton finishIb;

    /**
     * 返回时优先在webview内后退
     */
    @Override
    public void onBackPressed() {
        // Walks the WebView history first, so the activity closes only once the page has no
        // earlier entry.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume to keep a transparent status bar with content drawn beneath
        // it.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.color_transparency)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 收到H5返回事件时执行返回
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only this message is handled; all other MessageEvents reaching this subscriber are
        // ignored.
        if ("H5_WEBVIEW_GOBACK".equals(event.getMessage())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_finish) {
            finish();
        } else if (id == R.id.network_outage_btn) {
            // Clearing the flag before reloading lets a successful reload's onPageFinished show
            // the WebView again. A repeated failure sets the flag back through onReceivedError.
            isError = false;
            webView.reload();
        }
    }
}
