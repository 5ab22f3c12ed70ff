/*
 * Screen for a user's sub-accounts, with a list panel and an add form in one layout. On start it
 * requests the sub-user list. The form checks four fields, turns the password into a derived hex
 * value and sends an add request. Both requests reply through the shared handler, which picks the
 * branch by comparing msg.what with the hash of the URL last stored in addplanturl or queryurl, so
 * each URL must be stored before its request is sent.
 */
package com.calmeto.smartclient;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeto.smartclient.adapter.AdminAdapter;
import com.calmeto.smartclient.bean.Admininfobean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubadminorAct extends BaseActivity implements View.OnClickListener {
	private ListView lv;
	private AdminAdapter adapter;
	/**
	 * Shared with the adapter, so the handler's appends show after notifyDataSetChanged; this
	 * instance must not be replaced. Nothing here clears it, so each list response adds to the
	 * rows already held.
	 */
	private List<Admininfobean> listdata = new ArrayList<Admininfobean>();
	private ImageView back, addbtn, back2;
	private Context context;
	/**
	 * lay1 holds the list and lay2 the add form; the click handlers and a successful add switch
	 * between them so one is visible at a time.
	 */
	private LinearLayout lay1, lay2;
	private TextView finish, sumstv;
	private EditText name_ed, pass_ed, shouji_ed, youxiang_ed, info_ed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subadmin_main);
		initview();
	}

	private void initview() {
		context = SubadminorAct.this;
		back = (ImageView) findViewById(R.id.back);
		back2 = (ImageView) findViewById(R.id.back2);
		addbtn = (ImageView) findViewById(R.id.addbtn);
		sumstv = (TextView) findViewById(R.id.sumstv);
		finish = (TextView) findViewById(R.id.finish);
		lv = (ListView) findViewById(R.id.lv);
		lay1 = (LinearLayout) findViewById(R.id.lay1);
		lay2 = (LinearLayout) findViewById(R.id.lay2);
		name_ed = (EditText) findViewById(R.id.name_ed);
		pass_ed = (EditText) findViewById(R.id.pass_ed);
		shouji_ed = (EditText) findViewById(R.id.shouji_ed);
		youxiang_ed = (EditText) findViewById(R.id.youjian_ed);
		info_ed = (EditText) findViewById(R.id.info_ed);
		// The adapter is bound before the first query, so a response can always call
		// notifyDataSetChanged on it.
		adapter = new AdminAdapter(listdata, context);
		lv.setAdapter(adapter);
		queryplantinfo();
		setoncilck();
	}

	private void setoncilck() {
		back.setOnClickListener(this);
		back2.setOnClickListener(this);
		addbtn.setOnClickListener(this);
		finish.setOnClickListener(this);
	}

	/**
	 * Fields are checked in order name, password, mobile, email, and the first empty one shows its
	 * toast and stops; name and password share one message.
	 */
	private void AddPlant() {
		if (name_ed.getText().toString() == null
				|| name_ed.getText().toString().equals("")) {
			CustomToast.longToast(context, R.string.loin_param_empty);
		} else {
			if (pass_ed.getText().toString() == null
					|| pass_ed.getText().toString().equals("")) {
				CustomToast.longToast(context, R.string.loin_param_empty);
			} else {
				if (shouji_ed.getText().toString() == null
						|| shouji_ed.getText().toString().equals("")) {
					CustomToast.longToast(context, R.string.enter_number);
				} else {
					if (youxiang_ed.getText().toString() == null
							|| youxiang_ed.getText().toString().equals("")) {
						CustomToast.longToast(context,
								R.string.empty_email_check);
					} else {
						// The password and the user name are each turned into lowercase SHA-1 hex
						// strings and combined through Misc.rc4enc. The result goes into the pwd
						// parameter as lowercase hex, so the typed password text does not appear
						// in the action string.
						String pwdSha1 = Misc
								.sha1StrLowerCase(pass_ed.getText().toString()
										.getBytes());
						String codeSha = Misc.sha1StrLowerCase(name_ed
								.getText().toString().getBytes());

						byte[] pwdrc = Misc.rc4enc(codeSha.getBytes(),
								pwdSha1.getBytes());

						String name = name_ed.getText().toString();
						String shouji = shouji_ed.getText().toString();
						String youxiang = youxiang_ed.getText().toString();

						String action = Misc
								.printf2Str(
										"&action=addSubUser&user=%s&pwd=%s&mobile=%s&email=%s",
										name, Misc.byte2HexStr(pwdrc)
												.toLowerCase(), shouji, youxiang);

						// Stored before the request so the handler can match the reply's msg.what
						// against this URL's hashCode.
						addplanturl = Utils.fomaturl(context, action);
						NetWorkUtil
								.getInstance()
								.startOneHttpRequestWithParams(context,
										handler, addplanturl, true, "添加中。。");
					}
				}

			}
		}

	}

	private void queryplantinfo() {
		String action = Misc.printf2Str("&action=subUsers&recurse=true", "");
		queryurl = Utils.fomaturl(context, action);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
				handler, queryurl, true, "。");
	}

	@Override
	public void onClick(View arg0) {
		// back closes the screen, back2 and addbtn swap between list and form, and finish submits
		// the form.
		switch (arg0.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.back2:
			lay2.setVisibility(View.GONE);
			lay1.setVisibility(View.VISIBLE);
			break;
		case R.id.finish:
			AddPlant();
			break;
		case R.id.addbtn:
			lay2.setVisibility(View.VISIBLE);
			lay1.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	String addplanturl = "";
	String queryurl = "";
	// Responses are matched to their request by the hash of the request URL
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Only desc "WS_ERR_NONE" closes the form and shows the success toast; any other desc
			// changes nothing on screen.
			if (msg.what == addplanturl.hashCode()) {
				try {
					JSONObject obj = new JSONObject(msg.obj.toString());
					String desc = obj.optString("desc");
					if (desc.equals("WS_ERR_NONE")) {
						lay2.setVisibility(View.GONE);
						lay1.setVisibility(View.VISIBLE);
						CustomToast.longToast(context, R.string.success);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (msg.what == queryurl.hashCode()) {
				try {
					JSONObject obj = new JSONObject(msg.obj.toString());
					// Each row becomes an Admininfobean; missing keys read as empty strings
					// through optString. If "dat" is absent, the exception is caught and the list
					// and count stay as they were.
					JSONArray jarr = obj.optJSONArray("dat");
					for (int i = 0; i < jarr.length(); i++) {
						JSONObject object = jarr.optJSONObject(i);
						Admininfobean bean = new Admininfobean();
						String id = object.optString("id");
						String pid = object.optString("pid");
						String user = object.optString("usr");
						String mobile = object.optString("mobile");
						String email = object.optString("email");
						String gts = object.optString("gts");
						bean.setId(id);
						bean.setPid(pid);
						bean.setUser(user);
						bean.setGts(gts);
						bean.setEmail(email);
						bean.setMobile(mobile);
						listdata.add(bean);
					}
					adapter.notifyDataSetChanged();
					// Appending "" makes a String, so setText takes it as text and not as a
					// resource id; 3 rows show "3".
					sumstv.setText(listdata.size() + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};
	};
}
