/*
 * Binds the twenty-eight child views of the activity_suggestion_team_work layout, held under a
 * ConstraintLayout root, to typed public fields. These are seven EditText inputs, nine TextViews,
 * two constraint Groups, five LinearLayouts, four plain Views and one included action bar held as
 * its own CommonActionBarBinding. Both inflate methods hand the inflated root to bind. bind looks
 * the children up one by one in a fixed order, wraps the included bar in a nested binding, and
 * builds the instance only after every lookup succeeds. The first absent child ends bind with a
 * NullPointerException carrying its resource name.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivitySuggestionTeamWorkBinding implements ViewBinding {
  /**
   * Private and reached through getRoot(), which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText companyEt;

  @NonNull
  public final TextView companyTv;

  @NonNull
  public final EditText demandEt;

  /**
   * A ConstraintLayout Group is a helper view that applies visibility and elevation to the views
   * it references, so toggling this one changes several widgets at once.
   */
  @NonNull
  public final Group demandGroup;

  @NonNull
  public final TextView demandSubmitTv;

  @NonNull
  public final TextView descTv1;

  @NonNull
  public final TextView descTv2;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final EditText suggestionEt;

  @NonNull
  public final Group suggestionGroup;

  /**
   * Held as a binding rather than a view; the included bar's root view is reachable through its
   * getRoot().
   */
  @NonNull
  public final CommonActionBarBinding titleLayout;

  /**
   * Typed as plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final EditText wechartEt;

  @NonNull
  public final TextView wechartTv;

  /**
   * Private, so only bind constructs instances, and each argument has passed its null check there
   * first.
   */
  private ActivitySuggestionTeamWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText companyEt, @NonNull TextView companyTv, @NonNull EditText demandEt,
      @NonNull Group demandGroup, @NonNull TextView demandSubmitTv, @NonNull TextView descTv1,
      @NonNull TextView descTv2, @NonNull EditText emailEt, @NonNull TextView emailTv,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
      @NonNull LinearLayout layout4, @NonNull LinearLayout layout5, @NonNull EditText nameEt,
      @NonNull TextView nameTv, @NonNull EditText phoneEt, @NonNull TextView phoneTv,
      @NonNull TextView submitTv, @NonNull EditText suggestionEt, @NonNull Group suggestionGroup,
      @NonNull CommonActionBarBinding titleLayout, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull View view4, @NonNull EditText wechartEt,
      @NonNull TextView wechartTv) {
    this.rootView = rootView;
    this.companyEt = companyEt;
    this.companyTv = companyTv;
    this.demandEt = demandEt;
    this.demandGroup = demandGroup;
    this.demandSubmitTv = demandSubmitTv;
    this.descTv1 = descTv1;
    this.descTv2 = descTv2;
    this.emailEt = emailEt;
    this.emailTv = emailTv;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.nameEt = nameEt;
    this.nameTv = nameTv;
    this.phoneEt = phoneEt;
    this.phoneTv = phoneTv;
    this.submitTv = submitTv;
    this.suggestionEt = suggestionEt;
    this.suggestionGroup = suggestionGroup;
    this.titleLayout = titleLayout;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.wechartEt = wechartEt;
    this.wechartTv = wechartTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestionTeamWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestionTeamWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the new layout; with attach true the inflater
    // would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_suggestion_team_work, parent, false);
    // parent is dereferenced here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestionTeamWorkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks to the throw below, and the success path leaves
    // through the return at its end.
    missingId: {
      id = R.id.company_et;
      EditText companyEt = ViewBindings.findChildViewById(rootView, id);
      if (companyEt == null) {
        break missingId;
      }

      id = R.id.company_tv;
      TextView companyTv = ViewBindings.findChildViewById(rootView, id);
      if (companyTv == null) {
        break missingId;
      }

      id = R.id.demand_et;
      EditText demandEt = ViewBindings.findChildViewById(rootView, id);
      if (demandEt == null) {
        break missingId;
      }

      id = R.id.demand_group;
      // Group lookups work like any other view, because a Group is itself a child view of the
      // ConstraintLayout.
      Group demandGroup = ViewBindings.findChildViewById(rootView, id);
      if (demandGroup == null) {
        break missingId;
      }

      id = R.id.demand_submit_tv;
      TextView demandSubmitTv = ViewBindings.findChildViewById(rootView, id);
      if (demandSubmitTv == null) {
        break missingId;
      }

      id = R.id.desc_tv1;
      TextView descTv1 = ViewBindings.findChildViewById(rootView, id);
      if (descTv1 == null) {
        break missingId;
      }

      id = R.id.desc_tv2;
      TextView descTv2 = ViewBindings.findChildViewById(rootView, id);
      if (descTv2 == null) {
        break missingId;
      }

      id = R.id.email_et;
      EditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.email_tv;
      TextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout5;
      LinearLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.suggestion_et;
      EditText suggestionEt = ViewBindings.findChildViewById(rootView, id);
      if (suggestionEt == null) {
        break missingId;
      }

      id = R.id.suggestion_group;
      Group suggestionGroup = ViewBindings.findChildViewById(rootView, id);
      if (suggestionGroup == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The include is found as a plain View first, so its absence is reported through this
      // method's missing-id path like any other child.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Binding the included bar's own children happens here, before the remaining lookups; if
      // this call throws, the exception propagates directly and skips this method's missing-id
      // report.
      CommonActionBarBinding binding_titleLayout = CommonActionBarBinding.bind(titleLayout);

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.wechart_et;
      EditText wechartEt = ViewBindings.findChildViewById(rootView, id);
      if (wechartEt == null) {
        break missingId;
      }

      id = R.id.wechart_tv;
      TextView wechartTv = ViewBindings.findChildViewById(rootView, id);
      if (wechartTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all twenty-eight lookups and the nested bind
      // have succeeded, so a root of another type throws ClassCastException here.
      return new ActivitySuggestionTeamWorkBinding((ConstraintLayout) rootView, companyEt,
          companyTv, demandEt, demandGroup, demandSubmitTv, descTv1, descTv2, emailEt, emailTv,
          layout1, layout2, layout3, layout4, layout5, nameEt, nameTv, phoneEt, phoneTv, submitTv,
          suggestionEt, suggestionGroup, binding_titleLayout, view1, view2, view3, view4, wechartEt,
          wechartTv);
    }
    // id holds the value set just before the failed lookup; if both email_et and wechart_tv are
    // absent, email_et is reported because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
