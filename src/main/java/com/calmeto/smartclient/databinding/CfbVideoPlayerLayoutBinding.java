/*
 * Ties the cfb_video_player_layout layout to a binding with one looked-up child, the SurfaceView.
 * The ConstraintLayout root is exposed twice, through getRoot and as rootLayout. inflate loads the
 * layout without attaching it, attaches it on request, and calls bind, which throws naming the id
 * if the surface view is missing.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class CfbVideoPlayerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SurfaceView controllSurfaceView;

  @NonNull
  public final ConstraintLayout rootLayout;

  private CfbVideoPlayerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SurfaceView controllSurfaceView, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.controllSurfaceView = controllSurfaceView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CfbVideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CfbVideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cfb_video_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CfbVideoPlayerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the surface view is searched for. rootLayout refers to the root itself, which a
      // search among its children would not find, so it is taken from the cast below instead.
      id = R.id.controll_surfaceView;
      SurfaceView controllSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (controllSurfaceView == null) {
        break missingId;
      }

      // Casting the root makes rootLayout and rootView the same object. A root that is not a
      // ConstraintLayout throws a ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new CfbVideoPlayerLayoutBinding((ConstraintLayout) rootView, controllSurfaceView,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
