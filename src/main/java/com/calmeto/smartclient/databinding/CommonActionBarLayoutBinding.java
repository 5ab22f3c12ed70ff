/*
 * Binds an action bar layout rooted in a Toolbar that holds a status-bar ConstraintLayout and
 * left, centre and right title views. inflate creates the tree and hands it to bind, which looks
 * up six children in order and throws naming the first one missing. The root itself is exposed
 * twice, through getRoot and through the toolbar field.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * CommonActionBarLayoutBinding类实现了ViewBinding接口，
 * 用于在使用View Binding技术时绑定common_action_bar_layout.xml布局文件中的视图。
 * View Binding为每个视图提供了一个直接引用，使得视图的访问更加直观、简单和安全。
 * 此类支持通过inflate方法创建绑定实例，或者通过bind方法根据视图树的根视图来绑定已有的视图树。
 */
public final class CommonActionBarLayoutBinding implements ViewBinding {
  private final Toolbar rootView;

  public final ConstraintLayout clStatusBar;

  public final TextView titleCenterTitleTv;

  public final ImageView titleLeftIv;

  public final TextView titleLeftTv;

  public final ImageView titleRightIv;

  public final TextView titleRightTv;

  /**
   * Refers to the same object as rootView. bind takes it by casting the root, not by a child
   * lookup.
   */
  public final Toolbar toolbar;

  private CommonActionBarLayoutBinding(@NonNull Toolbar rootView,
      @NonNull ConstraintLayout clStatusBar, @NonNull TextView titleCenterTitleTv,
      @NonNull ImageView titleLeftIv, @NonNull TextView titleLeftTv,
      @NonNull ImageView titleRightIv, @NonNull TextView titleRightTv,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clStatusBar = clStatusBar;
    this.titleCenterTitleTv = titleCenterTitleTv;
    this.titleLeftIv = titleLeftIv;
    this.titleLeftTv = titleLeftTv;
    this.titleRightIv = titleRightIv;
    this.titleRightTv = titleRightTv;
    this.toolbar = toolbar;
  }

  @Override
  public @NonNull Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only. addView below does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.common_action_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActionBarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before every lookup and left unchanged on break, so the error names the first
      // view not found in this order: cl_status_bar, title_center_title_tv, title_left_iv,
      // title_left_tv, title_right_iv, title_right_tv.
      id = R.id.cl_status_bar;
      // The generic lookup casts to the variable's type on assignment. A view with this id that is
      // not a ConstraintLayout therefore fails with ClassCastException rather than with the
      // missing-view error.
      ConstraintLayout clStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (clStatusBar == null) {
        break missingId;
      }

      id = R.id.title_center_title_tv;
      TextView titleCenterTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterTitleTv == null) {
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

      // The root is cast to Toolbar only after all six children are found, so a missing child is
      // reported first even when the root has another type.
      Toolbar toolbar = (Toolbar) rootView;

      return new CommonActionBarLayoutBinding((Toolbar) rootView, clStatusBar, titleCenterTitleTv,
          titleLeftIv, titleLeftTv, titleRightIv, titleRightTv, toolbar);
    }
    // getResourceName turns the saved id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
