/*
 * Binds a list of DeviceWarningBean to alarm rows, inflating venderalarm_item only when no view is
 * offered for reuse and caching its text views in a ViewHolder stored as the view's tag. getView
 * reads the bean at the position and writes every field each time, so reused rows never keep an
 * older alarm's text. The list passed in is kept as the same object, so changes to it show once
 * the list view is told the data changed.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.DeviceWarningBean;

import java.util.List;

/**
 * Rows of the vender's alarm list: device (alias, else pn), datalogger pn, code and text, plant,
 * account, time, and whether the alarm was cleared.
 */
public class Venderalarmadapter extends BaseAdapter {

    private Context context;
    private List<DeviceWarningBean> data;

    public Venderalarmadapter(List<DeviceWarningBean> data, Context context) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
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
            // Passing parent with attachToRoot false lets the row take its layout params from the
            // list without being added to it here.
            convertView = LayoutInflater.from(context).inflate(R.layout.venderalarm_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.nameiv);
            holder.pn = (TextView) convertView.findViewById(R.id.pn);
            holder.code = (TextView) convertView.findViewById(R.id.codetv);
            holder.message = (TextView) convertView.findViewById(R.id.message);
            holder.plant = (TextView) convertView.findViewById(R.id.tv_vender_station);
            holder.usr = (TextView) convertView.findViewById(R.id.tv_vender_usr);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.clearStatus = (TextView) convertView.findViewById(R.id.clearstatus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeviceWarningBean bean = data.get(position);
        // Only a null alias falls back to the pn; an empty alias still wins and shows a blank
        // name.
        holder.name.setText(bean.getAlias() == null ? bean.getPn() : bean.getAlias());
        holder.pn.setText(bean.getPn());
        holder.code.setText(bean.getCode());
        holder.message.setText(bean.getDesc());
        holder.plant.setText(bean.plant);
        holder.usr.setText(bean.usr);
        holder.time.setText(bean.getGts());
        // Both this label and the color below are chosen from the same handle flag, so they always
        // agree; the label comes from a string resource id, so it follows the app's locale.
        holder.clearStatus.setText(bean.isHandle() ? R.string.cleared : R.string.unclear);
        holder.clearStatus.setTextColor(context.getResources().getColor(bean.isHandle() ? R.color.cleared : R.color.unclear));
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView pn;
        TextView code;
        TextView message;
        TextView plant;
        TextView usr;
        TextView time;
        TextView clearStatus;
    }
}
