/*
 * Holds typed references to the views of the upload_firmware_window layout, including a
 * CircleProgress from the app's own view package. inflate builds the layout and passes its root to
 * bind. bind looks up six children by id in a fixed order and hands them to the private
 * constructor. The root must be a ConstraintLayout. A missing child aborts the lookups with a
 * NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.ui.view.CircleProgress;

public final class UploadFirmwareWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView completeIv;

  @NonNull
  public final LinearLayout iconLl;

  @NonNull
  public final Button uploadCancleBtn;

  /**
   * Typed as the app's CircleProgress, so the view with id upload_frimware_cb must be that class
   * or a subclass for the assignment to succeed.
   */
  @NonNull
  public final CircleProgress uploadFrimwareCb;

  @NonNull
  public final TextView uploadHindTv;

  @NonNull
  public final View view1;

  private UploadFirmwareWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView completeIv, @NonNull LinearLayout iconLl, @NonNull Button uploadCancleBtn,
      @NonNull CircleProgress uploadFrimwareCb, @NonNull TextView uploadHindTv,
      @NonNull View view1) {
    this.rootView = rootView;
    this.completeIv = completeIv;
    this.iconLl = iconLl;
    this.uploadCancleBtn = uploadCancleBtn;
    this.uploadFrimwareCb = uploadFrimwareCb;
    this.uploadHindTv = uploadHindTv;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadFirmwareWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadFirmwareWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here. Attachment happens below, and a true
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.upload_firmware_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadFirmwareWindowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the shared error below.
    int id;
    missingId: {
      // Lookups run in this order; a break leaves id at the failing id, so only the first missing
      // view is reported.
      id = R.id.complete_iv;
      ImageView completeIv = ViewBindings.findChildViewById(rootView, id);
      if (completeIv == null) {
        break missingId;
      }

      id = R.id.icon_ll;
      LinearLayout iconLl = ViewBindings.findChildViewById(rootView, id);
      if (iconLl == null) {
        break missingId;
      }

      id = R.id.upload_cancle_btn;
      Button uploadCancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadCancleBtn == null) {
        break missingId;
      }

      id = R.id.upload_frimware_cb;
      CircleProgress uploadFrimwareCb = ViewBindings.findChildViewById(rootView, id);
      if (uploadFrimwareCb == null) {
        break missingId;
      }

      id = R.id.upload_hind_tv;
      TextView uploadHindTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadHindTv == null) {
        break missingId;
      }

      // R.id.view1 also appears in other layouts; there is no clash because each binding searches
      // only below its own root.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast here; if it is not a ConstraintLayout, a ClassCastException is thrown
      // after all lookups have succeeded.
      return new UploadFirmwareWindowBinding((ConstraintLayout) rootView, completeIv, iconLl,
          uploadCancleBtn, uploadFrimwareCb, uploadHindTv, view1);
    }
    // Reached only through a break; the resource name makes the message readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
