/*
 * Lets the user edit one device in either of two modes: its alias, or its rated power plus a unit.
 * Power mode is chosen only when the "updatePower" extra is non-null. The device identifiers (pn,
 * devcode, devaddr, sn) come from the launching intent, fall back to the saved-state bundle, and
 * are written back there on save. The confirm button sends an editDeviceInfo request and the save
 * button sends an editDeviceRatingPower request. Both replies go to one Handler, which tells them
 * apart by the hash of the URL each request was built with, returns the edited value as the
 * activity result and finishes.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.device.InverterInfoAct;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.SpinerPopWindow;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EditDeviceAliasAct extends BaseActivity implements View.OnClickListener {
    private View backView;
    private TextView titleView;
    private Button confirmBtn;
    private RelativeLayout editDeviceAlias;
    private EditText aliasEt;
    private LinearLayout editPowerLayout;
    private EditText editPower;
    private Button save;
    private TextView PowerSymbolTv;
    private String pn;
    private String devcode;
    private String devaddr;
    private String sn;
    private Intent intent;
    private String updatePower;
    private String power;
    private Context context;
    /**
     * These keys serve both as intent extra names and as saved-state bundle keys, so caller and
     * restore path must use the same constants.
     */
    public static final String EXTRA_PN = "com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_PN";
    public static final String EXTRA_DEVICE_CODE =
            "com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_CODE";
    public static final String EXTRA_DEVICE_ADDR =
            "com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_ADDR";
    public static final String EXTRA_DEVICE_SN = "com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_DEVICE_SN";
    public static final String EXTRA_ALIAS = "com.calmeto.smartclient.activitys.EditDeviceAliasAct.EXTRA_ALIAS";
    /**
     * Names the extra that pre-fills the alias box in alias mode.
     */
    public static String EXTRA_VALUE = "extra_value";

    String extraValue = null;
    /**
     * Filled from the power_capacity_unit resource only in power mode; index 1 is used as the
     * default unit, so the array needs at least two entries.
     */
    private List<String> powerUnitList = new ArrayList<String>();
    private SpinerPopWindow<String> mSpinnerPopWindow;
    private String moneySymbol;
    /**
     * Arrow state for the unit selector: 0 means the next setTextImage call shows the up arrow, 1
     * means it shows the down arrow.
     */
    private int popShowIndex = 0;
    private String newAlias = "";

    /**
     * Closes the unit popup and writes the chosen unit into PowerSymbolTv, which is where
     * editPower later reads the unit from.
     */
    private AdapterView.OnItemClickListener popItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinnerPopWindow.dismiss();
            String text = powerUnitList.get(position);
            if (text != null) {
                PowerSymbolTv.setText(text);
                moneySymbol = text;
            }
        }
    };
    /**
     * Each request method rebuilds its URL here before sending, and the handler matches a reply by
     * comparing msg.what with the hashCode of these strings, so they must keep the exact URL the
     * request used.
     */
    private String editPowerUrl = "";
    private String editDeviceInfoUrl = "";

    CustomProgressDialog dialog;
    /**
     * Runs on the thread that created the activity, so the view updates and finish() in both
     * branches are made from there.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == editDeviceInfoUrl.hashCode()) {
                try {
                    // The alias reply is parsed as Rsp<String>; only its desc field is checked,
                    // and ERR_NONE means success.
                    Rsp rsp =
                            (Rsp) Misc.json2type(msg.obj.toString(), new TypeToken<Rsp<String>>() {
                            }.getType());

                    String desc = rsp.desc;

                    if ("ERR_NONE".equals(desc)) {
                        // Tells other listeners the device changed, then hands the trimmed alias
                        // back to the caller under EXTRA_ALIAS with RESULT_OK.
                        EventBus.getDefault().post(new MessageEvent("EB_DEV_UPDATE_OR_DELETE"));
                        Utils.showToast(EditDeviceAliasAct.this, R.string.alias_set_success);
                        android.content.Intent intent = new android.content.Intent();
                        intent.putExtra(
                                EditDeviceAliasAct.EXTRA_ALIAS, aliasEt.getText().toString().trim()
                        );
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        CustomToast.shortToast(context, Utils.getErrMsg(context, rsp));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == editPowerUrl.hashCode()) {
                // The power reply is read as a raw JSONObject instead of an Rsp, and success is
                // again desc equal to ERR_NONE.
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    String desc = object.optString("desc");

                    if (desc.equals("ERR_NONE")) {
                        Intent intent = new Intent(EditDeviceAliasAct.this, InverterInfoAct.class);
                        CustomToast.longToast(context, R.string.edit_success);
                        // The amount (without unit) goes back as "powerData" and the unit label as
                        // "powerDataUnit", with result code 3 rather than RESULT_OK.
                        intent.putExtra("powerData", aliasEt.getText().toString().trim());
                        intent.putExtra("powerDataUnit", PowerSymbolTv.getText().toString());
                        setResult(3, intent);
                        finish();
                    } else {
                        CustomToast.longToast(context, Utils.getErrMsg(EditDeviceAliasAct.this, object));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached after either branch, including when parsing threw and was caught, so the
            // progress dialog is closed for every reply.
            Utils.dismissDialogSilently(dialog);
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edplantinfo_main);
        context = this;
        intent = this.getIntent();

        if (null != intent) {
            pn = intent.getStringExtra(EXTRA_PN);
            L.e("debug   update power:pn:" + pn);

            devcode = intent.getStringExtra(EXTRA_DEVICE_CODE);
            devaddr = intent.getStringExtra(EXTRA_DEVICE_ADDR);
            String snExtra = intent.getStringExtra(EXTRA_DEVICE_SN);
            // The serial number is trimmed, but a missing extra stays null.
            sn = snExtra != null ? snExtra.trim() : null;
            updatePower = intent.getStringExtra("updatePower");

            power = intent.getStringExtra("power");
            extraValue = intent.getStringExtra(EXTRA_VALUE);
        }

        // After recreation the bundle is used only when at least one of the four ids is missing
        // from the intent, and then all four are taken from it.
        if (savedInstanceState != null) {
            if (null == pn || null == devcode || null == devaddr || null == sn) {
                pn = savedInstanceState.getString(EXTRA_PN);
                devcode = savedInstanceState.getString(EXTRA_DEVICE_CODE);
                devaddr = savedInstanceState.getString(EXTRA_DEVICE_ADDR);
                sn = savedInstanceState.getString(EXTRA_DEVICE_SN);
            }
        }

        // Views must be bound here before the mode setup below touches them.
        initViews();

        // set visibility
        if (null != updatePower) {
            editPowerLayout.setVisibility(View.GONE);
            editDeviceAlias.setVisibility(View.VISIBLE);
            PowerSymbolTv.setVisibility(View.VISIBLE);
            confirmBtn.setVisibility(View.GONE);
            save.setVisibility(View.VISIBLE);
            String[] titles = context.getResources().getStringArray(R.array.power_capacity_unit);
            powerUnitList.addAll(Arrays.asList(titles));
            String amount = power;
            if (!TextUtils.isEmpty(amount)) {
                String unit = "";
                boolean unitFound = false;
                // Scans the units from last to first and takes the first one that ends the stored
                // power string. Example: with units W then kW, "5kW" matches kW first and gives
                // amount "5" and unit kW.
                for (int i = titles.length - 1; i >= 0; i--) {
                    unit = titles[i];
                    if (power.endsWith(unit)) {
                        amount = power.substring(0, power.length() - unit.length());
                        unitFound = true;
                        break;
                    }
                }

                // If no unit ends the string, the stored number is dropped and the box shows "0"
                // with the second unit.
                if (unitFound) {
                    PowerSymbolTv.setText(unit);
                    aliasEt.setText(amount);
                } else {
                    PowerSymbolTv.setText(powerUnitList.get(1));
                    aliasEt.setText("0");
                }
            } else {
                aliasEt.setText("0");
                PowerSymbolTv.setText(powerUnitList.get(1));
            }
            // Puts the cursor after the pre-filled text so typing appends to it.
            if (aliasEt.getText().length() > 0) {
                aliasEt.setSelection(aliasEt.getText().length());
            }
            // The popup shares powerUnitList, so a tapped position indexes straight into the same
            // list.
            mSpinnerPopWindow = new SpinerPopWindow<>(context, powerUnitList, popItemClickListener);
            // Uses the phone keypad, which offers digits and a few symbols such as the decimal
            // point.
            aliasEt.setInputType(InputType.TYPE_CLASS_PHONE);
            titleView.setText(R.string.update_power);
        } else {
            // Alias mode: pre-fill the box with the current alias and place the cursor at its end.
            if (extraValue != null) {
                aliasEt.setText(extraValue);
                if (extraValue.length() > 0) {
                    aliasEt.setSelection(extraValue.length());
                }
            }

            editPowerLayout.setVisibility(View.GONE);
            editDeviceAlias.setVisibility(View.VISIBLE);
            confirmBtn.setVisibility(View.VISIBLE);
            save.setVisibility(View.GONE);
        }

        // One dialog instance is shown before each request and dismissed by the handler.
        dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.drawable.frame);

        confirmBtn.setOnClickListener(this);
        save.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (null != pn) {
            outState.putString(EXTRA_PN, pn);
        }
        if (null != devcode) {
            outState.putString(EXTRA_DEVICE_CODE, devcode);
        }
        if (null != devaddr) {
            outState.putString(EXTRA_DEVICE_ADDR, devaddr);
        }
        if (null != sn) {
            outState.putString(EXTRA_DEVICE_SN, sn);
        }
    }

    private void initViews() {
        backView = findViewById(R.id.backlay);
        titleView = (TextView) findViewById(R.id.title);
        confirmBtn = (Button) findViewById(R.id.surebtn);
        editDeviceAlias = (RelativeLayout) findViewById(R.id.edit_device_alias_layout);
        aliasEt = (EditText) findViewById(R.id.edtext);
        save = (Button) findViewById(R.id.edit_save);
        PowerSymbolTv = (TextView) findViewById(R.id.tv_money_select);
        editPowerLayout = (LinearLayout) findViewById(R.id.edit_power_layout);
        editPower = (EditText) findViewById(R.id.edit_power);
        // The arrow flips each time the popup is shown; the catch covers the popup not existing,
        // since it is created only in power mode.
        PowerSymbolTv.setOnClickListener(view -> {
            try {
                mSpinnerPopWindow.setWidth(PowerSymbolTv.getWidth());
                mSpinnerPopWindow.showAsDropDown(PowerSymbolTv);
                setTextImage(PowerSymbolTv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        if (null != mSpinnerPopWindow) {
            mSpinnerPopWindow.setOnDismissListener(() -> {
                setTextImage(PowerSymbolTv);
            });
        }
    }

    /**
     * Each call toggles the arrow between up and down, so it depends on being called once on open
     * and once on close to stay in step.
     */
    private void setTextImage(TextView tv) {
        if (null == tv)
            return;

        int nID = 0;
        if (popShowIndex == 1) {
            nID = R.drawable.icon_down;
            popShowIndex = 0;
        } else {
            nID = R.drawable.icon_up;
            popShowIndex = 1;
        }

        Drawable img = getResources().getDrawable(nID);
        // setCompoundDrawables draws nothing without bounds, so they are set from the drawable's
        // minimum size.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        tv.setCompoundDrawables(null, null, img, null);
    }

    @Override
    public void onClick(View v) {
        // Separate if statements rather than else-if; each button matches only itself, so at most
        // one branch runs.
        if (v == backView) {
            finish();
        }
        if (v == confirmBtn) {
            // An empty alias is still sent as an empty value rather than being rejected.
            newAlias = aliasEt.getText().toString().trim();
            if (TextUtils.isEmpty(newAlias)) {
                newAlias = "";
            }

            // The demo-plant flag is stored as a string; when it parses as true, the edit is
            // refused with a toast and no request is made.
            String isDemoPlant = SharedPreferencesUtils.get(context, "isDemoPlant");
            if (!TextUtils.isEmpty(isDemoPlant) && Boolean.parseBoolean(isDemoPlant)) {
                CustomToast.longToast(context, R.string.update_pwd_no_permision_tips);
                return;
            }
            // The alias is URL-encoded because it is inserted directly into the query string.
            newAlias = Utils.getValueUrlEncode(newAlias);
            editCollectorRequest(newAlias);
        }
        if (v == save) {
            newAlias = aliasEt.getText().toString().trim();
            // Input for which Utils.isStrNotEmptyWithNumber returns false is refused with a hint
            // toast and no request.
            if (!Utils.isStrNotEmptyWithNumber(newAlias)) {
                CustomToast.longToast(context, R.string.power_update);
                return;
            }

            if (TextUtils.isEmpty(newAlias)) {
                newAlias = "0.0";
            }
            editPower(newAlias);
        }
    }

    private void editPower(String power) {
        // The amount and the selected unit label go through Utils.dealPowerUnit, and its result
        // becomes the rating_power parameter.
        power = Utils.dealPowerUnit(power, PowerSymbolTv.getText().toString());
        // Only the serial number is URL-encoded; pn, devcode and devaddr go into the query as they
        // are.
        String newSn = Utils.getValueUrlEncode(sn);
        editPowerUrl = Misc.printf2Str("&action=editDeviceRatingPower&pn=%s&devcode=%s&devaddr=%s&sn=%s&rating_power=%s"
                , pn, devcode, devaddr, newSn, power);
        // The query fragment is turned into the full request URL here, and that final string is
        // what the handler's hash match relies on.
        editPowerUrl = Utils.ownerVenderFormatUrl(this, editPowerUrl);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, editPowerUrl, false, "");
    }

    private void editCollectorRequest(String alias) {
        String newSn = Utils.getValueUrlEncode(sn);
        // Builds the alias query the same way as editPower, with the alias already encoded by the
        // caller.
        editDeviceInfoUrl =
                Misc.printf2Str("&action=editDeviceInfo&pn=%s&devcode=%s&devaddr=%s&sn=%s&alias=%s", pn, devcode,
                        devaddr, newSn, alias
                );

        editDeviceInfoUrl = Utils.ownerVenderFormatUrl(this, editDeviceInfoUrl);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, editDeviceInfoUrl, false, "");
    }
}
