/*
 * Lets a user set a new password after an SMS code step, using the user name, phone or email, and
 * SMS code passed in the launching intent. initData reads those extras, binds the two password
 * fields, the sure button and the title view, and attaches touch listeners to each field's
 * right-hand icon. Pressing sure runs checkPassword, which calls updatePassword only when both
 * entries pass every check. updatePassword builds a salted, signed GET request and closes the
 * screen once the server reports success. Both fields' show/hide icons read and write the same
 * "isPwdShow" preference.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.databinding.ActivityResetPasswordBinding;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;
import com.calmeto.smartclient.utils.response.ServerNoDataCallback;
import com.zhy.http.okhttp.OkHttpUtils;

public class ResetPasswordActivity extends BaseActivity1<ActivityResetPasswordBinding> {



    /**
     * Extra keys a launching screen must set; the boolean under RESET_TYPE_PARAM decides whether
     * the phone or the email extra is read and sent.
     */
    public static final String RESET_TYPE_PARAM = "ebResetTypeParam";
    public static final String RESET_PARAM_USER_NAME = "ebResetUserName";
    public static final String RESET_PARAM_PHONE = "ebResetPhone";
    public static final String RESET_PARAM_EMAIL = "ebResetEmail";
    public static final String RESET_PARAM_SMSCODE = "ebResetSmsCode";

    TextView titleTv;
    EditText resetPwdEt;
    EditText resetPwdAgainEt;

    private Context context;
    /**
     * Overwritten in initData with a default of false, so a missing type extra selects the email
     * path; true stays only when there is no intent.
     */
    private boolean isByPhone = true;

    /**
     * 服务器值
     */
    protected static final int CHANNEL_PHONE = 0;
    /**
     * Sent as the channel query parameter, matching whichever of mobile or email is appended.
     */
    protected static final int CHANNEL_EMAIL = 1;

    private String userName;
    private String phone;
    private String email;
    /**
     * Only one of phone and email is filled; the other stays null, and updatePassword reads only
     * the one isByPhone selects.
     */
    private String smsCode;

    @Override
    protected ActivityResetPasswordBinding getBindingClass() {
        return ActivityResetPasswordBinding.inflate(getLayoutInflater());
    }

    private void initView() {
        titleTv = findViewById(R.id.title_center_title_tv);
        resetPwdEt = binding.resetPasswordEt;
        resetPwdAgainEt = binding.resetPasswordAgainEt;
    }

    private void initListener() {
        // Both views go to onClickListener, which dispatches on the clicked view's id.
        binding.resetPasswordSureBtn.setOnClickListener(this::onClickListener);
        titleTv.setOnClickListener(this::onClickListener);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initData() {
        initView();
        initListener();
        // Set before any listener can fire; toasts and preference calls all use it.
        context = this;
        titleTv.setText(getResources().getString(R.string.admin_resetpas));

        Intent intent = getIntent();
        if (intent != null) {
            isByPhone = intent.getBooleanExtra(RESET_TYPE_PARAM, false);
            userName = intent.getStringExtra(RESET_PARAM_USER_NAME);
            smsCode = intent.getStringExtra(RESET_PARAM_SMSCODE);
            if (isByPhone) {
                phone = intent.getStringExtra(RESET_PARAM_PHONE);
            } else {
                email = intent.getStringExtra(RESET_PARAM_EMAIL);
            }
        }
        resetPwdEt.setOnTouchListener(new EditTextOnTouchListener());
        resetPwdAgainEt.setOnTouchListener(new EditTextOnTouchListenerAgain());
    }

    /**
     * 点击事件
     */
    public void onClickListener(View v) {
        int id = v.getId();
        if (id == R.id.title_left_iv) {
            finish();
        } else if (id == R.id.reset_password_sure_btn) {
            // The sure button starts validation; nothing is sent unless checkPassword reaches its
            // last branch.
            checkPassword();
        }
    }

    /**
     * 验证密码的合法性
     */
    private void checkPassword() {
        String resetPwdStr = resetPwdEt.getText().toString().trim();
        String sureStr = resetPwdAgainEt.getText().toString().trim();
        // Both trimmed entries must be 6 to 32 characters. The checks run in order, so a
        // 5-character entry such as "abc12" gets the length toast before the format or match
        // checks run.
        if (resetPwdStr.length() < 6 || resetPwdStr.length() > 32 || sureStr.length() < 6 || sureStr.length() > 32) {
            CustomToast.longToast(context, R.string.regpage_pwd_length_tip);
        } else if (!Utils.isValidPassword(resetPwdStr)) {
            CustomToast.longToast(context, R.string.resign_pass_format_tip);
        } else if (!resetPwdStr.equals(sureStr)) {
            CustomToast.longToast(context, R.string.confirm_password_error);
        } else {
            updatePassword(resetPwdStr);
        }
    }

    private class EditTextOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Index 2 is the right-hand compound drawable; with no icon there is nothing to
            // hit-test.
            Drawable drawable = resetPwdEt.getCompoundDrawables()[2];
            if (drawable == null) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            // A tap counts only inside the icon strip. With width 600, right padding 20 and an
            // icon 48 wide, x must exceed 532.
            if (event.getX() > resetPwdEt.getWidth() - resetPwdEt.getPaddingRight()
                    - drawable.getIntrinsicWidth()) {
                // Boolean.parseBoolean gives false for a missing or non-"true" value. The first
                // tap therefore takes the else branch, stores "true", shows the link_pwd_invisible
                // icon and masks the text.
                Boolean isPwdShow = Boolean.parseBoolean(SharedPreferencesUtils.getData(context, "isPwdShow"));
                if (isPwdShow) {
                    SharedPreferencesUtils.setData(context, "isPwdShow", "false");
                    setTextImg(R.drawable.link_pwd_visible, HideReturnsTransformationMethod.getInstance());
                } else {
                    SharedPreferencesUtils.setData(context, "isPwdShow", "true");
                    setTextImg(R.drawable.link_pwd_invisible, PasswordTransformationMethod.getInstance());
                }
            }
            // Returning false lets the EditText still handle the touch for focus and cursor
            // placement.
            return false;
        }
    }

    private class EditTextOnTouchListenerAgain implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Drawable drawable = resetPwdAgainEt.getCompoundDrawables()[2];
            if (drawable == null) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            if (event.getX() > resetPwdAgainEt.getWidth() - resetPwdAgainEt.getPaddingRight()
                    - drawable.getIntrinsicWidth()) {
                // Same preference key as the first field, so a toggle on either field decides
                // which branch the next tap on the other takes.
                Boolean isPwdShow = Boolean.parseBoolean(SharedPreferencesUtils.getData(context, "isPwdShow"));
                if (isPwdShow) {
                    SharedPreferencesUtils.setData(context, "isPwdShow", "false");
                    setTextImgAgain(R.drawable.link_pwd_visible, HideReturnsTransformationMethod.getInstance());
                } else {
                    SharedPreferencesUtils.setData(context, "isPwdShow", "true");
                    setTextImgAgain(R.drawable.link_pwd_invisible, PasswordTransformationMethod.getInstance());
                }
            }
            return false;
        }
    }

    /**
     * 动态设置EditText中的图片
     */
    private void setTextImg(int resId, TransformationMethod method) {
        Drawable drawable_right = getResources().getDrawable(resId);
        // setCompoundDrawables draws only with bounds set, so the size comes from the drawable's
        // minimum width and height.
        drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(),
                drawable_right.getMinimumHeight());
        resetPwdEt.setCompoundDrawables(null, null, drawable_right, null);
        resetPwdEt.setTransformationMethod(method);
    }

    private void setTextImgAgain(int resId, TransformationMethod method) {
        Drawable drawable_right = getResources().getDrawable(resId);
        drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(),
                drawable_right.getMinimumHeight());
        resetPwdAgainEt.setCompoundDrawables(null, null, drawable_right, null);
        resetPwdAgainEt.setTransformationMethod(method);
    }


    /**
     * 最终更改密码
     */
    private void updatePassword(String resetPwdStr) {
        // The Misc.sha1StrLowerCase result of the new password is the key; the phone or email
        // string is the data. The output hex, lowercased, is sent as pwd, and the typed password
        // is not placed in the URL.
        String pwdSha1 = Misc.sha1StrLowerCase(resetPwdStr.getBytes());
        byte[] rc4key = pwdSha1.getBytes();
        String input = isByPhone ? phone : email;
        // Requires the chosen extra; if phone or email is null, getBytes throws here.
        byte[] orgData = input.getBytes();
        byte[] rc4res = Misc.rc4enc(orgData, rc4key);
        String shortPwd = Misc.byte2HexStr(rc4res).toLowerCase();
        // Current time in milliseconds, used both as the salt parameter and as the prefix of the
        // signed text.
        String salt = System.currentTimeMillis() + "";

        // Only userName goes through Utils.getValueUrlEncode; smsCode and shortPwd are inserted as
        // they are.
        String subUrl = Misc.printf2Str("&action=smsCodeUpdatePassword&usr=%s&msgType=2&smsCode=%s&pwd=%s",
                Utils.getValueUrlEncode(userName),
                smsCode,
                shortPwd);

        if (isByPhone){
            subUrl = Misc.printf2Str("%s&mobile=%s&channel=%s", subUrl, phone, CHANNEL_PHONE);
        } else {
            subUrl = Misc.printf2Str("%s&email=%s&channel=%s", subUrl, email, CHANNEL_EMAIL);
        }

        // The signature covers the salt plus the exact query text after it, including the leading
        // '&' and the channel suffix. Any parameter added or reordered in subUrl must be done
        // before this line so the signed text matches what is sent.
        String sign = Misc.sha1StrLowerCase((salt + subUrl).getBytes());
        // Puts sign and salt first, then the signed subUrl unchanged, after
        // WapConstant.NodeURLPREFIX.
        String base_url1 = Misc.printf2Str(WapConstant.NodeURLPREFIX + "?sign=%s&salt=%s%s", sign, salt, subUrl);
        String reqUrl = Utils.getBaseAction(context, base_url1);

        // The request is tagged with this activity so it can be cancelled through OkHttpUtils by
        // tag.
        OkHttpUtils.get().url(reqUrl).tag(this).build().execute(new ServerNoDataCallback() {
            @Override
            public void onServerRspSuccess() {
                CustomToast.longToast(context, R.string.reset_pwd_success);
                // The screen closes only on success; on an error the entries stay so the user can
                // retry.
                finish();
            }

            @Override
            public void onServerRspException(Rsp rsp) {
                // Shows the message Utils.getErrMsg derives from the failed response.
                CustomToast.longToast(context, Utils.getErrMsg(context, rsp));
            }
        });
    }
}
