/*
 * Shows GPRSTariffPackageBean entries as rows of price and description and marks at most one as
 * selected. clickItem stores the chosen position and triggers a full rebind. getView then sets the
 * selected state on the row whose position matches.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calmeto.smartclient.bean.GPRSTariffPackageBean;
import com.calmeto.smartclient.databinding.ItemTariffBinding;

import java.util.List;

/**
 * The tariff packages of a GPRS recharge, one of them marked as chosen.
 */
public class TariffPackageAdapter extends BaseAdapter {
    private final Context context;
    private final List<GPRSTariffPackageBean> datas;
    /**
     * The default of -1 means no package is selected.
     */
    private int selected = -1;

    public TariffPackageAdapter(Context context, List<GPRSTariffPackageBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void clickItem(int position) {
        selected = position;
        // The full rebind refreshes every visible row, so the previously chosen row loses its
        // selected state.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        // A new binding is inflated on every call and convertView is ignored, so no row keeps a
        // stale selected state.
        ItemTariffBinding binding = ItemTariffBinding.inflate(LayoutInflater.from(context), parent, false);
        GPRSTariffPackageBean bean = datas.get(position);
        binding.tvMoney.setText(bean.sellPrice);
        binding.tvMonth.setText(bean.desc);
        // This sets the selected state on the row's root view, which selector drawables in the row
        // can react to.
        binding.getRoot().setSelected(position == selected);
        return binding.getRoot();
    }
}
