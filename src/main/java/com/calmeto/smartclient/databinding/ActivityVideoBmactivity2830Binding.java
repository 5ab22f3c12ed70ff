/*
 * Binds the activity_video_bmactivity2_830 layout, whose root must be a LinearLayout, to one final
 * field for each of its 27 required child views. Callers go through inflate, which builds the
 * tree, or call bind directly on a tree that already exists. Both paths end in bind, which looks
 * up each id in a fixed order and calls the private constructor only after every lookup has
 * succeeded. If any id is absent, no binding is built, and a NullPointerException names the first
 * id that was missing.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.my51c.see51.video.M51cVideoSurface;
import com.pili.pldroid.player.widget.PLVideoView;

public final class ActivityVideoBmactivity2830Binding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It holds the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first view bind looks up. When several ids are missing, this one is reported ahead
   * of the rest.
   */
  @NonNull
  public final M51cVideoSurface VideoSurface;

  @NonNull
  public final ImageButton btnAdd;

  /**
   * Declared as a TextView rather than an ImageButton. The generic lookup is cast to this type at
   * assignment, so the element under btn_auto must be a TextView or subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView btnAuto;

  @NonNull
  public final ImageButton btnDown;

  @NonNull
  public final ImageButton btnFile;

  @NonNull
  public final ImageButton btnFlip;

  @NonNull
  public final ImageButton btnH;

  /**
   * Typed as Button, while the similarly named btnH field is an ImageButton. The layout element
   * must match this type for the cast in bind to succeed.
   */
  @NonNull
  public final Button btnH1;

  @NonNull
  public final ImageButton btnImage;

  @NonNull
  public final ImageButton btnLeft;

  @NonNull
  public final ImageButton btnM;

  @NonNull
  public final Button btnM1;

  @NonNull
  public final ImageButton btnRecoding;

  @NonNull
  public final ImageButton btnReduce;

  @NonNull
  public final ImageButton btnRight;

  @NonNull
  public final ImageButton btnScale;

  @NonNull
  public final ImageButton btnScaleFull;

  @NonNull
  public final ImageButton btnTakePhoto;

  @NonNull
  public final ImageButton btnUp;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final RelativeLayout layoutDirection;

  @NonNull
  public final LinearLayout layoutVideoCol;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final RelativeLayout videoLayoutTitle;

  /**
   * This is the last lookup in bind. It runs only after all 26 earlier ids were found.
   */
  @NonNull
  public final PLVideoView videoView;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check. The
   * constructor only stores references and does no lookups of its own.
   */
  private ActivityVideoBmactivity2830Binding(@NonNull LinearLayout rootView,
      @NonNull M51cVideoSurface VideoSurface, @NonNull ImageButton btnAdd,
      @NonNull TextView btnAuto, @NonNull ImageButton btnDown, @NonNull ImageButton btnFile,
      @NonNull ImageButton btnFlip, @NonNull ImageButton btnH, @NonNull Button btnH1,
      @NonNull ImageButton btnImage, @NonNull ImageButton btnLeft, @NonNull ImageButton btnM,
      @NonNull Button btnM1, @NonNull ImageButton btnRecoding, @NonNull ImageButton btnReduce,
      @NonNull ImageButton btnRight, @NonNull ImageButton btnScale,
      @NonNull ImageButton btnScaleFull, @NonNull ImageButton btnTakePhoto,
      @NonNull ImageButton btnUp, @NonNull TextView deviceName,
      @NonNull RelativeLayout layoutDirection, @NonNull LinearLayout layoutVideoCol,
      @NonNull LinearLayout mainLayout, @NonNull RelativeLayout rlLayout,
      @NonNull TextView tvLoading, @NonNull RelativeLayout videoLayoutTitle,
      @NonNull PLVideoView videoView) {
    this.rootView = rootView;
    this.VideoSurface = VideoSurface;
    this.btnAdd = btnAdd;
    this.btnAuto = btnAuto;
    this.btnDown = btnDown;
    this.btnFile = btnFile;
    this.btnFlip = btnFlip;
    this.btnH = btnH;
    this.btnH1 = btnH1;
    this.btnImage = btnImage;
    this.btnLeft = btnLeft;
    this.btnM = btnM;
    this.btnM1 = btnM1;
    this.btnRecoding = btnRecoding;
    this.btnReduce = btnReduce;
    this.btnRight = btnRight;
    this.btnScale = btnScale;
    this.btnScaleFull = btnScaleFull;
    this.btnTakePhoto = btnTakePhoto;
    this.btnUp = btnUp;
    this.deviceName = deviceName;
    this.layoutDirection = layoutDirection;
    this.layoutVideoCol = layoutVideoCol;
    this.mainLayout = mainLayout;
    this.rlLayout = rlLayout;
    this.tvLoading = tvLoading;
    this.videoLayoutTitle = videoLayoutTitle;
    this.videoView = videoView;
  }

  /**
   * Meets the ViewBinding contract by returning the root that bind received, typed as LinearLayout
   * instead of View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ActivityVideoBmactivity2830Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static ActivityVideoBmactivity2830Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than parent.
    // Passing parent still lets the root get layout params generated from it.
    View root = inflater.inflate(R.layout.activity_video_bmactivity2_830, parent, false);
    // Attaching by hand after inflation keeps root as the layout root, which is what bind and its
    // LinearLayout cast expect.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any attachment. A missing id therefore throws even though root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 27 ids, whether inflate built it or not.
   */
  @NonNull
  public static ActivityVideoBmactivity2830Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block. The break skips the return and falls
    // to the throw, with id still holding the view that was not found.
    missingId: {
      id = R.id.VideoSurface;
      M51cVideoSurface VideoSurface = ViewBindings.findChildViewById(rootView, id);
      // Checking stops at the first null, so later ids are never looked up once one fails.
      if (VideoSurface == null) {
        break missingId;
      }

      id = R.id.btn_add;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      // Example: if VideoSurface is found but btn_add is not, this break leaves id equal to
      // R.id.btn_add, and that is the name reported.
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_auto;
      TextView btnAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnAuto == null) {
        break missingId;
      }

      id = R.id.btn_down;
      ImageButton btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btn_file;
      ImageButton btnFile = ViewBindings.findChildViewById(rootView, id);
      if (btnFile == null) {
        break missingId;
      }

      id = R.id.btn_flip;
      ImageButton btnFlip = ViewBindings.findChildViewById(rootView, id);
      if (btnFlip == null) {
        break missingId;
      }

      id = R.id.btn_H;
      ImageButton btnH = ViewBindings.findChildViewById(rootView, id);
      if (btnH == null) {
        break missingId;
      }

      id = R.id.btn_H1;
      Button btnH1 = ViewBindings.findChildViewById(rootView, id);
      if (btnH1 == null) {
        break missingId;
      }

      id = R.id.btn_image;
      ImageButton btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ImageButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_M;
      ImageButton btnM = ViewBindings.findChildViewById(rootView, id);
      if (btnM == null) {
        break missingId;
      }

      id = R.id.btn_M1;
      Button btnM1 = ViewBindings.findChildViewById(rootView, id);
      if (btnM1 == null) {
        break missingId;
      }

      id = R.id.btn_recoding;
      ImageButton btnRecoding = ViewBindings.findChildViewById(rootView, id);
      if (btnRecoding == null) {
        break missingId;
      }

      id = R.id.btn_reduce;
      ImageButton btnReduce = ViewBindings.findChildViewById(rootView, id);
      if (btnReduce == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_scale;
      ImageButton btnScale = ViewBindings.findChildViewById(rootView, id);
      if (btnScale == null) {
        break missingId;
      }

      id = R.id.btn_scale_full;
      ImageButton btnScaleFull = ViewBindings.findChildViewById(rootView, id);
      if (btnScaleFull == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      ImageButton btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.btn_up;
      ImageButton btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.layout_direction;
      RelativeLayout layoutDirection = ViewBindings.findChildViewById(rootView, id);
      if (layoutDirection == null) {
        break missingId;
      }

      id = R.id.layout_video_col;
      LinearLayout layoutVideoCol = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoCol == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.video_layout_title;
      RelativeLayout videoLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoLayoutTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      PLVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null. The LinearLayout cast throws
      // ClassCastException if rootView is another view type.
      return new ActivityVideoBmactivity2830Binding((LinearLayout) rootView, VideoSurface, btnAdd,
          btnAuto, btnDown, btnFile, btnFlip, btnH, btnH1, btnImage, btnLeft, btnM, btnM1,
          btnRecoding, btnReduce, btnRight, btnScale, btnScaleFull, btnTakePhoto, btnUp, deviceName,
          layoutDirection, layoutVideoCol, mainLayout, rlLayout, tvLoading, videoLayoutTitle,
          videoView);
    }
    // getResourceName returns the package:type/entry form, so a missing btn_up is reported as the
    // package prefix followed by :id/btn_up.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that name, for example ending in ":id/btn_up".
    // Nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
