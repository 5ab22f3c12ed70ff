/*
 * Binds DeviceWarningBean alarms to alarm_detail_layout rows, with a running number in front of
 * each. Every row is treated the same, with no option to hide the plant. Text, colour and icon are
 * all rewritten on each bind, so recycled rows carry nothing over. Views are cached in a
 * ViewHolder on the row tag.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.DeviceWarningBean;

import java.util.List;

/**
 * The alarms of one device, numbered: plant, device (alias or sn), pn, time, code, description,
 * handled or not, and a warning or fault icon by level.
 */
public class OwnerAlarmDetailAdapter extends BaseAdapter {
    private Context context;
    private List<DeviceWarningBean> data;

    public OwnerAlarmDetailAdapter(List<DeviceWarningBean> data, Context context) {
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent, so the root's XML layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.alarm_detail_layout, null);
            holder.num = (TextView) convertView.findViewById(R.id.alarmNum);
            holder.plant = (TextView) convertView.findViewById(R.id.stationName);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.time = (TextView) convertView.findViewById(R.id.starttime_tv);
            holder.pn = (TextView) convertView.findViewById(R.id.pn_tv);
            holder.info = (TextView) convertView.findViewById(R.id.info_tv);
            holder.code = (TextView) convertView.findViewById(R.id.code);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.typle = (ImageView) convertView.findViewById(R.id.typle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeviceWarningBean bean = data.get(position);
        // Numbering starts at 1: position 0 shows "1" and position 9 shows "10". The number
        // follows list order, not any field of the alarm.
        holder.num.setText(String.valueOf(position + 1));
        holder.plant.setText(bean.plant);
        // A null or empty alias falls back to the sn.
        holder.name.setText(TextUtils.isEmpty(bean.getAlias()) ? bean.getSn() : bean.getAlias());
        holder.time.setText(bean.getGts());
        holder.pn.setText(bean.getPn());
        holder.info.setText(bean.getDesc());
        holder.code.setText(bean.getCode());
        // Each branch sets both the text and the colour, so a recycled row never keeps the other
        // state's colour.
        if (bean.isHandle()) {
            holder.status.setText(context.getResources().getString(R.string.cleared));
            holder.status.setTextColor(context.getResources().getColor(R.color.cleared));
        } else {
            holder.status.setText(context.getResources().getString(R.string.unclear));
            holder.status.setTextColor(context.getResources().getColor(R.color.unclear));
        }
        // Level 0 gives gaojing_imv. Any other level gives guzhang_imv.
        holder.typle.setBackgroundResource(bean.getLevel() == 0 ? R.drawable.gaojing_imv : R.drawable.guzhang_imv);
        return convertView;
    }

    class ViewHolder {
        TextView num, plant, name, time, pn, info, code, status;
        ImageView typle;
    }
}
