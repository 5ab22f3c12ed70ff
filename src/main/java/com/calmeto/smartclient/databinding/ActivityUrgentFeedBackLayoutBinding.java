/*
 * Holds typed references to the views of activity_urgent_feed_back_layout, whose root is a
 * ConstraintLayout. One child is an included layout: bind finds its root view by id and wraps it
 * with CommonActionBarBinding.bind, storing that nested binding instead of the raw view. The other
 * three children are looked up directly, and any missing id aborts with the resource name of the
 * first one not found.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityUrgentFeedBackLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tips1;

  /**
   * A nested binding rather than a view, so callers reach the included layout's own views through
   * titleLayout's fields.
   */
  @NonNull
  public final CommonActionBarBinding titleLayout;

  @NonNull
  public final ImageView wechartIv;

  @NonNull
  public final TextView wechartTv;

  private ActivityUrgentFeedBackLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tips1, @NonNull CommonActionBarBinding titleLayout,
      @NonNull ImageView wechartIv, @NonNull TextView wechartTv) {
    this.rootView = rootView;
    this.tips1 = tips1;
    this.titleLayout = titleLayout;
    this.wechartIv = wechartIv;
    this.wechartTv = wechartTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUrgentFeedBackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUrgentFeedBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root; when attachToParent is true the
    // parent must be non-null, since addView is called on it before bind runs.
    View root = inflater.inflate(R.layout.activity_urgent_feed_back_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUrgentFeedBackLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tips1;
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Held as plain View because it is only the root of the included layout and is handed
      // straight to the nested bind below.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, so if wechart_iv or wechart_tv
      // is missing this nested binding is built and then discarded when the exception is thrown.
      CommonActionBarBinding binding_titleLayout = CommonActionBarBinding.bind(titleLayout);

      id = R.id.wechart_iv;
      ImageView wechartIv = ViewBindings.findChildViewById(rootView, id);
      if (wechartIv == null) {
        break missingId;
      }

      id = R.id.wechart_tv;
      TextView wechartTv = ViewBindings.findChildViewById(rootView, id);
      if (wechartTv == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means a root of any other type fails here with
      // ClassCastException.
      return new ActivityUrgentFeedBackLayoutBinding((ConstraintLayout) rootView, tips1,
          binding_titleLayout, wechartIv, wechartTv);
    }
    // The numeric id is turned into its resource name so the message states which view, possibly
    // title_layout itself, is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
