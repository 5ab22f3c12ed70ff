/*
 * Connects the activity's view fields to their layout views by id. It fills five fields from the
 * root view, and unbind sets the same five back to null.
 */
package com.calmeto.smartclient.activitys.ble;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class DeviceControlActivity_ViewBinding implements Unbinder {
  private DeviceControlActivity target;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public DeviceControlActivity_ViewBinding(DeviceControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceControlActivity_ViewBinding(DeviceControlActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails if the id is missing or the view is not of the given
    // class.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.tvControlLocal = Utils.findRequiredViewAsType(source, R.id.tv_control_local, "field 'tvControlLocal'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceControlActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvConfirm = null;
    target.ivHelp = null;
    target.ivFinish = null;
    target.tvControlLocal = null;
  }
}
