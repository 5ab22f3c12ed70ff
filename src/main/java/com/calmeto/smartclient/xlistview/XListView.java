/*
 * Adds pull-to-refresh and load-more to a ListView by measuring vertical drags in onTouchEvent. A
 * drag past the threshold at the top or the end starts one of the two and calls the listener. The
 * header is always added, while the footer is only added while load-more is enabled. The
 * refreshing and loading flags stop either action from starting again until the owner calls
 * stopRefresh or stopLoadMore once its data is in. Only the hint texts and progress bars change.
 * The list makes itself its own scroll listener and forwards each scroll to the one set from
 * outside.
 */
package com.calmeto.smartclient.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calmeto.smartclient.R;

/**
 * A ListView that refreshes when pulled down at its top and loads more when pulled up at its end
 * or when its footer is tapped; the listener is told, and stopRefresh / stopLoadMore end each.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Also hears each scroll of the list. */
    public interface OnXScrollListener extends OnScrollListener {
        void onXScrolling(View view);
    }

    /**
     * Compared with getRawY differences, so the unit is raw screen pixels. For example, a press at
     * 200 released at 265 gives dy = 65, which is past 60.
     */
    private static final int PULL_DISTANCE = 60;
    private IXListViewListener listener;
    private OnScrollListener scrollListener;
    private View header, footer;
    private TextView headerHint, headerTime, footerHint;
    private ProgressBar headerProgress, footerProgress;
    /**
     * Refresh is on by default. Load-more stays off until setPullLoadEnable(true) adds the footer,
     * because the constructor never adds it.
     */
    private boolean refreshEnable = true, loadEnable = false, refreshing = false, loading = false;
    /**
     * -1 means no press has been recorded. A release without a recorded press counts as dy = 0,
     * and a move without one changes nothing.
     */
    private float downY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The views are inflated against this list but not attached, so they get list layout
        // params before addHeaderView or addFooterView.
        header = inflater.inflate(R.layout.xlistview_header, this, false);
        headerHint = header.findViewById(R.id.xlistview_header_hint_textview);
        headerTime = header.findViewById(R.id.xlistview_header_time);
        headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
        footer = inflater.inflate(R.layout.xlistview_footer, this, false);
        footerHint = footer.findViewById(R.id.xlistview_footer_hint_textview);
        footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
        // A tap passes through the same guard as a pull, so it does nothing while load-more is
        // disabled or already running.
        footer.setOnClickListener(v -> startLoadMore());
        // The header takes adapter position 0 and counts in getCount, so getFirstVisiblePosition()
        // == 0 in onTouchEvent means the header row is showing.
        addHeaderView(header, null, false);
        resetHeader();
        resetFooter();
        // The super call is needed because this class's own setOnScrollListener only stores an
        // outside listener and would never register this list.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnable = enable;
        // Hiding the header does not remove it from position 0. refreshEnable also makes
        // startRefresh return early.
        header.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        // Comparing with the current flag keeps the footer from being added twice or removed when
        // it is absent.
        if (enable && !loadEnable) {
            addFooterView(footer, null, false);
        } else if (!enable && loadEnable) {
            removeFooterView(footer);
        }
        loadEnable = enable;
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    /**
     * Called by the owner when the refreshed data has arrived. Until then, further pulls cannot
     * start another refresh.
     */
    public void stopRefresh() {
        refreshing = false;
        resetHeader();
    }

    public void stopLoadMore() {
        loading = false;
        resetFooter();
    }

    private void resetHeader() {
        headerProgress.setVisibility(GONE);
        headerHint.setText(R.string.xlistview_header_hint_normal);
    }

    private void resetFooter() {
        footerProgress.setVisibility(GONE);
        footerHint.setText(R.string.xlistview_footer_hint_normal);
    }

    private void startRefresh() {
        // Stops repeated pulls from calling onRefresh again while the owner is still loading.
        if (refreshing || !refreshEnable) return;
        refreshing = true;
        headerProgress.setVisibility(VISIBLE);
        headerHint.setText(R.string.xlistview_header_hint_loading);
        if (listener != null) listener.onRefresh();
    }

    private void startLoadMore() {
        if (loading || !loadEnable) return;
        loading = true;
        footerProgress.setVisibility(VISIBLE);
        footerHint.setText(R.string.xlistview_header_hint_loading);
        if (listener != null) listener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A downward drag at the top only changes the hint. The refresh itself waits for
                // the release. With only the header in the list, the first and last positions are
                // both 0, so the direction of the drag alone decides which branch applies.
                if (downY >= 0 && !refreshing && getFirstVisiblePosition() == 0 && ev.getRawY() - downY > PULL_DISTANCE) {
                    headerHint.setText(R.string.xlistview_header_hint_ready);
                } else if (downY >= 0 && !loading && getLastVisiblePosition() == getCount() - 1 && downY - ev.getRawY() > PULL_DISTANCE) {
                    footerHint.setText(R.string.xlistview_footer_hint_ready);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Positive dy means the finger moved down. ACTION_CANCEL is handled like a
                // release, so a cancelled drag past the threshold still starts an action.
                float dy = downY < 0 ? 0 : ev.getRawY() - downY;
                // Cleared first so that the next gesture needs a fresh ACTION_DOWN.
                downY = -1;
                if (dy > PULL_DISTANCE && getFirstVisiblePosition() == 0) {
                    startRefresh();
                } else if (-dy > PULL_DISTANCE && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                } else {
                    if (!refreshing) resetHeader();
                    if (!loading) resetFooter();
                }
                break;
        }
        // Every event still goes to ListView, so normal scrolling and item clicks keep working.
        // The return value is ListView's.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Only stored. The list stays registered with ListView and forwards to this listener.
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // For an OnXScrollListener, onXScrolling follows onScroll on every scroll callback.
        if (scrollListener instanceof OnXScrollListener) ((OnXScrollListener) scrollListener).onXScrolling(view);
    }
}
