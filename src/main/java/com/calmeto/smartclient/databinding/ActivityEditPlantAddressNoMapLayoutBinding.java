/*
 * Binds the views of the `activity_edit_plant_address_no_map_layout` layout to typed, non-null
 * fields. `inflate` builds the view tree and `bind` then looks up each required child by id in a
 * fixed order. The included title bar is wrapped in its own `CommonActionBarLayoutBinding`. If any
 * lookup fails, `bind` throws a `NullPointerException` naming that id, so a successfully returned
 * binding always has every field set.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * Immutable holder: every field is final and is assigned once by the private constructor, which
 * only `bind` calls after all lookups have succeeded.
 */
public final class ActivityEditPlantAddressNoMapLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etEditAddressText;

  @NonNull
  public final EditText etEditLatitudeText;

  @NonNull
  public final EditText etEditLongitudeText;

  @NonNull
  public final TextView mapSureTv;

  /**
   * Nested binding for the included title layout; its own views are reached through this object
   * rather than through fields here.
   */
  @NonNull
  public final CommonActionBarLayoutBinding titleLayout;

  @NonNull
  public final TextView tvEditAddressTitle;

  @NonNull
  public final TextView tvEditLatitudeTitle;

  @NonNull
  public final TextView tvEditLongitudeTitle;

  private ActivityEditPlantAddressNoMapLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etEditAddressText, @NonNull EditText etEditLatitudeText,
      @NonNull EditText etEditLongitudeText, @NonNull TextView mapSureTv,
      @NonNull CommonActionBarLayoutBinding titleLayout, @NonNull TextView tvEditAddressTitle,
      @NonNull TextView tvEditLatitudeTitle, @NonNull TextView tvEditLongitudeTitle) {
    this.rootView = rootView;
    this.etEditAddressText = etEditAddressText;
    this.etEditLatitudeText = etEditLatitudeText;
    this.etEditLongitudeText = etEditLongitudeText;
    this.mapSureTv = mapSureTv;
    this.titleLayout = titleLayout;
    this.tvEditAddressTitle = tvEditAddressTitle;
    this.tvEditLatitudeTitle = tvEditLatitudeTitle;
    this.tvEditLongitudeTitle = tvEditLongitudeTitle;
  }

  /**
   * Returns the same view `bind` received, already cast to `ConstraintLayout`.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPlantAddressNoMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place `getRoot()` into the
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPlantAddressNoMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the returned view is the layout's own
    // root rather than the parent, while the parent still supplies layout params; `attachToParent`
    // true therefore requires a non-null parent for `addView`.
    View root = inflater.inflate(R.layout.activity_edit_plant_address_no_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPlantAddressNoMapLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run top to bottom and stop at the first absent view, so only that one id is reported
    // even if several are missing.
    missingId: {
      id = R.id.et_edit_address_text;
      EditText etEditAddressText = ViewBindings.findChildViewById(rootView, id);
      if (etEditAddressText == null) {
        break missingId;
      }

      id = R.id.et_edit_latitude_text;
      EditText etEditLatitudeText = ViewBindings.findChildViewById(rootView, id);
      if (etEditLatitudeText == null) {
        break missingId;
      }

      id = R.id.et_edit_longitude_text;
      EditText etEditLongitudeText = ViewBindings.findChildViewById(rootView, id);
      if (etEditLongitudeText == null) {
        break missingId;
      }

      id = R.id.map_sure_tv;
      TextView mapSureTv = ViewBindings.findChildViewById(rootView, id);
      if (mapSureTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Binding the include here means a view missing inside the title layout fails in
      // `CommonActionBarLayoutBinding.bind` before the remaining lookups run.
      CommonActionBarLayoutBinding binding_titleLayout = CommonActionBarLayoutBinding.bind(titleLayout);

      id = R.id.tv_edit_address_title;
      TextView tvEditAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_edit_latitude_title;
      TextView tvEditLatitudeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditLatitudeTitle == null) {
        break missingId;
      }

      id = R.id.tv_edit_longitude_title;
      TextView tvEditLongitudeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditLongitudeTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a `ConstraintLayout`; another root type raises
      // `ClassCastException` instead of the missing-view error.
      return new ActivityEditPlantAddressNoMapLayoutBinding((ConstraintLayout) rootView,
          etEditAddressText, etEditLatitudeText, etEditLongitudeText, mapSureTv,
          binding_titleLayout, tvEditAddressTitle, tvEditLatitudeTitle, tvEditLongitudeTitle);
    }
    // Converts the numeric id left by the break into its resource name, so the message reads as a
    // view name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
