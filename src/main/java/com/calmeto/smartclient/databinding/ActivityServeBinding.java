/*
 * Wraps the serve layout: an ImageView, a ScrollView and the app's custom TitleLayout view.
 * inflate creates the layout and passes its root to bind, which resolves the three children by id
 * in order and throws with the first missing id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.TitleLayout;

public final class ActivityServeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivServe;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed as the custom TitleLayout view itself rather than a nested binding, so no views inside
   * it are checked here.
   */
  @NonNull
  public final TitleLayout title;

  private ActivityServeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivServe,
      @NonNull ScrollView scrollView, @NonNull TitleLayout title) {
    this.rootView = rootView;
    this.ivServe = ivServe;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_serve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_serve;
      ImageView ivServe = ViewBindings.findChildViewById(rootView, id);
      if (ivServe == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      // The result is cast to TitleLayout on assignment, so a view under R.id.title of another
      // class throws ClassCastException instead of breaking out.
      TitleLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, otherwise ClassCastException.
      return new ActivityServeBinding((ConstraintLayout) rootView, ivServe, scrollView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
