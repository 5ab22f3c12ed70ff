/*
 * Shows a linked document from the intent's "paramLink" URL, picking one of two viewers. A URL
 * containing ".pdf" hides the WebView, asks for the phone-state permission, then creates a
 * RemotePDFViewPager that downloads the file. This activity, as that pager's
 * DownloadFile.Listener, gets onSuccess, builds a PDFPagerAdapter and puts the pager into
 * showLayout. Any other URL goes to the WebView, which routes Word and Excel links through an
 * online Office preview service and copies each page title into the header. onDestroy tears down
 * the WebView and closes the PDF adapter.
 */
package com.calmeto.smartclient.feedBack.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.Userinfo;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.utils.DownloadUtil;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.PermissionPageUtils;
import com.calmeto.smartclient.utils.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;

public class DocLinkActivity extends MyBaseActivity implements DownloadFile.Listener {
    WebView webView;
    TextView titleTv;
    WebSettings webSettings;
    private PDFPagerAdapter adapter;
    PDFViewPager pdfViewPager;
    private RemotePDFViewPager remotePDFViewPager;
    LinearLayout showLayout;
    /**
     * Document link from the extras; if the intent has none, initData takes the WebView branch and
     * nothing is loaded.
     */
    String url = null;
    private CommonDialog commonDialog;
    private Userinfo userInfo;

    @Override
    protected int initLayout() {
        return R.layout.activity_doc_link_layout;
    }

    private void findViewId() {
        webView = findViewById(R.id.webView);

        titleTv = findViewById(R.id.title_center_tv);
        pdfViewPager = findViewById(R.id.pdfViewPager);
        showLayout = findViewById(R.id.show_layout);
        findViewById(R.id.back).setOnClickListener(this::onClickListener);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                url = bundle.getString("paramLink");
                userInfo = bundle.getParcelable("USER_FEED_BACK");
            }
        }
        // Views are bound after the extras are read but before either branch, since both branches
        // use them.
        findViewId();
        // Matching is by substring, so a link such as ".../manual.pdf?v=2" also takes the PDF
        // path.
        if((url!=null)&&url.contains(".pdf")){
            webView.setVisibility(View.GONE);
            showLayout.setVisibility(View.VISIBLE);
            requestPermission();
        }else {
            webView.setVisibility(View.VISIBLE);
            showLayout.setVisibility(View.GONE);
            initWebViewSetting();
        }

    }


    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The result arrives asynchronously, and a grant starts the PDF download right away. A
        // denial shows a dialog: confirming builds the pager anyway if the URL is non-empty, and
        // declining opens the app's permission settings page.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    if (granted) {
                        //call init pdf
                        remotePDFViewPager = new RemotePDFViewPager(mContext, url, DocLinkActivity.this);
                    } else {
                        commonDialog = new CommonDialog(mContext, R.style.CommonDialog, getString(R.string.permission_read_phone_status), (dialog, confirm) -> {
                            Utils.dismissDialog(dialog);
                            if(confirm){
                                if (!TextUtils.isEmpty(url)) {
                                    //call init pdf
                                    remotePDFViewPager = new RemotePDFViewPager(mContext, url, DocLinkActivity.this);
                                }
                            }else {
                                PermissionPageUtils permissionPageUtils = new PermissionPageUtils(mContext);
                                permissionPageUtils.jumpPermissionPage();
                            }

                        });
                        commonDialog.show();
                    }
                });
    }



    /**
     * Only the back button is wired here, so every click finishes the activity.
     */
    public void onClickListener( View v) {
        finish();
    }

    /**
     * 设置\初始化WebView
     */
    private void initWebViewSetting() {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        webView.setWebViewClient(new WebViewClient() {

            /**
             * 点击网页上的链接时在WebView内处理跳转，而不是打开默认游览器(调用系统级游览器)
             * 使用 webView.loadUrl(url)的方式打开新网页
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The header takes the page's own title once loading ends; an empty title keeps
                // whatever the header already showed.
                if (titleTv != null && view != null) {
                    String title = view.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        titleTv.setText(title);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        if (url != null) {
            // Office 文档通过在线预览服务打开
            if (url.contains(".doc") || url.contains(".xls")) {
                webView.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + url);
            } else{
                webView.loadUrl(url);
            }
        }

    }

    /**
     * Shows the loading dialog until the download reports success or failure; progress is ignored,
     * and success adds a completion toast.
     */
    private void downLoadFile() {
        Utils.showDialog(baseDialog);
        DownloadUtil.get().download(url, "download", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                L.d("下载完成 》》 downLoadFile,file path:"+file.getAbsolutePath()+",fileName:"+file.getName());
                CustomToast.shortToast(mContext, R.string.cfb_update_download_finish);
                Utils.dismissDialog(baseDialog);
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                Utils.dismissDialog(baseDialog);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Loading an empty page and clearing history stops the current content. The view is then
        // detached from its parent before destroy() is called, and the field is nulled so nothing
        // later reaches the destroyed view.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            WebView weView = this.webView;
            if (weView != null) {
                ViewGroup viewGroup = (ViewGroup) weView.getParent();
                viewGroup.removeView(this.webView);
            }
            webView.destroy();
            webView = null;
        }


        // The adapter only exists after a PDF download succeeded, so this is skipped on the
        // WebView path.
        if (adapter != null) {
            adapter.close();
            adapter = null;
        }
        super.onDestroy();
    }

    /**
     * Replaces whatever showLayout held with the remote pager, filling it in both dimensions; any
     * exception is only printed.
     */
    private void updateLayout() {
        try {
            showLayout.removeAllViewsInLayout();
            showLayout.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The adapter opens the downloaded file by the name extracted from the URL, and it is
        // attached before updateLayout puts the pager on screen.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);

        updateLayout();
    }

    /**
     * A failed download leaves showLayout unchanged and shows no message.
     */
    @Override
    public void onFailure(Exception e) {

    }

    /**
     * Download progress is not shown.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {

    }
}
