/*
 * Drives a password-reset screen: the user enters an account name and phone number to request an
 * SMS code, then enters the code and a new password twice to reset it. Both requests are signed
 * GET URLs built from a millisecond salt and an action string. Each is started through NetWorkUtil
 * with the shared handler as its callback. The handler tells the two replies apart by comparing
 * msg.what with the hash code of the URL field stored when each request was built. isMsgSendSucc
 * gates further code requests: it is set on a successful code send and cleared when the two-minute
 * countdown ends.
 */
package com.calmeto.smartclient;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ForgetpassAct extends BaseActivity {
	private ImageView back;
	private Button surebtn;
	private EditText pwd;
	private EditText pwdAagin;
	private Button tvVerificationCode;
	private LinearLayout layByPhone,layPassword;
	private EditText etPhone,etVerificationCode,etUsername;

	private Context context;
	private String phone,userName;
	/**
	 * True from a successful code send until the countdown finishes; while it is true, a tap on
	 * the code button only disables the button.
	 */
	private Boolean isMsgSendSucc = false;
	/**
	 * Hold the last request URLs; the handler matches replies against their hashCode values, so
	 * each must be set before its request starts.
	 */
	private String sendMsgUrl="",searchPwdUrl="";
	private Dialog sendSmsCodeDialog; //发送短信验证码对话框;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_main);
		Log.e("circle life", "ForgetpassAct onCreate");
		initView();
		initListener();
	}

	private void initView() {
		context = this;
		back = (ImageView)findViewById(R.id.back);

		layByPhone = (LinearLayout)findViewById(R.id.lay_by_phone);
		etPhone = (EditText)findViewById(R.id.et_phone);
		tvVerificationCode = (Button)findViewById(R.id.tv_verification_code);

		etVerificationCode = (EditText)findViewById(R.id.et_verification_code);
		etUsername = (EditText)findViewById(R.id.et_username);

		layPassword = (LinearLayout)findViewById(R.id.lay_password);
		pwd = (EditText) findViewById(R.id.et_sms_pwd);
		pwdAagin = (EditText) findViewById(R.id.et_sms_pwd_again);
		surebtn = (Button) findViewById(R.id.surebtn);
	}

	private void initListener(){
		//获取验证码
		tvVerificationCode.setOnClickListener(new View.OnClickListener() {
			@Override
			 public void onClick(View v) {
				 if(!isMsgSendSucc){
					 tvVerificationCode.setEnabled(true);
					 checkPhone();
				 }else {
					 tvVerificationCode.setEnabled(false);
				 }
			 }
		 });
		surebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order and only the first failure is shown; all text is trimmed, so
				// surrounding spaces do not count toward the 6 to 32 character limit.
				String pwd1 = pwd.getText().toString().trim();
				String pwd2 = pwdAagin.getText().toString().trim();
				phone = etPhone.getText().toString().trim();
				String verificationCode = etVerificationCode.getText().toString().trim();
				userName = etUsername.getText().toString().trim();
				
				if (TextUtils.isEmpty(userName)) {
					CustomToast.shortToast(context, R.string.user_name_empty);
				} else if (TextUtils.isEmpty(phone)) {
					CustomToast.shortToast(context, R.string.search_pwd_phone);
				} else if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
					CustomToast.shortToast(context, R.string.password_empty);
				} else if (pwd1.length() < 6 ||pwd1.length() > 32 || pwd2.length() < 6 ||pwd2.length() > 32) {
					CustomToast.shortToast(context, R.string.regpage_pwd_length_tip);
				} else if (!pwd1.equals(pwd2)) {
					CustomToast.shortToast(context, R.string.confirm_password_error);
					// Only the confirmation field is cleared on a mismatch; the first password is
					// kept.
					pwdAagin.setText("");
				} else if (TextUtils.isEmpty(verificationCode)) {
					CustomToast.shortToast(context, R.string.search_pwd_id);
				} else {
					searchPwd(pwd1, verificationCode);
				}
			}
		});

		//返回按钮
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == sendMsgUrl.hashCode()) {
				try {
					JSONObject jObj = new JSONObject(msg.obj.toString());
					if(jObj.optString("desc").equals("ERR_NONE")){

						Log.e("Data", "发送短信验证码：---" +jObj.toString());
						jObj.optJSONObject("dat");
						CustomToast.longToast(context, R.string.search_pwd_code_send_succ);
						isMsgSendSucc = true;
						tvVerificationCode.setBackgroundResource(R.color.gray);
						tvVerificationCode.setEnabled(false);
						// The password section is only revealed after a code send succeeds.
						layPassword.setVisibility(android.view.View.VISIBLE);
						//倒计时 2分钟
						new CountDownTimer(2*60*1000, 1) {
							@Override
							public void onTick(long millisUntilFinished) {
								// Integer division truncates, so 119999 ms left shows as 119 s.
								tvVerificationCode.setText("剩余" + millisUntilFinished/1000 + " s");
							}
							@Override
							public void onFinish() {
								// Resets the gate and restores the button text, state and
								// background so a new code can be requested.
								isMsgSendSucc = false;
								tvVerificationCode.setText(R.string.search_pwd_get_verification_code);
								tvVerificationCode.setEnabled(true);
								tvVerificationCode.setBackgroundResource(R.drawable.btnhinshapeborder);
							}
						}.start();
					}else {
						// Any desc other than ERR_NONE becomes a message through Utils.getErrMsg;
						// JSON parse failures are only printed.
						CustomToast.longToast(context, Utils.getErrMsg(context,jObj));
					}
				} catch (Exception e) {e.printStackTrace();}

			}else if(msg.what == searchPwdUrl.hashCode()){
				try {
					JSONObject jObj = new JSONObject(msg.obj.toString());
					if(jObj.optString("desc").equals("ERR_NONE")){
						Log.e("Data", "发送短信验证码、密码到服务器重置密码：---" +jObj.toString());
						CustomToast.longToast(context,R.string.reset_pwd_success);
						// The activity ends only after the server confirms the reset.
						finish();
					}else {
						CustomToast.longToast(context, Utils.getErrMsg(context,jObj));
					}
				} catch (Exception e) {e.printStackTrace();}
			}
		}
	};

	private void checkPhone() {
		phone = etPhone.getText().toString().trim();
		userName = etUsername.getText().toString().trim();
		if (TextUtils.isEmpty(userName)) {
			Utils.showToast(context, "请输入账户名");
		}else if(TextUtils.isEmpty(phone)|| phone.length() < 6 ||phone.length() > 32){
			Utils.showToast(context, R.string.regpage_phone_length_tip);
		}else {
			Pattern pattern2 = Pattern.compile(WapConstant.Pattern_Phone);
			Matcher matcher2 = pattern2.matcher(phone);
			if(!matcher2.matches()){
				Utils.showToast(context, R.string.regpage_phone_length_tip);
			}else {
				sendMsg();
			}
		}
	}
	//发送短信验证码
	private void sendMsg() {
        try {
            // Any earlier dialog held in sendSmsCodeDialog is dismissed first.
            Utils.dimissDialogSilently(sendSmsCodeDialog);
            // The salt is the current time in milliseconds as a decimal string. The sign is the
            // lower-case SHA-1 of salt followed by action. For example, salt 123 and action
            // &action=sendSmsCode&usr=a&mobile=b&msgType=2 are hashed as the single string
            // 123&action=sendSmsCode&usr=a&mobile=b&msgType=2. The URL then carries sign, salt and
            // the action text, which already starts with &.
            String salt = new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();
            // Only the user name is URL-encoded; if encoding throws, the request is skipped with
            // no message to the user.
            String action = Misc.printf2Str("&action=sendSmsCode&usr=%s&mobile=%s&msgType=2",URLEncoder.encode(userName, "UTF-8"),phone);
            String sign = Misc.sha1StrLowerCase(new StringBuilder(String.valueOf(salt)).append(action).toString().getBytes());
            sendMsgUrl = Misc.printf2Str("http://api.monitor.example/public/?sign=%s&salt=%s%s", sign, salt, action);
            Log.e("Data", "sendMsgUrl--_-----:" +sendMsgUrl);
            NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,handler, sendMsgUrl,true,"");
        } catch (Exception e) {e.printStackTrace();}
    }

	//重置密码
	private void searchPwd(String password, String verificationCode) {
		// The new password is never sent as typed: its lower-case SHA-1 hex string goes through
		// Misc.rc4enc together with the phone bytes, and the result is hex-encoded in lower case.
		String newPwdSha1 = Misc.sha1StrLowerCase(password.getBytes());
		byte[] newPwd = newPwdSha1.getBytes();
		byte[] phoneByte = phone.getBytes();
		String tempPwd = Misc.byte2HexStr(Misc.rc4enc(phoneByte,newPwd)).toLowerCase();

		String userTemp = "";
		// If encoding fails, the user name is sent as an empty string rather than aborting the
		// request.
		try { userTemp = URLEncoder.encode(userName, "UTF-8");
		} catch (Exception e) { e.printStackTrace(); }
		// Signing works as in sendMsg, over the longer action that also carries smsCode and pwd.
		String salt = new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();
		String action = Misc.printf2Str("&action=smsCodeUpdatePassword&usr=%s&mobile=%s&msgType=2&smsCode=%s&pwd=%s", userTemp,phone,verificationCode,tempPwd);
		String sign = Misc.sha1StrLowerCase(new StringBuilder(String.valueOf(salt)).append(action).toString().getBytes());
		searchPwdUrl = Misc.printf2Str("http://api.monitor.example/public/?sign=%s&salt=%s%s", sign, salt, action);
		Log.e("Data", "searchPwdUrl--_-----: request sent");
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,handler, searchPwdUrl,true,"");
	}
}
