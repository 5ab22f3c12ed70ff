/*
 * Binds the single start_img image view of the activity_start_dialog layout under a LinearLayout
 * root. inflate hands the inflated root to bind, which throws a NullPointerException naming
 * start_img if that view is absent.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityStartDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView startImg;

  private ActivityStartDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView startImg) {
    this.rootView = rootView;
    this.startImg = startImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false creates the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the new root, which bind needs; attaching happens afterwards
    // and only works with a non-null parent.
    View root = inflater.inflate(R.layout.activity_start_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.start_img;
      ImageView startImg = ViewBindings.findChildViewById(rootView, id);
      if (startImg == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookup, so a root of the wrong type surfaces as
      // ClassCastException, not as the missing-view error below.
      return new ActivityStartDialogBinding((LinearLayout) rootView, startImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
