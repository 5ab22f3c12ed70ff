/*
 * Binds each parsed BLE record to a row showing its name and PN, with a linked or unlinked label
 * whose text and colour follow FastBle's connection state. showLayout toggles an external status
 * layout depending on whether any listed device is connected, then rebinds every row.
 */
package com.calmeto.blesdk.adapter;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clj.fastble.BleManager;
import com.calmeto.blesdk.R;
import com.calmeto.blesdk.bean.BleSdkBtParseInfo;

import java.util.List;

public class BleSdkDeviceAdapter extends BaseQuickAdapter<BleSdkBtParseInfo, BaseViewHolder> {

	private Context mContext;

	public BleSdkDeviceAdapter(Context context, List<BleSdkBtParseInfo> items) {
		super(R.layout.ble_sdk_device_item, items);
        mContext = context;
    }

	@Override
	protected void convert(BaseViewHolder helper, BleSdkBtParseInfo bleSdkBtParseInfo) {
		// The Bluetooth manager is checked before isConnected is called. A false result on any
		// check gives the unlinked label.
		if (bleSdkBtParseInfo != null && BleManager.getInstance().getBluetoothManager() != null
				&& BleManager.getInstance().isConnected(bleSdkBtParseInfo.getBleDevice())) {
			helper.setText(R.id.tv_current_connect_status_re, mContext.getString(R.string.ble_sdk_linked));
			helper.setTextColor(R.id.tv_current_connect_status_re, mContext.getResources().getColor(R.color.ble_sdk_color_5B8FF9));
		} else {
			helper.setText(R.id.tv_current_connect_status_re, mContext.getString(R.string.ble_sdk_dis_licked));
			helper.setTextColor(R.id.tv_current_connect_status_re, mContext.getResources().getColor(R.color.ble_sdk_color_707973));
		}
		helper.setText(R.id.tv_device_name, bleSdkBtParseInfo.getLocalName());
		helper.setText(R.id.tv_mac_address_detail, bleSdkBtParseInfo.getLocalPN());
	}

	/**
	 * The layout is shown if at least one device in the list is connected. With an empty list it
	 * is hidden.
	 */
	public void showLayout(ConstraintLayout deviceConnectStatus, List<BleSdkBtParseInfo> bleSdkBtParseInfos) {
		boolean isShow = false;
		for (BleSdkBtParseInfo bleSdkBtParseInfo : bleSdkBtParseInfos) {
			if(BleManager.getInstance().isConnected(bleSdkBtParseInfo.getBleDevice())){
				isShow = true;
			}
		}
		if (!isShow)deviceConnectStatus.setVisibility(View.GONE);
		else deviceConnectStatus.setVisibility(View.VISIBLE);
		// This rebinds all rows so that each label reflects the current connection state.
		notifyDataSetChanged();
	}


}
