/*
 * Shows one device's details. Identifiers arrive as Intent extras. Each action builds a query with
 * Misc.printf2Str, turns it into a request URL with Utils.fomaturl or Utils.ownervenderfomaturl,
 * stores the URL in a field and sends it through NetWorkUtil with handler3 as the callback. Every
 * response lands in handler3, which picks a branch by comparing Message.what with the hashCode of
 * each stored URL field, so a field must hold its URL before the request goes out. On start
 * getFilterType runs; its response fills the chart field list and plots the first field for the
 * date in calendar, while datacalendar separately drives a raw data list that is paged one row at
 * a time through progress.
 */
package com.calmeto.smartclient;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calmeto.smartclient.adapter.Dataadapter;
import com.calmeto.smartclient.bean.CaijiqiBean;
import com.calmeto.smartclient.bean.Databean;
import com.calmeto.smartclient.bean.DeviceEnergyBean;
import com.calmeto.smartclient.bean.Kv;
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.MLineChart;
import com.calmeto.smartclient.ui.PlantBarChartLayout;
import com.calmeto.smartclient.ui.Plantdeviceview;
import com.calmeto.smartclient.ui.SpinnerPopwindow;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.github.mikephil.charting.charts.PieChart;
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
 * Implements the seek bar listener itself so that releasing the seek bar in the data tab loads the
 * chosen page.
 */
public class DeviceBoxesActivity extends BaseActivity implements
		SeekBar.OnSeekBarChangeListener {
	/**
	 * Log tag used by handleDeviceEnergyData when an energy response cannot be parsed.
	 */
	private static final String TAG = "SmartClient";
	/**
	 * Request code matched in onActivityResult to pick up an alias returned by another screen.
	 */
	private static final int REQUEST_CODE_EDIT_ALIAS = 2;
	
	private TextView unline,online,totaldevice,caijiqiname,pn;
	private ImageView  left,right,tonext_day,tolastday,last,next,img_iv;
	private RelativeLayout back_lay,set_lay,leftview,rightview,caijiqirelay;
	private RelativeLayout linear_bilv;
	private TextView mounthower, simpletv,datatime,data;
	private Dataadapter adapter;
	private ListView lv;
	private TextView todaypower, yearpower, totalpower,edpower,sure_tv;
	private EditText name_edt;
	private MLineChart chartline;
	/**
	 * Chooses what the energy branches of handler3 do after parsing: when true a branch draws its
	 * chart and stops; when false it requests the next period. daybtnClick sets it to true.
	 */
	private boolean isok;
	private TextView edpower1;
	private Button daybtn, mounthbtn, yearbtn, totalbtn;
	private TextView tubiao;
	private String deviceaddr;
	private Context context;
	private PlantBarChartLayout chartbar;
	private SeekBar seekbar;

	private TextView  updatatime;
	/**
	 * Only yearpowers is written, from the summed year response truncated to one decimal.
	 */
	private String mounthpowers = "0.00", yearpowers = "0.00";
	private View view1;
	private View view2;
	private PieChart PieChart;
	private TextView timetv, nametv;
	private ImageView setting_iv;
	private TextView devieAddr,xinghao,devicepingai;
	private String caijiqinames="";
	private String caijiqins="";
	/**
	 * Device counts shown in the three counters, filled by the collector map branch.
	 */
	private int onlinesum=0,unlinesum=0,allsum=0;
	private String pingppai="";
	private String leixing="";
	private String ismounth;
	private String devicepn;
	private String devicecode;
	private String devicesn;
	/**
	 * Date of the chart views, shown in timetv and moved one day at a time by getCharData.
	 */
	private Calendar calendar = null;
	/**
	 * Date of the raw data list, shown in the time label and moved by tolastdayClick and
	 * tonext_dayClick.
	 */
	private Calendar datacalendar = null;
	private ScrollView scrollview;
	private TextView time;
	private LinearLayout dataview;
	/**
	 * Backing list of the data table, one Databean per column of the current row; handler3 clears
	 * and refills it on each data response.
	 */
	private List<Databean> simpleshuju = new ArrayList<Databean>();
	private TextView udata_time,edpowerRemark;
	/**
	 * Loaded from shared preferences under "deviceindex"; the data branch of handler3 uses its own
	 * local variable of the same name instead.
	 */
	int index = 0;
	private int indexs = 0;
	private List<CaijiqiBean> caijiqi = new ArrayList<CaijiqiBean>();
	private String devicename;
	private TextView caijiqipn;
	/**
	 * Chart fields offered in the spinner popup, filled from the deviceChartsFields response: each
	 * Popbean holds the display name from "e1" and the field id from "e0".
	 */
	private List<Popbean> typle = new ArrayList<Popbean>();

	/**
	 * Each URL field below also serves as the key of its response: handler3 compares Message.what
	 * with its hashCode, so these fields must keep the value sent until the answer arrives.
	 */
	private String filterItemDataUrl = "";
	/**
	 * Position in typle of the field currently plotted; 0 until the user picks another entry.
	 */
	private int deviceChartIndex = 0;
	private String filterTypeUrl = "";
	private String getcaijiqiurl="";
	String dataurl = "";
	int page = 0;
	String todayurl = "";
	String mounthurl = "";
	String yearurl = "";
	String totalurl = "";
	String collectorDeviceMapurl ="";
	float edpowers = 0;
	CustomProgressDialog dialog;
	float simpleppowers = 0;
	/**
	 * Total number of data rows for the selected day, parsed from the data response and used as
	 * the seek bar maximum and the page counter's denominator.
	 */
	int totals;
	/**
	 * Single callback for every request in this screen. Because the branches form an if-else chain
	 * over URL hash codes, a response is handled by the first field whose current URL hashes to
	 * its what value.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler3 = new Handler() {

		@Override
		public void handleMessage(Message arg0) {

			// Today response: each "dat" entry becomes one point of the line chart, its time on
			// the x axis and a power value on the y axis.
			if (arg0.what == todayurl.hashCode()) {

				try {
					JSONObject object = new JSONObject(arg0.obj.toString());
					List<String> x = new ArrayList<String>();
					List<Float> y = new ArrayList<Float>();
					if (object.optString("desc").equals("WS_ERR_NONE")) {
						for (int i = 0; i < object.optJSONArray("dat").length(); i++) {
							// The power is the third comma-separated part of "val", so a value of
							// "a,b,3.5" plots 3.5; a missing part or a non-number throws, the
							// catch drops the whole chart, and the finally still closes the
							// dialog.
							float value = Float
									.valueOf(object.optJSONArray("dat")
											.optJSONObject(i).optString("val")
											.split(",")[2]);
							// The key arrives as "yyyy-MM-dd HH:mm:ss" and is cut to hour and
							// minute, for example "08:35", for the axis label.
							String key = Utils.getFormatDate(
									object.optJSONArray("dat")
											.optJSONObject(i)
											.optString("key"),
									"yyyy-MM-dd HH:mm:ss", "HH:mm");
							x.add(key);

							y.add(value);
						}
						 
						// In day view the chart is drawn and the daily energy request follows;
						// otherwise the chain moves on to the month request.
						if (isok) {
							chartline.initview(x, y, "", "kW");
							 
							chartline.setDrawFilled(true);
							geteveryday();
							
						} else {
							chartline.initview(x, y, "", "kW");
							
							chartline.setDrawFilled(true); 
							getmounth(); 
						}

					}else{
						 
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
					 
				}
				finally {
					// Runs on success, on error and after an exception, so the loading dialog
					// never outlives this response.
					Utils.dimissDialogSilently(dialog);

				}
				
			}
				

			else if (arg0.what == mounthurl.hashCode()) {

				try {
					JSONObject object = new JSONObject(arg0.obj.toString());
					if (object.optString("desc").equals("WS_ERR_NONE")) {
						// Cleared first so that a repeated month response replaces, rather than
						// appends to, the bars from the previous one.
						mounth.clear();
						for (int i = 0; i < object.optJSONArray("dat")
								.length(); i++) {

							Kv kv = new Kv();
							// Month bars are labelled by day of month only, for example "07".
							kv.setKey(Utils.getFormatDate(
									object.optJSONArray("dat")
											.optJSONObject(i)
											.optString("key"),
									"yyyy-MM-dd HH:mm:ss", "dd"));
							kv.setVal(object.optJSONArray("dat")
									.optJSONObject(i).optString("val"));
							mounth.add(kv);

						}

						float value = 0;
						for (int i = 0; i < mounth.size(); i++) {
							value += Float.parseFloat(mounth.get(i).getVal());
						}
						String string = value + "";
						string.substring(0, string.indexOf(".") + 2);
						// Only in day-chart mode is the month bar chart drawn; otherwise the chain
						// moves on to the year request.
						if (isok) {
							chartbar.initView(mounth, false, false,"kWh");
							float value1 = 0;
							for (int i = 0; i < mounth.size(); i++) {
								value1 += Float.parseFloat(mounth.get(i)
										.getVal());
							}
							String string1 = value1 + "";
							string1.substring(0, string1.indexOf(".") + 2);
						} else {
							 
							getyear();
						}
					}else{
						 
						getyear();
					}
				} catch (Exception e) {
					e.printStackTrace();
					 
				}
				finally {
					Utils.dimissDialogSilently(dialog);
				}
			} else if (arg0.what == yearurl.hashCode()) {
				try {
					JSONObject object = new JSONObject(arg0.obj.toString());
					
					if (object.optString("desc").equals("WS_ERR_NONE")) {
						// Cleared so the year bars come only from this response.
						year.clear();
						for (int i = 0; i < object.optJSONArray("dat")
								.length(); i++) {
							Kv kv = new Kv();
							kv.setKey(Utils.getFormatDate(
									object.optJSONArray("dat")
											.optJSONObject(i)
											.optString("key"),
									"yyyy-MM-dd HH:mm:ss", "MM"));
							kv.setVal(object.optJSONArray("dat")
									.optJSONObject(i).optString("val"));
							year.add(kv);
						}
						float value = 0;
						for (int i = 0; i < year.size(); i++) {
							value += Float.parseFloat(year.get(i).getVal());
						}
						 
						// The sum is cut to one decimal by text: 123.456 becomes "123.456", and
						// keeping up to one character past the dot gives "123.4".
						String string = value + "";
						string = string.substring(0, string.indexOf(".")+2);
						yearpowers = string;
						if (isok) {
							// This branch has no finally block, so the dialog is closed here only
							// when the chain stops; when it continues, a later branch closes it.
							chartbar.initView(year, false, true,"kWh");
							Utils.dimissDialogSilently(dialog);
						} else {
							gettotal();
						}
						Log.e("dwb", "开始获总");
					}else{
						gettotal();
					}
				} catch (Exception e) {
					e.printStackTrace();

				}
			}

			else if (arg0.what == totalurl.hashCode()) {

				// Cleared outside the try, so even an unparseable response leaves the total chart
				// data empty.
				total.clear();
				try {
					JSONObject object = new JSONObject(arg0.obj.toString());
					if (object.optString("desc").equals("WS_ERR_NONE")) {
						for (int i = 0; i < object.optJSONArray("dat")
								.length(); i++) {
							Kv kv = new Kv();
							kv.setKey(Utils.getFormatDate(
									object.optJSONArray("dat").optJSONObject(i)
											.optString("key"),
									"yyyy-MM-dd HH:mm:ss", "yyyy"));
							object.optJSONArray("dat").optJSONObject(i).optString("val");
							kv.setVal(object.optJSONArray("dat")
									.optJSONObject(i).optString("val"));
							total.add(kv);
						}
						float value = 0;

						for (int i = 0; i < total.size(); i++) {
							 
							value += Float.parseFloat(total.get(i).getVal());
						}
						String string = value + "";
						string.substring(0, string.indexOf(".") + 2);
						// Ends the chain with the total chart, or continues to the collector
						// device map request.
						if (isok) {
							chartbar.initView(total, false, true,"kWh");
							Utils.dimissDialogSilently(dialog);
						} else {
							collectorDeviceMap();
						}
					}else{
						collectorDeviceMap();
					}
				} catch (Exception e) {
					e.printStackTrace();

				}
			} else if (arg0.what == collectorDeviceMapurl.hashCode()) {

				try {
					JSONObject object = new JSONObject(arg0.obj.toString());
					if (object.optString("desc").equals("WS_ERR_NONE")) {
						// The device list sits under "dat.devs"; a missing object or array throws
						// and is caught, leaving the counters unchanged.
						JSONObject obj = object.optJSONObject("dat");// 转换为json
						JSONArray array = obj.optJSONArray("devs");// 转换为数组
						allsum = array.length();
						for (int i = 0; i < array.length(); i++) {
							// 循环数组
							JSONObject ob = array.optJSONObject(i);

							int status = ob.optInt("status");

							// Status 1 is counted as offline and every other status as online, so
							// 5 devices with two at status 1 show 5 total, 3 online and 2 offline.
							if (status == 1) {
								unlinesum = unlinesum + 1;
							}

						}
						onlinesum = allsum - unlinesum;
					}
					

					// The counters are written even when the server reports an error, in which
					// case they show the values held from before.
					totaldevice.setText(allsum + "");
					online.setText(onlinesum + "");
					unline.setText(unlinesum + "");
					// Switches the chart back to day view, which also sets isok so the next today
					// response stops after drawing.
					daybtnClick();

				} catch (Exception e) {
					e.printStackTrace();

				}
				finally {
					Utils.dimissDialogSilently(dialog);

				}
			} else if (arg0.what == dataurl.hashCode()) {
				try {
					// The table is emptied and refreshed before parsing, so a failed response
					// leaves an empty list rather than the previous row.
					simpleshuju.clear();
					// Stays 0 unless a column title equals the rated power string, and 0 also
					// means no rated power value is shown below.
					int index = 0;
					adapter.notifyDataSetChanged();
					JSONObject object = new JSONObject(arg0.obj.toString());

					if (object.optString("desc").equals("WS_ERR_NONE")) {

						JSONObject obj = object.optJSONObject("dat");
						JSONArray titlearry = obj.optJSONArray("title");
						String total = obj.optString("total");
						totals = Integer.parseInt(total);
						JSONArray messagearr = obj.optJSONArray("row");
						// Only the first row is read, matching the page size of 1 that getdata
						// requests.
						JSONArray arry = messagearr.getJSONArray(0);

						// One bean is created per column title, which fixes the order that the
						// unit and value loops below rely on.
						for (int i = 0; i < titlearry.length(); i++) {
							Databean bean = new Databean();

							bean.setTitle(titlearry.getString(i));

							simpleshuju.add(bean);
							if (titlearry.getString(i).equals(getResources().getString(R.string.edpower))) {

								index = i;
								Log.e("nibainqi", "index:"+index);
							}

						}

						JSONArray unitarray = obj.optJSONArray("unit");
						for (int i = 0; i < unitarray.length(); i++) {
							// Units are appended to titles, so title "X" with unit "V" becomes
							// "X(V)"; a JSON null read as the text "null" is skipped.
							if ((unitarray.getString(i) != null)
									&& !(unitarray.getString(i).equals("null"))) {
								simpleshuju.get(i).setTitle(
										simpleshuju.get(i).getTitle() + "("
												+ unitarray.getString(i) + ")");

							}
						}

						// Values are matched to titles by position; a row longer than the title
						// list throws on get and the catch ends parsing.
						for (int i = 0; i < arry.length(); i++) {
							simpleshuju.get(i).setMessage(arry.optString(i));

						}

					}
 
					// The last column is dropped from the table before it is shown.
					if (simpleshuju.size() != 0) {
						simpleshuju.remove(simpleshuju.size() - 1);
					}

					// The bound check keeps the rated power lookup inside the list after the last
					// column has been removed.
					if(index!=0 && index<simpleshuju.size())
					{
						
						String depowers=simpleshuju.get(index).getMessage();
					    
						
						 edpower.setText(depowers+"kW");
					}

					// Page labels are one-based: progress 0 of 12 rows shows "1/12".
					seekbar.setMax(totals);
					datatime.setText((progress + 1) + "/" + totals);
					
					// A fresh adapter is attached over the refilled list rather than notifying the
					// old one.
					adapter = new Dataadapter(simpleshuju, context);
					lv.setAdapter(adapter);
					 
				} catch (Exception e) {
					e.printStackTrace();
					
				}
				finally {
					Utils.dimissDialogSilently(dialog);

				}
			}
			

			else if (arg0.what == eddeviceurl.hashCode()) {

				try {
					JSONObject object = new JSONObject(arg0.obj.toString());

					// On success the edited name replaces the label and the edit box and confirm
					// button are hidden again; the two known error codes only show a message.
					if (object.optString("desc").equals("WS_ERR_NONE")) {
						CustomToast.longToast(context,R.string.success);
						nametv.setVisibility(View.VISIBLE);
						nametv.setText(name_edt.getText().toString());
						name_edt.setVisibility(View.GONE);
						setting_iv.setVisibility(View.VISIBLE);
						sure_tv.setVisibility(View.GONE);
					} else if (object.optString("desc").equals(
							"WS_ERR_NO_COLLECTOR")) {
						CustomToast.longToast(context,R.string.no_collect);
					} else if (object.optString("desc").equals(
							"WS_ERR_NO_DEVICE")) {
						CustomToast.longToast(context,R.string.no_device);
					}
				} catch (Exception e) {
					e.printStackTrace();

				}
			}

			else if (arg0.what == deleturl.hashCode()) {
				try {
					JSONObject object = new JSONObject(arg0.obj.toString());

					// Deleting only shows a success message; this screen stays open.
					if (object.optString("desc").equals("WS_ERR_NONE")) {
						
						CustomToast.longToast(context,R.string.success);
					}
				} catch (Exception e) {
					e.printStackTrace();

				}

			}
			else if (arg0.what == queryDeviceEnergyDayUrl.hashCode()) {
				
				todaypower.setText((handleDeviceEnergyData(arg0)));
				
			}
			else if (arg0.what == queryDeviceEnergyMonthUrl.hashCode()) {
				
				mounthower.setText((handleDeviceEnergyData(arg0)));
				
			}
			else if (arg0.what == queryDeviceEnergyYearUrl.hashCode()) {
				
				yearpower.setText((handleDeviceEnergyData(arg0)));
				
			}
			else if (arg0.what == queryDeviceEnergyTotalUrl.hashCode()) {
				
				totalpower.setText((handleDeviceEnergyData(arg0)));
				
			} else if (arg0.what ==  filterTypeUrl.hashCode()) {
				
				try {
					JSONObject object = new JSONObject(arg0.obj.toString());
					// Field entries are appended to typle, the first name becomes the spinner
					// text, and queryDeviceDataByFilter plots the entry at deviceChartIndex, which
					// is 0 at start.
					if (object.optString("desc").equals("WS_ERR_NONE")) {
						
						JSONArray filterArray = object.optJSONArray("dat");
						for (int i = 0; i < filterArray.length(); i++) {
							Popbean bean = new Popbean();
							bean.setName(filterArray.optJSONObject(i).optString("e1"));
							bean.setIndex(filterArray.optJSONObject(i).optString("e0"));
							typle.add(bean);
						}
						// With an empty field list this line throws, and the catch below closes
						// the dialog because no further request is sent.
						textType.setText(filterArray.optJSONObject(0).optString("e1"));
						queryDeviceDataByFilter();
					} else {
						// No chart request follows an error code, so the dialog opened in initview
						// is closed here.
						Utils.dimissDialogSilently(dialog);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					Utils.dimissDialogSilently(dialog);
				}
				
			} else if (arg0.what ==  filterItemDataUrl.hashCode()) {
				
				try {
					JSONObject object = new JSONObject(arg0.obj.toString());
					if (object.optString("desc").equals("WS_ERR_NONE")) {
						List<String> x = new ArrayList<String>();
						List<Float> y = new ArrayList<Float>();
						Log.e("Data",object.optJSONArray("dat").toString());
						for (int i = 0; i < object.optJSONArray("dat")
								.length(); i++) {
							JSONObject dataObj = object.optJSONArray("dat")
									.optJSONObject(i);
							// Unlike the today branch, "val" is read directly as one number and
							// plotted with a kWh unit.
							float value = Float.valueOf(
									dataObj.optString("val"));
							
							String key = Utils.getFormatDate(
									dataObj.optString("key"),
									"yyyy-MM-dd HH:mm:ss", "HH:mm");
							x.add(key);
							
							y.add(value);
						}
			   		 
						chartline.initview(x, y, "", "kWh");
						chartline.setDrawFilled(true); 
						
					}else{
						Log.e("Data", "查询筛选条件failed：---"+object.toString());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				finally {
					Utils.dimissDialogSilently(dialog);
				}
				
			}
		}
	};

	/**
	 * Keys for the rename and delete responses in handler3.
	 */
	String eddeviceurl = "";
	String deleturl = "";
	/**
	 * Zero-based page of the data list, shared by the seek bar, the last and next arrows and
	 * getdata.
	 */
	int progress = 0;

	/**
	 * Reused by the handler for the month, year and total bar charts; each branch clears its list
	 * before refilling it.
	 */
	private List<Kv> today = new ArrayList<Kv>();
	private List<Kv> mounth = new ArrayList<Kv>();
	private List<Kv> year = new ArrayList<Kv>();
	private List<Kv> total = new ArrayList<Kv>();
	private List<Kv> powerTotal = new ArrayList<>();
	private String everydayurl = "";
	/**
	 * Keys for the four energy summary responses; these requests go through ownervenderfomaturl
	 * and the multi-request path of NetWorkUtil.
	 */
	private String queryDeviceEnergyDayUrl = "";
	private String queryDeviceEnergyMonthUrl = "";
	private String queryDeviceEnergyYearUrl = "";
	private String queryDeviceEnergyTotalUrl = "";
	private LinearLayout layoutType;
	private TextView textType;
	/**
	 * Created anew on each tap of the type layout.
	 */
	private SpinnerPopwindow mSpinerPopWindow;
	
	@SuppressWarnings({ "deprecation", "resource" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_boxes);

		initview();
	}

	@SuppressLint("CutPasteId")
	private void initview() {
		 typle.clear();
		context = this;
		calendar = Calendar.getInstance();
		datacalendar = Calendar.getInstance();
		getIntent().getStringExtra("deviceBoxes");
		devicesn = getIntent().getStringExtra("devicesn");
		devicepn = getIntent().getStringExtra("devicepn");
		devicecode = getIntent().getStringExtra("devicecode");
		devicename = getIntent().getStringExtra("devicename");
		deviceaddr = getIntent().getStringExtra("deviceaddr");
		img_iv = ((ImageView) findViewById(R.id.boxes_img_iv));
		// The device picture is chosen from the pn value.
		img_iv.setBackgroundResource(Utils.pn2CollectorPic(devicepn, false));
		leftview = ((RelativeLayout) findViewById(R.id.boxes_leftview));
		rightview = ((RelativeLayout) findViewById(R.id.boxes_rightview));
		caijiqirelay = ((RelativeLayout) findViewById(R.id.boxes_caijiqirelay));
		name_edt = (EditText) findViewById(R.id.boxes_name_edt);
		setting_iv = ((ImageView) findViewById(R.id.boxes_setting_iv));
		sure_tv = ((TextView) findViewById(R.id.boxes_sure_tv));
		index = SharedPreferencesUtils.getsum(context,"deviceindex");
		nametv = ((TextView) findViewById(R.id.boxes_tv));
		pn = ((TextView) findViewById(R.id.boxes_pn));
		edpower = ((TextView) findViewById(R.id.boxes_edpower_tv));
		edpowerRemark = ((TextView) findViewById(R.id.boxes_edpower));
		
		udata_time = ((TextView) findViewById(R.id.boxes_udata_time));
		seekbar = ((SeekBar) findViewById(R.id.boxes_seekbar_def));
		last = (ImageView) findViewById(R.id.boxes_last);
		next = (ImageView) findViewById(R.id.boxes_next);
		tolastday = (ImageView) findViewById(R.id.boxes_tolastday);
		tonext_day = (ImageView) findViewById(R.id.boxes_tonextday);
		time = (TextView) findViewById(R.id.boxes_time);
		left = (ImageView) findViewById(R.id.boxes_left);
		img_iv = (ImageView) findViewById(R.id.boxes_img_iv);
		right = (ImageView) findViewById(R.id.boxes_right);
		back_lay = (RelativeLayout) findViewById(R.id.boxes_back_lay);
		set_lay = (RelativeLayout) findViewById(R.id.boxes_set_lay);

		// Both calendars start at the current time, so the data date and the chart date begin on
		// today.
		time.setText(Utils.DateFormat("yyyy-MM-dd", calendar.getTime()));
		edpowerRemark.setText(R.string.rated_power_dot);
		pn.setText(devicepn);
		seekbar.setOnSeekBarChangeListener(this);
		// Without a device name the serial number is shown instead.
		if (devicename != null) {
			nametv.setText(devicename);
		} else {
			nametv.setText(devicesn);
		}
		PieChart = (PieChart) findViewById(R.id.boxes_pieChart1);
		scrollview = (ScrollView) findViewById(R.id.boxes_scrollview);
		dataview = (LinearLayout) findViewById(R.id.boxes_dataview);
		view1 = findViewById(R.id.boxes_view1);
		view2 = findViewById(R.id.boxes_view2);

		datatime = ((TextView) findViewById(R.id.boxes_datatimetv));

		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");

		Date curDate = new Date(System.currentTimeMillis());

		String str = formatter.format(curDate);
		// Today's date as "yyyy-MM-dd", kept as the upper bound for moving either date forward.
		ismounth = formatter1.format(curDate);

		Log.e("dwb", ismounth);

		// Shows the current timestamp until the first data response replaces it with the page
		// counter.
		datatime.setText(str);
		udata_time.setText(getResources().getString(R.string.updata_time) + str);

		lv = (ListView) findViewById(R.id.boxes_lv);
		// Starts with an empty list; the data branch of handler3 installs a new adapter once rows
		// arrive.
		adapter = new Dataadapter(simpleshuju, context);
		lv.setAdapter(adapter);
		timetv = ((TextView) findViewById(R.id.boxes_timetv));
		timetv.setText(ismounth);
		devicepingai = (TextView) findViewById(R.id.boxes_pinpai_tv);
		xinghao = (TextView) findViewById(R.id.boxes_xinghaotv);
		updatatime = (TextView) findViewById(R.id.boxes_udata_time);
		todaypower = (TextView) findViewById(R.id.boxes_today_tv);
		mounthower = (TextView) findViewById(R.id.boxes_mounthpower_tv);
		yearpower = (TextView) findViewById(R.id.boxes_yearpower_tv);
		totalpower = (TextView) findViewById(R.id.boxes_totalpower_tv);
		caijiqiname = (TextView) findViewById(R.id.boxes_caijiqi_name);
		caijiqipn = (TextView) findViewById(R.id.boxes_cajiqipn);
		online = (TextView) findViewById(R.id.boxes_ilinetv);
		unline = (TextView) findViewById(R.id.boxes_unlinetv);
		totaldevice = (TextView) findViewById(R.id.boxes_totaltv);
		chartline = (MLineChart) findViewById(R.id.boxes_chartlin);
		chartbar = ((PlantBarChartLayout) findViewById(R.id.boxes_chartbar));
		tubiao = (TextView) findViewById(R.id.boxes_canshu);
		data = (TextView) findViewById(R.id.boxes_lianjieshbei);
		layoutType = ((LinearLayout) findViewById(R.id.layout_type));
		textType = ((TextView) findViewById(R.id.tv_type));
		caijiqipn.setText(devicepn);

		// Closed by the filter type branch of handler3 when no chart request follows, or by the
		// chart branch after the chart request returns.
		dialog = new CustomProgressDialog(this,
				getResources().getString(R.string.wanming), R.anim.frame);
		dialog.show();
		getFilterType();
		initListener();
	
	}

	@SuppressLint("NewApi")
	private void initListener() {
		layoutType.setOnClickListener(showPopClickListenerImpl);
		leftview.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				tolastdayClick();

			}
		});
		rightview.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				String yy = timetv.getText().toString();

				// Moving forward is offered only while timetv does not show today per
				// Utils.isToday; tonext_dayClick also checks its own date against ismounth.
				if (!Utils.isToday(yy)) {
					tonext_dayClick();
					
				}
			}
		});

		tubiao.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Switches to the chart tab; the indicator views mark which tab is active.
				scrollview.setVisibility(View.VISIBLE);
				dataview.setVisibility(View.GONE);
				view1.setVisibility(View.VISIBLE);
				view2.setVisibility(View.INVISIBLE);
			}
		});

		data.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				// A new dialog is created for each load; getdata's response closes it.
				dialog = new CustomProgressDialog(DeviceBoxesActivity.this,
						getResources().getString(R.string.wanming),
						R.anim.frame);
				dialog.show();

				getdata();
				scrollview.setVisibility(View.GONE);
				dataview.setVisibility(View.VISIBLE);
				view1.setVisibility(View.INVISIBLE);
				view2.setVisibility(View.VISIBLE);
			}
		});

		sure_tv.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				EdDevicename();
			}
		});

		last.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				// Stops at the first page, so progress never goes below 0.
				if (progress > 0) {

					progress--;
					seekbar.setProgress(progress);
					datatime.setText((progress + 1) + "/" + totals);
					dialog = new CustomProgressDialog(DeviceBoxesActivity.this,
							getResources().getString(R.string.wanming),
							R.anim.frame);
					dialog.show();
					getdata();

				}
			}
		});

		next.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				// With 12 rows the maximum is 12, so progress stops at 11 and the label reads
				// "12/12".
				if (progress < seekbar.getMax() - 1) {

					progress++;
					seekbar.setProgress(progress);
					datatime.setText((progress + 1) + "/" + totals);
					dialog = new CustomProgressDialog(DeviceBoxesActivity.this,
							getResources().getString(R.string.wanming),
							R.anim.frame);
					dialog.show();
					getdata();

				}
			}
		});

		tolastday.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				tolastdayClick();
			}
		});

		tonext_day.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				String yy = time.getText().toString();
				if (!Utils.isToday(yy)) {
					tonext_dayClick();
				}
			}
		});

		left.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				
				// Moves the chart date back one day and replots the selected field.
				getCharData(0);

			}
		});

		set_lay.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				showPopupWindow(set_lay);

			}
		});

		right.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				String yy = timetv.getText().toString();
				if (!Utils.isToday(yy)) {
					// getCharData also refuses to go past today by comparing timetv with ismounth.
					getCharData(1);
					

				}
			}
		});

		back_lay.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				finish();
			}
		});

	}

	private void getFilterType() {
		// The field list depends only on the device code; the URL is stored before the request so
		// handler3 can recognise the response.
		String uri1 = Misc.printf2Str("&action=deviceChartsFields&devcode=%s", devicecode);
		filterTypeUrl = Utils.fomaturl(context,
					uri1);
		Log.e("Data", "getFilterType----------------------" + filterTypeUrl);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(DeviceBoxesActivity.this, handler3,
				filterTypeUrl, false, "电站数据加载中...");
	}
	
	private void getallcaijiqi() {
		// Asks for the collector list of the plant whose id is held in Plantdeviceview.id.
		String uri = Misc.printf2Str("&action=collectors&pid=%s",
				Plantdeviceview.id);

		 getcaijiqiurl = Utils.fomaturl(context, uri);

		NetWorkUtil.getInstance().startOneHttpRequestWithParams(DeviceBoxesActivity.this, handler3,
				getcaijiqiurl, false, "电站数据加载中...");

	}

	private void getdata() {
		// The data window is 06:00 to 22:00 on the date shown in the time label.
		String strStartTime1 = time.getText().toString() + " 06:00:00";
		String strEndTime1 = time.getText().toString() + " 22:00:00";

		String firstTime1 = strStartTime1;
		String lastTime1 = strEndTime1;

		try {
			// URLEncoder turns the space into "+" and each colon into "%3A"; if encoding fails the
			// unencoded strings are sent.
			firstTime1 = URLEncoder.encode(strStartTime1, "UTF-8");
			lastTime1 = URLEncoder.encode(strEndTime1, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// Only the lang parameter differs: "zh_CN" for a Chinese default locale and "en_US" for
		// every other locale. The page is progress, with one row per page.
		if (Locale.getDefault().getLanguage().equals("zh")) {
			String uri = Misc
					.printf2Str(
							"&action=deviceDataDetail&pn=%s&devcode=%s&sn=%s&sdate=%s&edate=%s&lang=%s&page=%s&pagesize=%s",
							devicepn, devicecode, devicesn,
							firstTime1, lastTime1, "zh_CN", progress, 1);
			dataurl = Utils.fomaturl(context, uri);
			NetWorkUtil.getInstance()
					.startOneHttpRequestWithParams(
							DeviceBoxesActivity.this,
							handler3, dataurl, false,
							"数据加载中...");
		} else {
			String uri = Misc
					.printf2Str(
							"&action=deviceDataDetail&pn=%s&devcode=%s&sn=%s&sdate=%s&edate=%s&lang=%s&page=%s&pagesize=%s",
							devicepn, devicecode, devicesn,
							firstTime1, lastTime1, "en_US", progress, 1);
			dataurl = Utils.fomaturl(context, uri);
			NetWorkUtil.getInstance()
					.startOneHttpRequestWithParams(
							DeviceBoxesActivity.this,
							handler3, dataurl, false,
							"数据加载中...");
		}
		Log.e("Data", "dataurl---" + dataurl);
	}

	private void gettoday() {
		// Today's power curve covers 06:00 to 20:00 of the chart date, requested at precision 5.
		String strStartTime = Utils.DateFormat("yyyy-MM-dd 06:00:00",
				calendar.getTime());
		String strEndTime = Utils.DateFormat("yyyy-MM-dd 20:00:00",
				calendar.getTime());
		String firstTime = null;
		String lastTime = null;

		System.out.println("===============firstTime:" + strStartTime);
		System.out.println("===============lastTime:" + strEndTime);
		
		try {
			firstTime = URLEncoder.encode(strStartTime, "UTF-8");
			lastTime = URLEncoder.encode(strEndTime, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String uri = Misc
				.printf2Str(
						"&action=inverterEnergyDataDetail&pn=%s&devcode=%s&sn=%s&precision=%s&sdate=%s&edate=%s",
						devicepn, devicecode, devicesn, 5, firstTime, lastTime);
		todayurl = Utils.fomaturl(context, uri);

		NetWorkUtil.getInstance().startOneHttpRequestWithParams(DeviceBoxesActivity.this, handler3,
				todayurl, false, "数据加载中...");

	}

	private void getmounth() {
		Log.e("dwb", "获取meitian的发电量");
		int xx = 0;
		// The month is taken from the field calendar; the local calendar declared below only finds
		// the month length.
		String moutn = Utils.DateFormat("yyyy-MM", calendar.getTime());
		String strStartTime1 = moutn + "-01";
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		try {
			calendar.setTime(sdf.parse(moutn));
			// The last day is the month's real length, so a 30-day month gives an end date ending
			// in "-30" and a 28-day month one ending in "-28".
			xx = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			System.out.println("xx:" + xx);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String strEndTime1 = moutn + "-" + xx;

		// If encoding fails the start falls back to the bare month, without its "-01" suffix.
		String firstTime1 = moutn;
		String lastTime1 = strEndTime1;
		try {
			firstTime1 = URLEncoder.encode(strStartTime1, "UTF-8");
			lastTime1 = URLEncoder.encode(strEndTime1, "UTF-8");
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		String uri2 = Misc.printf2Str(
				"&action=inverterEnergyDay&pn=%s&devcode=%s&sn=%s&sdate=%s&edate=%s", devicepn, devicecode, devicesn,
				firstTime1, lastTime1);
		mounthurl = Utils.fomaturl(context, uri2);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(DeviceBoxesActivity.this, handler3,
				mounthurl, false, "数据加载中...");

	}

	private void getyear() {
		Log.e("dwb", "获取year的发电量");
		String isyear = timetv.getText().toString();

		String strStartTime_y = isyear;
		String strEndTime_y = isyear;

		// The request carries only the four-digit year of the chart date.
		String yy = Utils.DateFormat("yyyy", calendar.getTime());

		String firstTime_y = "";
		String lastTime_y = "";
		try {
			firstTime_y = URLEncoder.encode(strStartTime_y, "UTF-8");
			lastTime_y = URLEncoder.encode(strEndTime_y, "UTF-8");
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		String uri2 = Misc
				.printf2Str(
						"&action=inverterEnergyYear&pn=%s&devcode=%s&sn=%s&year=%s",
						devicepn, devicecode, devicesn, yy);
		yearurl = Utils.fomaturl(context, uri2);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(DeviceBoxesActivity.this, handler3,
				yearurl, false, "数据加载中...");

	}

	private void gettotal() {
		Log.e("dwb", "获取zong的发电量");

		// Asks for yearly totals over all years for the device.
		String uri2 = Misc.printf2Str(
				"&action=inverterEnergyYears&pn=%s&devcode=%s&sn=%s",
				devicepn, devicecode, devicesn);
		totalurl = Utils.fomaturl(context, uri2);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(DeviceBoxesActivity.this, handler3,
				totalurl, false, "数据加载中...");
	}

	private void collectorDeviceMap() {
		// Lists the devices behind the collector with this pn; handler3 counts online and offline
		// from it.
		String uri = Misc.printf2Str("&action=collectorDeviceMap&pn=%s",
				devicepn);

		collectorDeviceMapurl = Utils.fomaturl(context, uri);

		NetWorkUtil.getInstance().startOneHttpRequestWithParams(DeviceBoxesActivity.this, handler3,
				collectorDeviceMapurl, false, "数据加载中...");

	}
	
	private void queryAllEnergyData() {
		// Sends all four summary requests at once; each response is routed to its own label by its
		// URL key.
		queryDeviceEnergyDay();
		queryDeviceEnergyMonth();
		queryDeviceEnergyYear();
		queryDeviceEnergyTotal();
	}
	
	/**
	 * Parses the response into Rsp of DeviceEnergyBean with Gson's TypeToken and formats its
	 * energy text; any failure, including one inside raw2str, is logged and the default "0.0kWh"
	 * is returned.
	 */
	private String handleDeviceEnergyData(Message msg) {
		String energyResult = "0.0kWh";
		try {
			Rsp<DeviceEnergyBean> energyRsp = (Rsp<DeviceEnergyBean>)Misc.json2type(msg.obj.toString(), new TypeToken<Rsp<DeviceEnergyBean>>(){}.getType());
			if (energyRsp.dat != null) {
				DeviceEnergyBean energyBean = energyRsp.dat;
				String energy = raw2str(energyBean.energy);
				energyResult = energy;
			}
		} catch (Exception e) {
			Log.e(TAG, "handle energy data error:" + e.toString(), e);
		}
		return energyResult;
	}
	
	/**
	 * Keeps the text up to one digit past the dot and appends the unit, so "12.345" becomes
	 * "12.3kWh".
	 */
	private String raw2str(String rawData) {
		return rawData.substring(0, rawData.indexOf(".") + 2) + "kWh";
	}

	/**
	 * Drops a settings menu below the given view. Rename only closes the menu, delete asks for
	 * confirmation first, and the debug and control entries open other screens with the device
	 * identifiers joined by "%".
	 */
	private void showPopupWindow(View view) {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.setting_lay, null);
		final PopupWindow popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		LinearLayout xiugailay = (LinearLayout) contentView
				.findViewById(R.id.xiugaimingzi_lay);
		LinearLayout delet_lay = (LinearLayout) contentView
				.findViewById(R.id.delet_lay);
		LinearLayout shujutiaoshi_lay = (LinearLayout) contentView
				.findViewById(R.id.shujutiaoshi_lay);
		LinearLayout shujukongzhi_lay = (LinearLayout) contentView
				.findViewById(R.id.shujukongzhi_lay);

		xiugailay.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				popupWindow.dismiss();
			}
		});

		delet_lay.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				popupWindow.dismiss();
				final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(1);
				dialog.setCanceledOnTouchOutside(true);
				View layout = View.inflate(context, R.layout.makesure, null);
				Button okbtn = (Button) layout.findViewById(R.id.surebtn);
				Button cancel = (Button) layout.findViewById(R.id.cancelbtn);

				okbtn.setOnClickListener(new View.OnClickListener() {

					public void onClick(View arg0) {

						// The confirmation dialog is closed before the delete request is sent; the
						// response shows its own message.
						Utils.dimissDialogSilently(dialog);

						deletdeice();

					}

				});

				cancel.setOnClickListener(new View.OnClickListener() {

					public void onClick(View arg0) {

						Utils.dimissDialogSilently(dialog);
					}
				});

				dialog.setContentView(layout);

				dialog.show();

			}
		});

		shujutiaoshi_lay.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				popupWindow.dismiss();
				// Passed as one "pn%addr%sn" string under the key "message".
				String datamessage = devicepn + "%" + deviceaddr + "%"
						+ devicesn;
				Bundle bundle = new Bundle();
				bundle.putString("message", datamessage);
				Intent tis = new Intent(context, DatatiaoshiAct.class);
				tis.putExtras(bundle);
				startActivity(tis);
			}
		});

		shujukongzhi_lay.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				popupWindow.dismiss();
				Intent intent = new Intent(context, DeviceCtrlAct.class);
				// Passed as one "pn%code%addr%sn" string under the control screen's extra key.
				String params = devicepn + "%" + devicecode + "%"
						+ deviceaddr + "%" + devicesn;
				intent.putExtra("com.calmeto.smartclient.DeviceCtrlAct.EXTRA_CTRL_PARAMS", params);
				startActivity(intent);
			}
		});

		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets every touch reach the popup's own handling.
				return false;
			}

		});
		popupWindow
				.setBackgroundDrawable(getResources().getDrawable(R.drawable.set_bg));
		popupWindow.showAsDropDown(view);

	}

	private void EdDevicename() {

		// The alias is URL-encoded so spaces and other characters survive in the query; handler3
		// updates the label only when the server reports success.
		String aliasStr = name_edt.getText().toString();

		try {
			aliasStr = URLEncoder.encode(aliasStr, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String uri = Misc
				.printf2Str(
						"&action=editDeviceAlias&pn=%s&devcode=%s&sn=%s&alias=%s",
						devicepn, devicecode, devicesn,
						aliasStr);
		eddeviceurl = Utils.fomaturl(context, uri);

		NetWorkUtil.getInstance().startOneHttpRequestWithParams(
				DeviceBoxesActivity.this, handler3, eddeviceurl,
				false, "数据加载中...");

	}

	private void deletdeice() {

		// Removes the device from its collector; the response only produces a message.
		String uri = Misc
				.printf2Str(
						"&action=collectorDelDevice&pn=%s&devcode=%s&sn=%s",
						devicepn, devicecode, devicesn);
		deleturl = Utils.fomaturl(context, uri);

		NetWorkUtil.getInstance().startOneHttpRequestWithParams(
				DeviceBoxesActivity.this, handler3, deleturl, false,
				"数据加载中...");

	}

	private void geteveryday() {
		Log.e("dwb", "获取某天的发电量");

		// Asks for the chart date's daily energy; the URL is kept in everydayurl.
		String firstTime = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());

		System.out.println("===============firstTime:" + firstTime);

		String firstTime_y = null;
		try {
			firstTime_y = URLEncoder.encode(firstTime, "UTF-8");
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		String uri2 = Misc
				.printf2Str(
						"&action=inverterEnergyToday&pn=%s&sn=%s&devcode=%s&day=%s",
						devicepn, devicesn,
						devicecode, firstTime_y);
		everydayurl = Utils.fomaturl(context, uri2);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(DeviceBoxesActivity.this,
				handler3, everydayurl, false, "数据加载中...");

	}
	
	
	private void queryDeviceEnergyDay() {
		String firstTime = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
		System.out.println("===============firstTime:" + firstTime);
		String firstTime_y = null;
		try {
			firstTime_y = URLEncoder.encode(firstTime, "UTF-8");
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		
		String uri2 = Misc
				.printf2Str(
						"&action=queryDeviceEnergyDay&pn=%s&devcode=%s&devaddr=%s&sn=%s&date=%s",
						devicepn, devicecode, deviceaddr, devicesn, firstTime_y);
		// Unlike the chart requests, the summary requests use ownervenderfomaturl and the
		// multi-request call with no loading text.
		queryDeviceEnergyDayUrl = Utils.ownervenderfomaturl(this, uri2);
		
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(
				DeviceBoxesActivity.this, handler3, queryDeviceEnergyDayUrl, false, "");
	}
	
	private void queryDeviceEnergyMonth() {
		// Month summary for the chart date's year and month.
		String firstTime = Utils.DateFormat("yyyy-MM", calendar.getTime());
		System.out.println("===============firstTime:" + firstTime);
		String firstTime_y = null;
		try {
			firstTime_y = URLEncoder.encode(firstTime, "UTF-8");
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		
		String uri2 = Misc
				.printf2Str(
						"&action=queryDeviceEnergyMonth&pn=%s&devcode=%s&devaddr=%s&sn=%s&date=%s",
						devicepn, devicecode, deviceaddr, devicesn, firstTime_y);
		queryDeviceEnergyMonthUrl = Utils.ownervenderfomaturl(this, uri2);
		
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(
				DeviceBoxesActivity.this, handler3, queryDeviceEnergyMonthUrl, false, "");
	}
	
	private void queryDeviceEnergyYear() {
		// Year summary for the chart date's four-digit year.
		String firstTime = Utils.DateFormat("yyyy", calendar.getTime());
		String firstTime_y = null;
		try {
			firstTime_y = URLEncoder.encode(firstTime, "UTF-8");
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		
		String uri2 = Misc
				.printf2Str(
						"&action=queryDeviceEnergyYear&pn=%s&devcode=%s&devaddr=%s&sn=%s&date=%s",
						devicepn, devicecode, deviceaddr, devicesn, firstTime_y);
		queryDeviceEnergyYearUrl = Utils.ownervenderfomaturl(this, uri2);
		
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(
				DeviceBoxesActivity.this, handler3, queryDeviceEnergyYearUrl, false, "");
	}
	
	private void queryDeviceEnergyTotal() {
		// Lifetime summary; no date parameter is sent.
		String uri2 = Misc
				.printf2Str(
						"&action=queryDeviceEnergyTotal&pn=%s&devcode=%s&devaddr=%s&sn=%s",
						devicepn, devicecode, deviceaddr, devicesn);
		queryDeviceEnergyTotalUrl = Utils.ownervenderfomaturl(this, uri2);
		
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(
				DeviceBoxesActivity.this, handler3, queryDeviceEnergyTotalUrl, false, "");
	}

	/**
	 * Dragging does nothing; the page is fetched only when the thumb is released.
	 */
	public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {

	}

	public void onStartTrackingTouch(SeekBar arg0) {
	}

	public void onStopTrackingTouch(SeekBar arg0) {
		progress = arg0.getProgress();
		// The seek bar can reach its maximum, which is one past the last page; with 12 rows a
		// release at 12 is pulled back to 11 and shows "12/12".
		if (progress == arg0.getMax()) {
			progress--;
		}
		datatime.setText((progress + 1) + "/" + totals);
		dialog = new CustomProgressDialog(DeviceBoxesActivity.this,
				getResources().getString(R.string.wanming), R.anim.frame);
		dialog.show();
		getdata();
	}

	/**
	 * Type 0 moves the chart date back a day; any other value moves it forward unless timetv
	 * already shows today. The request is sent before its dialog is created; the response closes
	 * it.
	 */
	private void getCharData(int type) {
		if(type == 0) {
			calendar.add(Calendar.DAY_OF_MONTH, -1);
		} else {
			if(timetv.getText().equals(ismounth)) {
				return;
			}
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		
		String timeTemp = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
		timetv.setText(timeTemp);
		queryDeviceDataByFilter();
		dialog = new CustomProgressDialog(DeviceBoxesActivity.this, getResources().getString(R.string.wanming), R.anim.frame);
		dialog.show();
	}

	private void tolastdayClick() {
		// A new day starts again at the first page, because its row count may differ.
		datacalendar.add(Calendar.DAY_OF_MONTH, -1);
		time.setText(Utils.DateFormat("yyyy-MM-dd", datacalendar.getTime()));
		progress = 0;
		seekbar.setProgress(progress);
		getdata();
		dialog = new CustomProgressDialog(DeviceBoxesActivity.this,
				getResources().getString(R.string.wanming), R.anim.frame);
		dialog.show();
	}

	private void tonext_dayClick() {
		// Only moves forward while the data date is before today, so the list never goes past the
		// current day.
		if (!ismounth.equals(Utils.DateFormat("yyyy-MM-dd", datacalendar.getTime()))) {
			datacalendar.add(Calendar.DAY_OF_MONTH, 1);
			time.setText(Utils.DateFormat("yyyy-MM-dd", datacalendar.getTime()));
			progress = 0;
			seekbar.setProgress(progress);
			getdata();
			dialog = new CustomProgressDialog(DeviceBoxesActivity.this,
					getResources().getString(R.string.wanming), R.anim.frame);
			dialog.show();
		}
	}

	/**
	 * Puts the chart in day mode: isok makes the next today response stop after drawing, and the
	 * line chart is shown in place of the bar chart.
	 */
	private void daybtnClick() {
		timetv.setText(Utils.DateFormat("yyyy-MM-dd", calendar.getTime()));
		isok = true;
		indexs = 0;
		gettoday();
		daybtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnhinshapeborder));
		daybtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnhinshapeborder));
		mounthbtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnlowshapeborder));
		yearbtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnlowshapeborder));
		totalbtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnlowshapeborder));
		daybtn.setTextColor(getResources().getColor(R.color.white));
		mounthbtn.setTextColor(getResources().getColor(R.color.text_color));
		yearbtn.setTextColor(getResources().getColor(R.color.text_color));
		totalbtn.setTextColor(getResources().getColor(R.color.text_color));
		chartline.setVisibility(View.VISIBLE);
		chartbar.setVisibility(View.INVISIBLE);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == REQUEST_CODE_EDIT_ALIAS) {
			// A missing alias extra clears the label instead of leaving the old name.
			if(resultCode == Activity.RESULT_OK && data != null) {
				String newAlias = data.getStringExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_ALIAS");
				if(newAlias == null) {
					newAlias = "";
				}
				nametv.setText(newAlias);
			}
		}
	}
	
	private View.OnClickListener showPopClickListenerImpl = new View.OnClickListener() {
		@TargetApi(Build.VERSION_CODES.KITKAT)
		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {

			// Builds the spinner over the current typle list each time, so fields added later
			// appear on the next tap.
			mSpinerPopWindow = new SpinnerPopwindow(context, typle, popwindowItemClickListenerImpl);
			mSpinerPopWindow.setOnDismissListener(dismissListener);
			mSpinerPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			mSpinerPopWindow.setFocusable(true);
			mSpinerPopWindow.setOutsideTouchable(true);
			mSpinerPopWindow.showAtLocation(layoutType, Gravity.CENTER_HORIZONTAL, 0, 0);

		}

	};
	private AdapterView.OnItemClickListener popwindowItemClickListenerImpl  = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				Popbean strTemp = typle.get(position);
				// Picking the field already shown does nothing; otherwise its position is saved
				// and the chart is requested again.
				if(!strTemp.getName().equals(textType.getText())) {
					deviceChartIndex = position;
					textType.setText(strTemp.getName());
					queryDeviceDataByFilter();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Exception", e.toString());
			}
			// The popup closes on every selection, even when the lookup throws.
			mSpinerPopWindow.dismiss();
		}
	};

	private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

		@Override
		public void onDismiss() {
		}
	};
 
	private void queryDeviceDataByFilter() {
		// Both charts are made visible before the request is sent.
		chartline.setVisibility(View.VISIBLE);
		chartbar.setVisibility(View.VISIBLE);
		
		// The field id sent is the "e0" value of the selected entry, not its display name; typle
		// must hold that position or this line throws.
		String filterName = typle.get(deviceChartIndex).getIndex();
		String time = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
		String stime = time + " 06:00:00";
		String etime = time + " 20:00:00";
		
		 
		String uri = "";
		try {
			stime = URLEncoder.encode(stime, "UTF-8");
			etime = URLEncoder.encode(etime, "UTF-8");
			// The encoder's "+" for the space is rewritten as "%20", so " 06:00:00" becomes
			// "%2006%3A00%3A00".
			stime = stime.replace("+", "%20");
			etime = etime.replace("+", "%20");
			uri = Misc
					.printf2Str(
							"&action=deviceDataDetailDateField&pn=%s&devcode=%s&sn=%s&field=%s&precision=%s&sdate=%s&edate=%s",
							devicepn, devicecode, devicesn, filterName,5, stime, etime);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		// If encoding failed the query part stays empty and only the base URL is sent.
		filterItemDataUrl = Utils.fomaturl(context, uri);
		Log.e("Data", "filterItemDataUrl--_-----:" + filterItemDataUrl);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(DeviceBoxesActivity.this, handler3,
				filterItemDataUrl, false, "数据加载中...");
	}
}
