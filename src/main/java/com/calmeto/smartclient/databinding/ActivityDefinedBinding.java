/*
 * Binds the six views of the activity_defined layout, a back image, two image buttons, a Button, a
 * nested FrameLayout and an ImageView, to typed fields under a FrameLayout root. inflate builds
 * the tree from R.layout.activity_defined and passes the root to bind. bind checks the ids in a
 * fixed order and either returns a full binding or throws a NullPointerException naming the first
 * missing id. It looks up the same ids as ActivityDefined1Binding and differs only in the layout
 * it inflates.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityDefinedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView flushBtn;

  @NonNull
  public final ImageView imgBtn;

  @NonNull
  public final Button manualInputBtn;

  @NonNull
  public final FrameLayout rim;

  @NonNull
  public final ImageView scanArea;

  /**
   * Four of these parameters are ImageView, so bind's call must keep exactly this order; a swap
   * would compile and bind the wrong view.
   */
  private ActivityDefinedBinding(@NonNull FrameLayout rootView, @NonNull ImageView backImg,
      @NonNull ImageView flushBtn, @NonNull ImageView imgBtn, @NonNull Button manualInputBtn,
      @NonNull FrameLayout rim, @NonNull ImageView scanArea) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.flushBtn = flushBtn;
    this.imgBtn = imgBtn;
    this.manualInputBtn = manualInputBtn;
    this.rim = rim;
    this.scanArea = scanArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root comes back; parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.activity_defined, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefinedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.flush_btn;
      ImageView flushBtn = ViewBindings.findChildViewById(rootView, id);
      if (flushBtn == null) {
        break missingId;
      }

      id = R.id.img_btn;
      ImageView imgBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgBtn == null) {
        break missingId;
      }

      id = R.id.manual_inputBtn;
      // A non-Button view found under manual_inputBtn raises ClassCastException at this assignment
      // instead of reaching the null check.
      Button manualInputBtn = ViewBindings.findChildViewById(rootView, id);
      if (manualInputBtn == null) {
        break missingId;
      }

      id = R.id.rim;
      // The lookup covers only rootView's descendants, so the root FrameLayout cannot be returned
      // as rim.
      FrameLayout rim = ViewBindings.findChildViewById(rootView, id);
      if (rim == null) {
        break missingId;
      }

      id = R.id.scan_area;
      ImageView scanArea = ViewBindings.findChildViewById(rootView, id);
      if (scanArea == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast requires the root to be a
      // FrameLayout.
      return new ActivityDefinedBinding((FrameLayout) rootView, backImg, flushBtn, imgBtn,
          manualInputBtn, rim, scanArea);
    }
    // Turns the last assigned id into its resource name, so the message names the first missing
    // view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
