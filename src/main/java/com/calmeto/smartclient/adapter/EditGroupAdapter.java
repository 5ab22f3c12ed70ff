/*
 * Shows GroupBean names in item_group_edit_activity_list rows and passes taps on the edit text or
 * the delete text to one listener. Both texts share a single click handler. The listener tells
 * them apart by the view it receives, and the position tells it which group was tapped. Views are
 * cached in a ViewHolder on the row tag.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.GroupBean;

import java.util.List;

/**
 * The vender's groups, each row with a rename (tv_edit) and a delete (tv_delete) button that
 * report the row's position to the listener.
 */
public class EditGroupAdapter extends BaseAdapter {

    private Context context;
    private List<GroupBean> data;
    /**
     * This may be null, in which case taps on either button are ignored.
     */
    private OnItemBtnClickListener listener;

    public interface OnItemBtnClickListener {
        void onItemBtnClick(int position, View v);
    }

    public EditGroupAdapter(Context context, List<GroupBean> data, OnItemBtnClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The list is read directly, so it must be non-null.
        return data.size();
    }

    @Override
    public GroupBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_edit_activity_list, parent, false);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_group_name);
            holder.editTv = (TextView) convertView.findViewById(R.id.tv_edit);
            holder.deleteTv = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameTv.setText(data.get(position).name);
        // A new handler is built on each bind so it captures this position. It replaces the
        // handler a recycled row had before, so taps always point at the group now shown.
        View.OnClickListener click = v -> {
            if (listener != null) {
                listener.onItemBtnClick(position, v);
            }
        };
        holder.editTv.setOnClickListener(click);
        holder.deleteTv.setOnClickListener(click);
        return convertView;
    }

    static class ViewHolder {
        TextView nameTv;
        TextView editTv;
        TextView deleteTv;
    }
}
