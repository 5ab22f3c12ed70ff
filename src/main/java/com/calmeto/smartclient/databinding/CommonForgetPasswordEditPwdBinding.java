/*
 * Binds the views of the common_forget_password_edit_pwd layout: two EditTexts, a Button and three
 * TextViews under a ConstraintLayout root. A caller gets an instance either from inflate, which
 * builds the layout and then delegates to bind, or from bind on a root it has already inflated.
 * bind looks up every child by id, and the private constructor stores the results in public final
 * fields, so a returned binding never holds a null view.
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

public final class CommonForgetPasswordEditPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Private, so every instance passes through bind and its null checks first.
   */
  private CommonForgetPasswordEditPwdBinding(@NonNull ConstraintLayout rootView,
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
   * With a null parent the inflater has no ViewGroup to build LayoutParams from, so the root gets
   * none from its XML layout attributes.
   */
  @NonNull
  public static CommonForgetPasswordEditPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed so the root receives LayoutParams that match it, but the inflater is
   * always told not to attach, and addView does that instead. If attachToParent is true and parent
   * is null, addView throws a NullPointerException.
   */
  @NonNull
  public static CommonForgetPasswordEditPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_forget_password_edit_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonForgetPasswordEditPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it still holds the id of the first view
    // that was not found, and the later lookups are skipped.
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

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new CommonForgetPasswordEditPwdBinding((ConstraintLayout) rootView, newPasswordEt,
          repetitionNewPasswordEt, setNewPwdSureBtn, setNewPwdTipHiht1, setNewPwdTipHiht2, title);
    }
    // getResourceName gives the full name, for example com.calmeto.smartclient:id/title when title
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
