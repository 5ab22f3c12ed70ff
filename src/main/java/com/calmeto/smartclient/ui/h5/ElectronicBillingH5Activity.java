/*
 * Shows the billing page of a remote H5 app in a WebView, and passes app state to that page as
 * JSON in the URL. initData wires the views, reads the userId extra, builds and loads the URL, and
 * then watches the layout to detect the soft keyboard. The WebViewClient switches between the page
 * and a network-outage view. The retry button clears the error flag and reloads. Page-driven
 * actions arrive as MessageEvent strings through EventBus, which is registered in onStart and
 * unregistered in onDestroy, and they are handled in onEvent on the main thread.
 */
package com.calmeto.smartclient.ui.h5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;

import com.clj.fastble.BleManager;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.databinding.ActivityWebviewH5NotOfflineBinding;
import com.calmeto.smartclient.feedBack.activity.FeedbackActivity;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.calmeto.smartclient.ui.CustomProgressDialog;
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

public class ElectronicBillingH5Activity extends BaseActivity1<ActivityWebviewH5NotOfflineBinding> implements View.OnClickListener {
    public static final String TAG = "H5Activity";
    public static final int DELAYMILLIS = 500;
    WebView webView;
    View networkOutageView;
    Button networkoutageBtn;
    ImageButton finishIb;
    /**
     * Set only by a main-frame load error and cleared only by the retry button. While true,
     * onPageFinished leaves the outage view on screen.
     */
    private boolean isError = false;
    /**
     * Assigned in initData; onEvent uses it as the Context for the empty-PDF toast.
     */
    public static Context context;
    private CustomProgressDialog dialog;
    /**
     * Set when the page sends H5_WEBVIEW_LISTEN_KEYBOARD and consumed by the next layout pass that
     * sees the keyboard hidden. Each request therefore produces at most one onkeyboard() call.
     */
    private static boolean isStartKeyboard = false;
    private String uId;//用于拼装地址的user_id
    /**
     * Holds the data of the last H5_WEBVIEW_GO_FEEDBACK event; the private startActivity helper
     * forwards it to FeedbackActivity.
     */
    private String Invoice_number;//本选择账单的单号
    @Override
    protected ActivityWebviewH5NotOfflineBinding getBindingClass() {
        ActivityWebviewH5NotOfflineBinding inflate = ActivityWebviewH5NotOfflineBinding.inflate(getLayoutInflater());
        return inflate;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_webview_h5_not_offline;
    }

    @Override
    protected void initData() {
        // Assigned first so that any later toast in onEvent has a Context.
        context = this;
        initView();
        initListener();
        setIsH5View(true);
        Intent intent = getIntent();
        if (intent != null) {
            // Must be read before initWebView, because setWebUrl adds uid to the JSON only when
            // this value is non-empty.
            uId = intent.getStringExtra("userId");
        }
        // Created before the page loads; onPageFinished dismisses it through Utils.dismissDialog
        // whether the load succeeded or failed.
        dialog = new CustomProgressDialog(mContext, getResources().getString(R.string.wanming), R.drawable.frame);
        initWebView();
        // 获取根布局的引用（通常是代表整个界面的布局，例如FrameLayout或LinearLayout）
        final View rootView = findViewById(android.R.id.content);
        // 添加一个全局布局监听器，以便在布局变化时进行处理
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            //通过在布局的全局布局监听器(OnGlobalLayoutListener)中检测可见区域的高度变化来判断软键盘的显示状态
            @Override
            public void onGlobalLayout() {
                // 获取当前窗口的可见区域
                Rect r = new Rect();
                // r.bottom is the lowest visible pixel of the window. Anything below it, such as
                // the keyboard or a navigation bar, counts toward keypadHeight.
                rootView.getWindowVisibleDisplayFrame(r);
                // 获取屏幕的高度
                int screenHeight = rootView.getRootView().getHeight();
                // 计算软键盘的高度
                int keypadHeight = screenHeight - r.bottom;
                // With a 2000 px screen the threshold is 300. If r.bottom is 1200, the gap of 800
                // means the keyboard is shown. If r.bottom is 1950, the gap of 50 (a navigation
                // bar, for example) counts as hidden.
                if (keypadHeight > screenHeight * 0.15) {
                    // 如果软键盘的高度超过屏幕高度的15%，则认为软键盘已显示
                    Log.d("Keyboard", "软键盘显示");
                } else {
                    // 否则，软键盘已隐藏
                    Log.d("Keyboard", "软键盘隐藏");
                    // Only notifies the page if it asked to be told. The flag is then cleared, so
                    // repeated layout passes do not call onkeyboard() again.
                    if (isStartKeyboard) {
                        webviewSendData("onkeyboard()");
                        isStartKeyboard = false;
                    }
                }
            }
        });
    }

    private void initView() {
        webView = binding.webView;
        networkOutageView = binding.h5NetworkOutage.getRoot();
        finishIb = binding.h5NetworkOutage.titleLayout.titleFinish;
        networkoutageBtn = binding.h5NetworkOutage.networkOutageBtn;
    }

    private void initListener() {
        finishIb.setOnClickListener(this::onClick);
        networkoutageBtn.setOnClickListener(this::onClick);
    }

    private void webviewSendData(String command, String mytoken) {
        // The formatted command is evaluated and its result is dropped, since the callback is
        // null.
        String result = Misc.printf2Str(command, mytoken);
        webView.evaluateJavascript(result, null);
    }

    private void webviewSendData(String command) {
        webView.evaluateJavascript(command, null);
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for evaluateJavascript and the bridge objects below to work. DOM
        // storage lets the page keep local and session storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        String H5_URL = "https://h5.monitor-app.example/shinemonitor/";
        // The result has the form base?data={"theme":...,"i18n":...}#/billing. The JSON from
        // setWebUrl is inserted as-is, and the fragment after # selects the billing route.
        String url = Misc.printf2Str("%s?data=%s#/%s", H5_URL, setWebUrl(), "billing");
        Log.e(TAG, "initWebView: " + H5_URL);
        // Each bridge name gets its own WebAppInterface, and the page's JavaScript reaches it as
        // window.Android, window.goBack, window.popUps or window.authMobileData.
        webView.addJavascriptInterface(new WebAppInterface(this, "ForgetPasswordH5Activity"), "Android");
        webView.addJavascriptInterface(new WebAppInterface(this, "ForgetPasswordH5Activity"), "goBack");
        webView.addJavascriptInterface(new WebAppInterface(this, "ForgetPasswordH5Activity"), "popUps");
        webView.addJavascriptInterface(new WebAppInterface(this, "ForgetPasswordH5Activity"), "authMobileData");
        webView.loadUrl(url);
        webView.setWebViewClient(MyWebViewClient);
    }

    /**
     * Collects theme, language, domain prefix, process name, client type and version name into
     * JSON. token, secret and uid are added only when non-empty, so a logged-out user sends none
     * of them. If a put throws, the keys added before it are still returned.
     */
    private String setWebUrl() {
        String domain;
        JSONObject jsonObject = new JSONObject();
        String i18n = MyApplication.getI18n();//语言
        String token = SharedPreferencesUtils.get(mContext, "token");//token
        String secret = SharedPreferencesUtils.get(mContext, "secret");//secret
        String theme = getSkinColorText();//主题
        try {
            // The application process name is sent as _app_id_, with a fallback to an empty string
            // if reading it throws.
            domain = mContext.getApplicationInfo().processName;
        } catch (Exception e) {
            e.printStackTrace();
            domain = "";
        }
        String version = AppUtil.getVersionName(mContext);
        try {
            jsonObject.put("theme", theme);//主题
            jsonObject.put("i18n", i18n);//语言
            jsonObject.put("domain", WapConstant.NodeURLPREFIX);//域名
            jsonObject.put("_app_id_",domain);
            jsonObject.put("_app_client_", "android");//手机标识
            jsonObject.put("_app_version_", version);
            if (!TextUtils.isEmpty(token))
                jsonObject.put("token", token);//未登录时不传
            if (!TextUtils.isEmpty(secret))
                jsonObject.put("secret", secret);//未登录时不传
            if (!TextUtils.isEmpty(uId))
                jsonObject.put("uid", uId);//登入的用户id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume so the transparent status bar is restored after returning from
        // another screen.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(com.calmeto.smartclient.R.color.color_transparency)
                .init();
    }

    WebViewClient MyWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // After an error the page may still report finished. The flag keeps the outage view
            // showing, while the dialog is always dismissed.
            if (!isError) {
                webView.setVisibility(View.VISIBLE);
                networkOutageView.setVisibility(View.GONE);
            }
            Utils.dismissDialog(dialog);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Failures of subresources such as images or scripts are ignored; only a failed
            // top-level page switches to the outage view.
            if (!request.isForMainFrame()) {
                return;
            }
            webView.setVisibility(View.GONE);
            networkOutageView.setVisibility(View.VISIBLE);
            isError = true;
        }

    };


    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and leaves the activity only when there is
        // no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart, so a destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);//反注册EventBus
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    //提供HTML5页面不同响应的EventBus信号
    public void onEvent(MessageEvent event) {
        String message = event.getMessage();
        // The same field carries a PDF URL for the download event and an invoice number for the
        // feedback event.
        String pdfUrl = event.getData();//信号附带的数据：pdf路径或账单单号
        if ("H5_WEBVIEW_GOBACK".equals(message)) {//返回上级页面
            finish();
        } else if ("H5_WEBVIEW_DOWNLOAD_PDF".equals(message)) {//下载PDF
            // An empty or missing URL shows a toast. Otherwise the URL goes out as an ACTION_VIEW
            // intent for whichever app handles it.
            if (pdfUrl == null || pdfUrl.isEmpty()) {
                CustomToast.shortToast(context, R.string.pdf_error);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(pdfUrl));
                startActivity(intent);
            }
        } else if ("H5_WEBVIEW_GO_FEEDBACK".equals(message)) {//跳转至意见反馈界面
            // Stored before launching, because the helper reads the field rather than taking a
            // parameter.
            Invoice_number = pdfUrl;
            startActivity(FeedbackActivity.class, null, false);
        } else if ("H5_WEBVIEW_LISTEN_KEYBOARD".equals(message)) {
            isStartKeyboard = true;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_finish) {
            ElectronicBillingH5Activity.this.finish();
        } else if (id == R.id.network_outage_btn) {
            // Cleared before reloading so that a successful load lets onPageFinished show the
            // WebView again.
            isError = false;
            webView.reload();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册 EventBus
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Adds the boolean extra only when key is non-null, and always adds H5_WEBVIEW_GO_FEEDBACK_ID,
     * which may be null if no feedback event has arrived.
     */
    private void startActivity(Class cls, String key, boolean value) {
        Intent intent = new Intent(this, cls);
        Bundle bundle = new Bundle();

        if (key != null) {
            bundle.putBoolean(key, value);
        }
        bundle.putString("H5_WEBVIEW_GO_FEEDBACK_ID",Invoice_number);

        intent.putExtras(bundle);
        startActivity(intent);
    }
}
