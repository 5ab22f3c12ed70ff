/*
 * Holds typed references for a local configuration screen under a LinearLayout root: collector
 * labels, a device image, two action buttons and an included title bar. inflate expands
 * R.layout.activity_local_configuration and hands the root to bind. bind resolves the children in
 * order and wraps the title bar view in TitleLayout1Binding. The private constructor then stores
 * everything once per inflated tree.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityLocalConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collectorTv;

  @NonNull
  public final TextView connectedCollector;

  @NonNull
  public final ImageView localDevice;

  @NonNull
  public final Button localMonitoringBtn;

  @NonNull
  public final Button networkSettingsBtn;

  /**
   * A nested binding for the included title bar, not a raw view. Reach the bar's own children
   * through it.
   */
  @NonNull
  public final TitleLayout1Binding titleBar;

  private ActivityLocalConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView collectorTv, @NonNull TextView connectedCollector,
      @NonNull ImageView localDevice, @NonNull Button localMonitoringBtn,
      @NonNull Button networkSettingsBtn, @NonNull TitleLayout1Binding titleBar) {
    this.rootView = rootView;
    this.collectorTv = collectorTv;
    this.connectedCollector = connectedCollector;
    this.localDevice = localDevice;
    this.localMonitoringBtn = localMonitoringBtn;
    this.networkSettingsBtn = networkSettingsBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without attaching, so the call returns the layout root for
    // bind. Attaching, when requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_local_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalConfigurationBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.collector_tv;
      TextView collectorTv = ViewBindings.findChildViewById(rootView, id);
      if (collectorTv == null) {
        break missingId;
      }

      id = R.id.connected_collector;
      TextView connectedCollector = ViewBindings.findChildViewById(rootView, id);
      if (connectedCollector == null) {
        break missingId;
      }

      id = R.id.local_device;
      ImageView localDevice = ViewBindings.findChildViewById(rootView, id);
      if (localDevice == null) {
        break missingId;
      }

      id = R.id.local_monitoring_btn;
      Button localMonitoringBtn = ViewBindings.findChildViewById(rootView, id);
      if (localMonitoringBtn == null) {
        break missingId;
      }

      id = R.id.network_settings_btn;
      Button networkSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (networkSettingsBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View first, so a missing title bar is reported with this class's
      // error. Only then is it handed to TitleLayout1Binding.bind.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleLayout1Binding binding_titleBar = TitleLayout1Binding.bind(titleBar);

      return new ActivityLocalConfigurationBinding((LinearLayout) rootView, collectorTv,
          connectedCollector, localDevice, localMonitoringBtn, networkSettingsBtn,
          binding_titleBar);
    }
    // For example, if network_settings_btn is absent, the block exits after that lookup and id
    // still holds R.id.network_settings_btn. The message then ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
