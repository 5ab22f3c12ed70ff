/*
 * Connects the activity_froget_password2 layout to typed fields. inflate builds the view tree from
 * the layout resource, optionally adds it to a parent, and hands the root to bind. bind looks up
 * every required child by id and passes them all to the private constructor. The binding holds
 * references to views already in that tree, and exposes the root through getRoot. If a required id
 * is absent, bind stops at the first missing one and throws instead of returning a partly filled
 * binding.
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
 * Instances come only from bind, because the constructor is private; every field is final, so a
 * binding keeps pointing at the same view objects for its whole life.
 */
public final class ActivityFrogetPassword2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView findByEmailTv;

  @NonNull
  public final TextView findByPhoneTipsTv;

  @NonNull
  public final TextView findByPhoneTv;

  @NonNull
  public final EditText findPasswordCodeEt;

  @NonNull
  public final TextView findPasswordCodeTitleTv;

  @NonNull
  public final TextView findPasswordEnterTitleTv;

  @NonNull
  public final EditText findPasswordEnterValueEt;

  @NonNull
  public final Button findPasswordSureBtn;

  @NonNull
  public final EditText findPasswordUserNameEt;

  @NonNull
  public final TextView findPasswordUserNameTv;

  @NonNull
  public final ConstraintLayout findSwitchLayout;

  @NonNull
  public final View phoneView1;

  @NonNull
  public final View phoneView2;

  @NonNull
  public final View phoneView3;

  /**
   * Not a single view but the binding of an included layout, built from the view found under
   * title_layout, so the include's own children are reached through this object.
   */
  @NonNull
  public final CommonActionBarLayoutBinding titleLayout;

  @NonNull
  public final Button tvVerificationCode;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  /**
   * Only stores references; bind has already done every lookup and null check before this runs,
   * which is what lets each parameter be marked NonNull.
   */
  private ActivityFrogetPassword2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView findByEmailTv, @NonNull TextView findByPhoneTipsTv,
      @NonNull TextView findByPhoneTv, @NonNull EditText findPasswordCodeEt,
      @NonNull TextView findPasswordCodeTitleTv, @NonNull TextView findPasswordEnterTitleTv,
      @NonNull EditText findPasswordEnterValueEt, @NonNull Button findPasswordSureBtn,
      @NonNull EditText findPasswordUserNameEt, @NonNull TextView findPasswordUserNameTv,
      @NonNull ConstraintLayout findSwitchLayout, @NonNull View phoneView1,
      @NonNull View phoneView2, @NonNull View phoneView3,
      @NonNull CommonActionBarLayoutBinding titleLayout, @NonNull Button tvVerificationCode,
      @NonNull View viewLeft, @NonNull View viewRight) {
    this.rootView = rootView;
    this.findByEmailTv = findByEmailTv;
    this.findByPhoneTipsTv = findByPhoneTipsTv;
    this.findByPhoneTv = findByPhoneTv;
    this.findPasswordCodeEt = findPasswordCodeEt;
    this.findPasswordCodeTitleTv = findPasswordCodeTitleTv;
    this.findPasswordEnterTitleTv = findPasswordEnterTitleTv;
    this.findPasswordEnterValueEt = findPasswordEnterValueEt;
    this.findPasswordSureBtn = findPasswordSureBtn;
    this.findPasswordUserNameEt = findPasswordUserNameEt;
    this.findPasswordUserNameTv = findPasswordUserNameTv;
    this.findSwitchLayout = findSwitchLayout;
    this.phoneView1 = phoneView1;
    this.phoneView2 = phoneView2;
    this.phoneView3 = phoneView3;
    this.titleLayout = titleLayout;
    this.tvVerificationCode = tvVerificationCode;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the exact View object given to bind, narrowed to ConstraintLayout by the cast there.
    return rootView;
  }

  @NonNull
  public static ActivityFrogetPassword2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * When given, parent serves two purposes: the inflater uses it to give the root suitable layout
   * params, and addView attaches the root to it afterwards. Passing attachToParent true therefore
   * requires a non-null parent.
   */
  @NonNull
  public static ActivityFrogetPassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root rather than the
    // parent, which is the view bind must search.
    View root = inflater.inflate(R.layout.activity_froget_password2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrogetPassword2Binding bind(@NonNull View rootView) {
    int id;
    // The success path returns from inside this block, so the code after it runs only when a break
    // signals a failed lookup.
    missingId: {
      id = R.id.find_by_email_tv;
      TextView findByEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (findByEmailTv == null) {
        break missingId;
      }

      id = R.id.find_by_phone_tips_tv;
      TextView findByPhoneTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (findByPhoneTipsTv == null) {
        break missingId;
      }

      id = R.id.find_by_phone_tv;
      TextView findByPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (findByPhoneTv == null) {
        break missingId;
      }

      id = R.id.find_password_code_et;
      EditText findPasswordCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (findPasswordCodeEt == null) {
        break missingId;
      }

      id = R.id.find_password_code_title_tv;
      TextView findPasswordCodeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (findPasswordCodeTitleTv == null) {
        break missingId;
      }

      id = R.id.find_password_enter_title_tv;
      TextView findPasswordEnterTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (findPasswordEnterTitleTv == null) {
        break missingId;
      }

      id = R.id.find_password_enter_value_et;
      EditText findPasswordEnterValueEt = ViewBindings.findChildViewById(rootView, id);
      if (findPasswordEnterValueEt == null) {
        break missingId;
      }

      id = R.id.find_password_sure_btn;
      Button findPasswordSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (findPasswordSureBtn == null) {
        break missingId;
      }

      id = R.id.find_password_user_name_et;
      EditText findPasswordUserNameEt = ViewBindings.findChildViewById(rootView, id);
      if (findPasswordUserNameEt == null) {
        break missingId;
      }

      id = R.id.find_password_user_name_tv;
      TextView findPasswordUserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (findPasswordUserNameTv == null) {
        break missingId;
      }

      id = R.id.find_switch_layout;
      ConstraintLayout findSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (findSwitchLayout == null) {
        break missingId;
      }

      id = R.id.phone_view1;
      View phoneView1 = ViewBindings.findChildViewById(rootView, id);
      if (phoneView1 == null) {
        break missingId;
      }

      id = R.id.phone_view2;
      View phoneView2 = ViewBindings.findChildViewById(rootView, id);
      if (phoneView2 == null) {
        break missingId;
      }

      id = R.id.phone_view3;
      View phoneView3 = ViewBindings.findChildViewById(rootView, id);
      if (phoneView3 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The include's view is handed to its own binding class, which binds its children; this
      // happens before the remaining lookups below.
      CommonActionBarLayoutBinding binding_titleLayout = CommonActionBarLayoutBinding.bind(titleLayout);

      id = R.id.tv_verification_code;
      Button tvVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationCode == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException even when every child was found.
      return new ActivityFrogetPassword2Binding((ConstraintLayout) rootView, findByEmailTv,
          findByPhoneTipsTv, findByPhoneTv, findPasswordCodeEt, findPasswordCodeTitleTv,
          findPasswordEnterTitleTv, findPasswordEnterValueEt, findPasswordSureBtn,
          findPasswordUserNameEt, findPasswordUserNameTv, findSwitchLayout, phoneView1, phoneView2,
          phoneView3, binding_titleLayout, tvVerificationCode, viewLeft, viewRight);
    }
    // Example: if find_by_phone_tv is absent, the two earlier lookups succeed, the third breaks
    // with id equal to R.id.find_by_phone_tv, and getResourceName turns that id into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException naming the resource, for example
    // "com.calmeto.smartclient:id/find_by_email_tv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
