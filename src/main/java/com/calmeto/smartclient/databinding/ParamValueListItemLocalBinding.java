/*
 * Binds the param_value_list_item_local layout, whose root is itself the single TextView, so both
 * fields refer to the same view. bind does no id lookup: it only rejects a null root and casts it,
 * throwing ClassCastException when the root is not a TextView.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calmeto.smartclient.R;

public final class ParamValueListItemLocalBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView paramValueListItemTextview;

  private ParamValueListItemLocalBinding(@NonNull TextView rootView,
      @NonNull TextView paramValueListItemTextview) {
    this.rootView = rootView;
    this.paramValueListItemTextview = paramValueListItemTextview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ParamValueListItemLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParamValueListItemLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the TextView itself, which bind then wraps.
    View root = inflater.inflate(R.layout.param_value_list_item_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParamValueListItemLocalBinding bind(@NonNull View rootView) {
    // Explicit guard despite the annotation, giving a NullPointerException with message rootView
    // for a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView paramValueListItemTextview = (TextView) rootView;

    return new ParamValueListItemLocalBinding((TextView) rootView, paramValueListItemTextview);
  }
}
