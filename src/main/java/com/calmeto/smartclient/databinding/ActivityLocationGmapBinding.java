/*
 * Holds typed references for a map location screen under a ConstraintLayout root: an included
 * add-item layout, a location ImageView, a FrameLayout map container and an included title bar.
 * inflate expands R.layout.activity_location_gmap, and bind looks up the children in order. bind
 * wraps the two included layouts in their own bindings and only then builds the instance through
 * the private constructor.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityLocationGmapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapAddItemBinding addLayout;

  @NonNull
  public final ImageView locationIv;

  /**
   * A FrameLayout bound by id. This class puts nothing into it.
   */
  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final CommonActionBarLayoutBinding titleLayout;

  private ActivityLocationGmapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapAddItemBinding addLayout, @NonNull ImageView locationIv,
      @NonNull FrameLayout mapContainer, @NonNull CommonActionBarLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.locationIv = locationIv;
    this.mapContainer = mapContainer;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationGmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationGmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root LayoutParams from that parent yet returns
    // the root itself for bind. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_location_gmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationGmapBinding bind(@NonNull View rootView) {
    // Set before every lookup so the id of the first missing view survives the break.
    int id;
    missingId: {
      id = R.id.add_layout;
      View addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }
      MapAddItemBinding binding_addLayout = MapAddItemBinding.bind(addLayout);

      id = R.id.location_iv;
      ImageView locationIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar is checked for presence and then bound through
      // CommonActionBarLayoutBinding.bind, the same include type used for the title in the other
      // screens here.
      CommonActionBarLayoutBinding binding_titleLayout = CommonActionBarLayoutBinding.bind(titleLayout);

      return new ActivityLocationGmapBinding((ConstraintLayout) rootView, binding_addLayout,
          locationIv, mapContainer, binding_titleLayout);
    }
    // For example, if map_container is absent, id still equals R.id.map_container and the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
