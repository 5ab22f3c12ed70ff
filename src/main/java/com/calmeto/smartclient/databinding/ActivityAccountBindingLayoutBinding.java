/*
 * Binds activity_account_binding_layout, a ConstraintLayout whose four parts are included layouts,
 * each exposed as its own binding object rather than as a raw view. bind finds each included root
 * by id and passes it straight to that layout's bind, so the whole nested tree is checked before
 * the outer holder is built. A missing outer id throws here. A missing view inside an include
 * throws from that include's bind, before any later outer id is looked up.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityAccountBindingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountBindCheckLayoutBinding accountBindCheckLayout;

  @NonNull
  public final AccountBindSendLayoutBinding accountBindSendLayout;

  /**
   * Its views are reached as accountBindStatusLayout.bindStatusUnbindBtn and so on; that binding
   * casts its root to LinearLayout, so the view carrying this include id must be one.
   */
  @NonNull
  public final AccountBindStatusLayoutBinding accountBindStatusLayout;

  @NonNull
  public final CommonActionBarLayoutBinding titleLayout;

  private ActivityAccountBindingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountBindCheckLayoutBinding accountBindCheckLayout,
      @NonNull AccountBindSendLayoutBinding accountBindSendLayout,
      @NonNull AccountBindStatusLayoutBinding accountBindStatusLayout,
      @NonNull CommonActionBarLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.accountBindCheckLayout = accountBindCheckLayout;
    this.accountBindSendLayout = accountBindSendLayout;
    this.accountBindStatusLayout = accountBindStatusLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBindingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBindingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent supplies layout params only; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_account_binding_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBindingLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.account_bind_check_layout;
      View accountBindCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountBindCheckLayout == null) {
        break missingId;
      }
      AccountBindCheckLayoutBinding binding_accountBindCheckLayout = AccountBindCheckLayoutBinding.bind(accountBindCheckLayout);

      id = R.id.account_bind_send_layout;
      View accountBindSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountBindSendLayout == null) {
        break missingId;
      }
      AccountBindSendLayoutBinding binding_accountBindSendLayout = AccountBindSendLayoutBinding.bind(accountBindSendLayout);

      id = R.id.account_bind_status_layout;
      // Checked as a plain View first, then AccountBindStatusLayoutBinding.bind requires seven
      // views inside it. If one is absent it throws with that inner id, for example
      // id/tv_app_name, instead of one of the four ids here.
      View accountBindStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountBindStatusLayout == null) {
        break missingId;
      }
      AccountBindStatusLayoutBinding binding_accountBindStatusLayout = AccountBindStatusLayoutBinding.bind(accountBindStatusLayout);

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CommonActionBarLayoutBinding binding_titleLayout = CommonActionBarLayoutBinding.bind(titleLayout);

      // Fails with ClassCastException unless the root is a ConstraintLayout.
      return new ActivityAccountBindingLayoutBinding((ConstraintLayout) rootView,
          binding_accountBindCheckLayout, binding_accountBindSendLayout,
          binding_accountBindStatusLayout, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
