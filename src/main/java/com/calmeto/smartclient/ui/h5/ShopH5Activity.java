/*
 * Shows a shop web page in a WebView and connects it to native screens. initData reads the login
 * details and the caller's class name from the launching Intent, and initWebView puts them into
 * the page URL. WebView data is wiped at startup unless the previous instance recorded a normal
 * exit in onDestroy. onEvent, registered on EventBus in onStart, routes MessageEvent messages to
 * navigation, feedback, payment, keyboard tracking and photo capture. Results go back to the page
 * by calling its JavaScript functions through evaluateJavascript on the main thread.
 */
package com.calmeto.smartclient.ui.h5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.HomeMainActivity;
import com.calmeto.smartclient.activitys.LogoMainActivity;
import com.calmeto.smartclient.activitys.PayPalActivity;
import com.calmeto.smartclient.activitys.commonview.TakePhotoSimpleActivityEasy;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.databinding.ActivityWebviewShopH5Binding;
import com.calmeto.smartclient.feedBack.activity.FeedbackActivity;
import com.calmeto.smartclient.testlog.XLog;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.AppUtil;
import com.calmeto.smartclient.utils.FileUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.LanguageUtils;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WebAppInterface;
import com.calmeto.smartclient.utils.WebViewClearUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * H5 webView
 */
public class ShopH5Activity extends BaseActivity1<ActivityWebviewShopH5Binding> implements View.OnClickListener {

    public static final String TAG = "H5Activity";
    private static final String EXIT_NORMAL = "exit_normal";

    /**
     * Static, so it is shared by every instance. It is set when the page asks to listen for the
     * keyboard and cleared after the next hide is reported, so the page gets one onkeyboard() call
     * per request.
     */
    private static boolean isStartKeyboard = false;

    /**
     * Read from the SHOP_IS_GPRS extra; when true, initWebView appends showModal=true to the page
     * URL.
     */
    private boolean isGprs = false;
    private boolean isError = false;

    /**
     * Set to the current activity in initData and read by saveShopRedPoint and the payment toast;
     * being static, it holds whichever instance ran initData last.
     */
    public static Context context;
    private String name, pwd, uId;
    private String className;
    /**
     * Holds the data of the last feedback event, which the startActivity helper forwards as
     * H5_WEBVIEW_GO_FEEDBACK_ID.
     */
    private String Invoice_number;
    public static final int DELAYMILLIS = 500;

    private CustomProgressDialog dialog;

    WebView webView;
    ImageView back;
    TextView titleTv;

    /**
     * This key tags the photo request in openTakePhoto and is read back from the result; the
     * result switch compares it against the literal that equals toGoUploadPic.
     */
    public final String RESULT_CLASS_NAME = "RESULT_CLASS_NAME";
    public final String toGoUploadPic = "toGoUploadPic";

    private ActivityResultLauncher<Intent> launcher;

    @Override
    protected ActivityWebviewShopH5Binding getBindingClass() {
        return ActivityWebviewShopH5Binding.inflate(getLayoutInflater());
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_webview_shop_h5;
    }

    private void initView() {
        webView = binding.webView;
        back = binding.titleLayout.back;
        titleTv = binding.titleLayout.titleCenterTv;
    }

    @Override
    protected void initData() {
        // Assigned before initWebView because saveShopRedPoint, which may run from there, passes
        // this static field to Utils.ownerVenderFormatUrl.
        context = this;
        initView();

        // Missing string extras come back as null, and missing SHOP_IS_GPRS defaults to false.
        Intent intent = getIntent();
        if (intent != null) {
            className = getIntent().getExtras().getString("class");
            uId = intent.getStringExtra("SHOP_USER_ID");
            name = intent.getStringExtra("SHOP_USER_NAME");
            pwd = intent.getStringExtra("SHOP_USER_PASSWORD");
            isGprs = intent.getBooleanExtra("SHOP_IS_GPRS", false);
        }

        titleTv.setText(R.string.shop_title);
        back.setOnClickListener(this);

        // Shown by initWebView once loading starts and dismissed in onPageFinished.
        dialog = new CustomProgressDialog(mContext, getResources().getString(R.string.wanming), R.drawable.frame);

        initWebView();
        // onDestroy stores EXIT_NORMAL as true. If it is absent here, the last session never
        // reached onDestroy, so stored WebView data is wiped. Otherwise the flag is removed, so
        // the next start can detect an exit that skips onDestroy.
        if (SharedPreferencesUtils.getSplash(mContext, EXIT_NORMAL) == false) {
            WebViewClearUtil.clearWebViewData(mContext);
        } else {
            SharedPreferencesUtils.removeData(mContext, EXIT_NORMAL);
        }

        final View rootView = findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取 rootView 的可视区域
                Rect r = new Rect();
                // Example: a root height of 2000 px and a visible bottom of 1200 give a 800 px
                // keypad, which is above 300 (15%), so it counts as shown. A visible bottom of
                // 1900 gives 100 px, so it counts as hidden.
                rootView.getWindowVisibleDisplayFrame(r);

                // 获取根布局的高度
                int screenHeight = rootView.getRootView().getHeight();

                // 软键盘高度
                int keypadHeight = screenHeight - r.bottom;


                if (keypadHeight > screenHeight * 0.15) {
                    // 软键盘显示
                    Log.d("Keyboard", "软键盘显示");
                } else {
                    // 软键盘隐藏
                    Log.d("Keyboard", "软键盘隐藏");
                    // The page is told only on a hide that follows an H5_WEBVIEW_LISTEN_KEYBOARD
                    // request, not on every layout pass.
                    if (isStartKeyboard) {
                        webviewSendData("onkeyboard()");
                        isStartKeyboard = false;
                    }
                }
            }
        });

        // The null check keeps one result registration per instance.
        if (launcher == null) {
            launcher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent resultData = result.getData();
                            if (resultData != null) {
                                // requireNonNull throws if the returned Intent lacks the
                                // RESULT_CLASS_NAME extra, so the photo screen must echo it back;
                                // any other value is ignored.
                                switch (Objects.requireNonNull(resultData.getStringExtra(RESULT_CLASS_NAME))) {
                                    case "toGoUploadPic":
                                        // The image path comes back under the key
                                        // TakePhotoActivity; a null path yields a null bitmap.
                                        String imgPath = resultData.getStringExtra("TakePhotoActivity");
                                        Bitmap bitmap = displayImage(imgPath);
                                        sendImgToH5(imgPath, bitmap);
                                        break;
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
     */
    private Bitmap displayImage(String imagePath) {
        if (imagePath != null) {
            return BitmapFactory.decodeFile(imagePath);
        }
        return null;
    }

    /**
     * Compression and Base64 encoding run on a background thread. The result is posted through
     * handler to the main thread, where WebView calls must run.
     */
    public void sendImgToH5(String path, Bitmap bitmap) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap.CompressFormat compressFormat = FileUtils.getCompressFormat(path);
                // 1080 and 1920 are passed as size bounds, and the prefixed output is sent only
                // when it is non-null, so a failed encoding leaves the page waiting with no
                // callback.
                final String base64 = FileUtils.convertBitmapToBase64WithPrefix(bitmap, compressFormat, 1080, 1920);
                if (base64 != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Escaping keeps quotes and backslashes in the data from ending the
                            // single-quoted JavaScript string early.
                            webviewSendData("shopGetUploadPicBaseData('%s')", FileUtils.escapeJavaScriptString(base64));
                        }
                    });
                }
            }
        });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread.
     */
    private Handler handler = new Handler();

    /**
     * The single argument replaces the %s in format; the script's return value is discarded
     * through the null callback.
     */
    private void webviewSendData(String format, String arg) {
        String data = Misc.printf2Str(format, arg);
        webView.evaluateJavascript(data, null);
    }

    private void webviewSendData(String order) {
        webView.evaluateJavascript(order, null);
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        String local = LanguageUtils.getCurLocale();
        // A Chinese locale selects the first base address and any other locale selects the global
        // one.
        String project = Utils.LANGUAGE_ZH.equals(local) ? "https://shop-cn.example/shop-shop" : "https://shop-global.example";
        String version = AppUtil.getVersionName(mContext);
        // Only name and pwd are URL-encoded, while uId, locale and version go in as they are. For
        // a user named "a b", the URL gets username=a%20b.
        String webUrl = Misc.printf2Str("%s?project=smr&username=%s&password=%s&id=%s&i18n=%s&version=%s"
                , project, Uri.encode(name), Uri.encode(pwd), uId, local, version);

        if (isGprs) {
            webUrl += "&showModal=true";
        }

        // The full URL carries the user's credentials, so only the base address is logged
        Log.e(TAG, "initWebView: " + project);
        XLog.d("initWebView: "+isGprs);
        XLog.d("initWebView: "+project);

        // The page reaches these four objects as window.Android, window.goBack, window.popUps and
        // window.authMobileData; all four are built with the same tag string.
        webView.addJavascriptInterface(new WebAppInterface(ShopH5Activity.this, "ForgetPasswordH5Activity"), "Android");
        webView.addJavascriptInterface(new WebAppInterface(ShopH5Activity.this, "ForgetPasswordH5Activity"), "goBack");
        webView.addJavascriptInterface(new WebAppInterface(ShopH5Activity.this, "ForgetPasswordH5Activity"), "popUps");
        webView.addJavascriptInterface(new WebAppInterface(ShopH5Activity.this, "ForgetPasswordH5Activity"), "authMobileData");
        webView.loadUrl(webUrl);
        // This dialog stays up until MyWebViewClient.onPageFinished dismisses it.
        Utils.showDialog(dialog);
        webView.setWebViewClient(MyWebViewClient);
        // While the application-wide isClickShop flag is set, each time this screen opens it asks
        // the server to store show=false for the shop red point.
        if (MyApplication.isClickShop) {
            saveShopRedPoint();
        }
    }

    public void saveShopRedPoint() {
        // This is a query fragment starting with &, filled with the stored User_id and passed to
        // Utils.ownerVenderFormatUrl to form the request URL.
        String baseUrl = "&action=saveShopRedPoint&uid=%s&show=false";
        String format = Misc.printf2Str(baseUrl, SharedPreferencesUtils.get(mContext, "User_id"));
        String url = Utils.ownerVenderFormatUrl(context, format);
        OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("desc").equals("ERR_NONE")) {
                        Log.e(TAG, "onResponse: 保存成功");
                    } else {
                        Log.e(TAG, "onResponse: 保存失败");
                    }
                    // The flag is cleared once any JSON reply parses, whatever its desc is. A
                    // network error or unparsable body leaves it set, so the next visit sends the
                    // request again.
                    MyApplication.isClickShop = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    WebViewClient MyWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every page load finishes, including later navigations, and dismisses the
            // dialog each time.
            Utils.dismissDialog(dialog);
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity is registered in onStart and unregistered only here, so events are still
        // handled while it is stopped.
        EventBus.getDefault().unregister(this);
        // Records a normal exit for the next initData, which then skips wiping WebView data.
        SharedPreferencesUtils.setSplash(mContext, EXIT_NORMAL, true);
        WebViewClearUtil.clearWebViewData(this);
        if (webView != null) {
            // Loading about:blank and detaching from the parent come before destroy(), and the
            // field is nulled afterwards so later code sees no live WebView.
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.clearHistory();
            // 清理缓存
            webView.clearCache(true);
            webView.clearFormData();
            // 取消 WebView 的所有视图和解绑
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored on this screen
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the handlers can call the WebView
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String msg = event.getMessage();
        String data = event.getData();
        if ("H5_WEBVIEW_GOBACK".equals(msg) || "H5_WEBVIEW_BACKTOAPP".equals(msg)) {
            // Both back messages route by the caller's class name: WelcomeNewActivity goes to
            // LogoMainActivity, ShopH5Activity goes to HomeMainActivity, and anything else,
            // including null, just finishes.
            if ("WelcomeNewActivity".equals(className)) {
                Intent intent = new Intent(this, LogoMainActivity.class);
                intent.putExtra("class", "WelcomeNewActivity");
                startActivity(intent);
                finish();
            } else if ("ShopH5Activity".equals(className)) {
                Intent intent = new Intent(this, HomeMainActivity.class);
                intent.putExtra("class", "WelcomeNewActivity");
                startActivity(intent);
                finish();
            } else {
                finish();
            }

        } else if ("H5_WEBVIEW_GO_FEEDBACK".equals(msg)) {
            // Store the data first, because the startActivity helper reads Invoice_number when it
            // builds the extras.
            Invoice_number = data;
            startActivity(FeedbackActivity.class, null, false);
        } else if ("H5_WEBVIEW_LISTEN_KEYBOARD".equals(msg)) {
            isStartKeyboard = true;

        } else if ("H5_WEBVIEW_GO_WECHATRE_CHARGE".equals(msg)) {
            handleChargeResult(data);
        } else if ("H5_WEBVIEW_GO_PAY_PAL".equals(msg)) {
            handleChargePayPalResult(data);
        } else if ("H5_WEBVIEW_WECHAT_RECHARGE_SUCCESS".equals(msg)) {
            try {
                JSONObject json = new JSONObject();
                // MyApplication.amount was stored by handleChargeResult when the payment was sent.
                json.put("payPrice", MyApplication.amount);
                json.put("paymentMethod", "WECHAT");
                webviewSendData("wechatRechargeSuccess('%s')", json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("H5_WEBVIEW_GO_PAY_PAL_SUCCESS".equals(msg)) {
            // 充值成功给H5发送消息
            webviewSendData("paypalOkGo()");

        } else if ("H5_WEBVIEW_SHOP_GETPIC".equals(msg)) {
            openTakePhoto();
        }
    }

    private void openTakePhoto() {
        Intent intent = new Intent(this, TakePhotoSimpleActivityEasy.class);
        // Tags the request so the result handler knows to send the captured image to the page.
        intent.putExtra(RESULT_CLASS_NAME, toGoUploadPic);
        launcher.launch(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    private IWXAPI msgApi;

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the check prevents EventBus from
        // throwing on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * A non-null total becomes the key of a boolean extra holding type. With total null, as in the
     * feedback case, only H5_WEBVIEW_GO_FEEDBACK_ID is added.
     */
    private void startActivity(Class activity, String total, boolean type) {
        Intent intent = new Intent(this, activity);
        Bundle bundle = new Bundle();
        if (total != null) bundle.putBoolean(total, type);
        bundle.putString("H5_WEBVIEW_GO_FEEDBACK_ID", Invoice_number);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    private void handleChargeResult(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The payment API is created and registered on first use and then reused for later
            // payments on this instance.
            if (msgApi == null) {
                String appId = "YOUR_WECHAT_APP_ID";
                msgApi = WXAPIFactory.createWXAPI(getApplicationContext(), appId, true); // init wx on demand
                msgApi.registerApp(appId);
            }

            PayReq request = new PayReq();
            // Each PayReq field is copied from the page's JSON; optString gives an empty string
            // for a missing key instead of throwing.
            request.appId = jsonObject.optString("appid");
            request.partnerId = jsonObject.optString("partnerid");
            request.prepayId = jsonObject.optString("prepayid");
            request.packageValue = jsonObject.optString("package");
            request.nonceStr = jsonObject.optString("noncestr");
            request.timeStamp = jsonObject.optString("timestamp");
            request.sign = jsonObject.optString("sign");
            // Saved application-wide so the later H5_WEBVIEW_WECHAT_RECHARGE_SUCCESS event can
            // report the paid amount to the page.
            MyApplication.amount = jsonObject.optString("amount");
            request.extData = "";
            boolean sent = msgApi.sendReq(request);

            // sendReq returns false when the request could not be handed to the payment app, and
            // the user is then shown a toast.
            if (!sent) {
                CustomToast.shortToast(context, getString(R.string.pay_wechat_tip));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleChargePayPalResult(String json) {
        try {
            Intent intent = new Intent(this, PayPalActivity.class);
            // The event data goes through unparsed as the pay_pal_url extra.
            intent.putExtra("pay_pal_url", json);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        if (mContext == null) {
            // Falls back to the application context when mContext has not been set yet by the time
            // the status bar is configured.
            mContext = getApplicationContext();
        }
        int color = R.color.white;
        L.e(String.format("color id:%s", color));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(color)
                .statusBarDarkFont(true).init();
    }
}
