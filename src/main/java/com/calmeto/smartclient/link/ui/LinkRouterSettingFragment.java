/*
 * Pushes a router SSID and password to a collector over the Modbus TCP service as a chain of three
 * writes, then waits for the collector to come back. configRouter validates the input and sends
 * the SSID. Each reply comes back to mHandler as a message. Status 0 on the SSID leads to the
 * password write, and status 0 on the password leads to the reboot write. One 10 s response timer
 * covers the whole chain. Once the reboot is accepted, a 40 s reconnect timer polls for the
 * collector's standby state and tries once to rejoin the stored Wi-Fi network, then moves to the
 * diagnosis tab on success or the reconnect tab on expiry.
 */
package com.calmeto.smartclient.link.ui;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.link.collector.Collector;
import com.calmeto.smartclient.link.collector.DefaultResponseHandler;
import android.os.CountDownTimer;
import com.calmeto.modbus.ModBusMsg;
import com.calmeto.modbus.SetCollectorRsp;
import com.calmeto.smartclient.link.modbus.wrapper.CollectorParam;
import com.calmeto.smartclient.link.modbus.wrapper.LinkSetCollectorReq;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;
import com.calmeto.smartclient.link.util.WiFiAdmin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles its own clicks, and receives the SSID picked in WiFiListDialogFragment through the
 * listener callbacks at the end of the class.
 */
public class LinkRouterSettingFragment extends BaseFragment implements View.OnClickListener, WiFiListDialogFragment.WiFiListDialogListener {

    // NOTE: Tag
    private static final String TAG = LinkRouterSettingFragment.class.getName();

    // NOTE: Header view
    private TextView mHeaderTitleTv;
    private TextView mHeaderActionTv;
    private TextView mHeaderBackTv;

    // NOTE: UI
    private EditText mSSIDEt;
    private EditText mPwdEt;
    private EditText mPwdEtAgain;
    private LinearLayout mSavingProgressView;
    private ImageView mPwdVisibleSwitcherIv;
    private ImageView mPwdVisibleSwitcherIvAgain;
    private ImageView mSSIDSelectorIv;

    // NOTE: UI variables
    private String ssid, pwd, pwdAgain;

    /**
     * These message codes are passed to DefaultResponseHandler and dispatched by mHandler.
     * RESULT_FAILED is shared by all three request stages, so handleFailed cannot tell which stage
     * failed.
     */
    private static final int RESULT_SSID_SET = 0;
    private static final int RESULT_PWD_SET = 1;
    private static final int RESULT_REBOOT = 2;
    private static final int RESULT_FAILED = 3;
    private HashMap<String, String> storedWifiResult;

    /**
     * Kept in quoted form by onHiddenChanged. The standby check, the scan-result match and the
     * activity's reconnect page all use it.
     */
    private String storedSSID;
    /**
     * The password used when the phone rejoins the network named by storedSSID during the
     * reconnect countdown.
     */
    private String storedPwd;
    /**
     * Created in reconnect() and updated with the remaining seconds on every reconnect tick, so it
     * must exist before mReconnectTimer starts.
     */
    RouterTipDialogFragment routerTipDialogFragment;

    private WiFiAdmin mWifiAdmin;

    /**
     * Ensures connectEnhanced runs at most once per countdown. It is cleared in the reconnect
     * timer's onFinish and on each onHiddenChanged call.
     */
    private boolean mReconnected;

    /**
     * A Handler built with no arguments uses the Looper of the thread that creates the fragment,
     * and every handler method below runs on it.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {

            // Drops replies that arrive after detach, because each handler touches views,
            // resources or the fragment manager.
            if (!mAttached) {
                return;
            }

            switch (msg.what) {
                case RESULT_SSID_SET:
                    handleSSIDResult(msg);
                    break;
                case RESULT_PWD_SET:
                    handlePwdResult(msg);
                    break;
                case RESULT_REBOOT:
                    handleRebootResult(msg);
                    break;
                case RESULT_FAILED:
                    handleFailed(msg);
                    break;
            }
        }
    };
    /**
     * Runs for 40 s and ticks every second. Ticks above 25 s only update the dialog, so polling
     * covers the last 15 s. For example, a tick at 24 000 ms shows "24s" and runs both checks.
     */
    private CountDownTimer mReconnectTimer = new CountDownTimer(40 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            if (mAttached) {
                // Integer division truncates the remaining time: 39 500 ms shows as "39s".
                routerTipDialogFragment.countdownTime(millisUntilFinished / 1000 + "s");
                if (millisUntilFinished < 25 * 1000) {
                    ModbusTCPService service = ((LinkMainActivity) mActivity).getService();
                    if (service != null) {
                        Log.e(TAG, "service not null next judge standby storedSSID="+storedSSID);
                        // Once the service reports the collector standby for storedSSID, the timer
                        // is cancelled so onFinish cannot send the user to the reconnect tab.
                        if (service.isCollectorStandby(storedSSID)) {
                            Log.e(TAG, "current init collecor success storedSSID="+storedSSID);
                            // Cancelling here does not stop the rest of this tick, so the
                            // scan-match block below still runs on this pass.
                            cancel();
                            try {
                                // The try/catch means a failure while dismissing or showing a
                                // dialog still lets the tab switch below run.
                                routerTipDialogFragment.dismissAllowingStateLoss();
                                setUIEnable();
                                //弹出设置成功的提示
                                FragmentTransaction transactionFragment = ((LinkMainActivity) mActivity)
                                        .getSupportFragmentManager().beginTransaction();
                                transactionFragment.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                // Adds the success message over android.R.id.content and puts it
                                // on the back stack, so Back removes it.
                                MessageDialogFragment newInstance = MessageDialogFragment.newInstance(getString(R.string.network_set_resp_tip_success));
                                transactionFragment.add(android.R.id.content, newInstance)
                                        .addToBackStack(null).commitAllowingStateLoss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ((LinkMainActivity) mActivity).selectTab(LinkMainActivity.ID_FRAGMENT_DIAGNOSIS);
                        }
                    }

                    if (!mReconnected) {
                        List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
                        // Iterates a fresh list filled from the current scan results.
                        list.addAll(mWifiAdmin.getWiFiScanResult());
                        for (HashMap<String, String> map : list) {
                            String ssid = map.get("SSID");
                            Log.e(TAG, String.format("stored ssid = %s;each ssid=%s", storedSSID, ssid));
                            // storedSSID may be wrapped in quotes (see onHiddenChanged), so the
                            // scan SSID is compared both as is and in quotes. Only the first match
                            // triggers a connect.
                            if (ssid != null && (storedSSID.equals(ssid) || storedSSID.equals("\"" + ssid + "\"")))
                            {
                                Log.e(TAG, String.format("contains success ...stored ssid = %s;each ssid=%s", storedSSID, ssid));
                                if (mWifiAdmin == null) {
                                    mWifiAdmin = new WiFiAdmin(mActivity, "ALL");
                                }
                                // The scan map and the stored password are handed to WiFiAdmin.
                                // The flag set next stops later ticks from repeating the attempt.
                                mWifiAdmin.connectEnhanced(map, storedPwd);
                                mReconnected = true;
                                break;
                            }
                        }
                    }

                }
            }
        }

        @Override
        public void onFinish() {
            // Reached only if no standby was seen in 40 s. The flag is cleared so a later
            // countdown can retry. storedSSID is passed to the activity before the reconnect tab
            // is selected.
            if (mAttached) {
                mReconnected = false;
                mSavingProgressView.setVisibility(View.GONE);
                try {
                    if (routerTipDialogFragment != null)
                        routerTipDialogFragment.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setUIEnable();
                ((LinkMainActivity) mActivity).setReconnectSSID(storedSSID);
                ((LinkMainActivity) mActivity).selectTab(LinkMainActivity.ID_FRAGMENT_RECONNECT);
            }
        }
    };
    /**
     * Started once in configRouter and never restarted between stages, so 10 s covers the SSID,
     * password and reboot replies together. Each final outcome cancels it. On expiry it shows the
     * timeout dialog.
     */
    private CountDownTimer mResponseCountDownTimer = new CountDownTimer(10 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            mSavingProgressView.setVisibility(View.GONE);
            setUIEnable();
            String collectorTimeoutTip = getString(R.string.network_set_resp_tip_request_timeout);
            MessageDialogFragment.newInstance(collectorTimeoutTip)
                    .show(getFragmentManager(), getClass().getName());
        }
    };

    @Override
    protected View initRootView(LayoutInflater inflater) {
        // Inflated without a parent, so the root layout's own layout params are not applied.
        return inflater.inflate(R.layout.fragment_link_router_setting, null);
    }

    @Override
    protected void initViews(View rootView) {
        mHeaderTitleTv = (TextView) rootView.findViewById(R.id.tv_main_title);
        mHeaderActionTv = (TextView) rootView.findViewById(R.id.tv_action);
        mHeaderBackTv = (TextView) rootView.findViewById(R.id.tv_back);
        mSSIDEt = (EditText) rootView.findViewById(R.id.et_ssid);
        mPwdEt = (EditText) rootView.findViewById(R.id.et_password);
        mPwdEtAgain = (EditText) rootView.findViewById(R.id.et_password_again);
        mSavingProgressView = (LinearLayout) rootView.findViewById(R.id.ll_saving_progress);
        mPwdVisibleSwitcherIv = (ImageView) rootView.findViewById(R.id.iv_pwd_visible_switcher);
        mPwdVisibleSwitcherIvAgain = (ImageView) rootView.findViewById(R.id.iv_pwd_visible_switcher_again);
        mSSIDSelectorIv = (ImageView) rootView.findViewById(R.id.iv_ssid_selector);
    }

    @Override
    protected void initData() {
        // Hides both subtitle views, which this page does not use.
        mRootView.findViewById(R.id.tv_sub_title).setVisibility(View.GONE);
        mRootView.findViewById(R.id.tv_sub_title_v).setVisibility(View.GONE);
        mHeaderActionTv.setVisibility(View.VISIBLE);
        mHeaderTitleTv.setVisibility(View.VISIBLE);
        mHeaderBackTv.setVisibility(View.VISIBLE);
        mHeaderActionTv.setText(getString(R.string.collector_setting));
        mHeaderTitleTv.setText(getString(R.string.network_network_setting));
        mHeaderBackTv.setText(getString(R.string.back));
        mSavingProgressView.setVisibility(View.GONE);

        // Keeps the password field in the default typeface. switchPwdVisibleState reapplies it
        // after every input-type change.
        mPwdEt.setTypeface(Typeface.DEFAULT);
        mPwdVisibleSwitcherIv.setOnClickListener(this);
        mPwdVisibleSwitcherIvAgain.setOnClickListener(this);
        mHeaderActionTv.setOnClickListener(this);
        mHeaderBackTv.setOnClickListener(this);
        mSSIDSelectorIv.setOnClickListener(this);


        // Also used by the reconnect timer's scan match, so it must be set before reconnect() can
        // run.
        mWifiAdmin = new WiFiAdmin(mActivity, "ALL");
        mReconnected = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "Collector Fragment resume");
    }

    /**
     * Maps the error code to a tip. Any other code shows the dialog with empty text. It also
     * cancels the response timer so its timeout dialog does not follow.
     */
    private void handleFailed(Message msg) {
        if (!mAttached) {
            return;
        }
        int errorCode = msg.arg1;
        String tip = "";
        if (errorCode == Collector.ERROR_CODE_COLLECTOR_BUSY) {
            tip = getString(R.string.collector_result_tip_busy);
        } else if (errorCode == Collector.ERROR_CODE_RECEIVE_EXCEPTION) {
            tip = getString(R.string.collector_result_tip_error_status);
        } else if (errorCode == Collector.ERROR_CODE_RECEIVE_TIMEOUT) {
            tip = getString(R.string.collector_result_tip_timeout);
        }
        mResponseCountDownTimer.cancel();
        mSavingProgressView.setVisibility(View.GONE);
        setUIEnable();
        MessageDialogFragment.newInstance(tip).show(getFragmentManager(), getClass().getName());
    }

    /**
     * Only a reply with ERROR_CODE_SUCCESS is acted on. Any other arg1 leaves the progress view
     * and response timer running until the timer expires.
     */
    private void handleRebootResult(Message msg) {
        Log.e(TAG, "reboot handleResult=" + msg.toString());
        int errorCode = msg.arg1;
        if (errorCode == Collector.ERROR_CODE_SUCCESS) {
            SetCollectorRsp resp = (SetCollectorRsp) msg.obj;
            byte status = resp.status;
            if (status == 0) {
                mResponseCountDownTimer.cancel();
                mSavingProgressView.setVisibility(View.GONE);
                // The UI stays disabled here. It is re-enabled only by the reconnect timer's
                // success or finish path.
                reconnect();
            } else {
                mResponseCountDownTimer.cancel();
                mSavingProgressView.setVisibility(View.GONE);
                setUIEnable();
                String tip = getString(R.string.network_set_resp_tip_failed);
                MessageDialogFragment.newInstance(tip).show(getFragmentManager(), getClass().getName());
            }
        }

    }

    /**
     * The dialog is shown before the timer starts because the first onTick writes the countdown
     * into it.
     */
    private void reconnect() {
        routerTipDialogFragment = RouterTipDialogFragment.newInstance(true);
        routerTipDialogFragment.show(getFragmentManager(), "routerTip");
        mReconnectTimer.start();
    }

    /**
     * Touches neither the confirmation password field nor its switcher, and setUIDisable skips
     * them too, so both stay enabled throughout.
     */
    private void setUIEnable() {
        mSSIDEt.setEnabled(true);
        mPwdEt.setEnabled(true);
        mHeaderActionTv.setEnabled(true);
        mHeaderBackTv.setEnabled(true);
        mPwdVisibleSwitcherIv.setEnabled(true);
        mSSIDSelectorIv.setEnabled(true);
    }

    private void setUIDisable() {
        mSSIDEt.setEnabled(false);
        mPwdEt.setEnabled(false);
        mHeaderActionTv.setEnabled(false);
        mHeaderBackTv.setEnabled(false);
        mPwdVisibleSwitcherIv.setEnabled(false);
        mSSIDSelectorIv.setEnabled(false);
    }

    @SuppressWarnings("ConstantConditions")
    protected void handlePwdResult(Message msg) {
        Log.e(TAG, "pwd handleResult=" + msg.toString());
        int errorCode = msg.arg1;
        if (errorCode == Collector.ERROR_CODE_SUCCESS) {
            SetCollectorRsp resp = (SetCollectorRsp) msg.obj;
            byte status = resp.status;
            if (status == 0) {
                // NOTE: Password accepted, send the reboot request next.
                ModbusTCPService service = ((LinkMainActivity) mActivity).getService();
                // With no service, nothing is sent and the UI stays disabled until the 10 s
                // response timer fires its timeout.
                if (service != null) {
                    // SYSTEM_SETTING with the value "1" is the reboot request. It is sent only
                    // after the password has been accepted.
                    ModBusMsg rebootReq = new LinkSetCollectorReq((byte) CollectorParam.SYSTEM_SETTING, String.valueOf(1));
                    boolean result = service.writeFrame(rebootReq,
                            new DefaultResponseHandler(RESULT_REBOOT, RESULT_FAILED, mHandler));
                    // A false result means the frame was not queued. No reply will come, so the UI
                    // is restored at once.
                    if (!result) {
                        setUIEnable();
                        mResponseCountDownTimer.cancel();
                        mSavingProgressView.setVisibility(View.GONE);
                        toastTip(getString(R.string.collector_result_tip_error_status));
                    }
                }
            } else {
                mResponseCountDownTimer.cancel();
                mSavingProgressView.setVisibility(View.GONE);
                setUIEnable();
                String tip = getString(R.string.network_set_resp_tip_failed);
                MessageDialogFragment.newInstance(tip).show(getFragmentManager(), getClass().getName());
            }
        }
    }

    /**
     * First stage of the chain. It sends the password captured by configRouter at click time.
     * Later edits can't change it because the password field is disabled meanwhile.
     */
    private void handleSSIDResult(Message msg) {
        Log.e(TAG, "ssid handleResult=" + msg.toString());
        int errorCode = msg.arg1;
        if (errorCode == Collector.ERROR_CODE_SUCCESS) {
            SetCollectorRsp resp = (SetCollectorRsp) msg.obj;
            byte status = resp.status;
            if (status == 0) {
                ModbusTCPService service = ((LinkMainActivity) mActivity).getService();
                if (service != null) {
                    // SSID accepted, send the password next.
                    ModBusMsg pwdSetReq = new LinkSetCollectorReq((byte) CollectorParam.CONNECT_ROUTER_PASSWORD, pwd);
                    boolean result = service.writeFrame(pwdSetReq,
                            new DefaultResponseHandler(RESULT_PWD_SET, RESULT_FAILED, mHandler));
                    // As in the password stage, a refused write ends the chain immediately and
                    // re-enables the UI.
                    if (!result) {
                        setUIEnable();
                        mResponseCountDownTimer.cancel();
                        mSavingProgressView.setVisibility(View.GONE);
                        toastTip(getString(R.string.collector_result_tip_error_status));
                    }
                }
            } else {
                mResponseCountDownTimer.cancel();
                mSavingProgressView.setVisibility(View.GONE);
                setUIEnable();
                String tip = getString(R.string.network_set_resp_tip_failed);
                MessageDialogFragment.newInstance(tip).show(getFragmentManager(), getClass().getName());
            }
        }
    }

    /**
     * Uses the decor view's window token. peekDecorView returns null before a decor view exists,
     * and the keyboard is then left alone.
     */
    public void hideIputKeyboard() {
        if (mAttached) {
            View mv = getActivity().getWindow().peekDecorView();
            if (mv != null) {
                InputMethodManager inputmanger = (InputMethodManager) getActivity()
                        .getSystemService(getActivity().INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(mv.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On show, clears all three fields and reloads the stored credentials from the activity.
        if (!hidden) {
            mReconnected = false;
            mSSIDEt.setText("");
            mPwdEt.setText("");
            mPwdEtAgain.setText("");
            LinkMainActivity mainActivity = (LinkMainActivity) mActivity;
            HashMap<String, String> storedWifiResult = mainActivity.getStoredWifiResult();
            storedPwd = mainActivity.getStoredPwd();
            storedSSID = mainActivity.getStoredSSID();
            // The connect page stores the SSID without its quotes; the collector knows it quoted.
            if (storedSSID != null && !storedSSID.startsWith("\"")) {
                storedSSID = "\"" + storedSSID + "\"";
            }
            // When a stored scan result exists, its SSID, quoted, replaces the value read above.
            if (storedWifiResult != null) {
                storedSSID = "\"" + storedWifiResult.get("SSID") + "\"";
            }
        } else {
            // On hide, drops any pending request: it cancels the response timer, hides progress,
            // re-enables the fields and header, and closes the keyboard.
            mReconnected = false;
            mResponseCountDownTimer.cancel();
            mSavingProgressView.setVisibility(View.GONE);
            mSSIDEt.setEnabled(true);
            mPwdEt.setEnabled(true);
            mHeaderActionTv.setEnabled(true);
            mHeaderBackTv.setEnabled(true);
            hideIputKeyboard();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ssid_selector:
                // Removes any dialog already tagged "dialog" in the same transaction, so only one
                // list is shown. show(ft, tag) commits the transaction.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment prev = getFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }

                ft.addToBackStack(null);

                // Create and show the dialog.
                WiFiListDialogFragment newFragment = WiFiListDialogFragment.newInstance();
                newFragment.setWiFiListDialogListener(this);
                newFragment.show(ft, "dialog");
                break;
            case R.id.iv_pwd_visible_switcher:
                // Index 0 selects the first password field and 1 the confirmation field.
                switchPwdVisibleState(0);
                break;
            case R.id.iv_pwd_visible_switcher_again:
                switchPwdVisibleState(1);
                break;
            case R.id.tv_action:
                configRouter();
                break;
            case R.id.tv_back:
                ((LinkMainActivity) mActivity).selectTab(LinkMainActivity.ID_FRAGMENT_CONNECT);
                break;

        }
    }

    /**
     * Index 1 picks the confirmation field with its switcher. Any other value picks the first
     * field.
     */
    private void switchPwdVisibleState(int index) {
        EditText editText = mPwdEt;
        ImageView etSwitch = mPwdVisibleSwitcherIv;
        if (index == 1) {
            editText = mPwdEtAgain;
            etSwitch = mPwdVisibleSwitcherIvAgain;
        }
        // Toggles between the input types 144 and 129. 144 is paired with the visible icon and 129
        // with the invisible one.
        if (editText.getInputType() == 144) {
            etSwitch.setImageResource(R.drawable.link_pwd_invisible);
            editText.setInputType(129);
        } else {
            etSwitch.setImageResource(R.drawable.link_pwd_visible);
            editText.setInputType(144);
        }
        // Puts the cursor at the end of the text after the input type changes.
        editText.setSelection(editText.getText().length());
        editText.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Each check runs in order, and the first failing one shows its toast and stops. SSID: 1–30
     * characters after trim, printable ASCII, no comma, question mark or equals sign. Both
     * passwords: 8–30 characters, equal to each other, with the same character rules.
     */
    private void configRouter() {
        if (mAttached) {
            ssid = mSSIDEt.getText().toString().trim();
            pwd = mPwdEt.getText().toString().trim();
            pwdAgain = mPwdEtAgain.getText().toString().trim();
            if (TextUtils.isEmpty(ssid) || ssid.length() < 1) {
                CustomToast.longToast(mActivity, R.string.network_ssid_set_tip_length_short_illegal);
            } else if (ssid.length() > 30) {
                CustomToast.longToast(mActivity, R.string.network_ssid_set_tip_length_long_illegal);
            } else if (!matchASCII(ssid) || ssid.contains(",") ||
                    ssid.contains("?") || ssid.contains("=")) {
                CustomToast.longToast(mActivity, R.string.network_ssid_set_tip_illegal);
            } else if (TextUtils.isEmpty(pwd) || pwd.length() < 8 || TextUtils.isEmpty(pwdAgain) || pwdAgain.length() < 8) {
                CustomToast.longToast(mActivity, R.string.network_password_set_tip_length_short_illegal);
            } else if (pwd.length() > 30 || pwdAgain.length() > 30) {
                CustomToast.longToast(mActivity, R.string.network_password_set_tip_length_long_illegal);
            } else if (!pwd.equals(pwdAgain)) {
                CustomToast.longToast(mActivity, R.string.password_tips);
            } else if (!matchASCII(pwd) || pwd.contains(",") ||
                    pwd.contains("?") || pwd.contains("=")) {
                CustomToast.longToast(mActivity, R.string.network_password_set_tip_illegal);
            } else {
                Log.e(TAG, String.format("ssid=%s", ssid));
                ModbusTCPService service = ((LinkMainActivity) mActivity).getService();
                // With no service, nothing is sent, yet the code below still disables the UI and
                // starts the timer, which later reports a timeout.
                if (service != null) {
                    ModBusMsg msg = new LinkSetCollectorReq((byte) CollectorParam.CONNECT_ROUTER_SSID, ssid);
                    boolean result = service.writeFrame(msg,
                            new DefaultResponseHandler(RESULT_SSID_SET, RESULT_FAILED, mHandler));
                    // Returns before disabling the UI, so a refused first write leaves the form
                    // usable.
                    if (!result) {
                        toastTip(getString(R.string.collector_result_tip_error_status));
                        return;
                    }
                }
                setUIDisable();
                mSavingProgressView.setVisibility(View.VISIBLE);
                // The timer starts only after the SSID write has been queued.
                mResponseCountDownTimer.start();
            }
        }
    }

    /**
     * Skipped after detach, when mActivity is no longer the host.
     */
    private void toastTip(CharSequence tip) {
        if (mAttached) {
            Toast.makeText(mActivity, tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The class [ -~] covers the printable ASCII range from space to tilde. With + and matches(),
     * the whole string must be one or more such characters. For example, "café" fails because é is
     * outside the range.
     */
    private boolean matchASCII(String input) {
        String regex = "[ -~]+";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    @Override
    public void onDialogPositiveClick(WiFiListDialogFragment dialog) {
        // An empty selection leaves the SSID field unchanged.
        String ssid = dialog.getSSID();
        if (!TextUtils.isEmpty(ssid)) {
            mSSIDEt.setText(ssid);
        }
    }

    /**
     * Cancelling the Wi-Fi list leaves the form unchanged.
     */
    @Override
    public void onDialogNegativeClick(WiFiListDialogFragment dialog) {
    }

}
