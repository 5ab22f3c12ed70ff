/*
 * Holds static protocol state that every settings page shares: the asset file name of the current
 * protocol and a loaded flag. It also loads that asset into a Configuration with Gson.
 */
package com.calmeto.wificonfig.Link.util;

import android.content.Context;

import com.calmeto.wificonfig.Link.bean.Configuration;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The protocol settings of the device behind the collector: the collector names its protocol code,
 * and the pages load "&lt;code&gt;.json" from the app's assets (system info and system setting entries).
 */
public class ProtocolUtils {

    /** File name of the collector's protocol, e.g. "0001.json"; null until the collector names it. */
    public static String protocolName;
    /**
     * Static and therefore shared by every page; it is false until something sets it.
     */
    public static boolean isLoadProtocolSucc;

    /** The settings in assets/name, or null when there is no such file. */
    public static Configuration getProConfiguration(Context context, String name) {
        // try-with-resources closes the asset reader on every path. A missing file or malformed
        // JSON lands in the catch, is logged, and gives null, so callers must check for null. Gson
        // also returns null for an empty file.
        try (Reader reader = new InputStreamReader(context.getAssets().open(name), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Configuration.class);
        } catch (Exception e) {
            L.e("no protocol settings " + name + ": " + e);
            return null;
        }
    }
}
