/*
 * Binds Databean entries to data_item rows that show each title and message. The two text views
 * are cached in a Viewholder tag, so recycled rows skip the lookups.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.Databean;

import java.util.List;

/**
 * Shows a device's data as rows of a title and its value.
 */
public class Dataadapter extends BaseAdapter {
    private List<Databean> data;
    private Context context;

    public Dataadapter(List<Databean> data, Context context) {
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
            // applied and the ListView's defaults are used.
            view = LayoutInflater.from(context).inflate(R.layout.data_item, null);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.message = (TextView) view.findViewById(R.id.message);
            view.setTag(holder);
        } else {
            // A recycled row already carries the holder stored in the branch above.
            holder = (Viewholder) view.getTag();
        }
        Databean databean = data.get(i);
        holder.title.setText(databean.getTitle());
        holder.message.setText(databean.getMessage());
        return view;
    }

    class Viewholder {
        TextView title, message;
    }
}
