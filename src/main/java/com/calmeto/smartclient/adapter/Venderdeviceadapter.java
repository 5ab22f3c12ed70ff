/*
 * Binds a list of VenderdeviceBean to device rows using the reused-view and ViewHolder pattern. A
 * row is inflated only when none is offered for reuse, its views are found once and kept in the
 * tag, and each call writes all five texts and the status dot for the bean at that position. The
 * status code picks one of five drawables, and the dot is set on every call, so a reused row never
 * keeps another device's color.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.VenderdeviceBean;

import java.util.List;

/**
 * Rows of the vender's device list: name, sn, datalogger, plant, owner and a status dot.
 */
public class Venderdeviceadapter extends BaseAdapter {

    private Context context;
    private List<VenderdeviceBean> data;

    /**
     * Takes context before data, the reverse order of the vender alarm and account adapters, so
     * callers must pass them this way round.
     */
    public Venderdeviceadapter(Context context, List<VenderdeviceBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Requires a non-null list; a null one throws on the first count.
        return data.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.venderdevice_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.sn = (TextView) convertView.findViewById(R.id.sn);
            holder.collect = (TextView) convertView.findViewById(R.id.collect);
            holder.plant = (TextView) convertView.findViewById(R.id.plant);
            holder.yonghu = (TextView) convertView.findViewById(R.id.yonghu);
            holder.status = (ImageView) convertView.findViewById(R.id.status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position comes from the list view, which only asks for indexes below getCount.
        VenderdeviceBean bean = data.get(position);
        holder.name.setText(bean.getName());
        holder.sn.setText(bean.getSn());
        holder.collect.setText(bean.getCollector());
        holder.plant.setText(bean.getPlant());
        holder.yonghu.setText(bean.getYonghu());
        // 0 normal, 1 offline, 2 fault, 3 standby, 4 alarm, as the datalogger rows show them.
        switch (bean.getStatus()) {
            case 0:
                holder.status.setImageResource(R.drawable.greenyuandian);
                break;
            case 1:
                holder.status.setImageResource(R.drawable.huiseyuandian);
                break;
            case 2:
                holder.status.setImageResource(R.drawable.redyuandian);
                break;
            case 3:
                holder.status.setImageResource(R.drawable.point_blue);
                break;
            // Any code outside 0 to 3, including 4 and any unknown or negative value, lands here.
            // Example: status 7 gets the same yellow dot as status 4.
            default:
                holder.status.setImageResource(R.drawable.yellowyuandian);
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView sn;
        TextView collect;
        TextView plant;
        TextView yonghu;
        ImageView status;
    }
}
