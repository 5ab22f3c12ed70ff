/*
 * Binds the Bluetooth scan screen's layout into one object. The layout has a ConstraintLayout root
 * holding four included sub-layouts, and each gets its own typed binding. Both inflate overloads
 * end in bind. bind looks each include up by ID, wraps it with that include's own bind, and throws
 * a NullPointerException naming the first ID it cannot find. Callers use getRoot for the view to
 * show and the public fields to reach nested views.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityBluetoothScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActivityAbleBinding activityAble;

  @NonNull
  public final ActivityBluetoothScanLayoutBinding activityBluetoothScanLayout;

  @NonNull
  public final ActivityBluetoothScannoLayoutBinding activityBluetoothScannoLayout;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  private ActivityBluetoothScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityAbleBinding activityAble,
      @NonNull ActivityBluetoothScanLayoutBinding activityBluetoothScanLayout,
      @NonNull ActivityBluetoothScannoLayoutBinding activityBluetoothScannoLayout,
      @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.activityAble = activityAble;
    this.activityBluetoothScanLayout = activityBluetoothScanLayout;
    this.activityBluetoothScannoLayout = activityBluetoothScannoLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and bind casts that root. When attachToParent is true the parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_bluetooth_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before its null test, so after a break id names the first missing view.
    // For example, if activity_able is found but activity_bluetooth_scan_layout is not, the
    // message names activity_bluetooth_scan_layout and no later ID is tried.
    missingId: {
      id = R.id.activity_able;
      View activityAble = ViewBindings.findChildViewById(rootView, id);
      if (activityAble == null) {
        break missingId;
      }
      ActivityAbleBinding binding_activityAble = ActivityAbleBinding.bind(activityAble);

      id = R.id.activity_bluetooth_scan_layout;
      View activityBluetoothScanLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityBluetoothScanLayout == null) {
        break missingId;
      }
      // This nested bind throws its own NullPointerException if one of the scan layout's children
      // is missing, before the remaining includes here are checked.
      ActivityBluetoothScanLayoutBinding binding_activityBluetoothScanLayout = ActivityBluetoothScanLayoutBinding.bind(activityBluetoothScanLayout);

      id = R.id.activity_bluetooth_scanno_layout;
      View activityBluetoothScannoLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityBluetoothScannoLayout == null) {
        break missingId;
      }
      ActivityBluetoothScannoLayoutBinding binding_activityBluetoothScannoLayout = ActivityBluetoothScannoLayoutBinding.bind(activityBluetoothScannoLayout);

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityBluetoothScanBinding((ConstraintLayout) rootView, binding_activityAble,
          binding_activityBluetoothScanLayout, binding_activityBluetoothScannoLayout,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
