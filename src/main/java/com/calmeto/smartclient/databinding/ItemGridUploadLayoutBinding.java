/*
 * Wraps one inflated item_grid_upload_layout view tree and exposes its close_iv image view and its
 * ConstraintLayout root as final fields. Callers get an instance either from inflate, which
 * inflates the layout and then delegates to bind, or from bind on a root inflated elsewhere. The
 * fields never change once bind succeeds.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ItemGridUploadLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ConstraintLayout layout_2;

  private ItemGridUploadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull ConstraintLayout layout2) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.layout_2 = layout2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridUploadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridUploadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params here; when
    // attachToParent is true the root is added on the next line, and that path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_grid_upload_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridUploadLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // There is no child lookup here: the root cast to ConstraintLayout becomes layout_2, so
      // layout_2 and getRoot() hold the same object and this step can never cause a missing-view
      // failure.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      return new ItemGridUploadLayoutBinding((ConstraintLayout) rootView, closeIv, layout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
