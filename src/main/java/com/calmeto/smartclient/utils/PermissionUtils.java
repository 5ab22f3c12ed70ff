/*
 * Wraps runtime permission requests and checks. requestPermission asks through RxPermissions on
 * the activity and reports a single granted or denied result to an IPermissionListener callback. A
 * grant is then confirmed through the app-ops status from hasOpsPermission before
 * permissionGranted fires. verifyPermissions is a separate, synchronous check that every listed
 * permission is already granted.
 */
package com.calmeto.smartclient.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 权限判断工具类
 */
public class PermissionUtils {

    public static void requestPermission(Context context, IPermissionListener listener, String hint, String... permission) {
        // Runtime permissions start at API 23, so older devices are reported as granted at once.
        if (Build.VERSION.SDK_INT < 23) {
            listener.permissionGranted();
        } else {
            try {
                // The context must be a FragmentActivity. Otherwise the cast fails, the exception
                // is only printed, and the listener is never called.
                new RxPermissions((FragmentActivity) context).request(permission)
                        .subscribe(aBoolean -> {
                            // RxPermissions' request emits true only when every requested
                            // permission was granted.
                            if (aBoolean) {
                                if (hasOpsPermission(context, permission)) {
                                    listener.permissionGranted();
                                } else {
                                    listener.permissionDenied();
                                }
                            } else {
                                listener.permissionDenied();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 验证权限是否被允许
     * @return true 已打开权限,false 未打开权限
     */
    public static boolean hasOpsPermission(Context context, String... permissions) {
        // Returns true as soon as any one permission's app-op is allowed, not only when all are.
        // An empty list returns false.
        for (String permission : permissions) {
            String op = AppOpsManagerCompat.permissionToOp(permission);
            int status = AppOpsManagerCompat.noteProxyOp(context, op,
                    context.getPackageName());
            if (status == AppOpsManagerCompat.MODE_ALLOWED) {//允许
                return true;
            }
        }
        return false;
    }


    // 如果拥有执行该权限
    public static boolean verifyPermissions(Context context,String... permissions) {
        // Unlike hasOpsPermission, every permission must be granted. An empty list returns true.
        for (String permission : permissions) {
            int permissionResult = ContextCompat.checkSelfPermission(context, permission);
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    public interface IPermissionListener {
        void permissionGranted();
        void permissionDenied();
    }
}
