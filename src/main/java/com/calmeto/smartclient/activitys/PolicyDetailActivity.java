/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by a boolean extra
 * that defaults to the policy. initData reads the extras, sets the title, configures the WebView
 * and then fetches the content. The policy path loads an HTML URL straight into the WebView. The
 * agreement path downloads plain text with OkHttp, HTML-escapes it, turns newlines into line
 * breaks and loads the result as inline HTML, retrying failed downloads through a shared counter.
 * onDestroy unregisters skin listeners only when the ACTIVITY extra names the login screen.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.databinding.ActivityPolicyDetailLayoutBinding;
import com.calmeto.smartclient.thirdsdk.broadcastreceiver.SkinChangeReceiver;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Utils;
import com.zhy.changeskin.SkinManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class PolicyDetailActivity extends BaseActivity1<ActivityPolicyDetailLayoutBinding> {
    /**
     * Number of retries already issued for the agreement text download; it is shared by the
     * recursive calls from onError, so no more than three retries follow the first failure.
     */
    private int policyReqCount = 0;
    public static final String ACTIVITY = "activity";
    public static final String EXTRA_POLICY = "eb_policy_extra";
    private SkinChangeReceiver skinReceiver = null;
    /**
     * Holds the ACTIVITY extra; onDestroy compares it with "LoginActivityV3", and a missing extra
     * (null) simply fails that comparison.
     */
    private String stringExtra = "";


    @Override
    protected ActivityPolicyDetailLayoutBinding getBindingClass() {
        return ActivityPolicyDetailLayoutBinding.inflate(getLayoutInflater());
    }

    TextView titleTv;
    WebView webView;

    private void initView() {
        webView = binding.webView;
        titleTv = binding.titleLayout.titleCenterTv;
        binding.titleLayout.back.setOnClickListener(view -> finish());
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_policy_detail_layout;
    }

    @Override
    protected void initData() {
        initView();
        Intent intent = getIntent();
        // Stays true when there is no intent or the extra is absent, so the policy is the default
        // page.
        boolean isPolicy = true;
        if (null != intent) {
            isPolicy = intent.getBooleanExtra(EXTRA_POLICY, true);
            stringExtra = intent.getStringExtra(ACTIVITY);
        }
        titleTv.setText(isPolicy ? R.string.info_policy_text : R.string.info_agreement_text);
        // Settings are applied before queryPolicyText starts loading, and the text zoom they set
        // depends on the same flag.
        initWebViewSetting(isPolicy);
        queryPolicyText(this, isPolicy);
    }

    private void initWebViewSetting(boolean isPolicyOrAgreement) {
        //设置背景为透明
        webView.setBackgroundColor(0); // 设置背景色
        WebSettings settings = webView.getSettings();
        settings.setTextSize(WebSettings.TextSize.SMALLEST);
        settings.setSupportZoom(true);
        //是否支持缩放
        settings.setBuiltInZoomControls(false);
        //是否显示缩放按钮
        settings.setDisplayZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        // The plain-text agreement is rendered at 200% text zoom, the HTML policy at 100%.
        if (isPolicyOrAgreement) {
            settings.setTextZoom(100);
        } else {
            settings.setTextZoom(200);
        }
        //提高渲染的优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //阻止加载网络图片
        settings.setBlockNetworkImage(true);
    }

    /**
     * Picks the source by flag: "html" gives a URL loaded directly, "txt" gives a file fetched as
     * a string and passed to loadUrl; a null URL from Utils.getPolicyUrl ends the call with
     * nothing shown.
     */
    private void queryPolicyText(Context context, boolean isPolicyOrAgreement) {
        String url;
        if (isPolicyOrAgreement) {
            url = Utils.getPolicyUrl(context, isPolicyOrAgreement, "html");
            if (null == url) {
                return;
            }
            L.d(url);
            webView.loadUrl(url);
            // Links tapped inside the page are loaded in this same WebView instead of being handed
            // to another app.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
        } else {
            url = Utils.getPolicyUrl(context, isPolicyOrAgreement, "txt");
            if (null == url) {
                return;
            }
            L.d(url);
            OkHttpUtils.get()//
                    .url(url)//
                    .tag(this)//
                    .build()//
                    .execute(new StringCallback() {
                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            Utils.showDialog(baseDialog);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Example: failures with the counter at 0, 1 and 2 each start a new
                            // request and raise it to 3; a fourth failure sees 3 and stops. The
                            // retry passes a null context to queryPolicyText.
                            if (policyReqCount < 3) {
                                queryPolicyText(null, isPolicyOrAgreement);
                                policyReqCount++;
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // An empty body is ignored; the progress dialog is still closed in
                            // onAfter.
                            if (TextUtils.isEmpty(response)) {
                                return;
                            }
                            loadUrl(response);

                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            Utils.dismissDialog(baseDialog);
                        }
                    });
        }
    }

    /**
     * Takes the downloaded text, not a URL: htmlEncode makes any markup display literally, then
     * newlines become <br>, e.g. "a<b\nc" becomes "a&lt;b<br>c".
     */
    private void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            String data = TextUtils.htmlEncode(url);
            if (data.contains("\n")) {
                data = data.replaceAll("\n", "<br>");
            }
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        } else {
            L.i("policy is empty");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //从登入界面带过来的才反注册
        if ("LoginActivityV3".equals(stringExtra)) {
            SkinManager.getInstance().unregister(this);
            // The receiver field is only set by initBroadCasterReceiver, so the null check skips
            // unregistering when it was never created.
            if (null != skinReceiver) unregisterReceiver(skinReceiver);
        }
    }


    private void initBroadCasterReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.calmeto.skinChange");
        skinReceiver = new SkinChangeReceiver(this);
        if (Build.VERSION.SDK_INT >= 33) {
            this.registerReceiver(skinReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            this.registerReceiver(skinReceiver, intentFilter);
        }
    }


}
