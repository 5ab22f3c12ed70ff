/*
 * Runs the main screen, which has four tabs chosen through a radio group: a summary view, a plant
 * list, a map with a rotating plant card, and an about-me view. On creation it registers three
 * broadcast receivers and binds the views. It then fetches plant records one page at a time
 * through plantinfohandler. After the last page, a background thread adds one map marker per
 * plant, and setdata fills the summary and shows the first plant card. While the map tab is
 * showing and the activity is resumed, simplaedatarun moves the card to the next plant every five
 * seconds and bounces the matching marker. The shared handler also receives the version check, the
 * phone-binding status and the warning counts, and tells them apart by comparing msg.what with
 * request URL hash codes.
 */
package com.calmeto.smartclient;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.calmeto.smartclient.Zxing.CaptureActivity;
import com.calmeto.smartclient.bean.Venderplant;
import com.calmeto.smartclient.broadcastreceiver.SkinChangeReceiver;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.ui.Aboutmeview;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.Mainfar;
import com.calmeto.smartclient.ui.Plantlistview;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.SkinManage;
import com.calmeto.smartclient.utils.Utils;
import com.squareup.picasso.Picasso;
import com.umeng.message.PushAgent;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivi extends BaseActivity {
	public static List<String> ids = new ArrayList<String>();
	private RadioButton radio1, radio2, radio3, radio4;
	private RadioGroup radioGroup;
	private MapView mapview;
	private ImageView plantiv, daohang, status;
	private TextView plantname, address;
	private Mainfar mainfar;
	private Plantlistview plantlistview;
	private Aboutmeview aboutmeview;
	private Context context;
	private RelativeLayout sateview;
	private AMap aMap;
	/**
	 * Current tab, 0 to 3, set by the radio listener; onResume branches on 1, 2 and 3.
	 */
	private int index = 0;
	/**
	 * Used both as the filter for receiver and as the action of the finish broadcast sent on back,
	 * so this activity receives its own finish message.
	 */
	private String action = "HomeActaction";
	/**
	 * Address and coordinates of the plant on the card; setsimpledata writes them and the
	 * navigation click reads them.
	 */
	String addresss = "";
	float lo = 0, la = 0;
	private ImageButton addbtn;
	private EditText queryplant_ed;
	int listsimplepowersize = 0;
	/**
	 * Grows by one entry per plant on each fetched page, and markers are later added in the same
	 * order, so index x means the same plant in plantdata and markerlist.
	 */
	private List<Venderplant> plantdata = new ArrayList<Venderplant>();
	private boolean iscanback;
	private boolean isfirst;
	private boolean type = false;
	/**
	 * Next page to request; pagesize is sent with every query and plantall holds the server's
	 * total plant count.
	 */
	private int page = 0;
	private int pagesize = 50;
	private int plantall = 0;
	CustomProgressDialog dialog;
	String Queryplantinfobyindexurl = "";
	/**
	 * Parses one page of plants, appends them to plantdata, and either asks for the next page or,
	 * after the last one, starts the marker thread and fills the views.
	 */
	Handler plantinfohandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {
				JSONObject object = new JSONObject(msg.obj.toString());
				// Any other desc adds no plants, but the page counter below still advances and
				// paging continues against the last known plantall.
				if (object.optString("desc").equals("ERR_NONE")) {
					JSONObject obj = object.optJSONObject("dat");
					plantall = obj.optInt("total");
					JSONArray array = obj.optJSONArray("plant");
					for (int i = 0; i < array.length(); i++) {
						Venderplant bean = new Venderplant();
						JSONObject ob = array.optJSONObject(i);
						bean.setPid(ob.optInt("pid"));
						bean.setUid(ob.optInt("uid"));
						bean.setName(ob.optString("name"));
						bean.setStatus(ob.optInt("status"));
						bean.setNominalPower(ob.optString("nominalPower"));
						bean.setDesignCompany(ob.optString("designCompany"));
						bean.setPicBig(ob.optString("picBig"));
						bean.setPicSmall(ob.optString("picSmall"));
						bean.setInstall(ob.optString("install"));

						JSONObject adre = ob.optJSONObject("address");
						String address = "";
						if (adre != null) {
							// Non-empty parts are joined with no separator; province "A", city "B"
							// and detail "C" give "ABC".
							if (adre.optString("province") != null && !adre.optString("province").equals("")) {
								address = adre.optString("province");
							}

							if (adre.optString("city") != null && !adre.optString("city").equals("")) {
								address = address + adre.optString("city");
							}
							if (adre.optString("county") != null && !adre.optString("county").equals("")) {
								address = address + adre.optString("county");
							}
							if (adre.optString("town") != null && !adre.optString("town").equals("")) {
								address = address + adre.optString("town");
							}
							if (adre.optString("address") != null && !adre.optString("address").equals("")) {
								address = address + adre.optString("address");
							}
						}

						bean.setAddress(address);
						// lon and lat are read only when the address object is present, so a
						// plant without one keeps no coordinates.
						if (adre != null) {
							bean.setLon(adre.optString("lon"));
							bean.setLat(adre.optString("lat"));
						}

						JSONObject profit = ob.optJSONObject("profit");
						// profit is read without a null check, so a record without it throws and
						// the catch below ends this reply's processing.
						bean.setUnitProfit(profit.optString("unitProfit"));
						bean.setCo2(profit.optString("co2"));
						bean.setSo2(profit.optString("so2"));
						bean.setCoal(profit.optString("coal"));

						plantdata.add(bean);
					}
				}
				// The check uses the literal 50, which matches pagesize. With total 120: page 1
				// gives 50<120 and page 2 gives 100<120, so both are fetched; page 3 gives 150,
				// which is not less, so paging stops after three requests.
				page = page + 1;
				if (page * 50 < plantall) {
					Queryplantinfobyindex();
					Log.e("dwb", "分页查询电站信息");
				} else {
					// Zoom level 3 is a wide view that shows many plants at once.
					aMap.moveCamera(CameraUpdateFactory.zoomTo(3));
					// A Thread can be started only once; this branch is the only place that starts
					// it.
					thread.start();
					setdata();
					Utils.showDialogSilently(dialog);
					// Publishes the full list through Utils.plantdatas, which initview cleared
					// before the first page was requested.
					Utils.plantdatas.addAll(plantdata);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};
	/**
	 * Index of the plant on the card, shared by simplaedatarun, handler2 and the marker list.
	 */
	int x = 0;
	int y = 0;
	Marker maker = null;
	/**
	 * warringindex walks Utils.carousels one request at a time, and warsize sums the warning
	 * messages returned across those requests.
	 */
	int warringindex = 0;
	int warsize = 0;
	/**
	 * Shared reply handler; the first two branches compare msg.what with the hash code of their
	 * request URL, and every other reply is treated as a warning query.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == bindPhoneStatusUrl.hashCode()) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					Log.e("Data", "手机"+object.toString());

					if (object.optString("desc").equals("ERR_NONE")) {
						JSONObject obj = object.optJSONObject("dat");
						String bindStatus = obj.optString("status");
                        String bindPhone = obj.optString("mobile");
						Log.e("Data", "bindPhone:"+bindPhone+"------当前绑定状态:"+bindStatus );
						SharedPreferencesUtils.setData(context, "userBindStatus", bindStatus);
						SharedPreferencesUtils.setData(context, "userBindPhone", bindPhone);
						// parseBoolean gives true only for "true" in any case, so an empty or
						// other status counts as not bound and leads to bindPhoneDialog.
						boolean isBind = Boolean.parseBoolean(bindStatus);
						if (!isBind) {
							bindPhoneDialog(context);
						}
					} else {
						CustomToast.longToast(context, Utils.getErrMsg(context, object));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			} else if (msg.what == "http://app.monitor.example/bin/json/SmartClient.json".hashCode()) {
				try {
					JSONObject obj = new JSONObject(msg.obj.toString());
					JSONObject obj_ = obj.optJSONObject("dat");

					String versionCode = obj_.optString("ver");
					String desc = obj_.optString("desc");
					String url = obj_.optString("url");

					String oldcode = getResources().getString(R.string.version);
					
					Log.e("dwb", "oldcode"+oldcode+"versionCode:"+versionCode);
					
					// Both version strings are split on dots before comparing, so "1.2.10" becomes
					// the parts 1, 2 and 10.
					Utils.needUpdate(oldcode.trim().split("\\."), versionCode.trim().split("\\."));

				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			} else {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					// Whether or not the reply succeeds, the index advances and the next plant is
					// queried. With three carousels, replies 0, 1 and 2 are handled, and after the
					// third the index reaches 3, so setdata runs with the summed warsize.
					if (object.optString("desc").equals("WS_ERR_NONE")) {
						JSONArray arry = object.optJSONObject("dat")
								.optJSONArray("msgs");
						warsize += arry.length();
						warringindex++;
						if (warringindex < Utils.carousels.size()) {
							getwarr(warringindex);
						} else {
							setdata();
							Utils.dimissDialogSilently(dialog);
						}
					} else {
						warringindex++;
						if (warringindex < Utils.carousels.size()) {
							getwarr(warringindex);
						} else {
							setdata();
							Utils.dimissDialogSilently(dialog);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
	};

	/**
	 * Bounces the marker for the current card; the size check skips the call before any marker
	 * exists.
	 */
	Handler handler2 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if(markerlist.size() != 0){
				jumpPoint(markerlist.get(x));
			}

		};
	};

	/**
	 * Moves the card to the next plant, wrapping from the last back to 0, and reposts itself on
	 * handler every 5000 ms. That repeat stops only through removeCallbacks, which the tab switch
	 * and onPause call.
	 */
	Runnable simplaedatarun = new Runnable() {

		@Override
		public void run() {
			x++;
			if (x < plantdata.size()) {
				setsimpledata(x);
			} else {
				x = 0;
				setsimpledata(x);
			}
			handler2.sendEmptyMessage(0);
			handler.postDelayed(this, 5000);
			Log.e("dwb", "开始刷新单个数据了");

		}
	};

	/**
	 * A "finish" message closes the activity. Any other message opens the scanner with request
	 * code 1003, and onActivityResult handles the scanned code.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String resultAction = intent.getAction();
			if (action.equals(resultAction)) {
				String message = intent.getStringExtra("message");
				Log.e("dwb", "messge:"+message);
				if (message.equals("finish")) {
					finish();
				} else {
					Intent intents = new Intent(HomeActivi.this, CaptureActivity.class);

					Bundle bundle = new Bundle();
					bundle.putString("class", getClass().getName());
					bundle.putBoolean("login", true);


				// The quick_login flag of the incoming intent is passed on to the scanner in the
				// bundle.
				if(intent.getBooleanExtra("quick_login", false)){
					bundle.putBoolean("quick_login", true);
				}else{
					bundle.putBoolean("login", true);
				}
					
					Log.e("home", "准备扫描+quick_login:"+intent.getBooleanExtra("quick_login", false));
					intents.putExtras(bundle);
					startActivityForResult(intents, 1003);
				}
			}
		}
	};
	String getwarrurl = "";
	Runnable shuaxinrunable = new Runnable() {

		@Override
		public void run() {
		}
	};

	private SkinChangeReceiver skinReceiver;

	/**
	 * initview must run before inits, because inits reads mapview, which initview binds. The
	 * zoom-control line needs the aMap that inits obtains.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_main);
		broadcastRegister();
		initview();
		inits();
		mapview.onCreate(savedInstanceState);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		checkNewApk(type);
	}
	/**
	 * Reloads the plant list when the add-plant screen broadcasts that the list changed.
	 */
	private BroadcastReceiver refreshPlantListReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			plantlistview.refershListData();
		}
	};

	/**
	 * Registers the finish/scan receiver, the list refresh receiver and the skin change receiver;
	 * onDestroy unregisters all three.
	 */
	private void broadcastRegister() {
		IntentFilter filter = new IntentFilter(action);
		registerReceiver(receiver, filter);

		IntentFilter plantListFilter = new IntentFilter("com.calmeto.smartclient.AddPlantAct.REFERSH_PLANT_LIST");
		registerReceiver(refreshPlantListReceiver, plantListFilter);

		IntentFilter counterActionFilter = new IntentFilter("com.calmeto.skinChange");
		skinReceiver = new SkinChangeReceiver(this);
		registerReceiver(skinReceiver, counterActionFilter);
	}

	/**
	 * Holds one marker per plant in plantdata order, filled by the marker thread.
	 */
	private List<Marker> markerlist = new ArrayList<Marker>();
	/**
	 * Builds markers from the collected plants. An empty or missing coordinate becomes 0, so such
	 * a plant sits at 0,0.
	 */
	Thread thread = new Thread(new Runnable() {

		@Override
		public void run() {
			for (int i = 0; i < plantdata.size(); i++) {
				float slat = 0, slon = 0;

				if (plantdata.get(i).getLat() != null
						&& !plantdata.get(i).getLat().equals("")) {
					slat = Float.parseFloat(plantdata.get(i).getLat());
				}
				if (plantdata.get(i).getLon() != null
						&& !plantdata.get(i).getLon().equals("")) {

					slon = Float.parseFloat(plantdata.get(i).getLon());
				}
				// A latitude cannot exceed 90, so a value over 100 that is also larger than the
				// longitude is taken as swapped; lat "113.2" with lon "23.1" becomes lat 23.1, lon
				// 113.2.
				if (slat>100&&slat>slon) {
					float s=slat;
					slat=slon;
					slon=s;
				}
				LatLng latlng = new LatLng(0, 0);
				try {
					latlng = new LatLng(slat, slon);
				} catch (Exception e) {
					latlng = new LatLng(0, 0);
				}

				MarkerOptions markerOption = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                                getResources(), R.drawable.dianzhan))).position(latlng)
                        .draggable(true);
				Marker maker = aMap.addMarker(markerOption);
				maker.setDraggable(false);
				markerlist.add(maker);

			}
			// After all markers are added, bounces the marker for the current card index.
			handler2.sendEmptyMessage(0);
		}
	});
	/**
	 * Set by queryUserBindPhoneStatus before its request; handler matches the reply by this
	 * string's hash code.
	 */
	String bindPhoneStatusUrl = "";

	/**
	 * Reads the canback extra and asks for the phone binding status only when Utils.checkLanguage
	 * passes. It binds every view before initListener, which needs addbtn, daohang, radioGroup and
	 * queryplant_ed, then clears the shared plant list and requests page 0.
	 */
	private void initview() {
		context = this;

		Bundle dataTemp = getIntent().getExtras();
		if (dataTemp != null) {
			iscanback = dataTemp.getBoolean("canback");
		}

		if (Utils.checkLanguage()) {
			queryUserBindPhoneStatus();
		}
		SharedPreferencesUtils.setData(context, "photoPath", null);
		Log.e("dwb", "iscanback:"+iscanback);
		mapview = (MapView) findViewById(R.id.mapView);
		plantiv = (ImageView) findViewById(R.id.plantiv);
		daohang = (ImageView) findViewById(R.id.daohang);
		status = (ImageView) findViewById(R.id.status_iv);
		plantname = (TextView) findViewById(R.id.plantname);
		address = (TextView) findViewById(R.id.address);
		radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		radio1 = (RadioButton) findViewById(R.id.radio1);
		radio2 = (RadioButton) findViewById(R.id.radio2);
		radio3 = (RadioButton) findViewById(R.id.radio3);
		radio4 = (RadioButton) findViewById(R.id.radio4);
       new SkinManage(this);
		radio1.setChecked(true);
		mainfar = (Mainfar) findViewById(R.id.coort1);
		mainfar.intpar(context);
		queryplant_ed = (EditText) findViewById(R.id.queryplant_ed);
		addbtn = (ImageButton) findViewById(R.id.addpbtn);
		initListener();
		plantlistview = (Plantlistview) findViewById(R.id.coort2);
		sateview = (RelativeLayout) findViewById(R.id.coort3);
		aboutmeview = (Aboutmeview) findViewById(R.id.coort4);
		mainfar.setVisibility(View.VISIBLE);
		sateview.setVisibility(View.GONE);
		Utils.plantdatas.clear();
		Queryplantinfobyindex();
		SharedPreferencesUtils.setData(context,"mainfar",null);

	}
	
	/**
	 * 检查是否有新版本
	 */
	public void checkNewApk(boolean type) {
		// Stores the flag and passes it as the fourth request argument; the reply goes to handler,
		// where its msg.what matches this URL's hash code.
		this.type = type;
		NetWorkUtil
				.getInstance()
				.startOneHttpRequestWithParams(
						context,
						handler,
						"http://app.monitor.example/bin/json/SmartClient.json",
						type, "");
	}

	/**
	 * Wires the add button, the navigation icon, the tab switch and the search field.
	 */
	private void initListener() {
		addbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(HomeActivi.this, AddPlantAct.class);
				startActivity(intent);
			}
		});

		daohang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Navigation opens only when the named app is installed; the URI carries the
				// card's address, latitude la and longitude lo.
				if (Utils.isAvilible(context, "com.autonavi.minimap")) {
					try {
						Intent intent = Intent
								.getIntent("androidamap://navi?sourceApplication="
										+ "慧医"
										+ "&poiname="
										+ addresss
										+ "&lat="
										+ la
										+ "&lon="
										+ lo
										+ "&dev=" + 0);
						context.startActivity(intent);
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				} else {
					CustomToast.longToast(context, R.string.nogaode);
				}
			}
		});

		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group,
												 int checkedId) {
						// Each tab change sends the push device token again.
						sendDeviceToken2Server(PushAgent
								.getInstance(getApplicationContext()));
						if (checkedId == R.id.radio1) {
							index = 0;
							mainfar.setVisibility(View.VISIBLE);
							mainfar.refreshDialChart();
							mainfar.refreshData();
							plantlistview.setVisibility(View.INVISIBLE);
							sateview.setVisibility(View.GONE);
							handler.removeCallbacks(simplaedatarun);
							aboutmeview.setVisibility(View.INVISIBLE);
						}
						if (checkedId == R.id.radio2) {
							plantlistview.initview(context);
							index = 1;
							mainfar.setVisibility(View.INVISIBLE);
							plantlistview.setVisibility(View.VISIBLE);
							sateview.setVisibility(View.GONE);
							aboutmeview.setVisibility(View.INVISIBLE);
							handler.removeCallbacks(simplaedatarun);

						}
						if (checkedId == R.id.radio3) {
							index = 2;
							mainfar.setVisibility(View.INVISIBLE);
							plantlistview.setVisibility(View.INVISIBLE);
							sateview.setVisibility(View.VISIBLE);
							aboutmeview.setVisibility(View.INVISIBLE);
							// The card cycle starts five seconds after the map tab is chosen, and
							// every other tab removes it.
							handler.postDelayed(simplaedatarun, 5000);

						}
						if (checkedId == R.id.radio4) {
							index = 3;
							mainfar.setVisibility(View.INVISIBLE);
							plantlistview.setVisibility(View.INVISIBLE);
							sateview.setVisibility(View.GONE);
							aboutmeview.setVisibility(View.VISIBLE);
							aboutmeview.initview(context);
							handler.removeCallbacks(simplaedatarun);
						}

					}
				});

		// Looks up a plant by exact name; with duplicate names, each match calls setsimpledata, so
		// the last one stays on the card and sets the camera target.
		queryplant_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				String name = queryplant_ed.getText().toString();
				LatLng la = null;
				if (!name.equals("")) {
					for (int i = 0; i < plantdata.size(); i++) {
						if (name.equals(plantdata.get(i).getName())) {
							la = new LatLng(Float.parseFloat(plantdata.get(i)
									.getLat()), Float.parseFloat(plantdata
									.get(i).getLon()));
							setsimpledata(i);
						}
					}
				}
				// The camera is moved to the plant only when la was found.
				if (la != null) {
					aMap.moveCamera(CameraUpdateFactory.changeLatLng(la));
				}
				// The zoom to 13 always applies, and the cycle is stopped so the found plant stays
				// on the card.
				aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
				handler.removeCallbacks(simplaedatarun);
				return true;
			}
		});

	}

	/**
	 * Builds the paged query from page and pagesize, for example page 2 gives
	 * "&action=queryPlants&page=2&pagesize=50", and routes the reply to plantinfohandler.
	 */
	private void Queryplantinfobyindex() {
		String action = Misc.printf2Str("&action=queryPlants&page=%s&pagesize=%s",
				page, pagesize);
		Queryplantinfobyindexurl = Utils.ownervenderfomaturl(context, action);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
				plantinfohandler, Queryplantinfobyindexurl, false,
				"电站数据加载中...");
	}

	/**
	 * Runs after the last plant page and again after the last warning reply. Each run passes the
	 * current warsize to the summary view and shows the first plant.
	 */
	private void setdata() {
		mainfar.initview(context, warsize, iscanback);
		setsimpledata(0);
	}

	/**
	 * 初始化AMap对象
	 */
	private void inits() {
		// If getMap throws, aMap stays null and only the log records the failure; the logo margin
		// is set only when a map was obtained.
		if (aMap == null) {
			try {
				aMap = mapview.getMap();
			} catch (Exception e) {
				Log.e("Data", "getMap()获取失败，so库加载失败");
				e.printStackTrace();
			}
			if (aMap != null) {
				aMap.getUiSettings().setLogoBottomMargin(-50);
			}
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onResume() {
		super.onResume();
		Log.e("circle life", "HomeActivi onResume");
		if (index == 1) {
			String tag= SharedPreferencesUtils.get(context,"update_plant_photo");
			if(!TextUtils.isEmpty(tag)&&plantlistview!=null) {
				plantlistview.refershListData();
				SharedPreferencesUtils.setData(context,"update_plant_photo",null);
			}

		} else if (index == 3) {
			String name = SharedPreferencesUtils.getData(context, "username");
			String uid = SharedPreferencesUtils.getData(context, "userId");
			String isPhotoUpdate = SharedPreferencesUtils.get(context,"updatePhotoTag");
			if(!TextUtils.isEmpty(isPhotoUpdate)&&Boolean.parseBoolean(isPhotoUpdate)){
				SharedPreferencesUtils.setData(context,"updatePhotoTag","false");
				String photoath = SharedPreferencesUtils.getData(context, "photoPath");
				if (aboutmeview != null)
					((TextView)aboutmeview.findViewById(R.id.usertv)).setText(name);
				ImageView ing=(ImageView) aboutmeview.findViewById(R.id.admin_imv);

				if (!TextUtils.isEmpty(photoath)) {
					Picasso.with(context).load(photoath)
							.placeholder(R.drawable.plant_img1)
							.error(R.drawable.plant_img1).fit().into(ing);
				}
			}
		}
		mapview.onResume();
		if (index == 2) {
			handler.postDelayed(simplaedatarun, 5000);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapview.onPause();
		handler.removeCallbacks(simplaedatarun);
		Log.e("dwbq", "onPause");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapview.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapview.onDestroy();
		unregisterReceiver(receiver);
		Log.e("dwbq", "onDestroy");
		unregisterReceiver(skinReceiver);
		unregisterReceiver(refreshPlantListReceiver);
	}

	/**
	 * 让marker跳动一下
	 */
	public void jumpPoint(final Marker marker) {
		// The bounce starts 100 screen pixels above the marker and runs for 3000 ms, so the marker
		// falls back with a bounce. At elapsed 1500 ms the interpolator input is 0.5, and the
		// position is t times the real point plus (1−t) times the raised start. Frames repost
		// every 16 ms until t reaches 1.
		final Handler handler = new Handler();
		final long start = SystemClock.uptimeMillis();
		Projection proj = aMap.getProjection();
		final LatLng markerLatlng = marker.getPosition();
		Point markerPoint = proj.toScreenLocation(markerLatlng);
		markerPoint.offset(0, -100);
		final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
		final long duration = 3000;
		final Interpolator interpolator = new BounceInterpolator();
		handler.post(new Runnable() {
			@Override
			public void run() {
				long elapsed = SystemClock.uptimeMillis() - start;
				float t = interpolator.getInterpolation((float) elapsed
						/ duration);
				double lng = t * markerLatlng.longitude + (1 - t)
						* startLatLng.longitude;
				double lat = t * markerLatlng.latitude + (1 - t)
						* startLatLng.latitude;
				marker.setPosition(new LatLng(lat, lng));
				if (t < 1.0) {
					handler.postDelayed(this, 16);
				}
			}
		});
	}

	/**
	 * Shows plant x on the card and does nothing while plantdata is empty. picSmall is read as a
	 * local file path, and the default image is used when no drawable can be made from it.
	 */
	private void setsimpledata(int x) {
		if (plantdata.size() != 0) {
			if (Drawable.createFromPath(plantdata.get(x).getPicSmall())!= null&&Drawable
					.createFromPath(plantdata.get(x).getPicSmall())!= null) {
				plantiv.setBackgroundDrawable(Drawable.createFromPath(plantdata
						.get(x).getPicSmall()));
			} else {
				plantiv.setBackgroundDrawable(getResources().getDrawable(R.drawable.plant_img1));
			}
			plantname.setText(plantdata.get(x).getName());
			address.setText(plantdata.get(x).getAddress());
			addresss = plantdata.get(x).getAddress();
			// An empty or null coordinate falls back to 0, as in the marker thread.
			lo=TextUtils.isEmpty(plantdata.get(x).getLon()) ? 0 : Float.parseFloat(plantdata.get(x).getLon());
			la=TextUtils.isEmpty(plantdata.get(x).getLat()) ? 0 : Float.parseFloat(plantdata.get(x).getLat());
			status.setImageResource(R.drawable.dianzhan);
		}

	}

	/**
	 * Opens toClass and attaches the bundle only when one is given.
	 */
	public void startActivity(Class<?> toClass, Bundle bundle) {
		Intent intent = new Intent(this, toClass);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1003:
					String code = data.getStringExtra("code");
					if (code.contains("action=qrlogin")) {
						Bundle bundle = new Bundle();
						bundle.putString("code", code);
						bundle.putString("dat",
								SharedPreferencesUtils.getData(context, "dat"));
						startActivity(QRcodeLoginMainActivity.class, bundle);
					} else {
						CustomToast.longToast(context,R.string.login_scan_failed);
					}
					break;
			}
		}

	}

	/**
	 * Asks for the warnings of carousel x over today's window. The pattern fixes the clock part at
	 * 06:00:00 and 21:00:00, and URL encoding turns the space into "+" and each colon into "%3A".
	 * The reply goes to the last branch of handler.
	 */
	private void getwarr(int x) {
		Calendar calendar = Calendar.getInstance();
		String firstTime = Utils.DateFormat("yyyy-MM-dd 06:00:00",
				calendar.getTime());
		String lastTime = Utils.DateFormat("yyyy-MM-dd 21:00:00",
				calendar.getTime());
		String sdate = null;
		String edate = null;
		try {
			sdate = URLEncoder.encode(firstTime, "UTF-8");
			edate = URLEncoder.encode(lastTime, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String qid = Utils.carousels.get(x).plant.getId();
		String action = Misc.printf2Str(
				"&action=queryWarnPlantsV2&pid=%s&lang=zh_CN&sdate=%s&edate=%s&page=0&pagesize=0",
				qid, sdate, edate);
		getwarrurl = Utils.fomaturl(context, action);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
				handler, getwarrurl, false, "数据加载中...");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Utils.dimissDialogSilently(pushTipsDialog);
		Utils.dimissDialogSilently(bindPhoneDialog);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(action);
			i.putExtra("message", "finish");
			context.sendBroadcast(i);
			finish();
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(action);
		i.putExtra("message", "finish");
		context.sendBroadcast(i);
		finish();
	}
	private Dialog pushTipsDialog;
    private Dialog bindPhoneDialog;
	/**
	 * Push and demo flags are read only when both stored strings are non-empty; otherwise push
	 * counts as open and the tip is not shown. The tip appears only when push is off and the
	 * account is not a demo, and OK opens the message settings screen.
	 */
	private void pushOpenDialog(Context context){

        boolean isPushOpen = true;
		boolean isDemoPlant = false;
        String isPushOpenStr = SharedPreferencesUtils.getData(context,"isPushOpen");

		String isDempPlantStr = SharedPreferencesUtils.get(context, "isDemoPlant");
		if ((!TextUtils.isEmpty(isPushOpenStr))&&(!TextUtils.isEmpty(isDempPlantStr))) {
            isPushOpen = Boolean.parseBoolean(isPushOpenStr);
			isDemoPlant = Boolean.parseBoolean(isDempPlantStr);
		}

		if(!isPushOpen&&!isDemoPlant){
            pushTipsDialog = new Dialog(context, R.style.MessageDialog);
            View view = View.inflate(context, R.layout.delete_plant_confirm, null);
            TextView title = (TextView) view.findViewById(R.id.tv1);
            TextView content = (TextView) view.findViewById(R.id.tv2);
			content.setText(R.string.push_open_tips);
			title.setText(R.string.tips);
            pushTipsDialog.setContentView(view);
            Button cancelbutton = (Button) view.findViewById(R.id.cancebtn);
            Button okbtn = (Button) view.findViewById(R.id.okbtn);

            cancelbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
					Utils.dimissDialogSilently(pushTipsDialog);
                }
            });
            okbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
					Intent intent = new Intent(HomeActivi.this,
							SentMessageAct.class);
					startActivity(intent);
                }
            });
			pushTipsDialog.show();
        }

    }

	/**
	 * The prompt needs an empty venderToken and an unbound phone; isDemoPlant stays false here.
	 * isShowPhoneTips is set to "0" before showing, so later calls skip the dialog.
	 */
	private void bindPhoneDialog(Context context){
		//确定是否已经绑定

		boolean isBindPhone = false;
		boolean isDemoPlant = false;
		String venderToken = SharedPreferencesUtils.get(context, "venderToken");
        String userBindStatus = SharedPreferencesUtils.get(context,"userBindStatus");
		Log.e("Data", "确定是否弹出绑定状态:"+userBindStatus );
        if (!TextUtils.isEmpty(userBindStatus)) {
            isBindPhone = Boolean.parseBoolean(userBindStatus);
        }

		if((TextUtils.isEmpty(venderToken))&&(!isBindPhone)&&(!isDemoPlant)) {
            String isShowDialog = SharedPreferencesUtils.get(context, "isShowPhoneTips");
            //最多弹出一次
            if (TextUtils.isEmpty(isShowDialog) || !"0".equals(isShowDialog)) {
                //用户手机未绑定，弹出绑定对话框
                SharedPreferencesUtils.setData(context, "isShowPhoneTips", "0");
                bindPhoneDialog = new Dialog(context, R.style.MessageDialog);
                View view = View.inflate(context, R.layout.bind_phone_dialog, null);
                TextView title = (TextView) view.findViewById(R.id.tv1);
                TextView content = (TextView) view.findViewById(R.id.tv2);
                content.setText(R.string.bind_phone_message);
                title.setText(R.string.bind_phone_title);
                bindPhoneDialog.setContentView(view);
                Button cancelbutton = (Button) view.findViewById(R.id.cancebtn);
                Button okbtn = (Button) view.findViewById(R.id.okbtn);
                okbtn.setText(R.string.bind_phone_button);
                cancelbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.dimissDialogSilently(bindPhoneDialog);
                    }
                });
                okbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HomeActivi.this,
                                UsersecurityAct.class);
                        startActivity(intent);
                    }
                });

                bindPhoneDialog.show();
            }
        }
	}


	/**
	 * Demo accounts skip the check. The current time is stored before the request, so even a
	 * failed request waits 24 hours: a stored time T and a current time T plus one hour give
	 * 3,600,000 ms, which is under 86,400,000, so the method returns.
	 */
	public void queryUserBindPhoneStatus() {
		boolean isDemoPlant = false;
		String isDempPlantStr = SharedPreferencesUtils.get(context, "isDemoPlant");
		if (!TextUtils.isEmpty(isDempPlantStr)) {
			isDemoPlant = Boolean.parseBoolean(isDempPlantStr);
		}
		if (!isDemoPlant) {
			String timeTemp = SharedPreferencesUtils.get(context, "bindTipsTimeInterval");
			if (!TextUtils.isEmpty(timeTemp)) {
				long timeInterval = Long.parseLong(timeTemp);
				long localTime = System.currentTimeMillis();
				//大于24小时再弹出绑定提示框
				if (localTime - timeInterval < 86400L * 1000L) return;

			}

			SharedPreferencesUtils.setData(context, "bindTipsTimeInterval",System.currentTimeMillis() + "");

			String action = Misc.printf2Str("&action=queryUsrBindMobileStatus");
			bindPhoneStatusUrl = Utils.fomaturlUniversal(context, action);
			Log.e("Data", "手机绑定状态" + bindPhoneStatusUrl);
			NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, bindPhoneStatusUrl, false, "查询中...");

		}

	}

}
