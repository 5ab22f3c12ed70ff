/*
 * Gives typed access to the views of a link-success screen under a LinearLayout root. These are
 * two buttons, a device image, collector labels, a container group, and a title image and text.
 * inflate expands R.layout.activity_link_success and passes the root to bind. bind resolves all
 * eight children by id in a fixed order and builds the instance only if every one is found, and
 * the private constructor sets each final field once.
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

public final class ActivityLinkSuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so the layout root must be of
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backPage;

  @NonNull
  public final TextView collectorTv;

  @NonNull
  public final TextView connectedCollector;

  @NonNull
  public final ImageView localDevice;

  @NonNull
  public final Button localMonitoringBtn;

  @NonNull
  public final LinearLayout networkgroup;

  @NonNull
  public final ImageView titleFinish1;

  @NonNull
  public final TextView titleText1;

  private ActivityLinkSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button backPage,
      @NonNull TextView collectorTv, @NonNull TextView connectedCollector,
      @NonNull ImageView localDevice, @NonNull Button localMonitoringBtn,
      @NonNull LinearLayout networkgroup, @NonNull ImageView titleFinish1,
      @NonNull TextView titleText1) {
    this.rootView = rootView;
    this.backPage = backPage;
    this.collectorTv = collectorTv;
    this.connectedCollector = connectedCollector;
    this.localDevice = localDevice;
    this.localMonitoringBtn = localMonitoringBtn;
    this.networkgroup = networkgroup;
    this.titleFinish1 = titleFinish1;
    this.titleText1 = titleText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching. The returned root belongs to no hierarchy
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the layout root, not the parent, which is what
    // bind expects. The addView below attaches it when asked and needs parent to be non-null in
    // that case.
    View root = inflater.inflate(R.layout.activity_link_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkSuccessBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that was absent.
    int id;
    missingId: {
      id = R.id.back_page;
      // Each lookup is assigned to its field's declared type. A view with the right id but an
      // incompatible class throws ClassCastException here instead of the missing-view error.
      Button backPage = ViewBindings.findChildViewById(rootView, id);
      if (backPage == null) {
        break missingId;
      }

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

      id = R.id.networkgroup;
      LinearLayout networkgroup = ViewBindings.findChildViewById(rootView, id);
      if (networkgroup == null) {
        break missingId;
      }

      id = R.id.title_finish1;
      ImageView titleFinish1 = ViewBindings.findChildViewById(rootView, id);
      if (titleFinish1 == null) {
        break missingId;
      }

      id = R.id.title_text1;
      TextView titleText1 = ViewBindings.findChildViewById(rootView, id);
      if (titleText1 == null) {
        break missingId;
      }

      return new ActivityLinkSuccessBinding((LinearLayout) rootView, backPage, collectorTv,
          connectedCollector, localDevice, localMonitoringBtn, networkgroup, titleFinish1,
          titleText1);
    }
    // Only the first absent id in lookup order is reported. For example, if both back_page and
    // title_text1 are missing, the message names back_page.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
