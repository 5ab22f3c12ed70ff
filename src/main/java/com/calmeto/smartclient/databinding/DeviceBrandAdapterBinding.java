/*
 * Binds the device_brand_adapter layout to typed view references. Either inflate method builds the
 * view tree and passes its root to bind, which finds the two required TextView children and throws
 * if one is missing. The instance only holds references: getRoot returns the LinearLayout root,
 * and callers reach the children through deviceBrnd and greenIcon.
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

public final class DeviceBrandAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceBrnd;

  @NonNull
  public final TextView greenIcon;

  private DeviceBrandAdapterBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceBrnd,
      @NonNull TextView greenIcon) {
    this.rootView = rootView;
    this.deviceBrnd = deviceBrnd;
    this.greenIcon = greenIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceBrandAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceBrandAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from parent
    // without adding it; the add happens below, so passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.device_brand_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceBrandAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.device_brnd;
      TextView deviceBrnd = ViewBindings.findChildViewById(rootView, id);
      if (deviceBrnd == null) {
        break missingId;
      }

      id = R.id.green_icon;
      TextView greenIcon = ViewBindings.findChildViewById(rootView, id);
      if (greenIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DeviceBrandAdapterBinding((LinearLayout) rootView, deviceBrnd, greenIcon);
    }
    // id still holds the lookup that failed: if device_brnd is found and green_icon is not, the
    // message names green_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
