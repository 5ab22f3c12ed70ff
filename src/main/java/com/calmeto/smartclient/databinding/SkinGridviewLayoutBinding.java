/*
 * Gives typed, non-null access to three views of the skin_gridview_layout layout: a nested
 * LinearLayout, an ImageView and a TextView. The inflate overloads build the tree and pass its
 * root to bind. bind checks each view by id in order and either builds the binding or throws,
 * naming the first missing id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class SkinGridviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup skips the root itself, so this must be a LinearLayout below the root, not the root.
   */
  @NonNull
  public final LinearLayout skinChangeLayout;

  @NonNull
  public final ImageView skinImg;

  @NonNull
  public final TextView skinName;

  private SkinGridviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout skinChangeLayout, @NonNull ImageView skinImg,
      @NonNull TextView skinName) {
    this.rootView = rootView;
    this.skinChangeLayout = skinChangeLayout;
    this.skinImg = skinImg;
    this.skinName = skinName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinGridviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinGridviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflated root, not the parent, is returned for bind;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.skin_gridview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinGridviewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.skin_change_layout;
      LinearLayout skinChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (skinChangeLayout == null) {
        break missingId;
      }

      id = R.id.skin_img;
      ImageView skinImg = ViewBindings.findChildViewById(rootView, id);
      if (skinImg == null) {
        break missingId;
      }

      id = R.id.skin_name;
      TextView skinName = ViewBindings.findChildViewById(rootView, id);
      if (skinName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new SkinGridviewLayoutBinding((LinearLayout) rootView, skinChangeLayout, skinImg,
          skinName);
    }
    // Reached only by a break, with id naming the first of skin_change_layout, skin_img and
    // skin_name that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
