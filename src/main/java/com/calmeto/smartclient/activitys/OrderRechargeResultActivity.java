/*
 * Shows the recharge result screen, where the close view and the continue button both finish the
 * activity and the contact button dials customer service. The hotline is read from
 * SharedPreferences in onCreate, with a fixed tel: URI used when the stored value is empty.
 */
package com.calmeto.smartclient.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;

public class OrderRechargeResultActivity extends BaseActivity implements View.OnClickListener{

    private View endView;
    private Button rechargeContinueBtn;
    private Button contactServiceBtn;
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_result);
        initView();
        initData();
        String custServiceHotlineStr = SharedPreferencesUtils.get(this, "EB_EXTRA_CUSTOMER_HOTLINE");
        // The stored value is parsed as-is, so it needs its own "tel:" prefix like the fallback.
        // It is set before any click can reach callCustomService.
        phoneNumber = TextUtils.isEmpty(custServiceHotlineStr) ? "tel:0000-00000000" : custServiceHotlineStr;
    }

    private void initData() {
        endView.setOnClickListener(this);
        rechargeContinueBtn.setOnClickListener(this);
        contactServiceBtn.setOnClickListener(this);
    }

    private void initView() {
        endView = findViewById(R.id.rl_end);
        rechargeContinueBtn = findViewById(R.id.btn_recharge_continue);
        contactServiceBtn = findViewById(R.id.btn_contact_custom_service);
    }

    @Override
    public void onClick(View v) {
        if (v == endView) {
            finish();
        } else if (v == rechargeContinueBtn){
            finish();
        }else if (v == contactServiceBtn){
            callCustomService();
        }
    }

    private void callCustomService() {
        try {
            Intent intent = new Intent();
            // ACTION_CALL dials directly and needs the CALL_PHONE permission. Without it
            // startActivity throws, and the catch swallows the error.
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse(phoneNumber));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
