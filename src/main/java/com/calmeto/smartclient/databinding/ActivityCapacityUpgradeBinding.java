/*
 * Binds a LinearLayout-rooted screen to typed public fields: text views, image views,
 * RelativeLayouts, LinearLayouts, a plain View and an XListView. The inflate overloads inflate the
 * layout without attaching and pass its root to bind. bind looks each ID up among the root's
 * children in field order and throws a NullPointerException naming the first one missing. The root
 * is exposed twice, through getRoot and through the main field, which bind takes by casting the
 * root rather than by lookup.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.xlistview.XListView;

public final class ActivityCapacityUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView chuli;

  @NonNull
  public final ImageView collectorTypeIv;

  @NonNull
  public final LinearLayout collectorTypeLayout;

  @NonNull
  public final TextView collectorTypeTv;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView loadCountIv;

  @NonNull
  public final TextView loadCountTv;

  /**
   * Same object as rootView and getRoot(); bind assigns it by casting the root instead of
   * searching children.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlRechargeRecords;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final TextView tvCollectorCount;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvRecords;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so any view class under ID view1 is accepted.
   */
  @NonNull
  public final View view1;

  /**
   * bind checks only that a view with this ID exists and can be cast to XListView.
   */
  @NonNull
  public final XListView xlvGprsCollectors;

  private ActivityCapacityUpgradeBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView chuli, @NonNull ImageView collectorTypeIv,
      @NonNull LinearLayout collectorTypeLayout, @NonNull TextView collectorTypeTv,
      @NonNull ImageView ivCart, @NonNull ImageView loadCountIv, @NonNull TextView loadCountTv,
      @NonNull LinearLayout main, @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlRechargeRecords, @NonNull LinearLayout sortLayout,
      @NonNull TextView tvCollectorCount, @NonNull TextView tvRecharge, @NonNull TextView tvRecords,
      @NonNull TextView tvTitle, @NonNull View view1, @NonNull XListView xlvGprsCollectors) {
    this.rootView = rootView;
    this.back = back;
    this.chuli = chuli;
    this.collectorTypeIv = collectorTypeIv;
    this.collectorTypeLayout = collectorTypeLayout;
    this.collectorTypeTv = collectorTypeTv;
    this.ivCart = ivCart;
    this.loadCountIv = loadCountIv;
    this.loadCountTv = loadCountTv;
    this.main = main;
    this.rlBack = rlBack;
    this.rlBottom = rlBottom;
    this.rlRechargeRecords = rlRechargeRecords;
    this.sortLayout = sortLayout;
    this.tvCollectorCount = tvCollectorCount;
    this.tvRecharge = tvRecharge;
    this.tvRecords = tvRecords;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.xlvGprsCollectors = xlvGprsCollectors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCapacityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not applied until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCapacityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is always this layout's
    // root, which bind needs. The separate addView then attaches it and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_capacity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCapacityUpgradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id before testing for null, so after a break id names the view that
    // was missing. For example, if everything through load_count_tv exists but rl_back does not,
    // the message names rl_back and nothing after it is looked up.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.chuli;
      TextView chuli = ViewBindings.findChildViewById(rootView, id);
      if (chuli == null) {
        break missingId;
      }

      id = R.id.collector_type_iv;
      ImageView collectorTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (collectorTypeIv == null) {
        break missingId;
      }

      id = R.id.collector_type_layout;
      LinearLayout collectorTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectorTypeLayout == null) {
        break missingId;
      }

      id = R.id.collector_type_tv;
      TextView collectorTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (collectorTypeTv == null) {
        break missingId;
      }

      id = R.id.iv_cart;
      ImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.load_count_iv;
      ImageView loadCountIv = ViewBindings.findChildViewById(rootView, id);
      if (loadCountIv == null) {
        break missingId;
      }

      id = R.id.load_count_tv;
      TextView loadCountTv = ViewBindings.findChildViewById(rootView, id);
      if (loadCountTv == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so main is taken from the root by
      // cast. A root that is not a LinearLayout throws ClassCastException here, before the
      // remaining lookups run.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_recharge_records;
      RelativeLayout rlRechargeRecords = ViewBindings.findChildViewById(rootView, id);
      if (rlRechargeRecords == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.tv_collector_count;
      TextView tvCollectorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectorCount == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_records;
      TextView tvRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvRecords == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.xlv_gprs_collectors;
      XListView xlvGprsCollectors = ViewBindings.findChildViewById(rootView, id);
      if (xlvGprsCollectors == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as main, so both fields refer to the
      // same LinearLayout.
      return new ActivityCapacityUpgradeBinding((LinearLayout) rootView, back, chuli,
          collectorTypeIv, collectorTypeLayout, collectorTypeTv, ivCart, loadCountIv, loadCountTv,
          main, rlBack, rlBottom, rlRechargeRecords, sortLayout, tvCollectorCount, tvRecharge,
          tvRecords, tvTitle, view1, xlvGprsCollectors);
    }
    // getResourceName renders the failed ID as a package:id/name string, so the exception tells
    // which layout entry is absent rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
