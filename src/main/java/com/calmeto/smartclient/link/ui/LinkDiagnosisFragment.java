/*
 * Runs a three-link connection check against a data collector, shows the result for each link, and
 * can ask the collector to restart. The diagnose and restart buttons build Modbus requests and
 * pass them to the activity's ModbusTCPService, each with a response handler that carries a
 * success code and the shared failure code. Replies come back as messages to mHandler, which
 * dispatches on that code to handleDiagnose, handleReboot or handleFailed. A successful diagnosis
 * reply carries a comma-separated status string that refreshUI maps onto the three progress bars,
 * error icons and advice panels. Whenever the page is shown again, initUI puts those views back in
 * their pending state.
 */
package com.calmeto.smartclient.link.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.link.collector.Collector;
import com.calmeto.smartclient.link.collector.DefaultResponseHandler;
import com.calmeto.modbus.ModBusHeader;
import com.calmeto.modbus.ModBusMsg;
import com.calmeto.modbus.QueryCollectorReq;
import com.calmeto.modbus.QueryCollectorRsp;
import com.calmeto.modbus.SetCollectorRsp;
import com.calmeto.smartclient.link.modbus.wrapper.CollectorParam;
import com.calmeto.smartclient.link.modbus.wrapper.LinkSetCollectorReq;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;

public class LinkDiagnosisFragment extends BaseFragment implements
        View.OnClickListener {
    /**
     * These are the message codes for mHandler. RESULT_REBOOT and RESULT_DIAGNOSE mark replies to
     * the restart and diagnose requests, and RESULT_FAILED marks a failed exchange for either one.
     */
    private static final int RESULT_REBOOT = 0;
    private static final String TAG = "com.calmeto.modbus.indep.LinkDiagnosisFragment";
    private static final int RESULT_DIAGNOSE = 1;
    private static final int RESULT_FAILED = 2;

    /**
     * Each of the three links (inverter to collector, collector to router, router to server) has
     * an error icon, a progress bar and an advice panel, and refreshUI and initUI always set all
     * three together.
     */
    private ImageView mInverterCollectorErrorIv;
    private ProgressBar mInverterCollectorPb;
    private ImageView mCollectorRouterErrorIv;
    private ProgressBar mCollecorRouterPb;
    private ImageView mRouterServerErrorIv;
    private ProgressBar mRouterServerPb;
    private View mInverterCollectAdviseView;
    private View mCollectorRouterAdviseView;
    private View mRouterServerAdviseView;
    private Button mRestartDeviceBtn;
    private Button mRediagnoseBtn;
    private Button mNetworkSettingBtn;
    private TextView mMainTitleTv;
    private ImageView mHeaderBackIv;
    private TextView mHeaderActionTv;
    private TextView mVersionVTitleTv;
    private TextView mVersionTitleTv;

    @Override
    protected View initRootView(final LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_link_diagnosis, null);
    }

    @Override
    protected void initViews(final View rootView) {
        mInverterCollectorPb = (ProgressBar) findView(rootView, R.id.pb_inverter_collector_status);
        mInverterCollectorErrorIv = (ImageView) findView(rootView, R.id.iv_inverter_collector_status_disconnected);
        mCollecorRouterPb = (ProgressBar) findView(rootView, R.id.pb_collector_router_status);

        mCollectorRouterErrorIv = (ImageView) findView(rootView, R.id.iv_collector_router_status_disconnected);
        mRouterServerPb = (ProgressBar) findView(rootView, R.id.pb_router_server_status);
        mRouterServerErrorIv = (ImageView) findView(rootView, R.id.iv_router_server_status_disconnected);
        mInverterCollectAdviseView = findView(rootView, R.id.ll_inverter_collector_connect_advise);
        mCollectorRouterAdviseView = findView(rootView, R.id.ll_collector_router_connect_advise);
        mRouterServerAdviseView = findView(rootView, R.id.ll_router_server_connect_advise);
        mRestartDeviceBtn = (Button) findView(rootView, R.id.btn_restart);
        mRediagnoseBtn = (Button) findView(rootView, R.id.btn_rediagnose);
        mNetworkSettingBtn = (Button) findView(rootView, R.id.btn_network_setting);
        mHeaderBackIv = (ImageView) findView(rootView, R.id.iv_back);
        mMainTitleTv = (TextView) findView(rootView, R.id.tv_main_title);
        mVersionVTitleTv = (TextView) findView(rootView, R.id.tv_sub_title_v);
        mVersionTitleTv = (TextView) findView(rootView, R.id.tv_sub_title);
    }
    private View findView(View rootView,int resid) {
        return rootView.findViewById(resid);
    }
    @Override
    protected void initData() {
        // Makes the header title, version labels and back arrow visible and fills their text. The
        // fragment handles all four click sources itself in onClick.
        mMainTitleTv.setVisibility(View.VISIBLE);
        mVersionVTitleTv.setVisibility(View.VISIBLE);
        mVersionTitleTv.setVisibility(View.VISIBLE);
        mHeaderBackIv.setVisibility(View.VISIBLE);
        mMainTitleTv.setText(getString(R.string.app_name));
        mVersionVTitleTv.setText(getString(R.string.header_version));
        mVersionTitleTv.setText(getString(R.string.version));
        mRediagnoseBtn.setOnClickListener(this);
        mRestartDeviceBtn.setOnClickListener(this);
        mNetworkSettingBtn.setOnClickListener(this);
        mHeaderBackIv.setOnClickListener(this);
    }

    /**
     * Expects at least three comma-separated integers. The first link counts as healthy when its
     * value is above zero, the other two when their value equals zero. A healthy link gets
     * progress 10, an invisible error icon and a gone advice panel; any other value gives progress
     * 5 with the icon and advice shown. For "1,0,2" the first two links show as healthy, and the
     * router-to-server link shows its error and advice.
     */
    private void refreshUI(String devstatus) {
        // Replies can arrive after the fragment has left its activity, so the views are left alone
        // while it is not attached.
        if (!mAttached) {
            return;
        }
        Log.d(TAG, "" + devstatus);
        // A null or empty status leaves the views exactly as they were.
        if(TextUtils.isEmpty(devstatus)){
            return;
        }
        String[] status = devstatus.split(",");
        int devStatus = Integer.parseInt(status[0]);
        int ccStatus = Integer.parseInt(status[1]);
        int csStatus = Integer.parseInt(status[2]);
        int defPro = 5;
        if (devStatus > 0) {
            defPro = 10;
            mInverterCollectorErrorIv.setVisibility(View.INVISIBLE);
            mInverterCollectorPb.setProgress(defPro);
            mInverterCollectAdviseView.setVisibility(View.GONE);
        } else {
            defPro = 5;
            mInverterCollectorErrorIv.setVisibility(View.VISIBLE);
            mInverterCollectorPb.setProgress(defPro);
            mInverterCollectAdviseView.setVisibility(View.VISIBLE);
        }

        if (ccStatus == 0) {
            defPro = 10;
            mCollectorRouterErrorIv.setVisibility(View.INVISIBLE);
            mCollecorRouterPb.setProgress(defPro);
            mCollectorRouterAdviseView.setVisibility(View.GONE);
        } else {
            defPro = 5;
            mCollectorRouterErrorIv.setVisibility(View.VISIBLE);
            mCollecorRouterPb.setProgress(defPro);
            mCollectorRouterAdviseView.setVisibility(View.VISIBLE);
        }

        if (csStatus == 0) {
            defPro = 10;
            mRouterServerErrorIv.setVisibility(View.INVISIBLE);
            mRouterServerPb.setProgress(defPro);
            mRouterServerAdviseView.setVisibility(View.GONE);
        } else {
            defPro = 5;
            mRouterServerErrorIv.setVisibility(View.VISIBLE);
            mRouterServerPb.setProgress(defPro);
            mRouterServerAdviseView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The restart and rediagnose buttons send requests. The network setting button, the header
        // action and the back arrow all return to the connect page through the activity.
        switch (v.getId()) {
            case R.id.btn_restart:
                reStartCollector();
                break;
            case R.id.btn_rediagnose:
                // The label changes once a diagnosis has been started, and onHiddenChanged puts
                // the original label back.
                mRediagnoseBtn.setText(getString(R.string.network_rediagnose));
                reDiagnose();
                break;
            case R.id.btn_network_setting:
                ((LinkMainActivity) mActivity).selectTab(LinkMainActivity.ID_FRAGMENT_CONNECT);
                break;
            case R.id.tv_action:
                ((LinkMainActivity) mActivity).selectTab(LinkMainActivity.ID_FRAGMENT_CONNECT);
                break;
            case R.id.iv_back:
                ((LinkMainActivity) mActivity)
                        .selectTab(LinkMainActivity.ID_FRAGMENT_CONNECT);
                break;

            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // This runs when the activity shows the fragment through show(). Resetting here means each
        // visit starts from the pending state instead of the previous result.
        if (!hidden) {
            mRediagnoseBtn.setText(getString(R.string.diagnose));
            initUI();
        }
    }

    /**
     * In the pending state every link shows its error icon at progress 5, and the advice panels
     * stay gone until a real result marks a link as failed.
     */
    private void initUI() {
        mInverterCollectorErrorIv.setVisibility(View.VISIBLE);
        mInverterCollectorPb.setProgress(5);
        mInverterCollectAdviseView.setVisibility(View.GONE);
        mCollectorRouterErrorIv.setVisibility(View.VISIBLE);
        mCollecorRouterPb.setProgress(5);
        mCollectorRouterAdviseView.setVisibility(View.GONE);
        mRouterServerErrorIv.setVisibility(View.VISIBLE);
        mRouterServerPb.setProgress(5);
        mRouterServerAdviseView.setVisibility(View.GONE);
    }

    /**
     * Created with no looper argument, so it is tied to the looper of the thread that constructs
     * the fragment, and handleMessage runs on that thread. Codes other than the three constants
     * are ignored.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT_REBOOT:
                    handleReboot(msg);
                    break;
                case RESULT_DIAGNOSE:
                    handleDiagnose(msg);
                    break;
                case RESULT_FAILED:
                    handleFailed(msg);
                    break;
            }
        }
    };

    /**
     * Maps the collector error code in arg1 to a tip. A code that matches none of the three
     * branches toasts an empty tip.
     */
    private void handleFailed(Message msg) {
        if (!mAttached) {
            return;
        }
        CharSequence tip = "";
        int errorCode = msg.arg1;
        if (errorCode == Collector.ERROR_CODE_COLLECTOR_BUSY) {
            tip = getString(R.string.collector_result_tip_busy);
        } else if (errorCode == Collector.ERROR_CODE_RECEIVE_EXCEPTION) {
            tip = getString(R.string.collector_result_tip_error_status);
        } else if (errorCode == Collector.ERROR_CODE_RECEIVE_TIMEOUT) {
            tip = getString(R.string.collector_result_tip_timeout);
        }

        toastTip(tip);
    }

    /**
     * While the activity has no bound service yet, nothing is sent and nothing is shown.
     */
    private void reStartCollector() {
        ModbusTCPService modbusTCPService = ((LinkMainActivity) mActivity).getService();
        if (modbusTCPService != null) {
            // 构造请求包
            ModBusMsg smartcfgreq = new LinkSetCollectorReq((byte) CollectorParam.SYSTEM_SETTING, String.valueOf(1));
            boolean writeframe = modbusTCPService.writeFrame(smartcfgreq, new DefaultResponseHandler(RESULT_REBOOT, RESULT_FAILED, mHandler));
            if (!writeframe) {
                CharSequence tip = getString(R.string.collector_result_tip_error_status);
                toastTip(tip);
            }
        }
    }

    /**
     * The toast goes through the activity, so a detached fragment shows nothing.
     */
    private void toastTip(CharSequence tip) {
        if (mAttached) {
            CustomToast.longToast(mActivity, tip.toString());
        }
    }

    /**
     * Acts only on ERROR_CODE_SUCCESS in arg1, and any other code is dropped here. On success
     * msg.obj is a QueryCollectorRsp: a code of 0 shows the success tip and passes dat to
     * refreshUI, and any other code shows the generic failure tip. No attachment check is needed
     * here because toastTip and refreshUI each make their own.
     */
    private void handleDiagnose(Message msg) {

        final int errorCode = msg.arg1;
        if (errorCode == Collector.ERROR_CODE_SUCCESS) {
            QueryCollectorRsp collectorRsp = (QueryCollectorRsp) msg.obj;
            final byte state = collectorRsp.code;
            if (state == 0) {
                String dat = collectorRsp.dat;
                CharSequence tip = getString(R.string.collector_result_tip_success_diagnose);
                toastTip(tip);
                refreshUI(dat);
            } else {
                CharSequence tip = getString(R.string.network_set_resp_tip_failed);
                toastTip(tip);
            }
        }

    }

    /**
     * Has the same shape as handleDiagnose, but msg.obj is a SetCollectorRsp, and its status field
     * decides the tip instead of code.
     */
    private void handleReboot(Message msg) {
        final int errorCode = msg.arg1;
        if (errorCode == Collector.ERROR_CODE_SUCCESS) {
            SetCollectorRsp collectorRsp = (SetCollectorRsp) msg.obj;
            final byte state = collectorRsp.status;
            if (state == 0) {
                // 设置成功
                CharSequence tip = getString(R.string.collector_result_tip_success_reboot);
                toastTip(tip);
            } else {
                // 设置失败
                CharSequence tip = getString(R.string.network_set_resp_tip_failed);
                toastTip(tip);
            }
        }

    }

    /**
     * Builds the query by hand. Its header values and the single CONNECT_TEST parameter byte are sent
     * exactly as written here.
     */
    public void reDiagnose() {
        // As with restart, the button does nothing when no service is bound.
        ModbusTCPService modbusTCPService = ((LinkMainActivity) mActivity).getService();
        if (modbusTCPService != null) {
            QueryCollectorReq msg = new QueryCollectorReq();
            msg.header = new ModBusHeader();
            msg.header.tid = 1;
            msg.header.devaddr = -1;
            msg.header.devcode = 1;
            msg.pars = new byte[]{CollectorParam.CONNECT_TEST};
            // The reply is routed back as RESULT_DIAGNOSE to handleDiagnose, and failures come
            // back as RESULT_FAILED to handleFailed.
            boolean writeframe = modbusTCPService.writeFrame(msg, new DefaultResponseHandler(RESULT_DIAGNOSE, RESULT_FAILED, mHandler));
            if (!writeframe) {
                CharSequence tip = getString(R.string.collector_result_tip_error_status);
                toastTip(tip);
            }
        }
    }
}
