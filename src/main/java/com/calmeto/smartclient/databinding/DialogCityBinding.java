/*
 * Binds the dialog_city layout to typed references for three NumberPickers and two TextViews.
 * inflate builds the tree and passes the root to bind, which resolves npCity, npCounty,
 * npProvince, tvCancel and tvSure in that order and throws if one is missing. The binding only
 * gives access to these views; getRoot returns the LinearLayout root to place in a dialog.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class DialogCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three pickers are looked up as NumberPicker, so the layout must use that class or a
   * subclass for these ids.
   */
  @NonNull
  public final NumberPicker npCity;

  @NonNull
  public final NumberPicker npCounty;

  @NonNull
  public final NumberPicker npProvince;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private DialogCityBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker npCity,
      @NonNull NumberPicker npCounty, @NonNull NumberPicker npProvince,
      @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.npCity = npCity;
    this.npCounty = npCounty;
    this.npProvince = npProvince;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the root is attached by the addView below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      // This layout uses camelCase ids such as npCity and tvCancel; they are separate resources
      // from tv_cancel in the other dialog bindings.
      id = R.id.npCity;
      NumberPicker npCity = ViewBindings.findChildViewById(rootView, id);
      if (npCity == null) {
        break missingId;
      }

      id = R.id.npCounty;
      NumberPicker npCounty = ViewBindings.findChildViewById(rootView, id);
      if (npCounty == null) {
        break missingId;
      }

      id = R.id.npProvince;
      NumberPicker npProvince = ViewBindings.findChildViewById(rootView, id);
      if (npProvince == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogCityBinding((LinearLayout) rootView, npCity, npCounty, npProvince, tvCancel,
          tvSure);
    }
    // If the pickers are all found but tvSure is missing, id is R.id.tvSure at this point and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
