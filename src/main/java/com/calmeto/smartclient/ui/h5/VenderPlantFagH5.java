/*
 * Shows an H5 page inside an OfflineWebView hosted by this fragment, and lets native code push
 * data into that page. initData finds the views, creates the WebView and its client, and then
 * calls initWebView. initWebView registers the JS interfaces and the client, and queues the first
 * load. resetWebViewUrl builds the page address from the official base URL, a fixed offweb value,
 * the data returned by WebAppInterface.setWebUrl, and the Type route after "#/". It runs again
 * every time the fragment is shown. All script calls go through one handler, so they run on its
 * looper. The network-outage button clears the client's error flag and reloads the page.
 */
package com.calmeto.smartclient.ui.h5;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;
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

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VenderPlantFagH5 extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "VenderAccountFragmentH5";
    private CustomProgressDialog dialog;
    ImageView finishIb;
    View titleLayout;
    FrameLayout webContainer;

    ImageView loadIv;
    View networkOutageView;
    Button networkoutageBtn;

    private OfflineWebView webView;
    /**
     * Holds the container, outage view, loading image and route, so it can switch between them as
     * loading succeeds or fails.
     */
    private CustomNewWebViewClient webViewClient; // WebView客户端

    private AddressBean addressBean;
    /**
     * Used as the hash route appended after "#/", so the loaded address ends in
     * "#/manufacturers/utilityList".
     */
    private String Type = "manufacturers/utilityList";
    /**
     * Bound to the looper of the thread that constructs the fragment; every WebView call below is
     * posted through it.
     */
    private Handler handler = new Handler();

    //正式
    private static final String H5_OFFICIAL_URL = "https://web.vendor.example/monitor/";
    //测试
    private static final String H5_TEST_URL = "http://test.vendor.example:9204/";

    public VenderPlantFagH5() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_webview_h5;
    }

    @Override
    protected void initData() {
        // Must run first, because every view field used below is assigned there.
        findViewId();
        finishIb.setVisibility(View.GONE);
        networkoutageBtn.setOnClickListener(this::onClick);
        dialog = new CustomProgressDialog(mContext, getResources()
                .getString(R.string.wanming), R.drawable.frame);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        Glide.with(this)
                .load(R.mipmap.icon_web_load)
                .placeholder(R.mipmap.icon_web_load)
                .error(R.mipmap.icon_web_load)
                .into(loadIv);
        // The WebView is created in code and fills the container; the client made next gets the
        // same container so it can show or hide it.
        webView = new OfflineWebView(requireActivity());
        webContainer.addView(webView, params);
        //创建WEbViewClient客户端
        webViewClient = new CustomNewWebViewClient(mContext,  webContainer,
                networkOutageView, loadIv, Type);
        //初始化WebView的Settings
        WebAppInterface.initWebViewSettings(webView);
        initWebView();

        titleLayout.setVisibility(View.GONE);
    }

    private void findViewId() {
        networkOutageView = getContentView().findViewById(R.id.h5_network_outage);
        finishIb = (ImageView)getContentView().findViewById(R.id.title_finish);
        networkoutageBtn = (Button)getContentView().findViewById(R.id.network_outage_btn);
        titleLayout = getContentView().findViewById(R.id.title_layout);
        webContainer = (FrameLayout)getContentView().findViewById(R.id.web_container);
        loadIv = (ImageView)getContentView().findViewById(R.id.load_iv);
        networkoutageBtn.setOnClickListener(this);
    }



    /**
     * Compresses the bitmap to a prefixed base64 string of at most 1080 by 1920 on a new
     * single-thread executor, then posts it back as the quoted argument of getUploadPicBaseData; a
     * null result sends nothing.
     */
    public void sendImgToH5(String imgPath, Bitmap bitmap){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            Bitmap.CompressFormat format = FileUtils.getCompressFormat(imgPath);
            String uploadData = FileUtils.convertBitmapToBase64WithPrefix(bitmap, format,
                    1080, 1920);
            if (uploadData != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Escaping keeps quotes or backslashes in the base64 data from ending the
                        // single-quoted JS string early.
                        webviewSendData("getUploadPicBaseData('%s')", FileUtils.escapeJavaScriptString(uploadData));
                    }
                });
            }
        });
    }

    private void initWebView() {
        // The load is posted 10 ms later, so the interfaces and the client set below are in place
        // before the page starts loading.
        resetWebViewUrl();
        // Four separate WebAppInterface instances are exposed under four JS names, all with the
        // same tag string.
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"),
                "Android"); // 添加JS接口
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"),
                "goBack"); // 添加JS接口
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"),
                "popUps"); // 添加JS接口
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"),
                "toAlarmDetails"); // 添加JS接口

        webView.setWebViewClient(webViewClient);
    }

    public void resetWebViewUrl(){
        // onHiddenChanged can call this before initData has created the WebView, so the null check
        // avoids a crash.
        if (webView == null){
            return;
        }
        String data = WebAppInterface.setWebUrl(mContext, 1);
        String encodedData = Type;
        if (encodedData == null) {
            encodedData = "";
        }
        String url = String.format("%s?offweb=%s&data=%s%s%s",
                H5_OFFICIAL_URL,
                "act3android-gf",
                data,
                "#/",
                encodedData);

        Log.e(TAG, "initWebView: "+url );
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        }, 10);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected Object cancelHttpTag() {
        return this;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the page with fresh data every time the fragment becomes visible again.
        if(hidden==false){
            resetWebViewUrl();
        }
    }

    /**
     * Reads the WebView's own history, while goBack below asks the page's returnPreviousPage
     * function to navigate instead.
     */
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack(){
        webviewSendData("returnPreviousPage()");
    }

    public void webviewSendData(String command){
        handler.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(command, null);
            }
        });
    }

    /**
     * The command is a format pattern, and it is filled in on the handler's thread; string
     * arguments put inside '%s' quotes must be escaped by the caller first.
     */
    public void webviewSendData(String command, Object...args){
        handler.post(new Runnable() {
            @Override
            public void run() {
                String script = String.format(command, args);
                Log.e(TAG, "webviewSendData: "+script+","+webView.getUrl() );
                webView.evaluateJavascript(script, null);
            }
        });
    }

    public void updateCollectorAddress(String address){
        // The address is escaped before it goes between single quotes in the JS call.
        webviewSendData("getSystempositioning('%s')", FileUtils.escapeJavaScriptString(address));
    }

    @Override
    public void onClick(View v) {
        // The error flag is cleared before the reload, so the client can show the page again
        // instead of the outage view.
        if (v.getId() == R.id.network_outage_btn){
            webViewClient.setError(false);
            webView.reload();
        }
    }
}
