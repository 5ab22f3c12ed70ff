/*
 * Holds typed references into the svaed_account_pop_layout resource: the image view
 * accountDeleteIv and the text views accountNameTv and accountPwdTv, under a ConstraintLayout
 * root. inflate builds the tree, and bind resolves the three ids in turn, returning an instance
 * only when all three are present.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class SvaedAccountPopLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountDeleteIv;

  @NonNull
  public final TextView accountNameTv;

  @NonNull
  public final TextView accountPwdTv;

  private SvaedAccountPopLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountDeleteIv, @NonNull TextView accountNameTv,
      @NonNull TextView accountPwdTv) {
    this.rootView = rootView;
    this.accountDeleteIv = accountDeleteIv;
    this.accountNameTv = accountNameTv;
    this.accountPwdTv = accountPwdTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvaedAccountPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvaedAccountPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by addView below rather than by the inflater, and it needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.svaed_account_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvaedAccountPopLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups go account_delete_iv, account_name_tv, then account_pwd_tv. The first id that is
      // absent stops the block and is the one reported.
      id = R.id.account_delete_iv;
      ImageView accountDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteIv == null) {
        break missingId;
      }

      id = R.id.account_name_tv;
      TextView accountNameTv = ViewBindings.findChildViewById(rootView, id);
      if (accountNameTv == null) {
        break missingId;
      }

      id = R.id.account_pwd_tv;
      TextView accountPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (accountPwdTv == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout for this cast to succeed.
      return new SvaedAccountPopLayoutBinding((ConstraintLayout) rootView, accountDeleteIv,
          accountNameTv, accountPwdTv);
    }
    // Example: with both text views missing, the message names account_name_tv, because
    // account_pwd_tv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
