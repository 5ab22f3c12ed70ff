/*
 * Binds the activity_pay_pal layout, rooted in a ConstraintLayout, to a holder with a back icon
 * and its container, a title area, a title text and a WebView. inflate builds the tree and hands
 * it to bind. bind resolves the five children in order and constructs the holder only once all are
 * present; otherwise it throws, naming the first missing id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityPayPalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout rlBack;

  /**
   * Despite the name, this is a RelativeLayout, and bind looks up title_center_title_tv with that
   * type.
   */
  @NonNull
  public final RelativeLayout titleCenterTitleTv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  private ActivityPayPalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout titleCenterTitleTv,
      @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.back = back;
    this.rlBack = rlBack;
    this.titleCenterTitleTv = titleCenterTitleTv;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayPalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayPalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only informs layout params; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_pay_pal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayPalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.title_center_title_tv;
      // If the view with this id is not a RelativeLayout, the assignment throws ClassCastException
      // instead of breaking to the missing-id message.
      RelativeLayout titleCenterTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityPayPalBinding((ConstraintLayout) rootView, back, rlBack,
          titleCenterTitleTv, tvTitle, webView);
    }
    // For example, a layout without webView leaves id equal to R.id.webView, the last value
    // assigned, and the message ends in id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
