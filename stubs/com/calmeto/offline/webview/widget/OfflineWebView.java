/*
 * Stand-in for the maker's offline-package WebView (which serves its H5 pages from a local
 * package; not available here): a plain WebView that loads what it is given.
 */
package com.calmeto.offline.webview.widget;

import android.content.Context;
import android.webkit.WebView;

public class OfflineWebView extends WebView {

    public OfflineWebView(Context context) {
        super(context);
    }
}
