/*
 * Binds the device settings screen, whose ConstraintLayout root holds a RecyclerView and an
 * included title bar that gets its own nested binding. bind finds both children by id and wraps
 * the title bar in a TitleLayoutBinding. It throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityDeviceSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView settingRecy;

  /**
   * A nested binding rather than a view, so the title bar's own children are reached through this
   * field.
   */
  @NonNull
  public final TitleLayoutBinding titleBar;

  private ActivityDeviceSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView settingRecy, @NonNull TitleLayoutBinding titleBar) {
    this.rootView = rootView;
    this.settingRecy = settingRecy;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_device_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.setting_recy;
      RecyclerView settingRecy = ViewBindings.findChildViewById(rootView, id);
      if (settingRecy == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because only the nested binding is kept; the null check comes
      // first, so TitleLayoutBinding.bind never receives null.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleBar = TitleLayoutBinding.bind(titleBar);

      return new ActivityDeviceSettingBinding((ConstraintLayout) rootView, settingRecy,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
