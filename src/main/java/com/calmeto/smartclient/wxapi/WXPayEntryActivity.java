/*
 * Shows the result of a WeChat payment and lets the user leave or reach customer service. onCreate
 * and onNewIntent hand each incoming Intent to the IWXAPI, which calls back onResp. When
 * H5SwitchUtil.getH5Data(10) is true, no layout is set, and a successful pay response is posted on
 * EventBus before the activity finishes. Otherwise initView builds the result screen, first from
 * custom error extras in the launching Intent, and onResp later overwrites the message from the
 * recharge_status array. onClick closes the screen or opens a bottom sheet whose phone entry
 * starts a dial Intent.
 */
package com.calmeto.smartclient.wxapi;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.h5.H5SwitchUtil;
import com.calmeto.smartclient.utils.L;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, View.OnClickListener {

	/**
	 * Set in onCreate before the first handleIntent call, and reused by onNewIntent for later
	 * deliveries.
	 */
	private IWXAPI api;

	private TextView payResult, resultTips;
	private RelativeLayout btnBack;
	private Button rechargeContinueBtn, contactServiceBtn;
	/**
	 * Text for payResult, set by initView from the custom error extras or by onResp from the
	 * recharge_status array.
	 */
	private String showText;
	private String[] results;
	private View endView, bottomView;
	private BottomSheetDialog bottomSheetDialog;
	/**
	 * Dial target, assigned only in the non-H5 branch of onCreate; callCustomService adds the
	 * "tel:" prefix when it is missing.
	 */
	private String phoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and views are created only in this branch, and onResp's non-H5 branch uses
		// payResult, resultTips and contactServiceBtn on the strength of the same check.
		if (!H5SwitchUtil.getH5Data(10)) {
			setContentView(R.layout.activity_recharge_result);
			initView();
			phoneNumber = "tel:000-00000000";//联系客服专线
		}

		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);

		// Passes the launching Intent to the SDK so that onResp runs with the payment result.
		api.handleIntent(getIntent(), this);
	}

	private void initView() {
		resultTips = findViewById(R.id.recharge_tips_tv);
		btnBack = (RelativeLayout) findViewById(R.id.rl_back);
		payResult = (TextView) findViewById(R.id.tv_pay_result);
		endView = findViewById(R.id.rl_end);
		rechargeContinueBtn = findViewById(R.id.btn_recharge_continue);
		contactServiceBtn = findViewById(R.id.btn_contact_custom_service);

		payResult.setText(showText);

		btnBack.setOnClickListener(this);
		endView.setOnClickListener(this);
		rechargeContinueBtn.setOnClickListener(this);
		contactServiceBtn.setOnClickListener(this);

		Intent intent = getIntent();
		if (intent != null) {
			// These extras let a caller open the screen directly with a custom error; without
			// CONTEXT_CUSTOM set to true, the views keep their layout defaults.
			boolean customError = intent.getBooleanExtra("CONTEXT_CUSTOM", false);
			int errorCode = intent.getIntExtra("CONTEXT_CUSTOM_ERROR_CODE", -1);
			/*
			需判断是哪个错误进行按钮显示
			 */
			if (customError) {
				boolean isCCId;
				// Example: errorCode 1030 picks the ccid text and hides the contact button. 1042
				// picks the invalid-GPRS-card text, and any other code (including the -1 default)
				// picks the generic failure text; both of these show the contact button.
				if (errorCode == 1030) {
					isCCId = false;
					showText = getString(R.string.recharge_err_code_ccid);
				} else {
					isCCId = true;
					if (errorCode == 1042) {
						showText = getString(R.string.recharge_err_code_invalid_gprs_card);
					} else {
						showText = getString(R.string.recharge_failed_and_connect_custom);
					}
				}

				// A custom error never offers recharging again; at most the contact button stays
				// visible.
				resultTips.setVisibility(View.GONE);
				rechargeContinueBtn.setVisibility(View.GONE);
				contactServiceBtn.setVisibility(isCCId ? View.VISIBLE : View.GONE);

				payResult.setText(showText);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored Intent so later getIntent calls see the newest delivery, then hands
		// it to the SDK.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onClick(View v) {
		if (v == btnBack) {
			finish();
		} else if (v == endView) {
			finish();
		} else if (v == rechargeContinueBtn) {
			finish();
		} else if (v == contactServiceBtn) {
			bottomToolBox();
		}
	}

	/**
	 * Opens the dialer with phoneNumber filled in instead of placing the call; if the dial
	 * activity cannot be started, the exception is caught and only printed.
	 */
	private void callCustomService () {
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_DIAL);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (!phoneNumber.startsWith("tel:")) {
				phoneNumber = "tel:" + phoneNumber;
			}
			intent.setData(Uri.parse(phoneNumber));
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new bottom sheet on each tap of the contact button; the design_bottom_sheet
	 * container is made transparent so that only the inflated layout's own background shows.
	 */
	public void bottomToolBox() {
		bottomSheetDialog = new BottomSheetDialog(this);
		bottomView = getLayoutInflater().inflate(R.layout.dialog_bottom_phone, null);
		bottomSheetDialog.setContentView(bottomView);
		bottomSheetDialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);

		TextView tvPhone = bottomView.findViewById(R.id.tv_phone);
		// The label shows a fixed text, while a tap dials phoneNumber, which onCreate sets
		// separately.
		tvPhone.setText("tel:000-00000000");
		TextView tvCancel = bottomView.findViewById(R.id.tv_cancel);

		tvPhone.setOnClickListener(v -> callCustomService());
		tvCancel.setOnClickListener(v -> bottomSheetDialog.cancel());

		bottomSheetDialog.show();
	}

	/**
	 * Requests sent from WeChat to this app are ignored; only responses are handled.
	 */
	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses other than pay responses are ignored.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// In the SDK, errCode 0 means success; any other code finishes the activity without
			// posting an event.
			if (H5SwitchUtil.getH5Data(10)) {
				if (resp.errCode == 0) {
					EventBus.getDefault().post(new MessageEvent("H5_WEBVIEW_WECHAT_RECHARGE_SUCCESS"));
				}
				finish();
			} else {
				// results[0] is the default text and results[2] the success text. An error code
				// other than -1 or -2 also shows results[0], but leaves the tips and the contact
				// button visible.
				results = getResources().getStringArray(R.array.recharge_status);
				showText = results[0];
				if (resp.errCode == 0) {
					showText = results[2];
				} else {
					L.e("Data", "支付结果，errCode:  " + resp.errCode + "，resp.errStr：  " + resp.errStr);
					//支付出错或取消时隐藏提示语
					if (resp.errCode == -1 || resp.errCode == -2) {
						resultTips.setVisibility(View.GONE);
						contactServiceBtn.setVisibility(View.GONE);
						showText = results[0];
					}
				}

				payResult.setText(showText);
			}
		}
	}
}
