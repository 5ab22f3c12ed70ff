/*
 * onCreateView inflates the layout and prepares mContext, the loading dialog and the permission
 * helper. onViewCreated then calls initData, so everything is ready there. isHidden follows show
 * and hide transactions. onDestroyView cancels the HTTP requests carrying the subclass's tag, so
 * replies that arrive after the view is gone are dropped.
 */
package com.calmeto.smartclient.thirdsdk.push;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Base of the tab fragments: inflates initLayout, gives mContext, a loading dialog and a
 * permission helper, runs initData, tracks whether it is hidden and cancels its requests (tagged
 * with cancelHttpTag) when its view goes.
 */
public abstract class BaseFragment extends Fragment {
    public Context mContext;
    public CustomProgressDialog baseDialog;
    protected RxPermissions rxPermissions;
    protected boolean isHidden = false;
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity, taken when the view is created; it stays null before that.
        mContext = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view itself.
        contentView = inflater.inflate(initLayout(), container, false);
        baseDialog = new CustomProgressDialog(mContext, getString(R.string.loading), R.drawable.frame);
        rxPermissions = new RxPermissions(this);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs once the view exists, so subclasses can find views through getContentView.
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only show and hide transactions change this; it starts false.
        isHidden = hidden;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests must be tagged with this same object for them to be cancelled here.
        OkHttpUtils.getInstance().cancelTag(cancelHttpTag());
    }

    /** The string, or "" when the id is unknown. */
    public String getStringRes(int strId) {
        // Before onCreateView, mContext is null, and "" is returned.
        if (mContext == null) return "";
        try {
            return mContext.getResources().getString(strId);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    public View getContentView() {
        return contentView;
    }

    public Context getMContext() {
        return mContext;
    }

    protected abstract int initLayout();

    protected abstract void initData();

    protected abstract Object cancelHttpTag();
}
