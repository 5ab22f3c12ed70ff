/*
 * Binds the suggestion and team-work screen of a SuggestionAndTeamWorkActivity. Seven text inputs,
 * the title and two ConstraintLayout Groups become activity fields. back, demand_submit_tv and
 * submit_tv each send their clicks to the activity's single onClickListener through a
 * DebouncingOnClickListener. The three clickable views are kept only in this binding, which unbind
 * uses to detach their listeners after nulling the activity fields. A second unbind throws.
 */
package com.calmeto.smartclient.feedBack.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class SuggestionAndTeamWorkActivity_ViewBinding implements Unbinder {
    private SuggestionAndTeamWorkActivity target;
    /**
     * One field per clickable view; none of the three is exposed on the activity.
     */
    private View view7f0900fe;
    private View view7f09027c;
    private View view7f09089a;

    public SuggestionAndTeamWorkActivity_ViewBinding(SuggestionAndTeamWorkActivity suggestionAndTeamWorkActivity) {
        // The decor view is the search root, so the content view has to be set before this runs.
        this(suggestionAndTeamWorkActivity, suggestionAndTeamWorkActivity.getWindow().getDecorView());
    }

    public SuggestionAndTeamWorkActivity_ViewBinding(final SuggestionAndTeamWorkActivity suggestionAndTeamWorkActivity, View view) {
        this.target = suggestionAndTeamWorkActivity;
        // All ten fields are required. A missing id or wrong type throws IllegalStateException and
        // stops binding there, leaving later fields and all listeners unset.
        suggestionAndTeamWorkActivity.titleTv = Utils.findRequiredViewAsType(view, R.id.title_center_tv, "field 'titleTv'", TextView.class);
        suggestionAndTeamWorkActivity.suggestionEt = Utils.findRequiredViewAsType(view, R.id.suggestion_et, "field 'suggestionEt'", EditText.class);
        suggestionAndTeamWorkActivity.nameEt = Utils.findRequiredViewAsType(view, R.id.name_et, "field 'nameEt'", EditText.class);
        suggestionAndTeamWorkActivity.phoneEt = Utils.findRequiredViewAsType(view, R.id.phone_et, "field 'phoneEt'", EditText.class);
        suggestionAndTeamWorkActivity.companyEt = Utils.findRequiredViewAsType(view, R.id.company_et, "field 'companyEt'", EditText.class);
        suggestionAndTeamWorkActivity.emailEt = Utils.findRequiredViewAsType(view, R.id.email_et, "field 'emailEt'", EditText.class);
        suggestionAndTeamWorkActivity.wechartEt = Utils.findRequiredViewAsType(view, R.id.wechart_et, "field 'wechartEt'", EditText.class);
        suggestionAndTeamWorkActivity.demandEt = Utils.findRequiredViewAsType(view, R.id.demand_et, "field 'demandEt'", EditText.class);
        // A ConstraintLayout Group applies its visibility to the views it references, so each of
        // these two fields lets the activity show or hide a whole set of views at once.
        suggestionAndTeamWorkActivity.suggestionGroup = Utils.findRequiredViewAsType(view, R.id.suggestion_group, "field 'suggestionGroup'", Group.class);
        suggestionAndTeamWorkActivity.demandGroup = Utils.findRequiredViewAsType(view, R.id.demand_group, "field 'demandGroup'", Group.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.back, "method 'onClickListener'");
        this.view7f0900fe = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                suggestionAndTeamWorkActivity.onClickListener(view2);
            }
        });
        // Two separate submit views, demand_submit_tv and submit_tv, share the one
        // onClickListener, which gets the clicked view as its only input.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.demand_submit_tv, "method 'onClickListener'");
        this.view7f09027c = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                suggestionAndTeamWorkActivity.onClickListener(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.submit_tv, "method 'onClickListener'");
        this.view7f09089a = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                suggestionAndTeamWorkActivity.onClickListener(view2);
            }
        });
    }

    @Override
    public void unbind() {
        SuggestionAndTeamWorkActivity suggestionAndTeamWorkActivity = this.target;
        // target is non-null only between construction and the first unbind.
        if (suggestionAndTeamWorkActivity != null) {
            this.target = null;
            suggestionAndTeamWorkActivity.titleTv = null;
            suggestionAndTeamWorkActivity.suggestionEt = null;
            suggestionAndTeamWorkActivity.nameEt = null;
            suggestionAndTeamWorkActivity.phoneEt = null;
            suggestionAndTeamWorkActivity.companyEt = null;
            suggestionAndTeamWorkActivity.emailEt = null;
            suggestionAndTeamWorkActivity.wechartEt = null;
            suggestionAndTeamWorkActivity.demandEt = null;
            suggestionAndTeamWorkActivity.suggestionGroup = null;
            suggestionAndTeamWorkActivity.demandGroup = null;
            // Listeners are detached in attach order and each view reference is dropped, so the
            // views no longer reach the activity through the captured parameter.
            this.view7f0900fe.setOnClickListener(null);
            this.view7f0900fe = null;
            this.view7f09027c.setOnClickListener(null);
            this.view7f09027c = null;
            this.view7f09089a.setOnClickListener(null);
            this.view7f09089a = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
