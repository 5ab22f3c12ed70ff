/*
 * Handles the phone side of a QR code login for the key and plat passed in the extras. On start it
 * sends qrLogin; the Handler tells responses apart by comparing msg.what with the hashCode of the
 * URL that made the request. Error 1033 schedules a qrAccept after two seconds, 1040 sends
 * qrAccept at once and 6 shows a toast. The login button sends qrConfirm, whose reply shows a
 * toast and closes the screen. formatUrl signs every request with either the vendor or the regular
 * token and secret.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;

import org.json.JSONException;
import org.json.JSONObject;

public class QRcodeLoginMainActivity extends BaseActivity {
	private String key;
	private String plat;
	private Context context;
	private ImageButton ibBack;
	private TextView tvCancel;
	private Button btnLogin;
	/**
	 * The what value of the delayed message posted on error 1033; the Handler answers it by
	 * sending qrAccept.
	 */
	private static final int DELAYED_TODO_QRCODE = 101;
	/**
	 * Read from the "isvenser" extra; when true, formatUrl signs with the vendor token and secret.
	 */
	private boolean isVender = false;
	private String confirmUrl = "";
	private String loginUrl = "";
	/**
	 * Set once qrConfirm is sent, after which the fallback branch of the Handler no longer shows
	 * error toasts.
	 */
	private boolean isConfirmLogin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcodelogin_layout);
		Intent intent = getIntent();
		if (null != intent) {
			Bundle bundle = intent.getExtras();
			if (null != bundle) {
				key = bundle.getString("key");
				isVender = bundle.getBoolean("isvenser");
				plat = bundle.getString("plat");
			}
		}
		init();
		initListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void init() {
		context = this;
		ibBack = (ImageButton) findViewById(R.id.ib_back);
		tvCancel = (TextView) findViewById(R.id.tv_cancel);
		btnLogin = (Button) findViewById(R.id.btn_login);
		qRCodeLoginWhitKey();
	}

	/**
	 * loginUrl must be stored before the request is sent, because the Handler recognises the reply
	 * by loginUrl.hashCode().
	 */
	public void qRCodeLoginWhitKey() {
		String t = "&action=qrLogin&key=%s&plat=%s";
		String m = Misc.printf2Str(t, key, plat);
		loginUrl = formatUrl(context, m);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, loginUrl, false, "");
	}

	/**
	 * Type 0 sends qrAccept with no progress dialog, and its reply lands in the Handler's fallback
	 * branch because no field stores its URL; any other type sends qrConfirm with a progress
	 * dialog and stores confirmUrl for matching.
	 */
	private void isScan(int type) {
		if (type == 0) {
			String t = "&action=qrAccept&key=%s";
			String m = Misc.printf2Str(t, key);
			String s = formatUrl(context, m);
			NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, s, false, "");
		} else {
			isConfirmLogin = true;
			L.e("快捷登录》》》》》》key:" + key);
			String t = "&action=qrConfirm&key=%s";
			String m = Misc.printf2Str(t, key);
			confirmUrl = formatUrl(context, m);
			NetWorkUtil.getInstance()
					.startMultiHttpRequestWithParams(context, handler, confirmUrl, true, "正在登陆");
		}
	}

	/**
	 * Appends the language as i18n, then signs: with time T, secret S, token K and params P, the
	 * lowercase SHA-1 of T+S+K+P becomes sign, giving Network_Node?sign=H&salt=T&token=K followed
	 * by P, so the server can rebuild the same input.
	 */
	public String formatUrl(Context context, String addStr) {
		String params = Misc.printf2Str("%s&i18n=%s", addStr, Utils.getLanguage(context));
		String time = "" + System.currentTimeMillis();
		String token;
		String secrect;
		if (isVender) {
			token = SharedPreferencesUtils.getData(context, "venderToken");
			secrect = SharedPreferencesUtils.getData(context, "vensecret");
		} else {
			token = SharedPreferencesUtils.getData(context, "token");
			secrect = SharedPreferencesUtils.getData(context, "secret");
		}
		String qrLoginSecrect = time + secrect + token + params;
		String sign = Misc.sha1StrLowerCase(qrLoginSecrect.getBytes());
		String u = WapConstant.Network_Node + "?sign=%s&salt=%s&token=%s%s";
		String url = Misc.printf2Str(u, sign, time, token, params);
		return url;
	}

    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == loginUrl.hashCode()) {
                try {

                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    int err = jsonObject.optInt("err");
                    // 1033 posts DELAYED_TODO_QRCODE after 2000 ms, which sends qrAccept; 1040
                    // sends qrAccept at once; other codes are ignored except 6.
                    if (err == 1033) {
                        handler.sendEmptyMessageDelayed(DELAYED_TODO_QRCODE,
                                2000);
                    } else if (err == 1040) {
                        isScan(0);
                    } else if (err == 6) {
                        String mData = getResources().getString(R.string.code_is_update);
                        Toast.makeText(context, mData, Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

			} else if (msg.what == confirmUrl.hashCode()) {
				// The screen closes after either toast; only a parse failure leaves it open.
				try {
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String desc = jsonObject.optString("desc");
                        if (desc.equals("ERR_NONE")) {
                            CustomToast.longToast(context, R.string.login_scan_success);
                        } else {
                            CustomToast.longToast(context, Utils.getErrMsg(context, jsonObject));
                        }

					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (msg.what == DELAYED_TODO_QRCODE) {
				isScan(0);
			} else {
                // Replies matched by no stored URL, such as qrAccept; an error toast is shown only
                // until the confirm request has been sent.
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String desc = jsonObject.optString("desc");
                    if (!desc.equals("ERR_NONE")) {
                        if (!isConfirmLogin) {
                            CustomToast.longToast(context, Utils.getErrMsg(context, jsonObject));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }            }

			// Returning false lets the Handler also run its own handleMessage, which a plain
			// Handler leaves empty.
			return false;
		}
	});

	private void initListener() {
		ibBack.setOnClickListener((view) -> finish());
		tvCancel.setOnClickListener((view) -> finish());
		btnLogin.setOnClickListener((view) -> isScan(1));
	}
}
