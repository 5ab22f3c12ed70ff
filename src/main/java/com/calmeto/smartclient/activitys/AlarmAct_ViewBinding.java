/*
 * Binds the AlarmAct views into the activity and routes taps on six views to its onClickListener.
 * The bound views are an XListView, the type, device and status filter labels, the start and end
 * date labels, a calendar icon and a last-time row. Two of the clickable views, the type row and
 * the date selector, are also activity fields; the device row, status row and the left and right
 * views are bound only for clicks. Each clickable view is stored so unbind can detach its listener
 * after nulling the twelve fields, and unbind throws if called a second time.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.xlistview.XListView;

public class AlarmAct_ViewBinding implements Unbinder {
  private AlarmAct target;

  private View typeLayoutView;

  private View dateSelectView;

  private View deviceLayView;

  private View statusLayView;

  private View leftView;

  private View rightView;

  /**
   * Searches the window decor view, so the content view must be set first.
   */
  public AlarmAct_ViewBinding(AlarmAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a type mismatch throws IllegalStateException naming
   * the field or method from its description string, for example "field 'typeLayout'" for a view
   * at typle_lay that is not a RelativeLayout.
   */
  public AlarmAct_ViewBinding(final AlarmAct target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", XListView.class);
    // typle_lay is fetched once, cast to RelativeLayout for the field, and the same instance is
    // saved for unbind.
    view = Utils.findRequiredView(source, R.id.typle_lay, "field 'typeLayout' and method 'onClickListener'");
    target.typeLayout = Utils.castView(view, R.id.typle_lay, "field 'typeLayout'", RelativeLayout.class);
    typeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typle, "field 'typeTv'", TextView.class);
    target.deviceTv = Utils.findRequiredViewAsType(source, R.id.device, "field 'deviceTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusTv'", TextView.class);
    target.lastTimeTv = Utils.findRequiredViewAsType(source, R.id.lasttime, "field 'lastTimeTv'", TextView.class);
    // noAlarmTv comes from the alarm_tv id; the field and id names differ, so search by id when
    // matching this to the layout.
    target.noAlarmTv = Utils.findRequiredViewAsType(source, R.id.alarm_tv, "field 'noAlarmTv'", TextView.class);
    target.startDateTv = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'startDateTv'", TextView.class);
    target.endDateTv = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'endDateTv'", TextView.class);
    target.calendarIv = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'calendarIv'", ImageView.class);
    // The calendar icon and the two date labels get no listeners of their own; only the
    // time_select row is clickable.
    view = Utils.findRequiredView(source, R.id.time_select, "field 'dateSelect' and method 'onClickListener'");
    target.dateSelect = Utils.castView(view, R.id.time_select, "field 'dateSelect'", LinearLayout.class);
    dateSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    target.lastTimeLay = Utils.findRequiredViewAsType(source, R.id.last_time_lay, "field 'lastTimeLay'", LinearLayout.class);
    // Bound for clicks only, so deviceLayView is the sole reference to it, and unbind needs it to
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.device_lay, "method 'onClickListener'");
    deviceLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_lay, "method 'onClickListener'");
    statusLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    // The left and right views share onClickListener with the other clickable views; the handler
    // receives the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.leftview, "method 'onClickListener'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightview, "method 'onClickListener'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmAct target = this.target;
    // Nulling this.target before clearing makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.typeLayout = null;
    target.typeTv = null;
    target.deviceTv = null;
    target.statusTv = null;
    target.lastTimeTv = null;
    target.noAlarmTv = null;
    target.startDateTv = null;
    target.endDateTv = null;
    target.calendarIv = null;
    target.dateSelect = null;
    target.lastTimeLay = null;

    typeLayoutView.setOnClickListener(null);
    typeLayoutView = null;
    dateSelectView.setOnClickListener(null);
    dateSelectView = null;
    deviceLayView.setOnClickListener(null);
    deviceLayView = null;
    statusLayView.setOnClickListener(null);
    statusLayView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
