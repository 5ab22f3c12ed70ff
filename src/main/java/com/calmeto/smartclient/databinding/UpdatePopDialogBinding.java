/*
 * Holds typed references to the views of the update_pop_dialog layout. inflate builds the layout
 * and hands its root to bind, which looks up five children by id and passes them to the private
 * constructor. The root must be a LinearLayoutCompat, and it serves as both the root and dialogBg.
 * A missing child stops the lookups and raises a NullPointerException that names it.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class UpdatePopDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView; bind takes it from the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayoutCompat dialogBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayoutCompat popupAnima;

  @NonNull
  public final AppCompatImageView topImage;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSure;

  private UpdatePopDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat dialogBg, @NonNull ImageView ivClose,
      @NonNull LinearLayoutCompat popupAnima, @NonNull AppCompatImageView topImage,
      @NonNull TextView tvClose, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.dialogBg = dialogBg;
    this.ivClose = ivClose;
    this.popupAnima = popupAnima;
    this.topImage = topImage;
    this.tvClose = tvClose;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatePopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, goes to bind. parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.update_pop_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePopDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the shared error below.
    int id;
    // Each failed lookup breaks out with id set to the failing id, so the error names the first
    // missing view in this order.
    missingId: {
      // Taken from the root directly because findChildViewById searches only below the root; the
      // cast throws ClassCastException for any other root type.
      LinearLayoutCompat dialogBg = (LinearLayoutCompat) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.popup_anima;
      LinearLayoutCompat popupAnima = ViewBindings.findChildViewById(rootView, id);
      if (popupAnima == null) {
        break missingId;
      }

      id = R.id.top_image;
      AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views.
      return new UpdatePopDialogBinding((LinearLayoutCompat) rootView, dialogBg, ivClose,
          popupAnima, topImage, tvClose, tvSure);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
