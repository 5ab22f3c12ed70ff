/*
 * Connects the activity_gmap layout, whose root is a RelativeLayout, to two nested bindings for
 * included layouts and one TextView. inflate creates the tree and passes its root to bind. bind
 * checks three ids in order and either builds the binding or throws naming the first one it could
 * not find.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityGmapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the included layout found under add_layout; its children are reached through this
   * object.
   */
  @NonNull
  public final MapAddItemBinding addLayout;

  /**
   * Declared as TextView, so only TextView methods are available on it without a further cast.
   */
  @NonNull
  public final TextView mapSearchEt;

  @NonNull
  public final CommonActionBarLayoutBinding titleLayout;

  private ActivityGmapBinding(@NonNull RelativeLayout rootView,
      @NonNull MapAddItemBinding addLayout, @NonNull TextView mapSearchEt,
      @NonNull CommonActionBarLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.mapSearchEt = mapSearchEt;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root is returned; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_gmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGmapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_layout;
      View addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }
      MapAddItemBinding binding_addLayout = MapAddItemBinding.bind(addLayout);

      id = R.id.map_search_et;
      TextView mapSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchEt == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CommonActionBarLayoutBinding binding_titleLayout = CommonActionBarLayoutBinding.bind(titleLayout);

      // Unlike the other bindings here, the root is cast to RelativeLayout, so the layout must use
      // that root type.
      return new ActivityGmapBinding((RelativeLayout) rootView, binding_addLayout, mapSearchEt,
          binding_titleLayout);
    }
    // Example: if map_search_et is absent, add_layout was found and bound, then the second lookup
    // breaks with id equal to R.id.map_search_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
