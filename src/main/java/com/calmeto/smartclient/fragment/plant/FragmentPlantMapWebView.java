/*
 * Shows one plant's location screen: a header with the plant's name, address and status icon above
 * a WebView that loads a remote map page, with buttons to go back, edit the address or start
 * navigation. initData takes the plant from the hosting PlantInfoMainActivity, binds the views,
 * may show a guide popup, fills the header through setMapData, and only then builds the map URL,
 * because that URL needs the plantId that setMapData sets. When the address editor returns OK, an
 * EventBus message is posted; the registered subscriber here refetches the plant and applies it
 * through setMapData again. The fields lat, lon, plantId and status are written by setMapData and
 * read by navigation, editing and the status icon.
 */
package com.calmeto.smartclient.fragment.plant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.GMapActivity;
import com.calmeto.smartclient.activitys.PlantInfoMainActivity;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.PlantInfoBean;
import com.calmeto.smartclient.constant.ConstantPlant;
import com.calmeto.smartclient.custom.EditAddressGuidePopupWindow;
import com.calmeto.smartclient.eneity.PlantInfoBeanRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseFragment;
import com.calmeto.smartclient.ui.h5.AWebViewMapActivity;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NagivationUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.yiyatech.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentPlantMapWebView extends BaseFragment  {


    /**
     * Holds the hosting activity, set in initData; also used as the context for preferences,
     * popups, intents and URL building.
     */
    private Context context;

    TextView plantNameTv;

    TextView plantAddressTv;

    ImageView statusIv;

    ImageView updateIv;

    WebView webview;

    private WebSettings webSettings;

    //地址编辑增加引导弹窗
    ConstraintLayout rootLayout;

    /**
     * Starts as the plant held by the host activity and is replaced by each non-null server
     * response in getPlantInfo.
     */
    private PlantInfoBean plantInfoBean;
    /**
     * Derived from getPid in setMapData; if no plant was applied, it stays null and is
     * concatenated into the map URL as the text null.
     */
    private String plantId;
    /**
     * Defaults to 0; a value matching none of the four status constants leaves the status icon
     * unchanged.
     */
    private int status;

    /**
     * Both stay 0.0 until a valid pair is parsed, and navigation uses them as they are.
     */
    private double lat, lon;

    /**
     * 修改电站地址
     */
    private static final int REQUEST_CODE_EDIT = 2;

    @Override
    protected int initLayout() {
        return R.layout.fragment_plant_info_map_webview;
    }

    @Override
    protected void initData() {
        // greenrobot EventBus throws when the same subscriber registers twice, so the check lets
        // initData run again safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The cast throws if the host is another activity type; a null from getActivity passes the
        // cast and is caught by the check below.
        context = (PlantInfoMainActivity) getActivity();
        if (context != null) {
            plantInfoBean = ((PlantInfoMainActivity) context).getPlant();
        }
        findViewId();
        initGuidePopupWindow();
        // Must run before initWebSetting, because the map URL reads plantId, which is set here.
        setMapData();
        initWebSetting();
    }

    private void findViewId() {
        plantNameTv = (TextView) getContentView().findViewById(R.id.plantnametv);
        plantAddressTv = (TextView) getContentView().findViewById(R.id.mapaddresstv);
        statusIv = (ImageView) getContentView().findViewById(R.id.status_iv);
        updateIv = (ImageView) getContentView().findViewById(R.id.xiugai);
        webview = (WebView) getContentView().findViewById(R.id.wv_map);
        rootLayout = (ConstraintLayout) getContentView().findViewById(R.id.map_root_layout);
        // All three buttons share one dispatcher that switches on the view id.
        getContentView().findViewById(R.id.back).setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.xiugai).setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.daohangbtn).setOnClickListener(this::onClickListener);
    }

    private void initWebSetting() {
        // A colour value of 0 is fully transparent, so the layout shows through while the page
        // loads.
        webview.setBackgroundColor(0);
        webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        //支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        // Carries the stored token and secret, the app language, the API host and the plant id as
        // query parameters of the map page.
        String url = "https://www.solar-portal.example/plant/SmartClientPlantMap.html?"
                + "token=" + SharedPreferencesUtils.get(context, "token")
                + "&secret=" + SharedPreferencesUtils.get(context, "secret")
                + "&i18n=" + Utils.getLanguage(context)
                + "&node=" + WapConstant.API_SHINEMONITOR_BASE_HOST
                + "&plantId=" + plantId;
        LogUtil.e("FFH", "load plant map, plantId = " + plantId);
        webview.loadUrl(url);

        // Returning false lets the WebView itself load any link the map page follows, instead of
        // handing it to another app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    private void initGuidePopupWindow() {
        // The guide appears only when the stored PlantGuideFlag value is -1; any other value skips
        // it.
        if (SharedPreferencesUtils.getsum(context, "PlantGuideFlag") != -1) {
            return;
        }
        new EditAddressGuidePopupWindow(context).showAsDropDown(rootLayout);
    }

    private void getPlantInfo() {
        String printfParam = Misc.printf2Str("&action=queryPlantInfo&plantid=%s", plantId);
        String url = Utils.ownerVenderFormatUrl(context, printfParam);
        L.e(url);
        // Tagged with this fragment, the same object cancelHttpTag returns, so pending requests
        // can be cancelled by that tag.
        OkHttpUtils.get().url(url).tag(this).build().execute(new ServerJsonGenericsCallback<PlantInfoBeanRsp>() {
            @Override
            public void onServerRspSuccess(PlantInfoBeanRsp plantInfoBeanRsp) {
                // A null response keeps the previous plant, but setMapData still reruns and
                // redraws the header from it.
                if (plantInfoBeanRsp != null) {
                    plantInfoBean = plantInfoBeanRsp.dat;
                }
                setMapData();
            }

            // Server-reported failures and transport errors are ignored, so the screen keeps its
            // last data.
            @Override
            public void onServerRspException(Rsp scr) {

            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }
        });
    }

    private void setMapData() {
        // With no plant, every field update is skipped, but setPlantStatus still runs with the
        // current status.
        if (plantInfoBean != null) {
            PlantInfoBean.AddressBean addressBean = plantInfoBean.getAddress();
            plantId = String.valueOf(plantInfoBean.getPid());
            // Logs the coordinates from before this update, because parsing happens below.
            L.e(String.format("地图》》 lat:%s,lon:%s", lat, lon));
            if (addressBean != null) {
                // Coordinates arrive as strings; a null or non-numeric value keeps the previous
                // coordinates and the rest of the update, including the name and status, still runs.
                try {
                    // Both values are parsed into locals first, so the stored pair changes
                    // together or not at all; for example, lat "30.5" with lon "" throws on lon
                    // and keeps both old values.
                    double newLat = Double.parseDouble(addressBean.getLat());
                    double newLon = Double.parseDouble(addressBean.getLon());
                    lat = newLat;
                    lon = newLon;
                } catch (NumberFormatException | NullPointerException e) {
                    L.e("地图》》 invalid lat/lon");
                }
                // The address text updates even when the coordinates failed to parse.
                plantAddressTv.setText(addressBean.getAddress());
            }
            status = plantInfoBean.getStatus();
            plantNameTv.setText(plantInfoBean.getName());
        }
        setPlantStatus();
    }

    public void onClickListener(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (id == R.id.xiugai) {
            updatePlantAddress();
        } else if (id == R.id.daohangbtn) {
            // Uses whatever coordinates setMapData last stored, so 0.0, 0.0 when none were ever
            // valid.
            NagivationUtils.startNavigationAmap(context, lat, lon);
        }
    }

    private void updatePlantAddress() {
        Class<?> clazz = GMapActivity.class;
        // The map editor is the web-based one when Utils.isShowAmap is true for this context,
        // otherwise GMapActivity.
        if (Utils.isShowAmap(context)) {
            clazz = AWebViewMapActivity.class;
        }
        Intent intent = new Intent(context, clazz);
        // The editor reads the plant id and the modify operation from these extras.
        intent.putExtra("com.calmeto.smartclient.activitys.AddPlantAct.EXTRA_PID", plantId);
        intent.putExtra("com.calmeto.smartclient.activitys.AddPlantAct.EXTRA_OP_PLANT", "modify");
        startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    private void setPlantStatus() {
        // Only these four statuses change the icon; any other value keeps the previous image.
        if (status == ConstantPlant.PLANT_STATUS_ONLINE) {//在线
            statusIv.setImageResource(R.drawable.shanliang);
        } else if (status == ConstantPlant.PLANT_STATUS_OFFLINE) {//离线
            statusIv.setImageResource(R.drawable.offline_plant2);
        } else if (status == ConstantPlant.PLANT_STATUS_ATTENTION) {//需要注意
            statusIv.setImageResource(R.drawable.attention_plant);
        } else if (status == ConstantPlant.PLANT_STATUS_WARNING) {
            statusIv.setImageResource(R.drawable.warning_plant);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE_EDIT == requestCode) {
            // This fragment is itself subscribed, so the post comes back to onEventListener and
            // triggers getPlantInfo.
            EventBus.getDefault().post(new MessageEvent("plant_address_refersh_action"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // webview is bound only in initData, so lifecycle callbacks that run before that, or after
        // a failed bind, skip it.
        if (webview != null) {
            webview.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            webview.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webview != null) {
            webview.onPause();
        }
    }

    @Subscribe
    public void onEventListener(MessageEvent event) {
        // Other MessageEvent texts are ignored; only this exact string starts a refetch.
        if ("plant_address_refersh_action".equals(event.getMessage())) {
            getPlantInfo();
        }
    }

    /**
     * 返回用于取消网络请求的tag
     */
    @Override
    protected Object cancelHttpTag() {
        return this;
    }
}
