/*
 * Hosts the manufacturer overview page of the H5 app in an OfflineWebView and also exposes public
 * methods for push status, image upload, the offline package version, cache clearing, dialing
 * customer service and two payment routes. Setup runs in a fixed order: initData finds the views,
 * builds the web view and its client, then initWebView queues the load and registers five bridge
 * names. Results for the page go back as script strings through webviewSendData, which posts to
 * the handler owned by the fragment. This lets work finished on another thread, such as image
 * encoding, reach the web view on the handler's thread.
 */
package com.calmeto.smartclient.ui.h5;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.calmeto.offline.webview.info.OfflineZipPackageConfig;
import com.calmeto.offline.webview.utils.OfflinePackageUtil;
import com.calmeto.offline.webview.widget.OfflineWebView;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.PayPalActivity;
import com.calmeto.smartclient.bean.AddressBean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.thirdsdk.push.BaseFragment;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.calmeto.smartclient.thirdsdk.push.PushManage;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.ClearCacheUtils;
import com.calmeto.smartclient.utils.FileUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.WebAppInterface;
import com.calmeto.smartclient.vender.VendermainAct;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.Executors;

import org.json.JSONObject;

public class VenderOverviewFagH5 extends BaseFragment implements View.OnClickListener {
    private static final String H5_TEST_URL = "http://dev.vendor.example:9204/";//测试链接
    private static final String H5_OFFICIAL_URL = "https://h5.vendor.example/monitor/";//正式链接
    public boolean isSave = false;
    public static final String TAG = "VenderAccountFragmentH5";
    private CustomProgressDialog dialog;
    private OfflineWebView webView;
    private CustomNewWebViewClient webViewClient;
    /**
     * Route after "#/" in the page URL; the web view client receives it too.
     */
    private String Type = "manufacturerOverview";
    /**
     * Owned by the fragment and bound to the looper of its creating thread; all web view access is
     * posted here.
     */
    private Handler handler = new Handler();
    private AddressBean addressBean;
    ImageView finishIb;
    Button networkoutageBtn;
    FrameLayout webContainer;
    ImageView loadIv;
    View titleLayout;
    View networkOutageView;
    /**
     * Created on the first charge request and reused for later ones.
     */
    private IWXAPI msgApi;
    private String phoneNumber;
    @Override
    protected int initLayout() {
        return R.layout.activity_webview_h5;
    }

    @Override
    protected void initData() {
        // Views are looked up first, because every field used below depends on them.
        findViewId();
        finishIb.setVisibility(View.GONE);
        networkoutageBtn.setOnClickListener(this::onClick);
        dialog = new CustomProgressDialog(mContext, getResources().getString(R.string.wanming), R.drawable.frame);
        Glide.with(this).load(R.mipmap.icon_web_load)
                .placeholder(R.mipmap.icon_web_load)
                .error(R.mipmap.icon_web_load)
                .into(loadIv);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new OfflineWebView(requireActivity());
        webContainer.addView(webView, layoutParams);
        // The client gets the views it toggles and must exist before initWebView attaches it.
        webViewClient = new CustomNewWebViewClient(mContext, webContainer, networkOutageView, loadIv, Type);
        WebAppInterface.initWebViewSettings(webView);

        initWebView();
        titleLayout.setVisibility(View.GONE);
    }

    private void findViewId() {
        networkOutageView = getContentView().findViewById(R.id.h5_network_outage);
        finishIb = (ImageView) getContentView().findViewById(R.id.title_finish);

        networkoutageBtn = (Button) getContentView().findViewById(R.id.network_outage_btn);
        titleLayout = getContentView().findViewById(R.id.title_layout);
        webContainer = (FrameLayout) getContentView().findViewById(R.id.web_container);
        loadIv = (ImageView) getContentView().findViewById(R.id.load_iv);
        networkoutageBtn.setOnClickListener(this);

    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        // Only queues the load, so the five bridges and the client are attached before the page
        // loads.
        resetWebViewUrl();
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"), "Android");
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"), "goBack");
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"), "popUps");
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"), "toAlarmDetails");
        // Compared with the other H5 fragments, this adds the jsgoLogin name, for five in all.
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"), "jsgoLogin");
        webView.setWebViewClient(webViewClient);
    }

    public void resetWebViewUrl() {
        // Calls made before initData do nothing.
        if (webView == null) {
            return;
        }
        String userCode = WebAppInterface.setWebUrl(mContext, 1);
        String offWeb = "act3android-gf";
        String type = Type == null ? "" : Type;

        // With userCode "abc" the result is the base URL followed by
        // ?offweb=act3android-gf&data=abc#/manufacturerOverview.
        final String webUrl = String.format("%s?offweb=%s&data=%s#/%s",
                H5_OFFICIAL_URL, offWeb, userCode, type);
        Log.e(TAG, "initWebView: " + webUrl);
        // The 10 ms delay defers the load, and each call queues a fresh one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(webUrl);
            }
        }, 10);

    }
    public void checkNotificationPermission() {
        // The result starts or stops push, is stored as the text "true" or "false" under
        // isPushOpen, and is passed bare to the page, e.g. updataPushStatusAction(false).
        areNotificationsEnabled = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        if (areNotificationsEnabled) PushManage.startPush(mContext);
        else PushManage.stopPush();
        SharedPreferencesUtils.setData(mContext, "isPushOpen", areNotificationsEnabled+"");
        webviewSendData("updataPushStatusAction(%s)", areNotificationsEnabled);
    }
    /**
     * Holds the result of the last checkNotificationPermission call.
     */
    boolean areNotificationsEnabled;

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads the start route, so state inside the page is lost.
        if(!hidden){
            resetWebViewUrl();
        }
    }

    /**
     * Requires initData to have created the web view.
     */
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    /**
     * Lets the page's returnPreviousPage function handle going back.
     */
    public void goBack() {
        webviewSendData("returnPreviousPage()");
    }

    /**
     * Runs the script as given and ignores its result.
     */
    public void webviewSendData(String order) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                webView.evaluateJavascript(order, null);
            }
        });
    }

    /**
     * order is a format pattern, formatted when the runnable runs; quoted string arguments must be
     * escaped by the caller.
     */
    public void webviewSendData(String order, Object... args) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String msg = String.format(order, args);
                Log.e(TAG, "webviewSendData: " + msg+","+webView.getUrl());
                webView.evaluateJavascript(msg, null);
            }
        });
    }

    public void sendImgToH5(String imgPath, Bitmap bitmap) {
        // Each call starts a new single-thread executor, so compression and Base64 conversion stay
        // off the handler's thread.
        Executors.newSingleThreadExecutor().execute(()->{
            // The compression format is chosen from the image path; the bitmap is converted with
            // 1080 and 1920 as its size arguments.
            Bitmap.CompressFormat compressFormat = FileUtils.getCompressFormat(imgPath);

            String base64Str = FileUtils.convertBitmapToBase64WithPrefix(bitmap, compressFormat, 1080, 1920);
            // A null result sends nothing to the page.
            if (base64Str != null) {
                // Returning to the handler keeps web view access on its thread; webviewSendData
                // posts once more before the script runs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webviewSendData("getUploadPicBaseData('%s')", FileUtils.escapeJavaScriptString(base64Str));
                    }
                });
            }
        });
    }

    public void updateCollectorAddress(String address) {
        // The address is escaped before it is placed inside getSystempositioning's quoted
        // argument.
        webviewSendData("getSystempositioning('%s')", FileUtils.escapeJavaScriptString(address));
    }

    @Override
    protected Object cancelHttpTag() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.network_outage_btn) {
            webViewClient.setError(false);
            // Resets the client's error flag and then reloads the current page without rebuilding
            // its URL.
            webView.reload();
        }

    }

    public void notifyOfflineVersion(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                OfflineZipPackageConfig config = OfflinePackageUtil.getNewOfflineConfig("act3android-gf");
                webviewSendData("getOfflineVersion('%s')", config == null ? "1.0.0.0" : config.getVer());
            }
        });
    }

    public void clearCache() {
        // The size comes back as text; only the exact string "0B" counts as nothing to clear, and
        // a toast says so.
        if ("0B".equals(ClearCacheUtils.getTotalCacheSize(mContext))) {
            CustomToast.shortToast(mContext, R.string.about_me_clear_cache_no_need);
        } else {
            boolean isCacheSuc = ClearCacheUtils.clearAllCache(mContext);
            // A failed clear shows no toast.
            if (isCacheSuc) {
                CustomToast.shortToast(mContext, R.string.clear_cache_tips_succ);
            }
        }
        // In every branch the page then receives the current cache size.
        getLanguageAndTotalCache();
    }
    public void getLanguageAndTotalCache(){
        String languageName = MyApplication.getLanguageName();
        // The three values are joined with commas into one quoted argument, e.g.
        // retrieveCacheNodes('2.5MB,nodeA,en').
        webviewSendData("retrieveCacheNodes('%s,%s,%s')", ClearCacheUtils.getTotalCacheSize(mContext), VendermainAct.nodeName, languageName);
    }
    public void callCustomService() {
        try {
            Intent intent = new Intent();
            // Opens the dialer with the number filled in, without placing the call.
            intent.setAction("android.intent.action.DIAL");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The prefix is added only once, and the prefixed value is kept in the field for later
            // calls.
            if (!phoneNumber.startsWith("tel:")) {
                phoneNumber = "tel:" + phoneNumber;
            }
            intent.setData(Uri.parse(phoneNumber));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleChargeResult(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The recharge member holds JSON text that is parsed a second time, e.g.
            // {"recharge":"{\"appid\":\"x\"}"}.
            String rechargeString = jsonObject.getString("recharge");
            jsonObject = new JSONObject(rechargeString);
            if (msgApi == null) {
                // The SDK handle is created and registered only when none exists yet.
                msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
                msgApi.registerApp("YOUR_WECHAT_APP_ID");
            }
            PayReq req = new PayReq();
            // optString turns each missing key into an empty string rather than failing.
            req.appId = jsonObject.optString("appid");
            req.partnerId = jsonObject.optString("partnerid");
            req.prepayId = jsonObject.optString("prepayid");
            req.packageValue = jsonObject.optString("package");
            req.nonceStr = jsonObject.optString("noncestr");
            req.timeStamp = jsonObject.optString("timestamp");
            req.sign = jsonObject.optString("sign");
            req.extData = "";
            // A tip toast is shown only when the SDK refuses the request.
            if (!msgApi.sendReq(req)) {
                CustomToast.shortToast(mContext, getString(R.string.pay_wechat_tip));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleChargePayPalResult(String url) {
        try {
            // Opens PayPalActivity with the URL from the caller in the pay_pal_url extra; any
            // failure to start it is printed.
            Intent intent = new Intent(mContext, PayPalActivity.class);
            intent.putExtra("pay_pal_url", url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
