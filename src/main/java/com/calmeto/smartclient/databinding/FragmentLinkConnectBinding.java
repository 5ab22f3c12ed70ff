/*
 * Gives typed access to the fragment_link_connect layout: a LinearLayout root holding three
 * buttons, a status image, a button container, a list view and six text views. Inflation through
 * either inflate overload ends in bind, which resolves the twelve children one after another in
 * field order. It constructs the instance only after the last lookup succeeds. No field is null on
 * a returned instance, since any failed lookup throws instead.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class FragmentLinkConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLinkDiagnose;

  @NonNull
  public final Button btnParamMsg;

  @NonNull
  public final Button btnRouterSetting;

  @NonNull
  public final ImageView ivWifiLinkStatus;

  /**
   * A LinearLayout child distinct from the root; it is bound by its own id and is not the view
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final ListView lvWifiList;

  @NonNull
  public final TextView tvClickTip;

  @NonNull
  public final TextView tvSsid;

  @NonNull
  public final TextView tvSystemLinkTip;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWifiLinkStatus;

  @NonNull
  public final TextView tvWifiNotFoundTip;

  /**
   * Private so that instances come only from bind, which supplies each argument after a successful
   * non-null lookup.
   */
  private FragmentLinkConnectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLinkDiagnose, @NonNull Button btnParamMsg,
      @NonNull Button btnRouterSetting, @NonNull ImageView ivWifiLinkStatus,
      @NonNull LinearLayout llBtnContainer, @NonNull ListView lvWifiList,
      @NonNull TextView tvClickTip, @NonNull TextView tvSsid, @NonNull TextView tvSystemLinkTip,
      @NonNull TextView tvTips, @NonNull TextView tvWifiLinkStatus,
      @NonNull TextView tvWifiNotFoundTip) {
    this.rootView = rootView;
    this.btnLinkDiagnose = btnLinkDiagnose;
    this.btnParamMsg = btnParamMsg;
    this.btnRouterSetting = btnRouterSetting;
    this.ivWifiLinkStatus = ivWifiLinkStatus;
    this.llBtnContainer = llBtnContainer;
    this.lvWifiList = lvWifiList;
    this.tvClickTip = tvClickTip;
    this.tvSsid = tvSsid;
    this.tvSystemLinkTip = tvSystemLinkTip;
    this.tvTips = tvTips;
    this.tvWifiLinkStatus = tvWifiLinkStatus;
    this.tvWifiNotFoundTip = tvWifiNotFoundTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither attached nor given layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root, which
    // bind requires since it casts and searches that view.
    View root = inflater.inflate(R.layout.fragment_link_connect, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true; a null parent here fails with NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkConnectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves its id for the error.
    int id;
    // A layout lacking only tv_ssid passes seven lookups and fails on the eighth, so tv_ssid's id
    // reaches the message.
    missingId: {
      id = R.id.btn_link_diagnose;
      Button btnLinkDiagnose = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkDiagnose == null) {
        break missingId;
      }

      id = R.id.btn_param_msg;
      Button btnParamMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnParamMsg == null) {
        break missingId;
      }

      id = R.id.btn_router_setting;
      Button btnRouterSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnRouterSetting == null) {
        break missingId;
      }

      id = R.id.iv_wifi_link_status;
      ImageView ivWifiLinkStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiLinkStatus == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.lv_wifi_list;
      ListView lvWifiList = ViewBindings.findChildViewById(rootView, id);
      if (lvWifiList == null) {
        break missingId;
      }

      id = R.id.tv_click_tip;
      TextView tvClickTip = ViewBindings.findChildViewById(rootView, id);
      if (tvClickTip == null) {
        break missingId;
      }

      id = R.id.tv_ssid;
      TextView tvSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvSsid == null) {
        break missingId;
      }

      id = R.id.tv_system_link_tip;
      TextView tvSystemLinkTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemLinkTip == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_wifi_link_status;
      TextView tvWifiLinkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiLinkStatus == null) {
        break missingId;
      }

      id = R.id.tv_wifi_not_found_tip;
      TextView tvWifiNotFoundTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiNotFoundTip == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's top element is one; another type throws
      // ClassCastException.
      return new FragmentLinkConnectBinding((LinearLayout) rootView, btnLinkDiagnose, btnParamMsg,
          btnRouterSetting, ivWifiLinkStatus, llBtnContainer, lvWifiList, tvClickTip, tvSsid,
          tvSystemLinkTip, tvTips, tvWifiLinkStatus, tvWifiNotFoundTip);
    }
    // The thrown type is NullPointerException, so callers catching it see the missing view's full
    // resource name in the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
