/*
 * Shows a scan screen whose title and quick-login hint follow the caller's quick_login flag, and a
 * hidden panel where a code can be typed in. A code that is not blank after trimming goes back
 * with RESULT_OK. A blank one only shows a toast and keeps the screen open. The back button
 * finishes without setting a result, which reaches the caller as RESULT_CANCELED.
 */
package com.calmeto.smartclient.Zxing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.databinding.CapturemainBinding;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;

/**
 * The code scanner: what it reads, from the camera or typed in by hand ("shoudong"), goes back to
 * the caller under "code" (with the caller's "class" name). The camera is a device this host
 * doesn't have, so here the preview stays blank and the code is typed in.
 */
public class CaptureActivity extends BaseActivity1<CapturemainBinding> {
    /**
     * The caller's class extra, sent back unchanged next to the code; it stays null when the
     * caller sent no extras.
     */
    private String className;

    @Override
    protected CapturemainBinding getBindingClass() {
        return CapturemainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected int initLayout() {
        return 0;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        boolean quickLogin = false;
        // With no extras, quickLogin stays false, so the plain scan title shows and the
        // quick-login hint is hidden.
        if (bundle != null) {
            className = bundle.getString("class");
            quickLogin = bundle.getBoolean("quick_login", false);
        }
        binding.title.setText(quickLogin ? R.string.scan2login : R.string.saomiao);
        binding.tvQuickLogin.setVisibility(quickLogin ? View.VISIBLE : View.GONE);
        binding.backLay.setOnClickListener(v -> finish());
        // The manual entry panel is only ever shown here, never hidden again.
        binding.shoudong.setOnClickListener(v -> binding.enterLayout.setVisibility(View.VISIBLE));
        binding.enterBtn.setOnClickListener(v -> {
            // Spaces around the input are trimmed, e.g. " AB12 " is returned as AB12, and input of
            // spaces only counts as empty.
            String code = binding.enterEt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                CustomToast.shortToast(mContext, R.string.qr_code_empty_tips);
                return;
            }
            onCodeRead(code);
        });
    }

    /** Hands a read code back to the caller. */
    private void onCodeRead(String code) {
        Intent intent = new Intent();
        intent.putExtra("code", code);
        intent.putExtra("class", className);
        setResult(RESULT_OK, intent);
        finish();
    }
}
