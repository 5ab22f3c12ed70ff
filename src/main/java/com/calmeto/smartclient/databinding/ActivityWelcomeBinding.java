/*
 * Binds the activity_welcome layout, whose root is a RelativeLayout, to typed fields for its text
 * views, image, containers and a divider view. The inflate methods hand the tree to bind, which
 * searches each id in a fixed order and throws on the first missing one. One field, layoutBg, is
 * not looked up: bind takes it from the root itself, so it and getRoot return the same view.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

@SuppressWarnings("all")
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView jumpTv;

  @NonNull
  public final LinearLayout layout;

  /**
   * Same object as rootView, so changes made through layoutBg or through getRoot affect one view.
   */
  @NonNull
  public final RelativeLayout layoutBg;

  /**
   * Typed as plain View, so only View methods are available through it.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final TextView timeTv;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnEnter,
      @NonNull ImageView imageIv, @NonNull TextView jumpTv, @NonNull LinearLayout layout,
      @NonNull RelativeLayout layoutBg, @NonNull View lineView,
      @NonNull FrameLayout splashContainer, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.imageIv = imageIv;
    this.jumpTv = jumpTv;
    this.layout = layout;
    this.layoutBg = layoutBg;
    this.lineView = lineView;
    this.splashContainer = splashContainer;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the RelativeLayout root that bind casts.
    // Attaching is done by the addView below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_enter;
      // Lookups run in field order, and id is updated before each one, so the message names the
      // first view missing.
      TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.jump_tv;
      TextView jumpTv = ViewBindings.findChildViewById(rootView, id);
      if (jumpTv == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The background layout is the root view itself.
      RelativeLayout layoutBg = (RelativeLayout) rootView;

      // The layoutBg cast above runs before the remaining lookups. A root that is not a
      // RelativeLayout therefore fails with ClassCastException even if line_view, splash_container
      // or time_tv is also missing, and no missing-view message is produced.
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Casts the same rootView again; by now the earlier cast has already passed, so this one
      // cannot fail.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, btnEnter, imageIv, jumpTv, layout,
          layoutBg, lineView, splashContainer, timeTv);
    }
    // Converts the failed lookup's id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
