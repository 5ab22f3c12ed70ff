/*
 * Shows GroupBean names in radio rows and checks the one whose index equals checkedPostion. The
 * adapter never changes checkedPostion itself. The caller sets it and must call
 * notifyDataSetChanged for the radio buttons to follow.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.GroupBean;

import java.util.List;

/**
 * The groups an account can be moved to, one radio row each; checkedPostion marks the row picked.
 */
public class GroupAdapter extends BaseAdapter {

    private Context context;
    private List<GroupBean> data;
    /**
     * The default of -1 checks no row, because no position equals it. An index past the end also
     * checks nothing.
     */
    public int checkedPostion = -1;

    public GroupAdapter(Context context, List<GroupBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_activity_list, parent, false);
            holder = new ViewHolder();
            holder.selectRb = (RadioButton) convertView.findViewById(R.id.rb_select_group);
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_group_name);
            // The row takes the click, not the radio button.
            holder.selectRb.setClickable(false);
            // Making the radio button non-focusable as well keeps the ListView row receiving item
            // clicks while the button sits inside it.
            holder.selectRb.setFocusable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameTv.setText(data.get(position).name);
        // The checked state is set on every bind, so a recycled row drops the check it had for
        // another position.
        holder.selectRb.setChecked(position == checkedPostion);
        return convertView;
    }

    static class ViewHolder {
        RadioButton selectRb;
        TextView nameTv;
    }
}
