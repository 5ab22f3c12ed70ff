/*
 * Binds protocol records to a list through BaseQuickAdapter, inflating protocol_item for each row
 * and filling its protocol_name view with the record's devtype.
 */
package com.calmeto.smartclient.activitys;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeto.smartclient.R;
import com.selrivia.datalibrary.ProtocolInfo;

import java.util.List;

public class ProtocolAdapter extends BaseQuickAdapter<ProtocolInfo.DataBean.RecordsBean, BaseViewHolder> {

    public ProtocolAdapter(List<ProtocolInfo.DataBean.RecordsBean> list){
        super(R.layout.protocol_item,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProtocolInfo.DataBean.RecordsBean item) {
        helper.setText(R.id.protocol_name,item.devtype);
    }
}
