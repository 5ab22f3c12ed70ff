/*
 * Feeds a ListView with one row per user entry from the admin user query response. getView
 * inflates the row layout only when there is no view to recycle, keeps the three child views in a
 * ViewHolder stored as the view's tag, and then fills in the user name and a role label. The list
 * is held by reference, so any change to it is seen on the next getCount or getView call.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.eneity.AdminQueryUserRsp;

import java.util.List;

public class QueryUserAdaper extends BaseAdapter {
    private Context context;
    private List<AdminQueryUserRsp.DatBean.UsersBean> dataList;

    public QueryUserAdaper(Context context, List<AdminQueryUserRsp.DatBean.UsersBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle, so the layout is inflated and a
        // fresh holder is attached as its tag. Otherwise the holder is read back from the tag,
        // which skips the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.test_user_item_layout, null);
            convertView.setTag(holder);

            holder.name = (TextView) convertView.findViewById(R.id.test_user_name_tv);
            holder.type = (TextView) convertView.findViewById(R.id.test_user_type_tv);
            holder.img = (ImageView) convertView.findViewById(R.id.test_user_img_tv);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.img.setBackgroundResource(R.drawable.admin);
        AdminQueryUserRsp.DatBean.UsersBean model = dataList.get(position);
        // A null entry leaves the name and role texts that the recycled row already showed.
        if(model != null){
            holder.name.setText(model.getUsr());
            int role = model.getRole();
            // Roles 1 and 2 share the first label, and every other role, including 0, gets the
            // second.
            if (role == 1 || role == 2){
                holder.type.setText("管理员");
            } else {
                holder.type.setText("电站业主");
            }
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView name, type;
        ImageView img;
    }
}
