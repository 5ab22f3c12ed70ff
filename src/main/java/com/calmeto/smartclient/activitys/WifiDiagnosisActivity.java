/*
 * Runs a one-shot diagnosis over BLE: it writes the query AT+INTPARA48? to the characteristic
 * named by the intent extras, reads the reply, and sets three indicator images and their hint rows
 * from it. A one-second timer, started after a successful write, drives the exchange: tick 1
 * triggers the first read, and tick 2 reports failure unless a recognised reply has already
 * disposed the timer. The tick index is kept in MaLong so the read callback can tell whether the
 * window has closed. The loading dialog shown before each write is finished by whichever path ends
 * first.
 */
package com.calmeto.smartclient.activitys;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.databinding.ActivityWifiDiagnosisBinding;
import com.selrivia.frame10.frame.BaseActivity;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class WifiDiagnosisActivity extends BaseActivity<ActivityWifiDiagnosisBinding> {

    ImageView titleFinish;
    TextView titleText;
    ImageView deviceFirst;
    ImageView deviceSecond;
    ImageView deviceThird;
    LinearLayout textFirst;
    LinearLayout textSecond;
    LinearLayout textThird;
    TextView reDiagnosis;
    private LoadingDialog ld;

    private BleDevice bleDevice;
    private String rw_uuid_chara;
    private String rw_uuid_service;
    private Disposable disposable;
    /**
     * Index of the latest timer tick (0, 1 or 2). The timer writes it and the read callback reads
     * it to decide whether to keep polling.
     */
    private Long MaLong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_diagnosis);
        initView();
        ld = new LoadingDialog(this);
        // The device and the service/characteristic UUID pair come from the launching intent; the
        // same pair is used both to write the query and to read the reply.
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        rw_uuid_chara = getIntent().getStringExtra("rw_uuid_chara");
        rw_uuid_service = getIntent().getStringExtra("rw_uuid_service");
        titleText.setText(R.string.wifi_diagnosis);
        // The dialog is shown before the write so that every exit path (write failure, timeout,
        // read failure or success) has a dialog to finish.
        ld.setLoadingText(getString(R.string.loding)).show();
        wirte("AT+INTPARA48?");
    }

    @Override
    protected ActivityWifiDiagnosisBinding getBindingClass() {
        return ActivityWifiDiagnosisBinding.inflate(getLayoutInflater());
    }

    private void initView() {
        titleFinish = binding.titleBar.titleFinish;
        titleText = binding.titleBar.titleText;
        deviceFirst = binding.deviceFirst;
        deviceSecond = binding.deviceSecond;
        deviceThird = binding.deviceThird;
        textFirst = binding.textFirst;
        textSecond = binding.textSecond;
        textThird = binding.textThird;
        reDiagnosis = binding.reDiagnosis;
        initListener();
    }

    private void initListener() {
        titleFinish.setOnClickListener(this::onViewClicked);
        reDiagnosis.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog together with the activity.
        ld.close();
    }

    /**
     * Sends the string's bytes in the platform default charset as one write. On success it arms
     * the timer that schedules the read; on failure it ends the dialog, and no read happens.
     */
    private void wirte(String str) {
        BleManager.getInstance().write(
                bleDevice,
                rw_uuid_service,
                rw_uuid_chara,
                str.getBytes(),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                        runOnUiThread(() -> {
                            Log.i(TAG, "onWriteSuccess: 发送数据到设备成功");
                            // A second write, from the re-diagnosis button, cancels the previous
                            // timer first, so only one countdown can read or fail at a time.
                            if (disposable != null && !disposable.isDisposed()) {
                                disposable.dispose();
                            }
                            // Emits 0 at once, then 1 and 2 one second apart. Tick 0 does nothing,
                            // which gives the device a second before the first read.
                            disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> {
                                        MaLong = aLong;
                                        // At tick 2 the timer gives up and disposes itself. A
                                        // recognised reply disposes it earlier, which stops this
                                        // branch from ever firing.
                                        if (MaLong == 2) {
                                            ld.setFailedText(getString(R.string.defailt)).loadFailed();
                                            disposable.dispose();
                                        }
                                        // This is the only scheduled read; any further reads are
                                        // chained from the read callback.
                                        if (MaLong == 1) {
                                            read();
                                        }
                                    });
                        });
                    }

                    @Override
                    public void onWriteFailure(final BleException exception) {
                        runOnUiThread(() -> {
                            ld.setFailedText(getString(R.string.defailt)).loadFailed();
                            Log.i(TAG, "onWriteFailure: 发送数据到设备失败");
                        });
                    }
                });
    }

    /**
     * 读取特征值数据
     */
    private void read() {
        // Reads the same characteristic the query was written to and routes on the decoded reply
        // text. A reply containing --- polls again; a reply carrying AT+INTPARA:48 is parsed into
        // the indicators. Any other reply is ignored, which leaves the tick-2 timeout to report
        // failure.
        BleManager.getInstance().read(
                bleDevice,
                rw_uuid_service,
                rw_uuid_chara,
                new BleReadCallback() {

                    @Override
                    public void onReadSuccess(byte[] data) {
                        runOnUiThread(() -> Log.i(TAG, "onReadSuccess: 读特征值数据成功"));
                        // The raw bytes pass through byte2hex and then decode, giving the text
                        // that the checks below match against.
                        String hex = BinaryConversionUtils.byte2hex(data);
                        String reply = BinaryConversionUtils.decode(hex);

                        if (reply.contains("---")) {
                            // A --- reply before the deadline triggers an immediate re-read, so
                            // polling loops without delay until a real reply arrives or MaLong
                            // reaches 2.
                            if (MaLong == 2) {
                                ld.setFailedText(getString(R.string.defailt)).loadFailed();
                                disposable.dispose();
                            } else {
                                read();
                                Log.i(TAG, "onReadSuccess:+IIIIIIII: " + reply);
                            }
                        } else if (reply.contains("AT+INTPARA:48")) {
                            // Success is reported and the timer stopped as soon as the reply is
                            // recognised, even if its field count later turns out not to be four.
                            ld.setSuccessText(getString(R.string.loding_yes)).loadSuccess();
                            Log.i(TAG, "onReadSuccess:+16进制串 " + reply);
                            disposable.dispose();
                            reply = reply.trim();
                            // Example: AT+INTPARA:48,1,0,0 splits into four fields. Field 1 parses
                            // to 1 and fields 2 and 3 are both 0, so all three indicators show
                            // wifi_yes and their hint rows are hidden.
                            String[] decimal = reply.split(",");
                            // The first value is parsed before the field count is checked; a
                            // missing or non-numeric value counts as 0.
                            int i = 0;
                            if (decimal.length > 1) {
                                try {
                                    i = Integer.parseInt(decimal[1]);
                                } catch (NumberFormatException e) {
                                    Log.i(TAG, "onReadSuccess: " + decimal[1]);
                                }
                            }
                            Log.i(TAG, "AbleMessage切割长度: " + decimal.length);
                            for (int j = 0; j < decimal.length; j++) {
                                Log.i(TAG, "切割数据 " + decimal[j]);
                            }
                            // Only exactly four fields are mapped to the indicators. The first
                            // indicator is judged by its parsed value being positive; the other
                            // two are judged by their field being the literal text 0.
                            if (decimal.length == 4) {
                                disposable.dispose();
                                if (i > 0) {
                                    deviceFirst.setBackgroundResource(R.drawable.wifi_yes);
                                    textFirst.setVisibility(View.GONE);
                                } else {
                                    deviceFirst.setBackgroundResource(R.drawable.wifi_no);
                                    textFirst.setVisibility(View.VISIBLE);
                                }
                                // The comparison is on strings, so a field such as 00, or 0 with a
                                // space before it, counts as not 0 and shows wifi_no.
                                if (decimal[2].equals("0")) {
                                    deviceSecond.setBackgroundResource(R.drawable.wifi_yes);
                                    textSecond.setVisibility(View.GONE);
                                } else {
                                    deviceSecond.setBackgroundResource(R.drawable.wifi_no);
                                    textSecond.setVisibility(View.VISIBLE);
                                }
                                if (decimal[3].equals("0")) {
                                    deviceThird.setBackgroundResource(R.drawable.wifi_yes);
                                    textThird.setVisibility(View.GONE);
                                } else {
                                    deviceThird.setBackgroundResource(R.drawable.wifi_no);
                                    textThird.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Any other field count marks all three indicators as wifi_no but
                                // leaves the hint rows' visibility as it was.
                                deviceFirst.setBackground(getResources().getDrawable(R.drawable.wifi_no));
                                deviceSecond.setBackground(getResources().getDrawable(R.drawable.wifi_no));
                                deviceThird.setBackground(getResources().getDrawable(R.drawable.wifi_no));
                            }
                        }
                    }

                    @Override
                    public void onReadFailure(final BleException exception) {
                        runOnUiThread(() -> {
                            // A read failure ends the dialog with the failure text; no retry is
                            // made from here.
                            ld.setFailedText(getString(R.string.defailt)).loadFailed();
                            Log.i(TAG, "onReadFailure: 读特征值数据失败");
                        });
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_finish:
                finish();
                break;
            case R.id.re_diagnosis:
                // Re-running shows the dialog again and repeats the whole write, timer and read
                // sequence. The current indicator states stay until a new reply is parsed.
                ld.setLoadingText(getString(R.string.loding)).show();
                wirte("AT+INTPARA48?");
                break;
            default:
                break;
        }
    }
}
