/*
 * Shows the controllable fields of one device and opens a per-field screen when a row is tapped.
 * onCreate splits the EXTRA_CTRL_PARAMS string into pn, devcode, devaddr and sn, then
 * queryDeviceCtrlField sends the request through NetWorkUtil. The reply comes back to the handler,
 * which either refills the datas list behind DeviceCtrlFieldAdapter or shows the no-record text.
 * onItemClick passes the tapped bean and the unchanged params string on to
 * DeviceCtrlSingleFieldAct.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.DeviceCtrlFieldAdapter;
import com.calmeto.smartclient.bean.DeviceCtrlFieldBean;
import com.calmeto.smartclient.eneity.DeviceCtrlFieldsRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceCtrlAct extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Key for one string holding four values joined by "%", in the order pn, devcode, devaddr, sn.
     */
    public static final String EXTRA_CTRL_PARAMS = "com.calmeto.smartclient.activitys.DeviceCtrlAct" +
            ".EXTRA_CTRL_PARAMS";

    private static final String TAG = "DeviceCtrlAct";
    private RelativeLayout backView;

    private ListView deviceCtrlFieldsLv;
    private TextView noRecordTv;
    private CustomProgressDialog dialog;
    private Context context;

    /**
     * Shared by the adapter, the handler and onItemClick; the handler refills it in place and
     * notifies the adapter, and it is not reassigned anywhere.
     */
    private List<DeviceCtrlFieldBean> datas = new ArrayList<>();
    private DeviceCtrlFieldAdapter adapter;
    private String params;

    private String pn;
    private String devcode;
    private String devaddr;
    private String sn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datacontrol);
        initView();
        if(getIntent() != null) {
            params = getIntent().getStringExtra(EXTRA_CTRL_PARAMS);
            L.e(TAG,String.format("params=%s;",params));

            // With an empty or missing params string nothing is requested, and the list stays
            // visible but empty.
            if(TextUtils.isEmpty(params)) return;
            try{
                // For "p%c%a%s" this gives pn="p", devcode="c", devaddr="a" and sn="s". With fewer
                // than four parts the index access throws, the catch returns and no query is sent;
                // parts after the fourth are ignored.
                String tempStr[] = params.split("%");
                pn = tempStr[0];
                devcode = tempStr[1];
                devaddr = tempStr[2];
                sn = tempStr[3];
            }catch (Exception e){
                e.printStackTrace();
                return;
            }

        }
        L.e(TAG,String.format("pn=%s;devcode=%s;devaddr=%s;sn=%s",pn,devcode,devaddr,sn));
        queryDeviceCtrlField();
    }

    private void initView() {
        context = this;
        dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming),R.drawable.frame);
        backView = findViewById(R.id.back_lay);
        noRecordTv = findViewById(R.id.tv_no_record);
        noRecordTv.setVisibility(View.GONE);
        deviceCtrlFieldsLv = findViewById(R.id.lv_device_ctrl_field);
        deviceCtrlFieldsLv.setVisibility(View.VISIBLE);
        adapter = new DeviceCtrlFieldAdapter(datas, context);
        deviceCtrlFieldsLv.setAdapter(adapter);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        deviceCtrlFieldsLv.setOnItemClickListener(this);
    }

    private void queryDeviceCtrlField() {

        // Only Chinese maps to "zh_CN"; every other language, such as "de", is sent as "en_US".
        String localLan = Locale.getDefault().getLanguage();
        localLan = localLan.equals("zh") ? "zh_CN" : "en_US";

        // Only sn goes through Utils.getValueUrlEncode; pn, devcode and devaddr are put into the
        // query as they are.
        String mSN = Utils.getValueUrlEncode(sn);

        // action=queryDeviceCtrlField&pn={pn}&devcode={devcode}&devaddr={devaddr}&sn={sn}&i18n={i18n}
        Utils.showDialogSilently(dialog);
        String appQueryDeviceCtrlField = Misc.printf2Str("&action=queryDeviceCtrlField&pn=%s&devcode=%s&devaddr=%s&sn=%s&i18n=%s",
                pn, devcode, devaddr, mSN,  localLan);
        String url = Utils.ownerVenderFormatUrl(this, appQueryDeviceCtrlField);
        // The reply reaches handler, which reads msg.obj as the response text and dismisses the
        // dialog shown above in both its success path and its exception path.
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, url, false, "");
    }

    /**
     * Created as a field while the activity is built on the main thread, so messages are handled
     * on the main looper and can update views directly. Any failure while parsing or reading the
     * result, including a null msg.obj, ends in the catch.
     */
    private Handler handler = new  Handler() {
        public void handleMessage(Message msg) {
            try {
                String result = msg.obj.toString();
                Rsp<DeviceCtrlFieldsRsp> rsp = Misc.json2type
                        (result, new TypeToken<Rsp<DeviceCtrlFieldsRsp>>() {}.getType());
                // Only the desc value "ERR_NONE" counts as success; any other desc hides the list
                // and shows the no-record text.
                if("ERR_NONE".equals(rsp.desc)) {
                    deviceCtrlFieldsLv.setVisibility(View.VISIBLE);
                    noRecordTv.setVisibility(View.GONE);
                    // A null field list throws inside addAll; the catch then dismisses the dialog
                    // and shows the no-record text.
                    List<DeviceCtrlFieldBean> field = rsp.dat.field;
                    // Clearing before addAll replaces the earlier rows instead of appending to
                    // them.
                    datas.clear();
                    datas.addAll(field);
                    adapter.notifyDataSetChanged();
                }else{
                    deviceCtrlFieldsLv.setVisibility(View.GONE);
                    noRecordTv.setVisibility(View.VISIBLE);
                }
                // This line is skipped when an exception is thrown above, so on a parse failure
                // the catch below dismisses the dialog instead.
                Utils.dismissDialogSilently(dialog);
            } catch (Exception e) {
                e.printStackTrace();
                deviceCtrlFieldsLv.setVisibility(View.GONE);
                noRecordTv.setVisibility(View.VISIBLE);
                Utils.dismissDialogSilently(dialog);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending message so that handleMessage does not run against the views of a
        // finished activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes datas directly because the adapter is built on that same list.
        DeviceCtrlFieldBean bean = datas.get(position);
        Intent intent = new Intent(this, DeviceCtrlSingleFieldAct.class);
        intent.putExtra(DeviceCtrlSingleFieldAct.EXTRA_FIELD, bean);
        // The params string is passed on unchanged; DeviceCtrlSingleFieldAct splits it on "%" in
        // the same way.
        intent.putExtra(DeviceCtrlSingleFieldAct.EXTRA_CTRL_PARAMS, params);
        startActivity(intent);
    }
}
