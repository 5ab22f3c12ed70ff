/*
 * Binds the device_info_list_item layout to typed references for a key TextView, a value TextView,
 * a separator View and an ImageView. inflate builds the tree and passes its root to bind, which
 * resolves all four children in a fixed order and throws on the first one it cannot find. getRoot
 * returns the RelativeLayout root, and the children stay reachable through the final fields for as
 * long as the binding is kept.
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

public final class DeviceInfoListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceInfoListItemKey;

  @NonNull
  public final TextView deviceInfoListItemValue;

  /**
   * Typed as a plain View, so the layout may use any view class for this id without breaking the
   * binding.
   */
  @NonNull
  public final View deviceInfoListSeperator;

  @NonNull
  public final ImageView ivListviewNext;

  private DeviceInfoListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deviceInfoListItemKey, @NonNull TextView deviceInfoListItemValue,
      @NonNull View deviceInfoListSeperator, @NonNull ImageView ivListviewNext) {
    this.rootView = rootView;
    this.deviceInfoListItemKey = deviceInfoListItemKey;
    this.deviceInfoListItemValue = deviceInfoListItemValue;
    this.deviceInfoListSeperator = deviceInfoListSeperator;
    this.ivListviewNext = ivListviewNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is not attached by the inflater; attaching is
    // done just after, only when attachToParent is true.
    View root = inflater.inflate(R.layout.device_info_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceInfoListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.device_info_list_item_key;
      TextView deviceInfoListItemKey = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoListItemKey == null) {
        break missingId;
      }

      id = R.id.device_info_list_item_value;
      TextView deviceInfoListItemValue = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoListItemValue == null) {
        break missingId;
      }

      // The separator is looked up third; the order of these lookups decides which id the
      // exception reports when several are missing.
      id = R.id.device_info_list_seperator;
      View deviceInfoListSeperator = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoListSeperator == null) {
        break missingId;
      }

      id = R.id.iv_listview_next;
      ImageView ivListviewNext = ViewBindings.findChildViewById(rootView, id);
      if (ivListviewNext == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; any other root type throws
      // ClassCastException.
      return new DeviceInfoListItemBinding((RelativeLayout) rootView, deviceInfoListItemKey,
          deviceInfoListItemValue, deviceInfoListSeperator, ivListviewNext);
    }
    // With the key and value views present but no separator, id is device_info_list_seperator at
    // this point, and its resource name is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
