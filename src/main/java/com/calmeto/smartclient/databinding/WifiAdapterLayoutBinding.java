/*
 * Binds the wifi_adapter_layout resource, a LinearLayout root holding one TextView, so callers can
 * reach that text view without their own lookup. inflate always builds the view unattached,
 * attaches it only on request, and passes it to bind. bind either returns a complete binding or
 * throws with the missing id's name.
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

public final class WifiAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wifiName;

  /**
   * Private, so every instance comes from bind, which has already confirmed that the text view
   * exists.
   */
  private WifiAdapterLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView wifiName) {
    this.rootView = rootView;
    this.wifiName = wifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are dropped; use the three-argument form
    // with a parent when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wifi_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiAdapterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out and is reported by name.
    int id;
    missingId: {
      id = R.id.wifi_name;
      TextView wifiName = ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      // The cast assumes the view passed in is a LinearLayout; any other type throws
      // ClassCastException.
      return new WifiAdapterLayoutBinding((LinearLayout) rootView, wifiName);
    }
    // Reached only through the break, with id still holding the id of wifi_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
