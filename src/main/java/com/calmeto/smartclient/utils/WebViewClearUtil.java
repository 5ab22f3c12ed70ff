/*
 * Wipes data kept by Android WebViews: clearWebViewData builds a throwaway WebView from the given
 * context to clear its cache, back history, form data and find-in-page matches, then deletes all
 * Web Storage data, while clearCookies removes every cookie using the API that the running Android
 * version supports.
 */
package com.calmeto.smartclient.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * @ClassName: WebViewClearUtil
 * @Description: 清除webview垃圾数据
 */
public class WebViewClearUtil {

    /**
     * 清除WebView缓存
     */
    public static void clearWebViewData(Context context) {
        //清理Webview缓存数据
        try {
            // A new WebView is made because these clear calls are instance methods;
            // clearCache(true) also deletes the disk cache.
            WebView webView = new WebView(context);
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            webView.clearMatches();
            //清除数据库数据
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {
            // Exceptions are only printed, so callers cannot tell whether clearing finished.
            e.printStackTrace();
        }

    }

    /**
     * 清除WebView的Cookie
     */
    private static void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // From Lollipop on, removeAllCookies runs asynchronously, with null meaning no completion
        // callback, and flush writes the change to storage; earlier versions need
        // CookieSyncManager created and synced around removeAllCookie.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().startSync();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }
}
