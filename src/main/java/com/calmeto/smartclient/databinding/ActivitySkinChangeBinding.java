/*
 * Wraps the skin-change layout, a RelativeLayout root holding an ImageView and a GridView. inflate
 * creates the layout and passes its root to bind, which looks up the two children by id and throws
 * naming the first one absent, so a built instance always holds both views.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivitySkinChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final GridView skinGridview;

  private ActivitySkinChangeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull GridView skinGridview) {
    this.rootView = rootView;
    this.back = back;
    this.skinGridview = skinGridview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkinChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkinChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned for bind; attaching through addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_skin_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkinChangeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.skin_gridview;
      // Checked second, so if both views are absent the error names R.id.back, not this one.
      GridView skinGridview = ViewBindings.findChildViewById(rootView, id);
      if (skinGridview == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, otherwise ClassCastException.
      return new ActivitySkinChangeBinding((RelativeLayout) rootView, back, skinGridview);
    }
    // Resolves the failed id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
