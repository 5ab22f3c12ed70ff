/*
 * Binds the activity_video_bmactivity2 layout, whose root must be a LinearLayout, to 22 final
 * fields, one for each required child view. inflate builds the tree and hands its root to bind.
 * bind can also be called on an existing tree. bind looks up every id in a fixed order and
 * constructs the binding only after all of them are found. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.pili.pldroid.player.widget.PLVideoView;

public final class ActivityVideoBmactivity2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view bind was given, after a cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first id looked up, so it is reported first when several views are absent.
   */
  @NonNull
  public final ImageButton btnAdd;

  /**
   * A TextView, unlike most btn fields here. The lookup result is cast to this type, so a
   * different element type under btn_auto makes bind throw ClassCastException.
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
  public final ImageButton btnImage;

  @NonNull
  public final ImageButton btnLeft;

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
   * The final lookup in bind. It is reached only when the 21 earlier ids all resolved.
   */
  @NonNull
  public final PLVideoView videoView;

  /**
   * Private, so the only way in is bind, which passes nothing until every lookup has succeeded.
   */
  private ActivityVideoBmactivity2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAdd, @NonNull TextView btnAuto, @NonNull ImageButton btnDown,
      @NonNull ImageButton btnFile, @NonNull ImageButton btnFlip, @NonNull ImageButton btnImage,
      @NonNull ImageButton btnLeft, @NonNull ImageButton btnRecoding,
      @NonNull ImageButton btnReduce, @NonNull ImageButton btnRight, @NonNull ImageButton btnScale,
      @NonNull ImageButton btnScaleFull, @NonNull ImageButton btnTakePhoto,
      @NonNull ImageButton btnUp, @NonNull TextView deviceName,
      @NonNull RelativeLayout layoutDirection, @NonNull LinearLayout layoutVideoCol,
      @NonNull LinearLayout mainLayout, @NonNull RelativeLayout rlLayout,
      @NonNull TextView tvLoading, @NonNull RelativeLayout videoLayoutTitle,
      @NonNull PLVideoView videoView) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAuto = btnAuto;
    this.btnDown = btnDown;
    this.btnFile = btnFile;
    this.btnFlip = btnFlip;
    this.btnImage = btnImage;
    this.btnLeft = btnLeft;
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
   * Returns the stored root, narrowed to LinearLayout, to meet the ViewBinding contract.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. The caller must place getRoot() in a container.
   */
  @NonNull
  public static ActivityVideoBmactivity2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent has to be non-null, because addView is called on it
   * without a check.
   */
  @NonNull
  public static ActivityVideoBmactivity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the layout's own root comes back rather than parent. A
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_video_bmactivity2, parent, false);
    if (attachToParent) {
      // Adding the root manually keeps the value passed to bind as the layout root, which the cast
      // in bind relies on.
      parent.addView(root);
    }
    // A missing id throws here even when root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all 22 ids. The root itself must be a LinearLayout.
   */
  @NonNull
  public static ActivityVideoBmactivity2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each break leaves this labeled block, skips the return, and reaches the throw with id set to
    // the lookup that failed.
    missingId: {
      id = R.id.btn_add;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      // Example: if btn_add is absent, the very first break leaves id as R.id.btn_add, and no
      // later lookup runs.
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

      // Runs only when every lookup returned non-null. The cast fails with ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityVideoBmactivity2Binding((LinearLayout) rootView, btnAdd, btnAuto, btnDown,
          btnFile, btnFlip, btnImage, btnLeft, btnRecoding, btnReduce, btnRight, btnScale,
          btnScaleFull, btnTakePhoto, btnUp, deviceName, layoutDirection, layoutVideoCol, mainLayout,
          rlLayout, tvLoading, videoLayoutTitle, videoView);
    }
    // Turns the failing id into its package:type/entry name, so a missing btn_up reads as the
    // package prefix plus :id/btn_up.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the fixed prefix joined to that name. No binding is produced on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
