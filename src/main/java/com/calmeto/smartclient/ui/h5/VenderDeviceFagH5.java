/*
 * Hosts the device detail page of the H5 app inside an OfflineWebView that is created at runtime
 * and added to the layout's web container. The setup order matters: initData finds the views,
 * creates the web view and its CustomNewWebViewClient, applies the shared settings, and then calls
 * initWebView. initWebView queues the first load and registers four bridge names. Each time the
 * fragment is shown again, resetWebViewUrl rebuilds the URL and reloads the page. Scripts for the
 * page go through webviewSendData onto the fragment's handler, and the retry button resets the
 * client's error state before reloading.
 */
package com.calmeto.smartclient.ui.h5;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calmeto.offline.webview.widget.OfflineWebView;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.AddressBean;
import com.calmeto.smartclient.thirdsdk.push.BaseFragment;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.FileUtils;
import com.calmeto.smartclient.utils.WebAppInterface;

public class VenderDeviceFagH5 extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "VenderAccountFragmentH5";
    private CustomProgressDialog dialog;
    private OfflineWebView webView;
    private CustomNewWebViewClient webViewClient;
    /**
     * Route name used both after "#/" in the URL and by the web view client.
     */
    private String Type = "deviceDetail";
    /**
     * Bound to the looper of the thread that created the fragment; every web view call is posted
     * through it.
     */
    private Handler handler = new Handler();
    private AddressBean addressBean;
    ImageView finishIb;
    Button networkoutageBtn;
    FrameLayout webContainer;
    ImageView loadIv;
    View titleLayout;
    View networkOutageView;
    private static final String H5_TEST_URL = "http://dev.vendor.example:9204/";//测试链接
    /**
     * Base of each URL built below; its trailing slash lets the query string attach directly.
     */
    private static final String H5_OFFICIAL_URL = "https://h5.vendor.example/monitor/";//正式链接
    @Override
    protected int initLayout() {
        return R.layout.activity_webview_h5;
    }

    @Override
    protected void initData() {
        // Must run first, because every view field read below is assigned there.
        findViewId();
        finishIb.setVisibility(View.GONE);
        networkoutageBtn.setOnClickListener(this::onClick);
        dialog = new CustomProgressDialog(mContext, getResources().getString(R.string.wanming), R.drawable.frame);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Glide.with(this).load(R.mipmap.icon_web_load)
                .placeholder(R.mipmap.icon_web_load)
                .error(R.mipmap.icon_web_load)
                .into(loadIv);

        // The web view is created in code with the activity context and fills the container.
        webView = new OfflineWebView(requireActivity());
        webContainer.addView(webView, layoutParams);
        // The client receives the views it toggles on load and error, and it must exist before
        // initWebView sets it.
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
        // Only queues the load, so the bridges and the client set below are attached before
        // loading starts.
        resetWebViewUrl();
        // The same WebAppInterface setup is exposed under four JavaScript names: Android, goBack,
        // popUps and toAlarmDetails.
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"), "Android");
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"), "goBack");
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"), "popUps");
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"), "toAlarmDetails");
        webView.setWebViewClient(webViewClient);
    }

    public void resetWebViewUrl() {
        // Does nothing until initData has created the web view.
        if (webView == null) {
            return;
        }
        String userCode = WebAppInterface.setWebUrl(mContext, 1);
        String offWeb = "act3android-gf";
        String type = Type == null ? "" : Type;

        // For example, userCode "u1" yields the base URL followed by
        // ?offweb=act3android-gf&data=u1#/deviceDetail.
        final String webUrl = String.format("%s?offweb=%s&data=%s#/%s",
                H5_OFFICIAL_URL, offWeb, userCode, type);
        Log.e(TAG, "initWebView: " + webUrl);
        // The load is deferred by 10 ms, and every call queues another load.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(webUrl);
            }
        }, 10);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads the start route, which drops any navigation done inside
        // the page.
        if(!hidden){
            resetWebViewUrl();
        }
    }

    /**
     * Checks only the web view's history, and requires initData to have run.
     */
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    /**
     * Hands the back step to the page's returnPreviousPage function instead of navigating the web
     * view.
     */
    public void goBack() {
        webviewSendData("returnPreviousPage()");
    }

    /**
     * Runs the script unformatted on the handler's thread and ignores its result.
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
     * Formatting with String.format happens when the runnable runs; string arguments that end up
     * inside quotes must be escaped by the caller.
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

    public void updateCollectorAddress(String address) {
        // The escaped address becomes the single-quoted argument of getSystempositioning.
        webviewSendData("getSystempositioning('%s')", FileUtils.escapeJavaScriptString(address));
    }

    @Override
    protected Object cancelHttpTag() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.network_outage_btn) {
            // Resets the client's error flag before the current page is reloaded as it is.
            webViewClient.setError(false);
            webView.reload();
        }
    }

}
