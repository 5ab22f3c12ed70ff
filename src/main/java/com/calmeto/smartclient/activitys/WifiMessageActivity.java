/*
 * Fetches the list of nearby Wi-Fi networks from a BLE device and lets the user pick one. After
 * AT+INTPARA49? is written to the characteristic from the intent extras, a one-second timer issues
 * the first read at tick 1, and each read callback chains the next read. Segments carrying
 * AT+INTPARA:49 are appended to myStringBuffer until a terminator reply arrives; the buffer is
 * then parsed into unique network names in WifiName, which backs the adapter. MyLong holds the
 * timer tick so the polling branch can stop at tick 10. Tapping a name returns it to the caller
 * with result code 9.
 */
package com.calmeto.smartclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.databinding.ActivityWifiMessageBinding;
import com.selrivia.frame10.frame.BaseActivity;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class WifiMessageActivity extends BaseActivity<ActivityWifiMessageBinding> {
    private BleDevice bleDevice;
    private String rw_uuid_chara;
    private String rw_uuid_service;
    private WifiAdapter wifiAdapter;
    /**
     * Accumulates every segment reply in arrival order with its full text. A refresh replaces it
     * with a fresh buffer.
     */
    private StringBuffer myStringBuffer = new StringBuffer();
    /**
     * Unique network names shown by the adapter. The adapter holds this same list, so it is
     * cleared and filled in place and then notified.
     */
    private List<String> WifiName = new ArrayList<>();
    private Set<String> decodeStr = new HashSet<>();
    private Disposable disposable;
    /**
     * MyLong holds the latest timer tick (0 to 10) and is read by the polling branch to decide
     * when to stop.
     */
    private Long MaLong, MyLong;
    private LoadingDialog ld;
    private int collectorWifi;

    ImageView titleFinish;
    TextView titleText;
    RecyclerView recycler;
    TextView refreshBtn;
    TextView tvWifiEmpty;
    ImageView ivWifiEmpty;

    /**
     * Receives the full text of each parsed entry, meaning the name plus the rest of its comma
     * fields.
     */
    private List<String> MyData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_message);

        initView();

        collectorWifi = getIntent().getIntExtra("collectorWifi", 0);
        Log.i(TAG, "onCreate: +WifiMessageActivity" + collectorWifi);

        bleDevice = getIntent().getParcelableExtra("bleDevice");
        rw_uuid_chara = getIntent().getStringExtra("rw_uuid_chara");
        rw_uuid_service = getIntent().getStringExtra("rw_uuid_service");
        Log.i(TAG, "onCreate: " + bleDevice.getName() + "==" + rw_uuid_chara + "==" + rw_uuid_service);

        titleText.setText(R.string.select_wifi_network);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        wifiAdapter = new WifiAdapter(WifiName);
        recycler.setAdapter(wifiAdapter);

        ld = new LoadingDialog(this);
        // The dialog is shown before the write so that failure, timeout or success can each finish
        // it.
        ld.setLoadingText(getString(R.string.loding))
                .show();
        wirte("AT+INTPARA49?");

        // Position indexes WifiName directly; the size check ignores clicks while the list is
        // empty.
        wifiAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (WifiName.size() > 0) {
                setResult(9, new Intent().putExtra("wifi_name", WifiName.get(position)));
                finish();
            }
        });
        ld.setInterceptBack(false);
    }

    @Override
    protected ActivityWifiMessageBinding getBindingClass() {
        return ActivityWifiMessageBinding.inflate(getLayoutInflater());
    }

    private void initView() {
        titleFinish = binding.titleBar.titleFinish;
        titleText = binding.titleBar.titleText;
        recycler = binding.recycler;
        refreshBtn = binding.refreshBtn;
        ivWifiEmpty = binding.ivWifiEmpty;
        initListener();
    }

    private void initListener() {
        titleFinish.setOnClickListener(this::onViewClicked);
        refreshBtn.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ld.close();
    }

    /**
     * With no device it fails the dialog at once and writes nothing. Otherwise it writes the
     * string's bytes and, on success, arms the read timer from a new thread.
     */
    private void wirte(String str) {
        if (bleDevice == null) {
            ld.setFailedText(getString(R.string.loding_no)).loadFailed();
            return;
        }
        BleManager.getInstance().write(
                bleDevice,
                rw_uuid_service,
                rw_uuid_chara,
                str.getBytes(),
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.i(TAG, "onWriteSuccess: 发送数据到设备成功");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Cancelling the previous timer keeps a refresh from running two
                                // tick sequences at once.
                                if (disposable != null && !disposable.isDisposed()) {
                                    disposable.dispose();
                                }
                                // Ticks 0 to 10 arrive one second apart on the main thread. Tick 1
                                // starts the read chain, and tick 10 stops the timer; tick 10 is
                                // also when the polling branch is allowed to finish.
                                disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                                        .subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(aLong -> {
                                            MyLong = aLong;
                                            if (aLong == 10) {
                                                disposable.dispose();
                                            }
                                            if (aLong == 1) {
                                                read();
                                            }
                                        });
                            }
                        }).start();
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.i(TAG, "onWriteFailure: 发送数据到设备失败");
                        // A write failure ends the dialog and shows a toast; no timer is started,
                        // so no read follows.
                        ld.setFailedText(getString(R.string.loding_no)).loadFailed();
                        CustomToast.showToast(getApplicationContext(), getString(R.string.please_get_it_again), 1);
                    }
                });
    }

    /**
     * 读取特征值数据
     */
    private void read() {
        // The branches are checked in order, so a reply that matches several of them takes the
        // first one.
        Log.i(TAG, "read: =====");
        BleManager.getInstance().read(
                bleDevice,
                rw_uuid_service,
                rw_uuid_chara,
                new BleReadCallback() {

                    @Override
                    public void onReadSuccess(byte[] data) {
                        runOnUiThread(() -> Log.i(TAG, "onReadSuccess: 读特征值数据成功"));
                        String hex = BinaryConversionUtils.byte2hex(data);
                        String reply = BinaryConversionUtils.decode(hex);
                        Log.i(TAG, "onRead: " + reply);
                        // Six dashes end the transfer only once some segment has been buffered.
                        // With an empty buffer, the same reply falls to the five-dash branch below
                        // and keeps polling.
                        if (!TextUtils.isEmpty(myStringBuffer.toString()) && reply.contains("------")) {
                            // 总段
                            Log.i(TAG, "onReadSuccess: 总段" + myStringBuffer.toString().trim());
                            // Example: a buffer ending in [Home,1],[Lab,2] gives the text between
                            // the first [ and the last ], which is Home,1],[Lab,2. That splits on
                            // ],[ into Home,1 and Lab,2, yielding the names Home and Lab.
                            int indexLeft = myStringBuffer.toString().indexOf("[");
                            int indexRight = myStringBuffer.toString().lastIndexOf("]");

                            // A buffer without both brackets is treated as no networks found.
                            if (indexLeft < 0 || indexRight < 0) {
                                CustomToast.showToast(getApplicationContext(), getString(R.string.wifi_no), 1);
                                ld.setFailedText(getString(R.string.loding_no)).loadFailed();
                            } else {
                                String str = myStringBuffer.toString()
                                        .substring(indexLeft + 1, indexRight);
                                String[] splits = str.split("],\\[");
                                for (int j = 0; j < splits.length; j++) {
                                    Log.i(TAG, "setUpView: 总段切割" + splits[j]);
                                    String[] wifiSplits = splits[j].split(",");
                                    Log.i(TAG, "onReadSuccess: wifi名称" + wifiSplits[0]);
                                    MyData.add(splits[j]);
                                    // A name is listed once even if several entries share it.
                                    if (!WifiName.contains(wifiSplits[0])) {
                                        WifiName.add(wifiSplits[0]);
                                    }
                                }
                                updateWifi(WifiName.size());
                                wifiAdapter.notifyDataSetChanged();
                                ld.setSuccessText(getString(R.string.loding_yes)).loadSuccess();
                            }
                        } else if (reply.contains("-----")) {
                            // Polling continues with immediate re-reads until the timer reaches
                            // tick 10. At that point whatever names exist are shown and the dialog
                            // ends with success, even when the list is empty.
                            if (MyLong == 10) {
                                updateWifi(WifiName.size());
                                ld.setSuccessText(getString(R.string.loding_yes)).loadSuccess();
                            } else {
                                read();
                            }
                        } else if (!reply.contains("-----") && !reply.contains("AT+INTPARA49:R0") && reply.contains("AT+INTPARA:49")) {
                            // A data segment contains AT+INTPARA:49 but not AT+INTPARA49:R0, so it
                            // is buffered and the next segment is read right away.
                            Log.i(TAG, "onReadSuccess: 分段" + reply);
                            myStringBuffer.append(reply);
                            read();
                        } else if (reply.contains("AT+INTPARA49:R0") || !reply.contains("AT+INTPARA49")) {
                            // This branch is reached for an AT+INTPARA49:R0 reply, or for a reply
                            // lacking the text AT+INTPARA49 that no earlier branch took. The timer
                            // is stopped and the load is reported as failed.
                            disposable.dispose();
                            ld.setFailedText(getString(R.string.loding_no)).loadFailed();
                        }
                    }

                    @Override
                    public void onReadFailure(BleException exception) {
                        try {
                            Log.i(TAG, "onReadFailure: 读特征值数据失败");
                            // On a read failure the shown list is emptied before the failure is
                            // reported. Any exception thrown while doing so is caught and printed,
                            // so the callback itself does not throw.
                            WifiName.clear();
                            wifiAdapter.notifyDataSetChanged();
                            CustomToast.showToast(getApplicationContext(), getString(R.string.wifi_no), 1);
                            ld.setFailedText(getString(R.string.loding_no)).loadFailed();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void updateWifi(int wifiNumber) {
        // A count of zero leaves every visibility as it was and only notifies the adapter.
        // tvWifiEmpty is not bound in initView, hence the null check before touching it.
        if (wifiNumber > 0) {
            recycler.setVisibility(View.VISIBLE);
            ivWifiEmpty.setVisibility(View.GONE);
            if (tvWifiEmpty != null) {
                tvWifiEmpty.setVisibility(View.GONE);
            }
        }
        wifiAdapter.notifyDataSetChanged();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.refresh_btn:
                // A refresh resets the collected state so the new transfer starts from an empty
                // buffer and list, then repeats the write.
                decodeStr.clear();
                myStringBuffer = new StringBuffer();
                WifiName.clear();
                ld.setLoadingText(getString(R.string.loding)).show();
                wirte("AT+INTPARA49?");
                break;
            default:
                break;
        }
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press always sees a positive difference from the initial 0 and records the
            // time. The dialog is closed only when a second press lands in the same millisecond;
            // in every case the key is passed to the superclass.
            if ((System.currentTimeMillis() - exitTime) > 0) {
                exitTime = System.currentTimeMillis();
            } else {
                ld.close();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
