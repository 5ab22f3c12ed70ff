/*
 * Wraps the item_distlist_view layout: inflate builds the view tree and hands its root to bind,
 * which looks up the ils, name and pls text views by id and stores them with the root in final
 * fields. Callers read the public fields instead of repeating lookups, and getRoot returns the
 * LinearLayout that holds them.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ItemDistlistViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ils;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pls;

  private ItemDistlistViewBinding(@NonNull LinearLayout rootView, @NonNull TextView ils,
      @NonNull TextView name, @NonNull TextView pls) {
    this.rootView = rootView;
    this.ils = ils;
    this.name = name;
    this.pls = pls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDistlistViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDistlistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than the parent, which bind
    // needs; a non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.item_distlist_view, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and a null parent, addView is
    // called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDistlistViewBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ils;
      TextView ils = ViewBindings.findChildViewById(rootView, id);
      if (ils == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pls;
      TextView pls = ViewBindings.findChildViewById(rootView, id);
      if (pls == null) {
        break missingId;
      }

      // The cast runs only after all three children were found, so a root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view error.
      return new ItemDistlistViewBinding((LinearLayout) rootView, ils, name, pls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
