/*
 * Gives typed access to the fragment_dialog_wifi_list layout: a RelativeLayout root with confirm
 * and refresh buttons and a list view. The inflate overloads produce the root and hand it to bind.
 * bind resolves the three children in the order confirm, refresh, list and creates the instance
 * only when all are present; otherwise it throws with the first missing id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class FragmentDialogWifiListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ListView lvWifi;

  private FragmentDialogWifiListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull Button btnRefresh, @NonNull ListView lvWifi) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnRefresh = btnRefresh;
    this.lvWifi = lvWifi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_wifi_list, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the root as the last child of parent; parent must be
      // non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogWifiListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves its id for the error.
    int id;
    // Lookup order matters only for the error: if both buttons were absent, the message names
    // btn_confirm because it is checked first.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.lv_wifi;
      ListView lvWifi = ViewBindings.findChildViewById(rootView, id);
      if (lvWifi == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another type fails here with
      // ClassCastException.
      return new FragmentDialogWifiListBinding((RelativeLayout) rootView, btnConfirm, btnRefresh,
          lvWifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
