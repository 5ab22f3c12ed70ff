/*
 * Opens the shared web front end on its addCollector route. The data query parameter carries one
 * JSON object holding the common parameters plus every intent extra as a string. The page talks
 * back through two script objects, Android and goBack, each a WebAppInterface tagged with this
 * activity's name. When one of four navigation messages arrives over EventBus, the activity
 * returns RESULT_OK and closes. It registers with EventBus in initData and unregisters in
 * onDestroy.
 */
package com.calmeto.smartclient.ui.h5;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.databinding.ActivityWebviewH5Binding;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.WebAppInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a datalogger to a plant in the web front end's page; the page's calls come back through WebAppInterface.
 * It closes when the page goes back or back to the device list.
 */
public class AddCollectorH5Activity extends BaseActivity1<ActivityWebviewH5Binding> {
    WebView webView;

    @Override
    protected ActivityWebviewH5Binding getBindingClass() {
        return ActivityWebviewH5Binding.inflate(getLayoutInflater());
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_webview_h5;
    }

    @Override
    protected void initData() {
        setIsH5View(true);
        webView = binding.webView;
        // The outage view starts hidden; its close button is wired now so it works once the view
        // is shown.
        binding.h5NetworkOutage.getRoot().setVisibility(View.GONE);
        binding.h5NetworkOutage.titleLayout.titleFinish.setOnClickListener(v -> finish());
        EventBus.getDefault().register(this);
        JSONObject data = WebViewUrlUtil.getInstance().getCommonParameters(this);
        Intent intent = getIntent();
        try {
            if (intent != null && intent.getExtras() != null) {
                // Extras are turned into strings with String.valueOf, so an int 3 reaches the page
                // as "3" and a null extra as "null". An extra whose key matches a common parameter
                // replaces that value.
                for (String key : intent.getExtras().keySet()) {
                    data.put(key, String.valueOf(intent.getExtras().get(key)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.addJavascriptInterface(new WebAppInterface(this, "AddCollectorH5Activity"), "Android");
        webView.addJavascriptInterface(new WebAppInterface(this, "AddCollectorH5Activity"), "goBack");
        webView.loadUrl(Misc.printf2Str("https://h5.monitor-app.example/shinemonitor/?data=%s#/%s", data.toString(), "addCollector"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String message = event.getMessage();
        // Other messages on the bus are ignored; all four listed ones finish the same way with
        // RESULT_OK.
        if ("H5_WEBVIEW_GOBACK".equals(message) || "H5_WEBVIEW_BACKTOAPP".equals(message)
                || "H5_WEBVIEW_GO_DEV_LIST".equals(message) || "H5_WEBVIEW_GO_BACK_DEVICE_LIST".equals(message)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
