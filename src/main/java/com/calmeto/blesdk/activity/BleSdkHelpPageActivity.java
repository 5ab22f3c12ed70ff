/*
 * Shows two HTML-formatted help texts, one on pairing and one on a device that cannot be found,
 * and closes on the finish icon. For each text it picks one of two string resources based on the
 * current skin.
 */
package com.calmeto.blesdk.activity;

import android.text.Html;
import android.view.View;

import com.calmeto.blesdk.R;
import com.calmeto.blesdk.base.baseui.BaseBleSdkBindingActivity;
import com.calmeto.blesdk.base.shik.BleSdkResourceManager;
import com.calmeto.blesdk.databinding.ActivityBleSdkHelpPageBinding;

public class BleSdkHelpPageActivity extends BaseBleSdkBindingActivity<ActivityBleSdkHelpPageBinding> {

    @Override
    protected ActivityBleSdkHelpPageBinding getLayout() {
        return ActivityBleSdkHelpPageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // String.format with no arguments still parses each resource as a format pattern, so the
        // text must be a valid pattern. Html.fromHtml then renders its markup.
        String helpLi = String.format(BleSdkHelpPageActivity.this.getResources().getString(R.string.ble_sdk_ble_pair_info_message));
        String helpLiBack = String.format(BleSdkHelpPageActivity.this.getResources().getString(R.string.ble_sdk_ble_pair_info_message_back));
        String helpLiNotFind = String.format(BleSdkHelpPageActivity.this.getResources().getString(R.string.ble_sdk_cant_find_device_message));
        String helpLiBackNotFind = String.format(BleSdkHelpPageActivity.this.getResources().getString(R.string.ble_sdk_cant_find_device_message_back));
        // Whatever is set here is replaced by the skin branch below, since both branches set both
        // views again.
        binding.tvBlePairInfoHint.setText(Html.fromHtml(helpLi));
        binding.tvCantFindBleHint.setText(Html.fromHtml(helpLiNotFind));
        // SKIN_2 and SKIN_4 keep the plain texts. Every other skin gets the "_back" variants.
        if (skinManager.getCurrentSkin() == BleSdkResourceManager.SKIN_2 || skinManager.getCurrentSkin() == BleSdkResourceManager.SKIN_4) {
            binding.tvBlePairInfoHint.setText(Html.fromHtml(helpLi));
            binding.tvCantFindBleHint.setText(Html.fromHtml(helpLiNotFind));
        } else {
            binding.tvBlePairInfoHint.setText(Html.fromHtml(helpLiBack));
            binding.tvCantFindBleHint.setText(Html.fromHtml(helpLiBackNotFind));
        }

        binding.ivFinish.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_finish) {
            finish();
        }
    }

}
