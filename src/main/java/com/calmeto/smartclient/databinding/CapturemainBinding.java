/*
 * Ties the capturemain layout, whose root is a FrameLayout, to typed fields for thirteen required
 * children. Among them are a SurfaceView, an EditText with a Button, and a ViewfinderView from the
 * app's Zxing package. inflate loads the layout without attaching it, adds it to a parent only
 * when asked, and passes the root to bind. bind looks up every child by id in a fixed order and
 * throws on the first one that is missing, naming it. Otherwise it returns one holder whose fields
 * never change.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.Zxing.ViewfinderView;

/**
 * The root is kept private and exposed through getRoot, while the children are public final fields
 * that callers read directly.
 */
public final class CapturemainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout backLay;

  @NonNull
  public final Button enterBtn;

  @NonNull
  public final EditText enterEt;

  @NonNull
  public final RelativeLayout enterLayout;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final RelativeLayout shoudong;

  @NonNull
  public final ImageView shouzhi;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final TextView tvPn;

  @NonNull
  public final TextView tvQuickLogin;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as the app's own ViewfinderView type, so the layout must place that class or a
   * subclass at viewfinder_view. Any other widget there makes the assignment in bind throw a
   * ClassCastException.
   */
  @NonNull
  public final ViewfinderView viewfinderView;

  private CapturemainBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout backLay,
      @NonNull Button enterBtn, @NonNull EditText enterEt, @NonNull RelativeLayout enterLayout,
      @NonNull SurfaceView previewView, @NonNull RelativeLayout shoudong, @NonNull ImageView shouzhi,
      @NonNull TextView title, @NonNull RelativeLayout titleLay, @NonNull TextView tvPn,
      @NonNull TextView tvQuickLogin, @NonNull TextView tvTitle,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.backLay = backLay;
    this.enterBtn = enterBtn;
    this.enterEt = enterEt;
    this.enterLayout = enterLayout;
    this.previewView = previewView;
    this.shoudong = shoudong;
    this.shouzhi = shouzhi;
    this.title = title;
    this.titleLay = titleLay;
    this.tvPn = tvPn;
    this.tvQuickLogin = tvQuickLogin;
    this.tvTitle = tvTitle;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CapturemainBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, which leaves the caller to place
    // getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CapturemainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is the FrameLayout itself. With attach set to true,
    // the inflater would return the parent, and the cast in bind would act on the wrong view.
    View root = inflater.inflate(R.layout.capturemain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CapturemainBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so after a break it holds the id of the first missing view
    // in field order. For example, if enter_btn is absent, the search stops there and the
    // remaining eleven views are never looked up.
    missingId: {
      id = R.id.back_lay;
      RelativeLayout backLay = ViewBindings.findChildViewById(rootView, id);
      if (backLay == null) {
        break missingId;
      }

      id = R.id.enter_btn;
      Button enterBtn = ViewBindings.findChildViewById(rootView, id);
      if (enterBtn == null) {
        break missingId;
      }

      id = R.id.enter_et;
      EditText enterEt = ViewBindings.findChildViewById(rootView, id);
      if (enterEt == null) {
        break missingId;
      }

      id = R.id.enter_layout;
      RelativeLayout enterLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterLayout == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.shoudong;
      RelativeLayout shoudong = ViewBindings.findChildViewById(rootView, id);
      if (shoudong == null) {
        break missingId;
      }

      id = R.id.shouzhi;
      ImageView shouzhi = ViewBindings.findChildViewById(rootView, id);
      if (shouzhi == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_lay;
      RelativeLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tv_pn;
      TextView tvPn = ViewBindings.findChildViewById(rootView, id);
      if (tvPn == null) {
        break missingId;
      }

      id = R.id.tv_quick_login;
      TextView tvQuickLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups returned a view. The FrameLayout cast throws a
      // ClassCastException if the layout root is a different type.
      return new CapturemainBinding((FrameLayout) rootView, backLay, enterBtn, enterEt,
          enterLayout, previewView, shoudong, shouzhi, title, titleLay, tvPn, tvQuickLogin, tvTitle,
          viewfinderView);
    }
    // The resource name gives the readable id, such as com.calmeto.smartclient:id/tv_pn, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
