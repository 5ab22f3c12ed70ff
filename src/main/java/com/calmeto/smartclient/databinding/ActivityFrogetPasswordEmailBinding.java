/*
 * Connects the activity_froget_password_email layout to typed fields. Direct views (three progress
 * texts, a LinearLayout, a GradientProgressBar and an image) are stored as they are. Five included
 * layouts are stored as their own nested bindings. inflate creates the tree and delegates to bind,
 * which checks eleven ids in a fixed order and either builds the complete binding or throws naming
 * the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.ui.view.GradientProgressBar;

/**
 * Because five fields are nested bindings, the children of each include are reached through that
 * object rather than through fields of this class.
 */
public final class ActivityFrogetPasswordEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView Progress1Tv;

  @NonNull
  public final TextView Progress2Tv;

  @NonNull
  public final TextView Progress3Tv;

  @NonNull
  public final LinearLayout frogetTop;

  /**
   * The field is typed as the app's own GradientProgressBar, so the layout must place that class
   * under this id; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final GradientProgressBar gradientProgressBar;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final CommonForgetPasswordEditPwdBinding resetPasswordsLayout;

  @NonNull
  public final CommonForgetPasswordEditCodeBinding secChangePwdEditCodeLayout;

  @NonNull
  public final CommonForgetPasswordEditEmailBinding secChangePwdLayout;

  @NonNull
  public final CommonForgetPasswordEmailSuccessBinding secChangePwdSuccessLayout;

  @NonNull
  public final CommonActionBarLayoutBinding titleLayout;

  private ActivityFrogetPasswordEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView Progress1Tv, @NonNull TextView Progress2Tv, @NonNull TextView Progress3Tv,
      @NonNull LinearLayout frogetTop, @NonNull GradientProgressBar gradientProgressBar,
      @NonNull ImageView image1, @NonNull CommonForgetPasswordEditPwdBinding resetPasswordsLayout,
      @NonNull CommonForgetPasswordEditCodeBinding secChangePwdEditCodeLayout,
      @NonNull CommonForgetPasswordEditEmailBinding secChangePwdLayout,
      @NonNull CommonForgetPasswordEmailSuccessBinding secChangePwdSuccessLayout,
      @NonNull CommonActionBarLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.Progress1Tv = Progress1Tv;
    this.Progress2Tv = Progress2Tv;
    this.Progress3Tv = Progress3Tv;
    this.frogetTop = frogetTop;
    this.gradientProgressBar = gradientProgressBar;
    this.image1 = image1;
    this.resetPasswordsLayout = resetPasswordsLayout;
    this.secChangePwdEditCodeLayout = secChangePwdEditCodeLayout;
    this.secChangePwdLayout = secChangePwdLayout;
    this.secChangePwdSuccessLayout = secChangePwdSuccessLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrogetPasswordEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrogetPasswordEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root instead of the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.activity_froget_password_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrogetPasswordEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Progress1_tv;
      TextView Progress1Tv = ViewBindings.findChildViewById(rootView, id);
      if (Progress1Tv == null) {
        break missingId;
      }

      id = R.id.Progress2_tv;
      TextView Progress2Tv = ViewBindings.findChildViewById(rootView, id);
      if (Progress2Tv == null) {
        break missingId;
      }

      id = R.id.Progress3_tv;
      TextView Progress3Tv = ViewBindings.findChildViewById(rootView, id);
      if (Progress3Tv == null) {
        break missingId;
      }

      id = R.id.froget_top;
      LinearLayout frogetTop = ViewBindings.findChildViewById(rootView, id);
      if (frogetTop == null) {
        break missingId;
      }

      id = R.id.gradientProgressBar;
      GradientProgressBar gradientProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gradientProgressBar == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.reset_passwords_layout;
      View resetPasswordsLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordsLayout == null) {
        break missingId;
      }
      // Each include is bound right after its own lookup succeeds. If a later lookup fails, the
      // nested bindings made so far are dropped along with the exception.
      CommonForgetPasswordEditPwdBinding binding_resetPasswordsLayout = CommonForgetPasswordEditPwdBinding.bind(resetPasswordsLayout);

      id = R.id.sec_change_pwd_edit_code_layout;
      View secChangePwdEditCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secChangePwdEditCodeLayout == null) {
        break missingId;
      }
      CommonForgetPasswordEditCodeBinding binding_secChangePwdEditCodeLayout = CommonForgetPasswordEditCodeBinding.bind(secChangePwdEditCodeLayout);

      id = R.id.sec_change_pwd_layout;
      View secChangePwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (secChangePwdLayout == null) {
        break missingId;
      }
      CommonForgetPasswordEditEmailBinding binding_secChangePwdLayout = CommonForgetPasswordEditEmailBinding.bind(secChangePwdLayout);

      id = R.id.sec_change_pwd_success_layout;
      View secChangePwdSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (secChangePwdSuccessLayout == null) {
        break missingId;
      }
      CommonForgetPasswordEmailSuccessBinding binding_secChangePwdSuccessLayout = CommonForgetPasswordEmailSuccessBinding.bind(secChangePwdSuccessLayout);

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CommonActionBarLayoutBinding binding_titleLayout = CommonActionBarLayoutBinding.bind(titleLayout);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityFrogetPasswordEmailBinding((ConstraintLayout) rootView, Progress1Tv,
          Progress2Tv, Progress3Tv, frogetTop, gradientProgressBar, image1,
          binding_resetPasswordsLayout, binding_secChangePwdEditCodeLayout,
          binding_secChangePwdLayout, binding_secChangePwdSuccessLayout, binding_titleLayout);
    }
    // Example: if only sec_change_pwd_layout were absent, the eight lookups before it pass, id
    // holds R.id.sec_change_pwd_layout at the break, and the message ends with that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
