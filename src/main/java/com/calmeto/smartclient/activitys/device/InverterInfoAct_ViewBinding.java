/*
 * Looks up the activity's chart layout and stores it in chartLayout when the binding is built,
 * then clears that field again on unbind. The one-argument constructor searches the window's decor
 * view, so it only finds the chart once the activity's content view is set.
 */
package com.calmeto.smartclient.activitys.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.chart.EChartLayout;

public class InverterInfoAct_ViewBinding implements Unbinder {
  private InverterInfoAct target;

  public InverterInfoAct_ViewBinding(InverterInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public InverterInfoAct_ViewBinding(InverterInfoAct target, View source) {
    this.target = target;

    target.chartLayout = Utils.findRequiredViewAsType(source, R.id.chart_layout, "field 'chartLayout'", EChartLayout.class);
  }

  @Override
  public void unbind() {
    InverterInfoAct target = this.target;
    // A second unbind on the same binding fails here, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartLayout = null;
  }
}
