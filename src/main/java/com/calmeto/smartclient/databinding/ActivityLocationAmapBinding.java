/*
 * Holds typed references for a location screen under a ConstraintLayout root: an included add-item
 * layout, a WebView, a location ImageView and an included title bar. inflate expands
 * R.layout.activity_location_amap, and bind resolves the children in order. bind wraps the two
 * included layouts in MapAddItemBinding and CommonActionBarLayoutBinding before the private
 * constructor stores them.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityLocationAmapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included add-item layout. bind wraps the found view rather than
   * storing it raw.
   */
  @NonNull
  public final MapAddItemBinding addLayout;

  @NonNull
  public final WebView deviceswebview;

  @NonNull
  public final ImageView locationIv;

  @NonNull
  public final CommonActionBarLayoutBinding titleLayout;

  private ActivityLocationAmapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapAddItemBinding addLayout, @NonNull WebView deviceswebview,
      @NonNull ImageView locationIv, @NonNull CommonActionBarLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.deviceswebview = deviceswebview;
    this.locationIv = locationIv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationAmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationAmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_location_amap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationAmapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_layout;
      View addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }
      // Wrapped as soon as it is found, before the later lookups. If a later view is missing, this
      // nested binding is discarded when the exception is thrown.
      MapAddItemBinding binding_addLayout = MapAddItemBinding.bind(addLayout);

      id = R.id.deviceswebview;
      WebView deviceswebview = ViewBindings.findChildViewById(rootView, id);
      if (deviceswebview == null) {
        break missingId;
      }

      id = R.id.location_iv;
      ImageView locationIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CommonActionBarLayoutBinding binding_titleLayout = CommonActionBarLayoutBinding.bind(titleLayout);

      // Reached only after all four lookups succeed. The root cast requires a ConstraintLayout at
      // the top of the layout.
      return new ActivityLocationAmapBinding((ConstraintLayout) rootView, binding_addLayout,
          deviceswebview, locationIv, binding_titleLayout);
    }
    // id holds the last id tried, for example R.id.location_iv when that view is absent. Its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
