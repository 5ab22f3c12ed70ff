/*
 * Binds a list of plant records to list rows, each showing a fixed plant picture, the plant name
 * and a line naming the owning user. getView inflates the row layout only when no recycled view is
 * passed in, keeping the three child views in a ViewHolder stored as the view's tag. The adapter
 * keeps the caller's list reference, so getCount follows the list's current size.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.eneity.AdminQueryPlantsRsp;

import java.util.List;

public class AdminQueryPlantAdapter extends BaseAdapter {
    private Context context;
    private List<AdminQueryPlantsRsp.DatBean.PlantBean> dataList;

    public AdminQueryPlantAdapter(Context context, List<AdminQueryPlantsRsp.DatBean.PlantBean> dataList) {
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
        // The position doubles as the item id, so ids change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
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
        AdminQueryPlantsRsp.DatBean.PlantBean plantBean = dataList.get(position);
        holder.img.setBackgroundResource(R.drawable.plant_img1);

        // A null entry keeps whatever name and user text the recycled row last showed.
        if (plantBean != null) {
            holder.name.setText(plantBean.getName());
            holder.type.setText(String.format("所属用户:%s",plantBean.getUsr()));
        }

        return convertView;
    }

    private static class ViewHolder {

        TextView name;
        TextView type;
        ImageView img;
    }
}
