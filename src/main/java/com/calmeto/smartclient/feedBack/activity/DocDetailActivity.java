/*
 * Shows one help document passed in the launching intent, with its title in a TextView and its
 * HTML body in a WebView, plus two feedback buttons. initData binds the views, reads the document
 * and user from the extras, then calls initWebSetting, which configures the WebView and loads the
 * content; that order matters because loading needs both the views and docBean. A tap on useful or
 * not useful stores reviewType and sends it with the document id in a GET request. A success reply
 * marks the chosen button with a blue thumb icon. The not-useful tap also opens AdvisoryActivity,
 * passing the user along.
 */
package com.calmeto.smartclient.feedBack.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.smartclient.feedBack.NetUtils;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.feedBack.bean.DocBean;
import com.calmeto.smartclient.bean.Userinfo;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Uses mContext and baseDialog from MyBaseActivity for requests, toasts and the loading dialog.
 */
public class DocDetailActivity extends MyBaseActivity {

    TextView title, content;
    ImageView rightTv, back;
    TextView titleTv;
    private DocBean docBean;
    private Userinfo userInfo;
    WebView webView;
    TextView noUsefulTv, usefulTv;
    /**
     * Feedback choice sent to the server: 0 until a button is tapped, then 1 for useful or 2 for
     * not useful; it also decides which button gets the icon on success.
     */
    private int reviewType = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_doc_detail_layout;
    }

    /**
     * All three clickable views route to onClickListener, which dispatches on the view id.
     */
    private void findViewId() {
        back = findViewById(R.id.back);
        titleTv = findViewById(R.id.title_center_tv);
        rightTv = findViewById(R.id.title_right_iv);
        title = findViewById(R.id.article_title);
        content = findViewById(R.id.article_content);
        usefulTv = findViewById(R.id.useful_tv);
        noUsefulTv = findViewById(R.id.no_useful_tv);
        webView = findViewById(R.id.cfb_webView);
        back.setOnClickListener(this::onClickListener);
        usefulTv.setOnClickListener(this::onClickListener);
        noUsefulTv.setOnClickListener(this::onClickListener);

    }

    @Override
    protected void initData() {
        findViewId();
        titleTv.setText(R.string.cfb_question_detail);
        // The extras keys must match the caller's: "paramLink" carries the DocBean and
        // "PARAM_USER" the Userinfo; a missing extra leaves that field null.
        Intent intentDoc = getIntent();
        if(intentDoc != null){
            Bundle bundle = intentDoc.getExtras();
            if(bundle != null){
                docBean = bundle.getParcelable("paramLink");
                userInfo = bundle.getParcelable("PARAM_USER");
            }
        }
        initWebSetting();
    }


    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void initWebSetting() {
        // 0 is a fully transparent color, so the layout's background shows behind the page.
        webView.setBackgroundColor(0); // 设置背景色
        // 设置与JS交互的权限
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // A cached copy is used even if stale; the network is only used when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Text renders at 150% of its normal size.
        settings.setTextZoom(150);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setHorizontalScrollBarEnabled(false);
        /**
         * 隐藏浏览器滚动条
         * */
        webView.setVerticalScrollbarOverlay(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        DisplayMetrics dm = new DisplayMetrics();

        // Links open inside this WebView instead of an outside browser, and the shared baseDialog
        // is shown while each page loads and dismissed when it finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Utils.showDialog(baseDialog);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Utils.dismissDialog(baseDialog);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        // Without a document the title is cleared and nothing is loaded, so the WebView stays
        // blank.
        if(docBean != null){
            String articleContent = docBean.content;
            title.setText(docBean.title);
            // 当内容有值时，再加载到 WebView
            if(!TextUtils.isEmpty(articleContent)){
                webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                // The document body is itself the HTML, handed over directly rather than fetched
                // from a URL.
                webView.loadDataWithBaseURL(null, articleContent, "text/html", "UTF-8", null);
            }
        }else {
            title.setText("");
        }
    }

    public void onClickListener(View view) {
        int id = view.getId();
        if(id == R.id.back){
            finish();
        }else if(id == R.id.useful_tv){// 1 有用, 2 没用
            reviewType = 1;
            articleAction();

        }else if(id == R.id.no_useful_tv){
            reviewType = 2;
            articleAction();
            // The feedback request runs asynchronously, so AdvisoryActivity opens straight away
            // without waiting for the server's answer.
            startActivity();
        }
    }

    private void startActivity() {
        Intent intent = new Intent(DocDetailActivity.this, AdvisoryActivity.class);

        Bundle bundle = new Bundle();
        // Uses the same key DocLinkActivity reads its user from; userInfo is null if the launching
        // intent lacked it.
        bundle.putParcelable("USER_FEED_BACK", userInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void articleAction() {
        // With no document loaded the id sent is -1.
        int docId = docBean!=null? docBean.id :-1;
        String api = "&action=document/changeCount&id=%s&mode=%s";
        String replaceUrl = Misc.printf2Str(api, docId, reviewType);
        // The signed-in user is named by the token the app keeps.
        String msg = NetUtils.getCFBUrlQuery(mContext, replaceUrl, SharedPreferencesUtils.get(mContext, "token"));
        L.d(msg);
        OkHttpUtils.get()
                .url(msg)
                .build().execute(new StringCallback() {
            // The loading dialog brackets the request: shown before it is sent and dismissed in
            // onAfter once it ends.
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                Utils.showDialog(baseDialog);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialog(baseDialog);
            }

            // A failed request shows no message; only the dialog is dismissed by onAfter.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body is ignored; otherwise it is parsed as Rsp, where err 0 means
                // success and err 7 picks the missing-parameter message over the generic failure
                // text.
                if(!TextUtils.isEmpty(response)){
                    Gson gson = new Gson();
                    Rsp rsp = gson.fromJson(response, Rsp.class);
                    if((rsp != null)&&(reviewType!=0)){
                        if(rsp.err == 0){
                            setDrawableStart();
                            CustomToast.longToast(mContext,R.string.tips_evaluate_succ);
                        }else {
                            int resId = R.string.action_failed;
                            if(rsp.err == 7){
                                resId = R.string.action_miss_param;
                            }
                            CustomToast.shortToast(mContext,resId);
                        }
                    }
                }
            }
        });
    }

    /**
     * Defaults to the thumb-down icon on the not-useful button; reviewType 1 switches to the
     * thumb-up icon on the useful button. The icon replaces any start drawable and leaves the
     * other three sides empty.
     */
    private void setDrawableStart() {
        int imgResId = R.drawable.finger_down_blue;
        TextView textView = noUsefulTv;
        if(reviewType == 1){
            imgResId = R.drawable.finger_up_blue;
            textView = usefulTv;
        }

        Drawable start = getResources().getDrawable(imgResId);
        textView.setCompoundDrawablesWithIntrinsicBounds(start, null, null, null);
    }

}
