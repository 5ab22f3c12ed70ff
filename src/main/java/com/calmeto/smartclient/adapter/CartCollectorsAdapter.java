/*
 * Turns a list of GPRSCollectorBean into rows that show each pn with a delete icon. A tap on that
 * icon goes to the listener given at construction, along with the row's position. The adapter
 * never changes the list itself, so what a delete does is up to the listener.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calmeto.smartclient.bean.GPRSCollectorBean;
import com.calmeto.smartclient.databinding.ItemCartCollectorBinding;

import java.util.List;

/**
 * The dataloggers chosen for recharging, each with a delete button.
 */
public class CartCollectorsAdapter extends BaseAdapter {
    private final Context context;
    private final List<GPRSCollectorBean> datas;
    /**
     * The listener receives the row position and the tapped view. It must be non-null, because
     * getView calls it without a check.
     */
    private final OnDeleteBtnClickListener listener;

    public interface OnDeleteBtnClickListener {
        void onDeleteBtnClick(int pos, View view);
    }

    public CartCollectorsAdapter(Context context, List<GPRSCollectorBean> datas, OnDeleteBtnClickListener listener) {
        this.context = context;
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh binding is inflated on every call and convertView is ignored. Each row therefore
        // gets a new click listener that captures its current position.
        ItemCartCollectorBinding binding = ItemCartCollectorBinding.inflate(LayoutInflater.from(context), parent, false);
        binding.tvPn.setText(datas.get(position).pn);
        binding.ivDelete.setOnClickListener(v -> listener.onDeleteBtnClick(position, v));
        return binding.getRoot();
    }
}
