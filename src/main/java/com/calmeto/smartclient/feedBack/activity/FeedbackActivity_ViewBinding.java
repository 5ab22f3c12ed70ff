/*
 * Binds the feedback screen's views to fields of a FeedbackActivity and sends clicks on thirteen
 * of its views to that activity's onClickListener. The constructor looks up each view by resource
 * id under a root view. Where a field needs a specific type, it casts the view. It keeps each
 * clickable view in this binding's own fields and attaches a DebouncingOnClickListener that
 * forwards the clicked view. unbind undoes this once: it nulls the activity's view fields,
 * detaches every listener and drops the stored views. The constructor needs the layout to exist
 * already.
 */
package com.calmeto.smartclient.feedBack.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It also serves as the bound/unbound flag: unbind sets it to null
     * and treats an already null value as a repeated call.
     */
    private FeedbackActivity target;
    /**
     * Each of the thirteen View fields below holds one view that got a click listener, so unbind
     * can reach it to clear that listener. Click-only views, such as submit, cancel, picture and
     * video, are assigned to no activity field, so the binding keeps them only here.
     */
    private View view7f0901b9;
    private View view7f0900fe;
    private View view7f090782;
    private View view7f090171;
    private View view7f090173;
    private View view7f090183;
    private View view7f0901ab;
    private View view7f09019e;
    private View view7f09027c;
    private View view7f09018d;
    private View view7f09072f;
    private View view7f0907fc;
    private View view7f0907fb;

    /**
     * Uses the window's decor view as the search root, so it must be called after the activity's
     * content view is set. Before that, the ids are not found and the first lookup throws.
     */
    public FeedbackActivity_ViewBinding(FeedbackActivity feedbackActivity) {
        this(feedbackActivity, feedbackActivity.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. The first id missing from the root, or a view of the wrong type,
     * throws IllegalStateException and leaves later fields unassigned. The activity parameter is
     * final because each anonymous listener captures it.
     */
    public FeedbackActivity_ViewBinding(final FeedbackActivity feedbackActivity, View view) {
        this.target = feedbackActivity;
        // The description string only feeds the error message, naming the field and method that
        // needed this id.
        View findRequiredView = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'onClickListener'");
        // castView reuses the view already found rather than looking it up again, and throws if it
        // is not an ImageView.
        feedbackActivity.back = Utils.castView(findRequiredView, R.id.back, "field 'back'", ImageView.class);
        this.view7f0900fe = findRequiredView;
        // After a click, DebouncingOnClickListener ignores further clicks on any debounced view
        // until the main thread runs the re-enable step it posts, so a double tap reaches
        // onClickListener once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                feedbackActivity.onClickListener(view2);
            }
        });
        // Bound as a field only, with no listener, so it needs no stored view for unbind.
        feedbackActivity.titleTv = Utils.findRequiredViewAsType(view, R.id.title_center_tv, "field 'titleTv'", TextView.class);
        // right_tv is both a field and a click target, like back above; the six category buttons
        // that follow repeat this pattern.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.right_tv, "field 'rightTv' and method 'onClickListener'");
        feedbackActivity.rightTv = Utils.castView(findRequiredView2, R.id.right_tv, "field 'rightTv'", TextView.class);
        this.view7f090782 = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                feedbackActivity.onClickListener(view2);
            }
        });
        // Every clickable view here, these six buttons included, calls the same onClickListener
        // with the clicked view as its only input.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.btn_app, "field 'btnApp' and method 'onClickListener'");
        feedbackActivity.btnApp = Utils.castView(findRequiredView3, R.id.btn_app, "field 'btnApp'", TextView.class);
        this.view7f090171 = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                feedbackActivity.onClickListener(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.btn_web, "field 'btnWeb' and method 'onClickListener'");
        feedbackActivity.btnWeb = Utils.castView(findRequiredView4, R.id.btn_web, "field 'btnWeb'", TextView.class);
        this.view7f0901ab = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                feedbackActivity.onClickListener(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.btn_box, "field 'btnBox' and method 'onClickListener'");
        feedbackActivity.btnBox = Utils.castView(findRequiredView5, R.id.btn_box, "field 'btnBox'", TextView.class);
        this.view7f090173 = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                feedbackActivity.onClickListener(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.btn_hardware, "field 'btnHardware' and method 'onClickListener'");
        feedbackActivity.btnHardware = Utils.castView(findRequiredView6, R.id.btn_hardware, "field 'btnHardware'", TextView.class);
        this.view7f090183 = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                feedbackActivity.onClickListener(view2);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.btn_sale, "field 'btnSale' and method 'onClickListener'");
        feedbackActivity.btnSale = Utils.castView(findRequiredView7, R.id.btn_sale, "field 'btnSale'", TextView.class);
        this.view7f09019e = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                feedbackActivity.onClickListener(view2);
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, R.id.btn_other, "field 'btnOther' and method 'onClickListener'");
        feedbackActivity.btnOther = Utils.castView(findRequiredView8, R.id.btn_other, "field 'btnOther'", TextView.class);
        this.view7f09018d = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                feedbackActivity.onClickListener(view2);
            }
        });
        // The four text inputs, the layout and the list are fields only, with no listener, so
        // unbind just nulls them.
        feedbackActivity.questionTitleEt = Utils.findRequiredViewAsType(view, R.id.question_title_et, "field 'questionTitleEt'", EditText.class);
        feedbackActivity.questionDescEt = Utils.findRequiredViewAsType(view, R.id.question_desc_et, "field 'questionDescEt'", EditText.class);
        feedbackActivity.phoneEt = Utils.findRequiredViewAsType(view, R.id.phone_et, "field 'phoneEt'", EditText.class);
        feedbackActivity.emailEt = Utils.findRequiredViewAsType(view, R.id.email_et, "field 'emailEt'", EditText.class);
        // The field name selectLayout differs from its id buttom_lay; the description string names
        // the field so a failed lookup points to the Java side.
        feedbackActivity.selectLayout = Utils.findRequiredViewAsType(view, R.id.buttom_lay, "field 'selectLayout'", LinearLayout.class);
        feedbackActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // From here on the views are click-only: the description mentions just the method, nothing
        // is assigned to the activity, and the stored view field is the only reference kept.
        View findRequiredView9 = Utils.findRequiredView(view, R.id.demand_submit_tv, "method 'onClickListener'");
        this.view7f09027c = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                feedbackActivity.onClickListener(view2);
            }
        });
        View findRequiredView10 = Utils.findRequiredView(view, R.id.quick_feedback2, "method 'onClickListener'");
        this.view7f09072f = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                feedbackActivity.onClickListener(view2);
            }
        });
        View findRequiredView11 = Utils.findRequiredView(view, R.id.select_pic, "method 'onClickListener'");
        this.view7f0907fb = findRequiredView11;
        findRequiredView11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                feedbackActivity.onClickListener(view2);
            }
        });
        View findRequiredView12 = Utils.findRequiredView(view, R.id.select_video, "method 'onClickListener'");
        this.view7f0907fc = findRequiredView12;
        findRequiredView12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                feedbackActivity.onClickListener(view2);
            }
        });
        View findRequiredView13 = Utils.findRequiredView(view, R.id.cancel, "method 'onClickListener'");
        this.view7f0901b9 = findRequiredView13;
        findRequiredView13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                feedbackActivity.onClickListener(view2);
            }
        });
    }

    /**
     * Call once, when the activity's views are going away; a second call throws because target is
     * already null.
     */
    @Override
    public void unbind() {
        FeedbackActivity feedbackActivity = this.target;
        if (feedbackActivity != null) {
            // target is cleared first, so this binding holds no reference to the activity after it
            // returns.
            this.target = null;
            // After this, any activity code that reads one of these fields gets null.
            feedbackActivity.back = null;
            feedbackActivity.titleTv = null;
            feedbackActivity.rightTv = null;
            feedbackActivity.btnApp = null;
            feedbackActivity.btnWeb = null;
            feedbackActivity.btnBox = null;
            feedbackActivity.btnHardware = null;
            feedbackActivity.btnSale = null;
            feedbackActivity.btnOther = null;
            feedbackActivity.questionTitleEt = null;
            feedbackActivity.questionDescEt = null;
            feedbackActivity.phoneEt = null;
            feedbackActivity.emailEt = null;
            feedbackActivity.selectLayout = null;
            feedbackActivity.recyclerView = null;
            // Each stored view loses its listener before the reference is dropped. This breaks the
            // path from the view back to the activity through the captured parameter.
            this.view7f0900fe.setOnClickListener(null);
            this.view7f0900fe = null;
            this.view7f090782.setOnClickListener(null);
            this.view7f090782 = null;
            this.view7f090171.setOnClickListener(null);
            this.view7f090171 = null;
            this.view7f0901ab.setOnClickListener(null);
            this.view7f0901ab = null;
            this.view7f090173.setOnClickListener(null);
            this.view7f090173 = null;
            this.view7f090183.setOnClickListener(null);
            this.view7f090183 = null;
            this.view7f09019e.setOnClickListener(null);
            this.view7f09019e = null;
            this.view7f09018d.setOnClickListener(null);
            this.view7f09018d = null;
            this.view7f09027c.setOnClickListener(null);
            this.view7f09027c = null;
            this.view7f09072f.setOnClickListener(null);
            this.view7f09072f = null;
            this.view7f0907fb.setOnClickListener(null);
            this.view7f0907fb = null;
            this.view7f0907fc.setOnClickListener(null);
            this.view7f0907fc = null;
            this.view7f0901b9.setOnClickListener(null);
            this.view7f0901b9 = null;
            return;
        }
        // Reached only when target is already null, meaning unbind already ran on this binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
