/*
 * Gives typed access to the single TextView of the setting_device_ble_layout layout; the inflate
 * overloads build the tree, and bind checks that the view exists before wrapping it together with
 * its LinearLayout root.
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

public final class SettingDeviceBleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView setting;

  private SettingDeviceBleLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView setting) {
    this.rootView = rootView;
    this.setting = setting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDeviceBleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDeviceBleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflated root, not the parent, comes back for bind;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_device_ble_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDeviceBleLayoutBinding bind(@NonNull View rootView) {
    // With one view no labeled block is needed: a missing setting view throws at once, naming the
    // id by its resource name.
    int id = R.id.setting;
    TextView setting = ViewBindings.findChildViewById(rootView, id);
    if (setting == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new SettingDeviceBleLayoutBinding((LinearLayout) rootView, setting);
  }
}
