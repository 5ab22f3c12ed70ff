/*
 * Lets the user confirm a plant address, then either opens AddPlantAct to create a plant or sends
 * an editPlant request to change an existing plant's address. Which of the two happens depends on
 * the EXTRA_OP_PLANT intent extra, which is read in onCreate together with the plant id. onCreate
 * also asks for location permission and checks that GPS is on, sending the user to system settings
 * when it is off. onActivityResult then resumes that flow, or closes this screen once a plant has
 * been created.
 */
package com.calmeto.smartclient.activitys;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.databinding.ActivityAmapLayoutBinding;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图选点
 */
@Deprecated
public class AMapActivity extends BaseActivity1<ActivityAmapLayoutBinding> {
    private static final String TAG = "Map";
    public static final String LATLNG_EXCHANGE_PARAM = "mapExchangeParam";
    public static final String Lon = "Lon";
    public static final String Lat = "Lat";

    private static final int EXCHANGE_ADDRESS_REQUEST_CODE = 1231;
    /**
     * Passed to startActivityForResult when opening AddPlantAct, so that onActivityResult can
     * recognise the result and close this screen too.
     */
    private static final int REQUEST_CREATE_PLANT_CODE = 1121;//创建电站结果的请求码
    /**
     * 请求GPS的setting的结果码
     */
    private static final int REQUEST_GPS_SETTING = 10011;
    /**
     * Checked in onRequestPermissionsResult; the RxPermissions request in requestPermission
     * delivers its answer through its own subscriber instead.
     */
    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码
    private static final int HEIGHT_LIST_MAX = 200;
    EditText searchEt;
    ListView mapSearchResultLv;
    TextView plantAddressTv;
    TextView titleTv;
    Button okBtn;
    Button cancelBtn;

    private CommonDialog commonDialog;
    public Dialog gpsDialog;

    private WebSettings webSettings;

    /**
     * Stay at their default of 0.0 unless assigned elsewhere; both are sent as extras when
     * creating a plant and as query values when editing one.
     */
    private double lat, lon;

    /**
     * requestPermission asks only for the first two entries, coarse and fine location.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,//网络定位信息
            Manifest.permission.ACCESS_FINE_LOCATION,//gps定位
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Set to false once the missing-permission dialog has been shown.
     */
    private boolean isNeedCheck = true;
    private RxPermissions rxPermissions;
    boolean isShowSearchResultList = true;

    private Context context;
    /**
     * When non-null, the confirm button edits the plant with plantId; when null, it starts plant
     * creation. The page title checks emptiness rather than null.
     */
    private String editPlantAddressFlag;
    private Intent intent;
    private String plantId;

    @Override
    protected ActivityAmapLayoutBinding getBindingClass() {
        return ActivityAmapLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_amap_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rxPermissions = new RxPermissions(this);
        requestPermission();

        intent = getIntent();
        if (intent != null) {
            plantId = intent.getStringExtra("com.calmeto.smartclient.activitys.AddPlantAct.EXTRA_PID");
            editPlantAddressFlag = intent.getStringExtra("com.calmeto.smartclient.activitys.AddPlantAct.EXTRA_OP_PLANT");
        }
    }

    @Override
    protected void initData() {
        context = this;
        initView();
        // An absent or empty flag means creation mode, so the title asks the user to confirm the
        // address; otherwise the edit title and an input hint are shown.
        if (TextUtils.isEmpty(editPlantAddressFlag)) {
            titleTv.setText(R.string.makesureaddress);
            titleTv.setHint("");
        } else {
            titleTv.setHint(R.string.plant_address_enter_tip);
            titleTv.setText(R.string.plant_address_edit);
        }
        initMap();
        initListener();
    }

    private void initView() {
        titleTv = binding.tvPageTitle;
        plantAddressTv = binding.addressTv;
        searchEt = binding.plantaddressEtv;
        okBtn = binding.sureBtn;
        cancelBtn = binding.cancelBtn;
        mapSearchResultLv = binding.lvSearchResult;
    }

    private void initLocation() {
    }

    private void initMap() {
    }

    /**
     * 监听事件
     */
    public void onClickListener(View v) {
        // Back and cancel both just close the screen without a result.
        switch (v.getId()) {
            case R.id.back_lay1:
            case R.id.cancel_btn:
                //返回
                finish();
                break;
            case R.id.sure_btn:
                //确定地址
                String plantAddress = plantAddressTv.getText().toString().trim();
                if (TextUtils.isEmpty(plantAddress)) {
                    CustomToast.longToast(context, R.string.map_select_plant_address_tips);
                    return;
                }

                if (editPlantAddressFlag != null) {
                    modifyPlantAddress(plantAddress);
                } else {
                    startCreatePlant(plantAddress);
                }
                break;
        }
    }

    private void startCreatePlant(String plantAddress) {
        Intent intent = new Intent(AMapActivity.this, AddPlantAct.class);
        intent.putExtra("ADD_PLANT_ADDRESS", plantAddress);
        intent.putExtra("ADD_PLANT_ADDRESS_LAT", lat);
        intent.putExtra("ADD_PLANT_ADDRESS_LON", lon);
        // Started for a result so a successful creation also finishes this screen with RESULT_OK.
        startActivityForResult(intent, REQUEST_CREATE_PLANT_CODE);
    }

    private void initListener() {
        binding.backLay1.setOnClickListener(this::onClickListener);
        cancelBtn.setOnClickListener(this::onClickListener);
        okBtn.setOnClickListener(this::onClickListener);
    }

    /**
     * 修改电站地址
     */
    private void modifyPlantAddress(String address) {
        // The address is URL-encoded before it is formatted into the query, because it is free
        // text. The doubles are formatted with %s, so 0.0 is sent as "0.0".
        address = Utils.getValueUrlEncode(address);
        String url = Utils.ownerVenderFormatUrl(AMapActivity.this,
                Misc.printf2Str("&action=editPlant&plantid=%s&address.address=%s&address.lon=%s&address.lat=%s",
                plantId, address, lon, lat));
        // The loading dialog shown here is closed in onAfter, so it disappears whichever callback
        // ran.
        Utils.showDialogSilently(baseDialog);
        OkHttpUtils.get().url(url).tag(AMapActivity.this).build().execute(new StringCallback() {
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialog(baseDialog);
            }

            // Failures on the network side show no message; only the dialog closes, in onAfter.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body, JSON that does not parse, and a nonzero err all leave the screen
                // open with a toast. Only err == 0 counts as success.
                if (TextUtils.isEmpty(response)) {
                    CustomToast.longToast(mContext, R.string.plant_address_edit_failed);
                    return;
                }
                Rsp rsp = null;
                try {
                    rsp = new Gson().fromJson(response, Rsp.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (rsp != null) {
                    if (rsp.err == 0) {
                        CustomToast.longToast(mContext, R.string.plant_address_edit_success);
                        // Posts a refresh event for other screens, then returns RESULT_OK to the
                        // caller and closes this screen.
                        EventBus.getDefault().post(new MessageEvent("plant_address_refersh_action"));
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        CustomToast.longToast(mContext, Utils.getErrMsg(mContext, rsp));
                    }
                } else {
                    CustomToast.longToast(mContext, R.string.plant_address_edit_failed);
                }
            }
        });
    }

    /**
     * 判断GPS是否开启，Android 8.0以下直接认为已开启
     *
     * @return true 表示开启
     */
    private boolean isGPSOpen() {
        // On API 26 and above the GPS provider's state is read from LocationManager; it reads
        // false while context is null or when no LocationManager is returned. Below API 26 it
        // always returns true without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean gps = false;
            if (context != null) {
                LocationManager locationManager = (LocationManager)
                        context.getSystemService(Context.LOCATION_SERVICE);

                if (locationManager != null) {
                    gps = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
                }
            }
            L.i("check GPS is open：" + gps);
            return gps;
        }
        return true;
    }

    /**
     * 请求定位权限，仅针对Android6.0及以上并且targetSdk大于等于23的情况；
     * 否则直接 {@link #initLocation()}
     */
    private void requestPermission() {
        //首先判断是否Android6.0以上，并且app的targetSdk是否大于等于23
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                && (getApplicationInfo().targetSdkVersion >= 23)) {
            // Four outcomes: granted with GPS on starts location; granted with GPS off shows the
            // GPS dialog; denied with GPS off shows a toast; denied with GPS on also shows the GPS
            // dialog.
            rxPermissions.request(needPermissions[0], needPermissions[1])
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            //请求定位权限成功
                            //再判定GPS是否开启
                            if (isGPSOpen()) {
                                initLocation();
                            } else {
                                //请求开启GPS
                                showGpsDialog();
                            }
                        } else {
                            //请求定位权限失败，先判定GPS是否开启
                            if (!isGPSOpen()) {
                                CustomToast.longToast(context, R.string.permission_location_no_open);
                            } else {
                                showGpsDialog();
                            }
                        }
                    });
        } else {
            // Below Android 6.0, or for target SDKs under 23, no runtime request is made and
            // location starts at once.
            initLocation();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showGpsDialog() {
        // The loading dialog is closed first so it does not cover the GPS prompt.
        Utils.dismissDialog(baseDialog);
        // The dialog is created once and reused, and it is shown only when it is not already
        // visible, so repeated calls do not stack prompts.
        if (gpsDialog == null) {
            gpsDialog = new CommonDialog(context, R.style.CommonDialog,
                    getString(R.string.permission_gprs_not_open_add_plant), (dialog, confirm) -> {
                if (confirm) {
                    // Returning from location settings is handled in onActivityResult under
                    // REQUEST_GPS_SETTING, which requests permission again if GPS is now on.
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                            REQUEST_GPS_SETTING);
                }
                gpsDialog.dismiss();
            });
        }
        if (!gpsDialog.isShowing()) {
            gpsDialog.show();
        }
    }

    /**
     * 请求权限结果，权限未全部授予时弹出缺少权限的对话框
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any single denied result among the grants is enough to show the dialog.
        if (requestCode == PERMISSION_REQUEST_CODE && !verifyPermissions(grantResults)) {
            showMissingPermissionDialog();
            isNeedCheck = false;
        }
    }

    private void showMissingPermissionDialog() {
        // A new dialog is built on each call. Confirming opens the app's settings page; declining
        // closes this activity.
        CommonDialog commonDialog = new CommonDialog(context, R.style.CommonDialog, getString(R.string.notifyMsg),
                (dialog, confirm) -> {
                    Utils.dismissDialogSilently(dialog);
                    if (confirm) {
                        //去设置
                        startAppSettings();
                    } else {
                        //关闭页面
                        finish();
                    }
                });
        commonDialog.setTitle(R.string.tips);
        commonDialog.show();
    }

    private boolean verifyPermissions(int[] grantResults) {
        // 判断权限是否获取成功
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    //启动应用的设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI makes the settings screen open on this application's own details
        // page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, requestSetting);
    }

    /**
     * The request code for the app-settings screen; a RESULT_OK return from it restarts location
     * setup through initLocation.
     */
    private int requestSetting = 1020;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == requestSetting) {
                initLocation();
            } else if (requestCode == REQUEST_GPS_SETTING) {
                if (isGPSOpen()) {
                    requestPermission();//再去请求权限
                }
            } else if (requestCode == REQUEST_CREATE_PLANT_CODE) {
                setResult(RESULT_OK);
                finish();//创建电站成功后关闭
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(editPlantAddressFlag)) {
            // Saves the literal "modify" rather than the original flag value, under the same key
            // as the intent extra; the plant id is also saved under its own extra key.
            outState.putString("com.calmeto.smartclient.activitys.AddPlantAct.EXTRA_OP_PLANT", "modify");
        }
        if (!TextUtils.isEmpty(plantId)) {
            outState.putString("com.calmeto.smartclient.activitys.AddPlantAct.EXTRA_PID", plantId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
