/*
 * Gives typed access to the delete_plant_confirm layout, whose RelativeLayout root holds two
 * Buttons, two TextViews and one plain View. A view tree comes from inflate or from the caller's
 * own inflation and is passed to bind. bind returns a binding only when all five ids resolve below
 * the root; otherwise it throws, naming the first id that is absent.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class DeletePlantConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancebtn;

  @NonNull
  public final Button okbtn;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Typed as plain View, so bind accepts any widget carrying this id, and only its absence fails.
   */
  @NonNull
  public final View view;

  private DeletePlantConfirmBinding(@NonNull RelativeLayout rootView, @NonNull Button cancebtn,
      @NonNull Button okbtn, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull View view) {
    this.rootView = rootView;
    this.cancebtn = cancebtn;
    this.okbtn = okbtn;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeletePlantConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeletePlantConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own top view rather than parent, which
    // the cast in bind relies on.
    View root = inflater.inflate(R.layout.delete_plant_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeletePlantConfirmBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.cancebtn;
      Button cancebtn = ViewBindings.findChildViewById(rootView, id);
      if (cancebtn == null) {
        break missingId;
      }

      id = R.id.okbtn;
      Button okbtn = ViewBindings.findChildViewById(rootView, id);
      if (okbtn == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // Checked last, so if both this id and cancebtn are missing, only cancebtn is reported.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The top view is cast to RelativeLayout only after the lookups, so a different root type
      // throws ClassCastException here.
      return new DeletePlantConfirmBinding((RelativeLayout) rootView, cancebtn, okbtn, tv1, tv2,
          view);
    }
    // Reached only through a break, with id holding the failed lookup; the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
