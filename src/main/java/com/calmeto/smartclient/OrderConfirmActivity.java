/*
 * Shows a confirmation screen for buying a GPRS tariff package for a list of collectors and, on
 * confirm, starts a WeChat payment. onCreate reads the package and the collector identifiers from
 * the launching intent, binds the views, then fills in the description, unit price, collector
 * count and total. Tapping the WeChat row toggles its radio button and enables or disables the
 * confirm button. Confirming sends an HTTP request whose URL is kept in a field, and the handler
 * accepts only replies whose what equals that URL's hash code, turning a successful reply into a
 * PayReq sent through the WeChat API.
 */
package com.calmeto.smartclient;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.bean.GPRSTariffPackageBean;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Intent extra keys: the package is read as a Parcelable and the collector list as a string
	 * ArrayList.
	 */
	public static final String EXTRA_GPRS_PACKAGE = "com.calmeto.smartclient.OrderConfirmActivity.EXTRA_GPRS_PACKAGE";
	public static final String EXTRA_GPRS_COLLECTOR_LIST = "com.calmeto.smartclient.OrderConfirmActivity.EXTRA_GPRS_COLLECTOR_LIST";

	/**
	 * gprsRechargeClient passes the channel value as the channel parameter of the recharge
	 * request.
	 */
	public static final int CHANNEL_WECHAT = 0; //微信支付
	public static final int CHANNEL_ALIPAY = 1; //支付宝

	private static final String ACTION_GPRS_RECHARGE_OLD = "gprsRechargeClient";
	private static final String ACTION_GPRS_RECHARGE_NEW = "gprsRechargeClientNew";

	private RelativeLayout layoutWechart;

	/**
	 * Set by gprsRechargeClient before the request is sent, so the handler can match the reply by
	 * this URL's hash code.
	 */
	private String gprsRechargeClientUrl = "";

	private TextView packageDescTv; //GPRS套餐描述
	private TextView priceTv; //显示每个GPRS套餐价格信息
	private TextView collectorCountTv; //显示多少个采集器被选中
	private TextView orderPriceTv; //显示订单总价
	private View backRl; //返回按钮

	private Button confirmBtn; //确认支付
	private Dialog loadingDialog;

	//微信支付
	private IWXAPI msgApi;
	private RadioButton btnWechart;

	//选中的GPRS套餐信息
	private GPRSTariffPackageBean selectedPackage;
	//选中的采集器列表信息
	private ArrayList<String> pns;

	private static final String[] RESULT_PAY = { "success", "fail", "cancel", "invalid", "unknown" };
	private static final List<String> RESULT_LIST_PAY = Arrays.asList(RESULT_PAY);

	/**
	 * Created on the main thread, so it handles replies there; a message whose what differs from
	 * the current URL's hash is ignored, but the loading dialog is dismissed for every message.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			try {
				if (msg.what == gprsRechargeClientUrl.hashCode()) {
					Log.e("debug", msg.toString());
					handleChargeResult(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				Utils.dimissDialogSilently(loadingDialog);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_confirm);

		msgApi = WXAPIFactory.createWXAPI(this.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
		msgApi.registerApp("YOUR_WECHAT_APP_ID");

		Intent intent = getIntent();
		if (intent != null) {
			selectedPackage = intent.getParcelableExtra(EXTRA_GPRS_PACKAGE);
			pns = intent.getStringArrayListExtra(EXTRA_GPRS_COLLECTOR_LIST);
		}

		initViews();
		initData();
	}

	private void initData() {
		confirmBtn.setOnClickListener(this);
		backRl.setOnClickListener(this);
		layoutWechart.setOnClickListener(this);

		if (selectedPackage != null) {
			//显示套餐描述
			packageDescTv.setText(selectedPackage.desc);
			//显示套餐价格
			priceTv.setText(selectedPackage.sellPrice);
		}

		// Total is collector count times unit price, e.g. 3 collectors at "10.5" show 31.5; if the
		// price is missing or not a number, the exception is caught and the total text stays as
		// laid out.
		if (pns != null) {
			int collectorCount = pns.size();
			try {
				collectorCountTv.setText("" + collectorCount);
				orderPriceTv.setText(getString(R.string.total_dot) + (collectorCount * Double.parseDouble(selectedPackage.sellPrice)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void initViews() {
		loadingDialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.anim.frame);
		confirmBtn = (Button) findViewById(R.id.btn_recharge_confirm);
		backRl = findViewById(R.id.rl_back);

		packageDescTv = (TextView) findViewById(R.id.tv_package_desc);
		priceTv = (TextView) findViewById(R.id.tv_package_price);
		collectorCountTv = (TextView) findViewById(R.id.tv_collector_count);
		orderPriceTv = (TextView) findViewById(R.id.tv_order_price);

		btnWechart = (RadioButton) findViewById(R.id.radio_btn_wechart);
		layoutWechart = (RelativeLayout) findViewById(R.id.rl_wechat);
	}

	/**
	 * Expects JSON like {"desc":"ERR_NONE","dat":{"recharge":"..."}}, where recharge is itself a
	 * JSON string that is parsed a second time and whose fields fill the PayReq. Any other desc
	 * shows a failure toast; a JSONException is only logged.
	 */
	private void handleChargeResult(Message msg) {

		try {
			JSONObject object = new JSONObject(msg.obj.toString());
			if (object.optString("desc").equals("ERR_NONE")) {

				String objStr = object.optJSONObject("dat").optString("recharge");
				JSONObject obj = new JSONObject(objStr);

				// Rebuilds the API client if it is unset, the same way onCreate does.
				if (msgApi == null) {
					msgApi = WXAPIFactory.createWXAPI(this.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
					msgApi.registerApp("YOUR_WECHAT_APP_ID");
				}

				PayReq req = new PayReq();
				req.appId = obj.optString("appid");
				req.partnerId = obj.optString("partnerid");// partnerId是微信用户id，这里传递参数要求后台返回给手机
				req.prepayId = obj.optString("prepayid");// prepayId返回的订单号，要求后台返回给手机，然后再由手机传过来
				req.packageValue = obj.optString("package");// packageValue是一个固定的值Sign=WXPay
				req.nonceStr = obj.optString("noncestr");//nonceStr序机字符串，有后台返回后传过来
				req.timeStamp = obj.optString("timestamp");// timestamp时间戳，有后台返回后传过来
				req.sign = obj.optString("sign");// sign签名,由后台返回后传过来
				req.extData = "";

				msgApi.sendReq(req);
			} else {
				Utils.showToast(this, R.string.order_handle_fail);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Joins the title with each non-empty message on its own line, e.g. ("A", "", "B") gives
	 * "A\nB", and shows it in a dialog with an OK button.
	 */
	public void showMsg(String title, String msg1, String msg2) {
		String str = title;
		if (null != msg1 && msg1.length() != 0) {
			str += "\n" + msg1;
		}
		if (null != msg2 && msg2.length() != 0) {
			str += "\n" + msg2;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(str);
		builder.setTitle("提示");
		builder.setPositiveButton("OK", null);
		builder.create().show();
	}

	private void gprsRechargeClient() {
		// Does nothing unless both intent extras arrived.
		if (pns == null || selectedPackage == null) {
			return ;
		}

		// Joins collector identifiers with commas and trims the trailing one, e.g. ["p1","p2"]
		// gives "p1,p2".
		String pnStr = "";
		for(String pn : pns) {
			pnStr+= pn + ",";
		}
		
		if(pnStr.endsWith(",")) {
			pnStr = pnStr.substring(0, pnStr.length() - 1);
		}

		String action = Misc.printf2Str("&action=%s&tariffPackage=%s&channel=%s&pn=%s", 
				ACTION_GPRS_RECHARGE_NEW, selectedPackage.number, CHANNEL_WECHAT, pnStr);
		// Clearing the click listener stops repeated taps from sending a second order while this
		// one is pending.
		confirmBtn.setOnClickListener(null);
		Utils.showDialogSilently(loadingDialog);
		// The URL is stored before sending so the reply can be matched in the handler.
		gprsRechargeClientUrl = Utils.ownervenderfomaturl(this, action);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, gprsRechargeClientUrl, false, "");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued replies so the handler does not touch views after the activity is gone.
		handler.removeCallbacksAndMessages(null);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		if(v == backRl) {
			finish();
		} else if(v == confirmBtn) {
			gprsRechargeClient();
		} else if(v == layoutWechart) { //微信支付
			// Toggles the WeChat choice: checking it enables the confirm button with a green
			// background, unchecking disables it with a gray one.
			boolean isCheck = false;
			if (!btnWechart.isChecked()) {
				isCheck = true;
				confirmBtn.setBackground(getResources().getDrawable(R.color.green_lighter));
				confirmBtn.setEnabled(true);
			} else {
				confirmBtn.setBackground(getResources().getDrawable(R.color.gray_lighter));
				confirmBtn.setEnabled(false);
			}
			btnWechart.setChecked(isCheck);
		}
	}

	public void generateOrder() {
	}

}
