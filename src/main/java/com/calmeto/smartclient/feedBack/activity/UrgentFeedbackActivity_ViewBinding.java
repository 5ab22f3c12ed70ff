/*
 * Binds the urgent feedback screen of an UrgentFeedbackActivity. The title, an image view and a
 * text view become fields, and two views get DebouncingOnClickListener wrappers that call two
 * different activity methods. unbind nulls the fields, detaches both listeners and throws if
 * repeated.
 */
package com.calmeto.smartclient.feedBack.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class UrgentFeedbackActivity_ViewBinding implements Unbinder {
    private UrgentFeedbackActivity target;
    /**
     * Both stored views have listeners: right_tv's goes to clickListener and back's to
     * onClickListener.
     */
    private View view7f0900fe;
    private View view7f090782;

    public UrgentFeedbackActivity_ViewBinding(UrgentFeedbackActivity urgentFeedbackActivity) {
        // Searches from the decor view, so the content view must already be set.
        this(urgentFeedbackActivity, urgentFeedbackActivity.getWindow().getDecorView());
    }

    public UrgentFeedbackActivity_ViewBinding(final UrgentFeedbackActivity urgentFeedbackActivity, View view) {
        this.target = urgentFeedbackActivity;
        urgentFeedbackActivity.titleTv = Utils.findRequiredViewAsType(view, R.id.title_center_tv, "field 'titleTv'", TextView.class);
        urgentFeedbackActivity.weChartIv = Utils.findRequiredViewAsType(view, R.id.wechart_iv, "field 'weChartIv'", ImageView.class);
        urgentFeedbackActivity.weChartTv = Utils.findRequiredViewAsType(view, R.id.wechart_tv, "field 'weChartTv'", TextView.class);
        // right_tv is the field refershTv and also a click target. Unlike back, its clicks go to
        // clickListener, so changes to onClickListener do not affect it.
        View findRequiredView = Utils.findRequiredView(view, R.id.right_tv, "field 'refershTv' and method 'clickListener'");
        urgentFeedbackActivity.refershTv = Utils.castView(findRequiredView, R.id.right_tv, "field 'refershTv'", TextView.class);
        this.view7f090782 = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                urgentFeedbackActivity.clickListener(view2);
            }
        });
        // back is click-only and is assigned to no activity field.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.back, "method 'onClickListener'");
        this.view7f0900fe = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                urgentFeedbackActivity.onClickListener(view2);
            }
        });
    }

    @Override
    public void unbind() {
        UrgentFeedbackActivity urgentFeedbackActivity = this.target;
        if (urgentFeedbackActivity != null) {
            this.target = null;
            urgentFeedbackActivity.titleTv = null;
            urgentFeedbackActivity.weChartIv = null;
            urgentFeedbackActivity.weChartTv = null;
            urgentFeedbackActivity.refershTv = null;
            // Detaching right_tv's listener and dropping the stored views leaves no listener
            // pointing back at the activity.
            this.view7f090782.setOnClickListener(null);
            this.view7f090782 = null;
            this.view7f0900fe.setOnClickListener(null);
            this.view7f0900fe = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
