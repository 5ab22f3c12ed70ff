/*
 * Binds the activity_alarm layout, whose root is a LinearLayout, to typed references for its text
 * views, image buttons, sub-layouts, list and title bar. inflate builds the tree and hands the
 * root to bind. bind looks up each required id in a fixed order and throws a NullPointerException
 * naming the first one missing. Otherwise it passes every view to the private constructor. All
 * fields are final and set once, so a binding stays tied to the tree it was built from.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.TitleLayout;
import com.calmeto.smartclient.xlistview.XListView;

public final class ActivityAlarmBinding implements ViewBinding {
  /**
   * The inflated root, narrowed to LinearLayout by the cast in bind, so getRoot returns it with
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarmTv;

  @NonNull
  public final TextView device;

  @NonNull
  public final ImageButton deviceIv;

  @NonNull
  public final LinearLayout deviceLay;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final LinearLayout lastTimeLay;

  @NonNull
  public final TextView lasttime;

  @NonNull
  public final ImageView leftview;

  @NonNull
  public final XListView lv;

  @NonNull
  public final ImageView rightview;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageButton statusIv;

  @NonNull
  public final LinearLayout statusLay;

  @NonNull
  public final LinearLayout timeSelect;

  @NonNull
  public final LinearLayout timelay;

  /**
   * Held directly as the custom TitleLayout view, unlike the advisory binding, which wraps its
   * title bar in a nested binding.
   */
  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView typle;

  @NonNull
  public final ImageButton typleIv;

  @NonNull
  public final LinearLayout typleLay;

  /**
   * Only bind calls this, after all twenty-one child lookups succeed, so no field can be null.
   */
  private ActivityAlarmBinding(@NonNull LinearLayout rootView, @NonNull TextView alarmTv,
      @NonNull TextView device, @NonNull ImageButton deviceIv, @NonNull LinearLayout deviceLay,
      @NonNull ImageView ivCalendar, @NonNull LinearLayout lastTimeLay, @NonNull TextView lasttime,
      @NonNull ImageView leftview, @NonNull XListView lv, @NonNull ImageView rightview,
      @NonNull TextView status, @NonNull ImageButton statusIv, @NonNull LinearLayout statusLay,
      @NonNull LinearLayout timeSelect, @NonNull LinearLayout timelay,
      @NonNull TitleLayout titleLayout, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime,
      @NonNull TextView typle, @NonNull ImageButton typleIv, @NonNull LinearLayout typleLay) {
    this.rootView = rootView;
    this.alarmTv = alarmTv;
    this.device = device;
    this.deviceIv = deviceIv;
    this.deviceLay = deviceLay;
    this.ivCalendar = ivCalendar;
    this.lastTimeLay = lastTimeLay;
    this.lasttime = lasttime;
    this.leftview = leftview;
    this.lv = lv;
    this.rightview = rightview;
    this.status = status;
    this.statusIv = statusIv;
    this.statusLay = statusLay;
    this.timeSelect = timeSelect;
    this.timelay = timelay;
    this.titleLayout = titleLayout;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.typle = typle;
    this.typleIv = typleIv;
    this.typleLay = typleLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes have no parent to build layout
   * params from; the caller places getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached on purpose: with attachToRoot true the call would return parent, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_alarm, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each null check breaks to the code after this block, so reaching the return means every id
    // resolved.
    missingId: {
      // Order matters for error reporting: the first absent id in this sequence is the one named,
      // and ids after it are never looked up.
      id = R.id.alarm_tv;
      TextView alarmTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmTv == null) {
        break missingId;
      }

      id = R.id.device;
      TextView device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }

      id = R.id.device_iv;
      ImageButton deviceIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIv == null) {
        break missingId;
      }

      id = R.id.device_lay;
      LinearLayout deviceLay = ViewBindings.findChildViewById(rootView, id);
      if (deviceLay == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.last_time_lay;
      LinearLayout lastTimeLay = ViewBindings.findChildViewById(rootView, id);
      if (lastTimeLay == null) {
        break missingId;
      }

      id = R.id.lasttime;
      TextView lasttime = ViewBindings.findChildViewById(rootView, id);
      if (lasttime == null) {
        break missingId;
      }

      id = R.id.leftview;
      ImageView leftview = ViewBindings.findChildViewById(rootView, id);
      if (leftview == null) {
        break missingId;
      }

      id = R.id.lv;
      XListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.rightview;
      ImageView rightview = ViewBindings.findChildViewById(rootView, id);
      if (rightview == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_iv;
      ImageButton statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.status_lay;
      LinearLayout statusLay = ViewBindings.findChildViewById(rootView, id);
      if (statusLay == null) {
        break missingId;
      }

      id = R.id.time_select;
      LinearLayout timeSelect = ViewBindings.findChildViewById(rootView, id);
      if (timeSelect == null) {
        break missingId;
      }

      id = R.id.timelay;
      LinearLayout timelay = ViewBindings.findChildViewById(rootView, id);
      if (timelay == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Assigning to TitleLayout casts the found view, so a view of another class under
      // title_layout gives a ClassCastException here.
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.typle;
      TextView typle = ViewBindings.findChildViewById(rootView, id);
      if (typle == null) {
        break missingId;
      }

      id = R.id.typle_iv;
      ImageButton typleIv = ViewBindings.findChildViewById(rootView, id);
      if (typleIv == null) {
        break missingId;
      }

      id = R.id.typle_lay;
      LinearLayout typleLay = ViewBindings.findChildViewById(rootView, id);
      if (typleLay == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root type fails here even though all
      // children were found.
      return new ActivityAlarmBinding((LinearLayout) rootView, alarmTv, device, deviceIv,
          deviceLay, ivCalendar, lastTimeLay, lasttime, leftview, lv, rightview, status, statusIv,
          statusLay, timeSelect, timelay, titleLayout, tvEndTime, tvStartTime, typle, typleIv,
          typleLay);
    }
    // Example: if status_iv is missing, id still equals its value when the block is left, so the
    // message gives status_iv's full resource name, not the last id in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
