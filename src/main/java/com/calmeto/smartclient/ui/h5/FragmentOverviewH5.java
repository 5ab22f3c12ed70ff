/*
 * Hosts the home overview H5 page inside an OfflineWebView that is created in code and added to a
 * container. The URL is built from WebAppInterface.setWebUrl plus the Type route and loaded after
 * a short delay. Every time the fragment is shown again, it either reloads the current page (when
 * isH5Reload is set) or rebuilds and loads the URL. All native-to-page calls go through
 * webviewSendData, which posts evaluateJavascript to the handler. An address result from another
 * activity is sent to the page as GetLocation.
 */
package com.calmeto.smartclient.ui.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.calmeto.offline.webview.widget.OfflineWebView;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.AddressBean;
import com.calmeto.smartclient.thirdsdk.push.BaseFragment;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.WebAppInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentOverviewH5 extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "FragmentAlarmH5";
    private static final String KEY_ISH5RELOAD = "KEY_ISH5RELOAD";
    private static final String H5_OFFICIAL_URL = "https://h5.monitor-app.example/shinemonitor/";
    private static final String H5_TEST_URL = "http://dev.monitor-app.example:9204/";
    /**
     * The route placed after #/ in the URL; it is also passed to CustomNewWebViewClient.
     */
    private String Type = "homeIndex";
    private OfflineWebView webView;
    private CustomNewWebViewClient webViewClient;
    ImageView finishIb;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, normally
     * the main thread, so every posted script runs there.
     */
    private Handler handler = new Handler();

    private AddressBean addressBean;

    /**
     * Registered in onAttach because result launchers must be registered before the fragment is
     * created. The null check avoids a second registration when the fragment is attached again.
     */
    public ActivityResultLauncher<Intent> editAddressLauncher;

    private CustomProgressDialog dialog;
    View networkOutageView;
    Button networkoutageBtn;
    ImageView loadIv;
    FrameLayout webContainer;
    View titleLayout;

    public static boolean isH5Reload = false;//告警是否需要重新加载H5页面

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (editAddressLauncher == null) {
            editAddressLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // A result reaches the page only when the code is RESULT_OK, data is present and
                // it contains a parcelable under device_devaddr.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        addressBean = data.getParcelableExtra("device_devaddr");
                        if (addressBean != null) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("address", addressBean.getAddress());
                                jsonObject.put("lat", addressBean.getLatitude());
                                jsonObject.put("lon", addressBean.getLongitude());
                                // The JSON is quoted into a JavaScript string literal, giving for
                                // example
                                // GetLocation("{\"address\":\"A\",\"lat\":1.5,\"lon\":2.5}").
                                webviewSendData("GetLocation(%s)", JSONObject.quote(jsonObject.toString()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_webview_h5;
    }

    @Override
    protected void initData() {
        findViewId();
        finishIb.setVisibility(View.GONE);//隐藏返回键
        networkoutageBtn.setOnClickListener(this::onClick);
        Glide.with(this).load(R.mipmap.icon_web_load).placeholder(R.mipmap.icon_web_load).error(R.mipmap.icon_web_load).into(loadIv);
        dialog = new CustomProgressDialog(mContext, getResources().getString(R.string.wanming), R.drawable.frame);
        FrameLayout.LayoutParams webParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Built with the hosting activity and added full size to the container; WebView is
        // declared in the layout.
        webView = new OfflineWebView(requireActivity());
        webContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Receives the container, outage view, loading image and route. onClick later clears its
        // error state through setError.
        webViewClient = new CustomNewWebViewClient(mContext, webContainer, networkOutageView, loadIv, Type);
        WebAppInterface.initWebViewSettings(webView);
        initWebView();
        titleLayout.setVisibility(View.GONE);
    }

    private void findViewId() {
        networkOutageView = this.getContentView().findViewById(R.id.h5_network_outage);
        finishIb = this.getContentView().findViewById(R.id.title_finish);
        networkoutageBtn = this.getContentView().findViewById(R.id.network_outage_btn);
        titleLayout = this.getContentView().findViewById(R.id.title_layout);
        webContainer = this.getContentView().findViewById(R.id.web_container);
        loadIv = getContentView().findViewById(R.id.load_iv);
        networkoutageBtn.setOnClickListener(this);
    }

    private void initWebView() {
        // The load is only scheduled here and runs 30 ms later on the same thread, so the bridges
        // and client registered below are already in place when the page starts loading.
        resetWebViewUrl();

        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"), "Android");
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"), "goBack");
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"), "popUps");
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"), "toAlarmDetails");
        webView.setWebViewClient(webViewClient);
    }

    public void resetWebViewUrl() {
        // This method is public and may be called before initData has created the WebView.
        if (webView == null) {
            return;
        }

        String webUrlData = WebAppInterface.setWebUrl(mContext, 0);
        String pageName = Type == null ? "" : Type;
        // Gives base?offweb=act3android-gf&data=<json>#/homeIndex. A null Type leaves the route
        // after #/ empty.
        String url = String.format("%s?offweb=%s&data=%s#/%s", H5_OFFICIAL_URL,"act3android-gf", webUrlData, pageName);
        Log.e(TAG, "initWebView: " + url);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        }, 30L);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * hide和show切换时使用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again either reloads the current page once, clearing the flag, or
        // loads a freshly built URL that opens the Type route.
        if (!hidden) {
            if (isH5Reload) {
                webView.reload();
                isH5Reload = false;
            } else {
                resetWebViewUrl();
            }
        }
    }

    /**
     * Reports the WebView's own history, but goBack does not use that history: it asks the page to
     * go back via returnPreviousPage().
     */
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webviewSendData("returnPreviousPage()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected Object cancelHttpTag() {
        return this;
    }

    //更新数采器地址
    public void updateCollectorAddress(String command) {
        // command is quoted so the page receives it as a single JavaScript string argument.
        webviewSendData("getSystempositioning(%s)", JSONObject.quote(command));
    }

    public void webviewSendData(String command) {
        // Posting lets callers on any thread use this; the script result is ignored.
        handler.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(command, null);
            }
        });
    }

    public void webviewSendData(String command, Object... params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Formatting happens inside the posted task, so params are read when the task runs
                // rather than when it is queued.
                String result = String.format(command, params);
                Log.e(TAG, "webviewSendData: " + result + "," + webView.getUrl());
                webView.evaluateJavascript(result, null);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.network_outage_btn) {
            // The client's error state is cleared before reloading so that a successful load can
            // show the page again.
            webViewClient.setError(false);
            webView.reload();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the flag written in onSaveInstanceState, so the first show after recreation
            // reloads instead of rebuilding the URL.
            isH5Reload = savedInstanceState.getBoolean(KEY_ISH5RELOAD);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(TAG, "onSaveInstanceState: 1111111111111111" );
        // Always stores true, whatever the current value, so any saved and restored fragment
        // reloads its page on the next show.
        outState.putBoolean(KEY_ISH5RELOAD, true);
    }
}
