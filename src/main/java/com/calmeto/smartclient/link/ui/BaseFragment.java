/*
 * Fragment base that keeps one root view for its whole life. The first onCreateView builds it and
 * runs initViews and then initData. Later calls return the same view, so both setup methods run
 * once per instance. mAttached tracks the span between onAttach and onDetach.
 */
package com.calmeto.smartclient.link.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the link pages: builds the root view once, then initViews and initData, and keeps the
 * host activity and whether the page is attached.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected boolean mAttached;
    protected View mRootView;

    public interface onFragmentChangeListener {
        void onFragmentChange(BaseFragment newFragment);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        mAttached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // mActivity is not cleared, so it keeps the last host after detach. Check mAttached before
        // using it.
        mAttached = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the view. Subclasses keep their view references and loaded
        // data across view recreation.
        if (mRootView == null) {
            mRootView = initRootView(inflater);
            initViews(mRootView);
            initData();
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    protected abstract View initRootView(LayoutInflater inflater);

    protected abstract void initViews(View rootView);

    protected abstract void initData();
}
