/*
 * Shows the Bluetooth pairing help screen. It sets the title, renders two answer strings as HTML
 * into the binding's text views, and makes the title bar's close button hide the keyboard and
 * slide the screen out to the right.
 */
package com.calmeto.smartclient.activitys;

import android.os.Bundle;
import android.text.Html;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.databinding.ActivityBluetoothPairingHelpBinding;
import com.calmeto.smartclient.utils.KeyBoardUtils;
import com.selrivia.frame10.frame.BaseActivity;

public class BluetoothPairHelpActivity extends BaseActivity<ActivityBluetoothPairingHelpBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_pairing_help);
        binding.titleBar1.titleText.setText(R.string.bluetooth_pairing_help);
        String answer1 = this.getResources().getString(R.string.question1_1);
        // Html.fromHtml renders markup in the string resource instead of showing the raw tags.
        binding.question11.setText(Html.fromHtml(answer1));
        String answer2 = this.getResources().getString(R.string.question2_1);
        binding.question21.setText(Html.fromHtml(answer2));
        initListener();
    }

    @Override
    protected ActivityBluetoothPairingHelpBinding getBindingClass() {
        return ActivityBluetoothPairingHelpBinding.inflate(getLayoutInflater());
    }


    private void initListener() {
        binding.titleBar1.titleFinish.setOnClickListener(view -> {
            KeyBoardUtils.closeKeybord(this);
            finish();

            // This is called right after finish so that the slide-out animation replaces the
            // default exit transition.
            overridePendingTransition(R.anim.stay_still, R.anim.slide_out_right);
        });
    }
}
