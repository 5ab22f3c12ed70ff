/*
 * Binds a layout without looking up any child views, so the binding only wraps the
 * ConstraintLayout root of R.layout.activity_load_capacity_upgrade. inflate expands the layout,
 * and bind stores the root directly.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calmeto.smartclient.R;

public final class ActivityLoadCapacityUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityLoadCapacityUpgradeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadCapacityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadCapacityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so this returns the layout root. A true attachToParent makes the next lines
    // add it and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_load_capacity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadCapacityUpgradeBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only explicit error path. The cast below
    // still requires a ConstraintLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityLoadCapacityUpgradeBinding((ConstraintLayout) rootView);
  }
}
