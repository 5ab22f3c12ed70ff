/*
 * A full-width, focusable pop-up around the tariff layout that exposes three hooks: the grid's
 * adapter, the grid's item clicks and the recharge button's clicks. What the grid shows and what a
 * click does are left entirely to the caller through these setters.
 */
package com.calmeto.smartclient.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.calmeto.smartclient.databinding.PopTariffBinding;

/**
 * The pop-up grid of tariff packages for a GPRS recharge, with the button that goes on to the order.
 */
public class TariffPackagePopupWindow extends PopupWindow {
    private final PopTariffBinding binding;

    public TariffPackagePopupWindow(Context context) {
        super(context);
        binding = PopTariffBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }

    public void setAdapter(ListAdapter adapter) {
        binding.gvTariff.setAdapter(adapter);
    }

    public void setItemOnClickListener(AdapterView.OnItemClickListener listener) {
        binding.gvTariff.setOnItemClickListener(listener);
    }

    /**
     * Only the recharge button gets this listener, not the pop-up's content as a whole.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        binding.btnRecharge.setOnClickListener(listener);
    }
}
