/*
 * First screen of the collector link flow: it shows the phone's current Wi-Fi connection and a
 * list of scanned networks. A broadcast receiver, registered in initData and unregistered in
 * onDestroy, tracks network state. On each CONNECTED event it updates the header views and asks
 * the activity's ModbusTCPService to build a new collector from the SSID, device IP and server IP.
 * initService does the same on demand for a given service. Tapping a list entry asks for a
 * password and passes the entry and password to WiFiAdmin to connect; the buttons switch tabs or
 * open settings and help.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import misc.Net;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;
import com.calmeto.smartclient.link.util.WiFiAdmin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 采集棒连接第一页(wifi链接状态)
 *
 */
public class LinkConnectFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    protected static final String TAG = "com.calmeto.smartlink.fragment.ClientConnectFragment";

    // wifi连接状态变化时的广播
    private BroadcastReceiver mWiFiStateChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // EXTRA_NETWORK_INFO carries a NetworkInfo; if the extra is missing, the state and
                // views stay unchanged.
                Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    // The last state seen is kept, but mCurrentSSID only changes on CONNECTED
                    // events that come with a WifiInfo.
                    mCurrentWifiState = networkInfo.getState();
                    if (mCurrentWifiState == NetworkInfo.State.CONNECTED) {
                        WifiInfo currentInfo = mWiFiAdmin.getCurrentInfo();
                        if (currentInfo != null) {
                            // WifiInfo.getSSID returns a UTF-8 name wrapped in double quotes, e.g.
                            // "Home"; that quoted value is what is kept and passed to
                            // initCollector.
                            mCurrentSSID = currentInfo.getSSID();
                            int ipAddress = currentInfo.getIpAddress();
                            String newIPString = Net.ip2StrReverseOrder(ipAddress);

                            int serverIpAddress = mWiFiAdmin.getServerIpAddress();
                            String serverIpString = Net.ip2StrReverseOrder(serverIpAddress);
                            // The cast requires LinkMainActivity as host; if getService() returns
                            // null, no collector is built.
                            ModbusTCPService service = ((LinkMainActivity) mActivity).getService();
                            // The collector is only rebuilt while mAttached is set, but the views
                            // below are updated either way.
                            if (mAttached) {
                                if (service != null) {
                                    service.initCollector(mCurrentSSID, newIPString, serverIpString);
                                }
                            }
                            // Scale 4 yields levels 0 to 3, so the fifth icon in mWifiLevelRes is
                            // not reached here, whereas initData uses scale 5 and can reach it.
                            int calculateSignalLevel
                                    = WifiManager.calculateSignalLevel(currentInfo.getRssi(), 4);
                            mWifiLinkStatusIv.setImageResource(mWifiLevelRes[calculateSignalLevel]);
                            mSSIDNameTv.setText(mWiFiAdmin.trimSSIDQuato(mCurrentSSID));
                            mWiFiLinkStatusTv.setText(getString(R.string.connect_wifi_connected));
                        }
                    } else if (mCurrentWifiState == NetworkInfo.State.CONNECTING) {
                        mWiFiLinkStatusTv.setText(getString(R.string.connect_wifi_connecting));
                    } else if (mCurrentWifiState == NetworkInfo.State.DISCONNECTING) {
                        mWiFiLinkStatusTv.setText(getString(R.string.connect_wifi_disconnecting));
                    } else {
                        mWiFiLinkStatusTv.setText(getString(R.string.connect_wifi_disconnected));
                    }
                }

            }

        }
    };

    private WiFiAdmin mWiFiAdmin;
    private TextView mSSIDNameTv;
    private TextView mWiFiLinkStatusTv;
    private TextView mHelpTv;
    /**
     * Shared with the adapter, which holds this same instance, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<HashMap<String, String>> mWiFiScanResult = new ArrayList<HashMap<String, String>>();
    private ImageView mWifiLinkStatusIv;
    private WiFiListAdapter mWiFiListAdapter;
    private ListView mWiFiListView;
    private NetworkInfo.State mCurrentWifiState;
    private Button mRouterSettingBtn;
    private String mCurrentSSID;
    private ImageView mBackIv;
    private Button mDiagnoseBtn;
    /**
     * Indexed directly by a calculateSignalLevel result; with five entries, only levels 0 to 4 are
     * valid.
     */
    private int[] mWifiLevelRes = {
            R.drawable.link_wifi_rssi_middle_green_0,
            R.drawable.link_wifi_rssi_middle_green_1, R.drawable.link_wifi_rssi_middle_green_2,
            R.drawable.link_wifi_rssi_middle_green_3, R.drawable.link_wifi_rssi_middle_green_4,
    };
    /**
     * Indexed by each scan result's LEVEL value in getView, so that value must be between 0 and 4.
     */
    private int[] mWifiListLevelRes = {
            R.drawable.link_wifi_lock_0,
            R.drawable.link_wifi_lock_1, R.drawable.link_wifi_lock_2,
            R.drawable.link_wifi_lock_3, R.drawable.link_wifi_lock_4,
    };
    private TextView mActionTv;
    private ImageView mHelpIv;

    @Override
    protected View initRootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_link_connect, null);
    }

    @Override
    protected void initViews(View rootView) {
        mSSIDNameTv = (TextView) rootView.findViewById(R.id.tv_ssid);
        mWiFiLinkStatusTv = (TextView) rootView.findViewById(R.id.tv_wifi_link_status);
        mWifiLinkStatusIv = (ImageView) rootView.findViewById(R.id.iv_wifi_link_status);
        mWiFiListView = (ListView) rootView.findViewById(R.id.lv_wifi_list);
        mHelpTv = (TextView) rootView.findViewById(R.id.tv_system_link_tip);
        mBackIv = (ImageView) rootView.findViewById(R.id.iv_back);
        mActionTv = (TextView) rootView.findViewById(R.id.tv_action);
        mHelpIv = (ImageView) rootView.findViewById(R.id.iv_help);
        mDiagnoseBtn = (Button) rootView.findViewById(R.id.btn_link_diagnose);
        mRouterSettingBtn = (Button) rootView.findViewById(R.id.btn_router_setting);
    }

    @Override
    protected void initData() {
        // 初始化wifi管理器，判断wifi连接状态
        mWiFiAdmin = ((LinkMainActivity) getActivity()).getWifiAdmin();
        // 注册wifi状态监听广播
        getActivity().registerReceiver(mWiFiStateChangedReceiver, WiFiAdmin.getWifiIntentFilter());
        // 初始化已有热点列表
        mWiFiScanResult.clear();
        // The initial list is a snapshot of the last scan; later it is only refreshed when the
        // fragment is shown again or initService runs while attached.
        mWiFiScanResult.addAll(mWiFiAdmin.getWiFiScanResult());
        mWiFiListAdapter = new WiFiListAdapter(mWiFiScanResult);
        mWiFiListView.setAdapter(mWiFiListAdapter);
        // 初始化wifi连接信息
        mBackIv.setVisibility(View.VISIBLE);
        mHelpIv.setVisibility(View.VISIBLE);
        WifiInfo currentInfo = mWiFiAdmin.getCurrentInfo();
        // With no WifiInfo the screen shows an unknown SSID as connecting, not disconnected, with
        // the weakest icon.
        if (currentInfo == null) {
            mSSIDNameTv.setText(getString(R.string.connect_ssid_unknown));
            mWiFiLinkStatusTv.setText(getString(R.string.connect_wifi_connecting));
            mWifiLinkStatusIv.setImageResource(R.drawable.link_wifi_rssi_middle_green_0);
        } else {
            String ssid = currentInfo.getSSID();
            if (TextUtils.isEmpty(ssid)) {
                mSSIDNameTv.setText(getString(R.string.connect_ssid_unknown));
            } else {
                mSSIDNameTv.setText(mWiFiAdmin.trimSSIDQuato(ssid));
            }
            // Scale 5 gives levels 0 to 4, one per entry of mWifiLevelRes; e.g. the strongest
            // signal picks index 4.
            int calculateSignalLevel = WifiManager.calculateSignalLevel(currentInfo.getRssi(), 5);
            mWifiLinkStatusIv.setImageResource(mWifiLevelRes[calculateSignalLevel]);
            mWiFiLinkStatusTv.setText(getString(R.string.connect_wifi_connected));
        }
        mHelpTv.setOnClickListener(this);
        mWiFiListView.setOnItemClickListener(this);
        mBackIv.setOnClickListener(this);
        mHelpIv.setOnClickListener(this);
        mRouterSettingBtn.setOnClickListener(this);
        mDiagnoseBtn.setOnClickListener(this);
    }


    /**
     * Skipped while mRootView is null; otherwise it calls openNetCard, refills the shared list in
     * place and tells the adapter to redraw.
     */
    private void refreshWiFiList() {
        if (mRootView != null) {
            mWiFiAdmin.openNetCard();
            mWiFiScanResult.clear();
            mWiFiScanResult.addAll(mWiFiAdmin.getWiFiScanResult());
            mWiFiListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Fragments switched with hide/show don't get onResume, so the list is refreshed here each
     * time the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            refreshWiFiList();
        }

    }

    @Override
    public void onClick(View v) {
        // The router-setting case stores mCurrentSSID before switching tabs; the value is still
        // quoted, and null if no CONNECTED event or initService has set it.
        int id = v.getId();
        switch (id) {
            // 点击了帮助
            case R.id.tv_system_link_tip:
                // 进入系统联网界面
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
                break;
            // 路由器设置
            case R.id.btn_router_setting:
                ((LinkMainActivity) mActivity).storeSSID(mCurrentSSID);
                ((LinkMainActivity) mActivity).selectTab(LinkMainActivity.ID_FRAGMENT_ROUNTER_SETTING);
                break;
            // 连接诊断
            case R.id.btn_link_diagnose:
                // 进入到诊断页面
                ((LinkMainActivity) mActivity).selectTab(LinkMainActivity.ID_FRAGMENT_DIAGNOSIS);
                break;
            // 点击修改
            case R.id.tv_action:
                // 进入到路由器设置页面
                ((LinkMainActivity) mActivity).storeSSID(mCurrentSSID);
                ((LinkMainActivity) mActivity).selectTab(LinkMainActivity.ID_FRAGMENT_ROUNTER_SETTING);
                break;
            // 后退
            case R.id.iv_back:
                ((LinkMainActivity) mActivity).back();
                break;
            case R.id.iv_help:// 显示帮助界面
                Intent helpIntent = new Intent(mActivity, LinkHelpActivity.class);
                startActivity(helpIntent);
                break;
        }
    }

    /**
     * position is final so the dialog's listener, which runs later, can look up the tapped entry.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // 弹出对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle(getString(R.string.input_pwd));
        final EditText editText = new EditText(mActivity);
        editText.setText("12345678");
        builder.setView(editText);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Input is trimmed, so leading or trailing spaces typed in a password are dropped.
                String psw = editText.getText().toString().trim();
                // The password and chosen entry are only stored on the activity while attached,
                // but the connect attempt below runs either way.
                if (mAttached) {
                    ((LinkMainActivity) mActivity).storePwd(psw);
                    ((LinkMainActivity) mActivity).storeWifiResult(mWiFiScanResult.get(position));
                }
                mWiFiAdmin.connectEnhanced(mWiFiScanResult.get(position), psw);
            }
        });
        builder.create().show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData; both go through the host activity.
        mActivity.unregisterReceiver(mWiFiStateChangedReceiver);
    }

    /**
     * Rebuilds the collector from the current connection without waiting for a broadcast. It
     * returns early when there is no WifiInfo; otherwise it derives the IP strings as the receiver
     * does and passes the raw quoted SSID.
     */
    public void initService(ModbusTCPService service) {
        WifiInfo currentInfo = mWiFiAdmin.getCurrentInfo();
        if (currentInfo == null) {
            Log.d(TAG, "current no wifi connected");
            return;
        }

        int ipAddress = currentInfo.getIpAddress();
        String newIPString = Net.ip2StrReverseOrder(ipAddress);
        int serverIpAddress = mWiFiAdmin.getServerIpAddress();
        String serverIpString = Net.ip2StrReverseOrder(serverIpAddress);
        String ssidStr = currentInfo.getSSID();

        // The SSID and list are only updated while attached; a null service skips the collector
        // but not these.
        if (mAttached) {
            mCurrentSSID = ssidStr;
            refreshWiFiList();
        }

        if (mAttached && service != null) {
            service.initCollector(ssidStr, newIPString, serverIpString);
        }

    }

    /**
     * wifi列表的适配器
     *
     */
    private class WiFiListAdapter extends BaseAdapter {
        private List<HashMap<String, String>> mDatas;

        public WiFiListAdapter(List<HashMap<String, String>> datas) {
            this.mDatas = datas;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift whenever the list is refilled.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // View-holder reuse: a recycled row keeps its looked-up child views in its tag, so
            // findViewById only runs when a row is first inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getActivity(),
                        R.layout.item_wifi_list_connect_fragment, null);
                viewHolder.inverterIv = (ImageView) convertView.findViewById(R.id.iv_inverter);
                viewHolder.ssidTv = (TextView) convertView.findViewById(R.id.tv_ssid);
                viewHolder.signalIv = (ImageView) convertView.findViewById(R.id.iv_signal);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Concatenating with an empty string shows a missing SSID key as the text "null"
            // rather than throwing.
            viewHolder.ssidTv.setText("" + mDatas.get(position).get("SSID"));
            String levelStr = mDatas.get(position).get("LEVEL");
            // LEVEL is stored as a decimal string; parseInt throws on a missing or non-numeric
            // value, and the result indexes mWifiListLevelRes directly.
            int level = Integer.parseInt(levelStr);
            viewHolder.signalIv.setImageResource(mWifiListLevelRes[level]);
            return convertView;
        }

        class ViewHolder {
            ImageView inverterIv;
            TextView ssidTv;
            ImageView signalIv;
        }
    }

}
