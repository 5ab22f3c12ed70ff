/*
 * Creates a sub-account under the vendor: a distributor when the caller passes usertyple true,
 * otherwise a plant owner. The submit button validates the form through check, which also shows
 * the progress dialog when every rule passes. The add method then hashes the password, encrypts it
 * with the stored vendor secret and starts the request. The request URL is kept in AddDisturl so
 * the handler can recognise the reply by its hashCode, dismiss the dialog and, on ERR_NONE, return
 * RESULT_OK to the caller and close.
 */
package com.calmeto.smartclient;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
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

public class AdddislActivity extends BaseActivity {

	private RelativeLayout leftview;
	private EditText nameed,passed,makesure_pass,emailed,phoneed;
	private Button sure;
	private Context context;
	private boolean uesrtyple;
	private TextView typle;
	CustomProgressDialog dialog ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adddismain);
		initview();
	}
	
	private void initview() {
		dialog = new CustomProgressDialog(this,getResources().getString(R.string.wanming),R.anim.frame);

		context=this;
		// getExtras() is used without a null check, so callers must start this screen with the
		// usertyple boolean in its extras. The same flag sets the title text and picks which
		// request is sent.
		uesrtyple=getIntent().getExtras().getBoolean("usertyple");
		leftview=(RelativeLayout) findViewById(R.id.leftview);
		typle=(TextView) findViewById(R.id.typle);
		nameed=(EditText) findViewById(R.id.nameed);
		passed=(EditText) findViewById(R.id.passed);
		makesure_pass=(EditText) findViewById(R.id.makesure_pass);
		emailed=(EditText) findViewById(R.id.emailed);
		phoneed=(EditText) findViewById(R.id.phoneed);
		sure=(Button) findViewById(R.id.sure);
		if(uesrtyple){
			typle.setText(getResources().getString(R.string.jinxiaos));
		}else{
			typle.setText(getResources().getString(R.string.dianzhanyezhu));
		}
		setonclinck();
	}

	private void setonclinck() {
		sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(uesrtyple){
				AddDist();
				}else{
				AddplantOwner();
				}
			}
		});
		leftview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	String AddDisturl = "";
	private void AddDist() {
		String name=nameed.getText().toString().trim();
		String email=emailed.getText().toString().trim();
		String pass=passed.getText().toString().trim();
		String pass1=makesure_pass.getText().toString().trim();
		String phone=phoneed.getText().toString().trim();
		Boolean isCheckOK = check(name,email,pass,pass1,phone);
		if (isCheckOK) {
			try {
				name = URLEncoder.encode(name, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The password goes through three steps: SHA-1 as lowercase hex, then RC4 over the
			// bytes of that hex text keyed by the vensecret preference, then lowercase hex of the
			// ciphertext for the pwd parameter.
			String pwdSha1 = Misc.sha1StrLowerCase(pass.getBytes());
			String secret = SharedPreferencesUtils.get(context, "vensecret");
			// the password hash is RC4-encrypted with the vendor secret before sending
			byte[] pwdRC4 = Misc.rc4enc(secret.getBytes(), pwdSha1.getBytes());
			// vcode is read from a static field in Utils. A trailing comma is removed, so "a,b,"
			// is sent as "a,b", and a null value is only logged before being formatted into the
			// URL.
			String vcode = Utils.vcode;
			if (vcode == null){
				Log.e("dwb", "vcode:"+vcode);
			}
			if(vcode!=null&&vcode.endsWith(",")){
				vcode = vcode.substring(0,vcode.length()-1);
			}
			String action = Misc.printf2Str("&action=addDist&usr=%s&pwd=%s&"
					+ "email=%s&mobile=%s&vcode=%s",name, Misc.byte2HexStr(pwdRC4).toLowerCase(),email,phone,vcode);
			 AddDisturl= Utils.venderfomaturl(context, action);
			NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, AddDisturl, false, "电站数据加载中...");
			}
		}
	
	private void AddplantOwner() {
		String name=nameed.getText().toString().trim();
		String email=emailed.getText().toString().trim();
		String pass=passed.getText().toString().trim();
		String pass1=makesure_pass.getText().toString().trim();
		String phone=phoneed.getText().toString().trim();
		Boolean isCheckOK = check(name,email,pass,pass1,phone);
		if (isCheckOK) {
			try {
				name = URLEncoder.encode(name, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String timestamp = System.currentTimeMillis()+"";
			String pwdSha1 = Misc.sha1StrLowerCase(pass.getBytes());
			String secret = SharedPreferencesUtils.get(context, "vensecret");
			byte[] pwdRC4 = Misc.rc4enc(secret.getBytes(), pwdSha1.getBytes());					
			// Unlike addDist, no vcode parameter is sent when a plant owner is created.
			String action = Misc.printf2Str("&action=addPlantOwner&usr=%s&pwd=%s&email=%s&mobile=%s",name, Misc.byte2HexStr(pwdRC4).toLowerCase(),email,phone);
			 AddDisturl= Utils.venderfomaturl(context, action);
			NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, AddDisturl, false, "电站数据加载中...");
			}
		}
	
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == AddDisturl.hashCode()) {
				// The dialog shown by check is dismissed here, so it stays up until a reply tagged
				// with the current AddDisturl hash arrives.
				dialog.dismiss();
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					String desc=json.optString("desc");
					if(desc.equals("ERR_NONE")){
						CustomToast.longToast(context, R.string.success);
						// -1 equals Activity.RESULT_OK, which tells the caller that the account
						// was created.
						setResult(-1);
						finish();
					 }else{
						 CustomToast.longToast(context, Utils.getErrMsg(context, json));
					 }
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} 
		}
	};
	
	
	
	/**
	 * Checks the fields in a fixed order and stops at the first failure, toasting the matching
	 * hint. The rules are: name length 2 to 32, password length 6 to 32, password equals
	 * confirmation, email non-empty, email matches WapConstant.Pattern_Email, and phone non-empty.
	 * For example, name "A" fails the first rule, while "Bob" with password "12345" fails the
	 * second because 5 < 6.
	 */
	private Boolean check(String name, String mail, String passwd1,String passwd2, String phone) {
		if ((TextUtils.isEmpty(name)) || (name.length() < 2) || (name.length() > 32)) {
			CustomToast.longToast(context, R.string.regpage_name_tip);
			return false;
		} else if ((TextUtils.isEmpty(passwd1)) || (passwd1.length() < 6) || (passwd1.length() > 32)) {
			CustomToast.longToast(context, R.string.regpage_pwd_length_tip);
			return false;
		} else if (!passwd1.equals(passwd2)) {
			CustomToast.longToast(context, R.string.regpage_pwd_inconstent_tip);
			return false;
		} else if (TextUtils.isEmpty(mail)) {
			CustomToast.longToast(context, R.string.regpage_email_length_tip);
			return false;
		} else {
			Pattern pattern = Pattern.compile(WapConstant.Pattern_Email);
			Matcher matcher = pattern.matcher(mail);
			if (!matcher.matches()){
				Utils.showToast(context, R.string.regpage_email_format_tip);
              return false;
			} else if (TextUtils.isEmpty(phone)) {
			Utils.showToast(context, R.string.regpage_phone_length_tip);
			return false;
			}else{
				// The dialog is shown inside the validator, so it appears only when a request is
				// about to be sent.
				dialog.show();
		return true;
			}
		}
	}
	

	}
