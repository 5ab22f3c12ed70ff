/*
 * Binds a WebView and an ImageView, found under the webView and back ids, into the activity's
 * webView and bcakIV fields and nulls both on unbind; no listeners are added.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class PayPalActivity_ViewBinding implements Unbinder {
    private PayPalActivity target;

    /**
     * Uses the decor view, so the layout must be set first.
     */
    public PayPalActivity_ViewBinding(PayPalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayPalActivity_ViewBinding(PayPalActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.bcakIV = Utils.findRequiredViewAsType(source, R.id.back, "field 'bcakIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        PayPalActivity target = this.target;
        // A repeated unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.bcakIV = null;
    }
}
