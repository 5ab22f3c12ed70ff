/*
 * Shows alarm statistics for plants: a pie chart of uncleared versus cleared alarm counts for the
 * current month, a line chart of alarm counts for one of three levels over a month, year or
 * history period, a ranking of up to five plants with their names, and a total count. Most
 * requests post their replies to one Handler, which tells them apart by comparing msg.what with
 * the hashCode of the URL last stored for each request kind. The ranking reply starts a chain that
 * fetches plant names one at a time and ends by loading the chart.
 */
package com.calmeto.smartclient.vender;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.custom.chart.MLineChart;
import com.calmeto.smartclient.custom.chart.PieChart;
import com.calmeto.smartclient.eneity.ChartDataBean;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.SpinnerPopwindow;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonthAlarmAct extends BaseActivity {

	private RelativeLayout backLay;
	private PieChart pieChart;
 	private MLineChart lineChart;
	private Context context;
	/**
	 * Uncleared and cleared alarm counts for the month, filled by the first and second
	 * warning-count replies; both feed the percentages and the pie chart.
	 */
	private float unclear;
	private float clear;
	private TextView unclearbi,clearbi,unclearSum,clearSum;
	private Button alarmBtn,cuowuBtn,errorBtn;
 
	CustomProgressDialog dialog;

	private Calendar calendar = null;
	/**
	 * Alarm level sent with chart requests, 0, 1 or 2, set by the three level buttons before they
	 * query.
	 */
	int level = 0;
	/**
	 * Plant ids from the ranking reply in rank order; deviceIndex walks this list to fetch each
	 * plant's name.
	 */
	private List<String> pidList = new ArrayList<String>();
	/**
	 * Position in pidList of the plant whose name is being fetched; the reply also uses it to pick
	 * which row's plant label to fill.
	 */
	private int deviceIndex = 0;

	/** -------时间选择-开始--------*/
	public TextView  title;

	private SpinnerPopwindow mSpinerPopWindow;
	public ImageButton dateChooseIb;

	/**
	 * Line chart x labels and y values, shared by queryChartData and the per-day Handler branch;
	 * both clear and refill them before refreshChart draws them.
	 */
	private List<String> xList = new ArrayList<>();
	private List<Float> yList = new ArrayList<>();
	public RelativeLayout titleLayout;

	/**曲线单位*/
	public String alarmUnit;
	
	private boolean isChange = false;
	
	/**
	 * False until the first warning-count reply arrives; it decides whether a reply is stored as
	 * the uncleared count or the cleared one.
	 */
	private boolean handlers;
	
	protected List<String> dateStr = null;
	
	protected List<Popbean> dateTypeList = new ArrayList<>();
	
	protected int dateTypeIndex = 0;//0:月，1:年，2:历史
	
	public String DATE_TYPE_HISTORY;
	
	public String DATE_TYPE_MONTH;
	
	public String DATE_TYPE_YEAR;

	/**
	 * pos indexes dateTypeList, whose order from initData is month, year, history, so it maps
	 * straight onto dateTypeIndex; the index is stored before queryChartData because that method
	 * switches on it.
	 */
	private AdapterView.OnItemClickListener itemClickListener = (arg0, arg1, pos, arg3) -> {
		title.setText(dateTypeList.get(pos).getName());
		mSpinerPopWindow.dismiss();
		dateTypeIndex = pos;
		queryChartData();
	};

 	RelativeLayout rankLayout1,rankLayout2,rankLayout3,rankLayout4,rankLayout5;
	private TextView pn1, pn2, pn3, pn4, pn5;
	private TextView name1, name2, name3, name4, name5;
	private TextView plant1, plant2, plant3, plant4, plant5;
	private TextView times, times2, times3, times4, times5;
	private TextView sums;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monthalarm_main);
		// findViewId must run first, because it loads the DATE_TYPE strings that initData, called
		// from initView, puts into the period list.
		findViewId();
		initView();
	}

	private void findViewId() {
		dateChooseIb = (ImageButton) findViewById(R.id.ib_data_choose);
		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
		title = (TextView) findViewById(R.id.tv_data_choose);
		rankLayout1 = (RelativeLayout)findViewById(R.id.rank_layout1);
		rankLayout2 = (RelativeLayout)findViewById(R.id.rank_layout2);
		rankLayout3 = (RelativeLayout)findViewById(R.id.rank_layout3);
		rankLayout4 = (RelativeLayout)findViewById(R.id.rank_layout4);
		rankLayout5 = (RelativeLayout)findViewById(R.id.rank_layout5);
		DATE_TYPE_MONTH = getString(R.string.date_type_month);
		DATE_TYPE_YEAR = getString(R.string.date_type_year);
		DATE_TYPE_HISTORY = getString(R.string.date_type_history);
		alarmUnit = getString(R.string.alarm_unit);
	}

	private void initView() {
		calendar = Calendar.getInstance();
		context = this;
		// initData fills dateTypeList, which the SpinnerPopwindow built below takes as its item
		// list.
		initData();
		
		backLay = (RelativeLayout) findViewById(R.id.back_lay);		
 		pieChart = (PieChart)findViewById(R.id.piechar);	
  		unclearbi = (TextView)findViewById(R.id.unclearbi);	
  		lineChart = (MLineChart)findViewById(R.id.chartlin);	
  		unclearSum = (TextView)findViewById(R.id.unclearsum);	
  		clearbi = (TextView)findViewById(R.id.clearbi);	
  		clearSum = (TextView)findViewById(R.id.clearsum);	
  		sums = (TextView)findViewById(R.id.sums);
  		alarmBtn = (Button)findViewById(R.id.alarmbtn);
  		cuowuBtn = (Button)findViewById(R.id.cuowubtn);
  		errorBtn = (Button)findViewById(R.id.errorbtn);

		// 列表
		name1=(TextView)findViewById(R.id.name1);
		pn1 = (TextView)findViewById(R.id.pn1);
		plant1 = (TextView)findViewById(R.id.plant1);
		times = (TextView)findViewById(R.id.times);
		name2 =(TextView)findViewById(R.id.name2);
		pn2 = (TextView)findViewById(R.id.pn2);
		plant2 = (TextView)findViewById(R.id.plant2);
		times2 = (TextView)findViewById(R.id.times2);
		name3 =(TextView)findViewById(R.id.name3);
		pn3 = (TextView)findViewById(R.id.pn3);
		plant3 = (TextView)findViewById(R.id.plant3);
		times3 = (TextView)findViewById(R.id.times3);
		name4 =(TextView)findViewById(R.id.name4);
		pn4 = (TextView)findViewById(R.id.pn4);
		plant4 = (TextView)findViewById(R.id.plant4);
		times4 = (TextView)findViewById(R.id.times4);
		name5 =(TextView)findViewById(R.id.name5);
		pn5 = (TextView)findViewById(R.id.pn5);
		plant5 = (TextView)findViewById(R.id.plant5);
		times5 = (TextView)findViewById(R.id.times5);

		// Draws the still-empty line chart so the view has a state before any reply.
		refreshChart();
		mSpinerPopWindow = new SpinnerPopwindow(context, dateTypeList, itemClickListener);
		// The dialog must exist before the queries below, since each one shows it and every
		// Handler reply dismisses it.
		dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming), R.drawable.frame);
		// Hides all five rank rows until the ranking reply says how many to show.
		showRankLayout(0);
		// handlers is still false here, so the first request carries the handle flag false; its
		// reply triggers the second request with true.
		queryPlantsWarningCount(handlers);
		setonclik();
		queryPlantCountAll();

		// Its reply starts the plant-name chain, which ends by loading the per-day chart for the
		// current level.
		queryPlantsWarningCountRank();
	}

	private void initData() {
		dateStr = new ArrayList<>();
		dateStr.add(DATE_TYPE_MONTH);
		dateStr.add(DATE_TYPE_YEAR);
		dateStr.add(DATE_TYPE_HISTORY);
		for (int i = 0; i < dateStr.size(); i++) {
			Popbean bean = new Popbean();
			bean.setName(dateStr.get(i));
			dateTypeList.add(bean);
		}
	}

	private void setonclik() {
		// Turns the arrow back whenever the popup closes, pairing with the turn made in
		// chooseData.
		mSpinerPopWindow.setOnDismissListener(() -> {
			mSpinerPopWindow.dismiss();
			setAnimationRote();
		});
		backLay.setOnClickListener(arg0 -> finish());
		dateChooseIb.setOnClickListener(arg0 -> chooseData());
		title.setOnClickListener(arg0 -> chooseData());
		// Each level button highlights itself, resets the other two, stores its level and reloads
		// the chart; the field must be set first because queryChartData reads the field, not the
		// argument.
		alarmBtn.setOnClickListener(arg0 -> {
			alarmBtn.setBackground(getResources().getDrawable(R.drawable.error_bg));
			alarmBtn.setTextColor(getResources().getColor(R.color.bgcolor_alarm));
			cuowuBtn.setBackground(null);
			cuowuBtn.setTextColor(getResources().getColor(R.color.text_color));
			errorBtn.setBackground(null);
			errorBtn.setTextColor(getResources().getColor(R.color.text_color));
			level = 0;
			queryPlantByLevel(0);
		});
		cuowuBtn.setOnClickListener(arg0 -> {
			cuowuBtn.setBackground(getResources().getDrawable(R.drawable.error_bg));
			cuowuBtn.setTextColor(getResources().getColor(R.color.bgcolor_alarm));
			alarmBtn.setBackground(null);
			alarmBtn.setTextColor(getResources().getColor(R.color.text_color));
			errorBtn.setBackground(null);
			errorBtn.setTextColor(getResources().getColor(R.color.text_color));
			level = 1;
			queryPlantByLevel(1);
		});
		errorBtn.setOnClickListener(arg0 -> {
            errorBtn.setBackground(getResources().getDrawable(R.drawable.error_bg));
            errorBtn.setTextColor(getResources().getColor(R.color.bgcolor_alarm));
            alarmBtn.setBackground(null);
            alarmBtn.setTextColor(getResources().getColor(R.color.text_color));
            cuowuBtn.setBackground(null);
            cuowuBtn.setTextColor(getResources().getColor(R.color.text_color));
            level = 2;
            queryPlantByLevel(2);
        });
	}
	
	/**
	 * Loads the line chart for the chosen period and the current level. Index 0 reads the "perday"
	 * series and any other index reads "permonth"; each timestamp is cut to its "MM" part for the
	 * year period and to its "dd" part otherwise for the x label.
	 */
	private void queryChartData() {
		String action = "";
		switch (dateTypeIndex) {
		case 0:
			action = "&action=queryPlantsWarningCountMonthPerDay&level="+level;
			break;
		case 1:
			action = "&action=queryPlantsWarningCountYearPerMonth&level="+level;
			break;
		case 2:
			action = "&action=queryPlantsWarningCountTotalPerYear&level="+level;
			break;
		default:
			action = "&action=";
			break;
		}
		
		// This request does not go through the Handler: the reply arrives in the callback below,
		// so no URL field is stored for routing.
		String url = Utils.venderFormatUrl(context, action, true);
		
		L.e("request url:"+url);
		
		OkHttpUtils.get().url(url).build().execute(new ServerJsonCallback<Rsp<ChartDataBean>>() {
			@Override
			public void onResponse(Rsp<ChartDataBean> resp, int id) {
				try {
					ChartDataBean chartData = resp.dat;
					// Both lists are cleared before the series is read; if the series is null or
					// empty the chart is not redrawn, so the old lines stay on screen while the
					// lists are empty.
					xList.clear();
					yList.clear();
					List<ChartDataBean.ChartData> data  = null;
					if(dateTypeIndex == 0){
						data = chartData.getPerday();
					}else{
						data = chartData.getPermonth();
					}
					if (data != null && data.size() > 0) {
						for(int i = 0; i<data.size();i++){
							ChartDataBean.ChartData subdata = data.get(i);
							// A val that does not parse throws, the catch below swallows it, and
							// the lists stay partly filled without a redraw.
							float mYearVal = Float.parseFloat(subdata.getVal());
							String date = Utils.getFormatDate(subdata.getTs(), "yyyy-MM-dd HH:mm:ss", dateTypeIndex == 1 ? "MM" : "dd");
							xList.add(date);
  							yList.add(mYearVal);
						}
						refreshChart();
					}
	    			
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	String queryPlantsWarningCountUrl = "";
	/**
	 * Counts this month's alarms between the first and last day Utils gives for the current date;
	 * handle is formatted into the request, and the first reply fills the unclear fields while the
	 * second fills the clear ones.
	 */
	private void queryPlantsWarningCount(boolean handle){
		calendar = Calendar.getInstance();
		String startDate = Utils.firstDayOfMonth(calendar, 0);
		String endDate = Utils.lastDayOfMonth(calendar, 0);
		String encodedStartDate = Utils.getValueUrlEncode(startDate);
		String encodedEndDate = Utils.getValueUrlEncode(endDate);
		Utils.showDialog(dialog);
		 String action = "&action=queryPlantsWarningCount&sdate=%s&edate=%s&handle=%s";
		 String input1 = Misc.printf2Str(action, encodedStartDate,encodedEndDate,handle);
		 // The field is overwritten on each call and the Handler matches against its current
		 // hashCode, so the second call with handle true replaces the first URL.
		 queryPlantsWarningCountUrl = Utils.venderFormatUrl(MonthAlarmAct.this, input1);
		 NetWorkUtil netMH = NetWorkUtil.getInstance();
	     netMH.startMultiHttpRequestWithParams(MonthAlarmAct.this, handler,queryPlantsWarningCountUrl, false, "电站数据加载中...");		
	}
	String queryPlantsWarningCountMonthPerDayurl = "";

	/**
	 * Requests the month's per-day alarm counts for the given level. The reply is routed by
	 * queryPlantsWarningCountMonthPerDayurl and replaces the line chart data. For the year and
	 * history periods the chart is loaded through queryChartData instead.
	 */
	private void queryPlantByLevel(int level){
		if(dateTypeIndex != 0){
			queryChartData();
			return;
		}
		Utils.showDialog(dialog);
		String action = "&action=queryPlantsWarningCountMonthPerDay&level=%s";
		String input1 = Misc.printf2Str(action, level);
		queryPlantsWarningCountMonthPerDayurl = Utils.venderFormatUrl(MonthAlarmAct.this, input1);
		 NetWorkUtil netMH = NetWorkUtil.getInstance();
	     netMH.startMultiHttpRequestWithParams(MonthAlarmAct.this, handler,queryPlantsWarningCountMonthPerDayurl, false, "电站数据加载中...");		
	}
				
		
	String queryPlantCountAllUrl = "";
	/**
	 * Uses the same month range as the warning count but without the handle parameter; the reply
	 * fills the total in sums.
	 */
	private void queryPlantCountAll(){
		calendar = Calendar.getInstance();
		String startDate = Utils.firstDayOfMonth(calendar, 0);
		String endDate = Utils.lastDayOfMonth(calendar, 0);
		String encodedStartDate = Utils.getValueUrlEncode(startDate);
		String encodedEndDate = Utils.getValueUrlEncode(endDate);
		Utils.showDialog(dialog);
		 String action = "&action=queryPlantsWarningCount&sdate=%s&edate=%s" ;
		 String input1 = Misc.printf2Str(action, encodedStartDate,encodedEndDate);
		 queryPlantCountAllUrl = Utils.venderFormatUrl(MonthAlarmAct.this, input1);
		 NetWorkUtil netMH = NetWorkUtil.getInstance();
	     netMH.startMultiHttpRequestWithParams(MonthAlarmAct.this, handler,queryPlantCountAllUrl, false, "电站数据加载中...");		
	}

	String queryPlantsWarningCountRankurl = "";
	private void queryPlantsWarningCountRank(){
		Utils.showDialog(dialog);
		// Asks for the top five plants, matching the five rank rows.
		String action = "&action=queryPlantsWarningCountRank&top=5";
		String input1 = Misc.printf2Str(action, "");
		queryPlantsWarningCountRankurl = Utils.venderFormatUrl(MonthAlarmAct.this, input1);
		 NetWorkUtil netMH = NetWorkUtil.getInstance();
		 netMH.startMultiHttpRequestWithParams(MonthAlarmAct.this, handler,queryPlantsWarningCountRankurl, false, "电站数据加载中...");
	}
	String queryPlantInfoUrl ="";
	/**
	 * Fetches the name of the plant at index in pidList. An index past the end throws inside the
	 * try, and the catch ends the chain, so an empty ranking leads to no name request and no chart
	 * load.
	 */
	private void queryPlantInfo(int index){
		try{
			String action = "&action=queryPlantInfo&plantid=%s";
			String input1 = Misc.printf2Str(action, pidList.get(index));
			queryPlantInfoUrl = Utils.venderFormatUrl(MonthAlarmAct.this, input1);
			NetWorkUtil netMH = NetWorkUtil.getInstance();
			netMH.startMultiHttpRequestWithParams(MonthAlarmAct.this, handler,queryPlantInfoUrl, false, "电站数据加载中...");
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Every reply dismisses the progress dialog, even while other requests are still pending. The
	 * branches are tested in order, and the first URL whose hashCode equals msg.what takes the
	 * reply.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Utils.dismissDialog(dialog);
			if(queryPlantsWarningCountUrl.hashCode() == msg.what) {
				try {
				    JSONObject obj = new JSONObject(msg.obj.toString());
				    if(obj.optString("desc").equals("ERR_NONE")){
				        JSONObject json = obj.optJSONObject("dat");
						int count = json.optInt("count");
						// First reply: it stores the uncleared count and sends the handle=true
						// request, and setting the flag makes that second reply take the else
						// branch.
						if(!handlers){
							unclearSum.setText(String.valueOf(count));
							unclear = count;
							queryPlantsWarningCount(true);
							handlers = true;
						}else{
							clearSum.setText(String.valueOf(count));
							clear = count;
							// Example: clear 3 and unclear 1 give a sum of 4, so propor[0] is
							// built from 75.0 and propor[1] from 25.0, each passed to decimalDeal
							// with a percent sign added.
							String[] propor = getProportionData(clear, unclear);

  							L.e("占比："+propor[0]+",  :"+propor[0]);
							unclearbi.setText(propor[1]);
							clearbi.setText(propor[0]);

							// Pie values go in the order cleared, then uncleared, cast back to int
							// from the float fields.
							int[] pieData = new int[]{(int)clear, (int)unclear};
							pieChart.initView(pieData, true);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}else if(queryPlantsWarningCountMonthPerDayurl.hashCode() == msg.what){//告警图
				// The lists are cleared before parsing, so a reply that is not ERR_NONE still
				// redraws an empty chart; a missing perday array throws and skips the redraw.
				xList.clear();
				yList.clear();
				try {
					JSONObject obj = new JSONObject(msg.obj.toString());
					if(obj.optString("desc").equals("ERR_NONE")){
						JSONObject json = obj.optJSONObject("dat");
						JSONArray jary = json.optJSONArray("perday");
						for(int a = 0 ; a< jary.length();a++){
							JSONObject obj1 = jary.optJSONObject(a);
							float val = Float.parseFloat(obj1.optString("val"));
							String ts = obj1.optString("ts");
							// Only the day part labels the x axis, because this branch serves the
							// month period alone.
							String date = Utils.getFormatDate(ts, "yyyy-MM-dd HH:mm:ss", "dd");
							xList.add(date);
							yList.add(val);
						}
   					}
					refreshChart();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(queryPlantsWarningCountRankurl.hashCode() == msg.what){ //排行榜
				try {
				    JSONObject obj = new JSONObject(msg.obj.toString());
				    if(obj.optString("desc").equals("ERR_NONE")){
				        JSONObject json = obj.optJSONObject("dat");
						JSONArray jary = json.optJSONArray("rank");
						// Shows as many rows as the array has entries; for example, three entries
						// show rows one to three and hide rows four and five.
						showRankLayout(jary.length());
				        for(int i = 0; i<jary.length();i++){
							JSONObject obj1 = jary.optJSONObject(i);
				            String pn = obj1.optString("pn");
				            String sn = obj1.optString("sn");
				            int count  = obj1.optInt("count");
				            int pid = obj1.optInt("pid");
				            // Every entry's pid is appended, including any past the fifth, and the
				            // name chain walks all of them even though only five rows can be
				            // filled.
				            pidList.add(""+pid);
				            if(i == 0){
								pn1.setText(pn);
								name1.setText(sn);
								times.setText(String.valueOf(count));
							}else if(i == 1){
								pn2.setText(pn);
								name2.setText(sn);
				            	times2.setText(String.valueOf(count));
							}else if(i == 2){
								pn3.setText(pn);
								name3.setText(sn);
								times3.setText(String.valueOf(count));
							}else if(i == 3){
								pn4.setText(pn);
								name4.setText(sn);
								times4.setText(String.valueOf(count));
							}else if(i == 4){
								pn5.setText(pn);
								name5.setText(sn);
								times5.setText(String.valueOf(count));
							}
   				        }
   				    }
					// Starts the name chain at the current deviceIndex; each name reply advances
					// it.
					queryPlantInfo(deviceIndex);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(queryPlantInfoUrl.hashCode() == msg.what){
				try {
					JSONObject obj = new JSONObject(msg.obj.toString());
					if(obj.optString("desc").equals("ERR_NONE")){
						JSONObject json = obj.optJSONObject("dat");
						String name = json.optString("name");
						// deviceIndex still holds the position of the request just answered, so it
						// selects the row; positions past four set no label.
						if(deviceIndex == 0){
							plant1.setText(name);
						}else if(deviceIndex == 1){
							plant2.setText(name);
						}else if(deviceIndex == 2){
							plant3.setText(name);
						}else if(deviceIndex == 3){
							plant4.setText(name);
						}else if(deviceIndex == 4){
							plant5.setText(name);
						}
   					}
					// The index advances even when desc is not ERR_NONE, so one failed name does
					// not stop the chain; once every pid is done, the chart for the current level
					// is loaded.
					deviceIndex++;
					if(deviceIndex<pidList.size()){
						queryPlantInfo(deviceIndex);
					}else{
						queryPlantByLevel(level);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}else if(msg.what == queryPlantCountAllUrl.hashCode()){
				try {
					JSONObject obj = new JSONObject(msg.obj.toString());
					if(obj.optString("desc").equals("ERR_NONE")){
						JSONObject json = obj.optJSONObject("dat");
						sums.setText(json.optString("count"));
   					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * 计算告警状态占比
	 */
	private static String[] getProportionData(float clear, float unclear){
		// Whole-number counts sum to zero only when both are zero, and then both shares stay 0
		// instead of dividing by zero.
		float num = clear+unclear;
		float clearnum = 0;
		float unclearnum =0;
		if((int)num!=0) {
			clearnum = clear/num;
			unclearnum = unclear/num;
		}
		String clearstr = Utils.decimalDeal(String.valueOf(clearnum*100), 2)+"%";
		String unclearstr = Utils.decimalDeal(String.valueOf(unclearnum*100), 2)+"%";
		// Index 0 holds the cleared share and index 1 the uncleared one, the order in which the
		// Handler reads them.
		String[] propor = new String[2];
		propor[0]=clearstr;
		propor[1]=unclearstr;

		return propor;
	}
	private void refreshChart() {
		// Skips drawing when the chart view was not found in the layout.
		if(lineChart != null){
			lineChart.initView(xList, yList, "", alarmUnit, false);
			lineChart.setDrawFilled(false);
		}
	}
			
	/**
	 * Row n shows only when size is at least n; size 0 hides all five.
	 */
	private void showRankLayout(int size){
		rankLayout1.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
		rankLayout2.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
		rankLayout3.setVisibility(size > 2 ? View.VISIBLE : View.GONE);
		rankLayout4.setVisibility(size > 3 ? View.VISIBLE : View.GONE);
		rankLayout5.setVisibility(size > 4 ? View.VISIBLE : View.GONE);
	}

	/**
	 * isChange records whether the arrow is turned; each call flips it and animates to 180 or back
	 * to 0 degrees over 500 ms.
	 */
	private void setAnimationRote() {
		try {
			if (isChange) {
				isChange = false;
				dateChooseIb.animate().setDuration(500).rotation(0).start();
			} else {
				isChange = true;
				dateChooseIb.animate().setDuration(500).rotation(180).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** Opens the period popup (month, year, history) under the title; the arrow turns while it shows. */
	public void chooseData(){
		setAnimationRote();
		mSpinerPopWindow.showAsDropDown(titleLayout);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Drops queued replies so that handleMessage does not touch views after the activity
			// is gone.
			handler.removeCallbacksAndMessages(null);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
