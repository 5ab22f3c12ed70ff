/*
 * Binds a WebView and a title TextView into the policy detail activity and sends clicks on the
 * back view to its onClickListener method. unbind nulls the two fields and detaches that listener.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class PolicyDetailActivity_ViewBinding implements Unbinder {
    private PolicyDetailActivity target;

    /**
     * Holds the back view only so its listener can be removed; the activity gets no field for it.
     */
    private View view7f090077;

    public PolicyDetailActivity_ViewBinding(PolicyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PolicyDetailActivity_ViewBinding(final PolicyDetailActivity target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
        // The back view is not cast, so any view type under that id is accepted.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClickListener'");
        view7f090077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PolicyDetailActivity target = this.target;
        // Throws if called again after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.titleTv = null;

        // Removing the listener drops its captured reference to the activity.
        view7f090077.setOnClickListener(null);
        view7f090077 = null;
    }
}
