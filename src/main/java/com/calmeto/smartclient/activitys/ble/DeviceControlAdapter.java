/*
 * Binds each RtuBean row of the control list. It shows the row's name, a timestamp and an arrow
 * icon that depends on whether the row is an enum.
 */
package com.calmeto.smartclient.activitys.ble;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeto.smartclient.R;
import com.yiyatech.utils.DateUtil;

import java.util.List;

public class DeviceControlAdapter extends BaseQuickAdapter<DeviceControlBean.RtuBean, BaseViewHolder> {

    private Context mContext;

    public DeviceControlAdapter(List<DeviceControlBean.RtuBean> data, Context context) {
        super(R.layout.item_device_control_layout, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceControlBean.RtuBean item) {
        helper.setText(R.id.device_name, item.rtuName);
        // The time comes from DateUtil at bind time, not from the item, so it changes whenever the
        // row is rebound.
        helper.setText(R.id.data_time, DateUtil.getYyyyMmDdHmss());
        // INVISIBLE hides the icon but keeps its space, so rows line up whether or not they are
        // enums.
        if (item.isEnum){
            helper.getView(R.id.right_icon).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.right_icon).setVisibility(View.INVISIBLE);

        }
    }
}
