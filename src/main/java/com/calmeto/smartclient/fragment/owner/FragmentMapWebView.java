/*
 * Shows the plants map as a remote web page inside a WebView instead of a native map. The page URL
 * carries the stored token, secret, language and API host as query parameters. The page calls back
 * through the JavaScript interface "fragmentMap" when a marker is tapped, which fills the info
 * panel and records coordinates for navigation. Links on the same origin as the map page stay in
 * the WebView; other http or https links open externally, and any other scheme is dropped. A
 * successful add-plant result or a matching EventBus message reloads the page.
 */
package com.calmeto.smartclient.fragment.owner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.AddPlantActivity;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.constant.ConstantPlant;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.thirdsdk.push.BaseFragment;
import com.calmeto.smartclient.utils.NagivationUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;
import com.yiyatech.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentMapWebView extends BaseFragment {

    private static final int REQUEST_ADD_PLANT = 1011;
    /**
     * Also the reference origin that isMapPageOrigin compares against.
     */
    private static final String MAP_PAGE_URL = "https://plantgis.example/plant/SmartClientPlantsMap.html";

    private Context context;
    private WebSettings webSettings;

    ImageView plantStatusIv;
    ImageView plantImageTv;
    TextView plantNameTv;
    TextView plantAddressTv;
    WebView webview;

    /**
     * 0,0 means no marker has been chosen yet, and navigation is blocked.
     */
    private double longitude = 0.0, latitude = 0.0;

    @Override
    protected int initLayout() {
        return R.layout.fragment_owner_map_webview;
    }

    @Override
    protected void initData() {
        // EventBus throws on a second registration of the same subscriber, so it is skipped when
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        context = getActivity();

        findViewId();
        initWebSetting();
    }

    private void findViewId() {
        plantNameTv = (TextView) getContentView().findViewById(R.id.plantname);
        plantStatusIv = (ImageView) getContentView().findViewById(R.id.status_iv);
        plantImageTv = (ImageView) getContentView().findViewById(R.id.plantiv);
        plantAddressTv = (TextView) getContentView().findViewById(R.id.address);
        webview = (WebView) getContentView().findViewById(R.id.webview);
        getContentView().findViewById(R.id.daohang).setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.addpbtn).setOnClickListener(this::onClickListener);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebSetting() {
        // Transparent background.
        webview.setBackgroundColor(0); // 设置背景色
        webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置js可用
        webSettings.setAllowFileAccess(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBuiltInZoomControls(false);// 隐藏缩放控件
        webSettings.setDisplayZoomControls(false);// 隐藏缩放控件

        // The query string carries the credentials from shared preferences plus the language and
        // API host.
        String url = MAP_PAGE_URL + "?token="
                + SharedPreferencesUtils.get(context, "token")
                + "&secret="
                + SharedPreferencesUtils.get(context, "secret")
                + "&i18n="
                + Utils.getLanguage(context)
                + "&node="
                + WapConstant.API_SHINEMONITOR_BASE_HOST;

        // Exposes the @JavascriptInterface method onWebViewMarkerClick to page scripts as
        // window.fragmentMap.
        webview.addJavascriptInterface(this, "fragmentMap");

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load same-origin links itself; true marks the
                // link as handled by openExternally.
                if (isMapPageOrigin(url)) {
                    return false;
                }
                openExternally(url);
                return true;
            }
        });

        // 链接含有token和secret，不写入日志
        LogUtil.e("FFH", "load plants map url");
        webview.loadUrl(url);
    }

    /**
     * Matches on scheme, host and port with case-insensitive scheme and host, and ignores the
     * path; a null URL or one with no scheme or host gives false. Uri.getPort is -1 when no port
     * is written, so an explicit :443 does not match the port-less map URL.
     */
    private static boolean isMapPageOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri mapPage = Uri.parse(MAP_PAGE_URL);
        return mapPage.getScheme().equalsIgnoreCase(target.getScheme())
                && mapPage.getHost().equalsIgnoreCase(target.getHost())
                && mapPage.getPort() == target.getPort();
    }

    /**
     * Opens only http and https URLs with ACTION_VIEW; other schemes are dropped, and a failing
     * startActivity, for example with no handler app, is caught.
     */
    private void openExternally(String url) {
        if (context == null || url == null) {
            return;
        }
        String scheme = Uri.parse(url).getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NonConstantResourceId")
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.daohang:
                // Both zero means no marker was tapped, or its coordinates were not numeric.
                if (latitude == 0 && longitude == 0) {
                    CustomToast.longToast(context, R.string.please_select_map);
                    return;
                }
                NagivationUtils.startNavigationAmap(context, latitude, longitude);

                break;
            case R.id.addpbtn:
                Intent intent = new Intent(context, AddPlantActivity.class);
                startActivityForResult(intent, REQUEST_ADD_PLANT);
                break;
        }
    }

    @JavascriptInterface
    public void onWebViewMarkerClick(String plantName, String plantAddress, String icon, int Status, String longitudeTemp, String latitudeTemp) {
        if (context == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            Glide.with(context).load(icon).error(R.drawable.plant_img1).fallback(R.drawable.plant_img1).placeholder(R.drawable.plant_img1).into(plantImageTv);
            plantNameTv.setText(plantName);
            plantAddressTv.setText(plantAddress);
            // Non-numeric coordinates become 0.0, which the navigation button treats as nothing
            // selected.
            longitude = Utils.isNumeric(longitudeTemp) ? Double.parseDouble(longitudeTemp) : 0.0;
            latitude = Utils.isNumeric(latitudeTemp) ? Double.parseDouble(latitudeTemp) : 0.0;
            setPlantStatus(plantStatusIv, Status);
        });
    }

    private void setPlantStatus(ImageView iView, int dataStatus) {
        if (iView == null) {
            return;
        }
        int statusBmpId = getPlantStatusBitmap(dataStatus);
        if (statusBmpId != -1) {
            iView.setImageResource(statusBmpId);
        }
    }

    private int getPlantStatusBitmap(int dataStatus) {
        int statusBmpId = -1;
        if (dataStatus == ConstantPlant.PLANT_STATUS_ONLINE) {
            statusBmpId = R.drawable.normal;
        } else if (dataStatus == ConstantPlant.PLANT_STATUS_OFFLINE) {
            statusBmpId = R.drawable.offline_plant2;
        } else if (dataStatus == ConstantPlant.PLANT_STATUS_ATTENTION) {
            statusBmpId = R.drawable.attention_plant;
        } else if (dataStatus == ConstantPlant.PLANT_STATUS_WARNING) {
            statusBmpId = R.drawable.warning_plant;
        }
        return statusBmpId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the WebView so it resumes its work.
        if (null != webview) {
            webview.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != webview) {
            webview.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != webview) {
            webview.onPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADD_PLANT) {
            // Reloads the current URL, which keeps the original query parameters.
            webview.reload();
        }
    }

    @Subscribe
    public void onEventRefresh(MessageEvent event) {
        String orderMsg = event.getMessage();

        if ("plant_address_refersh_action".equals(orderMsg) || "com.calmeto.smartclient.activitys.AddPlantAct.REFERSH_PLANT_LIST".equals(orderMsg)) {
            // Either of the two message strings reloads the map page.
            if (webview != null){
                webview.reload();
            }
        }
    }

    @Override
    protected Object cancelHttpTag() {
        return this;
    }
}
