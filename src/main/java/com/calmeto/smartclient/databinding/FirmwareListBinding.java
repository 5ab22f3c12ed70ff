/*
 * Binds the firmware_list layout, a LinearLayout root holding two image views, a
 * PullToRefreshSwipeMenuListView and a text view, and keeps them in final fields. Callers obtain
 * an instance through inflate, which inflates, optionally attaches, and then calls bind, or by
 * calling bind on an existing root. bind looks up the four children in a fixed order and fails
 * with the resource name of the first one missing.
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

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;

public final class FirmwareListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addFirmwareIv;

  @NonNull
  public final ImageView firmwareListBackIv;

  @NonNull
  public final PullToRefreshSwipeMenuListView firmwareListLv;

  @NonNull
  public final TextView firmwareNotRecord;

  private FirmwareListBinding(@NonNull LinearLayout rootView, @NonNull ImageView addFirmwareIv,
      @NonNull ImageView firmwareListBackIv,
      @NonNull PullToRefreshSwipeMenuListView firmwareListLv, @NonNull TextView firmwareNotRecord) {
    this.rootView = rootView;
    this.addFirmwareIv = addFirmwareIv;
    this.firmwareListBackIv = firmwareListBackIv;
    this.firmwareListLv = firmwareListLv;
    this.firmwareNotRecord = firmwareNotRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, which runs only when attachToParent is true
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.firmware_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break hands the exact failing ID to
    // the error path.
    missingId: {
      id = R.id.add_firmware_iv;
      ImageView addFirmwareIv = ViewBindings.findChildViewById(rootView, id);
      if (addFirmwareIv == null) {
        break missingId;
      }

      id = R.id.firmware_list_back_iv;
      ImageView firmwareListBackIv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareListBackIv == null) {
        break missingId;
      }

      id = R.id.firmware_list_lv;
      // The generic result is cast to PullToRefreshSwipeMenuListView on assignment, so a view with
      // this ID of any other class throws ClassCastException here rather than falling through to
      // the missing-view message.
      PullToRefreshSwipeMenuListView firmwareListLv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareListLv == null) {
        break missingId;
      }

      id = R.id.firmware_not_record;
      TextView firmwareNotRecord = ViewBindings.findChildViewById(rootView, id);
      if (firmwareNotRecord == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails at this
      // point.
      return new FirmwareListBinding((LinearLayout) rootView, addFirmwareIv, firmwareListBackIv,
          firmwareListLv, firmwareNotRecord);
    }
    // Only a break from the block above reaches here, so id always names a view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
