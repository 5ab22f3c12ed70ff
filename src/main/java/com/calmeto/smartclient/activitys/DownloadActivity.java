/*
 * Registers with EventBus, starts an update check through AppUpdateUtils, then waits for its
 * result on the main thread. On UPDATE_REQUEST_NEW_VERSION, a toast is shown and the screen
 * closes. On UPDATE_REQUEST_FAILED, it closes without a message. Any other message leaves the
 * screen open.
 */
package com.calmeto.smartclient.activitys;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.constant.ConstantAction;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.databinding.DownloadActivityLayoutBinding;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.utils.AppUpdateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app update: asks the update server for the newest version (AppUpdateUtils), which offers
 * the download when this one is older. The screen closes when the app is the newest or the check
 * failed.
 */
public class DownloadActivity extends BaseActivity1<DownloadActivityLayoutBinding> {

    @Override
    protected DownloadActivityLayoutBinding getBindingClass() {
        return DownloadActivityLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected int initLayout() {
        return 0;
    }

    @Override
    protected void initData() {
        // Registered before the check starts, so a result posted right away is not missed.
        EventBus.getDefault().register(this);
        AppUpdateUtils.getVersionCode(this, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(MessageEvent event) {
        if (ConstantAction.UPDATE_REQUEST_NEW_VERSION.equals(event.getMessage())) {
            CustomToast.shortToast(mContext, R.string.up_date_not_tips);
            finish();
        } else if (ConstantAction.UPDATE_REQUEST_FAILED.equals(event.getMessage())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData, so events posted after closing no longer reach
        // this finished screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
