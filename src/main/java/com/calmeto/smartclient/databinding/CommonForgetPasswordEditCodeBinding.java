/*
 * Binds a ConstraintLayout-rooted layout holding a PhoneCode view, a Button and five TextViews.
 * inflate builds the tree and delegates to bind. bind finds the seven children in order and
 * constructs the binding only when every one is present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.ui.PhoneCode;

/**
 * CommonForgetPasswordEditCodeBinding类用于绑定common_forget_password_edit_code.xml布局文件中的视图。
 * 此类实现了ViewBinding接口，方便在使用View Binding技术时访问布局中的控件。
 */
public final class CommonForgetPasswordEditCodeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView codeHintTv;

  /**
   * PhoneCode is the app's own view class from the ui package. bind obtains it through the same
   * generic lookup as the platform widgets.
   */
  public final PhoneCode findPasswordCodeEt;

  public final TextView frogetPwdEmail;

  public final Button nextBtn;

  public final TextView resendTv;

  public final TextView title;

  public final TextView titleTip;

  private CommonForgetPasswordEditCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView codeHintTv, @NonNull PhoneCode findPasswordCodeEt,
      @NonNull TextView frogetPwdEmail, @NonNull Button nextBtn, @NonNull TextView resendTv,
      @NonNull TextView title, @NonNull TextView titleTip) {
    this.rootView = rootView;
    this.codeHintTv = codeHintTv;
    this.findPasswordCodeEt = findPasswordCodeEt;
    this.frogetPwdEmail = frogetPwdEmail;
    this.nextBtn = nextBtn;
    this.resendTv = resendTv;
    this.title = title;
    this.titleTip = titleTip;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonForgetPasswordEditCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonForgetPasswordEditCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is the separate addView step, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.common_forget_password_edit_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonForgetPasswordEditCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups go code_hint_tv, find_password_code_et, froget_pwd_email, nextBtn, resend_tv,
      // title, title_tip. id is updated before each one, so the break leaves the first missing id
      // in place. For example, with resend_tv and title_tip both absent, the error names
      // resend_tv.
      id = R.id.code_hint_tv;
      TextView codeHintTv = ViewBindings.findChildViewById(rootView, id);
      if (codeHintTv == null) {
        break missingId;
      }

      id = R.id.find_password_code_et;
      // The generic lookup casts to the variable's type, so a view with this id of another class
      // raises ClassCastException instead of the missing-view error.
      PhoneCode findPasswordCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (findPasswordCodeEt == null) {
        break missingId;
      }

      id = R.id.froget_pwd_email;
      TextView frogetPwdEmail = ViewBindings.findChildViewById(rootView, id);
      if (frogetPwdEmail == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.resend_tv;
      TextView resendTv = ViewBindings.findChildViewById(rootView, id);
      if (resendTv == null) {
        break missingId;
      }

      // Ids such as R.id.title are searched for only below this root, so the same id used in
      // another layout does not interfere.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_tip;
      TextView titleTip = ViewBindings.findChildViewById(rootView, id);
      if (titleTip == null) {
        break missingId;
      }

      return new CommonForgetPasswordEditCodeBinding((ConstraintLayout) rootView, codeHintTv,
          findPasswordCodeEt, frogetPwdEmail, nextBtn, resendTv, title, titleTip);
    }
    // getResourceName maps the id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
