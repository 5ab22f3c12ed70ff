/*
 * Shows a paged list of device alarms fetched from the server and lets the user filter it by alarm
 * level, device type, handled state and date range. Every filter or range change goes through
 * queryPlantsWarning, which turns the shared filter fields (the all*Mode flags, warningType,
 * deviceType, handleType, sdate, edate and page) into a query string and sends it. The activity's
 * handler receives the JSON reply, replaces or extends alarmDatas and turns load-more on or off
 * from the reported total. Tapping a row opens a detail screen chosen by the row's device code.
 * onCreate runs initdata and initview before initListener, because the listeners are attached to
 * views and lists those two steps set up.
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
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.adapter.OwnerAlarmAdapter;
import com.calmeto.smartclient.bean.DeviceWarningBean;
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.PlantsWarningRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.DatePickerDialog;
import com.calmeto.smartclient.ui.DateSelectPopWindow;
import com.calmeto.smartclient.ui.SpinnerPopwindow;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.xlistview.XListView;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Also serves as the XListView's refresh and load-more listener; both callbacks keep the current
 * filters and only change page.
 */
public class AlarmAct extends BaseActivity implements XListView.IXListViewListener {

	// 当前弹出的筛选窗口类型
	private static final int TYPE_WARNING = 0;

	private static final int TYPE_DEVICE = 1;

	private static final int TYPE_HANDLE = 2;

	/**
	 * Pattern of the date label; Utils.formatDate converts sdate and edate from FORMAT_TIME_DATE
	 * into it.
	 */
	private static final String FORMAT_DATE = "yyyy/MM/dd";

	private static final String FORMAT_TIME_DATE = "yyyy-MM-dd hh:mm:ss";

	private View backRl;

	private TextView startDateTv;// 开始时间
	private TextView endDateTv;// 结束时间
	private TextView noAlarmTv;// 有无告警信息
	private XListView lv;
	private View listContainerView;
	private List<DeviceWarningBean> alarmDatas = new ArrayList<DeviceWarningBean>();
	private OwnerAlarmAdapter adapter;
	private Context context;
	/**
	 * Zero-based page index sent with each request; the paging checks below assume ten rows per
	 * page, so page n is taken to cover up to (n+1)*10 rows.
	 */
	private int page;
	/**
	 * Total alarm count from the last successful reply, compared with page*10 to decide whether
	 * another page remains.
	 */
	private int allsize;
	//故障告警
	private int warningType;
	TextView lasttime;
	private LinearLayout lastTimeLay;
	//设备类型
	private int deviceType;
	//是否已处理
	private boolean handleType;
	private TextView typle;
	private TextView device;
	private TextView status;
	private RelativeLayout typle_lay;
	private RelativeLayout device_lay;
	private RelativeLayout status_lay;
	private List<Popbean> warningTypeList = new ArrayList<Popbean>();
	private List<Popbean> deviceTypeList = new ArrayList<Popbean>();
	private List<Popbean> handleTypeList = new ArrayList<Popbean>();
	/**
	 * Holds one of the TYPE_ values while a dropdown is open, so the shared itemClickListener
	 * knows which list a tapped position belongs to.
	 */
	private int currentPopType = 0;
	private SpinnerPopwindow mSpinerPopWindow;

	private Calendar scal;
	private Calendar ecal;
	private DateSelectPopWindow dateSelectPopWindow;
	private ImageView calendarIv;
	private LinearLayout dateSelect;
	private String timenow;
	/**
	 * Each all*Mode flag set to true leaves its filter out of the query entirely; level, device
	 * and handled state start unfiltered while the date starts filtered, so the first query covers
	 * only today.
	 */
	private boolean allHandleMode = true;
	private boolean allWarningMode = true;
	private boolean allDeviceMode = true;
	private boolean allDateMode = false;

	/**
	 * Current range bounds built by formatSdate/formatEdate or the Utils range helpers; they are
	 * kept in total mode and reused whenever a filter or page changes.
	 */
	private String sdate = "";
	private String edate = "";
	private String queryPlantsWarningurl = "";
	CustomProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm);
		// initdata fills the dropdown lists, initview binds the views and sends the first query
		// for today, and initListener then wires clicks onto views bound in initview.
		initdata();
		initview();
		initListener();
	}

	// 故障类型管理
	private void initdata() {
		// The order of entries in each list matters, because itemClickListener maps tapped
		// positions, not names, to query values.
		Popbean bean = new Popbean();
		bean.setName(getResources().getString(R.string.alltyple));
		bean.setDrawable(getResources().getDrawable(R.drawable.all));
		warningTypeList.add(bean);
		Popbean bean1 = new Popbean();
		bean1.setName(getResources().getString(R.string.error));
		bean1.setDrawable(getResources().getDrawable(R.drawable.redyuandian));
		warningTypeList.add(bean1);
		Popbean bean2 = new Popbean();
		bean2.setName(getResources().getString(R.string.alarm));
		bean2.setDrawable(getResources().getDrawable(R.drawable.yellowyuandian));
		warningTypeList.add(bean2);

		Popbean beans = new Popbean();
		beans.setName(getResources().getString(R.string.alldevice));
		beans.setDrawable(getResources().getDrawable(R.drawable.greenyuandian));
		deviceTypeList.add(beans);
		Popbean beans1 = new Popbean();
		beans1.setName(getResources().getString(R.string.nibianqi));
		beans1.setDrawable(getResources().getDrawable(R.drawable.nibainqi));
		deviceTypeList.add(beans1);
		Popbean beans2 = new Popbean();
		beans2.setName(getResources().getString(R.string.huiliuxiang));
		beans2.setDrawable(getResources().getDrawable(R.drawable.huiliuxiang_imv));
		deviceTypeList.add(beans2);
		Popbean beans3 = new Popbean();
		beans3.setName(getResources().getString(R.string.jianceyi));
		beans3.setDrawable(getResources().getDrawable(R.drawable.huanjing_imv));
		deviceTypeList.add(beans3);
		Popbean beans4 = new Popbean();
		beans4.setName(getResources().getString(R.string.dianbiao));
		beans4.setDrawable(getResources().getDrawable(R.drawable.dianbiao_imv));
		deviceTypeList.add(beans4);
		Popbean beans5 = new Popbean();
		beans5.setName(getResources().getString(R.string.fanggudao));
		beans5.setDrawable(getResources().getDrawable(R.drawable.fanggudao_imv));
		deviceTypeList.add(beans5);

		Popbean beant = new Popbean();
		beant.setName(getResources().getString(R.string.allstatus));
		beant.setDrawable(getResources().getDrawable(R.drawable.all));
		handleTypeList.add(beant);
		Popbean beant1 = new Popbean();
		beant1.setName(getResources().getString(R.string.unclear));
		beant1.setDrawable(getResources().getDrawable(R.drawable.redyuandian));
		handleTypeList.add(beant1);
		Popbean beant2 = new Popbean();
		beant2.setName(getResources().getString(R.string.cleared));
		beant2.setDrawable(getResources().getDrawable(R.drawable.greenyuandian));
		handleTypeList.add(beant2);
	}

	@SuppressLint("SimpleDateFormat")
	@SuppressWarnings("deprecation")
	private void initview() {
		// context is set first because the adapter, the progress dialog and the queries below all
		// use it.
		context = this;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间   
		// timenow is captured once here and saved to preferences under "time" when the back button
		// is pressed.
		timenow = formatter.format(curDate);
		noAlarmTv = (TextView) findViewById(R.id.alarm_tv);
		startDateTv = (TextView) findViewById(R.id.tv_start_time);
		endDateTv = (TextView) findViewById(R.id.tv_end_time);
		endDateTv.setVisibility(View.GONE);
		calendarIv = (ImageView) findViewById(R.id.iv_calendar);
		dateSelect = (LinearLayout) findViewById(R.id.time_select);
		lv = (XListView) findViewById(R.id.lv);
		typle = (TextView) findViewById(R.id.typle);
		device = (TextView) findViewById(R.id.device);
		status = (TextView) findViewById(R.id.status);
		adapter = new OwnerAlarmAdapter(alarmDatas, context);
		backRl = findViewById(R.id.rl_back);
		lasttime = (TextView) findViewById(R.id.lasttime);
		lastTimeLay = (LinearLayout) findViewById(R.id.last_time_lay);
		String time = SharedPreferencesUtils.getData(context, "time");
		if(TextUtils.isEmpty(time)) {
			lastTimeLay.setVisibility(View.GONE);
		}else {
			lastTimeLay.setVisibility(View.GONE);
			lasttime.setText(time);
		}
		lv.setAdapter(adapter);
		// Pull refresh and load-more start off; handleMessage turns them on after a successful
		// reply.
		lv.setPullRefreshEnable(false);
		lv.setPullLoadEnable(false);
		lv.setXListViewListener(this);
		typle_lay = (RelativeLayout) findViewById(R.id.typle_lay);
		device_lay = (RelativeLayout) findViewById(R.id.device_lay);
		status_lay = (RelativeLayout) findViewById(R.id.status_lay);
		if (dialog == null)
			dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.anim.frame);
		listContainerView = findViewById(R.id.rl_alarm_list_container);

		listContainerView.setVisibility(View.VISIBLE);
		noAlarmTv.setVisibility(View.GONE);

		// The first query runs last, once the list, adapter and dialog exist; it also creates scal
		// and ecal, which the day arrows later shift.
		try {
			queryTodayWarning();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initListener() {
		backRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Saves the moment this screen was opened so a later visit can read it back into
				// lasttime.
				SharedPreferencesUtils.setData(context, "time", timenow);
				AlarmAct.this.finish();
			}
		});

		//故障类型
		typle_lay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				currentPopType = TYPE_WARNING;
				// A new popup is built on every tap, and the type is recorded before it is shown
				// so the shared item listener applies the choice to this list.
				mSpinerPopWindow = new SpinnerPopwindow(context, warningTypeList, itemClickListener);
				mSpinerPopWindow.setOnDismissListener(dismissListener);
				mSpinerPopWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
				mSpinerPopWindow.showAsDropDown(typle_lay);
			}
		});
		//设备类型
		device_lay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				currentPopType = TYPE_DEVICE;
				mSpinerPopWindow = new SpinnerPopwindow(context, deviceTypeList, itemClickListener);
				mSpinerPopWindow.setOnDismissListener(dismissListener);
				mSpinerPopWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
				// All three dropdowns anchor under typle_lay, so they open at the same place.
				mSpinerPopWindow.showAsDropDown(typle_lay);
			}
		});
		//设备状态
		status_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				currentPopType = TYPE_HANDLE;
				mSpinerPopWindow = new SpinnerPopwindow(context, handleTypeList, itemClickListener);
				mSpinerPopWindow.setOnDismissListener(dismissListener);
				mSpinerPopWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
				mSpinerPopWindow.showAsDropDown(typle_lay);
			}
		});
		findViewById(R.id.leftview).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A visible end-date label means a range or total view is showing; the arrows only
				// step through single days, so they do nothing then.
				if (endDateTv.getVisibility() == View.VISIBLE) {
					return;
				}
				page = 0;
				alarmDatas.clear();
				adapter.notifyDataSetChanged();
				// Both calendars move together, keeping the query a single day from 00:00:00 to
				// 23:59:59.
				scal.add(Calendar.DAY_OF_MONTH, -1);
				ecal.add(Calendar.DAY_OF_MONTH, -1);
				sdate = formatSdate(scal);
				edate = formatEdate(ecal);
				startDateTv.setText(Utils.DateFormat("yyyy/MM/dd", scal.getTime()));
				allDateMode = false;
				queryPlantsWarning(sdate, edate, true);
			}
		});

		findViewById(R.id.rightview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (endDateTv.getVisibility() == View.VISIBLE) {
					return;
				}
				String localTime = startDateTv.getText().toString();
				// Compares the yyyy/MM/dd label text with today so the user cannot step past the
				// current day.
				boolean isToday = Utils.isToday(localTime);
				if (isToday) {
					return;
				}
				page = 0;
				alarmDatas.clear();
				adapter.notifyDataSetChanged();
				scal.add(Calendar.DAY_OF_MONTH, 1);
				ecal.add(Calendar.DAY_OF_MONTH, 1);
				startDateTv.setText(Utils.DateFormat("yyyy/MM/dd", scal.getTime()));
				sdate = formatSdate(scal);
				edate = formatEdate(ecal);
				allDateMode = false;
				queryPlantsWarning(sdate, edate, true);
			}
		});
		//日期选择
		dateSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the date area installs the calendar icon's listener; the date popup
				// itself opens from a tap on the icon.
				calendarIv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//弹出日期选择
						dateSelectPopWindow = new DateSelectPopWindow(context, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// queryWarning can throw ParseException from the date helpers; it
								// is only printed here.
								try {
									queryWarning(v);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

						});
						dateSelectPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
							// 恢复窗口为不透明
							@Override
							public void onDismiss() {
								// Sets the window alpha back to fully opaque when the date popup
								// closes.
								WindowManager.LayoutParams lp = getWindow().getAttributes();
								lp.alpha = 1f;
								getWindow().setAttributes(lp);
							}
						});

						dateSelectPopWindow.showAsDropDown(v);
					}
				});
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private DeviceWarningBean bean;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Guards the empty list, where position - 1 would have no row to read.
				if (alarmDatas.size() <= 0) {
					CustomToast.longToast(context, R.string.data_error);
					return;
				}
				// Positions reported by the list are one ahead of alarmDatas indexes, so position
				// 1 is the first alarm.
				bean = alarmDatas.get(position - 1);
				// The display name falls back to the pn value when the row has no alias.
				String alias = null;
				if (bean.getAlias() == null) {
					alias = bean.getPn();
				} else {
					alias = bean.getAlias();
				}
				// The first matching Utils device-code check picks the detail screen, and a code
				// matching none opens nothing but is still logged; most screens get the same five
				// extras, while the collector screen only gets devicepn.
				if (Utils.isInverter(bean.getDevcode())) {// 逆变器
					Intent intent = new Intent(context, NibainqiinfoAct.class);
					intent.putExtra("devicesn", bean.getSn());
					intent.putExtra("devicepn", bean.getPn());
					intent.putExtra("devicecode", bean.getDevcode() + "");
					intent.putExtra("devicename", alias);
					intent.putExtra("deviceaddr", bean.getDevaddr() + "");
					context.startActivity(intent);
				} else if (Utils.isCollect(bean.getDevcode())) {//采集器
					Intent intent = new Intent(context, CaijiqiinfoAct.class);
					intent.putExtra("devicepn", bean.getPn());
					context.startActivity(intent);
				} else if (Utils.isEnvMonitor(bean.getDevcode())) {// 环境监测仪
					Intent intent = new Intent(context, JianceyiAct.class);
					intent.putExtra("devicesn", bean.getSn());
					intent.putExtra("devicepn", bean.getPn());
					intent.putExtra("devicecode", bean.getDevcode() + "");
					intent.putExtra("devicename", alias);
					intent.putExtra("deviceaddr", bean.getDevaddr() + "");
					context.startActivity(intent);

				} else if (Utils.isSupplyMeter(bean.getDevcode())) {// 电表
					Intent intent = new Intent(context, DianbiaoAct.class);
					intent.putExtra("devicesn", bean.getSn());
					intent.putExtra("devicepn", bean.getPn());
					intent.putExtra("devicecode", bean.getDevcode() + "");
					intent.putExtra("devicename", alias);
					intent.putExtra("deviceaddr", bean.getDevaddr() + "");
					context.startActivity(intent);
				}else if(Utils.isCombinerBox(bean.getDevcode())) {
					Intent intent = new Intent(context, DeviceBoxesActivity.class);
					intent.putExtra("devicesn", bean.getSn());
					intent.putExtra("devicepn", bean.getPn());
					intent.putExtra("devicecode", bean.getDevcode() + "");
					intent.putExtra("devicename", alias);
					intent.putExtra("deviceaddr", bean.getDevaddr() + "");
					context.startActivity(intent);
				}else if (Utils.isfanggudao(bean.getDevcode())){//防孤岛
					Intent intent = new Intent(context, FanggudaoAct.class);
					intent.putExtra("devicesn", bean.getSn());
					intent.putExtra("devicepn", bean.getPn());
					intent.putExtra("devicecode", bean.getDevcode() + "");
					intent.putExtra("devicename", alias);
					intent.putExtra("deviceaddr", bean.getDevaddr() + "");
					context.startActivity(intent);
				}

				Log.e("Data", "告警设备信息：---" + bean.toString());
			}
		});

	}

	/**
	 * The tapped button's state is refreshed and the popup closed before any query; an id matching
	 * no button only does those two steps.
	 */
	private void queryWarning(View v) throws ParseException {
		dateSelectPopWindow.refreshBtnState(v);
		dimissPopWindow(dateSelectPopWindow);
		int id = v.getId();
		if (id == R.id.btn_today) {//今日告警
			queryTodayWarning();
		} else if (id == R.id.btn_yesterday) {//昨日告警
			queryYesterdayWarning();
		} else if (id == R.id.btn_this_week) {//本周告警
			queryWeekWarning();
		} else if (id == R.id.btn_this_month) {//本月告警
			queryMonthWarning();
		} else if (id == R.id.btn_this_year) {//本年告警
			queryYearWarning();
		} else if (id == R.id.btn_total) {//全部告警
			queryTotalWarning();
		} else if (id == R.id.btn_date_range) {//时间范围
			queryDateRangeWarning();
		}
	}

	private void queryTodayWarning() throws ParseException {
		// Each range query empties the list and returns to page 0 so rows from the old range are
		// not mixed with the new ones.
		alarmDatas.clear();
		page = 0;
		lv.setPullLoadEnable(false);
		adapter.notifyDataSetChanged();

		// Fresh calendars set to now; the day arrows later shift these same two objects.
		scal = Calendar.getInstance();
		ecal = Calendar.getInstance();

		sdate = formatSdate(scal);//今天开始时间
		edate = formatEdate(ecal);//今天结束时间
		allDateMode = false;

		startDateTv.setText(Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, sdate));
		// Hiding the end label marks single-day mode, which lets the day arrows work again.
		endDateTv.setVisibility(View.GONE);

		queryPlantsWarning(sdate, edate, true);//发送网络请求

	}

	private void queryYesterdayWarning() throws ParseException {
		alarmDatas.clear();
		page = 0;
		lv.setPullLoadEnable(false);
		adapter.notifyDataSetChanged();

		scal = Calendar.getInstance();
		ecal = Calendar.getInstance();
		// Calendar.DATE with -1 rolls back across month and year boundaries.
		scal.add(Calendar.DATE, -1);
		ecal.add(Calendar.DATE, -1);
		sdate = formatSdate(scal);
		edate = formatEdate(ecal);
		startDateTv.setText(Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, sdate));
		endDateTv.setVisibility(View.GONE);
		allDateMode = false;
		queryPlantsWarning(sdate, edate, true);
	}

	private void queryWeekWarning() throws ParseException {
		alarmDatas.clear();
		page = 0;
		lv.setPullLoadEnable(false);
		adapter.notifyDataSetChanged();

		scal = Calendar.getInstance();
		ecal = Calendar.getInstance();

		// Week, month and year bounds come from Utils helpers and go through changeData, which
		// shows the end label and so disables the day arrows.
		sdate = Utils.firstDayOfWeek(scal);
		edate = Utils.lastDayOfWeek(ecal);

		changeData(sdate, edate);
	}

	private void queryMonthWarning() throws ParseException {
		alarmDatas.clear();
		page = 0;
		lv.setPullLoadEnable(false);
		adapter.notifyDataSetChanged();

		sdate = Utils.firstDayOfMonth(Calendar.getInstance());
		edate = Utils.lastDayOfMonth(Calendar.getInstance());

		changeData(sdate, edate);
	}

	private void queryYearWarning() throws ParseException {
		alarmDatas.clear();
		page = 0;
		lv.setPullLoadEnable(false);
		adapter.notifyDataSetChanged();

		sdate = Utils.firstDayOfYear(Calendar.getInstance());
		edate = Utils.lastDayOfYear(Calendar.getInstance());

		changeData(sdate, edate);
	}

	private void queryTotalWarning() {
		alarmDatas.clear();
		page = 0;
		// Total mode keeps sdate and edate but makes queryPlantsWarning omit them, so the server
		// receives no date filter.
		allDateMode = true;
		lv.setPullLoadEnable(false);
		adapter.notifyDataSetChanged();

		startDateTv.setText(R.string.date_total);
		// An empty but visible end label keeps the day arrows disabled in total mode.
		endDateTv.setVisibility(View.VISIBLE);
		endDateTv.setText("");

		queryPlantsWarning(sdate, edate, true);

	}

	private void queryDateRangeWarning() {
		Calendar calendar = Calendar.getInstance();
		// Both the start and end pickers open on the current date.
		final DatePickerDialog dpd = new DatePickerDialog(context, calendar, calendar);

		dpd.setCanceledOnTouchOutside(true);
		dpd.setOnBtnClickListener(new DatePickerDialog.OnDialogButtonClickListener() {

			@Override
			public void onPositiveBtnClicked(View view) {
				Calendar startCal = dpd.getStartCal();
				Calendar endCal = dpd.getEndCal();
				// A start after the end keeps the dialog open and only shows a hint; equal days
				// are accepted as a one-day range.
				if (startCal.compareTo(endCal) > 0) {
					Utils.showToast(context, R.string.date_compare_tip);
				} else {
					Utils.dimissDialogSilently(dpd);

					// The picked days are widened to whole days, the start at 00:00:00 and the end
					// at 23:59:59.
					sdate = formatSdate(startCal);
					edate = formatEdate(endCal);
					changeData(sdate, edate);
				}
			}

			@Override
			public void onNegativeBtnClicked(View view) {
				Utils.dimissDialogSilently(dpd);
			}
		});
		dpd.show();

		// Resizes the shown dialog relative to the screen: on a 1080 by 1920 display it becomes
		// 972 wide and 1536 high.
		Window dialogWindow = dpd.getWindow();
		WindowManager m = getWindowManager();
		@SuppressWarnings("deprecation")
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		p.height = (int) (d.getHeight() * 0.8); // 高度设置为屏幕的0.8
		p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
		dialogWindow.setAttributes(p);
	}

	/**
	 * Shows the range as a start label and a "-end" label, leaves total mode and fetches; if
	 * formatting throws, the exception is printed and no request is sent.
	 */
	private void changeData(String sdate, String edate) {
		try {
			startDateTv.setText(Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, sdate));
			endDateTv.setVisibility(View.VISIBLE);
			endDateTv.setText("-" + Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, edate));
			allDateMode = false;
			queryPlantsWarning(sdate, edate, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dismiss errors are swallowed so closing a popup never stops the query that follows.
	 */
	private void dimissPopWindow(PopupWindow window) {
		try {
			window.dismiss();
		} catch (Exception e) {
			// no matter
		}
	}

	/**
	 * Keeps only the calendar's day and fixes the time at the start of that day; formatEdate does
	 * the same with the day's last second.
	 */
	private String formatSdate(Calendar cal2) {
		return Utils.DateFormat("yyyy-MM-dd 00:00:00", cal2.getTime());
	}

	private String formatEdate(Calendar cal2) {
		return Utils.DateFormat("yyyy-MM-dd 23:59:59", cal2.getTime());
	}

	private void queryPlantsWarning(String sdate, String edate, boolean showDialog) {
		try {
			// Encoding turns the space and colons into URL form; if UTF-8 were unsupported the raw
			// values would be sent.
			sdate = URLEncoder.encode(sdate, "UTF-8");
			edate = URLEncoder.encode(edate, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// 忽略
			e.printStackTrace();
		}

		// Parameters are appended only for active filters, in the order device type, level,
		// handled state, dates, then language and paging.
		String action = "&action=webQueryPlantsWarning";
		//判断是否选择设备
		if (!allDeviceMode) {
			action += "&devtype=" + deviceType;
		}
		//故障告警选择
		if (!allWarningMode) {
			action += "&level=" + warningType;
		}
		//设备状态是否选择
		if (!allHandleMode) {
			// handleType is a boolean, so the query carries the literal true or false.
			action += "&handle=" + handleType;
		}
		//时间范围
		if (!allDateMode) {
			action += "&sdate=" + sdate + "&edate=" + edate;
		}

		// 根据系统语言返回不同语言的参数
		String language = Locale.getDefault().getLanguage();
		// Any system language other than Chinese falls back to the English locale parameter.
		if (language.equals("zh")) {
			// The page size is fixed at 10 here, which the paging checks in handleMessage and
			// onLoadMore also assume.
			action = Misc.printf2Str("%s&i18n=%s&page=%s&pagesize=10", action, "zh_CN", page);
		} else {
			action = Misc.printf2Str("%s&i18n=%s&page=%s&pagesize=10", action, "en_US", page);
		}

		// The full request address built from the action string is kept in queryPlantsWarningurl.
		queryPlantsWarningurl = Utils.ownervenderfomaturl(context, action);
		// Pull refresh and load-more pass false, so only filter and date changes show the progress
		// dialog.
		if (showDialog) {
			Utils.showDialogSilently(dialog);
		}
		Log.e("Data", "告警信息查询-----queryPlantsWarningurl------" + queryPlantsWarningurl);
		// The reply arrives in handler below, which also closes the progress dialog.
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantsWarningurl, false, "");
	}

	//Handler接受服务器请求回来的内容，处理，刷新界面
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				// msg.obj is expected to be the JSON body; any parse failure or null field is
				// caught below, which closes the progress dialog and shows an error hint.
				Rsp<PlantsWarningRsp> rsp = Misc.json2type(msg.obj.toString(),
						new TypeToken<Rsp<PlantsWarningRsp>>() {
				}.getType());

				// Only the ERR_NONE description counts as success; any other value is treated as
				// no data.
				if (rsp.desc.equals("ERR_NONE")) {

					allsize = rsp.dat.total;
					// Load-more turns on only when the total exceeds one page of ten rows.
					if (allsize > 10) {
						lv.setPullLoadEnable(true);
					}
					lv.stopLoadMore();
					lv.stopRefresh();
					List<DeviceWarningBean> beans = rsp.dat.warning;

					// A reply for page 0 replaces the list, so a pull refresh does not duplicate
					// rows; later pages are appended.
					if (rsp.dat.page == 0) {
						alarmDatas.clear();
						listContainerView.setVisibility(View.VISIBLE);
						noAlarmTv.setVisibility(View.GONE);
					}
					alarmDatas.addAll(beans);
					lv.setPullRefreshEnable(true);
				} else {
					// A failed first page swaps the list for the empty-state text, while on later
					// pages the rows already shown stay.
					if (page == 0) {
						noAlarmTv.setVisibility(View.VISIBLE);
						listContainerView.setVisibility(View.GONE);
					}
					lv.setPullLoadEnable(false);
					lv.setPullRefreshEnable(false);
				}
				adapter.notifyDataSetChanged();
				// Turns load-more off once the current page reaches the total: with 25 alarms,
				// page 2 gives 30 >= 25, so no further page is offered.
				if ((page + 1) * 10 >= allsize) {
					lv.setPullLoadEnable(false);
				}
				Utils.dimissDialogSilently(dialog);
			} catch (Exception e) {
				// Parse failures land here, and the loading indicators are stopped so they do not
				// stay stuck.
				e.printStackTrace();
				Utils.dimissDialogSilently(dialog);
				lv.stopLoadMore();
				lv.stopRefresh();
				CustomToast.longToast(context, R.string.data_error);
			}
		}
	};

	//筛选窗口关闭时的回调
	private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

		@Override
		public void onDismiss() {

		}
	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			mSpinerPopWindow.dismiss();
			// Positions map to query values by list order: level position 1 sends 2, position 2
			// sends 0, and position 0 in any list removes that filter.
			if (currentPopType == TYPE_WARNING) {
				typle.setText(warningTypeList.get(position).getName());
				if (position == 0) {
					allWarningMode = true;
				} else if (position == 1) {
					warningType = 2;
					allWarningMode = false;
				} else if (position == 2) {
					warningType = 0;
					allWarningMode = false;
				}

			} else if (currentPopType == TYPE_DEVICE) {
				device.setText(deviceTypeList.get(position).getName());
				if (position == 0) {
					allDeviceMode = true;
				} else if (position == 1) {
					// Device positions 1 to 5 send devtype 512, 1280, 768, 1024 and 2560 in that
					// order.
					deviceType = 512;
					allDeviceMode = false;
				} else if (position == 2) {
					deviceType = 1280;
					allDeviceMode = false;
				} else if (position == 3) {
					deviceType = 768;
					allDeviceMode = false;
				} else if (position == 4) {
					deviceType = 1024;
					allDeviceMode = false;
				} else if (position == 5) {
					deviceType = 2560;
					allDeviceMode = false;
				} 
			} else if (currentPopType == TYPE_HANDLE) {
				status.setText(handleTypeList.get(position).getName());
				if (position == 0) {
					allHandleMode = true;
				} else if (position == 1) {
					// Position 1 sends handle=false and position 2 sends handle=true.
					handleType = false;
					allHandleMode = false;
				} else if (position == 2) {
					handleType = true;
					allHandleMode = false;
				}
			}
			// Any selection restarts at page 0 with the current date range and refetches with the
			// progress dialog shown.
			alarmDatas.clear();
			page = 0;
			lv.setPullLoadEnable(false);
			adapter.notifyDataSetChanged();
			queryPlantsWarning(sdate, edate, true);

		}
	};

    //listview下拉刷新
	@Override
	public void onRefresh() {
		// Runs after 200 ms through the same handler; resetting page to 0 makes the reply replace
		// the list rather than extend it.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 0;
				queryPlantsWarning(sdate, edate, false);
			}
		}, 200);
	}

	//页面listview的上啦加载
	@Override
	public void onLoadMore() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// page is advanced before the check, so with 20 alarms and page 1 it becomes 2, 20
				// < 20 fails, and no request is sent.
				page++;
				if (page * 10 < allsize) {
					queryPlantsWarning(sdate, edate, false);
				}
			}
		}, 200);
	}

}
