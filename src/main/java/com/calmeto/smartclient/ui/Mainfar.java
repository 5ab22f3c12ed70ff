/*
 * Renders a solar-plant dashboard as a LinearLayout: current output power, nominal power with a
 * dial showing their ratio, daily and cumulative energy and profit, and day, month, year and
 * all-time charts. Data arrives through a chain of HTTP requests. The single Handler tells each
 * response apart by comparing msg.what with the hashCode of the URL stored for that request, and
 * most response branches issue the next request when they finish. The chain ends by showing the
 * day view. Callers must run intpar before initview, because initview writes to the title view
 * that intpar looks up. After that, refreshData can rerun the requests and the Runnable repeats
 * the chain every five minutes.
 */
package com.calmeto.smartclient.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.AlarmAct;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.BarChartDataBean;
import com.calmeto.smartclient.bean.Kv;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Expected call order: construct, then intpar, then initview. The view fields below stay null
 * until initview looks them up.
 */
public class Mainfar extends LinearLayout {

	private RelativeLayout back_lays;
	private ImageButton top_leftview;
	private RelativeLayout top_right_lay;
	private TextView daytv;
	private TextView daytv1;
	private TextView tv2;
	private TextView title;
	private ImageView top_rightview;
	private TextView allrepowertv;
	private TextView allzhuangjirltv;
	private TextView daysum;
	private TextView leijifdsum;
	private TextView dayshouyi;
	private TextView leijisy;
	private TextView co2;
	private TextView so2;
	private TextView daybtn;
	private TextView yuebtn;
	private TextView yearbtn;
	private TextView totalbtn;
	private TextView unitLeijifdsum;
	private TextView unitDaysum;
	private MLineChart plantline;
	private PlantBarChartLayout plantbar;
	private DialChart05View chartview1;
	private ImageView dayIncomeIv;
	private ImageView totalIncomeIv;

	/**
	 * Progress dialog created and shown by initview and refreshData. Each response branch closes
	 * it through Utils.dimissDialogSilently.
	 */
	CustomProgressDialog dialog;

	private Context context;

	public Mainfar(Context context) {
		super(context);
		setContentView();
	}

	public Mainfar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContentView();
	}

	/**
	 * Both constructors call this to inflate R.layout.mainfar into this view. The context it
	 * caches is replaced later by the one passed to initview.
	 */
	void setContentView() {
		context = getContext();
		inflate(getContext(), R.layout.mainfar, this);
	}

	/**
	 * Cancels the pending five-minute refresh so the repeating request chain stops.
	 */
	public void remocallback() {
		handler.removeCallbacks(run);
	}

	// 设置标题，让电站名字在请求数据之前先显示出来
	public void intpar(Context context) {
		// The dial starts at zero and the title shows the stored "username" before any response
		// arrives. This also assigns the title field, which initview uses before it looks the view
		// up again.
		chartview1 = (DialChart05View) findViewById(R.id.chartview1);
		chartview1.setCurrentStatus(0, 0, context, true);
		chartview1.invalidate();
		title = (TextView) findViewById(R.id.title);
		title.setText(SharedPreferencesUtils.getData(context, "username"));
	}

	// 显示圆形仪表盘的数据
	public void refreshDialChart() {
		// Redraws the dial from the ratio and nominal power cached by the nominal-power response.
		// Both values are 0 until that response arrives, so an early call draws an empty dial.
		chartview1 = (DialChart05View) findViewById(R.id.chartview1);
		chartview1.setCurrentStatus(diachartCount, dialChartData, context, true);
		chartview1.invalidate();
	}
	// 启动初始化 init
	public void initview(Context context, int warsize, boolean iscanback) {
		this.context = context;
		// This stored "init" value is the flag refreshData checks before it issues any requests.
		SharedPreferencesUtils.setData(context, "mainfar", "init");
		chartview1 = (DialChart05View) findViewById(R.id.chartview1);
		chartview1.setCurrentStatus(0, 0, context, true);
		chartview1.invalidate();

		plantline = (MLineChart) findViewById(R.id.chartlin);

		back_lays = (RelativeLayout) findViewById(R.id.back_lays);

		// This dialog stays up until a response branch closes it.
		dialog = new CustomProgressDialog(context,
				getResources().getString(R.string.wanming), R.anim.frame);
		dialog.show();
		String venderToken = SharedPreferencesUtils.get(context, "venderToken");
		// With a non-empty vendor token, the back control and the title (from "username1") are
		// shown. Otherwise only the title is hidden, and the back control keeps its layout
		// visibility.
		if (!TextUtils.isEmpty(venderToken)) {
			back_lays.setVisibility(View.VISIBLE);
			title.setVisibility(View.VISIBLE);
			title.setText(SharedPreferencesUtils
					.getData(context, "username1"));
		} else {
			title.setVisibility(View.GONE);
		}

		top_right_lay = (RelativeLayout) findViewById(R.id.top_right_lay);
		top_rightview = (ImageView) findViewById(R.id.top_rightview);
		plantbar = (PlantBarChartLayout) findViewById(R.id.chartbar);
		top_leftview = (ImageButton) findViewById(R.id.top_leftview);
		daytv = (TextView) findViewById(R.id.daytv);
		daytv1 = (TextView) findViewById(R.id.daytv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		title = (TextView) findViewById(R.id.title);
		allrepowertv = (TextView) findViewById(R.id.allrepowertv);
		allzhuangjirltv = (TextView) findViewById(R.id.allzhuangjirltv);
		daysum = (TextView) findViewById(R.id.daysum);
		leijifdsum = (TextView) findViewById(R.id.leijifdsum);
		dayshouyi = (TextView) findViewById(R.id.dayshouyi);
		leijisy = (TextView) findViewById(R.id.leijisy);
		co2 = (TextView) findViewById(R.id.co2);
		so2 = (TextView) findViewById(R.id.so2);
		daybtn = (TextView) findViewById(R.id.daybtn);
		yuebtn = (TextView) findViewById(R.id.yuebtn);
		yearbtn = (TextView) findViewById(R.id.yearbtn);
		totalbtn = (TextView) findViewById(R.id.totalbtn);
		unitLeijifdsum = (TextView) findViewById(R.id.unit_leijifdsum);
		unitDaysum = (TextView) findViewById(R.id.unit_daysum);

		plantline.setVisibility(View.VISIBLE);
		plantbar.setVisibility(View.INVISIBLE);

		dayIncomeIv = (ImageView) findViewById(R.id.iv1);
		totalIncomeIv = (ImageView) findViewById(R.id.iv2);

		// 根据不同语言，显示不同对应的标签
		String language = Locale.getDefault().getLanguage();
		// Only Chinese also swaps the income labels for currency symbols. Portuguese and Swedish
		// get their own label images, and every other language falls back to English images.
		if (language.equals("zh")) {
			dayIncomeIv.setBackgroundResource(R.drawable.mainfar_dayshouyi);
			totalIncomeIv.setBackgroundResource(R.drawable.mainfar_leijisy);
			String daytv1Str = Utils.getMoneySymbol(context, R.string.daysy_symbol);
			// A null symbol leaves the label text from the layout unchanged.
			if (daytv1Str != null) {
				daytv1.setText(daytv1Str);
			}
			String tv2Str = Utils.getMoneySymbol(context, R.string.leijisy_symbol);
			if (tv2Str != null) {
				tv2.setText(tv2Str);
			}
		} else if (language.equals("pt")) {
			dayIncomeIv.setBackgroundResource(R.drawable.mainfar_dayshouyi_pt);
			totalIncomeIv.setBackgroundResource(R.drawable.mainfar_leijisy_pt);
		} else if (language.equals("sv")) {
			dayIncomeIv.setBackgroundResource(R.drawable.mainfar_dayshouyi_sv);
			totalIncomeIv.setBackgroundResource(R.drawable.mainfar_leijisy_sv);
		} else {
			dayIncomeIv.setBackgroundResource(R.drawable.mainfar_dayshouyi_en);
			totalIncomeIv.setBackgroundResource(R.drawable.mainfar_leijisy_en);
		}
		// A warsize of 0 picks the plain alarm icon. Any other value picks the alarm variant.
		if (warsize == 0) {
			top_rightview.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.mainfar_alarm_wi));
		} else {
			top_rightview.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.mainfar_alarm));
		}
		// Marks that the views are now looked up, which lets refreshData call dayBtnClick.
		isActivityCreate = true;
		initListener();
		// Starts the request chain. Its first step also schedules the five-minute repeat.
		queryPlantsActiveOuputPowerCurrent();
	}
	
	/**
	 * 刷新 的方法
	 */
	public void refreshData() {
		// This does nothing until initview has stored the "mainfar" flag.
		String tag = SharedPreferencesUtils.get(context, "mainfar");
		if (!TextUtils.isEmpty(tag)) {
			dialog = new CustomProgressDialog(context,
					getResources().getString(R.string.wanming), R.anim.frame);
			dialog.show();
			// These four requests run side by side. When each is answered, its branch in the
			// handler issues the request that follows it in the chain, so the later steps still
			// run.
			queryPlantsActiveOuputPowerCurrent();
			QuerytotalRoom();
			queryPlantsProfitStatistic();
			queryPlantsProfitStatisticOneDay();
			// Redraws the day view at once from the cached lists and day energy, before the new
			// responses arrive.
			if (isActivityCreate) {
				dayBtnClick();
			}
		}
	}
	/**
	 * 事件监听器的注册
	 */
	private void initListener() {
		// Leaving cancels the pending refresh before broadcasting "finish", so no request is
		// scheduled after the host reacts.
		back_lays.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				handler.removeCallbacks(run);
				Intent i = new Intent("HomeActaction");
				i.putExtra("message", "finish");
				context.sendBroadcast(i);
			}
		});

		top_leftview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The quick-login broadcast is sent only when the camera permission check passes.
				// Otherwise the user sees a toast and the refresh keeps running.
				if (!Utils.checkCameraPermission()) {
					CustomToast.longToast(context, R.string.no_camera_permission);
				} else {
					Intent i = new Intent("HomeActaction");
					i.putExtra("message", "收到广播");
					i.putExtra("quick_login", true);
					context.sendBroadcast(i);
					handler.removeCallbacks(run);
				}
			}
		});

		top_right_lay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, AlarmAct.class);
				context.startActivity(intent);
			}
		});
		// 日按钮点击事件
		daybtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dayBtnClick();
			}
		});

		// 月按钮点击事件
		yuebtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				plantline.setVisibility(View.INVISIBLE);
				plantbar.setVisibility(View.VISIBLE);
				// Month view: bars come from mouthdatals (filled from the "perday" response) and
				// the summary from mounth (the month energy). The false, false flags differ from
				// the year and total views.
				initChartData(mouthdatals, false, false);
				// 当背景被选中之后，需要对布局进行相应的设置
				daybtn.setBackgroundDrawable(null);
				yuebtn.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.littleshapeborder));
				yearbtn.setBackgroundDrawable(null);
				totalbtn.setBackgroundDrawable(null);
				daybtn.setTextColor(getResources().getColor(R.color.green));
				yuebtn.setTextColor(getResources().getColor(R.color.white));
				yearbtn.setTextColor(getResources().getColor(R.color.green));
				totalbtn.setTextColor(getResources().getColor(R.color.green));
				daytv.setText(getResources().getString(R.string.mounthfdl));
				String[] daysumTemp;
				// unitConversionDay returns a pair: index 0 is the scaled number and index 1 is
				// its unit, which is shown in parentheses.
				daysumTemp = Utils.unitConversionDay(mounth, 1);
				daysum.setText(daysumTemp[0]);
				unitDaysum.setText("(" + daysumTemp[1] + ")");
			}
		});

		// 年按钮点击事件
		yearbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				plantline.setVisibility(View.INVISIBLE);
				plantbar.setVisibility(View.VISIBLE);
				// Year view: bars come from yeardatals (the "permonth" response) and the summary
				// from yeardata.
				initChartData(yeardatals, true, true);

				daybtn.setBackgroundDrawable(null);
				yuebtn.setBackgroundDrawable(null);
				yearbtn.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.littleshapeborder));
				totalbtn.setBackgroundDrawable(null);

				daybtn.setTextColor(getResources().getColor(R.color.green));
				yuebtn.setTextColor(getResources().getColor(R.color.green));
				yearbtn.setTextColor(getResources().getColor(R.color.white));
				totalbtn.setTextColor(getResources().getColor(R.color.green));
				daytv.setText(getResources().getString(R.string.yearfdl));
				String[] daysumTemp;
				daysumTemp = Utils.unitConversionDay(yeardata, 1);
				daysum.setText(daysumTemp[0]);
				unitDaysum.setText("(" + daysumTemp[1] + ")");
			}
		});

		// 总按钮点击事件
		totalbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				plantline.setVisibility(View.INVISIBLE);
				plantbar.setVisibility(View.VISIBLE);
				// All-time view: bars come from totalls (the "peryear" response). The summary
				// label and value are left as the previously selected period set them.
				initChartData(totalls, true, true);

				daybtn.setBackgroundDrawable(null);
				yuebtn.setBackgroundDrawable(null);
				yearbtn.setBackgroundDrawable(null);
				totalbtn.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.littleshapeborder));

				daybtn.setTextColor(getResources().getColor(R.color.green));
				yuebtn.setTextColor(getResources().getColor(R.color.green));
				yearbtn.setTextColor(getResources().getColor(R.color.green));
				totalbtn.setTextColor(getResources().getColor(R.color.white));
			}
		});
	}

	// 查询当前的输出功率，并在5分钟后再次刷新
	private void queryPlantsActiveOuputPowerCurrent() {
		String action = "&action=queryPlantsActiveOuputPowerCurrent";
		String url = Misc.printf2Str(action, "");
		// The URL is kept in a field because the handler recognises this response only by
		// comparing the stored URL's hashCode with msg.what.
		queryPlantsActiveOuputPowerCurrentUrl = Utils.ownervenderfomaturl(context,url);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
				handler, queryPlantsActiveOuputPowerCurrentUrl, false, "...");

		// 1000 * 60 * 5 = 300000 ms. Each call posts another run without removing an earlier one,
		// so calling this while a run is pending leaves two scheduled.
		handler.postDelayed(run, 1000 * 60 * 5);
	}

	/**
	 * Nominal power as shown. It also serves as the divisor for the dial ratio.
	 */
	String alllonglaing = "0";

	/**
	 * Second step of the chain, triggered after the current-power response. Like every query
	 * method below, it stores its URL in its own field before sending, and that field must keep
	 * the same value until the response is matched.
	 */
	private void QuerytotalRoom() {
		String action = "&action=queryPlantsNominalPower";
		String url = Misc.printf2Str(action, "");
		QuerytotalRoomurl = Utils.ownervenderfomaturl(context, url);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
				handler, QuerytotalRoomurl, false, "电站数据加载中...");
	}

	/**
	 * Fifth step, issued after the one-day profit response. It fills mounth.
	 */
	private void queryPlantsEnergyMonth() {
		String action = "&action=queryPlantsEnergyMonth";
		String url = Misc.printf2Str(action, "");
		queryPlantsEnergyMonthUrl = Utils.ownervenderfomaturl(context, url);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
				handler, queryPlantsEnergyMonthUrl, false, "电站数据加载中...");
	}

	/**
	 * Sixth step, issued after the month energy response. It fills yeardata.
	 */
	private void queryPlantsEnergyYear() {
		String action = "&action=queryPlantsEnergyYear";
		String url = Misc.printf2Str(action, "");
		queryPlantsEnergyYearUrl = Utils.ownervenderfomaturl(context, url);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
				handler, queryPlantsEnergyYearUrl, false, "电站数据加载中...");
	}

	/**
	 * Eighth step. It fills mouthdatals, one entry per day.
	 */
	private void Querymontheverydaypower() {
		String action = "&action=queryPlantsEnergyMonthPerDay";
		String url = Misc.printf2Str(action, "");
		Querymontheverydaypowerurl = Utils.ownervenderfomaturl(context, url);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
				handler, Querymontheverydaypowerurl, false, "电站数据加载中...");
	}

	/**
	 * Ninth step. It fills yeardatals, one entry per month.
	 */
	private void Queryyeareverymonthpower() {
		String action = "&action=queryPlantsEnergyYearPerMonth";
		String url = Misc.printf2Str(action, "");
		Queryyeareverymonthpowerurl = Utils.ownervenderfomaturl(context, url);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
				handler, Queryyeareverymonthpowerurl, false, "电站数据加载中...");
	}

	/**
	 * Seventh step. It fills xlist and ylist for the day line chart.
	 */
	private void queryPlantActiveOuputPowerOneDay() {
		String action = "&action=queryPlantsActiveOuputPowerOneDay";
		String url = Misc.printf2Str(action, "");
		queryPlantActiveOuputPowerOneDayurl = Utils.ownervenderfomaturl(context, url);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
				handler, queryPlantActiveOuputPowerOneDayurl, false, "电站数据加载中...");
	}

	/**
	 * Last step. Its response fills totalls and ends the chain with dayBtnClick.
	 */
	private void queryPlantsEnergyTotalPerYear() {
		String action = "&action=queryPlantsEnergyTotalPerYear";
		String url = Misc.printf2Str(action, "");
		queryPlantsEnergyTotalPerYearurl = Utils.ownervenderfomaturl(context, url);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
				handler, queryPlantsEnergyTotalPerYearurl, false, "电站数据加载中...");
	}

	/**
	 * Third step, issued after the nominal-power response.
	 */
	private void queryPlantsProfitStatistic() {
		String action = "&action=queryPlantsProfitStatistic";
		String url = Misc.printf2Str(action, "");
		queryPlantsProfitStatisticurl = Utils.ownervenderfomaturl(context, url);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
				handler, queryPlantsProfitStatisticurl, false, "电站数据加载中...");
	}

	/**
	 * Fourth step. It sets the day profit and CO2 texts and the day energy.
	 */
	private void queryPlantsProfitStatisticOneDay() {
		String action = "&action=queryPlantsProfitStatisticOneDay";
		String url = Misc.printf2Str(action, "");
		queryPlantsProfitStatisticOneDayurl = Utils.ownervenderfomaturl(context, url);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
				handler, queryPlantsProfitStatisticOneDayurl, false, "电站数据加载中...");
	}

	private void queryPlantsProfitStatisticMonth() {
		String action = "&action=queryPlantsProfitStatisticMonth";
		String url = Misc.printf2Str(action, "");
		queryPlantsProfitStatisticMonthUrl = Utils.ownervenderfomaturl(context, url);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
				handler, queryPlantsProfitStatisticMonthUrl, false, "电站数据加载中...");
	}

	private void queryPlantsProfitStatisticYear() {
		String action = "&action=queryPlantsProfitStatisticYear";
		String url = Misc.printf2Str(action, "");
		queryPlantsProfitStatisticYearUrl = Utils.ownervenderfomaturl(context, url);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
				handler, queryPlantsProfitStatisticYearUrl, false, "电站数据加载中...");
	}

	/**
	 * Set only by initview. This keeps refreshData from touching views that have not been looked
	 * up yet.
	 */
	private boolean isActivityCreate = false; // initview 是否已执行

	// 日按钮点击事件
	private void dayBtnClick() {
		// Day view: the line chart replaces the bar chart and is drawn from xlist and ylist with
		// unit "kW". The summary uses days, which stays null until the one-day profit response
		// arrives.
		plantline.setVisibility(View.VISIBLE);
		plantbar.setVisibility(View.INVISIBLE);
		plantline.initview(xlist, ylist, "", "kW");
		plantline.setDrawFilled(true);
		// 当背景被选中之后，需要对布局进行相应的设置
		daybtn.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.littleshapeborder));
		yuebtn.setBackgroundDrawable(null);
		yearbtn.setBackgroundDrawable(null);
		totalbtn.setBackgroundDrawable(null);
		daybtn.setTextColor(getResources().getColor(R.color.white));
		yuebtn.setTextColor(getResources().getColor(R.color.green));
		yearbtn.setTextColor(getResources().getColor(R.color.green));
		totalbtn.setTextColor(getResources().getColor(R.color.green));
		daytv.setText(getResources().getString(R.string.dayfdl));
		String[] daysumTemp;
		daysumTemp = Utils.unitConversionDay(days, 1);
		daysum.setText(daysumTemp[0]);
		unitDaysum.setText("(" + daysumTemp[1] + ")");
	}

	// 初始化柱状图数据
	private void initChartData(List<Kv> data, boolean bool1,
							   boolean bool2) {

		// Utils.unitConversionFromList rescales the values. When it returns at least one bean, the
		// first bean's list and unit are drawn. An empty result falls back to the raw entries
		// labelled "kWh".
		List<BarChartDataBean> list = Utils.unitConversionFromList(data);

		if (list.size() > 0) {
			BarChartDataBean charDataBean = list.get(0);
			plantbar.initView(charDataBean.getList(), bool1, bool2,
					charDataBean.getShowUnit());
		} else {
			plantbar.initView(data, bool1, bool2, "kWh");
		}
	}

	/**
	 * Filled by the response branches and read by the period buttons. The day lists are emptied
	 * each time a one-day power response is handled.
	 */
	private List<String> xlist = new ArrayList<String>();
	private List<Float> ylist = new ArrayList<Float>();
	private List<Kv> daydatals = new ArrayList<Kv>();
	private List<Kv> mouthdatals = new ArrayList<Kv>();
	private List<Kv> yeardatals = new ArrayList<Kv>();
	private List<Kv> totalls = new ArrayList<Kv>();
	private int dayuint = 0;
	private int monthunit = 0;
	private int yearunit = 0;
	private int totalunit = 0;

	String alldata = "";

	private String allgonglv = "0.0";
	private String total = "0.0";
	private String totalsy = "0.0";
	private String co2s = "0.0";
	private String so2s = "0.0";
	/**
	 * Period energy totals already cut to one decimal. They stay null until their response
	 * arrives.
	 */
	private String days;
	private String mounth;
	private String yeardata;

	/**
	 * Each field holds the last URL sent for one request. The handler compares msg.what with these
	 * hashCodes.
	 */
	private String queryPlantsActiveOuputPowerCurrentUrl = "";
	String QuerytotalRoomurl = "";
	private String queryPlantsEnergyMonthUrl = "";
	private String queryPlantsEnergyYearUrl = "";
	String Querymontheverydaypowerurl = "";
	String Queryyeareverymonthpowerurl = " ";
	String queryPlantActiveOuputPowerOneDayurl = "";
	String queryPlantsEnergyTotalPerYearurl = "";
	String queryPlantsProfitStatisticurl = "";
	String queryPlantsProfitStatisticOneDayurl = "";
	private String queryPlantsProfitStatisticMonthUrl = "";
	private String queryPlantsProfitStatisticYearUrl = "";

	/**
	 * Cached ratio and nominal power so refreshDialChart can redraw without a new request.
	 */
	private float diachartCount=0;
	private float dialChartData = 0;

	// 保留一位小数；没有小数点的值原样返回
	private static String oneDecimal(String value) {
		// Math.min covers a point in the last position. For "5.", dot + 2 = 3 exceeds the length
		// 2, so the whole "5." is returned. An empty value has no point and comes back empty.
		int dot = value.indexOf(".");
		return dot < 0 ? value : value.substring(0, Math.min(dot + 2, value.length()));
	}
	/**
	 * Built with no Looper argument, so it posts to the thread that creates this view. The
	 * period-button listeners read the lists and texts these branches write.
	 */
	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			// Current output power. A missing or empty value shows as "0.0". The chain continues
			// only inside try, so a parse failure here stops it.
			if (msg.what == queryPlantsActiveOuputPowerCurrentUrl.hashCode()) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE")) {
						JSONObject obj = object.optJSONObject("dat");
						String outputPower = obj.optString("outputPower");
						if (!TextUtils.isEmpty(outputPower)) {
							// This keeps one digit after the point, so "12.345" becomes "12.3". A
							// value with no point is kept whole, so "250" shows as "250".
							allgonglv = oneDecimal(outputPower);
						}else {
							allgonglv = "0.0";
						}
						allrepowertv.setText(allgonglv);

					}
					QuerytotalRoom();
					Utils.dimissDialogSilently(dialog);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (QuerytotalRoomurl.hashCode() == msg.what) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE")) {
						JSONObject obj = object.optJSONObject("dat");
						String room = obj.optString("nominalPower");
						// Nominal power is handled the same way as output power. On a parse
						// failure the chain also stops here, because the next request is issued
						// only inside try.
						if (room != null && !room.equals("")) {
							alllonglaing = oneDecimal(room);
						}else {
							alllonglaing = "0.0";
						}
						allzhuangjirltv.setText(alllonglaing);
						// For example, output "30.0" over nominal "100.0" gives 0.3. A ratio of 1
						// or more is reset to 0, which includes the infinite result of a positive
						// output over a nominal "0.0".
						float count = Float.parseFloat(allgonglv) / Float.parseFloat(alllonglaing);
						if(count>=1)
							count=0;
						diachartCount = count;
						// The ratio and nominal power are cached before drawing, so
						// refreshDialChart can show the same dial later.
						dialChartData = Float.parseFloat(alllonglaing);
						chartview1.setCurrentStatus(count, Float.parseFloat(alllonglaing), context,true);
						chartview1.invalidate();	
					}
					queryPlantsProfitStatistic();
					Utils.dimissDialogSilently(dialog);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (queryPlantsProfitStatisticurl.hashCode() == msg.what) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE")) {
						JSONObject obj = object.optJSONObject("dat");
						String energy = obj.optString("energy");
						String profit = obj.optString("profit");
						String co2s = obj.optString("co2");
						// Each value is cut to one decimal the same way. A value with no point,
						// or an empty one, is kept as it is.
						profit = oneDecimal(profit);
						co2s = oneDecimal(co2s);
						energy = oneDecimal(energy);
						// unitConversion returns the scaled cumulative energy at index 0 and its
						// unit at index 1.
						String[] leijifdsumTemp = Utils.unitConversion(
								energy, 1); // energy为累计发电
						leijifdsum.setText(leijifdsumTemp[0]);
						unitLeijifdsum.setText("(" + leijifdsumTemp[1] + ")");
						leijisy.setText(profit);
						so2.setText(co2s);
					}
					// From this branch on, the next request is issued both on success and in
					// catch, so one failed response does not stop the remaining steps.
					queryPlantsProfitStatisticOneDay();
					Utils.dimissDialogSilently(dialog);
				} catch (Exception e) {
					e.printStackTrace();
					queryPlantsProfitStatisticOneDay();
				}
			} else if (queryPlantsProfitStatisticOneDayurl.hashCode() == msg.what) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE")) {
						JSONObject obj = object.optJSONObject("dat");
						String profit = obj.optString("profit");
						String co2s = obj.optString("co2");
						String energy = obj.optString("energy");

						profit = oneDecimal(profit);
						co2s = oneDecimal(co2s);
						// Only the day energy is stored here. dayBtnClick displays it later
						// through unitConversionDay.
						days = oneDecimal(energy);
						dayshouyi.setText(profit);
						co2.setText(co2s);
					}
					queryPlantsEnergyMonth();
					Utils.dimissDialogSilently(dialog);
				} catch (Exception e) {
					queryPlantsEnergyMonth();
					e.printStackTrace();
				}
			} else if (queryPlantsEnergyMonthUrl.hashCode() == msg.what) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE")) {
						JSONObject obj = object.optJSONObject("dat");
						String energy = obj.optString("energy");
						// Month energy for the month-view summary. An error response leaves the
						// previous value in place.
						mounth = oneDecimal(energy);
					}
					queryPlantsEnergyYear();
					Utils.dimissDialogSilently(dialog);
				} catch (Exception e) {
					queryPlantsEnergyYear();
					e.printStackTrace();
				}
			} else if (queryPlantsEnergyYearUrl.hashCode() == msg.what) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE")) {
						JSONObject obj = object.optJSONObject("dat");
						String energy = obj.optString("energy");
						yeardata = oneDecimal(energy);
					}
					// Next is the one-day power curve.
					queryPlantActiveOuputPowerOneDay();
					Utils.dimissDialogSilently(dialog);
				} catch (Exception e) {
					queryPlantActiveOuputPowerOneDay();
					e.printStackTrace();
				}

			} else if (queryPlantsProfitStatisticMonthUrl.hashCode() == msg.what) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE")) {
						JSONObject obj = object.optJSONObject("dat");
						String profit = obj.optString("profit");
						String co2s = obj.optString("co2");
						String energy = obj.optString("energy");
						profit = profit.substring(0, profit.indexOf(".") + 2);
						co2s = co2s.substring(0, co2s.indexOf(".") + 2);
						mounth = energy.substring(0, energy.indexOf(".") + 2);
					}
					queryPlantsProfitStatisticYear();
					Utils.dimissDialogSilently(dialog);
				} catch (Exception e) {
					queryPlantsProfitStatisticYear();
					e.printStackTrace();
				}
			} else if (queryPlantsProfitStatisticYearUrl.hashCode() == msg.what) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE")) {
						JSONObject obj = object.optJSONObject("dat");
						String profit = obj.optString("profit");
						String co2s = obj.optString("co2");
						String energy = obj.optString("energy");
						profit = profit.substring(0, profit.indexOf(".") + 2);
						co2s = co2s.substring(0, co2s.indexOf(".") + 2);
						yeardata = energy.substring(0, energy.indexOf(".") + 2);
					}
					queryPlantActiveOuputPowerOneDay();
					Utils.dimissDialogSilently(dialog);
				} catch (Exception e) {
					e.printStackTrace();
					queryPlantActiveOuputPowerOneDay();
				}
			} else if (queryPlantActiveOuputPowerOneDayurl.hashCode() == msg
					.what) {
				// The lists are cleared before parsing, so an unreadable response leaves the day
				// chart empty rather than stale.
				xlist.clear();
				ylist.clear();
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					// This branch does not check "desc". A missing "dat" or "outputPower" throws
					// inside try, and catch still moves the chain on.
					JSONObject obj = object.optJSONObject("dat");
					JSONArray array = obj.optJSONArray("outputPower");
					for (int i = 0; i < array.length(); i++) {
						JSONObject ob = array.optJSONObject(i);
						String key = ob.optString("ts");
						key = Utils.getFormatDate(key, "yyyy-MM-dd HH:mm:ss",
								"HH:mm");
						float val = Float.parseFloat(ob.optString("val"));
						String[] keyStrings = key.split(":");
						// Only points from 06:00 onward are kept. For example, "05:55" has hour 5
						// and is skipped, while "06:00" is added.
						if (Integer.parseInt(keyStrings[0]) >= 6) {
							xlist.add(key);
							ylist.add(val);
						}
					}
					Querymontheverydaypower();
					Utils.dimissDialogSilently(dialog);
				} catch (Exception e) {
					e.printStackTrace();
					Querymontheverydaypower();
				}
			} else if (Querymontheverydaypowerurl.hashCode() == msg.what) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					Kv kv;
					// The list is emptied before the "desc" check, so an error response leaves the
					// month chart with no bars.
					mouthdatals.clear();
					if (object.optString("desc").equals("ERR_NONE")) {
						JSONObject obj = object.optJSONObject("dat");
						JSONArray array = obj.optJSONArray("perday");
						for (int i = 0; i < array.length(); i++) {
							kv = new Kv();
							JSONObject ob = array.optJSONObject(i);
							String va = ob.optString("val");
							String key = ob.optString("ts");
							// Each timestamp is reduced to its day of month, which becomes the bar
							// key.
							key = Utils.getFormatDate(key, "yyyy-MM-dd HH:mm:ss",
									"dd");
							kv.setVal(va);
							kv.setKey(key);
							mouthdatals.add(kv);

						}
					}
					Queryyeareverymonthpower();
					Utils.dimissDialogSilently(dialog);
				} catch (Exception e) {
					e.printStackTrace();
					Queryyeareverymonthpower();
				}

			} else if (Queryyeareverymonthpowerurl.hashCode() == msg.what) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					Kv kv;
					yeardatals.clear();
					if (object.optString("desc").equals("ERR_NONE")) {
						JSONObject obj = object.optJSONObject("dat");
						JSONArray array = obj.optJSONArray("permonth");
						for (int i = 0; i < array.length(); i++) {
							kv = new Kv();
							JSONObject ob = array.optJSONObject(i);
							String va = ob.optString("val");
							String key = ob.optString("ts");
							// Each timestamp is reduced to its two-digit month.
							key = Utils.getFormatDate(key, "yyyy-MM-dd HH:mm:ss",
									"MM");
							kv.setVal(va);
							kv.setKey(key);
							yeardatals.add(kv);

						}
					}
					queryPlantsEnergyTotalPerYear();
					Utils.dimissDialogSilently(dialog);
				} catch (Exception e) {
					queryPlantsEnergyTotalPerYear();
				}
			} else if (queryPlantsEnergyTotalPerYearurl.hashCode() == msg.what) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					Kv kv;
					// The list is emptied before the "desc" check, so an error response leaves the
					// all-time chart with no bars.
					totalls.clear();
					if (object.optString("desc").equals("ERR_NONE")) {
						JSONObject obj = object.optJSONObject("dat");
						JSONArray array = obj.optJSONArray("peryear");
						for (int i = 0; i < array.length(); i++) {
							kv = new Kv();
							JSONObject ob = array.optJSONObject(i);
							String va = ob.optString("val");
							String key = ob.optString("ts");
							// Each timestamp is reduced to its four-digit year.
							key = Utils.getFormatDate(key, "yyyy-MM-dd HH:mm:ss", "yyyy");
							kv.setVal(va);
							kv.setKey(key);
							totalls.add(kv);

						}
					}
					Utils.dimissDialogSilently(dialog);
					// The chain ends here by switching to the day view with the newly loaded data.
					// If parsing fails, this step is skipped.
					dayBtnClick();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};
	/**
	 * 5分钟后刷新
	 */
	Runnable run = new Runnable() {
		@Override
		public void run() {
			Log.e("debug", "postDelayed刷新---");
			queryPlantsActiveOuputPowerCurrent();
		}
	};
}
