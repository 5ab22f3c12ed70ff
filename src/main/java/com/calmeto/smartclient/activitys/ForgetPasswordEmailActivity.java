/*
 * Runs a three-step password reset by email inside one activity. The user enters an email and
 * requests a code, types the code to confirm it, then sets and confirms a new password; a success
 * pane then links to the login screen. All four panes are in one layout and only one is visible at
 * a time, while the progress texts and bar move forward as each step succeeds. Every request is
 * signed by getFormatUrl and sent through NetWorkUtil with the shared handler, which routes each
 * reply by comparing msg.what with the hash of the URL stored for that step. The email, userName
 * and code fields carry state forward into the final update request.
 */
package com.calmeto.smartclient.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.EmoticonsFilter;
import com.calmeto.smartclient.databinding.ActivityFrogetPasswordEmailBinding;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.ui.PhoneCode;
import com.calmeto.smartclient.ui.view.GradientProgressBar;
import com.calmeto.smartclient.utils.LanguageUtils;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import static com.calmeto.smartclient.utils.Misc.byte2HexStr;
import static com.calmeto.smartclient.utils.Misc.printf2Str;
import static com.calmeto.smartclient.utils.Misc.rc4enc;
import static com.calmeto.smartclient.utils.Misc.sha1StrLowerCase;
import static com.calmeto.smartclient.utils.Utils.getValueUrlEncode;
import static com.calmeto.smartclient.utils.Utils.isValidPassword;

/**
 * The activity is its own click listener, so every button and the resend text route into onClick,
 * which branches on view id.
 */
public class ForgetPasswordEmailActivity extends BaseActivity1<ActivityFrogetPasswordEmailBinding> implements View.OnClickListener {


    //标题
    ImageView backIv;
    TextView titleTv;

    //进度条及提示
    TextView progressTv1;
    TextView progressTv2;
    TextView progressTv3;
    GradientProgressBar gradientProgressBar;

    //找回密码第一步，收集邮箱
    View secChangePwdLg;
    EditText emailEt;
    TextView hihtTv1;
    TextView hihtTv2;
    Button getCodeBtn;

    //找回密码第二步验证码
    View editcodeLg;
    PhoneCode phoneCode;
    TextView forgetEmailTv;
    TextView resendTv;
    TextView codeHintTv;
    Button nextBtn;

    //找回密码第三步输入新密码
    View resetPwdLg;
    EditText newPasswordEt;
    EditText redoNewPasswordEt;
    TextView setNewPwdHint1;
    TextView setNewPwdHint2;
    Button setNewPwdSureBtn;

    //完成
    View changepwdsuccessLg;
    Button loginbtn;

    /**
     * The most recent send-code URL, replaced on every send or resend; because each URL carries a
     * fresh salt, only the reply whose what matches the latest one's hash is handled.
     */
    String getCodeUrl = "";
    /**
     * Set true by the resend text and false by the first send; the handler reads it to show an
     * over-limit reply on the code pane or on the email pane.
     */
    boolean isResend = false;


    /**
     * Filled in onClick when nextBtn is pressed, and reused by updatePassword, so the password
     * update always sends the code that was last confirmed.
     */
    String code;
    /**
     * Taken from the "usr" entry of the send-code reply, then URL-encoded into both the confirm
     * and the update requests.
     */
    String userName;
    /**
     * Captured from emailEt only when getCodeBtn is pressed, so later edits to the field do not
     * affect resend or the password update.
     */
    String email;
    /**
     * Stays null until nextBtn is first pressed.
     */
    String confirmSmsCodeUrl;


    /**
     * Runs on the thread that created the activity and handles replies from all three requests.
     * The step is chosen by matching msg.what against the hashCode of the URL field for that step,
     * and msg.obj carries the reply body as text, or null when the request failed.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            try {
                // Send-code reply, for both the first send and a resend.
                if (msg.what == getCodeUrl.hashCode()) {
                    // Closes the dialog that onClick opened after starting the first send.
                    Utils.dismissDialog(baseDialog);
                    if (msg.obj == null) {
                        setErrorHint(getResources().getString(R.string.net_work_error));
                    } else {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // A reply counts as success when err is 0 or desc is ERR_NONE. Since
                        // optInt returns 0 for a missing key, a reply without an err entry also
                        // takes this branch.
                        if ((jsonObject.optInt("err") == 0) || (jsonObject.optString("desc").equals("ERR_NONE"))) {
                            //跳转至验证码输入界面
                            JSONObject datJsonObject = jsonObject.optJSONObject("dat");
                            if (datJsonObject != null) {
                                // If dat is missing, userName keeps whatever value it already had.
                                userName = datJsonObject.getString("usr");
                            }
                            hihtTv2.setText(getString(R.string.froget_hiht_email_tip2));
                            hihtTv2.setTextColor(ContextCompat.getColor(mContext, R.color.color_3277CF));
                            hihtTv2.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.froget_tip_icon_success), null, null, null);
                            emailEt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.froget_password_edit_default));

                            secChangePwdLg.setVisibility(View.GONE);
                            editcodeLg.setVisibility(View.VISIBLE);
                            resetPwdLg.setVisibility(View.GONE);
                            changepwdsuccessLg.setVisibility(View.GONE);
                            // The countdown starts again after every successful send, so resend
                            // stays disabled for a full minute after each code goes out.
                            startCountDown();
                        } else {
                            // Error descs other than these two leave the current hint unchanged.
                            if (jsonObject.optString("desc").equals("ERR_NOT_FOUND_USR")) {
                                setErrorHint(getResources().getString(R.string.froget_pwd_tosat1));
                            } else if (jsonObject.optString("desc").contains("ERR_OVER_LIMIT")) {
                                if (isResend) {
                                    setCodeErrorHint(getResources().getString(R.string.email_max_error));
                                } else {
                                    setErrorHint(getResources().getString(R.string.email_max_error));
                                }
                            }
                        }
                    }
                } else if (msg.what == confirmSmsCodeUrl.hashCode()) {
                    if (msg.obj != null) {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String description = jsonObject.optString("desc");
                        if ((jsonObject.optInt("err") == 0) || (description.equals("ERR_NONE"))) {
                            //设置新密码
                            progressTv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_8d8d8d));
                            progressTv2.setTextColor(ContextCompat.getColor(mContext, R.color.color_3277CF));
                            progressTv3.setTextColor(ContextCompat.getColor(mContext, R.color.color_8d8d8d));
                            // Two of three steps are done, so the bar is set to 66 and the reset
                            // pane is shown.
                            gradientProgressBar.setProgress(66);

                            secChangePwdLg.setVisibility(View.GONE);
                            editcodeLg.setVisibility(View.GONE);
                            resetPwdLg.setVisibility(View.VISIBLE);
                            changepwdsuccessLg.setVisibility(View.GONE);
                        } else if (description.equals("ERR_SMSCODE_DISMATCH") || description.contains("ERR_NOT_FOUND_SMSCODE")) {
                            setCodeErrorHint(getResources().getString(R.string.forget_pwd_code_error_tip));
                        } else {
                            setCodeErrorHint(Utils.getErrMsg(mContext, jsonObject));
                        }
                    } else {
                        setCodeErrorHint(getResources().getString(R.string.net_work_error));
                    }
                } else if (msg.what == UpdatePwdUrl.hashCode()) {
                    if (msg.obj != null) {
                        JSONObject jsobject = new JSONObject(msg.obj.toString());
                        if ((jsobject.optInt("err") == 0) || (jsobject.optString("desc").equals("ERR_NONE"))) {
                            progressTv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_8d8d8d));
                            progressTv2.setTextColor(ContextCompat.getColor(mContext, R.color.color_8d8d8d));
                            progressTv3.setTextColor(ContextCompat.getColor(mContext, R.color.color_3277CF));
                            gradientProgressBar.setProgress(100);

                            secChangePwdLg.setVisibility(View.GONE);
                            editcodeLg.setVisibility(View.GONE);
                            resetPwdLg.setVisibility(View.GONE);
                            changepwdsuccessLg.setVisibility(View.VISIBLE);
                        } else {
                            // Server and network errors go to the first hint line with no field
                            // outline, because the null EditText skips the background change.
                            setResetPwdErrorHint(setNewPwdHint1, Utils.getErrMsg(mContext, jsobject), null);
                        }

                    } else {
                        setResetPwdErrorHint(setNewPwdHint1, getResources().getString(R.string.net_work_error), null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false signals that the message was not fully handled by this callback.
            return false;
        }
    });
    /**
     * Used by the handler above. It is an instance field, so it is already set when any reply
     * arrives, even though it is declared after the handler.
     */
    String UpdatePwdUrl = "";

    @Override
    protected ActivityFrogetPasswordEmailBinding getBindingClass() {
        return ActivityFrogetPasswordEmailBinding.inflate(getLayoutInflater());
    }

    /**
     * Copies view references out of the binding. It must run before anything that touches these
     * fields.
     */
    private void initView() {
        //标题
        backIv = binding.titleLayout.titleLeftIv;
        titleTv = binding.titleLayout.titleCenterTitleTv;


        //进度条
        progressTv1 = binding.Progress1Tv;
        progressTv2 = binding.Progress2Tv;
        progressTv3 = binding.Progress3Tv;
        gradientProgressBar = binding.gradientProgressBar;


        //三部分块
        secChangePwdLg = binding.secChangePwdLayout.getRoot();
        editcodeLg = binding.secChangePwdEditCodeLayout.getRoot();
        resetPwdLg = binding.resetPasswordsLayout.getRoot();
        changepwdsuccessLg = binding.secChangePwdSuccessLayout.getRoot();

        //邮箱找回
        emailEt = binding.secChangePwdLayout.findPasswordEmailEt;
        hihtTv1 = binding.secChangePwdLayout.tipHiht1;
        hihtTv2 = binding.secChangePwdLayout.tipHiht2;
        getCodeBtn = binding.secChangePwdLayout.getCodeBtn;


        //邮箱验证码
        phoneCode = binding.secChangePwdEditCodeLayout.findPasswordCodeEt;
        forgetEmailTv = binding.secChangePwdEditCodeLayout.frogetPwdEmail;
        resendTv = binding.secChangePwdEditCodeLayout.resendTv;
        codeHintTv = binding.secChangePwdEditCodeLayout.codeHintTv;
        nextBtn = binding.secChangePwdEditCodeLayout.nextBtn;


        //重置密码
        newPasswordEt = binding.resetPasswordsLayout.newPasswordEt;
        redoNewPasswordEt = binding.resetPasswordsLayout.repetitionNewPasswordEt;
        setNewPwdHint1 = binding.resetPasswordsLayout.setNewPwdTipHiht1;
        setNewPwdHint2 = binding.resetPasswordsLayout.setNewPwdTipHiht2;
        setNewPwdSureBtn = binding.resetPasswordsLayout.setNewPwdSureBtn;
        //密码修改成功
        loginbtn = binding.secChangePwdSuccessLayout.loginbtn;


    }

    /**
     * Registers onClick on every clickable view. initData registers the same listeners again,
     * which just replaces them with the same method.
     */
    private void initListener() {
        backIv.setOnClickListener(this::onClick);
        nextBtn.setOnClickListener(this::onClick);
        getCodeBtn.setOnClickListener(this::onClick);
        resendTv.setOnClickListener(this::onClick);
        setNewPwdSureBtn.setOnClickListener(this::onClick);
        loginbtn.setOnClickListener(this::onClick);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_froget_password_email;
    }

    @Override
    protected void initData() {
        initView();
        initListener();
        backIv.setOnClickListener(this::onClick);
        titleTv.setText(R.string.forget_pwd_title_email);

        // Each password field gets its own touch listener that toggles masking when the right-hand
        // icon is tapped.
        newPasswordEt.setOnTouchListener(new EditTextOnTouchListener());
        redoNewPasswordEt.setOnTouchListener(new EditTextOnTouchListenerAgain());

        // Input goes through EmoticonsFilter before it reaches the text watcher.
        emailEt.setFilters(new InputFilter[]{new EmoticonsFilter()});

        // Debounces validation: the email is checked only after one second with no further edits,
        // so the button and hint do not flicker on every keystroke.
        emailEt.addTextChangedListener(new TextWatcher() {

            Runnable inputFinishChecker;

            @SuppressLint("HandlerLeak")
            Handler handler = new Handler();


            public void onTextChanged(CharSequence s, final int start,
                                      int before, int count) {
                // onTextChanged fires before afterTextChanged for the same edit, so the check
                // posted by the previous edit is cancelled before a new one is posted.
                if (inputFinishChecker != null) {
                    handler.removeCallbacks(inputFinishChecker);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }


            @Override
            public void afterTextChanged(final Editable s) {
                inputFinishChecker = new Runnable() {
                    public void run() {
                        // Restyles only if the captured text still equals the field's current text
                        // when the delay ends.
                        if (s.toString().equals(emailEt.getText().toString())) {
                            setCodeBtnStyle(s);
                        }
                    }
                };
                // Example: typing "a", then "b" 300 ms later, cancels the first check and
                // validates "ab" one second after the second key.
                handler.postDelayed(inputFinishChecker, 1000);
            }
        });

        // nextBtn is enabled only while PhoneCode reports a complete code, and dimmed again on any
        // further input.
        phoneCode.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSucess(String code) {
                nextBtn.setAlpha(1.0f);
                nextBtn.setEnabled(true);
            }

            @Override
            public void onInput() {
                nextBtn.setAlpha(0.5f);
                nextBtn.setEnabled(false);
            }
        });

        nextBtn.setOnClickListener(this::onClick);
        getCodeBtn.setOnClickListener(this::onClick);
        resendTv.setOnClickListener(this::onClick);
        setNewPwdSureBtn.setOnClickListener(this::onClick);
        loginbtn.setOnClickListener(this::onClick);

    }

    /**
     * Enables getCodeBtn and shows the success style only when the text is not empty and fully
     * matches WapConstant.Pattern_Email; otherwise the button is disabled at half opacity and the
     * first hint turns red.
     */
    private void setCodeBtnStyle(Editable s) {

        Pattern pattern = Pattern.compile(WapConstant.Pattern_Email);
        Matcher matcher = pattern.matcher(s);

        if (TextUtils.isEmpty(s) || !matcher.matches()) {
            getCodeBtn.setEnabled(false);
            getCodeBtn.setAlpha(0.5f);
            hihtTv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF5757));
            hihtTv1.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.froget_tip_icon_error), null, null, null);
            emailEt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.froget_password_edit_error));

        } else {
            getCodeBtn.setEnabled(true);
            getCodeBtn.setAlpha(1.0f);

            hihtTv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_3277CF));
            hihtTv1.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.froget_tip_icon_success), null, null, null);
            emailEt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.froget_password_edit_default));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_iv) {
            finish();
        } else if (id == R.id.nextBtn) {
            //输入验证码成功-》跳转到重置密码界面
            String commUrl = printf2Str("&action=confirmSmsCodeAMinute&msgType=2&passOrUsr=0&smsCode=%s&usr=%s", code = phoneCode.getPhoneCode(), getValueUrlEncode(userName));
            confirmSmsCodeUrl = getFormatUrl(commUrl);
            NetWorkUtil.getInstance().startMultiHttpRequestWithParams(
                    mContext, handler, confirmSmsCodeUrl, false, "邮箱找回验证验证码中...");


        } else if (id == R.id.resend_tv) {
            // The resend request reuses the stored email, not the current field text.
            isResend = true;
            // Picks the template name by UI language: the EN variant for any language other than
            // Chinese.
            String emsCode = !LanguageUtils.getLanguageIsZh() ? "ShinemonitorFindpwEN" : "ShinemonitorFindpw";
            String commUrl = printf2Str("&action=sendEmailCodeAMinute&channel=1&msgType=2&webName=shinemonitor&email=%s&emsCode=%s", email, emsCode);
            getCodeUrl = getFormatUrl(commUrl);
            NetWorkUtil.getInstance().startMultiHttpRequestWithParams(
                    mContext, handler, getCodeUrl, false, "邮箱找回获取验证码中...");
        } else if (id == R.id.getCodeBtn) {
            // The address is also copied to the code pane, so the user can see where the code was
            // sent.
            email = emailEt.getText().toString();
            //邮箱显示到显示验证码的界面
            forgetEmailTv.setText(email);
            isResend = false;
            String emsCode = !LanguageUtils.getLanguageIsZh() ? "ShinemonitorFindpwEN" : "ShinemonitorFindpw";
            String commUrl = printf2Str("&action=sendEmailCodeAMinute&channel=1&msgType=2&webName=shinemonitor&email=%s&emsCode=%s", email, emsCode);
            getCodeUrl = getFormatUrl(commUrl);
            NetWorkUtil.getInstance().startMultiHttpRequestWithParams(
                    mContext, handler, getCodeUrl, false, "邮箱找回获取验证码中...");

            // The dialog is closed by the handler when the send-code reply arrives. Resend does
            // not open it.
            Utils.showDialog(baseDialog);

        } else if (id == R.id.set_new_pwd_sure_btn) {

            // Both entries are trimmed before checking, so spaces at either end are neither
            // counted toward the length nor sent.
            String newPwd = newPasswordEt.getText().toString().trim();
            String rePwd = redoNewPasswordEt.getText().toString().trim();

            if (TextUtils.isEmpty(newPwd)) {
                setResetPwdErrorHint(setNewPwdHint1, getResources().getString(R.string.input_pwd), newPasswordEt);
            } else if (newPwd.length() < 6 || newPwd.length() > 32) {
                setResetPwdErrorHint(setNewPwdHint1, getResources().getString(R.string.forget_pwd_error), newPasswordEt);
            } else if (!isValidPassword(newPwd)) {
                setResetPwdErrorHint(setNewPwdHint1, getResources().getString(R.string.resign_pass_format_tip), newPasswordEt);
            } else if (TextUtils.isEmpty(rePwd)) {
                // By this point the first field is valid, so its red outline is cleared and the
                // repeat field is outlined instead.
                newPasswordEt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.froget_password_edit_default));
                setResetPwdErrorHint(setNewPwdHint1, getResources().getString(R.string.regpage_pwd_empty_tip), redoNewPasswordEt);
            } else if (!newPwd.equals(rePwd)) {
                newPasswordEt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.froget_password_edit_default));
                setResetPwdErrorHint(setNewPwdHint1, getResources().getString(R.string.confirm_password_error), redoNewPasswordEt);
            } else {
                updatePassword(newPwd);
            }

        } else if (id == R.id.loginbtn) {
            startActivity(new Intent(mContext, LogoMainActivity.class));
            finish();
        }
    }

    /**
     * Signs an action string and wraps it in the node URL. The salt is the current time in
     * milliseconds as decimal text, and the sign is sha1StrLowerCase over the salt followed by the
     * action string. For example, salt "123" with "&action=x" signs "123&action=x" and yields
     * "?sign=<hash>&salt=123&action=x" after the prefix.
     */
    private String getFormatUrl(String commUrl) {
        long millis = System.currentTimeMillis();
        String salt = millis + "";
        String signSource = salt + commUrl;
        // The sign covers the action text exactly as given, so every parameter must already be in
        // its final encoded form before this call.
        String sign = sha1StrLowerCase(signSource.getBytes());

        String forMat = "?sign=%s&salt=%s%s";
        String url = WapConstant.NodeURLPREFIX + forMat;

        // The assembled URL is passed through Utils.getBaseAction before it is returned.
        return Utils.getBaseAction(mContext, printf2Str(url, sign, salt, commUrl));
    }

    /**
     * Shows an error on the email pane: the second hint gets red text and an error icon, and the
     * field gets the error outline.
     */
    private void setErrorHint(String errorHint) {
        hihtTv2.setText(errorHint);
        hihtTv2.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF5757));
        hihtTv2.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.froget_tip_icon_error), null, null, null);
        emailEt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.froget_password_edit_error));
    }

    /**
     * Shows an error under the code boxes and switches PhoneCode to its error colouring.
     */
    private void setCodeErrorHint(String errorHint) {
        codeHintTv.setVisibility(View.VISIBLE);
        codeHintTv.setText(errorHint);
        codeHintTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF5757));
        phoneCode.setErrorColor();
    }

    /**
     * Shows an error on the given hint; the EditText outline is changed only when one is passed.
     */
    private void setResetPwdErrorHint(TextView tv, String errorHint, EditText et) {
        tv.setText(errorHint);
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF5757));
        tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.froget_tip_icon_error), null, null, null);
        if (et != null) {
            et.setBackground(ContextCompat.getDrawable(mContext, R.drawable.froget_password_edit_error));
        }
    }


    /**
     * Greys out and disables resend for 60 seconds, showing the remaining seconds, then re-enables
     * it in blue.
     */
    private void startCountDown() {
        resendTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_8B8A8D));
        resendTv.setEnabled(false);
        // The 1 ms interval means onTick runs far more often than the shown number changes.
        new CountDownTimer(60 * 1000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59999 ms remaining shows 59.
                resendTv.setText(String.format("%s(%ss)", mContext.getResources().getString(R.string.leave_out), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                resendTv.setText(R.string.leave_out);
                resendTv.setEnabled(true);
                resendTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_3277CF));
            }
        }.start();
    }


    /**
     * Puts the given icon on the right of the first password field, sized to its minimum bounds,
     * and applies the given masking method.
     */
    private void setTextImg(int drawableInt, TransformationMethod hideReturnsTransformationMe) {
        Drawable drawable = ContextCompat.getDrawable(mContext, drawableInt);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        newPasswordEt.setCompoundDrawables(null, null, drawable, null);
        newPasswordEt.setTransformationMethod(hideReturnsTransformationMe);
    }

    /**
     * Same as setTextImg but for the repeat-password field.
     */
    private void setTextImgAgain(int drawableInt, TransformationMethod hideReturnsTransformationMe) {
        Drawable drawable = ContextCompat.getDrawable(mContext, drawableInt);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        redoNewPasswordEt.setCompoundDrawables(null, null, drawable, null);
        redoNewPasswordEt.setTransformationMethod(hideReturnsTransformationMe);
    }

    /**
     * Toggles masking on the first password field when a finger lifts over its right-hand icon.
     */
    private class EditTextOnTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Index 2 of getCompoundDrawables is the right-hand drawable; with no icon there,
            // nothing can be toggled.
            Drawable drawable = newPasswordEt.getCompoundDrawables()[2];
            if (null == drawable)
                return false;
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            // Hit test for the icon. With a width of 600, right padding of 20 and an icon 48 wide,
            // only lifts at x greater than 532 count.
            if (event.getX() > newPasswordEt.getWidth()
                    - newPasswordEt.getPaddingRight()
                    - drawable.getIntrinsicWidth()) {
                // The "isPwdShow" flag is shared by both fields. parseBoolean treats a missing
                // value as false, so the first tap stores true and masks the text. Each tap flips
                // the stored flag, but only this field's icon and masking change.
                if (Boolean.parseBoolean(SharedPreferencesUtils.getData(mContext, "isPwdShow"))) {
                    SharedPreferencesUtils.setData(mContext, "isPwdShow", "false");
                    setTextImg(R.drawable.forget_pwd_show, HideReturnsTransformationMethod.getInstance());
                } else {
                    SharedPreferencesUtils.setData(mContext, "isPwdShow", "true");
                    setTextImg(R.drawable.forget_pwd_hide, PasswordTransformationMethod.getInstance());
                }
            }
            // Returning false lets the EditText still handle the touch, so focus and cursor
            // placement keep working.
            return false;
        }
    }

    /**
     * Mirror of EditTextOnTouchListener for the repeat-password field. It reads and flips the same
     * shared preference flag.
     */
    private class EditTextOnTouchListenerAgain implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Drawable drawable = redoNewPasswordEt.getCompoundDrawables()[2];
            if (null == drawable)
                return false;
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            if (event.getX() > redoNewPasswordEt.getWidth()
                    - redoNewPasswordEt.getPaddingRight()
                    - drawable.getIntrinsicWidth()) {

                if (Boolean.parseBoolean(SharedPreferencesUtils.getData(mContext, "isPwdShow"))) {
                    SharedPreferencesUtils.setData(mContext, "isPwdShow", "false");
                    setTextImgAgain(R.drawable.forget_pwd_show, HideReturnsTransformationMethod.getInstance());
                } else {
                    SharedPreferencesUtils.setData(mContext, "isPwdShow", "true");
                    setTextImgAgain(R.drawable.forget_pwd_hide, PasswordTransformationMethod.getInstance());
                }
            }
            return false;
        }

    }

    /**
     * Builds the password-update request from state gathered earlier: code from step two, userName
     * from the send-code reply, and email from step one. If any step was skipped, these are empty
     * or stale.
     */
    private void updatePassword(String pwd) {
        // The hash string of the new password, as bytes, is passed to rc4enc together with the
        // email bytes. The result is hex-encoded by byte2HexStr and lowercased, so the plain
        // password is never put into the URL.
        byte[] pwdbyte = sha1StrLowerCase(pwd.getBytes()).getBytes();
        String passwd = byte2HexStr(rc4enc(email.getBytes(), pwdbyte)).toLowerCase();
        String url = "&action=smsCodeUpdatePwdAMinute&msgType=2&channel=1&smsCode=%s&pwd=%s&usr=%s&email=%s";
        String urlAction = Misc.printf2Str(url, code, passwd, getValueUrlEncode(userName), email);

        // The stored URL lets the handler recognize the reply to this update.
        UpdatePwdUrl = getFormatUrl(urlAction);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(mContext, handler, UpdatePwdUrl, false, "邮箱找回修改密码中...");

    }

}
