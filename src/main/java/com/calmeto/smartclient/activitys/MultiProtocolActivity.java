/*
 * Shows the protocol candidates passed in for a BLE device and lets the user pick one. A tap
 * copies that row into this activity's fields and asks the presenter for request 26 with the row's
 * devcode. When the reply succeeds, onDataBack decodes the Base64 payload and writes it to
 * <name>.xml under the app's external "download" directory. It then starts a background thread
 * that writes a JSON summary to <pn>.json, and opens DeviceMessageActivity with the same values.
 * The fields set on tap and in onDataBack are read later by SaveDeviceData and initActivity, so
 * they must be filled in that order.
 */
package com.calmeto.smartclient.activitys;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.clj.fastble.data.BleDevice;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.MultiProAdapter;
import com.calmeto.smartclient.bean.FindProtocolBean;
import com.calmeto.smartclient.databinding.ActivityMultiProtocolBinding;
import com.selrivia.datalibrary.AbleDownLoadInfo;
import com.selrivia.datalibrary.BaseInfo;
import com.selrivia.frame10.frame.BaseMvpActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiProtocolActivity extends BaseMvpActivity<ActivityMultiProtocolBinding, ProtocolModel> {

    RecyclerView multiRecycler;
    /**
     * The characteristic and service UUID strings are only forwarded, unchanged, to
     * DeviceMessageActivity in initActivity.
     */
    public String rw_uuid_chara = "53300001-0023-4BD4-BBD5-A6920E4C5653";
    public String rw_uuid_service = "53300000-0023-4BD4-BBD5-A6920E4C5653";
    BleDevice bleDevice;
    public String devcodeHex /*devcode:进制数*/, baud /*波特率*/, type /*device type*/,
            prName /*协议名称*/, devbrand /*device info*/, pn /*序列号*/, devtemp,
            version/*协议版本*/, devtype/*设备协议号*/;

    /**
     * devcode is the key sent with request 26; devaddr is only copied into the JSON file and the
     * intent.
     */
    public int devcode, devaddr;
    /**
     * Filled from the reply to request 26, then read by the SaveDeviceData thread and forwarded as
     * parcelable lists.
     */
    public ArrayList<AbleDownLoadInfo.QueryKanbanField> kanbanFieldList;
    public ArrayList<AbleDownLoadInfo.Packet> list;
    /**
     * The response name plus ".xml"; it is set before SaveDeviceData and initActivity read it.
     */
    public String fileName;  // name.xml
    /**
     * The same list backs the adapter and the click handler, so a click position indexes the row
     * that was shown.
     */
    ArrayList<FindProtocolBean.Dat> dats;
    TextView titleText;
    ImageView titleFinishIv;
    MultiProAdapter multiProAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_multi_protocol;
    }

    @Override
    public void setUpView() {
        initView();
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        pn = getIntent().getStringExtra("pn");
        dats = getIntent().getParcelableArrayListExtra("dats");
        titleText.setText(R.string.select_the_model);
        multiRecycler.setLayoutManager(new LinearLayoutManager(this));
        multiProAdapter = new MultiProAdapter(dats);
        multiRecycler.setAdapter(multiProAdapter);
        titleFinishIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        multiProAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                FindProtocolBean.Dat dat = new FindProtocolBean.Dat();
                dat = dats.get(position);
                // The chosen row is copied into fields because the code that uses it runs only
                // after the server replies; a later tap overwrites them.
                devcode = dat.devcode;
                devcodeHex = dat.devcodeHex;
                baud = dat.baud;
                type = dat.type;
                prName = dat.prName;
                devtype = dat.devtype;
                devbrand = dat.devbrand;
                devtemp = dat.devtemp;
                version = dat.version;
                devaddr = dat.devaddr;
                // The id 26 ties this request to the only branch handled in onDataBack.
                mPresenter.getData(26, dats.get(position).devcode);

            }
        });
    }

    private void initView() {
        multiRecycler = binding.rvMulti;
        titleText = binding.titleBar.titleText;
        titleFinishIv = binding.titleBar.titleFinish;
    }

    @Override
    public ProtocolModel setModel() {
        return new ProtocolModel();
    }

    @Override
    protected ActivityMultiProtocolBinding getBindingClass() {
        return ActivityMultiProtocolBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setUpData() {

    }


    @Override
    public void onDataBack(int where, Object... datas) {
        if (where == 26) {
            // Unchecked cast: the presenter must deliver a BaseInfo<AbleDownLoadInfo> as the first
            // argument for id 26.
            BaseInfo<AbleDownLoadInfo> baseInfo = (BaseInfo<AbleDownLoadInfo>) datas[0];
            // A nonzero code is ignored, with no message to the user.
            if (baseInfo.code == 0) {
                // base64dec returns null below API 26 and on malformed input, and both cases show
                // the same toast. The payload is decoded again for writing.
                if (base64dec(baseInfo.data.data) != null) {
                    createFileWithByte(base64dec(baseInfo.data.data), baseInfo.data.name + ".xml");
                    fileName = baseInfo.data.name + ".xml";
                    kanbanFieldList = baseInfo.data.kanbanFieldList;
                    list = baseInfo.data.list;
                    // SaveDeviceData runs on its own thread, so DeviceMessageActivity may start
                    // before the JSON file exists.
                    SaveDeviceData();
                    initActivity();
                } else {
                    showToast(getString(R.string.phone_version_low));
                }
            }
        }
    }

    private void SaveDeviceData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                JSONArray kanbanArray = new JSONArray();
                JSONArray deviceArray = new JSONArray();
                try {
                    // The keys match the extras in initActivity, so "devNum" holds devtype and
                    // "devtype" holds type.
                    jsonObject.put("devcode", devcode);
                    jsonObject.put("devNum", devtype);
                    jsonObject.put("devbrand", devbrand);
                    jsonObject.put("devtype", type);
                    jsonObject.put("fileName", fileName);
                    jsonObject.put("baudrate", baud);
                    jsonObject.put("devtemp", devtemp);
                    jsonObject.put("devaddr", devaddr);
                    jsonObject.put("pn", pn);

                    // Each kanban field becomes one object with optional, name, order and uint.
                    for (int k = 0; k < kanbanFieldList.size(); k++) {
                        JSONObject kanbanField = new JSONObject();
                        kanbanField.put("optional", kanbanFieldList.get(k).optional);
                        kanbanField.put("name", kanbanFieldList.get(k).name);
                        kanbanField.put("order", kanbanFieldList.get(k).order);
                        kanbanField.put("uint", kanbanFieldList.get(k).uint);
                        kanbanArray.put(kanbanField);
                    }
                    jsonObject.put("kanbanList", kanbanArray);

                    // Each packet becomes an object whose "packets" array lists its fields in the
                    // same four-key form.
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject pack = new JSONObject();
                        pack.put("packNameE", list.get(i).packNameE);
                        pack.put("packNameC", list.get(i).packNameC);
                        pack.put("number", list.get(i).number);
                        JSONArray fieldArray = new JSONArray();
                        for (int j = 0; j < list.get(i).packets.size(); j++) {
                            JSONObject field = new JSONObject();
                            field.put("optional", list.get(i).packets.get(j).optional);
                            field.put("name", list.get(i).packets.get(j).name);
                            field.put("order", list.get(i).packets.get(j).order);
                            field.put("uint", list.get(i).packets.get(j).uint);
                            fieldArray.put(field);
                        }
                        pack.put("packets", fieldArray);
                        deviceArray.put(pack);
                    }
                    jsonObject.put("typeList", deviceArray);
                    // In org.json, putting a null value removes the key. If pn is null,
                    // getString("pn") throws JSONException, the catch prints it, and no file is
                    // written.
                    createFileWithByte(jsonObject.toString().getBytes(), jsonObject.getString("pn") + ".json");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    private void initActivity() {
        // The extras mirror the JSON keys, except that pn is not passed and the two UUID strings
        // are added.
        Intent intent = new Intent(this, DeviceMessageActivity.class);
        intent.putExtra("bleDevice", bleDevice);
        intent.putExtra("rw_uuid_chara", rw_uuid_chara);
        intent.putExtra("rw_uuid_service", rw_uuid_service);
        intent.putExtra("devcode", devcode);
        intent.putExtra("devNum", devtype);
        intent.putExtra("devbrand", devbrand);
        intent.putExtra("devtype", type);
        intent.putExtra("fileName", fileName);
        intent.putExtra("baudrate", baud);
        intent.putExtra("devtemp", devtemp);
        intent.putExtra("devaddr", devaddr);
        intent.putParcelableArrayListExtra("kanbanList", kanbanFieldList);
        intent.putParcelableArrayListExtra("typeList", list);
        startActivity(intent);
    }

    /**
     * java.util.Base64 exists only from API 26, so older devices get null. The basic decoder
     * rejects anything outside its alphabet, such as embedded line breaks, and that exception is
     * logged and turned into null.
     */
    public static final byte[] base64dec(String encoded) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                return Base64.getDecoder().decode(encoded);
            return null;
        } catch (Exception err) {
            Log.i("base64dec", "base64dec: " + err.toString());
            return null;
        }
    }

    private void createFileWithByte(byte[] bytes, String name) {
        // An app-specific external directory, so no storage permission is involved.
        File file = new File(this.getExternalFilesDir("download"), name);
        Log.i(TAG, "xieYe: " + file.getAbsolutePath());
        // When nothing exists at the path, mkdirs creates the path itself as a directory. The
        // delete below removes it again, so either an old file or that empty directory is replaced
        // by a new file.
        if (!file.exists()) {
            file.mkdirs();
        }
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            if (file.exists()) {
                file.delete();
            }
            // Any failure here is only printed, and callers carry on as if the file was written.
            file.createNewFile();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
