/*
 * Binds the common_forget_password_phone_edit_pwd layout, which exposes the same six view ids and
 * types as CommonForgetPasswordEditPwdBinding but inflates a separate layout resource. inflate
 * creates the views and passes the root to bind. bind finds two EditTexts, a Button and three
 * TextViews by id, checks each for null, and passes them with the cast root to the private
 * constructor.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class CommonForgetPasswordPhoneEditPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both EditText fields and all other public views are final and set only in the constructor, so
   * they refer to the same view objects for the binding's lifetime.
   */
  @NonNull
  public final EditText newPasswordEt;

  @NonNull
  public final EditText repetitionNewPasswordEt;

  @NonNull
  public final Button setNewPwdSureBtn;

  @NonNull
  public final TextView setNewPwdTipHiht1;

  @NonNull
  public final TextView setNewPwdTipHiht2;

  @NonNull
  public final TextView title;

  private CommonForgetPasswordPhoneEditPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText newPasswordEt, @NonNull EditText repetitionNewPasswordEt,
      @NonNull Button setNewPwdSureBtn, @NonNull TextView setNewPwdTipHiht1,
      @NonNull TextView setNewPwdTipHiht2, @NonNull TextView title) {
    this.rootView = rootView;
    this.newPasswordEt = newPasswordEt;
    this.repetitionNewPasswordEt = repetitionNewPasswordEt;
    this.setNewPwdSureBtn = setNewPwdSureBtn;
    this.setNewPwdTipHiht1 = setNewPwdTipHiht1;
    this.setNewPwdTipHiht2 = setNewPwdTipHiht2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root is standalone and carries no LayoutParams from its
   * XML attributes.
   */
  @NonNull
  public static CommonForgetPasswordPhoneEditPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The third argument to LayoutInflater.inflate is always false. The root is attached with
   * addView only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static CommonForgetPasswordPhoneEditPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_forget_password_phone_edit_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first absent id instead of returning a partial
   * binding.
   */
  @NonNull
  public static CommonForgetPasswordPhoneEditPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any null check jump straight to the error path below, while id still
    // holds the id of the failed lookup.
    missingId: {
      id = R.id.new_password_et;
      EditText newPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEt == null) {
        break missingId;
      }

      id = R.id.repetition_new_password_et;
      EditText repetitionNewPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (repetitionNewPasswordEt == null) {
        break missingId;
      }

      id = R.id.set_new_pwd_sure_btn;
      Button setNewPwdSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (setNewPwdSureBtn == null) {
        break missingId;
      }

      id = R.id.set_new_pwd_tip_hiht1;
      TextView setNewPwdTipHiht1 = ViewBindings.findChildViewById(rootView, id);
      if (setNewPwdTipHiht1 == null) {
        break missingId;
      }

      id = R.id.set_new_pwd_tip_hiht2;
      TextView setNewPwdTipHiht2 = ViewBindings.findChildViewById(rootView, id);
      if (setNewPwdTipHiht2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A ClassCastException results here if the root is not a ConstraintLayout.
      return new CommonForgetPasswordPhoneEditPwdBinding((ConstraintLayout) rootView, newPasswordEt,
          repetitionNewPasswordEt, setNewPwdSureBtn, setNewPwdTipHiht1, setNewPwdTipHiht2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
