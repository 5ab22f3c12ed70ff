/*
 * Connects DianbiaoAct to its layout by finding two required views under a root view.
 * tv_data_param is stored as paramType and gets a debounced listener that calls paramTypeOnclick
 * with no arguments. chart_layout is stored as chartLayout without a listener. unbind nulls both
 * fields and detaches the one listener, and it throws if called a second time.
 */
package com.calmeto.smartclient.activitys.device;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.chart.EChartLayout;

public class DianbiaoAct_ViewBinding implements Unbinder {
    private DianbiaoAct target;

    private View view1;

    /**
     * Binds against the decor view, so the content layout must be set before this runs.
     */
    public DianbiaoAct_ViewBinding(DianbiaoAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public DianbiaoAct_ViewBinding(final DianbiaoAct target, View source) {
        this.target = target;

        View view;
        // The description names only the method, yet the view is also cast to TextView for
        // paramType; any other view type fails in castView.
        view = Utils.findRequiredView(source, R.id.tv_data_param, "method 'paramTypeOnclick'");
        target.paramType = Utils.castView(view, R.id.tv_data_param, "field 'paramType'", TextView.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.paramTypeOnclick();
            }
        });
        target.chartLayout = Utils.findRequiredViewAsType(source, R.id.chart_layout, "field 'chartLayout'", EChartLayout.class);
    }

    @Override
    public void unbind() {
        DianbiaoAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paramType = null;
        target.chartLayout = null;

        // Only tv_data_param received a listener, so it is the only one to detach.
        view1.setOnClickListener(null);
        view1 = null;
    }
}
