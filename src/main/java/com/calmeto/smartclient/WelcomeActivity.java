/*
 * Shows a splash screen that plays a bundled video while a three-second countdown runs, and
 * refreshes the stored login token in the background. When the countdown ends or its label is
 * tapped, initPushDeal reads the saved tokens, the remember flag, the demo flag and the isPush
 * extra, and picks the next screen. For logged-in users, openActivity first queries the server for
 * the push-open status and reports the device push id. A single Handler receives the token and
 * push-status replies and writes the results to shared preferences; any failure clears every
 * stored token and secret.
 */
package com.calmeto.smartclient;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.CustomVideoView;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.push.PushManage;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetUtils;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.vender.VendermainAct;
import com.umeng.message.PushAgent;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity implements NetWorkUtil.RequestListener {

	private CustomVideoView video;
	/**
	 * Target screen chosen by initPushDeal; openActivity does nothing while it is null.
	 */
	private Class clzss = null;
	private Button btnJump;
	private Context context;
	private String videoUrl;
	private CountDownTimer countDownTimer = null;
	private TextView countDown;
	private boolean isDemoPlant;

	/**
	 * Its hash code is how the handler recognises the token-refresh reply, so it must be set
	 * before the request is sent.
	 */
	String updateTokenUrl = "";
	URL url = null;
	HttpURLConnection urlCon = null;
	InputStream in = null;
	Message msg = null;
	/**
	 * Its hash code identifies the push-status reply in the handler; pushAction sets it just
	 * before sending that query.
	 */
	private int bindStatusSearch = -1;
	private String pushStausUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		context = this;
		initView();
	}

	private void initView() {
		video = (CustomVideoView) findViewById(R.id.welcome_video_play);
		btnJump = (Button) findViewById(R.id.welcome_btn_jump);
		countDown = (TextView) findViewById(R.id.welcome_time);
		countDown.setVisibility(View.VISIBLE);

		// 刷新Token
		updateUserToken();

		// Ticks every millisecond for 3000 ms, so the label always shows whole seconds left.
		countDownTimer = new CountDownTimer(3000, 1) {
			public void onTick(long millisUntilFinished) {
				// Integer division truncates, so 2999 ms left shows as "2 s".
				countDown.setText(millisUntilFinished / 1000 + " s "
						+ context.getString(R.string.welcome_jump));
			}

			public void onFinish() {
				initPushDeal();
				countDownTimer.cancel();
			}
		};

		// Tapping the countdown label skips the wait and takes the same path as the timer's
		// finish, cancelling the timer so it does not route a second time.
		countDown.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initPushDeal();
				countDownTimer.cancel();
			}
		});
		// 设置欢迎界面视频
		videoUrl = "android.resource://" + this.getPackageName() + "/"
				+ R.raw.welcomer;
		video.setVideoURI(Uri.parse(videoUrl));
		countDownTimer.start();
	}

	private void initPushDeal() {
		String userToken = SharedPreferencesUtils.get(this, "token");
		String userVenderToken = SharedPreferencesUtils
				.get(this, "venderToken");
		// Despite the name, this is true when no user token is stored.
		Boolean isTokenExist = TextUtils.isEmpty(userToken);
		Boolean isVenTokenExist = TextUtils.isEmpty(userVenderToken);
		String isDemoPlantTemp = SharedPreferencesUtils.get(this, "isDemoPlant");
		if (!TextUtils.isEmpty(isDemoPlantTemp)) {
			isDemoPlant = Boolean.parseBoolean(isDemoPlantTemp);
		}
		String isRemember = SharedPreferencesUtils.get(this, "remember");
		String pushFlag = getIntent().getStringExtra("isPush");

		Boolean isPush = false;
		if (!TextUtils.isEmpty(pushFlag)) {
			isPush = Boolean.parseBoolean(pushFlag);
		}

		Boolean isLoginAuto = false;
		if (!TextUtils.isEmpty(isRemember)) {
			// The remember value "1" enables auto-login; any other number disables it, and a
			// non-numeric value makes parseInt throw NumberFormatException.
			isLoginAuto = Integer.parseInt(isRemember) == 1 ? true : false;
		}

		// The vender session is checked before the user session, so a stored vender token with
		// auto-login wins even when a user token exists too.
		if (isVenTokenExist == false && isLoginAuto) {
			clzss = VendermainAct.class;
			openActivity(1);
		} else if (isTokenExist == false && isLoginAuto) {
			// 取本地推送状态:有网络(不是查询的本地状态而是向后台请求的状态)
			if (isPush) {
				clzss = AlarmDetailActivity.class;
				// Opening from a push notification goes straight to the alarm detail screen.
				openActivity(0);
			} else {
				NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				if (isDemoPlant) {
					clzss = LogoMainActivity.class;
					openActivity(2);
				} else {
					// Notifications are cleared only for the non-demo home route.
					nm.cancelAll();
					clzss = HomeActivi.class;
					openActivity(0);
				}
			}
		} else {
			// 无本地登录信息就没有推送
			clzss = LogoMainActivity.class;
			// Without auto-login or a stored token, the user goes to the login screen, and push
			// status is not queried (type 2).
			openActivity(2);
		}

	}

	private void updateUserToken() {
		String action = Misc.printf2Str("&action=updateToken");
		updateTokenUrl = Utils.fomaturlUniversal(WelcomeActivity.this, action);
		Log.e("Data", "更新Token----" + updateTokenUrl);
		if (!NetUtils.isNetWorkAvailable(context)) {
			CustomToast.longToast(WelcomeActivity.this, R.string.net_work_error);
			// Offline, the stored tokens are discarded rather than kept stale.
			clearToken();
		} else {
			NetWorkUtil.getInstance().startMultiHttpRequestWithParamsAndFailedAction(context,
							handler, updateTokenUrl, false, null);
		}
	}

	/**
	 * The user type selects the push query: 0 uses the owner URL builder, 1 uses the vender
	 * builder, and 2 sends no query.
	 */
	private void openActivity(int userType) {
		if (clzss != null) {
			pushAction(userType);
			Intent intent_next = new Intent(this, clzss);
			startActivity(intent_next);
			this.finish();
		}
	}

	// 查询推送状态并上报设备的推送id
	public void pushAction(int userType) {
		if (userType == 0 || userType == 1) {
			// Clears any earlier push-open value, so only the new server reply sets it.
			SharedPreferencesUtils.setData(context, "isPushOpen", null);
			String action = Misc.printf2Str("&action=webQueryUsrMessageOpenStatus");
			if (userType == 0) {
				pushStausUrl = Utils.ownervenderfomaturl(context, action);
			} else {
				pushStausUrl = Utils.venderfomaturl(context, action);
			}
			Log.e("push", "查询推送状态----" + pushStausUrl);

			NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, pushStausUrl,
							false, "");
			// 向后台发送设备的推送id
			PushAgent mPushAgent = PushAgent.getInstance(context);
			sendDeviceToken2Server(mPushAgent);
		}
	}

	/**
	 * Replies are matched by comparing msg.what with the hash code of each stored URL. Returning
	 * false lets the message pass on to default handling.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			if (msg.what == updateTokenUrl.hashCode()) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE")) {
						Log.e("Data", "更新Token---success-");
						String strTemp = object.optJSONObject("dat").optString("token");
						int role = object.optJSONObject("dat").optInt("role");
						String secret = object.optJSONObject("dat").optString("secret");
						// Roles 1 and 2 save under the vender keys, which initPushDeal checks
						// first; every other role saves under the user keys.
						if (role == 1 || role == 2) {
							SharedPreferencesUtils.setData(WelcomeActivity.this, "venderToken",
									strTemp);
							SharedPreferencesUtils.setData(WelcomeActivity.this, "vensecret",
									secret);
						} else {
							SharedPreferencesUtils
									.setData(WelcomeActivity.this, "token", strTemp);
							SharedPreferencesUtils
									.setData(WelcomeActivity.this, "secret", secret);
						}
					}
				} catch (JSONException e) {
					// A reply that cannot be parsed wipes all credentials, just as a failed
					// request does.
					clearToken();
					e.printStackTrace();
				}
			}

			else if (msg.what == pushStausUrl.hashCode()) {
				// 处理服务端返回的推送状态信息
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE")) {
						JSONObject obj_ = object.optJSONObject("dat");
						String uid = obj_.optString("uid");
						String isPushOpen = obj_.optString("open");
						SharedPreferencesUtils.setData(context, "isPushOpen", isPushOpen + "");
						// parseBoolean is true only for "true" in any case, so any other "open"
						// value leaves push stopped, though it is still stored.
						if (Boolean.parseBoolean(isPushOpen)) {
							PushManage.startPush(context);
						}
						Log.e("push", "get local user push status from server success!uid:" + uid
								+ "------isPushOpen:" + isPushOpen);
					} else {
						// 查询推送状态失败
						SharedPreferencesUtils.setData(context, "isPushOpen", null);
						Log.e("push", "get local user push status failed!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return false;
		}
	});

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the screen ends it, so returning never shows the splash again.
		finish();
	}

	// 请求tocken时出错的itnerface
	@Override
	public void requestFailed() {
		clearToken();
		CustomToast.longToast(context, R.string.update_token_request_failed);
	}

	/**
	 * Clears both the user and the vender token and secret together.
	 */
	public void clearToken() {
		SharedPreferencesUtils.setData(context, "token", null);
		SharedPreferencesUtils.setData(context, "secret", null);
		SharedPreferencesUtils.setData(context, "vensecret", null);
		SharedPreferencesUtils.setData(context, "venderToken", null);

	}
}
