/*
 * Registers a new account from a form and then logs in with it automatically. resingn checks the
 * fields in order and stops at the first failure with a toast; if all pass it sends a signed regV2
 * request. A successful registration reply triggers ToLogin, which sends a signed authV2 request.
 * A successful login reply stores the credentials, token, secret and dat in shared preferences,
 * may open HomeActivi, and closes the screen. The product serial field can also be filled by
 * scanning, via a tap on its right-hand icon.
 */
package com.calmeto.smartclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calmeto.smartclient.Zxing.CaptureActivity;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ResignAct extends BaseActivity {

	private ImageView back;

	private RelativeLayout back_lay;

	private EditText entername_edt;

	private EditText enter_emill_edt;

	private EditText enter_pass_edt;

	private EditText sure_pass_edt;

	private EditText enter_number_edt;

	private EditText enter_pn_edt;

	private Button redign_btn;

	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resign_main);
		initview();
	}

	private void initview() {
		context=ResignAct.this;
		back = (ImageView) findViewById(R.id.back);
		back_lay = (RelativeLayout) findViewById(R.id.back_lay);

		entername_edt = (EditText) findViewById(R.id.entername_edt);
		enter_emill_edt = (EditText) findViewById(R.id.enter_emill_edt);
		enter_pass_edt = (EditText) findViewById(R.id.enter_pass_edt);
		sure_pass_edt = (EditText) findViewById(R.id.sure_pass_edt);
		enter_number_edt = (EditText) findViewById(R.id.enter_number_edt);
		enter_pn_edt = (EditText) findViewById(R.id.enter_pn_edt);
		redign_btn = (Button) findViewById(R.id.redign_btn);
		

		redign_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				resingn();
			}
		});
		// Taps on the serial field's right-hand drawable open the scanner.
		enter_pn_edt.setOnTouchListener(onTouchListener);
		back_lay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * 注册
	 */
	private void resingn() {
		String name = entername_edt.getText().toString();
		String email = enter_emill_edt.getText().toString().trim();
		// The password must be 6 to 32 characters after trimming and equal the trimmed
		// confirmation.
		String pass = enter_pass_edt.getText().toString().trim();
		String pass1 = sure_pass_edt.getText().toString().trim();
		// The phone number is checked only for a length of 6 to 32 characters, not for its
		// contents.
		String phone = enter_number_edt.getText().toString().trim();
		String pn = enter_pn_edt.getText().toString().trim();
		// The name is checked untrimmed and must be 2 to 32 characters long.
		if (TextUtils.isEmpty(name) || (name.length() < 2 || name
				.length() > 32)) {// 用户名
			CustomToast.longToast(context, R.string.regpage_name_tip);
			return;
		}
		// 邮箱
		if (TextUtils.isEmpty(email)) {
			CustomToast.longToast(context, R.string.regpage_email_length_tip);
			return;
		} else {
			// The email must match WapConstant.Pattern_Email as a whole, not just contain a match.
			Pattern pattern = Pattern.compile(WapConstant.Pattern_Email);
			Matcher matcher = pattern.matcher(email);
			if (!matcher.matches()) {
				CustomToast.longToast(context, R.string.regpage_email_format_tip);
				return;
			}
		}
		// 密码
		if (TextUtils.isEmpty(pass)
				|| (pass.length() < 6 || pass.length() > 32)) {
			CustomToast.longToast(context, R.string.regpage_pwd_length_tip);
			return;
		} else if (!pass.equals(pass1)) {// 确认密码
			CustomToast.longToast(context, R.string.regpage_pwd_inconstent_tip);
			return;
		}
		// 机主手机号码
		if (TextUtils.isEmpty(phone)
				|| (phone.length() < 6 || phone.length() > 32)) {
			CustomToast.longToast(context, R.string.regpage_phone_length_tip);
			return;
		}
		// 产品序列号
		if (TextUtils.isEmpty(pn)) {
			CustomToast.longToast(context,R.string.regpage_collector_pn_tip);
			return;
		} else {
			int PN_LENGTH = 14;
			// The serial must be exactly 14 characters and is rejected when Utils.isNumeric
			// reports true for it.
			if (pn.length() != PN_LENGTH||Utils.isNumeric(pn)) {
				CustomToast.longToast(context,R.string.regpage_collector_pn_tip);
				return;
			}
		}
		// The serial is split: its first 10 characters go out as sn, and the last 4 are SHA-1
		// hashed and passed through Misc.rc4enc with the password's SHA-1 hex. The result, as
		// lowercase hex, is sent as pwd. Example: ABCDEFGHIJ1234 sends sn ABCDEFGHIJ and hashes
		// 1234.
		String salt = System.currentTimeMillis() + "";
		String pwdSha1 = Misc.sha1StrLowerCase(pass.getBytes());
		String codeSha = Misc.sha1StrLowerCase(pn.substring(10, pn.length())
				.getBytes());
		byte rc[] = Misc.rc4enc(codeSha.getBytes(), pwdSha1.getBytes());
		try {
			// Only the user name is URL-encoded; mobile and email are inserted as typed.
			String action = Misc.printf2Str(
					"&action=%s&user=%s&pwd=%s&mobile=%s&email=%s&sn=%s",
					"regV2", URLEncoder.encode(name, "UTF-8"), Misc.byte2HexStr(rc)
							.toLowerCase(), phone, email, pn.substring(0, 10));

			// The sign is the lowercase SHA-1 of salt, password hash and action string joined
			// together; salt is the current time in milliseconds.
			String sign = Misc.sha1StrLowerCase((salt + pwdSha1 + action)
					.getBytes());
			url = Misc.printf2Str("http://www.solarportal.example/ws?sign=%s&salt=%s%s", sign,
					salt, action);
			// url is assigned before the request so the handler can match the reply by its hash.
			NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,handler,url,true,"");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	private String url="";
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Replies are routed by comparing msg.what with the hash of url or of systemlogin_url,
			// whichever request produced them.
			if(msg.what==url.hashCode()){
				try {
					JSONObject object=new JSONObject(msg.obj.toString());
					if(object.optString("desc").equals("WS_ERR_NONE")){
						CustomToast.longToast(context,R.string.success);
						String username=entername_edt.getText().toString();
						String password=enter_pass_edt.getText().toString();
							// The login uses the SHA-1 of the trimmed password, the same hash that
							// went into the registration sign, with the untrimmed name field as
							// user.
							String pass=Misc.sha1StrLowerCase(enter_pass_edt.getText().toString().trim().getBytes());
							ToLogin(username, pass);
					}else if(object.optString("desc").equals("WS_ERR_SIGN")){
						// WS_ERR_SIGN is reported as a serial number error; every other failure
						// goes through Utils.getErrMsg.
						CustomToast.longToast(context,R.string.pn_error);
					}else{
						CustomToast.longToast(context,Utils.getErrMsg(ResignAct.this, object));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(msg.what==systemlogin_url.hashCode()){
				try {
					JSONObject object=new JSONObject(msg.obj.toString());
					// Only a WS_ERR_NONE login reply has an effect; other login replies are
					// ignored and the screen stays open.
					if(object.optString("desc").equals("WS_ERR_NONE")){
							SharedPreferencesUtils.setData(context, "username", entername_edt.getText().toString());
							SharedPreferencesUtils.setData(context, "pass",enter_pass_edt.getText().toString());		
							// HomeActivi is opened with canback false unless dat.role is 1 or 2.
							if(object.optJSONObject("dat").optInt("role")!=1 && object.optJSONObject("dat").optInt("role")!=2){
									Intent intent=new Intent(context,HomeActivi.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("canback",false);
									intent.putExtras(bundle);
									startActivity(intent);
								}
							// Token, secret and the raw dat string are saved for every role before
							// the screen closes.
							SharedPreferencesUtils.setData(context, "token", object.optJSONObject("dat").optString("token")); 
							SharedPreferencesUtils.setData(context, "secret", object.optJSONObject("dat").optString("secret")); 
							 SharedPreferencesUtils.setData(context, "dat", object.optString("dat").toString()); 		
							finish();
						}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	};

	public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Index 2 of getCompoundDrawables is the right-hand drawable; without one, touches are
			// passed on unhandled.
			Drawable drawable = enter_pn_edt.getCompoundDrawables()[2];
			// 如果右边没有图片，不再处理
			if (drawable == null)
				return false;
			// 如果不是抬起事件，不再处理
			if (event.getAction() != MotionEvent.ACTION_UP)
				return false;
			// The tap counts only inside the drawable's strip at the right edge. Example: width
			// 600, right padding 20 and a 48-pixel icon accept x above 532.
			if (event.getX() > enter_pn_edt.getWidth()
					- enter_pn_edt.getPaddingRight() - drawable.getIntrinsicWidth()) {
				enter_pn_edt.setText("");
				Intent intents = new Intent(ResignAct.this,CaptureActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("class", this.getClass().getName());
				bundle.putBoolean("login", false);
				intents.putExtras(bundle);
				// onActivityResult matches request code 100 to put the scanned code into the
				// field.
				ResignAct.this.startActivityForResult(intents, 100);
			}
			// Always returns false, so the EditText still handles the touch itself.
			return false;
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled scan leaves the field as the touch handler cleared it.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 100:
				String code = data.getStringExtra("code");
				enter_pn_edt.setText(code);
				// Moves the cursor to the end of the inserted code.
				enter_pn_edt.setSelection(enter_pn_edt.getText().length());
				break;
			default:
				break;
			}
		}
	}
	
	
	private String systemlogin_url = "";
	private void ToLogin(String user, String pass) {
		try {
				String salt = System.currentTimeMillis() + "";
				String action =	Misc.printf2Str("&action=%s&user=%s",
				"authV2", URLEncoder.encode(user, "UTF-8"));
				// pass is already the SHA-1 hex of the password, so ToLogin never sends the raw
				// password; the action carries only the encoded user name.
				String sign = Misc.sha1StrLowerCase((salt + pass + action).getBytes());
				systemlogin_url = Misc.printf2Str("http://www.solarportal.example/ws?sign=%s&salt=%s%s", sign,	salt, action);
				NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,handler,systemlogin_url,true,"");
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
}
