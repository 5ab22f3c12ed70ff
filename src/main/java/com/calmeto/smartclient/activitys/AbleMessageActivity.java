/*
 * Reads a fixed series of AT query replies from a BLE device over one characteristic and shows
 * them on screen, and can also send a reboot command. Each step of the cycle writes a query, reads
 * the same characteristic after 300 ms, and re-reads while the reply is empty or contains "---".
 * It then parses the reply by its prefix into a view and posts "指令收到Over" to a background looper,
 * which sends the next query. The query index `position` and the `handler` field are shared
 * between the UI thread, that looper thread and short sleep threads. Pull-to-refresh restarts the
 * series at the first query, and closing the screen posts "停止发送" to end the loop.
 */
package com.calmeto.smartclient.activitys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.databinding.ActivityAbleMessageBinding;
import com.calmeto.smartclient.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selrivia.frame10.frame.BaseActivity;
import com.selrivia.frame10.util.StatusBarUtil;
import com.yiyatech.utils.ext.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import misc.Net;

public class AbleMessageActivity extends BaseActivity<ActivityAbleMessageBinding> {

    /**
     * Ordered queue of AT queries; `position` indexes the one whose reply is awaited.
     */
    private List<String> writeDevice = new ArrayList<>();
    private List<String> readDevice = new ArrayList<>();
    private BleDevice bleDevice;
    /**
     * The same service and characteristic UUIDs are used both to write commands and to read
     * replies.
     */
    private String rw_uuid_service;
    private String rw_uuid_chara;
    private Handler handler;
    private Disposable disposable;
    /**
     * Index into writeDevice, reset to 0 by refresh and advanced only by the handler on each
     * acknowledged reply.
     */
    private int position = 0;
    ImageView leftFinish;
    TextView tv_numP1, tv_numP2, status, guJianVersion, boTeNum, tv_devName;
    ImageView chongQi;
    ImageView ivSignal;
    SmartRefreshLayout smart;
    private CommonDialog commonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_able_message);
        initView();
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.StatusBarLightMode(this);
        // All three extras must come from the launching intent; the UUID strings are passed
        // unchanged to every BleManager read and write.
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        rw_uuid_chara = getIntent().getStringExtra("rw_uuid_chara");
        rw_uuid_service = getIntent().getStringExtra("rw_uuid_service");
        Log.i(TAG, "onCreate: " + bleDevice.getName() + "==" + rw_uuid_chara + "==" + rw_uuid_service);
        // Queries go out one at a time in this order; read() picks a display branch by the reply's
        // first comma-separated field, not by which query was sent.
        writeDevice.add("AT+INTPARA2?");
        writeDevice.add("AT+INTPARA48?");
        writeDevice.add("AT+INTPARA55?");
        writeDevice.add("AT+INTPARA1?");
        writeDevice.add("AT+INTPARA5?");
        writeDevice.add("AT+INTPARA26?");
        writeDevice.add("AT+UART?");
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts the series from the first query.
                position = 0;
                if (bleDevice != null) {
                    // A known but disconnected device only gets a toast and an ended refresh
                    // indicator, so no query is written.
                    if (!BleManager.getInstance().isConnected(bleDevice)) {
                        showToast(getString(R.string.bluetooth));
                        smart.finishRefresh();
                    } else {
                        sendData();
                    }
                } else {
                    sendData();
                }
            }
        });
        // Starts the first series as soon as the screen opens, without a pull gesture.
        sendData();
    }


    private void initView() {
        leftFinish = binding.leftFinish;
        tv_numP1 = binding.numP1;
        tv_numP2 = binding.numP2;
        status = binding.status;
        guJianVersion = binding.guJianVersion;
        chongQi = binding.chongQi;
        smart = binding.messageLiner;
        boTeNum = binding.boTeNum;
        ivSignal = binding.ivSignal;
        tv_devName = binding.deviceName;
        initListener();
    }

    private void initListener() {
        leftFinish.setOnClickListener(AbleMessageActivity.this::onViewClicked);
        chongQi.setOnClickListener(AbleMessageActivity.this::onViewClicked);
        binding.ivCopy.setOnClickListener(AbleMessageActivity.this::onViewClicked);
    }

    @Override
    protected ActivityAbleMessageBinding getBindingClass() {
        return ActivityAbleMessageBinding.inflate(getLayoutInflater());
    }

    /**
     * 先发送一条指令，获取数据
     */
    private void sendData() {
        // This thread sends only the query at the current position, after 200 ms; every later
        // query is sent by the handler below once a reply is acknowledged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                    if (writeDevice.size() > 0) {
                        wirte(writeDevice.get(position));
                        showLog("发指令" + writeDevice.get(position));
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // 每收到一条回复就发送下一条指令，直到列表发完
        new Thread(() -> {
            // Each call creates a new looper thread and overwrites `handler`, so SendMessage
            // always posts to the newest loop; handleMessage, including its sleeps and writes,
            // runs on this thread, not the UI thread.
            Looper.prepare();
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    String obj = (String) msg.obj;
                    // With 7 queries: after the reply to index 5, position becomes 6, the last
                    // index, so query 6 is written at once and the refresh indicator ends; after
                    // its reply, position becomes 7, which is past the end, so the looper quits.
                    if (obj.equals("指令收到Over")) {
                        position++;
                        showLog(obj);
                        if (position <= writeDevice.size() - 1) {
                            if (position == (writeDevice.size() - 1)) {
                                showLog("发指令: " + writeDevice.get(position));
                                wirte(writeDevice.get(position));
                                smart.finishRefresh();
                            } else if (position < writeDevice.size() - 1) {
                                try {
                                    // Middle queries wait 200 ms before being written; the last
                                    // query is written without this pause.
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                showLog("发指令: " + writeDevice.get(position));
                                wirte(writeDevice.get(position));
                            }
                        } else {
                            // Quitting the looper ends this thread; a new series needs a fresh
                            // sendData call.
                            handler.getLooper().quitSafely();
                        }
                    } else if (obj.equals("停止发送")) {
                        showLog("停止发送");
                        handler.getLooper().quitSafely();
                    }
                }
            };
            Looper.loop();
        }).start();
    }

    /**
     * Called after each parsed reply to move the series forward; it needs `handler`, which exists
     * only after sendData's looper thread has started.
     */
    public void SendMessage() {
        Message message = Message.obtain();
        message.obj = "指令收到Over";
        handler.sendMessage(message);
    }

    /**
     * 读取设备返回的数据并显示
     */
    private void read() {
        // Reads the shared characteristic, converts the bytes to hex and then decodes that to text
        // before matching it against the known reply prefixes.
        BleManager.getInstance().read(
                bleDevice,
                rw_uuid_service,
                rw_uuid_chara,
                new BleReadCallback() {

                    @Override
                    public void onReadSuccess(byte[] data) {
                        runOnUiThread(() -> {
                            Log.i(TAG, "onReadSuccess: " + "读特征值数据成功");
                            String hex = BinaryConversionUtils.byte2hex(data);
                            showLog("uuuuuuuu: " + hex);
                            String reponse = BinaryConversionUtils.decode(hex);
                            showLog("最初数据接受" + reponse);
                            // An empty reply or one containing "---" means no answer yet, so the
                            // read repeats every 200 ms until another reply arrives or a read
                            // fails.
                            if (reponse.contains("---") || reponse.isEmpty()) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(200);
                                            read();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            } else {
                                // A ":R0" reply quits the looper without acknowledging, so the
                                // remaining queries are not sent and the refresh indicator is not
                                // ended here.
                                if (reponse.contains("---") || reponse.contains(":R0")) {
                                    handler.getLooper().quitSafely();
                                } else {
                                    // The first comma-separated field identifies the reply type.
                                    String[] conte = reponse.trim().split(",");
                                    if (conte[0].equals("AT+INTPARA:2")) {
                                        try {
                                            String conte2 = reponse.trim().split(",")[1];
                                            // A 20-character second field puts its first 12
                                            // characters in tv_numP1 and the other 8 in tv_numP2;
                                            // a field shorter than 12, or a missing one, throws
                                            // and is caught, leaving both views as they were.
                                            String strnumP1 = conte2.substring(0, 12);
                                            String strnumP2 = conte2.substring(12);
                                            tv_numP1.setText(strnumP1);
                                            tv_numP2.setText(strnumP2);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (conte[0].equals("AT+INTPARA:48")) {
                                        String[] strings = reponse.trim().split(",");
                                        Log.i(TAG, "AbleMessage切割长度: " + strings.length);
                                        for (int i = 0; i < strings.length; i++) {
                                            Log.i(TAG, "AbleMessage 切割数据" + strings[i]);
                                        }
                                        // Fewer than 4 fields shows offline; with exactly 4, a
                                        // fourth field of "0" shows online on the green shape and
                                        // any other value shows offline; more than 4 fields
                                        // changes nothing.
                                        if (strings.length < 4) {
                                            status.setText(R.string.offline);
                                        } else if (strings.length == 4) {
                                            if (strings[3].equals("0")) {
                                                status.setText(R.string.online);
                                                status.setBackground(getResources().getDrawable(R.drawable.device_yes_shape_green));
                                            } else {
                                                status.setText(R.string.offline);
                                                status.setBackground(getResources().getDrawable(R.drawable.device_no_shape));
                                            }
                                        }

                                    } else if (conte[0].equals("AT+INTPARA:5")) {
                                        guJianVersion.setText(reponse.trim().split(",")[1]);
                                    } else if (conte[0].equals("AT+INTPARA:55")) {
                                        String[] strings = reponse.trim().split(",");
                                        // The value is 26 when there is no second field and 25
                                        // when the second field is not an integer, so these cases
                                        // show sv_lv2 and sv_lv1.
                                        int i = 26;
                                        if (strings.length >= 2) {
                                            try {
                                                i = Integer.parseInt(strings[1]);
                                            } catch (NumberFormatException e) {
                                                i = 25;
                                            }
                                        }
                                        // The thresholds are strict: a value of 60 passes "> 55"
                                        // and shows sv_lv4, while exactly 55 falls to sv_lv3.
                                        if (i > 85) {
                                            ivSignal.setBackground(getResources().getDrawable(R.drawable.sv_lv6));
                                        } else if (i > 70) {
                                            ivSignal.setBackground(getResources().getDrawable(R.drawable.sv_lv5));
                                        } else if (i > 55) {
                                            ivSignal.setBackground(getResources().getDrawable(R.drawable.sv_lv4));
                                        } else if (i > 40) {
                                            ivSignal.setBackground(getResources().getDrawable(R.drawable.sv_lv3));
                                        } else if (i > 25) {
                                            ivSignal.setBackground(getResources().getDrawable(R.drawable.sv_lv2));
                                        } else {
                                            ivSignal.setBackground(getResources().getDrawable(R.drawable.sv_lv1));
                                        }
                                    } else if (conte[0].contains("AT+UART:")) {
                                        Log.i(TAG, "onReadSuccess: " + conte[0]);
                                        // For a first field such as "AT+UART:115200", the text
                                        // after the colon becomes "115200bps".
                                        boTeNum.setText(conte[0].split(":")[1] + "bps");
                                    }
                                    // Every reply that reaches here advances the series, including
                                    // one whose prefix matches no branch above.
                                    SendMessage();
                                }
                            }
                        });
                    }

                    @Override
                    public void onReadFailure(final BleException exception) {
                        // A failed read ends both the refresh indicator and the query loop, so the
                        // series stops at the current query.
                        runOnUiThread(() -> {
                            Log.i(TAG, "onReadFailure: " + "读特征值数据失败" + exception.toString());
                            smart.finishRefresh();
                            handler.getLooper().quitSafely();
                        });
                    }
                });
    }

    /**
     * 发送数据到蓝牙设备中
     *
     * @param s
     */
    private void wirte(String s) {
        // Writes the command's bytes in the platform default charset; a successful write is the
        // only thing that starts read() for a query.
        try {
            BleManager.getInstance().write(
                    bleDevice,
                    rw_uuid_service,
                    rw_uuid_chara,
                    s.getBytes(),
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                            runOnUiThread(() -> {
                                Log.i(TAG, "onWriteSuccess: " + "发送数据到设备成功");
                                Log.i(TAG, "onWriteSuccess: " + "NetByte" + Net.byte2HexStr(s.getBytes()));
                                // Waits 300 ms on a separate thread before reading, so the UI
                                // thread is not blocked while the device prepares its reply.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(300);
                                            read();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            });
                        }

                        @Override
                        public void onWriteFailure(final BleException exception) {
                            // A failed write stops the loop the same way a failed read does.
                            runOnUiThread(() -> {
                                Log.i(TAG, "onWriteFailure: " + "发送数据到设备失败");
                                smart.finishRefresh();
                                handler.getLooper().quitSafely();
                            });
                        }
                    });

        } catch (Exception e) {
            // This covers exceptions thrown by the write call itself, not failures reported later
            // through the callback.
            showToast(getString(R.string.check_instructions));
            showLog(e.toString());
        }
    }

    /**
     * 读数据
     */
    private void bleRead() {
        // A read after the reboot command; any successful read shows the reboot toast and returns
        // to AbleActivity, and the reply content is ignored.
        BleManager.getInstance().read(
                bleDevice,
                rw_uuid_service,
                rw_uuid_chara,
                new BleReadCallback() {


                    @Override
                    public void onReadSuccess(byte[] data) {
                        // 异步读出来的数据通过回调。
                        runOnUiThread(() -> {
                            showToast(getString(R.string.collector_result_tip_success_reboot));
                            Intent intent = new Intent(AbleMessageActivity.this, AbleActivity.class);
                            // CLEAR_TOP removes the activities above an existing AbleActivity in
                            // the task, including this one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        });
                    }

                    @Override
                    public void onReadFailure(final BleException exception) {
                        runOnUiThread(() -> {
                            Log.i(TAG, "onReadFailure: " + "读特征值数据失败" + exception.toString());
                        });
                    }
                });
    }

    /**
     * 发送数据
     *
     * @param s 发送的指令
     */
    private void bleWrite(String s) {
        // Used only for the reboot command; a successful write goes on to bleRead.
        BleManager.getInstance().write(
                bleDevice,
                rw_uuid_service,
                rw_uuid_chara,
                s.getBytes(),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                        runOnUiThread(() -> {
                            showToast(getString(R.string.collector_result_tip_success_reboot));
                            Log.i(TAG, "onWriteSuccess: " + "发送数据到设备成功");
                            bleRead();
                        });
                    }

                    @Override
                    public void onWriteFailure(final BleException exception) {
                        runOnUiThread(() -> {
                            showToast(getString(R.string.collector_result_tip_success_reboot));
                            Log.i(TAG, "onWriteFailure: " + "发送数据到设备失败");
                        });
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The looper thread would otherwise outlive the activity; `handler` stays null until
        // sendData's thread has assigned it.
        if (handler != null) {
            handler.getLooper().quitSafely();
        }
    }

    @Override
    public void onBackPressed() {
        // Gives the caller result code 2222 before the query loop is told to stop.
        setResult(2222);
        Message message = Message.obtain();
        message.obj = "停止发送";
        handler.sendMessage(message);
        finish();
        super.onBackPressed();
    }

    public void onViewClicked(View v) {
        Message message = Message.obtain();
        int id = v.getId();
        if (id == R.id.left_finish) {
            // The close icon ends the loop and returns the same 2222 result as the back button.
            message.obj = "停止发送";
            handler.sendMessage(message);
            setResult(2222);
            finish();
        } else if (id == R.id.iv_copy) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the connected device's name as plain text with no label.
            ClipData clipData = ClipData.newPlainText(null, bleDevice.getName());
            clipboardManager.setPrimaryClip(clipData);
            if (clipboardManager.hasPrimaryClip()) {
                clipboardManager.getPrimaryClip().getItemAt(0).getText();
            }
            ToastUtils.show(this, R.string.copy_success);
        } else if (id == R.id.chong_qi) {
            // When the dialog's callback gets true, the reboot command is written and AbleActivity
            // starts straight away; the write is asynchronous, so this navigation does not wait
            // for bleWrite's callbacks.
            commonDialog = new CommonDialog(this, R.style.CommonDialog, getString(R.string.reboot_device_confirm), ((dialog, block) -> {
                Utils.dismissDialog(dialog);
                if (block) {
                    bleWrite("AT+RESET=S");
                    Intent intent = new Intent(this, AbleActivity.class);
                    intent.putExtra("CollectorWifi", 0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }));
            commonDialog.show();
        }
    }
}
