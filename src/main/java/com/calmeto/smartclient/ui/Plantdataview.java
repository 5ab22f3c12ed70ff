/*
 * Shows one power plant's output as a LinearLayout built from R.layout.datamain: a dial for
 * current power, a line chart for one day, a bar chart for month, year and all-time output, and
 * energy and income labels for the chosen period. initview wires the views and sends the first
 * requests. Current power replies go to handler3. Every other reply goes to handler, which matches
 * msg.what against the hashCode of the URL string stored in a field when that request was built.
 * The index field holds the selected tab and the calendar field holds the shown date. Both are
 * shared by the click listeners, the toLast/toNext paging and the reply branches, which drop chart
 * data for a tab that is no longer selected.
 */
package com.calmeto.smartclient.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.BarChartDataBean;
import com.calmeto.smartclient.bean.Kv;
import com.calmeto.smartclient.bean.ShareMsgBean;
import com.calmeto.smartclient.share.ShareManage;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The host calls initpar to set the sharing Activity, and initview before any click can reach the
 * listeners, since initview looks up all views and calls clickListenerImpl.
 */
public class Plantdataview extends LinearLayout {

	private Context context;
	private Activity activity;
	/**
	 * Hour labels for the day line chart, kept in step with ylist. The day reply branch only
	 * appends, so every caller that starts a new day query clears both lists first.
	 */
	private List<String> xlist = new ArrayList<String>();
	// y轴参数
	private List<Float> ylist = new ArrayList<Float>();

	/**
	 * Bar data for the month tab, one entry per day of the month with the key shortened to the day
	 * number.
	 */
	private List<Kv> mounthdata = new ArrayList<Kv>();

	/**
	 * Bar data for the year tab, keyed by 1-based position in the reply array.
	 */
	private List<Kv> yeardata = new ArrayList<Kv>();

	/**
	 * Bar data for the all-time tab, with keys copied as the server sends them.
	 */
	private List<Kv> totaldata = new ArrayList<Kv>();

	/**
	 * Selected tab, one of INDEX_DAY to INDEX_TOTAL. Reply branches compare against it so that
	 * late replies for another tab neither redraw charts nor overwrite the shared labels.
	 */
	private int index = 0;

	public Plantdataview(Context context) {
		super(context);

		// 映射xml文件
		setContentView();
	}

	public Plantdataview(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 映射xml文件
		setContentView();
	}

	/**
	 * Inflates the layout into this view itself, so every findViewById in this class searches that
	 * layout.
	 */
	void setContentView() {
		// 第一参数：上下文第二参数：布局文件第三参数：ViewGroup对象
		View.inflate(getContext(), R.layout.datamain, this);
	}

	/** 声明日历类 */
	private Calendar calendar = null;
	// 时间显示
	private TextView timetv;

	// 初始值
	private String val = "0";

	// 前一天和后一天， 曲线图和柱形图， （day,month,year）分别赋值

	private ImageView left, right;

	// 日历显示类型：day,month,year
	private String[] dateTypeArray = { "day", "month", "year" };
	/**
	 * Indexed in parallel with dateTypeArray by INDEX_DAY, INDEX_MONTH and INDEX_YEAR to format
	 * the date shown in timetv for each tab.
	 */
	private String[] dateFormat = { "yyyy-MM-dd", "yyyy-MM", "yyyy" };
	/**
	 * Only read by the right-arrow listener, which passes it to Utils.isToday. The total tab
	 * leaves it unchanged.
	 */
	private String dateType = dateTypeArray[0];

	// 设置实时电站功率--标签

	private TextView simplepower_tv, unitSimplePower, daysum, unitDaysum, tv, tv1, unitEdpower;

	// 容量标签

	private TextView edpower_tv;

	/**
	 * These four values are used as the index field, the position argument of updateEneryLabel and
	 * the key of buttonBackgroundChange. The first three also index dateFormat.
	 */
	private static final int INDEX_DAY = 0;
	private static final int INDEX_MONTH = 1;
	private static final int INDEX_YEAR = 2;
	private static final int INDEX_TOTAL = 3;
	String getpowerurl;

	/**
	 * Last energy and profit strings received per period, each already cut to one decimal. Tab
	 * clicks show them at once, before the fresh reply arrives.
	 */
	private String dayEnergy = "0.0";
	private String dayProfile = "0.0";
	private String monthEnergy = "0.0";
	private String monthProfile = "0.0";
	private String yearEnergy = "0.0";
	private String yearProfile = "0.0";
	private String totalEnergy = "0.0";
	private String totalProfile = "0.0";

	// 设置左右切换的时间显示
	private String todayTemp = "";// 今天的当前时间
	private String monthTemp = "";// 本月的当前时间
	private String yearTemp = "";// 今年的当前时间

	// 仪表盘对象
	private DialChart05View chartview1;

	private Button daybtn, mounthbtn, yearbtn, totalbtn;

	private String name = "";

	/**
	 * Static, so every instance of this view shares one plant id. The last initview call sets it,
	 * and every query builder reads it.
	 */
	public static String id = "";
	CustomProgressDialog dialog;

	/**
	 * Rated capacity as text. handler3 divides current power by it and replaces "0" with "500"
	 * before dividing.
	 */
	String edpower = "0";

	String power = "0";

	private TextView dayshouyi, top_plantname;

	/**
	 * 初始化仪表盘
	 * 
	 * @param context
	 *            上下文
	 * @param activity
	 *            分享使用的Activity
	 */
	public void initpar(Context context, Activity activity) {
		// Resets the dial to zero and keeps the Activity that the share click passes to
		// ShareManage.
		this.activity = activity;
		chartview1 = (DialChart05View) findViewById(R.id.chartview1);
		chartview1.setCurrentStatus(0, 0, context, false);
		chartview1.invalidate();
	}

	/**
	 * 初始化方法
	 * 
	 * @param id
	 *            电站id
	 * @param room
	 *            电站容量
	 * @param money
	 *            电站电价
	 * @param name
	 *            电站名称
	 */
	public void initview(String id, String room, String money, String name, Context context) {
		this.context = context;
		// Writes the static id through this, so the change is seen by all instances.
		this.id = id;
		moneyty = money;
		// An empty price falls back to 1.02. updateEneryLabel multiplies every energy value by
		// moneyty to get income.
		if (moneyty.equals("")) {
			moneyty = "1.02";
		}
		xlist.clear();
		ylist.clear();
		mounthdata.clear();
		yeardata.clear();
		totaldata.clear();
		this.name = name;
		leftview = (RelativeLayout) findViewById(R.id.laftview);
		rightviews = (RelativeLayout) findViewById(R.id.rightviews);
		topleftview = (ImageButton) findViewById(R.id.ib_back);
		rightview = (ImageView) findViewById(R.id.xiugai);
		top_plantname = (TextView) findViewById(R.id.top_plantname);
		// The calendar must be set before queryPowerbyDay and queryDayEnergy below, since both
		// read calendar.getTime().
		calendar = Calendar.getInstance();
		chartview1 = (DialChart05View) findViewById(R.id.chartview1);
		chartview1.setCurrentStatus(0, 0, context, false);
		chartview1.invalidate();
		simplepower_tv = (TextView) findViewById(R.id.simplepower_tv);
		unitSimplePower = (TextView) findViewById(R.id.unit_simplepower);
		unitEdpower = (TextView) findViewById(R.id.unit_edpower);
		edpower_tv = (TextView) findViewById(R.id.edpower_tv);
		daysum = (TextView) findViewById(R.id.daysum);
		tv = (TextView) findViewById(R.id.tv);
		unitDaysum = (TextView) findViewById(R.id.unit_daysum);
		tv1 = (TextView) findViewById(R.id.tv1);
		dayshouyi = (TextView) findViewById(R.id.dayshouyi);
		timetv = (TextView) findViewById(R.id.timetv);
		SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter1.format(curDate);
		left = (ImageView) findViewById(R.id.left);
		// Only Chinese locales replace the income caption here. The tab listeners set it in every
		// locale.
		if (Locale.getDefault().getLanguage().equals("zh")) {
			String tv1Str = Utils.getMoneySymbol(context, R.string.daysy_symbol);
			if (tv1Str != null) {
				tv1.setText(tv1Str);
			}
		}
		rightview.setVisibility(View.GONE);
		// 默认查询日数据
		index = INDEX_DAY;
		// The line chart and bar chart are looked up after this request is sent. The reply is only
		// read later on the main thread through handler.
		queryPowerbyDay();
		queryDayEnergy();

		timetv.setText(str);

		todayTemp = str;

		right = (ImageView) findViewById(R.id.right);
		// 默认曲线图
		plantline = (MLineChart) findViewById(R.id.chartlin);
		plantbar = (PlantBarChartLayout) findViewById(R.id.chartbar);

		edpower = room;
		if (edpower.equals("")) {
			edpower = "0";
		}

		// 当前功率
		gettodaypower(id, context);
		// A single dialog is created and reused. showDialog and dismissDialog only toggle it and
		// do nothing while it is null.
		if (dialog == null)
			dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming), R.anim.frame);
		dialog.show();

		setdata();

		handler3.postDelayed(runnable, 5 * 1000);

		// 显示线形图表
		plantline.setVisibility(View.VISIBLE);

		plantline.initview(xlist, ylist, "", "kW");

		plantline.setDrawFilled(true);

		plantbar.setVisibility(View.INVISIBLE);
		plantbar.initView(mounthdata, false, false, "kWh");

		daybtn = (Button) findViewById(R.id.daybtn);
		mounthbtn = (Button) findViewById(R.id.mounthbtn);
		yearbtn = (Button) findViewById(R.id.yearbtn);
		totalbtn = (Button) findViewById(R.id.totalbtn);

		// shareBean is filled step by step from the energy replies and the plant info reply. The
		// share click serializes whatever it holds at that moment.
		shareBean = new ShareMsgBean();
		queryDayEnergy();
		queryMonthEnergy();
		queryYearEnergy();
		queryTotalEnergy();
		// 获取电站信息
		if (!TextUtils.isEmpty(id)) {
			// Integer.parseInt throws NumberFormatException for a non-numeric id. Nothing here
			// catches it.
			getinplantinfo(context, Integer.parseInt(id));
		}
		clickListenerImpl();
		buttonBackgroundChange(INDEX_DAY);

	}

	/**
	 * Clears all four tab buttons, then gives only the selected one the skin background from
	 * Utils.getSkinData and white text. Any other key leaves all four cleared.
	 */
	private void buttonBackgroundChange(int key) {
		setBackgroundNull();
		switch (key) {
		case INDEX_DAY:
			daybtn.setBackgroundResource(Utils.getSkinData(context));

			daybtn.setTextColor(getResources().getColor(R.color.white));
			break;
		case INDEX_MONTH:
			mounthbtn.setBackgroundResource(Utils.getSkinData(context));
			mounthbtn.setTextColor(getResources().getColor(R.color.white));
			break;
		case INDEX_YEAR:
			yearbtn.setBackgroundResource(Utils.getSkinData(context));

			yearbtn.setTextColor(getResources().getColor(R.color.white));
			break;
		case INDEX_TOTAL:
			totalbtn.setBackgroundResource(Utils.getSkinData(context));

			totalbtn.setTextColor(getResources().getColor(R.color.white));
			break;
		default:
			break;
		}
	}

	/**
	 * Below API 16, setBackground does not exist, so the older setBackgroundDrawable call is used
	 * there. All four buttons end with no background and green text.
	 */
	@TargetApi(16)
	private void setBackgroundNull() {
		if (Build.VERSION.SDK_INT >= 16) {
			daybtn.setBackground(null);
			mounthbtn.setBackground(null);
			yearbtn.setBackground(null);
			totalbtn.setBackground(null);
		} else {
			daybtn.setBackgroundDrawable(null);
			mounthbtn.setBackgroundDrawable(null);
			yearbtn.setBackgroundDrawable(null);
			totalbtn.setBackgroundDrawable(null);
		}
		daybtn.setTextColor(getResources().getColor(R.color.green));
		mounthbtn.setTextColor(getResources().getColor(R.color.green));
		yearbtn.setTextColor(getResources().getColor(R.color.green));
		totalbtn.setTextColor(getResources().getColor(R.color.green));
	}

	/**
	 * 刷新仪表盘的方法
	 */
	Handler handler3 = new Handler() {
		// Reads desc and the first element of dat, so a reply without WS_ERR_NONE leaves the dial
		// and the dialog unchanged. The dial fill is the power over the capacity, capped at 1.
		// With power "250.0" and edpower "500" the count is 0.5, and "600.0" gives 1.2, which is
		// cut to 1. A missing dat array throws inside the try and the reply is ignored.
		public void handleMessage(android.os.Message msg) {
			// 移除延时任务
			handler3.removeCallbacks(runnable);
			try {
				JSONObject object = new JSONObject(msg.obj.toString());
				if (object.optString("desc").equals("WS_ERR_NONE")) {

					JSONArray jarray = object.optJSONArray("dat");

					JSONObject object2 = jarray.optJSONObject(0);

					String powers = object2.optString("val");

					power = powers;

					// Cuts the string to one digit after the point, for example "12.3456" becomes
					// "12.3". A value without a "." is kept whole.
					String powerTemp = power.indexOf(".") < 0 ? power : power.substring(0, power.indexOf(".") + 2);

					simplepower_tv.setText(powerTemp);
					// A capacity of zero becomes "500" and stays in edpower, so the dial scale and
					// later ratios use 500 from then on.
					if (Float.parseFloat(edpower) == 0) {
						edpower = "500";
						
					}
					float count = Float.parseFloat(powerTemp) / Float.parseFloat(edpower);
					if (count >= 1) {
						count = 1;
					}
					chartview1.setCurrentStatus(count, Float.parseFloat(edpower), context, false);
					chartview1.invalidate();
					chartview1.setVisibility(View.VISIBLE);
					dismissDialog();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};

	Runnable runnable = new Runnable() {
		public void run() {
		}
	};

	String querybyday = "";
	String querybymonth = "";
	String querybyyear = "";

	/**
	 * Branches are chosen by equality of msg.what with the hashCode of the URL fields. Each query
	 * method overwrites its field, so a reply to an older request with a different URL no longer
	 * matches its branch. If two URL fields ever had equal hash codes, the first matching branch
	 * would take the reply.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Only points whose hour is 6 or later are kept, appended to xlist and ylist. A
			// "05:45" point is dropped and a "06:00" point is kept. Points are plotted even when
			// desc is not ERR_NONE, using whatever the lists already hold.
			if (msg.what == querybyday.hashCode()) {
				if (index == INDEX_DAY) {
					try {
						JSONObject object = new JSONObject(msg.obj.toString());
						if (object.optString("desc").equals("ERR_NONE")) {
							JSONObject objTemp = object.optJSONObject("dat");
							JSONArray array = objTemp.optJSONArray("outputPower");

							// 初始化参数
							for (int i = 0; i < array.length(); i++) {
								JSONObject obj = array.optJSONObject(i);
								float value = Float.valueOf(obj.optString("val"));
								String key = Utils.getFormatDate(obj.optString("ts"), "yyyy-MM-dd HH:mm:ss", "HH:mm");
								// This local index is the hour parsed from "HH:mm" and hides the
								// tab field inside the loop.
								int index = Integer.parseInt(key.split(":")[0]);
								if (index >= 6) {
									xlist.add(key);
									ylist.add(value);
								}
							}
						}
						plantline.initview(xlist, ylist, "", "kW");
						plantline.setDrawFilled(true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			} else if (msg.what == querybymonth.hashCode()) {
				if (index == INDEX_MONTH) {
					// The list is cleared before parsing, so a failed parse leaves an empty month.
					// The finally block dismisses the dialog whether or not parsing succeeds.
					mounthdata.clear();
					try {
						JSONObject object = new JSONObject(msg.obj.toString());
						JSONArray array = object.optJSONArray("dat");
						// 初始化参数
						for (int i = 0; i < array.length(); i++) {
							String time = null;
							JSONObject obj = array.optJSONObject(i);
							// Turns a "yyyy-MM-dd" key into the two-digit day, so bars are
							// labelled 01, 02 and so on.
							time = Utils.getFormatDate(obj.optString("key"), "yyyy-MM-dd", "dd");
							Kv mounth2 = new Kv();
							mounth2.setKey(time);
							mounth2.setVal(obj.optString("val"));
							mounthdata.add(mounth2);
						}
						initChartData(mounthdata, false, false);
						dismissDialog();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						dismissDialog();
					}
				}

			} else if (msg.what == querybyyear.hashCode()) {
				if (index == INDEX_YEAR) {
					yeardata.clear();
					try {

						JSONObject object = new JSONObject(msg.obj.toString());
						JSONArray array = object.optJSONArray("dat");
						// 初始化参数
						for (int i = 0; i < array.length(); i++) {
							Kv year = new Kv();
							// Year reply elements are bare values, so the bar key is the 1-based
							// position. The first element becomes "1", read as the first month.
							year.setKey((i + 1) + "");
							year.setVal(array.optString(i));
							yeardata.add(year);
						}
						initChartData(yeardata, true, true);
						dismissDialog();
					} catch (Exception e) {

					}
				}

			} else if (msg.what == totalurl.hashCode()) {
				// Unlike the month and year branches, this one only fills data when desc is
				// WS_ERR_NONE. The dialog is closed only on that path.
				if (index == INDEX_TOTAL) {
					totaldata.clear();
					try {
						JSONObject object = new JSONObject(msg.obj.toString());
						if (object.optString("desc").equals("WS_ERR_NONE")) {
							JSONArray array = object.optJSONArray("dat");

							// 初始化参数
							for (int i = 0; i < array.length(); i++) {
								String time = null;
								JSONObject obj = array.optJSONObject(i);
								time = obj.optString("key");
								Kv total2 = new Kv();
								total2.setKey(time);
								total2.setVal(obj.optString("val"));
								totaldata.add(total2);
							}
							initChartData(totaldata, true, true);
							dismissDialog();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			} else if (msg.what == queryDayEnergyUrl.hashCode()) {
				updateEneryLabel(msg, INDEX_DAY);
			} else if (msg.what == queryMonthEnergyUrl.hashCode()) {
				updateEneryLabel(msg, INDEX_MONTH);
			} else if (msg.what == queryYearEnergyUrl.hashCode()) {

				updateEneryLabel(msg, INDEX_YEAR);
			} else if (msg.what == queryTotalEnergyUrl.hashCode()) {

				updateEneryLabel(msg, INDEX_TOTAL);
			}
			// 电站信息
			else if (msg.what == getinfoplanturl.hashCode()) {
				// Plant info only fills shareBean and closes the dialog. A missing address or
				// profit object throws and the outer catch skips the remaining fields.
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE")) {
						if (dialog != null) {
							dialog.dismiss();
						}
						JSONObject obj = object.optJSONObject("dat");
						String name = obj.optString("name");
						String nominalPower = obj.optString("nominalPower");
						String install = obj.optString("install");
						JSONObject adreobj = obj.optJSONObject("address");
						String country = adreobj.optString("country");
						String province = adreobj.optString("province");
						String citys = adreobj.optString("city");
						int timezones = adreobj.optInt("timezone");
						String address = adreobj.optString("address");
						JSONObject moneyobj = obj.optJSONObject("profit");
						String coal = moneyobj.optString("coal");
						String co2 = moneyobj.optString("co2");
						String so2 = moneyobj.optString("so2");

						shareBean.setPlantName(name);
						shareBean.setCo2Reduce(co2);
						shareBean.setSo2Reduce(so2);
						shareBean.setStandardCoal(coal);
						// The offset is read in seconds and shown in whole hours, so 28800 gives
						// "GMT+8".
						shareBean.setPlantTimeZone("GMT+" + (timezones / 3600));
						shareBean.setPlantAddress(province + citys + address);
						// Only the text before the first space is kept, so a "yyyy-MM-dd HH:mm:ss"
						// value keeps just its date part.
						if (!TextUtils.isEmpty(install)) {
							String installTime = install;
							try {
								installTime = install.split(" ")[0];
							} catch (Exception e) {
								e.printStackTrace();
							}
							shareBean.setPlantCreateTime(installTime);
						}
						shareBean.setPlantUserName(name);
						shareBean.setInstalledCapacity(Utils.unitConversionToStr(nominalPower, 0));

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	private int errorIndex = 0;

	/*以下设置柱形图表*/
	private MLineChart plantline;

	private PlantBarChartLayout plantbar;
	private String moneyty = "1.02";

	// 刷新一天,一月,
	// 一年的曲线和柱形图

	String dayurl = "";
	String totalurl = "";

	/**
	 * 设置电站容量和标题
	 */
	private void setdata() {
		// 设置容量
		edpower_tv.setText(edpower);

		// 设置标题电站名
		String venderToken = SharedPreferencesUtils.get(context, "venderToken");
		// The plant name is shown as the title only when a venderToken is stored in preferences.
		if (!TextUtils.isEmpty(venderToken)) {
			top_plantname.setText(name);
		}

		plantline.setVisibility(View.VISIBLE);

		plantbar.setVisibility(View.INVISIBLE);

	}

	private RelativeLayout leftview, rightviews;
	private ImageButton topleftview;
	private ImageView rightview;

	private ShareMsgBean shareBean;

	/**
	 * Sets every click handler. It must run after initview has looked up the views it uses, or the
	 * listener calls would throw on null views.
	 */
	private void clickListenerImpl() {
		// The larger side areas show the dialog before paging, and toLast/toNext dismiss it
		// themselves when nothing is queried.
		leftview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showDialog();
				toLast();
			}
		});

		rightviews.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showDialog();
				toNext();
			}
		});

		// The bean's toString text is Base64-encoded and given to ShareManage with the Activity
		// from initpar. This listener is on rightview, which initview hides.
		rightview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String strBean = shareBean.toString();
				String str = Misc.base64enc(strBean.getBytes());
				Log.e("Data", "分享：" + strBean.toString());
				Log.e("Data", "分享url：" + str);
				new ShareManage(activity, str);
			}
		});
		topleftview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The back button only broadcasts an "ACTION" intent. Whatever receives it decides
				// what happens next.
				Intent i = new Intent("ACTION");
				i.putExtra("message", "message");
				context.sendBroadcast(i);

			}
		});

		right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String localDate = timetv.getText().toString();
				// Refuses to step past the current day, month or year, checked with the shown text
				// and the current dateType.
				if (!Utils.isToday(localDate, dateType)) {
					toNext();
				}
			}
		});

		// Unlike the side areas, the arrows do not call showDialog first, but the query methods
		// that toLast reaches call it anyway.
		left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				toLast();
			}
		});
		daybtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dateType = dateTypeArray[0];
				buttonBackgroundChange(INDEX_DAY);
				// Every tab click resets the calendar to now, so switching tabs always returns to
				// the current period.
				calendar = Calendar.getInstance();
				timetv.setVisibility(View.VISIBLE);
				String timeTemp = Utils.DateFormat(dateFormat[0], calendar.getTime());
				timetv.setText(timeTemp);
				plantline.setVisibility(View.VISIBLE);
				plantbar.setVisibility(View.INVISIBLE);

				// Cleared before the query because the day reply branch appends to these lists.
				xlist.clear();
				ylist.clear();

				queryPowerbyDay();

				daybtn.setTextColor(getResources().getColor(R.color.white));

				index = INDEX_DAY;
				queryDayEnergy();
				tv.setText(getResources().getString(R.string.dayfdl));
				String tv1Temp = Utils.getMoneySymbol(context, R.string.daysy_symbol);
				if (tv1Temp != null) {
					tv1.setText(tv1Temp);
				}
				// Shows the cached day energy at once, with the day unit conversion. The income
				// label keeps its previous text until queryDayEnergy's reply arrives.
				unitChange(dayEnergy, 1);

			}
		});

		mounthbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dateType = dateTypeArray[1];
				buttonBackgroundChange(INDEX_MONTH);
				// The month bar chart covers the month of the reset calendar, from its first to
				// its last day.
				calendar = Calendar.getInstance();
				timetv.setVisibility(View.VISIBLE);
				String timeTemp = Utils.DateFormat(dateFormat[1], calendar.getTime());
				timetv.setText(timeTemp);

				plantline.setVisibility(View.INVISIBLE);
				plantbar.setVisibility(View.VISIBLE);
				// 查询整月数据
				queryPowerbyMonth();

				mounthbtn.setTextColor(getResources().getColor(R.color.white));

				index = INDEX_MONTH;
				queryMonthEnergy();
				tv.setText(getResources().getString(R.string.mounthfdl));
				String tv1Temp = Utils.getMoneySymbol(context, R.string.mounthsy_symbol);
				if (tv1Temp != null) {
					tv1.setText(tv1Temp);
				}
				unitChange(monthEnergy, 0);
				dayshouyi.setText(monthProfile);

			}
		});
		yearbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dateType = dateTypeArray[2];
				buttonBackgroundChange(INDEX_YEAR);
				calendar = Calendar.getInstance();
				timetv.setVisibility(View.VISIBLE);
				String timeTemp = Utils.DateFormat(dateFormat[2], calendar.getTime());
				timetv.setText(timeTemp);

				plantline.setVisibility(View.INVISIBLE);
				plantbar.setVisibility(View.VISIBLE);

				// 查询整年数据
				queryPowerbyYear();

				yearbtn.setTextColor(getResources().getColor(R.color.white));

				index = INDEX_YEAR;
				queryYearEnergy();
				tv.setText(getResources().getString(R.string.yearfdl));
				String tv1Temp = Utils.getMoneySymbol(context, R.string.yearsy_symbol);
				if (tv1Temp != null) {
					tv1.setText(tv1Temp);
				}
				unitChange(yearEnergy, 0);
				dayshouyi.setText(yearProfile);

			}
		});

		totalbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				buttonBackgroundChange(INDEX_TOTAL);
				plantline.setVisibility(View.INVISIBLE);
				plantbar.setVisibility(View.VISIBLE);
				// The total tab has no date to page, so timetv is hidden. toLast and toNext only
				// close the dialog while this tab is selected.
				gettotal();

				timetv.setVisibility(View.INVISIBLE);

				totalbtn.setTextColor(getResources().getColor(R.color.white));

				index = INDEX_TOTAL;
				queryTotalEnergy();
				tv.setText(getResources().getString(R.string.leijifdl));
				String tv1Temp = Utils.getMoneySymbol(context, R.string.leijisy_symbol);
				if (tv1Temp != null) {
					tv1.setText(tv1Temp);
				}
				unitChange(totalEnergy, 0);
				dayshouyi.setText(totalProfile);

			}
		});

	}

	/***
	 * 以下是获取实时功率的方法
	 * 
	 * @param id
	 *            电站id
	 * @param context
	 *            上下文
	 */

	private void gettodaypower(String id, Context context) {

		// The reply goes to handler3 rather than handler, so it is not matched by URL hash.
		String action = Misc.printf2Str("&action=plantCurrentData&id=%s&par=CURRENT_POWER", id);
		getpowerurl = Utils.fomaturl(context, action);
		Log.e("Data", "-数据测试getpowerurl-----:" + getpowerurl);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler3, getpowerurl, true, "数据加载中...");
	}

	/**
	 * 获取电站信息
	 * 
	 * @param context
	 * @param qid
	 */
	public void getinplantinfo(Context context, int qid) {
		String action = Misc.printf2Str("&action=queryPlantInfo&plantid=%s", qid);
		// Uses a different URL builder from the chart queries. The stored URL is what the info
		// branch of handler compares against.
		getinfoplanturl = Utils.ownervenderfomaturl(context, action);
		Log.e("Data", "电站信息：" + getinfoplanturl);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, getinfoplanturl, false, "数据加载中...");

	}

	String getinfoplanturl = "";

	/**
	 * Formats the shown date as yyyy-MM-dd and URL-encodes it. The reply is drawn only if the day
	 * tab is still selected when it arrives.
	 */
	private void queryPowerbyDay() {
		try {
			String firstTime = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
			firstTime = URLEncoder.encode(firstTime, "UTF-8");
			String action = Misc.printf2Str("&action=queryPlantActiveOuputPowerOneDay&plantid=%s&date=%s", id,
					firstTime);
			querybyday = Utils.fomaturlUniversal(getContext(), action);
			Log.e("Data", "**************************" + querybyday);
			NetWorkUtil.getInstance().startMultiHttpRequestWithParams(getContext(), handler, querybyday, true, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void queryPowerbyMonth() {
		Log.e("dwb", "查询某月发电量");
		try {
			// 查询月份
			Calendar c1 = Calendar.getInstance();
			c1.setTime(calendar.getTime());
			c1.add(Calendar.MONTH, 0);
			// For a 30-day month, sdate becomes day 01 at 00:00:00 and edate day 30 at 23:00:00.
			// getActualMaximum makes the end follow the real month length.
			c1.set(Calendar.DAY_OF_MONTH, 1);
			String first = Utils.DateFormat("yyyy-MM-dd 00:00:00", c1.getTime());
			System.out.println("===============first:" + first);
			Calendar c4 = Calendar.getInstance();
			c4.setTime(calendar.getTime());
			c4.set(Calendar.DAY_OF_MONTH, c4.getActualMaximum(Calendar.DAY_OF_MONTH));
			String last = Utils.DateFormat("yyyy-MM-dd 23:00:00", c4.getTime());
			System.out.println("===============last:" + last);
			String sdate = URLEncoder.encode(first, "UTF-8");
			String edate = URLEncoder.encode(last, "UTF-8");
			String action = Misc.printf2Str("&action=plantEnergyDay&precision=1&id=%s&sdate=%s&edate=%s", id, sdate,
					edate);
			querybymonth = Utils.fomaturl(getContext(), action);
			showDialog();
			Log.e("Data", "月数据查询---" + querybymonth);
			NetWorkUtil.getInstance().startMultiHttpRequestWithParams(getContext(), handler, querybymonth, true, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both dialog helpers check isShowing first and catch exceptions, so repeated calls from
	 * overlapping requests do nothing extra.
	 */
	private void showDialog() {
		if (dialog != null && !dialog.isShowing()) {
			try {
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The year comes straight from the calendar, so paging by a year changes only this value.
	 */
	private void queryPowerbyYear() {
		Log.e("dwb", "查询某年发电量");
		String year = Utils.DateFormat("yyyy", calendar.getTime());
		System.out.println("===============year:" + year);
		String action = Misc.printf2Str("&action=plantEnergyYear&id=%s&year=%s", id, year);
		querybyyear = Utils.fomaturl(getContext(), action);
		showDialog();
		Log.e("Data", "------查询某年发电量" + querybyyear);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(getContext(), handler, querybyyear, true, "");
	}

	/**
	 * Returns "¥" for Chinese configurations and "$" otherwise. A null context gives an empty
	 * symbol, which the trim in updateEneryLabel removes.
	 */
	private String getMoneyUnit(Context context) {
		if (context == null) {
			return "";
		}
		Resources resources = context.getResources();
		Configuration config = resources.getConfiguration();
		Locale locale = config.locale;
		String moneyUnit = "";
		if (locale.getLanguage().equals("zh")) {
			moneyUnit = "¥";
		} else {
			moneyUnit = "$";
		}
		return moneyUnit;
	}

	/**
	 * 更新发电量和收益标签
	 * 
	 * @param msg
	 * @param position
	 */

	private void updateEneryLabel(Message msg, int position) {
		// Cuts energy to one decimal, multiplies it by moneyty and cuts the product to one decimal
		// too. Energy "12.345" becomes "12.3", and with price "1.02" the product near 12.546
		// becomes "12.5". The per-period fields and shareBean always update, but the labels change
		// only when position matches the selected tab.
		try {
			JSONObject object = new JSONObject(msg.obj.toString());
			if (object.optString("desc").equals("ERR_NONE")) {
				JSONObject obj = object.optJSONObject("dat");
				String energy = obj.optString("energy");
				energy = energy.indexOf(".") < 0 ? energy : energy.substring(0, energy.indexOf(".") + 2);
				float ys = Float.parseFloat(energy);
				float peed = Float.parseFloat(moneyty);
				float profits = ys * peed;
				String profitsStr = new StringBuilder(profits + "").toString();
				profitsStr = profitsStr.substring(0, profitsStr.indexOf(".") + 2);

				if (position == INDEX_DAY) {
					dayEnergy = energy;
					dayProfile = profitsStr;
					String[] valTemp = Utils.unitConversion(energy, 1);
					shareBean.setTodayPower(valTemp[0] + valTemp[1]);
					shareBean.setTodayIncome((getMoneyUnit(context) + profitsStr).trim());
				}
				if (position == INDEX_MONTH) {
					monthEnergy = energy;
					monthProfile = profitsStr;
					String[] valTemp = Utils.unitConversion(energy, 1);
					shareBean.setMonthPower(valTemp[0] + valTemp[1]);
				}
				if (position == INDEX_YEAR) {
					yearEnergy = energy;
					yearProfile = profitsStr;
					String[] valTemp = Utils.unitConversion(energy, 1);
					shareBean.setYearPower(valTemp[0] + valTemp[1]);
				}
				if (position == INDEX_TOTAL) {
					totalEnergy = energy;
					totalProfile = profitsStr;
					String[] valTemp = Utils.unitConversion(energy, 1);
					shareBean.setTotalPower(valTemp[0] + valTemp[1]);
					shareBean.setTotalIncome((getMoneyUnit(context) + profitsStr).trim());
				}
				if (index == position) {
					if (position == INDEX_DAY) {
						unitChange(energy, 1);
					} else {
						unitChange(energy, 0);
					}
					dayshouyi.setText(profitsStr);
				}
			} else if (object.optString("desc").equals("ERR_NO_RECORD")) {
				if (index == position) {
					daysum.setText("0.0");
					dayshouyi.setText("0.0");
				}
			} else {
				// Any other desc repeats the same period query. The counter is shared by all four
				// periods and is only increased here, so at most three retries happen over the
				// view's life.
				if (errorIndex < 3) {
					errorIndex++;
					if (position == INDEX_DAY) {
						queryDayEnergy();
					} else if (position == INDEX_MONTH) {
						queryMonthEnergy();
					} else if (position == INDEX_YEAR) {
						queryYearEnergy();
					} else if (position == INDEX_TOTAL) {
						queryTotalEnergy();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even after a retry was just sent, so the dialog can close while that retry is
			// still pending.
			dismissDialog();
		}
	}

	/**
	 * 左右按钮切换刷新各自时间月日年
	 */
	public void toLast() {

		// Moves the calendar back one unit of the selected tab and refreshes both the chart and
		// the energy labels for the new period.
		switch (index) {
		case INDEX_DAY:
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			xlist.clear();
			ylist.clear();
			timetv.setText(Utils.DateFormat(dateFormat[INDEX_DAY], calendar.getTime()));
			queryPowerbyDay();
			queryDayEnergy();
			break;
		case INDEX_MONTH:
			calendar.add(Calendar.MONTH, -1);
			timetv.setText(Utils.DateFormat(dateFormat[INDEX_MONTH], calendar.getTime()));
			queryPowerbyMonth();
			queryMonthEnergy();
			break;
		case INDEX_YEAR:
			calendar.add(Calendar.YEAR, -1);
			timetv.setText(Utils.DateFormat(dateFormat[INDEX_YEAR], calendar.getTime()));
			queryPowerbyYear();
			queryYearEnergy();
			break;
		case INDEX_TOTAL:
			dismissDialog();
			break;
		}
	}

	public void toNext() {

		switch (index) {
		case INDEX_DAY:
			String showTime = timetv.getText().toString();
			// The day step stops at today. Month and year steps have no limit here, and the right
			// arrow relies on its own isToday check.
			boolean todayBoo = Utils.isToday(showTime);
			if (!todayBoo) {
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				xlist.clear();
				ylist.clear();
				timetv.setText(Utils.DateFormat(dateFormat[INDEX_DAY], calendar.getTime()));
				queryPowerbyDay();
				queryDayEnergy();
			} else {
				dismissDialog();
			}
			break;
		case INDEX_MONTH:
			calendar.add(Calendar.MONTH, 1);
			timetv.setText(Utils.DateFormat(dateFormat[INDEX_MONTH], calendar.getTime()));
			queryPowerbyMonth();
			queryMonthEnergy();
			break;
		case INDEX_YEAR:
			calendar.add(Calendar.YEAR, 1);
			timetv.setText(Utils.DateFormat(dateFormat[INDEX_YEAR], calendar.getTime()));
			queryPowerbyYear();
			queryYearEnergy();
			break;
		case INDEX_TOTAL:
			dismissDialog();
			break;
		}
	}

	/**
	 * 以下是标签曲线刷新，查询刷新的方法，
	 */
	private void getday() {
		try {
			String firstTime = Utils.DateFormat("yyyy-MM-dd 06:00:00", calendar.getTime());
			String lastTime = Utils.DateFormat("yyyy-MM-dd 20:00:00", calendar.getTime());
			System.out.println("===============firstTime:" + firstTime);
			System.out.println("===============lastTime:" + lastTime);

			firstTime = URLEncoder.encode(firstTime, "UTF-8");
			lastTime = URLEncoder.encode(lastTime, "UTF-8");

			String action = Misc.printf2Str("&action=plantEnergyDay&id=%s&sdate=%s&edate=%s", id, firstTime, lastTime);
			dayurl = Utils.fomaturl(getContext(), action);

			NetWorkUtil.getInstance().startOneHttpRequestWithParams(getContext(), handler, dayurl, true, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The URL stored in totalurl is what the all-time branch of handler matches. The bar chart is
	 * drawn only while the total tab is selected.
	 */
	private void gettotal() {

		String action = Misc.printf2Str("&action=plantEnergyYears&id=%s", id);
		totalurl = Utils.fomaturl(getContext(), action);
		showDialog();
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(getContext(), handler, totalurl, true, "");
	}

	/**
	 * Matched by handler against msg.what through hashCode. Each query method must set its field
	 * before sending, or the reply would fall through every branch.
	 */
	private String queryDayEnergyUrl = "";
	private String queryMonthEnergyUrl = "";
	private String queryYearEnergyUrl = "";
	private String queryTotalEnergyUrl = "";

	/**
	 * Sends the date unencoded, unlike queryPowerbyDay. The reply goes to updateEneryLabel with
	 * INDEX_DAY.
	 */
	private void queryDayEnergy() {
		String action = Misc.printf2Str("&action=queryPlantEnergyDay&plantid=%s&date=%s", id,
				Utils.DateFormat("yyyy-MM-dd", calendar.getTime()));
		queryDayEnergyUrl = Utils.ownervenderfomaturl(getContext(), action);
		showDialog();
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(getContext(), handler, queryDayEnergyUrl, false, "");
	}

	/**
	 * 查询 本月的发电量和收益-
	 */

	private void queryMonthEnergy() {
		String action = Misc.printf2Str("&action=queryPlantEnergyMonth&plantid=%s&date=%s", id,
				Utils.DateFormat("yyyy-MM", calendar.getTime()));
		queryMonthEnergyUrl = Utils.ownervenderfomaturl(getContext(), action);
		showDialog();
		Log.e("Data", "当月发电查询：" + queryMonthEnergyUrl);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(getContext(), handler, queryMonthEnergyUrl, false, "");
	}

	/**
	 * 查询 今年的发电量和收益-
	 */
	private void queryYearEnergy() {
		String action = Misc.printf2Str("&action=queryPlantEnergyYear&plantid=%s&date=%s", id,
				Utils.DateFormat("yyyy", calendar.getTime()));
		queryYearEnergyUrl = Utils.ownervenderfomaturl(getContext(), action);
		showDialog();
		Log.e("Data", "总功率---" + queryYearEnergyUrl);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(getContext(), handler, queryYearEnergyUrl, false, "");
	}

	/**
	 * 查询 总共的发电量和收益-
	 */
	private void queryTotalEnergy() {
		String action = Misc.printf2Str("&action=queryPlantEnergyTotal&plantid=%s", id);
		queryTotalEnergyUrl = Utils.ownervenderfomaturl(getContext(), action);
		showDialog();
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(getContext(), handler, queryTotalEnergyUrl, false, "");
	}

	/**
	 * Type 0 uses Utils.unitConversion and any other value uses unitConversionDay. Element 0 is
	 * the number and element 1 is the unit, shown in parentheses.
	 */
	private void unitChange(String energy, int type) {
		String[] unitDaysumTemp;
		if (type == 0) {
			unitDaysumTemp = Utils.unitConversion(energy, 1);
		} else {
			unitDaysumTemp = Utils.unitConversionDay(energy, 1);
		}
		daysum.setText(unitDaysumTemp[0]);
		unitDaysum.setText("(" + unitDaysumTemp[1] + ")");
	}

	// 柱形图
	private void initChartData(List<Kv> data, boolean boo1, boolean boo2) {
		// The first converted bean supplies the bar data and its unit. When conversion returns an
		// empty list, the raw data is drawn with "kWh".
		List<BarChartDataBean> list = Utils.unitConversionFromList(data);
		if (list.size() > 0) {
			BarChartDataBean charDataBean = list.get(0);
			plantbar.initView(charDataBean.getList(), boo1, boo2, charDataBean.getShowUnit());
		} else {
			plantbar.initView(data, boo1, boo2, "kWh");
		}
	}

}
