/*
 * Binds the R.layout.item_recharge_history row: a LinearLayout root holding eleven TextViews, most
 * of them in pairs of a value view and a matching title view. inflate creates the tree and passes
 * it to bind, which looks up each child by id in a fixed order and either builds the binding with
 * all eleven or throws NullPointerException naming the first id not found. The constructor is
 * private, so every instance comes from bind and has no unset field.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ItemRechargeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvRechargeCcid;

  @NonNull
  public final TextView tvRechargeCcidTitle;

  @NonNull
  public final TextView tvRechargeMoney;

  @NonNull
  public final TextView tvRechargeMoneyTitle;

  @NonNull
  public final TextView tvRechargeMonth;

  @NonNull
  public final TextView tvRechargeMonthTitle;

  @NonNull
  public final TextView tvRechargePn;

  @NonNull
  public final TextView tvRechargePnTitle;

  @NonNull
  public final TextView tvRechargeStatus;

  private ItemRechargeHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvOrderTime,
      @NonNull TextView tvRechargeCcid, @NonNull TextView tvRechargeCcidTitle,
      @NonNull TextView tvRechargeMoney, @NonNull TextView tvRechargeMoneyTitle,
      @NonNull TextView tvRechargeMonth, @NonNull TextView tvRechargeMonthTitle,
      @NonNull TextView tvRechargePn, @NonNull TextView tvRechargePnTitle,
      @NonNull TextView tvRechargeStatus) {
    // Plain assignment of each argument to its field; the root is kept private and exposed only
    // through getRoot.
    this.rootView = rootView;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderTime = tvOrderTime;
    this.tvRechargeCcid = tvRechargeCcid;
    this.tvRechargeCcidTitle = tvRechargeCcidTitle;
    this.tvRechargeMoney = tvRechargeMoney;
    this.tvRechargeMoneyTitle = tvRechargeMoneyTitle;
    this.tvRechargeMonth = tvRechargeMonth;
    this.tvRechargeMonthTitle = tvRechargeMonthTitle;
    this.tvRechargePn = tvRechargePn;
    this.tvRechargePnTitle = tvRechargePnTitle;
    this.tvRechargeStatus = tvRechargeStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params and the returned view
    // is the row itself; addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recharge_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is set before its search so a break leaves id naming the view that was missing; if
      // tv_order_number is absent, no other lookup runs and the error names tv_order_number.
      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_recharge_ccid;
      TextView tvRechargeCcid = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeCcid == null) {
        break missingId;
      }

      id = R.id.tv_recharge_ccid_title;
      TextView tvRechargeCcidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeCcidTitle == null) {
        break missingId;
      }

      id = R.id.tv_recharge_money;
      TextView tvRechargeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeMoney == null) {
        break missingId;
      }

      id = R.id.tv_recharge_money_title;
      TextView tvRechargeMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tv_recharge_month;
      TextView tvRechargeMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeMonth == null) {
        break missingId;
      }

      id = R.id.tv_recharge_month_title;
      TextView tvRechargeMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeMonthTitle == null) {
        break missingId;
      }

      id = R.id.tv_recharge_pn;
      TextView tvRechargePn = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePn == null) {
        break missingId;
      }

      id = R.id.tv_recharge_pn_title;
      TextView tvRechargePnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePnTitle == null) {
        break missingId;
      }

      id = R.id.tv_recharge_status;
      TextView tvRechargeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeStatus == null) {
        break missingId;
      }

      // All eleven parameters are TextViews, so the argument order here must match the
      // constructor's parameter order exactly; swapping two, such as a value and its title, still
      // compiles but binds the wrong views to the fields. The root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new ItemRechargeHistoryBinding((LinearLayout) rootView, tvOrderNumber, tvOrderTime,
          tvRechargeCcid, tvRechargeCcidTitle, tvRechargeMoney, tvRechargeMoneyTitle,
          tvRechargeMonth, tvRechargeMonthTitle, tvRechargePn, tvRechargePnTitle, tvRechargeStatus);
    }
    // getResourceName yields a package:type/entry string, e.g.
    // com.calmeto.smartclient:id/tv_recharge_status when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
