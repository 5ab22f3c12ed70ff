/*
 * Binds item_gprs_collector, a ConstraintLayout with eighteen required children, three ImageViews
 * and fifteen TextViews; six of the value views each have a matching Title view. inflate creates
 * the tree and delegates to bind, which resolves every child by id, stops at the first absent one
 * with a NullPointerException naming it, and otherwise passes all eighteen to the private
 * constructor. The binding then exposes them as public final fields, so callers fill the row
 * through these references rather than through repeated lookups.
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

public final class ItemGprsCollectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCardType;

  @NonNull
  public final ImageView ivCollector;

  @NonNull
  public final TextView tvAdate;

  @NonNull
  public final TextView tvAdateTitle;

  @NonNull
  public final TextView tvCcid;

  @NonNull
  public final TextView tvCcidTitle;

  @NonNull
  public final TextView tvCollectorCategory;

  /**
   * Typed as ImageView even though its name starts with tv; bind looks it up as an ImageView, so
   * it takes drawables rather than text.
   */
  @NonNull
  public final ImageView tvCollectorCommunicationTechnology;

  @NonNull
  public final TextView tvDevType;

  @NonNull
  public final TextView tvEdate;

  @NonNull
  public final TextView tvEdateTitle;

  @NonNull
  public final TextView tvLoad;

  @NonNull
  public final TextView tvLoadTitle;

  @NonNull
  public final TextView tvPn;

  @NonNull
  public final TextView tvPnTitle;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTitle;

  /**
   * Takes nineteen arguments, the root first and then the children in field order; most are
   * TextViews, so swapped arguments would compile and put views in the wrong fields.
   */
  private ItemGprsCollectorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCardType,
      @NonNull ImageView ivCollector, @NonNull TextView tvAdate, @NonNull TextView tvAdateTitle,
      @NonNull TextView tvCcid, @NonNull TextView tvCcidTitle,
      @NonNull TextView tvCollectorCategory,
      @NonNull ImageView tvCollectorCommunicationTechnology, @NonNull TextView tvDevType,
      @NonNull TextView tvEdate, @NonNull TextView tvEdateTitle, @NonNull TextView tvLoad,
      @NonNull TextView tvLoadTitle, @NonNull TextView tvPn, @NonNull TextView tvPnTitle,
      @NonNull TextView tvRecharge, @NonNull TextView tvStatus, @NonNull TextView tvStatusTitle) {
    this.rootView = rootView;
    this.ivCardType = ivCardType;
    this.ivCollector = ivCollector;
    this.tvAdate = tvAdate;
    this.tvAdateTitle = tvAdateTitle;
    this.tvCcid = tvCcid;
    this.tvCcidTitle = tvCcidTitle;
    this.tvCollectorCategory = tvCollectorCategory;
    this.tvCollectorCommunicationTechnology = tvCollectorCommunicationTechnology;
    this.tvDevType = tvDevType;
    this.tvEdate = tvEdate;
    this.tvEdateTitle = tvEdateTitle;
    this.tvLoad = tvLoad;
    this.tvLoadTitle = tvLoadTitle;
    this.tvPn = tvPn;
    this.tvPnTitle = tvPnTitle;
    this.tvRecharge = tvRecharge;
    this.tvStatus = tvStatus;
    this.tvStatusTitle = tvStatusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGprsCollectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the ConstraintLayout root has no layout params from its XML
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGprsCollectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only optionally added afterward, so the root handed to
    // bind is the item itself, never parent.
    View root = inflater.inflate(R.layout.item_gprs_collector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGprsCollectorBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view and reports its id.
    int id;
    // Eighteen lookups run in a fixed order; id is overwritten before each one, so when one fails
    // the break leaves id at that view's id, e.g. tv_ccid if the first four succeeded.
    missingId: {
      // This id mixes case, and the error message reproduces it as declared, ending in
      // :id/iv_cardType.
      id = R.id.iv_cardType;
      ImageView ivCardType = ViewBindings.findChildViewById(rootView, id);
      if (ivCardType == null) {
        break missingId;
      }

      id = R.id.iv_collector;
      ImageView ivCollector = ViewBindings.findChildViewById(rootView, id);
      if (ivCollector == null) {
        break missingId;
      }

      id = R.id.tv_adate;
      TextView tvAdate = ViewBindings.findChildViewById(rootView, id);
      if (tvAdate == null) {
        break missingId;
      }

      id = R.id.tv_adate_title;
      TextView tvAdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_ccid;
      TextView tvCcid = ViewBindings.findChildViewById(rootView, id);
      if (tvCcid == null) {
        break missingId;
      }

      id = R.id.tv_ccid_title;
      TextView tvCcidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCcidTitle == null) {
        break missingId;
      }

      id = R.id.tv_collector_category;
      TextView tvCollectorCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectorCategory == null) {
        break missingId;
      }

      // The generic result is cast to ImageView on assignment, so a view with this id of another
      // type throws ClassCastException here instead of the missing-view error.
      id = R.id.tv_collector_communication_technology;
      ImageView tvCollectorCommunicationTechnology = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectorCommunicationTechnology == null) {
        break missingId;
      }

      id = R.id.tv_dev_type;
      TextView tvDevType = ViewBindings.findChildViewById(rootView, id);
      if (tvDevType == null) {
        break missingId;
      }

      id = R.id.tv_edate;
      TextView tvEdate = ViewBindings.findChildViewById(rootView, id);
      if (tvEdate == null) {
        break missingId;
      }

      id = R.id.tv_edate_title;
      TextView tvEdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_load;
      TextView tvLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvLoad == null) {
        break missingId;
      }

      id = R.id.tv_load_title;
      TextView tvLoadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadTitle == null) {
        break missingId;
      }

      id = R.id.tv_pn;
      TextView tvPn = ViewBindings.findChildViewById(rootView, id);
      if (tvPn == null) {
        break missingId;
      }

      id = R.id.tv_pn_title;
      TextView tvPnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPnTitle == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the root cast to
      // ConstraintLayout is the last check.
      return new ItemGprsCollectorBinding((ConstraintLayout) rootView, ivCardType, ivCollector,
          tvAdate, tvAdateTitle, tvCcid, tvCcidTitle, tvCollectorCategory,
          tvCollectorCommunicationTechnology, tvDevType, tvEdate, tvEdateTitle, tvLoad, tvLoadTitle,
          tvPn, tvPnTitle, tvRecharge, tvStatus, tvStatusTitle);
    }
    // Resolves the failed id to its full resource name for the message, which keeps the error
    // readable without looking up numeric ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
