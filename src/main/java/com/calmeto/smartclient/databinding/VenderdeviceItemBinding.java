/*
 * Holds typed references to the seven required views of the venderdevice_item layout under a
 * LinearLayout root. The inflate overloads inflate R.layout.venderdevice_item, optionally attach
 * it, and delegate to bind. bind finds each child by id in order and either builds an immutable
 * binding or throws an exception naming the first missing id.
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

public final class VenderdeviceItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so any other root type fails
   * with ClassCastException after the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collect;

  @NonNull
  public final ImageView imav;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView plant;

  @NonNull
  public final TextView sn;

  /**
   * An ImageView in this layout, while VenderdeviceBinding binds the same R.id.status as a
   * TextView.
   */
  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView yonghu;

  /**
   * Private. It is reached only from bind, after all seven views are confirmed non-null.
   */
  private VenderdeviceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView collect,
      @NonNull ImageView imav, @NonNull TextView name, @NonNull TextView plant, @NonNull TextView sn,
      @NonNull ImageView status, @NonNull TextView yonghu) {
    this.rootView = rootView;
    this.collect = collect;
    this.imav = imav;
    this.name = name;
    this.plant = plant;
    this.sn = sn;
    this.status = status;
    this.yonghu = yonghu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenderdeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenderdeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives root layout params from parent. Attaching, if
    // requested, happens on the next line, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.venderdevice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenderdeviceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so breaking out on the first null leaves id pointing at
    // that view. For example, a missing plant stops the search with id equal to R.id.plant, and
    // sn, status and yonghu are never searched.
    missingId: {
      id = R.id.collect;
      TextView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.imav;
      ImageView imav = ViewBindings.findChildViewById(rootView, id);
      if (imav == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.plant;
      TextView plant = ViewBindings.findChildViewById(rootView, id);
      if (plant == null) {
        break missingId;
      }

      id = R.id.sn;
      TextView sn = ViewBindings.findChildViewById(rootView, id);
      if (sn == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.yonghu;
      TextView yonghu = ViewBindings.findChildViewById(rootView, id);
      if (yonghu == null) {
        break missingId;
      }

      // Reached only when all seven views were found, so the returned binding is always complete.
      return new VenderdeviceItemBinding((LinearLayout) rootView, collect, imav, name, plant, sn,
          status, yonghu);
    }
    // Converts the id left by the break into a name of the form package:id/entry for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
