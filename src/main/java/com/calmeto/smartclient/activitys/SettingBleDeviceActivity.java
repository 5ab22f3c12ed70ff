/*
 * Runs one control point of a Bluetooth LE device: it reads that point's current value and sends
 * new values to it. When the screen starts, it finds the notify characteristic on the device's
 * connected GATT and subscribes to it. It then parses the device's XML protocol into a DevRtu,
 * from a downloaded file or from the app's assets. Clicks build either a set command through
 * WriteAgreement.ctrlDevice or a register read frame, and write it to the read/write
 * characteristic. Replies come back through the notification callback, which decodes the field
 * that the last read selected and shows its value.
 */
package com.calmeto.smartclient.activitys;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.calmeto.dev.core.DevMgr;
import com.calmeto.dev.core.DevProtocol;
import com.calmeto.dev.core.Field;
import com.calmeto.dev.core.Position;
import com.calmeto.dev.rtu.DevDataRtu;
import com.calmeto.dev.rtu.DevRtu;
import com.calmeto.dev.rtu.DevRtuLoader;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.SettingBleDeviceAdapter;
import com.calmeto.smartclient.bean.RspKeyVal;
import com.calmeto.smartclient.custom.WriteAgreement;
import com.calmeto.smartclient.databinding.ActivitySettingBleDeviceBinding;
import com.calmeto.smartclient.utils.MyUtil;
import com.selrivia.frame10.frame.BaseActivity;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import misc.Crypto;
import misc.Net;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * The layout has two modes, chosen by the isEnum extra. In enum mode the user picks from a list of
 * key/value options; otherwise the user types a number into a text field with a unit label.
 */
public class SettingBleDeviceActivity extends BaseActivity<ActivitySettingBleDeviceBinding> {

    ImageView titleFinish;
    TextView titleText;
    RecyclerView settingDeviceRecy;
    ConstraintLayout editTextBox;
    TextView tvUnit;
    EditText etFieldValue;
    TextView device_recy_title;
    TextView device_recy_value;
    LinearLayout read_value_box;
    private LoadingDialog ld;

    /**
     * Option list from the intent. A clicked option's key is what gets sent, and a read-back key
     * is mapped to the matching val for display.
     */
    private ArrayList<RspKeyVal> itmep;
    private BleDevice bleDevice;
    /**
     * Identifier of the control point. It is passed to WriteAgreement.ctrlDevice and used to look
     * up the protocol field that a read targets.
     */
    private String dId;
    /**
     * Protocol file name. Its first four characters are parsed as a hex device id, and the part
     * before the first dot is reused when looking up the device in DevMgr.devs.
     */
    private String fileName;
    private String rw_uuid_chara;
    private String rw_uuid_service;
    /**
     * Fixed UUID of the notify characteristic. initDevice matches it against the GATT
     * characteristics, and CreateIndicate subscribes to it under rw_uuid_service.
     */
    private String notif_uuid = "53300005-0023-4bd4-bbd5-a6920e4c5653";
    /**
     * Stays null if no characteristic on the GATT has notif_uuid.
     */
    private BluetoothGattCharacteristic mycharacteristic;
    /**
     * Field chosen by the most recent read request. The notification handler decodes replies
     * against it, so a reply that arrives before any read is reported as a failure.
     */
    private Position pos;
    /**
     * Set only when protocol parsing succeeds. The read path dereferences it inside a try block,
     * so if it is null that path ends in the catch.
     */
    private DevRtu rtu;
    /**
     * True means the protocol XML is read from the app's external download folder; false means it
     * is read from the bundled assets.
     */
    private boolean isCacheProtocol;
    private String ControlName;
    private boolean isEnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_ble_device);
        initView();
    }

    @Override
    protected ActivitySettingBleDeviceBinding getBindingClass() {
        return ActivitySettingBleDeviceBinding.inflate(getLayoutInflater());
    }

    private void initView() {
        // Caches binding views in fields, then fills them and wires clicks. Both steps read these
        // fields, so they must come after.
        titleFinish = binding.titleBar.titleFinish;
        titleText = binding.titleBar.titleText;
        settingDeviceRecy = binding.settingDeviceRecy;
        editTextBox = binding.clValueEditTextBox;
        tvUnit = binding.tvFieldUnit;
        etFieldValue = binding.etFieldValue;
        device_recy_title = binding.deviceRecyTitle;
        device_recy_value = binding.deviceRecyValue;
        read_value_box = binding.readValueBox;

        initViewValue();
        initListener();
    }

    private void initListener() {
        titleFinish.setOnClickListener(this::onViewClicked);
        binding.read.setOnClickListener(this::onViewClicked);
        binding.deviceRecyRead.setOnClickListener(this::onViewClicked);
        binding.issued.setOnClickListener(this::onViewClicked);
    }

    private void initViewValue() {
        titleText.setText(getString(R.string.send_zhi_lin));
        ld = new LoadingDialog(this);
        //取集合
        itmep = getIntent().getParcelableArrayListExtra("itmep");
        // All connection and protocol parameters come from the launching intent. None are checked
        // for null here, so a missing extra surfaces later as a failed lookup or an exception.
        dId = getIntent().getStringExtra("id");
        fileName = getIntent().getStringExtra("FileName");
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        rw_uuid_chara = getIntent().getStringExtra("rw_uuid_chara");
        rw_uuid_service = getIntent().getStringExtra("rw_uuid_service");

        isCacheProtocol = getIntent().getBooleanExtra("isCacheProtocol", false);
        ControlName = getIntent().getStringExtra("ControlName");
        // The GATT lookup and notify subscription run before the protocol loads, so the listener
        // is in place before any command can be sent.
        initDevice();
        if (isCacheProtocol)
        {
            loadXieYi();
        } else
        {
            loadLocalProtocol();
        }

        // The mode is decided after rtu loads, because the item click handler and the set button
        // both build commands from rtu.
        isEnum = getIntent().getBooleanExtra("isEnum", false);
        if (isEnum) {
            settingDeviceRecy.setVisibility(View.VISIBLE);
            editTextBox.setVisibility(View.GONE);
            read_value_box.setVisibility(View.VISIBLE);
            Log.e(TAG, "initView323: " + ControlName);
            device_recy_title.setText(ControlName);
            if (itmep != null) {
                SettingBleDeviceAdapter adapter = new SettingBleDeviceAdapter(itmep);
                settingDeviceRecy.setLayoutManager(new LinearLayoutManager(this));
                settingDeviceRecy.setAdapter(adapter);

                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        try {
                            // Type 1 with the option's key produces the full command. The result
                            // may be null, and that case shows a failure.
                            byte[] setTemps = WriteAgreement.ctrlDevice(1, dId, itmep.get(position).key, rtu);
                            if (setTemps != null) {
                                ld.setLoadingText(getString(R.string.loding)).show();
                                //打印控制指令数据
                                byte[] bytes = new byte[setTemps.length - 8];
                                // Drops the first 8 bytes of the generated command and writes only
                                // the rest. For a 20-byte command, bytes 8 to 19 (12 bytes) are
                                // sent. A command shorter than 8 bytes makes the array size
                                // negative, and the catch below absorbs it.
                                System.arraycopy(setTemps, 8, bytes, 0, setTemps.length - 8);
                                showLog("6666  " + HexUtil.formatHexString(bytes));
                                bleWrite(bytes);
                            } else {
                                runOnUiThread(() -> {
                                    ld.setFailedText(getString(R.string.loding_no)).loadFailed();
                                    Log.i(TAG, "onWriteFailure: 发送数据到设备失败");
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            // Free-entry mode hides both the list and the read-back row, and shows the unit text
            // passed in the intent.
            settingDeviceRecy.setVisibility(View.GONE);
            read_value_box.setVisibility(View.GONE);
            editTextBox.setVisibility(View.VISIBLE);
            String stringExtra = getIntent().getStringExtra("unit");
            tvUnit.setText(stringExtra);
        }




    }

    private void initDevice() {
        // Assumes bleDevice is already connected in BleManager. If there is no GATT, getServices
        // throws, and the catch logs it without subscribing.
        BluetoothGatt gatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
        try {
            List<BluetoothGattService> services = gatt.getServices();
            // Walks every characteristic of every service. If several share notif_uuid, the last
            // one found is kept.
            for (BluetoothGattService bluetoothGattService : services) {
                List<BluetoothGattCharacteristic> characteristics = bluetoothGattService.getCharacteristics();
                for (BluetoothGattCharacteristic characteristic : characteristics) {

                    UUID uuid = characteristic.getUuid();

                    Log.i(TAG, "DeviceMessageActivity onCreate:===== " + uuid.toString());
                    if (uuid.toString().equals(notif_uuid)) {
                        mycharacteristic = characteristic;
                    }
                }
            }
            //创建监听
            CreateIndicate();
            // Logs after subscribing; mycharacteristic may still be null at this point.
            Log.i(TAG, "DeviceMessageActivity mycharacteristic: " + mycharacteristic);
        } catch (Exception e) {
            showLog("服务为空");
            showLog(e.toString());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog so it does not outlive the activity.
        ld.close();
    }

    public void loadXieYi() {
        // MyUtil.getClasses is called with the "com.calmeto.dev.fs" package before parsing, in the
        // same order as in loadLocalProtocol.
        MyUtil.getClasses(this, "com.calmeto.dev.fs");
        // Resolves the protocol file inside the app-specific external "download" folder. An
        // unreadable or missing file fails in SAXReader, and the method returns without setting
        // rtu.
        String downloadPath = getExternalFilesDir("download") + "/" + fileName;
        File file = new File(downloadPath);
        Log.i(TAG, "xieYe: " + file.getName());
        String xieYeFile = file.getAbsolutePath();
        Log.i(TAG, "xieYeFile:  " + xieYeFile);
        Document doc = null;
        try {

            SAXReader reader = new SAXReader();
            doc = reader.read(file);
        } catch (DocumentException e) {
            e.printStackTrace();
            return;
        }

        // Reading the file succeeded, so doc is set here.
        Element root = doc.getRootElement();
        String filename = file.getName();
        // Strips the 4-character extension to get the id text. For example, "1A2B.xml" gives
        // "1A2B", which Net.hex2short parses and Net.short2int widens. A name shorter than 4
        // characters throws StringIndexOutOfBoundsException here.
        String idStr = filename.substring(0, filename.length() - 4);
        short hex2short = Net.hex2short(idStr);
        int short2int = Net.short2int(hex2short);

        // The root element's protype attribute selects how DevRtuLoader interprets the definition.
        DevProtocol.ProType protype = DevProtocol.ProType.parse(root.attributeValue("protype"));
        try {
            rtu = DevRtuLoader.parseDev(root, short2int, protype);
        } catch (Exception e) {
            // Any parse failure leaves rtu unset and only shows the modbus_only message.
            showToast(getString(R.string.modbus_only));
        }
    }

    public void loadLocalProtocol() {
        // Same parsing as loadXieYi, but the XML is streamed from assets. The stream is closed on
        // success, on I/O or XML errors, and on any other throwable, which is then rethrown.
        InputStream devDef = null;
        AssetManager assets = this.getAssets();
        try {
            try {
                MyUtil.getClasses(this,"com.calmeto.dev.fs");
                devDef = assets.open(fileName);
                SAXReader reader = new SAXReader();
                Document doc = reader.read(devDef);
                Element root = doc.getRootElement();
                String filename = fileName;
                // Uses the same hex-id derivation as loadXieYi, taken from the asset file name.
                String idStr = filename.substring(0, filename.length() - 4);
                short hex2short = Net.hex2short(idStr);
                int short2int = Net.short2int(hex2short);
                DevProtocol.ProType protype = DevProtocol.ProType.parse(root.attributeValue("protype"));
                try {
                    // Parse errors are only logged, so rtu can stay null and the stream is still
                    // closed below.
                    rtu = DevRtuLoader.parseDev(root, short2int, protype);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (devDef != null) {
                    try {
                        devDef.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException | DocumentException e) {
                e.printStackTrace();
                if (devDef != null) {
                    try {
                        devDef.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Throwable e) {
            // For errors the inner catch did not handle, closes the stream and lets the error
            // propagate out of onCreate.
            if (devDef != null) {
                try {
                    devDef.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            throw e;
        }
    }

    /**
     * 生成设置指令
     */
    void GenerateSetInstruction() {
        // Reads the typed value. An empty field stops with a toast before any command is built.
        String etFieldValueStr = etFieldValue.getText().toString();
        byte[] setTemps = null;
        if (TextUtils.isEmpty(etFieldValueStr)) {
            showToast(getString(R.string.setting_ble_not_null));
            return;
        } else {
            // Only the point "calmeto_ctrl_21" gets range checking. Whole numbers 0 to 100 pass,
            // so 101 or -1 stop with a toast. Text that is not an integer, such as "5.5", is
            // replaced by "0" and still sent.
            if (dId.equals("calmeto_ctrl_21")) {
                try {
                    int value = Integer.parseInt(etFieldValueStr);
                    // 检查对应值是否是该范围内
                    if (value < 0 || value > 100) {
                        showToast(getString(R.string.setting_ble_not_value));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    etFieldValueStr = "0";
                }
            }
        }
        try {
            // Builds the set command from the typed text. Only a non-null result shows the loading
            // dialog and is written.
            setTemps = WriteAgreement.ctrlDevice(1, dId, etFieldValueStr, rtu);
            Log.e("生成指令", HexUtil.formatHexString(setTemps));
            if (setTemps != null) {
                ld.setLoadingText(getString(R.string.loding)).show();
                //打印控制指令数据
                byte[] bytes = new byte[setTemps.length - 8];
                // As in the option click handler, the first 8 bytes are cut off before writing.
                System.arraycopy(setTemps, 8, bytes, 0, setTemps.length - 8);
                showLog("6666   " + HexUtil.formatHexString(bytes));
                bleWrite(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成读取指令
     */
    void GenerateReadInstruction() {
        try {
            Log.e(TAG, "GenerateReadInstruction: " + dId);
            // Finds the protocol position for dId and remembers it in pos, so the later reply can
            // be decoded. An unknown id sends nothing.
            Position optionalField = rtu.getOptionalField(dId);
            pos = optionalField;
            if (optionalField != null) {
                // Six-byte read request: address byte, function code, two start-register bytes,
                // and two register-count bytes. The placeholder values are overwritten below.
                byte[] bytesReadCmd = {0x00, 0x00, 0x01, 0x00, 0x00, 0x00};

                byte[] addr =  {(byte) (0x01 & 0xff)};
                bytesReadCmd[0] = addr[0];//设备地址1字节
                byte[] cmdHead = {0x03};//功能码1字节
                bytesReadCmd[1] = cmdHead[0];
                short filedWsreg = rtu.getFiledWsreg(optionalField);
                // Register count runs from the field's start register to its segment's end
                // register, inclusive. For a start of 16 and a wereg of 19, 19 − 16 + 1 = 4
                // registers are requested.
                int i = rtu.wo[pos.segment].wereg - filedWsreg + 1;
                byte[] regsStart = Net.short2byte(filedWsreg); //起始寄存器位2字节
                byte[] regsIdLen = Net.short2byte((short) i);//寄存器数量位2字节
                System.arraycopy(regsStart, 0, bytesReadCmd, 2, 2);
                System.arraycopy(regsIdLen, 0, bytesReadCmd, 4, 2);
                byte[] cmdBody = bytesReadCmd;

                // The request is turned into a hex string and handed to Crypto.getSendBuf. Its
                // output, not the raw six bytes, is written to the device.
                byte[] bytesSend = Crypto.getSendBuf(Net.byte2HexStr(cmdBody));
                showLog("6666   " + HexUtil.formatHexString(bytesSend));
                bleWrite(bytesSend);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //写入数据 [发送数据]
    private void bleWrite(byte[] data) {
        // Writes to the characteristic named by the service and characteristic UUIDs from the
        // intent. The result is shown on the loading dialog that the caller opened.
        BleManager.getInstance().write(
                bleDevice,
                rw_uuid_service,
                rw_uuid_chara,
                data,
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                        runOnUiThread(() -> {
                            Log.i(TAG, "onWriteSuccess: 发送数据到设备成功");
                            ld.setSuccessText(getString(R.string.loding_yes)).loadSuccess();

                        });
                    }

                    @Override
                    public void onWriteFailure(final BleException exception) {
                        runOnUiThread(() -> {
                            ld.setFailedText(getString(R.string.loding_no)).loadFailed();
                            Log.i(TAG, "onWriteFailure: 发送数据到设备失败");

                        });
                    }
                });
    }

    //监听
    public void CreateIndicate() {
        // Subscribes on the read/write service, using notif_uuid as the characteristic. Each reply
        // to a written command arrives in onCharacteristicChanged.
        BleManager.getInstance().notify(
                bleDevice,
                rw_uuid_service,
                notif_uuid,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLog("通知成功");
                            }
                        });
                    }

                    @Override
                    public void onNotifyFailure(final BleException exception) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLog("通知失败" + exception.toString() + "");
                            }
                        });
                    }

                    // 通知数据 [Callback]
                    @Override
                    public void onCharacteristicChanged(byte[] data) {

                        // Reads the reply from the characteristic found in initDevice rather than
                        // from the callback argument.
                        byte[] resultByte = mycharacteristic.getValue();

                        if (resultByte != null) {
                            final String resultStr = HexUtil.formatHexString(resultByte, true);
                            showLog(Net.byte2HexStr(resultByte));
                            showLog("收指令:" + resultStr);
                            showLog("BYTE长度:" + resultByte.length);
                            // A reply of 8 bytes or fewer has nothing after the 8-byte prefix, so
                            // it is reported as a failed read.
                            if (resultByte.length <= 8) {
                                showLog("没有连接上设备");
                                showToast(getString(R.string.read_value_fail));
                            } else if (resultByte.length > 8) {

                                String HostHex = Net.byte2HexStr(resultByte);
                                // A reply whose hex form begins with "4154" is labelled an AT
                                // command in the log, and is reported as a failed read without
                                // protocol parsing.
                                if (HostHex.startsWith("4154")){
                                    showLog("收到AT指令，不解析协议:" + resultStr);
                                    showToast(getString(R.string.read_value_fail));
                                }else{
                                    // Removes the same 8-byte prefix that the set path strips from
                                    // outgoing commands. What remains starts with an address byte
                                    // and a function code.
                                    byte[] bytes = new byte[resultByte.length - 8];
                                    System.arraycopy(resultByte, 8, bytes, 0, bytes.length);
                                    String formatHexString2 = HexUtil.formatHexString(bytes, true);
                                    Log.i(TAG, "去掉前八位" + formatHexString2);
                                    // Only function code 0x03 replies are decoded as read results;
                                    // any other reply is ignored silently.
                                    if (bytes.length > 1 && bytes[1]==0x03){
                                        if (pos != null) {

                                            Field field = rtu.getField(pos);

                                            byte[] DataBuffer;
                                            try {
                                                // Splits out the payload bytes. A malformed frame
                                                // shows a toast and ends the callback.
                                                DataBuffer = extractData(bytes);
                                            } catch (IllegalArgumentException e) {
                                                showLog(e.toString());
                                                showToast(getString(R.string.read_value_fail));
                                                return;
                                            }

                                            Log.e(TAG, "onCharacteristicChanged: " + field.seek + "," + HexUtil.formatHexString(
                                                    DataBuffer,
                                                    true
                                            ));
                                            // Decodes the payload from offset 0 using the struct
                                            // of the field selected by the last read.
                                            Object decodeVal = field.struct.decode(DataBuffer, 0);

                                            // Looks up the device definition by the file-name stem
                                            // read as hex (for example, "1A2B.xml" looks up
                                            // "0x1A2B"). That definition is used to turn the
                                            // decoded value into display text.
                                            DevDataRtu devData = new DevDataRtu(DevMgr.devs.get(Net.hexOrInt("0x" + fileName.split("[.]")[0])), DataBuffer);
                                            String viewVal = devData.getViewVal(decodeVal,
                                                    field);

                                            Log.e(TAG, "onCharacteristicChanged: " + viewVal);
                                            // In enum mode, the display text is matched against
                                            // option keys and the option's val is shown, or "--"
                                            // if no key matches. Otherwise the text is placed in
                                            // the edit field so it can be changed and sent back.
                                            if (isEnum) {
                                                String bakVal = "--";
                                                for (RspKeyVal rspKeyVal : itmep) {
                                                    if (viewVal.equals(rspKeyVal.key)) {
                                                        bakVal = rspKeyVal.val;
                                                        break;
                                                    }
                                                }
                                                device_recy_value.setText(bakVal);
                                            } else {
                                                etFieldValue.setText(viewVal);
                                            }
                                        } else {
                                            Log.e(TAG, "onCharacteristicChanged: pos 为空");
                                            showToast(getString(R.string.read_value_fail));
                                        }
                                    }
                                }

                            }

                        }
                    }
                });
    }

    /**
     * 从总体数据帧中解析出实际的数据部分
     */
    public static byte[] extractData(byte[] response) {
        // Expects a frame of address, function code, byte count, payload, and two trailing bytes.
        // Anything under 5 bytes cannot hold the header plus the trailer.
        if (response.length < 5) {
            Log.e("IllegalArgumentException", "extractData: 响应数据太短，无法解析。");
            throw new IllegalArgumentException("响应数据太短，无法解析。");
        }

        // 解析协议头
        byte slaveAddress = response[0];
        // The byte count is read unsigned, giving a range of 0 to 255.
        byte functionCode = response[1];
        int dataLength = response[2] & 0xFF;

        // 检查数据完整性
        if (response.length != 5 + dataLength) {
            // The total length must equal 5 plus the byte count exactly. For example, a count of 4
            // requires 9 bytes, so 8 or 10 bytes are rejected.
            Log.e("IllegalArgumentException", "extractData: 响应数据长度不匹配");
            throw new IllegalArgumentException("响应数据长度不匹配。");
        }

        // 提取数据部分
        byte[] data = new byte[dataLength];
        // Copies the payload from offset 3. In the 9-byte example, that is bytes 3 to 6.
        System.arraycopy(response, 3, data, 0, dataLength);
        return data;
    }

    public void onViewClicked(View view) {

        int id = view.getId();
        // Both read buttons, the one in the text-entry row and the one in the enum row, send the
        // same read request.
        if (id == R.id.title_finish) {
            finish();
        } else if (id == R.id.read || id==R.id.device_recy_read) {
            GenerateReadInstruction();
        } else if (id == R.id.issued) {
            GenerateSetInstruction();
        }

    }
}
