/*
 * Binds the ble_sdk_dialog_fine_permission layout, looking up nine views below a ConstraintLayout
 * root, mostly TextViews plus one LinearLayout and one ImageView, and storing them in final
 * fields. inflate creates the tree and passes it to bind, and bind either returns a binding with
 * every field set or throws NullPointerException naming the first missing id. getRoot hands back
 * the bound root for the caller to display.
 */
package com.calmeto.blesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.blesdk.R;

public final class BleSdkDialogFinePermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout dialogBtnBox;

  @NonNull
  public final ImageView dialogImg1;

  @NonNull
  public final TextView indistinctLocationText;

  @NonNull
  public final TextView precisionLocationText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvDisallow;

  @NonNull
  public final TextView waitCountdownTv;

  /**
   * Reached only from bind, once all nine views have been found.
   */
  private BleSdkDialogFinePermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull LinearLayout dialogBtnBox, @NonNull ImageView dialogImg1,
      @NonNull TextView indistinctLocationText, @NonNull TextView precisionLocationText,
      @NonNull TextView title, @NonNull TextView tvAllow, @NonNull TextView tvDisallow,
      @NonNull TextView waitCountdownTv) {
    this.rootView = rootView;
    this.content = content;
    this.dialogBtnBox = dialogBtnBox;
    this.dialogImg1 = dialogImg1;
    this.indistinctLocationText = indistinctLocationText;
    this.precisionLocationText = precisionLocationText;
    this.title = title;
    this.tvAllow = tvAllow;
    this.tvDisallow = tvDisallow;
    this.waitCountdownTv = waitCountdownTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is detached and the caller must add it somewhere.
   */
  @NonNull
  public static BleSdkDialogFinePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleSdkDialogFinePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only to build layout params for the root; false keeps the
    // inflater from attaching, so attaching happens only through the check below.
    View root = inflater.inflate(R.layout.ble_sdk_dialog_fine_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing every id looked up below; otherwise this throws
   * instead of returning.
   */
  @NonNull
  public static BleSdkDialogFinePermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // With content, dialog_btn_box and dialog_img_1 found but indistinct_location_text missing,
    // the block exits holding that id and the five later views are not searched.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialog_btn_box;
      LinearLayout dialogBtnBox = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnBox == null) {
        break missingId;
      }

      id = R.id.dialog_img_1;
      ImageView dialogImg1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogImg1 == null) {
        break missingId;
      }

      id = R.id.indistinct_location_text;
      TextView indistinctLocationText = ViewBindings.findChildViewById(rootView, id);
      if (indistinctLocationText == null) {
        break missingId;
      }

      id = R.id.precision_location_text;
      TextView precisionLocationText = ViewBindings.findChildViewById(rootView, id);
      if (precisionLocationText == null) {
        break missingId;
      }

      // A generic lookup like the rest: a view under this id of a type other than TextView throws
      // ClassCastException here instead of reaching the break.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_allow;
      TextView tvAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tv_disallow;
      TextView tvDisallow = ViewBindings.findChildViewById(rootView, id);
      if (tvDisallow == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every field the constructor needs is non-null.
      id = R.id.wait_countdown_tv;
      TextView waitCountdownTv = ViewBindings.findChildViewById(rootView, id);
      if (waitCountdownTv == null) {
        break missingId;
      }

      // The cast of rootView can still throw ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new BleSdkDialogFinePermissionBinding((ConstraintLayout) rootView, content,
          dialogBtnBox, dialogImg1, indistinctLocationText, precisionLocationText, title, tvAllow,
          tvDisallow, waitCountdownTv);
    }
    // The message carries the resource name of the first view not found, not every missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
