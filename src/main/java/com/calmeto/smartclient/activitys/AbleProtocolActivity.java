/*
 * Lets the user pick a device model from a list fetched for the brand and type passed in the
 * intent, then downloads that model's protocol and opens DeviceMessageActivity with it. setUpData
 * issues request 24, and its answer fills protocolInfoList and refreshes the adapter. A row tap
 * records the position and model name and issues request 26 with the row's devcode. onDataBack
 * handles 26 by decoding the Base64 payload and writing it as an XML file under the app's external
 * download folder. It then forwards the file name, the field and packet lists, and the Bluetooth
 * connection extras.
 */
package com.calmeto.smartclient.activitys;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.clj.fastble.data.BleDevice;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.databinding.AbleActivityProtocolBinding;
import com.selrivia.datalibrary.AbleDownLoadInfo;
import com.selrivia.datalibrary.BaseInfo;
import com.selrivia.datalibrary.ProtocolInfo;
import com.selrivia.frame10.frame.BaseMvpActivity;
import com.selrivia.frame10.util.MyUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** 可视化的协议 */
public class AbleProtocolActivity extends BaseMvpActivity<AbleActivityProtocolBinding, ProtocolModel> {
    ImageView titleFinish;
    TextView titleText;
    RecyclerView protocolRecy;
    private ProtocolAdapter protocolAdapter;
    private List<ProtocolInfo.DataBean.RecordsBean> protocolInfoList = new ArrayList<>();
    private BleDevice bleDevice;
    /**
     * Connection and filter values are copied from the launching intent in setUpView and passed on
     * in readXml; type is the one that becomes the devtype extra.
     */
    private String rw_uuid_chara, rw_uuid_service, devbrand, devtype, type , prName ;
    /**
     * Row index of the last tapped model; readXml reads devcode and baudrate from this row, so it
     * must be set before request 26 is issued.
     */
    private int devPostion ;

    @Override
    public int setLayout() {
        return R.layout.able_activity_protocol;
    }

    @Override
    public void setUpView() {
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        rw_uuid_chara = getIntent().getStringExtra("rw_uuid_chara");
        rw_uuid_service = getIntent().getStringExtra("rw_uuid_service");
        devbrand = getIntent().getStringExtra("devbrand");
        devtype = getIntent().getStringExtra("devtype");
        type = getIntent().getStringExtra("type");
        // initView must run before the title and list setup below, since it assigns the view
        // fields from the binding.
        initView();
        showLog(  devtype + "-----" + devbrand);
        titleText.setText(R.string.select_the_model);
        protocolRecy.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same list instance that onDataBack appends to, so
        // notifyDataSetChanged is enough to show new rows.
        protocolAdapter = new ProtocolAdapter(protocolInfoList);
        protocolRecy.setAdapter(protocolAdapter);
        protocolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap that passes this check both stores the row and starts request 26; a
                // filtered tap changes neither.
                if (MyUtil.isFastClick()) return;
                devPostion = position ;
                prName = protocolInfoList.get(position).proname;
                mPresenter.getData(26, protocolInfoList.get(position).devcode);
            }
        });
    }

    private void initView() {
        titleFinish = binding.titleBar.titleFinish;
        titleText = binding.titleBar.titleText;
        protocolRecy = binding.protocolRecy;
        titleFinish.setOnClickListener(v -> finish());
    }


    @Override
    public void setUpData() {
        // Request 24 asks for the models matching the brand and type; its answer arrives in
        // onDataBack under the same code.
        mPresenter.getData( 24, devbrand, devtype);
    }

    @Override
    public ProtocolModel setModel() {
        return new ProtocolModel();
    }

    @Override
    protected AbleActivityProtocolBinding getBindingClass() {
        return AbleActivityProtocolBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDataBack(int what, Object... result) {
        switch (what) {
            case 24:
                ProtocolInfo baseInfo = (ProtocolInfo) result[0];
                // A non-zero code leaves the list untouched, so the screen stays empty without any
                // message.
                if (baseInfo.code == 0) {
                    List<ProtocolInfo.DataBean.RecordsBean> records = baseInfo.data.records;
                    // Records are appended, not replaced, so a second code-24 answer would add its
                    // rows after the existing ones.
                    protocolInfoList.addAll(records);
                    protocolAdapter.notifyDataSetChanged();
                }
                break;
            case 26:
                BaseInfo<AbleDownLoadInfo> dataBaseInfo = (BaseInfo<AbleDownLoadInfo>) result[0];
                if (dataBaseInfo.code == 0) {
                    //保存路径名字
                    byte[] base64dec = base64dec(dataBaseInfo.data.data);
                    // base64dec returns null below API 26 or on undecodable input; in that case no
                    // file is written and the toast is shown instead.
                    if (base64dec != null) {
                        createFileWithByte(base64dec, dataBaseInfo.data.name + ".xml");
                    }else {
                        CustomToast.showToast(this, getString(R.string.phone_version_low), Toast.LENGTH_LONG);
                    }

                    // Runs whether or not the file was written, passing the same name that
                    // createFileWithByte was given.
                    readXml(dataBaseInfo.data.name + ".xml", dataBaseInfo.data.kanbanFieldList, dataBaseInfo.data.list);

                }
                break;
        }
    }

    /**
     * 跳转到设备信息页面
     *
     * @param Filename      文件名
     * @param kanbanFieldList 阅读字段列表
     * @param list          数据包列表
     */
    private void readXml(String Filename, ArrayList<AbleDownLoadInfo.QueryKanbanField> kanbanFieldList, ArrayList<AbleDownLoadInfo.Packet> list) {
        Intent intent = new Intent(this, DeviceMessageActivity.class);
        intent.putExtra("bleDevice", bleDevice);
        intent.putExtra("rw_uuid_chara", rw_uuid_chara);
        intent.putExtra("rw_uuid_service", rw_uuid_service);
        intent.putExtra("FileName", Filename);
        // When type equals the all_brand string the devtype extra is empty; otherwise it carries
        // type itself.
        String devtypeIntent = type.equals(getString(R.string.all_brand)) ? "" : type;
        intent.putExtra("devtype", devtypeIntent);
        intent.putExtra("devbrand", devbrand);
        intent.putExtra("devNum", prName);
        // devcode and baudrate come from the row saved in devPostion at tap time, not from the
        // download result.
        intent.putExtra("devcode", protocolInfoList.get(devPostion).devcode);
        intent.putExtra("baudrate", protocolInfoList.get(devPostion).baudrate);
        //实时表格数据
        intent.putParcelableArrayListExtra("kanbanList", kanbanFieldList);
        //写命令数据组
        intent.putParcelableArrayListExtra("typeList", list);
        startActivity(intent);

    }


    /**
     * base64解码
     *
     * @param source 待解码的字符串
     * @return 解码后的字节，系统版本低于26或解码失败时为null
     */
    public static final byte[] base64dec(String source) {

        try {
            // java.util.Base64 exists only from API level 26, so older systems get null instead of
            // a decode attempt.
            if (Build.VERSION.SDK_INT >= 26) {
                return Base64.getDecoder().decode(source);
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.i("base64dec", "base64dec: " + e.toString());
            return null;
        }

    }

    /**
     * 创建文件
     *
     * @param file 创建的元文件
     * @param fileName 文件的名字
     *                 <p>
     */
    private void createFileWithByte(byte[] file, String fileName) {
        // 创建FileOutputStream对象
        FileOutputStream fileOutputStream = null;
        // 创建BufferedOutputStream对象
        BufferedOutputStream bufferedOutputStream = null;
        try {
            // The file sits in the app-specific download folder of external storage, named for
            // example abc.xml for a result named abc.
            File files = new File(getExternalFilesDir("download"), fileName);
            Log.i(TAG, "xieYe: " + files.getAbsolutePath());
            // 如果文件不存在，但files包含的类似文件路径不存在，mkdirs 创建多级目录。
            if (!files.exists()) {
                // When the path is absent, mkdirs creates a directory at the full path including
                // the file name; the next exists check is then true, so that entry is deleted
                // before createNewFile runs.
                files.mkdirs();
            }
            // 如果文件存在则删除
            if (files.exists()) {
                files.delete();
            }
            // 创建新文件
            files.createNewFile();
            // 将文件内容写入字节流
            fileOutputStream = new FileOutputStream(files);
            bufferedOutputStream =
                    new BufferedOutputStream(fileOutputStream);
            // The whole byte array is written in one call and flushed before the streams are
            // closed in finally.
            bufferedOutputStream.write(file);
            // 刷新流
            bufferedOutputStream.flush();
        } catch (Exception e) {
            // Write errors are only printed; the caller is not told and still goes on to readXml.
            e.printStackTrace();
        } finally {
            // 关闭流
            try {
                // Each close sits in its own try, so a failure closing one stream still lets the
                // other be closed.
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
