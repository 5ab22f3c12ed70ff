/*
 * Binds a ConstraintLayout-rooted layout with two EditTexts, a Button and four TextViews. Both
 * inflate overloads end in bind, which resolves the seven children in order and only then calls
 * the private constructor, so every public field of an instance is non-null. A missing child makes
 * bind throw a NullPointerException naming its id.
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

/**
 * CommonForgetPasswordEditPhoneBinding类实现了ViewBinding接口，用于绑定common_forget_password_edit_phone.xml布局文件中的视图。
 * 此类简化了视图访问过程，避免了使用findViewById方法，使得代码更加简洁、易于管理。
 */
public final class CommonForgetPasswordEditPhoneBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final EditText findPasswordEnterValueEt;

  public final EditText findPasswordUserNameEt;

  public final Button getCodeBtn;

  public final TextView tipHiht1;

  public final TextView tipHiht2;

  public final TextView title;

  public final TextView titleTip;

  private CommonForgetPasswordEditPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText findPasswordEnterValueEt, @NonNull EditText findPasswordUserNameEt,
      @NonNull Button getCodeBtn, @NonNull TextView tipHiht1, @NonNull TextView tipHiht2,
      @NonNull TextView title, @NonNull TextView titleTip) {
    this.rootView = rootView;
    this.findPasswordEnterValueEt = findPasswordEnterValueEt;
    this.findPasswordUserNameEt = findPasswordUserNameEt;
    this.getCodeBtn = getCodeBtn;
    this.tipHiht1 = tipHiht1;
    this.tipHiht2 = tipHiht2;
    this.title = title;
    this.titleTip = titleTip;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonForgetPasswordEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonForgetPasswordEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. addView below does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.common_forget_password_edit_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonForgetPasswordEditPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup and kept on break, so it names the first missing view in the
      // order find_password_enter_value_et, find_password_user_name_et, getCodeBtn, tip_hiht1,
      // tip_hiht2, title, title_tip. For example, with getCodeBtn and title both absent, the
      // message names getCodeBtn.
      id = R.id.find_password_enter_value_et;
      // The generic lookup casts to EditText on assignment, so a view with this id of another
      // class raises ClassCastException instead of the missing-view error.
      EditText findPasswordEnterValueEt = ViewBindings.findChildViewById(rootView, id);
      if (findPasswordEnterValueEt == null) {
        break missingId;
      }

      id = R.id.find_password_user_name_et;
      EditText findPasswordUserNameEt = ViewBindings.findChildViewById(rootView, id);
      if (findPasswordUserNameEt == null) {
        break missingId;
      }

      id = R.id.getCodeBtn;
      Button getCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (getCodeBtn == null) {
        break missingId;
      }

      id = R.id.tip_hiht1;
      TextView tipHiht1 = ViewBindings.findChildViewById(rootView, id);
      if (tipHiht1 == null) {
        break missingId;
      }

      id = R.id.tip_hiht2;
      TextView tipHiht2 = ViewBindings.findChildViewById(rootView, id);
      if (tipHiht2 == null) {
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

      // Reached only once all seven views are found. A root that is a ViewGroup of another type
      // fails at this cast.
      return new CommonForgetPasswordEditPhoneBinding((ConstraintLayout) rootView,
          findPasswordEnterValueEt, findPasswordUserNameEt, getCodeBtn, tipHiht1, tipHiht2, title,
          titleTip);
    }
    // getResourceName turns the id into its resource name, so the message ends in id/ followed by
    // the missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
