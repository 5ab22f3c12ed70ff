/*
 * Shows the details of one item identified by the "devicepn" intent extra: it fills text views
 * from a chain of HTTP queries and lists the attached devices, and tapping a device opens a screen
 * chosen by its device code. Each query stores its URL in a field, and both Handlers recognise a
 * response by comparing msg.what with that URL's hashCode. The first chain runs
 * queryCollectorInfo, collectors, plantsV2, collectorDeviceMap, collectorBasicPars and
 * collectorGprsPars, and each response handler issues the next request. The second tab runs a
 * per-device loop of inverterTodayEnergy then inverterRatingPowerV2, driven by the shared index
 * field. The settings popup opens rename, delete and data screens, and delete responses go to
 * handler2.
 */
package com.calmeto.smartclient;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calmeto.smartclient.adapter.NibianqiAdapter;
import com.calmeto.smartclient.bean.NibainqiBean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaijiqiinfoAct extends BaseActivity {

	/**
	 * Passed to startActivityForResult from the rename popup item and matched in onActivityResult
	 * to read back the new alias.
	 */
	private static final int REQUEST_CODE_EDIT_ALIAS = 2;

	private Context context;

	private ImageView iv;

	/**
	 * Most of these are filled by handler branches; caijiqipn_tv is set straight from devicepn in
	 * initview, and caijiqistatus_tv and caijiqishebeisum_tv come from the first response.
	 */
	private TextView caijiqiname, caijiqipn, caijiqipn_tv, caijiqiname_tv,
			caijiqishujupl_tv, caijiqixintiao_tv, caijiqigujian_tv,
			caijiqicctime_tv, caijiqishebeisum_tv, caijiqionlineshebei_tv,
			caijiqijihuotime_tv, outtime_tv, shiyonglv_tv, GPRS_status_tv,
			caijiqistatus_tv, caijiqistyple_tv;
	private EditText name_edt;

	private RelativeLayout set_lay;
	private ImageView setting_iv;

	private TextView sure_tv;

	/**
	 * Built in the instance initializer below, so it exists before onCreate; it receives only the
	 * delete and rename responses.
	 */
	Handler handler2;

	/**
	 * Reassigned each time the device tab is opened; handler branches always dismiss whichever
	 * instance the field holds at that moment.
	 */
	CustomProgressDialog dialog;

	private ListView lv;

	private NibianqiAdapter adapter;

	/**
	 * Read from the launching intent; every query here uses it, and it is copied into each device
	 * bean as its pn.
	 */
	private String devicepn;

	private TextView last_tv;

	private ImageView back;

	private RelativeLayout back_lay;

	private TextView nodata;

	private View view1, view2;

	private TextView canshu, lianjieshbei, plant, shebeipp, xinghao;

	private ScrollView scrollView;

	/**
	 * Position in datalist of the device whose energy and rating-power requests are in flight; it
	 * advances by one per finished device, so only one device is queried at a time.
	 */
	private int index = 0;

	/**
	 * Keeps the last mapped status text; a status value outside 0..4 leaves the previous text
	 * (initially empty) in place.
	 */
	private String caijiqistatus = "";

	private String typle = "";

	/**
	 * Set from entry 2 of the collectorBasicPars "dat" array, while typle comes from entry 0.
	 */
	private String pingai = "";

	private String jihuotime = "";

	private String shixiaotime = "";

	private String shiyonglv = "";

	private String zhuangt = "";

	/**
	 * Backing list shared with the adapter; filled by the collectorDeviceMap branch and then
	 * enriched in place by the per-device loop, with the adapter notified only after the last
	 * device.
	 */
	private List<NibainqiBean> datalist = new ArrayList<NibainqiBean>();

	/**
	 * Bound to the same view id as nodata, so both fields refer to one TextView.
	 */
	private TextView tips;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.caijiqiact_main);
		initview();
	}

	/**
	 * devicepn must be read before the image and pn texts use it, and the adapter is bound to the
	 * still-empty datalist before any response can add to it. The first query is started here, and
	 * the progress dialog is shown for the whole chain.
	 */
	private void initview() {
		context = this;
		iv = (ImageView) findViewById(R.id.iv);
		devicepn = getIntent().getStringExtra("devicepn");
		caijiqiname = (TextView) findViewById(R.id.caijiqinametv);
		iv = (ImageView) findViewById(R.id.iv);
		// Utils.pn2CollectorPic picks the image resource from devicepn.
		iv.setBackgroundResource(Utils.pn2CollectorPic(devicepn, true));
		caijiqipn = (TextView) findViewById(R.id.pn);
		caijiqipn.setText(devicepn);
		set_lay = (RelativeLayout) findViewById(R.id.set_lay);
		name_edt = (EditText) findViewById(R.id.name_edt);
		last_tv = (TextView) findViewById(R.id.last_tv);
		setting_iv = (ImageView) findViewById(R.id.setting_iv);
		sure_tv = (TextView) findViewById(R.id.sure_tv);
		// The row is hidden from the start, although outtime_tv is still filled later from the
		// GPRS response.
		findViewById(R.id.out_time_lay).setVisibility(View.GONE);
		lv = (ListView) findViewById(R.id.lv);
		nodata = (TextView) findViewById(R.id.nodata);
		adapter = new NibianqiAdapter(datalist, context);
		lv.setAdapter(adapter);
		back_lay = (RelativeLayout) findViewById(R.id.back_lay);
		back = (ImageView) findViewById(R.id.back);
		view1 = (View) findViewById(R.id.view1);
		view2 = (View) findViewById(R.id.view2);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		canshu = (TextView) findViewById(R.id.canshu);
		lianjieshbei = (TextView) findViewById(R.id.lianjieshbei);
		plant = (TextView) findViewById(R.id.plant_name);
		shebeipp = (TextView) findViewById(R.id.pinpai_tv);
		xinghao = (TextView) findViewById(R.id.xinghaotv);
		caijiqistatus_tv = (TextView) findViewById(R.id.caijiqistatus_tv);
		caijiqistyple_tv = (TextView) findViewById(R.id.caijiqistyple_tv);
		caijiqipn_tv = (TextView) findViewById(R.id.caijiqipn_tv);
		caijiqipn_tv.setText(devicepn);
		caijiqiname_tv = (TextView) findViewById(R.id.caijiqiname_tv);
		caijiqishujupl_tv = (TextView) findViewById(R.id.caijiqishujupl_tv);
		caijiqixintiao_tv = (TextView) findViewById(R.id.caijiqixintiao_tv);
		caijiqigujian_tv = (TextView) findViewById(R.id.caijiqigujian_tv);
		caijiqicctime_tv = (TextView) findViewById(R.id.caijiqicctime_tv);
		caijiqishebeisum_tv = (TextView) findViewById(R.id.caijiqishebeisum_tv);
		caijiqionlineshebei_tv = (TextView) findViewById(R.id.caijiqionlineshebei_tv);
		caijiqijihuotime_tv = (TextView) findViewById(R.id.caijiqijihuotime_tv);
		outtime_tv = (TextView) findViewById(R.id.outtime_tv);
		shiyonglv_tv = (TextView) findViewById(R.id.shiyonglv_tv);
		GPRS_status_tv = (TextView) findViewById(R.id.GPRS_status_tv);
		tips = (TextView) findViewById(R.id.nodata);
		initListener();
		getcaijiqistatus();
		dialog = new CustomProgressDialog(this,
				getResources().getString(R.string.wanming), R.anim.frame);

		dialog.show();
	}

	private void initListener() {
		// Opens a detail screen for the tapped device and finishes this one; numeric code and
		// address are passed as strings through + "".
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				NibainqiBean bean = datalist.get(position);
				Log.e("Data", "---datalist大小" + datalist.size() + "---index:"
						+ position);
				// A null entry shows a data error toast instead of navigating.
				if (bean == null) {
					CustomToast.longToast(context, R.string.data_error);
				} else {
					intent.putExtra("devicesn", bean.getSn());
					intent.putExtra("devicepn", bean.getPn());
					intent.putExtra("devicecode",
							bean.getDecvicecode() + "");
					intent.putExtra("devicename", bean.getName());
					intent.putExtra("deviceaddr",
							bean.getDeviceaddar() + "");

					// The first matching type check picks the target screen; an unmatched code
					// shows a toast and returns without starting anything or finishing.
					if (Utils.isInverter(bean.getDecvicecode())) {
						intent.setClass(context, NibainqiinfoAct.class);
					} else if (Utils.isCombinerBox(bean.getDecvicecode())) {
						intent.setClass(context, DeviceBoxesActivity.class);
					} else if (Utils.isEnvMonitor(bean.getDecvicecode())) {
						intent.setClass(context, JianceyiAct.class);
					} else if (Utils.isSupplyMeter(bean.getDecvicecode())) {
						intent.setClass(context, DianbiaoAct.class);
					} else if (Utils.isfanggudao(bean.getDecvicecode())) {
						intent.setClass(context, FanggudaoAct.class);
					} else {
						CustomToast.longToast(context,
								R.string.device_type_error);
						return;
					}
					context.startActivity(intent);
					finish();
				}
			}
		});

		back_lay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Parameter tab: shows the scroll view, hides the list, and moves the underline indicator
		// to view1.
		canshu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				lv.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);
				view1.setVisibility(View.VISIBLE);
				view2.setVisibility(View.INVISIBLE);
			}
		});

		// Device tab: resets index to 0 so the per-device loop restarts from the first device
		// every time the tab is opened; values are overwritten in place because datalist is not
		// cleared.
		lianjieshbei.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				lv.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				view1.setVisibility(View.INVISIBLE);
				view2.setVisibility(View.VISIBLE);
				index = 0;
				dialog = new CustomProgressDialog(context,
						getResources().getString(R.string.wanming),
						R.anim.frame);
				dialog.show();
				getgaikuang(index);
				// With no devices getgaikuang sends nothing, so no response would ever dismiss the
				// dialog; it is closed here instead.
				if (datalist.isEmpty()) {
					Utils.dimissDialogSilently(dialog);
				}
			}
		});

		set_lay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupWindow(v);
			}
		});

		sure_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * Holds the last queryCollectorInfo URL; its hashCode is the message code the handler matches.
	 */
	String getcaijiqistatusurl = "";

	// Responses are told apart by the hash of the request URL; each one starts the next query.
	Handler handler = new Handler() {
		// Each branch parses msg.obj as JSON, updates views or datalist, and starts the next
		// request in its chain.
		public void handleMessage(Message msg) {
			// This response is checked for "ERR_NONE", while the later branches check
			// "WS_ERR_NONE". Status codes 0 to 4 each map to one string resource, for example 2 to
			// status_gz; "load" goes to the device count view.
			if (msg.what == getcaijiqistatusurl.hashCode()) {
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					if (json.optString("desc").equals("ERR_NONE")) {
						JSONObject jsonvalue = json.optJSONObject("dat");
						JSONArray jsonarray = jsonvalue
								.getJSONArray("collector");
						JSONObject js = jsonarray.optJSONObject(0);
						int total = js.optInt("load");
						int s = js.optInt("status");
						if (s == 0) {
							caijiqistatus = context.getResources().getString(
									R.string.status_zc);
						}
						if (s == 1) {
							caijiqistatus = context.getResources().getString(
									R.string.status_lx);
						}
						if (s == 2) {
							caijiqistatus = context.getResources().getString(
									R.string.status_gz);
						}
						if (s == 3) {
							caijiqistatus = context.getResources().getString(
									R.string.status_daiji);
						}
						if (s == 4) {
							caijiqistatus = context.getResources().getString(
									R.string.status_gaojin);
						}
						caijiqistatus_tv.setText(caijiqistatus);
						caijiqishebeisum_tv.setText(total + "");
					} else {
						CustomToast.longToast(context,
								Utils.getErrMsg(context, json));
					}
					// The next query starts whether or not the response reported success; only a
					// JSONException stops the chain here.
					Utils.dimissDialogSilently(dialog);
					querycollectors();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (msg.what == querycollectorsurl.hashCode()) {
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					// Stays 0 when the response is not a success, and queryplantname is still
					// called with that 0.
					int site_id = 0;
					if (json.optString("desc").equals("WS_ERR_NONE")) {
						tips.setVisibility(View.GONE);
						JSONArray jsonarray = json.optJSONArray("dat");
						JSONObject js = jsonarray.optJSONObject(0);
						String name = js.optString("alias");
						site_id = js.optInt("pid");
						int shuju = js.optInt("dat_fetch");
						int xintiao = js.optInt("heartbeat");
						String last = js.optString("lts");
						String banben = js.optString("firmware");
						String caijichengxu_time = js.optString("gts");

						caijiqiname.setText(name);
						caijiqiname_tv.setText(name);
						// Intervals are shown with an "s" suffix, so a dat_fetch of 300 shows
						// "300s".
						caijiqishujupl_tv.setText(shuju + "s");
						caijiqixintiao_tv.setText(xintiao + "s");
						last_tv.setText(last);
						caijiqigujian_tv.setText(banben);
						caijiqicctime_tv.setText(caijichengxu_time);
					} else {
						CustomToast.longToast(context,
								Utils.getErrMsg(context, json));
					}
					// Continues the chain to the plant name lookup.
					queryplantname(site_id);
					Utils.dimissDialogSilently(dialog);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (msg.what == queryplantnameurl.hashCode()) {
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					if (json.optString("desc").equals("WS_ERR_NONE")) {
						JSONArray jsonarray = json.optJSONArray("dat");
						JSONObject js = jsonarray.optJSONObject(0);
						String name = js.optString("name");
						plant.setText(name);
					}
					// Called on both the success and the exception path, so the device list still
					// loads when the plant response cannot be parsed.
					collectorDeviceMap();
					Utils.dimissDialogSilently(dialog);
				} catch (Exception e) {
					e.printStackTrace();
					collectorDeviceMap();
				}

			} else if (msg.what == collectorDeviceMapurl.hashCode()) {
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					if (json.optString("desc").equals("WS_ERR_NONE")) {
						JSONObject jsonobjet = json.optJSONObject("dat");
						JSONArray jsonarray = jsonobjet.optJSONArray("devs");
						int onlinesum = 0;
						int num = jsonarray.length();
						// Each entry becomes a bean whose pn is this screen's devicepn rather than
						// a value from the response, and entries with status 1 are counted.
						for (int i = 0; i < jsonarray.length(); i++) {
							JSONObject jsonobject = jsonarray.optJSONObject(i);
							NibainqiBean bean = new NibainqiBean();
							int devcode = jsonobject.optInt("devcode");
							int devaddr = jsonobject.optInt("devaddr");
							String sn = jsonobject.optString("sn");
							String devname = jsonobject.optString("alias");
							bean.setDecvicecode(devcode);
							bean.setDeviceaddar(devaddr);
							bean.setSn(sn);
							bean.setPn(devicepn);
							bean.setName(devname);
							int status = jsonobject.optInt("status");
							bean.setStatus(status);
							if (status == 1) {
								onlinesum = onlinesum + 1;
							}
							datalist.add(bean);
						}

						// Shows the count of entries whose status is not 1; for example 5 entries
						// with 2 of them at status 1 show "3".
						int o = num - onlinesum;
						caijiqionlineshebei_tv.setText(o + "");

					} else if (json.optString("desc").equals("WS_ERR_NO_DEVICE")) {
						tips.setText(R.string.no_device);
						tips.setVisibility(View.VISIBLE);
						lv.setVisibility(View.GONE);
					} else {
						CustomToast.longToast(context,
								Utils.getErrMsg(context, json));
					}
					// Basic parameters are requested after any desc outcome; only a parse
					// exception skips them.
					getcaijiqicanshu();
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (msg.what == caijiqicanshuurl.hashCode()) {
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					if (json.optString("desc").equals("WS_ERR_NONE")) {
						JSONArray jsonarray = json.optJSONArray("dat");
						// Only entries 0 and 2 are read; getString throws JSONException when "val"
						// is missing, which skips the GPRS request.
						for (int i = 0; i < jsonarray.length(); i++) {
							if (i == 0) {
								JSONObject j = jsonarray.optJSONObject(i);
								typle = j.getString("val");
							} else if (i == 2) {
								JSONObject j = jsonarray.optJSONObject(i);
								pingai = j.getString("val");

							}
						}
					}
					// The type value is shown both in the parameter view and in the model view.
					caijiqistyple_tv.setText(typle);
					xinghao.setText(typle);
					shebeipp.setText(pingai);
					getgprsinfo();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (msg.what == gprsinfourl.hashCode()) {
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					if (json.optString("desc").equals("WS_ERR_NONE")) {
						JSONObject jsonobject = json.optJSONObject("dat");
						JSONObject object = jsonobject
								.optJSONObject("ACTIVATIONDATE");
						jihuotime = object.optString("val");
						JSONObject object1 = jsonobject
								.optJSONObject("BILLINGENDDATE");
						shixiaotime = object1.optString("val");
						JSONObject object2 = jsonobject.optJSONObject("FLOW");
						String benyueshiyong = object2.optString("val");
						JSONObject object3 = jsonobject
								.optJSONObject("SURPLUSFLOW");
						// The usage rate is FLOW divided by FLOW plus SURPLUSFLOW, times 100. For
						// example FLOW "1" and SURPLUSFLOW "3" give 1/4*100 = "25.0%"; a zero sum
						// gives "100%".
						float chaoguo = Float.parseFloat(object3.optString("val"));
						float shiyong = Float.parseFloat(benyueshiyong);
						float sum = chaoguo + shiyong;
						if (sum == 0) {
							shiyonglv = "100%";
						} else {
							float lv = (float) shiyong / (float) sum * 100;
							shiyonglv = lv + "%";
						}
						JSONObject object4 = jsonobject
								.optJSONObject("MACSTATUS");
						zhuangt = object4.optString("val");
						caijiqijihuotime_tv.setText(jihuotime);
						outtime_tv.setText(shixiaotime);
						shiyonglv_tv.setText(shiyonglv);
						GPRS_status_tv.setText(zhuangt);
					}
					// Last step of the first chain; the dialog is dismissed whether or not the
					// response succeeded.
					Utils.dimissDialogSilently(dialog);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (msg.what == gaikuangurl.hashCode()) {
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					if (json.optString("desc").equals("WS_ERR_NONE")) {
						JSONObject obj = json.optJSONObject("dat");
						String source = obj.optString("val");
						String dayfdl = source.split(",")[0];
						String totalfdl = source.split(",")[1];
						String simpower = source.split(",")[2];
						simpower = oneDecimal(simpower);
						dayfdl = oneDecimal(dayfdl);
						datalist.get(index).setDayfdl(dayfdl);
						datalist.get(index)
								.setTotalfdl(
										oneDecimal(totalfdl));
						datalist.get(index).setSimperpower(simpower);
						getradepower(index);
					} else {
						datalist.get(index).setDayfdl("0.0");
						datalist.get(index).setTotalfdl("0.0");
						datalist.get(index).setSimperpower("0.0");
						getradepower(index);
					}
					Log.e("dwb", "开始获edingongl");
					Utils.dimissDialogSilently(dialog);
				} catch (Exception e) {
					e.printStackTrace();
					Utils.dimissDialogSilently(dialog);
					index = index + 1;
					if (index < datalist.size()) {
						getgaikuang(index);
					} else {
						adapter.notifyDataSetChanged();
					}
				}
			} else if (msg.what == radepowerurl.hashCode()) {
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					if (json.optString("desc").equals("WS_ERR_NONE")) {
						String str = json.optString("dat");
						datalist.get(index).setEdpower(str);
						index = index + 1;
						if (index < datalist.size()) {
							getgaikuang(index);
						} else {
							adapter.notifyDataSetChanged();
						}
					} else {
						index = index + 1;
						if (index < datalist.size()) {
							getgaikuang(index);
						} else {
							adapter.notifyDataSetChanged();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					Utils.dimissDialogSilently(dialog);
				}

			}
		};
	};

	/**
	 * Unlike the other queries it builds the URL with fomaturlUniversal. The field is assigned
	 * before the request so the handler can recognise the response.
	 */
	private void getcaijiqistatus() {
		String cmd = Misc.printf2Str(
				"&action=queryCollectorInfo&pn=%s", devicepn);
		getcaijiqistatusurl = Utils.fomaturlUniversal(context, cmd);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
				handler, getcaijiqistatusurl, false, "电站数据加载中...");
	}

	String querycollectorsurl = "";

	private void querycollectors() {
		String cmd = Misc.printf2Str("&action=collectors&pn=%s", devicepn);
		querycollectorsurl = Utils.fomaturl(context, cmd);

		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
				handler, querycollectorsurl, false, "电站数据加载中...");
	}

	String gaikuangurl = "";

	/**
	 * An index at or past the list size sends nothing; the device tab's empty-list check relies on
	 * this.
	 */
	private void getgaikuang(int x) {
		if (x < datalist.size()) {
			String pn = datalist.get(x).getPn();
			int devcode = datalist.get(x).getDecvicecode();
			String sn = datalist.get(x).getSn();
			String cmd = Misc.printf2Str(
					"&action=inverterTodayEnergy&pn=%s&devcode=%s&sn=%s", pn,
					devcode, sn);
			gaikuangurl = Utils.fomaturl(context, cmd);
			NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
					handler, gaikuangurl, false, "数据加载中...");
		}
	}

	/**
	 * Truncates to one decimal place without rounding: "3.456" becomes "3.4" and "7" is returned
	 * unchanged. There must be a digit after the dot, because "5." makes substring throw.
	 */
	private static String oneDecimal(String s) {
		int dot = s.indexOf(".");
		return dot < 0 ? s : s.substring(0, dot + 2);
	}

	private String gprsinfourl = "";

	/**
	 * The lang parameter is zh_CN only when the default locale language is "zh"; any other
	 * language sends en_US.
	 */
	private void getgprsinfo() {
		String cmd = "";
		String curLocale = Locale.getDefault().getLanguage();
		if (curLocale.equals("zh")) {
			cmd = Misc.printf2Str("&action=collectorGprsPars&pn=%s&lang=zh_CN",
					devicepn);
		} else {
			cmd = Misc.printf2Str("&action=collectorGprsPars&pn=%s&lang=en_US",
					devicepn);
		}
		gprsinfourl = Utils.fomaturl(context, cmd);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
				handler, gprsinfourl, false, "电站数据加载中...");
	}

	String caijiqicanshuurl = "";

	/**
	 * Uses the same locale rule as getgprsinfo; the response fills the type and brand views and
	 * then triggers the GPRS query.
	 */
	private void getcaijiqicanshu() {
		String cmd = "";

		String curLocale = Locale.getDefault().getLanguage();

		if (curLocale.equals("zh")) {
			cmd = Misc.printf2Str("&action=collectorBasicPars&pn=%s&lang=zh_CN",
					devicepn);
		} else {
			cmd = Misc.printf2Str("&action=collectorBasicPars&pn=%s&lang=en_US",
					devicepn);
		}

		caijiqicanshuurl = Utils.fomaturl(context, cmd);
		Log.e("debug", "-----" + caijiqicanshuurl);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
				handler, caijiqicanshuurl, false, "电站数据加载中...");
	}

	String collectorDeviceMapurl = "";

	/**
	 * The response rebuilds nothing: its branch appends beans to datalist, so each call adds
	 * entries.
	 */
	private void collectorDeviceMap() {
		String cmd = Misc.printf2Str("&action=collectorDeviceMap&pn=%s",
				devicepn);
		collectorDeviceMapurl = Utils.fomaturl(context, cmd);
		Log.e("Data", "查询采集器下所有设备" + collectorDeviceMapurl);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
				handler, collectorDeviceMapurl, false, "数据加载中...");
	}

	String queryplantnameurl = "";

	/**
	 * id is the "pid" from the collectors response, or 0 when that response failed.
	 */
	private void queryplantname(int id) {
		String cmd = Misc.printf2Str("&action=plantsV2&id=%s", id);
		queryplantnameurl = Utils.fomaturl(context, cmd);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
				handler, queryplantnameurl, false, "数据加载中...");
	}

	String radepowerurl = "";

	/**
	 * A null bean logs an error and sends no request, which leaves the per-device loop stopped at
	 * that index.
	 */
	private void getradepower(int x) {
		String cmd = "";
		NibainqiBean bean = datalist.get(x);
		if (bean == null) {
			Log.e("Data", "获取逆变器额定功率失败----function:getradepower()");
		} else {
			String pn = bean.getPn();
			String sn = bean.getSn();
			int devcode = bean.getDecvicecode();
			cmd = Misc.printf2Str(
					"&action=inverterRatingPowerV2&pn=%s&sn=%s&devcode=%s", pn,
					sn, devcode);
			radepowerurl = Utils.fomaturl(context, cmd);
			NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
					handler, radepowerurl, false, "电站数据加载中...");
		}
	}

	/**
	 * Shows a focusable settings popup below the tapped view. The control item is hidden, so only
	 * rename, delete and data entries are visible, and a touch interceptor returning false leaves
	 * touch handling unchanged.
	 */
	private void showPopupWindow(View view) {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.setting_lay, null);
		final PopupWindow popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		LinearLayout xiugailay, delet_lay, shujutiaoshi_lay, shujukongzhi_lay;
		xiugailay = (LinearLayout) contentView
				.findViewById(R.id.xiugaimingzi_lay);
		delet_lay = (LinearLayout) contentView.findViewById(R.id.delet_lay);
		shujutiaoshi_lay = (LinearLayout) contentView
				.findViewById(R.id.shujutiaoshi_lay);
		shujukongzhi_lay = (LinearLayout) contentView
				.findViewById(R.id.shujukongzhi_lay);

		shujukongzhi_lay.setVisibility(View.GONE);

		// Rename happens in EditCollectorAliasAct; the new alias comes back through
		// onActivityResult under REQUEST_CODE_EDIT_ALIAS.
		xiugailay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				final Intent intent = new Intent(CaijiqiinfoAct.this,
						EditCollectorAliasAct.class);
				intent.putExtra("com.calmeto.smartclient.EditCollectorAliasAct.EXTRA_PN", devicepn);
				CaijiqiinfoAct.this.startActivityForResult(intent,
						REQUEST_CODE_EDIT_ALIAS);

			}
		});

		// Deletion needs confirmation in a local Dialog, which shadows the progress-dialog field;
		// only the OK button sends the delete request.
		delet_lay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCanceledOnTouchOutside(true);
				View layout = View.inflate(context, R.layout.makesure, null);
				Button okbtn = (Button) layout.findViewById(R.id.surebtn);
				Button cancel = (Button) layout.findViewById(R.id.cancelbtn);
				okbtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Utils.dimissDialogSilently(dialog);
						deletdevice();
					}
				});
				cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Utils.dimissDialogSilently(dialog);
					}
				});
				dialog.setContentView(layout);
				dialog.show();
			}
		});

		shujutiaoshi_lay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// The data screen receives devicepn followed by two "%" characters as its
				// "message" extra.
				String message = devicepn + "%" + "%";
				Bundle bundle = new Bundle();
				bundle.putString("message", message);
				Intent intent = new Intent(context, DatatiaoshiAct.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		shujukongzhi_lay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, DeviceCtrlAct.class);
				startActivity(intent);
				popupWindow.dismiss();
			}
		});

		popupWindow.setTouchable(true);

		popupWindow.setTouchInterceptor(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return false;
			}
		});

		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.set_bg));

		popupWindow.showAsDropDown(view);

	}

	/**
	 * Holds the delete URL whose hashCode handler2 matches; it shares its name with the method
	 * below.
	 */
	String deletdevice = "";

	/**
	 * The response goes to handler2, not to the main query handler.
	 */
	private void deletdevice() {
		String cmd = Misc.printf2Str("&action=delCollector&pn=%s", devicepn);
		deletdevice = Utils.fomaturl(context, cmd);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
				handler2, deletdevice, false, "电站数据加载中...");
	}

	String xiugaimingzi = "";

	/**
	 * The trimmed name text is URL-encoded as UTF-8; if encoding throws, name stays null and is
	 * formatted into the command as is.
	 */
	private void xiugai() {
		String name = null;
		try {
			name = URLEncoder.encode(name_edt.getText().toString().trim(),
					"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String cmd = Misc.printf2Str("&action=editCollector&pn=%s&alias=%s",
				devicepn, name);
		xiugaimingzi = Utils.fomaturl(context, cmd);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
				handler2, xiugaimingzi, false, "电站数据加载中...");
	}

	{
		// The field is assigned in an instance initializer, so the handler exists as soon as the
		// activity object is constructed.
		handler2 = new Handler() {
			public void handleMessage(Message msg) {
				try {
					// A successful delete shows a toast, sends the "action_add_collector"
					// broadcast with message "delete_collector", and closes this screen.
					if (msg.what == deletdevice.hashCode()) {
						try {
							JSONObject json = new JSONObject(msg.obj.toString());
							if (json.optString("desc").equals("WS_ERR_NONE")) {
								CustomToast.longToast(context, R.string.success);
								Intent i = new Intent("action_add_collector");
								i.putExtra("message", "delete_collector");
								context.sendBroadcast(i);
								finish();
							} else {
								CustomToast.longToast(context,
										Utils.getErrMsg(context, json));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						// A successful rename copies the edit text into the name view and swaps
						// the edit controls back to the display views.
						if (msg.what == xiugaimingzi.hashCode()) {
							try {
								JSONObject json = new JSONObject(msg.obj
										.toString());
								if (json.optString("desc").equals("WS_ERR_NONE")) {
									CustomToast.longToast(context, R.string.success);
									caijiqiname
											.setText(name_edt.getText()
													.toString());
									sure_tv.setVisibility(View.GONE);
									name_edt.setVisibility(View.GONE);
									setting_iv.setVisibility(View.VISIBLE);
									caijiqiname.setVisibility(View.VISIBLE);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else if (msg.what == xiugaimingzi.hashCode()) {
							try {
								JSONObject json = new JSONObject(msg.obj
										.toString());
								if (json.optString("desc").equals("WS_ERR_NONE")) {
									CustomToast.longToast(context, R.string.success);
									caijiqiname
											.setText(name_edt.getText()
													.toString());
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		};
	}

	/**
	 * Only REQUEST_CODE_EDIT_ALIAS with RESULT_OK and non-null data updates the UI; a missing
	 * alias extra becomes an empty string, and both name views show it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CODE_EDIT_ALIAS:
			if (requestCode == REQUEST_CODE_EDIT_ALIAS
					&& resultCode == RESULT_OK && data != null) {
				String alias = data
						.getStringExtra("com.calmeto.smartclient.EditCollectorAliasAct.EXTRA_ALIAS");
				if (alias == null) {
					alias = "";
				}
				caijiqiname.setText(alias);
				caijiqiname_tv.setText(alias);
			}
			break;
		default:
			break;
		}
	}

}
