/*
 * Shows the phone's current Wi-Fi link and a list of scanned networks, joins a tapped network with
 * a default or typed password, and tracks the link to a collector through the ModbusTCPService
 * held by the hosting LinkMainActivity. A network-state receiver updates the SSID, signal icon and
 * status text, clears the loaded protocol when the SSID changes and asks the service to initialise
 * the collector. A self-rescheduling runnable on the Handler polls the service's connection
 * status, and the same Handler parses the device-protocol reply into the static ProtocolUtils
 * fields. Polling starts in initViews, pauses while the page is hidden and stops in onDestroy.
 */
package com.calmeto.wificonfig.Link.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

import com.calmeto.smartclient.link.collector.DefaultResponseHandler;
import com.calmeto.wificonfig.Link.custom.DialogHintPop;
import misc.Net;
import com.calmeto.smartclient.link.modbus.wrapper.LinkGetDeviceDataReq;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;
import com.calmeto.smartclient.link.ui.BaseFragment;
import com.calmeto.smartclient.link.ui.LinkHelpActivity;
import com.calmeto.smartclient.link.ui.LinkMainActivity;
import com.calmeto.wificonfig.Link.ui.adapter.WiFiListConnectAdapter;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.wificonfig.Link.util.L;
import com.calmeto.smartclient.utils.PermissionPageUtils;
import com.calmeto.smartclient.utils.PermissionUtils;
import com.calmeto.wificonfig.Link.util.ProtocolUtils;
import com.calmeto.wificonfig.Link.util.Utils;
import com.calmeto.smartclient.link.util.WiFiAdmin;
import com.calmeto.wificonfig.R;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//点击wifi设备弹窗问询设备密码进行连接，默认密码是 12345678
public class LinkConnectFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	public static final String EXTRA_SSID = "com.calmeto.wificonfig.Link.ui.LinkConnectFragment.EXTRA_SSID";
	public static final String PARAM_SSID = "param_ssid";
	protected static final String TAG = "ClientConnectFragment";
	private Context mContext;
	private CustomProgressDialog dialog;
	private boolean isPageHidden;
	private ImageView mWifiLinkStatusIv;
	private TextView mHelpTv;
	private TextView mSSIDNameTv;
	private TextView mWiFiLinkStatusTv;
	private ListView mWiFiListView;
	private Button mRouterSettingBtn;
	private WiFiListConnectAdapter mWiFiListAdapter;
	private ImageView mBackIv;
	private TextView mActionTv;
	private ImageView mHelpIv;
	private WiFiAdmin mWiFiAdmin;
	// wifi 扫描结果
	private List<HashMap<String, String>> mWiFiScanResult = new ArrayList<>();
	/**
	 * SSID as returned by WifiInfo, passed through trimSSIDQuato before display or storage; set to
	 * null when the platform reports its unknown-SSID placeholder.
	 */
	private String mCurrentSSID = null;
	/**
	 * Selects the branch in initData: false runs the permission check before loading the list,
	 * true goes straight to checkWifiList.
	 */
	private boolean isChecked = false;
	private CommonDialog gpsDialog = null;
	private RxPermissions rxPermissions = null;
	/**
	 * Poll interval in milliseconds for initProtoRunnable; setConnectState resets it to 2000 on
	 * every tick and raises it to 4000 while collectorStatus is 0.
	 */
	private int STATUS_REFRESH_TIME = 2000;
	private NetworkInfo.State previousState = NetworkInfo.State.UNKNOWN;
	private CommonDialog noWifiListDialog;
	private SharedPreferences sharedPreferences;
	private CommonDialog tipsDialog;
	RelativeLayout noWifiLayout;
	TextView noWifiTv;
	private LinearLayout systemSettingLayout;
	/**
	 * Filled from LinkMainActivity.getService() in initData, initProtoRunnable and getDeviceMsg;
	 * stays null until the activity has a service.
	 */
	private ModbusTCPService service;
	private Button mDiagnoseBtn;
	private Button mDeviceParam;
	/**
	 * Set from getActivity() in initData, while mContext is set from mActivity in initViews; the
	 * CommonDialogs built with context need initData to have run first.
	 */
	private Context context;
	/**
	 * Matched with contains, so the platform's bracketed form "<unknown ssid>" is also caught.
	 */
	private static final String UNKNOWN_SSID = "unknown ssid";






	/**
	 * 当wifi状态改变后进行广播通讯
	 */
	private BroadcastReceiver mWiFiStateChangedReceiver = new BroadcastReceiver() {
		// Only NETWORK_STATE_CHANGED_ACTION broadcasts that carry a NetworkInfo extra are handled;
		// each one refreshes the SSID, the SSID stored on the activity, and the status text and
		// button for the new state.
		@Override
		public void onReceive(Context context, Intent intent) {
			if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
				Parcelable networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (null != networkInfo) {
					NetworkInfo.State state = ((NetworkInfo) networkInfo).getState();
					L.e("wifi state >> :"+state);
					WifiInfo currentInfo = mWiFiAdmin.getCurrentInfo(); //获取当前Wifi信息
					LinkMainActivity activity = (LinkMainActivity) mActivity;
					// rssi stays -1 when there is no WifiInfo, which skips the signal icon update;
					// newIPString stays null, which skips initCollector.
					int rssi = -1;
					String newIPString = null;
					String serverIpString = null;
					if(currentInfo != null){
						String oldSSID = mCurrentSSID;
						mCurrentSSID = currentInfo.getSSID();
						// The platform returns this placeholder when the SSID cannot be read, for
						// example without location access, so it is treated as no collector link
						// (-2) and no SSID.
						if (!TextUtils.isEmpty(mCurrentSSID)&& mCurrentSSID.contains(UNKNOWN_SSID)) {
							collectorStatus = -2;
							mCurrentSSID = null;
						}
						//切换到另一个WiFi时重置已加载的协议
						if(oldSSID!=null&&!oldSSID.equals(mCurrentSSID)){
							ProtocolUtils.isLoadProtocolSucc = false;
							ProtocolUtils.protocolName = null;
						}
						activity.storeSSID(mWiFiAdmin.trimSSIDQuato(mCurrentSSID)); //存储当前的SSID
						int ipAddress = currentInfo.getIpAddress();    //获取当前手机连接wifi的ip
						newIPString = Net.ip2StrReverseOrder(ipAddress);
						int serviceIp = mWiFiAdmin.getServerIpAddress();
						serverIpString = Net.ip2StrReverseOrder(serviceIp);//手机连接数采器热点分配的ip地址
						// Cleared on every broadcast that carries WifiInfo, not only on an SSID
						// change, so the next 101 reply supplies the version again.
						LinkMainActivity.collectorVersion = null; //只要切换wifi就得置空重新获取
						L.e("本机IP地址:" + ipAddress + "   str:" + newIPString + "---serviceIp:" + serviceIp + ">>>str:" + serverIpString);

						rssi = currentInfo.getRssi(); //获取当前Wifi的rssi值，用来确定Wifi的信号格数
					}

					if (state == NetworkInfo.State.CONNECTED) {
						//在连接到数采器wiFi的时候,手动执行init数采器相关的东西
						ModbusTCPService service = activity.getService();
						// The collector is initialised only while attached, visible and with a
						// service, and only when WifiInfo gave an IP string; otherwise initService
						// or a later broadcast has to do it.
						if (mAttached && service != null && !isPageHidden) {
							if(newIPString!=null)
								service.initCollector(mCurrentSSID, newIPString, serverIpString);
						}

						if (rssi != -1) {
							// With 4 levels calculateSignalLevel returns 0 to 3, e.g. -55 dBm
							// gives 3, so the fifth icon is reached only from initData, which asks
							// for 5 levels.
							int level = WifiManager.calculateSignalLevel(rssi, 4);
							mWifiLinkStatusIv.setImageResource(mWifiLevelRes[level]);
						}
						mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_connected));
						// The router-setting button is disabled in every state here; only
						// setConnectState (statuses 0 and 1) and initData enable it.
						mRouterSettingBtn.setEnabled(false);
					} else if (state == NetworkInfo.State.CONNECTING) {
						mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_connecting));
						mRouterSettingBtn.setEnabled(false);
					} else if (state == NetworkInfo.State.DISCONNECTING) {
						mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_disconnecting));
						mRouterSettingBtn.setEnabled(false);
					} else {
						mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_disconnected));
						mRouterSettingBtn.setEnabled(false);
					}

					previousState = state;
					mSSIDNameTv.setText(mWiFiAdmin.trimSSIDQuato(mCurrentSSID));
				}
			}
		}
	};

	/**
	 * Indexed by signal level; the five entries cover the 0 to 4 range of the 5-level call in
	 * initData.
	 */
	private int[] mWifiLevelRes = new int[]{R.drawable.link_wifi_rssi_middle_green_0, R.drawable.link_wifi_rssi_middle_green_1,
			R.drawable.link_wifi_rssi_middle_green_2, R.drawable.link_wifi_rssi_middle_green_3, R.drawable.link_wifi_rssi_middle_green_4};

	/**
	 * Handed to WiFiListConnectAdapter for the signal icons of the listed networks.
	 */
	private int[] mWifiListLevelRes = new int[]{R.drawable.link_wifi_lock_0, R.drawable.link_wifi_lock_1,
			R.drawable.link_wifi_lock_2, R.drawable.link_wifi_lock_3, R.drawable.link_wifi_lock_4};

	/**
	 * Shared by the polling runnable and the device-protocol query: what 101 carries the reply
	 * text to parse, what 2 re-runs getDeviceMsg, and any other code only logs the current
	 * protocol name.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 101) {
				// The text is cut after the last colon plus one more character, e.g. "...:
				// 1234,A#V1.2" gives payload "1234,A#V1.2"; with no colon lastIndexOf is -1 and
				// the cut starts at index 1.
				String result = msg.obj.toString();
				int i = result.lastIndexOf(":");
				String payload = result.substring(i + 2);
				String versionStr = null;
				try {
					// The version starts one character before the first dot: in "1234,A#V1.2" the
					// dot is at index 9, so versionStr is "1.2". With no dot substring(-2) throws,
					// the exception is caught and the stored version is left unchanged.
					int newIndex = payload.indexOf('.');
					versionStr = payload.substring(newIndex - 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Each '#' segment keeps its text before the first comma, so the example gives ss
				// = {"1234", "V1.2"}; an empty segment leaves a null slot.
				String[] split = payload.split("#");
				String[] ss = new String[split.length];
				if(versionStr!=null)
					LinkMainActivity.collectorVersion= versionStr;
				L.e("本地版："+ payload+",数采器版本："+versionStr);
				for (int j = 0; j < split.length; j++) {
					if (!TextUtils.isEmpty(split[j])) {
						String[] split2 = split[j].split(",");
						ss[j] = split2[0];
					}
				}
				// A protocol is chosen only when there are at least two segments: the first code
				// names the JSON file, e.g. "1234.json", with 0230 mapped to 0942.json, and the
				// load flag then stops getDeviceMsg from querying again.
				if (ss.length > 1) {
					if(ss[0].equals("0230")){
						ProtocolUtils.protocolName = "0942.json";
					}else {
						ProtocolUtils.protocolName = ss[0] + ".json";
					}
					if(ProtocolUtils.protocolName!=null)
						ProtocolUtils.isLoadProtocolSucc = true;
				}
			}else if(msg.what==2){
				//自动获取设备协议
				getDeviceMsg();
			}
			L.i("test》》》》："+ ProtocolUtils.protocolName);

			return false;
		}
	});

	/**
	 * Written by the receiver (-2 for an unreadable SSID) and by setConnectState from the service
	 * on each poll; getDeviceMsg queries only while it is 0.
	 */
	private int collectorStatus = -2;//标记和数采器的连接状态：
	//-2未连接到数采器,要么连接wifi即ssid==null或者ssid=unk ssid(右上角显示"当前手机无WiFi连接)
	//-1表示连接wifi但是不是数采器家族的wifi
	//0连接成功，但是没进行任何交互,进行查询设备协议
	//1连接成功，进行正常通讯
	Runnable initProtoRunnable = new Runnable() {
		@Override
		public void run() {
			// Each tick closes the loading dialog, so a dialog shown by initData or onItemClick
			// lasts at most until the next poll.
			Utils.dimissDialogSilently(dialog);
			L.d(String.format("the current status（-1，未连接到数采器，0：已就绪，1：已连接）:%s ，刷新时间间隔：%s", collectorStatus, STATUS_REFRESH_TIME));
			if(service==null)
				service = ((LinkMainActivity)mActivity).getService();
			setConnectState();
			refreshWiFiList();
			// Reposts itself with the interval setConnectState just chose, every 2 s or every 4 s
			// while the status is 0, until onHiddenChanged or onDestroy removes it.
			handler.postDelayed(this,STATUS_REFRESH_TIME);
		}
	};
	private boolean initLoadingFlag = true;

	@Override
	protected View initRootView(LayoutInflater inflater) {
		// Inflated without a parent, so the root's layout parameters are not resolved against a
		// container.
		return inflater.inflate(R.layout.link_fragment_link_connect, null);
	}

	@Override
	protected void initViews(View rootView) {
		// 初始化mActivity
		mContext = ((LinkMainActivity) mActivity);

		// The one progress dialog shown by initData and onItemClick and closed by the polling
		// runnable or by status 0.
		dialog = new CustomProgressDialog(mContext,getResources().getString(R.string.link_loading),R.drawable.frame);

		rxPermissions = new RxPermissions(this);

		mSSIDNameTv = (TextView) rootView.findViewById(R.id.tv_ssid);
		mWiFiLinkStatusTv = (TextView) rootView.findViewById(R.id.tv_wifi_link_status);
		mWifiLinkStatusIv = (ImageView) rootView.findViewById(R.id.iv_wifi_link_status);
		mWiFiListView = (ListView) rootView.findViewById(R.id.lv_wifi_list);
		mHelpTv = (TextView) rootView.findViewById(R.id.tv_system_link_tip);
		mBackIv = (ImageView) rootView.findViewById(R.id.iv_back);
		mActionTv = (TextView) rootView.findViewById(R.id.tv_action);
		mHelpIv = (ImageView) rootView.findViewById(R.id.iv_help);
		mDiagnoseBtn = rootView.findViewById(R.id.btn_link_diagnose);
		// 前往 router setting
		mRouterSettingBtn = (Button) rootView.findViewById(R.id.btn_router_setting);
		mDeviceParam = rootView.findViewById(R.id.btn_param_msg);
		systemSettingLayout = rootView.findViewById(R.id.system_setting_layout);
		noWifiTv = rootView.findViewById(R.id.no_wifi_list_tv);
		noWifiLayout = rootView.findViewById(R.id.no_wifi_layout);
		setSystemSettingStyle();
		// Starts the polling loop; the first tick runs 2 s after the views are bound.
		handler.postDelayed(initProtoRunnable,STATUS_REFRESH_TIME);
	}


	private void showDialog(boolean openWifiSettings) {
		// The popup cannot be closed by touching outside; confirming opens the system Wi-Fi
		// settings first when openWifiSettings is true, then dismisses. isDestroyOnDismiss means
		// each call builds a new popup.
		DialogHintPop pop = new DialogHintPop(mContext);
		pop.setCustomConfirmListener(()->{
			if (openWifiSettings)
				startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
			pop.dismiss();
		});
		new XPopup.Builder(mContext).autoOpenSoftInput(false)
				.isViewMode(false)
				.dismissOnTouchOutside(false)
				.isDestroyOnDismiss(true)
				.asCustom(pop)
				.show();
	}


	private void setSystemSettingStyle() {
		String formatTxt = mContext.getString(R.string.link_wifi_list_to_system);
		String targetTxt =mContext.getString(R.string.link_conn_system_style_txt);
		// The link text is inserted into the format and then located, e.g. format "Go to %s" with
		// target "settings" gives start 6 and end 14.
		String txt = String.format(formatTxt, targetTxt);
		SpannableStringBuilder builder = new SpannableStringBuilder(txt);
		int start =txt.indexOf(targetTxt);
		int end = start + targetTxt.length();
		// If the translated format does not contain the target, the plain format string is shown
		// without a link.
		if (start < 0) {
			noWifiTv.setText(formatTxt);
			return;
		}
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View view) {
				showDialog(true);
			}
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(ContextCompat.getColor(mContext, R.color.wifi_sdk_color_448ACA));
				ds.setUnderlineText(true);
			}
		};
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.wifi_sdk_color_448ACA));
		// Both spans cover only the target text; LinkMovementMethod is what lets the ClickableSpan
		// receive taps, and the transparent highlight hides the tap background.
		builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		noWifiTv.setText(builder);
		noWifiTv.setMovementMethod(LinkMovementMethod.getInstance());
		noWifiTv.setHighlightColor(ContextCompat.getColor(mContext, R.color.wifi_sdk_transparent));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the WiFiAdmin from the activity and registers the network-state receiver, which
		// onDestroy unregisters.
		mWiFiAdmin = ((LinkMainActivity) requireActivity()).getWifiAdmin();
		getActivity().registerReceiver(mWiFiStateChangedReceiver, WiFiAdmin.getWifiIntentFilter());
		L.e("result >>>: 连接设备界面的 onResume()执行了");
	}

	@Override
	public void onPause() {
		super.onPause();
		L.e("result >>>: 连接设备界面的 onPause()执行了");
	}

	@Override
	public void onStop() {
		super.onStop();
		L.e("result >>>: 连接设备界面的 onStop()执行了");
	}

	private void showNoWifiList(boolean isShow) {
		L.d(" is show wifi list :"+isShow);
		// With isShow true, the empty layout is shown only when the list is empty; otherwise the
		// visibility is left unchanged. With false, the list is shown in place of the empty layout.
		if(isShow){
			if(mWiFiScanResult==null||mWiFiScanResult.size()<=0){
				noWifiLayout.setVisibility(View.VISIBLE);
				systemSettingLayout.setVisibility(View.INVISIBLE);
				mWiFiListView.setVisibility(View.GONE);
			}

		}else{
			noWifiLayout.setVisibility(View.GONE);
			systemSettingLayout.setVisibility(View.VISIBLE);
			mWiFiListView.setVisibility(View.VISIBLE);
		}
	}

	/***
	 * wifi列表需要定位权限和手机wifi的读写权限，缺少时先弹窗说明再申请
	 * @throws Exception
	 */
	private void checkGPSPermission() throws Exception
	{
		// If any of the location or Wi-Fi state permissions is missing, an explanation is shown
		// first: confirming requests them, declining leaves the page through back() with a toast.
		// With none missing the list is loaded at once.
		String locationPer         = "android.permission.ACCESS_FINE_LOCATION";
		String coarse_locationPer  = "android.permission.ACCESS_COARSE_LOCATION";
		String state_wifiPer       = "android.permission.ACCESS_WIFI_STATE";
		String change_wifiPer      = "android.permission.CHANGE_WIFI_STATE";

		boolean isLacksPermission = PermissionPageUtils.lacksPermissions(mContext, new String[] {locationPer, coarse_locationPer, state_wifiPer,change_wifiPer});
		if (isLacksPermission)
		{
			int permission_title = R.string.tell_the_user_what_the_permissions_are_for;

			CommonDialog dialog    = new CommonDialog(context, R.style.CommonDialog, getString(permission_title),
					(dialog1, confirm) -> {
						Utils.dimissDialogSilently(dialog1);
						if (confirm)
						{
							// On grant the scan list is loaded; on denial a second dialog offers
							// the app's permission page, or only shows a toast if declined.
							PermissionUtils.requestPermission(mContext, new PermissionUtils.IPermissionListener() {
								@Override
								public void permissionGranted() {
									getWifiList();
								}

								@Override
								public void permissionDenied() {
									CommonDialog dialog    = new CommonDialog(mContext, R.style.CommonDialog, getString(R.string.permission_gps_scan_not_use),
											(dialog1, confirm) -> {
												Utils.dimissDialogSilently(dialog1);
												if (confirm) {
													//页面跳转
													new PermissionPageUtils(mContext).jumpPermissionPage();
												} else {
													// 设置toast显示时间稍微长一点
													CustomToast.longToast(mContext, R.string.permission_reg_gps);
												}
											});
									dialog.show();
								}
							}, getString(R.string.no_gps_permission), locationPer, coarse_locationPer, state_wifiPer, change_wifiPer);

						} else
						{
							dialog1.dismiss();
							((LinkMainActivity)mActivity).back();
							CustomToast.longToast(mContext, R.string.permission_reg_gps);
						}
					});
			dialog.show();
		} else
		{
			getWifiList();
		}
	}

	/**
	 * GPS 是否打开
	 *
	 * @return
	 */
	private boolean isGPSOpen() {
		// False when the fragment has no activity or no LocationManager; otherwise reports whether
		// the GPS provider is enabled, which says nothing about permissions.
		boolean open = false;
		Activity activity = getActivity();
		if(activity!=null){
			LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
			if(lm!=null)
				open = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		}
		L.i(TAG,"check GPS is open："+ open);
		return open;
	}

	/**
	 * Refills the same list object the adapter holds, so it is cleared and refilled rather than
	 * replaced; an empty result switches to the empty-state layout, a non-empty one shows the
	 * list.
	 */
	private void getWifiList() {
		if(mWiFiScanResult.size()>0){
			mWiFiScanResult.clear();
		}
		mWiFiScanResult.addAll(mWiFiAdmin.getWiFiScanResult());
		mWiFiListAdapter.notifyDataSetChanged();
		showNoWifiList(mWiFiScanResult.size()<=0);
	}

	private void getDeviceMsg(){
		// Queries only while the collector is connected but idle (status 0) and no protocol has
		// been loaded; a 101 reply that sets isLoadProtocolSucc ends further queries.
		if(collectorStatus!=0)
			return;
		if(service==null){
			service=((LinkMainActivity)mActivity).getService();
		}
		if(service!=null){
			if(!ProtocolUtils.isLoadProtocolSucc){
				// The request goes through writeFrame with a DefaultResponseHandler built from
				// 101, 2 and this Handler, the two codes its callback acts on; the write result is
				// only logged.
				LinkGetDeviceDataReq req = new LinkGetDeviceDataReq(new byte[]{14});
				L.e("");
				L.e("查询设备协议》》》》》"+service.writeFrame(req,new DefaultResponseHandler(101,2,handler)));
			}
		}
	}


	@Override
	protected void initData() {
		// Order matters: the dialogs need context, and the adapter must wrap mWiFiScanResult
		// before getWifiList or checkWifiList notify it.
		context = getActivity();
		mWiFiAdmin = ((LinkMainActivity) requireActivity()).getWifiAdmin();
		//进入连接界面的时候获取service
		service=((LinkMainActivity)mActivity).getService();
		getActivity().registerReceiver(mWiFiStateChangedReceiver, WiFiAdmin.getWifiIntentFilter());
		// Emptied before the adapter takes it, so the page starts on the empty-state layout until
		// a scan result arrives.
		mWiFiScanResult.clear();
		mWiFiListAdapter = new WiFiListConnectAdapter(context, mWifiListLevelRes, mWiFiScanResult);
		mWiFiListView.setAdapter(mWiFiListAdapter);

		mActionTv.setVisibility(View.GONE);
		mActionTv.setText(R.string.link_next);

		// 默认都显示
		mBackIv.setVisibility(View.VISIBLE);
		mHelpIv.setVisibility(View.VISIBLE);
		showNoWifiList(true);

		WifiInfo currentInfo = mWiFiAdmin.getCurrentInfo();
		// With no WifiInfo the page shows a connecting state with the lowest icon; otherwise it
		// shows the loading dialog, the trimmed SSID and the signal at 5 levels.
		if (currentInfo == null) {
			mSSIDNameTv.setText("");
			mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_connecting));
			mRouterSettingBtn.setEnabled(false);
			mWifiLinkStatusIv.setImageResource(R.drawable.link_wifi_rssi_middle_green_0);
		} else {
			//当前手机已连接wifi，弹出进度框
			Utils.showDialogSilently(dialog);
			String ssid = currentInfo.getSSID();
			if (TextUtils.isEmpty(ssid)) {
				mSSIDNameTv.setText("");
			} else {
				mSSIDNameTv.setText(mWiFiAdmin.trimSSIDQuato(ssid));
			}

			int rssi = currentInfo.getRssi();
			// Five levels give 0 to 4, matching the five entries of mWifiLevelRes.
			int level = WifiManager.calculateSignalLevel(rssi, 5);
			mWifiLinkStatusIv.setImageResource(mWifiLevelRes[level]);
			mWiFiLinkStatusTv.setText(getString(R.string.link_connect_wifi_connected));
			mRouterSettingBtn.setEnabled(true);
		}

		mHelpTv.setOnClickListener(v -> {
			startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
		});

		// WiFi列表连接
		mWiFiListView.setOnItemClickListener(this);

		// 返回
		mBackIv.setOnClickListener(v -> ((LinkMainActivity) mActivity).back());

		// 帮助
		mHelpIv.setOnClickListener(v -> startActivity(new Intent(mActivity, LinkHelpActivity.class)));

		// WiFi 路由器设置
		mRouterSettingBtn.setOnClickListener(v -> {
			((LinkMainActivity) mActivity).selectTab(LinkMainActivity.ID_FRAGMENT_ROUNTER_SETTING);
		});
		mDiagnoseBtn.setOnClickListener(v->{
			((LinkMainActivity) mActivity).selectTab(LinkMainActivity.ID_FRAGMENT_DIAGNOSIS);
		});
		//进入查询设备页面
		mDeviceParam.setOnClickListener(v->((LinkMainActivity)mActivity).selectTab(LinkMainActivity.ID_FRAGMENT_DEVICE_MSG));
		// When isChecked is false the permission check loads the list, and any exception from it
		// falls back to the empty-state layout; the preferences opened here are the ones
		// showDialog(int) writes to.
		if(!isChecked){
			try {
				sharedPreferences = context.getSharedPreferences("address_permissions", Context.MODE_PRIVATE);
				sharedPreferences.getBoolean("isConfirm", false);
				checkGPSPermission();
			}catch (Exception e){
				e.printStackTrace();
				showNoWifiList(true);
			}
		}else{
			if(mRootView!=null)
				checkWifiList();
			else
				showNoWifiList(true);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Stores visibility for the receiver, initService and noWifiListDialog. Showing restarts
		// polling at 2 s; hiding removes the pending tick so no polling runs while hidden.
		isPageHidden = hidden;
		if(!hidden){
			//显示的时候才搜索wifi
			refreshWiFiList();
			STATUS_REFRESH_TIME = 2000;
			if(handler!=null&&initProtoRunnable!=null)
				handler.postDelayed(initProtoRunnable,STATUS_REFRESH_TIME);
		}else{
			if(handler!=null&&initProtoRunnable!=null)
				handler.removeCallbacks(initProtoRunnable);
		}

	}

	public void refreshWiFiList() {
		// On Android 6.0 and later this does nothing; there the list is refreshed only by
		// getWifiList after the permission check or on return from the GPS settings.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // 6.0以下
			checkWifiList();
		}
	}

	/**
	 * Result of the latest join attempt from onItemClick, either the default-password try or the
	 * retry with the typed password.
	 */
	private boolean isConnectedToCollector = false;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The first try uses the default password; only on failure is a prompt shown, pre-filled
		// with that default. The loading dialog appears before the prompt and closes on the next
		// poll; OK retries with the trimmed input, cancelling does not retry.
		isConnectedToCollector = connectToCollector(position, null);
		if (!isConnectedToCollector) {
			// 连接失败的，进行重试
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			// 自定义 icon 和 title
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setTitle(getString(R.string.link_input_pwd));
			// 输入密码的 EditText
			final EditText edit = new EditText(mActivity);
			edit.setText("12345678");
			builder.setView(edit);
			builder.setCancelable(true);
			Utils.showDialogSilently(dialog);
			builder.setPositiveButton(getString(R.string.sure), (dialogInterface, i) -> {
				String pwd = edit.getText().toString().trim();
				isConnectedToCollector = connectToCollector(position, pwd);
			});

			builder.create().show();
		}
	}

	/**
	 *	连接到指定的wifi（需要密码）
	 * @param position
	 * @return
	 */
	private boolean connectToCollector(int position, String pwd) {
		// A null pwd marks the first try and becomes the default. The password and scan entry are
		// stored on the activity only while attached, and any exception, such as a position
		// outside the list, counts as failure.
		boolean isConnected = false;
		if (pwd == null) {
			// 初始连接默认是12345678
			pwd = "12345678";
		}

		try {
			if (mAttached) {
				((LinkMainActivity)mActivity).storePwd(pwd);
				((LinkMainActivity)mActivity).storeWifiResult(mWiFiScanResult.get(position));
			}
			isConnected = mWiFiAdmin.connectEnhanced(mWiFiScanResult.get(position),pwd);
		} catch (Exception e) {
			e.printStackTrace();
			isConnected = false;
		}
		// 每次连接router的时候保存 SSID
		if (isConnected) {
			// On success the entry's "SSID" value is stored on the activity; the loop stops at
			// that key and stores nothing if the entry has none.
			LinkMainActivity activity = (LinkMainActivity) mActivity;
			HashMap<String, String> router = mWiFiScanResult.get(position);
			for (String key : router.keySet()) {
				if (key.equals("SSID")) {
					activity.storeSSID(router.get(key));
					break;
				}
			}
		}
		// The list is read again only on success, so a failed lookup cannot throw here.
		L.e("WI-FI 连接：" + (isConnected ? "连接成功：router：" + mWiFiScanResult.get(position) : "连接失败"));
		return isConnected;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops polling and unregisters the network-state receiver when the fragment is destroyed.
		if(handler!=null&&initProtoRunnable!=null)
			handler.removeCallbacks(initProtoRunnable);
		mActivity.unregisterReceiver(mWiFiStateChangedReceiver);
	}

	/**
	 * With current WifiInfo it records the SSID while attached and, when attached, visible and
	 * given a non-null service, stores the trimmed SSID on the activity and initialises the
	 * collector with the phone's IP and the server IP; with no Wi-Fi it only logs.
	 */
	public void initService(ModbusTCPService service){
			WifiInfo currentInfo = mWiFiAdmin.getCurrentInfo();
			if(currentInfo==null)
				Log.d(TAG,"current no wifi connected");
			else{
				//获取手机IP地址
				String newIPString = Net.ip2StrReverseOrder(currentInfo.getIpAddress());
				//手机连接数采器热点分配的ip地址
				String serverIpString = Net.ip2StrReverseOrder(mWiFiAdmin.getServerIpAddress());
				//手机当前连接的wifi名称
				String ssid = currentInfo.getSSID();
				if(mAttached){
					mCurrentSSID = ssid;
					refreshWiFiList();
				}

				if (mAttached && service != null && !isPageHidden) {
					((LinkMainActivity) mActivity).storeSSID(mWiFiAdmin.trimSSIDQuato(mCurrentSSID)); //存储当前的SSID
					L.e("service WiFi信息："+ "ssidStr(数采器wifi名称):" + ssid+",newIPString（手机连接wifi分配到的ip地址）:"+ newIPString+",serverIpString:"+ serverIpString);
					service.initCollector(ssid,newIPString, serverIpString);
				}
			}
		}

	private void setConnectState() {
		// Uses the service's status when a service exists, otherwise keeps the last value, then
		// picks the status text, the button state and the poll interval.
		if(service!=null)
			collectorStatus = service.isCollectorConnection();
		STATUS_REFRESH_TIME = 2000;

		int statusInt = -1;
		switch (collectorStatus) {
			case -2://和数采器没建立连接
				statusInt = R.string.link_connect_wifi_disconnected;
				mRouterSettingBtn.setEnabled(false);
				break;
			case -1://连接到wifi了，但是不是数采器的wifi
				statusInt = mCurrentSSID != null&&!mCurrentSSID.contains(UNKNOWN_SSID)
						? R.string.link_connect_wifi_no_connecte
						: R.string.link_connect_wifi_no_connecte;
				mRouterSettingBtn.setEnabled(false);
				break;
			case 0://连接上数采器wifi，但是还没有进行设备协议查询
				statusInt = R.string.link_connect_wifi_connect;
				mRouterSettingBtn.setEnabled(true);
				// Only this case slows polling to 4 s; every other status keeps the 2 s set above.
				STATUS_REFRESH_TIME = 4000;
				Utils.dimissDialogSilently(dialog);
				break;
			case 1:
				statusInt = R.string.link_connect_wifi_connected;
				mRouterSettingBtn.setEnabled(true);
				break;

		}
		L.e("连接状态》》：collectorStatus："+collectorStatus);
		if (mContext != null) {
			// A status outside -2 to 1 leaves statusInt at -1 and falls back to the not-connected
			// text; the text is set through runOnUiThread and skipped when there is no activity.
			String status = statusInt == -1
					? context.getString(R.string.link_connect_wifi_no_connecte)
					: mContext.getResources().getString(statusInt);
			Activity activity = getActivity();
			if (activity != null) {
				activity.runOnUiThread(() -> mWiFiLinkStatusTv.setText(status));
			}
		}
	}


	/**
	 * 获取wifi列表的主要入口
	 */
	private void checkWifiList() {
		// Returns without scanning unless at least one of the three permissions is allowed by app
		// ops. An empty or null scan leaves the current list and layout as they are; a non-empty
		// one replaces the list and shows it.
		if (!hasOpsPermission(context, Manifest.permission.ACCESS_WIFI_STATE,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION))
			return;
		List<HashMap<String, String>> wiFiScanResult = mWiFiAdmin.getWiFiScanResult();
		if ( mWiFiScanResult != null&&wiFiScanResult!=null&&wiFiScanResult.size()>0) {
			if(mWiFiScanResult.size()>0){
				mWiFiScanResult.clear();
			}
			mWiFiScanResult.addAll(wiFiScanResult);
			mWiFiListAdapter.notifyDataSetChanged();
			showNoWifiList(wiFiScanResult.size()<=0);
		}
	}

	private void noWifiListDialog() {
		// Acts only on an empty list: the dialog is built once and reused, shown only when not
		// already showing and the page is visible, and confirming opens the system Wi-Fi settings.
		if(mWiFiScanResult!=null&&mWiFiScanResult.size()>0)
			return;
		if(noWifiListDialog==null){
			noWifiListDialog = new CommonDialog(context, R.style.CommonDialog, getString(R.string.get_wifi_list_failed_go_to_setting),(dialog,confirm)->{
				if(confirm){
					startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
				}
				Utils.dimissDialogSilently(dialog);
			});
		}
		if(!noWifiListDialog.isShowing()&&!isPageHidden)
			noWifiListDialog.show();
	}

	private void showDialog(int permission_title) throws Exception {
		// Ignored while an earlier tips dialog is still showing. The choice is saved synchronously
		// as isConfirm in the preferences opened by initData; continuing re-runs the permission
		// check, closing finishes the activity.
		if(tipsDialog!=null&&tipsDialog.isShowing()){
			return;
		}
		tipsDialog=new CommonDialog(context, R.style.CommonDialog, getString(permission_title)
				, false, (dialog, confirm) -> {
			SharedPreferences.Editor edit=sharedPreferences.edit();
			edit.putBoolean("isConfirm", confirm);
			edit.commit();
			if(confirm){
				try {
					checkGPSPermission();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				getActivity().finish();
			}
			tipsDialog.dismiss();
		});
		tipsDialog.setTitle(getString(R.string.authorization_header));
		tipsDialog.setPositiveButton(getString(R.string.continue_to));
		tipsDialog.setNegativeButton(getString(R.string.close));
		tipsDialog.show();
	}

	// 任一权限被允许（或没有对应的 op）即返回 true
	public static boolean hasOpsPermission(Context context, String... permissions) {

		// An empty permission list returns false. Each op is noted for this package, and any mode
		// other than MODE_ALLOWED, such as ignored or errored, just moves on to the next
		// permission.
		for (String permission : permissions) {
			String op = AppOpsManagerCompat.permissionToOp(permission);

			int status = op != null
					? AppOpsManagerCompat.noteProxyOp(context, op, context.getPackageName())
					: AppOpsManagerCompat.MODE_ALLOWED;
			if (status == AppOpsManagerCompat.MODE_ALLOWED)
				return true;
		}

		return false;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the GPS-settings request code is handled: on return the list is reloaded if GPS is
		// now on, otherwise a toast reports that location is off.
		if(REQUEST_GPS_SETTING ==requestCode){
			// 设置完成后返回到原来的界面
			boolean gpsOpen = isGPSOpen();
			if (gpsOpen) {
				getWifiList();
			} else {
				CustomToast.longToast(context, R.string.link_permission_location_no_open);
			}
		}
	}
	/**
	 * Request code for the GPS-settings screen; it shares the value 101 with the Handler's reply
	 * code, but the two never meet.
	 */
	private static final int REQUEST_GPS_SETTING=101;
}
