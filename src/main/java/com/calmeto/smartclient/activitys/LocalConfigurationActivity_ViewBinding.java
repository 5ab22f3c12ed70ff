/*
 * Binds five views of the local configuration screen (an ImageView, two TextViews and two Buttons)
 * into the activity's fields and clears them again on unbind; no click handling is attached here.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class LocalConfigurationActivity_ViewBinding implements Unbinder {
    private LocalConfigurationActivity target;

    /**
     * Searches the window's decor view, so the activity must already have set its content view, or
     * the first required lookup throws.
     */
    public LocalConfigurationActivity_ViewBinding(LocalConfigurationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException naming the field if the id is missing under source
     * or the view is not of the stated type, so a layout change breaks binding at startup instead
     * of later.
     */
    public LocalConfigurationActivity_ViewBinding(LocalConfigurationActivity target, View source) {
        this.target = target;

        target.titleFinish = Utils.findRequiredViewAsType(source, R.id.title_finish, "field 'titleFinish'", ImageView.class);
        target.collectorTv = Utils.findRequiredViewAsType(source, R.id.collector_tv, "field 'collectorTv'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.netsetBtn = Utils.findRequiredViewAsType(source, R.id.network_settings_btn, "field 'netsetBtn'", Button.class);
        target.localmonitoringBtn = Utils.findRequiredViewAsType(source, R.id.local_monitoring_btn, "field 'localmonitoringBtn'", Button.class);
    }

    @Override
    public void unbind() {
        LocalConfigurationActivity target = this.target;
        // A second unbind call throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleFinish = null;
        target.collectorTv = null;
        target.titleText = null;
        target.netsetBtn = null;
        target.localmonitoringBtn = null;
    }
}
