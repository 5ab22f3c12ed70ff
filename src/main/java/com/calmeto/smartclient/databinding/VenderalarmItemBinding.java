/*
 * Gives callers typed, final references to the views of the venderalarm_item layout, so they can
 * reach each child without doing their own lookups. Both inflate overloads inflate
 * R.layout.venderalarm_item and pass the root to bind. bind searches for 18 required child ids in
 * a fixed order. It then either builds the binding through the private constructor or throws an
 * exception naming the first id it could not find. An instance holds no mutable state: every field
 * is set once in the constructor, and the root is always a RelativeLayout.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class VenderalarmItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills this by casting the view it was given, so a root that is not a
   * RelativeLayout fails with ClassCastException once every child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clearstatus;

  @NonNull
  public final TextView codetv;

  @NonNull
  public final LinearLayout lay1;

  @NonNull
  public final LinearLayout lay2;

  @NonNull
  public final LinearLayout lay3;

  @NonNull
  public final LinearLayout lay4;

  @NonNull
  public final LinearLayout lay5;

  @NonNull
  public final LinearLayout lay6;

  @NonNull
  public final LinearLayout lay7;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView nameiv;

  @NonNull
  public final TextView pn;

  /**
   * Typed as ImageView because this layout declares it so. The same R.id.status is bound as a
   * TextView in VenderdeviceBinding, so each field's type follows its own layout, not the id.
   */
  @NonNull
  public final ImageView status;

  @NonNull
  public final RelativeLayout statusiv;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvVenderStation;

  @NonNull
  public final TextView tvVenderUsr;

  @NonNull
  public final TextView typle;

  private VenderalarmItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clearstatus, @NonNull TextView codetv, @NonNull LinearLayout lay1,
      @NonNull LinearLayout lay2, @NonNull LinearLayout lay3, @NonNull LinearLayout lay4,
      @NonNull LinearLayout lay5, @NonNull LinearLayout lay6, @NonNull LinearLayout lay7,
      @NonNull TextView message, @NonNull TextView nameiv, @NonNull TextView pn,
      @NonNull ImageView status, @NonNull RelativeLayout statusiv, @NonNull TextView time,
      @NonNull TextView tvVenderStation, @NonNull TextView tvVenderUsr, @NonNull TextView typle) {
    this.rootView = rootView;
    this.clearstatus = clearstatus;
    this.codetv = codetv;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.lay4 = lay4;
    this.lay5 = lay5;
    this.lay6 = lay6;
    this.lay7 = lay7;
    this.message = message;
    this.nameiv = nameiv;
    this.pn = pn;
    this.status = status;
    this.statusiv = statusiv;
    this.time = time;
    this.tvVenderStation = tvVenderStation;
    this.tvVenderUsr = tvVenderUsr;
    this.typle = typle;
  }

  /**
   * Returns the root stored at construction, the same object on each call. This is the view a
   * caller places on screen; the bound fields are its descendants.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no layout params from a parent and is
   * left detached.
   */
  @NonNull
  public static VenderalarmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenderalarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking the inflater not to attach lets it build layout params for root
    // from parent without adding root to it. Attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.venderalarm_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching. Lookups start from root, not from parent, so attaching
    // does not change which views are found.
    return bind(root);
  }

  @NonNull
  public static VenderalarmItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before searching, so on the first null the labeled break leaves id holding
    // that view's id, and later views are not looked up. For example, if clearstatus, codetv and
    // lay1 to lay6 are found but lay7 is absent, the block exits with id equal to R.id.lay7.
    missingId: {
      id = R.id.clearstatus;
      TextView clearstatus = ViewBindings.findChildViewById(rootView, id);
      if (clearstatus == null) {
        break missingId;
      }

      id = R.id.codetv;
      TextView codetv = ViewBindings.findChildViewById(rootView, id);
      if (codetv == null) {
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

      id = R.id.lay4;
      LinearLayout lay4 = ViewBindings.findChildViewById(rootView, id);
      if (lay4 == null) {
        break missingId;
      }

      id = R.id.lay5;
      LinearLayout lay5 = ViewBindings.findChildViewById(rootView, id);
      if (lay5 == null) {
        break missingId;
      }

      id = R.id.lay6;
      LinearLayout lay6 = ViewBindings.findChildViewById(rootView, id);
      if (lay6 == null) {
        break missingId;
      }

      id = R.id.lay7;
      LinearLayout lay7 = ViewBindings.findChildViewById(rootView, id);
      if (lay7 == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.nameiv;
      TextView nameiv = ViewBindings.findChildViewById(rootView, id);
      if (nameiv == null) {
        break missingId;
      }

      id = R.id.pn;
      TextView pn = ViewBindings.findChildViewById(rootView, id);
      if (pn == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusiv;
      RelativeLayout statusiv = ViewBindings.findChildViewById(rootView, id);
      if (statusiv == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_vender_station;
      TextView tvVenderStation = ViewBindings.findChildViewById(rootView, id);
      if (tvVenderStation == null) {
        break missingId;
      }

      id = R.id.tv_vender_usr;
      TextView tvVenderUsr = ViewBindings.findChildViewById(rootView, id);
      if (tvVenderUsr == null) {
        break missingId;
      }

      id = R.id.typle;
      TextView typle = ViewBindings.findChildViewById(rootView, id);
      if (typle == null) {
        break missingId;
      }

      // Reached only when all 18 lookups returned a view. A returned binding is therefore always
      // complete, never partial.
      return new VenderalarmItemBinding((RelativeLayout) rootView, clearstatus, codetv, lay1, lay2,
          lay3, lay4, lay5, lay6, lay7, message, nameiv, pn, status, statusiv, time,
          tvVenderStation, tvVenderUsr, typle);
    }
    // Turns the numeric id into its resource name of the form package:id/entry. In the example
    // above, the name ends in id/lay7.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is thrown whichever view is missing. Only the message, built from
    // the first missing id, tells the cases apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
