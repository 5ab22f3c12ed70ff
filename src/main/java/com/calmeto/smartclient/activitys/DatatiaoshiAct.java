/*
 * Debug screen that sends a typed command to one device over HTTP and shows the device's reply.
 * The launching intent carries the device pn, and optionally its address, in "message", plus a
 * "deviceType" flag that shows an address field. The send button checks permission, address and
 * command text, clears the output and calls sentmingling. sentmingling builds the request URL, and
 * the handler field parses the JSON reply into the read-only output box.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.selrivia.frame10.util.LocaleHelper;
import com.yiyatech.utils.ext.StringUtils;

import org.json.JSONObject;

public class DatatiaoshiAct extends BaseActivity {
	private Context context;
	private EditText devAddrEt;
	private EditText ed1,ed2;
	private RelativeLayout backLay;
	private TextView sentBtn,clearBtn;
		private String sn,pn,devaddr;
	private boolean isNeedAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datatiaoshi);
		initview();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// The saved i18n string is split on underscore into language and country; for example
		// "zh_CN" applies ("zh", "CN"). An empty value or one without an underscore keeps the
		// default context.
		String curr_country = MyApplication.getI18n();
		if (StringUtils.isEmpty(curr_country)){
			super.attachBaseContext(newBase);
			return;
		}
		String[] country_list = curr_country.split("_");
		if (country_list.length<2){
			super.attachBaseContext(newBase);
		}else {
			super.attachBaseContext(LocaleHelper.applyLocale(newBase, country_list[0], country_list[1]));
		}
	}


	private void initview(){
		context = this;
		


		devAddrEt = findViewById(R.id.et_dev_addr);
		devAddrEt.setVisibility(View.GONE);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String str = bundle.getString("message");
			isNeedAddress = bundle.getBoolean("deviceType",false);
			if (str != null) {
				L.e("CmdDebug", "str:" + str);
				// The message is split on '%': "PN1%5" gives pn "PN1" and devaddr "5", while a
				// message with no '%' sets only pn.
				String[] strList = str.split("%");
				if (strList.length > 1) {
					pn = strList[0];
					devaddr = strList[1];
				}else {
					pn = strList[0];
				}
			}
		}
		// The address field starts hidden and is shown only when the caller sets deviceType to
		// true.
		if (isNeedAddress){
			devAddrEt.setVisibility(View.VISIBLE);
		}
		backLay = (RelativeLayout) findViewById(R.id.back_lay);
		ed1 = (EditText) findViewById(R.id.ed1);
		ed2 = (EditText) findViewById(R.id.ed2);		
		sentBtn = (TextView) findViewById(R.id.sent_btn);
		clearBtn = (TextView) findViewById(R.id.clear_btn);
		
		backLay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		clearBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ed2.setText("");
			}
		});
		sentBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(!Utils.checkAccountNoPermission(context)) {
					CustomToast.shortToast(context, R.string.account_no_permission);
					return;
				}
				// A visible address field overrides any address that came from the intent, even
				// when the field is blank.
				if (devAddrEt.getVisibility()==View.VISIBLE) {
					devaddr = devAddrEt.getText().toString();
				}
				if (TextUtils.isEmpty(devaddr)) {
					Utils.showToast(context, R.string.dev_addr_null);
					return;
				}
				if (ed1.getText().toString().equals("") || ed1.getText().toString() == null) {
					CustomToast.longToast(context, R.string.no_null);
				}else {
					
					// The previous reply is cleared before the new request, so a failed parse
					// leaves the box empty.
					ed2.setText("");
					sentmingling();
				}
				
			}
		});
		// The reply box is output only; the user types the command in ed1.
		ed2.setEnabled(false);
	}
	
	//联网请求
	private void sentmingling() {		
		
		// Without a pn (no "message" extra) or an address, nothing is sent and no message is
		// shown.
		if (pn != null && devaddr != null){
			// The command is URL-encoded because it is placed inside the query string as the cmd
			// parameter.
			String cmdStr = Utils.getValueUrlEncode(ed1.getText().toString());
			String urlStr = Misc.printf2Str("&action=sendCmdToDevice&pn=%s&devaddr=%s&cmd=%s",
					pn,devaddr,cmdStr);
			// The relative query is turned into the request URL by Utils.ownerVenderFormatUrl, and
			// the result is kept in mingling.
			mingling =Utils.ownerVenderFormatUrl(context,urlStr);
			NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,
					mingling, false, "电站数据加载中...");			
		}
	}
	String mingling="";

	
	/**
	 * Receives the HTTP result as msg.obj and branches on the "desc" code. The two offline codes
	 * write their own text to the box but still show the success toast. A missing "dat" object
	 * throws inside the try, and the exception is only printed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				JSONObject obj = new JSONObject(msg.obj.toString());
				if (obj.optString("desc").equals("ERR_NONE")) {
					JSONObject dat = obj.optJSONObject("dat");
					String ret = dat.optString("dat");
					if(TextUtils.isEmpty(ret)) {
						ret = getString(R.string.cmd_ret_null);
					}
					ed2.setText(ret);
					Utils.showToast(context, R.string.cmd_set_success);
				}else if (obj.optString("desc").equals("ERR_DEVICE_OFFLINE")){
					ed2.setText(getString(R.string.dev_offline));
					Utils.showToast(context, R.string.cmd_set_success);
				} else if (obj.optString("desc").equals("ERR_COLLECTOR_OFFLINE")) {
					ed2.setText(getString(R.string.collector_offline));
					Utils.showToast(context, R.string.cmd_set_success);
				} else {
					ed2.setText(getString(R.string.cmd_set_failed));
					Utils.showToast(context, R.string.cmd_set_failed_no_tips);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};
}
