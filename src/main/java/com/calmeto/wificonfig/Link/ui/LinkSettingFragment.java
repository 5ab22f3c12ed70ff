/*
 * Shows a collector's system-settings screen with two tabs: the first offers restart, reset and
 * update actions, and the second lists protocol-defined setting items. Tapping an action records
 * setFunIndex and opens a confirmation dialog. On confirm, a LinkSetCollectorReq is written
 * through the activity's ModbusTCPService, and the reply arrives on replyHandler, which toasts a
 * status text and dismisses the dialog. dataInit rebuilds the item list from the loaded protocol
 * configuration whenever the second tab is chosen or getEventRefresh is called. Items with
 * segments open LinkDeviceSettingActivity.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.wificonfig.Link.bean.Configuration;
import com.calmeto.wificonfig.Link.bean.MessageEvent;
import com.calmeto.wificonfig.Link.bean.Segment;
import com.calmeto.wificonfig.Link.bean.SystemVC;
import com.calmeto.smartclient.link.collector.Collector;
import com.calmeto.smartclient.link.collector.DefaultResponseHandler;
import com.calmeto.modbus.SetCollectorRsp;
import com.calmeto.smartclient.link.modbus.wrapper.CollectorParam;
import com.calmeto.smartclient.link.modbus.wrapper.LinkSetCollectorReq;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;
import com.calmeto.smartclient.link.ui.BaseFragment;
import com.calmeto.smartclient.link.ui.LinkMainActivity;
import com.calmeto.wificonfig.Link.ui.adapter.ProSettingAdapter;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.wificonfig.Link.util.L;
import com.calmeto.wificonfig.Link.util.ProtocolPowerOaklUtils;
import com.calmeto.wificonfig.Link.util.ProtocolUtils;
import com.calmeto.wificonfig.Link.util.Utils;
import com.calmeto.wificonfig.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LinkSettingFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Bundle key under which onItemClick passes the activity's stored SSID to the detail screen.
     */
    public static final String PARAM_SSID = "param_ssid";

    /**
     * Message code for a failed request; it is given to DefaultResponseHandler together with
     * RESULT_QUERY_COLLECTOR_MSG and matched in replyHandler.
     */
    private static final int RESULT_FAILED = 2;

    /**
     * Action indexes: each one picks dialogMsg[index] as the dialog text and is sent as index plus
     * one, so restart sends "1", reset "2" and update "3".
     */
    protected static final int SETTING_RESTART = 0x00;
    protected static final int SETTING_RESET = 0x01;
    protected static final int SETTING_UPDATE = 0x02;

    private RelativeLayout layoutLeft, layoutRight;
    private TextView coll1, coll2;
    private RelativeLayout setLayout1,setLayout2, setLayout3;
    private View view1,view2;
    private TextView tips;
    private ModbusTCPService service;
    private ImageView back;
    private ListView listView;
    private ProSettingAdapter settingAdapter = null;
    private Context context;
    private CommonDialog dialog;
    /**
     * Set in initViews from ProtocolUtils, then overwritten by each dataInit call from
     * ProtocolPowerOaklUtils; the last value set is what onItemClick forwards.
     */
    String protocolName = null;

    /**
     * Backing data handed to settingAdapter; each change to it is followed by
     * notifyDataSetChanged.
     */
    private List<SystemVC> list = new ArrayList<>();

    /**
     * Message code for a successful reply; setHandleMsg reads its obj as a SetCollectorRsp.
     */
    private int RESULT_QUERY_COLLECTOR_MSG = 0x3f3;

    /**
     * Index of the action last tapped; showDialog and its confirm callback read it later for the
     * text, title and request value.
     */
    private int setFunIndex = 0x00;
    /**
     * Function code sent with each setting request; nothing in this class reassigns it.
     */
    private byte setFunCode = CollectorParam.SYSTEM_SETTING;

    /**
     * True while the second tab is shown; it gates the no-protocol tip in dataInit and
     * onHiddenChanged.
     */
    private boolean isDeviceMsgFlag = false;

    /**
     * Loaded lazily from R.array.system_setting on the first showDialog and indexed by
     * setFunIndex.
     */
    private String[] dialogMsg = null;

    /**
     * Handles replies to requests written in showDialog: success shows the reply's status text,
     * failure shows a text chosen by error code, and in both cases the confirmation dialog is
     * dismissed afterwards.
     */
    private Handler replyHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == RESULT_QUERY_COLLECTOR_MSG) {
                setHandleMsg(msg);
            } else if (msg.what == RESULT_FAILED) {
                // Stays empty for error codes other than the two checked below, so the toast then
                // shows no text.
                String text = "";
                if (msg.arg1 == Collector.ERROR_CODE_RECEIVE_EXCEPTION) {
                    text = getString(R.string.link_collector_result_tip_error_status);
                } else if (msg.arg1 == Collector.ERROR_CODE_RECEIVE_TIMEOUT) {
                    text = getString(R.string.link_collector_result_tip_timeout);
                }
                CustomToast.shortToast(((LinkMainActivity) mActivity), text);
            }

            Utils.dimissDialogSilently(dialog);

            // Returning false leaves the message unconsumed, so the Handler's own handleMessage
            // also runs.
            return false;
        }
    });

    /**
     * Loaded lazily from R.array.system_setting_resp and indexed by the reply status.
     */
    private String[] systemSettingResp = null;

    @Override
    protected View initRootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.link_fragment_link_setting, null);
    }

    @Override
    protected void initViews(View parentView) {

        // mActivity is treated as a LinkMainActivity here and in later casts that reach the
        // service and stored SSID.
        context = (LinkMainActivity) mActivity;
        //view
        view1 = parentView.findViewById(R.id.view1);
        view2 = parentView.findViewById(R.id.view2);
        tips = parentView.findViewById(R.id.setting_tips);
        layoutLeft = parentView.findViewById(R.id.layout_device_msg);
        layoutRight = parentView.findViewById(R.id.layout_device_msg2);
        listView = parentView.findViewById(R.id.lv_param_list);
        coll1 = parentView.findViewById(R.id.layout_collector1);
        coll2 = parentView.findViewById(R.id.layout_collector2);
        back = parentView.findViewById(R.id.iv_back);
        back.setVisibility(View.VISIBLE);
        parentView.findViewById(R.id.tv_action).setVisibility(View.GONE);
        setLayout1 = parentView.findViewById(R.id.setting_layout1);
        setLayout2 = parentView.findViewById(R.id.setting_layout2);
        setLayout3 = parentView.findViewById(R.id.setting_layout3);
        // The adapter receives the same list instance that dataInit later clears and refills.
        settingAdapter = new ProSettingAdapter(context, list);
        listView.setAdapter(settingAdapter);
        coll1.setOnClickListener((view)-> changeLayout(0));
        coll2.setOnClickListener((view)-> changeLayout(1));
        back.setOnClickListener((view)-> Objects.requireNonNull(getActivity()).finish());
        // Each action tile records its index before opening the dialog, because showDialog and its
        // confirm callback read setFunIndex.
        setLayout1.setOnClickListener((view)-> {
            setFunIndex = SETTING_RESTART;
            showDialog();
        });
        setLayout2.setOnClickListener((view)-> {
            setFunIndex = SETTING_RESET;
            showDialog();
        });
        setLayout3.setOnClickListener((view)-> {
            setFunIndex = SETTING_UPDATE;
            showDialog();
        });
        listView.setOnItemClickListener(this);
        protocolName = ProtocolUtils.protocolName;
        L.e("系统设置界面 协议名：" + protocolName);
        // Loads the list once at start; the empty-protocol tip is not applied yet, because
        // isDeviceMsgFlag is still false.
        dataInit();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again on the second tab with no protocol loaded, the
        // list is emptied and the tip replaces it.
        if (!hidden && isDeviceMsgFlag && ProtocolPowerOaklUtils.protocolName == null &&
                !ProtocolPowerOaklUtils.isLoadProtocolSucc) {
            list.clear();
            settingAdapter.notifyDataSetChanged();
            isShowNoProtocolTips(true);
        }
    }

    private void dataInit() {
        // Re-reads the protocol name on every call, so a protocol loaded later is picked up on a
        // tab change or refresh.
        protocolName = ProtocolPowerOaklUtils.protocolName;
        boolean isEmpty = TextUtils.isEmpty(protocolName);
        // A blank name only shows the tip on the second tab; the configuration result below then
        // sets the final visibility.
        if (isDeviceMsgFlag) {
            isShowNoProtocolTips(isEmpty);
        }

        // Clears old items first so repeated calls do not append duplicates.
        if (list != null && list.size() > 0) {
            list.clear();
            settingAdapter.notifyDataSetChanged();
        }
        try {
            L.e("初始化之后的 协议名：" + protocolName);
            Configuration configuration = null;
            // Only this exact name is parsed with ProtocolPowerOaklUtils; any other name, null
            // included, goes to ProtocolUtils.
            if ("0975.json".equals(protocolName)) {
                configuration = ProtocolPowerOaklUtils.getProConfiguration(context, protocolName);
            } else {
                configuration = ProtocolUtils.getProConfiguration(context, protocolName);
            }

            // A null configuration shows the tip. An exception during loading is only printed,
            // which leaves the list empty and the visibility as set above.
            if (configuration != null) {
                list.addAll(configuration.getSystemSettingVC());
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
     * true shows the tip and hides the list; false does the reverse.
     */
    private void isShowNoProtocolTips(boolean isEmpty) {
        if (isEmpty) {
            tips.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            tips.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void setHandleMsg(Message msg) {
        // A message without a payload is only logged.
        if (msg == null || msg.obj == null) {
            L.e("Message is null");
            return;
        }

        if (systemSettingResp == null) {
            systemSettingResp = context.getResources().getStringArray(R.array.system_setting_resp);
        }

        try {
            SetCollectorRsp rsp = (SetCollectorRsp) msg.obj;
            if (rsp == null) {
                return;
            }

            // The status is used directly as an array index; for example, status 0 shows the first
            // entry of system_setting_resp. An index outside the array throws and is caught below.
            CustomToast.shortToast((LinkMainActivity) mActivity, systemSettingResp[rsp.status]);
        } catch (Exception e) {
            L.e("result >>>:" + msg.obj);
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // back is null until initViews has run.
        if (back != null)
            back.setVisibility(View.VISIBLE);
        super.onResume();
        L.e("result >>>: 系统设置界面的 onResume()执行了");
    }

    @Override
    public void onPause() {
        super.onPause();
        L.e("result >>>: 系统设置界面的 onPause()执行了");
    }

    @Override
    public void onStop() {
        super.onStop();
        L.e("result >>>: 系统设置界面的 onStop()执行了");
    }

    /**
     * Index 0 selects the first tab; any other value selects the second tab and reloads the
     * setting list.
     */
    private void changeLayout(int index) {
        if (index == 0) {
            isDeviceMsgFlag = false;
            coll1.setTextColor(getResources().getColor(R.color.link_bgcolor));
            coll2.setTextColor(getResources().getColor(R.color.link_top_tab_text_color_default));
            view2.setBackgroundColor(getResources().getColor(R.color.link_bottom_line_dark));
            view1.setBackgroundColor(getResources().getColor(R.color.link_bottom_line_light));
            layoutRight.setVisibility(View.GONE);
            layoutLeft.setVisibility(View.VISIBLE);
        } else {
            coll1.setTextColor(getResources().getColor(R.color.link_top_tab_text_color_default));
            coll2.setTextColor(getResources().getColor(R.color.link_bgcolor));
            view2.setBackgroundColor(getResources().getColor(R.color.link_bottom_line_light));
            view1.setBackgroundColor(getResources().getColor(R.color.link_bottom_line_dark));
            layoutRight.setVisibility(View.VISIBLE);
            layoutLeft.setVisibility(View.GONE);
            // The list is forced visible before dataInit, which may hide it again if no protocol
            // is available.
            listView.setVisibility(View.VISIBLE);
            isDeviceMsgFlag = true;
            dataInit();
        }
    }

    private void showDialog() {
        if (dialogMsg == null) {
            dialogMsg = getResources().getStringArray(R.array.system_setting);
        }
        // The confirm callback fetches the service lazily from the activity; with no service,
        // nothing is sent and the dialog just closes.
        dialog = new CommonDialog(context, R.style.CommonDialog, dialogMsg[setFunIndex], (dialog1, comfirm) -> {
            if (comfirm) {
                if (service == null) {
                    service = ((LinkMainActivity) mActivity).getService();
                }
                if (service != null) {
                    // For example, SETTING_RESET (1) sends the value "2" together with setFunCode.
                    LinkSetCollectorReq collectorReq = new LinkSetCollectorReq(setFunCode, "" + (setFunIndex + 1));
                    boolean setRet = service.writeFrame(collectorReq, new DefaultResponseHandler(RESULT_QUERY_COLLECTOR_MSG, RESULT_FAILED, replyHandler));
                    // A false return from writeFrame shows the error-status toast at once; after a
                    // true return, feedback comes through replyHandler.
                    if (!setRet) {
                        CustomToast.shortToast(((LinkMainActivity) mActivity), R.string.link_collector_result_tip_error_status);
                    }
                }
            }

            dialog1.dismiss();
        });
        // Restart and reset get their own titles; update keeps the general system-setting title.
        int title = R.string.link_config_system_setting_title;
        if (setFunIndex == SETTING_RESET) {
            title = R.string.link_config_setting_collector_fun_reset;
        } else if (setFunIndex == SETTING_RESTART) {
            title = R.string.link_config_setting_collector_fun_restart;
        }
        dialog.setTitle(context.getResources().getString(title));
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter lookup is guarded, so a failing lookup just ends the click.
        SystemVC item = null;
        try {
            item = (SystemVC) settingAdapter.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (item == null) return;

        List<Segment> segments = item.getSegments();
        // Only items with at least one segment open the detail screen; other items do nothing.
        if (segments != null && segments.size() > 0) {
            Intent intent = new Intent(context, LinkDeviceSettingActivity.class);
            Bundle bundle = new Bundle();
            String linkTitle = null;
            try {
                SystemVC systemSettingVC = list.get(position);
                // Utils.isZh returning 0 picks the Chinese title and any other value the English
                // one, and a blank localized title falls back to base. If this block throws,
                // linkTitle stays null and the screen still opens.
                if (Utils.isZh(context) == 0) {
                    linkTitle = systemSettingVC.getTitle().getZh_cn();
                    if (TextUtils.isEmpty(linkTitle)) {
                        linkTitle = systemSettingVC.getTitle().getBase();
                    }
                } else {
                    linkTitle = systemSettingVC.getTitle().getEn_us();
                    if (TextUtils.isEmpty(linkTitle)) {
                        linkTitle = systemSettingVC.getTitle().getBase();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            bundle.putString("eb_protocol_name", protocolName);
            bundle.putParcelableArrayList("param", (ArrayList<? extends Parcelable>) segments);
            bundle.putString("link_title", linkTitle);
            bundle.putString(PARAM_SSID, ((LinkMainActivity) mActivity).getStoredSSID());
            intent.putExtras(bundle);
            startActivity(intent);

        }
    }


    /**
     * Reloads the setting list from the current protocol; the event's content is not read.
     */
    public void getEventRefresh(MessageEvent messageEvent) {
        dataInit();
    }
}
