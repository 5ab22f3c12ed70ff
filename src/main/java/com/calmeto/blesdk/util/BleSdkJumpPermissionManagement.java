package com.calmeto.blesdk.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens the system page where the app's permissions are granted. */
public class BleSdkJumpPermissionManagement {

    /** The app's details page in the settings; a package name given opens that app's page instead. */
    public static void GoToSetting(Activity activity, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName != null ? packageName : activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
