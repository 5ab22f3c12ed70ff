/*
 * Lets the user change a plant's address by typing the address text, longitude and latitude. The
 * plant id comes from the PLANT_ID extra and is null if absent. On confirm, an empty address is
 * refused. Otherwise an editPlant GET request is sent through OkHttpUtils with the address
 * URL-encoded and the coordinates as typed. A reply that parses to an Rsp with err 0 shows
 * success, posts a refresh event and closes the screen; any other outcome shows a failure toast,
 * and the progress dialog is closed once the request ends.
 */
package com.calmeto.smartclient.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.databinding.ActivityEditPlantAddressNoMapLayoutBinding;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑电站地址页面
 */
public class EditPlanAddressNoMapActivity extends BaseActivity1<ActivityEditPlantAddressNoMapLayoutBinding> {

    public static final String PLANT_ID = "PLANT_ID";

    ImageView backIv;
    TextView titleTv;
    EditText addressEt;
    EditText addressLonEt;
    EditText addressLatEt;

    /**
     * 电站id
     */
    private String plantId = null;

    /**
     * Copies the binding's views into fields; initData calls it before initListener, which uses
     * these fields.
     */
    private void initView() {
        backIv = binding.titleLayout.titleLeftIv;
        titleTv = binding.titleLayout.titleCenterTitleTv;
        addressEt = binding.etEditAddressText;
        addressLonEt = binding.etEditLongitudeText;
        addressLatEt = binding.etEditLatitudeText;
    }

    @Override
    protected ActivityEditPlantAddressNoMapLayoutBinding getBindingClass() {
        return ActivityEditPlantAddressNoMapLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_edit_plant_address_no_map_layout;
    }

    @Override
    protected void initData() {
        // Views are bound and listeners attached before the title is set and the plant id is read.
        initView();
        initListener();
        titleTv.setText(R.string.plant_address_edit);
        Intent intent = getIntent();
        if (intent != null) {
            plantId = intent.getStringExtra(PLANT_ID);
        }
    }


    private void initListener() {
        binding.mapSureTv.setOnClickListener(this::onClickListener);
        titleTv.setOnClickListener(this::onClickListener);
        backIv.setOnClickListener(this::onClickListener);
    }

    public void onClickListener(View view) {
        // Dispatches on view id: the confirm text submits the address and the back icon closes the
        // page.
        if (view.getId() == R.id.map_sure_tv) {
            //保存   修改电站地址申请
            modifyPlantAddress();
        } else if (view.getId() == R.id.title_left_iv) {
            //返回
            finish();
        }
    }

    /**
     * 修改电站地址申请
     */
    private void modifyPlantAddress() {
        String address = addressEt.getText().toString().trim();
        // Only the address is required; empty longitude or latitude is still sent as empty
        // parameters.
        if (address.isEmpty()) {
            CustomToast.longToast(mContext, R.string.plant_address_empty);
            return;
        }
        String lon = addressLonEt.getText().toString().trim();
        String lat = addressLatEt.getText().toString().trim();
        L.e(String.format("经纬度  lon:%s,lat:%s", lon, lat));
        // Only the address is URL-encoded; longitude and latitude are inserted as typed.
        String urlEncodeAddress = Utils.getValueUrlEncode(address);
        String serverUrl = Utils.ownerVenderFormatUrl(this, Misc.printf2Str("&action=editPlant&plantid=%s&address.address=%s" +
                "&address.lon=%s&address.lat=%s", plantId, urlEncodeAddress, lon, lat));
        Utils.showDialogSilently(baseDialog);
        OkHttpUtils.get().url(serverUrl).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CustomToast.longToast(mContext, R.string.plant_address_edit_failed);
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body counts as failure, the same as a network error.
                if (TextUtils.isEmpty(response)) {
                    CustomToast.longToast(mContext, R.string.plant_address_edit_failed);
                    return;
                }
                Rsp responseData = null;
                try {
                    // Malformed JSON is caught and leaves responseData null, which falls through
                    // to the generic failure toast.
                    responseData = new Gson().fromJson(response, Rsp.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (responseData != null) {
                    // err 0 is the success code; any other value shows the server's message
                    // through Utils.getErrMsg.
                    if (responseData.err == 0) {
                        CustomToast.longToast(mContext, R.string.plant_address_edit_success);
                        Utils.dismissDialog(baseDialog);
                        //发送通知:刷新电站地址信息
                        EventBus.getDefault().post(new MessageEvent("plant_address_refersh_action"));
                        finish();
                    } else {
                        CustomToast.longToast(mContext, Utils.getErrMsg(mContext, responseData));
                    }
                } else {
                    CustomToast.longToast(mContext, R.string.plant_address_edit_failed);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialog(baseDialog);
            }
        });
    }
}
