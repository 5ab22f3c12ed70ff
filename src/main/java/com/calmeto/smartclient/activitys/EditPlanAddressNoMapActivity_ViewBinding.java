/*
 * Connects EditPlanAddressNoMapActivity to its layout. A title TextView and three EditTexts for
 * address text, longitude and latitude become activity fields. The confirm view and the left title
 * icon get only debounced click listeners that forward to onClickListener. unbind clears the four
 * fields, then detaches both listeners, and throws if called a second time.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class EditPlanAddressNoMapActivity_ViewBinding implements Unbinder {
    private EditPlanAddressNoMapActivity target;

    /**
     * These two views have no activity field, so these references are the only handle unbind has
     * for removing their listeners.
     */
    private View view2131231811;
    private View view2131231693;

    public EditPlanAddressNoMapActivity_ViewBinding(EditPlanAddressNoMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditPlanAddressNoMapActivity_ViewBinding(final EditPlanAddressNoMapActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_title_tv, "field 'titleTv'", TextView.class);
        target.addressEt = Utils.findRequiredViewAsType(source, R.id.et_edit_address_text, "field 'addressEt'", EditText.class);
        target.addressLonEt = Utils.findRequiredViewAsType(source, R.id.et_edit_longitude_text, "field 'addressLonEt'", EditText.class);
        target.addressLatEt = Utils.findRequiredViewAsType(source, R.id.et_edit_latitude_text, "field 'addressLatEt'", EditText.class);
        // This is a method-only binding: the view is looked up but never cast, so any View type is
        // accepted under this id.
        view = Utils.findRequiredView(source, R.id.map_sure_tv, "method 'onClickListener'");
        view2131231811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both views call the same onClickListener, which must branch on the id of p0.
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClickListener'");
        view2131231693 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditPlanAddressNoMapActivity target = this.target;
        // target was nulled by the first unbind, so a repeated call throws here before any
        // listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.addressEt = null;
        target.addressLonEt = null;
        target.addressLatEt = null;

        // Detaching drops each listener's captured reference to the activity.
        view2131231811.setOnClickListener(null);
        view2131231811 = null;
        view2131231693.setOnClickListener(null);
        view2131231693 = null;
    }
}
