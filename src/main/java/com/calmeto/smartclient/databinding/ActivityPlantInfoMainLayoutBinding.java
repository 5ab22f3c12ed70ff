/*
 * View binding for one layout: inflate builds the view tree, bind looks up seven required views by
 * id, and the constructor just stores them in final fields. bind walks the ids in a fixed order
 * and stops at the first one missing, naming it in a NullPointerException, so a binding is only
 * ever built with every field non-null.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * Binding for activity_plant_info_main_layout: the plant's tab content and its five tabs.
 */
public final class ActivityPlantInfoMainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout plantInfoMainFrameLayout;

  @NonNull
  public final RadioGroup plantInfoRadioGroup;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioButton radio4;

  @NonNull
  public final RadioButton radio5;

  private ActivityPlantInfoMainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout plantInfoMainFrameLayout, @NonNull RadioGroup plantInfoRadioGroup,
      @NonNull RadioButton radio1, @NonNull RadioButton radio2, @NonNull RadioButton radio3,
      @NonNull RadioButton radio4, @NonNull RadioButton radio5) {
    this.rootView = rootView;
    this.plantInfoMainFrameLayout = plantInfoMainFrameLayout;
    this.plantInfoRadioGroup = plantInfoRadioGroup;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radio5 = radio5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlantInfoMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlantInfoMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root itself only when asked; attachToParent with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_plant_info_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlantInfoMainLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the return with id still holding the
    // missing view's id.
    missingId: {
      id = R.id.plant_info_main_frame_layout;
      FrameLayout plantInfoMainFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (plantInfoMainFrameLayout == null) {
        break missingId;
      }

      id = R.id.plant_info_radio_group;
      RadioGroup plantInfoRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (plantInfoRadioGroup == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio3;
      RadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radio4;
      RadioButton radio4 = ViewBindings.findChildViewById(rootView, id);
      if (radio4 == null) {
        break missingId;
      }

      id = R.id.radio5;
      RadioButton radio5 = ViewBindings.findChildViewById(rootView, id);
      if (radio5 == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new ActivityPlantInfoMainLayoutBinding((LinearLayout) rootView, plantInfoMainFrameLayout,
          plantInfoRadioGroup, radio1, radio2, radio3, radio4, radio5);
    }
    // Turns the numeric id into its resource name, such as the package followed by :id/radio3, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
