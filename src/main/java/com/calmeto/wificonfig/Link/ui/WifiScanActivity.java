/*
 * Scans for Wi-Fi networks and returns them to the calling screen, first making sure location
 * permission is granted and location is switched on where the platform requires it. onCreate turns
 * on the network card and, from Android 6.0, asks for Wi-Fi state and location permissions. A
 * grant leads to reading the scan result, either directly or after the user enables location in
 * system settings. The branches shown end in finishSelf, which converts the held SSID and level
 * maps into WifiListBean objects and finishes with RESULT_OK under "WIFI_LIST".
 */
package com.calmeto.wificonfig.Link.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.calmeto.wificonfig.Link.bean.WifiListBean;
import com.calmeto.wificonfig.Link.util.AppUtils;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.wificonfig.Link.util.GpsUtils;
import com.calmeto.wificonfig.Link.util.L;
import com.calmeto.smartclient.link.util.WiFiAdmin;
import com.calmeto.wificonfig.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：扫描wifi列表界面
 */
public class WifiScanActivity extends AppCompatActivity {
    public static final String TAG = "WifiScanActivity";

    /**
     * 请求开启GPS返回code
     */
    private static final int REQUEST_GPS_SETTING = 10;
    
    private Context context;
    private RxPermissions rxPermissions;
    private CommonDialog gpsDialog = null;
    /**
     * Holds the last non-empty scan result as maps with "SSID" and "LEVEL" keys, which finishSelf
     * reads.
     */
    private List<HashMap<String, String>> mWiFiScanResult = new ArrayList<>();
    private WiFiAdmin mWifiAdmin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(TAG, "onCreate:  starting query wifi list data");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.link_activity_wifi_scan_layout);
        // The scanner is created before permissions are requested, so it exists by the time
        // getWifiList runs.
        mWifiAdmin = new WiFiAdmin(this, "ALL");
        mWifiAdmin.openNetCard();
        context = this;
        AppUtils.updateLanguage(this);
        this.rxPermissions = new RxPermissions(this);
        this.requestPermission();

        findViewById(R.id.wifi_scan_layout).setOnClickListener((v) -> L.e("获取WiFi列表页面点击监听"));
    }

    private void requestPermission() {
        // Runtime permissions apply from API 23; on earlier versions the scan result is read at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                checkGPSPermission();
            } catch (Exception e) {
                e.printStackTrace();
                // If requesting permissions throws, the activity still returns a result carrying
                // whatever list it holds, which is empty at this point.
                finishSelf();
            }
        } else {
            getWifiList();
        }
    }

    /**
     * 关闭界面 ，将扫描到到wifi列表数据一并传出去
     */
    private void finishSelf() {
        Intent intent = new Intent();
        ArrayList<WifiListBean> wifiLists = new ArrayList<>();
        // An empty scan still yields RESULT_OK, with an empty list.
        if (mWiFiScanResult != null && mWiFiScanResult.size() > 0) {
            for (int i = 0; i < mWiFiScanResult.size(); i++) {
                WifiListBean bean = new WifiListBean();
                bean.wifiName = mWiFiScanResult.get(i).get("SSID");
                bean.wifiLevel = mWiFiScanResult.get(i).get("LEVEL");
                wifiLists.add(bean);
            }
        }
        Log.e(TAG, "finishSelf: get wifi list success, the list size is:" + wifiLists.size());
        intent.putParcelableArrayListExtra("WIFI_LIST", wifiLists);
        setResult(Activity.RESULT_OK, intent);
        WifiScanActivity.this.finish();
    }

    /**
     * 检查定位权限，以及定位的开启状态
     */
    private void checkGPSPermission() throws Exception {
        // 位置权限<Manifest.permission.ACCESS_FINE_LOCATION>, 和Wi-Fi状态<Manifest.permission.ACCESS_WIFI_STATE>权限
        rxPermissions.requestEachCombined(Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(permission -> {
                    // requestEachCombined reports the three permissions as one result: granted
                    // only when all are granted, and shouldShowRequestPermissionRationale set when
                    // a denied one may still be asked for again.
                    L.i(TAG, "request location permission and Wi-Fi state permission ,result back：" + permission.granted);
                    if (permission.granted) {
                        // 有权限，获取WiFi数据
                        if (GpsUtils.isGPSOpen(this)) {
                            // 检查GPS是否开启，如果开启获取wifi扫描结果
                            getWifiList();
                        } else {
                            // The dialog is built once and reused. Confirm opens location settings
                            // and waits for onActivityResult; cancel returns the current list.
                            if (gpsDialog == null) {
                                gpsDialog = new CommonDialog(context, R.style.CommonDialog, getString(R.string.link_permission_gprs_not_open), (dialog, confirm) -> {
                                    if (confirm) {
                                        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivityForResult(intent, REQUEST_GPS_SETTING);
                                    } else {
                                        finishSelf();
                                    }
                                    gpsDialog.dismiss();
                                });
                            }
                            // Shows the dialog only if it is not already on screen.
                            if (!gpsDialog.isShowing()) {
                                gpsDialog.show();
                            }
                        }
                    } else {
                        // Both denial branches finish at once; only the toast text differs,
                        // depending on whether the system will ask again.
                        if (permission.shouldShowRequestPermissionRationale) {
                            // 拒绝授权，下次仍旧显示权限请求弹框
                            CustomToast.longToast(context, R.string.link_permission_location);
                            finishSelf();
                        } else {
                            // 拒绝授权，下次不再显示系统权限请求弹框
                            CustomToast.longToast(context, R.string.link_permission_location_no_open);
                            finishSelf();
                        }
                    }
                });
    }

    /**
     * 通过 WiFiAdmin 来获取wifi列表
     */
    private void getWifiList() {
        // Replaces the held list only when the new result is non-empty; a null or empty result
        // keeps the previous entries.
        List<HashMap<String, String>> resultList = mWifiAdmin.getWiFiScanResult();
        if (resultList != null && resultList.size() > 0) {
            if (mWiFiScanResult.size() > 0) {
                mWiFiScanResult.clear();
            }
            mWiFiScanResult.addAll(resultList);
        } else {
            Log.e(TAG, "getWifiList: 获取WiFi列表失败（未获取到）");
        }
        // Finishes whether or not any network was found.
        finishSelf();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location is checked again on return from settings because the user may have left it off;
        // the result code from settings is not used.
        if(REQUEST_GPS_SETTING == requestCode){
            //检查GPS是否开启
            if(GpsUtils.isGPSOpen(WifiScanActivity.this)){
                // 获取wifi扫描结果
                getWifiList();
            }else{
                // 有权限，但是GPS未开启, 关闭界面
                finishSelf();
                CustomToast.longToast(context,R.string.link_permission_location_no_open);
            }
        }
    }
}
