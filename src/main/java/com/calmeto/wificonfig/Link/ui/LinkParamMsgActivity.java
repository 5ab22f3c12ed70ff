/*
 * Shows activity_link_param_msg and uses the launching intent's link_title extra as the screen
 * title; the same applies to LinkDeviceSettingActivity, which inherits it. The param segments are
 * not read here.
 */
package com.calmeto.wificonfig.Link.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calmeto.wificonfig.R;

/**
 * The page of one protocol settings entry ("link_title", its segments under "param"). What a
 * segment holds is not known to any code here, so the page shows the entry's title only.
 */
public class LinkParamMsgActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_param_msg);
        setTitle(getIntent().getStringExtra("link_title"));
    }
}
