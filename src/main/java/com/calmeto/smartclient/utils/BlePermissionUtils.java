/*
 * Walks an activity through the prerequisites for Bluetooth scanning: runtime permissions, the
 * location service on older Android, and the Bluetooth adapter being on. setFirstPermissionPrompt
 * is the entry point and either goes straight to setPermissions or first shows an explanation
 * dialog. setPermissions requests whatever is missing through XXPermissions and hands off to
 * initBluetooth, which asks to enable the adapter or calls the ScanListener's startScan. When a
 * step is refused, setPopWindow shows a guidance popup whose sections updatePopupWindowContent
 * switches on, and its Bluetooth section leads to the smaller setBlePopWindow prompt. The guidance
 * popup lives in one static field shared by all callers, and both popups dim the window through
 * setAlpha until dismissed.
 */
package com.calmeto.smartclient.utils;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

import com.calmeto.blesdk.util.BleSdkJumpPermissionManagement;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleScanState;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.utils.ble.ScanListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.selrivia.frame10.util.ToastUtils;

import java.util.List;

public class BlePermissionUtils {


    /**
     * The holder class creates the instance lazily, on the first call; the class has no instance
     * fields, so the only shared state is the static popup.
     */
    public static final BlePermissionUtils getInstance() {
        return BlePermissionUtils.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final BlePermissionUtils instance = new BlePermissionUtils();
    }

    /**
     * Returns true as soon as one permission's app op is allowed by noteProxyOp for this package,
     * and stops checking there; an empty list returns false.
     */
    public static boolean hasOpsPermission(Context context, String... permissions) {
        boolean result = false;
        for (String permission : permissions) {
            result = AppOpsManagerCompat.noteProxyOp(context, AppOpsManagerCompat.permissionToOp(permission), context.getPackageName()) == AppOpsManagerCompat.MODE_ALLOWED;
            if (result)
                break;
        }
        return result;
    }

    /**
     * True only when every listed permission is granted, so one missing permission makes it false,
     * while an empty list gives true. Every entry is checked, even after a failure.
     */
    public boolean verifyPermissions(Context context, String... permissions) {

        boolean result = true;

        for (String permission : permissions) {

            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Android 12 is API level 31 (S); from there on, the Bluetooth scan, connect and advertise
     * permissions take the place of location as the gate in this class.
     */
    public boolean isAndroid12() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }


    /**
     * 判断GPS是否已开启
     */
    public boolean checkGPSIsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as GPS being off.
        if (locationManager == null)
            return false;
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * This only decides whether to show the explanation dialog first. It checks the three
     * Bluetooth permissions on Android 12+ or fine location before that; setPermissions then
     * checks the fuller set itself.
     */
    public void setFirstPermissionPrompt(Activity activity, BluetoothAdapter mBluetoothAdapter,
                                         ActivityResultLauncher<Intent> enableBluetooth,
                                         ScanListener simpleScanListener, boolean closePage) {

        if (isAndroid12()) {
            if (verifyPermissions(activity.getApplicationContext(), Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)) {
                setPermissions(activity, mBluetoothAdapter, enableBluetooth, simpleScanListener);
            } else {
                showCommonDialog(activity, mBluetoothAdapter, enableBluetooth, simpleScanListener, closePage);
            }
        } else {
            if (verifyPermissions(activity.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                setPermissions(activity, mBluetoothAdapter, enableBluetooth, simpleScanListener);
            } else {

                showCommonDialog(activity, mBluetoothAdapter, enableBluetooth, simpleScanListener, closePage);
            }
        }

    }

    /**
     * Explains the request before the system permission prompt appears. A true flag from the
     * dialog continues into setPermissions. Otherwise BleManager is shut down: a running scan is
     * cancelled first, all devices are disconnected, the manager is destroyed, and the activity
     * finishes only when closePage is set.
     */
    private void showCommonDialog(Activity activity, BluetoothAdapter mBluetoothAdapter,
                                  ActivityResultLauncher<Intent> enableBluetooth,
                                  ScanListener simpleScanListener, boolean closePage) {
        CommonDialog dialog = new CommonDialog(activity, R.style.CommonDialog, activity.getString(R.string.ble_location_scan), (d, show) -> {
            Utils.dismissDialog(d);
            if (show) {
                setPermissions(activity, mBluetoothAdapter, enableBluetooth, simpleScanListener);
                return;
            }

            if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                BleManager.getInstance().cancelScan();
            }
            BleManager.getInstance().disconnectAllDevice();

            BleManager.getInstance().destroy();
            if (closePage) {
                activity.finish();
            }
        });
        dialog.setTitle(activity.getString(R.string.tips));
        dialog.setNegativeButton(activity.getString(R.string.policy_not_use));
        dialog.setPositiveButton(activity.getString(R.string.confirm));
        dialog.show();
    }

    /**
     * 请求权限
     */
    public void setPermissions(Activity activity, BluetoothAdapter mBluetoothAdapter, ActivityResultLauncher<Intent> enableBluetooth, ScanListener simpleScanListener) {
        //先检查是否已经拥有权限

        if (isAndroid12()) {
            // On Android 12+ both location permissions are checked and requested along with the
            // three Bluetooth ones, so a device with Bluetooth granted but location missing still
            // gets a request.
            if (!verifyPermissions(activity, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                XXPermissions.setCheckMode(false);
                //没有权限，开始请求
                XXPermissions.with(activity)
                        .permission(Manifest.permission.BLUETOOTH_SCAN)
                        .permission(Manifest.permission.BLUETOOTH_CONNECT)
                        .permission(Manifest.permission.BLUETOOTH_ADVERTISE)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A partial grant falls back to the guidance popup, which shows
                                // what is still missing.
                                if (all) {
                                    initBluetooth(activity, mBluetoothAdapter, enableBluetooth, simpleScanListener);
                                } else {
                                    ToastUtils.showToastSHORT(activity, activity.getString(R.string.ble_location_scan_tips));
                                    setPopWindow(activity, mBluetoothAdapter, enableBluetooth);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // A denial that is not permanent does nothing here, so the flow
                                // stops until the caller starts it again.
                                if (never) {
                                    ToastUtils.showToastSHORT(activity, activity.getString(R.string.was_permanently_denied_authorization));
                                    setPopWindow(activity, mBluetoothAdapter, enableBluetooth);
                                }

                            }
                        });
            } else {
                initBluetooth(activity, mBluetoothAdapter, enableBluetooth, simpleScanListener);
            }
        } else {
            // Below Android 12 only fine location is checked, but coarse and fine location are
            // both requested.
            if (!verifyPermissions(activity.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                XXPermissions.setCheckMode(false);
                XXPermissions.with(activity)

                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // If not all permissions were granted, nothing happens. With
                                // location granted, scanning also needs the GPS provider on;
                                // otherwise a toast is shown and then the popup.
                                if (all) {
                                    if (checkGPSIsOpen(activity)) {
                                        initBluetooth(activity, mBluetoothAdapter, enableBluetooth, simpleScanListener);
                                    } else {
                                        ToastUtils.showToastSHORT(activity, activity.getString(R.string.phone_request_location));
                                        setPopWindow(activity, mBluetoothAdapter, enableBluetooth);
                                    }
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    ToastUtils.showToastSHORT(activity, activity.getString(R.string.was_permanently_denied_authorization));
                                    setPopWindow(activity, mBluetoothAdapter, enableBluetooth);
                                }
                            }
                        });
            } else {

                // Permission is already held, yet a disabled location service still leads to the
                // popup, this time without a toast.
                if (checkGPSIsOpen(activity)) {
                    initBluetooth(activity, mBluetoothAdapter, enableBluetooth, simpleScanListener);
                } else {
                    setPopWindow(activity, mBluetoothAdapter, enableBluetooth);
                }
            }
        }
    }

    /**
     * If the adapter is missing or off, this launches the system enable-Bluetooth request through
     * enableBluetooth, and the result comes back to the caller's launcher, not here. If it is on,
     * scanning starts when a listener was given. On Android 12+ the enable request needs
     * BLUETOOTH_CONNECT, so that permission is requested first when missing.
     */
    public void initBluetooth(Activity activity, BluetoothAdapter mBluetoothAdapter, ActivityResultLauncher<Intent> enableBluetooth, ScanListener simpleScanListener) {

        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            if (isAndroid12()) {
                if (verifyPermissions(activity, Manifest.permission.BLUETOOTH_CONNECT)) {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    enableBluetooth.launch(intent);
                } else {
                    XXPermissions.with(activity).permission(Manifest.permission.BLUETOOTH_CONNECT).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                enableBluetooth.launch(intent);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Only a permanent denial opens the popup; a plain denial leaves
                            // Bluetooth off with no feedback.
                            if (never) {
                                setPopWindow(activity, mBluetoothAdapter, enableBluetooth);
                            }
                        }
                    });
                }

            } else {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableBluetooth.launch(intent);
            }
        } else {
            if (simpleScanListener != null) {
                simpleScanListener.startScan();
            }
        }


    }

    /**
     * If the shared popup is already showing for this same activity, only its content is
     * refreshed, so repeated failures do not stack popups; otherwise a new one is built. Any
     * exception is printed and swallowed, and no popup is left.
     */
    public void setPopWindow(Activity activity, BluetoothAdapter mBluetoothAdapter, ActivityResultLauncher<Intent> enableBluetooth) {

        try {
            if (popupWindow != null && popupWindow.isShowing() && popupWindow.getContentView().getContext() == activity) {
                View contentView = popupWindow.getContentView();
                updatePopupWindowContent(activity, contentView, mBluetoothAdapter, enableBluetooth);

            } else {

                //1.构造一个PopupWindow，参数依次是加载的View，宽高
                View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_permission, null);

                // The height is the decor view height minus 236 dp; for example, a 2400 px decor
                // at density 3 gives 2400 - 708 = 1692 px. The final true makes the popup
                // focusable.
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                        activity.getWindow().getDecorView().getHeight() - dp2px(236),
                        true);
                contentView.setOnTouchListener((v, event) -> false);
                popupWindow.setOutsideTouchable(true);
                // Colour 0 has zero alpha, so the background is fully transparent.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x000));  //设置菜单透明
                //2.设置PopupWindow的显示位置
                View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                popupWindow.showAsDropDown(rootView, 0, 0, Gravity.BOTTOM);
                // Dismissing restores full window opacity and clears the static field, so the next
                // call builds a fresh popup instead of refreshing a closed one.
                popupWindow.setOnDismissListener(() -> {
                    activity.runOnUiThread(() -> setAlpha(activity, 1.0f));
                    popupWindow = null;
                });
                // Dims the activity to half opacity while the popup is up.
                BlePermissionUtils.setAlpha(activity, 0.5f);
                updatePopupWindowContent(activity, contentView, mBluetoothAdapter, enableBluetooth);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches on the sections that match what is still missing. Sections are only ever made
     * visible here, never hidden again, so refreshing a reused popup keeps any section shown
     * earlier. Click listeners are set again on each refresh and replace the earlier ones.
     */
    private void updatePopupWindowContent(Activity activity, View contentView, BluetoothAdapter mBluetoothAdapter, ActivityResultLauncher<Intent> enableBluetooth) {
        ConstraintLayout bleLoactionLayout = contentView.findViewById(R.id.layout_ble_location_permission);
        ConstraintLayout permissionLayout = contentView.findViewById(R.id.layout_ble_permission);
        TextView tvBleLocation = contentView.findViewById(R.id.tv_ble_location_permission_setting);
        TextView tvPermissionSetting = contentView.findViewById(R.id.tv_permission_setting);
        ConstraintLayout bleOpenLayout = contentView.findViewById(R.id.layout_ble_open);
        TextView tvBleOpen = contentView.findViewById(R.id.tv_permission_ble_open);
        TextView tvPermissionLocation = contentView.findViewById(R.id.tv_permission_location);
        TextView tvLocationPermission = contentView.findViewById(R.id.tv_location_permission);

        View lineSetting = contentView.findViewById(R.id.line_setting);

        if (isAndroid12()) {
            // On Android 12+ a missing scan permission shows the Bluetooth-permission section.
            // Fine location is checked for the location section only once the scan permission is
            // granted.
            if (!verifyPermissions(activity, Manifest.permission.BLUETOOTH_SCAN)) {
                lineSetting.setVisibility(View.VISIBLE);
                permissionLayout.setVisibility(View.VISIBLE);
                tvPermissionLocation.setVisibility(View.VISIBLE);
                tvLocationPermission.setVisibility(View.GONE);
            } else {
                //判断定位权限是否已授予
                if (!verifyPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    lineSetting.setVisibility(View.VISIBLE);
                    bleLoactionLayout.setVisibility(View.VISIBLE);
                    tvPermissionLocation.setVisibility(View.GONE);
                    tvLocationPermission.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (!verifyPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                lineSetting.setVisibility(View.VISIBLE);
                bleLoactionLayout.setVisibility(View.VISIBLE);
                tvPermissionLocation.setVisibility(View.GONE);
                tvLocationPermission.setVisibility(View.VISIBLE);
            }
        }

        // Both setting links open the same settings jump, with a null second argument.
        tvBleLocation.setOnClickListener(v -> {
            BleSdkJumpPermissionManagement.GoToSetting(activity, null);
        });
        tvPermissionSetting.setOnClickListener(v -> {
            BleSdkJumpPermissionManagement.GoToSetting(activity, null);
        });
        // Dismissing first runs the dismiss listener, which clears the static popup, and then the
        // separate Bluetooth prompt opens.
        tvBleOpen.setOnClickListener(view -> {
            popupWindow.dismiss();
            setAlpha(activity, 1.0f);
            setBlePopWindow(activity, enableBluetooth);
        });


        // The Bluetooth-on section depends only on the adapter being disabled, apart from the
        // permission sections above.
        if (!mBluetoothAdapter.isEnabled()) {
            lineSetting.setVisibility(View.VISIBLE);
            bleOpenLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the system display density, not an activity's, and adds 0.5 to round to the nearest
     * pixel: 236 dp at density 2.75 gives 649.0 + 0.5, which becomes 649.
     */
    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    //申请权限的弹窗
    private static PopupWindow popupWindow;

    /**
     * Shows a bottom prompt whose button asks the system to enable Bluetooth. This popup is local
     * to the call, separate from the static guidance popup, and dims the window until it is
     * dismissed.
     */
    public void setBlePopWindow(Activity activity, ActivityResultLauncher<Intent> enableBluetooth) {

        try {

            //1.构造一个PopupWindow，参数依次是加载的View，宽高
            View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_ble_open, null);
            PopupWindow popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            TextView tvOpen = contentView.findViewById(R.id.btn_permission_open);

            tvOpen.setOnClickListener(view -> {

                // The button works only once the permission the request depends on is held
                // (BLUETOOTH_CONNECT on Android 12+, fine location before); otherwise a toast is
                // shown and the prompt stays open.
                if (isAndroid12()) {
                    if (verifyPermissions(activity, Manifest.permission.BLUETOOTH_CONNECT)) {
                        popupWindow.dismiss();
                        setAlpha(activity, 1.0f);
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        enableBluetooth.launch(intent);
                    } else {
                        ToastUtils.showToastSHORT(activity, activity.getString(R.string.request_ble));
                    }
                } else {
                    if (verifyPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        popupWindow.dismiss();
                        setAlpha(activity, 1.0f);
                        Intent intent1 = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        enableBluetooth.launch(intent1);
                    } else {
                        ToastUtils.showToastSHORT(activity, activity.getString(R.string.request_ble));
                    }
                }

            });
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            // Any dismissal, including an outside touch, restores full opacity.
            popupWindow.setOnDismissListener(() -> {
                setAlpha(activity, 1.0f);
            });
            setAlpha(activity, 0.5f);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the alpha of the whole activity window: 1.0 is opaque, and 0.5 is the dimmed state
     * used while popups show.
     */
    public static void setAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

}
