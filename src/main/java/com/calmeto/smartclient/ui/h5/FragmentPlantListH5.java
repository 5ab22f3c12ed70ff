/*
 * Shows a plant-list web page in a fragment and passes data in both directions between the app and
 * the page. initData finds the views, puts an OfflineWebView into webContainer and applies the
 * shared WebAppInterface settings. initWebView then schedules the first load through
 * resetWebViewUrl and registers the JavaScript bridges. Native results, such as an address
 * returned by a launched activity, a collector address or a picked image, reach the page through
 * webviewSendData, which posts the JavaScript to handler. The static isH5Reload flag is written on
 * save and read back in onCreate, and onHiddenChanged uses it to choose between reloading the page
 * and rebuilding its URL.
 */
package com.calmeto.smartclient.ui.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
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
import com.calmeto.smartclient.testlog.XLog;
import com.calmeto.smartclient.thirdsdk.push.BaseFragment;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.FileUtils;
import com.calmeto.smartclient.utils.WebAppInterface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentPlantListH5 extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "FragmentAlarmH5";

    private static final String KEY_ISH5RELOAD = "KEY_ISH5RELOAD";
    private static final String H5_TEST_URL = "http://dev.vendor.example:9204/";
    private static final  String H5_OFFICIAL_URL = "https://h5.vendor.example/monitor/";

    /**
     * Route name placed after '#/' in the page URL and also passed to the web view client;
     * resetWebViewUrl turns null into an empty route.
     */
    private String Type = "owerPlantList";
    private OfflineWebView webView;
    FrameLayout webContainer;
    private CustomNewWebViewClient webViewClient;
    Button networkoutageBtn;
    private Handler handler = new Handler();

    ImageView finishIb;
    View titleLayout;
    View networkOutageView;

    private CustomProgressDialog dialog;

    ImageView loadIv;

    //标识h5页面显示时是否需要重新加载
    public static boolean isH5Reload = false;

    /**
     * Created once in onAttach; whoever starts the address editor through it gets the result sent
     * on to the page as GetLocation.
     */
    public ActivityResultLauncher<Intent> editAddressLauncher;
    private AddressBean addressBean;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // registerForActivityResult must be called before the fragment is created, which onAttach
        // satisfies; the null check stops a second attach from registering another callback.
        if (editAddressLauncher == null) {
            editAddressLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        // Only a RESULT_OK result that holds a parcelable under "device_devaddr"
                        // goes on; otherwise addressBean is null and nothing is sent.
                        addressBean = data.getParcelableExtra("device_devaddr");
                        if (addressBean != null) {
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("address", addressBean.getAddress());
                                obj.put("lat", addressBean.getLatitude());
                                obj.put("lon", addressBean.getLongitude());

                                // The JSON text, for example {"address":"A","lat":1.5,"lon":2.5},
                                // goes through FileUtils.escapeJavaScriptString before it is
                                // placed inside the single-quoted argument of GetLocation.
                                webviewSendData("GetLocation('%s')", FileUtils.escapeJavaScriptString(obj.toString()));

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
        // findViewId has to run first, because every later step uses the views it assigns.
        findViewId();
        finishIb.setVisibility(View.GONE);
        Glide.with(FragmentPlantListH5.this)
                .load(R.mipmap.icon_web_load)
                .placeholder(R.mipmap.icon_web_load)
                .error(R.mipmap.icon_web_load)
                .into(loadIv);

        networkoutageBtn.setOnClickListener(this::onClick);

        dialog = new CustomProgressDialog(mContext, getResources().getString(R.string.wanming), R.drawable.frame);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, // Width
                FrameLayout.LayoutParams.MATCH_PARENT  // Height
        );
        // Create the WebView instance and add it to the container
        webView = new OfflineWebView(requireActivity());
        FrameLayout.LayoutParams webLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        webContainer.addView(webView, webLayoutParams);
        // The client gets the container, the outage view, the loading image and the route; onClick
        // later calls setError(false) on this same instance.
        webViewClient = new CustomNewWebViewClient(mContext, webContainer, networkOutageView, loadIv, Type);
        WebAppInterface.initWebViewSettings(webView);
        // This call comes after the client and settings exist, because initWebView installs
        // webViewClient.
        initWebView();

        titleLayout.setVisibility(View.GONE);

    }

    private void findViewId() {
        networkOutageView = getContentView().findViewById(R.id.h5_network_outage);
        finishIb = getContentView().findViewById(R.id.title_finish);
        networkoutageBtn = getContentView().findViewById(R.id.network_outage_btn);
        titleLayout = getContentView().findViewById(R.id.title_layout);
        loadIv = getContentView().findViewById(R.id.load_iv);
        webContainer = getContentView().findViewById(R.id.web_container);

        networkoutageBtn.setOnClickListener(this);
    }

    private void initWebView() {
        resetWebViewUrl();
        // Each JavaScript name (Android, goBack, popUps, toAlarmDetails) gets its own
        // WebAppInterface instance built with the same tag string.
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"), "Android");
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"), "goBack");
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"), "popUps");
        webView.addJavascriptInterface(new WebAppInterface(mContext, "ForgetPasswordH5Activity"), "toAlarmDetails");

        webView.setWebViewClient(webViewClient);
    }

    /**
     * Builds base?offweb=act3android-gf&data=<setWebUrl result>#/<route>; with the default route
     * this ends in #/owerPlantList. It returns early when initData has not yet created the web
     * view.
     */
    public void resetWebViewUrl(){
        if(this.webView == null){
            return;
        }
        String str = WebAppInterface.setWebUrl(mContext, 0);
        String h5Page = Type == null ? "" : Type;
        String url = String.format("%s?offweb=%s&data=%s#/%s", H5_OFFICIAL_URL, "act3android-gf", str, h5Page);

        XLog.d(TAG, "initWebView: " + url);
        Log.e(TAG, "initWebView: " + url);
        final String loadUrl = url;
        // The load is posted 10 ms later, and initWebView calls this before addJavascriptInterface
        // and setWebViewClient, so both are in place before the page loads.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(loadUrl);
            }
        }, 10);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after a state restore, the current page is reloaded
        // once and the flag is cleared. In every other case the URL is rebuilt, which fetches
        // fresh data from setWebUrl.
        if(!hidden){
            if(isH5Reload){
                webView.reload();
                isH5Reload = false;
            }else{
                resetWebViewUrl();
            }
        }
    }

    /**
     * Reads the web view's own history, while goBack below does not navigate the web view but asks
     * the page to run returnPreviousPage().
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

    public void updateCollectorAddress(String address) {
        // The address is escaped before it goes into the single-quoted getSystempositioning
        // argument.
        webviewSendData("getSystempositioning('%s')", FileUtils.escapeJavaScriptString(address));
    }

    /**
     * String.format runs inside the posted runnable, so ("GetLocation('%s')", "x") evaluates
     * GetLocation('x'). The result callback is null, so the page's return value is dropped.
     */
    public void webviewSendData(String function, Object... paramArrays) {
        final String func = function;
        final Object[] result = paramArrays;
        handler.post(new Runnable() {
            @Override
            public void run() {
                String order = String.format(func, result);
                Log.e(TAG, "webviewSendData: " + order + "," + webView.getUrl());
                webView.evaluateJavascript(order, null);
            }
        });
    }

    public void sendImgToH5(String path, Bitmap bitmap){
        // Each call makes a new single-thread executor, so the format lookup and the Base64
        // encoding, bounded by 1080 and 1920, run off the handler thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> {
            Bitmap.CompressFormat format = FileUtils.getCompressFormat(path);
            String base64 = FileUtils.convertBitmapToBase64WithPrefix(bitmap, format, 1080, 1920);
            // A null encoding sends nothing. Otherwise the result is posted to handler, and
            // webviewSendData then posts it once more before it is evaluated.
            if(base64 != null){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webviewSendData("getUploadPicBaseData('%s')", FileUtils.escapeJavaScriptString(base64));
                    }
                });
            }
        });
    }

    /**
     * This overload evaluates the string as it is, with no formatting, so a '%' in it is not read
     * as a format sign. A call with one String argument picks this overload over the varargs one.
     */
    public void webviewSendData(String function) {
        XLog.d("webviewSendData==" + function);
        final String func = function;
        handler.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(func, null);
            }
        });
    }

    @Override
    protected Object cancelHttpTag() {
        // The fragment itself is returned as the tag for HTTP calls.
        return this;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The retry button clears the client's error flag before reloading, so the reload is not
        // handled as still failed.
        if (i == R.id.network_outage_btn) {
            webViewClient.setError(false);
            webView.reload();

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(savedInstanceState != null){
            // getBoolean returns false when the key is missing.
            isH5Reload = savedInstanceState.getBoolean(KEY_ISH5RELOAD);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(TAG, "onSaveInstanceState: 1111111111111111");
        // Always stores true, so a fragment rebuilt from saved state reloads its page the next
        // time it is shown.
        outState.putBoolean(KEY_ISH5RELOAD, true);
    }

}
