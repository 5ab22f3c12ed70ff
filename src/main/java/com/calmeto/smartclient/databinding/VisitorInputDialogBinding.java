/*
 * Turns the visitor_input_dialog layout into one object holding typed references to its
 * RelativeLayout root and eleven child views, one of them an EditText. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or hand an already
 * inflated view straight to bind. bind looks up every child in a fixed order and builds the
 * instance only once all are found, so each public field is non-null for the life of the object.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * The constructor is private, so bind is the only way to get an instance. The fields are final, so
 * a binding keeps pointing at the same view objects even if the hierarchy is rearranged later.
 */
public final class VisitorInputDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  /**
   * The only EditText among the bound views; the other leaf views here are TextViews.
   */
  @NonNull
  public final EditText visitorCodeEt;

  @NonNull
  public final TextView visitorEmail;

  @NonNull
  public final TextView visitorEmailTxt;

  @NonNull
  public final TextView visitorPhone;

  @NonNull
  public final TextView visitorPhoneTxt;

  @NonNull
  public final TextView visitorTips;

  private VisitorInputDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout emailLayout, @NonNull LinearLayout phoneLayout,
      @NonNull TextView submit, @NonNull TextView title, @NonNull EditText visitorCodeEt,
      @NonNull TextView visitorEmail, @NonNull TextView visitorEmailTxt,
      @NonNull TextView visitorPhone, @NonNull TextView visitorPhoneTxt,
      @NonNull TextView visitorTips) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.submit = submit;
    this.title = title;
    this.visitorCodeEt = visitorCodeEt;
    this.visitorEmail = visitorEmail;
    this.visitorEmailTxt = visitorEmailTxt;
    this.visitorPhone = visitorPhone;
    this.visitorPhoneTxt = visitorPhoneTxt;
    this.visitorTips = visitorTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout_* attributes from the XML are dropped and nothing
    // is attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is always false here, and attaching is done separately below.
    View root = inflater.inflate(R.layout.visitor_input_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // Lookup runs after attaching, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static VisitorInputDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out and is reported by name.
    int id;
    // Lookups run in field order and stop at the first missing view, so only that one is reported
    // even when several are absent. For example, if both title and visitor_tips are missing, the
    // message names title.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.email_layout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.visitor_code_et;
      EditText visitorCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (visitorCodeEt == null) {
        break missingId;
      }

      id = R.id.visitor_email;
      TextView visitorEmail = ViewBindings.findChildViewById(rootView, id);
      if (visitorEmail == null) {
        break missingId;
      }

      id = R.id.visitor_email_txt;
      TextView visitorEmailTxt = ViewBindings.findChildViewById(rootView, id);
      if (visitorEmailTxt == null) {
        break missingId;
      }

      id = R.id.visitor_phone;
      TextView visitorPhone = ViewBindings.findChildViewById(rootView, id);
      if (visitorPhone == null) {
        break missingId;
      }

      id = R.id.visitor_phone_txt;
      TextView visitorPhoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (visitorPhoneTxt == null) {
        break missingId;
      }

      id = R.id.visitor_tips;
      TextView visitorTips = ViewBindings.findChildViewById(rootView, id);
      if (visitorTips == null) {
        break missingId;
      }

      // The cast assumes the view passed in is a RelativeLayout; any other root type fails here
      // with ClassCastException, after all eleven children were found.
      return new VisitorInputDialogBinding((RelativeLayout) rootView, cancel, emailLayout,
          phoneLayout, submit, title, visitorCodeEt, visitorEmail, visitorEmailTxt, visitorPhone,
          visitorPhoneTxt, visitorTips);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
