/*
 * Binds the item_group_activity_list layout: it holds the LinearLayout root plus the
 * rb_select_group radio button and the tv_group_name text view found inside it. inflate builds the
 * view tree and hands it to bind, which resolves both children in a fixed order. bind either
 * returns a fully populated binding or throws, so every field is non-null on any instance it
 * returns.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ItemGroupActivityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbSelectGroup;

  @NonNull
  public final TextView tvGroupName;

  private ItemGroupActivityListBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbSelectGroup, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.rbSelectGroup = rbSelectGroup;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater derive layout params from
    // the parent without adding the view; adding happens separately on the next line, and only if
    // requested.
    View root = inflater.inflate(R.layout.item_group_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupActivityListBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.rb_select_group;
      RadioButton rbSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectGroup == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and that check comes
      // only after both child lookups have passed.
      return new ItemGroupActivityListBinding((LinearLayout) rootView, rbSelectGroup, tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
