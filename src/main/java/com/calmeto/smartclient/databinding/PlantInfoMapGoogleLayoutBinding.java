/*
 * Binds the plant_info_map_google_layout layout, a ConstraintLayout root with eight child views:
 * three ImageViews, two RelativeLayouts, a Button and two TextViews. Both inflate overloads and
 * direct callers go through bind, which finds each child by id in a fixed order and hands all
 * eight to the private constructor only when none is missing. A missing child raises a
 * NullPointerException naming its id, and a root of another type fails the ConstraintLayout cast.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class PlantInfoMapGoogleLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, not a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout daohangLay;

  @NonNull
  public final Button daohangbtn;

  @NonNull
  public final TextView mapaddresstv;

  @NonNull
  public final TextView plantnametv;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView xiugai;

  /**
   * Private, so instances only come from bind after each of the eight lookups has returned a view.
   */
  private PlantInfoMapGoogleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull RelativeLayout daohangLay, @NonNull Button daohangbtn,
      @NonNull TextView mapaddresstv, @NonNull TextView plantnametv, @NonNull ImageView statusIv,
      @NonNull RelativeLayout titleLayout, @NonNull ImageView xiugai) {
    this.rootView = rootView;
    this.back = back;
    this.daohangLay = daohangLay;
    this.daohangbtn = daohangbtn;
    this.mapaddresstv = mapaddresstv;
    this.plantnametv = plantnametv;
    this.statusIv = statusIv;
    this.titleLayout = titleLayout;
    this.xiugai = xiugai;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlantInfoMapGoogleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlantInfoMapGoogleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back and can be bound.
    View root = inflater.inflate(R.layout.plant_info_map_google_layout, parent, false);
    if (attachToParent) {
      // Attaching happens only on request and dereferences parent, so that case needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlantInfoMapGoogleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Order matters only for the message: if back and daohang_lay are found but daohangbtn is
      // not, the block exits with id set to daohangbtn, and status_iv, title_layout and the rest
      // are never searched.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.daohang_lay;
      RelativeLayout daohangLay = ViewBindings.findChildViewById(rootView, id);
      if (daohangLay == null) {
        break missingId;
      }

      id = R.id.daohangbtn;
      Button daohangbtn = ViewBindings.findChildViewById(rootView, id);
      if (daohangbtn == null) {
        break missingId;
      }

      id = R.id.mapaddresstv;
      TextView mapaddresstv = ViewBindings.findChildViewById(rootView, id);
      if (mapaddresstv == null) {
        break missingId;
      }

      id = R.id.plantnametv;
      TextView plantnametv = ViewBindings.findChildViewById(rootView, id);
      if (plantnametv == null) {
        break missingId;
      }

      id = R.id.status_iv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.xiugai;
      ImageView xiugai = ViewBindings.findChildViewById(rootView, id);
      if (xiugai == null) {
        break missingId;
      }

      return new PlantInfoMapGoogleLayoutBinding((ConstraintLayout) rootView, back, daohangLay,
          daohangbtn, mapaddresstv, plantnametv, statusIv, titleLayout, xiugai);
    }
    // The id left by the failed step is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
