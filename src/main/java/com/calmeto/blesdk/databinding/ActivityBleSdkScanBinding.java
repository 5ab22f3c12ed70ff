/*
 * Maps the activity_ble_sdk_scan layout onto typed view fields, one per required id, plus a nested
 * binding for the included title bar. inflate builds the view tree and hands its root to bind;
 * bind checks the ids in a fixed order, stops at the first one it cannot find and throws, and
 * otherwise passes every found view to the private constructor. The title bar is the one entry not
 * kept as a plain view: bind finds its container and wraps it with BleSdkLayoutTitleBinding.bind
 * before construction. Fields are final, so an instance stays tied to the tree it came from.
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

public final class ActivityBleSdkScanBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHintRefresh;

  @NonNull
  public final ConstraintLayout clLinkedLayout;

  @NonNull
  public final ConstraintLayout constNearbyDevice;

  @NonNull
  public final ImageView imgBleNotFind;

  @NonNull
  public final ImageView ivRadar;

  @NonNull
  public final LinearLayout layoutBleTips;

  @NonNull
  public final LinearLayout llAddDevice;

  @NonNull
  public final RecyclerView rvScanDevice;

  /**
   * Holds a nested binding for the view under title_bar rather than the view itself, so its child
   * views are reached through this object.
   */
  @NonNull
  public final BleSdkLayoutTitleBinding titleBar;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvAddDeviceTips;

  @NonNull
  public final TextView tvBleDevice;

  @NonNull
  public final TextView tvCurrentConnectStatusRe;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvPnAddressDetail;

  @NonNull
  public final TextView tvRefresh;

  private ActivityBleSdkScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHintRefresh, @NonNull ConstraintLayout clLinkedLayout,
      @NonNull ConstraintLayout constNearbyDevice, @NonNull ImageView imgBleNotFind,
      @NonNull ImageView ivRadar, @NonNull LinearLayout layoutBleTips,
      @NonNull LinearLayout llAddDevice, @NonNull RecyclerView rvScanDevice,
      @NonNull BleSdkLayoutTitleBinding titleBar, @NonNull TextView tvAddDevice,
      @NonNull TextView tvAddDeviceTips, @NonNull TextView tvBleDevice,
      @NonNull TextView tvCurrentConnectStatusRe, @NonNull TextView tvDeviceName,
      @NonNull TextView tvHelp, @NonNull TextView tvPnAddressDetail, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.clHintRefresh = clHintRefresh;
    this.clLinkedLayout = clLinkedLayout;
    this.constNearbyDevice = constNearbyDevice;
    this.imgBleNotFind = imgBleNotFind;
    this.ivRadar = ivRadar;
    this.layoutBleTips = layoutBleTips;
    this.llAddDevice = llAddDevice;
    this.rvScanDevice = rvScanDevice;
    this.titleBar = titleBar;
    this.tvAddDevice = tvAddDevice;
    this.tvAddDeviceTips = tvAddDeviceTips;
    this.tvBleDevice = tvBleDevice;
    this.tvCurrentConnectStatusRe = tvCurrentConnectStatusRe;
    this.tvDeviceName = tvDeviceName;
    this.tvHelp = tvHelp;
    this.tvPnAddressDetail = tvPnAddressDetail;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleSdkScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach; the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleSdkScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so inflate returns the layout's own root, which bind needs; when
    // attachToParent is true the root is added below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_ble_sdk_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleSdkScanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is assigned before each lookup and left as is on failure, so after a break it still holds
    // the id that was not found; only the return at the end of this block leaves without an error.
    missingId: {
      id = R.id.cl_hint_refresh;
      ConstraintLayout clHintRefresh = ViewBindings.findChildViewById(rootView, id);
      if (clHintRefresh == null) {
        break missingId;
      }

      id = R.id.cl_linked_layout;
      ConstraintLayout clLinkedLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLinkedLayout == null) {
        break missingId;
      }

      id = R.id.const_nearby_device;
      ConstraintLayout constNearbyDevice = ViewBindings.findChildViewById(rootView, id);
      if (constNearbyDevice == null) {
        break missingId;
      }

      id = R.id.img_ble_not_find;
      ImageView imgBleNotFind = ViewBindings.findChildViewById(rootView, id);
      if (imgBleNotFind == null) {
        break missingId;
      }

      id = R.id.iv_radar;
      ImageView ivRadar = ViewBindings.findChildViewById(rootView, id);
      if (ivRadar == null) {
        break missingId;
      }

      id = R.id.layout_ble_tips;
      LinearLayout layoutBleTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutBleTips == null) {
        break missingId;
      }

      id = R.id.ll_add_device;
      LinearLayout llAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (llAddDevice == null) {
        break missingId;
      }

      id = R.id.rv_scan_device;
      RecyclerView rvScanDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvScanDevice == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because only its presence is checked here; the typed access
      // comes from the nested binding built next.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Bound only after the null check, so a missing title_bar gives the missing-view error
      // below, while any failure inside the nested bind comes out of that call directly and skips
      // the remaining lookups.
      BleSdkLayoutTitleBinding binding_titleBar = BleSdkLayoutTitleBinding.bind(titleBar);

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

      id = R.id.tv_ble_device;
      TextView tvBleDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvBleDevice == null) {
        break missingId;
      }

      id = R.id.tv_current_connect_status_re;
      TextView tvCurrentConnectStatusRe = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentConnectStatusRe == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_pn_address_detail;
      TextView tvPnAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPnAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException here even when every id was found.
      return new ActivityBleSdkScanBinding((ConstraintLayout) rootView, clHintRefresh,
          clLinkedLayout, constNearbyDevice, imgBleNotFind, ivRadar, layoutBleTips, llAddDevice,
          rvScanDevice, binding_titleBar, tvAddDevice, tvAddDeviceTips, tvBleDevice,
          tvCurrentConnectStatusRe, tvDeviceName, tvHelp, tvPnAddressDetail, tvRefresh);
    }
    // The message carries the full resource name from getResourceName, for example one ending in
    // id/tv_refresh when that last lookup fails; lookups after the first failure never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
