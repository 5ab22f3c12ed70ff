/*
 * Connects LocationByWebViewActivity to its layout by finding required views under a root view and
 * storing eight of them in the activity's fields. Four of those views also get debounced listeners
 * that hand the clicked view to onClickListener: title_left_iv, location_iv, map_sure_tv and
 * map_cancel_tv. Each of these four is both stored and clicked. The WebView and the text views are
 * only stored. unbind nulls every field, detaches the four listeners and refuses a second call.
 */
package com.calmeto.smartclient.activitys.commonview;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class LocationByWebViewActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null once unbind has run.
     */
    private LocationByWebViewActivity target;

    /**
     * Clicked views in binding order: view1 title_left_iv, view2 location_iv, view3 map_sure_tv,
     * view4 map_cancel_tv. unbind relies on all four being non-null, which holds because the
     * constructor either sets each one or throws.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;

    /**
     * Binds against the decor view, so the layout must be in place before this constructor runs.
     */
    public LocationByWebViewActivity_ViewBinding(LocationByWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LocationByWebViewActivity_ViewBinding(final LocationByWebViewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'leftIv' and method 'onClickListener'");
        target.leftIv = Utils.castView(view, R.id.title_left_iv, "field 'leftIv'", ImageView.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // location_iv is kept as locationIv and is also clickable, so unbind must both null the
        // field and remove its listener.
        view = Utils.findRequiredView(source, R.id.location_iv, "field 'locationIv' and method 'onClickListener'");
        target.locationIv = Utils.castView(view, R.id.location_iv, "field 'locationIv'", ImageView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_title_tv, "field 'titleTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.map_address_tv, "field 'addressTv'", EditText.class);
        view = Utils.findRequiredView(source, R.id.map_sure_tv, "field 'sureTv' and method 'onClickListener'");
        target.sureTv = Utils.castView(view, R.id.map_sure_tv, "field 'sureTv'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.map_cancel_tv, "field 'cancelTv' and method 'onClickListener'");
        target.cancelTv = Utils.castView(view, R.id.map_cancel_tv, "field 'cancelTv'", TextView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // Each lookup is independent, so binding the WebView after the listeners changes nothing.
        // A missing deviceswebview id still aborts the constructor with the listeners already
        // attached.
        target.webview = Utils.findRequiredViewAsType(source, R.id.deviceswebview, "field 'webview'", WebView.class);
        target.locationTv = Utils.findRequiredViewAsType(source, R.id.map_collector_title_tv, "field 'locationTv'", TextView.class);
    }

    @Override
    public void unbind() {
        LocationByWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a repeated call stops at the check above instead of touching
        // the already-null view fields.
        this.target = null;

        target.leftIv = null;
        target.locationIv = null;
        target.titleTv = null;
        target.addressTv = null;
        target.sureTv = null;
        target.cancelTv = null;
        target.webview = null;
        target.locationTv = null;

        // Detaching the listeners drops the anonymous classes that capture the activity.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }
}
