/*
 * A wrap-content, focusable pop-up whose list is backed by a private copy of the choices. setData
 * replaces that copy and notifies the adapter, which reads only from it. The constructor builds
 * the adapter, attaches it and the caller's click listener to the list, and only then loads the
 * first data, because setData needs the adapter to exist. Row clicks go straight to the given
 * listener with the row position.
 */
package com.calmeto.smartclient.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.Popbean;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of choices (a name, with its icon where it has one); a tap on a row goes to the listener.
 */
public class SpinnerPopwindow extends PopupWindow {
    /**
     * Filled by copying, so later changes to the caller's list show only after another setData.
     */
    private final List<Popbean> data = new ArrayList<>();
    private final BaseAdapter adapter;

    public SpinnerPopwindow(Context context, List<Popbean> list, AdapterView.OnItemClickListener itemClickListener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Fully transparent, so only the inflated layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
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
                // Rows are reused, so the icon and its visibility are reset on every bind.
                // Otherwise a recycled row could keep the icon of an earlier item.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.spiner_item_layout, parent, false);
                Popbean item = data.get(position);
                ((TextView) row.findViewById(R.id.tv_name)).setText(item.getName());
                ImageView icon = row.findViewById(R.id.status);
                icon.setImageDrawable(item.getDrawable());
                icon.setVisibility(item.getDrawable() == null ? View.GONE : View.VISIBLE);
                return row;
            }
        };
        ListView listView = view.findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        setData(list);
    }

    public void setData(List<Popbean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
