/*
 * Binds twelve view fields of ForgetPasswordActivity2 from the given root and sends clicks from
 * five views to the activity's single onClickListener through debounced listeners. Three of those
 * clickable views are also fields: the verification-code button and the phone and email choice
 * labels. The back icon and the confirm button are click-only. Each clicked view is also
 * remembered here, so unbind, which may run at most once, can detach its listener after the
 * activity's fields are nulled.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class ForgetPasswordActivity2_ViewBinding implements Unbinder {
    private ForgetPasswordActivity2 target;

    /**
     * view2131231148 holds the verification-code button and the next two hold the phone and email
     * labels. The last two hold views with no matching activity field.
     */
    private View view2131231148;
    private View view2131231154;
    private View view2131231153;
    private View view2131231794;
    private View view2131231155;

    public ForgetPasswordActivity2_ViewBinding(ForgetPasswordActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPasswordActivity2_ViewBinding(final ForgetPasswordActivity2 target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_title_tv, "field 'titleTv'", TextView.class);
        target.findTipsTv = Utils.findRequiredViewAsType(source, R.id.find_by_phone_tips_tv, "field 'findTipsTv'", TextView.class);
        target.etPhoneOrEmail = Utils.findRequiredViewAsType(source, R.id.find_password_enter_value_et, "field 'etPhoneOrEmail'", EditText.class);
        // tvVerificationCode is cast to Button, so a layout that puts a different widget type
        // under tv_verification_code fails here with IllegalStateException.
        view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'tvVerificationCode' and method 'onClickListener'");
        target.tvVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'tvVerificationCode'", Button.class);
        view2131231148 = view;
        // Debouncing drops a second tap until the main thread has run the re-enable post, so a
        // double tap on the code button reaches onClickListener once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        target.findTypeTitleTv = Utils.findRequiredViewAsType(source, R.id.find_password_enter_title_tv, "field 'findTypeTitleTv'", TextView.class);
        target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.find_password_code_et, "field 'etSmsCode'", EditText.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.find_password_user_name_et, "field 'etUsername'", EditText.class);
        view = Utils.findRequiredView(source, R.id.find_by_phone_tv, "field 'findByPhoneTv' and method 'onClickListener'");
        target.findByPhoneTv = Utils.castView(view, R.id.find_by_phone_tv, "field 'findByPhoneTv'", TextView.class);
        view2131231154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_by_email_tv, "field 'findByEmailTv' and method 'onClickListener'");
        target.findByEmailTv = Utils.castView(view, R.id.find_by_email_tv, "field 'findByEmailTv'", TextView.class);
        view2131231153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // viewLeft and viewRight are kept as plain View with no cast, so any widget type under
        // these ids binds.
        target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
        target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
        target.switchLayout = Utils.findRequiredViewAsType(source, R.id.find_switch_layout, "field 'switchLayout'", ConstraintLayout.class);
        // The back icon and confirm button are bound only for clicks: these views are looked up
        // but never cast or stored on the activity.
        view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClickListener'");
        view2131231794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_password_sure_btn, "method 'onClickListener'");
        view2131231155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity2 target = this.target;
        // A second unbind throws here, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled before listeners are removed. That order works only because the
        // clicked views were kept in this object's own fields.
        target.titleTv = null;
        target.findTipsTv = null;
        target.etPhoneOrEmail = null;
        target.tvVerificationCode = null;
        target.findTypeTitleTv = null;
        target.etSmsCode = null;
        target.etUsername = null;
        target.findByPhoneTv = null;
        target.findByEmailTv = null;
        target.viewLeft = null;
        target.viewRight = null;
        target.switchLayout = null;

        // Removing each listener releases the activity, which every anonymous listener holds as
        // its captured target.
        view2131231148.setOnClickListener(null);
        view2131231148 = null;
        view2131231154.setOnClickListener(null);
        view2131231154 = null;
        view2131231153.setOnClickListener(null);
        view2131231153 = null;
        view2131231794.setOnClickListener(null);
        view2131231794 = null;
        view2131231155.setOnClickListener(null);
        view2131231155 = null;
    }
}
