/*
 * A form for registering a new electric meter, or editing one, under a plant by its PN, alias,
 * type and current ratio. onCreate binds the views, then fills defaults from the launching intent,
 * then wires the listeners. The type popup sets meterType and shows or hides the ratio inputs.
 * Save validates the fields, builds an add or edit request and sends it through NetWorkUtil with
 * the handler. The handler accepts only the reply whose what matches addMeterUrl's hash code,
 * shows a toast and closes the screen on success.
 */
package com.calmeto.smartclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.TitleLayout;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMeterActivity extends BaseActivity {
    private TitleLayout title;
    private TextView tips;
    private RelativeLayout rlPn;
    private TextView tvPn;
    private EditText etPn;
    private RelativeLayout rlName;
    private TextView tvName;
    private EditText etName;
    private RelativeLayout rlMeterType;
    private TextView tvMeterType;
    private EditText etMeterType;
    private RelativeLayout rlMeterLocation;
    private TextView tvMeterLocation;
    private EditText etMeterLocation;
    private ImageView ivMeterType;
    private TextView tvCurrentRatio;
    private View view1;
    private LinearLayout llCurrentRatio;
    private EditText etCurrentRatio1;
    private EditText etCurrentRatio2;
    private Button btnSave;
    private int meterType = -1;// 0:单相直通式 1:单相互感式 2:三相直通式 3:三相互感式

    private String pnCode;
    private String planId;
    private String time;
    /**
     * Only the exact value "MeterConfig" puts the screen in edit mode, which picks the edit
     * action, locks the PN field and switches the success message.
     */
    private String meterConfig;
    /**
     * Rebuilt on every save; the handler compares message.what with its hash code to pick out the
     * reply to this screen's request.
     */
    private String addMeterUrl;

    /**
     * Runs on the thread that created the activity, so the toasts and finish() here run on the UI
     * thread.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            // Messages whose what does not match the last request URL's hash code are ignored.
            if (message.what == addMeterUrl.hashCode()) {
                JSONObject json = null;
                try {
                    json = new JSONObject(message.obj.toString());
                    if (json.optString("desc").equals("ERR_NONE")) {
                        CustomToast.longToast(context, "MeterConfig".equals(meterConfig) ? R.string.edit_success : R.string.add_succ);
                        finish();
                    } else if (json.optInt("err") == 6) {
                        CustomToast.longToast(context, R.string.pn_error);
                    } else if (json.optInt("err") == 4137 || json.optInt("err") == 0) {//已经添加成功
                        CustomToast.longToast(context, R.string.add_succ);
                        finish();
                    } else {
                        CustomToast.longToast(context, Utils.getErrMsg(context, json));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Returning false lets the Handler's own handleMessage run as well; the plain Handler
            // used here does nothing in it.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_meter);
        initView();
    }

    private void initView() {
        title = (TitleLayout) findViewById(R.id.title);
        tips = (TextView) findViewById(R.id.tips);
        rlPn = (RelativeLayout) findViewById(R.id.rl_pn);
        tvPn = (TextView) findViewById(R.id.tv_pn);
        etPn = (EditText) findViewById(R.id.et_pn);
        rlName = (RelativeLayout) findViewById(R.id.rl_name);
        tvName = (TextView) findViewById(R.id.tv_name);
        etName = (EditText) findViewById(R.id.et_name);
        rlMeterType = (RelativeLayout) findViewById(R.id.rl_meter_type);
        tvMeterType = (TextView) findViewById(R.id.tv_meter_type);
        etMeterType = (EditText) findViewById(R.id.et_meter_type);
        rlMeterLocation = (RelativeLayout) findViewById(R.id.rl_meter_location);
        tvMeterLocation = (TextView) findViewById(R.id.tv_meter_location);
        etMeterLocation = (EditText) findViewById(R.id.et_meter_location);
        ivMeterType = (ImageView) findViewById(R.id.iv_meter_type);
        tvCurrentRatio = (TextView) findViewById(R.id.tv_current_ratio);
        view1 = findViewById(R.id.view);
        llCurrentRatio = (LinearLayout) findViewById(R.id.ll_current_ratio);
        etCurrentRatio1 = (EditText) findViewById(R.id.et_current_ratio_1);
        etCurrentRatio2 = (EditText) findViewById(R.id.et_current_ratio_2);
        btnSave = (Button) findViewById(R.id.btn_save);
        initData();
        initListener();
    }

    private void initData() {
        title.setTitle(getString(R.string.meter_configuration));
        title.setRightTv(false);
        Intent intent = getIntent();
        if (intent != null) {
            meterConfig = intent.getStringExtra("MeterConfig");
            etPn.setText(intent.getStringExtra("devicePN"));
            etName.setText(intent.getStringExtra("deviceName"));
        }
        // In edit mode the type is left at -1 and the type field is left empty, so the user must
        // pick a type again before saving. A new meter starts as a three-phase mutual-inductance
        // meter (type 3) with a 1:1 ratio.
        if ("MeterConfig".equals(meterConfig)) {
            etPn.setEnabled(false);
        } else {
            etMeterType.setText(getResources().getString(R.string.three_phase_mutual_inductance_meter));
            etCurrentRatio1.setText("1");
            etCurrentRatio2.setText("1");
            meterType = 3;
        }
        // Computed once when the screen opens, as eight digits: year, then month, then day.
        time = Utils.DateFormat("yyyyMMdd", Calendar.getInstance().getTime());
        // A "code" extra, such as a scanned PN, overwrites the devicePN text set above; "id"
        // supplies the plant id sent as pid.
        if (getIntent().getExtras() != null) {
            pnCode = getIntent().getExtras().getString("code");
            planId = getIntent().getExtras().getString("id");
            if (pnCode != null) {
                etPn.setText(pnCode);
            }
        }
    }

    private void initListener() {
        etMeterType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(context, etMeterType);
                popupMenu.getMenuInflater().inflate(R.menu.meter_type, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Picking a type clears both ratio fields, so a ratio from a previous type
                        // never carries over. Types 1 and 3 show the ratio inputs, and types 0 and
                        // 2 hide them.
                        etMeterType.setText(menuItem.getTitle());
                        etCurrentRatio1.setText("");
                        etCurrentRatio2.setText("");
                        int itemId = menuItem.getItemId();
                        if (itemId == R.id.single_phase_through_meter) {
                            meterType = 0;
                            setViewVisibility(false);
                        } else if (itemId == R.id.single_phase_mutual_inductance_meter) {
                            meterType = 1;
                            setViewVisibility(true);
                        } else if (itemId == R.id.three_phase_pass_through_meter) {
                            meterType = 2;
                            setViewVisibility(false);
                        } else if (itemId == R.id.three_phase_mutual_inductance_meter) {
                            meterType = 3;
                            setViewVisibility(true);
                        } else {
                            // An unknown menu item leaves the ratio views as they were, and save
                            // refuses type -1.
                            meterType = -1;
                        }
                        return false;
                    }
                });
                popupMenu.show();
            }
        });
        // Only shows the static tips menu; there is no item listener, so picking a tip does
        // nothing.
        tvCurrentRatio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(context, tvCurrentRatio);
                popupMenu.getMenuInflater().inflate(R.menu.current_ratio_tips, popupMenu.getMenu());
                popupMenu.show();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The template has eight %s slots filled in order at the format call below; the
                // action alone depends on edit mode.
                String url = "&action=" + ("MeterConfig".equals(meterConfig) ? "editElectricmeter" : "addElectricmeter") + "&pn=%s&alias=%s&yyyymmdd=%s&pid=%s&currentRatioDivisor=%s&currentRatioDividend=%s&electricmeterType=%s&electricmeterLoca=%s";
                pnCode = String.valueOf(etPn.getText()).trim();
                String deviceName = String.valueOf(etName.getText()).trim();
                String divisor = String.valueOf(etCurrentRatio1.getText());
                String dividend = String.valueOf(etCurrentRatio2.getText());

                // Checks run in order: PN, then name, then type, then ratio. The first failure
                // shows its toast and stops the save.
                if (pnCode != null && !"".equals(pnCode)) {
                    if ("".equals(deviceName)) {
                        CustomToast.longToast(context, R.string.please_enter_name);
                        return;
                    }
                    if (meterType == -1) {
                        CustomToast.longToast(context, R.string.please_select_type);
                        return;
                    }
                    if (meterType == 0 || meterType == 2) {
                        // 对单相直通式电表和三相直通式电表，被除数是1，除数也是1
                        divisor = "1";
                        dividend = "1";
                    }
                    // Runs after the through-type override, so only mutual-inductance types can
                    // fail here with empty ratio fields.
                    if ("".equals(divisor) || "".equals(dividend)) {
                        CustomToast.longToast(context, R.string.please_enter_positive_integer);//请输入正整数
                        return;
                    }
                    // The name is URL-encoded because it goes straight into the query string,
                    // while the PN is inserted as typed after trimming.
                    String deviceAlias = Utils.getValueUrlEncode(deviceName);
                    // The second ratio field's text fills currentRatioDivisor and the first fills
                    // currentRatioDividend; meterType prints as its digit, and the location is
                    // always "0".
                    url = String.format(url, pnCode, deviceAlias, time, planId, dividend, divisor, meterType, "0");
                    addMeterUrl = Utils.ownerVenderFormatUrl(context, url);
                    // The handler is passed so the reply comes back as a Message keyed by this
                    // URL's hash code.
                    NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, addMeterUrl, true, getString(R.string.Processing));
                } else {
                    CustomToast.longToast(context, R.string.empty_pn_number);
                }
            }
        });
    }

    /**
     * The ratio row, its tips label and the separator view are toggled together; GONE also removes
     * their space from the layout.
     */
    private void setViewVisibility(boolean visible) {
        llCurrentRatio.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvCurrentRatio.setVisibility(visible ? View.VISIBLE : View.GONE);
        view1.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending replies so the handler does not toast or call finish() after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
