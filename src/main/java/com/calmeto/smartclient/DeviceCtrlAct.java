/*
 * Shows the list of control fields for one device and opens an editor for a tapped field. onCreate
 * splits the "pn%devcode%devaddr%sn" extra into four identifiers, and queryDeviceCtrlField sends
 * them with a language code. The handler parses the reply into datas, which is the same list the
 * adapter displays. onItemClick passes the chosen bean and the unchanged parameter string to
 * DeviceCtrlSingleFieldAct. initView must run before any reply arrives, because the handler
 * touches the list, the no-record text and the dialog.
 */
package com.calmeto.smartclient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.adapter.DeviceCtrlFieldAdapter;
import com.calmeto.smartclient.bean.DeviceCtrlFieldBean;
import com.calmeto.smartclient.eneity.DeviceCtrlFieldsRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceCtrlAct extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Key for the combined "pn%devcode%devaddr%sn" string, which is forwarded unchanged to the
     * single-field screen.
     */
    public static final String EXTRA_CTRL_PARAMS = "com.calmeto.smartclient.DeviceCtrlAct.EXTRA_CTRL_PARAMS";
    private static final String TAG = DeviceCtrlAct.class.getSimpleName();
    private TextView noRecordTv;
    private ListView deviceCtrlFieldsLv;
    private DeviceCtrlFieldAdapter adapter;
    /**
     * The adapter gets this list by reference, so the handler refills it in place and then calls
     * notifyDataSetChanged.
     */
    private List<DeviceCtrlFieldBean> datas = new ArrayList<DeviceCtrlFieldBean>();

    private Context context;
    private CustomProgressDialog dialog;
    private RelativeLayout backView;

    private String devaddr;
    private String devcode;
    private String pn;
    private String sn;
    /**
     * The raw string is kept so onItemClick can pass it on without rebuilding it.
     */
    private String params;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datacontrol);
        // Views and the dialog are set up before the early returns below, so a bad extra still
        // leaves a working, empty screen with no request sent.
        initView();
        if (getIntent() != null) {
            params = getIntent().getStringExtra(EXTRA_CTRL_PARAMS);
            Log.e(TAG, String.format("params=%s;", params));
            if (TextUtils.isEmpty(params)) {
                return;
            }
            try {
                // params format: pn%devcode%devaddr%sn
                final String[] paramArr = params.split("%");
                pn = paramArr[0];
                devcode = paramArr[1];
                devaddr = paramArr[2];
                sn = paramArr[3];
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        Log.e(TAG, String.format("pn=%s;devcode=%s;devaddr=%s;sn=%s", pn, devcode, devaddr, sn));
        queryDeviceCtrlField();
    }

    private void initView() {
        this.context = this;
        dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.anim.frame);
        backView = (RelativeLayout) findViewById(R.id.back_lay);
        noRecordTv = (TextView) findViewById(R.id.tv_no_record);
        noRecordTv.setVisibility(View.GONE);
        deviceCtrlFieldsLv = (ListView) findViewById(R.id.lv_device_ctrl_field);
        deviceCtrlFieldsLv.setVisibility(View.VISIBLE);
        adapter = new DeviceCtrlFieldAdapter(datas, context);
        deviceCtrlFieldsLv.setAdapter(adapter);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        deviceCtrlFieldsLv.setOnItemClickListener(this);
    }

    private void queryDeviceCtrlField() {
        // Only a default locale whose language is "zh" sends zh_CN; every other language sends
        // en_US.
        String language = "zh_CN";
        if (!Locale.getDefault().getLanguage().equals("zh")) {
            language = "en_US";
        }
        // The dialog is dismissed by the handler on success, on an error desc and on an exception.
        Utils.showDialogSilently(dialog);
        String action = Misc
                .printf2Str("&action=queryDeviceCtrlField&pn=%s&devcode=%s&devaddr=%s&sn=%s&i18n=%s", pn, devcode,
                        devaddr, sn, language);
        String url = Utils.ownervenderfomaturl(this, action);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, url, false, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued replies so none is handled after the activity's views are gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The handler is created during construction on the main thread, so replies are handled on the
     * UI thread and may touch views directly.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            try {
                // Any parse failure, a null msg.obj or a null rsp.dat is caught below. In that
                // case the catch hides the list, shows the no-record text and dismisses the
                // dialog.
                Rsp<DeviceCtrlFieldsRsp> rsp = (Rsp<DeviceCtrlFieldsRsp>) Misc.json2type(msg.obj.toString(),
                        new TypeToken<Rsp<DeviceCtrlFieldsRsp>>() {
                        }.getType());
                // Only desc "ERR_NONE" fills the list; any other desc shows the no-record text
                // instead.
                if ("ERR_NONE".equals(rsp.desc)) {
                    deviceCtrlFieldsLv.setVisibility(View.VISIBLE);
                    noRecordTv.setVisibility(View.GONE);
                    List<DeviceCtrlFieldBean> beans = rsp.dat.field;
                    // Clear followed by addAll replaces the rows, so a repeated reply does not
                    // append duplicates.
                    datas.clear();
                    datas.addAll(beans);
                    adapter.notifyDataSetChanged();
                } else {
                    deviceCtrlFieldsLv.setVisibility(View.GONE);
                    noRecordTv.setVisibility(View.VISIBLE);
                }
                Utils.dimissDialogSilently(dialog);
            } catch (Exception e) {
                e.printStackTrace();
                deviceCtrlFieldsLv.setVisibility(View.GONE);
                noRecordTv.setVisibility(View.VISIBLE);
                Utils.dimissDialogSilently(dialog);
            }
        }

    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes datas directly, because the adapter is built on that same list.
        DeviceCtrlFieldBean deviceCtrlFieldBean = datas.get(position);
        Intent intent = new Intent(this, DeviceCtrlSingleFieldAct.class);
        // DeviceCtrlSingleFieldAct reads this with getParcelableExtra, so the bean must stay
        // Parcelable.
        intent.putExtra(DeviceCtrlSingleFieldAct.EXTRA_FIELD, deviceCtrlFieldBean);
        intent.putExtra(DeviceCtrlSingleFieldAct.EXTRA_CTRL_PARAMS, params);
        startActivity(intent);
    }
}
