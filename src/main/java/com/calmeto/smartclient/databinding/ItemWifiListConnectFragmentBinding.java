/*
 * Inflates the item_wifi_list_connect_fragment layout, or wraps an already inflated one, and holds
 * typed references to its LinearLayout root and three child views. Both inflate overloads end in
 * bind, which looks up each child by ID and either returns a fully filled binding or throws, so no
 * field is ever null.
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

public final class ItemWifiListConnectFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInverter;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final TextView tvSsid;

  private ItemWifiListConnectFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivInverter, @NonNull ImageView ivSignal, @NonNull TextView tvSsid) {
    this.rootView = rootView;
    this.ivInverter = ivInverter;
    this.ivSignal = ivSignal;
    this.tvSsid = tvSsid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiListConnectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiListConnectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it. The addView below then does the attach, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wifi_list_connect_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiListConnectFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id naming the first
    // view not found. For example, if iv_signal is absent, the exception names that ID and tv_ssid
    // is never looked up.
    missingId: {
      id = R.id.iv_inverter;
      ImageView ivInverter = ViewBindings.findChildViewById(rootView, id);
      if (ivInverter == null) {
        break missingId;
      }

      id = R.id.iv_signal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.tv_ssid;
      TextView tvSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvSsid == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemWifiListConnectFragmentBinding((LinearLayout) rootView, ivInverter, ivSignal,
          tvSsid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
