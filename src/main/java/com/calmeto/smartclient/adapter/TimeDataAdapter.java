/*
 * Lists RTU readings through BaseQuickAdapter's single-layout binding, one row each with name,
 * value and unit.
 */
package com.calmeto.smartclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeto.smartclient.R;
import com.selrivia.datalibrary.DeviceBean;

import java.util.List;

public class TimeDataAdapter extends BaseQuickAdapter<DeviceBean.RtuBean, BaseViewHolder> {
    public TimeDataAdapter(List<DeviceBean.RtuBean> listBean) {
        super(R.layout.time_data_adapter_layout, listBean);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceBean.RtuBean beans) {
        holder.setText(R.id.device_name,beans.rtuName);
        // Commas become dots in the bean itself, so a value such as 12,5 turns into 12.5 and stays
        // converted on later binds.
        if (beans.rtuValue.contains(",")) {
            beans.rtuValue = beans.rtuValue.replace(",", ".");
        }

        holder.setText(R.id.dian_ya, beans.rtuValue);
        holder.setText(R.id.dan_wei, beans.rtuRnit);
    }
}
