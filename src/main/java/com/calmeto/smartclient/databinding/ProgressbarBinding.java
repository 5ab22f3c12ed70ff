/*
 * Binds a progress layout holding a text label, a LinearLayout and a ProgressBar to typed fields.
 * inflate builds R.layout.progressbar and passes its root to bind, which looks up the three
 * children by id in the order loading, progressBarImage, progressBarVideo. It throws on the first
 * missing one. The RelativeLayout root is stored twice, as rootView and as videoProgressBarLayout.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ProgressbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loading;

  /**
   * Typed as LinearLayout, so the layout must give this id to a LinearLayout or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout progressBarImage;

  @NonNull
  public final ProgressBar progressBarVideo;

  /**
   * Same object as rootView; bind fills it from the root itself rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout videoProgressBarLayout;

  private ProgressbarBinding(@NonNull RelativeLayout rootView, @NonNull TextView loading,
      @NonNull LinearLayout progressBarImage, @NonNull ProgressBar progressBarVideo,
      @NonNull RelativeLayout videoProgressBarLayout) {
    this.rootView = rootView;
    this.loading = loading;
    this.progressBarImage = progressBarImage;
    this.progressBarVideo = progressBarVideo;
    this.videoProgressBarLayout = videoProgressBarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progressbar, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressbarBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id tracks the lookup in progress; for example, if loading and progressBarImage are found but
    // progressBarVideo is not, the error below names progressBarVideo.
    missingId: {
      id = R.id.loading;
      TextView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progressBarImage;
      LinearLayout progressBarImage = ViewBindings.findChildViewById(rootView, id);
      if (progressBarImage == null) {
        break missingId;
      }

      id = R.id.progressBarVideo;
      ProgressBar progressBarVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressBarVideo == null) {
        break missingId;
      }

      // The root's own id is not searched, as findChildViewById looks only among descendants, so
      // this field comes from a cast of the root.
      RelativeLayout videoProgressBarLayout = (RelativeLayout) rootView;

      // Both RelativeLayout arguments are the same root object, so getRoot() and
      // videoProgressBarLayout can be used interchangeably.
      return new ProgressbarBinding((RelativeLayout) rootView, loading, progressBarImage,
          progressBarVideo, videoProgressBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
