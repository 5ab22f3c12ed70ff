/*
 * Settings screen for device-warning notifications. It offers a push toggle, a second toggle kept
 * only as local state, and two forms that register a mobile number or an email address as a
 * warning receiver. lay1 is the main list. lay2 holds the forms, and only one of emailsent_lay or
 * duanxinsent_lay is visible in it at a time. At start pushAction(0) asks the server whether push
 * is open. One handler serves all requests and tells replies apart by comparing msg.what with the
 * hash code of the URL stored for each request. isChanged counts push-toggle presses and is handed
 * to PushManage.updatePushStatus on back and on stop.
 */
package com.calmeto.smartclient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.push.PushManage;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SentMessageAct extends BaseActivity implements View.OnClickListener {

	private Button yunxuphone;
	private Button emailok;
	private Button duanxinok;
	private Button weixinbtn;
	private ImageView back;
	private ImageView back1;
	private ImageView back2;
	private LinearLayout lay1;
	private LinearLayout lay2;
	private RelativeLayout email_lay;
	private RelativeLayout duanxin_lay;
	private boolean isshouji;
	private boolean isweiixn;
	private Context context;
	private LinearLayout emailsent_lay;
	private LinearLayout duanxinsent_lay;
	private EditText email_ed;
	private EditText duanxin_ed;
	/**
	 * Counts presses, not net changes: two presses give 2 even though the toggle is back where it
	 * started.
	 */
	private int isChanged = 0;
	/**
	 * adphoneurl and adpemaill hold the last add-receiver URLs; the handler matches replies by
	 * their hash codes.
	 */
	String adphoneurl = "";
	String adpemaill = "";
	/**
	 * 推送开启与关闭状态显示
	 */
	private TextView tipsTv;
	private String pushStausUrl = "";
	private String isOpenPush;
	/**
	 * Set to 0 while the status query runs, 1 when the server reports push open, and 3 when the
	 * query fails; -1 means no query was made.
	 */
	private int pushStatus = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sentmessage_main);
		initview();
	}

	private void initview() {
		context = this;
		back = (ImageView) findViewById(R.id.back);
		yunxuphone = (Button) findViewById(R.id.yunxuphone);

		email_lay = (RelativeLayout) findViewById(R.id.email_lay);

		duanxin_lay = (RelativeLayout) findViewById(R.id.duanxin_lay);

		weixinbtn = (Button) findViewById(R.id.weixinbtn);

		back1 = (ImageView) findViewById(R.id.back1);
		back2 = (ImageView) findViewById(R.id.back2);

		emailok = (Button) findViewById(R.id.emailok);

		duanxinok = (Button) findViewById(R.id.duanxinok);

		lay1 = (LinearLayout) findViewById(R.id.lay1);
		lay2 = (LinearLayout) findViewById(R.id.lay2);

		emailsent_lay = (LinearLayout) findViewById(R.id.emailsent_lay);
		duanxinsent_lay = (LinearLayout) findViewById(R.id.duanxinsent_lay);

		email_ed = (EditText) findViewById(R.id.email_ed);
		duanxin_ed = (EditText) findViewById(R.id.duanxin_ed);
		tipsTv = (TextView) findViewById(R.id.tips_tv);
		// Queries as an ordinary user (type 0); the toggle's look only changes when the reply
		// arrives.
		pushAction(0);
		setoncillister();
	}

	private void setoncillister() {
		emailok.setOnClickListener(this);
		duanxinok.setOnClickListener(this);
		back.setOnClickListener(this);
		back1.setOnClickListener(this);
		back2.setOnClickListener(this);
		yunxuphone.setOnClickListener(this);
		email_lay.setOnClickListener(this);
		duanxin_lay.setOnClickListener(this);
		weixinbtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.back1:
			// Both form back arrows just return from the form pane to the main list.
			lay1.setVisibility(View.VISIBLE);
			lay2.setVisibility(View.GONE);
			break;
		case R.id.back2:
			lay1.setVisibility(View.VISIBLE);
			lay2.setVisibility(View.GONE);
			break;
		case R.id.emailok:
			addphone();
			break;
		case R.id.duanxinok:
			addemail();
			break;
		case R.id.yunxuphone:
			// Incremented before the branch, so every press counts whichever way it switches.
			isChanged += 1;
			if (!isshouji) {
				Drawable drawable = getResources().getDrawable(R.drawable.kaiguan_kai);
				yunxuphone.setBackgroundDrawable(drawable);
				PushManage.startPush(context);
				isshouji = true;
			} else {
				Drawable drawable = getResources().getDrawable(R.drawable.kaiguan_guan);
				yunxuphone.setBackgroundDrawable(drawable);
				PushManage.stopPush(context);
				isshouji = false;
			}
			//是否开启了接收云推送
			SharedPreferencesUtils.setData(context, "isPushOpen", isshouji+"");

			break;
		case R.id.email_lay:
			// The email row and the SMS row both open lay2 and show only the matching form inside
			// it.
			lay1.setVisibility(View.GONE);
			lay2.setVisibility(View.VISIBLE);
			emailsent_lay.setVisibility(View.VISIBLE);
			duanxinsent_lay.setVisibility(View.GONE);
			break;
		case R.id.duanxin_lay:
			lay1.setVisibility(View.GONE);
			lay2.setVisibility(View.VISIBLE);
			emailsent_lay.setVisibility(View.GONE);
			duanxinsent_lay.setVisibility(View.VISIBLE);
			break;
		case R.id.weixinbtn:
			Drawable drawable = null;
			// isweiixn only switches the drawable; no request or preference is tied to it here.
			if (!isweiixn) {
				drawable = getResources().getDrawable(R.drawable.kaiguan_kai);
				weixinbtn.setBackgroundDrawable(drawable);
				isweiixn = true;

			} else {
				drawable = getResources().getDrawable(R.drawable.kaiguan_guan);
				weixinbtn.setBackgroundDrawable(drawable);
				isweiixn = false;
			}
			break;

		default:
			break;
		}
	}

	private void addphone() {
		String phone = duanxin_ed.getText().toString();
		// Asks for warning, error and fault alerts plus daily and monthly reports in zh_CN for the
		// number taken from duanxin_ed. The URL is stored first so the handler can match the
		// reply.
		String action = Misc.printf2Str("&action=addDeviceWarningReceiver&mobile=%s&warn=warning,error,fault&dailyr=true&monthr=true&lang=zh_CN", phone);
		adphoneurl = Utils.fomaturl(context,action);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, adphoneurl, true, "添加中。。");
	}

	private void addemail() {
		String email = email_ed.getText().toString();
		// Same request as addphone, but with an email parameter taken from email_ed.
		String action = Misc.printf2Str("&action=addDeviceWarningReceiver&email=%s&warn=warning,error,fault&dailyr=true&monthr=true&lang=zh_CN", email);
		adpemaill = Utils.fomaturl(context,action);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, adpemaill, true, "添加中。。");
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == adphoneurl.hashCode()) {
				JSONObject json;
				try {
					json = new JSONObject(msg.obj.toString());
					String resault = json.optString("desc");

					// On success the screen returns to the main list. Otherwise Utils.getErrMsg
					// supplies the toast text from the reply JSON.
					if (resault.equals("WS_ERR_NONE")) {
						CustomToast.longToast(context, R.string.success);
						lay1.setVisibility(View.VISIBLE);
						lay2.setVisibility(View.GONE);
					} else {
						CustomToast.longToast(context, Utils.getErrMsg(context, json));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else if (msg.what == adpemaill.hashCode()) {
				JSONObject json;
				try {
					json = new JSONObject(msg.obj.toString());
					String resault = json.optString("desc");

					if (resault.equals("WS_ERR_NONE")) {
						CustomToast.longToast(context, R.string.success);
						lay1.setVisibility(View.VISIBLE);
						lay2.setVisibility(View.GONE);
					} else {
						CustomToast.longToast(context, Utils.getErrMsg(context, json));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			/**
			 * 查询是否开启推送
			 */
			else if(msg.what == pushStausUrl.hashCode()) {
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					String desc = json.optString("desc");
					//查询成功
					if(desc.equals("ERR_NONE")) {
						JSONObject datJson = json.optJSONObject("dat");
						datJson.optString("uid");
						// open is saved exactly as received. Boolean.parseBoolean treats anything
						// other than case-insensitive "true" as false.
						String isOpen = datJson.optString("open");
						//保存请求到的推送状态
						SharedPreferencesUtils.setData(context, "isPushOpen", isOpen);
						Boolean isOpenPush = Boolean.parseBoolean(isOpen);
						//如果开启了推送
						if(isOpenPush) {
							pushStatus = 1;
							yunxuphone.setBackgroundResource(R.drawable.kaiguan_kai);
						}
					}else {
						//查询失败
						pushStatus = 3;
						// A failed query clears the saved state and shows the failure text in
						// tipsTv.
						SharedPreferencesUtils.setData(context, "isPushOpen", null);
						tipsTv.setText(R.string.query_push_status_failed);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * 查询推送状态
	 * @param userType 为0是普通用户，为1是代理商
	 */
	public void pushAction(int userType) {
		// Values other than 0 and 1 send nothing and leave the saved state untouched.
		if(userType == 0 || userType == 1) {
			// Clears the saved state first, so no earlier value remains while the request is in
			// flight.
			SharedPreferencesUtils.setData(context, "isPushOpen", null);
			String action = Misc.printf2Str("&action=webQueryUsrMessageOpenStatus");
			// Type 0 builds the URL with ownervenderfomaturl and type 1 with venderfomaturl; the
			// URL is kept so the reply can be matched.
			if(userType == 0)
				pushStausUrl = Utils.ownervenderfomaturl(context, action);
			else
				pushStausUrl = Utils.venderfomaturl(context, action);
			Log.e("push", "查询推送状态----"+ pushStausUrl);
			pushStatus = 0;
			// Passes false and an empty text, where the add requests pass true and a progress
			// message.
			NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, pushStausUrl, false, "");
		}
	}

	@Override
	public void onBackPressed() {
		// Runs on every back press, including one that only closes a form. onStop reports again,
		// so one visit can report the same count more than once.
		PushManage.updatePushStatus(context, isChanged);
		//邮箱是否添加成功的布局可见，短信是否添加成功的布局可见
		if(emailsent_lay.getVisibility() == View.VISIBLE ||duanxinsent_lay.getVisibility() == View.VISIBLE) {
			lay2.setVisibility(View.GONE);
			lay1.setVisibility(View.VISIBLE);
			emailsent_lay.setVisibility(View.GONE);
			duanxinsent_lay.setVisibility(View.GONE);
		}else {
			finish();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		PushManage.updatePushStatus(context, isChanged);

	}



}
