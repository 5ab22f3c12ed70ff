/*
 * Lets the user swap the data logger bound to a device for a new one, identified by PN. The new PN
 * is typed in or filled from a scan started for a result. Confirming runs two chained GET
 * requests. checkLogger first asks the server whether the new and old PN pair is acceptable, and
 * only on success does replaceLogger send the rebinding. A single progress dialog spans both
 * requests. Server error codes from the check become either a toast or a CommonDialog. One code
 * leads to a bottom sheet that opens the local monitor or Bluetooth screens.
 */
package com.calmeto.smartclient.activitys.device;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.bleh5.activity.BleSdkH5Activity;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.DefinedActivity;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.LogUtils;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.calmeto.smartclient.link.ui.LinkMainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class ReplaceDataLoggerActivity extends BaseActivity {
    private TextView cur_logger_tv, confirm_tv;
    private EditText pn_edt;
    private ImageView scan_iv;
    /**
     * devicepn is the current PN. It is shown in the header and sent as pnOld in both requests.
     * The other values arrive with it as intent extras.
     */
    private String devicepn = "", devCode = "", devAddr = "", devSn = "",plantId;
    /**
     * Ties the scanner launch in initListener to the branch in onActivityResult that writes the
     * scanned PN into pn_edt.
     */
    private static final int REQUEST_CODE_DEFINE = 0x112;
    /**
     * Shared by both requests. It is shown in checkLogger's onBefore and normally closed in
     * replaceLogger's onAfter, so it stays visible across the whole chain.
     */
    private CustomProgressDialog dialog;
    private ImageView iv_back;

    private View bottomView;
    private BottomSheetDialog bottomSheetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_data_logger);
        initView();
        initListener();
    }

    private void initView() {
        dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming), R.drawable.frame);
        cur_logger_tv = (TextView) findViewById(R.id.cur_logger_tv);
        pn_edt = (EditText) findViewById(R.id.pn_edt);
        scan_iv = (ImageView) findViewById(R.id.scan_iv);
        confirm_tv = (TextView) findViewById(R.id.confirm_tv);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // When an intent exists, each extra replaces its "" default with whatever getStringExtra
        // returns, which is null for a missing key.
        Intent intent = getIntent();
        if (intent != null) {
            devicepn = intent.getStringExtra("devicepn");
            devCode = intent.getStringExtra("devicecode");
            devAddr = intent.getStringExtra("deviceaddr");
            devSn = intent.getStringExtra("devicesn");
            plantId = intent.getStringExtra("plantId");
        }
        cur_logger_tv.setText("PN:" + devicepn);

    }

    private void initListener() {
        scan_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "issure" flag is the only extra given to DefinedActivity. The PN comes back
                // under "scanResult".
                Bundle bundle = new Bundle();
                bundle.putBoolean("issure", true);
                Intent intent = new Intent(context, DefinedActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_DEFINE);
            }
        });
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLogger();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void checkLogger() {
        String curpn = devicepn;
        String newpn = pn_edt.getText().toString().trim();
        // Checks run in order on the trimmed text: empty input stops with a short toast, and only
        // then is Utils.checkPnFormat applied.
        if (pn_edt.getText().toString().trim().isEmpty()) {

            CustomToast.shortToast(this, getString(R.string.cur_logger) + getString(R.string.empty_pn_number));
            return;
        }

        if (!Utils.checkPnFormat(pn_edt.getText().toString().trim())) {
            CustomToast.longToast(context, getString(R.string.replace_datalogger_pn_check));
            return;
        }
        // The stored "type" picks the URL builder: 0 uses ownerVenderFormatUrl, any other value
        // uses venderFormatUrl. replaceLogger repeats this same choice.
        int type = SharedPreferencesUtils.getsum(context, "type");
        String urlTempLate = "&action=changeBindingCheckPn&pnNew=%s&pnOld=%s";
        // The placeholders are filled positionally, new PN first and then the old PN, to match
        // pnNew and pnOld in the template.
        urlTempLate = Misc.printf2Str(urlTempLate, newpn, curpn);
        String geturl;
        if (type == 0) {
            geturl = Utils.ownerVenderFormatUrl(context, urlTempLate);
        } else {
            geturl = Utils.venderFormatUrl(context, urlTempLate);
        }
        OkHttpUtils.get().url(geturl)
                .tag(this)
                .build()
                .execute(new ServerJsonGenericsCallback<Rsp>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        Utils.showDialog(dialog);
                    }

                    // Nothing is dismissed here, so the progress dialog carries over into
                    // replaceLogger. The exception and error paths below close it themselves.
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);

                    }

                    @Override
                    public void onServerRspSuccess(Rsp response) {
                        // A successful check leads straight to the rebinding request; no
                        // confirmation is asked of the user.
                        replaceLogger();
                    }

                    @Override
                    public void onServerRspException(Rsp response) {
                        // errid picks the dialog's positive button in shouErrDialog. 1 offers the
                        // network tool box, 6 means a toast was already shown and no dialog
                        // follows, and the other values share one button.
                        int errid = 0;
                        Utils.dismissDialog(dialog);
                        String message = "";
                        switch (response.err) {
                            case 257:
                            case 259:
                                message = getString(R.string.network_set_resp_tip_collector_not_found);
                                errid = 5;
                                break;
                            case 263:
                                message = getString(R.string.err_tips_two);
                                errid = 1;
                                break;
                            case 2051:
                                message = getString(R.string.err_tips_three);
                                errid = 3;
                                break;
                            case 353:
                                message = getString(R.string.err_tips_sex);
                                errid = 4;
                                break;
                            case 520:
                                // Takes the text starting two characters after the last "R" up to
                                // the last ")" and masks it. For example, a desc of "xR:abcd)"
                                // yields "abcd", shown as "a**d". Two characters such as "ab"
                                // become "*b", and a single character is shown unchanged.
                                String pn = response.desc;
                                String pnsens = pn.substring(pn.lastIndexOf("R") + 2, pn.lastIndexOf(")"));
                                //处理pn号脱敏显示
                                StringBuilder stringBuilder = new StringBuilder();
                                if (pnsens.length() == 1) {
                                    stringBuilder.append(pnsens);
                                }
                                if (pnsens.length() == 2) {
                                    stringBuilder.append("*");
                                    stringBuilder.append(pnsens.substring(1, pnsens.length()));
                                }
                                // For length n of 3 or more, the first and last characters are
                                // kept and n-2 stars go between them.
                                if (pnsens.length() >= 3) {
                                    stringBuilder.append(pnsens.substring(0, 1));
                                    for (int i = 0; i < (pnsens.length() - 2); i++) {
                                        stringBuilder.append("*");
                                    }
                                    stringBuilder.append(pnsens.substring(pnsens.length() - 1));
                                }
                                message = getString(R.string.err_tips_five) + "  " + stringBuilder.toString() + "  " + getString(R.string.add_logger) + "," + getString(R.string.ple_con_after);
                                errid = 2;
                                break;
                            // Unlisted codes only toast. errid 6 makes the method return before
                            // any dialog is built.
                            default:
                                CustomToast.longToast(ReplaceDataLoggerActivity.this.context, getString(R.string.action_failed));
                                errid = 6;
                                break;
                        }
                        if (errid == 6) {
                            return;
                        }
                        // Every listed case sets a non-empty message, so the dialog is shown for
                        // all of them.
                        if (!message.isEmpty()) {
                            shouErrDialog(message, errid);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure closes the progress dialog and shows a timeout toast
                        // without opening the error dialog.
                        CustomToast.longToast(context, getString(R.string.connection_time_out));
                        Utils.dismissDialog(dialog);
                    }
                });

    }

    /**
     * Sends the actual rebinding. It reads pn_edt again instead of receiving the PN from
     * checkLogger, so it uses whatever the field holds when the check succeeds.
     */
    private void replaceLogger() {
        int type = SharedPreferencesUtils.getsum(context, "type");

        String curpn = devicepn;
        String newpn = pn_edt.getText().toString().trim();
        String urlTempLate = "&action=changeBindingPn&pnNew=%s&pnOld=%s&isInherit=%s";
        // isInherit is always sent as "0" here.
        urlTempLate = Misc.printf2Str(urlTempLate, newpn, curpn, "0");
        String geturl;
        if (type == 0) {
            geturl = Utils.ownerVenderFormatUrl(context, urlTempLate);
        } else {
            geturl = Utils.venderFormatUrl(context, urlTempLate);
        }
        OkHttpUtils.get().url(geturl)
                .tag(this)
                .build()
                .execute(new ServerJsonGenericsCallback<Rsp>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Closes the progress dialog opened in checkLogger's onBefore, whatever
                        // the outcome of this request.
                        Utils.dismissDialog(dialog);
                    }

                    @Override
                    public void onServerRspSuccess(Rsp response) {
                        String message_error = getString(R.string.re_suc);
                        CommonDialog commonDialog = new CommonDialog(ReplaceDataLoggerActivity.this, R.style.CommonDialog, message_error,
                                new CommonDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        // Only the confirm button closes the dialog and the
                                        // screen. The event carrying the new PN and the follow-up
                                        // toast happen on either button.
                                        if (confirm) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                        EventBus.getDefault().post(new MessageEvent("DATA_LOGGER_REPLACE",newpn));
                                        CustomToast.longToast(context, R.string.re_suc_tips);
                                    }
                                });
                        commonDialog.show();
                    }

                    @Override
                    public void onServerRspException(Rsp response) {
                        // Any server error code during the rebinding gets the same generic failure
                        // toast.
                        String message = getString(R.string.action_failed);
                        CustomToast.longToast(context, message);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // onAfter also dismisses the dialog, so this second call only repeats it.
                        Utils.dismissDialog(dialog);
                    }
                });
    }

    /**
     * type is the errid from checkLogger. Only type 1 changes the button label and makes confirm
     * open the tool box; every other type just closes the dialog on either button.
     */
    private void shouErrDialog(String message, int type) {
        CommonDialog commonDialog = new CommonDialog(this, R.style.CommonDialog,
                message,
                new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm && type == 1) {
                            bottomToolBox();
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }

                    }
                });
        if (type == 1) {
            commonDialog.setPositiveButton(getString(R.string.go_net));
        } else {
            commonDialog.setPositiveButton(getString(R.string.us_new_log));
        }
        commonDialog.show();
    }

    public void bottomToolBox() {
        // Builds a fresh sheet and view on every call and overwrites the fields each time.
        bottomSheetDialog = new BottomSheetDialog(ReplaceDataLoggerActivity.this);
        bottomView = getLayoutInflater().inflate(R.layout.dialog_bottomtoolbox, null);
        bottomSheetDialog.setContentView(bottomView);
        //得到bottomSheet的父控件并设置背景为透明
        bottomSheetDialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);

        TextView local_tv = (TextView) bottomView.findViewById(R.id.tv_bluetooth_local_monitor);
        TextView bluetooth_tv = (TextView) bottomView.findViewById(R.id.tv_bluetooth);
        TextView cancel_tv = (TextView) bottomView.findViewById(R.id.tv_cancel);
        // Each option starts its screen and then cancels the sheet, so the sheet is not left open
        // behind the new activity.
        local_tv.setOnClickListener(v -> {
            Utils.startActivity(context, LinkMainActivity.class);
            bottomSheetDialog.cancel();
        });
        bluetooth_tv.setOnClickListener(v -> {
            //bluetoothSdk 入口处

            Utils.startActivity(context, BleSdkH5Activity.class);
            bottomSheetDialog.cancel();
        });

        cancel_tv.setOnClickListener(v -> bottomSheetDialog.cancel());
        bottomSheetDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match; a cancelled scan leaves the field
        // untouched.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_DEFINE) {
            String code = data.getStringExtra("scanResult");
            LogUtils.d("saoma", "code>>>>>>>" + code);
            // Only non-empty codes are trimmed. A null or empty result is still passed to setText,
            // which shows an empty field.
            if (!TextUtils.isEmpty(code)) {
                code = code.trim();
            }
            pn_edt.setText(code);
        }
    }
}
