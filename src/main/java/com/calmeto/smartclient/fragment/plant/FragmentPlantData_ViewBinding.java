/*
 * Binds the plant data fragment's views for one inflated layout. The constructor finds each
 * required view under the root, stores thirty widgets in fields of the fragment, and attaches a
 * debouncing click listener to nine views that all call the fragment's one onClickListener. Six of
 * those clickable views are also fragment fields; the other three are reachable only through this
 * binding's own view fields. All nine view references are kept so unbind can remove the listeners
 * after it has nulled the fragment's fields. The binding is single use: a second unbind throws,
 * and a missing id or a view of the wrong type makes the constructor throw.
 */
package com.calmeto.smartclient.fragment.plant;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.chart.DialChart05View;
import com.calmeto.smartclient.custom.chart.EChartLayout;

public class FragmentPlantData_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; nulled by unbind, which uses that null to reject a repeated call.
     */
    private FragmentPlantData target;

    /**
     * The nine clickable views, held only so unbind can detach their listeners.
     */
    private View viewXiugai;
    private View viewDaybtn;
    private View viewMounthbtn;
    private View viewYearbtn;
    private View viewTotalbtn;
    private View viewTimetv;
    private View viewIbBack;
    private View viewLaftview;
    private View viewRightviews;

    public FragmentPlantData_ViewBinding(final FragmentPlantData target, View source) {
        this.target = target;

        // Each required lookup searches under source and casts; the quoted description appears
        // only in the exception thrown when the view is absent or has another type.
        target.plantNameTv = Utils.findRequiredViewAsType(source, R.id.top_plantname, "field 'plantNameTv'", TextView.class);

        // xiugai is stored as shareIv and is also clickable, so it is found once with
        // findRequiredView and cast separately, letting the field and the listener share one view.
        View view = Utils.findRequiredView(source, R.id.xiugai, "field 'shareIv' and method 'onClickListener'");
        target.shareIv = Utils.castView(view, R.id.xiugai, "field 'shareIv'", ImageView.class);
        viewXiugai = view;
        // The listener forwards the clicked view to the fragment; the debouncing base class drops
        // further clicks until its posted re-enable runs on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });

        target.currentPowerTitleTv = Utils.findRequiredViewAsType(source, R.id.current_power_title_tv, "field 'currentPowerTitleTv'", TextView.class);
        target.currentPowerTv = Utils.findRequiredViewAsType(source, R.id.simplepower_tv, "field 'currentPowerTv'", TextView.class);
        target.installPowerTitleTv = Utils.findRequiredViewAsType(source, R.id.install_capacity_title_tv, "field 'installPowerTitleTv'", TextView.class);
        target.installPowerTv = Utils.findRequiredViewAsType(source, R.id.edpower_tv, "field 'installPowerTv'", TextView.class);
        target.dailyPowerTv = Utils.findRequiredViewAsType(source, R.id.daysum, "field 'dailyPowerTv'", TextView.class);
        target.dailyIncomeTv = Utils.findRequiredViewAsType(source, R.id.dayshouyi, "field 'dailyIncomeTv'", TextView.class);
        target.dailyTv = Utils.findRequiredViewAsType(source, R.id.today_generation_tv, "field 'dailyTv'", TextView.class);
        // dailyIncomeTitleTv and dailyIncomeIv are bound from the ids tv1 and iv1, so renaming
        // those ids in the layout must be matched here.
        target.dailyIncomeTitleTv = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'dailyIncomeTitleTv'", TextView.class);
        target.dailyIncomeIv = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'dailyIncomeIv'", ImageView.class);

        // The day, month, year and total buttons and timeTv all reach the same fragment handler,
        // so that handler must decide from the view passed in which one was clicked.
        view = Utils.findRequiredView(source, R.id.daybtn, "field 'dayBtn' and method 'onClickListener'");
        target.dayBtn = Utils.castView(view, R.id.daybtn, "field 'dayBtn'", Button.class);
        viewDaybtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.mounthbtn, "field 'monthBtn' and method 'onClickListener'");
        target.monthBtn = Utils.castView(view, R.id.mounthbtn, "field 'monthBtn'", Button.class);
        viewMounthbtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.yearbtn, "field 'yearBtn' and method 'onClickListener'");
        target.yearBtn = Utils.castView(view, R.id.yearbtn, "field 'yearBtn'", Button.class);
        viewYearbtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.totalbtn, "field 'totalBtn' and method 'onClickListener'");
        target.totalBtn = Utils.castView(view, R.id.totalbtn, "field 'totalBtn'", Button.class);
        viewTotalbtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.timetv, "field 'timeTv' and method 'onClickListener'");
        target.timeTv = Utils.castView(view, R.id.timetv, "field 'timeTv'", TextView.class);
        viewTimetv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });

        // No listeners are attached to the chart, dial, radio group, radio buttons or containers
        // below, so changes to rgOverview or its buttons are not forwarded by this binding.
        target.chartLayout = Utils.findRequiredViewAsType(source, R.id.chart_layout, "field 'chartLayout'", EChartLayout.class);
        target.chartView = Utils.findRequiredViewAsType(source, R.id.chartview1, "field 'chartView'", DialChart05View.class);
        target.rgOverview = Utils.findRequiredViewAsType(source, R.id.rg_overview, "field 'rgOverview'", RadioGroup.class);
        target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
        target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
        target.llMeter = Utils.findRequiredViewAsType(source, R.id.ll_meter, "field 'llMeter'", LinearLayout.class);
        target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
        target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
        target.rlChart = Utils.findRequiredViewAsType(source, R.id.rl_chart_layout, "field 'rlChart'", RelativeLayout.class);
        target.totalsum = Utils.findRequiredViewAsType(source, R.id.totalsum, "field 'totalsum'", TextView.class);
        target.yearsum = Utils.findRequiredViewAsType(source, R.id.yearsum, "field 'yearsum'", TextView.class);
        target.yearSumUnit = Utils.findRequiredViewAsType(source, R.id.unit_yearsum, "field 'yearSumUnit'", TextView.class);
        target.totalSumUnit = Utils.findRequiredViewAsType(source, R.id.unit_totalsum, "field 'totalSumUnit'", TextView.class);
        target.unitDaysum = Utils.findRequiredViewAsType(source, R.id.unit_daysum, "field 'unitDaysum'", TextView.class);

        // ib_back, laftview and rightviews have no fragment field; the view fields set here are
        // the only way unbind can reach them.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClickListener'");
        viewIbBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.laftview, "method 'onClickListener'");
        viewLaftview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rightviews, "method 'onClickListener'");
        viewRightviews = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first makes a second unbind throw
        // instead of clearing the fragment again.
        FragmentPlantData target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirty fields nulled here match, one for one, those assigned in the constructor; a
        // field added there must be cleared here too.
        target.plantNameTv = null;
        target.shareIv = null;
        target.currentPowerTitleTv = null;
        target.currentPowerTv = null;
        target.installPowerTitleTv = null;
        target.installPowerTv = null;
        target.dailyPowerTv = null;
        target.dailyIncomeTv = null;
        target.dailyTv = null;
        target.dailyIncomeTitleTv = null;
        target.dailyIncomeIv = null;
        target.dayBtn = null;
        target.monthBtn = null;
        target.yearBtn = null;
        target.totalBtn = null;
        target.timeTv = null;
        target.chartLayout = null;
        target.chartView = null;
        target.rgOverview = null;
        target.rb1 = null;
        target.rb2 = null;
        target.llMeter = null;
        target.llDate = null;
        target.rlTime = null;
        target.rlChart = null;
        target.totalsum = null;
        target.yearsum = null;
        target.yearSumUnit = null;
        target.totalSumUnit = null;
        target.unitDaysum = null;

        // Each anonymous listener captures target, so a listener left on its view would keep the
        // fragment reachable from that view after unbind.
        viewXiugai.setOnClickListener(null);
        viewXiugai = null;

        viewDaybtn.setOnClickListener(null);
        viewDaybtn = null;

        viewMounthbtn.setOnClickListener(null);
        viewMounthbtn = null;

        viewYearbtn.setOnClickListener(null);
        viewYearbtn = null;

        viewTotalbtn.setOnClickListener(null);
        viewTotalbtn = null;

        viewTimetv.setOnClickListener(null);
        viewTimetv = null;

        // The three listener-only views are detached the same way; skipping them would leave
        // handlers that still call the fragment once unbind has finished.
        viewIbBack.setOnClickListener(null);
        viewIbBack = null;

        viewLaftview.setOnClickListener(null);
        viewLaftview = null;

        viewRightviews.setOnClickListener(null);
        viewRightviews = null;
    }
}
