/*
 * Wraps the account_bind_status_layout view tree in a holder that exposes its LinearLayout root
 * and seven child views as final fields. Either inflate overload builds the tree and hands it to
 * bind. bind looks up each child by id in a fixed order and calls the private constructor only
 * when all of them are found. bind can also be called on a tree inflated elsewhere, such as an
 * included copy of this layout.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class AccountBindStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bindStatusRebindBtn;

  @NonNull
  public final TextView bindStatusTitleTv;

  @NonNull
  public final Button bindStatusUnbindBtn;

  @NonNull
  public final TextView bindStatusValueTv;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvBindStatusTips;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only non-null views.
   */
  private AccountBindStatusLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button bindStatusRebindBtn, @NonNull TextView bindStatusTitleTv,
      @NonNull Button bindStatusUnbindBtn, @NonNull TextView bindStatusValueTv,
      @NonNull RelativeLayout rlBg, @NonNull TextView tvAppName,
      @NonNull TextView tvBindStatusTips) {
    this.rootView = rootView;
    this.bindStatusRebindBtn = bindStatusRebindBtn;
    this.bindStatusTitleTv = bindStatusTitleTv;
    this.bindStatusUnbindBtn = bindStatusUnbindBtn;
    this.bindStatusValueTv = bindStatusValueTv;
    this.rlBg = rlBg;
    this.tvAppName = tvAppName;
    this.tvBindStatusTips = tvBindStatusTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBindStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBindStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent can supply layout params while attaching stays under
    // this method's control; with attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.account_bind_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBindStatusLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bind_status_rebind_btn;
      // findChildViewById searches the children of rootView, so rootView itself is never matched
      // by one of these ids.
      Button bindStatusRebindBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindStatusRebindBtn == null) {
        break missingId;
      }

      id = R.id.bind_status_title_tv;
      TextView bindStatusTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bindStatusTitleTv == null) {
        break missingId;
      }

      id = R.id.bind_status_unbind_btn;
      Button bindStatusUnbindBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindStatusUnbindBtn == null) {
        break missingId;
      }

      id = R.id.bind_status_value_tv;
      TextView bindStatusValueTv = ViewBindings.findChildViewById(rootView, id);
      if (bindStatusValueTv == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_bind_status_tips;
      TextView tvBindStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatusTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is given the root of a different layout.
      return new AccountBindStatusLayoutBinding((LinearLayout) rootView, bindStatusRebindBtn,
          bindStatusTitleTv, bindStatusUnbindBtn, bindStatusValueTv, rlBg, tvAppName,
          tvBindStatusTips);
    }
    // getResourceName turns the id into a package:type/name string. For example, if the rebind
    // button and title are found but bind_status_unbind_btn is not, id still holds
    // R.id.bind_status_unbind_btn and the message ends in id/bind_status_unbind_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
