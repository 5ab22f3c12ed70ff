/*
 * Lets the user set a new password and then logs in again with it. The confirm button checks that
 * the two entry fields match. restpass then sends a reset request built from hashes of the saved
 * username and the new password. On a WS_ERR_NONE reply the handler calls ToLogin with the
 * username and password kept in fields, and the login reply saves session values in shared
 * preferences and closes the screen. Both requests share one handler, which tells the replies
 * apart by comparing msg.what with the hash code of the URL stored for each request.
 */
package com.calmeto.smartclient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RestpassAct extends BaseActivity {

	private RelativeLayout back_lay;
	private TextView user;
	private EditText pass_edt;
	private EditText pass_edt1;
	private Button okbtn;
	private Context context;
	/**
	 * Holds the last reset URL. The handler recognises the reset reply only through this value's
	 * hash code, so it is assigned before the request is sent.
	 */
	String restpassurl = "";
	/**
	 * username and pass are filled by restpass and read later by the handler for the follow-up
	 * login.
	 */
	String username;
	String pass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rest_main);
		context = this;
		initview();
	}

	private void initview() {
		back_lay = (RelativeLayout) findViewById(R.id.back_lay);

		user = (TextView) findViewById(R.id.user);
		// The username is shown from saved preferences, not typed, so the reset always applies to
		// the stored account.
		user.setText(SharedPreferencesUtils.getData(context, "username"));
		pass_edt = (EditText) findViewById(R.id.pass_edt);
		pass_edt1 = (EditText) findViewById(R.id.pass_edt1);
		okbtn = (Button) findViewById(R.id.okbtn);
		back_lay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		okbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only exact string equality is checked, so two empty fields also match and send a
				// request.
				if (pass_edt.getText().toString()
						.equals(pass_edt1.getText().toString())) {
					restpass();
				} else {
					CustomToast
							.longToast(context, R.string.regpage_pwd_inconstent_tip);
				}

			}
		});
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == restpassurl.hashCode()) {
				JSONObject json;
				try {
					json = new JSONObject(msg.obj.toString());
					String descstr = json.optString("desc");
					// Any other desc value is ignored: no toast and no login.
					if (descstr.equals("WS_ERR_NONE")) {
						CustomToast.longToast(context, R.string.search_pwd_code_send_succ);
						ToLogin(username, pass);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else if (msg.what == systemlogin_url.hashCode()) {
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					SharedPreferencesUtils.setData(context, "pass", pass_edt.getText().toString());
					SharedPreferencesUtils.setData(context, "remember", "1");
					// The home screen is opened only for roles other than 1 and 2; for those two
					// roles the screen just finishes. If dat is missing, the null result throws
					// inside the broad catch, so nothing below is stored and the screen stays
					// open.
					if (json.optJSONObject("dat").optInt("role") != 1 && json.optJSONObject("dat").optInt("role") != 2) {
						Intent intent = new Intent(context, HomeActivi.class);
						startActivity(intent);
					}
					SharedPreferencesUtils.setData(context, "token", json.optJSONObject("dat").optString("token"));
					SharedPreferencesUtils.setData(context, "secret", json.optJSONObject("dat").optString("secret"));
					// Stores the whole dat object as its JSON text next to the separate token and
					// secret values.
					SharedPreferencesUtils.setData(context, "dat", json.optString("dat").toString());
					finish();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};



	/**
	 * Assigned by ToLogin just before its request; the handler matches the login reply against
	 * this value's hash code.
	 */
	private String systemlogin_url = "" ;

	private void ToLogin(String name, String password) {
		try {
			String st ="";
			String salt = System.currentTimeMillis() + "";
			String action = Misc.printf2Str("&action=authV2&user=%s", URLEncoder.encode(name, "UTF-8"));
			// The signature is SHA-1 over salt, then password, then action. For example, salt
			// 12345, password p and user u1 hash "12345p&action=authV2&user=u1". The salt is the
			// current time in milliseconds.
			String sign = salt + password + action;
			sign = Misc.sha1StrLowerCase(sign.getBytes());

			// action already begins with "&", so it is appended directly after the salt value.
			systemlogin_url = Misc.printf2Str("http://www.monitor.example/ws?sign=%s&salt=%s%s", sign, salt, action);
			// Passes the empty st where restpass passes a progress text.
			NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, systemlogin_url, true, st);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void restpass() {
		String oldpass = pass_edt.getText().toString();
		pass = oldpass;
		// Reads the username again and copies it into the field so the handler's later ToLogin
		// uses the same account.
		String username = SharedPreferencesUtils.get(context, "username");
		this.username = username;
		// The username is sent only as its lowercase SHA-1 hex. Hex characters need no escaping,
		// so the URL encoding below leaves it unchanged.
		String localPassUserFile = Misc.sha1StrLowerCase(username.getBytes());
		String mainNewPassword = Misc.sha1StrLowerCase(oldpass.getBytes());
		// Misc.rc4enc is given the username hash bytes and the new-password hash bytes. Its output
		// is sent as lowercase hex in the pwd parameter.
		byte[] pwd = Misc.rc4enc(localPassUserFile.getBytes(), mainNewPassword.getBytes());
		String useryname = localPassUserFile;
		try {
			useryname = URLEncoder.encode(localPassUserFile, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String action = Misc.printf2Str("&action=resetPwd&user=%s&pwd=%s", useryname, Misc.byte2HexStr(pwd).toLowerCase());
		// Utils.fomaturl builds the full request URL from the action. The result is kept in
		// restpassurl so the handler can recognise the reply.
		restpassurl = Utils.fomaturl(context,action);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, restpassurl, true, getString(R.string.Processing));
	}
}
