/*
 * Gives typed access to the four identified children of one video_list_item_layout view tree: an
 * ImageView and three TextViews under a LinearLayout root. The inflate overloads build the tree,
 * and bind resolves the four ids in order, so a binding exists only once every child is found.
 * getRoot returns the LinearLayout for the caller to place in a container.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class VideoListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceIv;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView devicePn;

  @NonNull
  public final TextView deviceSn;

  /**
   * Called only from bind once all four lookups succeed, so every field is non-null for the life
   * of the binding.
   */
  private VideoListItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView deviceIv,
      @NonNull TextView deviceName, @NonNull TextView devicePn, @NonNull TextView deviceSn) {
    this.rootView = rootView;
    this.deviceIv = deviceIv;
    this.deviceName = deviceName;
    this.devicePn = devicePn;
    this.deviceSn = deviceSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before each lookup. Example: device_iv and device_name are found but
    // device_pn is absent, so the break leaves id at R.id.device_pn and device_sn is never
    // searched.
    missingId: {
      id = R.id.device_iv;
      ImageView deviceIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIv == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_pn;
      TextView devicePn = ViewBindings.findChildViewById(rootView, id);
      if (devicePn == null) {
        break missingId;
      }

      id = R.id.device_sn;
      TextView deviceSn = ViewBindings.findChildViewById(rootView, id);
      if (deviceSn == null) {
        break missingId;
      }

      return new VideoListItemLayoutBinding((LinearLayout) rootView, deviceIv, deviceName, devicePn,
          deviceSn);
    }
    // Turns the id into its resource name for the message. The exception is thrown instead of
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
