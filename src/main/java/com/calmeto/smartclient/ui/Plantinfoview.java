/*
 * Shows one plant's details and a weather forecast in an inflated layout, loads both over HTTP,
 * and lets the rows and the plant picture be edited. initview must run first: it binds the views,
 * stores the context and the plant id in qid, then requests the plant info. The reply to that
 * request fills the text fields and starts the weather request, which serverHandler answers. The
 * plant requests share one handler that tells replies apart by comparing msg.what with the
 * hashCode of the URL held in the matching field, so each field must hold its URL before the reply
 * arrives. A new picture goes through uploadImg, then changeimage, then a redisplay of the local
 * file.
 */
package com.calmeto.smartclient.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.EdplantinfoAct;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.VideoPlayMainActivity;
import com.calmeto.smartclient.bean.Plant;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.utils.LocationCode;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电站信息界面
 */
public class Plantinfoview extends LinearLayout implements
		View.OnClickListener {

	private Context context;

	private RelativeLayout video_lay;

	private ImageView plantiv;
	private ImageView weatheriv;
	private TextView temp_tv;

	private TextView plantname;
	private EditText plantname_edt;

	private TextView zhuangjirl;
	private EditText room_edt;

	private TextView maker;
	private EditText maker_edt;

	private TextView time;
	private EditText time_edt;

	private TextView country;
	private EditText counter_edt;

	private TextView shenfen;
	private EditText shenfen_edt;

	private TextView city;
	private EditText city_edt;

	private TextView timezone;
	private EditText timezone_edt;

	private TextView address;
	private EditText address_edt;

	private TextView quyu;

	private TextView moneyshouyi;
	private EditText moneyshouyi_edt;

	private TextView jieyuemei;
	private EditText jieyuemei_edt;

	private TextView co2;
	private EditText co2_edt;

	private TextView so2;
	private EditText so2_edt;

	private RelativeLayout re1;
	private RelativeLayout re2;
	private RelativeLayout re3;
	private RelativeLayout re4;
	private RelativeLayout re6;
	private RelativeLayout re7;
	private RelativeLayout re8;
	private RelativeLayout re10;
	private RelativeLayout re12;
	private RelativeLayout re11;
	private RelativeLayout re14;
	private RelativeLayout re13;
	private RelativeLayout re15;
	/**
	 * Weather endpoint prefix; the city code returned by LocationCode.getCityCode for the plant's
	 * city is appended to it.
	 */
	private String getweatherurl = "http://wthrcdn.etouch.cn/weather_mini?citykey=";

	/**
	 * Index 0 to 11 of the row last clicked, sent to EdplantinfoAct; a click matching no case
	 * keeps the previous value.
	 */
	private int typle = 0;
	private RelativeLayout back_lay;
	Activity activity;
	private ImageView topleftview;
	private ImageView toprightview;
	Plant plant = new Plant();
	/**
	 * First entry of "dat" in the upload reply, which changeimage sends as both picBig and
	 * picSmall.
	 */
	private String plantPhotoUrl = null;
	/**
	 * URL of the pending upload; its hashCode identifies the upload reply in handler.
	 */
	String uploadimg = "";
	/**
	 * Local path of the file being uploaded, decoded again once the server confirms the edit, so
	 * it must not change before then.
	 */
	String updateImgPatch = null;
	/**
	 * Plant id set by initview and used by the info query, the picture edit and the edit screen's
	 * extras.
	 */
	String qid = "";
	/**
	 * Handles the weather reply; a Handler built with no arguments runs on the looper of the
	 * thread that built this view, so it can touch the views directly.
	 */
	Handler serverHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				JSONObject object = new JSONObject(msg.obj.toString());
				// Only a reply whose desc is "OK" is used; a parse error is caught and logged, and
				// the temperature and icon keep their old values.
				if (object.optString("desc").equals("OK")) {
					JSONObject weatherobj = object.getJSONObject("data");
					JSONArray forecastarr = weatherobj.optJSONArray("forecast");
					JSONObject weatherinfo = forecastarr.optJSONObject(0);
					// Only forecast entry 0 is read; high and low each keep their second
					// space-separated token, so "X 25" becomes "25", and the label shows low~high,
					// such as "18~25".
					String temp1 = weatherinfo.getString("high").split(" ")[1];
					String temp2 = weatherinfo.getString("low").split(" ")[1];
					String type = weatherinfo.getString("type");
					temp_tv.setText(String.format("%s~%s", temp2, temp1));
					Log.e("dwb", "保存成功！");
					setWeatheriv(type);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * The null check makes a call before initview do nothing.
	 */
	public void setimagev(Drawable image) {
		if (plantiv != null) {
			plantiv.setImageDrawable(image);
		}
	}

	/**
	 * First step of a picture change: it keeps the path for the later redisplay, builds the upload
	 * URL, and the reply reaches handler under the hashCode of uploadimg.
	 */
	public void uploadImg(String imgpath) { // 上传电站图片
		String action = "&action=img&thumbnail=1";
		updateImgPatch = imgpath;
		uploadimg = Utils.fomaturl(context, action);
		NetWorkUtil.getInstance().uploadFile(context, uploadimg, handler,
				imgpath, true, "");
	}

	/**
	 * Both constructors inflate the layout at once, so the views exist when initview looks them
	 * up.
	 */
	public Plantinfoview(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContentView();
	}

	public Plantinfoview(Context context) {
		super(context);
		setContentView();
	}

	void setContentView() {
		// Inflating with this as the root attaches the layout's children directly to this
		// LinearLayout.
		View.inflate(getContext(), R.layout.plantinfoact_main, this);
	}

	String url = "";

	String upimageurl = "";
	/**
	 * Branches are tested in the order url, upimageurl, uploadimg, getinfoplanturl, so if two
	 * stored URLs had the same hashCode, the earlier branch would take the reply.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == url.hashCode()) {
				try {
					JSONObject plantobj = new JSONObject(msg.obj.toString());
					if (plantobj.optString("desc").equals("ERR_NONE")) {
						CustomToast.longToast(context, R.string.success);
						// A successful edit is followed by a fresh info query, so the fields show
						// the server's values.
						getinplantinfo(context);
					} else {
						CustomToast.longToast(context, R.string.defailt);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (msg.what == upimageurl.hashCode()) {
				try {
					JSONObject plantobj = new JSONObject(msg.obj.toString());
					if (plantobj.optString("desc").equals("ERR_NONE")) {
						// Records under "update_plant_photo" that the plant photo changed.
						SharedPreferencesUtils.setData(context,
								"update_plant_photo", "plantImage");
						CustomToast.longToast(context, R.string.success);
						Bitmap bitmap = null;
						// The picture is shown from the local file rather than downloaded again;
						// if decoding returns null, the set-error tip appears even though the
						// server accepted the edit.
						bitmap = BitmapFactory.decodeFile(updateImgPatch);
						if (bitmap != null) {
							Drawable plantDrawable = new BitmapDrawable(bitmap);
							setimagev(plantDrawable);
						} else {
							CustomToast.longToast(context,
									R.string.update_plant_img_set_err_tip);
						}
					} else {
						CustomToast.longToast(context,
								R.string.update_plant_img_err_tip);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (msg.what == uploadimg.hashCode()) {
				try {
					JSONObject plantobj = new JSONObject(msg.obj.toString());
					// The upload reply signals success with "WS_ERR_NONE", while the other replies
					// use "ERR_NONE".
					if (plantobj.optString("desc").equals("WS_ERR_NONE")) {
						JSONArray jsonArray = plantobj.optJSONArray("dat");
						// A missing or empty "dat" array throws, the exception is caught, and no
						// edit request is sent.
						plantPhotoUrl = jsonArray.getString(0);
						Log.e("debug", "图片路径：--" + plantPhotoUrl);
						changeimage(plantPhotoUrl);
					} else {
						CustomToast.longToast(context,
								R.string.update_plant_img_err_tip);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (msg.what == getinfoplanturl.hashCode()) {
				// The progress dialog is created after the request is sent. This works because the
				// reply is handled on this handler's looper, after initview has returned. It is
				// closed for every reply, including a failed or unreadable one.
				if (dialog != null) {
					dialog.dismiss();
				}
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if (object.optString("desc").equals("ERR_NONE")) {
						// If "dat", "address" or "profit" is missing, the optJSONObject call
						// returns null and the next read throws; the catch leaves all fields
						// unchanged.
						JSONObject obj = object.optJSONObject("dat");
						String name = obj.optString("name");
						String nominalPower = obj.optString("nominalPower");
						String designCompany = obj.optString("designCompany");
						String install = obj.optString("install");
						JSONObject adreobj = obj.optJSONObject("address");
						String countrys = adreobj.optString("country");
						String province = adreobj.optString("province");
						String citys = adreobj.optString("city");
						// The weather request is sent before the fields are filled, and its reply
						// goes to serverHandler, not to this handler.
						NetWorkUtil.getInstance().startOneHttpRequestWithParams(
								context, serverHandler, getweatherurl + LocationCode.getCityCode(citys), false, "");
						int timezones = adreobj.optInt("timezone");
						String address = adreobj.optString("address");
						JSONObject moneyobj = obj.optJSONObject("profit");
						String unitProfit = moneyobj.optString("unitProfit");
						String coal = moneyobj.optString("coal");
						String co2s = moneyobj.optString("co2");
						String so2s = moneyobj.optString("so2");
						String imageurl = obj.optString("picSmall");
						plantname.setText(name);
						// Shows only the first element of the array returned by
						// Utils.unitConversion.
						zhuangjirl.setText(Utils.unitConversion(nominalPower,0)[0]);
						maker.setText(designCompany);
						// Keeps the part of install before the first space; an empty value leaves
						// the previous text in place.
						if(!TextUtils.isEmpty(install)){
							time.setText(install.split(" ")[0]);
						}

						country.setText(countrys);
						city.setText(citys);
						shenfen.setText(province);
						// timezone is in seconds and divided as an integer, so 28800 shows "GMT+8"
						// and 19800 shows "GMT+5".
						timezone.setText("GMT+" + timezones / 3600);
						// Plantinfoview.this is needed here because the local String named address
						// hides the field.
						Plantinfoview.this.address.setText(address);
						moneyshouyi.setText(unitProfit);
						jieyuemei.setText(coal);
						Plantinfoview.this.co2.setText(co2s);
						Plantinfoview.this.so2.setText(so2s);
						loadImage(imageurl);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

	};
	String textParam = "";
	CustomProgressDialog dialog;
	String getinfoplanturl = "";

	/**
	 * Must be called once after construction and before any other method that touches the views or
	 * sends a request; id becomes qid and is also captured by the video click.
	 */
	public void initview(final String id, Context context) {
		this.context = context;

		back_lay = (RelativeLayout) findViewById(R.id.back_lay);
		video_lay = (RelativeLayout) findViewById(R.id.video_lay);
		plantiv = (ImageView) findViewById(R.id.plantiv);
		weatheriv = (ImageView) findViewById(R.id.weather_iv);
		temp_tv = (TextView) findViewById(R.id.temptv);
		plantname = (TextView) findViewById(R.id.plant_nametv);
		zhuangjirl = (TextView) findViewById(R.id.roomtv);
		maker = (TextView) findViewById(R.id.maker_tv);
		time = (TextView) findViewById(R.id.timetv);
		country = (TextView) findViewById(R.id.counter_tv);
		shenfen = (TextView) findViewById(R.id.shenfentv);
		city = (TextView) findViewById(R.id.citytv);
		timezone = (TextView) findViewById(R.id.timezonetv);
		address = (TextView) findViewById(R.id.addresstv);
		moneyshouyi = (TextView) findViewById(R.id.moneyshouyitv);
		jieyuemei = (TextView) findViewById(R.id.jieyuemeitv);
		co2 = (TextView) findViewById(R.id.co2tv);
		so2 = (TextView) findViewById(R.id.so2tv);
		topleftview = (ImageView) findViewById(R.id.back);

		plantname_edt = (EditText) findViewById(R.id.plantname_edt);
		room_edt = (EditText) findViewById(R.id.room_edt);
		maker_edt = (EditText) findViewById(R.id.maker_edt);
		time_edt = (EditText) findViewById(R.id.time_edt);
		counter_edt = (EditText) findViewById(R.id.counter_edt);
		shenfen_edt = (EditText) findViewById(R.id.shenfen_edt);
		city_edt = (EditText) findViewById(R.id.city_edt);
		timezone_edt = (EditText) findViewById(R.id.timezone_edt);
		address_edt = (EditText) findViewById(R.id.address_edt);
		moneyshouyi_edt = (EditText) findViewById(R.id.moneyshouyi_edt);
		jieyuemei_edt = (EditText) findViewById(R.id.jieyuemei_edt);
		co2_edt = (EditText) findViewById(R.id.co2_edt);
		so2_edt = (EditText) findViewById(R.id.so2_edt);
		qid = id;
		// Opens VideoPlayMainActivity with the plant id passed as "pid".
		video_lay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intnet = new Intent(context, VideoPlayMainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("pid", id);
				intnet.putExtras(bundle);
				context.startActivity(intnet);
			}
		});
		// The back area and the back arrow both broadcast the same "ACTION" intent.
		back_lay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				topLeftViewClick(context);
			}
		});

		topleftview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				topLeftViewClick(context);
			}
		});

		// Tapping the picture opens a titleless dialog whose two choices broadcast "ACTION" with
		// message "xunze" or "paizhao"; whatever receives these broadcasts handles the choice.
		plantiv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCanceledOnTouchOutside(true);
				View v = View.inflate(context, R.layout.butoompop, null);
				TextView selecttv = (TextView) v.findViewById(R.id.selecttv);
				TextView paizhaotv = (TextView) v.findViewById(R.id.paizhaotv);
				TextView canceltv = (TextView) v.findViewById(R.id.canceltv);
				selecttv.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
						Intent i = new Intent("ACTION");
						i.putExtra("message", "xunze");
						context.sendBroadcast(i);
					}
				});
				canceltv.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						dialog.dismiss();

					}
				});
				paizhaotv.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
						Intent i = new Intent("ACTION");
						i.putExtra("message", "paizhao");
						context.sendBroadcast(i);
					}
				});
				dialog.setContentView(v);
				dialog.show();
			}
		});

		re1 = (RelativeLayout) findViewById(R.id.linlay1);
		re2 = (RelativeLayout) findViewById(R.id.linlay2);
		re3 = (RelativeLayout) findViewById(R.id.linlay3);
		re4 = (RelativeLayout) findViewById(R.id.linlay4);
		re6 = (RelativeLayout) findViewById(R.id.linlay6);
		re7 = (RelativeLayout) findViewById(R.id.linlay7);
		re8 = (RelativeLayout) findViewById(R.id.linlay8);
		re10 = (RelativeLayout) findViewById(R.id.linlay10);
		re11 = (RelativeLayout) findViewById(R.id.linlay11);
		re12 = (RelativeLayout) findViewById(R.id.linlay12);
		re13 = (RelativeLayout) findViewById(R.id.linlay13);
		re14 = (RelativeLayout) findViewById(R.id.linlay14);
		re15 = (RelativeLayout) findViewById(R.id.linlay15);
		// Every row registered here is handled by this class's onClick.
		re1.setOnClickListener(this);
		re2.setOnClickListener(this);
		re3.setOnClickListener(this);
		re4.setOnClickListener(this);
		re6.setOnClickListener(this);
		re7.setOnClickListener(this);
		re8.setOnClickListener(this);
		re11.setOnClickListener(this);
		re12.setOnClickListener(this);
		re13.setOnClickListener(this);
		re14.setOnClickListener(this);
		re15.setOnClickListener(this);
		// Resets the four coefficient fields to their defaults each time initview runs.
		initCalFormula();
		// This query reads qid, so qid must be assigned, as it is above, before this call.
		getinplantinfo(context);
		dialog = new CustomProgressDialog(context, getResources().getString(
				R.string.wanming), R.anim.frame);
		dialog.show();
	}

	/**
	 * 初始化收益计算公式
	 */
	private void initCalFormula() {
		// These fixed values overwrite whatever the edit fields held before.
		moneyshouyi_edt.setText("1.2");
		jieyuemei_edt.setText("0.400");
		co2_edt.setText("0.997");
		so2_edt.setText("0.030");
	}

	/**
	 * 根据天气类型设置天气图标
	 */
	public void setWeatheriv(String type) {
		// Exact matches are tested before the contains checks, so "雷阵雨" gets its own icon before
		// the general "雨" test; a type that matches nothing leaves the current icon.
		if (type.equals("晴")) {
			weatheriv.setImageResource(R.drawable.weathy_01);
		} else if (type.equals("晴转多云") || type.equals("多云转晴")) {
			weatheriv.setImageResource(R.drawable.weathy_04);
		} else if (type.equals("多云")) {
			weatheriv.setImageResource(R.drawable.weathy_04);
		} else if (type.equals("雷阵雨")) {
			weatheriv.setImageResource(R.drawable.weathy_10);
		} else if (type.contains("雨")) {
			weatheriv.setImageResource(R.drawable.weathy_08);
		} else if (type.equals("雨夹雪") || type.equals("雨加雪")) {
			weatheriv.setImageResource(R.drawable.weathy_15);
		} else if (type.contains("雪")) {
			weatheriv.setImageResource(R.drawable.weathy_16);
		} else if (type.equals("阴")) {
			weatheriv.setImageResource(R.drawable.weathy_06);
		} else if (type.contains("风")) {
			weatheriv.setImageResource(R.drawable.weathy_24);
		}
	}

	/**
	 * Second step of a picture change: the uploaded URL becomes both the big and small picture of
	 * plant qid, and the reply reaches handler under the hashCode of upimageurl.
	 */
	private void changeimage(String pic_url) { // 更改电站图片
		String action = Misc.printf2Str(
				"&action=editPlant&plantid=%s&picBig=%s&picSmall=%s",
				new Object[] { qid, pic_url, pic_url });
		upimageurl = Utils.ownervenderfomaturl(context, action);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(
				context, handler, upimageurl, false,
				"数据加载中...");
	}

	/**
	 * An empty URL is skipped; the same drawable serves as placeholder and error image, and the
	 * NO_CACHE and NO_STORE memory policies make Picasso skip its memory cache, so a replaced
	 * picture is fetched again.
	 */
	private void loadImage(String imguUrl) {
		if (!TextUtils.isEmpty(imguUrl)) {
			Log.e("debug", "loadImage图片路径：--" + imguUrl);
			Picasso.with(context).load(imguUrl)
					.placeholder(R.drawable.plant_img1)
					.error(R.drawable.plant_img1)
					.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
					.into(plantiv);
		}
	}

	@Override
	public void onClick(View arg0) {
		// Each row sets typle and copies the text from its matching TextView into textParam.
		switch (arg0.getId()) {
		case R.id.linlay1:
			typle = 0;
			textParam = plantname.getText().toString();
			break;
		case R.id.linlay2:
			typle = 1;
			textParam = zhuangjirl.getText().toString();
			break;
		case R.id.linlay3:
			typle = 2;
			textParam = maker.getText().toString();
			break;
		case R.id.linlay4:
			typle = 3;
			textParam = time.getText().toString();
			break;
		case R.id.linlay6:
			typle = 4;
			textParam = country.getText().toString();
			break;
		case R.id.linlay7:
			typle = 5;
			textParam = shenfen.getText().toString();
			break;
		case R.id.linlay8:
			typle = 6;
			textParam = city.getText().toString();
			break;
		case R.id.linlay11:
			typle = 7;
			textParam = address.getText().toString();
			break;
		case R.id.linlay12:
			typle = 8;
			textParam = moneyshouyi.getText().toString();
			break;
		case R.id.linlay13:
			typle = 9;
			textParam = jieyuemei.getText().toString();
			break;
		case R.id.linlay14:
			typle = 10;
			textParam = co2.getText().toString();
			break;
		case R.id.linlay15:
			typle = 11;
			textParam = so2.getText().toString();
			break;
		default:
			break;
		}

		// Every click opens EdplantinfoAct with typle, qid and the current text as "data".
		Intent intent = new Intent(context, EdplantinfoAct.class);
		Bundle bundle = new Bundle();
		bundle.putInt("typle", typle);
		bundle.putString("qid", qid);
		bundle.putString("data", textParam);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * Called by initview and after a successful edit reply; it stores the URL in getinfoplanturl
	 * before sending, so handler can match the reply.
	 */
	public void getinplantinfo(Context context) { // 获得电站详细信息
		String action = Misc.printf2Str("&action=queryPlantInfo&plantid=%s",
				new Object[] { qid });
		getinfoplanturl = Utils.ownervenderfomaturl(context, action);
		Log.e("Data", "电站信息：" + getinfoplanturl);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(
				context, handler, getinfoplanturl, false,
				"数据加载中...");

	}

	/**
	 * Sends an "ACTION" broadcast with message "message"; the action is left to whoever receives
	 * it.
	 */
	private void topLeftViewClick(Context context) {
		Intent i = new Intent("ACTION");
		i.putExtra("message", "message");
		context.sendBroadcast(i);
	}

}
