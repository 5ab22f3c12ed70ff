package com.calmeto.offline.webview.utils;

import com.calmeto.offline.webview.info.OfflineZipPackageConfig;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Where the offline web packages lie: one folder per business under the app's files, its current pages
 * in "cur" and their config.json beside index.html.
 */
public class OfflinePackageUtil {

    private static File root;

    /** Set by the first OfflineWebView made, from its context. */
    public static void init(File filesDir) {
        if (root == null) {
            root = new File(filesDir, "offline");
        }
    }

    public static String getBisDir(String bis) {
        return new File(root, bis).getAbsolutePath();
    }

    /** The config of the business's current package, or null when none is installed. */
    public static OfflineZipPackageConfig getNewOfflineConfig(String bis) {
        File config = new File(getBisDir(bis), "cur" + File.separator + "config.json");
        if (!config.isFile()) {
            return null;
        }
        try (Reader in = new InputStreamReader(new FileInputStream(config), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, OfflineZipPackageConfig.class);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
