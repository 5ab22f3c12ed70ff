/*
 * Binds the enerage_storage_item layout to fourteen typed child views and its LinearLayout root.
 * The static inflate methods build the view tree and delegate to bind. bind resolves the children
 * by ID in the same order as the fields and passes them to the private constructor. Either every
 * field is set to a found view or bind throws, so code using an instance never needs to null-check
 * a field.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class EnerageStorageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addar;

  @NonNull
  public final TextView elecDevPvTv;

  @NonNull
  public final TextView elecLoadTv;

  @NonNull
  public final TextView elecPowerTv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView nametv;

  /**
   * snTv and sntv are separate views, bound from the distinct IDs sn_tv and sntv; their field
   * names differ only in case.
   */
  @NonNull
  public final TextView snTv;

  @NonNull
  public final TextView sntv;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvEnerageStorageTxt;

  /**
   * Parameters are positional and twelve of them are TextView. The call in bind must keep this
   * exact order so that each field gets the view with its own ID.
   */
  private EnerageStorageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView addar,
      @NonNull TextView elecDevPvTv, @NonNull TextView elecLoadTv, @NonNull TextView elecPowerTv,
      @NonNull ImageView iv, @NonNull TextView nametv, @NonNull TextView snTv,
      @NonNull TextView sntv, @NonNull ImageView status, @NonNull TextView tv,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvEnerageStorageTxt) {
    this.rootView = rootView;
    this.addar = addar;
    this.elecDevPvTv = elecDevPvTv;
    this.elecLoadTv = elecLoadTv;
    this.elecPowerTv = elecPowerTv;
    this.iv = iv;
    this.nametv = nametv;
    this.snTv = snTv;
    this.sntv = sntv;
    this.status = status;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvEnerageStorageTxt = tvEnerageStorageTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnerageStorageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnerageStorageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent for layout params but not attached. Attaching therefore
    // happens at most once, below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.enerage_storage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnerageStorageItemBinding bind(@NonNull View rootView) {
    int id;
    // The fourteen lookups run in field order and stop at the first missing child. If tv2 were
    // absent, tv3 and tv_enerage_storage_txt would never be looked up, and the message would name
    // tv2.
    missingId: {
      id = R.id.addar;
      TextView addar = ViewBindings.findChildViewById(rootView, id);
      if (addar == null) {
        break missingId;
      }

      id = R.id.elecDevPvTv;
      TextView elecDevPvTv = ViewBindings.findChildViewById(rootView, id);
      if (elecDevPvTv == null) {
        break missingId;
      }

      id = R.id.elecLoadTv;
      TextView elecLoadTv = ViewBindings.findChildViewById(rootView, id);
      if (elecLoadTv == null) {
        break missingId;
      }

      id = R.id.elecPowerTv;
      TextView elecPowerTv = ViewBindings.findChildViewById(rootView, id);
      if (elecPowerTv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.nametv;
      TextView nametv = ViewBindings.findChildViewById(rootView, id);
      if (nametv == null) {
        break missingId;
      }

      id = R.id.sn_tv;
      TextView snTv = ViewBindings.findChildViewById(rootView, id);
      if (snTv == null) {
        break missingId;
      }

      id = R.id.sntv;
      TextView sntv = ViewBindings.findChildViewById(rootView, id);
      if (sntv == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_enerage_storage_txt;
      TextView tvEnerageStorageTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvEnerageStorageTxt == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check. A root of a different type fails here with
      // ClassCastException rather than with the missing-view message.
      return new EnerageStorageItemBinding((LinearLayout) rootView, addar, elecDevPvTv, elecLoadTv,
          elecPowerTv, iv, nametv, snTv, sntv, status, tv, tv1, tv2, tv3, tvEnerageStorageTxt);
    }
    // id still holds the ID of the lookup that broke out, so the message names exactly one missing
    // view, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
