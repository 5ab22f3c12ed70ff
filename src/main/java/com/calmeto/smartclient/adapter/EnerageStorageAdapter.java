/*
 * Binds EnergyStorageBean entries to enerage_storage_item rows: a name, the sn, the device
 * address, and a status dot chosen from the bean's status code. The four views are looked up once
 * per inflated row and kept in a Viewholder tag.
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
import com.calmeto.smartclient.bean.EnergyStorageBean;

import java.util.List;

/**
 * Shows a plant's energy storage devices: name (or pn), sn, address and a status dot.
 */
public class EnerageStorageAdapter extends BaseAdapter {
    private List<EnergyStorageBean> data;
    private Context context;

    public EnerageStorageAdapter(List<EnergyStorageBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Viewholder holder;
        if (view == null) {
            holder = new Viewholder();
            // The row is inflated without a parent, so the root's XML layout parameters are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.enerage_storage_item, null);
            holder.status = (ImageView) view.findViewById(R.id.status);
            holder.name = (TextView) view.findViewById(R.id.nametv);
            holder.sn = (TextView) view.findViewById(R.id.sntv);
            holder.addar = (TextView) view.findViewById(R.id.addar);
            view.setTag(holder);
        } else {
            holder = (Viewholder) view.getTag();
        }
        EnergyStorageBean bean = data.get(i);
        // A null or empty name falls back to the pn.
        holder.name.setText(!TextUtils.isEmpty(bean.getName()) ? bean.getName() : bean.getPn());
        holder.sn.setText(bean.getSn());
        holder.addar.setText(bean.getDeviceAddress());
        int dot;
        // Status codes 0 to 3 each map to their own dot drawable. Any other value, negatives
        // included, gets the yellow dot. For example, status 2 picks redyuandian and status 7
        // picks yellowyuandian.
        switch (bean.getStatus()) {
            case 0:
                dot = R.drawable.greenyuandian;
                break;
            case 1:
                dot = R.drawable.huiseyuandian;
                break;
            case 2:
                dot = R.drawable.redyuandian;
                break;
            case 3:
                dot = R.drawable.point_blue;
                break;
            default:
                dot = R.drawable.yellowyuandian;
                break;
        }
        // The dot is set as the ImageView's background, not its image source. It is set on every
        // bind, so a recycled row never keeps an old dot.
        holder.status.setBackgroundResource(dot);
        return view;
    }

    class Viewholder {
        ImageView status;
        TextView name, sn, addar;
    }
}
