/*
 * Binds each device-type record from the given list to a row of the device_type_adapter layout.
 * The device_type text shows typename when MyUtil.isZh is true for the context, and etypename
 * otherwise.
 */
package com.calmeto.smartclient.activitys;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeto.smartclient.R;
import com.selrivia.datalibrary.AllDeviceTypeInfo;
import com.selrivia.frame10.util.MyUtil;

import java.util.List;

public class DeviceTypeAdapter extends BaseQuickAdapter<AllDeviceTypeInfo.DataBean.RecordsBean, BaseViewHolder> {
    public DeviceTypeAdapter(List<AllDeviceTypeInfo.DataBean.RecordsBean> data) {
        super(R.layout.device_type_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllDeviceTypeInfo.DataBean.RecordsBean item) {
        if (MyUtil.isZh(getContext())){
            helper.setText(R.id.device_type, item.typename);
        }else{
            helper.setText(R.id.device_type, item.etypename);
        }
    }
}
