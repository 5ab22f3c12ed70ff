/*
 * Confirmation screen titled with the link_success string, with views taken from the binding built
 * in getBindingClass. The title-bar close control returns result code 500 and finishes. The back
 * button starts LogoMainActivity with FLAG_ACTIVITY_CLEAR_TOP and does not itself finish this
 * screen.
 */
package com.calmeto.smartclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.databinding.ActivityLinkSuccessBinding;
import com.selrivia.frame10.frame.BaseActivity;

public class LinkSuccessActivity extends BaseActivity<ActivityLinkSuccessBinding> {

    ImageView titleFinish;
    Button backPageBtn;
    TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_success);
        titleFinish = binding.titleFinish1;
        backPageBtn = binding.backPage;
        titleText = binding.titleText1;
        titleText.setText(getString(R.string.link_success));
        initView();
    }

    @Override
    protected ActivityLinkSuccessBinding getBindingClass() {
        return ActivityLinkSuccessBinding.inflate(getLayoutInflater());
    }

    private void initView() {
        titleFinish.setOnClickListener(new View.OnClickListener() { // 取消按钮点击事件
            @Override
            public void onClick(View v) {
                // Uses the custom code 500 rather than RESULT_OK or RESULT_CANCELED, so the caller
                // receives a distinct value.
                setResult(500);
                finish();
            }
        });
        backPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    public void finishActivity() {
        Intent intent = new Intent(this, LogoMainActivity.class);
        // If LogoMainActivity is already in the task, CLEAR_TOP removes every activity above it,
        // this one included, and brings it to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
