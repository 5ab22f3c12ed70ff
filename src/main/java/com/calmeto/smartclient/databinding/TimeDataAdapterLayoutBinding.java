/*
 * Binds time_data_adapter_layout: a LinearLayout root containing a nested ConstraintLayout, a
 * Guideline and three text views (dan_wei, device_name and dian_ya). inflate builds the tree and
 * passes the root to bind. bind resolves those five ids in order and builds an instance only if
 * all of them are found.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class TimeDataAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id beneath the root, while getRoot returns the outer LinearLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final TextView danWei;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView dianYa;

  /**
   * A Guideline is a View that ConstraintLayout uses for positioning. It is looked up and typed
   * like the other views, so its id must be present in the layout.
   */
  @NonNull
  public final Guideline guideline;

  private TimeDataAdapterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout1, @NonNull TextView danWei,
      @NonNull TextView deviceName, @NonNull TextView dianYa, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.constraintLayout1 = constraintLayout1;
    this.danWei = danWei;
    this.deviceName = deviceName;
    this.dianYa = dianYa;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeDataAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeDataAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching comes next and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.time_data_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeDataAdapterLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookup order is constraintLayout1, dan_wei, device_name, dian_ya, then guideline. A break
      // skips every lookup after the one that failed.
      id = R.id.constraintLayout1;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.dan_wei;
      TextView danWei = ViewBindings.findChildViewById(rootView, id);
      if (danWei == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.dian_ya;
      TextView dianYa = ViewBindings.findChildViewById(rootView, id);
      if (dianYa == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The view with id guideline must be a Guideline or a subclass, or this assignment throws
      // ClassCastException.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws.
      return new TimeDataAdapterLayoutBinding((LinearLayout) rootView, constraintLayout1, danWei,
          deviceName, dianYa, guideline);
    }
    // Example: a layout missing both dian_ya and guideline yields a message naming dian_ya, the
    // earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
