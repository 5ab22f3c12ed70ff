/*
 * Confirms a tariff order and starts paying for it, in one of two modes chosen by the static
 * ConstantData.isLoadUpgrade flag: a GPRS package bought for a list of collectors, or a load
 * upgrade for a single pn. onCreate reads the intent extras for the active mode, and initViews and
 * initData fill in the order summary. A confirm click builds a query string, shows the loading
 * dialog and sends the request through NetWorkUtil with the shared handler. The handler matches
 * each reply to its request by the URL's hash code. It then hands the signed WeChat fields to the
 * WeChat SDK, opens WXPayEntryActivity on card errors, or opens PayPalActivity with the returned
 * page URL.
 */
package com.calmeto.smartclient.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.GPRSTariffPackageBean;
import com.calmeto.smartclient.bean.LoadTariffPackageBean;
import com.calmeto.smartclient.constant.ConstantData;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener{

    private View backRl;
    private Button confirmBtn;
    private TextView packageDescTv;
    private TextView priceTv;
    private RadioButton btnWechart;
    private RadioButton btnPayPal;
    private TextView collectorCountTv;
    private TextView orderPriceTv;
    private TextView tvTypeTitle;
    private LinearLayout llNote;

    /**
     * Holds the channel for the next GPRS order, and also decides in the handler which parser
     * reads that reply. It starts as true, so WeChat is assumed until the PayPal row is tapped.
     */
    private boolean isWechart = true;
    public static final String EXTRA_GPRS_COLLECTOR_LIST = "com.calmeto.smartclient.activitys.OrderConfirmActivity.EXTRA_GPRS_COLLECTOR_LIST";
    public static final String EXTRA_GPRS_PACKAGE = "com.calmeto.smartclient.activitys.OrderConfirmActivity.EXTRA_GPRS_PACKAGE";
    private static final String COLLECTOR_TYPE_NO_STATE_GRID = "GPRS";
    /**
     * Collector numbers taken from EXTRA_GPRS_COLLECTOR_LIST. Their count multiplies the price,
     * and they are joined into the pn request parameter.
     */
    private ArrayList<String> pns;
    private GPRSTariffPackageBean selectedPackage;
    private static final String ACTION_GPRS_RECHARGE_OLD = "gprsRechargeClient";
    private static final String ACTION_GPRS_RECHARGE_NEW = "gprsRechargeClientNew";
    private static final String ACTION_GPRS_RECHARGE_QrCode = "gprsRechargeQrCodeNew";

    public static final int CHANNEL_ALIPAY = 1;
    public static final int CHANNEL_PAYPAL = 5;
    public static final int CHANNEL_WECHAT = 0;
    private RelativeLayout layoutWechart;
    private RelativeLayout layoutPaypal;
    /**
     * Starts empty and is replaced before every GPRS request, because the handler uses its
     * hashCode as the key for recognising that request's reply.
     */
    private String gprsRechargeClientUrl = "";
    private String loadRechargeClientNewUrl;
    private Dialog loadingDialog;
    private Context context;
    private IWXAPI msgApi;
    public static final int ERR_NONE = 0;
    /**
     * Both of these codes send the user to WXPayEntryActivity with the failure extras instead of
     * showing a toast.
     */
    public static final int ERR_INVALID_GPRS_CARD = 1030;
    public static final int ERR_INVALID_CCID = 1042;

    /**
     * Extra keys that WXPayEntryActivity receives: a failure flag and the numeric err code.
     */
    public static final String RECHARGE_FAILED = "CONTEXT_CUSTOM";
    public static final String RECHARGE_ERR_CODE = "CONTEXT_CUSTOM_ERROR_CODE";


    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that builds the
     * activity. Replies are therefore handled on that thread.
     */
    private Handler handler = new Handler(){

        public void handleMessage(Message message){
            try{
                // message.what is compared with the hash of the URL last requested for each mode.
                // A reply tagged with any other value is ignored, apart from closing the dialog.
                if (message.what == gprsRechargeClientUrl.hashCode()) {
                    L.e("debug", message.toString());
                    // GPRS replies have two shapes. WeChat replies carry signed payment fields,
                    // while PayPal replies carry a page URL.
                    if (isWechart){
                        handleChargeResult(message);
                    }else {
                        handleChargePayPalResult(message);
                    }
                } else if (message.what == loadRechargeClientNewUrl.hashCode()){
                    handleChargeResult(message);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            // Runs after every message, matched or not and even after an exception, so the dialog
            // shown before a request is always closed.
            Utils.dismissDialogSilently(loadingDialog);
        }
    };
    private String pn;
    /**
     * Both values fall back to -1 when the extra is missing. They appear in the description text
     * and are sent as load and currentLoad.
     */
    private int addLoad;
    private int currentLoad;
    public static final String LOAD_UPGRADE_INFO = "LOAD_UPGRADE_INFO";
    public static final String LOAD_UPGRADE_PN = "LOAD_UPGRADE_PN";
    public static final String LOAD_UPGRADE_LOAD = "LOAD_UPGRADE_LOAD";
    public static final String LOAD_UPGRADE_CURRENT_LOAD = "LOAD_UPGRADE_CURRENT_LOAD";
    private LoadTariffPackageBean.DatDTO packageBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        context = this;
        // The WeChat API is registered here, before any payment. handleChargeResult recreates it
        // if it is null.
        msgApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        Intent intent = getIntent();
        if (intent != null) {
            // The mode comes from a static flag, not from the intent. It must be set before this
            // activity starts, and onDestroy resets it.
            if (ConstantData.isLoadUpgrade){
                packageBean = intent.getParcelableExtra(LOAD_UPGRADE_INFO);
                pn = intent.getStringExtra(LOAD_UPGRADE_PN);
                addLoad = intent.getIntExtra(LOAD_UPGRADE_LOAD, -1);
                currentLoad = intent.getIntExtra(LOAD_UPGRADE_CURRENT_LOAD, -1);
            }else {
                selectedPackage = intent.getParcelableExtra(EXTRA_GPRS_PACKAGE);
                pns = intent.getStringArrayListExtra(EXTRA_GPRS_COLLECTOR_LIST);
            }
        }
        initViews();
        initData();
    }

    private void initData(){
        confirmBtn.setOnClickListener(this);
        backRl.setOnClickListener(this);
        layoutWechart.setOnClickListener(this);
        layoutPaypal.setOnClickListener(this);

        // Fills the GPRS summary. In upgrade mode the block further down overwrites these fields.
        if (selectedPackage != null) {
            String orgPackageDesc = selectedPackage.desc;
            String packageDesc = null;
            try {
                // Turns a full-width yen sign into "¥", e.g. "￥30" becomes "¥30". Without that
                // sign packageDesc stays null and the original text is shown.
                packageDesc = orgPackageDesc.contains("￥") ? orgPackageDesc.replace("￥", "¥") : null;
            }catch (Exception e) {
                e.printStackTrace();
            }
            packageDescTv.setText(packageDesc != null ? packageDesc : orgPackageDesc);
            priceTv.setText(selectedPackage.sellPrice);
        }

        if (pns != null) {
            int collectorCount = pns.size();
            try {
                collectorCountTv.setText(String.valueOf(collectorCount));
                // Example: 3 collectors with sellPrice "12.5" give 37.5. A non-numeric price
                // throws and is caught, leaving the count shown but the total unset.
                double totalPrice = collectorCount * Double.parseDouble(selectedPackage.sellPrice);
                orderPriceTv.setText(getString(R.string.total_dot) + totalPrice);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The upgrade is always a single unit. The description is formatted from currentLoad and
        // addLoad, e.g. 5 and 10 are passed as "5" and "10".
        if (ConstantData.isLoadUpgrade) {
            collectorCountTv.setText("1");
            priceTv.setText(String.valueOf(packageBean.finalPrice));
            packageDescTv.setText(String.format(getString(R.string.upgrade_to_drag), String.valueOf(currentLoad), String.valueOf(addLoad)));
            orderPriceTv.setText(getString(R.string.total_dot) + packageBean.finalPrice);
        }
    }

    private void initViews() {
        // This dialog is shown before each request and dismissed by the handler.
        loadingDialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming),
                R.drawable.frame);
        confirmBtn = (Button) findViewById(R.id.btn_recharge_confirm);
        backRl = findViewById(R.id.rl_back);
        packageDescTv = (TextView) findViewById(R.id.tv_package_desc);
        priceTv = (TextView) findViewById(R.id.tv_package_price);
        collectorCountTv = (TextView) findViewById(R.id.tv_collector_count);
        orderPriceTv = (TextView) findViewById(R.id.tv_order_price);
        btnWechart = (RadioButton) findViewById(R.id.radio_btn_wechart);
        btnPayPal = (RadioButton) findViewById(R.id.radio_btn_paypal);
        layoutWechart = (RelativeLayout) findViewById(R.id.rl_wechat);
        layoutPaypal = (RelativeLayout) findViewById(R.id.rl_paypal);
        tvTypeTitle = (TextView) findViewById(R.id.tv_type_title);
        llNote = (LinearLayout) findViewById(R.id.ll_note);

        // Upgrade mode hides PayPal and pre-checks WeChat so that confirm works straight away;
        // isWechart is already true.
        if (ConstantData.isLoadUpgrade) {
            llNote.setVisibility(View.GONE);
            tvTypeTitle.setText(getResources().getString(R.string.upgrade_specification));
            layoutPaypal.setVisibility(View.GONE);
            btnWechart.setChecked(true);
        }
    }

    /**
     * optInt returns 0 when "err" is missing, so such a reply takes the success path. Any parse
     * failure is swallowed by the outer catch.
     */
    private void handleChargeResult(Message message) {
        JSONObject jobTotal;

        try {
            jobTotal = new JSONObject(message.obj.toString());
            int err = jobTotal.optInt("err");
            switch (err) {
                case ERR_NONE:
                    JSONObject datJob = jobTotal.optJSONObject("dat");
                    String rechargeJsonStr = datJob.optString("recharge");
                    // "recharge" holds JSON text inside a string, so it has to be parsed a second
                    // time.
                    JSONObject rechargeJob = new JSONObject(rechargeJsonStr);
                    if (msgApi == null) {
                        msgApi = WXAPIFactory.createWXAPI(this.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
                        msgApi.registerApp("YOUR_WECHAT_APP_ID");
                    }
                    PayReq reqPay = new PayReq();
                    reqPay.appId = rechargeJob.optString("appid");
                    reqPay.partnerId = rechargeJob.optString("partnerid");
                    reqPay.prepayId = rechargeJob.optString("prepayid");
                    reqPay.packageValue = rechargeJob.optString("package");
                    reqPay.nonceStr = rechargeJob.optString("noncestr");
                    reqPay.timeStamp = rechargeJob.optString("timestamp");
                    reqPay.sign = rechargeJob.optString("sign");
                    reqPay.extData = "";

                    // A false return means the SDK did not accept the request; the user gets a
                    // hint toast and no payment starts.
                    boolean result = msgApi.sendReq(reqPay);
                    if (result == false) {
                        CustomToast.shortToast(context, getString(R.string.pay_wechat_tip));
                    }
                    break;
                case ERR_INVALID_CCID:
                case ERR_INVALID_GPRS_CARD:
                    Intent rechargeFailIntent = new Intent(this, WXPayEntryActivity.class);
                    rechargeFailIntent.putExtra(RECHARGE_FAILED, true);
                    rechargeFailIntent.putExtra(RECHARGE_ERR_CODE, err);
                    startActivity(rechargeFailIntent);
                    break;
                default:
                    // Any other code is shown as the text Utils.getErrMsg builds from the whole
                    // reply.
                    CustomToast.longToast(context, Utils.getErrMsg(context, jobTotal));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleChargePayPalResult(Message message) {
        JSONObject jobTotal;
        try {
            jobTotal = new JSONObject(message.obj.toString());
            int err = jobTotal.optInt("err");
            String desc = jobTotal.optString("desc");
            // Success here is decided by the "desc" string rather than err. On success this
            // activity finishes after opening PayPalActivity, so the user returns to the screen
            // before it.
            switch (desc) {
                case "ERR_NONE":
                    JSONObject datJob = jobTotal.optJSONObject("dat");
                    // getString throws if "url" is absent; the catch below swallows it and no page
                    // opens.
                    String url = datJob.getString("url");
                    Intent intent = new Intent(this, PayPalActivity.class);
                    intent.putExtra("pay_pal_url", url);
                    startActivity(intent);
                    finish();
                    break;
                default:
                    CustomToast.shortToast(context, Utils.getErrMsg(context, err, desc));
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }



        // Logs the raw reply after parsing, whatever the outcome was.
        Log.e("Pay pal", "onResponse: " + message.obj.toString() );
    }

    /**
     * Joins the title with the non-empty messages on new lines, e.g. ("A", "", "B") gives "A\nB".
     */
    public void showMsg(String title, String msg1, String msg2) {
        String str = title;
        if ((msg1 != null) && (msg1.length() != 0)) {
            str += "\n" + msg1;
        }
        if ((msg2 != null) && (msg2.length() != 0)) {
            str += "\n" + msg2;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str);
        builder.setTitle("提示");
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }

    public void generateOrder() {

    }

    private static final String[] RESULT_PAY = {"success","fail","cancel","invalid","unknown"};




    private static final List<String> RESULT_LIST_PAY = Arrays.asList(RESULT_PAY);



    private void gprsRechargeClient() {
        // Returns with no request and no dialog if the collectors or the package are missing.
        if (pns == null || selectedPackage == null) {
            return;
        }
        String pnList = "";
        // Example: ["A","B"] builds "A,B," and the trim leaves "A,B". An empty list stays "".
        for (String pn: pns) {
            pnList += pn + ",";
        }
        if (pnList.endsWith(",")) {
            pnList = pnList.substring(0, pnList.length()-1);
        }

        int type = 0;
        // type is 0 only when the package type is exactly "GPRS"; any other value gives 1.
        if (!selectedPackage.type.equals(COLLECTOR_TYPE_NO_STATE_GRID)) {
            type = 1;
        }



        // The WeChat branch uses the "New" action with channel 0, sends appId and the computed
        // type. The PayPal branch uses the QR-code action with channel 5, sends no appId and
        // always sends type 0.
        String urlPara = isWechart ? Misc.printf2Str("&action=%s&tariffPackage=%s&channel=%s&pn=%s&appId=%s&client=%s&type=%s",
                ACTION_GPRS_RECHARGE_NEW, selectedPackage.number, CHANNEL_WECHAT, pnList, "YOUR_WECHAT_APP_ID", "android", type) :
                Misc.printf2Str("&action=%s&tariffPackage=%s&channel=%s&pn=%s&client=%s&type=%s",
                        ACTION_GPRS_RECHARGE_QrCode, selectedPackage.number, CHANNEL_PAYPAL, pnList, "android", 0);

        Utils.showDialogSilently(loadingDialog);
        // Stored before sending so that the handler's hash check matches this request's reply.
        gprsRechargeClientUrl = Utils.ownerVenderFormatUrl(this, urlPara);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, gprsRechargeClientUrl, false, "");
    }

    private void loadRechargeClientNew(){

        if (packageBean != null) {
            // Channel is fixed to 0 (WeChat). mount is the package's finalPrice, and load and
            // currentLoad come from the intent.
            String urlPara = Misc.printf2Str("&action=loadRechargeClientNew&tariffPackageNumber=%s&channel=%s&pn=%s&appId=%s&client=%s&mount=%s&load=%s&currentLoad=%s",
                            packageBean.number, 0, pn, "YOUR_WECHAT_APP_ID", "android", packageBean.finalPrice, addLoad, currentLoad);

            Utils.showDialogSilently(loadingDialog);
            loadRechargeClientNewUrl = Utils.ownerVenderFormatUrl(this, urlPara);
            NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, loadRechargeClientNewUrl, false, "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the mode so the next opening defaults to GPRS, and drops pending replies so none
        // are handled after destroy.
        ConstantData.isLoadUpgrade = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        if (v == backRl) {
            finish();
        } else if (v == confirmBtn){
            // Confirm does nothing but show a toast unless one payment radio is checked.
            if (btnWechart.isChecked() || btnPayPal.isChecked()){
                if (ConstantData.isLoadUpgrade) loadRechargeClientNew(); else gprsRechargeClient();
            }else {
                CustomToast.shortToast(context, R.string.payment_channel_tip);
            }
        } else if (v == layoutWechart){
            // Tapping a row toggles its radio and turns the confirm button green and enabled, or
            // gray and disabled. The other radio is always cleared.
            if (!btnWechart.isChecked()) {
                btnWechart.setChecked(true);
                confirmBtn.setBackground(getResources().getDrawable(R.color.green_lighter));
                confirmBtn.setEnabled(true);
            }else {
                btnWechart.setChecked(false);
                confirmBtn.setBackground(getResources().getDrawable(R.color.gray_lighter));
                confirmBtn.setEnabled(false);
            }
            if (btnPayPal.isChecked()) {
                btnPayPal.setChecked(false);
            }
            // Set on every tap of this row, even one that unchecks it.
            isWechart = true;
        } else if (v == layoutPaypal){
            if (!btnPayPal.isChecked()) {
                btnPayPal.setChecked(true);
                confirmBtn.setBackground(getResources().getDrawable(R.color.green_lighter));
                confirmBtn.setEnabled(true);
            }else {
                btnPayPal.setChecked(false);
                confirmBtn.setBackground(getResources().getDrawable(R.color.gray_lighter));
                confirmBtn.setEnabled(false);
            }
            if (btnWechart.isChecked()) {
                btnWechart.setChecked(false);
            }
            isWechart = false;
        }
    }
}
