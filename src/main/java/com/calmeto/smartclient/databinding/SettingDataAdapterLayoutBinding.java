/*
 * Gives typed, non-null access to the four child views of the setting_data_adapter_layout layout:
 * three TextViews and one ImageView. The inflate overloads create the tree and pass its root to
 * bind. bind looks each view up by id in order and either builds a complete binding through the
 * private constructor or throws, naming the first missing id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class SettingDataAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView danWei;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView dianYa;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Private so every instance comes from bind, with all four views already checked.
   */
  private SettingDataAdapterLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView danWei,
      @NonNull TextView deviceName, @NonNull TextView dianYa, @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.danWei = danWei;
    this.deviceName = deviceName;
    this.dianYa = dianYa;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDataAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDataAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root rather than the parent; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.setting_data_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDataAdapterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookup order dan_wei, device_name, dian_ya, right_icon decides which id the message
    // names when more than one is absent.
    missingId: {
      id = R.id.dan_wei;
      TextView danWei = ViewBindings.findChildViewById(rootView, id);
      if (danWei == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.dian_ya;
      TextView dianYa = ViewBindings.findChildViewById(rootView, id);
      if (dianYa == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SettingDataAdapterLayoutBinding((LinearLayout) rootView, danWei, deviceName,
          dianYa, rightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
