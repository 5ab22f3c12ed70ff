/*
 * Lets the user register a data collector by its PN and an optional alias name. The caller's
 * extras can supply a prefilled PN, a target id and a distributor-list marker. On submit, the
 * marker decides whether the collector is added to the plant with that id or to the distributor
 * account. Each path URL-encodes the alias, stores its request URL in a field and starts the
 * request with the shared handler. The handler tells the two replies apart by comparing msg.what
 * with each URL field's hashCode, and a successful plant add also broadcasts action_add_collector.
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

import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.umeng.socialize.utils.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class AddcollectAct extends BaseActivity {

	private RelativeLayout back_lay;
	private Button okbtn;
	private Context context;
	private EditText pn_edt,name_edt;
	private String id="";
	private String dislist="";
	private String addCollector="";
	private String code;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addcollect_main);
		iniview();
	}
	
	private void iniview() {
		context=this;
		back_lay=(RelativeLayout) findViewById(R.id.back_lay);
		pn_edt=(EditText) findViewById(R.id.pn_edt);
		name_edt=(EditText) findViewById(R.id.name_edt);
		okbtn=(Button) findViewById(R.id.okbtn);
		// Extras are optional. Without them, id and dislist keep their initial values, and
		// getString may return null for any of the three keys, which the click handler checks for
		// dislist.
		if(getIntent().getExtras()!=null){
			code=getIntent().getExtras().getString("code");
			id=getIntent().getExtras().getString("id");
			dislist=getIntent().getExtras().getString("dislist");
			if(code!=null){
				pn_edt.setText(code);
			}
		}
		okbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String codes=pn_edt.getText().toString();
				if(codes==null||codes.equals("")){
					CustomToast.longToast(context, R.string.empty_pn_number);
				}else{
					// a distributor list context adds the collector to the distributor, otherwise to the plant
					if(dislist==null||dislist.equals("")){
						addcollect();
					}else{
						distAddCollector();
					}
				}
			}
		});
		back_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 startActivity(new Intent(AddcollectAct.this,PlantInformationAct.class));
			}
		});
	}
	
	
	
	/**
	 * Sends the intent's id as plantid. The PN is trimmed here but not in distAddCollector, and
	 * the encoded alias is empty when no name was typed.
	 */
	private void addcollect() {
		String alias = name_edt.getText().toString();
		try {
			 alias = URLEncoder.encode(alias,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String pn= pn_edt.getText().toString().trim();
		String action = Misc.printf2Str("&action=addCollectorToPlant&plantid=%s&pn=%s&alias=%s", id,pn,alias);
		// Kept in a field because the handler matches the reply against addCollector.hashCode().
		// This path uses the owner-vendor URL format, while the distributor path uses
		// venderfomaturl.
		addCollector= Utils.ownervenderfomaturl(context, action);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, addCollector, true, getString(R.string.Processing));
		}
	private void distAddCollector() {
		String pn=pn_edt.getText().toString();
		String  alias= name_edt.getText().toString();
		try {
			alias= URLEncoder.encode(alias,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}		String action = Misc.printf2Str("&action=distAddCollector&pn=%s&alias=%s", pn,alias);
		distAddCollectorurl= Utils.venderfomaturl(context, action);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, distAddCollectorurl, true, getString(R.string.Processing));
		}

	
	String distAddCollectorurl = "";

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Only a reply whose what equals the hashCode of one of the two URL fields is handled;
			// any other message is ignored.
			if (msg.what == addCollector.hashCode()) {
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					String descr=json.optString("desc");
					if (descr.equals("ERR_NONE")) {
						Log.e("Data", "结束添加采集器页面，发送广播刷新设备列表");
                    	    // The broadcast lets listeners elsewhere refresh their device list;
                    	    // this screen itself stays open after success.
                    	    Intent intent = new Intent("action_add_collector");
                    	    context.sendBroadcast(intent);
                    	    CustomToast.longToast(context, R.string.success);
                    	}else{
                    	CustomToast.longToast(context, Utils.getErrMsg(context, json));
                    	 }
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			} else if (msg.what == distAddCollectorurl.hashCode()) {
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					String descr=json.optString("desc");
					if (descr.equals("ERR_NONE")) {
                    	     CustomToast.longToast(context, R.string.success);
                    	}else{
                    	CustomToast.longToast(context, Utils.getErrMsg(context, json));
                    	 }
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}
	};

	}
