/*
 * Binds the parameter_window layout, a LinearLayout root containing a ListView under id
 * parameter_lv. Inflation and direct binding both pass through bind, which checks for that
 * ListView before building the instance, so parameterLv is never null on a returned object.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ParameterWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds whatever view has id parameter_lv; assigning the lookup result to a ListView variable
   * casts it, so a different view type under that id fails with ClassCastException.
   */
  @NonNull
  public final ListView parameterLv;

  private ParameterWindowBinding(@NonNull LinearLayout rootView, @NonNull ListView parameterLv) {
    this.rootView = rootView;
    this.parameterLv = parameterLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParameterWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParameterWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.parameter_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParameterWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.parameter_lv;
      ListView parameterLv = ViewBindings.findChildViewById(rootView, id);
      if (parameterLv == null) {
        break missingId;
      }

      return new ParameterWindowBinding((LinearLayout) rootView, parameterLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
