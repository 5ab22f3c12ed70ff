/*
 * Binds activity_add_dev_capture, a RelativeLayout root holding fourteen views, each kept as a
 * final field. They are four ImageViews, four TextViews, three LinearLayouts, two
 * ConstraintLayouts and one FrameLayout. inflate creates the tree and calls bind, which resolves
 * the ids in field order, stops at the first one not found and throws with its resource name. Only
 * a full match reaches the private constructor, and getRoot returns the same view that was passed
 * to bind.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityAddDevCaptureBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so getRoot returns that exact object, typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView flushBtn;

  @NonNull
  public final ImageView imgBtn;

  @NonNull
  public final ConstraintLayout layoutScan;

  @NonNull
  public final FrameLayout rim;

  /**
   * rlFlashLight, rlOpenPicture and rlPnCode are LinearLayouts despite their prefix, so code must
   * use them as LinearLayout, not RelativeLayout.
   */
  @NonNull
  public final LinearLayout rlFlashLight;

  @NonNull
  public final LinearLayout rlOpenPicture;

  @NonNull
  public final LinearLayout rlPnCode;

  @NonNull
  public final ImageView scanArea;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final TextView tvFlashLight;

  @NonNull
  public final TextView tvOpenPicture;

  @NonNull
  public final TextView tvPnCode;

  @NonNull
  public final TextView tvScanArea;

  /**
   * Private, reached only from bind after all fourteen lookups succeed, so no field is ever null.
   */
  private ActivityAddDevCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImg, @NonNull ImageView flushBtn, @NonNull ImageView imgBtn,
      @NonNull ConstraintLayout layoutScan, @NonNull FrameLayout rim,
      @NonNull LinearLayout rlFlashLight, @NonNull LinearLayout rlOpenPicture,
      @NonNull LinearLayout rlPnCode, @NonNull ImageView scanArea,
      @NonNull ConstraintLayout titleCl, @NonNull TextView tvFlashLight,
      @NonNull TextView tvOpenPicture, @NonNull TextView tvPnCode, @NonNull TextView tvScanArea) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.flushBtn = flushBtn;
    this.imgBtn = imgBtn;
    this.layoutScan = layoutScan;
    this.rim = rim;
    this.rlFlashLight = rlFlashLight;
    this.rlOpenPicture = rlOpenPicture;
    this.rlPnCode = rlPnCode;
    this.scanArea = scanArea;
    this.titleCl = titleCl;
    this.tvFlashLight = tvFlashLight;
    this.tvOpenPicture = tvOpenPicture;
    this.tvPnCode = tvPnCode;
    this.tvScanArea = tvScanArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDevCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attaching, so the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDevCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives correct layout params without adding
    // the view; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_add_dev_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDevCaptureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_img;
      // id is assigned before every lookup so that leaving the block on a null result keeps
      // exactly that id for the error message.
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

      id = R.id.layout_scan;
      ConstraintLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
        break missingId;
      }

      id = R.id.rim;
      FrameLayout rim = ViewBindings.findChildViewById(rootView, id);
      if (rim == null) {
        break missingId;
      }

      id = R.id.rl_flash_light;
      LinearLayout rlFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (rlFlashLight == null) {
        break missingId;
      }

      id = R.id.rl_open_picture;
      LinearLayout rlOpenPicture = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenPicture == null) {
        break missingId;
      }

      id = R.id.rl_pn_code;
      LinearLayout rlPnCode = ViewBindings.findChildViewById(rootView, id);
      if (rlPnCode == null) {
        break missingId;
      }

      id = R.id.scan_area;
      ImageView scanArea = ViewBindings.findChildViewById(rootView, id);
      if (scanArea == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.tv_flash_light;
      TextView tvFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashLight == null) {
        break missingId;
      }

      id = R.id.tv_open_picture;
      TextView tvOpenPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPicture == null) {
        break missingId;
      }

      id = R.id.tv_pn_code;
      TextView tvPnCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPnCode == null) {
        break missingId;
      }

      id = R.id.tv_scan_area;
      TextView tvScanArea = ViewBindings.findChildViewById(rootView, id);
      if (tvScanArea == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound tree is not a RelativeLayout.
      return new ActivityAddDevCaptureBinding((RelativeLayout) rootView, backImg, flushBtn, imgBtn,
          layoutScan, rim, rlFlashLight, rlOpenPicture, rlPnCode, scanArea, titleCl, tvFlashLight,
          tvOpenPicture, tvPnCode, tvScanArea);
    }
    // For example, with back_img through scan_area found and title_cl absent, id equals
    // R.id.title_cl and the message ends in id/title_cl; tv_flash_light and the views after it are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
