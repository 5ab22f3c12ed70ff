/*
 * Shows a confirmation screen for a scanned login QR code and talks to the web service twice. On
 * creation it reads the scanned code and flags from the launching intent, then immediately sends a
 * qraccept request for the code's key. Pressing the login button sends a qrconfirm request for the
 * same key. Both URLs are signed by fomaturl with the token and secret stored for the chosen
 * account type, and the handler reacts only to the qrconfirm reply.
 */
package com.calmeto.smartclient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class QRcodeLoginMainActivity extends BaseActivity {
	private Context context;
	private String code;
	private ImageButton ib_back;
	private TextView tv_cancel;
	private Button btn_login;
	/**
	 * When true, requests are signed with the vender token and secret, and a successful confirm
	 * reply is expected to carry WS_ERR_NONE instead of ERR_NONE.
	 */
	private boolean isvenser=false;
	private JSONObject object;
	/**
	 * The desc value that counts as success in the confirm reply; any other value is shown as an
	 * error toast.
	 */
	private String resultStr = "ERR_NONE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcodelogin_layout);
		// The launching intent must carry extras with a non-null code, since isScan and login call
		// string methods on it.
		code = getIntent().getExtras().getString("code");
		try {
			isvenser=getIntent().getExtras().getBoolean("isvenser");
			if (isvenser) {
				resultStr = "WS_ERR_NONE";
			}
			String dataTemp=getIntent().getExtras().getString("dat");
			if (!TextUtils.isEmpty(dataTemp)) {
				object = new JSONObject(dataTemp);
			}
			Log.e("debug","isvenser:"+isvenser);
		} catch (JSONException e){
			// A malformed dat extra only leaves object unset; the screen still initialises.
			e.printStackTrace();
		}
		
		init();
		initListener();
	}

	private void init() {
		context = QRcodeLoginMainActivity.this;
		ib_back = (ImageButton) findViewById(R.id.ib_back);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		btn_login = (Button) findViewById(R.id.btn_login);
		// The accept request goes out as soon as the views are bound, before the user confirms
		// anything.
		isScan();
	}

	private String sacnurl = "";
	private void isScan() {
		// Takes everything after the first key= in the code, e.g. x?key=abc gives abc; the reply
		// to this request is not acted on by handler.
		String action=Misc.printf2Str("&action=qraccept&key=%s", code.substring(code.indexOf("key=")+4, code.length()));
		sacnurl=fomaturl(context,action);
		NetWorkUtil.getInstance()
		.startOneHttpRequestWithParams(context,handler,sacnurl,false,"");
	}
	
	
	/**
	 * 格式化转化URL地址和请求参数 获取拼接好的URL地址
	 */
	public String fomaturl(Context context,String action) {
		String url="";
		String lang="";
		// Appends zh_CN for any Chinese default locale and en_US for every other language.
		if(Locale.getDefault().getLanguage().equals("zh")){
			lang="zh_CN";
			 url=Misc.printf2Str("%s&lang=%s",action, lang);
		}else{
			lang="en_US";
			 url=Misc.printf2Str("%s&lang=%s",action, lang);
		}
	    String token="",secret="";
		// Both branches build the same signed URL and differ only in which stored token and secret
		// they read.
		if(isvenser){
				token=SharedPreferencesUtils.getData(context, "venderToken");
				String salt=System.currentTimeMillis()+"";
				secret=SharedPreferencesUtils.getData(context, "vensecret");
				// The sign is the lowercase SHA-1 of salt, secret, token and the action-plus-lang
				// string, in that order; salt is the current time in milliseconds, so each call
				// yields a new URL. Example: for &action=qrconfirm&key=abc in English the hashed
				// tail is &action=qrconfirm&key=abc&lang=en_US.
				String sign=Misc.sha1StrLowerCase((salt+secret+token+url).getBytes());
				 url=Misc.printf2Str("http://www.solarportal.example/ws?sign=%s&salt=%s&token=%s%s",sign,salt, token, url);
			}else{
				 token=SharedPreferencesUtils.getData(context, "token");
				String salt=System.currentTimeMillis()+"";
			        secret=SharedPreferencesUtils.getData(context, "secret");
				String sign=Misc.sha1StrLowerCase((salt+secret+token+url).getBytes());
				 url=Misc.printf2Str("http://www.solarportal.example/ws?sign=%s&salt=%s&token=%s%s",sign,salt, token, url);
		}
		return url;
	}
	
	private String loginurl="";
	private void login() {
		String action=Misc.printf2Str("&action=qrconfirm&key=%s", code.substring(code.indexOf("key=")+4, code.length()));
		loginurl=fomaturl(context,action);
		// The true flag and message show a progress indicator while confirming, unlike the silent
		// accept request.
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,handler,loginurl,true,"正在登陆");
	}
	
@SuppressLint("HandlerLeak")
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Replies are matched by comparing msg.what with the hash of the URL held in loginurl,
			// so only the confirm reply passes.
			if(msg.what==loginurl.hashCode()){
				try {
					JSONObject object=new JSONObject(msg.obj.toString());
					if (!object.optString("desc").equals(resultStr)) {
						CustomToast.longToast(context,Utils.getErrMsg(QRcodeLoginMainActivity.this, object));
					}
					// The screen closes after any parsed confirm reply, success or not; a parse
					// failure leaves it open.
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	};
	private void initListener() {
		//返回键
		ib_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		//取消
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				login();
			}
		});
	}


}
