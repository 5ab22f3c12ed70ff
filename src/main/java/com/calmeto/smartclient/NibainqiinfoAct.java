/*
 * Shows one inverter's detail screen: rated and current power as a ring chart, energy for the day,
 * month, year and lifetime, a power or energy chart for a chosen period, the collector's device
 * counts, and a paged table of raw readings. Every request goes through NetWorkUtil with the
 * single handler, which picks a branch by comparing msg.what with the hash code of the URL field
 * that the request method stored just before sending. On first load the replies form a chain:
 * inverter info, current power, today's curve, then month, year and lifetime energy, then the
 * collector device map, which finally selects the day view. The flag isok, the period index indexs
 * and the shared calendar decide whether a reply draws a chart or starts the next request, and
 * which period the arrow buttons move.
 */
package com.calmeto.smartclient;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.calmeto.smartclient.adapter.Dataadapter;
import com.calmeto.smartclient.bean.BarChartDataBean;
import com.calmeto.smartclient.bean.CaijiqiBean;
import com.calmeto.smartclient.bean.Databean;
import com.calmeto.smartclient.bean.DeviceEnergyBean;
import com.calmeto.smartclient.bean.Kv;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.MLineChart;
import com.calmeto.smartclient.ui.PlantBarChartLayout;
import com.calmeto.smartclient.ui.Plantdeviceview;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 逆变器详细信息页面
 *
 */
@SuppressLint({ "NewApi", "HandlerLeak" })
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
@SuppressWarnings("unused")
public class NibainqiinfoAct extends BaseActivity implements OnSeekBarChangeListener {

	// Request code for the alias editor opened from the popup menu; onActivityResult reads the new
	// alias only when this code comes back with RESULT_OK.
	private static final int REQUEST_CODE_EDIT_ALIAS = 2;
	private static final String TAG = "SmartClient";

	// Read from shared preferences under the deviceindex key when the views are built.
	int index = 0;
	private Button daybtn, mounthbtn, yearbtn, totalbtn;
	private TextView time, timetv, edpower, edpower1, todaypower, simpletv, online, unline, totaldevice, caijiqiname,
			caijiqipn, sn, tubiao, data, udata_time, updatatime, nametv, xinghao, devicepingai;
	private ImageView left, right, back, setting_iv, last, next, editDevice,img_iv;
	private PieChart PieChart;
	private RelativeLayout caijiqirelay, back_lay, set_lay;
	private RelativeLayout leftview, rightview;
	private RelativeLayout linear_bilv;
	private List<Kv> today = new ArrayList<Kv>();
	private List<Kv> mounth = new ArrayList<Kv>();
	private List<Kv> year = new ArrayList<Kv>();
	private List<Kv> total = new ArrayList<Kv>();
	private String mounthpowers = "0.00", yearpowers = "0.00";
	private TextView mounthower, yearpower, totalpower;
	private String caijiqinames = "", caijiqins = "";
	private String deviceaddr;
	// Device counts shown for the collector; allsum and unlinesum come from the device map reply,
	// and onlinesum is derived as their difference rather than counted.
	private int onlinesum = 0, unlinesum = 0, allsum = 0;
	private ScrollView scrollview;
	private LinearLayout dataview;
	private View view1, view2;
	// Vendor and device type taken from the inverter info reply and kept after they are shown.
	private String pingppai = "", leixing = "";
	// Period anchor shared by the chart arrows, the period buttons and the detail-day arrows;
	// moving it in one place changes the date that the others request next.
	private Calendar calendar = null;
	private MLineChart chartline;
	private PlantBarChartLayout chartbar;
	// Rows of the raw-data table: one Databean per column title, holding that column's value from
	// the current page; rebuilt on each detail reply.
	private List<Databean> simpleshuju = new ArrayList<Databean>();
	private ListView lv;
	private Dataadapter adapter;
	// Selected chart period: 0 is the day power curve, 1 month, 2 year, 3 lifetime; toLast and
	// toNext switch on it.
	private int indexs = 0;
	private List<CaijiqiBean> caijiqi = new ArrayList<CaijiqiBean>();
	private TextView datatime;
	// Period kind passed to Utils.isToday in toNext; the day, month and year buttons set it, and
	// the lifetime button leaves it unchanged.
	private String dateType = "day";
	private TextView sure_tv;
	private EditText name_edt;
	private SeekBar seekbar;
	// URL of the last inverter info request, used as the key that matches its reply in the
	// handler.
	private String nibainqiinfo = "", getcaijiqiurl = "";

	// Loading dialog; each new load replaces the instance, and handler branches dismiss whichever
	// instance the field holds when the reply is processed.
	CustomProgressDialog dialog;

	// URL of the last detail-page request; only a reply whose what equals its hash code refreshes
	// the table.
	String dataurl = "";

	int page = 0;

	// Last request URL for each chart and chain query; each is overwritten before its request goes
	// out, so the handler matches replies against the newest request of that kind.
	String todayurl = "", mounthurl = "", yearurl = "", totalurl = "", inverterTodayEnergyurl = "", collectorDeviceMapurl = "";

	// When false, the today, month, year and total replies pass control to the next request of the
	// start-up chain; when true, each of them draws its chart and stops, except that the today
	// reply then asks for geteveryday.
	private boolean isok;
	private ImageView tolastday, tonext_day;

	// Rated power and latest power in kW, kept so the ring chart can be redrawn when the detail
	// table later supplies a rated power.
	float edpowers = 0, simpleppowers = 0;
	
	// Processes every reply on the thread that created the activity; each branch parses msg.obj as
	// JSON and treats desc equal to WS_ERR_NONE as success. Branches are tested in order, so if
	// two URL fields ever hold the same text the earlier branch takes the reply.
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == nibainqiinfo.hashCode()) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					// Only the first element of dat is read; a non-success desc skips the fields
					// but still reaches inverterTodayEnergy, so the chain goes on.
					if (object.optString("desc").equals("WS_ERR_NONE")) {
						Log.e("Data", "逆变器详细" + object.toString());
						JSONArray array = object.optJSONArray("dat");
						JSONObject obj = array.optJSONObject(0);
						if (obj != null) {
							pingppai = obj.optString("vendor");
							leixing = obj.optString("devtype");
							String rating_power = obj.optString("rating_power");
							String cpn = obj.optString("cpn");
							String sn = obj.optString("sn");
							NibainqiinfoAct.this.sn.setText(sn);
							caijiqipn.setText(cpn);
							devicepingai.setText(pingppai);
							xinghao.setText(leixing);
							// Keeps one digit after the point for display, e.g. 5.000 becomes 5.0,
							// and the same cut text is parsed into edpowers below.
							rating_power = rating_power.substring(0, rating_power.indexOf(".") + 2);
							edpower.setText(rating_power + "kW");
							edpower1.setText(rating_power + "kW");
							if ("0".equals(rating_power)) {
								
							}
							edpowers = Float.parseFloat(rating_power);
						}
					}
					// Next link of the start-up chain: current power is requested only after the
					// rated power is known, so the ring ratio can use edpowers.
					inverterTodayEnergy();
					Log.e("dwb", "开始获取当前功率");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (inverterTodayEnergyurl.hashCode() == msg.what) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("WS_ERR_NONE")){
						JSONObject obj = object.optJSONObject("dat");
						String val = obj.optString("val");
						// The power is the third comma-separated field of val; the full value
						// feeds the ratio, while the one-decimal text is only displayed.
						val = val.split(",")[2];
						String simppower = val.substring(0, val.indexOf(".") + 2);

						simpleppowers = Float.parseFloat(val);

						
						String simpPowerTemp = Utils.unitConversionToStr(simppower, 0);
						simpletv.setText(simpPowerTemp);

						// Ring chart of current over rated power. With 2.5 kW of 5.0 kW the center
						// shows 50% and the slices are {2, 2}, both cast down to ints. With no
						// rated power, or on a failed reply, a single slice and 0% are drawn, so
						// nothing is divided by zero.
						if (edpowers != 0) {
							int x = (int) (simpleppowers / edpowers * 100);
							int[] xx = new int[] { (int) (simpleppowers), (int) (edpowers - simpleppowers) };
							PieData data = getPieData(xx);
							initPieChart1(PieChart, data, x + "%");
						} else {
							int[] xx = new int[] { 1 };
							PieData data = getPieData(xx);
							initPieChart1(PieChart, data, 0 + "%");
						}
					} else {
						int[] xx = new int[] { 1 };
						PieData data = getPieData(xx);
						initPieChart1(PieChart, data, 0 + "%");
					}
					// Today's curve is requested whether or not the current-power reply succeeded.
					gettoday();
					Log.e("dwb", "开始获取当日发电量");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (msg.what == todayurl.hashCode()) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					List<String> x = new ArrayList<String>();
					List<Float> y = new ArrayList<Float>();
					if (object.optString("desc").equals("WS_ERR_NONE")) {
						// Each dat element becomes one point: x is the key time cut to HH:mm and y
						// is the third comma field of val, plotted in kW.
						for (int i = 0; i < object.optJSONArray("dat").length(); i++) {
							float value = Float.valueOf(object.optJSONArray("dat").optJSONObject(i).optString("val").split(",")[2]);
							String key = Utils.getFormatDate(object.optJSONArray("dat").optJSONObject(i).optString("key"),"yyyy-MM-dd HH:mm:ss", "HH:mm");
							x.add(key);
							y.add(value);
						}

						// In the chart view the curve is drawn and geteveryday follows; during
						// start-up the curve is drawn too, but the chain continues with the month
						// query.
						if (isok) {
							chartline.initview(x, y, "", "kW");
							chartline.setDrawFilled(true);
							geteveryday();
						} else {
							chartline.initview(x, y, "", "kW");
							chartline.setDrawFilled(true);
							getmounth();
						}
					} else {
						// On a failed reply the start-up path skips drawing and still moves on to
						// the month query.
						if (isok) {
							chartline.initview(x, y, "", "kW");
							chartline.setDrawFilled(true);
							geteveryday();
						} else {
							getmounth();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					// This branch and the month, year, total, device-map and detail branches
					// dismiss the dialog in finally, so a parse failure does not leave it showing.
					Utils.dimissDialogSilently(dialog);
				}
			} else if (msg.what == mounthurl.hashCode()) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("WS_ERR_NONE")) {
						// Cleared before filling, so the list holds only the latest month, keyed
						// by two-digit day.
						mounth.clear();
						for (int i = 0; i < object.optJSONArray("dat").length(); i++) {
							Kv kv = new Kv();
							kv.setKey(Utils.getFormatDate(object.optJSONArray("dat").optJSONObject(i).optString("key"),"yyyy-MM-dd HH:mm:ss", "dd"));
							kv.setVal(object.optJSONArray("dat").optJSONObject(i).optString("val"));
							mounth.add(kv);
						}

						float x = 0;
						for (int i = 0; i < mounth.size(); i++) {
							x += Float.parseFloat(mounth.get(i).getVal());
						}
						String xx = x + "";
						xx = xx.substring(0, xx.indexOf(".") + 2);

						if (isok) {

							float y = 0;
							for (int i = 0; i < mounth.size(); i++) {
								y += Float.parseFloat(mounth.get(i).getVal());
							}
							String yy = y + "";
							yy = yy.substring(0, yy.indexOf(".") + 2);

							initChartData(mounth, false, false);
						} else {
							getyear();

						}
					} else {
						getyear();

					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					Utils.dimissDialogSilently(dialog);
				}
			} else if (msg.what == yearurl.hashCode()) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("WS_ERR_NONE")) {
                          // Cleared before filling; year entries are keyed by two-digit month.
                          year.clear();
						for (int i = 0; i < object.optJSONArray("dat").length(); i++) {
							Kv kv = new Kv();
							kv.setKey(Utils.getFormatDate(object.optJSONArray("dat").optJSONObject(i).optString("key"),"yyyy-MM-dd HH:mm:ss", "MM"));
							kv.setVal(object.optJSONArray("dat").optJSONObject(i).optString("val"));
							year.add(kv);
						}

						float x = 0;
						for (int i = 0; i < year.size(); i++) {
							x += Float.parseFloat(year.get(i).getVal());
						}
						String xx = x + "";
						xx = xx.substring(0, xx.indexOf(".") + 2);
						// The month values are summed and cut to one decimal as text, e.g. 10.5
						// and 20.25 give 30.75, stored as 30.7.
						yearpowers = xx + "";
						if (isok) {
							initChartData(year, false, true);
						} else {
							gettotal();
						}
						Log.e("dwb", "开始获总");
					} else {
						gettotal();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					Utils.dimissDialogSilently(dialog);
				}
			} else if (msg.what == totalurl.hashCode()) {
				// Cleared before the try, so a failed or unparsable reply leaves the lifetime list
				// empty; entries are keyed by year.
				total.clear();
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("WS_ERR_NONE")) {
						for (int i = 0; i < object.optJSONArray("dat").length(); i++) {
							Kv kv = new Kv();
							kv.setKey(Utils.getFormatDate(object.optJSONArray("dat").optJSONObject(i).optString("key"),"yyyy-MM-dd HH:mm:ss", "yyyy"));
							String val = object.optJSONArray("dat").optJSONObject(i).optString("val");
							kv.setVal(object.optJSONArray("dat").optJSONObject(i).optString("val"));
							total.add(kv);
						}

						float x = 0;
						for (int i = 0; i < total.size(); i++) {
							x += Float.parseFloat(total.get(i).getVal());
						}
						String xx = x + "";
						xx = xx.substring(0, xx.indexOf(".") + 2);

						if (isok) {
							initChartData(total, false, true);
						} else {
							// Last link before the device map, which closes the start-up chain.
							collectorDeviceMap();
						}
					} else {
						collectorDeviceMap();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					Utils.dimissDialogSilently(dialog);
				}
			} else if (msg.what == collectorDeviceMapurl.hashCode()) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("WS_ERR_NONE")) {
						JSONObject obj = object.optJSONObject("dat");
						JSONArray array = obj.optJSONArray("devs");
						// Every device counts toward the total and those with status 1 count as
						// offline; e.g. 5 devices with 2 at status 1 show 5 total, 3 online and 2
						// offline.
						allsum = array.length();
						for (int i = 0; i < array.length(); i++) {
							JSONObject ob = array.optJSONObject(i);
							int status = ob.optInt("status");
							if (status == 1) {
								unlinesum++;
							}
						}
						onlinesum = allsum - unlinesum;
					}
					// The counts are written even after a failed reply, which shows the values
					// already held.
					totaldevice.setText(allsum + "");
					online.setText(onlinesum + "");
					unline.setText(unlinesum + "");

					// Ends start-up by selecting the day view, which sets isok so later replies
					// draw instead of chaining.
					daybtnClick();
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					Utils.dimissDialogSilently(dialog);
				}
			} else if (msg.what == dataurl.hashCode()) {
				try {
					// The table is emptied and the adapter notified first, so a failed reply ends
					// with an empty list rather than the previous page.
					simpleshuju.clear();
					adapter.notifyDataSetChanged();
					JSONObject object = new JSONObject(msg.obj.toString());
					// Index of the rated-power column; 0 stands for not found, so a rated-power
					// column at position 0 is never used.
					int index1 = 0;// 额定功率
					if(object.optString("desc").equals("WS_ERR_NONE")){
						JSONObject obj = object.optJSONObject("dat");
						JSONArray titlearr = obj.optJSONArray("title");
						String total = obj.optString("total");
						// Page count from the server; with pagesize 1 it is the number of records
						// and becomes the seek bar maximum.
						totals = Integer.parseInt(total);
						JSONArray messar = obj.optJSONArray("row");
						// Only the first row of the page is shown.
						JSONArray arry = messar.getJSONArray(0);
						for(int i = 0; i < titlearr.length(); i++){
							Databean bean = new Databean();
							bean.setTitle(titlearr.getString(i));
							simpleshuju.add(bean);
							// The rated-power column is found by comparing each title with the
							// localized edpower string.
							if (titlearr.getString(i).equals(context.getResources().getString(R.string.edpower))) {
								index1 = i;
								Log.e("nibainqi","index:"+index1);
							}
						}

						String indexUnit = "";// 单位处理index
						JSONArray unitarray = obj.optJSONArray("unit");
						for(int i =0; i<unitarray.length(); i++){
							// Units other than kWh are appended to the title right away; kWh
							// columns are instead collected as indexes in a string such as 3#7#
							// and rescaled below.
							if (unitarray.getString(i) != null && !unitarray.getString(i).equals("null") && !unitarray.getString(i).equals("kWh")) {
								simpleshuju.get(i).setTitle(simpleshuju.get(i).getTitle()+"("+unitarray.getString(i) + ")");
							}

							if (unitarray.getString(i).equals("kWh")) {
								indexUnit += i + "#";
								Log.e("Data", "单位处理index:  " + indexUnit);
							}
						}
						for(int i = 0; i< arry.length(); i++){
							simpleshuju.get(i).setMessage(arry.optString(i));
						}


						// Parses the collected indexes. A single entry such as 3# or 12# fits in
						// three characters and is cut at the first #; longer strings are split on
						// #, e.g. 3#7# gives 3 and 7.
						if (indexUnit.length() != 0) {
							int[] indexTag;
							if (indexUnit.length() <= 3) {
								String temp = indexUnit.substring(0, indexUnit.indexOf("#"));
								indexTag = new int[1];
								indexTag[0] = Integer.parseInt(temp);
							} else {
								int i = Utils.getCount(indexUnit, "#");
								indexTag = new int[i];
								String[] ss = new String[i];
								String[] indexTagTemp = indexUnit.split("#");
								for (i = 0; i < indexTagTemp.length;i++) {
									indexTag[i] = Integer.parseInt(indexTagTemp[i]);
								}
							}

							for (int i = 0; i<indexTag.length; i++) {
								// Utils.unitConversion returns the rescaled value and its unit;
								// the value replaces the raw kWh reading and the unit is appended
								// to the title.
								String[] dataTemp = Utils.unitConversion(arry.optString(indexTag[i]), 1);
								Log.e("Data", dataTemp[0] + "-----" + dataTemp[1]);
								String title = simpleshuju.get(indexTag[i]).getTitle();
								simpleshuju.get(indexTag[i]).setTitle(title + "(" + dataTemp[1] + ")");
								simpleshuju.get(indexTag[i]).setMessage(dataTemp[0]);
							}
						}
					}
					// The last column is dropped whenever the list is not empty.
					if (simpleshuju.size() != 0) {
						simpleshuju.remove(simpleshuju.size() - 1);
					}
					String depowers = "0";
					// A rated power found in the table overrides the one from the info reply, and
					// the ring is recomputed with the latest simpleppowers by the same rules as
					// the power reply.
					if (0 != index1  && index1 < simpleshuju.size()) {
						depowers = simpleshuju.get(index1).getMessage();
						edpower.setText(depowers + "kW");
						edpower1.setText(depowers + "kW");
					}

					// If no rated-power column was found, depowers stays 0 and the single 0% slice
					// is drawn.
					float ear = Float.parseFloat(depowers);
					if (ear != 0) {
						int x = (int) (simpleppowers / ear * 100);
						int[] xx = new int[] { (int) (simpleppowers), (int) (ear - simpleppowers) };
						PieData data = getPieData(xx);
						initPieChart1(PieChart, data, x + "%");
					} else {
						int[] xx = new int[] { 1 };
						PieData data = getPieData(xx);
						initPieChart1(PieChart, data, 0 + "%");
					}
					// The seek bar runs from 0 to totals while pages run from 0 to totals-1; the
					// label shows the one-based page over the page count.
					seekbar.setMax(totals);
					datatime.setText((progress + 1) + "/" + totals);
					// A new adapter is set over the refilled list instead of notifying the old
					// one.
					adapter = new Dataadapter(simpleshuju, context);
					lv.setAdapter(adapter);
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					Utils.dimissDialogSilently(dialog);
				}
			}else if (msg.what == eddeviceurl.hashCode()) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					// On success the edited name replaces the label, and the edit box and confirm
					// button are hidden again.
					if (object.optString("desc").equals("WS_ERR_NONE")) {
						CustomToast.longToast(context, R.string.success);
						nametv.setVisibility(View.VISIBLE);
						nametv.setText(name_edt.getText().toString());
						name_edt.setVisibility(View.GONE);
						setting_iv.setVisibility(View.VISIBLE);
						sure_tv.setVisibility(View.GONE);
					} else if (object.optString("desc").equals("WS_ERR_NO_COLLECTOR")) {
						CustomToast.longToast(context, R.string.no_collect);
					} else if (object.optString("desc").equals("WS_ERR_NO_DEVICE")) {
						CustomToast.longToast(context, R.string.no_device);
					} else {
						Utils.getErrMsg(context, object);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if (msg.what == deleturl.hashCode()) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("WS_ERR_NONE")) {
						CustomToast.longToast(context, R.string.success);
					} else {
						Utils.getErrMsg(context, object);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (msg.what == queryDeviceEnergyDayUrl.hashCode()) {
				// Day energy is shown exactly as formatted, e.g. 12.3kWh.
				todaypower.setText(handleDeviceEnergyData(msg));
			} else if (msg.what == queryDeviceEnergyMonthUrl.hashCode()) {
				// Month, year and total strip everything from the last k, e.g. 123.4kWh becomes
				// 123.4, and pass the number to Utils.unitConversionToStr with 1 as its second
				// argument for display.
				String tempData = handleDeviceEnergyData(msg);
				String tempDeal = tempData.substring(0, tempData.lastIndexOf("k"));
				mounthower.setText(Utils.unitConversionToStr(tempDeal, 1));
			} else if (msg.what == queryDeviceEnergyYearUrl.hashCode()) {
				String tempData = handleDeviceEnergyData(msg);
				String tempDeal = tempData.substring(0, tempData.lastIndexOf("k"));
				yearpower.setText(Utils.unitConversionToStr(tempDeal, 1));
			} else if (msg.what == queryDeviceEnergyTotalUrl.hashCode()) {
				String tempData = handleDeviceEnergyData(msg);
				String tempDeal = tempData.substring(0, tempData.lastIndexOf("k"));
				totalpower.setText(Utils.unitConversionToStr(tempDeal, 1));
			}

		};
	};

	String eddeviceurl = "";
	private Context context;
	String deleturl = "";
	private String everydayurl = "";
	// URLs of the four summary queries; they are sent with startMultiHttpRequestWithParams and
	// matched by the handler like the others.
	private String queryDeviceEnergyDayUrl = "";
	private String queryDeviceEnergyMonthUrl = "";
	private String queryDeviceEnergyYearUrl = "";
	private String queryDeviceEnergyTotalUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nibianqiact_main);

		initview();
	}

	private String devicesn;
	private String devicepn;
	private String devicecode;
	private String devicename;
	private void initview() {
		// Reads the device identity from the intent extras, binds the views, then starts two
		// independent loads: the inverter info chain and the four summary energy queries.
		context = this;
		calendar = Calendar.getInstance();

		// Serial, pn and code together identify the inverter in every request below; the address
		// is also sent by the summary queries and handed to the editors.
		devicesn = getIntent().getStringExtra("devicesn");	
		devicepn = getIntent().getStringExtra("devicepn");
		devicecode = getIntent().getStringExtra("devicecode");
		devicename = getIntent().getStringExtra("devicename");
		deviceaddr = getIntent().getStringExtra("deviceaddr");
		Log.e("Data", "--devicesn：--" + devicesn + "--devicepn：--" +  devicepn + "--devicecode：--" + devicecode +
				  "--devicename：--" + devicename + "--deviceaddr：--" + deviceaddr);

		img_iv = (ImageView) findViewById(R.id.img_iv);
		img_iv.setBackgroundResource(Utils.pn2CollectorPic(devicepn, false));
		leftview = (RelativeLayout) findViewById(R.id.leftview);
		rightview = (RelativeLayout) findViewById(R.id.rightview);
		caijiqirelay = (RelativeLayout) findViewById(R.id.caijiqirelay);
		editDevice = (ImageView) findViewById(R.id.iv_edit_msg);
		name_edt = (EditText) findViewById(R.id.name_edt);
		setting_iv = (ImageView) findViewById(R.id.setting_iv);
		sure_tv = (TextView) findViewById(R.id.sure_tv);

		index = SharedPreferencesUtils.getsum(context, "deviceindex");

		nametv = (TextView) findViewById(R.id.nibainqinametv);
		sn = (TextView) findViewById(R.id.pn);
		udata_time = (TextView) findViewById(R.id.udata_time);
		seekbar = (SeekBar) findViewById(R.id.seekbar_def);
		last = (ImageView) findViewById(R.id.last);
		next = (ImageView) findViewById(R.id.next);
		tolastday = (ImageView) findViewById(R.id.tolastday);
		tonext_day = (ImageView) findViewById(R.id.tonextday);
		time = (TextView) findViewById(R.id.time);
		linear_bilv = (RelativeLayout) findViewById(R.id.linear_bilv);
		left = (ImageView) findViewById(R.id.left);
		img_iv = (ImageView) findViewById(R.id.img_iv);
		right = (ImageView) findViewById(R.id.right);
		back_lay = (RelativeLayout) findViewById(R.id.back_lay);
		set_lay = (RelativeLayout) findViewById(R.id.set_lay);
		// The detail-day label starts at the current date taken from calendar.
		time.setText(Utils.DateFormat("yyyy-MM-dd", calendar.getTime()));

		seekbar.setOnSeekBarChangeListener(this);

		// Falls back to the serial number when no name was passed.
		if (devicename != null) {
			nametv.setText(devicename);
		} else {
			nametv.setText(devicesn);
		}

		back = (ImageView) findViewById(R.id.back);

		PieChart = (PieChart) findViewById(R.id.pieChart1);
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		dataview = (LinearLayout) findViewById(R.id.dataview);
		view1 = findViewById(R.id.view1);
		view2 = findViewById(R.id.view2);

		datatime = (TextView) findViewById(R.id.datatimetv);
		// ismounth keeps today's date as yyyy-MM-dd and seeds the chart period label; datatime
		// first shows the full current time until a detail page replaces it with page over total.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		ismounth = formatter1.format(curDate);

		Log.e("dwb", ismounth);

		datatime.setText(str);
		udata_time.setText(getResources().getString(R.string.updata_time) + str);

		lv = (ListView) findViewById(R.id.lv);
		adapter = new Dataadapter(simpleshuju, context);
		lv.setAdapter(adapter);

		edpower = (TextView) findViewById(R.id.edpower_tv);
		timetv = (TextView) findViewById(R.id.timetv);
		timetv.setText(ismounth);
		devicepingai = (TextView) findViewById(R.id.pinpai_tv);
		xinghao = (TextView) findViewById(R.id.xinghaotv);
		updatatime = (TextView) findViewById(R.id.udata_time);

		todaypower = (TextView) findViewById(R.id.today_tv);
		simpletv = (TextView) findViewById(R.id.simpleower);
		edpower1 = (TextView) findViewById(R.id.edpowertv);
		mounthower = (TextView) findViewById(R.id.mounthpower_tv);
		yearpower = (TextView) findViewById(R.id.yearpower_tv);
		totalpower = (TextView) findViewById(R.id.totalpower_tv);
		caijiqiname = (TextView) findViewById(R.id.caijiqi_name);

		caijiqipn = (TextView) findViewById(R.id.cajiqipn);
		online = (TextView) findViewById(R.id.ilinetv);
		unline = (TextView) findViewById(R.id.unlinetv);
		totaldevice = (TextView) findViewById(R.id.totaltv);

		chartline = (MLineChart) findViewById(R.id.chartlin);
		chartbar = (PlantBarChartLayout) findViewById(R.id.chartbar);
		tubiao = (TextView) findViewById(R.id.canshu);
		data = (TextView) findViewById(R.id.lianjieshbei);
		daybtn = (Button) findViewById(R.id.day_btn);
		mounthbtn = (Button) findViewById(R.id.yue_btn);
		yearbtn = (Button) findViewById(R.id.year_btn);
		totalbtn = (Button) findViewById(R.id.total_btn);

		initListener();

		// Starts the info chain and the summary queries; the dialog shown below is first dismissed
		// by the today-curve reply, the first link of the chain that dismisses it.
		getnibianinfo();
		queryAllEnergyData();

		dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.anim.frame);
		dialog.show();

	}

	/**
	 * 各个btn点击效果
	 **/
	private void buttonBackgroundChange(int index) {
		// All four buttons are cleared first so only one highlight remains; index 0 to 3 selects
		// day, month, year or total, and any other value leaves every button plain.
		setBackgroundNull();
		switch (index) {
		case 0: {
			daybtn.setBackgroundResource(Utils.getSkinData(context));
			daybtn.setTextColor(getResources().getColor(R.color.white));
		}
			break;
		case 1: {
			mounthbtn.setBackgroundResource(Utils.getSkinData(context));
			mounthbtn.setTextColor(getResources().getColor(R.color.white));
		}
			break;
		case 2: {
			yearbtn.setBackgroundResource(Utils.getSkinData(context));
			yearbtn.setTextColor(getResources().getColor(R.color.white));
		}
			break;
		case 3: {
			totalbtn.setBackgroundResource(Utils.getSkinData(context));
			totalbtn.setTextColor(getResources().getColor(R.color.white));
		}
			break;
		default:
			break;
		}
	}

	/** 清除各个btn点击效果 **/
	@SuppressLint("NewApi")
	private void setBackgroundNull() {
		// setBackground needs API 16; older versions take the deprecated setBackgroundDrawable,
		// both with null to remove the skin background.
		if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.JELLY_BEAN){
			daybtn.setBackground(null);
			mounthbtn.setBackground(null);
			yearbtn.setBackground(null);
			totalbtn.setBackground(null);
		}else{
			daybtn.setBackgroundDrawable(null);
			mounthbtn.setBackgroundDrawable(null);
			yearbtn.setBackgroundDrawable(null);
			totalbtn.setBackgroundDrawable(null);
		}

		// Unselected buttons use green text on no background.
		daybtn.setTextColor(getResources().getColor(R.color.green));
		mounthbtn.setTextColor(getResources().getColor(R.color.green));
		yearbtn.setTextColor(getResources().getColor(R.color.green));
		totalbtn.setTextColor(getResources().getColor(R.color.green));
	}

	private void initListener(){
		// Opens the alias editor in power-update mode, handing over the rated power text currently
		// shown; the result comes back under UPDATE_POWER_CODE.
		editDevice.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String ePower = edpower.getText().toString();

				Intent intent = new Intent(NibainqiinfoAct.this,EditDeviceAliasAct.class);
				intent.putExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_PN", devicepn);
				intent.putExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_DEVICE_CODE", devicecode);
				intent.putExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_DEVICE_ADDR", deviceaddr);
				intent.putExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_DEVICE_SN", devicesn);
				intent.putExtra("updatePower","true");
				intent.putExtra("power",ePower);
				startActivityForResult(intent, UPDATE_POWER_CODE);
			}
		});

		// Opens the collector detail screen for this device's pn.
		caijiqirelay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("devicepn", devicepn);
				intent.setClass(context, CaijiqiinfoAct.class);
				context.startActivity(intent);

			}
		});

		leftview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				tolastdayClick();
			}
		});

		rightview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				tonext_dayClick();
			}
		});

		sure_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EdDevicename();
			}
		});

		last.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Previous detail page; stops at page 0 and reloads with a fresh dialog.
				if (progress > 0) {
					progress--;
					seekbar.setProgress(progress);
					datatime.setText((progress + 1) + "/" + totals);
					dialog = new CustomProgressDialog(NibainqiinfoAct.this, getResources().getString(R.string.wanming), R.anim.frame);
					dialog.show();
					getdata();
				}
			}
		});

		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Next detail page, bounded by the seek bar maximum minus 1, because the maximum
				// equals the page count.
				if (progress < seekbar.getMax() - 1) {
					progress++;
					seekbar.setProgress(progress);
					datatime.setText((progress + 1) + "/" + totals);
					dialog = new CustomProgressDialog(NibainqiinfoAct.this, getResources().getString(R.string.wanming), R.anim.frame);
					dialog.show();
					getdata();
				}
			}
		});

		tolastday.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tolastdayClick();
			}
		});

		tonext_day.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String showTime = time.getText().toString();
				// Moving forward is refused while the detail day is today.
				if (!Utils.isToday(showTime)) {
					tonext_dayClick();
				}
			}
		});

		left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// isok is set before stepping, so the reply draws its chart instead of re-running
				// the start-up chain.
				isok = true;
				toLast();

			}

		});

		set_lay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupWindow(set_lay);
			}
		});

		right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				isok = true;
				toNext();
			}
		});

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NibainqiinfoAct.this.finish();
			}
		});

		back_lay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NibainqiinfoAct.this.finish();

			}
		});

		tubiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Switches to the chart view without reloading.
				scrollview.setVisibility(View.VISIBLE);
				dataview.setVisibility(View.GONE);
				view1.setVisibility(View.VISIBLE);
				view2.setVisibility(View.INVISIBLE);
			}
		});

		data.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Loads the current detail page, then switches the visible panel to the table.
				dialog = new CustomProgressDialog(NibainqiinfoAct.this, getResources().getString(R.string.wanming), R.anim.frame);
				dialog.show();
				getdata();

				scrollview.setVisibility(View.GONE);
				dataview.setVisibility(View.VISIBLE);
				view1.setVisibility(View.INVISIBLE);
				view2.setVisibility(View.VISIBLE);
			}
		});

		daybtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dateType="day";

				timetv.setVisibility(View.VISIBLE);
				// The day view resets calendar to now, so the chart returns to today wherever the
				// arrows had moved it.
				calendar = Calendar.getInstance();
				daybtnClick();
				buttonBackgroundChange(0);
			}
		});

		mounthbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dateType="month";

				indexs = 1;// 发电量
				isok = true;
				timetv.setVisibility(View.VISIBLE);
				calendar = Calendar.getInstance();
				timetv.setText(Utils.DateFormat("yyyy-MM", calendar.getTime()));
				// Draws the cached month list at once, then requests fresh data that redraws the
				// chart when it arrives; calendar is reset to the current month first.
				initChartData(mounth, false, false);
				getmounth();
				buttonBackgroundChange(1);
				chartline.setVisibility(View.INVISIBLE);
				chartbar.setVisibility(View.VISIBLE);
			}
		});

		yearbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dateType="year";

				indexs = 2;// 发电量
				isok = true;
				timetv.setVisibility(View.VISIBLE);
				calendar = Calendar.getInstance();
				timetv.setText(Utils.DateFormat("yyyy", calendar.getTime()));
				// Same pattern for the year: the request is sent, the cached year list is drawn
				// meanwhile, and the reply redraws it.
				getyear();
				initChartData(year, true, true);
				buttonBackgroundChange(2);
				chartline.setVisibility(View.INVISIBLE);
				chartbar.setVisibility(View.VISIBLE);
			}
		});

		totalbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				indexs = 3;// 发电量
				isok = true;
				// Lifetime has no period, so the label is hidden and dateType keeps its last
				// value; toLast and toNext do nothing for indexs 3.
				timetv.setVisibility(View.INVISIBLE);
				gettotal();
				initChartData(total, true, true);
				buttonBackgroundChange(3);
				chartline.setVisibility(View.INVISIBLE);
				chartbar.setVisibility(View.VISIBLE);

			}
		});
	}

	/** 获取逆变器信息 **/
	private void getnibianinfo() {
		// The device key is pn, code and serial joined by commas.
		String device = devicepn + "," + devicecode + "," + devicesn;
		String action = Misc.printf2Str("&action=invertersInfo&device=%s", device);
		nibainqiinfo = Utils.fomaturl(context, action);
		Log.e("Data", "逆变器数据-nibainqiinfo--" + nibainqiinfo);
		// The URL is stored before sending so the handler can recognise the reply.
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, nibainqiinfo, false, "电站数据加载中...");
	}

	/** 获取电站采集器列表 **/
	private void getallcaijiqi() {
		// Asks for the collectors of the plant whose id is held in the static Plantdeviceview.id.
		String action = Misc.printf2Str("&action=collectors&pid=%s", Plantdeviceview.id);
		getcaijiqiurl = Utils.fomaturl(context, action);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, getcaijiqiurl, false, "电站数据加载中...");
	}

	/** 获取设备明细数据 **/
	private void getdata() {

		// Detail records for the day shown in time, from 06:00 to 20:00; page is the current
		// progress and pagesize is 1, so each page is one record.
		String sdate = time.getText().toString() + " " + "06:00:00";
		String edate = time.getText().toString() + " " + "20:00:00";
		try {
			sdate = URLEncoder.encode(sdate, "UTF-8");
			edate = URLEncoder.encode(edate, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String action;
		// The language parameter is zh_CN only for a Chinese default locale and en_US otherwise.
		if(Locale.getDefault().getLanguage().equals("zh")){    
		     action = Misc.printf2Str("&action=deviceDataDetail&pn=%s&devcode=%s&sn=%s&sdate=%s&edate=%s&lang=%s&page=%s&pagesize=%s", devicepn, devicecode, devicesn, sdate, edate,"zh_CN",progress,1);
		}else{
			action = Misc.printf2Str("&action=deviceDataDetail&pn=%s&devcode=%s&sn=%s&sdate=%s&edate=%s&lang=%s&page=%s&pagesize=%s", devicepn, devicecode, devicesn, sdate, edate,"en_US",progress,1);
		}
		dataurl = Utils.fomaturl(context, action);

		Log.e("Data", "逆变器数据明细---dataurl===" + dataurl);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, dataurl, false, "数据加载中...");

	}

	/** 获取当日功率曲线 **/
	private void gettoday() {
		// Today's curve covers the calendar's day from 06:00 to 20:00, requested with precision 5.
		String firstTime = Utils.DateFormat("yyyy-MM-dd 06:00:00", calendar.getTime());
		String lastTime = Utils.DateFormat("yyyy-MM-dd 20:00:00", calendar.getTime());
		String sdate = null, edate = null;
		try {
			sdate = URLEncoder.encode(firstTime, "UTF-8");
			edate = URLEncoder.encode(lastTime, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String action = Misc.printf2Str("&action=inverterEnergyDataDetail&pn=%s&devcode=%s&sn=%s&precision=%s&sdate=%s&edate=%s",
				devicepn, devicecode, devicesn, 5, sdate, edate);
		todayurl = Utils.fomaturl(context, action);
		Log.e("Data", "逆变器今日功率查询************" + todayurl);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, todayurl, false, "数据加载中...");

	}

	/** 获取月发电量 **/
	private void getmounth() {
		Log.e("dwb", "获取meitian的发电量");
		// The range runs from the first to the last day of the calendar's month; getActualMaximum
		// gives 30 for a 30-day month, so the end reads yyyy-MM-30. If parsing fails xx stays 0.
		String sdate = Utils.DateFormat("yyyy-MM", calendar.getTime());
		String sdate1 = sdate + "-01";
		int xx = 0;
		Calendar calendar1 = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		try {
			calendar1.setTime(sdf.parse(sdate));
			xx = calendar1.getActualMaximum(Calendar.DAY_OF_MONTH);
			System.out.println("xx:" + xx);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		String edate = sdate + "-" + xx;
		try {
			sdate = URLEncoder.encode(sdate1, "UTF-8");
			edate = URLEncoder.encode(edate, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String action = Misc.printf2Str(
				"&action=inverterEnergyDay&pn=%s&devcode=%s&sn=%s&sdate=%s&edate=%s",
				devicepn, devicecode, devicesn, sdate, edate);
		mounthurl = Utils.fomaturl(context, action);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, mounthurl, false, "数据加载中...");
	}

	/** 获取年发电量 **/
	private void getyear() {
		Log.e("dwb", "获取year的发电量");
		String sdate = timetv.getText().toString();
		String edate = timetv.getText().toString();
		// Only the calendar's year goes into the request.
		String year = Utils.DateFormat("yyyy", calendar.getTime());
		try {
			sdate = URLEncoder.encode(sdate, "UTF-8");
			edate = URLEncoder.encode(edate, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String action = Misc.printf2Str(
				"&action=inverterEnergyYear&pn=%s&devcode=%s&sn=%s&year=%s",
				devicepn, devicecode, devicesn, year);
		yearurl = Utils.fomaturl(context, action);

		Log.e("Data", "图表年电量--" + yearurl);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, yearurl, false, "数据加载中...");

	}

	/** 获取总发电量 **/
	private void gettotal() {
		Log.e("dwb", "获取zong的发电量");
		// Lifetime energy needs no date, only the device key.
		String action = Misc.printf2Str(
				"&action=inverterEnergyYears&pn=%s&devcode=%s&sn=%s",
				devicepn, devicecode, devicesn);
		totalurl = Utils.fomaturl(context, action);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, totalurl, false, "数据加载中...");
	}

	/** 获取当前功率 **/
	private void inverterTodayEnergy(){
		String action = Misc.printf2Str("&action=inverterTodayEnergy&pn=%s&devcode=%s&sn=%s", devicepn, devicecode, devicesn);
		inverterTodayEnergyurl = Utils.fomaturl(context, action);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, inverterTodayEnergyurl, false, "数据加载中...");
	}

	/**设备总览**/
	private void collectorDeviceMap() {
		String action = Misc.printf2Str("&action=collectorDeviceMap&pn=%s",devicepn);
		collectorDeviceMapurl = Utils.fomaturl(context, action);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, collectorDeviceMapurl, false, "数据加载中...");
	}

	private void queryAllEnergyData(){
		// All four summary queries go out together and each reply is handled on its own, so they
		// may arrive in any order.
		queryDeviceEnergyDay();
		queryDeviceEnergyMonth();
		queryDeviceEnergyYear();
		queryDeviceEnergyTotal();
	}

	private String handleDeviceEnergyData(Message msg) {
		// Parses the reply into Rsp<DeviceEnergyBean> with Misc.json2type and formats its energy;
		// a missing dat or any failure yields 0.0kWh, so every result ends in kWh and the callers
		// always find a k.
		try {
			Rsp<DeviceEnergyBean> energyRsp = (Rsp<DeviceEnergyBean>) Misc.json2type(msg.obj.toString(), new TypeToken<Rsp<DeviceEnergyBean>>(){}.getType());
			if (energyRsp.dat != null) {
				DeviceEnergyBean energyBean = energyRsp.dat;
				return raw2str(energyBean.energy);
			}
		} catch (Exception e) {
			Log.e(TAG, "handle energy data error:" + e.toString(), e);
			e.printStackTrace();
		}
		return "0.0kWh";
	}

	private String raw2str(String rawData) {
		// Keeps one decimal and adds the unit, e.g. 12.345 becomes 12.3kWh.
		return rawData.substring(0, rawData.indexOf(".") + 2) + "kWh";
	}


	private PieData getPieData(int[] yy) {

		// One empty label per value, so no slice shows a name; entry i gets x-index i.
		ArrayList<String> xValues = new ArrayList<String>(); // xVals用来表示每个饼块上的内容
		for (int i = 0; i < yy.length; i++) {
			xValues.add("");
		}
		ArrayList<Entry> yValues = new ArrayList<Entry>();
		for (int i = 0; i < yy.length; i++) {
			yValues.add(new Entry(yy[i], i));
		}
		PieDataSet pieDataSet = new PieDataSet(yValues, "");
		pieDataSet.setSliceSpace(0f); // 设置个饼状图之间的距离
		// 添加饼图中每一块的颜色
		ArrayList<Integer> colors = new ArrayList<Integer>();
		// Only two colors are set: green for the first slice and xiantiao_bg for the second.
		colors.add(getResources().getColor(R.color.green));
		colors.add(getResources().getColor(R.color.xiantiao_bg));
		// 设置颜色
		pieDataSet.setColors(colors);

		// 5 dp in pixels: at 320 dpi this is 5 × 2 = 10 px of outward shift for a selected slice.
		float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f); // 5dp 转 px
		pieDataSet.setSelectionShift(px);
		PieData pieData = new PieData(xValues, pieDataSet);
		pieData.setValueTextSize(12);
		// Values are drawn transparent, so only the center text shows a number.
		pieData.setValueTextColor(Color.TRANSPARENT);

		return pieData;
	}

	private void initPieChart1(PieChart pieChart, PieData pieData, String text) {
		// Applies the ring style: a 70 hole radius inside a 74 translucent circle, no slice text,
		// description or legend, the given percentage as center text, then a one-second animation
		// on both axes.
		pieChart.setHoleColorTransparent(true);

		pieChart.setHoleRadius(70); // 半径
		pieChart.setTransparentCircleRadius(74f); // 半透明圈
		pieChart.setDrawSliceText(false);
		pieChart.setDescription("");
		pieChart.setDrawCenterText(true);
		pieChart.setDrawHoleEnabled(true);
		pieChart.setRotationAngle(90); // 初始旋转角度
		pieChart.setRotationEnabled(true); // 可以手动旋转
		pieChart.setUsePercentValues(false); // 不显示成百分比
		pieChart.setCenterText(text);
		pieChart.setCenterTextColor(getResources().getColor(R.color.text_color));
		pieChart.setCenterTextSize(10);
		pieChart.setData(pieData);

		Legend mLegend = pieChart.getLegend(); // 设置比例图
		mLegend.setEnabled(false);
		pieChart.animateXY(1000, 1000);
	}

	public void toLast() {
		// Steps the chart period back one unit of the current view and re-requests both the chart
		// and the summary figures for the moved calendar; the lifetime view has no case.
		switch (indexs) {
		case 0: {
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			timetv.setText(Utils.DateFormat("yyyy-MM-dd", calendar.getTime()));
			gettoday();
			queryAllEnergyData();
			dialog = new CustomProgressDialog(NibainqiinfoAct.this, getResources().getString(R.string.wanming), R.anim.frame);
			dialog.show();
		}
			break;
		case 1: {
			calendar.add(Calendar.MONTH, -1);
			timetv.setText(Utils.DateFormat("yyyy-MM", calendar.getTime()));
			getmounth();
			queryAllEnergyData();
			dialog = new CustomProgressDialog(NibainqiinfoAct.this, getResources().getString(R.string.wanming), R.anim.frame);
			dialog.show();
		}
			break;
		case 2: {
			calendar.add(Calendar.YEAR, -1);
			timetv.setText(Utils.DateFormat("yyyy", calendar.getTime()));
			getyear();
			queryAllEnergyData();
			dialog = new CustomProgressDialog(NibainqiinfoAct.this, getResources().getString(R.string.wanming), R.anim.frame);
			dialog.show();
		}
			break;

		default:
			break;
		}
	}

	public void toNext() {
		String showTime = timetv.getText().toString();
		// Stepping forward is allowed only while Utils.isToday reports that the label is not the
		// current period for dateType; the cases mirror toLast.
		if (!Utils.isToday(showTime,dateType)) {
			switch (indexs) {
			case 0: {
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				timetv.setText(Utils.DateFormat("yyyy-MM-dd", calendar.getTime()));
				gettoday();
				queryAllEnergyData();
				dialog = new CustomProgressDialog(NibainqiinfoAct.this, getResources().getString(R.string.wanming), R.anim.frame);
				dialog.show();
			}
				break;
			case 1: {
				calendar.add(Calendar.MONTH, 1);
				timetv.setText(Utils.DateFormat("yyyy-MM", calendar.getTime()));
				getmounth();
				queryAllEnergyData();
				dialog = new CustomProgressDialog(NibainqiinfoAct.this, getResources().getString(R.string.wanming), R.anim.frame);
				dialog.show();
			}
				break;
			case 2: {
				calendar.add(Calendar.YEAR, 1);
				timetv.setText(Utils.DateFormat("yyyy", calendar.getTime()));
				getyear();
				queryAllEnergyData();
				dialog = new CustomProgressDialog(NibainqiinfoAct.this, getResources().getString(R.string.wanming), R.anim.frame);
				dialog.show();
			}
				break;
			default:
				break;
			}
		}
	}

	private void showPopupWindow(View v) {
		// 获取自定义布局文件setting_lay的视图
		View contentView = LayoutInflater.from(context).inflate(R.layout.setting_lay, null);
		// Drop-down settings menu under the given view; each entry dismisses the popup before
		// acting.
		final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		LinearLayout xiugailay = (LinearLayout) contentView.findViewById(R.id.xiugaimingzi_lay);
		LinearLayout delet_lay = (LinearLayout) contentView.findViewById(R.id.delet_lay);
		LinearLayout shujutiaoshi_lay = (LinearLayout) contentView.findViewById(R.id.shujutiaoshi_lay);
		LinearLayout shujukongzhi_lay = (LinearLayout) contentView.findViewById(R.id.shujukongzhi_lay);
		xiugailay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				Intent intent = new Intent(NibainqiinfoAct.this,EditDeviceAliasAct.class);
				intent.putExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_PN", devicepn);
				intent.putExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_DEVICE_CODE", devicecode);
				intent.putExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_DEVICE_ADDR", deviceaddr);
				intent.putExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_DEVICE_SN", devicesn);
				// Plain alias edit; the new name comes back under REQUEST_CODE_EDIT_ALIAS.
				startActivityForResult(intent, REQUEST_CODE_EDIT_ALIAS);
			}
		});

		delet_lay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();

				// 删除逆变器
				final Dialog dialog = new Dialog(context);
				// Confirmation dialog: only its OK button sends the delete request.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCanceledOnTouchOutside(true);
				View layout = View.inflate(context, R.layout.makesure, null);
				Button okbtn = (Button) layout.findViewById(R.id.surebtn);
				Button cancel = (Button) layout.findViewById(R.id.cancelbtn);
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
				dialog.setContentView(layout);
				dialog.show();
			}
		});

		shujutiaoshi_lay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// The debug screen gets pn, address and serial joined by %, while the control
				// screen below also gets the code.
				String message = devicepn + "%" + deviceaddr + "%" + devicesn;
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
				popupWindow.dismiss();
				Intent intent = new Intent(context, DeviceCtrlAct.class);
				String params = devicepn + "%" + devicecode + "%" + deviceaddr + "%" + devicesn;
				intent.putExtra("com.calmeto.smartclient.DeviceCtrlAct.EXTRA_CTRL_PARAMS", params);
				startActivity(intent);
			}
		});

		// 设置好参数之后再show
		popupWindow.setTouchable(true);

		popupWindow.setTouchInterceptor(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});

		@SuppressWarnings("deprecation")
		Drawable dra = getResources().getDrawable(R.drawable.set_bg); // 设置背景

		popupWindow.setBackgroundDrawable(dra);

		// 在参照View的下方显示
		popupWindow.showAsDropDown(v);

	}

	/**
	 * 更改逆变器名字
	 * **/
	@SuppressWarnings("deprecation")
	private void EdDevicename() {
		// The alias is URL-encoded so spaces and non-ASCII names survive in the query; the handler
		// restores the label only on success.
		String name = name_edt.getText().toString();
		try {
			name = URLEncoder.encode(name, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String action = Misc.printf2Str(
				"&action=editDeviceAlias&pn=%s&devcode=%s&sn=%s&alias=%s",
					devicepn, devicecode, devicesn, name);
		eddeviceurl = Utils.fomaturl(context, action);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, eddeviceurl, false, "数据加载中...");

	}
	/**
	 * 删除逆变器
	 * **/
	private void deletdeice() {
		// Deletes the device from its collector using pn, code and serial.
		String action = Misc.printf2Str("&action=collectorDelDevice&pn=%s&devcode=%s&sn=%s",devicepn, devicecode, devicesn);
		deleturl = Utils.fomaturl(context, action);
		Log.e("Data", "0-------" + deleturl);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, deleturl, false, "数据加载中...");
	}

	// Today's date as yyyy-MM-dd, set once in initview.
	private String ismounth;
	/**
	 * 获取某天的发电量
	 */

	private void geteveryday() {

		Log.e("dwb", "获取某天的发电量");
		// Asks for the energy of the calendar's single day.
		String firstTime = Utils.DateFormat("yyyy-MM-dd",calendar.getTime());
		System.out.println("===============firstTime:" + firstTime);
		String sdate = null;
		try {
			sdate = URLEncoder.encode(firstTime, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		String action = Misc
				.printf2Str(
						"&action=inverterEnergyToday&pn=%s&sn=%s&devcode=%s&day=%s",
						devicepn, devicesn, devicecode, sdate);

		everydayurl = Utils.fomaturl(context, action);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, everydayurl, false, "数据加载中...");
	}

	private  void queryDeviceEnergyDay(){
		// Summary queries use Utils.ownervenderfomaturl and startMultiHttpRequestWithParams with
		// an empty message, and also send the device address.
		String firstTime = Utils.DateFormat("yyyy-MM-dd",calendar.getTime());
		System.out.println("===============firstTime:" + firstTime);
		String sdate = null;
		try {
			sdate = URLEncoder.encode(firstTime, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		String action = Misc.printf2Str(
				"&action=queryDeviceEnergyDay&pn=%s&devcode=%s&devaddr=%s&sn=%s&date=%s",
				devicepn, devicecode, deviceaddr, devicesn, sdate);

		queryDeviceEnergyDayUrl = Utils.ownervenderfomaturl(this, action);
		Log.e("Data", "每日数据--queryDeviceEnergyDayUrl--" + queryDeviceEnergyDayUrl);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, queryDeviceEnergyDayUrl, false, "");
	}

	private void queryDeviceEnergyMonth(){
		// Month total for the calendar's yyyy-MM.
		String firstTime = Utils.DateFormat("yyyy-MM",calendar.getTime());
		System.out.println("===============firstTime:" + firstTime);
		String sdate = null;
		try {
			sdate = URLEncoder.encode(firstTime, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		String action = Misc.printf2Str(
				"&action=queryDeviceEnergyMonth&pn=%s&devcode=%s&devaddr=%s&sn=%s&date=%s",
				devicepn, devicecode, deviceaddr, devicesn, sdate);

		queryDeviceEnergyMonthUrl = Utils.ownervenderfomaturl(this, action);
		Log.e("Data", "每日数据--queryDeviceEnergyMonthUrl--" + queryDeviceEnergyMonthUrl);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, queryDeviceEnergyMonthUrl, false, "");
	}

	private void queryDeviceEnergyYear(){
		// Year total for the calendar's year.
		String firstTime = Utils.DateFormat("yyyy",calendar.getTime());
		String sdate = null;
		try {
			sdate = URLEncoder.encode(firstTime, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		String action = Misc.printf2Str(
				"&action=queryDeviceEnergyYear&pn=%s&devcode=%s&devaddr=%s&sn=%s&date=%s",
				devicepn, devicecode, deviceaddr, devicesn, sdate);

		queryDeviceEnergyYearUrl = Utils.ownervenderfomaturl(this, action);
		Log.e("Data", "当年发电量--queryDeviceEnergyYearUrl--" + queryDeviceEnergyYearUrl);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, queryDeviceEnergyYearUrl, false, "");
	}

	private void queryDeviceEnergyTotal(){
		// Lifetime total, with no date.
		String action = Misc.printf2Str(
				"&action=queryDeviceEnergyTotal&pn=%s&devcode=%s&devaddr=%s&sn=%s",
				devicepn, devicecode, deviceaddr, devicesn);

		queryDeviceEnergyTotalUrl = Utils.ownervenderfomaturl(this, action);
		Log.e("Data", "功率总数数据--queryDeviceEnergyTotalUrl--" + queryDeviceEnergyTotalUrl);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, queryDeviceEnergyTotalUrl, false, "");
	}

	// Request code for the power-update editor; its result is read whenever data is present,
	// without checking resultCode.
	protected static final int UPDATE_POWER_CODE = 3;
	// Dragging does nothing; the page is loaded only when the thumb is released.
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		

	}

	// Zero-based page of the detail table, shared by the arrows, the seek bar and getdata.
	int progress = 0;

	// Page count from the last detail reply.
	int totals;
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The seek bar maximum equals totals, one past the last page, so a thumb at the end is
		// pulled back: with 10 pages, position 10 loads page 9 and shows 10/10.
		progress = seekBar.getProgress();
		if (progress == seekBar.getMax()) {
			progress = progress - 1;
		}
		datatime.setText((progress + 1) + "/" + totals);
		dialog = new CustomProgressDialog(NibainqiinfoAct.this, getResources().getString(R.string.wanming), R.anim.frame);
		dialog.show();
		getdata();
	}

	private void tolastdayClick() {
		// Moves the shared calendar, so the next chart request also uses this day; the page resets
		// to 0 before the reload.
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		time.setText(Utils.DateFormat("yyyy-MM-dd", calendar.getTime()));

		progress = 0;
		seekbar.setProgress(progress);
		getdata();
		dialog = new CustomProgressDialog(NibainqiinfoAct.this, getResources().getString(R.string.wanming), R.anim.frame);
		dialog.show();
	}

	private void tonext_dayClick() {
		// Same as the previous-day step but one day forward.
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		time.setText(Utils.DateFormat("yyyy-MM-dd", calendar.getTime()));

		progress = 0;
		seekbar.setProgress(progress);
		getdata();
		dialog = new CustomProgressDialog(NibainqiinfoAct.this, getResources().getString(R.string.wanming), R.anim.frame);
		dialog.show();
	}

	private void daybtnClick() {
		// Sets isok and indexs 0 before gettoday, so the reply draws the curve and asks for
		// geteveryday instead of restarting the chain.
		timetv.setText(Utils.DateFormat("yyyy-MM-dd", calendar.getTime()));
		isok = true;
		indexs = 0;// 功率
		gettoday();
		chartline.setVisibility(View.VISIBLE);
		chartbar.setVisibility(View.INVISIBLE);
		
	}
	
	 
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
		 if (requestCode == REQUEST_CODE_EDIT_ALIAS && resultCode == RESULT_OK) {
			 if (data != null) {
				String newAlias = data.getStringExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_ALIAS");
				// A null alias clears the label.
				if (newAlias == null) {
					newAlias = "";
				}
				nametv.setText(newAlias);
			 }
		 } else if (requestCode == UPDATE_POWER_CODE && data != null) {
			 String power = data.getStringExtra("powerData");
			 String unit = data.getStringExtra("powerDataUnit");
			// Power and unit are shown together, e.g. 5.0 and kW as 5.0kW; an empty power leaves
			// both labels unchanged.
			if (!TextUtils.isEmpty(power)) {
				edpower.setText(power + unit);
				edpower1.setText(power + unit);
			}
		 }
	 }

	private void initChartData(List<Kv> data, boolean boo1, boolean boo2) {
		// Utils.unitConversionFromList rescales the values; its first result supplies the bars and
		// the unit, and with no result the raw entries are drawn in kWh.
		List<BarChartDataBean> list = Utils.unitConversionFromList(data);
		if (list.size() > 0) {
			BarChartDataBean charDataBean = list.get(0);
			chartbar.initView(charDataBean.getList(), boo1, boo2, charDataBean .getShowUnit());
		} else {
			chartbar.initView(data, boo1, boo2, "kWh");
		}
	}
}
