/*
 * Binds the dialog_bottom_phone layout to typed references for its two TextViews, tvCancel and
 * tvPhone. inflate builds the tree and passes the root to bind, which resolves both children in
 * order and throws on the first one missing. getRoot returns the LinearLayout root for the caller
 * to place in a dialog or container.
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

public final class DialogBottomPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPhone;

  private DialogBottomPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sizes the root against parent without attaching it; attaching happens only
    // through the addView below.
    View root = inflater.inflate(R.layout.dialog_bottom_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      // The tv_cancel id is also bound by DialogBottomtoolboxBinding; lookups only search below
      // this rootView, so the same id in other layouts does not interfere.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogBottomPhoneBinding((LinearLayout) rootView, tvCancel, tvPhone);
    }
    // If tv_cancel is found but tv_phone is not, id is R.id.tv_phone and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
