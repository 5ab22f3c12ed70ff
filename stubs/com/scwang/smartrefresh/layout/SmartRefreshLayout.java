/*
 * Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served), with the members the app
 * calls: a container around one scrolling view. Pulled down while the view is at its top it refreshes,
 * pulled up while the view is at its end it loads more; the listener is told, and finishRefresh /
 * finishLoadMore (at once or after a delay) end each. A thin bar at the top or bottom shows that one runs.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true, refreshing, loading;
    private final ProgressBar bar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setIndeterminate(true);
        bar.setVisibility(GONE);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Starts a refresh as if pulled; false when refreshing is off or one is running. */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        showBar(Gravity.TOP);
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    private boolean startLoadMore() {
        if (!enableLoadMore || refreshing || loading) return false;
        loading = true;
        showBar(Gravity.BOTTOM);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        return true;
    }

    private void showBar(int gravity) {
        if (bar.getParent() == null) {
            addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        }
        ((LayoutParams) bar.getLayoutParams()).gravity = gravity;
        bar.setVisibility(VISIBLE);
        bar.bringToFront();
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        handler.postDelayed(() -> {
            refreshing = false;
            if (!loading) bar.setVisibility(GONE);
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        handler.postDelayed(() -> {
            loading = false;
            if (!refreshing) bar.setVisibility(GONE);
        }, delayed);
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != bar) return getChildAt(i);
        }
        return null;
    }

    /** Takes the gesture once it pulls past the threshold where the content can scroll no further. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = ev.getY() - downY, threshold = 48 * getResources().getDisplayMetrics().density;
            if (dy > threshold && !content.canScrollVertically(-1)) {
                // A refresh or load-more starts here as soon as the move passes 48 dp, before the
                // finger lifts, whereas SmartRefreshLayout starts one only when the pull is
                // released past its trigger point.
                return autoRefresh();
            }
            if (-dy > threshold && !content.canScrollVertically(1)) {
                return startLoadMore();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return refreshing || loading || super.onTouchEvent(ev);
    }
}
