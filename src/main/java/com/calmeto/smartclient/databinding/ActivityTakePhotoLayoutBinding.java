/*
 * Binds the three buttons of the activity_take_photo_layout layout under a ConstraintLayout root,
 * and exposes that root a second time as rootLayout. inflate hands the inflated root to bind,
 * which looks up each button in order and throws a NullPointerException naming the first absent
 * one. Otherwise it constructs the binding.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityTakePhotoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button adminBtnGallery;

  @NonNull
  public final Button adminBtnTakePhoto;

  @NonNull
  public final Button adminCancel;

  /**
   * Not looked up by id: bind fills it with the root itself, so rootLayout and getRoot() are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ActivityTakePhotoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button adminBtnGallery, @NonNull Button adminBtnTakePhoto,
      @NonNull Button adminCancel, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.adminBtnGallery = adminBtnGallery;
    this.adminBtnTakePhoto = adminBtnTakePhoto;
    this.adminCancel = adminCancel;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false produces a detached root with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root stays the new layout for bind; attachToParent true then
    // adds it manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_take_photo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePhotoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.admin_btn_gallery;
      Button adminBtnGallery = ViewBindings.findChildViewById(rootView, id);
      if (adminBtnGallery == null) {
        break missingId;
      }

      id = R.id.admin_btn_take_photo;
      Button adminBtnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (adminBtnTakePhoto == null) {
        break missingId;
      }

      id = R.id.admin_cancel;
      Button adminCancel = ViewBindings.findChildViewById(rootView, id);
      if (adminCancel == null) {
        break missingId;
      }

      // No lookup: a root that is not a ConstraintLayout throws ClassCastException here, after all
      // three buttons were found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityTakePhotoLayoutBinding((ConstraintLayout) rootView, adminBtnGallery,
          adminBtnTakePhoto, adminCancel, rootLayout);
    }
    // Reached only by a break, so id names the first absent button; with admin_btn_take_photo and
    // admin_cancel both missing, admin_btn_take_photo is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
