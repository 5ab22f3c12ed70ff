/*
 * Inflates the guide_view_layout layout and binds its LinearLayout root plus twelve child views of
 * mixed types: TextViews, ImageViews, RelativeLayouts, a ScrollView and a LinearLayout. Both
 * inflate overloads end in bind, which looks the children up one by one in a fixed order and
 * throws naming the first id it cannot find. The private constructor runs only after all twelve
 * lookups succeed, so every public field of a returned binding is non-null and refers to a view
 * inside the root's tree.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class GuideViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adBtnLayout;

  @NonNull
  public final TextView adContent;

  @NonNull
  public final ScrollView adContentLayout;

  @NonNull
  public final LinearLayout adNotificationLayout;

  /**
   * Declared as ImageView, matching the lookup in bind. The field types, not the names, tell what
   * class each view is; for example, adSureBtn and btnEnter are TextViews.
   */
  @NonNull
  public final ImageView adShowTv;

  @NonNull
  public final TextView adSureBtn;

  @NonNull
  public final RelativeLayout adTypeLayout;

  @NonNull
  public final TextView adVersion;

  @NonNull
  public final ImageView btnCloseIv;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final TextView contentTitle;

  /**
   * Private, so instances come only from bind once all twelve references are known to be non-null;
   * arguments are assigned in the order given.
   */
  private GuideViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adBtnLayout, @NonNull TextView adContent,
      @NonNull ScrollView adContentLayout, @NonNull LinearLayout adNotificationLayout,
      @NonNull ImageView adShowTv, @NonNull TextView adSureBtn,
      @NonNull RelativeLayout adTypeLayout, @NonNull TextView adVersion,
      @NonNull ImageView btnCloseIv, @NonNull TextView btnEnter,
      @NonNull RelativeLayout closeLayout, @NonNull TextView contentTitle) {
    this.rootView = rootView;
    this.adBtnLayout = adBtnLayout;
    this.adContent = adContent;
    this.adContentLayout = adContentLayout;
    this.adNotificationLayout = adNotificationLayout;
    this.adShowTv = adShowTv;
    this.adSureBtn = adSureBtn;
    this.adTypeLayout = adTypeLayout;
    this.adVersion = adVersion;
    this.btnCloseIv = btnCloseIv;
    this.btnEnter = btnEnter;
    this.closeLayout = closeLayout;
    this.contentTitle = contentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the call returns this layout's root rather than parent, whose
    // only role here is to supply layout params; if attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.guide_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Lookups run in declaration order, so if both ad_btn_layout and close_layout are missing, the
    // error names ad_btn_layout; each failure leaves id set and breaks to the throw below.
    missingId: {
      id = R.id.ad_btn_layout;
      RelativeLayout adBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (adBtnLayout == null) {
        break missingId;
      }

      id = R.id.ad_content;
      TextView adContent = ViewBindings.findChildViewById(rootView, id);
      if (adContent == null) {
        break missingId;
      }

      id = R.id.ad_content_layout;
      ScrollView adContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (adContentLayout == null) {
        break missingId;
      }

      id = R.id.ad_notification_layout;
      LinearLayout adNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (adNotificationLayout == null) {
        break missingId;
      }

      id = R.id.ad_show_tv;
      ImageView adShowTv = ViewBindings.findChildViewById(rootView, id);
      if (adShowTv == null) {
        break missingId;
      }

      id = R.id.ad_sure_btn;
      TextView adSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (adSureBtn == null) {
        break missingId;
      }

      id = R.id.ad_type_layout;
      RelativeLayout adTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (adTypeLayout == null) {
        break missingId;
      }

      id = R.id.ad_version;
      TextView adVersion = ViewBindings.findChildViewById(rootView, id);
      if (adVersion == null) {
        break missingId;
      }

      id = R.id.btn_close_iv;
      ImageView btnCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseIv == null) {
        break missingId;
      }

      id = R.id.btn_enter;
      TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.close_layout;
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown even though all the lookups passed.
      return new GuideViewLayoutBinding((LinearLayout) rootView, adBtnLayout, adContent,
          adContentLayout, adNotificationLayout, adShowTv, adSureBtn, adTypeLayout, adVersion,
          btnCloseIv, btnEnter, closeLayout, contentTitle);
    }
    // getResourceName turns the failed id into package:id/entry form, so a missing content_title
    // view gives a message ending in id/content_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
