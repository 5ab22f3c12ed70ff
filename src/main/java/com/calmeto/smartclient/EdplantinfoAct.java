/*
 * Edits one property of a power plant, chosen by the typle extra, through a single text field.
 * initview reads typle, the plant id qid and the current value from the intent extras, fills the
 * field and picks the title. Either save button runs saveMsg, which rejects unchanged input or an
 * empty name and then calls updatainfo. updatainfo builds an editPlant action for that property,
 * stores the URL in the shared url field and sends it. The handler acts only on the reply whose
 * what equals that URL's hash, toasting and closing on success or showing the server's error.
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
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class EdplantinfoAct extends BaseActivity {
	private TextView title;
	private RelativeLayout backlay;
	private EditText edtext;
	private Button surebtn;
	private Context context;
	private Button saveEt;
	private int typle; // 0--电站名称 ，1--装机容量,2,制造商,3日期,4国家,5省份,6安装城市,7安装地址,8单价,9节约煤,10co2,11SO2

	/**
	 * Plant id sent as plantid; when it is missing, updatainfo shows an error and sends nothing.
	 */
	private String qid = null;
	private String ed;
	/**
	 * Value shown at start; saveMsg compares the edited text against it to detect that nothing
	 * changed.
	 */
	private String dataTemp = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edplantinfo_main);
		initview();
		initListener();
	}

	private void initview() {
		context = this;
		title = (TextView) findViewById(R.id.title);
		backlay = (RelativeLayout) findViewById(R.id.backlay);
		edtext = (EditText) findViewById(R.id.edtext);
		surebtn = (Button) findViewById(R.id.surebtn);
		saveEt = (Button) findViewById(R.id.edit_save);
		Bundle bundle = getIntent().getExtras();
		// Without extras typle stays 0 and qid stays null, so the screen still opens but saving
		// ends in the plant-id error.
		if (bundle != null) {
			typle = bundle.getInt("typle");
			qid = bundle.getString("qid");
			dataTemp = bundle.getString("data");
		} else {
			CustomToast.longToast(context, R.string.edit_plant_msg_error);
		}
		edtext.setText(dataTemp);
		if (edtext.length() > 0) {
			edtext.setSelection(edtext.length());// 光标放最后
		}
		edtext.setSelectAllOnFocus(true);// 获取焦点时全选

		// Starts at the plant name label, so any typle outside 0 to 11 keeps that title.
		int actionType = R.string.newplant_name;
		switch (typle) {
		case 0:
			actionType = R.string.newplant_name;
			break;
		case 1:
			actionType = R.string.zhuangjirl;
			break;
		case 2:
			actionType = R.string.maker;
			break;
		case 3:
			actionType = R.string.date;
			break;
		case 4:
			actionType = R.string.country;
			break;
		case 5:
			actionType = R.string.shengfen;
			break;
		case 6:
			actionType = R.string.city;
			break;
		case 7:
			actionType = R.string.address;
			break;
		case 8:
			actionType = R.string.money_shouyi;
			break;
		case 9:
			actionType = R.string.jieyuemei;
			break;
		case 10:
			actionType = R.string.co;
			break;
		case 11:
			actionType = R.string.so;
			break;
		
		}
		title.setText(this.getResources().getString(actionType));
	}

	public void initListener() {
		backlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		saveEt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveMsg();

			}
		});
		surebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				saveMsg();
			}
		});
	}

	public void saveMsg() {
		try {
			ed = edtext.getText().toString();
			// Text is not trimmed, so adding only a space counts as a change; only the name (typle
			// 0) must be non-empty.
			if (dataTemp.equals(ed)) {
				CustomToast
						.longToast(context, R.string.no_modify);
			} else if (typle == 0 && TextUtils.isEmpty(ed)) {
				CustomToast.longToast(context,
						R.string.plant_name_cannot_empty);
			} else {
				updatainfo();
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();

		}

	}

	/**
	 * For typle 0 and 2 to 7 the text is URL-encoded; for 1 and 8 to 11 it is inserted raw,
	 * exactly as typed.
	 */
	private void updatainfo() throws UnsupportedEncodingException {
		String action = "";
		if (TextUtils.isEmpty(qid)) {
			CustomToast.longToast(context, R.string.edit_plant_msg_error);
			// 电站ID 错误
		} else {
			if (typle == 0) {
				String name = URLEncoder.encode(ed, "UTF-8");
				action = Misc.printf2Str("&action=editPlant&plantid=%s&name=%s",
						qid, name);

			} else if (typle == 1) {
				String nominal_power = ed.toString();
				action = Misc.printf2Str(
						"&action=editPlant&plantid=%s&nominalPower=%s", qid,
						nominal_power);

			} else if (typle == 2) {
				String design_company = URLEncoder.encode(ed, "UTF-8");
				action = Misc.printf2Str("&action=editPlant&plantid=%s&designCompany=%s",
						qid, design_company);

			} else if (typle == 3) {
				String install = URLEncoder.encode(ed, "UTF-8");
				action = Misc.printf2Str("&action=editPlant&plantid=%s&install=%s",
						qid, install);

			} else if (typle == 4) {
				String countrys = URLEncoder.encode(ed, "UTF-8");
				action = Misc.printf2Str("&action=editPlant&plantid=%s&address.country=%s",
						qid, countrys);

			} else if (typle == 5) {
				String countrys = URLEncoder.encode(ed, "UTF-8");
				action = Misc.printf2Str("&action=editPlant&plantid=%s&address.province=%s",
						qid, countrys);

			} else if (typle == 6) {
				String countrys = URLEncoder.encode(ed, "UTF-8");
				action = Misc.printf2Str("&action=editPlant&plantid=%s&address.city=%s",
						qid, countrys);

			} else if (typle == 7) {
				String countrys = URLEncoder.encode(ed, "UTF-8");
				action = Misc.printf2Str("&action=editPlant&plantid=%s&address.address=%s",
						qid, countrys);
			} else if (typle == 8) {
				String profit_money = ed;
				action = Misc.printf2Str(
						"&action=editPlant&plantid=%s&profit.unitProfit=%s", qid,
						profit_money);
			} else if (typle == 9) {
				String profit_coal = ed;
				action = Misc.printf2Str(
						"&action=editPlant&plantid=%s&profit.coal=%s", qid,
						profit_coal);
			} else if (typle == 10) {
				String profit_co2 = ed;
				action = Misc.printf2Str(
						"&action=editPlant&plantid=%s&profit.co2=%s", qid,
						profit_co2);
			} else if (typle == 11) {
				String profit_so2 = ed;
				action = Misc.printf2Str(
						"&action=editPlant&plantid=%s&profit.so2=%s", qid,
						profit_so2);
			}

			// For a typle outside 0 to 11 the action keeps its initial value and no request is
			// made.
			if (action != "") {
				// Kept in a field because the handler identifies the reply by url.hashCode(); a
				// second save before the reply replaces it, so only replies matching the latest
				// URL are handled.
				url = Utils.ownervenderfomaturl(context, action);
				Log.e("Data", "信息修改----" + url);
				NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, url, false,
						"数据加载中...");

			}
		}

	}

	String url = "";

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {

				if (msg.what == url.hashCode()) {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE")) {
						CustomToast.longToast(context, R.string.success);

						// After a name change a preference flag is written under
						// update_plant_photo; the screen closes only on a successful reply.
						if (typle == 0) {
							SharedPreferencesUtils
									.setData(context,
											"update_plant_photo",
											"plantImage");
						}

						finish();

					} else {
						CustomToast.longToast(context,
								Utils.getErrMsg(context, object));

					}
				}

			} catch (Exception e) {
				e.printStackTrace();

			}
		};

	};

}
