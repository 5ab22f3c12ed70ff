/*
 * Binds the five required children of the account_bind_check_layout layout to final fields under a
 * ConstraintLayout root: one EditText, two Buttons and two TextViews. The inflate methods inflate
 * the layout and hand its root to bind. bind finds each child by id in field order, then either
 * builds the binding or throws an exception naming the first missing id.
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

public final class AccountBindCheckLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText bindCheckCodeEt;

  @NonNull
  public final Button bindCheckResendBtn;

  @NonNull
  public final TextView bindCheckTopTipsTv;

  @NonNull
  public final TextView checkAddressTv;

  @NonNull
  public final Button checkSureBtn;

  /**
   * Only bind calls this, after every child has been found, so the fields are never null.
   */
  private AccountBindCheckLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText bindCheckCodeEt, @NonNull Button bindCheckResendBtn,
      @NonNull TextView bindCheckTopTipsTv, @NonNull TextView checkAddressTv,
      @NonNull Button checkSureBtn) {
    this.rootView = rootView;
    this.bindCheckCodeEt = bindCheckCodeEt;
    this.bindCheckResendBtn = bindCheckResendBtn;
    this.bindCheckTopTipsTv = bindCheckTopTipsTv;
    this.checkAddressTv = checkAddressTv;
    this.checkSureBtn = checkSureBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBindCheckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBindCheckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root, while parent, if given, still
    // supplies layout parameters. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.account_bind_check_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBindCheckLayoutBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out to the missing-view error below.
    int id;
    missingId: {
      id = R.id.bind_check_code_et;
      // The cast to EditText happens on assignment, so a view with this id but of a different
      // class throws ClassCastException instead of breaking out.
      EditText bindCheckCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (bindCheckCodeEt == null) {
        break missingId;
      }

      id = R.id.bind_check_resend_btn;
      Button bindCheckResendBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindCheckResendBtn == null) {
        break missingId;
      }

      id = R.id.bind_check_top_tips_tv;
      TextView bindCheckTopTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (bindCheckTopTipsTv == null) {
        break missingId;
      }

      id = R.id.check_address_tv;
      TextView checkAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (checkAddressTv == null) {
        break missingId;
      }

      id = R.id.check_sure_btn;
      Button checkSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkSureBtn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind rejects a root of any other type with
      // ClassCastException, even when every child was found.
      return new AccountBindCheckLayoutBinding((ConstraintLayout) rootView, bindCheckCodeEt,
          bindCheckResendBtn, bindCheckTopTipsTv, checkAddressTv, checkSureBtn);
    }
    // id still holds the id whose lookup returned null; for example, if only the last view is
    // absent, it holds R.id.check_sure_btn and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
