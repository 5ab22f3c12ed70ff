/*
 * Binds a title TextView and two password EditTexts of the reset screen. Clicks on
 * reset_password_sure_btn and title_left_iv are sent to the activity's onClickListener method.
 * unbind clears the three fields, detaches both listeners, and may run only once.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    /**
     * Neither clickable view becomes an activity field; these fields keep them so unbind can
     * remove their listeners.
     */
    private View view7f0904b5;
    private View view7f090407;

    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * final lets both anonymous listeners capture target.
     */
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_title_tv, "field 'titleTv'", TextView.class);
        target.resetPwdEt = Utils.findRequiredViewAsType(source, R.id.reset_password_et, "field 'resetPwdEt'", EditText.class);
        target.resetPwdAgainEt = Utils.findRequiredViewAsType(source, R.id.reset_password_again_et, "field 'resetPwdAgainEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.reset_password_sure_btn, "method 'onClickListener'");
        view7f0904b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners pass the clicked view to the same onClickListener, which must
                // branch on it to tell the two controls apart.
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClickListener'");
        view7f090407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.resetPwdEt = null;
        target.resetPwdAgainEt = null;

        // The listeners hold the constructor's target directly, so removing them is what stops
        // these views from referencing the activity.
        view7f0904b5.setOnClickListener(null);
        view7f0904b5 = null;
        view7f090407.setOnClickListener(null);
        view7f090407 = null;
    }
}
