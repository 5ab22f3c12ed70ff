/*
 * Binds the R.layout.bottom_dialog_layout tree, a FrameLayout root with a mask view, a
 * LinearLayout container and four buttons. The inflate overloads create the tree and call bind.
 * bind checks the six child IDs one after another and throws at the first absent one, so a binding
 * is built only when all six were found. Callers then read the buttons and the mask view from
 * final fields.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * @noinspection ALL
 */
public final class BottomDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttomLay;

  @NonNull
  public final Button cancel;

  /**
   * Typed as plain View, so whatever widget class the layout declares under mask_view is accepted
   * with no type check.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final Button selectPhotograph;

  @NonNull
  public final Button selectPic;

  @NonNull
  public final Button selectVideo;

  private BottomDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttomLay, @NonNull Button cancel, @NonNull View maskView,
      @NonNull Button selectPhotograph, @NonNull Button selectPic, @NonNull Button selectVideo) {
    this.rootView = rootView;
    this.buttomLay = buttomLay;
    this.cancel = cancel;
    this.maskView = maskView;
    this.selectPhotograph = selectPhotograph;
    this.selectPic = selectPic;
    this.selectVideo = selectVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the FrameLayout root itself; a true attachToParent
    // with a null parent reaches addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // buttom_lay is checked first and select_video last; with cancel and select_pic both
      // missing, the block is left at cancel and only cancel appears in the exception.
      id = R.id.buttom_lay;
      LinearLayout buttomLay = ViewBindings.findChildViewById(rootView, id);
      if (buttomLay == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.select_photograph;
      Button selectPhotograph = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotograph == null) {
        break missingId;
      }

      id = R.id.select_pic;
      Button selectPic = ViewBindings.findChildViewById(rootView, id);
      if (selectPic == null) {
        break missingId;
      }

      id = R.id.select_video;
      Button selectVideo = ViewBindings.findChildViewById(rootView, id);
      if (selectVideo == null) {
        break missingId;
      }

      // Every lookup succeeded at this point; the root must still be a FrameLayout or the cast
      // throws ClassCastException.
      return new BottomDialogLayoutBinding((FrameLayout) rootView, buttomLay, cancel, maskView,
          selectPhotograph, selectPic, selectVideo);
    }
    // The resource name, not the integer ID, goes into the message, so a missing cancel button
    // gives text ending in id/cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
