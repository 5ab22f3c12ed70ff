/*
 * Serves two edits on one device, identified by pn, devcode, devaddr and sn: its alias, or its
 * rated power when the launching intent carries an "updatePower" extra. onCreate picks the mode,
 * shows the matching input and button, and attaches a click listener to that button. onClick sends
 * either an editDeviceInfo or an editDeviceRatingPower request, and each stores its URL in its own
 * field. The shared handler routes each reply by matching msg.what against the hashCode of
 * editDeviceInfoUrl or editPowerUrl. On success the submitted text in newAlias goes back to the
 * caller. An alias returns as EXTRA_ALIAS with RESULT_OK. A power value returns as "powerData",
 * with unit "kW" and result code 3.
 */
package com.calmeto.smartclient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("Convert2Diamond")
public class EditDeviceAliasAct extends BaseActivity implements View.OnClickListener {
	public static final String EXTRA_PN = "com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_PN";
	public static final String EXTRA_DEVICE_CODE = "com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_DEVICE_CODE";
	public static final String EXTRA_DEVICE_ADDR = "com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_DEVICE_ADDR";
	public static final String EXTRA_DEVICE_SN = "com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_DEVICE_SN";
	public static final String EXTRA_ALIAS = "com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_ALIAS";

	private String pn;
	private String devcode;
	private String devaddr;
	private String sn;
	/**
	 * Holds whichever value was last submitted, alias or power text, so that the handler can
	 * return it after the reply arrives.
	 */
	private String newAlias = "";
	private View backView;
	private TextView titleView;
	private EditText aliasEt;
	private Button confirmBtn;
	private Intent intent;
	private EditText editPower;
	private Button save;
	private LinearLayout editPowerLayout,editDeviceAlias;
	/**
	 * Only whether updatePower is non-null matters; power is the current rating text used to
	 * prefill the input.
	 */
	private String updatePower;
	private String power;

	private void initViews() {
		backView = findViewById(R.id.backlay);
		titleView = (TextView) findViewById(R.id.title);
		aliasEt = (EditText) findViewById(R.id.edtext);
		confirmBtn = (Button) findViewById(R.id.surebtn);
		editPowerLayout = (LinearLayout) findViewById(R.id.edit_power_layout);
		editDeviceAlias = (LinearLayout) findViewById(R.id.edit_device_alias_layout);
		save = (Button) findViewById(R.id.edit_save);
		editPower = (EditText) findViewById(R.id.edit_power);
	}

	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edplantinfo_main);
		context=this;
		intent = getIntent();
		if(intent != null) {
			pn = intent.getStringExtra(EXTRA_PN);
			devcode = intent.getStringExtra(EXTRA_DEVICE_CODE);
			devaddr = intent.getStringExtra(EXTRA_DEVICE_ADDR);
			sn = intent.getStringExtra(EXTRA_DEVICE_SN);
			updatePower=intent.getStringExtra("updatePower");
			power=intent.getStringExtra("power");
		}
		if(savedInstanceState!= null){
			// If any one of the four identifiers is missing from the intent, all four are taken
			// from the bundle, replacing those the intent did supply.
			if(pn == null || devcode == null || devaddr == null || sn == null){
				pn = savedInstanceState.getString(EXTRA_PN);
				devcode = savedInstanceState.getString(EXTRA_DEVICE_CODE);
				devaddr = savedInstanceState.getString(EXTRA_DEVICE_ADDR);
				sn = savedInstanceState.getString(EXTRA_DEVICE_SN);
			}
		}

		initViews();

		if (updatePower!=null){//判断是否是修改额定功率，如果是则显示额定功率输入框，否则显示修改别名
			editPowerLayout.setVisibility(View.VISIBLE);
			editDeviceAlias.setVisibility(View.GONE);
			String powerTemp="";
			if (power.length()>0){
				// A "kW" or "kw" anywhere in the text makes the last two characters drop, so
				// "5.5kW" prefills as "5.5", while "5.5" is kept as is.
				if (power.contains("kW")|| power.contains("kw")){
					powerTemp=power.substring(0,power.length()-2);
				}else {
					powerTemp=power;
				}
			}
			editPower.setText(powerTemp);
			if (powerTemp.length()>0){
				// Puts the cursor after the prefilled number so the user can edit from its end.
				editPower.setSelection(powerTemp.length());
			}
			save.setVisibility(View.VISIBLE);
			// Only the active mode's button gets this listener, so the hidden confirm button never
			// triggers an alias request here.
			save.setOnClickListener(this);
			titleView.setText(R.string.update_power);
		}else{
			editPowerLayout.setVisibility(View.GONE);
			editDeviceAlias.setVisibility(View.VISIBLE);
			save.setVisibility(View.GONE);
			confirmBtn.setOnClickListener(this);
		}

		backView.setOnClickListener(this);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(pn != null){
			outState.putString(EXTRA_PN, pn);
		}
		if(devcode != null){
			outState.putString(EXTRA_DEVICE_CODE,devcode);
		}
		if(devaddr != null){
			outState.putString(EXTRA_DEVICE_ADDR,devaddr);
		}
		if(sn != null){
			outState.putString(EXTRA_DEVICE_SN,sn);
		}
	}

	@Override
	public void onClick(View v) {
		if(v == backView){
			finish();
		}
		if(v == confirmBtn){
			newAlias = aliasEt.getText().toString();
			if(TextUtils.isEmpty(newAlias)){
				newAlias = "";
			}
			// The demo flag is stored as a string; any value that Boolean.parseBoolean reads as
			// true, such as "TRUE", blocks the rename and shows a no-permission toast.
			String isDemoPlantTemp = SharedPreferencesUtils.get(context,"isDemoPlant");
			if (!TextUtils.isEmpty(isDemoPlantTemp)&&Boolean.parseBoolean(isDemoPlantTemp)){
				CustomToast.longToast(context, R.string.update_pwd_no_permision_tips);
			}else {
				editCollectorRequest(newAlias);
			}
		}
		if (v==save){
			newAlias=editPower.getText().toString().trim();
			// Input that fails Utils.isStrNotEmptyWithNumber shows a hint and sends no request.
			if (!Utils.isStrNotEmptyWithNumber(newAlias)){
				CustomToast.longToast(context,R.string.power_update);
			}else {
				if(TextUtils.isEmpty(newAlias)){
					newAlias = "0.0";
				}
				editPower(newAlias);
			}

		}
	}
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == editDeviceInfoUrl.hashCode()) {
				try {
					String ret = msg.obj.toString();
					Rsp<String> rsp = Misc.json2type(ret, new TypeToken<Rsp<String>>() {
					}.getType());
					// The alias reply is parsed into Rsp, and only a desc of exactly "ERR_NONE"
					// counts as success.
					if("ERR_NONE".equals(rsp.desc))
					{
						Utils.showToast(EditDeviceAliasAct.this, R.string.alias_set_success);
						final Intent intent = new Intent();
						intent.putExtra(EXTRA_ALIAS, newAlias);
						setResult(RESULT_OK, intent);
						EditDeviceAliasAct.this.finish();
					}else
					{
						Utils.showToast(EditDeviceAliasAct.this, R.string.alias_set_failed);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}else if(msg.what==editPowerUrl.hashCode()){
				try {
					// The power reply is read as a plain JSONObject. A missing desc gives ""
					// through optString, so it falls to the error toast built by Utils.getErrMsg.
					JSONObject jsonObject=new JSONObject(msg.obj.toString());
					if (jsonObject.optString("desc").equals("ERR_NONE")){
						Log.e("Data","修改额定功率----"+jsonObject.toString());
						Intent intent=new Intent(EditDeviceAliasAct.this, NibainqiinfoAct.class);
						CustomToast.longToast(context,R.string.success);
						intent.putExtra("powerData",newAlias);
						intent.putExtra("powerDataUnit","kW");
						// Result code 3, rather than RESULT_OK, tells the caller that the returned
						// extras are a new rating and its unit.
						setResult(3,intent);
						finish();
					}else {
						CustomToast.longToast(context, Utils.getErrMsg(EditDeviceAliasAct.this,jsonObject));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};

	private String editPowerUrl="";
	private void editPower(String textPower){
		// rating_power is sent as trimmed, without URL encoding; "5.5" gives "&rating_power=5.5".
		String url=Misc.printf2Str("&action=editDeviceRatingPower&pn=%s&devcode=%s&devaddr=%s&sn=%s&rating_power=%s"
				,pn,devcode,devaddr,sn,textPower);
		// Stored before the request starts so that the handler can recognise this reply by the
		// URL's hashCode.
		editPowerUrl=Utils.ownervenderfomaturl(EditDeviceAliasAct.this,url);
		Log.e("Data","editPowerUrl--修改额定功率："+editPowerUrl);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(EditDeviceAliasAct.this, handler, editPowerUrl, false, "");
	}

	private String editDeviceInfoUrl = "";
	private void editCollectorRequest(String alias) {
		try {
			// Encodes spaces and non-ASCII text, for example "pump 1" becomes "pump+1"; if
			// encoding throws, the raw alias is sent.
			alias = URLEncoder.encode(alias, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String body = Misc.printf2Str("&action=editDeviceInfo&pn=%s&devcode=%s&devaddr=%s&sn=%s&alias=%s", pn, devcode, devaddr, sn, alias);
		// Assigned before the request for the same reply-matching reason as editPowerUrl.
		editDeviceInfoUrl = Utils.ownervenderfomaturl(EditDeviceAliasAct.this, body);
		Log.e("Data","修改额定功率---"+editDeviceInfoUrl);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(EditDeviceAliasAct.this, handler, editDeviceInfoUrl, false, "");
	}
}
