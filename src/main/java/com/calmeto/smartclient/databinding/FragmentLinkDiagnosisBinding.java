/*
 * Gives typed access to the views of the fragment_link_diagnosis layout: three buttons, plus three
 * sets of an ImageView, a LinearLayout and a ProgressBar. Either inflate overload builds the view
 * tree from the layout resource and hands it to bind. bind resolves every required child ID and
 * passes them all to the private constructor, so a binding object exists only once every view has
 * been found. Callers then reach the tree through getRoot and the public final fields, which never
 * change after construction.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * Holds direct references so callers skip repeated view lookups; instances come only from bind,
 * because the constructor is private.
 */
public final class FragmentLinkDiagnosisBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed LinearLayout because bind casts the passed view to that
   * class; getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a lookup in bind and cannot
   * be null, since bind throws instead of building with a missing view.
   */
  @NonNull
  public final Button btnNetworkSetting;

  @NonNull
  public final Button btnRediagnose;

  @NonNull
  public final Button btnRestart;

  @NonNull
  public final ImageView ivCollectorRouterStatusDisconnected;

  @NonNull
  public final ImageView ivInverterCollectorStatusDisconnected;

  @NonNull
  public final ImageView ivRouterServerStatusDisconnected;

  @NonNull
  public final LinearLayout llCollectorRouterConnectAdvise;

  @NonNull
  public final LinearLayout llInverterCollectorConnectAdvise;

  @NonNull
  public final LinearLayout llRouterServerConnectAdvise;

  @NonNull
  public final ProgressBar pbCollectorRouterStatus;

  @NonNull
  public final ProgressBar pbInverterCollectorStatus;

  @NonNull
  public final ProgressBar pbRouterServerStatus;

  /**
   * Only stores references; every lookup and check has already run in bind before this is called.
   */
  private FragmentLinkDiagnosisBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNetworkSetting, @NonNull Button btnRediagnose, @NonNull Button btnRestart,
      @NonNull ImageView ivCollectorRouterStatusDisconnected,
      @NonNull ImageView ivInverterCollectorStatusDisconnected,
      @NonNull ImageView ivRouterServerStatusDisconnected,
      @NonNull LinearLayout llCollectorRouterConnectAdvise,
      @NonNull LinearLayout llInverterCollectorConnectAdvise,
      @NonNull LinearLayout llRouterServerConnectAdvise,
      @NonNull ProgressBar pbCollectorRouterStatus, @NonNull ProgressBar pbInverterCollectorStatus,
      @NonNull ProgressBar pbRouterServerStatus) {
    this.rootView = rootView;
    this.btnNetworkSetting = btnNetworkSetting;
    this.btnRediagnose = btnRediagnose;
    this.btnRestart = btnRestart;
    this.ivCollectorRouterStatusDisconnected = ivCollectorRouterStatusDisconnected;
    this.ivInverterCollectorStatusDisconnected = ivInverterCollectorStatusDisconnected;
    this.ivRouterServerStatusDisconnected = ivRouterServerStatusDisconnected;
    this.llCollectorRouterConnectAdvise = llCollectorRouterConnectAdvise;
    this.llInverterCollectorConnectAdvise = llInverterCollectorConnectAdvise;
    this.llRouterServerConnectAdvise = llRouterServerConnectAdvise;
    this.pbCollectorRouterStatus = pbCollectorRouterStatus;
    this.pbInverterCollectorStatus = pbInverterCollectorStatus;
    this.pbRouterServerStatus = pbRouterServerStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root is detached and the caller
   * must place it in a container.
   */
  @NonNull
  public static FragmentLinkDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // needs, rather than the parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_link_diagnosis, parent, false);
    // A true attachToParent requires a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in field declaration order and stops at the first one missing, so
   * only that one is reported even if several are absent. Example: if btn_network_setting is found
   * but btn_rediagnose is not, id holds R.id.btn_rediagnose when the block is left and the
   * exception names it.
   */
  @NonNull
  public static FragmentLinkDiagnosisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed check breaks out with id still set to the ID just searched, and
    // the code after the block turns it into an error; a full pass returns from inside and never
    // reaches that code.
    missingId: {
      id = R.id.btn_network_setting;
      Button btnNetworkSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnNetworkSetting == null) {
        break missingId;
      }

      id = R.id.btn_rediagnose;
      Button btnRediagnose = ViewBindings.findChildViewById(rootView, id);
      if (btnRediagnose == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      Button btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.iv_collector_router_status_disconnected;
      ImageView ivCollectorRouterStatusDisconnected = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectorRouterStatusDisconnected == null) {
        break missingId;
      }

      id = R.id.iv_inverter_collector_status_disconnected;
      ImageView ivInverterCollectorStatusDisconnected = ViewBindings.findChildViewById(rootView, id);
      if (ivInverterCollectorStatusDisconnected == null) {
        break missingId;
      }

      id = R.id.iv_router_server_status_disconnected;
      ImageView ivRouterServerStatusDisconnected = ViewBindings.findChildViewById(rootView, id);
      if (ivRouterServerStatusDisconnected == null) {
        break missingId;
      }

      id = R.id.ll_collector_router_connect_advise;
      LinearLayout llCollectorRouterConnectAdvise = ViewBindings.findChildViewById(rootView, id);
      if (llCollectorRouterConnectAdvise == null) {
        break missingId;
      }

      id = R.id.ll_inverter_collector_connect_advise;
      LinearLayout llInverterCollectorConnectAdvise = ViewBindings.findChildViewById(rootView, id);
      if (llInverterCollectorConnectAdvise == null) {
        break missingId;
      }

      id = R.id.ll_router_server_connect_advise;
      LinearLayout llRouterServerConnectAdvise = ViewBindings.findChildViewById(rootView, id);
      if (llRouterServerConnectAdvise == null) {
        break missingId;
      }

      id = R.id.pb_collector_router_status;
      ProgressBar pbCollectorRouterStatus = ViewBindings.findChildViewById(rootView, id);
      if (pbCollectorRouterStatus == null) {
        break missingId;
      }

      id = R.id.pb_inverter_collector_status;
      ProgressBar pbInverterCollectorStatus = ViewBindings.findChildViewById(rootView, id);
      if (pbInverterCollectorStatus == null) {
        break missingId;
      }

      id = R.id.pb_router_server_status;
      ProgressBar pbRouterServerStatus = ViewBindings.findChildViewById(rootView, id);
      if (pbRouterServerStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a LinearLayout, and this
      // happens only after all twelve children have been found.
      return new FragmentLinkDiagnosisBinding((LinearLayout) rootView, btnNetworkSetting,
          btnRediagnose, btnRestart, ivCollectorRouterStatusDisconnected,
          ivInverterCollectorStatusDisconnected, ivRouterServerStatusDisconnected,
          llCollectorRouterConnectAdvise, llInverterCollectorConnectAdvise, llRouterServerConnectAdvise,
          pbCollectorRouterStatus, pbInverterCollectorStatus, pbRouterServerStatus);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
