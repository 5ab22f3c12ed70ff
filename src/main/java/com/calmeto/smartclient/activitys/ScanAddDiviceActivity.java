/*
 * Shows a camera scanning view centred on the screen and finishes as soon as it decodes a
 * non-empty value, returning it with the caller's tag. The RemoteView is built in onCreate and
 * receives each lifecycle call the activity gets, forwarded by the overrides below. Back and
 * manual input just finish with no result.
 */
package com.calmeto.smartclient.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.calmeto.smartclient.R;
import com.huawei.hms.hmsscankit.RemoteView;

/**
 * Scans a datalogger's code for the vender's home: the code is returned under "scanResult", with
 * the RESULT_CLASS_NAME the caller gave, so the caller knows which request it answers.
 */
public class ScanAddDiviceActivity extends Activity {

    public static final String SCAN_RESULT = "scanResult";
    private static final String RESULT_CLASS_NAME = "RESULT_CLASS_NAME";
    /**
     * Side of the scan box in dp; onCreate converts it to pixels.
     */
    private static final int SCAN_FRAME_SIZE = 240;

    private RemoteView remoteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_defined);
        String resultClass = getIntent().getStringExtra(RESULT_CLASS_NAME);

        float density = getResources().getDisplayMetrics().density;
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Example: at density 3 the box is 720 px, half is 360; on a 1080×2340 screen the rect is
        // (180, 810, 900, 1530).
        int half = (int) (SCAN_FRAME_SIZE * density) / 2;
        Rect rect = new Rect(width / 2 - half, height / 2 - half, width / 2 + half, height / 2 + half);
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build();
        remoteView.setOnResultCallback(result -> {
            // Empty or missing results are ignored and scanning continues.
            if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                Intent data = new Intent();
                data.putExtra(SCAN_RESULT, result[0].getOriginalValue());
                // Echoes the caller's tag unchanged; it is null if the caller gave none.
                data.putExtra(RESULT_CLASS_NAME, resultClass);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Must run before the view is shown, so it receives the same saved state as the activity.
        remoteView.onCreate(savedInstanceState);
        ((FrameLayout) findViewById(R.id.rim)).addView(remoteView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        findViewById(R.id.back_img).setOnClickListener(v -> finish());
        // Finishing without setResult returns RESULT_CANCELED, so the caller knows to take manual
        // input.
        findViewById(R.id.manual_inputBtn).setOnClickListener(v -> finish());
        View flush = findViewById(R.id.flush_btn);
        // The torch button appears once the view reports light is available and is never hidden
        // again.
        remoteView.setOnLightVisibleCallback(visible -> {
            if (visible) {
                flush.setVisibility(View.VISIBLE);
            }
        });
        flush.setOnClickListener(v -> remoteView.switchLight());
    }

    @Override
    protected void onStart() {
        // Each lifecycle call is forwarded after super, keeping the scan view in step with the
        // activity.
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
    }
}
