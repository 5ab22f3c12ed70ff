/*
 * Shows the phone's current Wi-Fi link and a list of scanned networks, and lets the user reconnect
 * only to one stored SSID. A dynamically registered broadcast receiver tracks network state,
 * updates the signal icon and status text, and switches the host activity to the diagnosis tab
 * once the stored SSID connects. initData loads the scan list, registers the receiver and wires
 * the click listeners. onHiddenChanged refreshes the list when the fragment is shown again. The
 * stored SSID must be set through setStoredSSID before a list tap or a connection can match
 * anything.
 */
package com.calmeto.smartclient.link.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.link.util.WiFiAdmin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the listener for the title icons, the help text and the Wi-Fi list rows, telling them
 * apart in onClick by view id.
 */
public class LinkReconnectFragment extends BaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener {

	protected static final String TAG = "com.calmeto.smartlink.fragment.LinkReconnectFragment";
	// title部分
	private ImageView mBackIv;  // 返回键
	private TextView mActionTv; // 文字版的重连键
	private ImageView mHelpIv; // 帮助图标
	private View mBtnContainerView; // 按钮的容器

	private TextView mTipsTv; // 文字提示
	private ImageView mWifiLinkStatusIv; // 信号强度图片提示
	private TextView mWiFiLinkStatusTv; // wifi的连接状态文字提示

	// 链接指导
	private TextView mHelpTv; // 链接指导
	/**
	 * Holds the raw value from WifiInfo.getSSID(), which may still carry surrounding double
	 * quotes.
	 */
	private String mCurrentSSID; //申明当前链接上的wifi
	/**
	 * Null means no target network, so every list tap shows the wrong-SSID toast and the receiver
	 * never navigates; it is cleared after the first matching connection.
	 */
	private String storedSSID;    //申明已保存的wifi
	private TextView mSSIDNameTv; // wifi的具体名称
	/**
	 * The adapter holds this same list instance, so it is refilled in place with clear and addAll
	 * rather than replaced, which would leave the adapter showing the old list.
	 */
	private List<HashMap<String, String>> mWiFiScanResult = new ArrayList<HashMap<String, String>>();
	private WiFiListAdapter mWiFiListAdapter;
	private ListView mWiFiListView;
	private WiFiAdmin mWiFiAdmin;

	/**
	 * Last state seen by the receiver; only the receiver writes it.
	 */
	private NetworkInfo.State mCurrentWifiState; // 当前WiFi的连接状态
	// 动态注册广播，监听当前选中并使用的WiFi热点发生变化
	private BroadcastReceiver mWiFiStateChangedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Other actions in the filter from WiFiAdmin.getWifiIntentFilter() are ignored here.
			if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
				Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (null != parcelableExtra) {
					// 获取联网状态的NetWorkInfo对象
					NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
					// 获取网络的连接情况
					mCurrentWifiState = networkInfo.getState();
					// CONNECTED is the only state that reads WifiInfo, because SSID and RSSI are
					// only meaningful once associated.
					if (mCurrentWifiState == NetworkInfo.State.CONNECTED) {
						// 连上了wifi，则
						// 获取当前WiFi的账号
						WifiInfo wifiInfo = mWiFiAdmin.getCurrentInfo();
						if (wifiInfo != null) {
							// 记录当前的SSID
							mCurrentSSID = wifiInfo.getSSID();
							int rssi = wifiInfo.getRssi();
							// 判断信号强度，获取对应的强度图标
							int level = WifiManager.calculateSignalLevel(rssi,
									4);
							// With 4 levels calculateSignalLevel returns 0 to 3, so only the first
							// four of the five icons are used on this path.
							mWifiLinkStatusIv.setImageResource(mWifiLevelRes[level]);
							// 更新界面
							mSSIDNameTv.setText(mWiFiAdmin.trimSSIDQuato(mCurrentSSID));
							mWiFiLinkStatusTv.setText(getString(R.string.connect_wifi_connected));
							Log.e(TAG,String.format("current ssid=%s; stored ssid=%s",mCurrentSSID,storedSSID));
							// Compares with the quotes normalised and only navigates while
							// mAttached is set, so the activity cast and tab switch happen while
							// attached.
							if (equalsIgnoreQuato(mCurrentSSID, storedSSID)&&mAttached) {
								((LinkMainActivity)mActivity).selectTab(LinkMainActivity.ID_FRAGMENT_DIAGNOSIS);
								// Clearing the target makes the switch to diagnosis fire once;
								// later reconnects to the same network stay on this screen.
								storedSSID=null;
							}
						}
					} else if (mCurrentWifiState == NetworkInfo.State.CONNECTING) {
						// 正在连接，则
						// 更新界面
						mWiFiLinkStatusTv.setText(getString(R.string.connect_wifi_connecting));
					} else if (mCurrentWifiState == NetworkInfo.State.DISCONNECTING) {
						// 断开连接中，则
						mWiFiLinkStatusTv.setText(getString(R.string.connect_wifi_disconnecting));
					} else {
						// 连接断开了
						mWiFiLinkStatusTv.setText(getString(R.string.connect_wifi_disconnected));
					}
				}
			}
		}
	};
	// wifi的五级信号的辨别资源
	private int[] mWifiLevelRes = new int[]{R.drawable.link_wifi_rssi_middle_green_0,
			R.drawable.link_wifi_rssi_middle_green_1,
			R.drawable.link_wifi_rssi_middle_green_2,
			R.drawable.link_wifi_rssi_middle_green_3,
			R.drawable.link_wifi_rssi_middle_green_4,};
	/**
	 * wifi列表中的每一个item中的信号强度对应的图片：
	 */
	private int [] mWifiListLevelRes = new int[]{R.drawable.link_wifi_lock_0,
			R.drawable.link_wifi_lock_1,
			R.drawable.link_wifi_lock_2,
			R.drawable.link_wifi_lock_3,
			R.drawable.link_wifi_lock_4
	};

	/**
	 * 初始化布局
	 */
	@Override
	protected View initRootView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_link_connect, null);
	}

	/**
	 *  初始化界面
	 */
	@Override
	protected void initViews(View rootView) {
		mSSIDNameTv = (TextView) rootView.findViewById(R.id.tv_ssid);
		mWiFiLinkStatusTv = (TextView) rootView
				.findViewById(R.id.tv_wifi_link_status);
		mWifiLinkStatusIv = (ImageView) rootView
				.findViewById(R.id.iv_wifi_link_status);
		mWiFiListView = (ListView) rootView.findViewById(R.id.lv_wifi_list);
		mHelpTv = (TextView) rootView.findViewById(R.id.tv_system_link_tip);
		mBackIv = (ImageView) rootView.findViewById(R.id.iv_back);
		mActionTv = (TextView) rootView.findViewById(R.id.tv_action);
		mTipsTv = (TextView) rootView.findViewById(R.id.tv_tips);
		mHelpIv = (ImageView) rootView.findViewById(R.id.iv_help);
		mBtnContainerView = rootView.findViewById(R.id.ll_btn_container);
	}

	@Override
	protected void initData() {
		// Requires the host to be LinkMainActivity; the receiver is registered here and
		// unregistered in onDestroy, so the two calls stay paired per fragment instance.
		mWiFiAdmin = ((LinkMainActivity) getActivity()).getWifiAdmin();
		// 注册广播监听器
		getActivity().registerReceiver(mWiFiStateChangedReceiver,
				WiFiAdmin.getWifiIntentFilter());

		// Copies the current scan results into the shared list before the adapter is created, so
		// the first draw already has rows.
		mWiFiScanResult.clear();
		mWiFiScanResult.addAll(mWiFiAdmin.getWiFiScanResult());
		// wifi列表
		mWiFiListAdapter = new WiFiListAdapter(mWiFiScanResult);
		mWiFiListView.setAdapter(mWiFiListAdapter);
		
		// title部分
		mActionTv.setVisibility(View.VISIBLE);
		mActionTv.setText(R.string.reconnect_reset);
		mBackIv.setVisibility(View.VISIBLE);
		mHelpIv.setVisibility(View.VISIBLE);
		// The title bar shows only the back icon, the text action and the help icon; the button
		// container is hidden on this screen.
		mBtnContainerView.setVisibility(View.GONE);

		// 提示部分
		mTipsTv.setText(getString(R.string.reconnect_fail_tip));

		// 获取当前WiFi的信息
		WifiInfo wifiInfo = mWiFiAdmin.getCurrentInfo();
		// Without WifiInfo the screen shows an unknown SSID, the connecting text and the
		// lowest-signal icon instead of reading the SSID and RSSI.
		if (wifiInfo == null) {
			mSSIDNameTv.setText(getString(R.string.connect_ssid_unknown));
			mWiFiLinkStatusTv.setText(getString(R.string.connect_wifi_connecting));
			mWifiLinkStatusIv.setImageResource(R.drawable.link_wifi_rssi_middle_green_0);
		} else {
			String ssid = wifiInfo.getSSID();
			if (TextUtils.isEmpty(ssid)) {
				mSSIDNameTv.setText(getString(R.string.connect_ssid_unknown));
			} else {
				mSSIDNameTv.setText(mWiFiAdmin.trimSSIDQuato(ssid));
			}
			int rssi = wifiInfo.getRssi();
			// With 5 levels the result is 0 to 4, one index for each of the five entries in
			// mWifiLevelRes.
			int level = WifiManager.calculateSignalLevel(rssi,
					5);
			mWifiLinkStatusIv.setImageResource(mWifiLevelRes[level]);
			mWiFiLinkStatusTv.setText(getString(R.string.connect_wifi_connected));
		}
		
		
		mHelpTv.setOnClickListener(this);
		mWiFiListView.setOnItemClickListener(this);
		mBackIv.setOnClickListener(this);
		mActionTv.setOnClickListener(this);
		mHelpIv.setOnClickListener(this);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		// Each time the fragment becomes visible again the list is rescanned; hiding it does
		// nothing.
		if(!hidden){
			refreshWiFiList();	
		}
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the system Wi-Fi settings so the user can connect by hand.
		case R.id.tv_system_link_tip:
			// 启动系统设置
			Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
			startActivity(intent);
			break;
		// Both the text action and the back icon return to the connect tab.
		case R.id.tv_action: // 重置连接
			((LinkMainActivity)mActivity).selectTab(LinkMainActivity.ID_FRAGMENT_CONNECT);
			break;
		case R.id.iv_back: // 跳转到首页设置界面
			((LinkMainActivity)mActivity).selectTab(LinkMainActivity.ID_FRAGMENT_CONNECT);
			break;
		// Opens the separate help screen rather than switching tabs.
		case R.id.iv_help: // 跳转到帮助界面
			Intent helpIntent = new Intent(mActivity, LinkHelpActivity.class);
			startActivity(helpIntent);
			break;
		}
	}
	
	
	private void refreshWiFiList() {
		// Skips the refresh until the root view exists; when it runs it calls openNetCard, reloads
		// the scan results and redraws the adapter.
		if(mRootView != null) {
			mWiFiAdmin.openNetCard();
			mWiFiScanResult.clear();
			mWiFiScanResult.addAll(mWiFiAdmin.getWiFiScanResult());
			mWiFiListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 只允许连接之前保存的wifi，点击其他wifi时给出提示
	 * */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		// Scan entries hold the SSID without quotes, so one is added: Home becomes "Home", which
		// equals a stored "Home" or Home after normalising.
		String ssidWithQutoa = mWiFiScanResult.get(position).get("SSID");
		ssidWithQutoa = "\"" + ssidWithQutoa + "\"";
		if(!equalsIgnoreQuato(ssidWithQutoa,storedSSID)){
			CustomToast.longToast(mActivity, getString(R.string.reconnect_wrong_ssid));
		}

		else {
		// Only the stored network reaches this dialog; the password typed here is trimmed and
		// passed to connectEnhanced.
		AlertDialog.Builder builder =new AlertDialog.Builder(mActivity);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle(getString(R.string.input_pwd));
		final EditText editText=new EditText(mActivity);
		editText.setText("12345678");
		builder.setView(editText);
		builder.setCancelable(true);
		builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				String psw=editText.getText().toString().trim();
				// Passes the whole scan entry for the tapped position; the result then arrives
				// through the broadcast receiver rather than as a return value.
				mWiFiAdmin.connectEnhanced(mWiFiScanResult.get(position), psw);
			}
		});
		builder.create().show();
		}
	}
	
	
	@Override
	public void onDestroy() {
		// Unregistering in onDestroy keeps the receiver active while the fragment is only hidden
		// by a tab switch.
		super.onDestroy();
		// 解注册监听广播
		mActivity.unregisterReceiver(mWiFiStateChangedReceiver);
	}
	
	
	// Wi-Fi列表的adatper
	private class WiFiListAdapter extends BaseAdapter {

		private List<HashMap<String, String>> mDatas;
		
		public WiFiListAdapter(List<HashMap<String, String>> datas) {
			super();
			this.mDatas = datas;
		}
		@Override
		public int getCount() {
			// A null list counts as empty, so the ListView shows no rows instead of failing.
			return mDatas == null ? 0 : mDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Inflates and caches child views only for new rows; recycled rows reuse the
			// ViewHolder stored in the tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = View.inflate(getActivity(),
						R.layout.item_wifi_list_connect_fragment, null);
				viewHolder.inverterIv = (ImageView) convertView
						.findViewById(R.id.iv_inverter);
				viewHolder.ssidTv = (TextView) convertView
						.findViewById(R.id.tv_ssid);
				viewHolder.signalIv = (ImageView) convertView
						.findViewById(R.id.iv_signal);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			// String concatenation shows a missing SSID as the text null rather than throwing.
			viewHolder.ssidTv.setText("" + mDatas.get(position).get("SSID"));
			// 根据信号级别显示对应的图标
			String levelStr = mDatas.get(position).get("LEVEL");
			// LEVEL must be a numeric string from 0 to 4 to index the five lock icons; other text
			// throws NumberFormatException.
			int level = Integer.parseInt(levelStr);
			viewHolder.signalIv.setImageResource(mWifiListLevelRes[level]);
			return convertView;
		}

		class ViewHolder {
			ImageView inverterIv;// 逆变器图片
			TextView ssidTv;
			ImageView signalIv;// 信号

		}
	}
	
	/**
     * 两个字符串的比较
     */
    private boolean equalsIgnoreQuato(String str1,String str2){
        // Either argument null gives false, so a null stored SSID never matches.
        boolean isEquals = false;
        if((str1 == null) || str2 == null){
            return isEquals;
        }else {
            // Adds quotes only when the string neither starts nor ends with one: Home and "Home"
            // compare equal, while a string with a quote at one end only is left as it is.
            if(!str1.startsWith("\"") &&  !str1.endsWith("\"")){
                str1 = "\"" + str1 + "\"";
            }
            if(!str2.startsWith("\"") && !str2.endsWith("\"")){
                str2 = "\"" + str2 + "\"";
            }
            // The comparison is case-sensitive after normalising.
            isEquals = str1.equals(str2);
            return isEquals;
        }
    }


	/**
	 * Sets the network that list taps may connect to and whose connection triggers the diagnosis
	 * tab.
	 */
	public void setStoredSSID(String ssid) {
		this.storedSSID = ssid;
		
	}

}
