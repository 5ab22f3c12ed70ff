/*
 * Binds the common_forget_password_phone_edit_code layout, whose nine views are a custom PhoneCode
 * view, a LinearLayout, a Button and six TextViews under a ConstraintLayout root. A caller either
 * inflates the layout through inflate, which ends in bind, or calls bind directly on a root it
 * already has. bind resolves each view by id in declaration order and throws on the first one it
 * cannot find, so the returned object holds every view as a non-null public final field.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.ui.PhoneCode;

public final class CommonForgetPasswordPhoneEditCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView areaCode;

  @NonNull
  public final TextView codeHintTv;

  /**
   * Typed as the app's PhoneCode class. findChildViewById returns it through a generic cast at the
   * assignment, so a view of another type under this id fails with ClassCastException in bind.
   */
  @NonNull
  public final PhoneCode findPasswordCodeEt;

  @NonNull
  public final TextView frogetPwdPhone;

  @NonNull
  public final LinearLayout frogetPwdPhoneBox;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView resendTv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTip;

  /**
   * Private; the arguments arrive already null-checked from bind.
   */
  private CommonForgetPasswordPhoneEditCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView areaCode, @NonNull TextView codeHintTv,
      @NonNull PhoneCode findPasswordCodeEt, @NonNull TextView frogetPwdPhone,
      @NonNull LinearLayout frogetPwdPhoneBox, @NonNull Button nextBtn,
      @NonNull TextView resendTv, @NonNull TextView title, @NonNull TextView titleTip) {
    this.rootView = rootView;
    this.areaCode = areaCode;
    this.codeHintTv = codeHintTv;
    this.findPasswordCodeEt = findPasswordCodeEt;
    this.frogetPwdPhone = frogetPwdPhone;
    this.frogetPwdPhoneBox = frogetPwdPhoneBox;
    this.nextBtn = nextBtn;
    this.resendTv = resendTv;
    this.title = title;
    this.titleTip = titleTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no parent, so the root gets no LayoutParams
   * from its layout attributes.
   */
  @NonNull
  public static CommonForgetPasswordPhoneEditCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. When attachToParent is true the root is added with addView,
   * which needs parent to be non-null.
   */
  @NonNull
  public static CommonForgetPasswordPhoneEditCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_forget_password_phone_edit_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonForgetPasswordPhoneEditCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each found view is a local scoped to this block. After a break only id survives, and it
    // names the missing view, for example R.id.froget_pwd_phone_box when the LinearLayout is
    // absent.
    missingId: {
      id = R.id.areaCode;
      TextView areaCode = ViewBindings.findChildViewById(rootView, id);
      if (areaCode == null) {
        break missingId;
      }

      id = R.id.code_hint_tv;
      TextView codeHintTv = ViewBindings.findChildViewById(rootView, id);
      if (codeHintTv == null) {
        break missingId;
      }

      id = R.id.find_password_code_et;
      PhoneCode findPasswordCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (findPasswordCodeEt == null) {
        break missingId;
      }

      id = R.id.froget_pwd_phone;
      TextView frogetPwdPhone = ViewBindings.findChildViewById(rootView, id);
      if (frogetPwdPhone == null) {
        break missingId;
      }

      id = R.id.froget_pwd_phone_box;
      LinearLayout frogetPwdPhoneBox = ViewBindings.findChildViewById(rootView, id);
      if (frogetPwdPhoneBox == null) {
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

      // The cast to ConstraintLayout happens only after all nine lookups pass.
      return new CommonForgetPasswordPhoneEditCodeBinding((ConstraintLayout) rootView, areaCode,
          codeHintTv, findPasswordCodeEt, frogetPwdPhone, frogetPwdPhoneBox, nextBtn, resendTv,
          title, titleTip);
    }
    // Resolves the int id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
