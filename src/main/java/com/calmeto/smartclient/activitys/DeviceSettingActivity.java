/*
 * Loads a device protocol XML into a DevRtu, either from a cached file in the app's external
 * download folder or from the bundled assets, then lists its writable and control fields so the
 * user can pick one to set. onCreate picks the label language, binds the views and calls
 * initViewValue, which reads the intent extras and then runs initData. initData calls sendData to
 * load rtu, followed by xieYe to build myRtuData, the list the adapter shows. Tapping a row
 * forwards the BLE connection details and that field's id, name, unit and enum options to
 * SettingBleDeviceActivity.
 */
package com.calmeto.smartclient.activitys;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.calmeto.dev.core.DevProtocol;
import com.calmeto.dev.core.Field;
import com.calmeto.dev.core.Position;
import com.calmeto.dev.rtu.DevRtu;
import com.calmeto.dev.rtu.DevRtuLoader;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.DeviceSettingDataAdapter;
import com.calmeto.smartclient.bean.CollVendorDevcodeTemplate;
import com.calmeto.smartclient.bean.RspKeyVal;
import com.calmeto.smartclient.bean.RspQueryDeviceCtrlField;
import com.calmeto.smartclient.bean.SettingDeviceBean;
import com.calmeto.smartclient.databinding.ActivityDeviceSettingBinding;
import com.calmeto.smartclient.utils.MyUtil;
import com.selrivia.frame10.frame.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import misc.Misc;
import misc.Net;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class DeviceSettingActivity extends BaseActivity<ActivityDeviceSettingBinding> {
    /**
     * Parsed protocol. It stays null until sendData loads it successfully, and xieYe needs it set.
     */
    private DevRtu rtu;
    RecyclerView settingRecy;
    private List<byte[]> myValue = new ArrayList<>();
    /**
     * Rows shown by settingDataAdapter. The adapter and the click listener read the same list
     * object, so it is only cleared and filled in place, never replaced.
     */
    private List<SettingDeviceBean.RtuBean> myRtuData = new ArrayList<>();
    private BleDevice bleDevice;
    private Handler handler;
    private Message msg2;

    private static final int DAT_LIMIT = 256;
    private ArrayList<byte[]> bleBytes;
    private String notif_uuid = "53300005-0023-4bd4-bbd5-a6920e4c5653";
    private BluetoothGattCharacteristic mycharacteristic;
    private byte[] Pinbytes;
    ImageView titleFinish;
    TextView titleText;
    private String viewVal;
    private String rw_uuid_chara;
    private String rw_uuid_service;

    private DeviceSettingDataAdapter settingDataAdapter;
    /**
     * Chooses the protocol source in sendData: true reads FileName from the download folder, false
     * reads it from the assets.
     */
    private boolean isCacheProtocol;
    /**
     * Protocol file name from the intent. Without its last four characters it becomes the device
     * code passed to DevRtuLoader.
     */
    private String FileName;
    String language;
    /**
     * Index into the i18n arrays of fields and enum values: 0 when the locale language contains
     * zh, 1 otherwise.
     */
    int index =1;
    /**
     * Writable and control field templates, filled and sorted by order in xieYe.
     */
    ArrayList<CollVendorDevcodeTemplate.CollVendorDevcodeTemplateField> arr=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_setting);
        language = this.getResources().getConfiguration().locale.getLanguage();
        Log.e(TAG, "onCreate: "+language );
        if (!TextUtils.isEmpty(language) && language.contains("zh")) {
            // Chinese
            Log.e(TAG, "onCreate: 11111111111" );
            index = 0;
        } else {
            // Other languages
            index = 1;
        }

        // initView must run first, because initViewValue uses the settingRecy and titleText that
        // it assigns.
        initView();
        initViewValue();
    }

    @Override
    protected ActivityDeviceSettingBinding getBindingClass() {
        return ActivityDeviceSettingBinding.inflate(getLayoutInflater());
    }

    private void initView() {
        titleFinish = binding.titleBar.titleFinish;
        titleText = binding.titleBar.titleText;
        settingRecy = binding.settingRecy;
        initListener();
    }
    private void initListener() {
        titleFinish.setOnClickListener(v -> {
            // onBackPressed sets the same result code 2222, so the caller gets it whichever way
            // the screen is left.
            setResult(2222);
            finish();
        });
    }
    private void initViewValue() {
        // The adapter is attached before initData fills myRtuData, so xieYe must call
        // notifyDataSetChanged once the rows are added.
        settingDataAdapter = new DeviceSettingDataAdapter(myRtuData, this);
        settingRecy.setLayoutManager(new LinearLayoutManager(this));
        settingRecy.setAdapter(settingDataAdapter);

        titleText.setText(R.string.device_setting);
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        rw_uuid_chara = getIntent().getStringExtra("rw_uuid_chara");
        rw_uuid_service = getIntent().getStringExtra("rw_uuid_service");
        FileName = getIntent().getStringExtra("FileName");
        isCacheProtocol = getIntent().getBooleanExtra("isCacheProtocol", false);

        settingDataAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped row is read from myRtuData by position, so the list order must match what
            // the adapter shows.
            String id = myRtuData.get(position).id;
            boolean e = myRtuData.get(position).isEnum;
            ArrayList<RspKeyVal> itmep = myRtuData.get(position).itmep;
            Intent intent = new Intent(this, SettingBleDeviceActivity.class);
            intent.putExtra("bleDevice", bleDevice);
            intent.putExtra("rw_uuid_chara", rw_uuid_chara);
            intent.putExtra("rw_uuid_service", rw_uuid_service);
            intent.putExtra("isEnum", e);
            intent.putExtra("unit", myRtuData.get(position).rtuRnit);
            intent.putExtra("ControlName", myRtuData.get(position).rtuName);
            Log.e(TAG, "initView11111: "+ myRtuData.get(position).rtuName );
            intent.putExtra("id", id);
            intent.putExtra("isCacheProtocol", isCacheProtocol);
            // itmep holds the sorted enum options, or null when the field is not an enum.
            intent.putParcelableArrayListExtra("itmep", itmep);
            intent.putExtra("FileName", FileName);
            startActivity(intent);

        });

        initData();
    }

    private void initData() {
        // Any exception from loading or listing is caught below. This includes a
        // NullPointerException when no protocol document could be read, and the rows added so far
        // are kept.
        try {
            sendData();
            // xieYe relies on Map.forEach and List.sort, which need API 24. On older systems the
            // protocol is still loaded, but the user gets a toast and an empty list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                xieYe();
            } else {
                showToast(getString(R.string.phone_version_low));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {

        // Sets the same result code as the title back button before finishing.
        setResult(2222);
        finish();

        super.onBackPressed();
    }

    /**
     * Builds the rows in three steps. It collects field templates keyed by id, sorts them by
     * order, then resolves each id to its Field for the localized name, unit, hint and sorted enum
     * options. A later put with the same id replaces an earlier one, so each id is listed once.
     */
    public void xieYe() {
// 分离字段
        CollVendorDevcodeTemplate tpl = new CollVendorDevcodeTemplate();
        // MIXED protocols keep fields in mixed, and RW protocols keep them in cfg and dat. Only
        // fields flagged rw are taken. Any other protocol type contributes only control fields
        // from wo.
        if(rtu.protype == DevProtocol.ProType.MIXED){
            for (int i = 0; i < rtu.mixed.length; i++) {
                for (int j = 0; j < rtu.mixed[i].field.length; j++) {
                    if (rtu.mixed[i].field[j].rw) {
                        Field field = rtu.mixed[i].field[j];
                        tpl.field.put(field.id, new CollVendorDevcodeTemplate.CollVendorDevcodeTemplateField(field.id, field.order, false));
                    }
                }
            }
        }else if (rtu.protype == DevProtocol.ProType.RW) {
            for (int i = 0; i < rtu.cfg.length; i++) {
                for (int j = 0; j < rtu.cfg[i].field.length; j++) {
                    if (rtu.cfg[i].field[j].rw) {
                        Field field = rtu.cfg[i].field[j];
                        tpl.field.put(field.id, new CollVendorDevcodeTemplate.CollVendorDevcodeTemplateField(field.id, field.order, false));
                    }
                }
            }
            for (int i = 0; i < rtu.dat.length; i++) {
                for (int j = 0; j < rtu.dat[i].field.length; j++) {
                    if (rtu.dat[i].field[j].rw) {
                        Field field = rtu.dat[i].field[j];
                        tpl.field.put(field.id, new CollVendorDevcodeTemplate.CollVendorDevcodeTemplateField(field.id, field.order, false));
                    }
                }
            }
        }

        // 设备控制字段
        for (int i = 0; rtu.wo != null && i < rtu.wo.length; i++) {
            Log.e(TAG, "xieYe: wo:" + rtu.wo.length);
            // Control fields from wo are taken regardless of rw, but only when they have an id.
            // The outer loop condition guards against wo being null.
            for (int j = 0; j < rtu.wo[i].field.length; j++) {
                Field field = rtu.wo[i].field[j];
                if (!Misc.isNull(field.id)) {
                    tpl.field.put(field.id, new CollVendorDevcodeTemplate.CollVendorDevcodeTemplateField(field.id, field.order, false));
                }
            }
        }
        // The sort below sets the display order, whatever order the map iterates in.
        tpl.field.forEach((s, tplField) -> {
            arr.add(tplField);
        });

        // 按 order 排序
        if (!arr.isEmpty()) {
            // Sorts ascending by order, so orders 5, 1, 3 become 1, 3, 5. Equal orders return 0
            // and keep their relative order, since List.sort is stable.
            arr.sort((o1, o2) -> o1.order < o2.order ? -1 : (o1.order == o2.order ? 0 : 1));
        }

        // 设备控制编码
        RspQueryDeviceCtrlField ctrlFields = new RspQueryDeviceCtrlField();

        // 字段信息
        if (!tpl.field.isEmpty()) {
            Log.e(TAG, "xieYe: arr:" + arr.size());
            for (int i = 0; i < arr.size(); i++) {
                Log.i(TAG, "id: " + arr.get(i).id);
                RspQueryDeviceCtrlField.RspQueyDeviceCtrlFieldEntry entry = new RspQueryDeviceCtrlField.RspQueyDeviceCtrlFieldEntry();
                entry.id = arr.get(i).id;

                // Only ids that rtu resolves to a position get an entry, so the row count can be
                // lower than arr.size().
                Position o = rtu.getOptionalField(arr.get(i).id);

                if (o != null) {
                    Field field = rtu.getField(o);
                    Log.e(TAG, "xieYe: "+index );
                    // field.i18n must hold an entry at index, which onCreate sets to 0 or 1.
                    entry.name = field.i18n[index];
                    Log.e(TAG, "xieYe: "+entry.name );
                    entry.unit = field.unit!=" " ? field.unit:" ";
                    entry.hint = field.hint;
                    if (field.struct.isEnum()) {
                        // A non-enum field, or an enum without enumval, leaves entry.item null,
                        // which later marks the row as non-enum.
                        if (field.enumval != null) {
                            entry.item = new ArrayList<>();
                            field.enumval.forEach((s, v) -> entry.item.add(new RspKeyVal(s, v.i18n[index])));
                            // Numeric keys such as "2" and "10" sort by value, giving 2 before 10,
                            // while non-numeric keys sort as strings. Numeric keys come before
                            // non-numeric ones.
                            entry.item.sort((o1, o2) -> {
                                boolean n1 = o1.key.matches("\\d+(\\.\\d+)?");
                                boolean n2 = o2.key.matches("\\d+(\\.\\d+)?");
                                if (n1 != n2) {
                                    return n1 ? -1 : 1;
                                } else if (!n1) {
                                    return o1.key.compareTo(o2.key);
                                } else {
                                    return Double.compare(Double.parseDouble(o1.key), Double.parseDouble(o2.key));
                                }
                            });
                        }
                    }

                    ctrlFields.field.add(entry);
                }
            }
            Log.e(TAG, "xieYe: "+ctrlFields.field.size() );
            // Copies each entry into a RtuBean with an empty value, and with an empty unit when
            // none is set. isEnum is true exactly when item is set.
            for (int i = 0; i < ctrlFields.field.size(); i++) {
                Log.i(TAG, "名称: " + ctrlFields.field.get(i).name +" 单位 "+ctrlFields.field.get(i).unit);
                if (ctrlFields.field.get(i).item == null) {
                    myRtuData.add(new SettingDeviceBean.RtuBean(ctrlFields.field.get(i).id, ctrlFields.field.get(i).name, "", !TextUtils.isEmpty(ctrlFields.field.get(i).unit) ? ctrlFields.field.get(i).unit : "", false,ctrlFields.field.get(i).item));
                } else {
                    myRtuData.add(new SettingDeviceBean.RtuBean(ctrlFields.field.get(i).id, ctrlFields.field.get(i).name, "", !TextUtils.isEmpty(ctrlFields.field.get(i).unit) ? ctrlFields.field.get(i).unit : "", true,ctrlFields.field.get(i).item));
                }
                // Notifies the adapter once, after the last row. If no entry resolved, the loop
                // does not run and no notification is sent.
                if (i == ctrlFields.field.size() - 1) {
                    showLog("读取完成,去展示数据吧");
                    settingDataAdapter.notifyDataSetChanged();
                }
            }
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void loadXieYi() {
        MyUtil.getClasses(this, "com.calmeto.dev.fs");
        // getExternalFilesDir returns null when external storage is unavailable, and isInsideDir
        // then rejects the path.
        File downloadDir = getExternalFilesDir("download");
        File pFile = new File(downloadDir + "/" + FileName);
        // Rejects names such as ../x.xml that resolve outside the download folder, leaving rtu
        // unset.
        if (!isInsideDir(downloadDir, pFile)) {
            Log.e(TAG, "xieYe: protocol file outside download folder: " + FileName);
            return;
        }
        Log.i(TAG, "xieYe: " + pFile.getName());
        String path = pFile.getAbsolutePath();

        Log.i(TAG, "xieYeFile:  " + path);
        Document doc = null;
        try {
            // If parsing fails, doc stays null and getRootElement throws a NullPointerException,
            // which reaches initData's catch.
            doc = new SAXReader().read(pFile);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        Element root = doc.getRootElement();
        // Drops the last four characters, the extension, so a name 0A1B.xml yields 0A1B, which
        // Net.hex2short and Net.short2int turn into the integer code.
        String devcode = pFile.getName().substring(0, pFile.getName().length() - 4);
        int code = Net.short2int(Net.hex2short(devcode));
        // The root element's protype attribute tells DevRtuLoader how to parse the rest of the
        // document.
        DevProtocol.ProType ptype = DevProtocol.ProType.parse(root.attributeValue("protype"));
        try {
            rtu = DevRtuLoader.parseDev(root, code, ptype);
        } catch (Exception e) {
            // On a parse failure rtu keeps its previous value and the user sees the modbus_only
            // message.
            showToast(getString(R.string.modbus_only));
        }
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. The trailing
     * separator stops a sibling such as download2 from matching download. A null dir or an
     * IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        if (dir == null) {
            return false;
        }
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public void loadLocalProtocol() {
        AssetManager am = getAssets();
        InputStream is = null;
        try {
            MyUtil.getClasses(this, "com.calmeto.dev.fs");
            is = am.open(FileName);
            Log.e(TAG, "loadLocalProtocol: " + FileName);
            Document doc = new SAXReader().read(is);
            Element root = doc.getRootElement();

            // Uses the same device-code rule as loadXieYi: the asset name without its last four
            // characters.
            String devcode = FileName.substring(0, FileName.length() - 4);
            int code = Net.short2int(Net.hex2short(devcode));
            DevProtocol.ProType ptype = DevProtocol.ProType.parse(root.attributeValue("protype"));
            try {
                rtu = DevRtuLoader.parseDev(root, code, ptype);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException | DocumentException e) {
            // Read and parse errors are only logged, leaving rtu unchanged for xieYe.
            e.printStackTrace();
        } finally {
            // The asset stream is closed whether or not parsing succeeded.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 加载协议(缓存文件或本地资源)
     */
    private void sendData() {
        // Clears the rows before reloading, so a repeat call does not duplicate them.
        myRtuData.clear();
        Log.e(TAG, "sendData: " + isCacheProtocol);
        if (isCacheProtocol) {
            loadXieYi();
        } else {
            loadLocalProtocol();
        }
    }


}
