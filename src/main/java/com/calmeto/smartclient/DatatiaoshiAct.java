/*
 * Sends a command typed by the user to one device and shows the server's reply in a read-only box.
 * The product identifier and device address come from the "message" extra, split on "%". When no
 * address comes with it, a field is shown so the user can type one. The Handler treats every reply
 * as the command result and turns the known desc values into text for the output box.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class DatatiaoshiAct extends BaseActivity {

    private RelativeLayout back_lay;
    private TextView sent_btn, clear_btn;
    private EditText devAddrEt;
    private EditText ed1, ed2;
    private String pn, sn;
    private String devaddr;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datatiaoshi);
        initview();
    }

    private void initview() {
        context = this;
        devAddrEt = (EditText) findViewById(R.id.et_dev_addr);
        // Hidden by default and shown only when the extra gives no device address.
        devAddrEt.setVisibility(View.GONE);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String str = bundle.getString("message");
            if (str != null) {
                Log.e("dwb", "str:" + str);
                // Example: "ABC%12" gives pn "ABC" and devaddr "12"; "ABC" alone gives only pn, so
                // the address must be typed.
                if (str.split("%").length > 1) {
                    pn = str.split("%")[0];
                    devaddr = str.split("%")[1];
                } else {
                    pn = str.split("%")[0];
                }
            }
        }

        if (TextUtils.isEmpty(devaddr)) {
            devAddrEt.setVisibility(View.VISIBLE);
        }

        back_lay = (RelativeLayout) findViewById(R.id.back_lay);
        ed1 = (EditText) findViewById(R.id.ed1);
        ed2 = (EditText) findViewById(R.id.ed2);
        sent_btn = (TextView) findViewById(R.id.sent_btn);
        clear_btn = (TextView) findViewById(R.id.clear_btn);
        back_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        clear_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ed2.setText("");
            }
        });

        sent_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A visible address field means the typed value replaces devaddr on every send.
                if (devAddrEt.getVisibility() == View.VISIBLE) {
                    devaddr = devAddrEt.getText().toString();
                }
                if (TextUtils.isEmpty(devaddr)) {
                    Utils.showToast(context, R.string.dev_addr_null);
                } else {
                    // An empty command shows a toast; otherwise the old output is cleared before
                    // the new request so only the latest reply is shown.
                    if (ed1.getText().toString().equals("")) {
                        CustomToast.longToast(context, R.string.no_null);
                    } else {
                        ed2.setText("");
                        sentmingling();
                    }
                }
            }
        });
        // The reply box is made read-only, because only the Handler writes to it.
        ed2.setEnabled(false);

    }

    String mingling = "";

    /**
     * 发送用户输入的命令
     */
    private void sentmingling() {
        // Without a pn, for example when the activity was started with no extra, the send does
        // nothing.
        if (pn != null && devaddr != null) {
            String cmd = ed1.getText().toString();
            try {
                cmd = URLEncoder.encode(cmd, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the command text is URL-encoded here; pn and devaddr go into the query as they
            // are.
            String action = Misc.printf2Str("&action=sendCmdToDevice&pn=%s&devaddr=%s&cmd=%s", pn, devaddr, cmd);
            mingling = Utils.ownervenderfomaturl(context, action);
            NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler,
                    mingling, false, "电站数据加载中...");
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every reply is read as a command result. The device's answer sits in dat.dat, and an
            // empty answer shows a fixed message. The device-offline and collector-offline codes
            // get their own text, and any other desc shows the command-failed text.
            try {
                JSONObject object = new JSONObject(msg.obj.toString());
                String errs = null;
                errs = object.optString("desc");
                if (errs.equals("ERR_NONE")) {
                    JSONObject obj = object.optJSONObject("dat");
                    String msgg = obj.optString("dat");
                    if (TextUtils.isEmpty(msgg)) {
                        msgg = getString(R.string.cmd_ret_null);
                    }
                    ed2.setText(msgg);
                } else if (object.optString("desc").equals("ERR_DEVICE_OFFLINE")) {
                    ed2.setText(getString(R.string.dev_offline));
                } else if (object.optString("desc").equals("ERR_COLLECTOR_OFFLINE")) {
                    ed2.setText(getString(R.string.collector_offline));
                } else {
                    ed2.setText(getString(R.string.cmd_set_failed));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    };
}
