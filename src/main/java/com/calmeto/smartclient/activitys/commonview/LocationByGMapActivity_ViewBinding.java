/*
 * Connects LocationByGMapActivity to its layout by finding required views under a root view. Four
 * views are stored in activity fields: the title image, the title text, the address EditText and
 * the location text. Four clickable views route through debounced listeners to the activity's
 * onClickListener, each receiving the clicked view. The binder keeps those four clicked views so
 * that unbind can null the fields and detach the listeners, and unbind may run only once.
 */
package com.calmeto.smartclient.activitys.commonview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class LocationByGMapActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is null after unbind, which turns a second unbind into an
     * IllegalStateException.
     */
    private LocationByGMapActivity target;

    /**
     * In order: title_left_iv, map_sure_tv, map_cancel_tv and location_iv.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;

    /**
     * Uses the decor view, so setContentView must already have run or the first lookup throws.
     */
    public LocationByGMapActivity_ViewBinding(LocationByGMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LocationByGMapActivity_ViewBinding(final LocationByGMapActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'backIv' and method 'onClickListener'");
        target.backIv = Utils.castView(view, R.id.title_left_iv, "field 'backIv'", ImageView.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_title_tv, "field 'titleTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.map_address_tv, "field 'addressTv'", EditText.class);
        target.locationTv = Utils.findRequiredViewAsType(source, R.id.map_collector_title_tv, "field 'locationTv'", TextView.class);
        // map_sure_tv, map_cancel_tv and location_iv are wired for clicks only. None of them
        // becomes an activity field, so view2 to view4 are their sole references.
        view = Utils.findRequiredView(source, R.id.map_sure_tv, "method 'onClickListener'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.map_cancel_tv, "method 'onClickListener'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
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
        LocationByGMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the four fields assigned in the constructor are cleared; the activity keeps no
        // reference to the other clicked views.
        target.backIv = null;
        target.titleTv = null;
        target.addressTv = null;
        target.locationTv = null;

        // Detaching each listener releases the captured activity from the view.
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
