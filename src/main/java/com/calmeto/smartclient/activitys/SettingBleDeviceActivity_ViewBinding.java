/*
 * Binds SettingBleDeviceActivity's layout to its view fields and routes four clicks to its
 * onViewClicked through debouncing listeners. Only one of the clickable views, title_finish, is
 * also stored as a field. The other three, read, issued and device_recy_read, are held only here
 * so that unbind can detach them. unbind first checks that it has not already run, then clears the
 * activity's nine fields and finally removes the four listeners.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class SettingBleDeviceActivity_ViewBinding implements Unbinder {
  private SettingBleDeviceActivity target;

  /**
   * These references exist only to remove listeners in unbind; the activity never sees them.
   */
  private View titleFinishView;
  private View readView;
  private View issuedView;
  private View deviceRecyReadView;

  public SettingBleDeviceActivity_ViewBinding(SettingBleDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that the anonymous listeners can call onViewClicked on it.
   */
  public SettingBleDeviceActivity_ViewBinding(final SettingBleDeviceActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both as the titleFinish field, cast to ImageView, and as
    // a click source.
    view = Utils.findRequiredView(source, R.id.title_finish, "field 'titleFinish' and method 'onViewClicked'");
    target.titleFinish = Utils.castView(view, R.id.title_finish, "field 'titleFinish'", ImageView.class);
    titleFinishView = view;
    // The debounce drops repeated clicks before they reach onViewClicked, which receives the
    // clicked view and must branch on its id for all four sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingDeviceRecy = Utils.findRequiredViewAsType(source, R.id.setting_device_recy, "field 'settingDeviceRecy'", RecyclerView.class);
    target.editTextBox = Utils.findRequiredViewAsType(source, R.id.cl_value_editText_box, "field 'editTextBox'", ConstraintLayout.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_field_unit, "field 'tvUnit'", TextView.class);
    target.etFieldValue = Utils.findRequiredViewAsType(source, R.id.et_field_value, "field 'etFieldValue'", EditText.class);
    target.device_recy_title = Utils.findRequiredViewAsType(source, R.id.device_recy_title, "field 'device_recy_title'", TextView.class);
    target.device_recy_value = Utils.findRequiredViewAsType(source, R.id.device_recy_value, "field 'device_recy_value'", TextView.class);
    target.read_value_box = Utils.findRequiredViewAsType(source, R.id.read_value_box, "field 'read_value_box'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // read is bound only for clicks; a missing id still throws IllegalStateException, naming the
    // method in its message.
    view = Utils.findRequiredView(source, R.id.read, "method 'onViewClicked'");
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.issued, "method 'onViewClicked'");
    issuedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_recy_read, "method 'onViewClicked'");
    deviceRecyReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingBleDeviceActivity target = this.target;
    // Reaching this point with target null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleFinish = null;
    target.settingDeviceRecy = null;
    target.editTextBox = null;
    target.tvUnit = null;
    target.etFieldValue = null;
    target.device_recy_title = null;
    target.device_recy_value = null;
    target.read_value_box = null;
    target.titleText = null;

    // Clearing the listeners drops the captured activity reference held by each view; nulling the
    // fields alone would leave it in place.
    titleFinishView.setOnClickListener(null);
    titleFinishView = null;
    readView.setOnClickListener(null);
    readView = null;
    issuedView.setOnClickListener(null);
    issuedView = null;
    deviceRecyReadView.setOnClickListener(null);
    deviceRecyReadView = null;
  }
}
