/*
 * Binds UpdateFirmwareActivity's firmware detail views and root layout to its fields and sends
 * four clicks to its onClick through debouncing listeners. firmware_type_tv and baud_rate_tv are
 * both fields and click sources. update_firmware_btn and update_firmware_back_iv are click sources
 * only, and this binding alone keeps them. unbind, allowed once, clears the nine fields and then
 * detaches all four listeners.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class UpdateFirmwareActivity_ViewBinding implements Unbinder {
  private UpdateFirmwareActivity target;

  /**
   * Held so that unbind can clear the listeners, including those on the two views the activity has
   * no field for.
   */
  private View firmwareTypeView;
  private View baudRateView;
  private View updateFirmwareBtnView;
  private View updateFirmwareBackIvView;

  public UpdateFirmwareActivity_ViewBinding(UpdateFirmwareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any of the required lookups can throw IllegalStateException, so the layout must contain every
   * id used here.
   */
  public UpdateFirmwareActivity_ViewBinding(final UpdateFirmwareActivity target, View source) {
    this.target = target;

    View view;
    target.firmwareNameTv = Utils.findRequiredViewAsType(source, R.id.firmware_name_tv, "field 'firmwareNameTv'", TextView.class);
    target.firmwareUploadTimeTv = Utils.findRequiredViewAsType(source, R.id.firmware_upload_time_tv, "field 'firmwareUploadTimeTv'", TextView.class);
    target.firmwareSizeTv = Utils.findRequiredViewAsType(source, R.id.firmware_size_tv, "field 'firmwareSizeTv'", TextView.class);
    // The view is found once, stored as firmwareTypeTv after a TextView cast, and then given the
    // listener.
    view = Utils.findRequiredView(source, R.id.firmware_type_tv, "field 'firmwareTypeTv' and method 'onClick'");
    target.firmwareTypeTv = Utils.castView(view, R.id.firmware_type_tv, "field 'firmwareTypeTv'", TextView.class);
    firmwareTypeView = view;
    // A double tap is filtered before onClick, which is shared by all four views and has to
    // distinguish them by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // firmwareType and baudRate are separate TextViews from the clickable firmwareTypeTv and
    // baudRateTv, and they receive no listener.
    target.firmwareType = Utils.findRequiredViewAsType(source, R.id.firmware_type, "field 'firmwareType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.baud_rate_tv, "field 'baudRateTv' and method 'onClick'");
    target.baudRateTv = Utils.castView(view, R.id.baud_rate_tv, "field 'baudRateTv'", TextView.class);
    baudRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.baudRate = Utils.findRequiredViewAsType(source, R.id.baud_rate, "field 'baudRate'", TextView.class);
    target.updateDetail = Utils.findRequiredViewAsType(source, R.id.update_detail, "field 'updateDetail'", TextView.class);
    target.updateFirmwareRootView = Utils.findRequiredViewAsType(source, R.id.update_firmware_root_view, "field 'updateFirmwareRootView'", ConstraintLayout.class);
    // The button is bound for clicks only, because the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.update_firmware_btn, "method 'onClick'");
    updateFirmwareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_firmware_back_iv, "method 'onClick'");
    updateFirmwareBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateFirmwareActivity target = this.target;
    // A second call finds target null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firmwareNameTv = null;
    target.firmwareUploadTimeTv = null;
    target.firmwareSizeTv = null;
    target.firmwareTypeTv = null;
    target.firmwareType = null;
    target.baudRateTv = null;
    target.baudRate = null;
    target.updateDetail = null;
    target.updateFirmwareRootView = null;

    // Listeners are removed after the fields are nulled so that no view keeps the captured
    // activity alive.
    firmwareTypeView.setOnClickListener(null);
    firmwareTypeView = null;
    baudRateView.setOnClickListener(null);
    baudRateView = null;
    updateFirmwareBtnView.setOnClickListener(null);
    updateFirmwareBtnView = null;
    updateFirmwareBackIvView.setOnClickListener(null);
    updateFirmwareBackIvView = null;
  }
}
