/*
 * Binds the dialog_bottomtoolbox layout to typed references for five TextViews: two titles, two
 * bluetooth options and a cancel view. inflate builds the tree and passes the root to bind, which
 * resolves the children in declaration order and throws on the first missing one. The instance
 * only keeps these references, and getRoot returns the LinearLayout root.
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

public final class DialogBottomtoolboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView tvBluetooth;

  @NonNull
  public final TextView tvBluetoothLocalMonitor;

  @NonNull
  public final TextView tvCancel;

  private DialogBottomtoolboxBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView title1, @NonNull TextView tvBluetooth,
      @NonNull TextView tvBluetoothLocalMonitor, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.title = title;
    this.title1 = title1;
    this.tvBluetooth = tvBluetooth;
    this.tvBluetoothLocalMonitor = tvBluetoothLocalMonitor;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomtoolboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomtoolboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the root take layout params from parent; attaching is done
    // below only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottomtoolbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomtoolboxBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      // R.id.title is also bound by DialogCommomBinding; since the search is limited to this
      // rootView, each binding gets its own layout's view.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth;
      TextView tvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetooth == null) {
        break missingId;
      }

      // tv_bluetooth and tv_bluetooth_local_monitor are separate ids, each resolved and checked on
      // its own.
      id = R.id.tv_bluetooth_local_monitor;
      TextView tvBluetoothLocalMonitor = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothLocalMonitor == null) {
        break missingId;
      }

      // tv_cancel is checked last, so it is reported only when all four earlier children were
      // found.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new DialogBottomtoolboxBinding((LinearLayout) rootView, title, title1, tvBluetooth,
          tvBluetoothLocalMonitor, tvCancel);
    }
    // id holds the failed lookup, e.g. R.id.tv_bluetooth if both titles are found and that view is
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
