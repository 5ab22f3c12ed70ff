/*
 * Binds the alarm list fragment's views and click handlers for one inflated layout. The
 * constructor finds each required view under the given root, stores fourteen of them in the
 * fragment's fields, and routes six clickable views to the fragment's single onClickListener. The
 * six clickable views are also kept in this object so unbind can detach their listeners later.
 * Construction must come before unbind, and unbind may run only once, since a second call throws.
 * Every lookup is required, so a layout without one of these ids, or with a view of another type,
 * makes the constructor throw.
 */
package com.calmeto.smartclient.fragment.plant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.TitleLayout;
import com.calmeto.smartclient.xlistview.XListView;

public class FragmentPlantAlarm_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills; unbind sets it to null, which is also how a second
     * unbind is detected.
     */
    private FragmentPlantAlarm target;

    /**
     * Clickable views held only so unbind can remove their listeners; typeLayout is also stored on
     * the fragment, the other five are not.
     */
    private View viewTypeLay;
    private View viewLeftview;
    private View viewRightview;
    private View viewIvCalendar;
    private View viewDeviceLay;
    private View viewStatusLay;

    public FragmentPlantAlarm_ViewBinding(final FragmentPlantAlarm target, View source) {
        this.target = target;

        // Each lookup searches under source and casts to the given class; the quoted text only
        // names the field in the exception raised when the id is absent or the view has another
        // type.
        target.startDateTv = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'startDateTv'", TextView.class);
        target.endDateTv = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'endDateTv'", TextView.class);
        target.alarmTypeTv = Utils.findRequiredViewAsType(source, R.id.typle, "field 'alarmTypeTv'", TextView.class);
        target.alarmIv = Utils.findRequiredViewAsType(source, R.id.typle_iv, "field 'alarmIv'", ImageView.class);
        target.deviceTypeTv = Utils.findRequiredViewAsType(source, R.id.device, "field 'deviceTypeTv'", TextView.class);
        target.deviceIv = Utils.findRequiredViewAsType(source, R.id.device_iv, "field 'deviceIv'", ImageView.class);
        target.statusTypeTv = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusTypeTv'", TextView.class);
        target.statusIv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'statusIv'", ImageView.class);
        target.refreshTimeTv = Utils.findRequiredViewAsType(source, R.id.lasttime, "field 'refreshTimeTv'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", XListView.class);
        target.lastTimeLayout = Utils.findRequiredViewAsType(source, R.id.last_time_lay, "field 'lastTimeLayout'", LinearLayout.class);
        target.noAlarmTv = Utils.findRequiredViewAsType(source, R.id.alarm_tv, "field 'noAlarmTv'", TextView.class);

        View view;
        // typeLayout is both a field and a click target, so the view is found once and then cast,
        // letting the field and the listener share the same view.
        view = Utils.findRequiredView(source, R.id.typle_lay, "field 'typeLayout' and method 'onClickListener'");
        target.typeLayout = Utils.castView(view, R.id.typle_lay, "field 'typeLayout'", RelativeLayout.class);
        viewTypeLay = view;
        // Every listener here forwards to the same fragment method, which must tell the views
        // apart from the view it receives; the debouncing base class drops further clicks until
        // its posted re-enable runs on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });

        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);

        // leftview, rightview, iv_calendar, device_lay and status_lay get only a listener, so the
        // fragment holds no reference to them and this binding's fields are the only way to reach
        // them.
        view = Utils.findRequiredView(source, R.id.leftview, "method 'onClickListener'");
        viewLeftview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rightview, "method 'onClickListener'");
        viewRightview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onClickListener'");
        viewIvCalendar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.device_lay, "method 'onClickListener'");
        viewDeviceLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.status_lay, "method 'onClickListener'");
        viewStatusLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target into a local and nulling the field before anything else makes any later
        // unbind throw rather than clear the fragment again.
        FragmentPlantAlarm target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fourteen fields nulled here match, one for one, the fields set in the constructor; a
        // field added there must also be cleared here.
        target.startDateTv = null;
        target.endDateTv = null;
        target.alarmTypeTv = null;
        target.alarmIv = null;
        target.deviceTypeTv = null;
        target.deviceIv = null;
        target.statusTypeTv = null;
        target.statusIv = null;
        target.refreshTimeTv = null;
        target.listView = null;
        target.lastTimeLayout = null;
        target.noAlarmTv = null;
        target.typeLayout = null;
        target.titleLayout = null;

        // Each anonymous listener captures target, so leaving one on its view would keep the
        // fragment reachable from that view after unbind.
        viewTypeLay.setOnClickListener(null);
        viewTypeLay = null;

        viewLeftview.setOnClickListener(null);
        viewLeftview = null;

        viewRightview.setOnClickListener(null);
        viewRightview = null;

        viewIvCalendar.setOnClickListener(null);
        viewIvCalendar = null;

        viewDeviceLay.setOnClickListener(null);
        viewDeviceLay = null;

        viewStatusLay.setOnClickListener(null);
        viewStatusLay = null;
    }
}
