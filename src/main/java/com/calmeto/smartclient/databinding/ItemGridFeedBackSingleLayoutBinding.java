/*
 * Binds item_grid_feed_back_single_layout, a RelativeLayout holding two ImageViews, imageIv and
 * imageIvBg. inflate builds the tree and hands it to bind, which requires both ids, throwing a
 * NullPointerException that names image_iv if neither is present, and otherwise keeps both views
 * with the root for direct use.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ItemGridFeedBackSingleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final ImageView imageIvBg;

  private ItemGridFeedBackSingleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageIv, @NonNull ImageView imageIvBg) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.imageIvBg = imageIvBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridFeedBackSingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridFeedBackSingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grid_feed_back_single_layout, parent, false);
    if (attachToParent) {
      // parent is @Nullable only for the non-attaching path; this branch dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridFeedBackSingleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view and reports its id.
    int id;
    // image_iv is checked before image_iv_bg, so a layout missing only the background view reports
    // image_iv_bg.
    missingId: {
      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.image_iv_bg;
      ImageView imageIvBg = ViewBindings.findChildViewById(rootView, id);
      if (imageIvBg == null) {
        break missingId;
      }

      // Both ImageViews are non-null here; the root must also be a RelativeLayout for this cast to
      // succeed.
      return new ItemGridFeedBackSingleLayoutBinding((RelativeLayout) rootView, imageIv, imageIvBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
