/*
 * Runs a four-step password recovery by phone: the user enters a username and phone number,
 * requests an SMS code, confirms it, then sets a new password. Each step is an included layout,
 * and the response handler switches which one is visible. Every request goes through NetWorkUtil
 * with the shared handler, which tells replies apart by matching msg.what against the hashCode of
 * the URL string that started the request. The phone and code fields carry values forward: phone
 * is captured when the code is first requested, and code when it is confirmed. Both are reused in
 * the final update request.
 */
package com.calmeto.smartclient.activitys;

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

import androidx.core.content.ContextCompat;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.EmoticonsFilter;
import com.calmeto.smartclient.databinding.ActivityFrogetPasswordPhoneBinding;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.ui.PhoneCode;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so one onClick method can dispatch every button in all four
 * steps by view id.
 */
public class ForgetPasswordPhoneActivity extends BaseActivity1<ActivityFrogetPasswordPhoneBinding> implements View.OnClickListener {
    ImageView backIv;
    TextView titleTv,forgetPhoneTv,resendTv,codeHintTv,hihtTv1,hihtTv2, setNewPwdHint1,setNewPwdHint2;
    EditText newPasswordEt,redoNewPasswordEt,userNameEt,phoneEt;
    Button nextBtn,getCodeBtn,setNewPwdSureBtn,loginbtn;
    PhoneCode phoneCode;
    /**
     * Roots of the four step layouts: phone entry, code entry, new password, and success. Every
     * handler branch that advances the flow sets exactly one of them to VISIBLE and the rest to
     * GONE.
     */
    View secChangePwdLg,resetPwdLg,changepwdsuccessLg,editcodeLg;
    /**
     * phone is read from the input only on the get-code click, so resend, confirm and update all
     * use that captured value even if the field is edited later. code is set on the next click,
     * and userName can be overwritten by the "usr" value in the send-code reply.
     */
    String phone, code,userName;
    /**
     * Both flags must be true for the get-code button to be enabled. isUserNameEtInput starts
     * true, so only the phone check decides this unless setUserNamePhoneCodeBtnStyle runs.
     */
    boolean  isPhoneEtInput = false,isUserNameEtInput= true;
    /**
     * Each URL string is also the tag for its reply. It is reassigned before every request so the
     * handler's hashCode comparison matches the request just sent.
     */
    String getCodeUrl="",confirmSmsCodeUrl="";
    /**
     * Chooses where an ERR_SMSCODE_TO_SENDED reply is shown: false for the first request on the
     * phone step, true when resending from the code step.
     */
    boolean isResend = false;

    @Override
    protected ActivityFrogetPasswordPhoneBinding getBindingClass() {
        return ActivityFrogetPasswordPhoneBinding.inflate(getLayoutInflater());
    }

    /**
     * Receives network replies with the response text in msg.obj. A null obj is treated as a
     * network failure and shown as net_work_error in the hint area of the current step.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // The send-code reply is the only branch that dismisses the dialog, because only
                // the get-code click shows one.
                if (msg.what == getCodeUrl.hashCode()) {
                    Utils.dismissDialog(baseDialog);
                    if(msg.obj == null){
                        setErrorHint(getResources().getString(R.string.net_work_error));
                    }else{
                        JSONObject jsonObject = new JSONObject( msg.obj.toString());
                        String desc = jsonObject.optString("desc");
                        // A reply counts as success when either err is 0 or desc is exactly
                        // ERR_NONE. The other branches test the same rule in negated form.
                        if (jsonObject.optInt("err") == 0 || desc.equals("ERR_NONE")) {

                          JSONObject jdata=  jsonObject.optJSONObject("dat");
                          if(jdata!=null){
                              // getString throws when "usr" is absent. The outer catch then
                              // swallows it, so the layout switch and countdown below are skipped.
                              userName=jdata.getString("usr");
                          }

                            secChangePwdLg.setVisibility(View.GONE);
                            editcodeLg.setVisibility(View.VISIBLE);
                            resetPwdLg.setVisibility(View.GONE);
                            changepwdsuccessLg.setVisibility(View.GONE);
                            // Locks the resend link for the 180-second countdown as soon as the
                            // code screen appears.
                            startCountDown();
                        } else {

                            // Matching uses contains, tested in this order, so a desc holding
                            // several codes shows the first match. Any unmatched desc falls
                            // through to the server text from Utils.getErrMsg.
                            if(desc.contains("ERR_NOT_FOUND_USR")){
                                setErrorHint(getResources().getString(R.string.froget_pwd_tosat1));
                            }else if(desc.contains("ERR_MOBILE_UNBINDED")){
                                setErrorHint(getResources().getString(R.string.forget_pwd_phone_tosat2));
                            }else if (desc.contains("ERR_SMSCODE_TO_SENDED")){
                                // A resend is triggered from the code screen, so its error goes
                                // under the code boxes; the first request's error goes in the
                                // phone hint row.
                                if(isResend==true){
                                    setCodeErrorHint(Utils.getErrMsg(mContext, jsonObject));
                                }else {
                                    setErrorHint(Utils.getErrMsg(mContext, jsonObject));
                                }
                            }else {
                                setErrorHint(Utils.getErrMsg(mContext, jsonObject));
                            }
                        }
                    }
                } else if(msg.what ==confirmSmsCodeUrl.hashCode()){   //验证验证码接口请求
                    if(msg.obj!=null){
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int err = jsonObject.optInt("err");
                        String desc = jsonObject.optString("desc");
                        // Failure requires both a nonzero err and a desc other than ERR_NONE. A
                        // mismatched code is recognised by either the exact ERR_SMSCODE_DISMATCH
                        // desc or a desc containing "the smsCode failed".
                        if(err!=0 && !desc.equals("ERR_NONE")){
                            if(desc.equals("ERR_SMSCODE_DISMATCH")||desc.contains("the smsCode failed")){
                                setCodeErrorHint(getResources().getString(R.string.forget_pwd_code_error_tip));
                            }else {
                                setCodeErrorHint(Utils.getErrMsg(mContext, jsonObject));
                            }
                        }else {  //验证成功后修改密码
                            secChangePwdLg.setVisibility(View.GONE);
                            editcodeLg.setVisibility(View.GONE);
                            resetPwdLg.setVisibility(View.VISIBLE);
                            changepwdsuccessLg.setVisibility(View.GONE);
                        }
                    }else{
                        setCodeErrorHint(getResources().getString(R.string.net_work_error));
                    }
                }else if(msg.what == UpdatePwdUrl.hashCode()){
                    if(msg.obj!=null){
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if(jsonObject.optInt("err")!=0 && !jsonObject.optString("desc").equals("ERR_NONE")){
                            // Passing null for the EditText reports the server error in the first
                            // hint row without outlining either password field.
                            setResetPwdErrorHint(setNewPwdHint1,Utils.getErrMsg(mContext, jsonObject),null);
                        }else {
                            secChangePwdLg.setVisibility(View.GONE);
                            editcodeLg.setVisibility(View.GONE);
                            resetPwdLg.setVisibility(View.GONE);
                            changepwdsuccessLg.setVisibility(View.VISIBLE);
                        }
                    }else{
                        setResetPwdErrorHint(setNewPwdHint1,getResources().getString(R.string.net_work_error),null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false leaves the message unconsumed by the callback.
            return false;
        }
    });
    /**
     * Caches views from the included layouts of the binding. It must run before initListener and
     * before any reply arrives, since both use these fields.
     */
    private void initView(){
        backIv = binding.titleLayout.titleLeftIv;
        titleTv = binding.titleLayout.titleCenterTitleTv;
        secChangePwdLg= binding.secChangePwdLayout.getRoot();
        editcodeLg= binding.secChangePwdEditCodeLayout.getRoot();
        resetPwdLg = binding.resetPasswordsLayout.getRoot();
        changepwdsuccessLg = binding.secChangePwdSuccessLayout.getRoot();

        //找回密码第一步输入手机号
        userNameEt = binding.secChangePwdLayout.findPasswordUserNameEt;
        phoneEt = binding.secChangePwdLayout.findPasswordEnterValueEt;
        hihtTv1 =binding.secChangePwdLayout.tipHiht1;
        hihtTv2 =binding.secChangePwdLayout.tipHiht2;
        getCodeBtn = binding.secChangePwdLayout.getCodeBtn;

        //输入验证码界面
        phoneCode = binding.secChangePwdEditCodeLayout.findPasswordCodeEt;
        forgetPhoneTv = binding.secChangePwdEditCodeLayout.frogetPwdPhone;
        resendTv=binding.secChangePwdEditCodeLayout.resendTv;
        codeHintTv=binding.secChangePwdEditCodeLayout.codeHintTv;

       nextBtn = binding.secChangePwdEditCodeLayout.nextBtn;
       //修改密码
        newPasswordEt = binding.resetPasswordsLayout.newPasswordEt;
        redoNewPasswordEt = binding.resetPasswordsLayout.repetitionNewPasswordEt;
        setNewPwdHint1 = binding.resetPasswordsLayout.setNewPwdTipHiht1;
        setNewPwdHint2 = binding.resetPasswordsLayout.setNewPwdTipHiht2;
        setNewPwdSureBtn = binding.resetPasswordsLayout.setNewPwdSureBtn;
        //返回登录
        loginbtn=binding.secChangePwdSuccessLayout.loginbtn;

    }
    /**
     * Routes every button through onClick by method reference; the view id decides the action
     * there.
     */
    private void initListener(){
        backIv.setOnClickListener(this::onClick);
        nextBtn.setOnClickListener(this::onClick);
        getCodeBtn.setOnClickListener(this::onClick);
        resendTv.setOnClickListener(this::onClick);
        setNewPwdSureBtn.setOnClickListener(this::onClick);
        loginbtn.setOnClickListener(this::onClick);

    }
    @Override
    protected int initLayout() {
        return R.layout.activity_froget_password_phone;
    }

    @Override
    protected void initData() {
        // initView must come first, because the listeners and the setup below dereference the
        // cached views.
        initView();
       initListener();

        backIv.setOnClickListener(this::onClick);

        //手机找回布局
        titleTv.setText(R.string.forget_pwd_title_phone);
        // Separate touch listeners for the two password fields let tapping each field's right-hand
        // icon toggle masking.
        newPasswordEt.setOnTouchListener(new EditTextOnTouchListener());
        redoNewPasswordEt.setOnTouchListener(new EditTextOnTouchListenerAgain());
        userNameEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
        // Debounces username edits: each change cancels the pending check, and afterTextChanged
        // posts a new one 1000 ms later. Only a pause of one second lets it run.
        userNameEt.addTextChangedListener(new TextWatcher() {
            private Handler handler = new Handler();
            private Runnable inputFinishChecker;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入变化时取消尚未执行的检查
                if (inputFinishChecker != null) {
                    handler.removeCallbacks(inputFinishChecker);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 停止输入后延迟执行检查
                inputFinishChecker = new Runnable() {
                    @Override
                    public void run() {
                    }
                };
                // Uses this watcher's own Handler, so removeCallbacks in onTextChanged only
                // cancels this field's pending check.
                handler.postDelayed(inputFinishChecker, 1000); // 1秒后执行操作
            }


        });

        phoneEt.setFilters(new InputFilter[]{new EmoticonsFilter()});
         // Debounces phone validation: setPhoneCodeBtnStyle runs once, 1500 ms after the last
         // edit. Typing eleven digits quickly therefore triggers one check, not eleven.
         phoneEt.addTextChangedListener(new TextWatcher() {
            private Handler handler = new Handler();
            private Runnable inputFinishChecker;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入变化时取消尚未执行的检查
                if (inputFinishChecker != null) {
                    handler.removeCallbacks(inputFinishChecker);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

             @Override
             public void afterTextChanged(Editable editable) {
                 // 停止输入后延迟执行检查
                 inputFinishChecker = new Runnable() {
                     @Override
                     public void run() {
                         setPhoneCodeBtnStyle(editable);
                     }
                 };
                 handler.postDelayed(inputFinishChecker, 1500); // 1.5秒后执行操作
             }


        });

        // The next button is enabled only while PhoneCode reports a complete code, and onInput
        // disables it again on any further change.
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
    //用户名显示设置按钮和样式
    private void setUserNamePhoneCodeBtnStyle(Editable editable){
        // TextUtils.isEmpty treats both null and a zero-length value as empty, so either shows the
        // error style and clears the flag.
        if(TextUtils.isEmpty(editable)){
            hihtTv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF5757));
            hihtTv1.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.froget_tip_icon_error), null, null, null);
            userNameEt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.froget_password_edit_error));
            isUserNameEtInput = false;
        }else {
            hihtTv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_3277CF));
            hihtTv1.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.froget_tip_icon_success), null, null, null);
            userNameEt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.froget_password_edit_default));
            isUserNameEtInput = true;
        }
        //用户名和手机号都输入才能获取验证码
        if(isPhoneEtInput && isUserNameEtInput){
            getCodeBtn.setEnabled(true);
            getCodeBtn.setAlpha(1.0f);
        }else{
            getCodeBtn.setEnabled(false);
            getCodeBtn.setAlpha(0.5f);
        }
    }
    //手机号显示设置按钮和样式
    private void setPhoneCodeBtnStyle(Editable s){
            // Three outcomes: empty shows the error style with the existing hint text; any length
            // other than 11 shows resign_phone_err; exactly 11 restores the normal hint. Only the
            // character count is checked, so "1380013800" (10 chars) fails and "13800138000" (11)
            // passes.
            if(TextUtils.isEmpty(s)){
                hihtTv2.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF5757));
                hihtTv2.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.froget_tip_icon_error), null, null, null);
                phoneEt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.froget_password_edit_error));
                isPhoneEtInput = false;
            }else {
                if(s.length()!=11){
                    hihtTv2.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF5757));
                    hihtTv2.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.froget_tip_icon_error), null, null, null);
                    phoneEt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.froget_password_edit_error));
                    hihtTv2.setText(getResources().getString(R.string.resign_phone_err));
                    isPhoneEtInput = false;
                }else {
                    hihtTv2.setText(getString(R.string.froget_hiht_tip2));
                    hihtTv2.setTextColor(ContextCompat.getColor(mContext, R.color.color_3277CF));
                    hihtTv2.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.froget_tip_icon_success), null, null, null);
                    phoneEt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.froget_password_edit_default));
                    isPhoneEtInput = true;
                }
            }

        //用户名和手机号都输入才能获取验证码
        if(isPhoneEtInput && isUserNameEtInput){
            getCodeBtn.setEnabled(true);
            getCodeBtn.setAlpha(1.0f);
        }else{
            getCodeBtn.setEnabled(false);
            getCodeBtn.setAlpha(0.5f);
        }

    }
    @Override
    public void onClick(View view) {
        // Dispatches by view id across all steps; ids not listed here do nothing.
        int id = view.getId();
        if (id ==R.id.title_left_iv){ //返回按钮
            finish();
        } else if (id ==R.id.getCodeBtn) { //获取验证码
            // Snapshots the inputs at click time; later steps reuse these values rather than
            // rereading the fields.
            userName = userNameEt.getText().toString();
            phone = phoneEt.getText().toString();
            // Shows the captured number on the code-entry screen before it becomes visible.
            forgetPhoneTv.setText(phone);
            isResend=false;
            sendCode();
            // The dialog is shown only for the first request; the send-code handler branch
            // dismisses it. A resend shows no dialog.
            Utils.showDialog(baseDialog);
        } else if (id ==R.id.resend_tv) {//重新发送
          isResend=true;
          sendCode();
        }else if(id == R.id.nextBtn){
            // The code is stored in the field so updatePassword can send the same value later.
            code = phoneCode.getPhoneCode();
            // The millisecond timestamp is used as the salt. The sign is the lowercase SHA-1 of
            // the salt followed by the query fragment, and both go into the URL, so they must come
            // from the same timestamp string.
            String timeStamp = System.currentTimeMillis()+"";
            String url =Misc.printf2Str("&action=confirmSmsCode&msgType=2&smsCode=%s&mobile=%s", code,phone);
            String sign = Misc.sha1StrLowerCase((timeStamp+url).getBytes());
            confirmSmsCodeUrl =Utils.getBaseAction(mContext,Misc.printf2Str(WapConstant.NodeURLPREFIX+"?sign=%s&salt=%s%s",sign, timeStamp, url));
            // The handler matches this reply by confirmSmsCodeUrl's hash, which was just
            // reassigned above.
            NetWorkUtil.getInstance().startMultiHttpRequestWithParams(mContext, handler, confirmSmsCodeUrl, false,"手机号找回验证验证码中...");
        }else if(id == R.id.set_new_pwd_sure_btn){      //重新设置密码
            // Trimming means leading or trailing spaces neither count toward length nor reach the
            // server.
            String password =newPasswordEt.getText().toString().trim();
            String repetitionPwd = redoNewPasswordEt.getText().toString().trim();

            // The checks stop at the first failure, each showing its message and outlining the
            // offending field: empty, length outside 6–32, Utils.isValidPassword format, empty
            // confirmation, mismatch. For example, "abc12" (5 chars) fails the length check before
            // the format is tested.
            if(TextUtils.isEmpty(password)){ //新密码输入
                setResetPwdErrorHint(setNewPwdHint1,getResources().getString(R.string.input_pwd),newPasswordEt);
                return;
            }else {
                if(password.length()<6||password.length()>32){
                    setResetPwdErrorHint(setNewPwdHint1,getResources().getString(R.string.forget_pwd_error),newPasswordEt);
                    return;
                }else if(!Utils.isValidPassword(password)){
                    setResetPwdErrorHint(setNewPwdHint1,getResources().getString(R.string.resign_pass_format_tip),newPasswordEt);
                    return;
                } else if(TextUtils.isEmpty(repetitionPwd)){
                    // The first field passed every check by this point, so any earlier error
                    // outline on it is cleared while the confirmation field is flagged.
                    newPasswordEt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.froget_password_edit_default));
                    setResetPwdErrorHint(setNewPwdHint1,getResources().getString(R.string.regpage_pwd_empty_tip),redoNewPasswordEt);
                    return;
                } else if(!password.equals(repetitionPwd)){
                    newPasswordEt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.froget_password_edit_default));
                    setResetPwdErrorHint(setNewPwdHint1,getResources().getString(R.string.confirm_password_error),redoNewPasswordEt);
                    return;
                } else {
                    // Both outlines and the hint are reset to their normal state before the
                    // request, so a stale error does not stay on screen while the reply is
                    // pending.
                    newPasswordEt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.froget_password_edit_default));
                    redoNewPasswordEt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.froget_password_edit_default));
                    setNewPwdHint1.setText(getResources().getString(R.string.froget_pwd_edit_tip));
                    setNewPwdHint1.setTextColor(ContextCompat.getColor(mContext, R.color.royotextcolor));
                    setNewPwdHint1.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.froget_tip_icon_success), null, null, null);
                    updatePassword(password);
                }
            }
        } else if (id ==R.id.loginbtn) {
           // After success, opens the login screen and finishes this activity so Back does not
           // return to the recovery flow.
           startActivity(new Intent(mContext,LogoMainActivity.class));
            finish();
        }
    }
    //获取验证码
    private  void sendCode(){
        String timeStamp = System.currentTimeMillis()+"";
        String url =Misc.printf2Str("&action=sendSmsCode&channel=0&msgType=2&mobile=%s",phone);
        String sign = Misc.sha1StrLowerCase((timeStamp+url).getBytes());
        getCodeUrl =Utils.getBaseAction(mContext,Misc.printf2Str(WapConstant.NodeURLPREFIX+"?sign=%s&salt=%s%s",sign, timeStamp, url));
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(mContext, handler, getCodeUrl, false,"手机号找回获取验证码中...");
    }
    /**
     * Applies the same salt and sign scheme used inline for the other two requests to any query
     * fragment, then resolves it through Utils.getBaseAction.
     */
    private String getFormatUrl(String prefix) {
        String timeStamp = System.currentTimeMillis() + "";
        //签名
        String sign = Misc.sha1StrLowerCase((timeStamp + prefix).getBytes());
        String url = Misc.printf2Str(WapConstant.NodeURLPREFIX + "?sign=%s&salt=%s%s", sign, timeStamp, prefix);
        url = Utils.getBaseAction(mContext, url);
        return url;
    }

    /**
     * Holds the last update request URL; the handler compares msg.what with its hash.
     */
    String UpdatePwdUrl="";
    //点击确认按钮修改密码
    private  void  updatePassword(String newPwd){
        // The key is the bytes of the lowercase hex SHA-1 of the new password. Misc.rc4enc is
        // given the phone bytes and that key, and its output is hex-encoded in lowercase for the
        // pwd parameter.
        byte[]bykey=Misc.sha1StrLowerCase(newPwd.getBytes()).getBytes();
        String rc4encpwd= Misc.byte2HexStr(Misc.rc4enc(phone.getBytes(),bykey)).toLowerCase();
        // Sends the code confirmed in the previous step, read from the code field, together with
        // the same captured phone.
        String url =Misc.printf2Str("&action=smsCodeUpdatePassword&msgType=2&smsCode=%s&pwd=%s&mobile=%s&channel=0",code,rc4encpwd,phone);
        UpdatePwdUrl = getFormatUrl(url);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(mContext, handler, UpdatePwdUrl, false,"手机号找回修改密码中...");
    }

    /**
     * Writes errors only to the phone hint row of the first step, in the error colour and icon.
     */
    private void setErrorHint(String hint){
      hihtTv2.setText(hint);
      hihtTv2.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF5757));
      hihtTv2.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.froget_tip_icon_error), null, null, null);
    }
    /**
     * Makes the code hint visible, since it may be hidden, and switches the PhoneCode boxes to
     * their error colour.
     */
    private void setCodeErrorHint(String hint){
        codeHintTv.setVisibility(View.VISIBLE);
        codeHintTv.setText(hint);
        codeHintTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF5757));
        phoneCode.setErrorColor();
    }
    /**
     * Shows the message in the given hint view; the EditText is outlined in error style only when
     * non-null.
     */
    private void setResetPwdErrorHint(TextView pwd,String hint,EditText pwdET){
        pwd.setText(hint);
        pwd.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF5757));
        pwd.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.froget_tip_icon_error), null, null, null);
        if(pwdET!=null){
            pwdET.setBackground(ContextCompat.getDrawable(mContext, R.drawable.froget_password_edit_error));
        }

    }

    /**
     * Disables and greys the resend link for 180000 ms. With a 1 ms interval, onTick fires as
     * often as the timer allows, and the label shows whole seconds; for example, 125400 ms left
     * gives 125s.
     */
    private void startCountDown(){
        resendTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_8B8A8D));
        resendTv.setEnabled(false);
        CountDownTimer countDownTimer = new CountDownTimer(180000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                String second = String.format("%s(%ss)",mContext.getResources().getString(R.string.leave_out),millisUntilFinished / 1000);
                resendTv.setText(second);
            }
            @Override
            public void onFinish() {
                // When time runs out, the plain label, the enabled state and the link colour are
                // restored so a resend can be requested.
                resendTv.setText(R.string.leave_out);
                resendTv.setEnabled(true);
                resendTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_3277CF));
            }
        }.start();
    }


    /**
     * A tap counts only on ACTION_UP with x past width minus right padding minus icon width. For
     * example, with width 600, padding 20 and a 48-pixel icon, x must exceed 532. Returning false
     * lets the EditText still handle focus and cursor.
     */
    private class EditTextOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Index 2 of getCompoundDrawables is the right-hand drawable; without one there is no
            // icon to hit.
            Drawable drawableRight = newPasswordEt.getCompoundDrawables()[2];
            if (drawableRight == null) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            if (event.getX() > newPasswordEt.getWidth() - newPasswordEt.getPaddingRight() - drawableRight.getIntrinsicWidth()) {
                // After each tap the stored "isPwdShow" is "true" exactly when the field is being
                // masked. Any stored value other than "true" (ignoring case) counts as false.
                if (Boolean.parseBoolean(SharedPreferencesUtils.getData(mContext, "isPwdShow"))) {
                    SharedPreferencesUtils.setData(mContext, "isPwdShow", "false");
                    setTextImg(R.drawable.forget_pwd_show, HideReturnsTransformationMethod.getInstance());
                } else {
                    SharedPreferencesUtils.setData(mContext, "isPwdShow", "true");
                    setTextImg(R.drawable.forget_pwd_hide, PasswordTransformationMethod.getInstance());
                }
            }
            return false;
        }
    }
    /**
     * Mirrors the listener above for the confirmation field but reads and writes the same
     * "isPwdShow" key. Tapping the first field's icon therefore changes the state the second one
     * toggles from.
     */
    private class EditTextOnTouchListenerAgain implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Drawable drawableRight = redoNewPasswordEt.getCompoundDrawables()[2];
            if (drawableRight == null) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            if (event.getX() > redoNewPasswordEt.getWidth() - redoNewPasswordEt.getPaddingRight() - drawableRight.getIntrinsicWidth()) {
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
     * setCompoundDrawables uses the drawable's own bounds, so they are set from its minimum size
     * first; without that the icon would have zero size. The other three sides are cleared.
     */
    private void setTextImg(int id, TransformationMethod method) {
        Drawable drawable = ContextCompat.getDrawable(mContext, id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        newPasswordEt.setCompoundDrawables(null, null, drawable, null);
        //设置密码显示隐藏
        newPasswordEt.setTransformationMethod(method);
    }
    /**
     * Same icon and masking swap as setTextImg, applied to the confirmation field.
     */
    private void setTextImgAgain(int id, TransformationMethod method) {
        Drawable drawable = ContextCompat.getDrawable(mContext, id);
        //设置图片大小
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        redoNewPasswordEt.setCompoundDrawables(null, null, drawable, null);
        //设置密码显示隐藏
        redoNewPasswordEt.setTransformationMethod(method);
    }
}
