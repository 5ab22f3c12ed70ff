/*
 * Binds the custom_title_layout view tree to typed references for an ImageButton and two TextViews
 * under a LinearLayout root. Inflation goes through bind, which resolves title_back_iv,
 * title_right_tv and title_tv in that order and throws with the first missing ID instead of
 * building a partial binding.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class CustomTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton titleBackIv;

  @NonNull
  public final TextView titleRightTv;

  @NonNull
  public final TextView titleTv;

  private CustomTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton titleBackIv, @NonNull TextView titleRightTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleBackIv = titleBackIv;
    this.titleRightTv = titleRightTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root; a non-null parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.custom_title_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTitleLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which ID the exception names when more than one view is absent:
    // with both title_back_iv and title_tv missing, only title_back_iv is reported.
    missingId: {
      id = R.id.title_back_iv;
      // The result is cast to ImageButton on assignment, so a view of another type under this ID
      // throws ClassCastException instead of breaking out.
      ImageButton titleBackIv = ViewBindings.findChildViewById(rootView, id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.title_right_tv;
      TextView titleRightTv = ViewBindings.findChildViewById(rootView, id);
      if (titleRightTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout, otherwise ClassCastException.
      return new CustomTitleLayoutBinding((LinearLayout) rootView, titleBackIv, titleRightTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
