/*
 * Binds the firmware_item layout by pulling an image view and three text views out from under a
 * ConstraintLayout root into final fields. inflate creates the tree, optionally adds it to a
 * parent, and hands it to bind. bind searches for the children in the order icon, name, size,
 * upload time, and throws at the first absent one. It returns a binding only when all four are
 * found.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class FirmwareItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firmwareIconIv;

  @NonNull
  public final TextView firmwareNameTv;

  @NonNull
  public final TextView firmwareSizeTv;

  @NonNull
  public final TextView firmwareUploadTimeTv;

  private FirmwareItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firmwareIconIv,
      @NonNull TextView firmwareNameTv, @NonNull TextView firmwareSizeTv,
      @NonNull TextView firmwareUploadTimeTv) {
    this.rootView = rootView;
    this.firmwareIconIv = firmwareIconIv;
    this.firmwareNameTv = firmwareNameTv;
    this.firmwareSizeTv = firmwareSizeTv;
    this.firmwareUploadTimeTv = firmwareUploadTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; attachToParent controls the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.firmware_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareItemBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out of this block, leaving id set to the missing view's
    // ID; if firmware_size_tv were absent, the name and icon lookups would already have run and
    // the upload-time lookup would be skipped.
    missingId: {
      id = R.id.firmware_icon_iv;
      ImageView firmwareIconIv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareIconIv == null) {
        break missingId;
      }

      id = R.id.firmware_name_tv;
      TextView firmwareNameTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareNameTv == null) {
        break missingId;
      }

      id = R.id.firmware_size_tv;
      TextView firmwareSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareSizeTv == null) {
        break missingId;
      }

      id = R.id.firmware_upload_time_tv;
      TextView firmwareUploadTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUploadTimeTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws before the binding is
      // built.
      return new FirmwareItemBinding((ConstraintLayout) rootView, firmwareIconIv, firmwareNameTv,
          firmwareSizeTv, firmwareUploadTimeTv);
    }
    // The resource name of the failed ID, not the bare integer, goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
