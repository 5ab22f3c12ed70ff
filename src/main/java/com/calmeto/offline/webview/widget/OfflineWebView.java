package com.calmeto.offline.webview.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The WebView that shows the app's H5 pages: scripts, DOM storage and file access on, as the
 * pages and their @JavascriptInterface bridges need.
 */
public class OfflineWebView extends WebView {

    public OfflineWebView(Context context) {
        super(context);
        init();
    }

    public OfflineWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OfflineWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
    }
}
