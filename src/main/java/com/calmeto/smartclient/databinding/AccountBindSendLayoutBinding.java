/*
 * Binds the five required children of account_bind_send_layout to final fields under a
 * ConstraintLayout root: one EditText, one Button and three TextViews. inflate produces the root
 * and passes it to bind. bind finds each child by id in field order, then either returns a
 * complete binding or throws an exception naming the first id it could not find.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class AccountBindSendLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText bindSendAddressEt;

  @NonNull
  public final TextView bindSendTitleTv;

  @NonNull
  public final TextView bindSendTopTipsTv;

  @NonNull
  public final Button sendCodeBtn;

  @NonNull
  public final TextView sendHaveCodeTv;

  /**
   * Parameter order matches both the fields and bind's final call. Since three of the arguments
   * are TextViews, swapping them would compile and silently bind the wrong views.
   */
  private AccountBindSendLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText bindSendAddressEt, @NonNull TextView bindSendTitleTv,
      @NonNull TextView bindSendTopTipsTv, @NonNull Button sendCodeBtn,
      @NonNull TextView sendHaveCodeTv) {
    this.rootView = rootView;
    this.bindSendAddressEt = bindSendAddressEt;
    this.bindSendTitleTv = bindSendTitleTv;
    this.bindSendTopTipsTv = bindSendTopTipsTv;
    this.sendCodeBtn = sendCodeBtn;
    this.sendHaveCodeTv = sendHaveCodeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBindSendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so layout parameters declared on the root in XML are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBindSendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is used even with a parent, so the inflater returns the layout's own root, which bind
    // needs, rather than parent; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.account_bind_send_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBindSendLayoutBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out to the missing-view error below.
    int id;
    missingId: {
      id = R.id.bind_send_address_et;
      // Each lookup searches only below rootView, so the root's own id is never matched here.
      EditText bindSendAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (bindSendAddressEt == null) {
        break missingId;
      }

      id = R.id.bind_send_title_tv;
      TextView bindSendTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bindSendTitleTv == null) {
        break missingId;
      }

      id = R.id.bind_send_top_tips_tv;
      TextView bindSendTopTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (bindSendTopTipsTv == null) {
        break missingId;
      }

      id = R.id.send_code_btn;
      Button sendCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeBtn == null) {
        break missingId;
      }

      id = R.id.send_have_code_tv;
      TextView sendHaveCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (sendHaveCodeTv == null) {
        break missingId;
      }

      // getRoot later returns this same cast root; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new AccountBindSendLayoutBinding((ConstraintLayout) rootView, bindSendAddressEt,
          bindSendTitleTv, bindSendTopTipsTv, sendCodeBtn, sendHaveCodeTv);
    }
    // For example, if bind_send_title_tv is absent, the first lookup succeeds and the second
    // breaks with id set to R.id.bind_send_title_tv, so the message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
