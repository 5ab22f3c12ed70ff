/*
 * Fragment that shows an account list web page in an OfflineWebView built at runtime and added to
 * a container. initData binds views, builds the WebView and its client, then loads the URL; the
 * URL is rebuilt and loaded again each time the fragment becomes visible. Native code reaches the
 * page through evaluateJavascript calls posted on a Handler, and the page calls back through
 * WebAppInterface objects.
 */
package com.calmeto.smartclient.ui.h5;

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

public class VenderAccountFagH5 extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "VenderAccountFragmentH5";
    private static final String H5_TEST_URL = "http://dev.portal.example:9204/";
    private static final String H5_OFFICIAL_URL = "https://h5.portal.example/app/";

    /**
     * Route placed after the # in the page URL; a null value becomes an empty route.
     */
    private String Type="accountList/index";
    private OfflineWebView webView;
    private AddressBean addressBean;
    private CustomProgressDialog dialog;
    private CustomNewWebViewClient webViewClient;

    View titleLayout,networkOutageView;
    FrameLayout webContainer;
    ImageView finishIb,loadIv;
    Button networkoutageBtn;
    @Override
    protected int initLayout() {
        return R.layout.activity_webview_h5;
    }

    @Override
    protected void initData() {
        findViewId();
        finishIb.setVisibility(View.GONE);
        networkoutageBtn.setOnClickListener(this);

        dialog = new CustomProgressDialog(mContext, getResources().getString(R.string.wanming), R.drawable.frame);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Glide.with(this)
                .load(R.mipmap.icon_web_load) //设置加载图片
                .placeholder(R.mipmap.icon_web_load) //设置占位符
                .error(R.mipmap.icon_web_load)//加载失败或者url不存在时
                .into(loadIv);
        //创建WebView容器并添加
        webView = new OfflineWebView(requireActivity());
        webContainer.addView(webView, params);

        // The client gets the container, outage view and loading image so it can switch between
        // them, and it also gets the Type route.
        webViewClient=new CustomNewWebViewClient(mContext, webContainer,networkOutageView,loadIv,Type) ;

        // Settings are applied before initWebView sets the client and schedules the delayed load.
        WebAppInterface.initWebViewSettings(webView);
        initWebView();
        titleLayout.setVisibility(View.GONE);
    }

    private void findViewId() {
        networkOutageView = getContentView().findViewById(R.id.h5_network_outage);

        finishIb = getContentView().findViewById(R.id.title_finish);
        networkoutageBtn = getContentView().findViewById(R.id.network_outage_btn);
        titleLayout = getContentView().findViewById(R.id.title_layout);
        webContainer = getContentView().findViewById(R.id.web_container);
        loadIv  = getContentView().findViewById(R.id.load_iv);
        networkoutageBtn.setOnClickListener(this);
    }


    private void initWebView() {
        resetWebViewUrl();

        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"), "Android");
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"), "goBack");
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"), "popUps");
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"), "toAlarmDetails");
        webView.setWebViewClient(webViewClient);
    }

    /**
     * Returns silently when the WebView is not built yet, as happens if onHiddenChanged runs
     * before initData.
     */
    public void resetWebViewUrl() {
        if (webView == null) {
            return;
        }
        String params = WebAppInterface.setWebUrl(mContext, 1);
        String page = "%s?offweb=%s&data=%s#/%s";
        String pageType= Type==null?"":Type;
        // Example: with data p and Type accountList/index, the URL ends in
        // &data=p#/accountList/index.
        final String webUrl = String.format(page,"https://h5.portal.example/app/", "act3android-gf", params, pageType);
        Log.e(TAG, "initWebView: "+webUrl );
        // The load is posted with a 10 ms delay instead of running directly, so it happens after
        // the current call returns.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(webUrl);
            }
        },10);

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // Loads the page again on every show, so the URL is rebuilt with fresh data from
        // setWebUrl.
        if (!isHidden) {
            resetWebViewUrl();
        }
    }

    public boolean canGoBack() {
        // Throws if called before initData has created the WebView.
        return webView.canGoBack();
    }

    public void goBack() {
        // Back navigation is left to the page's returnPreviousPage() instead of the WebView
        // history.
        webviewSendData("returnPreviousPage()");
    }

    private Handler handler = new Handler();

    /**
     * Posting makes calls from any thread reach the WebView on the handler's thread.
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
     * cmdValueArr fills the format's placeholders through String.format when the posted task runs,
     * not at call time.
     */
    public void webviewSendData(String order, Object... cmdValueArr) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String msg = String.format(order, cmdValueArr);
                Log.e(TAG, "webviewSendData: " + msg + "," + webView.getUrl());
                webView.evaluateJavascript(msg, null);
            }
        });
    }

    public void updateCollectorAddress(String address) {
        // The address is escaped because it lands inside single quotes in the script.
        webviewSendData("getSystempositioning('%s')", FileUtils.escapeJavaScriptString(address));
    }

    @Override
    protected Object cancelHttpTag() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Clears the client's error state before reloading, so the client decides again whether to
        // show the outage view.
        if (v.getId() == R.id.network_outage_btn) {//断网情况下的点击刷新
            webViewClient.setError(false);
            webView.reload();
        }
    }
}
