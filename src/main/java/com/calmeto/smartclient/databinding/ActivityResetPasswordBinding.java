/*
 * Wraps the reset-password layout: two EditText inputs, a button, two plain views and a nested
 * action-bar binding. inflate creates the layout and passes its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind resolves the six children by id in order; for the
 * title layout it finds the container view and hands it to CommonActionBarLayoutBinding.bind,
 * which builds the nested binding. A missing view ends in a NullPointerException naming its id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View phoneView4;

  @NonNull
  public final View phoneView5;

  @NonNull
  public final EditText resetPasswordAgainEt;

  @NonNull
  public final EditText resetPasswordEt;

  @NonNull
  public final Button resetPasswordSureBtn;

  /**
   * A nested binding rather than a raw view, so the action bar's children are reached through
   * titleLayout's own fields.
   */
  @NonNull
  public final CommonActionBarLayoutBinding titleLayout;

  /**
   * Receives references bind has already checked; bind is its only caller.
   */
  private ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View phoneView4, @NonNull View phoneView5, @NonNull EditText resetPasswordAgainEt,
      @NonNull EditText resetPasswordEt, @NonNull Button resetPasswordSureBtn,
      @NonNull CommonActionBarLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.phoneView4 = phoneView4;
    this.phoneView5 = phoneView5;
    this.resetPasswordAgainEt = resetPasswordAgainEt;
    this.resetPasswordEt = resetPasswordEt;
    this.resetPasswordSureBtn = resetPasswordSureBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; any attach
    // is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.phone_view4;
      View phoneView4 = ViewBindings.findChildViewById(rootView, id);
      if (phoneView4 == null) {
        break missingId;
      }

      id = R.id.phone_view5;
      View phoneView5 = ViewBindings.findChildViewById(rootView, id);
      if (phoneView5 == null) {
        break missingId;
      }

      id = R.id.reset_password_again_et;
      EditText resetPasswordAgainEt = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordAgainEt == null) {
        break missingId;
      }

      id = R.id.reset_password_et;
      EditText resetPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEt == null) {
        break missingId;
      }

      id = R.id.reset_password_sure_btn;
      Button resetPasswordSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordSureBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View, because only the container is checked here; its inner views are
      // resolved by CommonActionBarLayoutBinding.bind on the next step.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CommonActionBarLayoutBinding binding_titleLayout = CommonActionBarLayoutBinding.bind(titleLayout);

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException.
      return new ActivityResetPasswordBinding((ConstraintLayout) rootView, phoneView4, phoneView5,
          resetPasswordAgainEt, resetPasswordEt, resetPasswordSureBtn, binding_titleLayout);
    }
    // id still holds the last id tried, for example R.id.reset_password_et if that EditText was
    // absent, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
