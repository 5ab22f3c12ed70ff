/*
 * Gives typed access to the fragment_link_device_msg layout, whose LinearLayout root holds eleven
 * required children: two list views, four text views, two RelativeLayouts, a LinearLayout and two
 * plain views. Both inflate overloads inflate the layout and pass its root to bind. bind resolves
 * the children in field order and calls the private constructor only after every lookup succeeds.
 * An instance is therefore either complete or never created, and callers read the public fields
 * and getRoot.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class FragmentLinkDeviceMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView collectorMsgListview;

  @NonNull
  public final TextView layoutCollector1;

  @NonNull
  public final TextView layoutCollector2;

  @NonNull
  public final RelativeLayout layoutDeviceMsg;

  @NonNull
  public final RelativeLayout layoutDeviceMsg2;

  /**
   * A LinearLayout child separate from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout llConnecting;

  @NonNull
  public final ListView lvParamList;

  @NonNull
  public final TextView settingTips;

  @NonNull
  public final TextView tvLoading;

  /**
   * Declared as plain View, so a view of any type with id view1 satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Reached only from bind, which passes each view after its null check, so every field is
   * non-null.
   */
  private FragmentLinkDeviceMsgBinding(@NonNull LinearLayout rootView,
      @NonNull ListView collectorMsgListview, @NonNull TextView layoutCollector1,
      @NonNull TextView layoutCollector2, @NonNull RelativeLayout layoutDeviceMsg,
      @NonNull RelativeLayout layoutDeviceMsg2, @NonNull LinearLayout llConnecting,
      @NonNull ListView lvParamList, @NonNull TextView settingTips, @NonNull TextView tvLoading,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.collectorMsgListview = collectorMsgListview;
    this.layoutCollector1 = layoutCollector1;
    this.layoutCollector2 = layoutCollector2;
    this.layoutDeviceMsg = layoutDeviceMsg;
    this.layoutDeviceMsg2 = layoutDeviceMsg2;
    this.llConnecting = llConnecting;
    this.lvParamList = lvParamList;
    this.settingTips = settingTips;
    this.tvLoading = tvLoading;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkDeviceMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and attachToParent false; the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkDeviceMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root, not parent; that root
    // is what bind searches and casts.
    View root = inflater.inflate(R.layout.fragment_link_device_msg, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with attachToParent true and a null parent this throws before
      // any binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkDeviceMsgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves its id for the error.
    int id;
    // Checks follow field order, so if both view1 and view2 were absent the message names view1,
    // the tenth lookup.
    missingId: {
      id = R.id.collector_msg_listview;
      ListView collectorMsgListview = ViewBindings.findChildViewById(rootView, id);
      if (collectorMsgListview == null) {
        break missingId;
      }

      id = R.id.layout_collector1;
      TextView layoutCollector1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollector1 == null) {
        break missingId;
      }

      id = R.id.layout_collector2;
      TextView layoutCollector2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollector2 == null) {
        break missingId;
      }

      id = R.id.layout_device_msg;
      RelativeLayout layoutDeviceMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceMsg == null) {
        break missingId;
      }

      id = R.id.layout_device_msg2;
      RelativeLayout layoutDeviceMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceMsg2 == null) {
        break missingId;
      }

      id = R.id.ll_connecting;
      LinearLayout llConnecting = ViewBindings.findChildViewById(rootView, id);
      if (llConnecting == null) {
        break missingId;
      }

      id = R.id.lv_param_list;
      ListView lvParamList = ViewBindings.findChildViewById(rootView, id);
      if (lvParamList == null) {
        break missingId;
      }

      id = R.id.setting_tips;
      TextView settingTips = ViewBindings.findChildViewById(rootView, id);
      if (settingTips == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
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

      // The root is cast to LinearLayout; a root of another type throws ClassCastException here
      // even though all eleven children were found.
      return new FragmentLinkDeviceMsgBinding((LinearLayout) rootView, collectorMsgListview,
          layoutCollector1, layoutCollector2, layoutDeviceMsg, layoutDeviceMsg2, llConnecting,
          lvParamList, settingTips, tvLoading, view1, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown with the resource name, not the raw int, so the message shows
    // which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
