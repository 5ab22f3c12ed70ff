/*
 * Binds the R.layout.item_plantowner_list row: a RelativeLayout root with two ImageViews and four
 * TextViews. inflate builds the tree and hands it to bind, which finds the six children in a fixed
 * order and stops at the first one missing, throwing NullPointerException with that view's
 * resource name. All fields are final and set only through the private constructor, so an instance
 * always carries every view.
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

public final class ItemPlantownerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  /**
   * Despite its name this must be a TextView; a view with id R.id.view1 of another type makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final TextView view1;

  private ItemPlantownerListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivStatus, @NonNull TextView tvGroup, @NonNull TextView tvName,
      @NonNull TextView tvType, @NonNull TextView view1) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivStatus = ivStatus;
    this.tvGroup = tvGroup;
    this.tvName = tvName;
    this.tvType = tvType;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlantownerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlantownerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the row is attached below by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_plantowner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlantownerListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so on a break it names the first missing view, e.g. a
    // layout lacking tv_group and tv_name reports tv_group.
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view1;
      TextView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException after all
      // lookups succeed.
      return new ItemPlantownerListBinding((RelativeLayout) rootView, ivPhoto, ivStatus, tvGroup,
          tvName, tvType, view1);
    }
    // Converts the numeric id to its package:type/entry name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
