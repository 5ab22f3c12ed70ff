/*
 * Feeds a list view of accounts from a list of Jingxiaoshangbean, one row per entry, and keeps
 * each row's check state in the isSelected map keyed by position. getCount fills in false for any
 * index not yet in the map before the list draws. getView binds the bean's fields and sets the box
 * from the map. The box ignores clicks, so a row's check comes only from isSelected: whatever
 * changes a check must update the map and redraw the list.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.Jingxiaoshangbean;

import java.util.HashMap;
import java.util.List;

/**
 * Accounts with a check box each, for enabling, disabling or moving several at once. isSelected
 * holds each row's check, by index into the list; every row has an entry (false until checked).
 */
public class VenderUserAdminAdapter extends BaseAdapter {

    /**
     * Static, so every instance of this adapter shares one map and it outlives any of them. Keys
     * are positions, not beans, so a check belongs to whatever entry sits at that index.
     */
    public static HashMap<Integer, Boolean> isSelected = new HashMap<>();

    private Context context;
    private List<Jingxiaoshangbean> data;

    public VenderUserAdminAdapter(List<Jingxiaoshangbean> data, Context context) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Rows loaded since the last count start unchecked.
        for (int i = 0; i < data.size(); i++) {
            // Only missing keys are added, so checks already made survive a recount, and keys past
            // the current size are never removed. Example: 3 rows with index 1 checked, then 2
            // more loaded: keys 3 and 4 become false and 1 stays true.
            if (!isSelected.containsKey(i)) {
                isSelected.put(i, false);
            }
        }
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
        // Inflates only when the list offers no row for reuse. A reused row keeps its holder in
        // the tag, so every view below must be set on each call or it would show a previous row's
        // values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vender_owner_admin, parent, false);
            holder = new ViewHolder();
            holder.selectCb = (CheckBox) convertView.findViewById(R.id.cb_select_status);
            holder.photoIv = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.statusIv = (ImageView) convertView.findViewById(R.id.iv_status);
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_name);
            holder.typeTv = (TextView) convertView.findViewById(R.id.tv_type);
            holder.groupTv = (TextView) convertView.findViewById(R.id.tv_group_name);
            // The row's click toggles the box (the screen's item listener).
            holder.selectCb.setClickable(false);
            holder.selectCb.setFocusable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Jingxiaoshangbean bean = data.get(position);
        holder.photoIv.setImageResource(R.drawable.admin);
        holder.statusIv.setImageResource(bean.isEnable() ? R.drawable.jingxiaoshang_status : R.drawable.jingxiaoshang_statusf);
        holder.nameTv.setText(bean.getUser());
        holder.typeTv.setText(bean.getTyple());
        holder.groupTv.setText(bean.getGroupName());
        // The null check covers a position not yet in the map, such as data added after the last
        // getCount; that row shows unchecked.
        Boolean checked = isSelected.get(position);
        holder.selectCb.setChecked(checked != null && checked);
        return convertView;
    }

    public static class ViewHolder {
        public CheckBox selectCb;
        ImageView photoIv;
        ImageView statusIv;
        TextView nameTv;
        TextView typeTv;
        TextView groupTv;
    }
}
