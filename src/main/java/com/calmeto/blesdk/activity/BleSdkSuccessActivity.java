/*
 * Final screen of the flow: it shows the device name passed in the intent. On confirm, on the
 * close icon or on back, it calls BleSdkCommandManager.update(1), finishes the other flow screens
 * still reachable through their static mContext fields, and then finishes itself. When
 * BleSdkScanActivity.isHg is set, an extra button sends "AT+RESTORE=S" to the device and closes
 * everything three seconds later. On destroy it cancels the link for the type taken from the
 * intent.
 */
package com.calmeto.blesdk.activity;

import android.os.Handler;
import android.view.View;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.calmeto.blesdk.R;
import com.calmeto.blesdk.base.baseui.BaseBleSdkBindingActivity;
import com.calmeto.blesdk.base.testLog.BleSdkXLog;
import com.calmeto.bleh5.bean.BleSdkSendDataInfo;
import com.calmeto.blesdk.ble.BleSdkCommandManager;
import com.calmeto.blesdk.databinding.ActivityBleSdkSuccessBinding;
import com.calmeto.bleh5.listener.BleSdkReadCommandCallback;
import com.calmeto.bleh5.listener.BleSdkWriteCommandCallback;
import com.calmeto.blesdk.util.BleSdkEmptyUtil;

public class BleSdkSuccessActivity extends BaseBleSdkBindingActivity<ActivityBleSdkSuccessBinding> {
    /**
     * Taken from the "bleDevice" extra and used as the target of sendData. It is null when the
     * extra is absent.
     */
    private BleDevice bleDevice;
    /**
     * From the "type" extra, default 0. It is only passed to cancelLink when the screen is
     * destroyed.
     */
    private int mType = 0;
    private boolean mUsedNewCom = false;
    private boolean mIsRestart = false;
    /**
     * Created on the first send and then reused, with every field overwritten before each send.
     */
    private BleSdkSendDataInfo mInfo;

    /**
     * Static handle to the current instance, assigned in initView, through which other screens can
     * reach this one.
     */
    public static BleSdkSuccessActivity mContext;

    @Override
    protected ActivityBleSdkSuccessBinding getLayout() {
        return ActivityBleSdkSuccessBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        String bleName = getIntent().getStringExtra("ble_name");
        mType = getIntent().getIntExtra("type", 0);
        binding.tvCurrentBle.setText(BleSdkEmptyUtil.isEmpty(bleName) ? "--" : bleName);
        binding.ivFinish.setOnClickListener(this::onViewClicked);
        binding.tvConfirm.setOnClickListener(this::onViewClicked);
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        mUsedNewCom = getIntent().getBooleanExtra("usedNewCom", false);
        mIsRestart = getIntent().getBooleanExtra("isRestart", false);
        mContext = BleSdkSuccessActivity.this;
        // The static flag on the scan screen decides whether the extra button is shown and which
        // tip text appears.
        if (BleSdkScanActivity.isHg) {
            binding.tvXf.setVisibility(View.VISIBLE);
            binding.tvXf.setOnClickListener(this::onViewClicked);
            binding.tvTips.setText(getString(R.string.ble_sdk_diagnosis_suc_hg));
        } else {
            binding.tvXf.setVisibility(View.GONE);
            binding.tvTips.setText(getString(R.string.ble_sdk_after_networking_configuration));
        }
    }


    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_confirm) {
            finishAllActivity();
        } else if (view.getId() == R.id.iv_finish) {
            finishAllActivity();
        } else if (view.getId() == R.id.tv_xf) {
            // A write with type 2 that waits for no read. The screen closes after the delay below
            // whether or not a reply arrives.
            sendData("AT+RESTORE=S", false, 2);
            // Handler() binds to the looper of the thread handling the click, so the close runs on
            // the UI thread 3000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishAllActivity();
                }
            }, 3000);

        }
    }


    private void finishAllActivity() {
        // The command manager is updated before any screen is finished.
        BleSdkCommandManager.getInstance().update(1);
        // Each static reference is null if that screen was never opened, so only the screens still
        // referenced are finished.
        if (BleSdkScanActivity.mContext != null) {
            BleSdkScanActivity.mContext.finish();
        }
        if (BleSdkSettingActivity.mContext != null) {
            BleSdkSettingActivity.mContext.finish();
        }
        if (BleSdkRestartActivity.mContext != null) {
            BleSdkRestartActivity.mContext.finish();
        }
        if (BleSdkFailActivity.mContext != null) {
            BleSdkFailActivity.mContext.finish();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every destruction of the screen, including the one triggered by
        // finishAllActivity.
        BleSdkCommandManager.getInstance().cancelLink(mType);
    }

    @Override
    public void onBackPressed() {
        // finishAllActivity already calls finish(). The default back handling then runs on an
        // activity that is already finishing.
        finishAllActivity();
        super.onBackPressed();
    }

    private void sendData(String str, boolean isRead, int type) {
        if (mInfo == null) mInfo = new BleSdkSendDataInfo();
        mInfo.setStr(str);
        mInfo.setBleDevice(bleDevice);
        mInfo.setRead(isRead);
        // The status flag is cleared on every send, so the shared info object never carries a
        // previous value.
        mInfo.setGetStatus(false);
        mInfo.setType(type);
        BleSdkCommandManager.getInstance().sendData(mInfo, new BleSdkReadCommandCallback() {
            @Override
            public void onDataSuc(String str, String sendCmd) {
                BleSdkXLog.d("指令发送回复正确====" + str + "发送的指令===" + sendCmd);
            }

            @Override
            public void onDataTimeout(String sendCmd) {
                BleSdkXLog.d("指令发送回复超时====" + sendCmd);
                // loading comes from the base class and is closed only on timeout. A successful
                // reply leaves it as it is.
                if (loading != null) loading.close();
            }
        }, new BleSdkWriteCommandCallback() {
            @Override
            public void onWriteFail(String sendCmd, BleException exception) {
                BleSdkXLog.d("发送指令失败" + sendCmd + "########" + exception.toString());
            }

            @Override
            public void onWriteSuc(String sendCmd, boolean isLong) {
            }
        });
    }
}
