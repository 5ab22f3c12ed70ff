/*
 * A full-width pop-up built from its binding; the owner fills the list through setAdapter and
 * wires the delete, cart and recharge views. Being focusable lets it take key events, so back
 * closes it.
 */
package com.calmeto.smartclient.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calmeto.smartclient.adapter.CartCollectorsAdapter;
import com.calmeto.smartclient.databinding.PopCollectorListBinding;

/**
 * The pop-up list of the dataloggers chosen for recharging, with "delete all" and the cart icon
 * that closes it.
 */
public class GPRSCollectorsPopupWindow extends PopupWindow {
    private final PopCollectorListBinding binding;

    public GPRSCollectorsPopupWindow(Context context) {
        super(context);
        binding = PopCollectorListBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so back and touches outside it go to the pop-up first.
        setFocusable(true);
    }

    public void setAdapter(CartCollectorsAdapter adapter) {
        // The adapter is used directly, so changes to its data show in the open pop-up.
        binding.lvCollectors.setAdapter(adapter);
    }

    public void setOnDeleAllBtnClickListener(View.OnClickListener listener) {
        binding.tvDeleteAll.setOnClickListener(listener);
    }

    public void setOnCartViewClickListener(View.OnClickListener listener) {
        binding.ivCart.setOnClickListener(listener);
    }

    /**
     * The count is set as text, already formatted by the caller.
     */
    public void setCollectorCount(String count) {
        binding.tvCollectorCount.setText(count);
    }

    public void setRechargeBtnEnabled(boolean enabled) {
        // Only enables or disables the view; its click listener is set elsewhere.
        binding.tvRecharge.setEnabled(enabled);
    }

    public void setCartBg(int resId) {
        binding.ivCart.setBackgroundResource(resId);
    }
}
