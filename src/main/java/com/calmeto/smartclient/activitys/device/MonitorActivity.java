/*
 * Reads the device's identifying extras from the launching Intent, shows its name and pn, and then
 * asks the server once for four key readings. queryKeyParameter depends on initData having stored
 * the sn, pn, code and address fields first, because they go into the query string. The reply
 * handler writes the readings into the binding's text views. A failed request, a non-success reply
 * or a malformed body leaves those views as the layout set them.
 */
package com.calmeto.smartclient.activitys.device;

import android.content.Intent;
import android.text.TextUtils;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.databinding.JianceyiMainBinding;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * An environment monitor: its name and pn, and its latest wind speed, radiation (kW/m² from the
 * server, shown in W/m²), ambient and panel temperature, read with webQueryDeviceKeyParameter as
 * the legacy JianceyiAct does.
 */
public class MonitorActivity extends BaseActivity1<JianceyiMainBinding> {
    /**
     * These identify the device in the query. initData fills them from the Intent and only
     * queryKeyParameter reads them.
     */
    private String devicesn;
    private String devicepn;
    private String devicecode;
    private String deviceaddr;

    @Override
    protected JianceyiMainBinding getBindingClass() {
        return JianceyiMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected int initLayout() {
        return R.layout.jianceyi_main;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        devicesn = intent.getStringExtra("devicesn");
        devicepn = intent.getStringExtra("devicepn");
        devicecode = intent.getStringExtra("devicecode");
        deviceaddr = intent.getStringExtra("deviceaddr");
        binding.nibainqinametv.setText(intent.getStringExtra("devicename"));
        binding.pn.setText(devicepn);
        binding.backLay.setOnClickListener(v -> finish());
        // This runs only after the four fields above are set, because the URL is built from them.
        queryKeyParameter();
    }

    private void queryKeyParameter() {
        // The four values are passed in the order of the %s slots: pn, devcode, devaddr, sn.
        // Utils.ownerVenderFormatUrl then builds the full request URL around that action string.
        String url = Utils.ownerVenderFormatUrl(this, Misc.printf2Str(
                "&action=webQueryDeviceKeyParameter&pn=%s&devcode=%s&devaddr=%s&sn=%s&parameter=WIND_SPEED,TEMP,RADIATION,BTEMP",
                devicepn, devicecode, deviceaddr, devicesn));
        OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is only logged, so the readings keep whatever the layout shows.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Any desc other than ERR_NONE counts as failure, and nothing is shown.
                    if (!"ERR_NONE".equals(obj.optString("desc"))) {
                        return;
                    }
                    // If dat is missing, the call on it throws. If parameter is missing, the next
                    // line throws. Either way control ends in the catch below with the views
                    // unchanged.
                    JSONObject par = obj.optJSONObject("dat").optJSONObject("parameter");
                    binding.pinpaiTv.setText(Utils.decimalDeal(par.optString("wind_speed")) + "m/s");
                    String radiation = par.optString("radiation");
                    // An empty radiation string counts as 0.0. A non-numeric one throws
                    // NumberFormatException, which is caught below after the wind speed has
                    // already been shown.
                    float value = Float.parseFloat(TextUtils.isEmpty(radiation) ? "0.0" : radiation);
                    // Converts kW/m² to W/m². For example, a radiation of "0.5" becomes 500.0
                    // before Utils.decimalDeal formats it.
                    binding.xinghaotv.setText(Utils.decimalDeal(1000.0f * value + "") + "W/m\u00b2");
                    binding.huangjintv.setText(Utils.decimalDeal(par.optString("temp")) + "\u2103");
                    binding.beibantv.setText(Utils.decimalDeal(par.optString("btemp")) + "\u2103");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
