/*
 * Builds the feedback service's request addresses: cfbUrl picks the base, each getter appends its
 * parameters, and Utils.getBaseAction adds the app's common ones.
 */
package com.calmeto.smartclient.feedBack;

import android.content.Context;

import com.calmeto.smartclient.utils.Utils;

/**
 * Addresses of the help and feedback service ("cfb"): its base, the action and the app's common
 * parameters (Utils.getBaseAction). The setting smartclient.server.url points it at another
 * server, as it does the app's cloud server.
 */
public class NetUtils {
    private static final String CFB_URL = "https://cfb.vendor.example/cfb/api?";

    private static String cfbUrl() {
        // Read on every call, so setting the property takes effect from the next request; its
        // value must end with a slash, because cfb/api? is appended directly.
        String server = System.getProperty("smartclient.server.url");
        return server == null ? CFB_URL : server + "cfb/api?";
    }

    /** A request of the service, params being "&action=...&...". */
    public static String getCFBUrl(Context context, String params) {
        // params go straight after the "?", so "&action=x" yields "?&action=x" before the common
        // parameters are added.
        return Utils.getBaseAction(context, cfbUrl() + params);
    }

    /** A query of the service's documents. */
    public static String getCFBUrlQuery(Context context, String action) {
        return getCFBUrl(context, action);
    }

    /** A query made for a signed-in user, who is named by the token. */
    public static String getCFBUrlQuery(Context context, String action, String token) {
        // The token is appended as given, after the action parameters.
        return getCFBUrl(context, action + "&token=" + token);
    }
}
