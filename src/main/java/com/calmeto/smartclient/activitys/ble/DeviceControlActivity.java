/*
 * Shows a device settings list built from the device's protocol description. onCreate binds the
 * views and reads the intent extras. It then attaches an adapter that shares the myRtuData list
 * and shows a loading dialog. On API 24 and up, xieYe collects the writable fields from rtu and
 * orders them. It resolves each field's definition and adds a row only for fields that have enum
 * values. The adapter is then refreshed and the dialog is hidden.
 */
package com.calmeto.smartclient.activitys.ble;

import com.calmeto.smartclient.bean.RspKeyVal;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.data.BleDevice;
import com.calmeto.dev.core.DevProtocol;
import com.calmeto.dev.core.Field;
import com.calmeto.dev.core.Position;
import com.calmeto.dev.rtu.DevRtu;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.selrivia.frame10.design.LoadView;

import java.util.ArrayList;
import java.util.List;

import misc.Misc;

public class DeviceControlActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance and overwritten each time setUpView reads the
     * intent.
     */
    private static BleDevice mBleDevice;
    /**
     * The adapter holds this same list instance, so clearing it or adding to it changes what is
     * shown after the next notify.
     */
    private List<DeviceControlBean.RtuBean> myRtuData = new ArrayList<>();
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.tv_control_local)
    RecyclerView tvControlLocal;
    private DeviceControlAdapter mAdapter;
    private LoadView mLoadView;
    private String mFileName;
    private int mDevAddress;
    private DevRtu rtu;
    /**
     * Filled from the template's map values in xieYe and then sorted by order before rows are
     * built.
     */
    private ArrayList<CollVendorDevcodeTemplate.CollVendorDevcodeTemplateField> arr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_control_localmode);
        ButterKnife.bind(this);
        setUpView();
        setUpData();
        initEvent();
    }

    public void setUpView() {
        tvTitleName.setText(R.string.device_setting);
        tvConfirm.setVisibility(View.GONE);
        ivHelp.setVisibility(View.GONE);
        Intent intent = getIntent();
        mBleDevice = intent.getParcelableExtra("bleDevice");
        mFileName = intent.getStringExtra("mFileName");
        // Falls back to address 1 when the intent carries no "devaddr" extra.
        mDevAddress = getIntent().getIntExtra("devaddr",1);
    }

    public void setUpData() {
        mAdapter = new DeviceControlAdapter(myRtuData,this);
        tvControlLocal.setLayoutManager(new LinearLayoutManager(this));
        tvControlLocal.setAdapter(mAdapter);
        // Any exception while loading hides the dialog, so the spinner does not stay open.
        try {
            setLoadViewShow();
            sendData();
            // xieYe uses Map.forEach and List.sort, which Android provides only from API 24. Older
            // devices just hide the dialog and show an empty list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                xieYe();//协议解析数据
            } else {
                setLoadViewCancel();
            }
        } catch (Exception exception) {
            setLoadViewCancel();
            exception.printStackTrace();
        }
    }

    /**
     * The back icon closes the screen.
     */
    public void initEvent() {
        ivFinish.setOnClickListener(view -> {
            finish();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
    }

    /**
     * 开始协议解析
     */
    public void xieYe() {
        CollVendorDevcodeTemplate template = new CollVendorDevcodeTemplate();
        // MIXED protocols keep fields in the mixed groups. RW protocols split them across the cfg
        // and dat groups. In each case only fields flagged rw are kept.
        if (rtu.protype == DevProtocol.ProType.MIXED) {
            for (int i = 0; i < rtu.mixed.length; i++) {
                for (int j = 0; j < rtu.mixed[i].field.length; j++) {
                    if (rtu.mixed[i].field[j].rw) {
                        Field f = rtu.mixed[i].field[j];
                        template.field.put(f.id, new CollVendorDevcodeTemplate.CollVendorDevcodeTemplateField(f.id, f.order, false));
                    }
                }
            }
        } else if (rtu.protype == DevProtocol.ProType.RW) {
            for (int i = 0; i < rtu.cfg.length; i++)
                for (int j = 0; j < rtu.cfg[i].field.length; j++) {
                    if (rtu.cfg[i].field[j].rw) {
                        Field f = rtu.cfg[i].field[j];
                        template.field.put(f.id, new CollVendorDevcodeTemplate.CollVendorDevcodeTemplateField(f.id, f.order, false));
                    }
                }
            for (int i = 0; i < rtu.dat.length; i++)
                for (int j = 0; j < rtu.dat[i].field.length; j++) {
                    if (rtu.dat[i].field[j].rw) {
                        Field f = rtu.dat[i].field[j];
                        template.field.put(f.id, new CollVendorDevcodeTemplate.CollVendorDevcodeTemplateField(f.id, f.order, false));
                    }
                }
        }
        // Fields from the wo groups are added without checking rw. Those whose id Misc.isNull
        // reports are skipped.
        if (rtu.wo != null)
            for (int i = 0; i < rtu.wo.length; i++)
                for (int j = 0; j < rtu.wo[i].field.length; j++) {
                    Field f = rtu.wo[i].field[j];
                    if (!Misc.isNull(f.id))
                        template.field.put(f.id, new CollVendorDevcodeTemplate.CollVendorDevcodeTemplateField(f.id, f.order, false));
                }
        template.field.forEach((key, value) -> arr.add(value));
        if (arr.isEmpty()) {
        }
        // Ascending by order. Ties keep the HashMap iteration order, which is unspecified.
        arr.sort((a, b) -> a.order < b.order ? -1 : a.order == b.order ? 0 : 1);
        RspQueryDeviceCtrlField result = new RspQueryDeviceCtrlField();
        if (!template.field.isEmpty()) {
            for (int i = 0; i < arr.size(); ++i) {
                RspQueryDeviceCtrlField.RspQueyDeviceCtrlFieldEntry entry = new RspQueryDeviceCtrlField.RspQueyDeviceCtrlFieldEntry();
                entry.id = arr.get(i).id;
                // Ids that rtu cannot resolve to a position are dropped from the result.
                Position fp = rtu.getOptionalField(arr.get(i).id);
                if (fp == null) {
                    continue;
                }
                Field f = rtu.getField(fp);
                // The first i18n entry is used as the display name.
                entry.name = f.i18n[0];
                entry.unit = f.unit != " " ? f.unit : " ";
                entry.hint = f.hint;
                if (f.struct.isEnum()) {
                    if (f.enumval != null) {
                        entry.item = new ArrayList<>();
                        f.enumval.forEach((k, ev) -> entry.item.add(new RspKeyVal(k, ev.i18n[0])));
                        // If both keys are plain decimals, they compare numerically, so "2" sorts
                        // before "10". If either key is not, they compare as text, where "10"
                        // comes before "2".
                        entry.item.sort((a, b) -> {
                            if (!a.key.matches("\\d+(\\.\\d+)?") || !b.key.matches("\\d+(\\.\\d+)?"))
                                return a.key.compareTo(b.key);
                            return Double.parseDouble(a.key) < Double.parseDouble(b.key) ? -1 : Double.parseDouble(a.key) == Double.parseDouble(b.key) ? 0 : 1;
                        });
                    }
                }
                result.field.add(entry);
            }
            for (int i = 0; i < result.field.size(); i++) {
                DeviceControlBean.RtuBean rtuBean ;
                // Only entries with an option list become rows, marked as enums with an empty
                // value. Non-enum fields are not shown.
                if (result.field.get(i).item != null) {
                    rtuBean = new DeviceControlBean.RtuBean(result.field.get(i).id, result.field.get(i).name, "", TextUtils.isEmpty(result.field.get(i).unit) ? "" : result.field.get(i).unit, true, result.field.get(i).item);
                    myRtuData.add(rtuBean);
                }
                // The adapter is notified once, after the last entry. If no entries resolved, no
                // notify happens.
                if (i == result.field.size() - 1) {
                    mAdapter.notifyDataSetChanged();
                }
            }

        }
        setLoadViewCancel();
    }

    /**
     * Creates the dialog once and reuses it. It is shown only when the activity has window focus
     * and is not finishing.
     */
    private void setLoadViewShow() {
        if (mLoadView == null) {
            mLoadView = LoadView.getInstance(this, getResources().getString(R.string.loding));
        }
        mLoadView.setCanceledOnTouchOutside(false);
        if (!mLoadView.isShowing() && hasWindowFocus() && !isFinishing()) {
            mLoadView.show();
        }
    }

    private void setLoadViewCancel() {
        if (mLoadView != null && mLoadView.isShowing()) {
            mLoadView.cancel();
        }
    }

    /**
     * Only empties the row list before xieYe refills it.
     */
    private void sendData() {
        myRtuData.clear();
    }
}
