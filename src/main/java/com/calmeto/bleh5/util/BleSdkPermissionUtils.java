/*
 * Gates Bluetooth LE scanning behind runtime permissions, location services and the adapter state,
 * using one process-wide instance. setFirstPermissionPrompt records a dialog code when permissions
 * are missing and otherwise hands off to setPermissions. setPermissions requests the missing set
 * through XXPermissions and, once everything is granted, calls initBluetooth. initBluetooth either
 * launches the system enable-Bluetooth request through the caller's launcher or, when the adapter
 * is on, calls the listener's startScan. Denials and a disabled GPS route to setPopWindow; its
 * throttle stamp, the three popup references and the handler are shared state that dissAllDialog
 * resets.
 */
package com.calmeto.bleh5.util;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

import com.calmeto.bleh5.R;
import com.calmeto.bleh5.base.testLog.BleSdkXLog;
import com.calmeto.bleh5.base.view.BleSdkCommonToast;
import com.calmeto.bleh5.listener.BleSdkScanListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 权限工具
 */
public class BleSdkPermissionUtils {

    /**
     * Popup references checked by the isShowing guards in the pop methods; dissAllDialog dismisses
     * any that are showing and then nulls all three.
     */
    private PopupWindow mAllPopupWindow, mBlePopupWindow, mPrePopupWindow;
    /**
     * Time in milliseconds of the last setPopWindow call that passed its throttle; 0 means there
     * has been none, so the next call passes at once.
     */
    private long time = 0;
    /**
     * Code of the dialog state last reached: 1 and 2 come from setFirstPermissionPrompt, 5 from
     * shoeOpenPermissionPop and 8 from setBlePopWindow. volatile lets getIsOpenDialog see writes
     * made on other threads; writes inside this class assign the field directly, without the
     * synchronized setter.
     */
    private volatile int isOpenDialog = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that first creates the singleton;
     * dissAllDialog removes every callback and message posted to it.
     */
    Handler handler = new Handler();

    /**
     * Holder idiom: the JVM initializes SingletonHolder, and with it the single instance, only on
     * the first call here.
     */
    public static final BleSdkPermissionUtils getInstance() {
        return BleSdkPermissionUtils.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final BleSdkPermissionUtils instance =
                new BleSdkPermissionUtils();
    }

    public int getIsOpenDialog() {
        return isOpenDialog;
    }

    public synchronized void setIsOpenDialog(int isOpenDialog) {
        this.isOpenDialog = isOpenDialog;
    }

    /**
     * 检查应用操作权限
     */
    public boolean hasOpsPermission(Context context, String... permissions) {
        // Returns true as soon as one permission's app-op is MODE_ALLOWED, so true means at least
        // one is allowed; an empty argument list gives false.
        for (String permission : permissions) {
            String op = AppOpsManagerCompat.permissionToOp(permission);
            if (AppOpsManagerCompat.noteProxyOp(context, op, context.getPackageName()) ==
                AppOpsManagerCompat.MODE_ALLOWED) {
                return true;
            }
        }
        return false;

    }

    /**
     * 检查应用权限
     */
    public boolean verifyPermissions(Context context, String... permissions) {
        // Checks every permission without stopping early and returns true only if all are granted;
        // an empty argument list returns true.
        boolean grantedAll = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) !=
                PackageManager.PERMISSION_GRANTED) {
                grantedAll = false;
            }
        }

        return grantedAll;
    }

    public boolean isAndroid12()
    {
        // API level 31 is Android 12, where Bluetooth scan, connect and advertise became runtime
        // permissions.
        return Build.VERSION.SDK_INT >= 31;
    }

    /**
     * 检查gps是否打开
     */
    public boolean checkGPSIsOpen(Context context) {
        LocationManager locationManager =
            (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getSystemService can return null; that case is reported as GPS off.
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 取消掉所有的弹窗
     */
    public void dissAllDialog(Activity activity) {
        if (mAllPopupWindow != null && mAllPopupWindow.isShowing()) {
            mAllPopupWindow.dismiss();
        }
        if (mBlePopupWindow != null && mBlePopupWindow.isShowing()) {
            mBlePopupWindow.dismiss();
        }
        if (mPrePopupWindow != null && mPrePopupWindow.isShowing()) {
            mPrePopupWindow.dismiss();
        }
        // The references are cleared even when a window was not showing, so the pop methods'
        // guards start from nothing afterwards.
        mPrePopupWindow = null;
        mBlePopupWindow = null;
        mAllPopupWindow = null;
        // A null token removes every pending callback and message; resetting time lets the next
        // setPopWindow pass its throttle immediately.
        handler.removeCallbacksAndMessages(null);
        time = 0;
    }

    /**
     * Only decides whether to start the flow. When a needed permission is missing, it records code
     * 1 (API 31+) or 2 (older) and requests nothing, leaving the caller to read getIsOpenDialog.
     * Otherwise it runs setPermissions.
     */
    public void setFirstPermissionPrompt(Activity activity, BluetoothAdapter bluetoothAdapter, ActivityResultLauncher<Intent> enableBluetooth, BleSdkScanListener listener) {


        if (isAndroid12()) {
            if (!verifyPermissions(activity.getApplicationContext(),
                    "android.permission.BLUETOOTH_ADVERTISE",
                    "android.permission.BLUETOOTH_CONNECT",
                    "android.permission.BLUETOOTH_SCAN",
                    "android.permission.ACCESS_COARSE_LOCATION")) {
                isOpenDialog = 1;

            } else {
                setPermissions(activity, bluetoothAdapter, enableBluetooth, listener);
            }
        } else if (!verifyPermissions(activity.getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION")) {

            isOpenDialog = 2;

        } else {
            setPermissions(activity, bluetoothAdapter, enableBluetooth, listener);
        }
    }

    /**
     * On API 31+ this requests scan, connect, advertise and coarse location. Below that it
     * requests coarse and fine location and also requires GPS to be on before calling
     * initBluetooth. When the permissions are already held, it goes straight to initBluetooth (API
     * 31+) or to the GPS check.
     */
    public void setPermissions(Activity activity, BluetoothAdapter bluetoothAdapter, ActivityResultLauncher<Intent> enableBluetooth, BleSdkScanListener scanListener) {

        if (isAndroid12()) {
            if (!verifyPermissions(activity,
                    "android.permission.BLUETOOTH_ADVERTISE",
                    "android.permission.BLUETOOTH_CONNECT",
                    "android.permission.BLUETOOTH_SCAN",
                    "android.permission.ACCESS_COARSE_LOCATION")) {
                //权限申请
                XXPermissions.setCheckMode(false);

                // The result arrives later in the callback; a partial grant, where all is false,
                // leads to nothing further.
                XXPermissions.with(activity)
                        .permission(Manifest.permission.BLUETOOTH_SCAN)
                        .permission(Manifest.permission.BLUETOOTH_CONNECT)
                        .permission(Manifest.permission.BLUETOOTH_ADVERTISE)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    initBluetooth(activity, bluetoothAdapter, enableBluetooth, scanListener);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Both branches reach the popup path; only the never flag adds a
                                // toast first.
                                if (never) {
                                    BleSdkCommonToast.shortToast(activity, activity.getString(R.string.ble_sdk_was_permanently_denied_authorization));
                                    setPopWindow(activity, bluetoothAdapter, enableBluetooth);
                                } else {
                                    setPopWindow(activity, bluetoothAdapter, enableBluetooth);
                                }
                            }
                        });
            } else {
                initBluetooth(activity, bluetoothAdapter, enableBluetooth, scanListener);
            }
        } else if (!verifyPermissions(activity.getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION")) {


            XXPermissions.setCheckMode(false);
            XXPermissions.with(activity)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {

                                // Below API 31, BLE scanning also needs location services. A grant
                                // with GPS off therefore shows a toast and takes the popup path
                                // instead of scanning.
                                if (checkGPSIsOpen(activity)) {
                                    initBluetooth(activity, bluetoothAdapter, enableBluetooth, scanListener);
                                } else {
                                    BleSdkCommonToast.shortToast(activity, activity.getString(R.string.ble_sdk_phone_request_location));
                                    setPopWindow(activity, bluetoothAdapter, enableBluetooth);
                                }

                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // On this path a denial without the never flag does nothing, unlike
                            // the API 31+ branch, which reaches setPopWindow on every denial.
                            if (never) {
                                BleSdkCommonToast.shortToast(activity, activity.getString(R.string.ble_sdk_was_permanently_denied_authorization));
                                setPopWindow(activity, bluetoothAdapter, enableBluetooth);
                            }
                        }
                    });
        } else {

            // The permissions are already held here, so only the GPS state decides between
            // scanning and the popup path.
            if (checkGPSIsOpen(activity)) {

                initBluetooth(activity, bluetoothAdapter, enableBluetooth, scanListener);
            } else {
                setPopWindow(activity, bluetoothAdapter, enableBluetooth);
            }
        }
    }


    /**
     * A null or disabled adapter leads to the system enable-Bluetooth request through the caller's
     * launcher. Its result goes to the callback the caller registered, not back here. An enabled
     * adapter starts the scan directly.
     */
    public void initBluetooth(Activity activity, BluetoothAdapter bluetoothAdapter, ActivityResultLauncher<Intent> enableBluetooth, BleSdkScanListener listener) {


        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            if (isAndroid12()) {


                // On API 31+, launching ACTION_REQUEST_ENABLE needs BLUETOOTH_CONNECT, so that
                // permission is requested first when it is missing.
                if (verifyPermissions(activity, Manifest.permission.BLUETOOTH_CONNECT)) {
                    enableBluetooth.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                } else {
                    //权限申请
                    XXPermissions.with(activity)
                            .permission(Manifest.permission.BLUETOOTH_CONNECT)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {

                                        enableBluetooth.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    if (never) {

                                        setPopWindow(activity, bluetoothAdapter, enableBluetooth);

                                    }
                                }
                            });
                }
            } else {
                enableBluetooth.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            }
        } else {

            if (listener != null) listener.startScan();
        }
    }


    /**
     * Calls within 1000 ms of the last accepted one return at once. For example, with time 10000,
     * a call at 10600 gives 600 and is dropped, while a call at 11000 gives 1000 and passes.
     * synchronized keeps the read and the update of time together. After the throttle, the pop is
     * shown only while the adapter is enabled.
     */
    public synchronized void setPopWindow(Activity activity, final BluetoothAdapter bluetoothAdapter, final ActivityResultLauncher<Intent> enableBluetooth) {
        long nowTime = System.currentTimeMillis() - time;
        if (nowTime < 1000) {
            return;
        }
        time = System.currentTimeMillis();

        if (bluetoothAdapter.isEnabled()) {
            shoeOpenPermissionPop(activity, bluetoothAdapter, enableBluetooth);
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 16 dp at density 2.75 gives 44.5,
     * which becomes 44. The density comes from system resources, not from any activity's
     * configuration.
     */
    public int dp2px(float dp) {

        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Code 5 is recorded before the guard, so it changes even when the pre-popup is already
     * showing and the method returns early; otherwise the method only logs.
     */
    private void shoeOpenPermissionPop(Activity activity, final BluetoothAdapter bluetoothAdapter, final ActivityResultLauncher<Intent> enableBluetooth) {
        isOpenDialog = 5;
        if (mPrePopupWindow != null && mPrePopupWindow.isShowing()) {
            return;
        }
        BleSdkXLog.d("shoeOpenPermissionPop=============1111");
    }

    /**
     * Records code 8, then returns whether or not the BLE popup is showing.
     */
    public void setBlePopWindow(Activity activity, ActivityResultLauncher<Intent> enableBluetooth) {
        isOpenDialog = 8;
        if (mBlePopupWindow != null && mBlePopupWindow.isShowing()) {
            return;
        }
    }

    /**
     * Alpha runs from 0 (transparent) to 1 (opaque) for the whole window. The attributes must be
     * set again for the change to take effect.
     */
    public void setAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Detects HarmonyOS by reflection on a vendor class. Any failure, such as a missing class or
     * method or a null brand, is caught and yields false.
     */
    public boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }
}
