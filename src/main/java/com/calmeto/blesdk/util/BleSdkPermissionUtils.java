/*
 * Guides an activity through Bluetooth and location permission setup before a BLE scan is started,
 * using one shared instance whose popup references, debounce timestamp and state code carry over
 * between calls. The usual path is setFirstPermissionPrompt, then setPermissions, then
 * initBluetooth. The first step may show an explanation dialog, the second requests runtime
 * permissions through XXPermissions, and the third either asks the system to turn Bluetooth on or
 * calls the listener's startScan. When permissions are refused or location or Bluetooth is off,
 * setPopWindow shows a bottom popup and dims the window. dissAllDialog closes every popup and
 * resets the shared state. The rules differ by API level: Android 12 and above need the Bluetooth
 * scan, connect and advertise permissions plus coarse location, while older versions need fine
 * location and GPS turned on.
 */
package com.calmeto.blesdk.util;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleScanState;
import com.calmeto.blesdk.R;
import com.calmeto.blesdk.base.testLog.BleSdkXLog;
import com.calmeto.blesdk.base.view.BleSdkCommonDialog;
import com.calmeto.blesdk.base.view.BleSdkCommonToast;
import com.calmeto.blesdk.base.view.BleSdkLocationPermissionDialog;
import com.calmeto.blesdk.base.view.BleSdkPop;
import com.calmeto.bleh5.listener.BleSdkScanListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class BleSdkPermissionUtils {
    /**
     * Only one of each popup is tracked: the combined permission-and-Bluetooth sheet, the
     * Bluetooth-only sheet and the go-to-settings sheet. Each reference is replaced when a new
     * popup of that kind is built, and nulled by dissAllDialog.
     */
    private PopupWindow mAllPopupWindow, mBlePopupWindow, mPrePopupWindow;
    /**
     * Time in milliseconds of the last setPopWindow call that passed the debounce. A value of 0
     * means no recent call, so the next call always passes.
     */
    private long time = 0;
    private volatile int isOpenDialog = 0;//是否有dialog显示,1:首次打开蓝牙权限高版本，2：首次打开蓝牙权限低版本，4:跳转权限，开启定位，打开蓝牙  5:跳转开启权限 8:低版本未开启蓝牙
    /**
     * Built with the no-argument constructor, so it runs posts on the looper of the thread that
     * first calls getInstance. It drives the blinking image in setBlePopWindow and is cleared by
     * dissAllDialog.
     */
    Handler handler = new Handler();

    /**
     * The JVM creates the instance when this holder class is first loaded, which happens on the
     * first getInstance call. Class initialisation makes that creation happen once, with no
     * explicit locking.
     */
    private static class SingletonHolder {
        private static final BleSdkPermissionUtils instance = new BleSdkPermissionUtils();
    }

    public static final BleSdkPermissionUtils getInstance() {
        return SingletonHolder.instance;
    }





    public int getIsOpenDialog() {
        return isOpenDialog;
    }

    /**
     * Synchronized on the instance, the same lock that setPopWindow takes. Internal code elsewhere
     * writes the volatile field directly without the lock.
     */
    public synchronized void setIsOpenDialog(int isOpenDialog) {
        this.isOpenDialog = isOpenDialog;
    }

    /**
     * 检查权限
     *
     * @param permission 权限
     */
    public boolean hasOpsPermission(Context context, String... permission) {
        // Returns true as soon as any one of the given permissions has its app op in MODE_ALLOWED,
        // not only when all of them do. An empty argument list returns false.
        boolean result = false;
        for (String s : permission) {
            // noteProxyOp records the op for this package as well as checking it, so each call
            // here counts as a use of that op.
            int mode = AppOpsManagerCompat.noteProxyOp(context, AppOpsManagerCompat.permissionToOp(s),
                    context.getPackageName());
            if (mode == AppOpsManagerCompat.MODE_ALLOWED) {

                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 验证是否有权限
     */
    // 验证权限
    public boolean verifyPermissions(Context context, String... permissions) {
        // Every permission is checked, and the loop does not stop at the first failure. The result
        // is true only when all are granted, so an empty argument list returns true.
        boolean hasPermission = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
            }
        }
        return hasPermission;
    }

    /**
     * 是否android 12
     *
     * @return
     */
    public boolean isAndroid12() {
        // VERSION_CODES.S is API level 31, so this is true on Android 12 and every later release.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            return true;
        } else {
            return false;
        }
    }

    public boolean checkGPSIsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without a location service there is no GPS to use, so this counts as "GPS off" and
        // callers fall through to the popup path.
        if (locationManager == null)
            return false;
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Closes any of the three popups that is showing and forgets all three, so the next call
     * rebuilds them. It also cancels the blinking animation and every other pending post on the
     * shared handler. Resetting time to 0 lets the next setPopWindow call pass the one-second
     * debounce at once.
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
        mPrePopupWindow = null;
        mBlePopupWindow = null;
        mAllPopupWindow = null;
        handler.removeCallbacksAndMessages(null);
        time = 0;
    }

    /**
     * Entry point for the first prompt. When the permissions for this API level are missing, it
     * records state 1 (Android 12 and above) or state 2 (older) and shows an explanation dialog
     * before any system request. When they are already granted, it goes straight to
     * setPermissions.
     */
    public void setFirstPermissionPrompt(Activity activity, BluetoothAdapter mBluetoothAdapter, ActivityResultLauncher<Intent> enableBluetooth,
                                         BleSdkScanListener startScanListener) {
        if (isAndroid12()) {
            if (!verifyPermissions(activity.getApplicationContext(), Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                isOpenDialog = 1;
                new BleSdkCommonDialog(activity, R.style.BleSdkCommonDialog, activity.getBaseContext().getString(R.string.ble_sdk_ble_tips),
                        (dialog, confirm) -> {
                            if (confirm) {
                                setPermissions(activity, mBluetoothAdapter, enableBluetooth, startScanListener);
                            } else {
                                // On refusal the BLE session is torn down in order: stop an active
                                // scan, disconnect every device, destroy the manager, then finish
                                // the activity. The scan is cancelled only when the reported state
                                // is scanning.
                                if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                                    BleManager.getInstance().cancelScan();
                                }
                                BleManager.getInstance().disconnectAllDevice();
                                BleManager.getInstance().destroy();
                                activity.finish();
                            }
                        }).show();
            } else {
                setPermissions(activity, mBluetoothAdapter, enableBluetooth, startScanListener);
            }
        } else {
            // Older releases need fine location, not the Android 12 Bluetooth permissions, for a
            // BLE scan to work, so only that permission decides whether the dialog is shown.
            if (!verifyPermissions(activity.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                isOpenDialog = 2;
                new BleSdkLocationPermissionDialog(activity, R.style.BleSdkCommonDialog,
                        (dialog, confirm) -> {
                            if (confirm) {
                                setPermissions(activity, mBluetoothAdapter, enableBluetooth, startScanListener);
                                dialog.dismiss();
                            } else {
                                if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                                    BleManager.getInstance().cancelScan();
                                }
                                BleManager.getInstance().disconnectAllDevice();
                                BleManager.getInstance().destroy();
                                dialog.dismiss();
                                activity.finish();
                            }
                        }).show();
            } else {
                setPermissions(activity, mBluetoothAdapter, enableBluetooth, startScanListener);
            }
        }
    }

    /**
     * Requests the missing runtime permissions and moves on to initBluetooth only when all are
     * granted. Any denial leads to setPopWindow, where the user can open the settings page.
     */
    public void setPermissions(Activity activity, BluetoothAdapter mBluetoothAdapter, ActivityResultLauncher<Intent> enableBluetooth,
                               BleSdkScanListener startScanListener) {
        if (isAndroid12()) {
            if (!verifyPermissions(activity, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // Check mode is switched off on the library before each request.
                XXPermissions.setCheckMode(false);
                XXPermissions.with(activity)
                        .permission(Manifest.permission.BLUETOOTH_SCAN)
                        .permission(Manifest.permission.BLUETOOTH_CONNECT)
                        .permission(Manifest.permission.BLUETOOTH_ADVERTISE)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Nothing happens on a partial grant here. Progress to
                                // initBluetooth needs all four permissions.
                                if (all) {
                                    initBluetooth(activity, mBluetoothAdapter, enableBluetooth, startScanListener);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Both branches open the popup. A permanent denial also shows a
                                // toast first, because only the settings page can grant the
                                // permission after that.
                                if (never) {
                                    BleSdkCommonToast.shortToast(activity, activity.getString(R.string.ble_sdk_was_permanently_denied_authorization));
                                    setPopWindow(activity, mBluetoothAdapter, enableBluetooth);
                                } else {
                                    setPopWindow(activity, mBluetoothAdapter, enableBluetooth);
                                }
                            }
                        });

            } else {
                initBluetooth(activity, mBluetoothAdapter, enableBluetooth, startScanListener);
            }
        } else {

            if (!verifyPermissions(activity.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                XXPermissions.setCheckMode(false);
                XXPermissions.with(activity)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    // On these releases, granting location is not enough: GPS must
                                    // also be on. For example, granted permissions with GPS off
                                    // show the toast and then the popup instead of starting a
                                    // scan.
                                    if (checkGPSIsOpen(activity)) {
                                        initBluetooth(activity, mBluetoothAdapter, enableBluetooth, startScanListener);
                                    } else {
                                        BleSdkCommonToast.shortToast(activity, activity.getString(R.string.ble_sdk_phone_request_location));
                                        setPopWindow(activity, mBluetoothAdapter, enableBluetooth);
                                    }
                                }
                            }


                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Unlike the Android 12 path, a denial that is not permanent does
                                // nothing here, so no popup appears.
                                if (never) {
                                    BleSdkCommonToast.shortToast(activity, activity.getString(R.string.ble_sdk_was_permanently_denied_authorization));
                                    setPopWindow(activity, mBluetoothAdapter, enableBluetooth);
                                }
                            }
                        });
            } else {
                // Permissions are already held, so only GPS is checked. When it is off, the popup
                // opens without the toast.
                if (checkGPSIsOpen(activity)) {
                    initBluetooth(activity, mBluetoothAdapter, enableBluetooth, startScanListener);
                } else {

                    setPopWindow(activity, mBluetoothAdapter, enableBluetooth);
                }
            }
        }
    }

    /**
     * A null or disabled adapter leads to the system enable-Bluetooth request through the caller's
     * launcher, and the launcher's result handling decides what happens next. An enabled adapter
     * starts the scan at once through the listener, if a listener was given.
     */
    public void initBluetooth(Activity activity, BluetoothAdapter mBluetoothAdapter, ActivityResultLauncher<Intent> enableBluetooth,
                              BleSdkScanListener startScanListener) {
        //蓝牙可用状态
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            if (isAndroid12()) {
                // On Android 12 and above, launching ACTION_REQUEST_ENABLE needs
                // BLUETOOTH_CONNECT, so it is requested first when missing. The enable request
                // follows only if it is granted.
                if (verifyPermissions(activity, Manifest.permission.BLUETOOTH_CONNECT)) {
                    enableBluetooth.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                } else {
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
                                    // Only a permanent denial opens the popup; a plain denial
                                    // leaves the flow where it is.
                                    if (never) {
                                        setPopWindow(activity, mBluetoothAdapter, enableBluetooth);
                                    }
                                }
                            });

                }
            } else {
                enableBluetooth.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            }
        } else {
            if (startScanListener != null) {
                startScanListener.startScan();
            }
        }
    }


    /**
     * Synchronized and debounced: a call less than 1000 ms after the last accepted one returns
     * with no effect. For example, calls at 5000 and 5400 ms show one popup, while a third at 6000
     * ms passes because 6000 - 5000 is not below 1000. The adapter is read directly, so it must
     * not be null. A disabled adapter gets the combined sheet with state 4, and an enabled one
     * gets the settings sheet.
     */
    public synchronized void setPopWindow(Activity activity, BluetoothAdapter mBluetoothAdapter, ActivityResultLauncher<Intent> enableBluetooth) {
        if (System.currentTimeMillis() - time < 1000) {
            return;
        }
        // The timestamp is updated before the already-showing check, so a call rejected because
        // the popup is open still restarts the one-second window.
        time = System.currentTimeMillis();
        if (!mBluetoothAdapter.isEnabled()) {
            isOpenDialog = 4;
            if (mAllPopupWindow != null && mAllPopupWindow.isShowing()) {
                return;
            }
            View popupView = LayoutInflater.from(activity).inflate(R.layout.ble_sdk_layout_permission, null);
            // The sheet is sized to the decor view height minus 350 dp, so about 350 dp at the top
            // of the screen stays uncovered.
            mAllPopupWindow = new BleSdkPop(activity, popupView, ViewGroup.LayoutParams.MATCH_PARENT, activity.getWindow().getDecorView().getHeight() - dp2px(350), true);
            ConstraintLayout locationPermission = popupView.findViewById(R.id.layout_ble_location_permission);
            TextView tvLocationSetting = popupView.findViewById(R.id.tv_ble_location_permission_setting);
            ConstraintLayout bleOpen = popupView.findViewById(R.id.layout_ble_open);
            TextView tvBleOpen = popupView.findViewById(R.id.tv_permission_ble_open);
            TextView tvPermissionLocation = popupView.findViewById(R.id.tv_permission_location);
            TextView tvLocationPermission = popupView.findViewById(R.id.tv_location_permission);
            View line = popupView.findViewById(R.id.line_setting);
            // The location-permission row and divider are shown when a needed permission is
            // missing: the scan permission or coarse location on Android 12 and above, or fine
            // location on older releases. When all are held, the row keeps its layout visibility.
            if (isAndroid12()) {
                if (!verifyPermissions(activity, Manifest.permission.BLUETOOTH_SCAN)) {
                    line.setVisibility(View.VISIBLE);
                    locationPermission.setVisibility(View.VISIBLE);
                    tvPermissionLocation.setVisibility(View.VISIBLE);
                    tvLocationPermission.setVisibility(View.GONE);
                } else if (!verifyPermissions(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    line.setVisibility(View.VISIBLE);
                    locationPermission.setVisibility(View.VISIBLE);
                    tvPermissionLocation.setVisibility(View.VISIBLE);
                    tvLocationPermission.setVisibility(View.GONE);
                }
            } else {
                if (!verifyPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    line.setVisibility(View.VISIBLE);
                    locationPermission.setVisibility(View.VISIBLE);
                    tvPermissionLocation.setVisibility(View.VISIBLE);
                    tvLocationPermission.setVisibility(View.GONE);
                }
            }
            // This branch is only reached with the adapter disabled, so in practice the Bluetooth
            // row is always shown here.
            if (!mBluetoothAdapter.isEnabled()) {
                line.setVisibility(View.VISIBLE);
                bleOpen.setVisibility(View.VISIBLE);
            }

            tvLocationSetting.setOnClickListener(view -> {
                BleSdkJumpPermissionManagement.GoToSetting(activity, null);
            });
            // The enable request is only launched once the permission it depends on is held:
            // connect on Android 12 and above, fine location on older releases. Otherwise a toast
            // asks for the permission and the sheet stays open.
            tvBleOpen.setOnClickListener(view -> {
                if (isAndroid12()) {
                    if (verifyPermissions(activity, Manifest.permission.BLUETOOTH_CONNECT)) {
                        mAllPopupWindow.dismiss();
                        enableBluetooth.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                    } else {
                        BleSdkCommonToast.shortToast(activity, activity.getString(R.string.ble_sdk_request_ble));
                    }
                } else {
                    if (verifyPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        mAllPopupWindow.dismiss();
                        enableBluetooth.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                    } else {
                        BleSdkCommonToast.shortToast(activity, activity.getString(R.string.ble_sdk_request_ble));
                    }
                }
            });
            // The sheet is not focusable and ignores outside touches, so only its own buttons can
            // change its state.
            mAllPopupWindow.setOutsideTouchable(false);
            mAllPopupWindow.setFocusable(false);
            mAllPopupWindow.setTouchable(true);
            mAllPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            // The window is dimmed to half alpha after the sheet is shown, and this listener
            // restores full alpha however the sheet is closed.
            mAllPopupWindow.setOnDismissListener(() -> {
                setAlpha(activity, 1f);
            });
            //实现黑暗透明的效果
            setAlpha(activity, 0.5f);
        } else {
            shoeOpenPermissionPop(activity, mBluetoothAdapter, enableBluetooth);
        }
    }

    //转换 dp 为 px
    public int dp2px(float dpVal) {
        // Uses the system display density and adds 0.5 so the cast rounds to nearest. For example,
        // 350 dp at density 2.75 gives 962.5 + 0.5 = 963 px.
        return (int) (dpVal * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shown when Bluetooth is on but permissions or GPS are still lacking. Its only action sends
     * the user to the app settings page. State 5 is recorded even when the sheet is already
     * showing and no new one is built.
     */
    private void shoeOpenPermissionPop(Activity activity, BluetoothAdapter mBluetoothAdapter, ActivityResultLauncher<Intent> enableBluetooth) {
        isOpenDialog = 5;
        if (mPrePopupWindow != null && mPrePopupWindow.isShowing()) {
            return;
        }
        BleSdkXLog.d("shoeOpenPermissionPop=============1111");
        View popupView = LayoutInflater.from(activity).inflate(R.layout.ble_sdk_layout_permission_new, null);
        // Uses the same sizing rule as the combined sheet, but leaves 300 dp uncovered at the top
        // instead of 350.
        mPrePopupWindow = new BleSdkPop(activity, popupView, ViewGroup.LayoutParams.MATCH_PARENT, activity.getWindow().getDecorView().getHeight() - dp2px(300), true);
        TextView tvOpenPermissionSetting = popupView.findViewById(R.id.tv_open_permission);
        tvOpenPermissionSetting.setOnClickListener(view -> {
            BleSdkJumpPermissionManagement.GoToSetting(activity, null);
        });
        mPrePopupWindow.setOutsideTouchable(false);
        mPrePopupWindow.setFocusable(false);
        mPrePopupWindow.setTouchable(true);
        mPrePopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        mPrePopupWindow.setOnDismissListener(() -> {
            setAlpha(activity, 1f);
        });
        //实现黑暗透明的效果
        setAlpha(activity, 0.5f);
    }

    /**
     * Shows a sheet asking the user to turn Bluetooth on, with a blinking hint image. The method
     * returns early only when a sheet is already showing for this same activity. For a different
     * activity a new sheet is built, and the tracked reference moves to it.
     */
    public void setBlePopWindow(Activity activity, ActivityResultLauncher<Intent> enableBluetooth) {
        isOpenDialog = 8;
        if (mBlePopupWindow != null && mBlePopupWindow.isShowing() && mBlePopupWindow.getContentView().getContext() == activity) {
            return;
        }
        View popupView = LayoutInflater.from(activity).inflate(R.layout.ble_sdk_layout_ble_open, null);
        mBlePopupWindow = new BleSdkPop(activity, popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvOpenPermission = popupView.findViewById(R.id.btn_permission_open);
        ImageView ivOpen = popupView.findViewById(R.id.img_ble_turn_open);
        // A one-element array holds the toggle, because the anonymous Runnable can only capture
        // effectively final locals but must still flip this value on each run.
        final boolean[] isOpen = {true};
        // The first frame runs after 10 ms. Each run swaps between the two mask images and posts
        // itself again 800 ms later, so the animation continues until the handler's callbacks are
        // removed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOpen[0]) {
                    ivOpen.setImageDrawable(activity.getDrawable(R.drawable.ble_sdk_mask_1));
                    isOpen[0] = !isOpen[0];
                } else {
                    ivOpen.setImageDrawable(activity.getDrawable(R.drawable.ble_sdk_mask_2));
                    isOpen[0] = !isOpen[0];
                }
                handler.postDelayed(this, 800);
            }
        }, 10);
        tvOpenPermission.setOnClickListener(view -> {
            if (isAndroid12()) {
                if (verifyPermissions(activity, Manifest.permission.BLUETOOTH_CONNECT)) {
                    // Clearing the handler before dismissing stops the self-posting animation.
                    // Because the call removes everything, any other posts on the shared handler
                    // are cancelled too.
                    handler.removeCallbacksAndMessages(null);
                    mBlePopupWindow.dismiss();
                    enableBluetooth.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                } else {
                    BleSdkCommonToast.shortToast(activity, activity.getString(R.string.ble_sdk_request_ble));
                }
            } else {
                if (verifyPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    handler.removeCallbacksAndMessages(null);
                    mBlePopupWindow.dismiss();
                    enableBluetooth.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                } else {
                    BleSdkCommonToast.shortToast(activity, activity.getString(R.string.ble_sdk_request_ble));
                }
            }
        });
        mBlePopupWindow.setOutsideTouchable(false);
        mBlePopupWindow.setFocusable(false);
        mBlePopupWindow.setTouchable(true);
        mBlePopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        mBlePopupWindow.setOnDismissListener(() -> {
            setAlpha(activity, 1f);
        });
        //实现黑暗透明的效果
        setAlpha(activity, 0.5f);
    }

    /**
     * Changes the alpha of the whole activity window. The popups pass 0.5 when they show to dim
     * the screen, and 1 on dismiss to restore it.
     */
    public void setAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 检测当前系统是否为鸿蒙系统
     *
     * @return true 为鸿蒙系统
     */
    public boolean isHarmonyOs() {
        // A system class is looked up by reflection and its static brand getter is called. The
        // result is true only when the brand string equals "Harmony" ignoring case. Any failure,
        // such as the class or method not existing or a null brand, is caught and returns false.
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

}
