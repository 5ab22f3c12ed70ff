/*
 * Lets the user set one control field of a device and send the value to the server. onCreate takes
 * the field bean and the "pn%devcode%devaddr%sn" string from DeviceCtrlAct. initData then shows
 * either a single-choice list, when the bean has items, or a text box. onClick collects the value
 * and calls ctrlDevice, which builds the ctrlDevice request with the field id. The handler shows
 * the returned text or a toast chosen by desc. initView and initData run only after both extras
 * are valid, so the view fields stay null on any early return.
 */
package com.calmeto.smartclient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeto.smartclient.bean.DeviceCtrlFieldBean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceCtrlSingleFieldAct extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_FIELD = "com.calmeto.DeviceCtrlSingleFieldAct.EXTRA_FIELD";
    /**
     * Carries the same four-part string that DeviceCtrlAct received.
     */
    public static final String EXTRA_CTRL_PARAMS = "com.calmeto.smartclient.DeviceCtrlSingleFieldAct.EXTRA_CTRL_PARAMS";

    private TextView titleTv;
    private EditText inputFieldEt;
    private TextView unitTv;
    private TextView tipsTv;
    private TextView tipsTag;

    private ListView enumFieldValsLv;
    private Context context;
    private CustomProgressDialog dialog;
    private View setView;
    private View backView;

    /**
     * keys and vals are parallel lists filled in bean.item order. The list shows vals, and the
     * same index in keys is sent. For example, items {"1","On"} and {"0","Off"} display On and
     * Off, and checking Off sends "0".
     */
    private List<String> keys = new ArrayList<String>();
    private List<String> vals = new ArrayList<String>();

    private DeviceCtrlFieldBean bean;
    private String devaddr;
    private String devcode;
    private String pn;
    private String sn;
    /**
     * Holds the value to send; onClick sets it just before ctrlDevice reads it.
     */
    private String val = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_ctrl_single_field);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            bean = intent.getParcelableExtra(EXTRA_FIELD);
            // A missing bean or parameter string returns before initView, so no click listeners
            // are attached.
            if (bean == null) {
                return;
            }
            final String params = getIntent().getStringExtra(EXTRA_CTRL_PARAMS);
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
        initView();
        initData();
    }

    private void initView() {
        dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.anim.frame);
        enumFieldValsLv = (ListView) findViewById(R.id.lv_enum_field_vals);
        inputFieldEt = (EditText) findViewById(R.id.et_field_value);
        unitTv = (TextView) findViewById(R.id.tv_field_unit);
        titleTv = (TextView) findViewById(R.id.tv_field_name);
        setView = findViewById(R.id.tv_set);
        backView = findViewById(R.id.rl_back);

        tipsTv = (TextView) findViewById(R.id.tv_tips);
        tipsTag = (TextView) findViewById(R.id.tv_tips_tag);
    }

    private void initData() {
        setView.setOnClickListener(this);
        backView.setOnClickListener(this);
        titleTv.setText(bean.name);
        // Exactly one input is visible: the choice list when bean.item is present, the text box
        // otherwise.
        enumFieldValsLv.setVisibility(bean.item == null ? View.GONE : View.VISIBLE);
        inputFieldEt.setVisibility(bean.item == null ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(bean.unit)) {
            unitTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.hint)) {
            inputFieldEt.setHint(bean.hint);
        }
        if (bean.item != null) {
            for (DeviceCtrlFieldBean.KV k : bean.item) {
                String key = k.key;
                String val = k.val;
                keys.add(key);
                vals.add(val);
            }
            // The adapter shows vals, so ListView positions line up with the indexes of keys.
            enumFieldValsLv
                    .setAdapter(new ArrayAdapter<String>(this, R.layout.item_single_choice_list, vals));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == setView) {
            if (bean.item != null) {
                // -1 means no row is checked, so nothing is sent and the dialog is not shown.
                int index = enumFieldValsLv.getCheckedItemPosition();
                if (index == -1) {
                    return;
                }
                val = keys.get(index);
            } else {
                // Trimmed text that ends up empty, including whitespace-only input, sends nothing.
                val = inputFieldEt.getText().toString().trim();
                if (TextUtils.isEmpty(val)) {
                    return;
                }
            }
            Utils.showDialogSilently(dialog);
            ctrlDevice();
        } else if (v == backView) {
            finish();
        }
    }

    private void ctrlDevice() {
        // Clears the previous result so an earlier reply is not shown while the new request is
        // pending.
        tipsTv.setText("");
        tipsTv.setVisibility(View.GONE);
        tipsTag.setVisibility(View.GONE);
        // id identifies the field within the device; val is the chosen key or the typed text.
        String action = Misc.printf2Str("&action=ctrlDevice&pn=%s&devcode=%s&devaddr=%s&sn=%s&id=%s&val=%s", pn, devcode, devaddr, sn, bean.id,
                val);
        String url = Utils.ownervenderfomaturl(this, action);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, url, false, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                JSONObject object = new JSONObject(msg.obj.toString());
                // desc picks the outcome: ERR_NONE shows the result, the two offline codes get
                // their own toasts, and anything else shows the generic failure toast.
                if (object.optString("desc").equals("ERR_NONE")) {
                    // The result text is at dat.dat; an empty string shows the cmd_ret_null
                    // message instead.
                    final String str = object.optJSONObject("dat").optString("dat");
                    tipsTv.setText(TextUtils.isEmpty(str) ? getString(R.string.cmd_ret_null) : str);
                    tipsTag.setVisibility(View.VISIBLE);
                    tipsTv.setVisibility(View.VISIBLE);
                } else if (object.optString("desc").equals("ERR_DEVICE_OFFLINE")) {
                    CustomToast.longToast(context, R.string.dev_offline);
                } else if (object.optString("desc").equals("ERR_COLLECTOR_OFFLINE")) {
                    CustomToast.longToast(context, R.string.collector_offline);
                } else {
                    CustomToast.longToast(context, R.string.cmd_set_failed);
                }
                // Dismissed after any of the four desc branches.
                Utils.dimissDialogSilently(dialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
