/*
 * Ties the views of the activity_video_ysactivity layout to typed fields, so callers reach them
 * without doing their own id lookups. A caller either inflates the layout through one of the two
 * inflate methods, which pass the new tree to bind, or calls bind directly on a tree it already
 * has. bind looks up every required view by id in a fixed order. It builds the instance through
 * the private constructor only when all of them are found; otherwise it throws and no instance
 * exists. All fields are final, so a binding keeps pointing at the views of the one tree it was
 * built from.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

@SuppressWarnings("all")
public final class ActivityVideoYsactivityBinding implements ViewBinding {
  /**
   * Root of the tree. It is a LinearLayout because bind casts the view it is given to that type,
   * and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds a view found under the root by its own id. bind reaches the
   * constructor only after every lookup is non-null, so no field is null on a built instance.
   */
  @NonNull
  public final SurfaceView VideoSurface;

  @NonNull
  public final ImageButton btnAdd;

  /**
   * Typed as TextView, so callers get only TextView methods through this field, whatever subclass
   * the layout actually holds.
   */
  @NonNull
  public final TextView btnAuto;

  @NonNull
  public final ImageButton btnDown;

  @NonNull
  public final ImageButton btnFile;

  @NonNull
  public final ImageButton btnH;

  @NonNull
  public final Button btnH1;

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
  public final ImageButton ibBack;

  @NonNull
  public final RelativeLayout layoutDirection;

  @NonNull
  public final LinearLayout layoutVideoCol;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageButton realplayFullPreviouslyBtn;

  @NonNull
  public final ImageButton realplaySoundBtn;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final RelativeLayout videoLayoutTitle;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views that have
   * already been checked against null.
   */
  private ActivityVideoYsactivityBinding(@NonNull LinearLayout rootView,
      @NonNull SurfaceView VideoSurface, @NonNull ImageButton btnAdd, @NonNull TextView btnAuto,
      @NonNull ImageButton btnDown, @NonNull ImageButton btnFile, @NonNull ImageButton btnH,
      @NonNull Button btnH1, @NonNull ImageButton btnLeft, @NonNull ImageButton btnM,
      @NonNull Button btnM1, @NonNull ImageButton btnRecoding, @NonNull ImageButton btnReduce,
      @NonNull ImageButton btnRight, @NonNull ImageButton btnScale,
      @NonNull ImageButton btnScaleFull, @NonNull ImageButton btnTakePhoto,
      @NonNull ImageButton btnUp, @NonNull TextView deviceName, @NonNull ImageButton ibBack,
      @NonNull RelativeLayout layoutDirection, @NonNull LinearLayout layoutVideoCol,
      @NonNull LinearLayout mainLayout, @NonNull ImageButton realplayFullPreviouslyBtn,
      @NonNull ImageButton realplaySoundBtn, @NonNull RelativeLayout rlLayout,
      @NonNull TextView tvLoading, @NonNull RelativeLayout videoLayoutTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.VideoSurface = VideoSurface;
    this.btnAdd = btnAdd;
    this.btnAuto = btnAuto;
    this.btnDown = btnDown;
    this.btnFile = btnFile;
    this.btnH = btnH;
    this.btnH1 = btnH1;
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
    this.ibBack = ibBack;
    this.layoutDirection = layoutDirection;
    this.layoutVideoCol = layoutVideoCol;
    this.mainLayout = mainLayout;
    this.realplayFullPreviouslyBtn = realplayFullPreviouslyBtn;
    this.realplaySoundBtn = realplaySoundBtn;
    this.rlLayout = rlLayout;
    this.tvLoading = tvLoading;
    this.videoLayoutTitle = videoLayoutTitle;
    this.webView = webView;
  }

  /**
   * Returns the stored root itself, the top of the tree that every field points into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityVideoYsactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachToRoot false, so parent can supply layout params while the
   * new tree stays detached until the explicit addView below. Passing attachToParent true with a
   * null parent ends in a NullPointerException at addView.
   */
  @NonNull
  public static ActivityVideoYsactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_ysactivity, parent, false);
    // Attaching here, rather than inside inflate, keeps the inflater returning the layout root.
    // With attachToRoot true, the inflater would return parent instead, and bind would cast and
    // search the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if bind throws, the tree has already been added to
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that holds every required id below it. The first id not found
   * stops the search and names the exception. Example: if btn_add is missing, id still holds
   * R.id.btn_add when the block is left, so the message ends with the full resource name of
   * btn_add. The cast of the root comes only after all lookups succeed, so a missing view is
   * reported before a wrong root type.
   */
  @NonNull
  public static ActivityVideoYsactivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Setting id before each lookup keeps it naming the view being searched, so the error
      // message points at the right view.
      id = R.id.VideoSurface;
      // The lookup returns the type the local variable asks for. A view of another class under
      // this id fails at this assignment with ClassCastException.
      SurfaceView VideoSurface = ViewBindings.findChildViewById(rootView, id);
      if (VideoSurface == null) {
        break missingId;
      }

      id = R.id.btn_add;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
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

      id = R.id.realplay_full_previously_btn;
      ImageButton realplayFullPreviouslyBtn = ViewBindings.findChildViewById(rootView, id);
      if (realplayFullPreviouslyBtn == null) {
        break missingId;
      }

      id = R.id.realplay_sound_btn;
      ImageButton realplaySoundBtn = ViewBindings.findChildViewById(rootView, id);
      if (realplaySoundBtn == null) {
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

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast to LinearLayout here is
      // the only place the root's type is checked.
      return new ActivityVideoYsactivityBinding((LinearLayout) rootView, VideoSurface, btnAdd,
          btnAuto, btnDown, btnFile, btnH, btnH1, btnLeft, btnM, btnM1, btnRecoding, btnReduce,
          btnRight, btnScale, btnScaleFull, btnTakePhoto, btnUp, deviceName, ibBack,
          layoutDirection, layoutVideoCol, mainLayout, realplayFullPreviouslyBtn, realplaySoundBtn,
          rlLayout, tvLoading, videoLayoutTitle, webView);
    }
    // getResourceName turns the numeric id back into its resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
