/*
 * Shows the recharge result screen with two ways to leave and an option to call customer service.
 * The end view and the continue button both just finish the activity, and the contact button
 * starts a call intent to the service number.
 */
package com.calmeto.smartclient;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calmeto.smartclient.push.BaseActivity;

/**
 * 订单成功界面
 *
 */
public class OrderRechargeResultActivity extends BaseActivity implements View.OnClickListener {

	private static final String PHONE_CUSTOM_SERVICE = "tel:000-0000000";
	
	private View endView;
	private Button contactServiceBtn;
	private Button rechargeContinueBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_result);
		
		initView();
		initData();
	}

	private void initData() {
		endView.setOnClickListener(this);
		rechargeContinueBtn.setOnClickListener(this);
		contactServiceBtn.setOnClickListener(this);
	}

	private void initView() {
		endView = findViewById(R.id.rl_end);
		rechargeContinueBtn = (Button) findViewById(R.id.btn_recharge_continue);
		contactServiceBtn = (Button) findViewById(R.id.btn_contact_custom_service);
	}

	@Override
	public void onClick(View v) {
		if(v == endView) {
			finish();
		} else if(v == rechargeContinueBtn) {
			finish();
		} else if(v == contactServiceBtn) {
			callCustomService();
		}
	}

	/**
	 * ACTION_CALL places the call directly; any exception from starting it, such as a missing call
	 * permission, is caught and logged so the screen stays open.
	 */
	private void callCustomService() {
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			intent.setData(Uri.parse(PHONE_CUSTOM_SERVICE));
			startActivity(intent);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
