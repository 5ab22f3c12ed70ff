/*
 * The static checks compare each permission's state with PERMISSION_GRANTED through ContextCompat.
 * An instance keeps a context so it can open the settings page, falling back to the general
 * settings screen.
 */
package com.calmeto.smartclient.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Permission checks, and the system page where the user grants this app's permissions.
 */
public class PermissionPageUtils {
    private final Context context;

    public PermissionPageUtils(Context context) {
        this.context = context;
    }

    /** Opens this app's page in the system settings. */
    public void jumpPermissionPage() {
        // The package: uri selects this app's own details page within the settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no activity handles the details action.
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** True when the permission is not granted. */
    public static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /** True when any of the permissions is not granted. */
    public static boolean lacksPermissions(Context context, String[] permissions) {
        // Stops at the first missing permission; an empty array lacks nothing and gives false.
        for (String p : permissions) {
            if (lacksPermission(context, p)) return true;
        }
        return false;
    }
}
