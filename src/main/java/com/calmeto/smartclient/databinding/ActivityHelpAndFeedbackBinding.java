/*
 * Binds the activity_help_and_feedback layout, whose root must be a ConstraintLayout, to typed
 * fields. The inflate overloads inflate the layout and call bind, which looks up every required
 * child in a fixed order. It stops with a NullPointerException naming the first missing id. The
 * view under title_layout is not stored directly: bind wraps it in a CommonActionBarBinding, and
 * that object, not the view, becomes the titleLayout field.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityHelpAndFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final RelativeLayout layout4;

  @NonNull
  public final RelativeLayout layout5;

  @NonNull
  public final ImageView leftImgIv1;

  @NonNull
  public final ImageView leftImgIv2;

  @NonNull
  public final ImageView leftImgIv3;

  @NonNull
  public final ImageView leftImgIv4;

  @NonNull
  public final ImageView leftImgIv5;

  /**
   * Holds a binding object rather than a view; it is built by CommonActionBarBinding.bind from the
   * view found under title_layout.
   */
  @NonNull
  public final CommonActionBarBinding titleLayout;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Private; bind constructs it only after all fifteen child lookups succeed, with the cast root
   * as the sixteenth argument.
   */
  private ActivityHelpAndFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layout1, @NonNull RelativeLayout layout2,
      @NonNull RelativeLayout layout3, @NonNull RelativeLayout layout4,
      @NonNull RelativeLayout layout5, @NonNull ImageView leftImgIv1, @NonNull ImageView leftImgIv2,
      @NonNull ImageView leftImgIv3, @NonNull ImageView leftImgIv4, @NonNull ImageView leftImgIv5,
      @NonNull CommonActionBarBinding titleLayout, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.leftImgIv1 = leftImgIv1;
    this.leftImgIv2 = leftImgIv2;
    this.leftImgIv3 = leftImgIv3;
    this.leftImgIv4 = leftImgIv4;
    this.leftImgIv5 = leftImgIv5;
    this.titleLayout = titleLayout;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attachToParent is honoured by the manual addView below, which
    // requires parent to be non-null when it is true.
    View root = inflater.inflate(R.layout.activity_help_and_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed binding leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id left in 'id'.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so if layout3 and view2 were both
      // absent the message would name layout3.
      id = R.id.layout1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      RelativeLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      RelativeLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout5;
      RelativeLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.left_img_iv1;
      ImageView leftImgIv1 = ViewBindings.findChildViewById(rootView, id);
      if (leftImgIv1 == null) {
        break missingId;
      }

      id = R.id.left_img_iv2;
      ImageView leftImgIv2 = ViewBindings.findChildViewById(rootView, id);
      if (leftImgIv2 == null) {
        break missingId;
      }

      id = R.id.left_img_iv3;
      ImageView leftImgIv3 = ViewBindings.findChildViewById(rootView, id);
      if (leftImgIv3 == null) {
        break missingId;
      }

      id = R.id.left_img_iv4;
      ImageView leftImgIv4 = ViewBindings.findChildViewById(rootView, id);
      if (leftImgIv4 == null) {
        break missingId;
      }

      id = R.id.left_img_iv5;
      ImageView leftImgIv5 = ViewBindings.findChildViewById(rootView, id);
      if (leftImgIv5 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Only presence is checked here, as a plain View; whatever CommonActionBarBinding.bind
      // requires of the view is left to that call.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs before view1 to view4 are checked, and any exception it throws leaves
      // this method directly rather than through the missingId path, so that message comes from
      // the nested class.
      CommonActionBarBinding binding_titleLayout = CommonActionBarBinding.bind(titleLayout);

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child is found, so a root of another
      // type throws ClassCastException at this point.
      return new ActivityHelpAndFeedbackBinding((ConstraintLayout) rootView, layout1, layout2,
          layout3, layout4, layout5, leftImgIv1, leftImgIv2, leftImgIv3, leftImgIv4, leftImgIv5,
          binding_titleLayout, view1, view2, view3, view4);
    }
    // Reached only by a break, with id holding the first missing view's id, which getResourceName
    // turns into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
