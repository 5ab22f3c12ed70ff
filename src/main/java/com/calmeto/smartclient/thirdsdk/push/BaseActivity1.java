/*
 * The subclass supplies a binding and, optionally, a layout id. onCreate first runs the set-up of
 * BaseActivity, then sets the content and builds the loading dialog. It calls initData last, so
 * binding, mContext and baseDialog are ready there.
 */
package com.calmeto.smartclient.thirdsdk.push;

import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.SkinResUtils;

/**
 * A BaseActivity with a view binding as its content, a loading dialog and the initLayout /
 * initData steps; the binding's root replaces any layout set from initLayout.
 */
public abstract class BaseActivity1<B extends ViewBinding> extends BaseActivity {
    public Context mContext;
    public CustomProgressDialog baseDialog;
    protected B binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLayout is called twice, so it should return the same id each time. The layout it
        // gives is shown only until the binding root replaces it below.
        if (initLayout() != 0) {
            setContentView(initLayout());
        }
        mContext = this;
        baseDialog = new CustomProgressDialog(mContext, getString(R.string.loading), R.drawable.frame);
        // The subclass must return a binding that is already inflated, because its root becomes
        // the content.
        binding = getBindingClass();
        setContentView(binding.getRoot());
        initData();
    }

    protected abstract void initData();

    protected abstract B getBindingClass();

    protected abstract int initLayout();

    /** The skin's colour as "#RRGGBB", for the H5 pages. */
    public String getSkinColorText() {
        int skinColor = SkinResUtils.getSkinColor(this);
        if (skinColor == -1) {
            return "";
        }
        // getColor gives an ARGB int; the mask drops the alpha and %06X pads to six digits, so
        // 0xFF3A7BD5 becomes "#3A7BD5".
        return String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(this, skinColor));
    }
}
