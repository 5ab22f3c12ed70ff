/*
 * Binds the device_type_adapter layout, holding one TextView child, deviceType, and the
 * LinearLayout root. inflate builds the tree and calls bind, which resolves the single child or
 * throws with its resource name.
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

public final class DeviceTypeAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceType;

  private DeviceTypeAdapterBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceType) {
    this.rootView = rootView;
    this.deviceType = deviceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceTypeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTypeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so parent only supplies layout params; the explicit add
    // below attaches the root when requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.device_type_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTypeAdapterBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, breaks out and its id is reported.
    int id;
    missingId: {
      // With only one required child, device_type is the only id the exception can report.
      id = R.id.device_type;
      TextView deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout, or ClassCastException is thrown.
      return new DeviceTypeAdapterBinding((LinearLayout) rootView, deviceType);
    }
    // getResourceName converts the id to its full package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
