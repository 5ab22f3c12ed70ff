/*
 * Binds the activity_advisory_layout layout to typed references. inflate builds the view tree and
 * hands its root to bind. bind finds each required child by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Otherwise it passes every view to the
 * private constructor, which stores them in public final fields. The constructor is private and
 * called only from bind, so every instance has passed the same checks, and the title bar child is
 * kept as its own CommonActionBarBinding rather than as a plain view.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.feedBack.ScrollerEditText;
import com.calmeto.smartclient.feedBack.flowLayout.TagFlowLayout;

public final class ActivityAdvisoryLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as ConstraintLayout because bind casts it to that type, so
   * getRoot can hand it back without a further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectionTv;

  @NonNull
  public final TextView connectionTv1;

  @NonNull
  public final TextView demandSubmitTv;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final TextView fbEmailTv;

  @NonNull
  public final TextView fbNameTv;

  @NonNull
  public final TextView fbPhoneTv;

  @NonNull
  public final View fbView0;

  @NonNull
  public final View fbView1;

  @NonNull
  public final View fbView2;

  /**
   * Typed as the custom TagFlowLayout: if the view carrying this id is of another class, the
   * assignment in bind fails with a ClassCastException instead of storing a wrong reference.
   */
  @NonNull
  public final TagFlowLayout flowlayout;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final ScrollerEditText questionDescEt;

  @NonNull
  public final TextView questionDescTv;

  @NonNull
  public final TextView questionTypeTv;

  @NonNull
  public final TextView quickFeedback1;

  @NonNull
  public final TextView quickFeedback2;

  /**
   * Holds the nested binding for the included title bar, not the title bar view itself, so its
   * children are reached through this object.
   */
  @NonNull
  public final CommonActionBarBinding titleLayout;

  @NonNull
  public final View view2;

  private ActivityAdvisoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectionTv, @NonNull TextView connectionTv1,
      @NonNull TextView demandSubmitTv, @NonNull EditText emailEt, @NonNull TextView fbEmailTv,
      @NonNull TextView fbNameTv, @NonNull TextView fbPhoneTv, @NonNull View fbView0,
      @NonNull View fbView1, @NonNull View fbView2, @NonNull TagFlowLayout flowlayout,
      @NonNull EditText nameEt, @NonNull EditText phoneEt, @NonNull ScrollerEditText questionDescEt,
      @NonNull TextView questionDescTv, @NonNull TextView questionTypeTv,
      @NonNull TextView quickFeedback1, @NonNull TextView quickFeedback2,
      @NonNull CommonActionBarBinding titleLayout, @NonNull View view2) {
    this.rootView = rootView;
    this.connectionTv = connectionTv;
    this.connectionTv1 = connectionTv1;
    this.demandSubmitTv = demandSubmitTv;
    this.emailEt = emailEt;
    this.fbEmailTv = fbEmailTv;
    this.fbNameTv = fbNameTv;
    this.fbPhoneTv = fbPhoneTv;
    this.fbView0 = fbView0;
    this.fbView1 = fbView1;
    this.fbView2 = fbView2;
    this.flowlayout = flowlayout;
    this.nameEt = nameEt;
    this.phoneEt = phoneEt;
    this.questionDescEt = questionDescEt;
    this.questionDescTv = questionDescTv;
    this.questionTypeTv = questionTypeTv;
    this.quickFeedback1 = quickFeedback1;
    this.quickFeedback2 = quickFeedback2;
    this.titleLayout = titleLayout;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityAdvisoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvisoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root; with true it
    // would return parent, and bind would then search and cast the parent. A given parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_advisory_layout, parent, false);
    // Attaching needs a real parent: attachToParent true with a null parent ends in a
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvisoryLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out of it, skipping the return at its end and
    // falling through to the throw below, so only a full pass reaches the constructor.
    missingId: {
      id = R.id.connection_tv;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; lookups run in this fixed order and the first missing id ends the walk,
      // leaving later ids unchecked.
      TextView connectionTv = ViewBindings.findChildViewById(rootView, id);
      if (connectionTv == null) {
        break missingId;
      }

      id = R.id.connection_tv1;
      TextView connectionTv1 = ViewBindings.findChildViewById(rootView, id);
      if (connectionTv1 == null) {
        break missingId;
      }

      id = R.id.demand_submit_tv;
      TextView demandSubmitTv = ViewBindings.findChildViewById(rootView, id);
      if (demandSubmitTv == null) {
        break missingId;
      }

      id = R.id.email_et;
      EditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.fb_email_tv;
      TextView fbEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (fbEmailTv == null) {
        break missingId;
      }

      id = R.id.fb_name_tv;
      TextView fbNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fbNameTv == null) {
        break missingId;
      }

      id = R.id.fb_phone_tv;
      TextView fbPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (fbPhoneTv == null) {
        break missingId;
      }

      id = R.id.fb_view0;
      View fbView0 = ViewBindings.findChildViewById(rootView, id);
      if (fbView0 == null) {
        break missingId;
      }

      id = R.id.fb_view1;
      View fbView1 = ViewBindings.findChildViewById(rootView, id);
      if (fbView1 == null) {
        break missingId;
      }

      id = R.id.fb_view2;
      View fbView2 = ViewBindings.findChildViewById(rootView, id);
      if (fbView2 == null) {
        break missingId;
      }

      id = R.id.flowlayout;
      TagFlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.question_desc_et;
      ScrollerEditText questionDescEt = ViewBindings.findChildViewById(rootView, id);
      if (questionDescEt == null) {
        break missingId;
      }

      id = R.id.question_desc_tv;
      TextView questionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (questionDescTv == null) {
        break missingId;
      }

      id = R.id.question_type_tv;
      TextView questionTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTypeTv == null) {
        break missingId;
      }

      id = R.id.quick_feedback1;
      TextView quickFeedback1 = ViewBindings.findChildViewById(rootView, id);
      if (quickFeedback1 == null) {
        break missingId;
      }

      id = R.id.quick_feedback2;
      TextView quickFeedback2 = ViewBindings.findChildViewById(rootView, id);
      if (quickFeedback2 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Wraps the title bar view in its own binding before the last lookup, so the field receives
      // a CommonActionBarBinding rather than the View found above.
      CommonActionBarBinding binding_titleLayout = CommonActionBarBinding.bind(titleLayout);

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; a different root type fails here with a
      // ClassCastException even when every child was found.
      return new ActivityAdvisoryLayoutBinding((ConstraintLayout) rootView, connectionTv,
          connectionTv1, demandSubmitTv, emailEt, fbEmailTv, fbNameTv, fbPhoneTv, fbView0, fbView1,
          fbView2, flowlayout, nameEt, phoneEt, questionDescEt, questionDescTv, questionTypeTv,
          quickFeedback1, quickFeedback2, binding_titleLayout, view2);
    }
    // Example: if name_et is absent, the walk stops there with id still set to name_et's id, and
    // the message ends with that entry's full resource name in package:id/name_et form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
