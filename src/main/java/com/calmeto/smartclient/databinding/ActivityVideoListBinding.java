/*
 * Binds the activity_video_list layout, whose root must be a LinearLayout, to three required
 * children: an ImageButton, a TextView and a PullToRefreshSwipeMenuListView. inflate creates the
 * tree and passes its root to bind, which checks the ids in a fixed order. bind builds the binding
 * only when every id is present. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;

public final class ActivityVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addCameraBtn;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final PullToRefreshSwipeMenuListView xlvGprsCollectors;

  /**
   * Private, so bind is the only caller, and it calls only once all three views are found.
   */
  private ActivityVideoListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addCameraBtn, @NonNull TextView deviceName,
      @NonNull PullToRefreshSwipeMenuListView xlvGprsCollectors) {
    this.rootView = rootView;
    this.addCameraBtn = addCameraBtn;
    this.deviceName = deviceName;
    this.xlvGprsCollectors = xlvGprsCollectors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root is returned. When attachToParent is true,
    // the root is added to parent afterwards, and parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw below, with id set to that lookup. For example, if
    // add_camera_btn is missing, neither device_name nor xlv_gprs_collectors is looked up.
    missingId: {
      id = R.id.add_camera_btn;
      ImageButton addCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCameraBtn == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.xlv_gprs_collectors;
      PullToRefreshSwipeMenuListView xlvGprsCollectors = ViewBindings.findChildViewById(rootView, id);
      if (xlvGprsCollectors == null) {
        break missingId;
      }

      // Reached only with all three views present. The LinearLayout cast fails with
      // ClassCastException for any other root type.
      return new ActivityVideoListBinding((LinearLayout) rootView, addCameraBtn, deviceName,
          xlvGprsCollectors);
    }
    // Resolves the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
