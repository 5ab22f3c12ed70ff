/*
 * Shows live and recorded video from network cameras through HCNetSDK and the PlayM4 player, with
 * pan and zoom, snapshot and two-way talk controls. onCreate reads a pid, initialises the SDK,
 * wires the views and requests the camera list over HTTP. handler1 parses the reply and selects
 * the first camera, and setVideo resolves that camera's address on a worker thread. handler then
 * calls loginDevice on the main thread, which schedules startSinglePreview. Live and playback data
 * both arrive in SDK callbacks that feed processRealData, which opens one player port on the
 * stream header and pushes later chunks into it. Four handles carry the shared session, m_iLogID,
 * m_iPlayID, m_iPlaybackID and m_iPort, each -1 when inactive; preview and playback each refuse to
 * start while the other is running.
 */
package com.calmeto.smartclient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.adapter.NumericWheelAdapter;
import com.calmeto.smartclient.bean.Camera;
import com.calmeto.smartclient.bean.CameraTemp;
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.ui.DialogView;
import com.calmeto.smartclient.ui.OnDialogClickListener;
import com.calmeto.smartclient.ui.OnWheelScrollListener;
import com.calmeto.smartclient.ui.SpinnerPopwindow;
import com.calmeto.smartclient.ui.VoiceTalk;
import com.calmeto.smartclient.ui.WheelView;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.google.gson.Gson;
import com.hikvision.netsdk.ExceptionCallBack;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.NET_DVR_FILECOND;
import com.hikvision.netsdk.NET_DVR_FINDDATA_V30;
import com.hikvision.netsdk.NET_DVR_PLAYBACK_INFO;
import com.hikvision.netsdk.NET_DVR_PREVIEWINFO;
import com.hikvision.netsdk.NET_DVR_RESOLVE_DEVICEINFO;
import com.hikvision.netsdk.NET_DVR_TIME;
import com.hikvision.netsdk.PlaybackCallBack;
import com.hikvision.netsdk.RealPlayCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.MediaPlayer.PlayM4.Player;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the SurfaceView's holder callback in init, so the player can be bound to the
 * surface when it is created and detached from it when it is destroyed.
 */
public class VideoPlayMainActivity extends BaseActivity implements
		SurfaceHolder.Callback {

	private ImageButton ib_back;

	private Context context;

	private TextView device_name;

	private Button m_oPreviewBtn = null;
	private Button m_oPlaybackBtn = null;

	private Button m_oCaptureBtn = null;
	private Button m_oTalkBtn = null;

	private SurfaceView m_osurfaceView = null;

	/**
	 * Filled by each login; its channel counts decide m_iStartChan.
	 */
	private NET_DVR_DEVICEINFO_V30 m_oNetDvrDeviceInfoV30 = null;
	private int m_iLogID = -1; // return by NET_DVR_Login_v30
	private int m_iPlayID = -1; // return by NET_DVR_RealPlay_V40
	private int m_iPlaybackID = -1; // return by NET_DVR_PlayBackByTime
	/**
	 * Stays -1 until processRealData gets a port on the first stream header; stopSinglePlayer,
	 * Cleanup and onRestoreInstanceState set it back to -1. Capture and both surface callbacks do
	 * nothing while it is -1.
	 */
	private int m_iPort = -1; // play port
	/**
	 * Channel used for preview, the playback search, playback by time and every PTZ command; it
	 * stays 0 until a login reports analog or IP channels.
	 */
	private int m_iStartChan = 0; // start chan no
	/**
	 * Flips only when VoiceTalk reports success, so the talk button label follows the last
	 * successful start or stop.
	 */
	private boolean m_bTalkOn = false;
	private String TAG = "videoplay";
	private ImageView xiala;

	RelativeLayout lay_top;

	MyAdapter mAdapter;
	/**
	 * Dropdown names, appended in the same order as cameras, so a dropdown position indexes both
	 * lists.
	 */
	List<Popbean> typle = new ArrayList<Popbean>();
	private SpinnerPopwindow mSpinerPopWindow;
	/**
	 * Read from the launch intent and sent as the pid query parameter of the camera-list request.
	 */
	private String pid;
	// 用于识别手势
	private GestureDetector detector = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoplay_main);
		// The launching intent must carry extras; getExtras returns null otherwise, and the next
		// line would throw.
		Bundle bundle = getIntent().getExtras();
		pid = bundle.getString("pid");
		// SDK init comes first. init then sets context and finds the views. Only after that does
		// getcameatemp run, because its request uses context and its reply writes into
		// device_name.
		initeSdk();
		init();
		getcameatemp();
	}

	private String toValidString(String s) {
		return s.split("\0", 2)[0];
	}

	@SuppressLint("SdCardPath")
	private void initeSdk() {
		// init net sdk
		if (!HCNetSDK.getInstance().NET_DVR_Init()) {
			Log.e("TAG", "HCNetSDK init is failed!");
		}
		// Sends SDK logging to the given folder on external storage; the level and flag are passed
		// as they stand.
		HCNetSDK.getInstance().NET_DVR_SetLogToFile(3,
				"/mnt/sdcard/sdklog/", true);
	}

	/**
	 * URL of the camera-list request, built in getcameatemp from pid.
	 */
	String queryCameras = "";
	/**
	 * Receives the camera-list reply from NetWorkUtil; msg.obj holds the JSON text. A reply is
	 * used only when its desc equals WS_ERR_NONE. Each entry of its dat array becomes a Camera
	 * holding the id, the alias and the whole entry mapped by Gson onto CameraTemp.
	 */
	Handler handler1 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {

				JSONObject jsobj = new JSONObject(msg.obj.toString());
				if (jsobj.optString("desc").equals("WS_ERR_NONE")) {
					JSONArray cameraList = jsobj.optJSONArray("dat");
					for (int i = 0; i < cameraList.length(); i++) {
						JSONObject obj = cameraList.getJSONObject(i);

						cameras.add(new Camera(obj.optString("id"), obj
								.optString("alias"), new Gson().fromJson(
								obj.toString(), CameraTemp.class)));
					}
					// With at least one camera, the first one becomes the current camera and its
					// video starts at once; the loop below then fills the dropdown names. An empty
					// list shows a toast and the no-device label instead.
					if (cameras.size() != 0) {

						if (cameras.get(0).getCameraTemp() != null) {
							cameraTemp = (CameraTemp) cameras.get(0)
									.getCameraTemp();

							device_name.setText(cameraTemp.getDeviceName());
							setVideo();
						}
						// Runs over every camera, so dropdown position i always names
						// cameras.get(i); itemClickListener depends on that alignment.
						for (int i = 0; i < cameras.size(); i++) {
							Popbean popbean = new Popbean();
							popbean.setName(cameras.get(i).getCameraTemp()
									.getDeviceName());
							typle.add(popbean);
						}
					} else {
						CustomToast.longToast(context, R.string.no_camera);
						device_name.setText(R.string.nodevice);
					}
				}

			} catch (JSONException e1) {
				e1.printStackTrace();

			}
		};
	};

	/**
	 * Builds "&action=plantCamera&pid=<pid>", turns it into a full URL with Utils.fomaturl and
	 * starts the request with a progress message; the reply goes to handler1.
	 */
	private void getcameatemp() {

		String action = Misc.printf2Str("&action=plantCamera&pid=%s", pid);
		queryCameras = Utils.fomaturl(context, action);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
				handler1, queryCameras, true, "获取摄像头...");

	}

	private void init() {

		// context must be set before the detector is built and before getcameatemp runs, because
		// both use it.
		context = this;
		// 创建手势监听器
		detector = new GestureDetector(context, new GestureDetector.OnGestureListener() {

			@Override
			public boolean onDown(MotionEvent arg0) {
				return false;
			}

			// 长按
			@Override
			public void onLongPress(MotionEvent arg0) {

			}

			// 抬起。
			@Override
			public boolean onSingleTapUp(MotionEvent arg0) {
				return false;
			}

			@Override
			public void onShowPress(MotionEvent arg0) {

			}

			@Override
			public boolean onScroll(MotionEvent arg0, MotionEvent arg1,
					float arg2, float arg3) {
				return false;
			}

			/**
			 * 一次快速滑动超过屏幕宽/高的四分之一时, 按滑动方向转动云台 500 毫秒。
			 */
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				// The thresholds come from the display size. On a 1080 x 1920 screen, offsetX is
				// 270 and offsetY is 480, because integer division happens before the conversion
				// to float.
				DisplayMetrics dm = new DisplayMetrics();
				WindowManager manager = (WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE);
				manager.getDefaultDisplay().getMetrics(dm);
				float differX = e2.getX() - e1.getX();
				float differY = e2.getY() - e1.getY();
				float offsetX = dm.widthPixels / 4;
				float offsetY = dm.heightPixels / 4;
				float absDifferX = Math.abs(differX);
				float absDifferY = Math.abs(differY);
				// The larger movement decides the axis, and a tie counts as horizontal. Example on
				// that screen: differX = 300 and differY = -100 is horizontal and beyond 270, so
				// code 24 is sent with 0, and 500 ms later it is sent with 1.
				if (absDifferX >= absDifferY) {
					if ((differX > offsetX) || (differX < -offsetX)) {
						// A positive differX, where the finger moved right, sends the code toRight
						// uses; any other value sends the code toLeft uses.
						if (differX > 0) {
							HCNetSDK.getInstance().NET_DVR_PTZControl_Other(
									m_iLogID, m_iStartChan, 24, 0);
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									HCNetSDK.getInstance()
											.NET_DVR_PTZControl_Other(m_iLogID,
													m_iStartChan, 24, 1);

								}
							}, 500);

						} else if (differX <= 0) {

							HCNetSDK.getInstance().NET_DVR_PTZControl_Other(
									m_iLogID, m_iStartChan, 23, 0);

							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									HCNetSDK.getInstance()
											.NET_DVR_PTZControl_Other(m_iLogID,
													m_iStartChan, 23, 1);

								}
							}, 500);

						}
					}
				} else {
					if ((differY > offsetY) || (differY < -offsetY)) {
						if (differY > 0) {
							HCNetSDK.getInstance().NET_DVR_PTZControl_Other(
									m_iLogID, m_iStartChan, 22, 0);
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									HCNetSDK.getInstance()
											.NET_DVR_PTZControl_Other(m_iLogID,
													m_iStartChan, 22, 1);

								}
							}, 500);

						} else if (differY <= 0) {
							HCNetSDK.getInstance().NET_DVR_PTZControl_Other(
									m_iLogID, m_iStartChan, 21, 0);

							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									HCNetSDK.getInstance()
											.NET_DVR_PTZControl_Other(m_iLogID,
													m_iStartChan, 21, 1);

								}
							}, 500);

						}
					}
				}
				return true;
			}

		});

		xiala = (ImageView) findViewById(R.id.xiala);

		ib_back = (ImageButton) findViewById(R.id.ib_back);

		device_name = (TextView) findViewById(R.id.device_name);

		m_oPreviewBtn = (Button) findViewById(R.id.btn_Preview);
		m_oPlaybackBtn = (Button) findViewById(R.id.btn_Playback);
		m_oCaptureBtn = (Button) findViewById(R.id.btn_Capture);
		m_oTalkBtn = (Button) findViewById(R.id.btn_Talk);

		m_osurfaceView = (SurfaceView) findViewById(R.id.Sur_Player);
		m_osurfaceView.getHolder().addCallback(this);
		// Returning true consumes every touch, ACTION_DOWN included, so the surface keeps
		// receiving the move and up events the detector needs to recognise a fling.
		m_osurfaceView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				detector.onTouchEvent(event);
				return true;
			}
		});

		// setlisteners also calls updateTime, so the picker fields hold the current date before
		// any dialog opens.
		setlisteners();
	}

	/**
	 * Records whether toAuto last sent its command with 0 or with 1.
	 */
	private boolean isAuto = false;

	/**
	 * Resolves the current camera's address on a new thread, passing the domain address, port 80,
	 * and the device name and serial with their lengths as shorts. On success it stores the IP and
	 * port in sGetIP and dwPort and sends message 1, so handler logs in on the main thread. On
	 * failure it logs the SDK error code and does nothing else.
	 */
	public void setVideo() {
		new Thread() {
			public void run() {
				try {

					NET_DVR_RESOLVE_DEVICEINFO lpDeviceInfo = new NET_DVR_RESOLVE_DEVICEINFO();
					if (cameraTemp != null) {
						if (HCNetSDK.getInstance()
								.NET_DVR_GetDVRIPByResolveSvr_EX(
										cameraTemp.getDomainAddr(),
										(short) 80,
										cameraTemp.getDeviceName(),
										(short) (cameraTemp.getDeviceName()
												.length()),
										cameraTemp.getDeviceSn(),
										(short) (cameraTemp.getDeviceSn()
												.length()), lpDeviceInfo)) {

							Log.e(TAG,toValidString(new String(lpDeviceInfo.sGetIP))+"----------"+lpDeviceInfo.dwPort );
							
							// Both fields are written before sendMessage, so handleMessage sees
							// them once message 1 is handled.
							Message msg = handler.obtainMessage();
							msg.what = 1;
							sGetIP = toValidString(new String(
									lpDeviceInfo.sGetIP));
							dwPort =lpDeviceInfo.dwPort;
									
							handler.sendMessage(msg);

						} else {
							Log.e(TAG, "errcode:"
									+ HCNetSDK.getInstance()
											.NET_DVR_GetLastError());
						}
					}
				} catch (Exception ex) {

					ex.printStackTrace();
				}
			};
		}.start();

	}

	/**
	 * Result of the last successful resolve; written on the worker thread in setVideo and read by
	 * handler.
	 */
	private String sGetIP;
	private int dwPort;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			if (msg.what == 1) {
				if (sGetIP != null)
					loginDevice(sGetIP, dwPort);
			}
		}
	};

	/* Click responding function of the talk button */
	private View.OnClickListener Talk_Listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				// Toggles talk. A non-negative result from startVoiceTalk counts as success and
				// relabels the button; a failed start or stop leaves m_bTalkOn and the label
				// unchanged.
				if (!m_bTalkOn) {
					int iRet = VoiceTalk.startVoiceTalk(m_iLogID);
					if (iRet >= 0) {
						m_bTalkOn = true;
						m_oTalkBtn.setText("停止");
					}
				} else {
					if (VoiceTalk.stopVoiceTalk()) {
						m_bTalkOn = false;
						m_oTalkBtn.setText("声音");
					}
				}
			} catch (Exception err) {
				Log.e(TAG, "error: " + err.toString());
			}
		}
	};

	/* Click responding function of the capture button */
	private View.OnClickListener Capture_Listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {

				// A port exists only after a stream header has been handled, so capture needs a
				// running preview or playback.
				if (m_iPort < 0) {
					Log.e(TAG, "please start preview first");
				} else {

					Player.MPInteger stWidth = new Player.MPInteger();
					Player.MPInteger stHeight = new Player.MPInteger();
					if (!Player.getInstance().getPictureSize(m_iPort, stWidth,
							stHeight)) {
						Log.e(TAG,
								"getPictureSize failed with error code:"
										+ Player.getInstance().getLastError(
												m_iPort));
					} else {
						// The buffer allows 5 bytes per pixel, so a 640 x 480 picture gives
						// 1,536,000 bytes; getBMP reports the bytes it actually used in stSize.
						int nSize = 5 * stWidth.value * stHeight.value;
						byte[] picBuf = new byte[nSize];
						Player.MPInteger stSize = new Player.MPInteger();
						if (!Player.getInstance().getBMP(m_iPort, picBuf, nSize,
								stSize)) {
							Log.e(TAG,
									"getBMP failed with error code:"
											+ Player.getInstance()
													.getLastError(m_iPort));
						} else {
							// The file is named by the current time in milliseconds under
							// Utils.savePath. Missing parent folders are created and only
							// stSize.value bytes are written; IO errors fall into the catch and
							// are only logged.
							File file = new File(Utils.savePath, System
									.currentTimeMillis() + ".bmp");

							if (!file.getParentFile().exists()) {
								file.getParentFile().mkdirs();
							}
							if (!file.exists()) {
								file.createNewFile();
							}
							FileOutputStream file2 = new FileOutputStream(
									file.getPath());
							file2.write(picBuf, 0, stSize.value);
							file2.close();
							Utils.showToast(context, "保存成功");
						}
					}

				}

			} catch (Exception err) {
				Log.e(TAG, "error: " + err.toString());
			}
		}
	};

	/* Click responding function of the playback button */
	private View.OnClickListener Playback_Listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {

				// A login is required. With no playback running, the picker opens only while
				// preview is stopped. With playback running, a click stops the SDK playback, tears
				// down the player port and clears m_iPlaybackID.
				if (m_iLogID < 0) {
					Log.e(TAG, "please login on a device first");
					return;
				}

				if (m_iPlaybackID < 0) {

					if (m_iPlayID >= 0) {
						Utils.showToast(context, "请先停止实时！");
						return;
					}
					show();
					return;
				}

				// A failed SDK stop is only logged; the player is still stopped and the id is
				// still reset.
				if (!HCNetSDK.getInstance().NET_DVR_StopPlayBack(m_iPlaybackID)) {
					Log.e(TAG, "net sdk stop playback failed");
				}

				// player stop play
				stopSinglePlayer();

				// reset button
				m_oPlaybackBtn.setText("返回");
				// Setting -1 also ends any inputData retry loop in processRealData, which keeps
				// retrying only while this id is non-negative.
				m_iPlaybackID = -1;

			} catch (Exception err) {
				Log.e(TAG, "error: " + err.toString());
			}
		}
	};

	/* Click responding function of the preview button */
	private View.OnClickListener Preview_Listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				// Toggles live view on m_iPlayID. With no preview it starts one, which is refused
				// while playback runs; otherwise it stops the SDK stream and then the player.
				if (m_iLogID < 0) {
					Log.e(TAG, "please login on device first");
				} else {
					if (m_iPlayID < 0) {
						startSinglePreview();
					} else {
						stopSinglePreview();
						// reset button display
						m_oPreviewBtn.setText("截屏");
					}
				}
			} catch (Exception err) {
				Log.e(TAG, "error: " + err.toString());
			}
		}
	};

	/**
	 * Set once by updateTime. show() uses their month and year only to size the day wheels when a
	 * dialog opens.
	 */
	private Calendar start_calendar = null;

	private Calendar end_calendar = null;
	private String starTime;
	private String endTime;
	/**
	 * year through min hold the start picker's values. year is the real year; the others are wheel
	 * indexes: month 0-11, day 0-based so the 1st is index 0, hour 0-23, minute 0-59. They persist
	 * between dialogs, so a reopened picker shows the last scrolled values.
	 */
	private int year;

	private int month;

	private int day;

	private int hour;

	private int min;
	/**
	 * Same layout as year through min, for the end picker.
	 */
	private int year_p;

	private int month_p;

	private int day_p;

	private int hour_p;

	private int min_p;
	/**
	 * Label formats passed to NumericWheelAdapter for the wheels.
	 */
	private static String dayformat = "%02d日";
	private static String yearformat = "%2d年";
	private static String monthsformat = "%02d月";

	private static String hourformat = "%2d";
	private static String minformat = "%02d";

	/**
	 * Camera currently shown. handler1 sets it to the first camera and dropdown selection changes
	 * it; setVideo reads its address and loginDevice reads its credentials.
	 */
	private CameraTemp cameraTemp;
	private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
		}
	};

	/**
	 * Selecting a row relabels the title, switches cameraTemp to the camera at the same position
	 * and resolves and logs in again; loginDevice(String, int) logs out any earlier session first.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			mSpinerPopWindow.dismiss();
			device_name.setText(typle.get(position).getName());
			cameraTemp = cameras.get(position).getCameraTemp();
			setVideo();
		}
	};

	private List<Camera> cameras = new ArrayList<Camera>();

	/**
	 * Builds a start and an end date-time picker inside a DialogView, opening on the fields above.
	 * Each year or month scroll rebuilds that picker's day wheel with the right day count and
	 * clamps the chosen day. OK compares the two times and, when the start is not after the end,
	 * starts playback for that range.
	 */
	public void show() {

		View v_date = View.inflate(context, R.layout.hourview, null);

		final WheelView wheelviewyear = (WheelView) v_date
				.findViewById(R.id.wv_year);
		wheelviewyear.setAdapter(new NumericWheelAdapter(2000, Calendar
				.getInstance().get(Calendar.YEAR), yearformat));
		// The year wheel runs from 2000 to the current year. The current index is the year minus
		// 2000, so 2015 gives index 15.
		wheelviewyear.setCurrentItem(year - 2000);
		wheelviewyear.setVisibleItems(5);

		final WheelView wheelviewmonths = (WheelView) v_date
				.findViewById(R.id.wv_month);
		wheelviewmonths.setAdapter(new NumericWheelAdapter(1, 12, monthsformat));
		wheelviewmonths.setCyclic(true);

		// month is already 0-based like Calendar.MONTH, so it is the wheel index directly; index 2
		// shows "03月".
		wheelviewmonths.setCurrentItem(month);
		wheelviewmonths.setVisibleItems(5);

		final WheelView wheelviewday = (WheelView) v_date
				.findViewById(R.id.wv_day);
		wheelviewday.setVisibleItems(5);

		final WheelView wheelviewhour = (WheelView) v_date
				.findViewById(R.id.wv_hour);
		wheelviewhour.setAdapter(new NumericWheelAdapter(0, 23, hourformat));
		wheelviewhour.setVisibleItems(5);
		wheelviewhour.setCurrentItem(hour);
		wheelviewhour.setCyclic(true);

		final WheelView wheelviewmin = (WheelView) v_date
				.findViewById(R.id.wv_min);
		wheelviewmin.setAdapter(new NumericWheelAdapter(0, 59, minformat));
		wheelviewmin.setVisibleItems(5);
		wheelviewmin.setCurrentItem(min);
		wheelviewmin.setCyclic(true);

		// The opening day count follows the Gregorian rule. February has 29 days when the year
		// divides by 4 but not by 100, or divides by 400: 2000 gives 29 and 1900 gives 28. April,
		// June, September and November have 30, and the rest have 31. Month and year come from
		// start_calendar, not from the month and year fields.
		if (start_calendar.get(Calendar.MONTH) + 1 == 2) {
			if ((((start_calendar.get(Calendar.YEAR)) % 4) == 0 && (start_calendar
					.get(Calendar.YEAR) % 100) != 0)
					|| ((start_calendar.get(Calendar.YEAR)) % 400 == 0)) {

				wheelviewday.setAdapter(new NumericWheelAdapter(1, 29,
						dayformat));

			} else {
				wheelviewday
						.setAdapter(new NumericWheelAdapter(1, 28, dayformat));

			}
		} else if (start_calendar.get(Calendar.MONTH) + 1 == 4
				|| start_calendar.get(Calendar.MONTH) + 1 == 6
				|| start_calendar.get(Calendar.MONTH) + 1 == 9
				|| start_calendar.get(Calendar.MONTH) + 1 == 11) {

			wheelviewday.setAdapter(new NumericWheelAdapter(1, 30, dayformat));

		} else {
			wheelviewday.setAdapter(new NumericWheelAdapter(1, 31, dayformat));
		}
		wheelviewday.setCyclic(true);
		// 设置当前时间
		wheelviewday.setCurrentItem(day);

		wheelviewyear.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			// Reads the month from the month wheel and rebuilds the day wheel only when its count
			// differs from what that year and month need. Example: 29 February 2016 is index 28;
			// scrolling to 2015 needs 28 days, so the index is clamped to 27 and 28 February is
			// shown.
			public void onScrollingFinished(WheelView wheel) {
				year = wheel.getCurrentItem() + 2000;
				int n_month = wheelviewmonths.getCurrentItem() + 1;// 月

				if ((year % 4) == 0 && (year % 100) != 0 || year % 400
						== 0) {
					if (n_month == 2) {
						if (wheelviewday.getAdapter().getItemsCount() != 29) {
							day = wheelviewday.getCurrentItem(); // 当前月的当前号
							day = day > 28 ? 28 : day;
							wheelviewday.setAdapter(new NumericWheelAdapter(1,
									29, dayformat));
							wheelviewday.setCurrentItem(day);
						}
					} else if (n_month == 4 || n_month == 6 || n_month == 9
							|| n_month == 11) {

						if (wheelviewday.getAdapter().getItemsCount() != 30) {
							day = wheelviewday.getCurrentItem(); // 当前月的当前号
							day = day > 29 ? 29 : day;
							wheelviewday.setAdapter(new NumericWheelAdapter(
									1, 30, dayformat));
							wheelviewday.setCurrentItem(day);
						}

					} else {
						if (wheelviewday.getAdapter().getItemsCount() != 31) {
							day = wheelviewday.getCurrentItem();
							wheelviewday.setAdapter(new NumericWheelAdapter(
									1, 31, dayformat));
							wheelviewday.setCurrentItem(day);
						}
					}
				} else {
					if (n_month == 2) {
						if (wheelviewday.getAdapter().getItemsCount() != 28) {
							day = wheelviewday.getCurrentItem(); // 当前月的当前号
							day = day > 27 ? 27 : day;
							wheelviewday
									.setAdapter(new NumericWheelAdapter(1, 28,
											dayformat));
							wheelviewday.setCurrentItem(day);
						}
					} else if (n_month == 4 || n_month == 6 || n_month == 9
							|| n_month == 11) {
						if (wheelviewday.getAdapter().getItemsCount() != 30) {
							day = wheelviewday.getCurrentItem(); // 当前月的当前号
							day = day > 29 ? 29 : day;
							wheelviewday
									.setAdapter(new NumericWheelAdapter(1, 30,
											dayformat));
							wheelviewday.setCurrentItem(day);
						}

					} else {
						if (wheelviewday.getAdapter().getItemsCount() != 31) {
							day = wheelviewday.getCurrentItem();
							wheelviewday
									.setAdapter(new NumericWheelAdapter(1, 31,
											dayformat));
							wheelviewday.setCurrentItem(day);
						}
					}
				}
			}
		});

		wheelviewmonths.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			public void onScrollingFinished(WheelView wheel) {

				// Uses the year field, which holds the year wheel's value only after that wheel
				// has been scrolled, and otherwise the value from updateTime. Example: 31 March is
				// index 30; scrolling to April clamps it to index 29, the 30th.
				month = wheel.getCurrentItem();

				if (month + 1 == 4 || month + 1 == 6 || month + 1 == 9
						|| month + 1 == 11) { // 判断大小月及是否闰年,用来确定"日"的数据

					if (wheelviewday.getAdapter().getItemsCount() != 30) {
						day = wheelviewday.getCurrentItem(); // 当前月的当前号
						day = day > 29 ? 29 : day;

						wheelviewday.setAdapter(new NumericWheelAdapter(1, 30,
								dayformat));
						wheelviewday.setCurrentItem(day);
					}

				} else if (month + 1 == 2) {
					if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {

						if (wheelviewday.getAdapter().getItemsCount() != 29) {
							day = wheelviewday.getCurrentItem(); // 当前月的当前号
							day = day > 28 ? 28 : day;
							wheelviewday.setAdapter(new NumericWheelAdapter(1,
									29, dayformat));
							wheelviewday.setCurrentItem(day);
						}
					} else {

						if (wheelviewday.getAdapter().getItemsCount() != 28) {
							day = wheelviewday.getCurrentItem(); // 当前月的当前号
							day = day > 27 ? 27 : day;
							wheelviewday.setAdapter(new NumericWheelAdapter(1,
									28, dayformat));
							wheelviewday.setCurrentItem(day);
						}
					}
				} else {
					// Growing to 31 days keeps the index unchanged, because every index of a
					// shorter month still exists.
					if (wheelviewday.getAdapter().getItemsCount() != 31) {
						day = wheelviewday.getCurrentItem();
						wheelviewday.setAdapter(new NumericWheelAdapter(1, 31,
								dayformat));
						wheelviewday.setCurrentItem(day);
					}

				}

			}
		});

		wheelviewday.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			public void onScrollingFinished(WheelView wheel) {

				// The day, hour and minute wheels only record their indexes, so the next show()
				// reopens on them.
				day = wheelviewday.getCurrentItem();

			}
		});

		wheelviewhour.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			public void onScrollingFinished(WheelView wheel) {

				hour = wheelviewhour.getCurrentItem();

			}
		});

		wheelviewmin.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			public void onScrollingFinished(WheelView wheel) {
				min = wheelviewmin.getCurrentItem();

			}
		});

		// 设置结束时间
		final WheelView wheelviewyear_p = (WheelView) v_date
				.findViewById(R.id.wv_year_p);
		// The end picker mirrors the start picker wheel for wheel and stores its values in the _p
		// fields.
		wheelviewyear_p.setAdapter(new NumericWheelAdapter(2000, Calendar
				.getInstance().get(Calendar.YEAR), yearformat));
		wheelviewyear_p.setCurrentItem(year_p - 2000);
		wheelviewyear_p.setVisibleItems(5);

		final WheelView wheelviewmonths_p = (WheelView) v_date
				.findViewById(R.id.wv_month_p);
		wheelviewmonths_p.setAdapter(new NumericWheelAdapter(1, 12,
				monthsformat));
		wheelviewmonths_p.setCyclic(true);

		wheelviewmonths_p.setCurrentItem(month_p);
		wheelviewmonths_p.setVisibleItems(5);

		final WheelView wheelviewday_p = (WheelView) v_date
				.findViewById(R.id.wv_day_p);
		wheelviewday_p.setVisibleItems(5);
		wheelviewday_p.setCyclic(true);
		wheelviewday_p.setCurrentItem(day_p);

		final WheelView wheelviewhour_p = (WheelView) v_date
				.findViewById(R.id.wv_hour_p);
		wheelviewhour_p.setAdapter(new NumericWheelAdapter(0, 23, hourformat));
		wheelviewhour_p.setVisibleItems(5);
		wheelviewhour_p.setCurrentItem(hour_p);
		wheelviewhour_p.setCyclic(true);

		final WheelView wheelviewmin_p = (WheelView) v_date
				.findViewById(R.id.wv_min_p);
		wheelviewmin_p.setAdapter(new NumericWheelAdapter(0, 59, minformat));
		wheelviewmin_p.setVisibleItems(5);
		wheelviewmin_p.setCurrentItem(min_p);
		wheelviewmin_p.setCyclic(true);

		// Sized from end_calendar, which updateTime sets together with start_calendar.
		if (end_calendar.get(Calendar.MONTH) + 1 == 2) {
			if ((((end_calendar.get(Calendar.YEAR)) % 4) == 0 && (end_calendar
					.get(Calendar.YEAR) % 100) != 0)
					|| ((end_calendar.get(Calendar.YEAR)) % 400 == 0)) {

				wheelviewday_p.setAdapter(new NumericWheelAdapter(1, 29,
						dayformat));

			} else {
				wheelviewday_p.setAdapter(new NumericWheelAdapter(1, 28,
						dayformat));

			}
		} else if (end_calendar.get(Calendar.MONTH) + 1 == 4
				|| end_calendar.get(Calendar.MONTH) + 1 == 6
				|| end_calendar.get(Calendar.MONTH) + 1 == 9
				|| end_calendar.get(Calendar.MONTH) + 1 == 11) {

			wheelviewday_p
					.setAdapter(new NumericWheelAdapter(1, 30, dayformat));

		} else {
			wheelviewday_p
					.setAdapter(new NumericWheelAdapter(1, 31, dayformat));
		}
		wheelviewday_p.setCyclic(true);

		wheelviewday_p.setCurrentItem(day_p);

		// Same rebuild-and-clamp steps as the start year listener, applied to the end wheels and
		// the _p fields.
		wheelviewyear_p.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			public void onScrollingFinished(WheelView wheel) {

				year_p = wheel.getCurrentItem() + 2000;
				int n_month = wheelviewmonths_p.getCurrentItem() + 1;// 月

				if ((year_p % 4) == 0 && (year_p % 100) != 0 || year_p % 400
						== 0) {
					if (n_month == 2) {
						if (wheelviewday_p.getAdapter().getItemsCount() != 29) {
							day_p = wheelviewday_p.getCurrentItem(); // 当前月的当前号
							day_p = day_p > 28 ? 28 : day_p;
							wheelviewday_p.setAdapter(new NumericWheelAdapter(
									1, 29, dayformat));
							wheelviewday_p.setCurrentItem(day_p);
						}
					} else if (n_month == 4 || n_month == 6 || n_month == 9
							|| n_month == 11) {

						if (wheelviewday_p.getAdapter().getItemsCount() != 30) {
							day_p = wheelviewday_p.getCurrentItem(); // 当前月的当前号
							day_p = day_p > 29 ? 29 : day_p;
							wheelviewday_p
									.setAdapter(new NumericWheelAdapter(1,
											30, dayformat));
							wheelviewday_p.setCurrentItem(day_p);
						}

					} else {
						if (wheelviewday_p.getAdapter().getItemsCount() != 31) {
							day_p = wheelviewday_p.getCurrentItem();
							wheelviewday_p
									.setAdapter(new NumericWheelAdapter(1,
											31, dayformat));
							wheelviewday_p.setCurrentItem(day_p);
						}
					}
				} else {
					if (n_month == 2) {
						if (wheelviewday_p.getAdapter().getItemsCount() != 28) {
							day_p = wheelviewday_p.getCurrentItem(); // 当前月的当前号
							day_p = day_p > 27 ? 27 : day_p;
							wheelviewday_p.setAdapter(new NumericWheelAdapter(
									1, 28, dayformat));
							wheelviewday_p.setCurrentItem(day_p);
						}
					} else if (n_month == 4 || n_month == 6 || n_month == 9
							|| n_month == 11) {
						if (wheelviewday_p.getAdapter().getItemsCount() != 30) {
							day_p = wheelviewday_p.getCurrentItem(); // 当前月的当前号
							day_p = day_p > 29 ? 29 : day_p;
							wheelviewday_p.setAdapter(new NumericWheelAdapter(
									1, 30, dayformat));
							wheelviewday_p.setCurrentItem(day_p);
						}

					} else {
						if (wheelviewday_p.getAdapter().getItemsCount() != 31) {
							day_p = wheelviewday_p.getCurrentItem();
							wheelviewday_p.setAdapter(new NumericWheelAdapter(
									1, 31, dayformat));
							wheelviewday_p.setCurrentItem(day_p);
						}
					}
				}
			}
		});

		wheelviewmonths_p.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			public void onScrollingFinished(WheelView wheel) {

				month_p = wheel.getCurrentItem();

				if (month_p + 1 == 4 || month_p + 1 == 6 || month_p + 1 == 9
						|| month_p + 1 == 11) { // 判断大小月及是否闰年,用来确定"日"的数据

					if (wheelviewday_p.getAdapter().getItemsCount() != 30) {
						day_p = wheelviewday_p.getCurrentItem(); // 当前月的当前号
						day_p = day_p > 29 ? 29 : day_p;

						wheelviewday_p.setAdapter(new NumericWheelAdapter(1,
								30, dayformat));
						wheelviewday_p.setCurrentItem(day_p);
					}

				} else if (month_p + 1 == 2) {
					if (year_p % 4 == 0 && year_p % 100 != 0 || year_p % 400
							== 0) {

						if (wheelviewday_p.getAdapter().getItemsCount() != 29) {
							day_p = wheelviewday_p.getCurrentItem(); // 当前月的当前号
							day_p = day_p > 28 ? 28 : day_p;
							wheelviewday_p.setAdapter(new NumericWheelAdapter(
									1, 29, dayformat));
							wheelviewday_p.setCurrentItem(day_p);
						}
					} else {

						if (wheelviewday_p.getAdapter().getItemsCount() != 28) {
							day_p = wheelviewday_p.getCurrentItem(); // 当前月的当前号
							day_p = day_p > 27 ? 27 : day_p;
							wheelviewday_p.setAdapter(new NumericWheelAdapter(
									1, 28, dayformat));
							wheelviewday_p.setCurrentItem(day_p);
						}
					}
				} else {
					if (wheelviewday_p.getAdapter().getItemsCount() != 31) {
						day_p = wheelviewday_p.getCurrentItem();
						wheelviewday_p.setAdapter(new NumericWheelAdapter(1,
								31, dayformat));
						wheelviewday_p.setCurrentItem(day_p);
					}

				}

			}
		});

		wheelviewday_p.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			public void onScrollingFinished(WheelView wheel) {

				day_p = wheelviewday_p.getCurrentItem();

			}
		});

		wheelviewhour_p.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			public void onScrollingFinished(WheelView wheel) {

				hour_p = wheelviewhour_p.getCurrentItem();

			}
		});

		wheelviewmin_p.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			public void onScrollingFinished(WheelView wheel) {
				min_p = wheelviewmin_p.getCurrentItem();

			}
		});

		// Title and content are set before the listener is added and the dialog is shown; the
		// cancel and custom buttons do nothing here.
		final DialogView mDialogView = new DialogView(context);
		mDialogView.setTitle("请选择");
		mDialogView.setcontent(v_date);

		mDialogView.AddDialogClickListener(new OnDialogClickListener() {

			@SuppressLint("SimpleDateFormat")
			@Override
			public void OnOKClickListener(View v) {

				// Builds unpadded strings such as "2015-3-7 9:5"; SimpleDateFormat parses numeric
				// fields with fewer digits than the pattern, so "yyyy-MM-dd HH:mm" still reads
				// them.
				starTime = (wheelviewyear.getCurrentItem() + 2000) + "-"
						+ (wheelviewmonths.getCurrentItem() + 1) + "-"
						+ (wheelviewday.getCurrentItem() + 1) + " "
						+ wheelviewhour.getCurrentItem() + ":"
						+ wheelviewmin.getCurrentItem();
				endTime = (wheelviewyear_p.getCurrentItem() + 2000) + "-"
						+ (wheelviewmonths_p.getCurrentItem() + 1) + "-"
						+ (wheelviewday_p.getCurrentItem() + 1) + " "
						+ wheelviewhour_p.getCurrentItem() + ":"
						+ wheelviewmin_p.getCurrentItem();

				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				try {
					// A start later than the end shows a toast and keeps the dialog open; equal
					// times are accepted.
					if (df.parse(starTime).getTime() > df.parse(endTime)
							.getTime()) {
						CustomToast.longToast(context, R.string.time_out);
					} else {
						mDialogView.dismiss();

						NET_DVR_TIME struBegin = new NET_DVR_TIME();
						NET_DVR_TIME struEnd = new NET_DVR_TIME();

						// The SDK time structs take real values, so the year index gets +2000 and
						// the month and day indexes get +1. Start seconds are 0 and end seconds
						// are 59, so picking 10:00 to 10:00 covers one full minute.
						struBegin.dwYear = wheelviewyear.getCurrentItem()
								+ 2000;
						struBegin.dwMonth = wheelviewmonths.getCurrentItem()
								+ 1;
						struBegin.dwDay = wheelviewday.getCurrentItem() + 1;
						struBegin.dwHour = wheelviewhour.getCurrentItem();
						struBegin.dwMinute = wheelviewmin.getCurrentItem();
						struBegin.dwSecond = 0;

						struEnd.dwYear = wheelviewyear_p.getCurrentItem()
								+ 2000;
						struEnd.dwMonth = wheelviewmonths_p.getCurrentItem()
								+ 1;
						struEnd.dwDay = wheelviewday_p.getCurrentItem() + 1;
						struEnd.dwHour = wheelviewhour_p.getCurrentItem();
						struEnd.dwMinute = wheelviewmin_p.getCurrentItem();
						struEnd.dwSecond = 59;

						startPlayback(struBegin, struEnd);

					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void OnCancelClickListener(View v) {

			}

			@Override
			public void OnCustomClickListener(View v) {

			}
		});

		Window window = mDialogView.getWindow();
		window.setWindowAnimations(R.style.mystyle); // 添加动画
		mDialogView.show();
	}

	/**
	 * Searches the device for recordings in the range on m_iStartChan, then plays the range by
	 * time. The search loop calls NET_DVR_FindNextFile_V30 in place, so this method does not
	 * return until the status stops being 1002. Playback goes ahead only when the last status is
	 * 1000 and PlayBackByTime returned a handle; otherwise the id is reset and a no-video toast is
	 * shown.
	 */
	public void startPlayback(NET_DVR_TIME struBegin, NET_DVR_TIME struEnd) {

		PlaybackCallBack fPlaybackCallBack = null;
		fPlaybackCallBack = getPlayerbackPlayerCbf();
		if (fPlaybackCallBack == null) {
			Log.e(TAG, "fPlaybackCallBack object is failed!");
			return;
		}

		NET_DVR_FILECOND dvr_FILECOND = new NET_DVR_FILECOND();
		dvr_FILECOND.dwFileType = 0xff;
		dvr_FILECOND.dwIsLocked = 0xff;
		dvr_FILECOND.lChannel = m_iStartChan;
		dvr_FILECOND.dwUseCardNo = 0;
		dvr_FILECOND.struStartTime = struBegin;
		dvr_FILECOND.struStopTime = struEnd;

		int lFindHandle = HCNetSDK.getInstance().NET_DVR_FindFile_V30(m_iLogID,
				dvr_FILECOND);
		NET_DVR_FINDDATA_V30 dvr_FINDDATA_V30 = new NET_DVR_FINDDATA_V30();
		int update_status = -1;
		boolean isGoing = true;
		// keep polling while the search is still running (1002)
		while (isGoing) {
			update_status = HCNetSDK.getInstance().NET_DVR_FindNextFile_V30(
					lFindHandle, dvr_FINDDATA_V30);
			if (update_status != 1002) {
				isGoing = false;
			}
		}

		// PlayBackByTime is called whatever the search status; the check below then resets the id
		// when either the status or the handle fails.
		m_iPlaybackID = HCNetSDK.getInstance().NET_DVR_PlayBackByTime(m_iLogID,
				m_iStartChan, struBegin, struEnd);
		if (update_status != 1000 || m_iPlaybackID < 0) {
			m_iPlaybackID = -1;
			Utils.showToast(context, "没有视频文件");
			return;

		}

		// The data callback is registered before the control call with command 1, so the stream
		// header reaches processRealData and opens a player port in file mode.
		if (!HCNetSDK.getInstance().NET_DVR_SetPlayDataCallBack(m_iPlaybackID,
				fPlaybackCallBack)) {
			Log.e(TAG, "Set playback callback failed!");
			return;
		}

		NET_DVR_PLAYBACK_INFO struPlaybackInfo = null;
		if (!HCNetSDK.getInstance().NET_DVR_PlayBackControl_V40(m_iPlaybackID,
				1, null, 0, struPlaybackInfo)) {
			Log.e(TAG, "net sdk playback start failed!");
			return;
		}

		// The label changes only when every step succeeded. A return after PlayBackByTime keeps
		// m_iPlaybackID set, so the next button click takes the stop path.
		m_oPlaybackBtn.setText("停止");
		return;
	}

	/* start preview */
	private void startSinglePreview() {
		// Preview and playback feed the same player port, so preview is refused while a playback
		// handle exists.
		if (m_iPlaybackID >= 0) {
			Log.i(TAG, "Please stop palyback first");
			Utils.showToast(context, "请先停止回放!");
			return;
		}
		RealPlayCallBack fRealDataCallBack = getRealPlayerCbf();
		if (fRealDataCallBack == null) {
			Log.e(TAG, "fRealDataCallBack object is failed!");
			return;
		}
		Log.i(TAG, "m_iStartChan:" + m_iStartChan);

		NET_DVR_PREVIEWINFO strClientInfo = new NET_DVR_PREVIEWINFO();
		strClientInfo.lChannel = m_iStartChan;
		strClientInfo.dwStreamType = 1; // substream
		strClientInfo.bBlocked = 1;
		// Live data reaches processRealData through fRealDataCallBack in realtime stream mode; its
		// first header opens the player port.
		m_iPlayID = HCNetSDK.getInstance().NET_DVR_RealPlay_V40(m_iLogID,
				strClientInfo, fRealDataCallBack);
		if (m_iPlayID < 0) {
			Log.e(TAG,
					"NET_DVR_RealPlay is failed!Err:"
							+ HCNetSDK.getInstance().NET_DVR_GetLastError());
			return;
		} else {
			Log.i(TAG,
					"NetSdk Play sucess ***********************3***************************");
			m_oPreviewBtn.setText("停止");
		}
	}

	/* stop preview */
	private void stopSinglePreview() {
		// The SDK stream is stopped before the player, so no more data is fed to a port being
		// freed. When StopRealPlay fails, m_iPlayID is kept, so a later click tries again.
		if (m_iPlayID < 0) {
			Log.e(TAG, "m_iPlayID < 0");
			return;
		}

		// net sdk stop preview
		if (!HCNetSDK.getInstance().NET_DVR_StopRealPlay(m_iPlayID)) {
			Log.e(TAG, "StopRealPlay is failed!Err:"
					+ HCNetSDK.getInstance().NET_DVR_GetLastError());
			return;
		}

		m_iPlayID = -1;
		stopSinglePlayer();
	}

	/* stop decode and play */
	private void stopSinglePlayer() {
		// Tears down the decoder in the reverse order of processRealData: stop, closeStream,
		// freePort. Each failure returns at once and leaves m_iPort set.
		Player.getInstance().stopSound();
		// player stop play
		if (!Player.getInstance().stop(m_iPort)) {
			Log.e(TAG, "stop is failed!");
			return;
		}

		if (!Player.getInstance().closeStream(m_iPort)) {
			Log.e(TAG, "closeStream is failed!");
			return;
		}
		if (!Player.getInstance().freePort(m_iPort)) {
			Log.e(TAG, "freePort is failed!" + m_iPort);
			return;
		}
		m_iPort = -1;
	}

	/* Register to the device */
	private void loginDevice(String strIP) {
		// 首先创建一个数据结构来存放设备参数,再开始登陆设备
		m_oNetDvrDeviceInfoV30 = new NET_DVR_DEVICEINFO_V30();
		if (m_oNetDvrDeviceInfoV30 == null) {
			Log.e(TAG, "HKNetDvrDeviceInfoV30 new is failed!");
		}

		String strUser = cameraTemp.getUsr();
		String strPsd = cameraTemp.getPwd();
		m_iLogID = HCNetSDK.getInstance().NET_DVR_Login_V30(strIP,
				cameraTemp.getServerPort(), strUser, strPsd, m_oNetDvrDeviceInfoV30);
		if (m_iLogID < 0) {
			Log.e(TAG,
					"NET_DVR_Login is failed!Err:"
							+ HCNetSDK.getInstance().NET_DVR_GetLastError());
			return;
		} else {
			if (m_oNetDvrDeviceInfoV30.byChanNum > 0) {
				m_iStartChan = m_oNetDvrDeviceInfoV30.byStartChan;
			} else if (m_oNetDvrDeviceInfoV30.byIPChanNum > 0) {
				m_iStartChan = m_oNetDvrDeviceInfoV30.byStartDChan;
			}

			Log.i(TAG, "NET_DVR_Login is Successful!");

			// 登陆成功
			ExceptionCallBack oexceptionCbf = getExceptiongCbf();
			if (oexceptionCbf == null) {
				Log.e(TAG, "ExceptionCallBack object is failed!");
				return;
			}

			if (!HCNetSDK.getInstance().NET_DVR_SetExceptionCallBack(
					oexceptionCbf)) {
				Log.e(TAG, "NET_DVR_SetExceptionCallBack is failed!");
				return;
			}

			Log.i(TAG,
					"Login sucess ****************************1***************************");

			// start play
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					startSinglePreview();
				}
			}, 300);

		}
	}

	/**
	 * Logs in to strIP and strport with cameraTemp's user and password. An existing session is
	 * closed first, with its preview stopped, so switching cameras keeps at most one login. On
	 * success the start channel comes from the analog channels, or from the IP channels when there
	 * are no analog ones; the exception callback is installed and preview starts 300 ms later
	 * through handler.
	 */
	private void loginDevice(String strIP, final int strport) {
		// 首先创建一个数据结构来存放设备参数,再开始登陆设备
		m_oNetDvrDeviceInfoV30 = new NET_DVR_DEVICEINFO_V30();
		if (m_oNetDvrDeviceInfoV30 == null) {
			Log.e(TAG, "HKNetDvrDeviceInfoV30 new is failed!");
		}

		String strUser = cameraTemp.getUsr();
		String strPsd = cameraTemp.getPwd();
		if (m_iLogID >= 0) {
			if (m_iPlayID >= 0) {
				stopSinglePreview();
			}
			if (!HCNetSDK.getInstance().NET_DVR_Logout_V30(m_iLogID)) {
				Log.e(TAG, " NET_DVR_Logout is failed!");
			}
			m_iLogID = -1;
		}
		m_iLogID = HCNetSDK.getInstance().NET_DVR_Login_V30(strIP,
				 strport, strUser, strPsd, m_oNetDvrDeviceInfoV30);
		if (m_iLogID < 0) {
			Log.e(TAG,
					"NET_DVR_Login is failed!Err:"
							+ HCNetSDK.getInstance().NET_DVR_GetLastError());
			return;
		} else {
			// When neither channel count is positive, m_iStartChan keeps its previous value, which
			// is 0 on the first login.
			if (m_oNetDvrDeviceInfoV30.byChanNum > 0) {
				m_iStartChan = m_oNetDvrDeviceInfoV30.byStartChan;
			} else if (m_oNetDvrDeviceInfoV30.byIPChanNum > 0) {
				m_iStartChan = m_oNetDvrDeviceInfoV30.byStartDChan;
			}

			Log.i(TAG, "NET_DVR_Login is Successful!");

			// 登陆成功
			ExceptionCallBack oexceptionCbf = getExceptiongCbf();
			if (oexceptionCbf == null) {
				Log.e(TAG, "ExceptionCallBack object is failed!");
				return;
			}

			if (!HCNetSDK.getInstance().NET_DVR_SetExceptionCallBack(
					oexceptionCbf)) {
				Log.e(TAG, "NET_DVR_SetExceptionCallBack is failed!");
				return;
			}

			Log.i(TAG,
					"Login sucess ****************************1***************************");

			// start play
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					startSinglePreview();
				}
			}, 300);

		}
	}

	/* exception message */
	private ExceptionCallBack getExceptiongCbf(){
		// Exceptions are only printed with their type; no session handle is changed.
		ExceptionCallBack oExceptionCbf = new ExceptionCallBack() {
			public void fExceptionCallBack(int iType, int iUserID, int iHandle) {
				System.out.println("recv exception, type:" + iType);
			}
		};
		return oExceptionCbf;
	}

	private RealPlayCallBack getRealPlayerCbf(){
		// Live and playback callbacks both route to processRealData with view number 1; only the
		// stream mode differs, realtime for live and file for playback.
		RealPlayCallBack cbf = new RealPlayCallBack() {
			public void fRealDataCallBack(int iRealHandle, int iDataType,
					byte[] pDataBuffer, int iDataSize) {
				// player channel 1
				processRealData(1, iDataType, pDataBuffer, iDataSize,
						Player.STREAM_REALTIME);
			}
		};
		return cbf;
	}

	private PlaybackCallBack getPlayerbackPlayerCbf(){
		PlaybackCallBack cbf = new PlaybackCallBack() {
			public void fPlayDataCallBack(int iPlaybackHandle, int iDataType,
					byte[] pDataBuffer, int iDataSize) {
				// player channel 1
				processRealData(1, iDataType, pDataBuffer, iDataSize,
						Player.STREAM_FILE);
			}
		};
		return cbf;
	}

	/**
	 * Feeds SDK stream data into a PlayM4 port. A NET_DVR_SYSHEAD header opens the port once:
	 * getPort, set the stream mode, openStream with the header and a 2 * 1024 * 1024 =
	 * 2,097,152-byte buffer, play onto the surface, then start sound. Later headers are ignored
	 * while a port is open, and every other chunk goes to inputData.
	 */
	public void processRealData(int iPlayViewNo, int iDataType,
			byte[] pDataBuffer, int iDataSize, int iStreamMode) {
		if (HCNetSDK.NET_DVR_SYSHEAD == iDataType) {
			if (m_iPort >= 0) {

				return;
			}
			m_iPort = Player.getInstance().getPort();
			if (m_iPort == -1) {
				Log.e(TAG, "getPort is failed with: "
						+ Player.getInstance().getLastError(m_iPort));
				return;
			}
			Log.i(TAG, "getPort succ with: " + m_iPort);
			// A header with no bytes still takes a port but skips opening and playing the stream.
			if (iDataSize > 0) {
				if (!Player.getInstance().setStreamOpenMode(m_iPort, iStreamMode)) // set stream mode
				{
					Log.e(TAG, "setStreamOpenMode failed");
					return;
				}
				if (!Player.getInstance().openStream(m_iPort, pDataBuffer, iDataSize,
						2 * 1024 * 1024)) // open stream
				{
					Log.e(TAG, "openStream failed");
					return;
				}
				if (!Player.getInstance().play(m_iPort, m_osurfaceView.getHolder())) {// play
					Log.e(TAG, "play failed");
					return;
				}

				// A sound failure is only logged; video keeps playing.
				if(!Player.getInstance().playSound(m_iPort)){
				    Log.e(TAG, "playSound failed with error code:" + Player.getInstance().getLastError(m_iPort));
				}
			}
		} else {
			// In preview a rejected chunk is dropped. During playback it is retried every 10 ms up
			// to 4000 times, about 40 seconds, stopping early on success or once m_iPlaybackID
			// drops below 0.
			if (!Player.getInstance().inputData(m_iPort, pDataBuffer, iDataSize)) {
				for (int i = 0; i < 4000 && m_iPlaybackID >= 0; i++) {
					if (Player.getInstance().inputData(m_iPort, pDataBuffer,
							iDataSize))
						break;
					Log.e(TAG, "inputData failed with: "
							+ Player.getInstance().getLastError(m_iPort));
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {


	}

	@SuppressLint("HandlerLeak")
	public void surfaceCreated(SurfaceHolder holder) {
		m_osurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		Log.i(TAG, "surface is created" + m_iPort);
		// With a port open, the new surface is handed to the player so decoding draws on it again.
		if (-1 == m_iPort) {
			return;
		}
		Surface surface = holder.getSurface();
		if (surface.isValid()) {
			if (!Player.getInstance().setVideoWindow(m_iPort, 0, holder)) {
				Log.e(TAG, "Player setVideoWindow failed!");
			}
		}

	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.i(TAG, "Player setVideoWindow release!" + m_iPort);
		// The player is detached from the surface before the surface goes away; with no port there
		// is nothing to detach.
		if (-1 == m_iPort) {
			return;
		}
		if (holder.getSurface().isValid()) {
			if (!Player.getInstance().setVideoWindow(m_iPort, 0, null)) {
				Log.e(TAG, "Player setVideoWindow failed!");
			}
		}
	}


	protected void onSaveInstanceState(Bundle outState) {
		// The player port number is saved, but the previous instance frees it on destroy, so it is
		// not reused on restore; the SDK login and stream handles are not saved.
		outState.putInt("m_iPort", m_iPort);
		super.onSaveInstanceState(outState);
		Log.i(TAG, "onSaveInstanceState");
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Any saved port is discarded. -1 keeps capture and the surface callbacks away from the
		// player until a new stream header arrives.
		m_iPort = -1;
		super.onRestoreInstanceState(savedInstanceState);
		Log.i(TAG, "onRestoreInstanceState");
	}

	/**
	 * Frees the player port and releases the SDK. NET_DVR_Cleanup is the counterpart of
	 * NET_DVR_Init in initeSdk, so no SDK call should follow in this instance.
	 */
	public void Cleanup() {
		// release player resource
		Player.getInstance().freePort(m_iPort);
		m_iPort = -1;

		// release net SDK resource
		HCNetSDK.getInstance().NET_DVR_Cleanup();
	}

	@Override
	protected void onDestroy() {
		// Teardown order: log out of the device, stop and free the player, then Cleanup. Logout is
		// attempted whatever m_iLogID holds, and a failure is only logged.
		if (!HCNetSDK.getInstance().NET_DVR_Logout_V30(m_iLogID)) {
			Log.e(TAG, " NET_DVR_Logout is failed!");
		}
		stopSinglePlayer();
		Cleanup();
		super.onDestroy();
	}

	/**
	 * Sets both pickers to the current moment. Day indexes are the day of month minus 1 to match
	 * the zero-based day wheel, so the 7th is index 6; month is Calendar.MONTH, already
	 * zero-based. The end fields are also read from start_calendar, so start and end begin equal.
	 */
	public void updateTime() {
		start_calendar = Calendar.getInstance();
		year = start_calendar.get(Calendar.YEAR);
		month = start_calendar.get(Calendar.MONTH);
		day = start_calendar.get(Calendar.DAY_OF_MONTH) - 1;
		hour = start_calendar.get(Calendar.HOUR_OF_DAY);
		min = start_calendar.get(Calendar.MINUTE);
		end_calendar = Calendar.getInstance();
		year_p = start_calendar.get(Calendar.YEAR);
		month_p = start_calendar.get(Calendar.MONTH);
		day_p = start_calendar.get(Calendar.DAY_OF_MONTH) - 1;
		hour_p = start_calendar.get(Calendar.HOUR_OF_DAY);
		min_p = start_calendar.get(Calendar.MINUTE);

	}

	private void setlisteners() {
		updateTime();

		ib_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Each click builds a new dropdown over typle; a row click goes to itemClickListener.
		xiala.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSpinerPopWindow = new SpinnerPopwindow(context, typle,
						itemClickListener);
				mSpinerPopWindow.setOnDismissListener(dismissListener);
				mSpinerPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				mSpinerPopWindow.showAsDropDown(xiala);

			}
		});

		m_oPreviewBtn.setOnClickListener(Preview_Listener);
		m_oPlaybackBtn.setOnClickListener(Playback_Listener);
		m_oCaptureBtn.setOnClickListener(Capture_Listener);
		m_oTalkBtn.setOnClickListener(Talk_Listener);

	}

	// PTZ buttons: start the move, then stop it after 500 ms
	public void toLeftUp(View v) {
		// Public methods that take a View fit the form a layout onClick attribute needs. The
		// delayed runnable reads m_iLogID and m_iStartChan when it runs, not when it was posted.
		HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
				m_iStartChan, 25, 0);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
						m_iStartChan, 25, 1);
			}
		}, 500);
	}

	public void toUp(View v) {
		HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
				m_iStartChan, 21, 0);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
						m_iStartChan, 21, 1);
			}
		}, 500);
	}

	public void toRightUp(View v) {
		HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
				m_iStartChan, 26, 0);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
						m_iStartChan, 26, 1);
			}
		}, 500);
	}

	public void toLeft(View v) {
		HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
				m_iStartChan, 23, 0);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
						m_iStartChan, 23, 1);
			}
		}, 500);
	}

	// toggles automatic panning
	public void toAuto(View v) {
		// The command with 0 has no posted follow-up here; the next click sends the same code with
		// 1.
		if (!isAuto) {
			isAuto = true;
			HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
					m_iStartChan, 29, 0);
		} else {
			isAuto = false;
			HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
					m_iStartChan, 29, 1);
		}
	}

	public void toRight(View v) {
		HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
				m_iStartChan, 24, 0);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
						m_iStartChan, 24, 1);
			}
		}, 500);
	}

	public void toLeftDown(View v) {
		HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
				m_iStartChan, 27, 0);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
						m_iStartChan, 27, 1);
			}
		}, 500);
	}

	public void toDown(View v) {
		HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
				m_iStartChan, 22, 0);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
						m_iStartChan, 22, 1);
			}
		}, 500);
	}

	public void toRightDown(View v) {
		HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
				m_iStartChan, 28, 0);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
						m_iStartChan, 28, 1);
			}
		}, 500);
	}

	// zoom in
	public void In(View v) {
		// Same start-then-stop pattern as the direction buttons, with code 11 here and 12 in Out.
		HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
				m_iStartChan, 11, 0);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
						m_iStartChan, 11, 1);
			}
		}, 500);
	}

	// zoom out
	public void Out(View v) {
		HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
				m_iStartChan, 12, 0);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				HCNetSDK.getInstance().NET_DVR_PTZControl_Other(m_iLogID,
						m_iStartChan, 12, 1);
			}
		}, 500);
	}

	/**
	 * Lists typle for an AdapterView. Recycled rows reuse their ViewHolder, so they skip inflate
	 * and findViewById, and an item's id is its position.
	 */
	private class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return typle.size();
		}

		@Override
		public Object getItem(int i) {
			return typle.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View v, ViewGroup vg) {
			ViewHolder holder;
			if (v == null) {
				holder = new ViewHolder();
				v = LayoutInflater.from(context).inflate(
						R.layout.spiner_item_layout, null);
				holder.tvName = (TextView) v.findViewById(R.id.tv_name);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			// The row text is the Popbean's toString, not getName.
			holder.tvName.setText(getItem(i).toString());
			return v;
		}
	}

	private class ViewHolder {
		private TextView tvName;
	}

}
