/*
 * Binds the welcome_video_layout resource, whose root must be a RelativeLayout, to an object
 * exposing that root and the single custom video view under it. Both inflate overloads inflate
 * without attaching, add the root to the parent only on request, then call bind. bind throws a
 * NullPointerException naming the id if the video view is absent.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CustomVideoView;

public final class WelcomeVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomVideoView welcomeVideoPlay;

  private WelcomeVideoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomVideoView welcomeVideoPlay) {
    this.rootView = rootView;
    this.welcomeVideoPlay = welcomeVideoPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome_video_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeVideoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out and is reported by name.
    int id;
    missingId: {
      id = R.id.welcome_video_play;
      // The generic lookup takes its type, CustomVideoView, from the variable. A view with this id
      // but of another class raises ClassCastException here instead of being reported as missing.
      CustomVideoView welcomeVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (welcomeVideoPlay == null) {
        break missingId;
      }

      // The root is cast unchecked, so a view that is not a RelativeLayout fails with
      // ClassCastException.
      return new WelcomeVideoLayoutBinding((RelativeLayout) rootView, welcomeVideoPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
