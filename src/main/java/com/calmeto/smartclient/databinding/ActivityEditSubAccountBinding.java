/*
 * Binds the views of the `activity_edit_sub_account` layout to typed, non-null fields. `inflate`
 * builds the tree from that layout and passes the root to `bind`. `bind` fetches each of the
 * eleven required children by id in declaration order. The first child not found stops the process
 * with a `NullPointerException` carrying its resource name. A returned binding therefore holds
 * every field, and the root must be a `LinearLayout` because `bind` casts it.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * Immutable holder whose private constructor is reached only from `bind`, after every lookup has
 * returned non-null.
 */
public final class ActivityEditSubAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwdAgain;

  @NonNull
  public final RadioButton rbDisable;

  @NonNull
  public final RadioButton rbEnable;

  /**
   * Looked up by its own id independently of `rbEnable` and `rbDisable`; each of the three must
   * exist on its own for binding to succeed.
   */
  @NonNull
  public final RadioGroup rgAccountEnableStatus;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvTitle;

  private ActivityEditSubAccountBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etDesc, @NonNull EditText etEmail, @NonNull EditText etPhone,
      @NonNull EditText etPwd, @NonNull EditText etPwdAgain, @NonNull RadioButton rbDisable,
      @NonNull RadioButton rbEnable, @NonNull RadioGroup rgAccountEnableStatus,
      @NonNull RelativeLayout rlBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etDesc = etDesc;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etPwdAgain = etPwdAgain;
    this.rbDisable = rbDisable;
    this.rbEnable = rbEnable;
    this.rgAccountEnableStatus = rgAccountEnableStatus;
    this.rlBack = rlBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the `LinearLayout` that `bind` was given; this is the view to hand to
    // `setContentView` or to add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityEditSubAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSubAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the returned view is this layout's root, then adds it
    // manually; with `attachToParent` true, `parent` must not be null or `addView` fails.
    View root = inflater.inflate(R.layout.activity_edit_sub_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSubAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order matters only for reporting: if, say, both `et_email` and `tv_title` are absent, the
    // error names `et_email` because it is checked first.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd_again;
      EditText etPwdAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPwdAgain == null) {
        break missingId;
      }

      id = R.id.rb_disable;
      RadioButton rbDisable = ViewBindings.findChildViewById(rootView, id);
      if (rbDisable == null) {
        break missingId;
      }

      id = R.id.rb_enable;
      RadioButton rbEnable = ViewBindings.findChildViewById(rootView, id);
      if (rbEnable == null) {
        break missingId;
      }

      id = R.id.rg_account_enable_status;
      RadioGroup rgAccountEnableStatus = ViewBindings.findChildViewById(rootView, id);
      if (rgAccountEnableStatus == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting here means a layout whose root is not a `LinearLayout` fails with
      // `ClassCastException` after all lookups have passed.
      return new ActivityEditSubAccountBinding((LinearLayout) rootView, btnConfirm, etDesc,
          etEmail, etPhone, etPwd, etPwdAgain, rbDisable, rbEnable, rgAccountEnableStatus, rlBack,
          tvTitle);
    }
    // Reached only via a break, when `id` still holds the resource id of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
