/*
 * Fills ForgetPasswordEmailActivity's view fields from a root view and attaches no click handling.
 * The bound views are title parts, three progress labels with a GradientProgressBar, four section
 * containers, an email entry with hints and a get-code button, a PhoneCode entry, resend and hint
 * labels, new-password inputs with hints and a confirm button, and a login button. Any listeners
 * on these views must be installed by the activity itself. unbind only nulls the same fields,
 * once.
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
import com.calmeto.smartclient.ui.view.GradientProgressBar;

public class ForgetPasswordEmailActivity_ViewBinding implements Unbinder {
    private ForgetPasswordEmailActivity target;

    public ForgetPasswordEmailActivity_ViewBinding(ForgetPasswordEmailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The parameter is not final here because no listener captures it.
     */
    public ForgetPasswordEmailActivity_ViewBinding(ForgetPasswordEmailActivity target, View source) {
        this.target = target;

        // Lookups run in this order and stop at the first absent or wrongly typed view with an
        // IllegalStateException, leaving the later fields unset.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.title_left_iv, "field 'backIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_title_tv, "field 'titleTv'", TextView.class);
        target.progressTv1 = Utils.findRequiredViewAsType(source, R.id.Progress1_tv, "field 'progressTv1'", TextView.class);
        target.progressTv2 = Utils.findRequiredViewAsType(source, R.id.Progress2_tv, "field 'progressTv2'", TextView.class);
        target.progressTv3 = Utils.findRequiredViewAsType(source, R.id.Progress3_tv, "field 'progressTv3'", TextView.class);
        target.gradientProgressBar = Utils.findRequiredViewAsType(source, R.id.gradientProgressBar, "field 'gradientProgressBar'", GradientProgressBar.class);
        // These four are held as plain View without a cast, so the layout may use any view type
        // for them.
        target.secChangePwdLg = Utils.findRequiredView(source, R.id.sec_change_pwd_layout, "field 'secChangePwdLg'");
        target.editcodeLg = Utils.findRequiredView(source, R.id.sec_change_pwd_edit_code_layout, "field 'editcodeLg'");
        target.resetPwdLg = Utils.findRequiredView(source, R.id.reset_passwords_layout, "field 'resetPwdLg'");
        target.changepwdsuccessLg = Utils.findRequiredView(source, R.id.sec_change_pwd_success_layout, "field 'changepwdsuccessLg'");
        target.emailEt = Utils.findRequiredViewAsType(source, R.id.find_password_email_et, "field 'emailEt'", EditText.class);
        target.hihtTv1 = Utils.findRequiredViewAsType(source, R.id.tip_hiht1, "field 'hihtTv1'", TextView.class);
        target.hihtTv2 = Utils.findRequiredViewAsType(source, R.id.tip_hiht2, "field 'hihtTv2'", TextView.class);
        target.getCodeBtn = Utils.findRequiredViewAsType(source, R.id.getCodeBtn, "field 'getCodeBtn'", Button.class);
        // phoneCode uses the find_password_code_et id and is cast to PhoneCode, so the layout must
        // place that custom view under this id for the cast to succeed.
        target.phoneCode = Utils.findRequiredViewAsType(source, R.id.find_password_code_et, "field 'phoneCode'", PhoneCode.class);
        target.forgetEmailTv = Utils.findRequiredViewAsType(source, R.id.froget_pwd_email, "field 'forgetEmailTv'", TextView.class);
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
        ForgetPasswordEmailActivity target = this.target;
        // With no listeners attached in the constructor, unbind only has references to clear. It
        // still throws on a second call because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here. A field added to the constructor but
        // not here would still hold its view after unbind.
        target.backIv = null;
        target.titleTv = null;
        target.progressTv1 = null;
        target.progressTv2 = null;
        target.progressTv3 = null;
        target.gradientProgressBar = null;
        target.secChangePwdLg = null;
        target.editcodeLg = null;
        target.resetPwdLg = null;
        target.changepwdsuccessLg = null;
        target.emailEt = null;
        target.hihtTv1 = null;
        target.hihtTv2 = null;
        target.getCodeBtn = null;
        target.phoneCode = null;
        target.forgetEmailTv = null;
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
