/*
 * Shows one environment monitor device: its latest wind speed, solar radiation, ambient
 * temperature and panel temperature, a line chart of those four values over one day, and online,
 * offline and total counts for the devices under its collector. On creation it reads the device
 * identifiers from the launching Intent and starts a chain of HTTP requests whose responses all
 * arrive in one handler. The chain runs device info, then key parameters, then the day's data, and
 * then, while issend is still false, the collector device map. Each step is started by the
 * previous response. The left and right controls move the calendar by one day, clear the eight
 * chart lists and refetch that day's data. A settings popup offers renaming, removal from the
 * plant, data debugging and device control.
 */
package com.calmeto.smartclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.bean.CaijiqiBean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.MLineChart;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JianceyiAct extends BaseActivity {

	/**
	 * Bound to the looper of the thread that creates the activity, which is the main thread, so
	 * every branch can update views directly. Responses are told apart by comparing message.what
	 * with the hashCode of the URL string last built for each request. Each URL field must
	 * therefore keep the URL it sent until its response arrives. If two URLs have equal hash
	 * codes, the earlier branch in this else-if chain wins.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message message) {
			// Device info response. Only the first entry of dat is read. Whether the desc check
			// passes, fails or the JSON fails to parse, the chain moves on to the key-parameter
			// request.
			if (message.what == jianceyi.hashCode()) {
				try {
					JSONObject obje = new JSONObject(message.obj.toString());
					String desc = obje.optString("desc");
					if (desc.equals("WS_ERR_NONE")) {
						JSONArray dat = obje.optJSONArray("dat");
						JSONObject objss = dat.optJSONObject(0);
						if (objss != null) {
							pingpai = objss.optString("vendor");
							leixing = objss.optString("devtype");
						}
					}
						getjianceyidatagaikuang();
				} catch (JSONException e) {
					e.printStackTrace();
					getjianceyidatagaikuang();
				}
			} else if (message.what == getjianceyi.hashCode()) {
				try {
					JSONObject obj = new JSONObject(message.obj.toString());
					String desc = obj.optString("desc");
					// This response and the rename and delete responses succeed on ERR_NONE, while
					// the device-info, day-data and device-map responses expect WS_ERR_NONE.
					if (desc.equals("ERR_NONE")) {
						JSONObject dat = obj.optJSONObject("dat");
						JSONObject par = dat.optJSONObject("parameter");
							// A missing parameter object or a bad number throws here. The
							// catch-all below still calls getjianceyidata, so the chart load never
							// depends on these four labels.
							pinpai_tv.setText(Utils.decimalDeal(par.optString("wind_speed"))+"m/s");
							// An empty radiation string is read as 0.0. The value is scaled by
							// 1000 for the W/m² label, so 0.5 becomes 500.0 before
							// Utils.decimalDeal formats it.
							float paramrizhao = Float.parseFloat(TextUtils.isEmpty(par.optString("radiation"))?"0.0":par.optString("radiation"));
							xinghaotv.setText(Utils.decimalDeal(1000.0f*paramrizhao+"")+"W/m\u00b2");
							huangjintv.setText(Utils.decimalDeal(par.optString("temp"))+"\u2103");
							beibantv.setText(Utils.decimalDeal(par.optString("btemp"))+"\u2103");
							
					}
					getjianceyidata();
				} catch (Exception e) {
					e.printStackTrace();
					getjianceyidata();
				}
			} else if (message.what == jianceyidata.hashCode()) {
				try {
					JSONObject object = new JSONObject(message.obj.toString());
					String str = object.optString("desc");
					if (str.equals("WS_ERR_NONE")) {
						JSONArray dat = object.optJSONArray("dat");
						for (int i = 0; i < dat.length(); i++) {
							JSONObject objse = dat.optJSONObject(i);
							String val = objse.optString("val");
							// permit is the same dat array, so yy1 is the same element as objse.
							JSONArray permit = object.optJSONArray("dat");
							JSONObject yy1 = permit.optJSONObject(i);
							String time = yy1.optString("key");
							// The key is cut into an HH:mm axis label and a two-digit day. A key
							// at 08:35 on the 7th gives the label 08:35 and the day 07, which must
							// equal currentDate as set by getjianceyidata for the requested
							// calendar day.
							time = Utils.getFormatDate(time, "yyyy-MM-dd HH:mm:ss", "HH:mm");
							String etime = yy1.optString("key");
							etime = Utils.getFormatDate(etime, "yyyy-MM-dd HH:mm:ss", "dd");
							if (currentDate.equals(etime)) {
								// val is comma separated: [0] wind speed, [2] ambient temp, [3] radiation, [4] panel temp
								float deviceParamValue1, deviceParamValue2, deviceParamValue3, deviceParamValue4;
								try {
									deviceParamValue1 = Float.parseFloat(val.split(",")[0]);
									deviceParamValue2 = Float.parseFloat(val.split(",")[2]);
									deviceParamValue3 = Float.parseFloat(val.split(",")[3]);
									deviceParamValue4 = Float.parseFloat(val.split(",")[4]);
								} catch (RuntimeException e) {
									// A point with a missing or non-numeric field is skipped.
									e.printStackTrace();
									continue;
								}
								// Labels are added only after all four values parse, so each x
								// list always stays the same length as its y list.
								x1.add(time);
								x2.add(time);
								x3.add(time);
								x4.add(time);
								// The series order differs from the field order in val: y2 takes
								// index 3 (radiation) and y3 takes index 2 (ambient temperature),
								// matching the units initChartData draws them with.
								y1.add(deviceParamValue1);
								y2.add(deviceParamValue3);
								y3.add(deviceParamValue2);
								y4.add(deviceParamValue4);
							}
						}
						// Redraws whichever series indexs selects. The lists are only appended to
						// here, so they must be emptied before each refetch, as leftClick and
						// rightClick do.
						initChartData();
					} else {
						CustomToast.longToast(context, Utils.getErrMsg(context, object));
					}
					// After a date change (issend true) the device counts are already held, so the
					// page is refreshed directly. On the first load the collector device map is
					// fetched next. A parse failure goes to collectorDeviceMap in either case.
					if (issend) {
						setdata();
					} else {
						collectorDeviceMap();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					collectorDeviceMap();
				} finally {
					// The progress dialog shown by initview, toLast or toNext is dismissed however
					// this response ends.
					Utils.dimissDialogSilently(dialog);
				}
			} else if (message.what == collectorDeviceMapurl.hashCode()) {
				try {
					JSONObject ob = new JSONObject(message.obj.toString());
					String desc = ob.optString("desc");
					if (desc.equals("WS_ERR_NONE")) {
						JSONObject ddd = ob.optJSONObject("dat");
						JSONArray array = ddd.optJSONArray("devs");
						allsum = array.length();
						for (int i = 0; i < array.length(); i++) {
							JSONObject d = array.optJSONObject(i);
							int status = d.optInt("status");
							if (status == 1) {
								unlinesum++;
							}
						}
						onlinesum = allsum - unlinesum;
					} else {
						CustomToast.longToast(context, Utils.getErrMsg(context, ob));
					}
					// Runs even after an error desc, showing whatever counts the fields already
					// hold. An exception skips it.
					setdata();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					Utils.dimissDialogSilently(dialog);
				}
			}else if (message.what == eddeviceurl.hashCode()) {
				try {
					JSONObject jsonObject = new JSONObject(message.obj.toString());
					String msg = jsonObject.optString("desc");
					if (msg.equals("ERR_NONE")) {
						nibainqinametv.setVisibility(View.VISIBLE);
						nibainqinametv.setText(name_edt.getText().toString());
						name_edt.setVisibility(View.GONE);
						iv_setting.setVisibility(View.VISIBLE);
						sure_tv.setVisibility(View.GONE);
					} else {
						CustomToast.longToast(context, Utils.getErrMsg(context, jsonObject));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}else if (message.what == deleturl.hashCode()) {
				try {
					JSONObject ab = new JSONObject(message.obj.toString());
					String des = ab.optString("desc");
					if (des.equals("ERR_NONE")) {
						CustomToast.longToast(context, R.string.account_enable_disable_ok);
					}else {
						CustomToast.longToast(context, Utils.getErrMsg(context, ab));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	};
	/**
	 * False until the user first moves the date with toLast or toNext, and never set back
	 * afterwards. It decides the step after the day data response, and whether setdata fills the
	 * readings from Utils.jianceyi.
	 */
	private boolean issend;
	private RelativeLayout left_view;
	private RelativeLayout right_view;
	private RelativeLayout back_lay;
	private RelativeLayout set_lay;
	private TextView sure_tv;
	private ImageView iv_setting;
	private EditText name_edt;
	private TextView nibainqinametv;
	private TextView pn;
	private TextView xinghaotv;
	private TextView pinpai_tv;
	private TextView huangjintv;
	private TextView beibantv;
	private Button day_btn;
	private Button yue_btn;
	private Button year_btn;
	private Button total_btn;
	private MLineChart chartlin;
	private RelativeLayout caijiqi_lay;
	private TextView caijiqi_name;
	private TextView cajiqipn;
	private TextView ilinetv;
	private TextView unlinetv;
	private TextView totaltv;
	private ImageView left;
	private ImageView right;
	private TextView timetv;
	private Context context;
	private Calendar calendar = null;
	private String deviceaddr;
	/**
	 * Counts from the collector device map response, shown by setdata.
	 */
	int onlinesum;
	int unlinesum;
	int allsum;
	/**
	 * Position of this device in Utils.jianceyi, read from the deviceindex preference in initview.
	 * setdata and the data-debug entry read list entries at this position.
	 */
	int index = 0;
	/**
	 * URL of the device-info request. The handler matches responses by its hash code, as it does
	 * for getjianceyi, jianceyidata, collectorDeviceMapurl, eddeviceurl and deleturl.
	 */
	private String jianceyi = "";
	private String devicesn;
	private String devicepn;
	private String devicecode;
	private String devicename;
	/**
	 * Two-digit day of month of the calendar day being fetched, compared with each data point's
	 * day.
	 */
	private String currentDate = "";
	private ImageView img_iv;
	CustomProgressDialog dialog;
	/**
	 * Chart series, one x/y pair per quantity: 1 wind speed, 2 radiation, 3 ambient temperature, 4
	 * panel temperature. Each x list holds HH:mm labels and matches its y list in length.
	 */
	List<Float> y1 = new ArrayList<Float>();
	List<Float> y2 = new ArrayList<Float>();
	List<Float> y3 = new ArrayList<Float>();
	List<Float> y4 = new ArrayList<Float>();
	List<String> x1 = new ArrayList<String>();
	List<String> x2 = new ArrayList<String>();
	List<String> x3 = new ArrayList<String>();
	List<String> x4 = new ArrayList<String>();
	/**
	 * Which series is charted. The four buttons set it to 0 to 3, and initChartData draws nothing
	 * for any other value.
	 */
	private int indexs = 0;
	private List<CaijiqiBean> caijiqi = new ArrayList<CaijiqiBean>();
	String caijiqins;
	/**
	 * Request code for EditDeviceAliasAct. onActivityResult reacts only to this code.
	 */
	private static final int REQUEST_CODE_EDIT_ALIAS = 2;
	String caijiqiname;

	private String fengsuxianshi;
	private String rizhaoxianshi;
	private String huanjingxianshi;
	private String beibanxianshi;

	String pingpai = "";
	String leixing = "";

	String eddeviceurl="";
	String deleturl="";
	

	String jianceyidata = "";

	private String[] deviceParamList = { "WIND_SPEED", "RADIATION", "TEMP", "BTEMP" };
	private int deviceParamIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceStatea) {
		super.onCreate(savedInstanceStatea);
		setContentView(R.layout.jianceyi_main);
		initview();
	}

	/**
	 * Fills the page from the fields: name, serial, collector image and PN, device counts, and a
	 * chart redraw. Only after a date change does it overwrite the four reading labels from the
	 * cached Utils.jianceyi entry. Failures there, such as a bad index or number, are swallowed so
	 * the rest still runs.
	 */
	private void setdata() {
		Utils.dimissDialogSilently(dialog);
		nibainqinametv.setText(devicename);
		name_edt.setText(devicename);
		pn.setText(devicesn);
		if (issend == true) {
			try {
				pinpai_tv.setText(Utils.decimalDeal(Utils.jianceyi.get(index).getFengsu()) + "m/s");
				// Radiation is cut to an int before scaling, so 2.7 shows as 2000 and any value
				// below 1 leaves the label as it was.
				int nghuanjing = (int) Float.parseFloat(Utils.jianceyi.get(index).getRizhao());
				if (nghuanjing != 0) {
					xinghaotv.setText(Utils.decimalDeal(1000 * nghuanjing + "") + "W/m\u00b2");
				}
				huangjintv.setText(Utils.decimalDeal(Utils.jianceyi.get(index).getHuanjin()) + "\u2103");
				beibantv.setText(Utils.decimalDeal(Utils.jianceyi.get(index).getBanben()) + "\u2103");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String sx = "";
		// The collector image is chosen by the first character of devicepn, so devicepn must be
		// non-empty. A first letter outside those listed keeps the layout's image.
		sx = devicepn.substring(0, 1);
		if (sx.equals("A") || sx.equals("B") || sx.equals("C")) {
			img_iv.setImageResource(R.drawable.caijiqi_abc);
		} else if (sx.equals("W") || sx.equals("G")) {
			img_iv.setImageResource(R.drawable.caijiqi_gw);
		} else if (sx.equals("H") || sx.equals("X")) {
			img_iv.setImageResource(R.drawable.caijiqi_hx);
		} else if (sx.equals("T")) {
			img_iv.setImageResource(R.drawable.caijqi_t);
		}
		initChartData();
		cajiqipn.setText(devicepn);
		ilinetv.setText(onlinesum+"");
		unlinetv.setText(unlinesum+"");
		totaltv.setText(allsum+"");
		
	}

	/**
	 * Reads the device identifiers from the launching Intent, binds the views, shows today's date
	 * and starts the request chain. The progress dialog is created after the first request starts,
	 * and the handler dismisses it when the day data or device map response arrives.
	 */
	private void initview() {
		context = this;
		calendar = Calendar.getInstance();
		// Replaced by the two-digit day in getjianceyidata before any data response is filtered.
		currentDate = new Date(System.currentTimeMillis()).getDate() + "";

		Intent intent = getIntent();
		devicesn = intent.getStringExtra("devicesn");
		devicepn = intent.getStringExtra("devicepn");
		devicecode = intent.getStringExtra("devicecode");
		devicename = intent.getStringExtra("devicename");
		deviceaddr = intent.getStringExtra("deviceaddr");
		left_view = (RelativeLayout) findViewById(R.id.left_view);
		right_view = (RelativeLayout) findViewById(R.id.right_view);
		caijiqi_lay = (RelativeLayout) findViewById(R.id.caijiqi_lay);
		name_edt = (EditText) findViewById(R.id.name_edt);
		huangjintv = (TextView) findViewById(R.id.huangjintv);
		img_iv = (ImageView) findViewById(R.id.img_iv);
		beibantv = (TextView) findViewById(R.id.beibantv);
		index = SharedPreferencesUtils.getsum(context, "deviceindex");
		back_lay = (RelativeLayout) findViewById(R.id.back_lay);
		sure_tv = (TextView) findViewById(R.id.sure_tv);
		iv_setting = (ImageView) findViewById(R.id.iv_setting);
		set_lay = (RelativeLayout) findViewById(R.id.set_lay);
		nibainqinametv = (TextView) findViewById(R.id.nibainqinametv);
		pn = (TextView) findViewById(R.id.pn);
		pinpai_tv = (TextView) findViewById(R.id.pinpai_tv);
		xinghaotv = (TextView) findViewById(R.id.xinghaotv);
		day_btn = (Button) findViewById(R.id.day_btn);
		yue_btn = (Button) findViewById(R.id.yue_btn);
		year_btn = (Button) findViewById(R.id.year_btn);
		total_btn = (Button) findViewById(R.id.total_btn);
		chartlin = (MLineChart) findViewById(R.id.chartlin);
		caijiqi_name = (TextView) findViewById(R.id.caijiqi_name);
		cajiqipn = (TextView) findViewById(R.id.cajiqipn);
		ilinetv = (TextView) findViewById(R.id.ilinetv);
		unlinetv = (TextView) findViewById(R.id.unlinetv);
		totaltv = (TextView) findViewById(R.id.totaltv);
		left = (ImageView) findViewById(R.id.left);
		right = (ImageView) findViewById(R.id.right);
		timetv = (TextView) findViewById(R.id.timetv);

		timetv.setText(Utils.DateFormat("yyyy-MM-dd", calendar.getTime()));
		
		getjianceyiinfo();
		initListener();
		dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.anim.frame);
		dialog.show();
	}

	private void initListener() {
		caijiqi_lay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, CaijiqiinfoAct.class);
				intent.putExtra("devicepn", devicepn);
				context.startActivity(intent);
			}
		});
		left_view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				leftClick();
			}
		});
		right_view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moving forward is blocked while the shown date is today according to
				// Utils.isToday, so the chart never asks for a future day.
				String times = timetv.getText().toString().trim();
				if (Utils.isToday(times)) {
				} else {
					rightClick();
				}
			}
		});
		sure_tv.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				EdDevicename();
			}
		});
		// The four buttons switch the charted quantity, not a time range; this one shows wind
		// speed. Each button also sets indexs so later redraws keep the choice, and highlights
		// itself while dimming the other three.
		day_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				chartlin.initview(x1, y1, "","m/s");
				indexs = 0;
				day_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnhinshapeborder));
				yue_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnlowshapeborder));
				year_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnlowshapeborder));
				total_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnlowshapeborder));
				day_btn.setTextColor(getResources().getColor(R.color.white));
				yue_btn.setTextColor(getResources().getColor(R.color.text_color));
				year_btn.setTextColor(getResources().getColor(R.color.text_color));
				total_btn.setTextColor(getResources().getColor(R.color.text_color));

			}
		});
		yue_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				chartlin.initview(x2, y2, "","W/m\u00b2");
				indexs = 1;
				day_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnlowshapeborder));
				yue_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnhinshapeborder));
				year_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnlowshapeborder));
				total_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnlowshapeborder));
				day_btn.setTextColor(getResources().getColor(R.color.text_color));
				yue_btn.setTextColor(getResources().getColor(R.color.white));
				year_btn.setTextColor(getResources().getColor(R.color.text_color));
				total_btn.setTextColor(getResources().getColor(R.color.text_color));
			}
		});
		year_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				chartlin.initview(x3, y3, "","\u2103");
				indexs = 2;
				day_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnlowshapeborder));
				yue_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnlowshapeborder));
				year_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnhinshapeborder));
				total_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnlowshapeborder));
				day_btn.setTextColor(getResources().getColor(R.color.text_color));
				yue_btn.setTextColor(getResources().getColor(R.color.text_color));
				year_btn.setTextColor(getResources().getColor(R.color.white));
				total_btn.setTextColor(getResources().getColor(R.color.text_color));
			}
		});
		total_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				chartlin.initview(x4, y4, "","\u2103");
				indexs = 3;
				day_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnlowshapeborder));
				yue_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnlowshapeborder));
				year_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnlowshapeborder));
				total_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnhinshapeborder));
				day_btn.setTextColor(getResources().getColor(R.color.text_color));
				yue_btn.setTextColor(getResources().getColor(R.color.text_color));
				year_btn.setTextColor(getResources().getColor(R.color.text_color));
				total_btn.setTextColor(getResources().getColor(R.color.white));
			}
		});

		back_lay.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		set_lay.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showPopupWindow(v);
			}
		});
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				leftClick();
			}
		});
	}

	private void getjianceyiinfo() {
		// The device key is PN, code and SN joined by commas and passed as one parameter.
		String device = devicepn + "," + devicecode + "," + devicesn;
		String paramString = "&action=invertersInfo&device=%s";
		String dstServer = Misc.printf2Str(paramString, device);
		jianceyi = Utils.fomaturl(context, dstServer);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, jianceyi, false, "电站数据加载中...");
	}


	private void getjianceyidata() {

		// Requests the calendar day from 00:00:00 to 20:00:00 at precision 5. currentDate is set
		// here, before the request, so the handler filters points against the day being asked for.
		String firstTime = Utils.DateFormat("yyyy-MM-dd 00:00:00", calendar.getTime());
		currentDate = Utils.DateFormat("dd", calendar.getTime());
		String endTime = Utils.DateFormat("yyyy-MM-dd 20:00:00", calendar.getTime());
		System.out.println("===============firstTime:" + firstTime);
		System.out.println("===============lastTime:" + endTime);
		String startString = null;
		String endString = null;;
		try {
			// URLEncoder turns the space into + and each colon into %3A so the timestamps fit in
			// the query string.
			startString = URLEncoder.encode(firstTime, "UTF-8");
			endString = URLEncoder.encode(endTime, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String dateTime = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
		String paramString = "&action=envMonitorDataDetail&pn=%s&devcode=%s&sn=%s&precision=5&sdate=%s&edate=%s";
		String dstServer = Misc.printf2Str(paramString,devicepn, devicecode, devicesn,startString,endString);
		// Kept in jianceyidata so the handler can match the response.
		jianceyidata = Utils.fomaturl(context, dstServer);
		Log.e("Data", "监测仪----" + jianceyidata);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, jianceyidata, false, "电站数据加载中...");
	}

	private void getjianceyidata1() {
		String firstTime = Utils.DateFormat("yyyy-MM-dd 00:00:00", calendar.getTime());
		currentDate = Utils.DateFormat("dd", calendar.getTime());
		String endTime = Utils.DateFormat("yyyy-MM-dd 20:00:00", calendar.getTime());
		System.out.println("===============firstTime:" + firstTime);
		System.out.println("===============lastTime:" + endTime);
		try {
			firstTime = URLEncoder.encode(firstTime, "UTF-8");
			endTime = URLEncoder.encode(endTime, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String dateTime = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
		String paramString = "&action=queryMonnitorDataDetail&pn=%s&devcode=%s&devaddr=%s&sn=%s&precision=%s&date=%s";
		String dstServer = Misc.printf2Str(paramString,devicepn, devicecode, deviceaddr,devicesn,30,dateTime);
		jianceyidata = Utils.ownervenderfomaturl(context, dstServer);
		Log.e("Data", "监测仪----" + jianceyidata);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, jianceyidata, false, "电站数据加载中...");
	}

	/**
	 * Draws the series pair selected by indexs, with its unit. toLast and toNext call it right
	 * after the lists are cleared, so the chart stays blank until the new day's data arrives.
	 */
	private void initChartData() {
		if (indexs == 0) {
			chartlin.initview(x1, y1, "","m/s");
		} else if (indexs == 1) {
			chartlin.initview(x2, y2, "","W/m\u00b2");
		} else if (indexs == 2) {
			chartlin.initview(x3, y3, "","\u2103");
		} else if (indexs == 3) {
			chartlin.initview(x4, y4, "","\u2103");
		}
	}

	/**
	 * Steps the calendar back one day (Calendar rolls the month and year as needed), sets issend,
	 * updates the date label, shows a new progress dialog and requests that day's data. Callers
	 * must clear the series lists first, as leftClick does.
	 */
	public void toLast() {
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		initChartData();
		issend = true;
		timetv.setText(Utils.DateFormat("yyyy-MM-dd", calendar.getTime()));
		dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.anim.frame);
		dialog.show();
		getjianceyidata();
	}

	/**
	 * Same as toLast but one day forward. rightClick is its only caller, and only when the shown
	 * date is not today.
	 */
	public void toNext() {
		issend = true;
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		initChartData();
		timetv.setText(Utils.DateFormat("yyyy-MM-dd", calendar.getTime()));
		dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.anim.frame);
		dialog.show();
		getjianceyidata();
	}

	/**
	 * Drops a settings menu below the tapped view. Its four entries open the alias editor for a
	 * result, confirm and send a removal, open the data debugging screen, or open device control.
	 */
	private void showPopupWindow(View v) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.setting_lay, null);
		LinearLayout xiugailay = (LinearLayout) contentView.findViewById(R.id.xiugaimingzi_lay);
		LinearLayout delet_lay = (LinearLayout) contentView.findViewById(R.id.delet_lay);
		LinearLayout shujutiaoshi_lay = (LinearLayout) contentView.findViewById(R.id.shujutiaoshi_lay);
		LinearLayout shujukongzhi_lay = (LinearLayout) contentView.findViewById(R.id.shujukongzhi_lay);
		xiugailay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(JianceyiAct.this, EditDeviceAliasAct.class);
				intent.putExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_PN", devicepn);
				intent.putExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_DEVICE_CODE", devicecode);
				intent.putExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_DEVICE_ADDR", deviceaddr);
				intent.putExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_DEVICE_SN", devicesn);
				startActivityForResult(intent, REQUEST_CODE_EDIT_ALIAS);
			}
		});
		delet_lay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This local dialog hides the progress dialog field, so confirming dismisses only
				// the confirmation box before the delete request is sent.
				final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCanceledOnTouchOutside(true);
				View rootView = View.inflate(context, R.layout.makesure, null);
				Button okbtn = (Button) rootView.findViewById(R.id.surebtn);
				Button cancel = (Button) rootView.findViewById(R.id.cancelbtn);
				okbtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Utils.dimissDialogSilently(dialog);
						deletdeice();
					}
				});
				cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Utils.dimissDialogSilently(dialog);
					}
				});
				dialog.setContentView(rootView);
				dialog.show();
			}
		});
		shujutiaoshi_lay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The debug screen gets pn%addr%sn from the Utils.jianceyi entry at index, not
				// from the Intent extras. index must lie within that list or this throws.
				String pn = Utils.jianceyi.get(index).getPn();
				int code = Utils.jianceyi.get(index).getDeviceaddr();
				String sn = Utils.jianceyi.get(index).getSn();
				String arbitrary = pn + "%" + code + "%" + sn;
				Bundle bundle = new Bundle();
				bundle.putString("message", arbitrary);
				Intent intent = new Intent(context, DatatiaoshiAct.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		shujukongzhi_lay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, DeviceCtrlAct.class);
				// Device control takes pn%code%addr%sn from the Intent extras.
				String arbitrary = devicepn + "%" + devicecode + "%" + deviceaddr + "%" + devicesn;
				intent.putExtra("com.calmeto.smartclient.DeviceCtrlAct.EXTRA_CTRL_PARAMS", arbitrary);
				startActivity(intent);
			}
		});
		// The last argument makes the popup focusable. The touch interceptor returns false, so
		// touches are handled normally.
		final PopupWindow popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.set_bg));
		popupWindow.showAsDropDown(v);
	}

	/**
	 * Sends the text in name_edt as the new alias, URL-encoded as UTF-8 so spaces and non-ASCII
	 * characters survive the query string. The handler shows the new name only after an ERR_NONE
	 * reply.
	 */
	private void EdDevicename() {
		String names = name_edt.getText().toString();
		;
		try {
			names = URLEncoder.encode(names, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String paramString = "&action=editDeviceInfo&pn=%s&devcode=%s&devaddr=%s&sn=%s&alias=%s";
		String dstServer = Misc.printf2Str(paramString, devicepn,devicecode,deviceaddr,devicesn,names);
		eddeviceurl = Utils.fomaturlUniversal(context, dstServer);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, eddeviceurl, false, "数据加载中...");
	}

	/**
	 * Asks the server to remove this device from its plant. It is called only from the confirm
	 * button of the removal dialog.
	 */
	private void deletdeice() {
		String paramString = "&action=delDeviceFromPlant&pn=%s&devcode=%s&devaddr=%s&sn=%s";
		String dstServer = Misc.printf2Str(paramString, devicepn,devicecode,deviceaddr,devicesn);
		deleturl = Utils.fomaturlUniversal(context, dstServer);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, deleturl, false, "数据加载中...");
	}
	
	String getjianceyi = "";
	/**
	 * Requests current wind speed, temperature, radiation and panel temperature in one call. Its
	 * response fills the four labels and then starts the day data request.
	 */
	private void getjianceyidatagaikuang(){
		String paramString = "&action=webQueryDeviceKeyParameter&pn=%s&devcode=%s&devaddr=%s&sn=%s&parameter=WIND_SPEED,TEMP,RADIATION,BTEMP";
		String dstServer = Misc.printf2Str(paramString, devicepn,devicecode,deviceaddr,devicesn);
		getjianceyi = Utils.ownervenderfomaturl(context, dstServer);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, getjianceyi, false, "电站数据加载中...");
	}

	String collectorDeviceMapurl="";
	/**
	 * Requests the device list of the collector given by devicepn. The response fills the online,
	 * offline and total counts.
	 */
	private void collectorDeviceMap() {
		String paramString = "&action=collectorDeviceMap&pn=%s";
		String dstServer = Misc.printf2Str(paramString, devicepn);
		collectorDeviceMapurl = Utils.fomaturl(context, dstServer);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, collectorDeviceMapurl, false, "数据加载中...");
	}
	
	/**
	 * Empties all eight series before moving back a day, because the data handler only appends to
	 * them.
	 */
	private void leftClick() {
		x1.clear();
		x2.clear();
		x3.clear();
		x4.clear();
		y1.clear();
		y2.clear();
		y3.clear();
		y4.clear();
		toLast();
	}
	
	/**
	 * Empties all eight series before moving forward a day, for the same reason as leftClick.
	 */
	private void rightClick() {
		x1.clear();
		x2.clear();
		x3.clear();
		x4.clear();
		y1.clear();
		y2.clear();
		y3.clear();
		y4.clear();
		toNext();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_EDIT_ALIAS && resultCode == Activity.RESULT_OK && data != null) {
			String alias = data.getStringExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_ALIAS");
			if (alias == null) {
				alias = "";
			}
			nibainqinametv.setText(alias);
		}
	}
}
