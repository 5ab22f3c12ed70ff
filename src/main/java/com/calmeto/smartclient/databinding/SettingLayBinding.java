/*
 * Gives typed, non-null access to eleven views of the setting_lay layout: seven TextViews,
 * including tv_meter_configuration, and four views typed only as View. The inflate overloads build
 * the tree and hand its root to bind, which can also wrap an existing tree. bind finds each view
 * by id in a fixed order, and the first absent one ends the search and is reported by resource
 * name. Otherwise all eleven go to the private constructor, so a returned binding has no null
 * field.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class SettingLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingControlTv;

  @NonNull
  public final TextView settingDebugTv;

  @NonNull
  public final TextView settingDeleteTv;

  @NonNull
  public final TextView settingFirmwareUpdateTv;

  @NonNull
  public final TextView settingRestartTv;

  @NonNull
  public final TextView settingUpdateTv;

  /**
   * A plain View field, so the lookup accepts any view class with this id; settingView4 to
   * settingView6 work the same way.
   */
  @NonNull
  public final View settingView3;

  @NonNull
  public final View settingView4;

  @NonNull
  public final View settingView5;

  @NonNull
  public final View settingView6;

  @NonNull
  public final TextView tvMeterConfiguration;

  /**
   * Private so instances exist only after bind has found every argument.
   */
  private SettingLayBinding(@NonNull LinearLayout rootView, @NonNull TextView settingControlTv,
      @NonNull TextView settingDebugTv, @NonNull TextView settingDeleteTv,
      @NonNull TextView settingFirmwareUpdateTv, @NonNull TextView settingRestartTv,
      @NonNull TextView settingUpdateTv, @NonNull View settingView3, @NonNull View settingView4,
      @NonNull View settingView5, @NonNull View settingView6,
      @NonNull TextView tvMeterConfiguration) {
    this.rootView = rootView;
    this.settingControlTv = settingControlTv;
    this.settingDebugTv = settingDebugTv;
    this.settingDeleteTv = settingDeleteTv;
    this.settingFirmwareUpdateTv = settingFirmwareUpdateTv;
    this.settingRestartTv = settingRestartTv;
    this.settingUpdateTv = settingUpdateTv;
    this.settingView3 = settingView3;
    this.settingView4 = settingView4;
    this.settingView5 = settingView5;
    this.settingView6 = settingView6;
    this.tvMeterConfiguration = tvMeterConfiguration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingLayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created without container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the inflated root for bind; the parent,
    // if any, only shapes the layout parameters. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.setting_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingLayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed check breaks out past the return with id still set to the view that was not
    // found.
    missingId: {
      id = R.id.setting_control_tv;
      // Searches only below rootView; when several children share an id, the first child in order
      // that contains it wins.
      TextView settingControlTv = ViewBindings.findChildViewById(rootView, id);
      if (settingControlTv == null) {
        break missingId;
      }

      id = R.id.setting_debug_tv;
      TextView settingDebugTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDebugTv == null) {
        break missingId;
      }

      id = R.id.setting_delete_tv;
      TextView settingDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeleteTv == null) {
        break missingId;
      }

      id = R.id.setting_firmware_update_tv;
      TextView settingFirmwareUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (settingFirmwareUpdateTv == null) {
        break missingId;
      }

      id = R.id.setting_restart_tv;
      TextView settingRestartTv = ViewBindings.findChildViewById(rootView, id);
      if (settingRestartTv == null) {
        break missingId;
      }

      id = R.id.setting_update_tv;
      TextView settingUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (settingUpdateTv == null) {
        break missingId;
      }

      id = R.id.setting_view3;
      View settingView3 = ViewBindings.findChildViewById(rootView, id);
      if (settingView3 == null) {
        break missingId;
      }

      id = R.id.setting_view4;
      View settingView4 = ViewBindings.findChildViewById(rootView, id);
      if (settingView4 == null) {
        break missingId;
      }

      id = R.id.setting_view5;
      View settingView5 = ViewBindings.findChildViewById(rootView, id);
      if (settingView5 == null) {
        break missingId;
      }

      id = R.id.setting_view6;
      View settingView6 = ViewBindings.findChildViewById(rootView, id);
      if (settingView6 == null) {
        break missingId;
      }

      // Checked last, so it is named in the message only when all ten earlier views are present.
      id = R.id.tv_meter_configuration;
      TextView tvMeterConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterConfiguration == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new SettingLayBinding((LinearLayout) rootView, settingControlTv, settingDebugTv,
          settingDeleteTv, settingFirmwareUpdateTv, settingRestartTv, settingUpdateTv, settingView3,
          settingView4, settingView5, settingView6, tvMeterConfiguration);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
