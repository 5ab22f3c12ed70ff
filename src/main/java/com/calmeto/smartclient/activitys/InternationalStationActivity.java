/*
 * Screen that only sets its layout when created and holds no further state or behaviour.
 */
package com.calmeto.smartclient.activitys;

import android.os.Bundle;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;

public class InternationalStationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international_station);
    }
}
