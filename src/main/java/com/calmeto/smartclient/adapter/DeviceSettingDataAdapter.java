/*
 * Binds each RtuBean row of setting_data_adapter_layout: the name text comes from rtuName, and the
 * right-side icon is shown only when isEnum is true.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.SettingDeviceBean;

import java.util.List;

public class DeviceSettingDataAdapter extends BaseQuickAdapter<SettingDeviceBean.RtuBean, BaseViewHolder> {
    private Context mContext;

    public DeviceSettingDataAdapter(List<SettingDeviceBean.RtuBean> data, Context context) {
        super(R.layout.setting_data_adapter_layout, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingDeviceBean.RtuBean item) {
        helper.setText(R.id.device_name, item.rtuName);
        // Both branches set visibility because rows are recycled, so a row must not keep the
        // previous item's icon; INVISIBLE still reserves the icon's space, so names line up
        // whether or not the icon shows.
        if (item.isEnum)
            helper.getView(R.id.right_icon).setVisibility(View.VISIBLE);
        else helper.getView(R.id.right_icon).setVisibility(View.INVISIBLE);
    }
}
