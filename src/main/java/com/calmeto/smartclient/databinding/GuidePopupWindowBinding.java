/*
 * Binds the guide_popup_window layout: a RelativeLayout root, an ImageView under guide_iv and a
 * TextView under guide_tv, plus guidePopRootLayout, which is the root itself. bind looks up the
 * two children by id and throws naming the first one missing; only then does it build the binding.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class GuidePopupWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView guideIv;

  /**
   * Not found by id: bind assigns the root view itself, so this field is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout guidePopRootLayout;

  @NonNull
  public final TextView guideTv;

  private GuidePopupWindowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView guideIv,
      @NonNull RelativeLayout guidePopRootLayout, @NonNull TextView guideTv) {
    this.rootView = rootView;
    this.guideIv = guideIv;
    this.guidePopRootLayout = guidePopRootLayout;
    this.guideTv = guideTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.guide_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePopupWindowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.guide_iv;
      ImageView guideIv = ViewBindings.findChildViewById(rootView, id);
      if (guideIv == null) {
        break missingId;
      }

      // The root is cast, not looked up, and id is not changed here, so a root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view message.
      RelativeLayout guidePopRootLayout = (RelativeLayout) rootView;

      id = R.id.guide_tv;
      TextView guideTv = ViewBindings.findChildViewById(rootView, id);
      if (guideTv == null) {
        break missingId;
      }

      return new GuidePopupWindowBinding((RelativeLayout) rootView, guideIv, guidePopRootLayout,
          guideTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
