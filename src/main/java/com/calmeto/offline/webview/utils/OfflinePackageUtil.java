/*
 * Keeps a copy of the web pages for each business under the app's files and installs the ones
 * shipped in the assets there. init must run before getBisDir or getNewOfflineConfig, because both
 * resolve against root, which init sets. The first init, or one with another files folder, runs
 * install. For each shipped package, install reads the shipped config and compares its ver with
 * the installed one from getNewOfflineConfig. When they differ, it copies the whole asset folder
 * into cur, recursing through copy for subfolders.
 */
package com.calmeto.offline.webview.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.calmeto.offline.webview.info.OfflineZipPackageConfig;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Where the offline web packages lie: one folder per business under the app's files, its current pages
 * in "cur" and their config.json beside index.html. The packages the app ships (assets/offline/<business>/)
 * are installed there when none is, or when the shipped config.json names another version.
 */
public class OfflinePackageUtil {

    private static final String ASSETS = "offline";

    /**
     * Null until init runs; new File(null, bis) then resolves bis against the working folder
     * instead of the files folder.
     */
    private static File root;

    /** Set by the OfflineWebViews made, from their context; the first one installs the shipped packages. */
    public static void init(Context context) {
        File dir = new File(context.getFilesDir(), "offline");
        // File.equals compares paths, so a later init with the same folder does nothing and only
        // the first web view waits for the copy.
        if (!dir.equals(root)) {
            root = dir;
            install(context.getAssets());
        }
    }

    public static String getBisDir(String bis) {
        return new File(root, bis).getAbsolutePath();
    }

    /** The config of the business's current package, or null when none is installed. */
    public static OfflineZipPackageConfig getNewOfflineConfig(String bis) {
        // A missing config.json counts as no package, even when pages are present; install relies
        // on this to copy a half-copied package again.
        File config = new File(getBisDir(bis), "cur" + File.separator + "config.json");
        if (!config.isFile()) {
            return null;
        }
        try (Reader in = new InputStreamReader(new FileInputStream(config), StandardCharsets.UTF_8)) {
            return read(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static OfflineZipPackageConfig read(Reader in) {
        return new Gson().fromJson(in, OfflineZipPackageConfig.class);
    }

    private static void install(AssetManager assets) {
        try {
            // LinkedHashSet drops the repeated first path segments and keeps the order the assets
            // were listed in.
            Set<String> packages = new LinkedHashSet<>();
            for (String name : assets.list(ASSETS)) {
                // some asset managers list the files under the folders too
                packages.add(name.split("/")[0]);
            }
            for (String bis : packages) {
                String dir = ASSETS + "/" + bis;
                OfflineZipPackageConfig shipped;
                // An exception here, as for a shipped folder without config.json, is caught
                // outside the loop and ends it, so the later packages are not checked either.
                try (Reader in = new InputStreamReader(assets.open(dir + "/config.json"), StandardCharsets.UTF_8)) {
                    shipped = read(in);
                }
                OfflineZipPackageConfig installed = getNewOfflineConfig(bis);
                // Versions must match as exact text, e.g. 1.0 and 1.00 differ and cause a new
                // copy; a shipped config without ver throws here and ends install.
                if (installed != null && shipped.getVer().equals(installed.getVer())) {
                    continue;
                }
                // Files already in cur are overwritten, not removed, so a file left out of a newer
                // package stays in place.
                File cur = new File(getBisDir(bis), "cur");
                cur.mkdirs();
                for (String name : assets.list(dir)) {
                    if (!name.equals("config.json")) {
                        copy(assets, dir + "/" + name, new File(cur, name));
                    }
                }
                // the config goes last, so a package only half copied is installed again next time
                copy(assets, dir + "/config.json", new File(cur, "config.json"));
            }
        } catch (IOException | RuntimeException e) {
            // a package that can't be installed leaves the one already there
        }
    }

    private static void copy(AssetManager assets, String path, File to) throws IOException {
        // AssetManager.list gives the children of a folder and an empty array for a file, which is
        // how the two are told apart here.
        String[] names = assets.list(path);
        if (names != null && names.length > 0) {
            for (String name : names) {
                copy(assets, path + "/" + name, new File(to, name));
            }
            return;
        }
        // Creates the folders the target lies in, e.g. cur/js for a file under js, since
        // FileOutputStream does not create them.
        to.getParentFile().mkdirs();
        try (InputStream in = assets.open(path);
             OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            // With a non-empty buffer, read returns at least one byte or -1, so the loop stops
            // only at the end of the stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }
}
