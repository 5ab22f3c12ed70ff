/*
 * Wraps the activity_logout_account_apply layout in a typed holder whose final fields point at
 * eight looked-up child views: the title bar pieces, the confirm text and the title text. Callers
 * either inflate, which builds the view tree and passes it to bind, or call bind directly on a
 * tree that already exists. bind is the only path that constructs an instance, and it succeeds
 * only when every required child is present.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityLogoutAccountApplyBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed RelativeLayout because bind casts it to that type; getRoot
   * returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleCenterTitleTv;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ImageView titleLeftIv;

  @NonNull
  public final TextView titleLeftTv;

  @NonNull
  public final ImageView titleRightIv;

  @NonNull
  public final TextView titleRightTv;

  @NonNull
  public final TextView tvConfirmLogout;

  @NonNull
  public final TextView tvTitle;

  private ActivityLogoutAccountApplyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleCenterTitleTv, @NonNull ConstraintLayout titleLayout,
      @NonNull ImageView titleLeftIv, @NonNull TextView titleLeftTv,
      @NonNull ImageView titleRightIv, @NonNull TextView titleRightTv,
      @NonNull TextView tvConfirmLogout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.titleCenterTitleTv = titleCenterTitleTv;
    this.titleLayout = titleLayout;
    this.titleLeftIv = titleLeftIv;
    this.titleLeftTv = titleLeftTv;
    this.titleRightIv = titleRightIv;
    this.titleRightTv = titleRightTv;
    this.tvConfirmLogout = tvConfirmLogout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutAccountApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutAccountApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below lets the inflater still use parent to build the
    // root's layout params while this method decides on attachment; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_logout_account_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutAccountApplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming the first child
    // missing in this order; for example, without tv_confirm_logout the block breaks after six
    // successful lookups and the message reads Missing required view with ID:
    // com.calmeto.smartclient:id/tv_confirm_logout.
    missingId: {
      id = R.id.title_center_title_tv;
      TextView titleCenterTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterTitleTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_left_iv;
      ImageView titleLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIv == null) {
        break missingId;
      }

      id = R.id.title_left_tv;
      TextView titleLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftTv == null) {
        break missingId;
      }

      id = R.id.title_right_iv;
      ImageView titleRightIv = ViewBindings.findChildViewById(rootView, id);
      if (titleRightIv == null) {
        break missingId;
      }

      id = R.id.title_right_tv;
      TextView titleRightTv = ViewBindings.findChildViewById(rootView, id);
      if (titleRightTv == null) {
        break missingId;
      }

      id = R.id.tv_confirm_logout;
      TextView tvConfirmLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmLogout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the cast throws ClassCastException if
      // the root element is not a RelativeLayout.
      return new ActivityLogoutAccountApplyBinding((RelativeLayout) rootView, titleCenterTitleTv,
          titleLayout, titleLeftIv, titleLeftTv, titleRightIv, titleRightTv, tvConfirmLogout,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
