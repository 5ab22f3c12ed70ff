/*
 * Lists DeviceCtrlFieldBean entries in item_device_ctrl_list rows, one text per field.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.DeviceCtrlFieldBean;

import java.util.List;

/**
 * A device's control fields, one row each: the field's name, with its unit when it has one.
 */
public class DeviceCtrlFieldAdapter extends BaseAdapter {
    private Context context;
    private List<DeviceCtrlFieldBean> data;

    public DeviceCtrlFieldAdapter(List<DeviceCtrlFieldBean> data, Context context) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated without a parent, so the root's XML layout parameters are not
            // applied. Recycled rows are reused as they are.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_device_ctrl_list, null);
        }
        TextView field = (TextView) convertView.findViewById(R.id.tv_ctrl_field);
        DeviceCtrlFieldBean bean = data.get(position);
        // A null or empty unit shows only the name. Otherwise, for name "Power" and unit "kW", the
        // row reads "Power(kW)".
        field.setText(TextUtils.isEmpty(bean.unit) ? bean.name : bean.name + "(" + bean.unit + ")");
        return convertView;
    }
}
