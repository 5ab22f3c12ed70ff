/*
 * Provides the two child views of the R.layout.ble_title_new_layout tree, an ImageButton and a
 * TextView under a ConstraintLayout root. inflate creates the tree, optionally attaches it, and
 * calls bind, which requires both IDs to be present and throws on the first one missing.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * @noinspection ALL
 */
public final class BleTitleNewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under this ID must be an ImageButton; a view of another class fails at the assignment
   * in bind with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ImageButton titleFinish;

  @NonNull
  public final TextView titleText;

  private BleTitleNewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton titleFinish, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleFinish = titleFinish;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleTitleNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleTitleNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, which bind expects; with
    // true it would return parent and the ConstraintLayout cast in bind could fail.
    View root = inflater.inflate(R.layout.ble_title_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleTitleNewLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Only two lookups, title_finish then title_text; if both are absent, the exception names
    // title_finish.
    missingId: {
      id = R.id.title_finish;
      ImageButton titleFinish = ViewBindings.findChildViewById(rootView, id);
      if (titleFinish == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new BleTitleNewLayoutBinding((ConstraintLayout) rootView, titleFinish, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
