/*
 * Shows Bluetooth devices in a BaseQuickAdapter list, each row holding the device's local name and
 * a connected or not-connected label.
 */
package com.calmeto.smartclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clj.fastble.BleManager;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.BtParseInfo;

import java.util.List;

public class BtParseInfoAdapter extends BaseQuickAdapter<BtParseInfo, BaseViewHolder> {
private List<BtParseInfo> data;
    public BtParseInfoAdapter(List<BtParseInfo> deviceList) {
        super(R.layout.btparseinfo_item, deviceList);
        this.data = deviceList;
    }

    @Override
    protected void convert(BaseViewHolder holder, BtParseInfo bleDevice) {
        // The connection state is queried from the BleManager singleton at bind time, so the label
        // changes only when the row is bound again.
        boolean connected = BleManager.getInstance().isConnected(bleDevice.getBleDevice());
        if (connected){
            holder.setText(R.id.lian_jie, R.string.connect_wifi_connected);
        }else {
            holder.setText(R.id.lian_jie, R.string.not_connected);
        }
        holder.setText(R.id.ble_name,bleDevice.getLocalName());
    }

    }
