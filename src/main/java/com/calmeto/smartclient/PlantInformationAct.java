/*
 * Shows one plant, identified by the "qid" extra, on a screen with five tabs (info, map, data,
 * devices, alarms) switched by a radio group. The plant record is fetched once at creation:
 * getplantinfo sends the request, and the Handler fills the name, address, coordinates, nominal
 * power and profit fields. Those fields are shared state read later by the data tab, the map
 * marker and the navigation button. A broadcast receiver lets the child views ask this activity to
 * close, scan a code, or pick or take a photo. The photo results come back through
 * onActivityResult as a crop-then-upload chain.
 */
package com.calmeto.smartclient;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.calmeto.smartclient.broadcastreceiver.SkinChangeReceiver;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.ui.Plantalarmview;
import com.calmeto.smartclient.ui.Plantdataview;
import com.calmeto.smartclient.ui.Plantdeviceview;
import com.calmeto.smartclient.ui.Plantinfoview;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.SkinManage;
import com.calmeto.smartclient.utils.Utils;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends BaseActivity, so startActivity(Class, Bundle) and the lifecycle overrides below sit on
 * top of that base class's behaviour.
 */
public class PlantInformationAct extends BaseActivity {
	/**
	 * Request code for the plant edit screen; the other request codes (101, 102, 103, 1003) are
	 * written inline where they are used.
	 */
	private static final int REQUEST_CODE_EDIT = 2;
	private Plantinfoview Plantinfoview;
	private Plantdataview Plantdataview;
	private LinearLayout Plantmapview;
	private Plantdeviceview Plantdeviceview;
	private Plantalarmview Plantalarmview;
	private RadioGroup radiogroup;
	private RadioButton radio1, radio2, radio3, radio4, radio5;
	private TextView plantnametv,plantaddresstv;
	private ImageView back, xiugai;
	/**
	 * Plant status read from shared preferences; addMarkersToMap picks the marker icon only for
	 * the values 0, 1 and 2.
	 */
	private int status=0;
	/**
	 * Address, nominal power and coordinates stay at these defaults until the plant request
	 * succeeds, so the navigation button and map can run with an empty address or a 0.0, 0.0
	 * position.
	 */
	String addresss="";
	String room="0.0";
	double lo=0.0;
	double la=0.0;
	private Context context;
	private Activity activity;
	private RelativeLayout back_lay, xiugai_lay, daohang_lay;
	private String ACTION = "ACTION";
	private SkinChangeReceiver skinReceiver;
	/**
	 * One shared file used as both the camera output target and the place where the cropped bitmap
	 * is saved before upload.
	 */
	private File tempFile=new File(Utils.savePath+"plant.jpg");
	private String qid = "";
	private MapView mapview;// 地图
	private AMap aMap;
	String name = "";
	String money = "";
	private Button daohangbtn;
	private boolean isPush = false;// 根据有无参数判断是推送消息进入，还是手动点击进入
    /**
     * Index of the visible tab (0 to 4), set only by the tab listener and read by onRestart.
     */
    private int  index;
	// 地图上的电站标记
	Marker maker=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plantmain);
		// The "pushMsg" extra only marks the entry path; its content is not used, only whether it
		// is non-empty.
		Intent intent = getIntent();
		if (intent != null) {
			String pushValue = intent.getStringExtra("pushMsg");
			if (!TextUtils.isEmpty(pushValue)) {
				isPush = true;
			}
		}
		// initview must run before inits and mapview.onCreate because it is the method that looks
		// up mapview.
		initview();
		inits();
		// The MapView is forwarded each lifecycle callback (create, resume, pause, save, destroy),
		// which is why those overrides all call into mapview.
		mapview.onCreate(savedInstanceState);// 此方法必须调用
		// 隐藏地图的缩放按钮
		aMap.getUiSettings().setZoomControlsEnabled(false);
	}
	private void initBroadcastReceiver() {
		IntentFilter filter = new IntentFilter(ACTION);
		registerReceiver(receiver, filter);
	}
	/**
	 * Binds views, reads qid and status, wires listeners and starts the plant request, which
	 * finishes asynchronously in the Handler.
	 */
	private void initview() {
	     context = this;
		 activity = this;
		// The receiver is registered here and unregistered in onDestroy, so the two must stay
		// paired.
		initBroadcastReceiver();
		qid = getIntent().getStringExtra("qid");
		status = SharedPreferencesUtils.getsum(context, "status");
	     radio3 = (RadioButton) findViewById(R.id.radio3);

		xiugai = (ImageView) findViewById(R.id.xiugai);
		back_lay = (RelativeLayout) findViewById(R.id.back_lay);
		xiugai_lay = (RelativeLayout) findViewById(R.id.xiugai_lay);
		daohang_lay = (RelativeLayout) findViewById(R.id.daohang_lay);
		new SkinManage(activity, true);
		// Checking radio3 here happens before initListener attaches the tab listener, so it only
		// selects the data tab without running the switch logic.
		radio3.setChecked(true);
		Plantinfoview = (Plantinfoview) findViewById(R.id.Plantinfoview);
		Plantdataview = (Plantdataview) findViewById(R.id.Plantdataview);
		Plantdataview.initpar(context, activity);
		Plantmapview = (LinearLayout) findViewById(R.id.Plantmapview);
		Plantdeviceview = (Plantdeviceview) findViewById(R.id.Plantdeviceview);
		Plantalarmview = (Plantalarmview) findViewById(R.id.Plantalarmview);

		radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
		back = (ImageView) findViewById(R.id.back);
		mapview = (MapView) findViewById(R.id.mapView);
		plantnametv = (TextView) findViewById(R.id.plantnametv);
		plantaddresstv = (TextView) findViewById(R.id.mapaddresstv);
		daohangbtn = (Button) findViewById(R.id.daohangbtn);
//设置默认页
		Plantdataview.initview(qid,room,money,name,context);//数据页
		initListener();
		getplantinfo();
		
	}
	private void initListener() {
		//导航
		daohangbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// addresss is empty until the plant request succeeds, so the button only shows a
				// toast before that.
				if (TextUtils.isEmpty(addresss)) {
					Utils.showToast(context, R.string.plant_info_map_address_null);
				} else {
					if (Utils.isAvilible(context, "com.autonavi.minimap")) {
						// Intent.getIntent parses the URI string, built from the address and the
						// latitude and longitude fields, and throws URISyntaxException on bad
						// syntax. The error is only printed.
						try {
							// la 纬度 lo 经度
							Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=慧医&poiname="+addresss+"&lat="+la+"&lon="
									+lo+"&dev=0");
							context.startActivity(intent);
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}
					} else {
						CustomToast.longToast(context, R.string.nogaode);
					}
				}

			}
		});		
		xiugai_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				xiugaiClick();
			}
		});
		back_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backClick();
			}
		});
		xiugai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				xiugaiClick();
				
			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backClick();
			}

		});
		// Every branch hides all five tab views but one, then records the tab index. Info, data,
		// device and alarm tabs reload their content each time they are selected.
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.radio1) {
					
					Plantinfoview.initview(qid,context);
					Plantinfoview.setVisibility(View.VISIBLE);
					Plantmapview.setVisibility(View.INVISIBLE);
					Plantdataview.setVisibility(View.INVISIBLE);
					Plantdeviceview.setVisibility(View.INVISIBLE);
					Plantalarmview.setVisibility(View.INVISIBLE);
					index=0;
				} else if (checkedId == R.id.radio2) {
					// 地图页，标记跳动到电站坐标
					Plantinfoview.setVisibility(View.INVISIBLE);
					Plantmapview.setVisibility(View.VISIBLE);
					Plantdataview.setVisibility(View.INVISIBLE);
					Plantdeviceview.setVisibility(View.INVISIBLE);
					Plantalarmview.setVisibility(View.INVISIBLE);
					// The marker is rebuilt on every visit to the map tab, then animated if one
					// was added.
					addMarkersToMap();
					if(maker!=null){
						jumpPoint(maker);
					}
					index=1;
				} else if (checkedId == R.id.radio3) {
					Plantdataview.initview(qid,room,money,name,context);//数据页
					Plantinfoview.setVisibility(View.INVISIBLE);
					Plantmapview.setVisibility(View.INVISIBLE);
					Plantdataview.setVisibility(View.VISIBLE);
					Plantdeviceview.setVisibility(View.INVISIBLE);
					Plantalarmview.setVisibility(View.INVISIBLE);
					index=2;
				} else if (checkedId == R.id.radio4) {

					Plantinfoview.setVisibility(View.INVISIBLE);

					Plantmapview.setVisibility(View.INVISIBLE);

					Plantdataview.setVisibility(View.INVISIBLE);

					Plantdeviceview.setVisibility(View.VISIBLE);

					Plantalarmview.setVisibility(View.INVISIBLE);
					Plantdeviceview.initView(qid,name,context);
					index=3;
				} else {

					Plantinfoview.setVisibility(View.INVISIBLE);

					Plantmapview.setVisibility(View.INVISIBLE);

					Plantdataview.setVisibility(View.INVISIBLE);

					Plantdeviceview.setVisibility(View.INVISIBLE);

					Plantalarmview.setVisibility(View.VISIBLE);
					Plantalarmview.initView(PlantInformationAct.this, qid);
					index=4;
				}
			}

		});
	}
	/**
	 * 初始化AMap对象
	 */
	private void inits() {
		// The null check makes repeat calls reuse the same AMap instance.
		if (aMap == null) {
			aMap = mapview.getMap();
			aMap.getUiSettings().setLogoBottomMargin(-50);// 隐藏logo
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapview.onResume();
			// Device list data is refreshed on each resume, which also covers returning from an
			// add-collector screen.
			if(Plantdeviceview != null){
				Plantdeviceview.refershListData();
			}	
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapview.onPause();
		Log.e("PlantInfo", "onPause");
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapview.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapview.onDestroy();
		// Matches the registerReceiver call in initBroadcastReceiver.
		unregisterReceiver(receiver);
		Log.e("PlantInfo", "onDestroy");
		UMShareAPI.get(this).release();
	}

	/**
	 * 在地图中添加Marker
	 */
	private void addMarkersToMap() {
		// Clearing first keeps repeated calls from stacking markers on the map.
		aMap.clear();// 清除地图上的所有标记
		aMap.moveCamera(CameraUpdateFactory.zoomTo(14)); // 设置缩放级别
		// Zoom is set first and the centre moved second, so the map ends at level 14 over the
		// plant.
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(la, lo))); // 移动镜头到电站位置,在已有缩放级别的情况下
		LatLng latlng = new LatLng(la, lo);
		// 按电站状态选择图标
		MarkerOptions markerOption=null;
		if(status==0){
		 markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shanliang)))
				.position(latlng)
				.draggable(true);
		}else if(status==1){//error
		 markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.error_dianzhan)))
				.position(latlng)
				.draggable(true);
		}else if(status==2){//warring
			 markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.warring_dianzhan)))
					.position(latlng)
					.draggable(true);
		}
		
		// The handle is kept in the maker field so jumpPoint can animate this marker.
		maker = aMap.addMarker(markerOption);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share library is given every result before the request codes below are checked.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		// 1003 comes from the scan started by the "saomiao" broadcast; the scanned code and plant
		// id are passed to AddcollectAct.
		if(resultCode == RESULT_OK && requestCode == 1003) {
			String code = data.getStringExtra("code");
			Bundle bundle = new Bundle();
			bundle.putString("code", code);
			bundle.putString("id", qid);
			startActivity(AddcollectAct.class,bundle);

		}else if (requestCode == 101 && resultCode == RESULT_OK) {
			// 101 is the camera capture, whose photo was written to tempFile through EXTRA_OUTPUT.
			startPhotoZoom(Uri.fromFile(tempFile));
		}else if (requestCode == 102 && resultCode == RESULT_OK) {
			// 102 is the gallery pick, whose chosen image arrives as the result data's Uri.
			startPhotoZoom(data.getData());
		}else if (requestCode == 103 && resultCode == RESULT_OK) {
			// 103 is the crop step started by startPhotoZoom for both sources above.
			if (data!= null)
				savePicToView(data);
		}else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_EDIT) {
			// Missing extras keep the previous la and lo, but the address is replaced by whatever
			// the edit screen returns.
			la = data.getDoubleExtra("com.calmeto.smartclient.AddPlantAct.EXTRA_LA", la);
			lo = data.getDoubleExtra("com.calmeto.smartclient.AddPlantAct.EXTRA_LO", lo);
			addresss = data.getStringExtra("com.calmeto.smartclient.AddPlantAct.EXTRA_ADDRESS");
			plantaddresstv.setText(addresss);
			// 刷新地图
			addMarkersToMap();
			if(maker!=null){
				jumpPoint(maker);
			}
		}
	}
	/**
	 * Writes the cropped bitmap to tempFile and hands its path to the info view for upload.
	 */
	private void savePicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			// The bitmap is read from the "data" extra because startPhotoZoom asks for it with
			// return-data.
			Bitmap image = extras.getParcelable("data");
			if (null != image) {
				try {
					Utils.save(image, tempFile);
				} catch (IOException e) {
					e.printStackTrace();
				}
				Plantinfoview.uploadImg(tempFile.getAbsolutePath());
			}
		}
	}


	/**
	 * Requests a square crop scaled to 150 by 150 pixels, returned with request code 103.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent	intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");

		intent.putExtra("aspectX", 1);// 裁剪框比例
		intent.putExtra("aspectY", 1);// 裁剪框比例
		intent.putExtra("outputX", 150);// 输出图片大小
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 103);
	}
	// 接收页面操作的广播
			private BroadcastReceiver receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// The "message" extra selects the action: "message" finishes, "saomiao" scans,
					// "xunze" picks from the gallery, "paizhao" takes a photo.
					if(intent.getAction().equals(ACTION)) {
						String result = intent.getStringExtra("message");
						if(result.equals("message")) {
							backClick();
						}else if(result.equals("saomiao")) {
							Bundle bundle = new Bundle();
							// Inside the anonymous receiver, this is the receiver object, so its
							// class name is what gets passed.
							bundle.putString("class", this.getClass().getName());
							bundle.putString("id", qid);
							Intent intents = new Intent(PlantInformationAct.this, CaptureActivity.class);
							intents.putExtras(bundle);
							// The scan result returns through onActivityResult with code 1003.
							startActivityForResult(intents, 1003);
						}else if(result.equals("xunze")) {
							//选择相册
			                	Intent intents = new Intent(Intent.ACTION_GET_CONTENT);
			                	intents.addCategory(Intent.CATEGORY_OPENABLE);
			                	intents.setType("image/*");
			                	startActivityForResult(intents, 102);
						}else if(result.equals("paizhao")) {
							   // The camera intent is sent only when the device reports the camera
							   // feature; otherwise a toast is shown.
							   boolean isHasOpenCamera = PlantInformationAct.this.getPackageManager().hasSystemFeature(
								        PackageManager.FEATURE_CAMERA);
								   if(!isHasOpenCamera){
									   Utils.showToast(context, "");
								   }else{
							    Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 相机的程序的action
							    // 规定拍摄好的照片存放的路径
							    it.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(tempFile));
							    startActivityForResult(it, 101);// 返回信息的进一步处理见onActivityResult()方法
						            }
						}
					}else if (intent.getAction().equals("action_add_collector") || intent.getAction().equals("com.calmeto.smartclient.AddPlantAct.REFERSH_PLANT_LIST")) {
						intent.getStringExtra("message");
						
						Log.e("Data", "刷新设备页面列表数据----");						
						// Reloads the device tab's list whenever a collector or plant change is
						// announced.
						Plantdeviceview.refershListData();
					}
				}
			};
	/**
	 * Opens a screen with optional extras; a null bundle simply sends no extras.
	 */
	public void startActivity(Class<?> toClass, Bundle bundle) {
		Intent intents = new Intent(this, toClass);// 内容页面
		if (bundle != null)
			intents.putExtras(bundle);
		startActivity(intents);
	}
	/**
	 * Animates a drop: the marker starts 100 screen pixels above its real position and moves back
	 * with a bounce. The animation lasts 3000 ms and is redrawn every 16 ms on the main thread.
	 */
	public void jumpPoint(final Marker marker) {

        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        Point markerPoint = proj.toScreenLocation(markerLatlng);
        // Offsetting in screen pixels, then converting back, keeps the drop height the same at any
        // zoom level.
        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final long duration = 3000;

        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Example: 1500 ms elapsed gives an input of 0.5. The bounce curve maps it to t,
                // and the position is t parts target plus (1 - t) parts start, so t = 1 puts the
                // marker exactly on the plant.
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                double lng = t * markerLatlng.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                // Frames are posted again only while t is below 1.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
}
	/**
	 * 回到本页面时，若电站信息页在显示则刷新电站信息
	 */
	@Override
	protected void onRestart() {
	// Only the info tab is reloaded when the activity restarts; other tabs keep their content.
	if(index==0){
			Plantinfoview.getinplantinfo(context);
	}	
	super.onRestart();
	}
	//设置刷新网络请求
		String getinfoplanturl = "";
		/**
		 * The request URL is kept in a field because the Handler matches replies by its hashCode.
		 */
		private void getplantinfo(){	
				String action = Misc.printf2Str("&action=plantsV2&id=%s", qid);

				getinfoplanturl = Utils.fomaturl(context, action);
				// The reply is posted to handler, which parses it on the main thread.
				NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, getinfoplanturl, false, "数据加载中...");
		}
		
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				JSONObject obj;
				// Messages whose what differs from the current URL's hash are ignored.
				if (msg.what == getinfoplanturl.hashCode()) {
					try {
						obj = new JSONObject(msg.obj.toString());
						// Fields are updated only when desc is "WS_ERR_NONE". Any parse error,
						// including a missing "dat" array, is caught and only printed.
						if (obj.optString("desc").equals("WS_ERR_NONE")) {

						JSONArray array = obj.optJSONArray("dat");
						// Only the first plant in "dat" is used.
						JSONObject pobj = array.optJSONObject(0);
						room = pobj.optString("nominal_power");
						// 经纬度可能为空字符串
						if(pobj.optString("lon")!=null&& !pobj.optString("lon").equals("")){
							// Empty lon or lat strings are skipped, so the previous coordinates
							// (0.0 at first) remain.
							lo = Float.parseFloat(pobj.optString("lon"));
						}
						if(pobj.optString("lat")!=null&&!pobj.optString("lat").equals("")){
							la = Float.parseFloat(pobj.optString("lat"));
						}
			
						addresss = pobj.optString("address");
						money = pobj.optString("profit_money");
                        name = pobj.optString("name");
                        plantnametv.setText(name);
						plantaddresstv.setText(addresss);
						// When the screen was opened from a push message, the data tab is selected
						// and shown explicitly. Otherwise only its content is refreshed.
						if (isPush) {
							radiogroup.check(R.id.radio3);
							Plantdataview.initview(qid,room,money,name,context);
							Plantinfoview.setVisibility(View.INVISIBLE);
							Plantmapview.setVisibility(View.INVISIBLE);
							Plantdataview.setVisibility(View.VISIBLE);
							Plantdeviceview.setVisibility(View.INVISIBLE);
							Plantalarmview.setVisibility(View.INVISIBLE);
						}else{
							Plantdataview.initview(qid,room,money,name,context);
						}
                        }
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		
		/**
		 * Opens the plant editor in modify mode for this plant; the new coordinates and address
		 * return through REQUEST_CODE_EDIT.
		 */
		private void xiugaiClick() {
			Intent intents = new Intent(this, AddPlantAct.class);
			intents.putExtra("com.calmeto.smartclient.AddPlantAct.EXTRA_PID", qid);
			intents.putExtra("com.calmeto.smartclient.AddPlantAct.EXTRA_OP_PLANT", "modify");		
			startActivityForResult(intents, REQUEST_CODE_EDIT);
		}
		
		/**
		 * Shared by both back controls and the "message" broadcast.
		 */
		private void backClick(){
			finish();
		}
}
