/*
 * A screen that adds a device by PN and name, either a collector or a camera, depending on which
 * screen launched it. Intent extras set the mode: a "class" extra containing VideoListActivity
 * selects the camera path, and a non-empty "dislist" sends collectors through the distributor
 * action. Collector requests go through NetWorkUtil and return to the shared handler, which is
 * matched by URL hash code. Camera requests use OkHttpUtils with AddCameraCallback. On success
 * both paths post an EventBus message and close the screen.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddcollectAct extends BaseActivity {
    private Context context;
    private RelativeLayout backLay;
    private TextView tvTitle;
    private EditText pnEdt;
    private EditText nameEdt;
    private Button okBtn;
    CustomProgressDialog dialog;
    private String code;
    /**
     * Plant id from the "id" extra, used as plantid by both the plant collector request and the
     * camera request.
     */
    private String id_2 = "";
    /**
     * Any non-empty value switches collector adds to the distributor action; a missing extra
     * leaves it null, which the click check allows for.
     */
    private String dislist = "";
    /**
     * Stays "" when there are no extras, and becomes "AddcollectAct" when extras exist without a
     * class. Only a value containing VideoListActivity changes behaviour.
     */
    private String mClass = "";
    /**
     * 0 means add to a plant and 1 means add as a distributor. It is set on click from dislist and
     * picks both the action and whether the update event is posted.
     */
    private int type = 0;
    private String addCollectorUrl = "";

    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            // Only the collector reply is matched here; the camera path reports through
            // AddCameraCallback instead.
            if (message.what == addCollectorUrl.hashCode()) {
                JSONObject json = null;
                try {
                    json = new JSONObject(message.obj.toString());
                    if (json.optString("desc").equals("ERR_NONE")) {
                        CustomToast.longToast(context, R.string.add_succ);
                        // Only plant adds (type 0) broadcast EB_DEV_UPDATE_OR_DELETE; distributor
                        // adds just close.
                        if (type == 0) {
                            EventBus.getDefault().post(new MessageEvent("EB_DEV_UPDATE_OR_DELETE"));
                        }
                        finish();
                    } else if (json.optInt("err") == 6) {
                        CustomToast.longToast(context, R.string.pn_error);
                    } else {
                        CustomToast.longToast(context, Utils.getErrMsg(context, json));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs for every message, matched or not, so any reply closes the progress dialog
            // shown before the request.
            Utils.dismissDialogSilently(dialog);
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addcollect_main);
        iniview();
    }

    private void iniview() {
        context = this;
        backLay = (RelativeLayout) findViewById(R.id.back_lay);
        pnEdt = (EditText) findViewById(R.id.pn_edt);
        nameEdt = (EditText) findViewById(R.id.name_edt);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        okBtn = (Button) findViewById(R.id.okbtn);
        // Without extras the PN field stays empty, id_2 and dislist stay "", and mClass stays "",
        // so the screen acts as a plant collector add.
        if (getIntent().getExtras() != null) {
            code = getIntent().getExtras().getString("code");
            id_2 = getIntent().getExtras().getString("id");
            //区分分销商
            dislist = getIntent().getExtras().getString("dislist");
            mClass = getIntent().getExtras().getString("class");
            if (code != null) {
                pnEdt.setText(code);
            }
            if (TextUtils.isEmpty(mClass)) {
                mClass = "AddcollectAct";
            }
        }
        // Only the title changes for camera mode; the same PN and name fields serve both devices.
        if (mClass.contains("VideoListActivity")) {
            tvTitle.setText(getString(R.string.add_camera_title));
        }
        dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming), R.drawable.frame);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pnStr = pnEdt.getText().toString().trim();
                if (pnStr == null || pnStr.equals("")) {
                    CustomToast.longToast(context, R.string.empty_pn_number);
                    return;
                }
                // Set before the format check, so type is already decided when the request is
                // built.
                if (dislist != null && !dislist.equals("")) {
                    type = 1;
                }
                // A malformed PN gets the collector hint even in camera mode, because this check
                // runs before the mode is chosen.
                if (!Utils.checkPnFormat(pnStr)) {
                    CustomToast.longToast(context, R.string.regpage_collector_pn_tip);
                    return;
                }

                if (mClass.contains("VideoListActivity")) {
                    addCamera();
                } else {
                    addCollector();
                }
            }
        });
        backLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 添加采集器(分销商和企业)
     */
    private void addCollector() {
        // The alias is URL-encoded but not trimmed, while the PN is trimmed.
        String alias = Utils.getValueUrlEncode(nameEdt.getText().toString());
        String pnStr = pnEdt.getText().toString().trim();
        // The distributor action carries no plant id and uses venderFormatUrl; the plant action
        // adds plantid and uses ownerVenderFormatUrl.
        if (type == 1) {
            String url = Misc.printf2Str("&action=distAddCollector&pn=%s&alias=%s", pnStr, alias);
            addCollectorUrl = Utils.venderFormatUrl(context, url);
        } else {
            String url = Misc.printf2Str("&action=addCollectorToPlant&plantid=%s&pn=%s&alias=%s", id_2, pnStr, alias);
            addCollectorUrl = Utils.ownerVenderFormatUrl(context, url);
        }
        // The dialog is shown before sending and is dismissed in the handler when a reply message
        // arrives.
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, addCollectorUrl, true, getString(R.string.Processing));
    }

    /**
     * 添加摄像头
     */
    private void addCamera() {
        String alias = Utils.getValueUrlEncode(nameEdt.getText().toString());
        String pnStr = pnEdt.getText().toString().trim();
        if (!Utils.checkPnFormat(pnStr)) {
            CustomToast.longToast(context, R.string.add_camera_pn_check);
            return;
        }
        // The camera action uses its own parameter names, devicePn and deviceName, rather than pn
        // and alias.
        String url = Misc.printf2Str("&action=addPlantCamera&devicePn=%s&plantid=%s&deviceName=%s", pnStr, id_2, alias);
        url = Utils.ownerVenderFormatUrl(context, url);
        // Tagging the request with this activity lets it be found by that tag later.
        OkHttpUtils.get().url(url).tag(this).build().execute(new AddCameraCallback());
    }

    /**
     * Turns the camera add response into toasts and, on success, closes the screen.
     */
    private class AddCameraCallback extends StringCallback {

        public void onBefore(Request request) {
            Utils.showDialogSilently(dialog);
        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            Utils.dismissDialogSilently(dialog);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                JSONObject jsonObj = new JSONObject(response);
                // optInt gives 0 when "err" is absent, so such a reply is treated as a successful
                // add.
                int err = jsonObj.optInt("err");
                if (err == 0) {
                    CustomToast.longToast(context, R.string.add_succ);
                    EventBus.getDefault().post(new MessageEvent("add_camera_title"));//刷新视频列表
                    finish();
                } else if (err == 522) {
                    CustomToast.longToast(context, R.string.video_camera_add_exist);
                } else {
                    CustomToast.longToast(context, Utils.getErrMsg(context, jsonObj));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
