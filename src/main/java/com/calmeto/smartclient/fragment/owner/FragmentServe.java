/*
 * Loads an image from the URL stored in shared preferences under "OWNERURL" into the serve image
 * view through GlideUtil, passing the bg_serve drawable. The scroll view and web view are looked
 * up but not used further here.
 */
package com.calmeto.smartclient.fragment.owner;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.thirdsdk.push.BaseFragment;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.yiyatech.utils.newAdd.GlideUtil;

public class FragmentServe extends BaseFragment {
    private ScrollView scrollView;
    private WebView webView;
    private ImageView ivServe;
    @Override
    protected int initLayout() {
        return R.layout.fragment_serve_webview;
    }

    @Override
    protected void initData() {
        scrollView = (ScrollView) getContentView().findViewById(R.id.scrollView);
        webView = (WebView) getContentView().findViewById(R.id.webView);
        ivServe = (ImageView) getContentView().findViewById(R.id.iv_serve);

        // The URL is read each time initData runs, so the image follows the most recently saved
        // value.
        String url = SharedPreferencesUtils.get(getContext(), "OWNERURL");
        GlideUtil.loadAdsImage(ivServe, url, false
                , getResources().getDrawable(R.drawable.bg_serve));
    }

    @Override
    protected Object cancelHttpTag() {
        return this;
    }
}
