/*
 * Binds each key-value entry to one row and writes only its val field into the setting text view;
 * the key is not shown.
 */
package com.calmeto.smartclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.RspKeyVal;

import java.util.List;

public class SettingBleDeviceAdapter extends BaseQuickAdapter<RspKeyVal, BaseViewHolder> {
    public SettingBleDeviceAdapter(List<RspKeyVal> listBean) {
        super(R.layout.setting_device_ble_layout, listBean);
    }

    @Override
    protected void convert(BaseViewHolder holder, RspKeyVal beans) {
        holder.setText(R.id.setting,beans.val);
    }
}
