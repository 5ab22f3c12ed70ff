/*
 * Binds the activity_video_list2 layout, whose root must be a LinearLayout, to its two required
 * children: a TextView and a PullToRefreshExpandableListView. inflate builds the tree and passes
 * it to bind, which looks up both ids in order. bind throws a NullPointerException naming the
 * first missing id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

public final class ActivityVideoList2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final PullToRefreshExpandableListView xlvGprsCollectors;

  /**
   * Private, so bind is the only caller, and only after both lookups have succeeded.
   */
  private ActivityVideoList2Binding(@NonNull LinearLayout rootView, @NonNull TextView deviceName,
      @NonNull PullToRefreshExpandableListView xlvGprsCollectors) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.xlvGprsCollectors = xlvGprsCollectors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back. Attaching then happens by hand, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoList2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here to the throw, with id holding that view's id. For example, a
    // missing device_name stops the lookups before xlv_gprs_collectors is checked.
    missingId: {
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.xlv_gprs_collectors;
      PullToRefreshExpandableListView xlvGprsCollectors = ViewBindings.findChildViewById(rootView, id);
      if (xlvGprsCollectors == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityVideoList2Binding((LinearLayout) rootView, deviceName, xlvGprsCollectors);
    }
    // The failing id is reported in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
