/*
 * Inflates the language_list_item layout, or wraps an existing one, and holds its ConstraintLayout
 * root with two children found by ID. Both inflate overloads end in bind, so every instance has
 * both views present.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class LanguageListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGreenNike;

  @NonNull
  public final TextView tvRouterName;

  private LanguageListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGreenNike, @NonNull TextView tvRouterName) {
    this.rootView = rootView;
    this.ivGreenNike = ivGreenNike;
    this.tvRouterName = tvRouterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item root for bind. The optional addView then
    // attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.language_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageListItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing iv_green_nike breaks out before tv_router_name is searched, so the exception
    // always names the first absent ID.
    missingId: {
      id = R.id.iv_green_nike;
      ImageView ivGreenNike = ViewBindings.findChildViewById(rootView, id);
      if (ivGreenNike == null) {
        break missingId;
      }

      id = R.id.tv_router_name;
      TextView tvRouterName = ViewBindings.findChildViewById(rootView, id);
      if (tvRouterName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout here, not a LinearLayout as in the other item
      // bindings, or this cast throws ClassCastException.
      return new LanguageListItemBinding((ConstraintLayout) rootView, ivGreenNike, tvRouterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
