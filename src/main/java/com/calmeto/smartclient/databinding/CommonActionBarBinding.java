/*
 * Binds an action bar layout with a RelativeLayout root, a back ImageView, a right-side TextView,
 * a centre title TextView and a right-side ImageView. Both inflate overloads end in bind, which
 * resolves the four children in a fixed order. It returns a binding only when none is missing, and
 * otherwise throws naming the first absent id.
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

/**
 * CommonActionBarBinding类实现了ViewBinding接口，用于绑定common_action_bar.xml布局文件中定义的视图。
 * 此类提供了方法来直接引用布局中的视图组件，避免了使用findViewById方法，简化了视图访问过程。
 */
public final class CommonActionBarBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView back;

  public final TextView rightTv;

  public final TextView titleCenterTv;

  public final ImageView titleRightIv;

  private CommonActionBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView rightTv, @NonNull TextView titleCenterTv,
      @NonNull ImageView titleRightIv) {
    this.rootView = rootView;
    this.back = back;
    this.rightTv = rightTv;
    this.titleCenterTv = titleCenterTv;
    this.titleRightIv = titleRightIv;
  }

  @Override
  public @NonNull RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed to the inflater, so the parent only shapes layout parameters.
    // addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActionBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first records its id, so breaking out of the block leaves id pointing at the
      // view that was not found. The order back, right_tv, title_center_tv, title_right_iv decides
      // which view is reported when several are missing.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.title_center_tv;
      TextView titleCenterTv = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterTv == null) {
        break missingId;
      }

      id = R.id.title_right_iv;
      ImageView titleRightIv = ViewBindings.findChildViewById(rootView, id);
      if (titleRightIv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. A root that is a ViewGroup but not a
      // RelativeLayout fails at this cast.
      return new CommonActionBarBinding((RelativeLayout) rootView, back, rightTv, titleCenterTv,
          titleRightIv);
    }
    // The message carries the resource name from getResourceName; for example, it ends in
    // id/right_tv when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
