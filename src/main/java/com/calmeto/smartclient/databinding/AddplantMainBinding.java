/*
 * Binds the addplant_main layout, whose RelativeLayout root holds two included layouts, coot2 and
 * coot3, each wrapped in its own binding class. bind finds each include by id and passes it to
 * that class's bind before moving on. The nested bindings are therefore built in order, and any
 * failure stops the rest.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class AddplantMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, so callers reach the views inside this include through coot2's own fields.
   */
  @NonNull
  public final PlantinfoMainBinding coot2;

  @NonNull
  public final FinishplantBinding coot3;

  private AddplantMainBinding(@NonNull RelativeLayout rootView, @NonNull PlantinfoMainBinding coot2,
      @NonNull FinishplantBinding coot3) {
    this.rootView = rootView;
    this.coot2 = coot2;
    this.coot3 = coot3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddplantMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddplantMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.addplant_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddplantMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.coot2;
      View coot2 = ViewBindings.findChildViewById(rootView, id);
      if (coot2 == null) {
        break missingId;
      }
      // Any exception from PlantinfoMainBinding.bind propagates from here, before coot3 is
      // searched.
      PlantinfoMainBinding binding_coot2 = PlantinfoMainBinding.bind(coot2);

      id = R.id.coot3;
      View coot3 = ViewBindings.findChildViewById(rootView, id);
      if (coot3 == null) {
        break missingId;
      }
      // A failure in FinishplantBinding.bind also propagates out; by then coot2's binding has
      // already been built.
      FinishplantBinding binding_coot3 = FinishplantBinding.bind(coot3);

      return new AddplantMainBinding((RelativeLayout) rootView, binding_coot2, binding_coot3);
    }
    // Reached only when coot2 or coot3 itself is absent; id names whichever one was searched last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
