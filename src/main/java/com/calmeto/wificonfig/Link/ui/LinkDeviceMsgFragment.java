/*
 * This fragment has two tabs. The left tab asks the collector, through the activity's
 * ModbusTCPService, for the values whose keys are in collectorList, and shows the reply in two
 * lists. The first eight keys go in the main list and the rest in an expandable one. While parsing
 * the reply it records the device protocol code in the static state of ProtocolPowerOaklUtils. The
 * right tab uses that protocol name to load a Configuration and list its SystemVC entries. Tapping
 * an entry opens LinkParamMsgActivity with its segments. isDeviceMsgFlag is true only while the
 * right tab is shown, and it gates every query and protocol tip.
 */
package com.calmeto.wificonfig.Link.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.calmeto.wificonfig.Link.bean.CollectorMsg;
import com.calmeto.wificonfig.Link.bean.Configuration;
import com.calmeto.wificonfig.Link.bean.MessageEvent;
import com.calmeto.wificonfig.Link.bean.Segment;
import com.calmeto.wificonfig.Link.bean.SystemVC;
import com.calmeto.smartclient.link.collector.Collector;
import com.calmeto.smartclient.link.collector.DefaultResponseHandler;
import com.calmeto.smartclient.link.modbus.wrapper.LinkGetDeviceDataReq;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;
import com.calmeto.smartclient.link.ui.BaseFragment;
import com.calmeto.smartclient.link.ui.LinkMainActivity;
import com.calmeto.wificonfig.Link.ui.adapter.DeviceSettingAdapter;
import com.calmeto.wificonfig.Link.ui.adapter.ProSettingAdapter;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.wificonfig.Link.util.L;
import com.calmeto.wificonfig.Link.util.ProtocolPowerOaklUtils;
import com.calmeto.wificonfig.Link.util.ProtocolUtils;
import com.calmeto.wificonfig.Link.util.SharedEventViewModel;
import com.calmeto.wificonfig.Link.util.Utils;
import com.calmeto.wificonfig.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LinkDeviceMsgFragment extends BaseFragment {

    private LayoutInflater inflater;
    private RelativeLayout layoutLeft;
    private RelativeLayout layoutRight;
    private ImageView layoutSwitchIv;
    private ListView addListView;
    private Context context;
    private ListView listView;
    private TextView tips;
    private View view1, view2;
    private ProSettingAdapter settingAdapter = null;
    private Configuration configuration = null;
    String protocolName = null;
    /**
     * Holds the display names from R.array.link_collector_param; entry i is paired by position
     * with collectorList[i].
     */
    private String[] collectorMsg = null;
    private ListView deviceMsgListView;
    /**
     * The first eight name/key pairs, keys 1, 2, 5, 6, 7, 11, 12 and 48, shown in the
     * always-visible list.
     */
    private List<CollectorMsg> collectorMsgList = new ArrayList<>();
    /**
     * The pairs from position 8 on, keys 3, 4, 14, 34 and 41, shown in the expandable list under
     * the main one.
     */
    private List<CollectorMsg> collectorMsgAdd = new ArrayList<>();
    private DeviceSettingAdapter deviceSettingAdapter = null;
    private DeviceSettingAdapter deviceSettingAdapterAdd = null;
    private TextView showTv;
    private List<SystemVC> list = new ArrayList<>();
    private Handler handler;
    private long refreshTime = 3000;
    private CustomProgressDialog dialog;

    private ModbusTCPService service;

    private TextView coll1;
    private TextView coll2;

    private static final int RESULT_FAILED = 2;

    private TextView btnRefresh;

    public static final String PARAM_SSID = "param_ssid";
    private ImageView back;

    private static String tempProtocol;
    /**
     * Set only in onHiddenChanged, so it stays false until the fragment has been shown through
     * that callback, and until then no loading dialog appears.
     */
    private boolean isPageShow;
    private SharedEventViewModel sharedEventViewModel;  // 共享事件 ViewModel

    @Override
    protected View initRootView(LayoutInflater inflater) {
        this.inflater = inflater;
        return inflater.inflate(R.layout.link_fragment_link_device_msg, null);
    }

    @Override
    protected void initViews(View view) {

        // The cast means this fragment only works when hosted by LinkMainActivity; later code also
        // casts mActivity to reach the service and the stored SSID.
        context = (LinkMainActivity) mActivity;

        sharedEventViewModel=new ViewModelProvider(requireActivity()).get(SharedEventViewModel.class); //与 Activity 共享同一个 ViewModel

        handler = new Handler();
        view1 = view.findViewById(R.id.view1);
        view2 = view.findViewById(R.id.view2);
        tips = (TextView) view.findViewById(R.id.setting_tips);
        layoutLeft = (RelativeLayout) view.findViewById(R.id.layout_device_msg);
        layoutRight = (RelativeLayout) view.findViewById(R.id.layout_device_msg2);
        listView = (ListView) view.findViewById(R.id.lv_param_list);
        coll1 = (TextView) view.findViewById(R.id.layout_collector1);
        coll2 = (TextView) view.findViewById(R.id.layout_collector2);
        back = (ImageView) view.findViewById(R.id.iv_back);
        btnRefresh = (TextView) view.findViewById(R.id.tv_action);
        btnRefresh.setText(getResources().getString(R.string.link_refresh));
        back.setVisibility(View.VISIBLE);

        //加载框
        dialog = new CustomProgressDialog(context, getResources().getString(R.string.link_loading), R.drawable.frame);

        deviceMsgListView = (ListView) view.findViewById(R.id.collector_msg_listview);
        collectorMsg = context.getResources().getStringArray(R.array.link_collector_param);
        // Positions must line up: the name at index i gets the protocol key collectorList[i], and
        // index 8 and above goes to the expandable list.
        for (int i = 0; i < collectorMsg.length; i++) {
            CollectorMsg collectorMsg1 = new CollectorMsg();
            collectorMsg1.setName(collectorMsg[i]);
            collectorMsg1.setKey(collectorList[i]);
            if (i < 8) {
                collectorMsgList.add(collectorMsg1);
            } else {
                collectorMsgAdd.add(collectorMsg1);
            }
        }

        // The expandable section is inflated separately and placed below the main list inside the
        // left layout, so its own list, label and arrow are looked up from viewAdd and not from
        // the root view.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View viewAdd = inflater.inflate(R.layout.link_fragment_link_device_msg_add, null);
        params1.addRule(RelativeLayout.BELOW, R.id.collector_msg_listview);
        viewAdd.setLayoutParams(params1);
        showTv = viewAdd.findViewById(R.id.link_device_msg_show_more_tv);
        RelativeLayout controlLayout = viewAdd.findViewById(R.id.add_layout_controlor);
        layoutSwitchIv = viewAdd.findViewById(R.id.add_layout_controlor_img);
        addListView = viewAdd.findViewById(R.id.add_listview);
        // An index of -1 appends the section after the layout's existing children.
        layoutLeft.addView(viewAdd, -1);
        deviceSettingAdapter = new DeviceSettingAdapter(context, collectorMsgList);
        deviceSettingAdapterAdd = new DeviceSettingAdapter(context, collectorMsgAdd);
        deviceMsgListView.setAdapter(deviceSettingAdapter);
        addListView.setAdapter(deviceSettingAdapterAdd);

        settingAdapter = new ProSettingAdapter(context, list);
        listView.setAdapter(settingAdapter);

        btnRefresh.setText(R.string.link_refresh);
        btnRefresh.setVisibility(View.VISIBLE);
        // The refresh button stays visible on the right tab, but this guard makes it do nothing
        // there.
        btnRefresh.setOnClickListener(v -> {
            if (!isDeviceMsgFlag) {
                getDeviceMsg();
            }
        });

        coll1.setOnClickListener(v -> {
            changeLayout(0);
        });
        coll2.setOnClickListener(v -> {
            changeLayout(1);
        });
        // Back closes the whole host activity, not just this fragment.
        back.setOnClickListener(v -> requireActivity().finish());

        // The arrow angle is set from showMoreFlag before the flag is flipped, then the list is
        // shown or hidden and the label switched to match the new state.
        controlLayout.setOnClickListener(v -> {
            setAnimationRote();
            if (showMoreFlag) {
                showMoreFlag = false;
                addListView.setVisibility(View.GONE);
                showTv.setText(R.string.link_setting_collector_show_btn);
            } else {
                showMoreFlag = true;
                addListView.setVisibility(View.VISIBLE);
                showTv.setText(R.string.link_setting_collector_hide_btn);
            }
        });

        // The expandable list starts visible because showMoreFlag starts true.
        setAnimationRote();
        addListView.setVisibility(View.VISIBLE);

        listView.setOnItemClickListener(new listViewItem());
    }

    @Override
    protected void initData() {

    }

    /**
     * The message what code for a successful collector reply; it is handed to
     * DefaultResponseHandler and checked in replyCallback.
     */
    private int RESULT_QUERY_COLLECTOR_MSG = 1011;

    /**
     * Protocol keys asked for in one LinkGetDeviceDataReq. Index 10, key 14, carries the protocol
     * code, and keys in a reply are matched against these values.
     */
    private byte[] collectorList = new byte[]{1, 2, 5, 6, 7, 11, 12, 48, 3, 4, 14, 34, 41};
    /**
     * Runs on the main thread through replyHandler, so it can touch views and adapters directly.
     */
    private Handler.Callback replyCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            int current = msg.what;
            if (current == RESULT_QUERY_COLLECTOR_MSG) {
                setHandleMsg(msg);
            } else if (current == RESULT_FAILED) {
                switchLoading(false);
                int resultCode = msg.arg1;
                String failMsg = "";
                // Only the receive-exception and receive-timeout codes get a text; any other arg1
                // shows a toast with an empty message.
                if (resultCode == Collector.ERROR_CODE_RECEIVE_EXCEPTION) {
                    failMsg = getString(R.string.link_collector_result_tip_error_status);
                } else if (resultCode == Collector.ERROR_CODE_RECEIVE_TIMEOUT) {
                    failMsg = getString(R.string.link_collector_result_tip_timeout);
                }
                CustomToast.shortToast(mActivity, failMsg);
            } else if (current == 3) {
                switchLoading(false);
                CustomToast.shortToast(mActivity, R.string.link_collector_result_tip_error_status);
            }
            // Returning false does not stop the Handler from going on to its own handleMessage,
            // which does nothing here.
            return false;
        }
    };
    /**
     * Built with the no-Looper constructor, so it binds to the thread that creates the fragment.
     */
    private Handler replyHandler = new Handler(replyCallback);
    private boolean isDeviceMsgFlag = false;

    /**
     * The service is fetched lazily from the activity on first use and cached. If the activity has
     * none yet, the call returns quietly with no dialog or toast.
     */
    private void getDeviceMsg() {
        isDeviceMsgFlag = false;
        if (null == service) {
            service = ((LinkMainActivity) mActivity).getService();
        }
        if (null != service) {
            switchLoading(true);
            LinkGetDeviceDataReq lgddReq = new LinkGetDeviceDataReq(collectorList);
            // The response handler turns the reply into a message on replyHandler, with
            // RESULT_QUERY_COLLECTOR_MSG for data or RESULT_FAILED for errors. A false return
            // means the frame was not sent, so the dialog is closed here because no reply will
            // come.
            boolean isSucc = service.writeFrame(lgddReq,
                    new DefaultResponseHandler(RESULT_QUERY_COLLECTOR_MSG, RESULT_FAILED, replyHandler));
            if (!isSucc) {
                switchLoading(false);
                CustomToast.shortToast((LinkMainActivity) mActivity, R.string.link_collector_result_tip_error_status);
            }

        }


    }

    /**
     * Closing always happens; opening only happens while the page is shown, so a hidden fragment
     * never puts up the dialog.
     */
    private void switchLoading(boolean isSwitchOn) {
        if (!isSwitchOn) {
            Utils.dimissDialogSilently(dialog);
            return;
        }
        if (isPageShow) {
            Utils.showDialogSilently(dialog);
        }
    }

    private void setHandleMsg(Message msg) {
        // An empty reply closes the dialog and, on the left tab, sends the query again at once,
        // with no delay or retry limit.
        if (null == msg || null == msg.obj) {
            Utils.dimissDialogSilently(dialog);
            if (!isDeviceMsgFlag) {
                getDeviceMsg();
            }
            return;
        }
        try {
            String msgJson = msg.obj.toString();
            L.d("collector msg :" + msgJson);
            // The JSON follows the last "dat:" marker. If the marker is missing, lastIndexOf gives
            // -1 and the substring starts at index 3, which will most likely not parse and ends in
            // the catch block.
            String substring = msgJson.substring(msgJson.lastIndexOf("dat:") + 4);
            JSONObject args = new JSONObject(substring);
            // Each map key is a protocol key in decimal text and each value is its raw string. For
            // example, "14" maps to "0975,..." for the protocol entry.
            Map<String, String> hashMap = ProtocolPowerOaklUtils.object2Map(args);
            for (String s : hashMap.keySet()) {
                for (int i = 0; i < collectorMsgList.size(); i++) {
                    CollectorMsg collectorMsg1 = collectorMsgList.get(i);
                    // A key that is not numeric throws here, stopping the whole update. The
                    // finally block still refreshes both adapters with whatever was set before the
                    // failure.
                    if (collectorMsg1.getKey() == Integer.parseInt(s)) {
                        // 处理数据
                        String resultData = hashMap.get(s);
                        // Index 0 holds key 1 and is turned into a device type name by
                        // Utils.getDeviceType. Index 7 holds key 48, a comma-separated status
                        // string.
                        if (i == 0) {
                            // 设备类型
                            resultData = Utils.getDeviceType(resultData);
                        } else if (i == 7) {
                            // 设备连接状态
                            String[] split = resultData.split(",");
                            // The third field picks the label. With "a,b,1", index 1 gives
                            // R.string.link_collect2router. An index of 2 or more keeps the raw
                            // string.
                            int index = Integer.parseInt(split[2]);
                            if (index < devConnStatusList.length) {
                                resultData = context.getResources().getString(devConnStatusList[index]);
                            }
                        }
                        collectorMsg1.setVal(resultData);
                        break;
                    }
                }

                for (int i = 0; i < collectorMsgAdd.size(); i++) {
                    CollectorMsg collectorMsg2 = collectorMsgAdd.get(i);
                    if (collectorMsg2.getKey() == Integer.parseInt(s)) {
                        String mess = hashMap.get(s);
                        // collectorList[10] is key 14, whose first comma field is the device
                        // protocol code used to choose the protocol file.
                        if (collectorMsg2.getKey() == collectorList[10]) {
                            String[] split = mess.split(",");
                            String substringName = split[0];
                            L.e(" \u8bbe\u5907\u534f\u8bae\u300b\u300b\u300b\uff1a" + substringName);

                            // Code 0230 is loaded with the 0942 file, so both codes share one
                            // configuration.
                            if (substringName.equals("0230")) {
                                substringName = "0942";
                            }
                            // The name is stored in static fields of ProtocolPowerOaklUtils so
                            // that dataInit and onHiddenChanged can read it later.
                            // isLoadProtocolSucc is set once any protocol code arrives, whether or
                            // not the file exists.
                            ProtocolPowerOaklUtils.protocolName = substringName + ".json";
                            protocolName = ProtocolPowerOaklUtils.protocolName;
                            ProtocolPowerOaklUtils.isLoadProtocolSucc = true;
                            L.e(" \u8bbe\u5907\u534f\u8bae\uff1a" + substringName);

                            // Only code 0975 shows the radio4 tab in the activity, sets the static
                            // flag in LinkMainActivity and sends the shared ViewModel event to
                            // other observers.
                            if (substringName.equals("0975")) {

                                LinkMainActivity.DISPLAY_FLOW_FRAGMENT = true;

                                getActivity().findViewById(R.id.radio4).setVisibility(View.VISIBLE);

                                Intent intent = new Intent("jerry");
                                String status = "yes";
                                intent.putExtra("change", status);

                                L.e("\u7cfb\u7edf\u4fe1\u606f\u754c\u9762\u5df2\u53d1\u51fa\u5e7f\u64ad");
                                sharedEventViewModel.sendEvent("jerry","yes"); //用ViewModel发出事件

                                L.e("\u7cfb\u7edf\u4fe1\u606f\u754c\u9762\u5df2\u53d1\u51fa\u5e7f\u64ad");
                            }

                            initData();
                        }
                        // The raw value is stored even for key 14, so the list shows the code as
                        // the device sent it, before the 0230 mapping.
                        collectorMsg2.setVal(hashMap.get(s));
                        break;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            switchLoading(false);
        } finally {
            // Runs on success and on failure, so the dialog is always closed and both lists
            // redrawn after each reply.
            Utils.dimissDialogSilently(dialog);
            deviceSettingAdapter.notifyDataSetChanged();
            deviceSettingAdapterAdd.notifyDataSetChanged();
        }
    }

    /**
     * Positions come from the right-tab list, which dataInit fills from
     * configuration.getSystemInfoVC(), so the same index is used in both.
     */
    public class listViewItem implements AdapterView.OnItemClickListener {
        private SystemVC setting = null;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // If there is no configuration yet, the exception is swallowed and setting keeps
                // its last value. It is null only before the first successful tap.
                setting = configuration.getSystemInfoVC().get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (setting == null)
                return;
            List<Segment> segmentList = setting.getSegments();
            if (segmentList != null && segmentList.size() > 0) {
                Intent intent = new Intent(context, LinkParamMsgActivity.class);
                Bundle bundle = new Bundle();
                String link_title = null;
                try {
                    // The title comes from the displayed list. Utils.isZh returning 0 selects the
                    // Chinese title, anything else the English one, and either falls back to the
                    // base title when empty.
                    SystemVC systemVC = list.get(position);
                    if (Utils.isZh(context) == 0) {
                        link_title = systemVC.getTitle().getZh_cn();
                        if (TextUtils.isEmpty(link_title))
                            link_title = systemVC.getTitle().getBase();
                    } else {
                        link_title = systemVC.getTitle().getEn_us();
                        if (TextUtils.isEmpty(link_title))
                            link_title = systemVC.getTitle().getBase();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    link_title = null;
                }
                bundle.putString("eb_protocol_name", protocolName);
                // The cast only works if getSegments returns an ArrayList whose items are
                // Parcelable.
                bundle.putParcelableArrayList("param", (ArrayList<? extends Parcelable>) segmentList);
                bundle.putString("link_title", link_title);
                // The SSID is stored by the activity and passed on so the parameter screen can use
                // it.
                String ssid = ((LinkMainActivity) mActivity).getStoredSSID();
                L.i(" SSID:" + ssid);
                bundle.putString(PARAM_SSID, ssid);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }


    /**
     * Indexed by the third field of key 48: 0 is wifi connected, 1 is collector-to-router.
     */
    private int[] devConnStatusList = new int[]{R.string.link_connect_wifi_connected, R.string.link_collect2router};
    private int[] wifiConnStatusList = new int[]{R.string.link_connect_wifi_connected, R.string.link_device_conn_none, R.string.link_device_conn_dhcp_failed};

    /**
     * 数据初始化，加载协议配置并刷新列表
     */
    private void dataInit() {
        // If no protocol has been read yet, protocolName is null and the equals call below throws.
        // The catch then leaves the list and tips as they were, and the tip check just above has
        // already shown the no-protocol tip on the right tab.
        try {

            protocolName = ProtocolPowerOaklUtils.protocolName;
            if (isDeviceMsgFlag) {
                isShowNoProtocolTips(TextUtils.isEmpty(protocolName));
            }
            // Only "0975.json" is loaded through ProtocolPowerOaklUtils; every other name goes
            // through ProtocolUtils.
            if(protocolName.equals("0975.json"))
            {
                configuration = ProtocolPowerOaklUtils.getProConfiguration(context, protocolName);//0975协议使用 ProtocolPowerOaklUtils 加载配置
            }
            else
                configuration = ProtocolUtils.getProConfiguration(context, protocolName); //其他协议使用 ProtocolUtils 加载配置

            // The old entries are cleared and the adapter notified first, so a failed or empty
            // load leaves no stale rows.
            if (list != null && list.size() > 0) {
                list.clear();
                settingAdapter.notifyDataSetChanged();
            }
            // A null configuration shows the no-protocol tip in place of the list.
            if (configuration != null && list != null) {
                list.addAll(configuration.getSystemInfoVC());
                settingAdapter.notifyDataSetChanged();
                isShowNoProtocolTips(false);
            } else {
                isShowNoProtocolTips(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tip and the list are mutually exclusive: showing one always hides the other.
     */
    private void isShowNoProtocolTips(boolean isShow) {
        if (isShow) {
            tips.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            tips.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    // 当页面隐藏/显示时，会回调此方法，参数hidden为true,表示隐藏页面，反之则表示显示页面
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Both branches run only when the page becomes visible; hiding only clears isPageShow.
        isPageShow = !hidden;
        if (!hidden) {
            if (!isDeviceMsgFlag) {
                getDeviceMsg();
            }
            // On the right tab with no protocol ever received, the list is emptied and the tip
            // shown without trying to load a file.
            if (isDeviceMsgFlag && ProtocolPowerOaklUtils.protocolName == null
                    && !ProtocolPowerOaklUtils.isLoadProtocolSucc) {
                list.clear();
                settingAdapter.notifyDataSetChanged();
                isShowNoProtocolTips(true);
            }
        }
    }

    @Override
    public void onResume() {
        // The back icon may be missing when the view has not been created yet, hence the null
        // check.
        if (back != null) {
            back.setVisibility(View.VISIBLE);
        }
        super.onResume();
        L.e("result >>>: \u7cfb\u7edf\u4fe1\u606f\u754c\u9762\u7684 onResume()\u6267\u884c\u4e86");
    }

    @Override
    public void onPause() {
        super.onPause();
        L.e("result >>>: \u7cfb\u7edf\u4fe1\u606f\u754c\u9762\u7684 onPause()\u6267\u884c\u4e86");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    private boolean showMoreFlag = true;

    /**
     * The arrow turns over 500 ms: 0 degrees when showMoreFlag is true, 180 when false.
     */
    private void setAnimationRote() {
        if (showMoreFlag) {
            layoutSwitchIv.animate().setDuration(500).rotation(0).start();

        } else {
            layoutSwitchIv.animate().setDuration(500).rotation(180).start();

        }
    }

    /**
     * Index 0 is the collector-info tab, any other value the protocol tab. The flag assignments
     * here are what the refresh button, onHiddenChanged and setHandleMsg use to tell the tabs
     * apart.
     */
    private void changeLayout(int layoutId) {
        if (layoutId == 0) {
            // Switching back to the left tab does not send a new query; only the refresh button or
            // the page becoming visible does.
            isDeviceMsgFlag = false;
            coll1.setTextColor(getResources().getColor(R.color.link_bgcolor));
            coll2.setTextColor(getResources().getColor(R.color.link_top_tab_text_color_default));

            view2.setBackgroundColor(getResources().getColor(R.color.link_bottom_line_dark));
            view1.setBackgroundColor(getResources().getColor(R.color.link_bottom_line_light));

            layoutRight.setVisibility(View.GONE);
            layoutLeft.setVisibility(View.VISIBLE);
            btnRefresh.setVisibility(View.VISIBLE);

        } else {
            coll1.setTextColor(getResources().getColor(R.color.link_top_tab_text_color_default));
            coll2.setTextColor(getResources().getColor(R.color.link_bgcolor));

            view2.setBackgroundColor(getResources().getColor(R.color.link_bottom_line_light));
            view1.setBackgroundColor(getResources().getColor(R.color.link_bottom_line_dark));

            layoutLeft.setVisibility(View.GONE);
            layoutRight.setVisibility(View.VISIBLE);

            listView.setVisibility(View.VISIBLE);
            // The flag is set before dataInit so that it applies the no-protocol tip check.
            isDeviceMsgFlag = true;

            dataInit();
        }
    }




    //    接受刷新事件的方法
    public void getEventRefresh(MessageEvent myMessageEvent) {
        // Reloads the protocol list from the current static protocol name. dataInit clears the
        // list again itself, so this clear only matters when the load throws.
        if (list != null) {
            list.clear();
        }
        dataInit();
    }

}
