/*
 * Adapts a list of CollectorMsg to two-line Android rows for a ListView. A null list counts as
 * empty, and rows are reused through convertView, so every call sets both texts again.
 */
package com.calmeto.wificonfig.Link.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeto.wificonfig.Link.bean.CollectorMsg;

import java.util.List;

/**
 * Rows of the collector information list: a parameter's name over its value.
 */
public class DeviceSettingAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<CollectorMsg> mDatas;

    public DeviceSettingAdapter(Context context, List<CollectorMsg> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so getItem and getView are never asked for a position in it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_2 provides text1 and text2, which getView fills below.
            convertView = View.inflate(mContext, android.R.layout.simple_list_item_2, null);
        }
        CollectorMsg msg = mDatas.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(msg.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(msg.getVal() == null ? "" : msg.getVal());
        return convertView;
    }
}
