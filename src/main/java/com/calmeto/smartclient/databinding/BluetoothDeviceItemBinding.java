/*
 * Exposes the ble_name text, icon image and lian_jie text of one R.layout.bluetooth_device_item
 * tree under a RelativeLayout root. inflate creates the tree, attaching it only on request, and
 * bind looks the three children up in order and throws on the first missing ID. A returned binding
 * therefore always has all three fields filled.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * @noinspection ALL
 */
public final class BluetoothDeviceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bleName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView lianJie;

  private BluetoothDeviceItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView bleName,
      @NonNull ImageView icon, @NonNull TextView lianJie) {
    this.rootView = rootView;
    this.bleName = bleName;
    this.icon = icon;
    this.lianJie = lianJie;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root that parent's layout parameters
    // without adding it, so the container can add the root itself later.
    View root = inflater.inflate(R.layout.bluetooth_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothDeviceItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Fixed-order search: ble_name, icon, lian_jie; the first absent ID is the only one reported,
    // and later IDs are not searched.
    missingId: {
      id = R.id.ble_name;
      TextView bleName = ViewBindings.findChildViewById(rootView, id);
      if (bleName == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lian_jie;
      TextView lianJie = ViewBindings.findChildViewById(rootView, id);
      if (lianJie == null) {
        break missingId;
      }

      // The root itself is not searched for by ID, only cast, so a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new BluetoothDeviceItemBinding((RelativeLayout) rootView, bleName, icon, lianJie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
