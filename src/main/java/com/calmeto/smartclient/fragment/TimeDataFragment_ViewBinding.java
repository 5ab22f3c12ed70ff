/*
 * Binds a TimeDataFragment's RecyclerView, clock, blocker image and two text views from its
 * layout, and drops them on unbind. No listeners are attached, so unbind only nulls the five
 * fields the constructor set.
 */
package com.calmeto.smartclient.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class TimeDataFragment_ViewBinding implements Unbinder {
  private TimeDataFragment target;

  public TimeDataFragment_ViewBinding(TimeDataFragment target, View source) {
    this.target = target;

    // A missing id or wrong widget type stops binding with an IllegalStateException, so the fields
    // after the failing one stay unset.
    target.timeRecy = Utils.findRequiredViewAsType(source, R.id.time_recy, "field 'timeRecy'", RecyclerView.class);
    target.tv_hold = Utils.findRequiredViewAsType(source, R.id.hold, "field 'tv_hold'", TextView.class);
    target.tc_clock = Utils.findRequiredViewAsType(source, R.id.clock, "field 'tc_clock'", TextClock.class);
    target.blocker = Utils.findRequiredViewAsType(source, R.id.blocker, "field 'blocker'", ImageView.class);
    target.tv_late = Utils.findRequiredViewAsType(source, R.id.latest_update, "field 'tv_late'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeDataFragment target = this.target;
    // Repeating unbind throws, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeRecy = null;
    target.tv_hold = null;
    target.tc_clock = null;
    target.blocker = null;
    target.tv_late = null;
  }
}
