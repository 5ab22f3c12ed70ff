/*
 * Binds the ble_sdk_device_item layout, finding four TextViews below a ConstraintLayout root and
 * holding them in final fields. inflate builds the tree and passes it to bind, which checks each
 * id in turn and throws NullPointerException naming the first one absent.
 */
package com.calmeto.blesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.blesdk.R;

public final class BleSdkDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCurrentConnectStatusRe;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvMacAddressDetail;

  /**
   * Private, so a binding can exist only once bind has found all four text views.
   */
  private BleSdkDeviceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCurrentConnectStatusRe, @NonNull TextView tvDeviceName,
      @NonNull TextView tvMacAddress, @NonNull TextView tvMacAddressDetail) {
    this.rootView = rootView;
    this.tvCurrentConnectStatusRe = tvCurrentConnectStatusRe;
    this.tvDeviceName = tvDeviceName;
    this.tvMacAddress = tvMacAddress;
    this.tvMacAddressDetail = tvMacAddressDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleSdkDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent only for layout params; it joins parent only when
   * attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static BleSdkDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ble_sdk_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleSdkDeviceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids are checked in the order of the fields; if tv_current_connect_status_re and
      // tv_device_name are found but tv_mac_address is not, id stays R.id.tv_mac_address and
      // tv_mac_address_detail is never searched.
      id = R.id.tv_current_connect_status_re;
      TextView tvCurrentConnectStatusRe = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentConnectStatusRe == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_mac_address_detail;
      TextView tvMacAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddressDetail == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout, or ClassCastException is
      // thrown after all lookups succeed.
      return new BleSdkDeviceItemBinding((ConstraintLayout) rootView, tvCurrentConnectStatusRe,
          tvDeviceName, tvMacAddress, tvMacAddressDetail);
    }
    // Converts the id left by the break into its resource name so the exception message names the
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
