/*
 * Hosts the web map page in a WebView and sends it the session token, secret, language, start
 * position and server node in the query. It registers this activity as the script object
 * fragmentMap. The page's position callbacks fill one AddressBean and the bottom texts. The
 * confirm button sends that position and the shown address to the server; on success it posts a
 * refresh event, returns RESULT_OK and closes. Until the page has reported a position at least
 * once, confirming only shows a failure notice.
 */
package com.calmeto.smartclient.ui.h5;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.AddressBean;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.databinding.ActivityLocationAmapBinding;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/**
 * Moves a plant on the web map page: the page reports the picked position and address through
 * fragmentMap.onLocationChange, and confirming saves them to the plant (editPlant) as GMapActivity
 * does, then tells the plant screens to reload the address.
 */
public class AWebViewMapActivity extends BaseActivity1<ActivityLocationAmapBinding> {
    private String plantId;
    /**
     * Default map centre, used when the intent brings no coordinates; the page is opened at lat
     * and lng.
     */
    private double lat = 40;
    private double lng = 116.3;
    /**
     * Stays null until the page first calls onLocationChange. modifyPlantAddress checks it to tell
     * whether a position was picked.
     */
    private AddressBean addressBean = null;

    @Override
    protected ActivityLocationAmapBinding getBindingClass() {
        return ActivityLocationAmapBinding.inflate(getLayoutInflater());
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_location_amap;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            plantId = intent.getStringExtra("com.calmeto.smartclient.activitys.AddPlantAct.EXTRA_PID");
            // The plant's coordinates come as the texts its address holds.
            String plantLat = intent.getStringExtra("Lat");
            String plantLon = intent.getStringExtra("Lon");
            // Both coordinates are needed; if either is missing, the defaults above are kept.
            if (!TextUtils.isEmpty(plantLat) && !TextUtils.isEmpty(plantLon)) {
                lat = Double.parseDouble(plantLat);
                lng = Double.parseDouble(plantLon);
            }
        }
        binding.titleLayout.titleCenterTitleTv.setText(R.string.select_location_text);
        binding.titleLayout.titleLeftIv.setVisibility(View.VISIBLE);
        binding.titleLayout.titleLeftIv.setOnClickListener(v -> finish());
        binding.addLayout.mapCancelTv.setOnClickListener(v -> finish());
        binding.addLayout.mapSureTv.setOnClickListener(v -> modifyPlantAddress());
        binding.deviceswebview.getSettings().setJavaScriptEnabled(true);
        binding.deviceswebview.getSettings().setDomStorageEnabled(true);
        // Registered before loadUrl so the page can reach fragmentMap from its first script on.
        binding.deviceswebview.addJavascriptInterface(this, "fragmentMap");
        binding.deviceswebview.loadUrl("https://www.monitor.example/plant" + "/SmartClientAddEditPlantMap.html?"
                + "token=" + SharedPreferencesUtils.get(mContext, "token")
                + "&secret=" + SharedPreferencesUtils.get(mContext, "secret")
                + "&i18n=" + Utils.getLanguage(mContext)
                + "&lat=" + lat + "&lng=" + lng
                + "&node=" + WapConstant.API_SHINEMONITOR_BASE_HOST);
    }

    @JavascriptInterface
    public void onLocationChange(double longitude, double latitude, String address) {
        runOnUiThread(() -> {
            if (addressBean == null) {
                addressBean = new AddressBean();
            }
            addressBean.setAddress(address);
            addressBean.setLongitude(longitude);
            addressBean.setLatitude(latitude);
            binding.addLayout.mapCollectorTitleTv.setText(String.format("%s:%s  %s:%s", getResources().getString(R.string.address_longitude), longitude,
                    getResources().getString(R.string.address_latitude), latitude));
            binding.addLayout.mapAddressTv.setText(address);
        });
    }

    /**
     * The address text on screen is preferred, and an empty text falls back to the bean's address.
     * The address is URL-encoded, but the coordinates are sent as Java prints doubles, e.g. 116.3.
     */
    private void modifyPlantAddress() {
        String address = binding.addLayout.mapAddressTv.getText().toString().trim();
        if (addressBean == null) {
            CustomToast.longToast(mContext, R.string.map_get_address_failed);
            return;
        }
        String url = Utils.ownerVenderFormatUrl(this, Misc.printf2Str("&action=editPlant&plantid=%s&address.address=%s&address.lon=%s&address.lat=%s",
                plantId, Utils.getValueUrlEncode(TextUtils.isEmpty(address) ? addressBean.getAddress() : address),
                addressBean.getLongitude(), addressBean.getLatitude()));
        OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CustomToast.longToast(mContext, R.string.plant_address_edit_failed);
            }

            @Override
            public void onResponse(String response, int id) {
                // A response that is not JSON leaves rsp null and ends in the general failure
                // notice, as a network error does. A parsed reply with a nonzero err shows the
                // server's message instead.
                Rsp rsp = null;
                try {
                    rsp = new Gson().fromJson(response, Rsp.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (rsp != null && rsp.err == 0) {
                    CustomToast.longToast(mContext, R.string.plant_address_edit_success);
                    EventBus.getDefault().post(new MessageEvent("plant_address_refersh_action"));
                    setResult(RESULT_OK);
                    finish();
                } else if (rsp != null) {
                    CustomToast.longToast(mContext, Utils.getErrMsg(mContext, rsp));
                } else {
                    CustomToast.longToast(mContext, R.string.plant_address_edit_failed);
                }
            }
        });
    }
}
