/*
 * Binds the distlist_item layout, whose root is a RelativeLayout, to seven typed child references.
 * inflate creates the tree from the layout resource and passes the root to bind. bind resolves
 * each child by ID in a fixed order, then either returns a binding with all fields set or throws,
 * naming the first ID it could not find. The binding only stores references and does no work on
 * the views.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class DistlistItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView groupNametv;

  @NonNull
  public final TextView grouptv;

  @NonNull
  public final ImageView imv;

  @NonNull
  public final TextView nametv;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView styple;

  @NonNull
  public final TextView view1;

  private DistlistItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView groupNametv,
      @NonNull TextView grouptv, @NonNull ImageView imv, @NonNull TextView nametv,
      @NonNull ImageView status, @NonNull TextView styple, @NonNull TextView view1) {
    this.rootView = rootView;
    this.groupNametv = groupNametv;
    this.grouptv = grouptv;
    this.imv = imv;
    this.nametv = nametv;
    this.status = status;
    this.styple = styple;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DistlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the root is never attached twice. A given
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.distlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistlistItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order groupNametv, grouptv, imv, nametv, status, styple, view1. The first
    // null result breaks out with id still set to that child's ID.
    missingId: {
      id = R.id.groupNametv;
      TextView groupNametv = ViewBindings.findChildViewById(rootView, id);
      if (groupNametv == null) {
        break missingId;
      }

      id = R.id.grouptv;
      TextView grouptv = ViewBindings.findChildViewById(rootView, id);
      if (grouptv == null) {
        break missingId;
      }

      id = R.id.imv;
      ImageView imv = ViewBindings.findChildViewById(rootView, id);
      if (imv == null) {
        break missingId;
      }

      id = R.id.nametv;
      TextView nametv = ViewBindings.findChildViewById(rootView, id);
      if (nametv == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.styple;
      TextView styple = ViewBindings.findChildViewById(rootView, id);
      if (styple == null) {
        break missingId;
      }

      id = R.id.view1;
      TextView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type passed to bind
      // raises ClassCastException here, even when all children were found.
      return new DistlistItemBinding((RelativeLayout) rootView, groupNametv, grouptv, imv, nametv,
          status, styple, view1);
    }
    // This is reached only through a break, so id is the ID of a child that was not found under
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
