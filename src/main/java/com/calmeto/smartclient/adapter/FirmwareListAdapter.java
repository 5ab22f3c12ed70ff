/*
 * Fills a ListView with firmware entries, each row showing the firmware name, the gts text and the
 * size in kilobytes. getView reuses recycled rows through a ViewHolder kept in the view's tag, so
 * the child lookups run only when a row is first inflated. getCount treats a null list as empty,
 * but getItem and getView read the list directly, so they rely on the list view asking only for
 * positions below that count.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.FirmwareListBean;

import java.util.List;

public class FirmwareListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<FirmwareListBean.DatBean.FiremwaresBean> data;

    public FirmwareListAdapter(Context context, List<FirmwareListBean.DatBean.FiremwaresBean> data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    //声明一个ViewHolder类对象，内部封装控件
    class ViewHolder {
        TextView firmwareNameTv, firmwareUploadTimeTv, firmwareSizeTv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.firmware_item, null);
            //获得内部子View
            holder.firmwareNameTv = (TextView) convertView.findViewById(R.id.firmware_name_tv);
            holder.firmwareUploadTimeTv = (TextView) convertView.findViewById(R.id.firmware_upload_time_tv);
            holder.firmwareSizeTv = (TextView) convertView.findViewById(R.id.firmware_size_tv);
            // The holder is stored as the tag so the else branch can recover it when this view
            // comes back as convertView.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FirmwareListBean.DatBean.FiremwaresBean deviceItem = data.get(position);
        holder.firmwareNameTv.setText(deviceItem.getFirmware());
        holder.firmwareUploadTimeTv.setText(deviceItem.getGts());
        // The raw size is divided by 1024 before the kb suffix is added; whether a fraction shows
        // depends on the numeric type getSize returns.
        holder.firmwareSizeTv.setText(deviceItem.getSize() / 1024 + "kb");
        return convertView;
    }
}
