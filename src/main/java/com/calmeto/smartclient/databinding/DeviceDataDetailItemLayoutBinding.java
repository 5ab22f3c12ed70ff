/*
 * Binds the device_data_detail_item_layout layout to typed references for its two TextView
 * children, itemMessage and itemTitle. inflate creates the view tree and passes its root to bind,
 * which resolves both children in a fixed order and throws if either is absent. getRoot returns
 * the ConstraintLayout root for the caller to attach or display.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class DeviceDataDetailItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemMessage;

  @NonNull
  public final TextView itemTitle;

  private DeviceDataDetailItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemMessage, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemMessage = itemMessage;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDataDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDataDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the root's layout params be sized for parent; the
    // manual add below attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.device_data_detail_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDataDetailItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      // item_message is checked before item_title, so when both are missing the exception names
      // item_message.
      id = R.id.item_message;
      TextView itemMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root view type fails this cast with
      // ClassCastException.
      return new DeviceDataDetailItemLayoutBinding((ConstraintLayout) rootView, itemMessage,
          itemTitle);
    }
    // getResourceName turns the failed id into its package:type/entry name, so the message reads
    // like "...:id/item_title" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
