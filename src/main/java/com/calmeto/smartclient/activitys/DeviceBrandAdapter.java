/*
 * Binds each brand string to two text views: device_brnd gets the full string, while green_icon
 * gets only the part before the first "(".
 */
package com.calmeto.smartclient.activitys;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeto.smartclient.R;

import java.util.List;

/**
 * 设备品牌列表适配器
 */
public class DeviceBrandAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DeviceBrandAdapter(List<String> datas) {

        super(R.layout.device_brand_adapter,datas);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // For "Brand(X)" green_icon shows "Brand"; a string that starts with "(" leaves green_icon
        // empty, because the first piece of the split is "".
        if(item.contains("(")){
            String preffName = item.split("[(]")[0];
            helper.setText(R.id.green_icon,preffName);
        }else {
            helper.setText(R.id.green_icon,item);
        }
        helper.setText(R.id.device_brnd,item);
    }
}
