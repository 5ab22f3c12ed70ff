/*
 * Wraps the R.layout.bottom_pop_window_layout tree, which needs only one looked-up child, a
 * ListView. The RelativeLayout root is exposed twice, through getRoot() and through rootLayout.
 * inflate creates the tree and calls bind, which throws if the list view is missing.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * @noinspection ALL
 */
public final class BottomPopWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final RelativeLayout rootLayout;

  private BottomPopWindowLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listview, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.listview = listview;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPopWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPopWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters; attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_pop_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPopWindowLayoutBinding bind(@NonNull View rootView) {
    // With a single required child there is no labeled block: a failed lookup throws at once,
    // naming listview by its resource name.
    int id = R.id.listview;
    ListView listview = ViewBindings.findChildViewById(rootView, id);
    if (listview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Not looked up: the root view itself is used, so rootLayout and getRoot() always return the
    // same object.
    RelativeLayout rootLayout = (RelativeLayout) rootView;

    // The root must be a RelativeLayout; otherwise the cast above already threw
    // ClassCastException.
    return new BottomPopWindowLayoutBinding((RelativeLayout) rootView, listview, rootLayout);
  }
}
