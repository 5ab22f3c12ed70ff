/*
 * Shows an empty placeholder view and reads the "mapExchangeParam" extra, splitting a non-empty
 * value on "#". goBack returns a string to the caller under the same key with RESULT_OK and closes
 * the screen.
 */
package com.calmeto.smartclient.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

/**
 * 通过经纬度转换成地址信息
 */
@Deprecated
public class LatLngToAddressActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        setContentView(view);
        Intent intent = getIntent();
        if (intent != null) {
            String mapExchangeParam = intent.getStringExtra("mapExchangeParam");
            if (!TextUtils.isEmpty(mapExchangeParam)) {
                String[] arr = mapExchangeParam.split("#");
            }
        }
    }

    /**
     * Hands the string back to the activity that started this one for a result, then finishes.
     */
    private void goBack(String mapExchangeParam) {
        Intent intent = new Intent();
        intent.putExtra("mapExchangeParam", mapExchangeParam);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
