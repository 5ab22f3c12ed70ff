/*
 * Lists protocol search results with BaseQuickAdapter, putting each entry's brand, device type and
 * protocol name into the three text views of multi_pro_item.
 */
package com.calmeto.smartclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.FindProtocolBean;

import java.util.ArrayList;

public class MultiProAdapter extends BaseQuickAdapter<FindProtocolBean.Dat, BaseViewHolder> {
    public MultiProAdapter(ArrayList<FindProtocolBean.Dat> datas) {
        // BaseQuickAdapter keeps this list and calls convert once per visible entry with a holder
        // for the row.
        super(R.layout.multi_pro_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, FindProtocolBean.Dat dat) {
        holder.setText(R.id.product_name,dat.devbrand);
        holder.setText(R.id.protocol_code,dat.devtype);
        holder.setText(R.id.comments,dat.prName);
    }
}
