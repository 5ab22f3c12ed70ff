/*
 * Opens the PayPal page passed in the "pay_pal_url" extra inside a WebView and keeps every link
 * inside it. When a URL containing "paypal/success" is requested, it posts an EventBus
 * MessageEvent and closes. The back image closes the page without posting anything.
 */
package com.calmeto.smartclient.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class PayPalActivity extends BaseActivity {
    public static String TAG = "PayPalActivity";
    WebView webView;
    ImageView bcakIV;

    WebSettings webSettings;
    String url = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pal);
        context = this;
        findViewId();
        bcakIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("pay_pal_url");
        }
        
        // Must run after url is read, because it loads that URL at its end.
        initWebViewSetting();
    }

    private void findViewId() {
        webView = findViewById(R.id.webView);
        bcakIV = findViewById(R.id.back);
    }

    private void initWebViewSetting() {
        webSettings = webView.getSettings();
        //  如果访问的页面中要与JavaScript交互，则要开启JavaScript
        webSettings.setJavaScriptEnabled(true);
        // File access is turned off, so pages cannot read local files.
        webView.getSettings().setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                Log.e("webview", "shouldOverrideUrlLoading: " + url );
                // Success is detected by that substring anywhere in the URL. The event is posted
                // before finish so that subscribers still receive it. Returning true stops the
                // WebView from loading the success URL.
                if (url.contains("paypal/success")){
                    EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_GO_PAY_PAL_SUCCESS"));
                    finish();
                    return true;
                }
                // Other links load in this same WebView rather than a browser. true is returned
                // because the load is already done by hand.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                Log.e(TAG, "onPageStarted: " + url );
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });


        // With no extra the WebView stays blank.
        if (url != null) {

            webView.loadUrl(url);
        }
    }
}
