/*
 * Connects the activity_froget_password_phone layout to one ImageView plus five nested bindings
 * for included layouts, including the shared action bar. Most of the layout's content is reached
 * through those nested objects rather than through direct view fields. inflate creates the tree
 * and passes its root to bind. bind either returns a complete binding or throws naming the first
 * missing id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * This class shares field names with the email variant, but four of its nested bindings use
 * phone-specific binding classes; the action bar binding is the same type.
 */
public final class ActivityFrogetPasswordPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final CommonForgetPasswordPhoneEditPwdBinding resetPasswordsLayout;

  @NonNull
  public final CommonForgetPasswordPhoneEditCodeBinding secChangePwdEditCodeLayout;

  @NonNull
  public final CommonForgetPasswordEditPhoneBinding secChangePwdLayout;

  @NonNull
  public final CommonForgetPasswordPhoneSuccessBinding secChangePwdSuccessLayout;

  @NonNull
  public final CommonActionBarLayoutBinding titleLayout;

  private ActivityFrogetPasswordPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image1,
      @NonNull CommonForgetPasswordPhoneEditPwdBinding resetPasswordsLayout,
      @NonNull CommonForgetPasswordPhoneEditCodeBinding secChangePwdEditCodeLayout,
      @NonNull CommonForgetPasswordEditPhoneBinding secChangePwdLayout,
      @NonNull CommonForgetPasswordPhoneSuccessBinding secChangePwdSuccessLayout,
      @NonNull CommonActionBarLayoutBinding titleLayout) {
    this.rootView = rootView;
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
  public static ActivityFrogetPasswordPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrogetPasswordPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_froget_password_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrogetPasswordPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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
      // The included view's children are bound by its own binding class before the next id is
      // checked.
      CommonForgetPasswordPhoneEditPwdBinding binding_resetPasswordsLayout = CommonForgetPasswordPhoneEditPwdBinding.bind(resetPasswordsLayout);

      id = R.id.sec_change_pwd_edit_code_layout;
      View secChangePwdEditCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secChangePwdEditCodeLayout == null) {
        break missingId;
      }
      CommonForgetPasswordPhoneEditCodeBinding binding_secChangePwdEditCodeLayout = CommonForgetPasswordPhoneEditCodeBinding.bind(secChangePwdEditCodeLayout);

      id = R.id.sec_change_pwd_layout;
      View secChangePwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (secChangePwdLayout == null) {
        break missingId;
      }
      CommonForgetPasswordEditPhoneBinding binding_secChangePwdLayout = CommonForgetPasswordEditPhoneBinding.bind(secChangePwdLayout);

      id = R.id.sec_change_pwd_success_layout;
      View secChangePwdSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (secChangePwdSuccessLayout == null) {
        break missingId;
      }
      CommonForgetPasswordPhoneSuccessBinding binding_secChangePwdSuccessLayout = CommonForgetPasswordPhoneSuccessBinding.bind(secChangePwdSuccessLayout);

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CommonActionBarLayoutBinding binding_titleLayout = CommonActionBarLayoutBinding.bind(titleLayout);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityFrogetPasswordPhoneBinding((ConstraintLayout) rootView, image1,
          binding_resetPasswordsLayout, binding_secChangePwdEditCodeLayout,
          binding_secChangePwdLayout, binding_secChangePwdSuccessLayout, binding_titleLayout);
    }
    // Example: if image1 is absent, the very first lookup breaks, id still equals R.id.image1, and
    // no nested binding has been created yet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
