package com.calmeto.commonlib.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the common library's screens: layout from initLayout, on the activity stack, then
 * initData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    protected final String TAG = getClass().getSimpleName();
    /** The loading dialog shown while a request runs. */
    public Dialog baseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        baseDialog = new ProgressDialog(this);
        if (initLayout() != 0) {
            setContentView(initLayout());
        }
        AppManager.getInstance().addActivity(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeFromStack(this);
    }

    protected abstract int initLayout();

    protected abstract void initData();
}
