/*
 * Runs a firmware upgrade for a collector (update_target 0) or a device (update_target 1), as
 * chosen by the launching intent. On start it shows the firmware from the intent and asks the
 * server whether an upgrade is already running; if one is, it resumes the progress popup. The
 * start button opens the popup and sends the start request. Once the server answers RUNNING with a
 * key, progresRunnable re-posts itself every 3000 ms, sending one progress query per tick, until a
 * cancel, a failure or full progress sets isUpdateCancle or isUpdateFinish.
 */
package com.calmeto.smartclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.CollectorFirmwareUpdateStatus;
import com.calmeto.smartclient.bean.FirmwareListBean;
import com.calmeto.smartclient.bean.UpdateFirmwareBean;
import com.calmeto.smartclient.bean.UpdateProgresBean;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.view.CircleProgress;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.ScreenUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Request;

/**
 * State is split between the two targets: collectKey and the collector requests serve target 0,
 * and deviceKey and the device requests serve target 1. The popup views and the two flags are
 * shared by both paths.
 */
public class UpdateFirmwareActivity extends BaseActivity {
    /**
     * Status codes shared by the ret field of start responses and the status field of progress and
     * status queries; a code that no switch case matches leaves the popup and any polling as they
     * are.
     */
    private static final int FIRMWARE_UPGRADE_STATUS_RUNNING = 0;
    private static final int FIRMWARE_UPGRADE_STATUS_EXCEPTION = 1;
    private static final int FIRMWARE_UPGRADE_STATUS_FAILED = 2;
    private static final int FIRMWARE_UPGRADE_STATUS_SUCCESS = 3;
    private static final int FIRMWARE_UPGRADE_STATUS_CANCEL = 4;
    private static final int FIRMWARE_UPGRADE_STATUS_NOT_IN_UPGRADE = 5;
    /**
     * Delay in milliseconds between progress queries; the first query of each chain is sent at
     * once and the runnable follows 3000 ms later.
     */
    private static final int QUERY_PROGRES_DELAYED_TIME = 3000;
    TextView firmwareNameTv;
    TextView firmwareUploadTimeTv;
    TextView firmwareSizeTv;
    TextView firmwareTypeTv;
    TextView firmwareType;
    TextView baudRateTv;
    TextView baudRate;
    ConstraintLayout updateFirmwareRootView;
    TextView updateDetail;

    /**
     * 0 selects the collector path and 1 the device path; any other value, including the -1 used
     * when the extra is missing, sends no status or start request.
     */
    private int updateTarget;
    private String devicePn;
    /**
     * Taken from dataBean and sent as the firmware parameter of both start requests.
     */
    private String firmwareId;
    /**
     * Key from a collector start or status response; every later collector progress and cancel
     * request sends it back.
     */
    private String collectKey;
    /**
     * Key from a device start or status response, sent with every later device progress and cancel
     * request.
     */
    private String deviceKey;

    /**
     * These four are read from the intent only when updateTarget is 1, and are sent with the
     * device requests.
     */
    private String deviceName;
    private String deviceAddress;
    private String deviceCode;
    private String deviceSn;

    /**
     * Used only to schedule progresRunnable.
     */
    private ProgressHandler progressHandler;

    private TextView updateHindTv;
    private CircleProgress updateFrimwareCp;
    private Button cancleUpdateBtn;
    /**
     * Replaced by each showUpdateProgresWindow call and null before the first one; the response
     * handlers that dismiss it expect it to exist.
     */
    private PopupWindow updateProgresWindow;
    private FirmwareListBean.DatBean.FiremwaresBean dataBean;

    /**
     * Values sent as firmwaretype, read by the same index as the labels in firmwareTypePatameter.
     */
    private String[] firmwaretype;
    private String firmwareTypeStr;
    /**
     * The same entries serve both as the list labels and as the values sent.
     */
    private String[] bautRateParameter;
    private String[] firmwareTypePatameter;
    /**
     * Sent as brate; it is set only when an item is picked in the baud rate list.
     */
    private String baudRateStr = "";
    private ImageView completeIv;

    /**
     * Only the device path offers firmware type and baud rate choices, so those rows and the
     * detail view stay hidden unless updateTarget is 1.
     */
    public void setView() {
        updateDetail.setVisibility(updateTarget == 1 ? View.VISIBLE : View.GONE);
        firmwareType.setVisibility(updateTarget == 1 ? View.VISIBLE : View.GONE);
        firmwareTypeTv.setVisibility(updateTarget == 1 ? View.VISIBLE : View.GONE);
        baudRate.setVisibility(updateTarget == 1 ? View.VISIBLE : View.GONE);
        baudRateTv.setVisibility(updateTarget == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Set by a local cancel, a server-side cancel or a failure; while it is set, progresRunnable
     * stops re-posting itself.
     */
    private boolean isUpdateCancle = false;
    /**
     * Set once progress reaches 100; it ends polling and makes the popup button close the
     * activity.
     */
    private boolean isUpdateFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_firmware);
        // findViewId must run before initData, which writes into the views it looks up.
        findViewId();
        initData();
    }

    /**
     * Binds the layout views; the start button, the back arrow and the two parameter rows all send
     * their clicks to onClick.
     */
    private void findViewId() {
        firmwareNameTv = (TextView) findViewById(R.id.firmware_name_tv);
        firmwareUploadTimeTv = (TextView) findViewById(R.id.firmware_upload_time_tv);
        firmwareSizeTv = (TextView) findViewById(R.id.firmware_size_tv);
        firmwareTypeTv = (TextView) findViewById(R.id.firmware_type_tv);
        firmwareType = (TextView) findViewById(R.id.firmware_type);
        baudRateTv = (TextView) findViewById(R.id.baud_rate_tv);
        baudRate = (TextView) findViewById(R.id.baud_rate);
        updateDetail = (TextView) findViewById(R.id.update_detail);
        updateFirmwareRootView = (ConstraintLayout) findViewById(R.id.update_firmware_root_view);

        findViewById(R.id.update_firmware_btn).setOnClickListener(this::onClick);
        findViewById(R.id.update_firmware_back_iv).setOnClickListener(this::onClick);
        firmwareTypeTv.setOnClickListener(this::onClick);
        baudRateTv.setOnClickListener(this::onClick);
    }

    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            dataBean = intent.getParcelableExtra("firmware_bean");
            devicePn = intent.getStringExtra("devicepn");
            // -1 marks a missing target, which leaves both target branches below unused.
            updateTarget = intent.getIntExtra("update_target", -1);
            if (updateTarget == 1) {
                deviceSn = intent.getStringExtra("devicesn");
                deviceCode = intent.getStringExtra("devicecode");
                deviceName = intent.getStringExtra("devicename");
                deviceAddress = intent.getStringExtra("deviceaddr");
            }
            // setView runs only when an intent is present, so the rows keep their layout
            // visibility otherwise.
            setView();
        }

        if (dataBean != null) {
            String name = dataBean.getFirmware();
            String uploadTime = dataBean.getGts();
            int size = dataBean.getSize();
            firmwareId = dataBean.getId();
            firmwareNameTv.setText(name);
            // Integer division truncates: a size of 5000 shows as 4 followed by the unit text.
            firmwareSizeTv.setText(size / 1024 + "bk");
            firmwareUploadTimeTv.setText(uploadTime);

        }
        //设置固件类型和波特率
        firmwareTypePatameter = getResources().getStringArray(R.array.firmware_type);
        // firmwareTypePatameter holds the labels shown to the user and firmwaretype the values
        // sent to the server; both are read by the same index, so the two arrays must list their
        // entries in the same order.
        firmwaretype = getResources().getStringArray(R.array.firmware_type_parameter);
        bautRateParameter = getResources().getStringArray(R.array.baut_rate_parameter);
        // Index 0 is the initial pick for both rows, so the arrays must not be empty.
        firmwareTypeTv.setText(firmwareTypePatameter[0]);
        baudRateTv.setText(bautRateParameter[0]);
        firmwareTypeStr = firmwaretype[0];
        // Created before the status queries below, whose responses may post progresRunnable on it.
        progressHandler = new ProgressHandler(this);

        // Checks whether an upgrade for this target is already under way, so its progress is shown
        // without sending a new start.
        if (updateTarget == 0) {
            queryCollectorUpdateStatus();
        } else if (updateTarget == 1) {
            queryDeviceUpdateStatus();
        }
    }


    /**
     * Builds a fresh full-screen focusable popup on each call, resets it to the in-progress state
     * and wires its button. What the button does depends on isUpdateFinish at click time. Before
     * completion it dismisses the popup, sends the cancel for the current target and sets
     * isUpdateCancle, so progresRunnable stops re-posting. After completion its text reads as a
     * confirmation and it closes the activity.
     */
    public void showUpdateProgresWindow() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.upload_firmware_window, null);
        updateFrimwareCp = inflate.findViewById(R.id.upload_frimware_cb);
        cancleUpdateBtn = inflate.findViewById(R.id.upload_cancle_btn);
        updateHindTv = inflate.findViewById(R.id.upload_hind_tv);
        completeIv = inflate.findViewById(R.id.complete_iv);
        // A new popup always starts with the ring visible; the check icon appears only when
        // progress reaches 100.
        completeIv.setVisibility(View.GONE);
        updateFrimwareCp.setVisibility(View.VISIBLE);
        updateProgresWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        if (!updateProgresWindow.isShowing()) {
            updateProgresWindow.showAtLocation(updateFrimwareCp, Gravity.CENTER, 0, 0);
        }
        cancleUpdateBtn.setText(getResources().getString(R.string.cancel_upgrad));
        updateHindTv.setText(getResources().getString(R.string.upgrading));
        cancleUpdateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (updateProgresWindow.isShowing())
                    updateProgresWindow.dismiss();
                if (!isUpdateFinish) {
                    if (updateTarget == 0) {
                        updateCancle();
                    } else if (updateTarget == 1) {
                        deviceUpdateCancle();
                    }
                    // The progress handlers read this flag to stop polling and to skip their own
                    // cancel toast, since the cancel request shows its own success message.
                    isUpdateCancle = true;
                } else {
                    finish();
                }
            }
        });

    }


    /**
     * Asks the server to start a collector upgrade with devicePn and firmwareId. Transport errors
     * and server errors close the popup with a long failure toast. A parsed response is routed by
     * its ret code, and only RUNNING with a non-empty key starts polling.
     */
    public void updateFirmware() {
        String ownerVenderFormatUrl = Utils.ownerVenderFormatUrl(this,
                Misc.printf2Str("&action=firmwareUpgradeCollector&pn=%s&firmware=%s", devicePn, firmwareId));
        OkHttpUtils
                .get()
                .url(ownerVenderFormatUrl)
                .tag(this)
                .build().execute(new ServerJsonGenericsCallback<UpdateFirmwareBean>() {

            @Override
            public void onServerRspException(Rsp res) {
                showUpgradeFailed(Toast.LENGTH_LONG);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                showUpgradeFailed(Toast.LENGTH_LONG);
            }

            @Override
            public void onServerRspSuccess(UpdateFirmwareBean response) {
                if (response != null) {
                    UpdateFirmwareBean.DatBean datBean = response.getDat();
                    int ret = datBean.getRet();
                    // Stored before the switch, so any answer, not only RUNNING, replaces an
                    // earlier key.
                    collectKey = datBean.getKey();
                    String errorStr = "";
                    switch (ret) {
                        // For a collector start, FAILED is shown to the user as the collector
                        // being offline.
                        case FIRMWARE_UPGRADE_STATUS_FAILED:
                            if (updateProgresWindow.isShowing())
                                updateProgresWindow.dismiss();
                            errorStr = getResources().getString(R.string.collector_offline);
                            Toast.makeText(UpdateFirmwareActivity.this, errorStr, Toast.LENGTH_LONG).show();
                            break;
                        case FIRMWARE_UPGRADE_STATUS_EXCEPTION:
                            if (updateProgresWindow.isShowing())
                                updateProgresWindow.dismiss();
                            errorStr = getResources().getString(R.string.upgreade_error);
                            Toast.makeText(UpdateFirmwareActivity.this, errorStr, Toast.LENGTH_LONG).show();
                            break;
                        // SUCCESS at start time closes the popup with the already_upgrad message
                        // instead of showing the completion screen.
                        case FIRMWARE_UPGRADE_STATUS_SUCCESS:
                            if (updateProgresWindow.isShowing())
                                updateProgresWindow.dismiss();
                            errorStr = getResources().getString(R.string.already_upgrad);
                            Toast.makeText(UpdateFirmwareActivity.this, errorStr, Toast.LENGTH_LONG).show();
                            break;
                        case FIRMWARE_UPGRADE_STATUS_RUNNING:
                            // Without a key no progress query can be built, so the popup stays
                            // open with no polling.
                            if (!TextUtils.isEmpty(collectKey)) {
                                // The runnable is queued before the immediate query, which gives
                                // one query now and then one every 3000 ms.
                                progressHandler.postDelayed(progresRunnable, QUERY_PROGRES_DELAYED_TIME);
                                queryUpdateProgresStatus();
                            }
                            break;
                    }
                }

            }
        });
    }

    /**
     * Sends one collector progress query with collectKey and updates the popup from the returned
     * status. Request and server errors are ignored, so polling tries again on the next runnable
     * tick.
     */
    public void queryUpdateProgresStatus() {
        String ownerVenderFormatUrl = Utils.ownerVenderFormatUrl(this,
                Misc.printf2Str("&action=queryCollectorFirmwareUpgradeProgress&pn=%s&key=%s", devicePn, collectKey));
        OkHttpUtils
                .get()
                .url(ownerVenderFormatUrl)
                .tag(this)
                .build().execute(new ServerJsonGenericsCallback<UpdateProgresBean>() {

            @Override
            public void onServerRspException(Rsp res) {
            }

            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onServerRspSuccess(UpdateProgresBean responses) {
                if (responses != null) {

                    UpdateProgresBean.DatBean datBean = responses.getDat();
                    int status = datBean.getStatus();
                    switch (status) {
                        case FIRMWARE_UPGRADE_STATUS_RUNNING:
                            // The server value is divided by ten for the ring: 455 shows 45, and
                            // only 1000 to 1009 give 100, which counts as completion.
                            int quo = datBean.getProgress() / 10;
                            updateFrimwareCp.setValue(quo);
                            if (quo == 100) {
                                // Setting the flag stops progresRunnable from re-posting, and the
                                // listener in showUpdateProgresWindow then treats a button press
                                // as a close.
                                isUpdateFinish = true;
                                completeIv.setVisibility(View.VISIBLE);
                                updateFrimwareCp.setVisibility(View.GONE);
                                updateHindTv.setText(UpdateFirmwareActivity.this.getResources().getString(R.string.upgrade_success));
                                cancleUpdateBtn.setText(UpdateFirmwareActivity.this.getResources().getString(R.string.sure));
                            }
                            break;
                        case FIRMWARE_UPGRADE_STATUS_CANCEL:
                            if (updateProgresWindow.isShowing())
                                updateProgresWindow.dismiss();
                            // After a cancel sent from this screen, updateCancle already shows a
                            // toast, so this one appears only when isUpdateCancle was not set
                            // here.
                            if (!isUpdateCancle) {
                                String cancleTip = getResources().getString(R.string.update_cancel);
                                Toast.makeText(UpdateFirmwareActivity.this, cancleTip, Toast.LENGTH_LONG).show();
                            }
                            isUpdateCancle = true;
                            break;
                        // Both outcomes stop polling through isUpdateCancle and close the popup
                        // with a long failure toast.
                        case FIRMWARE_UPGRADE_STATUS_FAILED:
                        case FIRMWARE_UPGRADE_STATUS_EXCEPTION:
                            isUpdateCancle = true;
                            showUpgradeFailed(Toast.LENGTH_LONG);
                            break;
                    }
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
            }


        });

    }

    /**
     * Asks the server to cancel the collector upgrade identified by collectKey. The raw body is
     * parsed into Rsp by hand. Only a parsed reply with err 0 shows a success toast; a network
     * error, an unparsable body or a non-zero err shows nothing.
     */
    public void updateCancle() {
        String ownerVenderFormatUrl = Utils.ownerVenderFormatUrl(this,
                Misc.printf2Str("&action=collectorCancelFirmwareUpgrade&pn=%s&key=%s", devicePn, collectKey));
        OkHttpUtils
                .get()
                .url(ownerVenderFormatUrl)
                .tag(this)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int id) {

                Rsp responses = null;
                try {
                    responses = new Gson().fromJson(response, Rsp.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (responses != null && responses.err == 0) {
                    String cancleSuccess = getResources().getString(R.string.update_cancel_success);
                    Toast.makeText(UpdateFirmwareActivity.this, cancleSuccess, Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Starts a device upgrade with the chosen firmware type and baud rate. Timeouts are 6000 ms,
     * and any request failure closes the window with a failure message.
     */
    public void updateDeviceFirmware() {
        // firmwareTypeStr and baudRateStr are sent only with this device request; the collector
        // start sends neither.
        String ownerVenderFormatUrl = Utils.ownerVenderFormatUrl(this,
                Misc.printf2Str("&action=firmwareUpgradeDevice&pn=%s&devcode=%s&devaddr=%s&sn=%s&firmware=%s&firmwaretype=%s&brate=%s",
                        devicePn, deviceCode, deviceAddress, deviceSn, firmwareId, firmwareTypeStr, baudRateStr));
        OkHttpUtils
                .get()
                .url(ownerVenderFormatUrl)
                .tag(this)
                .build()
                .connTimeOut(6000)
                .readTimeOut(6000)
                .writeTimeOut(6000)
                .execute(new ServerJsonGenericsCallback<UpdateFirmwareBean>() {

            @Override
            public void onServerRspException(Rsp res) {
                showUpgradeFailed(Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                showUpgradeFailed(Toast.LENGTH_SHORT);
            }

            @Override
            public void onServerRspSuccess(UpdateFirmwareBean response) {
                if (response != null) {
                    UpdateFirmwareBean.DatBean datBean = response.getDat();
                    int ret = datBean.getRet();
                    // Like collectKey in updateFirmware, the key is kept whatever the ret value
                    // is.
                    deviceKey = datBean.getKey();
                    String errorStr = "";
                    switch (ret) {
                        // Here FAILED is shown to the user as the device being offline.
                        case FIRMWARE_UPGRADE_STATUS_FAILED:
                            if (updateProgresWindow.isShowing())
                                updateProgresWindow.dismiss();
                            errorStr = getResources().getString(R.string.dev_offline);
                            Toast.makeText(UpdateFirmwareActivity.this, errorStr, Toast.LENGTH_LONG).show();
                            break;
                        case FIRMWARE_UPGRADE_STATUS_EXCEPTION:
                            if (updateProgresWindow.isShowing())
                                updateProgresWindow.dismiss();
                            errorStr = getResources().getString(R.string.upgreade_error);
                            Toast.makeText(UpdateFirmwareActivity.this, errorStr, Toast.LENGTH_LONG).show();
                            break;
                        case FIRMWARE_UPGRADE_STATUS_SUCCESS:
                            if (updateProgresWindow.isShowing())
                                updateProgresWindow.dismiss();
                            errorStr = getResources().getString(R.string.already_upgrad);
                            Toast.makeText(UpdateFirmwareActivity.this, errorStr, Toast.LENGTH_LONG).show();
                            break;
                        case FIRMWARE_UPGRADE_STATUS_RUNNING:
                            // Polling starts only when a key is present: one query now, then one
                            // every 3000 ms through progresRunnable.
                            if (!TextUtils.isEmpty(deviceKey)) {
                                progressHandler.postDelayed(progresRunnable, QUERY_PROGRES_DELAYED_TIME);
                                queryDeviceUpdateProgres();
                            }
                            break;
                    }
                }

            }
        });
    }

    /**
     * One device progress query. Like the collector query, it also handles FAILED.
     */
    public void queryDeviceUpdateProgres() {
        // The device is identified by pn, code, address and serial number, plus the key from the
        // start or status response.
        String ownerVenderFormatUrl = Utils.ownerVenderFormatUrl(this,
                Misc.printf2Str("&action=queryDeviceFirmwareUpgradeProgress&pn=%s&devcode=%s&devaddr=%s&sn=%s&key=%s",
                        devicePn, deviceCode, deviceAddress, deviceSn, deviceKey));
        OkHttpUtils
                .get()
                .url(ownerVenderFormatUrl)
                .tag(this)
                .build().execute(new ServerJsonGenericsCallback<UpdateProgresBean>() {

            @Override
            public void onServerRspException(Rsp res) {
            }

            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onServerRspSuccess(UpdateProgresBean responses) {
                if (responses != null) {
                    UpdateProgresBean.DatBean datBean = responses.getDat();
                    int status = datBean.getStatus();
                    switch (status) {
                        case FIRMWARE_UPGRADE_STATUS_RUNNING:
                            // Same scaling as the collector query: the value is divided by ten,
                            // and 100 means complete.
                            int quo = datBean.getProgress() / 10;
                            updateFrimwareCp.setValue(quo);
                            if (quo == 100) {
                                isUpdateFinish = true;
                                completeIv.setVisibility(View.VISIBLE);
                                updateFrimwareCp.setVisibility(View.GONE);
                                updateHindTv.setText(UpdateFirmwareActivity.this.getResources().getString(R.string.upgrade_success));
                                cancleUpdateBtn.setText(UpdateFirmwareActivity.this.getResources().getString(R.string.sure));
                            }
                            break;
                        case FIRMWARE_UPGRADE_STATUS_CANCEL:
                            if (updateProgresWindow.isShowing())
                                updateProgresWindow.dismiss();
                            // The toast is skipped when this screen already sent the cancel,
                            // because deviceUpdateCancle reports that case itself.
                            if (!isUpdateCancle) {
                                String cancleTip = getResources().getString(R.string.update_cancel);
                                Toast.makeText(UpdateFirmwareActivity.this, cancleTip, Toast.LENGTH_LONG).show();
                            }
                            isUpdateCancle = true;
                            break;
                        // Marking the upgrade cancelled stops progresRunnable before the failure
                        // toast is shown.
                        case FIRMWARE_UPGRADE_STATUS_FAILED:
                            isUpdateCancle = true;
                            showUpgradeFailed(Toast.LENGTH_LONG);
                            break;
                    }
                }
            }
        });

    }

    /**
     * Device cancel: it sends only devicePn and deviceKey, and reports success the same way as
     * updateCancle, with failures left silent.
     */
    public void deviceUpdateCancle() {
        String ownerVenderFormatUrl = Utils.ownerVenderFormatUrl(this,
                Misc.printf2Str("&action=deviceCancelFirmwareUpgrade&pn=%s&key=%s", devicePn, deviceKey));
        OkHttpUtils
                .get()
                .url(ownerVenderFormatUrl)
                .tag(this)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int id) {
                Rsp responses = null;
                try {
                    responses = new Gson().fromJson(response, Rsp.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (responses != null && responses.err == 0) {
                    String cancleSuccess = getResources().getString(R.string.update_cancel_success);
                    Toast.makeText(UpdateFirmwareActivity.this, cancleSuccess, Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Handles every click registered in findViewId, choosing the action by view id.
     */
    public void onClick(final View v) {
        if (v.getId() == R.id.update_firmware_btn) {
            // Both flags are cleared before a new start; if they were left set from an earlier
            // run, they would stop the new polling chain after its first query.
            isUpdateCancle = false;
            isUpdateFinish = false;
            checkUpdateTarget();
        } else if (v.getId() == R.id.update_firmware_back_iv) {
            finish();
        } else if (v.getId() == R.id.firmware_type_tv) {
            // true makes a pick set the firmware type, and false sets the baud rate.
            showParameterWindow(firmwareTypePatameter, true);
        } else if (v.getId() == R.id.baud_rate_tv) {
            showParameterWindow(bautRateParameter, false);
        }
    }

    /**
     * The popup opens before the request is sent because the start response handlers read
     * updateProgresWindow. A target other than 0 or 1 leaves the popup open with no request.
     */
    public void checkUpdateTarget() {
        showUpdateProgresWindow();
        if (updateTarget == 1) {
            updateDeviceFirmware();
        } else if (updateTarget == 0) {
            updateFirmware();
        }
    }

    /**
     * 查询进度 延时
     */
    public Runnable progresRunnable = new Runnable() {
        // Each tick first re-posts itself, but only while neither flag is set, and then sends one
        // query for the current target. The tick that finds a flag set still sends its query, but
        // no further tick follows.
        @Override
        public void run() {
            if (!isUpdateCancle && !isUpdateFinish)
                progressHandler.postDelayed(progresRunnable, QUERY_PROGRES_DELAYED_TIME);
            if (updateTarget == 1) {
                queryDeviceUpdateProgres();
            } else if (updateTarget == 0) {
                queryUpdateProgresStatus();
            }
        }
    };


    /** Closes the progress window and tells the user that the upgrade failed. */
    private void showUpgradeFailed(int duration) {
        // Callers are responses to requests sent only after showUpdateProgresWindow has created
        // the popup, so updateProgresWindow is set here.
        if (updateProgresWindow.isShowing())
            updateProgresWindow.dismiss();
        Toast.makeText(this, getResources().getString(R.string.upgrad_failed), duration).show();
    }

    /**
     * Order matters here. The pending tick is removed first so no new query starts. Then every
     * request tagged with this activity is cancelled so no callback touches the destroyed views.
     * Finally an open popup is dismissed so its window does not stay attached to a finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        progressHandler.removeCallbacks(progresRunnable);
        OkHttpUtils.getInstance().cancelTag(this);
        // Null when no upgrade popup was ever opened on this screen.
        if (updateProgresWindow != null && updateProgresWindow.isShowing())
            updateProgresWindow.dismiss();
        super.onDestroy();
    }

    /**
     * Shows a bottom popup, a third of the screen tall, listing the given labels; on a 1920 px
     * screen it is 640 px tall. A pick updates the label and the stored value for the row chosen
     * by isShowType, then closes the popup.
     */
    public void showParameterWindow(String[] data, boolean isShowType) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.parameter_window, null);
        ListView listView = inflate.findViewById(R.id.parameter_lv);
        int screenHeight = ScreenUtils.getScreenHeight(this);

        PopupWindow popupWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 3, true);
        popupWindow.setAnimationStyle(R.style.popFromBottomAnimStyle);
        popupWindow.showAtLocation(updateFirmwareRootView, Gravity.BOTTOM, 0, 0);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null array gives an empty list instead of a crash.
                return data == null ? 0 : data.length;
            }

            @Override
            public Object getItem(int position) {
                return data[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ParameyerHolder holder = null;
                // Rows are recycled: a new row gets a ParameyerHolder as its tag and a reused one
                // reads it back, so each row's text view is looked up only once.
                if (convertView == null) {
                    convertView = LayoutInflater.from(UpdateFirmwareActivity.this).inflate(R.layout.parameter_item, null);
                    holder = new ParameyerHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ParameyerHolder) convertView.getTag();
                }
                holder.parameterTv.setText(data[position]);
                return convertView;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String type = data[position];
                if (isShowType) {
                    firmwareTypeTv.setText(type);
                    // The value comes from firmwaretype at the same position as the picked label,
                    // so a pick at position 2 sends firmwaretype[2].
                    firmwareTypeStr = firmwaretype[position];
                } else {
                    // The label gets a bps suffix while baudRateStr keeps the raw entry, so the
                    // server receives the value without the unit.
                    baudRateTv.setText(type + "bps");
                    baudRateStr = type;
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 查询采集器更新状态（有没有被更新）
     */
    public void queryCollectorUpdateStatus() {
        // If the collector is already upgrading, this restores collectKey, opens the popup at the
        // reported progress and starts polling, as if a start request had answered RUNNING. Any
        // other status, or any error, leaves the screen idle.
        String ownerVenderFormatUrl = Utils.ownerVenderFormatUrl(this,
                Misc.printf2Str("&action=queryCollectorFirmwareUpgradeStatus&pn=%s", devicePn));
        OkHttpUtils
                .get()
                .url(ownerVenderFormatUrl)
                .tag(this)
                .build().execute(new ServerJsonGenericsCallback<CollectorFirmwareUpdateStatus>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            // Both flags are cleared when this request ends, so state left from before cannot stop
            // a polling chain resumed by the response.
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                isUpdateFinish = false;
                isUpdateCancle = false;
            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onServerRspException(Rsp errorRes) {

            }

            @Override
            public void onServerRspSuccess(CollectorFirmwareUpdateStatus collectorFirmwareUpdateStatus) {
                if (collectorFirmwareUpdateStatus != null) {
                    CollectorFirmwareUpdateStatus.DatBean dat = collectorFirmwareUpdateStatus.getDat();
                    if (dat != null) {
                        int status = dat.getStatus();
                        if (status == FIRMWARE_UPGRADE_STATUS_RUNNING) {
                            showUpdateProgresWindow();
                            collectKey = dat.getKey();
                            int progress = dat.getProgress();
                            // Same scaling as the progress queries: the reported value is divided
                            // by ten.
                            int quo = progress / 10;
                            updateFrimwareCp.setValue(quo);
                            // Polling resumes as in updateFirmware: one query now and one every
                            // 3000 ms.
                            progressHandler.postDelayed(progresRunnable, QUERY_PROGRES_DELAYED_TIME);
                            queryUpdateProgresStatus();
                        }
                    }
                }
            }
        });

    }

    /**
     * 查询设备更新状态（有没有被更新）
     */
    public void queryDeviceUpdateStatus() {
        // Device counterpart of queryCollectorUpdateStatus: it identifies the device by pn, code,
        // address and serial number and restores deviceKey, parsing the reply into the same
        // CollectorFirmwareUpdateStatus type.
        String ownerVenderFormatUrl = Utils.ownerVenderFormatUrl(this,
                Misc.printf2Str("&action=queryDeviceFirmwareUpgradeStatus&pn=%s&devcode=%s&devaddr=%s&sn=%s",
                        devicePn, deviceCode, deviceAddress, deviceSn));
        OkHttpUtils
                .get()
                .url(ownerVenderFormatUrl)
                .tag(this)
                .build().execute(new ServerJsonGenericsCallback<CollectorFirmwareUpdateStatus>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Cleared for the same reason as in the collector status query.
                isUpdateFinish = false;
                isUpdateCancle = false;
            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onServerRspException(Rsp errorRes) {

            }

            @Override
            public void onServerRspSuccess(CollectorFirmwareUpdateStatus collectorFirmwareUpdateStatus) {
                if (collectorFirmwareUpdateStatus != null) {
                    CollectorFirmwareUpdateStatus.DatBean dat = collectorFirmwareUpdateStatus.getDat();
                    if (dat != null) {
                        int status = dat.getStatus();
                        if (status == FIRMWARE_UPGRADE_STATUS_RUNNING) {
                            showUpdateProgresWindow();
                            deviceKey = dat.getKey();
                            int progress = dat.getProgress();
                            int quo = progress / 10;
                            updateFrimwareCp.setValue(quo);
                            progressHandler.postDelayed(progresRunnable, QUERY_PROGRES_DELAYED_TIME);
                            // Resumes device polling with the restored key: one query now, then
                            // one every 3000 ms.
                            queryDeviceUpdateProgres();
                        }
                    }
                }
            }
        });

    }


    /**
     * Static, with a weak reference, so the handler itself holds the activity only weakly.
     * handleMessage reads the reference but acts on no message, since the activity only posts
     * Runnables to it.
     */
    private static class ProgressHandler extends Handler {
        private WeakReference<UpdateFirmwareActivity> wActivity;

        private ProgressHandler(UpdateFirmwareActivity activity) {
            wActivity = new WeakReference<UpdateFirmwareActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateFirmwareActivity activity = wActivity.get();

        }
    }

    /**
     * Caches the row's text view; it extends RecyclerView.ViewHolder but is used only as a
     * ListView row tag in showParameterWindow.
     */
    class ParameyerHolder extends RecyclerView.ViewHolder {
        TextView parameterTv;

        public ParameyerHolder(View itemView) {
            super(itemView);
            parameterTv = (TextView) itemView.findViewById(R.id.parameter_tv);
        }
    }
}
