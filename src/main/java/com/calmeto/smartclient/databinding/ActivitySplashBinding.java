/*
 * Binds the twelve child views of the activity_splash layout, held under a FrameLayout root, to
 * typed public fields: image views, text views, buttons and nested containers. The static inflate
 * methods inflate the layout and hand the root to bind. bind looks each child up in a fixed order
 * and stops at the first absent one, reporting its resource name in a NullPointerException. Only
 * when all twelve lookups succeed does bind call the private constructor, so every field of a
 * returned binding is non-null and stays fixed for its lifetime.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ImageView oneshotImage;

  @NonNull
  public final TextView preloadView;

  @NonNull
  public final TextView skipView;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final ImageView splashHolder;

  @NonNull
  public final Button splashLoadAdClose;

  @NonNull
  public final Button splashLoadAdDisplay;

  @NonNull
  public final LinearLayout splashLoadAdOnly;

  @NonNull
  public final Button splashLoadAdRefresh;

  @NonNull
  public final TextView splashLoadAdStatus;

  @NonNull
  public final RelativeLayout splashMain;

  /**
   * Private, so bind is the only way to build an instance, and every child argument has already
   * been found by the time it runs.
   */
  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView appLogo,
      @NonNull ImageView oneshotImage, @NonNull TextView preloadView, @NonNull TextView skipView,
      @NonNull FrameLayout splashContainer, @NonNull ImageView splashHolder,
      @NonNull Button splashLoadAdClose, @NonNull Button splashLoadAdDisplay,
      @NonNull LinearLayout splashLoadAdOnly, @NonNull Button splashLoadAdRefresh,
      @NonNull TextView splashLoadAdStatus, @NonNull RelativeLayout splashMain) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.oneshotImage = oneshotImage;
    this.preloadView = preloadView;
    this.skipView = skipView;
    this.splashContainer = splashContainer;
    this.splashHolder = splashHolder;
    this.splashLoadAdClose = splashLoadAdClose;
    this.splashLoadAdDisplay = splashLoadAdDisplay;
    this.splashLoadAdOnly = splashLoadAdOnly;
    this.splashLoadAdRefresh = splashLoadAdRefresh;
    this.splashLoadAdStatus = splashLoadAdStatus;
    this.splashMain = splashMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set it would return the
    // parent instead of the new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // Attaching manually keeps root pointing at the inflated layout; it dereferences parent, so
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below and skips construction,
    // while the success path leaves through the return at its end.
    missingId: {
      id = R.id.app_logo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.oneshot_image;
      ImageView oneshotImage = ViewBindings.findChildViewById(rootView, id);
      if (oneshotImage == null) {
        break missingId;
      }

      id = R.id.preload_view;
      TextView preloadView = ViewBindings.findChildViewById(rootView, id);
      if (preloadView == null) {
        break missingId;
      }

      id = R.id.skip_view;
      TextView skipView = ViewBindings.findChildViewById(rootView, id);
      if (skipView == null) {
        break missingId;
      }

      // findChildViewById hands back whatever view carries the id, cast to the declared local
      // type, so a view of another class throws ClassCastException here instead of yielding null.
      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.splash_holder;
      ImageView splashHolder = ViewBindings.findChildViewById(rootView, id);
      if (splashHolder == null) {
        break missingId;
      }

      id = R.id.splash_load_ad_close;
      Button splashLoadAdClose = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadAdClose == null) {
        break missingId;
      }

      id = R.id.splash_load_ad_display;
      Button splashLoadAdDisplay = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadAdDisplay == null) {
        break missingId;
      }

      id = R.id.splash_load_ad_only;
      LinearLayout splashLoadAdOnly = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadAdOnly == null) {
        break missingId;
      }

      id = R.id.splash_load_ad_refresh;
      Button splashLoadAdRefresh = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadAdRefresh == null) {
        break missingId;
      }

      id = R.id.splash_load_ad_status;
      TextView splashLoadAdStatus = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadAdStatus == null) {
        break missingId;
      }

      id = R.id.splash_main;
      RelativeLayout splashMain = ViewBindings.findChildViewById(rootView, id);
      if (splashMain == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found, so a root of another type
      // passes all twelve lookups and then throws ClassCastException.
      return new ActivitySplashBinding((FrameLayout) rootView, appLogo, oneshotImage, preloadView,
          skipView, splashContainer, splashHolder, splashLoadAdClose, splashLoadAdDisplay,
          splashLoadAdOnly, splashLoadAdRefresh, splashLoadAdStatus, splashMain);
    }
    // id still holds the value set just before the failed lookup; if preload_view and splash_main
    // are both absent, preload_view is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
