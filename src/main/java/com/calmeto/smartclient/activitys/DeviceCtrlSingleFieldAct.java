/*
 * Edits one control value of a device. initData reads the DeviceCtrlFieldBean and the "%"-joined
 * parameter string from the intent. It then shows a single-choice list when the bean has an item
 * list, or a text field otherwise, and calls queryDeviceCtrlDevice to preselect or prefill the
 * current value. Tapping set in onClick stores the chosen key or the typed text in val, and
 * ctrlDevice sends it; the response status or error code becomes a toast or the inline tips text.
 * Both requests are tagged with the activity so that onDestroy can cancel them.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.DeviceCtrlFieldBean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.databinding.ActivityDeviceCtrlSingleFieldBinding;
import com.calmeto.smartclient.eneity.CtrlDeviceRsp;
import com.calmeto.smartclient.eneity.QueryDeviceCtrlDeviceRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.testlog.XLog;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class DeviceCtrlSingleFieldAct extends BaseActivity1<ActivityDeviceCtrlSingleFieldBinding> implements View.OnClickListener {

    // 错误代码: 超时
    public static final int ERR_TIMEOUT = 2;
    public static final int ERR_UNSUPPORTED = 9;
    public static final int ERR_NO_PERMISSION = 11;
    // 错误代码: 采集器离线
    public static final int ERROR_COLLECTOR_OFFLINE = 0x107;
    // 错误代码: 被禁止的操作
    public static final int ERR_FORBIDDEN = 0x08;
    // 错误代码: 格式错误
    public static final int ERROR_FORMAT_ERROR = 0x06;

    public static final String EXTRA_FIELD = "com.calmeto.DeviceCtrlSingleFieldAct.EXTRA_FIELD";
    public static final String EXTRA_CTRL_PARAMS = "com.calmeto.smartclient.activitys.DeviceCtrlSingleFieldAct.EXTRA_CTRL_PARAMS";

    private DeviceCtrlFieldBean bean;
    private Context context;
    private CustomProgressDialog dialog;
    private String pn;
    private String devcode;
    private String devaddr;
    private String sn;

    ListView enumFieldValsLv;
    EditText inputFieldEt;
    TextView unitTv;
    /**
     * Set only in list mode; keys and vals are parallel lists built from it, with vals shown in
     * the list and keys sent to the device.
     */
    private ArrayList<DeviceCtrlFieldBean.KV> item;
    /**
     * Row i of the list maps to keys.get(i). For items {key "1", val "On"} and {key "0", val
     * "Off"}, the rows show On and Off, and checking Off sends "0".
     */
    private List<String> keys = new ArrayList<String>();
    private List<String> vals = new ArrayList<String>();
    private ArrayAdapter listAdapter;
    /**
     * Derived in initData from whether the bean has an item list; queryDeviceCtrlDevice uses it to
     * choose between checking a list row and filling the text field.
     */
    private boolean isInputType = true;
    /**
     * Holds the value that ctrlDevice sends; onClick sets it just before the call.
     */
    private String val = "";
    TextView titleTv;
    TextView valueHintTv;
    View setView;
    View backView;
    TextView tipsTv;
    TextView tipsTag;


    @Override
    protected ActivityDeviceCtrlSingleFieldBinding getBindingClass() {
        return ActivityDeviceCtrlSingleFieldBinding.inflate(getLayoutInflater());
    }

    private void initView() {
        enumFieldValsLv = binding.lvEnumFieldVals;
        inputFieldEt = binding.etFieldValue;
        unitTv = binding.tvFieldUnit;
        titleTv = binding.tvFieldName;
        valueHintTv = binding.etFieldHintValue;
        setView = binding.tvSet;
        backView = binding.rlBack;
        tipsTv = binding.tvTips;
        tipsTag = binding.tvTipsTag;
    }

    private void initListener(){
        setView.setOnClickListener(this::onClick);
        backView.setOnClickListener(this::onClick);
    }
    @Override
    protected int initLayout() {
        return R.layout.activity_device_ctrl_single_field;
    }

    @Override
    protected void initData() {
        initView();
        initListener();
        context = this;
        // When the bean is missing, initData returns before the dialog is built, the views are
        // filled and the current value is queried.
        if(getIntent() != null) {
            this.bean = getIntent().getParcelableExtra(EXTRA_FIELD);
            if(bean == null) {
                return;
            }
            String cmdParams = getIntent().getStringExtra(EXTRA_CTRL_PARAMS);
            if(! TextUtils.isEmpty(cmdParams)) {
                try{
                    // Same "%" split as in the field list screen: "p%c%a%s" gives pn, devcode,
                    // devaddr and sn in order. With fewer parts, fields assigned before the
                    // failing index keep their values, the rest stay null, and setup continues.
                    String tempStr[] = cmdParams.split("%");
                    pn = tempStr[0];
                    devcode = tempStr[1];
                    devaddr = tempStr[2];
                    sn = tempStr[3];
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        // Built after the intent is read, and before either request, because both requests show
        // and dismiss it.
        dialog = new CustomProgressDialog(DeviceCtrlSingleFieldAct.this, getResources().getString(R.string.wanming), R.drawable.frame);
        setView.setOnClickListener(this);
        backView.setOnClickListener(this);
        titleTv.setText(bean.name);
        // A null item list means free input; an empty but non-null list still selects list mode,
        // with no rows.
        isInputType = bean.item == null;
        enumFieldValsLv.setVisibility(isInputType ? View.GONE : View.VISIBLE);
        inputFieldEt.setVisibility(isInputType ? View.VISIBLE : View.GONE);
        if(TextUtils.isEmpty(bean.unit)) {
            unitTv.setVisibility(View.GONE);
        }
        if(! TextUtils.isEmpty(bean.hint)) {
            valueHintTv.setText(String.format("%s: %s",getResources().getString(R.string.tips), bean.hint));
            valueHintTv.setVisibility(View.VISIBLE);
        }else{
            valueHintTv.setVisibility(View.GONE);
        }
        if(bean.item != null) {
            item = bean.item;
            for(DeviceCtrlFieldBean.KV kv: item) {
                String key = kv.key;
                String value = kv.val;
                keys.add(key);
                vals.add(value);
            }
            // The adapter is backed by vals, so the rows show the display values in the order the
            // bean lists them.
            listAdapter = new ArrayAdapter(this, R.layout.item_single_choice_list, vals);
            enumFieldValsLv.setAdapter(listAdapter);
        }
        // Runs last so that pn, devcode, devaddr, sn and bean.id are already set when the query
        // string is built.
        queryDeviceCtrlDevice();
    }

    @Override
    public void onClick(View view) {
        if(view == setView) {
            // When Utils.checkAccountNoPermission returns false, a toast is shown and nothing is
            // sent.
            if(! Utils.checkAccountNoPermission(context)) {
                CustomToast.shortToast(context, R.string.account_no_permission);
                return;
            }
            if(bean.item != null) {
                // getCheckedItemPosition returns -1 when no row is checked, and in that case
                // nothing is sent.
                int position = enumFieldValsLv.getCheckedItemPosition();
                if(position == -1) return;
                // 最终从键值对列表的键列表中取得 key
                val = keys.get(position);

            }else {
                // The trimmed text is sent, so input made only of spaces counts as empty and sends
                // nothing.
                val = inputFieldEt.getText().toString().trim();
                if(TextUtils.isEmpty(val)) return;
            }
            Utils.showDialogSilently(dialog);

            ctrlDevice();

        }else if(view == backView) {
            finish();
        }
    }

    private void ctrlDevice() {
        // Clears tips left by an earlier attempt so that only the current result can show them.
        tipsTv.setText("");
        tipsTv.setVisibility(View.GONE);

        tipsTag.setVisibility(View.GONE);

        // Here only val goes through Utils.getValueUrlEncode, and sn is inserted as it is.
        String appCtrlDevice = Misc.printf2Str("&action=ctrlDevice&pn=%s&devcode=%s&devaddr=%s&sn=%s&id=%s&val=%s",
                pn, devcode, devaddr, sn, bean.id,Utils.getValueUrlEncode(val));
        String url = Utils.ownerVenderFormatUrl(this, appCtrlDevice);
        L.e(url);
        OkHttpUtils.get().url(url).tag(this).build().execute(new ServerJsonGenericsCallback<CtrlDeviceRsp>() {
            @Override
            public void onServerRspSuccess(CtrlDeviceRsp response) {
                // A missing body or a missing dat is treated as a failed set.
                if(response == null || response.dat == null) {
                    CustomToast.longToast(context, R.string.cmd_set_failed);
                    return;
                }
                // Any status other than 0, 1 or 2 falls to default, which shows the server text
                // inline instead of as a toast, or cmd_ret_null when that text is empty.
                switch (response.dat.status) {
                    case 0:// 设置成功
                        CustomToast.longToast(context, R.string.cmd_set_success);
                        break;

                    case 1:// 设置失败
                        CustomToast.longToast(context, R.string.cmd_set_failed_no_tips);
                        break;

                    case 2:// 设置成功，提示重启逆变器
                        CustomToast.longToast(context,
                                R.string.cmd_set_success_restart_the_inverter);
                        break;

                    default:// 设置失败，提示具体原因
                        String tips = response.dat.dat;
                        if(TextUtils.isEmpty(tips)) {
                            tips = getString(R.string.cmd_ret_null);
                        }
                        tipsTv.setText(tips);
                        tipsTag.setVisibility(View.VISIBLE);
                        tipsTv.setVisibility(View.VISIBLE);

                        break;
                }
            }

            @Override
            public void onServerRspException(Rsp response) {
                // Each listed err code picks its own toast; codes not listed fall back to
                // cmd_set_failed, the same text ERROR_FORMAT_ERROR uses.
                switch (response.err) {
                    case ERR_TIMEOUT:
                        CustomToast.longToast(context, R.string.device_ctrl_error_timeout);
                        break;

                    case ERR_NO_PERMISSION:
                        CustomToast.longToast(context, R.string.device_ctrl_error_nopermission);
                        break;

                    case ERROR_COLLECTOR_OFFLINE:
                        CustomToast.longToast(context, R.string.collector_offline);
                        break;

                    case ERROR_FORMAT_ERROR:
                        CustomToast.longToast(context, R.string.cmd_set_failed);
                        break;

                    case ERR_FORBIDDEN:
                        CustomToast.longToast(context, R.string.collector_offline);
                        break;

                    case ERR_UNSUPPORTED:
                        CustomToast.longToast(context, R.string.device_ctrl_error_not_support);
                        break;

                    default:
                        CustomToast.longToast(context, R.string.cmd_set_failed);
                        break;
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Dismisses the dialog that onClick and onBefore showed.
                Utils.dismissDialogSilently(dialog);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                Utils.showDialog(dialog);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // A network failure only shows a toast; the tips views stay hidden, as cleared at
                // the start of ctrlDevice.
                CustomToast.longToast(context, R.string.net_work_error);
            }
        });
    }


    private void queryDeviceCtrlDevice() {
         // Asks for the field's current value with the same device parameters and bean.id, but
         // without a val.
         String appQueryDeviceCtrlDevice= Misc.printf2Str("&action=queryDeviceCtrlValue&pn=%s&devcode=%s&devaddr=%s&sn=%s&id=%s", pn, devcode, devaddr, sn, bean.id);
        String url = Utils.ownerVenderFormatUrl(this, appQueryDeviceCtrlDevice);
        L.e(url);
        XLog.d("queryDeviceCtrlDevice==" + appQueryDeviceCtrlDevice);
        OkHttpUtils
                .get()
                .url(url)
                .tag(this)
                .build()
                .execute(new ServerJsonGenericsCallback<QueryDeviceCtrlDeviceRsp>() {
                    @Override
                    public void onServerRspSuccess(QueryDeviceCtrlDeviceRsp queryDeviceCtrlDeviceRsp) {
                        QueryDeviceCtrlDeviceRsp.DatBean dat = queryDeviceCtrlDeviceRsp.getDat();
                        if (dat == null) {
                            return;
                        }
                        String value = dat.getVal();
                        // In list mode the returned value is compared with the display values in
                        // vals, not with keys, and the first equal row is checked. When nothing
                        // matches, including when the value is null, no row is checked.
                        if (!isInputType) {
                            if (vals.size() <= 0) {
                                return;
                            }
                            int size = vals.size();
                            for (int i = 0; i < size; i++) {
                                if (vals.get(i).equals(dat.getVal())) {
                                    enumFieldValsLv.setItemChecked(i, true);
                                    break;
                                }
                            }
                        } else {
                            inputFieldEt.setText(value);
                            if (!TextUtils.isEmpty(value)) {
                                // Moves the cursor to the end of the prefilled text, for example
                                // to position 2 after "50".
                                inputFieldEt.setSelection(value.length());
                            }
                        }
                    }

                    @Override
                    public void onServerRspException(Rsp response) {

                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        Utils.showDialog(dialog);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        Utils.dismissDialog(dialog);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        CustomToast.longToast(context, R.string.net_work_error);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 取消OKHTTP请求
        OkHttpUtils.getInstance().cancelTag(this);
    }

}
