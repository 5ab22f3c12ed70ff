/*
 * Tracks whether the main page failed and, at page end, shows either the web container or the
 * outage view; the loading picture is shown from page start to page end. The failed flag is only
 * set by main-frame errors and is never cleared by this client. The owner must call
 * setError(false) before reloading, or a retried page stays hidden behind the outage view.
 */
package com.calmeto.smartclient.ui.h5;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

/**
 * WebViewClient of the H5 screens: shows the loading picture while a page loads, and the
 * network-outage view instead of the page when the page failed to load.
 */
public class CustomNewWebViewClient extends WebViewClient {

    private final ViewGroup webContainer;
    private final View networkOutageView;
    private final ImageView loadIv;
    private boolean error;

    public CustomNewWebViewClient(Context context, ViewGroup webContainer, View networkOutageView, ImageView loadIv, String type) {
        this.webContainer = webContainer;
        this.networkOutageView = networkOutageView;
        this.loadIv = loadIv;
    }

    /** Clears (or sets) the failed state before the page is loaded again. */
    public void setError(boolean error) {
        this.error = error;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loadIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        loadIv.setVisibility(View.GONE);
        networkOutageView.setVisibility(error ? View.VISIBLE : View.GONE);
        webContainer.setVisibility(error ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError err) {
        super.onReceivedError(view, request, err);
        // Errors from images, scripts and other sub-resources are ignored, so a missing icon does
        // not hide the whole page.
        if (request.isForMainFrame()) {
            error = true;
        }
    }
}
