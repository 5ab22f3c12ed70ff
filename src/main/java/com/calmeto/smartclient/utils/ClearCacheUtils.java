/*
 * Sums and deletes the internal cache directory and, when it exists, the external one.
 */
package com.calmeto.smartclient.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: its size as text ("0B", "12.5KB", ...) and clearing it.
 */
public class ClearCacheUtils {

    public static String getTotalCacheSize(Context context) {
        long size = FileUtils.size(context.getCacheDir());
        if (context.getExternalCacheDir() != null) size += FileUtils.size(context.getExternalCacheDir());
        return format(size);
    }

    /** True when everything in the caches was deleted. */
    public static boolean clearAllCache(Context context) {
        boolean ok = delete(context.getCacheDir());
        // &= keeps a false from the internal cache even if the external one clears fully.
        if (context.getExternalCacheDir() != null) ok &= delete(context.getExternalCacheDir());
        return ok;
    }

    /**
     * Empties a directory depth first, deleting a subfolder's contents before the subfolder
     * itself; the directory passed in is kept. One failure anywhere makes the result false, but
     * deleting goes on.
     */
    private static boolean delete(File dir) {
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) ok &= delete(f);
                ok &= f.delete();
            }
        }
        return ok;
    }

    /**
     * Divides by 1024 until the value is below 1024 or the unit reaches GB. For example, 1536
     * gives 1.5KB and 5,000,000 gives 4.8MB.
     */
    private static String format(long bytes) {
        if (bytes < 1024) return bytes + "B";
        String[] units = {"KB", "MB", "GB"};
        double v = bytes;
        int i = -1;
        while (v >= 1024 && i < units.length - 1) {
            v /= 1024;
            i++;
        }
        return String.format(Locale.ROOT, "%.1f%s", v, units[i]);
    }
}
