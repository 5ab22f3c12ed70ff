/*
 * Binds the feedback history screen of a FeedbackHistoryActivity. A title, a list, a refresh
 * layout and an empty-state text view become fields. The back view becomes a field whose clicks go
 * to the activity's onClickListener through a DebouncingOnClickListener. unbind nulls those
 * fields, detaches the back listener and throws if called a second time.
 */
package com.calmeto.smartclient.feedBack.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FeedbackHistoryActivity_ViewBinding implements Unbinder {
    private FeedbackHistoryActivity target;
    /**
     * Holds the back view so unbind can clear its listener; it is the only view here with one.
     */
    private View view7f0900fe;

    public FeedbackHistoryActivity_ViewBinding(FeedbackHistoryActivity feedbackHistoryActivity) {
        // Searches from the decor view, so the content view must already be set.
        this(feedbackHistoryActivity, feedbackHistoryActivity.getWindow().getDecorView());
    }

    public FeedbackHistoryActivity_ViewBinding(final FeedbackHistoryActivity feedbackHistoryActivity, View view) {
        this.target = feedbackHistoryActivity;
        feedbackHistoryActivity.titleTv = Utils.findRequiredViewAsType(view, R.id.title_center_tv, "field 'titleTv'", TextView.class);
        // back is both a field (backIv) and a click target, so it is found once and then cast.
        View findRequiredView = Utils.findRequiredView(view, R.id.back, "field 'backIv' and method 'onClickListener'");
        feedbackHistoryActivity.backIv = Utils.castView(findRequiredView, R.id.back, "field 'backIv'", ImageView.class);
        this.view7f0900fe = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                feedbackHistoryActivity.onClickListener(view2);
            }
        });
        feedbackHistoryActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Typed as the smartrefresh library's SmartRefreshLayout; a view of another type under
        // this id makes the lookup throw.
        feedbackHistoryActivity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        feedbackHistoryActivity.noDataTv = Utils.findRequiredViewAsType(view, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedbackHistoryActivity feedbackHistoryActivity = this.target;
        if (feedbackHistoryActivity != null) {
            this.target = null;
            feedbackHistoryActivity.titleTv = null;
            feedbackHistoryActivity.backIv = null;
            feedbackHistoryActivity.recyclerView = null;
            feedbackHistoryActivity.refreshLayout = null;
            feedbackHistoryActivity.noDataTv = null;
            this.view7f0900fe.setOnClickListener(null);
            this.view7f0900fe = null;
            return;
        }
        // Thrown on a second unbind, when target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
