/*
 * Gives typed, non-null access to eleven views of the setting_collector_lay layout: seven
 * TextViews and four views typed only as View. The inflate overloads build the tree and pass its
 * root to bind, which can also wrap a tree built elsewhere. bind looks each view up by id in a
 * fixed order and stops at the first one that is missing, reporting it by resource name. Otherwise
 * it passes all eleven to the private constructor, so no field of a returned binding is null.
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

public final class SettingCollectorLayBinding implements ViewBinding {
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
  public final TextView settingReplaceTv;

  @NonNull
  public final TextView settingRestartTv;

  @NonNull
  public final TextView settingUpdateTv;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup; the binding
   * checks only that it exists. The same holds for settingView4 to settingView6.
   */
  @NonNull
  public final View settingView3;

  @NonNull
  public final View settingView4;

  @NonNull
  public final View settingView5;

  @NonNull
  public final View settingView6;

  /**
   * Private so the only way to get an instance is through bind, after every view has been found.
   */
  private SettingCollectorLayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingControlTv, @NonNull TextView settingDebugTv,
      @NonNull TextView settingDeleteTv, @NonNull TextView settingFirmwareUpdateTv,
      @NonNull TextView settingReplaceTv, @NonNull TextView settingRestartTv,
      @NonNull TextView settingUpdateTv, @NonNull View settingView3, @NonNull View settingView4,
      @NonNull View settingView5, @NonNull View settingView6) {
    this.rootView = rootView;
    this.settingControlTv = settingControlTv;
    this.settingDebugTv = settingDebugTv;
    this.settingDeleteTv = settingDeleteTv;
    this.settingFirmwareUpdateTv = settingFirmwareUpdateTv;
    this.settingReplaceTv = settingReplaceTv;
    this.settingRestartTv = settingRestartTv;
    this.settingUpdateTv = settingUpdateTv;
    this.settingView3 = settingView3;
    this.settingView4 = settingView4;
    this.settingView5 = settingView5;
    this.settingView6 = settingView6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingCollectorLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingCollectorLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root itself for bind; the
    // parent only supplies layout parameters. attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.setting_collector_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingCollectorLayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The label lets any failed lookup skip straight past the constructor call to the error path
    // below, with id naming the view that was missing.
    missingId: {
      id = R.id.setting_control_tv;
      // Only descendants of rootView are searched; if several children hold the same id, the match
      // under the earliest child is taken.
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

      id = R.id.setting_replace_tv;
      TextView settingReplaceTv = ViewBindings.findChildViewById(rootView, id);
      if (settingReplaceTv == null) {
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

      // Casting needs the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new SettingCollectorLayBinding((LinearLayout) rootView, settingControlTv,
          settingDebugTv, settingDeleteTv, settingFirmwareUpdateTv, settingReplaceTv,
          settingRestartTv, settingUpdateTv, settingView3, settingView4, settingView5,
          settingView6);
    }
    // Reached only through a break; for example, a missing setting_update_tv with all earlier
    // views present gives a message naming setting_update_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
