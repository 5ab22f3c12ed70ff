/*
 * Shows one plant's production data: a dial for current output against installed capacity, energy
 * and income totals for a chosen day, month, year or the whole history, a line chart for a day,
 * and bar charts for longer periods. It can also switch to a meter overview or open a share link.
 * Most requests go through NetWorkUtil with one shared handler. That handler tells responses apart
 * by comparing msg.what with the hashCode of the URL string last built for each request type. The
 * plant-info response always triggers the current-power request, so the dial ratio is computed
 * against the capacity just loaded. A five-minute runnable posted on currentPowerHandler reruns
 * dataInit while the fragment is visible.
 */
package com.calmeto.smartclient.fragment.plant;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.PlantInfoMainActivity;
import com.calmeto.smartclient.bean.BarChartDataBean;
import com.calmeto.smartclient.bean.Kv;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.MetersCurrentDataBean;
import com.calmeto.smartclient.bean.PlantInfoBean;
import com.calmeto.smartclient.bean.ShareMsgBean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.chart.DialChart05View;
import com.calmeto.smartclient.custom.chart.EChartLayout;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseFragment;
import com.calmeto.smartclient.utils.ChartUtils;
import com.calmeto.smartclient.utils.DateUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.PowerUtils;
import com.calmeto.smartclient.utils.ShareUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The period is held in three fields: dateTypeIndex for the selected button, index for the period
 * used by requests, and dateType for date stepping. setButtonBackground sets index and dateType
 * together, and the click handlers set dateTypeIndex just before calling it, so the three normally
 * agree.
 */
public class FragmentPlantData extends BaseFragment {

	/**
	 * Period codes 0 to 3 index powerText, moneySymbolList, dateFormat and btnList in that order:
	 * day, month, year, history.
	 */
	private static final int DATE_TYPE_DAY = 0;
	private static final int DATE_TYPE_MONTH = 1;
	private static final int DATE_TYPE_YEAR = 2;
	private static final int DATE_TYPE_HISTORY = 3;
	TextView dailyPowerTv;
	TextView totalsum;
	TextView yearsum;
	TextView unitDaysum;
	Button dayBtn;
	Button monthBtn;
	Button yearBtn;
	Button totalBtn;
	TextView timeTv;
	ImageView dailyIncomeIv;
	TextView dailyIncomeTv;
	DialChart05View chartView;
	TextView currentPowerTv;
	TextView dailyTv;
	TextView dailyIncomeTitleTv;
	EChartLayout chartLayout;
	TextView plantNameTv;
	ImageView shareIv;
	RadioGroup rgOverview;
	RadioButton rb1;
	RadioButton rb2;
	LinearLayout llMeter;
	TextView installPowerTv;
	TextView installPowerTitleTv;
	TextView currentPowerTitleTv;
	RelativeLayout rlTime;
	RelativeLayout rlChart;
	LinearLayout llDate;
	TextView totalSumUnit;
	TextView yearSumUnit;
	private Context context;
	private String plantId;
	private PlantInfoBean plantInfoBean;
	private ShareMsgBean shareBean;
	/**
	 * The period the user picked, kept so that setOverview, the date picker and the income title
	 * can restore or read it.
	 */
	private int dateTypeIndex = DATE_TYPE_DAY;
	private List<TextView> btnList = null;


	/**
	 * Title strings for the energy label, indexed by period code; entry 3 is the cumulative title,
	 * which the meter view also uses.
	 */
	private int[] powerText = new int[]{R.string.dayfdl, R.string.mounthfdl, R.string.yearfdl, R.string.leijifdl};
	private int[] moneySymbolList = new int[]{R.string.daysy_symbol, R.string.mounthsy_symbol, R.string.yearsy_symbol, R.string.leijisy_symbol};

	/**
	 * Day-curve data; xlist holds axis labels and ylist holds kW values. Both are cleared and
	 * refilled on each day response.
	 */
	private List<String> xlist = new ArrayList<>();
	private List<Float> ylist = new ArrayList<>();
	/**
	 * Bar-chart points rebuilt by setChartData from the period array of the response.
	 */
	private List<Kv> list = new ArrayList<>();
	private int index = 0;//日月年标志
	/**
	 * Anchor date for requests and the arrow buttons. getTime(0) or setButtonBackground with a
	 * period below 3 set it to now, and the date picker sets it to the picked date; getDataEnergy
	 * reads it, so one of these must run first.
	 */
	private Calendar calendar = null;
	/**
	 * Installed capacity as a string, "0" when unknown; it is parsed as the dial's full-scale
	 * value.
	 */
	String edpower = "0";
	/**
	 * Cached share link; null means the next share tap fetches detail data first. The periodic
	 * runnable resets it to null.
	 */
	private String shareUrl = null;
	/**
	 * Price per unit of energy, replaced by the server's unitProfit after plant info loads; income
	 * is energy multiplied by this value.
	 */
	private String moneyTy = "0.77";//单位由服务器返回的
	/**
	 * Date patterns by period; the empty entry for history is passed to getDataEnergy, whose
	 * history request carries no meaningful date.
	 */
	private String[] dateFormat = new String[]{"yyyy-MM-dd", "yyyy-MM", "yyyy", ""};
	@Override
	protected int initLayout() {
		return R.layout.datamain;
	}

	@Override
	protected void initData() {
		// EventBus throws if a subscriber registers twice, and initData can run more than once, so
		// registration is guarded.
		context = getActivity();
		if (!EventBus.getDefault().isRegistered(this)) {
			//加入订阅者
			EventBus.getDefault().register(this);
		}
		findViewId();
		// Casting assumes the host is PlantInfoMainActivity; plantId stays null when the activity
		// has no plant.
		PlantInfoBean plant = ((PlantInfoMainActivity)getActivity()).getPlant();
		plantInfoBean = plant;
		if(plant != null){
			plantId = String.valueOf(plantInfoBean.getPid());
		}
		// The dial and the empty line chart are drawn before any data arrives, so the views never
		// show stale layout values.
		chartView.setCurrentStatus(0,0,context, false);
		shareIv.setVisibility(View.VISIBLE);
		btnList = new ArrayList<>();
		btnList.add(dayBtn);
		btnList.add(monthBtn);
		btnList.add(yearBtn);
		btnList.add(totalBtn);
		//初始化折线图
		lineChartDataDeal(xlist, ylist,"");
		setCurrentPowerData(null);
		dataInit();
		// rb1 selects the period/chart view and rb2 selects the meter view; the check is read from
		// the group rather than from the callback id.
		rgOverview.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				int id = radioGroup.getCheckedRadioButtonId();
				if(id == R.id.rb1) {
					setOverview(false);
				}else if(id == R.id.rb2){
					setOverview(true);
				}
			}
		});
	}

	private void findViewId() {
		plantNameTv = getContentView().findViewById(R.id.top_plantname);
		shareIv =  getContentView().findViewById(R.id.xiugai);
		currentPowerTitleTv =  getContentView().findViewById(R.id.current_power_title_tv);
		currentPowerTv =  getContentView().findViewById(R.id.simplepower_tv);
		installPowerTitleTv =  getContentView().findViewById(R.id.install_capacity_title_tv);
		installPowerTv =  getContentView().findViewById(R.id.edpower_tv);
		dailyPowerTv =  getContentView().findViewById(R.id.daysum);
		dailyIncomeTv =  getContentView().findViewById(R.id.dayshouyi);
		dailyTv =  getContentView().findViewById(R.id.today_generation_tv);
		dailyIncomeTitleTv =  getContentView().findViewById(R.id.tv1);
		dailyIncomeIv =  getContentView().findViewById(R.id.iv1);
		dayBtn =  getContentView().findViewById(R.id.daybtn);
		monthBtn =  getContentView().findViewById(R.id.mounthbtn);
		yearBtn =  getContentView().findViewById(R.id.yearbtn);
		totalBtn =  getContentView().findViewById(R.id.totalbtn);
		timeTv =  getContentView().findViewById(R.id.timetv);
		chartLayout =  getContentView().findViewById(R.id.chart_layout);
		chartView =  getContentView().findViewById(R.id.chartview1);
		rgOverview = getContentView().findViewById(R.id.rg_overview);
		rb1 = getContentView().findViewById(R.id.rb1);
		rb2 = getContentView().findViewById(R.id.rb2);
		llMeter = getContentView().findViewById(R.id.ll_meter);
		llDate = getContentView().findViewById(R.id.ll_date);
		rlTime = getContentView().findViewById(R.id.rl_time);
		rlChart = getContentView().findViewById(R.id.rl_chart_layout);
		totalsum =  getContentView().findViewById(R.id.totalsum);
		yearsum =  getContentView().findViewById(R.id.yearsum);
		yearSumUnit =getContentView().findViewById(R.id.unit_yearsum);
		totalSumUnit =getContentView().findViewById(R.id.unit_totalsum);
		unitDaysum =  getContentView().findViewById(R.id.unit_daysum);
		// Every clickable view routes through onClickListener, which switches on the view id.
		getContentView().findViewById(R.id.ib_back).setOnClickListener(this::onClickListener);
		getContentView().findViewById(R.id.laftview).setOnClickListener(this::onClickListener);
		getContentView().findViewById(R.id.rightviews).setOnClickListener(this::onClickListener);
		shareIv.setOnClickListener(this::onClickListener);
		dayBtn.setOnClickListener(this::onClickListener);
		monthBtn.setOnClickListener(this::onClickListener);
		yearBtn.setOnClickListener(this::onClickListener);
		totalBtn.setOnClickListener(this::onClickListener);
		timeTv.setOnClickListener(this::onClickListener);
	}

	/**
	 * Each period button sets dateTypeIndex first, then setButtonBackground (which sets index and
	 * resets the date to now), then reloads the chart with fee 0 and the totals. Changing this
	 * order would send requests with the old period.
	 */
	public void onClickListener(View view){
		int i = view.getId();
		if (i == R.id.ib_back) {
			getActivity().finish();
		} else if (i == R.id.xiugai) {
			// The demo flag is stored as a string; only a value parsing to true blocks sharing, so
			// a missing flag allows it.
			String isDemoPlant = SharedPreferencesUtils.get(context, "isDemoPlant");
			if (TextUtils.isEmpty(isDemoPlant) || !Boolean.parseBoolean(isDemoPlant)) {

				// The first tap fetches detail data, and the handler builds shareUrl and starts
				// sharing itself; later taps reuse the cached link.
				if (shareUrl == null) {
					getShareData();
				}else {
					ShareUtils.startShare(context, shareUrl);
				}
			} else {
				CustomToast.longToast(context, R.string.update_pwd_no_permision_tips);
			}

		} else if (i == R.id.daybtn) {
			dateTypeIndex = 0;
			setButtonBackground(0);
			getChartData(0);
			getDataEnergy();

		} else if (i == R.id.mounthbtn) {
			dateTypeIndex = 1;
			setButtonBackground(1);
			getChartData(0);
			getDataEnergy();

		} else if (i == R.id.yearbtn) {
			dateTypeIndex = 2;
			setButtonBackground(2);
			getChartData(0);
			getDataEnergy();

		} else if (i == R.id.totalbtn) {
			dateTypeIndex = 3;
			setButtonBackground(3);
			getChartData(0);
			getDataEnergy();

		} else if (i == R.id.laftview) {
			// Arrows do nothing for the history period (3), which has no date to step.
			if(index !=3) {
				getChartData(-1);
				getDataEnergy();
			}

		} else if (i == R.id.rightviews) {
			if(index !=3) {
				// Stepping forward is refused when the shown date is already the current day,
				// month or year for this period, so the view never goes past the present.
				String time = timeTv.getText().toString().trim();
				if(!Utils.isToday(time,index)) {
					getChartData(1);
					getDataEnergy();
				}
			}

		} else if (i == R.id.timetv) {
			showSelectDialog();

		}
	}
	/**
	 * Load order matters. getChartData(0) sets calendar to now before getDataEnergy formats it,
	 * and plant info must arrive before current power so the dial has a capacity. Any exception is
	 * printed and the rest of the sequence is skipped.
	 */
	public void dataInit(){
		try{
			//获取当前电站信息
			getPlantInfo();
			//获取当前日期图表数据
			getChartData(0);
			// Asks whether meter data exists; the answer decides whether the overview radio group
			// is shown.
			queryPlantElectricmeter();
//			获取当前统计的发电量和收益（所选类型）
			getDataEnergy();
//			设置按钮样式
			setButtonBackground(dateTypeIndex);
			// Reapplies whichever overview the radio group currently has checked, so a refresh
			// keeps meter or period mode.
			setOverview(rgOverview.getCheckedRadioButtonId() == rb2.getId());
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	//获取时间选择

	private void showSelectDialog() {
		// The picker granularity follows dateTypeIndex: day gives year-month-day, month gives
		// year-month, and year gives year only. History uses the day picker, but the time label is
		// hidden for it.
		String dateFormat = null;
		DatePickDialog dialog = new DatePickDialog(context);
		//设置上下年分限制
		dialog.setYearLimt(100);
		//设置标题
		dialog.setTitle(context.getResources().getString(R.string.select_date_dialog_title));
		//设置类型
		DateType type = DateType.TYPE_YMD;
		dateFormat = "yyyy-MM-dd";
		if (dateTypeIndex == DATE_TYPE_MONTH) {
			type = DateType.TYPE_YM;
			dateFormat = "yyyy-MM";
		} else if (dateTypeIndex == DATE_TYPE_YEAR) {
			type = DateType.TYPE_Y;
			dateFormat = "yyyy";
		}
		//设置显示类型
		dialog.setType(type);
		L.e("时间类型：".concat(dateFormat));
		final String finaldateFormat = dateFormat;
		dialog.setMessageFormat(finaldateFormat);
		//设置选择回调
		dialog.setOnChangeLisener(null);
		//设置点击确定按钮回调
		dialog.setOnSureLisener(date -> {
			String dateText = DateUtils.DateFormat(finaldateFormat, date);
			timeTv.setText(dateText);
			// calendar is moved to the picked date so later arrow steps start from it.
			// getChartData(8) then makes getTime use the label text just set instead of
			// recomputing it.
			calendar.setTime(date);
			//初始化图表,走数据，走能量
				getChartData(8);
				getDataEnergy();

		});
		dialog.show();
	}

	//				设置按钮样式
	private void setButtonBackground(int ind) {
		try{
			// dateTypeList maps each code to itself, so dateType ends up equal to ind.
			dateType = dateTypeList[ind];
			index=ind;
			// For day, month and year the anchor date resets to now, so switching periods always
			// starts at the present.
			if (ind < 3) {
				calendar = Calendar.getInstance();
				timeTv.setVisibility(View.VISIBLE);
				//切换按钮时，时间恢复当前日期
				String dateText = Utils.DateFormat(dateFormat[ind], calendar.getTime());
				timeTv.setText(dateText);
			}
			if (ind == 3) {
				timeTv.setVisibility(View.INVISIBLE);
			}
			dailyTv.setText(powerText[ind]);
			// The selected button gets the skin background and white text; the others lose their
			// background and get green text.
			for (int i = 0; i < btnList.size(); i++) {
				TextView textView = btnList.get(i);
				if (i == ind) {
					textView.setBackgroundResource(Utils.getSkinData(context));
					textView.setTextColor(getResources().getColor(R.color.white));
				} else {
					textView.setBackground(null);
					textView.setTextColor(getResources().getColor(R.color.green));
				}
			}
			// The income title changes with the period, for example a monthly income label for
			// code 1.
			dailyIncomeTitleTv.setText(Utils.getMoneySymbol(context, moneySymbolList[ind]));
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * 获取当前电站实时功率
	 */
	public void getTodayPower() {
		Utils.showDialogSilently(baseDialog);
		// The response goes to currentPowerHandler, not the shared handler, so msg.what needs no
		// URL matching here.
		String printf2Str = Misc.printf2Str("&action=queryPlantActiveOuputPowerCurrent&plantid=%s", plantId);
		String url = Utils.ownerVenderFormatUrl(context,printf2Str);
		L.e(url);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, currentPowerHandler,url, false,"数据加载中...");
	}
	//获取电站信息
	public void getPlantInfo() {
		// The URL is kept in getInfoPlantUrl because the shared handler matches the response by
		// its hash.
		String na=  Misc.printf2Str("&action=queryPlantInfo&plantid=%s",plantId);
			getInfoPlantUrl = Utils.ownerVenderFormatUrl(context,na);
			L.e(getInfoPlantUrl);
			NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,getInfoPlantUrl, false,"数据加载中...");
	}
	//设置当前状态
	private float countRatio = 0.0f;
	/**
	 * Null checks let the dial be refreshed from callbacks that run after the view or activity is
	 * gone.
	 */
	private void setChartCurrentStatus(float ratio, float edpower) {
		if(chartView != null && context != null) {
			chartView.setCurrentStatus(ratio, edpower, context, false);
			chartView.invalidate();
			chartView.setVisibility(View.VISIBLE);
		}
	}
	//获取当前电站实时功率
	Handler currentPowerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// On success the dial shows outputPower over edpower; any parse failure resets the
				// dial to zero and the power text to its placeholder.
				JSONObject js = new JSONObject(msg.obj.toString());
				if(js.optString("desc").equals("ERR_NONE")) {
					JSONObject dat = js.optJSONObject("dat");
					String outputPower = dat.optString("outputPower");
					setCurrentPowerData(outputPower);
					// Float division does not throw on a zero capacity. For example 3.5 over 10
					// gives 0.35, while 12 over 10 gives 1.2, which the clamp cuts to 1. A
					// positive power over a capacity of "0" gives infinity, which the clamp also
					// turns into 1.
					countRatio = Float.parseFloat(outputPower) / Float.parseFloat(edpower);
					if(countRatio >=1 ){
						countRatio = 1;
					}
					setChartCurrentStatus(countRatio,Float.parseFloat(edpower));
				}else{
					setChartCurrentStatus(0,0);
				}
			} catch (Exception e) {
				setChartCurrentStatus(0,0);
				setCurrentPowerData(null);
				e.printStackTrace();
			}
			// The loading dialog is closed on every path, including errors.
			Utils.dismissDialogSilently(baseDialog);
		}
	};

	//--------------------------获取图表数据---------------------------------
	String queryByDay = "";
	/**
	 * Latest bar-chart URL; its hash identifies month, year and history chart responses in the
	 * shared handler.
	 */
	private String getChartDataUrl = "";
	/**
	 * fee follows getTime's codes: 0 for now, -1 for the previous day, 1 for the next day, 8 for
	 * the label text. A forward step from today's date is dropped before any request.
	 */
	private void queryPowerByDay(int fee) {
			String dateText = timeTv.getText().toString().trim();
			//首次登录或切换到日历时，日期变成今天时，返回
			if(fee == 1 && Utils.isToday(dateText)){
				return;
			}
			String time = getTime(fee);
			String date = Misc.printf2Str("&action=queryPlantActiveOuputPowerOneDay&plantid=%s&date=%s",plantId,time);
			queryByDay =  Utils.ownerVenderFormatUrl(context,date);
			Utils.showDialogSilently(baseDialog);
			L.e(queryByDay);
			NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryByDay, true,"");
	}

	/**
	 * The day period uses the line-chart request and returns early; every other period builds a
	 * bar-chart URL from the date getTime returns, which also updates calendar and the label.
	 */
	private void getChartData(int fee) {
		if (index == 0) {
			//曲线图
			queryPowerByDay(fee);
			return;
		} else {
			Utils.showDialogSilently(baseDialog);
		}

		String date = getTime(fee);
		String printf2Str = "";
		if (index == 1) {
			printf2Str = "&action=queryPlantEnergyMonthPerDay&plantid=%s&date=%s";
			printf2Str = Misc.printf2Str(printf2Str, plantId,date);
			getChartDataUrl = Utils.ownerVenderFormatUrl(context,printf2Str);
		} else if(index == 2){
			printf2Str = "&action=queryPlantEnergyYearPerMonth&plantid=%s&date=%s";
			printf2Str = Misc.printf2Str(printf2Str,plantId, date);
			getChartDataUrl = Utils.ownerVenderFormatUrl(context,printf2Str);
		} else if(index == 3){
			printf2Str = "&action=queryPlantEnergyTotalPerYear&plantid=%s";
			printf2Str = Misc.printf2Str(printf2Str,plantId);
			getChartDataUrl = Utils.ownerVenderFormatUrl(context,printf2Str);
		}
		L.e(getChartDataUrl);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,getChartDataUrl, true,"");
	}

	/**
	 * The conversion returns a value and a unit-bearing title. A value ending in ".00" loses its
	 * last digit, so "5.00" shows as "5.0".
	 */
	private void setCurrentPowerData(String powerText) {
		try{
			String str = getResources().getString(R.string.simplepower_nodot_nounit);
			String[] array = PowerUtils.powerTitleConversion(str, powerText);
			currentPowerTv.setText(array[0].endsWith(".00") ? array[0].substring(0,array[0].length() - 1) : array[0]);
			currentPowerTitleTv.setText(array[1]);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Only IllegalStateException is caught here, unlike setCurrentPowerData, which catches all
	 * exceptions.
	 */
	private void setInstallCapacityPower(String capacityText) {
		try {
			String str = getResources().getString(R.string.zhuangjirl_unit);
			String[] array = PowerUtils.powerTitleConversion(str, capacityText);
			installPowerTv.setText(Utils.decimalDeal(array[0]));
			installPowerTitleTv.setText(array[1]);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	String getInfoPlantUrl = "";
	/**
	 * Branches are tested in order, and each compares msg.what with the hash of the URL field for
	 * one request type. The first match wins, so a response is handled by the first branch whose
	 * URL hash equals its what.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A day-curve response is drawn only if the user is still on the day period; otherwise
			// it is discarded and only the dialog is closed.
			if(msg.what == queryByDay.hashCode()){
				if (index == DATE_TYPE_DAY) {
					//曲线图
					try {
						JSONObject object = new JSONObject(msg.obj.toString());
						xlist.clear();
						ylist.clear();
						if (object.optString("desc").equals("ERR_NONE")) {
							//折线图获取数据
							JSONArray datlist = object.optJSONObject("dat").optJSONArray("outputPower");
							// Each point's "ts" becomes an axis label through ChartUtils and its
							// "val" is parsed as a float, so a non-numeric value aborts the loop
							// into the catch.
							for (int i = 0; i < datlist.length(); i++) {
								JSONObject jsonObject = datlist.optJSONObject(i);
								Float aFloat = Float.valueOf(jsonObject.optString("val"));
								String dateT = jsonObject.optString("ts");
								String xChartTime = ChartUtils.getXChartTime(dateT);
								xlist.add(xChartTime);
								ylist.add(aFloat);
							}
							// All values at or above zero select the zero-based chart; any
							// negative value selects the plain chart. An empty array makes
							// Collections.min throw, the catch prints it, and isShowYAxis keeps
							// its previous value.
							if(Collections.min(ylist) >= 0D){
								isShowYAxis = true;
							}else {
								isShowYAxis = false;
							}
						} else {
							isShowYAxis = true;
						}

					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Runs in finally so the chart is redrawn even after a parse error, using
						// whatever points were collected before it.
						lineChartDataDeal(xlist, ylist, "");
						Utils.dismissDialogSilently(baseDialog);
					}
				}
				Utils.dismissDialogSilently(baseDialog);
			}else if(msg.what == getChartDataUrl.hashCode()){
				//柱形图网络请求获取数据
				setChartData(msg);
			}else if(msg.what == getDataEnergyUrl.hashCode()){
				//获取发电量与收益
				updateEnergyLabel(msg, index);
			}
			else if (msg.what == getInfoPlantUrl.hashCode()) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					//如果获取数据成功
					if (object.optString("desc").equals("ERR_NONE")) {
						// Plant info fills the name, installed capacity, price per unit and
						// currency, and stores the currency so setMoneySymbol can read it back.
						String plantUrlName = "";
						JSONObject jsonobj = object.optJSONObject("dat");
						String full_address = jsonobj.optString("name");
						plantUrlName = full_address;
						String nominalPower = jsonobj.optString("nominalPower");//电站额定容量
						JSONObject profit = jsonobj.optJSONObject("profit");
						moneyTy = profit.optString("unitProfit");
						String currency = profit.optString("currency");
						String moneySymbol = Utils.getMoneySymbol(context, moneySymbolList[dateTypeIndex]);
						dailyIncomeTitleTv.setText(moneySymbol);
						SharedPreferencesUtils.setData(context, "CURRENCY",currency);
						setMoneySymbol(currency);
						plantNameTv.setText(plantUrlName);
						setInstallCapacityPower(nominalPower);
						// An empty capacity becomes "0" so the Float.parseFloat calls in the dial
						// code still succeed.
						edpower = TextUtils.isEmpty(nominalPower) ? "0" : nominalPower;
					} else {
						edpower = "0";
					}
					// The dial is redrawn with the old ratio but the new capacity; the finally
					// block then requests current power, which computes the new ratio.
					setChartCurrentStatus(countRatio,Float.parseFloat(edpower));
				} catch (Exception e) {
					e.printStackTrace();
					setInstallCapacityPower(null);
				}finally {
					//获取当前实时数据
					getTodayPower();
				}
				Utils.dismissDialogSilently(baseDialog);
			}else if(msg.what == queryShareDataUrl.hashCode()){
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					//如果获取数据成功
					if (object.optString("desc").equals("ERR_NONE")) {
						shareBean = new ShareMsgBean();
						JSONObject jsonObject = object.optJSONObject("dat");
						String plantName = jsonObject.optString("name");
						shareBean.setPlantName(plantName);
						String pu = jsonObject.optString("usr");
						shareBean.setPlantUserName(pu);
						String energyDay = jsonObject.optString("energyDay");
						String energyTotal = jsonObject.optString("energyTotal");
						String dayPower = Utils.unitConversionToStr(energyDay,0);
						String totalPower = Utils.unitConversionToStr(energyTotal, 0);
						String monthPower = jsonObject.optString("energyMonth");
						monthPower = Utils.unitConversionToStr(monthPower,0);
						shareBean.setMonthPower(monthPower);
						String yearPower = jsonObject.optString("energyYear");
						yearPower = Utils.unitConversionToStr(yearPower,0);
						shareBean.setYearPower(yearPower);
						String rl = jsonObject.optString("nominalPower");
						rl = Utils.unitConversionToStr(rl, 0);
						shareBean.setInstalledCapacity(rl);
						String createTime = jsonObject.optString("install");
						shareBean.setPlantCreateTime(createTime);
						//此时是解析到地址哪一层,要进行判断
						JSONObject address = jsonObject.optJSONObject("address");
						//时区处理
						String timeZoneStr = address.optString("timezone");//时区
						// Time zone is given in seconds; 28800 is the default when the field is
						// empty.
						int timeZone = 28800;
						if (TextUtils.isEmpty(timeZoneStr)) {
							timeZone = 28800;
						} else {
							timeZone = Integer.parseInt(timeZoneStr);
						}
						String gmtUnit = "";
						if (timeZone > 0) {
							gmtUnit = "GMT+";
						} else {
							gmtUnit = "GMT";
						}
						// Integer division truncates: 28800 gives "GMT+8", 19800 gives "GMT+5",
						// and -18000 gives "GMT-5" because the minus sign comes from the number.
						// Zero gives "GMT0".
						String realTimeZone = gmtUnit + (timeZone / 3600);
						shareBean.setPlantTimeZone(realTimeZone);

						String plantAddress = address.optString("address");
						shareBean.setPlantAddress(plantAddress);
						JSONObject profit = jsonObject.optJSONObject("profit");
						String co2 = profit.optString("co2");
						shareBean.setCo2Reduce(co2);
						String so2 = profit.optString("so2");
						shareBean.setSo2Reduce(so2);
						String coal = profit.optString("coal");
						shareBean.setStandardCoal(coal);

						//货币的处理
						String moneySymbol = profit.optString("currency");
						L.e("moneySymbol>>>>".concat(moneySymbol));
						// The full-width yen sign is replaced with the standard one before it is
						// used as a prefix.
						if (moneySymbol.equals("￥")) {
							moneySymbol = "¥";
						}
						String unitProfit = profit.optString("unitProfit");
						if (TextUtils.isEmpty(unitProfit)) {
							unitProfit = "0";
						}
						float todayIncome = 0;
						//总收益
						float totalIncome = 0;
						// Income is price times energy; if either value fails to parse, both
						// incomes stay at 0 and the share still goes ahead.
						try {
							todayIncome = Float.parseFloat(unitProfit) * Float.parseFloat(energyDay);
							totalIncome = Float.parseFloat(unitProfit) * Float.parseFloat(energyTotal);
						} catch (Exception e) {
							e.printStackTrace();
						}
						String todayIncomeStr = moneySymbol + todayIncome;
						String totalIncomeStr = moneySymbol + totalIncome;

						shareBean.setTotalPower(totalPower);
						shareBean.setTodayIncome(todayIncomeStr);
						shareBean.setTotalIncome(totalIncomeStr);
						shareBean.setTodayPower(dayPower);

						// The link carries the bean's string form plus the app language, is cached
						// in shareUrl, and sharing starts immediately.
						shareUrl = "https://share.example/share/share.html?" + shareBean.toString() + "&i18n=" + Utils.getLanguage(context);
						ShareUtils.startShare(getActivity(), shareUrl);
					} else {
						CustomToast.longToast(context, R.string.share_request_data_failed);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				Utils.dismissDialogSilently(baseDialog);
			}else  if(msg.what == queryPlantElectricmeter.hashCode()){
					try{
						JSONObject jb = new JSONObject(msg.obj.toString());
						// Meter availability uses the numeric "err" field instead of "desc"; when
						// dat is false the overview toggle is hidden.
						int err = jb.optInt("err");
						if(err == 0){
//							false代表关闭传感器表
							boolean dat = jb.optBoolean("dat");
							rgOverview.setVisibility(dat ? View.VISIBLE : View.GONE);
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					Utils.dismissDialogSilently(baseDialog);
			}
		}
	};
	/**
	 * Selects the response array key and label pattern by period: month uses "perday" with day
	 * numbers, year uses "permonth" with month numbers, and history uses "peryear" with years.
	 * screeX set to 2 for year and history becomes the addPdf flag.
	 */
	private void setChartData(Message msg) {
		String xValue = "";
		int screeX = 1;
		String keyValue = "";
		if (index == DATE_TYPE_MONTH) {
			//日期-月
			keyValue = "perday";
			xValue = "dd";
			screeX = 1;
		} else if (index == DATE_TYPE_YEAR) {
			//月期-年月
			keyValue = "permonth";
			xValue = "MM";
			screeX = 2;
		} else if (index == DATE_TYPE_HISTORY) {
			keyValue = "peryear";
			xValue = "yyyy";
			screeX = 2;
		} else if (index == DATE_TYPE_DAY) {
			// The day case is only a fallback; day responses are normally handled by the
			// line-chart branch.
			keyValue = "permonth";
			screeX = 1;
			xValue = "MM";
		}

		if (list != null) {
			list.clear();
		}
		try {
			//{"desc":"ERR_NONE","dat":{"peryear":[{"ts":"2014-01-01 00:00:00","val":61.99000},{"ts":"2015-01-01 00:00:00","val":76075.90000}]},"err":0}
			JSONObject obj = new JSONObject(msg.obj.toString());
			if (obj.optString("desc").equals("ERR_NONE")) {
				JSONArray datlist = obj.optJSONObject("dat").optJSONArray(keyValue);
				for (int i = 0; i < datlist.length(); i++) {
					JSONObject jsonObject = datlist.getJSONObject(i);
					Kv kv = new Kv();
					String key = jsonObject.optString("ts");
					// Timestamps are parsed from "yyyy-MM-dd HH:mm:ss" and shortened to the
					// pattern chosen above, so with "MM" only the month number is kept.
					kv.setKey(Utils.getFormatDate(key, "yyyy-MM-dd HH:mm:ss", xValue));
					String val = jsonObject.optString("val");
					kv.setVal(val);
					if (list != null) {
						list.add(kv);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The chart is redrawn even when parsing failed, from whatever entries were collected.
		initChartData(list, false, screeX == 2, String.valueOf(index));
		Utils.dismissDialogSilently(baseDialog);
	}

	//----------------------------------------------发电量、收益

	private int[] dateTypeList = new int[]{0, 1, 2, 3};
	/**
	 * Mirrors index; getTime uses it to decide which calendar field the arrows step.
	 */
	private int dateType = 0;

	/**
	 * Chooses between the zero-based and plain line-chart calls; the day-response handler updates
	 * it.
	 */
	private Boolean isShowYAxis = true;


	/**
	 * Counts automatic retries of the energy request; it only increases, so the fragment retries
	 * at most three times in total.
	 */
	private int errorIndex = 0;

	/**
	 * Income is derived locally. For example, energy "10" with moneyTy "0.77" gives 7.7 before
	 * decimalDeal formats it.
	 */
	private void updateEnergyLabel(Message msg, int ind) {
		String energy = "0.0";//发电量
		String profits = "0.0";//收益 总趋势
		try {
			JSONObject jsonObject = new JSONObject(msg.obj.toString());
			if (jsonObject.optString("desc").equals("ERR_NONE")) {
				JSONObject dat = jsonObject.optJSONObject("dat");
				energy = dat.optString("energy");//发电量

				//收益 总趋势 不用再这里取了,用moneyTy乘以energy得到profit
				profits = "" + Float.parseFloat(energy) * Float.parseFloat(moneyTy);
				profits = Utils.decimalDeal(profits);
			} else {
				if (jsonObject.optString("desc").equals("ERR_NO_RECORD")) {
					//没有数据时显示0.0
					if (index == ind) {
						// ERR_NO_RECORD shows zeros; any other error re-requests the totals until
						// errorIndex reaches 3, and then returns without updating the labels.
						dailyPowerTv.setText("0.0");
						dailyIncomeTv.setText("0.0");
					}
					energy = "0.0";
					profits = "0.0";
				} else {
					if (errorIndex >= 3) {
						return;
					}
					errorIndex++;
					getDataEnergy();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Utils.dismissDialogSilently(baseDialog);
		}

		// The day period formats energy with unitConversionToday, and every other period uses
		// unitConversionDay.
		if (ind == 0) {
			unitChange(energy, 1);
		} else {
			unitChange(energy, 0);
		}

		if (dailyIncomeTv != null) {
			dailyIncomeTv.setText(profits);
		}
	}

	/**
	 * Latest totals URL; its hash routes the totals response to updateEnergyLabel.
	 */
	private String getDataEnergyUrl = "";
	/**
	 * Chooses the action and date pattern by index. calendar must already be set, because its time
	 * is formatted into the date parameter.
	 */
	private void getDataEnergy() {
		String actionVal = "";
		String dateFormatVal = "";
		// "yyyy-MM-dd", "yyyy-MM", "yyyy"
		if (index == 0) {
			actionVal = "queryPlantEnergyDay";
			dateFormatVal = dateFormat[0];
		} else if (index == 1) {
			actionVal = "queryPlantEnergyMonth";
			dateFormatVal = dateFormat[1];
		} else if (index == 2) {
			actionVal = "queryPlantEnergyYear";
			dateFormatVal = dateFormat[2];
		} else if (index == 3) {
			actionVal = "queryPlantEnergyTotal";
			dateFormatVal = "";
		}
		String format = Misc.printf2Str("&action=%s&plantid=%s&date=%s", actionVal, plantId, Utils.DateFormat(dateFormatVal, calendar.getTime()));
		//获取当前统计的发电量和收益（所选类型）
		Utils.showDialogSilently(baseDialog);
		getDataEnergyUrl =Utils.ownerVenderFormatUrl(context, format);
		L.e(getDataEnergyUrl);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, getDataEnergyUrl, false,"");
	}


	/**
	 * Holds the meter query URL so the shared handler can recognize its response.
	 */
	private String queryPlantElectricmeter;
	/**
	 * Skipped when no plant id is known, in which case the overview toggle keeps its layout
	 * visibility.
	 */
	private void queryPlantElectricmeter() {
		if(plantId != null) {
			String format = String.format("&action=queryPlantElectricmeter&pid=%s", plantId);
			queryPlantElectricmeter = Utils.ownerVenderFormatUrl(context, format);
			L.e(queryPlantElectricmeter);
			NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantElectricmeter, false, "");
		}
	}

	/**
	 * Meter mode shows the meter block and hides the date row, time bar and chart. The chart is
	 * made INVISIBLE so it keeps its space.
	 */
	private void setOverview(boolean meter){
		llMeter.setVisibility(meter ? View.VISIBLE : View.GONE);
		llDate.setVisibility(meter ? View.GONE : View.VISIBLE);
		rlTime.setVisibility(meter ? View.GONE : View.VISIBLE);
		llDate.setVisibility(meter ? View.GONE : View.VISIBLE);
		rlChart.setVisibility(meter ? View.INVISIBLE : View.VISIBLE);
		// Each switch redraws the dial from the cached ratio and capacity, because both modes show
		// it.
		setChartCurrentStatus(countRatio ,Float.parseFloat(edpower));
		// Meter mode loads live meter totals. Period mode restores the button style, which resets
		// the date to now, and reloads the totals.
		if(meter){
			queryElectricmeterCurrentData();
		}else{
			setButtonBackground(dateTypeIndex);
			getDataEnergy();
		}
	}
//获取读全部走传感器表的实时数据
	private void queryElectricmeterCurrentData(){
		// Requests four meter values at once; each is matched to a label by its key in the
		// response.
		String urlT = String.format("&action=queryElectricmeterCurrentData&par=ENERGY_TODAY,ENERGY_PROCEEDS,ENERGY_TOTAL,ENERGY_YEAR&plantid=%s",plantId);
		String url=  Utils.ownerVenderFormatUrl(context,urlT);
		L.e(url);
		// Tagging with this matches the object cancelHttpTag returns, so the request is tied to
		// this fragment.
		OkHttpUtils.get()
				.url(url)
				.tag(this)
				.build()
				.execute(new ServerJsonGenericsCallback<MetersCurrentDataBean>() {
					@Override
					public void onError(Call call, Exception e, int i) {
						e.printStackTrace();
					}

					@Override
					public void onServerRspException(Rsp exception) {
					}

					@Override
					public void onServerRspSuccess(MetersCurrentDataBean response) {
						List<MetersCurrentDataBean.DatBean> datBeans = response.dat;
						for(int i=0;i<datBeans.size();i++){
							String val = datBeans.get(i).val;
							// An empty value shows as "0.0". When the first character is not
							// numeric, that one character is dropped, so "$12.5" becomes "12.5".
							if(TextUtils.isEmpty(val)) val = "0.0";
							if(!DialChart05View.isNumeric(String.valueOf(val.charAt(0)))){
								val = val.substring(1);
							}
							String[] values = Utils.unitConversion(val,1);
							// ENERGY_TODAY fills totalsum and ENERGY_TOTAL fills the main energy
							// label with the cumulative title. ENERGY_PROCEEDS shows the raw value
							// under the cumulative income title, and ENERGY_YEAR fills yearsum.
							switch (datBeans.get(i).key){
								case "ENERGY_TODAY":
									totalsum.setText(values[0]);
									totalSumUnit.setText(String.format("(%s)",values[1]));
									break;
								case "ENERGY_PROCEEDS":
									dailyIncomeTitleTv.setText(Utils.getMoneySymbol(context, moneySymbolList[3]));
									dailyIncomeTv.setText(Utils.decimalDeal(val));
									break;
								case "ENERGY_TOTAL":
									dailyPowerTv.setText(values[0]);
									dailyTv.setText(powerText[3]);
									unitDaysum.setText(String.format("(%s)",values[1]));
									break;
								case "ENERGY_YEAR":
									yearsum.setText(values[0]);
									yearSumUnit.setText(String.format("(%s)",values[1]));
									break;
							}
						}
					}

				});
	}
	//--------------------------分享---------------------------------
	private String queryShareDataUrl = "";
	/**
	 * Sends the detail request whose response builds and opens the share link.
	 */
	public void getShareData(){
		String format = Misc.printf2Str("&action=queryPlantDetailInfo&plantid=%s", plantId);
			queryShareDataUrl = Utils.ownerVenderFormatUrl(context, format);
		Utils.showDialogSilently(baseDialog);
			L.e(queryShareDataUrl);
			NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryShareDataUrl, false,"");

	}

	/**
	 * fee 0 resets calendar to now, -1 and 1 move it back or forward by one day, month or year
	 * depending on dateType, and 8 returns the label text unchanged. History (dateType 3) falls
	 * back to day steps. Except for code 8, the result is also written to timeTv.
	 */
	private String getTime(int fee) {
		String dateFormat = "yyyy-MM-dd";
		int field = Calendar.DATE;
		switch (dateType) {
			case DATE_TYPE_MONTH:
				dateFormat = "yyyy-MM";
				field = Calendar.MONTH;
				break;

			case DATE_TYPE_YEAR:
				dateFormat = "yyyy";
				field = Calendar.YEAR;
				break;
		}

		if (fee == 0) {
			calendar = Calendar.getInstance();
		} else if (fee == -1) {
			calendar.add(field, -1);
		} else if (fee == 1) {
			calendar.add(field, 1);
		}else if(fee == 8) {
			// The picker has already set both the label and calendar, so nothing needs
			// recomputing.
			return timeTv.getText().toString();
		}
		String dateText = Utils.DateFormat(dateFormat, calendar.getTime());
		L.e("dateFormat:"+dateFormat+"时间"+dateText);
		timeTv.setText(dateText);
		return dateText;
	}

	/**
	 * 设置货币符号
	 * @param moneySymbol
	 */
	private void setMoneySymbol(String moneySymbol) {
		// The icon only changes once a currency is stored. The passed value is used unless it is
		// null, in which case the stored one is used.
		String localMoneySymbol = SharedPreferencesUtils.get(context, "CURRENCY");
		if(!TextUtils.isEmpty(localMoneySymbol)){
			if(dailyIncomeIv != null){
				int res = Utils.getMoneySymbolPic(moneySymbol == null ? localMoneySymbol : moneySymbol,0);
				dailyIncomeIv.setImageResource(res);
			}
		}
	}

	//----------------------处理数据查询的新界面-------------------------------
	private void unitChange(String energy, int index) {
		// index here is a local flag, not the period field: 0 selects unitConversionDay and any
		// other value selects unitConversionToday.
		String[] strings;
		if (index == 0) {
			strings = Utils.unitConversionDay(energy, 1);
		} else {
			strings = Utils.unitConversionToday(energy, 1);
		}
		if (dailyPowerTv != null) {
			dailyPowerTv.setText(strings[0]);
		}

		if (unitDaysum != null) {
			unitDaysum.setText("(" + strings[1] + ")");
		}

	}


	/**
	 * Without points the empty series is drawn in kW. With points the series is scaled first, and
	 * isShowYAxis chooses the zero-based or plain chart.
	 */
	private void lineChartDataDeal(List<String> server, List<Float> outputPower, String title) {
		if (chartLayout == null) {
			return;
		}
		if (outputPower.size() <= 0) {
			if(isShowYAxis) {
				chartLayout.setLineChartDataZero(server, outputPower, title, "kW");
			}else{
				chartLayout.setLineChartData(server, outputPower, title, "kW");
			}
		} else {
			List<Float> list = new ArrayList<>();
			// The threshold is max minus 1 below 0.01, so a peak under 1.01 kW switches to watts.
			// A peak of 0.8 gives -0.2 and is shown as 800 w; a peak of 2.5 gives 1.5 and stays in
			// kW.
			double maxValue = Collections.max(outputPower) - 1;
			boolean inWatts;
			if (maxValue < 0.01) {
				//数值较小时换算成w显示
				inWatts = true;
				for (int j = 0; j < outputPower.size(); j++) {
					float tem = outputPower.get(j) * 1000;
					list.add(tem);
				}
			} else {
				inWatts = false;
				list.addAll(outputPower);
			}

			// The axis unit is set before the data so labels and values use the same unit.
			String mUnit = inWatts ? "w" : "kW";
			chartLayout.setVerticalAxis(mUnit);
			if(isShowYAxis) {
				chartLayout.setLineChartDataZero(xlist, list, title, mUnit);
			}else {
				chartLayout.setLineChartData(xlist, list, title, mUnit);
			}
		}


	}

	/**
	 * Needs the time label because the bar chart receives the shown period text. index is passed
	 * as a string, so the chart receives the period code as text.
	 */
	private void initChartData(List<Kv> data, boolean enableFormat, boolean addPdf, String index) {
		String time = null;
		if (timeTv == null) {
			return;
		}
		time = timeTv.getText().toString();
		if (time == null) {
			return;
		}
		// When conversion yields entries, the first bean provides both the display unit and the
		// scaled points; otherwise the raw entries are drawn without an axis unit change.
		List<BarChartDataBean> list = Utils.unitConversionFromList(data);
		if (list.size() > 0) {
			BarChartDataBean barChartDataBean = list.get(0);
			chartLayout.setVerticalAxis(barChartDataBean.getShowUnit());
			chartLayout.setBarChart(barChartDataBean.getList(), index, time, enableFormat, addPdf);
		} else {
			chartLayout.setBarChart(data, index, time, enableFormat, addPdf);
		}

	}


	/**
	 * While visible, schedules the next refresh and redraws the dial from cached values after
	 * returning to the screen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(!isHidden) {
			controlRunnable(false);
			setChartCurrentStatus(countRatio,Float.parseFloat(edpower));
		}
	}

	/**
	 * Stops the pending refresh whenever the fragment leaves the foreground.
	 */
	@Override
	public void onPause() {
		super.onPause();
		controlRunnable(true);
	}

	/**
	 * Clears the shared handler's queue so late responses do not update views after destroy. The
	 * refresh runnable is removed from currentPowerHandler separately.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		controlRunnable(true);
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}

	}


	/**
	 * 处理eventTbus更新消息
	 */
	@Subscribe
	public void onEventRefresh(MessageEvent event) {
		// Another screen posts this message after editing the plant; reloading plant info also
		// refreshes current power.
		if ("flagPlantMsgUpdate".equals(event.getMessage())) {
			getPlantInfo();
		}
	}

	/**
	 * Returns this as the tag, the same object the meter request is tagged with.
	 */
	@Override
	protected Object cancelHttpTag() {
		return this;
	}

	/**
	 * Showing the fragment reloads all data, then starts the timer; hiding it only stops the
	 * timer.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden) {
			dataInit();
		}
		controlRunnable(hidden);
	}

	/**
	 * true removes the pending refresh and false posts one. Each post runs the refresh once after
	 * 5 minutes (60 × 1000 × 5 = 300000 ms).
	 */
	private void controlRunnable(boolean isHidden){
		if(currentPowerHandler != null && runnable != null){
			if(isHidden){
				L.d("jump plant data => stop");
				currentPowerHandler.removeCallbacks(runnable);
			}else{
				L.d("jump plant data => start");
				currentPowerHandler.postDelayed(runnable,60 * 1000 * 5L);
			}
		}
	}
	/**
	 * Clearing shareUrl makes the next share fetch fresh figures, and dataInit then reloads plant
	 * info, charts and totals.
	 */
	private Runnable runnable = () -> {
		try{
			shareUrl = null;
			dataInit();
		}catch (Exception e){
			e.printStackTrace();
		}
	};
}
