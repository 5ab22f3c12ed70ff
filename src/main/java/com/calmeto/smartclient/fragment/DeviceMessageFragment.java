/*
 * Shows device details for a device-message screen whose host must be DeviceMessageActivity.
 * onAttach copies the device number, brand, type, name, temperature text and pn from the host's
 * BleBean into fields. setUpView binds the text views and writes those values. setUpView therefore
 * needs onAttach to have run first. getDeviceSn later replaces the address line, which needs the
 * views bound by initView.
 */
package com.calmeto.smartclient.fragment;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.DeviceMessageActivity;
import com.calmeto.smartclient.bean.BleBean;
import com.calmeto.smartclient.databinding.FragmentDeviceMessageBinding;
import com.selrivia.frame10.frame.BaseMvpFragment;
import com.selrivia.frame10.frame.ICommonModel;

public class DeviceMessageFragment extends BaseMvpFragment<FragmentDeviceMessageBinding, ICommonModel> {
    private String deviceType;
    private String pn;
    private String deviceNum;
    private String deviceBarnd;
    private String deviceName;

    TextView projectName;
    TextView projectAddress;
    TextView projectGroup;
    TextView projectBrand;
    TextView projectNum;
    TextView projectProject;
    /**
     * Shown in the projectNum view; filled from the host's BleBean in onAttach.
     */
    private String devtemp;


    @Override
    public ICommonModel setModel() {
        return null;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_device_message;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        DeviceMessageActivity mainActivity = (DeviceMessageActivity) context;
        BleBean data = mainActivity.getData();
        BleDevice bleDevice = data.bleDevice;
        String rw_uuid_chara = data.rw_uuid_chara;
        String rw_uuid_service = data.rw_uuid_service;
        deviceNum = data.deviceNum;
        deviceBarnd = data.deviceBarnd;
        deviceType = data.deviceType;
        deviceName = data.deviceName;
        devtemp = data.devtemp;
        pn=data.pn;

        Log.i(TAG, "onAttach:deedededede "+deviceType+"    "+deviceBarnd );
    }



    private void initView() {
        // Caches the binding's views in fields so setUpView and getDeviceSn can write to them.
        projectName = binding.projectName;
        projectAddress = binding.projectAddress;
        projectGroup = binding.projectGroup;
        projectBrand = binding.projectBrand;
        projectNum = binding.projectNum;
        projectProject = binding.projectProject;
    }

    @Override
    protected FragmentDeviceMessageBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return FragmentDeviceMessageBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public void setUpView() {
        initView();
        // deviceNum must be non-null here; an empty number is shown as "--" rather than a blank
        // field.
        projectGroup.setText(deviceNum.isEmpty()?"--":deviceNum);
        projectBrand.setText(deviceBarnd);
        projectNum.setText(devtemp);
        // Address and name start as "--"; the address is replaced once getDeviceSn delivers a
        // serial number.
        projectAddress.setText("--");
        projectName.setText("--");
    }

    @Override
    public void setUpData() {

    }

    @Override
    public void onDataBack(int flag, Object... obj) {

    }


    /**
     * Writes the serial number into the address view. projectAddress is null until setUpView has
     * run initView, so this must be called after that.
     */
    public void getDeviceSn(String Sn) {
        showLog("DeviceMessageFragment" +  Sn);
        projectAddress.setText(Sn);
    }
}
