/*
 * Binds Jingxiaoshangbean accounts to item_plantowner_list rows. Each row shows a fixed admin
 * picture, an enabled or disabled status icon, the user, the text from getTyple, and the group
 * name. Views are looked up once per inflated row and cached in a ViewHolder on the row tag.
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
import com.calmeto.smartclient.bean.Jingxiaoshangbean;

import java.util.List;

/**
 * Rows of a vender's accounts (distributors or plant owners): name, role, group and whether the
 * account is enabled.
 */
public class JingxiaoshangAdapter extends BaseAdapter {

    private Context context;
    private List<Jingxiaoshangbean> data;

    public JingxiaoshangAdapter(List<Jingxiaoshangbean> data, Context context) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The list is read directly, so it must be non-null.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_plantowner_list, parent, false);
            holder = new ViewHolder();
            holder.photoIv = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.statusIv = (ImageView) convertView.findViewById(R.id.iv_status);
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_name);
            holder.typeTv = (TextView) convertView.findViewById(R.id.tv_type);
            holder.groupTv = (TextView) convertView.findViewById(R.id.tv_group);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Jingxiaoshangbean bean = data.get(position);
        // Every row gets the same admin picture, whatever the account.
        holder.photoIv.setImageResource(R.drawable.admin);
        // Enabled accounts get jingxiaoshang_status and disabled ones get jingxiaoshang_statusf.
        // The icon is set on every bind, so a recycled row never shows the previous account's
        // state.
        holder.statusIv.setImageResource(bean.isEnable() ? R.drawable.jingxiaoshang_status : R.drawable.jingxiaoshang_statusf);
        holder.nameTv.setText(bean.getUser());
        holder.typeTv.setText(bean.getTyple());
        holder.groupTv.setText(bean.getGroupName());
        return convertView;
    }

    static class ViewHolder {
        ImageView photoIv;
        ImageView statusIv;
        TextView nameTv;
        TextView typeTv;
        TextView groupTv;
    }
}
