/*
 * Wraps the select-parameters layout: a RecyclerView, a no-data group with image and text, a title
 * row and three TextViews. inflate builds the layout and passes the root to bind, which resolves
 * nine children by id in a fixed order and throws with the id of the first absent one. The root is
 * exposed twice, through getRoot() and through the field main; bind fills main with the root
 * itself instead of searching the children. Every field of a built instance is non-null.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivitySelectParametersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoDataLayout;

  @NonNull
  public final ImageView ivArrowsLeft;

  @NonNull
  public final ImageView ivNoData;

  /**
   * Same object as rootView; bind assigns the cast root here rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sure;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind passes the root for both rootView and main, so the two always refer to one view.
   */
  private ActivitySelectParametersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoDataLayout, @NonNull ImageView ivArrowsLeft,
      @NonNull ImageView ivNoData, @NonNull ConstraintLayout main, @NonNull TextView noDataTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView sure, @NonNull LinearLayout titleBar,
      @NonNull TextView tvSelectAll, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clNoDataLayout = clNoDataLayout;
    this.ivArrowsLeft = ivArrowsLeft;
    this.ivNoData = ivNoData;
    this.main = main;
    this.noDataTv = noDataTv;
    this.recyclerView = recyclerView;
    this.sure = sure;
    this.titleBar = titleBar;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectParametersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind; attaching through addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectParametersBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cl_no_data_layout;
      ConstraintLayout clNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (clNoDataLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrows_left;
      ImageView ivArrowsLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowsLeft == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      // No lookup and no null check: the root stands in for main, so this step never breaks out,
      // but it throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // A plain LinearLayout, not a nested binding, so views inside the title bar are not checked
      // by this bind.
      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same cast as above, repeated for the rootView argument.
      return new ActivitySelectParametersBinding((ConstraintLayout) rootView, clNoDataLayout,
          ivArrowsLeft, ivNoData, main, noDataTv, recyclerView, sure, titleBar, tvSelectAll,
          tvTitle);
    }
    // id still holds the id of the failed lookup; the step for main never sets id, so it cannot be
    // the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
