/*
 * Keeps a static, key-indexed cache of preloaded WebViews, so a page can already be loaded before
 * a screen needs it. preload creates one view per key and registers it at once. It then starts
 * loading, either right away or after the first layout pass inside a hidden container, if
 * initPreloadContainer ran earlier. onPageFinished flips that key's loaded flag. acquire hands out
 * the cached view without removing it. remove and clear detach and destroy the views. The maps and
 * container are static, unsynchronized state shared by all callers.
 */
package com.calmeto.smartclient.ui.h5;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.calmeto.offline.webview.widget.OfflineWebView;
import com.calmeto.smartclient.utils.WebAppInterface;

import java.util.HashMap;
import java.util.Map;

public class WebViewPool {
    /**
     * Both maps always hold the same keys: preload adds to both, and remove and clear drop from
     * both.
     */
    private static final Map<String, OfflineWebView> pool = new HashMap<>();
    private static final Map<String, Boolean> isLoadedMap = new HashMap<>();
    private static FrameLayout preloadContainer;

    // 可选：外部初始化预加载容器
    public static void initPreloadContainer(Context context, ViewGroup rootView) {
        // Only the first call creates the container; later calls ignore their rootView until
        // clear() resets it to null.
        if (preloadContainer == null) {
            preloadContainer = new FrameLayout(context);
            preloadContainer.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));
            // INVISIBLE rather than GONE keeps children in measure and layout, which the
            // layout-triggered load below depends on.
            preloadContainer.setVisibility(View.INVISIBLE); // 不可见但参与布局
            rootView.addView(preloadContainer); // 加到传入的容器中
        }
    }

    // 预加载（带延迟）
    public static void preloadDelayed(Context context, String key, String url, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> preload(context, key, url), delayMillis);
    }

    // 预加载（立即）
    public static void preload(Context context, String key, String url) {
        // A key that is already pooled is a no-op, even when a different url is passed.
        if (pool.containsKey(key)) return;

        // Uses the application context, so the pooled view is not tied to the calling activity's
        // context.
        OfflineWebView webView = new OfflineWebView(context.getApplicationContext());
        WebAppInterface.initWebViewSettings(webView);

        // 加入隐藏容器中
        if (preloadContainer != null) {
            preloadContainer.addView(webView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));
        }

        // 添加 JS 接口
        webView.addJavascriptInterface(new WebAppInterface(context, key), "Android");
        webView.addJavascriptInterface(new WebAppInterface(context, key), "goBack");
        webView.addJavascriptInterface(new WebAppInterface(context, key), "popUps");
        webView.addJavascriptInterface(new WebAppInterface(context, key), "toAlarmDetails");

        // 设置为全屏尺寸
        int screenWidth = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
        int screenHeight = android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
        // Sized to the full screen in pixels and made fully transparent, so the page lays out at
        // full size while staying unseen.
        webView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenHeight));

        // 设置透明度为0
        webView.setAlpha(0f);

        // Replaces any client the settings installed; a later onPageFinished only sets the flag to
        // true again.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String loadedUrl) {
                Log.d("WebViewPool", "预加载完成：" + loadedUrl);
                isLoadedMap.put(key, true);
            }
        });

        // 布局完成后再加载
        if (preloadContainer == null) {
            // Without a container the view gets no layout pass, so the url loads right away.
            webView.loadUrl(url);
        } else {
            // The listener removes itself on the first layout pass, so the url is loaded only
            // once.
            webView.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    webView.loadUrl(url);
                }
            });
        }

        // Registered before loading finishes, so acquire can return a page still in progress;
        // isLoaded tells the two apart.
        pool.put(key, webView);
        isLoadedMap.put(key, false);
    }

    // 获取 WebView 实例
    public static OfflineWebView acquire(String key) {
        // Returns null for an unknown key; the view stays in the pool and can still be destroyed
        // by remove or clear.
        return pool.get(key);
    }

    // 移除
    public static void remove(String key) {
        OfflineWebView webView = pool.get(key);
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            pool.remove(key);
            isLoadedMap.remove(key);
        }
    }

    public static boolean isLoaded(String key) {
        Boolean loaded = isLoadedMap.get(key);
        // An unknown key, or one still loading, gives false.
        return loaded != null && loaded;
    }

    // 全部清除
    public static void clear() {
        // Each view is detached from its parent before destroy; the container is then emptied and
        // dropped, so a later initPreloadContainer builds a new one.
        for (OfflineWebView webView : pool.values()) {
            if ((webView).getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
        pool.clear();
        isLoadedMap.clear();
        if (preloadContainer != null) {
            preloadContainer.removeAllViews();
            preloadContainer = null;
        }
    }
}
