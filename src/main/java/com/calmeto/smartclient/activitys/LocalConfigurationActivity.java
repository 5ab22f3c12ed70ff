/*
 * Menu screen for a BLE device handed in by the caller. It reads the device, its service and
 * characteristic UUID strings and a collectorWifi int from the intent extras, then shows the
 * device name. Both buttons forward those same four values, one to NetworkSettingActivity and the
 * other to AbleDeviceConFigureActivity. Views come from the binding created in getBindingClass.
 */
package com.calmeto.smartclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.databinding.ActivityLocalConfigurationBinding;
import com.calmeto.smartclient.utils.KeyBoardUtils;
import com.calmeto.smartclient.utils.Utils;
import com.selrivia.frame10.frame.BaseActivity;

public class LocalConfigurationActivity extends BaseActivity<ActivityLocalConfigurationBinding> {

    TextView collectorTv;
    Button netsetBtn,localmonitoringBtn;

    ImageView titleFinish;
    TextView titleText;

    private BleDevice bleDevice;
    private String rw_uuid_chara;       //特征值
    private String rw_uuid_service;     //服务
    /**
     * Defaults to 0 when the extra is absent, and is passed on unchanged to both next screens.
     */
    private int collectorWifi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_configuration);
        titleFinish = binding.titleBar.titleFinish;
        titleText = binding.titleBar.titleText;
        collectorTv = binding.collectorTv;
        netsetBtn = binding.networkSettingsBtn;
        localmonitoringBtn = binding.localMonitoringBtn;

        titleText.setText(R.string.local_configuration);

        collectorWifi = getIntent().getIntExtra("collectorWifi", 0);

        // The "bleDevice" extra is required, because onCreate calls getName on it; launching
        // without it throws a NullPointerException.
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        rw_uuid_chara = getIntent().getStringExtra("rw_uuid_chara");
        rw_uuid_service = getIntent().getStringExtra("rw_uuid_service");
        collectorTv.setText(bleDevice.getName());
        initListener();
    }

    @Override
    protected ActivityLocalConfigurationBinding getBindingClass() {
        return ActivityLocalConfigurationBinding.inflate(getLayoutInflater());
    }

    private void initListener(){
        titleFinish.setOnClickListener(v -> {
            // Closes the soft keyboard first so it does not linger after the screen goes away.
            KeyBoardUtils.closeKeybord(this);
            finish();
        });
        //网络设置
        netsetBtn.setOnClickListener(v -> {
            // Packs the four values under the same keys this screen reads them from.
            Bundle bundle = new Bundle();
            bundle.putParcelable("bleDevice", bleDevice);
            bundle.putInt("collectorWifi",collectorWifi);
            bundle.putString("rw_uuid_chara",rw_uuid_chara);
            bundle.putString("rw_uuid_service",rw_uuid_service);
            Utils.startActivity(this , NetworkSettingActivity.class , bundle);
        });

        //本地监控
        localmonitoringBtn.setOnClickListener(v -> {
            //跳转到配置设备
            Intent intent = new Intent(this, AbleDeviceConFigureActivity.class);
            intent.putExtra("bleDevice", bleDevice);
            intent.putExtra("collectorWifi", collectorWifi);
            intent.putExtra("rw_uuid_chara", rw_uuid_chara);    //特征值
            intent.putExtra("rw_uuid_service", rw_uuid_service);//服务
            // Started for a result with request code 800, so any reply comes back to this activity
            // tagged with that code.
            startActivityForResult(intent, 800);
        });
    }
}
