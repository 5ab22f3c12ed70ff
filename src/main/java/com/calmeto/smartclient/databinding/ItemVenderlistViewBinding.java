/*
 * Binds the R.layout.item_venderlist_view row: a LinearLayout root holding three TextViews with
 * ids R.id.ils, R.id.name and R.id.pls. inflate builds the tree and hands it to bind, which
 * searches for them in that order and either constructs the binding or throws NullPointerException
 * naming the first missing id. The private constructor leaves bind as the only way to create an
 * instance.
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

public final class ItemVenderlistViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ils;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pls;

  private ItemVenderlistViewBinding(@NonNull LinearLayout rootView, @NonNull TextView ils,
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
  public static ItemVenderlistViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVenderlistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params during inflation; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_venderlist_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVenderlistViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id being searched, so a break reports that one; if ils is absent, name
    // and pls are never looked up.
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

      // All three arguments are TextViews, so their order must follow the constructor's parameters
      // or fields silently swap; a non-LinearLayout root throws ClassCastException.
      return new ItemVenderlistViewBinding((LinearLayout) rootView, ils, name, pls);
    }
    // getResourceName gives a package:type/entry string, e.g. com.calmeto.smartclient:id/pls when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
