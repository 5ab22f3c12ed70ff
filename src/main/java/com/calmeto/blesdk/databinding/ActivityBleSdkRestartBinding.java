/*
 * Binds the views of the activity_ble_sdk_restart layout to typed fields so screen code can reach
 * them without its own lookups. Callers either inflate the layout through inflate, which then
 * calls bind, or pass an already inflated root straight to bind. bind resolves each required id in
 * a fixed order and builds an instance only when every one is found; otherwise it throws, naming
 * the first id it could not find. All fields are final and set once by the private constructor, so
 * a binding stays tied to the tree it was built from.
 */
package com.calmeto.blesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.blesdk.R;
import com.calmeto.blesdk.util.BleSdkProductProgressBar;

public final class ActivityBleSdkRestartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView finish;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivNetworkingImage;

  @NonNull
  public final ImageView ivWifi;

  /**
   * Not found by id: bind sets this to the root view itself, so layoutNetwork and getRoot() return
   * the same ConstraintLayout object.
   */
  @NonNull
  public final ConstraintLayout layoutNetwork;

  @NonNull
  public final LinearLayoutCompat llNet;

  @NonNull
  public final LinearLayout llNetworking;

  /**
   * Typed as the SDK's own progress bar class; if the view under product_progress_view is of
   * another class, bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final BleSdkProductProgressBar productProgressView;

  @NonNull
  public final TextView tvNetworking;

  @NonNull
  public final TextView tvNetworkingProgress;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ConstraintLayout wifiFrontTitle;

  private ActivityBleSdkRestartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView finish,
      @NonNull ImageView ivLeft, @NonNull ImageView ivNetworkingImage, @NonNull ImageView ivWifi,
      @NonNull ConstraintLayout layoutNetwork, @NonNull LinearLayoutCompat llNet,
      @NonNull LinearLayout llNetworking, @NonNull BleSdkProductProgressBar productProgressView,
      @NonNull TextView tvNetworking, @NonNull TextView tvNetworkingProgress,
      @NonNull ViewFlipper viewFlipper, @NonNull ConstraintLayout wifiFrontTitle) {
    this.rootView = rootView;
    this.finish = finish;
    this.ivLeft = ivLeft;
    this.ivNetworkingImage = ivNetworkingImage;
    this.ivWifi = ivWifi;
    this.layoutNetwork = layoutNetwork;
    this.llNet = llNet;
    this.llNetworking = llNetworking;
    this.productProgressView = productProgressView;
    this.tvNetworking = tvNetworking;
    this.tvNetworkingProgress = tvNetworkingProgress;
    this.viewFlipper = viewFlipper;
    this.wifiFrontTitle = wifiFrontTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleSdkRestartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleSdkRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, because inflate would otherwise
    // return parent instead of the layout's root, and bind needs that root; the root is added by
    // hand below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ble_sdk_restart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleSdkRestartBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is set before each lookup and not changed on failure, so when a break leaves the block,
    // id still names the view that was missing; the return at the end of the block is the only way
    // out on success.
    missingId: {
      id = R.id.finish;
      ImageView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_networking_image;
      ImageView ivNetworkingImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkingImage == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      // This step cannot break out since it only casts the root; a root that is not a
      // ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout layoutNetwork = (ConstraintLayout) rootView;

      id = R.id.ll_net;
      LinearLayoutCompat llNet = ViewBindings.findChildViewById(rootView, id);
      if (llNet == null) {
        break missingId;
      }

      id = R.id.ll_networking;
      LinearLayout llNetworking = ViewBindings.findChildViewById(rootView, id);
      if (llNetworking == null) {
        break missingId;
      }

      id = R.id.product_progress_view;
      BleSdkProductProgressBar productProgressView = ViewBindings.findChildViewById(rootView, id);
      if (productProgressView == null) {
        break missingId;
      }

      id = R.id.tv_networking;
      TextView tvNetworking = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworking == null) {
        break missingId;
      }

      id = R.id.tv_networking_progress;
      TextView tvNetworkingProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkingProgress == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.wifi_front_title;
      ConstraintLayout wifiFrontTitle = ViewBindings.findChildViewById(rootView, id);
      if (wifiFrontTitle == null) {
        break missingId;
      }

      return new ActivityBleSdkRestartBinding((ConstraintLayout) rootView, finish, ivLeft,
          ivNetworkingImage, ivWifi, layoutNetwork, llNet, llNetworking, productProgressView,
          tvNetworking, tvNetworkingProgress, viewFlipper, wifiFrontTitle);
    }
    // getResourceName returns the full package:type/entry name, so a missing tv_networking yields
    // a message ending in id/tv_networking; views after the first missing one are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
