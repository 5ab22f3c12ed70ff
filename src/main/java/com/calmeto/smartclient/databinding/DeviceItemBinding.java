/*
 * Binds the device_item layout to typed references for fourteen child views: TextViews, two
 * ImageViews and three nested LinearLayouts. inflate builds the tree and passes its root to bind,
 * which looks up the children one at a time in the order of the field declarations and throws on
 * the first one missing. Only when all fourteen are found is the private constructor called, so a
 * bound instance never has a null child field. getRoot returns the LinearLayout root.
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

public final class DeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addar;

  @NonNull
  public final ImageView iv;

  /**
   * lay1, lay2 and lay3 are nested LinearLayouts found under the root; they are separate from the
   * root LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout lay1;

  @NonNull
  public final LinearLayout lay2;

  @NonNull
  public final LinearLayout lay3;

  @NonNull
  public final TextView nametv;

  @NonNull
  public final TextView pntv;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView sumtv1;

  @NonNull
  public final TextView sumtv2;

  @NonNull
  public final TextView sumtv3;

  @NonNull
  public final TextView titletv;

  @NonNull
  public final TextView titletv1;

  @NonNull
  public final TextView titletv3;

  /**
   * The constructor takes the root first and then the children in the same order bind resolves
   * them, so adding a child means changing the field, the constructor and the call in bind
   * together.
   */
  private DeviceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView addar,
      @NonNull ImageView iv, @NonNull LinearLayout lay1, @NonNull LinearLayout lay2,
      @NonNull LinearLayout lay3, @NonNull TextView nametv, @NonNull TextView pntv,
      @NonNull ImageView status, @NonNull TextView sumtv1, @NonNull TextView sumtv2,
      @NonNull TextView sumtv3, @NonNull TextView titletv, @NonNull TextView titletv1,
      @NonNull TextView titletv3) {
    this.rootView = rootView;
    this.addar = addar;
    this.iv = iv;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.nametv = nametv;
    this.pntv = pntv;
    this.status = status;
    this.sumtv1 = sumtv1;
    this.sumtv2 = sumtv2;
    this.sumtv3 = sumtv3;
    this.titletv = titletv;
    this.titletv1 = titletv1;
    this.titletv3 = titletv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; the conditional add below is the sole attach
    // step, so a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      // Lookups run from addar through titletv3; each one overwrites id before searching, so id
      // always names the current lookup when a break happens.
      id = R.id.addar;
      TextView addar = ViewBindings.findChildViewById(rootView, id);
      if (addar == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.lay1;
      LinearLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay2;
      LinearLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.lay3;
      LinearLayout lay3 = ViewBindings.findChildViewById(rootView, id);
      if (lay3 == null) {
        break missingId;
      }

      id = R.id.nametv;
      TextView nametv = ViewBindings.findChildViewById(rootView, id);
      if (nametv == null) {
        break missingId;
      }

      id = R.id.pntv;
      TextView pntv = ViewBindings.findChildViewById(rootView, id);
      if (pntv == null) {
        break missingId;
      }

      // status is an ImageView like iv; ViewBindings.findChildViewById returns it already cast to
      // the local variable's type.
      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.sumtv1;
      TextView sumtv1 = ViewBindings.findChildViewById(rootView, id);
      if (sumtv1 == null) {
        break missingId;
      }

      id = R.id.sumtv2;
      TextView sumtv2 = ViewBindings.findChildViewById(rootView, id);
      if (sumtv2 == null) {
        break missingId;
      }

      id = R.id.sumtv3;
      TextView sumtv3 = ViewBindings.findChildViewById(rootView, id);
      if (sumtv3 == null) {
        break missingId;
      }

      id = R.id.titletv;
      TextView titletv = ViewBindings.findChildViewById(rootView, id);
      if (titletv == null) {
        break missingId;
      }

      id = R.id.titletv1;
      TextView titletv1 = ViewBindings.findChildViewById(rootView, id);
      if (titletv1 == null) {
        break missingId;
      }

      id = R.id.titletv3;
      TextView titletv3 = ViewBindings.findChildViewById(rootView, id);
      if (titletv3 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; if the layout's root is another type, this cast throws
      // ClassCastException even after every child was found.
      return new DeviceItemBinding((LinearLayout) rootView, addar, iv, lay1, lay2, lay3, nametv,
          pntv, status, sumtv1, sumtv2, sumtv3, titletv, titletv1, titletv3);
    }
    // If, for example, everything up to sumtv2 is present and sumtv3 is absent, id is R.id.sumtv3
    // here and the exception message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
