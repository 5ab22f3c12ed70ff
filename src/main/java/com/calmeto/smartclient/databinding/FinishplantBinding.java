/*
 * Binds the finishplant layout, whose root is a LinearLayout, to seven typed children: three image
 * views, a RelativeLayout, a text view and two edit texts. Callers get an instance from either
 * inflate overload or by passing an existing root to bind. bind fetches the children one after
 * another, stops at the first missing ID and throws a NullPointerException naming that resource.
 * The fields are final and set once in the private constructor, so they cannot be reassigned.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class FinishplantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back3;

  @NonNull
  public final RelativeLayout backLay3;

  @NonNull
  public final TextView finish;

  @NonNull
  public final EditText plantInfoEdt;

  @NonNull
  public final ImageView plantimv;

  @NonNull
  public final EditText plantnameEdt;

  @NonNull
  public final ImageView selset;

  private FinishplantBinding(@NonNull LinearLayout rootView, @NonNull ImageView back3,
      @NonNull RelativeLayout backLay3, @NonNull TextView finish, @NonNull EditText plantInfoEdt,
      @NonNull ImageView plantimv, @NonNull EditText plantnameEdt, @NonNull ImageView selset) {
    this.rootView = rootView;
    this.back3 = back3;
    this.backLay3 = backLay3;
    this.finish = finish;
    this.plantInfoEdt = plantInfoEdt;
    this.plantimv = plantimv;
    this.plantnameEdt = plantnameEdt;
    this.selset = selset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinishplantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinishplantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so attaching happens only through the addView call
    // below, and only when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.finishplant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishplantBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every lookup a single exit to the error path, with id recording
    // which lookup failed.
    missingId: {
      id = R.id.back3;
      ImageView back3 = ViewBindings.findChildViewById(rootView, id);
      if (back3 == null) {
        break missingId;
      }

      id = R.id.back_lay3;
      // findChildViewById is generic, so the result is cast to RelativeLayout when it is assigned;
      // a view with this ID but another type throws ClassCastException instead of reaching the
      // null check.
      RelativeLayout backLay3 = ViewBindings.findChildViewById(rootView, id);
      if (backLay3 == null) {
        break missingId;
      }

      id = R.id.finish;
      TextView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.plant_info_edt;
      // The same implicit cast applies to each EditText lookup, so plant_info_edt and
      // plantname_edt must be EditText views in the layout.
      EditText plantInfoEdt = ViewBindings.findChildViewById(rootView, id);
      if (plantInfoEdt == null) {
        break missingId;
      }

      id = R.id.plantimv;
      ImageView plantimv = ViewBindings.findChildViewById(rootView, id);
      if (plantimv == null) {
        break missingId;
      }

      id = R.id.plantname_edt;
      EditText plantnameEdt = ViewBindings.findChildViewById(rootView, id);
      if (plantnameEdt == null) {
        break missingId;
      }

      id = R.id.selset;
      ImageView selset = ViewBindings.findChildViewById(rootView, id);
      if (selset == null) {
        break missingId;
      }

      // The constructor receives the views in the same order as they were looked up, and the root
      // is cast to LinearLayout.
      return new FinishplantBinding((LinearLayout) rootView, back3, backLay3, finish, plantInfoEdt,
          plantimv, plantnameEdt, selset);
    }
    // The error path is reached only by a break, so id is never stale; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
