/*
 * Binds the spiner_window_layout resource: inflate creates the tree, and bind finds the ListView
 * with id listview beneath the LinearLayout root. The root is exposed twice, through getRoot and
 * through popuwindowRootViewLl, and both refer to one object.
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

public final class SpinerWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listview;

  /**
   * Set in bind from rootView itself rather than by an id lookup, so it can never be the view
   * named in the missing-view error.
   */
  @NonNull
  public final LinearLayout popuwindowRootViewLl;

  private SpinerWindowLayoutBinding(@NonNull LinearLayout rootView, @NonNull ListView listview,
      @NonNull LinearLayout popuwindowRootViewLl) {
    this.rootView = rootView;
    this.listview = listview;
    this.popuwindowRootViewLl = popuwindowRootViewLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinerWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinerWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below. attachToParent true needs a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.spiner_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinerWindowLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // Both this and the constructor's first argument cast the same root, so the root's type must
      // be LinearLayout.
      LinearLayout popuwindowRootViewLl = (LinearLayout) rootView;

      return new SpinerWindowLayoutBinding((LinearLayout) rootView, listview, popuwindowRootViewLl);
    }
    // listview is the only lookup, so only its name can appear in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
