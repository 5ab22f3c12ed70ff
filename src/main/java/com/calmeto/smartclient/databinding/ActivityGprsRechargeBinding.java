/*
 * Binds the views of the activity_gprs_recharge layout to typed final fields, so callers can reach
 * them without their own findViewById calls. Either inflate overload creates the layout and hands
 * the new root to bind. bind can also be called directly on a view that was inflated elsewhere. It
 * looks up each required child id in a fixed order, and the first one it cannot find aborts the
 * whole binding with a NullPointerException naming that id. The root must be a LinearLayout, and
 * it is exposed both through getRoot and through the main field.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityGprsRechargeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object that bind also stores
   * in main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView cardTypeIv;

  @NonNull
  public final TextView cardTypeTv;

  @NonNull
  public final TextView chuli;

  @NonNull
  public final ImageView collectorTypeIv;

  @NonNull
  public final LinearLayout collectorTypeLayout;

  @NonNull
  public final TextView collectorTypeTv;

  @NonNull
  public final EditText edtextRecord;

  @NonNull
  public final ImageView flowStatusIv;

  @NonNull
  public final LinearLayout flowStatusLayout;

  @NonNull
  public final TextView flowStatusTv;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView loadCountIv;

  @NonNull
  public final TextView loadCountTv;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it always refers to the same
   * view as rootView.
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
  public final TextView tvSousuo;

  @NonNull
  public final TextView tvTitle;

  /**
   * view, view1 and view2 are typed as plain View, so bind only checks that they are present,
   * never which widget class they are.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final XListView xlvGprsCollectors;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * has returned non-null.
   */
  private ActivityGprsRechargeBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView cardTypeIv, @NonNull TextView cardTypeTv, @NonNull TextView chuli,
      @NonNull ImageView collectorTypeIv, @NonNull LinearLayout collectorTypeLayout,
      @NonNull TextView collectorTypeTv, @NonNull EditText edtextRecord,
      @NonNull ImageView flowStatusIv, @NonNull LinearLayout flowStatusLayout,
      @NonNull TextView flowStatusTv, @NonNull ImageView ivCart, @NonNull ImageView ivClear,
      @NonNull ImageView loadCountIv, @NonNull TextView loadCountTv, @NonNull LinearLayout main,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlRechargeRecords, @NonNull LinearLayout sortLayout,
      @NonNull TextView tvCollectorCount, @NonNull TextView tvRecharge, @NonNull TextView tvRecords,
      @NonNull TextView tvSousuo, @NonNull TextView tvTitle, @NonNull View view,
      @NonNull View view1, @NonNull View view2, @NonNull XListView xlvGprsCollectors) {
    this.rootView = rootView;
    this.back = back;
    this.cardTypeIv = cardTypeIv;
    this.cardTypeTv = cardTypeTv;
    this.chuli = chuli;
    this.collectorTypeIv = collectorTypeIv;
    this.collectorTypeLayout = collectorTypeLayout;
    this.collectorTypeTv = collectorTypeTv;
    this.edtextRecord = edtextRecord;
    this.flowStatusIv = flowStatusIv;
    this.flowStatusLayout = flowStatusLayout;
    this.flowStatusTv = flowStatusTv;
    this.ivCart = ivCart;
    this.ivClear = ivClear;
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
    this.tvSousuo = tvSousuo;
    this.tvTitle = tvTitle;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.xlvGprsCollectors = xlvGprsCollectors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGprsRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes from the XML are not resolved against any
    // container, and nothing is attached; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGprsRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the returned
    // view is the layout's own root rather than parent; passing parent still lets LayoutParams be
    // built from the XML attributes.
    View root = inflater.inflate(R.layout.activity_gprs_recharge, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so a call with attachToParent true and a null
      // parent throws a NullPointerException here.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGprsRechargeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id left in 'id'.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss: if both rl_back and tv_title
      // were absent, the exception would name rl_back because it is checked first.
      // findChildViewById searches rootView's descendants but not rootView itself.
      id = R.id.back;
      // The generic result is cast to the declared local type at this assignment, so a view of the
      // wrong class under a valid id throws ClassCastException rather than the missing-view error.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.card_type_iv;
      ImageView cardTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeIv == null) {
        break missingId;
      }

      id = R.id.card_type_tv;
      TextView cardTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeTv == null) {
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

      id = R.id.edtext_record;
      EditText edtextRecord = ViewBindings.findChildViewById(rootView, id);
      if (edtextRecord == null) {
        break missingId;
      }

      id = R.id.flow_status_iv;
      ImageView flowStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (flowStatusIv == null) {
        break missingId;
      }

      id = R.id.flow_status_layout;
      LinearLayout flowStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowStatusLayout == null) {
        break missingId;
      }

      id = R.id.flow_status_tv;
      TextView flowStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (flowStatusTv == null) {
        break missingId;
      }

      id = R.id.iv_cart;
      ImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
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

      // main needs no lookup because it is the root itself, which findChildViewById would skip;
      // the cast throws ClassCastException if the layout's root is not a LinearLayout.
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

      id = R.id.tv_sousuo;
      TextView tvSousuo = ViewBindings.findChildViewById(rootView, id);
      if (tvSousuo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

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

      id = R.id.xlv_gprs_collectors;
      XListView xlvGprsCollectors = ViewBindings.findChildViewById(rootView, id);
      if (xlvGprsCollectors == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; rootView is cast again here and passed both
      // as the root and, through main, as a field.
      return new ActivityGprsRechargeBinding((LinearLayout) rootView, back, cardTypeIv, cardTypeTv,
          chuli, collectorTypeIv, collectorTypeLayout, collectorTypeTv, edtextRecord, flowStatusIv,
          flowStatusLayout, flowStatusTv, ivCart, ivClear, loadCountIv, loadCountTv, main, rlBack,
          rlBottom, rlRechargeRecords, sortLayout, tvCollectorCount, tvRecharge, tvRecords,
          tvSousuo, tvTitle, view, view1, view2, xlvGprsCollectors);
    }
    // Only reached through a break, so id holds the id of the first missing view; getResourceName
    // turns it into a readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so code that wants to recover from a
    // layout without these children must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
