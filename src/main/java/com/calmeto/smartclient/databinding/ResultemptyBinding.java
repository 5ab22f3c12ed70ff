/*
 * Wraps the resultempty layout, whose root is a RelativeLayout, in a ViewBinding that exposes only
 * that root, since it has no child fields. inflate builds the tree and bind wraps it.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calmeto.smartclient.R;

public final class ResultemptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ResultemptyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultemptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultemptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.resultempty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultemptyBinding bind(@NonNull View rootView) {
    // This bind looks up no children, so this explicit check is what rejects a null rootView. A
    // non-null view of another type still fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ResultemptyBinding((RelativeLayout) rootView);
  }
}
