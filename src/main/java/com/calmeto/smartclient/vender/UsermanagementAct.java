/*
 * Android screen that shows user statistics: a login trend, active and inactive trends as
 * multi-line charts, and a user-growth panel with selectable date ranges. onCreate binds the
 * views, wires the listeners and fires three requests through NetWorkUtil. Every response arrives
 * on the single handler, which picks the branch by comparing msg.what with the hashCode of the URL
 * stored in a field when the request was built. Each branch reads the "dat" object of responses
 * whose "desc" is "ERR_NONE", turns the points into Kv lists wrapped in Morelinebean and hands
 * them to a Morlineview through initView.
 */
package com.calmeto.smartclient.vender;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.Kv;
import com.calmeto.smartclient.bean.Morelinebean;
import com.calmeto.smartclient.custom.chart.Morlineview;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.DateUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UsermanagementAct extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout backLay;
	private TextView activeUserTv;
	private TextView userGrowthTv;
	private TextView personCount;
	private View view1;
	private View view2;
	private Morlineview loginTrendChart; 
	private Morlineview activeTrendChart;
	private Morlineview inactiveTrendChart;
	/**
	 * Series for the three trend charts and the growth chart; each Morelinebean is one line of a
	 * chart, and the lists are passed by reference to Morlineview.initView.
	 */
	private List<Morelinebean> loginqushi = new ArrayList<Morelinebean>();
	private List<Morelinebean> huoyuequshi = new ArrayList<Morelinebean>();
	private List<Morelinebean> buhuoyuequshi = new ArrayList<Morelinebean>();
	private List<Morelinebean> adminzz = new ArrayList<Morelinebean>();
	private Context context;
	/**
	 * The URL fields are both the request targets and the keys the handler matches on, so each
	 * must be assigned before its request is started.
	 */
	private String monthchartUrl = "";
	private String chartUrl = "";
	private String youzhichartUrl = "";
	private LinearLayout visitLay;
	private TextView visitCount;
	private TextView registerInCreaseNum;
	private TextView userIncreaseNum;
	private ScrollView scrollview;
	private LinearLayout linear1;
	
	private Button sevenDayBtn;
	private Button fourthDayBtn;
	private Button monthBtn;
	private Button yearBtn;
	private Calendar calendar;
	private Morlineview userGrowthChart;
	/**
	 * Progress dialog that initData and getLastDateData each replace with a new one; only the
	 * inactive-trend, growth and same-day branches of the handler dismiss it.
	 */
	private CustomProgressDialog dialog;
	private int isTest = 0;
	/**
	 * Set to 1, 2 or 3 by the range buttons; the seven-day button leaves it unchanged.
	 */
	private int increaceTag = 0; //7天
	private String increaceUrl = "";
	private String theSameDayIncreaseUrl = "";
	
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanagement);
        initView();
    }


	/**
	 * Caches the views, hides the visit-count row, then registers listeners before loading data so
	 * the tabs respond as soon as the screen is up.
	 */
	private void initView() {
		context = this;
		calendar = Calendar.getInstance();
		scrollview = (ScrollView) this.findViewById(R.id.scrollview);
		linear1 = (LinearLayout) this.findViewById(R.id.linear1);
		activeUserTv = (TextView) this.findViewById(R.id.huoyudutv);
		userGrowthTv = (TextView) this.findViewById(R.id.yponghuzztv);
		personCount = (TextView) this.findViewById(R.id.peole_sum);
		view1 = findViewById(R.id.view1);
		view2 = findViewById(R.id.view2);
		loginTrendChart = (Morlineview) findViewById(R.id.linchar1);
		activeTrendChart = (Morlineview) findViewById(R.id.linchar2);
		inactiveTrendChart = (Morlineview) findViewById(R.id.linchar3);
		visitLay = (LinearLayout) this.findViewById(R.id.visit_lay);
		visitCount = (TextView) this.findViewById(R.id.visit_sum);
		registerInCreaseNum = (TextView) this.findViewById(R.id.desc_tv);
		userIncreaseNum = (TextView)this.findViewById(R.id.zzsum);
		sevenDayBtn = (Button)this.findViewById(R.id.sevenday);
		fourthDayBtn = (Button)this.findViewById(R.id.fourthday);
		monthBtn = (Button)this.findViewById(R.id.onemonth);
		yearBtn = (Button)this.findViewById(R.id.year);
		userGrowthChart = (Morlineview)this.findViewById(R.id.linchar4);
		backLay = (RelativeLayout) findViewById(R.id.back_lay);
		visitLay.setVisibility(View.GONE);
		initListener();
		initData();
	}
	
	 
	/**
	 * Clears the three trend charts before their requests go out, so old lines are not shown while
	 * new data loads; the dialog shown here is dismissed by the inactive-trend response.
	 */
	private void initData() {
		dialog = new CustomProgressDialog(context, getResources().getString(
				R.string.wanming), R.drawable.frame);
		dialog.show();
		loginTrendChart.clear();
		activeTrendChart.clear();
		inactiveTrendChart.clear();
		getLocalMonthChart();
		getTotalActiveChart();
		getTotalNotActiveChart();
	}


	private void initListener() {
 
		// Active tab: shows the scrolling trend charts, hides the growth panel and moves the
		// underline indicator from view2 to view1.
		activeUserTv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				scrollview.setVisibility(View.VISIBLE);
				linear1.setVisibility(View.GONE);
				view1.setVisibility(View.VISIBLE);
				view2.setVisibility(View.INVISIBLE);
			}
		});

		// Growth tab: resets to the seven-day range, then requests the range and the same-day
		// counts; the chart is redrawn from adminzz right away and again when the growth response
		// arrives.
		userGrowthTv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				userGrowthChart.clear();
				scrollview.setVisibility(View.GONE);
				linear1.setVisibility(View.VISIBLE);
				view1.setVisibility(View.INVISIBLE);
				view2.setVisibility(View.VISIBLE);
				setAllLabelUnSelected();
				setSelectedColor(sevenDayBtn);
				getLastDateData(0);
				getTheSameDayIncreaseData();
				userGrowthChart.initView(adminzz, "", "");
			}
		});

		backLay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		sevenDayBtn.setOnClickListener(this);
		fourthDayBtn.setOnClickListener(this);
		monthBtn.setOnClickListener(this);
		yearBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		setAllLabelUnSelected();
		switch(v.getId()){
		case R.id.sevenday:
			setSelectedColor(sevenDayBtn);
			getLastDateData(0);
			break;
		case R.id.fourthday:
			increaceTag = 1;
			setSelectedColor(fourthDayBtn);
			getLastDateData(1);
			break;
		case R.id.onemonth:
			increaceTag = 2;
			setSelectedColor(monthBtn);
			getLastDateData(2);
			break;
		case R.id.year:
			increaceTag = 3;
			setSelectedColor(yearBtn);
			getLastDateData(3);
			break;
		}
		
	}
	
	private void setAllLabelUnSelected() {
		setUnselectedColor(sevenDayBtn);
		setUnselectedColor(fourthDayBtn);
		setUnselectedColor(monthBtn);
		setUnselectedColor(yearBtn);
	}
	
	private void setSelectedColor(TextView tv) {
		tv.setTextColor(getResources().getColor(R.color.green));
	}
	
	private void setUnselectedColor(TextView tv) {
		tv.setTextColor(getResources().getColor(R.color.text_color));
	}
	
	/**
	 * The three trend requests differ only in the action parameter; the formatted URL is kept in a
	 * field because the handler uses its hashCode to recognise the reply.
	 */
	private void getLocalMonthChart(){
		String mstr = "&action=queryUsrCurrMonthLoginTrend";
		String monthString = Misc.printf2Str(mstr);
		monthchartUrl = Utils.venderOwnerFormatUrl(context, monthString);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
				handler, monthchartUrl, false, "数据加载中...");
	}
	private void getTotalActiveChart() {
		String mstr = "&action=queryUsrActiveTrend";
		String monthString = Misc.printf2Str(mstr);
		chartUrl = Utils.venderOwnerFormatUrl(context, monthString);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
				handler, chartUrl, false, "数据加载中...");
	}
	private void getTotalNotActiveChart() {

		String mstr = "&action=queryUsrInactiveTrend";
		String monthString = Misc.printf2Str(mstr);
		youzhichartUrl = Utils.venderOwnerFormatUrl(context, monthString);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
				handler, youzhichartUrl, false, "数据加载中...");
	}
	
	/**
	 * Builds a [start, end] pair of yyyy-MM-dd strings and requests growth for it, also requesting
	 * the same-day counts each time. A fresh Calendar is taken on every call so earlier add()
	 * calls do not accumulate.
	 */
	private void getLastDateData(int tag) {
		dialog = new CustomProgressDialog(context, getResources().getString(
				R.string.wanming), R.drawable.frame);
		dialog.show();
		getTheSameDayIncreaseData();
		String[] dates;
		String starString = "";
		String endString = "";
		calendar = Calendar.getInstance();
		switch(tag){
		// End is tomorrow and start is six days before today, because the calendar first moves
		// forward one day and then back seven; if today is day 10 of a month, the range is day 4
		// to day 11. Calendar.add handles month and year rollover.
		case 0:
			calendar.add(Calendar.DAY_OF_MONTH, 1);// 今天的时间加一天
			dates = new String[2];
			endString = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
			calendar.add(Calendar.DAY_OF_MONTH, -7);// 往前推7天
			starString = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
			L.e("Data", "7"+"当前时间"+endString+"-------"+starString);
			dates[0] = starString;
			dates[1] = endString;
			getUserRangeIncreaseData(dates);
			break;
		// Same pattern with fourteen days back: for today as day 20, the range runs from day 7 to
		// day 21.
		case 1:
			calendar.add(Calendar.DAY_OF_MONTH, 1);// 今天的时间加一天
			dates = new String[2];
			endString = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
			calendar.add(Calendar.DAY_OF_MONTH, -14);// 往前推14天
			starString = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
			L.e("Data", "14"+"当前时间"+endString+"-------"+starString);
			dates[0] = starString;
			dates[1] = endString;
			getUserRangeIncreaseData(dates);
			break;
		// Month and year ranges come from DateUtils.getDate, whose result must hold at least two
		// entries because dates[0] and dates[1] are read.
		case 2:
			dates = DateUtils.getDate("month");
			getUserRangeIncreaseData(dates);
			break;
		case 3:
			dates = DateUtils.getDate("year");
			getUserRangeIncreaseData(dates);
			break;
		// Single-day range with start and end both set to today.
		case 4:
			dates = new String[2];
			String daystr = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
			L.e("Data", "--当前时间"+daystr);
			dates[0] = daystr;
			dates[1] = daystr;
			getUserRangeIncreaseData(dates);
			break;
		}
	}

	/**
	 * Fills the two %s slots of the action string with dates[0] as sdate and dates[1] as edate.
	 */
	private void getUserRangeIncreaseData(String[] dates) {
		L.e("Data", "14"+"当前时间"+dates[0]+"-------"+dates[1]);
		String mstr = "&action=operationsQueryUsrGrowthPerDay&sdate=%s&edate=%s";
		String monthString = Misc.printf2Str(mstr, dates[0], dates[1]);
		increaceUrl = Utils.venderOwnerFormatUrl(context, monthString);
		L.e("Data", "时间段用户增长userIncreaseUrl--_-----:"+increaceUrl);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
					handler, increaceUrl, false, "数据加载中...");
	}
	
	/**
	 * Requests the day's registration and visit counts; the reply fills userIncreaseNum and the
	 * hidden visitCount text.
	 */
	private void getTheSameDayIncreaseData(){
		String mstr = "&action=operationsQueryUsrCountDay";
		String monthString = Misc.printf2Str(mstr);
		theSameDayIncreaseUrl = Utils.venderOwnerFormatUrl(context, monthString);
		L.e("Data", "时间段用户增长userIncreaseUrl--_-----:"+theSameDayIncreaseUrl);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
					this.handler, theSameDayIncreaseUrl, false, "数据加载中...");
	}
	
	/**
	 * Returning false lets the message fall through to the Handler's own handleMessage after a
	 * branch runs. Exceptions from parsing are caught per branch, so a malformed reply only logs a
	 * stack trace.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Login trend: one line of points whose x values are shortened with getDate(x, 6),
			// plus today's login count shown in personCount.
			if(msg.what == monthchartUrl.hashCode()){
				try{
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					if(jsonObject.optString("desc").equals("ERR_NONE")){
						L.e("Data", "登录趋势：---"+jsonObject.toString());
						JSONObject object = jsonObject.optJSONObject("dat");
						String pcString = object.optString("todayLoginCount");
						JSONArray loginDayTrend = object.optJSONArray("loginDayTrend");
						List<Kv> kvs = new ArrayList<Kv>();
						Morelinebean bean = new Morelinebean();
						// A missing "dat" or "loginDayTrend" makes object or loginDayTrend null,
						// and the resulting exception is caught below without updating the chart.
						for(int i = 0; i < loginDayTrend.length(); i++){							
							Kv kv = new Kv();
							kv.setKey(getDate(loginDayTrend.optJSONObject(i).optString("x"),6));
							kv.setVal(loginDayTrend.optJSONObject(i).optString("y"));
							kvs.add(kv);
						}
						personCount.setText(pcString);
						bean.setKv(kvs);
						bean.setStatus(0);
						loginqushi.add(bean);
						loginTrendChart.initView(loginqushi, "", "");
					}
					
				}catch(Exception e){
					e.printStackTrace();
				}
				
			}else if(msg.what == chartUrl.hashCode()){
				try{
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					if(jsonObject.optString("desc").equals("ERR_NONE")){
						L.e("Data", "活跃趋势：---"+jsonObject.toString());
						JSONObject object = jsonObject.optJSONObject("dat");
						setChartData(object, "active1dWeekTrend", huoyuequshi, 0, false);
						activeTrendChart.initView(huoyuequshi, "", "");
					}				
				}catch(Exception e){
					e.printStackTrace();
				}				
			}else if(msg.what == youzhichartUrl.hashCode()){
				try{
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					if(jsonObject.optString("desc").equals("ERR_NONE")){
						L.e("Data", "不活跃趋势：---"+jsonObject.toString());
						JSONObject object = jsonObject.optJSONObject("dat");
						setChartData(object, "inactive1monthTrend", buhuoyuequshi, 1, true);
						inactiveTrendChart.initView(buhuoyuequshi, "", "");
					}
					// The dialog from initData is closed here on both the success and error paths.
					Utils.dismissDialogSilently(dialog);
				}catch(Exception e){
					Utils.dismissDialogSilently(dialog);
					e.printStackTrace();
				}
			}else if(msg.what == increaceUrl.hashCode()){
				userGrowthChart.clear();
				adminzz.clear();
				try{
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					if(jsonObject.optString("desc").equals("ERR_NONE")){
						L.e("Data","用户增长趋势：---"+jsonObject.toString());
						JSONObject object = jsonObject.optJSONObject("dat");
						JSONArray growthTrend = object.optJSONArray("growth");
						List<Kv> kvs = new ArrayList<Kv>();
						Morelinebean bean = new Morelinebean();
						for(int i=0; i<growthTrend.length(); i++){
							Kv kv = new Kv();
							String xStr = growthTrend.optJSONObject(i).optString("ts");
							// A ts such as "yyyy-MM-dd HH:mm:ss" is split at the space and the
							// part after the first hyphen kept, giving "MM-dd" as the axis label;
							// an empty ts gives an empty label.
							String[] split = xStr.split(" ");
							String halfStr = split[0];
							String dateStr = TextUtils.isEmpty(halfStr)?"":halfStr.substring(halfStr.indexOf("-")+1,halfStr.length());
							kv.setKey(dateStr);
							kv.setVal(growthTrend.optJSONObject(i).optString("val"));
							kvs.add(kv);
						}
					
						bean.setKv(kvs);
						bean.setStatus(0);
						adminzz.add(bean);						
						L.e("Data", "KVs---:"+kvs.size()+"------adminzz-:"+adminzz.size());
						userGrowthChart.initView(adminzz, "", "");
					}
						userGrowthChart.refreshDrawableState();	
						Utils.dismissDialogSilently(dialog);
				}catch(Exception e){
					Utils.dismissDialogSilently(dialog);
					e.printStackTrace();
					
				}
			}else if(msg.what == theSameDayIncreaseUrl.hashCode()){
				try {
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					if (jsonObject.optString("desc").equals("ERR_NONE")) {						
						JSONObject object = jsonObject
								.optJSONObject("dat");
						String regCount = object.optString("regCount");
						String visitCount = object.optString("visitCount");
						L.e("Data", "当日用户增长人数"+object.toString()+"---访问用户数："+visitCount);
						userIncreaseNum.setText(regCount);
						UsermanagementAct.this.visitCount.setText(visitCount);
					}					
					Utils.dismissDialogSilently(dialog);

				} catch (Exception e) {
					Utils.dismissDialogSilently(dialog);
					e.printStackTrace();
				}	
			}
			return false;
		}
	});
	
	/**
	 * Rebuilds curQuShi as three lines from keyStr and two sibling keys. Each line gets status i %
	 * 3, so they are tagged 0, 1 and 2 in order.
	 */
	private void setChartData(JSONObject datObject, String keyStr, List<Morelinebean> curQuShi, int tag, boolean isBreak){
		curQuShi.clear();
		
		// 其余两条曲线的key由keyStr中的'1'替换为对应数字得到
		char secondDigit;
		char thirdDigit;
		// The sibling keys replace every '1' in keyStr: for tag 0, "active1dWeekTrend" yields
		// "active3dWeekTrend" and "active7dWeekTrend"; for any other tag, "inactive1monthTrend"
		// yields "inactive2monthTrend" and "inactive3monthTrend".
		if (tag == 0) {
			secondDigit = '3';
			thirdDigit = '7';
		} else {
			secondDigit = '2';
			thirdDigit = '3';
		}
		// optJSONArray returns null for an absent key, and the length() call below would then
		// throw, which the handler's catch absorbs after curQuShi has already been cleared.
		JSONArray oneday = datObject.optJSONArray(keyStr);
		JSONArray twoday = datObject.optJSONArray(keyStr.replace('1', secondDigit));
		JSONArray threeday = datObject.optJSONArray(keyStr.replace('1', thirdDigit));
		List<JSONArray> json = new ArrayList<JSONArray>();
		json.add(oneday);
		json.add(twoday);
		json.add(threeday);
		for(int i=0; i< json.size();i++){
			Morelinebean bean = new Morelinebean();
			List<Kv> kvs = new ArrayList<Kv>();
			L.e("data", "总数量：" + json.size() + "-----当前index：" + i);
			for (int j = 0; j < json.get(i).length(); j++) {
				Kv kv = new Kv();

					// With isBreak the x value is cut from index 4 through getDate; otherwise it
					// is used unchanged as the key.
					if (isBreak) {
						JSONArray jsonArray = json.get(i);
						String date = getDate(jsonArray.optJSONObject(j).optString("x"), 4);
						kv.setKey(date);
						L.e("data", "y：" + date);
					} else {
						kv.setKey(json.get(i).optJSONObject(j).optString("x"));
					}
 					
				String str = json.get(i).optJSONObject(j).optString("y");
				kv.setVal(str);
				L.e("data", "y：" + str);
				kvs.add(kv);
			}
			bean.setKv(kvs);
			bean.setStatus(i%3);
			curQuShi.add(bean);
		}
	}
	
	/**
	 * Returns dateStr from startIndex onward, dropping one leading zero by parsing it as an int:
	 * with startIndex 6, a tail of "05" becomes "5" while "12" stays "12". Empty input gives "". A
	 * string shorter than startIndex, or a tail that starts with '0' but is not numeric, throws,
	 * and the caller's catch handles it.
	 */
	private String getDate(String dateStr, int startIndex){
		if(TextUtils.isEmpty(dateStr)) return "";
		String result = dateStr.substring(startIndex, dateStr.length());
		int index = result.indexOf("0");
		return index==0?""+Integer.parseInt(result):result;
	}
}
