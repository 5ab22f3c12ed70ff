/*
 * Shows the plant alarm page in a WebView that is created in code and added to a container, and
 * swaps it for a network outage view when the main page fails to load. The page address carries a
 * JSON string of theme, locale, domain, app identity and, when present, the stored token and
 * secret. The isError flag links the error callback, the page-finished callback and the retry
 * button. Back presses go back through the WebView's history before leaving the activity, and an
 * EventBus message lets the page ask for the same back step. Every WebView use depends on initData
 * having run first.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.IdRes;

import com.calmeto.offline.webview.widget.OfflineWebView;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.databinding.ActivityFrogetPasswordPhoneH5Binding;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.h5.CustomNewWebViewClient;
import com.calmeto.smartclient.utils.AppUtil;
import com.calmeto.smartclient.utils.LanguageUtils;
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

public
class PlantAlarmH5Activity extends BaseActivity1<ActivityFrogetPasswordPhoneH5Binding> implements View.OnClickListener {
    public static final String TAG = "ForgetPasswordPhoneH5Activity";
    /**
     * Empty in the layout until initData adds the WebView to it at full width and height.
     */
    FrameLayout      webContainer;
    ImageView        loadIv;
    View             networkOutageView;
    ImageButton      finishIb;
    Button           networkoutageBtn;
    /**
     * Passed to CustomNewWebViewClient, while the route used for loading is fixed inside the URL
     * template in initWebView.
     */
    String router = "alarm";
    private CustomNewWebViewClient webViewClient;
    private OfflineWebView webView;
    private CustomProgressDialog dialog;
    private Context              mContext;
    /**
     * Set only by onReceivedError for a main-frame failure and cleared only by the retry button.
     */
    private boolean isError = false;



    @Override
    protected
    ActivityFrogetPasswordPhoneH5Binding getBindingClass() {
        return ActivityFrogetPasswordPhoneH5Binding.inflate(getLayoutInflater());
    }

    /**
     * Must run before initListener, which calls methods on finishIb and networkoutageBtn and would
     * otherwise hit null fields.
     */
    private void initView() {
        webContainer      = binding.webContainer;
        loadIv            = binding.loadIv;
        networkOutageView = binding.h5NetworkOutage.getRoot();
        finishIb          = binding.h5NetworkOutage.titleLayout.titleFinish;
        networkoutageBtn  = binding.h5NetworkOutage.networkOutageBtn;
    }

    private void initListener() {
        finishIb.setOnClickListener(this::onClick);
        networkoutageBtn.setOnClickListener(this::onClick);
    }

    @Override
    protected
    int initLayout() {
        return R.layout.activity_froget_password_phone_h5;
    }

    @Override
    protected
    void initData() {
        // The view fields and mContext must be set before the dialog, WebView and URL are built
        // below, because setWebUrl reads preferences through mContext.
        initView();
        initListener();
        setIsH5View(true);
        mContext = this;
        finishIb.setOnClickListener(this::onClick);
        networkoutageBtn.setOnClickListener(this::onClick);
        // Needed for onEvent to receive messages; onDestroy undoes it.
        EventBus.getDefault().register(this);
        String webTitle = getResources()
          .getString(R.string.wanming);
        dialog = new CustomProgressDialog(mContext, webTitle, R.drawable.frame);
        webView = new OfflineWebView(this);
        webContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webViewClient = new CustomNewWebViewClient(mContext, webContainer, networkOutageView, loadIv, router);
        WebAppInterface.initWebViewSettings(webView); // 初始化WebView设置
        initWebView();
    }

    private
    void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());
        // The JSON text from setWebUrl fills the single %s placeholder as the value of the data
        // query parameter.
        String url = Misc.printf2Str("https://h5.plantmonitor.example/monitor/?data=%s#/alarm", setWebUrl());

        // the url carries token and secret, so it is not logged
        Log.e(TAG, "initWebView");
        // Each of the four names gets its own WebAppInterface instance, which page JavaScript can
        // reach as a global object of that name.
        webView.addJavascriptInterface(new WebAppInterface(mContext, "UserSecurityH5Activity"), "Android");
        webView.addJavascriptInterface(new WebAppInterface(mContext, "UserSecurityH5Activity"), "goBack");
        webView.addJavascriptInterface(new WebAppInterface(mContext, "UserSecurityH5Activity"), "popUps");
        webView.addJavascriptInterface(new WebAppInterface(mContext, "UserSecurityH5Activity"), "toAlarmDetails");
        webView.loadUrl(url);
        // This client controls when the WebView or the outage view is visible and when the loading
        // dialog is dismissed.
        webView.setWebViewClient(MyWebViewClient);
    }

    /**
     * Builds a JSON object such as
     * {"theme":…,"i18n":…,"domain":…,"_app_id_":…,"_app_client_":"android","_app_version_":…}.
     * token and secret are added only when non-empty, so a logged-out user's page sees those keys
     * missing rather than blank. If a put throws, the keys already added are kept and are still
     * returned.
     */
    private
    String setWebUrl() {
        JSONObject obj = new JSONObject();

        String i18n = LanguageUtils.getCurLocale();
        String token  = SharedPreferencesUtils.get(mContext, "token");
        String secret = SharedPreferencesUtils.get(mContext, "secret");
        String theme  = getSkinColorText();

        // Stays empty if reading the process name throws, so the page then receives an empty
        // _app_id_.
        String appId = "";
        try {
            appId = mContext.getApplicationInfo().processName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String appVersion = AppUtil.getVersionName(mContext);
        try {
            obj.put("theme", theme);
            obj.put("i18n", i18n);
            obj.put("domain", WapConstant.NodeURLPREFIX);
            obj.put("_app_id_", appId);
            obj.put("_app_client_", "android");
            obj.put("_app_version_", appVersion);

            if (!TextUtils.isEmpty(token)) {
                obj.put("token", token);
            }
            if (!TextUtils.isEmpty(secret)) {
                obj.put("secret", secret);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj.toString();
    }

    @Override
    public
    void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
          .unregister(this);
    }

    @Override
    public
    void onBackPressed() {
        // Steps back through pages visited inside the WebView first, and only closes the activity
        // when there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public
    void onEvent(MessageEvent event) {
        // Other message strings are ignored; this one gives the page the same back behaviour as
        // the hardware back key.
        if ("H5_WEBVIEW_GOBACK".equals(event.getMessage())) {
            runOnUiThread(new Runnable() {
                @Override
                public
                void run() {
                    onBackPressed();
                }
            });
        }
    }

    WebViewClient MyWebViewClient = new WebViewClient() {
        @Override
        public
        void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public
        void onPageFinished(WebView view, String url) {
            // isError stays true after a failed main-page load until the retry button clears it, so
            // a page that finishes after an error keeps the outage view shown.
            if (!isError) {
                webView.setVisibility(View.VISIBLE);
                networkOutageView.setVisibility(View.GONE);
            }
            // Runs whether or not the load failed, so the dialog never stays up after a load ends.
            Utils.dismissDialog(dialog);
        }

        @Override
        public
        boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public
        void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This fires for failures of any resource, not just the main page, so only a failed
            // main-frame request hides the whole WebView.
            if (!request.isForMainFrame()) {
                return;
            }
            // Hiding the WebView and showing the outage view together means only one of them is
            // visible at a time.
            webView.setVisibility(View.GONE);
            networkOutageView.setVisibility(View.VISIBLE);
            isError = true;

        }
    };

    @Override
    public
    void onClick(View v) {
        @IdRes
        int id = v.getId();

        if (id == R.id.title_finish) {
            finish();
        } else if (id == R.id.network_outage_btn) {
            // Cleared before reload so the next onPageFinished can show the WebView again; if the
            // reload fails, onReceivedError sets the flag again.
            isError = false;
            webView.reload();
        }
    }

    @Override
    protected
    void onResume() {
        super.onResume();

        // Runs on each resume so the transparent status bar is set again after returning from
        // another screen.
        ImmersionBar.with(this)
          .fitsSystemWindows(false)
          .statusBarColor(R.color.color_transparency)
          .init();
    }
}
