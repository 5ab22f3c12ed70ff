/*
 * Binds the activity_ble_sdk_wifi_list layout, resolving eleven of its views by id into public
 * final fields and keeping the ConstraintLayout root for getRoot. Both inflate overloads end in
 * bind, which either builds the object with every view present or throws naming the first missing
 * id. Fields are set once in the private constructor and never reassigned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.blesdk.R;

public final class ActivityBleSdkWifiListBinding implements ViewBinding {
  /**
   * The bound tree's root; it is not looked up by id like the fields below but taken as the view
   * passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bleFrontTitle;

  @NonNull
  public final ConstraintLayout clHintRefresh;

  @NonNull
  public final ConstraintLayout clNoDataLayout;

  @NonNull
  public final ImageView finish;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llAddDevice;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final RecyclerView rvRouter;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvAddDeviceTips;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private ActivityBleSdkWifiListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bleFrontTitle, @NonNull ConstraintLayout clHintRefresh,
      @NonNull ConstraintLayout clNoDataLayout, @NonNull ImageView finish,
      @NonNull ImageView ivNoData, @NonNull LinearLayout llAddDevice, @NonNull TextView noDataTv,
      @NonNull RecyclerView rvRouter, @NonNull TextView tvAddDevice,
      @NonNull TextView tvAddDeviceTips, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.bleFrontTitle = bleFrontTitle;
    this.clHintRefresh = clHintRefresh;
    this.clNoDataLayout = clNoDataLayout;
    this.finish = finish;
    this.ivNoData = ivNoData;
    this.llAddDevice = llAddDevice;
    this.noDataTv = noDataTv;
    this.rvRouter = rvRouter;
    this.tvAddDevice = tvAddDevice;
    this.tvAddDeviceTips = tvAddDeviceTips;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); the returned root is not part of any hierarchy.
   */
  @NonNull
  public static ActivityBleSdkWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleSdkWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive the root's layout params; false stops it from adding
    // the root, which the next check does on request.
    View root = inflater.inflate(R.layout.activity_ble_sdk_wifi_list, parent, false);
    // parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleSdkWifiListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order of the lookups below decides which id is reported when several are absent: with
    // ble_front_title and cl_hint_refresh found but cl_no_data_layout and tv_refresh missing, only
    // cl_no_data_layout is named.
    missingId: {
      id = R.id.ble_front_title;
      ConstraintLayout bleFrontTitle = ViewBindings.findChildViewById(rootView, id);
      if (bleFrontTitle == null) {
        break missingId;
      }

      id = R.id.cl_hint_refresh;
      ConstraintLayout clHintRefresh = ViewBindings.findChildViewById(rootView, id);
      if (clHintRefresh == null) {
        break missingId;
      }

      id = R.id.cl_no_data_layout;
      ConstraintLayout clNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (clNoDataLayout == null) {
        break missingId;
      }

      id = R.id.finish;
      ImageView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ll_add_device;
      LinearLayout llAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (llAddDevice == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.rv_router;
      // findChildViewById returns its result through a generic type, so a view with this id that
      // is not a RecyclerView throws ClassCastException here rather than taking the null path.
      RecyclerView rvRouter = ViewBindings.findChildViewById(rootView, id);
      if (rvRouter == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_add_device_tips;
      TextView tvAddDeviceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeviceTips == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // All eleven children were found; the cast of rootView throws ClassCastException if the
      // layout root is some other type.
      return new ActivityBleSdkWifiListBinding((ConstraintLayout) rootView, bleFrontTitle,
          clHintRefresh, clNoDataLayout, finish, ivNoData, llAddDevice, noDataTv, rvRouter,
          tvAddDevice, tvAddDeviceTips, tvRefresh);
    }
    // Only the first missing view is reported; views after it are never looked up, so a fix may
    // reveal another missing id on the next run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
