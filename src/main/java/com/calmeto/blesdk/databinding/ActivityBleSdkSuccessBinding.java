/*
 * Wraps the view tree inflated from activity_ble_sdk_success and exposes fifteen of its views as
 * public final fields, keeping the ConstraintLayout root private behind getRoot. Callers either
 * use an inflate method, which builds the tree and passes it to bind, or call bind on a tree they
 * already hold. bind resolves every field by id before the private constructor runs. A returned
 * instance therefore holds no null view, and a tree that lacks any id produces an exception
 * instead of a partly filled object.
 */
package com.calmeto.blesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.blesdk.R;

public final class ActivityBleSdkSuccessBinding implements ViewBinding {
  /**
   * Holds the same object bind received, already cast to ConstraintLayout; getRoot is the only way
   * to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gu1;

  @NonNull
  public final Guideline gu2;

  @NonNull
  public final Guideline gu3;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ImageView ivCollector;

  @NonNull
  public final ImageView ivCurrentWifiLogo;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivRouter;

  @NonNull
  public final LinearLayout llWifi;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCurrentBle;

  @NonNull
  public final TextView tvSuc;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvXf;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityBleSdkSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline gu1,
      @NonNull Guideline gu2, @NonNull Guideline gu3, @NonNull ImageView ivCloud,
      @NonNull ImageView ivCollector, @NonNull ImageView ivCurrentWifiLogo,
      @NonNull ImageView ivDevice, @NonNull ImageView ivFinish, @NonNull ImageView ivRouter,
      @NonNull LinearLayout llWifi, @NonNull TextView tvConfirm, @NonNull TextView tvCurrentBle,
      @NonNull TextView tvSuc, @NonNull TextView tvTips, @NonNull TextView tvXf) {
    this.rootView = rootView;
    this.gu1 = gu1;
    this.gu2 = gu2;
    this.gu3 = gu3;
    this.ivCloud = ivCloud;
    this.ivCollector = ivCollector;
    this.ivCurrentWifiLogo = ivCurrentWifiLogo;
    this.ivDevice = ivDevice;
    this.ivFinish = ivFinish;
    this.ivRouter = ivRouter;
    this.llWifi = llWifi;
    this.tvConfirm = tvConfirm;
    this.tvCurrentBle = tvCurrentBle;
    this.tvSuc = tvSuc;
    this.tvTips = tvTips;
    this.tvXf = tvXf;
  }

  /**
   * Returns the root that was bound, not a fresh inflation, so repeated calls give the same view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the caller must place the root into a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityBleSdkSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleSdkSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root from that container, but
    // always with false so the inflater never attaches it; attaching is done separately just
    // below.
    View root = inflater.inflate(R.layout.activity_ble_sdk_success, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the layout's own root whether or not it was attached, so getRoot never returns
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBleSdkSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, if gu_1 is found but gu_2 is not, the break leaves id equal to R.id.gu_2, and
    // the lookups from gu_3 onward never run.
    missingId: {
      id = R.id.gu_1;
      // findChildViewById searches the views below rootView and yields null when none has the id,
      // which leads to the break.
      Guideline gu1 = ViewBindings.findChildViewById(rootView, id);
      if (gu1 == null) {
        break missingId;
      }

      id = R.id.gu_2;
      Guideline gu2 = ViewBindings.findChildViewById(rootView, id);
      if (gu2 == null) {
        break missingId;
      }

      id = R.id.gu_3;
      Guideline gu3 = ViewBindings.findChildViewById(rootView, id);
      if (gu3 == null) {
        break missingId;
      }

      id = R.id.iv_cloud;
      ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud == null) {
        break missingId;
      }

      id = R.id.iv_collector;
      ImageView ivCollector = ViewBindings.findChildViewById(rootView, id);
      if (ivCollector == null) {
        break missingId;
      }

      id = R.id.iv_current_wifi_logo;
      ImageView ivCurrentWifiLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentWifiLogo == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_router;
      ImageView ivRouter = ViewBindings.findChildViewById(rootView, id);
      if (ivRouter == null) {
        break missingId;
      }

      id = R.id.ll_wifi;
      LinearLayout llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_current_ble;
      TextView tvCurrentBle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBle == null) {
        break missingId;
      }

      id = R.id.tv_suc;
      TextView tvSuc = ViewBindings.findChildViewById(rootView, id);
      if (tvSuc == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_xf;
      TextView tvXf = ViewBindings.findChildViewById(rootView, id);
      if (tvXf == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast still throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityBleSdkSuccessBinding((ConstraintLayout) rootView, gu1, gu2, gu3, ivCloud,
          ivCollector, ivCurrentWifiLogo, ivDevice, ivFinish, ivRouter, llWifi, tvConfirm,
          tvCurrentBle, tvSuc, tvTips, tvXf);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so in the trace above
    // the message ends in id/gu_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
