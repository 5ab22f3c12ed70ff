/*
 * Connects CollectorActivity to its layout by finding required views under a root view and storing
 * eleven of them in activity fields. These include a RecyclerView, an MLineChart, a SeekBar and a
 * pull-to-refresh list. Five views get debounced click listeners that call into the activity. Two
 * of them pass the clicked view to switchCompontent, one runs two methods in sequence, and two
 * step the seek bar with no arguments. unbind nulls the fields, detaches the five listeners and
 * may run only once.
 */
package com.calmeto.smartclient.activitys.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.chart.MLineChart;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;

public class CollectorActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null after unbind, so a second call throws.
     */
    private CollectorActivity target;

    /**
     * In order: component, data_type_tv, sc_date_tv, left_iv and right_iv. These fields are
     * separate from the activity's own view3 field.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;

    /**
     * Uses the window's decor view, which needs the activity's layout set first.
     */
    public CollectorActivity_ViewBinding(CollectorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CollectorActivity_ViewBinding(final CollectorActivity target, View source) {
        this.target = target;

        View view;
        // component and sc_date_tv share switchCompontent, which receives the clicked view to tell
        // the two apart.
        view = Utils.findRequiredView(source, R.id.component, "field 'comSwitchTv' and method 'switchCompontent'");
        target.comSwitchTv = Utils.castView(view, R.id.component, "field 'comSwitchTv'", TextView.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchCompontent(p0);
            }
        });
        // This is the activity's field view3, bound as a plain View. The binder's own view3 holds
        // sc_date_tv instead.
        target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", MLineChart.class);
        target.comSeekBar = Utils.findRequiredViewAsType(source, R.id.small_seekbar, "field 'comSeekBar'", SeekBar.class);
        target.componentLayout = Utils.findRequiredViewAsType(source, R.id.small_collector_layout, "field 'componentLayout'", LinearLayout.class);
        // One view is bound to two methods, so its single listener runs both.
        view = Utils.findRequiredView(source, R.id.data_type_tv, "field 'dataTypeTv', method 'showDataTypeWindow', and method 'showDataTypeList'");
        target.dataTypeTv = Utils.castView(view, R.id.data_type_tv, "field 'dataTypeTv'", TextView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // showDataTypeWindow runs before showDataTypeList on every accepted click. Both
                // get the same view, and any state the first leaves behind is seen by the second.
                target.showDataTypeWindow(p0);
                target.showDataTypeList(p0);
            }
        });
        target.localTimeTv = Utils.findRequiredViewAsType(source, R.id.local_time_tv, "field 'localTimeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sc_date_tv, "field 'dateSelectTv' and method 'switchCompontent'");
        target.dateSelectTv = Utils.castView(view, R.id.sc_date_tv, "field 'dateSelectTv'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchCompontent(p0);
            }
        });
        // copyIv is stored as copyPN but gets no listener here.
        target.copyPN = Utils.findRequiredViewAsType(source, R.id.copyIv, "field 'copyPN'", ImageView.class);
        target.collectorListView = Utils.findRequiredViewAsType(source, R.id.param_lv, "field 'collectorListView'", PullToRefreshSwipeMenuListView.class);
        // left_iv and right_iv are click-only. seekBarReduce and seekBarAdd take no view, and
        // neither view becomes an activity field.
        view = Utils.findRequiredView(source, R.id.left_iv, "method 'seekBarReduce'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seekBarReduce();
            }
        });
        view = Utils.findRequiredView(source, R.id.right_iv, "method 'seekBarAdd'");
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seekBarAdd();
            }
        });
    }

    @Override
    public void unbind() {
        CollectorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns any repeat call into the exception above.
        this.target = null;

        target.comSwitchTv = null;
        target.view3 = null;
        target.recyclerView = null;
        target.lineChart = null;
        target.comSeekBar = null;
        target.componentLayout = null;
        target.dataTypeTv = null;
        target.localTimeTv = null;
        target.dateSelectTv = null;
        target.copyPN = null;
        target.collectorListView = null;

        // Removing all five listeners releases the anonymous classes that capture the activity.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
    }
}
