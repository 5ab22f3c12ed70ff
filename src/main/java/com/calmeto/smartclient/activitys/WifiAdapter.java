/*
 * Binds a list of Wi-Fi name strings to rows of wifi_adapter_layout, writing each string into the
 * row's wifi_name text view.
 */
package com.calmeto.smartclient.activitys;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeto.smartclient.R;

import java.util.List;

class WifiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WifiAdapter(List<String> data) {
        super(R.layout.wifi_adapter_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.wifi_name, item);
    }
}
