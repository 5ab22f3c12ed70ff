/*
 * Shows the alarms of one plant in a pull-to-refresh list, loaded ten rows at a time from a server
 * for a chosen date range and narrowed by three filter menus: warning level, device type and
 * handled state. The constructors only inflate the layout, so initView must be called before use.
 * initView rebuilds the menus, binds the child views, wires the listeners and runs a query for
 * today. Every date or filter change clears the list, sets page to 0 and calls queryPlantsWarning.
 * That method builds the request from shared fields (pid, the all*Mode flags, the filter codes,
 * sdate, edate and page) and sends it with handler, which parses the reply, fills alarmDatas and
 * turns load-more on or off. Tapping a row opens a detail activity chosen by the row's device
 * code.
 */
package com.calmeto.smartclient.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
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

import com.calmeto.smartclient.CaijiqiinfoAct;
import com.calmeto.smartclient.DeviceBoxesActivity;
import com.calmeto.smartclient.DianbiaoAct;
import com.calmeto.smartclient.FanggudaoAct;
import com.calmeto.smartclient.JianceyiAct;
import com.calmeto.smartclient.NibainqiinfoAct;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.OwnerAlarmAdapter;
import com.calmeto.smartclient.bean.DeviceWarningBean;
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.eneity.PlantsWarningRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.xlistview.XListView;
import com.google.gson.reflect.TypeToken;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Plantalarmview extends LinearLayout implements XListView.IXListViewListener{

	/**
	 * Progress dialog for user-started queries. It is created once in initView and dismissed by
	 * handler after a reply is processed.
	 */
	CustomProgressDialog dialog;
	TextView lasttime;
	private LinearLayout lastTimeLay;
	/**
	 * Rows shown by adapter. The list view has a header row, so list position n maps to index n -
	 * 1.
	 */
	private List<DeviceWarningBean> alarmDatas = new ArrayList<DeviceWarningBean>();
	private OwnerAlarmAdapter adapter;
	private TextView startDateTv;
	private TextView endDateTv;
	private DateSelectPopWindow dateSelectPopWindow;
	/**
	 * Host activity passed to initView. It is used to start detail screens, to finish on back, and
	 * for window attributes and screen size.
	 */
	private Activity context;
	private RelativeLayout leftView;
	private RelativeLayout rightView;
	private TextView noAlarmTv;
	private View listContainerView;
	private ImageView calendarIv;
	/**
	 * scal and ecal hold the day shown in single-day mode. The arrow listeners shift both by one
	 * day, and only while endDateTv is hidden. Only queryTodayWarning, queryYesterdayWarning and
	 * the arrows leave it hidden.
	 */
	private Calendar scal;
	private Calendar ecal;
	/**
	 * Time initView ran, in 24-hour form. The back button saves it under "time", and the next
	 * initView shows it in lasttime.
	 */
	private String timenow;
	
	private TextView typle;
	private TextView device;
	private TextView status;
	private List<Popbean> warningTypeList = new ArrayList<Popbean>();
	private List<Popbean> deviceTypeList = new ArrayList<Popbean>();
	private List<Popbean> handleTypeList = new ArrayList<Popbean>();
	private SpinnerPopwindow mSpinerPopWindow;
	/**
	 * Records which menu is open, because all three popups share itemClickListener, which reads
	 * this to know which list a position refers to.
	 */
	private int currentPopType = 0;
	private static final int TYPE_WARNING = 0;
	private static final int TYPE_DEVICE = 1;
	private static final int TYPE_HANDLE = 2;
	/**
	 * Filter values. Each is sent only while its matching all*Mode flag is false.
	 */
	private int warningType;
	private int deviceType;
	private boolean handleType;
	/**
	 * A true flag leaves that parameter out of the request. allDateMode true drops both sdate and
	 * edate.
	 */
	private boolean allHandleMode = true;
	private boolean allWarningMode = true;
	private boolean allDeviceMode = true;
	private boolean allDateMode = false;
	/**
	 * Last chosen range bounds, kept unencoded. Refresh, load-more and filter changes reuse them,
	 * so the range survives a filter change.
	 */
	private String sdate = "";
	private String edate = "";
	/**
	 * Pattern used to parse sdate and edate back into display text with FORMAT_DATE.
	 */
	private static final String FORMAT_TIME_DATE = "yyyy-MM-dd hh:mm:ss";
	private static final String FORMAT_DATE = "yyyy/MM/dd";
	/**
	 * Zero-based page index sent to the server. Page size is fixed at 10 in the request and in the
	 * paging arithmetic.
	 */
	private  int page;
	/**
	 * Total row count from the last successful reply. It is compared against (page + 1) * 10 to
	 * decide whether more pages exist.
	 */
	private  int allsize;
	private  String queryPlantsWarningurl = "";
	private View backRl;
	private XListView lv;

	private RelativeLayout typle_lay;
	private RelativeLayout device_lay;
	private RelativeLayout status_lay;
	
	/**
	 * Plant id sent as plantid in every request.
	 */
	private String pid = "";

	/**
	 * Inflates the layout only. Fields stay null until initView runs.
	 */
	public Plantalarmview(Context context) {
		super(context);
		setContentView();
	}
	public Plantalarmview(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContentView();
	}

	/**
	 * Builds the three menu lists. Entry order is the position that itemClickListener maps to
	 * filter codes, so reordering here needs the same change there. clearData runs first so
	 * repeated initView calls don't duplicate entries.
	 */
	private void initdata(){
		{
			Popbean bean = new Popbean();
			bean.setName(getResources().getString(R.string.alltyple));
			bean.setDrawable(getResources().getDrawable(R.drawable.all));
			warningTypeList.add(bean);
			Popbean bean2 = new Popbean();
			bean2.setName(getResources().getString(R.string.alarm));
			bean2.setDrawable(getResources().getDrawable(R.drawable.yellowyuandian));
			warningTypeList.add(bean2);
			Popbean bean1 = new Popbean();
			bean1.setName(getResources().getString(R.string.error));
			bean1.setDrawable(getResources().getDrawable(R.drawable.redyuandian));
			warningTypeList.add(bean1);
		}
		
		{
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
		}

		{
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
	}
	/**
	 * Adds the activity_alarm views as children of this layout. Every findViewById in initView
	 * depends on this having run.
	 */
	void setContentView(){
		View.inflate(getContext(), R.layout.activity_alarm, this);
	}

	/**
	 * Empties the menus and rows so initView can be called again on the same view.
	 */
	private void clearData(){
		warningTypeList.clear();
		deviceTypeList.clear();
		handleTypeList.clear();
		alarmDatas.clear();
	}
	/**
	 * Order matters here. The adapter must exist before the listeners and the first query use it,
	 * and dialog must exist before queryTodayWarning, because queryPlantsWarning shows it.
	 */
	@SuppressLint("SimpleDateFormat")
	public void initView(Activity context,String id) {
		clearData();
		initdata();
		pid = id;
		this.context = context;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		timenow = formatter.format(curDate);

		
		noAlarmTv = (TextView) findViewById(R.id.alarm_tv);
		// 开始时间和结束时间以及切换箭头的显示
		startDateTv = (TextView) findViewById(R.id.tv_start_time);
		endDateTv = (TextView) findViewById(R.id.tv_end_time);

		calendarIv = (ImageView) findViewById(R.id.iv_calendar);

		lv = (XListView) findViewById(R.id.lv);
		typle = (TextView) findViewById(R.id.typle);

		device = (TextView) findViewById(R.id.device);

		status = (TextView) findViewById(R.id.status);

		adapter = new OwnerAlarmAdapter(alarmDatas, context);

		backRl = findViewById(R.id.rl_back);
		lasttime = (TextView) findViewById(R.id.lasttime);
		lastTimeLay = (LinearLayout) findViewById(R.id.last_time_lay);
		leftView = (RelativeLayout) findViewById(R.id.leftview);
		rightView = (RelativeLayout) findViewById(R.id.rightview);

		    typle_lay = (RelativeLayout) findViewById(R.id.typle_lay);
	        device_lay = (RelativeLayout) findViewById(R.id.device_lay);
	        status_lay = (RelativeLayout) findViewById(R.id.status_lay);
	      

		listContainerView = findViewById(R.id.rl_alarm_list_container);
		listContainerView.setVisibility(VISIBLE);
		noAlarmTv.setVisibility(GONE);
		
		// Last saved visit time. The row is hidden when nothing has been saved yet.
		String time = SharedPreferencesUtils.getData(context, "time");
		if (TextUtils.isEmpty(time)) {
			lastTimeLay.setVisibility(GONE);
		} else {
			lastTimeLay.setVisibility(VISIBLE);
			lasttime.setText(time);
		}
		lv.setAdapter(adapter);
		// Pull refresh and pull load stay off until a successful reply turns them on in handler.
		lv.setPullRefreshEnable(false);
		lv.setPullLoadEnable(false);
		lv.setXListViewListener(this);
		initListener();
		// Kept across repeated initView calls so only one dialog is ever built per view.
		if (dialog == null) {
			dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming), R.anim.frame);
		}
		try {
			queryTodayWarning();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	private void initListener() {

		// Saves this visit's start time for the next initView, then closes the host activity.
		backRl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SharedPreferencesUtils.setData(context, "time", timenow);
				context.finish();
			}
		});

		 // Each menu tap builds a fresh popup over the matching list with the shared listener. All
		 // three are anchored under typle_lay, including the device and status menus.
		 typle_lay.setOnClickListener(new OnClickListener() {

	            @Override
	            public void onClick(View arg0) {
	                currentPopType = TYPE_WARNING;
	                mSpinerPopWindow = new SpinnerPopwindow(context, warningTypeList, itemClickListener);
	                mSpinerPopWindow.setOnDismissListener(dismissListener);
	                mSpinerPopWindow.setWidth(LayoutParams.MATCH_PARENT);
	                mSpinerPopWindow.showAsDropDown(typle_lay);
	            }
	        });

	        device_lay.setOnClickListener(new OnClickListener() {

	            @Override
	            public void onClick(View arg0) {
	                currentPopType = TYPE_DEVICE;
	                mSpinerPopWindow = new SpinnerPopwindow(context, deviceTypeList, itemClickListener);
	                mSpinerPopWindow.setOnDismissListener(dismissListener);
	                mSpinerPopWindow.setWidth(LayoutParams.MATCH_PARENT);
	                mSpinerPopWindow.showAsDropDown(typle_lay);
	            }
	        });

	        status_lay.setOnClickListener(new OnClickListener() {

	            @Override
	            public void onClick(View arg0) {
	                currentPopType = TYPE_HANDLE;
	                mSpinerPopWindow = new SpinnerPopwindow(context, handleTypeList, itemClickListener);
	                mSpinerPopWindow.setOnDismissListener(dismissListener);
	                mSpinerPopWindow.setWidth(LayoutParams.MATCH_PARENT);
	                mSpinerPopWindow.showAsDropDown(typle_lay);
	            }
	        });
		leftView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Works only in single-day mode. It moves both calendars back one day, rebuilds
				// whole-day bounds (00:00:00 to 23:59:59) and reloads from page 0.
				if (endDateTv.getVisibility() != View.VISIBLE) {
					page = 0;
					alarmDatas.clear();
					adapter.notifyDataSetChanged();
					scal.add(Calendar.DAY_OF_MONTH, -1);
					ecal.add(Calendar.DAY_OF_MONTH, -1);
					sdate = formatSdate(scal);
					edate = formatEdate(ecal);
					startDateTv.setText(Utils.DateFormat(FORMAT_DATE, scal.getTime()));
					allDateMode = false;
					queryPlantsWarning(sdate, edate, true);
				}
			}
		});

		rightView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (endDateTv.getVisibility() != View.VISIBLE) {
					String showTime = startDateTv.getText().toString();
					// Stops at today, checked against the displayed date text through
					// Utils.isToday rather than against scal.
					if (!Utils.isToday(showTime)) {
						page = 0;
						alarmDatas.clear();
						adapter.notifyDataSetChanged();
						scal.add(Calendar.DAY_OF_MONTH, 1);
						ecal.add(Calendar.DAY_OF_MONTH, 1);
						startDateTv.setText(Utils.DateFormat(FORMAT_DATE, scal.getTime()));
						sdate = formatSdate(scal);
						edate = formatEdate(ecal);
						allDateMode = false;
						queryPlantsWarning(sdate, edate, true);
					}
				}
			}
		});
		calendarIv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every button in the date popup is routed to queryWarning. Any exception from the
				// chosen query is printed and otherwise ignored.
				dateSelectPopWindow = new DateSelectPopWindow(context, new OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							queryWarning(v);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				// Restores the host window to full opacity when the date popup closes.
				dateSelectPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						WindowManager.LayoutParams lp = context.getWindow()
								.getAttributes();
						lp.alpha = 1.0f;
						context.getWindow().setAttributes(lp);
					}
				});
				dateSelectPopWindow.showAsDropDown(v);
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private DeviceWarningBean bean;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String alias = "";
				// Taps on the header, the footer or any row outside the loaded data open nothing.
				if (position < 1 || position > alarmDatas.size()) {
					return;
				}
				// Uses pn as the display name when the row has no alias.
				if (alarmDatas.size() > 0) {
					bean = alarmDatas.get(position - 1);
					if (bean.getAlias() == null) {
						alias = bean.getPn();
					} else {
						alias = bean.getAlias();
					}
				}
				// The detail screen is picked by the first matching Utils predicate in this order.
				// A code matching none opens nothing but is still logged below.
				if (Utils.isInverter(bean.getDevcode())) {
					Intent intent = new Intent(context, NibainqiinfoAct.class);
					intent.putExtra("devicesn", bean.getSn());
					intent.putExtra("devicepn", bean.getPn());
					intent.putExtra("devicecode", bean.getDevcode()+"");
					intent.putExtra("devicename", alias);
					intent.putExtra("deviceaddr", bean.getDevaddr());
					context.startActivity(intent);
				} else if (Utils.isCollect(bean.getDevcode())) {
					// The collector and combiner box branches pass only the pn. The others also
					// pass sn, code, name and address.
					Intent intent = new Intent(context, CaijiqiinfoAct.class);
					intent.putExtra("devicepn", bean.getPn());
					context.startActivity(intent);
				} else if (Utils.isEnvMonitor(bean.getDevcode())) {
					Intent intent = new Intent(context, JianceyiAct.class);
					intent.putExtra("devicesn", bean.getSn());
					intent.putExtra("devicepn", bean.getPn());
					intent.putExtra("devicecode", bean.getDevcode()+"");
					intent.putExtra("devicename", alias);
					intent.putExtra("deviceaddr", bean.getDevaddr()+"");
					intent.putExtra("devicepn", bean.getPn());
					context.startActivity(intent);
				} else if (Utils.isSupplyMeter(bean.getDevcode())) {
					Intent intent = new Intent(context, DianbiaoAct.class);
					intent.putExtra("devicesn", bean.getSn());
					intent.putExtra("devicepn", bean.getPn());
					intent.putExtra("devicecode", bean.getDevcode()+"");
					intent.putExtra("devicename", alias);
					intent.putExtra("deviceaddr", bean.getDevaddr()+"");
					intent.putExtra("devicepn", bean.getPn());
					context.startActivity(intent);
				} else if (Utils.isCombinerBox(bean.getDevcode())) {
					Intent intent = new Intent(context, DeviceBoxesActivity.class);
					intent.putExtra("devicepn", bean.getPn());
					context.startActivity(intent);
				} else if (Utils.isfanggudao(bean.getDevcode())) {
					Intent intent = new Intent(context, FanggudaoAct.class);
					intent.putExtra("devicesn", bean.getSn());
					intent.putExtra("devicepn", bean.getPn());
					intent.putExtra("devicecode", bean.getDevcode()+"");
					intent.putExtra("devicename", alias);
					intent.putExtra("deviceaddr", bean.getDevaddr()+"");
					intent.putExtra("devicepn", bean.getPn());
					
					
					
					context.startActivity(intent);
				}
	             Log.e("Data", "告警设备信息：---"+bean.toString());
			}
		});
	}

	/**
	 * 查询告警信息
	 * 
	 * @param v
	 * @throws ParseException
	 */
	private void queryWarning(View v) throws ParseException {
		// Updates the popup's button state and closes it before the query starts. An id not listed
		// in the switch just closes the popup.
		dateSelectPopWindow.refreshBtnState(v);
		dimissPopWindow(dateSelectPopWindow);
		switch (v.getId()) {
		case R.id.btn_today:
			queryTodayWarning();
			break;

		case R.id.btn_yesterday:
			queryYesterdayWarning();
			break;

		case R.id.btn_this_week:
			queryWeekWarning();
			break;

		case R.id.btn_this_month:
			queryMonthWarning();
			break;

		case R.id.btn_this_year:
			queryYearWarning();
			break;

		case R.id.btn_total:
			queryTotalWarning();
			break;

		case R.id.btn_date_range:
			queryDateRangeWarning();
			break;
		}
	}

	/**
	 * Both calendars are set to now, so the bounds cover today from 00:00:00 to 23:59:59. Hiding
	 * endDateTv puts the view in single-day mode, which enables the arrows.
	 */
	private void queryTodayWarning() throws ParseException {
		alarmDatas.clear();
		page = 0;
		lv.setPullLoadEnable(false);
		adapter.notifyDataSetChanged();
		scal = Calendar.getInstance();
		ecal = Calendar.getInstance();
		sdate = formatSdate(scal);
		edate = formatEdate(ecal);
		startDateTv.setText(Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, sdate));
		endDateTv.setVisibility(View.GONE);
		allDateMode = false;
		queryPlantsWarning(sdate, edate, true);
	}

	private void queryYesterdayWarning() throws ParseException {
		alarmDatas.clear();
		page = 0;
		lv.setPullLoadEnable(false);
		adapter.notifyDataSetChanged();
		scal = Calendar.getInstance();
		ecal = Calendar.getInstance();
		// Same as today, shifted one day back on both calendars.
		scal.add(Calendar.DAY_OF_MONTH, -1);
		ecal.add(Calendar.DAY_OF_MONTH, -1);
		sdate = formatSdate(scal);
		edate = formatEdate(ecal);
		startDateTv.setText(Utils.formatDate(FORMAT_TIME_DATE, FORMAT_DATE, sdate));
		endDateTv.setVisibility(View.GONE);
		allDateMode = false;
		queryPlantsWarning(sdate, edate, true);
	}

	/**
	 * Bounds come from Utils for the current week. changeData shows endDateTv, which disables the
	 * day arrows.
	 */
	private void queryWeekWarning() throws ParseException {
		alarmDatas.clear();
		page = 0;
		lv.setPullLoadEnable(false);
		adapter.notifyDataSetChanged();
		scal = Calendar.getInstance();
		ecal = Calendar.getInstance();
		sdate = Utils.firstDayOfWeek(scal);
		edate = Utils.lastDayOfWeek(ecal);
		changeData(sdate, edate);
	}

	private void queryMonthWarning() throws ParseException {
		alarmDatas.clear();
		page = 0;
		lv.setPullLoadEnable(false);
		adapter.notifyDataSetChanged();
		// Bounds come from Utils for the current month. scal and ecal are left unchanged.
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

	/**
	 * allDateMode true omits the dates from the request, so the sdate and edate passed here are
	 * not sent. endDateTv is shown empty so the arrows stay disabled.
	 */
	private void queryTotalWarning() {
		alarmDatas.clear();
		page = 0;
		lv.setPullLoadEnable(false);
		adapter.notifyDataSetChanged();
		startDateTv.setText(R.string.date_total);
		endDateTv.setVisibility(View.VISIBLE);
		endDateTv.setText("");
		allDateMode = true;
		queryPlantsWarning(sdate, edate, true);
	}

	/**
	 * Both picker calendars start at today. If start is after end, a toast is shown and the dialog
	 * stays open. Otherwise the whole-day bounds of the picked days are queried.
	 */
	private void queryDateRangeWarning() {
		final Calendar calendar = Calendar.getInstance();
		final DatePickerDialog dpd = new DatePickerDialog(context, calendar, calendar);
		dpd.setCanceledOnTouchOutside(true);
		dpd.setOnBtnClickListener(new DatePickerDialog.OnDialogButtonClickListener() {

			@Override
			public void onPositiveBtnClicked(View view) {
				Calendar startCal = dpd.getStartCal();
				Calendar endCal = dpd.getEndCal();
				if (startCal.compareTo(endCal) > 0) {
					Utils.showToast(context, R.string.date_compare_tip);
				} else {
					Utils.dimissDialogSilently(dpd);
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
		// Sizing is applied after show so the window attributes exist. For example, a 1080 x 1920
		// display gives a 972 x 1536 dialog.
		Window dialogWindow = dpd.getWindow();
		WindowManager m = context.getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		p.height = (int) (d.getHeight() * 0.8); // 高度设置为屏幕的0.8
		p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
		dialogWindow.setAttributes(p);
	}

	/**
	 * The parameters shadow the fields, and callers set the fields first. If formatDate throws, it
	 * is printed and no query is sent.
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
	 * Any exception from dismiss is swallowed so the query that follows still runs.
	 */
	private void dimissPopWindow(PopupWindow window) {
		try {
			window.dismiss();
		} catch (Exception e) {
		}
	}

	/**
	 * Keeps only the calendar's date and fixes the time part. For example, any time on a day
	 * becomes that day at 00:00:00, or 23:59:59 in formatEdate.
	 */
	private String formatSdate(Calendar cal) {
		return Utils.DateFormat("yyyy-MM-dd 00:00:00", cal.getTime());
	}

	private String formatEdate(Calendar cal) {
		return Utils.DateFormat("yyyy-MM-dd 23:59:59", cal.getTime());
	}

	/**
	 * 设备告警查询
	 * 
	 * @param sdate
	 *            时间段、开始
	 * @param edate
	 *            时间段、结束
	 * @param showDialog
	 *            是否显示对话框
	 */
	private void queryPlantsWarning(String sdate, String edate, boolean showDialog) {
		// Only the local copies are URL-encoded, so the fields stay raw and later calls never
		// encode twice. For example, a space becomes "+" and ":" becomes "%3A". If encoding fails,
		// the raw strings are sent.
		try {
			sdate = URLEncoder.encode(sdate, "UTF-8");
			edate = URLEncoder.encode(edate, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Example: with only the device menu at position 3 and a day range, this builds
		// "&action=webQueryPlantsWarning&plantid=<pid>&devtype=768&sdate=...&edate=...". handle is
		// appended as the text true or false.
		String action = "&action=webQueryPlantsWarning&plantid=" + pid;
		if (!allDeviceMode) {
			action += "&devtype=" + deviceType;
		}
		if (!allWarningMode) {
			action += "&level=" + warningType;
		}
		if (!allHandleMode) {
			action += "&handle=" + handleType;
		}
		if (!allDateMode) {
			action += "&sdate=" + sdate + "&edate=" + edate;
		}
		// 做英文
		 if (Locale.getDefault().getLanguage().equals("zh")) {
                action = Misc.printf2Str("%s&i18n=%s&page=%s&pagesize=10", action, "zh_CN",page);
                } else {
                action = Misc.printf2Str("%s&i18n=%s&page=%s&pagesize=10", action, "en_US",page);
                }
		
		 // Utils.ownervenderfomaturl turns the action string into the request URL.
		 queryPlantsWarningurl = Utils.ownervenderfomaturl(context,action);
		// Refresh and load-more pass false, so only user-started queries show the progress dialog.
		if (showDialog) {
			Utils.showDialogSilently(dialog);
		}
		Log.e("Data", "查询告警信息-----"+queryPlantsWarningurl);
		// The reply arrives later as a Message to handler, whose obj holds the response text.
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,
				queryPlantsWarningurl, false, "");
	}

	/**
	 * Runs on the thread that created the view. Any exception while handling a reply is printed
	 * and the remaining steps are skipped.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				Rsp<PlantsWarningRsp> rsp = Misc.json2type(msg.obj.toString(), new TypeToken<Rsp<PlantsWarningRsp>>() {
                }.getType());
                // "ERR_NONE" marks success. Any other desc takes the failure branch.
                if (rsp.desc.equals("ERR_NONE")) {
                    allsize = rsp.dat.total;
                    
                    // Load-more is turned on only when the total is more than one page of 10.
                    if ( allsize>10) {
                    	lv.setPullLoadEnable(true);
                    	}
                    lv.stopLoadMore();
					lv.stopRefresh();
					List<DeviceWarningBean> devWarnsTempList = rsp.dat.warning;
                    // A reply for page 0 replaces the rows and brings back the list. Later pages
                    // are appended after the existing rows.
                    if (rsp.dat.page==0) {
                        alarmDatas.clear();
						listContainerView.setVisibility(VISIBLE);
						noAlarmTv.setVisibility(GONE);
					}
                    alarmDatas.addAll(devWarnsTempList);
                    lv.setPullRefreshEnable(true);
					} else {
					// A failure on the first page shows the no-alarm text. A failure on a later
					// page keeps the rows already shown.
					if (page==0) {
						listContainerView.setVisibility(GONE);
						noAlarmTv.setVisibility(VISIBLE);
					}
					lv.setPullLoadEnable(false);
					lv.setPullRefreshEnable(false);
				}
				adapter.notifyDataSetChanged();
				// Example: allsize 23. On page 1, 20 < 23, so load-more stays on. On page 2, 30 >=
				// 23, so it turns off. After a failed reply, allsize keeps its previous value.
				if((page + 1) * 10 >= allsize){
					lv.setPullLoadEnable(false);
				}
				Utils.dimissDialogSilently(dialog);
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};
	
	 /**
     * 添加的下拉框spinner的监听事件
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
        }
    };
    /**
     * Maps a menu position to a filter code, with position 0 meaning no filter. It then clears the
     * rows and queries page 0 with the current sdate and edate.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        /**
         * 添加的下拉框spinner的item监听事件
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            mSpinerPopWindow.dismiss();
            if (currentPopType == TYPE_WARNING) {
            	typle.setText(warningTypeList.get(position).getName());
            	if (position == 0) {
            	    allWarningMode = true;	
				}else if (position == 1) {
					// Position 1 sends level=0 and position 2 sends level=2.
					warningType = 0;
					allWarningMode = false;
				}else if (position == 2) {
					warningType = 2;
					allWarningMode = false;
				}
            } else if (currentPopType == TYPE_DEVICE) {
            	device.setText(deviceTypeList.get(position).getName());
            	if (position == 0) {
            		allDeviceMode = true;
				}else if (position == 1) {
					// Each position sends a fixed devtype. For example, position 3 sends
					// devtype=768.
					deviceType = 0x200;//512
					allDeviceMode = false;
				}else if (position == 2) {
					deviceType = 0x500;//1280
					allDeviceMode = false;
				}else if (position == 3) {
					deviceType = 0x300;//768
					allDeviceMode = false;
				}else if (position == 4) {
					deviceType = 0x400;//1024
					allDeviceMode = false;
				}else if (position == 5) {
					deviceType = 0xA00;//2560
					allDeviceMode = false;
				}
            } else if (currentPopType == TYPE_HANDLE) {
            	status.setText(handleTypeList.get(position).getName());
            	if (position==0) {
            		allHandleMode = true;
				}else if (position == 1) {
					// Position 1 sends handle=false and position 2 sends handle=true.
					handleType = false;
					allHandleMode = false;
				}else if (position == 2) {
					handleType = true;
					allHandleMode = false;
				}
            }
			// Resets paging so the reply for page 0 replaces the list instead of appending to it.
			alarmDatas.clear();
			page=0;
            lv.setPullLoadEnable(false);
			adapter.notifyDataSetChanged();
			queryPlantsWarning(sdate, edate, true);
        }
    };
	/**
	 * Posted on handler with a 200 ms delay. It resets page to 0 so the reply replaces the rows,
	 * and no dialog is shown.
	 */
	@Override
	public void onRefresh() {
		handler.postDelayed(new Runnable() {
            public void run() {
                page = 0;
                queryPlantsWarning(sdate, edate, false);
            }
        }, 200);
	}
	/**
	 * Advances page before checking. With allsize 23, going from page 1 to 2 gives 20 < 23, so a
	 * request is sent. Going from 2 to 3 gives 30, so no request is sent.
	 */
	@Override
	public void onLoadMore() {
		handler.postDelayed(new Runnable() {
            public void run() {
                ++page;
				if (page * 10 < allsize) {
					queryPlantsWarning(sdate, edate, false);
				}
            }
        }, 200);
	}
}
