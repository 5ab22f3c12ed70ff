/*
 * Binds the video_play_hkws_layout view tree to one typed field per identified child. Under its
 * ConstraintLayout root it holds a SurfaceView, a RelativeLayout, two ImageButtons, sixteen
 * TextViews, and the ConstraintLayout helpers Group and Guideline. Callers create a binding
 * through inflate or wrap an existing tree with bind. bind checks all twenty-three ids in a fixed
 * order before the private constructor runs, so the fields are either all set or no binding is
 * returned.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class VideoPlayHkwsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SurfaceView SurPlayer;

  @NonNull
  public final TextView btnCapture;

  @NonNull
  public final TextView btnCenter;

  @NonNull
  public final TextView btnDown;

  /**
   * Group is a ConstraintLayout helper that is itself a View. It is found by id like the other
   * children and must be present for bind to succeed.
   */
  @NonNull
  public final Group btnGroup;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnLeftToDown;

  @NonNull
  public final TextView btnLeftToUp;

  @NonNull
  public final TextView btnPlayback;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView btnRightToDown;

  @NonNull
  public final TextView btnRightToUp;

  @NonNull
  public final ImageButton btnScale;

  @NonNull
  public final TextView btnTalk;

  @NonNull
  public final TextView btnUp;

  @NonNull
  public final TextView deviceName;

  /**
   * Guideline is also a View in the hierarchy, so bind finds and requires it by id even though it
   * only serves as an anchor for constraints.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final Guideline horizontalGuideLine;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView zoomIn;

  @NonNull
  public final TextView zoomOut;

  /**
   * Fields are assigned only from bind's checked locals, so the argument order must match the
   * field list exactly. Swapping two of the many TextView arguments would still compile and would
   * bind the wrong views.
   */
  private VideoPlayHkwsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SurfaceView SurPlayer, @NonNull TextView btnCapture, @NonNull TextView btnCenter,
      @NonNull TextView btnDown, @NonNull Group btnGroup, @NonNull TextView btnLeft,
      @NonNull TextView btnLeftToDown, @NonNull TextView btnLeftToUp,
      @NonNull TextView btnPlayback, @NonNull TextView btnPreview, @NonNull TextView btnRight,
      @NonNull TextView btnRightToDown, @NonNull TextView btnRightToUp,
      @NonNull ImageButton btnScale, @NonNull TextView btnTalk, @NonNull TextView btnUp,
      @NonNull TextView deviceName, @NonNull Guideline guideLine,
      @NonNull Guideline horizontalGuideLine, @NonNull ImageButton ibBack,
      @NonNull RelativeLayout titleLayout, @NonNull TextView zoomIn, @NonNull TextView zoomOut) {
    this.rootView = rootView;
    this.SurPlayer = SurPlayer;
    this.btnCapture = btnCapture;
    this.btnCenter = btnCenter;
    this.btnDown = btnDown;
    this.btnGroup = btnGroup;
    this.btnLeft = btnLeft;
    this.btnLeftToDown = btnLeftToDown;
    this.btnLeftToUp = btnLeftToUp;
    this.btnPlayback = btnPlayback;
    this.btnPreview = btnPreview;
    this.btnRight = btnRight;
    this.btnRightToDown = btnRightToDown;
    this.btnRightToUp = btnRightToUp;
    this.btnScale = btnScale;
    this.btnTalk = btnTalk;
    this.btnUp = btnUp;
    this.deviceName = deviceName;
    this.guideLine = guideLine;
    this.horizontalGuideLine = horizontalGuideLine;
    this.ibBack = ibBack;
    this.titleLayout = titleLayout;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayHkwsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayHkwsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets this layout's root. Passing parent lets the root's
    // layout params suit that parent. addView attaches the root when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.video_play_hkws_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayHkwsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order from Sur_Player to zoom_out and stop at the first miss. If
    // ib_back and zoom_in were both missing, id would be R.id.ib_back and the message would name
    // only ib_back, so restoring it can reveal the next missing id.
    missingId: {
      id = R.id.Sur_Player;
      SurfaceView SurPlayer = ViewBindings.findChildViewById(rootView, id);
      if (SurPlayer == null) {
        break missingId;
      }

      id = R.id.btn_Capture;
      TextView btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btn_center;
      TextView btnCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.btn_down;
      TextView btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btn_group;
      // Each lookup is cast to its declared type on assignment, here Group. A view of another
      // class under btn_group would throw ClassCastException at this line.
      Group btnGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_left_to_down;
      TextView btnLeftToDown = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftToDown == null) {
        break missingId;
      }

      id = R.id.btn_left_to_up;
      TextView btnLeftToUp = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftToUp == null) {
        break missingId;
      }

      id = R.id.btn_Playback;
      TextView btnPlayback = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayback == null) {
        break missingId;
      }

      id = R.id.btn_Preview;
      TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_right_to_down;
      TextView btnRightToDown = ViewBindings.findChildViewById(rootView, id);
      if (btnRightToDown == null) {
        break missingId;
      }

      id = R.id.btn_right_to_up;
      TextView btnRightToUp = ViewBindings.findChildViewById(rootView, id);
      if (btnRightToUp == null) {
        break missingId;
      }

      id = R.id.btn_scale;
      ImageButton btnScale = ViewBindings.findChildViewById(rootView, id);
      if (btnScale == null) {
        break missingId;
      }

      id = R.id.btn_Talk;
      TextView btnTalk = ViewBindings.findChildViewById(rootView, id);
      if (btnTalk == null) {
        break missingId;
      }

      id = R.id.btn_up;
      TextView btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.horizontal_guide_line;
      Guideline horizontalGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideLine == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.zoom_in;
      TextView zoomIn = ViewBindings.findChildViewById(rootView, id);
      if (zoomIn == null) {
        break missingId;
      }

      id = R.id.zoom_out;
      TextView zoomOut = ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      // Reached after all twenty-three lookups. The cast to ConstraintLayout holds only while the
      // layout's root stays a ConstraintLayout.
      return new VideoPlayHkwsLayoutBinding((ConstraintLayout) rootView, SurPlayer, btnCapture,
          btnCenter, btnDown, btnGroup, btnLeft, btnLeftToDown, btnLeftToUp, btnPlayback,
          btnPreview, btnRight, btnRightToDown, btnRightToUp, btnScale, btnTalk, btnUp, deviceName,
          guideLine, horizontalGuideLine, ibBack, titleLayout, zoomIn, zoomOut);
    }
    // Resolves the failing id to its resource name for the message. Every one of the twenty-three
    // checks ends at this same NullPointerException path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
