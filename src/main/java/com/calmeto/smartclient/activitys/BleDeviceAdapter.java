/*
 * Binds each BLE device into a bluetooth_device_item row, showing its name and whether BleManager
 * reports it as connected.
 */
package com.calmeto.smartclient.activitys;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.calmeto.smartclient.R;

import java.util.List;

public class BleDeviceAdapter extends BaseQuickAdapter<BleDevice, BaseViewHolder> {
    private List<BleDevice> data;


    public BleDeviceAdapter(List<BleDevice> data) {
        super(R.layout.bluetooth_device_item, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, BleDevice item) {
        // The connection state is read only when the row is bound, so it updates only when the
        // adapter rebinds that row.
        if (BleManager.getInstance().isConnected(item)) {
            helper.setText(R.id.lian_jie,R.string.connect_wifi_connected);
        } else {
            helper.setText(R.id.lian_jie,R.string.not_connected);
        }
        helper.setText(R.id.ble_name, item.getName());
    }
}
