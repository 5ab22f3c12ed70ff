/*
 * Binds the password-reset screen's views into fields of ForgetPasswordPhoneActivity and clears
 * them again. The constructor looks up each view by resource id under a source view and assigns it
 * to the matching field on the target. unbind then nulls those same fields and drops the target
 * reference. Every lookup is required, so binding must run after the activity's layout has been
 * set. No click listeners are attached here, so any click handling is wired by the activity
 * itself.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.ui.PhoneCode;

public class ForgetPasswordPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value here is how unbind detects a
   * second call.
   */
  private ForgetPasswordPhoneActivity target;

  /**
   * Searches from the window's decor view, which covers the whole content hierarchy;
   * setContentView must already have run, or every required lookup fails.
   */
  public ForgetPasswordPhoneActivity_ViewBinding(ForgetPasswordPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException with its description string if the id is
   * missing. The AsType variant also throws when the view has a different class. A layout change
   * that removes or retypes any of these ids therefore fails at bind time rather than on first
   * use.
   */
  public ForgetPasswordPhoneActivity_ViewBinding(ForgetPasswordPhoneActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.title_left_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_title_tv, "field 'titleTv'", TextView.class);
    // These four containers are bound as plain View with no type check, so any view class may sit
    // behind their ids.
    target.secChangePwdLg = Utils.findRequiredView(source, R.id.sec_change_pwd_layout, "field 'secChangePwdLg'");
    target.editcodeLg = Utils.findRequiredView(source, R.id.sec_change_pwd_edit_code_layout, "field 'editcodeLg'");
    target.resetPwdLg = Utils.findRequiredView(source, R.id.reset_passwords_layout, "field 'resetPwdLg'");
    target.changepwdsuccessLg = Utils.findRequiredView(source, R.id.sec_change_pwd_success_layout, "field 'changepwdsuccessLg'");
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.find_password_user_name_et, "field 'userNameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.find_password_enter_value_et, "field 'phoneEt'", EditText.class);
    target.hihtTv1 = Utils.findRequiredViewAsType(source, R.id.tip_hiht1, "field 'hihtTv1'", TextView.class);
    target.hihtTv2 = Utils.findRequiredViewAsType(source, R.id.tip_hiht2, "field 'hihtTv2'", TextView.class);
    target.getCodeBtn = Utils.findRequiredViewAsType(source, R.id.getCodeBtn, "field 'getCodeBtn'", Button.class);
    // PhoneCode is the app's own view class; the type check requires the layout to place it, or a
    // subclass, at this id.
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.find_password_code_et, "field 'phoneCode'", PhoneCode.class);
    target.forgetPhoneTv = Utils.findRequiredViewAsType(source, R.id.froget_pwd_phone, "field 'forgetPhoneTv'", TextView.class);
    target.resendTv = Utils.findRequiredViewAsType(source, R.id.resend_tv, "field 'resendTv'", TextView.class);
    target.codeHintTv = Utils.findRequiredViewAsType(source, R.id.code_hint_tv, "field 'codeHintTv'", TextView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'nextBtn'", Button.class);
    target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.new_password_et, "field 'newPasswordEt'", EditText.class);
    target.redoNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.repetition_new_password_et, "field 'redoNewPasswordEt'", EditText.class);
    target.setNewPwdHint1 = Utils.findRequiredViewAsType(source, R.id.set_new_pwd_tip_hiht1, "field 'setNewPwdHint1'", TextView.class);
    target.setNewPwdHint2 = Utils.findRequiredViewAsType(source, R.id.set_new_pwd_tip_hiht2, "field 'setNewPwdHint2'", TextView.class);
    target.setNewPwdSureBtn = Utils.findRequiredViewAsType(source, R.id.set_new_pwd_sure_btn, "field 'setNewPwdSureBtn'", Button.class);
    target.loginbtn = Utils.findRequiredViewAsType(source, R.id.loginbtn, "field 'loginbtn'", Button.class);
  }

  @Override
  public void unbind() {
    // Copy the target, then clear the field before nulling anything, so a repeated unbind throws
    // instead of quietly running again.
    ForgetPasswordPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must cover every field set in the constructor, so that the activity keeps no view
    // references after unbinding.
    target.backIv = null;
    target.titleTv = null;
    target.secChangePwdLg = null;
    target.editcodeLg = null;
    target.resetPwdLg = null;
    target.changepwdsuccessLg = null;
    target.userNameEt = null;
    target.phoneEt = null;
    target.hihtTv1 = null;
    target.hihtTv2 = null;
    target.getCodeBtn = null;
    target.phoneCode = null;
    target.forgetPhoneTv = null;
    target.resendTv = null;
    target.codeHintTv = null;
    target.nextBtn = null;
    target.newPasswordEt = null;
    target.redoNewPasswordEt = null;
    target.setNewPwdHint1 = null;
    target.setNewPwdHint2 = null;
    target.setNewPwdSureBtn = null;
    target.loginbtn = null;
  }
}
