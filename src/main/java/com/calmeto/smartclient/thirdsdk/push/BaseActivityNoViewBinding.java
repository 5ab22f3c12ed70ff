/*
 * After the set-up of BaseActivity, onCreate sets the layout id from initLayout, builds the
 * loading dialog and calls initData last, so mContext and baseDialog are ready there.
 */
package com.calmeto.smartclient.thirdsdk.push;

import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.SkinResUtils;

/**
 * A BaseActivity with a layout from initLayout, a loading dialog and the initData step.
 */
public abstract class BaseActivityNoViewBinding extends BaseActivity {
    public Context mContext;
    public CustomProgressDialog baseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 means no layout is set here, and the subclass sets its own content in initData.
        if (initLayout() != 0) {
            setContentView(initLayout());
        }
        mContext = this;
        baseDialog = new CustomProgressDialog(mContext, getString(R.string.loading), R.drawable.frame);
        initData();
    }

    protected abstract void initData();

    protected abstract int initLayout();

    /** The skin's colour as "#RRGGBB", for the H5 pages. */
    public String getSkinColorText() {
        int skinColor = SkinResUtils.getSkinColor(this);
        if (skinColor == -1) {
            return "";
        }
        // The alpha is masked off and the value padded to six hex digits; for example 0xFF00A0E9
        // becomes "#00A0E9".
        return String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(this, skinColor));
    }
}
