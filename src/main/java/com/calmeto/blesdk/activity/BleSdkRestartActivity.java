/*
 * Runs a Wi-Fi setup sequence for a BLE device by sending AT commands and then polling its network
 * status. It gives up after a 15-second deadline and opens a success screen or a failure screen.
 * There are two command sets, picked by mUsedNewCom: the older one sends the name and password
 * separately, may send a restart, then polls AT+INTPARA48?; the newer one sends one AT+WFLKAP
 * command, then polls AT+LINK?. Replies go through ParsingData, which moves curTag from step to
 * step. Three main-thread handlers and a 300 ms RxJava poll share the progress, curTag,
 * isReconnecting and isGoto fields.
 */
package com.calmeto.blesdk.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.calmeto.blesdk.R;
import com.calmeto.blesdk.base.baseui.BaseBleSdkBindingActivity;
import com.calmeto.blesdk.base.testLog.BleSdkXLog;
import com.calmeto.bleh5.bean.BleSdkSendDataInfo;
import com.calmeto.blesdk.ble.BleSdkCommandManager;
import com.calmeto.blesdk.ble.BleSdkConstants;
import com.calmeto.bleh5.ble.UUIDInfo;
import com.calmeto.blesdk.databinding.ActivityBleSdkRestartBinding;
import com.calmeto.bleh5.listener.BleSdkReadCommandCallback;
import com.calmeto.bleh5.listener.BleSdkWriteCommandCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 数采器重启
 */
public class BleSdkRestartActivity extends BaseBleSdkBindingActivity<ActivityBleSdkRestartBinding> {


    /**
     * Log tag for this class; sendData and ParsingData also use it as a prefix.
     */
    public static String TAG = "BleConfigProcessActivity";
    private Disposable mDisposable;
    /**
     * pnCode is passed on as "ble_name" to every next screen. mWifiName and mWifiPwd are pasted
     * into the AT command strings without escaping.
     */
    private String pnCode = "", mWifiName, mWifiPwd;
    /**
     * Goes up by one every 150 ms in runnable, so reaching 100 takes about 100 × 150 ms = 15 s.
     * Reaching 100 is the deadline that the handlers and ParsingData check before they open a
     * result screen.
     */
    private volatile int progress = 0;
    private boolean mIsRestart = false;
    private boolean mUsedNewCom = false;
    /**
     * -1 means no AT+LINK failure code has been seen. ParsingData maps codes to 1–4. At the
     * deadline the value is sent as "at_status", with 1 used when it is still -1.
     */
    private volatile int mAtStatus = -1;

    /**
     * Holds each distinct reply ParsingData has seen. At the deadline, a non-empty list is taken
     * to mean the device answered at least once, and that decides the isConnected extra.
     */
    private volatile ArrayList<String> notifyList = new ArrayList<>();
    private volatile ArrayList<String> readList = new ArrayList<>();

    /**
     * These three flags only ever go from false to true, when an AT+INTPARA:48 reply shows that
     * field as OK. The timeout path in mHandler reports whatever has ever passed, even if the last
     * reply failed.
     */
    private boolean mIsOne = false;
    private boolean mIsTwo = false;
    private boolean mIsThree = false;


    /**
     * Runs the progress runnable. The result-screen methods and onDestroy clear it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Holds the delayed follow-ups from the write callbacks: the 1 s status-poll start and the 500
     * ms resend after a failed write.
     */
    private Handler sendHandler = new Handler(Looper.getMainLooper());

    /**
     * 进度条增加
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick queues message 0 before re-posting itself. mHandler therefore handles the
            // tick where progress reaches 100 after the next tick is already queued, and its
            // removeCallbacks(runnable) cancels that queued tick.
            progress++;
            mHandler.sendEmptyMessage(0);
            Log.e(TAG, "progress: == " + progress);
            // Stops rescheduling once progress passes 100. sendData also refuses to send from that
            // point on.
            if (progress > 100) {
                handler.removeCallbacks(this::run);
            } else {
                handler.postDelayed(this, 150);
            }
        }
    };

    /**
     * 设置进度文字
     */
    private void setProTv() {
        // formText only supplies the end index for the spans. Example: if the label is L
        // characters long and progress is 42, the grey span covers 0..L and the blue bold span
        // covers L..L+4 ("42 %").
        String formText = getString(R.string.ble_sdk_linked_networking) + progress + " %";
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append(getString(R.string.ble_sdk_linked_networking)).setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ble_sdk_color_707179)), 0, getString(R.string.ble_sdk_linked_networking).length(), 0);
        sp.append(progress + " %").setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ble_sdk_text_color_4E9CFF)), getString(R.string.ble_sdk_linked_networking).length(), formText.length(), 0);
        sp.setSpan(new StyleSpan(Typeface.BOLD), getString(R.string.ble_sdk_linked_networking).length(), formText.length(), 0);
        binding.tvNetworking.setText(sp);
    }

    /**
     * Message 0 is a progress tick that redraws the label and, at the deadline, picks a failure
     * screen. Message 1 comes after a failed connect or MTU request: at the deadline it fails,
     * otherwise it tries connect again.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // The deadline check uses >= 100, so the tick that reaches exactly 100 ends the flow
            // when no reply has ended it first.
            if (msg.what == 0) {
                setProTv();
                if (progress >= 100) {
                    handler.removeCallbacks(runnable);
                    handler.removeCallbacksAndMessages(null);
                    if (mUsedNewCom) {
                        BleSdkXLog.d("x", "AT+link指令诊断状态001" + "true" + "蓝牙连接状态==" + !(isReconnecting == 1) + "==mAtStatus==" + mAtStatus + "==mUsedNewCom==" + mUsedNewCom + "==progress==" + progress);
                    } else {
                        BleSdkXLog.d("x", "AT+INTPARA48指令诊断状态001" + "==" + false + "==蓝牙连接状态==" + !(isReconnecting == 1) + "==curTag==" + curTag + "==progress==" + progress + "==mIsOne==" + mIsOne + "==mIsTwo==" + mIsTwo + "==mIsThree==" + mIsThree);

                    }
                    // When isGoto is already true a result screen has been opened, so nothing more
                    // is done.
                    if (isGoto) {

                    } else {
                        // Older command set: the diagnosis screen gets the sticky field flags.
                        // isConnected is true only when no connect attempt is running
                        // (isReconnecting != 1) and at least one reply has arrived.
                        if (!mUsedNewCom) {
                            if (isReconnecting == 1) {
                                intoDiagnosisActivity(mIsOne, mIsTwo, mIsThree, false);
                            } else {
                                if (notifyList.isEmpty()) {
                                    intoDiagnosisActivity(mIsOne, mIsTwo, mIsThree, false);
                                } else {
                                    intoDiagnosisActivity(mIsOne, mIsTwo, mIsThree, true);
                                }

                            }

                        } else {
                            // Newer command set: isConnected is true only when the link is up,
                            // replies were seen and AT+LINK reported a known failure code.
                            if (isReconnecting == 1) {
                                intoFailActivity(false, mAtStatus != -1 ? mAtStatus : 1);

                            } else {
                                if (notifyList.isEmpty()) {
                                    intoFailActivity(false, mAtStatus != -1 ? mAtStatus : 1);

                                } else {

                                    intoFailActivity(mAtStatus != -1, mAtStatus != -1 ? mAtStatus : 1);
                                }

                            }

                        }
                    }
                }


            } else if (msg.what == 1) {

                // Message 1 always means the link is lost, so the deadline branch passes
                // isConnected as false on both paths.
                if (progress >= 100) {
                    handler.removeCallbacks(runnable);
                    handler.removeCallbacksAndMessages(null);

                    if (mUsedNewCom) {
                        BleSdkXLog.d("x", "AT+INTPARA48指令诊断状态002" + "==" + false + "==蓝牙连接状态==" + false + "==progress==" + progress + "==isOne==" + false + "==isTwo==" + false + "==isThree==" + false);
                    } else {
                        BleSdkXLog.d("x", "AT+Link指令诊断状态002" + "true" + "蓝牙连接状态==" + false + "==mAtStatus==" + mAtStatus + "==mUsedNewCom==" + mUsedNewCom + "==progress==" + progress);

                    }
                    if (isGoto) {

                    } else {
                        if (mUsedNewCom) {
                            intoFailActivity(false, mAtStatus != -1 ? mAtStatus : 1);
                        } else {
                            intoDiagnosisActivity(false, false, false, false);
                        }

                    }

                } else {
                    // Before the deadline this retries the connection. isReconnecting stays 1
                    // after a failed attempt, so the 300 ms poll does not retry, and this call is
                    // the retry path.
                    connect(bleDevice);
                }

            }
        }
    };

    /**
     * Only passed through as the "type" extra.
     */
    private int mType = 0;

    /**
     * A new instance is built on every send, so this field only holds the most recent request.
     */
    private BleSdkSendDataInfo mInfo;

    private BleDevice bleDevice;
    /**
     * Step of the setup sequence: 1 name (or combined command) sent, 2 password sent, 3 restart
     * sent, 4 status polling after the password or a reconnect, 5 status polling started from
     * onWriteSuc. ParsingData and the timeout callback read it to choose the next command.
     */
    private volatile int curTag = 0;


    /**
     * 0 before any connect, 1 while a connect is running (and still 1 after one fails), 2 once the
     * MTU is set. setConnect skips new attempts while it is 1, and mHandler treats 1 as
     * disconnected at the deadline.
     */
    private int isReconnecting = 0;

    /**
     * Static reference set at the end of initView and never cleared in this class.
     */
    public static BleSdkRestartActivity mContext = null;


    @Override
    protected ActivityBleSdkRestartBinding getLayout() {
        return ActivityBleSdkRestartBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // All setup inputs come from the launching intent. The same keys are written back onto the
        // intents for the result screens.
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        pnCode = getIntent().getStringExtra("ble_name");
        mType = getIntent().getIntExtra("type", 0);
        mIsRestart = getIntent().getBooleanExtra("isRestart", false);
        mUsedNewCom = getIntent().getBooleanExtra("usedNewCom", false);
        mWifiName = getIntent().getStringExtra("wifiName");
        mWifiPwd = getIntent().getStringExtra("wifiPwd");

        BleSdkXLog.d("是否使用的新的AT指令" + mUsedNewCom + "是否重启" + mIsRestart);
        // The reconnect poll starts before initStart sends the first command. Its first check runs
        // 300 ms later, so the first command goes out on whatever link already exists.
        setConnect();
        // EventBus.register needs at least one @Subscribe method in the class, which is why
        // onEvent exists.
        EventBus.getDefault().register(this);
        initStart();
        initAnim();
        mContext = this;
    }


    private void initAnim() {
        // The casts need both drawables to be AnimationDrawable (animation-list) resources, or a
        // ClassCastException follows.
        binding.ivWifi.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ble_sdk_animation_wifi_ble));
        ((AnimationDrawable) binding.ivWifi.getDrawable()).start();


        binding.ivLeft.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ble_sdk_animation_wifi_left));
        ((AnimationDrawable) binding.ivLeft.getDrawable()).start();
    }


    /**
     * 设置连接
     */
    @SuppressLint("RxJavaErrorHandlingCallbacksClass")
    private void setConnect() {
        // Runs every 300 ms on the main thread. When the BluetoothManager is missing or the device
        // is not connected, it starts a connect unless one is already running (isReconnecting ==
        // 1).
        mDisposable = Observable.interval(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (BleManager.getInstance().getBluetoothManager() != null) {
                if (!BleManager.getInstance().isConnected(bleDevice)) {
                    if (isReconnecting != 1) {
                        connect(bleDevice);
                    }
                }
            } else {
                if (isReconnecting != 1) {
                    connect(bleDevice);
                }
            }
        });
    }

    /**
     * 启动进度并发送第一条配网指令
     */
    public void initStart() {


        // The bar animates to 100 over 15 000 ms, matching the 100 runnable ticks of 150 ms that
        // drive the text and the deadline.
        binding.productProgressView.setProgress(100.0f, 15 * 1000);
        handler.post(runnable);
        BleSdkXLog.d("dd", "设备需要重启: == " + mIsRestart + "===wifi名称" + mWifiName + "========" + mUsedNewCom);


        // Both command sets start at step 1. The newer one sends name, cipher, auth mode and
        // password in one command; the older one sends only the name and waits for an
        // acknowledgement before it sends the password.
        if (mUsedNewCom) {
            curTag = 1;
            sendData("AT+WFLKAP=" + mWifiName + ",AES,WPA2_PSK," + mWifiPwd, true, false, 2);
        } else {
            curTag = 1;
            sendData("AT+INTPARA=41," + mWifiName, true, false, 2);
        }

    }

    /**
     * Set first thing by each result-screen method. sendData and every deadline branch check it so
     * that only one screen is opened and nothing is sent afterwards.
     */
    private volatile boolean isGoto = false;


    /**
     * 发送指令
     */
    private void sendData(String byteStr, boolean isRead, boolean isGetStatus, int type) {


        // Commands are dropped after navigation or once progress has passed 100. At exactly 100 a
        // send still goes out.
        if (isGoto) {
            return;
        }
        if (progress > 100) {
            return;
        }
        mInfo = new BleSdkSendDataInfo();
        mInfo.setStr(byteStr);
        mInfo.setBleDevice(bleDevice);
        mInfo.setRead(isRead);
        mInfo.setGetStatus(isGetStatus);
        mInfo.setType(type);
        // Logs only the text before the first comma. For "AT+INTPARA=43,<pwd>" that is
        // "AT+INTPARA=43", while for AT+WFLKAP it includes the network name.
        BleSdkXLog.d(TAG, "开始发送指令发送====" + (byteStr.contains(",") ? byteStr.substring(0, byteStr.indexOf(",")) : byteStr));

        // The read callback sends replies to ParsingData or reacts to timeouts. The write callback
        // schedules status polling or resends on failure. startTag is matched against command
        // prefixes with contains.
        BleSdkCommandManager.getInstance().sendData(mInfo, new BleSdkReadCommandCallback() {
            @Override
            public void onDataSuc(String data, String startTag) {
                BleSdkXLog.d(TAG, "指令发送回复正确====" + data + "发送的指令===" + startTag);

                ParsingData(data);


            }

            @Override
            public void onDataTimeout(String startTag) {
                BleSdkXLog.d(TAG, "指令发送超时====" + startTag);

                // A timeout on the name command is treated like an acknowledgement and the
                // password is sent. curTag moves to 2 here, so the password's own reply is
                // handled as step 2.
                if (startTag.contains("AT+INTPARA=41")) {
                    if (curTag == 1) {

                        curTag = 2;
                        sendData("AT+INTPARA=43," + mWifiPwd + "\r\n", true, false, 2);
                    }
                }

                // A password timeout advances only on the older command set. A restart goes out
                // when one was requested (step 3); otherwise status polling starts (step 4).
                if (startTag.contains("AT+INTPARA=43")) {
                    if (curTag == 2) {
                        if (!mUsedNewCom) {
                            if (curTag == 2) {
                                if (mIsRestart) {
                                    curTag = 3;
                                    BleSdkXLog.d("x", "需要重启，发送重启指令");
                                    sendData("AT+INTPARA=29,1",
                                            false, true, 2);
                                } else {
                                    BleSdkXLog.d("x", "不需要重启，发送查询网络状态指令AT+INTPARA48");
                                    curTag = 4;
                                    sendData("AT+INTPARA48?",
                                            true, true, 3);
                                }

                            }

                        }
                    }


                }

                // A timeout on the combined command moves on to AT+LINK? polling while curTag is
                // below 4. curTag itself is not changed here.
                if (startTag.contains("AT+WFLKAP")) {
                    if (curTag < 4) {
                        sendData("AT+LINK?", true, true, 1);
                    }

                }

                // A timed-out status query is sent again, with type 1 for AT+LINK? and 3 for
                // AT+INTPARA48?. This keeps polling until a reply arrives or sendData's guards
                // stop it.
                if (startTag.contains("AT+INTPARA48") || startTag.contains("AT+LINK")) {
                    sendData(mUsedNewCom ? "AT+LINK?" : "AT+INTPARA48?", true
                            , true, mUsedNewCom ? 1 : 3);
                }
            }
        }, new BleSdkWriteCommandCallback() {
            @Override
            public void onWriteSuc(String startTag, boolean isDis) {
                BleSdkXLog.d("发送指令成功==" + startTag + "####是否需要获取状态===" + isDis);
                // Waits 1 s after a write. The runOnUiThread block only logs. When the write
                // reports isDis, status polling starts as step 5 unless a result screen is already
                // open.
                sendHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BleSdkXLog.d("d", "是否需要循环发送诊断指令" + isGetStatus + (isGetStatus ?
                                        (mUsedNewCom ? "AT+LINK?" : "AT+INTPARA48?") : "")
                                        + "==curTag==" + curTag);
                            }
                        });

                        if (isDis) {
                            if (isGoto) {

                            } else {
                                curTag = 5;
                                sendData(mUsedNewCom ? "AT+LINK?" : "AT+INTPARA48?",
                                        true, true, mUsedNewCom ? 1 : 3);
                            }

                        }
                    }
                }, 1000);
            }

            @Override
            public void onWriteFail(String startTag, BleException exception) {
                BleSdkXLog.d("发送指令失败" + startTag + "########" + exception.toString());
                // A failed write is sent again with the same arguments after 500 ms. This repeats
                // until a write succeeds or sendData's isGoto and progress guards stop it.
                sendHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendData(byteStr, isRead, isGetStatus, type);

                    }
                }, 500);
            }
        });


    }


    /**
     * Opened only from ParsingData, on an all-OK AT+INTPARA:48 reply or an AT+LINK W000 reply.
     */
    private void intoSuccessActivity() {
        // isGoto is set before the handlers are cleared, so callbacks already running see it and
        // send nothing more.
        isGoto = true;
        mHandler.removeCallbacksAndMessages(null);
        sendHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(this, BleSdkSuccessActivity.class);
        intent.putExtra("ble_name", pnCode);
        intent.putExtra("isRestart", mIsRestart);
        intent.putExtra("usedNewCom", mUsedNewCom);
        intent.putExtra("type", mType);
        intent.putExtra("bleDevice", bleDevice);
        startActivity(intent);
        finish();
    }


    /**
     * Used by the older command set. It opens the same screen as intoFailActivity but passes the
     * per-field results and fixes at_status at -1.
     */
    private void intoDiagnosisActivity(boolean isOne, boolean isTwo, boolean isThree, boolean isConnected) {

        isGoto = true;
        mHandler.removeCallbacksAndMessages(null);
        sendHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(this, BleSdkFailActivity.class);
        intent.putExtra("bleDevice", bleDevice);
        intent.putExtra("type", mType);
        intent.putExtra("ble_name", pnCode);
        intent.putExtra("isOne", isOne);
        intent.putExtra("isTwo", isTwo);
        intent.putExtra("isThree", isThree);

        intent.putExtra("isConnected", isConnected);
        intent.putExtra("isRestart", mIsRestart);
        intent.putExtra("usedNewCom", mUsedNewCom);
        intent.putExtra("at_status", -1);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转到失败页面
     *
     * @param isConnected 是否连接上蓝牙
     * @param atStatus    配网状态--新的AT指令的配网失败状态
     */
    private void intoFailActivity(boolean isConnected, int atStatus) {
        // Used by the newer command set. The field flags are always false here, and the outcome is
        // carried by atStatus and isConnected.
        isGoto = true;
        mHandler.removeCallbacksAndMessages(null);
        sendHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(this, BleSdkFailActivity.class);
        intent.putExtra("bleDevice", bleDevice);
        intent.putExtra("type", mType);
        intent.putExtra("ble_name", pnCode);
        intent.putExtra("isConnected", isConnected);
        intent.putExtra("isOne", false);
        intent.putExtra("isTwo", false);
        intent.putExtra("isThree", false);
        intent.putExtra("usedNewCom", mUsedNewCom);
        intent.putExtra("at_status", atStatus);
        intent.putExtra("isRestart", mIsRestart);
        startActivity(intent);
        finish();
    }


    private ConcurrentHashMap<String, Long> decodeMap = new ConcurrentHashMap<>();



    /**
     * Synchronized so that replies are handled one at a time. The first prefix that matches picks
     * the branch; the AT+WFLKAP checks come before the AT+INTPARA and AT+LINK checks.
     */
    synchronized private void ParsingData(String notifyData) {

        // Each distinct reply is recorded once. The one fixed literal is never recorded, so it
        // does not count as a device answer at the deadline.
        if (!notifyList.contains(notifyData) && !notifyData.equals("BleConfigProcessActivity001")) {
            notifyList.add(notifyData);
        }


        // The combined command was accepted. Before the deadline this starts AT+LINK? polling; at
        // the deadline it fails with isConnected true.
        if (notifyData.contains("AT+WFLKAP:W000")) {
            if (progress >= 100) {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(null);
                BleSdkXLog.d("x", "AT+INTPARA48指令诊断状态006" + "true" + "蓝牙连接状态==" + true + "==isOne==" + false + "==isTwo==" + false + "==isThree==" + false);

                if (isGoto) {

                } else {
                    intoFailActivity(true, mAtStatus != -1 ? mAtStatus : 1);
                }

            } else {
                BleSdkXLog.d("x", "不需要重启，发送查询网络状态指令" + (!mUsedNewCom ? "需要重启" : "不需要重启") + "版本号==");
                sendData("AT+LINK?", true, true, 1);
            }

        } else if (notifyData.contains("AT+WFLKAP:W003")) {
            if (progress >= 100) {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(null);
                BleSdkXLog.d("x", "AT+INTPARA48指令诊断状态006" + "true" + "蓝牙连接状态==" + true + "==isOne==" + false + "==isTwo==" + false + "==isThree==" + false);

                if (isGoto) {

                } else {
                    intoFailActivity(true, mAtStatus != -1 ? mAtStatus : 1);
                }

            } else {
                BleSdkXLog.d("x", "发送配网指令==" + mWifiName);
                sendData("AT+WFLKAP=" + mWifiName + ",AES,WPA2_PSK," + mWifiPwd, true, false, 2);

            }

        } else if (notifyData.contains("AT+INTPARA:W000")) {
            if (progress >= 100) {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(null);
                BleSdkXLog.d("x", "AT+INTPARA=41 发送名称 或者 AT+INTPARA=43 指令发送成功" + "true" + "蓝牙连接状态==");

                if (isGoto) {

                } else {
                    intoDiagnosisActivity(false, false, false, true);
                }

            } else {
                if (curTag == 1) {
                    BleSdkXLog.d("x", "发送设置wifi密码指令" + (mIsRestart ? "需要重启" : "不需要重启") + curTag);

                    curTag = 2;
                    sendData("AT+INTPARA=43," + mWifiPwd + "\r\n", true, false, 2);
                } else if (curTag == 2) {
                    if (mIsRestart) {
                        curTag = 3;
                        BleSdkXLog.d("x", "发送重启指令，需要重启，发送重启指令");

                        sendData("AT+INTPARA=29,1",
                                false, true, 2);
                    } else {
                        BleSdkXLog.d("x", "不需要重启，发送查询网络状态指令AT+INTPARA48");
                        curTag = 4;
                        sendData("AT+INTPARA48?",
                                true, true, 3);
                    }

                }

            }


        } else if (notifyData.contains("AT+INTPARA:W003")) {
            if (progress >= 100) {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(null);
                BleSdkXLog.d("x", "AT+INTPARA=41 发送名称 或者 AT+INTPARA=43 指令发送失败" + "true" + "蓝牙连接状态===" + curTag);

                if (isGoto) {

                } else {
                    intoDiagnosisActivity(false, false, false, true);
                }

            } else {
                BleSdkXLog.d("x", "不需要重启，发送查询网络状态指令" + (mIsRestart ? "需要重启" : "不需要重启") + curTag);
                if (curTag == 1) {
                    sendData("AT+INTPARA=41," + mWifiName + "\r\n", true, false, 2);
                } else if (curTag == 2) {
                    sendData("AT+INTPARA=43," + mWifiPwd + "\r\n", true, false, 2);
                }

            }

        } else if (notifyData.contains("AT+INTPARA:48")) {

            // Takes everything after the first comma. Example: "AT+INTPARA:48,1,0,0" gives data
            // "1,0,0", then trim "1", trim1 "0", trim2 "0".
            String data = null;
            try {
                data = notifyData.substring(notifyData.indexOf(",") + 1).trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Fewer than two commas in data (for example "1,0" or "1") means the reply is ignored,
            // which also avoids an index error in the splits below.
            if (data == null || data.indexOf(",") == data.lastIndexOf(",")) {
                return;
            }
            String trim = data.substring(0, data.indexOf(",")).trim();
            String data1 = data.substring(data.indexOf(",") + 1).trim();
            String trim1 = data1.substring(0, data1.indexOf(",")).trim();
            // trim2 is everything after the second comma, so a fourth field such as in "1,0,0,5"
            // gives "0,5" and the third check fails.
            String trim2 = data1.substring(data1.indexOf(",") + 1).trim();
            Log.e(TAG, "剪切 : " + "trim=" + trim + "   trim1=" + data1 + "   trim2=" + trim1 + "   trim3=" + trim2);
            boolean isOne = false;
            boolean isTwo = false;
            boolean isThree = false;
            // The first field must be exactly "1"; the second and third must be exactly "0".
            if ("1".equals(trim)) {
                isOne = true;
                this.mIsOne = true;
            } else {
                isOne = false;
            }
            if ("0".equals(trim1)) {
                isTwo = true;
                this.mIsTwo = true;
            } else {
                isTwo = false;
            }
            if ("0".equals(trim2)) {
                isThree = true;
                this.mIsThree = true;
            } else {
                isThree = false;
            }

            // All three passing means the device is online. A partial result sends nothing from
            // here before the deadline; at the deadline it goes to diagnosis using this reply's
            // flags, not the sticky fields.
            if (isOne && isTwo && isThree) {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(null);
                BleSdkXLog.d("x", "联网成功== AT+INTPARA:48配网成功==");
                if (isGoto) {

                } else {
                    intoSuccessActivity();
                }

            } else {
                if (progress >= 100) {
                    handler.removeCallbacks(runnable);
                    handler.removeCallbacksAndMessages(null);
                    BleSdkXLog.d("x", "配网失败，联网成功== AT+INTPARA:48指令状态005" + "true" + "蓝牙连接状态==" + true + "==isOne==" + isOne + "==isTwo==" + isTwo + "==isThree==" + isThree);
                    if (isGoto) {

                    } else {
                        intoDiagnosisActivity(isOne, isTwo, isThree, true);
                    }

                }
            }
        } else if (notifyData.contains("AT+LINK")) {
            BleSdkXLog.d(TAG, "AT+LINK指令配网诊断成功返回" + String.format(" 成功：ver=%s", notifyData));
            String data = null;
            try {
                // Takes the text after the first colon. If there is no colon, indexOf gives -1 and
                // the whole reply is used.
                data = notifyData.substring(notifyData.indexOf(":") + 1).trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
            BleSdkXLog.d(TAG, "AT指令配网诊断成功返回" + String.format(" 成功：ver=%s", data));
            if (data == null) {
                intoFailActivity(false, mAtStatus != -1 ? mAtStatus : 1);
                return;
            }
            // Reset before mapping, so an unknown code leaves -1 and the deadline path reports
            // isConnected false with status 1. Example: "AT+LINK:W051" sets 2 and then
            // intoFailActivity(true, 2).
            mAtStatus = -1;
            // W000 opens the success screen at once, without checking isGoto or the deadline.
            if (data.contains("W000")) {
                intoSuccessActivity();
                return;
            } else if (data.contains("W008") || data.contains("W012") || data.contains("W049")) {
                mAtStatus = 1;

            } else if (data.contains("W051") || data.contains("W052")) {
                mAtStatus = 2;
            } else if (data.contains("W099")) {
                mAtStatus = 1;
                binding.tvNetworking.setText(getString(R.string.ble_sdk_restart_tips_2));
                setProTv();
            } else if (data.contains("W053")) {
                mAtStatus = 2;
                binding.tvNetworking.setText(getString(R.string.ble_sdk_restart_tips_1));
                setProTv();
            } else if (data.contains("W301")) {
                mAtStatus = 3;
                binding.tvNetworking.setText(getString(R.string.ble_sdk_restart_tips_3));
                setProTv();
            } else if (data.contains("W302")) {
                mAtStatus = 4;
                binding.tvNetworking.setText(getString(R.string.ble_sdk_restart_tips_3));
                setProTv();
            }

            // Codes other than W000 end the flow only at the deadline. Before it, the next poll
            // comes from the write and timeout callbacks.
            if (progress >= 100) {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(null);

                BleSdkXLog.d("x", "AT+LINK001" + "true" + "蓝牙连接状态==" + true + "==mAtStatus==" + mAtStatus + "==mUsedNewCom==" + mUsedNewCom);
                if (isGoto) {

                } else {
                    intoFailActivity(mAtStatus != -1, mAtStatus != -1 ? mAtStatus : 1);
                }
            }
        }
    }


    private void connect(BleDevice bleDevice) {
        // Set before the attempt so the 300 ms poll does not start a second connect while this one
        // is running.
        isReconnecting = 1;
        Log.e(TAG, "bleDevice=" + bleDevice.getName());
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                // Acts only when no device is connected. Otherwise the failure is ignored and
                // isReconnecting stays 1.
                if (BleManager.getInstance().getAllConnectedDevice().isEmpty()) {


                    BleSdkXLog.d("x", "蓝牙断开,重连失败，onConnectFail====progress==" + progress + "==curTag==" + curTag);

                    if (progress >= 100) {
                        handler.removeCallbacks(runnable);
                        handler.removeCallbacksAndMessages(null);
                        if (mUsedNewCom) {
                            BleSdkXLog.d("x", "AT+Link指令诊断状态003" + "==" + false + "==蓝牙连接状态==" + false + "==progress==" + progress + "==isOne==" + false + "==isTwo==" + false + "==isThree==" + false);

                        } else {
                            BleSdkXLog.d("x", "AT+INTPARA48指令诊断状态003" + "true" + "蓝牙连接状态==" + false + "==mAtStatus==" + mAtStatus + "==mUsedNewCom==" + mUsedNewCom + "==progress==" + progress);

                        }

                        if (isGoto) {

                        } else {
                            if (mUsedNewCom) {
                                intoFailActivity(false, mAtStatus != -1 ? mAtStatus : 1);

                            } else {
                                intoDiagnosisActivity(false, false, false, false);
                            }
                        }
                    } else {

                        // Goes through message 1 on mHandler, which calls connect again.
                        mHandler.sendEmptyMessage(1);
                    }


                }
            }

            @Override
            public void onConnectSuccess(final BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Asks for an MTU of 247. Status polling starts again only after this succeeds,
                // and a failure is handled like a failed connect.
                BleManager.getInstance().setMtu(bleDevice, 247, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        BleSdkXLog.d("x", "蓝牙断开，设置mtu失败，onSetMTUFailure====progress==" + progress + "==curTag==" + curTag);

                        if (progress >= 100) {
                            handler.removeCallbacks(runnable);
                            handler.removeCallbacksAndMessages(null);
                            // On the deadline path only, service UUIDs are chosen and
                            // notifications are set up again before the failure screen opens.
                            initBleDeviceUUID(bleDevice);
                            BleSdkCommandManager.getInstance().notifyMessage(bleDevice);
                            if (mUsedNewCom) {
                                BleSdkXLog.d("x", "AT+Link指令诊断状态003" + "==" + false + "==蓝牙连接状态==" + false + "==progress==" + progress + "==isOne==" + false + "==isTwo==" + false + "==isThree==" + false);

                            } else {
                                BleSdkXLog.d("x", "AT+INTPARA48指令诊断状态003" + "true" + "蓝牙连接状态==" + false + "==mAtStatus==" + mAtStatus + "==mUsedNewCom==" + mUsedNewCom + "==progress==" + progress);

                            }
                            if (isGoto) {

                            } else {
                                if (mUsedNewCom) {
                                    intoFailActivity(false, mAtStatus != -1 ? mAtStatus : 1);

                                } else {
                                    intoDiagnosisActivity(false, false, false, false);
                                }
                            }
                        } else {

                            mHandler.sendEmptyMessage(1);
                        }


                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        // 2 marks the link as usable again, so the 300 ms poll may reconnect later
                        // and the deadline logic treats the device as connected.
                        isReconnecting = 2;

                        BleSdkXLog.d("x", "重连成功==" + (mIsRestart ? "需要重启" : "不需要重启") + "==版本号==" + mUsedNewCom + "==curTag==" + curTag + "==progress==" + progress);
                        // Polling restarts as step 4 with the query for the active command set.
                        // Any earlier setup step is not sent again.
                        if (progress < 100 && !isGoto) {
                            curTag = 4;

                            sendData(mUsedNewCom ? "AT+LINK?" : "AT+INTPARA48?",
                                    true, true, mUsedNewCom ? 1 : 3);
                        }

                    }


                });

            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                // Returns whether or not devices remain connected. Reconnecting is left to the 300
                // ms poll.
                if (BleManager.getInstance().getAllConnectedDevice().isEmpty()) {
                    return;
                }
            }
        });
    }

    /**
     * 根据服务uuid确定service uuid以及 character uuid
     */
    public void initBleDeviceUUID(BleDevice bleDevice) {
        // If the GATT object is null, the NullPointerException is caught below and the shared
        // constants keep their earlier values.
        BluetoothGatt gatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
        try {
            // Services are checked in order. The mesh provisioning (0x1827) or mesh proxy (0x1828)
            // service sets the shared constants and returns at once. Any other service writes the
            // fallback UUIDs and the loop goes on, so a later 0x1827 or 0x1828 still overrides
            // them.
            for (BluetoothGattService service : gatt.getServices()) {
                // Upper-cased because the case labels are upper-case and switch on strings is
                // case-sensitive.
                String serviceUuid = service.getUuid().toString().toUpperCase();
                switch (serviceUuid) {
                    // 配网服务
                    case "00001827-0000-1000-8000-00805F9B34FB":
                        BleSdkConstants.SERVICE_UUID = UUIDInfo.SERVICE_PROVISION.toString();
                        BleSdkConstants.WRITE_UUID = UUIDInfo.CHARACTERISTIC_PB_IN.toString();
                        BleSdkConstants.NOTIFY_UUID = UUIDInfo.CHARACTERISTIC_PB_OUT.toString();
                        return;
                    // PROXY 服务
                    case "00001828-0000-1000-8000-00805F9B34FB":
                        BleSdkConstants.SERVICE_UUID = UUIDInfo.SERVICE_PROXY.toString();
                        BleSdkConstants.WRITE_UUID = UUIDInfo.CHARACTERISTIC_PROXY_IN.toString();
                        BleSdkConstants.NOTIFY_UUID = UUIDInfo.CHARACTERISTIC_PROXY_OUT.toString();
                        return;
                    default:
                        BleSdkConstants.SERVICE_UUID = "53300000-0023-4BD4-BBD5-A6920E4C5653";
                        BleSdkConstants.WRITE_UUID = "53300001-0023-4BD4-BBD5-A6920E4C5653";
                        BleSdkConstants.NOTIFY_UUID = "53300005-0023-4BD4-BBD5-A6920E4C5653";
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing, but it is the subscriber method that lets the EventBus register in initView
     * succeed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String Event) {

    }

    /**
     * super is not called, so the back key does not close the screen during setup.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {

        // The poll is disposed first so it cannot start a new connect while the handlers are being
        // cleared.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        sendHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(runnable);
        mHandler.removeCallbacksAndMessages(null);
        // Matches the register in initView. Without it the bus would keep a reference to this
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
