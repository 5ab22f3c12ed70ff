/*
 * Looks up three views of RoyoDeviceCtrlAct's layout by resource id and stores them, cast to their
 * declared types, in the activity's fields. unbind sets those fields back to null. No listeners
 * are attached, so unbinding only clears fields, and a second call throws IllegalStateException.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class RoyoDeviceCtrlAct_ViewBinding implements Unbinder {
    private RoyoDeviceCtrlAct target;

    public RoyoDeviceCtrlAct_ViewBinding(RoyoDeviceCtrlAct target) {
        // The layout must already be set on the window, because the decor view is the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public RoyoDeviceCtrlAct_ViewBinding(RoyoDeviceCtrlAct target, View source) {
        this.target = target;

        target.titleFinish = Utils.findRequiredViewAsType(source, R.id.back_lay, "field 'titleFinish'", RelativeLayout.class);
        target.noRecordTv = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'noRecordTv'", TextView.class);
        target.exlistLol = Utils.findRequiredViewAsType(source, R.id.exlist_lol, "field 'exlistLol'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        RoyoDeviceCtrlAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleFinish = null;
        target.noRecordTv = null;
        target.exlistLol = null;
    }
}
