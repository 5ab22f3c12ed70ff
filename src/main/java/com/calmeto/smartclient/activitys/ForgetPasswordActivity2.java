/*
 * Runs the phone-or-email password recovery screen. The user enters an account name and a phone
 * number or email, asks for a verification code, then submits that code for confirmation. findType
 * decides what the shared input field means, how it is validated and which request parameters are
 * sent, and switchFindLayout and showFindByEmailLayout keep the tabs in step with it. Both network
 * calls are signed GET requests built from a timestamp and a parameter string. A successful send
 * starts a 120-second countdown guarded by isMsgSendSuccess, and a successful confirmation passes
 * the validated name, code and phone or email to ResetPasswordActivity.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.databinding.ActivityFrogetPassword2Binding;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;
import com.calmeto.smartclient.utils.response.ServerNoDataCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.regex.Pattern;

import okhttp3.Request;

public class ForgetPasswordActivity2 extends BaseActivity1<ActivityFrogetPassword2Binding> {

    private static final int FIND_TYPE_EMAIL = 2;
    private static final int FIND_TYPE_PHONE = 1;
    private static final String MOBILE_AREA_CODE = "+86";

    protected static final int CHANNEL_PHONE                                 = 0;
    protected static final int CHANNEL_EMAIL                                 = 1;

    /**
     * Sent as msgType by confirmSmsCode; sendSmsCode writes the same value 2 as a literal in its
     * parameter string, so the two must change together.
     */
    protected static final int FIND_PASSWORD_MSG_TYPE = 2;

    /**
     * Server err codes that the sendSmsCode error callback turns into channel-specific messages;
     * any other code falls back to Utils.getErrMsg.
     */
    protected static final int SMS_CODE_ERR_UNBIND                           = 514;
    protected static final int SMS_CODE_ERR_ACCOUNT_PHONE_OR_EMAIL_NOT_MATCH = 515;
    protected static final int SMS_CODE_ERR_SENDED                           = 525;
    /**
     * True from a successful send until the countdown finishes; while true, getSmsCode refuses to
     * send again even if the button has been re-enabled.
     */
    private boolean isMsgSendSuccess = false;
    /**
     * Decides what the single input field means; set by initData and the two tabs, then read by
     * validation, the send request and goToResetActivity.
     */
    private int findType = FIND_TYPE_PHONE;
    TextView titleTv;
    TextView findTipsTv;
    Button tvVerificationCode;
    EditText etPhoneOrEmail;
    TextView findTypeTitleTv;
    EditText etSmsCode;
    EditText etUsername;
    View viewLeft, viewRight;
    ConstraintLayout switchLayout;
    TextView findByPhoneTv, findByEmailTv;
    private Context context;
    /**
     * Filled from the inputs each time validation runs and read afterwards by sendSmsCode and
     * goToResetActivity; only the validated channel's value (phone or email) is refreshed, so the
     * other one keeps its old value.
     */
    private String userName;
    private String phone;
    private String email;
    private String smsCode;

    private void initView() {
        titleTv = binding.titleLayout.titleCenterTitleTv;
        findTipsTv = binding.findByPhoneTipsTv;
        etPhoneOrEmail = binding.findPasswordEnterValueEt;
        tvVerificationCode = binding.tvVerificationCode;
        //Left MOBILE_AREA_CODE
        findTypeTitleTv = binding.findPasswordEnterTitleTv;
        etSmsCode = binding.findPasswordCodeEt;
        etUsername = binding.findPasswordUserNameEt;
        findByPhoneTv = binding.findByPhoneTv;
        findByEmailTv = binding.findByEmailTv;
        viewLeft = binding.viewLeft;
        viewRight = binding.viewRight;
        switchLayout = binding.findSwitchLayout;
    }
    private void initListener() {
        findByEmailTv.setOnClickListener(this::onClickListener);
        findByPhoneTv.setOnClickListener(this::onClickListener);
        findTypeTitleTv.setOnClickListener(this::onClickListener);
        tvVerificationCode.setOnClickListener(this::onClickListener);
        binding.findPasswordSureBtn.setOnClickListener(this::onClickListener);
    }

    @Override
    protected ActivityFrogetPassword2Binding getBindingClass() {
       return ActivityFrogetPassword2Binding.inflate(getLayoutInflater());
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_froget_password2;
    }

    @Override
    protected void initData() {
        // context is assigned after the views and listeners are set up, but it must be set before
        // switchFindLayout or hideFindByPhoneLayout run, because both call context.getResources().
        initView();
        initListener();
        context = this;
        titleTv.setText(R.string.get_pass);
        // When Utils.checkLanguage() is true the screen starts on the phone tab with both tabs
        // usable; otherwise it is email-only and the tab row and underlines are hidden, so the
        // user cannot switch to phone.
        if (Utils.checkLanguage()) {
            findType = FIND_TYPE_PHONE;
            etPhoneOrEmail.setInputType(2 | 1);
            switchFindLayout();
        } else {
            findType = FIND_TYPE_EMAIL;
            etPhoneOrEmail.setInputType(32);//邮箱
            hideFindByPhoneLayout();
        }

    }

    /**
     * Dispatches by view id; switching tabs only changes findType and the layout, and any text
     * already typed in the shared input field stays.
     */
    public void onClickListener(View view) {
        int id = view.getId();
        if (id == R.id.title_left_iv) {
            finish();
            return;
        }

        if (id == R.id.tv_verification_code) {
            getSmsCode();
            return;
        }

        if (id == R.id.find_by_phone_tv) {
            findType = FIND_TYPE_PHONE;
            switchFindLayout();
            return;
        }

        if (id == R.id.find_by_email_tv) {
            findType = FIND_TYPE_EMAIL;
            switchFindLayout();
            return;
        }

        if (id == R.id.find_password_sure_btn) {
            checkSmsCode();
        }
    }

    /**
     * Validates the name first, then the phone (non-empty and exactly 11 characters) or the email
     * (non-empty and matching WapConstant.Pattern_Email), then the code, and stops with a toast at
     * the first failure. Only usr, smsCode and msgType reach the server here; the validated phone
     * or email is kept for the reset screen.
     */
    private void checkSmsCode() {
        userName = etUsername.getText().toString().trim();
        smsCode = etSmsCode.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            CustomToast.longToast(context, R.string.user_name_empty);
            return;
        }

        if (findType == FIND_TYPE_PHONE) {
            phone = etPhoneOrEmail.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                CustomToast.longToast(context, R.string.search_pwd_phone);
                return;
            }

            // Counts characters only; the +86 label shown beside the field is not part of phone.
            if (phone.length() != 11) {
                CustomToast.longToast(context,R.string.phone_number_length_check_tips);
                return;
            }

        } else {
            email = etPhoneOrEmail.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                CustomToast.longToast(context, R.string.bind_email_enter_tips);
                return;
            }
            if (!Pattern.compile(WapConstant.Pattern_Email).matcher(email).matches()) {
                CustomToast.longToast(context,R.string.regpage_email_format_tip);
                return;
            }
        }

        if (TextUtils.isEmpty(smsCode)) {
            CustomToast.longToast(context, R.string.search_pwd_id);
            return;
        }

        // Only the account name is URL-encoded; the string starts with '&' so getFormatUrl can
        // append it straight after the salt value.
        String confirmSmsCodeStr = Misc.printf2Str("&action=confirmSmsCode&usr=%s&smsCode=%s&msgType=%s", Utils.getValueUrlEncode(userName), smsCode, FIND_PASSWORD_MSG_TYPE);
        String confirmSmsCodeUrl = getFormatUrl(confirmSmsCodeStr);
        L.e(confirmSmsCodeUrl);
        // The loading dialog is shown in onBefore and dismissed in onAfter, so it brackets the
        // request whatever the result.
        OkHttpUtils.get()
                .url(confirmSmsCodeUrl)
                .tag(this)
                .build()
                .execute(new ServerNoDataCallback() {
                    @Override
                    public void onServerRspSuccess() {
                        goToResetActivity();
                    }

                    @Override
                    public void onServerRspException(Rsp rsp) {
                        CustomToast.longToast(context, Utils.getErrMsg(context, rsp));
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        Utils.showDialog(baseDialog);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        Utils.dismissDialog(baseDialog);
                    }
                });


    }

    /**
     * Phone codes send ebResetTypeParam true with ebResetPhone; email codes send false with
     * ebResetEmail, never both. finish() removes this screen, so leaving the reset screen does not
     * return here.
     */
    private void goToResetActivity() {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        boolean isPhoneCode = findType == FIND_TYPE_PHONE;
        intent.putExtra("ebResetUserName", userName);
        intent.putExtra("ebResetTypeParam", isPhoneCode);
        intent.putExtra("ebResetSmsCode", smsCode);
        if (isPhoneCode) {
            intent.putExtra("ebResetPhone", phone);
        } else {
            intent.putExtra("ebResetEmail", email);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Email-only mode: applies the email texts and colours first, then hides both tabs and both
     * underlines with GONE, so the row takes no space.
     */
    private void hideFindByPhoneLayout() {
        showFindByEmailLayout();
        findByPhoneTv.setVisibility(View.GONE);
        findByEmailTv.setVisibility(View.GONE);
        viewLeft.setVisibility(View.GONE);
        viewRight.setVisibility(View.GONE);
    }

    /**
     * The underline views mark the active tab. On phone, viewLeft is shown and viewRight is
     * INVISIBLE, which keeps its space so the row does not shift; showFindByEmailLayout mirrors
     * this for email.
     */
    private void switchFindLayout() {
        if (findType == FIND_TYPE_PHONE) {
            findTipsTv.setText(getString(R.string.find_by_phone_tips));
            findTypeTitleTv.setText(MOBILE_AREA_CODE);
            etPhoneOrEmail.setInputType(2 | 1);
            etPhoneOrEmail.setHint(getString(R.string.search_pwd_phone));
            viewLeft.setVisibility(View.VISIBLE);
            viewRight.setVisibility(View.INVISIBLE);
            findByPhoneTv.setTextColor(context.getResources().getColor(R.color.green));
            findByEmailTv.setTextColor(context.getResources().getColor(R.color.text_color));
        } else {
            // showFindByEmailLayout does not set the input type, so each caller sets it first;
            // initData does this separately for the email-only path.
            etPhoneOrEmail.setInputType(1 | 32);//邮箱
            showFindByEmailLayout();
        }
    }

    private void showFindByEmailLayout() {
        findTipsTv.setText(getString(R.string.find_by_email_tips));
        findTypeTitleTv.setText(getString(R.string.email));
        etPhoneOrEmail.setHint(getString(R.string.bind_email_enter_tips));
        viewLeft.setVisibility(View.INVISIBLE);
        viewRight.setVisibility(View.VISIBLE);
        findByEmailTv.setTextColor(context.getResources().getColor(R.color.green));
        findByPhoneTv.setTextColor(context.getResources().getColor(R.color.text_color));
    }

    /**
     * Gate for the code button: while a countdown is active a press only keeps the button
     * disabled; otherwise validation runs and, if it passes, the code is sent.
     */
    private void getSmsCode() {
        if (!isMsgSendSuccess) {
            tvVerificationCode.setEnabled(true);
            checkInformation();
        } else {
            tvVerificationCode.setEnabled(false);
        }
    }

    /**
     * Same checks as checkSmsCode without the code field, but an empty name shows user_name_hint
     * instead of user_name_empty.
     */
    private void checkInformation() {
        userName = etUsername.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            CustomToast.longToast(context, R.string.user_name_hint);
            return;
        }

        if (findType == FIND_TYPE_PHONE) {
            phone = etPhoneOrEmail.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                CustomToast.longToast(context, R.string.search_pwd_phone);
                return;
            }

            if (phone.length() != 11) {
                CustomToast.longToast(context,R.string.phone_number_length_check_tips);
                return;
            }

        } else {
            email = etPhoneOrEmail.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                CustomToast.longToast(context, R.string.bind_email_enter_tips);
                return;
            }
            if (!Pattern.compile(WapConstant.Pattern_Email).matcher(email).matches()) {
                CustomToast.longToast(context,R.string.regpage_email_format_tip);
                return;
            }
        }
        sendSmsCode();
    }

    /**
     * Signs a parameter string. The current millisecond time T is read once, the lowercase SHA-1
     * of T followed by param becomes sign, and T is sent again as salt. With param "&action=x" the
     * query becomes ?sign=sha1("T&action=x")&salt=T&action=x, which is then passed through
     * Utils.getBaseAction.
     */
    private String getFormatUrl(String param) {
        String timestamp = System.currentTimeMillis() + "";
        String tsPlusparam = timestamp + param;
        String sign = Misc.sha1StrLowerCase(tsPlusparam.getBytes());
        return Utils.getBaseAction(context,Misc.printf2Str(WapConstant.NodeURLPREFIX+"?sign=%s&salt=%s%s", sign, timestamp, param));
    }
    /**
     * Builds the same signed URL as getFormatUrl, but inline. The email is URL-encoded, the phone
     * is inserted as typed, and channel is CHANNEL_PHONE (0) or CHANNEL_EMAIL (1). For example, a
     * phone request carries &action=sendSmsCode&usr=<name>&msgType=2&mobile=<phone>&channel=0.
     */
    private void sendSmsCode() {
        String timestamp = System.currentTimeMillis() + "";
        String paramTmp = Misc.printf2Str("&action=sendSmsCode&usr=%s&msgType=2", Utils.getValueUrlEncode(userName));

        // Final so the callbacks choose messages for the channel this request used, even if the
        // user switches tabs before the response arrives.
        final boolean isPhoneCode = (findType == FIND_TYPE_PHONE);

        if (isPhoneCode) {
            paramTmp = Misc.printf2Str("%s&mobile=%s&channel=%s", paramTmp, phone, CHANNEL_PHONE);
        } else {
            paramTmp = Misc.printf2Str("%s&email=%s&channel=%s", paramTmp, Utils.getValueUrlEncode(email), CHANNEL_EMAIL);
        }

        String timestampPlusParam = timestamp + paramTmp;
        String sign = Misc.sha1StrLowerCase(timestampPlusParam.getBytes());
        String sendSmsCodeUrl = Misc.printf2Str(WapConstant.NodeURLPREFIX + "?sign=%s&salt=%s%s", sign, timestamp, paramTmp);
        sendSmsCodeUrl = Utils.getBaseAction(context, sendSmsCodeUrl);
        L.e(sendSmsCodeUrl);

        OkHttpUtils.get()
                .url(sendSmsCodeUrl)
                .tag(this)
                .build()
                .execute(new ServerNoDataCallback() {

                    @Override
                    public void onServerRspSuccess() {
                        // Only a successful send starts the countdown; a failure leaves
                        // isMsgSendSuccess false, so the user can retry at once.
                        CustomToast.longToast(context, isPhoneCode ? R.string.search_pwd_code_send_succ : R.string.find_email_code_send_success);
                        startCountDown();
                    }

                    @Override
                    public void onServerRspException(Rsp rsp) {
                        String errMsg;
                        switch (rsp.err) {
                            case SMS_CODE_ERR_UNBIND:
                                errMsg = context.getString(isPhoneCode ? R.string.find_account_phone_not_bind : R.string.find_account_email_not_bind);
                                break;

                            case SMS_CODE_ERR_ACCOUNT_PHONE_OR_EMAIL_NOT_MATCH:
                                errMsg = context.getString(isPhoneCode ? R.string.find_account_phone_not_match : R.string.find_account_email_not_match);
                                break;

                            case SMS_CODE_ERR_SENDED:
                                errMsg = context.getString(isPhoneCode ? R.string.find_phone_code_sended_next_tips : R.string.find_email_code_sended_next_tips);
                                break;

                            default:
                                errMsg = Utils.getErrMsg(context, rsp);
                                break;
                        }
                        CustomToast.longToast(context, errMsg);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        Utils.showDialog(baseDialog);
                        // Disabled while the request runs, so a second tap cannot start a parallel
                        // send.
                        tvVerificationCode.setEnabled(false);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        Utils.dismissDialog(baseDialog);
                        // Re-enables the button whatever the outcome. If this runs after
                        // startCountDown, the button is usable again mid-countdown, and only the
                        // isMsgSendSuccess check in getSmsCode stops a repeat send.
                        if (tvVerificationCode != null) {
                            tvVerificationCode.setEnabled(true);
                        }
                    }
                });

    }

    /**
     * Marks the code as sent and disables the button for 120 000 ms. onTick shows whole seconds
     * left by integer division, so 119 500 ms displays as 119 s. onFinish restores the text, the
     * background and the flag, so a new code can be requested.
     */
    private void startCountDown() {
        isMsgSendSuccess = true;
        tvVerificationCode.setBackgroundResource(R.color.gray);
        tvVerificationCode.setEnabled(false);
        new CountDownTimer(120 * 1000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvVerificationCode.setText(String.format("%s%s s",
                        context.getResources().getString(R.string.bind_countdown_leave)
                        , millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tvVerificationCode.setText(R.string.search_pwd_get_verification_code);
                tvVerificationCode.setEnabled(true);
                tvVerificationCode.setBackgroundResource(R.drawable.button_selector_default);
                isMsgSendSuccess = false;
            }
        }.start();
    }

}
