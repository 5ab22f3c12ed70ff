/*
 * Each web view, whether made in code or from a layout, first makes sure the offline packages are
 * installed. It then turns on JavaScript, DOM storage and file access, so pages in the files
 * folder can run.
 */
package com.calmeto.offline.webview.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.calmeto.offline.webview.utils.OfflinePackageUtil;

/** A web view for pages from the offline packages on the phone as well as from the network. */
public class OfflineWebView extends WebView {

    public OfflineWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public OfflineWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before the settings, so the packages are in place before any page can load; the
        // first view waits for the copy on the calling thread.
        OfflinePackageUtil.init(context.getApplicationContext());
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setAllowFileAccess(true);
    }
}
