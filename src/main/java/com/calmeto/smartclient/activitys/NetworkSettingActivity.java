/*
 * Configures a BLE-connected device's Wi-Fi by writing AT commands to one GATT characteristic and
 * polling that same characteristic for the reply. On start it reads the device and the service and
 * characteristic UUIDs from the launching intent, pre-fills the SSID of a 2.4 GHz phone
 * connection, and asks for the firmware version; that reply sets isReboot. The setting button
 * validates the form and sends the join command. wirte and read share the disposable poll and the
 * MaLong tick, so every write restarts reading. A join success is routed by collectorWifi,
 * possibly writing a reboot command first.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.databinding.NetworkSettingsBinding;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.selrivia.frame10.frame.BaseActivity;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkSettingActivity extends BaseActivity<NetworkSettingsBinding> {
    private BleDevice bleDevice;
    private String rw_uuid_chara;
    private String rw_uuid_service;
    private String wifi_name;
    /**
     * Mode read from the "collectorWifi" extra, 2 when absent; it picks what happens after a
     * successful join reply.
     */
    private int collectorWifi;
    /**
     * Current once-per-second poll; it is replaced by each successful write and disposed on stop,
     * on destroy, or when a final reply arrives.
     */
    private Disposable disposable;
    /**
     * Set only from the firmware version reply, so it stays false if that reply never comes.
     */
    private boolean isReboot;   //是否重启
    private Context mContext;
    private LoadingDialog ld;
    /**
     * Tick index of the latest poll emission (0 to 9), read by read() to decide when a pending
     * reply has run out of retries.
     */
    private Long MaLong;
    private List<String> writeData = new ArrayList<>();
    ImageView titleFinish;
    TextView titleText;
    TextView setting;
    EditText wifiName;
    EditText wifiPassword;
    EditText wifiPasswordRepeat;
    TextView WifiDiagnosis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_settings);
        mContext = this;
        initView();
        ld = new LoadingDialog(this);
        ld.setInterceptBack(false);
        // Any value other than 1 or 2 takes the local-monitoring branch after a successful join.
        collectorWifi = getIntent().getIntExtra("collectorWifi", 2);
        Log.i(TAG, "onCreate: +WifiLinkActivity" + collectorWifi);
        //连接到设备后，可以在BleDevice中获得mac、name等信息
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        rw_uuid_chara = getIntent().getStringExtra("rw_uuid_chara");
        rw_uuid_service = getIntent().getStringExtra("rw_uuid_service");
        Log.i(TAG, "onCreate: " + wifi_name);
        titleText.setText(getString(R.string.network_settings));
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        if (null != info) {
            // getFrequency() is in MHz, so a value such as 2437 marks the 2.4 GHz band; a 5 GHz
            // network such as 5180 is not pre-filled.
            if (String.valueOf(info.getFrequency()).startsWith("2")) {
                // getSSID() wraps a UTF-8 SSID in double quotes, which are stripped here.
                wifiName.setText(info.getSSID().replace("\"", ""));
            }
        }
        wifiName.setOnTouchListener(onWifiNameTouchListener);
        wifiPassword.setOnTouchListener(onTouchListener);
        wifiPasswordRepeat.setOnTouchListener(onTouchListener1);
        // Runs after the device and UUIDs are loaded; the reply arrives through the poll and sets
        // isReboot.
        queryDeviceVersionNumber();
    }

    private void initView() {
        titleText = binding.titleBar.titleText;
        titleFinish = binding.titleBar.titleFinish;
        setting = binding.setting;
        wifiName = binding.wifiName;
        wifiPassword = binding.wifiPassword;
        wifiPasswordRepeat = binding.wifiPasswordRepeat;
        WifiDiagnosis = binding.WifiDiagnosis;
        initListener();
    }

    private void initListener() {
        titleFinish.setOnClickListener(this::onViewClicked);
        setting.setOnClickListener(this::onViewClicked);
        WifiDiagnosis.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected NetworkSettingsBinding getBindingClass() {
        return NetworkSettingsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 9 is handled and requestCode is not checked; an empty "wifi_name" extra
        // keeps the current text.
        if (9 == resultCode) {
            if (!TextUtils.isEmpty(data.getStringExtra("wifi_name"))) {
                wifiName.setText(data.getStringExtra("wifi_name"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing first stops further read() calls before the device link is dropped.
        if (disposable != null) {
            disposable.dispose();
        }
        if (BleManager.getInstance().isConnected(bleDevice)) {
            BleManager.getInstance().disconnect(bleDevice);
        }
        ld.close();
    }

    //点击wifi名称右侧图标跳转wifi列表
    public View.OnTouchListener onWifiNameTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Drawable drawable = null;
            if (wifiName != null) {
                // Index 2 of getCompoundDrawables() is the right drawable; without one, the field
                // behaves as a plain input.
                drawable = wifiName.getCompoundDrawables()[2];
            }
            //如果右边没有图片，不再处理
            if (drawable == null) {
                return false;
            }
            //如果不是抬起事件，不再处理
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            // Hit test on the icon: with width 600, right padding 20 and a 48 px icon, only
            // touches with x above 532 open the list.
            if (event.getX() > (wifiName.getWidth() - wifiName.getPaddingRight() - drawable.getIntrinsicWidth())) {
                //跳转线面所有的wifi页面
                Intent intent = new Intent(v.getContext(), WifiMessageActivity.class);
                intent.putExtra("collectorWifi", collectorWifi);
                intent.putExtra("bleDevice", bleDevice);
                intent.putExtra("rw_uuid_chara", rw_uuid_chara);
                intent.putExtra("rw_uuid_service", rw_uuid_service);
                // The chosen name comes back through result code 9 in onActivityResult, which
                // ignores the request code 200.
                startActivityForResult(intent, 200);

            }
            // Returning false lets the EditText still handle the touch, such as focus and cursor
            // placement.
            return false;
        }
    };

    /**
     * 改变wifi密码及密文密码显示
     */
    public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Drawable drawable = null;
            if (wifiPassword != null) {
                drawable = wifiPassword.getCompoundDrawables()[2];
            }
            //如果右边没有图片，不再处理
            if (drawable == null) {
                return false;
            }
            //如果不是抬起事件，不再处理
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            if (event.getX() > (wifiPassword.getWidth() - wifiPassword.getPaddingRight() - drawable.getIntrinsicWidth())) {
                // Both password fields share the "isPwdShow" preference, so a tap on either flips
                // the same flag; any stored value other than "true" (ignoring case) counts as
                // false.
                if (Boolean.parseBoolean(SharedPreferencesUtils.getData(mContext, "isPwdShow"))) {
                    SharedPreferencesUtils.setData(mContext, "isPwdShow", "false");
                    // A stored "true" switches this field to plain text and stores "false"; the
                    // next tap masks it again.
                    setTextImg1(R.drawable.link_pwd_visibles, HideReturnsTransformationMethod.getInstance());
                } else {
                    SharedPreferencesUtils.setData(mContext, "isPwdShow", "true");
                    setTextImg1(R.drawable.link_pwd_invisible_no, PasswordTransformationMethod.getInstance());
                }
            }
            return false;
        }
    };

    /**
     * 改变wifi重复密码及密文密码显示
     */
    public View.OnTouchListener onTouchListener1 = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Drawable drawable = null;
            if (wifiPasswordRepeat != null) {
                drawable = wifiPasswordRepeat.getCompoundDrawables()[2];
            }
            //如果右边没有图片，不再处理
            if (drawable == null) {
                return false;
            }
            //如果不是抬起事件，不再处理
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            if (event.getX() > (wifiPasswordRepeat.getWidth() - wifiPasswordRepeat.getPaddingRight() - drawable.getIntrinsicWidth())) {
                // Reads the same flag as the first password field, so after a tap there, this
                // field's next tap toggles from that state, not from its own display.
                if (Boolean.parseBoolean(SharedPreferencesUtils.getData(mContext, "isPwdShow"))) {
                    SharedPreferencesUtils.setData(mContext, "isPwdShow", "false");
                    setTextImg(R.drawable.link_pwd_visibles, HideReturnsTransformationMethod.getInstance());
                } else {
                    SharedPreferencesUtils.setData(mContext, "isPwdShow", "true");
                    setTextImg(R.drawable.link_pwd_invisible_no, PasswordTransformationMethod.getInstance());
                }
            }
            return false;
        }
    };

    private void setTextImg1(int drawableRes, TransformationMethod
            transformationMethod) {
        Drawable drawable = getResources().getDrawable(drawableRes);
        // setCompoundDrawables uses the drawable's current bounds, so without setBounds the icon
        // would have zero size and not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (null != wifiPassword) {
            // Only the right slot is set; the left, top and bottom drawables are cleared.
            wifiPassword.setCompoundDrawables(null, null, drawable, null);
            wifiPassword.setTransformationMethod(transformationMethod);
        }
    }

    private void setTextImg(int drawableRes, TransformationMethod
            transformationMethod) {
        Drawable drawable = getResources().getDrawable(drawableRes);
        // Same steps as setTextImg1, applied to the repeat-password field.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (null != wifiPasswordRepeat) {
            wifiPasswordRepeat.setCompoundDrawables(null, null, drawable, null);
            wifiPasswordRepeat.setTransformationMethod(transformationMethod);
        }
    }

    /**
     * Each successful write starts a 10-tick, once-per-second poll, and the reply is read from tick
     * 1 on, once per tick; the previous poll is disposed first, also when one write succeeds in
     * several packets.
     */
    private void wirte(String str) {
        Log.i(TAG, "wirte: 走了");
        // With no device, the loading dialog shows failure instead of writing.
        if (bleDevice == null) {
            ld.setFailedText(getString(R.string.defailt)).loadFailed();
            return;
        }
        if (BleManager.getInstance().getMultipleBluetoothController() == null) {
            // Returns without any feedback when BleManager has no controller.
            return;
        }
        BleManager.getInstance().write(
                bleDevice,
                rw_uuid_service,  //服务
                rw_uuid_chara,    //特征值
                str.getBytes(),   //写的数据
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        runOnUiThread(() -> {
                            if (disposable != null) {
                                disposable.dispose();
                            }
                            // interval(0, 1s) emits 0 at once, then 1 to 9 under take(10), so
                            // reads run from about one to nine seconds after the write.
                            disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.newThread()).take(10).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        MaLong = aLong;
                                        Log.i(TAG, "wifi_message " + aLong);
                                        if (aLong >= 10) {
                                            disposable.dispose();
                                            Log.i(TAG, "onWriteSuccess: " + disposable.isDisposed());
                                        }
                                        // Tick 0 is skipped, so at most nine reads follow each
                                        // write, at ticks 1 to 9.
                                        if (aLong >= 1) {
                                            read();
                                        }
                                    }
                                });
                        });
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i(TAG, "onWriteFailure: 发送数据到设备失败," + exception.toString());
                                // A failed write ends with the failure text; no poll is started,
                                // so read() is never called for it.
                                ld.setFailedText(getString(R.string.loding_no)).loadFailed();
                            }
                        });
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops the poll, so a reply still pending is not read if the activity
        // comes back.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void read() {
        BleManager.getInstance().read(
                bleDevice,
                rw_uuid_service,  //服务
                rw_uuid_chara,    //特征值
                new BleReadCallback() {
                    @Override
                    public void onReadSuccess(byte[] data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i(TAG, "onReadSuccess: 读特征值数据成功");
                            }
                        });
                        // The raw bytes are turned into a hex string and then decoded by
                        // BinaryConversionUtils before any matching.
                        String data_dcode = BinaryConversionUtils.byte2hex(data);
                        data_dcode = BinaryConversionUtils.decode(data_dcode);
                        Log.i(TAG, "onReadSuccess: " + data_dcode);
                        // A reply containing "---" means the answer is not ready yet; it is read
                        // again on the next poll tick, and MaLong holds the current tick, failing
                        // once the last tick (9) is still pending.
                        if (data_dcode.contains("---")) {
                            if (MaLong >= 9) {
                                disposable.dispose();
                                ld.setFailedText(getString(R.string.loding_no)).loadFailed();
                                return;
                            }
                            Log.i(TAG, "onReadSuccess:+IIIIIIII: " + data_dcode);
                        } else {
                            // Any reply without "---" is final: the poll stops so no further reads
                            // run, whatever the content.
                            disposable.dispose();
                            Log.i(TAG, "onReadSuccess:+16进制串 " + data_dcode);
                            // Join acknowledgment, matched anywhere in the decoded reply.
                            if (data_dcode.contains("AT+WFLKAP:W000")) {
                                Log.i(TAG, "onReadSuccess: 完成" + data_dcode);
                                // Mode 1 returns result 666 to the caller and closes without
                                // writing a reboot command.
                                if (collectorWifi == 1) {  //这是供电上的
                                    ld.setSuccessText(getString(R.string.loding_yes)).loadSuccess();
                                    setResult(666);
                                    finish();
                                } else if (collectorWifi == 2) {  //直接通
                                    // Any reboot command is written before navigating; its reply
                                    // is polled and handled by this same callback.
                                    finishWifiBle();
                                    finishActivity();
                                } else {  //这是配网监的
                                    finishWifiBle();
                                    showLog("本地监控");
                                }
                            } else if (data_dcode.contains("AT+FWVER:")) {
                                String version = null;
                                try {
                                    int split = data_dcode.lastIndexOf(":");
                                    version = data_dcode.substring(split + 1).trim();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Log.e(TAG, "固件版本: " + version);

                                int max = compareVersion(version, "7.60.1.1");
                                if (max == 1 || max == 0) { //当前版本是否大于等于升级版本
                                    if (compareVersion(version, "7.99.1.1") == 1) {
                                        isReboot = true;
                                    } else {
                                        isReboot = false;
                                    }
                                } else {
                                    int weima = compareVersion(version, "7.10.1.1");
                                    if (weima == 1 || weima == 0) {
                                        int lie = compareVersion(version, "7.49.1.1");
                                        if (lie == 1) {
                                            isReboot = true;
                                        } else {
                                            isReboot = false;
                                        }

                                    } else {
                                        isReboot = true;
                                    }
                                }
                            } else {
                                // Any other final reply shows the failure text.
                                ld.setFailedText(getString(R.string.loding_no)).loadFailed();
                            }
                        }
                    }

                    @Override
                    public void onReadFailure(final BleException exception) {
                        // A read failure is only logged; the next poll tick reads again.
                        runOnUiThread(() -> Log.i(TAG, "onReadFailure: 读特征值数据失败"));
                    }
                });
    }


    //  需要时发送重启指令
    public void finishWifiBle() {
        // isReboot comes from the version reply; the reboot reply is polled like that of any
        // write.
        if (isReboot) {
            wirte("AT+INTPARA=29,1");
        }
        // Success text is shown right away, without waiting for the reboot command's reply.
        ld.setSuccessText(getString(R.string.loding_yes)).loadSuccess();
    }

    /**
     * 比较版本号
     *
     * @param version1
     * @param version2
     * @return
     */
    public int compareVersion(String version1, String version2) {
        String[] vals1 = version1.split("\\.");
        String[] vals2 = version2.split("\\.");
        int i = 0;
        // set index to first non-equal ordinal or length of shortest version string
        int maxLength = Math.max(vals1.length, vals2.length);
        while (i < maxLength) {
            int val1 = 0;
            int val2 = 0;
            if (i < vals1.length) {
                val1 = Integer.parseInt(vals1[i]);
            }
            if (i < vals2.length) {
                val2 = Integer.parseInt(vals2[i]);
            }
            if (val1 > val2) {
                return 1;
            } else if (val1 < val2) {
                return -1;
            } else {
                // equal, proceed to next level
                i++;
            }
        }
        // versions are equal
        return 0;
    }

    //  是否重启请求版本号
    public void queryDeviceVersionNumber() {
        wirte("AT+FWVER?");
    }

    @Override
    public void onBackPressed() {
        // Back returns result 10, the same code as the title back button.
        setResult(10);
        finish();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.title_finish) {
            setResult(10);
            finish();
        } else if (id == R.id.setting) {   //配置

            // All three fields must be filled and both passwords must be equal before anything is
            // sent.
            if (TextUtils.isEmpty(wifiName.getText())
                    ||
                    TextUtils.isEmpty(wifiPassword.getText())
                    ||
                    TextUtils.isEmpty(wifiPasswordRepeat.getText())) {
                CustomToast.showToast(this, getString(R.string.ed_no), 1);
                return;
            }
            if (!(wifiPassword.getText().toString().equals(wifiPasswordRepeat.getText().toString()))) {
                CustomToast.showToast(this, getString(R.string.pwd_no), 1);
                return;
            }
            // The regex literal becomes ^((?![\\~\\%\\@\\#]).)*$, so the first pattern accepts any
            // name with none of backslash, ~, %, @, # or a line break; the name passes when any of
            // the four patterns matches.
            if (Pattern.matches("^((?![\\\\~\\\\%\\\\@\\\\#]).)*$", getContent(wifiName)) || Pattern.matches("^[A-Za-z0-9]{1,30}$", getContent(wifiName)) || Pattern.matches("^[A-Za-z]{1,30}$", getContent(wifiName)) || Pattern.matches("^[0-9]{1,30}$", getContent(wifiName))) {
            } else {
                CustomToast.showToast(this, getString(R.string.ssid_v1_format_error_name), 1);
                return;
            }
            // Names with CJK ideographs are refused even after passing the patterns.
            if (isContainsChinese(getContent(wifiName))) {
                CustomToast.showToast(this, getString(R.string.ssid_v1_format_error_name), 1);
                return;
            }

            // Builds e.g. "AT+WFLKAP=home,AES,WPA2_PSK,abc12345" for SSID home and password
            // abc12345; security is fixed to WPA2-PSK with AES.
            wirte("AT+WFLKAP=" + getContent(wifiName) + "," + "AES" + "," + "WPA2_PSK" + "," + getContent(wifiPassword) + "");
            // The dialog is shown after the write is queued; the write and read callbacks later
            // turn it into success or failure.
            ld.setLoadingText(getString(R.string.loding)).show();

        } else if (id == R.id.Wifi_diagnosis) {    //诊断
            Intent intent = new Intent(this, WifiDiagnosisActivity.class);
            intent.putExtra("bleDevice", bleDevice);
            intent.putExtra("rw_uuid_chara", rw_uuid_chara);
            intent.putExtra("rw_uuid_service", rw_uuid_service);
            startActivity(intent);
        }
    }

    // 汉字验证
    public static boolean isContainsChinese(String str) {
        if (str == null) {
            return false;
        }
        // The range U+4E00 to U+9FA5 covers the common CJK Unified Ideographs; one match is
        // enough, and null counts as none.
        Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    public void finishActivity() {
        Intent intent;
        // A rebooting device goes to the success screen; otherwise the diagnosis screen gets the
        // same device and UUIDs. This activity stays open in both cases.
        if (isReboot) { //默认重启了
            intent = new Intent(this, LinkSuccessActivity.class);
        } else {     //不会重启如诊断页面、
            intent = new Intent(this, WifiDiagnosisActivity.class);
            intent.putExtra("bleDevice", bleDevice);
            intent.putExtra("rw_uuid_chara", rw_uuid_chara);
            intent.putExtra("rw_uuid_service", rw_uuid_service);
        }
        startActivity(intent);

    }

}
