/*
 * Connects LocationByAMapActivity to its layout. The constructor looks up each required view under
 * a root view and stores seven of them in the activity's fields. Four clickable views get a
 * debounced listener that passes the clicked view to the activity's single onClickListener. The
 * binder keeps the activity and those four views so that unbind can later null the fields and
 * detach every listener. unbind works only once, because it clears target first and a second call
 * then finds null and throws.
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

public class LocationByAMapActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private LocationByAMapActivity target;

    /**
     * view1 to view4 hold title_left_iv, map_sure_tv, map_cancel_tv and location_iv, in that
     * order. They are kept only so unbind can remove their listeners.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;

    /**
     * Searches the window's decor view, so the activity's content layout must already be set. Any
     * id that is absent makes findRequiredView throw IllegalStateException with the description
     * string in its message.
     */
    public LocationByAMapActivity_ViewBinding(LocationByAMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LocationByAMapActivity_ViewBinding(final LocationByAMapActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'leftIv' and method 'onClickListener'");
        target.leftIv = Utils.castView(view, R.id.title_left_iv, "field 'leftIv'", ImageView.class);
        view1 = view;
        // Each listener forwards the clicked view, so one handler serves all four views and can
        // tell them apart by that argument.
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
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.map_cancel_tv, "field 'cancelTv' and method 'onClickListener'");
        target.cancelTv = Utils.castView(view, R.id.map_cancel_tv, "field 'cancelTv'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        target.webview = Utils.findRequiredViewAsType(source, R.id.deviceswebview, "field 'webview'", WebView.class);
        target.locationTv = Utils.findRequiredViewAsType(source, R.id.map_collector_title_tv, "field 'locationTv'", TextView.class);
        // location_iv is never stored on the activity; view4 is the only reference to it.
        view = Utils.findRequiredView(source, R.id.location_iv, "method 'onClickListener'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LocationByAMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else is what makes a second call fail at the null check.
        this.target = null;

        target.leftIv = null;
        target.titleTv = null;
        target.addressTv = null;
        target.sureTv = null;
        target.cancelTv = null;
        target.webview = null;
        target.locationTv = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so these
        // views stop holding it after unbind.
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
