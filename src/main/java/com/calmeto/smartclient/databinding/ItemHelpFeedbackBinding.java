/*
 * Binds the item_help_feedback layout, whose RelativeLayout root contains two image views,
 * left_img_iv and right_img_iv, and a title_tv text view. inflate produces the view tree and
 * passes it to bind, which checks the three ids in order. bind returns a binding only when all
 * three resolve, and getRoot then hands back the RelativeLayout.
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

public final class ItemHelpFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftImgIv;

  @NonNull
  public final ImageView rightImgIv;

  @NonNull
  public final TextView titleTv;

  private ItemHelpFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftImgIv,
      @NonNull ImageView rightImgIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.leftImgIv = leftImgIv;
    this.rightImgIv = rightImgIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used here only to compute layout params. The root is attached
    // afterwards only if attachToParent is true, and that path needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_help_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.left_img_iv;
      ImageView leftImgIv = ViewBindings.findChildViewById(rootView, id);
      if (leftImgIv == null) {
        break missingId;
      }

      id = R.id.right_img_iv;
      ImageView rightImgIv = ViewBindings.findChildViewById(rootView, id);
      if (rightImgIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null; the root is then cast to
      // RelativeLayout, which fails with ClassCastException for any other root type.
      return new ItemHelpFeedbackBinding((RelativeLayout) rootView, leftImgIv, rightImgIv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
