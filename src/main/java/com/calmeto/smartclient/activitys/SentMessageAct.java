/*
 * Alert-delivery settings screen that switches push notifications on or off and registers a phone
 * number or email address as a warning receiver on the server. Clicks and the back key swap the
 * visibility of lay1 and lay2, and the email or SMS form inside them. The push switch reflects the
 * system notification permission. Tapping it opens the system notification settings, and on return
 * checkNotificationPermission starts or stops push and stores the state. All requests go through
 * NetWorkUtil with the shared handler, which tells the replies apart by comparing msg.what with
 * the hashCode of the URL stored in adphoneurl, adpemaill or pushStausUrl.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.thirdsdk.push.PushManage;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;

import org.json.JSONObject;

public class SentMessageAct extends BaseActivity implements View.OnClickListener{

	private ImageView back,yunxuphone;
	private RelativeLayout emailLay,duanxinLay;
	private LinearLayout emailsentLay,duanxinsentLay;
    /**
     * isweiixn only flips the weixinbtn image; no request or stored setting depends on it here.
     */
    private boolean isshouji,isweiixn;
    private ImageView back1,back2;
	private Button emailok,duanxinok,weixinbtn;
	private EditText emailEd,duanxinEd;
	private Context context;
	private LinearLayout lay1,lay2;
	/**
	 * Counts taps on the push switch and is passed to PushManage.updatePushStatus on back press
	 * and in onStop.
	 */
	private int isChanged = 0;
	/**
	 * Becomes true after the first tap on the switch, so the permission check made during onCreate
	 * shows no toast but later checks do.
	 */
	private boolean isClick = false;
	private String isOpenPush;
	private TextView tipsTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sentmessage_main);
		initview();
        // initview has already set context and started the push-status query, so this first check
        // runs with isClick still false.
        checkNotificationPermission();
	}



	private void initview(){
		context = this;
		back = (ImageView) findViewById(R.id.back);
	    yunxuphone = (ImageView) findViewById(R.id.yunxuphone);
		emailLay = (RelativeLayout) findViewById(R.id.email_lay);
		duanxinLay = (RelativeLayout) findViewById(R.id.duanxin_lay);
		weixinbtn = (Button) findViewById(R.id.weixinbtn);
        back1 = (ImageView) findViewById(R.id.back1);
        back2 = (ImageView) findViewById(R.id.back2);
		emailok = (Button) findViewById(R.id.emailok);
		duanxinok = (Button) findViewById(R.id.duanxinok);
		lay1 = (LinearLayout) findViewById(R.id.lay1);
		lay2 = (LinearLayout) findViewById(R.id.lay2);
		emailsentLay = (LinearLayout) findViewById(R.id.emailsent_lay);
		duanxinsentLay = (LinearLayout) findViewById(R.id.duanxinsent_lay);
		emailEd = (EditText) findViewById(R.id.email_ed);
		duanxinEd = (EditText) findViewById(R.id.duanxin_ed);

		tipsTv = (TextView)findViewById(R.id.tips_tv);

		pushAction();
		setoncillister();

	}


	private void setoncillister(){
	    emailok.setOnClickListener(this);
	    duanxinok.setOnClickListener(this);
		back.setOnClickListener(this);
		back1.setOnClickListener(this);
		back2.setOnClickListener(this);
		yunxuphone.setOnClickListener(this);
	    emailLay.setOnClickListener(this);
	    duanxinLay.setOnClickListener(this);
	    weixinbtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.back){
			finish();
		}else if(v.getId() == R.id.back1){
			lay1.setVisibility(View.VISIBLE);
			lay2.setVisibility(View.GONE);
		}else if (v.getId()  == R.id.back2) {
			lay1.setVisibility(View.VISIBLE);
			lay2.setVisibility(View.GONE);
		}else if (v.getId()  == R.id.yunxuphone) {
			isChanged ++;
			isClick = true;
			Intent intent =new Intent();
			// The package is supplied under both the app_package key and the Settings extra key,
			// along with the uid. Request code 1001 is matched in onActivityResult.
			intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
			intent.putExtra("app_package", getApplicationContext().getPackageName());
			intent.putExtra("app_uid", getApplicationContext().getApplicationInfo().uid);
			intent.putExtra("android.provider.extra.APP_PACKAGE", getApplicationContext().getPackageName());
			startActivityForResult(intent, 1001);
		}else if(v.getId() == R.id.email_lay){
			lay1.setVisibility(View.GONE);
			lay2.setVisibility(View.VISIBLE);
			emailsentLay.setVisibility(View.VISIBLE);
			duanxinsentLay.setVisibility(View.GONE);
		}else if(v.getId() == R.id.duanxin_lay){
			lay1.setVisibility(View.GONE);
			lay2.setVisibility(View.VISIBLE);
			emailsentLay.setVisibility(View.GONE);
			duanxinsentLay.setVisibility(View.VISIBLE);
		}else if (v.getId() == R.id.weixinbtn) {
			if (!isweiixn) {
				weixinbtn.setBackgroundResource(R.drawable.kaiguan_kai);
			    isweiixn = true;
			} else {
				weixinbtn.setBackgroundResource(R.drawable.kaiguan_guan);
			    isweiixn = false;
			}
		} else if (v.getId()  == R.id.emailok) {
		   addemail();
		}else if (v.getId()  == R.id.duanxinok) {
			addphone();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is ignored; the permission is re-read directly from
		// NotificationManagerCompat.
		if (requestCode == 1001) {
			checkNotificationPermission();
		}
	}

	/**
	 * Enabled notifications show the on image and start push; disabled ones show the off image and
	 * stop it. The flag is stored as the string "true" or "false" under isPushOpen. The
	 * push-status reply also writes that key, so whichever runs last decides the stored value.
	 */
	private void checkNotificationPermission() {
		boolean isOpen = NotificationManagerCompat.from(this).areNotificationsEnabled();
		int desc;
		if (isOpen) {
			desc = R.string.push_is_enabled;
			yunxuphone.setBackgroundResource(R.drawable.kaiguan_kai);
			PushManage.startPush(context);
		} else {
			desc = R.string.push_is_off;
			yunxuphone.setBackgroundResource(R.drawable.kaiguan_guan);
			PushManage.stopPush();
		}
		if (isClick)
			CustomToast.longToast(context,desc);
		SharedPreferencesUtils.setData(context, "isPushOpen",""+isOpen);
		PushManage.updatePushStatus(context, Boolean.valueOf(isOpen));
	}


	/** Replies are matched by the hashCode of the URL each request went to. */
	String adphoneurl = "";
	private void addphone(){
        // The phone text is inserted without URL encoding. The warning types and the daily and
        // monthly flags are fixed for every request.
        String url = Misc.printf2Str("&action=addDeviceWarningReceiver&mobile=%s&warn=warning,error,fault&dailyr=true&monthr=true&lang=%s", duanxinEd.getText().toString(), Utils.getLanguage(context));
        adphoneurl = Utils.ownerVenderFormatUrl(context, url);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,handler,adphoneurl,true,"添加中。。");
	}

	String adpemaill = "";
	private void addemail(){
		String url = Misc.printf2Str("&action=addDeviceWarningReceiver&email=%s&warn=warning,error,fault&dailyr=true&monthr=true&lang=%s", emailEd.getText().toString(), Utils.getLanguage(context));
		adpemaill = Utils.ownerVenderFormatUrl(context, url);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,handler,adpemaill,true,"添加中。。");
	}

	private String pushStausUrl = "";
	private int pushStatus = -1;
	public void pushAction(){
		// A stored type of 0 selects ownerVenderFormatUrl and any other value selects
		// venderFormatUrl. isPushOpen is cleared before the query so that no earlier value remains
		// while it runs.
		int type = SharedPreferencesUtils.getsum(context, "type");
		SharedPreferencesUtils.setData(context, "isPushOpen", null);
		String actionUrl = Misc.printf2Str("&action=webQueryUsrMessageOpenStatus");
		if(type == 0){
			pushStausUrl = Utils.ownerVenderFormatUrl(context,actionUrl);
		}else{
			pushStausUrl = Utils.venderFormatUrl(context,actionUrl);
		}
		// pushStatus is 0 while the query is pending, 1 when the server reports push open, and 3
		// when it returns an error code.
		pushStatus = 0;
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,handler,pushStausUrl,false,"");
	}



	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if(msg.what == adphoneurl.hashCode()){
				try {
			        JSONObject jsonObject = new JSONObject(msg.obj.toString());
			        // Receiver additions count as successful on WS_ERR_NONE, whereas the
			        // push-status query expects ERR_NONE. On success the screen returns to lay1; a
			        // body that is not JSON is only printed.
			        if(jsonObject.optString("desc").equals("WS_ERR_NONE")){
						CustomToast.longToast(context, R.string.success);
						lay1.setVisibility(View.VISIBLE);
						lay2.setVisibility(View.GONE);
			        }else{
						CustomToast.longToast(context,Utils.getErrMsg(context,jsonObject));
			        	
			        }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(msg.what == adpemaill.hashCode()){
				try {
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					if(jsonObject.optString("desc").equals("WS_ERR_NONE")){
						CustomToast.longToast(context,R.string.success);
						lay1.setVisibility(View.VISIBLE);
						lay2.setVisibility(View.GONE);
					}else{
						CustomToast.longToast(context,Utils.getErrMsg(context,jsonObject));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if (msg.what==pushStausUrl.hashCode()){
				try {
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					// The server's open string is stored as it is. parseBoolean turns on the
					// switch image only for "true" in any letter case; any other value leaves the
					// image unchanged. A missing dat object throws and is caught below.
					if(jsonObject.optString("desc").equals("ERR_NONE")){
						JSONObject dat = jsonObject.optJSONObject("dat");
						String uid = dat.optString("uid");
						String open =dat.optString("open");
						SharedPreferencesUtils.setData(context, "isPushOpen",open);
						if (Boolean.parseBoolean(open)) {
							pushStatus = 1;
							yunxuphone.setBackgroundResource(R.drawable.kaiguan_kai);
						}

					}else{
						pushStatus = 3;
						SharedPreferencesUtils.setData(context, "isPushOpen",null);
						tipsTv.setText(R.string.query_push_status_failed);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});

	@Override
	public void onBackPressed() {
		// Reports the tap count on every back press, including one that only closes a form.
		PushManage.updatePushStatus(context, isChanged);
		// While either form is visible, back returns to lay1 instead of closing the screen.
		if(emailsentLay.getVisibility() == View.VISIBLE || duanxinsentLay.getVisibility() == View.VISIBLE){
			lay2.setVisibility(View.GONE);
			lay1.setVisibility(View.VISIBLE);
			emailsentLay.setVisibility(View.GONE);
			duanxinsentLay.setVisibility(View.GONE);
		}else{
			finish();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Reports the tap count again whenever the screen stops, so the count can be sent more
		// than once.
		PushManage.updatePushStatus(context, isChanged);
	}

}
