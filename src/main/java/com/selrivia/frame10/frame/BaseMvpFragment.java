/*
 * Supplies a ViewBinding- and presenter-based lifecycle for fragments. onCreateView gets the
 * binding from the subclass's inflateBinding and returns its root. onViewCreated then takes the
 * model from setModel, builds a CommonPresenter from this view and that model, and only after that
 * calls setUpView and then setUpData. Network results come back through onSuccess,
 * onSuccessWithLoadType and onFailed, which log them and pass them to the subclass hooks.
 * onDestroyView ends the presenter's connection before the binding is dropped.
 */
package com.selrivia.frame10.frame;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Fragment基类
 */
public abstract class BaseMvpFragment<B extends ViewBinding, M extends ICommonModel> extends BaseFragment implements ICommonView {

    /**
     * Holds a value only between onCreateView and onDestroyView; it is null before and after, so
     * view access belongs in that window.
     */
    protected B binding;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model has to exist before the presenter is built, because the presenter receives it
        // as a constructor argument.
        mModel = setModel();

        mPresenter = new CommonPresenter(this, mModel);
        // Views are set up before setUpData starts loading, so data callbacks find the widgets
        // ready.
        setUpView();
        setUpData();
    }

    protected abstract B inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot);


    public CommonPresenter mPresenter;
    private M mModel;

    public abstract int setLayout();

    public abstract M setModel();

    public abstract void setUpView();

    public abstract void setUpData();

    @Override
    public void onDestroyView() {
        // The presenter's connection is ended while the binding is still set, and only then is the
        // binding released.
        mPresenter.finishConnected();
        if (binding != null) {
            binding = null;
        }
        super.onDestroyView();
    }

    public abstract void onDataBack(int whichApi, Object... object);

    /**
     * A loadType of 10010 ends a pull-down refresh and 10000 ends a pull-up load-more; any other
     * value leaves the refresh layout unchanged.
     */
    public void onDataBackWithLoadType(int whichApi, int loadType, Object... object){
        // 下拉刷新
        if (loadType == 10010){
            mRefreshLayout.finishRefresh();
        }
        // 上拉加载
        if (loadType == 10000){
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onSuccess(int whichApi, Object[] object) {
        showLog("netWork finish , whichApi:" + whichApi);
        onDataBack(whichApi, object);
    }

    @Override
    public void onSuccessWithLoadType(int whichApi, int loadType, Object[] object) {
        showLog("netWork finish , whichApi:" + whichApi);
        onDataBackWithLoadType(whichApi,loadType,object);
    }

    @Override
    public void onFailed(int whichApi, Throwable e) {
        // Both finish calls run because a failure does not say whether it came from a refresh or a
        // load-more; the toast only shows when a refresh layout exists.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
            showToast("网络异常");
        }
        // Falls back to "unKnow type" when e is null or its message is empty.
        showLog("netWork error , error content : " + (e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "unKnow type"));
    }

}
