/*
 * Shows a list of CameraTemp entries as camera rows, inflating video_list_item_layout only when no
 * row is offered for reuse and keeping the three text views in a ViewHolder tag. A null list
 * counts as empty, so the list view draws nothing and never asks for a row.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.CameraTemp;

import java.util.List;

/**
 * A plant's cameras, one row each: name, pn and sn.
 */
public class VideoListAdapter extends BaseAdapter {
    private Context context;
    private List<CameraTemp> data;

    public VideoListAdapter(Context context, List<CameraTemp> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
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
            // Inflated with no parent, so the root's layout params from the XML are not applied
            // and the list gives the row default params.
            convertView = LayoutInflater.from(context).inflate(R.layout.video_list_item_layout, null);
            holder.name = (TextView) convertView.findViewById(R.id.device_name);
            holder.pn = (TextView) convertView.findViewById(R.id.device_pn);
            holder.sn = (TextView) convertView.findViewById(R.id.device_sn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CameraTemp camera = data.get(position);
        holder.name.setText(camera.getName());
        holder.pn.setText(camera.getPn());
        holder.sn.setText(camera.getSn());
        return convertView;
    }

    /**
     * An inner class rather than a static one, so each holder keeps a reference to its adapter.
     */
    class ViewHolder {
        TextView name, pn, sn;
    }
}
