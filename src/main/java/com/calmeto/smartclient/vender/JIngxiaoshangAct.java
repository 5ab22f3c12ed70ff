/*
 * Shows a dashboard for the child user passed in the launching intent. It covers current output
 * power, device, owner and warning counts, today's and total energy, the plant count, and per-day,
 * per-month and per-year energy series. initview reads the user's uid and starts a chain of HTTP
 * requests. Each response reaches the shared handler, which matches msg.what against the hashCode
 * of the URL stored when that request was sent, updates views or lists, then sends the next
 * request. The last response switches to the month tab and posts reflsherun 60 seconds later,
 * which starts the chain again.
 */
package com.calmeto.smartclient.vender;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.AboutVenderAdminInfoActivity;
import com.calmeto.smartclient.activitys.CloseChildUserReceiver;
import com.calmeto.smartclient.bean.Jingxiaoshangbean;
import com.calmeto.smartclient.bean.Kv;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.chart.MLineChart;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.PlantBarChartLayout;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the four tab buttons and the admin row itself through onClick; the back bar has its own
 * listener that finishes the activity.
 */
public class JIngxiaoshangAct extends BaseActivity implements View.OnClickListener{
	
	private RelativeLayout backLay,adminLay;
	private TextView simpleSum,dayfdl,leijifdl,plantSums,deviceSums,adminSums;
	private TextView alarmSums;
	private PlantBarChartLayout chartbar;
	private MLineChart chartLin;
	private Button dayBtn,mouthBtn,yearBtn,totalBtn;
	private Context context;
	private TextView title;
	/**
	 * Shown in initview and dismissed at the plant-count, year and total steps, and whenever
	 * parsing fails in any step up to the plant count.
	 */
	CustomProgressDialog dialog;
	/**
	 * Sent as browseuid by every per-user query; stays 0 when the intent carries no childUser.
	 */
	private int uid;
	private Jingxiaoshangbean bean;
	private CloseChildUserReceiver receiver;

	/**
	 * Assigned only in initview, so every refresh asks the month and year queries for the period
	 * that was current when the activity started.
	 */
	private Calendar calendar = null;
	/**
	 * Cleared and rebuilt when its response arrives; keys are two-digit days, two-digit months or
	 * four-digit years, and values are scaled numbers in string form.
	 */
	private List<Kv> monthdata = new ArrayList<Kv>();
	 /**
	  * Axis labels and values handed to chartLin when the day tab is chosen.
	  */
	 private List<String> xlist = new ArrayList<String>();
		private List<Float> ylist = new ArrayList<Float>();
	private List<Kv> yeardata = new ArrayList<Kv>();
	private List<Kv> totaldata = new ArrayList<Kv>();
	/**
	 * Scale level chosen for each series: 1, 2 and 3 mean the values were divided by 1000, 1000000
	 * and 1000000000.
	 */
	private int dayuint = 0;
	private int monthunit = 0;
	private int yearunit = 0;
	private int totalunit = 0;
	/**
	 * Full URL of the latest request of each kind. The handler tells replies apart by this field's
	 * hashCode, so the field must be set before its request starts and must stay unchanged until
	 * that reply is handled.
	 */
	private String queryPlantsActiveOuputPowerCurrenturl = "";
	String queryPlantsEnergyQuintetOneDaurl = "";
	String queryplanturl = "";
	String queryDeviceCounturl = "";
	String queryPlantOwnerCounturl = "";
	String queryPlantUserCountUrl = "";
	String montheverydayurl = "";
	String yeareverymonthurl = "";
	String queryPlantsWarningCountUrl = "";
	String queryPlantsEnergyTotalPerYearurl = "";
	/**
	 * Built without an explicit Looper, so it runs on the thread that creates the activity;
	 * returning false also lets the Handler's own handleMessage run after this callback.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			// Step one, current power. outputPower keeps at most two decimals: for "12.3456" the
			// dot is at 2, the end is min(7, 5) and the text becomes "12.34", while "12.3" keeps
			// all 4 characters. An error reply shows 0.0kW with a toast.
			if(msg.what==queryPlantsActiveOuputPowerCurrenturl.hashCode()){
			try {
				JSONObject json = new JSONObject(msg.obj.toString());
				if(json.optString("desc").equals("ERR_NONE")){
					JSONObject dat = json.optJSONObject("dat");
					String outpow = dat.optString("outputPower");
					String POWER = "0.0";
					if(outpow.indexOf(".") != -1){
						outpow = outpow.substring(0,Math.min(outpow.length(),outpow.indexOf(".")+3));
					}
					POWER = outpow;
					simpleSum.setText(POWER+"kW");
				}else if (!json.optString("desc").equals("ERR_NONE")) {
					simpleSum.setText("0.0kW");
					CustomToast.longToast(context,Utils.getErrMsg(context, json));
				}
				// Called outside the desc check, so the counts still load when the power reply is
				// an error.
				queryDeviceCount(uid);
			} catch (Exception e) {
				Utils.dismissDialogSilently(dialog);
				e.printStackTrace();
				}
			}else if(queryDeviceCounturl.hashCode()==msg.what){
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    if (json.optString("desc").equals("ERR_NONE")) {
                        JSONObject dat = json.optJSONObject("dat");
                        int plantcount = dat.optInt("count");
						deviceSums.setText(plantcount+"");
						SharedPreferencesUtils.setsum(context, "DeviceCount", plantcount);
                    }
					queryPlantOwnerCount(uid);
                } catch (Exception e) {
                    Utils.dismissDialogSilently(dialog);
                    e.printStackTrace();
                }

            }else if(queryPlantOwnerCounturl.hashCode() == msg.what){
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					if (json.optString("desc").equals("ERR_NONE")) {
						JSONObject dat = json.optJSONObject("dat");
						int plantcount = dat.optInt("count");
						adminSums.setText(plantcount+"");
						SharedPreferencesUtils.setsum(context, "PlantOwnerCount", plantcount);
					}
					queryPlantsWarningCount(uid);
				}catch (Exception e){
					Utils.dismissDialogSilently(dialog);
					e.printStackTrace();
				}
			}else if(queryPlantUserCountUrl.hashCode()==msg.what){
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					if (json.optString("desc").equals("ERR_NONE")) {
						JSONObject dat = json.optJSONObject("dat");
						int plantcount = dat.optInt("count");
						adminSums.setText(plantcount+"");
						SharedPreferencesUtils.setsum(context, "PlantOwnerCount", plantcount);
					}
					Utils.dismissDialogSilently(dialog);
				}catch (Exception e){
					Utils.dismissDialogSilently(dialog);
					e.printStackTrace();
				}
			}else if(queryPlantsWarningCountUrl.hashCode() == msg.what){//告警
             try {
                 JSONObject json = new JSONObject(msg.obj.toString());
                 if (json.optString("desc").equals("ERR_NONE")) {
                     JSONObject dat = json.optJSONObject("dat");
                     int plantcount = dat.optInt("count");
					 alarmSums.setText(plantcount+"");
					 SharedPreferencesUtils.setsum(context, "PlantWarnCount", plantcount);
                 }
				 queryPlantsEnergyQuintetOneDay(uid);
             } catch (Exception e) {
                 Utils.dismissDialogSilently(dialog);
                 e.printStackTrace();
             }

         }else if(queryPlantsEnergyQuintetOneDaurl.hashCode()==msg.what){//本日发电量，总发电量
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					if (json.optString("desc").equals("ERR_NONE")) {
						JSONObject dat = json.optJSONObject("dat");
						String etoday = dat.optString("energyToday");
						String etota = dat.optString("energyTotal");
						if(etoday.indexOf(".") != -1){
							etoday = etoday.substring(0,etoday.indexOf(".")+2);
						}
						if(etota.indexOf(".") != -1){
							etota = etota.substring(0,etota.indexOf(".")+2);
						}
						dayfdl.setText(etoday);
						leijifdl.setText(etota);
					}
					Queryplantcount(uid);
				} catch (Exception e) {
					Utils.dismissDialogSilently(dialog);
					e.printStackTrace();
				}

		}else if(msg.what==queryplanturl.hashCode()){//电站数量
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					if (json.optString("desc").equals("ERR_NONE")) {
						JSONObject dat = json.optJSONObject("dat");
						int plantcount = dat.optInt("count");
						plantSums.setText(plantcount+"");
						SharedPreferencesUtils.setData(context,"plantsums",plantcount+"");
					}
					if (dialog != null){
						dialog.dismiss();
					}
					queryPlantsEnergyMonthPerDay(uid);
					
				} catch (Exception e) {
					Utils.dismissDialogSilently(dialog);
					e.printStackTrace();
				}
			}
			else if(msg.what==montheverydayurl.hashCode()){//每日发电量
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					// Cleared before the desc check, so an error reply leaves the month series
					// empty instead of keeping old values.
					monthdata.clear();
					if (json.optString("desc").equals("ERR_NONE")) {
						JSONArray dat = json.optJSONObject("dat").optJSONArray("perday");
						for (int i = 0; i < dat.length(); i++) {
							Kv kv = new Kv();
							JSONObject obj = dat.optJSONObject(i);
							String val = obj.optString("val");
							String ts = Utils.getFormatDate(obj.optString("ts"),"yyyy-MM-dd HH:mm:ss","dd");
							kv.setVal(val);
							kv.setKey(ts);
							monthdata.add(kv);
						}
						// Three passes find the largest threshold that any value exceeds, and each
						// later pass clears the earlier flags so only one divisor applies. For
						// values 2000 and 2500000, the first pass sets flag, the second clears it
						// and sets flag2 with monthunit 2, and the third finds nothing, so the
						// values become 0.002 and 2.5.
						String flag = "0";
						for (int i = 0; i < monthdata.size(); i++) {
							if(Float.parseFloat(monthdata.get(i).getVal())>1000){
								monthunit = 1;
								flag = "1";
							}
						}
						String flag2 = "0";
						for (int i = 0; i < monthdata.size(); i++) {
							if(Float.parseFloat(monthdata.get(i).getVal())>1000000){
								monthunit = 2;
								flag = "0";
								flag2 = "1";
							}
						}

						String flag3 = "0";
						for (int i = 0; i < monthdata.size(); i++) {
							if(Float.parseFloat(monthdata.get(i).getVal())>1000000000){
								monthunit = 3;
								flag = "0";
								flag2 = "0";
								flag3 = "1";
							}
						}
						// Every value is rewritten from the parsed float, so even unscaled values
						// change form, for example "12" becomes "12.0".
						for (int n = 0; n < monthdata.size(); n++) {
							float val = Float.parseFloat(monthdata.get(n).getVal());
							if(flag.equals("1")){
								val = val / 1000.0F;
							}else if(flag2.equals("1")){
								val = val / 1000000.0F;
							}else if(flag3.equals("1")){
								val = val / 1000000000.0F;
							}
							monthdata.get(n).setVal(val+"");
						}
					}
					// Runs whether or not the reply was ERR_NONE.
					queryPlantsEnergyYearPerMonth(uid);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(yeareverymonthurl.hashCode() == msg.what){//月统计
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					yeardata.clear();
					if (json.optString("desc").equals("ERR_NONE")) {
						JSONArray dat = json.optJSONObject("dat").optJSONArray("permonth");
						for (int i = 0; i < dat.length(); i++) {
							Kv kv = new Kv();
							JSONObject obj = dat.optJSONObject(i);
							String val = obj.optString("val");
							String ts = Utils.getFormatDate(obj.optString("ts"),"yyyy-MM-dd HH:mm:ss","MM");
							kv.setVal(val);
							kv.setKey(ts);
							yeardata.add(kv);
						}
						String flag = "0";
						for (int i = 0; i < yeardata.size(); i++) {
							if(Float.parseFloat(yeardata.get(i).getVal())>1000){
								yearunit = 1;
								flag = "1";
							}
						}

						String flag2 = "0";
						for (int i = 0; i < yeardata.size(); i++) {
							if(Float.parseFloat(yeardata.get(i).getVal())>1000000){
								yearunit = 2;
								flag = "0";
								flag2 = "1";
							}
						}

						String flag3 = "0";
						for (int i = 0; i < yeardata.size(); i++) {
							if(Float.parseFloat(yeardata.get(i).getVal())>1000000000){
								yearunit = 3;
								flag = "0";
								flag2 = "0";
								flag3 = "1";
							}
						}
						for (int n = 0; n < yeardata.size(); n++) {
							float val = Float.parseFloat(yeardata.get(n).getVal());
							if(flag.equals("1")){
								val = val / 1000.0F;
							}else if(flag2.equals("1")){
								val = val / 1000000.0F;
							}else if(flag3.equals("1")){
								val = val / 1000000000.0F;
							}
							yeardata.get(n).setVal(val+"");
						}
					}
					if (dialog != null){
						dialog.dismiss();
					}
					queryPlantsEnergyTotalPerYear(uid);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(queryPlantsEnergyTotalPerYearurl.hashCode() == msg.what){//年统计
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					totaldata.clear();
					if (json.optString("desc").equals("ERR_NONE")) {
						JSONArray dat = json.optJSONObject("dat").optJSONArray("peryear");
						for (int i = 0; i < dat.length(); i++) {
							Kv kv = new Kv();
							JSONObject obj = dat.optJSONObject(i);
							String val = obj.optString("val");
							String ts = Utils.getFormatDate(obj.optString("ts"),"yyyy-MM-dd HH:mm:ss","yyyy");
							kv.setVal(val);
							kv.setKey(ts);
							totaldata.add(kv);
						}
						String flag = "0";
						for (int i = 0; i < totaldata.size(); i++) {
							if(Float.parseFloat(totaldata.get(i).getVal())>1000){
								totalunit = 1;
								flag = "1";
							}
						}

						String flag2 = "0";
						for (int i = 0; i < totaldata.size(); i++) {
							if(Float.parseFloat(totaldata.get(i).getVal())>1000000){
								totalunit = 2;
								flag = "0";
								flag2 = "1";
							}
						}

						String flag3 = "0";
						for (int i = 0; i < totaldata.size(); i++) {
							if(Float.parseFloat(totaldata.get(i).getVal())>1000000000){
								totalunit = 3;
								flag = "0";
								flag2 = "0";
								flag3 = "1";
							}
						}
						for (int n = 0; n < totaldata.size(); n++) {
							float val = Float.parseFloat(totaldata.get(n).getVal());
							if(flag.equals("1")){
								val = val / 1000.0F;
							}else if(flag2.equals("1")){
								val = val / 1000000.0F;
							}else if(flag3.equals("1")){
								val = val / 1000000000.0F;
							}
							totaldata.get(n).setVal(val+"");
						}
						// 不足五年时在前面补零值年份
						if(totaldata.size() == 1){
							Kv kv = new Kv();
							kv.setKey("2016");kv.setVal("0.0");
							totaldata.add(0,kv);
							Kv kv1 = new Kv();
							kv1.setKey("2015");kv1.setVal("0.0");
							totaldata.add(0,kv1);
							Kv kv2 = new Kv();
							kv2.setKey("2014");kv2.setVal("0.0");
							totaldata.add(0,kv2);
							Kv kv3 = new Kv();
							kv3.setKey("2013");kv3.setVal("0.0");
							totaldata.add(0,kv3);
						}else if(totaldata.size() == 2){
							Kv kv1 = new Kv();
							kv1.setKey("2015");kv1.setVal("0.0");
							totaldata.add(0,kv1);
							Kv kv2 = new Kv();
							kv2.setKey("2014");kv2.setVal("0.0");
							totaldata.add(0,kv2);
							Kv kv3 = new Kv();
							kv3.setKey("2013");kv3.setVal("0.0");
							totaldata.add(0,kv3);
						}else if(totaldata.size() == 3){
							Kv kv2 = new Kv();
							kv2.setKey("2014");kv2.setVal("0.0");
							totaldata.add(0,kv2);
							Kv kv3 = new Kv();
							kv3.setKey("2013");kv3.setVal("0.0");
							totaldata.add(0,kv3);
						}else if(totaldata.size() == 4){
							Kv kv3 = new Kv();
							kv3.setKey("2013");kv3.setVal("0.0");
							totaldata.add(0,kv3);
						}
						
					}
					if (dialog != null){
						dialog.dismiss();
					}
					// Shows the month tab once the last statistics response has been handled, then
					// schedules the refresh. The refresh reruns the first-screen chain, whose last step starts these statistics again.
					mouthBtnClick();
					handler.postDelayed(reflsherun,60000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return false;
		}
	});
	/**
	 * Inflates vendermain; binding, the first request and the dialog are all handled in initview.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vendermain);
		
		initview();
	}
	
	/**
	 * Binds views and listeners, reads the childUser extra, then starts the first request before
	 * the progress dialog is created and shown.
	 */
	private void initview(){
		context = this;
		backLay = (RelativeLayout)findViewById(R.id.backlay);
		backLay.setVisibility(View.VISIBLE);
		simpleSum = (TextView)findViewById(R.id.simple_sum);
		adminLay = (RelativeLayout)findViewById(R.id.admin_lay);
		dayfdl =  (TextView)findViewById(R.id.dayfdl);
		leijifdl =   (TextView)findViewById(R.id.leijifdl);
		plantSums = (TextView)findViewById(R.id.plant_sums);
		deviceSums =  (TextView)findViewById(R.id.device_sums);
		adminSums = (TextView)findViewById(R.id.admin_sums);
		alarmSums = (TextView)findViewById(R.id.tv_alarm_sum);
		chartbar = (PlantBarChartLayout)findViewById(R.id.chartbar);
		dayBtn = (Button)findViewById(R.id.day_btn);
		mouthBtn = (Button)findViewById(R.id.mouth_btn);
		yearBtn = (Button)findViewById(R.id.year_btn);
		totalBtn = (Button)findViewById(R.id.total_btn);
		chartLin = (MLineChart)findViewById(R.id.chartlin);
		title = (TextView)findViewById(R.id.main_title);
		
		backLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JIngxiaoshangAct.this.finish();
			}
		});
		
		dayBtn.setOnClickListener(this);
		mouthBtn.setOnClickListener(this);
		yearBtn.setOnClickListener(this);
		totalBtn.setOnClickListener(this);
		adminLay.setOnClickListener(this);
		calendar = Calendar.getInstance();
		
		// Without a childUser extra the title is left unchanged and uid stays 0.
		bean = getIntent().getParcelableExtra("childUser");
		if(bean!=null){
			title.setText(bean.getUser());
			uid = bean.getUid();
			L.e("dwb","uid:" + uid);
		}
		QueryPlantsActiveOuputPowerCurrent(uid);

		dialog = new CustomProgressDialog(context,getResources().getString(R.string.wanming),R.drawable.frame);
		dialog.show();
	}
	/**
	 * Starts the chain and is also what reflsherun calls. Each query method builds its parameters,
	 * stores the URL from Utils.venderFormatUrl in its field for the handler's match, and sends it
	 * with the same loading text.
	 */
	private void QueryPlantsActiveOuputPowerCurrent(int uid){
		String param = Misc.printf2Str("&action=queryPlantsActiveOuputPowerCurrent&browseuid=%s",uid);
		queryPlantsActiveOuputPowerCurrenturl = Utils.venderFormatUrl(context,param);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, queryPlantsActiveOuputPowerCurrenturl, false, "电站数据加载中...");
	}
	private void queryPlantsEnergyQuintetOneDay(int uid){
		String partkey = Misc.printf2Str("&action=queryPlantsEnergyQuintetOneDay&browseuid=%s",uid);
		queryPlantsEnergyQuintetOneDaurl = Utils.venderFormatUrl(context,partkey);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, queryPlantsEnergyQuintetOneDaurl, false, "电站数据加载中...");
	}
	
	private void Queryplantcount(int uid){
		String partkey = Misc.printf2Str("&action=queryPlantCount&browseuid=%s",uid);
		queryplanturl = Utils.venderFormatUrl(context,partkey);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, queryplanturl, false, "电站数据加载中...");
	}
	private void queryDeviceCount(int uid){
		String partkey = Misc.printf2Str("&action=queryDeviceCount&browseuid=%s",uid);
		queryDeviceCounturl = Utils.venderFormatUrl(context,partkey);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, queryDeviceCounturl, false, "电站数据加载中...");
	}
	private void queryPlantOwnerCount(int uid){
		String partkey = Misc.printf2Str("&action=queryPlantOwnerCount&browseuid=%s",uid);
		queryPlantOwnerCounturl = Utils.venderFormatUrl(context,partkey);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, queryPlantOwnerCounturl, false, "电站数据加载中...");
	}
	/**
	 * Takes no uid and uses the multi-request call instead of the single one used by every other
	 * query.
	 */
	private void queryPlantUserCount(){
		String partkey = Misc.printf2Str("&action=querySubUsrCount","");
		queryPlantUserCountUrl = Utils.venderFormatUrl(context,partkey);
		L.e("Data","查询电站用户----" + queryPlantUserCountUrl);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantUserCountUrl, false, "电站数据加载中...");
	}

	/**
	 * Sends the calendar's month as yyyy-MM; the perday array in the reply fills monthdata.
	 */
	private void queryPlantsEnergyMonthPerDay(int uid){
		String partkey = Misc.printf2Str("&action=queryPlantsEnergyMonthPerDay&date=%s&browseuid=%s",Utils.DateFormat("yyyy-MM",calendar.getTime()),uid);
		montheverydayurl = Utils.venderFormatUrl(context,partkey);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, montheverydayurl, false, "电站数据加载中...");
	}
	/**
	 * Sends only the calendar's year; the permonth array in the reply fills yeardata.
	 */
	private void queryPlantsEnergyYearPerMonth(int uid){
		String partkey = Misc.printf2Str("&action=queryPlantsEnergyYearPerMonth&date=%s&browseuid=%s",Utils.DateFormat("yyyy",calendar.getTime()),uid);
		yeareverymonthurl = Utils.venderFormatUrl(context,partkey);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, yeareverymonthurl, false, "电站数据加载中...");
	}
	private void queryPlantsWarningCount(int uid){
		String partkey = Misc.printf2Str("&action=queryPlantsWarningCount&browseuid=%s",uid);
		queryPlantsWarningCountUrl = Utils.venderFormatUrl(context,partkey);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, queryPlantsWarningCountUrl, false, "电站数据加载中...");
	}
	private void queryPlantsEnergyTotalPerYear(int uid){
		String partkey = Misc.printf2Str("&action=queryPlantsEnergyTotalPerYear&browseuid=%s",uid);
		queryPlantsEnergyTotalPerYearurl = Utils.venderFormatUrl(context,partkey);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, queryPlantsEnergyTotalPerYearurl, false, "电站数据加载中...");
	}
	
	/**
	 * Each tab turns its own button white with the border drawable and resets the other three. The
	 * day tab shows the line chart built from xlist and ylist in kW, while the month, year and
	 * total tabs show the bar chart. The admin row opens AboutVenderAdminInfoActivity with the
	 * same childUser bean.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.day_btn) {
			dayBtn.setTextColor(getResources().getColor(R.color.white));
			mouthBtn.setTextColor(getResources().getColor(R.color.text_color));
			yearBtn.setTextColor(getResources().getColor(R.color.text_color));
			totalBtn.setTextColor(getResources().getColor(R.color.text_color));
			dayBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.littleshapeborder));
			mouthBtn.setBackgroundDrawable(null);
			yearBtn.setBackgroundDrawable(null);
			totalBtn.setBackgroundDrawable(null);
			chartLin.initView(xlist, ylist, "","kW");
			chartLin.setVisibility(View.VISIBLE);
			chartbar.setVisibility(View.INVISIBLE);
		} else if (id == R.id.mouth_btn) {
			mouthBtnClick();
		} else if (id == R.id.year_btn) {
			dayBtn.setTextColor(getResources().getColor(R.color.text_color));
			mouthBtn.setTextColor(getResources().getColor(R.color.text_color));
			yearBtn.setTextColor(getResources().getColor(R.color.white));
			totalBtn.setTextColor(getResources().getColor(R.color.text_color));
			dayBtn.setBackgroundDrawable(null);
			mouthBtn.setBackgroundDrawable(null);
			yearBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.littleshapeborder));
			totalBtn.setBackgroundDrawable(null);
			chartLin.setVisibility(View.INVISIBLE);
			chartbar.setVisibility(View.VISIBLE);
		} else if (id == R.id.total_btn) {
			dayBtn.setTextColor(getResources().getColor(R.color.text_color));
			mouthBtn.setTextColor(getResources().getColor(R.color.text_color));
			yearBtn.setTextColor(getResources().getColor(R.color.text_color));
			totalBtn.setTextColor(getResources().getColor(R.color.white));
			dayBtn.setBackgroundDrawable(null);
			mouthBtn.setBackgroundDrawable(null);
			yearBtn.setBackgroundDrawable(null);
			totalBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.littleshapeborder));
			chartLin.setVisibility(View.INVISIBLE);
			chartbar.setVisibility(View.VISIBLE);
		} else if (id == R.id.admin_lay) {
			Intent intent = new Intent(context, AboutVenderAdminInfoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("childUser", bean);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	/**
	 * Month tab look, shared by the tab click and the end of the statistics chain.
	 */
	private void mouthBtnClick(){
		dayBtn.setTextColor(getResources().getColor(R.color.text_color));
		mouthBtn.setTextColor(getResources().getColor(R.color.white));
		yearBtn.setTextColor(getResources().getColor(R.color.text_color));
		totalBtn.setTextColor(getResources().getColor(R.color.text_color));
		dayBtn.setBackgroundDrawable(null);
		mouthBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.littleshapeborder));
		yearBtn.setBackgroundDrawable(null);
		totalBtn.setBackgroundDrawable(null);
		chartLin.setVisibility(View.INVISIBLE);
		chartbar.setVisibility(View.VISIBLE);
	}

	/**
	 * 注册子账号关闭广播
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		// onResume runs every time the activity returns, so the stored receiver stops it from
		// being registered a second time.
		if (receiver != null)
		{
		  return;
		}
		IntentFilter intentFilter = new IntentFilter("com.calmeto.childUserClose");
		receiver = new CloseChildUserReceiver(this);
		// From API 33 a receiver registered at runtime has to state whether it is exported, so the
		// flagged overload is used there.
		if(Build.VERSION.SDK_INT >= 33)
		{
		  registerReceiver(receiver,intentFilter,RECEIVER_EXPORTED);
		}else
		{
		  registerReceiver(receiver,intentFilter);
		}



	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the single registration in onResume.
		unregisterReceiver(receiver);
		if (handler != null){
			if (reflsherun != null){
				// Removing the pending reflsherun keeps a scheduled refresh from restarting the
				// chain after the activity is gone.
				handler.removeCallbacks(reflsherun);
			}
		}
	}
	/**
	 * Posted 60 seconds after the yearly totals are handled. It restarts from step one with the
	 * stored uid, so the whole screen refreshes periodically while the chain keeps succeeding.
	 */
	Runnable reflsherun = new Runnable() {
		@Override
		public void run() {
			QueryPlantsActiveOuputPowerCurrent(uid);
		}
	};
}
