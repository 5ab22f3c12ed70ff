/*
 * Binds the help-and-feedback screen of a HelpAndFeedbackActivity. The title, a plain view named
 * view3 and layout4 become fields. back and layout1 through layout5 are wired so each click
 * reaches the activity's onClickListener with the clicked view. Every listener is a
 * DebouncingOnClickListener, and the binding keeps each listened view for unbind. unbind clears
 * the three fields, detaches all six listeners and throws on a second call.
 */
package com.calmeto.smartclient.feedBack.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class HelpAndFeedbackActivity_ViewBinding implements Unbinder {
    private HelpAndFeedbackActivity target;
    /**
     * These six fields hold the clickable views; only layout4 also appears on the activity, as
     * bussessLayout.
     */
    private View view7f0900fe;
    private View view7f0904cf;
    private View view7f0904d0;
    private View view7f0904d2;
    private View view7f0904d1;
    private View view7f0904d3;

    public HelpAndFeedbackActivity_ViewBinding(HelpAndFeedbackActivity helpAndFeedbackActivity) {
        // Looks views up under the decor view, so call it after the content view is set.
        this(helpAndFeedbackActivity, helpAndFeedbackActivity.getWindow().getDecorView());
    }

    public HelpAndFeedbackActivity_ViewBinding(final HelpAndFeedbackActivity helpAndFeedbackActivity, View view) {
        this.target = helpAndFeedbackActivity;
        helpAndFeedbackActivity.titleTv = Utils.findRequiredViewAsType(view, R.id.title_center_tv, "field 'titleTv'", TextView.class);
        // view3 stays a plain View: findRequiredView is used without a cast, so any view type
        // under that id is accepted.
        helpAndFeedbackActivity.view3 = Utils.findRequiredView(view, R.id.view3, "field 'view3'");
        // layout4 is the only layout that is both a field and a click target. Its cast to
        // RelativeLayout throws if the layout has another type there.
        View findRequiredView = Utils.findRequiredView(view, R.id.layout4, "field 'bussessLayout' and method 'onClickListener'");
        helpAndFeedbackActivity.bussessLayout = Utils.castView(findRequiredView, R.id.layout4, "field 'bussessLayout'", RelativeLayout.class);
        this.view7f0904d2 = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                helpAndFeedbackActivity.onClickListener(view2);
            }
        });
        // back, layout1, layout2, layout3 and layout5 are click-only. Nothing is assigned to the
        // activity, so the fields in this binding are the only references kept for unbind.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.back, "method 'onClickListener'");
        this.view7f0900fe = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                helpAndFeedbackActivity.onClickListener(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.layout1, "method 'onClickListener'");
        this.view7f0904cf = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                helpAndFeedbackActivity.onClickListener(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.layout2, "method 'onClickListener'");
        this.view7f0904d0 = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                helpAndFeedbackActivity.onClickListener(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.layout3, "method 'onClickListener'");
        this.view7f0904d1 = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                helpAndFeedbackActivity.onClickListener(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.layout5, "method 'onClickListener'");
        this.view7f0904d3 = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                helpAndFeedbackActivity.onClickListener(view2);
            }
        });
    }

    @Override
    public void unbind() {
        HelpAndFeedbackActivity helpAndFeedbackActivity = this.target;
        // Checks before doing anything else, unlike the other bindings' trailing throw but with
        // the same effect: a second call throws before anything changes.
        if (helpAndFeedbackActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        helpAndFeedbackActivity.titleTv = null;
        helpAndFeedbackActivity.view3 = null;
        helpAndFeedbackActivity.bussessLayout = null;
        // Listeners are cleared in the order the constructor attached them, starting with layout4.
        this.view7f0904d2.setOnClickListener(null);
        this.view7f0904d2 = null;
        this.view7f0900fe.setOnClickListener(null);
        this.view7f0900fe = null;
        this.view7f0904cf.setOnClickListener(null);
        this.view7f0904cf = null;
        this.view7f0904d0.setOnClickListener(null);
        this.view7f0904d0 = null;
        this.view7f0904d1.setOnClickListener(null);
        this.view7f0904d1 = null;
        this.view7f0904d3.setOnClickListener(null);
        this.view7f0904d3 = null;
    }
}
